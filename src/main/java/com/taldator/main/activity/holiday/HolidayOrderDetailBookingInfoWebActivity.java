/*
 * Shows the booking information page of a holiday order in an X5 web view and lets the user pay
 * for it natively. onCreate reads the order id, group flag, order type and detail bean from the
 * launching Intent. initView then builds the page URL, sending the logged-in user id AES-encrypted
 * and URL-encoded as the clientid parameter. Paying goes through the pay-method dialog, whose
 * chosen position flows through payItemClickListener into orderPay; orderPay puts a blocking mask
 * over the screen, builds an OrderData from the detail bean and starts a Payment_U request. When
 * Payment_U reports an update, the web view reloads so the page reflects the new order state.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.javascript.jsondata.JS_HolidayBookingInfoX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Note :预订信息
 */

public class HolidayOrderDetailBookingInfoWebActivity extends BaseActivity implements View.OnClickListener{

    private ProgressWebViewX5 webview;

    private String userId;

    /**
     * URL-encoded, newline-free AES cipher text of userId, sent as the clientid query parameter;
     * it stays null if encryption returns null or encoding fails.
     */
    private String userIdStr;

    //holiday order detail data bean
    private HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData mOrderDetailData;

    private String mMainOrderId;

    private boolean mIsGroup;

    private String mOrderType;

    /**
     * Extra keys shared by createIntent and resolveIntent, so a key changed in one must change in
     * the other.
     */
    static  String key_is_group = "keyIsGroup";
    static  String key_main_order_id = "keyMainOrderId";
    private static  String key_detail_bean = "keyOrderDetailData";
    private static  String key_order_type = "keyOrderType";
    /**
     * Full-screen overlay shown while a payment request is in flight; it is toggled only through
     * mHandler messages.
     */
    private View mask;



