/*
 * Reads and writes rows of the LocalBarCode table through the Room database passed to the
 * constructor. Inserts and deletes reuse statements compiled once in the constructor, and each
 * runs in its own transaction. Both reads run synchronously on the calling thread. Each read fills
 * a list from a cursor and releases its pooled query before returning.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.LocalBarCode;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBarcodedata_dao_Impl implements LocalBarcodedata_dao {
  private final RoomDatabase __db;

  // Compiled once; bind fills the four slots of the insert below from one LocalBarCode.
  private final EntityInsertionAdapter __insertionAdapterOfLocalBarCode;

  private final SharedSQLiteStatement __preparedStmtOfDeletebarcode;

  public LocalBarcodedata_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalBarCode = new EntityInsertionAdapter<LocalBarCode>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so an entity that never had its id set does not write
        // a literal 0; an id of 3 is written as 3. OR ABORT throws on a constraint conflict, and
        // the transaction then rolls back.
        return "INSERT OR ABORT INTO `LocalBarCode`(`id`,`barcode`,`user_id`,`localuser_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalBarCode value) {
        // Slots follow the column list: 1 id, 2 barcode, 3 user_id, 4 localuser_id. Each text
        // value is bound as SQL NULL when null, because bindString rejects null.
        stmt.bindLong(1, value.getId());
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_id());
        }
        if (value.getLocaluser_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocaluser_id());
        }
      }
    };
    this.__preparedStmtOfDeletebarcode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose barcode equals the bound value, so duplicates of one barcode all
        // go at once.
        final String _query = "DELETE FROM LocalBarCode WHERE barcode=?";
        return _query;
      }
    };
  }

  @Override
  public void insertbarcode(LocalBarCode barcodes) {
    // A single row in its own transaction; on failure endTransaction runs without the success mark
    // and nothing is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalBarCode.insert(barcodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletebarcode(String barcode) {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletebarcode.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null barcode binds NULL, and barcode = NULL matches no row, so that call deletes
      // nothing.
      if (barcode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, barcode);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletebarcode.release(_stmt);
    }
  }

  @Override
  public List<LocalBarCode> getAllBarcodes() {
    final String _sql = "Select * from LocalBarCode";
    // The query has no placeholders, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLocaluserId = _cursor.getColumnIndexOrThrow("localuser_id");
      // The list is pre-sized to the row count; an empty table gives an empty list, not null.
      final List<LocalBarCode> _result = new ArrayList<LocalBarCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalBarCode _item;
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpLocaluser_id;
        _tmpLocaluser_id = _cursor.getString(_cursorIndexOfLocaluserId);
        // The constructor takes the three text columns only, so id is read as an int and set after
        // construction.
        _item = new LocalBarCode(_tmpBarcode,_tmpUser_id,_tmpLocaluser_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after the cursor closes, since it is used once, unlike
      // a LiveData query.
      _statement.release();
    }
  }

  @Override
  public List<LocalBarCode> getSingleBarcodes(String barcode) {
    final String _sql = "SELECT * FROM  LocalBarCode WHERE barcode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with delete, a null barcode binds NULL and matches nothing, so the result is an empty
    // list.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfLocaluserId = _cursor.getColumnIndexOrThrow("localuser_id");
      final List<LocalBarCode> _result = new ArrayList<LocalBarCode>(_cursor.getCount());
      // Each row with an equal barcode becomes one entry, so duplicates of a barcode all appear in
      // the list.
      while(_cursor.moveToNext()) {
        final LocalBarCode _item;
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpLocaluser_id;
        _tmpLocaluser_id = _cursor.getString(_cursorIndexOfLocaluserId);
        _item = new LocalBarCode(_tmpBarcode,_tmpUser_id,_tmpLocaluser_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
