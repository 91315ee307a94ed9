package com.lanvotix.butterfly;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.usb.UsbManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Printing from history: the history screens' receipts go out over the Bluetooth printer picked in
 * DeviceListActivity. Robolectric's BluetoothSocket shadow stands for the printer.
 */
public class HistoryPrintTest extends AppTest {

    BluetoothPrinterTest.PrinterInput printer;

    @Before
    public void pairPrinter() throws Exception {
        Constants.mBluetoothSocket = null;
        Constants.selected_role = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(BluetoothPrinterTest.PRINTER);
        shadowOf(device).setName("BT Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        printer = new BluetoothPrinterTest.PrinterInput(device.createRfcommSocketToServiceRecord(BluetoothPrinterTest.SPP));
    }

    @After
    public void forgetSocket() {
        Constants.mBluetoothSocket = null;
        Constants.Bluetoothstate = false;
    }

    /** Stores one collection as a collection screen does on submit: a yellow and a red bag. */
    static void storeCollection(String clientId, String subcenter, String status, String localUserId, String role) {
        Date now = new Date();
        String type = com.lanvotix.butterfly.utils.Utils.Collectiontype(Constants.ROLEID, role);
        List<Bag> bags = new ArrayList<>();
        bags.add(new Bag("IMEI", "0000001", "1.5", clientId, "0", now, "0.0,0.0", type, "2", subcenter,
                clientId + "00000001" + subcenter, status, Constants.USERID, localUserId, role, role, subcenter, "", "2", "", ""));
        bags.add(new Bag("IMEI", "0000002", "2.25", clientId, "1", now, "0.0,0.0", type, "2", subcenter,
                clientId + "10000002" + subcenter, status, Constants.USERID, localUserId, role, role, subcenter, "", "2", "", ""));
        db().bag_dao().insertbag(bags);
    }

    /** Answers YES on the print question; the dialog delivers the click through the main looper. */
    static void yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("YES", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }

    /** ESC a 0 (left), ESC ! 8 (bold): how the receipts' /b/ marks go out. */
    static final String BOLD = "\u001Ba\u0000\u001B!\u0008";
    /** ESC ! 1 (small font), ESC a 0: how the receipts' <S> marks go out. */
    static final String SMALL = "\u001B!\u0001\u001Ba\u0000";
    /** ESC a 2 (right), GS v 0: the logo raster after each receipt. */
    static final String LOGO = "\u001Ba\u0002\u001Dv0\u0000";

    @Test
    public void adminHistoryPrintsTheChosenUsersDay() {
        HomeActivity home = loginAdmin("citycare", "Hcf@123");
        home.getDb().userdao().insertuser(new User("Ravi Kumar", "ravi", "ravi123", "1, 2", "11", Constants.USERID));
        User user = home.getDb().userdao().userdatabyAdmin(Constants.USERID).get(0);
        storeCollection("411001", "01", "1", String.valueOf(user.getId()), "1");
        home.OnClick(home.findViewById(R.id.ll_history));
        AdminHistory history = next(home, AdminHistory.class);
        idleFor(100);

        // The UNSENT tab has nothing to print.
        androidx.viewpager.widget.ViewPager pager = history.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        idleFor(0);
        history.OnClick(history.findViewById(R.id.imgprinter));
        idleFor(0);
        assertEquals("No unsent data to Print", snackbar(history));

        pager.setCurrentItem(0, false);
        idleFor(0);
        history.OnClick(history.findViewById(R.id.imgprinter));
        yes();
        BluetoothPrinterTest.pickPrinter(history);
        String receipt = printer.text();
        assertTrue(receipt, receipt.contains("City Care Hospital"));
        assertTrue(receipt, receipt.contains("Hadapsar                411001\n"));
        assertTrue(receipt, receipt.contains("S U B  C E N T R E  S C A N ("));
        assertTrue(receipt, receipt.contains("SC: " + BOLD + "OPD Block"));
        assertTrue(receipt, receipt.contains("ID: " + BOLD + "01"));
        assertTrue(receipt, receipt.contains("    YELLOW       1    001.500"));
        assertTrue(receipt, receipt.contains("    RED          1    002.250"));
        assertTrue(receipt, receipt.contains("    TOTAL        2    003.750"));
        assertTrue(receipt, receipt.contains(SMALL + "UNSENT COUNT:0"));
        assertTrue(receipt.contains(LOGO));
        assertEquals("Data successfully printed", snackbar(history));
        idleFor(1000);
        assertEquals(HomeActivity.class.getName(), started(history));
    }

    @Test
    public void adminEndorseOfflineReceiptsCarryTheirOwnTimeAndSlips() {
        HomeActivity home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        home.getDb().userdao().insertuser(new User("Ravi", "ravi", "1234", "2", "11,12", Constants.USERID));
        String ravi = String.valueOf(home.getDb().userdao().getuserdata("ravi").getId());
        List<Bag> bags = new ArrayList<>();
        bags.add(slip("08:15", todayAt(9, 0), ravi));
        bags.add(slip("10:45", todayAt(11, 0), ravi));
        db().bag_dao().insertbag(bags);
        home.OnClick(home.findViewById(R.id.ll_history));
        AdminHistory history = next(home, AdminHistory.class);
        idleFor(100);
        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.pager)).setCurrentItem(3, false);
        idleFor(100);

