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

    // --- w8b helpers ---

    /*
     * On a phone Retrofit hands its callbacks to the main thread; on the JVM it picks its plain
     * platform and calls back on OkHttp's threads, where the callbacks' new Handler() throws. Its
     * platform is chosen once, from java.vm.name, when retrofit2.Platform loads: load it here as
     * on the phone, before any request, and give the JVM its name back for everything else.
     */
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Logs in through the login screen as the stand-in's CBWTF admin (role 3) and returns the
     * admin home once its first sync has filled the master tables. The admin row is the one a
     * server login stores for that account, so the login screen matches it locally (the server
     * login prints the whole Retrofit response with Gson, which the JVM's modules refuse).
     */
    protected HomeActivity adminHome() {
        Application app = ApplicationProvider.getApplicationContext();
        AppDatabase.getAppDatabase(app).admindao().insert(new com.lanvotix.butterfly.database.entities.Admin(
                "cbwtf.pune", "Cbwtf@123", "101", "3", "Pune Bio Care CBWTF", "Hadapsar", "CBW501"));
        new com.lanvotix.butterfly.utils.SessionManager(app).setDataUrl("https://collection.example/api/");
        LoginActivity login = launch(LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.edit_username)).setText("cbwtf.pune");
        ((android.widget.EditText) login.findViewById(R.id.edit_password)).setText("Cbwtf@123");
        login.Onclick(login.findViewById(R.id.btn_login));
        waitFor("admin login", () -> "Admin successfully logged in".equals(snackbar(login)));
        idleFor(1000);
        HomeActivity home = next(login, HomeActivity.class);
        waitFor("first sync", () -> rows("SELECT * FROM Alldata") > 0);
        return home;
    }

    /** Number of rows the query finds in the app's database. */
    protected static int rows(String sql, Object... args) {
        try (android.database.Cursor c = AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())
                .getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.getCount();
        }
    }
}
