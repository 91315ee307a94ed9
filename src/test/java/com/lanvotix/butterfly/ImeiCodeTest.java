/*
 * Tests the IMEI screen opened from an admin's home screen on a simulated phone with two SIM
 * slots. Before each test, the shadow TelephonyManager is given two slots and one device ID per
 * slot, and then the admin logs in. openImei clicks the home screen's imei view and returns the
 * activity that click started. One test sets Build.VERSION.SDK_INT to 28 only while the screen is
 * created, then checks the list and the copy. The other tests run at 35 and expect the error toast
 * and the screen finishing, one of them after a walk through the READ_PHONE_STATE permission
 * answers.
 */
package com.lanvotix.butterfly;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IMEI screen lists each SIM slot's IMEI and copies them (Android 9 and older); on newer
 * Android, such as the SDK 35 these tests run on, it says the IMEI cannot be read and closes.
 */
public class ImeiCodeTest extends AppTest {

    /**
     * Fixed values for slot 0 and slot 1; the row text and the clipboard text are compared against
     * them in slot order.
     */
    private static final String IMEI1 = "356938035643809";
    private static final String IMEI2 = "356938035643817";
    private HomeActivity home;

    /**
     * Runs before each test, so both slot values are in the shadow TelephonyManager before
     * openImei creates the screen.
     */
    @Before
    public void dualSimPhone() {
        Application app = ApplicationProvider.getApplicationContext();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setPhoneCount(2);
        shadowOf(phone).setDeviceId(0, IMEI1);
        shadowOf(phone).setDeviceId(1, IMEI2);
        home = loginAdmin("cbwtf.pune", "Cbwtf@123");
    }

    private Imeicode openImei() {
        home.OnClick(home.findViewById(R.id.imei));
        return next(home, Imeicode.class);
    }

    @Test
    public void listsAndCopiesTheImeisOnAndroid9() {
        Imeicode imei;
        // SDK_INT is a static final field, so it is changed by reflection; the screen only needs
        // the lower value while openImei creates it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            imei = openImei();
        } finally {
            // Restored in finally so that a failure while opening does not leave later tests
            // running at SDK 28.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        RecyclerView list = imei.findViewById(R.id.recycle);
        // Two children because setPhoneCount(2) gives one row per slot; row i is labelled "IMEI
        // Number i+1".
        assertEquals(2, list.getChildCount());
        assertEquals("IMEI Number 1: " + IMEI1, ((TextView) list.getChildAt(0).findViewById(R.id.txt_emei)).getText().toString());
        assertEquals("IMEI Number 2: " + IMEI2, ((TextView) list.getChildAt(1).findViewById(R.id.txt_emei)).getText().toString());

        // idleFor(0) runs the work posted by the click before the clipboard is read.
        imei.OnClick(imei.findViewById(R.id.txt_tab));
        idleFor(0);
        ClipboardManager clipboard = (ClipboardManager) imei.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins the rows with a newline, in the same slot order as the list.
        assertEquals("IMEI Number 1: " + IMEI1 + "\nIMEI Number 2: " + IMEI2,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy sucessfully", snackbar(imei));
        // The screen is still open right after the copy and is finishing only once 1000 ms more
        // have passed, so the two checks bracket its delayed close.
        assertFalse(imei.isFinishing());
        idleFor(1000);
        assertTrue(imei.isFinishing());
    }

    @Test
    public void saysImeiCannotBeReadAndClosesOnNewerAndroid() {
        // Runs at SDK 35 with the permission held, so the screen shows the imeierror string and
        // finishes as soon as it opens.
        Imeicode imei = openImei();
        assertEquals(imei.getString(R.string.imeierror), ShadowToast.getTextOfLatestToast());
        assertTrue(imei.isFinishing());
    }

    /** The system's delivery of the user's answer to the pending READ_PHONE_STATE request. */
    private static void answer(Imeicode imei, int result) {
        // Activity drops a new permission request while this flag is still set, so it is cleared
        // before the answer is delivered; a request made in reply can then be recorded.
        ReflectionHelpers.setField(imei, "mHasCurrentPermissionsRequest", false);
        // Delivers request code 1 with one permission and one matching result, the same shape the
        // framework uses.
        imei.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{result});
    }

    @Test
    public void withoutPhonePermissionItAsksAgainAndHasNothingToCopy() {
        Application app = ApplicationProvider.getApplicationContext();
        // Denied before the screen opens, so the screen asks for the permission when it is
        // created.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Imeicode imei = openImei();
        String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
        ShadowActivity.PermissionsRequest asked = shadowOf(imei).getLastRequestedPermission();
        assertArrayEquals(phoneState, asked.requestedPermissions);

        // With no permission the list stays empty, so the copy reports nothing found and the
        // screen does not close.
        imei.OnClick(imei.findViewById(R.id.txt_tab));
        idleFor(0);
        assertEquals("No IMEI code found", snackbar(imei));
        assertFalse(imei.isFinishing());

        // A plain denial asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // With the rationale flag true, the screen answers a denial with a fresh request, so the
        // recorded request object changes.
        answer(imei, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadowOf(imei).getLastRequestedPermission());
        asked = shadowOf(imei).getLastRequestedPermission();
        assertArrayEquals(phoneState, asked.requestedPermissions);

        // "Don't ask again" leaves the screen as it is.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        // With the rationale flag false, no new request is made and the last recorded request
        // stays the same object.
        answer(imei, PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadowOf(imei).getLastRequestedPermission());
        assertFalse(imei.isFinishing());

        // Granting it goes on as if it had been held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Now held at SDK 35, so the grant ends as the newer-Android test does: the error toast,
        // then finishing.
        answer(imei, PackageManager.PERMISSION_GRANTED);
        assertEquals(imei.getString(R.string.imeierror), ShadowToast.getTextOfLatestToast());
        assertTrue(imei.isFinishing());
    }
}
