/*
 * Hosts a single-page web shop inside an X5 WebView and opens it only for a logged-in user.
 * onCreate wires the title bar and WebView, then show1Migree either loads the signed entry URL at
 * once or shows a login popup first and closes the screen if the user stays logged out. getUrl
 * builds that URL on every load with a fresh timestamp and an MD5 signature, and login reloads it
 * with a redirect target after a successful sign-in. The back handlers go back through WebView
 * history first and reopen the main tab screen when ActivityUtils reports it is not running.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.MD5_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_MigreeX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MigreeWebViewActivity extends BaseFragmentActivity {

    protected CustomerTitleView mTitleView;
    protected ProgressWebViewX5 mWebView;

    /**
     * Starts the activity with no extras; everything it needs is read later from LoginServer_U.
     */
    public static void createIntent(Context context) {

        Intent intent = new Intent(context, MigreeWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_insurance_detail_web);
        findViews();
        show1Migree();
    }

    protected void findViews() {
        mTitleView = (CustomerTitleView) findViewById(R.id.countryRaidersHeadItem);
        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mTitleView.setMiddleText("1元夺宝");

        mWebView = (ProgressWebViewX5) findViewById(R.id.insuranceWebView);
        // Starts at 25 percent scale; with overview mode and wide viewport the page is then fitted
        // to the screen width.
        mWebView.setInitialScale(25);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        if (SdkVersion_U.hasHoneycomb()) {
            // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are
            // hidden on versions that support doing so.
            webSettings.setDisplayZoomControls(false);
        }
        // Keeps the platform agent string and appends the suffix, so the page receives both.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");
        /**x5内核 实现js代码*/
        mWebView.addJavascriptInterface(new JS_GetUserInfoX5(mWebView), "Android");
        // Two bridge objects share the same WebView, and page scripts reach them under the names
        // "Android" and "bianxianmao".
        mWebView.addJavascriptInterface(new JS_MigreeX5(mWebView), "bianxianmao");

        mWebView.setWebViewClient(new MyWebViewClient());
    }

    protected void show1Migree() {
        final LoginServer_U instance = LoginServer_U.getInstance(mActivity);

        if (instance.isLogin()) {
            mWebView.loadUrl(getUrl(""));
        } else {
            NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow(this, true);
            newLoginPopupWindow.showLoginPopwindow();
            newLoginPopupWindow.setPupupWindowDismissListener(new NewLoginPopupWindow.PopupWindowDismissListener() {
                @Override
                public void loginDismiss() {
                    // The listener runs on any dismissal, so login state is checked again rather
                    // than assumed.
                    if (instance.isLogin()) {
                        mWebView.loadUrl(getUrl(""));
                    } else {
                        onBackPressed(); //拦截下未登录状态
                    }
                }
            });
        }
    }

    /**
     * 获取url连接
     */
    protected String getUrl(String rawurl) {

        // The secret enters only the signed string and never the query string.
        String appKey = "YOUR_APP_KEY";
        String secret = "YOUR_APP_SECRET";
        String appType = "app";
        String appUId = LoginServer_U.getInstance(mActivity).getUserId();
        String redirect = "";

        String urlhost = "https://1.migree.com.cn/qmdb/shop/weixin/index.html#/tab/home";
        if (!TextUtils.isEmpty(rawurl)) {
            try {
                // For example "a b" becomes "a+b"; on encoding failure redirect stays empty and is
                // left out of both the signature and the URL.
                redirect = URLEncoder.encode(rawurl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Milliseconds since the epoch, so two calls a moment apart give different signatures.
        String timestamp = String.valueOf(System.currentTimeMillis());

        StringBuilder sb = new StringBuilder();
        // Field order must match the receiving side's check; with an empty rawurl, redirect adds
        // nothing between uid and timestamp.
        sb.append(appKey).append(secret).append(appType).append(appUId).append(redirect).append(timestamp);

        String sign = MD5_U.getMd5(sb.toString());

        sb = new StringBuilder(urlhost);
        sb.append("?appKey=").append(appKey);
        sb.append("&appType=").append(appType);
        sb.append("&appUid=").append(appUId);
        sb.append("&sign=").append(sign);
        sb.append("&timestamp=").append(timestamp);
        // A fixed value, not part of the signed string.
        sb.append("&redirectLoginUrl=").append("bianxianmaoAppLogin");
        if (!TextUtils.isEmpty(redirect)) {
            sb.append("&redirect=").append(redirect);
        }
        return sb.toString();
    }

    /**
     * 登录
     */
    public void login(final String redirectUrl) {

        // Unlike show1Migree, this reacts through the LoginServer_U listener, so only a successful
        // response reloads the page and an error leaves it unchanged.
        NewLoginPopupWindow newLoginPopupWindow = new NewLoginPopupWindow(this, true);
        newLoginPopupWindow.showLoginPopwindow();
        final LoginServer_U instance = LoginServer_U.getInstance(mActivity);
        instance.setLoginServerListener(new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo json) {
                // The redirect target is encoded and signed in, so after login the shop opens at
                // that address instead of its home tab.
                mWebView.loadUrl(getUrl(redirectUrl));
            }

            @Override
            public void error(VolleyError error, ResponseVo json) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // When this returns false, the main tab screen is started before this activity finishes,
        // so backing out does not leave the app without its main screen.
        boolean isOneCity = ActivityUtils.getInstance().getMainActivity();
        if (!isOneCity) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through in-page history first, and the key is consumed so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            boolean isOneCity = ActivityUtils.getInstance().getMainActivity();
            if (!isOneCity && keyCode == KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
                intent.putExtra("isOnClick", true);
                startActivity(intent);
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            String title = webView.getTitle();
            // Pages without a title keep the text set in findViews.
            if (!TextUtils.isEmpty(title)) mTitleView.setMiddleText(title);
        }
    }
}
