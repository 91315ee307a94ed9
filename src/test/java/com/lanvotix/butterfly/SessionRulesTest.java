/*
 * Tests SessionManager directly on the Robolectric application, without the AppTest base. The
 * login state is shared by every SessionManager instance, and the username can be read under
 * USERNAME, USER_NAME and "username". Logout clears the login and the next HCF but keeps the
 * facility name, and it starts LoginActivity on a fresh task.
 */
package com.lanvotix.butterfly;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login session every screen reads: who is logged in, as user or admin, and what logout ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void everyScreenSeesTheLoginUnderEachNameOfTheUsernameKey() {
        // The first argument true marks a user login; false below marks an admin login.
        new SessionManager(app).createLoginSession(true, "ravi1", "pass1");

        // Another screen's own SessionManager reads what the login screen wrote.
        SessionManager other = new SessionManager(app);
        assertTrue(other.isLoggedIn());
        assertTrue(other.isUser());
        Map<String, String> login = other.getLoginsettion();
        assertEquals("ravi1", login.get(SessionManager.USERNAME));
        assertEquals("ravi1", login.get(SessionManager.USER_NAME));
        assertEquals("ravi1", login.get("username"));

        new SessionManager(app).createLoginSession(false, "admin1", "secret1");
        // other was created before this second login yet sees it, so each call reads the stored
        // values rather than a copy taken at construction.
        assertTrue(other.isLoggedIn());
        assertFalse(other.isUser());
        assertEquals("admin1", other.getLoginsettion().get("username"));
    }

    @Test
    public void logoutEndsTheLoginAndOpensTheLoginScreenOnAFreshTask() {
        SessionManager session = new SessionManager(app);
        session.createLoginSession(true, "ravi1", "pass1");
        session.setFAC_Name("FAC-9");
        session.setNexthcf("000101");

        // Logout starts its activity from the application context, which is why the intent is read
        // from shadowOf(app).
        session.logout();

        SessionManager after = new SessionManager(app);
        assertFalse(after.isLoggedIn());
        assertFalse(after.isUser());
        assertNull(after.getLoginsettion().get("username"));
        assertEquals("", after.getNexthcf());
        // The facility of the admin login stays: local users keep sending under it.
        assertEquals("FAC-9", after.getFACName());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TASK only takes effect together with NEW_TASK; with both, the login screen
        // replaces the whole back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
