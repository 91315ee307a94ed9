/*
 * Implements the district DAO on Room: a bulk insert, a clear of every row, a LiveData list of all
 * districts, and a one-shot name lookup. The insert adapter and the delete statement are built
 * once in the constructor and reused across calls. Both writes run inside a transaction that is
 * marked successful only after the statement returns. The LiveData list registers a weak observer
 * on District and recomputes on the query executor after any change to that table. The name lookup
 * reads a single column and frees its resources before returning.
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

import com.lanvotix.butterfly.database.entities.District;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the District table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class District_dao_Impl implements District_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDistrict;

  private final SharedSQLiteStatement __preparedStmtOfDeletedistrict;

  public District_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL. A nonzero id is inserted as given, and a
        // clash aborts the statement.
        return "INSERT OR ABORT INTO `District`(`id`,`districtName`,`districtId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // The raw id is bound here, and the query's nullif decides whether it reaches the table.
        stmt.bindLong(1, value.getId());
        if (value.getDistrictName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDistrictName());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDistrictId());
        }
      }
    };
    // This statement is shared across calls, so deletedistrict must acquire it and release it
    // after each use.
    this.__preparedStmtOfDeletedistrict = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM District";
        return _query;
      }
    };
  }

  @Override
  public void insertdistrict(final List<District> district) {
    // If any district in the list throws, endTransaction runs without the success mark and the
    // whole batch is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrict.insert(district);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletedistrict() {
    // The statement is acquired outside the try, and its release in finally runs even when
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedistrict.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletedistrict.release(_stmt);
    }
  }

  @Override
  public LiveData<List<District>> getdistrictlist() {
    final String _sql = "select * from District";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each recompute runs on the database's query executor, never on the thread that called
    // getdistrictlist.
    return new ComputableLiveData<List<District>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<District> compute() {
        if (_observer == null) {
          // The observed name "District" must match the table in the query, or changes would not
          // trigger a recompute.
          _observer = new InvalidationTracker.Observer("District") {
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
          final int _cursorIndexOfDistrictName = _cursor.getColumnIndexOrThrow("districtName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          // An empty table yields an empty list, not null.
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final District _item;
            final String _tmpDistrictName;
            _tmpDistrictName = _cursor.getString(_cursorIndexOfDistrictName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            // Rows are built from name and districtId, and the id is set next. A row stored as (3,
            // "North", "D1") becomes a District whose getId returns 3.
            _item = new District(_tmpDistrictName,_tmpDistrictId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object serves every recompute, so it is freed only when this LiveData source is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The name of the first district with this id, or null when there is none.
   */
  @Override
  public String getdistrictname(final String districtId) {
    final String _sql = "select districtName from District where districtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null districtId binds SQL NULL, and districtId=NULL is never true, so null input always
    // returns null.
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // moveToFirst returns false on an empty cursor, which is where the null result comes from.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
