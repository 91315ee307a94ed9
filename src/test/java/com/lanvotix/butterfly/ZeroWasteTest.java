/*
 * Drives the zero-waste collection screen from a user home page under Robolectric and checks what
 * it saves and what reaches the server. The first test walks the whole path. An empty submit is
 * refused and a code not assigned to the user raises a warning. A scanned QR result then fills the
 * HCF, route and sub-centre spinner, and the submit is refused until a sub-centre is chosen. Once
 * saved, Aftersubmit opens and one sent bag with mode 3 is stored. The second test reloads the
 * sub-centres out of code order and expects the same result for the same pick. The third test runs
 * offline for a store account and expects the bag kept unsent and nothing received by the server.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.SubCenters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A zero-waste collection (the HCF had nothing), from the user home.
 */
public class ZeroWasteTest extends AppTest {

    @Rule
    public final TestRule databaseInline = databaseWorkInline();

    private static ZeroWasteCollectionActivity openZeroWaste(UserHomePage home) {
        // Starts from the user home, so the screen gets whatever that page puts in its launch
        // intent.
        home.findViewById(R.id.zeror_wate).performClick();
        return next(home, ZeroWasteCollectionActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void zeroWasteOfAnHcfGoesToTheServer() throws Exception {
        ZeroWasteCollectionActivity screen = openZeroWaste(userHomeOf("cbwtf.pune", "Cbwtf@123"));
        assertEquals("Zero Waste Collection Mode", text(screen, R.id.toolbar_title));

        screen.findViewById(R.id.btn_zeroweight).performClick();
        // With nothing chosen yet, the save is refused before any field-specific check.
        waitForSnackbar(screen, "Please select fields");

        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("999999");
        // Only the text change is done, with no button press, so the warning dialog comes from
        // typing the code alone.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("HCF NOT ASSIGNED TO YOU", ((TextView) warning.findViewById(R.id.text_warning)).getText().toString());

        // the HCF's QR code, read by the scanner screen
        screen.findViewById(R.id.edit_qr).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Barcode_activity.class.getName(), scan.intent.getComponent().getClassName());
        // Hands back the result as if the scanner screen had read "411001", which the screen takes
        // from the "result" extra.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "411001"));
        Spinner subCentre = screen.findViewById(R.id.edt_subcenter);
        // The sub-centres arrive asynchronously, so the spinner is polled until it holds 3
        // entries; asserting earlier would see an empty adapter.
        waitFor("the HCF's sub-centres", () -> subCentre.getCount() == 3);
        assertEquals("411001 City Care Hospital", text(screen, R.id.text_hcf));
        assertEquals("East Route", text(screen, R.id.text_route));
        screen.findViewById(R.id.btn_zeroweight).performClick();
        // The HCF alone is not enough to save; a sub-centre must be picked.
        waitForSnackbar(screen, "Please select subcenter");
        subCentre.setSelection(1);
        // Idling the main looper runs the spinner's selection callback before the label is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("OPD Block(01)", text(screen, R.id.text_subcrnter));

        screen.findViewById(R.id.btn_zeroweight).performClick();
        waitForSnackbar(screen, "Data saved successfully");
        // The move to Aftersubmit is looked for only after 1000 ms of idling.
        idleFor(1000);
        Aftersubmit after = next(screen, Aftersubmit.class);
        // Type "1" here matches the sent case; the offline test expects "0".
        assertEquals("1", after.getIntent().getStringExtra("type"));
        assertEquals("411001", after.getIntent().getStringExtra("clientid"));
        assertTrue(screen.isFinishing());

        List<Bag> sent = screen.getDb().bag_dao().getallUnsendBags("1", "5", "6");
        assertEquals(1, sent.size());
        assertEquals("3", sent.get(0).getMode());
        assertEquals("0.0", sent.get(0).getWeight());
        // The complete barcode is the client id, the colour and the bag number joined: 411001 + 6
        // + 000000001, matching the fields checked in the JSON below.
        assertEquals("4110016000000001", sent.get(0).getCompletebarcode());
        List<String> got = standInGot("collections");
        assertEquals(1, got.size());
        // The JSON itself is the failure message, so a mismatch shows what the server got.
        assertTrue(got.get(0), got.get(0).contains("\"clientId\":411001") && got.get(0).contains("\"colour\":6")
                && got.get(0).contains("\"barcode\":\"000000001\"") && got.get(0).contains("\"mode\":3"));
    }

    @Test
    public void theSubCentrePickedIsTheOneSent() throws Exception {
        UserHomePage home = userHomeOf("cbwtf.pune", "Cbwtf@123");
        // the HCF's sub-centres as the phone may hold them: not in code order
        db().subCenter_dao().deletesubcentere();
        // Inserted as 01, 02, 00, so the spinner position and the code order differ.
        db().subCenter_dao().intserthcf(Arrays.asList(new SubCenters("OPD Block", "411001", "01"),
                new SubCenters("Maternity Wing", "411001", "02"), new SubCenters("Main Store", "411001", "00")));
        ZeroWasteCollectionActivity screen = openZeroWaste(home);
        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("411001");
        Spinner subCentre = screen.findViewById(R.id.edt_subcenter);
        waitFor("the HCF's sub-centres", () -> subCentre.getCount() == 3);
        subCentre.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("OPD Block(01)", text(screen, R.id.text_subcrnter));

        screen.findViewById(R.id.btn_zeroweight).performClick();
        waitForSnackbar(screen, "Data saved successfully");
        // The same barcode as in the first test shows that the picked sub-centre, not list order,
        // decided it.
        assertEquals("4110016000000001", screen.getDb().bag_dao().getallUnsendBags("1", "5", "6").get(0).getCompletebarcode());
        assertTrue(standInGot("collections").get(0).contains("\"barcode\":\"000000001\""));
    }

    @Test
    public void offlineTheStoresOwnZeroWasteIsKeptUnsent() throws Exception {
        ZeroWasteCollectionActivity screen = openZeroWaste(userHomeOf("sunclinic", "Store@123"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("411003", text(screen, R.id.text_code));
        assertEquals("Sun Clinic", text(screen, R.id.text_hospitalname));

        // With the network off, the save takes the offline path and shows "Data Saved" instead of
        // the server's reply.
        network(false);
        screen.findViewById(R.id.btn_zeroweight).performClick();
        waitForSnackbar(screen, "Data Saved");
        idleFor(1000);
        Aftersubmit after = next(screen, Aftersubmit.class);
        assertEquals("0", after.getIntent().getStringExtra("type"));
        List<Bag> unsent = screen.getDb().bag_dao().getallUnsendBags("0", "5", "6");
        assertEquals(1, unsent.size());
        assertEquals("411003", unsent.get(0).getClientId());
        assertEquals("4110036000000000", unsent.get(0).getCompletebarcode());
        // The store account's own collection is tagged STORE rather than a sub-centre or CBWTF
        // type.
        assertEquals("STORE", unsent.get(0).getCollectionType());
        assertTrue(standInGot("collections").isEmpty());
    }
}
