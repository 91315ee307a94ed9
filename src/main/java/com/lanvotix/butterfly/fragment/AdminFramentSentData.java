/*
 * Shows an administrator's bags for one chosen day and one chosen user, or for "Other", meaning
 * the local user ids on loaded bags that match none of the admin's users, and builds printer
 * receipts from them. onCreateView fills the seven-day and user spinners, then an AsyncTask loads
 * the full bag list for Constants.USERID to find those other ids and starts a day query
 * (sossubmitAsyncTask1 or OthersossubmitAsyncTask). Each day query refills the shared
 * localbagsbydate. sossubmitAsyncTask2 then groups the bags per client and collection date, and
 * shortbytime sorts the groups newest first into two index-aligned lists that back the
 * RecyclerView and its click handler. The print path, gethistoryprint through printfdatafinally,
 * repeats the grouping on the calling thread and gives the activity's printerCheck one receipt per
 * row and subcenter.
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

import com.lanvotix.butterfly.AdminHistory;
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
 * Acts as the selection listener for both spinners; onItemSelected tells them apart by view id.
 */
public class AdminFramentSentData extends Fragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;

    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    @BindView(R.id.text_compemp)
    TextView text_compemp;

    @BindView(R.id.text_username)
    TextView text_username;

    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;

    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;

    @BindView(R.id.txt_day)
    TextView txt_day;

    //for single user selection//
    @BindView(R.id.selectUser)
    NDSpinner selectUser;


    /**
     * Host activity cast in onAttach; the background tasks reach the database through this
     * reference, while main-thread code goes through getActivity().
     */
    AdminHistory adminHistory;
@Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than AdminHistory.
        adminHistory = (AdminHistory) context;
        System.out.println("******************** onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.adminfragmentsentdata, container, false);
        ButterKnife.bind(this,view);
        // These two must run before the adapters below, since they fill dateList and userlist and
        // set the selecteddate and userselectid that the later load reads.
        adddates();
        addusers();
        System.out.println("******************** onCreateView");
        // Read once, on the main thread, with the arguments "0", "5", "6"; the value goes to
        // historydetail and onto every receipt as "UNSENT COUNT".
        unsendcount=((AdminHistory)getActivity()).getDb().bag_dao().admingetallUnsendBagsofusercount(Constants.USERID,"0","5","6");
        // Starts on the still-empty datelistbysortfinal; shortbytime later installs a new adapter.
        senddataAdaptor=new SenddataAdaptor(getActivity(),datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps dateList, so a spinner position is also an index into dateobjects.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        // Reset so the initial selection callback only raises check1 to 1 and is ignored; only
        // later picks reach the date branch.
        check1=0;
        selectdatespinner.setOnItemSelectedListener(this);

        // The data panel stays hidden until a query returns bags, with the select-date panel shown
        // meanwhile.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);
        recycle_send.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(),recycle_send ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        List<Bag> localbags=new ArrayList<>();
                        // One position indexes both sortedbaglist and datelistbysortfinal, because
                        // shortbytime appends to both in the same step.
                        localbags=sortedbaglist.get(position);
                        List<Bag> newbag=new ArrayList<>();
                        newbag.clear();
                        // A client's stored list can hold bags of several collection times (see
                        // sossubmitAsyncTask2), so only bags whose collection date equals this
                        // row's date go to the detail screen.
                        for (int i = 0; i <localbags.size() ; i++) {
                            if(localbags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())){
                                newbag.add(localbags.get(i));
                            }
                        }

                        Intent intentnewactivity=new Intent(getActivity(),historydetail.class);
                        Bundle b=new Bundle();
                        // The cast works because newbag is an ArrayList, which implements
                        // Serializable.
                        b.putSerializable("detail", (Serializable) newbag);
                        b.putString("unsendcount",String.valueOf(unsendcount));
                        b.putString("ExcelForm","No");
                        b.putString("time",datelistbysortfinal.get(position).getTime());

                        intentnewactivity.putExtra("BUNDLE",b);
                        startActivity(intentnewactivity);
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );
        // Starts the async load; the view is returned before any data is present.
        getAlldata();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("******************** onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("******************** onStart");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("******************** onActivityCreated");
    }

    /**
     * Skip counter for the user spinner, like check1: the callback after addusers attaches the
     * listener only lifts it to 1.
     */
    int check2=0;
    /**
     * dateList and dateobjects share indexes; adddates puts today at 0 and six days back at 6.
     */
    List<String> dateList =new ArrayList<>();
    List<Date> dateobjects =new ArrayList<>();
    /**
     * The initial 1 is replaced by 0 in onCreateView before the listener is attached.
     */
    int check1=1;
    SenddataAdaptor senddataAdaptor;

    /**
     * Parallel to historylistlist: entry k maps the client name of history k to that client's
     * bags.
     */
    List<HashMap<String, List<Bag>>> maphistorylist =new ArrayList<>();

    List<History> historylistlist =new ArrayList<>();

    List<Bag> localbagsbydate =new ArrayList<>();
    /**
     * Built in step by shortbytime or shortbytimeprint; sortedbaglist and datelistbysortfinal must
     * stay the same length, because the click handler and printfdatafinally index both with one
     * position.
     */
    List<List<Bag>> sortedbaglist=new ArrayList<>();
    List<History> datelistbysortfinal=new ArrayList<>();
    /**
     * userlist holds the names of localuserlist in the same order, plus a trailing "Other", so any
     * index below localuserlist.size() is a real user.
     */
    List<User>  localuserlist =new ArrayList<>();
    List<String> userlist=new ArrayList<>();

     /**
      * Holds -1 before a user is known, 0 for "Other", and otherwise the chosen user's id;
      * printdata and onItemSelected branch on these three cases.
      */
     int userselectid=-1;
    /**
     * useridsexist holds the admin's user ids. useridnotsexist holds the distinct local user ids
     * found on loaded bags that are not among them, and sossubmitAsyncTask rebuilds it.
     */
    List<Integer> useridsexist=new ArrayList<>();
    List<Integer> useridnotsexist=new ArrayList<>();
     /**
      * Index of the chosen day in dateobjects, 0 by default. tomorrow() derives the query's end
      * date from it, so it must match selecteddate before a day query runs.
      */
     int selectedindex;
     /**
      * Set true when an "Other" query starts and false when there are no other user ids.
      */
     boolean otherexist=false;
    /**
     * Passed to historydetail and printed on receipts.
     */
    int unsendcount=0;

    /**
     * Loads the bags for the current choice on the calling thread, not in an AsyncTask. It then
     * opens the print confirmation through Utils.showdialog, or shows a red snackbar when nothing
     * was found.
     */
    public void printdata(){
        localbagsbydate.clear();
        // A real user and a day: that user's bags between midnight of selecteddate and midnight of
        // the next day.
        if(selecteddate!=null && userselectid!=-1 &&  userselectid!=0){
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().adminsentgetinbetweendata2(Constants.USERID,selecteddate,tomorrow(),"1", String.valueOf(userselectid),"5","6");

        }else if(selecteddate!=null &&  userselectid==0){
            for (int i = 0; i <useridnotsexist.size() ; i++) {
                List<Bag> localbagsbydateobserver = ((AdminHistory) getActivity()).getDb().bag_dao().adminunsentgetinbetweendata2(Constants.USERID,selecteddate,tomorrow(),"1", String.valueOf(useridnotsexist.get(i)),"5","6");
                localbagsbydate.addAll(localbagsbydateobserver);
            }
        }else{
            // Covers userselectid -1 or a null selecteddate, and takes the full list with no date
            // range.
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID,"1","5","6");

        }
        if (localbagsbydate.size()>0) {
            // The dialog receives this fragment; what it calls back is up to Utils.
            Utils.showdialog(this.getString(R.string.printer_data_msg),this, getActivity());
        }else{
            ((AdminHistory) getActivity()).showSnackBarRed("No sent data to Print");

        }
    }








    /**
     * Builds the seven spinner days, newest first, as "MMM dd, yyyy" strings alongside their Date
     * objects.
     */
    private void adddates() {
        for (int i = 0; i  < 7; i++) {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            dateList.add(fDate);
            // Each pass sets the header to day 0 again, so after the loop the screen shows today
            // and selecteddate is today's midnight.
            text_compemp.setText(dateList.get(0).toString());
            selecteddate=dateobjects.get(0);
            // Date.toString begins with the weekday abbreviation, so the first space-separated
            // token is, for example, "Mon".
            txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {

            case R.id.selectdatespinner:
                check1++;
                if(check1>1){
                    // A day pick while userselectid is -1 only shows a snackbar and changes
                    // nothing.
                    if(userselectid==-1){
                        ((AdminHistory) getActivity()).showSnackBarRed("Please select username first");
                    }else {
                        // The day fields are set before any query starts, since tomorrow() reads
                        // selectedindex and the tasks read selecteddate.
                        selecteddate=dateobjects.get(i);
                        txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
                        selectedindex=i;
                        text_compemp.setText(dateList.get(i).toString());
                        // For "Other", each other user id is queried. With none, the list is
                        // cleared and an empty adapter is installed.
                        if(userselectid==0){
                            if(useridnotsexist.size()>0) {
                                new OthersossubmitAsyncTask().execute();
                                otherexist=true;
                            }else{
                                datelistbysortfinal.clear();
                                // A new adapter on the cleared list empties the RecyclerView.
                                senddataAdaptor=new SenddataAdaptor(getActivity(),datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                                otherexist=false;
                            }
                        }else{
                            getdatafromdate();
                        }
                    }
                }

                break;
            case R.id.selectUser:
                check2++;
                if(check2>1){
                    text_username.setText(userlist.get(i).toString());
                    // Set to 0 first so the "Other" branch keeps it; a real user overwrites it
                    // below.
                    userselectid=0;
                    // The trailing entry that addusers appends is recognised by its text.
                    if(userlist.get(i).toString().equals("Other")){
                        if(selecteddate!=null){
                            if(useridnotsexist.size()>0) {
                                new OthersossubmitAsyncTask().execute();
                                otherexist=true;
                            }else{
                                datelistbysortfinal.clear();
                                senddataAdaptor=new SenddataAdaptor(getActivity(),datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                                otherexist=false;
                            }
                        }
                    }else{
                        // userlist and localuserlist line up by index for every entry except the
                        // trailing "Other".
                        userselectid=localuserlist.get(i).getId();
                        if(selecteddate!=null){
                            getdatafromdate();
                        }
                    }
                }


                break;
        }
    }
    Date selecteddate;
    /**
     * Runs the day query for one real user off the main thread.
     */
    private void getdatafromdate() {

        new sossubmitAsyncTask1().execute();

    }


    /**
     * Fetches the chosen user's bags from selecteddate up to tomorrow() in the background. Back on
     * the main thread it either shows the data panel and starts grouping, or shows the select-date
     * panel.
     */
    class sossubmitAsyncTask1 extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object[] params) {
            // Clearing and refilling keeps the same list object, which the grouping task and
            // printdata read afterwards.
            localbagsbydate.clear();
            List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminsentgetinbetweendata2(Constants.USERID,selecteddate,tomorrow(),"1", String.valueOf(userselectid),"5","6");
            localbagsbydate.addAll(localbagsbydateobserver);
            return null;
        }
        @Override
        protected void onPostExecute(Object result) {

            if (localbagsbydate.size()>0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            }else{
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdminHistory)getActivity()).setCurrObject_fragsend(this);

        System.out.println("******************** onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("******************** onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("******************** onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("******************** onDestroyView");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        System.out.println("******************** onDetach");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("******************** onDestroy");

    }


    /**
     * Loads the admin's users, fills the user spinner with their names plus "Other", and sets
     * userselectid from the first entry.
     */
    private void addusers() {
        useridsexist.clear();
        userlist.clear();
        localuserlist = ((AdminHistory) getActivity()).getDb().userdao().userdatabyAdmin(Constants.USERID);
        for (int i = 0; i <localuserlist.size() ; i++) {
            userlist.add(localuserlist.get(i).getName());
            useridsexist.add(localuserlist.get(i).getId());
        }
        // "Other" always comes last, so the spinner is never empty. With no admin users, entry 0
        // is "Other" and userselectid becomes 0.
        userlist.add("Other");
        ArrayAdapter<String> userspinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, userlist);
        userspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectUser.setAdapter(userspinnerAdapter);
        selectUser.setOnItemSelectedListener(this);
        text_username.setText(userlist.get(0).toString());
        if(userlist.get(0).toString().equals("Other"))
        {
            userselectid=0;
        }else {
            userselectid = localuserlist.get(0).getId();
        }

    }

    /**
     * Returns i days before now with hours, minutes, seconds and milliseconds set to 0. adddates
     * calls it with i from 0 to 6.
     */
    private Date yesterday(int i) {
        final Calendar cal = Calendar.getInstance();
        // Calendar subtracts whole days and handles month and year boundaries.
        cal.add(Calendar.DATE, -i);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        String destDate = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;

    }
    /**
     * Returns midnight of the day after the date at selectedindex, which closes the query range.
     * With selectedindex 0 the date is today and this is tomorrow. With 3 the date is three days
     * back and this is two days back. Hours, minutes, seconds and milliseconds are zeroed.
     */
    private Date tomorrow() {
        final Calendar cal = Calendar.getInstance();
        // The date is counted from the current day, not from selecteddate, so it is only correct
        // while selectedindex matches the stored day.
        cal.add(Calendar.DATE, -(selectedindex-1));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        String destDate = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;

    }

    /**
     * Grouping runs in its own task, after a day query has filled localbagsbydate.
     */
    private void gethistory() {

        new sossubmitAsyncTask2().execute();
    }




    /**
     * Works like sossubmitAsyncTask1 but for "Other". It runs one day query per id in
     * useridnotsexist, appends the results to localbagsbydate, then switches panels and starts
     * grouping in the same way.
     */
    class OthersossubmitAsyncTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object[] params) {

                localbagsbydate.clear();
                for (int i = 0; i <useridnotsexist.size() ; i++) {
                    List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2(Constants.USERID,selecteddate,tomorrow(),"1", String.valueOf(useridnotsexist.get(i)),"5","6");
                    localbagsbydate.addAll(localbagsbydateobserver);
                }

            return null;
        }
        @Override
        protected void onPostExecute(Object result) {
            if (localbagsbydate.size()>0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            }else{
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Groups localbagsbydate by client and exact collection date into task-local lists in the
     * background, then hands them to the fragment in onPostExecute on the main thread before
     * sorting.
     */
    class sossubmitAsyncTask2 extends AsyncTask<Object, Object, Object> {
        /**
         * These task-local lists hide the fragment's fields of the same names, so the fragment's
         * lists are replaced only once the task has finished.
         */
        List<History> historylistlist =new ArrayList<>();
        List<HashMap<String, List<Bag>>> maphistorylist =new ArrayList<>();
        @Override
        protected Object doInBackground(Object[] params) {
                historylistlist.clear();
                maphistorylist.clear();
                // Every client in the HCF table is scanned; a client with no bags in
                // localbagsbydate adds no entries.
                List<HCF> locakhcf = adminHistory.getDb().hcf_dao().getAllhcffrag();

                for (int i = 0; i < locakhcf.size(); i++) {
                    List<Bag> clientbags = new ArrayList<>();
                    // There is one mainbaglist per client, not per date. Every map entry of a
                    // client refers to this same list, which ends up holding all of that client's
                    // bags, so readers filter it by date again.
                    List<Bag> mainbaglist = new ArrayList<>();
                    ArrayList<Date> time = new ArrayList<>();
                    for (int j = 0; j < localbagsbydate.size(); j++) {
                        // time and clientbags are filled in step, so index y in time belongs to
                        // the bag at index y in clientbags.
                        if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                            time.add(localbagsbydate.get(j).getCollectionDate());
                            clientbags.add(localbagsbydate.get(j));
                        }
                    }

                    // distinct collection dates of this client
                    ArrayList<Date> values = new ArrayList<>();
                    values.addAll(time);
                    // The HashSet drops repeated Date values and leaves them in no set order;
                    // shortbytime provides the order later.
                    HashSet<Date> hashSet = new HashSet<Date>();
                    hashSet.addAll(values);
                    values.clear();
                    values.addAll(hashSet);


                    // For example, one client's bags at 09:00, 09:00 and 11:30 give values of
                    // 09:00 and 11:30, and two History entries.
                    for (int x = 0; x < values.size(); x++) {
                        HashMap<String, List<Bag>> dummymap = new HashMap<>();
                        for (int y = 0; y < time.size(); y++) {
                            if (values.get(x).equals(time.get(y))) {
                                mainbaglist.add(clientbags.get(y));
                            }
                        }
                        // The time text is the date's hour and minute as two-digit fields: 9:05
                        // becomes "09:05".
                        historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d",values.get(x).getHours(), values.get(x).getMinutes())));
                        // Keyed by client name, so shortbytime reads the bags back through the
                        // History's getName.
                        dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                        maphistorylist.add(dummymap);
                    }

                }

            return null;
        }
        @Override
        protected void onPostExecute(Object result) {
            // The fields are replaced on the main thread, right before shortbytime reads them.
            AdminFramentSentData.this.historylistlist = historylistlist;
            AdminFramentSentData.this.maphistorylist = maphistorylist;
            shortbytime();
        }
    }


    /**
     * Sorts historylistlist by collection date, newest first, into datelistbysortfinal, with the
     * matching bag lists in sortedbaglist, then installs a new adapter.
     */
    private void shortbytime() {
        sortedbaglist.clear();
        List<Date> datelistbysort=new ArrayList<>();
        // A new list object: the previous adapter keeps its old list, and the adapter made below
        // gets this one.
        datelistbysortfinal=new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i = 0; i <historylistlist.size() ; i++) {
            datelistbysort.add(historylistlist.get(i).getDd());

        }
        // In descending order equal dates sit next to each other, which the skip below relies on.
        Collections.sort(datelistbysort,Collections.reverseOrder());
        for (int i = 0; i <datelistbysort.size() ; i++) {
            // Each distinct date is matched once against every History, so all histories that
            // share a date are added once each, in their original order. For example, A at 10:00,
            // B at 09:00 and C at 10:00 give A, C, B.
            if(i>0 && datelistbysort.get(i).equals(datelistbysort.get(i-1))) {
                continue;
            }
            for (int j = 0; j >=0 && j<historylistlist.size(); j++) {
            if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                datelistbysortfinal.add(historylistlist.get(j));
                System.out.println("===============ann-" + historylistlist.get(i).getDd() +" "+String.valueOf(datelistbysort.get(i)));
                System.out.println("===============annaasdasd-" +historylistlist.get(i).getDd());
                sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
            }
            }
        }
        // The click handler reads the datelistbysortfinal field, which now points at this same
        // list.
        senddataAdaptor=new SenddataAdaptor(getActivity(),datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    /**
     * Turns 24-hour "H:mm" text into "K:mm", where the hour runs 0 to 11: "13:45" gives "1:45" and
     * "12:05" gives "0:05". No AM or PM part is added; onTimeSet can give that.
     */
    public String convertin12(String time){
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        Date dateObj = null;
        try {
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new SimpleDateFormat("K:mm").format(dateObj);

    }
    /**
     * Returns "AM" for hours 0 to 11 and "PM" for 12 to 23; the minute does not change the result.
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
    /**
     * Public so that holders of this fragment can show or hide the rrprogress overlay.
     */
    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar()
    {
        rrprogress.setVisibility(View.GONE);

    }
    /**
     * Entry point of the screen path, run once from onCreateView.
     */
    private void getAlldata() {

        new sossubmitAsyncTask().execute();
    }
    /**
     * Loads the full bag list and derives useridnotsexist. On the main thread it then starts the
     * day query for the current user or for "Other".
     */
    private class sossubmitAsyncTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object[] params) {

            localbagsbydate.clear();
            // This replaces the list object rather than refilling it; later tasks clear and refill
            // this new object.
            localbagsbydate = adminHistory.getDb().bag_dao().admingetallUnsendBagsofuser(Constants.USERID,"1","5","6");
            useridnotsexist.clear();
            // collect user ids of bags that belong to none of the admin's users
            for (int i = 0; i <localbagsbydate.size() ; i++) {
                boolean isexist=false;
                for (int j = 0; j <useridsexist.size() ; j++) {
                    System.out.println("=======testlocalbagsbydate.get(i).getLocaluserid()"+localbagsbydate.get(i).getLocaluserid());
                    // getLocaluserid is a String, so parseInt throws NumberFormatException if it
                    // is not a number. The Integer on the left is unboxed, so values are compared.
                    if(useridsexist.get(j)==Integer.parseInt(localbagsbydate.get(i).getLocaluserid())) {
                        isexist=true;
                    }
                }
                // isexist stays false only when no admin user id matched: with admin users 3 and
                // 4, a bag of user 9 adds 9.
                if(!isexist) {
                    useridnotsexist.add(Integer.parseInt(localbagsbydate.get(i).getLocaluserid()));
                }
            }
            // Drops duplicates, leaving one id per other user in no set order.
            HashSet<Integer> hashSet = new HashSet<Integer>();
            hashSet.addAll(useridnotsexist);
            useridnotsexist.clear();
            useridnotsexist.addAll(hashSet);
            return null;
        }
        @Override
        protected void onPostExecute(Object result) {

            // An empty full list means there is nothing to show for any day, so no day query
            // starts, and the select-date panel and a snackbar appear.
            if (localbagsbydate.size()>0) {
                rr_select_date.setVisibility(View.GONE);
                 ll_data.setVisibility(View.VISIBLE);
                if(userselectid==0){
                    if(useridnotsexist.size()>0) {
                        new OthersossubmitAsyncTask().execute();
                        otherexist=true;
                    }else{
                        datelistbysortfinal.clear();
                        senddataAdaptor=new SenddataAdaptor(getActivity(),datelistbysortfinal);
                        recycle_send.setAdapter(senddataAdaptor);
                        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                        ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                        otherexist=false;
                    }
                }else{
                    getdatafromdate();
                }
            }else{
                rr_select_date.setVisibility(View.VISIBLE);
                 ll_data.setVisibility(View.GONE);
                ((AdminHistory) getActivity()).showSnackBarRed("No Send data found");
            }
        }
    }

  // for printer //
    public void gethistoryprint() {
                historylistlist.clear();
                maphistorylist.clear();
                List<HCF> locakhcf = ((AdminHistory) getActivity()).getDb().hcf_dao().getAllhcffrag();

                for (int i = 0; i < locakhcf.size(); i++) {
                    List<Bag> clientbags = new ArrayList<>();
                    List<Bag> mainbaglist = new ArrayList<>();
                    ArrayList<Date> time = new ArrayList<>();
                    for (int j = 0; j < localbagsbydate.size(); j++) {
                        if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                            time.add(localbagsbydate.get(j).getCollectionDate());
                            clientbags.add(localbagsbydate.get(j));
                        }
                    }

                    // distinct collection dates of this client
                    ArrayList<Date> values = new ArrayList<>();
                    values.addAll(time);
                    HashSet<Date> hashSet = new HashSet<Date>();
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
                        historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d",values.get(x).getHours(), values.get(x).getMinutes())));
                        dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                        maphistorylist.add(dummymap);
                    }

                }


            shortbytimeprint();
    }

    /**
     * Orders rows the same way as shortbytime but ends in printfdatafinally, with no new adapter.
     */
    private void shortbytimeprint() {
        sortedbaglist.clear();
        List<Date> datelistbysort=new ArrayList<>();
        datelistbysortfinal=new ArrayList<>();
        datelistbysort.clear();
        datelistbysortfinal.clear();
        for (int i = 0; i <historylistlist.size() ; i++) {
            datelistbysort.add(historylistlist.get(i).getDd());

        }

        Collections.sort(datelistbysort,Collections.reverseOrder());
        for (int i = 0; i <datelistbysort.size() ; i++) {
            if(i>0 && datelistbysort.get(i).equals(datelistbysort.get(i-1))) {
                continue;
            }
            for (int j = 0; j >=0 && j<historylistlist.size(); j++) {
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============ann-" + historylistlist.get(i).getDd() +" "+String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============annaasdasd-" +historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        printfdatafinally();
    }
    /**
     * Builds one text receipt per sorted row and per distinct subcenter in it, then passes them
     * all in one list to the activity's printerCheck. A row of five bags from subcenters "01" and
     * "00" yields two receipts.
     */
    private void printfdatafinally()  {
        List<String> allrecipts=new ArrayList<>();
        for (int position = 0; position < sortedbaglist.size(); position++) {
        List<Bag> localbags=new ArrayList<>();
        localbags=sortedbaglist.get(position);
        List<Bag> newbag=new ArrayList<>();
        newbag.clear();
        for (int i = 0; i <localbags.size() ; i++) {
            // The same date filter as the click handler, since a client's stored list can hold
            // bags of other times.
            if(localbags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())){
                newbag.add(localbags.get(i));
            }
        }

        List<String> subcenterlist=new ArrayList<>();
        for (int i = 0; i <newbag.size() ; i++) {
            subcenterlist.add(newbag.get(i).getSubcenter());
        }
        // Distinct subcenter codes, in no set order, so the order of receipts within a row can
        // vary.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(subcenterlist);
        subcenterlist.clear();
        subcenterlist.addAll(hashSet);
        List<Bag> localtempbaglistnew=new ArrayList<>();

        for (int i = 0; i <subcenterlist.size() ; i++) {
            localtempbaglistnew = new ArrayList<>();
            for (int j = 0; j <newbag.size() ; j++) {
                if(newbag.get(j).getSubcenter().equals(subcenterlist.get(i))){
                    localtempbaglistnew.add(newbag.get(j));
                }
            }

            // print area data //
            System.out.println("unsent========" + newbag.get(0).getCollectionDate());
            System.out.println("unsent========" + datelistbysortfinal.get(position).getTime());
            String RECIPT;
            String facilityname=Utils.getFacility()+"\n\n";
            String constantheader;
            // Role "4" looks up a status for the first bag of this subcenter: "2" gives header 2,
            // and anything else gives header 1. Every other role uses header 0.
            if(Constants.ROLEID.equals("4")){
                System.out.println("===========localtempbaglistnew"+localtempbaglistnew.get(0).getId());
                String localstatus_id= ((AdminHistory) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId());
                if(localstatus_id.equals("2")){
                    constantheader= Utils.getconstantheader(2)+"\n";
                }else{
                    constantheader= Utils.getconstantheader(1)+"\n";
                }
            }else{
                constantheader= Utils.getconstantheader(0)+"\n";
            }
            // Uses the first bag of the whole row, which shares the row's collection date. The
            // formatted text is split on spaces, and its first two parts become date and time.
            String[] separated=Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
            String date=separated[0];
            String time=separated[1];
            // Date and time, joined by "::", are indented by 16 spaces.
            String headdatetimeheader = String.format("%2s\n", "                "+date+"::"+time);
            String townid=((AdminHistory) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
            String townname=((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);
            String clientname=((AdminHistory) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
            String districtid=((AdminHistory) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
            String districtname=((AdminHistory) getActivity()).getDb().districtdao().getdistrictname(districtid);
            String subcenteridl=localtempbaglistnew.get(0).getSubcenter();
            String subcentername=((AdminHistory) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);
            String newheader=Utils.newheader(townname,localtempbaglistnew.get(0).getClientId());
            int length=clientname.length();
            int sublength=0;
            // Pads the client name with spaces to 22 characters: an 11-character name gets 11
            // spaces, and names of 22 or more stay unchanged.
            if(length<22) {
                sublength = 22 - length;
            }
            for (int j = 0; j <sublength ; j++) {
                clientname=clientname+" ";
            }

            String headclientname= String.format("%2s\n", clientname+" ("+ localtempbaglistnew.get(0).getClientId()+")");
            String headtown = String.format("%2s \n", townname+" ; "+districtname);
            int length1=0;
            // A null subcenter name becomes empty. The pad loop runs sublength1+1 times, so
            // shorter names reach 19 characters: a 10-character name gets 9 spaces, and an empty
            // one gets 19.
            if(subcentername!=null){
                length1=subcentername.length();
            }else{
                subcentername="";
            }
            int sublength1=0;
            if(length1<18) {
                sublength1 = 18 - length1;
            }
            for (int j = 0; j <=sublength1 ; j++) {
                subcentername=subcentername+" ";
            }
            String headsubcentername = "";
            // Subcenter code "00" prints an SC line with no name or id; other codes wrap the name
            // and id in "/b/" markers.
            if(subcenteridl.equals("00")){
                headsubcentername = String.format("%2s\n","SC:                    ID: ");
            }else {
                headsubcentername = String.format("%2s\n", "SC: " + "/b/" + subcentername + "/b/" +" ID: " +"/b/"+ subcenteridl+"/b/");
            }

            int yellocouter = 0;
            double yellowweightsum = 0.0;
            int redcouter = 0;
            double redweightsum = 0.0;
            int bluecouter = 0;
            double blueweightsum = 0.0;
            int whitecouter = 0;
            double whiteweightsum = 0.0;
            int cytoxiccouter = 0;
            double cytoxicweightsum = 0.0;
            int othercouter = 0;
            double otherweightsum = 0.0;
            // Counts bags and sums weights for colour codes "0" to "5", which are printed as
            // YELLOW, RED, BLUE, WHITE, CYTO and OTHERS. Any other code is left out of every row
            // and the totals. Weights are parsed as float, so a non-numeric weight throws
            // NumberFormatException.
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
            // "%2s" only sets a minimum width of two, so these longer strings print unchanged;
            // alignment comes from the literal spaces and from setdataforbagcount.
            String headtable = String.format("%2s %2s %2s\n", "    CATEGORY",  " BAGS", "   WT(kg)");
            String underline = String.format("%2s %2s %2s\n", "    --------",  " ----", "   ------");
            String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  "," "+ setdataforbagcount(yellocouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
            String headred = String.format("%2s %2s %2s\n", "    RED     "," "+setdataforbagcount(redcouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
            String headblue = String.format("%2s %2s %2s\n", "    BLUE    "," "+ setdataforbagcount(bluecouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
            String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   "," "+ setdataforbagcount(whitecouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
            String headcyto = String.format("%2s %2s %2s\n", "    CYTO    "," "+ setdataforbagcount(cytoxiccouter),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
            String headother = String.format("%2s %2s %2s\n", "    OTHERS  "," "+ setdataforbagcount(othercouter), "   "+Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));
            // Totals add only the six categories above.
            Double totalweight= yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
            int totalbags= yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;

            String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   "," "+setdataforbagcount(totalbags),"   "+ Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

            String unsentcount1;
            // A zero or negative count prints as 0; the "<S>" markers are passed on inside the
            // text.
            if(unsendcount>0) {
                 unsentcount1 ="<S>UNSENT COUNT:" + unsendcount+"<S>";
            }else{
                unsentcount1 ="<S>UNSENT COUNT:0<S>";
            }
            String headerunsentcount = String.format("%2s\n", unsentcount1);
            String line="--------------------------------"+"\n";

            // Role "4" receipts carry Utils.newheader and omit the client and town lines; other
            // roles print the client name with its id, and the town with its district.
            if(Constants.ROLEID.equals("4")){
                RECIPT=facilityname+newheader+line+constantheader+line+headdatetimeheader+line+headsubcentername+line+headtable+underline+headyellow+headred+headblue+headerwhite+headcyto+headother+line+headtotal+headerunsentcount;
            }else {
                RECIPT=facilityname+line+constantheader+line+headdatetimeheader+headclientname+headtown+line+headsubcentername+line+headtable+underline+headyellow+headred+headblue+headerwhite+headcyto+headother+line+headtotal+headerunsentcount;
            }

            System.out.println("Printer=========" + RECIPT);

            allrecipts.add(RECIPT);
        }
        }
        ((AdminHistory) getActivity()).printerCheck(allrecipts);
    }


    /**
     * Formats a date as "yyyy-MM-dd HH:mm", so 9:05 in the morning ends in "09:05".
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew"+ sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);
    }
    /**
     * Pads a bag count for the BAGS column: 7 gives "   7", 12 gives "  12  " and 105 gives " 105
     * ". Counts of four or more digits are not padded.
     */
    private String setdataforbagcount(int yellocouter) {
        String value="";
        if(String.valueOf(yellocouter).length()==1){
            value="   "+String.valueOf(yellocouter);
        }else  if(String.valueOf(yellocouter).length()==2){
            value="  "+String.valueOf(yellocouter)+"  ";
        }else  if(String.valueOf(yellocouter).length()==3){
            value=" "+String.valueOf(yellocouter)+" ";
        }else{
            value=String.valueOf(yellocouter);
        }
        return value;
    }

}
