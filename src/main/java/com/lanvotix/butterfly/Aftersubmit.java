/*
 * Lets the user email a bag manifest and print receipts, using the bag list, per-colour totals and
 * mode flags from the launching Intent. createMailformat turns the bags into a JSON array of
 * per-colour counts and weights, which sentManifestMail posts through Retrofit and can follow with
 * printing. printerFormat builds one receipt string per sub-centre group, or one slip list in
 * offline-endorse mode, into allrecit using inline <C>, <S> and /b/ markers. printdata streams
 * allrecit over the Bluetooth socket shared in Constants, and print sends it over USB bulk
 * transfers once the permission broadcast arrives. isUsb picks the transport, and allrecit must be
 * filled before either sender runs.
 */
package com.lanvotix.butterfly;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.Mailresponse;
import com.lanvotix.butterfly.printer.DeviceListActivity;
import com.lanvotix.butterfly.printer.PrinterCommands;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.utils.Utilsprinter;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements Runnable only so that run() can open the Bluetooth socket. onActivityResult calls
 * run() from its own worker thread and then posts printdata back to the main thread. The fields
 * below carry state between the click handlers, the Retrofit callback, the activity results and
 * the USB receiver, so most are written in one method and read in another.
 */
public class Aftersubmit extends BaseActivity implements Runnable {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_reprint)
    Button btn_reprint;
    @BindView(R.id.checkboxmail)
    CheckBox checkboxmail;
    @BindView(R.id.checkbox_print)
    CheckBox checkbox_print;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.skip_txt)
    TextView skip_txt;
    @BindView(R.id.maillayout)
    LinearLayout maillayout;
    @BindView(R.id.printlayout)
    LinearLayout printlayout;
    /**
     * Per-colour bag totals passed in by the caller, defaulting to 0. They are read only when
     * isendorse is true, where each replaces the per-bag count for any colour present in the list;
     * weights are still summed from the bags.
     */
    int yellocouter1, cytoxiccouter1, redcouter1, bluecouter1, whitecouter1, othercouter1;
    /**
     * Bags from the "baglist" extra, read only in the non-offline mode. createMailformat and
     * printerFormat both group it by sub-centre code, and it stays empty in offline-endorse mode.
     */
    List<TempBag> localtempbaglist = new ArrayList<>();
    /**
     * Client id from the "clientid" extra, used in every client, town and district lookup. When it
     * is "", printerFormat takes its per-sub-centre branch even in offline-endorse mode.
     */
    String Clientid = "";
    User user;
    BluetoothAdapter mBluetoothAdapter;
    BluetoothDevice mBluetoothDevice;
    HashMap<String, String> usermap;
    Button mScan, mPrint, mDisc;
    /**
     * Date-time text from the "datetime" extra, copied into the mail JSON as it is. printerFormat
     * splits it on spaces and reads the first two parts, so it must contain at least one space or
     * separated[1] throws.
     */
    String datetime;
    private ProgressDialog mBluetoothConnectProgressDialog;
    /**
     * Stream of the shared Bluetooth socket, fetched at the start of printdata and then used by
     * printPhoto, printText and printNewLine. If the fetch fails, the field keeps whatever an
     * earlier call stored.
     */
    OutputStream mbtOutputStream;
    String image_base64;
    /**
     * Unsent-bag count, queried once in getIntentdata and only in the non-offline mode. Receipts
     * print it as UNSENT COUNT, and zero or a negative value prints as 0.
     */
    int unsendcount;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Chosen transport: -1 before any choice, 1 for USB and 0 for Bluetooth. The click handlers
     * and the printer dialog set it, and printerFormat reads it to pick checkUSB or the Bluetooth
     * path. The mail fallbacks open the dialog only while it is still -1 and otherwise reuse the
     * earlier choice.
     */
    int isUsb = -1;
    private UsbManager mUsbManager;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;
    private UsbEndpoint mEndPoint;
    /**
     * Action shared by the PendingIntent built in usbPrinter and the receiver filter registered in
     * onCreate. The two must match or the permission answer is never delivered to mUsbReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USBcheckboxmail_PERMISSION";
    private PendingIntent mPermissionIntent;
    /**
     * Force flag passed to every claimInterface call, which lets the claim detach a kernel driver
     * bound to the interface.
     */
    private static Boolean forceCLaim = true;
    protected static final String TAG = "TAG";
    HashMap<String, UsbDevice> mDeviceList;
    Iterator<UsbDevice> mDeviceIterator;
    String BILL;
    /**
     * Last receipt built by printerFormat. It is reset at the start of each run, and each finished
     * version is also appended to allrecit, which is what the senders read.
     */
    String RECIPT;
    /**
     * Result of the most recent Bluetooth write. Each successful write sets it true and each
     * IOException handler sets it false, and printdata checks it once at the end.
     */
    boolean isprint = false;
    /**
     * Receipts queued for printing: one per sub-centre group, or a single slip list. printerFormat
     * clears and refills it, printdata and print read it in order, and the offline reprint path in
     * OnClick sends it again without rebuilding it.
     */
    List<String> allrecit = new ArrayList<>();

    /**
     * Service UUID passed to createRfcommSocketToServiceRecord in run().
     */
    private UUID applicationUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    String home = "";

    /**
     * Only the third byte of arrayOfByte1 is read. printdata and print OR it with 1 for text
     * inside <S> markers and with 8 for text inside /b/ markers, which gives 1 and 8 because it
     * holds 0. format is sent unchanged before plain text, and left is sent before each text
     * piece.
     */
    byte[] arrayOfByte1 = {27, 33, 0};
    byte[] format = {27, 33, 0};
    byte[] center = {27, 97, 1};
    byte[] left = {27, 97, 0};
    /**
     * isendorse comes from the "endorse" extra and swaps bag counts for the intent totals.
     * isendorseoffline comes from "isendorseoffline"; it switches the receipt to the slip list and
     * blocks the mail option in OnClick.
     */
    boolean isendorse = false;
    boolean isendorseoffline = false;
    /**
     * Slips endorsed while offline, read from the "unEndorsedDataList" extra only when
     * isendorseoffline is set. printerFormat lists each slip's collection date and time.
     */
    ArrayList<UnEndorsedData> unEndorsedDataArrayList;
    /**
     * Text for btn_reprint after a successful mail or print: "Re-Sent" for mail only, and
     * "Re-Print" whenever printing is selected.
     */
    String re_function = "";
    /**
     * True when the "nothistory" extra is present with any value. It decides whether printerFormat
     * replaces "S C A N" with "H I S T" in the header and, for role "4", whether the client and
     * town lines give way to the Utils.newheader line.
     */
    boolean bnothistory = false;
    int sendcount;
    TextView txt_back;
    String version = "";

    /**
     * Binds the views, loads the logged-in user, shows the role banner for role "4" and reads the
     * launch extras. No mailing or printing starts until a click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The USB permission answer is taken by one registration for the screen's whole life;
        // onDestroy releases it.
        registerReceiver(mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        setContentView(R.layout.activity_aftersubmit);
        ButterKnife.bind(this);
        img_back.setVisibility(View.GONE);

        // The session map supplies the username whose User row is loaded. user.getId() is later
        // used to read the selected role for the role "4" banner and receipt header.
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));

        // Only role "4" shows the banner. A selected role of "2" is labelled as store scanning and
        // any other value as sub-centre scanning, the same split printerFormat uses to pick the
        // constant header.
        if (Constants.ROLEID.equals("4")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
            } else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
            }

        }
        // The extras are read here, before any click, so the mode flags and bag data stay fixed
        // for the screen's life.
        getIntentdata();
        setAppversion();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mUsbReceiver);
    }

    /**
     * Reads the launching Intent in one of two modes. Offline-endorse mode takes the slip list,
     * date-time and client id, and shows the skip link. The other mode takes client id, date-time,
     * the endorse flag, the six colour totals, the history marker and the bag list, then counts
     * unsent bags.
     */
    private void getIntentdata() {
        isendorseoffline = getIntent().getBooleanExtra("isendorseoffline", false);
        if (isendorseoffline) {
            // Nothing else changes bnothistory, so in offline-endorse mode it stays false.
            // printerFormat's offline branch therefore builds the receipt without the "H I S T"
            // swap.
            bnothistory = false;

            Utils.checklog("intentdataif");
            skip_txt.setVisibility(View.VISIBLE);
            unEndorsedDataArrayList = getIntent().getParcelableArrayListExtra("unEndorsedDataList");
            datetime = getIntent().getStringExtra("datetime");
            Clientid = getIntent().getStringExtra("clientid");

        } else {
            Utils.checklog("intentdataelse");
            Clientid = getIntent().getStringExtra("clientid");
            datetime = getIntent().getStringExtra("datetime");
            isendorse = getIntent().getBooleanExtra("endorse", false);
            yellocouter1 = getIntent().getIntExtra("yellocouter1", 0);
            redcouter1 = getIntent().getIntExtra("redcouter1", 0);
            bluecouter1 = getIntent().getIntExtra("bluecouter1", 0);
            whitecouter1 = getIntent().getIntExtra("whitecouter1", 0);
            cytoxiccouter1 = getIntent().getIntExtra("cytoxiccouter1", 0);
            othercouter1 = getIntent().getIntExtra("othercouter1", 0);
            if (getIntent().getStringExtra("nothistory") != null) {
                bnothistory = true;
            } else {
                bnothistory = false;
            }

            // Unchecked cast of the serialized list. The field keeps this reference, which is null
            // if the extra is missing.
            localtempbaglist = (List<TempBag>) getIntent().getSerializableExtra("baglist");

            // Counted once when the screen opens, so receipts printed later show the count from
            // that moment. The literal arguments are passed to the DAO as they stand.
            unsendcount = getDb().bag_dao().getallUnsendBagsofusercount(Constants.USERID, "0", Constants.LOCALUSERID, "5", "6");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatetoolbar();
    }

    /**
     * Called from onResume, so each time the screen returns to the front the title is reset and
     * the next arrow hidden.
     */
    private void updatetoolbar() {
        toolbar_title.setText("Turnout");
        next_btn.setVisibility(View.GONE);
    }

    /**
     * Click dispatcher keyed on view id. The two rows toggle their checkboxes. btn_login and
     * btn_reprint read both boxes to choose mail, print or both, and skip_txt closes the screen.
     */
    public void OnClick(View v) throws JSONException {
        switch (v.getId()) {
            // Tapping anywhere on the row flips its checkbox, so the row and the box act as one
            // control.
            case R.id.maillayout:
                if (checkboxmail.isChecked()) {
                    checkboxmail.setChecked(false);
                } else {
                    checkboxmail.setChecked(true);
                }
                break;

            case R.id.printlayout:
                if (checkbox_print.isChecked()) {
                    checkbox_print.setChecked(false);
                } else {
                    checkbox_print.setChecked(true);
                }
                break;

            // There are four cases. With neither box checked, a warning shows. With both checked
            // and a network, mail is sent and sentManifestMail starts printing afterwards; with no
            // network, printing starts at once. Mail alone needs a network. With print alone, the
            // transport is chosen from what is attached. Example: print alone, a USB device
            // attached and no Bluetooth socket sets isUsb to 1 and prints over USB.
            case R.id.btn_login:
                if (!checkbox_print.isChecked() && !checkboxmail.isChecked()) {
                    showSnackBarRed("Please select one option");
                } else if (checkbox_print.isChecked() && checkboxmail.isChecked()) {
                    re_function = "Re-Print";
                    if (NetworkUtils.isNetworkAvailable(Aftersubmit.this)) {
                        // In offline-endorse mode with both boxes checked and a network, only this
                        // message appears; neither mail nor print starts.
                        if (isendorseoffline) {
                            showSnackBarRed("Mail option is not for this case");
                        } else {
                            sentManifestMail(true);
                        }

                    } else {
                        // With no network the mail half is dropped but printing goes ahead. The
                        // dialog asks for a transport until one has been chosen, and after that
                        // the choice in isUsb is reused.
                        showSnackBarRed("Mail option is not for this case");
                        if (isUsb == -1) {
                            showPrinterdialog();
                        } else {
                            Utils.checklog("pnlyprint");
                            printerFormat();
                        }
                        showSnackBarRed("No network");
                    }
                } else if (checkboxmail.isChecked()) {
                    re_function = "Re-Sent";
                    if (NetworkUtils.isNetworkAvailable(Aftersubmit.this)) {
                        if (isendorseoffline) {
                            showSnackBarRed("Mail option is not for this case");
                        } else {
                            sentManifestMail(false);
                        }
                    } else {
                        showSnackBarRed("No network");
                    }
                } else {
                    re_function = "Re-Print";
                    // checkisUsbconnect returns true for any attached USB device. If a USB device
                    // and a live Bluetooth socket both exist, the user chooses. USB alone sets
                    // isUsb to 1. Otherwise isUsb becomes 0, and with no Bluetooth socket
                    // printerFormat asks to turn Bluetooth on or to pick a device.
                    if (checkisbluetoothConnected() && checkisUsbconnect()) {
                        Utils.checklog("satnamji10");
                        showPrinterdialog();
                    } else if (checkisUsbconnect()) {
                        Utils.checklog("satnamji11");
                        isUsb = 1;
                        System.out.println("===========================USBUSB 11");
                        printerFormat();
                    } else if (checkisbluetoothConnected()) {
                        Utils.checklog("satnamji12");
                        isUsb = 0;
                        printerFormat();
                    } else {
                        Utils.checklog("satnamji13");
                        isUsb = 0;
                        printerFormat();
                    }
                }
                break;

            case R.id.skip_txt:

                // Every branch sets RESULT_OK with an empty Intent and finishes, so the caller
                // gets the same result whatever the mode or role.
                if (isendorseoffline || isendorse) {
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    if (Constants.ROLEID.equals("4")) {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
                break;

            // Same choices as btn_login, with one difference. With both boxes checked and no
            // network, it goes straight to the Bluetooth socket and prints the receipts already in
            // allrecit without rebuilding them, and it does not show the "Mail option" message.
            case R.id.btn_reprint:
                if (!checkbox_print.isChecked() && !checkboxmail.isChecked()) {
                    showSnackBarRed("Please select one option");
                } else if (checkbox_print.isChecked() && checkboxmail.isChecked()) {
                    re_function = "Re-Print";
                    if (NetworkUtils.isNetworkAvailable(Aftersubmit.this)) {
                        if (isendorseoffline) {
                            showSnackBarRed("Mail option is not for this case");
                        } else {
                            sentManifestMail(true);
                        }
                    } else {
                        if (Constants.mBluetoothSocket == null) {
                            // mBluetoothAdapter is set only in printerFormat's Bluetooth path.
                            // Until that path has run, this branch starts nothing and only the "No
                            // network" message appears.
                            if (mBluetoothAdapter != null) {
                                if (!mBluetoothAdapter.isEnabled()) {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                } else {
                                    Intent connectIntent = new Intent(this, DeviceListActivity.class);
                                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                                }
                            }
                        } else {
                            show_Progres_Dialog();
                            printdata();
                        }
                        showSnackBarRed("No network");
                    }
                } else if (checkboxmail.isChecked()) {
                    re_function = "Re-Sent";
                    if (NetworkUtils.isNetworkAvailable(Aftersubmit.this)) {
                        if (isendorseoffline) {
                            showSnackBarRed("Mail option is not for this case");
                        } else {
                            sentManifestMail(false);
                        }
                    } else {
                        showSnackBarRed("No network");
                    }

                } else {
                    re_function = "Re-Print";
                    if (checkisbluetoothConnected() && checkisUsbconnect()) {
                        showPrinterdialog();
                    } else if (checkisUsbconnect()) {
                        isUsb = 1;
                        printerFormat();
                    } else if (checkisbluetoothConnected()) {
                        isUsb = 0;
                        printerFormat();
                    } else {
                        isUsb = 0;
                        printerFormat();
                    }
                }
                break;
        }
    }

    /**
     * Posts the JSON from createMailformat and, when isprinter is true, goes on to print. The
     * progress dialog opens here and is closed first in both callbacks. If the reply's isSuccess
     * is "true", the mail box is cleared and printing starts a second later. Any other isSuccess
     * only shows the server's message and does not print. An HTTP error or a failed call still
     * prints, reusing isUsb or opening the dialog while it is -1.
     */
    private void sentManifestMail(boolean isprinter) {
        show_Progres_Dialog();
        WebService apiService = ApiClient.getClient().create(WebService.class);

        // createMailformat runs twice, once for the log and once for the request, so the "uid"
        // values from Constants.getdateTime() in the logged and sent copies can differ.
        System.out.println("============= mail format " + createMailformat());
        Call<Mailresponse> call = apiService.sendmail(createMailformat());
        call.enqueue(new retrofit2.Callback<Mailresponse>() {
            @Override
            public void onResponse(Call<Mailresponse> call, Response<Mailresponse> response) {

                dismiss_Progres_Dialog();
                if (response.isSuccessful()) {
                    // Any successful HTTP reply relabels btn_reprint, even when the body reports
                    // failure.
                    btn_reprint.setText(re_function);
                    Log.e("Success", new Gson().toJson(response.body()));
                    // The body's success flag is compared as the string "true", so any other value
                    // counts as failure.
                    if (response.body().getIsSuccess().equals("true")) {
                        showSnackBarGreen(response.body().getMessage());
                        checkboxmail.setChecked(false);
                        // Printing starts one second after the success message. The transport is
                        // chosen from what is attached at that moment, in the same order as the
                        // print-only click.
                        new Handler().postDelayed(() -> {
                            if (isprinter) {
                                re_function = "Re-Print";
                                if (checkisbluetoothConnected() && checkisUsbconnect()) {
                                    showPrinterdialog();
                                } else if (checkisUsbconnect()) {
                                    isUsb = 1;
                                    printerFormat();
                                } else if (checkisbluetoothConnected()) {
                                    isUsb = 0;
                                    printerFormat();
                                } else {
                                    isUsb = 0;
                                    printerFormat();
                                }
                            }
                        }, 1000);
                    } else {
                        showSnackBarRed(response.body().getMessage());
                    }

                } else {
                    // An HTTP error still clears the mail box. When printing was requested, it
                    // prints with the last chosen transport or opens the dialog if none has been
                    // chosen.
                    showSnackBarRed("Server error");
                    checkboxmail.setChecked(false);
                    if (isprinter) {
                        if (isUsb == -1) {
                            showPrinterdialog();
                        } else {
                            printerFormat();
                        }
                    }

                }

            }

            // A network or conversion failure is treated like an HTTP error: the mail box is
            // cleared and printing still goes ahead when requested.
            @Override
            public void onFailure(Call<Mailresponse> call, Throwable t) {
                dismiss_Progres_Dialog();
                checkboxmail.setChecked(false);
                if (isprinter) {
                    if (isUsb == -1) {
                        showPrinterdialog();
                    } else {
                        printerFormat();
                    }
                }
                t.printStackTrace();

            }
        });
    }

    /**
     * Builds the mail body as a JSON array string. Roles "3" and "4" outside endorse mode get one
     * object per distinct sub-centre code. Every other case gets a single object covering all
     * bags, with empty sub-centre fields. Any exception, such as a weight that Float.parseFloat
     * rejects, makes the method return "".
     */
    private String createMailformat() {
        if ((Constants.ROLEID.equals("4") || Constants.ROLEID.equals("3")) && !isendorse) {
            JSONArray jsonArray = new JSONArray();
            List<String> subcenterlist = new ArrayList<>();

            for (int k = 0; k < localtempbaglist.size(); k++) {
                subcenterlist.add(localtempbaglist.get(k).getSubcenter());
            }
            // Duplicates are removed through a HashSet, so the order of entries follows the set's
            // iteration rather than the order of the bags. Example: bag codes A, B, A give two
            // entries.
            HashSet<String> hashSet = new HashSet<String>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);

            // one entry per sub-centre
            for (int i = 0; i < subcenterlist.size(); i++) {
                System.out.println("============subcenterlist.size()" + subcenterlist.size());
                // Filter pass that collects the bags of sub-centre i. It scans the whole list once
                // for each sub-centre.
                List<TempBag> localtempbaglistnew = new ArrayList<>();
                for (int k = 0; k < localtempbaglist.size(); k++) {
                    if (localtempbaglist.get(k).getSubcenter().equals(subcenterlist.get(i))) {
                        localtempbaglistnew.add(localtempbaglist.get(k));
                    }
                }
                int yellocouter = 0;
                double yellowweightsum = 0;
                int redcouter = 0;
                double redweightsum = 0;
                int bluecouter = 0;
                double blueweightsum = 0;
                int whitecouter = 0;
                double whiteweightsum = 0;
                int cytoxiccouter = 0;
                double cytoxicweightsum = 0;
                int othercouter = 0;
                double otherweightsum = 0;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("clientName", getDb().hcf_dao().getname(Clientid));
                    jsonObject.put("clientId", Clientid);
                    jsonObject.put("userId", Clientid);

                    // Colour codes "0" to "5" feed the y, r, b, w, c and o fields in that order. A
                    // bag with any other code is left out of every count and weight, including the
                    // totals. Example: weights "1.5" and "2.25" with code "0" give yBags 2 and
                    // yWeight 3.75.
                    for (TempBag obj : localtempbaglistnew) {
                        if (obj.getColourcode().equals("0")) {
                            yellocouter += 1;
                            yellowweightsum += Float.parseFloat(obj.getWeight());
                        } else if (obj.getColourcode().equals("1")) {
                            redcouter += 1;
                            redweightsum += Float.parseFloat(obj.getWeight());
                        } else if (obj.getColourcode().equals("2")) {
                            bluecouter += 1;
                            blueweightsum += Float.parseFloat(obj.getWeight());
                        } else if (obj.getColourcode().equals("3")) {
                            whitecouter += 1;
                            whiteweightsum += Float.parseFloat(obj.getWeight());
                        } else if (obj.getColourcode().equals("4")) {
                            cytoxiccouter += 1;
                            cytoxicweightsum += Float.parseFloat(obj.getWeight());
                        } else if (obj.getColourcode().equals("5")) {
                            othercouter += 1;
                            otherweightsum += Float.parseFloat(obj.getWeight());
                        }
                    }

                    // The sub-centre name comes from the local table. facilityId is added only
                    // when the session holds a non-empty facility name, and only in this
                    // per-sub-centre form.
                    jsonObject.put("subCentreName", getDb().subCenter_dao().getsubcenterbycode(subcenterlist.get(i)));
                    jsonObject.put("subCentreId", subcenterlist.get(i));
                    if (sessionManager.getFACName() != null && !sessionManager.getFACName().isEmpty()) {
                        jsonObject.put("facilityId", sessionManager.getFACName());
                    }
                    String townid = getDb().hcf_dao().gettownid(Clientid);
                    String townname = getDb().town_dao().gettownbyid(townid);
                    jsonObject.put("town", townname);
                    jsonObject.put("dateTime", datetime);
                    jsonObject.put("yBags", yellocouter);
                    jsonObject.put("yWeight", yellowweightsum);
                    jsonObject.put("rBags", redcouter);
                    jsonObject.put("rWeight", redweightsum);
                    jsonObject.put("bBags", bluecouter);
                    jsonObject.put("bWeight", blueweightsum);
                    jsonObject.put("wBags", whitecouter);
                    jsonObject.put("wWeight", whiteweightsum);
                    jsonObject.put("cBags", cytoxiccouter);
                    jsonObject.put("cWeight", cytoxicweightsum);
                    jsonObject.put("oBags", othercouter);
                    jsonObject.put("oWeight", otherweightsum);
                    jsonObject.put("uid", Constants.getdateTime());
                    // Totals are the sums of the six colours. tWeight is written as a string,
                    // while the per-colour weights are numbers. Example: 3.75 of yellow in two
                    // bags plus one red bag of 1.0 gives tBags 3 and tWeight "4.75".
                    Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                    int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                    jsonObject.put("tBags", totalbags);
                    jsonObject.put("tWeight", String.valueOf(totalweight));
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception in any group throws away the groups already built and returns
                    // "" for the whole body.
                    return "";
                }
            }
            return jsonArray.toString();
        } else {
            // Single-object form: all bags are counted together, with no grouping.
            JSONArray jsonArray = new JSONArray();
            double redweightsum = 0, blueweightsum = 0, yellowweightsum = 0, whiteweightsum = 0, cytoxicweightsum = 0, otherweightsum = 0;
            int yellocouter = 0, redcouter = 0, bluecouter = 0, whitecouter = 0, cytoxiccouter = 0, othercouter = 0;
            try {

                {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("clientName", getDb().hcf_dao().getname(Clientid));
                    jsonObject.put("clientId", Clientid);
                    jsonObject.put("userId", Clientid);
                    for (TempBag obj : localtempbaglist) {
                        {
                            if (obj.getColourcode().equals("0")) {
                                // In endorse mode, once any bag of a colour is seen, that colour's
                                // count is overwritten with the intent total, while its weight
                                // still adds up bag by bag. Example: yellocouter1 = 5 with two
                                // yellow bags gives yBags 5; with no yellow bag in the list, yBags
                                // stays 0.
                                if (isendorse) {
                                    yellocouter = yellocouter1;
                                } else {
                                    yellocouter += 1;
                                }
                                yellowweightsum += Float.parseFloat(obj.getWeight());
                            } else if (obj.getColourcode().equals("1")) {
                                if (isendorse) {
                                    redcouter = redcouter1;
                                } else {
                                    redcouter += 1;
                                }
                                redweightsum += Float.parseFloat(obj.getWeight());
                            } else if (obj.getColourcode().equals("2")) {
                                if (isendorse) {
                                    bluecouter = bluecouter1;
                                } else {
                                    bluecouter += 1;
                                }
                                blueweightsum += Float.parseFloat(obj.getWeight());
                            } else if (obj.getColourcode().equals("3")) {
                                if (isendorse) {
                                    whitecouter = whitecouter1;
                                } else {
                                    whitecouter += 1;
                                }
                                whiteweightsum += Float.parseFloat(obj.getWeight());
                            } else if (obj.getColourcode().equals("4")) {
                                if (isendorse) {
                                    cytoxiccouter = cytoxiccouter1;
                                } else {
                                    cytoxiccouter += 1;
                                }
                                cytoxicweightsum += Float.parseFloat(obj.getWeight());
                            } else if (obj.getColourcode().equals("5")) {
                                if (isendorse) {
                                    othercouter = othercouter1;
                                } else {
                                    othercouter += 1;
                                }
                                otherweightsum += Float.parseFloat(obj.getWeight());
                            }

                        }
                    }
                    // This form sends empty sub-centre fields and no facilityId.
                    jsonObject.put("subCentreName", "");
                    jsonObject.put("subCentreId", "");
                    String townid = getDb().hcf_dao().gettownid(Clientid);
                    String townname = getDb().town_dao().gettownbyid(townid);
                    jsonObject.put("town", townname);
                    jsonObject.put("dateTime", datetime);
                    jsonObject.put("yBags", yellocouter);
                    jsonObject.put("yWeight", yellowweightsum);
                    jsonObject.put("rBags", redcouter);
                    jsonObject.put("rWeight", redweightsum);
                    jsonObject.put("bBags", bluecouter);
                    jsonObject.put("bWeight", blueweightsum);
                    jsonObject.put("wBags", whitecouter);
                    jsonObject.put("wWeight", whiteweightsum);
                    jsonObject.put("cBags", cytoxiccouter);
                    jsonObject.put("cWeight", cytoxicweightsum);
                    jsonObject.put("oBags", othercouter);
                    jsonObject.put("oWeight", otherweightsum);
                    Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                    int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                    jsonObject.put("tBags", totalbags);
                    jsonObject.put("tWeight", String.valueOf(totalweight));
                    jsonObject.put("uid", Constants.getdateTime());
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when the single-object form throws.
        return "";
    }

    /**
     * Builds every receipt into allrecit, then hands off to a transport. One branch makes a
     * receipt with the colour table for each sub-centre group. The other, for offline endorsement
     * with a client id, makes a single receipt listing the endorsed slips. Both then call checkUSB
     * when isUsb is 1. Otherwise they use the shared Bluetooth socket, which prints at once or
     * starts the enable and device-pick flow that ends in onActivityResult.
     */
    public void printerFormat() {
        double yellowweightsum;
        double redweightsum;
        double blueweightsum;
        double whiteweightsum;
        double cytoxicweightsum;
        double otherweightsum;
        int yellocouter;
        int redcouter;
        int bluecouter;
        int whitecouter;
        int cytoxiccouter;
        int othercouter;
        String headerfacility, headdatetime, headclientname, headtown;
        Utils.checklog("prints");
        Log.e("bnothistory==>", String.valueOf(bnothistory));
        // Offline-endorse mode with an empty client id also takes this branch.
        if (Clientid.equals("") || !isendorseoffline) {
            Utils.checklog("isendorseonline");
            allrecit.clear();
            RECIPT = "";

            List<String> subcenterlist = new ArrayList<>();

            // Both arms collect and dedupe the sub-centre codes the same way, so the groups do not
            // depend on the role.
            if (Constants.ROLEID.equals("3") || isStore()) {
                Utils.checklog("isendorseonline1");
                for (int l = 0; l < localtempbaglist.size(); l++) {
                    subcenterlist.add(localtempbaglist.get(l).getSubcenter());
                }
                Log.e("sublistcenet==>", String.valueOf(subcenterlist.size()));
                HashSet<String> hashSet = new HashSet<String>();
                hashSet.addAll(subcenterlist);
                subcenterlist.clear();
                subcenterlist.addAll(hashSet);
            } else {
                Utils.checklog("isendorseonline2");
                for (int l = 0; l < localtempbaglist.size(); l++) {
                    subcenterlist.add(localtempbaglist.get(l).getSubcenter());
                }
                HashSet<String> hashSet = new HashSet<String>();
                hashSet.addAll(subcenterlist);
                subcenterlist.clear();
                subcenterlist.addAll(hashSet);
            }

            Utils.checklog("isendorseonline3");
            // one receipt per sub-centre
            for (int i = 0; i < subcenterlist.size(); i++) {

                List<TempBag> localtempbaglistnew = new ArrayList<>();
                if (Constants.ROLEID.equals("3") || isStore()) {
                    Utils.checklog("isendorseonline4");
                    for (int k = 0; k < localtempbaglist.size(); k++) {
                        Utils.checklog("isendorseonline5==" + String.valueOf((k)));
                        if (localtempbaglist.get(k).getSubcenter().equals(subcenterlist.get(i))) {
                            Utils.checklog("isendorseonline==6" + subcenterlist.get(i));
                            localtempbaglistnew.add(localtempbaglist.get(k));
                        }
                    }
                } else {
                    Utils.checklog("isendorseonline7");

                    for (int k = 0; k < localtempbaglist.size(); k++) {
                        if (localtempbaglist.get(k).getSubcenter().equals(subcenterlist.get(i))) {
                            Utils.checklog("isendorseonline9" + subcenterlist.get(i));
                            localtempbaglistnew.add(localtempbaglist.get(k));
                        }
                    }
                }

                // Header pieces for this group. The facility line and the constant header text
                // come from Utils.
                headerfacility = Utils.getFacility() + "\n\n";

                String constantheader;
                if (Constants.ROLEID.equals("4")) {
                    Utils.checklog("ROLEID4");
                    // Each group holds at least one bag, because its code was taken from a bag in
                    // localtempbaglist, so get(0) finds one.
                    System.out.println("===========localtempbaglistnew" + localtempbaglistnew.get(0).getId());
                    Log.e("useriid==>", getDb().userdao().getselectrole(user.getId()));
                    // Role "4" uses constant header 2 when the user's selected role is "2" and
                    // header 1 otherwise. Other roles use header 0.
                    if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                        constantheader = Utils.getconstantheader(2) + "\n";
                    } else {
                        constantheader = Utils.getconstantheader(1) + "\n";
                    }
                } else {
                    constantheader = Utils.getconstantheader(0) + "\n";
                }

                // Only the first two space-separated parts are used; any further parts are
                // dropped.
                String[] separated = datetime.split(" ");
                String date = separated[0];
                String time = separated[1];
                // The label before date::time depends on the role. Role "3" prints SCAN for a
                // plain scan and ENDST when either endorse flag is set. Role "5" prints HCF Scan.
                // Any other role gets 17 spaces, the same width as the SCAN label.
                if (Constants.ROLEID.equals("3")) {
                    Utils.checklog("ROLEID3");
                    if (!isendorse && !isendorseoffline) {
                        headdatetime = String.format("%2s\n", "SCAN             " + date + "::" + time);
                    } else {
                        headdatetime = String.format("%2s\n", "ENDST           " + date + "::" + time);
                    }
                } else if (Constants.ROLEID.equals("5")) {
                    Utils.checklog("ROLEID5");
                    headdatetime = String.format("%2s\n", "HCF Scan         " + date + "::" + time);
                } else {
                    headdatetime = String.format("%2s\n", "                 " + date + "::" + time);
                }

                String townid = getDb().hcf_dao().gettownid(Clientid);
                String townname = getDb().town_dao().gettownbyid(townid);

                String clientname = getDb().hcf_dao().getname(Clientid);
                String districtid = getDb().hcf_dao().getdistrictid(Clientid);
                String districtname = getDb().districtdao().getdistrictname(districtid);
                // newheader from Utils is printed only in the role "4" receipt when bnothistory is
                // true, where it replaces the client and town lines.
                String newheader = Utils.newheader(townname, Clientid);
                Log.e("newheader==>", newheader + "  " + townname + "  " + Clientid);
                String subcenteridl = "";
                String subname_with_id = "";

                if (Constants.ROLEID.equals("3") || isStore()) {
                    Utils.checklog("ROLEID3NEW");
                    // The group's code is read from its first bag and looked up for a display
                    // name. The two arms are identical.
                    subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                    subname_with_id = getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
                } else {
                    Utils.checklog("ROLEID6NEW");
                    subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                    subname_with_id = getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
                }
                // pad the client name to a fixed column width
                int heder_subcenter_count = 0;
                // The client name is padded with spaces to 22 characters before " (id)" is added.
                // Example: a 10-character name gets 12 spaces; a name of 22 or more characters
                // gets none.
                int length1 = clientname.length();
                if (length1 < 22) {
                    heder_subcenter_count = 22 - length1;
                }
                for (int j = 0; j < heder_subcenter_count; j++) {
                    clientname = clientname + " ";
                }
                headclientname = String.format("%2s\n", clientname + " (" + Clientid + ")");

                headtown = String.format("%2s \n", townname + " ; " + districtname);
                Log.e("headtown==>", headtown);
                // The sub-centre name gets lengthcount + 1 spaces, because the loop runs while j
                // <= lengthcount. Example: a 10-character name gets 9 spaces, 19 characters in
                // all, and a name of 18 or more still gets one. A null name counts as length 0;
                // concatenation turns it into "null" plus 19 spaces, and the replace("null", "")
                // below removes that word.
                int lengthcount = 0;
                int length = 0;
                if (subname_with_id != null) {
                    Utils.checklog("ROLEID7NEW");
                    length = subname_with_id.length();
                } else {
                    Utils.checklog("ROLEID8NEW");
                }
                if (length < 18) {
                    Utils.checklog("ROLEID9NEW");
                    lengthcount = 18 - length;
                }
                for (int j = 0; j <= lengthcount; j++) {
                    Utils.checklog("ROLEID9NEW==>" + String.valueOf(j));
                    subname_with_id = subname_with_id + " ";
                }

                String headsubcentername;
                // Code "00" prints its ID as a blank through replace("00", " "). For other codes,
                // role "3" prints empty SC and ID labels with no name. Other roles print the name
                // and code between /b/ markers, which the senders print bold.
                if (subcenteridl.equals("00")) {
                    Utils.checklog("ROLEID10NEW");
                    headsubcentername = String.format("%2s\n", "SC: /b/" + subname_with_id.replace("null", "") + "/b/ ID: /b/" + subcenteridl.replace("00", " ") + "/b/");
                } else {
                    Utils.checklog("ROLEID10NE10");

                    if (Constants.ROLEID.equals("3")) {
                        headsubcentername = String.format("%2s\n", "SC:                    ID: ");
                    } else {
                        if (subname_with_id != null && subname_with_id.isEmpty())
                            headsubcentername = String.format("%2s\n", "SC: /b/" + subname_with_id.replace("null", "") + "/b/ ID: /b/" + subcenteridl + "/b/");
                        else headsubcentername = String.format("%2s\n", "SC: /b/" + subname_with_id.replace("null", "") + "/b/ ID: /b/" + subcenteridl + "/b/");
                    }
                }
                // Counters restart at zero for each group.
                yellocouter = 0;
                yellowweightsum = 0;
                redcouter = 0;
                redweightsum = 0;
                bluecouter = 0;
                blueweightsum = 0;
                whitecouter = 0;
                whiteweightsum = 0;
                cytoxiccouter = 0;
                cytoxicweightsum = 0;
                othercouter = 0;
                otherweightsum = 0;
                // Same colour mapping and endorse override as createMailformat, applied per group.
                // With isendorse, every group that holds a bag of a colour shows the whole intent
                // total for that colour.
                for (TempBag obj : localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        if (isendorse) {
                            yellocouter = yellocouter1;
                        } else {
                            yellocouter += 1;
                        }
                        yellowweightsum += Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("1")) {
                        if (isendorse) {
                            redcouter = redcouter1;
                        } else {
                            redcouter += 1;
                        }
                        redweightsum += Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("2")) {
                        if (isendorse) {
                            bluecouter = bluecouter1;
                        } else {
                            bluecouter += 1;
                        }
                        blueweightsum += Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("3")) {
                        if (isendorse) {
                            whitecouter = whitecouter1;
                        } else {
                            whitecouter += 1;
                        }
                        whiteweightsum += Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("4")) {
                        if (isendorse) {
                            cytoxiccouter = cytoxiccouter1;
                        } else {
                            cytoxiccouter += 1;
                        }
                        cytoxicweightsum += Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("5")) {
                        if (isendorse) {
                            othercouter = othercouter1;
                        } else {
                            othercouter += 1;
                        }
                        otherweightsum += Float.parseFloat(obj.getWeight());
                    }

                }
                // Table rows: setdataforbagcount right-aligns counts to four characters, and
                // weights pass through Utils.formattedDouble and Utils.weightsumformat before
                // printing.
                String headertabletitle = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String unedertablke = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
                String headeryellocolorbottom = String.format("%2s %2s %2s\n", "    YELLOW  ", " " + setdataforbagcount(yellocouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String headereredcolorbottom = String.format("%2s %2s %2s\n", "    RED     ", " " + setdataforbagcount(redcouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String headerbluecolorbottom = String.format("%2s %2s %2s\n", "    BLUE    ", " " + setdataforbagcount(bluecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String headerwhitecolorbottom = String.format("%2s %2s %2s\n", "    WHITE   ", " " + setdataforbagcount(whitecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                String headercytocolorbottom = String.format("%2s %2s %2s\n", "    CYTO    ", " " + setdataforbagcount(cytoxiccouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String headerothercolorbottom = String.format("%2s %2s %2s\n", "    OTHERS  ", " " + setdataforbagcount(othercouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));
                Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                String headertotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

                String unsentcount = "";
                // The unsent line sits between <S> markers so the senders print it in the small
                // mode. The app version follows on a new line, outside the markers. Example:
                // unsendcount 3 gives "<S>UNSENT COUNT:3<S>".
                if (unsendcount > 0) {
                    unsentcount = "<S>UNSENT COUNT:" + unsendcount + "<S>";
                } else {
                    unsentcount = "<S>UNSENT COUNT:0" + "<S>";
                }
                unsentcount = String.format("%2s\n", unsentcount + "\n           " + version);
                String midline = "--------------------------------\n";

                // When bnothistory is false, the "S C A N" text in the constant header becomes "H
                // I S T". When it is true, role "4" puts newheader after the facility line and
                // drops the client and town lines, while other roles keep them.
                if (Constants.ROLEID.equals("4")) {
                    Log.e("consoleif==>", "if--" + String.valueOf(bnothistory));
                    if (!bnothistory) {
                        RECIPT = headerfacility + midline + constantheader.replace("S C A N", "H I S T") + midline + headdatetime + headclientname + headtown + midline + headsubcentername + midline + headertabletitle + unedertablke + headeryellocolorbottom + headereredcolorbottom + headerbluecolorbottom + headerwhitecolorbottom + headercytocolorbottom + headerothercolorbottom + midline + headertotal + unsentcount + midline;
                    } else {
                        RECIPT = headerfacility + newheader + midline + constantheader + midline + headdatetime + midline + headsubcentername + midline + headertabletitle + unedertablke + headeryellocolorbottom + headereredcolorbottom + headerbluecolorbottom + headerwhitecolorbottom + headercytocolorbottom + headerothercolorbottom + midline + headertotal + unsentcount + midline;
                    }

                } else {
                    Log.e("consoleif==>", "no--" + String.valueOf(bnothistory));
                    if (!bnothistory) {
                        RECIPT = headerfacility + midline + constantheader.replace("S C A N", "H I S T") + midline + headdatetime + headclientname + headtown + midline + headsubcentername + midline + headertabletitle + unedertablke + headeryellocolorbottom + headereredcolorbottom + headerbluecolorbottom + headerwhitecolorbottom + headercytocolorbottom + headerothercolorbottom + midline + headertotal + unsentcount + midline;

                    } else {
                        RECIPT = headerfacility + midline + constantheader + midline + headdatetime + headclientname + headtown + midline + headsubcentername + midline + headertabletitle + unedertablke + headeryellocolorbottom + headereredcolorbottom + headerbluecolorbottom + headerwhitecolorbottom + headercytocolorbottom + headerothercolorbottom + midline + headertotal + unsentcount + midline;
                    }

                }
                Utils.checklog("ROLEID10NE11");

                Utils.checklog(version);

                System.out.println("Printer=========" + RECIPT);
                // The senders print the queued receipts in the order they are added here, each
                // followed by the logo.
                allrecit.add(RECIPT);

            }
            // With an existing shared socket, printdata runs at once. Otherwise Bluetooth is
            // turned on first if needed and the device list opens, and onActivityResult then
            // connects and prints. With no Bluetooth adapter nothing further happens.
            if (isUsb == 1) {
                checkUSB();
            } else {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Constants.mBluetoothSocket == null) {
                    if (mBluetoothAdapter != null) {
                        if (!mBluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        } else {
                            Intent connectIntent = new Intent(this, DeviceListActivity.class);
                            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                        }
                    }
                } else {
                    show_Progres_Dialog();
                    printdata();
                }
            }

        } else {
            // Offline-endorse receipt: one receipt with the client header and the list of slips,
            // and no colour table.
            Utils.checklog("isendorseoffline");
            allrecit.clear();
            RECIPT = "";

            headerfacility = Utils.getFacility() + "\n\n";
            // Constant header 0 is used here for every role.
            String constantheader = Utils.getconstantheader(0) + "\n";

            String[] separated = datetime.split(" ");
            String date = separated[0];
            String time = separated[1];
            // isendorseoffline is always true in this branch, so role "3" always gets ENDST.
            if (Constants.ROLEID.equals("3")) {
                if (!isendorse && !isendorseoffline) {
                    headdatetime = String.format("%2s\n", "SCAN             " + date + "::" + time);
                } else {
                    headdatetime = String.format("%2s\n", "ENDST           " + date + "::" + time);
                }
            } else {
                headdatetime = String.format("%2s\n", "                 " + date + "::" + time);
            }

            String townid = getDb().hcf_dao().gettownid(Clientid);
            String townname = getDb().town_dao().gettownbyid(townid);
            String clientname = getDb().hcf_dao().getname(Clientid);
            String districtid = getDb().hcf_dao().getdistrictid(Clientid);
            String districtname = getDb().districtdao().getdistrictname(districtid);
            headclientname = String.format("%2s\n", clientname + " (" + Clientid + ")");
            headtown = String.format("%2s \n", townname + " ; " + districtname);
            String midline = "--------------------------------\n";
            String slipheader = String.format("%2s\n", "Following slips have been endorsed :");

            // list of the collection slips that were endorsed while offline
            String datetimeliststring = "";
            // Each slip adds one line, written as collection date :: collection time, in list
            // order.
            for (int i = 0; i < unEndorsedDataArrayList.size(); i++) {
                datetimeliststring = datetimeliststring + unEndorsedDataArrayList.get(i).getCollectionDate() + " :: " + unEndorsedDataArrayList.get(i).getCollectionTime() + "\n";
            }
            String note = "Since you were offline so slips would be processed as soon as you get net connectivity\n";

            // bnothistory is false in offline-endorse mode, so the first form, without the "H I S
            // T" swap, is the one built here.
            if (!bnothistory) {
                RECIPT = headerfacility + midline + constantheader + midline + headdatetime + headclientname + headtown + midline + slipheader + datetimeliststring + note + midline;
            } else {
                RECIPT = headerfacility + midline + constantheader.replace("S C A N", "H I S T") + midline + headdatetime + headclientname + headtown + midline + slipheader + datetimeliststring + note + midline;
            }
            Utils.checklog("RECIPT==>" + RECIPT);
            allrecit.add(RECIPT);

            if (isUsb == 1) {
                System.out.println("===========================USBUSB Check 22");
                checkUSB();
            } else {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (Constants.mBluetoothSocket == null) {
                    if (mBluetoothAdapter != null) {
                        if (!mBluetoothAdapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        } else {
                            Utils.checklog("notconnect");
                            Intent connectIntent = new Intent(this, DeviceListActivity.class);
                            startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                        }
                    }
                } else {
                    show_Progres_Dialog();
                    printdata();
                }
            }
        }
    }

    private void setAppversion() {
        // AppVersion comes from the base class. printerFormat prints it under the unsent count on
        // each receipt.
        version = AppVersion;
    }

    /**
     * Left-pads a count to four characters based on its length. Examples: 7 gives "   7", 42 gives
     * "  42" and 100 gives " 100". Values of four or more characters pass unchanged, and -5 counts
     * as two characters, giving "  -5".
     */
    private String setdataforbagcount(int bag) {
        String value = "";
        if (String.valueOf(bag).length() == 1) {
            value = "   " + String.valueOf(bag);
        } else if (String.valueOf(bag).length() == 2) {
            value = "  " + String.valueOf(bag);

        } else if (String.valueOf(bag).length() == 3) {
            value = " " + String.valueOf(bag);

        } else {
            value = String.valueOf(bag);
        }
        return value;
    }

    /**
     * Continues the Bluetooth flow started by printerFormat or the reprint click. A chosen device
     * is connected on a worker thread and then printed to. An accepted request to turn Bluetooth
     * on opens the device list. A cancelled result in either case ends the flow with no message.
     */
    @Override
    public void onActivityResult(int mRequestCode, int mResultCode, Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == RESULT_OK) {
                    // The address comes back in the "DeviceAddress" extra and is kept in
                    // Constants.Bluetoothdeviceadress. getRemoteDevice uses mBluetoothAdapter,
                    // which has been set in every path that opens the device list.
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Constants.Bluetoothdeviceadress = mDeviceAddress;
                    System.out.println("====comming address" + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mDeviceAddress);
                    // connect() blocks, so run() executes on a new thread, which hands printdata
                    // to the main thread once connect() has returned, connected or not.
                    Thread mBlutoothConnectThread = new Thread(() -> {
                        run();
                        runOnUiThread(() -> printdata());
                    });
                    mBlutoothConnectThread.start();
                    // The progress dialog opens after the thread starts, and printdata closes it
                    // on each of its exit paths.
                    show_Progres_Dialog();
                }
                break;
            case REQUEST_ENABLE_BT:
                if (mResultCode == RESULT_OK) {
                    Intent connectIntent = new Intent(this, DeviceListActivity.class);
                    startActivityForResult(connectIntent, REQUEST_CONNECT_DEVICE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on the main thread with the activity, so messages sent by run() from the worker
     * thread are handled there. Any message shows the connected notice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showSnackBarGreen("Device connected");

        }
    };

    /**
     * Opens the shared RFCOMM socket when Constants holds none, and is called only from the worker
     * thread because connect() blocks. Discovery is cancelled first, since a running scan slows
     * the connection. The socket is stored before connect(), so after an IOException the
     * unconnected socket stays in Constants until a failed write in printdata sets it to null.
     */
    @Override
    public void run() {
        try {
            if (Constants.mBluetoothSocket == null) {
                //create the rfcomm socket following SPP
                Constants.mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                mBluetoothAdapter.cancelDiscovery();
                Constants.mBluetoothSocket.connect();
                mHandler.sendEmptyMessage(0);
            } else {
                Log.e(TAG, "Connected already");
            }
        } catch (IOException eConnectException) {
            Log.e(TAG, "CouldNotConnectToSocket", eConnectException);
        }

    }

    /**
     * Sends allrecit to the shared Bluetooth socket piece by piece. Each receipt is split on <C>
     * and only pieces at even positions are sent. Those are split on <S> and then /b/, and the
     * pieces at odd positions of each split are the marked text. Example: "A/b/B/b/C" prints A
     * plain, B bold and C plain. The logo follows each receipt, and then the buttons and messages
     * are updated.
     */
    private void printdata() {
        try {
            // Any exception here, including one from a null socket, is caught, and the null checks
            // below decide whether anything is sent.
            mbtOutputStream = Constants.mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
            System.out.println("Aftersubmit======" + e.toString());
        }
        // Printing needs both a stream and a shared socket; otherwise the user is asked to connect
        // a Bluetooth device.
        if (mbtOutputStream != null && Constants.mBluetoothSocket != null) {
            Utils.checklog(String.valueOf(allrecit.size()));
            for (int l = 0; l < allrecit.size(); l++) {

                System.out.println("===== new Format=================" + BILL);
                String[] arr = allrecit.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);

                for (int i = 0; i < arr.length; i++) {

                    // Pieces between <C> markers are skipped over Bluetooth, while print sends
                    // them over USB.
                    if (i % 2 != 0) {
                        System.out.println("====================Wrong case");
                    } else {
                        // text between <S> tags uses the small font, text between /b/ tags is bold
                        String[] arr2 = arr[i].split("<S>");
                        // Example: "x<S>UNSENT COUNT:0<S>y" splits into x, UNSENT COUNT:0 and y,
                        // and only the middle piece takes the small mode.
                        for (int j = 0; j < arr2.length; j++) {
                            if (j % 2 != 0) {
                                String segment = arr2[j];
                                try {
                                    byte[] format3 = {27, 33, 0};
                                    // Small-mode command with third byte 0 | 1 = 1.
                                    format3[2] = ((byte) (arrayOfByte1[2] | 1));
                                    mbtOutputStream.write(format3);
                                    mbtOutputStream.write(left);
                                    mbtOutputStream.write(segment.getBytes());
                                    isprint = true;
                                } catch (IOException e) {
                                    dismiss_Progres_Dialog();
                                    e.printStackTrace();
                                    // A failed write drops the shared socket, so the next print
                                    // asks for a device again. The remaining writes in the loop
                                    // still go to the same stream.
                                    Constants.mBluetoothSocket = null;
                                    showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                    isprint = false;
                                }
                            } else {
                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {

                                    // bi == 0 is already even, so plain text is every even
                                    // position, including the first.
                                    if (bi == 0 || bi % 2 == 0) {
                                        String plaintext = arrbold[bi];
                                        try {
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(format);
                                            mbtOutputStream.write(plaintext.getBytes());
                                            isprint = true;
                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;
                                        }

                                    } else {
                                        String boldtext = arrbold[bi];
                                        try {
                                            byte[] ww = new byte[3];
                                            ww[0] = 27;
                                            ww[1] = 33;
                                            ww[2] = 0;
                                            // Bold-mode command with third byte 0 | 8 = 8.
                                            ww[2] = ((byte) (arrayOfByte1[2] | 8));
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(ww);
                                            mbtOutputStream.write(boldtext.getBytes());
                                            isprint = true;
                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;
                                        }
                                    }
                                }
                            }
                        }

                    }

                }

                // The logo is sent after every receipt.
                printPhoto(R.drawable.butterflyprint1);

            }

            // The reprint button replaces btn_login when the last write succeeded and the socket
            // is still held. The success message also needs isConnected() to be true.
            if (isprint && Constants.mBluetoothSocket != null) {
                btn_reprint.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.GONE);
                dismiss_Progres_Dialog();
                if (mbtOutputStream != null && Constants.mBluetoothSocket.isConnected()) {
                    checkbox_print.setChecked(false);
                    showSnackBarGreen("Data successfully printed");
                    btn_reprint.setText(re_function);
                } else
                    showSnackBarRed("Printer is not connected with your Device.Please restart your printer.");
                new Handler().postDelayed(() -> {
                }, 1000);
                System.out.println("Aftersubmit no device but back========== ");

            } else {

                dismiss_Progres_Dialog();

                System.out.println("Aftersubmit no device not back========== ");
            }

        } else {
            dismiss_Progres_Dialog();

            System.out.println("===== new Format=================" + BILL);
            showSnackBarRed("Please Connect Bluetooth Device");
        }
    }


    /**
     * Needs both a shared socket and Constants.Bluetoothstate; the flag is read as it stands.
     */
    public boolean checkisbluetoothConnected() {
        if (Constants.mBluetoothSocket != null && Constants.Bluetoothstate) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes the drawable, scales it with Utils.scaleDown(350, true) and converts it with
     * Utilsprinter.decodeBitmap. It then sends the right-align command and passes the image bytes
     * to printText. Every exception here, including one from a null stream, is only logged.
     */
    public void printPhoto(int img) {
        try {
            Bitmap bo = BitmapFactory.decodeResource(getResources(), img);
            bo = Utils.scaleDown(bo, 350, true);

            if (bo != null) {
                byte[] command = Utilsprinter.decodeBitmap(bo);
                mbtOutputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }

    /**
     * Writes raw bytes followed by two blank lines. A failure closes the progress dialog and
     * reports the connection error, but leaves the shared socket in place.
     */
    private void printText(byte[] msg) {
        try {
            mbtOutputStream.write(msg);
            printNewLine();
            isprint = true;
        } catch (IOException e) {
            dismiss_Progres_Dialog();
            isprint = false;
            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
            e.printStackTrace();
        }

    }

    /**
     * format is sent before the two newlines, so the next text starts in the plain mode.
     */
    private void printNewLine() {
        try {
            String msg = "\n\n";
            mbtOutputStream.write(format);
            mbtOutputStream.write(msg.getBytes());
            isprint = true;
        } catch (IOException e) {
            isprint = false;

            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy widened by left pixels on a white background, with the source drawn at x =
     * left. Example: a 300x100 bitmap with left 50 gives 350x100.
     */
    public Bitmap addPaddingLeftForBitmap(Bitmap src, int left) {
        Bitmap bmp = Bitmap.createBitmap(src.getWidth() + left,
                src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, left, 0, null);
        return bmp;
    }

    /**
     * Reuses the open USB connection when both the connection and the interface are known.
     * Otherwise it asks for permission, and the receiver prints once access is granted.
     */
    private void checkUSB() {
        if (mConnection == null || mInterface == null) {
            System.out.println("===========================USBUSB 44");
            usbPrinter();
        } else {
            System.out.println("===========================USBUSB 33");
            print(mConnection, mInterface);
        }
    }

    /**
     * USB counterpart of printPhoto: the same scaling and conversion, then the image and two
     * newlines go to mEndPoint in separate bulk transfers, with no alignment command. The transfer
     * results are not checked.
     */
    public void printphotoUsb(int img, UsbDeviceConnection mConnection, UsbInterface mInterface) {
        Bitmap bo = BitmapFactory.decodeResource(getResources(), img);

        bo = Utils.scaleDown(bo, 350, true);
        if (bo != null) {
            byte[] command = Utilsprinter.decodeBitmap(bo);
            // The interface is claimed before each bulk transfer. Each transfer waits at most
            // Constants.USBTIMEOUT.
            mConnection.claimInterface(mInterface, forceCLaim);
            mConnection.bulkTransfer(mEndPoint, command, command.length, Constants.USBTIMEOUT);
            String msg = "\n\n";
            mConnection.claimInterface(mInterface, forceCLaim);
            mConnection.bulkTransfer(mEndPoint, msg.getBytes(), msg.getBytes().length, Constants.USBTIMEOUT);

        } else {
            Log.e("Print Photo error", "the file isn't exists");
        }
    }

    /**
     * Walks the attached USB devices and keeps the last one in mDevice. The iterator never yields
     * null, so it returns true whenever any device of any class is attached and false when none
     * is.
     */
    public boolean checkisUsbconnect() {
        System.out.println("===========================USBUSB 00");
        String str = "";
        boolean state = false;
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        while (mDeviceIterator.hasNext()) {
            UsbDevice usbd = mDeviceIterator.next();
            str += "\n" + "DeviceID: " + usbd.getDeviceId() + "\n" + "DeviceName: " + usbd.getDeviceName() + "\n" + "DeviceClass: " + usbd.getDeviceClass() + " - " + translateDeviceClass(usbd.getDeviceClass()) + "\n" + "DeviceSubClass: " + usbd.getDeviceSubclass() + "\n" + "VendorID: " + usbd.getVendorId() + "\n" + "ProductID: " + usbd.getProductId() + "\n";
            usbd.getInterfaceCount();
            mDevice = usbd;
            if (mDevice == null) {
                state = false;
            } else {
                state = true;
            }
        }
        return state;
    }

    /**
     * Picks the last attached device, as checkisUsbconnect does, and asks the user for access. The
     * answer arrives as the ACTION_USB_PERMISSION broadcast handled by mUsbReceiver. An exception
     * from the request shows a prompt to connect the printer.
     */
    private void usbPrinter() {

        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        String str = "";
        while (mDeviceIterator.hasNext()) {
            UsbDevice usbd = mDeviceIterator.next();
            str += "\n" + "DeviceID: " + usbd.getDeviceId() + "\n" + "DeviceName: " + usbd.getDeviceName() + "\n" + "DeviceClass: " + usbd.getDeviceClass() + " - " + translateDeviceClass(usbd.getDeviceClass()) + "\n" + "DeviceSubClass: " + usbd.getDeviceSubclass() + "\n" + "VendorID: " + usbd.getVendorId() + "\n" + "ProductID: " + usbd.getProductId() + "\n";
            usbd.getInterfaceCount();
            mDevice = usbd;
        }
        mPermissionIntent = PendingIntent.getBroadcast(Aftersubmit.this, 0, new Intent(ACTION_USB_PERMISSION), 0);

        try {

            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBarRed("Please connect printer device");
        }

    }

    /**
     * On a granted answer, opens the device, takes interface 0 and its endpoint 0 as the output
     * path, and prints. A denied answer shows a toast. A granted answer with no device extra does
     * nothing.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (usbDevice != null) {
                            mInterface = usbDevice.getInterface(0);
                            mEndPoint = mInterface.getEndpoint(0);
                            mConnection = mUsbManager.openDevice(usbDevice);
                            System.out.println("===========================USBUSB  on receve");
                            print(mConnection, mInterface);

                        }
                    } else {
                        Toast.makeText(context, "PERMISSION DENIED FOR THIS DEVICE", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Sends allrecit over USB. The parameters shadow the fields, and the fields are what the check
     * reads. Pieces between <C> markers are sent after a command whose third byte is 0; the rest
     * follow the same <S> and /b/ rules as printdata. isprintsucess stays true only while every
     * text transfer succeeds; command and logo transfers are not counted. On success the buttons
     * swap and the print box clears; a failure shows nothing. With no connection it starts the
     * permission request again.
     */
    private void print(UsbDeviceConnection mConnection, UsbInterface mInterface) {
        System.out.println("===========================USBUSB List size " + allrecit.size());
        boolean isprintsucess = true;
        if (this.mConnection != null && this.mInterface != null) {
            System.out.println("===========================USBUSB 33");
            for (int l = 0; l < allrecit.size(); l++) {

                String[] arr = allrecit.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                ArrayList<String> carr = new ArrayList<>();
                ArrayList<String> arrnormal = new ArrayList<>();
                for (int i = 0; i < arr.length; i++) {

                    // Pieces at odd positions of the <C> split are sent here, whereas printdata
                    // drops them.
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        String segment = arr[i];
                        byte[] ww = new byte[3];
                        ww[0] = 27;
                        ww[1] = 33;
                        ww[2] = 0;
                        mConnection.claimInterface(mInterface, forceCLaim);
                        mConnection.bulkTransfer(mEndPoint, ww, ww.length, Constants.USBTIMEOUT);
                        mConnection.claimInterface(mInterface, forceCLaim);
                        // bulkTransfer returns the number of bytes sent, or a negative value on
                        // failure, so >= 0 counts as delivered.
                        isprintsucess &= mConnection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;

                    } else {
                        arrnormal.add(arr[i]);
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {
                            if (j % 2 != 0) {
                                String segment = arr2[j];
                                mConnection.claimInterface(mInterface, forceCLaim);
                                mConnection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);

                                byte[] format3 = {27, 33, 0};
                                format3[2] = ((byte) (arrayOfByte1[2] | 1));
                                mConnection.claimInterface(mInterface, forceCLaim);
                                mConnection.bulkTransfer(mEndPoint, format3, format3.length, Constants.USBTIMEOUT);
                                mConnection.claimInterface(mInterface, forceCLaim);
                                isprintsucess &= mConnection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;
                            } else {
                                String[] arrbold = arr2[j].split("/b/");
                                for (int bi = 0; bi < arrbold.length; bi++) {

                                    if (bi == 0 || bi % 2 == 0) {
                                        String plaintext = arrbold[bi];
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        mConnection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);

                                        byte[] format1 = {27, 33, 0};
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        mConnection.bulkTransfer(mEndPoint, format1, format1.length, Constants.USBTIMEOUT);
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        isprintsucess &= mConnection.bulkTransfer(mEndPoint, plaintext.getBytes(), plaintext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                    } else {
                                        String boldtext = arrbold[bi];
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        mConnection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);

                                        byte[] ww = new byte[3];
                                        ww[0] = 27;
                                        ww[1] = 33;
                                        ww[2] = 0;
                                        ww[2] = ((byte) (arrayOfByte1[2] | 8));
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        mConnection.bulkTransfer(mEndPoint, ww, ww.length, Constants.USBTIMEOUT);
                                        mConnection.claimInterface(mInterface, forceCLaim);
                                        isprintsucess &= mConnection.bulkTransfer(mEndPoint, boldtext.getBytes(), boldtext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        // isprint is set here too, but the USB result shown to the
                                        // user comes from isprintsucess.
                                        isprint = true;
                                    }
                                }
                            }
                        }
                    }
                }

                // The logo goes after each receipt, as it does over Bluetooth.
                printphotoUsb(R.drawable.butterflyprint1, mConnection, mInterface);

            }
            // Success is reported only after every receipt has been sent.
            if (isprintsucess) {
                btn_reprint.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.GONE);
                checkbox_print.setChecked(false);
                showSnackBarGreen("Data successfully printed");
                btn_reprint.setText(re_function);
            }

        } else {
            System.out.println("===========================USBUSB 44");
            usbPrinter();
        }
    }

    /**
     * Readable name for a USB device class, used only in the description strings built while
     * scanning devices. Unknown classes map to a fixed fallback.
     */
    private String translateDeviceClass(int deviceClass) {
        switch (deviceClass) {
            case UsbConstants.USB_CLASS_APP_SPEC:
                return "Application specific USB class";
            case UsbConstants.USB_CLASS_AUDIO:
                return "USB class for audio devices";
            case UsbConstants.USB_CLASS_CDC_DATA:
                return "USB class for CDC devices (communications device class)";
            case UsbConstants.USB_CLASS_COMM:
                return "USB class for communication devices";
            case UsbConstants.USB_CLASS_CONTENT_SEC:
                return "USB class for content security devices";
            case UsbConstants.USB_CLASS_CSCID:
                return "USB class for content smart card devices";
            case UsbConstants.USB_CLASS_HID:
                return "USB class for human interface devices (for example, mice and keyboards)";
            case UsbConstants.USB_CLASS_HUB:
                return "USB class for USB hubs";
            case UsbConstants.USB_CLASS_MASS_STORAGE:
                return "USB class for mass storage devices";
            case UsbConstants.USB_CLASS_MISC:
                return "USB class for wireless miscellaneous devices";
            case UsbConstants.USB_CLASS_PER_INTERFACE:
                return "USB class indicating that the class is determined on a per-interface basis";
            case UsbConstants.USB_CLASS_PHYSICA:
                return "USB class for physical devices";
            case UsbConstants.USB_CLASS_PRINTER:
                return "USB class for printers";
            case UsbConstants.USB_CLASS_STILL_IMAGE:
                return "USB class for still image devices (digital cameras)";
            case UsbConstants.USB_CLASS_VENDOR_SPEC:
                return "Vendor specific USB class";
            case UsbConstants.USB_CLASS_VIDEO:
                return "USB class for video devices";
            case UsbConstants.USB_CLASS_WIRELESS_CONTROLLER:
                return "USB class for wireless controller devices";
            default:
                return "Unknown USB class!";
        }
    }

    /**
     * Asks the user to choose USB or Bluetooth, stores the choice in isUsb, and rebuilds and
     * prints through printerFormat. With no option checked it shows a warning and keeps the dialog
     * open.
     */
    public void showPrinterdialog() {
        Dialog dialog = new Dialog(Aftersubmit.this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.printerdialog);
        dialog.show();
        // Views are looked up after the dialog's content is set, and the click listener captures
        // them along with the dialog.
        RadioGroup radiogroup = dialog.findViewById(R.id.radiogroup);
        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radiogroup.getCheckedRadioButtonId() == R.id.usb) {
                    isUsb = 1;
                    dialog.dismiss();
                    printerFormat();
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.bluetooth) {
                    isUsb = 0;
                    dialog.dismiss();
                    printerFormat();
                } else {
                    showSnackBarRed("Please select one option");
                }
            }
        });
    }

}
