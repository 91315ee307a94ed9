/*
 * Starts Bagservice when a broadcast arrives while mobile data is connected or connecting and the
 * service is not already running. Both checks run on each onReceive call, so repeated broadcasts
 * do not start it again while it runs, and with mobile data down nothing is started or stopped.
 */
package com.lanvotix.butterfly.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lanvotix.butterfly.service.Bagservice;

import java.util.Iterator;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile network is checked, so Wi-Fi-only connectivity counts as not connected
        // here.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (isConnected)
        {
            System.out.println("NetworkChangeReceiver=============" + " connected");
            if (!isMyServiceRunning(Bagservice.class,context))
            {
                System.out.println("NetworkChangeReceiver=============" + " start running first");
                Intent intent1 = new Intent(context, Bagservice.class);
                context.startService(intent1);
            }
            else
            {
                System.out.println("NetworkChangeReceiver=============" + " already running");
            }
        }
        else
        {
            System.out.println("NetworkChangeReceiver=============" + " notconnected");
        }
    }
    private boolean isMyServiceRunning(Class<?> serviceClass,Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // 2147483647 is Integer.MAX_VALUE, so the list of running services is not capped.
        Iterator localIterator = manager.getRunningServices(2147483647).iterator();
        while(localIterator.hasNext())
        {
            ActivityManager.RunningServiceInfo runningServiceInfo = (ActivityManager.RunningServiceInfo)localIterator.next();
            // Matches by fully qualified class name, so another class with the same simple name
            // does not count.
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName()))
            {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }

}
