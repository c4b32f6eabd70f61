/*
 * Shows a web page in an X5 WebView, taking its address, an origin tag and a picture address from
 * intent extras, and loads it only when the network is available. Before loading, it registers two
 * JavaScript bridges and adds a user-agent marker. A progress dialog appears when each page starts
 * and is removed when the page finishes, or after at most five seconds. saveImage downloads the
 * picture and sets a flag, so that later back presses open the coupon list instead of closing the
 * screen.
 */
package com.taldator.main.shopstore;

import android.content.Intent;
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
import com.taldator.javascript.jsondata.JS_ShoppingSignUpX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.shopping.NewMyCouponListActivity;
import com.taldator.utils.Download_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShoppingSignUpWebViewActivity extends BaseActivity  implements View.OnClickListener ,  LoginServer_U.LogoutServerListener {
    private ProgressWebViewX5 webview ;
    /**
     * Filled from the "web_url", "from" and "picurl" extras in onCreate before initView runs,
     * because initView reads url and from.
     */
    String url ;
    String from ;
    String picurl ;
    private TextView tv_login_out ;

    View v_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("web_url");
        from = getIntent().getStringExtra("from");
        picurl = getIntent().getStringExtra("picurl");
        initView();
    }

    private void initView() {
        setContentView(R.layout.webview_without_title_layout);
        webview = (ProgressWebViewX5) findViewById(R.id.webview_with_title);
        tv_login_out = (TextView)findViewById(R.id.tv_login_out);
        v_back = findViewById(R.id.v_back);
        v_back.setVisibility(View.GONE);

        // The logout text is visible only when from is exactly "logout"; a missing or empty value
        // hides it.
        if(TextUtils.isEmpty(from) || !from.equals("logout")){
            tv_login_out.setVisibility(View.GONE);
        }else{
            tv_login_out.setVisibility(View.VISIBLE);
            tv_login_out.setOnClickListener(this);
        }
        tv_login_out.setOnClickListener(this);


        webview.setInitialScale(25);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setSupportZoom(true); // 支持缩放(默认为true)。

        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮

        settings.setUserAgent(settings.getUserAgentString()+" bcAndroid"); //给web端的特殊标识

        // Page scripts reach these bridges as window.Android and
        // window.ShoppingCouponTravelPartnerInfo, and they are added before loadUrl so the first
        // page can already call them.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview) , "Android");

        webview.addJavascriptInterface(new JS_ShoppingSignUpX5(webview), "ShoppingCouponTravelPartnerInfo");


        if (SdkVersion_U.hasHoneycomb()) {
            // 隐藏缩放按钮
            settings.setDisplayZoomControls(false);
        }

        // With no network only a toast is shown: no WebViewClient is set and no URL is loaded, so
        // the page stays blank.
        if (!NetWorkInfo_U.isNetworkAvailable(ShoppingSignUpWebViewActivity.this)) {

            Toast_U.showToast(ShoppingSignUpWebViewActivity.this, getString(R.string.ticketswebdetailsactivity_net_error));

        } else {

            webview.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
                    super.onPageStarted(webView, pageUrl, favicon);
                    // Every page start, including redirects, posts its own delayed dismiss, so
                    // dismissDialog can run after the page has already finished.
                    showDialog();
                    // 最多显示五秒 强制去掉
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            dismissDialog();
                        }
                    }, 5000);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dismissDialog();
                }

            });

            webview.loadUrl(url);
        }


    }
    public void goToCouponList(){
        Intent intent = new Intent(mActivity, NewMyCouponListActivity.class);
        intent.putExtra("from", "backhome");
        startActivity(intent);
    }
    /**
     * Stays false until saveImage runs; from then on every back press opens the coupon list with
     * "from" set to "backhome" and never falls through to the default finish.
     */
    private boolean isbacktoList = false ;
    public void onBackPressed() {

        if(isbacktoList){

            goToCouponList();

        }else{
            super.onBackPressed();
        }

    }

    public void saveImage(){
        // The flag is set before the download starts, so the back-press redirect applies even if
        // the download does not complete.
        isbacktoList = true ;

        Download_U d = new Download_U(this);
        d.downloadFile(picurl);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login_out://退出登录

                // Logout here only closes this activity; no server request is made in this class.
                finish();

                break;

            default:

                break;
        }
    }

    @Override
    public void success(ResponseVo response) {
    }

    @Override
    public void error(VolleyError error, ResponseVo responseVo) {
    }
}
