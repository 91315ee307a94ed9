/*
 * Covers the BLE weight scale from the app's side: picking it in DeviceScanActivity2 as opened
 * from the user home, and the home's reconnection to an address saved in SessionManager. It also
 * covers the messages for Bluetooth off, no BLE, no scale found, a lost link and a bad reading.
 * Devices are made with scale(), reported through scanFinds and connected with scaleAccepts, whose
 * Gatt then receives readings via scaleSends. idleFor advances the clock past the screens' scan
 * and reading waits. tap() drives the picker's lists with real touch events, so a row must be laid
 * out before it can be picked.
 */
package com.lanvotix.butterfly;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.weightscale.BLEController;
import com.lanvotix.butterfly.weightscale.DeviceScanActivity2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The BLE weight scale. The user picks the scale on DeviceScanActivity2, the app connects,
 * asks for a weight with "B001" and opens the collection; the user home reconnects to the saved
 * scale and disconnects it. Robolectric's Bluetooth shadows play the scale.
 */
public class WeightScaleTest extends AppTest {

    private static final String SCALE = SCALE_ADDRESS;

    @Before
    public void bluetoothOn() throws Exception {
        // No scale address is saved here, unlike in StandardCollectionTest, so the collection tile
        // opens the picker.
        freshDevices();
    }

