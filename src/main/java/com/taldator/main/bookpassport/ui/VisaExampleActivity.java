/*
 * Shows a visa sample page in an X5 web view, loaded from the web base URL with the "k" and "v"
 * intent extras as query values plus flag=app. JavaScript, DOM storage and a wide viewport are on,
 * and the user agent gets a " bcAndroid" suffix. Two JavaScript objects are exposed to the page as
 * "Android" and "visaChannelPage". Back presses walk the web history first, and downloads go to
 * another app through a view intent.
 */
package com.taldator.main.bookpassport.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;

public class VisaExampleActivity extends BaseActivity implements View.OnClickListener {
    
    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        initView();
    }


    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.visaexampleactivity_look_shili));
        webview = (ProgressWebViewX5)findViewById(R.id.visa_detail_webview);
        // Set before loading, so a download started by the first page is already routed to the
        // listener.
        webview.setDownloadListener(new MyWebViewDownLoadListener());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setSupportZoom(true);

        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setUserAgent(webview.getSettings().getUserAgentString() + " bcAndroid");
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        // Display zoom controls exist only from Honeycomb on, so this call is guarded.
        if(SdkVersion_U.hasHoneycomb())
        {
            webview.getSettings().setDisplayZoomControls(false);
        }

        // Extras are joined into the URL as they are, so a missing extra shows up in the query as
        // the text "null".
        String k = getIntent().getStringExtra("k");
        String v = getIntent().getStringExtra("v");
        String url = Constants.WEBVIEW_URL + "Visanext?k=" + k + "&v=" + v + "&flag=app";
        webview.addJavascriptInterface(new JS_SingleDetailX5(webview), "visaChannelPage");

        webview.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.item_single_commodity_bootm_tq:
                // Chat parameters are set first. Chat then opens through Utils when
                // Constants.ChatIsOpenLogin is set, and otherwise ChatActivity is launched
                // directly.
                XNTalker_U.noProductParams(this, "1", "");
                if (Constants.ChatIsOpenLogin) {
                    Utils.startChatActivity(this);
                } else {

                    Intent intent = new Intent(this, ChatActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while one exists; only at the first page does the
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webview.canGoBack())) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any download link opens in whatever app the system picks for a view intent, instead
            // of downloading inside the web view.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
}
