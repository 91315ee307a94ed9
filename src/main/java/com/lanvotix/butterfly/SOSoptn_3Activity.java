/*
 * Records waste bags for one health-care facility code, then submits them to a web service or
 * saves them locally when the send does not succeed. The facility comes from typed or scanned
 * six-character codes, from cascading district, town, route and facility spinners (role "3"), or
 * from Constants.CODE (other roles). Each bag gets a colour code and a weight, either from a
 * Bluetooth scale reading or from a manual dialog. addbag writes it into the temp bag table under
 * the current mode, and check() reloads those rows and redraws the per-colour summary. On submit,
 * needpemission gathers time, location and device data, and checknetwork chooses between
 * senddatatoserver and sumitbagsAsynk. Both copy the temp rows into the bag table, delete the temp
 * rows for the mode and open Aftersubmit. onCreate must call checkroletype and checksos before the
 * bag-table observer fires, because check() reads temp bags by mode.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.CatagoryAdaptor;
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
import com.lanvotix.butterfly.model.GsBag;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.DecimalDigitsInputFilter;
import com.lanvotix.butterfly.utils.NDSpinner;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.SBEditText;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.TextWatcher;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.weightscale.BLEController;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemSelectedListener so the district, town, route, facility and subcentre spinners
 * all report to onItemSelected, which tells them apart by view id.
 */
public class SOSoptn_3Activity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    public  static String weightfromscale="";

    @BindView(R.id.btn_addbag)
    Button btn_addbag;
    @BindView(R.id.recycle_catagory)
    RecyclerView recycle_catagory;

    /**
     * Rebuilt by getallbags on every summary refresh, with the six per-colour rows and the totals.
     */
    CatagoryAdaptor catagoryAdaptor;
    @BindView(R.id.next_btn)
    ImageView next_btn;

    @BindView(R.id.addbag2)
    Button addbag2;
    @BindView(R.id.ll_hide)
    LinearLayout ll_hide;


    @BindView(R.id.ll_retrive_weight)
    RelativeLayout ll_retrive_weight;
    @BindView(R.id.ll_replaceweight)
    RelativeLayout ll_replaceweight;

      @BindView(R.id.header_subcenter)
      TextView header_subcenter;
    @BindView(R.id.lay_subcenter)
    RelativeLayout lay_subcenter;


    /////////////color box/////////
    @BindView(R.id.rel_yellow)
    RelativeLayout rel_yellow;
    @BindView(R.id.ll_red)
    RelativeLayout ll_red;
    @BindView(R.id.ll_blue)
    RelativeLayout ll_blue;
    @BindView(R.id.ll_white)
    RelativeLayout ll_white;
    @BindView(R.id.llcyto)
    RelativeLayout llcyto;
    @BindView(R.id.ll_other)
    RelativeLayout ll_other;

    @BindView(R.id.text_color)
    TextView text_color;
    @BindView(R.id.rl_yellow)
    RelativeLayout rl_yellow;
    @BindView(R.id.rl_red)
    RelativeLayout rl_red;
    @BindView(R.id.rl_blue)
    RelativeLayout rl_blue;
    @BindView(R.id.rl_white)
    RelativeLayout rl_white;
    @BindView(R.id.rl_cyto)
    RelativeLayout rl_cyto;
    @BindView(R.id.rl_other)
    RelativeLayout rl_other;


    @BindView(R.id.edt_district)
    NDSpinner edt_district;
    @BindView(R.id.text_district)
    TextView text_district;
    @BindView(R.id.text_town)
    TextView text_town;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.ll_weight_pick)
    RelativeLayout ll_weight_pick;
    @BindView(R.id.text_route)
    TextView text_route;
    @BindView(R.id.text_hcf)
    TextView text_hcf;
    @BindView(R.id.text_subcrnter)
    TextView text_subcrnter;

    @BindView(R.id.edt_town)
    NDSpinner edt_town;
    @BindView(R.id.edt_route)
    NDSpinner edt_route;
    @BindView(R.id.edt_hcf)
    NDSpinner edt_hcf;


    @BindView(R.id.edt_subcenter)
    NDSpinner edt_subcenter;
    ////////weight textview

    @BindView(R.id.text_weight)
    TextView text_weight;
    @BindView(R.id.text_weightsos)
    TextView text_weightsos;
    @BindView(R.id.text_townname)
    TextView text_townname;
    @BindView(R.id.text_code)
    TextView text_code;
    @BindView(R.id.text_hospitalname)
    TextView text_hospitalname;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.card)
    RelativeLayout card;

    @BindView(R.id.edit_hcfbox)
    EditText edit_hcfbox;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Looked up with findViewById instead of ButterKnife. checknetwork disables it while a submit
     * runs, and onResume enables it again.
     */
    Button btn_submit;
    /**
     * Set by getIntenddata from the boolean "sos" intent extra. It decides which validation branch
     * addbag takes.
     */
    boolean issos = false;
    /**
     * check1 to check6 count onItemSelected calls per spinner. A selection is acted on only when
     * its counter exceeds 1, so the callback a spinner fires right after setAdapter is ignored.
     * Each loader resets its counter to 0 after setting the adapter. currentselect holds 1, 2 or 3
     * for the district, town or route spinner that started a reload, and manageAutoselect reads
     * and clears it.
     */
    int currentposition,check1 =0,check2=0,check3=0,check4=0,check5=0,check6=0,currentselect=0;


    @BindView(R.id.detailcard)
    CardView detailcard;
    /**
     * An empty selected_distric, selected_town or selected_route means no filter on that level in
     * the loaders. selected_colorcode holds "0" to "5" and selected_weight the formatted weight,
     * and both are cleared after every added bag. locationcurrent becomes "lat,long" in
     * needpemission or "0.0,0.0" when permission is denied.
     */
    String locationcurrent="0.0",selected_distric = "", selected_town ="",selected_hcf = "",selected_route = "",selectedroutehcf = "",selected_colorcode = "",
            selected_weight = "",enteredhcfcode = "",clientid="",Selected_subcenter="";
    ArrayList<String> subcenter=new ArrayList<>();


    String addedweight = "";
    /**
     * Always six entries after getallbags, one per colour code, even when a colour has no bags.
     */
    ArrayList<GsBag> gsbaglist=new ArrayList<>();
    int totalbags = 0;
    double totalweight = 0.0;

    /**
     * Rows of the temp bag table for the current mode, reloaded by check(). When it is empty, any
     * facility code found in the facility table is accepted. Otherwise a new code must equal
     * sameclient.
     */
    List<TempBag> localtempbaglist=new ArrayList<>();
    List<Bag> localbaglist=new ArrayList<>();
    /**
     * Scratch list of Bag rows built from the temp bags at submit. It is cleared before each
     * build.
     */
    List<Bag> baglist=new ArrayList<>();

    /**
     * Each entity list and its name list share indexes, so spinner position i maps to entity i.
     * Every loader rebuilds both lists together to keep that true.
     */
    List<District> localdistrictlist=new ArrayList<>();
    ArrayList<String> districtnamelist = new ArrayList<>();


    List<HCF> localhcflist=new ArrayList<>();
    ArrayList<String> hcfnamelist=new ArrayList<>();

    List<HCF> localroutehcflist=new ArrayList<>();
    ArrayList<String> routehcfnamelist=new ArrayList<>();


    List<Route> localroutelist=new ArrayList<>();
    List<Town> localtownlist=new ArrayList<>();
    ArrayList<String> townnamelist=new ArrayList<>();

    List<SubCenters> localsubcenterlist=new ArrayList<>();
    ArrayList<String> subcenternamelist=new ArrayList<>();
    ArrayList<Route> localroutedetaillist=new ArrayList<>();
    ArrayList<String> routenamelist=new ArrayList<>();

    ArrayAdapter<String> districtAdapter,routeAdapter;


    /**
     * Set by checksos: "0" without the sos extra, "1" with it, "4" with sos and wingscale. It keys
     * temp bag queries and deletes, and is stored in each Bag and in each JSON detail.
     */
    String mode = "";
    boolean isvalidclient = false;
    /**
     * The single facility code that all pending bags belong to. It becomes clientId in the JSON
     * and the client of every saved Bag.
     */
    String sameclient = "";
    Date currentdatetime;
    DialogeWeight cdd;
    String ConnectedDeviceNameM;
    BLEController TheBleControllerL;
    String userroute;

    /**
     * Order matters here. checkroletype sets usertype and the store or subcentre flags, and
     * checksos sets mode, before the bag-table observer runs check(), which loads temp bags for
     * that mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isfirst=true;
        setContentView(R.layout.activity_sos);
        ButterKnife.bind(this);
        checkroletype();
        checksos();
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_submit.setVisibility(View.VISIBLE);
        Intent getdata=getIntent();
        noWeghtScale_noBarcode=getdata.getStringExtra("noWeghtScale_NoBarcode");
        BarCode=getdata.getStringExtra("BarCode");
        // Role "3" fills the cascading spinners. Every other role takes its facility from
        // Constants.CODE in hideviews.
        if (Constants.ROLEID.equals("3")) {
            getAlldata();
            isscanotherbarcode=true;
        }else {
            isscanotherbarcode=false;
            hideviews();
        }
        // Starts the loop that clears Constants.WEIGHTSCALLING every three seconds. onStop removes
        // it.
        startRepeatingTask();

        recycle_catagory.setLayoutManager(new LinearLayoutManager(this));

        // The box starts non-focusable so the keyboard does not open on entry. Touching it enables
        // focus in touch mode, and returning false lets the normal touch handling continue.
        edit_hcfbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_hcfbox.setFocusableInTouchMode(true);
                return false;
            }
        });
        edit_hcfbox.setText("");
        edit_hcfbox.setFocusable(false);
// Acts only when the text is exactly six characters and did not get shorter. len is captured in
// beforeTextChanged. For example, typing the sixth character gives len 5 and length 6, so the code
// is checked. Deleting from seven characters to six gives len 7, so it is ignored.
edit_hcfbox.addTextChangedListener(new TextWatcher() {
    int len=0;
    @Override
    public void afterTextChanged(Editable s) {
        String str = edit_hcfbox.getText().toString();
        // Focus is dropped again so the keyboard stays hidden until the next touch.
        if (str.length() == 6&& len<=str.length()) {
            edit_hcfbox.setFocusable(false);
            enteredhcfcode=edit_hcfbox.getText().toString();

            // With no pending bags, the code is accepted if the facility table has a match (count
            // greater than 0), and it becomes the new sameclient.
            if (localtempbaglist.size()==0) {
                if(getDb().hcf_dao().getmatchedcount(edit_hcfbox.getText().toString())>0){
                    sameclient = edit_hcfbox.getText().toString();
                    isvalidclient=true;
                    clientid=sameclient;
                    // Mode "2" fills the district, town and facility labels, and also the route
                    // unless the role is "4".
                    getenterhcfdata("2");
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);


                }else {
                    // Clears every label and the subcentre so details from an earlier facility are
                    // not left on screen.
                    isvalidclient =false;
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                    clientid="";
                    text_district.setText("");
                    text_town.setText("");
                    text_hcf.setText("");
                    text_subcrnter.setText("");
                    Selected_subcenter="";
                    text_route.setText("");
                    Utils.showWarningDialog(SOSoptn_3Activity.this,"HCF NOT ASSIGNED TO YOU");
                }
            } else if(edit_hcfbox.getText().toString().equals(sameclient)){
                // With bags pending, only the same facility code is accepted, so one submission
                // never mixes facilities.
                clientid=edit_hcfbox.getText().toString();
                sameclient=clientid;
                isvalidclient=true;
                getenterhcfdata("2");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
            } else{
                // A different code while bags are pending is rejected and the labels are cleared.
                isvalidclient =false;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_hcfbox.getWindowToken(), 0);
                clientid="";
                text_district.setText("");
                text_town.setText("");
                text_hcf.setText("");
                text_subcrnter.setText("");
                Selected_subcenter="";
                Utils.showWarningDialog(SOSoptn_3Activity.this,"DIFFERENT HCF BARCODE");
            }
        }

    }
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        String str = edit_hcfbox.getText().toString();
        len=str.length();
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
});


        localbaglist.clear();
        // Each emission of the bag-table query with arguments "5" and "6" is appended to
        // localbaglist, and then check() reloads the temp bags and may show the old-data prompt.
        getDb().bag_dao().getallBag("5","6").observe(SOSoptn_3Activity.this, localbaglistobserver -> {
            localbaglist.addAll(localbaglistobserver);
            check();

        });





        // Setting the text fires the TextWatcher, so a six-character code passed in the intent is
        // validated like a typed one.
        if (BarCode.length()!=0) {
            edit_hcfbox.setText(BarCode);
        }else {
            edit_hcfbox.setText("");
        }
    }
    User user;
    HashMap<String, String> usermap ;
    /**
     * Loads the logged-in user by the session username and reads the user's selected role into
     * usertype. For role "4" it shows the subcentre header and sets isStore when that role is "2",
     * and isSubcentremode otherwise.
     */
    private void checkroletype(){
        usermap =  getsessionManager().getLoginsettion();
        usermap =  getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));
        usertype = getDb().userdao().getselectrole(user.getId());
        if(Constants.ROLEID.equals("4")){
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
                isStore=true;
            }else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
                isSubcentremode=true;
            }
        }
        Log.e("getrole==>", getDb().userdao().getselectrole(user.getId()));
    }
       Handler mHandler = new Handler();

       /**
        * Runs the checker once at once. The checker then reposts itself.
        */
       void startRepeatingTask() {
           mStatusChecker.run();
       }
                  boolean isscanotherbarcode=true;
                  boolean isscan;
       /**
        * Because this clears the shared scale reading every 3000 ms, a value in
        * Constants.WEIGHTSCALLING is kept for at most about three seconds before btn_weightrtrv
        * can no longer read it.
        */
       Runnable mStatusChecker = new Runnable() {
           @Override
           public void run() {
               try {

                     Constants.WEIGHTSCALLING="";

               } finally {
                   // 100% guarantee that this always happens, even if
                   // your update method throws an exception
                   mHandler.postDelayed(mStatusChecker, 3000);
               }
           }
       };


    /**
     * Used for roles other than "3". The facility is fixed to Constants.CODE and marked valid at
     * once, and the spinner block ll_hide is hidden. Role "5" also hides the subcentre picker and
     * fixes the subcentre to "00". Other roles show the picker and load subcentres.
     */
    private void hideviews() {
        if (Constants.ROLEID.equals("5")) {
            lay_subcenter.setVisibility(View.GONE);
            isshowsubcenter=false;
            Selected_subcenter="00";
            ll_hide.setVisibility(View.GONE);
            System.out.println("==sos3===Constants.CODE;"+Constants.CODE);
            sameclient=clientid=Constants.CODE;
            isvalidclient=true;
        }else{
            isshowsubcenter=true;
            lay_subcenter.setVisibility(View.VISIBLE);
            ll_hide.setVisibility(View.GONE);
            System.out.println("sos3===Constants.CODE;"+Constants.CODE);
            sameclient=clientid=Constants.CODE;
            isvalidclient=true;
        }


        // A store user with role "4" keeps the subcentre layout visible.
        if (isStore) {
            lay_subcenter.setVisibility(View.GONE);
            if(Constants.ROLEID.equals("4")){
                lay_subcenter.setVisibility(View.VISIBLE);
            }
        }
        // Mode "4" of getenterhcfdata fills this card with the code, town and facility name.
        detailcard.setVisibility(View.VISIBLE);
        getenterhcfdata("4");
    }





    /**
     * Enables submit again after a submit that left the screen, and makes sure the two background
     * services run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btn_submit.setEnabled(true);
        startService();
        updatetoolbar();
    }

       /**
        * Starts Bagservice and ForceLogoutservice only when isMyServiceRunning finds no running
        * instance. The inner startService(i) calls the Context method, not this one.
        */
       private void startService() {
           if (!isMyServiceRunning(Bagservice.class)) {
               System.out.println("== service is first time running");
               Intent i = new Intent(this, Bagservice.class);
               startService(i);
           } else {
               System.out.println("== service is Already running");
           }

           if (!isMyServiceRunning(ForceLogoutservice.class)) {
               System.out.println("== service is first time running");
               Intent i = new Intent(this, ForceLogoutservice.class);
               startService(i);
           } else {
               System.out.println("== service is Already running");
           }
       }


       /**
        * Scans the running services for a matching class name. On newer Android versions
        * getRunningServices reports only the caller's own services, which is enough for the app's
        * own services.
        */
       private boolean isMyServiceRunning(Class<?> serviceClass) {
           ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
           for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
               if (serviceClass.getName().equals(service.service.getClassName())) {
                   return true;
               }
           }
           return false;
       }

    @Override
    public void onPause() {

        super.onPause();
    }
