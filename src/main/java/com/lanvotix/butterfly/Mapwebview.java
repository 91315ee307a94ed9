/*
 * Shows directions between two coordinates in a WebView. Four coordinates are read from intent
 * extras, defaulting to 0.0, and joined into a maps directions URL with start and destination
 * pairs. The page loads with JavaScript, built-in zoom and a wide viewport enabled. The progress
 * overlay appears at creation and is hidden 10 seconds after a page finishes; load errors show a
 * red snackbar.
 */
package com.lanvotix.butterfly;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class Mapwebview extends BaseActivity {
    WebView browser;
    ProgressDialog progressDialog;
    @BindView(R.id.rrprogress) RelativeLayout rrprogress;
    /**
     * Start and target coordinates; each stays 0.0 when its extra is missing.
     */
    Double currentlat=0.0,currentlong=0.0,trgetlat=0.0,targetlong=0.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapwebview);
        ButterKnife.bind(this);
        browser = (WebView) findViewById(R.id.webview);
        rrprogress.setVisibility(View.VISIBLE);
        getintentdata();
        // Doubles are appended in Java's default form: latitude 12.5 and longitude 77.25 give the
        // start pair "12.5,77.25".
        String str = "http://maps.google.com/?saddr=" + currentlat + "," + currentlong + "&daddr=" + trgetlat + "," + targetlong;
        startWebView(str);
    }

    private void getintentdata() {
        currentlat=getIntent().getDoubleExtra("currentlat",0.0);
        // The longitude extras use the keys "currentlang" and "targetlang", so callers must pass
        // exactly these keys.
        currentlong=getIntent().getDoubleExtra("currentlang",0.0);
        trgetlat=getIntent().getDoubleExtra("targetlat",0.0);
        targetlong=getIntent().getDoubleExtra("targetlang",0.0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    // load the directions map in the web view
    private void startWebView(String str) {
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.getSettings().setBuiltInZoomControls(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String Url) {
                // Every link is loaded in this same WebView, and returning true stops the system
                // from handling it elsewhere.
                view.loadUrl(Url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String Url) {
                // Each finished page, including redirects, posts its own hide 10 000 ms later, so
                // the overlay can stay up for a while after the map appears.
                new Handler().postDelayed(() -> rrprogress.setVisibility(View.GONE), 10000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               showSnackBarRed("Error:" + description);
            }
        });
        browser.loadUrl(str);
    }


    /**
     * Hides the overlay as soon as a page finishes, with no delay, and keeps every link in the
     * same view.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String Url) {
            view.loadUrl(Url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String Url) {
            super.onPageFinished(view, Url);
            rrprogress.setVisibility(View.GONE);
        }

    }
}
