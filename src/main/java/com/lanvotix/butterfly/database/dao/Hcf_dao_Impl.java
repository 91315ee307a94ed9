/*
 * Stores and reads HCF rows in a Room-managed SQLite table, implementing Hcf_dao against the
 * RoomDatabase passed to the constructor. Writes use two objects built once in the constructor: an
 * insertion adapter that copies an entity's seven getters into the seven placeholders of an
 * INSERT, and a shared DELETE statement. Both run inside a database transaction. Reads come in two
 * forms. Synchronous ones return a list, a single string or a count and release their pooled query
 * in a finally block; observable ones return LiveData backed by ComputableLiveData, which runs the
 * query on the database's query executor and runs it again whenever the invalidation tracker
 * reports a change to the HCF table.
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

import com.lanvotix.butterfly.database.entities.HCF;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every method here runs one fixed SQL string against the single table HCF. That is why each
 * invalidation observer below watches only "HCF", and why row-to-entity mapping is written out
 * identically in each read method.
 */
public final class Hcf_dao_Impl implements Hcf_dao {
  /**
   * The shared database handle. Writes open transactions on it, synchronous reads call query on
   * it, and LiveData reads take both their background executor and their invalidation tracker from
   * it.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused by every intserthcf call, so the INSERT text and the binding logic live
   * in one place.
   */
  private final EntityInsertionAdapter insertionAdapterOfHCF;

  /**
   * One shared DELETE statement, reused across calls. deletehcf must acquire it before executing
   * and release it afterwards so the next call can get it back.
   */
  private final SharedSQLiteStatement preparedStmtOfDeletehcf;

