/*
 * Tests the login screen in three ways: a server login that stores the admin row and session
 * values, then opens the home screen; offline logins checked against an admin and a local user
 * already stored on the phone; and the message for each refused login. StubServer.stop() makes the
 * server unreachable for the offline and no-network cases.
 */
package com.lanvotix.butterfly;

import com.lanvotix.butterfly.database.entities.Admin;

import org.junit.Test;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login form, against the stand-in and offline against the phone's own tables. */
public class LoginJobTest extends AppTest {

    @Test
    public void adminLogsInAgainstTheServer() {
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "cbwtf.pune", "Cbwtf@123");
        waitForSnackbar(login, "Admin successfully logged in");

        // The server login writes one admin row, and its fields, like the session values checked
        // below, carry what the server returned.
        Admin admin = db().admindao().getAlladmin().get(0);
        assertEquals("101", admin.getUserId());
        assertEquals("3", admin.getRoleId());
        assertEquals("CBW501", admin.getCode());
        assertTrue(session().isLoggedIn());
        assertFalse(session().isUser());
        assertEquals("FAC501", session().getFACName());
        assertEquals("MH-PUN-501", session().getHcfCodeForCPCB());
        assertEquals("True", session().getsentToCPCB());
        assertEquals("https://collection.example/api/", session().getDataUrl());

        // The screen finishes and starts the home screen only once 1000 ms more have passed after
        // the snackbar.
        idleFor(1000);
        assertTrue(login.isFinishing());
        assertNotNull(next(login, HomeActivity.class));
    }

    @Test
    public void knownAdminAndLocalUserLogInOffline() {
        // The admin and the local user are stored before the server stops, so both logins can
        // succeed against the phone's tables alone.
        storeAdmin("4");
        storeUser("ravi", "ravi1", "1, 2");
        StubServer.stop();

        LoginActivity login = launch(LoginActivity.class);
        signIn(login, "citycare", "Hcf@123");
        waitForSnackbar(login, "Admin successfully logged in");
        idleFor(1000);
        assertEquals(HomeActivity.class.getName(), started(login));
        assertFalse(session().isUser());

        // The session is cleared so the user login starts fresh; a local user is sent to the role
        // screen, not to the home screen.
        session().logout();
        login = launch(LoginActivity.class);
        signIn(login, "ravi", "ravi1");
        waitForSnackbar(login, "User successfully logged in");
        idleFor(1000);
        assertEquals(SelectRole_activity.class.getName(), started(login));
        assertTrue(session().isUser());
        assertEquals("ravi", session().getLoginsettion().get("username"));
    }

    @Test
    public void refusedLogins() {
        LoginActivity login = launch(LoginActivity.class);
        // Empty fields are refused before any request is made.
        signIn(login, "", "x");
        waitForSnackbar(login, "Please enter user name");

        login = launch(LoginActivity.class);
        signIn(login, "cbwtf.pune", "");
        waitForSnackbar(login, "Please enter password");

        login = launch(LoginActivity.class);
        signIn(login, "cbwtf.pune", "wrong");
        waitForSnackbar(login, "Invalid username or password");

        login = launch(LoginActivity.class);
        signIn(login, "nobody", "x");
        waitForSnackbar(login, "App mode error");

        StubServer.stop();
        login = launch(LoginActivity.class);
        signIn(login, "cbwtf.pune", "Cbwtf@123");
        waitForSnackbar(login, "No network");

        // None of the refused logins created a session, stored an admin or started another screen.
        assertFalse(session().isLoggedIn());
        assertTrue(db().admindao().getAlladmin().isEmpty());
        assertNull(started(login));
    }
}
