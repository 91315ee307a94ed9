/*
 * Checks the admin home's factory reset. Tapping the reset option must show a confirm dialog with
 * the reset message. YES must empty the local tables, end the session and hand over to a login
 * screen that stays open. NO must leave the data, the session and the home screen as they were.
 * Both tests open the dialog through askReset, click one button and run pending main-thread work
 * before asserting.
 */
package com.lanvotix.butterfly;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvotix.butterfly.database.entities.User;
import com.lanvotix.butterfly.utils.Constants;
import com.lanvotix.butterfly.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Factory reset from the admin home's confirm dialog. */
public class FactoryResetTest extends AppTest {

    /**
     * Taps the factory reset option and returns the dialog it raised, failing unless that dialog
     * is showing with the reset message; the caller picks the button.
     */
    private AlertDialog askReset(HomeActivity home) {
        home.OnClick(home.findViewById(R.id.ll_factory));
        idleFor(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.reset_mesage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void yesWipesTheLocalDataAndTheSessionAndReturnsToLogin() {
        HomeActivity home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        // Adds a sub-user so the user table has a row to lose; without it, the empty-table check
        // below would pass even if the reset skipped that table.
        home.getDb().userdao().insertuser(new User("Ravi", "ravi", "1234", "2", "11", Constants.USERID));
        // HCF must hold rows before the reset, so a zero count afterwards shows the rows were
        // deleted and not just never loaded.
        assertTrue(rows("SELECT * FROM HCF") > 0);

        askReset(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);

        for (String table : new String[]{"admin", "user", "HCF", "District", "Town", "route", "Alldata", "TripNames"}) {
            assertEquals(table, 0, rows("SELECT * FROM " + table));
        }
        assertFalse(new SessionManager(home).isLoggedIn());
        assertTrue(home.isFinishing());
        LoginActivity login = next(home, LoginActivity.class);
        // The fresh login screen stays: no session leads it on to a home screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void noKeepsEverything() {
        HomeActivity home = loginAdmin("cbwtf.pune", "Cbwtf@123");
        Dialog dialog = askReset(home);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);

        assertFalse(dialog.isShowing());
        assertEquals(1, rows("SELECT * FROM admin"));
        assertTrue(rows("SELECT * FROM HCF") > 0);
        assertTrue(new SessionManager(home).isLoggedIn());
        assertFalse(home.isFinishing());
    }
}
