/*
 * Lists the bags the local database returns for the user for one of the last seven days, chosen in
 * a spinner, and prints one receipt for each group. Bags are grouped by client and exact
 * collection time, and the newest group comes first. Loading uses two chained AsyncTasks:
 * sossubmitAsyncTask1 fills localbagsbydate, and sossubmitAsyncTask2 builds historylistlist and
 * maphistorylist, which share indexes. shortbytime then orders these on the main thread into
 * datelistbysortfinal and sortedbaglist for the adapter. For printing, printdata fetches the bags
 * and opens a dialog, and gethistoryprint regroups them through shortbytimeprint into
 * printfdatafinally.
 */
package com.lanvotix.butterfly.fragment;

import android.content.Context;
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
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.model.History;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.RecyclerItemClickListener;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class EndorseOfflineFragment extends Fragment  implements AdapterView.OnItemSelectedListener{
    @BindView(R.id.recycle_send)
    RecyclerView recycle_send;
    @BindView(R.id.selectdatespinner)
    NDSpinner selectdatespinner;
    @BindView(R.id.text_compemp)
    TextView text_compemp;
    /**
     * Paired with dateobjects by index: entry i labels the day i days before today, and i is also
     * the spinner position.
     */
    List<String> dateList = new ArrayList<>();
    List<Date> dateobjects = new ArrayList<>();
    int check1 = 1;

    /**
     * Paired with historylistlist by index: entry k is a one-key map from the client name of
     * History k to that group's bags.
     */
    List<HashMap<String,List<Bag>>> maphistorylist = new ArrayList<>();
    List<History> historylistlist = new ArrayList<>();
    List<Bag> localbagsbydate = new ArrayList<>();
    @BindView(R.id.txt_day)
    TextView txt_day;
    /**
     * Filled in step with datelistbysortfinal, so bag list k belongs to History k; each list holds
     * one client's bags that share one collection time.
     */
    List<List<Bag>> sortedbaglist = new ArrayList<>();
    List<History> datelistbysortfinal = new ArrayList<>();
    SenddataAdaptor senddataAdaptor ;
    /**
     * Spinner position of the chosen day, 0 for today. tomorrow() reads it to end the query range.
     */
    int selectedindex;
    Date selecteddate;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.rr_select_date)
    RelativeLayout rr_select_date;
    int unsendcount = 0;
    HistoryActivity historyActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the host is a HistoryActivity. The background tasks reach the
        // database through this reference rather than through getActivity().
        historyActivity = (HistoryActivity) context;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_endorse_data, container, false);
        ButterKnife.bind(this, rootView);
        // adddates must run before the load because the query reads selecteddate, which adddates
        // sets to today's midnight.
        adddates();

        getAllData();

        // This count query runs synchronously on the main thread, unlike the list load.
        unsendcount = ((HistoryActivity) getActivity()).getDb().bag_dao().getallUnsendBagsofusercount(Constants.USERID,
                "0",Constants.LOCALUSERID,"5","6");

        recycle_send.setLayoutManager(new LinearLayoutManager(getActivity()));


        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dateList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        selectdatespinner.setAdapter(spinnerAdapter);
        // Reset so that the callback fired when the adapter is attached brings check1 only to 1
        // and is skipped; only later selections trigger a reload.
        check1 = 0;
        selectdatespinner.setOnItemSelectedListener(this);

        // The day-selection panel is shown first; sossubmitAsyncTask1 swaps in the list only if it
        // finds bags.
        ll_data.setVisibility(View.GONE);
        rr_select_date.setVisibility(View.VISIBLE);

        recycle_send.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recycle_send, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                    }

                    @Override
                    public void onLongItemClick(View view, int position) {


                    }
                })
        );


        return rootView;
    }

    private void getAllData() {


        getdatafromdate();
    }

    private void adddates() {
        // Seven entries: i = 0 is today and i = 6 is six days back, so a spinner position equals
        // the number of days subtracted.
        for (int i = 0; i < 7; i++) {
            Date datevv = yesterday(i);
            dateobjects.add(datevv);
            // Label is the abbreviated month, a two-digit day and a four-digit year.
            String fDate = new SimpleDateFormat("MMM dd, yyyy").format(datevv);
            dateList.add(fDate);
        }
        text_compemp.setText(dateList.get(0).toString());
        selecteddate=dateobjects.get(0);

        // Date.toString begins with the weekday abbreviation followed by a space, so token 0 is
        // the day name, e.g. "Tue".
        txt_day.setText(String.valueOf(dateobjects.get(0)).split(" ")[0]);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // check1 is 0 when the listener is set. The first callback raises it to 1 and does
        // nothing; every later callback passes this test and reloads.
        if (++check1 > 1) {
            text_compemp.setText(dateList.get(i).toString());
            selecteddate=dateobjects.get(i);

            txt_day.setText(String.valueOf(dateobjects.get(i)).split(" ")[0]);
            // Must be set before the load starts, since the background query calls tomorrow(),
            // which reads selectedindex.
            selectedindex = i;
            getdatafromdate();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    private void getdatafromdate() {

        new sossubmitAsyncTask1().execute();
      }

    @Override
    public void onResume() {
        super.onResume();

         ((HistoryActivity) getActivity()).setCurrObject_fragunendorseoffline(this);
    }

    /**
     * Returns today minus i days with hour, minute, second and millisecond set to 0.
     */
    private Date yesterday(int i) {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -i);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        dateFormat.format(datebb);
        // Seconds and milliseconds were zeroed on the Calendar. These setters zero hour and minute
        // in the default time zone, giving local midnight; e.g. i = 2 yields midnight two days
        // ago.
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    // Day after the selected date, hour, minute, second and millisecond set to zero.
    private Date tomorrow() {
        final Calendar cal = Calendar.getInstance();
        // Example: selectedindex 3 adds -(3-1) = -2 days, which is midnight two days back, the end
        // of the day three days back. For today (0) it adds +1 day.
        cal.add(Calendar.DATE, -(selectedindex-1));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date datebb = cal.getTime();
        dateFormat.format(datebb);

        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    private void gethistory() {
        new sossubmitAsyncTask2().execute();
     }

    /**
     * Collects every History time and sorts them descending. For each distinct time it appends, in
     * historylistlist order, every History with that time, plus the bag list at the same index in
     * maphistorylist.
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


        Collections.sort(datelistbysort, Collections.<Date>reverseOrder());


        for (int i = 0; i < datelistbysort.size(); i++) {
            // Repeats of the previous time are skipped because the inner loop already added every
            // entry with that time. Example: A 10:00, B 09:00 and C 10:00 sort to 10:00, 10:00,
            // 09:00 and yield A, C, B.
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;

            for (int j = 0; j < historylistlist.size(); j++) {
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())){

                    datelistbysortfinal.add(historylistlist.get(j));
                    System.out.println("===============alex-" + historylistlist.get(i).getDd() + " " + String.valueOf(datelistbysort.get(i)));
                    System.out.println("===============alexaasdasd-" + historylistlist.get(i).getDd());
                    sortedbaglist.add(maphistorylist.get(j).get(historylistlist.get(j).getName()));
                }
            }
       }

        // A new adapter is built on each reload and kept in senddataAdaptor.
        SenddataAdaptor adaptor = senddataAdaptor = new SenddataAdaptor(getActivity(),  datelistbysortfinal);
        recycle_send.setAdapter(adaptor);
    }

     /**
      * Turns 24-hour "H:mm" text into 0-to-11-hour "K:mm" with no AM/PM marker; e.g. "13:05"
      * becomes "1:05" and "12:30" becomes "0:30".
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
     * Returns only the AM/PM marker for a 24-hour time. Hours 0 to 11 give "AM" and 12 to 23 give
     * "PM", so 13 gives "PM"; minute does not affect the result.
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
     * Loads the selected day's bags into localbagsbydate synchronously on the calling thread,
     * using the same range as sossubmitAsyncTask1; gethistoryprint later groups that list. With no
     * selecteddate it uses a query with no date range.
     */
    public void printdata() {

        localbagsbydate.clear();
        if(selecteddate==null){
            localbagsbydate = ((HistoryActivity) getActivity()).getDb().bag_dao().getallUnsendBagsofuserEndorse(Constants.USERID,
                    "0",Constants.LOCALUSERID,"6");

        }else {
            localbagsbydate = ((HistoryActivity) getActivity()).getDb().bag_dao().sentgetinbetweendata2Endorse(Constants.USERID, selecteddate,
                    tomorrow(),"0",Constants.LOCALUSERID,"6");

        }

        if (localbagsbydate.size() > 0) {
            // Hands this fragment to the dialog helper; nothing is printed directly here.
            Utils.showdialog(getString(R.string.printer_data_msg), EndorseOfflineFragment.this,getActivity());
        } else {
            ((HistoryActivity) getActivity()).showSnackBarRed("No sent data to Print");
        }
    }





    /**
     * Does the same grouping as sossubmitAsyncTask2, but on the calling thread, and then continues
     * to shortbytimeprint. It groups whatever localbagsbydate holds at the time, so printdata
     * should have filled it first.
     */
    public void gethistoryprint() {

        historylistlist.clear();
        maphistorylist.clear();

        List<HCF> locakhcf = ((HistoryActivity) getActivity()).getDb().hcf_dao().getAllhcffrag();


        for (int i = 0; i < locakhcf.size(); i++) {

            List<Bag> clientbags = new ArrayList<>();

            ArrayList<Date> time = new ArrayList<>();

            for (int j = 0; j < localbagsbydate.size(); j++) {
                // A bag whose client ID matches no HCF row ends up in no group.
                if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                    time.add(localbagsbydate.get(j).getCollectionDate());
                    clientbags.add(localbagsbydate.get(j));
                }

            }

            // time and clientbags stay aligned by index. values becomes the distinct times in
            // HashSet order, and shortbytimeprint reorders them later.
            ArrayList<Date> values = new ArrayList<>();
            values.addAll(time);
            HashSet<Date> hashSet = new HashSet<>();
            hashSet.addAll(values);
            values.clear();
            values.addAll(hashSet);



            for (int x = 0; x < values.size(); x++) {

                HashMap<String, List<Bag>> dummymap = new HashMap<>();
                List<Bag> mainbaglist = new ArrayList<>();
                // Collects this client's bags with exactly this time. Date equality is to the
                // millisecond, so bags one second apart form separate groups.
                for (int y = 0; y < time.size(); y++) {
                    if (values.get(x).equals(time.get(y))) {
                         mainbaglist.add(clientbags.get(y));
                     }
                }

                // The third argument is the time as zero-padded 24-hour HH:mm; e.g. 9:05 becomes
                // "09:05".
                historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));

                // The key is the client name; shortbytimeprint uses it to read the list back from
                // the map at the same index.
                dummymap.put(locakhcf.get(i).getName(), mainbaglist);
                maphistorylist.add(dummymap);

            }


         }
        shortbytimeprint();
    }


    /**
     * Same ordering as shortbytime, but the result goes to printfdatafinally instead of an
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
            if (i > 0 && datelistbysort.get(i).equals(datelistbysort.get(i - 1))) continue;

            for (int j = 0; j < historylistlist.size(); j++) {
                if(datelistbysort.get(i).equals(historylistlist.get(j).getDd())){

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
     * Builds one receipt string for each group in sortedbaglist, reading date, client and slip
     * records from the group's first bag, then passes the list to printerCheck. An empty
     * sortedbaglist still sends an empty list.
     */
    private void printfdatafinally() {
        List<String> allrecipts = new ArrayList<>();
            System.out.println("==========size1" + sortedbaglist.size());

            allrecipts.clear();
            int unendorsedslips = 0;


            for (int position = 0; position < sortedbaglist.size(); position++) {



             String headerfacility = Utils.getFacility()+ "\n\n";
            String constantheader = Utils.getconstantheader(unendorsedslips) + "\n";
            // The formatted collection date is split on spaces: token 0 is used as the date and
            // token 1 as the time, so the format must contain a space.
            String[] separated = Utils.changeFormatprinter(sortedbaglist.get(position).get(0).getCollectionDate()).split(" ");
             String date = separated[0];
             String time = separated[1];
             // %2s pads only strings shorter than two characters, so these headers print exactly
             // as built.
             String headdatetimeheader = String.format("%2s\n", "ENDST HIST    " +date+"::"+time);
            String Clientid = sortedbaglist.get(position).get(0).getClientId();
            // Town and district names each take two lookups, client ID to ID and then ID to name,
            // all on the calling thread.
            String townid = ((HistoryActivity) getActivity()).getDb().hcf_dao().gettownid(Clientid);
            String townname = ((HistoryActivity) getActivity()).getDb().town_dao().gettownbyid(townid);
            String clientname = ((HistoryActivity) getActivity()).getDb().hcf_dao().getname(Clientid);
            String districtid = ((HistoryActivity) getActivity()).getDb().hcf_dao().getdistrictid(Clientid);
            String districtname = ((HistoryActivity) getActivity()).getDb().districtdao().getdistrictname(districtid);
             String headclientname = String.format("%2s\n", clientname + " (" + Clientid + ")");
            String headtown = String.format("%2s \n", townname + " ; " + districtname);
            String line = "--------------------------------\n";
            // Only the first bag's colour code is read; it is parsed into the slip records listed
            // below.
            ArrayList<UnEndorsedData> unEndorsedDataArrayList = convertStringAraylist(sortedbaglist.get(position).get(0).getColourcode());


            String slipheader = String.format("%2s\n", "Following slips have been endorsed :");

             String datetimeliststring = "";
            // Each slip adds one line of the form "date :: time".
            for(int i=0;i<unEndorsedDataArrayList.size();i++){
            datetimeliststring = datetimeliststring +  unEndorsedDataArrayList.get(i).getCollectionDate()+" :: "+unEndorsedDataArrayList.get(i).getCollectionTime()+"\n";

            }
            String note = "Since you were offline so slips would be processed as soon as you get net connectivity\n";



            // Receipt order is: facility, rule, constant header, rule, date and time, client, town
            // and district, rule, slip heading, slip lines and offline note.
            String RECIPT = headerfacility +line+ constantheader+line + headdatetimeheader    +headclientname+ headtown+ line + slipheader + datetimeliststring+note;
            allrecipts.add(RECIPT);


        }

            System.out.println("========Count" + allrecipts.size());
            ((HistoryActivity) getActivity()).printerCheck(allrecipts);


    }

    // Colour code holds "//"-separated JSON records of the endorsed slips.
    private ArrayList<UnEndorsedData> convertStringAraylist(String colourcode) {
        ArrayList<UnEndorsedData> unEndorsedData = new ArrayList<>() ;
        System.out.println("************************"+colourcode);
        // Example: "{...}//{...}" yields two records. A null colourcode fails at split.
        String[] splitarray = colourcode.split("//");
        for(int i=0;i<splitarray.length;i++){

            // Uses a new Gson for each piece; a piece that is not valid JSON makes fromJson throw.
            unEndorsedData.add(new Gson().fromJson(splitarray[i], UnEndorsedData.class));
        }
  return  unEndorsedData;
     }

    /**
     * Pads a count by its digit count: 7 becomes "   7", 12 becomes "  12  " and 123 becomes " 123
     * ". Four or more characters are returned as they are.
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
     * Formats as year-month-day with a 24-hour hour:minute, so 14:07 stays 14:07.
     */
    public String changeFormat(Date collectiondatenew) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        System.out.println("========collectiondatenew"+sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);

     }
    /**
     * Groups the bags off the main thread into historylistlist and maphistorylist; onPostExecute
     * then reads them on the main thread through shortbytime. localbagsbydate must already hold
     * the day's bags from sossubmitAsyncTask1.
     */
    class sossubmitAsyncTask2 extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            historylistlist.clear();
            maphistorylist.clear();

            // Every HCF row is checked against every bag, so the work grows with rows times bags.
            List<HCF> locakhcf = historyActivity.getDb().hcf_dao().getAllhcffrag();


            for (int i = 0; i < locakhcf.size(); i++) {

                List<Bag> clientbags = new ArrayList<>();
                HashMap<String, List<Bag>> dummymap = new HashMap<>();

                ArrayList<Date> time = new ArrayList<>();

                for (int j = 0; j < localbagsbydate.size(); j++) {
                    if (locakhcf.get(i).getClientID().equals(localbagsbydate.get(j).getClientId())) {
                        time.add(localbagsbydate.get(j).getCollectionDate());
                        clientbags.add(localbagsbydate.get(j));
                    }

                }

                ArrayList<Date> values = new ArrayList<>();
                values.addAll(time);
                HashSet<Date> hashSet = new HashSet<>();
                hashSet.addAll(values);
                values.clear();
                // Removes duplicate timestamps; the resulting order is whatever the HashSet gives,
                // and shortbytime sorts it afterwards.
                values.addAll(hashSet);



                for (int x = 0; x < values.size(); x++) {

                    HashMap<String, List<Bag>> dummymap1 = new HashMap<>();
                    List<Bag> mainbaglist = new ArrayList<>();
                    for (int y = 0; y < time.size(); y++) {
                        if (values.get(x).equals(time.get(y))) {
                            mainbaglist.add(clientbags.get(y));
                        }
                    }

                    historylistlist.add(new History(values.get(x), locakhcf.get(i).getName(), String.format("%02d:%02d", values.get(x).getHours(), values.get(x).getMinutes())));

                    dummymap1.put(locakhcf.get(i).getName(), mainbaglist);
                    maphistorylist.add(dummymap1);

                    localbagsbydate.size();

                 }


            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            // Runs on the main thread after the grouping finishes, so the adapter is set from the
            // UI thread.
            shortbytime();
            } }

    /**
     * Loads the selected day's bags, from selecteddate to tomorrow(), into localbagsbydate. If any
     * were found, it shows the list and starts grouping; otherwise it shows the day-selection
     * panel.
     */
    class sossubmitAsyncTask1 extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {




            // tomorrow() runs here on the background thread and reads selectedindex as it stands
            // when the task executes.
            List<Bag> localbagsbydateobserver = historyActivity.getDb().bag_dao().sentgetinbetweendata2Endorse(Constants.USERID, selecteddate,
                    tomorrow(),"0",Constants.LOCALUSERID,"6");

            return localbagsbydateobserver;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Cleared and refilled rather than replaced, so the same list object stays in place
            // for the other methods that read it.
            localbagsbydate.clear();
            localbagsbydate.addAll((List<Bag>) o);

            if (localbagsbydate.size() > 0) {

                rr_select_date.setVisibility(View.GONE);
                ll_data.setVisibility(View.VISIBLE);
                // The grouping task starts only when the day has bags.
                gethistory();
            }else{

                rr_select_date.setVisibility(View.VISIBLE);
                ll_data.setVisibility(View.GONE);


            }
        }
    }

}
