/*
 * Lets the user scan for a Bluetooth scale, move a found device into a paired list, connect to it,
 * and then wait for a weight reading before opening the next screen. onCreate asks for Bluetooth
 * to be turned on and sets up the paired list. onResume wires the list taps and starts a scan
 * through the shared controller held by UserHomePage, registering this activity as its callback.
 * The controller reports back through OnBleScanComplete, which fills the unpaired list, and
 * through NotificationReceived, which sends "B001" and then polls Constants.WEIGHTSCALLING on a
 * timer. The "case" extra decides which screen follows, and bScaleControlActivityIsLaunchedM is
 * reset before every scan so that only the first notification after it starts the timers.
 */
package com.lanvotix.butterfly.weightscale;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.BaseActivity;
import com.lanvotix.butterfly.NormalWasteActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.SOSoptn_3Activity;
import com.lanvotix.butterfly.UserHomePage;
import com.lanvotix.butterfly.adaptor.PairedAdaptor;
import com.lanvotix.butterfly.adaptor.UnpairedAdaptor;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DeviceScanActivity2 extends BaseActivity implements BLEControllerCallback {

    ListView DevicesListM;
    boolean bScaleControlActivityIsLaunchedM = false;
    private static final int REQUEST_ENABLE_BT = 1;
    BluetoothAdapter BluetoothAdapterL;
    private ProgressDialog ProgressDialogM;
    String[] Devices = {""};
    /**
     * Names shown in the paired list. This same list object is handed to PairedAdaptor, so adding
     * to it and calling notifyDataSetChanged is enough to update the view.
     */
    ArrayList<String> DeviceNamespaired = new ArrayList<>();
    ArrayList<String> DeviceNamesUnpaired = new ArrayList<>();
    private static final int MSG_PROGRESS = 201;
    /**
     * Names from the last scan, shown in the unpaired list. It stays null until a scan returns
     * devices, and onResume uses that null to decide whether to scan.
     */
    String[] DeviceNamesL;
    HashMap<String, BluetoothDevice> DevicesFound;
    BluetoothHeadset bluetoothHeadset;
    int hascode;

    @BindView(R.id.img_back)
            ImageView img_back;
    @BindView(R.id.toolbar_title)
            TextView toolbar_title;
    @BindView(R.id.next_btn)
            ImageView next_btn;
    @BindView(R.id.refreshbtn)
            ImageView refreshbtn;
    @BindView(R.id.txtnodevicefound)
            TextView txtnodevicefound;
    @BindView(R.id.unpaired_list)
    RecyclerView unpaired_list;
    @BindView(R.id.pairerd_list)
    RecyclerView pairerd_list;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    PairedAdaptor pairedAdaptor;
    UnpairedAdaptor unpairedAdaptor;
    User user;
    HashMap<String, String> usermap;

    /**
     * The bluetooth controller
     */
    BLEController TheBleControllerL;
    LinearLayout availabel_device;

    Handler mmhandler;
    Runnable mmRunnable;
    static boolean checkFlag=false;
    /**
     * Makes onResume add the two touch listeners once per instance. Without it, each resume would
     * add another pair, and a single tap would run its handler several times.
     */
    private boolean touchListenersAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        // Clears the shared reading. Until something else fills it, the timer in
        // NotificationReceived takes the empty branch.
        Constants.WEIGHTSCALLING="";
        ButterKnife.bind(this);
        availabel_device = (LinearLayout) findViewById(R.id.Available_Device_layout);
        // Read from the "case" extra of the starting intent, and 0 when it is absent.
        // NotificationReceived treats 1 and 2 specially.
        nextcase = getcase();
        BluetoothAdapterL = BluetoothAdapter.getDefaultAdapter();
        // Asks the system to enable Bluetooth only when an adapter exists and is off. The answer
        // comes back to onActivityResult under REQUEST_ENABLE_BT, which starts the scan there.
        if (BluetoothAdapterL != null && !BluetoothAdapterL.isEnabled() && !BluetoothAdapterL.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

        }


        pairedAdaptor = new PairedAdaptor(this, DeviceNamespaired);
        pairerd_list.setAdapter(pairedAdaptor);
        pairerd_list.setLayoutManager(new LinearLayoutManager(this));

        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));
        // For role "4", shows the sub-center header. A stored role of "2" for the logged-in user
        // reads as store scanning, and any other value reads as sub-center.
        if(Constants.ROLEID.equals("4"))
        {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            String isstoreselected = getDb().userdao().getselectrole(user.getId());
            if(isstoreselected.equals("2"))
            {
                header_subcenter.setText("Selected Role: Scan at Store");
            }else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
            }
        }


    }

     int nextcase;

    private int getcase() {
        return getIntent().getIntExtra("case", 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a delayed connect that is still pending, so it does not run after the user
        // leaves. mmhandler stays null until a paired item has been tapped.
        if (mmhandler != null && mmRunnable != null) {
            mmhandler.removeCallbacks(mmRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the "B001" send and any reading checks still queued on handler, so they cannot
        // open another screen after this one is gone. handler is null when no notification has
        // arrived.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }


    }

    private void updatetoolbar() {
        toolbar_title.setText("Select Bluetooth Device");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);


    }

    @Override
    public void onResume() {
        updatetoolbar();
        if (!touchListenersAdded) {
        touchListenersAdded = true;
        unpaired_list.addOnItemTouchListener(new RecyclerItemClickListener(this, unpaired_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                System.out.println("DeviceNamesL[position]" + DeviceNamesL[position]);
                System.out.println("========== device selectd" + DeviceNamesL[position]);
                // Moves the tapped name. It appends the name to the paired list, then rebuilds
                // DeviceNamesL from every entry whose reference differs from the tapped one.
                // Example: with ["A","B","C"], tapping position 1 gives the paired list "B" and
                // leaves ["A","C"], which goes into a new UnpairedAdaptor because that adapter
                // takes an array.
                DeviceNamespaired.add(DeviceNamesL[position]);
                pairedAdaptor.notifyDataSetChanged();
                List<String> numlist = new ArrayList<>();
                for (int i = 0; i < DeviceNamesL.length; i++) {
                    if (DeviceNamesL[position] != DeviceNamesL[i]) {
                        numlist.add(DeviceNamesL[i]);
                    }
                }
                DeviceNamesL = numlist.toArray(new String[numlist.size()]);
                unpairedAdaptor = new UnpairedAdaptor(DeviceScanActivity2.this, DeviceNamesL);
                unpaired_list.setAdapter(unpairedAdaptor);
                unpaired_list.setLayoutManager(new LinearLayoutManager(DeviceScanActivity2.this));


            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        pairerd_list.addOnItemTouchListener(new RecyclerItemClickListener(this, pairerd_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Connecting waits 2 s on the main looper. The runnable then uses the shared
                // controller to connect to the tapped paired name, saves that same string as the
                // printer address, and hides the progress overlay.
                Toast.makeText(getApplicationContext(), "Please wait to connecting.... ", Toast.LENGTH_SHORT).show();
                showprogressbar();
                availabel_device.setVisibility(View.GONE);
                mmhandler =  new Handler(Looper.getMainLooper());
                mmRunnable = new Runnable(){
                    public void run() {
                        pos=position;
                        TheBleControllerL = UserHomePage.BLEControllerM;
                        TheBleControllerL.ConnectToDevice(DeviceNamespaired.get(pos), true);
                        getsessionManager().setPrinterAddress(DeviceNamespaired.get(pos));
                       dismissprogressbar();
                    }
                };
                mmhandler.postDelayed(mmRunnable,2000);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        }


        // With no adapter, super.onResume still runs before returning, because Android requires
        // every onResume to call it.
        if (BluetoothAdapterL == null) {
            showSnackBarRed("There is no Bluetooth support on this device");
            super.onResume();
            return;
        }
        if (BluetoothAdapterL.isEnabled()) {
            // Scans only while no result has been stored. Returning to the screen after a
            // successful scan therefore keeps the current list, while the refresh button rescans
            // regardless.
            if (DeviceNamesL == null) {
                showprogressbar();
                bScaleControlActivityIsLaunchedM = false;
                TheBleControllerL = UserHomePage.BLEControllerM;
                if (null != TheBleControllerL) {

                    boolean hasBLE = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
                    if (hasBLE) {
                        // Disconnects first, then routes the callbacks here, then scans. This
                        // order ensures that the results reach this activity's OnBleScanComplete.
                        TheBleControllerL.Disconnect();
                        TheBleControllerL.SetCallBack(this);
                        TheBleControllerL.StartScan(true, 1);
                    } else {
                        Toast.makeText(this, "Your Phone is not BLE Not Support", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("DeviceScanActivity2=========TheBleControllerL");
                }
            }
        }
        // setOnClickListener replaces the previous listener, so setting it again on each resume
        // still leaves one handler. It runs the same scan steps as above but ignores DeviceNamesL.
        refreshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showprogressbar();
                bScaleControlActivityIsLaunchedM = false;
                BLEController TheBleControllerL = UserHomePage.BLEControllerM;
                if (null != TheBleControllerL) {
                    boolean hasBLE = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
                    if (hasBLE) {
                        TheBleControllerL.Disconnect();
                        TheBleControllerL.SetCallBack(DeviceScanActivity2.this);
                        TheBleControllerL.StartScan(true, 1);
                    } else {
                        Toast.makeText(getApplicationContext(), "Your Phone is not  BLE Not Support", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    System.out.println("DeviceScanActivity2=========TheBleControllerL");
                }
            }
        });


        super.onResume();
    }


    /**
     * Reads the names of bonded devices and shows a toast for each one equal to the fixed scale
     * name. The list is used for nothing else.
     */
    private void checkAlreadyPairedDevices() {
        List<String> pairedListFrom_SBT = new ArrayList<String>();
        Set<BluetoothDevice> pairedDevices = BluetoothAdapterL.getBondedDevices();

        // If there are paired devices
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
                pairedListFrom_SBT.add(device.getName());
            }
        }
        for (int j = 0; j <= pairedListFrom_SBT.size() - 1; j++) {
            if (pairedListFrom_SBT.get(j).equals("Phoenix Scale 171126")) {
                Utils.show_ToastMessage(DeviceScanActivity2.this, "Automatically connetivity work in progress ....");
            }
        }

    }

    /**
     * Adds a message to the connection messages in a different thread, because
     * The bluetooth connect methods fetch data in a different thread and need to communicate
     * through a handler
     *
     * @param MessageP the message to display
     */
    @Override
    public void ShowProgressMessage(String MessageP)
    {
        mHandler.sendMessage(Message.obtain(null, MSG_PROGRESS, MessageP));
    }

    /**
     * fill the listbox with the found devices
     *
     * @param DevicesP the found devices
     */
    @Override
    public void OnBleScanComplete(HashMap<String, BluetoothDevice> DevicesP) {
        dismissprogressbar();
        // An empty result shows a message that gains a GPS hint on Android 6.0 and later when
        // location is off. It also shows the no-device text and the refresh button.
        if (DevicesP.size() == 0) {
            String MsgL = "No Phoenix Scale Found!";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!isLocationEnabled()) {
                    MsgL += " Your device may require you to turn on GPS for bluetooth scanning.";
                }
            }
            Utils.show_ToastMessage(this, MsgL);
            txtnodevicefound.setVisibility(View.VISIBLE);
            refreshbtn.setVisibility(View.VISIBLE);
        } else {
            // The keys become the unpaired array. Their order follows HashMap iteration, so it can
            // differ between scans. The refresh button is hidden once devices are found.
            DeviceNamesL = DevicesP.keySet().toArray(new String[DevicesP.keySet().size()]);
            unpairedAdaptor = new UnpairedAdaptor(this, DeviceNamesL);
            unpaired_list.setAdapter(unpairedAdaptor);
            unpaired_list.setLayoutManager(new LinearLayoutManager(DeviceScanActivity2.this));


            refreshbtn.setVisibility(View.GONE);
            Utils.checklog("scancomplet");
            Utils.show_ToastMessage(this, "Device Found");
        }

    }

    @Override
    public boolean isLocationEnabled() {
        // A missing setting leaves locationMode at 0, which is the value of LOCATION_MODE_OFF, so
        // the method then returns false.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Requests a weight reading from the scale and opens the next screen
     *
     * @param NotificationDataP
     */
    @Override
    public void NotificationReceived(byte[] NotificationDataP)
    {
        // Acts only on the first notification after a scan. The flag set below turns later calls
        // into no-ops until onResume, the refresh button or onActivityResult starts a new scan.
        // Timeline after the first notification: "B001" is sent at 5 s and the first reading check
        // runs at 10 s.
        if (bScaleControlActivityIsLaunchedM == false) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            bScaleControlActivityIsLaunchedM = true;
            checkFlag=false;
            if (checkFlag == false) {
                 // Taken from the shared controller once and kept final so the delayed send can
                 // use it.
                 final BLEController TheBleControllerL = UserHomePage.BLEControllerM;
                handler = new Handler();
                // Sends "B001" 5 seconds later, without blocking the thread that delivered the
                // notification.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TheBleControllerL.SendData("B001");
                    }
                }, 5000);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // An empty reading leaves the screen. Case 1 opens the SOS screen with the
                        // stored barcode, and any other case opens the standard waste screen. Both
                        // finish this activity.
                        if (Constants.WEIGHTSCALLING.equals("")) {

                            System.out.println("*********************  wight **********" + Constants.WEIGHTSCALLING);
                            if (nextcase == 1) {
                                Intent intent = new Intent(DeviceScanActivity2.this, SOSoptn_3Activity.class);
                                intent.putExtra("sos", true);
                                intent.putExtra("noWeghtScale_NoBarcode", "1");
                                intent.putExtra("BarCode", barcode);
                                startActivity(intent);
                                finish();
                           } else {
                                Intent intent = new Intent(DeviceScanActivity2.this, NormalWasteActivity.class);
                                intent.putExtra("sos", false);
                                intent.putExtra("scan", true);
                                intent.putExtra("isFrom", true);
                                intent.putExtra("standard", true);
                                intent.putExtra("getHcfCodeOnly", "abc");
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            // With a reading present, case 2 opens the waste screen without
                            // finishing. Other cases re-check every 2 s. Runs fall at 10, 12, 14 and
                            // 16 s after posting, and the fourth one resets count and stops.
                            if (nextcase == 2) {
                                Intent intent = new Intent(DeviceScanActivity2.this, NormalWasteActivity.class);
                                intent.putExtra("sos", false);
                                intent.putExtra("scan", true);
                                intent.putExtra("isFrom", true);
                                intent.putExtra("standard", true);
                                intent.putExtra("getHcfCodeOnly", "abc");
                                startActivity(intent);
                            }else{
                                if(count ==3)
                                {
                                    count=0;
                                    dismiss_Progres_Dialog();
                                }else {
                                    handler.postDelayed(runnable, 2000);
                                    count++;
                                }
                            }
                        }
                    }
                };

// Start the initial runnable task by posting through the handler
                handler.postDelayed(runnable, 10000);

                checkFlag = true;
            }

        }
    }
    /**
     * Holds the delayed send and the reading checks. A new Handler is created for each acted-on
     * notification, and onDestroy clears it.
     */
    Handler handler;
    /**
     * Re-posts itself every 2 s while a reading is present and the case is not 2.
     */
    Runnable runnable;
    /**
     * Number of re-posts done so far, from 0 to 3. It is reset to 0 when the last check stops.
     */
    int count = 0;
    /**
     * Index of the last tapped paired item. It is set when the delayed connect runs.
     */
    int pos =   0;
    /**
     * Nothing in this class assigns it, so the SOS screen receives an empty BarCode.
     */
    String barcode = "";
    BluetoothDevice result = null;


    /**
     * Handler for showing the connection progress
     */
    private Handler mHandler=new Handler() {
        @Override
        public void handleMessage(android.os.Message msg)
        {

            // Only MSG_PROGRESS is handled, as a green snackbar. Messages with any other what
            // value are ignored.
            switch (msg.what)
            {
                case MSG_PROGRESS:
                {
                    String message = (String) msg.obj;
                    showSnackBarGreen((String) msg.obj);
                    break;

                }

            }
        }
    };


    /**
     * The progress overlay is only a visibility toggle. Scans and taps show it, and scan
     * completion or the delayed connect hides it.
     */
    public void showprogressbar()
    {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar()
    {
        rrprogress.setVisibility(View.GONE);
    }

    @Override
    public void DeviceIsDisconnected() {
        // Reports a dropped connection from the controller without changing any list or timer
        // state.
        showSnackBarRed("DeviceIsDisconnected");


    }

    @Override
    public void ErrorsOccured(String ErrorsP) {
        showSnackBarRed(ErrorsP);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Goes back on a tap of img_back. Other view ids are ignored.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles the enable request from onCreate. If Bluetooth is still off, the progress
        // overlay is hidden. If it is now on, the method replaces the controller's static DevicesM
        // with an empty map and then runs the same disconnect, set-callback and scan steps as
        // onResume, reading the default adapter afresh.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                BluetoothAdapter BluetoothAdapterL = BluetoothAdapter.getDefaultAdapter();
                if (!BluetoothAdapterL.isEnabled()) {
                    dismissprogressbar();
                    System.out.println("== not connected");
                }else {
                    BLEController.DevicesM = new HashMap<String, BluetoothDevice>();
                    showprogressbar();
                    bScaleControlActivityIsLaunchedM = false;
                    BLEController TheBleControllerL = UserHomePage.BLEControllerM;
                    if (null != TheBleControllerL) {
                        TheBleControllerL.Disconnect();
                        TheBleControllerL.SetCallBack(DeviceScanActivity2.this);
                        TheBleControllerL.StartScan(true, 1);
                    }

                }
                break;
        }
    }


}
