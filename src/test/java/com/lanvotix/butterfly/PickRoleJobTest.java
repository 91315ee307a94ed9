/*
 * Tests the role screen a local user reaches after login. It covers the role list, saving a choice
 * through the userdao, refusing an empty choice, keeping a saved role when the screen is resumed,
 * and skipping the choice for admin roles "3" and "5". Each test stores the admin record and then
 * user "ravi" with its allowed roles before logging in, because the screen reads both.
 */
package com.lanvotix.butterfly;

import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanvotix.butterfly.database.entities.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A local user picks the working role after logging in. */
public class PickRoleJobTest extends AppTest {

    /** Logs the local user "ravi" in on the login screen and returns the role screen it opens. */
    private static SelectRole_activity logInAsLocalUser() {
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "ravi", "ravi1");
        // Gives the login check time to finish and start the role screen before next reads the
        // started intent.
        idleFor(1000);
        return next(login, SelectRole_activity.class);
    }

    private static String text(SelectRole_activity picker, int id) {
        return ((TextView) picker.findViewById(id)).getText().toString();
    }

    @Test
    public void userPicksARoleFromTheList() {
        storeAdmin("4");
        storeUser("ravi", "ravi1", "1, 2");
        SelectRole_activity picker = logInAsLocalUser();

        picker.findViewById(R.id.edt_role).performClick();
        ListAdapter roles = picker.list1.getAdapter();
        // The user stored with roles "1, 2" gets exactly two entries, in that order: "1" is
        // Sub-Center and "2" is Store.
        assertEquals(2, roles.getCount());
        assertEquals("Scan at Sub-Center", ((TextView) roles.getView(0, null, picker.list1).findViewById(R.id.txt_selectrole)).getText().toString());
        assertEquals("Scan at Store", ((TextView) roles.getView(1, null, picker.list1).findViewById(R.id.txt_selectrole)).getText().toString());
        // Clicking the second row picks role "2", which the save below stores and getselectrole
        // returns.
        roles.getView(1, null, picker.list1).performClick();
        assertEquals("Scan at Store", text(picker, R.id.edt_role));

        picker.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(picker, "Role saved successfully");
        User ravi = db().userdao().getuserdata("ravi");
        assertEquals("2", db().userdao().getselectrole(ravi.getId()));
        idleFor(1000);
        assertNotNull(next(picker, UserHomePage.class));
    }

    @Test
    public void noChoiceIsRefusedAndASavedRoleIsKept() {
        storeAdmin("4");
        storeUser("ravi", "ravi1", "1, 2");
        SelectRole_activity picker = logInAsLocalUser();
        picker.findViewById(R.id.btn_login).performClick();
        waitForSnackbar(picker, "Please select a role");
        idleFor(1000);
        // After the refusal no screen is started, even after waiting.
        assertNull(started(picker));

        // With role "1" already saved, the next login shows it in the field and submit goes
        // straight to the home page.
        db().userdao().updateSelectedRole(db().userdao().getuserdata("ravi").getId(), "1");
        picker = logInAsLocalUser();
        assertEquals("Scan at Sub-Center", text(picker, R.id.edt_role));
        picker.findViewById(R.id.btn_login).performClick();
        idleFor(1000);
        assertEquals(UserHomePage.class.getName(), started(picker));
    }

    @Test
    public void backFromHomeShowsTheRoleJustSaved() {
        storeAdmin("4");
        storeUser("ravi", "ravi1", "1, 2");
        db().userdao().updateSelectedRole(db().userdao().getuserdata("ravi").getId(), "1");
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "ravi", "ravi1");
        idleFor(1000);
        // Builds the role screen from the exact intent the login started, keeping the controller
        // so the screen can be paused and resumed later.
        ActivityController<SelectRole_activity> controller =
                Robolectric.buildActivity(SelectRole_activity.class, shadowOf(login).getNextStartedActivity()).setup();
        SelectRole_activity picker = controller.get();
        picker.OnClick(picker.findViewById(R.id.edt_role));
        // Position 1 selects Store, role "2", in place of the saved "1".
        picker.updatelsit(1);
        picker.OnClick(picker.findViewById(R.id.btn_login));
        idleFor(1000);

        // Back from the home page
        controller.pause().stop().restart().resume();
        // On resume the field shows the role just saved, not the "1" stored before login.
        assertEquals("Scan at Store", text(picker, R.id.edt_role));
        picker.OnClick(picker.findViewById(R.id.btn_login));
        assertEquals("2", db().userdao().getselectrole(db().userdao().getuserdata("ravi").getId()));
    }

    @Test
    public void adminRoles3And5SkipTheChoice() {
        // For admin roles "3" and "5" the role screen goes home by itself and saves the user's
        // only role "2". Each pass clears users and the admin record and logs out, so the next
        // pass starts from an empty state.
        for (String role : new String[]{"3", "5"}) {
            db().userdao().deletalluser();
            db().admindao().delete();
            storeAdmin(role);
            storeUser("ravi", "ravi1", "2");
            SelectRole_activity picker = logInAsLocalUser();
            assertEquals(UserHomePage.class.getName(), started(picker));
            assertEquals("2", db().userdao().getselectrole(db().userdao().getuserdata("ravi").getId()));
            session().logout();
        }
    }
}
