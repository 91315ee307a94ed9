/*
 * Runs the signed-in user's home screen. It loads the user and role from the local database into
 * Constants, reconnects a saved Bluetooth weight scale, asks the server whether a newer app build
 * exists, pulls reference data into the local database, and then shows the next client to visit.
 * The download is a chain of Retrofit callbacks: each one replaces one table and then starts the
 * next call, whether or not its own call succeeded. The order is sub-centers, towns, districts,
 * clients and routes; for role "3" it continues with trip names, assigned days, full trip clients
 * and full route clients; it ends with barcode history and the all-data table. Scale state is
 * shared through the static BLEControllerM and the flags BLEController.isbluetoothconnected and
 * Constants.Bluetoothstate, and the menu highlight lives in the static Constants.ARROWPOSITION.
 */
package com.lanvotix.butterfly;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.dao.User_dao;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Alldata;
import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;
import com.lanvotix.butterfly.database.entities.BarcodeData;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;
import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.TripNames;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.Clients;
import com.lanvotix.butterfly.model.Districts;
import com.lanvotix.butterfly.model.GS_Hcfsataus;
import com.lanvotix.butterfly.model.MobileAppUpdate;
import com.lanvotix.butterfly.model.Routes;
import com.lanvotix.butterfly.model.SubCenter;
import com.lanvotix.butterfly.model.Towns;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.weightscale.BLEController;
import com.lanvotix.butterfly.weightscale.BLEControllerCallback;
import com.lanvotix.butterfly.weightscale.DeviceScanActivity2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHomePage extends BaseActivity implements BLEControllerCallback {
    /**
     * Static, so it is reachable without a reference to this activity and outlives one instance of
     * it. It is created only in onCreate when the device has a Bluetooth adapter, and the
     * disconnect button replaces it with a freshly initialized controller.
     */
    public static BLEController BLEControllerM;
    /**
     * Static copy of the version text shown in txt_version, filled by setAppversion from the
     * inherited AppVersion.
     */
    static String appverion = "";
    /**
     * Request code for the system enable-Bluetooth prompt. onActivityResult acts only on this
     * code, so the request code 0 used when opening the menu screens is never handled there.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.rr_disconnect)
    RelativeLayout rr_disconnect;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.reset_arrow)
    ImageView reset_arrow;
    @BindView(R.id.img_direction)
    ImageView img_direction;
    @BindView(R.id.user_arrow)
    ImageView user_arrow;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.dummytext)
    TextView dummytext;
    @BindView(R.id.dummytext1)
    TextView dummytext1;
    @BindView(R.id.key_arrow)
    ImageView key_arrow;
    @BindView(R.id.endorse_arrow)
    ImageView endorse_arrow;
    @BindView(R.id.imei_arrow)
    ImageView imei_arrow;
    @BindView(R.id.txt_version)
    TextView txt_version;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.ll_endover)
    LinearLayout ll_endover;
    @BindView(R.id.imgroutesassigned)
    ImageView imgroutesassigned;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.ll_assignedroute)
    LinearLayout ll_assignedroute;
    @BindView(R.id.upload_excel)
    public LinearLayout uploadExcelLayout;
    ArrayList<GS_Hcfsataus> listroutestatus = new ArrayList<>();
    /**
     * Login session map. Its USERNAME entry is the key for the user lookup in setstaticdata and
     * for the route lookup in findefaultvalue.
     */
    HashMap<String, String> usermap;
    /**
     * Row of the logged-in user, set in setstaticdata. updatebtns reads its id, so setstaticdata
     * has to run first.
     */
    User user;
    /**
     * Lists handed to track together with the two LiveData queries that findefaultvalue observes.
     */
    List<LiveData<?>> bagLiveData = new ArrayList<>();
    List<LiveData<?>> clientLiveData = new ArrayList<>();
    /**
     * Retries the scale connection for any broadcast that carries a NOTIFICATION extra and ignores
     * every other intent.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("NOTIFICATION")) {
                autoConnect();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home_page);
        ButterKnife.bind(this);
        Constants.SERVERTIME = getsessionManager().getservertime();
        Utils.isrighttime(getcurrentdate());
        setAppversion();
        // Clears the chosen route client and sub-center so that each visit to the home page starts
        // with neither selected. onRestart clears them again when the user comes back from another
        // screen.
        Constants.ROUTEHCFID = "";
        Constants.SUBCENTERID = "";
        // Must come before updatebtns, because updatebtns branches on Constants.ROLEID and reads
        // user, and both are set here.
        setstaticdata();
        updatebtns();

        // With no adapter the method returns right after the snackbar. In that case BLEControllerM
        // is not created, the version check and sync are not started, and the disconnect button
        // gets no click listener.
        BluetoothAdapterL = BluetoothAdapter.getDefaultAdapter();
        if (BluetoothAdapterL == null) {
            showSnackBarRed("There is no bluetooth support on this device");
            return;
        } else {
            // When Bluetooth is off, the system prompt is shown and its answer comes back in
            // onActivityResult under REQUEST_ENABLE_BT, which retries autoConnect. The autoConnect
            // call below still runs now but does nothing while the adapter is off.
            if (!BluetoothAdapterL.isEnabled()) {
                final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
            }
        }
        // The controller needs a context and Initialize before autoConnect can scan with it, so
        // these three calls keep this order.
        BLEControllerM = new BLEController(); //Create Bluetooth Library
        BLEControllerM.SetContext(this); //Pass it a Reference to this Activity
        BLEControllerM.Initialize(); //Then call Initialize
        // checkVersion starts the data sync itself when no newer build is reported, or when the
        // version request fails.
        checkVersion();
        autoConnect();

        // When the session flag is set, the sync is also requested here without waiting for the
        // version check. getSubCenterData skips the download when clients are already stored, so
        // this call matters mainly on a device with an empty client table.
        if (sessionManager.getisIntentServiceRunning()) {
            getSubCenterData();
        }
        rr_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while both connection flags are true. It disconnects and stops
                // scanning on the old controller, then puts a newly initialized one in its place,
                // so the next scan or connect starts from a fresh instance rather than the one
                // just torn down.
                if (BLEController.isbluetoothconnected && Constants.Bluetoothstate) {
                    BLEController TheBleControllerL = BLEControllerM; //Create temporary copy of class var
                    TheBleControllerL.Disconnect(); //Disconnect from last device
                    TheBleControllerL.StopScan(); //Stop any scans going on
                    BLEControllerM = new BLEController(); //Create new instance
                    BLEControllerM.SetContext(UserHomePage.this); //Set activity context
                    BLEControllerM.Initialize(); //And finally initialize it
                    rr_disconnect.setVisibility(View.GONE);
                    showSnackBarGreen("Weight scale disconnect sucessfully");
                }
            }
        });

    }

    /**
     * Reconnects only when Bluetooth is on and a non-empty scale address is saved in the session;
     * in every other case nothing happens. The scan result arrives in OnBleScanComplete, which
     * connects if the saved address is among the devices found.
     */
    public void autoConnect() {
        Log.e("satnamji", "satnamji");
        if (BluetoothAdapterL.isEnabled() && getsessionManager().getPrinterAddress() != null && !getsessionManager().getPrinterAddress().isEmpty())
            checkdevicelist();
    }

    /**
     * Shows the overlay before scanning, and OnBleScanComplete hides it when the scan ends. A null
     * controller or a phone without Bluetooth LE skips the scan.
     */
    private void checkdevicelist() {
        if (BluetoothAdapterL.isEnabled()) {
            showprogressbar();
            if (BLEControllerM != null) {
                boolean hasBLE = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
                if (hasBLE) {
                    // Drops any earlier link and registers this activity as the callback before
                    // the scan starts, so the scan results are delivered to OnBleScanComplete
                    // here.
                    BLEControllerM.Disconnect();
                    BLEControllerM.SetCallBack(this);
                    BLEControllerM.StartScan(true, 1);
                } else Toast.makeText(this, "Your Phone is not BLE Not Support", Toast.LENGTH_SHORT).show();
            } else System.out.println("DeviceScanActivity2=========TheBleControllerL");
        }
    }

    private void setAppversion() {
        appverion = AppVersion;
        txt_version.setText(appverion);
    }

    /**
     * Compares the local version code with the server's. For example, local 14 against server 15
     * shows the update dialog, stores the download URL and does not start the sync. Server 14 or
     * lower goes on to getSubCenterData. An unsuccessful HTTP reply does nothing. A transport
     * failure shows "Server error" and still syncs. With no internet only a snackbar is shown.
     */
    private void checkVersion() {
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                WebService apiService =
                        ApiClient.getClient().create(WebService.class);
                Call<MobileAppUpdate> call = apiService.getMobileAppUpdate();
                call.enqueue(new Callback<MobileAppUpdate>() {
                    @Override
                    public void onResponse(Call<MobileAppUpdate> call, Response<MobileAppUpdate> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (Utils.getVersionCode(getApplicationContext()) < response.body().getVersion()) {
                                showUpdatedialog("New Version is Available", "Update Available!", UserHomePage.this);
                                Constants.APK_DOWNLOAD_URL = response.body().getUrl();
                            } else {
                                getSubCenterData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileAppUpdate> call, Throwable t) {
                        showSnackBarRed("Server error");
                        getSubCenterData();
                    }
                });
            }

            @Override
            public void onNoInternetConnection() {
                showSnackBarRed("No network");
            }
        });

    }

    /**
     * Starts the download chain only when online and the client table is empty, since
     * getSubCenterSize counts hcf rows. When clients are already stored it only logs, and a
     * refresh then happens only through the btnUpdate button.
     */
    public void getSubCenterData() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (getSubCenterSize() == 0) {
                Utils.checklog("inif");
                getSubCenters(Constants.USERID);

            } else {
                Utils.checklog("inelse");

            }
        } else {
            showSnackBarRed("No network");
        }

    }

    private void setnexthcf() {
        try {
            if (!getsessionManager().getScheduletype().equals("")) {
                llheader.setVisibility(View.VISIBLE);
                if (getsessionManager().getScheduletype().equals("1")) {
                    if (Constants.ROLEID.equals("4")) {
                        if (getsessionManager().getPrevioushcf().equals("") && getsessionManager().getNexthcf().equals(""))
                            llheader.setVisibility(View.GONE);
                    } else {
                        if (getsessionManager().getPrevioushcf().equals("") && getsessionManager().getNexthcf().equals(""))
                            llheader.setVisibility(View.GONE);
                    }
                } else {
                    if (Constants.ROLEID.equals("4")) {
                        if (getsessionManager().getPrevioushcf().equals("") && getsessionManager().getNexthcf().equals(""))
                            llheader.setVisibility(View.GONE);
                    } else {
                        if (getsessionManager().getPrevioushcf().equals("") && getsessionManager().getNexthcf().equals(""))
                            llheader.setVisibility(View.GONE);
                    }
                }
            } else {
                llheader.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the first entry of the getlocation list as latitude; a non-numeric entry throws
     * NumberFormatException. shownext treats 0.0 as meaning the device has no position yet.
     */
    public double getlat() {
        return Double.parseDouble(getlocation().get(0));
    }

    /**
     * Parses the second entry of the same list as longitude, with the same parsing rule as getlat.
     */
    public double getlong() {
        return Double.parseDouble(getlocation().get(1));
    }

    /**
     * Role "5" hides the next-client header, the progress panel and the end-over panel. Role "4"
     * hides progress, end-over and the direction icon and shows the sub-center banner. Any other
     * role keeps the layout as inflated.
     */
    private void updatebtns() {
        if (Constants.ROLEID.equals("5")) {
            llheader.setVisibility(View.GONE);
            ll_progress.setVisibility(View.GONE);
            ll_endover.setVisibility(View.GONE);
        } else if (Constants.ROLEID.equals("4")) {
            ll_progress.setVisibility(View.GONE);
            img_direction.setVisibility(View.GONE);
            img_direction.setVisibility(View.GONE);
            rr_includesubcenter.setVisibility(View.VISIBLE);
            // A stored selected role of "2" gives the store label, and any other value gives the
            // sub-center label.
            if (getDb().userdao().getselectrole(user.getId()).equals("2"))
                header_subcenter.setText("Selected Role: Scan at Store");
            else
                header_subcenter.setText("Selected Role: Scan at Sub-Center");

            ll_endover.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the first admin row into Constants, which the sync calls later use as user id and
     * code. An empty admin table makes get(0) throw. It then loads the logged-in user by the
     * session USERNAME, saves the name for the toolbar and the local id, and keeps selected roles
     * only for role "4", clearing them otherwise.
     */
    private void setstaticdata() {
        List<Admin> admindata = getDb().admindao().getAlladmin();
        Constants.ROLEID = String.valueOf(admindata.get(0).getRoleId());
        Constants.USERID = String.valueOf(admindata.get(0).getUserId());
        Constants.NAME = String.valueOf(admindata.get(0).getName());
        Constants.TOWN = String.valueOf(admindata.get(0).getTown());
        Constants.CODE = String.valueOf(admindata.get(0).getCode());
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get(getsessionManager().USERNAME));
        getsessionManager().setName(user.getName());
        Constants.LOCALUSERID = String.valueOf(user.getId());
        if (Constants.ROLEID.equals("4"))
            Constants.SELECTEDROLE = user.getSelected_roles();
        else Constants.SELECTEDROLE = "";

    }

    /**
     * Returning to this screen from another activity resets the same two selections that onCreate
     * clears.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Constants.ROUTEHCFID = "";
        Constants.SUBCENTERID = "";
    }

    /**
     * With a scale connected, goes straight to normal waste entry with fixed extras. Otherwise
     * opens the device scan screen with case 2, so a scale can be chosen first.
     */
    public void ScanForDevices() {
        if (BLEController.isbluetoothconnected&& Constants.Bluetoothstate) {
            Intent intent = new Intent(UserHomePage.this, NormalWasteActivity.class);
            intent.putExtra("sos", false);
            intent.putExtra("scan", true);
            intent.putExtra("isFrom", true);
            intent.putExtra("getHcfCodeOnly", "abc");
            startActivity(intent);

        } else {
            Intent intent = new Intent(this, DeviceScanActivity2.class);
            intent.putExtra("case", 2);
            startActivity(intent);
        }
    }

    /**
     * Fetches the adapter again instead of reading the field, then retries autoConnect if the user
     * turned Bluetooth on, or asks them to enable it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ENABLE_BT) {
            BluetoothAdapter BluetoothAdapterL = BluetoothAdapter.getDefaultAdapter();
            if (BluetoothAdapterL.isEnabled()) {
                autoConnect();
            } else Utils.show_ToastMessage(this, "Please enable your bluetooth");
        }
    }


    /**
     * Runs on every return to the screen. It makes sure both background services are running,
     * refreshes the toolbar and menu highlight, and for role "3" with clients stored recomputes
     * the next client, so the header follows collections made on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startService();
        updatetoolbar();
        updatearrow();
        if (getSubCenterSize() > 0 && Constants.ROLEID.equals("3")) {
            findNextHCF();
        }
    }

    /**
     * The disconnect button is visible only while both scale connection flags are true, which
     * matches the condition its click handler checks.
     */
    private void updatetoolbar() {
        toolbar_title.setText(getsessionManager().getName());
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.GONE);
        if (BLEController.isbluetoothconnected && Constants.Bluetoothstate) {
            rr_disconnect.setVisibility(View.VISIBLE);
        } else
            rr_disconnect.setVisibility(View.GONE);

    }

    /**
     * Shows at most one highlight arrow. 0 hides all of them, and 1 to 6 show the arrow for normal
     * waste, SOS, zero waste, history, assigned routes and endorse, in the order OnClick sets
     * them. Any other value matches no case, so the arrows stay as they were.
     */
    private void updatearrow() {
        if (Constants.ARROWPOSITION == 0) {
            user_arrow.setVisibility(View.GONE);
            key_arrow.setVisibility(View.GONE);
            reset_arrow.setVisibility(View.GONE);
            imei_arrow.setVisibility(View.GONE);
            imgroutesassigned.setVisibility(View.GONE);
            endorse_arrow.setVisibility(View.GONE);
        } else {
            switch (Constants.ARROWPOSITION) {
                case 1:
                    user_arrow.setVisibility(View.VISIBLE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    imgroutesassigned.setVisibility(View.GONE);
                    endorse_arrow.setVisibility(View.GONE);
                    break;
                case 2:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.VISIBLE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    imgroutesassigned.setVisibility(View.GONE);
                    endorse_arrow.setVisibility(View.GONE);
                    break;
                case 3:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.VISIBLE);
                    imei_arrow.setVisibility(View.GONE);
                    imgroutesassigned.setVisibility(View.GONE);
                    endorse_arrow.setVisibility(View.GONE);
                    break;
                case 4:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.VISIBLE);
                    imgroutesassigned.setVisibility(View.GONE);
                    endorse_arrow.setVisibility(View.GONE);
                    break;
                case 5:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    imgroutesassigned.setVisibility(View.VISIBLE);
                    endorse_arrow.setVisibility(View.GONE);
                    break;
                case 6:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    imgroutesassigned.setVisibility(View.GONE);
                    endorse_arrow.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Dispatches menu taps by view id. Each menu entry first stores its ARROWPOSITION and redraws
     * the arrows, so the highlight is already right when the user returns.
     */
    public void OnClick(View view) {
        switch (view.getId()) {

            // Sign-out disconnects the scale if a controller exists, empties the temporary bag
            // table and closes the shared socket, ignoring any close error, before the session is
            // logged out.
            case R.id.btnsignout:
                BLEController TheBleControllerL = BLEControllerM; //Create temporary copy of class var
                if (TheBleControllerL != null)
                    TheBleControllerL.Disconnect(); //Disconnect from last device
                getDb().tempBag_dao().deletetabel();
                try {
                    if (Constants.mBluetoothSocket != null)
                        Constants.mBluetoothSocket.close();
                } catch (Exception e) {

                }
                getsessionManager().logout();
                break;
            // Forces the whole download chain even when clients are already stored, unlike
            // getSubCenterData, and shows a snackbar when offline.
            case R.id.btnUpdate:
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    getSubCenters(Constants.USERID);
                } else showSnackBarRed("No network");
                break;
            case R.id.ll_normalwaste:
                Constants.ARROWPOSITION = 1;
                updatearrow();
                // Normal waste goes through ScanForDevices, which picks waste entry or device
                // scanning depending on whether the scale is connected.
                ScanForDevices();
                break;
            case R.id.ll_soswaste:
                Constants.ARROWPOSITION = 2;
                updatearrow();
                Intent intent1 = new Intent(UserHomePage.this, SosWasteActivity.class);
                // Request code 0 is not REQUEST_ENABLE_BT, so onActivityResult ignores the result
                // of this screen and of the others opened the same way.
                startActivityForResult(intent1, 0);
                break;
            case R.id.zeror_wate:
                Constants.ARROWPOSITION = 3;
                updatearrow();
                Intent intent2 = new Intent(UserHomePage.this, ZeroWasteCollectionActivity.class);
                startActivityForResult(intent2, 0);
                break;
            case R.id.history:
                Constants.ARROWPOSITION = 4;
                updatearrow();
                Intent intent3 = new Intent(UserHomePage.this, HistoryActivity.class);
                startActivityForResult(intent3, 0);
                break;
            case R.id.ll_assignedroute:
                Constants.ARROWPOSITION = 5;
                updatearrow();
                Intent i = new Intent(UserHomePage.this, HcfListActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.endorse:
                Constants.ARROWPOSITION = 6;
                updatearrow();
                Intent intent4 = new Intent(UserHomePage.this, EndorseActivity.class);
                startActivityForResult(intent4, 0);
                break;

            // Opens the sent/unsent upload screen without touching the arrow highlight.
            case R.id.upload_excel:
                uploadExcelFormatData();
                break;
        }

    }

    private void uploadExcelFormatData() {
        Intent intent = new Intent(UserHomePage.this, UploadExcelFormatSentUnsentDataActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Resets the shared highlight position so the next home screen opens with no arrow shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.ARROWPOSITION = 0;
    }

    /**
     * First link of the sync chain; it shows the overlay that getAlldata hides at the end. A
     * successful reply empties the sub-center table and inserts name, HCF id and code for each
     * row. Success or failure, control then passes to getTown.
     */
    private void getSubCenters(String id) {
        showprogressbar();
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<SubCenter>> call = apiService.getsubcenters(id);
        call.enqueue(new Callback<List<SubCenter>>() {
            @Override
            public void onResponse(Call<List<SubCenter>> call, Response<List<SubCenter>> response) {
                if (response.isSuccessful()) {
                    List<SubCenter> subcenterslist = response.body();
                    getDb().subCenter_dao().deletesubcentere();
                    ArrayList<HCF> hcf = new ArrayList<>();
                    subCenters = new ArrayList<>();
                    for (int i = 0; i < subcenterslist.size(); i++) {
                        subCenters.add(new SubCenters(subcenterslist.get(i).getName(), subcenterslist.get(i).getHcfId(), subcenterslist.get(i).getCode()));
                    }
                    getDb().subCenter_dao().intserthcf(subCenters);


                }
                getTown(Constants.USERID);

            }

            @Override
            public void onFailure(Call<List<SubCenter>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getTown(Constants.USERID);
            }
        });
    }

    /**
     * Second link. A successful reply replaces the town table with name, town id, district id,
     * route id and route name for each row. It always continues to getDistrict.
     */
    private void getTown(String id) {
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Towns>> call = apiService.gettown(id, "0");
        call.enqueue(new Callback<List<Towns>>() {
            @Override
            public void onResponse(Call<List<Towns>> call, Response<List<Towns>> response) {
                if (response.isSuccessful()) {
                    List<Towns> town = response.body();
                    getDb().town_dao().deletetown();
                    towns = new ArrayList<>();
                    for (int i = 0; i < town.size(); i++) {
                        towns.add(new Town(town.get(i).getTownName(), town.get(i).getTownId(),
                                town.get(i).getDistrictId(), town.get(i).getRouteId(), town.get(i).getRouteName()));
                    }
                    getDb().town_dao().inserttown(towns);

                }
                getDistrict(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Towns>> call, Throwable t) {
                t.printStackTrace();
                getDistrict(Constants.USERID);
            }
        });
    }

    /**
     * Third link. A successful reply replaces the district table with name and id pairs. It always
     * continues to getClients.
     */
    private void getDistrict(String id) {
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Districts>> call = apiService.getdistricts(id);
        call.enqueue(new Callback<List<Districts>>() {
            @Override
            public void onResponse(Call<List<Districts>> call, Response<List<Districts>> response) {
                if (response.isSuccessful()) {
                    List<Districts> districtses = response.body();
                    getDb().districtdao().deletedistrict();
                    district = new ArrayList<>();
                    for (int i = 0; i < districtses.size(); i++) {
                        district.add(new District(districtses.get(i).getDistrictName(), districtses.get(i).getDistrictId()));
                    }
                    getDb().districtdao().insertdistrict(district);

                }
                getClients(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Districts>> call, Throwable t) {
                t.printStackTrace();
                getClients(Constants.USERID);
            }
        });
    }

    /**
     * Fourth link. A successful reply replaces the hcf table, which is the table getSubCenterSize
     * counts, with id, name, district, town, route and coordinates for each client. It always
     * continues to getRoutes.
     */
    private void getClients(String id) {
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Clients>> call = apiService.getclientsformobile(id);
        call.enqueue(new Callback<List<Clients>>() {
            @Override
            public void onResponse(Call<List<Clients>> call, Response<List<Clients>> response) {
                if (response.isSuccessful()) {
                    List<Clients> hcf_clients = response.body();
                    getDb().hcf_dao().deletehcf();
                    hcf = new ArrayList<>();
                    for (int i = 0; i < hcf_clients.size(); i++) {
                        hcf.add(new HCF(hcf_clients.get(i).getClientId(), hcf_clients.get(i).getName(), hcf_clients.get(i).getDistrictId()
                                , hcf_clients.get(i).getTownId(), hcf_clients.get(i).getRouteId(), hcf_clients.get(i).getCordinates()));
                    }
                    getDb().hcf_dao().intserthcf(hcf);
                }
                getRoutes(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Clients>> call, Throwable t) {
                t.printStackTrace();
                getRoutes(Constants.USERID);
            }
        });

    }

    /**
     * Fifth link, which replaces the route table and then branches. Role "3" continues through
     * getTripName and three more calls before barcode history, and every other role goes straight
     * to getBarcodeHistory. The failure path takes the same branch.
     */
    private void getRoutes(String id) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<Routes>> call = apiService.getroutes(id);
        call.enqueue(new Callback<List<Routes>>() {
            @Override
            public void onResponse(Call<List<Routes>> call, Response<List<Routes>> response) {
                if (response.isSuccessful()) {
                    List<Routes> routes = response.body();
                    getDb().routedao().deleteroute();
                    ArrayList<Route> routearr = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        routearr.add(new Route(routes.get(i).getRouteName().toString(), routes.get(i).getRouteId().toString()));
                    }
                    getDb().routedao().insertroute(routearr);

                }
                if (Constants.ROLEID.equals("3"))
                    getTripName(id);
                else getBarcodeHistory(id);
            }

            @Override
            public void onFailure(Call<List<Routes>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                if (Constants.ROLEID.equals("3"))
                    getTripName(id);
                else getBarcodeHistory(id);
            }
        });
    }

    /**
     * Last link. It hides the overlay whether or not the call succeeds, and a successful reply
     * replaces the all-data table. For role "3" it then recomputes the next client, because the
     * route clients may have just changed.
     */
    private void getAlldata(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<Alldata>> call = apiService.getAlldata(userid);
        call.enqueue(new Callback<List<Alldata>>() {
            @Override
            public void onResponse(Call<List<Alldata>> call, Response<List<Alldata>> response) {
                if (response.isSuccessful()) {
                    dismissprogressbar();
                    List<Alldata> alldata = response.body();
                    getDb().alldatadao().deletealldata();
                    ArrayList<Alldata> routearr = new ArrayList<>();
                    for (int i = 0; i < alldata.size(); i++) {
                        routearr.add(new Alldata(alldata.get(i).getTownId().toString(), alldata.get(i).getTownName().toString(),
                                alldata.get(i).getRouteId().toString(), alldata.get(i).getRouteName().toString(),
                                alldata.get(i).getDistrictId().toString(), alldata.get(i).getName().toString()));
                    }
                    getDb().alldatadao().insertAlldata(routearr);

                } else
                    dismissprogressbar();
                if (Constants.ROLEID.equals("3"))
                    findNextHCF();
            }

            @Override
            public void onFailure(Call<List<Alldata>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                dismissprogressbar();
                if (Constants.ROLEID.equals("3"))
                    findNextHCF();
            }
        });
    }

    /**
     * Wrapped in runOnUiThread so callers on any thread can use it; on the main thread the
     * runnable runs at once.
     */
    public void showprogressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the overlay on the UI thread. Both the end of the sync chain and the scan callback
     * call it.
     */
    public void dismissprogressbar() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Counts rows of the hcf table filled by getClients, so zero means no clients are stored.
     * getSubCenterData and onResume both use it as their gate.
     */
    public int getSubCenterSize() {
        return db.hcf_dao().getcount();
    }

    /**
     * Starts each of the two services only when its class name is not among the running services,
     * so repeated onResume calls do not start it again.
     */
    private void startService() {
        if (!isMyServiceRunning(Bagservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, Bagservice.class);
            startService(i);
        } else {
            System.out.println("== service is Already running");

        }
        if (!isMyServiceRunning(ForceLogoutservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, ForceLogoutservice.class);
            startService(i);
        } else {
            System.out.println("== service is Already running");

        }
    }

    /**
     * Compares the full class name with every running service the ActivityManager reports, using
     * Integer.MAX_VALUE so the list is not cut short.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * An empty schedule type means nothing is stored in the session, so the next client is
     * computed from the default route. Otherwise the list stored in the session is used.
     */
    private void findNextHCF() {
        if (isSessionnull()) {
            findefaultvalue();
        } else {
            getFromsession();
        }
    }

    /**
     * Shows the first entry of the stored list. An empty list leaves the header as it was.
     */
    private void getFromsession() {
        List<GS_Hcfsataus> selectedrankinglist = new ArrayList<>();
        selectedrankinglist = sessionManager.getNextHcflist(UserHomePage.this);
        if (selectedrankinglist.size() > 0) {
            shownext(selectedrankinglist.get(0));
        }
    }

    /**
     * Reads the user's route string and keeps only the first comma-separated id; for example,
     * "12,15" gives "12". A null route string makes split throw, and the method then returns
     * without showing anything.
     */
    private void findefaultvalue() {
        String defaultrouteid = "";
        defaultrouteid = getDb().userdao().getroutebyuser(usermap.get(getsessionManager().USERNAME));
        try {
            String[] separated = defaultrouteid.split(",");
            defaultrouteid = separated[0];
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The lambdas below need an effectively final variable, so the trimmed id is copied into
        // one.
        String finalDefaultrouteid = defaultrouteid;

        // Drop today's already-collected clients from the default route, then show the first remaining one
        track(bagLiveData, getDb().bag_dao().getclientids(currentDate(), tomorrow())).observe(this, localbagsbydateobserver ->

                track(clientLiveData, getDb().fullRouteClientsForMobile_dao().getFullrouteofRoute(finalDefaultrouteid)).observe(this, fullroutesobserver -> {
                    // Compares each client id bagged in today's window, from currentDate up to
                    // tomorrow, with the route clients. Matching route entries are removed from
                    // the observed list in place.
                    for (int i = 0; i < localbagsbydateobserver.size(); i++) {
                        for (int j = 0; j < fullroutesobserver.size(); j++) {
                            if (fullroutesobserver.get(j).getClientId().equals(localbagsbydateobserver.get(i))) {
                                fullroutesobserver.remove(j);
                            }
                        }

                    }
                    // When no client is left, the session list and the header are left unchanged.
                    if (fullroutesobserver.size() == 0) return;
                    List<GS_Hcfsataus> gs_hcfsatausList = new ArrayList<>();
                    for (int i = 0; i < fullroutesobserver.size(); i++) {
                        // Each entry starts with status false and an empty string. The serial
                        // number passes through Utils.checknullInteger before Integer.valueOf, so
                        // it has to come back as a numeric string.
                        gs_hcfsatausList.add(new GS_Hcfsataus(fullroutesobserver.get(i).getName(), fullroutesobserver.get(i).getClientId(), false
                                , "", fullroutesobserver.get(i).getRouteId(), Integer.valueOf(Utils.checknullInteger(fullroutesobserver.get(i).getSno())), fullroutesobserver.get(i).getCordinates()));

                    }
                    // Saves the remaining clients for getFromsession and shows the first one in
                    // route order.
                    sessionManager.setNextHcflist(gs_hcfsatausList);
                    shownext(gs_hcfsatausList.get(0));

                }));

    }


    /**
     * Fills the header with "Next HCF:" and the client's name and id, and binds the direction icon
     * to that client. If setting this up throws, the header is hidden.
     */
    public void shownext(GS_Hcfsataus clientiddetailobj) {
        try {
            llheader.setVisibility(View.VISIBLE);
            dummytext1.setText("Next HCF: ");
            dummytext.setText(clientiddetailobj.getName() + " " + clientiddetailobj.getClientID());
            img_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String CurrentString = clientiddetailobj.getCoordinates();
                    // "00.00,00.00" and "," mark a client with no stored position, and only a
                    // snackbar is shown for them.
                    if (CurrentString.equals("00.00,00.00") || CurrentString.equals(",")) {
                        showSnackBarRed("No map found !");
                    } else {
                        // Splits on the comma into latitude and longitude; for example,
                        // "31.5,74.3" gives 31.5 and 74.3.
                        String[] separated = CurrentString.split(",");
                        Double lat = Double.parseDouble(separated[0]);
                        Double lang = Double.parseDouble(separated[1]);
                        // Opens directions only when the device's own latitude is non-zero and the
                        // network is up. With a zero latitude the tap does nothing, and when
                        // offline a snackbar is shown.
                        if (getlat() != 0.0) {
                            if (NetworkUtils.isNetworkAvailable(UserHomePage.this)) {
                                // Builds a maps URI of the form q=loc:lat,long followed by the
                                // client's name in parentheses as the label, and sends it as an
                                // ACTION_VIEW intent addressed to one explicit maps activity
                                // class.
                                String strUri = "http://maps.google.com/maps?q=loc:" + lat + "," + lang + " (" + clientiddetailobj.getName() + ")";
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(strUri));
                                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                                startActivity(intent);
                            } else showSnackBarRed("No network");

                        }

                    }

                }
            });
        } catch (Exception e) {
            llheader.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Queries by Constants.CODE and Constants.ROLEID. A successful reply replaces the barcode
     * table with the returned rows. Both paths continue to getAlldata.
     */
    private void getBarcodeHistory(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<BarcodeData>> call = apiService.getBarcodeHistoryForMobile(Constants.CODE, Constants.ROLEID);
        call.enqueue(new Callback<List<BarcodeData>>() {
            @Override
            public void onResponse(Call<List<BarcodeData>> call, Response<List<BarcodeData>> response) {
                if (response.isSuccessful()) {
                    List<BarcodeData> tripClientsList = response.body();
                    getDb().barcodedata_dao().deletebarcode();
                    getDb().barcodedata_dao().insertbarcode(tripClientsList);
                }
                getAlldata(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<BarcodeData>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getAlldata(Constants.USERID);
            }
        });
    }

    private void emptyNext_session() {
        getsessionManager().setPrevioushcf("");
        getsessionManager().setNexthcf("");
        getsessionManager().setEndorseid("");

    }


    /**
     * This gives the start of today's window for the bag query. Hours, minutes, seconds and
     * milliseconds are zeroed, so a call at 14:35:20 gives today 00:00:00.
     */
    private Date currentDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        String date2 = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    /**
     * This gives the end of today's window: the same time one calendar day ahead, with hours,
     * minutes, seconds and milliseconds zeroed. A call at 14:35 gives tomorrow 00:00, so bags from
     * today fall between the two bounds.
     */
    private Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        String date2 = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }


    /**
     * First of the role "3" links. A successful reply replaces the trip name table with the
     * returned rows, and both paths continue to getAssignDaysForMobile.
     */
    private void getTripName(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<TripNames>> call = apiService.getTripsName();
        call.enqueue(new Callback<List<TripNames>>() {
            @Override
            public void onResponse(Call<List<TripNames>> call, Response<List<TripNames>> response) {
                if (response.isSuccessful()) {
                    List<TripNames> tripClientsList = response.body();
                    getDb().tripName_dao().deleteTripsnames();
                    getDb().tripName_dao().insertTripsName(tripClientsList);
                }
                getAssignDaysForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<TripNames>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getAssignDaysForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }

    /**
     * Queries by Constants.CODE and replaces the assigned-days table on success. Both paths
     * continue to getFullTripsClientsForMobile.
     */
    private void getAssignDaysForMobile(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<AssignDaysForMobile>> call = apiService.getAssignDaysForMobile(Constants.CODE);
        call.enqueue(new Callback<List<AssignDaysForMobile>>() {
            @Override
            public void onResponse(Call<List<AssignDaysForMobile>> call, Response<List<AssignDaysForMobile>> response) {
                if (response.isSuccessful()) {
                    List<AssignDaysForMobile> assignDaysForMobileList = response.body();
                    getDb().assignDaysForMobile_dao().deleteAssignDaysForMobile();
                    getDb().assignDaysForMobile_dao().insertAssignDaysForMobile(assignDaysForMobileList);
                }
                getFullTripsClientsForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<AssignDaysForMobile>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getFullTripsClientsForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }

    /**
     * Queries by Constants.CODE and replaces the full trip clients table on success. Both paths
     * continue to getFullRouteClientsForMobile.
     */
    private void getFullTripsClientsForMobile(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<GetFullTripsClientsForMobile>> call = apiService.getFullTripsClientsForMobile(Constants.CODE);
        call.enqueue(new Callback<List<GetFullTripsClientsForMobile>>() {
            @Override
            public void onResponse(Call<List<GetFullTripsClientsForMobile>> call, Response<List<GetFullTripsClientsForMobile>> response) {
                if (response.isSuccessful()) {
                    List<GetFullTripsClientsForMobile> getFullTripsClientsForMobileList = response.body();
                    getDb().fullTripsClientsForMobile_dao().deleteFullTripsClientsForMobile();
                    getDb().fullTripsClientsForMobile_dao().insertFullTripsClientsForMobile(getFullTripsClientsForMobileList);
                }
                getFullRouteClientsForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<GetFullTripsClientsForMobile>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getFullRouteClientsForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }

    /**
     * Queries by Constants.CODE and replaces the full route clients table that findefaultvalue
     * reads. Both paths rejoin the common chain at getBarcodeHistory.
     */
    private void getFullRouteClientsForMobile(String userid) {
        WebService apiService =
                ApiClient.getClient().create(WebService.class);
        Call<List<GetFullRouteClientsForMobile>> call = apiService.getFullRouteClientsForMobile(Constants.CODE);
        call.enqueue(new Callback<List<GetFullRouteClientsForMobile>>() {
            @Override
            public void onResponse(Call<List<GetFullRouteClientsForMobile>> call, Response<List<GetFullRouteClientsForMobile>> response) {
                if (response.isSuccessful()) {
                    List<GetFullRouteClientsForMobile> getFullRouteClientsForMobileList = response.body();
                    getDb().fullRouteClientsForMobile_dao().deleteGetFullRouteClientsForMobile();
                    getDb().fullRouteClientsForMobile_dao().insertGetFullRouteClientsForMobile(getFullRouteClientsForMobileList);
                }
                getBarcodeHistory(userid);
            }

            @Override
            public void onFailure(Call<List<GetFullRouteClientsForMobile>> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                getBarcodeHistory(userid);
                System.out.println("getroutes_error=----");
            }
        });
    }


    /**
     * True exactly when the session schedule type is the empty string; findNextHCF uses this to
     * choose between the default route and the stored list.
     */
    private boolean isSessionnull() {
        if (sessionManager.getScheduletype().equals("")) {
            return true;
        } else return false;
    }


    /**
     * Receives the scan result that checkdevicelist started. With no devices found it hides the
     * overlay and shows a message. Otherwise it looks for a device key equal to the saved scale
     * address and connects to it.
     */
    @Override
    public void OnBleScanComplete(HashMap<String, BluetoothDevice> DevicesP) {
        if (DevicesP.size() == 0) {  //No devices found!
            String MsgL = "No Phoenix Scale Found!"; //Default error message
            dismissprogressbar();
            // On API 23 and above with location services off, a hint about turning on GPS is
            // added, since scanning may need it there.
            if (Build.VERSION.SDK_INT >= 23 && !isLocationEnabled()) //23 and up, and no location on?
                MsgL += " Your device may require you to turn on GPS for bluetooth scanning.";
            dismissprogressbar();
            Utils.show_ToastMessage(this, MsgL); //And tell them to try again
        } else { //Devices found so pass them into array string
            // The device keys are copied into DeviceNamesL and compared with the saved address, so
            // the map is expected to be keyed by device address.
            DeviceNamesL = DevicesP.keySet().toArray(new String[DevicesP.keySet().size()]);
            if (getsessionManager().getPrinterAddress() != null && !getsessionManager().getPrinterAddress().isEmpty())
                for (int i = 0; i < DeviceNamesL.length; i++) {
                    if (getsessionManager().getPrinterAddress().equals(DeviceNamesL[i])) {
                        Utils.checklog(getsessionManager().getPrinterAddress());
                        BLEController TheBleControllerL = BLEControllerM; //Copy in temp object
                        // Connects through the current BLEControllerM using the saved address, on
                        // every key that matches.
                        TheBleControllerL.ConnectToDevice(getsessionManager().getPrinterAddress(), true); //And connect
                    }
                }
            // Hides the overlay whether or not a matching device was found.
            dismissprogressbar();
        }

    }

    /**
     * Progress messages, disconnect events, notification data and errors from the controller are
     * not handled on this screen; these four callbacks are empty.
     */
    @Override
    public void ShowProgressMessage(String MessageP) {

    }

    @Override
    public void DeviceIsDisconnected() {

    }

    @Override
    public void NotificationReceived(byte[] NotificationDataP) {

    }

    @Override
    public void ErrorsOccured(String ErrorsP) {

    }

}