/**
 * Shown by check() when temp bags remain from an earlier session. The user either resumes them or
 * discards them.
 */
public void showDialog(){

    final Dialog dialog = new Dialog(this);
    // Feature id 1 is Window.FEATURE_NO_TITLE.
    dialog.requestWindowFeature(1);
    // Not cancelable, so one of the two icons must be chosen.
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog);
    TextView emailid=dialog.findViewById(R.id.text_msg);
    emailid.setText("Do you want to continue with old data");
    ImageView icon_confirm,icon_no;
    icon_confirm =dialog.findViewById(R.id.icon_confirm);
    icon_no =dialog.findViewById(R.id.icon_no);


    icon_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Takes the facility from the first six characters of the first bag's complete
            // barcode, which addbag builds as clientid plus colour plus the fixed digits. For
            // example, clientid "123456" with colour "2" gives "12345620000000", and
            // substring(0,6) gives "123456".
            sameclient=localtempbaglist.get(0).getCompletebarcode().substring(0,6);
            clientid=localtempbaglist.get(0).getCompletebarcode().substring(0,6);
            // In subcentre mode, the first old bag's subcentre becomes currentsubcenter. If the
            // old bags already span several subcentres, the multiple-subcentre prompt in addbag is
            // skipped.
            if (isSubcentremode) {
                currentsubcenter = localtempbaglist.get(0).getSubcenter();
                if (checkexistdatahasdiffsubcenters(localtempbaglist)) {
                    ismultiplesubcenteraccess =true;
                }else {
                    ismultiplesubcenteraccess =false;
                }
            }
            getallbags();
            getenterhcfdata("3");
            dialog.cancel();

        }
    });

    icon_no.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            localtempbaglist.clear();
            // Discarding removes only the temp rows of the current mode.
            getDb().tempBag_dao().deletebymode(mode);
            // When a route facility is preset in Constants.ROUTEHCFID, it becomes the facility,
            // with Constants.SUBCENTERID as subcentre if set, and its details are shown.
            if (!Constants.ROUTEHCFID.equals("")) {
                sameclient=Constants.ROUTEHCFID;
                clientid=Constants.ROUTEHCFID;
                if (!Constants.SUBCENTERID.equals("")) {
                    Selected_subcenter=Constants.SUBCENTERID;
                }
                isfirst=false;
                getallbags();
                getenterhcfdata("3");
                dialog.cancel();

            }else{
                getallbags();
                dialog.cancel();
            }
        }
    });
    dialog.show();



}

       /**
        * Returns true at the first bag whose subcentre differs from the first bag's. It needs a
        * non-empty list because it reads index 0, which showDialog guarantees since check() calls
        * it only when size is above 0.
        */
       private boolean checkexistdatahasdiffsubcenters(List<TempBag> localtempbaglist) {
           boolean ismultiple = false;
           String tempsubcenter = localtempbaglist.get(0).getSubcenter();
           for (int i = 0; i < localtempbaglist.size(); i++) {
               if (!tempsubcenter.equals(localtempbaglist.get(i).getSubcenter())) {
                   ismultiple = true;
                   break;
               }
           }
           return ismultiple;
       }

       /**
        * Static, so the value is shared by every instance of this activity; onCreate sets it back
        * to true.
        */
       static boolean isfirst = true;

    /**
     * Observes the facility row for clientid and fills views according to value. "1" writes the
     * code into the box, "2" fills the labels, "3" fills the labels, box and subcentre label, and
     * "4" fills the detail card. Each call registers another observer tied to the activity
     * lifecycle.
     */
    private void getenterhcfdata(String value) {
        getDb().hcf_dao().gethcfdata(clientid).observe(SOSoptn_3Activity.this, hcfdataobserver ->{
            // A missing row means the code has no facility record.
            if (hcfdataobserver==null){
                showSnackBarRed("Wrong HCF code");
            }else{
                // For a spinner pick, writing the six-character code into the box fires the
                // TextWatcher, which repeats the acceptance check and calls mode "2" to fill the
                // labels.
                if(value.equals("1")){
                    edit_hcfbox.setText(clientid);


                }else if(value.equals("2")) {
                    // District and town names are looked up by the ids stored on the facility row.
                    text_district.setText(getDb()
                            .districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID()+" "+hcfdataobserver.getName());

                    // Route lookup is skipped for role "4".
                    if(!Constants.ROLEID.equals("4")){
                        text_route.setText(getDb().routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                    }


                }else if(value.equals("3")) {

                    // The subcentre label is filled only when a preset subcentre code exists.
                    if (!Constants.SUBCENTERID.equals("")) {
                        text_subcrnter.setText(getDb().subCenter_dao().getsubcenterbycode(Constants.SUBCENTERID));
                    }

                    edit_hcfbox.setText(clientid);
                    text_district.setText(getDb().districtdao().getdistrictname(hcfdataobserver.getDistrictId()));
                    System.out.println("=======hcfdataobserver.getTownID()"+hcfdataobserver.getTownID());
                    text_town.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hcf.setText(hcfdataobserver.getClientID()+" "+hcfdataobserver.getName());
                    // The route name is read once for the null check and read again to set the
                    // label.
                    if(!Constants.ROLEID.equals("4")) {
                    String routename = getDb()
                            .routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute();

                  if (routename!=null) {
                      text_route.setText(getDb()
                              .routedao().getroutebyid(hcfdataobserver.getRouteID()).getRoute());
                  }
                    }
                }else if(value.equals("4")) {
                    // Fills the read-only card shown by hideviews.
                    text_code.setText(hcfdataobserver.getClientID());
                    text_townname.setText(getDb().town_dao().gettownbyid(hcfdataobserver.getTownID()));
                    text_hospitalname.setText(hcfdataobserver.getName());
                }


                // Subcentres load for the facility unless hideviews turned the picker off.
                if (isshowsubcenter) {
                getsubcenters(hcfdataobserver.getClientID());
                }
            }


                });

    }
    /**
     * Handles all five spinners. District, town and route picks store the chosen id, reset every
     * counter and rebuild the whole cascade. A facility pick runs the same acceptance rule as the
     * text box. A subcentre pick only stores the code.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        System.out.println("=-===========================");

        switch (adapterView.getId()) {

            case R.id.edt_district:
                // The first call after setAdapter brings the counter to 1 and is ignored. Only a
                // later call, the user's pick, reaches 2.
                ++check1;
                if(check1 > 1)
                {
                    // A reload happens only when the picked name differs from the label. Counters
                    // are zeroed because every spinner gets a new adapter, and each will fire its
                    // first callback again.
                    if (!text_district.getText().equals(districtnamelist.get(i))) {
                        text_district.setText(districtnamelist.get(i));
                        selected_distric = localdistrictlist.get(i).getDistrictId();
                        check1=0;check2=0;check3=0;check4=0;check5=0;check6=0;
                        currentselect=1;
                        getAlldata();
                    }
                }
                break;

            case R.id.edt_town:
                ++check2;
                if(check2 > 1)
                {
                    if (!text_town.getText().equals(townnamelist.get(i))) {
                        text_town.setText(townnamelist.get(i));
                        selected_town = localtownlist.get(i).getTownId();
                        check1=0;check2=0;check3=0;check4=0;check5=0;check6=0;
                        currentselect=2;
                        getAlldata();
                    }

                }
                break;

            // The facility counter is not reset here, because a facility pick does not reload
            // other lists.
            case R.id.edt_hcf:
                ++check3;
                if(check3 > 1)
                {
                    // localhcflist and hcfnamelist share indexes, so position i gives both the
                    // label text and the client id.
                    text_hcf.setText(hcfnamelist.get(i));
                    selected_hcf = localhcflist.get(i).getClientID();
                    System.out.println("================= client id "+selected_hcf);
                    // Same rule as the text box. Any assigned code is accepted when no bags are
                    // pending, and otherwise it must equal sameclient.
                    if (localtempbaglist.size()==0) {
                        if (getDb().hcf_dao().getmatchedcount(selected_hcf)>0) {
                            sameclient = selected_hcf;
                            isvalidclient=true;
                            clientid=sameclient;
                            getenterhcfdata("1");
                        }else {
                            clientid="";
                            isvalidclient=false;
                            Utils.showWarningDialog(this,"HCF NOT ASSIGNED TO YOU");
                        }
                    } else if(selected_hcf.equals(sameclient)){
                        // Mode "1" writes the code into the box, and the TextWatcher then fills
                        // the labels.
                        clientid=sameclient=selected_hcf;
                        isvalidclient=true;
                        getenterhcfdata("1");
                    }else{
                        clientid="";
                        isvalidclient=false;
                        Utils.showWarningDialog(this,"DIFFERENT HCF BARCODE");
                    }

                }
                break;

            case R.id.edt_route:
                ++check4;
                if(check4 > 1)
                {
                    if (!text_route.getText().equals(routenamelist.get(i))) {
                        text_route.setText(routenamelist.get(i));
                        selected_route = localroutedetaillist.get(i).getRoute_id();
                        System.out.println("================= client id "+selected_hcf);
                        check1=0;check2=0;check3=0;check4=0;check5=0;check6=0;
                        currentselect=3;
                        getAlldata();
                    }

                }
                break;

            case R.id.edt_subcenter:
                ++check6;
                if(check6 > 1)
                {
                    // The label shows "name(code)" as built in getsubcenters, and the code alone
                    // is kept for barcodes.
                    Selected_subcenter=localsubcenterlist.get(i).getSubcentercode();
                    text_subcrnter.setText(subcenternamelist.get(i));
                    System.out.println("sos======"+Selected_subcenter);

                }
                break;

        }

    }




    /**
     * Chooses one of four route queries by which of district and town are set. The route filter
     * does not narrow this list. Rows from the joined queries become Route objects so
     * localroutedetaillist and routenamelist stay index-aligned. Each branch then loads
     * facilities. For example, district set and town empty uses getfromdistrictrr.
     */
    private void getroutelist() {

        // No district or town filter: every route is listed.
        if (selected_distric.equals("") && selected_town.equals("")) {
            getDb().routedao().getAllRoute().observe(SOSoptn_3Activity.this, routelist -> {
                localroutedetaillist.clear();
                localroutedetaillist.addAll(routelist);


                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRoute());
                }


                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();

            }
            );
        } else if(selected_distric.equals("")){
            // Town only.
            getDb().alldatadao().getdistrictfrtownrr(selected_town).observe(SOSoptn_3Activity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i=0;i<routelist.size();i++){
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }



                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }


                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        }


        else if(selected_town.equals("")){
            // District only.
            getDb().alldatadao().getfromdistrictrr(selected_distric).observe(SOSoptn_3Activity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i=0;i<routelist.size();i++){
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }



                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }


                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        }else{
            // Both district and town.
            getDb().alldatadao().getfromdisttownidrr(selected_distric,selected_town).observe(SOSoptn_3Activity.this, routelist -> {
                localroutedetaillist.clear();
                for (int i=0;i<routelist.size();i++){
                    localroutedetaillist.add(new Route(routelist.get(i).getRouteName(),routelist.get(i).getRouteId()));
                }



                routenamelist.clear();
                for (int i = 0; i < routelist.size(); i++) {
                    routenamelist.add(routelist.get(i).getRouteName());
                }


                edt_route.setEnabled(true);
                edt_route.setClickable(true);

                ArrayAdapter<String> routeadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, routenamelist);
                routeadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_route.setAdapter(routeadaptor);
                check4 = 0;
                edt_route.setOnItemSelectedListener(this);
                gethcflist();
            });
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Picks mode and the weight controls from the intent. The sos extra shows the manual weight
     * entry and hides the scale retrieve area and the main add button. Without it, mode is "0" and
     * the add button is shown.
     */
    private void checksos() {
        if (getIntenddata()) {
            // "wingscale" only matters when "sos" is true.
            if (getIntent().getBooleanExtra("wingscale", false)) {
                mode = "4";

            }else {

                mode = "1";
            }


            ll_replaceweight.setVisibility(View.VISIBLE);
            ll_retrive_weight.setVisibility(View.GONE);
            btn_addbag.setVisibility(View.GONE);
        }
        else {
            mode = "0";
            btn_addbag.setVisibility(View.VISIBLE);
            ll_replaceweight.setVisibility(View.GONE);
        }
    }


    /**
     * Entry to the cascade: districts, then towns, then routes, then facilities, then
     * manageAutoselect. Each step runs inside the previous step's observer.
     */
    private void getAlldata() {
        getDistricts();
    }
    /**
     * Chooses one of four district queries by which of town and route are set, and the district
     * filter itself is ignored at this level. It then loads towns.
     */
    private void getDistricts() {

        // No town or route filter: every district.
        if (selected_town.equals("") && selected_route.equals("")) {
            getDb().districtdao().getdistrictlist().observe(SOSoptn_3Activity.this, districtlistobserve -> {
                localdistrictlist.clear();
                localdistrictlist.addAll(districtlistobserve);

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
        } else if (selected_town.equals("")) {
            // Route only.
            getDb().alldatadao().getdistrictfrimroutedd(selected_route).observe(SOSoptn_3Activity.this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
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
        } else if (selected_route.equals("")) {
            // Town only.
            getDb().alldatadao().getdistrictfrtowndd(selected_town).observe(SOSoptn_3Activity.this, districtlistobserve -> {
                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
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
        } else {
            // Town and route.
            getDb().alldatadao().getdistrictfrtowndistrictdd(selected_town, selected_route).observe(SOSoptn_3Activity.this, districtlistobserve -> {


                localdistrictlist.clear();
                for (int i = 0; i < districtlistobserve.size(); i++) {
                    localdistrictlist.add(new District(districtlistobserve.get(i).getName(), districtlistobserve.get(i).getDistrictId()));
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
     * Chooses one of eight facility queries by which of district, town and route are set. Each
     * list shows "clientID name", and the final step, manageAutoselect, fixes the labels of the
     * levels the user did not pick.
     */
    private void gethcflist() {

        // No filter at all: every facility.
        if (selected_distric.equals("") && selected_town.equals("")&& selected_route.equals("")) {
            getDb().hcf_dao().getAllHcf().observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    // This label format is also what text_hcf shows after a pick.
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName());
                }


                edt_hcf.setEnabled(true);
                edt_hcf.setClickable(true);

                ArrayAdapter<String> hcfadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hcfnamelist);
                hcfadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_hcf.setAdapter(hcfadaptor);
                // Reset after setAdapter so the adapter's first callback is ignored.
                check3 = 0;
                edt_hcf.setOnItemSelectedListener(this);
                manageAutoselect();
            });
        } else if(selected_distric.equals("") && selected_town.equals("")){
            getDb().hcf_dao().gethcffromroute(selected_route).observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName());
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
        else if(selected_distric.equals("") && selected_route.equals("")){



            getDb().hcf_dao().gethcffromtown(selected_town).observe(SOSoptn_3Activity.this, hcflistobserver  -> {






                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName());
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
        else if(selected_town.equals("") && selected_route.equals("")){



            getDb().hcf_dao().gethcffromdistrict(selected_distric).observe(SOSoptn_3Activity.this, hcflistobserver  -> {

                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                System.out.println("==============HCF LIST"+hcflistobserver.size());

                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName());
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


        else if(selected_distric.equals("")){
            getDb().hcf_dao().gethcftownroute(selected_town,selected_route).observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName() );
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
        }else if(selected_town.equals("")){
            getDb().hcf_dao().gethcffromdistrictroute(selected_distric,selected_route).observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                System.out.println("==============HCF LIST"+hcflistobserver.size());

                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName() );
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
        }else if(selected_route.equals("")){
            getDb().hcf_dao().gethcffromdistricttown(selected_distric,selected_town).observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                System.out.println("==============HCF LIST"+hcflistobserver.size());

                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName() );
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
        }else{
            getDb().hcf_dao().gethcffromtown(selected_distric,selected_town,selected_route).observe(SOSoptn_3Activity.this, hcflistobserver  -> {
                localhcflist.clear();
                localhcflist.addAll(hcflistobserver);


                System.out.println("==============HCF LIST"+hcflistobserver.size());

                hcfnamelist.clear();
                for (int i = 0; i < localhcflist.size(); i++) {
                    hcfnamelist.add(localhcflist.get(i).getClientID()+" "+localhcflist.get(i).getName() );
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
     * Chooses one of four town queries by which of route and district are set, and the town filter
     * itself is ignored at this level. Joined rows become Town objects, and then routes load.
     */
    private void gettownsfromdistrict() {

        // No route or district filter: every town.
        if (selected_route.equals("") && selected_distric.equals("")){

            getDb().town_dao().getAlltown().observe(SOSoptn_3Activity.this, towns -> {

                localtownlist.clear();
                localtownlist.addAll(towns);


                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname="+localtownlist.get(i).getTownname());
                }

                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                // Reset after setAdapter, for the same reason as the other counters.
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });
        }
        else if(selected_distric.equals("")){

            getDb().alldatadao().getdistrictfrimroute(selected_route).observe(SOSoptn_3Activity.this, townbydistrictlistobserver  -> {
                localtownlist.clear();
                for (int i=0;i<townbydistrictlistobserver.size();i++){
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(),
                            townbydistrictlistobserver.get(i).getTownId(),
                            townbydistrictlistobserver.get(i).getDistrictId(),
                            townbydistrictlistobserver.get(i).getRouteId(),
                            townbydistrictlistobserver.get(i).getRouteName()));
                }

                System.out.println("=============" );
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname="+localtownlist.get(i).getTownname());
                }

                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });

        }  else if(selected_route.equals("")){
            getDb().alldatadao().getfromdistrict(selected_distric).observe(SOSoptn_3Activity.this, townbydistrictlistobserver  -> {
                localtownlist.clear();
                for (int i=0;i<townbydistrictlistobserver.size();i++){
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(),
                            townbydistrictlistobserver.get(i).getTownId(),
                            townbydistrictlistobserver.get(i).getDistrictId(),
                            townbydistrictlistobserver.get(i).getRouteId(),
                            townbydistrictlistobserver.get(i).getRouteName()));
                }

                System.out.println("=============" );
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname="+localtownlist.get(i).getTownname());
                }

                ArrayAdapter<String> townadaptor = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, townnamelist);
                townadaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                edt_town.setAdapter(townadaptor);
                check2 = 0;
                edt_town.setOnItemSelectedListener(this);
                getroutelist();
            });

        } else{
            getDb().alldatadao().getfromdistroutr(selected_distric, selected_route).observe(SOSoptn_3Activity.this, townbydistrictlistobserver  -> {
                localtownlist.clear();
                for (int i=0;i<townbydistrictlistobserver.size();i++){
                    localtownlist.add(new Town(townbydistrictlistobserver.get(i).getTownName(),
                            townbydistrictlistobserver.get(i).getTownId(),
                            townbydistrictlistobserver.get(i).getDistrictId(),
                            townbydistrictlistobserver.get(i).getRouteId(),
                            townbydistrictlistobserver.get(i).getRouteName()));
                }

                System.out.println("=============" );
                townnamelist.clear();
                for (int i = 0; i < localtownlist.size(); i++) {
                    townnamelist.add(localtownlist.get(i).getTownname());
                    System.out.println("=============getTownname="+localtownlist.get(i).getTownname());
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
     * Counts bags and sums weights per colour code from localtempbaglist, then builds six summary
     * rows and the totals. Codes outside "0" to "5" are skipped. Weights go through
     * Float.parseFloat, so a blank or non-numeric weight throws. For example, yellow bags "1.250"
     * and "0.750" give yellow count 2 and weight 2.0.
     */
    private void getallbags() {
        int yellocouter=0,redcouter=0,bluecouter=0,whitecouter=0,cytoxiccouter=0,othercouter=0;
        double yellowweightsum=0,redweightsum=0,blueweightsum=0,whiteweightsum=0,cytoxicweightsum=0,otherweightsum=0;
        for (TempBag obj:localtempbaglist){
            if(obj.getColourcode().equals("0")){
                yellocouter++;
                System.out.println("=========== value"+obj.getWeight());
                // Each weight is converted through float before it is added to the double sum.
                yellowweightsum=yellowweightsum+Float.parseFloat(obj.getWeight());
                float f = Float.parseFloat(obj.getWeight());
                System.out.println("====f"+f);


            }else   if(obj.getColourcode().equals("1")){
                redcouter++;
                redweightsum=redweightsum+Float.parseFloat(obj.getWeight());
            }else   if(obj.getColourcode().equals("2")){
                bluecouter++;
                blueweightsum=blueweightsum+Float.parseFloat(obj.getWeight());
            }else   if(obj.getColourcode().equals("3")){
                whitecouter++;
                whiteweightsum=whiteweightsum+Float.parseFloat(obj.getWeight());
            }else   if(obj.getColourcode().equals("4")){
                cytoxiccouter++;
                cytoxicweightsum=cytoxicweightsum+Float.parseFloat(obj.getWeight());
            }else   if(obj.getColourcode().equals("5")){
                othercouter++;
                otherweightsum=otherweightsum+Float.parseFloat(obj.getWeight());
            }
        }

        // Row order and colour codes match the colour boxes and createJson.
        gsbaglist.clear();
        gsbaglist.add(new GsBag("Yellow","#FFEB3B","0",yellocouter,yellowweightsum));
        gsbaglist.add(new GsBag("Red","#F44336","1",redcouter,redweightsum));
        gsbaglist.add(new GsBag("Blue","#2196F3","2",bluecouter,blueweightsum));
        gsbaglist.add(new GsBag("White","#ffffff","3",whitecouter,whiteweightsum));
        gsbaglist.add(new GsBag("Cytotoxic","#F1F1F1","4",cytoxiccouter,cytoxicweightsum));
        gsbaglist.add(new GsBag("Others","#F1F1F1","5",othercouter,otherweightsum));

        // Grand totals across all six colours, which the adaptor receives for its footer values.
        totalweight=yellowweightsum+redweightsum+blueweightsum+whiteweightsum+cytoxicweightsum+otherweightsum;
        totalbags=yellocouter+redcouter+bluecouter+whitecouter+cytoxiccouter+othercouter;
        catagoryAdaptor=new CatagoryAdaptor(this,gsbaglist,totalbags,totalweight);
        recycle_catagory.setAdapter(catagoryAdaptor);
    }

    private void check() {
        localtempbaglist.clear();
        // Reloaded synchronously for the current mode, so the counts below reflect the bag that
        // addbag just inserted.
        localtempbaglist=getDb().tempBag_dao().getalltempBag2(mode);
        // isfirst is static and reset in onCreate, and every branch clears it. So the prompt
        // appears at most once per start, even though addbag calls check() after each bag.
        if (localtempbaglist.size()>0&&isfirst) {
            Utils.checklog("check2");
            isfirst=false;
            showDialog();

        } else if (!Constants.ROUTEHCFID.equals("")) {
            // A preset route facility becomes the facility, and its details are shown.
            Utils.checklog("check1");
            sameclient=Constants.ROUTEHCFID;
            clientid=Constants.ROUTEHCFID;
            Log.e("sameclient==>",sameclient+" "+clientid);

            if (!Constants.SUBCENTERID.equals("")) {
                Selected_subcenter=Constants.SUBCENTERID;
            }
            isfirst=false;
            getallbags();
            getenterhcfdata("3");


        }else{
            Utils.checklog("check");
            isfirst=false;
            getallbags();
        }
    }

    /**
     * Caches the "sos" extra in issos as it returns it, so addbag can later pick its branch.
     */
    private boolean getIntenddata() {
          return issos = getIntent().getBooleanExtra("sos", false);
    }

    private void updatetoolbar() {

        toolbar_title.setText("SOS Waste Collection Mode");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    String BarCode;
    String noWeghtScale_noBarcode;

    /**
     * Takes the integer part of a raw scale reading. With the digits from lasttwo, "01250" becomes
     * "01.250".
     */
    public String firstTwo(String str) {
       return str.length() < 2 ? str : str.substring(0, 2);

    }

    /**
     * Returns characters 2 to 4, or the whole string when it is shorter than five, so "123" gives
     * "12.123".
     */
    public String lasttwo(String str) {
        return str.length() < 5 ? str : str.substring(2, 5);
    }


    /**
     * Dispatches the screen's clicks by view id.
     */
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.edit_qr:

                // With the scale connected, the barcode screen is started for request code 1, and
                // onActivityResult handles its result.
                if(BLEController.isbluetoothconnected && Constants.Bluetoothstate) {

                    Intent j=new Intent(SOSoptn_3Activity.this,Barcode_activity.class);
                    startActivityForResult(j,1);
                } else {
                      // Otherwise a scanner screen opens without a result request, so
                      // onActivityResult does not see its result.
                      openQRScanner();
                }



                        break;

            // Both add buttons share the same validation and insert path.
            case R.id.addbag2:
                addbag();
                        break;

            case R.id.btn_addbag:
                addbag();

                break;

            case R.id.btn_submit:
                startService();
                // Submitting needs at least one pending bag.
                if (localtempbaglist.size()==0) {
                    showSnackBarRed("Please add bags in table");
                }else{
                    // Goes through the generated PermissionsDispatcher class, which runs
                    // needpemission once the permissions are granted. Otherwise it takes the
                    // rationale and denial callbacks below.
                    SOSoptn_3ActivityPermissionsDispatcher.needpemissionWithCheck(this);
                }

                break;

            case R.id.btn_weightrtrv: {
                System.out.println("=========jhjdhj");
                // Without a live Bluetooth link, any stale reading is dropped so the empty-value
                // branch reports it.
                if (!BLEController.isbluetoothconnected || !Constants.Bluetoothstate) {
                    Constants.WEIGHTSCALLING = "";
                }
                // The raw reading may arrive in square brackets. For example, "[01250]" becomes
                // "01250", and then the label shows "01.250".
                String x = Constants.WEIGHTSCALLING.trim().replace("[", "").replace("]", "");
                text_weight.setText(firstTwo(x) + "." + lasttwo(x));
                // Checked in order: empty reading, above 99.999, exactly zero. Only a value that
                // passes all three becomes selected_weight.
                if (Constants.WEIGHTSCALLING.equals("")) {
                    text_weight.setText("");
                    showSnackBarRed("Please check your bluetooth connectivity");
                } else if (Double.compare(Double.parseDouble(text_weight.getText().toString()), 99.999) > 0) {
                    text_weightsos.setText("");
                    showSnackBarRed("Weight should not be more than 99.999");
                } else if (Double.compare(Double.parseDouble(text_weight.getText().toString()), 0.0) == 0) {
                    showSnackBarRed("Weight should not be zero");
                } else {
                    // Utils.formatString normalises the text before it is stored as the bag
                    // weight.
                    selected_weight = Utils.formatString(text_weight.getText().toString());
                }
                // Cleared after each read so the same scale reading cannot be taken for a second
                // bag.
                Constants.WEIGHTSCALLING = "";
                break;
            }
            // Opens the manual weight dialog, which writes text_weightsos and selected_weight.
            case R.id.card:
                cdd = new DialogeWeight(SOSoptn_3Activity.this);
                cdd.show();

                break;

            // Each colour box sets its code, highlights itself, dims the other five and shows only
            // its own indicator. Codes "0" to "5" map to Yellow, Red, Blue, White, Cytotoxic and
            // Others, as in getallbags.
            case R.id.rel_yellow:
                selected_colorcode = "0";
                rel_yellow.setBackgroundResource(R.drawable.box_fadded_outline);
                ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
                llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.VISIBLE);
                rl_red.setVisibility(View.GONE);
                rl_blue.setVisibility(View.GONE);
                rl_white.setVisibility(View.GONE);
                rl_cyto.setVisibility(View.GONE);
                rl_other.setVisibility(View.GONE);
                text_color.setText("Yellow");
                break;
            case R.id.ll_red:

                selected_colorcode = "1";
                ll_red.setBackgroundResource(R.drawable.box_fadded_outline);
                ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
                llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
                rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.GONE);
                rl_red.setVisibility(View.VISIBLE);
                rl_blue.setVisibility(View.GONE);
                rl_white.setVisibility(View.GONE);
                rl_cyto.setVisibility(View.GONE);
                rl_other.setVisibility(View.GONE);
                text_color.setText("Red");
                break;
            case R.id.ll_blue:

                selected_colorcode = "2";
                ll_blue.setBackgroundResource(R.drawable.box_fadded_outline);
                llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
                rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.GONE);
                rl_red.setVisibility(View.GONE);
                rl_blue.setVisibility(View.VISIBLE);
                rl_white.setVisibility(View.GONE);
                rl_cyto.setVisibility(View.GONE);
                rl_other.setVisibility(View.GONE);
                text_color.setText("Blue");
                break;
            case R.id.ll_white:

                selected_colorcode = "3";
                ll_white.setBackgroundResource(R.drawable.box_fadded_outline);
                llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
                rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.GONE);
                rl_red.setVisibility(View.GONE);
                rl_blue.setVisibility(View.GONE);
                rl_white.setVisibility(View.VISIBLE);
                rl_cyto.setVisibility(View.GONE);
                rl_other.setVisibility(View.GONE);
                text_color.setText("White");
                break;
            case R.id.llcyto:
                selected_colorcode = "4";
                llcyto.setBackgroundResource(R.drawable.box_fadded_outline);
                ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
                rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.GONE);
                rl_red.setVisibility(View.GONE);
                rl_blue.setVisibility(View.GONE);
                rl_white.setVisibility(View.GONE);
                rl_cyto.setVisibility(View.VISIBLE);
                rl_other.setVisibility(View.GONE);
                text_color.setText("Cytotoxic");
                break;
            case R.id.ll_other:
                selected_colorcode = "5";
                ll_other.setBackgroundResource(R.drawable.box_fadded_outline);
                llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
                ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
                rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
                rl_yellow.setVisibility(View.GONE);
                rl_red.setVisibility(View.GONE);
                rl_blue.setVisibility(View.GONE);
                rl_white.setVisibility(View.GONE);
                rl_cyto.setVisibility(View.GONE);
                rl_other.setVisibility(View.VISIBLE);
                text_color.setText("Others");
                break;


            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The "getHcfCodeOnly" extra asks that screen for the facility code only.
     */
    private void openQRScanner() {
        Intent intent = new Intent(this, NormalWasteActivity.class);
        intent.putExtra("getHcfCodeOnly","getHcfCodeOnly");
        startActivity(intent);
    }



    /**
     * Clears every colour highlight and indicator after a bag is added. selected_colorcode is
     * reset at the same point, so the next bag needs a new colour pick.
     */
    private void disabelcolor() {
        ll_red.setBackgroundResource(R.drawable.box_transperent_outline);
        ll_blue.setBackgroundResource(R.drawable.box_transperent_outline);
        ll_white.setBackgroundResource(R.drawable.box_transperent_outline);
        llcyto.setBackgroundResource(R.drawable.box_transperent_outline);
        ll_other.setBackgroundResource(R.drawable.box_transperent_outline);
        rel_yellow.setBackgroundResource(R.drawable.box_transperent_outline);
        rl_yellow.setVisibility(View.GONE);
        rl_red.setVisibility(View.GONE);
        rl_blue.setVisibility(View.GONE);
        rl_white.setVisibility(View.GONE);
        rl_cyto.setVisibility(View.GONE);
        rl_other.setVisibility(View.GONE);
    }
    /**
     * Local save path, used when there is no connection or the server does not report success. It
     * writes Bag rows on a background thread, deletes the temp rows and then opens Aftersubmit.
     */
    private class sumitbagsAsynk extends AsyncTask{
        /**
         * Holds a copy of the bags taken before the temp rows are deleted, so Aftersubmit still
         * receives them.
         */
        List<TempBag> dummy=new ArrayList<>();
        @Override
        protected Object doInBackground(Object[] objects) {
            // Barcodes get an "00" suffix here, and the twelfth Bag argument is "0", unlike the
            // online path, which keeps the plain barcode and passes "1".
            baglist.clear();
            for (int i=0;i<localtempbaglist.size();i++){
                baglist.add(new Bag(Constants.DEVICESTATE,
                        localtempbaglist.get(i).getBarcode()+"00",
                        localtempbaglist.get(i).getWeight(),
                        sameclient,
                        localtempbaglist.get(i).getColourcode(),
                        currentdatetime,
                        locationcurrent,
                        Utils.Collectiontype(Constants.ROLEID,Constants.SELECTEDROLE),
                        mode,
                        localtempbaglist.get(i).getSubcenter(),
                        localtempbaglist.get(i).getCompletebarcode(),
                        "0",
                        Constants.USERID,
                        Constants.LOCALUSERID,
                        Constants.SELECTEDROLE,usertype,"","","1","",""));

            }

            // Inserts all Bag rows, copies the pending list and deletes the temp rows for this
            // mode, in that order, so nothing is deleted before it is saved.
            getDb().bag_dao().insertbag(baglist);
            dummy.addAll(localtempbaglist);
            getDb().tempBag_dao().deletebymode(mode);

            return null;
        }

        /**
         * Runs on the main thread, so the views and the delayed start can be touched here.
         */
        @Override
        protected void onPostExecute(Object o) {
           dismissprogressbar();
           showSnackBarGreen("Data Saved");
           setnext(sameclient);
            // After one second it opens Aftersubmit with type "0" and closes this screen.
            new Handler().postDelayed(() -> {
                Intent i = new Intent(SOSoptn_3Activity.this, Aftersubmit.class);
                i.putExtra("clientid", sameclient);
                i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                i.putExtra("type", "0");
                i.putExtra("baglist", (Serializable) dummy);
                i.putExtra("nothistory", "nothisory");
                startActivity(i);
                finish();
            }, 1000);

        }
    }
    /**
     * Stamps the collection time and checks it with Utils.isrighttime. Only then does it take the
     * location, device identifiers and SIM count and start the network check.
     */
    void needpemission(){
        currentdatetime=getcurrentdate();
        if (Utils.isrighttime(currentdatetime)) {
            // getlocation() supplies the two values that are joined as "first,second".
            locationcurrent=getlocation().get(0)+","+getlocation().get(1);
            // Reads the device identifiers of slots 0 and 1 and the phone count into shared
            // constants, and the Bag rows and JSON read DEVICESTATE.
            Constants.DEVICESTATE = telephonyManager.getDeviceId(0);
            Constants.DEVICESTATE2 = telephonyManager.getDeviceId(1);
            Constants.SIMCOUNT = String.valueOf(telephonyManager.getPhoneCount());
            checknetwork();

        }
        else {
            Utils.showWarningDialog(this," The time is incorrect kindly check the device time.");
        }

    }
    /**
     * Sends online when a connection is confirmed, and otherwise saves locally.
     */
    private void checknetwork() {
        // Disabled so repeated taps cannot start a second submission while one runs. onResume
        // enables it again.
        btn_submit.setEnabled(false);
        NetworkUtils.hasActiveInternetConnection(SOSoptn_3Activity.this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                System.out.println("tester senddatatoserver");
                senddatatoserver();
            }

            @Override
            public void onNoInternetConnection() {
                Utils.checklog("onservice");
                // No connection: bags are written locally at once.
                System.out.println("tester savedatatolocal");
                new sumitbagsAsynk().execute();

            }
        });

    }


    /**
     * Passes permission results to the generated dispatcher, which then calls needpemission or the
     * denial callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SOSoptn_3ActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }


    /**
     * Continues the permission request at once, without an explanation screen.
     */
    void onrationali(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Submits anyway with location "0.0,0.0". The device identifiers are not read again in this
     * path, so the values in Constants are used.
     */
    void onpermissiondenied() {
        if (Utils.isrighttime(currentdatetime = getcurrentdate())) {
            locationcurrent = "0.0,0.0";
            checknetwork();

        } else {
            Utils.showWarningDialog(this, " The time is incorrect kindly check the device time.");
        }
    }
    /**
     * No action when the user chose never to be asked again.
     */
    void onneveraskagain() {

    }


    /**
     * Loads the subcentres of the given facility, sorted by name, into the spinner as
     * "name(code)". It also decides whether addbag must demand a subcentre.
     */
    public void getsubcenters(String subcenterseprate) {
        db.subCenter_dao().getsubcenterbyhcf(subcenterseprate).observe(SOSoptn_3Activity.this, (List<SubCenters> subceterobserver) -> {
            localsubcenterlist.clear();
            subcenternamelist.clear();
            // Sorted in place before copying, so localsubcenterlist and subcenternamelist share
            // indexes.
            Collections.sort(subceterobserver, new Comparator<SubCenters>() {
                public int compare(SubCenters v1, SubCenters v2) {
                    return v1.getName().compareTo(v2.getName());
                }
            });
            localsubcenterlist.addAll(subceterobserver);
            for (int j = 0; j < subceterobserver.size(); j++) {
                subcenternamelist.add(subceterobserver.get(j).getName()+"("+ subceterobserver.get(j).getSubcentercode()+")");
                Log.e("subcenterlist==>", subceterobserver.get(j).getName()+"("+ subceterobserver.get(j).getSubcentercode()+")");
            }

            ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subcenternamelist);
            subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            edt_subcenter.setAdapter(subcenterAdapter);
            // Reset after setAdapter so the first callback is ignored.
            check6 = 0;
            edt_subcenter.setOnItemSelectedListener(this);
            // When the first sorted entry has code "00", the loop leaves isSelectsubcenter set by
            // the last entry: false if that code is "00", true otherwise. An empty list, or a
            // first entry with another code, gives true. When it is false, addbag uses "00"
            // itself.
            if (localsubcenterlist.size() >0 && localsubcenterlist.get(0).getSubcentercode().equals("00")) {
                for (int i = 0; i < localsubcenterlist.size() ; i++) {
                   if(localsubcenterlist.get(i).getSubcentercode().equals("00")){
                       isSelectsubcenter=false;
                   }else {
                       isSelectsubcenter=true;
                   }
                }
            } else {
                isSelectsubcenter=true;
            }


        });
    }



    /**
     * Set by checkroletype, and both stay false unless the role is "4".
     */
    boolean isStore=false,isSubcentremode=false;
    /**
     * The user's selected role from the user table. "1" appends the subcentre to complete barcodes
     * in addbag.
     */
    String usertype="";



    /**
     * Once true, addbag no longer asks before mixing subcentres.
     */
    boolean ismultiplesubcenteraccess=false;
    /**
     * Subcentre of the last added bag, or of the first bag kept from old data. addbag compares new
     * picks with it.
     */
    String currentsubcenter = "";
    /**
     * getenterhcfdata loads subcentres only while this is true. hideviews clears it for role "5".
     */
    boolean isshowsubcenter=true;
    /**
     * When false, addbag skips the subcentre check and uses "00".
     */
    boolean isSelectsubcenter=true;
    /**
     * Handles the barcode screen started with request code 1, which returns the code under
     * "result" and sets "msg" for a rejected scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        if (requestCode == 1){
            if(resultCode == RESULT_OK){
                String result=data.getStringExtra("result");
                Boolean ismessage=data.getBooleanExtra("msg",false);
                // A flagged scan only shows a message, and the current facility stays.
                if (ismessage) {
                    showSnackBarRed("Wrong barcode");
                }else {
                    // Same acceptance rule as the text box, but mode "3" fills the labels. Setting
                    // the box text also fires the TextWatcher, which repeats the check for
                    // six-character codes.
                    if (localtempbaglist.size() == 0) {
                        if (getDb().hcf_dao().getmatchedcount(result)>0) {
                            sameclient = result;
                            isvalidclient=true;
                            clientid=result;
                            getenterhcfdata("3");
                            edit_hcfbox.setText(result);
                        }else {
                            isvalidclient=false;
                            edit_hcfbox.setText(result);
                            clientid="";
                            text_district.setText("");
                            text_route.setText("");
                            text_town.setText("");
                            text_hcf.setText("");
                            text_subcrnter.setText("");
                            Selected_subcenter="";
                            Utils.showWarningDialog(this,"HCF NOT ASSIGNED TO YOU");
                        }
                    } else if (result.equals(sameclient)) {
                        // The same code is accepted while bags are pending.
                        clientid=result;
                        sameclient=clientid;
                        isvalidclient=true;
                        getenterhcfdata("3");
                        edit_hcfbox.setText(result);
                    }else{
                        isvalidclient=false;
                        edit_hcfbox.setText(result);
                        clientid="";
                        text_district.setText("");
                        text_town.setText("");
                        text_hcf.setText("");
                        text_route.setText("");
                        text_subcrnter.setText("");
                        Selected_subcenter="";
                        Utils.showWarningDialog(this,"DIFFERENT HCF BARCODE");
                    }
                }



            }
        }

    }

    /**
     * For role "3", removes entries with the submitted client id from the stored next-facility
     * list and saves the list back.
     */
    private void setnext(String clientid) {

        // Other roles keep no such list.
        if (Constants.ROLEID.equals("3")){
            List<GS_Hcfsataus> rankinglist=sessionManager.getNextHcflist(this);

            if (rankinglist!=null&&rankinglist.size()>0){
                for (int i=0;i<rankinglist.size();i++){
                    // Entries are matched by client id against the code just submitted.
                    if (rankinglist.get(i).getClientID().equals(clientid)) {

                        rankinglist.remove(i);
                    }
                }
                // Written back only when the stored list was non-empty.
                sessionManager.setNextHcflist(rankinglist);
            }
        }

    }




    /**
     * Runs at the end of each cascade. For the two levels the user did not pick, it sets the label
     * to the only entry when the filtered list has exactly one, and clears it otherwise. For
     * example, after a district pick with one town and three routes, the town label gets that town
     * and the route label is cleared.
     */
    public void manageAutoselect() {
        // currentselect is 0 after the first load, so no label changes then.
        switch (currentselect){
            case 1:
                if (townnamelist.size()==1){
                    text_town.setText(townnamelist.get(0));
                }else {
                    text_town.setText("");
                }
                if (routenamelist.size()==1){
                    text_route.setText(routenamelist.get(0));
                }else {
                    text_route.setText("");
                }
                break;
            case 2:
                if (districtnamelist.size()==1){
                    text_district.setText(districtnamelist.get(0));
                }else {
                    text_district.setText("");
                }
                if (routenamelist.size()==1){
                    text_route.setText(routenamelist.get(0));
                }else {
                    text_route.setText("");
                }
                break;
            case 3:
                if (districtnamelist.size()==1){
                    text_district.setText(districtnamelist.get(0));
                }else {
                    text_district.setText("");
                }
                if (townnamelist.size()==1){
                    text_town.setText(townnamelist.get(0));
                }else {
                    text_town.setText("");
                }
                break;

        }

          // Cleared so later reloads do not change the labels again.
          currentselect=0;
    }

    /**
     * Shows the full-screen progress overlay. dismissprogressbar hides it on every submit outcome.
     */
    public void showprogressbar(){
        rrprogress.setVisibility(View.VISIBLE);
    }
    public void dismissprogressbar(){
        rrprogress.setVisibility(View.GONE);
    }

    /**
     * Stops the three-second clearing loop started in onCreate.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Removes only pending posts of this runnable.
        mHandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Manual weight entry. Confirm accepts a value above 0 and not above 99.999, writes it to
     * text_weightsos and selected_weight, and closes.
     */
    public class DialogeWeight extends Dialog implements View.OnClickListener {

        /**
         * Activity the dialog was created for.
         */
        public Activity c;
        public Dialog d;
        public ImageView txt_confirm,txt_no;
        /**
         * Bound by ButterKnife.bind(this) in onCreate after setContentView, so the filter can be
         * set right after.
         */
        @BindView(R.id.editweight)
        SBEditText editweight;
        public DialogeWeight(Activity activity) {
            super(activity);
            this.c = activity;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(1);
            setContentView(R.layout.weight_check_dialoge);
            txt_confirm = (ImageView)findViewById(R.id.txt_confirm);
            // Binds after setContentView so the annotated field finds its view.
            ButterKnife.bind(this);
            txt_no = (ImageView)findViewById(R.id.txt_no);
            // Limits the typed text with DecimalDigitsInputFilter built with 2 and 3.
            editweight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2,3)});

            txt_confirm.setOnClickListener(this);
            txt_no.setOnClickListener(this);
        }

        /**
         * Confirm validates the entry, and the other icon just closes the dialog.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_confirm:
                    Double weight = null;
                    // Parsed only when non-empty, so an empty box leaves weight null and gets the
                    // message below.
                    if (!editweight.getText().toString().equals("")){
                        weight = Double.valueOf(editweight.getText().toString());
                    }
                    if(editweight.getText().toString().equals("")){
                        showSnackBarRed("Please enter a weight");
                    } else{
                        if (weight!=null){
                            // Above 99.999 is rejected, so 99.999 itself passes.
                            if ( Double.compare(weight, 99.999) > 0) {
                                System.out.println("d1 is greater than d2");
                                text_weightsos.setText("");
                                showSnackBarRed("Weight should not be more than 99.999");
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editweight.getWindowToken(), 0);
                            }else if ( Double.compare(weight, 0) == 0){
                                // Exactly zero is rejected.
                                showSnackBarRed("Weight should not be zero");
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(editweight.getWindowToken(), 0);
                                text_weightsos.setText("");
                            }else {
                                // The formatted text is shown and also taken as the weight for the
                                // next addbag.
                                text_weightsos.setText(Utils.formatString(editweight.getText().toString()));
                                selected_weight=text_weightsos.getText().toString();
                                // cdd is the activity's reference to this same dialog, set in the
                                // card click.
                                cdd.dismiss();
                            }

                        }
                    }
                    break;
                case R.id.txt_no:
                    dismiss();
                    break;
            }
        }
    }


    /**
     * Posts the pending bags as JSON. On a reply with isSuccess "true" it saves them as Bag rows
     * with the plain barcode and "1", deletes the temp rows and opens Aftersubmit with type "1".
     * Any other reply, HTTP error or failure falls back to sumitbagsAsynk after one second.
     */
    public void senddatatoserver() {
        Utils.checklog("retrofit");
        SessionManager session = new SessionManager(SOSoptn_3Activity.this);
      // Retrofit service for the collection endpoint. ReceiveBag takes the JSON array as a string.
      final   WebService apiService = ApiClient.getClientPostData("https://collection-api.example/api/").create(WebService.class);
        // createJson runs here and again on the next line, so each run computes its own uid.
        Call<Bagresponse> call = apiService.ReceiveBag(createJson().toString());
        // A copy of the sent JSON is kept in a shared constant.
        Constants.jsonform_sentExcelData = createJson().toString();

        call.enqueue(new Callback<Bagresponse>() {

            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {
                System.out.println("==SOSoptn_3Activity====== After json creation"+new Gson().toJson(response.body()));
                // A non-2xx HTTP status goes to the local save branch.
                if (response.isSuccessful()) {
                    Log.e("Success", new Gson().toJson(response.body()));

                    // isSuccess is compared as the text "true".
                    if (response.body().getIsSuccess().equals("true")) {

                            btn_submit.setVisibility(View.GONE);
                            baglist.clear();
                            for (int i=0;i<localtempbaglist.size();i++){
                                Log.e("coompletebarcode",localtempbaglist.get(i).getCompletebarcode());
                                // Same Bag fields as the local path, except the barcode has no
                                // "00" suffix and the twelfth argument is "1".
                                baglist.add(new Bag(Constants.DEVICESTATE,
                                        localtempbaglist.get(i).getBarcode(),
                                        localtempbaglist.get(i).getWeight(),
                                        sameclient,
                                        localtempbaglist.get(i).getColourcode(),
                                        currentdatetime,
                                        locationcurrent,
                                        Utils.Collectiontype(Constants.ROLEID,Constants.SELECTEDROLE),
                                        mode,
                                        localtempbaglist.get(i).getSubcenter(),
                                        localtempbaglist.get(i).getCompletebarcode(),
                                        "1",
                                        Constants.USERID,
                                        Constants.LOCALUSERID,
                                        Constants.SELECTEDROLE ,usertype, "","","","",""));

                            }
                            // Saves first and then deletes the temp rows of this mode, keeping a
                            // copy for Aftersubmit.
                            getDb().bag_dao().insertbag(baglist);
                            List<TempBag> dummy = new ArrayList<>();
                            dummy.addAll(localtempbaglist);
                            getDb().tempBag_dao().deletebymode(mode);
                            showSnackBarGreen(response.body().getMessage());
                            setnext(sameclient);

                            // After one second it opens Aftersubmit with type "1" and closes this
                            // screen.
                            new Handler().postDelayed(() -> {
                                Intent i = new Intent(SOSoptn_3Activity.this, Aftersubmit.class);
                                i.putExtra("clientid", sameclient);
                                i.putExtra("datetime", Utils.changeFormatprinter(currentdatetime));
                                i.putExtra("type", "1");
                                i.putExtra("baglist", (Serializable) dummy);
                                i.putExtra("nothistory", "nothisory");
                                startActivity(i);
                                finish();
                            }, 1000);

                    } else {
                        // The server answered but did not report success, so its message is shown
                        // and the bags are saved locally.
                        dismissprogressbar();
                        showSnackBarRed(response.body().getMessage());
                        new Handler().postDelayed(() -> new sumitbagsAsynk().execute(), 1000);

                    }
                } else {
                    // HTTP error: the bags are saved locally after one second.
                    dismissprogressbar();
                    new Handler().postDelayed(() -> new sumitbagsAsynk().execute(), 1000);

                }
            }
            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                // Network failure or a conversion error: the bags are saved locally after one
                // second.
                dismissprogressbar();
                new Handler().postDelayed(() -> new sumitbagsAsynk().execute(), 1000);
                t.printStackTrace();
            }
        });
    }


    /**
     * Builds a one-element array holding a single collection object: device id, numeric client id,
     * time, one detail per bag and per-colour counts and weights as strings. It returns null on
     * JSONException. A non-numeric client id or colour code throws NumberFormatException, which
     * the catch does not handle.
     */
    public JSONArray createJson() {

        // The server receives an array even though it holds a single object.
        JSONArray mainarray = new JSONArray();


        JSONObject objmain = new JSONObject();

        JSONArray weightDetails = new JSONArray();


        int yellowcount=0, redcount=0,bluecount=0,whitecount=0,cyCount=0,others=0;
        double yellowW=0.0,redW=0.0,blueW=0.0,whiteW=0.0,cyW=0.0,othersW=0.0;
        try {


            objmain.put("imeiCode", Constants.DEVICESTATE);
            // Integer.parseInt drops leading zeros, so "012345" is sent as 12345.
            objmain.put("clientId", Integer.parseInt(sameclient));
            objmain.put("CreatedBy","");
            objmain.put("collectionDate", changeFormat(currentdatetime));


            // Each detail carries the colour as an int, the weight as its original string, the
            // barcode and the mode.
            for (int i = 0; i < localtempbaglist.size(); i++) {
                JSONObject detailobj = new JSONObject();
                detailobj.put("colour", Integer.parseInt(localtempbaglist.get(i).getColourcode()));
                detailobj.put("weight", localtempbaglist.get(i).getWeight());

                int color = Integer.parseInt(localtempbaglist.get(i).getColourcode());
                double weight =0.0;
                // An empty weight adds 0.0 to the totals but is still sent as "".
                if(!localtempbaglist.get(i).getWeight().isEmpty()){
                weight = Double.parseDouble(localtempbaglist.get(i).getWeight());
                }
                // Colours outside 0 to 5 still get a detail entry but are left out of the totals.
                switch(color){
                    case 0:
                        yellowcount=yellowcount+1;
                        yellowW = yellowW + weight;
                        break;
                    case 1:
                        redcount=redcount+1;
                        redW = redW + weight;
                        break;
                    case 2:
                        bluecount=bluecount+1;
                        blueW = blueW + weight;
                        break;
                    case 3:
                        whitecount=whitecount+1;
                        whiteW = whiteW + weight;
                        break;
                    case 4:
                        cyCount=cyCount+1;
                        cyW = cyW + weight;
                        break;
                    case 5:
                        others=others+1;
                        othersW = othersW + weight;
                        break;
                }
                if(usertype.equalsIgnoreCase("1")){
                    Log.e("s1user","s1user");
                    // Both usertype branches send the bag barcode followed by its subcentre and an
                    // empty flBCL.
                    detailobj.put("barcode", localtempbaglist.get(i).getBarcode()+localtempbaglist.get(i).getSubcenter());
                    detailobj.put("flBCL","");
                }else{
                    Log.e("s2user","s1user");
                    detailobj.put("barcode", localtempbaglist.get(i).getBarcode()+localtempbaglist.get(i).getSubcenter());
                    detailobj.put("flBCL","");
                }

                // The mode string set by checksos is sent as an int.
                detailobj.put("mode", Integer.parseInt(mode));
                weightDetails.put(detailobj);
            }

            objmain.put("weightDetails", weightDetails);
            objmain.put("location", locationcurrent);

            // Counts and weights go as strings from String.valueOf. For example, one yellow "1.5"
            // bag and one red "2" bag give yBags "1", yWeight "1.5", rBags "1" and rWeight "2.0".
            objmain.put("yBags", String.valueOf(yellowcount));
            objmain.put("yWeight", String.valueOf(yellowW));
            objmain.put("rBags", String.valueOf(redcount));
            objmain.put("rWeight", String.valueOf(redW));
            objmain.put("bBags", String.valueOf(bluecount));
            objmain.put("bWeight", String.valueOf(blueW));
            objmain.put("wBags", String.valueOf(whitecount));
            objmain.put("wWeight", String.valueOf(whiteW));
            objmain.put("cBags", String.valueOf(cyCount));
            objmain.put("cWeight", String.valueOf(cyW));
            objmain.put("oBags", String.valueOf(others));
            objmain.put("oWeight", String.valueOf(othersW));
            // uid comes from Constants.getdateTime at build time.
            objmain.put("uid",Constants.getdateTime());


            // facilityId is included only when the session holds a non-empty value.
            if (sessionManager.getFACName()!=null && !sessionManager.getFACName().isEmpty()) {
                objmain.put("facilityId", sessionManager.getFACName());
            }

            objmain.put("collectionType", Utils.Collectiontype(Constants.ROLEID,Constants.SELECTEDROLE));
            objmain.put("appVer", UserHomePage.appverion);


            // The filled object becomes the array's only element.
            mainarray.put(objmain);

            System.out.println("==SOSoptn_3Activity====== After json creation"+mainarray.toString());


            return mainarray;
        } catch (JSONException e) {
            // Callers receive null in this case.
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Formats the collection time to the minute, dropping seconds, in the device's default time
     * zone and locale.
     */
    public String changeFormat(Date collectiondatenew){
        // A new SimpleDateFormat is made on each call, so no instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew"+ sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);
    }

    /**
     * Validates in order: facility set, subcentre chosen when required and not a store, colour,
     * weight, and in the sos branch a change of subcentre. It then inserts one TempBag. The
     * complete barcode is clientid + colour + "0000000", plus the subcentre when usertype is "1".
     * For example, "123456", colour "1" and subcentre "07" give "1234561000000007". The selections
     * are cleared and check() refreshes the summary.
     */
    public void addbag() {
        // The sos branch follows the manual dialog weight. The other branch follows the scale
        // weight in text_weight.
        if(issos) {
            // When no subcentre is required, "00" is used.
            if (!isSelectsubcenter) {
                Selected_subcenter="00";
            }
            System.out.println("======selected color"+ selected_colorcode);

            // Every insert needs a facility code that passed the acceptance rule.
            if (clientid.equals("")) {
                showSnackBarRed("Please select fields or check your ");
            }else if( isSelectsubcenter && Selected_subcenter.equals("") && !isStore){
                showSnackBarRed("Please select subcenter");
            }
            else if( isSelectsubcenter && Selected_subcenter.equals("") && !isStore){
                showSnackBarRed("Please select subcenter");
            }
            else if (selected_colorcode.equals("")) {
                showSnackBarRed("Please select color");
            } else if (selected_weight.equals("")) {
                showSnackBarRed("Please enetre bag weight");
            }
            else if(isSubcentremode&&!currentsubcenter.equals("")&&!ismultiplesubcenteraccess&&!currentsubcenter.equals(Selected_subcenter)){
                // Subcentre mode only: a subcentre that differs from the last bag's, before mixing
                // was allowed, asks first. The selections are kept so Continue can retry.
                showmutiplesubcenteracccessDialog();
            }
            else if (isStore) {
                // Store users record the chosen subcentre both on the bag and as currentsubcenter.
                Log.e("isStore","1--"+usertype);
                currentsubcenter=Selected_subcenter;
                System.out.println("sos===="+selected_weight);
                if(usertype.equals("1")){
                    // With usertype "1" the subcentre is appended to the complete barcode, and
                    // otherwise it is not.
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000"+currentsubcenter,currentsubcenter,Constants.SELECTEDROLE,currentsubcenter));
                }else{
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000",currentsubcenter,Constants.SELECTEDROLE,currentsubcenter));
                }

                // Cleared so the next bag needs a new colour and weight.
                selected_colorcode = "";
                selected_weight = "";
                text_weightsos.setText("");
                disabelcolor();
                showSnackBarGreen("Bag added sucessfully");
                // Reloads temp bags and redraws the summary, and the old-data prompt stays
                // suppressed.
                check();
            }

            else {
                // currentsubcenter follows the latest pick, so the next different pick triggers
                // the prompt again until mixing is allowed.
                currentsubcenter=Selected_subcenter;
                System.out.println("sos===="+selected_weight);
                Log.e("isStore","2--"+usertype+"  "+mode);
                // With usertype "1" the subcentre is stored and appended, and otherwise the bag's
                // subcentre is left empty.
                if(usertype.equals("1")){
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000"+Selected_subcenter,Selected_subcenter,Constants.SELECTEDROLE,currentsubcenter));
                }else{
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000","",Constants.SELECTEDROLE,currentsubcenter));
                }
                selected_colorcode = "";
                selected_weight = "";
                text_weightsos.setText("");
                disabelcolor();
                showSnackBarGreen("Bag added sucessfully");
                check();
            }

        }else{
            // Non-sos branch: the same checks without the multiple-subcentre prompt, with the
            // weight coming from the scale.
            if (!isSelectsubcenter) {
                Selected_subcenter="00";
            }
            // Every insert needs a facility code that passed the acceptance rule.
            if (clientid.equals("")) {
                showSnackBarRed("Please select fields");
            } else if( isSelectsubcenter && Selected_subcenter.equals("") && !isStore){
                showSnackBarRed("Please select subcenter");
            }
            else if (selected_colorcode.equals("")) {
                showSnackBarRed("Please select color");
            } else if (selected_weight.equals("")) {
                // Reached when no scale reading has been accepted since the last bag.
                showSnackBarRed("Please get the bag weight");
            }else if (isStore) {

                // With usertype "1", store bags use "99" as subcentre and barcode suffix.
                // Otherwise the subcentre is empty.
                Log.e("isStore","3--"+usertype);
                // The subcentre argument here is fixed, not taken from Selected_subcenter.
                if(usertype.equals("1")){
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000"+"99", "99",Constants.SELECTEDROLE,currentsubcenter));
                }else{
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000", "",Constants.SELECTEDROLE,currentsubcenter));
                }
                // The scale label is cleared with the selections, so each bag needs a new reading.
                selected_colorcode = "";
                selected_weight = "";
                disabelcolor();
                showSnackBarGreen("Bag added sucessfully");
                text_weight.setText("");
                // Refreshes the pending list and the per-colour summary.
                check();
            }else {

                // Non-store bags use the chosen subcentre when usertype is "1", and an empty one
                // otherwise.
                Log.e("isStore","4--"+usertype);

                if(usertype.equals("1")){
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000"+Selected_subcenter, Selected_subcenter,Constants.SELECTEDROLE,currentsubcenter));
                }else{
                    getDb().tempBag_dao().insertTempbag(new TempBag(selected_colorcode,selected_weight,"0000000",mode,
                            clientid+selected_colorcode+"0000000", "",Constants.SELECTEDROLE,currentsubcenter));
                }


                selected_colorcode = "";
                selected_weight = "";
                disabelcolor();
                showSnackBarGreen("Bag added sucessfully");
                text_weight.setText("");
                check();
            }
        }
    }

    /**
     * Asked when a bag's subcentre differs from the pending bags'. Continue allows mixing and
     * retries the same bag, and the other button submits the pending bags without it.
     */
    private void showmutiplesubcenteracccessDialog() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("You are scanning multiple Sub-Centre. Do you want to continue?");
        builder1.setCancelable(true);
        // Cancelable, so dismissing it leaves the bag unadded and the flag unchanged.
        builder1.setPositiveButton(
                "Continue",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Set before the retry so addbag passes the subcentre check this time.
                        ismultiplesubcenteraccess=true;
                        dialog.cancel();
                        // The colour and weight are still set, because addbag returned before
                        // clearing them.
                        addbag();
                    }
                });
        // Submits only what is already in the temp table, and the pending selection is not added.
        builder1.setNegativeButton(
                "Submit earlier Scan",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Starts the same permission-checked submit as the submit button.
                        SOSoptn_3ActivityPermissionsDispatcher.needpemissionWithCheck(SOSoptn_3Activity.this);
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }


}
