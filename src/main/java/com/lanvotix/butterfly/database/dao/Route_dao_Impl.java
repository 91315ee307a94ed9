/*
 * Writes and reads `route` rows. A list insert and a delete-all each run inside one transaction, a
 * lookup by route_id returns the first match or null, and getAllRoute publishes the whole table as
 * a LiveData list. The insertion adapter and the DELETE statement are built once in the
 * constructor and reused on every call. Each read compiles its own RoomSQLiteQuery and copies each
 * cursor row into a Route, rebuilding the two flags from stored integers.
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

import com.lanvotix.butterfly.database.entities.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for the route table. Blocking methods run on the caller's thread; getAllRoute queries
 * on the database's query executor and again whenever route changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Route_dao_Impl implements Route_dao {
  private final RoomDatabase __db;

  // Builds the INSERT and binds one Route per row; insertroute hands it a whole list, and the
  // adapter runs the same compiled statement once per element.
  private final EntityInsertionAdapter __insertionAdapterOfRoute;

  // Holds the single compiled DELETE. Each use must acquire it and release it in finally so the
  // next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteroute;

  public Route_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, which leaves the key for the database to
        // assign. Any other id, say 12, is written as given, and if a row with id 12 already
        // exists OR ABORT stops the insert with an exception.
        return "INSERT OR ABORT INTO `route`(`id`,`route`,`route_id`,`isfullselected`,`istodayselected`,`selectedposition`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Route value) {
        // isfullselected and istodayselected are NOT NULL columns, stored as 1 or 0.
        stmt.bindLong(1, value.getId());
        // Placeholders count from 1 and follow the column list: 2 is route, 3 route_id and 6
        // selectedposition. A null string must be bound with bindNull, not bindString.
        if (value.getRoute() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoute());
        }
        if (value.getRoute_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoute_id());
        }
        final int _tmp;
        // The boolean becomes the integer for placeholder 4. On the read side any non-zero value
        // maps back to true, so only 0 reads as false.
        _tmp = value.isIsfullselected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isIstodayselected() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getSelectedposition() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSelectedposition());
        }
      }
    };
    this.__preparedStmtOfDeleteroute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM route";
        return _query;
      }
    };
  }

  @Override
  public void insertroute(final List<Route> route) {
    // The whole list shares one transaction. If any row aborts, the exception leaves before
    // setTransactionSuccessful, endTransaction rolls back, and none of the earlier rows in the
    // list are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoute.insert(route);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteroute() {
    // The statement is acquired before the transaction and released in finally, even when the
    // delete throws, so the shared statement is free for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteroute.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteroute.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Route>> getAllRoute() {
    final String _sql = "select * from route";
    // Takes no arguments. This query object serves every recompute of the returned LiveData, so it
    // is released only in finalize rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Route>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Route> compute() {
        // The observer is created on the first compute and registered weakly. The _observer field
        // keeps it reachable for as long as this LiveData lives, and each change to route calls
        // invalidate, which schedules another compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("route") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are looked up by name, so the column order of select * does not matter. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("route_id");
          final int _cursorIndexOfIsfullselected = _cursor.getColumnIndexOrThrow("isfullselected");
          final int _cursorIndexOfIstodayselected = _cursor.getColumnIndexOrThrow("istodayselected");
          final int _cursorIndexOfSelectedposition = _cursor.getColumnIndexOrThrow("selectedposition");
          // The list is sized by the row count. With no rows the LiveData value is an empty list,
          // not null.
          final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Route _item;
            final String _tmpRoute;
            _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
            final String _tmpRoute_id;
            _tmpRoute_id = _cursor.getString(_cursorIndexOfRouteId);
            // route and route_id go through the constructor; id, the two flags and
            // selectedposition are applied afterwards with setters.
            _item = new Route(_tmpRoute,_tmpRoute_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsfullselected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsfullselected);
            // For example, a stored 1 gives true and a stored 0 gives false.
            _tmpIsfullselected = _tmp != 0;
            _item.setIsfullselected(_tmpIsfullselected);
            final boolean _tmpIstodayselected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIstodayselected);
            _tmpIstodayselected = _tmp_1 != 0;
            _item.setIstodayselected(_tmpIstodayselected);
            final String _tmpSelectedposition;
            _tmpSelectedposition = _cursor.getString(_cursorIndexOfSelectedposition);
            _item.setSelectedposition(_tmpSelectedposition);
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
   * The first route with this route_id, or null when there is none.
   */
  @Override
  public Route getroutebyid(final String route_id) {
    final String _sql = "select * from route where route_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null route_id binds NULL, and route_id=NULL is never true in SQL, so the method then
    // returns null.
    if (route_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, route_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRoute = _cursor.getColumnIndexOrThrow("route");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("route_id");
      final int _cursorIndexOfIsfullselected = _cursor.getColumnIndexOrThrow("isfullselected");
      final int _cursorIndexOfIstodayselected = _cursor.getColumnIndexOrThrow("istodayselected");
      final int _cursorIndexOfSelectedposition = _cursor.getColumnIndexOrThrow("selectedposition");
      final Route _result;
      // Only the first row is mapped. Other rows with the same route_id are ignored, and without
      // ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpRoute;
        _tmpRoute = _cursor.getString(_cursorIndexOfRoute);
        final String _tmpRoute_id;
        _tmpRoute_id = _cursor.getString(_cursorIndexOfRouteId);
        _result = new Route(_tmpRoute,_tmpRoute_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsfullselected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsfullselected);
        _tmpIsfullselected = _tmp != 0;
        _result.setIsfullselected(_tmpIsfullselected);
        final boolean _tmpIstodayselected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIstodayselected);
        _tmpIstodayselected = _tmp_1 != 0;
        _result.setIstodayselected(_tmpIstodayselected);
        final String _tmpSelectedposition;
        _tmpSelectedposition = _cursor.getString(_cursorIndexOfSelectedposition);
        _result.setSelectedposition(_tmpSelectedposition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once, so its statement is released as soon as the cursor is closed.
      _statement.release();
    }
  }
}
