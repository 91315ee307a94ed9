/*
 * Drives the standard waste collection from start to finish under Robolectric. Each test opens
 * NormalWasteActivity through collection(), which reconnects the user home to the saved scale.
 * Before scanning a code, the test sends a reading with scaleSends, because the screen weighs a
 * bag at the moment its code arrives. Codes come either from scan(), which types into the scanner
 * field, or from handleResult, as a camera result would. The batch is read straight from the
 * TempBag table. Submissions are checked in the Bag table, in snackbars, in warning dialogs and in
 * the next started activity. The gatt field is set by collection() and reused by every later
 * reading in that test.
 */
package com.lanvotix.butterfly;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard collection. With the scale connected the user opens NormalWasteActivity from
 * the user home, scans bag barcodes (scanner field or camera), each weighed by the scale and
 * registered with the CPCB stand-in, edits the batch and submits it online or offline; Aftersubmit
 * follows.
 */
public class StandardCollectionTest extends AppTest {

    /**
     * Every test here uses this one address, so the address saved before each test is the one the
     * home screen reconnects to.
     */
    private static final String SCALE = SCALE_ADDRESS;
    /**
     * Set by collection() and null until then, so scaleSends can only be called after collection()
     * has returned.
     */
    private BluetoothGatt gatt;

    @Before
    public void scaleInRange() throws Exception {
        // Called before the address is written, so the session already holds the scale address
        // when a home screen is created.
        freshDevices();
        // The scale the user picked before (WeightScaleTest): the user home reconnects to it.
        new SessionManager(ApplicationProvider.getApplicationContext()).setPrinterAddress(SCALE);
    }

    /** The user's home reconnects to the scale; the user taps the standard collection. */
    private NormalWasteActivity collection(String admin, String password, String roles, int rolePick) {
        // rolePick is passed straight to userHome; this file passes -1 with the single role "2"
        // and 0 with the roles "1, 2".
        UserHomePage home = userHome(admin, password, roles, rolePick).get();
        BluetoothDevice scale = scale(SCALE, "Phoenix Scale 171126");
        // The scan must report the scale and the clock must run 10 s before scaleAccepts completes
        // the connection; the returned Gatt carries every later reading.
        scanFinds(scale);
        idleFor(10000);
        gatt = scaleAccepts(scale);
        // The tile is tapped only after the connection is accepted; with no connected scale the
        // same tile opens DeviceScanActivity2 instead, as WeightScaleTest shows.
        home.OnClick(home.findViewById(R.id.ll_normalwaste));
        return next(home, NormalWasteActivity.class);
    }

    /** A keyboard-wedge scanner types the code and its Enter key; the screen reads it 1.5 s later. */
    private static void scan(NormalWasteActivity screen, String code) {
        EditText field = screen.findViewById(R.id.edt_scaner_code);
        field.setText(code);
        // The trailing newline plays the scanner's Enter key, which marks the end of the typed
        // code.
        field.append("\n");
        idleFor(1500);
    }

    private static String warning() {
        // Reads the warning text only from the most recent dialog, and only while it is showing; a
        // dismissed dialog yields null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.text_warning)).getText().toString() : null;
    }

    private static List<TempBag> batch(NormalWasteActivity screen) {
        // Reads the unsubmitted batch from the TempBag table, always with the argument "2"; the
        // list is empty again after a submit.
        return screen.getDb().tempBag_dao().getalltempBag2("2");
    }

