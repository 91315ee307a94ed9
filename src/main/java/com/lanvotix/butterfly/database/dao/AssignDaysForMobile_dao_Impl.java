/*
 * Implements the assign-days DAO on Room. The constructor builds one insert adapter and one shared
 * delete statement for the given database, and every method runs its SQL against that database.
 * The insert and the delete each run in their own transaction, which commits only if the statement
 * finishes without throwing. The lookup binds its two strings, reads one column of the first row,
 * and releases its cursor and query in a finally block.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;

import java.util.List;

/**
 * Room DAO for the AssignDaysForMobile table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AssignDaysForMobile_dao_Impl implements AssignDaysForMobile_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAssignDaysForMobile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignDaysForMobile;

  public AssignDaysForMobile_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignDaysForMobile = new EntityInsertionAdapter<AssignDaysForMobile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL instead of 0, so an object whose id was never set
        // leaves the key to SQLite. Under INSERT OR ABORT, a constraint violation fails the
        // statement.
        return "INSERT OR ABORT INTO `AssignDaysForMobile`(`id`,`routeId`,`days`,`TripSheduleId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignDaysForMobile value) {
        stmt.bindLong(1, value.getId());
        // Null fields must go through bindNull, because Android's bindString rejects a null value.
        if (value.getRouteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRouteId());
        }
        if (value.getDays() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDays());
        }
        if (value.getTripSheduleId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTripSheduleId());
        }
      }
    };
    this.__preparedStmtOfDeleteAssignDaysForMobile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AssignDaysForMobile";
        return _query;
      }
    };
  }

  @Override
  public void insertAssignDaysForMobile(final List<AssignDaysForMobile> assignDaysForMobiles) {
    // The whole list shares one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssignDaysForMobile.insert(assignDaysForMobiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAssignDaysForMobile() {
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignDaysForMobile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAssignDaysForMobile.release(_stmt);
    }
  }

  /**
   * The trip schedule id of this route on this day number, or null when no row matches.
   */
  @Override
  public String getTripfromrouteandday(final String days, final String routeId) {
    final String _sql = "select TripSheduleId from AssignDaysForMobile where days=? and routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null day binds SQL NULL, and days=NULL is never true in SQL, so a null argument matches no
    // row and the method returns null.
    if (days == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, days);
    }
    _argIndex = 2;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // The query has no ORDER BY, so when several rows share this day and route, which one comes
      // first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run even when reading throws, so the pooled RoomSQLiteQuery is always handed
      // back.
      _cursor.close();
      _statement.release();
    }
  }
}
