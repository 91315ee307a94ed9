/*
 * Writes, clears and watches rows of the GetFullRouteClientsForMobile table through the Room
 * database passed to the constructor. The constructor compiles one insert adapter and one shared
 * delete statement, and the write methods reuse both. Each write runs in its own transaction, so a
 * failed write leaves the table as it was. The read returns LiveData that reruns its query on the
 * database's query executor whenever Room reports a change to this table.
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

import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FullRouteClientsForMobile_dao_Impl implements FullRouteClientsForMobile_dao {
  private final RoomDatabase __db;

  // Built once for this object and used by both insert methods; it fills the seven bind slots of
  // the insert query below from one entity.
  private final EntityInsertionAdapter __insertionAdapterOfGetFullRouteClientsForMobile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGetFullRouteClientsForMobile;

  public FullRouteClientsForMobile_dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetFullRouteClientsForMobile = new EntityInsertionAdapter<GetFullRouteClientsForMobile>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a dbid of 0 into NULL, so an entity whose dbid was never set does not write
        // a literal 0, while a dbid of 12 is written as 12. OR ABORT makes a constraint conflict
        // throw, and the caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `GetFullRouteClientsForMobile`(`dbid`,`id`,`routeId`,`sno`,`clientId`,`cordinates`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetFullRouteClientsForMobile value) {
        // Slot numbers follow the column list in the query (1 dbid, 2 id, through 7 name);
        // changing one without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getDbid());
        // bindString does not take null, so each nullable text field is bound as SQL NULL instead;
        // the same check repeats for every text column.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getRouteId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRouteId());
        }
        if (value.getSno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSno());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        if (value.getCordinates() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCordinates());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    // Has no WHERE clause, so it removes every row; acquire and release hand out the one compiled
    // copy.
    this.__preparedStmtOfDeleteGetFullRouteClientsForMobile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GetFullRouteClientsForMobile";
        return _query;
      }
    };
  }

  @Override
  public void insertGetFullRouteClientsForMobile(List<GetFullRouteClientsForMobile> getFullTripsClientsForMobiles) {
    // The whole list goes into one transaction: if any row throws, endTransaction runs without the
    // success mark and none of the list is kept. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetFullRouteClientsForMobile.insert(getFullTripsClientsForMobiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void testinsertTripsnames(GetFullRouteClientsForMobile getFullTripsClientsForMobile) {
    __db.beginTransaction();
    try {
      // A single-row insert with the same abort and rollback rule as the list insert.
      __insertionAdapterOfGetFullRouteClientsForMobile.insert(getFullTripsClientsForMobile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGetFullRouteClientsForMobile() {
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGetFullRouteClientsForMobile.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGetFullRouteClientsForMobile.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GetFullRouteClientsForMobile>> getFullrouteofRoute(String routeId) {
    // A null routeId binds NULL, and routeId = NULL is never true in SQL, so that call yields an
    // empty list, not the rows whose routeId is null.
    final String _sql = "select * from GetFullRouteClientsForMobile where routeId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (routeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeId);
    }
    // compute runs on the query executor, not on the caller's thread, each time the LiveData needs
    // a fresh value; every rerun uses the same bound statement.
    return new ComputableLiveData<List<GetFullRouteClientsForMobile>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GetFullRouteClientsForMobile> compute() {
        // The observer is registered only on the first compute. The tracker holds it weakly, so it
        // does not keep this LiveData alive. A change to the table calls invalidate, which
        // schedules compute again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GetFullRouteClientsForMobile") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws if the result lacks one of these seven columns, so the
          // whole read fails rather than returning partial rows.
          final int _cursorIndexOfDbid = _cursor.getColumnIndexOrThrow("dbid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfRouteId = _cursor.getColumnIndexOrThrow("routeId");
          final int _cursorIndexOfSno = _cursor.getColumnIndexOrThrow("sno");
          final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
          final int _cursorIndexOfCordinates = _cursor.getColumnIndexOrThrow("cordinates");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final List<GetFullRouteClientsForMobile> _result = new ArrayList<GetFullRouteClientsForMobile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GetFullRouteClientsForMobile _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpRouteId;
            _tmpRouteId = _cursor.getString(_cursorIndexOfRouteId);
            final String _tmpSno;
            _tmpSno = _cursor.getString(_cursorIndexOfSno);
            final String _tmpClientId;
            _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            final String _tmpCordinates;
            _tmpCordinates = _cursor.getString(_cursorIndexOfCordinates);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            // The constructor takes the six text columns but not dbid, so dbid is read as an int
            // and set after construction.
            _item = new GetFullRouteClientsForMobile(_tmpId,_tmpRouteId,_tmpSno,_tmpClientId,_tmpCordinates,_tmpName);
            final int _tmpDbid;
            _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
            _item.setDbid(_tmpDbid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes after every compute, even a failed one. The statement stays open
          // because later recomputes need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this object is finalized, since compute may run
        // again at any point before that.
        _statement.release();
      }
    }.getLiveData();
  }
}