    /**
     * Receives the row index picked in the pay-method dialog opened by performPayClickEvent and
     * passes it unchanged to orderPay, which maps it to a payment type code.
     */
    private AdapterView.OnItemClickListener payItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            orderPay(position);
        }
    };



    /**
     * Registered on each Payment_U created by orderPay; reloading lets the server-rendered booking
     * page show the order state after payment.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener","onUpdate ...");
            webview.reload();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_order_detail_web);
        // resolveIntent must run before initView, which reads mOrderDetailData, mIsGroup and
        // mMainOrderId to set up the button and build the URL.
        resolveIntent();
        showDialog();
        initView();
        // Hides the loading dialog after a fixed 3000 ms, whether or not the page has finished
        // loading.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(this != null){
                    dismissDialog();
                }
            }
        },3000);
    }

    /**
     * Bundles the arguments under the class's extra keys; the detail bean travels as a
     * Serializable and is read back by resolveIntent.
     */
    public static Intent createIntent(Context context, boolean isGroup, String mainOrderId, HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData groupOrderDetailData, String orderType){
        Intent i = new Intent(context, HolidayOrderDetailBookingInfoWebActivity.class);
        i.putExtra(key_is_group, isGroup);
        i.putExtra(key_main_order_id, mainOrderId);
        i.putExtra(key_detail_bean, groupOrderDetailData);
        i.putExtra(key_order_type, orderType);
        return i;
    }


    void resolveIntent(){
        Intent intent = getIntent();
        mIsGroup = intent.getBooleanExtra(key_is_group, false);
        mMainOrderId = intent.getStringExtra(key_main_order_id);
        // Callers must supply the detail bean, because initView and buildOrderData dereference it
        // without a null check.
        mOrderDetailData = (HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData) intent.getSerializableExtra(key_detail_bean);
        mOrderType = intent.getStringExtra(key_order_type);
    }

    private void initView(){
        mask = findViewById(R.id.mask);
        // An empty listener makes the mask clickable, so taps on it are consumed instead of
        // reaching the views underneath while payment runs.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView bottomButton = (TextView) findViewById(R.id.bottomButton);
        String status = mOrderDetailData.getStatus();
        if("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status)){
            bottomButton.setVisibility(View.GONE);
            bottomButton.setOnClickListener(this);
            bottomButton.setText(R.string.holiday_act_new_pay);
        }else{
            bottomButton.setVisibility(View.GONE);
        }


        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.titleView);
        titleView.setMiddleText(getString(R.string.holiday_act_make_info));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });

        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);


        // Any download link from the page is handed to an ACTION_VIEW Intent so another app opens
        // it.
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");

        setting.setLoadWithOverviewMode(true);
        setting.setDomStorageEnabled(true);

        setting.setUseWideViewPort(true);//support productWebView show
        setting.setSupportZoom(true);// support web zoom
        setting.setBuiltInZoomControls(false);//hide built-in zoom control
        // Appends bcAndroid to the web view's default user agent, so every request from the page
        // carries that marker.
        setting.setUserAgent(setting.getUserAgentString() + " bcAndroid");

        // Exposes JS_GetUserInfoX5 to page scripts under the name Android; JS_HolidayBookingInfoX5
        // is added later as freeTripAndGroup, before the load.
        webview.addJavascriptInterface(new JS_GetUserInfoX5(webview), "Android");

        if (SdkVersion_U.hasHoneycomb()) {
            setting.setDisplayZoomControls(false);// hide zoom button
        }
        userId = LoginServer_U.getInstance(this).getUserId();


        // 网页地址AES加密
        String productId = "PLACEHOLDER-WEB-URL-AES-KEY-0000000000";
        // Takes 16 characters of productId, indices 8 through 23, as the key passed to
        // Aes_U.encrypt.
        String my_password = productId.substring(8, 24);
        String cipherText = Aes_U.encrypt(userId, my_password);
        if (cipherText != null) {
            try {
                // Newlines are stripped from the cipher text before URL encoding so it fits in one
                // query value; UTF-8 is always supported, so the catch is not expected to run.
                userIdStr = URLEncoder.encode(cipherText.replaceAll("\n", ""), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        String url ;
        // Group and free orders differ only in the path segment; for example, group order 123
        // gives WEBVIEW_URL + dujia/order-booking/123/group?clientid=...&flag=1.
        if(mIsGroup){
            url = Constants.WEBVIEW_URL + "dujia/order-booking/" + mMainOrderId  +"/group?clientid=" + userIdStr + "&flag=1";
        }else{
            url = Constants.WEBVIEW_URL + "dujia/order-booking/" + mMainOrderId  +"/free?clientid=" + userIdStr + "&flag=1";
        }




        // Both interfaces are registered before loadUrl so page scripts can reach them from the
        // first load.
        webview.addJavascriptInterface(new JS_HolidayBookingInfoX5(webview), "freeTripAndGroup");
        webview.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        payItemClick();
    }


    /**
     * Public entry point that leads to the pay-method dialog; onClick forwards every click here
     * without checking which view was tapped.
     */
    public void payItemClick() {
        performPayClickEvent();
    }







    /**
     * Note : 跳转支付方式dialog。
     */
    private void performPayClickEvent() {
        // Shows the pay-method dialog; the user's selection comes back through
        // payItemClickListener.
        PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, payItemClickListener);
    }

    /**
     * Note : 发起支付。
     *
     * @param position 支付方式列表中选中的位置
     */

    private void orderPay(int position) {
        // The mask goes up first so the screen is blocked while Payment_U fetches pay parameters;
        // only a MASK_CLOSE message, as sent by dissmiss, hides it again.
        mHandler.sendEmptyMessage(MASK_OPEN);

        String from = "OrderProduct";
        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;

        OrderData mOrderData = buildOrderData();
        Payment_U mPayment_U = new Payment_U(this, mOrderData);

        mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);

        // Maps the dialog position to the payment type code sent to the server: 0 gives 1, 1 gives
        // 15, 2 gives 6; any other position starts no request.
        if (position == 0) {

            mPayment_U.getNewServerPayParams("1", from, async_url, mOrderData.getAccount_id());
        }
        else if (position == 1) {

            mPayment_U.getNewServerPayParams("15", from, async_url, mOrderData.getAccount_id());
        }
        else if (position == 2) {

            mPayment_U.getNewServerPayParams("6", from, async_url, mOrderData.getAccount_id());
        }

        // The listener is attached to this new Payment_U instance only, after the request has been
        // started.
        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
    }

    @NonNull
    private OrderData buildOrderData() {
        String trade_name =  mOrderDetailData.getProductName();
        OrderData mOrderData = new OrderData();
        mOrderData.setTrade_id(mMainOrderId);
        mOrderData.setAmount(mOrderDetailData.getShouldPay());
        mOrderData.setTrade_detail(trade_name);
        mOrderData.setTrade_type(mOrderType);
        mOrderData.setTrade_name(trade_name);
        mOrderData.setOrder_sn(mMainOrderId);// 消费单号
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(mOrderDetailData.getProductID());
        return mOrderData;
    }


    @Override

    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Opens downloadable links from the page in whatever app handles ACTION_VIEW for the URL.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * Message codes for mHandler; only MASK_OPEN shows the mask, and every other code hides it.
     */
    private static final int MASK_OPEN = 0;
    private static final int MASK_CLOSE = 1;

    /**************************************handler*********************************************/

    private Handler mHandler = new Handler(){
        // The Handler is created during the activity's field initialisation on the main thread and
        // so uses that looper, which lets it touch the mask view directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MASK_OPEN) {
                mask.setVisibility(View.VISIBLE);

            } else {
                mask.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Posts MASK_CLOSE to hide the mask shown by orderPay; going through mHandler lets any thread
     * call this.
     */
    public void dissmiss(){
        mHandler.sendEmptyMessage(MASK_CLOSE);
    }
}
