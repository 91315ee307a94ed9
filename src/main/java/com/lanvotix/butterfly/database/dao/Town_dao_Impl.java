/*
 * Stores and reads Town rows in a Room database. The constructor prepares a reusable insert
 * statement and a delete-all statement, and the two write methods run each of them inside a
 * transaction. The read methods run select queries and turn each cursor row into a Town.
 * gettownlist and gettwontfromdist return a list once, and gettownbyid returns one townname. The
 * remaining five reads return LiveData: their query is bound once and rerun whenever the
 * invalidation tracker reports a change to the Town table. Every cursor is closed in a finally
 * block, and one-shot queries also release their statement there.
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

import com.lanvotix.butterfly.database.entities.Town;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Town_dao_Impl implements Town_dao {
  /**
   * Database every statement and query runs against; it also supplies the query executor and the
   * invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement for Town that binds the six columns in the order of its column list; every
   * call to inserttown reuses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTown;

  /**
   * Holds a compiled DELETE FROM Town that deletetown acquires and hands back, so repeated deletes
   * reuse one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletetown;

  /**
   * Only the two write statements are prepared here; each read acquires its own query when it is
   * called.
   */
  public Town_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTown = new EntityInsertionAdapter<Town>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than 0. OR ABORT makes a constraint
        // conflict throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `Town`(`id`,`townname`,`townId`,`districtid`,`routeId`,`routeName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Town value) {
        // Placeholder positions 1 to 6 follow the column list in createQuery, so adding a column
        // means changing both methods in step.
        stmt.bindLong(1, value.getId());
        // Each text field is checked so that a null getter result is written as SQL NULL instead
        // of being passed to bindString.
        if (value.getTownname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTownname());
        }
        if (value.getTownId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTownId());
        }
        if (value.getDistrictid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDistrictid());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRouteId());
        }
        if (value.getRouteName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRouteName());
        }
      }
    };
    this.__preparedStmtOfDeletetown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Town";
        return _query;
      }
    };
  }

  @Override
  public void inserttown(final List<Town> town) {
    // All rows of the list go in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already inserted by this call. An empty
    // list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTown.insert(town);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletetown() {
    // The statement is taken before the transaction and given back in the finally block after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletetown.acquire();
    __db.beginTransaction();
    try {
      // Removes every Town row; the affected-row count that executeUpdateDelete returns is not
      // used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletetown.release(_stmt);
    }
  }

  @Override
  public List<Town> gettownlist() {
    // Reads the whole table with no ORDER BY, so rows come back in whatever order SQLite produces.
    final String _sql = "select * from Town";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
      final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
      final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      // Capacity is preset to the row count so the list does not grow while it fills. An empty
      // table yields an empty list, never null.
      final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTownname;
        _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
        final String _tmpTownId;
        _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
        final String _tmpDistrictid;
        _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        final String _tmpRouteName;
        _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        // The constructor takes only the five text columns, so id is set afterwards from the
        // cursor.
        final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Town> gettwontfromdist(final String distId) {
    // A null distId binds NULL, and districtid=NULL is never true in SQL, so that case returns an
    // empty list rather than the rows whose district is null.
    final String _sql = "select * from Town where districtid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (distId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, distId);
    }
    // Runs on the caller's thread; this method neither switches threads nor opens a transaction.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
      final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
      final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
      final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTownname;
        _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
        final String _tmpTownId;
        _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
        final String _tmpDistrictid;
        _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
        final String _tmpRouteId;
        _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
        final String _tmpRouteName;
        _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
        final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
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

  @Override
  public LiveData<List<Town>> gettownbydistrict(final String distId) {
    final String _sql = "select * from Town where districtid=?";
    // The query is acquired and bound once here, not inside compute, and every recomputation
    // reuses it. It is released only in finalize, so compute must not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (distId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, distId);
    }
    // compute runs on the database's query executor rather than the caller's thread, and each list
    // it returns becomes the LiveData's new value.
    return new ComputableLiveData<List<Town>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Town> compute() {
        // The observer is created and registered on the first compute only, so the tracker does
        // not gain a new observer on every recomputation.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Town") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the Town table marks the result stale, which makes compute run again
              // and a fresh list get posted.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly, so the _observer field keeps it alive for
          // as long as this ComputableLiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-executes the same bound statement on each run, so the district filter cannot change
        // after gettownbydistrict returns.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownname;
            _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpDistrictid;
            _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared query when this object is finalized; this is the only place the
        // statement is given back.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public String gettownbyid(final String town) {
    // Selects a single column, so the value is read from cursor index 0 rather than by name.
    final String _sql = "select townname from Town where townId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (town == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, town);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first row is used. With no match the result is null; with several rows sharing
      // the townId the others are ignored, and no ORDER BY decides which row comes first.
      if(_cursor.moveToFirst()) {
        // getString also yields null when townname itself is NULL, so a null result does not prove
        // the townId is absent.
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

  @Override
  public LiveData<List<Town>> getroutebytowndistrict(final String town, final String district) {
    // Both conditions must hold, so a null for either argument binds NULL and matches no rows.
    final String _sql = "select * from Town where townId=? AND districtid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (town == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, town);
    }
    // Indexes follow placeholder order: 1 for townId, 2 for districtid.
    _argIndex = 2;
    if (district == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district);
    }
    // Each call builds its own ComputableLiveData, statement and observer, so two calls with
    // different arguments refresh independently.
    return new ComputableLiveData<List<Town>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Town> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Town") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownname;
            _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpDistrictid;
            _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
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
  public LiveData<List<Town>> getroutebydistrict(final String district) {
    // Same query text and filter as gettownbydistrict, but it uses a separate statement and
    // observer, so each returned LiveData is recomputed on its own.
    final String _sql = "select * from Town where districtid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (district == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, district);
    }
    // A change to any row of Town triggers a recompute, even a row in another district.
    return new ComputableLiveData<List<Town>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Town> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Town") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownname;
            _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpDistrictid;
            _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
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
  public LiveData<List<Town>> getroutebytown(final String town) {
    // Filters on townId alone, so the list can hold rows from several districts that share the
    // same town id.
    final String _sql = "select * from Town where townId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (town == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, town);
    }
    // The townId bound above is fixed for the life of this LiveData.
    return new ComputableLiveData<List<Town>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Town> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Town") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownname;
            _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpDistrictid;
            _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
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
  public LiveData<List<Town>> getAlltown() {
    // GROUP BY townId collapses the table to one row per townId value, and all NULL townIds form a
    // single group. SQLite takes the other columns from an unspecified row of each group, so id,
    // districtid and the route columns may come from any matching row.
    final String _sql = "select DISTINCT * from Town group by townId";
    // Zero arguments, so nothing is bound and every compute reuses the statement unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Town>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Town> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Town") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The grouping is recomputed from scratch on each run, so a newly inserted town appears
        // after the next Town change notification.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTownname = _cursor.getColumnIndexOrThrow("townname");
          final int _cursorIndexOfTownId = _cursor.getColumnIndexOrThrow("townId");
          final int _cursorIndexOfDistrictid = _cursor.getColumnIndexOrThrow("districtid");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final List<Town> _result = new ArrayList<Town>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTownname;
            _tmpTownname = _cursor.getString(_cursorIndexOfTownname);
            final String _tmpTownId;
            _tmpTownId = _cursor.getString(_cursorIndexOfTownId);
            final String _tmpDistrictid;
            _tmpDistrictid = _cursor.getString(_cursorIndexOfDistrictid);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpRouteName;
            _tmpRouteName = _cursor.getString(_cursorIndexOfRouteName);
            final Town _item = new Town(_tmpTownname,_tmpTownId,_tmpDistrictid,_tmpRouteId,_tmpRouteName);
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
        // Gives the pooled statement back only once this ComputableLiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
