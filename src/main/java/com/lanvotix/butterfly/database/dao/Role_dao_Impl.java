/*
 * Implements the role DAO on Room with two reads and no writes. getAllRole returns LiveData over
 * the role table, and getrole makes a one-shot lookup by role_id. The LiveData recomputes on the
 * query executor whenever Room's invalidation tracker reports a change to role, and its statement
 * is kept for the life of that LiveData. getrole closes its cursor and releases its statement in
 * finally before returning.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanvotix.butterfly.database.entities.Role;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the role table, which the app only reads. Its rows are written when the database
 * is created.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Role_dao_Impl implements Role_dao {
  private final RoomDatabase __db;

  // Only the database is kept: with no write methods in the interface, no insertion adapter or
  // shared statement is needed.
  public Role_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Role>> getAllRole() {
    final String _sql = "select * from role";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Role>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Role> compute() {
        if (_observer == null) {
          // The observed name "role" must match the queried table, or a change to the table would
          // not trigger a recompute.
          _observer = new InvalidationTracker.Observer("role") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are found once per compute, before the loop, and a missing column
          // throws here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
          final List<Role> _result = new ArrayList<Role>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Role _item;
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final String _tmpRole_id;
            _tmpRole_id = _cursor.getString(_cursorIndexOfRoleId);
            // Role is built from role and role_id, and the stored id is set afterwards instead of
            // being left at 0.
            _item = new Role(_tmpRole,_tmpRole_id);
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

      // The statement serves every recompute, so it is freed only when this object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The role with this id, or null when there is none.
   */
  @Override
  public Role getrole(final String role_id) {
    final String _sql = "select * from role where role_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null role_id binds SQL NULL, which role_id=? never matches, so the method then returns
    // null.
    if (role_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, role_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up before moveToFirst, so a missing column throws even when no row
      // matches.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final Role _result;
      // Only the first row is mapped. Any further rows with the same role_id are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpRole_id;
        _tmpRole_id = _cursor.getString(_cursorIndexOfRoleId);
        _result = new Role(_tmpRole,_tmpRole_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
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
