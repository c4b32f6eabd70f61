/*
 * Shows a web page listing products for one destination inside an X5 web view
 * (`ProgressWebViewX5`). The destination is filtered by the "detination_code" and "detinationtype"
 * intent extras. The page is given two script bridges. `onCreate` shows a progress dialog and
 * builds the view, and a timer closes the dialog. The top-right button opens customer-service
 * chat, and `countryListItemClick` opens a product detail screen. `onBackPressed` and the
 * "isOnClick" extra decide whether leaving goes back normally or to the main tab screen.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaZiYouAllListWebActivity extends BaseActivity implements View.OnClickListener {

    private ProgressWebViewX5 webview;
    /**
     * Set from the "isOnClick" extra. When true, going back starts `NewMainTabFragmentActivity`
     * and finishes this screen instead of the default back.
     */
    private boolean isOnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        showDialog();
        initView();
        // The dialog shown above is closed after a fixed 1500 ms, whether or not the page has
        // finished loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DuJiaZiYouAllListWebActivity.this != null) {
                    dismissDialog();
                }
            }
        }, 1500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every `onStart`, so returning to this screen logs the screen view again.
        GoogleGTM_U.sendV3Screen("DIY_tour_product_list");
    }

    @Override
    protected void onDestroy() {
        // Any exception from closing the dialog is swallowed so that `super.onDestroy()` still
        // runs.
        try {
            dismissDialog();
        }catch (Exception e){

        }
        super.onDestroy();
    }


    private void initView() {
        Intent intent = getIntent();
        // Both top buttons use this activity as their listener, and `onClick` tells them apart by
        // view id.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, intent.getStringExtra("title"));
        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.btn_customer_service_gray).setOnClickListener(this);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // `setDisplayZoomControls` exists only from API 11, so it is called only when that level
        // is present.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        // The code is URL-encoded before it is appended, so "New York" becomes "New%20York" in the
        // query.
        String detination_city_code = Uri.encode(getIntent().getStringExtra("detination_code"));
        String type = getIntent().getStringExtra("detinationtype");
        String url;
        // The type picks the query parameter: "2" is a country code, "4" a city code, "1" a
        // ContinentId, and any other value a keyword. For example, type "4" with code "BJ" gives
        // `WEBVIEW_URL` + "package/product-list?flag=1&destination_city_code=BJ".
        if (type.equals("2")) {
            url = Constants.WEBVIEW_URL + "package/product-list?flag=1" + "&" + "detination_country_code=" + detination_city_code;

        } else if(type.equals("4")){//城市
            url = Constants.WEBVIEW_URL + "package/product-list?flag=1" + "&" + "destination_city_code=" + detination_city_code;
        } else if (type.equals("1")){
            url = Constants.WEBVIEW_URL + "package/product-list?flag=1" + "&" + "ContinentId=" + detination_city_code;
        }else{
            url = Constants.WEBVIEW_URL + "package/product-list?flag=1" + "&destination_keyWord="+ detination_city_code;
        }
        // Requests from this view carry the default user agent plus a " bcAndroid" suffix.
        settings.setUserAgent(settings.getUserAgentString() + " bcAndroid");
        // Both bridges are added before `loadUrl`, so page scripts can reach "Android" and
        // "makeHolidayPage" from the first load.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
        webview.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        if (isOnClick) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button delegates to `onBackPressed` so the "isOnClick" rule applies. The right
        // button logs an event, sets chat parameters without a product, and opens chat.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_right_imageButton:
                GoogleGTM_U.sendV3event("IM","DIY_tour_list_inquire","DIY_tour_list_inquire",0L);
                XNTalker_U.noProductParams(DuJiaZiYouAllListWebActivity.this, "4", "");
                // When `ChatIsOpenLogin` is set, chat is started through
                // `Utils.startChatActivity`; otherwise `ChatActivity` is launched directly.
                if(Constants.ChatIsOpenLogin){
                    Utils.startChatActivity(this);
                } else {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                break;
        }
    }

    /**
     * Logs a click, then opens the chosen product by id. `isNewHolidayGoodsDetail` selects
     * `HolidayGoodsDetailsActivity` (started through `mActivity`); otherwise
     * `DuJiaZiYouDetailWebActivity` is used, with the id in the "productId" extra.
     */
    public void countryListItemClick(MakeHolidayBean makeHolidayBean) {
        GoogleGTM_U.sendV3event("DIY_tour_country","product_list", "click",0L);
        if(Constants.isNewHolidayGoodsDetail){
            mActivity.startActivity(HolidayGoodsDetailsActivity.createIntent(mActivity, makeHolidayBean.getProductId(),true));
        }else {
            Intent intent = new Intent(this, DuJiaZiYouDetailWebActivity.class);
            intent.putExtra("productId", makeHolidayBean.getProductId());
            startActivity(intent);
        }
    }

    /**
     * Downloads are not handled in the web view. The URL is handed to whatever app answers
     * `ACTION_VIEW` for it.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
