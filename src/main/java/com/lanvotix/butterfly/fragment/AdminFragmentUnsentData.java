/*
 * Shows an admin the bags that have not been sent to the server yet, filtered by one of the last
 * seven days and by either a named user or an "Other" bucket of bag owners missing from the
 * admin's user list. On every resume a chain of AsyncTasks runs in order: load all unsent bags and
 * find the outside owners, load the chosen day's bags, group them per HCF and collection time,
 * then sort the groups newest first into the RecyclerView. Tapping a row opens historydetail with
 * that group's bags. The button checks the network, regroups all unsent bags, posts them as one
 * JSON array and marks them sent only after the server reports success. The share action writes
 * the same groups to an .xls sheet and offers it through a chooser, while printdata,
 * gethistoryprint and printfdatafinally build one text receipt per HCF, time and subcenter for the
 * activity's printerCheck. Most state lives in fragment fields shared by these paths, and several
 * pairs of lists must stay index-aligned.
 */
package com.lanvotix.butterfly.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.AdminHistory;
import com.lanvotix.butterfly.HomeActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.adaptor.SenddataAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.historydetail;
import com.lanvotix.butterfly.model.Bagresponse;
import com.lanvotix.butterfly.model.History;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the item-selected listener for both spinners; onItemSelected tells them apart by view
 * id.
 */
