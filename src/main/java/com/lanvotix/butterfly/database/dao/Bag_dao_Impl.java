/*
 * Stores and reads bag records in the Bag table of one RoomDatabase, mapping each row to a Bag
 * with 22 columns. Writes go through statement objects created once in the constructor: an
 * insertion adapter for inserts, and shared statements for status updates and deletes. Each write
 * runs inside a transaction that commits only when the statement succeeds, and each statement is
 * released in a finally block. Reads bind their arguments into a pooled RoomSQLiteQuery, walk a
 * Cursor and rebuild Bag objects column by column. Three reads return LiveData that re-queries
 * whenever the Bag table changes; the rest run at once on the caller's thread.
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

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.type_converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements Bag_dao over the database passed to the constructor. Every write helper is built once
 * there and held in a final field, so one instance reuses its compiled SQL across calls. The
 * helpers compile their SQL lazily on first use, so a malformed query string surfaces on the first
 * call of its method, not at construction. Read methods instead take a fresh query object from
 * Room's pool on each call. The class keeps no other mutable state: per-call state lives only in
 * the acquired statements and cursors, which each method closes or releases before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Bag_dao_Impl implements Bag_dao {
    // Database that owns every table this class touches. Each method uses it to open and close
    // transactions and to run queries, and the LiveData reads also take its query executor and
    // invalidation tracker from it. The same instance is handed to every statement helper in the
    // constructor, so the transactions begun here cover the statements those helpers execute.
    private final RoomDatabase __db;

    // Insertion helper shared by insertbag and insertsinglebag. It holds the INSERT text and the
    // code that copies one Bag into the 22 placeholders. It extends SharedSQLiteStatement, so both
    // methods borrow one compiled statement whenever it is free. It is declared without a type
    // argument, so its calls are unchecked, which the class-level annotation silences.
    private final EntityInsertionAdapter __insertionAdapterOfBag;

    // Compiled UPDATE used only by updatebagtoserver to set serverstatus on rows matching an id.
    // acquire hands out this single statement while no other caller holds it and builds a separate
    // one otherwise, so calls from several threads do not share bindings; release gives it back.
    private final SharedSQLiteStatement __preparedStmtOfUpdatebagtoserver;

    // Shared UPDATE used only by updateOfflineEndorsebagtoserver. It rewrites serverstatus on
    // every row whose mode equals the bound value, so one call may touch many rows or none.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineEndorsebagtoserver;

    // Shared UPDATE used only by updateUnendorsebagstoserver. Its SQL text is the same as the
    // statement above, but as a separate object it has its own acquire and release cycle, so the
    // two methods never share one compiled statement or its bindings.
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnendorsebagstoserver;

    // Shared DELETE with no WHERE clause, used only by deleteallbags; executing it removes every
    // row of Bag.
    private final SharedSQLiteStatement __preparedStmtOfDeleteallbags;

    // Shared DELETE filtered by serverstatus, used only by deleteallSENDbags; only rows whose
    // status equals the bound value are removed.
    private final SharedSQLiteStatement __preparedStmtOfDeleteallSENDbags;

    // Builds the insertion adapter and the five shared statements against the given database. No
    // SQL runs and nothing is compiled here: each helper calls its createQuery the first time a
    // method acquires it. The database must be open and usable by the time any method is called,
    // because every method goes straight to it.
    public Bag_dao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter that pairs the INSERT text with a bind method. For each entity
        // inserted, the adapter binds that entity into its compiled statement through bind and
        // then executes the insert. The column order in createQuery and the slot numbers in bind
        // must therefore agree exactly.
        this.__insertionAdapterOfBag = new EntityInsertionAdapter<Bag>(__db) {
            @Override
            public String createQuery() {
                // Lists the 22 columns in the same order bind fills the slots. The first slot is
                // wrapped in nullif(?, 0): a Bag whose id is 0 is written with a NULL id, so
                // SQLite chooses the key when id is the table's integer primary key, while any
                // other id is written as given. OR ABORT means a constraint failure stops the
                // statement with an exception instead of replacing or skipping the row. For
                // example, inserting id 7 when a row with id 7 already exists under a uniqueness
                // constraint throws.
                return "INSERT OR ABORT INTO `Bag`(`id`,`imeiCode`,`barcode`,`weight`,`clientId`,`colourcode`,`collectionDate`,`location`,`collectionType`,`mode`,`subcenter`,`completebarcode`,`serverstatus`,`userId`,`localuserid`,`selectedrole`,`usertype`,`tempsubcenter`,`subcentername`,`isFrom`,`wstbgid`,`error_message`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bag value) {
                stmt.bindLong(1, value.getId());
                if (value.getImeiCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImeiCode());
                }
                if (value.getBarcode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBarcode());
                }
                // Weight is stored as the caller's string, unparsed, so a value such as "12.5"
                // keeps its exact text. The readers hand it back the same way through getString;
                // no numeric conversion happens anywhere in this class.
                if (value.getWeight() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWeight());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getClientId());
                }
                if (value.getColourcode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getColourcode());
                }
                // The collection date is not stored as a Date: DateConverter.toTimestamp turns it
                // into a Long first, and a null result is written as NULL. The date-range reads
                // below pass their bounds through the same converter, which keeps stored values
                // and query bounds in one representation so that BETWEEN compares like with like.
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.getCollectionDate());
                if (_tmp == null) {
                    stmt.bindNull(7);
                } else {
                    // bindLong is reached only for a non-null Long, since auto-unboxing a null
                    // Long into bindLong's primitive parameter would throw a NullPointerException.
                    stmt.bindLong(7, _tmp);
                }
                if (value.getLocation() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLocation());
                }
                if (value.getCollectionType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCollectionType());
                }
                // Mode is stored as plain text. Most reads below either exclude two mode values
                // with mode!=? or select exactly one with mode=?. A row whose mode is NULL
                // satisfies neither kind of filter, so it never shows up in those reads.
                if (value.getMode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMode());
                }
                if (value.getSubcenter() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSubcenter());
                }
                if (value.getCompletebarcode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCompletebarcode());
                }
                // serverstatus is written as text taken from the Bag. The update methods rewrite
                // it later, the list reads match it with serverstatus=? against a caller's string,
                // and getUnSendBagsCount compares it with a literal fixed in its SQL.
                if (value.getServerstatus() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getServerstatus());
                }
                if (value.getUserId() == null) {
                    // userId and, two slots later, localuserid are the owner columns that many
                    // reads filter on with equality. A Bag inserted with either left null is never
                    // returned by those reads, because column = value is never true for NULL.
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserId());
                }
                if (value.getLocaluserid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLocaluserid());
                }
                if (value.getSelectedrole() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSelectedrole());
                }
                if (value.getUsertype() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUsertype());
                }
                if (value.getTempsubcenter() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTempsubcenter());
                }
                if (value.getSubcentername() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSubcentername());
                }
                if (value.getIsFrom() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIsFrom());
                }
                if (value.getWstbgid() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getWstbgid());
                }
                // error_message is the last slot. Adding or reordering a column means changing the
                // INSERT column list, this bind method, every reader's column lookups and the Bag
                // constructor call together. The readers find columns by name, but the bind slots
                // are positional.
                if (value.getError_message() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getError_message());
                }
            }
        };
        // UPDATE for rows matching an id. Slot 1 is the new serverstatus and slot 2 the id,
        // matching the order the placeholders appear in the text.
        this.__preparedStmtOfUpdatebagtoserver = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update Bag SET serverstatus=? where id=?";
                return _query;
            }
        };
        // Status goes in slot 1 and the mode to match in slot 2. The statement touches every row
        // whose mode equals that value, not just one row, and leaves rows with other modes or a
        // NULL mode unchanged.
        this.__preparedStmtOfUpdateOfflineEndorsebagtoserver = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Update Bag SET serverstatus=? where mode=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUnendorsebagstoserver = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the offline-endorse statement, kept in its own createQuery, so
                // editing one of the two queries does not change the other.
                final String _query = "Update Bag SET serverstatus=? where mode=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteallbags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: executing this removes every Bag row, whatever its status or
                // mode.
                final String _query = "DELETE from Bag";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteallSENDbags = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose serverstatus equals the bound text are deleted; the rest of the
                // table stays.
                final String _query = "DELETE from Bag WHERE serverstatus=?";
                return _query;
            }
        };
    }

    // Inserts a whole list in one transaction and returns the row id of each inserted Bag, in list
    // order. The transaction only commits after every row is in. A failure on any row, for example
    // the third of five hitting an existing id, rolls back the two already inserted, and the
    // exception reaches the caller, so the table never holds half a batch. An empty list commits
    // nothing and returns an empty array.
    @Override
    public long[] insertbag(List<Bag> bag) {
        // Opened before the adapter runs so every per-row insert joins one transaction instead of
        // each committing on its own.
        __db.beginTransaction();
        try {
            // insertAndReturnIdsArray runs the shared statement once per Bag, binding each one
            // through bind above. The returned array has one entry per list element, in the same
            // order, so ids[i] belongs to bag.get(i).
            long[] _result = __insertionAdapterOfBag.insertAndReturnIdsArray(bag);
            // Marks the transaction to commit only after every insert returned normally; if one
            // threw, this line is skipped and endTransaction below rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure so the transaction is always closed on this
            // connection. It commits when marked successful above and rolls back otherwise.
            __db.endTransaction();
        }
    }

    // Inserts one Bag with the same binding as insertbag but returns nothing, so the caller does
    // not learn the id the database assigned when the Bag's id was 0. A constraint failure throws
    // out of insert; the commit mark is then skipped, and the transaction rolls back before the
    // exception leaves this method.
    @Override
    public void insertsinglebag(Bag bag) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfBag.insert(bag);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets serverstatus on the row with the given id inside a transaction. For example,
    // updatebagtoserver(5, "1") runs the UPDATE with slot 1 = "1" and slot 2 = 5, changing only
    // rows whose id is 5. An id that matches no row changes nothing and raises no error.
    @Override
    public void updatebagtoserver(int id, String status) {
        // The shared statement is taken before the transaction starts and given back only after it
        // ends, so it is held for the whole transaction. When another thread already holds it,
        // acquire builds a separate statement, so the bindings below never mix with those of
        // another call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatebagtoserver.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null status is written as NULL rather than rejected. Afterwards the row no longer
            // matches any serverstatus=? read below, whatever status those reads ask for.
            if (status == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, status);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // executeUpdateDelete returns how many rows changed, but the value is dropped, so a
            // caller cannot tell from this method whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Given back after endTransaction, even when the update throws. release only frees the
            // shared statement when it is the one acquire handed out. If this step were skipped,
            // that statement would stay marked as in use, and every later call would compile a new
            // statement instead of reusing it.
            __preparedStmtOfUpdatebagtoserver.release(_stmt);
        }
    }

    // Sets serverstatus on every row whose mode equals mode6. The method takes the mode first and
    // the status second, but it binds the status into slot 1 and the mode into slot 2, because
    // that is the order the placeholders appear in SET and WHERE. For example, ("A", "1") turns
    // serverstatus into "1" for each row with mode "A", however many there are.
    @Override
    public void updateOfflineEndorsebagtoserver(String mode6, String status) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineEndorsebagtoserver.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (status == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, status);
            }
            _argIndex = 2;
            // A null mode6 binds NULL into mode=?, which is never true, so the call updates no
            // rows and still commits an empty transaction.
            if (mode6 == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mode6);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOfflineEndorsebagtoserver.release(_stmt);
        }
    }

    // Same effect as updateOfflineEndorsebagtoserver, with the mode as the first argument and the
    // status as the second, but it runs through its own statement object. For example, ("B", "0")
    // sets serverstatus to "0" on every row whose mode is "B"; rows with other modes or a NULL
    // mode keep their status.
    @Override
    public void updateUnendorsebagstoserver(String mode, String status) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnendorsebagstoserver.acquire();
        __db.beginTransaction();
        try {
            // Slot numbers follow the SQL text, not the parameter list: status is bound first even
            // though it is the second argument.
            int _argIndex = 1;
            if (status == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, status);
            }
            _argIndex = 2;
            if (mode == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mode);
            }
            _stmt.executeUpdateDelete();
            // The transaction is marked successful whether the statement changed zero rows or
            // many; the count is not passed back to the caller.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUnendorsebagstoserver.release(_stmt);
        }
    }

    // Removes every Bag row in one transaction. Once it commits, the invalidation tracker reports
    // the Bag table as changed, so any active LiveData read below recomputes and emits an empty
    // result.
    @Override
    public void deleteallbags() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteallbags.acquire();
        __db.beginTransaction();
        try {
            // One statement deletes all rows at once; the row count it returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteallbags.release(_stmt);
        }
    }

    // Deletes the rows whose serverstatus equals the argument and leaves the others. For example,
    // deleteallSENDbags("1") removes only rows with status "1". A null argument binds NULL into
    // serverstatus=?, which matches no row, so nothing is deleted.
    @Override
    public void deleteallSENDbags(String serverstatus) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteallSENDbags.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (serverstatus == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, serverstatus);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteallSENDbags.release(_stmt);
        }
    }

    // Returns LiveData holding every Bag whose mode differs from both arguments. The query is
    // bound once here, and the returned LiveData reruns that same bound query each time the Bag
    // table changes; to filter on other modes, a caller needs a new LiveData from a new call. Rows
    // with a NULL mode never qualify. A null argument makes mode!=NULL unknown for every row, so
    // the list comes back empty.
    @Override
    public LiveData<List<Bag>> getallBag(String mode5, String mode6) {
        final String _sql = "select * from Bag Where mode!=? AND mode!=?";
        // Takes a query object from Room's pool sized for two arguments; the count must equal the
        // number of placeholders in the SQL. This object is not released at the end of the method,
        // because the LiveData below keeps using it for every recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Each argument is bound once here, before the LiveData exists; these bindings live on in
        // the query object through every recompute.
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 2;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        // The list is computed on the database's query executor, off the calling thread. This
        // happens first when the LiveData gains an active observer and again after each
        // invalidate. getLiveData at the end hands back the LiveData that this object feeds.
        return new ComputableLiveData<List<Bag>>(__db.getQueryExecutor()) {
            // Kept in a field because the invalidation tracker holds observers only weakly. A
            // local variable could be collected after the first compute, and the LiveData would
            // then stop hearing about changes.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Bag> compute() {
                // Registration happens on the first compute rather than at construction, and only
                // once: later recomputes find the field set and go straight to the query.
                if (_observer == null) {
                    // Watches the Bag table by name. Any committed insert, update or delete on Bag
                    // through this database, including the write methods above, triggers
                    // onInvalidated, whichever rows it touched.
                    _observer = new InvalidationTracker.Observer("Bag") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the current list stale. ComputableLiveData then runs compute
                            // again if the LiveData still has an active observer, so observers
                            // receive a fresh list after each change to Bag.
                            invalidate();
                        }
                    };
                    // Added as a weak observer so that, once nothing references this
                    // ComputableLiveData, the tracker's entry does not keep it alive and the
                    // registration lapses on its own.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the bound query on the executor thread. Each recompute opens a new cursor
                // over the current contents of Bag, so the list reflects commits made up to that
                // moment.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up once per query, before the row loop, rather
                    // than once per row. getColumnIndexOrThrow throws IllegalArgumentException if
                    // a column is missing, so renaming a Bag column without updating these names
                    // fails on the first read instead of silently producing null fields.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
                    final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
                    final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
                    final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
                    final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
                    final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
                    final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
                    final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
                    final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
                    final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
                    final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
                    final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
                    final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
                    final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
                    final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
                    final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
                    final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
                    final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
                    // Sized to the cursor's row count so the list does not grow while rows are
                    // added. With zero matching rows the result is an empty list, never null.
                    final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // tells the loop when rows run out; each pass builds one Bag from the current
                    // row.
                    while (_cursor.moveToNext()) {
                        final String _tmpImeiCode;
                        // getString returns null for a NULL column, so null text fields in the
                        // table come back as null fields on the Bag rather than as empty strings.
                        _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                        final String _tmpBarcode;
                        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        final String _tmpWeight;
                        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                        final String _tmpClientId;
                        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                        final String _tmpColourcode;
                        _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                        final Date _tmpCollectionDate;
                        final Long _tmp;
                        // Checked before reading because getLong returns 0 for a NULL column.
                        // Without the check, a Bag stored with no collection date would come back
                        // carrying whatever date the converter makes of 0. With it,
                        // DateConverter.toDate receives null instead.
                        if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                        }
                        _tmpCollectionDate = DateConverter.toDate(_tmp);
                        final String _tmpLocation;
                        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        final String _tmpCollectionType;
                        _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                        final String _tmpMode;
                        _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        final String _tmpSubcenter;
                        _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                        final String _tmpCompletebarcode;
                        _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                        final String _tmpServerstatus;
                        _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpLocaluserid;
                        _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                        final String _tmpSelectedrole;
                        _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                        final String _tmpUsertype;
                        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                        final String _tmpTempsubcenter;
                        _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                        final String _tmpSubcentername;
                        _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                        final String _tmpIsFrom;
                        _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                        final String _tmpWstbgid;
                        _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                        final String _tmpError_message;
                        _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                        final Bag _item;
                        // Bag is built from the 21 non-id columns in table order; the id is not a
                        // constructor argument and is filled in just after.
                        _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The id read from the row is set after construction, so a Bag returned
                        // here carries the database key and can be passed on to updatebagtoserver
                        // or getbagvyid.
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    // Handed back to ComputableLiveData, which posts the list to the LiveData so
                    // its observers receive it on the main thread.
                    return _result;
                } finally {
                    // Only the cursor is closed after each compute; the query object stays alive
                    // for the next one.
                    _cursor.close();
                }
            }

            // Returns the pooled query object only when this ComputableLiveData is garbage
            // collected, because every recompute before that reuses the same bound arguments.
            // Releasing it earlier would let the pool hand it to another query while this LiveData
            // still depends on it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Returns the selectedrole column of the row whose id matches, not a whole Bag, and runs
    // synchronously on the calling thread. When no row has that id, the result is null. A matching
    // row whose selectedrole is NULL also gives null, so a null return alone cannot tell the two
    // cases apart.
    @Override
    public String getbagvyid(int id) {
        final String _sql = "select selectedrole from Bag where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id widens to a long for binding, and id=? then compares it with the stored key.
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            // moveToFirst reports whether any row came back; if several rows shared the id, only
            // the first one the cursor yields is used.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 is the only column because the SELECT names just selectedrole.
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object goes back to the pool; both steps run
            // even if reading throws. The object must not be used after release, since the pool
            // may hand it to another call.
            _statement.release();
        }
    }

    // Returns, as a list built at once on the calling thread, the bags of one userId and
    // localuserid that have the given serverstatus and a mode that is neither mode5 nor mode6. For
    // example, ("u1", "0", "L1", "A", "B") keeps a row with userId "u1", serverstatus "0",
    // localuserid "L1" and mode "C", but drops it if its mode is "A", "B" or NULL. Any null
    // argument empties the result, since comparisons with NULL are never true.
    @Override
    public List<Bag> getallUnsendBagsofuser(String userid, String serverstatus, String localuserid, String mode5, String mode6) {
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND localuserid=? AND mode!=? AND mode!=?";
        // Five slots, bound below in the order the placeholders appear, which here matches the
        // parameter order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 4;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 5;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        // Runs synchronously on the calling thread; the whole result is read into memory before
        // the method returns.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                // The returned Bag objects are detached from the table: changing one does not
                // write back, so a change must go through the insert or update methods.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Selects one mode instead of excluding two: the bags of one userId and localuserid with the
    // given serverstatus whose mode equals mode6. For example, ("u1", "0", "L1", "A") returns only
    // rows with mode exactly "A". The comparison is case-sensitive under SQLite's default text
    // collation, so a row with mode "a" would not match.
    @Override
    public List<Bag> getallUnsendBagsofuserEndorse(String userid, String serverstatus, String localuserid, String mode6) {
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND localuserid=? AND mode=?  ";
        // Four placeholders and four slots; the count passed to acquire has to change together
        // with the SQL if a filter is added or removed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 4;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        // Like the other list reads, this runs on the calling thread. An exception from
        // getColumnIndexOrThrow or from the row loop still closes the cursor and releases the
        // query in the finally block.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Runs the same SQL as getallUnsendBagsofuserEndorse, with the same four slots in the same
    // order; only the parameter names differ. The rows returned depend entirely on the arguments,
    // so the serverstatus the caller passes is what separates the two methods' results.
    @Override
    public List<Bag> getallsendBagsofuserEndorseData(String userid, String serverstatus, String localuserid, String mode5) {
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND localuserid=? AND mode=?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 4;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Counts rows whose serverstatus equals 0. It takes no arguments and has no user or mode
    // filter, so it spans every owner. COUNT(serverstatus) skips rows where serverstatus is NULL,
    // and the status compared against is fixed in the SQL, so this count cannot be taken for
    // another status.
    @Override
    public int getUnSendBagsCount() {
        final String _sql = "SELECT COUNT(serverstatus) FROM Bag WHERE serverstatus = 0";
        // Zero arguments: the query object is taken from the pool only to carry the SQL, and
        // nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // A COUNT query yields one row even when nothing matches, carrying 0, so this branch
            // is the normal path; the fallback of 0 applies only if no row came back at all.
            if (_cursor.moveToFirst()) {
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

    // Returns bags of every user with the given serverstatus whose mode is neither mode5 nor
    // mode6. Unlike getallUnsendBagsofuser, there is no userId or localuserid filter. For example,
    // ("0", "A", "B") returns each row with status "0" and a mode other than "A", "B" or NULL,
    // across all owners.
    @Override
    public List<Bag> getallUnsendBags(String serverstatus, String mode5, String mode6) {
        final String _sql = "select * from Bag Where serverstatus=? AND mode!=? AND mode !=?";
        // Three slots, filled as serverstatus, mode5 and mode6 in placeholder order; the space in
        // "mode !=?" does not change the comparison.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 2;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 3;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        // Runs on the calling thread. With no owner filter, the list can hold every row carrying
        // the status, and all of them are loaded at once.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same filters as getallUnsendBags, with a cap on the number of rows. The SQL has no ORDER BY,
    // so which matching rows fill the cap is left to SQLite and is not fixed by this query.
    @Override
    public List<Bag> getUnsendBagsBy10(String serverstatus, String mode5, String mode6, String limit) {
        // LIMIT takes the fourth slot. SQLite reads a negative limit as no limit at all, so "-1"
        // returns every matching row.
        final String _sql = "select * from Bag Where serverstatus=? AND mode!=? AND mode !=? LIMIT ?";
        // Four placeholders: the three filters plus the limit, all bound as text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 2;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 3;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        _argIndex = 4;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The limit arrives as a string and is bound as text; SQLite converts it to an integer
            // for LIMIT, so "10" caps the list at ten rows.
            _statement.bindString(_argIndex, limit);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Returns one user's bags collected within [from, to] that have the given status and a mode
    // other than mode5 and mode6. The Java parameters start with userid, but the SQL wants the two
    // dates first, so the slots are filled as from, to, status, userid, localuserid, mode5, mode6.
    // Slot order follows the SQL, not the parameter list; swapping two binds would compare a
    // column with the wrong value without any error.
    @Override
    public List<Bag> unsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6) {
        // BETWEEN includes both ends: with bounds converted to 100 and 200, rows stored at 100,
        // 150 or 200 match and 201 does not. If from is later than to, no row matches. A null
        // bound makes the range test unknown for every row, which also yields an empty list.
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        final Long _tmpFrom;
        // The lower bound goes through the same converter the insert uses for collectionDate, so
        // query bounds and stored values share one representation.
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        // The upper bound is converted the same way and is itself included in the range, so a row
        // stored exactly at to is returned.
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        // userid goes into slot 4 because userId=? is the fourth placeholder, although it is the
        // method's first parameter.
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 7;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same SQL and the same slot order as unsentgetinbetweendata2; the two methods differ only in
    // name, so the status argument alone decides which rows come back. For example, bounds
    // converted to 100 and 200 with status "1" return that user's rows stored from 100 through 200
    // inclusive with status "1" and a mode outside mode5 and mode6.
    @Override
    public List<Bag> sentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 7;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Date-range read that selects one mode instead of excluding two. It returns the rows of one
    // userId and localuserid, with the given status, collected within [from, to] inclusive, whose
    // mode equals the last argument.
    @Override
    public List<Bag> sentgetinbetweendata2Endorse(String userid, Date from, Date to, String status, String localuserid, String mode) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode=?";
        // Six placeholders: the two dates, status, userid, localuserid and the single mode, bound
        // in that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode);
        }
        // The whole list is built before returning, so a wide date range loads every matching row
        // into memory at once.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Returns LiveData of the distinct clientId values among rows collected within [from, to].
    // Each value appears once however many bags share it, and if some rows in range have a NULL
    // clientId, a single null entry appears. No ORDER BY is given, so the order of ids is not
    // fixed. Like getallBag, the dates are bound once and the list refreshes after every change to
    // Bag.
    @Override
    public LiveData<List<String>> getclientids(Date from, Date to) {
        final String _sql = "SELECT DISTINCT clientId FROM Bag WHERE collectionDate BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final Long _tmpFrom;
        // A null from converts to a null bound and is bound as NULL. Because the bindings never
        // change, that empties the list for the LiveData's whole lifetime.
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        // Uses the same register-once, recompute-on-invalidate pattern as getallBag. The observer
        // watches Bag because the clientId values come from that table.
        return new ComputableLiveData<List<String>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<String> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Bag") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Only one column is selected, so position 0 is the clientId, and
                        // getString returns null for a NULL clientId.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the two-argument query object only when this LiveData source is collected;
            // until then every recompute reuses the dates bound above.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Returns LiveData of full Bag rows collected within [from, to], not only client ids and
    // subcenters. DISTINCT * compares every column, including id, so two rows collapse only when
    // all 22 values are equal; rows that differ in any field, even only in id, are all kept. The
    // list refreshes after each change to Bag.
    @Override
    public LiveData<List<Bag>> getclientidsandsubcenters(Date from, Date to) {
        final String _sql = "SELECT DISTINCT * FROM Bag WHERE collectionDate BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        // Recomputed with the same pattern as getallBag; each compute maps every column of each
        // distinct row back into a Bag.
        return new ComputableLiveData<List<Bag>>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Bag> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Bag") {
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
                    final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
                    final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
                    final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
                    final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
                    final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
                    final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
                    final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
                    final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
                    final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
                    final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
                    final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
                    final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
                    final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
                    final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
                    final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
                    final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
                    final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
                    final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
                    final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
                    final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
                    final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpImeiCode;
                        _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                        final String _tmpBarcode;
                        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                        final String _tmpWeight;
                        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                        final String _tmpClientId;
                        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                        final String _tmpColourcode;
                        _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                        final Date _tmpCollectionDate;
                        final Long _tmpCollectionTimestamp;
                        if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                            _tmpCollectionTimestamp = null;
                        } else {
                            _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                        }
                        _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                        final String _tmpLocation;
                        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        final String _tmpCollectionType;
                        _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                        final String _tmpMode;
                        _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        final String _tmpSubcenter;
                        _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                        final String _tmpCompletebarcode;
                        _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                        final String _tmpServerstatus;
                        _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpLocaluserid;
                        _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                        final String _tmpSelectedrole;
                        _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                        final String _tmpUsertype;
                        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                        final String _tmpTempsubcenter;
                        _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                        final String _tmpSubcentername;
                        _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                        final String _tmpIsFrom;
                        _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                        final String _tmpWstbgid;
                        _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                        final String _tmpError_message;
                        _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                        final Bag _item;
                        _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

            // Release is tied to collection of this object, so a LiveData that is still referenced
            // keeps its pooled query object out of the pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    // Returns the bags of one userId with the given serverstatus whose mode is neither mode5 nor
    // mode6. Unlike getallUnsendBagsofuser, it does not filter on localuserid, so bags recorded
    // under any localuserid for that userId are included. For example, ("u1", "0", "A", "B")
    // returns all of u1's rows with status "0" whose mode is not "A", "B" or NULL.
    @Override
    public List<Bag> admingetallUnsendBagsofuser(String userid, String serverstatus, String mode5, String mode6) {
        // Four slots in SQL order: userId, serverstatus, then the two excluded modes.
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 4;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Runs the same SQL as sentgetinbetweendata2, localuserid filter included, with the same seven
    // slots bound in SQL order: from, to, status, userid, localuserid, mode5, mode6. Nothing in
    // the query differs from the non-admin method, so the result depends only on the arguments.
    @Override
    public List<Bag> adminsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 7;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same SQL and slot order as unsentgetinbetweendata2 and adminsentgetinbetweendata2. For
    // example, bounds converted to 100 and 200 with status "0" return the user's rows from 100
    // through 200 inclusive that carry status "0", the given localuserid and a mode outside mode5
    // and mode6.
    @Override
    public List<Bag> adminunsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 7;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Counts the rows that getallUnsendBagsofuser would return for the same five arguments,
    // without loading them. Against the same table contents, the count equals that list's size. A
    // null argument makes every comparison unknown, so the count is 0.
    @Override
    public int getallUnsendBagsofusercount(String userid, String serverstatus, String localuserid, String mode5, String mode6) {
        // COUNT(*) counts whole rows, so a matching row counts even when some of its other columns
        // are NULL.
        final String _sql = "SELECT COUNT (*) FROM Bag Where userId=? AND serverstatus=? AND localuserid=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 4;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 5;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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

    // Counts the rows admingetallUnsendBagsofuser would return: one userId and serverstatus, a
    // mode outside mode5 and mode6, any localuserid. For example, if u1 has three rows with status
    // "0" and modes "A", "C" and "D", the call ("u1", "0", "A", "B") returns 2.
    @Override
    public int admingetallUnsendBagsofusercount(String userid, String serverstatus, String mode5, String mode6) {
        final String _sql = "select COUNT (*)  from Bag Where userId=? AND serverstatus=? AND mode!=? AND mode!=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        _argIndex = 4;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // moveToFirst lands on the single aggregate row, and getInt(0) reads the count, which
            // is 0 when nothing matched.
            if (_cursor.moveToFirst()) {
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

    // Returns the bags of one userId with the given serverstatus whose mode equals mode5, across
    // every localuserid. Compared with getallUnsendBagsofuserEndorse, it drops the localuserid
    // filter and takes three arguments: userId, serverstatus and the single mode to match, bound
    // in that order.
    @Override
    public List<Bag> admingetallUnsendBagsofuserEndorseData(String userid, String serverstatus, String mode5) {
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND mode=?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Date-range read for one mode: the rows of one userId and localuserid, with the given status,
    // collected within [from, to] inclusive, whose mode equals mode5. Slots follow the SQL (from,
    // to, status, userid, localuserid, mode5), not the parameter order, which starts with userid.
    @Override
    public List<Bag> adminunsentgetinbetweendata2EndorseData(String userid, Date from, Date to, String status, String localuserid, String mode5) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same SQL and slot order as adminunsentgetinbetweendata2EndorseData; only the status the
    // caller passes separates the rows the two methods return.
    @Override
    public List<Bag> adminsentgetinbetweendata2EndorseData(String userid, Date from, Date to, String status, String localuserid, String mode5) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode5);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same query as the other single-mode date-range reads, taking the mode to match as mode6. For
    // example, with bounds converted to 100 and 200, status "1" and mode "A", it returns the
    // user's rows collected from 100 through 200 inclusive with that status and mode "A". A row
    // stored at 99, or one with a NULL mode, is left out.
    @Override
    public List<Bag> adminsentgetinbetweendata2Endorseoffline(String userid, Date from, Date to, String status, String localuserid, String mode6) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Identical SQL and slot order to adminsentgetinbetweendata2Endorseoffline; the status
    // argument decides whether its result differs from that method's.
    @Override
    public List<Bag> adminunsentgetinbetweendata2EndorseDataoffline(String userid, Date from, Date to, String status, String localuserid, String mode6) {
        final String _sql = "SELECT * FROM Bag WHERE collectionDate BETWEEN ? AND ? AND serverstatus=? AND userId=? AND localuserid=? AND mode=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        final Long _tmpFrom;
        _tmpFrom = DateConverter.toTimestamp(from);
        if (_tmpFrom == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpFrom);
        }
        _argIndex = 2;
        final Long _tmpTo;
        _tmpTo = DateConverter.toTimestamp(to);
        if (_tmpTo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmpTo);
        }
        _argIndex = 3;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        _argIndex = 4;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 5;
        if (localuserid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localuserid);
        }
        _argIndex = 6;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmpCollectionTimestamp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmpCollectionTimestamp = null;
                } else {
                    _tmpCollectionTimestamp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmpCollectionTimestamp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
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

    // Same SQL and slots as admingetallUnsendBagsofuserEndorseData, with the mode to match named
    // mode6: one userId, one serverstatus, one exact mode and any localuserid. An empty result
    // comes back as an empty list, never null.
    @Override
    public List<Bag> admingetallUnsendBagsofuserEndorseDataoffline(String userid, String serverstatus, String mode6) {
        final String _sql = "select * from Bag Where userId=? AND serverstatus=? AND mode=?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userid);
        }
        _argIndex = 2;
        if (serverstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverstatus);
        }
        _argIndex = 3;
        if (mode6 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mode6);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfImeiCode = _cursor.getColumnIndexOrThrow("imeiCode");
            final int _cursorIndexOfBarcode = _cursor.getColumnIndexOrThrow("barcode");
            final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
            final int _cursorIndexOfClientId = _cursor.getColumnIndexOrThrow("clientId");
            final int _cursorIndexOfColourcode = _cursor.getColumnIndexOrThrow("colourcode");
            final int _cursorIndexOfCollectionDate = _cursor.getColumnIndexOrThrow("collectionDate");
            final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
            final int _cursorIndexOfCollectionType = _cursor.getColumnIndexOrThrow("collectionType");
            final int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            final int _cursorIndexOfSubcenter = _cursor.getColumnIndexOrThrow("subcenter");
            final int _cursorIndexOfCompletebarcode = _cursor.getColumnIndexOrThrow("completebarcode");
            final int _cursorIndexOfServerstatus = _cursor.getColumnIndexOrThrow("serverstatus");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfLocaluserid = _cursor.getColumnIndexOrThrow("localuserid");
            final int _cursorIndexOfSelectedrole = _cursor.getColumnIndexOrThrow("selectedrole");
            final int _cursorIndexOfUsertype = _cursor.getColumnIndexOrThrow("usertype");
            final int _cursorIndexOfTempsubcenter = _cursor.getColumnIndexOrThrow("tempsubcenter");
            final int _cursorIndexOfSubcentername = _cursor.getColumnIndexOrThrow("subcentername");
            final int _cursorIndexOfIsFrom = _cursor.getColumnIndexOrThrow("isFrom");
            final int _cursorIndexOfWstbgid = _cursor.getColumnIndexOrThrow("wstbgid");
            final int _cursorIndexOfErrorMessage = _cursor.getColumnIndexOrThrow("error_message");
            final List<Bag> _result = new ArrayList<Bag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpImeiCode;
                _tmpImeiCode = _cursor.getString(_cursorIndexOfImeiCode);
                final String _tmpBarcode;
                _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
                final String _tmpWeight;
                _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
                final String _tmpClientId;
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
                final String _tmpColourcode;
                _tmpColourcode = _cursor.getString(_cursorIndexOfColourcode);
                final Date _tmpCollectionDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCollectionDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCollectionDate);
                }
                _tmpCollectionDate = DateConverter.toDate(_tmp);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                final String _tmpCollectionType;
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
                final String _tmpMode;
                _tmpMode = _cursor.getString(_cursorIndexOfMode);
                final String _tmpSubcenter;
                _tmpSubcenter = _cursor.getString(_cursorIndexOfSubcenter);
                final String _tmpCompletebarcode;
                _tmpCompletebarcode = _cursor.getString(_cursorIndexOfCompletebarcode);
                final String _tmpServerstatus;
                _tmpServerstatus = _cursor.getString(_cursorIndexOfServerstatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpLocaluserid;
                _tmpLocaluserid = _cursor.getString(_cursorIndexOfLocaluserid);
                final String _tmpSelectedrole;
                _tmpSelectedrole = _cursor.getString(_cursorIndexOfSelectedrole);
                final String _tmpUsertype;
                _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
                final String _tmpTempsubcenter;
                _tmpTempsubcenter = _cursor.getString(_cursorIndexOfTempsubcenter);
                final String _tmpSubcentername;
                _tmpSubcentername = _cursor.getString(_cursorIndexOfSubcentername);
                final String _tmpIsFrom;
                _tmpIsFrom = _cursor.getString(_cursorIndexOfIsFrom);
                final String _tmpWstbgid;
                _tmpWstbgid = _cursor.getString(_cursorIndexOfWstbgid);
                final String _tmpError_message;
                _tmpError_message = _cursor.getString(_cursorIndexOfErrorMessage);
                final Bag _item;
                _item = new Bag(_tmpImeiCode,_tmpBarcode,_tmpWeight,_tmpClientId,_tmpColourcode,_tmpCollectionDate,_tmpLocation,_tmpCollectionType,_tmpMode,_tmpSubcenter,_tmpCompletebarcode,_tmpServerstatus,_tmpUserId,_tmpLocaluserid,_tmpSelectedrole,_tmpUsertype,_tmpTempsubcenter,_tmpSubcentername,_tmpIsFrom,_tmpWstbgid,_tmpError_message);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // The returned list is complete before the cursor closes in the finally block, so the
            // caller can keep it after the query object has gone back to the pool.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
