/*
 * Launches LoginActivity with a session already saved and checks where it leads. An admin session
 * goes to HomeActivity only when an admin row is stored, and is logged out otherwise. A user
 * session goes to role selection.
 */
package com.lanvotix.butterfly;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start resumes a saved session. */
public class StartAndResumeJobTest extends AppTest {

    @Test
    public void savedSessionOpensTheAdminOrTheUserScreen() {
        storeAdmin("4");
        // The first argument chooses the route: false resumes as admin and opens HomeActivity,
        // true resumes as user and opens SelectRole_activity.
        session().createLoginSession(false, "citycare", "Hcf@123");
        LoginActivity login = launch(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertNotNull(next(login, HomeActivity.class));

        storeUser("ravi", "ravi1", "1, 2");
        session().createLoginSession(true, "ravi", "ravi1");
        login = launch(LoginActivity.class);
        assertTrue(login.isFinishing());
        SelectRole_activity roles = next(login, SelectRole_activity.class);
        // The stored username "ravi" shows capitalised as the toolbar title.
        assertEquals("Ravi", roles.toolbar_title.getText().toString());
    }

    @Test
    public void adminSessionWithoutAdminRowIsLoggedOut() {
        session().createLoginSession(false, "citycare", "Hcf@123");
        LoginActivity login = launch(LoginActivity.class);
        // Without storeAdmin, the login screen stays open, starts nothing, and clears the saved
        // session.
        assertFalse(login.isFinishing());
        assertNull(started(login));
        assertFalse(session().isLoggedIn());
        assertNull(session().getLoginsettion().get("username"));
    }
}
