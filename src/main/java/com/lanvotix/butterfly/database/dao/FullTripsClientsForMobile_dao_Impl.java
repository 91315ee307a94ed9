/*
 * Writes, clears and watches rows of the GetFullTripsClientsForMobile table through the Room
 * database passed to the constructor. One insert adapter and one shared delete statement are
 * compiled in the constructor and reused by every write. Each write is wrapped in its own
 * transaction, so a failure rolls back the whole call. The read is filtered by both route and trip
 * schedule. It returns LiveData that recomputes on the query executor whenever the table changes.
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

import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FullTripsClientsForMobile_dao_Impl implements FullTripsClientsForMobile_dao {
  private final RoomDatabase __db;

  // Compiled once and shared by both insert methods; bind copies one entity into the eight slots
  // of the insert query.
  private final EntityInsertionAdapter __insertionAdapterOfGetFullTripsClientsForMobile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFullTripsClientsForMobile;

  public FullTripsClientsForMobile_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetFullTripsClientsForMobile = new EntityInsertionAdapter<GetFullTripsClientsForMobile>(__db) {
      @Override
      public String createQuery() {
        // A dbid of 0 becomes NULL through nullif, so an entity left at the default does not store
        // 0; any other dbid, such as 7, is stored unchanged. OR ABORT throws on a constraint
        // conflict instead of skipping or replacing the row.
        return "INSERT OR ABORT INTO `GetFullTripsClientsForMobile`(`dbid`,`id`,`sno`,`clientId`,`name`,`tripScheduleId`,`cordinates`,`routeId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetFullTripsClientsForMobile value) {
        // Slot order must match the column list above: 1 dbid, 2 id, 3 sno, 4 clientId, 5 name, 6
        // tripScheduleId, 7 cordinates, 8 routeId.
        stmt.bindLong(1, value.getDbid());
        // Null text is bound with bindNull because bindString does not accept null; each following
        // column uses the same check.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getSno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSno());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTripScheduleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTripScheduleId());
        }
        if (value.getCordinates() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCordinates());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRouteId());
        }
      }
    };
    // Clears the whole table; there is no filter and nothing is bound.
    this.__preparedStmtOfDeleteFullTripsClientsForMobile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GetFullTripsClientsForMobile";
        return _query;
      }
    };
  }

  @Override
  public void insertFullTripsClientsForMobile(List<GetFullTripsClientsForMobile> getFullTripsClientsForMobiles) {
    // All rows of the list share one transaction, so one failing row discards the ones inserted
    // before it. An empty list commits without changing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetFullTripsClientsForMobile.insert(getFullTripsClientsForMobiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void testinsertTripsnames(GetFullTripsClientsForMobile getFullTripsClientsForMobile) {
    __db.beginTransaction();
    try {
      // Inserts one row under the same all-or-nothing transaction rule as the list insert.
      __insertionAdapterOfGetFullTripsClientsForMobile.insert(getFullTripsClientsForMobile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFullTripsClientsForMobile() {
    // The shared statement is released in finally, after the transaction ends, so a thrown delete
    // still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFullTripsClientsForMobile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFullTripsClientsForMobile.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GetFullTripsClientsForMobile>> getFullTripofRoute(String routeId,
      String tripScheduleId) {
    // Both filters must match. A null in either argument binds NULL, and = NULL is never true in
    // SQL. For example, routeId "R1" with a null tripScheduleId returns an empty list.
    final String _sql = "select * from GetFullTripsClientsForMobile where routeId =? and tripScheduleId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // The second placeholder is the tripScheduleId, so the index is set to 2 before binding it.
    _argIndex = 2;
    if (tripScheduleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripScheduleId);
    }
    // compute runs on the database's query executor each time the LiveData needs a value; the two
    // bound arguments stay fixed for every rerun.
    return new ComputableLiveData<List<GetFullTripsClientsForMobile>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GetFullTripsClientsForMobile> compute() {
        // The observer is created and registered on the first compute only. The tracker holds it
        // weakly, and any change to the table triggers invalidate, which runs compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GetFullTripsClientsForMobile") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each lookup throws if the column is absent from the result, so a missing column fails
          // the whole read instead of leaving fields unset.
          final int _cursorIndexOfDbid = _cursor.getColumnIndexOrThrow("dbid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSno = _cursor.getColumnIndexOrThrow("sno");
          final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTripScheduleId = _cursor.getColumnIndexOrThrow("tripScheduleId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          // The list is sized to the cursor's row count, and an empty result gives an empty list,
          // never null.
          final List<GetFullTripsClientsForMobile> _result = new ArrayList<GetFullTripsClientsForMobile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GetFullTripsClientsForMobile _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSno;
            _tmpSno = _cursor.getString(_cursorIndexOfSno);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpTripScheduleId;
            _tmpTripScheduleId = _cursor.getString(_cursorIndexOfTripScheduleId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            // Constructor arguments run in a different order from the query's columns; dbid is not
            // among them and is set separately from the integer column.
            _item = new GetFullTripsClientsForMobile(_tmpId,_tmpSno,_tmpClientId,_tmpName,_tmpTripScheduleId,_tmpCordinates,_tmpRouteId);
            final int _tmpDbid;
            _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
            _item.setDbid(_tmpDbid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to Room's pool only when this object is finalized, because compute
        // may run again until then.
        _statement.release();
      }
    }.getLiveData();
  }
}
