/*
 * Tests endorsement slips made with no network. The slips are added on the endorse screen, kept in
 * UnEndorsedTemData until submitted, then moved to UnEndorsedData. A Bagservice run sends them
 * once the network is back, or schedules an alarm while it is still offline. The tests switch the
 * shadow ConnectivityManager's active network off and back on, choose dates and times through the
 * real picker dialogs, and read the outcome from snackbars, started intents and table row counts.
 */
package com.lanvotix.butterfly;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.fragment.EndorseOfflineFragment;
import com.lanvotix.butterfly.service.Bagservice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline endorsement slips are kept on the phone and sent later by Bagservice. */
public class OfflineEndorsementTest extends AppTest {

    @Test
    public void slipsAreStoredOfflineAndBagserviceSendsThem() {
        // Sun Clinic's collections are sent first, so that the history row and the later pending
        // list have data to show.
        sendStoreCollectionsOfSunClinic();
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // The online NetworkInfo is kept so it can be restored before Bagservice runs.
        NetworkInfo online = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network().setActiveNetworkInfo(null);
        EndorseActivity endorse = openEndorse(home);
        // With no active network the screen shows its offline section, rr_off.
        assertEquals(View.VISIBLE, endorse.findViewById(R.id.rr_off).getVisibility());
        ((EditText) endorse.findViewById(R.id.edit_hcfbox)).setText("411003");
        // idleFor(100) lets the screen act on the typed HCF code before the date is picked.
        idleFor(100);
        pickDateAndTime(endorse, 9, 0);
        endorse.findViewById(R.id.btn_addslip).performClick();
        // The add-slip message ends with a space, which tells it apart from the submit message
        // that has none.
        waitFor("slip", () -> "Slip Added Successfully ".equals(snackbar(endorse)));
        // After a slip is added, the date field goes back to its "Pick Date" prompt.
        assertEquals("Pick Date", ((TextView) endorse.findViewById(R.id.datepick)).getText().toString());

        // a finger's second tap within the screen's one-second delay keeps the slips once
        tap(endorse.findViewById(R.id.btn_submits));
        // Two real touches within the screen's one-second delay; only one set of slips must be
        // stored.
        tap(endorse.findViewById(R.id.btn_submits));
        waitFor("slips kept", () -> "Slip Added Successfully".equals(snackbar(endorse)));
        // Aftersubmit is started once the delay has passed, and the extra marks the submit as
        // offline.
        idleFor(1000);
        Intent after = shadowOf(endorse).getNextStartedActivity();
        assertEquals(Aftersubmit.class.getName(), after.getComponent().getClassName());
        assertTrue(after.getBooleanExtra("isendorseoffline", false));
        // One UnEndorsedData row and one Bag row with mode "6" for code 411003 show that the
        // second tap stored nothing more.
        assertEquals(1, rows("SELECT * FROM UnEndorsedData"));
        assertEquals(1, rows("SELECT * FROM Bag WHERE mode = ? AND clientId = ?", "6", "411003"));

        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        // The history screen's offline fragment lists the stored slip, and its row begins with the
        // HCF name.
        RecyclerView slips = fragment(history, EndorseOfflineFragment.class).getView().findViewById(R.id.recycle_send);
        assertEquals(1, listRows(slips).size());
        assertTrue(listRows(slips).get(0).startsWith("Sun Clinic"));

        network().setActiveNetworkInfo(online);
        // With the network restored, the service is created and started directly; the queue is
        // empty once the send completes.
        Robolectric.buildService(Bagservice.class, new Intent(history, Bagservice.class)).create().startCommand(0, 1);
        waitFor("slips sent", () -> rows("SELECT * FROM UnEndorsedData") == 0);

        EndorseActivity online2 = openEndorse(home);
        ((EditText) online2.findViewById(R.id.edit_hcfbox)).setText("411003");
        RecyclerView pending = online2.findViewById(R.id.hcflist);
        // Back online, the screen lists three pending rows for 411003; the second row contains "
        // 11:15 ".
        waitFor("pending", () -> pending.getAdapter().getItemCount() == 3);
        assertTrue(listRows(pending).get(1).contains(" 11:15 "));
    }

