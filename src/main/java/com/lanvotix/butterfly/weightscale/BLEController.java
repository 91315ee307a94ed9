/*
 * Scans for BLE devices, optionally keeping only scales, then connects over GATT, picks a
 * notifying and a writable characteristic from the non-standard services, and turns notifications
 * on so readings flow back. Control runs StartScan, then ScanTimeoutM or onScanFailed, then
 * OnBleScanComplete; then ConnectToDevice, onConnectionStateChange, discoverServices and
 * onServicesDiscovered; after that SendData writes and onCharacteristicChanged receives.
 * SetContext must run before Initialize, and Initialize before scanning or connecting. GattM is
 * the one current link, and GATT callbacks from any other BluetoothGatt are ignored. DevicesM and
 * isbluetoothconnected are static, so every instance shares them.
 */
package com.lanvotix.butterfly.weightscale;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvotix.butterfly.MyApplication;
import com.lanvotix.butterfly.utils.Constants;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the BLE weighing scales, connects to one and exchanges data with it over GATT: it turns
 * on the scale's notifications and writes requests to its writable characteristic. A reading
 * such as "[01250]" (1.250 kg) is stored in Constants.WEIGHTSCALLING as it arrives. The callback
 * is always called on the main thread.
 */
public class BLEController {

    /**
     * True while the GATT link to the scale is up.
     */
    public static volatile boolean isbluetoothconnected = false;
    /**
     * Scales found by the last scan, keyed by device address.
     */
    public static HashMap<String, BluetoothDevice> DevicesM = new HashMap<String, BluetoothDevice>();

