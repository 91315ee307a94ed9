/*
 * Lets the user pick a Bluetooth device and returns its 17-character MAC address to the calling
 * activity as the "DeviceAddress" extra with RESULT_OK. Bonded devices fill one list, and devices
 * reported by discovery broadcasts fill a second, deduplicated list; both hold "name\nMAC" strings
 * that the click handlers slice. While the activity runs, a Handler task rescans every 3 seconds,
 * rebuilding the bonded list and restarting discovery. Tapping a discovered device starts bonding
 * instead of returning, and once bonded it shows up in the bonded list at a later rescan.
 */
package com.lanvotix.butterfly.printer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.BaseActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.adaptor.PairedAdaptor;
import com.lanvotix.butterfly.adaptor.UnpairedAdaptor1;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DeviceListActivity extends BaseActivity {
    // Debugging
    private static final boolean D = false;
    protected static final String TAG = "TAG";

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.pairerd_list)
    RecyclerView pairerd_list;
    @BindView(R.id.unpaired_list)
    RecyclerView unpaired_list;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;

    // Member fields
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Display strings for bonded devices, each "name\nMAC", or the single placeholder "None
     * Paired"; the paired adapter shows this list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<String> mPairedDevicesArrayAdapter = new ArrayList<String>();
    /**
     * Display strings for discovered devices; index i here must describe the same device as index
     * i in deviceunpairedlist, because pairDevice looks the device up by the clicked position.
     */
    private ArrayList<String> munpaireddevices = new ArrayList<String>();

    PairedAdaptor pairedAdaptor;
    UnpairedAdaptor1 unpairedadaptor;

    HashMap<String, String> usermap;
    User user;
    List<BluetoothDevice> deviceunpairedlist = new ArrayList<BluetoothDevice>();

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity, and mStatusChecker runs there.
     */
    final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        super.onCreate(mSavedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.device_list);
        ButterKnife.bind(this);
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));

        // The sub-centre header is shown only for role "4" with login type "1", and its text
        // depends on whether the user's stored selected role is "2".
        if (Constants.ROLEID.equals("4") && Constants.LOGINTYPE.equals("1")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
            } else {
                header_subcenter.setText("Selected Role: Scan At Sub Centre(S1)");
            }
        }

        // Set result CANCELED incase the user backs out
        setResult(Activity.RESULT_CANCELED);

        // Get the local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Register for broadcasts when a device is discovered
        IntentFilter mFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // Registered here and unregistered in onDestroy; the filter holds only ACTION_FOUND, so
        // each intent the receiver gets carries EXTRA_DEVICE.
        this.registerReceiver(mReceiver, mFilter);

        pairedAdaptor = new PairedAdaptor(DeviceListActivity.this, mPairedDevicesArrayAdapter);
        pairerd_list.setAdapter(pairedAdaptor);
        pairerd_list.setLayoutManager(new LinearLayoutManager(DeviceListActivity.this));
        // Discovery is asynchronous, and broadcasts are delivered on the main thread after
        // onCreate returns, so the unpaired adapter created below already exists when mReceiver
        // first uses it.
        mBluetoothAdapter.startDiscovery();
        // pairedAdaptor must already exist here, because this calls notifyDataSetChanged on it.
        getpaireddevice();

        unpairedadaptor = new UnpairedAdaptor1(DeviceListActivity.this, munpaireddevices);
        unpaired_list.setAdapter(unpairedadaptor);
        unpaired_list.setLayoutManager(new LinearLayoutManager(DeviceListActivity.this));
        pairerd_list.addOnItemTouchListener(new RecyclerItemClickListener(DeviceListActivity.this, pairerd_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    mBluetoothAdapter.cancelDiscovery();
                    // A MAC address is 17 characters (six hex pairs and five colons), so the last
                    // 17 characters of "Printer\n00:11:22:33:44:55" give "00:11:22:33:44:55". The
                    // "None Paired" placeholder has only 11 characters, so substring throws and
                    // the empty catch makes that tap do nothing.
                    String mDeviceAddress = mPairedDevicesArrayAdapter.get(position).substring(mPairedDevicesArrayAdapter.get(position).length() - 17);
                    Log.v(TAG, "Device_Address " + mDeviceAddress);
                    // Return the MAC address to the caller.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("DeviceAddress", mDeviceAddress);
                    Intent mBackIntent = new Intent();
                    mBackIntent.putExtras(mBundle);
                    // Set the result
                    setResult(Activity.RESULT_OK, mBackIntent);
                    DeviceListActivity.this.finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        unpaired_list.addOnItemTouchListener(new RecyclerItemClickListener(DeviceListActivity.this, unpaired_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    mBluetoothAdapter.cancelDiscovery();
                    // The address is only logged here; pairing uses the same position to index
                    // deviceunpairedlist.
                    String mDeviceAddress = munpaireddevices.get(position).substring(munpaireddevices.get(position).length() - 17);
                    Log.v(TAG, "Device_Address " + mDeviceAddress);
                    pairDevice(position);
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void onResume() {
        uapdatetoolbar();
        super.onResume();
        // Starts the 3-second rescan loop, which onStop removes.
        startRepeatingTask();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mStatusChecker);

    }

    private void uapdatetoolbar() {
        toolbar_title.setText("Select Bluetooth Device");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    // The on-click listener for all devices in the ListViews
    private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> mAdapterView, View mView, int mPosition, long mLong) {
            try {
                mBluetoothAdapter.cancelDiscovery();
                // In this listener the row view itself must be a TextView holding "name\nMAC"; any
                // other view type throws ClassCastException, which the catch swallows.
                String mDeviceInfo = ((TextView) mView).getText().toString();
                String mDeviceAddress = mDeviceInfo.substring(mDeviceInfo.length() - 17);
                Log.v(TAG, "Device_Address " + mDeviceAddress);
                Bundle mBundle = new Bundle();
                mBundle.putString("DeviceAddress", mDeviceAddress);
                Intent mBackIntent = new Intent();
                mBackIntent.putExtras(mBundle);
                setResult(Activity.RESULT_OK, mBackIntent);
                DeviceListActivity.this.finish();
            } catch (Exception e) {
            }
        }
    };

    private void getpaireddevice() {
        // Clearing first turns each call into a full rebuild, so repeated rescans do not duplicate
        // rows.
        mPairedDevicesArrayAdapter.clear();

        String mNoDevices;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        // An empty bonded set yields the one "None Paired" row, which the paired click handler has
        // to cope with.
        if (mPairedDevices.size() > 0) {
            for (BluetoothDevice mDevice : mPairedDevices) {
                mPairedDevicesArrayAdapter.add(mDevice.getName() + "\n" + mDevice.getAddress());
            }
        } else {
            mNoDevices = "None Paired";
            mPairedDevicesArrayAdapter.add(mNoDevices);
        }
        pairedAdaptor.notifyDataSetChanged();
    }

    // The BroadcastReceiver that listens for discovered devices
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            BluetoothDevice mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (munpaireddevices.size() < 1) // this checks if the size of bluetooth device is 0,then add the
            { // device to the arraylist.
                deviceunpairedlist.add(mDevice);
                munpaireddevices.add(mDevice.getName() + "\n" + mDevice.getAddress());
                unpairedadaptor.notifyDataSetChanged();
            } else {
                boolean flag = true; // flag to indicate that particular device is already listed
                // Linear scan by MAC address, so a device reported again by a later discovery
                // round is not added twice, and a changed name is not picked up.
                for (int i = 0; i < deviceunpairedlist.size(); i++) {
                    if (mDevice.getAddress().equals(deviceunpairedlist.get(i).getAddress())) {
                        flag = false;
                    }

                }
                if (flag) {// device is not already listed, add it to the list.
                    // Both lists grow by one together, which keeps their indexes aligned for
                    // pairDevice.
                    munpaireddevices.add(mDevice.getName() + "\n" + mDevice.getAddress());
                    deviceunpairedlist.add(mDevice);
                    unpairedadaptor.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Make sure we're not doing discovery anymore
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        // Unregister broadcast listeners
        this.unregisterReceiver(mReceiver);
    }

    /**
     * Calls BluetoothDevice.createBond through reflection; this only starts bonding, and the
     * result shows up when a later rescan lists the device among the bonded ones.
     */
    private void pairDevice(int position) {
        BluetoothDevice device = deviceunpairedlist.get(position);
        try {
            Log.d(TAG, "Start Pairing...");
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * One rescan step: rebuild the bonded list, then restart discovery so that newly bonded or
     * newly visible devices appear.
     */
    private void cllhandler() {
        getpaireddevice();
        mBluetoothAdapter.startDiscovery();
        System.out.println("call timer");
    }

    /**
     * Reposts itself 3000 ms after each run; only removeCallbacks, in onStop or
     * startRepeatingTask, ends the chain.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                cllhandler();
            } finally {
                // Reschedule even if the update throws an exception
                mHandler.postDelayed(mStatusChecker, 3000);
            }
        }
    };

    /**
     * Reflective call to removeBond, the counterpart of pairDevice; errors are logged, not
     * rethrown.
     */
    private void unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Reacts only to the back image; other view ids are ignored.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Removing pending callbacks before the direct run keeps a single chain alive if onResume runs
     * again; this first run happens synchronously on the caller's thread.
     */
    void startRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
        mStatusChecker.run();
    }
}
