/*
 * Shows a web page in an X5 WebView and lets the page's script open the photo-print order list,
 * asking the user to log in first when no user id is stored. onCreate reads the url and title
 * extras written by createIntent and registers with the login server. It then calls initView,
 * which sets up the WebView, exposes a JavaScript bridge and loads the page. The bridge calls
 * startNewActivityWithLogin. After a login from the popup, the login server's success callback
 * opens the order list, but only while the activity is started, as tracked by canListenerEffect.
 */
package com.taldator.main.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.photoprint.VisaPhotoOrderInfoListActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.TopContent_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class  PhotoPrintWebViewActivity extends HotelDescribActivity implements LoginServer_U.LoginServerListener
{
    private static final String KEY_URL = "key_url";
    private static final String KEY_TITLE = "key_title";

    private String url, title;
    private LoginServer_U mLoginServer;
    /**
     * True only between onStart and onStop, so a login success that arrives while this screen is
     * hidden does not open the order list.
     */
    private boolean canListenerEffect;
    private ProgressWebViewX5 webview;
    private String mShareTitle;

    /**
     * The extra keys must match those read in onCreate; a null or empty url means no page is
     * loaded.
     */
    public static Intent createIntent(Context context, String url, String title)
    {
        Intent intent = new Intent(context, PhotoPrintWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        mLoginServer = LoginServer_U.getInstance(this);
        // This registration is undone in onDestroy; without that, the shared login server would
        // keep calling back into a finished activity.
        mLoginServer.addLoginServerListener(this);
        initView();
    }

    private void initView()
    {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        if(!TextUtils.isEmpty(title))
        {
            TopContent_U.setTopCenterTitleTextView(this, title);
        }
        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);


        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        // Page script reaches MyBuyPhotoPrintInterface as window.ztOperatePage, which works only
        // because JavaScript is enabled above.
        webview.addJavascriptInterface(new MyBuyPhotoPrintInterface(), "ztOperatePage");
        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView webView, final String url, Bitmap bitmap)
            {
                super.onPageStarted(webView, url, bitmap);
                // A loading dialog is shown at every page start and dismissed when that page
                // finishes.
                showDialog();
            }

            @Override
            public void onPageFinished(WebView webView, String url)
            {
                super.onPageFinished(webView, url);
                dismissDialog();
            }
        });


        if (SdkVersion_U.hasHoneycomb())
        {
            settings.setDisplayZoomControls(false);
        }
        // With no network, only a toast is shown and nothing is loaded, leaving the page blank.
        if (!NetWorkInfo_U.isNetworkAvailable(this))
        {
            Toast_U.showToast(this, getString(R.string.network_bad));
        }
        else
        {
            if (!TextUtils.isEmpty(url))
            {
                // Adds the flag as a query string, so a url ending in "/print" is loaded as
                // "/print?flag=1".
                url = url+"?flag=1";
                webview.setWebChromeClient(new WebChromeClient()
                {
                    @Override
                    public void onReceivedTitle(final WebView webView, final String title)
                    {
                        super.onReceivedTitle(webView, title);
                        // Each received page title replaces the share content with that title and
                        // the flagged url.
                        TopContent_U.initShare(PhotoPrintWebViewActivity.this,title,url);
                    }
                });
                webview.loadUrl(url);
            }
        }
    }


    @Override
    public void success(ResponseVo responseVo)
    {
        // Requires both a stored user id and a started activity, so logins finished elsewhere
        // while this screen is stopped are ignored.
        if (!TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId()) && canListenerEffect)
        {
            startActivity(VisaPhotoOrderInfoListActivity.CreateIntent(this));
        }
    }




    @Override
    public void error(VolleyError volleyError, ResponseVo responseVo)
    {

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        canListenerEffect = true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        canListenerEffect = false;
    }
    public void startNewActivityWithLogin()
    {
        // JavaScript bridge methods run on a WebView background thread, so starting an activity or
        // showing the popup is posted to the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                if (!TextUtils.isEmpty(LoginServer_U.getInstance(mActivity).getUserId()))
                {
                    startActivity(VisaPhotoOrderInfoListActivity.CreateIntent(PhotoPrintWebViewActivity.this));
                }
                else
                {
                    // The outcome of this login is not handled here; it arrives later through
                    // success.
                    final NewLoginPopupWindow loginPopwindow = new NewLoginPopupWindow(PhotoPrintWebViewActivity.this, true);
                    loginPopwindow.showLoginPopwindow();
                }
            }
        });
    }

    /**
     * The two gotoVisaHallBuyPhoto overloads let the page call with or without an argument, and
     * both ignore any argument.
     */
    public class MyBuyPhotoPrintInterface
    {
        @JavascriptInterface
        public void gotoVisaHallBuyPhoto(String jsonParam)
        {
            startNewActivityWithLogin();
        }

        @JavascriptInterface
        public void gotoVisaHallBuyPhoto()
        {
            startNewActivityWithLogin();
        }

        @JavascriptInterface
        public String getUserInfo()
        {
            // Returns whatever user id the login server holds; the code above treats an empty id
            // as logged out.
            return LoginServer_U.getInstance(MainApp.getInstance()).getUserId();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters before the superclass teardown so no login callback reaches this activity
        // after it is destroyed.
        mLoginServer.removeLoginServerListener(this);
        super.onDestroy();

    }
}
