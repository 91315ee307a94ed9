/*
 * Lets the user choose, with two yes/no radio groups, whether a barcode and a weighing scale are
 * used for an SOS waste collection, then opens the matching next screen. onCreate loads the
 * logged-in user and the first admin's name, and onResume makes sure two background services are
 * running and sets up the toolbar. Choosing "no barcode" starts a server permission check for the
 * admin name; only a granting answer sets checkstatus and checks that button. Submit reads both
 * groups and branches on their combination, and the no-barcode, no-scale path needs that
 * permission flag.
 */
package com.lanvotix.butterfly;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.model.CheckSoSSattus;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.service.Bagservice;
import com.lanvotix.butterfly.service.ForceLogoutservice;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.Utils;
import com.lanvotix.butterfly.weightscale.BLEController;
import com.lanvotix.butterfly.weightscale.DeviceScanActivity2;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SosWasteActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.radiogroupbarcode)
    RadioGroup radiogroupbarcode;
    @BindView(R.id.radiogroupweight)
    RadioGroup radiogroupweight;
    @BindView(R.id.rr_includesubcenter)
    RelativeLayout rr_includesubcenter;
    @BindView(R.id.header_subcenter)
    TextView header_subcenter;
    @BindView(R.id.rrprogress)
    RelativeLayout rrprogress;
    @BindView(R.id.barcode_relay)
    RelativeLayout barcode_relay;
    @BindView(R.id.weight_relay)
    RelativeLayout weight_relay;
    @BindView(R.id.barcode_check)
    RadioButton barcode_check;
    @BindView(R.id.barcode_checkno)
    RadioButton barcode_checkno;
    @BindView(R.id.weight_check)
    RadioButton weight_check;
    @BindView(R.id.weight_checkno)
    RadioButton weight_checkno;
    /**
     * Login session values. Only the "username" entry is read, to look up the current user.
     */
    HashMap<String, String> usermap;
    User user;
    /**
     * User name of the first admin row, sent as the id for the SOS permission check.
     */
    String adminname="";
    /**
     * Passed as the "BarCode" extra in both no-barcode branches. Nothing in this class assigns it
     * after its initializer.
     */
    String abc="";
    /**
     * Set to "1" only after the server grants access, and cleared whenever the barcode "yes"
     * option is tapped. The no-barcode, no-scale submit branch proceeds only when it is non-empty.
     */
    String checkstatus="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_waste);
        ButterKnife.bind(this);
        usermap = getsessionManager().getLoginsettion();
        user = getDb().userdao().getuserdata(usermap.get("username"));
        // get(0) needs at least one admin row; on an empty table it throws and onCreate fails.
        adminname = db.admindao().getAlladmin().get(0).getUser_name();
        // The sub-center header appears only when ROLEID is "4". Its label depends on the role
        // stored for this user: "2" gives the store label, and any other value gives the
        // sub-center label.
        if (Constants.ROLEID.equals("4")) {
            rr_includesubcenter.setVisibility(View.VISIBLE);
            if (getDb().userdao().getselectrole(user.getId()).equals("2")) {
                header_subcenter.setText("Selected Role: Scan at Store");
            } else {
                header_subcenter.setText("Selected Role: Scan at Sub-Center");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a service that stopped while the user was away is
        // started again. The checks in startService avoid starting one that is already running.
        startService();
        updatetoolbar();
    }


    private void startService() {
        if (!isMyServiceRunning(Bagservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(SosWasteActivity.this, Bagservice.class);
            startService(i);

        } else {
            System.out.println("== service is Already running");
        }

        if (!isMyServiceRunning(ForceLogoutservice.class)) {
            System.out.println("== service is first time running");
            Intent i = new Intent(SosWasteActivity.this, ForceLogoutservice.class);
            startService(i);

        } else {
            System.out.println("== service is Already running");
        }

    }


    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name. Integer.MAX_VALUE puts no limit on how many
        // running services are scanned.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void updatetoolbar() {
        toolbar_title.setText("SOS Waste Collection Mode");
        next_btn.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
    }


    //OnClick events
    public void OnClick(View view) {
        // Dispatches on the clicked view's id. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.barcode_check:
                // Choosing "barcode yes" drops any earlier permission grant, so returning to "no
                // barcode" later runs the server check again.
                checkstatus="";
                barcode_checkno.setBackgroundColor(Color.parseColor("#aaaaaa"));
                barcode_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.check, 0);
                barcode_checkno.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                // Runs after the checkmark is moved. If "weight yes" is also checked at this
                // point, chekRadioButton clears all four buttons and both "yes" checkmarks.
                chekRadioButton();
                break;
            case R.id.barcode_checkno:
                // "No barcode" is unchecked right away and becomes checked only when the server
                // grants permission in checkstatus(). Without a connection the tap is simply
                // undone and a message is shown.
                if (Utils.checkInternetConnection(this)) {
                    barcode_checkno.setChecked(false);
                    barcode_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                    barcode_check.setChecked(false);
                    checkstatus(adminname);
                } else {
                    barcode_checkno.setChecked(false);
                    showSnackBarRed("No network");
                }
                break;
            case R.id.weight_check:
                // The clear-all check runs first, and the checkmark drawable is applied to
                // weight_check afterwards.
                chekRadioButton();
                weight_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.check, 0);
                weight_checkno.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                break;
            case R.id.weight_checkno:
                weight_checkno.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.check, 0);
                weight_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.weight_relay:
                barcode_check.isChecked();
                break;
            case R.id.barcode_relay:
                barcode_check.isChecked();
                break;
            case R.id.btn_submit:
                // getCheckedRadioButtonId returns -1 for a group with nothing selected, so submit
                // needs one choice in each group.
                if (radiogroupbarcode.getCheckedRadioButtonId() == -1 || radiogroupweight.getCheckedRadioButtonId() == -1) {
                    showSnackBarRed("Please select one option from each");
                }else {
                    radioButtons(view);
                }
                break;
        }
    }

    //  check the adminstatus
    private void checkstatus(final String userid) {
        // The reachability check decides between the two callbacks. Only the connected path shows
        // the progress overlay and enqueues the request, and Retrofit delivers its callbacks on
        // Android's main thread.
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                showprogressbar();
                WebService apiService = ApiClient.getClient().create(WebService.class);
                Call<CheckSoSSattus> call = apiService.checksosstatus(userid);
                call.enqueue(new Callback<CheckSoSSattus>() {
                    @Override
                    public void onResponse(Call<CheckSoSSattus> call, Response<CheckSoSSattus> response) {
                        if (response.isSuccessful()) {
                            // When the response is not successful, the progress view is hidden
                            // and a message is shown; "No barcode" stays unchecked.
                            dismissprogressbar();
                            // Access counts as granted when accessPermission is present and not
                            // "0". For example, "1" sets checkstatus to "1", turns the button red
                            // and checks it. A null or "0" value shows a toast and leaves the
                            // screen through onBackPressed.
                            if (response.body().getAccessPermission() != null && !response.body().getAccessPermission().equals("0")) {
                                checkstatus="1";
                                barcode_checkno.setBackgroundColor(Color.parseColor("#F6403E"));
                                barcode_checkno.setChecked(true);
                                barcode_checkno.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.check, 0);
                                barcode_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                            } else {
                                Utils.show_ToastMessage(SosWasteActivity.this,getString(R.string.permissionaccess));
                                SosWasteActivity.this.onBackPressed();
                            }
                        } else {
                            // Any non-2xx response leaves "no barcode" unchecked and checkstatus
                            // unchanged, so the user can tap again.
                            dismissprogressbar();
                            showSnackBarRed("Unable to check permission, please try again");
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckSoSSattus> call, Throwable t) {
                        // Covers transport errors and unreadable response bodies; the result is
                        // the same as a non-2xx response.
                        t.printStackTrace();
                        dismissprogressbar();
                        showSnackBarRed("Unable to check permission, please try again");
                        System.out.println("getroutes_error=----");
                    }
                });
            }

            @Override
            public void onNoInternetConnection() {
                dismissprogressbar();
                showSnackBarRed("No network");
            }
        });

    }

    //remove progressbar
    public void dismissprogressbar() {
        // Changes the view directly, so it expects to run on the main thread.
        rrprogress.setVisibility(View.GONE);
    }

    public void showprogressbar() {
        // Posts the change to the UI thread, so callers on any thread can use it.
        this.runOnUiThread(new Runnable() {
            public void run() {
                rrprogress.setVisibility(View.VISIBLE);
            }
        });
    }

    //    radiogroup onclick
    public void radioButtons(View view) {
        // Both ids come from the radio groups. Submit has already ensured that neither is -1.
        int radiobarcodeid = radiogroupbarcode.getCheckedRadioButtonId();
        int radioweightid = radiogroupweight.getCheckedRadioButtonId();
        Utils.checklog("stanamji1");
        if (radiobarcodeid == R.id.barcode_check && radioweightid == R.id.weight_check) {
            if (BLEController.isbluetoothconnected && Constants.Bluetoothstate) {
                Utils.checklog("stanamji2");
                Utils.show_ToastMessage(SosWasteActivity.this, "level1");
                Intent scanbarcode = new Intent(SosWasteActivity.this, NormalWasteActivity.class);
                scanbarcode.putExtra("sos", false);
                scanbarcode.putExtra("scan", true);
                scanbarcode.putExtra("getHcfCodeOnly", "abc");
            } else {
                Utils.checklog("stanamji3");
                Intent intent = new Intent(SosWasteActivity.this, DeviceScanActivity2.class).putExtra("case", 2);
            }

        }
        else if (radiobarcodeid == R.id.barcode_check && radioweightid == R.id.weight_checkno) {
            Utils.checklog("stanamji4");
            Intent scanbarcode = new Intent(SosWasteActivity.this, NormalWasteActivity.class);
            scanbarcode.putExtra("sos", true);
            scanbarcode.putExtra("scan", true);
            scanbarcode.putExtra("wingscale", true);
            scanbarcode.putExtra("getHcfCodeOnly", "abc");
            startActivity(scanbarcode);
        }
        else if (radiobarcodeid == R.id.barcode_checkno && radioweightid == R.id.weight_check) {
            Utils.checklog("stanmaji5");
            // Continues to SOSoptn_3Activity in mode "1" only when both the BLE connection flag
            // and Constants.Bluetoothstate are true. Otherwise it opens DeviceScanActivity2 with
            // case 1 to connect a scale first.
            if (BLEController.isbluetoothconnected && Constants.Bluetoothstate) {
                Utils.checklog("stanamji7");
                Intent noBarcodescan = new Intent(SosWasteActivity.this, SOSoptn_3Activity.class);
                noBarcodescan.putExtra("sos", false);
                noBarcodescan.putExtra("noWeghtScale_NoBarcode", "1");
                noBarcodescan.putExtra("BarCode", abc);
                startActivity(noBarcodescan);
            } else {
                Utils.checklog("stanamji6");
                Intent in = new Intent(SosWasteActivity.this, DeviceScanActivity2.class);
                in.putExtra("case", 1);
                startActivity(in);
            }
        }
        else if (radiobarcodeid == R.id.barcode_checkno && radioweightid == R.id.weight_checkno) {
            // Example: the user taps "no barcode", the server answers "1", then the user picks
            // "weight no" and submits, which opens SOSoptn_3Activity in mode "2". If checkstatus
            // is still empty, submit does nothing and shows no message.
            if(!checkstatus.isEmpty()) {
                Utils.checklog("stanamji8");
                Intent noBarcodescan = new Intent(SosWasteActivity.this, SOSoptn_3Activity.class);
                noBarcodescan.putExtra("sos", true);
                noBarcodescan.putExtra("noWeghtScale_NoBarcode", "2");
                noBarcodescan.putExtra("wingscale", true);
                noBarcodescan.putExtra("BarCode", abc);
                startActivity(noBarcodescan);
            }
        }
    }

     //    check radio is checked or not
    private void chekRadioButton() {
        // Having both "yes" options checked at once resets all four buttons, so the user must
        // choose again.
        if (barcode_check.isChecked()&&weight_check.isChecked())
        {
            weight_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            barcode_check.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            barcode_check.setChecked(false);
            weight_check.setChecked(false);
            barcode_checkno.setChecked(false);
            weight_checkno.setChecked(false);
        }
    }
}
