/*
 * Drives SosWasteActivity, where a barcode yes/no and a weight yes/no pair choose the next screen.
 * It also drives SOSoptn_3Activity, the collection without a barcode. Choosing no barcode first
 * needs the server's grant (checkstatus "1") over a working network. The manual screen then runs
 * in mode "4" without a scale or in mode "0" with one. Online submits send the collection to the
 * server, and offline ones keep the bags unsent in Bag. scaleGone resets the static scale flags
 * that tests set, so they do not leak into later tests.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.weightscale.BLEController;
import com.lanvotix.butterfly.weightscale.DeviceScanActivity2;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SOS collection mode choice and the SOS collection without a barcode, from the user home.
 */
public class SosWasteTest extends AppTest {

    @Rule
    public final TestRule databaseInline = databaseWorkInline();

    @After
    public void scaleGone() {
        // These are static, so a connected scale set by one test would otherwise still look
        // connected in the next.
        BLEController.isbluetoothconnected = false;
        Constants.Bluetoothstate = false;
        Constants.WEIGHTSCALLING = "";
    }

    private static SosWasteActivity openSos(UserHomePage home) {
        home.findViewById(R.id.ll_soswaste).performClick();
        return next(home, SosWasteActivity.class);
    }

    @Test
    public void withoutTheServersGrantNoBarcodeIsRefused() {
        SosWasteActivity sos = openSos(userHomeOf("sunclinic", "Store@123"));
        RadioButton noBarcode = sos.findViewById(R.id.barcode_checkno);

        // Submitting before answering both questions is refused.
        sos.findViewById(R.id.btn_submit).performClick();
        waitForSnackbar(sos, "Please select one option from each");

        network(false);
        noBarcode.performClick();
        waitForSnackbar(sos, "No network");
        // Offline, the no-barcode answer is refused and unticked, because the grant cannot be
        // requested.
        assertFalse(noBarcode.isChecked());

        network(true);
        noBarcode.performClick();
        // This login gets no grant, so the screen shows the permissionaccess toast and closes.
        waitFor("the refusal", sos::isFinishing);
        assertFalse(noBarcode.isChecked());
        assertEquals(sos.getString(R.string.permissionaccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachAnswerPairOpensItsMode() throws Exception {
        freshDevices();
        SosWasteActivity sos = openSos(userHomeOf("cbwtf.pune", "Cbwtf@123"));
        RadioButton barcode = sos.findViewById(R.id.barcode_check);
        RadioButton noBarcode = sos.findViewById(R.id.barcode_checkno);
        RadioButton weight = sos.findViewById(R.id.weight_check);
        RadioButton noWeight = sos.findViewById(R.id.weight_checkno);
        View submit = sos.findViewById(R.id.btn_submit);

        // yes / yes clears the answers and leads nowhere
        barcode.performClick();
        weight.performClick();
        assertFalse(barcode.isChecked() || weight.isChecked());
        submit.performClick();
        assertNull(shadowOf(sos).getNextStartedActivity());

        // barcode, weights typed: the barcode screen in SOS mode without the scale
        barcode.performClick();
        noWeight.performClick();
        submit.performClick();
        NormalWasteActivity scan = next(sos, NormalWasteActivity.class);
        // The wingscale extra is true here, and the manual weight row is shown.
        assertTrue(scan.getIntent().getBooleanExtra("wingscale", false));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_replace).getVisibility());
        // a bag typed in under 1 kg is registered with the CPCB stand-in in grams
        scan.handleResult(new com.google.zxing.Result("4110011000004200", null, null, com.google.zxing.BarcodeFormat.CODE_128));
        waitFor("the scanned bag", () -> !scan.resultbarcode.isEmpty());
        typeWeight(scan, "0.62");
        scan.findViewById(R.id.addbag2).performClick();
        waitForSnackbar(scan, "Bag added sucessfully");
        com.google.gson.JsonObject registered = ((java.util.Map<String, com.google.gson.JsonObject>) standInState("wasteBags"))
                .get("4110011000004200");
        assertEquals("0", registered.get("wtkg").getAsString());
        // The typed 0.62 kg is sent split: wtkg "0" whole kilograms and wtgm "620", from 0.62 ×
        // 1000 grams.
        assertEquals("620", registered.get("wtgm").getAsString());

        // no barcode, the server grants it; no scale connected: the scale picker first
        noBarcode.performClick();
        // The grant arrives asynchronously, so the test waits for checkstatus to become "1".
        waitFor("the grant", () -> sos.checkstatus.equals("1"));
        weight.performClick();
        submit.performClick();
        Intent picker = shadowOf(sos).getNextStartedActivity();
        assertEquals(DeviceScanActivity2.class.getName(), picker.getComponent().getClassName());
        // No scale is connected, so weight yes opens the device picker with case 1 before any
        // weighing.
        assertEquals(1, picker.getIntExtra("case", 0));

        // no barcode, no scale: the manual SOS screen in mode "4"
        noWeight.performClick();
        submit.performClick();
        SOSoptn_3Activity manual = next(sos, SOSoptn_3Activity.class);
        assertTrue(manual.getIntent().getBooleanExtra("sos", false));
        // No barcode and no scale gives mode "4", with the manual weight row visible.
        assertEquals("4", manual.mode);
        assertEquals(View.VISIBLE, manual.findViewById(R.id.ll_replaceweight).getVisibility());
    }

    /** The no-barcode, no-scale screen (mode "4") of a CBWTF user, after the server's grant. */
    private static SOSoptn_3Activity openManualSos() {
        SosWasteActivity sos = openSos(userHomeOf("cbwtf.pune", "Cbwtf@123"));
        sos.findViewById(R.id.barcode_checkno).performClick();
        waitFor("the grant", () -> sos.checkstatus.equals("1"));
        sos.findViewById(R.id.weight_checkno).performClick();
        sos.findViewById(R.id.btn_submit).performClick();
        return next(sos, SOSoptn_3Activity.class);
    }

    /** Types the weight into the dialog that the weight card opens, and confirms it. */
    private static void typeWeight(android.app.Activity screen, String kg) {
        // The weight card opens a dialog; the most recent dialog is the one just opened.
        screen.findViewById(R.id.card).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.editweight)).setText(kg);
        dialog.findViewById(R.id.txt_confirm).performClick();
    }

    private static String warning() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialog.findViewById(R.id.text_warning)).getText().toString();
    }

    @Test
    public void bagsWithTypedWeightsForAnHcfGoToTheServer() throws Exception {
        SOSoptn_3Activity screen = openManualSos();
        android.widget.EditText code = screen.findViewById(R.id.edit_hcfbox);
        View addBag = screen.findViewById(R.id.addbag2);

        // Checks run in order: an empty table first, then a missing HCF on add.
        screen.findViewById(R.id.btn_submit).performClick();
        waitForSnackbar(screen, "Please add bags in table");
        addBag.performClick();
        waitForSnackbar(screen, "Please select fields or check your ");
        code.setText("999999");
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());

        // the HCF picked in the spinner, then its sub-centre
        android.widget.Spinner hcf = screen.findViewById(R.id.edt_hcf);
        int at = -1;
        // Finds the spinner entry for 411001. The last match wins, and if there is none at stays
        // -1.
        for (int i = 0; i < hcf.getCount(); i++) {
            if (hcf.getItemAtPosition(i).toString().startsWith("411001")) at = i;
        }
        hcf.setSelection(at);
        android.widget.Spinner subCentre = screen.findViewById(R.id.edt_subcenter);
        // Sub-centres load after the HCF is chosen; 411001 has three entries.
        waitFor("the HCF's sub-centres", () -> subCentre.getCount() == 3);
        for (int i = 0; i < subCentre.getCount(); i++) {
            if (subCentre.getItemAtPosition(i).equals("Maternity Wing(02)")) subCentre.setSelection(i);
        }
        // Idling lets the selection listener run. "Maternity Wing(02)" yields the code in
        // parentheses, "02".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("02", screen.Selected_subcenter);
        addBag.performClick();
        // Add checks colour, then weight, then a zero weight. A typed "0" is refused at confirm.
        waitForSnackbar(screen, "Please select color");
        screen.findViewById(R.id.rel_yellow).performClick();
        addBag.performClick();
        waitForSnackbar(screen, "Please enetre bag weight");
        typeWeight(screen, "0");
        waitForSnackbar(screen, "Weight should not be zero");
        typeWeight(screen, "1.5");
        addBag.performClick();
        waitForSnackbar(screen, "Bag added sucessfully");
        screen.findViewById(R.id.ll_red).performClick();
        typeWeight(screen, "2.25");
        addBag.performClick();
        waitForSnackbar(screen, "Bag added sucessfully");
        // Both bags sit in the temporary table under mode "4" until submit.
        assertEquals(2, screen.getDb().tempBag_dao().getalltempBag2("4").size());

        // another HCF while bags of the first are in the table
        code.setText("411002");
        // Another HCF code is refused while bags of the first are in the table, so the code is set
        // back to 411001 before submit.
        assertEquals("DIFFERENT HCF BARCODE", warning());
        code.setText("411001");

        screen.findViewById(R.id.btn_submit).performClick();
        waitForSnackbar(screen, "Data saved successfully");
        idleFor(1000);
        Aftersubmit after = next(screen, Aftersubmit.class);
        assertEquals("411001", after.getIntent().getStringExtra("clientid"));
        assertEquals(2, ((java.util.List<?>) after.getIntent().getSerializableExtra("baglist")).size());
        assertTrue(screen.isFinishing());
        // A successful submit empties the temporary table of mode "4".
        assertEquals(0, screen.getDb().tempBag_dao().getalltempBag2("4").size());
        // Queried with "1" here, where the offline test queries with "0".
        java.util.List<com.lanvotix.butterfly.database.entities.Bag> sent = screen.getDb().bag_dao().getallUnsendBags("1", "5", "6");
        assertEquals(2, sent.size());
        assertEquals("4", sent.get(0).getMode());
        java.util.List<String> got = standInGot("collections");
        assertEquals(1, got.size());
        // One collection is posted for client 411001 with one yellow and one red bag in mode 4.
        assertTrue(got.get(0), got.get(0).contains("\"clientId\":411001") && got.get(0).contains("\"yBags\":\"1\"")
                && got.get(0).contains("\"rBags\":\"1\"") && got.get(0).contains("\"mode\":4"));
    }

    /** The scale's reading, as the scale link leaves it, taken by the weight button. */
    private static void weigh(SOSoptn_3Activity screen, String reading) {
        // Sets the static reading the scale link would leave, then the button reads it.
        Constants.WEIGHTSCALLING = reading;
        screen.findViewById(R.id.btn_weightrtrv).performClick();
    }

    @Test
    public void scaleWeighedBagsOfAScannedHcfAreKeptOffline() throws Exception {
        // a weight scale is connected, as its link leaves these flags
        BLEController.isbluetoothconnected = true;
        Constants.Bluetoothstate = true;
        SosWasteActivity sos = openSos(userHomeOf("cbwtf.pune", "Cbwtf@123"));
        sos.findViewById(R.id.barcode_checkno).performClick();
        waitFor("the grant", () -> sos.checkstatus.equals("1"));
        sos.findViewById(R.id.weight_check).performClick();
        sos.findViewById(R.id.btn_submit).performClick();
        // Built from the started intent through a controller, so the screen can later be paused
        // and resumed.
        org.robolectric.android.controller.ActivityController<SOSoptn_3Activity> opened =
                org.robolectric.Robolectric.buildActivity(SOSoptn_3Activity.class, shadowOf(sos).getNextStartedActivity()).setup();
        SOSoptn_3Activity screen = opened.get();
        // With the scale connected the same screen runs in mode "0".
        assertEquals("0", screen.mode);

        // the HCF's QR code, read by the scanner screen
        screen.findViewById(R.id.edit_qr).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Barcode_activity.class.getName(), scan.intent.getComponent().getClassName());
        // A reply with msg true is refused as "Wrong barcode"; 999999 then raises the unassigned
        // warning; 411002 is accepted.
        shadowOf(screen).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("msg", true));
        waitForSnackbar(screen, "Wrong barcode");
        shadowOf(screen).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "999999"));
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());
        shadowOf(screen).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "411002"));
        waitFor("the HCF's sub-centre", () -> ((android.widget.Spinner) screen.findViewById(R.id.edt_subcenter)).getCount() == 1);
        assertEquals("411002 Lotus Nursing Home", ((android.widget.TextView) screen.findViewById(R.id.text_hcf)).getText().toString());

        screen.findViewById(R.id.ll_blue).performClick();
        View addBag = screen.findViewById(R.id.btn_addbag);
        addBag.performClick();
        waitForSnackbar(screen, "Please get the bag weight");
        // An empty reading means no scale data. "[00000]" is zero and is refused. "[03125]" is
        // shown as 03.125, from five digits with the last three after the point.
        weigh(screen, "");
        waitForSnackbar(screen, "Please check your bluetooth connectivity");
        weigh(screen, "[00000]");
        waitForSnackbar(screen, "Weight should not be zero");
        weigh(screen, "[03125]");
        assertEquals("03.125", ((android.widget.TextView) screen.findViewById(R.id.text_weight)).getText().toString());
        addBag.performClick();
        waitForSnackbar(screen, "Bag added sucessfully");

        // the scanner screen opened and left again mid-collection: this collection's bag is not
        // offered as old data on the next bag
        screen.findViewById(R.id.edit_qr).performClick();
        // Pausing and stopping, then restarting and resuming, reproduces leaving for the scanner
        // and coming back.
        opened.pause().stop();
        opened.restart().start().resume();
        screen.findViewById(R.id.ll_red).performClick();
        weigh(screen, "[01000]");
        addBag.performClick();
        waitForSnackbar(screen, "Bag added sucessfully");
        // The latest dialog has no icon_no, so no old-data prompt was shown for the earlier bag.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.icon_no));

        network(false);
        screen.findViewById(R.id.btn_submit).performClick();
        // Offline, submit saves locally with "Data Saved" and passes type "0" on.
        waitForSnackbar(screen, "Data Saved");
        idleFor(1000);
        Aftersubmit after = next(screen, Aftersubmit.class);
        assertEquals("0", after.getIntent().getStringExtra("type"));
        java.util.List<com.lanvotix.butterfly.database.entities.Bag> unsent = screen.getDb().bag_dao().getallUnsendBags("0", "5", "6");
        assertEquals(2, unsent.size());
        // Picks the blue bag (colour code "2") whatever order the query returns the two bags in.
        com.lanvotix.butterfly.database.entities.Bag blue = unsent.get(unsent.get(0).getColourcode().equals("2") ? 0 : 1);
        assertEquals("411002", blue.getClientId());
        assertEquals("2", blue.getColourcode());
        assertEquals("03.125", blue.getWeight());
        assertEquals("0", blue.getMode());
        // Nothing was posted to the collections endpoint.
        assertTrue(standInGot("collections").isEmpty());
    }
}
