/*
 * Checks NetworkChangeReceiver through the package manager and real broadcasts. A
 * connectivity-change intent limited to this app's package must resolve to exactly that one
 * receiver. With the mobile network connected, a broadcast must start Bagservice. With mobile
 * disconnected and only Wi-Fi connected, a second broadcast must start no service.
 */
package com.lanvotix.butterfly.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.lanvotix.butterfly.AppTest;
import com.lanvotix.butterfly.service.Bagservice;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NetworkChangeReceiver: declared for connectivity changes; when the mobile network comes up it
 * starts Bagservice, and Wi-Fi alone does not count.
 */
public class NetworkChangeReceiverTest extends AppTest {

    @Test
    public void mobileNetworkStartsBagserviceAndWifiAloneDoesNot() {
        Application app = ApplicationProvider.getApplicationContext();
        // setPackage limits both the receiver query and the later broadcasts to this app, so
        // receivers of other packages cannot change the count of 1.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(change, 0);
        assertEquals(1, receivers.size());
        assertEquals(NetworkChangeReceiver.class.getName(), receivers.get(0).activityInfo.name);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        // Runs the queued broadcast delivery, so the receiver has acted before started services
        // are read.
        idleFor(0);
        // Reading the start also removes it from the queue, so the null check at the end sees only
        // what the second broadcast started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Bagservice.class.getName(), started.getComponent().getClassName());

        // Mobile is marked disconnected explicitly; otherwise its earlier CONNECTED info would
        // remain and the second broadcast would still see a mobile connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(change);
        idleFor(0);
        // No start means the receiver ignores a Wi-Fi-only connection.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
