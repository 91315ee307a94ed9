/*
 * Shows a route's list of HCF clients and marks which of them have a bag recorded between midnight
 * today and midnight tomorrow. onCreate binds the views, loads the user named in the session and
 * hands the shared listroutestatus to the adapter. Each onResume reads the route and schedule type
 * from the intent and picks either the full route or today's trip for the current weekday, falling
 * back to the full route when no trip is assigned. Two LiveData queries are observed one inside
 * the other, and their results are merged into listroutestatus. sortData then orders that list by
 * name or by sequence number and refreshes the adapter.
 */
package com.lanvotix.butterfly;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.HcfstatusAdaptor;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.TripClients;
import com.lanvotix.butterfly.database.entities.Trips;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.GS_Hcfsataus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RoutestatusActivity extends BaseActivity {

    @BindView(R.id.hcflist)
    RecyclerView hcflist;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.txt_route)
    TextView txt_route;
    @BindView(R.id.txt_schedule)
    TextView txt_schedule;

    @BindView(R.id.spinner_nav)
    Spinner spinner_nav;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;

    User user;
    /**
     * Shared with hcfstatusAdaptor by reference: it is only cleared, refilled and sorted in place,
     * never replaced, so notifyDataSetChanged shows the new contents.
     */
    ArrayList<GS_Hcfsataus> listroutestatus=new ArrayList<>();
    HcfstatusAdaptor hcfstatusAdaptor;
    Trips tripsobj;
    SubCenters subCentersobj;
    Route routeobject;
    /**
     * Intent extra "scheduletype": "0" selects the full route, and any other value selects today's
     * schedule.
     */
    String scheduletype="";
    List<String> localSelectedClientid=new ArrayList<>();
    /**
     * Spinner position last passed to sortData; 1 means sort by name, and any other value means
     * sort by sequence number.
     */
    int sorttype=0;
    List<TripClients> tripClientsList;
    HashMap<String, String> usermap;
    /**
     * Lists passed to track alongside each bag or client query; onResume hands clientLiveData to
     * release before new queries start.
     */
    List<LiveData<?>> bagLiveData=new ArrayList<>();
    List<LiveData<?>> clientLiveData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routestatus);
        find_id();
        // find_id runs before ButterKnife.bind, so spinner_nav is still null there and is fetched
        // with findViewById; bind then assigns the view with that id to the field again.
        ButterKnife.bind(this);
        usermap = getsessionManager().getLoginsettion();
        // The username stored in the session selects the user row; the DAO returns its result
        // directly, so the query runs on the thread calling onCreate.
        user=getDb().userdao().getuserdata(usermap.get("username"));
        // The adapter gets the list object itself, the schedule type extra and the sort type at
        // its initial value 0.
        hcfstatusAdaptor=new HcfstatusAdaptor(RoutestatusActivity.this, listroutestatus,getIntent().getStringExtra("scheduletype"),sorttype);
        hcflist.setAdapter(hcfstatusAdaptor);
        hcflist.setLayoutManager(new LinearLayoutManager(RoutestatusActivity.this));
    }
    private void find_id()
    {
        if (spinner_nav==null)
        {
            spinner_nav=findViewById(R.id.spinner_nav);
        }
        // Every spinner selection re-sorts the current list by the chosen position; a selection
        // made before any data arrives only records sorttype.
        spinner_nav.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sortData(spinner_nav.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // LiveData for the client query from the previous visit is handed to release before
        // getIntentdata starts new queries.
        release(clientLiveData);
        getIntentdata();


    }

    private void getIntentdata()
    {
        scheduletype = getIntent().getStringExtra("scheduletype");
        if (scheduletype.equals("0"))
        {
            updatetoolbar("Full Visit Report");
        }
        else
        {
            updatetoolbar("Today’s Visit Report");
        }
        // routedata must be a serialized Route; its id drives both the full-route query and the
        // trip query.
        routeobject= (Route) getIntent().getSerializableExtra("routedata");
        scheduletype = getIntent().getStringExtra("scheduletype");

        if (scheduletype.equals("0"))
        {
            txt_schedule.setText("FULL ROUTE");
            System.out.println("============currentDate"+currentDate());
            System.out.println("============currentDate"+tomorrow());
            fullrouteData();

        }
        else
        {
            txt_schedule.setText("TODAY'S SCHEDULE");
            manageTodaySchedule();
        }

    }

    private void fullrouteData()
    {
        // The outer observer receives the client ids of bags between today's midnight and
        // tomorrow's. Each time it fires, the route's client list is queried and observed again,
        // and the inner observer does the merging.
        track(bagLiveData, getDb().bag_dao().getclientids(currentDate(),tomorrow())).observe(RoutestatusActivity.this, localbagsbydateobserver -> {
            track(clientLiveData, getDb().fullRouteClientsForMobile_dao().getFullrouteofRoute(routeobject.getRoute_id())).observe(RoutestatusActivity.this, fullroutesobserver -> {
                // An empty route only shows a red snackbar and leaves listroutestatus and the
                // header as they were.
                if (fullroutesobserver.size()==0)
                {
                    showSnackBarRed("No Full Routes for this route");
                }
                else
                {

                    listroutestatus.clear();
                    // With no bags today every client is added unchecked; the else branch gives
                    // the same result, except that clients whose id appears among the bag ids are
                    // checked.
                    if (localbagsbydateobserver.size()==0)
                    {
                        for (int i = 0; i <fullroutesobserver.size() ; i++)
                        {
                            listroutestatus.add(new GS_Hcfsataus(fullroutesobserver.get(i).getName(), fullroutesobserver.get(i).getClientId(),false,"","", Integer.parseInt(fullroutesobserver.get(i).getSno()),fullroutesobserver.get(i).getCordinates()));
                        }
                    }
                    else
                    {
                        // Example: route clients A, B, C with bag ids [B, B] give A unchecked, B
                        // checked, C unchecked; a duplicate id just sets the flag again. sno is
                        // parsed as the default sort key, and a non-numeric sno throws
                        // NumberFormatException.
                        for (int i = 0; i <fullroutesobserver.size() ; i++)
                        {
                            boolean ischeck=false;
                            for (int j = 0; j <localbagsbydateobserver.size() ; j++)
                            {
                                System.out.println("+++++++===hcflistdata.get(i).getClientID()========"+fullroutesobserver.get(i).getClientId());
                                System.out.println("+++++++===hcflistdata.get(i).getClientID()========"+localbagsbydateobserver.get(j));
                                if (fullroutesobserver.get(i).getClientId().equals(localbagsbydateobserver.get(j)))
                                {
                                    ischeck=true;
                                }
                            }
                            if (ischeck)
                            {
                                listroutestatus.add(new GS_Hcfsataus(fullroutesobserver.get(i).getName(), fullroutesobserver.get(i).getClientId(),true,"","", Integer.parseInt(fullroutesobserver.get(i).getSno()),fullroutesobserver.get(i).getCordinates()));

                            }
                            else
                            {
                                listroutestatus.add(new GS_Hcfsataus(fullroutesobserver.get(i).getName(), fullroutesobserver.get(i).getClientId(),false,"","", Integer.parseInt(fullroutesobserver.get(i).getSno()),fullroutesobserver.get(i).getCordinates()));

                            }
                        }
                    }

                    // Re-applies the spinner's current order, because the list was rebuilt in the
                    // order the query returned.
                    sortData(spinner_nav.getSelectedItemPosition());
                    // For three clients on route R1 the header reads "ROUTE :R1 TOTAL HCF :3".
                    txt_route.setText("ROUTE :"+routeobject.getRoute()+" TOTAL HCF :"+listroutestatus.size());
                }
            });

        });

    }
    private void manageTodaySchedule()
    {
        String curruntdayno = getCurrentday();
        // The weekday number and the route id select today's assigned trip; "0" from the DAO means
        // there is no trip, and the full route is shown instead.
        String tripid = getDb().assignDaysForMobile_dao().getTripfromrouteandday(curruntdayno, routeobject.getRoute_id());
        if (tripid.equals("0")){
            fullrouteData();
        }
        else {
            showTodayscheduleData(tripid, routeobject.getRoute_id());
        }

    }
    private void showTodayscheduleData(String tripId,String routeId) {
        // Same merge as fullrouteData, but over the clients of one trip, and each entry also
        // carries the route id.
        track(bagLiveData, getDb().bag_dao().getclientids(currentDate(),tomorrow())).observe(RoutestatusActivity.this, localbagsbydateobserver -> {
            track(clientLiveData, getDb().fullTripsClientsForMobile_dao().getFullTripofRoute(routeId,tripId)).observe(this, fullTripofRoutelistobserver -> {
                if (fullTripofRoutelistobserver.size()==0)
                {
                    showSnackBarRed("No Today's schedule for this route");
                }
                else
                {

                   listroutestatus.clear();
                    if (localbagsbydateobserver.size()==0)
                    {
                        for (int i = 0; i <fullTripofRoutelistobserver.size() ; i++)
                        {
                            listroutestatus.add(new GS_Hcfsataus(fullTripofRoutelistobserver.get(i).getName(), fullTripofRoutelistobserver.get(i).getClientId(),false,"",routeobject.getRoute_id(), Integer.parseInt(fullTripofRoutelistobserver.get(i).getSno()),fullTripofRoutelistobserver.get(i).getCordinates()));
                        }
                    }
                    else
                    {
                        for (int i = 0; i <fullTripofRoutelistobserver.size() ; i++)
                        {
                            boolean ischeck=false;
                            for (int j = 0; j <localbagsbydateobserver.size() ; j++)
                            {
                                System.out.println("+++++++===fullTripofRoutelistobserver.get(i).getClientID()========"+fullTripofRoutelistobserver.get(i).getClientId());
                                System.out.println("+++++++===fullTripofRoutelistobserver.get(i).getClientID()========"+localbagsbydateobserver.get(j));
                                if (fullTripofRoutelistobserver.get(i).getClientId().equals(localbagsbydateobserver.get(j)))
                                {
                                    ischeck=true;
                                }
                            }
                            if (ischeck)
                            {
                                listroutestatus.add(new GS_Hcfsataus(fullTripofRoutelistobserver.get(i).getName(), fullTripofRoutelistobserver.get(i).getClientId(),true,"",routeobject.getRoute_id(), Integer.parseInt(fullTripofRoutelistobserver.get(i).getSno()),fullTripofRoutelistobserver.get(i).getCordinates()));


                            }
                            else
                            {
                                listroutestatus.add(new GS_Hcfsataus(fullTripofRoutelistobserver.get(i).getName(), fullTripofRoutelistobserver.get(i).getClientId(),false,"",routeobject.getRoute_id(), Integer.parseInt(fullTripofRoutelistobserver.get(i).getSno()),fullTripofRoutelistobserver.get(i).getCordinates()));

                            }
                        }
                    }

                    sortData(spinner_nav.getSelectedItemPosition());
                    txt_route.setText("ROUTE :"+routeobject.getRoute()+" TOTAL HCF :"+listroutestatus.size());
                }
            });

        });
    }
    /**
     * Returns the weekday as a string in the Calendar constants' own numbering, from Sunday "1" to
     * Saturday "7".
     */
    private String getCurrentday()
    {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day)
        {
            case Calendar.SUNDAY:
                // Current day is Sunday
                return "1";
            case Calendar.MONDAY:
                return "2";
            case Calendar.TUESDAY:
                return "3";
            case Calendar.WEDNESDAY:
                return "4";
            case Calendar.THURSDAY:
                return "5";
            case Calendar.FRIDAY:
                return "6";
            case Calendar.SATURDAY:
                return "7";

            default:
                return "0";
        }
    }
    /**
     * Sorts listroutestatus in place and notifies the adapter; for an empty list it still records
     * sorttype but returns before sorting.
     */
    public void sortData(int type)
    {
        sorttype=type;
        if ( listroutestatus==null ||  listroutestatus.size()==0)
        {
            return;
        }
        // Position 1 compares upper-cased names, so "alpha" sorts before "Beta". Any other
        // position sorts by the parsed sno, for example 2, 10, 11.
        if (type==1)
        {
            Collections.sort( listroutestatus, new Comparator<GS_Hcfsataus>() {
                public int compare(GS_Hcfsataus obj1, GS_Hcfsataus obj2)
                {
                    // ## Ascending order
                    return obj1.getName().toUpperCase().compareTo(obj2.getName().toUpperCase());
                }
            });
        }
        else
        {
            Collections.sort( listroutestatus, new Comparator<GS_Hcfsataus>() {
                public int compare(GS_Hcfsataus obj1, GS_Hcfsataus obj2)
                {
                    // ## Ascending order
                    return   obj1.getPos()-obj2.getPos();
                }
            });
        }
        hcfstatusAdaptor.notifyDataSetChanged();
    }


    /**
     * Lower bound of the bag query. Hours, minutes, seconds and milliseconds are zeroed, so
     * 14:37:21.500 becomes 00:00:00.000 today.
     */
    private Date currentDate()
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        Date datebb = cal.getTime();
        String currentdate = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    /**
     * Midnight at the start of tomorrow, the upper bound paired with currentDate; a call at 14:37
     * today returns tomorrow at 00:00:00.000.
     */
    private Date tomorrow()
    {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        Date datebb = cal.getTime();
        String currentdate = dateFormat.format(datebb);
        datebb.setHours(0);
        datebb.setMinutes(0);
        return datebb;
    }

    /**
     * Sets the title, shows the back button and the sort spinner, and hides next_btn.
     */
    private void updatetoolbar(String header)
    {
        toolbar_title.setText(header);
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
        spinner_nav.setVisibility(View.VISIBLE);
    }

    /**
     * Only img_back is handled, and it acts like the system back action.
     */
    public void OnClick(View view){
        if (view.getId()==R.id.img_back){

            onBackPressed();

        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Parses element 0 of getlocation() as the latitude, while getlong reads element 1; a
     * non-numeric entry throws NumberFormatException.
     */
    public double getlat()
    {
        return Double.parseDouble(getlocation().get(0));
    }
    public double getlong()
    {
        return Double.parseDouble(getlocation().get(1));
    }


}
