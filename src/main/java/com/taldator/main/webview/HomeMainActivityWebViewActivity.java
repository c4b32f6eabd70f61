/*
 * Hosts a Tencent X5 web view that loads a page URL passed in by the launching intent, and lets
 * that page drive native actions. onCreate reads the intent flags, then initView sets up the web
 * view, its clients and two JavaScript bridges before loading the URL. Share, login and
 * product-navigation methods are public so other code holding this activity can invoke them. Back
 * navigation is split across onClick, onKeyDown and onBackPressed: each steps back through the web
 * history first, and isOnClick and isHideTitle decide when the activity is left instead.
 */
package com.taldator.main.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.JsonBean.ActivityManagerBean;
import com.taldator.javascript.jsondata.JS_ActivityX5;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayGoodsDetailsActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.Update_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

public class HomeMainActivityWebViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Both share helpers are built in the constructor, so they exist before onCreate runs and are
     * reused for every share.
     */
    private WeiXinShare_U weixinShare_U;                                      //微信分享
    private WeiboShare_U weiboShare_U;                                        //微博分享
    /**
     * Kept only so the Weibo helper can be initialised with it when a Weibo share is picked.
     */
    private Bundle mSavedInstanceState;
    /**
     * Filled from the "from" extra and used as the page title in every share text; it stays null
     * if the extra is absent.
     */
    private String title;
    /**
     * Filled from the "web_url" extra; it must be non-null, because loadUrl and the title callback
     * both use it directly.
     */
    private String url;
    /**
     * Intent extra key under which callers pass a custom share title, read into customeTitle.
     */
    public static final String key_cus_share_title = "key_custome_title";

    private View v_back;
    private ProgressWebViewX5 webview;

    /**
     * When true, leaving the page always opens the main tab activity instead of returning to the
     * previous screen.
     */
    private boolean isOnClick;
    private boolean isSpecialtopic;
    /**
     * When true, onKeyDown skips its own web-history step and leaves the back key to the default
     * handling.
     */
    private boolean isHideTitle;
    private String customeTitle;

    public HomeMainActivityWebViewActivity() {
        weixinShare_U = new WeiXinShare_U();
        weiboShare_U = new WeiboShare_U();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Flags default to false when the extra is missing, except isSpecialtopic, whose default
        // is true.
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        isSpecialtopic = getIntent().getBooleanExtra("isSpecialtopic", true);
        isHideTitle = getIntent().getBooleanExtra("isHideTitle", false);
        customeTitle = getIntent().getStringExtra(key_cus_share_title);
        isSpecialtopic = false;

        // initView must run first: it sets the content view and loads the URL, and every later
        // method relies on webview being assigned.
        initView();
        initData();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initView() {
        setContentView(R.layout.activity_home_avtivity_webview_main);
        title = getIntent().getStringExtra("from");
        url = getIntent().getStringExtra("web_url");

        v_back = findViewById(R.id.v_back);
        v_back.setOnClickListener(this);
        webview = (ProgressWebViewX5) findViewById(R.id.home_banner_webview);
        webview.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient(){
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (url.contains("//zt.") && !TextUtils.isEmpty(customeTitle)) {
                    String receivedTitle = customeTitle;
                }
            }
        });
        // The initial scale is given as a percentage; together with the wide viewport it makes the
        // page open zoomed out.
        webview.setInitialScale(25);
        // File downloads started by the page are not saved here; the listener passes the URL to
        // another app.
        webview.setDownloadListener(new HomeMainActivityWebViewActivity.MyWebViewDownLoadListener());
        com.tencent.smtt.sdk.WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);

        // Shows the progress dialog at every page start. A 5000 ms timer also dismisses it, so the
        // dialog cannot stay up if onPageFinished never arrives. Each start, including redirects,
        // posts its own timer.
        webview.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient(){
            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                showDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                }, 5000);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissDialog();
            }
        });
        webSettings.setBuiltInZoomControls(true);
        // Appends a marker to the default user agent, so pages can tell they are running inside
        // this app.
        webSettings.setUserAgent(webSettings.getUserAgentString() + " bcAndroid");
        // Exposes the two bridge objects to page script under the names "Android" and
        // "ActivitiesManagementPage". The second one receives this activity, which gives page
        // script a path back to its public methods.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");
        webview.addJavascriptInterface(new JS_ActivityX5(this, webview), "ActivitiesManagementPage");

        // Built-in zoom stays on for pinch gestures, while the on-screen zoom buttons are hidden;
        // the setter is only called on Honeycomb and later.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }

        webview.loadUrl(url);
    }

    /**
     * Uses the web view's hit test to find what was long-pressed. Only plain images and linked
     * images start a download of the image URL. A null or unknown result does nothing. The method
     * always returns false, so the long press is never consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = ((WebView) v).getHitTestResult();
        if (hitTestResult == null) {
            return false;
        }
        int mType = hitTestResult.getType();
        if (mType == WebView.HitTestResult.UNKNOWN_TYPE) {
            return false;
        }
        if (mType == WebView.HitTestResult.IMAGE_TYPE || mType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

            // The receiver passed to Update_U has an empty onReceive, so nothing here reacts to
            // the download finishing.
            Update_U update = new Update_U(this, new BroadcastReceiver() {
                public void onReceive(Context arg0, Intent arg1) {
                }
            });
            String imgurl = hitTestResult.getExtra();
            update.download(imgurl);
        }
        return false;
    }

    public void initData() {
    }

    /**
     * 点击跳转对应的区域
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The back view steps back through web history when it can; otherwise it defers to
        // onBackPressed, which applies the isOnClick rule.
        switch (v.getId()) {
            case R.id.v_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * 分享
     */
    public void share() {
        // Shows the share dialog first and then attaches the listener. Each channel dismisses the
        // dialog, compresses the bundled share icon, and shares the current url and title.
        final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
        shareDialog.show();


        shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

            //微信分享
            @Override
            public void setOnWeiXinClickListener(ShareDialog dialog) {
                dialog.dismiss();
                Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                // The WeChat call here and the one in the friend-circle branch differ in their
                // first argument. They also differ in where the text goes: here the title goes in
                // the title slot with a separate description, while the other puts the whole
                // sentence in the title and an empty description.
                weixinShare_U.shareWebPage(0, url, title, "我在示例旅行发现了" + title + "起，出境签证找示例旅行，安心出行！", bitmap);
            }

            //微博分享
            @Override
            public void setOnWeiBoClickListener(ShareDialog dialog) {
                dialog.dismiss();
                Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));

                // The Weibo helper is initialised on every share, just before use, with this
                // activity and the saved state.
                weiboShare_U.init(HomeMainActivityWebViewActivity.this, mSavedInstanceState);
                weiboShare_U.shareWebPage("示例旅行网", title, "我在@示例旅行网 发现了" + title + "，出境签证找示例旅行，安心出行！", bitmap, url);
            }

            //微信朋友圈分享
            @Override
            public void setOnFriendClickListener(ShareDialog dialog) {
                dialog.dismiss();
                Bitmap bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                weixinShare_U.shareWebPage(1, url, "我在示例旅行发现了" + title + "，出境签证找示例旅行，安心出行！", "", bitmap);
            }
        });

    }


    /**
     * 未登录时弹出登录窗口
     */
    public void login() {

        // Does nothing when already logged in. Otherwise the popup is created inside
        // runOnUiThread, so callers on a non-UI thread, such as a script bridge, can call this
        // safely.
        if (!LoginServer_U.getInstance(mActivity).isLogin()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NewLoginPopupWindow loginPopupWindow = new NewLoginPopupWindow(HomeMainActivityWebViewActivity.this, true);
                    loginPopupWindow.showLoginPopwindow();

                }
            });
        }
    }

    /**
     *  跳转到产品
     * @param data
     */
    public void onProductClick(ActivityManagerBean data ){
        // Chooses the target screen from the bean's type string. For example, "1" opens visa
        // details with pack_id and country_code, and "21" wraps the product ID in an insurance
        // object. "200" and "300" open holiday details with true and false respectively. Most
        // other types open commodity details with item_id. getType must be non-null, because a
        // switch on a null String throws NullPointerException.
        Intent intent = new Intent();
        switch (data.getType()) {
            case "1":
                intent.setClass(mActivity, NewestVisaDetailWebActivity.class);
                // The empty-string concatenation turns the product ID into a String, whatever type
                // getProductID returns.
                intent.putExtra("pack_id", data.getProductID() + "");
                intent.putExtra("country_code", data.getCountryCode());
                startActivity(intent);
                break;
            case "21": //保险
                intent.setClass(this, NewInsuranceDetailWebActivity.class);
                GetInsuranceListData mInsurance = new GetInsuranceListData();
                mInsurance.setId(data.getProductID());
                intent.putExtra("key_obj", mInsurance);
                startActivity(intent);
                break;
            case "29":
                intent.setClass(this, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", data.getType());
                intent.putExtra("item_id", data.getProductID());
                startActivity(intent);
                break;

            case "27"://电话卡
                // Both branches build the same intent, passing the partition ID as IS_PHONE_CARD.
                // getPartitionID must be non-null, because equals is called on it.
                if (data.getPartitionID().equals("3")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getType());
                    intent.putExtra("item_id", data.getProductID());
                    intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
                    startActivity(intent);
                } else {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getType());
                    intent.putExtra("item_id", data.getProductID());
                    intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
                    startActivity(intent);
                }
                break;
            case "56":
                intent.setClass(this, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", data.getType());
                intent.putExtra("item_id", data.getProductID());
                startActivity(intent);
                break;
            case "50":
                intent.setClass(this, SingleCommodityDetailsActivity.class);
                intent.putExtra("traveler_status", data.getType());
                intent.putExtra("item_id", data.getProductID());
                startActivity(intent);
                break;
            case "200"://度假
                intent = HolidayGoodsDetailsActivity.createIntent(this, data.getProductID(), true);
                startActivity(intent);
                break;
            case "300"://度假
                intent = HolidayGoodsDetailsActivity.createIntent(this, data.getProductID(), false);
                startActivity(intent);
                break;
            case "51":
                // For type "51", traveler_status comes from getClassType, not getType. Only class
                // type "27" also passes IS_PHONE_CARD, and every branch opens commodity details.
                if (data.getClassType().equals("29")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    startActivity(intent);
                } else if (data.getClassType().equals("27")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    intent.putExtra("IS_PHONE_CARD", data.getPartitionID());
                    startActivity(intent);
                } else if (data.getClassType().equals("56")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    startActivity(intent);
                } else if (data.getClassType().equals("22")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    startActivity(intent);
                } else if (data.getClassType().equals("50")) {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    startActivity(intent);
                } else {
                    intent.setClass(this, SingleCommodityDetailsActivity.class);
                    intent.putExtra("traveler_status", data.getClassType());
                    intent.putExtra("item_id", data.getProductID());
                    startActivity(intent);
                }
                break;
            default:
                intent.setClass(this, SingleCommodityDetailsActivity.class);
                // Unknown types also open commodity details, taking traveler_status from the class
                // type, as the "51" branch does.
                intent.putExtra("traveler_status", data.getClassType());
                intent.putExtra("item_id", data.getProductID());
                startActivity(intent);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // With isOnClick, the main tab activity is started with the flag set and this activity
        // finishes, even if the web view still has history. Without it, back steps through web
        // history before closing.
        if (isOnClick) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        } else {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the title is not hidden, a back key press with web history is consumed here, so
        // onBackPressed is not reached until the history is empty. When isHideTitle is set, the
        // key goes to the default handling, which leads to onBackPressed, where the isOnClick
        // check comes first.
        if (isHideTitle) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                webview.goBack();// 返回前一个页面
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log_U.SystemOut("================onDownloadStart=======" + url);
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

}
