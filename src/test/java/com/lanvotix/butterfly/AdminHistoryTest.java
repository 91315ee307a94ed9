/*
 * Exercises the admin history screen under Robolectric. Each test logs in as the admin and seeds
 * bags straight into the Room DAO, through adminWithBags or its own inserts. It then opens the
 * history from the home screen and finds the four tab fragments through the activity's fragment
 * manager. Picks, taps and clicks go through the real views. Results are read back as the rows
 * laid out in each tab's RecyclerView, snackbar text, the next started activity, SQL row counts
 * and the shared .xls file. The fields home and ravi are filled by the setup steps and must be set
 * before openHistory runs or any bag names the user's id.
 */
package com.lanvotix.butterfly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.fragment.AdminEndorseDataFragment;
import com.lanvotix.butterfly.fragment.AdminFragmentEndorseOfflineData;
import com.lanvotix.butterfly.fragment.AdminFragmentUnsentData;
import com.lanvotix.butterfly.fragment.AdminFramentSentData;
import com.lanvotix.butterfly.utils.Constants;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin's history of the bags of the users it created: sent, unsent, endorse and
 * endorse-offline tabs per user and day, a row's detail, sending the unsent bags to the stand-in,
 * sharing them as an .xls file, and the print messages when there is nothing to print. A phone's
 * height, so the tabs' lists have room below their pickers.
 */
@Config(qualifiers = "w360dp-h760dp")
public class AdminHistoryTest extends AppTest {

    /**
     * The admin's home activity from loginAdmin; openHistory clicks its history tile, so this must
     * be set before it is called.
     */
    private HomeActivity home;
    /**
     * Room id of the inserted user as text, the form bag() passes as the owning local user id; the
     * sixth seeded bag uses "99" instead, and the history lists that bag only under Other.
     */
    private String ravi;

    /**
     * Local time on the day daysAgo before now, with seconds and milliseconds zeroed so rows show
     * exact minutes; for example at(0, 9, 30) is today at 09:30:00.000, and Calendar.add rolls
     * month and year back when needed.
     */
    private static Date at(int daysAgo, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -daysAgo);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** A bag as the collection screens store it for a CBWTF user. */
    private static Bag bag(String clientId, String colour, String weight, String number, Date when, String mode,
                           String serverstatus, String localUserId) {
        // Arguments go to Bag's constructor by position; the barcode is clientId + colour + number
        // + "00", so bag("411002", "1", ..., "0012302", ...) yields 4110021001230200, the code the
        // send test later finds in BarcodeData.
        return new Bag(Constants.DEVICESTATE, number, weight, clientId, colour, when, "18.5,73.9", "CBWTF", mode, "00",
                clientId + colour + number + "00", serverstatus, Constants.USERID, localUserId, "2", "2", "", "", "2", "", "");
    }

    /** The admin with one user, Ravi, and bags of each kind collected today, plus one of a user since deleted. */
    private void adminWithBags() {
        // The login gives the database and the creator id Constants.USERID used for the inserted
        // user.
        home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        home.getDb().userdao().insertuser(new User("Ravi", "ravi", "1234", "2", "11,12", Constants.USERID));
        // The user is read back by login name to learn the id Room assigned on insert.
        ravi = String.valueOf(home.getDb().userdao().getuserdata("ravi").getId());
        List<Bag> bags = new ArrayList<>();
        // Mode "2" bags with serverstatus "1" or "0" feed the sent and unsent tabs, while mode "5"
        // and "6" bags feed the two endorse tabs.
        bags.add(bag("411001", "0", "2.5", "0012301", at(0, 9, 30), "2", "1", ravi));
        // This bag and the next share client 411002 and the 10:15 time, so the unsent tab shows
        // one row for both and its detail holds two bags.
        bags.add(bag("411002", "1", "1.2", "0012302", at(0, 10, 15), "2", "0", ravi));
        bags.add(bag("411002", "0", "3.0", "0012303", at(0, 10, 15), "2", "0", ravi));
        bags.add(bag("411001", "0", "4.0", "", at(0, 11, 0), "5", "1", ravi));
        bags.add(bag("411003", "[slip]", "0.0", "", at(0, 13, 20), "6", "0", ravi));
        // Collected the day before and owned by "99", so it is missing from today's list for the
        // created user; it still counts as unsent for the send and the .xls share.
        bags.add(bag("412101", "2", "0.8", "0012304", at(1, 16, 45), "2", "0", "99"));
        // All six bags are inserted in one call.
        home.getDb().bag_dao().insertbag(bags);
    }