  public Hcf_dao_Impl(RoomDatabase db) {
    this.db = db;
    // The anonymous adapter supplies two things: the SQL through createQuery, and a bind step that
    // fills the placeholders from one HCF before each row is executed.
    this.insertionAdapterOfHCF = new EntityInsertionAdapter<HCF>(db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder order: 1 id, 2 clientID, 3 townID, 4 name, 5 routeID,
        // 6 districtId, 7 cordinates. nullif(?, 0) turns an id of 0 into NULL, so getId() 0 stores
        // NULL in id while getId() 7 stores 7. OR ABORT makes a constraint conflict fail the
        // statement with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `HCF`(`id`,`clientID`,`townID`,`name`,`routeID`,`districtId`,`cordinates`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HCF value) {
        // The id is always bound, even when it is 0, because nullif in the SQL does the 0-to-NULL
        // conversion. Reads later take this column back with getInt, not getLong.
        stmt.bindLong(1, value.getId());
        // Each nullable text field is checked first, so a null getter result is stored as SQL NULL
        // rather than handed to bindString. The index used in each branch must stay aligned with
        // the column list in createQuery.
        if (value.getClientID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientID());
        }
        if (value.getTownID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTownID());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getRouteID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRouteID());
        }
        if (value.getDistrictId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDistrictId());
        }
        if (value.getCordinates() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCordinates());
        }
      }
    };
    // The DELETE has no WHERE clause, so every execution empties the whole HCF table.
    this.preparedStmtOfDeletehcf = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM HCF";
        return query;
      }
    };
  }

  @Override
  public void intserthcf(List<HCF> hcf) {
    // The transaction makes the batch all-or-nothing. If any row's insert throws, for example on
    // an aborted conflict, setTransactionSuccessful is skipped and endTransaction rolls back the
    // rows already written by this call. An empty list commits a transaction that changed nothing.
    db.beginTransaction();
    try {
      insertionAdapterOfHCF.insert(hcf);
      // This must stay the last step inside try. Anything placed after it that throws would still
      // let endTransaction commit.
      db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed and
      // either committed or rolled back.
      db.endTransaction();
    }
  }

  @Override
  public void deletehcf() {
    // The shared statement is taken before the transaction starts, and given back only in the
    // finally block below, after the transaction has ended.
    final SupportSQLiteStatement stmt = preparedStmtOfDeletehcf.acquire();
    db.beginTransaction();
    try {
      // The number of deleted rows that executeUpdateDelete returns is discarded, so callers
      // cannot tell an already empty table from a full one.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Releasing in finally returns the statement to its owner even when the delete throws, so
      // later deletehcf calls can reuse it.
      preparedStmtOfDeletehcf.release(stmt);
    }
  }

  @Override
  public LiveData<List<HCF>> getAllhcf() {
    // Returns every row with no filter and no ORDER BY, so list order is whatever SQLite yields.
    final String _sql = "select * from HCF";
    // The query is acquired with zero arguments and lives as long as the returned LiveData:
    // compute reuses it on every re-run, and only finalize gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute on the query executor when the LiveData becomes active and
    // again after each invalidate(). Callers get only the LiveData from getLiveData() and never
    // the computed list directly.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      // A field rather than a local, because addWeakObserver keeps only a weak reference. This
      // field holds the observer strongly for as long as the ComputableLiveData lives; as a local
      // it could be collected and table changes would stop refreshing the data.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        // The observer is registered lazily on the first compute, and the null check keeps re-runs
        // from adding it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() marks the current value stale so compute runs again and the LiveData
              // posts a fresh list after any insert or delete on HCF.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the executor thread, not the caller's thread, because compute is driven by
        // ComputableLiveData.
        final Cursor _cursor = db.query(_statement);
        try {
          // Column positions are looked up by name once per run instead of relying on select *
          // order. getColumnIndexOrThrow throws IllegalArgumentException if a column is missing
          // from the table.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          // Capacity is preset to the row count. An empty table yields an empty list, never null.
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            // The HCF constructor takes its arguments in a different order from the table:
            // clientID, name, districtId, townID, routeID, cordinates. Passing them in column
            // order would silently put values in the wrong fields.
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
            final int _tmpId;
            // The id is not a constructor argument, so it is read as an int and applied with setId
            // after construction. A NULL id reads as 0 through getInt.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query itself must survive for the next compute and
          // is released in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the garbage collector reclaims this ComputableLiveData,
        // which happens after nothing references the LiveData any more.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<HCF> getAllhcffrag() {
    // Same rows as getAllhcf, but read once and synchronously on the caller's thread, with no
    // LiveData or change tracking.
    final String _sql = "select * from HCF";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs immediately on the calling thread, so the returned list is a snapshot that
    // does not follow later inserts or deletes.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
      final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
      final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
      final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
      // Capacity is preset to the cursor's row count, and an empty table gives an empty list.
      final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HCF _item;
        final String _tmpClientID;
        _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
        final String _tmpTownID;
        _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpRouteID;
        _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
        final String _tmpDistrictId;
        _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
        final String _tmpCordinates;
        _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
        // Same argument order as in the other readers: clientID, name, districtId, townID,
        // routeID, cordinates. The id follows through setId.
        _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the query are freed here because nothing reuses them after this call
      // returns, unlike in the LiveData methods.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HCF>> gethcffromtown(final String districtId, final String townID,
      final String routeID) {
    // Three placeholders in the order routeID, townID, districtId. That order differs from the
    // method's parameter order (districtId, townID, routeID).
    final String _sql = "select * from HCF where routeID=? AND townID=? AND districtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Values are bound in SQL placeholder order. For gethcffromtown("d1", "t1", "r1"), index 1
    // gets "r1", index 2 gets "t1" and index 3 gets "d1".
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Because routeID=NULL is never true in SQL, any null
    // argument makes the query match no rows, giving an empty list rather than an unfiltered one.
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
    _argIndex = 2;
    if (townID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townID);
    }
    _argIndex = 3;
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // The bound query is captured by the anonymous class below and re-executed with the same three
    // values on every refresh. Changing the filter means calling the method again for a new
    // LiveData.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the statement bound before the LiveData was created, so each re-run filters on
        // the same district, town and route.
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          // When no row matches all three columns, the LiveData holds an empty list.
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            // The same constructor order applies here: name comes second and districtId third,
            // even though townID precedes name in the table.
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
        // The three bound strings stay held by this query until finalize releases it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<HCF>> gethcffromdistrictroute(final String districtId, final String routeID) {
    // routeID is placeholder 1 and districtId is placeholder 2, the reverse of the method's
    // parameter order.
    final String _sql = "select * from HCF where routeID=? AND districtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding follows placeholder order: gethcffromdistrictroute("d1", "r1") binds "r1" first,
    // then "d1".
    int _argIndex = 1;
    // A null route or district binds NULL, and the equality test then matches nothing.
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
    _argIndex = 2;
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // The query is filtered on two columns; any write to HCF re-runs it, even one that touches
    // only rows outside this district and route.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          // Holds only rows whose routeID and districtId both equal the bound values; otherwise
          // the list is empty.
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> gethcffromdistricttown(final String districtId, final String townID) {
    // townID is placeholder 1 and districtId is placeholder 2, again reversed from the parameter
    // order.
    final String _sql = "select * from HCF where townID=? AND districtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // For gethcffromdistricttown("d1", "t1"), index 1 receives "t1" and index 2 receives "d1".
    int _argIndex = 1;
    if (townID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townID);
    }
    _argIndex = 2;
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // The LiveData observes the whole HCF table, so it recomputes after any insert or delete, not
    // only changes inside this town.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> gethcffromdistrict(final String districtId) {
    // A single filter on districtId. Rows whose districtId is NULL can never be returned, even
    // when null is passed.
    final String _sql = "select * from HCF where districtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null districtId binds NULL, which makes this query return an empty list.
    if (districtId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, districtId);
    }
    // The same refresh mechanism as the other observable reads: a lazily added weak observer on
    // "HCF" triggers invalidate() and re-runs compute.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          // Each emitted list is a new ArrayList built from scratch on every re-run, not an update
          // of the previous one.
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> gethcftownroute(final String townID, final String routeID) {
    // routeID is placeholder 1 and townID is placeholder 2, while the parameters arrive as townID
    // then routeID.
    final String _sql = "select * from HCF where routeID=? AND townID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // For gethcftownroute("t1", "r1"), index 1 receives "r1" and index 2 receives "t1".
    int _argIndex = 1;
    if (routeID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeID);
    }
    _argIndex = 2;
    if (townID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townID);
    }
    // Keeps both bound values for the life of the LiveData and re-queries with them after each
    // change to HCF.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> gethcffromroute(final String roueid) {
    // Filters on routeID alone, using the parameter named roueid. gethcfbyroute runs the identical
    // SQL but builds its own LiveData and observer.
    final String _sql = "select * from HCF where routeID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null roueid binds NULL and yields an empty list.
    if (roueid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roueid);
    }
    // Each call creates an independent LiveData with its own pooled query and its own observer
    // registration.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> gethcffromtown(final String townID) {
    // The one-argument overload of gethcffromtown filters only on townID, while the three-argument
    // form also requires route and district.
    final String _sql = "select * from HCF where townID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null binds NULL, so no rows match and the list is empty.
    if (townID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, townID);
    }
    // Refreshes on any change to HCF and re-runs the same townID filter.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<List<HCF>> getAllHcf() {
    // Returns the same rows as getAllhcf; the trailing space in the SQL does not change the
    // result. Each call still builds a separate LiveData, query and observer.
    final String _sql = "select * from HCF ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each LiveData returned here keeps its own pooled query until finalize, so calling this
    // method repeatedly acquires a new query each time.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public LiveData<HCF> gethcfdata(final String clientID) {
    // May match several rows with the same clientID, but only one entity is produced below.
    final String _sql = "select * from HCF where clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL, matches nothing, and makes the LiveData hold null.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    // Typed to a single HCF instead of a list, so the empty case is represented by null rather
    // than by an empty list.
    return new ComputableLiveData<HCF>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected HCF compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final HCF _result;
          // moveToFirst maps only the first row. With no ORDER BY, which row wins among duplicates
          // of a clientID is up to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            // Same constructor order as the list readers, with the id applied afterwards through
            // setId.
            _result = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            // No matching row makes the LiveData emit null, so observers must handle a null value.
            _result = null;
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
  public LiveData<List<HCF>> gethcfbyroute(final String routeid) {
    // Identical SQL to gethcffromroute, so both return the same rows for the same route.
    final String _sql = "select * from HCF where routeID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeid binds NULL, and the resulting list is always empty.
    if (routeid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeid);
    }
    // Independent of gethcffromroute: each holds its own query and observer, and both refresh on
    // any HCF change.
    return new ComputableLiveData<List<HCF>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<HCF> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("HCF") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfClientID = _cursor.getColumnIndexOrThrow("clientID");
          final int _cursorIndexOfTownID = _cursor.getColumnIndexOrThrow("townID");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfRouteID = _cursor.getColumnIndexOrThrow("routeID");
          final int _cursorIndexOfDistrictId = _cursor.getColumnIndexOrThrow("districtId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          // An empty list, never null, when the route has no rows.
          final List<HCF> _result = new ArrayList<HCF>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HCF _item;
            final String _tmpClientID;
            _tmpClientID = _cursor.getString(_cursorIndexOfClientID);
            final String _tmpTownID;
            _tmpTownID = _cursor.getString(_cursorIndexOfTownID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpRouteID;
            _tmpRouteID = _cursor.getString(_cursorIndexOfRouteID);
            final String _tmpDistrictId;
            _tmpDistrictId = _cursor.getString(_cursorIndexOfDistrictId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            _item = new HCF(_tmpClientID,_tmpName,_tmpDistrictId,_tmpTownID,_tmpRouteID,_tmpCordinates);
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
  public int getmatchedcount(final String clientid) {
    // A synchronous count of rows with this clientID, for example 3 when three rows share it and 0
    // when none do.
    final String _sql = "SELECT COUNT (*) FROM HCF WHERE clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, and the count comes out 0 because clientID=NULL never matches.
    if (clientid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientid);
    }
    // Runs on the caller's thread and returns a plain int instead of LiveData, so the value is not
    // updated after later writes.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // An aggregate COUNT(*) always produces one row, so the value normally comes from getInt(0).
      // The else branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor is closed because it is used only once.
      _statement.release();
    }
  }

  @Override
  public int getcount() {
    // Counts every row in HCF with no filter. An empty table gives 0 through the COUNT row, not
    // through the else branch.
    final String _sql = "SELECT COUNT (*) FROM HCF";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Executes immediately on the calling thread, like the other int- and String-returning
    // methods.
    final Cursor _cursor = db.query(_statement);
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
      // Cursor and query are both freed in finally, even if reading the count throws.
      _statement.release();
    }
  }

  @Override
  public String getname(final String clientID) {
    // Reads only the name column, so getString(0) refers to name.
    final String _sql = "select name from HCF where clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL, and the method then returns null.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final String _result;
      // Takes the first matching row only; which row that is among duplicates of a clientID is
      // unspecified without ORDER BY.
      if(_cursor.moveToFirst()) {
        // getString returns null for a stored NULL name, so a null result may mean either "no row"
        // or "row with NULL name".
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
  public String gettownid(final String clientID) {
    // Selects only townID, so column 0 of the cursor is the town id of the first row matching the
    // clientID.
    final String _sql = "select townID from HCF where clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL and makes the method return null.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A null return covers both no matching row and a row whose townID is NULL.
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
  public String getdistrictid(final String clientID) {
    // Selects only districtId, so column 0 is the district id of the first row matching the
    // clientID.
    final String _sql = "select districtId from HCF where clientID=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null clientID binds NULL, so no row matches and null is returned.
    if (clientID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientID);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // getString returns null when the stored districtId is NULL, which callers cannot tell
        // apart from a missing row.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is freed after the cursor, on both normal and exception exits, because nothing
      // reuses it.
      _statement.release();
    }
  }
}
