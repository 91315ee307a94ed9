/*
 * Implements the admin DAO with raw SQLite statements: the constructor builds one insertion
 * adapter and two shared prepared statements, and each write acquires one, binds its arguments and
 * runs it. Writes run inside a transaction that commits only if setTransactionSuccessful is
 * reached; if a statement throws, endTransaction in the finally block rolls it back. Reads take a
 * pooled query object and release it, together with the cursor, in a finally block.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.Admin;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the admin table. Every method runs on the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Admin_dao_Impl implements Admin_dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAdmin;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdatepassword;

  public Admin_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid. An Admin built
    // with id 0 gets a fresh key, while one with id 7 is stored under 7.
    this.__insertionAdapterOfAdmin = new EntityInsertionAdapter<Admin>(__db) {
      @Override
      public String createQuery() {
        // A second row with the same user_name breaks the unique index, and OR ABORT makes that
        // throw.
        return "INSERT OR ABORT INTO `admin`(`id`,`user_name`,`password`,`userId`,`roleId`,`name`,`town`,`code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Admin value) {
        // id is always bound as a long, never null; each of the other seven columns gets NULL when
        // its field is null, in the same order as the column list.
        stmt.bindLong(1, value.getId());
        if (value.getUser_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_name());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRoleId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getTown() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTown());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
      }
    };
    // Shared statements are compiled once and handed out by acquire; each caller must release
    // them, which the methods below do in finally.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM admin";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatepassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE admin SET password=? WHERE id=?";
        return _query;
      }
    };
  }

  // Even a single insert runs in a transaction, so a failed insert such as a constraint abort
  // leaves the table unchanged and the exception reaches the caller.
  @Override
  public void insert(final Admin admin) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdmin.insert(admin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every admin row with no condition; running it on an empty table is not an error.
  @Override
  public void delete() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it returns to reuse only once it
      // is no longer running.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<Admin> getAlladmin() {
    // An empty table gives an empty list, never null.
    final String _sql = "select * from admin";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("roleId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTown = _cursor.getColumnIndexOrThrow("town");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final List<Admin> _result = new ArrayList<Admin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Admin _item;
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpRoleId;
        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpTown;
        _tmpTown = _cursor.getString(_cursorIndexOfTown);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        // The constructor takes every column except id, so id is read separately and set
        // afterwards; a NULL text column comes back as a null String.
        _item = new Admin(_tmpUser_name,_tmpPassword,_tmpUserId,_tmpRoleId,_tmpName,_tmpTown,_tmpCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool only after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Number of stored admin rows with exactly this user name and password; 0 when none.
   */
  @Override
  public int isadminexist(final String user_name, final String password) {
    final String _sql = "SELECT COUNT(*) FROM admin WHERE user_name=? AND password=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // In SQL a comparison with a bound NULL is never true, so a null user name or password always
    // gives 0.
    if (user_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_name);
    }
    _argIndex = 2;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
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
  public void updatepassword(final int id, final String password) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatepassword.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is password and placeholder 2 is id, the reverse of the parameter order.
      int _argIndex = 1;
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The number of changed rows is ignored: an id with no matching row updates nothing, and the
      // call still returns normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatepassword.release(_stmt);
    }
  }
}
