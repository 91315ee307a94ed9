package com.lanvotix.butterfly.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lanvotix.butterfly.retrofit.ApiClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Network checks: a quick local one, and one that asks the app's server whether it can really be
 * reached.
 */
public class NetworkUtils {

    /**
     * How long the reachability probe waits for the server before it counts as unreachable.
     */
    private static final int PROBE_TIMEOUT_SECONDS = 10;

    public interface NetworkConnectionListener {
        void onNetworkConnected();

        void onNoInternetConnection();
    }

    /**
     * True when the device has a connected network. Says nothing about whether the server
     * answers.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Sends one request to the API base through the app's own HTTP client. Any HTTP answer, even
     * an error status, means the server is reachable; no network or an I/O failure means it is
     * not. The listener is always called on the main thread, once.
     */
    public static void hasActiveInternetConnection(Context context, final NetworkConnectionListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (!isNetworkAvailable(context)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNoInternetConnection();
                }
            });
            return;
        }
        Retrofit retrofit = ApiClient.getClient();
        okhttp3.Call.Factory callFactory = retrofit.callFactory();
        // The app's client waits 500 s; the probe keeps its interceptors but gives up sooner.
        if (callFactory instanceof OkHttpClient) {
            callFactory = ((OkHttpClient) callFactory).newBuilder()
                    .connectTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(retrofit.baseUrl()).get().build();
        callFactory.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNoInternetConnection();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNetworkConnected();
                    }
                });
            }
        });
    }
}
