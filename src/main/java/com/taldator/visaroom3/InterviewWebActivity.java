/*
 * Shows a visa interview web page for one sub-order inside an X5 web view, titled from the intent
 * or a default string. onCreate reads the order id, title and room type from intent extras, then
 * initView configures the view, encrypts the logged-in user id and builds the page URL from those
 * values. Downloads from the page are handed to another app, and onMapClick opens a map screen
 * with the device position and a given point. Back steps through web history before closing, and
 * the web view is paused and destroyed with the activity.
 */
package com.taldator.visaroom3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_VisaMapClickX5;
import com.taldator.main.R;
import com.taldator.main.activity.map.PoiDetailMapActivity;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.poi.Spot;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class InterviewWebActivity extends Activity implements View.OnClickListener {
    private String orderId;
    private String type;
    private String title;
    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before initView because the title and URL are built from them; a
        // missing extra stays null.
        orderId = getIntent().getStringExtra("sub_order_sn");
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("roomtype");
        setContentView(R.layout.activity_visaroom3_pre_pare_web);
        initView();
    }

    @Override
    protected void onStart() {
        // Records the screen view each time the activity becomes visible, not only on first
        // creation.
        GoogleGTM_U.sendV3Screen("visahall_interview");
        super.onStart();
    }

    private void initView() {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);

        if(TextUtils.isEmpty(title)){
            TopContent_U.setTopCenterTitleTextView(this, this.getString(R.string.in_interview));
        }else{
            TopContent_U.setTopCenterTitleTextView(this, title);
        }

        webview = (ProgressWebViewX5) findViewById(R.id.pre_pare_webview);

        //下载事件监听
        webview.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // No cache, so each load fetches the current page state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        // setDisplayZoomControls is only called on Honeycomb and later.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }

        String uid = LoginServer_U.getInstance(this).getUserId();
        // the AES key is characters 8..24 of the key source
        String strJpushKey = "AES_KEY_SOURCE_PLACEHOLDER_00000000";
        // Takes 16 characters as the key; the source must be at least 24 characters long or
        // substring throws.
        strJpushKey=strJpushKey.substring(8,24);
        String backUid=Aes_U.encrypt(uid, strJpushKey);
        String new_back_uid = null;
        // If encryption returns null, new_back_uid stays null and string concatenation puts the
        // text "null" into the uid parameter.
        if (backUid != null) {
            try {
                // Newlines are stripped before URL-encoding so the encrypted value forms one
                // unbroken query value.
                new_back_uid = URLEncoder.encode(backUid.replaceAll("\n", ""), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Registered before loadUrl so page scripts can reach the object as JoinInterview from the
        // first load.
        webview.addJavascriptInterface(new JS_VisaMapClickX5(webview), "JoinInterview");

        // orderId appears both as the last path segment and as orderID; e.g. orderId "A1" and type
        // "t" give ".../embassy-interview/A1?orderID=A1&type=t&uid=...".
        String interviewUrl = Constants.WEBVIEW_URL + "visahall/uploadinfo/embassy-interview/" + orderId+"?orderID="+orderId+"&type="+type+"&uid="+new_back_uid;

        Log_U.SystemOut("==interviewUrl=="+interviewUrl);

        webview.loadUrl(interviewUrl);
    }

    public void onMapClick(String lnt, String lat,String address) {

        Position position = new Position();
        Position mPosition = UPLocationUtils.getInstance().getPositionImmediate();

        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null.
        position.setLongitude(Double.parseDouble(lnt));
        position.setLatitude(Double.parseDouble(lat));

        Intent intent = new Intent(this, PoiDetailMapActivity.class);
        Bundle bd = new Bundle();
        Spot spot = new Spot();
        // The device-position spot uses poiId -1 and the position from getPositionImmediate, while
        // the other spot carries the parsed coordinates and the address.
        spot.setPoiId((long) -1);
        spot.setPosition(mPosition);
        spot.setTitle("我的位置");

        Spot mSpot = new Spot();
        mSpot.setPosition(position);
        mSpot.setTitle(address);
        mSpot.setEnglishTitle("");
        // selfSpot, otherSpot and isOtherMap are the extra keys the map screen receives.
        bd.putSerializable("selfSpot", spot);
        bd.putSerializable("otherSpot", mSpot);
        intent.putExtras(bd);
        intent.putExtra("isOtherMap",true);

        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:// 返回
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        webview.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released after super.onDestroy; the web view must not be used after this.
        webview.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and only closes the activity when none is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    //文件下载
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app can handle the URL, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent);
        }
    }
}
