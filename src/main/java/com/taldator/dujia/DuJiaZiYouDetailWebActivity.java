/*
 * Shows one product's detail page, after first asking the server whether an app upgrade is
 * required. On an upgrade flag of "1", it shows an upgrade screen and registers a broadcast
 * receiver. Any other answer, or a failed request, builds the detail screen with `init`. That path
 * loads the product web page and separately requests product details through `onResponse`. The
 * response fills the shared fields `data`, `tradeName` and `productPrice`, which the share dialog
 * and `clientServerItemClick` read later. Until a successful response arrives these fields stay
 * null. Public methods act on page events: opening a linked page, going back, opening customer
 * service, and moving on to ordering.
 */
package com.taldator.dujia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.JsonBean.DuJiaZiYouSubBean;
import com.taldator.javascript.JsonBean.MakeHolidayBean;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetProductDetailRequestData;
import com.taldator.net.request.GetProductDetailRequestVo;
import com.taldator.net.response.CheckUpdateResponseData;
import com.taldator.net.response.DujiaProductDetailBannerData;
import com.taldator.net.response.GetProductDetailResponseData;
import com.taldator.net.response.GetProductDetailResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.utils.WeiboShare_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.ProgressWebViewX5;
import com.taldator.views.ShareDialog;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

/**
 * Implements `ResponseListener` so the product-detail request started in `initData` reports back
 * through `onResponse` and `onErrorResponse`.
 */
public class DuJiaZiYouDetailWebActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private ProgressWebViewX5 webview;
    private boolean isOnClick;
    private Context mContext;
    /**
     * Filled when the share button is tapped and read by all three share handlers.
     */
    private String shareUrl="";
    private WeiboShare_U weiboShare_U = new WeiboShare_U();// 微博分享
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
    /**
     * Kept so the Weibo helper can be initialised with it when a Weibo share starts.
     */
    private Bundle mSavedInstanceState;
    /**
     * Replaced only by a response with code 100000; null until then, and null if there is no
     * network.
     */
    private GetProductDetailResponseData data = null;
    private LinearLayout title_listlinearlayout;
    private RelativeLayout title_relativelayout;
    private String tradeName;
    private String productPrice;
    private MainBroadCastReceiver mMainBroadCastReceiver;
    /**
     * Passed as the request flag of the upgrade check; the callbacks receive it but do not read
     * it.
     */
    private static final Integer FLAG_BY_UPDATE = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mSavedInstanceState = savedInstanceState;
        mContext = this;
        // No layout is set here. `initUpdate` or `init` sets one only after the upgrade check
        // answers, so nothing is on screen until then.
        checkedUpdate();
    }


    /**
     * 查询是否需要升级
     */
    private void checkedUpdate() {
        showDialog();
        // Asynchronous GET to "/miscell/flag/app/upgrade". The dialog shown above is closed in
        // both callbacks.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/miscell/flag/app/upgrade", mContext, FLAG_BY_UPDATE);
        task.setOnTaskFinishListener(new OnTaskFinishListener() {
            @Override
            public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
                dismissDialog();
                String update = (String) message;
                // Only the exact string "1" selects the upgrade path. Any other value, including
                // null, opens the detail page.
                if ("1".equals(update)) {
                    // The receiver is created before the upgrade screen because the update button
                    // passes `mMainBroadCastReceiver` to `Update_U`; without this order it would
                    // pass null.
                    initReceiver();
                    initUpdate();
                } else {
                    init();
                }
            }

            @Override
            public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
                dismissDialog();
                // A failed upgrade check does not block the screen; it falls back to the normal
                // detail page.
                init();

            }
        });
        task.execute();

    }

    /**
     * 初始化升级
     */
    private void initUpdate() {
        setContentView(R.layout.activity_dujia_webview_update);
        CustomerTitleView myHeadeView = (CustomerTitleView) findViewById(R.id.dujia_ziyouxing_title);
        myHeadeView.setMiddleText("");
        myHeadeView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                // Finishes directly, so the "isOnClick" redirect in `onBackPressed` does not apply
                // on the upgrade screen.
                DuJiaZiYouDetailWebActivity.this.finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        findViewById(R.id.dujia_ziyouxing_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown on tap is closed only when `Update_U` calls `onUpdate`.
                showDialog();
                Update_U mUpdate_U = new Update_U(DuJiaZiYouDetailWebActivity.this, mMainBroadCastReceiver);
                mUpdate_U.checkUpdate();
                mUpdate_U.setOnUpdateListener(new Update_U.OnUpdateListener() {
                    @Override
                    public void onUpdate(CheckUpdateResponseData data) {
                        dismissDialog();
                    }
                });

            }
        });

    }

    /**
     * Runs only on the upgrade path, so on the detail path `mMainBroadCastReceiver` stays null.
     */
    private void initReceiver() {
        mMainBroadCastReceiver = new MainBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
        registerReceiver(mMainBroadCastReceiver, intentFilter);

    }

    /**
     * 广播接收器
     */
    private class MainBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that was never registered throws `IllegalArgumentException`, so
        // this is skipped on the detail path.
        if (mMainBroadCastReceiver != null)
            unregisterReceiver(mMainBroadCastReceiver);

    }

    /**
     * 无需升级时初始化详情页
     */
    private void init() {
        // Read here rather than in `onCreate`, so on the upgrade path `isOnClick` stays false.
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        weixinShare_U.init(this);
        setContentView(R.layout.activity_dujia_webview_layout);
        showDialog();
        initData();
        initView();
        // The dialog is closed after 3000 ms. `onResponse` does not close it, and
        // `onErrorResponse` closes it early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DuJiaZiYouDetailWebActivity.this != null) {
                    dismissDialog();
                }
            }
        }, 3000);
    }

    private void initData() {
        // Without a network only a toast is shown, no request is made, and `data`, `tradeName` and
        // `productPrice` stay null.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetProductDetailRequestVo mGetProductDetailRequestVo = new GetProductDetailRequestVo();
            GetProductDetailRequestData mGetProductDetailRequestData = new GetProductDetailRequestData();
            mGetProductDetailRequestData.setProductId(getIntent().getStringExtra("productId"));
            mGetProductDetailRequestData.setType(getString(R.string.number_zero));
            mGetProductDetailRequestVo.setData(mGetProductDetailRequestData);
            // Builds the request URL from the request object and the app key. The product id comes
            // from the "productId" extra and the type from the `number_zero` string resource.
            String url = URL_U.assemURLPlusStringAppKey(this, mGetProductDetailRequestVo, Constants.GETPRODUCTDETAIL_URL);
            // The response is parsed as `GetProductDetailResponseVo`, and results come back to
            // this activity's `onResponse` or `onErrorResponse`.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetProductDetailResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }

    }

    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        webview = (ProgressWebViewX5) findViewById(R.id.dujia_detail_webview);
        title_listlinearlayout = (LinearLayout) findViewById(R.id.title_listlinearlayout);
        title_relativelayout = (RelativeLayout) findViewById(R.id.title_relativelayout);
        LinearLayout title_linearlayout = (LinearLayout) findViewById(R.id.title_linearlayout);
        // The title bar and list layouts are hidden, while the back and right buttons are made
        // visible and routed to `onClick`.
        title_linearlayout.setVisibility(View.GONE);
        ImageButton top_title_back_left_imageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
        top_title_back_left_imageButton.setVisibility(View.VISIBLE);
        top_title_back_left_imageButton.setOnClickListener(this);
        ImageButton top_title_right_imageButton = (ImageButton) findViewById(R.id.top_title_right_imageButton);
        top_title_right_imageButton.setVisibility(View.VISIBLE);
        top_title_right_imageButton.setOnClickListener(this);
        title_listlinearlayout.setVisibility(View.GONE);
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        if (SdkVersion_U.hasHoneycomb()) {
            settings.setDisplayZoomControls(false);
        }
        String productId = getIntent().getStringExtra("productId");
        // The id is URL-encoded, so "12 3" loads `WEBVIEW_URL` +
        // "package/product-detailv2/12%203?flag=1".
        String url = Constants.WEBVIEW_URL + "package/product-detailv2/" + Uri.encode(productId) + "?flag=1";
        // Only the "makeHolidayPage" bridge is registered here; no "Android" bridge is added on
        // this screen.
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
        webview.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                // The back button does not navigate; it only runs the page's
                // `HolidayDetailPage.IsInDetil()` script.
                webview.loadUrl("javascript:HolidayDetailPage.IsInDetil()");
                break;
            case R.id.top_title_right_imageButton:
                // The shared link uses the "product-detail" path with the raw id, not the encoded
                // "product-detailv2" path shown in the view.
                shareUrl=Constants.WEBVIEW_URL+"package/product-detail/"+getIntent().getStringExtra("productId");
                ShareDialog mShareDialog = Dialog_U.showShareDialog(this, 1);
                mShareDialog.show();
                mShareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnWeiXinClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        // `tradeName` and `productPrice` come from `onResponse`. If no response
                        // has arrived they are null, and string concatenation writes "null" into
                        // the text.
                        String price = productPrice;
                        // The share icon is decoded and compressed on every share tap; it is not
                        // cached.
                        Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                        weixinShare_U.shareWebPage(0, shareUrl, tradeName, getString(R.string.i_find_in_taldator) + tradeName+
                                getString(R.string.only_need_rmb) + price + getString(R.string.this_travel_is_the_distance_of_world_between_me),
                                defaultBitmap);
                    }

                    @Override
                    public void setOnWeiBoClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        String price = productPrice;
                        Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                        // The Weibo helper is initialised just before each share, using the saved
                        // state kept in `onCreate`.
                        weiboShare_U.init(DuJiaZiYouDetailWebActivity.this,mSavedInstanceState);
                        weiboShare_U.shareWebPage(getString(R.string.more_taldator), tradeName, getString(R.string.i_find_something_in_taldator) +
                                tradeName + getString(R.string.only_need_rmb) + price +
                                getString(R.string.this_travel_is_the_distance_of_world_between_me),defaultBitmap,shareUrl);

                    }

                    @Override
                    public void setOnFriendClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        String price = productPrice;
                        Bitmap defaultBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
                        // Same call as the WeChat handler but with 1 as the first argument. The
                        // full sentence goes where `tradeName` goes there, followed by an empty
                        // string.
                        weixinShare_U.shareWebPage(1, shareUrl, getString(R.string.i_find_in_taldator) + tradeName+
                                getString(R.string.only_need_rmb) + price + getString(R.string.this_travel_is_the_distance_of_world_between_me), "", defaultBitmap);

                    }
                });
                break;
        }
    }


    /**
     * Opens `HomeMainWebViewActivity` with the bean's title as "from" and its URL with flag=1
     * added. "&flag=1" is used when the URL already contains the `R.string.wenhao` text, otherwise
     * "?flag=1". A null URL is passed on as null.
     */
    public void prompPageJumpClick(MakeHolidayBean makeHolidayBean) {
        Intent intent = new Intent(this, HomeMainWebViewActivity.class);
        intent.putExtra("from", makeHolidayBean.getTitle());
        String url = makeHolidayBean.getUrl();
        if (makeHolidayBean.getUrl() != null) {

            if (makeHolidayBean.getUrl().contains(getString(R.string.wenhao))) {
                url = url + "&flag=1";
            } else {
                url = url + "?flag=1";
            }
        }
        intent.putExtra("web_url", url);
        startActivity(intent);
    }

    public void backItemClick(String isInDetil){
        // A value equal to the `R.string.yes` text runs the page's `slideDown()` script. Any other
        // value, including null, goes through `onBackPressed`.
        if(String_U.equal(isInDetil,getString(R.string.yes))){
            webview.loadUrl("javascript:slideDown()");
        }else{
            onBackPressed();
        }
    }
    /**
     * Opens chat in one of three ways. With no product data, chat starts without product
     * parameters. With data whose first banner has a non-empty image, product number, name, price
     * and image are sent. With data but an empty or missing image, it falls back to no product
     * parameters.
     */
    public void clientServerItemClick() {
        GoogleGTM_U.sendV3event("DIY_tour_product","service","",0L);
        if(data !=null){
            String image = "";
            if(data.getBanners() !=null && data.getBanners().size()>0 && data.getBanners().get(0) !=null){
                // The banner list is read untyped, so its first element is cast to
                // `DujiaProductDetailBannerData` to get the image.
                image = ((DujiaProductDetailBannerData) data.getBanners().get(0)).getBannerImg();
            }
            if(TextUtils.isEmpty(image)){
                XNTalker_U.noProductParams(DuJiaZiYouDetailWebActivity.this, "4", "");
                if(Constants.ChatIsOpenLogin){
                    Utils.startChatActivity(this);
                } else {
                    startActivity(new Intent(this, ChatActivity.class));
                }
                return;
            }
            XNTalker_U.createParams(DuJiaZiYouDetailWebActivity.this,"4","",data.getProductNum(),data.getProductName(),data.getProductprice(),image,"","");
            if(Constants.ChatIsOpenLogin){
                Utils.startChatActivity(this);
            } else {
                startActivity(new Intent(this, ChatActivity.class));
            }
        } else {
            XNTalker_U.noProductParams(DuJiaZiYouDetailWebActivity.this, "4", "");
            if(Constants.ChatIsOpenLogin){
                Utils.startChatActivity(this);
            } else {
                startActivity(new Intent(this, ChatActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With "isOnClick" set, leaving starts the main tab screen with the same flag and finishes
        // this one.
        if (isOnClick) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The event is logged before the login check, so it is sent even when the user is not logged
     * in. An empty or null user id shows the login popup and nothing else.
     */
    public void nextItemClick(DuJiaZiYouSubBean duJiaZiYouSubBean) {
        String userId = LoginServer_U.getInstance(this).getUserId();
        GoogleGTM_U.sendV3event("DIY_tour_product","next","",0L);
        if (TextUtils.isEmpty(userId)) {
            NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(DuJiaZiYouDetailWebActivity.this, true);
            showLoginPopwindow.showLoginPopwindow();
        } else {
            // The order screen gets the page's bean, "fromType" from the `number_one` string
            // resource, and this screen's "productId" extra.
            Intent intent = new Intent(this, SubDuJiaOrderActivity.class);
            intent.putExtra("duJiaZiYouSubBean", duJiaZiYouSubBean);
            intent.putExtra("fromType", getString(R.string.number_one));
            intent.putExtra("productId", getIntent().getStringExtra("productId"));
            startActivity(intent);

        }

    }


    @Override
    public void onResponse(ResponseVo response) {
        // Only a `GetProductDetailResponseVo` with code 100000 updates the fields. Other codes
        // leave earlier values in place, and the dialog is left for the timer.
        if (response instanceof GetProductDetailResponseVo) {
            GetProductDetailResponseVo data01 = (GetProductDetailResponseVo) response;
            if (data01.getCode() == 100000) {
                data = data01.getData();
                if (data != null) {
                    tradeName = data.getProductName();
                    productPrice = data.getProductprice();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        // Closes the dialog before the 3000 ms timer would, and shows a failure toast. The product
        // fields keep their earlier values.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
    /**
     * Download links are passed to another app through `ACTION_VIEW` rather than downloaded here.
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
