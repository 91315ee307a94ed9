/*
 * Tests the sign-out button on the admin HomeActivity (admin role "3") and on UserHomePage (local
 * user "ravi"). Each test ends in assertSignedOut, which checks for a LoginActivity intent with
 * CLEAR_TASK, a finishing home screen, a cleared session, and a login screen that stays open.
 * userHome saves role "1" first, so the role screen's submit goes straight home.
 */
package com.lanvotix.butterfly;

import android.app.Activity;
import android.content.Intent;

import com.lanvotix.butterfly.database.entities.TempBag;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing out of the admin home and of the user home returns to a logged-out login screen. */
public class SignOutJobTest extends AppTest {

    private static void assertSignedOut(Activity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        assertFalse(session().isLoggedIn());
        assertNull(session().getLoginsettion().get("username"));
        // The login screen the sign-out opens stays there.
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
    }

    /** The local user "ravi" logs in with a saved role and reaches the user home. */
    private static UserHomePage userHome() {
        storeAdmin("4");
        storeUser("ravi", "ravi1", "1, 2");
        db().userdao().updateSelectedRole(db().userdao().getuserdata("ravi").getId(), "1");
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "ravi", "ravi1");
        idleFor(1000);
        SelectRole_activity picker = next(login, SelectRole_activity.class);
        picker.findViewById(R.id.btn_login).performClick();
        idleFor(1000);
        return next(picker, UserHomePage.class);
    }

    @Test
    public void adminSignsOut() {
        storeAdmin("3");
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "cbwtf.pune", "Cbwtf@123");
        idleFor(1000);
        HomeActivity home = next(login, HomeActivity.class);

        home.findViewById(R.id.btnsignout).performClick();
        assertSignedOut(home);
    }

    @Test
    public void userSignsOut() {
        UserHomePage home = userHome();
        // A temporary bag left in the table has to be deleted by the user's sign-out.
        db().tempBag_dao().insertTempbag(new TempBag("0", "1.5", "4110010000001", "2", "4110010000000101", "01", "1", "01"));

        home.findViewById(R.id.btnsignout).performClick();
        assertTrue(db().tempBag_dao().getalltempBag().isEmpty());
        assertSignedOut(home);
    }

    @Test
    public void userSignsOutOnAPhoneWithoutBluetooth() {
        // With no Bluetooth adapter and a null BLEControllerM, sign-out has to work without the
        // scale link.
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        UserHomePage.BLEControllerM = null;
        UserHomePage home = userHome();

        home.findViewById(R.id.btnsignout).performClick();
        assertSignedOut(home);
    }
}
