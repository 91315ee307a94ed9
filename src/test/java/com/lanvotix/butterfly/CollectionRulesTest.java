package com.lanvotix.butterfly;

import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules a collection and its endorsement rest on: the clock check before a bag is saved, the
 * collection type sent with each bag, and the dates of the 15-day endorsement window.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionRulesTest {

    @After
    public void resetConstants() {
        Constants.SERVERTIME = "";
        Constants.ROLEID = "";
    }

    @Test
    public void theClockCheckNeverBlocksACollection() {
        SimpleDateFormat server = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        Date now = new Date();
        for (String serverTime : new String[]{"", server.format(new Date(now.getTime() + 3600_000L)),
                server.format(new Date(now.getTime() - 3600_000L)), server.format(now), "not a time"}) {
            Constants.SERVERTIME = serverTime;
            assertTrue("server time '" + serverTime + "'", Utils.isrighttime(now));
        }
    }

    @Test
    public void theCollectionTypeFollowsTheAdminRoleAndTheChosenRole() {
        Constants.ROLEID = "3";
        assertEquals("CBWTF", Utils.Collectiontype("3", "1"));
        Constants.ROLEID = "5";
        assertEquals("STORE", Utils.Collectiontype("5", "1"));
        Constants.ROLEID = "4";
        assertEquals("SUBCENTER", Utils.Collectiontype("4", "1"));
        assertEquals("STORE", Utils.Collectiontype("4", "2"));
        assertEquals("CBWTF", Utils.Collectiontype("4", "3"));
        assertEquals("", Utils.Collectiontype("4", "9"));
    }

    @Test
    public void theEndorsementWindowRunsFromFifteenDaysBackToToday() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        cal.add(Calendar.DATE, -15);
        assertEquals(day.format(cal.getTime()), Utils.getpreviousfifteendate(now));
        assertEquals(day.format(now), Utils.getCurrentDateforenorse(now));
        // The window's ends compare as text on the server, so they keep the sortable form.
        assertTrue(Utils.getpreviousfifteendate(now).compareTo(Utils.getCurrentDateforenorse(now)) < 0);

        Calendar endorsed = Calendar.getInstance();
        endorsed.set(2024, Calendar.MARCH, 5, 9, 7);
        assertEquals("2024-03-05", Utils.getCurrentDateforenorse(endorsed.getTime()));
        assertEquals("09:07", Utils.getCurrenttimeforendorse(endorsed.getTime()));
    }
}
