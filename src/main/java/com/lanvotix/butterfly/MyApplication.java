package com.lanvotix.butterfly;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;

import com.lanvotix.butterfly.utils.Constants;

import java.util.HashSet;
import java.util.Set;

/**
 * The application object. It holds the endorsement screen's "clear" flag and keeps
 * Constants.Bluetoothstate in step with the device's Bluetooth links.
 */
public class MyApplication extends Application {

    /**
     * Addresses of the devices with a live Bluetooth link (printer, scale).
     */
    private static final Set<String> connectedDevices = new HashSet<>();

    /**
     * "false" after a single endorsement row was toggled, telling the list to uncheck its
     * select-all box once; then set back to "true".
     */
    private String checkforclear = "true";

    private final BroadcastReceiver bluetoothLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            setDeviceConnected(device.getAddress(), BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The history screens share their .xls files as file:// URIs, which the default VM policy
        // refuses from Android 7 on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothLinkReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothLinkReceiver, filter);
        }
    }

    /**
     * Records a link going up or down. Constants.Bluetoothstate is true while any link is up.
     */
    public static synchronized void setDeviceConnected(String address, boolean connected) {
        if (connected) {
            connectedDevices.add(address);
        } else {
            connectedDevices.remove(address);
        }
        Constants.Bluetoothstate = !connectedDevices.isEmpty();
    }

    public String getCheckforclear() {
        return checkforclear;
    }

    public void setCheckforclear(String checkforclear) {
        this.checkforclear = checkforclear;
    }
}
