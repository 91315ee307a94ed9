/*
 * Lists the phone's IMEI numbers and copies them to the clipboard. onCreate starts the phone-state
 * permission flow through ImeicodePermissionsDispatcher. Once the permission is held,
 * needpermission stores device details in Constants and, on SDK 28 or lower, fills codelist with
 * one id per slot and shows it; on newer SDKs it shows a toast and leaves. Tapping the tab joins
 * the list into numbered lines, copies them, and closes the screen after one second. The
 * dispatcher's callbacks decide what happens on a refusal.
 */
package com.lanvotix.butterfly;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvotix.butterfly.adaptor.ImeiAdaptor;
import com.lanvotix.butterfly.utils.Clipboard_Utils;
import com.lanvotix.butterfly.utils.Constants;

import java.util.ArrayList;

import permissions.dispatcher.PermissionRequest;

public class Imeicode extends BaseActivity {

    @BindView(R.id.txt_tab)
    TextView txt_tab;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.next_btn)
    ImageView next_btn;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    ImeiAdaptor adaptor;
    TelephonyManager telephonyManager;
    /**
     * Filled only in needpermission, so it stays empty until the permission is granted; a copy tap
     * on an empty list shows the red message.
     */
    ArrayList<String> codelist = new ArrayList<>();
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imei_code_activity);
        ButterKnife.bind(this);

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The dispatcher calls needpermission right away when the permission is already held, and
        // otherwise only after the result callback grants it.
        ImeicodePermissionsDispatcher.needpermissionWithCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.ARROWPOSITION = 4;
        updatetoolbar();
    }

    private void updatetoolbar() {
        toolbar_title.setText("IMEI Code");
        next_btn.setVisibility(View.GONE);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_tab:
                // Cleared on each tap so repeated copies do not append to the previous text.
                data = "";
                for (int i = 0; i < codelist.size(); i++) {
                    // The first line gets no leading newline. With two ids A and B, the result is
                    // "IMEI Number 1: A", a newline, then "IMEI Number 2: B".
                    if (data.equals("")) {
                        data = "IMEI Number " + (i + 1) + ": " + codelist.get(i);
                    } else {
                        data = data + "\nIMEI Number " + (i + 1) + ": " + codelist.get(i);
                    }
                }
                if (!data.equals("")) {
                    System.out.println("Imeicode=========" + data);
                    Clipboard_Utils.copyToClipboard(this, data);
                    showSnackBarGreen("Copy sucessfully");
                    // The screen closes 1000 ms after the copy, leaving time for the green
                    // snackbar to show.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);
                } else {
                    showSnackBarRed("No IMEI code found");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Lint's permission check is suppressed; the only caller is the dispatcher, after it has found
     * or been granted READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission")
    void needpermission() {
        // These Constants values are written before the SDK check, so they are set on every SDK
        // level that reaches this method.
        Constants.DEVICESTATE = telephonyManager.getDeviceId(0);
        Constants.DEVICESTATE2 = telephonyManager.getDeviceId(1);
        Constants.SIMCOUNT = String.valueOf(telephonyManager.getPhoneCount());

        // SDK 28 is Android 9. On 28 or below the list is built and shown; on 29 or above the
        // toast appears and the screen closes.
        if (Build.VERSION.SDK_INT <= 28) {
            // The count is parsed back from the string stored just above. A phone reporting 2
            // gives slots 0 and 1.
            for (int i = 0; i < Integer.valueOf(Constants.SIMCOUNT); i++) {
                codelist.add(telephonyManager.getDeviceId(i));
            }
            // get(0) is read only when the phone reports at least one slot.
            System.out.println("======codelist===" + (codelist.isEmpty() ? "" : codelist.get(0)));
            Log.e("codelist", String.valueOf(codelist.size()));
            // The adapter is created only here, after the list is filled, so until the permission
            // is granted the RecyclerView has no adapter.
            adaptor = new ImeiAdaptor(this, codelist);
            recycle.setAdapter(adaptor);
            recycle.setLayoutManager(new LinearLayoutManager(this));

        } else {
            Toast.makeText(this, getString(R.string.imeierror), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Report permissions with results to allow the permissions dispatcher to complete the permission flow.
        ImeicodePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Proceeds at once with no explanation shown, which sends the system permission request again.
     */
    void rstionali(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Calls the dispatcher's check again, so a refusal leads to another pass through the whole
     * flow.
     */
    void deny() {
        ImeicodePermissionsDispatcher.needpermissionWithCheck(this);
    }

    /**
     * Called when the user has blocked further prompts; the list stays empty, so a copy tap shows
     * the no-code message.
     */
    void askagain() {
    }

}
