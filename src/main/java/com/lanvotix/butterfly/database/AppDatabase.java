/*
 * Defines the Room database: its tables, the date converter for their columns, one accessor per
 * DAO and a process-wide instance built on first use. getAppDatabase builds that instance on its
 * first call and returns the same object after that. Callers then get DAOs from it. A creation
 * callback seeds the role table while the file is being made, so those rows exist before any
 * caller can read them.
 */
package com.lanvotix.butterfly.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanvotix.butterfly.database.dao.Admin_dao;
import com.lanvotix.butterfly.database.dao.Alldata_dao;
import com.lanvotix.butterfly.database.dao.AssignDaysForMobile_dao;
import com.lanvotix.butterfly.database.dao.Bag_dao;
import com.lanvotix.butterfly.database.dao.Barcodedata_dao;
import com.lanvotix.butterfly.database.dao.District_dao;
import com.lanvotix.butterfly.database.dao.FullRouteClientsForMobile_dao;
import com.lanvotix.butterfly.database.dao.FullTripsClientsForMobile_dao;
import com.lanvotix.butterfly.database.dao.Hcf_dao;
import com.lanvotix.butterfly.database.dao.LocalBarcodedata_dao;
import com.lanvotix.butterfly.database.dao.Normalwate_dao;
import com.lanvotix.butterfly.database.dao.Role_dao;
import com.lanvotix.butterfly.database.dao.Route_dao;
import com.lanvotix.butterfly.database.dao.SubCenter_dao;
import com.lanvotix.butterfly.database.dao.TempBag_dao;
import com.lanvotix.butterfly.database.dao.Town_dao;
import com.lanvotix.butterfly.database.dao.TripName_dao;
import com.lanvotix.butterfly.database.dao.UnEndorsedData_dao;
import com.lanvotix.butterfly.database.dao.UnEndorsedTempData_dao;
import com.lanvotix.butterfly.database.dao.User_dao;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Alldata;
import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.BarcodeData;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;
import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.LocalBarCode;
import com.lanvotix.butterfly.database.entities.Normalwaste;
import com.lanvotix.butterfly.database.entities.Role;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.TripNames;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.database.entities.UnEndorsedTemData;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.database.type_converters.DateConverter;

/**
 * The app's Room database, schema version 8. Room builds AppDatabase_Impl by name at run time;
 * the tables it creates are the twenty entities listed below.
 */
@Database(entities = {Admin.class, Alldata.class, BarcodeData.class, UnEndorsedTemData.class, User.class, Role.class,
        Route.class, Normalwaste.class, Bag.class, District.class, Town.class, UnEndorsedData.class, HCF.class,
        TempBag.class, SubCenters.class, TripNames.class, GetFullRouteClientsForMobile.class,
        GetFullTripsClientsForMobile.class, AssignDaysForMobile.class, LocalBarCode.class}, version = 8, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // This is the file name on the device; changing it makes Room open a new, empty database
    // instead of the existing one.
    private static final String DATABASE_NAME = "appdatabase";

    /**
     * One instance for the whole process. Change notifications only reach LiveData observers of
     * the same instance, so the service and every screen must share it.
     */
    private static AppDatabase INSTANCE;

    // Room implements each accessor; callers reach a DAO only through these methods on the shared
    // instance.
    public abstract Admin_dao admindao();

    public abstract User_dao userdao();

    public abstract Role_dao roledao();

    public abstract District_dao districtdao();

    public abstract Route_dao routedao();

    public abstract Alldata_dao alldatadao();

    public abstract LocalBarcodedata_dao localbarcodedata_dao();

    public abstract Barcodedata_dao barcodedata_dao();

    public abstract UnEndorsedData_dao unEndorsedDatadao();

    public abstract UnEndorsedTempData_dao unEndorsedTempDatadao();

    public abstract Normalwate_dao normalwate_dao();

    public abstract SubCenter_dao subCenter_dao();

    public abstract Bag_dao bag_dao();

    public abstract TempBag_dao tempBag_dao();

    public abstract Town_dao town_dao();

    public abstract Hcf_dao hcf_dao();

    public abstract TripName_dao tripName_dao();

    public abstract AssignDaysForMobile_dao assignDaysForMobile_dao();

    public abstract FullTripsClientsForMobile_dao fullTripsClientsForMobile_dao();

    public abstract FullRouteClientsForMobile_dao fullRouteClientsForMobile_dao();

    /**
     * Screens query on the UI thread, so main-thread queries are allowed. The role table is only
     * read by the app; its two rows are written when the file is first created.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        // The method is synchronized on the class, so when two threads call it at once only the
        // first finds INSTANCE null and builds it.
        if (INSTANCE == null) {
            // The application context is used so the singleton does not hold on to the Activity or
            // Service that happened to ask first.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .addCallback(new Callback() {
                        // Room calls this only when the file is created, not on later opens. Role
                        // rows removed afterwards are therefore not written again until a fresh
                        // file is created.
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            // The values are bound as arguments, so role names containing spaces
                            // and hyphens need no quoting in the SQL.
                            db.execSQL("INSERT INTO role (role, role_id) VALUES (?, ?)", new Object[]{"Scan at Sub-Center", "1"});
                            db.execSQL("INSERT INTO role (role, role_id) VALUES (?, ?)", new Object[]{"Scan at Store", "2"});
                        }
                    })
                    .build();
        }
        // Every later call returns this same object whatever context it passes, so the context
        // argument matters only on the first call.
        return INSTANCE;
    }
}
