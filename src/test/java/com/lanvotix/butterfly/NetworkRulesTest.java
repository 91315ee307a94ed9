/*
 * Tests the network helpers. NetworkUtils.isNetworkAvailable and Utils.checkInternetConnection
 * answer from the device's connectivity alone. hasActiveInternetConnection answers through a
 * listener, and probe() turns that listener's callback into a string and waits for it.
 */
package com.lanvotix.butterfly;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.utils.NetworkUtils;
import com.lanvotix.butterfly.utils.Utils;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answer every server job asks first: is there a network, and does the server answer.
 */
public class NetworkRulesTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void connectedOnlyWhenTheDeviceHasANetworkAndTheServerAnswers() {
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        assertTrue(Utils.checkInternetConnection(app));
        assertEquals("connected", probe());

        // The phone has a network but the server cannot be reached.
        StubServer.stop();
        // The device still reports a network once the server has stopped; only the probe to the
        // server answers no internet.
        assertTrue(NetworkUtils.isNetworkAvailable(app));
        assertEquals("no internet", probe());
    }

    @Test
    public void noNetworkIsAnsweredWithoutAskingTheServer() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes all three checks answer no, and the probe answers
        // without reaching the server.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertFalse(NetworkUtils.isNetworkAvailable(app));
        assertFalse(Utils.checkInternetConnection(app));
        assertEquals("no internet", probe());
    }

    private String probe() {
        // The callback may arrive on another thread, so the answer is held in an AtomicReference
        // and waitFor polls until it is set.
        AtomicReference<String> answer = new AtomicReference<>();
        NetworkUtils.hasActiveInternetConnection(app, new NetworkUtils.NetworkConnectionListener() {
            @Override
            public void onNetworkConnected() {
                answer.set("connected");
            }

            @Override
            public void onNoInternetConnection() {
                answer.set("no internet");
            }
        });
        waitFor("the network answer", () -> answer.get() != null);
        return answer.get();
    }
}
