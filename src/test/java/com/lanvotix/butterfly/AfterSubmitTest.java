/*
 * Walks a CBWTF user through a full SOS collection to reach the Aftersubmit screen, then checks
 * its mail option against the stub server. The send button refuses until an option is ticked and
 * there is a network. A successful send records the manifest on the server, clears the tick and
 * relabels the reprint button. When the server stops, the send only drops the tick, and skip
 * finishes the screen with RESULT_OK.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Turnout screen after a submission, with the manifest mailed through the server.
 */
public class AfterSubmitTest extends AppTest {

    @Rule
    public final TestRule databaseInline = databaseWorkInline();

    /** A CBWTF user's SOS collection of one yellow 1.5 kg bag for HCF 411002, sent to the server. */
    private static Aftersubmit afterACollection() {
        UserHomePage home = userHomeOf("cbwtf.pune", "Cbwtf@123");
        home.findViewById(R.id.ll_soswaste).performClick();
        SosWasteActivity sos = next(home, SosWasteActivity.class);
        sos.findViewById(R.id.barcode_checkno).performClick();
        // The barcode check must reach checkstatus "1" before the weight check and submit are
        // used.
        waitFor("the grant", () -> sos.checkstatus.equals("1"));
        sos.findViewById(R.id.weight_checkno).performClick();
        sos.findViewById(R.id.btn_submit).performClick();
        SOSoptn_3Activity screen = next(sos, SOSoptn_3Activity.class);
        ((EditText) screen.findViewById(R.id.edit_hcfbox)).setText("411002");
        // Typing the HCF code loads its sub-centre; once the spinner holds one item, the lookup is
        // done.
        waitFor("the HCF's sub-centre", () -> ((android.widget.Spinner) screen.findViewById(R.id.edt_subcenter)).getCount() == 1);
        screen.findViewById(R.id.rel_yellow).performClick();
        screen.findViewById(R.id.card).performClick();
        // The weight prompt is the latest dialog; 1.5 is confirmed as the yellow bag's weight.
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.editweight)).setText("1.5");
        weight.findViewById(R.id.txt_confirm).performClick();
        screen.findViewById(R.id.addbag2).performClick();
        waitForSnackbar(screen, "Bag added sucessfully");
        screen.findViewById(R.id.btn_submit).performClick();
        waitForSnackbar(screen, "Data saved successfully");
        idleFor(1000);
        // After the save and a pause, the screen moves on to Aftersubmit.
        return next(screen, Aftersubmit.class);
    }

    @Test
    public void theManifestOfTheCollectionIsMailed() throws Exception {
        Aftersubmit after = afterACollection();
        CheckBox mail = after.findViewById(R.id.checkboxmail);
        Button send = after.findViewById(R.id.btn_login);
        // The extras carry the HCF code and a list holding the one added bag.
        assertEquals("411002", after.getIntent().getStringExtra("clientid"));
        assertEquals(1, ((List<?>) after.getIntent().getSerializableExtra("baglist")).size());

        send.performClick();
        waitForSnackbar(after, "Please select one option");

        // Tapping the layout ticks the mail checkbox.
        after.findViewById(R.id.maillayout).performClick();
        assertTrue(mail.isChecked());
        network(false);
        send.performClick();
        waitForSnackbar(after, "No network");
        network(true);

        send.performClick();
        waitForSnackbar(after, "Manifest mail sent successfully");
        assertFalse(mail.isChecked());
        // A sent mail clears the tick and relabels the reprint button Re-Sent.
        assertEquals("Re-Sent", ((Button) after.findViewById(R.id.btn_reprint)).getText().toString());
        // The server recorded one mail, a JSON manifest with the HCF's code, name and town and one
        // yellow bag of 1.5 kg, one bag in total.
        List<String> mails = standInGot("mails");
        assertEquals(1, mails.size());
        String manifest = mails.get(0);
        assertTrue(manifest, manifest.contains("\"clientId\":\"411002\"") && manifest.contains("\"clientName\":\"Lotus Nursing Home\"")
                && manifest.contains("\"town\":\"Kharadi\"") && manifest.contains("\"yBags\":1")
                && manifest.contains("\"yWeight\":1.5") && manifest.contains("\"tBags\":1"));

        // the server gone: the mail tick is dropped, nothing is kept
        after.findViewById(R.id.maillayout).performClick();
        StubServer.stop();
        send.performClick();
        // waitFor polls until the failed send unticks the box.
        waitFor("the failed mail", () -> !mail.isChecked());
        assertEquals(1, mails.size());

        after.findViewById(R.id.skip_txt).performClick();
        // Skip finishes the screen and returns RESULT_OK to the caller.
        assertTrue(after.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(after).getResultCode());
    }
}
