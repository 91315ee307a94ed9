/*
 * Builds Retrofit clients for the app's web service, lazily creating one for BASE_URL and one for
 * a caller-supplied bag-posting URL, then reusing each. Both share one OkHttp setup: the server
 * interceptor may redirect every request to a host named by a system property, and the logging
 * interceptor writes request lines with any password query value masked. Responses and bodies go
 * through the scalar converter first and through Gson otherwise.
 */
package com.lanvotix.butterfly.retrofit;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static final String BASE_URL = "https://api.vendor.example/api/";
    private static Retrofit retrofit = null, retrofit_postdata = null;
    /**
     * Shared by every client built here, so its level setting applies to all of them.
     */
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            HttpLoggingInterceptor.Logger.DEFAULT.log(maskPassword(message));
        }
    });

    // With -Dbutterfly.server=http://127.0.0.1:8080 every request goes to that scheme, host and
    // port with its path kept; unset, the hosts named in the code stand.
    private static Interceptor server = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl base = HttpUrl.parse(System.getProperty("butterfly.server", ""));
            if (base == null) {
                return chain.proceed(request);
            }
            // Query parameters are kept as well. Because this interceptor is added before logging,
            // the logged line shows the rewritten URL.
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };

    private static String maskPassword(String message) {
        // Case-insensitive and stops at the next & or whitespace, so
        // "...?username=u&password=xyz&x=1" logs as "...?username=u&password=****&x=1".
        return message == null ? null : message.replaceAll("(?i)([?&]password=)[^&\\s]*", "$1****");
    }

    private static OkHttpClient getRequestHeader() {
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Each call builds a new client with 500-second read and connect timeouts; BASIC logging
        // prints request and response lines, which include query strings.
        OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(500, TimeUnit.SECONDS).connectTimeout(500, TimeUnit.SECONDS).addInterceptor(server).addInterceptor(logging).build();
        return httpClient;
    }

    public static Retrofit getClient() {
        // Created on first use, then the same instance is returned on every later call.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(getRequestHeader())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getClientPostData(String url) {
        if (retrofit_postdata == null) {
            retrofit_postdata = new Retrofit.Builder()
                    .baseUrl(url.replace("mobile/ReceiveBag", ""))
                    .client(getRequestHeader())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit_postdata;
    }


}