    /**
     * Clicks the history tile and takes the activity it started, then idles 100 ms so the pager
     * can attach its fragments before tab() looks for them.
     */
    private AdminHistory openHistory() {
        home.OnClick(home.findViewById(R.id.ll_history));
        AdminHistory history = next(home, AdminHistory.class);
        idleFor(100);
        return history;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(AdminHistory history, Class<T> type) {
        // Returns the first attached fragment of the requested class; the unchecked cast follows
        // from the isInstance check.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Reached when the pager has not yet created that tab, for example if the caller did not
        // idle first.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The rows a tab lists, each "HCF name time". */
    private static List<String> rowsOf(Fragment tab) {
        // Only the list's attached child views are read, so rows scrolled off screen would be
        // missed; the phone-height qualifier gives these short lists room.
        List<String> shown = new ArrayList<>();
        RecyclerView list = tab.getView().findViewById(R.id.recycle_send);
        // isShown is false when the list or any parent is not visible; that case counts as no
        // rows, which is what waitForRows with no expected rows waits for.
        if (!list.isShown()) {
            return shown;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.txt_send_hcfname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_send_time)).getText());
        }
        return shown;
    }

    /**
     * Polls until the rows equal the expected ones in order; called with no arguments, it waits
     * for an empty or hidden list.
     */
    private static void waitForRows(Fragment tab, String... expected) {
        try {
            waitFor(tab.getClass().getSimpleName() + " rows " + java.util.Arrays.toString(expected),
                    () -> {
                        idleFor(20); // a frame, so the list lays out its rows
                        return rowsOf(tab).equals(java.util.Arrays.asList(expected));
                    });
        } catch (AssertionError e) {
            // The rethrow adds what the tab shows at the moment of failure to waitFor's message.
            throw new AssertionError(e.getMessage() + ", shows " + rowsOf(tab));
        }
    }

    /** A pick from the spinner's list, reported when the spinner next lays out, as on a phone. */
    private static void pick(Fragment tab, int spinnerId, String item) {
        pickItem(tab.getView().findViewById(spinnerId), item);
    }

    /**
     * Formats the day in the MMM dd, yyyy pattern with the default locale; this is the text pick()
     * looks for in the date spinner.
     */
    private static String dayLabel(int daysAgo) {
        return new java.text.SimpleDateFormat("MMM dd, yyyy").format(at(daysAgo, 0, 0));
    }

    /**
     * Dispatches a down and an up 50 ms apart at the centre of the row's bounds, so the click goes
     * through the list's own touch handling.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Jumps to the page without smooth scrolling, then idles so the page settles; the tests use
     * page 1 for the share text.
     */
    private static void showTab(AdminHistory history, int page) {
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(page, false);
        idleFor(100);
    }

    @Test
    public void listsEachTabPerUserAndDayAndOpensARowsDetail() {
        adminWithBags();
        AdminHistory history = openHistory();
        // Four tabs: sent, unsent, endorse and endorse offline.
        assertEquals(4, ((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.tab_layout)).getTabCount());
        AdminFramentSentData sent = tab(history, AdminFramentSentData.class);
        AdminFragmentUnsentData unsent = tab(history, AdminFragmentUnsentData.class);
        // Sent and unsent rows show 24-hour times, while both endorse tabs show 12-hour times with
        // AM or PM, for example 11:00 AM and 1:20 PM for the 11:00 and 13:20 bags.
        waitForRows(sent, "City Care Hospital 09:30");
        waitForRows(unsent, "Lotus Nursing Home 10:15");
        waitForRows(tab(history, AdminEndorseDataFragment.class), "City Care Hospital 11:00 AM");
        waitForRows(tab(history, AdminFragmentEndorseOfflineData.class), "Sun Clinic 1:20 PM");

        // Yesterday Ravi sent nothing; the bag of the deleted user is under "Other".
        pick(unsent, R.id.selectdatespinner, dayLabel(1));
        // The created user has no rows yesterday, so the list must be empty or hidden.
        waitForRows(unsent);
        pick(unsent, R.id.selectUser, "Other");
        waitForRows(unsent, "Krishna Hospital 16:45");
        // The sent tab has nothing under Other and reports it by snackbar instead of listing rows.
        pick(sent, R.id.selectUser, "Other");
        idleFor(100);
        assertEquals("No Other user exist", snackbar(history));

        // The unsent row of today opens its detail.
        pick(unsent, R.id.selectUser, "Ravi");
        pick(unsent, R.id.selectdatespinner, dayLabel(0));
        waitForRows(unsent, "Lotus Nursing Home 10:15");
        tap(unsent.getView().findViewById(R.id.recycle_send), 0);
        historydetail detail = next(history, historydetail.class);
        assertNotNull(detail);
        idleFor(100);
        assertEquals("Lotus Nursing Home", ((TextView) detail.findViewById(R.id.txt_hospital)).getText().toString());
        assertEquals("10:15", ((TextView) detail.findViewById(R.id.txt_time)).getText().toString());
        List<Bag> shown = (List<Bag>) detail.getIntent().getBundleExtra("BUNDLE").getSerializable("detail");
        // The detail receives the grouped bags as a serializable list inside the BUNDLE extra; the
        // two 10:15 bags of 411002 give a size of 2.
        assertEquals(2, shown.size());
    }

    @Test
    public void sendsTheUnsentBagsToTheStandIn() {
        adminWithBags();
        AdminHistory history = openHistory();
        AdminFragmentUnsentData unsent = tab(history, AdminFragmentUnsentData.class);
        waitForRows(unsent, "Lotus Nursing Home 10:15");

        // btn_login is the unsent tab's send button.
        unsent.getView().findViewById(R.id.btn_login).performClick();
        waitFor("sent", () -> "Data saved successfully".equals(snackbar(history)));
        // Endorse modes 5 and 6 are left out; the three unsent mode 2 bags, including the other
        // user's from yesterday, join the one already sent, giving 4 at status 1 and none at 0.
        assertEquals(0, rows("SELECT * FROM Bag WHERE serverstatus = ? AND mode != ? AND mode != ?", "0", "5", "6"));
        assertEquals(4, rows("SELECT * FROM Bag WHERE serverstatus = ? AND mode != ? AND mode != ?", "1", "5", "6"));
        idleFor(1000);
        // After the success message, the history moves on to the home screen.
        HomeActivity again = next(history, HomeActivity.class);

        // The stand-in now knows the bags: the next sync brings them back as collected by the CBWTF.
        again.OnClick(again.findViewById(R.id.btnUpdate));
        // The wait ends at 3 rows with status 3, matching the three bags this send moved from
        // status 0 to 1.
        waitFor("barcode history", () -> rows("SELECT * FROM BarcodeData WHERE status = ?", "3") == 3);
        assertEquals(1, rows("SELECT * FROM BarcodeData WHERE barcode = ?", "4110021001230200"));
        assertEquals(1, rows("SELECT * FROM BarcodeData WHERE barcode = ?", "4121012001230400"));
    }

    @Test
    public void sharingWhileTheSendIsUnderwayStillMarksTheSentBags() throws Exception {
        adminWithBags();
        AdminHistory history = openHistory();
        AdminFragmentUnsentData unsent = tab(history, AdminFragmentUnsentData.class);
        waitForRows(unsent, "Lotus Nursing Home 10:15");

        unsent.getView().findViewById(R.id.btn_login).performClick();
        // One main-looper task at a time: the share comes after the request went out, before its answer.
        View progress = unsent.getView().findViewById(R.id.rrprogress);
        org.robolectric.shadows.ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
        // Runs main-looper tasks one at a time and sleeps briefly when the queue is empty, so
        // background work can post; it stops once the progress view is visible and fails after 15
        // seconds.
        long end = System.currentTimeMillis() + 15000;
        while (progress.getVisibility() != View.VISIBLE) {
            assertTrue("request sent", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        // The share is clicked while the send request is still in flight.
        history.textshare.performClick();
        waitFor("sent", () -> "Data saved successfully".equals(snackbar(history)));
        // Even with the share in between, no mode 2 bag is left at status 0.
        assertEquals(0, rows("SELECT * FROM Bag WHERE serverstatus = ? AND mode != ? AND mode != ?", "0", "5", "6"));
    }

    @Test
    public void sendingNeedsTheNetworkAndKeepsBagsTheStandInRefuses() {
        home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        home.getDb().userdao().insertuser(new User("Ravi", "ravi", "1234", "2", "11,12", Constants.USERID));
        ravi = String.valueOf(home.getDb().userdao().getuserdata("ravi").getId());
        List<Bag> bags = new ArrayList<>();
        // The only bag is for client 999999, which the server refuses as not registered.
        bags.add(bag("999999", "1", "1.2", "0012302", at(0, 10, 15), "2", "0", ravi));
        home.getDb().bag_dao().insertbag(bags);
        AdminHistory history = openHistory();
        AdminFragmentUnsentData unsent = tab(history, AdminFragmentUnsentData.class);
        idleFor(100);

        ConnectivityManager network = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored after the offline check.
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network info, the send stops at its network check.
        shadowOf(network).setActiveNetworkInfo(null);
        unsent.getView().findViewById(R.id.btn_login).performClick();
        idleFor(0);
        assertEquals("No network", snackbar(history));
        shadowOf(network).setActiveNetworkInfo(connected);

        unsent.getView().findViewById(R.id.btn_login).performClick();
        waitFor("refusal", () -> "HCF 999999 is not registered".equals(snackbar(history)));
        // The refused bag stays at status 0 and no activity starts, unlike the successful send,
        // which opens the home screen.
        assertEquals(1, rows("SELECT * FROM Bag WHERE serverstatus = ?", "0"));
        assertEquals(null, shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void sharesTheUnsentBagsAsAnXlsFile() throws Exception {
        adminWithBags();
        AdminHistory history = openHistory();
        AdminFragmentUnsentData unsent = tab(history, AdminFragmentUnsentData.class);
        waitForRows(unsent, "Lotus Nursing Home 10:15");
        showTab(history, 1);
        // The share text is shown on page 1.
        assertTrue(history.textshare.isShown());

        history.textshare.performClick();
        // The click starts a chooser that wraps an ACTION_SEND intent; its stream is a file URI,
        // read here through its path.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/x-excel", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.getName().endsWith(".xls"));
        // Apache POI's HSSF reader opens the binary .xls workbook.
        try (FileInputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
            Sheet sheet = book.getSheet("Unsent Data");
            assertEquals("HCF Code", sheet.getRow(0).getCell(0).getStringCellValue());
            // getLastRowNum is zero-based, so 2 means a header and two data rows: one for 411002
            // grouping its two bags, and one for yesterday's 412101.
            assertEquals(2, sheet.getLastRowNum());
            List<String> hcfs = new ArrayList<>();
            for (int r = 1; r <= 2; r++) {
                // Column 0 holds the HCF code and column 1 its name; contains() makes the check
                // independent of row order.
                hcfs.add(sheet.getRow(r).getCell(0).getStringCellValue() + " " + sheet.getRow(r).getCell(1).getStringCellValue());
            }
            assertTrue(hcfs.toString(), hcfs.contains("411002 Lotus Nursing Home"));
            assertTrue(hcfs.toString(), hcfs.contains("412101 Krishna Hospital"));
        }
    }

    @Test
    public void withNothingStoredThereIsNothingToPrintOrShare() {
        home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        AdminHistory history = openHistory();
        // Pages 0 and 2 report sent data and pages 1 and 3 unsent data, in pager order.
        String[] messages = {"No sent data to Print", "No unsent data to Print", "No sent data to Print", "No unsent data to Print"};
        for (int page = 0; page < 4; page++) {
            showTab(history, page);
            history.OnClick(history.findViewById(R.id.imgprinter));
            idleFor(0);
            assertEquals("page " + page, messages[page], snackbar(history));
        }
        showTab(history, 1);
        history.textshare.performClick();
        idleFor(0);
        // With no bags stored, the share also refuses.
        assertEquals("No unsent data for shareing", snackbar(history));
    }
}
