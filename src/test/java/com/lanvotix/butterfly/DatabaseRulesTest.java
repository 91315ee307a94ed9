package com.lanvotix.butterfly;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.database.dao.Bag_dao;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.Role;
import com.lanvotix.butterfly.database.entities.User;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The database rules the login, user, history and sending jobs rest on, run against the app's own
 * database as the screens get it.
 */
public class DatabaseRulesTest extends AppTest {

    private static final String ADMIN = "7";
    private static final String LOCAL = "3";

    @Test
    public void loginChecksTheStoredAdminAndUserPasswords() {
        db().admindao().insert(new Admin("admin1", "secret1", ADMIN, "4", "Admin", "Town", "12"));
        db().userdao().insertuser(new User("Ravi", "ravi1", "pass1", "1,2", "5", ADMIN));

        assertEquals(1, db().admindao().isadminexist("admin1", "secret1"));
        assertEquals(0, db().admindao().isadminexist("admin1", "wrong"));
        assertEquals(0, db().admindao().isadminexist("admin1", "SECRET1"));
        assertEquals(0, db().admindao().isadminexist("ravi1", "pass1"));

        assertEquals(1, db().userdao().isuserexist("ravi1", "pass1"));
        assertEquals(0, db().userdao().isuserexist("ravi1", "pass2"));
        assertEquals(0, db().userdao().isuserexist("admin1", "secret1"));

        // Changepassword rewrites the stored admin password: only the new one logs in offline.
        db().admindao().updatepassword(db().admindao().getAlladmin().get(0).getId(), "secret2");
        assertEquals(0, db().admindao().isadminexist("admin1", "secret1"));
        assertEquals(1, db().admindao().isadminexist("admin1", "secret2"));
    }

    @Test
    public void aSecondUserWithTheSameUserNameIsRefused() {
        long first = db().userdao().insertuser(new User("Ravi", "ravi1", "pass1", "1", "5", ADMIN));
        assertTrue(first > 0);
        try {
            db().userdao().insertuser(new User("Other", "ravi1", "pass2", "2", "6", ADMIN));
            fail("a duplicate user name was stored");
        } catch (SQLiteConstraintException expected) {
            // Adduser_activity shows "User already exist" for this exception.
        }
        List<User> users = db().userdao().userdatabyAdmin(ADMIN);
        assertEquals(1, users.size());
        assertEquals("pass1", users.get(0).getPassword());
        assertEquals(1, db().userdao().isuserexist("ravi1", "pass1"));
        assertEquals(0, db().userdao().isuserexist("ravi1", "pass2"));
    }

    @Test
    public void theRoleTableHoldsRolesOneAndTwoFromTheStart() {
        LiveData<List<Role>> roles = db().roledao().getAllRole();
        roles.observeForever(list -> { });
        waitFor("roles", () -> roles.getValue() != null);
        List<String> ids = new ArrayList<>();
        for (Role role : roles.getValue()) {
            ids.add(role.getRole_id());
        }
        assertEquals(Arrays.asList("1", "2"), ids);
        assertEquals("Scan at Sub-Center", db().roledao().getrole("1").getRole());
        assertEquals("Scan at Store", db().roledao().getrole("2").getRole());
    }

    @Test
    public void anExistingDatabaseFileOpensAgainWithItsData() throws Exception {
        db().userdao().insertuser(new User("Ravi", "ravi1", "pass1", "1", "5", ADMIN));
        db().close();

        // A fresh instance on the same file: Room checks the stored identity hash.
        AppDatabase again = reopen();
        assertEquals(1, again.userdao().isuserexist("ravi1", "pass1"));
        assertEquals(2, count(again, "SELECT COUNT(*) FROM role"));

        // Without the stored hash Room validates every table of the file against the schema.
        again.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE room_master_table");
        again.close();
        AppDatabase validated = reopen();
        assertEquals(1, validated.userdao().isuserexist("ravi1", "pass1"));
        assertEquals(2, count(validated, "SELECT COUNT(*) FROM role"));
    }

