package com.lanvotix.butterfly.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanvotix.butterfly.LoginActivity;
import com.lanvotix.butterfly.model.GS_Hcfsataus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The login session and the per-device settings, kept in SharedPreferences so that every
 * instance (activities, fragments, services) sees the same values.
 */
public class SessionManager {
    private static final String PREF_NAME = "LoginSession";

    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_USER = "IsUser";
    /**
     * Key of the username in the map from getLoginsettion. USERNAME and USER_NAME are the same
     * key.
     */
    public static final String USERNAME = "username";
    public static final String USER_NAME = USERNAME;
    private static final String PASSWORD = "password";

    private static final String KEY_NAME = "name";
    private static final String KEY_FAC_NAME = "facilityId";
    private static final String KEY_HCF_LBL_NO = "HcflblNo";
    private static final String KEY_HCF_CODE_FOR_CPCB = "HcfCodeForCPCB";
    private static final String KEY_CBWTF_LIC_NO = "cbwtfLicNo";
    private static final String KEY_SENT_TO_CPCB = "sentToCPCB";
    private static final String KEY_DATA_URL = "dataUrl";
    private static final String KEY_NEXT_HCF_LIST = "nextHcfList";
    private static final String KEY_NEXT_HCF = "nextHcf";
    private static final String KEY_PREVIOUS_HCF = "previousHcf";
    private static final String KEY_ENDORSE_ID = "endorseId";
    private static final String KEY_SCHEDULE_TYPE = "scheduleType";
    private static final String KEY_PRINTER_ADDRESS = "printerAddress";
    private static final String KEY_INTENT_SERVICE_RUNNING = "isIntentServiceRunning";
    private static final String KEY_SERVER_TIME = "serverTime";

    private final Context _context;
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        this._context = context;
        this.pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * isUser is true for a local user checked against the phone's user table, false for an admin
     * checked by the server.
     */
    public void createLoginSession(boolean isUser, String username, String password) {
        pref.edit()
                .putBoolean(IS_LOGIN, true)
                .putBoolean(IS_USER, isUser)
                .putString(USERNAME, username)
                .putString(PASSWORD, password)
                .apply();
    }