    @Test
    public void incompleteSlipsAreRefusedAndTheQueueWaitsForTheNetwork() {
        // a fresh app process: the chosen HCF is a static that outlives the screen
        EndorseActivity.clientid = "";
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        network().setActiveNetworkInfo(null);
        EndorseActivity endorse = openEndorse(home);
        EditText code = endorse.findViewById(R.id.edit_hcfbox);
        View add = endorse.findViewById(R.id.btn_addslip);

        // Submitting with no slips is refused before anything else is checked.
        endorse.findViewById(R.id.btn_submits).performClick();
        waitFor("no slips", () -> "Please add slips first".equals(snackbar(endorse)));
        add.performClick();
        // Adding a slip checks its fields in order: HCF code, then date, then time.
        waitFor("no HCF", () -> "Please select all fields".equals(snackbar(endorse)));
        code.setText("411003");
        idleFor(100);
        add.performClick();
        waitFor("no date", () -> "Please select date".equals(snackbar(endorse)));
        pickDate(endorse);
        add.performClick();
        waitFor("no time", () -> "Please select time".equals(snackbar(endorse)));
        pickDateAndTime(endorse, 9, 0);
        add.performClick();
        waitFor("slip", () -> "Slip Added Successfully ".equals(snackbar(endorse)));

        code.setText("");
        code.setText("411001");
        idleFor(100);
        pickDateAndTime(endorse, 10, 0);
        add.performClick();
        // Code 411001 is refused with a warning dialog instead of a snackbar, and the temporary
        // table still holds the one earlier slip.
        assertEquals(" Wrong HCF code.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_warning)).getText().toString());
        assertEquals(1, rows("SELECT * FROM UnEndorsedTemData"));

        endorse.findViewById(R.id.btn_submits).performClick();
        // Submit moves the slip from the temporary table to UnEndorsedData.
        waitFor("slips kept", () -> rows("SELECT * FROM UnEndorsedData") == 1);
        Robolectric.buildService(Bagservice.class, new Intent(endorse, Bagservice.class)).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) endorse.getSystemService(Context.ALARM_SERVICE);
        // Offline, the service keeps the row and schedules an alarm for another try.
        waitFor("next try", () -> shadowOf(alarms).getNextScheduledAlarm() != null);
        assertEquals(1, rows("SELECT * FROM UnEndorsedData"));
    }

    @Test
    public void slipsLeftUnsubmittedAreOfferedWhenTheScreenOpensAgain() {
        // clientid is static and outlives the screen, so it is reset to match a fresh process.
        EndorseActivity.clientid = "";
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        network().setActiveNetworkInfo(null);
        EndorseActivity endorse = openEndorse(home);
        ((EditText) endorse.findViewById(R.id.edit_hcfbox)).setText("411003");
        idleFor(100);
        pickDateAndTime(endorse, 9, 0);
        endorse.findViewById(R.id.btn_addslip).performClick();
        waitFor("slip", () -> "Slip Added Successfully ".equals(snackbar(endorse)));
        // Finishing without a submit leaves the slip in the temporary table.
        endorse.finish();

        // Opened again: the stored slip is offered, taken up, and sent with the new one.
        EndorseActivity again = openEndorse(home);
        // Reopening the screen with a slip still stored shows the resume dialog.
        android.app.Dialog resume = ShadowDialog.getLatestDialog();
        assertTrue(resume.isShowing());
        assertEquals("Resume with old added slips", ((TextView) resume.findViewById(R.id.txt)).getText().toString());
        // Confirming takes the old slip up, so the submit below stores it together with the new
        // one.
        resume.findViewById(R.id.icon_confirm).performClick();
        ((EditText) again.findViewById(R.id.edit_hcfbox)).setText("411003");
        idleFor(100);
        pickDateAndTime(again, 10, 0);
        again.findViewById(R.id.btn_addslip).performClick();
        waitFor("second slip", () -> "Slip Added Successfully ".equals(snackbar(again)));
        again.findViewById(R.id.btn_submits).performClick();
        waitFor("both slips kept", () -> rows("SELECT * FROM UnEndorsedData") == 2);
        idleFor(1000);
        assertEquals(Aftersubmit.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The submit started Aftersubmit exactly once.
        assertNull(shadowOf(again).getNextStartedActivity());

        // Submitted slips are not offered again.
        openEndorse(home);
        // After a submit nothing is left to resume, so no resume dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void tap(View view) {
        // A down and an up event at the same point 50 ms apart go through the view's touch
        // handling, which posts the click; idleFor(0) then runs it.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        idleFor(0);
    }

    private static void pickDate(EndorseActivity endorse) {
        endorse.findViewById(R.id.datepick).performClick();
        // Today's date, which the field then shows in yyyy-MM-dd format with the US locale.
        Calendar today = Calendar.getInstance();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(today.getTime()),
                ((TextView) endorse.findViewById(R.id.datepick)).getText().toString());
    }

    private static org.robolectric.shadows.ShadowConnectivityManager network() {
        // The shadow of the application's ConnectivityManager, whose active network the tests
        // switch off and on.
        return shadowOf((ConnectivityManager) androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static EndorseActivity openEndorse(UserHomePage home) {
        // OnClick on the endorse view starts the screen; next() returns it.
        home.OnClick(home.findViewById(R.id.endorse));
        return next(home, EndorseActivity.class);
    }

    /** Picks today in the date dialog and the given time in the 24 h time dialog. */
    private static void pickDateAndTime(EndorseActivity endorse, int hour, int minute) {
        pickDate(endorse);
        endorse.findViewById(R.id.timepick).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // The time field shows the hour and minute zero-padded as HH:mm, for example 9 and 0 as
        // "09:00".
        assertEquals(String.format("%02d:%02d", hour, minute), ((TextView) endorse.findViewById(R.id.timepick)).getText().toString());
    }
}
