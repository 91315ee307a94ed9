/*
 * Tests Barcode_activity from both sides: what it returns for a scanned text, and what the
 * location screen of a CBWTF admin does with that result. The location screen opens the scanner
 * for a result with request code 1. The scanner finishes with RESULT_OK, the code under "result"
 * and a "msg" flag for text that is not a valid code. scanned builds the zxing Result that
 * handleResult receives, as a camera decode would.
 */
package com.lanvotix.butterfly;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The QR scan screen hands the scanned HCF code back as "result"; here the location screen
 * of a CBWTF admin takes it.
 */
public class QrScanTest extends AppTest {

    static Result scanned(String text) {
        // Only the text and the QR format are set; the raw bytes and result points are null.
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    @Test
    public void scannedHcfCodeFillsTheLocationScreen() {
        HomeActivity home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        home.findViewById(R.id.ll_setlocationclick).performClick();
        SetlocationActivity location = next(home, SetlocationActivity.class);
        location.findViewById(R.id.edit_qr).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(location).getNextStartedActivityForResult();
        assertEquals(Barcode_activity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.requestCode);

        // Builds the scanner from the exact intent the location screen sent, so its result goes
        // back to that request.
        Barcode_activity scanner = Robolectric.buildActivity(Barcode_activity.class, scan.intent).setup().get();
        scanner.handleResult(scanned("411002"));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent data = shadowOf(scanner).getResultIntent();
        assertEquals("411002", data.getStringExtra("result"));
        // msg false marks the text as an accepted code.
        assertFalse(data.getBooleanExtra("msg", false));

        shadowOf(location).receiveResult(scan.intent, Activity.RESULT_OK, data);
        // the HCF row comes through LiveData, computed off the main thread
        waitFor("HCF code in the box", () -> ((EditText) location.findViewById(R.id.edit_hcfbox)).getText().toString().equals("411002"));
        // The HCF line reads the code, a space and then the HCF name.
        assertTrue(((TextView) location.findViewById(R.id.text_hcf)).getText().toString().startsWith("411002 "));
    }

    @Test
    public void bagLabelsGiveTheirHcfAndOtherCodesAreFlagged() {
        loginAdmin("cbwtf.pune", "Cbwtf@123");
        Barcode_activity scanner = launch(Barcode_activity.class);
        // A 16-character bag label returns its first six characters, 411001, as the HCF code.
        scanner.handleResult(scanned("4110010000012300"));
        Intent data = shadowOf(scanner).getResultIntent();
        assertEquals("411001", data.getStringExtra("result"));
        assertFalse(data.getBooleanExtra("msg", false));

        scanner = launch(Barcode_activity.class);
        // Unrecognised text still comes back with RESULT_OK, unchanged and with msg true, so a
        // caller has to check msg.
        scanner.handleResult(scanned("HELLO"));
        data = shadowOf(scanner).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("HELLO", data.getStringExtra("result"));
        assertTrue(data.getBooleanExtra("msg", false));

        // Without the camera the screen closes with nothing.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        scanner = launch(Barcode_activity.class);
        // A grant result of -1 is PackageManager.PERMISSION_DENIED for the camera request with
        // code 1.
        scanner.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
