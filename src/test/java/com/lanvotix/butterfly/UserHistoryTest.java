/*
 * Checks the user's HistoryActivity, which lists bags stored with storeBags in a sent tab and an
 * unsent tab, beside two endorse tabs. Each row shows the HCF name and the time. The unsent
 * fragment's send button posts the unsent bags; the history then returns to the home, and
 * reopening it shows them as sent. The share control on the unsent tab exports the unsent bags as
 * an .xls file through a chooser intent. Empty lists and a stopped server each get their own
 * snackbar; sentList and unsentList pick the recycle_send list out of the matching fragment.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvotix.butterfly.fragment.EndorseDataFragment;
import com.lanvotix.butterfly.fragment.EndorseOfflineFragment;
import com.lanvotix.butterfly.fragment.FragmentUnsentData;
import com.lanvotix.butterfly.fragment.FramentSentData;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's history: sent, unsent and endorse tabs; sending the unsent bags; sharing them as .xls. */
public class UserHistoryTest extends AppTest {

    @Test
    public void historyListsSentAndUnsentAndSendsTheUnsentToTheServer() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // With the flag "1" the bags list as sent and with "0" as unsent, as the assertions below
        // show.
        storeBags("411001", todayAt(9, 5), "1", "0:1.5", "1:2.0");
        storeBags("411002", todayAt(10, 30), "0", "2:0.8");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        // The clock is advanced 500 ms before the tabs' lists are read.
        idleFor(500);

        TabLayout tabs = history.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("ENDORSE OFFLINE DATA", ((TextView) tabs.getTabAt(3).getCustomView()).getText().toString());
        // A row reads as the HCF name plus the time: 411001 stored at 09:05 shows as City Care
        // Hospital 09:05.
        assertEquals(Collections.singletonList("City Care Hospital 09:05"), listRows(sentList(history)));
        assertEquals(Collections.singletonList("Lotus Nursing Home 10:30"), listRows(unsentList(history)));
        assertEquals(0, listRows(fragment(history, EndorseDataFragment.class).getView().findViewById(R.id.recycle_send)).size());
        assertEquals(0, listRows(fragment(history, EndorseOfflineFragment.class).getView().findViewById(R.id.recycle_send)).size());

        // btn_login is the unsent tab's send button.
        fragment(history, FragmentUnsentData.class).getView().findViewById(R.id.btn_login).performClick();
        waitFor("send", () -> "Data saved successfully".equals(snackbar(history)));
        // A count of zero unsent bags for this user after the snackbar shows that every unsent bag
        // was sent.
        assertEquals(0, db().bag_dao().getallUnsendBagsofusercount(com.lanvotix.butterfly.utils.Constants.USERID, "0",
                com.lanvotix.butterfly.utils.Constants.LOCALUSERID, "5", "6"));
        idleFor(1000);
        // After the send the history hands back to UserHomePage, so a fresh HistoryActivity is
        // opened from there.
        UserHomePage back = next(history, UserHomePage.class);
        back.OnClick(back.findViewById(R.id.history));
        HistoryActivity again = next(back, HistoryActivity.class);
        idleFor(500);
        // The newly sent 10:30 bag now lists first, ahead of the one from 09:05.
        assertEquals(Arrays.asList("Lotus Nursing Home 10:30", "City Care Hospital 09:05"), listRows(sentList(again)));
        assertEquals(0, listRows(unsentList(again)).size());
    }

    @Test
    public void unsentBagsAreSharedAsAnExcelFile() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        storeBags("411002", todayAt(10, 30), "0", "2:0.8", "0:1.1");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        ((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1, false);
        idleFor(500);
        assertEquals(View.VISIBLE, history.textshare.getVisibility());

        history.textshare.performClick();
        // Sharing goes through a chooser whose inner intent carries an application/x-excel stream
        // of a non-empty .xls file.
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/x-excel", share.getType());
        File file = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.getName().endsWith(".xls"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void emptyHistoryAndNoNetworkAreReported() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        assertEquals(0, listRows(sentList(history)).size());
        assertEquals(0, listRows(unsentList(history)).size());

        // Printing needs sent data, while sharing and sending need unsent data; each reports the
        // lack in its own snackbar.
        history.OnClick(history.findViewById(R.id.imgprinter));
        waitFor("nothing to print", () -> "No sent data to Print".equals(snackbar(history)));
        history.textshare.performClick();
        waitFor("nothing to share", () -> "No unsent data for shareing".equals(snackbar(history)));
        fragment(history, FragmentUnsentData.class).getView().findViewById(R.id.btn_login).performClick();
        waitFor("nothing to send", () -> "No unsent data found".equals(snackbar(history)));

        storeBags("411002", todayAt(10, 30), "0", "2:0.8");
        // The server is stopped after a bag is stored, so the send reports No network and the bag
        // stays unsent.
        stubs.StubServer.stop();
        fragment(history, FragmentUnsentData.class).getView().findViewById(R.id.btn_login).performClick();
        waitFor("no network", () -> "No network".equals(snackbar(history)));
        assertEquals(1, db().bag_dao().getallUnsendBagsofusercount(com.lanvotix.butterfly.utils.Constants.USERID, "0",
                com.lanvotix.butterfly.utils.Constants.LOCALUSERID, "5", "6"));
    }

    @Test
    public void sameTimeCollectionsOfTwoHcfsAreSentEachUnderItsOwnHcf() throws Exception {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // Both HCFs are stored at the same time, 10:30, yet they must still go out as two
        // collections.
        storeBags("411001", todayAt(10, 30), "0", "0:1.5");
        storeBags("411002", todayAt(10, 30), "0", "2:0.8");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        assertEquals(2, listRows(unsentList(history)).size());

        fragment(history, FragmentUnsentData.class).getView().findViewById(R.id.btn_login).performClick();
        waitFor("send", () -> "Data saved successfully".equals(snackbar(history)));
        // Each received collection request is joined into one string, which serves as the
        // assertion message so a failure shows what was sent.
        String sent = String.join("\n", standInGot("collections"));
        assertEquals(sent, 2, standInGot("collections").size());
        // Each clientId must appear, so neither HCF's bags were folded into the other's
        // collection.
        assertTrue(sent, sent.contains("\"clientId\":411001") && sent.contains("\"clientId\":411002"));
    }

    private static RecyclerView sentList(HistoryActivity history) {
        return fragment(history, FramentSentData.class).getView().findViewById(R.id.recycle_send);
    }

    private static RecyclerView unsentList(HistoryActivity history) {
        return fragment(history, FragmentUnsentData.class).getView().findViewById(R.id.recycle_send);
    }
}
