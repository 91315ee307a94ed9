package com.lanvotix.butterfly;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin changes the server password; the next server login takes the new one only. */
public class ChangePasswordTest extends AppTest {

    @Test
    public void newPasswordLogsInOnTheServerNextTime() {
        HomeActivity home = loginAsAdmin("citycare", "Hcf@123");
        Changepassword change = openChangePassword(home);
        type(change, R.id.edit_password, "Hcf@123");
        type(change, R.id.edit_newpassword, "Hcf@456");
        type(change, R.id.edit_confirmpassword, "Hcf@456");
        change(change, "Password sucessfully changed ");
        assertEquals("Hcf@456", change.getDb().admindao().getAlladmin().get(0).getPassword());
        idleFor(1000);
        assertTrue(change.isFinishing());

        home.findViewById(R.id.btnsignout).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // Without the local admin row the login asks the server.
        login.getDb().admindao().delete();
        type(login, R.id.edit_username, "citycare");
        type(login, R.id.edit_password, "Hcf@123");
        login.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(login, "Invalid username or password");
        assertEquals(0, login.getDb().admindao().getAlladmin().size());

        HomeActivity again = loginAsAdmin("citycare", "Hcf@456");
        assertEquals("Hcf@456", again.getDb().admindao().getAlladmin().get(0).getPassword());
    }

    @Test
    public void formChecksEachFieldAndNeedsANetwork() {
        HomeActivity home = loginAsAdmin("sunclinic", "Store@123");
        Changepassword change = openChangePassword(home);
        change(change, "Please enter old password");
        type(change, R.id.edit_password, "Store@12");
        change(change, "Wrong old password");
        type(change, R.id.edit_password, "Store@123");
        change(change, "Please enter new password");
        type(change, R.id.edit_newpassword, "123456789012345678901");
        change(change, "New password should not be greater then 20 digits");
        type(change, R.id.edit_newpassword, "Store@456");
        change(change, "Please enter confirm password");
        type(change, R.id.edit_confirmpassword, "Store@457");
        change(change, "New password and confirm password not matched");

        type(change, R.id.edit_confirmpassword, "Store@456");
        ConnectivityManager cm = (ConnectivityManager) change.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        change(change, "No network");
        assertEquals("Store@123", change.getDb().admindao().getAlladmin().get(0).getPassword());
        assertTrue(!change.isFinishing());
    }

    private static Changepassword openChangePassword(HomeActivity home) {
        home.findViewById(R.id.ll_key).performClick();
        return next(home, Changepassword.class);
    }

    private static void change(Changepassword change, String message) {
        change.findViewById(R.id.btn_change).performClick();
        waitForSnackbar(change, message);
    }

    private static void type(BaseActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
