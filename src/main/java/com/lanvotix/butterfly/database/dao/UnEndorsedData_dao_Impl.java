/*
 * Implements the UnEndorsedData_dao interface on a RoomDatabase by mapping UnEndorsedData objects
 * to rows of the UnEndorsedData table. The constructor builds three reusable statement holders
 * once: an insertion adapter, a delete-by-id adapter and a shared delete-all statement. Each write
 * runs in its own transaction through one of these holders. The read method selects the whole
 * table and rebuilds each entity from the cursor. It sets the id after construction because the
 * constructor takes only the five text fields.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.UnEndorsedData;

import java.util.ArrayList;
import java.util.List;

public final class UnEndorsedData_dao_Impl implements UnEndorsedData_dao {
  /**
   * Every adapter and query in this class runs against this database, and each write wraps its
   * statement in beginTransaction/endTransaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UnEndorsedData> __insertionAdapterOfUnEndorsedData;

  private final EntityDeletionOrUpdateAdapter<UnEndorsedData> __deletionAdapterOfUnEndorsedData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnendorsedata;

  public UnEndorsedData_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnEndorsedData = new EntityInsertionAdapter<UnEndorsedData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity not yet given an id never stores
        // the value 0 in the id column. OR ABORT makes a constraint conflict abort the statement
        // and throw.
        return "INSERT OR ABORT INTO `UnEndorsedData`(`id`,`clientId`,`collectionDate`,`collectionTime`,`endorsedDate`,`endorsedTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnEndorsedData value) {
        // Placeholders follow the column order of the INSERT: id at 1, then the five text fields
        // at 2 to 6, each bound as NULL when its getter returns null.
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
      }
    };
    this.__deletionAdapterOfUnEndorsedData = new EntityDeletionOrUpdateAdapter<UnEndorsedData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UnEndorsedData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnEndorsedData value) {
        // Only the id is bound, so rows match by that column alone, and an entity whose id is not
        // in the table deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteUnendorsedata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UnEndorsedData";
        return _query;
      }
    };
  }

  @Override
  public void insertUnendorsedata(List<UnEndorsedData> unEndorsedData) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
    // row of the list, not just the failing one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnEndorsedData.insert(unEndorsedData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnendorsedata() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnendorsedata.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnendorsedata.release(_stmt);
    }
  }

  @Override
  public void deleteUnendorsedata(List<UnEndorsedData> sent) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each entity by id inside this one transaction, and an empty list
      // changes nothing.
      __deletionAdapterOfUnEndorsedData.handleMultiple(sent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UnEndorsedData> getallUnendorsedata() {
    final String _sql = "select * from UnEndorsedData ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
      final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
      final int _cursorIndexOfCollectionTime = _cursor.getColumnIndexOrThrow("collectionTime");
      final int _cursorIndexOfEndorsedDate = _cursor.getColumnIndexOrThrow("endorsedDate");
      final int _cursorIndexOfEndorsedTime = _cursor.getColumnIndexOrThrow("endorsedTime");
      // The list is presized from the cursor's row count, so an empty table yields an empty list
      // rather than null.
      final List<UnEndorsedData> _result = new ArrayList<UnEndorsedData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnEndorsedData _item;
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
        _item = new UnEndorsedData(_tmpClientId,_tmpCollectionDate,_tmpCollectionTime,_tmpEndorsedDate,_tmpEndorsedTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees both even when
      // getColumnIndexOrThrow throws because one of the six columns is missing.
      _cursor.close();
      _statement.release();
    }
  }
}
