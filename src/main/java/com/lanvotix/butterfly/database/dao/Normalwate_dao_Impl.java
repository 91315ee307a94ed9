/*
 * Inserts and lists rows of the Normalwaste table through the Room database passed to the
 * constructor. Inserts use an adapter compiled once in the constructor and run in their own
 * transaction. The read runs synchronously on the calling thread and returns every row.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.Normalwaste;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Normalwate_dao_Impl implements Normalwate_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNormalwaste;

  public Normalwate_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNormalwaste = new EntityInsertionAdapter<Normalwaste>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a row built without an id does not write 0; an id
        // of 9 stays 9. OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `Normalwaste`(`id`,`colorcode`,`weight`,`barcode`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Normalwaste value) {
        stmt.bindLong(1, value.getId());
        if (value.getColorcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColorcode());
        }
        // Weight is bound as text, not as a number, and a null weight becomes SQL NULL.
        if (value.getWeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWeight());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBarcode());
        }
      }
    };
  }

  @Override
  public void insertbag(Normalwaste obj) {
    // If the insert throws, the transaction ends without the success mark and nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNormalwaste.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Normalwaste> allbags() {
    final String _sql = "SELECT * from Normalwaste";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfColorcode = _cursor.getColumnIndexOrThrow("colorcode");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
      // Sized to the row count; an empty table yields an empty list.
      final List<Normalwaste> _result = new ArrayList<Normalwaste>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Normalwaste _item;
        final String _tmpColorcode;
        _tmpColorcode = _cursor.getString(_cursorIndexOfColorcode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        // The constructor receives colorcode, weight and barcode; id is not among them and is set
        // from the integer column next.
        _item = new Normalwaste(_tmpColorcode,_tmpWeight,_tmpBarcode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it is returned to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }
}
