/*
 * Defines the schema of a Room SQLite database with twenty tables and hands out twenty lazily
 * built DAO objects that run their queries through it. Room's open helper calls createAllTables on
 * a file with no schema, validateMigration after migrations have run, and onOpen once a connection
 * is ready, which stores that connection and starts change tracking. The same twenty table names
 * appear in the CREATE and DROP statements, in the validation blocks, in the invalidation tracker
 * and in clearAllTables. A table that is added or renamed therefore has to be changed in every one
 * of those places. clearAllTables empties every table in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.lanvotix.butterfly.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvotix.butterfly.database.dao.Admin_dao;
import com.lanvotix.butterfly.database.dao.Admin_dao_Impl;
import com.lanvotix.butterfly.database.dao.Alldata_dao;
import com.lanvotix.butterfly.database.dao.Alldata_dao_Impl;
import com.lanvotix.butterfly.database.dao.AssignDaysForMobile_dao;
import com.lanvotix.butterfly.database.dao.AssignDaysForMobile_dao_Impl;
import com.lanvotix.butterfly.database.dao.Bag_dao;
import com.lanvotix.butterfly.database.dao.Bag_dao_Impl;
import com.lanvotix.butterfly.database.dao.Barcodedata_dao;
import com.lanvotix.butterfly.database.dao.Barcodedata_dao_Impl;
import com.lanvotix.butterfly.database.dao.District_dao;
import com.lanvotix.butterfly.database.dao.District_dao_Impl;
import com.lanvotix.butterfly.database.dao.FullRouteClientsForMobile_dao;
import com.lanvotix.butterfly.database.dao.FullRouteClientsForMobile_dao_Impl;
import com.lanvotix.butterfly.database.dao.FullTripsClientsForMobile_dao;
import com.lanvotix.butterfly.database.dao.FullTripsClientsForMobile_dao_Impl;
import com.lanvotix.butterfly.database.dao.Hcf_dao;
import com.lanvotix.butterfly.database.dao.Hcf_dao_Impl;
import com.lanvotix.butterfly.database.dao.LocalBarcodedata_dao;
import com.lanvotix.butterfly.database.dao.LocalBarcodedata_dao_Impl;
import com.lanvotix.butterfly.database.dao.Normalwate_dao;
import com.lanvotix.butterfly.database.dao.Normalwate_dao_Impl;
import com.lanvotix.butterfly.database.dao.Role_dao;
import com.lanvotix.butterfly.database.dao.Role_dao_Impl;
import com.lanvotix.butterfly.database.dao.Route_dao;
import com.lanvotix.butterfly.database.dao.Route_dao_Impl;
import com.lanvotix.butterfly.database.dao.SubCenter_dao;
import com.lanvotix.butterfly.database.dao.SubCenter_dao_Impl;
import com.lanvotix.butterfly.database.dao.TempBag_dao;
import com.lanvotix.butterfly.database.dao.TempBag_dao_Impl;
import com.lanvotix.butterfly.database.dao.Town_dao;
import com.lanvotix.butterfly.database.dao.Town_dao_Impl;
import com.lanvotix.butterfly.database.dao.TripName_dao;
import com.lanvotix.butterfly.database.dao.TripName_dao_Impl;
import com.lanvotix.butterfly.database.dao.UnEndorsedData_dao;
import com.lanvotix.butterfly.database.dao.UnEndorsedData_dao_Impl;
import com.lanvotix.butterfly.database.dao.UnEndorsedTempData_dao;
import com.lanvotix.butterfly.database.dao.UnEndorsedTempData_dao_Impl;
import com.lanvotix.butterfly.database.dao.User_dao;
import com.lanvotix.butterfly.database.dao.User_dao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A final subclass of AppDatabase whose own state is only the twenty cached DAO references below.
 * The open connection, the registered callbacks and the transaction calls come from the
 * RoomDatabase superclass through mDatabase, mCallbacks and the super calls. The annotation
 * silences unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is assigned at most once, inside its getter's synchronized
  // block. volatile makes the fully built instance visible to threads that read the field on the
  // unlocked fast path of the getter.
  private volatile Admin_dao adminDao;

  private volatile User_dao userDao;

  private volatile Role_dao roleDao;

  private volatile District_dao districtDao;

  private volatile Route_dao routeDao;

  private volatile Alldata_dao alldataDao;

  private volatile LocalBarcodedata_dao localBarcodedataDao;

  private volatile Barcodedata_dao barcodedataDao;

  private volatile UnEndorsedData_dao unEndorsedDataDao;

  private volatile UnEndorsedTempData_dao unEndorsedTempDataDao;

  private volatile Normalwate_dao normalwateDao;

  private volatile SubCenter_dao subCenterDao;

  private volatile Bag_dao bagDao;

  private volatile TempBag_dao tempBagDao;

  private volatile Town_dao townDao;

  private volatile Hcf_dao hcfDao;

  private volatile TripName_dao tripNameDao;

  private volatile AssignDaysForMobile_dao assignDaysForMobileDao;

  private volatile FullTripsClientsForMobile_dao fullTripsClientsForMobileDao;

  private volatile FullRouteClientsForMobile_dao fullRouteClientsForMobileDao;

  // The RoomDatabase base calls this during initialisation with the builder's configuration. It
  // wraps the schema delegate below in a RoomOpenHelper callback and asks the configured factory
  // for the SupportSQLiteOpenHelper that later reads and writes go through.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(8) declares schema version 8, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating tables, migrating or opening as is. The first of the
    // two strings after the delegate must equal the value that createAllTables writes into
    // room_master_table, because RoomOpenHelper reads that row on open and refuses a file whose
    // stored value differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs for a file that has no schema yet, before onCreate. The statements run in the order
      // listed, and each unique index comes right after its table so that the table exists first.
      // The CREATE INDEX statements have no IF NOT EXISTS, so this method relies on the indexes
      // not existing yet.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except id is nullable TEXT, so any field can be stored as null. Only id is
        // NOT NULL, and AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admin` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `password` TEXT, `userId` TEXT, `roleId` TEXT, `name` TEXT, `town` TEXT, `code` TEXT)");
        // UNIQUE on user_name means a second admin row with the same user_name fails unless the
        // insert uses a replace conflict clause. SQLite treats nulls as distinct in a unique
        // index, so any number of rows may have a null user_name.
        _db.execSQL("CREATE UNIQUE INDEX `index_admin_user_name` ON `admin` (`user_name`)");
        // Has no index, so lookups by townId, routeId or districtId scan the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Alldata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `townId` TEXT, `townName` TEXT, `routeId` TEXT, `routeName` TEXT, `districtId` TEXT, `name` TEXT)");
        // Holds barcode and status as plain nullable TEXT; no constraint stops the same barcode
        // from appearing in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT, `status` TEXT)");
        // Has the same columns as UnEndorsedData below plus an extra test column. Dates and times
        // are TEXT, so any ORDER BY or comparison on them in SQL is string ordering.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnEndorsedTemData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` TEXT, `collectionDate` TEXT, `collectionTime` TEXT, `endorsedDate` TEXT, `endorsedTime` TEXT, `test` TEXT)");
        // The key column here is user_id, spelled with an underscore, unlike the userId column of
        // admin and Bag; queries must use each table's exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `user_name` TEXT, `password` TEXT, `role` TEXT, `route` TEXT, `selected_role` TEXT, `selected_route` TEXT, `user_id` TEXT)");
        // Gives user the same uniqueness rule on user_name as admin, within its own table only:
        // the same user_name may exist once in admin and once in user.
        _db.execSQL("CREATE UNIQUE INDEX `index_user_user_name` ON `user` (`user_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `role` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `role` TEXT, `role_id` TEXT)");
        // isfullselected and istodayselected are the only NOT NULL columns besides the key, so an
        // insert must supply a value for both. They are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `route` TEXT, `route_id` TEXT, `isfullselected` INTEGER NOT NULL, `istodayselected` INTEGER NOT NULL, `selectedposition` TEXT)");
        // The table is named Normalwaste, and the DAO getter and field for it are spelled
        // normalwate; the SQL must keep the table name exactly as written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Normalwaste` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `colorcode` TEXT, `weight` TEXT, `barcode` TEXT)");
        // This is the widest table, with 22 columns. Its collectionDate is a nullable INTEGER,
        // while the collectionDate columns of the UnEndorsed tables are TEXT, so the two are
        // stored as different SQLite types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imeiCode` TEXT, `barcode` TEXT, `weight` TEXT, `clientId` TEXT, `colourcode` TEXT, `collectionDate` INTEGER, `location` TEXT, `collectionType` TEXT, `mode` TEXT, `subcenter` TEXT, `completebarcode` TEXT, `serverstatus` TEXT, `userId` TEXT, `localuserid` TEXT, `selectedrole` TEXT, `usertype` TEXT, `tempsubcenter` TEXT, `subcentername` TEXT, `isFrom` TEXT, `wstbgid` TEXT, `error_message` TEXT)");
        // District and Town both carry a district id as TEXT, but no foreign key links them, so
        // nothing stops a town from naming a district id that has no row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `districtName` TEXT, `districtId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Town` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `townname` TEXT, `townId` TEXT, `districtid` TEXT, `routeId` TEXT, `routeName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnEndorsedData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientId` TEXT, `collectionDate` TEXT, `collectionTime` TEXT, `endorsedDate` TEXT, `endorsedTime` TEXT)");
        // clientID, townID and routeID are spelled with a capital ID here, unlike clientId and
        // routeId in other tables; SQLite column names are case-insensitive, but validateMigration
        // compares these spellings as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HCF` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientID` TEXT, `townID` TEXT, `name` TEXT, `routeID` TEXT, `districtId` TEXT, `cordinates` TEXT)");
        // Shares ten columns with Bag (completebarcode, colourcode, weight, barcode, mode,
        // subcenter, selectedrole, tempsubcenter, wstbgid and id) but has none of Bag's client,
        // user, location or status columns. Its last column is spelled error_messgae, and that
        // exact spelling has to be kept in validateMigration as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TempBag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `completebarcode` TEXT, `colourcode` TEXT, `weight` TEXT, `barcode` TEXT, `mode` TEXT, `subcenter` TEXT, `selectedrole` TEXT, `tempsubcenter` TEXT, `wstbgid` TEXT, `error_messgae` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubCenters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `clientID` TEXT, `name` TEXT, `subcentercode` TEXT)");
        // This table and the two after it use dbid as the local key and keep a separate nullable
        // TEXT id or ID column. Those id values are plain data here: nothing enforces that they
        // are unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripNames` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID` TEXT, `NAME` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GetFullRouteClientsForMobile` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `routeId` TEXT, `sno` TEXT, `clientId` TEXT, `cordinates` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GetFullTripsClientsForMobile` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `sno` TEXT, `clientId` TEXT, `name` TEXT, `tripScheduleId` TEXT, `cordinates` TEXT, `routeId` TEXT)");
        // The column is spelled TripSheduleId here, while GetFullTripsClientsForMobile spells its
        // column tripScheduleId; any SQL joining the two has to use both spellings as they stand.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AssignDaysForMobile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routeId` TEXT, `days` TEXT, `TripSheduleId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalBarCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT, `user_id` TEXT, `localuser_id` TEXT)");
        // RoomOpenHelper reads this bookkeeping table on each open. It is absent from
        // dropAllTables, from the invalidation tracker list and from clearAllTables, so clearing
        // the data leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at key 42 and overwrites its value if the row
        // already exists. The quoted string must match the first string passed to RoomOpenHelper
        // at the end of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b88a184c3bcc04b78ceca6a95459c171\")");
      }

      // RoomOpenHelper calls this when a destructive migration fallback is allowed and no
      // migration path exists, and then calls createAllTables to rebuild the schema. Dropping a
      // table also drops its indexes in SQLite, so the two unique indexes need no statement of
      // their own.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // All data in these tables is lost here. room_master_table is not dropped, and its row is
        // refreshed by the INSERT OR REPLACE when createAllTables runs next.
        _db.execSQL("DROP TABLE IF EXISTS `admin`");
        _db.execSQL("DROP TABLE IF EXISTS `Alldata`");
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeData`");
        _db.execSQL("DROP TABLE IF EXISTS `UnEndorsedTemData`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `role`");
        _db.execSQL("DROP TABLE IF EXISTS `route`");
        _db.execSQL("DROP TABLE IF EXISTS `Normalwaste`");
        _db.execSQL("DROP TABLE IF EXISTS `Bag`");
        _db.execSQL("DROP TABLE IF EXISTS `District`");
        _db.execSQL("DROP TABLE IF EXISTS `Town`");
        _db.execSQL("DROP TABLE IF EXISTS `UnEndorsedData`");
        _db.execSQL("DROP TABLE IF EXISTS `HCF`");
        _db.execSQL("DROP TABLE IF EXISTS `TempBag`");
        _db.execSQL("DROP TABLE IF EXISTS `SubCenters`");
        _db.execSQL("DROP TABLE IF EXISTS `TripNames`");
        _db.execSQL("DROP TABLE IF EXISTS `GetFullRouteClientsForMobile`");
        _db.execSQL("DROP TABLE IF EXISTS `GetFullTripsClientsForMobile`");
        _db.execSQL("DROP TABLE IF EXISTS `AssignDaysForMobile`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalBarCode`");
      }

      // Runs after createAllTables on a file that had no schema, so callbacks registered on the
      // builder can seed rows into tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check skips the loop when there is no callback list. Otherwise callbacks run in
        // list order with the same connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after any creation, migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection. User onOpen callbacks run after that, so tracking is
        // already set up when they run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have brought the file to version 8. For each of the twenty tables it
      // builds the expected TableInfo from columns, foreign keys and indexes, then compares it
      // with the live table read from the file. The first mismatch throws IllegalStateException,
      // which stops the open and skips the later tables. A migration must therefore reproduce each
      // column's name, type, NOT NULL flag and key position exactly.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 8 matches the eight admin columns. It is only a sizing hint for the map
        // and does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsAdmin = new HashMap<String, TableInfo.Column>(8);
        // The arguments are column name, declared type, notNull and primary key position. Here id
        // is NOT NULL at position 1, and 0 on every other column means that column is outside the
        // key. Each entry mirrors the CREATE statement for admin.
        _columnsAdmin.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAdmin.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsAdmin.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsAdmin.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsAdmin.put("roleId", new TableInfo.Column("roleId", "TEXT", false, 0));
        _columnsAdmin.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAdmin.put("town", new TableInfo.Column("town", "TEXT", false, 0));
        _columnsAdmin.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        // No foreign keys are expected for admin or for any other table in this method.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdmin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdmin = new HashSet<TableInfo.Index>(1);
        // The index name, its uniqueness and its column list must match createAllTables. An index
        // built by a migration under another name, or without UNIQUE, makes the expected and found
        // TableInfo differ.
        _indicesAdmin.add(new TableInfo.Index("index_admin_user_name", true, Arrays.asList("user_name")));
        final TableInfo _infoAdmin = new TableInfo("admin", _columnsAdmin, _foreignKeysAdmin, _indicesAdmin);
        // TableInfo.read loads the columns, foreign keys and indexes actually present in the open
        // file, so the check is against what the migrations really produced, not against what they
        // were meant to produce.
        final TableInfo _existingAdmin = TableInfo.read(_db, "admin");
        // On a mismatch the message names the table and its entity class and prints the expected
        // and found schemas one after the other, so the differing column or index can be spotted.
        if (! _infoAdmin.equals(_existingAdmin)) {
          throw new IllegalStateException("Migration didn't properly handle admin(com.lanvotix.butterfly.database.entities.Admin).\n"
                  + " Expected:\n" + _infoAdmin + "\n"
                  + " Found:\n" + _existingAdmin);
        }
        // Alldata expects seven columns, all nullable TEXT apart from the id key, and no index.
        final HashMap<String, TableInfo.Column> _columnsAlldata = new HashMap<String, TableInfo.Column>(7);
        _columnsAlldata.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAlldata.put("townId", new TableInfo.Column("townId", "TEXT", false, 0));
        _columnsAlldata.put("townName", new TableInfo.Column("townName", "TEXT", false, 0));
        _columnsAlldata.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
        _columnsAlldata.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
        _columnsAlldata.put("districtId", new TableInfo.Column("districtId", "TEXT", false, 0));
        _columnsAlldata.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlldata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlldata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlldata = new TableInfo("Alldata", _columnsAlldata, _foreignKeysAlldata, _indicesAlldata);
        final TableInfo _existingAlldata = TableInfo.read(_db, "Alldata");
        if (! _infoAlldata.equals(_existingAlldata)) {
          throw new IllegalStateException("Migration didn't properly handle Alldata(com.lanvotix.butterfly.database.entities.Alldata).\n"
                  + " Expected:\n" + _infoAlldata + "\n"
                  + " Found:\n" + _existingAlldata);
        }
        // BarcodeData expects only id, barcode and status.
        final HashMap<String, TableInfo.Column> _columnsBarcodeData = new HashMap<String, TableInfo.Column>(3);
        _columnsBarcodeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBarcodeData.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsBarcodeData.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarcodeData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeData = new TableInfo("BarcodeData", _columnsBarcodeData, _foreignKeysBarcodeData, _indicesBarcodeData);
        final TableInfo _existingBarcodeData = TableInfo.read(_db, "BarcodeData");
        if (! _infoBarcodeData.equals(_existingBarcodeData)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeData(com.lanvotix.butterfly.database.entities.BarcodeData).\n"
                  + " Expected:\n" + _infoBarcodeData + "\n"
                  + " Found:\n" + _existingBarcodeData);
        }
        // Expects the test column that sets this table apart from UnEndorsedData, so a migration
        // that copies one table's shape onto the other fails here.
        final HashMap<String, TableInfo.Column> _columnsUnEndorsedTemData = new HashMap<String, TableInfo.Column>(7);
        _columnsUnEndorsedTemData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUnEndorsedTemData.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsUnEndorsedTemData.put("collectionDate", new TableInfo.Column("collectionDate", "TEXT", false, 0));
        _columnsUnEndorsedTemData.put("collectionTime", new TableInfo.Column("collectionTime", "TEXT", false, 0));
        _columnsUnEndorsedTemData.put("endorsedDate", new TableInfo.Column("endorsedDate", "TEXT", false, 0));
        _columnsUnEndorsedTemData.put("endorsedTime", new TableInfo.Column("endorsedTime", "TEXT", false, 0));
        _columnsUnEndorsedTemData.put("test", new TableInfo.Column("test", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnEndorsedTemData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnEndorsedTemData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnEndorsedTemData = new TableInfo("UnEndorsedTemData", _columnsUnEndorsedTemData, _foreignKeysUnEndorsedTemData, _indicesUnEndorsedTemData);
        final TableInfo _existingUnEndorsedTemData = TableInfo.read(_db, "UnEndorsedTemData");
        if (! _infoUnEndorsedTemData.equals(_existingUnEndorsedTemData)) {
          throw new IllegalStateException("Migration didn't properly handle UnEndorsedTemData(com.lanvotix.butterfly.database.entities.UnEndorsedTemData).\n"
                  + " Expected:\n" + _infoUnEndorsedTemData + "\n"
                  + " Found:\n" + _existingUnEndorsedTemData);
        }
        // Nine columns are expected, plus the same kind of unique user_name index that admin has.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsUser.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
        _columnsUser.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUser.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsUser.put("route", new TableInfo.Column("route", "TEXT", false, 0));
        _columnsUser.put("selected_role", new TableInfo.Column("selected_role", "TEXT", false, 0));
        _columnsUser.put("selected_route", new TableInfo.Column("selected_route", "TEXT", false, 0));
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
        // The index name index_user_user_name must match the CREATE UNIQUE INDEX statement for
        // user character for character.
        _indicesUser.add(new TableInfo.Index("index_user_user_name", true, Arrays.asList("user_name")));
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(com.lanvotix.butterfly.database.entities.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // role expects id, role and role_id; the role column shares its name with the table, which
        // SQLite allows.
        final HashMap<String, TableInfo.Column> _columnsRole = new HashMap<String, TableInfo.Column>(3);
        _columnsRole.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRole.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsRole.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRole = new TableInfo("role", _columnsRole, _foreignKeysRole, _indicesRole);
        final TableInfo _existingRole = TableInfo.read(_db, "role");
        if (! _infoRole.equals(_existingRole)) {
          throw new IllegalStateException("Migration didn't properly handle role(com.lanvotix.butterfly.database.entities.Role).\n"
                  + " Expected:\n" + _infoRole + "\n"
                  + " Found:\n" + _existingRole);
        }
        // route is the one table whose expected columns mix nullable and NOT NULL non-key values.
        final HashMap<String, TableInfo.Column> _columnsRoute = new HashMap<String, TableInfo.Column>(6);
        _columnsRoute.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRoute.put("route", new TableInfo.Column("route", "TEXT", false, 0));
        _columnsRoute.put("route_id", new TableInfo.Column("route_id", "TEXT", false, 0));
        // notNull true mirrors the NOT NULL in the CREATE statement. A migration that adds this
        // column with ALTER TABLE must declare NOT NULL and give a non-null DEFAULT, since SQLite
        // refuses to add a NOT NULL column without one.
        _columnsRoute.put("isfullselected", new TableInfo.Column("isfullselected", "INTEGER", true, 0));
        _columnsRoute.put("istodayselected", new TableInfo.Column("istodayselected", "INTEGER", true, 0));
        _columnsRoute.put("selectedposition", new TableInfo.Column("selectedposition", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRoute = new TableInfo("route", _columnsRoute, _foreignKeysRoute, _indicesRoute);
        final TableInfo _existingRoute = TableInfo.read(_db, "route");
        if (! _infoRoute.equals(_existingRoute)) {
          throw new IllegalStateException("Migration didn't properly handle route(com.lanvotix.butterfly.database.entities.Route).\n"
                  + " Expected:\n" + _infoRoute + "\n"
                  + " Found:\n" + _existingRoute);
        }
        // The expected table name Normalwaste must match createAllTables even though the DAO names
        // differ.
        final HashMap<String, TableInfo.Column> _columnsNormalwaste = new HashMap<String, TableInfo.Column>(4);
        _columnsNormalwaste.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNormalwaste.put("colorcode", new TableInfo.Column("colorcode", "TEXT", false, 0));
        _columnsNormalwaste.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsNormalwaste.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalwaste = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNormalwaste = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNormalwaste = new TableInfo("Normalwaste", _columnsNormalwaste, _foreignKeysNormalwaste, _indicesNormalwaste);
        final TableInfo _existingNormalwaste = TableInfo.read(_db, "Normalwaste");
        if (! _infoNormalwaste.equals(_existingNormalwaste)) {
          throw new IllegalStateException("Migration didn't properly handle Normalwaste(com.lanvotix.butterfly.database.entities.Normalwaste).\n"
                  + " Expected:\n" + _infoNormalwaste + "\n"
                  + " Found:\n" + _existingNormalwaste);
        }
        // A capacity of 22 matches the 22 Bag columns, the most of any table checked here.
        final HashMap<String, TableInfo.Column> _columnsBag = new HashMap<String, TableInfo.Column>(22);
        _columnsBag.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBag.put("imeiCode", new TableInfo.Column("imeiCode", "TEXT", false, 0));
        _columnsBag.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsBag.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsBag.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsBag.put("colourcode", new TableInfo.Column("colourcode", "TEXT", false, 0));
        // Expected as INTEGER, not TEXT, matching the Bag CREATE statement. A migration that
        // created this column as TEXT would fail validation.
        _columnsBag.put("collectionDate", new TableInfo.Column("collectionDate", "INTEGER", false, 0));
        _columnsBag.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsBag.put("collectionType", new TableInfo.Column("collectionType", "TEXT", false, 0));
        _columnsBag.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsBag.put("subcenter", new TableInfo.Column("subcenter", "TEXT", false, 0));
        _columnsBag.put("completebarcode", new TableInfo.Column("completebarcode", "TEXT", false, 0));
        _columnsBag.put("serverstatus", new TableInfo.Column("serverstatus", "TEXT", false, 0));
        _columnsBag.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsBag.put("localuserid", new TableInfo.Column("localuserid", "TEXT", false, 0));
        _columnsBag.put("selectedrole", new TableInfo.Column("selectedrole", "TEXT", false, 0));
        _columnsBag.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0));
        _columnsBag.put("tempsubcenter", new TableInfo.Column("tempsubcenter", "TEXT", false, 0));
        _columnsBag.put("subcentername", new TableInfo.Column("subcentername", "TEXT", false, 0));
        _columnsBag.put("isFrom", new TableInfo.Column("isFrom", "TEXT", false, 0));
        _columnsBag.put("wstbgid", new TableInfo.Column("wstbgid", "TEXT", false, 0));
        _columnsBag.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBag = new TableInfo("Bag", _columnsBag, _foreignKeysBag, _indicesBag);
        final TableInfo _existingBag = TableInfo.read(_db, "Bag");
        if (! _infoBag.equals(_existingBag)) {
          throw new IllegalStateException("Migration didn't properly handle Bag(com.lanvotix.butterfly.database.entities.Bag).\n"
                  + " Expected:\n" + _infoBag + "\n"
                  + " Found:\n" + _existingBag);
        }
        // District expects three columns: the id key, districtName and districtId.
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(3);
        _columnsDistrict.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDistrict.put("districtName", new TableInfo.Column("districtName", "TEXT", false, 0));
        _columnsDistrict.put("districtId", new TableInfo.Column("districtId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrict = new TableInfo("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(_db, "District");
        if (! _infoDistrict.equals(_existingDistrict)) {
          throw new IllegalStateException("Migration didn't properly handle District(com.lanvotix.butterfly.database.entities.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        // Town's districtid is in lower case here, while Alldata and HCF use districtId; each
        // check uses its own table's spelling.
        final HashMap<String, TableInfo.Column> _columnsTown = new HashMap<String, TableInfo.Column>(6);
        _columnsTown.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTown.put("townname", new TableInfo.Column("townname", "TEXT", false, 0));
        _columnsTown.put("townId", new TableInfo.Column("townId", "TEXT", false, 0));
        _columnsTown.put("districtid", new TableInfo.Column("districtid", "TEXT", false, 0));
        _columnsTown.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
        _columnsTown.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTown = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTown = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTown = new TableInfo("Town", _columnsTown, _foreignKeysTown, _indicesTown);
        final TableInfo _existingTown = TableInfo.read(_db, "Town");
        if (! _infoTown.equals(_existingTown)) {
          throw new IllegalStateException("Migration didn't properly handle Town(com.lanvotix.butterfly.database.entities.Town).\n"
                  + " Expected:\n" + _infoTown + "\n"
                  + " Found:\n" + _existingTown);
        }
        // UnEndorsedData expects six columns, the UnEndorsedTemData shape without test.
        final HashMap<String, TableInfo.Column> _columnsUnEndorsedData = new HashMap<String, TableInfo.Column>(6);
        _columnsUnEndorsedData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUnEndorsedData.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsUnEndorsedData.put("collectionDate", new TableInfo.Column("collectionDate", "TEXT", false, 0));
        _columnsUnEndorsedData.put("collectionTime", new TableInfo.Column("collectionTime", "TEXT", false, 0));
        _columnsUnEndorsedData.put("endorsedDate", new TableInfo.Column("endorsedDate", "TEXT", false, 0));
        _columnsUnEndorsedData.put("endorsedTime", new TableInfo.Column("endorsedTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnEndorsedData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnEndorsedData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnEndorsedData = new TableInfo("UnEndorsedData", _columnsUnEndorsedData, _foreignKeysUnEndorsedData, _indicesUnEndorsedData);
        final TableInfo _existingUnEndorsedData = TableInfo.read(_db, "UnEndorsedData");
        if (! _infoUnEndorsedData.equals(_existingUnEndorsedData)) {
          throw new IllegalStateException("Migration didn't properly handle UnEndorsedData(com.lanvotix.butterfly.database.entities.UnEndorsedData).\n"
                  + " Expected:\n" + _infoUnEndorsedData + "\n"
                  + " Found:\n" + _existingUnEndorsedData);
        }
        // The mixed-case column names clientID, townID and routeID are compared exactly as written
        // in the CREATE statement for HCF.
        final HashMap<String, TableInfo.Column> _columnsHCF = new HashMap<String, TableInfo.Column>(7);
        _columnsHCF.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHCF.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0));
        _columnsHCF.put("townID", new TableInfo.Column("townID", "TEXT", false, 0));
        _columnsHCF.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsHCF.put("routeID", new TableInfo.Column("routeID", "TEXT", false, 0));
        _columnsHCF.put("districtId", new TableInfo.Column("districtId", "TEXT", false, 0));
        _columnsHCF.put("cordinates", new TableInfo.Column("cordinates", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHCF = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHCF = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHCF = new TableInfo("HCF", _columnsHCF, _foreignKeysHCF, _indicesHCF);
        final TableInfo _existingHCF = TableInfo.read(_db, "HCF");
        if (! _infoHCF.equals(_existingHCF)) {
          throw new IllegalStateException("Migration didn't properly handle HCF(com.lanvotix.butterfly.database.entities.HCF).\n"
                  + " Expected:\n" + _infoHCF + "\n"
                  + " Found:\n" + _existingHCF);
        }
        // TempBag expects eleven columns and no index.
        final HashMap<String, TableInfo.Column> _columnsTempBag = new HashMap<String, TableInfo.Column>(11);
        _columnsTempBag.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTempBag.put("completebarcode", new TableInfo.Column("completebarcode", "TEXT", false, 0));
        _columnsTempBag.put("colourcode", new TableInfo.Column("colourcode", "TEXT", false, 0));
        _columnsTempBag.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsTempBag.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsTempBag.put("mode", new TableInfo.Column("mode", "TEXT", false, 0));
        _columnsTempBag.put("subcenter", new TableInfo.Column("subcenter", "TEXT", false, 0));
        _columnsTempBag.put("selectedrole", new TableInfo.Column("selectedrole", "TEXT", false, 0));
        _columnsTempBag.put("tempsubcenter", new TableInfo.Column("tempsubcenter", "TEXT", false, 0));
        _columnsTempBag.put("wstbgid", new TableInfo.Column("wstbgid", "TEXT", false, 0));
        // error_messgae is compared as spelled. Renaming the column in the CREATE statement
        // without changing it here, or the reverse, fails validation on upgraded files.
        _columnsTempBag.put("error_messgae", new TableInfo.Column("error_messgae", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempBag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempBag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempBag = new TableInfo("TempBag", _columnsTempBag, _foreignKeysTempBag, _indicesTempBag);
        final TableInfo _existingTempBag = TableInfo.read(_db, "TempBag");
        if (! _infoTempBag.equals(_existingTempBag)) {
          throw new IllegalStateException("Migration didn't properly handle TempBag(com.lanvotix.butterfly.database.entities.TempBag).\n"
                  + " Expected:\n" + _infoTempBag + "\n"
                  + " Found:\n" + _existingTempBag);
        }
        // SubCenters, in plural, is the table name that is checked, not the singular name of the
        // SubCenter_dao interface.
        final HashMap<String, TableInfo.Column> _columnsSubCenters = new HashMap<String, TableInfo.Column>(4);
        _columnsSubCenters.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSubCenters.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0));
        _columnsSubCenters.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSubCenters.put("subcentercode", new TableInfo.Column("subcentercode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubCenters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubCenters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubCenters = new TableInfo("SubCenters", _columnsSubCenters, _foreignKeysSubCenters, _indicesSubCenters);
        final TableInfo _existingSubCenters = TableInfo.read(_db, "SubCenters");
        if (! _infoSubCenters.equals(_existingSubCenters)) {
          throw new IllegalStateException("Migration didn't properly handle SubCenters(com.lanvotix.butterfly.database.entities.SubCenters).\n"
                  + " Expected:\n" + _infoSubCenters + "\n"
                  + " Found:\n" + _existingSubCenters);
        }
        // TripNames uses upper-case ID and NAME, and they are compared in that case.
        final HashMap<String, TableInfo.Column> _columnsTripNames = new HashMap<String, TableInfo.Column>(3);
        // dbid is the key at position 1 in this table and in the next two tables, while their id
        // or ID column is nullable TEXT at position 0.
        _columnsTripNames.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1));
        _columnsTripNames.put("ID", new TableInfo.Column("ID", "TEXT", false, 0));
        _columnsTripNames.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripNames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripNames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripNames = new TableInfo("TripNames", _columnsTripNames, _foreignKeysTripNames, _indicesTripNames);
        final TableInfo _existingTripNames = TableInfo.read(_db, "TripNames");
        if (! _infoTripNames.equals(_existingTripNames)) {
          throw new IllegalStateException("Migration didn't properly handle TripNames(com.lanvotix.butterfly.database.entities.TripNames).\n"
                  + " Expected:\n" + _infoTripNames + "\n"
                  + " Found:\n" + _existingTripNames);
        }
        // Seven columns are expected, including the nullable TEXT id column that is not the key.
        final HashMap<String, TableInfo.Column> _columnsGetFullRouteClientsForMobile = new HashMap<String, TableInfo.Column>(7);
        _columnsGetFullRouteClientsForMobile.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1));
        _columnsGetFullRouteClientsForMobile.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsGetFullRouteClientsForMobile.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
        _columnsGetFullRouteClientsForMobile.put("sno", new TableInfo.Column("sno", "TEXT", false, 0));
        _columnsGetFullRouteClientsForMobile.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsGetFullRouteClientsForMobile.put("cordinates", new TableInfo.Column("cordinates", "TEXT", false, 0));
        _columnsGetFullRouteClientsForMobile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGetFullRouteClientsForMobile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGetFullRouteClientsForMobile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGetFullRouteClientsForMobile = new TableInfo("GetFullRouteClientsForMobile", _columnsGetFullRouteClientsForMobile, _foreignKeysGetFullRouteClientsForMobile, _indicesGetFullRouteClientsForMobile);
        final TableInfo _existingGetFullRouteClientsForMobile = TableInfo.read(_db, "GetFullRouteClientsForMobile");
        if (! _infoGetFullRouteClientsForMobile.equals(_existingGetFullRouteClientsForMobile)) {
          throw new IllegalStateException("Migration didn't properly handle GetFullRouteClientsForMobile(com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile).\n"
                  + " Expected:\n" + _infoGetFullRouteClientsForMobile + "\n"
                  + " Found:\n" + _existingGetFullRouteClientsForMobile);
        }
        // Eight columns are expected. tripScheduleId here and TripSheduleId in AssignDaysForMobile
        // are different names, each checked as written.
        final HashMap<String, TableInfo.Column> _columnsGetFullTripsClientsForMobile = new HashMap<String, TableInfo.Column>(8);
        _columnsGetFullTripsClientsForMobile.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1));
        _columnsGetFullTripsClientsForMobile.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("sno", new TableInfo.Column("sno", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("tripScheduleId", new TableInfo.Column("tripScheduleId", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("cordinates", new TableInfo.Column("cordinates", "TEXT", false, 0));
        _columnsGetFullTripsClientsForMobile.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGetFullTripsClientsForMobile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGetFullTripsClientsForMobile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGetFullTripsClientsForMobile = new TableInfo("GetFullTripsClientsForMobile", _columnsGetFullTripsClientsForMobile, _foreignKeysGetFullTripsClientsForMobile, _indicesGetFullTripsClientsForMobile);
        final TableInfo _existingGetFullTripsClientsForMobile = TableInfo.read(_db, "GetFullTripsClientsForMobile");
        if (! _infoGetFullTripsClientsForMobile.equals(_existingGetFullTripsClientsForMobile)) {
          throw new IllegalStateException("Migration didn't properly handle GetFullTripsClientsForMobile(com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile).\n"
                  + " Expected:\n" + _infoGetFullTripsClientsForMobile + "\n"
                  + " Found:\n" + _existingGetFullTripsClientsForMobile);
        }
        // AssignDaysForMobile keys on id, unlike the three preceding tables, which key on dbid.
        final HashMap<String, TableInfo.Column> _columnsAssignDaysForMobile = new HashMap<String, TableInfo.Column>(4);
        _columnsAssignDaysForMobile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAssignDaysForMobile.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0));
        _columnsAssignDaysForMobile.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        // TripSheduleId must match the CREATE statement spelling exactly.
        _columnsAssignDaysForMobile.put("TripSheduleId", new TableInfo.Column("TripSheduleId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignDaysForMobile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignDaysForMobile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignDaysForMobile = new TableInfo("AssignDaysForMobile", _columnsAssignDaysForMobile, _foreignKeysAssignDaysForMobile, _indicesAssignDaysForMobile);
        final TableInfo _existingAssignDaysForMobile = TableInfo.read(_db, "AssignDaysForMobile");
        if (! _infoAssignDaysForMobile.equals(_existingAssignDaysForMobile)) {
          throw new IllegalStateException("Migration didn't properly handle AssignDaysForMobile(com.lanvotix.butterfly.database.entities.AssignDaysForMobile).\n"
                  + " Expected:\n" + _infoAssignDaysForMobile + "\n"
                  + " Found:\n" + _existingAssignDaysForMobile);
        }
        // LocalBarCode is the last table checked. If it matches, the method returns normally and
        // RoomOpenHelper goes on to finish opening.
        final HashMap<String, TableInfo.Column> _columnsLocalBarCode = new HashMap<String, TableInfo.Column>(4);
        _columnsLocalBarCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocalBarCode.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsLocalBarCode.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsLocalBarCode.put("localuser_id", new TableInfo.Column("localuser_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBarCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalBarCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalBarCode = new TableInfo("LocalBarCode", _columnsLocalBarCode, _foreignKeysLocalBarCode, _indicesLocalBarCode);
        final TableInfo _existingLocalBarCode = TableInfo.read(_db, "LocalBarCode");
        if (! _infoLocalBarCode.equals(_existingLocalBarCode)) {
          throw new IllegalStateException("Migration didn't properly handle LocalBarCode(com.lanvotix.butterfly.database.entities.LocalBarCode).\n"
                  + " Expected:\n" + _infoLocalBarCode + "\n"
                  + " Found:\n" + _existingLocalBarCode);
        }
      }
    }, "b88a184c3bcc04b78ceca6a95459c171", "891ebb9c1db3a30d02adc65c93379003");
    // Builds the open-helper configuration from the builder's context and database name and
    // attaches the RoomOpenHelper callback. The version check, creation, migration and validation
    // above then run as part of the helper's open sequence.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder, so the SQLite implementation is chosen there.
    // The base class keeps the returned helper and exposes it through getOpenHelper, which
    // clearAllTables uses.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The base class calls this once during initialisation to build the tracker that reports table
  // changes to observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to any of these twenty tables notify observers registered for that table. A table
    // left out of this list would not trigger those notifications. room_master_table is not
    // tracked.
    return new InvalidationTracker(this, "admin","Alldata","BarcodeData","UnEndorsedTemData","user","role","route","Normalwaste","Bag","District","Town","UnEndorsedData","HCF","TempBag","SubCenters","TripNames","GetFullRouteClientsForMobile","GetFullTripsClientsForMobile","AssignDaysForMobile","LocalBarCode");
  }

  // Empties all twenty tables but keeps their definitions and indexes.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries. The
    // deletes, the checkpoint and the VACUUM all wait on disk I/O.
    super.assertNotMainThread();
    // The writable connection is obtained before the transaction starts and is used again after
    // endTransaction for the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twenty deletes share one transaction, so if any DELETE throws, endTransaction rolls
      // all of them back. Because of AUTOINCREMENT, SQLite keeps each table's highest issued id,
      // so numbering carries on after a clear: if Bag last issued id 57, the next insert gets 58,
      // not 1.
      super.beginTransaction();
      // The order of deletes does not matter, because no foreign keys link these tables.
      _db.execSQL("DELETE FROM `admin`");
      _db.execSQL("DELETE FROM `Alldata`");
      _db.execSQL("DELETE FROM `BarcodeData`");
      _db.execSQL("DELETE FROM `UnEndorsedTemData`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `role`");
      _db.execSQL("DELETE FROM `route`");
      _db.execSQL("DELETE FROM `Normalwaste`");
      _db.execSQL("DELETE FROM `Bag`");
      _db.execSQL("DELETE FROM `District`");
      _db.execSQL("DELETE FROM `Town`");
      _db.execSQL("DELETE FROM `UnEndorsedData`");
      _db.execSQL("DELETE FROM `HCF`");
      _db.execSQL("DELETE FROM `TempBag`");
      _db.execSQL("DELETE FROM `SubCenters`");
      _db.execSQL("DELETE FROM `TripNames`");
      _db.execSQL("DELETE FROM `GetFullRouteClientsForMobile`");
      _db.execSQL("DELETE FROM `GetFullTripsClientsForMobile`");
      _db.execSQL("DELETE FROM `AssignDaysForMobile`");
      _db.execSQL("DELETE FROM `LocalBarCode`");
      // Success is marked only after the last delete. If an exception means this line is not
      // reached, endTransaction discards every delete.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failed delete, so the transaction is closed and the
      // checkpoint and VACUUM are still attempted.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint moves committed pages into the main database file. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had opened an outer transaction
      // on this connection, the step is skipped and the freed space stays inside the file.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that the pages freed by the deletes are given back and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each call after the first returns the cached DAO without locking. The synchronized re-check
  // means two threads that both saw null still build only one instance. All twenty getters lock on
  // this same object, so first calls to different DAOs briefly wait for each other.
  @Override
  public Admin_dao admindao() {
    // The fast path reads the volatile field once; a non-null value is always a fully constructed
    // Admin_dao_Impl.
    if (adminDao != null) {
      return adminDao;
    } else {
      // This re-check under the lock is needed: another thread may have set the field between the
      // unlocked read and entering this block.
      synchronized(this) {
        if(adminDao == null) {
          // Admin_dao_Impl receives this database object itself, not a connection, so it is built
          // before any table has to exist.
          adminDao = new Admin_dao_Impl(this);
        }
        return adminDao;
      }
    }
  }

  // Uses the same lazy, single-instance pattern for User_dao_Impl, built with this database.
  @Override
  public User_dao userdao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new User_dao_Impl(this);
        }
        return userDao;
      }
    }
  }

  // Role_dao_Impl is created on first call and then reused for the lifetime of this database
  // object.
  @Override
  public Role_dao roledao() {
    if (roleDao != null) {
      return roleDao;
    } else {
      synchronized(this) {
        if(roleDao == null) {
          roleDao = new Role_dao_Impl(this);
        }
        return roleDao;
      }
    }
  }

  // Lazily builds and caches District_dao_Impl under the shared lock on this object.
  @Override
  public District_dao districtdao() {
    if (districtDao != null) {
      return districtDao;
    } else {
      synchronized(this) {
        if(districtDao == null) {
          districtDao = new District_dao_Impl(this);
        }
        return districtDao;
      }
    }
  }

  // The same double-checked creation, here for Route_dao_Impl.
  @Override
  public Route_dao routedao() {
    if (routeDao != null) {
      return routeDao;
    } else {
      synchronized(this) {
        if(routeDao == null) {
          routeDao = new Route_dao_Impl(this);
        }
        return routeDao;
      }
    }
  }

  // Alldata_dao_Impl is created at most once; later calls return the same object without locking.
  @Override
  public Alldata_dao alldatadao() {
    if (alldataDao != null) {
      return alldataDao;
    } else {
      synchronized(this) {
        if(alldataDao == null) {
          alldataDao = new Alldata_dao_Impl(this);
        }
        return alldataDao;
      }
    }
  }

  // The method is named localbarcodedata_dao, with an underscore, unlike admindao; callers must
  // use the name as declared in AppDatabase.
  @Override
  public LocalBarcodedata_dao localbarcodedata_dao() {
    if (localBarcodedataDao != null) {
      return localBarcodedataDao;
    } else {
      synchronized(this) {
        if(localBarcodedataDao == null) {
          localBarcodedataDao = new LocalBarcodedata_dao_Impl(this);
        }
        return localBarcodedataDao;
      }
    }
  }

  // barcodedata_dao caches a Barcodedata_dao_Impl apart from the local barcode DAO above; each has
  // its own field and instance.
  @Override
  public Barcodedata_dao barcodedata_dao() {
    if (barcodedataDao != null) {
      return barcodedataDao;
    } else {
      synchronized(this) {
        if(barcodedataDao == null) {
          barcodedataDao = new Barcodedata_dao_Impl(this);
        }
        return barcodedataDao;
      }
    }
  }

  // Builds UnEndorsedData_dao_Impl once and caches it in unEndorsedDataDao.
  @Override
  public UnEndorsedData_dao unEndorsedDatadao() {
    if (unEndorsedDataDao != null) {
      return unEndorsedDataDao;
    } else {
      synchronized(this) {
        if(unEndorsedDataDao == null) {
          unEndorsedDataDao = new UnEndorsedData_dao_Impl(this);
        }
        return unEndorsedDataDao;
      }
    }
  }

  // UnEndorsedTempData_dao_Impl is cached in its own field, separate from the unendorsed data DAO
  // above.
  @Override
  public UnEndorsedTempData_dao unEndorsedTempDatadao() {
    if (unEndorsedTempDataDao != null) {
      return unEndorsedTempDataDao;
    } else {
      synchronized(this) {
        if(unEndorsedTempDataDao == null) {
          unEndorsedTempDataDao = new UnEndorsedTempData_dao_Impl(this);
        }
        return unEndorsedTempDataDao;
      }
    }
  }

  // Normalwate_dao_Impl is built once on first call, under the name spelled normalwate.
  @Override
  public Normalwate_dao normalwate_dao() {
    if (normalwateDao != null) {
      return normalwateDao;
    } else {
      synchronized(this) {
        if(normalwateDao == null) {
          normalwateDao = new Normalwate_dao_Impl(this);
        }
        return normalwateDao;
      }
    }
  }

  // Builds SubCenter_dao_Impl lazily with the same lock and null re-check.
  @Override
  public SubCenter_dao subCenter_dao() {
    if (subCenterDao != null) {
      return subCenterDao;
    } else {
      synchronized(this) {
        if(subCenterDao == null) {
          subCenterDao = new SubCenter_dao_Impl(this);
        }
        return subCenterDao;
      }
    }
  }

  // bag_dao hands out a single Bag_dao_Impl per database object.
  @Override
  public Bag_dao bag_dao() {
    if (bagDao != null) {
      return bagDao;
    } else {
      synchronized(this) {
        if(bagDao == null) {
          bagDao = new Bag_dao_Impl(this);
        }
        return bagDao;
      }
    }
  }

  // TempBag_dao_Impl is cached separately from the Bag DAO, even though the two tables share
  // several column names.
  @Override
  public TempBag_dao tempBag_dao() {
    if (tempBagDao != null) {
      return tempBagDao;
    } else {
      synchronized(this) {
        if(tempBagDao == null) {
          tempBagDao = new TempBag_dao_Impl(this);
        }
        return tempBagDao;
      }
    }
  }

  // Town_dao_Impl is created on first use and then served from the volatile field.
  @Override
  public Town_dao town_dao() {
    if (townDao != null) {
      return townDao;
    } else {
      synchronized(this) {
        if(townDao == null) {
          townDao = new Town_dao_Impl(this);
        }
        return townDao;
      }
    }
  }

  // Hcf_dao_Impl follows the same lazy creation; the method name keeps its lower-case spelling as
  // declared.
  @Override
  public Hcf_dao hcf_dao() {
    if (hcfDao != null) {
      return hcfDao;
    } else {
      synchronized(this) {
        if(hcfDao == null) {
          hcfDao = new Hcf_dao_Impl(this);
        }
        return hcfDao;
      }
    }
  }

  // TripName_dao_Impl is built at most once and reused.
  @Override
  public TripName_dao tripName_dao() {
    if (tripNameDao != null) {
      return tripNameDao;
    } else {
      synchronized(this) {
        if(tripNameDao == null) {
          tripNameDao = new TripName_dao_Impl(this);
        }
        return tripNameDao;
      }
    }
  }

  // Lazily creates AssignDaysForMobile_dao_Impl under the lock on this object.
  @Override
  public AssignDaysForMobile_dao assignDaysForMobile_dao() {
    if (assignDaysForMobileDao != null) {
      return assignDaysForMobileDao;
    } else {
      synchronized(this) {
        if(assignDaysForMobileDao == null) {
          assignDaysForMobileDao = new AssignDaysForMobile_dao_Impl(this);
        }
        return assignDaysForMobileDao;
      }
    }
  }

  // Caches FullTripsClientsForMobile_dao_Impl in its own volatile field.
  @Override
  public FullTripsClientsForMobile_dao fullTripsClientsForMobile_dao() {
    if (fullTripsClientsForMobileDao != null) {
      return fullTripsClientsForMobileDao;
    } else {
      synchronized(this) {
        if(fullTripsClientsForMobileDao == null) {
          fullTripsClientsForMobileDao = new FullTripsClientsForMobile_dao_Impl(this);
        }
        return fullTripsClientsForMobileDao;
      }
    }
  }

  // This is the last DAO getter. It builds FullRouteClientsForMobile_dao_Impl once with this
  // database and returns the cached instance afterwards.
  @Override
  public FullRouteClientsForMobile_dao fullRouteClientsForMobile_dao() {
    if (fullRouteClientsForMobileDao != null) {
      return fullRouteClientsForMobileDao;
    } else {
      synchronized(this) {
        if(fullRouteClientsForMobileDao == null) {
          fullRouteClientsForMobileDao = new FullRouteClientsForMobile_dao_Impl(this);
        }
        return fullRouteClientsForMobileDao;
      }
    }
  }
}
