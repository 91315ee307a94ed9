/*
 * Shows, for one of the last seven days, the sent bags for Constants.USERID whose usertype matches
 * the login type, with one row per client and collection time, and builds printable text receipts
 * from the same data. Picking a day sets selecteddate and selectedindex. One AsyncTask then reads
 * that day's bags from the host HistoryActivity's database, and a second groups them by HCF client
 * and distinct collection date into the parallel lists historylistlist and maphistorylist.
 * shortbytime orders those rows newest first into the parallel lists datelistbysortfinal and
 * sortedbaglist, which back the RecyclerView, row taps and the shared Constants export lists.
 * Printing reloads the bags in printdata, then gethistoryprint and shortbytimeprint repeat the
 * grouping synchronously and hand the strings to the activity's printerCheck, either one receipt
 * per row and subcenter or one totals receipt. Every step reads list fields left by the step
 * before it, so the calls must run in that order.
 */
package com.lanvotix.butterfly.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.HistoryActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.adaptor.SenddataAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.historydetail;
import com.lanvotix.butterfly.model.History;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;
import com.lanvotix.butterfly.utils.Utils;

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

/**
 * Needs a HistoryActivity host: onAttach and most methods cast the host to it to reach getDb(),
 * usertype, the snack bars and printerCheck. As the spinner's OnItemSelectedListener it reloads
 * the list whenever another day is picked.
 */
public class FramentSentData extends Fragment implements AdapterView.OnItemSelectedListener{
    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;
    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    @BindView(R.id.ll_data)
    LinearLayout ll_data_sent;
    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    @BindView(R.id.txt_day)
    TextView txt_day;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    /**
     * Local midnight at the start of the shown day and the lower bound of the date-window query,
     * taken from dateobjects in adddates and onItemSelected.
     */
    Date selecteddate;
    /**
     * Spinner index of the shown day. tomorrow() derives the window's upper bound from it, so it
     * must match selecteddate; its default 0 matches the day adddates selects.
     */
    int selectedindex;
    User user;
    /**
     * Spinner labels, index-parallel with dateobjects: entry i in both stands for the day i days
     * before today.
     */
    List<String> dateList = new ArrayList<>();
    List<Date> dateobjects = new ArrayList<>();
    /**
     * Counts selection callbacks so that the first one after the listener is attached is ignored;
     * only counts above 1 trigger a reload.
     */
    int check1=1;
    /**
     * Index-parallel with historylistlist: map j holds, under row j's client name, the bag list of
     * that row's client.
     */
    List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();
    /**
     * One History per client and distinct collection date, filled by the grouping steps and read
     * by the sort steps.
     */
    List<History> historylistlist = new ArrayList<>();
    /**
     * Bags of the shown day; the grouping steps and the print path read it, and printdata and the
     * background tasks replace it.
     */
    List<Bag> localbagsbydate= new ArrayList<>();
    /**
     * Reversed copy of the same filtered bags, built alongside localbagsbydate.
     */
    List<Bag> temaplocalbagsbydate= new ArrayList<>();
    /**
     * Index-parallel with datelistbysortfinal: after sorting, entry k is the bag list behind row k
     * of the RecyclerView, and row taps and the print methods read both lists by the same index.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();
    /**
     * Rows shown by the adapter, newest first. Each sort assigns a new list here, so an adapter
     * keeps the list it was built with.
     */
    List<History> datelistbysortfinal= new ArrayList<>();
    SenddataAdaptor senddataAdaptor;
    String version="";
    /**
     * Result of the unsent-count query, read once in onCreateView and then shown on every receipt
     * and passed to the detail screen.
     */
    int  unsendcount=0;
    /**
     * Copied from the host's usertype in onCreateView. Screen loads keep a bag only when its
     * usertype equals this, and it also picks the receipt header.
     */
    String logintype="";


    public FramentSentData() {
        // Required empty public constructor
    }

    HistoryActivity historyActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other activity; sossubmitAsyncTask reaches
        // the database through this stored reference.
        historyActivity = (HistoryActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragmentsentdata, container, false);
        // Binding must come before any view field is touched, since getAllDatasent below writes to
        // text_compemp and txt_day.
        ButterKnife.bind(this,rootView);
        // Set before getAllDatasent starts the first load, because the background filter compares
        // each bag's usertype with it.
        logintype =((HistoryActivity) getActivity()).usertype;
        getAllDatasent();
        Log.e("rollid==>",Constants.ROLEID);

