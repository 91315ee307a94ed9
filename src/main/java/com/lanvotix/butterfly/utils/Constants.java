package com.lanvotix.butterfly.utils;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.model.History;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide state shared between screens, plus a few fixed values. The String fields start as
 * "" rather than null, because callers compare them with equals without a null check.
 */
public class Constants {

    /**
     * The admin's server role: "3" CBWTF operator, "4" HCF with sub-centres, "5" single HCF/store.
     */
    public static String ROLEID = "";
    public static String USERID = "";
    public static String NAME = "";
    public static String TOWN = "";
    /**
     * The admin's code: the HCF's own client id for roles 4 and 5, the facility code for role 3.
     */
    public static String CODE = "";
    /**
     * Id of the logged-in local user, as text.
     */
    public static String LOCALUSERID = "";
    /**
     * "0" when an admin is logged in, "1" for a local user.
     */
    public static String LOGINTYPE = "";
    /**
     * The local user's selected role for admin role "4"; "" otherwise.
     */
    public static String SELECTEDROLE = "";
    /**
     * The role picked on the role screen: "1" sub-centre, "2" store, "3" CBWTF.
     */
    public static String selected_role = "";
    /**
     * HCF and sub-centre chosen on the route status list; "" when none is preset.
     */
    public static String ROUTEHCFID = "";
    public static String SUBCENTERID = "";
    /**
     * Server clock as "dd-MM-yyyy HH:mm", or "" before the first fetch.
     */
    public static String SERVERTIME = "";
    /**
     * IMEI of SIM slot 0 and 1, and the slot count as text.
     */
    public static String DEVICESTATE = "";
    public static String DEVICESTATE2 = "";
    public static String SIMCOUNT = "0";
    /**
     * Index of the menu entry whose arrow is shown on the home screens; 0 shows none.
     */
    public static int ARROWPOSITION = 0;
    /**
     * Download link of a newer app version, read when the user accepts the update dialog.
     */
    public static String APK_DOWNLOAD_URL = "";
    /**
     * Role string Mobile/GetClientStatus returns for accounts of this app variant ("comp").
     */
    public static final String Composite = "Composite";
    /**
     * Waste-bag registry the weighed bags are registered with, on the collection host the same
     * call uses as its base.
     */
    public static final String BIOWASTEURL = "https://collection.example/api/cpcb/wastebag";
    /**
     * Raw scale text sent along with a registered bag.
     */
    public static String BIO_WEIGHT = "";
    /**
     * Last reading received from the BLE scale, e.g. "[01250]" for 1.250 kg; "" when there is
     * none.
     */
    public static String WEIGHTSCALLING = "";
    /**
     * True while a Bluetooth link (scale or printer) is up.
     */
    public static boolean Bluetoothstate = false;
    /**
     * The connected Bluetooth printer, shared by every printing screen; null when not connected.
     */
    public static BluetoothSocket mBluetoothSocket;
    /** Longest wait, in ms, of the screens' USB printing for the printer to take one transfer. */
    public static final int USBTIMEOUT = 5000;
    public static String Bluetoothdeviceadress = "";
    public static String jsonform_sentExcelData = "";
    /**
     * Collections listed for the Excel export and, at the same index, their bags.
     */
    public static List<History> sentDataList_excel_fn = new ArrayList<>();
    public static List<List<Bag>> sortedbaglist_excel_file = new ArrayList<>();

    private static long lastUid = 0;

    /**
     * A timestamp id such as "20240131154502123" (milliseconds included). Two calls never return
     * the same value: a call in the same millisecond as the previous one takes the next
     * millisecond.
     */
    public static synchronized String getdateTime() {
        long now = System.currentTimeMillis();
        if (now <= lastUid) {
            now = lastUid + 1;
        }
        lastUid = now;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(now));
    }

    /**
     * True when a network is connected, as NetworkUtils.isNetworkAvailable.
     */
    public static boolean hasInternet(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
