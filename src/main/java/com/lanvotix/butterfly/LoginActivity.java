/*
 * Runs the login screen. On start it drops a logged-in session that has no stored admin row and
 * sends any remaining session straight on: users go to the role screen and admins to home.
 * Otherwise login() saves the typed credentials into shared fields and checks the local admin
 * table, then the local user table. Only when neither matches does it ask the server for the
 * account's role. A matching role triggers a second request whose data replaces several local
 * tables and session values before home opens. Constants.LOGINTYPE is set to "1" for users and "0"
 * for admins just before each navigation.
 */
package com.lanvotix.butterfly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.model.Data;
import com.lanvotix.butterfly.model.Userresponse;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    TelephonyManager telephonyManager;
    /**
     * Accepts only letters and digits, with at least one of each: "ab12" matches, while "abcd" (no
     * digit) and "ab_1" (underscore) do not.
     */
    private static final String USERNAME_PATTERN ="^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9]+)$";
    @BindView(R.id.edit_username) EditText edit_username;
    @BindView(R.id.edit_password) EditText edit_password;
    @BindView(R.id.btn_login) Button btn_login;
    @BindView(R.id.txt_version) TextView txt_version;
    @BindView(R.id.rrprogress) RelativeLayout rrprogress;
    /**
     * Last submitted credentials; isadminExist, adminlogin and their async callbacks read these
     * fields rather than parameters, so login() must set them first.
     */
    String user_name,user_pass;
    /**
     * Outcome flag: set true on the admin login paths and false on every failure path;
     * isadminExist returns it synchronously.
     */
    boolean status=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // setAppversion also runs checkDatabase, so a stale session is cleared here before
        // checksession decides whether to skip the login screen.
        setAppversion();
        checksession();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The permission flow ends in needpermission only when every requested permission is
        // granted.
        LoginActivityPermissionsDispatcher.needpermissionWithCheck(LoginActivity.this);
        edit_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action starts a login; returning false leaves the event
                // unconsumed so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                }
                return false;
            }
        });
    }

    /*
    setting app version
     */
    private void setAppversion() {
        txt_version.setText(AppVersion);
        checkDatabase();
    }
    /*
check database and session
 */
    private void checkDatabase() {
        List<Admin> admins = new ArrayList<>();
        admins.addAll(getDb().admindao().getAlladmin());
        // Only the admin table is checked, so a logged-in user-type session is also logged out
        // when that table is empty.
        if(admins.size()==0&&getsessionManager().isLoggedIn()) {
            getsessionManager().logout();
        }
    }
    /*
    check session
     */
    private void checksession() {
        // The intent-service flag is reset to false on every launch of this screen.
        getsessionManager().setisIntentServiceRunning(false);
        if (getsessionManager().isLoggedIn()) {
            // finish() in both branches removes the login screen from the back stack so Back does
            // not return to it.
            if (getsessionManager().isUser()) {
                Constants.LOGINTYPE = "1";
                Intent intent = new Intent(LoginActivity.this, SelectRole_activity.class);
                startActivity(intent);
                finish();
            } else {
                Constants.LOGINTYPE = "0";
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }
    /*
       onclick function
       */
    public void Onclick(View view) {
                // Same entry point as the Done key on the password field.
                login();
    }
    /*
        login function
        */
    public void login() {
            user_name = edit_username.getText().toString();
            user_pass = edit_password.getText().toString();
            Pattern pattern = Pattern.compile(USERNAME_PATTERN);
            // Only exact empty strings are rejected; a single space counts as input and continues
            // to the database check.
            if (user_name.equals("")) {
                showSnackBarRed("Please enter user name");
            } else if (user_pass.equals("")) {
                showSnackBarRed("Please enter password");
            } else {
                isadminExist();
            }
    }
    /*
         if admin already exist function
         */
    public boolean isadminExist() {
        // A count of 0 means no local admin row matches this pair. The order is local admin table,
        // then local user table, then the server.
        if (getDb().admindao().isadminexist(user_name, user_pass)==0) {
            if (isuserExist(user_name, user_pass)) {
                Log.e("edari", "2");
                showSnackBarGreen("User successfully logged in");
                // The first argument is true for user sessions; the admin paths pass false.
                getsessionManager().createLoginSession(true, user_name, user_pass);
                showprogressbar();
                // Navigation is posted 1000 ms later on this thread's looper, so the green
                // snackbar and progress overlay are visible for one second first.
                new Handler().postDelayed(() -> {
                    dismissprogressbar();
                    Constants.LOGINTYPE = "1";
                    Intent i = new Intent(LoginActivity.this, SelectRole_activity.class);
                    startActivity(i);
                    finish();
                }, 1000);
            } else {
                Log.e("edari", "3");
                // No local match: check connectivity, then ask the server for the role using the
                // user name only.
                NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
                    @Override
                    public void onNetworkConnected() {
                        showprogressbar();
                        WebService apiService = ApiClient.getClient().create(WebService.class);
                        Call<ResponseBody> call = apiService.getadminstatus(user_name);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                                if (response.isSuccessful()) {
                                    try {
                                        dismissprogressbar();
                                        // Only code 200 is handled; another successful code
                                        // dismisses the overlay and shows no message.
                                        if (response.code() == 200) {
                                            if (response.body() != null) {

                                                // The body is read once as text. A read failure is
                                                // reported as "Server error", and a missing "role"
                                                // key raises JSONException, reported as "App mode
                                                // error".
                                                JSONObject jsonObject=new JSONObject(response.body().string());
                                                String role=jsonObject.getString("role");
                                                // Only the Composite role continues, to a second
                                                // request that sends both name and password.
                                                if (role.equals(Constants.Composite)) {
                                                    adminlogin();
                                                }else {
                                                    showSnackBarRed("App mode error");
                                                }
                                            } else {
                                                showSnackBarRed("App mode error");

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        showSnackBarRed("App mode error");

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        showSnackBarRed("Server error");
                                    }
                                } else {
                                    dismissprogressbar();
                                    showSnackBarRed("Server error");
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                                status=false;
                                dismissprogressbar();
                                showSnackBarRed("Server error");

                            }
                        });
                    }

                    @Override
                    public void onNoInternetConnection() {
                        // Hiding the overlay here has no visible effect when it was never shown.
                        dismissprogressbar();
                        showSnackBarRed("No network");
                        status=false;
                    }
                });
            }
        } else {
            Log.e("edari", "1");
            // A local admin match needs no network; status is true when this method returns.
            status = true;
            getsessionManager().createLoginSession(false, user_name, user_pass);
            showSnackBarGreen("Admin successfully logged in");
            showprogressbar();
            new Handler().postDelayed(() -> {
                dismissprogressbar();
                Constants.LOGINTYPE = "0";
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }, 1000);
        }
        // On the server paths this returns the value status held before the call, because the
        // callbacks run later.
        return status;
    }
    /*
       admin login api call function
        */
    private void adminlogin() {
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                showprogressbar();
                WebService apiService = ApiClient.getClient().create(WebService.class);
                Call<Userresponse> call = apiService.getUserdata(user_name, user_pass);
                call.enqueue(new Callback<Userresponse>() {
                    @Override
                    public void onResponse(@NonNull Call<Userresponse> call, @NonNull Response<Userresponse> response) {
                        if (response.isSuccessful()){
                            System.out.println("==LoginActivity========= response"+ new Gson().toJson(response.body()));
                            // The body is dereferenced without a null check whenever the HTTP call
                            // succeeded.
                            if (response.body().getIsSuccess()) {
                                status=true;
                                Data data=new Data();
                                data=response.body().getData();
                                try {
                                    // Old admin, temp bag, user and HCF rows are cleared first,
                                    // then the trip and route tables. If anything in this block
                                    // throws, the overlay is hidden and "Server error" is shown,
                                    // but rows already deleted stay deleted.
                                    getDb().admindao().delete();
                                    getDb().tempBag_dao().deletetabel();
                                    getDb().userdao().deletalluser();
                                    getDb().hcf_dao().deletehcf();
                                    // A null field leaves the previous session value in place; for
                                    // example, a null facility id keeps the old facility name.
                                    if (data.getFacilityId()!=null) {
                                        sessionManager.setFAC_Name(data.getFacilityId());
                                        Log.e("faclityId",sessionManager.getFACName());
                                    }

                                    if (data.getHcflblNo()!=null) {
                                        sessionManager.setHCFBlno(data.getHcflblNo());
                                    }
                                    if (data.getHcfCodeForCPCB()!=null) {
                                        sessionManager.setHcfCodeForCPCB(data.getHcfCodeForCPCB());
                                    }

                                    if (data.getCbwtfLicNo()!=null) {
                                        sessionManager.setcbwtfLicNo(data.getCbwtfLicNo());
                                    }

                                    if (data.getSentToCPCB()!=null) {
                                        sessionManager.setsentToCPCB(data.getSentToCPCB());
                                    }
                                    Log.e("hasggga", sessionManager.getsentToCPCB());

                                    getDb().tripName_dao().deleteTripsnames();
                                    getDb().assignDaysForMobile_dao().deleteAssignDaysForMobile();
                                    getDb().fullTripsClientsForMobile_dao().deleteFullTripsClientsForMobile();
                                    getDb().fullRouteClientsForMobile_dao().deleteGetFullRouteClientsForMobile();

                                    // This row is what checkDatabase and the local admin check
                                    // look for, so a later login with the same pair succeeds
                                    // without the server.
                                    getDb().admindao().insert(new Admin(
                                            user_name,
                                            user_pass,
                                            String.valueOf(data.getUserId()),
                                            String.valueOf(data.getRoleId()),
                                            data.getName(),
                                            data.getTown(),
                                            String.valueOf(data.getCode())
                                    ));
                                    sessionManager.setDataUrl(data.getDataUrl());
                                    // The admin session is created after the row is inserted, so
                                    // checkDatabase on the next launch finds a row and keeps the
                                    // session.
                                    getsessionManager().createLoginSession(false, user_name, user_pass);
                                    showSnackBarGreen("Admin successfully logged in");
                                    new Handler().postDelayed(() -> {
                                        dismissprogressbar();
                                        Constants.LOGINTYPE = "0";
                                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }, 1000);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    dismissprogressbar();
                                    status=false;
                                    showSnackBarRed("Server error");
                                }
                            } else {
                                dismissprogressbar();
                                status=false;
                                // When the server reports failure, its own message is shown.
                                showSnackBarRed(response.body().getMessage());
                            }
                        } else {
                            dismissprogressbar();
                            status=false;
                            showSnackBarRed("Server error");
                        }

                    }
                    @Override
                    public void onFailure(Call<Userresponse> call, Throwable t) {
                        status=false;
                        dismissprogressbar();
                        showSnackBarRed("Server error");
                    }
                });
            }

            @Override
            public void onNoInternetConnection() {
                dismissprogressbar();
                showSnackBarRed("No network");
                status=false;
            }
        });
    }
    /*
       check whether user exists
       */
    public boolean isuserExist(String user_name,String user_pass) {
        // Any non-zero match count means a local user has this exact name and password.
        if (getDb().userdao().isuserexist(user_name, user_pass)!= 0) {
            return true;
        }
        return false;
    }
    //permission
    void needpermission(){
        // Reads the ids for slots 0 and 1 and the phone count into shared constants; the
        // dispatcher calls this only after the permissions are held.
        Constants.DEVICESTATE = telephonyManager.getDeviceId(0);
        Constants.DEVICESTATE2 = telephonyManager.getDeviceId(1);
        Constants.SIMCOUNT = String.valueOf(telephonyManager.getPhoneCount());
        System.out.println("==========Device id1"+ Constants.DEVICESTATE);
        System.out.println("==========Device id2"+ Constants.DEVICESTATE2);
    }
    void shorrationaly(PermissionRequest request){
        // No rationale is shown to the user; the permission request is simply made again straight
        // away.
        request.proceed();
    }
    void onpermissiondeny(){

    }
    void onneverask(){
    }
    // handling permission

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles only its own request code and ignores any other.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResults);

    }
    /*
    progress bar
     */
    public void showprogressbar(){
        // Posted to the UI thread so it can be called from any thread, including network
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.VISIBLE);
            }
        });
    }
    //dismiss progressbar
    public void dismissprogressbar(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rrprogress.setVisibility(View.GONE);
            }
        });
    }
}
