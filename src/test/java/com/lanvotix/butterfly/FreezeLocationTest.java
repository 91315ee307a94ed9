/*
 * Drives the freeze-location screen opened from the admin home. A GPS fix is fed through the
 * Robolectric location shadow, and an HCF is chosen by typed code, by the cascading spinners or by
 * a scan result. The fix button must then report success and close the screen. Each success is
 * confirmed by running a sync from the home screen and waiting for exactly one HCF row with that
 * code and "lat,lng" text. One test walks the refusals in order: no HCF, an unassigned code, no
 * fix, no network, then no permission, which is requested and, once granted, lets the save finish.
 */
package com.lanvotix.butterfly;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A role-3 admin freezes an HCF's GPS location, choosing the HCF by its code, by the
 * district/town/route/HCF spinners or by the QR screen; the stand-in then hands the new
 * coordinates back in the next sync.
 */
public class FreezeLocationTest extends AppTest {

    /**
     * Logged in before each test and kept, because every sync check clicks this screen's update
     * button.
     */
    private HomeActivity home;

    @Before
    public void openAdminHome() {
        home = loginAdmin("cbwtf.pune", "Cbwtf@123");
    }

    /**
     * Opens the screen from the home tile and waits until the HCF spinner holds its four entries,
     * then idles briefly, so no test acts on a half-filled list.
     */
    private SetlocationActivity openFreezeLocation() {
        home.OnClick(home.findViewById(R.id.ll_setlocationclick));
        SetlocationActivity screen = next(home, SetlocationActivity.class);
        waitFor("HCF list", () -> ((Spinner) screen.findViewById(R.id.edt_hcf)).getCount() == 4);
        idleFor(100);
        return screen;
    }

