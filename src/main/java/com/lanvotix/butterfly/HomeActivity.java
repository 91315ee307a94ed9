/*
 * Drives the admin home screen. On creation it loads the first stored admin row into the shared
 * Constants fields. When online, it asks the server for the latest app version and, if no update
 * is offered, may start a chain of Retrofit requests that replace local tables. Each chain step
 * deletes and refills its table only on a successful response, and calls the next step from both
 * its success and failure callbacks, so one failing endpoint does not stop the rest. Menu taps
 * record the chosen row in the static Constants.ARROWPOSITION, which updatearrow reads on every
 * resume; onResume also starts Bagservice and ForceLogoutservice when they are not already
 * running.
 */
package com.lanvotix.butterfly;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Alldata;
import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;
import com.lanvotix.butterfly.database.entities.BarcodeData;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;
import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.Route;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.TripNames;
import com.lanvotix.butterfly.model.Clients;
import com.lanvotix.butterfly.model.Districts;
import com.lanvotix.butterfly.model.MobileAppUpdate;
import com.lanvotix.butterfly.model.Routes;
import com.lanvotix.butterfly.model.Setlocationmodel;
import com.lanvotix.butterfly.model.SubCenter;
import com.lanvotix.butterfly.model.Towns;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members (getDb, db, sessionManager, AppVersion, getlocation, the snackbar
 * and dialog helpers, and the list fields subCenters, towns, district and hcf). The view fields
 * below are only filled by ButterKnife.bind in onCreate, so reading them before that call gives
 * null.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.imgprinter)
    public ImageView imgprinter;

    /**
     * Click handler for the menu rows and buttons, dispatched on the view id. The navigation rows
     * set Constants.ARROWPOSITION before opening their screen. Because the value is static and
     * onResume calls updatearrow again, the arrow still marks the same row when the user comes
     * back.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.User_setting_lay:
                Constants.ARROWPOSITION=1;
                // Redraws at once so the arrow moves before the next screen covers this one; on
                // return, onResume repeats the same redraw.
                updatearrow();
                Intent intent=new Intent(this,UsersSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.btnUpdate:
                // A manual refresh checks only local network availability and then runs the whole
                // chain, even when tables already hold data. The automatic path through
                // checkservices only syncs when the client table is empty.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    getSubCenters(Constants.USERID);
                }else{
                    showSnackBarRed("No network");
                }
                break;
            case R.id.btnsignout:
                // Sign-out is handled entirely by the session manager; this screen does nothing
                // further itself.
                getsessionManager().logout();
                break;
            case R.id.ll_key:
                Constants.ARROWPOSITION=2;
                updatearrow();
                Intent intent5=new Intent(this,Changepassword.class);
                startActivity(intent5);
                break;
            case R.id.ll_factory:

                Constants.ARROWPOSITION=3;
                updatearrow();
                // Unlike the other rows, this opens no screen: it shows a confirmation dialog with
                // the reset message and the "Reset" title, passing this activity to the dialog
                // helper.
                showdialog(getResources().getString(R.string.reset_mesage),"Reset",this);

                break;

            case R.id.imei:
                Constants.ARROWPOSITION=4;
                updatearrow();
                Intent intent2=new Intent(this,Imeicode.class);
                startActivity(intent2);
                break;
            case R.id.ll_history:
                Constants.ARROWPOSITION=5;
                updatearrow();
                Intent intent3=new Intent(this,AdminHistory.class);
                startActivity(intent3);
                break;
            case R.id.ll_setlocationclick:
                // This row can only be tapped when it is visible, which updatetoolbar allows only
                // for role id "3".
                Constants.ARROWPOSITION=6;
                updatearrow();
                Intent intent6=new Intent(this,SetlocationActivity.class);
                startActivity(intent6);
                break;
        }
    }




    @BindView(R.id.txt_version)
    public TextView txt_version;

    /**
     * The six arrow images pair with the menu rows as user 1, key 2, reset 3, imei 4, history 5
     * and location 6; updatearrow shows at most one of them.
     */
    @BindView(R.id.reset_arrow)
    ImageView reset_arrow;

    @BindView(R.id.next_btn)
    ImageView next_btn;

    @BindView(R.id.user_arrow)
    ImageView user_arrow;
    @BindView(R.id.key_arrow)
    ImageView key_arrow;

    @BindView(R.id.imei_arrow)
    ImageView imei_arrow;
    @BindView(R.id.historyarrow)
    ImageView historyarrow;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.rr_imei)
    RelativeLayout rr_imei;
    @BindView(R.id.rr_factory_resset)
    RelativeLayout rr_factory_resset;
    @BindView(R.id.rr_change_pass)
    RelativeLayout rr_change_pass;
    @BindView(R.id.ll_setlocation)
    LinearLayout ll_setlocation;
    /**
     * Full-screen progress overlay. Each chain step shows it and hides it again on completion, so
     * during a sync it turns on and off once per request.
     */
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.arrowloc)
    ImageView arrowloc;




    /**
     * Order matters here: views must be bound before setAppversion writes to txt_version, and
     * setstaticdata must fill Constants before any network step reads USERID, CODE or ROLEID.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_homepage);
        ButterKnife.bind(this);
        setAppversion();
        // Also feeds updatetoolbar, which runs later in onResume and reads Constants.NAME and
        // Constants.ROLEID.
        setstaticdata();
        // When the device is offline, nothing is requested and no message is shown; the user can
        // still start a sync with the update button.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            System.out.println("getSubCenterSize==== " + getSubCenterSize());
            // If the session records that the intent service is running, the version check is
            // skipped and the screen goes straight to checkservices.
            if (!sessionManager.getisIntentServiceRunning()) {
                checkVersion();
            } else {
                checkservices();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * AppVersion is an inherited string; txt_version must already be bound, which onCreate
     * ensures.
     */
    private void setAppversion() {
        txt_version.setText(AppVersion);

    }

    /**
     * Works in two stages: NetworkUtils first confirms a working connection through its listener,
     * and only then is the version request queued. Neither stage blocks the UI thread.
     */
    private void checkVersion() {
        NetworkUtils.hasActiveInternetConnection(HomeActivity.this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                WebService apiService = ApiClient.getClient().create(WebService.class);
                Call<MobileAppUpdate> call = apiService.getMobileAppUpdate();
                call.enqueue(new Callback<MobileAppUpdate>() {
                    @Override
                    public void onResponse(Call<MobileAppUpdate> call, Response<MobileAppUpdate> response) {
                        // Compares the installed version code with the server's version. For
                        // example, installed 12 and server 13 shows the update dialog and stores
                        // the download URL; server 12 or lower, or a null body, falls through to
                        // checkservices. Nothing is synced while an update is offered.
                        if (response.body() != null && Utils.getVersionCode(getApplicationContext()) < response.body().getVersion().intValue()) {
                            showUpdatedialog("New Version is Available", "Update Available!", HomeActivity.this);
                            Constants.APK_DOWNLOAD_URL = response.body().getUrl();
                        } else {
                            checkservices();
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileAppUpdate> call, Throwable t) {
                        // On a failed version request, the red "Server error" appears first. If
                        // the client table is empty (for example on a fresh install), the sync
                        // chain starts anyway; otherwise a "No network" snackbar follows.
                        showSnackBarRed("Server error");
                        if (getSubCenterSize() == 0) {
                            getSubCenters(Constants.USERID);
                        } else
                            showSnackBarRed("No network");
                    }
                });
            }

            @Override
            public void onNoInternetConnection() {
                showSnackBarRed("No network");
            }
        });
    }

    /**
     * Only the first admin row is read; an empty admin table makes get(0) throw, so a stored admin
     * row is a precondition. String.valueOf turns a null field into the text "null", so ROLEID and
     * the other values are never null afterwards.
     */
    private void setstaticdata() {
        List<Admin> admindata=getDb().admindao().getAlladmin();
        Constants.ROLEID=String.valueOf(admindata.get(0).getRoleId());
        Constants.USERID=String.valueOf(admindata.get(0).getUserId());
        Constants.NAME=String.valueOf(admindata.get(0).getName());
        Constants.TOWN=String.valueOf(admindata.get(0).getTown());
        Constants.CODE=String.valueOf(admindata.get(0).getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static arrow state so a newly created home screen starts with every arrow
        // hidden.
        Constants.ARROWPOSITION=0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a service that has stopped is started again whenever the screen
        // comes back to the front.
        startService();
        updatetoolbar();
        updatearrow();
    }

    /**
     * A value of 0 hides all six arrows, and 1 to 6 shows exactly the matching arrow. Any other
     * value matches no case, so the arrows keep their previous visibility.
     */
    private void updatearrow() {
        if (Constants.ARROWPOSITION==0) {
            user_arrow.setVisibility(View.GONE);
            key_arrow.setVisibility(View.GONE);
            reset_arrow.setVisibility(View.GONE);
            imei_arrow.setVisibility(View.GONE);
            historyarrow.setVisibility(View.GONE);
            arrowloc.setVisibility(View.GONE);

        }else {
            switch (Constants.ARROWPOSITION) {
                case 1:
                    user_arrow.setVisibility(View.VISIBLE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    historyarrow.setVisibility(View.GONE);
                    arrowloc.setVisibility(View.GONE);
                    break;
                case 2:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.VISIBLE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    historyarrow.setVisibility(View.GONE);
                    arrowloc.setVisibility(View.GONE);
                    break;
                case 3:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.VISIBLE);
                    imei_arrow.setVisibility(View.GONE);
                    historyarrow.setVisibility(View.GONE);
                    arrowloc.setVisibility(View.GONE);
                    break;

                case 4:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.VISIBLE);
                    historyarrow.setVisibility(View.GONE);
                    arrowloc.setVisibility(View.GONE);
                    break;

                case 5:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    historyarrow.setVisibility(View.VISIBLE);
                    arrowloc.setVisibility(View.GONE);
                    break;

                case 6:
                    user_arrow.setVisibility(View.GONE);
                    key_arrow.setVisibility(View.GONE);
                    reset_arrow.setVisibility(View.GONE);
                    imei_arrow.setVisibility(View.GONE);
                    historyarrow.setVisibility(View.GONE);
                    arrowloc.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The name comes from the stored admin row. The next and back buttons are hidden because this
     * is the top screen. The location row is shown only for role id "3"; the comparison cannot hit
     * null because setstaticdata fills ROLEID through String.valueOf.
     */
    private void updatetoolbar() {
        toolbar_title.setText(Constants.NAME);
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.GONE);
        if (Constants.ROLEID.equals("3")) {
            ll_setlocation.setVisibility(View.VISIBLE);
        } else {
            ll_setlocation.setVisibility(View.GONE);
        }
    }




    private void checkpermission() {
        // Goes through the PermissionsDispatcher-generated class, which calls need when the
        // permission is already granted and otherwise requests it.
        HomeActivityPermissionsDispatcher.needWithCheck(this);
    }

    private void freezHCFlocation() {
        // Blocks only when both values are exactly the string "0.0"; for example, "0.0" and "77.5"
        // still send the request.
        if (getlocation().get(0).equals("0.0") && getlocation().get(1).equals("0.0")) {

            showSnackBarRed("No permission is for getting Location");
        } else {
            showprogressbar();
            WebService apiService = ApiClient.getClient().create(WebService.class);
            // The body is the JSON built by createsetlocation_json from Constants.CODE and the
            // current coordinates.
            Call<Setlocationmodel> call = apiService.freezeloc(createsetlocation_json());
            call.enqueue(new Callback<Setlocationmodel>() {
                @Override
                public void onResponse(Call<Setlocationmodel> call, Response<Setlocationmodel> response) {
                    dismissprogressbar();
                    if (response.isSuccessful()) {
                        Setlocationmodel tripClientsList = response.body();
                        // On success, the message shown comes from the server body.
                        showSnackBarGreen(tripClientsList.getMessage());
                    } else {
                        Setlocationmodel tripClientsList = response.body();
                        // error responses usually carry no parsed body
                        if (tripClientsList != null) {
                            showSnackBarRed(tripClientsList.getMessage());
                        } else {
                            showSnackBarRed("Server Error");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Setlocationmodel> call, Throwable t) {
                    dismissprogressbar();
                    t.printStackTrace();
                    showSnackBarRed("Server Error");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Starts the chain of requests that refreshes the local tables from the server
    private void getSubCenters(String id) {
        // This is the first step for every role; the order continues through towns, districts,
        // clients and routes. Role "3" then fetches trip names, assigned days, full trip clients
        // and full route clients before the shared barcode-history and all-data steps.
        System.out.println("====id====" + id);
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<SubCenter>> call = apiService.getsubcenters(id);
        call.enqueue(new Callback<List<SubCenter>>() {
            @Override
            public void onResponse(Call<List<SubCenter>> call, Response<List<SubCenter>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<SubCenter> routes = response.body();
                    // The old rows are deleted only after a successful response, so a failed
                    // request leaves the previous data in place.
                    getDb().subCenter_dao().deletesubcentere();
                    subCenters = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        // Each server row becomes a SubCenters entity holding its name, hcf id and
                        // code.
                        subCenters.add(new SubCenters(routes.get(i).getName(), routes.get(i).getHcfId(),routes.get(i).getCode()));
                    }

                    getDb().subCenter_dao().intserthcf(subCenters);
                }
                // Called after both success and failure, so the chain keeps going past a failed
                // step.
                getTown(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<SubCenter>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getTown(Constants.USERID);
            }
        });
    }

    private void getTown(String id) {
        System.out.println("====id====" + id);
        showprogressbar();
        // The second argument "0" is sent to the town endpoint as it stands.
        Call<List<Towns>> call = ApiClient.getClient().create(WebService.class).gettown(id, "0");
        call.enqueue(new Callback<List<Towns>>() {
            @Override
            public void onResponse(Call<List<Towns>> call, Response<List<Towns>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<Towns> town = response.body();

                    getDb().town_dao().deletetown();
                    towns = new ArrayList<>();
                    for (int i = 0; i < town.size(); i++) {
                        // Each row copies the town name, town id, district id, route id and route
                        // name into a Town entity.
                        towns.add(new Town(town.get(i).getTownName(),town.get(i).getTownId(),town.get(i).getDistrictId(),town.get(i).getRouteId(),town.get(i).getRouteName()));
                    }
                    getDb().town_dao().inserttown(towns);
                }
                getDistrict(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Towns>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getDistrict(Constants.USERID);
            }
        });
    }

    private void getDistrict(String id) {
        System.out.println("====id====" + id);
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Districts>> call = apiService.getdistricts(id);
        call.enqueue(new Callback<List<Districts>>() {
            @Override
            public void onResponse(Call<List<Districts>> call, Response<List<Districts>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<Districts> districtses = response.body();
                    getDb().districtdao().deletedistrict();
                    // Each row keeps only the district name and district id.
                    district = new ArrayList<>();
                    for (int i = 0; i < districtses.size(); i++) {
                        district.add(new District(districtses.get(i).getDistrictName(),districtses.get(i).getDistrictId()));
                    }
                    getDb().districtdao().insertdistrict(district);
                }
                getClients(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Districts>> call, Throwable t) {
                dismissprogressbar();
                t.printStackTrace();
                getClients(Constants.USERID);
            }
        });
    }

    /**
     * This step fills the HCF table, which getSubCenterSize counts. After one successful run,
     * checkservices stops starting the chain on its own.
     */
    private void getClients(String id) {
        System.out.println("====id====" + id);
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Clients>> call = apiService.getclientsformobile(id);
        call.enqueue(new Callback<List<Clients>>() {
            @Override
            public void onResponse(Call<List<Clients>> call, Response<List<Clients>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<Clients> hcf_clients = response.body();
                    getDb().hcf_dao().deletehcf();
                    hcf = new ArrayList<>();
                    for (int i = 0; i < hcf_clients.size(); i++) {
                        // Each row copies the client id, name, district id, town id, route id and
                        // coordinate text into an HCF entity.
                        hcf.add(new HCF(hcf_clients.get(i).getClientId(),hcf_clients.get(i).getName(),hcf_clients.get(i).getDistrictId(),hcf_clients.get(i).getTownId(),hcf_clients.get(i).getRouteId(),hcf_clients.get(i).getCordinates()));
                    }
                    getDb().hcf_dao().intserthcf(hcf);
                }
                getRoutes(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<Clients>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getRoutes(Constants.USERID);
            }
        });
    }
    private void getRoutes(String id) {
        System.out.println("====id====" + id);
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Routes>> call = apiService.getroutes(id);
        call.enqueue(new Callback<List<Routes>>() {
            @Override
            public void onResponse(Call<List<Routes>> call, Response<List<Routes>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<Routes> routes = response.body();
                    getDb().routedao().deleteroute();
                    ArrayList<Route> routearr = new ArrayList<>();
                    for (int i = 0; i < routes.size(); i++) {
                        // The route name and id are converted with toString before being stored.
                        routearr.add(new Route(routes.get(i).getRouteName().toString(), routes.get(i).getRouteId().toString()));
                    }
                    getDb().routedao().insertroute(routearr);
                }
                // This is the only branch in the chain: role "3" continues into the four
                // trip-related steps, and every other role goes straight to barcode history. Both
                // callbacks use the same rule, so a failed routes request does not change the
                // path.
                if (Constants.ROLEID.equals("3")) {
                    getTripName(id);
                } else {
                    getBarcodeHistory(id);
                }
            }

            @Override
            public void onFailure(Call<List<Routes>> call, Throwable t) {
                dismissprogressbar();
                t.printStackTrace();
                if (Constants.ROLEID.equals("3")) {
                    getTripName(id);
                } else {
                    getBarcodeHistory(id);
                }
                System.out.println("getroutes_error=----");
            }
        });
    }

    private void getBarcodeHistory(String userid) {
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        // The query is keyed by the admin's code and role id. The server list is stored as it
        // arrives, with no per-row mapping.
        Call<List<BarcodeData>> call = apiService.getBarcodeHistoryForMobile(Constants.CODE,Constants.ROLEID);
        call.enqueue(new Callback<List<BarcodeData>>() {
            @Override
            public void onResponse(Call<List<BarcodeData>> call, Response<List<BarcodeData>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<BarcodeData> tripClientsList = response.body();
                    getDb().barcodedata_dao().deletebarcode();
                    getDb().barcodedata_dao().insertbarcode(tripClientsList);
                }
                getAlldata(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<BarcodeData>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getAlldata(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }

    /**
     * Final step of every chain. It never shows the overlay itself and calls nothing further, so
     * the last request runs with the overlay already hidden by the previous step.
     */
    private void getAlldata(String userid) {
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<Alldata>> call = apiService.getAlldata(userid);
        call.enqueue(new Callback<List<Alldata>>() {
            @Override
            public void onResponse(Call<List<Alldata>> call, Response<List<Alldata>> response) {
                if (response.isSuccessful()) {
                    dismissprogressbar();
                    List<Alldata> alldata = response.body();
                    getDb().alldatadao().deletealldata();
                    ArrayList<Alldata> routearr = new ArrayList<>();
                    for (int i = 0; i < alldata.size(); i++) {
                        // Each row is rebuilt as a new Alldata with six fields: town id, town
                        // name, route id, route name, district id and name.
                        routearr.add(new Alldata(alldata.get(i).getTownId(), alldata.get(i).getTownName(), alldata.get(i).getRouteId(), alldata.get(i).getRouteName(), alldata.get(i).getDistrictId(), alldata.get(i).getName()));
                    }
                    getDb().alldatadao().insertAlldata(routearr);
                } else {
                    dismissprogressbar();
                }
            }

            @Override
            public void onFailure(Call<List<Alldata>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                System.out.println("getroutes_error=----");
            }
        });
    }

    /**
     * Posts to the UI thread because the Retrofit callbacks and other callers may run off it.
     * Repeated calls just set the same visibility again, so nesting is not tracked.
     */
    public void showprogressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.VISIBLE);
            }
        });
    }

    public void dismissprogressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Counts rows in the HCF table (the one filled by getClients), not the sub-center table. Zero
     * means no client data has been stored yet.
     */
    public int getSubCenterSize() {
        return db.hcf_dao().getcount();
    }

    /**
     * The running check avoids sending a second start request to a service that is already up;
     * each of the two services is checked and started on its own.
     */
    private void startService() {
        if (!isMyServiceRunning(Bagservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, Bagservice.class);
            startService(i);
        } else System.out.println("== service is Already running");
        if (!isMyServiceRunning(ForceLogoutservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(this, ForceLogoutservice.class);
            startService(i);
        } else System.out.println("== service is Already running");
    }

    /**
     * Matches the fully qualified class name against the services the platform reports, with
     * Integer.MAX_VALUE as the limit so no entry is cut off.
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
     * Starts the sync chain only when the client table is empty; otherwise it just shows the "No
     * network" snackbar, as on the version-check failure path.
     */
    public void checkservices() {
        if (getSubCenterSize() == 0) {
            getSubCenters(Constants.USERID);
        } else {
            showSnackBarRed("No network");
        }

    }

    /**
     * Builds {"clientId": Constants.CODE, "cordinates": "<first>,<second>"} from the two values
     * returned by getlocation; for example, "12.9" and "77.5" give "12.9,77.5". On a JSONException
     * it returns an empty string.
     */
    public String createsetlocation_json() {
        JSONObject objmain = new JSONObject();
        try {
            objmain.put("clientId",Constants.CODE);
            String location=getlocation().get(0)+","+getlocation().get(1);
            objmain.put("cordinates",location);
            return objmain.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Called by the permission dispatcher after the location permission is available; it still
     * requires a network before posting.
     */
    void need() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            freezHCFlocation();
        } else {
            showSnackBarRed("No network");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the generated dispatcher, which then calls need, denied or
        // neverask depending on the outcome.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void rationale(final PermissionRequest request) {
        // Proceeds immediately, so the system prompt appears without any explanation screen.
        request.proceed();

    }

    /**
     * Same as need: the request is still attempted without the permission, and freezHCFlocation
     * stops it only if both coordinates are "0.0".
     */
    void denied() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            freezHCFlocation();
        } else {
            showSnackBarRed("No network");
        }
    }

    void neverask() {
    }

    /**
     * Reached only for role "3". The trip-names request takes no user or code argument, and the
     * list is stored exactly as received.
     */
    private void getTripName(String userid) {
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<TripNames>> call = apiService.getTripsName();
        call.enqueue(new Callback<List<TripNames>>() {
            @Override
            public void onResponse(Call<List<TripNames>> call, Response<List<TripNames>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<TripNames> tripClientsList = response.body();
                    getDb().tripName_dao().deleteTripsnames();
                    getDb().tripName_dao().insertTripsName(tripClientsList);
                }
                getAssignDaysForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<TripNames>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getAssignDaysForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }
    /**
     * Keyed by Constants.CODE. The returned list replaces the table only on success, and the chain
     * moves on either way.
     */
    private void getAssignDaysForMobile(String userid) {
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<AssignDaysForMobile>> call = apiService.getAssignDaysForMobile(Constants.CODE);
        call.enqueue(new Callback<List<AssignDaysForMobile>>() {
            @Override
            public void onResponse(Call<List<AssignDaysForMobile>> call, Response<List<AssignDaysForMobile>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<AssignDaysForMobile> assignDaysForMobileList = response.body();
                    getDb().assignDaysForMobile_dao().deleteAssignDaysForMobile();
                    getDb().assignDaysForMobile_dao().insertAssignDaysForMobile(assignDaysForMobileList);
                }
                getFullTripsClientsForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<AssignDaysForMobile>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getFullTripsClientsForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }
    /**
     * Also keyed by Constants.CODE. It replaces the full-trip client table on success and then
     * continues to the route-client step.
     */
    private void getFullTripsClientsForMobile(String userid) {
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<GetFullTripsClientsForMobile>> call = apiService.getFullTripsClientsForMobile(Constants.CODE);
        call.enqueue(new Callback<List<GetFullTripsClientsForMobile>>() {
            @Override
            public void onResponse(Call<List<GetFullTripsClientsForMobile>> call, Response<List<GetFullTripsClientsForMobile>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<GetFullTripsClientsForMobile> getFullTripsClientsForMobileList = response.body();
                    getDb().fullTripsClientsForMobile_dao().deleteFullTripsClientsForMobile();
                    getDb().fullTripsClientsForMobile_dao().insertFullTripsClientsForMobile(getFullTripsClientsForMobileList);
                }
                getFullRouteClientsForMobile(Constants.USERID);
            }

            @Override
            public void onFailure(Call<List<GetFullTripsClientsForMobile>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getFullRouteClientsForMobile(Constants.USERID);
                System.out.println("getroutes_error=----");
            }
        });
    }
    /**
     * Last trip-specific step. It stores the full route client list and passes userid into the
     * shared barcode-history step, rejoining the path every role takes.
     */
    private void getFullRouteClientsForMobile(String userid) {
        showprogressbar();
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<List<GetFullRouteClientsForMobile>> call = apiService.getFullRouteClientsForMobile(Constants.CODE);
        call.enqueue(new Callback<List<GetFullRouteClientsForMobile>>() {
            @Override
            public void onResponse(Call<List<GetFullRouteClientsForMobile>> call, Response<List<GetFullRouteClientsForMobile>> response) {
                dismissprogressbar();
                if (response.isSuccessful()) {
                    List<GetFullRouteClientsForMobile> getFullRouteClientsForMobileList = response.body();
                    getDb().fullRouteClientsForMobile_dao().deleteGetFullRouteClientsForMobile();
                    getDb().fullRouteClientsForMobile_dao().insertGetFullRouteClientsForMobile(getFullRouteClientsForMobileList);
                }
                getBarcodeHistory(userid);
            }

            @Override
            public void onFailure(Call<List<GetFullRouteClientsForMobile>> call, Throwable t) {
                t.printStackTrace();
                dismissprogressbar();
                getBarcodeHistory(userid);
                System.out.println("getroutes_error=----");
            }
        });
    }

}