    @Test
    public void userPicksTheScaleWhoseReadingOpensTheCollection() {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        DeviceScanActivity2 picker = next(home, DeviceScanActivity2.class);

        BluetoothDevice scale = scale(SCALE, "Phoenix Scale 171126");
        scanFinds(scale);
        // A device not named as a Phoenix scale is left out, so only one unpaired row appears.
        scanFinds(scale("66:77:88:99:AA:BB", "Fitness Band"));
        idleFor(10000);
        assertEquals("Device Found", ShadowToast.getTextOfLatestToast());
        RecyclerView unpaired = picker.findViewById(R.id.unpaired_list);
        RecyclerView paired = picker.findViewById(R.id.pairerd_list);
        assertEquals(1, unpaired.getAdapter().getItemCount());

        // A tap on an unpaired row moves it to the paired list; a second tap on the paired row
        // starts the connection.
        tap(unpaired, 0);
        assertEquals(0, unpaired.getAdapter().getItemCount());
        assertEquals(1, paired.getAdapter().getItemCount());

        tap(paired, 0);
        assertEquals("Please wait to connecting.... ", ShadowToast.getTextOfLatestToast());
        idleFor(2000);
        // The picked scale's address is saved as the printer address, the one the user home
        // reconnects to later.
        assertEquals(SCALE, picker.getsessionManager().getPrinterAddress());
        BluetoothGatt gatt = scaleAccepts(scale);
        assertTrue(BLEController.isbluetoothconnected);
        assertEquals("Weight scale connected", snackbar(picker));

        scaleSends(gatt, "[01250]");
        idleFor(5000);
        // Once a reading arrives, the app writes "B001" to the scale and keeps the raw reading in
        // Constants.WEIGHTSCALLING.
        assertEquals("B001", new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII));
        assertEquals("[01250]", Constants.WEIGHTSCALLING);
        idleFor(5000);
        Intent collection = shadowOf(picker).getNextStartedActivity();
        assertEquals(NormalWasteActivity.class.getName(), collection.getComponent().getClassName());
        // A good reading opens the collection with the standard extra and leaves the picker open;
        // the "ERR" case below finishes it instead.
        assertTrue(collection.getBooleanExtra("standard", false));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void homeReconnectsToTheSavedScaleAndDisconnectsIt() {
        new SessionManager(ApplicationProvider.getApplicationContext()).setPrinterAddress(SCALE);
        ActivityController<UserHomePage> controller = userHome("cbwtf.pune", "Cbwtf@123", "2", -1);
        UserHomePage home = controller.get();
        BluetoothDevice scale = scale(SCALE, "Phoenix Scale 171126");
        // Another Phoenix scale is found first, but the saved device still gets exactly one Gatt.
        scanFinds(scale("66:77:88:99:AA:BB", "Phoenix Scale 2"));
        scanFinds(scale);
        idleFor(10000);
        assertEquals(1, shadowOf(scale).getBluetoothGatts().size());
        BluetoothGatt gatt = scaleAccepts(scale);
        assertTrue(BLEController.isbluetoothconnected);
        // After a pause and resume, the home shows the disconnect control for the connected scale.
        controller.pause().resume();
        View disconnect = home.findViewById(R.id.rr_disconnect);
        assertEquals(View.VISIBLE, disconnect.getVisibility());

        // With a scale connected, the tile goes straight to NormalWasteActivity.
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        Intent collection = shadowOf(home).getNextStartedActivity();
        assertEquals(NormalWasteActivity.class.getName(), collection.getComponent().getClassName());

        // Disconnecting closes the Gatt, clears the connected flag and replaces the static
        // BLEControllerM, so the tile then goes to the picker again.
        BLEController before = UserHomePage.BLEControllerM;
        disconnect.performClick();
        idleFor(100);
        assertEquals("Weight scale disconnect sucessfully", snackbar(home));
        assertEquals(View.GONE, disconnect.getVisibility());
        assertFalse(BLEController.isbluetoothconnected);
        assertTrue(shadowOf(gatt).isClosed());
        assertNotSame(before, UserHomePage.BLEControllerM);
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        assertEquals(DeviceScanActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerReportsNoScaleALostLinkAndAMissingReading() {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        DeviceScanActivity2 picker = next(home, DeviceScanActivity2.class);
        // With location off, the scan ends empty and the message tells the user GPS may be needed.
        shadowOf((android.location.LocationManager) picker.getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(false);
        idleFor(10000);
        assertEquals("No Phoenix Scale Found! Your device may require you to turn on GPS for bluetooth scanning.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txtnodevicefound).getVisibility());

        // The refresh button scans again, and this time the scale is found.
        picker.findViewById(R.id.refreshbtn).performClick();
        BluetoothDevice scale = scale(SCALE, "Phoenix Scale 171126");
        scanFinds(scale);
        idleFor(10000);
        assertEquals("Device Found", ShadowToast.getTextOfLatestToast());
        tap(picker.findViewById(R.id.unpaired_list), 0);
        tap(picker.findViewById(R.id.pairerd_list), 0);
        idleFor(2000);
        BluetoothGatt gatt = scaleAccepts(scale);
        // A disconnection reported by the Gatt shows DeviceIsDisconnected and clears the connected
        // flag; tapping the paired row then reconnects.
        shadowOf(gatt).notifyDisconnection(SCALE);
        idleFor(100);
        assertEquals("DeviceIsDisconnected", snackbar(picker));
        assertFalse(BLEController.isbluetoothconnected);

        tap(picker.findViewById(R.id.pairerd_list), 0);
        idleFor(2000);
        gatt = scaleAccepts(scale);
        // The reading "ERR" still leads to the collection after the wait, but with the isFrom
        // extra, and the picker finishes.
        scaleSends(gatt, "ERR");
        idleFor(10000);
        Intent collection = shadowOf(picker).getNextStartedActivity();
        assertEquals(NormalWasteActivity.class.getName(), collection.getComponent().getClassName());
        assertTrue(collection.getBooleanExtra("isFrom", false));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withBluetoothOffOrNoBleTheUserIsTold() {
        // With the adapter off, the home asks at once to enable Bluetooth, and cancelling gives a
        // toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(home).receiveResult(ask, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("Please enable your bluetooth", ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Application app = ApplicationProvider.getApplicationContext();
        // Without the BLE feature, the picker says so and registers no scan callback.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        DeviceScanActivity2 picker = next(home, DeviceScanActivity2.class);
        assertEquals("Your Phone is not BLE Not Support", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /** Taps the row at the position as a finger would, through the list's touch listener. */
    static void tap(RecyclerView list, int position) {
        // Pending main-looper work runs first, so the adapter's rows exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 480 by 800 gives the rows real bounds; a row that is not
        // laid out has no view holder to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // A down and an up at the row's centre, 50 ms apart, reach the list's touch listener as a
        // tap on that position.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling again runs whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