    public HashMap<String, String> getLoginsettion() {
        HashMap<String, String> user = new HashMap<>();
        user.put(USERNAME, pref.getString(USERNAME, null));
        user.put(PASSWORD, pref.getString(PASSWORD, null));
        return user;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public boolean isUser() {
        return pref.getBoolean(IS_USER, false);
    }

    /**
     * Ends the login and the route state of this session and opens the login screen on a fresh
     * task, so back does not return to the signed-out screens. The facility values that came
     * with the admin login stay, since the admin row stays and local users still upload under
     * it; so do the device settings (scale address, server time).
     */
    public void logout() {
        pref.edit()
                .remove(IS_LOGIN)
                .remove(IS_USER)
                .remove(USERNAME)
                .remove(PASSWORD)
                .remove(KEY_NAME)
                .remove(KEY_NEXT_HCF_LIST)
                .remove(KEY_NEXT_HCF)
                .remove(KEY_PREVIOUS_HCF)
                .remove(KEY_ENDORSE_ID)
                .remove(KEY_SCHEDULE_TYPE)
                .apply();
        // The login screen itself logs out a stale session and then simply stays open.
        if (!(_context instanceof LoginActivity)) {
            Intent intent = new Intent(_context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            _context.startActivity(intent);
            if (_context instanceof Activity) {
                ((Activity) _context).finish();
            }
        }
    }

    /**
     * Drops every stored value, the device settings included.
     */
    public void clearAll() {
        pref.edit().clear().apply();
    }

    public String getName() {
        return pref.getString(KEY_NAME, "");
    }

    public void setName(String name) {
        pref.edit().putString(KEY_NAME, name).apply();
    }

    public String getFACName() {
        return pref.getString(KEY_FAC_NAME, "");
    }

    public void setFAC_Name(String facilityId) {
        pref.edit().putString(KEY_FAC_NAME, facilityId).apply();
    }

    public String getHcflblNo() {
        return pref.getString(KEY_HCF_LBL_NO, "");
    }

    public void setHCFBlno(String hcflblNo) {
        pref.edit().putString(KEY_HCF_LBL_NO, hcflblNo).apply();
    }

    public String getHcfCodeForCPCB() {
        return pref.getString(KEY_HCF_CODE_FOR_CPCB, "");
    }

    public void setHcfCodeForCPCB(String hcfCodeForCPCB) {
        pref.edit().putString(KEY_HCF_CODE_FOR_CPCB, hcfCodeForCPCB).apply();
    }

    public String getcbwtfLicNo() {
        return pref.getString(KEY_CBWTF_LIC_NO, "");
    }

    public void setcbwtfLicNo(String cbwtfLicNo) {
        pref.edit().putString(KEY_CBWTF_LIC_NO, cbwtfLicNo).apply();
    }

    /**
     * "True" when weighed bags are also registered with the waste-bag registry; "false" until the
     * login says so.
     */
    public String getsentToCPCB() {
        return pref.getString(KEY_SENT_TO_CPCB, "false");
    }

    public void setsentToCPCB(String sentToCPCB) {
        pref.edit().putString(KEY_SENT_TO_CPCB, sentToCPCB).apply();
    }

    public String getDataUrl() {
        return pref.getString(KEY_DATA_URL, null);
    }

    public void setDataUrl(String dataUrl) {
        pref.edit().putString(KEY_DATA_URL, dataUrl).apply();
    }

    /**
     * The ordered list of HCFs still to visit, stored as JSON. Empty when none is stored.
     */
    public List<GS_Hcfsataus> getNextHcflist(Context context) {
        String json = pref.getString(KEY_NEXT_HCF_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<GS_Hcfsataus> list = new Gson().fromJson(json, new TypeToken<ArrayList<GS_Hcfsataus>>() {
        }.getType());
        return list != null ? list : new ArrayList<GS_Hcfsataus>();
    }

    public void setNextHcflist(List<GS_Hcfsataus> list) {
        pref.edit().putString(KEY_NEXT_HCF_LIST, new Gson().toJson(list)).apply();
    }

    public String getNexthcf() {
        return pref.getString(KEY_NEXT_HCF, "");
    }

    public void setNexthcf(String nexthcf) {
        pref.edit().putString(KEY_NEXT_HCF, nexthcf).apply();
    }

    public String getPrevioushcf() {
        return pref.getString(KEY_PREVIOUS_HCF, "");
    }

    public void setPrevioushcf(String previoushcf) {
        pref.edit().putString(KEY_PREVIOUS_HCF, previoushcf).apply();
    }

    public void setEndorseid(String endorseid) {
        pref.edit().putString(KEY_ENDORSE_ID, endorseid).apply();
    }

    public String getScheduletype() {
        return pref.getString(KEY_SCHEDULE_TYPE, "");
    }

    public void setScheduletype(String scheduletype) {
        pref.edit().putString(KEY_SCHEDULE_TYPE, scheduletype).apply();
    }

    /**
     * Scan key of the BLE weighing scale chosen last, used to reconnect to it; null when none was
     * chosen.
     */
    public String getPrinterAddress() {
        return pref.getString(KEY_PRINTER_ADDRESS, null);
    }

    public void setPrinterAddress(String address) {
        pref.edit().putString(KEY_PRINTER_ADDRESS, address).apply();
    }

    public boolean getisIntentServiceRunning() {
        return pref.getBoolean(KEY_INTENT_SERVICE_RUNNING, false);
    }

    public void setisIntentServiceRunning(boolean running) {
        pref.edit().putBoolean(KEY_INTENT_SERVICE_RUNNING, running).apply();
    }

    /**
     * Server clock as "dd-MM-yyyy HH:mm", or "" before the first fetch.
     */
    public String getservertime() {
        return pref.getString(KEY_SERVER_TIME, "");
    }

    public void setservertime(String servertime) {
        pref.edit().putString(KEY_SERVER_TIME, servertime).apply();
    }
}
