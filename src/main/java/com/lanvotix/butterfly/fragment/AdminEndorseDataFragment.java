/*
 * Lists endorsed bag collections inside the AdminHistory activity, filtered by one of the last
 * seven days and by either a chosen user or the pooled "Other" users, and turns the same data into
 * printer receipts. Loading runs in AsyncTasks. One task fetches all bags and finds user ids
 * outside the admin's user list. A second fetches the day's bags for the selection, and a third
 * groups them per HCF and collection time. shortbytime then sorts the groups newest first and
 * rebuilds the adapter. Printing repeats the grouping synchronously, and all these steps share
 * localbagsbydate and two pairs of index-aligned lists.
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

import androidx.annotation.Nullable;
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
import java.util.Set;

/**
 * Both spinners report to the single onItemSelected below, which tells them apart by view id.
 */
public class AdminEndorseDataFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.txt_day)
    TextView txt_day;

    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;

    @BindView(R.id.text_compemp)
    TextView text_compemp;

    @BindView(R.id.selectUser)
    NDSpinner selectUser;

    @BindView(R.id.text_username)
    TextView text_username;

    @BindView(R.id.ll_data)
    LinearLayout ll_data;

    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;

    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;

    /**
     * Starts at 0, so the first user-spinner callback raises it to 1 and is ignored; only values
     * above 1 act on a selection.
     */
    int check2 = 0;
    SenddataAdaptor senddataAdaptor;
    /**
     * Display strings for the seven days built in adddates; index i here matches index i in
     * dateobjects and the date spinner position.
     */
    List<String> dateList = new ArrayList<>();
    /**
     * Midnight Date objects from today back to six days ago, in the same order as dateList.
     */
    List<Date> dateobjects = new ArrayList<>();
    /**
     * Reset to 0 in onCreateView just before the date listener is attached, so that first callback
     * brings it to 1 and only later picks, above 1, are handled.
     */
    int check1 = 1;
    /**
     * One single-entry map per History row, keyed by HCF name; entry k belongs with
     * historylistlist entry k.
     */
    List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();
    List<com.lanvotix.butterfly.model.History> historylistlist = new ArrayList<>();
    /**
     * Bags for the current selection; each loading task refills it and the grouping code reads it,
     * so grouping has to follow a load.
     */
    List<Bag> localbagsbydate = new ArrayList<>();
    /**
     * Bag lists in display order; entry k goes with datelistbysortfinal entry k and with
     * RecyclerView position k.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();
    /**
     * Sorted History rows shown by senddataAdaptor; shortbytime replaces this list object, so an
     * adapter holding the old one has to be rebuilt.
     */
    List<History> datelistbysortfinal = new ArrayList<>();
    List<User> localuserlist = new ArrayList<User>();
    List<String> userlist = new ArrayList<>();
    /**
     * -1 means no user chosen, 0 means the "Other" entry, and any other value is a User id from
     * localuserlist.
     */
    int userselectid = -1;
    /**
     * Ids of the users returned for this admin; bags whose local user id is not in here count as
     * Other.
     */
    List<Integer> useridsexist = new ArrayList<>();
    /**
     * Distinct local user ids found on bags but absent from useridsexist, filled by
     * sossubmitAsyncTask and queried one by one for the Other view.
     */
    List<Integer> useridnotsexist = new ArrayList<>();
    boolean otherexist = false;
    Date selecteddate;
    /**
     * Spinner position of selecteddate, read by tomorrow() to find the end of the one-day window;
     * its default of 0 matches the default selecteddate of today.
     */
    int selectedindex;
    /**
     * Read once in onCreateView and passed unchanged to the detail screen and to every receipt.
     */
    int unsendcount = 0;


    /**
     * Host activity captured in onAttach; the background tasks reach the database through this
     * field instead of through getActivity().
     */
    AdminHistory adminHistory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not an AdminHistory.
        adminHistory = (AdminHistory) context;
        System.out.println("******************** onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_admin_endorse_data, container, false);
        ButterKnife.bind(this, rootView);
        // adddates has to run before any query, because it sets the selecteddate that the tasks
        // pass as the window start; addusers then sets the initial userselectid.
        adddates();
        addusers();
        System.out.println("******************** onCreateView");


        // Runs on the calling thread and is not refreshed when the selection changes, so the count
        // stays as it was when the view was created.
        unsendcount = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofusercount(Constants.USERID, "0", "5", "6");
        // Starts bound to the empty datelistbysortfinal; shortbytime later swaps in a new adapter
        // holding the sorted rows.
        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        check1 = 0;
        selectdatespinner.setOnItemSelectedListener(this);

        // Until a load finds bags, only the select-date panel shows; the loading tasks flip these
        // two views.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);

        recycle_send.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        List<Bag> localtempbaglistnew = new ArrayList<>();
                        localtempbaglistnew.clear();
                        // position indexes both sortedbaglist and datelistbysortfinal, which
                        // shortbytime fills in step.
                        List<Bag> bags = sortedbaglist.get(position);
                        List<Bag> newbag = new ArrayList<>();
                        newbag.clear();
                        // A row's bag list is shared by every row of the same HCF and holds all of
                        // that HCF's bags, so only bags whose collection time equals this row's
                        // time are kept. Example: an HCF with bags at 09:30 and 10:00 yields two
                        // rows, and tapping the 10:00 row passes only the 10:00 bags.
                        for (int i = 0; i < bags.size(); i++) {
                            if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())) {
                                newbag.add(bags.get(i));
                            }
                        }

                        Intent intent = new Intent(getActivity(), historydetail.class);
                        Bundle b = new Bundle();
                        // newbag is an ArrayList, which implements Serializable, so this cast
                        // succeeds.
                        b.putSerializable("detail", (Serializable) newbag);
                        b.putString("unsendcount", String.valueOf(unsendcount));
                        b.putString("ExcelForm", "No");
                        b.putString("time", datelistbysortfinal.get(position).getTime());
                        b.putBoolean("isendorse", true);
                        intent.putExtra("BUNDLE", b);
                        startActivity(intent);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );



        // Started last, after the spinners, adapter and views are in place, because its
        // onPostExecute reads userselectid and selecteddate and touches the RecyclerView.
        getAlldata();


        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("******************** onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("******************** onStart");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("******************** onActivityCreated");
    }

    /**
     * Loads the bags to print for the current selection into localbagsbydate, which
     * gethistoryprint groups, so this must run first for the receipts to match the choice. A named
     * user gets that user's day window, and "Other" gets the day window for each id in
     * useridnotsexist, added together. Any other state falls back to all endorse bags. Finding
     * bags opens the confirmation dialog; finding none shows a red snackbar.
     */
    public void printdata() {
        localbagsbydate.clear();

        if (selecteddate != null && userselectid != -1 && userselectid != 0){
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().adminunsentgetinbetweendata2EndorseData(Constants.USERID, selecteddate, tomorrow(), "1", String.valueOf(userselectid), "5");
        }else if(selecteddate != null && userselectid == 0){
            for (int i =0; i <useridnotsexist.size(); i++){
                List<Bag> localbagsbydateobserver = ((AdminHistory) getActivity()).getDb().bag_dao().adminunsentgetinbetweendata2EndorseData(Constants.USERID, selecteddate, tomorrow(), "1", String.valueOf(useridnotsexist.get(i)), "5");
                localbagsbydate.addAll(localbagsbydateobserver);
            }
            //other
        }else{
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofuserEndorseData(Constants.USERID, "1", "5");
        }
        if (localbagsbydate.size() > 0) {
            Utils.showdialog(getString(R.string.printer_data_msg), this, getActivity());
        } else {
            ((AdminHistory)getActivity()).showSnackBarRed("No sent data to Print");
        }

    }

    /**
     * Builds the seven day entries with today first and selects today: selecteddate, the summary
     * text and the weekday label all take index 0.
     */
    private void adddates() {

        for (int i = 0; i < 7; i++) {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            dateList.add(fDate);
            text_compemp.setText(dateList.get(0).toString());
            selecteddate = dateobjects.get(0);
            // Date.toString() begins with the three-letter weekday, so the first space-separated
            // token is the day name, such as "Mon".
            txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
        }
    }

    /**
     * A date pick needs a user first; it records the date and its index, then loads either the
     * Other bags or the chosen user's bags. A user pick sets userselectid, using 0 for "Other",
     * and reloads only when a date is already set.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The counters skip the callbacks fired when the spinners are first set up
        switch (adapterView.getId()) {
            case R.id.selectdatespinner:
                check1++;
                if (check1 > 1) {
                    if (userselectid == -1){
                        ((AdminHistory)getActivity()).showSnackBarRed("Please select username first");
                    }else {

                        // i is the spinner position, which indexes dateobjects and dateList in
                        // step.
                        selecteddate = dateobjects.get(i);
                        txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
                        selectedindex = i;
                        text_compemp.setText(dateList.get(i).toString());


                        // Bags for "Other" are gathered across every id in useridnotsexist. With
                        // no such ids, the rows are emptied and a new adapter is bound so the old
                        // rows disappear.
                        if (userselectid == 0) {
                            if (useridnotsexist.size() > 0) {
                                new OthersossubmitAsyncTask().execute();
                                otherexist = true;
                            } else {
                                datelistbysortfinal.clear();
                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory)getActivity()).showSnackBarRed("No Other user exist");
                                otherexist = false;

                            }
                        } else {
                            getdatafromdate();
                        }
                    }
                }
                break;
            case R.id.selectUser:
                check2++;
                if (check2 > 1) {
                    text_username.setText(userlist.get(i).toString());
                    // Set to 0 first so the "Other" branch keeps it; a named user overwrites it
                    // below.
                    userselectid = 0;

                    if (userlist.get(i).toString().equals("Other")) {
                        if (selecteddate != null) {
                            if (useridnotsexist.size() > 0) {
                                new OthersossubmitAsyncTask().execute();
                                otherexist = true;
                            } else {
                                datelistbysortfinal.clear();
                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory)getActivity()).showSnackBarRed("No Other user exist");
                                otherexist = false;

                            }
                        }
                    } else {
                        // userlist mirrors localuserlist up to the appended "Other", so position i
                        // maps to the same user here.
                        userselectid = localuserlist.get(i).getId();
                        if (selecteddate != null) {
                            getdatafromdate();
                        }
                    }
                    break;
                }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Starts the load for one named user in the selected day window.
     */
    private void getdatafromdate() {

        new sossubmitAsyncTask1().execute();


    }

    /**
     * Registers this instance with the host each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AdminHistory)getActivity()).setCurrObject_fragEndorsedata(this);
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
     * Fills the user spinner from the admin's users, adds a trailing "Other" entry and records the
     * user ids in useridsexist. With no users the list holds only "Other", so the initial
     * userselectid becomes 0; otherwise it takes the first user's id.
     */
    private void addusers() {
        useridsexist.clear();
        userlist.clear();
        localuserlist = ((AdminHistory) getActivity()).getDb().userdao().userdatabyAdmin(Constants.USERID);
        for (int i = 0; i < localuserlist.size(); i++) {
            userlist.add(localuserlist.get(i).getName());
            useridsexist.add(localuserlist.get(i).getId());
        }
        userlist.add("Other");

        ArrayAdapter<String> userspinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, userlist);
        userspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectUser.setAdapter(userspinnerAdapter);
        selectUser.setOnItemSelectedListener(this);
        text_username.setText(userlist.get(0).toString());
        if (userlist.get(0).toString().equals("Other")) {
            userselectid = 0;
        } else {
            userselectid = localuserlist.get(0).getId();
        }


    }

    /**
     * Returns the date i days back with hours, minutes, seconds and milliseconds set to 0.
     */
    private Date yesterday(int i) {
        // Example: i = 2 gives midnight two days before today, which is dateobjects entry 2.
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
     * Moves 1 - selectedindex days from today and clears the time, giving midnight of the day
     * after the selected date as the end of the query window. Example: selectedindex 0 gives
     * tomorrow's midnight; selectedindex 3 gives the midnight two days ago.
     */
    private Date tomorrow() {
        final Calendar cal = Calendar.getInstance();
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
     * Runs the grouping task on localbagsbydate; it is reached from the loading tasks'
     * onPostExecute, after that list has been filled.
     */
    private void gethistory() {
        new sossubmitAsyncTask2().execute();
    }

    /**
     * Orders the History rows newest first and rebuilds sortedbaglist and datelistbysortfinal in
     * step. After sorting, a repeated time is skipped, so each distinct time gathers all its rows
     * once. Example: rows at 10:00 (HCF A), 09:30 (A) and 10:00 (B) sort to 10:00, 10:00, 09:30.
     * The first 10:00 adds both 10:00 rows, the second is skipped, and 09:30 adds one, giving
     * three rows.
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
        // The HashSet used during grouping leaves the times in no set order, so this sort alone
        // decides the display order.
        Collections.sort(datelistbysort, Collections.<Date>reverseOrder());


        for (int i = 0; i < datelistbysort.size(); i++) {
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;
            for (int j = 0; j < historylistlist.size(); j++) {
                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============alex-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============alexaasdasd-" + historylistlist.get(i).getDd());
                    // Uses the same index j as the History just added, which keeps the two output
                    // lists aligned.
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        // datelistbysortfinal was replaced with a new list above, so a new adapter is needed to
        // show it.
        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Turns a 24-hour "H:mm" string into a 12-hour "K:mm" one, with hours from 0 to 11. Example:
     * "14:5" parses as 14:05 and returns "2:05", while "0:30" stays "0:30".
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
     * Returns "AM" or "PM" by setting the hour on a Calendar and reading AM_PM: hour 14 gives "PM"
     * and hour 0 gives "AM". Paired with convertin12, this yields row times such as "2:05 PM".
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
     * Shows the progress overlay; dismissprogressbar hides it again.
     */
    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }


    /**
     * Loads the selected user's bags between selecteddate and tomorrow(). When any exist, it
     * continues to gethistory for grouping.
     */
    class sossubmitAsyncTask1 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Reads the database through the adminHistory field, since doInBackground runs off the
            // main thread.
            List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminsentgetinbetweendata2EndorseData(Constants.USERID, selecteddate, tomorrow(), "1", String.valueOf(userselectid), "5");
            return localbagsbydateobserver;
        }

        @Override
        protected void onPostExecute(Object o) {
            localbagsbydate.clear();
            localbagsbydate.addAll((List<Bag>) o);
            // When the day has no bags, the view goes back to the select-date panel and the
            // adapter keeps whatever rows it already had.
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            } else {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Groups localbagsbydate by HCF and by distinct collection time off the main thread. Each
     * group adds one History and one single-entry map, so both lists stay index-aligned, and
     * onPostExecute sorts and shows them through shortbytime. Bags whose client id matches no HCF
     * are left out.
     */
    class sossubmitAsyncTask2 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            historylistlist.clear();
            maphistorylist.clear();


            List<HCF> locakhcf = adminHistory.getDb().hcf_dao().getAllhcffrag();

            for (int i = 0; i < locakhcf.size(); i++) {
                // Created once per HCF and put into every map for that HCF, so by the end each of
                // those maps points to all of the HCF's bags rather than to one time's; readers
                // filter by time.
                List<Bag> mainbaglist = new ArrayList<>();
                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                List<Bag> list = new ArrayList<Bag>();
                // time and list grow together, so time.get(y) is the collection date of
                // list.get(y).
                ArrayList<Date> time = new ArrayList<>();
                for (int j = 0; j < localbagsbydate.size(); j++) {
                    if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        list.add(localbagsbydate.get(j));
                    }

                }

                ArrayList<Date> values = new ArrayList<Date>();
                values.addAll(time);
                // Removes duplicate times; the HashSet drops their order, which shortbytime
                // restores by sorting.
                Set<Date> hashSet = new HashSet<>();
                hashSet.addAll(values);
                values.clear();
                values.addAll(hashSet);
                for (int x = 0; x < values.size(); x++) {
                    dummymap = new HashMap<>();
                    for (int y = 0; y < time.size(); y++) {
                        if (values.get(x).equals(time.get(y))) {
                            mainbaglist.add(list.get(y));
                        }

                    }
                    // The time label joins convertin12 and onTimeSet, so a collection at hour 14,
                    // minute 5 is labelled "2:05 PM".
                    historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), convertin12(String.valueOf(values.get(x).getHours() + ":" + values.get(x).getMinutes())) + " " + onTimeSet(values.get(x).getHours(), values.get(x).getMinutes())));
                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                    maphistorylist.add(dummymap);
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
     * Collects the day-window bags of every id in useridnotsexist into one list, then continues
     * like sossubmitAsyncTask1: bags found lead to grouping, and none restores the select-date
     * panel.
     */
    class OthersossubmitAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            List<Bag> otherbags = new ArrayList<>();
            for (int i = 0; i < useridnotsexist.size(); i++) {
                List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2EndorseData(Constants.USERID, selecteddate, tomorrow(), "1", String.valueOf(useridnotsexist.get(i)), "5");
                otherbags.addAll(localbagsbydateobserver);
            }
            return otherbags;
        }

        @Override
        protected void onPostExecute(Object o) {
            localbagsbydate.clear();
            localbagsbydate.addAll((List<Bag>) o);
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            } else {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Starts the initial load, which fills useridnotsexist and then the first view.
     */
    private void getAlldata() {
        new sossubmitAsyncTask().execute();
    }

    /**
     * Same grouping as sossubmitAsyncTask2 but on the calling thread, followed straight away by
     * the print sort and the receipt building. It reads localbagsbydate as printdata or the last
     * load left it.
     */
    public void gethistoryprint() {
        this.historylistlist.clear();
        this.maphistorylist.clear();
        List<HCF> locakhcf = ((AdminHistory) getActivity()).getDb().hcf_dao().getAllhcffrag();
        for (int i = 0; i < locakhcf.size(); i++) {
            List<Bag> mainbaglist = new ArrayList();
            HashMap<String, List<Bag>> dummymap = new HashMap<String, List<Bag>>();
            ArrayList<Date> time = new ArrayList();
            List<Bag> list = new ArrayList();
            for (int j = 0; j < this.localbagsbydate.size(); j++) {
                if (locakhcf.get(i).getClientID().equals(this.localbagsbydate.get(j).getClientId())) {
                    time.add(this.localbagsbydate.get(j).getCollectionDate());
                    list.add(this.localbagsbydate.get(j));
                }
            }
            ArrayList<Date> values = new ArrayList();
            values.addAll(time);
            Set<Date> hashSet = new HashSet();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);
            for (int x = 0; x < values.size(); x++) {
                dummymap = new HashMap();
                for (int y = 0; y < time.size(); y++) {
                    if (values.get(x).equals(time.get(y))) {
                        mainbaglist.add(list.get(y));
                    }
                }
                this.historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), convertin12(String.valueOf((values.get(x).getHours() + ":") + values.get(x).getMinutes())) + " " + onTimeSet(values.get(x).getHours(), values.get(x).getMinutes())));
                dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                this.maphistorylist.add(dummymap);
            }
        }
        shortbytimeprint();
    }


    /**
     * Same ordering as shortbytime, but instead of touching the adapter it goes on to
     * printfdatafinally with the sorted lists.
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
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;
            for (int j = 0; j < historylistlist.size(); j++) {
                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============alex-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============alexaasdasd-" + historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        printfdatafinally();
    }

    /**
     * Builds one receipt string per sorted row and passes them all to the host's printerCheck in a
     * single call. Each receipt carries header lines, the date and time, and client or town
     * details chosen by role. It then has a subcenter line, a per-colour table of bag counts and
     * weights with totals, and the unsent count.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
        System.out.println("==========size1" + sortedbaglist.size());

        for (int position = 0; position < sortedbaglist.size(); position++) {

            List<Bag> bags = new ArrayList<>();
            bags = sortedbaglist.get(position);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            // Same time filter as the row click. The row's time was taken from a bag in this list,
            // so newbag holds at least one bag and the get(0) calls below have an element.
            for (int i = 0; i < bags.size(); i++) {
                if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())) {
                    newbag.add(bags.get(i));
                }
            }

            List<String> subcenterlist = new ArrayList<>();
            // A single empty entry, so the loop below runs once per row.
            subcenterlist.add("");
            for (int i = 0; i < subcenterlist.size(); i++) {
                List<Bag> localtempbaglistnew = new ArrayList<>();
                localtempbaglistnew.addAll(newbag);
                System.out.println("unsent========" + newbag.get(0).getCollectionDate());
                System.out.println("unsent========" + datelistbysortfinal.get(position).getTime());

                String RECIPT = "";
                String headerfacility = Utils.getFacility() + "\n\n";
                String constantheader = Utils.getconstantheader(0) + "\n";
                // The date and the time are the first two space-separated tokens of the
                // printer-formatted collection date.
                String[] separated = Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
                String date = separated[0]; // this will contain date
                String time = separated[1] ;
                String headdatetimeheader = String.format("%2s\n", "ENDST           " + date + "::" + time);

                // Client, town, district and subcenter are looked up from the first bag, since
                // every bag in newbag shares the row's HCF.
                String townid = ((AdminHistory) getActivity()).getDb().hcf_dao()
                        .gettownid(localtempbaglistnew.get(0).getClientId());
                String townname = ((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);

                String clientname = ((AdminHistory) getActivity()).getDb().hcf_dao()
                        .getname(localtempbaglistnew.get(0).getClientId());


                String districtid = ((AdminHistory) getActivity()).getDb().hcf_dao()
                        .getdistrictid(localtempbaglistnew.get(0).getClientId());

                String districtname = ((AdminHistory) getActivity()).getDb().districtdao().getdistrictname(districtid);


                String subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                //subcentername


                String subcentername = ((AdminHistory) getActivity()).getDb()
                        .subCenter_dao().getsubcenterbycode(subcenteridl);

                String newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());

                int spacecount = 0;

                // Pads the client name with spaces to 22 characters: a 10-character name gets 12
                // spaces, and a name of 22 or more is left as it is.
                int length = clientname.length();
                if (length < 22) {
                    spacecount = 22 - length;
                }

                for (int j = 0; j < spacecount; j++) {
                    clientname = clientname + " ";
                }
                String headclientname = String.format("%2s\n",
                        clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");
                String headtown = String.format("%2s \n", townname + " ; " + districtname);


                int spacecount1 = 0;
                int length1;
                // A missing subcenter name is treated as empty.
                if (subcentername != null){
                    length1 = subcentername.length();
                }else{ length1 = 0;
                    subcentername = "";
                }
                if (length1 < 18) {
                    spacecount1 = 18 - length1;
                }

                // The <= adds one space beyond the 18-character target, so shorter names end at 19
                // characters: "North" (5) gets 14 spaces, and a name of 18 or more still gets one.
                for (int j = 0; j <= spacecount1; j++) {
                    subcentername = subcentername + " ";
                }
                String headsubcentername;
                // Subcenter code "00" prints an SC line with a blank name and id.
                if (subcenteridl.equals("00")) {
                     headsubcentername = String.format("%2s\n",
                            "SC:                    ID: ");

                } else {
                     headsubcentername = String.format("%2s\n",
                            "SC: /b/"+subcentername + "/b/ ID: /b/" + subcenteridl+"/b/");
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


                // Codes "0" to "5" map to YELLOW, RED, BLUE, WHITE, CYTO and OTHERS, and a bag
                // with any other code is left out of every row and of the totals. Example: two
                // code "0" bags weighing "1.5" and "2.25" give YELLOW 2 bags and 3.75 kg. Weights
                // must parse as floats, or parseFloat throws.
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


                // %2s only sets a minimum width of two, so these longer strings pass through
                // unchanged and the columns line up through their literal spaces.
                String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");
                String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " " + setdataforbagcount(yellocouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String headred = String.format("%2s %2s %2s\n", "    RED     ", " " + setdataforbagcount(redcouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " " + setdataforbagcount(bluecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " " + setdataforbagcount(whitecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                String headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " " + setdataforbagcount(cytoxiccouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " " + setdataforbagcount(othercouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));

                Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

                String unsentcount1 = "";
                // A count of zero or below prints as 0.
                if (unsendcount > 0) {
                    unsentcount1 = "<S>UNSENT COUNT:"+unsendcount+"<S>";
                } else {
                    unsentcount1 = "<S>UNSENT COUNT:0<S>";
                }
                String headerunsentcount = "";
                headerunsentcount = String.format("%2s\n", unsentcount1);
                String line = "--------------------------------\n";

                // Role "4" uses the Utils.newheader block and leaves out the client name and town
                // lines that other roles print after the date.
                if (Constants.ROLEID.equals("4")){
                     RECIPT = headerfacility + newheader + line + constantheader + line +
                            headdatetimeheader + line + headsubcentername + line + headtable + underline +
                            headyellow + headred + headblue + headerwhite + headcyto +
                            headother + line + headtotal + headerunsentcount;
                }else{
                     RECIPT = headerfacility +line + constantheader + line +
                            headdatetimeheader  + headclientname + headtown + line + headsubcentername + line + headtable + underline +
                            headyellow + headred + headblue + headerwhite + headcyto +
                            headother + line + headtotal + headerunsentcount;
                }


                System.out.println("Printer=========" + RECIPT);
                allrecipts.add(RECIPT);
            }
        }

        System.out.println("========Count" + allrecipts.size());
        ((AdminHistory) getActivity()).printerCheck(allrecipts);
    }

    /**
     * Formats a date as year-month-day and 24-hour time, with two-digit fields separated by dashes
     * and a colon.
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        System.out.println("========collectiondatenew" + sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);
    }

    /**
     * Pads a bag count according to its number of digits: 7 becomes "   7", 12 becomes "  12  ",
     * 123 becomes " 123 ", and four or more digits are left as they are.
     */
    private String setdataforbagcount(int yellocouter) {
        String value = "";
        if (String.valueOf(yellocouter).length() == 1) {
            value = "   " + String.valueOf(yellocouter);

        } else if (String.valueOf(yellocouter).length() == 2) {
            value = "  " + String.valueOf(yellocouter) + "  ";

        } else if (String.valueOf(yellocouter).length() == 3) {
            value = " " + String.valueOf(yellocouter) + " ";

        } else {
            value = String.valueOf(yellocouter);

        }
        return value;
    }

    /**
     * Fetches all endorse bags, then finds the local user ids that are not among the admin's users
     * and keeps each once. onPostExecute shows the data panel and continues with either the Other
     * task or the named-user task. When nothing was found, it shows the select panel and a
     * snackbar instead.
     */
    private class sossubmitAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();
            localbagsbydate = adminHistory.getDb().bag_dao().admingetallUnsendBagsofuserEndorseData(Constants.USERID, "1", "5");

            useridnotsexist.clear();

            for (int i = 0; i < localbagsbydate.size(); i++) {
                boolean isexist = false;
                for (int j = 0; j < useridsexist.size(); j++) {
                    System.out.println("=======testlocalbagsbydate.get(i).getLocaluserid()" + localbagsbydate.get(i).getLocaluserid());
                    // The Integer from the list is unboxed to compare with the parsed int;
                    // getLocaluserid must hold a decimal integer, or parseInt throws.
                    if (useridsexist.get(j) == Integer.parseInt(localbagsbydate.get(i).getLocaluserid())) {
                        isexist = true;
                    }
                }
                if (!isexist) {
                    useridnotsexist.add(Integer.parseInt(localbagsbydate.get(i).getLocaluserid()));
                }
            }
            // Deduplicates through a HashSet so each Other id is queried only once later; their
            // order is not kept.
            Set<Integer> hashSet = new HashSet<>();
            hashSet.addAll(useridnotsexist);
            useridnotsexist.clear();
            useridnotsexist.addAll(hashSet);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                // userselectid here comes from addusers, which sets 0 for a lone "Other" entry or
                // the first user's id otherwise.
                if (userselectid == 0) {
                    if (useridnotsexist.size() > 0) {
                        new OthersossubmitAsyncTask().execute();
                        otherexist = true;
                    } else {
                        datelistbysortfinal.clear();
                        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                        recycle_send.setAdapter(senddataAdaptor);
                        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                        ((AdminHistory)getActivity()).showSnackBarRed("No Other user exist");
                        otherexist = false;

                    }
                } else {
                    getdatafromdate();
                }
            } else {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
                ((AdminHistory)getActivity()).showSnackBarRed("No Send data found");
            }
        }
    }


}
