/*
 * Shows one group-tour product as a web page, after first asking the server whether this screen
 * must instead show an update prompt. onCreate sends the upgrade-flag request; a "1" reply leads
 * to the update layout, and any other reply or a failure leads to init, which loads the product
 * page and requests the product detail in parallel. onResponse stores the detail in data,
 * tradeName and productPrice, which the share dialog and clientServerItemClick read later. The
 * public methods backItemClick, prompPageJumpClick, clientServerItemClick and nextItemClick are
 * not called from within this class and act as entry points for navigation, chat and ordering.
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
 * 独家 --> 跟团 -->详情
 */
public class DuJiaGenTuanDetailWebActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Stays null on the update-prompt path, because initView runs only from init.
     */
    private ProgressWebViewX5 webview;
    private Context mContext;
    private ImageButton top_title_right_imageButton;
    /**
     * Rebuilt on every share-button tap, so it always matches the current productId extra.
     */
    private String shareUrl = "";
    /**
     * Set only by a successful onResponse and read by the share texts, so it is null until that
     * response arrives.
     */
    private String tradeName;//产品名字
    private String productPrice;//产品价格
    private LinearLayout title_listlinearlayout;
    private RelativeLayout title_relativelayout;
    private WeiboShare_U weiboShare_U = new WeiboShare_U();
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
    /**
     * Product detail from the last successful response; a null value makes clientServerItemClick
     * use the no-product chat parameters.
     */
    private GetProductDetailResponseData data = null;
    /**
     * Kept so the Weibo helper can be initialised with the same saved state when a share is chosen
     * later.
     */
    private Bundle mSavedInstanceState;
    /**
     * Read from the launching intent in init and decides in onBackPressed whether back returns to
     * the main tab screen instead of the previous one.
     */
    private boolean isOnClick;
    /**
     * Passed as the request flag of the upgrade check.
     */
    private static final Integer FLAG_BY_UPDATE = 1101;// 是否更新

    /**
     * Created only when the server asks for an update, then handed to Update_U.
     */
    private MainBroadCastReceiver mMainBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored because the Weibo share, which runs long after onCreate, needs the creation
        // bundle.
        mSavedInstanceState = savedInstanceState;

        mContext = DuJiaGenTuanDetailWebActivity.this;
        // No layout is set yet; the content view is chosen only after the upgrade flag comes back.
        checkedUpdate();
    }

    private void checkedUpdate() {
        showDialog();
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/miscell/flag/app/upgrade", mContext, FLAG_BY_UPDATE);
        task.setOnTaskFinishListener(new OnTaskFinishListener() {
            @Override
            public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
                dismissDialog();

                // The reply body is cast to String, so it is compared as text rather than as a
                // number.
                String update = (String) message;

                // 是否更新 1 更新 0 不更新
                if ("1".equals(update)) {
                    initReceiver();

                    initUpdate();
                } else {
                    // Any value other than "1", including null, opens the normal product page.
                    init();
                }
            }

            @Override
            public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
                dismissDialog();
                // A failed check still opens the product page, so the screen works when the flag
                // endpoint is unreachable.
                init();
            }
        });
        task.execute();
    }

    /**
     * 初始化版本更新界面
     */
    private void initUpdate() {

        // Replaces the product layout entirely, so none of the web view or share fields are set up
        // on this path.
        setContentView(R.layout.activity_dujia_webview_update);

        CustomerTitleView mCustomerTitleView = (CustomerTitleView) findViewById(R.id.dujia_ziyouxing_title);
        mCustomerTitleView.setMiddleText("");
        mCustomerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickHeadLeft() {
                // The only way out of this screen besides the system back key, because the right
                // header action does nothing.
                finish();
            }
        });

        findViewById(R.id.dujia_ziyouxing_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                // The receiver registered in initReceiver is passed in; on this path initReceiver
                // has always run before initUpdate.
                final Update_U mUpdate_U = new Update_U(DuJiaGenTuanDetailWebActivity.this, mMainBroadCastReceiver);
                mUpdate_U.checkUpdate();

                mUpdate_U.setOnUpdateListener(new Update_U.OnUpdateListener() {
                    @Override
                    public void onUpdate(CheckUpdateResponseData data) {
                        // Closes the progress dialog opened by this click once Update_U reports
                        // its check result.
                        dismissDialog();
                    }
                });

            }
        });
    }

    /**
     * 初始化广播
     */
    private void initReceiver() {

        mMainBroadCastReceiver = new MainBroadCastReceiver();

        // Listens only for this one action string; MainBroadCastReceiver checks the same string
        // again.
        IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");

        registerReceiver(mMainBroadCastReceiver, intentFilter);
    }

    private void init() {
        // Read before the layout is set, so onBackPressed has the value even if the page never
        // loads.
        isOnClick = getIntent().getBooleanExtra("isOnClick", false);
        setContentView(R.layout.activity_dujia_webview_layout);

        // Initialised up front because the share dialog can call weixinShare_U as soon as the page
        // is shown.
        weixinShare_U.init(DuJiaGenTuanDetailWebActivity.this);

        // The same dialog is requested again in initData; the delayed task below closes it after
        // 3000 ms whether or not the detail has arrived.
        showDialog();

        initView();

        initData();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (DuJiaGenTuanDetailWebActivity.this != null) {

                    dismissDialog();

                }
            }
        }, 3000);
    }

    private void initView() {
        // The top-left view from TopContent_U and the back button found below both route to
        // onClick.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        webview = (ProgressWebViewX5) findViewById(R.id.dujia_detail_webview);
        title_listlinearlayout = (LinearLayout) findViewById(R.id.title_listlinearlayout);
        title_relativelayout = (RelativeLayout) findViewById(R.id.title_relativelayout);
        LinearLayout title_linearlayout = (LinearLayout) findViewById(R.id.title_linearlayout);
        title_linearlayout.setVisibility(View.GONE);
        ImageButton top_title_back_left_imageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
        top_title_back_left_imageButton.setVisibility(View.VISIBLE);
        top_title_back_left_imageButton.setOnClickListener(this);

        top_title_right_imageButton = (ImageButton) findViewById(R.id.top_title_right_imageButton);
        top_title_right_imageButton.setVisibility(View.VISIBLE);
        top_title_right_imageButton.setOnClickListener(this);

        // Both title sections other than the relative one are hidden, leaving the back and share
        // buttons visible.
        title_listlinearlayout.setVisibility(View.GONE);

        // Downloads are handed to MyWebViewDownLoadListener instead of being handled inside the
        // web view.
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the makeHolidayPage interface and for the javascript: URLs
        // sent from onClick and backItemClick.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // setDisplayZoomControls is called only when SdkVersion_U.hasHoneycomb() is true.
        if (SdkVersion_U.hasHoneycomb()) {
            webSettings.setDisplayZoomControls(false);
        }

        String productId = getIntent().getStringExtra("productId");
        // The loaded page carries "?flag=1"; for productId "123" it is WEBVIEW_URL +
        // "group/product-detail/123?flag=1", while the share link built in onClick omits the flag.
        String url = Constants.WEBVIEW_URL + "group/product-detail/" + productId + "?flag=1";

        // Exposes JS_MakeHolidayPageX5 to page scripts under the name makeHolidayPage; it is added
        // before loadUrl so the first page load can reach it.
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");

        webview.loadUrl(url);


    }

    private void initData() {
        // Without a network the detail is never requested, so data stays null and only a toast is
        // shown.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetProductDetailRequestVo mRequestVo = new GetProductDetailRequestVo();
            GetProductDetailRequestData mRequestData = new GetProductDetailRequestData();
            mRequestData.setProductId(getIntent().getStringExtra("productId"));
            // The request type is the number_one string resource, not a literal.
            mRequestData.setType(getString(R.string.number_one));
            mRequestVo.setData(mRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.GETPRODUCTDETAIL_URL);
            // The result comes back through this activity's onResponse or onErrorResponse, since
            // the activity is passed as the listener.
            UpdateResponseImpl updateResponseImpl = new UpdateResponseImpl(this, this, GetProductDetailResponseVo.class);
            updateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_right_imageButton:
                String productId = getIntent().getStringExtra("productId");
                // Built without "?flag=1"; for productId "123" it is WEBVIEW_URL +
                // "group/product-detail/123".
                shareUrl = Constants.WEBVIEW_URL + "group/product-detail/" + productId;
                final ShareDialog shareDialog = Dialog_U.showShareDialog(this, 1);
                shareDialog.show();
                shareDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {
                    @Override
                    public void setOnWeiXinClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        // All three share targets use the price and name as last set by
                        // onResponse.
                        String mMoney = productPrice;
                        Bitmap mBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(DuJiaGenTuanDetailWebActivity.this.getResources(),
                                R.drawable.share_icon));
                        // Mode 0 takes tradeName as the title and the long sentence as the
                        // description.
                        weixinShare_U.shareWebPage(0, shareUrl, tradeName,
                                getString(R.string.i_find_in_taldator) + tradeName + getString(R.string.only_need_rmb) + mMoney
                                        + getString(R.string.this_travel_is_the_distance_of_world_between_me), mBitmap);
                    }

                    @Override
                    public void setOnWeiBoClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        String mMoney = productPrice;
                        Bitmap mBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(DuJiaGenTuanDetailWebActivity.this.getResources(),
                                R.drawable.share_icon));
                        // Initialised only when this target is picked, using the bundle saved in
                        // onCreate.
                        weiboShare_U.init(DuJiaGenTuanDetailWebActivity.this, mSavedInstanceState);
                        weiboShare_U.shareWebPage(getString(R.string.more_taldator), tradeName, getString(R.string.i_find_something_in_taldator) + tradeName + getString(R.string.only_need_rmb) + mMoney + getString(R.string.this_travel_is_the_distance_of_world_between_me),
                                mBitmap, shareUrl);
                    }

                    @Override
                    public void setOnFriendClickListener(ShareDialog shareDialog) {
                        shareDialog.dismiss();
                        String mMoney = productPrice;
                        Bitmap mBitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(DuJiaGenTuanDetailWebActivity.this.getResources(),
                                R.drawable.share_icon));
                        // Mode 1 takes the long sentence as the title and an empty description,
                        // the reverse of the mode-0 call.
                        weixinShare_U.shareWebPage(1, shareUrl, getString(R.string.i_find_in_taldator) + tradeName + getString(R.string.only_need_rmb) + mMoney
                                + getString(R.string.this_travel_is_the_distance_of_world_between_me), "", mBitmap);
                    }
                });
                break;
            case R.id.top_title_back_left_imageButton:
                // Back does not close the screen directly; it asks the page's
                // HolidayDetailPage.IsInDetil script, leaving the decision to the page.
                webview.loadUrl("javascript:HolidayDetailPage.IsInDetil()");
                break;
        }
    }

    public void backItemClick(String showFlag) {
        // A showFlag equal to the yes string resource slides the page content down; any other
        // value, including null, goes through onBackPressed.
        if (String_U.equal(showFlag, getString(R.string.yes))) {
            webview.loadUrl("javascript:slideDown()");
        } else {
            onBackPressed();
        }
    }

    /**
     * Opens a URL chosen by the page in HomeMainWebViewActivity, with the bean's title passed as
     * "from".
     */
    public void prompPageJumpClick(MakeHolidayBean data) {
        Intent intent = new Intent(this, HomeMainWebViewActivity.class);
        intent.putExtra("from", data.getTitle());
        String mUrl = data.getUrl();
        if (data.getUrl() != null) {
            if (data.getUrl().contains("?")) {
                mUrl += "&flag=1";
            } else {
                mUrl += "?flag=1";
            }
        }
        intent.putExtra("web_url", mUrl);
        startActivity(intent);
    }

    /**
     * Opens a chat session, attaching product details only when a banner image is available.
     */
    public void clientServerItemClick() {

        GoogleGTM_U.sendV3event("package_tour_product", "service", "", 0L);
        if (null != data) {
            String imageUrl = "";
            // Only the first banner is used, and it must be non-null; the cast expects a
            // DujiaProductDetailBannerData element.
            if (data.getBanners() != null && data.getBanners().size() > 0 && data.getBanners().get(0) != null) {
                imageUrl = ((DujiaProductDetailBannerData) data.getBanners().get(0)).getBannerImg();
            }

            // A product with no usable image is treated like no product at all and returns after
            // opening chat.
            if (TextUtils.isEmpty(imageUrl)) {
                // Constants.ChatIsOpenLogin picks between Utils.startChatActivity and starting
                // ChatActivity directly; the same choice repeats in every branch.
                if (Constants.ChatIsOpenLogin) {
                    XNTalker_U.noProductParams(this, "5", "");
                    Utils.startChatActivity(this);
                } else {

                    XNTalker_U.noProductParams(this, "5", "");
                    startActivity(new Intent(this, ChatActivity.class));
                }
                return;
            }

            // Product number, name and price come from the stored detail response, with the first
            // banner image as the picture.
            XNTalker_U.createParams(this, "5", "", data.getProductNum(), data.getProductName(), data.getProductprice(),
                    imageUrl, "", "");


            if (Constants.ChatIsOpenLogin) {
                Utils.startChatActivity(this);
            } else {
                startActivity(new Intent(this, ChatActivity.class));
            }
        } else {
            XNTalker_U.noProductParams(this, "5", "");
            if (Constants.ChatIsOpenLogin) {
                Utils.startChatActivity(this);
            } else {
                startActivity(new Intent(this, ChatActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the launch intent had isOnClick true, back opens the main tab screen with the same
        // flag and closes this one instead of returning to the caller.
        if (isOnClick) {
            Intent intent = new Intent(this, NewMainTabFragmentActivity.class);
            intent.putExtra("isOnClick", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void nextItemClick(DuJiaZiYouSubBean data) {
        GoogleGTM_U.sendV3event("package_tour_product", "next", "", 0L);
        String userId = LoginServer_U.getInstance(this).getUserId();
        // A missing or empty user id shows the login popup and does not open the order screen.
        if (TextUtils.isEmpty(userId)) {
            NewLoginPopupWindow mNewLoginPopupWindow = new NewLoginPopupWindow(this, true);
            mNewLoginPopupWindow.showLoginPopwindow();
        } else {
            // Passes the page's selection bean, the number_two string as fromType and this
            // screen's productId to the order screen.
            Intent intent = new Intent(this, SubDuJiaOrderActivity.class);
            intent.putExtra("duJiaZiYouSubBean", data);
            intent.putExtra("fromType", getString(R.string.number_two));
            intent.putExtra("productId", getIntent().getStringExtra("productId"));
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Other response types are ignored; this callback does not close the progress dialog,
        // which is left to the delayed task in init.
        if (response instanceof GetProductDetailResponseVo) {
            GetProductDetailResponseVo responseVo = (GetProductDetailResponseVo) response;
            // Only a response code of 100000 replaces data; any other code keeps the previous
            // value.
            if (100000 == responseVo.getCode()) {
                data = responseVo.getData();
                if (null != data) {
                    tradeName = data.getProductName();
                    productPrice = data.getProductprice();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        // Closes the dialog at once on failure rather than waiting for the 3000 ms timer, and
        // leaves data unchanged.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    /**
     * Downloads are handed off as an ACTION_VIEW intent for the file URL, so another app on the
     * device handles the file.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private class MainBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {

            }
        }
    }
}
