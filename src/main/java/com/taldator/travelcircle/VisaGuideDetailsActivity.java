/*
 * Shows one visa guide as a web page inside a ProgressWebViewX5. onCreate builds the page address
 * from a fixed prefix, the guide id read from the KEY_GUIDE_ID extra and an ".html" suffix, and
 * initView then configures the web view and loads that address. The back key steps back through
 * the web view's history before it leaves the screen. Download links are handed to another app
 * through an ACTION_VIEW intent.
 */
package com.taldator.travelcircle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class VisaGuideDetailsActivity extends BaseFragmentActivity  {

    protected ProgressWebViewX5 webview;
    protected String url;

    /**
     * Extra key shared with VisaGuidListActivity, which puts the guide id under it.
     */
    public static final String KEY_GUIDE_ID ="guideId" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_guide_details);
        String guideIdString=getIntent().getStringExtra(KEY_GUIDE_ID);
        url = "https://www.visa-portal.example/content/chujingchangshi/";
        // With guide id 42, the address ends in "/42.html".
        url = url + guideIdString;
        url = url + ".html";
        initView();
    }

    private void initView() {

        CustomerTitleView customerTitleView=(CustomerTitleView)findViewById(R.id.guideVisaDetailsTitle);
        customerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        customerTitleView.setMiddleText("办签指南");

        webview = (ProgressWebViewX5) findViewById(R.id.visa_guide_detail_webview);

        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = webview.getSettings();
        // JavaScript must be enabled for the page's scripts, and for the "Android" interface added
        // below to be callable from them.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // The default user agent is read first so that the marker below is appended to it rather
        // than replacing it.
        String userAgent = settings.getUserAgentString();
        settings.setBuiltInZoomControls(false);
        //加上bcAndroid标识给h5
        settings.setUserAgent(userAgent + " bcAndroid");
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        // setDisplayZoomControls exists only from Honeycomb onward, so it is called behind this
        // version check.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        webview.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean onKey;
        // Returning true after goBack consumes the key, so the activity stays open. Once the web
        // view has no history left, the default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); //goBack()表示返回WebView的上一页面
            onKey = true;
        }else {
            onKey = super.onKeyDown(keyCode, event);
        }
        return onKey;
    }

    /**
     * Downloads are not handled inside the web view. The link is opened by whichever app handles
     * ACTION_VIEW for that URI.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }
}
