/*
 * Writes and clears TripNames rows through a Room database: the constructor prepares an insert
 * statement and a delete-all statement, and each public method runs its statement inside its own
 * transaction.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.TripNames;

import java.util.List;

public final class TripName_dao_Impl implements TripName_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTripNames;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTripsnames;

  public TripName_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripNames = new EntityInsertionAdapter<TripNames>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a dbid of 0 as NULL; ID and NAME follow in placeholder positions 2
        // and 3.
        return "INSERT OR ABORT INTO `TripNames`(`dbid`,`ID`,`NAME`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripNames value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getID());
        }
        if (value.getNAME() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNAME());
        }
      }
    };
    this.__preparedStmtOfDeleteTripsnames = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TripNames";
        return _query;
      }
    };
  }

  @Override
  public void insertTripsName(final List<TripNames> trips) {
    // A conflict that aborts any one insert throws before setTransactionSuccessful, so
    // endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTripNames.insert(trips);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTripsnames() {
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement returns even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTripsnames.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTripsnames.release(_stmt);
    }
  }
}
