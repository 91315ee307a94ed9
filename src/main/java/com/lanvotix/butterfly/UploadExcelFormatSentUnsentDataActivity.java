/*
 * Builds an Excel (.xls) report of the bags collected over a six-day window and uploads it. A tap
 * on the sent or unsent entry sets sentdata, clears the per-colour lists and starts a background
 * query. The query's onPostExecute sorts the bags by colour code into six lists and starts a
 * hospital-name lookup for each list that gets a bag. Four seconds later, convertAllDataToExcel
 * lays the lists out in one sheet with one row per bag. It saves the sheet under the app's
 * external files directory and, when a network connection is reported, posts it as a multipart
 * upload. The lists, the hcfdetail names, sentdata, filename and filetime are shared fields that
 * these steps read in that order.
 */
package com.lanvotix.butterfly;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.model.UploadExcelFileModel;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own View.OnClickListener: onCreate registers it on the back button and on
 * both file entries, and onClick tells them apart by view id.
 */
public class UploadExcelFormatSentUnsentDataActivity extends BaseActivity implements View.OnClickListener {
    TextView toolbar_title;
    ImageView next_btn, img_back;
    LinearLayout sent_data_files, unsent_data_files;
    String AdminUserCode;
    /**
     * Holds the last file written by convertAllDataToExcel; the connectivity callback reads it to
     * decide which file to upload.
     */
    File CompleteExcelFile;
    /**
     * Holds the rows returned by the background query. It is refilled on every run and read on the
     * main thread in onPostExecute.
     */
    public List<Bag> localbagsbydate = new ArrayList<Bag>();
    /**
     * One list per colour code, filled in onPostExecute in query order and written to the sheet in
     * field order: Yellow, Red, Blue, White, Cyclotoxic, Others. onClick clears them before each
     * run so rows from an earlier tap are not repeated.
     */
    public List<Bag> YellowBagList = new ArrayList<>();
    public List<Bag> RedBagList = new ArrayList<>();
    public List<Bag> BlueBagList = new ArrayList<>();
    public List<Bag> WhiteBagList = new ArrayList<>();
    public List<Bag> CyclotoxicBagList = new ArrayList<>();
    public List<Bag> OthersBagList = new ArrayList<>();
    /**
     * The hcfdetail_* fields hold one hospital name per colour, set asynchronously by the
     * getHospitalName_* observers. filetime and filename are set while saving, and
     * updateFileToServer reuses them for the upload part name.
     */
    String hcfdetail_y, hcfdetail_R, hcfdetail_B, hcfdetail_W, hcfdetail_C, hcfdetail_O, filetime, filename;
    /**
     * sentdata chooses the status argument of the query and the file name suffix. isOk records
     * that rows were found and gates the delayed sheet build.
     */
    Boolean sentdata = false, isOk = false;