    @Test
    public void bagsScannedAndWeighedAreSubmittedOnline() {
        NormalWasteActivity screen = collection("cbwtf.pune", "Cbwtf@123", "2", -1);

        // The reading is sent before the scan so the bag is weighed when its code arrives;
        // "[01250]" ends up as weight 1.25 below.
        scaleSends(gatt, "[01250]");
        scan(screen, "4110011000004200");
        waitFor("first bag", () -> batch(screen).size() == 1);
        assertEquals("Bag added sucessfully", snackbar(screen));
        TempBag first = batch(screen).get(0);
        // The waste bag id comes from online registration; offline the same field stays empty, as
        // the next test asserts.
        assertEquals("WB00000001", first.getWstbgid());
        assertEquals("4110011000004200", first.getCompletebarcode());
        assertEquals(1.25, Double.parseDouble(first.getWeight()), 1e-9);
        // The client code shown is the first six digits of the barcode: 4110011000004200 gives
        // 411001.
        assertEquals("411001", ((TextView) screen.findViewById(R.id.text_code)).getText().toString());

        scaleSends(gatt, "[00350]");
        // The second bag comes through the camera path, a CODE_128 Result passed to handleResult,
        // rather than the scanner field.
        screen.handleResult(new Result("4110010000004300", null, null, BarcodeFormat.CODE_128));
        waitFor("second bag", () -> batch(screen).size() == 2);
        scaleSends(gatt, "[02000]");
        scan(screen, "4110012000004400");
        waitFor("third bag", () -> batch(screen).size() == 3);
        // Three rows in the table and three items in the adapter show that the list follows the
        // batch.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycle_slide)).getAdapter().getItemCount());

        // updateDeletedpos(1) alone removes one bag, taking the batch from 3 to 2. The delete
        // button then removes another, leaving only the first scanned bag at index 0.
        screen.updateDeletedpos(1);
        assertEquals(2, batch(screen).size());
        screen.OnClick(screen.findViewById(R.id.img_delete));
        assertEquals(1, batch(screen).size());
        assertEquals("4110011000004200", batch(screen).get(0).getCompletebarcode());

        // Submitting moves the batch into the Bag table and empties TempBag before the server's
        // answer shows.
        screen.OnClick(screen.findViewById(R.id.btn_submit));
        // The first argument "1" is what the waitFor label calls sent; the offline test queries
        // "0" for unsent.
        waitFor("stored as sent", () -> screen.getDb().bag_dao().getallUnsendBags("1", "5", "6").size() == 1);
        Bag sent = screen.getDb().bag_dao().getallUnsendBags("1", "5", "6").get(0);
        assertEquals("4110011000004200", sent.getCompletebarcode());
        assertEquals("411001", sent.getClientId());
        assertEquals("WB00000001", sent.getWstbgid());
        assertEquals(0, batch(screen).size());
        waitFor("server's answer", () -> "Data saved successfully".equals(snackbar(screen)));
        // The screen starts Aftersubmit only some time after the success snackbar, so the clock is
        // advanced 1 s first.
        idleFor(1000);
        Intent after = shadowOf(screen).getNextStartedActivity();
        assertEquals(Aftersubmit.class.getName(), after.getComponent().getClassName());
        // type "1" marks the online result; the offline path passes "0".
        assertEquals("1", after.getStringExtra("type"));
        assertTrue(screen.isFinishing());
        // Building Aftersubmit from the captured intent shows that it opens with the title
        // "Turnout".
        assertEquals("Turnout", ((TextView) org.robolectric.Robolectric.buildActivity(Aftersubmit.class, after).setup().get()
                .findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void offlineTheBatchIsStoredUnsent() {
        NormalWasteActivity screen = collection("cbwtf.pune", "Cbwtf@123", "2", -1);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen takes its offline path for both bag registration and
        // submit.
        shadowOf(cm).setActiveNetworkInfo(null);

        scaleSends(gatt, "[01250]");
        scan(screen, "4110021000001000");
        // No waitFor is needed offline: the bag is in the batch as soon as scan() returns, with an
        // empty waste bag id because nothing was registered.
        assertEquals(1, batch(screen).size());
        assertEquals("", batch(screen).get(0).getWstbgid());

        screen.OnClick(screen.findViewById(R.id.btn_submit));
        // Offline the batch lands under "0", which the label calls unsent, and the bag carries
        // mode "2".
        waitFor("stored as unsent", () -> screen.getDb().bag_dao().getallUnsendBags("0", "5", "6").size() == 1);
        Bag unsent = screen.getDb().bag_dao().getallUnsendBags("0", "5", "6").get(0);
        assertEquals("4110021000001000", unsent.getCompletebarcode());
        assertEquals("2", unsent.getMode());
        waitFor("saved", () -> "Data Saved".equals(snackbar(screen)));
        idleFor(1000);
        Intent after = shadowOf(screen).getNextStartedActivity();
        assertEquals(Aftersubmit.class.getName(), after.getComponent().getClassName());
        assertEquals("0", after.getStringExtra("type"));
    }

    @Test
    public void codesAndWeightsTheScreenRefuses() {
        NormalWasteActivity screen = collection("cbwtf.pune", "Cbwtf@123", "2", -1);

        // Submitting an empty batch is refused with a snackbar; the clock runs 100 ms for it to
        // appear.
        screen.OnClick(screen.findViewById(R.id.btn_submit));
        idleFor(100);
        assertEquals("Please scan your barcode", snackbar(screen));

        // A 12-character code is refused as WRONG BARCODE before any reading is sent.
        screen.handleResult(new Result("411001100000", null, null, BarcodeFormat.CODE_128));
        assertEquals("WRONG BARCODE", warning());

        scaleSends(gatt, "[01250]");
        // A code whose first six digits are not an HCF of this user is refused even with a valid
        // reading.
        scan(screen, "9999991000000100");
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());

        scan(screen, "4110011000004200");
        waitFor("first bag", () -> batch(screen).size() == 1);
        scaleSends(gatt, "[01250]");
        // Scanning the same code again is refused even though a fresh reading was sent.
        scan(screen, "4110011000004200");
        assertEquals("BARCODE ALREADY SCANNED", warning());
        // 411002 is not assigned to this user, so this refusal is the HCF warning, not the
        // duplicate one.
        scan(screen, "4110021000001000");
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());

        // A zero reading stops the bag with a snackbar instead of a dialog.
        scaleSends(gatt, "[00000]");
        scan(screen, "4110011000004300");
        assertEquals("Weight should not be zero", snackbar(screen));
        // After the Gatt reports a disconnection, a reading sent later does not help: the scan is
        // refused for lost connectivity.
        shadowOf(gatt).notifyDisconnection(SCALE);
        scaleSends(gatt, "[01250]");
        scan(screen, "4110011000004300");
        assertEquals("Please check your Bluetooth connectivity", snackbar(screen));
        // Only the one accepted bag remains after all the refusals.
        assertEquals(1, batch(screen).size());
    }

    @Test
    public void subCentreUserIsAskedBeforeMixingSubCentres() {
        // This user has roles "1, 2" and picks index 0; 411002 is not among its HCFs, so the first
        // scan is refused.
        NormalWasteActivity screen = collection("citycare", "Hcf@123", "1, 2", 0);

        scaleSends(gatt, "[01250]");
        scan(screen, "4110021000001000");
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());

        scan(screen, "4110011000004201");
        waitFor("first bag", () -> batch(screen).size() == 1);
        scaleSends(gatt, "[00500]");
        // This bag's sub-centre differs from the one already in the batch, so a confirm dialog
        // appears before anything is added.
        scan(screen, "4110011000004302");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are scanning multiple Sub-Centre. Do you want to continue?", shadowOf(ask).getMessage().toString());
        // The second bag is added only after the positive button. The comparison uses sets, so row
        // order does not matter; the bags hold "01" and "02".
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("second sub-centre's bag", () -> batch(screen).size() == 2);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("01", "02")), new java.util.HashSet<>(java.util.Arrays.asList(
                batch(screen).get(0).getSubcenter(), batch(screen).get(1).getSubcenter())));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBagOfExactlyOneKiloIsRegisteredAsOneKilo() throws Exception {
        NormalWasteActivity screen = collection("cbwtf.pune", "Cbwtf@123", "2", -1);

        scaleSends(gatt, "[01000]");
        scan(screen, "4110011000004200");
        waitFor("the bag", () -> batch(screen).size() == 1);
        // The registration recorded under "wasteBags" is keyed by the full barcode and holds the
        // JSON that was sent.
        com.google.gson.JsonObject registered = ((java.util.Map<String, com.google.gson.JsonObject>) standInState("wasteBags"))
                .get("4110011000004200");
        // A reading of "[01000]", weight 1.0, is split into wtkg "1" and wtgm "0".
        assertEquals("1", registered.get("wtkg").getAsString());
        assertEquals("0", registered.get("wtgm").getAsString());
    }
}
