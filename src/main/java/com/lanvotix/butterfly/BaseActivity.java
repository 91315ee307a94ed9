package com.lanvotix.butterfly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.google.android.material.snackbar.Snackbar;
import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.database.entities.District;
import com.lanvotix.butterfly.database.entities.HCF;
import com.lanvotix.butterfly.database.entities.SubCenters;
import com.lanvotix.butterfly.database.entities.Town;
import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.TrackGPS;
import com.lanvotix.butterfly.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Superclass of the app's screens. Gives each screen the database, the session, the logged-in
 * local user, the device position, messages, a progress dialog and the confirm dialogs. Nothing
 * here depends on being logged in, so the login screen uses it too.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int SNACKBAR_RED = Color.parseColor("#F44336");
    private static final int SNACKBAR_GREEN = Color.parseColor("#4CAF50");

    /**
     * Version label such as "Ver Comp : 1.2.(14)", set when any screen is created.
     */
    public static String AppVersion = "";

    protected SessionManager sessionManager;
    protected AppDatabase db;
    /**
     * The logged-in local user, or null when an admin or nobody is logged in.
     */
    protected User user;
    protected TelephonyManager telephonyManager;
    /**
     * Last known position; 0.0 until a fix arrives.
     */
    protected double latitude = 0.0, longitude = 0.0;
    protected BluetoothAdapter BluetoothAdapterL;
    protected String[] DeviceNamesL;
    protected List<District> district;
    protected List<Town> towns;
    protected List<HCF> hcf;
    protected List<SubCenters> subCenters;

    private TrackGPS trackGPS;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppVersion = Utils.setAppVersion(this);
        sessionManager = new SessionManager(this);
        db = AppDatabase.getAppDatabase(getApplicationContext());
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String username = sessionManager.getLoginsettion().get(SessionManager.USERNAME);
        if (username != null) {
            user = db.userdao().getuserdata(username);
        }
        trackGPS = new TrackGPS(this) {
            @Override
            public void onLocationChanged(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also picks up a location permission granted while the screen was away.
        trackGPS.startUsingGPS();
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackGPS.stopUsingGPS();
    }

    @Override
    protected void onDestroy() {
        // getlocation() may have started tracking again after onPause.
        trackGPS.stopUsingGPS();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Removes this screen's observers from every LiveData in the list, and empties it. */
    protected void release(List<LiveData<?>> list) {
        for (LiveData<?> live : list) {
            live.removeObservers(this);
        }
        list.clear();
    }

    /** Releases the list's earlier LiveData and keeps this one, so a screen observes one at a time. */
    protected <T> LiveData<T> track(List<LiveData<?>> list, LiveData<T> live) {
        release(list);
        list.add(live);
        return live;
    }

    public AppDatabase getDb() {
        return db;
    }

    public SessionManager getsessionManager() {
        return sessionManager;
    }

    /**
     * Error message at the bottom of the screen. May be called from any thread.
     */
    public void showSnackBarRed(String msg) {
        showSnackBar(msg, SNACKBAR_RED);
    }

    /**
     * Success message at the bottom of the screen. May be called from any thread.
     */
    public void showSnackBarGreen(String msg) {
        showSnackBar(msg, SNACKBAR_GREEN);
    }

    private void showSnackBar(final String msg, final int color) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View root = findViewById(android.R.id.content);
                if (root == null || isFinishing()) {
                    return;
                }
                Snackbar snackbar = Snackbar.make(root, msg == null ? "" : msg, Snackbar.LENGTH_LONG);
                snackbar.setBackgroundTint(color);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
            }
        });
    }

    /**
     * Shows the modal "Please wait..." dialog; does nothing if it is already up. May be called
     * from any thread.
     */
    public void show_Progres_Dialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Hides the progress dialog if it is up. Safe to call at any time, from any thread.
     */
    public void dismiss_Progres_Dialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Now, by the device clock.
     */
    public Date getcurrentdate() {
        return new Date();
    }

    /**
     * The position as text: index 0 latitude, index 1 longitude, "0.0" each while unknown or
     * without a location permission.
     */
    public List<String> getlocation() {
        trackGPS.startUsingGPS();
        List<String> location = new ArrayList<>();
        location.add(String.valueOf(latitude));
        location.add(String.valueOf(longitude));
        return location;
    }

    /**
     * True when the system location setting is on.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * True when the logged-in local user of an admin with role "4" scans at the store (selected
     * role "2").
     */
    public boolean isStore() {
        return Constants.ROLEID.equals("4") && user != null
                && "2".equals(getDb().userdao().getselectrole(user.getId()));
    }

    /**
     * Offers the newer version. Update opens Constants.APK_DOWNLOAD_URL, read when the button is
     * pressed, since callers store the link after this call.
     */
    public void showUpdatedialog(final String message, final String title, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (Constants.APK_DOWNLOAD_URL != null && !Constants.APK_DOWNLOAD_URL.isEmpty()) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APK_DOWNLOAD_URL)));
                                }
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * YES/NO confirmation. YES on the user list deletes the chosen user (updateuser); YES on the
     * admin home resets the phone's data. NO only closes the dialog.
     */
    public void showdialog(final String message, final String title, final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (activity instanceof UsersSettingActivity) {
                                    ((UsersSettingActivity) activity).updateuser();
                                } else if (activity instanceof HomeActivity) {
                                    resetLocalData();
                                }
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * Factory reset: empties the local tables (the admin, users, master data, bags and
     * endorsements) and the whole session, then returns to the login screen. The role table
     * keeps its fixed rows, which are written only when the database is created.
     */
    private void resetLocalData() {
        AppDatabase database = getDb();
        database.admindao().delete();
        database.userdao().deletalluser();
        database.hcf_dao().deletehcf();
        database.subCenter_dao().deletesubcentere();
        database.town_dao().deletetown();
        database.districtdao().deletedistrict();
        database.routedao().deleteroute();
        database.alldatadao().deletealldata();
        database.barcodedata_dao().deletebarcode();
        database.tripName_dao().deleteTripsnames();
        database.assignDaysForMobile_dao().deleteAssignDaysForMobile();
        database.fullTripsClientsForMobile_dao().deleteFullTripsClientsForMobile();
        database.fullRouteClientsForMobile_dao().deleteGetFullRouteClientsForMobile();
        database.tempBag_dao().deletetabel();
        database.bag_dao().deleteallbags();
        database.unEndorsedDatadao().deleteUnendorsedata();
        database.unEndorsedTempDatadao().deleteUnEndorsedTemData();
        getsessionManager().clearAll();
        getsessionManager().logout();
    }
}