        // Runs on the calling thread and only here, so the count printed later reflects the moment
        // this view was created.
        unsendcount =((HistoryActivity) getActivity()).getDb().bag_dao().
                getallUnsendBagsofusercount(Constants.USERID, "0",
                        Constants.LOCALUSERID,"5","6");
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Built over dateList, which adddates has already filled, so spinner index i is also index
        // i of dateobjects.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        Log.e("unsentcount",String.valueOf(unsendcount));
        setAppversion();
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerArrayAdapter);
        // Reset just before the listener is attached: the first onItemSelected call raises it to 1
        // and is skipped, because today is already loading from getAllDatasent; each later pick
        // raises it past 1 and reloads.
        check1=0;
        selectdatespinner.setOnItemSelectedListener(this);
        // Starts on the empty-state layout; the load task's onPostExecute swaps the two layouts
        // once it knows whether any bags were kept.
        ll_data_sent.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);

        recycle_send.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                new ArrayList<>();
                // position indexes sortedbaglist and datelistbysortfinal together. The list at
                // this position holds every bag of that row's client, so the loop keeps only those
                // whose collection date equals the row's date; a client with bags at 10:00, 10:00
                // and 14:30 sends two bags for the 10:00 row.
                List<Bag> bags = sortedbaglist.get(position);
                List<Bag> newbag = new ArrayList<>();
                newbag.clear();
                for (int i = 0; i < bags.size(); i++) {
                    if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd()))
                        newbag.add(bags.get(i));
                }
                // The filtered bags travel as a Serializable inside the "BUNDLE" extra, together
                // with the unsent count as a string, "No" for ExcelForm and the row's "HH:mm"
                // time.
                Intent intent = new Intent(getActivity(), historydetail.class);
                Bundle args = new Bundle();
                args.putSerializable("detail", (Serializable) newbag);
                args.putString("unsendcount", String.valueOf(unsendcount));
                args.putString("ExcelForm", "No");
                args.putString("time", datelistbysortfinal.get(position).getTime());
                intent.putExtra("BUNDLE", args);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return rootView;
    }

    /**
     * Stores the text from Utils.setAppVersion; it is printed under the unsent count on every
     * receipt.
     */
    private void setAppversion() {
        version = Utils.setAppVersion(getActivity());
    }

    /**
     * Needs the views bound: adddates writes the header views and resets selecteddate to today,
     * then a background load for that day starts.
     */
    public void getAllDatasent() {
        adddates();
        getdatafromdate();
    }

    /**
     * Builds seven entries, index 0 being today and index 6 six days earlier, each at local
     * midnight. The day label is the first word of Date.toString(), the weekday abbreviation such
     * as "Mon".
     */
    private void adddates() {
        // Both lists are cleared together so they stay index-parallel when rebuilt.
        dateList.clear();
        dateobjects.clear();
        for(int i=0;i<7;i++)
        {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            dateList.add(fDate);
        }

        // Selects today for the header and the query start, matching the spinner's default index 0
        // and selectedindex's default 0.
        text_compemp.setText(dateList.get(0).toString());
        selecteddate = dateobjects.get(0);
        txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        check1++;
        if(check1 > 1){
            // Header, query start and selectedindex are updated together for index i before the
            // reload, because tomorrow() reads selectedindex while the task runs.
            text_compemp.setText(dateList.get(i).toString());
            selecteddate = dateobjects.get(i);
            txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
            selectedindex = i;
            getdatafromdate();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getdatafromdate() {
        // Starts the day load; doInBackground runs off the main thread and onPostExecute brings
        // the result back to the main thread.
        FramentSentData.sossubmitAsyncTask1 mTasks = new FramentSentData.sossubmitAsyncTask1();
        mTasks.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HistoryActivity)getActivity()).setCurrObject_fragsend(this);

    }

    /**
     * Loads the selected day's bags in doInBackground, then in onPostExecute swaps the layouts and
     * either starts the grouping task or shows the "No sent data found" snack bar.
     */
    class sossubmitAsyncTask1 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] strings) {
            // Fresh lists are assigned before the read, so a fragment without a host still ends
            // with two empty lists and shows the empty state.
            localbagsbydate = new ArrayList<>();
            temaplocalbagsbydate = new ArrayList<>();
            if(getActivity()!=null) {
                // The window runs from selecteddate up to tomorrow(): with selectedindex 2 it
                // spans from midnight two days ago to midnight yesterday.
                List<Bag> localbagsbydateobserver =((HistoryActivity) getActivity()).getDb().bag_dao().
                        sentgetinbetweendata2(
                                Constants.USERID,selecteddate,tomorrow(),"1",
                                Constants.LOCALUSERID,"5","6"
                        );
                // Keeps a bag only when its usertype is non-null and equal to logintype; bags with
                // a null usertype are dropped.
                for(int i=0;i<localbagsbydateobserver.size();i++){
                    if(localbagsbydateobserver.get (i).getUsertype()!=null){
                        Log.e("usertype==>",localbagsbydateobserver.get (i).getUsertype());
                        if(localbagsbydateobserver.get(i).getUsertype().equals(logintype)){
                            localbagsbydate.add(localbagsbydateobserver.get(i));
                            temaplocalbagsbydate.add(localbagsbydateobserver.get(i));
                        }else if(localbagsbydateobserver.get(i).getUsertype().equals(logintype)){

                            localbagsbydate.add(localbagsbydateobserver.get(i));
                            temaplocalbagsbydate.add(localbagsbydateobserver.get(i));
                        }
                    }
                    // Logs selectedrole and localuserid for every fetched bag, kept or not.
                    Log.e("localbagsateobserver==>",localbagsbydateobserver.get(i).getSelectedrole()
                            +localbagsbydateobserver.get(i).getLocaluserid());
                }
                // Only the copy is reversed; localbagsbydate keeps the DAO's order.
                Collections.reverse(temaplocalbagsbydate);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The grouping task starts only when bags were kept; with none, the empty-state layout
            // is shown instead.
            if(localbagsbydate.size()>0){
                rr_select_date.setVisibility(View.GONE);
                ll_data_sent.setVisibility(View.VISIBLE);
                gethistory();
            }else{
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data_sent.setVisibility(View.GONE);
            }

            // ll_data_sent was just hidden exactly when no bags were kept, so the snack bar
            // appears only for an empty day, and only while the fragment has a host.
            if(getActivity()!=null){
                if(ll_data_sent.getVisibility()==View.GONE){
                    ((HistoryActivity) getActivity()).showSnackBarRed("No sent data found");
                }
            }


        }
    }

    /**
     * Returns local midnight i days before now. Seconds and milliseconds are zeroed on the
     * Calendar and hours and minutes on the Date; the formatted string is discarded. i = 0 gives
     * the start of today.
     */
    private Date yesterday(int i) {
        final Calendar cal = Calendar.getInstance();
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
     * Returns local midnight selectedindex - 1 days before today, the day after selecteddate, used
     * as the window's upper bound. selectedindex 0 gives midnight tonight; selectedindex 6 gives
     * midnight five days ago.
     */
    private Date tomorrow() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -(selectedindex-1));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    private void gethistory() {
        FramentSentData.sossubmitAsyncTask2 mTasks = new FramentSentData.sossubmitAsyncTask2();
        mTasks.execute();
    }

    /**
     * Groups localbagsbydate by HCF client and distinct collection date. For each client and date
     * it adds one History row (date, client name, "HH:mm" time) to historylistlist and, at the
     * same index, a one-entry map to maphistorylist.
     */
    class sossubmitAsyncTask2 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] strings) {
            // Both lists are cleared together to keep them index-parallel; shortbytime relies on
            // row j of one matching map j of the other.
            historylistlist.clear();
            maphistorylist.clear();
            if(getActivity()!=null){
                List<HCF>  locakhcf = ((HistoryActivity) getActivity()).getDb().hcf_dao().getAllhcffrag();
                for(int i=0;i<locakhcf.size();i++){
                    List<Bag> clientbags = new ArrayList<>();
                    List<Bag> mainbaglist = new ArrayList<>();
                    HashMap<String,List<Bag>> dummymap=new HashMap<>();
                    ArrayList<Date> time = new ArrayList<>();

                    // time and clientbags grow in step, so time.get(y) is always the collection
                    // date of clientbags.get(y).
                    for(int j=0;j<localbagsbydate.size();j++){
                        if(locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())){
                            time.add(localbagsbydate.get(j).getCollectionDate());
                            clientbags.add(localbagsbydate.get(j));
                        }
                    }

                    // The dates are deduplicated through a HashSet, so the order of values, and of
                    // this client's rows, is not defined; shortbytime sets the order afterwards.
                    ArrayList<Date> values = new ArrayList<>();
                    values.addAll(time);
                    HashSet<Date> hashSet = new HashSet<>();
                    hashSet.addAll(values);
                    values.clear();
                    values.addAll(hashSet);
                    // mainbaglist is created once per client and grows with every date, so all of
                    // that client's maps share one list that ends up holding all of the client's
                    // bags. Bags at 10:00, 10:00 and 14:30 give two rows whose maps both point to
                    // the same three-bag list.
                    for(int x=0;x<values.size();x++){
                        dummymap=new HashMap<>();
                        for(int y=0;y<time.size();y++)
                        {
                            if(values.get(x).equals(time.get(y))){
                                mainbaglist.add(clientbags.get(y));

                            }
                        }

                        // The time text comes from the Date's hour and minute in local time,
                        // zero-padded: 9:05 becomes "09:05".
                        historylistlist.add(new History(values.get(x),
                                locakhcf.get(i).getName(),String.format( "%02d:%02d",
                                values.get(x).getHours(), values.get(x).getMinutes())));
                        // Each map value is this client's mainbaglist, which holds only this
                        // client's bags. The collection-date filter in onItemClick and in the
                        // print methods is what narrows it to one row.
                        dummymap.put(locakhcf.get(i).getName(),mainbaglist);
                        maphistorylist.add(dummymap);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            System.out.println("************************** "+ historylistlist.size());
            // Runs on the main thread after grouping, which is where the adapter can be replaced.
            shortbytime();

        }
    }


    /**
     * Orders the rows newest first. Every row date is sorted descending, and each distinct date is
     * matched against all rows, so rows sharing a date keep their historylistlist order. Rows A
     * 10:00, B 09:00, A 14:30, B 10:00 come out as A 14:30, A 10:00, B 10:00, B 09:00.
     */
    private void shortbytime() {
        sortedbaglist.clear();
        List<Date> datelistbysort= new ArrayList<>();
        datelistbysortfinal= new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();

        for(int i=0;i<historylistlist.size();i++){
            if (historylistlist.size() >0)
                datelistbysort.add(historylistlist.get(i).getDd());
        }

        Collections.sort(datelistbysort,Collections.reverseOrder());

        if(historylistlist.size() != 0 && datelistbysort.size() != 0) {
            for (int i = 0; i < datelistbysort.size(); i++) {
                // Skipping a date equal to the one before stops rows that share a timestamp from
                // being added once per copy of that date.
                if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1)))
                    continue;
                if(historylistlist.size() != 0) {
                    for (int j = 0; j < historylistlist.size(); j++) {
                        try {
                            if (historylistlist.get(j).getDd() != null) {
                                try {


                                    if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                                        datelistbysortfinal.add(historylistlist.get(j));
                                        // Appends row j and its bag list at the same index,
                                        // keeping the two result lists parallel for the adapter
                                        // and for row taps.
                                        sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                                        // The shared export list is replaced with a copy of
                                        // sortedbaglist after each match, so after the loop it
                                        // mirrors the final list.
                                        Constants.sortedbaglist_excel_file.clear();
                                        Constants.sortedbaglist_excel_file.addAll(sortedbaglist);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
            // Reached only when there is at least one row; the adapter and the shared Constants
            // row list get the same datelistbysortfinal rows.
            senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
            Constants.sentDataList_excel_fn.clear();
            Constants.sentDataList_excel_fn.addAll(datelistbysortfinal);
            recycle_send.setAdapter(senddataAdaptor);
        }


    }

    /**
     * Reads a 24-hour "H:mm" string and rewrites it with hours 0 to 11, with no AM or PM marker:
     * "13:05" gives "1:05" and "12:00" gives "0:00". A string that does not parse leaves dateObj
     * null, and the return line then throws.
     */
    public String convertin12(String time) {
        Date dateObj = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            SimpleDateFormat dt = new SimpleDateFormat("K:mm");
            System.out.println(dt.format(dateObj));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("K:mm").format(dateObj);
    }

    /**
     * Returns "AM" or "PM" for the given hour of day on today's calendar; the minute does not
     * change the result. 0 gives "AM", while 12 and 23 give "PM".
     */
    public String onTimeSet(int hours, int minute) {
            Calendar datetime = Calendar.getInstance();
            datetime.set(Calendar.HOUR_OF_DAY,hours);
            datetime.set(Calendar.MINUTE,minute);
        String am_pm="";
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";

            return am_pm;
    }

    /**
     * Reloads the bags for printing on the calling thread. With a selected day it uses the same
     * window query as the screen, and otherwise the other DAO query; either way the bags are not
     * filtered by usertype. A non-empty result goes to Utils.showdialog with the printer message
     * and this fragment.
     */
    public void printdata() {
        // Clearing first empties the list the field held before it is replaced.
        localbagsbydate.clear();
        if(selecteddate==null){
            localbagsbydate =((HistoryActivity) getActivity()).getDb().bag_dao().getallUnsendBagsofuser(
                    Constants.USERID, "1",
                    Constants.LOCALUSERID,"5","6");
        }else {
            localbagsbydate = ((HistoryActivity) getActivity()).getDb().bag_dao().
                    sentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "1",
                            Constants.LOCALUSERID,"5","6");

        }

        if(localbagsbydate.size()>0){
            Utils.showdialog(getString(R.string.printer_data_msg), this, getActivity());
        }else{
            ((HistoryActivity) getActivity()).showSnackBarRed("No sent data to Print");
        }
    }

    /**
     * Print-time copy of the grouping in sossubmitAsyncTask2, run synchronously on localbagsbydate
     * as printdata left it and passed straight to shortbytimeprint; called before printdata, it
     * groups whatever the last screen load kept.
     */
    public void gethistoryprint() {
        historylistlist.clear();
        maphistorylist.clear();
        List<HCF>  locakhcf = ((HistoryActivity) getActivity()).getDb().hcf_dao().getAllhcffrag();
        for(int i=0;i<locakhcf.size();i++){
            List<Bag> clientbags = new ArrayList<>();
            List<Bag> mainbaglist = new ArrayList<>();
            HashMap<String,List<Bag>> dummymap=new HashMap<>();
            ArrayList<Date> time = new ArrayList<>();

            for(int j=0;j<localbagsbydate.size();j++){
                if(locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())){
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    clientbags.add(localbagsbydate.get(j));
                }
            }

            ArrayList<Date> values = new ArrayList<>();
            values.addAll(time);
            HashSet<Date> hashSet = new HashSet<>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);
            for(int x=0;x<values.size();x++){
                dummymap=new HashMap<>();
                for(int y=0;y<time.size();y++)
                {
                    if(values.get(x).equals(time.get(y))){
                        mainbaglist.add(clientbags.get(y));

                    }
                }

                historylistlist.add(new History(values.get(x),
                        locakhcf.get(i).getName(),String.format( "%02d:%02d",
                        values.get(x).getHours(), values.get(x).getMinutes())));
                // As on screen, each value is this client's mainbaglist, built from the
                // localbagsbydate read by printdata.
                dummymap.put(locakhcf.get(i).getName(),mainbaglist);
                maphistorylist.add(dummymap);
            }
        }
        shortbytimeprint();
    }

    /**
     * Same newest-first ordering as shortbytime, but it leaves the adapter and the Constants lists
     * alone and then chooses a receipt builder. ROLEID "5" or "3" always gets one receipt per row
     * and subcenter; other roles get the single totals receipt only when Constants.selected_role
     * is "2".
     */
    private void shortbytimeprint() {
        sortedbaglist.clear();
        List<Date> datelistbysort= new ArrayList<>();
        datelistbysortfinal= new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();

        for(int i=0;i<historylistlist.size();i++){
            if (historylistlist.size() >0)
                datelistbysort.add(historylistlist.get(i).getDd());
        }

        Collections.sort(datelistbysort,Collections.reverseOrder());

        for (int i=0;i<datelistbysort.size();i++){
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1)))
                continue;
            for(int j=0;j<historylistlist.size();j++){
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())){
                    if (historylistlist.size() >0){
                        datelistbysortfinal.add(historylistlist.get(j));
                        // Console output only; index i stays in range because datelistbysort has
                        // one date per historylistlist row.
                        System.out.println("===============jay-"
                                + historylistlist.get(i).getDd() + " "
                                + String.valueOf(datelistbysort.get(i)));
                        System.out.println("===============jayaasdasd-"
                                + historylistlist.get(i).getDd());

                        sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                    }
                }

            }
        }

        if(Constants.ROLEID.equals("5")){
            Log.e("case==>","3");
            printfdatafinally();

        }else if(Constants.ROLEID.equals("3")){
            printfdatafinally();

        }else {

            if( Constants.selected_role.equals("2")){
                printfdatafinally_S2case();
                Log.e("case==>","1");
            }else{
                Log.e("case==>","2");
                printfdatafinally();
            }
        }

    }
    /**
     * Builds one receipt per sorted row and subcenter and sends them all to printerCheck in one
     * list. Each row's bags are narrowed to its collection date as in onItemClick and then split
     * by subcenter; the HashSet leaves the subcenter order within a row undefined.
     */
    private void printfdatafinally() {
        Log.e("ehdaychh","ehdaych");
        List<String> allrecipts = new ArrayList<>();
        int yellocouter=0;
        double yellowweightsum=0.0;
        int redcouter=0;
        double redweightsum=0.0;
        int bluecouter=0;
        double blueweightsum=0.0;
        int whitecouter=0;
        double whiteweightsum=0.0;
        int cytoxiccouter=0;
        double cytoxicweightsum=0.0;
        int othercouter=0;
        double otherweightsum=0.0;
        String headdatetimeheader="",headclientname="",headtown="", headsubcentername="", headtable = "", headyellow = "", headred = "", headblue = "", headerwhite = "", headcyto = "", headother = "", headtotal = "";
        System.out.println("==========size1"+sortedbaglist.size());

        for(int i=0;i<temaplocalbagsbydate.size();i++){
        }

        // One receipt per sent entry and subcenter
        for(int position=0;position<sortedbaglist.size();position++){
            new ArrayList<>();
            List<Bag> bags = sortedbaglist.get(position);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for (int i = 0; i < bags.size(); i++) {
                if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd()))
                    newbag.add(bags.get(i));
            }

            List<String> subcenterlist = new ArrayList<>();
            for (int i=0;i<newbag.size();i++){
                subcenterlist.add(newbag.get(i).getSubcenter());
            }
            HashSet<String> hashSet = new HashSet<>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);
            for(  int i=0;i<subcenterlist.size();i++){
                List<Bag> localtempbaglistnew = new ArrayList<>();
                for (int j=0;j<newbag.size();j++){
                    if(newbag.get(j).getSubcenter().equals(subcenterlist.get(i))){
                        localtempbaglistnew.add(newbag.get(j));
                    }
                }
                // Rebuilt for every receipt from Utils.getFacility and followed by a blank line.
                String headerfacility="";
                headerfacility= Utils.getFacility()+"\n\n";
String constanheader="";
                if(Constants.ROLEID.equals("4")){
                    Log.e("satnamji=>","1");
                    System.out.println("===========localtempbaglistnew"+localtempbaglistnew.get(0).getId());
                    if(((HistoryActivity) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")){
                        Log.e("satnamji=>","2");

                         constanheader = Utils.getconstantheader(2)+ "\n";
                    }else{
                        Log.e("satnamji=>","3");

                       constanheader = Utils.getconstantheader(1)+"\n";
                    }
                }else{
                  constanheader = Utils.getconstantheader(0)+"\n";
                }

                // Date and time come from the row's first bag, since every bag left in newbag
                // shares one collection date. The formatted text needs a space: its first two
                // space-separated parts become date and time.
                String localcollectiondate = Utils.changeFormatprinter(newbag.get(0).getCollectionDate());
                String[] separated = localcollectiondate.split(" ");
                String date = separated[0];
                String time = separated[1];

                // The date line's label depends on ROLEID: "5" and "3" get their own prefixes, and
                // any other role gets spaces.
                if(Constants.ROLEID.equals("5")){
                    headdatetimeheader = String.format("%2s\n", "HCF HIST         " + date + "::" + "" + time);
                }else if(Constants.ROLEID.equals("3")){
                    headdatetimeheader = String.format("%2s\n", "SCAN HIST       " + date + "::" + "" + time);

                }else{
                    headdatetimeheader = String.format("%2s\n", "                 " + date + "::" + "" + time);
                }

                // Names are looked up from the first bag's client and subcenter; every bag here
                // belongs to one client, because each sortedbaglist entry is a single client's
                // list.
                String townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                String townname=((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);
                String clientname=((HistoryActivity) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
                String districtid=((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                String districtname=((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);

                String subcenteridl=localtempbaglistnew.get(0).getSubcenter();
                String subcentername=((HistoryActivity) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
                String newheader =  Utils.newheader(townname,localtempbaglistnew.get(0).getClientId());

                // Pads the client name with spaces to 22 characters so the bracketed id lines up:
                // a 15-character name gets 7 spaces, and a name of 22 or more is left as is.
                int length=clientname.length();
                int sublength=0;
                if(length<22){
                    sublength=22-length;
                }

                for (int j=0;j<sublength;j++){
                    clientname =clientname + " ";
                }
                headclientname = String.format("%2s\n",clientname + " ("+localtempbaglistnew.get(0).getClientId()+ ")");
                headtown = String.format("%2s \n",townname + " ; " + districtname);

                // The name ends one character past 18, since the loop runs sublength2 + 1 times: a
                // 10-character name gets 9 spaces. A null name becomes the text "null" plus 19
                // spaces, and replace("null", "") below removes that word.
                int length2;
                if(subcentername!=null){
                    length2=subcentername.length();
                }else{
                    length2=0;
                }
                int sublength2=0;
                if(length2<18){
                    sublength2=18-length2;
                }
                for (int j=0;j<=sublength2;j++){
                    subcentername =subcentername + " ";
                }
                // Subcenter "00", or ROLEID "3", prints the blank SC and ID line; otherwise the
                // name and id are each wrapped in /b/ markers.
                if(subcenteridl.equals("00")){
                    headsubcentername = String.format("%2s\n", "SC:                    ID: ");

                }else{
                    if(Constants.ROLEID.equals("3")){
                        headsubcentername = String.format("%2s\n", "SC:                    ID: ");

                    }else{
                        headsubcentername = String.format("%2s\n", "SC: /b/" + subcentername.replace("null", "")+ "/b/ ID: /b/" + subcenteridl + "/b/");
                    }
                }

                // Counters are reset for each receipt, so each one totals only its own subcenter's
                // bags.
                yellocouter=0;
                yellowweightsum=0.0;
                redcouter=0;
                redweightsum=0.0;
                bluecouter=0;
                blueweightsum=0.0;
                whitecouter=0;
                whiteweightsum=0.0;
                cytoxiccouter=0;
                cytoxicweightsum=0.0;
                othercouter=0;
                otherweightsum=0.0;

                // Colour codes "0" to "5" feed the YELLOW, RED, BLUE, WHITE, CYTO and OTHERS lines
                // in that order; bags with any other code are left out of every count and of the
                // total.
                for(Bag obj: localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        yellocouter=yellocouter+1;
                        // An empty weight counts as 0. Any other weight that is not a number
                        // throws, which stops the whole print run. Float precision carries into
                        // the double sum, e.g. "0.1" adds about 0.10000000149.
                        yellowweightsum =yellowweightsum+Utils.weightvalue(obj.getWeight());
                    } else if(obj.getColourcode().equals("1")) {
                        redcouter=redcouter+1;
                        redweightsum =redweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("2")) {
                        bluecouter=bluecouter+1;
                        blueweightsum =blueweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("3")) {
                        whitecouter=whitecouter+1;
                        whiteweightsum =whiteweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("4")) {
                        cytoxiccouter=cytoxiccouter+1;
                        cytoxicweightsum =cytoxicweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("5")) {
                        // Code "5" bags whose weight text is exactly "0.0" are neither counted nor
                        // weighed; a weight written as "0" still counts as a bag.
                        if (!obj.getWeight().equalsIgnoreCase("0.0")) {
                            othercouter=othercouter+1;
                            otherweightsum =otherweightsum+Utils.weightvalue(obj.getWeight());
                        }
                    }

                }

                // "%2s" pads only strings shorter than two characters, so each row is just its
                // three parts joined by single spaces and ended with a newline.
                headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
                headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " "+setdataforbagcount(yellocouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                headred = String.format("%2s %2s %2s\n", "    RED     ", " "+setdataforbagcount(redcouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " "+setdataforbagcount(bluecouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " "+setdataforbagcount(whitecouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " "+setdataforbagcount(cytoxiccouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " "+setdataforbagcount(othercouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));
                // The total row adds the six category sums and counts, so it always agrees with
                // the lines above it.
                Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " "+setdataforbagcount(totalbags),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));
                String unsentcountl="";

                // Any count not above zero prints as 0.
                if(unsendcount>0){
                    unsentcountl="<S>UNSENT COUNT:"+unsendcount+"<S>";
                }else {
                    unsentcountl="<S>UNSENT COUNT:0<S>";
                }

                String mobilesales = "";
                Log.e("rollid",Constants.ROLEID);
                String  constantheader1 ="";
                // ROLEID "5" or "3" uses getconstantheader(0) with no trailing newline; other
                // roles pick 2, 1 or 0 from logintype. Any "S C A N" in the chosen header prints
                // as "H I S T".
                if (Constants.ROLEID.equals("5")|| Constants.ROLEID.equals("3")){

                    constantheader1 = Utils.getconstantheader(0) ;

                }else{
                    if(logintype.equals("2")){
                     constantheader1 = Utils.getconstantheader(2) +"\n";
                }else if (logintype.equals("1")){

                    constantheader1 = Utils.getconstantheader(1) +"\n";

                }else{
                    constantheader1 = Utils.getconstantheader(0)+"\n";

                    }
                }
String unsentcountpr = String.format("%2s\n", unsentcountl+ "\n           "+ version+"\n" +"--------------------------------\n");
                // ROLEID "4" receipts carry Utils.newheader in place of the client and town lines;
                // other roles print client and town under the date line. Both layouts strip "null"
                // from the date line and end with the unsent count, the app version and a rule.
                if (Constants.ROLEID.equals("4")) {
                    mobilesales =  headerfacility + newheader+"--------------------------------\n"+constantheader1.replace("S C A N", "H I S T") +"--------------------------------\n"+ headdatetimeheader.replace("null", "")+"--------------------------------\n"+ headsubcentername+"--------------------------------\n" + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother+"--------------------------------\n" + headtotal + unsentcountpr;
                }else{
                    mobilesales = headerfacility + "--------------------------------\n" + constantheader1.replace("S C A N", "H I S T") +"--------------------------------\n"+ headdatetimeheader.replace("null", "")+ headclientname + headtown +"--------------------------------\n"+ headsubcentername+"--------------------------------\n" + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother+"--------------------------------\n" + headtotal + unsentcountpr;
                }

                System.out.println("Printer=========3" + mobilesales);

                allrecipts.add(mobilesales);

            }
        }
        System.out.println("========Count"+allrecipts.size());
        ((HistoryActivity) getActivity()).printerCheck(allrecipts);
    }


    // Builds a single receipt with the totals of all sent bags
    private void printfdatafinally_S2case() {
        Log.e("hehehehe","jehehehe");
        // These counters are declared once outside both loops and never reset, so they add up the
        // bags of every row and subcenter: rows with 3 and 2 yellow bags print YELLOW 5.
        int yellocouter=0;
        double yellowweightsum=0.0;
        int redcouter=0;
        double redweightsum=0.0;
        int bluecouter=0;
        double blueweightsum=0.0;
        int whitecouter=0;
        double whiteweightsum=0.0;
        int cytoxiccouter=0;
        double cytoxicweightsum=0.0;
        int othercouter=0;
        double otherweightsum=0.0;
        List<String> allrecipts = new ArrayList<>();
        String headerfacility= Utils.getFacility()+"\n\n";
        String localcollectiondate ="";
        String newheader="",headdatetimeheader="",headclientname="",headtown="", headsubcentername="";

        // Each pass overwrites the date, client, town and newheader strings, so the receipt shows
        // those of the last subcenter processed. With no rows the loop is skipped, and one receipt
        // with empty headers and zero counts is still sent.
        for(int positionsort=0;positionsort<sortedbaglist.size();positionsort++){
            System.out.println("FragmentUnsentData======"+temaplocalbagsbydate.size());
            System.out.println("FragmentUnsentData=localbagsbydate====="+localbagsbydate.size());
            new ArrayList<>();
            List<Bag> bags = sortedbaglist.get(positionsort);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for (int i = 0; i < bags.size(); i++) {
                if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(positionsort).getDd()))
                    newbag.add(bags.get(i));
            }

            List<String> subcenterlist = new ArrayList<>();
            for (int i=0;i<newbag.size();i++){
                subcenterlist.add(newbag.get(i).getSubcenter());
            }
            HashSet<String> hashSet = new HashSet<>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);

            for(int i=0;i<subcenterlist.size();i++){
                List<Bag> localtempbaglistnew = new ArrayList<>();
                for (int j=0;j<newbag.size();j++){
                    if(newbag.get(j).getSubcenter().equals(subcenterlist.get(i))){
                        localtempbaglistnew.add(newbag.get(j));
                    }
                }

                String constanheader="";
                if(Constants.ROLEID.equals("4")){
                    Log.e("satnamji=>","5");

                    if(((HistoryActivity) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")){
                        Log.e("satnamji=>","6");

                         constanheader = Utils.getconstantheader(2)+ "\n";
                    }else{
                        constanheader = Utils.getconstantheader(1)+"\n";
                        Log.e("satnamji=>","7");

                    }
                }else{
                     constanheader = Utils.getconstantheader(0)+"\n";
                }



                localcollectiondate = Utils.changeFormatprinter(newbag.get(0).getCollectionDate());
                String[] separated = localcollectiondate.split(" ");
                String date = separated[0];
                String time = separated[1];

                if(Constants.ROLEID.equals("5")){
                    headdatetimeheader = String.format("%2s\n", "HCF HIST         " + date + "::" + "" + time);
                }else if(Constants.ROLEID.equals("3")){
                    headdatetimeheader = String.format("%2s\n", "SCAN HIST       " + date + "::" + "" + time);
                }else{
                    headdatetimeheader = String.format("%2s\n", "                " + date + "::" + "" + time);
                }

                String townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                String townname=((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);
                String clientname=((HistoryActivity) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
                String districtid=((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                String districtname=((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);
                String subcenteridl=localtempbaglistnew.get(0).getSubcenter();
                String subcentername=((HistoryActivity) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
                newheader =  Utils.newheader(townname,localtempbaglistnew.get(0).getClientId());
                int length=clientname.length();
                int sublength=0;
                if(length<22){
                    sublength=22-length;
                }

                for (int j=0;j<sublength;j++){
                    clientname =clientname + " ";
                }
                headclientname = String.format("%2s\n",clientname + " ("+localtempbaglistnew.get(0).getClientId()+ ")");
                headtown = String.format("%2s \n",townname + " ; " + districtname);

                int length2;
                if(subcentername!=null){
                    length2=subcentername.length();
                }else{
                    length2=0;
                }
                int sublength2=0;
                if(length2<18){
                    sublength2=18-length2;
                }
                for (int j=0;j<=sublength2;j++){
                    subcentername =subcentername + " ";
                }
                // This path prints the blank SC and ID line whatever the subcenter.
                headsubcentername = String.format("%2s\n", "SC:                    ID: " );

                for(Bag obj: localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        yellocouter=yellocouter+1;
                        yellowweightsum =yellowweightsum+Utils.weightvalue(obj.getWeight());
                    } else if(obj.getColourcode().equals("1")) {
                        redcouter=redcouter+1;
                        redweightsum =redweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("2")) {
                        bluecouter=bluecouter+1;
                        blueweightsum =blueweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("3")) {
                        whitecouter=whitecouter+1;
                        whiteweightsum =whiteweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("4")) {
                        cytoxiccouter=cytoxiccouter+1;
                        cytoxicweightsum =cytoxicweightsum+Utils.weightvalue(obj.getWeight());
                    }else if(obj.getColourcode().equals("5")) {
                        Log.e("ismaaaaaa","ismaaaa");

                        if (!obj.getWeight().equalsIgnoreCase("0.0")) {
                            othercouter=othercouter+1;
                            otherweightsum =otherweightsum+Utils.weightvalue(obj.getWeight());
                        }
                    }

                }
            }
        }
                String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
                String     headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " "+setdataforbagcount(yellocouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String     headred = String.format("%2s %2s %2s\n", "    RED     ", " "+setdataforbagcount(redcouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String     headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " "+setdataforbagcount(bluecouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String     headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " "+setdataforbagcount(whitecouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                String     headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " "+setdataforbagcount(cytoxiccouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String     headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " "+setdataforbagcount(othercouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));
                Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                String     headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " "+setdataforbagcount(totalbags),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));
                String unsentcountl="";

                if(unsendcount>0){
                    unsentcountl="<S>UNSENT COUNT:"+unsendcount+"<S>";
                }else {
                    unsentcountl="<S>UNSENT COUNT:0<S>";
                }

                String mobilesales = "";

            String  constantheader1 ="";
            // The header comes from logintype alone here, with no ROLEID "5" or "3" case, and the
            // date line is printed without the "null" strip used by printfdatafinally.
            if(logintype.equals("2")){
                constantheader1 = Utils.getconstantheader(2) +"\n";
            }else if (logintype.equals("1")){

                constantheader1 = Utils.getconstantheader(1) +"\n";

            }else{
                constantheader1 = Utils.getconstantheader(0)+"\n";

            }
            String unsentcountpr = String.format("%2s\n", unsentcountl+ "\n           "+ version+"\n" +"--------------------------------\n");

            if (Constants.ROLEID.equals("4")) {
                    mobilesales =  headerfacility + newheader+"--------------------------------\n"+constantheader1.replace("S C A N", "H I S T") +"--------------------------------\n"+ headdatetimeheader+"--------------------------------\n"+ headsubcentername+"--------------------------------\n" + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother+"--------------------------------\n" + headtotal + unsentcountpr;
                }else{
                    mobilesales = headerfacility + "--------------------------------\n" + constantheader1.replace("S C A N", "H I S T") +"--------------------------------\n"+ headdatetimeheader+ headclientname + headtown +"--------------------------------\n"+ headsubcentername+"--------------------------------\n" + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother+"--------------------------------\n" + headtotal + unsentcountpr;
                }
                System.out.println("Printer=========" + mobilesales);
                // allrecipts holds exactly one string when it reaches printerCheck.
                allrecipts.add(mobilesales);
        System.out.println("========Count"+allrecipts.size());
        ((HistoryActivity) getActivity()).printerCheck(allrecipts);
    }


    /**
     * Pads a bag count for the BAGS column by its digit count: 7 becomes "   7", 12 becomes "  12
     * ", 123 becomes " 123 ", and counts of four or more digits are left unpadded.
     */
    private String setdataforbagcount(int yellocouter) {
        String value="";
        if(String.valueOf(yellocouter).length()==1){
            value="   " +String.valueOf(yellocouter);
        }else if(String.valueOf(yellocouter).length()==2) {
            value="  " +String.valueOf(yellocouter) + "  " ;
        }else if(String.valueOf(yellocouter).length()==3){
            value =" "+String.valueOf(yellocouter) +  " " ;
        }else{
            value=String.valueOf(yellocouter);
        }
        return value;
    }

    /**
     * Formats a date as "yyyy-MM-dd HH:mm" in the default time zone, so 9:05 in the evening ends
     * in "21:05"; the first format call's result is discarded.
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew"+sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);
    }

    /**
     * Loads through the other DAO query with "1", with no date window and no usertype filter,
     * using the reference stored in onAttach. onPostExecute swaps the layouts like the day load
     * and starts grouping, but shows no snack bar.
     */
    private class sossubmitAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] strings) {
            localbagsbydate.clear();
            localbagsbydate =historyActivity.getDb().bag_dao().
                    getallUnsendBagsofuser(Constants.USERID,"1", Constants.LOCALUSERID,"5","6");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {


            if(localbagsbydate.size()>0){
                rr_select_date.setVisibility(View.GONE);
                ll_data_sent.setVisibility(View.VISIBLE);
                gethistory();
            }else{
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data_sent.setVisibility(View.GONE);
            }

        }

    }

}