        history.OnClick(history.findViewById(R.id.imgprinter));
        yes();
        BluetoothPrinterTest.pickPrinter(history);
        String receipt = printer.text();
        assertTrue(receipt, receipt.contains("::09:00") && receipt.contains("::11:00"));
        assertTrue(receipt, receipt.contains("2024-01-05 :: 08:15") && receipt.contains("2024-01-05 :: 10:45"));
    }

    /** A slip of Sun Clinic as EndorseActivity keeps it offline: a mode "6" bag holding the slip's JSON. */
    static Bag slip(String slipTime, Date submitted, String localUserId) {
        String json = new com.google.gson.Gson().toJson(new com.lanvotix.butterfly.database.entities.UnEndorsedData(
                "411003", "2024-01-05", slipTime, "", ""));
        return new Bag("IMEI", "", "", "411003", json, submitted, "0.0", "CBWTF", "6", "00", "", "0",
                Constants.USERID, localUserId, "2", "2", "", "", "", "", "");
    }

    /** Prints the user's history of today on the printer picked in the device list. */
    private static HistoryActivity printHistory(UserHomePage home) {
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(100);
        history.OnClick(history.findViewById(R.id.imgprinter));
        yes();
        BluetoothPrinterTest.pickPrinter(history);
        return history;
    }

    @Test
    public void userHistoryPrintsTheDay() {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        storeCollection("411002", "00", "1", Constants.LOCALUSERID, "2");
        HistoryActivity history = printHistory(home);
        String receipt = printer.text();
        assertTrue(receipt, receipt.contains("Pune Bio Care CBWTF"));
        assertTrue(receipt, receipt.contains("B M W  M A N I F E S T  S L I P"));
        assertTrue(receipt, receipt.contains("SCAN HIST       "));
        assertTrue(receipt, receipt.contains("Lotus Nursing Home     (411002)\nKharadi ; Pune"));
        assertTrue(receipt, receipt.contains("SC:                    ID: "));
        assertTrue(receipt, receipt.contains("    TOTAL        2    003.750"));
        assertTrue(receipt, receipt.contains(SMALL + "UNSENT COUNT:0"));
        assertTrue(receipt, receipt.contains("Ver Comp"));
        assertTrue(receipt.contains(LOGO));
        assertEquals("Data successfully printed", snackbar(history));
        idleFor(1000);
        assertTrue(history.isFinishing());
    }

    @Test
    public void sameTimeCollectionsOfTwoHcfsPrintOneReceiptEach() {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        storeBags("411001", todayAt(9, 5), "1", "0:1.5");
        storeBags("411002", todayAt(9, 5), "1", "1:2.0");
        HistoryActivity history = printHistory(home);
        String receipt = printer.text();
        assertEquals(receipt, 2, receipt.split("TOTAL        1 ", -1).length - 1);
        assertEquals(receipt, 1, receipt.split("City Care Hospital", -1).length - 1);
        assertEquals(receipt, 1, receipt.split("Lotus Nursing Home", -1).length - 1);
    }

    @Test
    public void historyDetailPrintsOneCollectionAndDropsALostPrinter() {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        storeCollection("411002", "00", "1", Constants.LOCALUSERID, "2");
        historydetail detail = openDetail(home);
        detail.OnClick(detail.findViewById(R.id.imgprinter));
        BluetoothPrinterTest.pickPrinter(detail);
        String receipt = printer.text();
        assertTrue(receipt, receipt.contains("SCAN HIST       "));
        assertTrue(receipt, receipt.contains("Lotus Nursing Home     (411002)"));
        assertTrue(receipt, receipt.contains("    YELLOW       1    001.500"));
        assertTrue(receipt, receipt.contains("    TOTAL        2    003.750"));
        assertTrue(receipt.contains(LOGO));
        assertEquals("Data successfully printed", snackbar(detail));

        // Printed again on the connected printer, which has stopped taking bytes.
        printer.broken = true;
        detail.OnClick(detail.findViewById(R.id.imgprinter));
        idleFor(1000);
        assertEquals("Could not connect to bluetooth device please try again to connect", snackbar(detail));
        assertNull(Constants.mBluetoothSocket);
    }

    /** The detail of the user's first collection of today, opened from history. */
    private static historydetail openDetail(UserHomePage home) {
        home.OnClick(home.findViewById(R.id.history));
        HistoryActivity history = next(home, HistoryActivity.class);
        idleFor(100);
        tapListRow(((androidx.fragment.app.Fragment) history.fragmentsend).getView().findViewById(R.id.recycle_send), 0);
        return next(history, historydetail.class);
    }

    @Test
    public void historyDetailWithBothPrintersPrintsTheReceiptOnTheOneChosen() throws Exception {
        UserHomePage home = userHome("cbwtf.pune", "Cbwtf@123", "2", -1).get();
        storeCollection("411002", "00", "1", Constants.LOCALUSERID, "2");
        // a Bluetooth printer connected earlier, and a USB device plugged in
        BluetoothSocket socket = printer.socket;
        socket.connect();
        Constants.mBluetoothSocket = socket;
        Constants.Bluetoothstate = true;
        shadowOf((UsbManager) home.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(BluetoothPrinterTest.usbDevice(), false);

        historydetail detail = openDetail(home);
        detail.OnClick(detail.findViewById(R.id.imgprinter));
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioGroup) choice.findViewById(R.id.radiogroup)).check(R.id.bluetooth);
        choice.findViewById(R.id.ok).performClick();
        String receipt = printer.text();
        assertTrue(receipt, receipt.contains("Lotus Nursing Home     (411002)"));
        assertTrue(receipt, receipt.contains("    TOTAL        2    003.750"));
    }
}
