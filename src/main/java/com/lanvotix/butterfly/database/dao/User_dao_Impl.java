/*
 * Reads and writes user rows. Each write (insert, delete-all, delete by id and three UPDATE forms)
 * runs in its own transaction, using either the insertion adapter or a shared statement built once
 * in the constructor. Blocking reads compile a fresh RoomSQLiteQuery, bind arguments with a null
 * check, and release the query in finally. getAllusers and userdata keep theirs for the life of
 * the returned LiveData. Every reader maps a row the same way: six columns go through the User
 * constructor, then id, selected_role and selected_route are applied with setters.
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

import com.lanvotix.butterfly.database.entities.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the user table. Blocking methods run on the caller's thread; methods returning
 * LiveData query on the database's query executor and again whenever user changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class User_dao_Impl implements User_dao {
  private final RoomDatabase __db;

  // Builds the INSERT and binds all nine columns of one User; insertuser uses it for a single row
  // and takes back the new id.
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  // Each shared statement below pairs one fixed SQL text with this database for reuse by its
  // method. Every use acquires it, binds the arguments, and releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeletalluser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedRole;

  // Rewrites name, password, role and route together; updateuserwithoutpass leaves the stored
  // password as it is.
  private final SharedSQLiteStatement __preparedStmtOfUpdateuser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateuserwithoutpass;

  public User_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // user_name has a unique index. OR ABORT makes a duplicate user name throw
        // SQLiteConstraintException, which the add-user screen reports as an existing user.
        return "INSERT OR ABORT INTO `user`(`id`,`name`,`user_name`,`password`,`role`,`route`,`selected_role`,`selected_route`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A zero id becomes NULL through nullif in the SQL, so the database assigns the key and
        // insertAndReturnId reports it. A non-zero id is written as given.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_name());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getRole() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRole());
        }
        if (value.getRoute() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoute());
        }
        // Placeholder 7 is the selected_role column, filled from getSelected_roles.
        if (value.getSelected_roles() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelected_roles());
        }
        if (value.getSelected_route() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSelected_route());
        }
        // user_id takes the last placeholder, 9. userdatabyAdmin later filters on this column.
        if (value.getUser_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUser_id());
        }
      }
    };
    this.__preparedStmtOfDeletalluser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET selected_role=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateuser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET name=?, password=?, role=?, route=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateuserwithoutpass = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user SET name=?, role=?, route=? WHERE id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id.
   */
  @Override
  public long insertuser(final User user) {
    // The new id is read before setTransactionSuccessful and returned from inside try, and
    // endTransaction in finally still commits it. If the insert throws, nothing is returned and
    // the transaction rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletalluser() {
    // Removes every user row with one statement in one transaction. On an empty table it changes
    // nothing and does not throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletalluser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletalluser.release(_stmt);
    }
  }

  @Override
  public void deleteUser(final int id) {
    // The statement is acquired first and bound inside the transaction; the int id is widened to
    // long for bindLong. An id that does not exist deletes nothing and does not throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public LiveData<List<User>> getAllusers() {
    final String _sql = "select * from user";
    // Takes no arguments. This query object serves every recompute of the LiveData and is released
    // only when the LiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<User>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<User> compute() {
        // The observer is registered on the first compute. The tracker holds it only weakly, so
        // the _observer field is what keeps it alive; each change to user calls invalidate, which
        // schedules another compute on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are looked up by name from the select * result, and getColumnIndexOrThrow
          // fails at once if a column is absent.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
          final int _cursorIndexOfSelectedRole = _cursor.getColumnIndexOrThrow("selected_role");
          final int _cursorIndexOfSelectedRoute = _cursor.getColumnIndexOrThrow("selected_route");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          // The list is sized by the row count; with no users the value is an empty list.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUser_name;
            _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final String _tmpRoute;
            _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            // The constructor takes name, user_name, password, role, route and user_id in that
            // order; id, selected_role and selected_route are applied with setters afterwards.
            _item = new User(_tmpName,_tmpUser_name,_tmpPassword,_tmpRole,_tmpRoute,_tmpUser_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSelected_role;
            _tmpSelected_role = _cursor.getString(_cursorIndexOfSelectedRole);
            // A NULL selected_role or selected_route column comes back from getString as a null
            // field.
            _item.setSelected_roles(_tmpSelected_role);
            final String _tmpSelected_route;
            _tmpSelected_route = _cursor.getString(_cursorIndexOfSelectedRoute);
            _item.setSelected_route(_tmpSelected_route);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each compute opens a fresh cursor on the same bound statement and closes it here, so
          // no cursor outlives one read.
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
   * The user's route ids, comma-joined; null when no user has this name.
   */
  @Override
  public String getroutebyuser(final String user_name) {
    // Only the first matching row's route is read. A null user_name binds NULL and matches
    // nothing, so the method returns null, just as it does for an unknown name or a NULL route.
    final String _sql = "select route from user where user_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_name);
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

  /**
   * The role id last picked by this user; null until a role has been picked.
   */
  @Override
  public String getselectrole(final int id) {
    final String _sql = "select selected_role from user where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long. The method returns null both when no row has this id and when
    // selected_role is NULL, and a caller cannot tell the two apart.
    _statement.bindLong(_argIndex, id);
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

  /**
   * The user with this user name, or null.
   */
  @Override
  public User getuserdata(final String user_name) {
    final String _sql = "select * from user where user_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user_name binds NULL, which matches no row in SQL, so the result is then null.
    if (user_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfSelectedRole = _cursor.getColumnIndexOrThrow("selected_role");
      final int _cursorIndexOfSelectedRoute = _cursor.getColumnIndexOrThrow("selected_route");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final User _result;
      // Only the first row is mapped; any further rows with the same user_name are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _result = new User(_tmpName,_tmpUser_name,_tmpPassword,_tmpRole,_tmpRoute,_tmpUser_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpSelected_role;
        _tmpSelected_role = _cursor.getString(_cursorIndexOfSelectedRole);
        _result.setSelected_roles(_tmpSelected_role);
        final String _tmpSelected_route;
        _tmpSelected_route = _cursor.getString(_cursorIndexOfSelectedRoute);
        _result.setSelected_route(_tmpSelected_route);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isuserexist(final String user_name, final String password) {
    // COUNT(*) always yields one row, so the value is the number of rows whose user_name and
    // password both equal the arguments, or 0 when none do. A null argument binds NULL and never
    // matches. The else branch covers only an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM user WHERE user_name=? AND password=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
  public void updateSelectedRole(final int id, final String selected_role) {
    // The statement is acquired before the transaction and released in finally, even if the update
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedRole.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is selected_role and placeholder 2 is id, the reverse of the parameter
      // order.
      int _argIndex = 1;
      if (selected_role == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, selected_role);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // An unknown id changes no rows. The count is discarded here, unlike in updateuser.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedRole.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed: 1 when the id exists, else 0.
   */
  @Override
  public int updateuser(final String name, final String password, final String role, final String route, final int id) {
    // Placeholders run name, password, role and route, then the id at 5 for the WHERE clause. A
    // null argument writes NULL into its column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateuser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (password == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, password);
      }
      _argIndex = 3;
      if (role == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, role);
      }
      _argIndex = 4;
      if (route == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, route);
      }
      _argIndex = 5;
      _stmt.bindLong(_argIndex, id);
      // The changed-row count is taken before setTransactionSuccessful and returned from inside
      // try; endTransaction in finally then commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateuser.release(_stmt);
    }
  }

  @Override
  public int updateuserwithoutpass(final String name, final String role, final String route, final int id) {
    // Works like updateuser without the password: placeholders 1 to 3 are name, role and route,
    // and the id moves to 4. The password column keeps its stored value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateuserwithoutpass.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      if (role == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, role);
      }
      _argIndex = 3;
      if (route == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, route);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, id);
      // The result is the number of rows changed, so an unknown id gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateuserwithoutpass.release(_stmt);
    }
  }

  /**
   * Observable single row; the value is null when no user has this id.
   */
  @Override
  public LiveData<User> userdata(final int id) {
    final String _sql = "select * from user where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here and reused by every recompute.
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<User>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          // The observer watches the whole user table, so a change to any other user's row also
          // re-runs this query and emits this row again.
          _observer = new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens its own cursor and closes it in finally, while the bound statement
        // stays for the next run.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
          final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
          final int _cursorIndexOfSelectedRole = _cursor.getColumnIndexOrThrow("selected_role");
          final int _cursorIndexOfSelectedRoute = _cursor.getColumnIndexOrThrow("selected_route");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final User _result;
          // Only the first row is mapped. With no match, compute returns null and that null
          // becomes the LiveData's new value, replacing any earlier user.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUser_name;
            _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpRole;
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            final String _tmpRoute;
            _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _result = new User(_tmpName,_tmpUser_name,_tmpPassword,_tmpRole,_tmpRoute,_tmpUser_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSelected_role;
            _tmpSelected_role = _cursor.getString(_cursorIndexOfSelectedRole);
            _result.setSelected_roles(_tmpSelected_role);
            final String _tmpSelected_route;
            _tmpSelected_route = _cursor.getString(_cursorIndexOfSelectedRoute);
            _result.setSelected_route(_tmpSelected_route);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits for finalization because compute may run again after any later change to
        // user.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The users created by the admin with this id.
   */
  @Override
  public List<User> userdatabyAdmin(final String user_id) {
    final String _sql = "select * from user where user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null user_id binds NULL and matches nothing, so the list is empty. Otherwise every row
    // with this user_id is returned, in no fixed order.
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfSelectedRole = _cursor.getColumnIndexOrThrow("selected_role");
      final int _cursorIndexOfSelectedRoute = _cursor.getColumnIndexOrThrow("selected_route");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // The list is sized by the row count; with no matches it is empty, not null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        // Rows are mapped exactly as in getAllusers: constructor fields first, then the three
        // setters.
        _item = new User(_tmpName,_tmpUser_name,_tmpPassword,_tmpRole,_tmpRoute,_tmpUser_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSelected_role;
        _tmpSelected_role = _cursor.getString(_cursorIndexOfSelectedRole);
        _item.setSelected_roles(_tmpSelected_role);
        final String _tmpSelected_route;
        _tmpSelected_route = _cursor.getString(_cursorIndexOfSelectedRoute);
        _item.setSelected_route(_tmpSelected_route);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs only once, so its statement is released as soon as the cursor closes.
      _statement.release();
    }
  }
}
