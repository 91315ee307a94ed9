/*
 * Shows the unsent bags stored in the local database for one of the last seven days, grouped into
 * rows by client and exact collection time. It offers three outputs: an upload of every unsent bag
 * as JSON, an .xls export shared through a chooser, and receipt text handed to the host's
 * printerCheck. The list path runs getAlldata, sossubmitAsyncTask1, sossubmitAsyncTask2 and
 * shortbytime, which fill the index-aligned datelistbysortfinal and sortedbaglist that the
 * adapter, the click handler and the print code read. Upload and export both group bags through
 * splitbytime into finalunsendbags. All these lists are fields shared by the background tasks and
 * the main thread.
 */
package com.lanvotix.butterfly.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.HistoryActivity;
import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.UserHomePage;
import com.lanvotix.butterfly.adaptor.SenddataAdaptor;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.HCF;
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
import java.text.DecimalFormat;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be a HistoryActivity, because onAttach and most methods cast to it. Its database
 * DAOs, usertype, textshare view and snackbar helpers are used throughout.
 */
public class FragmentUnsentData extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * dateList and dateobjects are parallel lists. Index i in both is the same day, i days before
     * today, and the spinner shows dateList in that order.
     */
    List<String> dateList = new ArrayList<>();
    List<Date> dateobjects = new ArrayList<>();
    int check1 = 1;
    Button btn_login;
    /**
     * Start of the day being queried. adddates sets it to today and the spinner replaces it.
     * printdata treats null as "no day chosen" and then queries every unsent bag.
     */
    Date selecteddate;
    /**
     * Stays 0 until the spinner reports a selection, so tomorrow() first gives the midnight that
     * begins tomorrow.
     */
    int selectedindex;
    SenddataAdaptor senddataAdaptor;

    /**
     * ll_data and rr_select_date are shown alternately. Each place that changes one sets the other
     * to the opposite state: ll_data when the chosen day has bags, rr_select_date otherwise.
     */
    @BindView(R.id.ll_data)
    LinearLayout ll_data;


    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;

    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;

    @BindView(R.id.text_compemp)
    TextView text_compemp;

    /**
     * Progress overlay, shown by showprogressbar when an upload starts and hidden by
     * dismissprogressbar on every completion path except the success path, where the activity is
     * replaced instead.
     */
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;

    @BindView(R.id.txt_day)
    TextView txt_day;

    /**
     * maphistorylist and historylistlist are filled in step, so entry j of each comes from the
     * same client and time. Each map has a single key, the HCF name, which shortbytime uses to
     * fetch the bag list.
     */
    List<HashMap<String, List<Bag>>> maphistorylist = new ArrayList<>();
    List<History> historylistlist = new ArrayList<>();


    /**
     * Bags of the selected day. sossubmitAsyncTask1 and printdata assign a new list here rather
     * than refilling the old one.
     */
    public List<Bag> localbagsbydate = new ArrayList<>();
    /**
     * sortedbaglist.get(k) holds the bags for row k of datelistbysortfinal. The item click handler
     * and the receipt builders depend on this index alignment.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();


    /**
     * Null until shortbytime or shortbytimeprint first runs. After that it is the adapter's row
     * list, newest time first.
     */
    List<History> datelistbysortfinal;

    /**
     * Used by upload and export: localunsendbags holds the raw unsent bags, and splitbytime groups
     * them into finalunsendbags, with the matching time of each group in timelist.
     */
    List<Bag> localunsendbags = new ArrayList<>();
    List<List<Bag>> finalunsendbags = new ArrayList<>();
    ArrayList<Date> timelist = new ArrayList<>();

    //shareing data
    List<List<Bag>> csvfinalunsendbags = new ArrayList<>();
    ArrayList<Date> csvtimelist = new ArrayList<>();


    int count = 0;
    /**
     * Starts as the database count of unsent bags, read in onCreateView. shortbytime then replaces
     * it with the number of list rows. It is printed on receipts and passed to the detail screen.
     */
    int unsendcount = 0;


    /**
     * Copied from the host's usertype. Bags are kept or dropped by comparing their getUsertype()
     * with this value.
     */
    String logintype = "";

    /**
     * Set in onAttach, before onCreateView runs. The background tasks reach the database through
     * this reference.
     */
    HistoryActivity historyActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a HistoryActivity makes this cast throw a ClassCastException.
        historyActivity = (HistoryActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered on each onCreateView and unregistered in onDestroyView. The pairing keeps
        // only one registration alive per view.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myBroadcastReceiver, new IntentFilter("thisIsForMyFragment"));

        View rootView = inflater.inflate(
                R.layout.fragment_un_sentdata, container, false);
        ButterKnife.bind(this, rootView);

        // Read before getAlldata starts any query, because the user-type filters compare bags
        // against this value.
        logintype = ((HistoryActivity) getActivity()).usertype;

        btn_login = rootView.findViewById(R.id.btn_login);
        Log.e("sampleid==>",logintype+"->"+Constants.ROLEID);
        // Counts the unsent bags with the same DAO arguments that getallUnsendBagsofuser uses, so
        // the first value matches the upload query.
        unsendcount = ((HistoryActivity) getActivity())
                .getDb().bag_dao().getallUnsendBagsofusercount(Constants.USERID, "0",Constants.LOCALUSERID,"5","6");
        // adddates inside getAlldata fills dateList before the ArrayAdapter below wraps it. The
        // task's onPostExecute is posted to the main thread and cannot run until onCreateView
        // returns, so the layout manager is already set when shortbytime sets the adapter.
        getAlldata();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leads, when a connection exists, to sumitbagsAsynk and then senddatatoserver.
                checknetwork();
                System.out.println("unsent======== clicked");
            }
        });
        setAppversion();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycle_send.setLayoutManager(mLayoutManager);
        // The adapter wraps dateList itself, which already holds the seven entries from adddates.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectdatespinner.setAdapter(spinnerAdapter);
        selectdatespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (++check1 > 1) {
                    // The spinner position indexes both parallel lists. txt_day gets the first
                    // space-separated token of Date.toString(), which is the weekday abbreviation.
                    text_compemp.setText(dateList.get(i).toString());
                    selecteddate = dateobjects.get(i);
                    txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
                    // selectedindex is the number of days back from today, and tomorrow uses it to
                    // compute the end of the query range.
                    selectedindex = i;

                    // Reloads the list for the new day through sossubmitAsyncTask1.
                    getdatafromdate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The selector panel stays visible until sossubmitAsyncTask1 finds bags for the day.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);


        recycle_send.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recycle_send,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                List<Bag> bags = new ArrayList<>();
                                // The adapter was built from datelistbysortfinal, so the clicked
                                // position also indexes sortedbaglist.
                                bags = sortedbaglist.get(position);
                                List<Bag> newbag = new ArrayList<>();
                                newbag.clear();
                                Log.e("beforebagsize", String.valueOf(newbag.size()));
                                // A row's bag list can hold bags of other times for the same
                                // client. Only bags whose collection Date equals the row's time
                                // exactly are passed on.
                                for (int i = 0; i < bags.size(); i++) {
                                    if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(position).getDd())) {
                                        newbag.add(bags.get(i));
                                    }
                                }
                                Intent intent = new Intent(getActivity(), historydetail.class);
                                //pass data to next activity
                                Bundle b = new Bundle();
                                // Extras read by historydetail: a form flag, the filtered bags,
                                // the current unsendcount as text, and the row's "HH:mm" time.
                                b.putString("ExcelForm", "No");
                                // newbag is an ArrayList, and ArrayList implements Serializable,
                                // so the cast succeeds.
                                b.putSerializable("detail", (Serializable) newbag);
                                b.putString("unsendcount", String.valueOf(unsendcount));
                                b.putString("time", datelistbysortfinal.get(position).getTime());
                                intent.putExtra("BUNDLE", b);
                                Log.e("afterbagsize", String.valueOf(newbag.size()));
                                startActivity(intent);
                            }


                            @Override
                            public void onLongItemClick(View view, int position) {
                            }
                        }));


        ((HistoryActivity) getActivity()).textshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export path: reloads every unsent bag and writes it as an .xls file, independent
                // of the selected day.
                shortcsvdata();
            }
        });

        return rootView;
    }


    /**
     * @MethodName: - setAppVersion()
     * @Description: - This method is use to get appversion.
     */
    String version = "";

    /**
     * Stores the version in the field so that every receipt footer can print it without asking
     * again.
     */
    private void setAppversion() {
        version = Utils.setAppVersion(getActivity());
    }


    public void getdatafromdate() {
        // A new task instance is created each time, because an AsyncTask can only be executed
        // once.
        new sossubmitAsyncTask1().execute();
    }

    private void adddates() {
        // Index 0 is today and index 6 is six days back. yesterday(i) gives midnight of each day,
        // and the label uses the pattern "MMM dd, yyyy" in the default locale.
        for (int i = 0; i < 7; i++) {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            SimpleDateFormat post = new SimpleDateFormat("MMM dd, yyyy");
            String fDate = post.format(datevv);
            dateList.add(fDate);
        }
        // Shows the first day and sets selecteddate right away, so the first query has a start
        // date before the spinner reports anything.
        text_compemp.setText(dateList.get(0).toString());
        selecteddate = dateobjects.get(0);
        txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
    }

    /**
     * Returns today's date minus i days with the hour and minute set to 0, in the default time
     * zone. Seconds and milliseconds are set to 0 as well.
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
     * End of the query range: midnight of the day after the selected one. With selectedindex 3,
     * cal.add subtracts 2 days, giving the day after yesterday(3). With selectedindex 0 it adds
     * one day, giving tomorrow's midnight.
     */
    private Date tomorrow() {
        Calendar cal = Calendar.getInstance();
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
     * Starts the grouping step. It is called only after localbagsbydate holds the day's bags.
     */
    private void gethistory() {
        new sossubmitAsyncTask2().execute();
    }

    public void updateList() {

    }


    /**
     * Groups localbagsbydate by HCF and distinct collection time on a background thread. It writes
     * historylistlist and maphistorylist, which shortbytime reads on the main thread once
     * onPostExecute runs.
     */
    class sossubmitAsyncTask2 extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            historylistlist.clear();
            maphistorylist.clear();
            // Bags are matched against the HCF table, so a bag whose client ID matches no HCF gets
            // no row.
            List<HCF> locakhcf = historyActivity
                    .getDb().hcf_dao().getAllhcffrag();
            for (int i = 0; i < locakhcf.size(); i++) {
                List<Bag> clientbags = new ArrayList<>();
                List<Bag> mainbaglist = new ArrayList<>();
                ArrayList<Date> time = new ArrayList<>();
                for (int j = 0; j < localbagsbydate.size(); j++) {
                    System.out.println("============= Position " + i);
                    if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                        // time and clientbags are filled in step, so time.get(y) is the collection
                        // date of clientbags.get(y). The loop below depends on that.
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        clientbags.add(localbagsbydate.get(j));
                    }
                }
                ArrayList<Date> values = new ArrayList<>();

                values.addAll(time);
                // The HashSet removes duplicate times. It also scrambles their order, which does
                // not matter because shortbytime sorts the times afterwards.
                HashSet<Date> hashSet = new HashSet<Date>();
                hashSet.addAll(values);
                values.clear();
                values.addAll(hashSet);

                for (int x = 0; x < values.size(); x++) {
                    HashMap<String, List<Bag>> dummymap = new HashMap<>();
                    for (int y = 0; y < time.size(); y++) {

                        if(values.get(x).equals(time.get(y))) {
                            // When ROLEID is "4", a bag is kept only if its usertype equals
                            // logintype. For any other role every matching bag is kept.
                            if (Constants.ROLEID.equals("4")) {
                                if(clientbags.get(y).getUsertype().equals(logintype)){
                                    mainbaglist.add(clientbags.get(y));
                                }
                            } else {
                                mainbaglist.add(clientbags.get(y));
                            }
                        }
                    }
                    // Each distinct time becomes one History row. The time label is zero-padded,
                    // so 9:05 becomes "09:05". getHours and getMinutes read the default time zone.
                    historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(),
                            String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));
                    if (Constants.ROLEID.equals("5") || Constants.ROLEID.equals("3")) {
                        dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                    } else {
                        dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                    }
                    // One single-key map per client and time, added in the same order as the
                    // History rows.
                    maphistorylist.add(dummymap);
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // onPostExecute runs on the main thread, so shortbytime can set the RecyclerView
            // adapter here.
            shortbytime();
        }
    }

    /**
     * Orders rows newest first. Entries A at 10:00, B at 11:00 and C at 10:00 sort to 11:00,
     * 10:00, 10:00. The repeated 10:00 is skipped, giving rows B, A and C, each with its bag list
     * taken from the same index j.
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
            // Equal times are next to each other after sorting, and the inner loop already adds
            // every entry with that time. Processing a repeat would add those rows twice.
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) {
                continue;
            }
            for (int j = 0; j < historylistlist.size(); j++) {
                if (datelistbysort.get(i).equals(historylistlist.get(j).getDd())) {
                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============jay-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============jayaasdasd-" + historylistlist.get(i).getDd());
                    // The key matches the one put into the map for the same index: the HCF name
                    // stored in the History row.
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        senddataAdaptor = new SenddataAdaptor(getActivity(), datelistbysortfinal);
        // From here on the count is the number of rows (client and time pairs), not the number of
        // bags.
        unsendcount = datelistbysortfinal.size();
        recycle_send.setAdapter(senddataAdaptor);
    }


    public String convertin12(String time) {
        // Parses a 24-hour "H:mm" string and formats it with "K:mm", where hours run 0 to 11.
        // "13:45" gives "1:45", and "12:10" gives "0:10".
        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
        Date dateObj = null;
        try {
            dateObj = sdf.parse(time);
            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("K:mm").format(dateObj);
    }

    /**
     * Returns only the AM or PM marker. Hours 0 to 11 give "AM" and hours 12 to 23 give "PM".
     * Minute does not affect the result.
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

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    public void getAlldata() {
        // adddates must run first so that selecteddate is set before sossubmitAsyncTask1 queries
        // with it.
        adddates();
        getdatafromdate();
    }


    //RECIEVER CLASS
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On the local broadcast, shows the selector panel only when no upload groups are
            // loaded.
            if (finalunsendbags.size() == 0) {
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onResume() {
        // Gives the host a reference to this fragment on every resume.
        super.onResume();
        ((HistoryActivity) getActivity()).setCurrObject_fragunsend(FragmentUnsentData.this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void checknetwork() {
        // Outcome of the connectivity check. A connection leads to the upload, and no connection
        // leads to a red snackbar.
        NetworkUtils.hasActiveInternetConnection(getActivity(), new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Disables the button on the UI thread so repeated taps cannot start a
                        // second upload. The failure paths of senddatatoserver enable it again.
                        btn_login.setEnabled(false);
                    }
                });
                if (finalunsendbags.size() > 0) {
                    rr_select_date.setVisibility(View.VISIBLE);
                    ll_data.setVisibility(View.GONE);
                }
                // Uploads every unsent bag of the user, not only the selected day.
                getunsendbags();
                System.out.println("unsent======goot network");
            }

            @Override
            public void onNoInternetConnection() {
                System.out.println("unsent======no network");
                ((HistoryActivity) getActivity()).showSnackBarRed("No network");
            }
        });
    }

    public void getunsendbags() {
        new sumitbagsAsynk().execute();
    }

    /**
     * Loads and groups the unsent bags on a background thread. The network call starts from
     * onPostExecute on the main thread, and only when at least one group exists.
     */
    private class sumitbagsAsynk extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Clearing first keeps a repeat run from appending the same bags twice.
            localunsendbags.clear();
            localunsendbags.addAll(historyActivity
                    .getDb().bag_dao().getallUnsendBagsofuser(Constants.USERID, "0",Constants.LOCALUSERID,"5","6"));
            if (localunsendbags.size() > 0) {
                splitbytime();
            } else {
                historyActivity.showSnackBarRed("No unsent data found");
            }
            return null;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            System.out.println("Service=finalunsendbags=" + finalunsendbags.size());
            System.out.println("Service=timelist=" + timelist.size());
            if (finalunsendbags.size() > 0) {
                senddatatoserver();
            }
        }
    }

    /**
     * Groups localunsendbags by exact collection Date and client, one inner list per distinct time and client, and
     * timelist.get(i) is the time of finalunsendbags.get(i). Every group holds at least one bag,
     * which createJson and makeCSV rely on when they read get(0). Example: bags at 10:00, 10:00
     * and 11:30 give two groups of sizes 2 and 1, in the order of the bags.
     */
    private void splitbytime() {
        // Both lists are cleared so that groups from a previous upload or export are not left
        // behind.
        timelist.clear();
        finalunsendbags.clear();
        // Grouping is by time and client, so every group holds bags of one client, and its client,
        // IMEI, location and collection type are read from the first bag.
        for (List<Bag> group : Utils.groupByTimeAndClient(localunsendbags)) {
            // Keeps timelist in step with finalunsendbags by taking each group's time from its
            // first bag.
            timelist.add(group.get(0).getCollectionDate());
            finalunsendbags.add(group);
        }

    }


    private void senddatatoserver() {
        // Shows the overlay before the request is queued. Every completion branch below either
        // hides it or leaves the screen.
        showprogressbar();
        SessionManager sessionManager = new SessionManager(getContext());
        WebService apiService =
                ApiClient.getClientPostData("https://collection-service.example/api/").create(WebService.class);
        // The whole body is one JSON array, one object per group in finalunsendbags, sent as a
        // string.
        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        call.enqueue(new Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {
                // Retrofit delivers these callbacks on the Android main thread, so the views can
                // be changed here directly.
                if (response.isSuccessful()) {
                    Log.e("Success", new Gson().toJson(response.body()));
                    System.out.println("unsent==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()));
                    // The flag is compared as the string "true". Any other value falls to the
                    // error branch, which shows the server's message.
                    if (response.body().getIsSuccess().equals("true")) {
                        // Marks every uploaded bag as sent by setting "1" against its id, so later
                        // unsent queries no longer return it.
                        for (int i = 0; i < finalunsendbags.size(); i++) {
                            for (int j = 0; j < finalunsendbags.get(i).size(); j++) {
                                ((HistoryActivity) getActivity()).getDb().bag_dao().updatebagtoserver(finalunsendbags.get(i).get(j).getId(), "1");
                            }
                        }
                        rr_select_date.setVisibility(View.VISIBLE);
                        ll_data.setVisibility(View.GONE);
                        dismissprogressbar();
                        ((HistoryActivity) getActivity()).showSnackBarGreen(response.body().getMessage());
                        // The 1000 ms delay leaves the green snackbar on screen for a second.
                        // After that the new task flags replace this activity stack with
                        // UserHomePage.
                        new Handler().postDelayed(() -> {
                            Intent i = new Intent(getActivity(), UserHomePage.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }, 1000);
                    } else {
                        dismissprogressbar();
                        btn_login.setEnabled(true);
                        ((HistoryActivity) getActivity()).showSnackBarRed(response.body().getMessage());
                    }
                } else {
                    dismissprogressbar();
                    btn_login.setEnabled(true);
                    ((HistoryActivity) getActivity()).showSnackBarRed("Server error");
                }
            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                t.printStackTrace();
                ((HistoryActivity) getActivity()).showSnackBarRed("Server error");
                dismissprogressbar();
                btn_login.setEnabled(true);
            }
        });
    }

    /**
     * Builds one JSON object per group. Client, IMEI, date, location and collection type come from
     * the group's first bag. Bag counts and weight sums per colour code 0 to 5 are added, along
     * with a weightDetails entry for every bag. Example: colour 0 with weight "1.5", colour 0 with
     * weight "", and colour 5 with weight "0" give yBags "2", yWeight from 1.5 and oBags "0".
     */
    public JSONArray createJson() {
        SessionManager sessionManager = new SessionManager(getContext());
        JSONArray mainarray = new JSONArray();
        for (int i = 0; i < finalunsendbags.size(); i++) {
            JSONObject objmain = new JSONObject();
            JSONArray weightDetails = new JSONArray();
            try {
                objmain.put("CreatedBy", "");
                objmain.put("imeiCode", finalunsendbags.get(i).get(0).getImeiCode());
                // The client ID must be numeric. A non-numeric value throws NumberFormatException,
                // which the JSONException handler below does not catch.
                objmain.put("clientId", Integer.parseInt(finalunsendbags.get(i).get(0).getClientId()));
                // Sent as "yyyy-MM-dd HH:mm" in the default time zone.
                objmain.put("collectionDate", changeFormat(finalunsendbags.get(i).get(0).getCollectionDate()));

                int yellowcount = 0;
                int redcount = 0;
                int bluecount = 0;
                int whitecount = 0;
                int cyCount = 0;
                int others = 0;
                double yellowW = 0.0;
                double redW = 0.0;
                double blueW = 0.0;
                double whiteW = 0.0;
                double cyW = 0.0;
                double othersW = 0.0;

                for (int j = 0; j < finalunsendbags.get(i).size(); j++) {
                    // The colour code must parse as an int. Codes outside 0 to 5 match no case, so
                    // such bags are counted in no total but still appear in weightDetails.
                    int count = Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode());
                    double weight = 0.0;
                    // An empty weight string counts as 0.0. Non-empty text must parse as a double.
                    if (!finalunsendbags.get(i).get(j).getWeight().isEmpty()) {
                        weight = Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                    }
                    switch (count) {
                        case 0:
                            yellowcount++;
                            //Weight Data Sum
                            if (weight > 0.0) {
                                yellowW = yellowW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            break;
                        case 1:
                            redcount++;
                            if (weight > 0.0) {
                                redW = redW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            break;
                        case 2:
                            bluecount++;
                            if (weight > 0.0) {
                                blueW = blueW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            break;
                        case 3:
                            whitecount++;
                            if (weight > 0.0) {
                                whiteW = whiteW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            new DecimalFormat("###.###");
                            break;
                        case 4:
                            cyCount++;
                            if (weight > 0.0) {
                                cyW = cyW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            break;
                        case 5:
                            // Code 5 differs from the other codes: a bag is counted only when its
                            // weight is above zero, so a zero-weight bag adds nothing.
                            if (weight > 0.0) {
                                others++;
                                othersW = othersW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }
                            break;
                    }

                    JSONObject detailobj = new JSONObject();
                    detailobj.put("weight", finalunsendbags.get(i).get(j).getWeight());
                    // The barcode sent is the bag's barcode with its subcenter code appended.
                    detailobj.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getSubcenter());
                    detailobj.put("mode", Integer.parseInt(finalunsendbags.get(i).get(j).getMode()));
                    // An isFrom of "0" sends colour 6 in place of the bag's own code. The counters
                    // above still used the bag's colour code.
                    if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                        if (finalunsendbags.get(i).get(j).getIsFrom().equals("0")) {
                            detailobj.put("colour", 6);
                        } else {
                            detailobj.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                        }
                    } else {
                        detailobj.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                    }
                    // When a waste bag id exists, cpcbError is sent empty. Without one, wasteBagId
                    // is empty and any stored error message is sent instead.
                    if (finalunsendbags.get(i).get(j).getWstbgid() != null) {
                        detailobj.put("wasteBagId", finalunsendbags.get(i).get(j).getWstbgid());
                        detailobj.put("cpcbError", "");
                    } else {
                        detailobj.put("wasteBagId", "");
                        if (finalunsendbags.get(i).get(j).getError_message() != null) {
                            detailobj.put("cpcbError", finalunsendbags.get(i).get(j).getError_message());
                        } else {
                            detailobj.put("cpcbError", "");
                        }
                    }

                    String s = finalunsendbags.get(i).get(j).getClientId() +
                            finalunsendbags.get(i).get(j).getColourcode() + finalunsendbags.get(i).get(j).getBarcode();

                    // flBCL carries the complete barcode only for bags whose isFrom is "2". Every
                    // other case sends an empty string.
                    if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                        if (finalunsendbags.get(i).get(j).getIsFrom().equals("2")) {
                            detailobj.put("flBCL", finalunsendbags.get(i).get(j).getCompletebarcode());
                        } else {
                            detailobj.put("flBCL", "");
                        }
                    } else {
                        detailobj.put("flBCL", "");
                    }
                    weightDetails.put(detailobj);
                }
                // facilityId is added only when the session name is non-null and non-empty.
                // Otherwise the key is left out of the object.
                if (sessionManager.getFACName() != null) {
                    if (!sessionManager.getFACName().isEmpty()) {
                        objmain.put("facilityId", sessionManager.getFACName());

                    }
                }

                // Counts are sent as strings and weights go through Utils.formattedDouble, for all
                // six colour codes.
                objmain.put("yBags", String.valueOf(yellowcount));
                objmain.put("yWeight", Utils.formattedDouble(yellowW));
                objmain.put("rBags", String.valueOf(redcount));
                objmain.put("rWeight", Utils.formattedDouble(redW));
                objmain.put("bBags", String.valueOf(bluecount));
                objmain.put("bWeight", Utils.formattedDouble(blueW));
                objmain.put("wBags", String.valueOf(whitecount));
                objmain.put("wWeight", Utils.formattedDouble(whiteW));
                objmain.put("cBags", String.valueOf(cyCount));
                objmain.put("cWeight", Utils.formattedDouble(cyW));
                objmain.put("oBags", String.valueOf(others));
                objmain.put("oWeight", Utils.formattedDouble(othersW));
                // uid is taken when each object is built, so every group gets its own value from
                // Constants.getdateTime().
                objmain.put("uid", Constants.getdateTime());
                objmain.put("weightDetails", weightDetails);
                objmain.put("location", finalunsendbags.get(i).get(0).getLocation());
                objmain.put("collectionType", finalunsendbags.get(i).get(0).getCollectionType());
                objmain.put("appVer", Utils.setAppVersion(getActivity()));
                mainarray.put(objmain);
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSONException discards the objects built so far and returns null in place of
                // a partial array.
                return null;
            }
        }
        System.out.println("unsent==SOSoptn_3Activity====== After json creation" + mainarray.toString());
        return mainarray;
    }

    public String changeFormat(Date collectiondatenew) {
        // 24-hour "yyyy-MM-dd HH:mm" in the default time zone. makeCSV depends on the single space
        // to split this into a date column and a time column.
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

    //CSV DATA
    private void shortcsvdata() {
        // Runs on the click thread, unlike sumitbagsAsynk, and reuses the same lists and the same
        // splitbytime grouping as the upload.
        localunsendbags.clear();
        localunsendbags.addAll(((HistoryActivity) getActivity())
                .getDb().bag_dao().getallUnsendBagsofuser(Constants.USERID, "0",Constants.LOCALUSERID,"5","6"));
        if (localunsendbags.size() > 0) {
            splitbytime();
            // The file name is the current Unix time in seconds plus ".xls", so exports made at
            // least a second apart get different names.
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            makeCSV(ts + ".xls");
        } else {
            ((HistoryActivity) getActivity()).showSnackBarRed("No unsent data for shareing");
        }

    }

    /**
     * Writes an HSSF (binary .xls) workbook. Row 0 holds 17 header cells, and each group in
     * finalunsendbags adds one row below it with client, town, date, time and the bag count and
     * weight sum for each colour code.
     */
    public void makeCSV(String fileName) {
        // Create a new Workbook
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            System.out.println("======");
        }
        Workbook wb = new HSSFWorkbook();
        /* cell style for header row */
        CellStyle cs = wb.createCellStyle();
        cs.setFillForegroundColor((short) 50);
        cs.setFillPattern(CellStyle.SOLID_FOREGROUND);
        // Create a new sheet
        Sheet sheet1 = wb.createSheet("Unsent Data");
        // The header row is row 0, so data row i+1 holds finalunsendbags.get(i).
        Row row = sheet1.createRow(0);
        Cell c = row.createCell(0);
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

        //Table Data
        System.out.println("unsent=======csv Size" + finalunsendbags.size());
        for (int i = 0; i < finalunsendbags.size(); i++) {

            Row row1 = sheet1.createRow(i + 1);
            // The row's client comes from the first bag of the group. Name and town are then
            // looked up through the HCF and town DAOs.
            String HCFcode = finalunsendbags.get(i).get(0).getClientId();
            row1.createCell(0).setCellValue(HCFcode);

            String HCFname = ((HistoryActivity) getActivity()).getDb().hcf_dao().getname(HCFcode);
            row1.createCell(1).setCellValue(HCFname);

            String townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(HCFcode);

            String townname = ((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);

            row1.createCell(2).setCellValue(townname);

            Date datedata = finalunsendbags.get(i).get(0).getCollectionDate();
            String datetime = changeFormat(datedata);
            // changeFormat yields "date time", so index 0 goes in the Date column and index 1 in
            // the Time column.
            String[] separated = datetime.split(" ");
            Cell c1 = row1.createCell(3);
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


            // Colour codes are compared as the strings "0" to "5", and weights are converted by
            // Utils.weightvalue. Unlike createJson, code "5" is counted here regardless of weight.
            for (Bag obj : finalunsendbags.get(i)) {
                if (obj.getColourcode().equals("0")) {
                    yellocouter++;
                    yellowweightsum = yellowweightsum + Utils.weightvalue(obj.getWeight());
                } else if (obj.getColourcode().equals("1")) {
                    redcouter++;
                    redweightsum = redweightsum + Utils.weightvalue(obj.getWeight());
                } else if (obj.getColourcode().equals("2")) {
                    bluecouter++;
                    blueweightsum = blueweightsum + Utils.weightvalue(obj.getWeight());
                } else if (obj.getColourcode().equals("3")) {
                    whitecouter++;
                    whiteweightsum = whiteweightsum + Utils.weightvalue(obj.getWeight());
                } else if (obj.getColourcode().equals("4")) {
                    cytoxiccouter++;
                    cytoxicweightsum = cytoxicweightsum + Utils.weightvalue(obj.getWeight());
                } else if (obj.getColourcode().equals("5")) {
                    othercouter++;
                    otherweightsum = otherweightsum + Utils.weightvalue(obj.getWeight());
                }
            }

            Cell c2 = row1.createCell(5);
            c2.setCellValue(yellocouter);


            Cell c3 = row1.createCell(6);
            c3.setCellValue(yellowweightsum);

            c3 = row1.createCell(7);
            c3.setCellValue(redcouter);

            row1.createCell(8).setCellValue(redweightsum);

            c3 = row1.createCell(9);
            c3.setCellValue(bluecouter);

            row1.createCell(10).setCellValue(blueweightsum);


            c3 = row1.createCell(11);
            c3.setCellValue(whitecouter);

            Cell c4 = row1.createCell(12);
            c4.setCellValue(whiteweightsum);

            c4 = row1.createCell(13);
            c4.setCellValue(cytoxiccouter);

            c4 = row1.createCell(14);
            c4.setCellValue(cytoxicweightsum);

            c4 = row1.createCell(15);
            c4.setCellValue(othercouter);

            Cell c5 = row1.createCell(16);
            c5.setCellValue(otherweightsum);
        }


        // Create a path where we will place our List of objects on external storage
        File file = new File(getActivity().getExternalFilesDir(null), fileName);
        FileOutputStream os = null;

        // The lists are cleared only after every row has been written into the workbook, so the
        // sheet already holds the data. A later upload or export reloads them from the database.
        localunsendbags.clear();
        finalunsendbags.clear();

        try {
            // The file goes into the app-specific external files directory returned by
            // getExternalFilesDir(null).
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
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
            // Offers the written file to other apps through ACTION_SEND with the Excel MIME type.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            Uri screenshotUri = Uri.fromFile(file);
            sharingIntent.setType("application/x-excel");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(sharingIntent, "Share image using"));
        }
    }


    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        // True only for the read-only mounted state. Every other state returns false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted for read and write */
    public static boolean isExternalStorageAvailable() {
        // True only when storage is mounted read-write.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    //DATA PRINTING
    public void printdata() {
        // With no day selected, every unsent bag is loaded. Otherwise only bags between
        // selecteddate and tomorrow() are loaded. Unlike sossubmitAsyncTask1, the result is not
        // filtered by logintype here.
        localbagsbydate.clear();
        if (selecteddate == null) {
            localbagsbydate = ((HistoryActivity) getActivity())
                    .getDb().bag_dao().getallUnsendBagsofuser(Constants.USERID, "0",Constants.LOCALUSERID,"5","6");
        } else {
            localbagsbydate = ((HistoryActivity) getActivity())
                    .getDb().bag_dao().unsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",Constants.LOCALUSERID,"5","6");
        }
        if (localbagsbydate.size() > 0) {
            // This fragment is passed to Utils.showdialog together with the prompt text.
            Utils.showdialog(getString(R.string.printer_data_msg), this, getActivity());
        } else {
            ((HistoryActivity) getActivity()).showSnackBarRed("No unsent data to Print");
        }
    }

    /**
     * Rebuilds historylistlist and maphistorylist from localbagsbydate on the calling thread, in
     * the same way as sossubmitAsyncTask2, but with a fresh mainbaglist for each distinct time. It
     * then orders and prints the rows through shortbytimeprint.
     */
    public void gethistoryprint() {
        historylistlist.clear();
        maphistorylist.clear();
        List<HCF> locakhcf = ((HistoryActivity) getActivity())
                .getDb().hcf_dao().getAllhcffrag();
        for (int i = 0; i < locakhcf.size(); i++) {
            List<Bag> clientbags = new ArrayList<>();
            ArrayList<Date> time = new ArrayList<>();
            for (int j = 0; j < localbagsbydate.size(); j++) {
                if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    clientbags.add(localbagsbydate.get(j));
                }
            }
            ArrayList<Date> values = new ArrayList<>();

            values.addAll(time);
            // Removes duplicate times. Their order does not matter because shortbytimeprint sorts
            // them.
            HashSet<Date> hashSet = new HashSet<Date>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);

            for (int x = 0; x < values.size(); x++) {
                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                List<Bag> mainbaglist = new ArrayList<>();
                for (int y = 0; y < time.size(); y++) {
                    // When ROLEID is "4", only bags whose usertype equals logintype are kept. The
                    // receipt builders later narrow each list to the row's exact time.
                    if(Constants.ROLEID.equals("4")) {
                        if(clientbags.get(y).getUsertype().equals(logintype)){
                            mainbaglist.add(clientbags.get(y));
                        }
                    }
                    else{
                        mainbaglist.add(clientbags.get(y));
                    }

                }
                historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(),
                        String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));
                if (Constants.ROLEID.equals("5") || Constants.ROLEID.equals("3")) {
                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                } else {
                    dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                }
                maphistorylist.add(dummymap);
            }


        }
        shortbytimeprint();
    }

    /**
     * Produces the same newest-first ordering as shortbytime, then picks a receipt layout. ROLEID
     * "5" or "3" is checked first. Then selected_role "2" gets one summed receipt. Every other
     * case gets one receipt per row and subcenter.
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
                    System.out.println("===============jay-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============jayaasdasd-" + historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
        }
        // ROLEID takes precedence, so a ROLEID of "5" or "3" never reaches the selected_role test.
        if(Constants.ROLEID.equals("5")){
            Utils.checklog("user1");
            printfdatafinally();
        }
        else if(Constants.ROLEID.equals("3")){
            Utils.checklog("user2");
            printfdatafinally();
        }
        else if(Constants.selected_role.equals("2")){
            Utils.checklog("user3");
            printfdatafinally_S2case();
        }
        else{Utils.checklog("user4");
            printfdatafinally();
        }

    }


    /**
     * For each row, keeps the bags at the row's exact time, splits them by subcenter, and sums
     * counts and weights per colour code. It builds one receipt string per subcenter and hands the
     * whole list to the host's printerCheck. Example: a row with two yellow bags in subcenter "01"
     * and one red bag in subcenter "02" gives two receipts.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
        Log.e("sortedbaglist==>",String.valueOf(sortedbaglist.size()));
        for (int i1 = 0; i1 < sortedbaglist.size(); i1++) {
            System.out.println("FragmentUnsentData======" + sortedbaglist.size());
            System.out.println("FragmentUnsentData=localbagsbydate=====" + localbagsbydate.size());
            List<Bag> bags;
            bags = new ArrayList<>();
            bags = sortedbaglist.get(i1);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for (int i = 0; i < bags.size(); i++) {
                // Filtering against the row's time is needed because a row's bag list can contain
                // bags from the same client's other times.
                if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(i1).getDd())) {
                    newbag.add(bags.get(i));
                }
            }

            List<String> subcenterlist = new ArrayList<>();
            for (int i = 0; i < newbag.size(); i++) {
                subcenterlist.add(newbag.get(i).getSubcenter());
            }

            // Gives the distinct subcenters in hash order, so receipts for one row can come out in
            // any subcenter order.
            HashSet<String> hashSet = new HashSet<String>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);

            for (int s = 0; s < subcenterlist.size(); s++) {
                List<Bag> localtempbaglistnew = new ArrayList<>();
                for (int j = 0; j < newbag.size(); j++) {
                    if (newbag.get(j).getSubcenter().equals(subcenterlist.get(s))) {
                        localtempbaglistnew.add(newbag.get(j));
                    }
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

                for (Bag obj : localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        yellocouter++;
                        yellowweightsum = yellowweightsum + Utils.weightvalue(obj.getWeight());
                    }
                    else if (obj.getColourcode().equals("1")) {
                        redcouter++;
                        redweightsum = redweightsum + Utils.weightvalue(obj.getWeight());
                    }
                    else if (obj.getColourcode().equals("2")) {
                        bluecouter++;
                        blueweightsum = blueweightsum + Utils.weightvalue(obj.getWeight());
                    }
                    else if (obj.getColourcode().equals("3")) {
                        whitecouter++;
                        whiteweightsum = whiteweightsum + Utils.weightvalue(obj.getWeight());
                    }
                    else if (obj.getColourcode().equals("4")) {
                        cytoxiccouter++;
                        cytoxicweightsum = cytoxicweightsum + Utils.weightvalue(obj.getWeight());
                    }
                    else if (obj.getColourcode().equals("5")) {
                        // An others bag whose weight text is "0.0" is neither counted nor summed.
                        // Any other weight text, such as "0", is counted.
                        if(!obj.getWeight().equalsIgnoreCase("0.0")) {
                            othercouter++;
                            otherweightsum = otherweightsum + Utils.weightvalue(obj.getWeight());
                        }
                    }
                }

                String headerfacility = Utils.getFacility()+"\n\n";
                String constantheader = "";
                String townid = "";
                String townname = "";
                String clientname = "";
                String districtid = "";
                String districtname = "";
                String subcenteridl = "";
                String subcentername = "";
                String newheader = "";
                String headdatetimeheader = "";
                String headclientname = "";
                String headtown = "";
                String headsubcentername = "";

                if (Constants.ROLEID.equals("4")) {
                    System.out.println("===========localtempbaglistnew" + localtempbaglistnew.get(0).getId());
                    if (((HistoryActivity) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")) {
                        constantheader = Utils.getconstantheader(2)+"\n";
                    } else {
                        constantheader = Utils.getconstantheader(1)+"\n";
                    }
                } else {
                    constantheader = Utils.getconstantheader(0)+"\n";
                }

                // changeFormatprinter's output must contain a space. Index 0 is used as the date
                // and index 1 as the time.
                String[] separated = Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
                String date = separated[0];
                String time = separated[1];
                // The header label depends on ROLEID: "5" and "3" each get their own prefix, and
                // every other role gets only padding before the date and time.
                if (Constants.ROLEID.equals("5")) {
                    headdatetimeheader = String.format("%2s\n", "HCF HIST         " + date + "::" + time);
                } else if (Constants.ROLEID.equals("3")) {
                    headdatetimeheader = String.format("%2s\n", "SCAN HIST       " + date + "::" + time);
                } else {
                    headdatetimeheader = String.format("%2s\n", "                " + date + "::" + time);
                }

                townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                townname = ((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);

                clientname = ((HistoryActivity) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
                districtid = ((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                districtname = ((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);

                subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                subcentername = ((HistoryActivity) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);

                newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());

                // Pads the client name with spaces to 22 characters. A 15-character name gets 7
                // spaces, and names of 22 or more characters are left as they are.
                int length = clientname.length();
                int sublength = 0;
                if (length < 22) {
                    sublength = 22 - length;
                }

                for (int j = 0; j < sublength; j++) {
                    clientname = clientname + " ";
                }

                headclientname = String.format("%2s\n", clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");
                headtown = String.format("%2s \n", townname + " ; " + districtname);

                int length2 = 0;
                // A null subcenter name counts as length 0. Because the loop runs while j <=
                // sublength2, it adds one space more than the gap: a 10-character name gets 9
                // spaces, and null becomes "null" plus 19 spaces.
                if (subcentername != null) {
                    length2 = subcentername.length();
                }
                int sublength2 = 0;
                if (length2 < 18) {
                    sublength2 = 18 - length2;
                }
                for (int j = 0; j <= sublength2; j++) {
                    subcentername = subcentername + " ";
                }
                // Subcenter code "00" and ROLEID "3" both print an empty SC and ID line.
                if (subcenteridl.equals("00")) {
                    headsubcentername = String.format("%2s\n", "SC:                    " + "ID: ");
                } else if (Constants.ROLEID.equals("3")) {
                    headsubcentername = String.format("%2s\n", "SC:                    " + "ID: ");
                } else {
                    // Removes the "null" left by concatenating a null name. The name and the ID
                    // are wrapped in "/b/" markers, which are passed through to printerCheck.
                    headsubcentername = String.format("%2s\n", "SC: " + "/b/" + subcentername.replace("null", "") + "/b/" + " ID: " + "/b/" + subcenteridl + "/b/");
                }



                // "%2s" only sets a minimum width of 2, so these longer strings pass through
                // unchanged. The columns line up through the literal spaces.
                String headtable = String.format("%2s %2s %2s\n", "    CATEGORY", " BAGS", "   WT(kg)");
                String underline = String.format("%2s %2s %2s\n", "    --------", " ----", "   ------");

                // Each line shows the bag count padded by setdataforbagcount and the weight sum
                // formatted by Utils.formattedDouble and then Utils.weightsumformat.
                String headyellow = String.format("%2s %2s %2s\n", "    YELLOW  ", " " + setdataforbagcount(yellocouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(yellowweightsum))));
                String headred = String.format("%2s %2s %2s\n", "    RED     ", " " + setdataforbagcount(redcouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(redweightsum))));
                String headblue = String.format("%2s %2s %2s\n", "    BLUE    ", " " + setdataforbagcount(bluecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(blueweightsum))));
                String headerwhite = String.format("%2s %2s %2s\n", "    WHITE   ", " " + setdataforbagcount(whitecouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(whiteweightsum))));
                String headcyto = String.format("%2s %2s %2s\n", "    CYTO    ", " " + setdataforbagcount(cytoxiccouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(cytoxicweightsum))));
                String headother = String.format("%2s %2s %2s\n", "    OTHERS  ", " " + setdataforbagcount(othercouter), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(otherweightsum))));


                // Totals add only the six colour codes summed above. Bags with any other code, and
                // others bags weighing "0.0", are left out.
                Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
                int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
                String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

                String unsentcount1 = "";
                // Any value of zero or below is printed as 0.
                if (unsendcount > 0) {
                    unsentcount1 = "<S>" + "UNSENT COUNT:" + unsendcount + "<S>";
                } else {
                    unsentcount1 = "<S>"+"UNSENT COUNT:" + 0+"<S>";
                }

                String line = "--------------------------------\n";
                // Footer: the unsent count between "<S>" markers, the cached app version, and a
                // closing rule line.
                String headerunsentcount = String.format("%2s\n", unsentcount1+"\n           "+version+"\n"+line);

                // This block decides the final header. ROLEID "5" and "3" get header 0 with no
                // trailing newline. Other roles pick header 2, 1 or 0 from logintype.
                if (!Constants.ROLEID.equals("5") && !Constants.ROLEID.equals("3")) {
                    if (logintype.equals("2")) {
                        constantheader = Utils.getconstantheader(2)+"\n";
                    } else if (logintype.equals("1")) {
                        constantheader = Utils.getconstantheader(1)+"\n";
                    } else {
                        constantheader = Utils.getconstantheader(0)+"\n";
                    }

                } else {
                    constantheader = Utils.getconstantheader(0);
                }

                String data="";
                // ROLEID "4" receipts use Utils.newheader in place of the client name and town
                // lines. Both layouts replace "S C A N" with "H I S T" in the header.
                if (Constants.ROLEID.equals("4")) {
                    constantheader = constantheader.replace("S C A N", "H I S T");
                    data = headerfacility+newheader + line + constantheader + line + headdatetimeheader + line + headsubcentername + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal + headerunsentcount;
                } else {
                    constantheader = constantheader.replace("S C A N","H I S T");
                    data = headerfacility+line + constantheader + line + headdatetimeheader + headclientname + headtown + line+ headsubcentername  + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal+headerunsentcount;
                }
                System.out.println("Printer=========1"+data);
                // Adds one receipt for each row and subcenter pair. All receipts are passed to
                // printerCheck together after the loops.
                allrecipts.add(data);
            }
        }
        count = 0;
        System.out.println("========Count" + allrecipts.size());

        ((HistoryActivity) getActivity()).printerCheck(allrecipts);

    }

    /**
     * sossubmitAsyncTask1 appends every matching bag here on each run.
     */
    List<Bag> temaplocalbagsbydate = new ArrayList<>();

    // Prints a single receipt with the bag totals summed over all collections
    private void printfdatafinally_S2case() {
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
        String headerfacility = Utils.getFacility()+"\n\n";
        String constantheader = null;
        String townid = "";
        String townname = "";
        String clientname = "";
        String districtid = "";
        String districtname = "";
        String subcenteridl = "";
        String subcentername = "";
        String newheader = "";
        String headdatetimeheader = "";
        String headclientname = "";
        String headtown = "";
        String headsubcentername = "";
        List<String> allrecipts = new ArrayList<>();
        Log.e("sortedbaglist1==>",String.valueOf(sortedbaglist.size()));
        for (int i1 = 0; i1 < sortedbaglist.size(); i1++) {
            System.out.println("FragmentUnsentData======" + sortedbaglist.size());
            System.out.println("FragmentUnsentData=localbagsbydate=====" + localbagsbydate.size());
            List<Bag> bags;
            bags = new ArrayList<>();
            bags = sortedbaglist.get(i1);
            List<Bag> newbag = new ArrayList<>();
            newbag.clear();
            for (int i = 0; i < bags.size(); i++) {
                if (bags.get(i).getCollectionDate().equals(datelistbysortfinal.get(i1).getDd())) {
                    newbag.add(bags.get(i));
                }
            }

            List<String> subcenterlist = new ArrayList<>();
            for (int i = 0; i < newbag.size(); i++) {
                subcenterlist.add(newbag.get(i).getSubcenter());
            }

            HashSet<String> hashSet = new HashSet<String>();
            hashSet.addAll(subcenterlist);
            subcenterlist.clear();
            subcenterlist.addAll(hashSet);

            for (int s = 0; s < subcenterlist.size(); s++) {
                List<Bag> localtempbaglistnew = new ArrayList<>();
                for (int j = 0; j < newbag.size(); j++) {
                    if (newbag.get(j).getSubcenter().equals(subcenterlist.get(s))) {
                        localtempbaglistnew.add(newbag.get(j));
                    }
                }

                for (Bag obj : localtempbaglistnew) {
                    if (obj.getColourcode().equals("0")) {
                        yellocouter++;
                        yellowweightsum = yellowweightsum + Utils.weightvalue(obj.getWeight());
                    } else if (obj.getColourcode().equals("1")) {
                        redcouter++;
                        redweightsum = redweightsum + Utils.weightvalue(obj.getWeight());
                    } else if (obj.getColourcode().equals("2")) {
                        bluecouter++;
                        blueweightsum = blueweightsum + Utils.weightvalue(obj.getWeight());
                    } else if (obj.getColourcode().equals("3")) {
                        whitecouter++;
                        whiteweightsum = whiteweightsum + Utils.weightvalue(obj.getWeight());
                    } else if (obj.getColourcode().equals("4")) {
                        cytoxiccouter++;
                        cytoxicweightsum = cytoxicweightsum + Utils.weightvalue(obj.getWeight());
                    } else if (obj.getColourcode().equals("5")) {
                        if(!obj.getWeight().equalsIgnoreCase("0.0")) {
                            othercouter++;
                            otherweightsum = otherweightsum + Utils.weightvalue(obj.getWeight());
                        }
                    }
                }

                if (Constants.ROLEID.equals("4")) {
                    if (((HistoryActivity) getActivity()).getDb().bag_dao().getbagvyid(localtempbaglistnew.get(0).getId()).equals("2")) {
                        constantheader = Utils.getconstantheader(2)+"\n";
                    } else {
                        constantheader = Utils.getconstantheader(1)+"\n";
                    }
                } else {
                    constantheader = Utils.getconstantheader(0)+"\n";
                }

                String[] separated = Utils.changeFormatprinter(newbag.get(0).getCollectionDate()).split(" ");
                String date = separated[0];
                String time = separated[1];
                if (Constants.ROLEID.equals("5")) {
                    headdatetimeheader = String.format("%2s\n", "HCF HIST         " + date + "::" + time);
                } else if (Constants.ROLEID.equals("3")) {
                    headdatetimeheader = String.format("%2s\n", "SCAN HIST        " + date + "::" + time);
                } else {
                    headdatetimeheader = String.format("%2s\n", "                " + date + "::" + time);
                }

                townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(localtempbaglistnew.get(0).getClientId());
                townname = ((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);

                clientname = ((HistoryActivity) getActivity()).getDb().hcf_dao().getname(localtempbaglistnew.get(0).getClientId());
                districtid = ((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(localtempbaglistnew.get(0).getClientId());
                districtname = ((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);

                subcenteridl = localtempbaglistnew.get(0).getSubcenter();
                subcentername = ((HistoryActivity) getActivity()).getDb().subCenter_dao().getsubcenterbycode(subcenteridl);

                newheader = Utils.newheader(townname, localtempbaglistnew.get(0).getClientId());

                int length = clientname.length();
                int sublength = 0;
                if (length < 22) {
                    sublength = 22 - length;
                }

                for (int j = 0; j < sublength; j++) {
                    clientname = clientname + " ";
                }

                headclientname = String.format("%2s\n", clientname + " (" + localtempbaglistnew.get(0).getClientId() + ")");
                headtown = String.format("%2s \n", townname + " ; " + districtname);

                int length2 = 0;
                if (subcentername != null) {
                    length2 = subcentername.length();
                }
                int sublength2 = 0;
                if (length2 < 18) {
                    sublength2 = 18 - length2;
                }
                for (int j = 0; j <= sublength2; j++) {
                    subcentername = subcentername + " ";
                }
                // The SC and ID line is printed blank in this layout, whatever the subcenter.
                headsubcentername = String.format("%2s\n", "SC:                    " + "ID: ");

                // Same header choice as in printfdatafinally: "5" and "3" get header 0 with no
                // newline, and other roles pick a header from logintype.
                if (!Constants.ROLEID.equals("5")) {
                    if (!Constants.ROLEID.equals("3")) {
                        if (logintype.equals("2")) {
                            constantheader = Utils.getconstantheader(2)+"\n";
                        } else if (logintype.equals("1")) {
                            constantheader = Utils.getconstantheader(1)+"\n";
                        } else {
                            constantheader = Utils.getconstantheader(0)+"\n";
                        }
                    } else {
                        constantheader = Utils.getconstantheader(0);
                    }
                } else {
                    constantheader = Utils.getconstantheader(0);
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


        Double totalweight = yellowweightsum + redweightsum + blueweightsum + whiteweightsum + cytoxicweightsum + otherweightsum;
        int totalbags = yellocouter + redcouter + bluecouter + whitecouter + cytoxiccouter + othercouter;
        String headtotal = String.format("%2s %2s %2s\n", "    TOTAL   ", " " + setdataforbagcount(totalbags), "   " + Utils.weightsumformat(String.valueOf(Utils.formattedDouble(totalweight))));

        String unsentcount1 = "";
        if (unsendcount > 0) {
            unsentcount1 = "<S>" + "UNSENT COUNT:" + unsendcount + "<S>";
        } else {
            unsentcount1 = "<S>"+"UNSENT COUNT:" + 0+"<S>";
        }

        String line = "--------------------------------\n";
        String headerunsentcount = String.format("%2s\n", unsentcount1+"\n           "+version+"\n"+line);

        String data="";
        if (Constants.ROLEID.equals("4")) {
            constantheader = constantheader.replace("S C A N", "H I S T");
            data = headerfacility+newheader + line + constantheader + line + headdatetimeheader + line + headsubcentername + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal + headerunsentcount;
        } else {
            constantheader = constantheader.replace("S C A N","H I S T");
            data = headerfacility+line + constantheader + line + headdatetimeheader + headclientname + headtown + line+ headsubcentername  + line + headtable + underline + headyellow + headred + headblue + headerwhite + headcyto + headother + line + headtotal+headerunsentcount;
        }
        System.out.println("Printer=========2"+data);
        // Only one receipt is added, after every group has been summed.
        allrecipts.add(data);

        count = 0;
        System.out.println("========Count" + allrecipts.size());

        ((HistoryActivity) getActivity()).printerCheck(allrecipts);

    }

    /**
     * Centres a count in the BAGS column by its digit count. 7 gives "   7", 12 gives "  12  ",
     * and 123 gives " 123 ". Four or more digits are returned unpadded. Every colour and the total
     * pass through here despite the parameter name.
     */
    private String setdataforbagcount(int yellocouter) {
        String data = "";
        if (String.valueOf(yellocouter).length() == 1) {
            data = "   " + String.valueOf(yellocouter);
        } else if (String.valueOf(yellocouter).length() == 2) {
            data = "  " + String.valueOf(yellocouter) + "  ";
        } else if (String.valueOf(yellocouter).length() == 3) {
            data = " " + String.valueOf(yellocouter) + " ";
        } else {
            data = String.valueOf(yellocouter);
        }
        return data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so no receiver stays registered after the view
        // is gone.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Loads every unsent bag of the user, with no date or user-type filter. When any exist it
     * shows the list and starts gethistory. Otherwise it hides the host's share control and shows
     * the selector.
     */
    private class sossubmitAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            localbagsbydate.clear();
            localbagsbydate = historyActivity
                    .getDb().bag_dao().getallUnsendBagsofuser(Constants.USERID, "0",Constants.LOCALUSERID,"5","6");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (localbagsbydate.size() > 0) {
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                gethistory();
            } else {
                ((HistoryActivity) getActivity()).textshare.setVisibility(View.GONE);
                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);
            }
        }
    }

    // Loads the unsent bags of the selected day that belong to the logged-in user type
    class sossubmitAsyncTask1 extends AsyncTask {

        /**
         * Each task instance runs once, so this list starts empty on every load. Filling a private
         * list keeps localbagsbydate unchanged until onPostExecute.
         */
        private final List<Bag> loadedbags = new ArrayList<>();

        @Override
        protected Object doInBackground(Object[] objects) {
            // tomorrow() reads selectedindex at the moment the background work runs, so both ends
            // of the range refer to the day chosen last.
            List<Bag> localbagsbydateobserver = historyActivity
                    .getDb().bag_dao().unsentgetinbetweendata2(Constants.USERID, selecteddate, tomorrow(), "0",Constants.LOCALUSERID,"5","6");
            for (int i = 0; i < localbagsbydateobserver.size(); i++) {
                Log.e("localbagsateobserver==>", String.valueOf(i) + "==>" + localbagsbydateobserver.get(i).getUsertype());
                // A bag is kept only when its usertype equals logintype, whatever the role.
                if (localbagsbydateobserver.get(i).getUsertype().equals(logintype)) {
                    loadedbags.add(localbagsbydateobserver.get(i));
                    temaplocalbagsbydate.add(localbagsbydateobserver.get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Swaps in the loaded list on the main thread, so the grouping task started below
            // reads a complete list.
            localbagsbydate = loadedbags;
            if (localbagsbydate.size() > 0) {
                Log.e("localbagsize==>", String.valueOf(localbagsbydate.size()));
                for (int i = 0; i < localbagsbydate.size(); i++) {
                    Log.e("data==>", localbagsbydate.get(i).getColourcode() + "=>" + localbagsbydate.get(i).getWeight());
                }
                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                // Chains to sossubmitAsyncTask2, which groups the bags and ends in shortbytime
                // setting the adapter.
                gethistory();
            } else {
                // With no bags for the day, the share control is hidden along with the list, and a
                // red snackbar explains why.
                rr_select_date.setVisibility(View.VISIBLE);
                ((HistoryActivity) getActivity()).textshare.setVisibility(View.GONE);
                ll_data.setVisibility(View.GONE);
                ((HistoryActivity) getActivity()).showSnackBarRed("No unsent data found");
            }
        }
    }

}
