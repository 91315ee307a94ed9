/*
 * Records a zero-weight collection for one HCF: it resolves an HCF code into clientid and a
 * subcenter code into Selected_subcenter, then sends or stores one bag with weight 0.0. The code
 * comes from cascading district, town, route and HCF spinners (ROLEID "3"), the six-character code
 * box, a scan result, Constants.ROUTEHCFID on resume, or Constants.CODE for other roles. Spinner
 * lists come from observed queries chained as getDistricts, gettownsfromdistrict, getroutelist,
 * gethcflist and manageAutoselect, each narrowed by the selected ids that are not empty. A submit
 * captures time and location, then checknetwork either posts createJson through Retrofit or saves
 * locally in sumitbagsAsynk; both paths call setnext and open Aftersubmit.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.TempBag;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.Bagresponse;
import com.lanvotix.butterfly.model.GS_Hcfsataus;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.TextWatcher;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own OnItemSelectedListener, so one onItemSelected handles all five NDSpinner
 * fields by view id. Each spinner is registered again every time its adapter is rebuilt.
 */
public class ZeroWasteCollectionActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    String enteredhcfcode = "";
    @BindView(R.id.edit_hcfbox)
    EditText edit_hcfbox;
    List<HCF> hcflist;
    String selectedroutehcf;
    // Spinner selection counters; the first callback after setting an adapter is ignored
    int check1 = 0, check2 = 0, check3 = 0, check4 = 0, check5 = 0, check6 = 0;
    @BindView(R.id.text_hcf)
    TextView text_hcf;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.text_route)
    TextView text_route;
    /**
     * selected_distric, selected_town and selected_route hold the ids picked in the filter
     * spinners. An empty string means "no filter", and every list query below chooses its DAO
     * method by which of these three are empty.
     */
    String selected_distric = "";
    String selected_town = "";
    String selected_hcf = "";
    String selected_colorcode = "";
    String selected_weight = "10:00";
    /**
     * Holds the first two entries of getlocation() joined by a comma, or "0.0,0.0" when the
     * permission is denied. It is sent as "location" in the JSON and stored with the Bag.
     */
    String locationcurrent = "0.0";
    List<Town> townlist = new ArrayList<>();
    List<District> districtlist = new ArrayList<>();
    ArrayList<String> districtname = new ArrayList<>();
    ArrayList<String> townanme = new ArrayList<>();
    ArrayList<String> hcfname = new ArrayList<>();
    List<Route> routelist = new ArrayList<>();
    ArrayList<String> routename = new ArrayList<>();
    ArrayList<String> subcenter = new ArrayList<>();
    /**
     * Login settings from the session; the "username" entry locates the User row whose id gives
     * the role.
     */
    HashMap<String, String> usermap;
    /**
     * The HCF code a submit will use. An empty value makes the zero weight button stop with
     * "Please select fields". It is set by the code box, the HCF spinner, a scan result, onResume
     * and hideviews.
     */
    String clientid = "";
    /**
     * Each local entity list is filled in the same order as its name list, so a spinner position
     * indexes both, for example localdistrictlist.get(position) for the label
     * districtnamelist.get(position).
     */
    List<District> localdistrictlist = new ArrayList<>();
    ArrayList<String> districtnamelist = new ArrayList<>();
    List<HCF> localhcflist = new ArrayList<>();
    ArrayList<String> hcfnamelist = new ArrayList<>();
    List<HCF> localroutehcflist = new ArrayList<>();
    ArrayList<String> routehcfnamelist = new ArrayList<>();
    List<Route> localroutelist = new ArrayList<>();
    List<Town> localtownlist = new ArrayList<>();
    ArrayList<String> townnamelist = new ArrayList<>();
    List<SubCenters> localsubcenterlist = new ArrayList<>();
    ArrayList<String> subcenternamelist = new ArrayList<>();
    @BindView(R.id.text_district)
    TextView text_district;

    @BindView(R.id.text_town)
    TextView text_town;

    @BindView(R.id.text_subcrnter)
    TextView text_subcrnter;

    @BindView(R.id.btn_zeroweight)
    Button btn_zeroweight;

    @BindView(R.id.edt_town)
    NDSpinner edt_town;

    @BindView(R.id.edt_subcenter)
    NDSpinner edt_subcenter;

    @BindView(R.id.edt_hcf)
    NDSpinner edt_hcf;

    @BindView(R.id.edt_route)
    NDSpinner edt_route;

    @BindView(R.id.lay_subcenter)
    RelativeLayout lay_subcenter;

    @BindView(R.id.edt_district)
    NDSpinner edt_district;

    ArrayAdapter<CharSequence> townAdapter;
    ArrayAdapter<String> districtAdapter;
    ArrayAdapter<String> routeAdapter;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.detailcard)
    CardView detailcard;

    @BindView(R.id.text_code)
    TextView text_code;

    @BindView(R.id.text_hospitalname)
    TextView text_hospitalname;

    @BindView(R.id.text_townname)
    TextView text_townname;

    @BindView(R.id.ll_hide)
    LinearLayout ll_hide;

    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;

    /**
     * Set to "3" in onCreate and sent both in the Bag and, through Integer.parseInt, in the JSON,
     * so it must stay a numeric string.
     */
    String mode = "";
    boolean isscan;

    boolean isscanotherbarcode = true;
    /**
     * While true, getenterhcfdata loads the subcenters of the resolved HCF. It turns false only in
     * hideviews for ROLEID "5".
     */
    boolean isshowsubcenter = true;
    /**
     * Subcenter code appended to the bag barcode and sent with the bag. Empty means none chosen,
     * and "00" is forced when no choice is required.
     */
    String Selected_subcenter = "";

    List<TempBag> localtempbaglist = new ArrayList<>();
    /**
     * Decided in getsubcenters from the sorted subcenter codes; false makes a submit use "00"
     * without asking the user.
     */
    boolean isSelectsubcenter = true;
    ArrayList<String> routenamelist = new ArrayList<>();
    ArrayList<Route> localroutedetaillist = new ArrayList<>();

    String selected_route = "";
    /**
     * Names the filter just picked (1 district, 2 town, 3 route) so manageAutoselect knows which
     * other labels to fill; 0 means none.
     */
    int currentselect = 0;
    /**
     * Captured once per submit and reused for the time check, the JSON collectionDate, the stored
     * Bag and the Aftersubmit extra.
     */
    Date currentdatetime;
    User user;
    /**
     * Role value from userdao.getselectrole, passed into every stored Bag.
     */
    String usertype = "";
    boolean issos;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    String town;
    String townname;
    /**
     * Name of the subcenter picked in the spinner, stored with the Bag. A subcenter taken from
     * Constants.SUBCENTERID in onResume does not change it.
     */
    String subcentername = "";
    String hcf_code;
    String hcf_name;

    /**
     * Sets up the screen for the current role, then attaches the code-box watcher that resolves
     * typed codes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.sos_zero_weight);
        // This screen always records in mode "3".
        mode = "3";

        usermap = getsessionManager().getLoginsettion();
        // Binding must come before the role branch, because getAlldata and hideviews end up
        // setting adapters and labels on the bound views.
        ButterKnife.bind(this);

        // ROLEID "3" gets the full filter cascade, starting from all districts. Any other role
        // skips the filters and works on the single HCF in Constants.CODE through hideviews.
        if (Constants.ROLEID.equals("3")) {
            isscanotherbarcode = true;
            getAlldata();
        } else {
            isscanotherbarcode = false;
            hideviews();
        }
        usermap = getsessionManager().getLoginsettion();
        // The user row is looked up by the session username; its id yields usertype and, for
        // ROLEID "4", the header text.
        user = getDb().userdao().getuserdata(usermap.get("username"));
        usertype = getDb().userdao().getselectrole(user.getId());
        // For ROLEID "4" the subcenter header is shown, and its text depends on whether this
        // user's stored role is "2".
        if (Constants.ROLEID.equals("4")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
            } else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
            }
        }

        // The box starts non-focusable, so it opens no keyboard by itself. A touch makes it
        // focusable in touch mode, and returning false lets the EditText still handle that touch.
        edit_hcfbox.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                edit_hcfbox.setFocusableInTouchMode(true);
                return false;
            }
        });
        // This runs before the watcher is attached, so emptying the box cannot clear a clientid
        // that hideviews already set from Constants.CODE.
        edit_hcfbox.setText("");
        edit_hcfbox.setFocusable(false);
        edit_hcfbox.addTextChangedListener(new TextWatcher() {

            int len = 0;

            @Override
            public void afterTextChanged(Editable s) {
                String str = edit_hcfbox.getText().toString();
                // Looks the code up only when the text reaches exactly 6 characters without getting
                // shorter. len holds the length before the edit, so deleting from 7 down to 6 does
                // nothing, while typing, pasting or setText up to 6 characters does. An unknown code
                // clears clientid and every label, and any other length clears a clientid that
                // differs from the box, so a later submit is refused with "Please select fields".
                if (str.length() == 6) {
                    if (len <= str.length()) {
                        // Dropping focus once six characters are reached means the user must touch
                        // the box again to edit it.
                        edit_hcfbox.setFocusable(false);
                        System.out.println("*************** QR after change" + clientid);
                        // A count above zero means the code exists in the local HCF table.
                        // clientid changes only then, and mode "2" fills the district, town, HCF
                        // and route labels from that row.
                        if (getDb().hcf_dao().getmatchedcount(edit_hcfbox.getText().toString()) > 0) {
                            System.out.println("*************** QR after change" + clientid);
                            clientid = edit_hcfbox.getText().toString();
                            getenterhcfdata("2");
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                            clientid = "";
                            text_district.setText("");
                            text_town.setText("");
                            text_hcf.setText("");
                            text_subcrnter.setText("");
                            text_route.setText("");
                            Selected_subcenter = "";
                            Utils.showWarningDialog(ZeroWasteCollectionActivity.this, "HCF NOT ASSIGNED TO YOU");
                        }
                    }
                } else if (!str.equals(clientid)) {
                    clientid = "";
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String str = edit_hcfbox.getText().toString();
                len = str.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Used for every role except "3": it hides the filter area, shows the detail card and fixes
     * clientid to Constants.CODE, whose row fills the card through mode "4". For ROLEID "5" it
     * also hides the subcenter choice and fixes Selected_subcenter to "00"; because
     * isshowsubcenter turns false, no subcenter list is loaded.
     */
    private void hideviews() {
        if (Constants.ROLEID.equals("5")) {
            lay_subcenter.setVisibility(View.GONE);
            Selected_subcenter = "00";
            isshowsubcenter = false;
        } else {
            isshowsubcenter = true;
            lay_subcenter.setVisibility(View.VISIBLE);
        }

        detailcard.setVisibility(View.VISIBLE);
        ll_hide.setVisibility(View.GONE);
        clientid = Constants.CODE;
        getenterhcfdata("4");
    }

    /**
     * Called on every resume, so the title, the hidden next button and the visible back button are
     * set again after returning from other screens.
     */
    private void updatetoolbar() {
        toolbar_title.setText("Zero Waste Collection Mode");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns back on the submit button that checknetwork disables.
        btn_zeroweight.setEnabled(true);
        startService();
        updatetoolbar();

        // A non-empty Constants.ROUTEHCFID preselects that HCF, and a non-empty
        // Constants.SUBCENTERID its subcenter, through mode "3". Writing the code into the box
        // also fires the watcher, which for a six-character code runs a second lookup in mode "2".
        if (!Constants.ROUTEHCFID.equals("")) {
            clientid = Constants.ROUTEHCFID;
            if (!Constants.SUBCENTERID.equals("")) {
                Selected_subcenter = Constants.SUBCENTERID;
            }
            getenterhcfdata("3");
        }
    }

    /**
     * Starts Bagservice and ForceLogoutservice each only when isMyServiceRunning does not find it,
     * so repeated resumes do not send a running service another start intent.
     */
    private void startService() {
        if (!isMyServiceRunning(Bagservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, Bagservice.class);
            startService(i);
        } else
            System.out.println("== service is Already running");


        if (!isMyServiceRunning(ForceLogoutservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, ForceLogoutservice.class);
            startService(i);
        } else
            System.out.println("== service is Already running");


    }

    /**
     * Compares the fully qualified class name against every service the ActivityManager reports as
     * running; Integer.MAX_VALUE keeps the list from being cut short.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Observes the subcenters of one HCF code. The observer runs again whenever that query's data
     * changes, each time clearing and rebuilding both lists and the adapter. Entries are sorted by
     * code, ignoring case, and labelled "name(code)", so each label and its localsubcenterlist
     * entry share an index.
     */
    public void getsubcenters(String subcenterseprate) {
        db.subCenter_dao().getsubcenterbyhcf(subcenterseprate).observe(this, subceterobserver -> {
            localsubcenterlist.clear();
            subcenternamelist.clear();
            Collections.sort(subceterobserver, new Comparator<SubCenters>() {
                @Override
                public int compare(SubCenters obj1, SubCenters obj2) {
                    return obj1.getSubcentercode().compareToIgnoreCase(obj2.getSubcentercode());
                }
            });
            localsubcenterlist.addAll(subceterobserver);
            for (int j = 0; j < subceterobserver.size(); j++) {
                subcenternamelist.add(subceterobserver.get(j).getName() + "(" + subceterobserver.get(j).getSubcentercode() + ")");
            }
            ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, subcenternamelist);
            subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            edt_subcenter.setAdapter(subcenterAdapter);
            // Zeroing check6 makes onItemSelected skip the automatic first selection of the new
            // adapter, so Selected_subcenter is set only by a real pick.
            check6 = 0;
            edt_subcenter.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);

            // The flag turns false only when the first sorted code is "00" and, because the loop
            // keeps only its last result, the last code is "00" too. For example, codes ["00"]
            // give false, ["00","01"] give true, and an empty list gives true.
            if (localsubcenterlist.size() > 0 && localsubcenterlist.get(0).getSubcentercode().equals("00")) {
                for (int i = 0; i < localsubcenterlist.size(); i++) {
                    if (localsubcenterlist.get(i).getSubcentercode().equals("00")) {
                        isSelectsubcenter = false;
                    } else {
                        isSelectsubcenter = true;
                    }
                }
            } else {
                isSelectsubcenter = true;
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; the back image, the scan view edit_qr and the zero
     * weight button are handled.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.edit_qr:
                // Request code 1 must match the check in onActivityResult, which reads the scanned
                // code from the "result" extra.
                Intent j = new Intent(ZeroWasteCollectionActivity.this, Barcode_activity.class);
                startActivityForResult(j, 1);
                break;
            case R.id.btn_zeroweight:

                // The checks run in order. With no subcenter choice, "00" is forced first; then an
                // empty clientid stops with "Please select fields", then a required but empty
                // subcenter stops with "Please select subcenter". Only after that is
                // needpermisiionWithCheck called on the permissions dispatcher; needpermisiion and
                // onpermissiondeny below both continue to checknetwork.
                if (!isSelectsubcenter) {
                    Selected_subcenter = "00";
                }
                if (clientid.equals("")) {
                    showSnackBarRed("Please select fields");
                } else if (isSelectsubcenter && Selected_subcenter.equals("")) {
                    showSnackBarRed("Please select subcenter");
                } else {
                    ZeroWasteCollectionActivityPermissionsDispatcher.needpermisiionWithCheck(ZeroWasteCollectionActivity.this);
                }

                break;
        }
    }

    /**
     * Restarts the whole filter chain; every district, town or route pick calls this after storing
     * its id.
     */
    private void getAlldata() {
        getDistricts();

    }

    /**
     * Chooses one of four district queries by which of selected_town and selected_route are set;
     * selected_distric itself never narrows the district list. Each observer rebuilds
     * districtnamelist and the adapter, then calls gettownsfromdistrict, so the town, route and
     * HCF lists follow every district result.
     */
    private void getDistricts() {
        if (selected_town.equals("") && selected_route.equals("")) {
            getDb().districtdao().getdistrictlist().observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                localdistrictlist.addAll(districtlistobserve);
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // check1 is not zeroed in this method; onItemSelected zeroes it before calling
                // getAlldata.
                edt_district.setAdapter(districtAdapter);
                edt_district.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                gettownsfromdistrict();
            });
        } else if (selected_town.equals("")) {
            // Rows here come from a join, so each is converted to a District built from its name
            // and district id; the town and town-plus-route branches below do the same.
            getDb().alldatadao().getdistrictfrimroutedd(selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);
                edt_district.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                gettownsfromdistrict();
            });
        } else if (selected_route.equals("")) {
            getDb().alldatadao().getdistrictfrtowndd(selected_town).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);
                edt_district.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                gettownsfromdistrict();
            });
        } else {
            getDb().alldatadao().getdistrictfrtowndistrictdd(selected_town, selected_route).observe(this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
                }
                districtnamelist.clear();
                for (int i = 0; i < localdistrictlist.size(); i++) {
                    districtnamelist.add(localdistrictlist.get(i).getDistrictName());
                }
                districtAdapter = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, districtnamelist);
                districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_district.setAdapter(districtAdapter);
                edt_district.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                gettownsfromdistrict();
            });
        }
    }

    /**
     * Chooses one of four town queries by selected_route and selected_distric; selected_town does
     * not narrow its own list. Each branch zeroes check2 before registering the listener, then
     * calls getroutelist.
     */
    private void gettownsfromdistrict() {
        if (selected_route.equals("") && selected_distric.equals("")) {
            // With neither a route nor a district picked, every town is listed.
            getDb().town_dao().getAlltown().observe(ZeroWasteCollectionActivity.this, towns -> {
                localtownlist.clear();
                localtownlist.addAll(towns);
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname=" + localtownlist.get(i).getTownname());
                }
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                getroutelist();
            });
        } else if (selected_distric.equals("")) {
            // With only a route picked, getdistrictfrimroute supplies the town rows. Each row is
            // copied into a Town with its name, town id, district id, route id and route name.
            getDb().alldatadao().getdistrictfrimroute(selected_route).observe(this, townbydistrictlistobserver -> {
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
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                getroutelist();
            });
        } else if (selected_route.equals("")) {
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
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                getroutelist();
            });
        } else {
            // With both a district and a route picked, towns must match both.
            getDb().alldatadao().getfromdistroutr(selected_distric, selected_route).observe(ZeroWasteCollectionActivity.this, townbydistrictlistobserver -> {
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
                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);

                check2 = 0;
                edt_town.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);
                getroutelist();
            });
        }

    }

    /**
     * Chooses one of four route queries by selected_distric and selected_town; selected_route does
     * not narrow its own list. Every branch re-enables the spinner, zeroes check4 and then calls
     * gethcflist.
     */
    private void getroutelist() {
        if (selected_distric.equals("") && selected_town.equals("")) {
            // The lambda parameter routelist hides the field of the same name, so inside this
            // block it is the query result.
            getDb().routedao().getAllRoute().observe(this, routelist -> {
                localroutedetaillist.clear();
                localroutedetaillist.addAll(routelist);
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRoute());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);

                gethcflist();
            });
        } else if (selected_distric.equals("")) {
            // Join rows are reduced to Route(name, id), so getRoute_id() at a spinner position in
            // onItemSelected reads the id of the row shown there.
            getDb().alldatadao().getdistrictfrtownrr(selected_town).observe(ZeroWasteCollectionActivity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);

                gethcflist();
            });
        } else if (selected_town.equals("")) {
            getDb().alldatadao().getfromdistrictrr(selected_distric).observe(ZeroWasteCollectionActivity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);

                gethcflist();
            });
        } else {
            getDb().alldatadao().getfromdisttownidrr(selected_distric, selected_town).observe(ZeroWasteCollectionActivity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(), routelist.get(i).getRouteId()));
                }
                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }
                edt_route.setEnabled(true);
                edt_route.setClickable(true);
                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(ZeroWasteCollectionActivity.this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(ZeroWasteCollectionActivity.this);

                gethcflist();
            });
        }

    }

    /**
     * Example for a filter spinner: a new adapter leaves its counter at 0, the automatic first
     * selection raises it to 1 and is skipped, and a user pick raises it to 2 and is handled.
     * District, town and route picks also skip a name equal to the current label, then zero all
     * six counters, set currentselect and run getAlldata again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("=-===========================111111");
        switch (parent.getId()) {
            case R.id.edt_district:
                check1++;
                if (check1 > 1) {
                    // Picking position 2 sets the label to districtnamelist.get(2) and
                    // selected_distric to the id of localdistrictlist.get(2).
                    if (!text_district.getText().equals(districtnamelist.get(position))) {
                        text_district.setText(districtnamelist.get(position));
                        selected_distric = localdistrictlist.get(position).getDistrictId();
                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 1;
                        getAlldata();
                    }
                }
                break;
            // An HCF pick has no label check and does not zero check3, so each later pick is
            // handled. Mode "1" writes the code into the box, and for a six-character code the
            // watcher then runs mode "2" to fill the labels.
            case R.id.edt_hcf:
                check3++;

                if (check3 > 1) {
                    System.out.println("");
                    text_hcf.setText(hcfnamelist.get(position));
                    selected_hcf = localhcflist.get(position).getClientID();
                    System.out.println("================= client id " + selected_hcf);
                    if (getDb().hcf_dao().getmatchedcount(selected_hcf) > 0) {
                        clientid = selected_hcf;
                        getenterhcfdata("1");
                    } else {
                        showSnackBarRed("Wrong HCF code");
                    }

                }
                break;
            case R.id.edt_route:
                check4++;
                if (check4 > 1) {
                    if (!text_route.getText().equals(routenamelist.get(position))) {
                        text_route.setText(routenamelist.get(position));
                        selected_route = localroutedetaillist.get(position).getRoute_id();

                        System.out.println("================= client id selected_routeselected_route " + selected_route);

                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 3;
                        getAlldata();
                    }
                }
                break;
            // Subcenter picks set the code used in the bag barcode, the name stored with the bag,
            // and the label. check6 is not zeroed, so every later pick counts.
            case R.id.edt_subcenter:
                check6 = check6 + 1;
                if (check6 > 1) {
                    subcentername = localsubcenterlist.get(position).getName();
                    Selected_subcenter = localsubcenterlist.get(position).getSubcentercode();
                    text_subcrnter.setText(subcenternamelist.get(position));

                }
                break;
            // Town picks store the town id and set currentselect to 2, so manageAutoselect fills
            // the district and route labels when only one of each remains.
            case R.id.edt_town:
                System.out.println("=-===========================222222");
                ++check2;
                if (check2 > 1) {
                    if (!text_town.getText().equals(townnamelist.get(position))) {
                        text_town.setText(townnamelist.get(position));
                        selected_town = localtownlist.get(position).getTownId();
                        check1 = 0;
                        check2 = 0;
                        check3 = 0;
                        check4 = 0;
                        check5 = 0;
                        check6 = 0;
                        currentselect = 2;
                        getAlldata();
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {


    }

    /**
     * Chooses one of eight HCF queries by which of the three selected ids are set; when all three
     * are set, the three-argument gethcffromtown is used. Labels read "clientID name". As the last
     * step of the chain, each branch ends with manageAutoselect, by which time the district, town
     * and route name lists have been rebuilt.
     */
    private void gethcflist() {
        if (selected_distric.equals("") && selected_town.equals("") && selected_route.equals("")) {
            // With no filters at all, every HCF is listed.
            getDb().hcf_dao().getAllHcf().observe(this, hcflistobserver -> {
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
                // Zeroing check3 keeps the automatic first selection of the rebuilt list from
                // loading position 0 as the HCF.
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if (selected_distric.equals("") && selected_town.equals("")) {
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
        } else if (selected_distric.equals("") && selected_route.equals("")) {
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
        } else if (selected_town.equals("") && selected_route.equals("")) {
            getDb().hcf_dao().gethcffromdistrict(selected_distric).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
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
        } else if (selected_distric.equals("")) {
            getDb().hcf_dao().gethcftownroute(selected_town, selected_route).observe(this, hcflistobserver -> {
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
        } else if (selected_town.equals("")) {
            getDb().hcf_dao().gethcffromdistrictroute(selected_distric, selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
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
        } else if (selected_route.equals("")) {
            getDb().hcf_dao().gethcffromdistricttown(selected_distric, selected_town).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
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
        } else {
            getDb().hcf_dao().gethcffromtown(selected_distric, selected_town, selected_route).observe(this, hcflistobserver -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);
                System.out.println("==============HCF LIST" + hcflistobserver.size());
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
     * Fills the labels of the filters that were not picked by hand when they have a single choice left.
     */
    public void manageAutoselect() {
        // Each of the two other labels shows the only entry of its list, or is cleared. For
        // example, after a district pick (1) with one town and three routes, text_town shows that
        // town and text_route is emptied. A value of 0, as after the first load or an HCF pick,
        // changes nothing.
        switch (currentselect) {
            case 1:
                if (townnamelist.size() == 1) {
                    text_town.setText(townnamelist.get(0));
                } else {
                    text_town.setText("");
                }
                if (routenamelist.size() == 1) {
                    text_route.setText(routenamelist.get(0));
                } else {
                    text_route.setText("");
                }
                break;
            case 2:
                if (districtnamelist.size() == 1) {
                    text_district.setText(districtnamelist.get(0));
                } else {
                    text_district.setText("");
                }
                if (routenamelist.size() == 1) {
                    text_route.setText(routenamelist.get(0));
                } else {
                    text_route.setText("");
                }
                break;
            case 3:
                if (districtnamelist.size() == 1) {
                    text_district.setText(districtnamelist.get(0));
                } else {
                    text_district.setText("");
                }
                if (townnamelist.size() == 1) {
                    text_town.setText(townnamelist.get(0));
                } else {
                    text_town.setText("");
                }
                break;
        }
        // Resetting to 0 means later reruns of the same observers, such as after a database
        // change, leave the labels alone until the next filter pick.
        currentselect = 0;
    }

    /**
     * A device time rejected by Utils.isrighttime stops the submit with a warning, and nothing is
     * sent or stored. Otherwise the location string is built, the device ids for slots 0 and 1 and
     * the phone count are copied into Constants for the bag and the JSON, and checknetwork
     * continues.
     */
    void needpermisiion() {
        currentdatetime = getcurrentdate();
        if (Utils.isrighttime(currentdatetime)) {
            locationcurrent = getlocation().get(0) + "," + getlocation().get(1);
            System.out.println("zerowast===========" + getlocation().get(0) + "   " + getlocation().get(1));
            Constants.DEVICESTATE = telephonyManager.getDeviceId(0);
            Constants.DEVICESTATE2 = telephonyManager.getDeviceId(1);
            Constants.SIMCOUNT = String.valueOf(telephonyManager.getPhoneCount());
            checknetwork();
        } else {
            Utils.showWarningDialog(this, " The time is incorrect kindly check the device time.");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the grant results to the permissions dispatcher after the superclass has handled
        // them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZeroWasteCollectionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Continues the permission request right away, without showing any explanation first.
     */
    void onrationali(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Same flow as needpermisiion but with no location or device reads. Location is sent as
     * "0.0,0.0", and the Constants device fields keep whatever values they held before.
     */
    void onpermissiondeny() {
        currentdatetime = getcurrentdate();
        if (Utils.isrighttime(currentdatetime)) {
            locationcurrent = "0.0,0.0";
            checknetwork();
        } else {
            Utils.showWarningDialog(this, " The time is incorrect kindly check the device time.");
        }
    }

    void onneveraskagain() {

    }

    /**
     * The button is disabled so further taps cannot start another submit while this one runs;
     * onResume turns it back on. With a connection the bag is posted to the server; without one it
     * goes straight to local storage.
     */
    private void checknetwork() {

        btn_zeroweight.setEnabled(false);
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                senddatatoserver();
            }

            @Override
            public void onNoInternetConnection() {
                new sumitbagsAsynk().execute();
            }
        });
    }

    /**
     * Posts the JSON array as a string through WebService.ReceiveBag and handles the reply
     * asynchronously. Every other outcome (isSuccess other than "true", an HTTP error, or a failed
     * call) waits 1000 ms and then saves locally through sumitbagsAsynk, so each outcome ends with
     * a stored Bag.
     */
    public void senddatatoserver() {
        new SessionManager(this);
        String url = "https://collection.example/api/";
        WebService apiService = ApiClient.getClientPostData(url).create(WebService.class);
        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        call.enqueue(new retrofit2.Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {
                System.out.println("zerowastectivity====== After json creation" + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    // setnext runs on any HTTP success, before isSuccess is checked. If the server
                    // then refuses, onPostExecute of sumitbagsAsynk calls it again for the same
                    // clientid.
                    setnext(clientid);
                    Log.e("Success", new Gson().toJson(response.body()));
                    if (response.body().getIsSuccess().equals("true")) {
                        // The local copy passes "1" where the offline path passes "0". Its barcode
                        // is clientid + "60000000" + Selected_subcenter, so clientid "123456" with
                        // subcenter "00" gives "1234566000000000".
                        getDb().bag_dao().insertsinglebag(new Bag(Constants.DEVICESTATE, "0000000", "0.0", clientid, "5", currentdatetime, locationcurrent, Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), mode, Selected_subcenter, clientid + "60000000" + Selected_subcenter, "1", Constants.USERID, Constants.LOCALUSERID, Constants.SELECTEDROLE, usertype, "", subcentername, "", "", ""));

                        showSnackBarGreen(response.body().getMessage());

                        // After 1000 ms the progress view is hidden and Aftersubmit opens with
                        // type "1" and a one-element TempBag list using the same barcode; finish
                        // takes this screen off the back stack.
                        new Handler().postDelayed(() -> {
                            dismissprogressbar();
                            Intent i = new Intent(ZeroWasteCollectionActivity.this, Aftersubmit.class);
                            i.putExtra("clientid", clientid);
                            i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                            i.putExtra("type", "1");
                            i.putExtra("nothistory", "nothisory");
                            localtempbaglist.clear();
                            localtempbaglist.add(new TempBag("6", "0.0", "0000000", mode, clientid + "60000000" + Selected_subcenter, Selected_subcenter, Constants.SELECTEDROLE, Selected_subcenter));

                            // The cast selects the Serializable overload of putExtra.
                            i.putExtra("baglist", (Serializable) localtempbaglist);
                            startActivity(i);
                            finish();
                        }, 1000);
                    } else {
                        dismissprogressbar();
                        showSnackBarRed(response.body().getMessage());
                        new Handler().postDelayed(() -> {
                            new sumitbagsAsynk().execute();
                        }, 1000);

                    }
                } else {
                    dismissprogressbar();
                    showSnackBarRed("Server error");
                    new Handler().postDelayed(() -> {
                        new sumitbagsAsynk().execute();
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                // A failed call prints its stack trace, then follows the same delayed local save
                // as a refused or erroring response.
                dismissprogressbar();
                t.printStackTrace();
                new Handler().postDelayed(() -> {
                    new sumitbagsAsynk().execute();
                }, 1000);

            }
        });
    }

    /**
     * Builds a one-element array holding one collection object. All colour counts are "0" and all
     * weights "0.0" (String.valueOf of int 0 and double 0.0), and there is a single weightDetails
     * entry with colour 6, weight "00.000" and barcode "0000000" followed by the subcenter code,
     * so subcenter "00" gives "000000000". A JSONException returns null.
     */
    public JSONArray createJson() {
        JSONObject objmain = null;
        JSONArray mainarray = new JSONArray();
        objmain = new JSONObject();
        JSONArray weightDetails = new JSONArray();
        int yellowcount = 0, redcount = 0, bluecount = 0, whitecount = 0, cyCount = 0, others = 0;
        double yellowW = 0.0, redW = 0.0, blueW = 0.0, whiteW = 0.0, cyW = 0.0, othersW = 0.0;
        try {
            objmain.put("imeiCode", Constants.DEVICESTATE);
            // clientid must be numeric: Integer.parseInt turns "001234" into 1234, and a
            // non-numeric code throws NumberFormatException, which the JSONException catch does
            // not handle.
            objmain.put("clientId", Integer.parseInt(clientid));
            objmain.put("CreatedBy", "");
            objmain.put("collectionDate", changeFormat(currentdatetime));
            JSONObject detailobj = new JSONObject();
            detailobj.put("colour", Integer.parseInt("6"));
            detailobj.put("weight", "00.000");
            detailobj.put("barcode", "0000000" + Selected_subcenter);
            detailobj.put("mode", Integer.parseInt(mode));
            weightDetails.put(detailobj);
            detailobj.put("flBCL", "");
            objmain.put("yBags", String.valueOf(yellowcount));
            objmain.put("yWeight", String.valueOf(yellowW));
            objmain.put("rBags", String.valueOf(redcount));
            objmain.put("rWeight", String.valueOf(redW));
            objmain.put("bBags", String.valueOf(bluecount));
            objmain.put("bWeight", String.valueOf(blueW));
            objmain.put("wBags", String.valueOf(whitecount));
            objmain.put("uid", Constants.getdateTime());
            objmain.put("wWeight", String.valueOf(whiteW));
            objmain.put("cBags", String.valueOf(cyCount));
            objmain.put("cWeight", String.valueOf(cyW));
            objmain.put("oBags", String.valueOf(others));
            objmain.put("oWeight", String.valueOf(othersW));
            objmain.put("weightDetails", weightDetails);
            objmain.put("location", locationcurrent);

            Log.e("facilityId", String.valueOf(sessionManager.getFACName()));

            // facilityId is sent only when the session holds a non-null, non-empty value;
            // otherwise the key is left out.
            if (sessionManager.getFACName() != null && !sessionManager.getFACName().isEmpty()) {
                objmain.put("facilityId", sessionManager.getFACName());

            }

            // The same Utils.Collectiontype value is stored in the Bag, so the server copy and the
            // local copy agree.
            objmain.put("collectionType", Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE));
            objmain.put("appVer", Utils.setAppVersion(this));
            mainarray.put(objmain);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return mainarray;
    }

    /**
     * Formats with the pattern "yyyy-MM-dd HH:mm", using a 24-hour clock and keeping minutes but
     * dropping seconds, in the default time zone and locale. The result of the first format call
     * is discarded; the date is formatted again for the log and once more for the return value.
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew" + sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);
    }

    /**
     * Handles the scan started with request code 1; other request codes and cancelled scans are
     * ignored. A code found locally becomes clientid and is loaded in mode "3", which writes it
     * into the box and fills the labels. An unknown code clears clientid, so a submit is refused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                System.out.println("*************** QR " + result);
                enteredhcfcode = result;
                if (getDb().hcf_dao().getmatchedcount(result) > 0) {
                    clientid = result;
                    getenterhcfdata("3");
                } else {
                    clientid = "";
                    showSnackBarRed("HCF NOT ASSIGNED TO YOU");
                }
            }
        }
    }

    /**
     * Observes the HCF row for the current clientid and applies one of four display modes. "1"
     * only writes the code into the box, "2" fills the district, town, HCF and route labels, "3"
     * does both plus the subcenter label from Constants.SUBCENTERID, and "4" fills the detail
     * card. A null row shows a warning and loads nothing.
     */
    private void getenterhcfdata(String value) {
        getDb().hcf_dao().gethcfdata(clientid).observe(this, hcfdataobserver -> {
            if (hcfdataobserver == null) {
                showSnackBarRed("HCF NOT ASSIGNED TO YOU");
            } else {
                if (value.equals("1")) {
                    edit_hcfbox.setText(clientid);
                } else if (value.equals("2")) {
                    text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());
                    // For ROLEID "4" the route label is left untouched.
                    if (!Constants.ROLEID.equals("4")) {
                        text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                    }
                } else if (value.equals("3")) {
                    System.out.println("*************** QR " + clientid);
                    // Writing the box fires the watcher; for a six-character code that starts a
                    // second observation in mode "2" on the same clientid.
                    edit_hcfbox.setText(clientid);
                    if (!Constants.SUBCENTERID.equals("")) {
                        text_subcrnter.setText(getDb().subCenter_dao().getsubcenterbycode(Constants.SUBCENTERID));
                    }

                    text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID() + " " + hcfdataobserver.getName());

                    if (!Constants.ROLEID.equals("4")) {
                        text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                    }
                } else if (value.equals("4")) {
                    text_code.setText(hcfdataobserver.getClientID());
                    text_townname.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hospitalname.setText(hcfdataobserver.getName());
                }
                // Subcenters load after any mode while isshowsubcenter is true; this rebuilds the
                // subcenter spinner and recomputes isSelectsubcenter for the new HCF.
                if (isshowsubcenter) {
                    getsubcenters(hcfdataobserver.getClientID());
                }

            }
        });

    }

    public void showprogressbar() {
        rrprogress.setVisibility(View.VISIBLE);
    }

    /**
     * Each ending of a submit, whether stored, refused or failed, hides the progress layout here
     * before showing a message or moving on.
     */
    public void dismissprogressbar() {
        rrprogress.setVisibility(View.GONE);
    }

    /**
     * Removes the collected HCF from the stored list of next HCFs.
     */
    private void setnext(String clientid) {
        // Only ROLEID "3" keeps a next-HCF list. Entries whose getClientID equals the collected
        // code are removed, and the list is saved back through setNextHcflist; a null or empty
        // list is left unsaved.
        if (Constants.ROLEID.equals("3")) {
            List<GS_Hcfsataus> rankinglist = sessionManager.getNextHcflist(this);

            if (rankinglist != null && rankinglist.size() > 0) {
                for (int i = 0; i < rankinglist.size(); i++) {
                    if (rankinglist.get(i).getClientID().equals(clientid)) {
                        rankinglist.remove(i);
                    }
                }
                sessionManager.setNextHcflist(rankinglist);
            }
        }
    }

    /**
     * Stores the zero waste bag locally when it could not be sent to the server.
     */
    private class sumitbagsAsynk extends AsyncTask {
        /**
         * Runs the insert off the main thread. The Bag matches the online one except that it
         * passes "0" where that passes "1", and "0" in place of one empty string; it uses the same
         * barcode.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            getDb().bag_dao().insertsinglebag(new Bag(Constants.DEVICESTATE, "0000000", "0.0", clientid, "5", currentdatetime, locationcurrent, Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), mode, Selected_subcenter, clientid + "60000000" + Selected_subcenter, "0", Constants.USERID, Constants.LOCALUSERID, Constants.SELECTEDROLE, usertype, "", subcentername, "0", "", ""));
            System.out.println(currentdatetime + "  " + locationcurrent + "  ");
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            showSnackBarGreen("Data Saved");
            setnext(clientid);
            System.out.println("=========Constants.LOCALUSERIDConstants.LOCALUSERID" + Constants.LOCALUSERID);
            new Handler().postDelayed(() -> {
                dismissprogressbar();
                Intent i = new Intent(ZeroWasteCollectionActivity.this, Aftersubmit.class);
                i.putExtra("clientid", clientid);
                i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                i.putExtra("type", "0");
                i.putExtra("nothistory", "nothisory");
                localtempbaglist.clear();
                localtempbaglist.add(new TempBag("6", "0.0", "0000000", mode, clientid + "60000000" + Selected_subcenter, Selected_subcenter, Constants.SELECTEDROLE, Selected_subcenter));

                i.putExtra("baglist", (Serializable) localtempbaglist);
                startActivity(i);
                finish();
            }, 1000);
        }
    }
}
