/*
 * Shows the detail page of a holiday order in an X5 web view while separately fetching the same
 * order's data, which is needed before the user can pay. The orderType extra picks the variant:
 * "4" uses the main order number, the package-info page and the free-order endpoint, and any other
 * value uses the sub-order number, the group-info page and the group endpoint. onResponse keeps
 * the trade name and amount, and payItemClick then uses them to start a payment. A mask view,
 * toggled through a Handler, blocks the page while a payment runs, and a successful update makes
 * back navigation return RESULT_OK.
 */
package com.taldator.dujia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.GetDuJiaOrderDetailResponseData;
import com.taldator.net.response.GetDuJiaOrderDetailResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.ProgressWebViewX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;

public class DuJiaOrderDetailWebActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private ProgressWebViewX5 webview;

    private String TradeType;
    private String SubOrderSn;
    private String MainOrderSn;
    private String ShouldPay;
    private String trade_name;
    private String pay_trade_name;// 商品名字
    private String productId = "0";

    private static final int MASK_OPEN = 0;
    private static final int MASK_CLOSE = 1;

    private View mask;
    private boolean isStatusChange;

    /**
     * Created during activity construction on the main thread, so it is bound to that looper; any
     * thread can send MASK_OPEN or MASK_CLOSE and the visibility change still runs on the UI
     * thread. Any message other than MASK_OPEN hides the mask.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MASK_OPEN) {
                mask.setVisibility(View.VISIBLE);
            } else {
                mask.setVisibility(View.GONE);
            }
        }

    };

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // All three extras are read before initView and initData, because both choose their URL
        // and request fields from them.
        TradeType = getIntent().getStringExtra("orderType");
        MainOrderSn = getIntent().getStringExtra("tradeId");
        SubOrderSn = getIntent().getStringExtra("sub_order_sn");

        setContentView(R.layout.activity_newest_visa_detail_webview_layout);
        showDialog();
        initView();
        initData();
        // Closes the progress dialog opened by showDialog after a fixed 3000 ms, whether or not
        // the page or the request has finished.
        new Handler().postDelayed(new Runnable() {

            @SuppressWarnings("unused")
            @Override
            public void run() {
                if (this != null) {
                    dismissDialog();
                }

            }
        }, 3000);

    }

    protected void onStart() {
        super.onStart();
        // Both screen names are sent on every onStart, including each return to this activity from
        // another screen.
        GoogleGTM_U.sendV3Screen("DIY_tour_order_detail");
        GoogleGTM_U.sendV3Screen("DIY tour/order-detail/total");
    };

    private void initView() {
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.order_info_detail));
        webview = (ProgressWebViewX5) findViewById(R.id.visa_detail_webview);
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        mask = findViewById(R.id.mask);
        // Consumes clicks so the page underneath cannot be touched while the mask is shown
        mask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);

        if (SdkVersion_U.hasHoneycomb())
            settings.setDisplayZoomControls(false);

        // For example, SubOrderSn "123" gives WEBVIEW_URL +
        // "vacation-order/group-info/123?flag=1"; when TradeType is "4" the next line replaces it
        // with the package-info path and MainOrderSn.
        String url = Constants.WEBVIEW_URL + "vacation-order/group-info/" + SubOrderSn + "?flag=1";

        if (TradeType.equals("4")) {
            url = Constants.WEBVIEW_URL + "vacation-order/package-infov2/" + MainOrderSn + "?flag=1";
        }

        // Exposes the JS_MakeHolidayPageX5 object to the page's scripts under the name
        // "makeHolidayPage"; it must be added before loadUrl so it is available to the first page
        // load.
        webview.addJavascriptInterface(new JS_MakeHolidayPageX5(webview), "makeHolidayPage");
        webview.loadUrl(url);

    }

    /**
     * Builds the order-detail request with the same order number the web page uses: tradeId for
     * type "4", suborderId otherwise. The reply arrives in onResponse through this activity as the
     * ResponseListener.
     */
    private void initData() {
        DuJiaOrderDetailRequestVo mDuJiaOrderDetailRequestVo = new DuJiaOrderDetailRequestVo();
        DuJiaOrderDetailRequestData myDuJiaOrderDetailRequestData = new DuJiaOrderDetailRequestData();

        if (TradeType.equals("4")) {
            myDuJiaOrderDetailRequestData.setTradeId(MainOrderSn);
        } else {
            myDuJiaOrderDetailRequestData.setSuborderId(SubOrderSn);
        }

        mDuJiaOrderDetailRequestVo.setData(myDuJiaOrderDetailRequestData);

        // The group-order URL is built first and overwritten for type "4", so exactly one request
        // is sent.
        String url = URL_U.assemURLPlusStringAppKey(this, mDuJiaOrderDetailRequestVo, Constants.GETGROUPORDERDETAIL_URL);

        if (TradeType.equals("4")) {
            url = URL_U.assemURLPlusStringAppKey(this, mDuJiaOrderDetailRequestVo, Constants.GETFREEORDERDETAIL_URL);
        }
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetDuJiaOrderDetailResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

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
        // isStatusChange is set only by the payment update listener, so the caller gets RESULT_OK
        // only after a payment reported an update.
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Hides the mask through the Handler, so it can be called from a thread other than the UI
     * thread.
     */
    public void dissmiss() {
        mHandler.sendEmptyMessage(MASK_CLOSE);
    }

    /**
     * Payment is possible only after onResponse has stored a trade name; until then the user just
     * sees an error toast and no dialog opens.
     */
    public void payItemClick() {
        if (TextUtils.isEmpty(trade_name)) {
            Toast_U.showToast(this, getString(R.string.get_product_error));
        } else {
            PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, new AdapterView.OnItemClickListener() {

                // Kept on the listener instance, so it is only used as the analytics label and
                // keeps its last value between clicks.
                private String payType;

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    String paymentType = "";
                    // Maps the dialog row to the payment-type code sent to the server, with 0, 1
                    // and 2 giving the alipay, wechatpay and ICBC labels. Any other position
                    // leaves the code empty and the label unchanged.
                    switch (position) {
                        case 0:
                            paymentType = "1";
                            payType = getString(R.string.alipay);
                            break;
                        case 1:
                            paymentType = "6";
                            payType = getString(R.string.wechatpay);
                            break;
                        case 2:
                            paymentType = "15";
                            payType = getString(R.string.util_pay_icbcpay);
                            break;
                        default:
                            break;
                    }

                    // Shows the mask before the payment request starts, so the page cannot be
                    // touched until dissmiss hides it again.
                    mHandler.sendEmptyMessage(MASK_OPEN);

                    GoogleGTM_U.sendV3event("DIY_tour_order_detail", "pay_type", payType, 0l);

                    OrderData orderData = new OrderData();
                    // Fills the order from the values stored in onResponse plus the intent extras;
                    // ShouldPay becomes the amount and pay_trade_name is used as both trade name
                    // and trade detail.
                    orderData.bMyOrderRoute = false;
                    orderData.setOrder_sn(MainOrderSn);
                    orderData.setSub_order_sn(SubOrderSn);
                    orderData.setAmount(ShouldPay);
                    orderData.setTrade_name(pay_trade_name);
                    orderData.setAccount_id(LoginServer_U.getInstance(DuJiaOrderDetailWebActivity.this).getUserId());
                    orderData.setTrade_detail(pay_trade_name);
                    orderData.setProductId(productId);
                    orderData.setTrade_type(TradeType);
                    String source = "OrderProduct";
                    String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;

                    Payment_U mPayment_U = new Payment_U(DuJiaOrderDetailWebActivity.this, orderData);
                    mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(DuJiaOrderDetailWebActivity.this).getUserId());
                    // The listener is attached after getNewServerPayParams has been called on the
                    // same instance.
                    mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                }
            });
        }

    }

    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

        // Records that the order changed, for onBackPressed, and moves the web view to a fixed
        // address.
        @Override
        public void onUpdate() {
            isStatusChange = true;
            webview.loadUrl("www.baidu.com");
        }
    };

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetDuJiaOrderDetailResponseVo) {
            // Only a reply whose code equals 100000 is treated as success; any other code shows
            // the error toast and leaves the payment fields unset.
            if (100000 == responseVo.getCode()) {
                GetDuJiaOrderDetailResponseVo mGetDuJiaOrderDetailResponseVo = (GetDuJiaOrderDetailResponseVo) responseVo;
                GetDuJiaOrderDetailResponseData mdata = mGetDuJiaOrderDetailResponseVo.getData();
                if (mdata != null) {
                    trade_name = mdata.getTradeName();
                    ShouldPay = mdata.getShouldPay();
                    pay_trade_name = mdata.getTradeName();
                    // productId is always reset to "0" here, whatever the response holds.
                    productId = "0";
                }
            } else {
                toastError();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * Does not download anything in the web view; each download URL is handed to another app
     * through an ACTION_VIEW intent.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
