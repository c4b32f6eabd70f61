/*
 * Loads the hall's express web page for one sub-order into an X5 WebView and lets the page call
 * this screen through a JavaScript object named expressPage. The page address carries the order
 * id, room type and pack id from the Intent, plus the user id encrypted with AES. A bar-code scan
 * that the page asks for is sent to an external scanner app, and the number read is passed back by
 * calling the page's expressScanResult function.
 */
package com.taldator.visaroom3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetExpressInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The hall's express page (H5): where the applicant sends the materials and enters the courier's
 * tracking number, by hand or by scanning its bar code. The page calls back through
 * {@link JS_GetExpressInfoX5}: expressScan opens a scanner, saveExpressSuccess closes the page.
 */
public class ExpressWebActivity extends BaseActivity implements View.OnClickListener {

    /** The caller refetches its express note when it gets this result code. */
    public static final int RESULT_EXPRESS_CHANGED = 1003;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private static final int SCAN_CODE = 1004;

    private String orderId;
    private String type;
    private String packId;
    private ProgressWebViewX5 webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderId = getIntent().getStringExtra("sub_order_sn");
        type = getIntent().getStringExtra("roomtype");
        packId = getIntent().getStringExtra("pack_id");
        setContentView(R.layout.activity_visaroom3_pre_pare_web);
        // The page may save a tracking number at any moment, so the caller refetches whenever
        // this page closes.
        setResult(RESULT_EXPRESS_CHANGED);
        initView();
    }

    private void initView() {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.express_ziliao));
        // The layout's datafinsh_linearlayout is not used on this page and is hidden.
        findViewById(R.id.datafinsh_linearlayout).setVisibility(View.GONE);

        webview = (ProgressWebViewX5) findViewById(R.id.pre_pare_webview);
        webview.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width and scales it to
        // fit the screen. Zoom works by gesture only, with no on-screen controls.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // setDisplayZoomControls is called only from Honeycomb on, where the method exists.
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }

        webview.addJavascriptInterface(new JS_GetExpressInfoX5(this, webview), "expressPage");

        String uid = LoginServer_U.getInstance(this).getUserId();
        // the AES key is characters 8..24 of the key source
        String strJpushKey = "AES_KEY_SOURCE_PLACEHOLDER_00000000";
        strJpushKey = strJpushKey.substring(8, 24);
        // Line breaks are stripped from the encrypted text before URL-encoding, so none ends up
        // encoded inside the uid parameter.
        String backUid = Aes_U.encrypt(uid, strJpushKey);
        String uidStr = null;
        if (backUid != null) {
            uidStr = encode(backUid.replaceAll("\n", ""));
        }

        // Every Intent value is URL-encoded, and a missing one becomes an empty parameter. The
        // order id appears both in the path and as orderID.
        String expressUrl = Constants.WEBVIEW_URL + "visahall/uploadinfo/express/" + encode(orderId)
                + "?orderID=" + encode(orderId) + "&type=" + encode(type) + "&pack_id=" + encode(packId)
                + "&uid=" + uidStr;
        Log_U.SystemOut("==expressUrl==" + expressUrl);
        webview.loadUrl(expressUrl);
    }

    private static String encode(String value) {
        // Null gives "", so a missing extra never puts the word null into the URL.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Called by the page (through {@link JS_GetExpressInfoX5#expressScan}) to scan the tracking
     * number's bar code with a scanner app; the number read goes back to the page.
     */
    public void intentToSacn() {
        // Switches to the main thread, since the page may call its bridge off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // ONE_D_MODE limits the scanner to one-dimensional bar codes.
                intent.putExtra("SCAN_MODE", "ONE_D_MODE");
                try {
                    startActivityForResult(intent, SCAN_CODE);
                } catch (ActivityNotFoundException e) {
                    Toast_U.showToast(ExpressWebActivity.this, getString(R.string.newuploadpicturesactivity_fillin_kuaididanhao));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("SCAN_RESULT");
            if (code != null) {
                // Everything except letters, digits and hyphens is dropped, so the number cannot
                // break out of the quoted JavaScript string: "AB-123'4" becomes "AB-1234".
                webview.loadUrl("javascript:expressScanResult('" + code.replaceAll("[^0-9A-Za-z-]", "") + "')");
            }
        }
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
    public void onBackPressed() {
        // Back first steps through the page's own history and leaves the screen only from its
        // first page.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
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
        webview.destroy();
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // A download link from the page is opened by whichever app handles its URL.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
