/*
 * Lets the user pick one HCF record from the local database and send the device's current
 * coordinates for it to the server. The id can come from three sources: a six-character code typed
 * into the box, a barcode scan, or four cascading spinners. The spinner lists are reloaded from
 * the database at start and after each district, town or route pick, always in the order
 * districts, towns, routes, HCFs, then label auto-fill. Every path sets the shared clientid field,
 * and getenterhcfdata checks it against the local table and fills the box and the read-only
 * labels. The send button needs a non-empty clientid, location permission, a network and a
 * location that is not 0.0,0.0, then posts a small JSON body through Retrofit and goes back a
 * second after success.
 */
package com.lanvotix.butterfly;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.model.Setlocationmodel;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.TextWatcher;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the item-selected listener for all four spinners; onItemSelected tells them apart by
 * view id.
 */
public class SetlocationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.img_back)
    ImageView img_back;@BindView(R.id.next_btn)
    ImageView next_btn;@BindView(R.id.toolbar_title)
    TextView toolbar_title;@BindView(R.id.edt_district)
    NDSpinner edt_district; @BindView(R.id.edt_town)
    NDSpinner edt_town;@BindView(R.id.edt_route)
    NDSpinner edt_route;@BindView(R.id.edt_hcf)
    NDSpinner edt_hcf;@BindView(R.id.edit_hcfbox)
    EditText edit_hcfbox;@BindView(R.id.edit_qr)
    Button edit_qr;@BindView(R.id.btn_fixloc)
    Button btn_fixloc;


    /**
     * clientid holds the HCF code that the send button posts. An empty string means nothing is
     * chosen, and the input paths either set it or clear it back to empty.
     */
    String clientid="",
    sameclientid="";

    /**
     * currentselect records which spinner was picked last (1 district, 2 town, 3 route), so
     * manageAutoselect knows which two other labels to fill; it drops back to 0 once that is done.
     */
    int currentselect=0; String Selected_subcenter="",selected_route="";
    String enteredhcfcode="";
    /**
     * selected_distric, selected_town and selected_route hold the ids of the last picked items,
     * with an empty string meaning no filter; each loader chooses its DAO query by which of them
     * are empty. Nothing here resets them, so later picks narrow the lists further.
     */
    String selected_distric="";
    String selected_town="";
    String selected_hcf="";
    /**
     * Each entity list is paired with a name list built from it in the same order, so one spinner
     * position indexes both: the names fill the adapter and the entity at that position supplies
     * the id.
     */
    List<District> localdistrictlist=new ArrayList<>();
    ArrayList<String> districtnamelist=new ArrayList<>();
    List<HCF> localhcflist=new ArrayList<>();
    ArrayList<String> hcfnamelist=new ArrayList<>();
    List<Town> localtownlist=new ArrayList<>();
    ArrayList<String> townnamelist=new ArrayList<>();
    /**
     * The counters count onItemSelected calls per spinner: check1 district, check2 town, check3
     * HCF, check4 route. A spinner reports its initial item when it gets an adapter, so only the
     * second and later calls since the last reset are treated as user picks.
     */
    int check1=0,check2=0,check3=0,check4=0,check5=0,check6=0;
    ArrayList<Route> localroutedetaillist=new ArrayList<>();
    ArrayList<String> routenamelist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setlocation);
        ButterKnife.bind(this);

        // Returning false lets the touch continue to the box's normal handling. Making it
        // focusable in touch mode undoes the setFocusable(false) used to lock it, so a touch
        // re-enables typing.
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
                Intent in=new Intent(SetlocationActivity.this,Barcode_activity.class);

                // Request code 1 is the value onActivityResult checks to read the scanned code.
                startActivityForResult(in,1);
            }
        });

        // The box starts empty and unfocusable, so the keyboard stays closed until the user
        // touches it.
        edit_hcfbox.setText("");
        edit_hcfbox.setFocusable(false);
        edit_hcfbox.addTextChangedListener(new TextWatcher() {
            int len=0;
            @Override

            public void afterTextChanged(Editable s) {
                //check client id and hide keyboard
                String str=edit_hcfbox.getText().toString();
                // The lookup runs when the code reaches exactly 6 characters; any other length
                // clears a client id that differs from the box. Removing focus stops further typing until the box is touched
                // again.
                if(str.length() == 6 && len <= str.length()) {
                    edit_hcfbox.setFocusable(false);

                    // getmatchedcount returns its count directly, so this lookup runs on the main
                    // thread inside the watcher; a positive count means the code exists in the
                    // local HCF table.
                    int matchedcount= getDb().hcf_dao().getmatchedcount(edit_hcfbox.getText().toString());
                    if(matchedcount >0) {
                        clientid=edit_hcfbox.getText().toString();
                        // Mode "2" is used because the box already shows the code; modes "1" and
                        // "3" write the box and would run this watcher again.
                        getenterhcfdata("2");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);


                    }
                    else{
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                        // An unmatched code leaves nothing to send, so the id and every label are
                        // cleared before the dialog, which keeps the send button blocked.
                        clientid="";
                        text_district.setText("");
                        text_town.setText("");
                        text_hcf.setText("");
                        text_route.setText("");
                        Selected_subcenter="";
                        Utils.showWarningDialog(SetlocationActivity.this,"HCF NOT ASSIGNED TO YOU");
                    }


                }
                else if(!str.equals(clientid)) {
                    clientid="";
                }

            }
        });





        // Starts the spinner chain with no selections, so each list is first loaded unfiltered.
        getAlldata();
        btn_fixloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs an HCF code. clientid is set by typing or a spinner pick after a
                // local table match, or by a scan, which is cleared again without a local record.
                if(!(clientid.equals(""))) {
                    permission();
                }
                else showSnackBarRed("Please select all fields");

            }
        });


    }
    /**
     * Read-only labels for the current district, town, route and HCF. Spinner picks compare
     * against them to ignore a re-pick of the shown item, and manageAutoselect fills or clears
     * them.
     */
    @BindView(R.id.text_district)
    TextView text_district;
    @BindView(R.id.text_town)
    TextView  text_town;@BindView(R.id.text_route)
    TextView text_route;@BindView(R.id.text_hcf)
    TextView text_hcf;
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the scanner closes, so the title,
        // the arrows and the shared ARROWPOSITION value are applied again each time.
        Constants.ARROWPOSITION=6;
        updatetoolbar();
    }
    /**
     * Sets the title, hides the next arrow and routes the back arrow through the same
     * onBackPressed as the system back button.
     */
    private void updatetoolbar()
    {
        toolbar_title.setText("Freeze Location");
        next_btn.setVisibility(View.GONE);

        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Entry point of the reload chain: each step's callback starts the next one, so districts
     * always load first and HCFs last.
     */
    private void getAlldata()
    {
        getDistricts();
    }


    /**
     * The district adapter is kept in a field, unlike the other adapters, and is replaced on every
     * district load.
     */
    ArrayAdapter<String> districtAdapter;
    /**
     * Loads the district spinner. Only the picked town and route act as filters, never the picked
     * district, so the spinner keeps offering every district that fits those picks. The four
     * branches cover each mix of empty and set town and route.
     */
    private void getDistricts() {
        if(selected_town.equals("") && selected_route.equals("")) {
            // The query is observed with this activity as owner, so the callback can run again
            // when the district data changes and then repeat the whole chain from here.
            getDb().districtdao().getdistrictlist().observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                localdistrictlist.addAll(districtlistobserve);
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // A new adapter makes the spinner report its first item again; that report is one
                // of the calls the check1 counter is there to skip.
                edt_district.setAdapter(districtAdapter);
                edt_district.setOnItemSelectedListener(this);
                // Towns are loaded only inside this callback so they follow the rebuilt
                // districtnamelist, which manageAutoselect reads at the end of the chain.
                gettownsfromdistrict();
            });
        }
        else  if(selected_town.equals(""))
        {
            // Join rows are turned into District objects so that localdistrictlist holds one
            // entity type whichever query filled it.
            getDb().alldatadao().getdistrictfrimroutedd(selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(),districtlistobserve.get(i).getDistrictId()));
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
        else  if(selected_route.equals(""))
        {
            getDb().alldatadao().getdistrictfrtowndd(selected_town).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(),districtlistobserve.get(i).getDistrictId()));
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
        else{
            // Both town and route are set here, so the listed districts must fit both.
            getDb().alldatadao().getdistrictfrtowndistrictdd(selected_town, selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(),districtlistobserve.get(i).getDistrictId()));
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
     * Loads the town spinner, filtered by the picked district and route but never by the picked
     * town, with one branch for each mix. Example: with district D and route R both picked, the
     * last branch queries getfromdistroutr(D, R).
     */
    private void gettownsfromdistrict() {
        //fetch town by district selecteddist
        if(selected_route.equals("") && selected_distric.equals("")) {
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
                // check2 is zeroed with each new adapter, so the spinner's report of its first
                // item is the one call that gets skipped.
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();

            });
        }
        else  if(selected_distric.equals(""))
        {
            getDb().alldatadao().getdistrictfrimroute(selected_route).observe(this, townbydistrictlistobserver -> {
                localtownlist.clear();
                for (int i = 0; i < townbydistrictlistobserver.size(); i++) {
                    // Each join row becomes a Town that also carries its route fields, keeping
                    // position i in localtownlist aligned with name i in townnamelist.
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
        else  if(selected_route.equals(""))
        {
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
        }
        else{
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
     * Loads the route spinner, filtered by the picked district and town but never by the picked
     * route. Every branch enables the spinner, resets check4 and ends by loading HCFs.
     */
    private void getroutelist() {
        if(selected_distric.equals("") && selected_town.equals("")) {
            getDb().routedao().getAllRoute().observe(this, routelist -> {
                localroutedetaillist.clear();

                localroutedetaillist.addAll(routelist);
                routenamelist.clear();

                // In this unfiltered branch the names come from Route entities through getRoute,
                // while the other branches read names from join rows; both keep the same order as
                // localroutedetaillist.
                for(int i=0;i<routelist.size();i++){
                    routenamelist.add(routelist.get(i).getRoute());
                }

                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4=0;
                edt_route.setOnItemSelectedListener(this);

                gethcflist();

            });
        }

        else   if(selected_distric.equals(""))
        {
            getDb().alldatadao().getdistrictfrtownrr(selected_town).observe(this, routelist -> {
                localroutedetaillist.clear();

                for (int i = 0; i < routelist.size(); i++) {
                    // Join rows are rebuilt as Route objects from name and id, so a route pick can
                    // read getRoute_id at the chosen position.
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for(int i=0;i<routelist.size();i++){
                    routenamelist.add(routelist.get(i).getRouteName());
                }

                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4=0;
                edt_route.setOnItemSelectedListener(this);

                gethcflist();

            });
        }
        else   if(selected_town.equals(""))
        {
            getDb().alldatadao().getfromdistrictrr(selected_distric).observe(this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for(int i=0;i<routelist.size();i++){
                    routenamelist.add(routelist.get(i).getRouteName());
                }

                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4=0;
                edt_route.setOnItemSelectedListener(this);

                gethcflist();

            });
        }
        else{
            getDb().alldatadao().getfromdisttownidrr(selected_distric,selected_town).observe(this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for(int i=0;i<routelist.size();i++){
                    routenamelist.add(routelist.get(i).getRouteName());
                }

                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4=0;
                edt_route.setOnItemSelectedListener(this);

                gethcflist();

            });
        }
    }
    /**
     * Loads the HCF spinner using all three picks as filters, with one branch for each of the
     * eight mixes of empty and set ids. Branch order matters, because each test assumes the
     * earlier cases were ruled out. Example: with district empty and town T and route R set, the
     * first four tests fail and gethcftownroute(T, R) is queried.
     */
    private void gethcflist() {
        if(selected_distric.equals("") && selected_town.equals("") && selected_route.equals("")) {
            getDb().hcf_dao().getAllHcf().observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    // Each entry is the client id, a space, then the name, the same format
                    // text_hcf shows after a lookup.
                    hcfnamelist.add(localhcflist.get(i).getClientID() + " " + localhcflist.get(i).getName());
                }
                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                // Auto-fill runs only here at the end of the chain, when the district, town and
                // route name lists all reflect the latest picks.
                manageAutoselect();
            });
        }
        else if(selected_distric.equals("") && selected_town.equals("") )
        {
            //from route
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
        }
        else if(selected_distric.equals("") && selected_route.equals(""))
        {
            //from town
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
        }
        else if(selected_town.equals("") && selected_route.equals(""))
        {
            getDb().hcf_dao().gethcffromdistrict(selected_distric).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST"+hcflistobserver.size());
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
        }
        else if(selected_distric.equals("") )
        {
            getDb().hcf_dao().gethcftownroute(selected_town,selected_route).observe(this, hcflistobserver -> {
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
        }
        else if(selected_town.equals(""))
        {
            getDb().hcf_dao().gethcffromdistrictroute(selected_distric,selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST"+hcflistobserver.size());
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
        }
        else if(selected_route.equals(""))
        {
            getDb().hcf_dao().gethcffromdistricttown(selected_distric,selected_town).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST"+hcflistobserver.size());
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
        }
        else{
            // gethcffromtown is called here with three ids, unlike the one-id call in the
            // town-only branch.
            getDb().hcf_dao().gethcffromtown(selected_distric,selected_town,selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST"+hcflistobserver.size());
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
     * Looks up clientid in the local HCF table, and the value argument chooses what is written:
     * "1" puts the id into the box, "2" fills the four labels, "3" does both. With no record, the
     * error is shown and clientid is cleared, but only if it still equals the looked-up id, so a
     * newer pick made in the meantime is kept.
     */
    private void getenterhcfdata(String value) {
        String lookedupid=clientid;
        // The callback reads clientid when it runs rather than when it was registered, so modes
        // "1" and "3" write whatever id is current at that moment.
        getDb().hcf_dao().gethcfdata(clientid).observe(this,hcfdataobserver->{
            if(hcfdataobserver == null)
            {
               if(lookedupid.equals(clientid))
                   clientid="";
               showSnackBarRed("HCF NOT ASSIGNED TO YOU");
            }
            else {
                if(value.equals("1"))
                {
                    // Writing the box runs the text watcher. A six-character id that matches there
                    // fills the labels through mode "2", so a spinner pick ends with both the box
                    // and the labels set.
                    edit_hcfbox.setText(clientid);
                }
                else if(value.equals("2")) {
                    // The name lookups return values directly and so run on the main thread;
                    // getroutebyid returns a Route whose name is read with getRoute.
                    text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());
                    text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                }
                else if(value.equals("3"))
                {
                    edit_hcfbox.setText(clientid);
                    text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());
                    text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // All four spinners share this listener, and the view id picks the case.
        switch (parent.getId()) {
            case R.id.edt_district:

                check1=check1+1;

                // The first callback after a reset is the spinner's own report and is ignored.
                // Picking the name the label already shows also does nothing, so reselecting the
                // current district does not reload anything.
                if(check1>1) {
                    if (!(text_district.getText().equals(districtnamelist.get(position)))) {
                        text_district.setText(districtnamelist.get(position));
                        // One position indexes both lists, because localdistrictlist and
                        // districtnamelist are built together in the same order.
                        selected_distric = localdistrictlist.get(position).getDistrictId();

                        // All counters are zeroed before the reload because every spinner gets a
                        // new adapter and will report its first item once more.
                        check1=0;
                        check2=0;
                        check3=0;
                        check4=0;
                        check5=0;
                        check6=0;
                        // currentselect 1 tells manageAutoselect to fill the town and route labels
                        // once the chain finishes.
                        currentselect=1;
                        getAlldata();
                    }
                }break;

            case R.id.edt_hcf:

                check3=check3+1;

                // An HCF pick reloads no list. It sets the label, then accepts the id only if the
                // local table has a matching record; otherwise clientid keeps its earlier value.
                if(check3>1) {

                    System.out.println("");
                    text_hcf.setText(hcfnamelist.get(position));

                    selected_hcf = localhcflist.get(position).getClientID();

                    System.out.println("================= client id "+selected_hcf);
                    int matchedcount= getDb().hcf_dao().getmatchedcount(selected_hcf);

                    if(matchedcount>0) {
                        clientid = selected_hcf;
                        // Mode "1" writes the id into the box, and the box's watcher fills the
                        // remaining labels.
                        getenterhcfdata("1");
                    }
                    else{
                        showSnackBarRed("Wrong HCF code");
                    }
                }


                break;
            case R.id.edt_route:

                check4=check4+1;

                if(check4>1) {
                    if (!(text_route.getText().equals(routenamelist.get(position)))) {

                        text_route.setText(routenamelist.get(position));
                        // The route id comes from localroutedetaillist at the same position as the
                        // shown name.
                        selected_route = localroutedetaillist.get(position).getRoute_id();
                        System.out.println("================= client id selected_routeselected_route "+selected_route);


                        check1=0;
                        check2=0;
                        check3=0;
                        check4=0;
                        check5=0;
                        check6=0;
                        // currentselect 3 means the district and town labels are auto-filled after
                        // the reload.
                        currentselect=3;
                        getAlldata();
                    }
                }
                break;
            case R.id.edt_town:

                System.out.println("=-===========================222222");
                check2=check2+1;

                if(check2>1) {
                    if (!(text_town.getText().equals(townnamelist.get(position)))) {
                        text_town.setText(townnamelist.get(position));
                        // The town id is read from localtownlist at the picked position, matching
                        // the name just shown.
                        selected_town = localtownlist.get(position).getTownId();

                        check1=0;
                        check2=0;
                        check3=0;
                        check4=0;
                        check5=0;
                        check6=0;
                        // currentselect 2 means the district and route labels are auto-filled
                        // after the reload.
                        currentselect=2;
                        getAlldata();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Request 1 is the barcode scan. The text returned under "result" becomes the client id,
     * and mode "3" fills both the edit box and the labels, or clears the id when it has no local record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                String result=data.getStringExtra("result");
                enteredhcfcode=result;
                // clientid must be set before the call, because getenterhcfdata reads the field
                // rather than taking the id as an argument.
                clientid=result;
                getenterhcfdata("3");


            }
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * For the spinner picked last, fills each of the other two labels when its filtered list holds
     * exactly one name and clears it otherwise; the HCF label is never touched. Example: after
     * picking route R, if districtnamelist holds one name D and townnamelist holds three,
     * text_district shows D and text_town is cleared.
     */
    public void manageAutoselect()
    {
        switch (currentselect){
            case 1:
                if(townnamelist.size() == 1 )
                {
                    text_town.setText(townnamelist.get(0));

                }
                else{
                    text_town.setText("");
                }
                if(routenamelist.size() == 1 )
                {
                    text_route.setText(routenamelist.get(0));

                }
                else{
                    text_route.setText("");
                }

                break;
                case 2:
                if(districtnamelist.size() == 1 )
                {
                    text_district.setText(districtnamelist.get(0));

                }
                else{
                    text_district.setText("");
                }
                if(routenamelist.size() == 1 )
                {
                    text_route.setText(routenamelist.get(0));

                }
                else{
                    text_route.setText("");
                }
                break;
                case 3:
                if(districtnamelist.size() == 1 )
                {
                    text_district.setText(districtnamelist.get(0));

                }
                else{
                    text_district.setText("");
                }
                if(townnamelist.size() == 1 )
                {
                    text_town.setText(townnamelist.get(0));

                }
                else{
                    text_town.setText("");
                }
                break;
                default:break;
        }
        // Resetting to 0 makes any later run of the chain, such as an observer firing again on
        // changed data, leave the labels alone.
        currentselect=0;
    }


    //==============================================================permission code



    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Reached from the button when permission is already granted, or from
     * onRequestPermissionsResult after a grant. clientid is checked again because that second
     * route runs later than the button press.
     */
    private void proceedAfterpermission(){

        if(!(clientid.equals(""))) {

            if (NetworkUtils.isNetworkAvailable (this)) {

                freezHCFlocation();
            }
            else {
                showSnackBarRed ("No network");
            }
        }
        else showSnackBarRed ("Please select all fields");

    }

    /**
     * Sends only when getlocation does not report "0.0" for both values; a single "0.0" coordinate
     * still goes out. The progress dialog opened before the call is dismissed in both callbacks.
     */
    private void  freezHCFlocation()
    {
        if(   (getlocation().get(0).equals("0.0")) &&    (getlocation().get(1).equals("0.0")) )
        {
            showSnackBarRed ("No permission is for getting Location");
        }
        else {
            show_Progres_Dialog ();
            WebService apiService = ApiClient.getClient ().create (WebService.class);

            Call<Setlocationmodel> call = apiService.freezeloc (
                    createsetlocation_json ());

            // enqueue runs the request in the background, and Retrofit delivers these callbacks
            // back on the main thread, so they can touch views directly.
            call.enqueue (new retrofit2.Callback<Setlocationmodel> () {
                @Override
                public void onResponse(Call<Setlocationmodel> call, Response<Setlocationmodel> response) {
                    dismiss_Progres_Dialog ();
                    if (response.isSuccessful ( )) {

                        Setlocationmodel tripClientsList = response.body ( );




                        showSnackBarGreen (tripClientsList.getMessage ());
                        // Going back is delayed 1000 ms so the success message is on screen before
                        // the activity closes.
                        new Handler ( ).postDelayed (() -> {
                            onBackPressed ();

                        },1000);

                    }

                    else {

                        // an error response usually has no parsed body
                        Setlocationmodel tripClientsList = response.body ( );
                        if (tripClientsList != null) {
                            showSnackBarRed (tripClientsList.getMessage ());
                        } else {
                            showSnackBarRed ("Server Error");
                        }

                    }
                }

                @Override
                public void onFailure(Call<Setlocationmodel> call, Throwable t) {
                    // Log error here since request failed
                    dismiss_Progres_Dialog ();
                    t.printStackTrace();
                    showSnackBarRed ("Server Error");
                }
            });
        }
    }


    /**
     * Builds the request body from clientid and the two getlocation values joined by a comma. With
     * clientid "ABC123" and values "1.5" and "2.5", the text reads
     * {"clientId":"ABC123","cordinates":"1.5,2.5"}. On a JSONException it returns an empty string,
     * which is then passed to freezeloc as the body.
     */
    public String createsetlocation_json() {

        JSONObject objmain = new JSONObject ();

        try {
            objmain.put ("clientId", clientid);

            String location= getlocation().get(0)+","+getlocation().get(1);

            objmain.put ("cordinates",location);







            return objmain.toString ();

        }
        catch (JSONException e) {
            e.printStackTrace ();

        }
        return "";

    }

    /**
     * If fine location is missing, asks for it and shows a hint; the send then continues only
     * through onRequestPermissionsResult once the user grants it. If already granted, it proceeds
     * at once.
     */
    public void permission() {
        if(!checkPermission()) {
            requestPermission();
            showSnackBarRed ("Please allow location access permission first");
        }
        else {

            proceedAfterpermission();
        }

    }
    private boolean checkPermission() {
        int result =  ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        if(result ==  PackageManager.PERMISSION_GRANTED ) {
            return true;
        }
        return false;
    }

    private void requestPermission() {

        // Request code 200 is the value onRequestPermissionsResult matches before reading the
        // results.
        ActivityCompat.requestPermissions(  this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                // An empty results array, as when the request is cancelled, falls through like a
                // denial, and a denial sends nothing.
                if(grantResults.length > 0) {

                    // Only the first result is read because only one permission was requested.
                    boolean locationAccepted = grantResults[0] ==  PackageManager.PERMISSION_GRANTED;




                    if(locationAccepted ) {

                        proceedAfterpermission();
                        return;
                    }
                }


                break;

        }
    }



}
