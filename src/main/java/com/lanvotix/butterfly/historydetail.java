/*
 * Shows one batch of collected waste bags, passed in through the launching intent, as per-colour
 * counts and weights, and prints or exports that batch. getIntentdata copies the bags, and
 * getallbags tallies them into six GsBag rows for the list adapter. onResume fills the header from
 * the first bag's facility record. On a print tap, one of the two printfdatafinally variants
 * groups the bags by subcenter and builds one marked-up text receipt per group into allrecipts.
 * checkprinter then sends those receipts over the shared Bluetooth socket in Constants or over a
 * USB bulk endpoint, so allrecipts and isUsb must be set before it runs.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.historyadaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.printer.DeviceListActivity;
import com.lanvotix.butterfly.printer.PrinterCommands;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.utils.Utilsprinter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Implements Runnable so that run() can serve as the Bluetooth connect step; onActivityResult
 * calls run() directly inside its own worker thread instead of passing this object to a Thread.
 */
public class historydetail extends BaseActivity implements Runnable {
    @BindView(R.id.recycle_catagory)
    RecyclerView recycle_catagory;
    @BindView(R.id.txt_hospital)
    TextView txt_hospital;
    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.text_date)
    TextView text_date;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.imgprinter)
    ImageView imgprinter;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    /**
     * Rebuilt by every getallbags call from gsbaglist and the screen-wide totals.
     */
    historyadaptor catagoryAdaptor;
    /**
     * Bags received in the intent bundle; both print variants group this list by subcenter, and
     * several lookups read its first element, so it must not be empty.
     */
    ArrayList<Bag> baglist;



    /**
     * Screen-wide totals written by getallbags and passed to the adapter and the Excel export; the
     * print methods declare locals with the same names, which shadow these fields, so receipts
     * never change them.
     */
    int totalbags = 0;
    double totalweight = 0;
    /**
     * Six fixed category rows, Yellow to Others with codes "0" to "5", cleared and refilled by
     * getallbags.
     */
    ArrayList<GsBag> gsbaglist = new ArrayList<>();
    /**
     * Working copy of baglist used for the on-screen tally and the header lookups in onResume.
     */
    List<Bag> localtempbaglist = new ArrayList<>();
    BluetoothAdapter mBluetoothAdapter;
    protected static final String TAG = "TAG";
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Assigned only inside the facility observer in onResume; updatetoolbar reads its name, which
     * is why it is called from that observer.
     */
    HCF hospitalname;

    String time = "";
    /**
     * Parsed with Integer.valueOf while each receipt is built, so a null or non-numeric value
     * throws NumberFormatException at print time rather than when the screen opens.
     */
    String unsendcount = "";

    private ProgressDialog mBluetoothConnectProgressDialog;
    BluetoothDevice mBluetoothDevice;
    /**
     * Taken from the shared Bluetooth socket in printdata; printPhoto, printText and printNewLine
     * write to it, so they depend on printdata having assigned it first.
     */
    OutputStream mbtOutputStream;
    /**
     * Base three-byte command sent before each plain segment. The "<S>" and "/b/" paths send
     * copies with 0x01 or 0x08 OR'd into the last byte, so sending format again returns later
     * plain text to this base value.
     */
    byte[] format = new byte[]{27, 33, 0};
    byte[] center = new byte[]{0x1B, 'a', 0x01};
    byte[] left = new byte[]{0x1B, 'a', 0x00};
    byte[] right = new byte[]{0x1B, 'a', 0x02};
    String version = "";
    /**
     * Overwritten by every write attempt, so after a print loop it holds the outcome of the last
     * write rather than of all writes.
     */
    boolean isprint = false;
    String RECIPT = "";
    /**
     * One receipt string per subcenter group, cleared and refilled by the print builders and
     * consumed by printdata or the USB print method.
     */
    List<String> allrecipts = new ArrayList<>();
    @BindView(R.id.UpdateExcel)
    Button UpdateExcel;
    @BindView(R.id.UpdateExcelLayout)
    RelativeLayout UpdateExcelLayout;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    @BindView(R.id.text_role)
    TextView text_role;

    HashMap<String, String> usermap;
    User user;
    byte[] arrayOfByte1 = {27, 33, 0};
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    /**
     * Service UUID given to createRfcommSocketToServiceRecord; connect() succeeds only if the
     * chosen remote device offers a service record with this UUID.
     */
    private UUID applicationUUID = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * run() sends an empty message after a successful connect so the snackbar is shown from the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            showSnackBarGreen("Deviec connected");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The USB permission answer is taken by one registration for the screen's whole life;
        // onDestroy releases it.
        registerReceiver(mUsbReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        setContentView(R.layout.activity_historydetail);
        ButterKnife.bind(this);
        // Looks up the same id that ButterKnife already bound, so the field ends up holding the
        // same Button.
        UpdateExcel = (Button) findViewById(R.id.UpdateExcel);

        // Only role "4" with login type "1" shows the subcenter header; the session username must
        // match a stored user, because user.getId() is read next. A selected role of "2" shows
        // Store, and any other value shows Sub-Center.
        if (Constants.ROLEID.equals("4") && Constants.LOGINTYPE.equals("1")) {
            usermap = getsessionManager().getLoginsettion();
            user = getDb().userdao().getuserdata(usermap.get("username"));
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at " + "Store");
            } else {
                header_subcenter.setText("Selected Role: Scan at " + "Sub-Center");
            }
        }
        // Runs after ButterKnife.bind because getIntentdata ends in getallbags, which sets the
        // adapter on the bound RecyclerView.
        getIntentdata();
        setAppversion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so both calls must stay together.
        unregisterReceiver(mUsbReceiver);
    }

    private void setAppversion() {
        // Keeps the app version string that the receipts print under the unsent-count line.
        version = AppVersion;
    }

    private void getIntentdata() {
        // The intent must carry a "BUNDLE" extra holding a serialized ArrayList of Bag under
        // "detail", plus "time", "unsendcount" and "ExcelForm"; a missing "isendorse" defaults to
        // false.
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        baglist = (ArrayList<Bag>) args.getSerializable("detail");
        time = args.getString("time");
        unsendcount = args.getString("unsendcount");
        ExcelForm = args.getString("ExcelForm");
        isendorse = args.getBoolean("isendorse", false);
        // The list is cleared before copying so that a repeated call cannot duplicate bags in the
        // tally.
        localtempbaglist.clear();
        localtempbaglist.addAll(baglist);
        getallbags();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every header field comes from the first bag's client id, so an empty list throws
        // IndexOutOfBoundsException here. The observer body reruns on each emission and rewrites
        // all header views.
        getDb().hcf_dao().gethcfdata(localtempbaglist.get(0).getClientId()).observe(this, hospitalnameobserver -> {
            hospitalname = hospitalnameobserver;
            Date datevv = localtempbaglist.get(0).getCollectionDate();
            // java.util.Date.getMonth is zero-based, hence the +1, and getYear returns the year
            // minus 1900, so the third part of dateselect holds that offset value.
            dateselect = datevv.getDate() + " - " + (datevv.getMonth() + 1) + " - " + (datevv.getYear());
            txt_hospital.setText(hospitalname.getName());
            // The display date uses the device's default locale for the month abbreviation.
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            txt_time.setText(time);
            text_date.setText(fDate);
            String townname = getDb().town_dao().gettownbyid(hospitalname.getTownID());
            String districtname = getDb().districtdao().getdistrictname(hospitalname.getDistrictId());
            text_compemp.setText(townname + " " + localtempbaglist.get(0).getClientId());
            // For role "4", the collection type of the first bag is shown as the role line.
            if (Constants.ROLEID.equals("4")) {
                text_role.setVisibility(View.VISIBLE);
                text_role.setText(baglist.get(0).getCollectionType());
            }

            updatetoolbar();

        });

    }

    String dateselect;

    private void updatetoolbar() {
        toolbar_title.setText(hospitalname.getName());
        img_back.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.GONE);

        // Exactly "Yes" switches the toolbar to the Excel button and hides the printer icon; any
        // other value shows the printer icon, and a null value throws NullPointerException.
        if (ExcelForm.equals("Yes")) {
            imgprinter.setVisibility(View.GONE);
            UpdateExcel.setVisibility(View.VISIBLE);
            UpdateExcelLayout.setVisibility(View.VISIBLE);
        } else {
            imgprinter.setVisibility(View.VISIBLE);
        }
    }

    String ExcelForm;

    /**
     * Tallies count and weight per colour code. For example, bags ("0","1.5"), ("0","2.0"),
     * ("1","3") and ("5","0.0") give Yellow 2/3.5, Red 1/3.0 and Others 0/0, for totals of 3 bags
     * and 6.5. Codes outside "0" to "5" are skipped, and a non-numeric weight throws
     * NumberFormatException from parseDouble.
     */
    private void getallbags() {
        //Yellow bag count and weight
        int yellocouter = 0;
        double yellowweightsum = 0;
        //Red bag count and weight
        int redcouter = 0;
        double redweightsum = 0;
        //Blue bag count and weight
        int bluecouter = 0;
        double blueweightsum = 0;
        //White bag count and weight
        int whitecouter = 0;
        double whiteweightsum = 0;
        //Cytoxic bag count and weight
        int cytoxiccouter = 0;
        double cytoxicweightsum = 0;
        //Others bag count and weight
        int othercouter = 0;
        double otherweightsum = 0;
        for (Bag obj : localtempbaglist) {
            if (obj.getColourcode().equals("0")) {
                yellocouter++;
                yellowweightsum = yellowweightsum + Double.parseDouble(obj.getWeight());
            } else if (obj.getColourcode().equals("1")) {
                redcouter++;
                redweightsum = redweightsum + Double.parseDouble(obj.getWeight());
            } else if (obj.getColourcode().equals("2")) {
                bluecouter++;
                blueweightsum = blueweightsum + Double.parseDouble(obj.getWeight());
            } else if (obj.getColourcode().equals("3")) {
                whitecouter++;
                whiteweightsum = whiteweightsum + Double.parseDouble(obj.getWeight());
            } else if (obj.getColourcode().equals("4")) {
                cytoxiccouter++;
                cytoxicweightsum = cytoxicweightsum + Double.parseDouble(obj.getWeight());
            } else if (obj.getColourcode().equals("5")) {
                // The Others bag is skipped only when its weight text is exactly "0.0"; "0" or
                // "0.00" differ as strings, so those bags are still counted.
                if (!obj.getWeight().equalsIgnoreCase("0.0")) {
                    othercouter++;
                    otherweightsum = otherweightsum + Double.parseDouble(obj.getWeight());
                }
            }
        }
        // Cleared first so that each call yields exactly six rows in the fixed Yellow-to-Others
        // order that the adapter receives.
        gsbaglist.clear();
        gsbaglist.add(new GsBag("Yellow", "#FFEB3B", "0", yellocouter, yellowweightsum));
        gsbaglist.add(new GsBag("Red", "#F44336", "1", redcouter, redweightsum));
        gsbaglist.add(new GsBag("Blue", "#2196F3", "2", bluecouter, blueweightsum));
        gsbaglist.add(new GsBag("White", "#ffffff", "3", whitecouter, whiteweightsum));
        gsbaglist.add(new GsBag("Cytotoxic", "#F1F1F1", "4", cytoxiccouter, cytoxicweightsum));
        gsbaglist.add(new GsBag("Others", "#F1F1F1", "5", othercouter, otherweightsum));


        // Both totals sum all six categories, including the Others bags that passed the
        // zero-weight check.
        totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
        totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
        catagoryAdaptor = new historyadaptor(this, gsbaglist, totalbags, totalweight);
        recycle_catagory.setAdapter(catagoryAdaptor);
        recycle_catagory.setLayoutManager(new LinearLayoutManager(this));
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.imgprinter:
                // checkisUsbconnect() counts any attached USB device, not only printers. With both
                // transports, isUsb is -1 and checkprinter offers both once the receipts are built.
                if (checkisbluetoothConnected() && checkisUsbconnect()) {
                    // -1 makes checkprinter show the transport choice dialog; 1 goes straight to
                    // USB; 0 goes to Bluetooth.
                    isUsb = -1;
                } else if (checkisUsbconnect()) {
                    isUsb = 1;
                } else {
                    isUsb = 0;
                }
                // A selected role of "2" uses the variant with the alternate date and subcenter
                // line rules; both variants rebuild allrecipts and then call checkprinter.
                if (Constants.selected_role.equals("2")) {
                    printfdatafinally_S2_case();
                } else {
                    printfdatafinally();
                }
                break;

            case R.id.UpdateExcel:
                // The toast appears whatever datainExcelForm returns, including when storage is
                // unavailable.
                datainExcelForm(this, gsbaglist, totalbags, totalweight);
                Toast.makeText(this, "Update Excel", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Returns false at once unless the external storage state is exactly MEDIA_MOUNTED. Otherwise
     * it builds sheet "BMW_Time" with a two-row header: columns 0 to 6 each span both rows, and
     * each colour heading spans two columns in row 0 with Bags and Weight beneath it in row 1, for
     * 19 columns (0 to 18). It returns true only after wb.write completes.
     */
    public static boolean datainExcelForm(Context context, ArrayList<GsBag> excelBaglist, int totalbags, double total_weight) {
        // Check for external storage
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e("TAG", "Storage not available or read only");
            return false;
        }

        boolean success = false;
        Workbook wb = new HSSFWorkbook();
        CellStyle cs = wb.createCellStyle();

        cs.setFillForegroundColor(HSSFColor.LIME.index);
        cs.setAlignment(CellStyle.ALIGN_CENTER);

        Font font = wb.createFont();
        font.setColor(HSSFColor.BLACK.index);
        cs.setFont(font);

        // Create a sheet
        Sheet sheet1 = wb.createSheet("BMW_Time");

        // Create a row and put some cells in it. Rows are 0 based.
        Row row = sheet1.createRow(0);

        // Create a cell and put a value in it.
        Cell c = row.createCell(0);
        c.setCellValue("SNo");
        c.setCellStyle(cs);
        // CellRangeAddress takes first row, last row, first column, last column, so (0, 1, 0, 0)
        // merges the SNo cell down across both header rows.
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 0, 0));

        c = row.createCell(1);
        c.setCellValue("BMW_Date");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 1, 1));

        c = row.createCell(2);
        c.setCellValue("BMW_Time");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 2, 2));

        c = row.createCell(3);
        c.setCellValue("Hospital_Name");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 3, 3));

        c = row.createCell(4);
        c.setCellValue("Hospital_Code");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 4, 4));

        c = row.createCell(5);
        c.setCellValue("SubCenter_Name");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 5, 5));


        c = row.createCell(6);
        c.setCellValue("SubCenter_Code");
        c.setCellStyle(cs);

        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 6, 6));


        c = row.createCell(7);
        // Row 0, columns 7 to 8 are merged so that "Yellow" sits above its Bags and Weight
        // subheadings; each later colour repeats this pattern two columns to the right.
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 7, 8));
        c.setCellValue("Yellow");
        c.setCellStyle(cs);


        // A single row-1 object holds the Bags/Weight subheadings for all six colours, so later
        // colours add cells to it instead of creating the row again.
        Row ab = sheet1.createRow(1);
        c = ab.createCell(7);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 7, 7));
        c.setCellStyle(cs);

        c = ab.createCell(8);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 8, 8));
        c.setCellStyle(cs);


        c = row.createCell(9);
        c.setCellValue("Red");
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 9, 10));
        c.setCellStyle(cs);

        c = ab.createCell(9);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 9, 9));
        c.setCellStyle(cs);

        c = ab.createCell(10);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 10, 10));
        c.setCellStyle(cs);

        c = row.createCell(11);
        c.setCellValue("Blue");
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 11, 12));
        c.setCellStyle(cs);

        c = ab.createCell(11);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 11, 11));
        c.setCellStyle(cs);

        c = ab.createCell(12);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 12, 12));
        c.setCellStyle(cs);

        c = row.createCell(13);
        c.setCellValue("White");

        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 13, 14));
        c.setCellStyle(cs);

        c = ab.createCell(13);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 13, 13));
        c.setCellStyle(cs);

        c = ab.createCell(14);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 14, 14));
        c.setCellStyle(cs);


        c = row.createCell(15);
        c.setCellValue("Cyto");
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 15, 16));
        c.setCellStyle(cs);

        c = ab.createCell(15);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 15, 15));
        c.setCellStyle(cs);

        c = ab.createCell(16);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 16, 16));
        c.setCellStyle(cs);

        c = row.createCell(17);
        c.setCellValue("Others");
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 17, 18));
        c.setCellStyle(cs);

        c = ab.createCell(17);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 17, 17));
        c.setCellStyle(cs);

        c = ab.createCell(18);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 18, 18));
        c.setCellStyle(cs);


        // POI column widths are in 1/256ths of a character, so 15*100 = 1500 gives about 5.9
        // characters for SNo, and 15*300 = 4500 gives about 17.6 characters for every other
        // column.
        sheet1.setColumnWidth(0, (15 * 100));
        sheet1.setColumnWidth(1, (15 * 300));
        sheet1.setColumnWidth(2, (15 * 300));
        sheet1.setColumnWidth(3, (15 * 300));
        sheet1.setColumnWidth(4, (15 * 300));
        sheet1.setColumnWidth(5, (15 * 300));
        sheet1.setColumnWidth(6, (15 * 300));
        sheet1.setColumnWidth(7, (15 * 300));
        sheet1.setColumnWidth(8, (15 * 300));
        sheet1.setColumnWidth(9, (15 * 300));
        sheet1.setColumnWidth(10, (15 * 300));
        sheet1.setColumnWidth(11, (15 * 300));
        sheet1.setColumnWidth(12, (15 * 300));
        sheet1.setColumnWidth(13, (15 * 300));
        sheet1.setColumnWidth(14, (15 * 300));
        sheet1.setColumnWidth(15, (15 * 300));
        sheet1.setColumnWidth(16, (15 * 300));
        sheet1.setColumnWidth(17, (15 * 300));
        sheet1.setColumnWidth(18, (15 * 300));


        // The file goes under the app-specific directory from getExternalFilesDir(null) with a
        // fixed name; FileOutputStream truncates it, so each export replaces the previous one.
        File file = new File(context.getExternalFilesDir(null), "sentUnsent" + ".xlsx");
        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);

            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            success = true;
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
            }
        }

        return success;
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        // Reads the primary external storage state; this returns true only for the
        // MEDIA_MOUNTED_READ_ONLY state string.
        String extStorageState = Environment.getExternalStorageState();
        if ((Environment.MEDIA_MOUNTED_READ_ONLY).equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted for read and write */
    public static boolean isExternalStorageAvailable() {
        // Returns true only for the exact MEDIA_MOUNTED state, so every other state, such as
        // removed or unmounted, blocks the export.
        String extStorageState = Environment.getExternalStorageState();
        if ((Environment.MEDIA_MOUNTED).equals(extStorageState)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds one receipt per distinct subcenter code. For example, bags with codes "01", "01" and
     * "02" give two receipts, with two bags and one bag. The subcenter codes pass through a
     * HashSet, so receipt order follows the set's iteration order, not the bag order.
     */
    private void printfdatafinally() {
        allrecipts.clear();
        //get all subcenterCodes according bag list
        List<String> subcenterlist = new ArrayList<>();
        for (int i = 0; i < baglist.size(); i++) {
            subcenterlist.add(baglist.get(i).getSubcenter());
        }
        //Get all subcenter with facilty wise
        HashSet<String> hashSet = new HashSet<>();
        hashSet.addAll(subcenterlist);
        //clear subcenterlist
        subcenterlist.clear();
        subcenterlist.addAll(hashSet);

        // Each bag is matched by calling equals on its subcenter code, so every bag in baglist
        // needs a non-null code.
        for (int i = 0; i < subcenterlist.size(); i++) {
            //create localbaglist
            List<Bag> localtempbaglistnew = new ArrayList<>();
            // add item  in localbaglistnew
            for (int j = 0; j < baglist.size(); j++) {
                if (baglist.get(j).getSubcenter().equals(subcenterlist.get(i))) {
                    localtempbaglistnew.add(baglist.get(j));
                }
            }
            System.out.println("unsent========" + baglist.get(0).getCollectionDate());
            //facilty name
            String headerfacility = Utils.getFacility() + "\n\n";
            String constantheader = "";
            // For role "4", the first bag of the group is looked up by id, and a result of "2"
            // selects header 2, otherwise header 1; all other roles use header 0.
            if (Constants.ROLEID.equals("4")) {
                System.out.println("===========localtempbaglistnew" + localtempbaglistnew.get(0).getId());
                if (getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")) {
                    constantheader = Utils.getconstantheader(2) + "\n";
                } else {
                    constantheader = Utils.getconstantheader(1) + "\n";
                }
            } else {
                constantheader = Utils.getconstantheader(0) + "\n";
            }
            //header date and time
            String date = Utils.changeFormatprinter(baglist.get(0).getCollectionDate());
            String[] separated = date.split(" ");
            String dd = separated[0]; // Date Part
            String tt = separated[1];

            String headdatetimeheader = "";


            // The endorse flag overrides the role label; otherwise role "5" prints HCF HIST, role
            // "3" SCAN HIST, and other roles only spaces before the date. Because the "%2s" width
            // is shorter than these strings, the format only appends the newline.
            if (isendorse) {
                headdatetimeheader = String.format("%2s\n", "ENDST HIST" + "           " + dd + "::" + tt);
            } else {
                if (Constants.ROLEID.equals("5")) {
                    headdatetimeheader = String.format("%2s\n", "HCF HIST" + "         " + dd + "::" + tt);
                } else if (Constants.ROLEID.equals("3")) {
                    headdatetimeheader = String.format("%2s\n", "SCAN HIST" + "       " + dd + "::" + tt);
                } else {
                    headdatetimeheader = String.format("%2s\n", "                " + dd + "::" + tt);
                }
            }

            //from hcftable get townid and townname
            String townid = getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
            String townname = getDb().town_dao().gettownbyid(townid);
            String districtid;
            String clientname;
            String headclientname;
            String headtown;
            String subcentername;
            String subcenteridl;
            String headsubcentername;
            String districtname;


            clientname = getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
            districtid = getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
            districtname = getDb().districtdao().getdistrictname(districtid);
            subcenteridl = localtempbaglistnew.get(0).getSubcenter();
            subcentername = getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
            String newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());
            //facility name
            int length = clientname.length();
            int sublength = 0;
            if (length < 22) {
                sublength = 22 - length;
            }
            for (int j = 0; j < sublength; j++) {
                clientname = clientname + " ";
            }
            headclientname = String.format("%2s\n", clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");
            //headtown
            headtown = String.format("%2s \n", townname + " ; " + districtname);
            //Subcenter
            if (subcentername == null) {
                length = 0;
            } else {
                length = subcentername.length();
            }
            int sublength2 = 0;
            if (length < 18) {
                sublength2 = 18 - length;
            }
            for (int j = 0; j <= sublength2; j++) {
                subcentername = subcentername + " ";
            }
            // Role "3" prints empty SC and ID labels. Other roles wrap the name and the id in
            // "/b/" markers so the print loop sends them with the bold-flag command. When the code
            // is exactly "00", the id prints as empty.
            if (Constants.ROLEID.equals("3")) {
                headsubcentername = String.format("%2s\n", "SC:                    ID: ");
            } else {
                if (subcenteridl.equals("00")) {
                    headsubcentername = String.format("%2s\n", "SC:/b/" + subcentername.replace("null", " ") + "/b/ ID:/b/" + subcenteridl.replace("00", "") + "/b/");
                } else {
                    headsubcentername = String.format("%2s\n", "SC: " + "/b/" + subcentername.replace("null", " ") + "/b/" + " ID: /b/" + subcenteridl + "/b/");
                }
            }

            //Yellow bag count and weight
            int yellocouter = 0;
            double yellowweightsum = 0;
            //Red bag count and weight
            int redcouter = 0;
            double redweightsum = 0;
            //Blue bag count and weight
            int bluecouter = 0;
            double blueweightsum = 0;
            //White bag count and weight
            int whitecouter = 0;
            double whiteweightsum = 0;
            //Cytoxic bag count and weight
            int cytoxiccouter = 0;
            double cytoxicweightsum = 0;
            //Others bag count and weight
            int othercouter = 0;
            double otherweightsum = 0;

            //count bags and weight per colour
            for (Bag obj : localtempbaglistnew) {
                if (obj.getColourcode().equals("0")) {
                    yellocouter++;
                    yellowweightsum = yellowweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("1")) {
                    redcouter++;
                    redweightsum = redweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("2")) {
                    bluecouter++;
                    blueweightsum = blueweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("3")) {
                    whitecouter++;
                    whiteweightsum = whiteweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("4")) {
                    cytoxiccouter++;
                    cytoxicweightsum = cytoxicweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("5")) {
                    if (!obj.getWeight().equalsIgnoreCase("0.0")) {
                        othercouter++;
                        otherweightsum = otherweightsum + Float.parseFloat(obj.getWeight());
                    }
                }
            }

            // "%2s %2s %2s" joins the three parts with single spaces, since every part is longer
            // than the width of 2. Bag counts are padded by setdataforbagcount, and weights go
            // through Utils.formattedDouble and Utils.weightsumformat.
            String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
            String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
            String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " " + setdataforbagcount(yellocouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
            String headred = String.format("%2s %2s %2s\n", "    RED     ", " " + setdataforbagcount(redcouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
            String headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " " + setdataforbagcount(bluecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
            String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " " + setdataforbagcount(whitecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
            String headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " " + setdataforbagcount(cytoxiccouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
            String headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " " + setdataforbagcount(othercouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));
            // These locals shadow the screen-wide fields, so each receipt shows its own group's
            // totals and the fields stay unchanged.
            Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
            int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
            String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));
            String headerunsentcount;
            // A count above 0 prints as given; 0 or a negative count prints 0. The "<S>" markers
            // send the line through the 0x01 style path, and the version follows on the next line.
            if (Integer.valueOf(unsendcount) > 0) {
                headerunsentcount = String.format("%2s\n", "<S>UNSENT COUNT:" + unsendcount + "<S>" + "\n           " + version);
            } else {
                headerunsentcount = String.format("%2s\n", "<S>UNSENT COUNT:" + 0 + "<S>" + "\n           " + version);

            }
            String line = "--------------------------------\n";

            String mggselect = "";
            // Role "4" replaces the facility-name and town lines with newheader and adds a
            // separator after the date. Both branches change "S C A N" to "H I S T" in the
            // constant header.
            if (Constants.ROLEID.equals("4")) {
                constantheader = constantheader.replace("S C A N", "H I S T");
                mggselect = headerfacility + newheader +
                        line +
                        constantheader +
                        line +
                        headdatetimeheader +
                        line +
                        headsubcentername +
                        line +
                        headtable +
                        underline +
                        headyellow +
                        headred +
                        headblue +
                        headerwhite +
                        headcyto +
                        headother +
                        line +
                        headtotal + headerunsentcount;
            } else {
                constantheader = constantheader.replace("S C A N", "H I S T");
                mggselect = (headerfacility +
                        line +
                        constantheader +
                        line +
                        headdatetimeheader +
                        headclientname +
                        headtown +
                        line +
                        headsubcentername +
                        line +
                        headtable +
                        underline +
                        headyellow +
                        headred +
                        headblue +
                        headerwhite +
                        headcyto +
                        headother +
                        line +
                        headtotal + headerunsentcount);
            }

            System.out.println("Printer=========" + mggselect);
            // allrecipts was cleared at the start of the method, so repeated taps do not stack
            // receipts from earlier presses.
            allrecipts.add(mggselect);

        }
        // Runs only after every group's receipt has been built; checkprinter relies on the isUsb
        // value set in OnClick.
        checkprinter();
    }

    /**
     * Transport choice read by checkprinter: -1 means ask the user, 1 means USB, and any other
     * value means Bluetooth.
     */
    int isUsb = -1;

    /**
     * Same grouping and table as printfdatafinally, with different header rules. Role "3" is
     * tested before the endorse flag, and role "5" has no label of its own. The subcenter line
     * uses one pattern for every code, with each "00" in the id replaced by a space.
     */
    private void printfdatafinally_S2_case() {
        //facilty name
        String headerfacility = Utils.getFacility() + "\n\n";
        allrecipts.clear();
        //get all subcenterCodes according bag list
        List<String> subcenterlist = new ArrayList<>();
        for (int i = 0; i < baglist.size(); i++) {
            subcenterlist.add(baglist.get(i).getSubcenter());
        }
        //Get all subcenter with facilty wise
        HashSet<String> hashSet = new HashSet<>();
        hashSet.addAll(subcenterlist);
        //clear subcenterlist
        subcenterlist.clear();
        subcenterlist.addAll(hashSet);
        for (int i = 0; i < subcenterlist.size(); i++) {
            //create localbaglist
            List<Bag> localtempbaglistnew = new ArrayList<>();
            // add item  in localbaglistnew
            for (int j = 0; j < baglist.size(); j++) {
                if (baglist.get(j).getSubcenter().equals(subcenterlist.get(i))) {
                    localtempbaglistnew.add(baglist.get(j));
                }
            }

            System.out.println("unsent========" + baglist.get(0).getCollectionDate());
            //header facility name
            headerfacility = Utils.getFacility() + "\n\n";
            String constantheader = "";
            if (Constants.ROLEID.equals("4")) {
                System.out.println("===========localtempbaglistnew" + localtempbaglistnew.get(0).getId());
                if (getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")) {
                    constantheader = Utils.getconstantheader(2) + "\n";
                } else {
                    constantheader = Utils.getconstantheader(1) + "\n";
                }
            } else {
                constantheader = Utils.getconstantheader(0) + "\n";
            }
            //header date and time
            String date = Utils.changeFormatprinter(baglist.get(0).getCollectionDate());
            String[] separated = date.split(" ");
            String dd = separated[0]; // Date Part
            String tt = separated[1];

            String headdatetimeheader = "";
            if (Constants.ROLEID.equals("3")) {
                headdatetimeheader = String.format("%2s\n", "SCAN HIST" + "       " + dd + "::" + tt);
            } else {
                if (isendorse) {
                    headdatetimeheader = String.format("%2s\n", "ENDST HIST" + "       " + dd + "::" + tt);
                } else {
                    headdatetimeheader = String.format("%2s\n", "                " + dd + "::" + tt);
                }

            }


            //from hcftable get townid and townname
            String townid = getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
            String townname = getDb().town_dao().gettownbyid(townid);

            //facility name
            String clientname = getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
            String districtid = getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
            String districtname = getDb().districtdao().getdistrictname(districtid);


            String subcenteridl = localtempbaglistnew.get(0).getSubcenter();
            String subcentername = getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
            String newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());

            //pad facility name
            int length = clientname.length();
            int sublength = 0;
            if (length < 22) {
                sublength = 22 - length;
            }
            for (int j = 0; j < sublength; j++) {
                clientname = clientname + " ";
            }
            String headclientname = String.format("%2s\n", clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");
            //headtown
            String headtown = String.format("%2s \n", townname + " ; " + districtname);
            //Subcenter
            int length2;
            if (subcentername == null) {
                length2 = 0;
            } else {
                length2 = subcentername.length();
            }
            int sublength2 = 0;
            if (length2 < 18) {
                sublength2 = 18 - length2;
            }
            for (int j = 0; j <= sublength2; j++) {
                subcentername = subcentername + " ";
            }
            String headsubcentername;
            if (Constants.ROLEID.equals("3")) {
                headsubcentername = String.format("%2s\n", "SC:                    ID: ");
            } else {
                // String.replace changes every occurrence, so the code "00" prints as a space and
                // a code such as "1005" prints as "1 5".
                headsubcentername = String.format("%2s\n", "SC:/b/" + subcentername.replace("null", " ") + "/b/ ID: /b/" + subcenteridl.replace("00", " ") + "/b/");
            }

            //Yellow bag count and weight
            int yellocouter = 0;
            double yellowweightsum = 0;
            //Red bag count and weight
            int redcouter = 0;
            double redweightsum = 0;
            //Blue bag count and weight
            int bluecouter = 0;
            double blueweightsum = 0;
            //White bag count and weight
            int whitecouter = 0;
            double whiteweightsum = 0;
            //Cytoxic bag count and weight
            int cytoxiccouter = 0;
            double cytoxicweightsum = 0;
            //Others bag count and weight
            int othercouter = 0;
            double otherweightsum = 0;

            //adding all bags according weight and bag count
            for (Bag obj : localtempbaglistnew) {
                if (obj.getColourcode().equals("0")) {
                    yellocouter++;
                    yellowweightsum = yellowweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("1")) {
                    redcouter++;
                    redweightsum = redweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("2")) {
                    bluecouter++;
                    blueweightsum = blueweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("3")) {
                    whitecouter++;
                    whiteweightsum = whiteweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("4")) {
                    cytoxiccouter++;
                    cytoxicweightsum = cytoxicweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("5")) {
                    if (!obj.getWeight().equalsIgnoreCase("0.0")) {
                        othercouter++;
                        otherweightsum = otherweightsum + Float.parseFloat(obj.getWeight());
                    }
                }
            }


            String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
            String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
            String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " " + setdataforbagcount(yellocouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
            String headred = String.format("%2s %2s %2s\n", "    RED     ", " " + setdataforbagcount(redcouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
            String headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " " + setdataforbagcount(bluecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
            String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " " + setdataforbagcount(whitecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
            String headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " " + setdataforbagcount(cytoxiccouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
            String headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " " + setdataforbagcount(othercouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));

            // As in the other variant, these locals shadow the fields and hold the totals of this
            // group only.
            Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
            int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
            String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));
            String headerunsentcount;
            if (Integer.valueOf(unsendcount) > 0) {
                headerunsentcount = String.format("%2s\n", "<S>UNSENT COUNT:" + unsendcount + "<S>" + "\n           " + version);
            } else {
                headerunsentcount = String.format("%2s\n", "<S>UNSENT COUNT:" + 0 + "<S>" + "\n           " + version);
            }
            String line = "--------------------------------\n";

            String mggselect = "";
            if (Constants.ROLEID.equals("4")) {
                constantheader = constantheader.replace("S C A N", "H I S T");
                mggselect = headerfacility + newheader +
                        line +
                        constantheader +
                        line +
                        headdatetimeheader +
                        line +
                        headsubcentername +
                        line +
                        headtable +
                        underline +
                        headyellow +
                        headred +
                        headblue +
                        headerwhite +
                        headcyto +
                        headother +
                        line +
                        headtotal + headerunsentcount;
            } else {
                constantheader = constantheader.replace("S C A N", "H I S T");
                mggselect = (headerfacility +
                        line +
                        constantheader +
                        line +
                        headdatetimeheader +
                        headclientname +
                        headtown +
                        line +
                        headsubcentername +
                        line +
                        headtable +
                        underline +
                        headyellow +
                        headred +
                        headblue +
                        headerwhite +
                        headcyto +
                        headother +
                        line +
                        headtotal + headerunsentcount);
            }

            System.out.println("Printer=========" + mggselect);
            allrecipts.add(mggselect);
        }
        checkprinter();
    }


    /**
     * Sends the built receipts over the transport chosen in OnClick, or shows the choice dialog
     * when both transports were detected.
     */
    public void checkprinter() {
        if (isUsb == -1) {
            showPrinterdialog();
        } else {
            if (isUsb == 1) {
                checkUSB();
            } else {
                startprinting();
            }
        }
    }

    /**
     * Pads a count for the BAGS column by its digit count: 7 gives "   7", 12 gives "  12  ", 123
     * gives " 123 ", and 1234 or more is returned unpadded. A negative count such as -5 has two
     * characters and takes the two-digit form.
     */
    private String setdataforbagcount(int yellocouter) {
        String str = "";
        if (String.valueOf(yellocouter).length() == 1) {
            str = "   " + String.valueOf(yellocouter);
        } else if (String.valueOf(yellocouter).length() == 2) {
            str = "  " + String.valueOf(yellocouter) + "  ";
        } else if (String.valueOf(yellocouter).length() == 3) {
            str = " " + String.valueOf(yellocouter) + " ";
        } else {
            str = String.valueOf(yellocouter);
        }

        return str;
    }

    /**
     * Gets the output stream of the shared socket; a null socket makes getOutputStream throw,
     * which the catch handles by closing the progress dialog. Each receipt is then split by
     * markers, sent segment by segment, and followed by the logo.
     */
    private void printdata() {
        try {
            mbtOutputStream = Constants.mBluetoothSocket.getOutputStream();
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
        }
        if (mbtOutputStream != null) {

            for (int l = 0; l < allrecipts.size(); l++) {
                System.out.println("===== new Format=================" + allrecipts.get(l));

                // "<C>" is split first, so odd indexes lie between markers. For example,
                // "a<C>b<C>c" gives ["a", "b", "c"]: "b" is sent in the plain format, while "a"
                // and "c" are split further by "<S>" and then by "/b/".
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                ArrayList<String> carr = new ArrayList<>();
                ArrayList<String> arrnormal = new ArrayList<>();
                ArrayList<String> arrbold = new ArrayList<>();
                for (int i = 0; i < arr.length; i++) {

                    // A "<C>" segment is sent as left, then format, then its text, so it always
                    // prints with the base command even inside a styled receipt.
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        String segment = arr[i];
                        try {
                            mbtOutputStream.write(left);
                            mbtOutputStream.write(format);
                            mbtOutputStream.write(segment.getBytes());
                            isprint = true;
                        } catch (IOException e) {
                            isprint = false;
                            dismiss_Progres_Dialog();
                            e.printStackTrace();
                            Constants.mBluetoothSocket = null;

                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                        }
                    } else {
                        arrnormal.add(arr[i]);
                        // Odd pieces between "<S>" markers are sent as a fresh copy of {27, 33, 0}
                        // with 0x01 OR'd into the last byte, then left, then the text. The
                        // unsent-count line is the one built with these markers.
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {

                            if (j % 2 != 0) {
                                String segment = arr2[j];
                                try {
                                    byte[] arrayOfByte1 = {27, 33, 0};
                                    byte b = (byte) 1;
                                    arrayOfByte1[2] = ((byte) (b | arrayOfByte1[2]));
                                    mbtOutputStream.write(arrayOfByte1);
                                    mbtOutputStream.write(left);
                                    mbtOutputStream.write(segment.getBytes());


                                    isprint = true;
                                } catch (IOException e) {
                                    isprint = false;
                                    dismiss_Progres_Dialog();
                                    Constants.mBluetoothSocket = null;
                                    showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                    e.printStackTrace();

                                }
                            } else {

                                // Odd pieces between "/b/" markers are sent with {0x1B, '!', 0x00}
                                // and 0x08 OR'd in. Since 0x1B is 27 and '!' is 33, these are the
                                // same bytes that the USB path builds as {27, 33, 8}. Even pieces
                                // go out as left, format, text.
                                String[] boldarr = arr2[j].split("/b/");
                                for (int bi = 0; bi < boldarr.length; bi++) {

                                    if (bi != 0 && bi % 2 != 0) {
                                        String boldtext = boldarr[bi];
                                        try {
                                            byte[] arrayOfByte1 = {0x1B, '!', 0x00};


                                            arrayOfByte1[2] = ((byte) (0x08 | arrayOfByte1[2]));
                                            mbtOutputStream.write(left);
                                            mbtOutputStream.write(arrayOfByte1);
                                            mbtOutputStream.write(boldtext.getBytes());


                                            isprint = true;
                                        } catch (IOException e) {
                                            dismiss_Progres_Dialog();
                                            e.printStackTrace();
                                            Constants.mBluetoothSocket = null;
                                            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
                                            isprint = false;

                                        }
                                    } else {
                                        String plaintext = boldarr[bi];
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


                                    }
                                }


                            }
                        }


                    }
                }

                // The logo bitmap is printed after each receipt, so several subcenter groups
                // produce several logos.
                printPhoto(R.drawable.butterflyprint1);

                System.out.println("==action on Print " + carr.size());
            }
            // This test sees only the last write, which is normally the blank line written through
            // printPhoto.
            if (isprint) {
                dismiss_Progres_Dialog();
                showSnackBarGreen("Data successfully printed");
                new Handler().postDelayed(() -> {

                }, 1000);
            } else {
                dismiss_Progres_Dialog();
            }
        } else {
            dismiss_Progres_Dialog();
            showSnackBarRed("Please Connect Bluetooth Device");
        }
    }

    /**
     * Scales the drawable with Utils.scaleDown, converts it to printer bytes with
     * Utilsprinter.decodeBitmap, sends the right-align command and the image, then a blank line
     * through printText. Any exception, including one from a missing stream, is caught and only
     * closes the progress dialog.
     */
    public void printPhoto(int img) {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
            bmp = Utils.scaleDown(bmp,(float)350,true);
            if (bmp != null) {
                byte[] command = Utilsprinter.decodeBitmap(bmp);
                mbtOutputStream.write(PrinterCommands.ESC_ALIGN_RIGHT);
                printText(command);
            } else {
                Log.e("Print Photo error", "the file isn't exists");
            }
        } catch (Exception e) {
            dismiss_Progres_Dialog();
            e.printStackTrace();
            Log.e("PrintTools", "the file isn't exists");
        }
    }



    /**
     * Writes the raw bytes and then two newlines; a failure in either write clears isprint.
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
     * Sends the base format before the two newlines, so any text that follows starts from that
     * base command.
     */
    private void printNewLine() {
        try {
            String newline = "\n\n";
            mbtOutputStream.write(format);
            mbtOutputStream.write(newline.getBytes());
            isprint = true;
        } catch (IOException e) {
            dismiss_Progres_Dialog();
            isprint = false;
            showSnackBarRed("Could not connect to bluetooth device please try again to connect");
            e.printStackTrace();
        }
    }


    /**
     * With an existing shared socket, it prints at once. Otherwise it asks to enable Bluetooth or
     * opens the device list, and printing resumes in onActivityResult. No default adapter means
     * nothing happens. The adapter stored here is the one onActivityResult later uses for
     * getRemoteDevice.
     */
    public void startprinting() {
        System.out.println("allrecipts==========" + allrecipts.size());
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (Constants.mBluetoothSocket == null) {
            if (mBluetoothAdapter != null) {

                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableBtIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);

                } else {
                    Intent connectIntent = new Intent(this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent,
                            REQUEST_CONNECT_DEVICE);
                }

            }
        } else {
            show_Progres_Dialog();
            printdata();
        }
    }

    @Override
    public void onActivityResult(int mRequestCode, int mResultCode,
                                 Intent mDataIntent) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent);

        switch (mRequestCode) {
            // The device list must return the address under "DeviceAddress"; it is kept in
            // Constants for other screens and resolved through the adapter that startprinting set.
            case REQUEST_CONNECT_DEVICE:
                if (mResultCode == Activity.RESULT_OK) {
                    Bundle mExtra = mDataIntent.getExtras();
                    String mDeviceAddress = mExtra.getString("DeviceAddress");
                    Constants.Bluetoothdeviceadress = mDeviceAddress;
                    System.out.println("====comming address" + mDeviceAddress);
                    mBluetoothDevice = mBluetoothAdapter
                            .getRemoteDevice(mDeviceAddress);
                    // run() connects the socket on a background thread, which then hands printing
                    // to the main thread once connect() has returned, connected or not.
                    Thread mBlutoothConnectThread = new Thread(() -> {
                        run();
                        runOnUiThread(() -> {
                            show_Progres_Dialog();
                            printdata();
                        });
                    });
                    mBlutoothConnectThread.start();
                    System.out.println("allrecipts==========" + allrecipts.size());
                }
                break;
            case REQUEST_ENABLE_BT:
                // Declining the enable request closes the dialog and does nothing more; the user
                // must tap print again.
                dismiss_Progres_Dialog();
                if (mResultCode == Activity.RESULT_OK) {
                    Intent connectIntent = new Intent(this,
                            DeviceListActivity.class);
                    startActivityForResult(connectIntent,
                            REQUEST_CONNECT_DEVICE);
                }
                break;
        }
    }




    /**
     * Connects only when no shared socket exists; otherwise it just logs. Discovery is cancelled
     * before connect because an ongoing scan slows the connection. Success signals mHandler;
     * failure logs and shows a snackbar.
     */
    @Override
    public void run() {
        try {
            if (Constants.mBluetoothSocket == null) {
                Constants.mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(applicationUUID);
                mBluetoothAdapter.cancelDiscovery();
                Constants.mBluetoothSocket.connect();
                mHandler.sendEmptyMessage(0);


            } else {
                Log.e(TAG, "Connected already");
            }
        } catch (IOException eConnectException) {
            Log.e(TAG, "CouldNotConnectToSocket", eConnectException);
            showSnackBarRed("Could not connect to bluetooth device");
        }
    }

    /**
     * The YES listener is empty, but AlertDialog buttons dismiss the dialog after their listener
     * runs, so both buttons close it.
     */
    public void showprinterdialog(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(false)

                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * USB state kept for the life of the screen: manager and device from the device scan, and
     * connection, interface and endpoint from the permission receiver, so later prints can reuse
     * an open connection through checkUSB.
     */
    private UsbManager mUsbManager;

    private UsbDevice mDevice;
    private PendingIntent mPermissionIntent;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    Button mDisc, mPrint, mScan;
    /**
     * Passed to every claimInterface call; true lets the claim detach any kernel driver bound to
     * the interface.
     */
    private static Boolean forceCLaim = true;
    private UsbInterface mInterface;
    private UsbDeviceConnection mConnection;
    private UsbEndpoint mEndPoint;
    Iterator<UsbDevice> mDeviceIterator;
    HashMap<String, UsbDevice> mDeviceList;

    /**
     * Reuses a connection opened by an earlier permission grant; otherwise it requests permission,
     * and printing continues in mUsbReceiver once the user answers.
     */
    private void checkUSB() {
        if (mConnection != null && mInterface != null) {
            print(mConnection, mInterface);
        } else {
            usbPrinter();
        }
    }

    /**
     * On a granted permission, it takes interface 0 and its endpoint 0, opens the device with the
     * manager set by usbPrinter, and prints at once. A denial shows a toast, and a null device
     * does nothing. The block synchronizes on the receiver object.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            mInterface = device.getInterface(0);
                            mEndPoint = mInterface.getEndpoint(0);
                            mConnection = mUsbManager.openDevice(device);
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
     * Sends the same scaled logo bytes, then two newlines, to the stored endpoint, claiming the
     * interface before each transfer. The transfer results are not read, so the logo does not
     * affect the success message in print.
     */
    public void printphotoUsb(int img, UsbDeviceConnection connection, UsbInterface intrface) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), img);
        bmp = Utils.scaleDown(bmp,(float)350,true);
        if (bmp != null) {
            byte[] command = Utilsprinter.decodeBitmap(bmp);
            connection.claimInterface(intrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, command, command.length, Constants.USBTIMEOUT);
            String newline = "\n\n";

            connection.claimInterface(intrface, forceCLaim);
            connection.bulkTransfer(mEndPoint, newline.getBytes(), newline.getBytes().length, Constants.USBTIMEOUT);
        } else {
            Log.e("Print Photo error", "the file isn't exists");
        }
    }

    /**
     * Picks a device, then asks the system for permission with a broadcast PendingIntent that
     * mUsbReceiver handles. If there are no devices and no earlier scan set mDevice,
     * requestPermission throws, and the catch asks the user to connect a printer.
     */
    private void usbPrinter() {
        mUsbManager = (UsbManager) getSystemService(USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        String i = "";

        // the last attached device is the one permission is requested for
        while (mDeviceIterator.hasNext()) {
            UsbDevice usbDevice = mDeviceIterator.next();


            i += "\n" +
                    "DeviceID: " + usbDevice.getDeviceId() + "\n" +
                    "DeviceName: " + usbDevice.getDeviceName() + "\n" +
                    "DeviceClass: " + usbDevice.getDeviceClass() + " - "
                    + translateDeviceClass(usbDevice.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + usbDevice.getDeviceSubclass() + "\n" +
                    "VendorID: " + usbDevice.getVendorId() + "\n" +
                    "ProductID: " + usbDevice.getProductId() + "\n";

            int intf = usbDevice.getInterfaceCount();
            mDevice = usbDevice;

        }
        mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
        try {
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBarRed("Please connect printer device");
        }
    }


    /**
     * The guard checks the fields while the transfers use the parameters; the receiver and
     * checkUSB pass those same fields. Without a connection, it falls back to requesting
     * permission, which leads back here through the receiver.
     */
    private void print(UsbDeviceConnection connection, UsbInterface intrface) {
        if (mConnection != null && mInterface != null) {
            // Cleared by any text transfer that fails, so a failed print is not reported as done.
            boolean isprintsucess = true;
            for (int l = 0; l < allrecipts.size(); l++) {
                String[] arr = allrecipts.get(l).split("<C>");
                System.out.println("=========Split arr size" + arr.length);
                ArrayList<String> carr = new ArrayList<>();
                ArrayList<String> arrnormal = new ArrayList<>();
                ArrayList<String> arrbold = new ArrayList<>();
                for (int i = 0; i < arr.length; i++) {

                    // The marker rules match printdata: "<C>" first, then "<S>" (0x01 OR'd into
                    // the third byte), then "/b/" (0x08). The success message is shown once all
                    // receipts are sent, unless a text transfer failed.
                    if (i % 2 != 0) {
                        carr.add(arr[i]);
                        String segment = arr[i];
                        // Unlike the Bluetooth path, a "<C>" segment here is preceded only by the
                        // base format, with no left command.
                        byte[] format = {27, 33, 0};
                        System.out.println("================11111111111111");
                        connection.claimInterface(intrface, forceCLaim);
                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);
                        connection.claimInterface(intrface, forceCLaim);
                        isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;

                    } else {
                        arrnormal.add(arr[i]);
                        String[] arr2 = arr[i].split("<S>");
                        for (int j = 0; j < arr2.length; j++) {

                            if (j % 2 != 0) {
                                String segment = arr2[j];

                                System.out.println("================22222222222");
                                // The order here is left, then the style bytes {27, 33, 1}, then
                                // the text; the Bluetooth path sends the style bytes before left.
                                byte[] arrayOfByte1 = {27, 33, 0};

                                connection.claimInterface(intrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);

                                byte b = (byte) 1;
                                arrayOfByte1[2] = ((byte) (b | arrayOfByte1[2]));
                                connection.claimInterface(intrface, forceCLaim);
                                connection.bulkTransfer(mEndPoint, arrayOfByte1, arrayOfByte1.length, Constants.USBTIMEOUT);

                                connection.claimInterface(intrface, forceCLaim);
                                isprintsucess &= connection.bulkTransfer(mEndPoint, segment.getBytes(), segment.getBytes().length, Constants.USBTIMEOUT) >= 0;

                            } else {

                                String[] boldarr = arr2[j].split("/b/");
                                for (int bi = 0; bi < boldarr.length; bi++) {

                                    if (bi != 0 && bi % 2 != 0) {
                                        String boldtext = boldarr[bi];

                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);


                                        byte[] arrayOfByte1 = {27, 33, 0};
                                        // OR-ing 0x08 into the last byte gives {27, 33, 8}.
                                        arrayOfByte1[2] |= 0x08;
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, arrayOfByte1, arrayOfByte1.length, Constants.USBTIMEOUT);


                                        connection.claimInterface(intrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, boldtext.getBytes(), boldtext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;

                                    } else {
                                        String plaintext = boldarr[bi];
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, left, left.length, Constants.USBTIMEOUT);

                                        byte[] format = {27, 33, 0};
                                        connection.claimInterface(intrface, forceCLaim);
                                        connection.bulkTransfer(mEndPoint, format, format.length, Constants.USBTIMEOUT);

                                        connection.claimInterface(intrface, forceCLaim);
                                        isprintsucess &= connection.bulkTransfer(mEndPoint, plaintext.getBytes(), plaintext.getBytes().length, Constants.USBTIMEOUT) >= 0;
                                        isprint = true;

                                    }
                                }

                            }
                        }


                    }
                }

                // One logo per receipt, as in the Bluetooth path.
                printphotoUsb(R.drawable.butterflyprint1, connection, intrface);
            }
            if (isprintsucess) {
                showSnackBarGreen("Data successfully printed");
            }
        } else {
            usbPrinter();
        }
    }

    /**
     * Turns a UsbConstants class code into a readable label for the device description strings;
     * unknown codes get a fallback label.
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
     * Shown when both transports were detected. OK with USB or Bluetooth selected sets isUsb,
     * closes the dialog and sends the receipts. With nothing selected, the dialog stays open and a
     * snackbar asks for a choice.
     */
    public void showPrinterdialog() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.printerdialog);
        dialog.show();

        RadioGroup radiogroup = dialog.findViewById(R.id.radiogroup);

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (radiogroup.getCheckedRadioButtonId() == R.id.usb) {
                    isUsb = 1;
                    dialog.dismiss();
                    checkUSB();
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.bluetooth) {
                    isUsb = 0;
                    dialog.dismiss();
                    startprinting();
                } else {
                    showSnackBarRed("Please select one option");
                }

            }
        });

    }

    /**
     * Returns true when the system reports at least one attached USB device and false when the
     * list is empty. It also leaves mDevice on the last device iterated, which usbPrinter later
     * sets again.
     */
    public boolean checkisUsbconnect() {
        System.out.println("===========================USBUSB 00");
        boolean devicelist = false;
        mUsbManager = (UsbManager) getSystemService(USB_SERVICE);
        mDeviceList = mUsbManager.getDeviceList();
        mDeviceIterator = mDeviceList.values().iterator();
        String i = "";

        while (mDeviceIterator.hasNext()) {
            UsbDevice usbDevice = mDeviceIterator.next();


            i += "\n" +
                    "DeviceID: " + usbDevice.getDeviceId() + "\n" +
                    "DeviceName: " + usbDevice.getDeviceName() + "\n" +
                    "DeviceClass: " + usbDevice.getDeviceClass() + " - "
                    + translateDeviceClass(usbDevice.getDeviceClass()) + "\n" +
                    "DeviceSubClass: " + usbDevice.getDeviceSubclass() + "\n" +
                    "VendorID: " + usbDevice.getVendorId() + "\n" +
                    "ProductID: " + usbDevice.getProductId() + "\n";

            int intf = usbDevice.getInterfaceCount();

            mDevice = usbDevice;

            if (usbDevice == null) {
                devicelist = false;

            } else {
                devicelist = true;


            }

        }
        return devicelist;
    }

    /**
     * True only when the shared socket exists and Constants.Bluetoothstate is true; a socket
     * cleared after a failed write counts as not connected.
     */
    public boolean checkisbluetoothConnected() {
        if (Constants.mBluetoothSocket == null || Constants.Bluetoothstate == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Read from the intent extra "isendorse"; when true, both print variants label the date line
     * "ENDST HIST".
     */
    boolean isendorse = false;
}
