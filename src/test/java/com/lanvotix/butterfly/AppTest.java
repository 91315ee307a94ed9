package com.lanvotix.butterfly;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in-process on a free port with fresh seed state
 * for each test, the app is pointed at it by the butterfly.server property, and the database starts
 * empty. Helpers wait for the network callbacks, which Retrofit delivers off the main thread here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected int port;

    @Before
    public void startServer() throws Exception {
        port = StubServer.start(0);
        System.setProperty("butterfly.server", "http://127.0.0.1:" + port);
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty("butterfly.server");
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets posted work, such as the screens' one-second delays, run. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The text of the snackbar the activity shows now, or null. */
    protected static String snackbar(Activity activity) {
        View view = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity the given one started last, launched for real, or null if none was started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // --- w10 helpers ---

    /** The app's database, as the screens get it. */
    protected static AppDatabase appDb() {
        return AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext());
    }

    /**
     * From the app's start: the admin logs in at LoginActivity with a stand-in account, HomeActivity
     * syncs the master data, a local user is added the way Adduser_activity saves it (roles "2",
     * the admin's routes), the user logs in and SelectRole_activity opens the user home page.
     */
    protected static UserHomePage userLogsInAfterAdmin(String admin, String adminPassword, String routes) {
        LoginActivity login = launch(LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.edit_username)).setText(admin);
        ((android.widget.EditText) login.findViewById(R.id.edit_password)).setText(adminPassword);
        login.Onclick(login.findViewById(R.id.btn_login));
        waitFor("admin login", () -> "Admin successfully logged in".equals(snackbar(login)));
        idleFor(1000);
        HomeActivity home = next(login, HomeActivity.class);
        waitFor("sync", () -> rowCount("Alldata") > 0);
        home.finish();
        appDb().userdao().insertuser(new com.lanvotix.butterfly.database.entities.User("Ravi", "ravi", "ravi1",
                "2", routes, com.lanvotix.butterfly.utils.Constants.USERID));
        home.getsessionManager().logout();
        LoginActivity relogin = launch(LoginActivity.class);
        ((android.widget.EditText) relogin.findViewById(R.id.edit_username)).setText("ravi");
        ((android.widget.EditText) relogin.findViewById(R.id.edit_password)).setText("ravi1");
        relogin.Onclick(relogin.findViewById(R.id.btn_login));
        waitFor("user login", () -> "User successfully logged in".equals(snackbar(relogin)));
        idleFor(1000);
        SelectRole_activity role = next(relogin, SelectRole_activity.class);
        UserHomePage userHome = next(role, UserHomePage.class);
        // what the home page started itself (the Bluetooth enable request) is not the test's
        while (shadowOf(userHome).getNextStartedActivity() != null) {
        }
        return userHome;
    }

    /** Rows in a table of the app's database, optionally narrowed by a WHERE clause with bound values. */
    protected static int rowCount(String tableAndWhere, Object... args) {
        try (android.database.Cursor c = appDb().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + tableAndWhere, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Stores one collection as Bag rows the way NormalWasteActivity's submit does (mode "2",
     * sub-centre "00", the logged-in user's Constants and selected role); each bag is
     * "colour:weight". serverstatus "1" is sent, "0" unsent.
     */
    protected static void storeBags(String clientId, java.util.Date time, String serverstatus, String... bags) {
        String usertype = appDb().userdao().getselectrole(Integer.parseInt(com.lanvotix.butterfly.utils.Constants.LOCALUSERID));
        java.util.List<com.lanvotix.butterfly.database.entities.Bag> list = new java.util.ArrayList<>();
        for (String bag : bags) {
            String colour = bag.split(":")[0];
            String number = String.format(java.util.Locale.US, "%07d", ++bagNumber);
            list.add(new com.lanvotix.butterfly.database.entities.Bag(com.lanvotix.butterfly.utils.Constants.DEVICESTATE,
                    number, bag.split(":")[1], clientId, colour, time, "0.0,0.0",
                    com.lanvotix.butterfly.utils.Utils.Collectiontype(com.lanvotix.butterfly.utils.Constants.ROLEID,
                            com.lanvotix.butterfly.utils.Constants.SELECTEDROLE),
                    "2", "00", clientId + colour + number + "00", serverstatus, com.lanvotix.butterfly.utils.Constants.USERID,
                    com.lanvotix.butterfly.utils.Constants.LOCALUSERID, com.lanvotix.butterfly.utils.Constants.SELECTEDROLE,
                    usertype, "00", "", "2", "", ""));
        }
        appDb().bag_dao().insertbag(list);
    }

    private static int bagNumber = 100;

    /** Today at the given hour and minute, seconds cleared. */
    protected static java.util.Date todayAt(int hour, int minute) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        c.set(java.util.Calendar.MINUTE, minute);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The texts of the rows a list shows now, one line per row. */
    protected static java.util.List<String> listRows(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shownText(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /** The visible texts under a view, space-separated. */
    protected static String shownText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(shownText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps a row of a list as a finger would, for the screens' RecyclerItemClickListener. */
    protected static void tapListRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        listRows(list);
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of the given type the activity holds now. */
    protected static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The store user of Sun Clinic (stand-in account sunclinic, role 5) sends two collections from
     * History (09:00: yellow 1.5 kg and red 2 kg; 11:15: blue 0.75 kg); the stand-in keeps them as
     * pending store collections. The user then signs out.
     */
    protected static void sendStoreCollectionsOfSunClinic() {
        UserHomePage store = userLogsInAfterAdmin("sunclinic", "Store@123", "");
        storeBags("411003", todayAt(9, 0), "0", "0:1.5", "1:2.0");
        storeBags("411003", todayAt(11, 15), "0", "2:0.75");
        store.OnClick(store.findViewById(R.id.history));
        HistoryActivity history = next(store, HistoryActivity.class);
        fragment(history, com.lanvotix.butterfly.fragment.FragmentUnsentData.class).getView().findViewById(R.id.btn_login).performClick();
        waitFor("send", () -> "Data saved successfully".equals(snackbar(history)));
        idleFor(1000);
        UserHomePage back = next(history, UserHomePage.class);
        back.OnClick(back.findViewById(R.id.btnsignout));
        idleFor(100);
    }
}
