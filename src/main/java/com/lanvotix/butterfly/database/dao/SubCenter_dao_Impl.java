/*
 * Keeps SubCenters rows: a list insert and a delete-all, each in its own transaction, a LiveData
 * list of rows whose clientID equals the argument, and a lookup of one name by subcentercode. The
 * insertion adapter and the DELETE statement are built once in the constructor and reused on every
 * call. Each read compiles its own RoomSQLiteQuery. The LiveData query is tied to the SubCenters
 * table, so writes made through this class, like any other change to that table, cause a fresh
 * read.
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

import com.lanvotix.butterfly.database.entities.SubCenters;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the SubCenters table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubCenter_dao_Impl implements SubCenter_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSubCenters;

  private final SharedSQLiteStatement __preparedStmtOfDeletesubcentere;

  public SubCenter_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubCenters = new EntityInsertionAdapter<SubCenters>(__db) {
      @Override
      public String createQuery() {
        // A zero id is sent as NULL through nullif, which leaves the key for the database to
        // assign. A non-zero id that already exists makes OR ABORT throw.
        return "INSERT OR ABORT INTO `SubCenters`(`id`,`clientID`,`name`,`subcentercode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubCenters value) {
        stmt.bindLong(1, value.getId());
        if (value.getClientID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientID());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSubcentercode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubcentercode());
        }
      }
    };
    this.__preparedStmtOfDeletesubcentere = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubCenters";
        return _query;
      }
    };
  }

  @Override
  public void intserthcf(final List<SubCenters> subCenters) {
    __db.beginTransaction();
    try {
      // If any row fails, the exception is thrown before setTransactionSuccessful, so
      // endTransaction rolls back the whole list.
      __insertionAdapterOfSubCenters.insert(subCenters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletesubcentere() {
    // The statement is acquired before the transaction and released in finally, so the shared
    // DELETE is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletesubcentere.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletesubcentere.release(_stmt);
    }
  }

  /**
   * The sub-centres of one HCF. Each value is a new ArrayList, so callers may sort it.
   */
  @Override
  public LiveData<List<SubCenters>> getsubcenterbyhcf(final String clientID) {
    final String _sql = "select * from SubCenters where clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL, which equals nothing in SQL, so the list is then empty.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    // The query with its bound clientID is kept for every later compute and released only in
    // finalize.
    return new ComputableLiveData<List<SubCenters>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubCenters> compute() {
        if (_observer == null) {
          // Invalidation works per table, so a change to any SubCenters row, for any clientID,
          // re-runs this query.
          _observer = new InvalidationTracker.Observer("SubCenters") {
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
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSubcentercode = _cursor.getColumnIndexOrThrow("subcentercode");
          // The list is sized by the row count, so an HCF with no sub-centres yields an empty
          // list.
          final List<SubCenters> _result = new ArrayList<SubCenters>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubCenters _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpSubcentercode;
            _tmpSubcentercode = _cursor.getString(_cursorIndexOfSubcentercode);
            // The constructor takes name, clientID and subcentercode in that order, which differs
            // from the column order; id is set afterwards.
            _item = new SubCenters(_tmpName,_tmpClientID,_tmpSubcentercode);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The name of the first sub-centre with this code, or null when there is none. Codes are not
   * unique across HCFs and no HCF is given, so with several matches which one comes first is
   * not fixed.
   */
  @Override
  public String getsubcenterbycode(final String subcentercode) {
    // Only name is selected, so column 0 of the first row is the result. A null code binds NULL
    // and matches nothing.
    final String _sql = "select name from SubCenters where subcentercode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subcentercode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subcentercode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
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
