package com.lanvotix.butterfly.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.AppTest;
import com.lanvotix.butterfly.LoginActivity;
import com.lanvotix.butterfly.database.AppDatabase;
import com.lanvotix.butterfly.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ForceLogoutservice, started by the admin home screen: it asks the server whether this phone may
 * still be used by the admin and logs out only when the server refuses the device.
 */
public class ForceLogoutserviceTest extends AppTest {

    @Test
    public void anAllowedDeviceStaysAndARefusedOneIsLoggedOut() {
        Application app = ApplicationProvider.getApplicationContext();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId(0, "356938035643809");
        loginAdmin("sunclinic", "Store@123");
        AppDatabase db = AppDatabase.getAppDatabase(app);
        SessionManager session = new SessionManager(app);
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !ForceLogoutservice.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertTrue(start != null);

        // The phone the server knows for this account: the check passes and nothing changes.
        ServiceController<ForceLogoutservice> service = Robolectric.buildService(ForceLogoutservice.class, start).create().startCommand(0, 1);
        long answered = System.currentTimeMillis() + 2000;
        waitFor("the check to be answered", () -> System.currentTimeMillis() > answered);
        assertTrue(session.isLoggedIn());
        assertEquals(1, db.admindao().getAlladmin().size());
        assertTrue(db.hcf_dao().getcount() > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        service.destroy();

        // Another phone: the server refuses it, so the session ends and the login screen opens.
        shadowOf(phone).setDeviceId(0, "490154203237518");
        Robolectric.buildService(ForceLogoutservice.class, start).create().startCommand(0, 1);
        waitFor("logged out", () -> !session.isLoggedIn());
        assertEquals(0, db.admindao().getAlladmin().size());
        assertEquals(0, db.hcf_dao().getcount());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(db.userdao().userdatabyAdmin("301").size() > 0);
    }
}
