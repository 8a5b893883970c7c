/*
 * Builds its WebView in code instead of from a layout, turns JavaScript on, keeps navigation
 * inside it with a plain WebViewClient and loads whatever url() returns. Subclasses change only
 * url().
 */
package com.talrodex.tvlive.asimtv3.acitvities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a page in a WebView with JavaScript on; links followed on it open in the same WebView.
 */
public class Browser_Activity extends AppCompatActivity {
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
    }

    protected String url() {
        return getIntent().getStringExtra("url");
    }
}
