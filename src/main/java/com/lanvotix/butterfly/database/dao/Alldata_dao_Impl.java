/*
 * Stores and reads Alldata rows through Room. A batch insert and a full-table delete each run
 * inside their own transaction. Twelve read methods each bind their string arguments into a pooled
 * RoomSQLiteQuery and return LiveData that reruns that query on the database's query executor. On
 * a LiveData's first compute, a weak invalidation observer is registered on the Alldata table; a
 * later write to the table calls invalidate, which triggers a fresh compute that maps cursor rows
 * to Alldata objects by column name. The constructor creates the insert adapter and delete
 * statement once and all calls share them, while each read keeps its own bound statement until its
 * computable wrapper is finalized.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.Alldata;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The unchecked suppression covers the raw-typed __insertionAdapterOfAlldata field, which is
 * declared without the Alldata type argument that the adapter assigned to it carries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Alldata_dao_Impl implements Alldata_dao {
  // Every transaction, statement and invalidation observer in this class goes through this
  // database, and its query executor is where the LiveData results are computed.
  private final RoomDatabase __db;

  // Turns one Alldata into one INSERT; insertAlldata drives it once for each element of a batch.
  private final EntityInsertionAdapter __insertionAdapterOfAlldata;

  // Shared delete statement, acquired and released around each deletealldata call so repeated
  // deletes can reuse one compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeletealldata;

  // Both statements are only described here; the library compiles the SQL returned by createQuery
  // when a statement is first acquired, not during construction.
  public Alldata_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlldata = new EntityInsertionAdapter<Alldata>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an Alldata with id 0 is written with a NULL
        // id and, when id is an integer primary key, SQLite picks the key itself; an id of 7 is
        // written as 7, and if that key already exists OR ABORT fails the statement with a
        // constraint exception.
        return "INSERT OR ABORT INTO `Alldata`(`id`,`townId`,`townName`,`routeId`,`routeName`,`districtId`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alldata value) {
        // Placeholder positions must match the column list in createQuery: 1 is id, then townId,
        // townName, routeId, routeName, districtId and name at 2 through 7. id is bound with no
        // null check because 0, not null, is what asks for a database-assigned key.
        stmt.bindLong(1, value.getId());
        // Each string field is checked first because bindString rejects null; a null field is
        // stored as SQL NULL instead, and that NULL comes back as a null string when rows are read
        // below.
        if (value.getTownId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTownId());
        }
        if (value.getTownName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTownName());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRouteId());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRouteName());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrictId());
        }
        // name is the last placeholder, 7; adding a column means extending both the INSERT column
        // list and this binding sequence in the same order.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    // The delete has no arguments, so the single compiled statement can be handed to every caller
    // without rebinding.
    this.__preparedStmtOfDeletealldata = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it clears the whole Alldata table.
        final String _query = "DELETE FROM Alldata";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAlldata(List<Alldata> admin) {
    __db.beginTransaction();
    try {
      // insertAndReturnIdsArray binds and executes the shared insert statement once per element,
      // collecting each returned rowid.
      long[] _result = __insertionAdapterOfAlldata.insertAndReturnIdsArray(admin);
      // Success is marked only after every insert has run; without this call the finally block
      // would roll back even a batch that fully succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, committing only when the transaction was
      // marked successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deletealldata() {
    // The statement is acquired before the transaction starts and released only after it ends, so
    // it is held for the whole delete and returned to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletealldata.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; read methods below that have registered observers on Alldata are
      // invalidated and recompute to empty lists once the change is committed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last so the statement is not handed to another caller while this transaction
      // may still be using it.
      __preparedStmtOfDeletealldata.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Alldata>> getdistrictfrimroute(String routeid) {
    final String _sql = "select DISTINCT * from Alldata where routeId=? group by townId";
    // Takes a pooled query object sized for one argument; it stays bound to this argument for the
    // life of the returned LiveData and is reused by every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and because routeId = NULL is never true in SQL, a
    // null routeid yields an empty list rather than the rows whose routeId is null.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    // The query does not run during this call: ComputableLiveData runs compute on the query
    // executor when the LiveData becomes active, and again after each invalidate.
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      // Kept as a field so it is created once rather than per recompute, and so the weakly
      // registered observer stays reachable exactly as long as this computable object.
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        // Registration is lazy: a LiveData that is never observed never computes and so never adds
        // an observer to the invalidation tracker.
        if (_observer == null) {
          // The observer watches only the Alldata table, so writes to any other table never
          // trigger a recompute of this query.
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current list stale; ComputableLiveData then schedules a new compute that
              // reruns the same bound statement and posts the fresh list to observers.
              invalidate();
            }
          };
          // Because the tracker holds this observer weakly, it stops notifying once the computable
          // object is collected, so an abandoned LiveData is not kept alive by the tracker.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor over the same bound statement; the finally block closes
        // it even when reading a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute rather than once per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so
          // this mapping relies on SELECT * returning all seven.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          // Presized from the row count; a query that matches nothing returns an empty list, never
          // null.
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          // The cursor starts before the first row, so each row is visited once and the loop ends
          // when moveToNext returns false.
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            // getString yields null for a NULL column, and that null goes straight into the
            // matching constructor argument.
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            // The constructor takes the six strings in the order townId, townName, routeId,
            // routeName, districtId, name; since all are strings, swapping two of the reads above
            // would still compile but store values in the wrong fields.
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
            final int _tmpId;
            // id is not a constructor argument, so it is read as an int and applied with setId
            // after the object exists.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only at finalization because every recompute reuses it;
        // releasing it sooner would let another query rebind the same object underneath this
        // LiveData.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getdistrictfrtown(String routeid) {
    final String _sql = "select * from Alldata where townId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the route filter, binding null makes the townId comparison never true, so the
    // LiveData emits an empty list.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    // Follows the same cycle as the previous read: an observer is registered on first compute,
    // invalidation reruns the query, and the statement is released on finalization.
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The whole result is materialized into the list before the cursor closes, so observers
        // never see a partly read result.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getfromdistrict(String district) {
    final String _sql = "select DISTINCT * from Alldata where districtId=? group by townId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null district binds NULL and matches nothing, giving an empty list.
    if (district == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
            final int _tmpId;
            // For this grouped query, the id read here belongs to whichever row SQLite chose to
            // represent the town, so it is not guaranteed to be the smallest or most recent id in
            // that group.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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

  @Override
  public LiveData<List<Alldata>> getdistrictfrtowndistrict(String townid, String routeid) {
    final String _sql = "select * from Alldata where townId=? AND routeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If either argument is null, its comparison is never true, so the AND fails for every row and
    // the list is empty.
    if (townid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townid);
    }
    // Position 2 must follow the order of the ? marks in _sql; binding routeid at position 1
    // instead would compare each value against the wrong column and usually match nothing.
    _argIndex = 2;
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor and the column lookups are rebuilt on each recompute, so a change in the
        // table is picked up with no extra state to reset.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getfromdistroutr(String districtId, String routeid) {
    final String _sql = "select DISTINCT * from Alldata where districtId=? AND routeId=? group by townId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binds the districtId placeholder first, matching its position in the WHERE clause.
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // Position 2 is the routeId placeholder; a null routeid empties the result just as a null
    // district does.
    _argIndex = 2;
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getfromdisttownid(String districtId, String townId) {
    final String _sql = "select * from Alldata where districtId=? AND townId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // townId occupies the second placeholder, so the argument order of this method must stay
    // aligned with the order of the conditions in _sql.
    _argIndex = 2;
    if (townId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townId);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Closing the cursor in the finally block below matters because compute runs again after
        // each invalidation, opening a new cursor each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getdistrictfrimroutedd(String routeid) {
    final String _sql = "select DISTINCT * from Alldata where routeId=? group by districtId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeid binds NULL and yields an empty list.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getdistrictfrtowndd(String routeid) {
    final String _sql = "select DISTINCT * from Alldata where townId=? group by districtId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null matches no townId, since comparison with NULL is never true.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // In this grouped result the id is taken from the row SQLite picked for the district,
            // not from any fixed rule.
            _item.setId(_tmpId);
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

  @Override
  public LiveData<List<Alldata>> getdistrictfrtowndistrictdd(String townid, String routeid) {
    final String _sql = "select DISTINCT * from Alldata where townId=? AND routeId=?  group by districtId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (townid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townid);
    }
    // The routeid goes to the second placeholder, matching routeId=? in _sql.
    _argIndex = 2;
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute queries with the bound values fixed at call time; to filter on different
        // ids, callers must request a new LiveData rather than change this one.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getdistrictfrtownrr(String routeid) {
    final String _sql = "select DISTINCT * from Alldata where townId=? group by routeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL and matches nothing.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Alldata>> getfromdistrictrr(String district) {
    final String _sql = "select DISTINCT * from Alldata where districtId=? group by routeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null district gives an empty list, as in the other districtId queries.
    if (district == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
            final int _tmpId;
            // Because of the grouping, this id identifies one representative row of the route
            // within the district, not every row for that route.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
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

  @Override
  public LiveData<List<Alldata>> getfromdisttownidrr(String districtId, String townId) {
    final String _sql = "select DISTINCT * from Alldata where districtId=? AND townId=? group by routeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // districtId binds first and townId second, following the order of the conditions in _sql; a
    // null in either position yields an empty list.
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // The index is set explicitly before the second bind, so each placeholder position is visible
    // at the point where it is bound.
    _argIndex = 2;
    if (townId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townId);
    }
    return new ComputableLiveData<List<Alldata>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<Alldata> compute() {
        if (_observer == null) {
          _observer = new Observer("Alldata") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfTownName = _cursor.getColumnIndexOrThrow("townName");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<Alldata> _result = new ArrayList<Alldata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpTownName;
            _tmpTownName = _cursor.getString(_cursorIndexOfTownName);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Alldata _item;
            _item = new Alldata(_tmpTownId,_tmpTownName,_tmpRouteId,_tmpRouteName,_tmpDistrictId,_tmpName);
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

      @Override
      protected void finalize() {
        // Released only at finalization, since every recompute of this LiveData reuses the same
        // bound statement.
        _statement.release();
      }
    }.getLiveData();
  }
}
