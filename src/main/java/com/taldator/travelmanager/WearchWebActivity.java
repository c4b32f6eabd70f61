/*
 * Shows a city's weather web page in an in-app X5 web view. The city comes from the city_name
 * extra and is appended to a fixed path under the web base URL. JavaScript, DOM storage and a
 * bridge object are enabled before loading. Lifecycle callbacks are forwarded to the web view, and
 * the back key goes back through page history first.
 */
package com.taldator.travelmanager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;

public class WearchWebActivity extends BaseActivity implements View.OnClickListener {
    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bannerwebview_main);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.weather_web_act_));

        webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // A fixed marker is appended to the default user agent, so every request from this view
        // carries it.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
        // The page's scripts see the bridge under the name "Android". JavaScript must be enabled,
        // as above, for it to be reachable.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        // 设置是否显示缩放按钮
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        String cityName = getIntent().getStringExtra("city_name");
        // For example, city_name "Paris" loads WEBVIEW_URL followed by
        // "travelManager/weather/Paris". The name is inserted without URL encoding.
        String url = Constants.WEBVIEW_URL + "travelManager/weather/" + cityName;
        webview.loadUrl(url);
    }
    /**
     * Once there is no page history left, the key falls through to the activity, which then closes
     * normally.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键优先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The web view is resumed together with the activity, and paused in onPause, so it does
        // not keep running while the screen is hidden.
        webview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webview.onPause();
        super.onPause();
    }
}
