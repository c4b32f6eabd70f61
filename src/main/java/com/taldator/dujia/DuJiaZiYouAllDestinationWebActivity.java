/*
 * Shows the all-destinations web page inside an X5 web view with JavaScript, DOM storage and zoom
 * enabled. It exposes two JavaScript bridges, "Android" and "makeHolidayPage". allCountryItemClick
 * turns a chosen destination into a DuJiaZiYouAllListWebActivity launch carrying the code, type
 * and name.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

/**
 * @ClassName: DuJiaZiYouAllDestinationWebActivity
 * @Description: 全部目的地页面
 */
public class DuJiaZiYouAllDestinationWebActivity extends BaseActivity implements View.OnClickListener {

    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("DIY_tour_destination_search_all");
    }

    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.all_destination));

        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
        // Downloads are not handled inside the page. Each one is handed to whatever app views the
        // URL.
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true); //Set webview close to 100%

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(false);
        if (SdkVersion_U.hasHoneycomb()) {
            // Display zoom controls are hidden only on Honeycomb and later; older versions skip
            // this call.
            settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        }

        // The page path is appended to the shared web base URL, with flag=1 in the query.
        String url = Constants.WEBVIEW_URL + "package/all-destination?flag=1";
        // Appends " bcAndroid" to the default user agent so the server can tell requests come from
        // this app.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");

        // The page's scripts reach these objects under the names "Android" and "makeHolidayPage".
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");

        webview.loadUrl(url);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    /**
     * @ClassName: MyWebViewDownLoadListener
     * @Description: 解决webview下载文件
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception from dismissing the dialog is swallowed so that super.onDestroy always
        // runs.
        try {
            dismissDialog();
        } catch (Exception e) {

        }

        super.onDestroy();
    }
    /**
     * Destination type "1" is forwarded as "4", and every other type passes through unchanged. For
     * example, type "1" with code C opens the list with detinationtype "4" and detination_code C.
     */
    public void allCountryItemClick(MakeHolidayBean makeHolidayBean){
        GoogleGTM_U.sendV3event("DIY_tour_home", "search_all", makeHolidayBean.getDestinationCityName(),0L);
        Intent intent=new Intent(this,DuJiaZiYouAllListWebActivity.class);
        String type=makeHolidayBean.getDestinationType();
        if (String_U.equal(makeHolidayBean.getDestinationType(),"1")){
            type="4";
        }

        intent.putExtra("detination_code",makeHolidayBean.getDestinationCityCode());
        intent.putExtra("detinationtype",type);
        intent.putExtra("title",makeHolidayBean.getDestinationCityName());
        startActivity(intent);
    }



}
