/*
 * Sets the title and the page from two intent extras and loads the page in an X5ProgressWebView
 * with JavaScript on. The title bar's back button and the system back both go through
 * onBackPressed.
 */
package com.taldator.main.mybaicheng.ui;

import android.os.Bundle;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.X5ProgressWebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows an agreement or notice page (user agreement, booking terms, coupon rules): the title comes
 * from "from" and the page from "web_url". Links open in the same view; back goes back in the page
 * history first.
 */
public class BaChengAgreementActivity extends BaseActivity implements View.OnClickListener {

    private X5ProgressWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bacheng_agreement);
        TopContent_U.setTopCenterTitleTextView(this, getIntent().getStringExtra("from"));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        webview = (X5ProgressWebView) findViewById(R.id.agreement_webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // Without "web_url" the screen still opens, with an empty view.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Pages opened from links are left one at a time before the activity itself closes.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
