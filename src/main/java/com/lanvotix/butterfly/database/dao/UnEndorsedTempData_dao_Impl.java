/*
 * Implements the UnEndorsedTempData_dao interface on a RoomDatabase for the UnEndorsedTemData
 * table, which holds the same six columns as UnEndorsedData plus a nullable test column. Writes
 * either insert a single entity or clear the table, each in its own transaction. Two reads return
 * plain values on the calling thread: a row count and one client id. The third read returns a
 * LiveData whose list is computed on the database query executor. That list is recomputed whenever
 * the invalidation tracker reports a change to the table, including changes made by the insert or
 * delete here.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.UnEndorsedTemData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class UnEndorsedTempData_dao_Impl implements UnEndorsedTempData_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnEndorsedTemData> __insertionAdapterOfUnEndorsedTemData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnEndorsedTemData;

  public UnEndorsedTempData_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnEndorsedTemData = new EntityInsertionAdapter<UnEndorsedTemData>(__db) {
      @Override
      public String createQuery() {
        // As in the UnEndorsedData insert, an id of 0 goes in as NULL through nullif, and the
        // seventh placeholder carries test.
        return "INSERT OR ABORT INTO `UnEndorsedTemData`(`id`,`clientId`,`collectionDate`,`collectionTime`,`endorsedDate`,`endorsedTime`,`test`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnEndorsedTemData value) {
        stmt.bindLong(1, value.getId());
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getCollectionDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCollectionDate());
        }
        if (value.getCollectionTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectionTime());
        }
        if (value.getEndorsedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndorsedDate());
        }
        if (value.getEndorsedTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndorsedTime());
        }
        // test is bound like the other text fields: NULL when the getter returns null, otherwise
        // its string.
        if (value.getTest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTest());
        }
      }
    };
    this.__preparedStmtOfDeleteUnEndorsedTemData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UnEndorsedTemData";
        return _query;
      }
    };
  }

  @Override
  public void insertUnEndorsedTemData(UnEndorsedTemData unEndorsedData) {
    __db.beginTransaction();
    try {
      // Only one entity is inserted per call, and a conflict under OR ABORT throws before
      // setTransactionSuccessful, so the transaction rolls back.
      __insertionAdapterOfUnEndorsedTemData.insert(unEndorsedData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnEndorsedTemData() {
    // Acquire and release bracket the transaction, so the shared delete-all statement is returned
    // even when executing it throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnEndorsedTemData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnEndorsedTemData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UnEndorsedTemData>> getallUnEndorsedTemData() {
    final String _sql = "select * from UnEndorsedTemData ";
    // The LiveData captures this query object and every recompute reuses it, so it is released
    // only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UnEndorsedTemData>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UnEndorsedTemData> compute() {
        // The observer is created and registered once, on the first compute, and as a weak
        // observer it does not keep this LiveData alive. Any change to UnEndorsedTemData calls
        // invalidate(), which runs compute again and delivers the new list.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UnEndorsedTemData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
          final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
          final int _cursorIndexOfCollectionTime = _cursor.getColumnIndexOrThrow("collectionTime");
          final int _cursorIndexOfEndorsedDate = _cursor.getColumnIndexOrThrow("endorsedDate");
          final int _cursorIndexOfEndorsedTime = _cursor.getColumnIndexOrThrow("endorsedTime");
          final int _cursorIndexOfTest = _cursor.getColumnIndexOrThrow("test");
          final List<UnEndorsedTemData> _result = new ArrayList<UnEndorsedTemData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnEndorsedTemData _item;
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpCollectionDate;
            _tmpCollectionDate = _cursor.getString(_cursorIndexOfCollectionDate);
            final String _tmpCollectionTime;
            _tmpCollectionTime = _cursor.getString(_cursorIndexOfCollectionTime);
            final String _tmpEndorsedDate;
            _tmpEndorsedDate = _cursor.getString(_cursorIndexOfEndorsedDate);
            final String _tmpEndorsedTime;
            _tmpEndorsedTime = _cursor.getString(_cursorIndexOfEndorsedTime);
            // The constructor takes only the five shared text fields, so id and test are set
            // afterwards from their own columns.
            _item = new UnEndorsedTemData(_tmpClientId,_tmpCollectionDate,_tmpCollectionTime,_tmpEndorsedDate,_tmpEndorsedTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTest;
            // A NULL test column becomes a null field without going through getString.
            if (_cursor.isNull(_cursorIndexOfTest)) {
              _tmpTest = null;
            } else {
              _tmpTest = _cursor.getString(_cursorIndexOfTest);
            }
            _item.setTest(_tmpTest);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement has to outlive this call for
          // later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public int getallUnEndorsedTemDatacount() {
    final String _sql = "SELECT COUNT (*) FROM UnEndorsedTemData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so an empty table returns 0 from that
      // row, and the 0 fallback covers only a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getclentidTemData() {
    final String _sql = "SELECT Distinct clientId FROM UnEndorsedTemData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // The query has no ORDER BY, so when the table holds several distinct client ids this
      // returns whichever row SQLite yields first. It returns null for an empty table or a NULL
      // clientId.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
