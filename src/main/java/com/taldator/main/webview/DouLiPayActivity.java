/*
 * Shows a payment page in an X5 web view with JavaScript on and two bridges attached, "Android"
 * for user info and "douliPay" for the payment. paymentSuccessful is the exit on success: it
 * broadcasts and closes. The back arrow in the title bar goes through onBackPressed, and the text
 * back button of the shared layout is hidden.
 */
package com.taldator.main.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_DouLiPay;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * DouLi (兜礼) points payment: the pay page whose address the server gave ("web_url"), titled
 * "from". The page reports a finished payment through its "douliPay" bridge; the screen then sends
 * the app's pay-success broadcast and closes.
 */
public class DouLiPayActivity extends BaseActivity implements View.OnClickListener {

    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        // Reuses the banner web page layout, so the web view is found under the banner id.
        setContentView(R.layout.activity_home_bannerwebview_main);
        String title = getIntent().getStringExtra("from");
        String url = getIntent().getStringExtra("web_url");

        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, title);
        ((TextView) findViewById(R.id.tv_back)).setVisibility(View.GONE);

        webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        // Appends " bcAndroid" to the web view's default user agent for every request of this
        // page.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
        // setDisplayZoomControls only exists from API 11, so older systems skip it.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        // A plain WebViewClient keeps links loading inside this web view.
        webview.setWebViewClient(new WebViewClient());
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        // Bridges must be attached before loadUrl so the page's scripts find them on first load.
        webview.addJavascriptInterface(new JS_DouLiPay(this, webview), "douliPay");
        webview.loadUrl(url);
    }

    /**
     * 支付成功
     */
    public void paymentSuccessful() {
        // Anyone registered for this action learns of the payment; nothing is sent when the page
        // is left by back.
        sendBroadcast(new Intent("com.taldator.main.paysuccess"));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image is wired to this listener.
        if (v.getId() == R.id.top_title_back_left_imageButton) {
            onBackPressed();
        }
    }
}
