/*
 * Declares a class with one private BluetoothSocket field and no methods.
 */
package com.lanvotix.butterfly.printer;

import android.bluetooth.BluetoothSocket;

public class printersocket {
    private BluetoothSocket mBluetoothSocket;

}
