/*
 * Lists, for a day picked from the last seven, the sent bags grouped into one row per client and
 * collection time, and turns those same rows into printer receipts. Showing the list is
 * asynchronous: sossubmitAsyncTask1 loads the day's sent bags into localbagsbydate,
 * sossubmitAsyncTask2 groups them per client and distinct collection time into the parallel lists
 * historylistlist and maphistorylist, and shortbytime orders them newest first into
 * datelistbysortfinal and sortedbaglist for the adapter. Printing repeats the loading and grouping
 * synchronously through printdata, gethistoryprint and shortbytimeprint, then printfdatafinally
 * builds one receipt per row and passes them all to the host activity. The host must be a
 * HistoryActivity, which supplies the database and receives the receipts.
 */
package com.lanvotix.butterfly.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class EndorseDataFragment extends Fragment implements AdapterView.OnItemSelectedListener{

    /**
     * Bound by ButterKnife in onCreateView, so it and the other bound views are null before that
     * call.
     */
    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;
    /**
     * Rebuilt by shortbytime each time the grouped rows change.
     */
    SenddataAdaptor senddataAdaptor;
    /**
     * Spinner labels, parallel to dateobjects: index 0 is today and index 6 is six days back.
     */
    List<String> dateList = new ArrayList<String>();
    /**
     * Local-midnight Date for each spinner label at the same index.
     */
    List<Date> dateobjects = new ArrayList<>();
    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    @BindView(R.id.txt_day)
    TextView txt_day;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    /**
     * Start of the queried day; set to today in adddates and replaced whenever the user picks
     * another spinner entry.
     */
    Date selecteddate;
    /**
     * Starts at 1 and is reset to 0 once the adapter is attached, so the spinner's first selection
     * callback raises it only to 1 and is ignored.
     */
    int check1 = 1;
    /**
     * Spinner position of selecteddate, which tomorrow() uses to find the end of the range; 0
     * until the user picks a date.
     */
    int selectedindex;
    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;


    /**
     * One single-entry map per history row, keyed by client name, kept index-aligned with
     * historylistlist.
     */
    List<HashMap<String,List<Bag>>> maphistorylist = new ArrayList<>();
    /**
     * One row per client and distinct collection time, appended in step with maphistorylist.
     */
    List<History> historylistlist = new ArrayList<>();
    /**
     * Sent bags for the current range, filled by the first task or by printdata and read by the
     * grouping code.
     */
    List<Bag> localbagsbydate = new ArrayList<>();
    /**
     * Bag list for each row in datelistbysortfinal at the same index, so an adapter position
     * selects both.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();
    List<History> datelistbysortfinal = new ArrayList<>();
    /**
     * Count fetched once in onCreateView, passed to the detail screen and printed at the foot of
     * every receipt.
     */
    int unsendcount = 0;



    public EndorseDataFragment() {
        // Required empty public constructor
    }

    /**
     * Saved in onAttach so the background tasks can reach the database without calling
     * getActivity().
     */
    HistoryActivity historyActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        historyActivity = (HistoryActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_endorse_data, container, false);
        ButterKnife.bind(this, rootView);
        // The dates must exist before the first query, because the query reads selecteddate.
        adddates();
        getAllData();

        // The count is read synchronously while the view is being created, not in a background
        // task.
        unsendcount = ((HistoryActivity) getActivity()).getDb().bag_dao().getallUnsendBagsofusercount(Constants.USERID, "0",Constants.LOCALUSERID,"5","6");

        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows the same dateList filled by adddates, so spinner positions match
        // dateobjects indices.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        // The reset has to come before the listener is attached, so the selection callback that
        // follows attachment leaves check1 at 1 and does not trigger a second query.
        check1 = 0;
        selectdatespinner.setOnItemSelectedListener(this);

        // The data panel stays hidden until the first task finds bags and swaps the two panels.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);

        // Clicking a row opens the detail screen with that row's bags, its time, the unsent count
        // and the endorse flag, all packed in a Bundle stored under "BUNDLE".
        recycle_send.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                List<Bag> bags = new ArrayList<>();

                // The stored list for a row can also hold the client's bags from other collection
                // times, because the grouping loop keeps adding to one list per client, so the
                // filter below is needed.
                bags = sortedbaglist.get(position);
                List<Bag> newbag = new ArrayList<>();
                newbag.clear();
                // keep only the bags collected at the clicked entry's time
                for(int i=0;i<bags.size();i++){
                    if(bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())){
                        newbag.add(bags.get(i));
                    }
                }

                Intent intent = new Intent(getActivity(), historydetail.class);
                Bundle args = new Bundle();

                args.putSerializable("detail",(Serializable)newbag);
                args.putString("ExcelForm","No");
                args.putString("unsendcount",String.valueOf(unsendcount));
                args.putString("time",datelistbysortfinal.get(position).getTime());
                args.putBoolean("isendorse",true);
                intent.putExtra("BUNDLE",args);
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));

        return rootView;
    }
    /**
     * Reloads the list for the current selecteddate through the asynchronous chain.
     */
    private void getAllData() {
        getdatafromdate();

    }
    /**
     * Fills dateList and dateobjects with today and the six days before it, then shows today's
     * label and weekday.
     */
    private void adddates() {
        Date datevv;
        for (int i=0;i<7;i++)
        {
            datevv = yesterday(i);
            dateobjects.add(datevv);
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);

            dateList.add(fDate);
        }
        text_compemp.setText(dateList.get(0).toString());
        selecteddate = dateobjects.get(0);
        // Date.toString() begins with the weekday abbreviation, so the first space-separated token
        // is the day name.
        txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
    }

    /**
     * Each real selection updates the labels and selectedindex, then requeries, so the date range
     * stays consistent with the chosen position.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        check1++;
        // skip the selection fired while the spinner is being set up
        if(check1>1){
            text_compemp.setText(dateList.get(position).toString());
            selecteddate = dateobjects.get(position);
            txt_day.setText(String.valueOf(dateobjects.get(position)).split(" ")[0]);

            // Must be set before getdatafromdate, because tomorrow() reads it when the task runs.
            selectedindex = position;
            getdatafromdate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getdatafromdate() {
        // A new task is needed for each query, because an AsyncTask instance can only be executed
        // once.
        new sossubmitAsyncTask1().execute();
    }


    /**
     * Hands this fragment to the host activity each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HistoryActivity) getActivity()).setCurrObject_fragEndorsedata(this);
    }
    /**
     * Returns the day i days back with hours, minutes, seconds and milliseconds set to 0.
     */
    private Date yesterday(int i) {
        final Calendar cal = Calendar.getInstance();
        // For example, i = 2 moves back two days, and the setters below bring the result to local
        // midnight.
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
     * Returns local midnight of the day after the selected spinner date; selectedindex 0 adds one
     * day (tomorrow), and selectedindex 3 subtracts two days.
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
    /**
     * Runs the grouping task and then, through its onPostExecute, shortbytime.
     */
    private void gethistory(){
        new sossubmitAsyncTask2().execute();
    }

    /**
     * Orders the grouped rows by collection time, newest first, keeping datelistbysortfinal and
     * sortedbaglist index-aligned for the adapter and the click handler.
     */
    private void shortbytime(){
        sortedbaglist.clear();
        List<Date> datelistbysort = new ArrayList<>();
        datelistbysortfinal = new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i =0;i<historylistlist.size();i++){
            datelistbysort.add(historylistlist.get(i).getDd());
        }
        // Equal times from different clients end up next to each other once sorted.
        Collections.sort(datelistbysort,Collections.<Date>reverseOrder());

        for (int i =0;i<datelistbysort.size();i++){
            // A repeated time is skipped because the inner loop already added every row with that
            // time the first time it was seen.
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;
            for (int j =0;j<historylistlist.size();j++){
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())){
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============alex-"+historylistlist.get(i).getDd()+" "+String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============alexaasdasd-"+historylistlist.get(i).getDd());
                    // Index j works because historylistlist and maphistorylist were appended
                    // together, so the map at j belongs to the row at j.
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        senddataAdaptor = new SenddataAdaptor(getActivity(),datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
    }
    /**
     * Reads a 24-hour "H:mm" string and returns it with the 0–11 hour field; "14:30" becomes
     * "2:30" and "12:05" becomes "0:05".
     */
    public String convertin12(String time)
    {
        Date dateObj = null;
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

        }
        catch (final ParseException e)
        {
            e.printStackTrace();
        }
        return new SimpleDateFormat("K:mm").format(dateObj);
    }

    /**
     * Returns only "AM" or "PM" for the given hour, and the minute does not affect it; hourOfDay
     * 13 gives "PM" and 9 gives "AM".
     */
    public String onTimeSet( int hourOfDay, int minute) {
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



    /**
     * Loads the sent bags from selecteddate up to tomorrow() off the main thread, then shows the
     * data panel and starts grouping, or shows the date prompt when nothing was found.
     */
    class sossubmitAsyncTask1 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Sent bags from the selected day's midnight up to the next day's midnight, as
            // computed by tomorrow().
            List<Bag> localbagsbydateobserver = historyActivity.getDb().bag_dao().sentgetinbetweendata2Endorse(Constants.USERID,selecteddate, tomorrow(),"1",Constants.LOCALUSERID,"5");
            return localbagsbydateobserver;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The list is cleared and refilled rather than replaced, so the grouping task reads
            // the same instance.
            localbagsbydate.clear();
            localbagsbydate.addAll((List<Bag>) o);
            if(localbagsbydate.size()>0){
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            }else {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Groups localbagsbydate per client and distinct collection time into historylistlist and
     * maphistorylist, then sorts them on the main thread.
     */
    class sossubmitAsyncTask2 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            historylistlist.clear();
            maphistorylist.clear();
            // Each client record becomes zero or more rows; clients with no bags in the range add
            // nothing.
            List<HCF> locakhcf =  historyActivity.getDb().hcf_dao().getAllhcffrag();

            for (int i =0;i<locakhcf.size();i++){

                List<Bag> clientbags = new ArrayList<>();
                List<Bag> mainbaglist = new ArrayList<>();
                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                ArrayList<Date> time = new ArrayList<>();

                for (int j =0;j<localbagsbydate.size();j++){
                    // time and clientbags are filled together, so time.get(y) is the collection
                    // date of clientbags.get(y).
                    if(locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())){
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        clientbags.add(localbagsbydate.get(j));
                    }
                }
                // distinct collection times of this client
                ArrayList<Date> values = new ArrayList<>();
                values.addAll(time);
                HashSet<Date> hashSet = new HashSet<Date>();
                hashSet.addAll(values);
                values.clear();
                values.addAll(hashSet);
                // The HashSet removes duplicate times, but its iteration order is unspecified;
                // shortbytime sorts afterwards.
                for(int x =0;x<values.size();x++){
                    dummymap = new HashMap<>();
                    for(int y =0;y<time.size();y++){
                        if(values.get(x).equals(time.get(y))){
                            // mainbaglist is created once per client, not per time, so a client
                            // with bags at two times stores one list holding both; readers filter
                            // by the row's date.
                            mainbaglist.add(clientbags.get(y));
                        }
                    }
                    // The row's time text is zero-padded hours and minutes; a collection at 9:05
                    // gives "09:05".
                    historylistlist.add(new History(values.get(x),locakhcf.get(i).getName(),String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));

                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);                    maphistorylist.add(dummymap);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Object o) {
            shortbytime();
        }
    }







    /**
     * Loads the bags for printing synchronously: all sent bags when no date has been picked,
     * otherwise the same range the list uses. It then asks the user to confirm, or shows a red
     * snackbar when there is nothing to print.
     */
    public void printdata(){
        localbagsbydate.clear();
        if(selecteddate == null){
            localbagsbydate =((HistoryActivity) getActivity()).getDb().bag_dao().getallsendBagsofuserEndorseData(Constants.USERID,"1",Constants.LOCALUSERID,"5");
        }else {
            localbagsbydate =((HistoryActivity) getActivity()).getDb().bag_dao().sentgetinbetweendata2Endorse(Constants.USERID,selecteddate, tomorrow(),"1",Constants.LOCALUSERID,"5");
        }
        if(localbagsbydate.size() > 0)
            Utils.showdialog(getString(R.string.printer_data_msg),EndorseDataFragment.this,getActivity());
        else
            ((HistoryActivity)getActivity()).showSnackBarRed("No sent data to Print");

    }
    /**
     * Same grouping as sossubmitAsyncTask2, but run on the calling thread, followed directly by
     * the print sort; localbagsbydate must already be loaded, as printdata does.
     */
    public void gethistoryprint(){
        historylistlist.clear();
        maphistorylist.clear();
        List<HCF> locakhcf =  ((HistoryActivity) getActivity()).getDb().hcf_dao().getAllhcffrag();

        for (int i =0;i<locakhcf.size();i++){

            List<Bag> clientbags = new ArrayList<>();
            List<Bag> mainbaglist = new ArrayList<>();
            HashMap<String, List<Bag>> dummymap = new HashMap<>();
            ArrayList<Date> time = new ArrayList<>();

            for (int j =0;j<localbagsbydate.size();j++){
                if(locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())){
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    clientbags.add(localbagsbydate.get(j));
                }
            }
            ArrayList<Date> values = new ArrayList<>();
            values.addAll(time);
            HashSet<Date> hashSet = new HashSet<Date>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);
            for(int x =0;x<values.size();x++){
                dummymap = new HashMap<>();
                for(int y =0;y<time.size();y++){
                    if(values.get(x).equals(time.get(y))){
                        mainbaglist.add(clientbags.get(y));
                    }
                }
                historylistlist.add(new History(values.get(x),locakhcf.get(i).getName(),String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));

                dummymap.put(locakhcf.get(i).getName(), mainbaglist);                    maphistorylist.add(dummymap);
            }
        }
        // Continues straight into building and sending the receipts.
        shortbytimeprint();
    }
    /**
     * Same ordering as shortbytime, but ends by building receipts instead of setting the adapter.
     */
    private void shortbytimeprint(){
        sortedbaglist.clear();
        List<Date> datelistbysort = new ArrayList<>();
        datelistbysortfinal = new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i =0;i<historylistlist.size();i++){
            datelistbysort.add(historylistlist.get(i).getDd());
        }
        Collections.sort(datelistbysort,Collections.<Date>reverseOrder());

        for (int i =0;i<datelistbysort.size();i++){
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;
            for (int j =0;j<historylistlist.size();j++){
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())){
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============alex-"+historylistlist.get(i).getDd()+" "+String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============alexaasdasd-"+historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        printfdatafinally();
    }


    /**
     * Builds one receipt per sorted row, with a header, client and subcentre lines and a table of
     * bag counts and weights per colour code, then passes the whole list to the activity's
     * printerCheck.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
        List<Bag> localtempbaglistnew;
        System.out.println("==========size1"+sortedbaglist.size());
        for(int i = 0;i < sortedbaglist.size();i++){
            List<Bag> bags = new ArrayList<>();
            bags.clear();
            bags = sortedbaglist.get(i);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for(int j=0;j<bags.size();j++){
                // Narrows the client's accumulated list to this row's exact collection time, so
                // each receipt counts only that collection.
                if(bags.get(j).getCollectionDate().equals(datelistbysortfinal.get(i).getDd())){
                    newbag.add(bags.get(j));
                }
            }


            List<String> subcenterlist = new ArrayList<>();
            // Holding one empty entry makes the loop below run exactly once per row.
            subcenterlist.add("");


            for(int x=0;x<subcenterlist.size();x++){
                localtempbaglistnew = new ArrayList<>();
                localtempbaglistnew.addAll(newbag);


                System.out.println("unsent========"+newbag.get(0).getCollectionDate());
                System.out.println("unsent========"+datelistbysortfinal.get(i).getTime());
                String headerfacility = Utils.getFacility()+"\n\n";
                String constantheader = Utils.getconstantheader(0)+"\n";
                // Index 1 is read, so the formatted date must contain a space that separates the
                // date from the time.
                String [] separated = Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
                String date = separated[0];
                String time = separated[1];


                String headdatetimeheader = String.format("%2s\n","ENDST HIST        "+date+"::"+time);

                // All bags in a row share one client because the rows were grouped per client, so
                // the first bag's client id stands for the whole receipt.
                String townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                String townname = ((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);
                String clientname = ((HistoryActivity) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
                String districtid = ((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                String districtname = ((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);

                String subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                String subcentername = ((HistoryActivity) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);

                String newheader = Utils.newheader(townname,localtempbaglistnew.get(0).getClientId());

                // pad the client name to a fixed receipt column width
                int counte = 0;
                // Names shorter than 22 characters are padded to 22; an 11-character name gets 11
                // spaces, and longer names are left unchanged.
                int length = clientname.length();

                if(length < 22){
                    counte = 22 - length;
                }

                for(int aa = 0; aa < counte; aa++){
                    clientname = clientname+" ";
                }

                String headclientname = String.format("%2s\n",clientname+" ("+localtempbaglistnew.get(0).getClientId()+")");
                String headtown = String.format("%2s \n",townname+" ; "+districtname);


                // A missing subcentre name is treated as empty. Because the loop below uses <=,
                // short names are padded to 19 characters; a 10-character name gets 9 spaces, and
                // a name of 18 or more gets 1.
                counte = 0;
                if(subcentername != null){
                    length = subcentername.length();
                } else {
                    length = 0;
                    subcentername = "";
                }
                if(length < 18){
                    counte = 18 - length;
                }

                for(int ab = 0; ab <= counte; ab++){
                    subcentername = subcentername+" ";
                }

                String headsubcentername;
                // Subcentre code "00" prints the label with blanks; any other code prints the
                // padded name and the code with "00" replaced by a space, each wrapped in /b/
                // markers.
                if(subcenteridl.equals("00")){
                    headsubcentername = String.format("%2s\n", "SC:"+"                    " +"ID: ");
                }
                else {
                    headsubcentername = String.format("%2s\n", "SC: /b/"+subcentername+"/b/ ID: /b/"+subcenteridl.replace("00"," ")+"/b/");
                }
                // Counters and weight totals for each colour code, filled by the loop below.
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

                // count bags and sum weights per colour code
                for(Bag obj : localtempbaglistnew){
                    // Codes "0" to "5" match the YELLOW, RED, BLUE, WHITE, CYTO and OTHERS rows; a
                    // bag with any other code is left out of every row and the totals.
                    if(obj.getColourcode().equals("0")) {
                        yellocouter++;
                        // Float.parseFloat throws NumberFormatException when a weight is not
                        // numeric, which ends the whole print run.
                        yellowweightsum += (double)Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("1")) {
                        redcouter++;
                        redweightsum += (double)Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("2")) {
                        bluecouter++;
                        blueweightsum += (double)Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("3")) {
                        whitecouter++;
                        whiteweightsum += (double)Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("4")) {
                        cytoxiccouter++;
                        cytoxicweightsum += (double)Float.parseFloat(obj.getWeight());
                    } else if (obj.getColourcode().equals("5")) {
                        othercouter++;
                        otherweightsum += (double)Float.parseFloat(obj.getWeight());
                    }
                }

                // %2s only sets a minimum width of 2, so these columns line up through the fixed
                // spaces inside each literal.
                String headtable = String.format("%2s %2s %2s\n","    CATEGORY"," BAGS","   WT(kg)");
                String underline = String.format("%2s %2s %2s\n","    --------"," ----","   ------");
                String headyellow = String.format("%2s %2s %2s\n","    YELLOW  "," "+setdataforbagcount(yellocouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String headred = String.format("%2s %2s %2s\n","    RED     "," "+setdataforbagcount(redcouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String headblue = String.format("%2s %2s %2s\n","    BLUE    "," "+setdataforbagcount(bluecouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String headerwhite = String.format("%2s %2s %2s\n","    WHITE   "," "+setdataforbagcount(whitecouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                String headcyto = String.format("%2s %2s %2s\n","    CYTO    "," "+setdataforbagcount(cytoxiccouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String headother = String.format("%2s %2s %2s\n","    OTHERS  "," "+setdataforbagcount(othercouter),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));

                // The totals add the six category sums, so they match the table rows even when
                // some bags were skipped.
                Double totalweight = yellowweightsum+redweightsum+blueweightsum+whiteweightsum+cytoxicweightsum+otherweightsum;
                int totalbags = yellocouter+redcouter+bluecouter+whitecouter+cytoxiccouter+othercouter;

                String headtotal = String.format("%2s %2s %2s\n","    TOTAL   "," "+setdataforbagcount(totalbags),"   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

                String unsentcount1;
                // Any count of zero or less prints as 0.
                if(unsendcount >0){
                    unsentcount1 = "<S>UNSENT COUNT:" + unsendcount+"<S>";
                }else {
                    unsentcount1 = "<S>UNSENT COUNT:" + "0" + "<S>";
                }


                String headerunsentcount = String.format("%2s\n",unsentcount1);

                String line = "--------------------------------\n";
                String RECIPT;
                // Role "4" gets the header from Utils.newheader in place of the client-name and
                // town lines; every other role gets those two lines.
                if(Constants.ROLEID.equals("4")){

                    RECIPT = headerfacility+newheader+line+constantheader+line+headdatetimeheader+line+headsubcentername+line+headtable+underline+
                            headyellow+headred+headblue+headerwhite+headcyto+headother+line+headtotal+headerunsentcount;
                }
                else {

                    RECIPT = headerfacility+line+constantheader+line+headdatetimeheader+headclientname+headtown+line+headsubcentername+line+headtable+underline+
                            headyellow+headred+headblue+headerwhite+headcyto+headother+line+headtotal+headerunsentcount;
                }

                System.out.println("Printer========="+RECIPT);

                // Receipts are collected first and sent to the printer together after the loop.
                allrecipts.add(RECIPT);
            }

        }
        System.out.println("========Count"+allrecipts.size());
        ((HistoryActivity) getActivity()).printerCheck(allrecipts);
    }

    /**
     * Pads a bag count for the table column: one digit gets three leading spaces ("   7"), two
     * digits two spaces on each side ("  12  "), three digits one space on each side, and longer
     * counts none.
     */
    private String  setdataforbagcount(int yellocouter){
        String value;
        if(String.valueOf(yellocouter).length() == 1){
            value = "   "+String.valueOf(yellocouter);
        } else if (String.valueOf(yellocouter).length() ==2) {
            value = "  "+String.valueOf(yellocouter)+"  ";
        } else if (String.valueOf(yellocouter).length() ==3) {
            value = " "+String.valueOf(yellocouter)+" ";
        }
        else {
            value = String.valueOf(yellocouter);
        }
        return value;

    }

    /**
     * Formats a date as "yyyy-MM-dd HH:mm", logs it and returns it.
     */
    public String changeFormat(Date collectiondatenew){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);

        System.out.println("========collectiondatenew"+sdf.format(collectiondatenew));

        return sdf.format(collectiondatenew);

    }
}