    /**
     * Matched as a prefix against the advertised or cached name in addDevice when only scales are
     * wanted.
     */
    private static final String SCALE_NAME_PREFIX = "Phoenix Scale";
    /**
     * In milliseconds; ScanTimeoutM ends the scan after this long.
     */
    private static final long SCAN_PERIOD_MS = 10000;
    /**
     * The client characteristic configuration descriptor; onServicesDiscovered writes the enable
     * value into it so the scale starts pushing data.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Standard services (generic access, generic attribute, device information, battery) whose
     * characteristics carry no scale data.
     */
    private static final List<UUID> STANDARD_SERVICES = Arrays.asList(
            UUID.fromString("00001800-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("00001801-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"));
    /**
     * A reading: five digits, kilograms then grams, in brackets.
     */
    private static final Pattern READING = Pattern.compile("\\[\\d{5}\\]");

    /**
     * Every report to the callback and the scan timeout run through this handler; StopScan removes
     * a pending timeout from it.
     */
    private final Handler MainHandlerM = new Handler(Looper.getMainLooper());
    private Context ContextM;
    /**
     * Null when the device has no Bluetooth service; StartScan then reports Bluetooth off and
     * ConnectToDevice reports the scale as not found.
     */
    private BluetoothAdapter BluetoothAdapterM;
    private BluetoothLeScanner ScannerM;
    private BLEControllerCallback CallbackM;
    /**
     * True only between a successful startScan and StopScan or a scan failure; StopScan calls
     * stopScan only while it is set.
     */
    private boolean ScanningM = false;
    private boolean OnlyScalesM = true;
    /**
     * Null when no link exists; cleared by Disconnect and by a disconnect callback.
     */
    private BluetoothGatt GattM;
    /**
     * Set by service discovery; while it is null SendData reports the scale as not connected.
     */
    private BluetoothGattCharacteristic WriteCharacteristicM;

    public void SetContext(Context ContextP) {
        ContextM = ContextP.getApplicationContext();
    }

    /**
     * Reads ContextM, so SetContext must come first.
     */
    public void Initialize() {
        BluetoothManager BluetoothManagerL = (BluetoothManager) ContextM.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapterM = BluetoothManagerL != null ? BluetoothManagerL.getAdapter() : null;
    }

    public void SetCallBack(BLEControllerCallback CallbackP) {
        CallbackM = CallbackP;
    }

    /**
     * Scans for SCAN_PERIOD_MS, then reports the devices found through OnBleScanComplete.
     *
     * @param OnlyScalesP keep only devices whose name starts with "Phoenix Scale"
     * @param ScanModeP   an android.bluetooth.le.ScanSettings scan mode (1 = balanced)
     */
    public void StartScan(boolean OnlyScalesP, int ScanModeP) {
        // Cancels a pending timeout of an earlier scan, which would otherwise end this one early.
        StopScan();
        // A new map, so ConnectToDevice's key lookup finds only devices seen in this scan and
        // otherwise falls back to the address.
        DevicesM = new HashMap<String, BluetoothDevice>();
        OnlyScalesM = OnlyScalesP;
        // With Bluetooth off or absent the caller still gets OnBleScanComplete, with an empty map,
        // after the error.
        ScannerM = BluetoothAdapterM != null && BluetoothAdapterM.isEnabled() ? BluetoothAdapterM.getBluetoothLeScanner() : null;
        if (ScannerM == null) {
            postError("Bluetooth is off");
            postScanComplete();
            return;
        }
        try {
            ScanSettings SettingsL = new ScanSettings.Builder().setScanMode(ScanModeP).build();
            // No filters: every advertiser is reported and addDevice does the filtering.
            ScannerM.startScan(null, SettingsL, ScanCallbackM);
            ScanningM = true;
            // ScanningM is set before the timeout is queued, so the StopScan inside the timeout
            // really stops the scanner.
            MainHandlerM.postDelayed(ScanTimeoutM, SCAN_PERIOD_MS);
        } catch (SecurityException e) {
            postError("No permission to scan for Bluetooth devices");
            postScanComplete();
        }
    }

    /**
     * Ends a running scan without reporting it.
     */
    public void StopScan() {
        MainHandlerM.removeCallbacks(ScanTimeoutM);
        if (ScanningM) {
            ScanningM = false;
            try {
                ScannerM.stopScan(ScanCallbackM);
            } catch (SecurityException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private final Runnable ScanTimeoutM = new Runnable() {
        @Override
        public void run() {
            // Stopping before the report means no result can arrive after postScanComplete copies
            // the map.
            StopScan();
            postScanComplete();
        }
    };

    private final ScanCallback ScanCallbackM = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addDevice(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                addDevice(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The scanner has already stopped, so only the flag is cleared, and the timeout is
            // dropped so completion is reported once.
            MainHandlerM.removeCallbacks(ScanTimeoutM);
            ScanningM = false;
            postError("Bluetooth scan failed (" + errorCode + ")");
            postScanComplete();
        }
    };

    private void addDevice(ScanResult result) {
        BluetoothDevice DeviceL = result.getDevice();
        // The advertised name comes first; the cached name is a fallback whose getName call can
        // throw SecurityException, which leaves the name unknown.
        String NameL = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        if (NameL == null) {
            try {
                NameL = DeviceL.getName();
            } catch (SecurityException e) {
                NameL = null;
            }
        }
        // With OnlyScalesM, "Phoenix Scale 2" is kept and an unnamed device is dropped; without it
        // every device is kept. Keying by address makes repeated advertisements replace one entry.
        if (!OnlyScalesM || (NameL != null && NameL.startsWith(SCALE_NAME_PREFIX))) {
            DevicesM.put(DeviceL.getAddress(), DeviceL);
        }
    }

    /**
     * Connects to a device from the last scan (or, failing that, to the given address). Any
     * earlier connection is closed first.
     *
     * @param AutoConnectP passed to connectGatt: connect as soon as the device is in range
     */
    public void ConnectToDevice(String KeyP, boolean AutoConnectP) {
        BluetoothDevice DeviceL = KeyP != null ? DevicesM.get(KeyP) : null;
        // The fallback lets a scale remembered by address reconnect without a new scan;
        // checkBluetoothAddress accepts only an upper-case form such as "00:11:22:33:AA:BB" and
        // rejects null.
        if (DeviceL == null && BluetoothAdapterM != null && BluetoothAdapter.checkBluetoothAddress(KeyP)) {
            DeviceL = BluetoothAdapterM.getRemoteDevice(KeyP);
        }
        if (DeviceL == null) {
            postError("Weight scale not found");
            return;
        }
        // Stopping the scan and closing the old link first leaves exactly one GattM, so late
        // callbacks from the old link are filtered out.
        StopScan();
        Disconnect();
        try {
            // The outcome arrives in onConnectionStateChange; TRANSPORT_LE asks for a low-energy
            // link on dual-mode devices.
            GattM = DeviceL.connectGatt(ContextM, AutoConnectP, GattCallbackM, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            postError("No permission to connect to Bluetooth devices");
        }
    }

    /**
     * Closes the link to the scale, if any. Safe to call when nothing is connected.
     */
    public void Disconnect() {
        // The fields are cleared before closing so GATT callbacks for this link no longer match
        // GattM; that is why the disconnect report is posted here rather than by the callback.
        BluetoothGatt GattL = GattM;
        GattM = null;
        WriteCharacteristicM = null;
        if (GattL == null) {
            return;
        }
        boolean WasConnectedL = isbluetoothconnected;
        isbluetoothconnected = false;
        MyApplication.setDeviceConnected(GattL.getDevice().getAddress(), false);
        try {
            GattL.disconnect();
            GattL.close();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Only a link that had reached the connected state reports DeviceIsDisconnected; dropping
        // a connect still in progress stays silent.
        if (WasConnectedL) {
            MainHandlerM.post(new Runnable() {
                @Override
                public void run() {
                    if (CallbackM != null) CallbackM.DeviceIsDisconnected();
                }
            });
        }
    }

    /**
     * Writes the text as ASCII to the scale's writable characteristic, e.g. "B001" to ask for
     * the weight.
     */
    public void SendData(String DataP) {
        BluetoothGatt GattL = GattM;
        BluetoothGattCharacteristic CharacteristicL = WriteCharacteristicM;
        if (GattL == null || CharacteristicL == null) {
            postError("Weight scale is not connected");
            return;
        }
        CharacteristicL.setValue(DataP.getBytes(StandardCharsets.US_ASCII));
        // A characteristic that supports acknowledged writes uses them; one offering only
        // PROPERTY_WRITE_NO_RESPONSE gets the no-response type.
        CharacteristicL.setWriteType((CharacteristicL.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        try {
            // False means the stack refused to queue the write; whether the scale received it is
            // not reported.
            if (!GattL.writeCharacteristic(CharacteristicL)) {
                postError("Could not send to the weight scale");
            }
        } catch (SecurityException e) {
            postError("No permission to connect to Bluetooth devices");
        }
    }

    private final BluetoothGattCallback GattCallbackM = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (gatt != GattM) {
                return;
            }
            String AddressL = gatt.getDevice().getAddress();
            // The scale is usable only after onServicesDiscovered has set the characteristics;
            // connected alone is not enough for SendData.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                isbluetoothconnected = true;
                MyApplication.setDeviceConnected(AddressL, true);
                postProgress("Weight scale connected");
                try {
                    gatt.discoverServices();
                } catch (SecurityException e) {
                    postError("No permission to connect to Bluetooth devices");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean WasConnectedL = isbluetoothconnected;
                isbluetoothconnected = false;
                MyApplication.setDeviceConnected(AddressL, false);
                // Cleared so SendData fails and further callbacks for this gatt are ignored.
                GattM = null;
                WriteCharacteristicM = null;
                try {
                    // Closing releases the client; a new ConnectToDevice is needed to link again.
                    gatt.close();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                // A disconnect without a prior connected state is a failed connect, so it is
                // reported as an error carrying the GATT status.
                if (WasConnectedL) {
                    MainHandlerM.post(new Runnable() {
                        @Override
                        public void run() {
                            if (CallbackM != null) CallbackM.DeviceIsDisconnected();
                        }
                    });
                } else {
                    postError("Could not connect to the weight scale (" + status + ")");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != GattM) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                postError("Weight scale services not found (" + status + ")");
                return;
            }
            BluetoothGattCharacteristic NotifyL = null;
            BluetoothGattCharacteristic WriteL = null;
            // The first match wins, in service order; a characteristic that both notifies and
            // accepts writes can serve as both.
            for (BluetoothGattService ServiceL : gatt.getServices()) {
                if (STANDARD_SERVICES.contains(ServiceL.getUuid())) {
                    continue;
                }
                for (BluetoothGattCharacteristic CharacteristicL : ServiceL.getCharacteristics()) {
                    int PropertiesL = CharacteristicL.getProperties();
                    if (NotifyL == null && (PropertiesL & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                        NotifyL = CharacteristicL;
                    }
                    if (WriteL == null && (PropertiesL & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        WriteL = CharacteristicL;
                    }
                }
            }
            // Stored even when no notifying characteristic exists, so writes can still work then.
            WriteCharacteristicM = WriteL;
            if (NotifyL == null) {
                postError("This device sends no weight data");
                return;
            }
            try {
                // This only routes notifications locally; the scale starts sending after the
                // descriptor write, with indications chosen when notify is not offered.
                gatt.setCharacteristicNotification(NotifyL, true);
                BluetoothGattDescriptor DescriptorL = NotifyL.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (DescriptorL != null) {
                    DescriptorL.setValue((NotifyL.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    gatt.writeDescriptor(DescriptorL);
                }
            } catch (SecurityException e) {
                postError("No permission to connect to Bluetooth devices");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] ValueL = characteristic.getValue();
            if (ValueL == null) {
                return;
            }
            // A copy is posted because the characteristic's value may be replaced by the next
            // notification before the main-thread runnable runs.
            final byte[] DataL = Arrays.copyOf(ValueL, ValueL.length);
            Matcher MatcherL = READING.matcher(new String(DataL, StandardCharsets.US_ASCII));
            // Example: "ST,[00450]\r\n" stores "[00450]"; text without a bracketed five-digit
            // reading leaves the last value in place, but the raw bytes still reach the callback.
            if (MatcherL.find()) {
                Constants.WEIGHTSCALLING = MatcherL.group();
            }
            MainHandlerM.post(new Runnable() {
                @Override
                public void run() {
                    if (CallbackM != null) CallbackM.NotificationReceived(DataL);
                }
            });
        }
    };

    private void postScanComplete() {
        // Copied so a later scan that replaces or fills DevicesM does not change what this report
        // delivers.
        final HashMap<String, BluetoothDevice> FoundL = new HashMap<String, BluetoothDevice>(DevicesM);
        MainHandlerM.post(new Runnable() {
            @Override
            public void run() {
                if (CallbackM != null) CallbackM.OnBleScanComplete(FoundL);
            }
        });
    }

    private void postProgress(final String MessageP) {
        MainHandlerM.post(new Runnable() {
            @Override
            public void run() {
                if (CallbackM != null) CallbackM.ShowProgressMessage(MessageP);
            }
        });
    }

    /**
     * Errors are posted, never thrown, so callers learn of failures only through ErrorsOccured.
     */
    private void postError(final String ErrorP) {
        MainHandlerM.post(new Runnable() {
            @Override
            public void run() {
                if (CallbackM != null) CallbackM.ErrorsOccured(ErrorP);
            }
        });
    }
}
