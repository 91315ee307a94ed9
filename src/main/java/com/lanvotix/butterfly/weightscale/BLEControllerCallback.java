package com.lanvotix.butterfly.weightscale;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

/**
 * What BLEController reports back. Every call arrives on the main thread.
 */
public interface BLEControllerCallback {
    /**
     * A progress line, e.g. "Connected".
     */
    void ShowProgressMessage(String MessageP);

    /**
     * The scan ended; the scales found, keyed by device address (possibly none).
     */
    void OnBleScanComplete(HashMap<String, BluetoothDevice> DevicesP);

    /**
     * The link to the connected scale was lost or closed.
     */
    void DeviceIsDisconnected();

    /**
     * Bytes the scale sent, e.g. a reading "[01250]" as ASCII.
     */
    void NotificationReceived(byte[] NotificationDataP);

    void ErrorsOccured(String ErrorsP);
}
