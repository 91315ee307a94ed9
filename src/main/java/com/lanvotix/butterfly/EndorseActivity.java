/*
 * Screen where a user picks an HCF client code and then, online, lists and selects its pending bag
 * records or, offline, queues collection slips for that client in the local database. A code
 * arrives in one of three ways: by typing six characters, from the barcode scanner activity, or
 * through four cascading spinners (district, town, route, HCF). The spinners' Room LiveData
 * queries filter each other through the selected_* fields, and each stage's observer rebuilds its
 * spinner and starts the next stage, ending in manageAutoselect. Once a code is found in the local
 * HCF table it goes into the static clientid, getenterhcfdata fills the labels, and getOnlinebags
 * fetches the records and passes checked rows to Endoredetail. Offline, btn_addslip writes temp
 * slips for one client per batch, and btn_submits moves them into the un-endorsed and bag tables
 * before opening Aftersubmit.
 */
package com.lanvotix.butterfly;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.EndorsestatusAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.database.entities.UnEndorsedTemData;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.Enrole;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.TextWatcher;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is also the item-selected listener of all four spinners, and onItemSelected tells
 * them apart by view id. The cascade state is kept in plain fields that the LiveData observers
 * below read and overwrite on the main thread.
 */
public class EndorseActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.btnUpdate)
    Button btnUpdate;
    @BindView(R.id.rr_on)
    RelativeLayout rr_on;
    @BindView(R.id.rr_off)
    RelativeLayout rr_off;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.hcflist)
    RecyclerView hcflist;
    /**
     * Rebuilt after each fetch result because the totals reach it only through its constructor.
     * btnUpdate needs only notifyDataSetChanged, since it changes row flags and not totals.
     */
    private EndorsestatusAdaptor endorsestatusAdaptor;
    @BindView(R.id.edt_hcf)
    NDSpinner edt_hcf;
    @BindView(R.id.edit_qr)
    Button edit_qr;
    @BindView(R.id.edt_hcf1)
    NDSpinner edt_hcf1;
    @BindView(R.id.edit_hcfbox)
    EditText edit_hcfbox;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_submits)
    Button btn_submits;
    @BindView(R.id.btn_addslip)
    Button btn_addslip;


    @BindView(R.id.edt_district)
    NDSpinner edt_district;
    @BindView(R.id.text_district)
    TextView text_district;
    @BindView(R.id.text_town)
    TextView text_town;
    @BindView(R.id.text_hcf)
    TextView text_hcf;
    @BindView(R.id.text_route)
    TextView text_route;


    @BindView(R.id.edt_town)
    NDSpinner edt_town;
    @BindView(R.id.edt_route)
    NDSpinner edt_route;
    ArrayAdapter<String> districtAdapter;
    /**
     * Holds the last picked collection date, so reopening the date picker starts from it. Only the
     * label is reset after a slip is saved, never this calendar.
     */
    Calendar myCalendar;
    @BindView(R.id.datepick)
    TextView datepick;
    @BindView(R.id.timepick)
    TextView timepick;
    User user;
    /**
     * Session values from getsessionManager; the "username" entry selects the user row that
     * onCreate loads.
     */
    HashMap<String, String> usermap;
    /**
     * Which level the user last picked: 1 district, 2 town, 3 route, 0 none. onItemSelected sets
     * it and manageAutoselect reads it once and puts it back to 0.
     */
    int currentselect = 0;
    /**
     * Reused buffer for bag history rows; addofflineDataHistory clears it before every fill.
     */
    List<Bag> baglist = new ArrayList<>();
    ArrayList<String> stringdate = new ArrayList<String>();
    ArrayList<String> stringtime = new ArrayList<String>();
    ArrayList<Integer> totalbag = new ArrayList<Integer>();
    ArrayList<Integer> totalweight = new ArrayList<Integer>();
    private MyApplication global;
    /**
     * An empty string means no filter. Each cascade method picks its query from which of
     * selected_distric, selected_town and selected_route are empty. These three are only ever set,
     * in onItemSelected, so once chosen a filter stays for the life of the screen.
     */
    String selected_distric = "";
    String selected_town = "";
    String selected_hcf = "";
    /**
     * Each entity list and its name list are filled together in the same order. A spinner position
     * therefore indexes both, and onItemSelected relies on this to turn a picked name into its id.
     */
    List<District> localdistrictlist = new ArrayList<>();
    ArrayList<String> districtnamelist = new ArrayList<>();

    List<HCF> localhcflist = new ArrayList<>();
    ArrayList<String> hcfnamelist = new ArrayList<>();

    List<Town> localtownlist = new ArrayList<>();
    ArrayList<String> townnamelist = new ArrayList<>();

    List<SubCenters> localsubcenterlist = new ArrayList<>();
    ArrayList<String> subcenternamelist = new ArrayList<>();
    /**
     * Callback counters: check1 for the district spinner, check2 town, check3 HCF, check4 route. A
     * spinner's callback is acted on only once its counter passes 1, so the first callback after a
     * reset is ignored.
     */
    int check1 = 0;
    int check2 = 0;
    int check3 = 0;
    int check4 = 0;
    int check5 = 0;
    int check6 = 0;
    ArrayList<String> routenamelist = new ArrayList<>();
    ArrayList<Route> localroutedetaillist = new ArrayList<>();
    String Selected_subcenter = "";
    /**
     * Taken from getcurrentdate once per slip. The time check and the stored endorsement date and
     * time all use this one value, so they agree.
     */
    Date currentdatetime;
    String selected_route = "";
    /**
     * Static, so the value is shared with any other instance of this activity; onCreate empties
     * it. It is set by typed, picked or scanned codes and read by the network request.
     */
    public static String clientid = "";
    String enteredhcfcode = "";
    /**
     * Set only by checkNetworkStatus, which runs once from onCreate, so it reflects the network
     * state when the screen opened.
     */
    boolean isnetwork = false;
    /**
     * Client of the current slip batch. It is set by the first accepted slip or by resuming old
     * slips in showDialog, and it is the client id sent to Aftersubmit.
     */
    String sameclientid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endore);
        // Binding must follow setContentView and come before any @BindView field is touched below.
        ButterKnife.bind(this);
        global = ((MyApplication) this.getApplicationContext());
        clientid = "";
        // The list starts bound to the empty enroles list and blank totals until a fetch replaces
        // the adapter.
        endorsestatusAdaptor = new EndorsestatusAdaptor(EndorseActivity.this, enroles,oversllbsg,oversllweight);
        hcflist.setAdapter(endorsestatusAdaptor);
        hcflist.setLayoutManager(new LinearLayoutManager(EndorseActivity.this));

        usermap = getsessionManager().getLoginsettion();
        // The user row is looked up by the session's username. Its id then gives usertype, which
        // is stored on every bag history row this screen writes.
        user = getDb().userdao().getuserdata(usermap.get("username"));
        usertype = getDb().userdao().getselectrole(user.getId());
        // Starts the spinner cascade and shows the online or offline layout. When offline with
        // temp slips already saved, it also asks whether to resume them.
        checkNetworkStatus();

        // The box starts non-focusable so no keyboard opens on its own. A touch makes it focusable
        // in touch mode, and returning false leaves the touch unconsumed so the EditText still
        // handles it.
        edit_hcfbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                edit_hcfbox.setFocusableInTouchMode(true);

                return false;
            }
        });
        edit_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks before reading the scanned
                // code.
                Intent j=new Intent(EndorseActivity.this, Barcode_activity.class);
                startActivityForResult(j, 1);
            }
        });
        // The box is cleared and made non-focusable before the watcher is attached, so this clear
        // never reaches the watcher.
        edit_hcfbox.setText("");
        edit_hcfbox.setFocusable(false);
        edit_hcfbox.addTextChangedListener(new TextWatcher() {
            // Text length before the pending edit: beforeTextChanged records it and
            // afterTextChanged compares against it.
            int len = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
                String str = edit_hcfbox.getText().toString();
                len = str.length();
            }

            public void afterTextChanged(Editable s) {

                String str = edit_hcfbox.getText().toString();
                // Runs only when the text now has exactly six characters and did not shrink.
                // Typing the sixth character onto "12345" gives len 5 and length 6, so it runs.
                // Deleting from seven characters down to six gives len 7, so it is skipped. A
                // setText of a six-character code into a box of six or fewer characters also
                // passes.
                if (str.length()==6&&len<=str.length()){
                    // Dropping focus stops further keystrokes reaching the box until it is touched
                    // again.
                    edit_hcfbox.setFocusable(false);
                    // The code must be in the local HCF table. Only then does it become clientid
                    // and go on to label filling (mode "2") and the fetch.
                    if (getDb().hcf_dao().getmatchedcount(edit_hcfbox.getText().toString())>0) {
                        clientid = edit_hcfbox.getText().toString();
                        getenterhcfdata("2");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                        // An unmatched code clears clientid and all labels, so btn_addslip rejects
                        // slips until a valid code is chosen.
                        clientid="";
                        text_district.setText("");
                        text_town.setText("");
                        text_hcf.setText("");
                        text_route.setText("");
                        Selected_subcenter="";
                        Utils.showWarningDialog(EndorseActivity.this,"HCF NOT ASSIGNED TO YOU");
                    }

                }
            }
        });

        myCalendar = Calendar.getInstance();
        // Copies the picked day into myCalendar before formatting it. Calendar months are
        // zero-based, so monthOfYear 2 is written later as "03" by the MM pattern.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        datepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the date stored in myCalendar, which is today until a date
                // has been picked.
                int year = myCalendar.get(Calendar.YEAR);
                int month = myCalendar.get(Calendar.MONTH);
                int day = myCalendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(EndorseActivity.this, R.style.DialogTheme, date, year, month, day);
                dialog.show();
            }
        });
        timepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the date, the time picker opens at the current time every time, in
                // 24-hour mode. Choosing 9:05 sets the label to "09:05" through the %02d padding.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(EndorseActivity.this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timepick.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                    }
                }, hour, minute, true);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
        // Only attaches the two slip button listeners; nothing is written until they are tapped.
        saveofflinemodedata();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }//onCreate
    /**
     * Fetches the client's records for the date range Utils builds from the current date. Without
     * a network it returns at once, and the list keeps whatever it showed. The progress dialog is
     * shown before the call and dismissed first thing in both callbacks.
     */
    private void getOnlinebags() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            show_Progres_Dialog();
            WebService apiService = ApiClient.getClient().create(WebService.class);
            // clientid is read when the request is built, so changing the code later does not
            // alter a call already queued.
            Call<List<Enrole>> call = apiService.getEnrole(clientid, Utils.getpreviousfifteendate(getcurrentdate()),Utils.getCurrentDateforenorse(getcurrentdate()));
            call.enqueue(new Callback<List<Enrole>>() {
                @Override
                public void onResponse(Call<List<Enrole>> call, Response<List<Enrole>> response) {
                    dismiss_Progres_Dialog();
                    // A response that is not successful only dismisses the dialog; rows, totals
                    // and buttons stay as they were.
                    if (response.isSuccessful()) {
                        // Lists are cleared here on a successful response. onFailure clears the
                        // previous rows and hides the buttons.
                        totalbag.clear();
                        totalweight.clear();
                        stringdate.clear();
                        stringtime.clear();
                        List<Enrole> routes = response.body();
                        enroles.clear();
                        int bagcount =0;
                        Double weighttotal =0.0;
                        System.out.println("********response"+response.toString());
                        // Each row is copied with its check flag set to false, and the totals add
                        // up every row. Rows with TotalBag 3 and 2 and TotalWeight 1.5 and 2.25
                        // give bagcount 5 and weighttotal 3.75.
                        for (int i = 0; i < routes.size(); i++) {
                            enroles.add(new Enrole(routes.get(i).getBlueWeight(),routes.get(i).getBlueBag(),routes.get(i).getRedBag(),routes.get(i).getRedWeight(),routes.get(i).getYellowBag(),routes.get(i).getYellowWeight(),routes.get(i).getCytoBag(),routes.get(i).getCytoWeight(),routes.get(i).getOthersBag(),routes.get(i).getOthersWeight(),routes.get(i).getWhiteBag(),routes.get(i).getWhiteWeight(),routes.get(i).getStoreTime(),routes.get(i).getStoreDate(),routes.get(i).getTotalWeight(),routes.get(i).getTotalBag(),false));
                            bagcount= bagcount +Integer.valueOf(routes.get(i).getTotalBag());
                            weighttotal= weighttotal +Double.valueOf(routes.get(i).getTotalWeight());
                        }
                        // An empty body counts as "no data": it goes through shownorows just like
                        // a failed call.
                        if (enroles.size() == 0){
                            showSnackBarRed("No Data Found");
                            shownorows();
                        }else {
                            // The bag total is stored unformatted, while the weight total goes
                            // through Utils.formattedDouble first. Both are kept as strings for
                            // the adapter.
                            oversllbsg=String.valueOf(bagcount);
                            oversllweight=String.valueOf(Utils.formattedDouble(weighttotal));
                            btn_submit.setEnabled(true);
                            btnUpdate.setEnabled(true);
                            btn_submit.setVisibility(View.VISIBLE);
                            btnUpdate.setVisibility(View.VISIBLE);
                            // A new adapter is bound so the header totals change; the row list
                            // itself is the same enroles object.
                            endorsestatusAdaptor = new EndorsestatusAdaptor(EndorseActivity.this, enroles,oversllbsg,oversllweight);
                            hcflist.setAdapter(endorsestatusAdaptor);
                            hcflist.setLayoutManager(new LinearLayoutManager(EndorseActivity.this));
                            // Both button listeners are attached again on every non-empty result,
                            // replacing the earlier ones, so they always act on the current
                            // enroles list.
                            btnUpdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets the application-wide checkforclear value to "false",
                                    // then unchecks every row so the list redraws with no
                                    // selection.
                                    global.setCheckforclear("false");
                                    int size = enroles.size();
                                    for (int i = 0; i < size; i++) {
                                        enroles.get(i).setIschecked(false);
                                        endorsestatusAdaptor.notifyDataSetChanged();
                                    }

                                }
                            });
                            btn_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ischeck only counts the checked rows; the strings it holds
                                    // are never read.
                                    final ArrayList<String> ischeck = new ArrayList<String>();
                                    ischeck.clear();
                                    for (int k = 0; k < enroles.size(); k++) {
                                        if (enroles.get(k).isIschecked()) {
                                            ischeck.add("");
                                        }
                                    }
                                    // With at least one checked row, the whole enroles list
                                    // (checked and unchecked rows with their flags) goes to
                                    // Endoredetail, together with clientid. With no checked row
                                    // the tap does nothing.
                                    if (ischeck.size() != 0) {

                                        Intent intent = new Intent(EndorseActivity.this, Endoredetail.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("enroles", enroles);
                                        intent.putExtras(bundle);
                                        intent.putExtra("clientid", clientid);
                                        startActivity(intent);

                                    }
                                }
                            });

                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Enrole>> call, Throwable t) {
                    // A failed call empties the rows, sets the totals to "0" and hides both
                    // buttons, so stale records for an earlier code are not left on screen.
                    dismiss_Progres_Dialog();
                    t.printStackTrace();
                    enroles.clear();
                    shownorows();
                }
            });
        }
    }

    /** Shows an empty list with both buttons hidden and disabled and the totals at "0". */
    private void shownorows() {
        oversllbsg="0";
        oversllweight="0";
        btn_submit.setEnabled(false);
        btnUpdate.setEnabled(false);
        btn_submit.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.GONE);
        // A new adapter is required, because the adapter receives the "0" totals only through its
        // constructor.
        endorsestatusAdaptor = new EndorsestatusAdaptor(EndorseActivity.this, enroles, oversllbsg,oversllweight);
        hcflist.setAdapter(endorsestatusAdaptor);
        hcflist.setLayoutManager(new LinearLayoutManager(EndorseActivity.this));
    }

    /**
     * True until the first slip of a batch is saved or old slips are resumed. While it is true,
     * any client may start a batch.
     */
    boolean isfirst = true;
    /**
     * Wires the two offline buttons. btn_addslip validates the inputs and writes one temp slip per
     * tap. btn_submits moves all temp slips at once. The temp table persists across screens, which
     * is why checkNetworkStatus can offer to resume it.
     */
    private void saveofflinemodedata() {

        btn_addslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

         // Checks run in a fixed order: client, then date, then time, then the batch rule. Only
         // the first failing check is reported.
         if (clientid.equals("")){
             showSnackBarRed("Please select all fields");
         }else if (datepick.getText().toString().equals("")||datepick.getText().toString().equals("Pick Date")){
                    showSnackBarRed("Please select date");
                } else if (timepick.getText().toString().equals("")||timepick.getText().toString().equals("Pick Time")){
                    showSnackBarRed("Please select time");
                }  else if (!isfirst&&sameclientid.equals(clientid)){
                    sameclientid = clientid;
                    currentdatetime = getcurrentdate();
                    // Utils.isrighttime decides whether the device clock is acceptable. When it
                    // returns false, nothing is stored and the user is told to check the device
                    // time.
                    if (Utils.isrighttime(currentdatetime)) {
                        // Each slip stores the client, the picked collection date and time, and
                        // the endorsement date and time formatted from currentdatetime.
                        UnEndorsedTemData unEndorsedTemData = new UnEndorsedTemData(clientid, datepick.getText().toString(), timepick.getText().toString(), Utils.getCurrentDateforenorse(currentdatetime), Utils.getCurrenttimeforendorse(currentdatetime));
                        getDb().unEndorsedTempDatadao().insertUnEndorsedTemData(unEndorsedTemData);
                        System.out.println("===================== size tem Slips"+getDb().unEndorsedTempDatadao().getallUnEndorsedTemDatacount());
                        showSnackBarGreen("Slip Added Successfully ");
                        // Labels return to their placeholders, so the next slip needs a fresh date
                        // and time pick.
                        datepick.setText("Pick Date");
                        timepick.setText("Pick Time");
                        isfirst = false;
                    }  else {
                        Utils.showWarningDialog(EndorseActivity.this, " The time is incorrect kindly check the device time.");
                    }
                }
           else if (isfirst==true){
                // The batch client is recorded before the time check. A first slip rejected for
                // the time therefore leaves isfirst true, and the next attempt starts the batch
                // again.
                sameclientid = clientid;
                currentdatetime = getcurrentdate();
                if (Utils.isrighttime(currentdatetime)) {
                    UnEndorsedTemData unEndorsedTemData = new UnEndorsedTemData(clientid, datepick.getText().toString(), timepick.getText().toString(), Utils.getCurrentDateforenorse(currentdatetime), Utils.getCurrenttimeforendorse(currentdatetime));
                    getDb().unEndorsedTempDatadao().insertUnEndorsedTemData(unEndorsedTemData);
                    System.out.println("===================== size tem Slips"+getDb().unEndorsedTempDatadao().getallUnEndorsedTemDatacount());
                    showSnackBarGreen("Slip Added Successfully ");
                    datepick.setText("Pick Date");
                    timepick.setText("Pick Time");
                    isfirst = false;
                }  else {
                    Utils.showWarningDialog(EndorseActivity.this, " The time is incorrect kindly check the device time.");
                }
            }else {
                Utils.showWarningDialog(EndorseActivity.this, " Wrong HCF code.");
            }
            }
        });
        btn_submits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count comes straight from the temp table, so slips resumed through
                // showDialog count as well as slips added on this visit.
                if (getDb().unEndorsedTempDatadao().getallUnEndorsedTemDatacount()>0){

                    // The observer runs on the current contents and again on every later change to
                    // the temp table, as long as the activity is alive. The button is disabled
                    // first, so only one observer is registered. A run copies every temp slip into
                    // the un-endorsed table, writes bag history, empties the temp table and
                    // schedules the next screen; the run on the emptied table does nothing.
                    btn_submits.setEnabled(false);
                    getDb().unEndorsedTempDatadao().getallUnEndorsedTemData().observe(EndorseActivity.this, unEndorsedTemDatalist -> {
                        if (unEndorsedTemDatalist.isEmpty()) {
                            return;
                        }
                        // The temp rows are copied field by field into UnEndorsedData, keeping
                        // their order. The same list is inserted, written to bag history and sent
                        // to Aftersubmit.
                        ArrayList<UnEndorsedData> unEndorsedDataList = new ArrayList<UnEndorsedData>();
                        for (int i=0; i<unEndorsedTemDatalist.size(); i++){
                            unEndorsedDataList.add(new UnEndorsedData(unEndorsedTemDatalist.get(i).getClientId(),unEndorsedTemDatalist.get(i).getCollectionDate(),unEndorsedTemDatalist.get(i).getCollectionTime(),
                                    unEndorsedTemDatalist.get(i).getEndorsedDate(),unEndorsedTemDatalist.get(i).getEndorsedTime()));
                        }
                        getDb().unEndorsedDatadao().insertUnendorsedata(unEndorsedDataList);
                        getDb().unEndorsedTempDatadao().deleteUnEndorsedTemData();
                        Log.e("endorseofflinedata", String.valueOf(unEndorsedDataList.size()));
                        addofflineDataHistory(unEndorsedDataList);
                        showSnackBarGreen("Slip Added Successfully");
                        // Aftersubmit opens one second later with the batch client, the moved
                        // slips and the formatted current time. This screen then finishes, so back
                        // does not return to it.
                        new Handler().postDelayed(() -> {
                            Intent i = new Intent(EndorseActivity.this, Aftersubmit.class);
                            i.putExtra("clientid",sameclientid);
                            i.putParcelableArrayListExtra("unEndorsedDataList",unEndorsedDataList);
                            i.putExtra("datetime",Utils.changeFormatprinter(getcurrentdate()));
                            System.out.println("==============unEndorsedDataList"+unEndorsedDataList.toString());
                            i.putExtra("isendorseoffline",true);
                            startActivity(i);
                            finish();
                        }, 1000);

                    });



                }else {
                    showSnackBarRed("Please add slips first");

                }

            }
        });
    }

    /**
     * Writes one bag history row per moved slip. Each row gets its own slip's client id, but the
     * JSON from ObjecttoString covers the whole list, so three slips give three rows that each
     * hold all three slips. Weight "0.0", mode and the Constants user and role values are the same
     * on every row.
     */
    private void addofflineDataHistory(ArrayList<UnEndorsedData> unEndorsedDataList) {
        baglist.clear();
        // One timestamp is shared by every row of the batch.
        Date curruntdate = getcurrentdate();
        for (int i = 0; i<unEndorsedDataList.size(); i++){
            baglist.add(new com.lanvotix.butterfly.database.entities.Bag(Constants.DEVICESTATE,"","",unEndorsedDataList.get(i).getClientId(), ObjecttoString(unEndorsedDataList),curruntdate,"0.0", Utils.Collectiontype(Constants.ROLEID,Constants.SELECTEDROLE),mode,"00","","0",Constants.USERID,Constants.LOCALUSERID,Constants.SELECTEDROLE,usertype,"","","","",""));
        }
        if (baglist.size()>0){
            Log.e("insidebag==>", String.valueOf(baglist.size()));
            getDb().bag_dao().insertbag(baglist);
        }
    }

    /**
     * Joins the Gson JSON of each entry with "//" between entries and none after the last. Two
     * entries give {…}//{…}, one entry gives its JSON alone, and an empty list gives an empty
     * string.
     */
    public String ObjecttoString(ArrayList<UnEndorsedData> unEndorsedDataList){
        String json ="";

        for (int i=0; i<unEndorsedDataList.size(); i++){
            if (unEndorsedDataList.size()-1 == i) {
                json = json + new Gson().toJson(unEndorsedDataList.get(i));
            }else {
                json = json + new Gson().toJson(unEndorsedDataList.get(i))+"//";
            }
        }
        return json;
    }

    /**
     * Runs once, from onCreate. The spinners are loaded first in both modes, and then the layout
     * matching the current network state is shown.
     */
    private void checkNetworkStatus() {
        getAlldata();
        if (NetworkUtils.isNetworkAvailable(this)) {
            isnetwork = true;
            rr_on.setVisibility(View.VISIBLE);
            rr_off.setVisibility(View.GONE);

        }else {
            isnetwork = false;
            rr_off.setVisibility(View.VISIBLE);
            rr_on.setVisibility(View.GONE);
            // Only offline with saved temp slips does the user get asked whether to continue that
            // batch.
            if (getDb().unEndorsedTempDatadao().getallUnEndorsedTemDatacount()>0){
                showDialog();
            }

        }
    }


    /**
     * Locale.US keeps the digits and the yyyy-MM-dd layout the same on every device locale, which
     * the placeholder checks and stored slips depend on.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        datepick.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Every cascade reload starts here with districts, whichever spinner triggered it.
     */
    private void getAlldata(){
        getDistricts();
    }

    /**
     * Picks the district query from the town and route filters only, so a chosen district does not
     * narrow its own list. Each observer run refills the parallel district lists, binds a new
     * adapter and calls gettownsfromdistrict, so a later change to the observed data reruns the
     * whole chain down to manageAutoselect.
     */
    private void getDistricts() {
        if (selected_town.equals("") && selected_route.equals("")) {
            getDb().districtdao().getdistrictlist().observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                localdistrictlist.addAll(districtlistobserve);
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);

                edt_district.setOnItemSelectedListener(this);

                gettownsfromdistrict();
            });

        } else if (selected_town.equals("")) {
            // With only a route chosen, the districts come from rows of the route query, converted
            // into District entries of name and id.
            getDb().alldatadao().getdistrictfrimroutedd(selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }

                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);

                edt_district.setOnItemSelectedListener(this);
                gettownsfromdistrict();
            });

        } else if (selected_route.equals("")) {
            getDb().alldatadao().getdistrictfrtowndd(selected_town).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }

                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);

                edt_district.setOnItemSelectedListener(this);
                gettownsfromdistrict();
            });
        } else {
            getDb().alldatadao().getdistrictfrtowndistrictdd(selected_town, selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }

                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);

                edt_district.setOnItemSelectedListener(this);
                gettownsfromdistrict();
            });
        }
    }

    /**
     * Picks the town query from the route and district filters; a chosen town does not narrow its
     * own list. Each run binds a new adapter and hands on to getroutelist.
     */
    private void gettownsfromdistrict() {
        if (selected_route.equals("") && selected_distric.equals("")) {
            getDb().town_dao().getAlltown().observe(this, towns -> {
                localtownlist.clear();
                localtownlist.addAll(towns);
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname=" + localtownlist.get(i).getTownname());
                }
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                // Resetting check2 with each new adapter means the first selection callback after
                // it is ignored, and only a later pick counts.
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });

        } else if (selected_distric.equals("")) {
            // With only a route chosen, rows from getdistrictfrimroute carry town, district and
            // route fields, and they become Town entries in query order.
            getDb().alldatadao().getdistrictfrimroute(selected_route).observe(this, townbydistrictlistobserver -> {
                localtownlist.clear();
                for (int i = 0; i < townbydistrictlistobserver.size(); i++) {
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(), townbydistrictlistobserver.get(i).getTownId(), townbydistrictlistobserver.get(i).getDistrictId(), townbydistrictlistobserver.get(i).getRouteId(), townbydistrictlistobserver.get(i).getRouteName()));

                }
                System.out.println("=============");
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname=" + localtownlist.get(i).getTownname());
                }
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });
        } else if (selected_route.equals("")) {
            getDb().alldatadao().getfromdistrict(selected_distric).observe(this, townbydistrictlistobserver -> {
                localtownlist.clear();
                for (int i = 0; i < townbydistrictlistobserver.size(); i++) {
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(), townbydistrictlistobserver.get(i).getTownId(), townbydistrictlistobserver.get(i).getDistrictId(), townbydistrictlistobserver.get(i).getRouteId(), townbydistrictlistobserver.get(i).getRouteName()));

                }
                System.out.println("=============");
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname=" + localtownlist.get(i).getTownname());
                }
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });
        } else {
            getDb().alldatadao().getfromdistroutr(selected_distric, selected_route).observe(this, townbydistrictlistobserver -> {
                localtownlist.clear();
                for (int i = 0; i < townbydistrictlistobserver.size(); i++) {
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(), townbydistrictlistobserver.get(i).getTownId(), townbydistrictlistobserver.get(i).getDistrictId(), townbydistrictlistobserver.get(i).getRouteId(), townbydistrictlistobserver.get(i).getRouteName()));

                }
                System.out.println("=============");
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname=" + localtownlist.get(i).getTownname());
                }
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });
        }
    }

    /**
     * Picks the route query from the district and town filters, keeping routenamelist and
     * localroutedetaillist in the same order. Each run re-enables the route spinner and hands on
     * to gethcflist.
     */
    private void getroutelist() {
        if (selected_distric.equals("") && selected_town.equals("")) {
            getDb().routedao().getAllRoute().observe(this, routelist -> {
                localroutedetaillist.clear();
                localroutedetaillist.addAll(routelist);
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRoute());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        } else if (selected_distric.equals("")) {
            getDb().alldatadao().getdistrictfrtownrr(selected_town).observe(this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        } else if (selected_town.equals("")) {
            getDb().alldatadao().getfromdistrictrr(selected_distric).observe(this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        } else {
            getDb().alldatadao().getfromdisttownidrr(selected_distric, selected_town).observe(this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        }
    }

    /**
     * The only stage that uses all three filters: its eight branches cover every combination of
     * empty and set district, town and route. Each run rebuilds the HCF spinner and ends the chain
     * in manageAutoselect.
     */
    private void gethcflist() {

        if (selected_distric.equals("") && selected_town.equals("") && selected_route.equals("")) {
            getDb().hcf_dao().getAllHcf().observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    // Entries show the client id and name separated by a space. localhcflist keeps
                    // the same order, so a spinner position maps back to its client id.
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_distric.equals("") && selected_town.equals("")) {
            getDb().hcf_dao().gethcffromroute(selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });

        } else if (selected_distric.equals("") && selected_route.equals("")) {
            getDb().hcf_dao().gethcffromtown(selected_town).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_town.equals("") && selected_route.equals("")) {
            getDb().hcf_dao().gethcffromdistrict(selected_distric).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_distric.equals("")) {
            getDb().hcf_dao().gethcftownroute(selected_town, selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_town.equals("")) {
            getDb().hcf_dao().gethcffromdistrictroute(selected_distric, selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);
                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_route.equals("")) {
            getDb().hcf_dao().gethcffromdistricttown(selected_distric, selected_town).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);
                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else {
            getDb().hcf_dao().gethcffromtown(selected_distric, selected_town, selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);
                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });

        }
    }

    /**
     * value chooses what gets filled. "1" (spinner pick) writes the code into the box, "2" (typed
     * code) fills the four labels, and "3" (scan) does both. Each then fetches the records. The
     * HCF row is observed, so a later change to that row reruns this with the same value. A null
     * row only shows a warning.
     */
    private void getenterhcfdata(String value) {
        getDb().hcf_dao().gethcfdata(clientid).observe(this, hcfdataobserver -> {
            if (hcfdataobserver == null) {
                showSnackBarRed("HCF NOT ASSIGNED TO YOU");
            } else if (value.equals("1")) {
                // When the code has six characters and the box held no more, this setText also
                // runs the text watcher. For a code in the local table, the watcher calls this
                // method again with "2".
                edit_hcfbox.setText(clientid);
                getOnlinebags();
            } else if (value.equals("2")) {
                // District, town and route names are looked up from the ids on the HCF row, while
                // the HCF label combines its id and name as the spinner does.
                text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());
                text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                getOnlinebags();
            } else if (value.equals("3")) {
                edit_hcfbox.setText(clientid);
                text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());
                text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                getOnlinebags();
            }
        });
    }

    /**
     * Puts the box back to its onCreate state: the touch-to-focus listener, empty text and no
     * focus. Clearing it reaches the watcher with length zero, so no lookup runs.
     */
    private void offlinemodeview() {
        edit_hcfbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                edit_hcfbox.setFocusableInTouchMode(true);

                return false;
            }
        });
        edit_hcfbox.setText("");
        edit_hcfbox.setFocusable(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        updatetoolbar();
    }

    private void updatetoolbar() {
        toolbar_title.setText("Pending Endorsement");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    /**
     * Each case counts callbacks for its own spinner and acts only once that count passes 1. A
     * district, town or route pick sets its label and filter id, resets every counter, records the
     * level in currentselect and reloads the cascade. An HCF pick does not reload; it checks the
     * code and starts the lookup and fetch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.edt_district:
                check1++;
                if (check1 > 1) {
                    // Past the counter, the pick is applied unless the label already equals the
                    // picked name.
                    if (!text_district.getText().equals(districtnamelist.get(position))) {
                        text_district.setText(districtnamelist.get(position));
                        // position indexes both parallel lists, which each observer fills in the
                        // same order.
                        selected_distric = localdistrictlist.get(position).getDistrictId();
                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 1;
                        getAlldata();
                    }
                }
                break;
            case R.id.edt_hcf:
                check3++;
                // The HCF case has no label comparison, so every counted callback starts a new
                // lookup and fetch.
                if (check3 > 1) {
                    System.out.println("");
                    text_hcf.setText(hcfnamelist.get(position));
                    selected_hcf = localhcflist.get(position).getClientID();
                    System.out.println("================= client id " + selected_hcf);
                    // The picked entry comes from the local table, but it is still checked with
                    // getmatchedcount, the same test applied to typed and scanned codes.
                    if (getDb().hcf_dao().getmatchedcount(selected_hcf) > 0) {
                        clientid = selected_hcf;

                        getenterhcfdata("1");
                    } else {
                        showSnackBarRed("Wrong HCF code");
                    }
                }
                break;
            case R.id.edt_route:
                check4++;
                if (check4 > 1) {
                    if (!text_route.getText().equals(routenamelist.get(position))) {
                        text_route.setText(routenamelist.get(position));
                        selected_route = localroutedetaillist.get(position).getRoute_id();
                        System.out.println("================= client id selected_routeselected_route " + selected_route);
                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 3;
                        getAlldata();
                    }
                }
                break;

            case R.id.edt_town:
                System.out.println("=-===========================222222");
                check2++;
                if (check2 > 1) {
                    if (!text_town.getText().equals(townnamelist.get(position))) {
                        text_town.setText(townnamelist.get(position));
                        selected_town = localtownlist.get(position).getTownId();
                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 2;
                        getAlldata();
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Rows shown in the list and passed to Endoredetail; it is sent as one Serializable extra, so
     * rows carry their check flags along.
     */
    ArrayList<Enrole> enroles =  new ArrayList<>();

 /**
  * Stored unchanged on every bag history row written by addofflineDataHistory.
  */
 String mode = "6";
    /**
     * Totals shown by the adapter: empty strings before any fetch, "0" after an empty or failed
     * one, and the sums after a non-empty one.
     */
    String oversllbsg="",oversllweight="";
    /**
     * Filled in onCreate from the user's selected role and written onto every bag history row.
     */
    String usertype = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the scanner launch. On RESULT_OK the scanner's "result" extra is
        // taken as the client code, if the local HCF table has it, and shown in both the box and
        // the labels.
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                // The scanned text is stored here before the table check, so it is kept even when
                // the code is rejected.
                enteredhcfcode=result;
                if (getDb().hcf_dao().getmatchedcount(result)>0) {
                    clientid=result;
                    getenterhcfdata("3");
                } else {
                    // Clearing clientid makes btn_addslip reject slips until another code is
                    // accepted.
                    clientid="";
                    Utils.showWarningDialog(EndorseActivity.this,"HCF NOT ASSIGNED TO YOU");
                }
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes the activity; the toolbar back icon
        // also comes through here.
        super.onBackPressed();
    }

    /**
     * After a pick, fills the labels of the two other levels when the filtered list has exactly
     * one entry, and clears them otherwise. For example, picking a district (1) with one matching
     * town and three routes shows that town and leaves the route label blank.
     */
    public void manageAutoselect() {
        switch (currentselect) {
            case 1:
                if (townnamelist.size() == 1) {
                    text_town.setText(townnamelist.get(0));
                } else {
                    text_town.setText("");
                }
                if (routenamelist.size() == 1) {
                    text_route.setText(routenamelist.get(0));
                } else {
                    text_route.setText("");
                }
                break;
            case 2:
                if (districtnamelist.size() == 1) {
                    text_district.setText(districtnamelist.get(0));
                } else {
                    text_district.setText("");
                }
                if (routenamelist.size() == 1) {
                    text_route.setText(routenamelist.get(0));
                } else {
                    text_route.setText("");
                }
                break;
            case 3:
                if (districtnamelist.size() == 1) {
                    text_district.setText(districtnamelist.get(0));
                } else {
                    text_district.setText("");
                }
                if (townnamelist.size() == 1) {
                    text_town.setText(townnamelist.get(0));
                } else {
                    text_town.setText("");
                }
                break;
        }
        // Resetting to 0 means later observer reruns leave the labels alone until the next pick.
        currentselect = 0;
    }

    /**
     * Plain Java entry point that prints the current time; the activity never calls it. The kk
     * pattern counts hours from 1 to 24, so half past midnight prints as 24:30:00 followed by the
     * zone.
     */
    public static void main(String[] args) throws Exception {

        // Create a date formatter using a pattern string.
        DateFormat dateFormat = new SimpleDateFormat("kk:mm:ss z");

        // Get an instance of the current Date.
        Date date = new Date();

        // Call the format method to convert the Date to a string.
        String formattedDateTime = dateFormat.format(date);

        // Print out the result.
        System.out.println(formattedDateTime);

    }
    /**
     * Offered only offline at start when temp slips exist. It cannot be cancelled by touching
     * outside or pressing back, so one of its two icons must be tapped.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text_msg = (TextView) dialog.findViewById(R.id.text_msg);
        TextView text_title = dialog.findViewById(R.id.txt);
        text_title.setText("Resume with old added slips");
        text_msg.setText("Do you want to continue with old data");
        ImageView icon_confirm = (ImageView) dialog.findViewById(R.id.icon_confirm);
        ImageView icon_no = (ImageView) dialog.findViewById(R.id.icon_no);

        icon_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resuming ends the first-slip state and takes the batch client from the saved
                // temp slips, so new slips must match that client.
                isfirst = false;
                sameclientid = getDb().unEndorsedTempDatadao().getclentidTemData();
                System.out.println("=============== DISTINCT CLIENT ID"+sameclientid);
                dialog.cancel();
            }
        });
        icon_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining deletes every saved temp slip while isfirst stays true, so the next
                // accepted slip starts a new batch for any client.
                getDb().unEndorsedTempDatadao().deleteUnEndorsedTemData();
                dialog.cancel();
            }
        });
        dialog.show();
    }

}
