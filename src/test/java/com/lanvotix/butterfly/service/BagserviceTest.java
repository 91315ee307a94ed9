package com.lanvotix.butterfly.service;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.AppTest;
import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.database.entities.UnEndorsedData;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bagservice, started by the admin home screen as the code starts it: it uploads the unsent bags,
 * fetches the server time and posts the queued offline endorsements, marking what was sent.
 */
public class BagserviceTest extends AppTest {

    Application app = ApplicationProvider.getApplicationContext();
    AppDatabase db;

    /** Logs the admin in and returns the Bagservice start the home screen made. */
    Intent homeStartsBagservice() {
        loginAdmin("cbwtf.pune", "Cbwtf@123");
        db = AppDatabase.getAppDatabase(app);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(Bagservice.class.getName(), start.getComponent().getClassName());
        return start;
    }

    /** A bag as a collection screen stores it when it could not send it. */
    void storeUnsentBag(String clientId, String colour, String weight, String number) {
        db.bag_dao().insertsinglebag(new Bag(Constants.DEVICESTATE, number, weight, clientId, colour, new Date(),
                "18.5,73.9", Utils.Collectiontype(Constants.ROLEID, Constants.SELECTEDROLE), "2", "00",
                clientId + colour + number + "00", "0", Constants.USERID, Constants.LOCALUSERID,
                Constants.SELECTEDROLE, "2", "", "Main Store", "2", "", ""));
    }

    void queueEndorsement() {
        db.unEndorsedDatadao().insertUnendorsedata(Collections.singletonList(
                new UnEndorsedData("411001", "2026-01-05", "10:30", "2026-01-06", "09:15")));
    }

    String standIn(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void uploadsUnsentBagsFetchesServerTimeAndPostsEndorsements() throws Exception {
        Intent start = homeStartsBagservice();
        storeUnsentBag("411001", "0", "1.5", "0000001");
        storeUnsentBag("411001", "1", "2.25", "0000002");
        queueEndorsement();
        Constants.SERVERTIME = null;

        Bagservice service = Robolectric.buildService(Bagservice.class, start).create().startCommand(0, 1).get();

        waitFor("bags marked sent", () -> db.bag_dao().getallUnsendBags("0", "5", "6").isEmpty());
        waitFor("endorsements posted", () -> db.unEndorsedDatadao().getallUnendorsedata().isEmpty());
        assertEquals(2, db.bag_dao().getallUnsendBags("1", "5", "6").size());
        assertNotNull(Constants.SERVERTIME);
        String history = standIn("/api/Mobile/GetBarcodeHistoryForMobile?userId=CBW501&roleId=3");
        assertTrue(history, history.contains("4110010000000100"));
        assertTrue(history, history.contains("4110011000000200"));
        // The next cycle is set for 30 s later.
        // set on the thread that deletes the posted endorsements, right after the delete
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        waitFor("next cycle's alarm", () -> shadowOf(alarms).getNextScheduledAlarm() != null);

        // The next cycle finds no endorsement queued and posts none again.
        service.onStartCommand(start, 0, 2);
        waitFor("next cycle's alarm", () -> shadowOf(alarms).getNextScheduledAlarm() != null);
        assertEquals(1, ((java.util.List<?>) standInState("endorsements")).size());
    }

    @Test
    public void aSlipQueuedWhileTheEndorsementsAreOnTheWayStaysForTheNextCycle() throws Exception {
        Intent start = homeStartsBagservice();
        queueEndorsement();
        Bagservice service = Robolectric.buildService(Bagservice.class, start).create().startCommand(0, 1).get();
        waitFor("the queue read", () -> !service.jsonEndorse.isEmpty());
        // queued before the server's answer, which the main looper delivers
        db.unEndorsedDatadao().insertUnendorsedata(Collections.singletonList(
                new UnEndorsedData("411002", "2026-01-05", "11:00", "2026-01-06", "09:20")));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        waitFor("next cycle's alarm", () -> shadowOf(alarms).getNextScheduledAlarm() != null);
        assertEquals(1, ((java.util.List<?>) standInState("endorsements")).size());
        java.util.List<UnEndorsedData> left = db.unEndorsedDatadao().getallUnendorsedata();
        assertEquals(1, left.size());
        assertEquals("411002", left.get(0).getClientId());
    }

    @Test
    public void offlineItWaitsAndARefusedUploadStaysUnsent() throws Exception {
        Intent start = homeStartsBagservice();
        storeUnsentBag("999999", "0", "1.5", "0000003");
        queueEndorsement();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Offline: nothing is sent; the alarm brings the service back in 30 s.
        Bagservice service = Robolectric.buildService(Bagservice.class, start).create().startCommand(0, 1).get();
        waitFor("alarm set", () -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertEquals(1, db.bag_dao().getallUnsendBags("0", "5", "6").size());
        assertEquals(1, db.unEndorsedDatadao().getallUnendorsedata().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 25000);
        assertEquals(Bagservice.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Online, the server refuses a bag of an unknown HCF: it stays unsent, the rest of the
        // cycle still runs.
        shadowOf(cm).setActiveNetworkInfo(online);
        service.onStartCommand(start, 0, 2);
        waitFor("endorsements posted", () -> db.unEndorsedDatadao().getallUnendorsedata().isEmpty());
        assertEquals(1, db.bag_dao().getallUnsendBags("0", "5", "6").size());
        assertFalse(standIn("/api/Mobile/GetBarcodeHistoryForMobile?userId=CBW501&roleId=3").contains("999999"));
    }
}
