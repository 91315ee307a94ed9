/*
 * Drives the endorse screen of a CBWTF user with Robolectric, against Sun Clinic store collections
 * that sendStoreCollectionsOfSunClinic puts on the server before login. The first test ticks one
 * pending collection and submits it through the detail screen. It then checks the Bag table, the
 * shorter pending list on a second visit and the history fragment. The second test checks the
 * three ways the HCF code reaches the box: typed, returned by the scan screen, or chosen in the
 * spinner. Each test has to seed the collections and log in before opening the screen.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.fragment.EndorseDataFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CBWTF user gets an HCF to endorse the store collections pending at the server. */
public class OnlineEndorsementTest extends AppTest {

    @Test
    public void pendingCollectionsAreEndorsedAndLeaveThePendingList() {
        sendStoreCollectionsOfSunClinic();
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        EndorseActivity endorse = openEndorse(home);
        ((EditText) endorse.findViewById(R.id.edit_hcfbox)).setText("411003");
        RecyclerView pending = endorse.findViewById(R.id.hcflist);
        // The list fills asynchronously, so waitFor polls it. Four rows hold two collections of
        // today, 09:00 with 2 bags and 11:15 with 1 bag, plus the total row: 2 + 1 = 3 bags and
        // 3.500 + 0.750 = 4.250.
        waitFor("pending", () -> pending.getAdapter().getItemCount() == 4);
        assertEquals("411003 Sun Clinic", ((TextView) endorse.findViewById(R.id.text_hcf)).getText().toString());
        assertEquals("Total Bags: 3 Weight: 04.250", listRows(pending).get(3));
        // The adapter position of the 09:00 row. getChildAt(nine) below relies on every row being
        // laid out, so that the view index equals the adapter position.
        int nine = listRows(pending).indexOf(todayIso() + " 09:00 2 3.500");

        // The detail icon opens the per-colour breakdown of that one collection.
        pending.getChildAt(nine).findViewById(R.id.imgdetail).performClick();
        EndoreChilddetail child = next(endorse, EndoreChilddetail.class);
        List<String> colours = listRows(child.findViewById(R.id.recycle_slide));
        assertTrue(colours.toString(), colours.contains("Yellow 1 01.500") && colours.contains("Red 1 02.000"));

        // Submitting with no collection ticked must start no screen.
        endorse.findViewById(R.id.btn_submit).performClick();
        assertNull(shadowOf(endorse).getNextStartedActivity());
        ((CheckBox) pending.getChildAt(nine).findViewById(R.id.checkbox_child)).performClick();
        endorse.findViewById(R.id.btn_submit).performClick();
        Endoredetail detail = next(endorse, Endoredetail.class);
        assertEquals("Sun Clinic", ((TextView) detail.findViewById(R.id.txt_hcfname)).getText().toString());
        List<String> summed = listRows(detail.findViewById(R.id.recycle_slide));
        // The endorse detail lists every colour of the ticked collection, with zero-bag colours
        // such as Blue shown as 0 and 00.000.
        assertTrue(summed.toString(), summed.contains("Yellow 1 01.500") && summed.contains("Blue 0 00.000"));
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor("endorsed", () -> "Endorsed successfully".equals(snackbar(detail)));
        assertNotNull(next(detail, Aftersubmit.class));
        // Only the two bags of the 09:00 collection are stored with mode "5" for client 411003.
        assertEquals(2, rows("SELECT * FROM Bag WHERE mode = ? AND clientId = ?", "5", "411003"));

        EndorseActivity again = openEndorse(home);
        ((EditText) again.findViewById(R.id.edit_hcfbox)).setText("411003");
        RecyclerView left = again.findViewById(R.id.hcflist);
        // Only the endorsed collection is gone: three rows remain and the 11:15 collection now
        // sits at position 1.
        waitFor("pending", () -> left.getAdapter().getItemCount() == 3);
        assertEquals(todayIso() + " 11:15 1 0.750", listRows(left).get(1));

        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        // Gives the history fragment time to load its list before it is read.
        idleFor(500);
        RecyclerView endorsed = fragment(history, EndorseDataFragment.class).getView().findViewById(R.id.recycle_send);
        assertEquals(1, listRows(endorsed).size());
        assertTrue(listRows(endorsed).get(0).startsWith("Sun Clinic"));
    }

    @Test
    public void hcfIsPickedBySpinnerOrScanAndUnknownOrEmptyOnesAreReported() {
        sendStoreCollectionsOfSunClinic();
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        EndorseActivity endorse = openEndorse(home);
        RecyclerView pending = endorse.findViewById(R.id.hcflist);

        ((EditText) endorse.findViewById(R.id.edit_hcfbox)).setText("999999");
        // An unassigned code raises the warning dialog as soon as the text changes.
        assertEquals("HCF NOT ASSIGNED TO YOU", warning());

        endorse.findViewById(R.id.edit_qr).performClick();
        Intent scan = shadowOf(endorse).getNextStartedActivity();
        assertEquals(Barcode_activity.class.getName(), scan.getComponent().getClassName());
        // The scan reply carries the code under the "result" extra, as Barcode_activity returns
        // it. 411001 has no pending collections, so the screen shows "No Data Found" and hides
        // submit.
        shadowOf(endorse).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "411001"));
        waitFor("no data", () -> "No Data Found".equals(snackbar(endorse)));
        assertEquals("411001", ((EditText) endorse.findViewById(R.id.edit_hcfbox)).getText().toString());
        assertEquals(View.GONE, endorse.findViewById(R.id.btn_submit).getVisibility());

        Spinner hcfs = endorse.findViewById(R.id.edt_hcf);
        int sunClinic = -1;
        // Searches the spinner for Sun Clinic. The last match wins, and if there is none sunClinic
        // stays -1.
        for (int i = 0; i < hcfs.getCount(); i++) {
            if (hcfs.getItemAtPosition(i).toString().contains("Sun Clinic")) {
                sunClinic = i;
            }
        }
        hcfs.setSelection(sunClinic);
        waitFor("pending", () -> pending.getAdapter().getItemCount() == 4);
        // Choosing in the spinner writes the HCF code back into the box and brings the submit
        // button back.
        assertEquals("411003", ((EditText) endorse.findViewById(R.id.edit_hcfbox)).getText().toString());
        assertEquals(View.VISIBLE, endorse.findViewById(R.id.btn_submit).getVisibility());
    }

    private static EndorseActivity openEndorse(UserHomePage home) {
        home.OnClick(home.findViewById(R.id.endorse));
        return next(home, EndorseActivity.class);
    }

    private static String todayIso() {
        // Pending rows carry today's date in this form. Locale.US keeps the digits ASCII so the
        // strings compare equal.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The text of the warning dialog shown last. */
    private static String warning() {
        // Reads the text of the most recent dialog, which is the warning raised by the last code
        // entered.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_warning)).getText().toString();
    }
}
