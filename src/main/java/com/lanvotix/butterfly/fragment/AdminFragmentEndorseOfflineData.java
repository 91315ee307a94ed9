/*
 * Lets an admin browse stored bags for one of the last seven days and one user, grouped by
 * facility and collection time, and turn them into printer receipts or a spreadsheet. onResume
 * starts sossubmitAsyncTask, which loads every matching bag and collects user ids missing from the
 * admin's user list. The chosen day and user then drive sossubmitAsyncTask1 or
 * OthersossubmitAsyncTask, whose result sossubmitAsyncTask2 groups and shortbytime sorts newest
 * first into the RecyclerView. These steps share fields such as localbagsbydate, useridnotsexist,
 * selecteddate and selectedindex, and each step overwrites what the last one left. gethistoryprint
 * repeats the grouping on the calling thread and passes receipt text to the activity.
 */
package com.lanvotix.butterfly.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.adaptor.SenddataAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.History;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both spinners report to the single onItemSelected below, which tells them apart by view id.
 */
public class AdminFragmentEndorseOfflineData extends Fragment implements AdapterView.OnItemSelectedListener {
    @BindView(R.id.selectUser)
    NDSpinner selectUser;
    @BindView(R.id.text_username)
    TextView text_username;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.txt_day)
    TextView txt_day;
    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    /**
     * Display labels in "MMM dd, yyyy" form for today and the six days before it, filled by
     * adddates; dateobjects holds the matching midnight Dates at the same positions.
     */
    List<String> dateList = new ArrayList<>();
    List<Date> dateobjects = new ArrayList<Date>();
    /**
     * Start of the chosen day, used as the lower bound of every ranged query, with tomorrow() as
     * the upper bound.
     */
    Date selecteddate;
    /**
     * Stays -1 until addusers runs, is 0 when "Other" is chosen, and otherwise holds the id of the
     * chosen entry of localuserlist.
     */
    int userselectid = -1;
    /**
     * check1 counts date spinner callbacks and check2 counts user spinner callbacks, so that the
     * setup callback of each spinner can be skipped.
     */
    int check1 = 0;
    int check2 = 0;
    SenddataAdaptor senddataAdaptor;
    /**
     * Entry j maps a facility name to bags and belongs to History j in historylistlist;
     * shortbytime relies on the two lists sharing the same index.
     */
    List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();
    List<History> historylistlist = new ArrayList<>();
    /**
     * The bags currently loaded. The tasks and printdata clear it, then either refill it or
     * replace it, and the grouping step reads whatever the last of them left.
     */
    public List<Bag> localbagsbydate = new ArrayList<>();
    /**
     * History rows in display order, newest time first; this list is what the RecyclerView adapter
     * shows.
     */
    List<History> datelistbysortfinal = new ArrayList<>();
    /**
     * Days back from today of the chosen date, matching the positions in dateList and dateobjects.
     * tomorrow() depends on it.
     */
    int selectedindex;
    List<String> userlist = new ArrayList<>();
    /**
     * Bag groups in the same order as datelistbysortfinal; printfdatafinally builds one receipt
     * from each group.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();
    List<Bag> localunsendbags = new ArrayList<>();
    /**
     * localunsendbags split into groups that share one collection Date, filled by splitbytime and
     * read by createJson and makeCSV.
     */
    List<List<Bag>> finalunsendbags = new ArrayList<>();
    ArrayList<Date> timelist = new ArrayList<>();
    List<User> localuserlist = new ArrayList<>();
    /**
     * Ids of the users shown in the user spinner, at the same positions as localuserlist.
     */
    List<Integer> useridsexist = new ArrayList<>();
    /**
     * Distinct local user ids that appear on bags but not in useridsexist; these are the users
     * behind the "Other" entry.
     */
    List<Integer> useridnotsexist = new ArrayList<>();
    int count = 0;
    int unsendcount = 0;

    /**
     * Set in onAttach; the background tasks reach the database through this field rather than
     * through getActivity().
     */
    AdminHistory adminHistory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be AdminHistory; any other host activity throws
        // ClassCastException here.
        adminHistory = (AdminHistory) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_admin_endorseoffline_data, container, false);
        ButterKnife.bind(this, rootView);
        // adddates and addusers fill the lists and set selecteddate and userselectid to their
        // first entries before the adapters are bound, so the first load in onResume already has a
        // day and a user.
        adddates();
        addusers();
        // This count query runs on the main thread while the view is being created.
        unsendcount = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofusercount(Constants.USERID, "0", "5", "6");
        // The button is hidden and its click handler does nothing.
        btn_login.setVisibility(View.GONE);
        btn_login.setOnClickListener(v -> {

        });
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        selectdatespinner.setOnItemSelectedListener(this);
        // The empty-state area shows first; sossubmitAsyncTask's result decides whether the data
        // area replaces it.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);
        // Taps and long presses on rows are received but have no effect.
        recycle_send.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is reloaded on every resume, so returning to this screen refreshes the list.
        getAlldata();
        ((AdminHistory) getActivity()).setCurrObject_fragunendorseoffline(this);
    }

    /**
     * Loads the bags to print for the current selection on the calling thread. A listed user with
     * a date uses one ranged query. "Other" with a date merges one ranged query for each id in
     * useridnotsexist. Any other state loads all matching bags with no date range. A non-empty
     * result opens the confirmation dialog through Utils.showdialog; an empty one shows a red
     * snackbar.
     */
    public void printdata() {
        // The first and third branches replace the list, while the second appends to the list
        // cleared here.
        localbagsbydate.clear();
        if (selecteddate != null && userselectid != -1 && userselectid != 0) {
            // This branch uses adminsentgetinbetweendata2Endorseoffline, a different query from
            // the one sossubmitAsyncTask1 runs for the same selection.
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().adminsentgetinbetweendata2Endorseoffline(Constants.USERID, selecteddate, tomorrow(), "0", String.valueOf(userselectid), "6");
        } else if (selecteddate != null && userselectid == 0) {
            for (int i = 0; i < useridnotsexist.size(); i++) {
                List<Bag> localbagsbydateobserver = ((AdminHistory) getActivity()).getDb().bag_dao().adminunsentgetinbetweendata2EndorseDataoffline(Constants.USERID, selecteddate, tomorrow(), "0", String.valueOf(useridnotsexist.get(i)), "6");
                localbagsbydate.addAll(localbagsbydateobserver);

            }
        } else {
            localbagsbydate = ((AdminHistory) getActivity()).getDb().bag_dao().admingetallUnsendBagsofuserEndorseDataoffline(Constants.USERID, "0", "6");
        }
        if (localbagsbydate.size() > 0) {
            Utils.showdialog(getString(R.string.printer_data_msg), this, getActivity());
        } else {
            ((AdminHistory) getActivity()).showSnackBarRed("No unsent data to Print");
        }
    }

    /**
     * Lists the users linked to Constants.USERID and appends "Other" last, so positions 0 to
     * localuserlist.size() - 1 in userlist match localuserlist and "Other" sits at
     * localuserlist.size(). onItemSelected depends on that alignment.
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

        ArrayAdapter<String> userspinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, userlist);
        userspinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectUser.setAdapter(userspinnerAdapter);
        selectUser.setOnItemSelectedListener(this);
        // When the admin has no users, userlist is just ["Other"], so userselectid becomes 0 and
        // the first load targets the unlisted users.
        text_username.setText(userlist.get(0).toString());
        if (userlist.get(0).toString().equals("Other")) {
            userselectid = 0;
        } else {
            userselectid = localuserlist.get(0).getId();
        }

    }

    /**
     * Runs the ranged query for a single listed user off the main thread.
     */
    private void getdatafromdate() {
        new sossubmitAsyncTask1().execute();
    }


    /**
     * Fills index 0 with today and index 6 with six days ago. txt_day gets the first token of
     * Date.toString(), which is the weekday abbreviation.
     */
    private void adddates() {

        for (int i = 0; i < 7; i++) {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            dateList.add(fDate);
            // These three lines run on every pass but always write index 0, so they leave the
            // header on today.
            text_compemp.setText(dateList.get(0).toString());
            selecteddate = dateobjects.get(0);
            txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
        }
    }

    /**
     * Returns the moment i days before now with hour, minute, second and millisecond set to 0.
     * Index 0 is today, so position i in dateobjects and dateList is always i days back.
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
     * Returns midnight of the day after the selected date, because it goes back selectedindex - 1
     * days. Selected index 0 (today) gives tomorrow at 00:00, and index 3 gives two days ago at
     * 00:00, so [selecteddate, tomorrow()) spans exactly the chosen day. Hours, minutes, seconds
     * and milliseconds are all reset.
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
     * Groups localbagsbydate by facility and time in the background; the task's onPostExecute then
     * sorts and shows the groups.
     */
    private void gethistory() {
        new sossubmitAsyncTask2().execute();
    }

    /**
     * Orders historylistlist newest first by getDd, then rebuilds datelistbysortfinal and
     * sortedbaglist in that order and binds a new adapter. A repeated time is skipped in the outer
     * loop because the inner loop has already collected every History with that time. For example,
     * times [10:00, 9:00, 10:00] sort to [10:00, 10:00, 9:00], and the second 10:00 is skipped, so
     * each entry is added exactly once. Entries that share a time keep their historylistlist
     * order.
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
        Collections.sort(datelistbysort, Collections.reverseOrder());
        for (int i = 0; i < datelistbysort.size(); i++) {
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) {
                continue;
            }
            for (int j = 0; j < historylistlist.size(); j++) {

                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============sam-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============samaasdasd-" + historylistlist.get(i).getDd());
                    // Index j is shared by maphistorylist and historylistlist, so looking up this
                    // History's name returns the bags of its group.
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }

        }
        System.out.println("=========datelistbysortfinaldatelistbysortfinal" + datelistbysortfinal.size());
        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
        recycle_send.setAdapter(senddataAdaptor);
        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Parses an "H:mm" string and reformats it with "K:mm", which gives hours 0 to 11. For
     * example, "14:5" parses as 14:05 and returns "2:05", and "0:30" returns "0:30". The lenient
     * parse accepts single-digit minutes, which matters because callers build the string from
     * getHours() and getMinutes().
     */
    public String convertin12(String time) {
        Date dateObj = null;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("K:mm").format(dateObj);
    }

    /**
     * Sets the hour and minute on today's Calendar and reads AM_PM, so hours 0 to 11 give "AM" and
     * hours 12 to 23 give "PM". Joined with convertin12, 14:05 becomes "2:05 PM".
     */
    public String onTimeSet(int hourOfDay, int minute) {
        String am_pm = "";
        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);
        if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
            am_pm = "AM";
        } else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
            am_pm = "PM";
        }
        return am_pm;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first callback of each spinner comes from its initial setup and is ignored
        switch (adapterView.getId()) {
            // A new date is applied only once userselectid is no longer -1.
            case R.id.selectdatespinner:
                check1++;
                if (check1 > 1) {
                    if (userselectid == -1) {
                        ((AdminHistory) getActivity()).showSnackBarRed("Please select username first");
                    } else {
                        // Date, label, index and header text are updated together, so tomorrow()
                        // and the queries see a consistent day.
                        selecteddate = dateobjects.get(i);
                        txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
                        selectedindex = i;
                        text_compemp.setText(dateList.get(i).toString());
                        // "Other" loads bags for every id in useridnotsexist, which
                        // sossubmitAsyncTask fills. When that list is empty, the list view is
                        // cleared and a snackbar is shown instead.
                        if (userselectid == 0) {
                            if (useridnotsexist.size() > 0) {
                                new OthersossubmitAsyncTask().execute();
                            } else {
                                datelistbysortfinal.clear();
                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                            }
                        } else {
                            getdatafromdate();
                        }
                    }
                }

                break;
            // Positions below localuserlist.size() are listed users, and the last position is
            // "Other".
            case R.id.selectUser:

                check2++;
                if (check2 > 1) {
                    text_username.setText(userlist.get(i).toString());
                    // Set to 0 first and overwritten below when a listed user is picked, so
                    // "Other" keeps 0.
                    userselectid = 0;
                    if (userlist.get(i).toString().equals("Other")) {
                        // adddates sets selecteddate during onCreateView, so after that this check
                        // holds and a user change reloads the current day.
                        if (selecteddate != null) {
                            if (useridnotsexist.size() > 0) {
                                new OthersossubmitAsyncTask().execute();
                            } else {
                                datelistbysortfinal.clear();
                                senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                                recycle_send.setAdapter(senddataAdaptor);
                                recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                            }
                        }
                    } else {
                        // The spinner position i indexes localuserlist directly, because "Other"
                        // is the only extra entry and it comes last.
                        userselectid = localuserlist.get(i).getId();
                        if (selecteddate != null) {
                            getdatafromdate();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Starts the unranged load, which also rebuilds useridnotsexist before any per-day load runs.
     */
    private void getAlldata() {
        new sossubmitAsyncTask().execute();
    }

    /**
     * Loads every matching bag with no date range and derives useridnotsexist from it. Each bag's
     * local user id is parsed as an int and kept when useridsexist lacks it, and the result is
     * then deduplicated through a HashSet, which does not keep order. For example, bag user ids
     * [7, 3, 7] with listed users [3] give [7].
     */
    private class sossubmitAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();
            localbagsbydate = adminHistory.getDb().bag_dao().admingetallUnsendBagsofuserEndorseDataoffline(Constants.USERID, "0", "6");
            useridnotsexist.clear();
            for (int i = 0; i < localbagsbydate.size(); i++) {
                boolean isexist = false;
                for (int j = 0; j < useridsexist.size(); j++) {
                    // The Integer from the list unboxes, so this is a numeric comparison. A local
                    // user id that is not numeric makes parseInt throw NumberFormatException and
                    // ends doInBackground.
                    if (useridsexist.get(j) == Integer.parseInt(localbagsbydate.get(i).getLocaluserid())) {
                        isexist = true;
                    }
                }
                if (!isexist) {
                    useridnotsexist.add(Integer.parseInt(localbagsbydate.get(i).getLocaluserid()));
                }
            }
            // Passing the ids through the HashSet drops repeats before "Other" queries one range
            // per id.
            HashSet<Integer> hashSet = new HashSet<Integer>();
            hashSet.addAll(useridnotsexist);
            useridnotsexist.clear();
            useridnotsexist.addAll(hashSet);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Any bag at all switches to the data area. The per-day task started next may switch
            // back if the chosen day has no bags.
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                if (userselectid == 0) {
                    if (useridnotsexist.size() > 0) {
                        new OthersossubmitAsyncTask().execute();
                    } else {
                        datelistbysortfinal.clear();
                        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
                        recycle_send.setAdapter(senddataAdaptor);
                        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));
                        ((AdminHistory) getActivity()).showSnackBarRed("No Other user exist");
                    }
                } else {
                    getdatafromdate();
                }
            } else {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Loads the bags of userselectid within [selecteddate, tomorrow()). If the result is not
     * empty, it goes on to grouping; if it is empty, the date area is shown again and the
     * activity's textshare is hidden.
     */
    class sossubmitAsyncTask1 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // The shared list is cleared and refilled rather than replaced, so other holders of
            // the same list object see the new bags.
            localbagsbydate.clear();
            List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2EndorseDataoffline(Constants.USERID, selecteddate, tomorrow(), "0", String.valueOf(userselectid), "6");
            localbagsbydate.addAll(localbagsbydateobserver);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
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
     * Same as sossubmitAsyncTask1, except that it runs one ranged query for each id in
     * useridnotsexist and merges the results into localbagsbydate.
     */
    class OthersossubmitAsyncTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();
            for (int i = 0; i < useridnotsexist.size(); i++) {
                List<Bag> localbagsbydateobserver = adminHistory.getDb().bag_dao().adminunsentgetinbetweendata2EndorseDataoffline(Constants.USERID, selecteddate, tomorrow(), "0", String.valueOf(useridnotsexist.get(i)), "6");
                localbagsbydate.addAll(localbagsbydateobserver);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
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
     * Builds History entries in the task's own lists, which shadow the fragment's fields, so the
     * fragment's lists stay unchanged while the background thread works. For each facility it
     * collects the bags whose client id equals the facility's client id, with their collection
     * dates. Each distinct date then yields one History (date, facility name, 12-hour label) and
     * one map keyed by the facility name.
     */
    class sossubmitAsyncTask2 extends AsyncTask {
        List<History> historylistlist = new ArrayList<>();
        List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] objects) {
            historylistlist.clear();
            maphistorylist.clear();
            List<HCF> locakhcf = adminHistory.getDb().hcf_dao().getAllhcffrag();
            for (int i = 0; i < locakhcf.size(); i++) {
                List<Bag> list = new ArrayList<>();
                List<Bag> mainbaglist = new ArrayList<Bag>();
                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                ArrayList<Date> time = new ArrayList<>();
                for (int j = 0; j < localbagsbydate.size(); j++) {
                    if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        list.add(localbagsbydate.get(j));
                    }
                }
                ArrayList<Date> values = new ArrayList<>();
                values.addAll(time);
                // Passing the dates through the HashSet removes duplicates and loses their order;
                // shortbytime restores a newest-first order later.
                HashSet<Date> hashSet = new HashSet<Date>();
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
                    // A collection time of 14:05, for example, gives the label "2:05 PM" through
                    // convertin12 and onTimeSet.
                    historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), convertin12(String.valueOf(values.get(x).getHours() + ":" + values.get(x).getMinutes())) + " " + onTimeSet(values.get(x).getHours(), values.get(x).getMinutes())));
                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                    maphistorylist.add(dummymap);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The fragment's lists are swapped for the task's lists on the main thread, just
            // before shortbytime reads them.
            AdminFragmentEndorseOfflineData.this.historylistlist = historylistlist;
            AdminFragmentEndorseOfflineData.this.maphistorylist = maphistorylist;
            shortbytime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Groups localunsendbags by equal collection Date into finalunsendbags. Every group has at
     * least one bag, so the get(0) calls in createJson and makeCSV always find an element. The
     * order of the groups follows HashSet iteration, not time.
     */
    private void splitbytime() {
        timelist.clear();
        for (int i = 0; i < localunsendbags.size(); i++) {
            timelist.add(localunsendbags.get(i).getCollectionDate());
        }
        HashSet<Date> hashSet = new HashSet<Date>();
        hashSet.addAll(timelist);
        timelist.clear();
        timelist.addAll(hashSet);
        finalunsendbags.clear();
        for (int i = 0; i < timelist.size(); i++) {
            List<Bag> dummylist = new ArrayList<>();
            for (int j = 0; j < localunsendbags.size(); j++) {
                if (timelist.get(i).equals(localunsendbags.get(j).getCollectionDate())) {
                    dummylist.add(localunsendbags.get(j));
                }
            }
            finalunsendbags.add(dummylist);
        }
    }

    /**
     * Builds one JSON object per group in finalunsendbags. The shared fields come from the group's
     * first bag, and weightDetails holds one entry per bag, whose barcode is the bag's barcode
     * joined with its subcenter. A JSONException returns null. A client id, colour or mode that is
     * not numeric throws NumberFormatException, which is not caught here.
     */
    public JSONArray createJson() {
        JSONArray mainarray = new JSONArray();
        for (int i = 0; i < finalunsendbags.size(); i++) {
            JSONObject objmain = new JSONObject();
            JSONArray weightDetails = new JSONArray();
            try {
                objmain.put("imeiCode", finalunsendbags.get(i).get(0).getImeiCode());
                objmain.put("clientId", Integer.parseInt(finalunsendbags.get(i).get(0).getClientId()));
                objmain.put("collectionDate", changeFormat(finalunsendbags.get(i).get(0).getCollectionDate()));
                for (int j = 0; j < finalunsendbags.get(i).size(); j++) {
                    JSONObject object = new JSONObject();
                    object.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                    object.put("weight", finalunsendbags.get(i).get(j).getWeight());
                    object.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getSubcenter());
                    object.put("mode", Integer.parseInt(finalunsendbags.get(i).get(j).getMode()));
                    weightDetails.put(object);
                }
                objmain.put("weightDetails", weightDetails);
                objmain.put("location", finalunsendbags.get(i).get(0).getLocation());
                objmain.put("collectionType", finalunsendbags.get(i).get(0).getCollectionType());
                mainarray.put(objmain);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        System.out.println("unsent==SOSoptn_3Activity====== After json creation" + mainarray.toString());
        return mainarray;
    }

    /**
     * Formats a Date as "yyyy-MM-dd HH:mm". makeCSV splits the result at the single space to get
     * the date part and the time part.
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
     * Builds a one-sheet .xls workbook with HSSF. Row 0 holds 17 header cells, and each group in
     * finalunsendbags adds one row with the facility code, name and town, the date and time, and a
     * bag count and weight sum for each colour code from "0" to "5". The file is written under the
     * app's external files directory, and a share chooser opens only after a successful write.
     */
    public void makeCSV(String fileName) {
        String tag = "FileUtils";
        String filename = fileName;
        String chooserTitle = "Share image using";
        String mimeType = "application/x-excel";
        //Checking availability state of the External Storage
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            //If it isn't mounted - we can't write into it.
            System.out.println("======");
        }
        Workbook wb = new HSSFWorkbook();
        Cell c = null;
        //Cell style for header row
        CellStyle cs = wb.createCellStyle();
        cs.setFillForegroundColor((short) 50);
        cs.setFillPattern((short) 1);

        Sheet sheet1 = null;
        sheet1 = wb.createSheet("Unsent Data");
        Row row = sheet1.createRow(0);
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
        System.out.println("unsent=======csv Size" + finalunsendbags.size());
        for (int i = 0; i < finalunsendbags.size(); i++) {
            Row row1 = null;
            Cell c1 = null;
            // Data rows start at 1 because row 0 is the header.
            row1 = sheet1.createRow(i + 1);
            String HCFcode = finalunsendbags.get(i).get(0).getClientId();
            row1.createCell(0).setCellValue(HCFcode);
            // Each row makes three database lookups on the calling thread, keyed by the group's
            // client id.
            String HCFname = ((AdminHistory) getActivity()).getDb().hcf_dao().getname(HCFcode);
            row1.createCell(1).setCellValue(HCFname);
            String townid = ((AdminHistory) getActivity()).getDb().hcf_dao().gettownid(HCFcode);
            String townname = ((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);
            row1.createCell(2).setCellValue(townname);
            Date datedata = finalunsendbags.get(i).get(0).getCollectionDate();
            String datetime = changeFormat(datedata);
            // separated[0] is the date and separated[1] the time, taken from changeFormat's single
            // space.
            String[] separated = datetime.split(" ");
            c1 = row1.createCell(3);
            c1.setCellValue(separated[0]);
            c1 = row1.createCell(4);
            c1.setCellValue(separated[1]);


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
            // Each bag adds to the counter of its colour code, and codes outside "0" to "5" are
            // not counted. Weights are parsed as float and summed as double. For example, two bags
            // with code "1" weighing "1.5" and "2.25" give Red Bags 2 and Red Weight 3.75. A
            // weight that is not numeric throws NumberFormatException.
            for (Bag obj : finalunsendbags.get(i)) {
                if (obj.getColourcode().equals("0")) {
                    yellocouter = yellocouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    yellowweightsum += d;
                } else if (obj.getColourcode().equals("1")) {
                    redcouter = redcouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    redweightsum += d;
                } else if (obj.getColourcode().equals("2")) {
                    bluecouter = bluecouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    blueweightsum += d;
                } else if (obj.getColourcode().equals("3")) {
                    whitecouter = whitecouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    whiteweightsum += d;
                } else if (obj.getColourcode().equals("4")) {
                    cytoxiccouter = cytoxiccouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    cytoxicweightsum += d;
                } else if (obj.getColourcode().equals("5")) {
                    othercouter = othercouter + 1;
                    double d = Float.parseFloat(obj.getWeight());
                    otherweightsum += d;
                }
            }
            c1 = row1.createCell(5);
            c1.setCellValue(yellocouter);
            c1 = row1.createCell(6);
            c1.setCellValue(yellowweightsum);

            c1 = row1.createCell(7);
            c1.setCellValue(redcouter);
            c1 = row1.createCell(8);
            c1.setCellValue(redweightsum);

            c1 = row1.createCell(9);
            c1.setCellValue(bluecouter);
            c1 = row1.createCell(10);
            c1.setCellValue(blueweightsum);

            c1 = row1.createCell(11);
            c1.setCellValue(whitecouter);
            c1 = row1.createCell(12);
            c1.setCellValue(whiteweightsum);

            c1 = row1.createCell(13);
            c1.setCellValue(cytoxiccouter);
            c1 = row1.createCell(14);
            c1.setCellValue(cytoxicweightsum);

            c1 = row1.createCell(15);
            c1.setCellValue(othercouter);
            c1 = row1.createCell(16);
            c1.setCellValue(otherweightsum);
        }

        File file = new File(getActivity().getExternalFilesDir(null), filename);
        FileOutputStream os = null;
        boolean written = false;

        // Both lists are cleared after the workbook is built and before the write, so they are
        // empty whether or not the write succeeds.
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
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
                // A failure to close also marks the file as not written, so the chooser is not
                // shown.
                written = false;
            }

            // The chooser opens only when the file was written and closed.
            if (written) {
                final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

                Uri screenshotUri = Uri.fromFile(file);

                sharingIntent.setType(mimeType);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, chooserTitle));
            }
        }
    }

    /**
     * Checks if external storage is mounted read-only
     */
    public static boolean isExternalStorageReadOnly() {
        // Returns true only for MEDIA_MOUNTED_READ_ONLY; every other state, including
        // MEDIA_MOUNTED, gives false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if external storage is mounted for read and write
     */
    public static boolean isExternalStorageAvailable() {
        // Returns true only for MEDIA_MOUNTED, the read-write state.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }


    //=================Printer Part=================
    public void gethistoryprint() {
        // Repeats the grouping of sossubmitAsyncTask2 on the calling thread and writes straight
        // into the fragment's lists. It reads localbagsbydate as last filled, for example by
        // printdata. It then runs shortbytimeprint, which ends by handing receipts to the
        // activity.
        historylistlist.clear();
        maphistorylist.clear();
        List<HCF> locakhcf = ((AdminHistory) getActivity()).getDb().hcf_dao().getAllhcffrag();
        for (int i = 0; i < locakhcf.size(); i++) {
            List<Bag> list = new ArrayList<>();
            List<Bag> mainbaglist = new ArrayList<>();
            HashMap<String, List<Bag>> dummymap = new HashMap<>();
            ArrayList<Date> time = new ArrayList<>();
            for (int j = 0; j < localbagsbydate.size(); j++) {
                if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    list.add(localbagsbydate.get(j));
                }
            }
            ArrayList<Date> values = new ArrayList<>();
            values.addAll(time);
            HashSet<Date> hashSet = new HashSet<Date>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);
            for (int x = 0; x < values.size(); x++) {
                dummymap = new HashMap<>();
                // A new list for each distinct time means each map holds only the bags collected
                // at that time.
                mainbaglist = new ArrayList<>();
                for (int y = 0; y < time.size(); y++) {
                    if (values.get(x).equals(time.get(y))) {
                        mainbaglist.add(list.get(y));
                    }
                }
                historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), convertin12(String.valueOf(values.get(x).getHours() + ":" + values.get(x).getMinutes())) + " " + onTimeSet(values.get(x).getHours(), values.get(x).getMinutes())));
                dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                maphistorylist.add(dummymap);
            }
        }
        shortbytimeprint();
    }

    /**
     * Uses the same newest-first ordering and duplicate-time skip as shortbytime, but builds
     * receipts instead of binding the adapter.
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
        Collections.sort(datelistbysort, Collections.reverseOrder());
        for (int i = 0; i < datelistbysort.size(); i++) {
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) {
                continue;
            }
            for (int j = 0; j < historylistlist.size(); j++) {

                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============sam-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============samaasdasd-" + historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }

        }
        printfdatafinally();


    }

    /**
     * Builds one receipt string for each group in sortedbaglist. Each receipt holds the facility
     * header, the constant header, an "ENDST" date and time line, the client name with its id, the
     * town and district, a list of slips decoded from the first bag's colour code field, and a
     * fixed note, with sections separated by a 32-dash line. The whole list goes to the activity's
     * printerCheck.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
        System.out.println("==========size1" + sortedbaglist.size());
        allrecipts.clear();
        for (int position = 0; position < sortedbaglist.size(); position++) {
            String headerfacility = Utils.getFacility() + "\n\n";
            String constantheader = Utils.getconstantheader(0) + "\n";
            // The result of changeFormatprinter must contain a space; without one, separated[1]
            // throws ArrayIndexOutOfBoundsException.
            String[] separated = Utils.changeFormatprinter(sortedbaglist.get(position).get(0).getCollectionDate()).split(" ");
            String date = separated[0];
            String time = separated[1];
            // The %2s width only pads strings shorter than two characters, so these lines come out
            // as given with a trailing newline.
            String headdatetimeheader = String.format("%2s\n", "ENDST           " + date + "::" + time);
            String Clientid = sortedbaglist.get(position).get(0).getClientId();
            // These four lookups, keyed by client id, run on the calling thread for every receipt.
            String townid = ((AdminHistory) getActivity()).getDb().hcf_dao().gettownid(Clientid);
            String townname = ((AdminHistory) getActivity()).getDb().town_dao().gettownbyid(townid);
            String clientname = ((AdminHistory) getActivity()).getDb().hcf_dao().getname(Clientid);
            String districtid = ((AdminHistory) getActivity()).getDb().hcf_dao().getdistrictid(Clientid);
            String districtname = ((AdminHistory) getActivity()).getDb().districtdao().getdistrictname(districtid);

            String headclientname = String.format("%2s\n", clientname + " (" + Clientid + ")");
            String headtown = String.format("%2s \n", townname + " ; " + districtname);

            String line = "--------------------------------\n";
            String slipheader = String.format("%2s\n", "Following slips have been endorsed :");

            // The first bag's colour code field is read here as serialized slip entries, not as a
            // colour.
            ArrayList<UnEndorsedData> unEndorsedDataArrayList = convertStringAraylist(sortedbaglist.get(position).get(0).getColourcode());
            String datetimeliststring = "";
            for (int i = 0; i < unEndorsedDataArrayList.size(); i++) {
                datetimeliststring = datetimeliststring + unEndorsedDataArrayList.get(i).getCollectionDate() + " :: " + unEndorsedDataArrayList.get(i).getCollectionTime() + "\n";
            }
            String note = "Since you were offline so slips would be processed as soon as you get net connectivity\n";
            String RECIPT = headerfacility + line + constantheader +
                    line + headdatetimeheader + headclientname + headtown +
                    line + slipheader + datetimeliststring + note;
            allrecipts.add(RECIPT);
        }
        System.out.println("========Count" + allrecipts.size());
        ((AdminHistory) getActivity()).printerCheck(allrecipts);

    }

    /**
     * Splits the text on "//" and parses each piece with Gson as an UnEndorsedData. For example,
     * two JSON objects joined by "//" give a list of two entries. A piece that is not valid JSON
     * makes Gson throw JsonSyntaxException.
     */
    private ArrayList<UnEndorsedData> convertStringAraylist(String colourcode) {
        ArrayList<UnEndorsedData> unEndorsedData = new ArrayList<>();
        System.out.println("************************"+colourcode);
        String[] splitarray = colourcode.split("//");
        for (int i=0;i<splitarray.length;i++){
            unEndorsedData.add(new Gson().fromJson(splitarray[i], UnEndorsedData.class));
        }
        return unEndorsedData;
    }

    /**
     * Pads a count by its digit count: 7 gives "   7", 12 gives "  12  ", 123 gives " 123 ", and
     * four or more characters come back unchanged. A negative number such as -5 counts its sign as
     * a character and gives "  -5  ".
     */
    private String setdataforbagcount(int yellocouter) {
        String value = null;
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

}
