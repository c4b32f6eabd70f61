/*
 * Shows a web page full screen in a Tencent X5 web view. The page address comes from the web_url
 * intent extra and a caller marker from the from extra. onCreate reads both extras before calling
 * initView, which uses them to set up the logout text, configure the web settings and load the
 * page. A back view steps back through the web view history before leaving the activity.
 */
package com.taldator.main.order.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewWithoutTitleActivity extends BaseActivity implements View.OnClickListener, LoginServer_U.LogoutServerListener {
    private ProgressWebViewX5 webview;
    String url;
    String from;
    private View v_back;
    private TextView tv_login_out;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url= getIntent().getStringExtra("web_url");
        from= getIntent().getStringExtra("from");
        initView();
    }
    private void initView(){
        setContentView(R.layout.webview_without_title_layout);
        webview = (ProgressWebViewX5) findViewById(R.id.webview_with_title);
        v_back = findViewById(R.id.v_back);
        tv_login_out = (TextView) findViewById(R.id.tv_login_out);
        // The logout text shows only when from is exactly "logout"; the isEmpty check covers the
        // case where the extra is missing and from is null.
        if(!TextUtils.isEmpty(from)&&from.equals("logout")){
            tv_login_out.setVisibility(View.VISIBLE);
            tv_login_out.setOnClickListener(this);
        }else {
            tv_login_out.setVisibility(View.GONE);
        }
        tv_login_out.setOnClickListener(this);
        v_back.setOnClickListener(this);
        // Starts the page at 25 percent zoom; the wide view port and zoom settings below let the
        // user enlarge it.
        webview.setInitialScale(25);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Appends a marker to the default user agent so the loaded pages can tell they run inside
        // this app.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");

        // Exposes JS_GetUserInfoX5 to page scripts under the name Android; this depends on
        // JavaScript having been enabled above.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }

        // With no network only a toast is shown: no client is set and no page is loaded, so the
        // web view stays empty.
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, getString(R.string.ticketswebdetailsactivity_net_error));
        } else {
            webview.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    showDialog();
                    // Dismisses the dialog after 5000 ms even if onPageFinished never arrives;
                    // whichever fires first closes it, and the other still calls dismissDialog
                    // afterwards.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    }, 5000);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    dismissDialog();
                }
            });

            webview.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:{
                // The back view walks the web history first and leaves the activity only when
                // there is no earlier page.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    onBackPressed();
                }
            }
                break;
            case R.id.tv_login_out:{
                // Tapping the logout text only closes this screen; no logout request is made here.
                finish();
            }
                break;
            default:break;
        }
    }

    @Override
    public void success( ResponseVo responseVo) {
    }

    @Override
    public void error(VolleyError error,  ResponseVo responseVo) {
    }
}
