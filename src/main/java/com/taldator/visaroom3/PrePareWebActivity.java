/*
 * Shows the materials checklist page for a sub-order in an X5 web view and reports the preparation
 * state to the server. onCreate reads country_code, sub_order_sn and roomtype from the intent.
 * initView configures the web view and loads the page with an encrypted user id, and initData
 * sends a type "2" request. preTypeStr is shared between the click handler and onResponse. A type
 * "2" reply hides the finish bar when isexist is "1". A type "1" reply, sent from the finish
 * button, hides the bar, broadcasts "refreshNewVisaRoomData" and goes back when isok is "1".
 */
package com.taldator.visaroom3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetReadyRequestData;
import com.taldator.net.request.GetReadyRequestVo;
import com.taldator.net.response.PrePareResponseData;
import com.taldator.net.response.PrePareResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PrePareWebActivity extends BaseActivity implements View.OnClickListener,ResponseListener {
    private ProgressWebViewX5 webview;

    private LinearLayout datafinsh_linearlayout;
    private TextView datafinsh_button;

    /**
     * Type of the most recent request; onResponse reads it to choose how to interpret a reply, so
     * it must be set before each Hall_GetReadyData call.
     */
    private String preTypeStr = "2";

    private String countryCode;
    private String orderId;
    private String type;
    private String subOrderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        countryCode=getIntent().getStringExtra("country_code");
        // orderId holds the sub_order_sn extra and is used in the page URL.
        orderId=getIntent().getStringExtra("sub_order_sn");
        type=getIntent().getStringExtra("roomtype");

        setContentView(R.layout.activity_visaroom3_pre_pare_web);

        initView();
        initData();

    }

    private void initView(){
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.chakan_ziliao_qingdan));

        datafinsh_linearlayout= (LinearLayout) findViewById(R.id.datafinsh_linearlayout);

        datafinsh_button= (TextView) findViewById(R.id.datafinsh_button);
        datafinsh_button.setOnClickListener(this);

        webview = (ProgressWebViewX5) findViewById(R.id.pre_pare_webview);
        // Downloads started by the page are passed to an external app by
        // MyWebViewDownLoadListener.
        webview.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(false);
        String userAgentString = ws.getUserAgentString();
        // Appends the token " bcAndroid" to the default user agent sent with every page request.
        userAgentString = userAgentString + " bcAndroid";
        ws.setUserAgent(userAgentString);

        JS_GetUserInfoX5 getUserInfo = new JS_GetUserInfoX5(webview);
        // Exposes JS_GetUserInfoX5 to page scripts under the name "Android"; this works only
        // because JavaScript is enabled above.
        webview.addJavascriptInterface(getUserInfo, "Android");
        // setting zoom
        if (SdkVersion_U.hasHoneycomb()) {
            ws.setDisplayZoomControls(false);
        }

        String userId = LoginServer_U.getInstance(this).getUserId();
        // the AES key is characters 8..24 of the app key
        String aesInit = "APP_KEY_PLACEHOLDER_0000000000000000";
        String aesKey = aesInit.substring(8, 24);
        // Aes_U encrypts the user id; newlines are removed from the result before URL encoding. If
        // encryption returns null or encoding fails, uidStr stays null and the URL carries
        // "uid=null".
        String uid = Aes_U.encrypt(userId, aesKey);
        String uidStr = null;
        if (uid != null) {
            try {
                uidStr = URLEncoder.encode(uid.replaceAll("\n", ""), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // A missing or empty roomtype defaults to "1".
        if (TextUtils.isEmpty(type)){
            type="1";
        }

        String orderIdStr = encodeUrlComponent(orderId);
        // The URL has the form WEBVIEW_URL +
        // "preparecheck/prepare-data/{id}?orderID={id}&type={type}&uid={uid}", e.g. id "S1" and
        // type "1" give ".../prepare-data/S1?orderID=S1&type=1&uid=...".
        String prepareUrl= Constants.WEBVIEW_URL+"preparecheck/prepare-data/"+orderIdStr+"?orderID="+orderIdStr+"&type="+encodeUrlComponent(type)+"&uid="+uidStr;
        Log_U.SystemOut("=="+"prepareUrl=="+prepareUrl);
        webview.loadUrl(prepareUrl);

    }

    /**
     * Returns null for null input or when UTF-8 encoding fails; string concatenation then writes
     * the text "null".
     */
    private static String encodeUrlComponent(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first request uses type "2"; its reply only decides whether the finish bar stays
     * visible.
     */
    private void initData(){
        preTypeStr = "2";
        Hall_GetReadyData(preTypeStr);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();

        if (responseVo instanceof PrePareResponseVo) {

            // Only code 100000 is acted on; other codes and other response types just close the
            // progress dialog.
            if (responseVo.getCode() == 100000) {
                PrePareResponseVo prePareResponseVo = (PrePareResponseVo) responseVo;
                PrePareResponseData prePareResponseData = prePareResponseVo.getData();

                if (prePareResponseData != null) {
                        // The branch follows preTypeStr at the time the reply arrives, not the
                        // type the request was sent with.
                        if (String_U.equal(preTypeStr, "2")) {
                            if (String_U.equal("1", prePareResponseData.getIsexist())) {
                                datafinsh_linearlayout.setVisibility(View.GONE);
                            }

                        } else if (String_U.equal(preTypeStr, "1")) {
                            if (String_U.equal("1", prePareResponseData.getIsok())) {
                                datafinsh_linearlayout.setVisibility(View.GONE);
                                sendBroadcast(new Intent("refreshNewVisaRoomData"));
                                // This goes through the override below, so it first steps back in
                                // web history and closes the activity only when the web view has
                                // no history left.
                                onBackPressed();
                            }
                        }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo url) {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.datafinsh_button:
                // Marks the checklist as finished by sending type "1"; a successful reply closes
                // the screen.
                preTypeStr = "1";
                Hall_GetReadyData(preTypeStr);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and the success path use this, so web history is unwound before the
        // activity is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the web view along with the activity.
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view after the activity's own teardown.
        webview.destroy();
    }

    /**
     * The left button only dismisses the dialog. The right button dismisses it, sets type "1",
     * sends an analytics event and posts the request.
     */
    private void showComfirmDialog() {

        MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.zhunbeiziliao_1), getString(R.string.zhunbeiziliao_tips), getString(R.string.quxiao), getString(R.string.queren_zhunbei));
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
                preTypeStr = "1";
                GoogleGTM_U.sendV3event("visahall", "traveler_list","data_list_end",0L);
                Hall_GetReadyData(preTypeStr);
            }
        });
        myDialog.show();
    }

    /**
     * Shows the progress dialog that both response callbacks dismiss, and reads sub_order_sn again
     * from the intent. It builds the URL for HALL_GETREADYDATA with "3". Replies are parsed as
     * PrePareResponseVo and delivered to this activity's onResponse or onErrorResponse.
     */
    private void Hall_GetReadyData(String type) {
        showDialog();
        GetReadyRequestVo getReadyRequestVo = new GetReadyRequestVo();
        GetReadyRequestData getReadyRequestData = new GetReadyRequestData();
        getReadyRequestData.setType(type);
        getReadyRequestData.setSubOrderSn(getIntent().getStringExtra("sub_order_sn"));

        getReadyRequestVo.setData(getReadyRequestData);
        String url = URL_U.assemURLPlusStringAppKey(PrePareWebActivity.this, getReadyRequestVo, Constants.HALL_GETREADYDATA, "3");

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(PrePareWebActivity.this, this, PrePareResponseVo.class);

        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Uses only the URL; the user agent, content disposition, MIME type and length are ignored.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