    /**
     * Binds the views, wires the clicks and loads the admin code; no query runs until one of the
     * two entries is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_excel_format_sent_unsent_data);
        toolbar_title = findViewById(R.id.toolbar_title);
        next_btn = findViewById(R.id.next_btn);
        sent_data_files = findViewById(R.id.sent_data_files);
        unsent_data_files = findViewById(R.id.unsent_data_files);
        img_back = findViewById(R.id.img_back);
        toolbar_title.setText("Excel Files");
        next_btn.setVisibility(View.GONE);
        img_back.setOnClickListener(this);
        sent_data_files.setOnClickListener(this);
        unsent_data_files.setOnClickListener(this);
        // Reads the code of the first admin row, which becomes the prefix of every saved file
        // name. This needs at least one admin row, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        AdminUserCode = getDb().admindao().getAlladmin().get(0).getCode();

    }

    @Override
    public void onClick(View v) {
        // Both file entries clear the six colour lists and run the same task. Only sentdata
        // differs: it later selects status "1" or "0" and the (SentData) or (UnsentData) file
        // name.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.sent_data_files:
                sentdata = true;
                YellowBagList.clear();
                RedBagList.clear();
                BlueBagList.clear();
                WhiteBagList.clear();
                CyclotoxicBagList.clear();
                OthersBagList.clear();
                getUnsentData();

                break;
            case R.id.unsent_data_files:
                sentdata = false;
                YellowBagList.clear();
                RedBagList.clear();
                BlueBagList.clear();
                WhiteBagList.clear();
                CyclotoxicBagList.clear();
                OthersBagList.clear();
                getUnsentData();
                break;
        }
    }

    /**
     * Upper bound of the query window: tomorrow with hour, minute, second and millisecond set to 0.
     */
    public Date To_Date() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String pattern = "yyyy/MM/dd HH:mm";
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date toDate = cal.getTime();
        dateFormat.format(toDate);
        // setHours and setMinutes act on the Date in the default time zone, so the bound is local
        // midnight at the start of tomorrow whatever time of day the screen is opened.
        toDate.setHours(0);
        toDate.setMinutes(0);
        return toDate;
    }

    /**
     * Lower bound of the query window: five days before today with hour, minute, second and
     * millisecond set to 0. Together with To_Date() it spans the five previous days plus all of today.
     */
    private Date From_Date() {
        Calendar cal = Calendar.getInstance();
        // Minus 5 days here and plus 1 in To_Date make the range cover six calendar days. Opened
        // mid-afternoon, it still starts at 00:00 five days back because the hours and minutes are
        // zeroed below.
        cal.add(Calendar.DAY_OF_MONTH, -5);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String pattern = "yyyy/MM/dd HH:mm";
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date fromDate = cal.getTime();
        dateFormat.format(fromDate);
        fromDate.setHours(0);
        fromDate.setMinutes(0);
        return fromDate;
    }

    /**
     * Starts a new task on each call; onClick calls it only after clearing the colour lists.
     */
    private void getUnsentData() {
        new sossubmitAsyncTask1().execute();
    }

    /**
     * AsyncTask runs doInBackground off the main thread for the database query, then runs
     * onPostExecute on the main thread, where views can be touched and LiveData observers started.
     */
    class sossubmitAsyncTask1 extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // The list is cleared here, inside the task, so it holds only this run's rows before
            // onPostExecute reads it.
            localbagsbydate.clear();
            // sentdata picks the status argument, "1" for the sent entry and "0" for the unsent
            // one. The user ids, the window from From_Date() to To_Date() and the other arguments
            // are the same in both branches.
            if (sentdata) {
                List<Bag> localbagsbydateobserver = getDb().bag_dao().unsentgetinbetweendata2(Constants.USERID, From_Date(), To_Date(), "1", Constants.LOCALUSERID, "5", "6");
                localbagsbydate.addAll(localbagsbydateobserver);
            } else {
                List<Bag> localbagsbydateobserver = getDb().bag_dao().unsentgetinbetweendata2(Constants.USERID, From_Date(), To_Date(), "0", Constants.LOCALUSERID, "5", "6");
                localbagsbydate.addAll(localbagsbydateobserver);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The dialog opens before sorting. It stays up until the delayed build finishes, or
            // closes at once when nothing was found.
            show_Progres_Dialog();
            if (localbagsbydate.size() > 0) {
                isOk = true;
                // Each bag goes to the list for its colour code, "0" to "5"; a bag with any other
                // code is skipped and appears in no row. After each add, the matching lookup
                // starts again, so a list of n bags starts n observers, all on that list's first
                // bag.
                for (int i = 0; i <= localbagsbydate.size() - 1; i++) {
                    if (localbagsbydate.get(i).getColourcode().equals("0")) {
                        YellowBagList.add(localbagsbydate.get(i));
                        getHospitalName_Yellow();
                    } else if (localbagsbydate.get(i).getColourcode().equals("1")) {
                        RedBagList.add(localbagsbydate.get(i));
                        getHospitalName_Red();
                    } else if (localbagsbydate.get(i).getColourcode().equals("2")) {
                        BlueBagList.add(localbagsbydate.get(i));
                        getHospitalName_Blue();
                    } else if (localbagsbydate.get(i).getColourcode().equals("3")) {
                        WhiteBagList.add(localbagsbydate.get(i));
                        getHospitalName_White();
                    } else if (localbagsbydate.get(i).getColourcode().equals("4")) {
                        CyclotoxicBagList.add(localbagsbydate.get(i));
                        getHospitalName_Cyclo();
                    } else if (localbagsbydate.get(i).getColourcode().equals("5")) {
                        OthersBagList.add(localbagsbydate.get(i));
                        getHospitalName_Others();
                    }
                }

            } else {
                // With an empty result, nothing is written or uploaded; the dialog closes and a
                // message is shown.
                dismiss_Progres_Dialog();
                isOk = false;
                showSnackBarRed("No Unsent Data Found");
            }
            // isOk is true only when rows were found, so an empty result never schedules a build.
            if (isOk) {
                // Wait for the hospital name lookups before building the sheet
                Handler handler = new Handler();
                // The lookups deliver through LiveData and give no completion signal, so the build
                // waits a fixed 4000 ms. It then uses whatever names have arrived by that time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // convertAllDataToExcel also starts the upload. The dialog is dismissed as
                        // soon as it returns, and again in the upload callback; isOk is reset for
                        // the next run.
                        convertAllDataToExcel();
                        dismiss_Progres_Dialog();
                        isOk = false;
                    }
                }, 4000);
            }

        }
    }

    /**
     * Observes the hospital record for the first Others bag's client id and stores its name in
     * hcfdetail_O. The observer is bound to this activity's lifecycle, so it fires again on later
     * changes while the activity is active. Every Others row in the sheet shows this one name.
     */
    private void getHospitalName_Others() {
        if (OthersBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(OthersBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_O = hospitalnameobserver.getName();
            });
        }
    }

    /**
     * Same lookup as getHospitalName_Others, for the first bag of CyclotoxicBagList, into
     * hcfdetail_C.
     */
    private void getHospitalName_Cyclo() {
        if (CyclotoxicBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(CyclotoxicBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_C = hospitalnameobserver.getName();
            });
        }
    }

    /**
     * Same lookup, for the first bag of WhiteBagList, into hcfdetail_W.
     */
    private void getHospitalName_White() {
        if (WhiteBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(WhiteBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_W = hospitalnameobserver.getName();
            });
        }
    }

    /**
     * Same lookup, for the first bag of BlueBagList, into hcfdetail_B.
     */
    private void getHospitalName_Blue() {
        if (BlueBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(BlueBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_B = hospitalnameobserver.getName();
            });
        }
    }

    /**
     * Same lookup, for the first bag of RedBagList, into hcfdetail_R.
     */
    private void getHospitalName_Red() {
        if (RedBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(RedBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_R = hospitalnameobserver.getName();
            });
        }
    }

    /**
     * Same lookup, for the first bag of YellowBagList, into hcfdetail_y.
     */
    private void getHospitalName_Yellow() {
        if (YellowBagList.size() > 0) {
            getDb().hcf_dao().gethcfdata(YellowBagList.get(0).getClientId()).observe(this, hospitalnameobserver -> {
                hcfdetail_y = hospitalnameobserver.getName();
            });
        }
    }


    /**
     * Builds the whole sheet in memory, writes it to a file and hands it to the upload step.
     * Returns true once the workbook bytes are written, and false when storage is not writable or
     * writing throws. Data rows are created before the header rows 0 and 1, so the column
     * positions used in the data blocks must match the header layout written afterwards.
     */
    public boolean convertAllDataToExcel() {
        // Returns before any work when external storage is not mounted writable; the caller's
        // runnable still dismisses the dialog.
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e("===", "Storage not available or read only");
            return false;
        }
        boolean success = false;
        // HSSFWorkbook produces the binary .xls format, which matches the extension used when
        // saving.
        Workbook wb = new HSSFWorkbook();
        Cell c1 = null;
        Cell c = null;
        // One style object is shared by every cell in the sheet, header and data alike, so
        // changing it restyles all cells.
        CellStyle cs = wb.createCellStyle();
        cs.setFillForegroundColor((short) 50);
        cs.setAlignment(CellStyle.ALIGN_CENTER);
        Font font = wb.createFont();
        font.setColor((short) 8);
        cs.setFont(font);
        Sheet sheet1 = null;
        sheet1 = wb.createSheet("BMW_Time");
        Row abb = null;
        // ab1 is header row 0. Data rows start at index 2, directly below the two header rows.
        Row ab1 = sheet1.createRow(0);
        Row ab = sheet1.createRow(2);
        sheet1.createRow(3);
        c = ab1.createCell(0);
        c.setCellValue("SNo");
        c.setCellStyle(cs);
        // Columns 0 to 6 each have a single title merged over rows 0 and 1. The colour columns
        // from 7 on use row 0 for the colour name and row 1 for Bags and Weight.
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 0, 0));
        // Each Yellow bag goes to row i+2 with serial i+1 and uses the Yellow pair: column 7 gets
        // the bag count "1" and column 8 the weight. Every other colour column gets "00".
        if (YellowBagList.size() > 0) {
            for (int i = 0; i <= YellowBagList.size() - 1; i++) {
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                // Column 1 holds the collection date alone; column 2 is cut from a second format
                // with two spaces before the time.
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(YellowBagList.get(i).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                // In "yyyy-MM-dd  HH:mm" the date fills indexes 0 to 9 and the two spaces 10 and
                // 11, so substring(12, 17) is exactly "HH:mm", for example "14:05". Changing the
                // spacing in the pattern shifts these indexes.
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(YellowBagList.get(i).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                // Every Yellow row gets the one name looked up for the first Yellow bag.
                c.setCellValue(hcfdetail_y);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                // Column 4 holds the bag's client id, the same id the hospital lookup is keyed on.
                c.setCellValue(YellowBagList.get(i).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                // Columns 5 and 6 both receive the subcenter value, with "00" written when it is
                // empty.
                if (YellowBagList.get(i).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(YellowBagList.get(i).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (YellowBagList.get(i).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(YellowBagList.get(i).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(7);
                c.setCellValue("1");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                // The weight is written as the Bag returns it; only the Others block looks at its
                // value.
                c.setCellValue(YellowBagList.get(i).getWeight());
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(17);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(18);
                c.setCellValue("00");
                c.setCellStyle(cs);

            }
        }
        // Red rows continue the numbering after Yellow. i runs over the combined index, and j = i
        // - YellowBagList.size() indexes into RedBagList. With 2 Yellow and 3 Red bags, i goes 2
        // to 4, j goes 0 to 2, the rows are 4 to 6 and the serials 3 to 5.
        if (RedBagList.size() > 0) {
            for (int i = YellowBagList.size(); i <= RedBagList.size() + YellowBagList.size() - 1; i++) {
                int j = i - YellowBagList.size();
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(RedBagList.get(j).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(RedBagList.get(j).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                c.setCellValue(hcfdetail_R);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                c.setCellValue(RedBagList.get(j).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                if (RedBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(RedBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (RedBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(RedBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                // Red marks its own pair, 9 and 10, so 7 and 8 stay "00".
                c = abb.createCell(7);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("1");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue(RedBagList.get(j).getWeight());
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(17);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(18);
                c.setCellValue("00");
                c.setCellStyle(cs);
            }
        }

        // Blue rows start after all Yellow and Red rows and use the pair 11 (count) and 12
        // (weight).
        if (BlueBagList.size() > 0) {
            for (int i = YellowBagList.size() + RedBagList.size(); i <= BlueBagList.size() + YellowBagList.size() + RedBagList.size() - 1; i++) {
                int j = i - (YellowBagList.size() + RedBagList.size());
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(BlueBagList.get(j).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(BlueBagList.get(j).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                c.setCellValue(hcfdetail_B);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                c.setCellValue(BlueBagList.get(j).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                if (BlueBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(BlueBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (BlueBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(BlueBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(7);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("1");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue(BlueBagList.get(j).getWeight());
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(17);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(18);
                c.setCellValue("00");
                c.setCellStyle(cs);
            }
        }

        // White rows follow Blue with the same offset scheme and use the pair 13 and 14.
        if (WhiteBagList.size() > 0) {
            for (int i = YellowBagList.size() + RedBagList.size() + BlueBagList.size(); i <= WhiteBagList.size() + BlueBagList.size() + YellowBagList.size() + RedBagList.size() - 1; i++) {
                int j = i - (YellowBagList.size() + RedBagList.size() + BlueBagList.size());
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(WhiteBagList.get(j).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(WhiteBagList.get(j).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                c.setCellValue(hcfdetail_W);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                c.setCellValue(WhiteBagList.get(j).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                if (WhiteBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(WhiteBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (WhiteBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(WhiteBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(7);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("1");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue(WhiteBagList.get(j).getWeight());
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(17);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(18);
                c.setCellValue("00");
                c.setCellStyle(cs);
            }

        }

        // Cyclotoxic rows follow White and use the pair 15 and 16, under the "Cyto" header.
        if (CyclotoxicBagList.size() > 0) {
            for (int i = YellowBagList.size() + RedBagList.size() + BlueBagList.size() + WhiteBagList.size(); i <= CyclotoxicBagList.size() + WhiteBagList.size() + BlueBagList.size() + YellowBagList.size() + RedBagList.size() - 1; i++) {
                int j = i - (YellowBagList.size() + RedBagList.size() + BlueBagList.size() + WhiteBagList.size());
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(CyclotoxicBagList.get(j).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(CyclotoxicBagList.get(j).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                c.setCellValue(hcfdetail_C);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                c.setCellValue(CyclotoxicBagList.get(j).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                if (CyclotoxicBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(CyclotoxicBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (CyclotoxicBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(CyclotoxicBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(7);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("1");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue(CyclotoxicBagList.get(j).getWeight());
                c.setCellStyle(cs);

                c = abb.createCell(17);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(18);
                c.setCellValue("00");
                c.setCellStyle(cs);

            }
        }
        // Others rows come last, after all five earlier lists, and use the pair 17 and 18.
        if (OthersBagList.size() > 0) {
            for (int i = YellowBagList.size() + RedBagList.size() + BlueBagList.size() + WhiteBagList.size() + CyclotoxicBagList.size(); i <= OthersBagList.size() + CyclotoxicBagList.size() + WhiteBagList.size() + BlueBagList.size() + YellowBagList.size() + RedBagList.size() - 1; i++) {
                int j = i - (YellowBagList.size() + RedBagList.size() + BlueBagList.size() + WhiteBagList.size() + CyclotoxicBagList.size());
                abb = sheet1.createRow(i + 2);
                c = abb.createCell(0);
                c.setCellValue(i + 1);
                c.setCellStyle(cs);

                c = abb.createCell(1);
                String formateDate = new SimpleDateFormat("yyyy-MM-dd").format(OthersBagList.get(j).getCollectionDate());
                c.setCellValue(formateDate);
                c.setCellStyle(cs);

                c = abb.createCell(2);
                String time = (new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(OthersBagList.get(j).getCollectionDate())).substring(12, 17);
                c.setCellValue(time);
                c.setCellStyle(cs);


                c = abb.createCell(3);
                c.setCellValue(hcfdetail_O);
                c.setCellStyle(cs);


                c = abb.createCell(4);
                c.setCellValue(OthersBagList.get(j).getClientId());
                c.setCellStyle(cs);

                c = abb.createCell(5);
                if (OthersBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(OthersBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(6);
                if (OthersBagList.get(j).getSubcenter().isEmpty()) {
                    c.setCellValue("00");
                } else
                    c.setCellValue(OthersBagList.get(j).getSubcenter());
                c.setCellStyle(cs);

                c = abb.createCell(7);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(8);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(9);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(10);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(11);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(12);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(13);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(14);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(15);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(16);
                c.setCellValue("00");
                c.setCellStyle(cs);

                c = abb.createCell(17);
                // Unlike the other colours, the Others bag count depends on the weight: "00" when
                // the weight's string form is exactly "0.0", otherwise "1". Column 18 always gets
                // the weight.
                if (OthersBagList.get(j).getWeight().toString().equals("0.0")) {
                    c.setCellValue("00");
                    c.setCellStyle(cs);
                } else {
                    c.setCellValue("1");
                    c.setCellStyle(cs);
                }

                c = abb.createCell(18);
                c.setCellValue(OthersBagList.get(j).getWeight());
                c.setCellStyle(cs);


            }
        }


        // Header cells are filled after the data. The data loops never touch rows 0 and 1 because
        // they start at index 2.
        c = ab1.createCell(1);
        c.setCellValue("BMW_Date");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 1, 1));

        c = ab1.createCell(2);
        c.setCellValue("BMW_Time");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 2, 2));

        c = ab1.createCell(3);
        c.setCellValue("Hospital_Name");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 3, 3));

        c = ab1.createCell(4);
        c.setCellValue("Hospital_Code");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 4, 4));

        c = ab1.createCell(5);
        c.setCellValue("SubCenter_Name");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 5, 5));

        c = ab1.createCell(6);
        c.setCellValue("SubCenter_Code");
        c.setCellStyle(cs);
        sheet1.addMergedRegion(new CellRangeAddress(0, 1, 6, 6));

        // Each colour title spans two columns of row 0 (7 and 8 for Yellow), with Bags and Weight
        // beneath it in row 1.
        c = ab1.createCell(7);
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 7, 8));
        c.setCellValue("Yellow");
        c.setCellStyle(cs);

        // Row 1 is created here, after the data, and holds only the Bags and Weight subtitles for
        // columns 7 to 18.
        ab = sheet1.createRow(1);

        c = ab.createCell(7);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 7, 7));
        c.setCellStyle(cs);

        c = ab.createCell(8);
        c.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 8, 8));
        c.setCellStyle(cs);

        //Red
        c = ab1.createCell(9);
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

        //Blue
        c = ab1.createCell(11);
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

        // White
        c = ab1.createCell(13);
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

        // Cytotoxic
        c = ab1.createCell(15);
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

        // Others
        c = ab1.createCell(17);
        c.setCellValue("Others");
        sheet1.addMergedRegion(new CellRangeAddress(0, 0, 17, 18));
        c.setCellStyle(cs);

        c = ab.createCell(17);
        c.setCellValue("Bags");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 17, 17));
        c.setCellStyle(cs);

        c1 = ab.createCell(18);
        c1.setCellValue("Weight");
        sheet1.addMergedRegion(new CellRangeAddress(1, 1, 18, 18));
        c1.setCellStyle(cs);
        // POI column widths are in 1/256 of a character width. 15*100 = 1500 gives about 6
        // characters for SNo, and 15*300 = 4500 about 17.5 characters for every other column.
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

        // Both branches build AdminUserCode plus "(SentData)" or "(UnsentData)", "_", a 14-digit
        // yyyyMMddHHmmss stamp and ".xls", in the app's external files directory. filename and
        // filetime stay in fields because updateFileToServer rebuilds the same name.
        File file = null;
        if (sentdata) {
            getCurrentFiletime();
            filename = AdminUserCode + "(SentData)";
            file = new File(getExternalFilesDir(null), filename + "_" + filetime + ".xls");
        } else {
            getCurrentFiletime();
            filename = AdminUserCode + "(UnsentData)";
            file = new File(getExternalFilesDir(null), filename + "_" + filetime + ".xls");
        }
        FileOutputStream os = null;
        try {
            // success and CompleteExcelFile are set only after wb.write returns. A failed write
            // returns false and leaves CompleteExcelFile as it was.
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            success = true;
            CompleteExcelFile = file;
            // The upload runs only when the connectivity check reports a connection. Otherwise the
            // file stays on the device and only a message is shown.
            NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {

                @Override
                public void onNetworkConnected() {
                    updateFileToServer(CompleteExcelFile);
                }

                @Override
                public void onNoInternetConnection() {
                    showSnackBarRed("Data Coverted Into Excel Successfully");
                }
            });
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            // os is closed in finally whether writing succeeded or not, and any failure while
            // closing is ignored.
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
            }
        }
        return success;
    }

    /**
     * Stamps the current local time as 14 digits in yyyyMMddHHmmss order with no separators, so
     * the names sort by time.
     */
    private void getCurrentFiletime() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        filetime = formatter.format(today);

    }

    /**
     * Sends excelFile as the multipart part "FileUpload" through WebService.UpdateExcelFile. The
     * part is named filename_filetime.xls from the fields set by the last convertAllDataToExcel,
     * so this must run after that call. Both Retrofit callbacks close the progress dialog.
     */
    private void updateFileToServer(File excelFile) {
        if (excelFile.isFile()) {
            Log.e("chacha g", "ddd");
        }
        // Creates a new service proxy for each upload from the client returned by
        // ApiClient.getClient().
        WebService apiService = ApiClient.getClient().create(WebService.class);
        RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW"), excelFile);
        // The part's file name is rebuilt from the fields rather than read from excelFile, so it
        // matches the saved name only while filename and filetime are unchanged.
        MultipartBody.Part body = MultipartBody.Part.createFormData("FileUpload", filename + "_" + filetime + ".xls", fbody);
        Call<UploadExcelFileModel> call = apiService.UpdateExcelFile(body);
        call.enqueue(new Callback<UploadExcelFileModel>() {
            @Override
            public void onResponse(Call<UploadExcelFileModel> call, Response<UploadExcelFileModel> response) {
                dismiss_Progres_Dialog();
                // A non-2xx status or an empty body shows the HTTP status message and returns
                // before the body is read.
                if (!response.isSuccessful() || response.body() == null) {
                    showSnackBarRed(response.message());
                    return;
                }
                // The server's message is shown in both branches, so the user sees only its text.
                if (response.body().getIsSuccess() == "true") {
                    showSnackBarRed(response.body().getMessage());
                } else {
                    showSnackBarRed(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UploadExcelFileModel> call, Throwable t) {
                dismiss_Progres_Dialog();
                // A network or conversion failure shows the throwable's message.
                showSnackBarGreen(t.getMessage());
            }
        });
    }


    /**
     * Returns true only for MEDIA_MOUNTED_READ_ONLY. convertAllDataToExcel writes nothing when
     * this is true.
     */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for MEDIA_MOUNTED, so a read-only mount returns false here as well.
     */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }
}
