/*
 * Uploads locally stored bag collection records and pending endorsement rows to a web service in a
 * background cycle that repeats itself. Each start runs a network check. When the device is
 * online, an AsyncTask reads unsent bags and unendorsed rows from the app database, groups the
 * bags, and serializes both sets into the shared fields jsonString and jsonEndorse. The chain then
 * runs senddatatoserver (only when groups exist), saveServertime and sendEndorsedata in that
 * order, and falls through to the next step when a request fails. The cycle ends by arming a
 * 30-second alarm that starts the service again, so the background task must refill the shared
 * fields before any send step reads them.
 */
package com.lanvotix.butterfly.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.database.entities.Admin;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.fragment.FragmentUnsentData;
import com.lanvotix.butterfly.model.AppStatus;
import com.lanvotix.butterfly.model.Bagresponse;
import com.lanvotix.butterfly.model.Endrose;
import com.lanvotix.butterfly.model.Servertime;
import com.lanvotix.butterfly.retrofit.ApiClient;
import com.lanvotix.butterfly.retrofit.WebService;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.SessionManager;
import com.lanvotix.butterfly.utils.Utils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * All state lives in instance fields that the background task writes and the network callbacks
 * later read, so one cycle's data stays in place until the next task run overwrites it.
 */
public class Bagservice extends Service {
    /**
     * Obtained in onCreate, so it is ready before onStartCommand starts the first cycle.
     */
    AppDatabase db;

    /**
     * Raw rows from the last database read; splitbytime groups them into finalunsendbags.
     */
    List<Bag> localunsendbags = new ArrayList<>();

    /**
     * One inner list per upload group. createJson turns each group into one JSON object, and a
     * successful upload marks every bag id in it as sent, then clears the list.
     */
    List<List<Bag>> finalunsendbags = new ArrayList<>();
    ArrayList<Date> timelist = new ArrayList<>();
    /**
     * Bag payload built in the background task and posted by senddatatoserver.
     */
    String jsonString = "";
    FragmentUnsentData fragmentUnsentData;

    /**
     * Kept after sending so that the delete that follows a successful endorse upload removes
     * exactly the rows that were serialized, not rows added since.
     */
    List<UnEndorsedData> unEndorsedDataList = new ArrayList<>();
    /**
     * Reset at the start of each read. While it holds no data, sendEndorsedata skips the request
     * and only rearms the alarm.
     */
    String jsonEndorse = "";

    SessionManager sessionManager;

    Timer appstatustimer;

    TelephonyManager telephonyManager;

    /**
     * Written by the network check callbacks and read by ForegroundCheckTask to decide whether to
     * query the app status.
     */
    boolean isnetwork = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sessionManager = new SessionManager(getApplicationContext());
        db = AppDatabase.getAppDatabase(getApplicationContext());
        System.out.println("Service======oncreate");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        System.out.println("Service======onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("Service======onStartCommand");

        // Every start, including one fired by the alarm, begins a new cycle with a connectivity
        // check.
        checknetwork();

        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // never read here, so a null intent on recreation is not dereferenced.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service======onDestroy");
    }

