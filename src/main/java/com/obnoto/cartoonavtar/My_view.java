/*
 * Opens a screen whose only content is a WebView pointed at the publisher's store page that lists
 * its apps.
 */
package com.obnoto.cartoonavtar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * "More apps": the publisher's store page in a WebView.
 */
public class My_view extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_view);
        // The id webview must name a WebView inside the activity_my_view layout.
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl("https://play.google.com/store/apps/developer?id=Obnoto");
    }
}
