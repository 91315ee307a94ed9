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

    protected int port;

    @Before
    public void startServer() throws Exception {
        port = StubServer.start(0);
        System.setProperty("butterfly.server", "http://127.0.0.1:" + port);
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // the snackbar queue is a static that outlives each test's main looper: start it empty
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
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

    // --- w7 helpers ---

    protected static AppDatabase db() {
        return AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext());
    }

    protected static com.lanvotix.butterfly.utils.SessionManager session() {
        return new com.lanvotix.butterfly.utils.SessionManager(ApplicationProvider.getApplicationContext());
    }

    /** The admin row as a server login of the stand-in's account of that role leaves it (stubs/seed.json). */
    protected static void storeAdmin(String roleId) {
        String[] a = roleId.equals("3") ? new String[]{"cbwtf.pune", "Cbwtf@123", "101", "Pune Bio Care CBWTF", "CBW501"}
                : roleId.equals("4") ? new String[]{"citycare", "Hcf@123", "201", "City Care Hospital", "411001"}
                : new String[]{"sunclinic", "Store@123", "301", "Sun Clinic", "411003"};
        db().admindao().insert(new com.lanvotix.butterfly.database.entities.Admin(a[0], a[1], a[2], roleId, a[3], "Hadapsar", a[4]));
    }

    /** A local user inserted the way Adduser_activity inserts one (roles as "1, 2"), under the stored admin. */
    protected static void storeUser(String userName, String password, String roles) {
        String adminId = db().admindao().getAlladmin().get(0).getUserId();
        db().userdao().insertuser(new com.lanvotix.butterfly.database.entities.User("Ravi", userName, password, roles, "11", adminId));
    }

    /** Types the user name and password on the login screen and presses Login. */
    protected static void signIn(LoginActivity login, String user, String password) {
        ((android.widget.EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The class name of the activity the given one started last, or null; the intent is not consumed. */
    protected static String started(Activity from) {
        android.content.Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // --- w9a helpers ---

    /**
     * From the app's start to the user home: the admin logs in and HomeActivity syncs, a local user
     * is stored through the DAO as Adduser_activity stores it, the admin signs out, the user logs
     * in and, where the admin's role asks for it, picks the local role at rolePick (0 sub-centre,
     * 1 store). Bluetooth is on and BLE is supported unless the test changed that first.
     */
    protected static org.robolectric.android.controller.ActivityController<UserHomePage> userHome(
            String admin, String password, String roles, int rolePick) {
        HomeActivity home = loginAdmin(admin, password);
        home.getDb().userdao().insertuser(new com.lanvotix.butterfly.database.entities.User("Ravi Kumar", "ravi",
                "ravi123", roles, "11", com.lanvotix.butterfly.utils.Constants.USERID));
        home.OnClick(home.findViewById(R.id.btnsignout));
        LoginActivity userLogin = launch(LoginActivity.class);
        ((android.widget.EditText) userLogin.findViewById(R.id.edit_username)).setText("ravi");
        ((android.widget.EditText) userLogin.findViewById(R.id.edit_password)).setText("ravi123");
        userLogin.findViewById(R.id.btn_login).performClick();
        idleFor(1000);
        SelectRole_activity select = next(userLogin, SelectRole_activity.class);
        if (rolePick >= 0) {
            select.OnClick(select.findViewById(R.id.edt_role));
            select.updatelsit(rolePick);
            select.OnClick(select.findViewById(R.id.btn_login));
            idleFor(1000);
        }
        android.content.Intent intent = shadowOf(select).getNextStartedActivity();
        org.junit.Assert.assertEquals(UserHomePage.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UserHomePage.class, intent).setup();
    }

    /** A BLE weight scale in range as the shadows know it. */
    protected static android.bluetooth.BluetoothDevice scale(String address, String name) {
        android.bluetooth.BluetoothDevice device = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The device shows up in the running BLE scan. */
    protected static void scanFinds(android.bluetooth.BluetoothDevice device) {
        android.bluetooth.le.BluetoothLeScanner scanner = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(device, null, -50, 0);
        for (android.bluetooth.le.ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    protected static final java.util.UUID SCALE_SERVICE = java.util.UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    protected static final java.util.UUID SCALE_DATA = java.util.UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * The scale accepts the app's last GATT connection: it offers one service whose characteristic
     * notifies readings and takes commands, then reports the link up. Returns that connection.
     */
    protected static android.bluetooth.BluetoothGatt scaleAccepts(android.bluetooth.BluetoothDevice device) {
        java.util.List<android.bluetooth.BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        android.bluetooth.BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        android.bluetooth.BluetoothGattService service = new android.bluetooth.BluetoothGattService(SCALE_SERVICE,
                android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
        android.bluetooth.BluetoothGattCharacteristic data = new android.bluetooth.BluetoothGattCharacteristic(SCALE_DATA,
                android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY | android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE,
                android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(new android.bluetooth.BluetoothGattDescriptor(java.util.UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                android.bluetooth.BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(device.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    /** The scale notifies a reading, e.g. "[01250]" for 1.250 kg. */
    protected static void scaleSends(android.bluetooth.BluetoothGatt gatt, String reading) {
        android.bluetooth.BluetoothGattCharacteristic data = gatt.getService(SCALE_SERVICE).getCharacteristic(SCALE_DATA);
        byte[] bytes = reading.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        data.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, bytes);
    }

    /**
     * Clears what one test's scale link and warning dialog leave in static fields for the next
     * (the app's process would end between runs), and gives the screens' beeps a sound to play.
     */
    protected static void freshDevices() throws Exception {
        com.lanvotix.butterfly.weightscale.BLEController.isbluetoothconnected = false;
        MyApplication.setDeviceConnected(SCALE_ADDRESS, false);
        Field dialog = com.lanvotix.butterfly.utils.Utils.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    protected static final String SCALE_ADDRESS = "00:11:22:33:44:55";

    // --- w11 helpers ---

    /** Logs the admin in through the login screen and returns the home screen once the masters are synced. */
    protected static HomeActivity loginAdmin(String username, String password) {
        HomeActivity home = loginAsAdmin(username, password);
        waitFor("master data sync", () -> rows("SELECT * FROM Alldata") > 0);
        return home;
    }

    /** Taps the row at the position of a laid-out RecyclerView, as a finger would. */
    protected static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    // --- w8a helpers ---

    /** Logs in through the login screen with a stand-in admin account and opens the admin home as the app does. */
    protected static HomeActivity loginAsAdmin(String username, String password) {
        LoginActivity login = launch(LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.edit_username)).setText(username);
        ((android.widget.EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(login, "Admin successfully logged in");
        idleFor(1000);
        return next(login, HomeActivity.class);
    }

    /**
     * Waits until the activity's snackbar shows the text. The clock moves on in small steps while
     * waiting, so a snackbar still on screen can animate out and let the next one in.
     */
    protected static void waitForSnackbar(Activity activity, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(snackbar(activity))) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for snackbar \"" + text + "\"; it shows \"" + snackbar(activity) + "\"");
            }
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // --- w8b helpers ---

    /** Number of rows the query finds in the app's database. */
    protected static int rows(String sql, Object... args) {
        try (android.database.Cursor c = AppDatabase.getAppDatabase(ApplicationProvider.getApplicationContext())
                .getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.getCount();
        }
    }

    // --- w9b helpers ---

    /**
     * The user home of a local user with role "2" under an admin of role 3 or 5 (no role to pick),
     * as userHome leaves it, once its start-up requests (version check) are answered; what earlier
     * screens started (the sign-out's login screen) is dropped.
     */
    protected static UserHomePage userHomeOf(String admin, String password) {
        UserHomePage page = userHome(admin, password, "2", -1).get();
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.lanvotix.butterfly.retrofit.ApiClient.getClient().callFactory()).dispatcher();
        waitFor("the user home's requests", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        freshSnackbars();
        return page;
    }

    /** The phone loses (false) or gets back (true) its network. */
    protected static void network(boolean on) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** What the stand-in kept of the app's posts: "collections" (ReceiveBag) or "mails" (SentManifestMail), as JSON text. */
    protected static java.util.List<String> standInGot(String what) throws Exception {
        Field stateField = StubServer.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(null);
        Field listField = state.getClass().getDeclaredField(what);
        listField.setAccessible(true);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : (java.util.List<?>) listField.get(state)) {
            if (what.equals("collections")) {
                Field element = o.getClass().getDeclaredField("element");
                element.setAccessible(true);
                o = element.get(o);
            }
            out.add(String.valueOf(o));
        }
        return out;
    }

    /**
     * Room's LiveData queries run at once on the calling thread (true) instead of on its background
     * executor, so the screens' lists are filled in one fixed order; results reach the main thread
     * as before. false restores the executor.
     */
    protected static void databaseWorkInline(boolean inline) {
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(!inline ? null : new androidx.arch.core.executor.TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                if (isMainThread()) {
                    runnable.run();
                } else {
                    new android.os.Handler(Looper.getMainLooper()).post(runnable);
                }
            }

            @Override
            public boolean isMainThread() {
                return Looper.myLooper() == Looper.getMainLooper();
            }
        });
    }

    /**
     * Waits until the newest snackbar on the activity shows the text, moving the clock in small
     * steps, then empties the snackbar queue so that the next message shows at once: a snackbar
     * queued behind another is held only weakly by the material library and may be collected
     * before its turn.
     */
    protected static void waitForNewSnackbar(Activity activity, String text) {
        long end = System.currentTimeMillis() + 15000;
        while (!text.equals(newestSnackbar(activity.getWindow().getDecorView()))) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for snackbar \"" + text + "\"; it shows \"" + newestSnackbar(activity.getWindow().getDecorView()) + "\"");
            }
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        freshSnackbars();
    }

    private static String newestSnackbar(View view) {
        String text = view.getId() == com.google.android.material.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String inner = newestSnackbar(((android.view.ViewGroup) view).getChildAt(i));
                text = inner != null ? inner : text;
            }
        }
        return text;
    }

    /** Forgets the snackbar shown now, as the test base does before each test. */
    protected static void freshSnackbars() {
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