    /**
     * Schedules the next cycle by starting this service again through a PendingIntent. The
     * PendingIntent always uses the same intent and request code 0, so AlarmManager replaces any
     * alarm already set for it. Calling this twice in one cycle, as the saveServertime failure
     * path does, therefore still leaves a single pending restart. RTC_WAKEUP fires even while the
     * device sleeps.
     */
    private void repetedAlarm() {
        Intent in = new Intent(this, Bagservice.class);
        PendingIntent pi = PendingIntent.getService(this, 0, in, 0);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // restart this service in 30 seconds
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 30), pi);
    }


    /**
     * Branches the cycle. Online leads to the database read and the upload chain; offline only
     * rearms the 30-second alarm. isnetwork records which branch was taken.
     */
    private void checknetwork() {
        NetworkUtils.hasActiveInternetConnection(this, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                getunsendbags();
                System.out.println("Service======goot network");
                isnetwork = true;
            }

            @Override
            public void onNoInternetConnection() {
                System.out.println("Service======no network");
                repetedAlarm();
                isnetwork = false;
            }
        });
    }

    /**
     * The database read runs off the main thread in sumitbagsAsynk, and its onPostExecute
     * continues the chain.
     */
    private void getunsendbags() {
        new sumitbagsAsynk().execute();
    }

    /**
     * Builds one JSON object per unendorsed row from the client id and the four collection and
     * endorsement date and time fields, so two rows give a two-element array string. On
     * JSONException it returns no data, which sendEndorsedata treats as nothing to send.
     */
    private String createJsonEndorse() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int m = 0; m < unEndorsedDataList.size(); m++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("clientId", unEndorsedDataList.get(m).getClientId());
                jsonObject.put("collectionDate", unEndorsedDataList.get(m).getCollectionDate());
                jsonObject.put("collectionTime", unEndorsedDataList.get(m).getCollectionTime());
                jsonObject.put("endorsedDate", unEndorsedDataList.get(m).getEndorsedDate());
                jsonObject.put("endorsedTime", unEndorsedDataList.get(m).getEndorsedTime());
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // Groups the unsent bags by their collection date and client.
    private void splitbytime() {
        // After deduplication, timelist holds each distinct collection timestamp once;
        // onPostExecute prints its size.
        timelist.clear();
        for (int i = 0; i < localunsendbags.size(); i++) {
            timelist.add(localunsendbags.get(i).getCollectionDate());
        }

        // Date equality is to the millisecond, so bags are grouped by exact timestamp, not by day.
        // Every group holds at least one bag, which createJson relies on when it reads get(0).
        final Set<Date> hashSet = new HashSet<>();
        hashSet.addAll(timelist);
        timelist.clear();
        timelist.addAll(hashSet);

        finalunsendbags.clear();
        finalunsendbags.addAll(Utils.groupByTimeAndClient(localunsendbags));
    }

    /**
     * Posts jsonString as one request. Only a successful response whose isSuccess is "true" marks
     * every bag in finalunsendbags as "1" and sends a local broadcast on the action below. Every
     * other outcome skips the marking and moves on to saveServertime, so those bags stay unsent
     * and are read again in the next cycle.
     */
    private void senddatatoserver() {

        System.out.println("service=====service After json Creation" + jsonString);
        SessionManager sessionManager = new SessionManager(this);
        Retrofit retrofit = ApiClient.getClientPostData("https://records.example/service/");
        WebService apiService = retrofit.create(WebService.class);
        Call<Bagresponse> call = apiService.ReceiveBag(jsonString);
        call.enqueue(new Callback<Bagresponse>() {
            @Override
            public void onResponse(Call<Bagresponse> call, Response<Bagresponse> response) {

                if (response.isSuccessful()) {
                    Log.e("Success", response.toString());
                    // The body is read only after isSuccessful, and isSuccess is compared as the
                    // text "true", not as a boolean.
                    System.out.println("service==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()) + "  " + response.body().getMessageNew());

                    if (response.body().getIsSuccess().equals("true")) {
                        // Retrofit on Android delivers callbacks on the main thread, so the
                        // per-bag DAO updates and the count query run on a new thread.
                        new Thread(() -> {
                            for (int i = 0; i < finalunsendbags.size(); i++) {
                                for (int j = 0; j < finalunsendbags.get(i).size(); j++) {
                                    db.bag_dao().updatebagtoserver(finalunsendbags.get(i).get(j).getId(), "1");

                                    System.out.println("service============upadte ids" + finalunsendbags.get(i).get(j).getId());

                                }
                            }
                            // Clearing the groups means a later cycle that finds no unsent bags
                            // goes straight to saveServertime instead of posting these groups
                            // again.
                            finalunsendbags.clear();
                            String locationFilter = "thisIsForMyFragment";
                            Intent localIntent = new Intent(locationFilter);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                            int unsnedBagsCount = db.bag_dao().getUnSendBagsCount();
                            // Another round starts at once only when more than one unsent bag
                            // remains. Otherwise the cycle continues at saveServertime, and the
                            // remaining bags wait for the alarm set at the end of its chain.
                            if (unsnedBagsCount > 1) {
                                checknetwork();
                            } else {
                                saveServertime();
                            }
                        }).start();
                    } else {
                        saveServertime();
                    }
                } else {
                    saveServertime();
                }
            }

            @Override
            public void onFailure(Call<Bagresponse> call, Throwable t) {
                t.printStackTrace();
                // A transport failure is handled like a rejected upload: nothing is marked and the
                // chain goes on.
                saveServertime();
            }
        });
    }


    /**
     * Raw AsyncTask. doInBackground loads and serializes both data sets, and onPostExecute, on the
     * main thread, picks the first network step.
     */
    private class sumitbagsAsynk extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] objects) {

            localunsendbags.clear();
            // The three status strings select which rows count as unsent; the DAO query decides
            // how they match.
            localunsendbags.addAll(db.bag_dao().getallUnsendBags("0", "5", "6"));
            // With no unsent bags, grouping and the bag JSON are skipped.
            if (localunsendbags.size() > 0) {
                splitbytime();
                jsonString = createJson().toString();
            }

            // Endorsement data is read every cycle whether or not there are bags, so pending
            // endorsements are sent even when no bag upload happens.
            jsonEndorse = "";
            unEndorsedDataList.clear();
            unEndorsedDataList.addAll(db.unEndorsedDatadao().getallUnendorsedata());
            if (unEndorsedDataList.size() > 0) {
                jsonEndorse = createJsonEndorse();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            System.out.println("Service=" + "finalunsendbags=" + finalunsendbags.size());
            System.out.println("Service=" + "timelist=" + timelist.size());

            // With at least one group, the bag upload runs first. Otherwise the chain starts at
            // the server time request, which still leads to the endorse upload and the alarm.
            if (finalunsendbags.size() > 0) {
                senddatatoserver();
            } else {
                saveServertime();
            }


        }
    }


    /**
     * Turns each group into one upload object. The header comes from the group's first bag,
     * weightDetails holds one entry per bag, and per-colour totals cover colour codes 0 to 5.
     * Colour code, client id and mode are parsed with Integer.parseInt, so they must hold integer
     * text. A JSONException inside a group is caught, that group's object is left out of the
     * array, and the loop goes on.
     */
    public JSONArray createJson() {

        JSONArray mainarray = new JSONArray();
        String wasteid = "";
        for (int i = 0; i < finalunsendbags.size(); i++) {
            JSONObject objmain = new JSONObject();
            JSONArray weightDetails = new JSONArray();

            try {
                // Only the first bag supplies header values such as imei, client id, location and
                // collection type; these values on later bags in the group are not sent at header
                // level.
                objmain.put("imeiCode", finalunsendbags.get(i).get(0).getImeiCode());
                objmain.put("clientId", Integer.parseInt(finalunsendbags.get(i).get(0).getClientId()));

                // changeFormat keeps minute precision, so the seconds of the group's timestamp are
                // not sent.
                Date collectiondatenew = finalunsendbags.get(i).get(0).getCollectionDate();
                String loctiondatetime = changeFormat(collectiondatenew);

                objmain.put("collectionDate", loctiondatetime);
                objmain.put("CreatedBy", wasteid);

                int yellowcount = 0, redcount = 0, bluecount = 0, whitecount = 0, cyCount = 0, others = 0;
                double yellowW = 0, redW = 0, blueW = 0, whiteW = 0, cyW = 0, othersW = 0;

                for (int j = 0; j < finalunsendbags.get(i).size(); j++) {

                    JSONObject detailobj = new JSONObject();
                    // A bag whose isFrom is "0" is reported with colour 6; any other or null
                    // isFrom reports the bag's own colour code. The totals below still use the
                    // colour code, so such a bag also counts under its original colour.
                    if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                        if (finalunsendbags.get(i).get(j).getIsFrom().equals("0")) {
                            detailobj.put("colour", 6);
                        } else {
                            detailobj.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                        }
                    } else {
                        detailobj.put("colour", Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode()));
                    }
                    detailobj.put("weight", finalunsendbags.get(i).get(j).getWeight());

                    int color = Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode());
                    // An empty weight string counts as zero and adds nothing to the totals, while
                    // the raw weight string is still sent in the bag's entry.
                    double weight = 0;
                    if (!finalunsendbags.get(i).get(j).getWeight().isEmpty())
                        weight = Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                    String wasteBagId = wasteid;
                    String errorMessage = wasteid;
                    // Both the bag id and the error message come from the bag only when its
                    // wstbgid is set; otherwise both keep the initial value of wasteid.
                    if (finalunsendbags.get(i).get(j).getWstbgid() != null)
                        wasteBagId = finalunsendbags.get(i).get(j).getWstbgid();
                    if (finalunsendbags.get(i).get(j).getWstbgid() != null)
                        errorMessage = finalunsendbags.get(i).get(j).getError_message();

                    detailobj.put("wasteBagId", wasteBagId);
                    detailobj.put("cpcbError", errorMessage);
                    // Example: a group with two colour-0 bags weighing "1.5" and "" plus one
                    // colour-5 bag weighing "" ends with yBags "2", yWeight from 1.5, oBags "0"
                    // and oWeight from 0. Codes outside 0 to 5 are sent in weightDetails but are
                    // counted in no total.
                    switch (Integer.parseInt(finalunsendbags.get(i).get(j).getColourcode())) {

                        case 0: {
                            yellowcount = yellowcount + 1;
                            if (weight > 0)
                                yellowW = yellowW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());

                            break;

                        }
                        case 1: {
                            redcount = redcount + 1;
                            if (weight > 0)
                                redW = redW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            break;

                        }
                        case 2: {
                            bluecount = bluecount + 1;
                            if (weight > 0)
                                blueW = blueW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            break;
                        }
                        case 3: {
                            whitecount = whitecount + 1;
                            if (weight > 0)
                                whiteW = whiteW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());

                            DecimalFormat df = new DecimalFormat("###.###");
                            break;
                        }
                        case 4: {
                            cyCount = cyCount + 1;
                            if (weight > 0)
                                cyW = cyW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());

                            break;
                        }
                        case 5: {

                            // other bags are only counted when they carry a weight
                            if (weight > 0) {
                                others = others + 1;
                                othersW = othersW + Double.parseDouble(finalunsendbags.get(i).get(j).getWeight());
                            }

                            break;
                        }
                        default:
                            break;
                    }
                    // For usertype "2", a non-empty tempsubcenter replaces subcenter as the
                    // barcode suffix; in every other case the barcode is barcode plus subcenter.
                    // In all branches, flBCL carries the complete barcode only when isFrom is "2"
                    // and is empty otherwise.
                    if (finalunsendbags.get(i).get(j).getUsertype().equals("2")) {
                        Log.e("timtimtim", "1");
                        if (finalunsendbags.get(i).get(j).getTempsubcenter().isEmpty()) {
                            Log.e("timtimtim", "2==>" + finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getTempsubcenter());
                            detailobj.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getSubcenter());
                            if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                                if (finalunsendbags.get(i).get(j).getIsFrom().equals("2"))
                                    detailobj.put("flBCL", finalunsendbags.get(i).get(j).getCompletebarcode());
                                else
                                    detailobj.put("flBCL", "");
                            } else
                                detailobj.put("flBCL", "");
                        } else {
                            Log.e("timtimtim", "3==>" + finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getTempsubcenter());
                            detailobj.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getTempsubcenter());
                            // This value is overwritten by the isFrom check just below.
                            detailobj.put("flBCL", finalunsendbags.get(i).get(j).getCompletebarcode());
                            if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                                if (finalunsendbags.get(i).get(j).getIsFrom().equals("2"))
                                    detailobj.put("flBCL", finalunsendbags.get(i).get(j).getCompletebarcode());
                                else
                                    detailobj.put("flBCL", "");
                            } else
                                detailobj.put("flBCL", "");
                        }
                    } else {
                        Log.e("timtimtim", "4=>" + finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getTempsubcenter());
                        detailobj.put("barcode", finalunsendbags.get(i).get(j).getBarcode() + finalunsendbags.get(i).get(j).getSubcenter());
                        if (finalunsendbags.get(i).get(j).getIsFrom() != null) {
                            if (finalunsendbags.get(i).get(j).getIsFrom().equals("2"))
                                detailobj.put("flBCL", finalunsendbags.get(i).get(j).getCompletebarcode());
                            else
                                detailobj.put("flBCL", "");
                        } else
                            detailobj.put("flBCL", "");
                    }


                    detailobj.put("mode", Integer.parseInt(finalunsendbags.get(i).get(j).getMode()));
                    weightDetails.put(detailobj);
                    System.out.println("service============ ids ready to update" + finalunsendbags.get(i).get(j).getId());


                }


                objmain.put("uid", Constants.getdateTime());
                objmain.put("weightDetails", weightDetails);
                objmain.put("location", finalunsendbags.get(i).get(0).getLocation());
                objmain.put("yBags", String.valueOf(yellowcount));
                objmain.put("yWeight", Utils.formattedDouble(yellowW));
                objmain.put("rBags", String.valueOf(redcount));
                objmain.put("rWeight", Utils.formattedDouble(redW));
                objmain.put("bBags", String.valueOf(bluecount));
                objmain.put("bWeight", Utils.formattedDouble(blueW));
                objmain.put("wBags", String.valueOf(whitecount));
                objmain.put("wWeight", Utils.formattedDouble(whiteW));
                objmain.put("cBags", String.valueOf(cyCount));
                objmain.put("cWeight", Utils.formattedDouble(cyW));
                objmain.put("oBags", String.valueOf(others));
                objmain.put("oWeight", Utils.formattedDouble(othersW));
                // facilityId is added only when the session holds a non-empty facility name.
                if (sessionManager.getFACName() != null)
                    if (!sessionManager.getFACName().isEmpty())
                        objmain.put("facilityId", sessionManager.getFACName());


                objmain.put("collectionType", finalunsendbags.get(i).get(0).getCollectionType());
                objmain.put("appVer", Utils.setAppVersion(this));
                // The object is appended only after every field is set, which is why a group that
                // throws part way is left out whole.
                mainarray.put(objmain);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return mainarray;
    }



    /**
     * Uses the default locale and time zone and drops the seconds, so a collection at 14:07:59 is
     * sent with the time 14:07.
     */
    public String changeFormat(Date collectiondatenew) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(collectiondatenew);
    }


    /**
     * Fetches the server time and, when the reply reports success, stores it both in
     * Constants.SERVERTIME and in the session. Whatever the result, it proceeds to
     * sendEndorsedata, so the endorse upload and the closing alarm follow every pass through this
     * step.
     */
    public void saveServertime() {
        Retrofit retrofit = ApiClient.getClient();
        WebService apiService = retrofit.create(WebService.class);
        Call<Servertime> call = apiService.getServertime();
        call.enqueue(new Callback<Servertime>() {
            @Override
            public void onResponse(Call<Servertime> call, Response<Servertime> response) {
                if (response.isSuccessful()) {
                    System.out.println("Service==SOSoptn_3Activity====== After json creation" + new Gson().toJson(response.body()));

                    // The body is checked on a new thread. On any result other than "true", the
                    // stored server time is left unchanged.
                    new Thread(() -> {
                        if (response.body().getIsSuccess().equals("true")) {
                            Constants.SERVERTIME = response.body().getData();
                            sessionManager.setservertime(Constants.SERVERTIME);
                            sendEndorsedata();
                        } else {
                            sendEndorsedata();
                        }
                    }).start();
                } else {
                    sendEndorsedata();
                }
            }

            @Override
            public void onFailure(Call<Servertime> call, Throwable t) {
                // The alarm is armed here and again at the end of sendEndorsedata; the second set
                // replaces the first.
                repetedAlarm();
                t.printStackTrace();
                sendEndorsedata();
            }
        });
    }


    /**
     * Posts jsonEndorse when it holds data. Only a successful response whose isSuccess is "true"
     * deletes the sent rows; rows from a failed post stay in the table and are read again in the
     * next cycle. Every path ends with repetedAlarm, which closes the cycle.
     */
    public void sendEndorsedata() {
        if (!jsonEndorse.equals("")) {

            Retrofit retrofit = ApiClient.getClient();
            WebService apiService = retrofit.create(WebService.class);
            Call<Endrose> call = apiService.sendendrose(jsonEndorse);
            call.enqueue(new Callback<Endrose>() {
                @Override
                public void onResponse(Call<Endrose> call, Response<Endrose> response) {
                    if (response.isSuccessful()) {
                        System.out.println("Service==sendEndorsedata======AfterJson" + jsonEndorse);

                        System.out.println("Service==sendEndorsedata======response" + new Gson().toJson(response.body()));

                        // The DAO delete runs off the main thread and removes only the rows this
                        // cycle read and sent. Every branch below schedules the next cycle.
                        new Thread(() -> {
                            if (response.body().getIsSuccess().equals("true")) {
                                db.unEndorsedDatadao().deleteUnendorsedata(unEndorsedDataList);
                                repetedAlarm();
                            } else {
                                repetedAlarm();
                            }
                        }).start();
                    } else {
                        repetedAlarm();
                    }
                }

                @Override
                public void onFailure(Call<Endrose> call, Throwable t) {
                    t.printStackTrace();
                    repetedAlarm();
                }
            });
        } else {
            repetedAlarm();
        }
    }


    public void checkAppStatus() {
        Retrofit retrofit = ApiClient.getClient();
        WebService apiService = retrofit.create(WebService.class);
        // Needs at least one admin row, because get(0) throws IndexOutOfBoundsException on an
        // empty list. The first row's user name is sent together with the device id.
        Admin admin = db.admindao().getAlladmin().get(0);
        String adminname = admin.getUser_name();
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // without the phone state permission the status check is skipped
        } else {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

            // getDeviceId(0) reads the id for SIM slot 0 and needs the READ_PHONE_STATE permission
            // checked above.
            Call<AppStatus> call = apiService.getAppStatus(String.valueOf(telephonyManager.getDeviceId(0)), adminname);
            call.enqueue(new Callback<AppStatus>() {
                @Override
                public void onResponse(Call<AppStatus> call, Response<AppStatus> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getIsSuccess().equals("false")) {
                            sessionManager.logout();
                            db.admindao().delete();
                            db.userdao().deletalluser();
                            db.hcf_dao().deletehcf();

                        } else {
                            sessionManager.logout();
                            db.admindao().delete();
                            db.userdao().deletalluser();
                            db.hcf_dao().deletehcf();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AppStatus> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }


    /**
     * Decides on a background thread whether this app's process is in the foreground. Then, on the
     * main thread, it runs the app status check only if the app is in the foreground, the user is
     * logged in and the last network check succeeded.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        /**
         * Matches a running process whose name equals the package name and whose importance is
         * foreground. A null process list counts as not in the foreground.
         */
        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (aBoolean && sessionManager.isLoggedIn()) {
                if (isnetwork) {
                    checkAppStatus();
                }
                System.out.println("******************** checkAppStatus");
            } else {
                System.out.println("******************** NOTcheckAppStatus");
            }
        }
    }
}