public class AdminFragmentUnsentData extends Fragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;
    /**
     * ll_data holds the list and rr_select_date is shown when there is nothing to list; every load
     * path toggles the two as a pair.
     */
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;
    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    @BindView(R.id.selectUser)
    NDSpinner selectUser;
    /**
     * Overlay made visible by showprogressbar while an upload is in flight and hidden by
     * dismissprogressbar on every outcome.
     */
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.txt_day)
    TextView txt_day;
    @BindView(R.id.text_username)
    TextView text_username;

    /**
     * Parallel lists filled by adddates: index i is the day i days before today, as its "MMM dd,
     * yyyy" label and as a midnight Date, and matches the date spinner position.
     */
    List<String> dateList = new ArrayList<>();
    List<Date> dateobjects = new ArrayList<>();

    /**
     * Start of the chosen day; DAO queries use it as the lower bound and tomorrow() as the upper
     * bound.
     */
    Date selecteddate;
    /**
     * -1 means no user chosen, 0 means the "Other" bucket, and any other value is the id of a user
     * from localuserlist.
     */
    int userselectid = -1;
    /**
     * Count the calls to onItemSelected per spinner, so the first call made when a spinner reports
     * its initial selection is ignored and only later user choices trigger a reload.
     */
    int check1 = 0;
    int check2 = 0;

    /**
     * Parallel lists: map k holds one key, the HCF name of history k, mapped to that HCF's bags.
     * Both are replaced together in sossubmitAsyncTask2.onPostExecute or refilled by
     * gethistoryprint.
     */
    List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();
    List<History> historylistlist = new ArrayList<>();
    /**
     * Bags for the current view, cleared and refilled by the load tasks and by printdata, and read
     * by both grouping passes.
     */
    public List<Bag> localbagsbydate = new ArrayList<>();
    /**
     * Histories sorted newest first; position p here, in sortedbaglist and in the adapter all
     * refer to the same row.
     */
    List<History> datelistbysortfinal = new ArrayList<>();

    /**
     * Days back of the chosen date, read by tomorrow(); it stays 0, meaning today, until the date
     * spinner changes.
     */
    int selectedindex;

    /**
     * Spinner labels: user names in localuserlist order followed by "Other", so every position
     * except the last is also a valid localuserlist index.
     */
    List<String> userlist = new ArrayList<>();
    List<List<Bag>> sortedbaglist = new ArrayList<>();

    /**
     * All unsent bags and their groups by time and client, filled by splitbytime and consumed by
     * createJson, senddatatoserver and makeCSV.
     */
    List<Bag> localunsendbags = new ArrayList<>();
    List<List<Bag>> finalunsendbags = new ArrayList<>();
    /**
     * Distinct collection dates of localunsendbags; they are only logged.
     */
    ArrayList<Date> timelist = new ArrayList<>();

    List<User> localuserlist = new ArrayList<>();

    /**
     * useridsexist holds the admin's user ids; useridnotsexist holds the distinct owner ids of
     * unsent bags that are not among them and drives the "Other" queries.
     */
    List<Integer> useridsexist = new ArrayList<>();
    List<Integer> useridnotsexist = new ArrayList<>();

    SenddataAdaptor senddataAdaptor;
    /**
     * count is reset to 0 just before receipts go to printerCheck; unsendcount is read once in
     * onCreateView and passed to the detail screen and to the receipt footer.
     */
    int count = 0;
    int unsendcount = 0;


    /**
     * Set in onAttach so the background tasks can reach the database without calling
     * getActivity().
     */
    AdminHistory adminHistory;

    /**
     * The cast throws ClassCastException when the host activity is not an AdminHistory, so this
     * fragment only works inside that activity.
     */
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        adminHistory = (AdminHistory) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.adminfragment_un_sentdata, container, false);
        ButterKnife.bind(this, rootView);
        // adddates must run before the date adapter is built, because it fills dateList; addusers
        // sets the initial userselectid before any query runs.
        adddates();
        addusers();

        // Counts with the same DAO filter arguments ("0", "5", "6") as the list queries, so the
        // number matches the bags listed under "all unsent".
        unsendcount=((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofusercount(Constants.USERID,"0","5","6");

        // Entry to the upload path: checknetwork, then sumitbagsAsynk, then splitbytime, then
        // senddatatoserver.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checknetwork();
            }
        });

        ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        // This fragment is the listener, so changing the date goes through onItemSelected.
        selectdatespinner.setOnItemSelectedListener(this);

        // The list stays hidden until a load task finds bags for the current filter.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);

        recycle_send.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The list at this position holds every bag of the row's HCF (see
                // sossubmitAsyncTask2), so only the bags whose collection date equals the row's
                // timestamp are passed on.
                List<Bag> baglist = new ArrayList<>();
                baglist = sortedbaglist.get(position);
                List<Bag> newbag = new ArrayList<>();
                newbag.clear();
                for (int i = 0; i < baglist.size(); i++) {
                    if (baglist.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())) {
                        newbag.add(baglist.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), historydetail.class);
                Bundle bundle = new Bundle();
                // ArrayList implements Serializable, so the cast lets the bag list travel in the
                // bundle.
                bundle.putSerializable("detail", (Serializable) newbag);
                bundle.putString("unsendcount", String.valueOf(unsendcount));
                // The detail screen receives "No" for ExcelForm, plus the row's "HH:mm" time
                // string.
                bundle.putString("ExcelForm","No");
                bundle.putString("time", datelistbysortfinal.get(position).getTime());
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        ((AdminHistory) getActivity()).textshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the database and writes the sheet on the main thread.
                shortcsvdata();

            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this instance with the activity as its current unsent-data fragment.
        getAlldata();
        ((AdminHistory) getActivity()).setCurrObject_fragunsend(this);
    }


    /**
     * Fills localbagsbydate for printing without AsyncTasks, then asks for confirmation through
     * Utils.showdialog, which receives this fragment; gethistoryprint later groups the same list.
     */
    public void printdata(){

        localbagsbydate.clear();
        // Three cases: a named user with a date, the "Other" bucket with a date, and otherwise
        // every unsent bag.
        if (selecteddate!=null && userselectid!=-1 && userselectid!=0){


            // Queries the bag DAO's adminsentgetinbetweendata2 for the selected user within the
            // day window.
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().adminsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",String.valueOf(userselectid),"5","6");

        }else if (selecteddate!=null && userselectid==0){

            // The "Other" bucket has no single id, so the bags of each outside owner are queried
            // and concatenated.
            for (int i=0;i<useridnotsexist.size();i++){

                List<Bag> baglist= new ArrayList<>();
                baglist = ((AdminHistory) getActivity()).getDb().bag_dao().adminunsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",String.valueOf(useridnotsexist.get(i)),"5","6");
                localbagsbydate.addAll(baglist);
            }


        }else {

            // This branch is reached when userselectid is -1 or selecteddate is null.
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID, "0", "5", "6");
        }

        if (localbagsbydate.size() > 0) {
            // Only prompts when there is at least one bag; otherwise a red snackbar is shown.
            Utils.showdialog(getString(R.string.printer_data_msg), AdminFragmentUnsentData.this, getActivity());
        } else {
            ((AdminHistory) getActivity()).showSnackBarRed("No unsent data to Print");
        }

    }

    /**
     * Fills the user spinner and picks its first entry as the default filter.
     */
    private void addusers() {
        useridsexist.clear();
        userlist.clear();

        localuserlist = ((AdminHistory) getActivity()).getDb().userdao().userdatabyAdmin(Constants.USERID);

        for (int i = 0; i < localuserlist.size(); i++) {

            userlist.add(localuserlist.get(i).getName());
            useridsexist.add(localuserlist.get(i).getId());
        }

        // "Other" goes last so user positions line up with localuserlist indexes.
        userlist.add("Other");


        ArrayAdapter userspinnerAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, userlist);
        userspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectUser.setAdapter(userspinnerAdapter);
        selectUser.setOnItemSelectedListener(this);
        text_username.setText(userlist.get(0).toString());

        // With no users the list is just ["Other"], so the default filter becomes the
        // outside-owner bucket (0) instead of a user id.
        if (userlist.get(0).toString().equals("Other")){
            userselectid=0;
        }else {
            userselectid = localuserlist.get(0).getId();
        }

    }

    private void getdatafromdate() {
        new sossubmitAsyncTask1().execute();

    }


    /**
     * Loads the chosen day's bags for one named user on a worker thread, then hands them to
     * gethistory.
     */
    class sossubmitAsyncTask1 extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();

            List<Bag> baglist= new ArrayList<>();
            // Queries between selecteddate and tomorrow(), which both derive from the same
            // selectedindex, for the id in userselectid.
            baglist = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",String.valueOf(userselectid),"5","6");
            localbagsbydate.addAll(baglist);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {


            // With bags the list is shown and grouped; with none the list and the activity's share
            // action are hidden.
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();

            } else {


                rr_select_date.setVisibility(View.VISIBLE);
                ((AdminHistory) getActivity()).textshare.setVisibility(View.GONE);
                ll_data.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Builds today and the six days before it, for seven spinner entries.
     */
    private void adddates() {
        for (int i = 0; i < 7; i++) {

            Date datevv = yesterday(i);
            dateobjects.add(datevv);

            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);

            dateList.add(fDate);

            // These run inside the loop but always read index 0, so they end with today's label
            // and date.
            text_compemp.setText(dateList.get(0).toString());
            selecteddate = dateobjects.get(0);
            // Date.toString starts with the weekday abbreviation, so the first space-separated
            // token gives something like "Mon".
            txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);

        }


    }

    /**
     * i days before now, with hour, minute, second and millisecond set to zero; 0 gives today.
     */
    private Date yesterday(int i) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -i);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    /**
     * Reads the selectedindex field, so it must only be called after selectedindex and
     * selecteddate were set together, as onItemSelected does.
     */
    private Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        // Upper bound of the day window: the day after the selected one, counted back from today
        // with hour, minute, second and millisecond set to zero. selectedindex 0 gives tomorrow,
        // 3 gives two days ago, so together with selecteddate it spans the single chosen day.
        cal.add(Calendar.DATE, -(selectedindex - 1));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);

        return datebb;
    }

    /**
     * Starts the grouping on a worker thread; its result reaches the list in onPostExecute.
     */
    private void gethistory() {
        new sossubmitAsyncTask2().execute();

    }


    /**
     * Builds into its own lists and swaps them into the fragment only in onPostExecute, on the
     * main thread.
     */
    class sossubmitAsyncTask2 extends AsyncTask {
        List<History> historylistlist = new ArrayList<>();
        List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] objects) {
            historylistlist.clear();
            maphistorylist.clear();
            // Every HCF is scanned, and bags are matched to it by client id.
            List<HCF> locakhcf = adminHistory.getDb().hcf_dao().getAllhcffrag();
            for (int i = 0; i < locakhcf.size(); i++) {

                List<Bag> clientbags = new ArrayList<>();
                List<Bag> mainbaglist = new ArrayList<>();
                List<Date> values;
                ArrayList<Date> time = new ArrayList<>();


                // time and clientbags stay index-aligned: time[y] is the collection date of
                // clientbags[y].
                for (int j = 0; j < localbagsbydate.size(); j++) {
                    if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        clientbags.add(localbagsbydate.get(j));
                    }
                }


                // A HashSet removes repeated timestamps and leaves them in no fixed order;
                // shortbytime sorts them afterwards.
                values = new ArrayList<>();
                values.addAll(time);
                Set<Date> hashSet = new HashSet<>();
                hashSet.addAll(values);
                values.clear();
                values.addAll(hashSet);

                // mainbaglist belongs to the HCF, not to the timestamp, so it grows across
                // timestamps. An HCF with two bags at 10:15 and one at 11:40 yields two History
                // rows whose map entries both point to the same three-bag list, which is why
                // readers filter again by date.
                for (int x = 0; x < values.size(); x++) {

                    HashMap<String, List<Bag>> dummymap = new HashMap<>();
                    for (int y = 0; y < time.size(); y++) {

                        if (values.get(x).equals(time.get(y))) {

                            mainbaglist.add(clientbags.get(y));
                        }
                    }

                    // The time label comes from the Date's hour and minute, zero-padded, so 9:05
                    // becomes "09:05".
                    historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));
                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);

                    maphistorylist.add(dummymap);
                }


            }


            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            // Replaces the fragment's lists with the new ones, then sorts and binds them.
            AdminFragmentUnsentData.this.historylistlist = historylistlist;
            AdminFragmentUnsentData.this.maphistorylist = maphistorylist;
            shortbytime();

        }
    }

    /**
     * Orders historylistlist newest first and builds sortedbaglist beside it, then binds a new
     * adapter.
     */
    private void shortbytime() {
        sortedbaglist.clear();
        List<Date> datelistbysort = new ArrayList<>();
        datelistbysortfinal = new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i = 0; i < historylistlist.size(); i++) {

            datelistbysort.add(historylistlist.get(i).getDd());
        }
        // Dates are sorted in descending order, so the latest collection comes first.
        Collections.sort(datelistbysort, Collections.<Date>reverseOrder());

        for (int i = 0; i < datelistbysort.size(); i++) {
            // A repeated date is skipped because the inner loop already adds every history with
            // that date. Dates 11:40, 10:15, 10:15 for histories B, A, C give B, A, C, each
            // exactly once.
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) {
                continue;
            }

            for (int j = 0; j < historylistlist.size(); j++) {

                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {

                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============jay-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============jayaasdasd-" + historylistlist.get(i).getDd());
                    // Map j and history j were created together, so looking up history j's name in
                    // map j yields that HCF's bag list.
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }

        System.out.println("=========datelistbysortfinaldatelistbysortfinal" + datelistbysortfinal.size());


        // A new adapter is built over the new list on each call, replacing the previous one.
        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));


    }

    /**
     * Reparses an "H:mm" string and prints it with K, the 0 to 11 hour, so "13:05" becomes "1:05"
     * and "0:30" stays "0:30".
     */
    public String convertin12(String time) {
        Date dateObj = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("K:mm").format(dateObj);

    }

    /**
     * Sets today's Calendar to the given hour and minute and reports its AM/PM field: hour 13
     * gives "PM", hour 0 gives "AM".
     */
    public String onTimeSet(int hourOfDay, int minute) {

        String am_pm = "";

        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);

        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";

        return am_pm;

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


        // Both spinners use this callback; the view id decides which filter changed.
        switch (adapterView.getId()) {

            case R.id.selectdatespinner:

                // Skips the first call, which is the date spinner's initial selection.
                check1 = check1 + 1;
                if (check1 > 1) {

                    if (userselectid==-1){

                       ((AdminHistory) getActivity()).showSnackBarRed("Please select username first");


                    }else {

                        // The date, its index (used by tomorrow()) and the labels are updated
                        // together before any query runs.
                        selecteddate = dateobjects.get(i);
                        txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);

                        selectedindex = i;
                        text_compemp.setText(dateList.get(i).toString());

                        // The "Other" bucket is queried per outside owner; when there are none,
                        // the list is emptied.
                        if (userselectid==0){


                            if (useridnotsexist.size()>0) {

                                new OthersossubmitAsyncTask().execute();

                            }else {

                                // The list is cleared and a new adapter is bound so rows from the
                                // previous filter disappear.
                                datelistbysortfinal.clear();

                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");

                            }

                        }else {

                            // A named user goes through sossubmitAsyncTask1 for the chosen day.
                            getdatafromdate();
                        }

                    }



                }
                break;

            case R.id.selectUser:


                // Skips the first call, which is the user spinner's initial selection.
                check2 = check2 + 1;
                if (check2 > 1) {
                    text_username.setText(userlist.get(i).toString());
                    // Reset to 0 so choosing "Other" leaves the bucket value; the else branch
                    // overwrites it with the real id.
                    userselectid=0;
                    if (userlist.get(i).toString().equals("Other")){

                        // "Other" reloads only when a date is set; otherwise just the label
                        // changes.
                        if (selecteddate!=null){

                            if (useridnotsexist.size()>0) {

                                new OthersossubmitAsyncTask().execute();

                            }else {

                                datelistbysortfinal.clear();

                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");

                            }




                        }


                    }else {
                        // i is a valid localuserlist index here because "Other" is the only entry
                        // past the end of localuserlist.
                        userselectid = localuserlist.get(i).getId();
                        if (selecteddate != null) {
                            getdatafromdate();
                        }
                    }

                }
                break;

        }


    }

    /**
     * Loads the chosen day's bags of every outside owner into localbagsbydate, then groups them
     * like the named-user path.
     */
    class OthersossubmitAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();


            for (int i=0;i<useridnotsexist.size();i++){

                List<Bag> baglist= new ArrayList<>();
                // One query per id in useridnotsexist, all with the same day window.
                baglist = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",String.valueOf(useridnotsexist.get(i)),"5","6");
                localbagsbydate.addAll(baglist);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {


            // The empty case also hides the activity's share action.
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();

            } else {


                rr_select_date.setVisibility(View.VISIBLE);
                ((AdminHistory) getActivity()).textshare.setVisibility(View.GONE);
                ll_data.setVisibility(View.GONE);
            }

        }
    }

    /**
     * First step of the resume chain: loads every unsent bag and works out useridnotsexist before
     * any filtered query runs.
     */
    private class sossubmitAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();

            // Replaces the list with the DAO result instead of filling the old one.
            localbagsbydate = adminHistory.getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID, "0", "5", "6");

            // collect the ids of bag owners that are not in this admin's user list
            useridnotsexist.clear();

            for (int i=0;i<localbagsbydate.size();i++){

                boolean isexist=false;
                for (int j=0;j<useridsexist.size();j++){

                    // useridsexist holds Integer objects, so == against the parsed int unboxes and
                    // compares numbers. A localuserid that is not numeric throws
                    // NumberFormatException.
                    if (useridsexist.get(j)==Integer.parseInt(localbagsbydate.get(i).getLocaluserid())){

                        isexist=true;
                    }

                }

                if (!isexist){
                    useridnotsexist.add(Integer.parseInt(localbagsbydate.get(i).getLocaluserid()));
                }
            }

            // Removes repeated owners, so owners 7, 7 and 9 give two ids in no fixed order.
            Set<Integer> hashSet = new HashSet<>();
            hashSet.addAll(useridnotsexist);
            useridnotsexist.clear();
            useridnotsexist.addAll(hashSet);


            return null;
        }

        @Override
        protected void onPostExecute(Object o) {


            // With any unsent bag, the chain continues to the chosen day and user; with none, the
            // list stays hidden.
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);

                if (userselectid==0){

                    if (useridnotsexist.size()>0){

                        new OthersossubmitAsyncTask().execute();

                    }else{


                        datelistbysortfinal.clear();

                        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                        recycle_send.setAdapter(senddataAdaptor);
                        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

                        ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");

                    }


                }else {
                    getdatafromdate();
                }



            } else {


                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Entry to the resume chain.
     */
    private void getAlldata() {
      new sossubmitAsyncTask().execute();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Collects and groups every unsent bag on a worker thread, then uploads from the main thread.
     */
    private class sumitbagsAsynk extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {

            localunsendbags.clear();

            localunsendbags.addAll(adminHistory.getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID, "0", "5", "6"));

            // Grouping only runs when something was loaded.
            if (localunsendbags.size() > 0) {
                splitbytime();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            System.out.println("Service=finalunsendbags=" + finalunsendbags.size());
            System.out.println("Service=timelist=" + timelist.size());
            // The upload starts only when at least one group exists.
            if (finalunsendbags.size() > 0) {

                senddatatoserver();
            }
        }
    }

    /**
     * Uploads only after NetworkUtils reports a live connection; otherwise a red "No network"
     * snackbar is shown.
     */
    private void checknetwork() {

        NetworkUtils.hasActiveInternetConnection(getActivity(), new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
               getunsendbags();
                System.out.println("unsent======goot network");

            }

            @Override
            public void onNoInternetConnection() {

                System.out.println("unsent======no network");
                ((AdminHistory) getActivity()).showSnackBarRed("No network");

            }
        });


    }

    private void getunsendbags() {

        new sumitbagsAsynk().execute();

    }

    /**
     * Groups localunsendbags by exact collection date and client. Three bags at 10:15 and one at
     * 11:40 of one client give two groups of 3 and 1, in the order of the bags.
     */
    private void splitbytime() {

        // Collects the distinct collection dates for logging; the upload groups come from
        // Utils.groupByTimeAndClient.
        timelist.clear();

        for (int i = 0; i < localunsendbags.size(); i++) {

            timelist.add(localunsendbags.get(i).getCollectionDate());

        }

        Set<Date> hashSet = new HashSet<>();
        hashSet.addAll(timelist);
        timelist.clear();
        timelist.addAll(hashSet);

        finalunsendbags.clear();
        finalunsendbags.addAll(Utils.groupByTimeAndClient(localunsendbags));


    }


    /**
     * Posts all groups in one request and marks their bags as sent only when the server answers
     * success.
     */
    private void senddatatoserver() {

        showprogressbar();
        SessionManager sessionManager = new SessionManager(getActivity());

        // The base URL comes from SessionManager, so uploads go to whatever server the session
        // stores.
        WebService apiService =
                ApiClient.getClientPostData(sessionManager.getDataUrl()).create(WebService.class);

        // The whole batch travels as the text of the JSON array built by createJson.
        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        // A copy taken before the async call, so the bags marked later are exactly the ones sent,
        // even if finalunsendbags changes meanwhile (for example when makeCSV clears it).
        final List<List<Bag>> sentbags = new ArrayList<>(finalunsendbags);


        call.enqueue(new Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {


                if (response.isSuccessful()) {

                    Log.e("Success", new Gson().toJson(response.body()));

                    System.out.println("unsent==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()));

                    // isSuccess is compared as the string "true"; any other value shows the
                    // server's message and leaves every bag unsent.
                    if (response.body().getIsSuccess().equals("true")) {

                        // Bags are marked with updatebagtoserver(id, "1") only after the server
                        // accepted the whole batch.
                        for (int i = 0; i < sentbags.size(); i++) {
                            for (int j = 0; j < sentbags.get(i).size(); j++) {

                                ((AdminHistory) getActivity()).getDb().bag_dao().updatebagtoserver(sentbags.get(i).get(j).getId(), "1");
                            }
                        }


                        rr_select_date.setVisibility(View.VISIBLE);
                        ll_data.setVisibility(View.GONE);
                        dismissprogressbar();
                        ((AdminHistory) getActivity()).showSnackBarGreen(response.body().getMessage());
                        // After one second the app restarts at HomeActivity with the task cleared,
                        // so the back stack including this screen is dropped.
                        new Handler().postDelayed(() -> {

                            Intent i = new Intent(getActivity(), HomeActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                        }, 1000);


                    } else {
                        // The server answered but refused the batch, so its message is shown and
                        // nothing is marked.
                        dismissprogressbar();
                        ((AdminHistory) getActivity()).showSnackBarRed(response.body().getMessage());
                    }
                } else {
                    // A non-2xx response also leaves every bag unsent.
                    dismissprogressbar();
                    ((AdminHistory) getActivity()).showSnackBarRed("Server error");
                }

            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                // Network or parsing failures leave every bag unsent as well.
                t.printStackTrace();
                ((AdminHistory) getActivity()).showSnackBarRed("Server error");
                dismissprogressbar();
            }
        });


    }

    /**
     * Builds one JSON object per group: a group of three bags gives one object with three
     * weightDetails entries.
     */
    public JSONArray createJson() {

        JSONArray mainarray = new JSONArray();
        for (int i = 0; i < finalunsendbags.size(); i++) {

            JSONObject objmain = new JSONObject();
            JSONArray weightDetails = new JSONArray();

            try {
                // The shared fields come from the group's first bag, so every group must hold at
                // least one bag.
                objmain.put("imeiCode", finalunsendbags.get(i).get(0).getImeiCode());
                objmain.put("clientId", Integer.parseInt(finalunsendbags.get(i).get(0).getClientId()));
                objmain.put("collectionDate", changeFormat(finalunsendbags.get(i).get(0).getCollectionDate()));
                objmain.put("CreatedBy", "");
                for (int j = 0; j < finalunsendbags.get(i).size(); j++) {
                    JSONObject detailobj = new JSONObject();
                    detailobj.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                    detailobj.put("weight", finalunsendbags.get(i).get(j).getWeight());
                    // The subcenter is appended to the barcode: barcode "AB12" with subcenter "03"
                    // is sent as "AB1203".
                    detailobj.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getSubcenter());
                    detailobj.put("mode", Integer.parseInt(finalunsendbags.get(i).get(j).getMode()));
                    weightDetails.put(detailobj);
                }
                objmain.put("weightDetails", weightDetails);
                // Each object gets its own uid from Constants.getdateTime().
                objmain.put("uid", Constants.getdateTime());
                objmain.put("location", finalunsendbags.get(i).get(0).getLocation());
                objmain.put("collectionType", finalunsendbags.get(i).get(0).getCollectionType());
                objmain.put("appVer", Utils.setAppVersion(getActivity()));

                mainarray.put(objmain);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException drops every object built so far and returns null instead of a
                // partial array.
                return null;
            }
        }
        System.out.println("unsent==SOSoptn_3Activity====== After json creation" + mainarray.toString());
        return mainarray;
    }

    /**
     * Formats a date as "yyyy-MM-dd HH:mm"; splitting the result on its single space gives the
     * date and time columns of the sheet.
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);
        return sdf.format(collectiondatenew);
    }

    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the unsent groups from the database and exports them, or shows a red snackbar when
     * there are none.
     */
    private void shortcsvdata() {

        localunsendbags.clear();

        localunsendbags.addAll( ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID, "0", "5", "6"));

        if (localunsendbags.size() > 0) {

            splitbytime();

            // The file is named after the current Unix time in seconds, so exports made in
            // different seconds do not overwrite each other.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();

            makeCSV(ts + ".xls");


        } else {

            ((AdminHistory) getActivity()).showSnackBarRed("No unsent data for shareing");

        }
    }


    /**
     * Despite its name, writes a binary Excel workbook through Apache POI's HSSF, not
     * comma-separated text, then shares it.
     */
    public void makeCSV(String fileName) {

        String tag = "FileUtils";
        String chooserTitle = "Share image using";
        String mimeType = "application/x-excel";

        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {

            System.out.println("======");
        }


        //create a new workbook
        Workbook wb = new HSSFWorkbook();
        CellStyle cs = wb.createCellStyle();
        // header cells: colour index 50 with a solid fill
        cs.setFillForegroundColor((short) 50);
        cs.setFillPattern((short) 1);

        //create a new sheet
        Sheet sheet1 = null;
        sheet1 = wb.createSheet("Unsent Data");

        //declare a row object reference
        Row row = null;

        //declare a cell object reference
        Cell c = null;


        // Row 0 holds 17 header cells, columns 0 to 16, in the same order as the data cells
        // written below.
        row = sheet1.createRow(0);
        c = row.createCell(0);
        c.setCellValue("HCF Code");
        c.setCellStyle(cs);

        c = row.createCell(1);
        c.setCellValue("HCF Name");
        c.setCellStyle(cs);

        c = row.createCell(2);
        c.setCellValue("HCF Town");
        c.setCellStyle(cs);

        c = row.createCell(3);
        c.setCellValue("Date");
        c.setCellStyle(cs);

        c = row.createCell(4);
        c.setCellValue("Time");
        c.setCellStyle(cs);


        c = row.createCell(5);
        c.setCellValue("Yellow Bags");
        c.setCellStyle(cs);

        c = row.createCell(6);
        c.setCellValue("Yellow Weight");
        c.setCellStyle(cs);


        c = row.createCell(7);
        c.setCellValue("Red Bags");
        c.setCellStyle(cs);

        c = row.createCell(8);
        c.setCellValue("Red Weight");
        c.setCellStyle(cs);


        c = row.createCell(9);
        c.setCellValue("Blue Bags");
        c.setCellStyle(cs);

        c = row.createCell(10);
        c.setCellValue("Blue Weight");
        c.setCellStyle(cs);


        c = row.createCell(11);
        c.setCellValue("White Bags");
        c.setCellStyle(cs);

        c = row.createCell(12);
        c.setCellValue("White Weight");
        c.setCellStyle(cs);


        c = row.createCell(13);
        c.setCellValue("Cyto Bags");
        c.setCellStyle(cs);

        c = row.createCell(14);
        c.setCellValue("Cyto Weight");
        c.setCellStyle(cs);


        c = row.createCell(15);
        c.setCellValue("Others Bags");
        c.setCellStyle(cs);


        c = row.createCell(16);
        c.setCellValue("Others Weight");
        c.setCellStyle(cs);


        // The per-colour tallies are reset for each row, so every row shows only its own group.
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


        System.out.println("unsent=======csv Size" + finalunsendbags.size());

        // One row per group, starting at row 1 below the header.
        for (int i = 0; i < finalunsendbags.size(); i++) {
            Row row1 = sheet1.createRow(i + 1);

            // The HCF code, name and town are looked up from the group's first bag.
            String HCFcode = finalunsendbags.get(i).get(0).getClientId();
            row1.createCell(0).setCellValue(HCFcode);

            String HCFname = ((AdminHistory) getActivity()).getDb().hcf_dao().getname(HCFcode);
            row1.createCell(1).setCellValue(HCFname);

            String townid = ((AdminHistory) getActivity()).getDb().hcf_dao().gettownid(HCFcode);
            String townname = ((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);
            row1.createCell(2).setCellValue(townname);

            Date datedata = finalunsendbags.get(i).get(0).getCollectionDate();
            // Splitting the "yyyy-MM-dd HH:mm" text on its space fills the date and time columns.
            String datetime = changeFormat(datedata);
            String[] separated = datetime.split(" ");


            c = row1.createCell(3);
            c.setCellValue(separated[0]);

            c = row1.createCell(4);
            c.setCellValue(separated[1]);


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

            // Colour codes "0" to "5" map to yellow, red, blue, white, cyto and others; any other
            // code is counted nowhere. Two "0" bags weighing 1.5 and 2.25 give 2 and 3.75 in the
            // yellow columns.
            for (Bag obj : finalunsendbags.get(i)) {
                if (obj.getColourcode().equals("0")) {
                    yellocouter = yellocouter + 1;
                    // Float.parseFloat throws NumberFormatException on a weight that is not
                    // numeric, which ends the export.
                    yellowweightsum = yellowweightsum + Float.parseFloat(obj.getWeight());
                } else if (obj.getColourcode().equals("1")) {
                    redcouter = redcouter + 1;
                    redweightsum = redweightsum + Float.parseFloat(obj.getWeight());

                } else if (obj.getColourcode().equals("2")) {
                    bluecouter = bluecouter + 1;
                    blueweightsum = blueweightsum + Float.parseFloat(obj.getWeight());

                } else if (obj.getColourcode().equals("3")) {
                    whitecouter = whitecouter + 1;
                    whiteweightsum = whiteweightsum + Float.parseFloat(obj.getWeight());

                } else if (obj.getColourcode().equals("4")) {
                    cytoxiccouter = cytoxiccouter + 1;
                    cytoxicweightsum = cytoxicweightsum + Float.parseFloat(obj.getWeight());

                } else if (obj.getColourcode().equals("5")) {
                    othercouter = othercouter + 1;
                    otherweightsum = otherweightsum + Float.parseFloat(obj.getWeight());

                }

            }

            c = row1.createCell(5);
            c.setCellValue(yellocouter);

            c = row1.createCell(6);
            c.setCellValue(yellowweightsum);

            c = row1.createCell(7);
            c.setCellValue(redcouter);

            row1.createCell(8).setCellValue(redweightsum);

            c = row1.createCell(9);
            c.setCellValue(bluecouter);

            row1.createCell(10).setCellValue(blueweightsum);

            c = row1.createCell(11);
            c.setCellValue(whitecouter);

            c = row1.createCell(12);
            c.setCellValue(whiteweightsum);

            c = row1.createCell(13);
            c.setCellValue(cytoxiccouter);

            c = row1.createCell(14);
            c.setCellValue(cytoxicweightsum);

            c = row1.createCell(15);
            c.setCellValue(othercouter);

            c = row1.createCell(16);
            c.setCellValue(otherweightsum);
        }


        // create a new file

        File file = new File(getActivity().getExternalFilesDir(null), fileName);
        // written only becomes true after the workbook was written, and the finally block decides
        // on sharing from it.
        FileOutputStream os = null;
        boolean written = false;
        // The groups are cleared once the rows are built, so the next export or upload reloads
        // them from the database.
        localunsendbags.clear();
        finalunsendbags.clear();
        try {
            os = new FileOutputStream(file);
            wb.write(os);
            written = true;
            Log.w(tag, "Writing file" + file);
        } catch (IOException e) {
            Log.w(tag, "Error writing " + file, e);
        } catch (Exception e) {
            Log.w(tag, "Failed to save file", e);
        } finally {
            // A failed close also cancels sharing.
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
                written = false;
            }

            // The chooser opens only when the file was written and closed.
            if (written) {
                // Offers the file through a system chooser as an ACTION_SEND stream with the Excel
                // MIME type.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                Uri screenshotUri = Uri.fromFile(file);


                sharingIntent.setType(mimeType);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, chooserTitle));
            }
        }
    }


    /**
     * True only when the external storage state is MEDIA_MOUNTED_READ_ONLY.
     */
    public static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the external storage state is MEDIA_MOUNTED.
     */
    public static boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }


    /**
     * Runs the same HCF and timestamp grouping as sossubmitAsyncTask2, but on the calling thread
     * and straight into the fragment's lists; it reads localbagsbydate, which printdata fills.
     */
    public void gethistoryprint() {
        historylistlist.clear();
        maphistorylist.clear();
        List<HCF> locakhcf = ((AdminHistory) getActivity()).getDb().hcf_dao().getAllhcffrag();
        for (int i = 0; i < locakhcf.size(); i++) {

            List<Bag> clientbags = new ArrayList<>();
            List<Bag> mainbaglist = new ArrayList<>();
            List<Date> values;
            ArrayList<Date> time = new ArrayList<>();


            for (int j = 0; j < localbagsbydate.size(); j++) {
                if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    clientbags.add(localbagsbydate.get(j));
                }
            }


            values = new ArrayList<>();
            values.addAll(time);
            Set<Date> hashSet = new HashSet<>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);

            for (int x = 0; x < values.size(); x++) {

                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                for (int y = 0; y < time.size(); y++) {

                    if (values.get(x).equals(time.get(y))) {

                        mainbaglist.add(clientbags.get(y));
                    }
                }

                historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));
                dummymap.put(locakhcf.get(i).getName(), mainbaglist);

                maphistorylist.add(dummymap);
            }

        }
        // Continues to sorting and receipt building in the same call.
        shortbytimeprint();
    }


    /**
     * Same ordering as shortbytime, but it ends in printfdatafinally instead of binding an
     * adapter.
     */
    private void shortbytimeprint() {
        sortedbaglist.clear();
        List<Date> datelistbysort = new ArrayList<>();
        datelistbysortfinal = new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i = 0; i < historylistlist.size(); i++) {

            datelistbysort.add(historylistlist.get(i).getDd());
        }
        Collections.sort(datelistbysort, Collections.<Date>reverseOrder());

        for (int i = 0; i < datelistbysort.size(); i++) {
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) {
                continue;
            }

            for (int j = 0; j < historylistlist.size(); j++) {

                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {

                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============jay-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============jayaasdasd-" + historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        printfdatafinally();
    }


    /**
     * Builds one receipt per row and subcenter and hands them all to the activity's printerCheck
     * in one list.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
        for (int position = 0; position < sortedbaglist.size(); position++) {

            List<Bag> dummybaglist = new ArrayList<>();
            dummybaglist = sortedbaglist.get(position);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for (int i = 0; i < dummybaglist.size(); i++) {
                // Keeps only the bags at the row's exact timestamp, since the HCF's list holds all
                // of its times.
                if (dummybaglist.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())) {
                    newbag.add(dummybaglist.get(i));
                }
            }

            List<String> subcenterlist = new ArrayList<>();
            List<Bag> localtempbaglistnew = new ArrayList<>();
            for (int i = 0; i < newbag.size(); i++) {

                subcenterlist.add(newbag.get(i).getSubcenter());
            }
            // Subcenters are deduplicated with a HashSet, so receipts within one row come in no
            // fixed order.
            Set<String> hashSet = new HashSet<>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);

            for (int i = 0; i < subcenterlist.size(); i++) {
                localtempbaglistnew = new ArrayList<>();

                for (int j = 0; j < newbag.size(); j++) {
                    if (newbag.get(j).getSubcenter().equals(subcenterlist.get(i))) {
                        localtempbaglistnew.add(newbag.get(j));
                    }
                }


                System.out.println("unsent========" + newbag.get(0).getCollectionDate());
                System.out.println("unsent========" + datelistbysortfinal.get(position).getTime());


                String headerfacility = Utils.getFacility() + "\n\n";

                String constantheader="";

                // For role "4" the constant header depends on what getbagvyid returns for the
                // first bag ("2" selects variant 2, anything else variant 1); every other role
                // uses variant 0.
                if (Constants.ROLEID.equals("4")){
                    System.out.println("===========localtempbaglistnew"+localtempbaglistnew.get(0).getId());
                    if (((AdminHistory) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")){

                         constantheader = Utils.getconstantheader(2) + "\n";

                    }else {

                         constantheader = Utils.getconstantheader(1) + "\n";
                    }
                }else {

                     constantheader = Utils.getconstantheader(0) + "\n";
                }


                // The date and time come from the first bag of the row, through
                // Utils.changeFormatprinter split on its first space.
                String separated[] = Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
                String date = separated[0];
                String time = separated[1];
                String headdatetimeheader = String.format("%2s\n", "                " + date + "::" + time);

                // Town, client name, district and subcenter names are all looked up from the first
                // bag of this subcenter group.
                String townid = ((AdminHistory) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                String townname = ((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);

                String clientname = ((AdminHistory) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());

                String districtid = ((AdminHistory) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                String districtname = ((AdminHistory) getActivity()).getDb().districtdao().getdistrictname(districtid);
                String subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                String subcentername = ((AdminHistory) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);


                String newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());


                // pad the client name to a fixed receipt width
                int length = clientname.length();

                int sublength = 0;

                // Pads the client name to 22 characters before the id: an 11-character name gets
                // 11 spaces, and names of 22 or more characters are left as they are.
                if (length < 22) {
                    sublength = 22 - length;
                }

                for (int j = 0; j < sublength; j++) {

                    clientname = clientname + " ";
                }
                String headclientname = String.format("%2s\n", clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");

                String headtown = String.format("%2s \n", townname + " ; " + districtname);


                int length2 = 0;
                // A missing subcenter name becomes empty, so it prints as padding only.
                if(subcentername!=null){
                     length2 = subcentername.length();
                }else{
                     subcentername="";
                }


                int sublength2 = 0;

                if (length2 < 18) {
                    sublength2 = 18 - length2;
                }

                // The loop runs sublength2 + 1 times: a 10-character name gets 9 spaces for 19
                // characters, and an empty name becomes 19 spaces.
                for (int j = 0; j <= sublength2; j++) {

                    subcentername = subcentername + " ";

                }


                String headsubcentername = "";
                // Subcenter code "00" prints an empty SC/ID line; any other code prints the name
                // and id wrapped in "/b/" markers.
                if (subcenteridl.equals("00")) {
                     headsubcentername = String.format("%2s\n", "SC:                    ID: ");
                }else {
                     headsubcentername = String.format("%2s\n", "SC: /b/" + subcentername + "/b/" + " ID: /b/" + subcenteridl + "/b/");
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

                // Tallied with the same colour-code mapping as the sheet, but only over this
                // subcenter's bags.
                for (Bag obj : localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        yellocouter = yellocouter + 1;
                        yellowweightsum = yellowweightsum + Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("1")) {
                        redcouter = redcouter + 1;
                        redweightsum = redweightsum + Float.parseFloat(obj.getWeight());

                    } else if (obj.getColourcode().equals("2")) {
                        bluecouter = bluecouter + 1;
                        blueweightsum = blueweightsum + Float.parseFloat(obj.getWeight());

                    } else if (obj.getColourcode().equals("3")) {
                        whitecouter = whitecouter + 1;
                        whiteweightsum = whiteweightsum + Float.parseFloat(obj.getWeight());

                    } else if (obj.getColourcode().equals("4")) {
                        cytoxiccouter = cytoxiccouter + 1;
                        cytoxicweightsum = cytoxicweightsum + Float.parseFloat(obj.getWeight());

                    } else if (obj.getColourcode().equals("5")) {
                        othercouter = othercouter + 1;
                        otherweightsum = otherweightsum + Float.parseFloat(obj.getWeight());

                    }

                }

                // %2s only pads values shorter than two characters, so these lines come out as the
                // given text, separated by single spaces.
                String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");

                String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  "," "+setdataforbagcount(yellocouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String headred = String.format("%2s %2s %2s\n", "    RED     "," "+setdataforbagcount(redcouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String headblue = String.format("%2s %2s %2s\n", "    BLUE    "," "+setdataforbagcount(bluecouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   "," "+setdataforbagcount(whitecouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));

                String headcyto = String.format("%2s %2s %2s\n", "    CYTO    "," "+setdataforbagcount(cytoxiccouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String headother = String.format("%2s %2s %2s\n", "    OTHERS  "," "+setdataforbagcount(othercouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));

                // The totals are the sums of the six colour tallies, so bags with other codes are
                // left out here too.
                Double  totalweight=yellowweightsum+redweightsum+blueweightsum+whiteweightsum+cytoxicweightsum+otherweightsum;
                int   totalbags=yellocouter+redcouter+bluecouter+whitecouter+cytoxiccouter+othercouter;

                String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   "," "+setdataforbagcount(totalbags),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));


                String unsentcount1="";
                // A count of zero or below prints as 0.
                if (unsendcount>0){
                    unsentcount1 = "<S>UNSENT COUNT:" + unsendcount + "<S>";
                }else {
                    unsentcount1 = "<S>UNSENT COUNT:" + 0 + "<S>";
                }

                String headerunsentcount = String.format("%2s\n", unsentcount1);


                String line = "--------------------------------\n";


                String RECIPT = "";

                // Role "4" receipts carry the town and client line from Utils.newheader instead of
                // the separate client-name and town lines used for other roles.
                if (Constants.ROLEID.equals("4")){
                     RECIPT = headerfacility + newheader + line + constantheader + line + headdatetimeheader + line + headsubcentername + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal +headerunsentcount;

                }
                else {
                     RECIPT = headerfacility  + line + constantheader + line + headdatetimeheader + headclientname + headtown + line + headsubcentername + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal +headerunsentcount;

                }



                System.out.println("Printer=========" + RECIPT);
                allrecipts.add(RECIPT);
            }
        }

        // The whole receipt list goes to printerCheck in one call, after count is reset.
        count = 0;
        ((AdminHistory) getActivity()).printerCheck(allrecipts);
    }



    /**
     * Pads a bag count so the column lines up: 7 becomes "   7", 12 becomes "  12  ", 123 becomes
     * " 123 ", and four or more digits are returned unpadded.
     */
    private String setdataforbagcount(int yellocouter){
        String value="";

        if (String.valueOf(yellocouter).length()==1){
            value=" "+" "+" "+String.valueOf(yellocouter);
        }else  if (String.valueOf(yellocouter).length()==2){
            value=" "+" "+String.valueOf(yellocouter)+" "+" ";
        }else if (String.valueOf(yellocouter).length()==3){
            value=" "+String.valueOf(yellocouter)+" ";
        }else {

            value=String.valueOf(yellocouter);
        }

        return value;
    }



}
