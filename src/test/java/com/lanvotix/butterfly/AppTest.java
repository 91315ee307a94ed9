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
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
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
        freshSnackbars();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty("butterfly.server");
        if (refusing != null) {
            refusing.stop(0);
            refusing = null;
        }
    }

    private static com.sun.net.httpserver.HttpServer refusing;

    /** From here on the app's requests go to a server that answers each with status 500. */
    protected static void serverAnswers500() throws java.io.IOException {
        refusing = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        System.setProperty("butterfly.server", "http://127.0.0.1:" + refusing.getAddress().getPort());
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

    /** The text of the newest snackbar the activity shows now, or null. */
    protected static String snackbar(Activity activity) {
        return newestSnackbar(activity.getWindow().getDecorView());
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

    /** A pick from the spinner's list, reported when the spinner next lays out, as on a phone. */
    protected static void pickItem(android.widget.Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
                try {
                    spinner.setSelection(i);
                    idleFor(100);
                } finally {
                    System.clearProperty("robolectric.useRealSpinnerSelection");
                }
                return;
            }
        }
        throw new AssertionError(item + " not offered");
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

    // --- w10 helpers ---

    /**
     * From the app's start: the admin logs in at LoginActivity with a stand-in account, HomeActivity
     * syncs the master data, a local user is added the way Adduser_activity saves it (roles "2",
     * the admin's routes), the user logs in and SelectRole_activity opens the user home page.
     */
    protected static UserHomePage userLogsInAfterAdmin(String admin, String adminPassword, String routes) {
        HomeActivity home = loginAdmin(admin, adminPassword);
        home.finish();
        db().userdao().insertuser(new com.lanvotix.butterfly.database.entities.User("Ravi", "ravi", "ravi1",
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
        // the start-up syncs rewrite the master tables that the screens observe: the test goes on after them
        waitForRequests();
        // what the home page started itself (the Bluetooth enable request) is not the test's
        while (shadowOf(userHome).getNextStartedActivity() != null) {
        }
        return userHome;
    }

    /**
     * Stores one collection as Bag rows the way NormalWasteActivity's submit does (mode "2",
     * sub-centre "00", the logged-in user's Constants and selected role); each bag is
     * "colour:weight". serverstatus "1" is sent, "0" unsent.
     */
    protected static void storeBags(String clientId, java.util.Date time, String serverstatus, String... bags) {
        String usertype = db().userdao().getselectrole(Integer.parseInt(com.lanvotix.butterfly.utils.Constants.LOCALUSERID));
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
        db().bag_dao().insertbag(list);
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

    // --- w9b helpers ---

    /**
     * The user home of a local user with role "2" under an admin of role 3 or 5 (no role to pick),
     * as userHome leaves it, once its start-up requests (version check) are answered; what earlier
     * screens started (the sign-out's login screen) is dropped.
     */
    protected static UserHomePage userHomeOf(String admin, String password) {
        UserHomePage page = userHome(admin, password, "2", -1).get();
        waitForRequests();
        while (shadowOf(page).getNextStartedActivity() != null) {
        }
        freshSnackbars();
        return page;
    }

    /**
     * Waits until the app's requests are over: none running or queued for 300 ms while the main
     * looper runs their callbacks, which may start the next request of a chain.
     */
    protected static void waitForRequests() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.lanvotix.butterfly.retrofit.ApiClient.getClient().callFactory()).dispatcher();
        long[] quietSince = {0};
        waitFor("the app's requests", () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                quietSince[0] = 0;
            } else if (quietSince[0] == 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return quietSince[0] > 0 && System.currentTimeMillis() - quietSince[0] > 300;
        });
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
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Object o : (java.util.List<?>) standInState(what)) {
            if (what.equals("collections")) {
                Field element = o.getClass().getDeclaredField("element");
                element.setAccessible(true);
                o = element.get(o);
            }
            out.add(String.valueOf(o));
        }
        return out;
    }

    /** One field of the stand-in's state, as the stand-in holds it (e.g. "wasteBags", its CPCB bag registry). */
    protected static Object standInState(String field) throws Exception {
        Field stateField = StubServer.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(null);
        Field value = state.getClass().getDeclaredField(field);
        value.setAccessible(true);
        return value.get(state);
    }

    /**
     * Room's LiveData queries run at once on the calling thread (true) instead of on its background
     * executor, so the screens' lists are filled in one fixed order; results reach the main thread
     * as before. false restores the executor.
     */
    /** A rule that runs each test of a class with Room's work inline, and restores the executor after it. */
    protected static TestRule databaseWorkInline() {
        return new ExternalResource() {
            @Override
            protected void before() {
                databaseWorkInline(true);
            }

            @Override
            protected void after() {
                databaseWorkInline(false);
            }
        };
    }

    private static void databaseWorkInline(boolean inline) {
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
