package com.lanvotix.butterfly.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.model.AppStatus;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Started service that asks the server every CHECK_INTERVAL_MS, while someone is logged in,
 * whether this phone and its admin may still use the app (mobile/mobileAccess). When the server
 * answers isSuccess "false", the session ends, the admin, user and HCF tables are emptied and
 * the login screen opens.
 */
public class ForceLogoutservice extends Service {

    private static final long CHECK_INTERVAL_MS = 5 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SessionManager sessionManager;
    private AppDatabase db;

    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkAppStatus();
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new SessionManager(getApplicationContext());
        db = AppDatabase.getAppDatabase(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start restarts the cycle instead of adding a second one.
        handler.removeCallbacks(checkRunnable);
        handler.post(checkRunnable);
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        super.onDestroy();
    }

    private void checkAppStatus() {
        if (!sessionManager.isLoggedIn() || !NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        List<Admin> admins = db.admindao().getAlladmin();
        if (admins.isEmpty()) {
            return;
        }
        String adminname = admins.get(0).getUser_name();
        // The IMEI needs READ_PHONE_STATE and is withheld from apps on Android 10 and later; the
        // server is then asked with an empty one.
        String imei = "";
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId(0);
                if (deviceId != null) {
                    imei = deviceId;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        WebService apiService = ApiClient.getClient().create(WebService.class);
        Call<AppStatus> call = apiService.getAppStatus(imei, adminname);
        call.enqueue(new Callback<AppStatus>() {
            @Override
            public void onResponse(Call<AppStatus> call, Response<AppStatus> response) {
                if (response.isSuccessful() && response.body() != null
                        && "false".equals(response.body().getIsSuccess())) {
                    db.admindao().delete();
                    db.userdao().deletalluser();
                    db.hcf_dao().deletehcf();
                    sessionManager.logout();
                }
            }

            @Override
            public void onFailure(Call<AppStatus> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
