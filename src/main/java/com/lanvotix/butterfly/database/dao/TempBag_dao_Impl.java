/*
 * Stores, deletes and lists TempBag rows in the SQLite table `TempBag` through Room. The
 * constructor creates one insertion adapter and four reusable delete statements, all tied to the
 * same RoomDatabase. Each write method acquires its statement, runs it inside a transaction and
 * hands it back in a finally block. The read methods run a pooled query, map each cursor row to a
 * TempBag and set its id separately, returning the highest ids first. The `mode` column is the
 * filter for the mode-specific delete, list and count methods.
 */
package com.lanvotix.butterfly.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvotix.butterfly.database.entities.TempBag;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempBag_dao_Impl implements TempBag_dao {
    // Every statement and query in this class runs on this database and its transaction methods.
    private final RoomDatabase db;

    // Binds a TempBag's eleven fields into the INSERT below and returns the new row id.
    private final EntityInsertionAdapter insertionAdapterOfTempBag;

    // Compiled once and reused for each call: acquire() lends the statement and release() returns
    // it, so each acquire must be paired with a release.
    private final SharedSQLiteStatement preparedStmtOfDeleteTempbagbyid;

    // Shares its database with the other statements, so it takes part in whatever transaction is
    // open on this thread.
    private final SharedSQLiteStatement preparedStmtOfDeletelastentry;

    private final SharedSQLiteStatement preparedStmtOfDeletetabel;

    private final SharedSQLiteStatement preparedStmtOfDeletebymode;

    public TempBag_dao_Impl(RoomDatabase __db) {
        this.db = __db;
        // The column list and the bind indexes 1 to 11 must stay in the same order, because
        // positions are matched only by number.
        this.insertionAdapterOfTempBag = new EntityInsertionAdapter<TempBag>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new object with id 0 gets a row id
                // assigned by SQLite. A nonzero id is inserted as given, and OR ABORT makes a
                // duplicate id fail instead of replacing the row.
                return "INSERT OR ABORT INTO `TempBag`(`id`,`completebarcode`,`colourcode`,`weight`,`barcode`,`mode`,`subcenter`,`selectedrole`,`tempsubcenter`,`wstbgid`,`error_messgae`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TempBag value) {
                // The id is bound as a primitive long with no null check; every other column is a
                // String that is bound as NULL when absent.
                stmt.bindLong(1, value.getId());
                if (value.getCompletebarcode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCompletebarcode());
                }
                if (value.getColourcode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getColourcode());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWeight());
                }
                if (value.getBarcode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBarcode());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMode());
                }
                if (value.getSubcenter() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSubcenter());
                }
                if (value.getSelectedrole() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSelectedrole());
                }
                if (value.getTempsubcenter() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTempsubcenter());
                }
                if (value.getWstbgid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getWstbgid());
                }
                if (value.getError_messgae() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getError_messgae());
                }
            }
        };
        this.preparedStmtOfDeleteTempbagbyid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE from TempBag WHERE id=?";
                return query;
            }
        };
        this.preparedStmtOfDeletelastentry = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery finds the single highest id. On an empty table MAX gives NULL, and
                // `id = NULL` matches no row, so nothing is deleted.
                String query = "DELETE from TempBag WHERE id= (SELECT MAX(id) FROM TempBag)";
                return query;
            }
        };
        this.preparedStmtOfDeletetabel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM TempBag";
                return query;
            }
        };
        this.preparedStmtOfDeletebymode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null mode would be bound as NULL, and `mode = NULL` is never true in SQL, so
                // such a call deletes nothing.
                String query = "DELETE FROM TempBag WHERE mode=?";
                return query;
            }
        };
    }

    @Override
    public long insertTempbag(TempBag tbags) {
        db.beginTransaction();
        try {
            // Returns the row id of the inserted row. If the insert aborts, the exception skips
            // setTransactionSuccessful and the finally block rolls the transaction back.
            long _result = insertionAdapterOfTempBag.insertAndReturnId(tbags);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back.
            db.endTransaction();
        }
    }

    @Override
    public void deleteTempbagbyid(int id) {
        // The statement is acquired before the transaction begins and is released only after the
        // transaction ends.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteTempbagbyid.acquire();
        db.beginTransaction();
        int _argIndex = 1;
        try {
            // The int id widens to long for binding; an id that has no row simply deletes nothing.
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Returning the statement to its SharedSQLiteStatement lets the next call reuse the
            // compiled SQL.
            preparedStmtOfDeleteTempbagbyid.release(_stmt);
        }
    }

    @Override
    public void deletelastentry() {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeletelastentry.acquire();
        db.beginTransaction();
        try {
            // Runs with no bound arguments, because the target id comes from the subquery inside
            // the statement.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeletelastentry.release(_stmt);
        }
    }

    @Override
    public void deletetabel() {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeletetabel.acquire();
        db.beginTransaction();
        try {
            // Removes every row but keeps the table itself.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeletetabel.release(_stmt);
        }
    }

    @Override
    public void deletebymode(String mode) {
        final SupportSQLiteStatement _stmt = preparedStmtOfDeletebymode.acquire();
        db.beginTransaction();
        int _argIndex = 1;
        try {
            // Binding NULL here matches no rows, because comparing a NULL mode with `=` is never
            // true.
            if (mode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mode);
            }
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeletebymode.release(_stmt);
        }
    }

    @Override
    public List<TempBag> getalltempBag() {
        // Sorting by id DESC puts the most recently assigned ids first, for example ids 3, 2, 1.
        final String _sql = "select * from TempBag ORDER BY id DESC";
        // The 0 is the number of bind arguments. The acquired query comes from a pool and is
        // handed back by release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column,
            // so a schema change shows up here as an error rather than as missing data.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessgae = _cursor.getColumnIndexOrThrow("error_messgae");
            // getCount sizes the list up front. An empty table yields an empty list, never null.
            final List<TempBag> _result = new ArrayList<TempBag>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final String _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_messgae = _cursor.getString(_cursorIndexOfErrorMessgae);
                // The constructor takes colourcode first and completebarcode fifth, unlike the
                // column order, so any change to the TempBag constructor's parameters must be
                // mirrored here. The mode column is read into _tmpMode and passed as the fourth
                // argument.
                final TempBag _item = new TempBag(_tmpColourcode,_tmpWeight,_tmpBarcode,_tmpMode,_tmpCompletebarcode,_tmpSubcenter,_tmpSelectedrole,_tmpTempsubcenter,_tmpWstbgid,_tmpError_messgae);
                // The id is not a constructor argument; it is copied in afterwards through setId.
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen even if mapping throws, so neither
            // is leaked.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<TempBag> getalltempBag2(String mode) {
        // Same mapping as getalltempBag, restricted to one mode and still ordered newest id first.
        final String _sql = "select * from TempBag WHERE mode=? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null mode binds NULL, which `mode = ?` never matches, so the result is an empty list.
        if (mode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessgae = _cursor.getColumnIndexOrThrow("error_messgae");
            // An empty list comes back when no row has the given mode.
            final List<TempBag> _result = new ArrayList<TempBag>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final String _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_messgae = _cursor.getString(_cursorIndexOfErrorMessgae);
                final TempBag _item = new TempBag(_tmpColourcode,_tmpWeight,_tmpBarcode,_tmpMode,_tmpCompletebarcode,_tmpSubcenter,_tmpSelectedrole,_tmpTempsubcenter,_tmpWstbgid,_tmpError_messgae);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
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
    public int getmodecount(String mode) {
        // COUNT(*) always returns exactly one row, so the count is 0 rather than no row when
        // nothing matches, including when mode is null.
        final String _sql = "SELECT COUNT (*) FROM TempBag where mode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (mode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final int _result;
            // Column 0 is the only column in the COUNT result.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Defensive fallback for a cursor with no rows; with COUNT(*) the query always
                // yields one row.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