    @Test
    public void historyAndSendingPickBagsByStatusModeUserAndDay() {
        Bag_dao bags = db().bag_dao();
        Date today = startOfDay(0);
        Date yesterday = startOfDay(-1);
        bags.insertbag(Arrays.asList(
                bag("B1", "2", "0", ADMIN, LOCAL, at(today, 10)),       // unsent collection
                bag("B2", "2", "1", ADMIN, LOCAL, at(today, 11)),       // sent collection
                bag("B3", "5", "1", ADMIN, LOCAL, at(today, 12)),       // online endorsement row
                bag("B4", "6", "0", ADMIN, LOCAL, at(today, 13)),       // offline endorsement slip
                bag("B5", "2", "0", ADMIN, "9", at(today, 14)),         // another local user
                bag("B6", "2", "0", ADMIN, LOCAL, at(yesterday, 9)),    // unsent, the day before
                bag("B7", "2", "0", "8", LOCAL, at(today, 15))));       // another admin's phone user

        // The user's UNSENT tab and its badge: collections only, this user only.
        assertEquals(Arrays.asList("B1", "B6"), barcodes(bags.getallUnsendBagsofuser(ADMIN, "0", LOCAL, "5", "6")));
        assertEquals(2, bags.getallUnsendBagsofusercount(ADMIN, "0", LOCAL, "5", "6"));
        // One day of the UNSENT and SENT tabs: from the day's midnight to the next one.
        Date tomorrow = startOfDay(1);
        assertEquals(Arrays.asList("B1"), barcodes(bags.unsentgetinbetweendata2(ADMIN, today, tomorrow, "0", LOCAL, "5", "6")));
        assertEquals(Arrays.asList("B6"), barcodes(bags.unsentgetinbetweendata2(ADMIN, yesterday, today, "0", LOCAL, "5", "6")));
        assertEquals(Arrays.asList("B2"), barcodes(bags.unsentgetinbetweendata2(ADMIN, today, tomorrow, "1", LOCAL, "5", "6")));
        // The endorsement tabs read only their own mode.
        assertEquals(Arrays.asList("B3"), barcodes(bags.sentgetinbetweendata2Endorse(ADMIN, today, tomorrow, "1", LOCAL, "5")));
        assertEquals(Arrays.asList("B4"), barcodes(bags.getallUnsendBagsofuserEndorse(ADMIN, "0", LOCAL, "6")));
        // The admin's history covers every local user of this admin.
        assertEquals(Arrays.asList("B1", "B5", "B6"), barcodes(bags.admingetallUnsendBagsofuser(ADMIN, "0", "5", "6")));
        assertEquals(3, bags.admingetallUnsendBagsofusercount(ADMIN, "0", "5", "6"));
        // The background sender takes every unsent collection on the phone.
        assertEquals(Arrays.asList("B1", "B5", "B6", "B7"), barcodes(bags.getallUnsendBags("0", "5", "6")));
        assertEquals(5, bags.getUnSendBagsCount());

        // A bag the server accepted moves from UNSENT to SENT and keeps its fields.
        Bag sent = bags.getallUnsendBagsofuser(ADMIN, "0", LOCAL, "5", "6").get(0);
        bags.updatebagtoserver(sent.getId(), "1");
        assertEquals(Arrays.asList("B6"), barcodes(bags.getallUnsendBagsofuser(ADMIN, "0", LOCAL, "5", "6")));
        List<Bag> sentToday = bags.sentgetinbetweendata2(ADMIN, today, tomorrow, "1", LOCAL, "5", "6");
        assertEquals(Arrays.asList("B1", "B2"), barcodes(sentToday));
        Bag b1 = sentToday.get(0);
        assertEquals(at(today, 10), b1.getCollectionDate());
        assertEquals("1.250", b1.getWeight());
        assertEquals("101", b1.getClientId());
        assertEquals("2", bags.getbagvyid(b1.getId()));
        assertEquals(4, bags.getUnSendBagsCount());
    }

    private static Bag bag(String barcode, String mode, String status, String userId, String localUserId, Date date) {
        return new Bag("IMEI", barcode, "1.250", "101", "0", date, "0.0,0.0", "STORE", mode, "",
                "101" + barcode, status, userId, localUserId, "2", "1", "", "", "", "", "");
    }

    private static List<String> barcodes(List<Bag> list) {
        List<String> out = new ArrayList<>();
        for (Bag bag : list) {
            out.add(bag.getBarcode());
        }
        return out;
    }

    /** Midnight of today plus the given days, as the history screens compute their day bounds. */
    private static Date startOfDay(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private static Date at(Date day, int hour) {
        return new Date(day.getTime() + hour * 3600_000L);
    }

    private static int count(AppDatabase database, String sql) {
        try (Cursor cursor = database.query(sql, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static AppDatabase reopen() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Context context = ApplicationProvider.getApplicationContext();
        AppDatabase database = AppDatabase.getAppDatabase(context);
        assertNotNull(database.getOpenHelper().getWritableDatabase());
        return database;
    }
}
