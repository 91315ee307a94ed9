/*
 * Drives the schedule from the user home. HcfListActivity lists the user's assigned routes, each
 * with a full and a today checkbox. Submit stores the chosen type in the session and opens
 * RoutestatusActivity. That screen lists the route's HCFs under a header row, ticks those with
 * bags collected today and opens a map view for a row. The user's routes come from the ids given
 * to userLogsInAfterAdmin ("11,12" or "12"). openSchedule waits until the routes have loaded.
 */
package com.lanvotix.butterfly;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The schedule: the user's routes, then the route's HCFs (full or today's) ticked when done today, with the map link. */
public class ScheduleTest extends AppTest {

    @Test
    public void fullRouteShowsTheHcfsDoneTodayAndOpensTheMap() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "11,12");
        // A bag stored today for 411002 is what makes Lotus Nursing Home show as done below.
        storeBags("411002", todayAt(8, 0), "1", "0:1.0");
        HcfListActivity routes = openSchedule(home);
        assertEquals(Arrays.asList("East Route Full Schedule Today's Schedule", "South Route Full Schedule Today's Schedule"),
                listRows(routes.findViewById(R.id.routelist)));

        routes.findViewById(R.id.btn_submit).performClick();
        // Submit with neither box ticked starts nothing.
        assertNull(shadowOf(routes).getNextStartedActivity());

        RecyclerView list = routes.findViewById(R.id.routelist);
        list.getChildAt(0).findViewById(R.id.check_full).performClick();
        routes.findViewById(R.id.btn_submit).performClick();
        assertEquals("full", routes.getsessionManager().getScheduletype());
        RoutestatusActivity status = next(routes, RoutestatusActivity.class);
        // The route has two HCFs; the list holds them plus its header row.
        waitFor("route HCFs", () -> hcfRows(status).size() == 2);
        assertEquals("Full Visit Report", ((TextView) status.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("ROUTE :East Route TOTAL HCF :2", ((TextView) status.findViewById(R.id.txt_route)).getText().toString());
        assertEquals(Arrays.asList("1 411001 City Care Hospital", "2 411002 Lotus Nursing Home done"), hcfRows(status));

        RecyclerView hcfs = status.findViewById(R.id.hcflist);
        // Child 0 is the header, so child 1 is the first HCF, 411001. Clicking it sets
        // Constants.ROUTEHCFID to that code.
        hcfs.getChildAt(1).findViewById(R.id.llheader).performClick();
        assertEquals("411001", com.lanvotix.butterfly.utils.Constants.ROUTEHCFID);
        assertEquals(1, status.getsessionManager().getNextHcflist(status).size());

        LocationManager locations = (LocationManager) status.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        // A GPS fix is simulated before the direction click, and the short idle lets it be
        // delivered.
        shadowOf(locations).simulateLocation(here);
        idleFor(100);
        hcfs.getChildAt(2).findViewById(R.id.img_direction).performClick();
        Intent map = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The link holds the HCF's stored coordinates and name, not the simulated position.
        assertEquals("http://maps.google.com/maps?q=loc:18.5515,73.9348 (Lotus Nursing Home)", map.getData().toString());

        ConnectivityManager network = (ConnectivityManager) status.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the same click shows "No network" instead of starting an intent.
        shadowOf(network).setActiveNetworkInfo(null);
        hcfs.getChildAt(2).findViewById(R.id.img_direction).performClick();
        waitFor("no network", () -> "No network".equals(snackbar(status)));
    }

    @Test
    public void todaysScheduleFollowsTheTripOfTheDayAndSortsByName() {
        UserHomePage home = userLogsInAfterAdmin("cbwtf.pune", "Cbwtf@123", "12");
        HcfListActivity routes = openSchedule(home);
        RecyclerView list = routes.findViewById(R.id.routelist);
        listRows(list);
        list.getChildAt(0).findViewById(R.id.check_today).performClick();
        routes.findViewById(R.id.btn_submit).performClick();
        RoutestatusActivity status = next(routes, RoutestatusActivity.class);
        // stand-in seed: route 12 runs trip 1 on Tuesdays and trip 2 (Krishna Hospital only) on
        // Thursdays; any other day has no trip, which shows the full route
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // The expected rows depend on today's weekday. Thursday gives only Krishna Hospital; every
        // other day expects both HCFs of route 12, so the test holds on any day.
        List<String> expected = day == Calendar.THURSDAY ? Arrays.asList("1 412101 Krishna Hospital")
                : Arrays.asList("1 411003 Sun Clinic", "2 412101 Krishna Hospital");
        waitFor("today's HCFs", () -> hcfRows(status).size() == expected.size());
        assertEquals("Today’s Visit Report", ((TextView) status.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(expected, hcfRows(status));

        // Sorting is checked only when two rows exist. Spinner position 1 orders by name, and each
        // row keeps its sequence number.
        if (expected.size() == 2) {
            ((Spinner) status.findViewById(R.id.spinner_nav)).setSelection(1);
            idleFor(100);
            assertEquals(Arrays.asList("2 412101 Krishna Hospital", "1 411003 Sun Clinic"), hcfRows(status));
            ((RecyclerView) status.findViewById(R.id.hcflist)).getChildAt(2).findViewById(R.id.img_direction).performClick();
            waitFor("no map", () -> "No map found !".equals(snackbar(status)));
        }
    }

    private static HcfListActivity openSchedule(UserHomePage home) {
        home.OnClick(home.findViewById(R.id.ll_assignedroute));
        HcfListActivity routes = next(home, HcfListActivity.class);
        waitFor("routes", () -> ((RecyclerView) routes.findViewById(R.id.routelist)).getAdapter().getItemCount() > 0);
        return routes;
    }

    /** The HCF rows under the header, each "sequence clientId name" and "done" when ticked. */
    private static List<String> hcfRows(RoutestatusActivity status) {
        RecyclerView hcfs = status.findViewById(R.id.hcflist);
        List<String> rows = listRows(hcfs);
        List<String> hcfRows = new ArrayList<>();
        for (int i = 1; i < rows.size(); i++) {
            boolean done = hcfs.getChildAt(i).findViewById(R.id.img).getVisibility() == View.VISIBLE;
            hcfRows.add(rows.get(i) + (done ? " done" : ""));
        }
        return hcfRows;
    }
}
