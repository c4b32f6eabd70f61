/*
 * Hosts a checkout web page in an X5 WebView and connects the page's script to native code. The
 * view setup configures zoom and the user agent, shows a progress dialog while each page loads,
 * and registers two script bridges before loading, so they exist when the page's scripts first
 * run. The public methods are not called within this class; they send an analytics event and open
 * the visa selection or visa detail screen with the given extras, or close this screen.
 */
package com.taldator.visaroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_SignOutEvaluatorX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SignOutEvaluatorActivity extends BaseActivity {

    private static final int MASK_OPEN = 0;
    private static final int MASK_CLOSE = 1;

    private ProgressWebViewX5 webview;
    private View mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.sign_out_envaluate_layout);
        mask = (View) findViewById(R.id.mask);

        webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
        // Starts the page at 25 percent zoom; with the wide viewport and zoom support set below,
        // the page opens zoomed out and the user can pinch in.
        webview.setInitialScale(25);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        String ua = webSettings.getUserAgentString();
        // The default user agent is kept and only the " bcAndroid" suffix is appended to it.
        webSettings.setUserAgent(ua + " bcAndroid");
        webSettings.setBuiltInZoomControls(true);

        // setDisplayZoomControls exists only from API 11, so the call is guarded; it hides the
        // on-screen zoom buttons while pinch zoom stays on.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }

        // Every page start shows the dialog and every finish dismisses it, so redirects and
        // in-page navigations each show and hide it again.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
            }
        });

        // Exposes the two bridge objects to page script under the names "SignOutEvaluator" and
        // "Android"; both receive this web view.
        webview.addJavascriptInterface(new JS_SignOutEvaluatorX5(webview), "SignOutEvaluator");
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        Log_U.Log_d("ticketbytestr", "===byteStr=logtext==");

        // With no network only a toast is shown and nothing is loaded, so the page stays blank
        // until the screen is reopened.
        if (!NetWorkInfo_U.isNetworkAvailable(this))
            Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
        else {
            webview.loadUrl(getUrl());
        }
    }

    private String getUrl() {

        // The base comes from Constants.WEBVIEW_URL and the query flag is always 1.
        String targetUrl = Constants.WEBVIEW_URL + "visa-checkout?flag=1";
        return targetUrl;
    }

    /**
     * 点击国家
     */
    public void showVisaInCountry(String country_code, String country) {
        GoogleGTM_U.sendV3event("test result/order-detail", "entrance", "all visa", 0L);
        // The extras are keyed "country_code" and "country".
        Intent intent = new Intent(this, VisaSelectWebActivity.class);
        intent.putExtra("country_code", country_code);
        intent.putExtra("country", country);
        startActivity(intent);
    }


    /**
     * 产品cell
     */
    public void productClick(String pack_id, String state) {
        GoogleGTM_U.sendV3event("test result/order-detail", "entrance", "guess you like", 0L);
        Intent intent = new Intent(this, NewestVisaDetailWebActivity.class);
        // isOnClick is always sent as false.
        intent.putExtra("pack_id", pack_id);
        intent.putExtra("isOnClick", false);
        startActivity(intent);
    }


    /**
     * back
     */
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
