/*
 * Implements the barcode DAO on Room for the BarcodeData table: a bulk insert, a delete of every
 * row, and a LiveData read of all rows. The constructor builds the insert adapter and the shared
 * delete statement once. Each write runs in a transaction that rolls back if its statement throws.
 * getAllBarcodes returns LiveData whose compute step registers a table observer on its first run
 * and then requeries whenever Room reports that BarcodeData changed, so later inserts and deletes
 * reach the LiveData's observers.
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

import com.lanvotix.butterfly.database.entities.BarcodeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the BarcodeData table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Barcodedata_dao_Impl implements Barcodedata_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBarcodeData;

  private final SharedSQLiteStatement __preparedStmtOfDeletebarcode;

  public Barcodedata_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcodeData = new EntityInsertionAdapter<BarcodeData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored through nullif as NULL rather than 0. Under INSERT OR ABORT, a
        // constraint clash throws instead of replacing the row.
        return "INSERT OR ABORT INTO `BarcodeData`(`id`,`barcode`,`status`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeData value) {
        stmt.bindLong(1, value.getId());
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        // A null status is bound as SQL NULL, because bindString rejects null.
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
      }
    };
    this.__preparedStmtOfDeletebarcode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BarcodeData";
        return _query;
      }
    };
  }

  @Override
  public void insertbarcode(final List<BarcodeData> barcodes) {
    // One transaction per list: if any barcode fails, no barcode from that call remains.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarcodeData.insert(barcodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row.
   */
  @Override
  public void deletebarcode() {
    // Acquire and release let repeated clears reuse one compiled statement. The release sits in
    // finally, so a throwing delete still returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletebarcode.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletebarcode.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BarcodeData>> getAllBarcodes() {
    final String _sql = "select * from BarcodeData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor, not on the caller's thread, each time the
    // LiveData is active and has been invalidated.
    return new ComputableLiveData<List<BarcodeData>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<BarcodeData> compute() {
        // The observer is made once per LiveData and is added weakly, so the tracker keeps it only
        // while this object, through _observer, holds it. invalidate then schedules another
        // compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("BarcodeData") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, rather
          // than reading a wrong index.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          // The list is sized from getCount, so an empty table gives an empty list, never null.
          final List<BarcodeData> _result = new ArrayList<BarcodeData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BarcodeData _item;
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            // The constructor takes only barcode and status. The id is set afterwards, so each
            // object carries its stored id, for example 7, instead of 0.
            _item = new BarcodeData(_tmpBarcode,_tmpStatus);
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

      // The statement is reused by every compute, so it is released only when this object is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