    /** The phone's GPS reports this position. */
    private static void gpsAt(double lat, double lng) {
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on before the fix is simulated. The fix carries the current time and the
        // exact latitude and longitude that the sync check later expects as text.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(fix);
        idleFor(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A pick from the spinner's list: the spinner reports it when it next lays out, as on a phone. */
    private static void pick(Activity screen, int spinnerId, String item) {
        pickItem(screen.findViewById(spinnerId), item);
    }

    /**
     * After the success snackbar the test idles a second and requires the screen to be finishing,
     * so the screen must close on its own once it reports the save.
     */
    private void fixAndExpectSaved(SetlocationActivity screen) {
        screen.findViewById(R.id.btn_fixloc).performClick();
        waitFor("saved", () -> "Location saved successfully".equals(snackbar(screen)));
        idleFor(1000);
        assertTrue(screen.isFinishing());
    }

    /** The admin's next sync brings the HCF back with these coordinates. */
    private void nextSyncHas(String clientId, String cordinates) {
        home.OnClick(home.findViewById(R.id.btnUpdate));
        waitFor("HCF " + clientId + " at " + cordinates,
                () -> rows("SELECT * FROM HCF WHERE clientID = ? AND cordinates = ?", clientId, cordinates) == 1);
    }

    @Test
    public void freezesTheHcfTypedByCode() {
        SetlocationActivity screen = openFreezeLocation();
        gpsAt(18.5204, 73.8567);
        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("411002");
        // Typing the code alone must fill the HCF, district, town and route labels; the wait polls
        // until the HCF label shows the code and name.
        waitFor("HCF labels", () -> text(screen, R.id.text_hcf).equals("411002 Lotus Nursing Home"));
        assertEquals("Pune", text(screen, R.id.text_district));
        assertEquals("Kharadi", text(screen, R.id.text_town));
        assertEquals("East Route", text(screen, R.id.text_route));

        fixAndExpectSaved(screen);
        nextSyncHas("411002", "18.5204,73.8567");
    }

    @Test
    public void freezesTheHcfPickedWithTheSpinners() {
        SetlocationActivity screen = openFreezeLocation();
        gpsAt(17.9601, 73.8899);
        // Choosing Satara must narrow the HCF spinner from four entries to one and fill in that
        // HCF's town and route.
        pick(screen, R.id.edt_district, "Satara");
        waitFor("Satara's HCFs", () -> ((Spinner) screen.findViewById(R.id.edt_hcf)).getCount() == 1);
        idleFor(100);
        assertEquals("Wai", text(screen, R.id.text_town));
        assertEquals("South Route", text(screen, R.id.text_route));
        pick(screen, R.id.edt_hcf, "412101 Krishna Hospital");
        // Picking the HCF from the spinner writes its code back into the code box, the same field
        // the typed-code path fills.
        waitFor("HCF code", () -> text(screen, R.id.edit_hcfbox).equals("412101"));

        fixAndExpectSaved(screen);
        nextSyncHas("412101", "17.9601,73.8899");
    }

    @Test
    public void freezesTheHcfScannedOnTheQrScreen() {
        SetlocationActivity screen = openFreezeLocation();
        gpsAt(18.5011, 73.9322);
        screen.findViewById(R.id.edit_qr).performClick();
        // The QR button starts the scanner for a result. The test captures that intent, checks its
        // target, and answers with RESULT_OK and the code under the "result" extra.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Barcode_activity.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "411003"));
        waitFor("HCF labels", () -> text(screen, R.id.text_hcf).equals("411003 Sun Clinic"));
        assertEquals("411003", text(screen, R.id.edit_hcfbox));

        fixAndExpectSaved(screen);
        nextSyncHas("411003", "18.5011,73.9322");
    }

    @Test
    public void refusesWithoutHcfLocationOrNetworkAndAsksForLocationPermission() {
        SetlocationActivity screen = openFreezeLocation();
        // With no HCF chosen, the very first press refuses.
        screen.findViewById(R.id.btn_fixloc).performClick();
        idleFor(0);
        assertEquals("Please select all fields", snackbar(screen));

        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("999999");
        idleFor(0);
        // An unknown code raises a warning dialog instead of filling the labels, and after it is
        // dismissed the button still refuses.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("HCF NOT ASSIGNED TO YOU", ((TextView) warning.findViewById(R.id.text_warning)).getText().toString());
        warning.dismiss();
        screen.findViewById(R.id.btn_fixloc).performClick();
        idleFor(0);
        assertEquals("Please select all fields", snackbar(screen));

        // A known HCF but no GPS fix yet.
        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("");
        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("411001");
        // The box is cleared before the valid code is typed. With the HCF known but no fix
        // simulated yet, the button answers with the no-permission message.
        waitFor("HCF labels", () -> text(screen, R.id.text_hcf).equals("411001 City Care Hospital"));
        screen.findViewById(R.id.btn_fixloc).performClick();
        idleFor(0);
        assertEquals("No permission is for getting Location", snackbar(screen));

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the press must refuse with "No network". The saved network info
        // is put back right after, so the later steps run connected.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btn_fixloc).performClick();
        idleFor(0);
        assertEquals("No network", snackbar(screen));
        shadowOf(network).setActiveNetworkInfo(connected);

        // Without the location permission it asks, and goes on once it is granted.
        Application app = ApplicationProvider.getApplicationContext();
        // Denying both location permissions makes the press ask for fine location only, show a
        // snackbar and keep the screen open.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.findViewById(R.id.btn_fixloc).performClick();
        idleFor(0);
        assertEquals("Please allow location access permission first", snackbar(screen));
        String[] fine = {Manifest.permission.ACCESS_FINE_LOCATION};
        assertArrayEquals(fine, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertFalse(screen.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsAt(18.5090, 73.9261);
        // Clears the flag Activity set when it issued the permission request. Calling
        // onRequestPermissionsResult directly skips the dispatch that would clear it, and while it
        // stays set a further request from the screen is refused.
        ReflectionHelpers.setField(screen, "mHasCurrentPermissionsRequest", false);
        // The grant is delivered as the answer to the screen's request. With a fix now simulated,
        // the save goes through; the expected "18.509" is how the double 18.5090 prints in Java.
        screen.onRequestPermissionsResult(200, fine, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("saved", () -> "Location saved successfully".equals(snackbar(screen)));
        nextSyncHas("411001", "18.509,73.9261");
    }
}
