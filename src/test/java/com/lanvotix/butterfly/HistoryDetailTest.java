/*
 * Checks a user's history list and the detail screen that a row opens. Rows are labelled by HCF
 * name and time. The detail shows that collection's header and a per-colour table of bag counts
 * and weights. Its printer icon leads to the Bluetooth enable request and then to the device list.
 * A second test stores collections of two HCFs at the same minute and expects separate rows, each
 * detail holding only its own bags.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.butterfly.fragment.FramentSentData;
import com.lanvotix.butterfly.printer.DeviceListActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail of one collection from History, and its print. */
public class HistoryDetailTest extends AppTest {

    @Test
    public void collectionDetailShowsItsBagsByColourAndReachesThePrinter() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // The expected 09:05 table counts two yellow bags (1.5 + 0.5 = 02.000) and one red bag
        // (02.000), for a total of 3 bags and 04.000. The fourth pair, weighing 0.0, adds nothing
        // to any colour, Others included.
        storeBags("411001", todayAt(9, 5), "1", "0:1.5", "0:0.5", "1:2.0", "5:0.0");
        storeBags("411001", todayAt(10, 40), "1", "2:0.8");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        RecyclerView sent = fragment(history, FramentSentData.class).getView().findViewById(R.id.recycle_send);
        // The newer collection is listed first, 10:40 above 09:05, so row 1 is the 09:05
        // collection.
        assertEquals(Arrays.asList("City Care Hospital 10:40", "City Care Hospital 09:05"), listRows(sent));

        tapListRow(sent, 1);
        historydetail detail = next(history, historydetail.class);
        assertEquals("City Care Hospital", text(detail, R.id.txt_hospital));
        assertEquals("09:05", text(detail, R.id.txt_time));
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(todayAt(9, 5)), text(detail, R.id.text_date));
        assertEquals("Hadapsar 411001", text(detail, R.id.text_compemp));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgprinter).getVisibility());
        // The printer icon is shown and the UpdateExcelLayout section is hidden on this screen.
        assertEquals(View.GONE, detail.findViewById(R.id.UpdateExcelLayout).getVisibility());
        assertEquals(Arrays.asList("CATAGORY BAGS WEIGHT", "Yellow 2 02.000", "Red 1 02.000", "Blue 0 00.000",
                "White 0 00.000", "Cytotoxic 0 00.000", "Others 0 00.000", "Total 3 04.000"),
                listRows(detail.findViewById(R.id.recycle_catagory)));

        // Printing must build exactly one receipt, for this collection only, and then ask to
        // enable Bluetooth. The device list opens only after that request returns RESULT_OK.
        detail.OnClick(detail.findViewById(R.id.imgprinter));
        assertEquals(1, detail.allrecipts.size());
        assertTrue(detail.allrecipts.get(0).contains("City Care Hospital"));
        Intent enable = shadowOf(detail).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(detail).receiveResult(enable, Activity.RESULT_OK, null);
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), pick.getComponent().getClassName());
    }

    @Test
    public void sameTimeCollectionsOfTwoHcfsShowOneRowEachWithOnlyTheirBags() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        storeBags("411001", todayAt(9, 5), "1", "0:1.5");
        storeBags("411002", todayAt(9, 5), "1", "1:2.0");
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(500);
        RecyclerView sent = fragment(history, FramentSentData.class).getView().findViewById(R.id.recycle_send);
        // Same-minute collections of two HCFs stay apart, listed City Care before Lotus.
        assertEquals(Arrays.asList("City Care Hospital 09:05", "Lotus Nursing Home 09:05"), listRows(sent));

        tapListRow(sent, 0);
        historydetail detail = next(history, historydetail.class);
        assertEquals("City Care Hospital", text(detail, R.id.txt_hospital));
        // Index 7 is the total row, after the header and six colours. City Care's detail totals
        // only its single 1.5 bag, so Lotus's 2.0 bag must be left out.
        assertEquals("Total 1 01.500", listRows(detail.findViewById(R.id.recycle_catagory)).get(7));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
