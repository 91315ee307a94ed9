/*
 * Checks the admin home screen's master-data sync against the stub server. Logging in starts a
 * chain of downloads that fills the lookup tables, and the tests wait for Alldata rows to know the
 * chain has run. The update button runs the sync again, but only with an active network. A seed
 * carrying a higher version number makes the app show an update dialog and fill no table, and a
 * 500 from the version check leaves the home screen running. receiveCollection posts a bag to the
 * server's ReceiveBag endpoint first, so the sync brings it back into BarcodeData.
 */
package com.lanvotix.butterfly;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvotix.butterfly.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin home's master-data sync, on the first start after login and with the update button. */
public class AdminSyncTest extends AppTest {

    @Test
    public void firstStartAfterLoginFillsEveryMasterTable() throws Exception {
        // Posted before login, so the sync has a CBWTF collection to return; its barcode comes
        // back with status 3, while the STORE one in the next test comes back with 2.
        receiveCollection("411002", "CBWTF", "4110021000012300");

        HomeActivity home = loginAsAdmin("cbwtf.pune", "Cbwtf@123");
        // The wait ends once Alldata has rows; the other tables are counted then.
        waitFor("the sync chain", () -> rows("SELECT * FROM Alldata") > 0);

        assertNull("no update dialog for the stand-in's older version", ShadowDialog.getLatestDialog());
        // The counts are what the seed holds for this CBWTF login.
        assertEquals(7, rows("SELECT * FROM SubCenters"));
        assertEquals(4, rows("SELECT * FROM Town"));
        assertEquals(2, rows("SELECT * FROM District"));
        assertEquals(4, rows("SELECT * FROM HCF"));
        assertEquals(2, rows("SELECT * FROM route"));
        assertEquals(2, rows("SELECT * FROM TripNames"));
        assertEquals(14, rows("SELECT * FROM AssignDaysForMobile"));
        assertEquals(6, rows("SELECT * FROM GetFullTripsClientsForMobile"));
        assertEquals(4, rows("SELECT * FROM GetFullRouteClientsForMobile"));
        assertEquals(4, rows("SELECT * FROM Alldata"));
        assertEquals("Lotus Nursing Home", text(home, "SELECT name FROM HCF WHERE clientID = ?", "411002"));
        assertEquals("3", text(home, "SELECT status FROM BarcodeData WHERE barcode = ?", "4110021000012300"));
        // Once the chain is done, the progress view is gone and the set-location layout is
        // visible.
        assertEquals(View.GONE, home.findViewById(R.id.rrprogress).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_setlocation).getVisibility());
    }

    @Test
    public void updateButtonRefreshesTheTablesAndNeedsANetwork() throws Exception {
        HomeActivity first = loginAsAdmin("citycare", "Hcf@123");
        waitFor("the sync chain", () -> rows("SELECT * FROM Alldata") > 0);
        // The HCF login gets a smaller set: 3 sub-centres and only its own HCF row.
        assertEquals(3, rows("SELECT * FROM SubCenters"));
        assertEquals(1, rows("SELECT * FROM HCF"));
        assertEquals("trip tables are role 3 only", 0, rows("SELECT * FROM TripNames") + rows("SELECT * FROM AssignDaysForMobile"));

        // Next start with the HCF table filled: no refresh, the code shows its "No network" instead.
        first.getDb().alldatadao().deletealldata();
        first.getDb().subCenter_dao().deletesubcentere();
        HomeActivity home = launch(HomeActivity.class);
        waitForSnackbar(home, "No network");
        idleFor(500);
        assertEquals(0, rows("SELECT * FROM Alldata") + rows("SELECT * FROM SubCenters"));

        receiveCollection("411001", "STORE", "4110010000045601");
        home.findViewById(R.id.btnUpdate).performClick();
        // The button downloads again: Alldata holds the one posted collection, and SubCenters gets
        // its 3 rows back.
        waitFor("the refresh", () -> rows("SELECT * FROM Alldata") == 1);
        assertEquals(3, rows("SELECT * FROM SubCenters"));
        assertEquals("2", text(home, "SELECT status FROM BarcodeData WHERE barcode = ?", "4110010000045601"));

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network cleared, the button only shows its message, and the emptied
        // Alldata stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.getDb().alldatadao().deletealldata();
        home.findViewById(R.id.btnUpdate).performClick();
        waitForSnackbar(home, "No network");
        idleFor(500);
        assertEquals(0, rows("SELECT * FROM Alldata"));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndSyncsNothing() throws Exception {
        // The seed is copied with its version raised to 15.
        String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)
                .replace("\"version\": 0", "\"version\": 15");
        File seedFile = File.createTempFile("seed", ".json");
        seedFile.deleteOnExit();
        Files.write(seedFile.toPath(), seed.getBytes(StandardCharsets.UTF_8));
        int newPort;
        // Binding port 0 lets the system choose a free port, which is closed again before the
        // second stub binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            newPort = free.getLocalPort();
        }
        StubServer.main(new String[]{String.valueOf(newPort), seedFile.getPath()});
        // The butterfly.server property points the app at the second stub.
        System.setProperty("butterfly.server", "http://127.0.0.1:" + newPort);

        HomeActivity home = loginAsAdmin("cbwtf.pune", "Cbwtf@123");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("Update Available!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("New Version is Available", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("https://api.vendor.example/apk/app-release.apk", Constants.APK_DOWNLOAD_URL);
        idleFor(1000);
        // While the dialog is up, none of the three tables has any rows.
        assertEquals(0, rows("SELECT * FROM HCF") + rows("SELECT * FROM SubCenters") + rows("SELECT * FROM Alldata"));
    }

    @Test
    public void anErrorStatusFromTheVersionCheckLeavesTheHomeScreenRunning() throws Exception {
        serverAnswers500();
        storeAdmin("4");
        // The home screen starts with an admin already stored, so it skips login and goes straight
        // to the version check.
        HomeActivity home = launch(HomeActivity.class);
        waitForRequests();
        assertTrue(!home.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static String text(BaseActivity activity, String sql, String arg) {
        // Runs a one-argument query on the activity's Room database and returns the first column
        // of the first row, or null when nothing matches; try-with-resources closes the cursor.
        try (android.database.Cursor c = activity.getDb().getOpenHelper().getReadableDatabase().query(sql, new Object[]{arg})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** A collection the stand-in receives from another phone, through its ReceiveBag endpoint. */
    private void receiveCollection(String clientId, String type, String barcode) throws Exception {
        // The barcode is split by position: character 6 is the colour, the rest is the bag's
        // barcode, and flBCL is the whole code; for example 4110021000012300 gives colour 1 and
        // 000012300.
        String body = "[{\"clientId\":\"" + clientId + "\",\"collectionDate\":\"2026-12-01 10:30\",\"collectionType\":\"" + type
                + "\",\"weightDetails\":[{\"colour\":\"" + barcode.charAt(6) + "\",\"weight\":\"2.5\",\"barcode\":\""
                + barcode.substring(7) + "\",\"flBCL\":\"" + barcode + "\"}]}]";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/mobile/ReceiveBag").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The server must answer 200 with isSuccess true before the test goes on.
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"isSuccess\":true"));
    }
}
