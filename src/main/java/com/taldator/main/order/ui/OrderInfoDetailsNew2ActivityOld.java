/*
 * Shows the details of one visa order and lets the user pay, cancel, comment, request a refund or
 * edit the order. On creation it binds the views, then sends a detail request built from the
 * launching intent's "tradeId" and "sub_order_sn". onResponse fills the screen from the reply. The
 * same listener also receives the cancel-order reply, and the two are told apart by response
 * class. A cancel, payment update, comment, date change or contact edit reloads the detail, and
 * most of these set isStatusChange so that leaving reports RESULT_OK. Refund state comes from
 * either the detail reply or a local "refreshOrderData" broadcast.
 */
package com.taldator.main.order.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.user.ui.MyCommentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderMainInfoContactData2;
import com.taldator.net.response.OrderMainInfoNew2ResponseVo;
import com.taldator.net.response.OrderMainInfoNewData2;
import com.taldator.net.response.ProductModel;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.refund.RefundActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as the click listener for every view it wires up and as the network callback for both
 * requests it starts, so onClick and onResponse must tell their sources apart by view id and
 * response class.
 */
public class OrderInfoDetailsNew2ActivityOld extends BaseActivity implements View.OnClickListener,
        ResponseListener {
    /**
     * Used as a request code, not a result code: it opens the comment screen, and onActivityResult
     * reloads only when that screen returns RESULT_OK.
     */
    private static final int RESULT_CODE_COMMENT = 104;

    private LayoutInflater mLayoutInflater;

    /**
     * Set by handleDateData on a worker thread from the order's available date and passed to the
     * date picker; stays 0 until that thread has run.
     */
    private int mNoHandleDays;//最少正常需要多少个工作日
    /**
     * Also computed in handleDateData and never below 0; forwarded to the date picker together
     * with mNoHandleDays.
     */
    private int mUrgentHanleDays;//最迟加急需要提前多少个工作日
    private String current_select_date;//上一次选择的日期
    /**
     * Formatted end date produced by Date_U.getEndDate; the getTravelTime parameter of the same
     * name hides this field inside that method.
     */
    private String endDateStr;
    /**
     * Delivery type from the last detail reply, forwarded to the contact-editing screen so it can
     * match the pickup or courier mode.
     */
    private String mdeliveryType;

    private TextView order_info_title_textview;
    private TextView order_info_number_value_textview;
    private TextView order_info_price_value_textview;
    private TextView order_info_status_value_textview;
    private LinearLayout lin_bt_pay;
    private ImageView iv_douli;
    private TextView order_info_personnumber_value_textview;
    private TextView order_info_time_value_textview;
    private TextView order_traveltime_value_textview;
    private LinearLayout visaperson_linearlayout;
    private TextView order_insurance_title_textview;
    private TextView order_insurance_personnum_value_textview;
    private TextView order_insurance_effdate_value_textview;
    private RelativeLayout order_insurance_relativelayout;
    private RelativeLayout order_insurance_effdate_relativelayout;
    private TextView order_username_textview;
    private TextView order_phone_textview;
    private TextView order_email_textview;
    private TextView order_address_textview;
    private TextView order_address_hint_textview;
    private TextView order_takeVisa_textview;//取件方式
    private TextView order_takeVisa_hint_textview;//资料递回 、寄件人
    private RelativeLayout modifycontactRelativelayout;
    private RelativeLayout order_invoice_relativelayout;
    private TextView order_invoice_type_value_textview;
    private TextView order_invoice_title_value_textview;
    private TextView order_invoice_content_value_textview;

    private TextView process_textview;
    private TextView evalution_textview;
    private TextView visadetail_display_next_button;
    private View order_infow;

    /**
     * These order fields are copied from each detail reply in getData and reused later when
     * building the payment and comment intents; before the first reply they are null.
     */
    private String visa_type;
    private String productId;
    private String travel_date;
    private String country;
    private String countryCode;
    private String trade_name;
    private String trade_id;
    private String subOrderId;
    private String order_date;
    /**
     * Default payment amount; the partial-payment branch in onClick replaces it with the
     * outstanding difference when that is positive.
     */
    private String mAmount;
    private TextView tv_douli;
    private TextView tv_douli_pay;
    private TextView tv_refund;
    /**
     * Becomes true only for status "6" with comment_status "0"; while true, a click on the pay
     * button does nothing. Nothing here resets it to false.
     */
    private boolean isToEvaluate = false;  // 设置是否显示评论、去评论按钮
    /**
     * Read from the intent on every load, and used by getData to decide whether to offer a
     * comment.
     */
    private String comment_status;

    /**
     * Set after any action that changes the order on the server; onBackPressed turns it into
     * RESULT_OK for the caller.
     */
    private boolean isStatusChange = false; // 是否改变了订单状态

    /**
     * Latest detail data, null until a successful reply; the payment click reads amount, name, id
     * and payment fields from it.
     */
    private OrderMainInfoNewData2 mOrderMainInfoNewData;
    /**
     * Contact from the most recent reply that carried one, passed as an extra to the
     * contact-editing screen; a reply without a contact leaves the old value.
     */
    private OrderMainInfoContactData2 contactInfoData;
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because the request's callback writes into the views
        // that initView looks up.
        initView();
        initData();

        //注册广播
        registerMyReceiver();
    }

    /**
     * Listens only for the action "refreshOrderData"; the receiver is unregistered in onDestroy,
     * so the two calls must stay paired.
     */
    private void registerMyReceiver(){
        IntentFilter intentFilter = new IntentFilter("refreshOrderData");
        myBroadcastReceiver = new MyBroadcastReceiver();

        // From Android 13 the runtime registration takes an export flag; RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myBroadcastReceiver,intentFilter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports a screen view to analytics on every start, including returns from child screens,
        // not only on first creation.
        GoogleGTM_U.sendV3Screen("my_order_visadetail");
    }

    private void initView() {
        // The product id comes only from the intent and is later put on the OrderData used for
        // server payment.
        productId = getIntent().getStringExtra("productId");
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be set before any findViewById call below, otherwise each lookup returns
        // null.
        setContentView(R.layout.activity_order_info_new_detail2);
        TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
        // The back image is routed through onClick under the top_title_back_left_imageButton id,
        // which goes to onBackPressed so the result code is still set.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        order_info_title_textview = (TextView) findViewById(R.id.order_info_title_textview);
        order_info_number_value_textview = (TextView) findViewById(R.id.order_info_number_value_textview);
        order_info_price_value_textview = (TextView) findViewById(R.id.order_info_price_value_textview);
        order_info_status_value_textview = (TextView) findViewById(R.id.order_info_status_value_textview);
        lin_bt_pay = (LinearLayout) findViewById(R.id.lin_bt_pay);
        iv_douli = (ImageView) findViewById(R.id.iv_douli);
        order_info_personnumber_value_textview = (TextView) findViewById(R.id.order_info_personnumber_value_textview);
        order_info_time_value_textview = (TextView) findViewById(R.id.order_info_time_value_textview);
        order_traveltime_value_textview = (TextView) findViewById(R.id.order_traveltime_value_textview);
        visaperson_linearlayout = (LinearLayout) findViewById(R.id.visaperson_linearlayout);
        order_insurance_title_textview = (TextView) findViewById(R.id.order_insurance_title_textview);
        order_insurance_personnum_value_textview = (TextView) findViewById(R.id.order_insurance_personnum_value_textview);
        order_insurance_effdate_value_textview = (TextView) findViewById(R.id.order_insurance_effdate_value_textview);
        order_insurance_relativelayout = (RelativeLayout) findViewById(R.id.order_insurance_relativelayout);
        order_insurance_effdate_relativelayout = (RelativeLayout) findViewById(R.id.order_insurance_effdate_relativelayout);
        order_username_textview = (TextView) findViewById(R.id.order_username_textview);
        order_phone_textview = (TextView) findViewById(R.id.order_phone_textview);
        order_email_textview = (TextView) findViewById(R.id.order_email_textview);
        order_address_hint_textview = (TextView) findViewById(R.id.order_address_hint_textview);
        order_address_textview = (TextView) findViewById(R.id.order_address_textview);
        order_takeVisa_textview = (TextView) findViewById(R.id.order_takeVisa_textview);
        order_takeVisa_hint_textview = (TextView) findViewById(R.id.order_takeVisa_hint_textview);

        // Tapping the contact row opens the contact editor; getData hides the row when the order's
        // contact is not editable.
        modifycontactRelativelayout = (RelativeLayout) findViewById(R.id.modifycontactRelativelayout);
        modifycontactRelativelayout.setOnClickListener(this);
        order_invoice_relativelayout = (RelativeLayout) findViewById(R.id.order_invoice_relativelayout);
        order_invoice_type_value_textview = (TextView) findViewById(R.id.order_invoice_type_value_textview);
        order_invoice_title_value_textview = (TextView) findViewById(R.id.order_invoice_title_value_textview);
        order_invoice_content_value_textview = (TextView) findViewById(R.id.order_invoice_content_value_textview);
        order_infow = findViewById(R.id.order_infow);

        process_textview = (TextView) findViewById(R.id.process_textview);
        tv_douli = (TextView) findViewById(R.id.tv_douli);
        tv_douli_pay = (TextView) findViewById(R.id.tv_douli_pay);
        process_textview.setOnClickListener(this);
        visadetail_display_next_button = (TextView) findViewById(R.id.visadetail_display_next_button);
        visadetail_display_next_button.setOnClickListener(this);
        evalution_textview = (TextView) findViewById(R.id.evalution_textview);
        evalution_textview.setOnClickListener(this);
        // The help text opens a phone call through Tools_U rather than starting the intent
        // directly.
        findViewById(R.id.descTextView).setOnClickListener(this);

        tv_refund = (TextView) findViewById(R.id.tv_refund);
    }

    /**
     * 设置申请退款信息界面
     */
    private void setRefundStatus(OrderMainInfoNewData2 data) {
        // Third-party or IsNorveniaCard orders hide the pay button and never get a refund label,
        // whatever their refund status.
        if (data != null) {
            if (String_U.equal(data.getIsThirdOrder(), "1") ||
                    String_U.equal(data.getIsNorveniaCard(), "1")) {
                visadetail_display_next_button.setVisibility(View.GONE);
                return;
            }

            // A refund needs a product whose visa_type is "1"; the first such product's price
            // becomes the refund amount shown to RefundActivity.
            ArrayList<ProductModel> list = data.getProductlist();
            if (list == null || list.size() == 0) {
                return;
            }

            ProductModel productModel = null;
            for (ProductModel model : list) {
                if (String_U.equal(model.getVisa_type(), "1")) {
                    productModel = model;
                    break;
                }
            }

            // No refund label when no such product exists or the trade status is "1". For example,
            // status "5", refundStatus "2" and product price "350" give the in-progress text, and
            // a click opens RefundActivity with shouldPay "350". A refundStatus of "0" leaves the
            // label hidden.
            if (!(productModel == null || String_U.equal(data.getTrade_status(), "1"))) {
                String refundStatus = data.getRefundStatus();
                if (!String_U.equal(refundStatus, "0")) { //0代表未申请退款，不显示退款控件。

                    String order_sn = getIntent().getStringExtra("sub_order_sn");
                    String shouldPay = productModel.getPrice();
                    setRefundStatus(refundStatus, order_sn, shouldPay);

                }
            }
        }
    }

    /**
     * 设置申请退款信息界面
     */
    private void setRefundStatus(String refundStatus, String order_sn, String shouldPay) {
        // Maps "1", "2" and "3" to the apply, in-progress and finished texts; any other value
        // keeps the label's previous text but still makes it visible.
        if (String_U.equal("1", refundStatus)) {
            tv_refund.setText(R.string.orderinfodetailsnew2activityold_shenqing_tuikuan);
        } else if (String_U.equal("2", refundStatus)) {
            tv_refund.setText(R.string.orderinfodetailsnew2activityold_return_ing);
        } else if (String_U.equal("3", refundStatus)) {
            tv_refund.setText(R.string.orderinfodetailsnew2activityold_finish_return);
        }

        tv_refund.setVisibility(View.VISIBLE);

        // The listener is replaced on each call, so a click always uses the status and amount from
        // the most recent detail reply or broadcast.
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = setIntentData(order_sn, shouldPay, refundStatus);
                // Request code 100 matches no branch in onActivityResult, so returning from the
                // refund screen does not reload by itself.
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Used for the first load and for every reload; with no network it only shows a toast, and the
     * views keep their earlier content.
     */
    private void initData() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            getDataFromServer();
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    private void getDataFromServer() {
        // The progress dialog is dismissed in onResponse or onErrorResponse, whichever the request
        // ends in.
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = getIntent().getStringExtra("tradeId");
        // The sub-order number is sent as order_id; tradeId and sub_order_sn are both read from
        // the launching intent on every load.
        orderDetailListRequestData.order_id = getIntent().getStringExtra("sub_order_sn");
        comment_status = getIntent().getStringExtra("comment_status");

        getOrderDetailListRequestVo.data = orderDetailListRequestData;

        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.GETTRADEDETAILBYTRADEIDFOR152EXTEND);
        // The activity is both context and listener, and the reply is parsed as
        // OrderMainInfoNew2ResponseVo, which is how onResponse recognizes it.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, OrderMainInfoNew2ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    private void showCancelOrderDialog() {
        // The dialog is shown before its content view is set, and the buttons are looked up only
        // after that layout is in place.
        final MyDialog myDialog = new MyDialog(OrderInfoDetailsNew2ActivityOld.this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));
        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
            }
        });
        // The confirm button dismisses first, then sends the cancel request, which shows its own
        // progress dialog.
        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myDialog.dismiss();
                cancelOrder();
            }
        });
    }

    private void cancelOrder() {
        showDialog();
        // The cancel request carries only the account and trade ids, with no sub-order number.
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = getIntent().getStringExtra("tradeId");
        getOrderDetailListRequestVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL);
        // Parsed as the base ResponseVo, so onResponse handles it in its non-detail branch.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onClick(View arg0) {
        // Each case below is keyed by a view id registered in initView; unknown ids are ignored.
        switch (arg0.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.descTextView:
                Intent myItent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                Tools_U.startCallOnceGranted(this, myItent);

                break;
            case R.id.modifycontactRelativelayout:
                    // Opens the contact editor with request code 103; the detail reloads only if
                    // it returns result code 103 with data.
                    Intent intent = new Intent(OrderInfoDetailsNew2ActivityOld.this, OrderInfoDetailsModifyContactActivity.class);
                    intent.putExtra("contactInfoData", contactInfoData);
                    intent.putExtra("mdeliveryType", mdeliveryType);
                    intent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                    intent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                    startActivityForResult(intent, 103);
                break;
            case R.id.cancel_textview://取消订单
                showCancelOrderDialog();
                break;
            case R.id.visadetail_display_next_button:
                // The title is set from the trade name in getData, so an empty title means no
                // usable detail has loaded yet and payment is refused.
                if (!isToEvaluate) {
                    final String trade_name = order_info_title_textview.getText().toString();
                    if (TextUtils.isEmpty(trade_name)) {
                        Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activityold_get_pro_title_faild));
                        return;
                    }
                    // The DouLi path pays the full amount, name and trade id straight from the
                    // detail data, with no partial-payment adjustment.
                    if (DataHolder.getInstance().getDouLi()) {
                        Payment_U mPayment_U = new Payment_U(this);
                        mPayment_U.getNewDouLiPayParams(mOrderMainInfoNewData.getAmount(),
                                mOrderMainInfoNewData.getTrade_name(), "", mOrderMainInfoNewData.getTrade_id());
                    } else {
                        // Otherwise a method picker maps list position 0, 1 or 2 to the payment
                        // type codes "1", "6" or "15"; any other position leaves an empty type.
                        PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                        String paymentType = "";
                                        switch (position) {
                                            case 0:
                                                paymentType = "1";
                                                break;
                                            case 1:
                                                paymentType = "6";
                                                break;
                                            case 2:
                                                paymentType = "15";
                                                break;
                                            default:
                                                break;
                                        }
                                        OrderData orderData = new OrderData();
                                        // The intent action "visaRoomCollect" clears
                                        // bMyOrderRoute; every other action, including none, sets
                                        // it.
                                        if ("visaRoomCollect".equals(getIntent().getAction())) {
                                            orderData.bMyOrderRoute = false;
                                        } else {
                                            orderData.bMyOrderRoute = true;
                                        }

                                        // The payment order number is the trade id, not the
                                        // sub-order number.
                                        orderData.setOrder_sn(getIntent().getStringExtra("tradeId"));
                                        orderData.setAmount(mAmount);
                                        //判端是否为二次支付
                                        if (Constants.isScondPay && !Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0")
                                                && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay())) {
                                            //二次支付：支付应付款与已付款的差额
                                            BigDecimal money = new BigDecimal(mOrderMainInfoNewData.getShouldPay()).subtract(new BigDecimal(mOrderMainInfoNewData.getPaidMoney()));
                                            // Only a positive difference replaces the amount. For
                                            // example, shouldPay "500" minus paid "200" gives
                                            // "300". A zero or negative difference keeps mAmount.
                                            if (money.compareTo(BigDecimal.ZERO) > 0) {
                                                orderData.setAmount(money.toPlainString());
                                            }
                                        }

                                        orderData.setVisa_type(visa_type);
                                        orderData.setTravel_date(travel_date);
                                        orderData.setCountry(country);
                                        orderData.setCountry_code(countryCode);
                                        // Source and async callback URL are fixed for visa orders
                                        // on this screen.
                                        String source = "VisaOrder";
                                        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA;

                                        orderData.setTrade_name(trade_name);
                                        orderData.setTrade_detail(trade_name);
                                        orderData.setTrade_type("1");

                                        orderData.setProductId(productId);
                                        Payment_U mPayment_U = new Payment_U(OrderInfoDetailsNew2ActivityOld.this, orderData);
                                        mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(OrderInfoDetailsNew2ActivityOld.this).getUserId());
                                        // The update listener is attached after the request is
                                        // started; when it fires, it reloads the detail and marks
                                        // the order as changed.
                                        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                                    }
                                });
                    }
                }
                break;
            case R.id.order_insurance_effdate_relativelayout:
                // The action string tells the date picker which screen called it; the reply uses
                // request code 102 and triggers a reload only for result code 102 with data.
                Intent vintent = new Intent(OrderInfoDetailsNew2ActivityOld.this, VisaSelcetNewActivity.class);
                vintent.setAction("com.taldator.main.order.ui.OrderInfoDetailsNew2Activity");
                // These values come from the worker thread started in getData, so opening the
                // picker before it finishes sends 0 and null.
                vintent.putExtra("no_handle_days", mNoHandleDays);//最少正常需要多少个工作日
                vintent.putExtra("urgent_handle_days", mUrgentHanleDays);//最迟加急需要提前多少个工作日
                vintent.putExtra("current_select_date", current_select_date);//上一次选择的日期
                vintent.putExtra("endDateStr", endDateStr);

                vintent.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                vintent.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));

                startActivityForResult(vintent, 102);

                break;
            case R.id.evalution_textview://评论
                // Name, creation date and trade id come from the last detail reply and are null
                // before it; the date goes under the key "order_data".
                Intent toComment = new Intent(OrderInfoDetailsNew2ActivityOld.this, MyCommentActivity.class);
                toComment.putExtra("name", trade_name);
                toComment.putExtra("order_data", order_date);
                toComment.putExtra("tradeId", trade_id);
                toComment.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                startActivityForResult(toComment, RESULT_CODE_COMMENT);
                break;
            case R.id.process_textview://办理过程
                // Passes the country code so the process screen matches the order's country.
                Intent i = new Intent(OrderInfoDetailsNew2ActivityOld.this, VisaWelcomeActvity.class);
                i.putExtra("tradeId", getIntent().getStringExtra("tradeId"));
                i.putExtra("sub_order_sn", getIntent().getStringExtra("sub_order_sn"));
                i.putExtra("country_code", countryCode);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the refund screen intent from the values captured when the refund label was last
     * updated.
     */
    private Intent setIntentData(String order_sn, String shouldPay, String refundStatus) {
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("sub_order_sn", order_sn);
        intent.putExtra("shouldPay", shouldPay);
        intent.putExtra("refundStatus", refundStatus);

        return intent;
    }

    /**
     * Nothing is touched when the reply has no data, so a failed parse leaves the screen
     * unchanged. Otherwise it copies order fields into members and fills every section in turn.
     */
    private void getData(OrderMainInfoNew2ResponseVo infoResponse) {
        mOrderMainInfoNewData = infoResponse.getData();
        if (mOrderMainInfoNewData != null) {
            trade_id = mOrderMainInfoNewData.getTrade_id();
            subOrderId = getIntent().getStringExtra("sub_order_sn");
            trade_name = mOrderMainInfoNewData.getTrade_name();
            order_date = mOrderMainInfoNewData.getCreate_time();

            // The urgent value is fixed at "0", so Date_U.getDays always receives 0 for the urgent
            // days.
            getTravelTime(mOrderMainInfoNewData.getAvailable_date(), "0", mOrderMainInfoNewData.getEnd_date());

            visa_type = mOrderMainInfoNewData.getVisa_type();
            travel_date = mOrderMainInfoNewData.getTravel_date();
            country = mOrderMainInfoNewData.getCountry();
            countryCode = mOrderMainInfoNewData.getCountry_code();

            order_info_title_textview.setText(mOrderMainInfoNewData.getTrade_name()); // 标题
            order_info_number_value_textview.setText(mOrderMainInfoNewData.getTrade_id()); // 订单编号
            mAmount = mOrderMainInfoNewData.getAmount();
            // In DouLi mode the normal price block is hidden and two prices are shown, computed by
            // String_U.youhui and String_U.sum from the same amount.
            if (DataHolder.getInstance().getDouLi()) {
                order_infow.setVisibility(View.GONE);
                tv_douli.setVisibility(View.VISIBLE);
                tv_douli_pay.setVisibility(View.VISIBLE);
                tv_douli_pay.setText("￥" + String_U.youhui(mOrderMainInfoNewData.getAmount()));
                order_info_price_value_textview.setText("￥" + String_U.sum(mOrderMainInfoNewData.getAmount()));
            } else {

                order_info_price_value_textview.setText("￥" + mOrderMainInfoNewData.getAmount());
            }
            // The pay row is shown here and may be hidden again by the DouLi paid check just
            // below.
            lin_bt_pay.setVisibility(View.VISIBLE);
            if (DataHolder.getInstance().getDouLi()) {
                // The status text is only written further down, so this check sees the layout's
                // initial text on the first load and the previous reply's status on a reload.
                if (order_info_status_value_textview.getText().toString().equals("已付款")) {
                    tv_douli.setVisibility(View.GONE);
                    order_info_price_value_textview.setText("￥" + " " + mOrderMainInfoNewData.getAmount());
                    tv_douli_pay.setVisibility(View.GONE);
                    visadetail_display_next_button.setVisibility(View.GONE);
                    lin_bt_pay.setVisibility(View.GONE);
                } else {
                    order_info_price_value_textview.setText("￥" + String_U.sum(mOrderMainInfoNewData.getAmount()));
                    tv_douli.setVisibility(View.VISIBLE);
                    order_info_price_value_textview.setText("￥" + " " + String_U.sum(mOrderMainInfoNewData.getAmount()));
                    tv_douli_pay.setVisibility(View.VISIBLE);
                    // The button label repeats the price text set just above, prefixed with the
                    // DouLi points label.
                    visadetail_display_next_button.setText("兜礼积分: " + " " + order_info_price_value_textview.getText().toString());
                    lin_bt_pay.setVisibility(View.VISIBLE);
                    iv_douli.setVisibility(View.VISIBLE);
                }
                // The DouLi pay text is recomputed in both branches, even when its view was just
                // hidden.
                tv_douli_pay.setText("￥" + " " + String_U.youhui(mOrderMainInfoNewData.getAmount()));

            } else {
                order_info_price_value_textview.setText("￥" + mOrderMainInfoNewData
                        .getAmount());

            }
            // Tools_U maps the status code to display text; the checks below also branch on this
            // raw code.
            String orderStatusCode = mOrderMainInfoNewData.getTrade_status();
            order_info_status_value_textview.setText(Tools_U.getOrderStatusString(this, orderStatusCode));
            // Partial payment means the flag is on, the paid amount is not zero, and paid differs
            // from shouldPay. The two amounts are compared as strings, so "500" and "500.00" count
            // as different.
            if (Constants.isScondPay && !Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0")
                    && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay())) {
                order_info_status_value_textview.setText(R.string.orderinfodetailsnew2activityold_bufen_pay);
            }

            // 设置订单
            Log_U.Log_i("tag", "isToEvaluate=false");

            // The process link is hidden for statuses 1 to 4 or refundStatus "3". It is shown for
            // 5 to 9 unless the action is "NewVisaRoomActivity". For example, status "7" with no
            // action shows it.
            if ("1".equals(orderStatusCode) || "2".equals(orderStatusCode) ||
                    "3".equals(orderStatusCode) || "4".equals(orderStatusCode) ||
                    String_U.equal(mOrderMainInfoNewData.getRefundStatus(), "3")) {
                process_textview.setVisibility(View.GONE);
            } else if ("5".equals(orderStatusCode) || "7".equals(orderStatusCode) || "8".equals(orderStatusCode)||"9".equals(orderStatusCode)||"6".equals(orderStatusCode)) {
                String flag = getIntent().getAction();
                if ("NewVisaRoomActivity".equals(flag)) {
                    process_textview.setVisibility(View.GONE);
                } else {
                    process_textview.setVisibility(View.VISIBLE);
                }
            } else {
                process_textview.setVisibility(View.GONE);
            }

            String isThirdOrder = mOrderMainInfoNewData.getIsThirdOrder();
            String isNorveNiaCard = mOrderMainInfoNewData.getIsNorveniaCard();
            // The pay button is offered only for status "1" when both the third-party and card
            // flags are "0".
            if ("1".equals(orderStatusCode) &&
                    String_U.equal(isNorveNiaCard, "0")&&
                    String_U.equal(isThirdOrder, "0")) {
                visadetail_display_next_button.setVisibility(View.VISIBLE); // 设置支付按钮
            } else {
                visadetail_display_next_button.setVisibility(View.GONE);
            }

            // Partial payment overrides the check above and shows the pay button again. It also
            // hides the refund label, which onResponse set just before calling this method.
            if (Constants.isScondPay && !Tools_U.GetMoney(mOrderMainInfoNewData.getPaidMoney()).equals("0")
                    && !mOrderMainInfoNewData.getPaidMoney().equals(mOrderMainInfoNewData.getShouldPay())) {
                visadetail_display_next_button.setVisibility(View.VISIBLE); // 设置支付按钮
                tv_refund.setVisibility(View.GONE);
            }

            // Rows are rebuilt on every load, and removeAllViews keeps a reload from duplicating
            // them.
            String[] traveler_s = null;
            order_info_personnumber_value_textview.setText(mOrderMainInfoNewData.getTravelercounts());
            traveler_s = mOrderMainInfoNewData.getTraveler();
            if (traveler_s == null || traveler_s.length == 0) {
                visaperson_linearlayout.setVisibility(View.GONE);
            } else {
                visaperson_linearlayout.setVisibility(View.VISIBLE);
                visaperson_linearlayout.removeAllViews();
                int length = mOrderMainInfoNewData.getTraveler().length;
                for (int i = 0; i < length; i++) {
                    View childView = mLayoutInflater.inflate(R.layout.item_my_order_item_new2, visaperson_linearlayout, false);
                    TextView item_order_detail_person_textView = (TextView) childView.findViewById(R.id.item_order_detail_person_textView);
                    TextView item_order_detail_person_value_textView = (TextView) childView.findViewById(R.id.item_order_detail_person_value_textView);

                    item_order_detail_person_textView.setTextSize(16);
                    item_order_detail_person_value_textView.setTextSize(16);

                    // With several travelers, each row is numbered and only the last hides its
                    // divider; for example, 3 travelers give labels 1 to 3 with dividers under the
                    // first two. A single traveler gets the unnumbered label and no divider.
                    if (length != 1) {
                        item_order_detail_person_textView.setText(getString(R.string.orderinfodetailsnew2activityold_banliren) + (i + 1));
                        childView.findViewById(R.id.order_info_person_line_view).setVisibility(i == length - 1 ? View.GONE : View.VISIBLE);
                    } else {
                        item_order_detail_person_textView.setText(R.string.orderinfodetailsnew2activityold_banlirens);
                        childView.findViewById(R.id.order_info_person_line_view).setVisibility(View.GONE);
                    }
                    item_order_detail_person_value_textView.setText(traveler_s[i]);
                    visaperson_linearlayout.addView(childView);
                }
            }

            order_info_time_value_textview.setText(mOrderMainInfoNewData.getCreate_time());

            order_traveltime_value_textview.setText(mOrderMainInfoNewData.getTravel_date());

            mOrderMainInfoNewData.getInsurance();
            // The insurance section is always hidden, whatever the reply contains.
            order_insurance_relativelayout.setVisibility(View.GONE);
            OrderMainInfoContactData2 orderMainInfoContact = mOrderMainInfoNewData.getContact();
            // A reply without a contact leaves both the contact views and contactInfoData as they
            // were.
            if (orderMainInfoContact != null) {
                contactInfoData = orderMainInfoContact;
                order_username_textview.setText(orderMainInfoContact.getName());
                order_phone_textview.setText(orderMainInfoContact.getMobile());
                order_email_textview.setText(orderMainInfoContact.getEmail());
                order_address_textview.setText(orderMainInfoContact.getAddress());
            }

            String contactEditable = mOrderMainInfoNewData.getContact_editable();
            String invoiceType = mOrderMainInfoNewData.getInvoice_type();

            // "1" shows the edit row and "0" hides it and the address divider; any other value
            // leaves both as they were.
            if ("1".equals(contactEditable)) {
                modifycontactRelativelayout.setVisibility(View.VISIBLE);
            } else if ("0".equals(contactEditable)) {
                modifycontactRelativelayout.setVisibility(View.GONE);
                findViewById(R.id.order_address_line_view).setVisibility(View.INVISIBLE);
            }

            // "1" is pickup and shows the pickup address from the reply. "2" is courier and keeps
            // the contact address set above. Anything else is treated as an electronic visa, with
            // "TW" getting its own label and the address replaced by the none text.
            String deliveryType = mOrderMainInfoNewData.getDelivery_type();
            mdeliveryType = deliveryType;
            if ("1".equals(deliveryType)) {//1=> 自取
                order_takeVisa_hint_textview.setText(R.string.orderinfodetailsnew2activityold_ziliaodihui);
                order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activityold_ziqu);
                order_address_hint_textview.setText(R.string.orderinfodetailsnew2activityold_ziqu_addr);
                order_address_textview.setText(mOrderMainInfoNewData.getNorvenia_address());
            } else if ("2".equals(deliveryType)) {//2=> 快递
                order_takeVisa_hint_textview.setText(R.string.orderinfodetailsnew2activityold_ziliaodihui);
                order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activityold_kuaidi);
                order_address_hint_textview.setText(R.string.orderinfodetailsnew2activityold_kuaidi_addr);
            } else {// 电子签证
                if (String_U.equal(countryCode, "TW")) {
                    order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activityold_rutaizheng);
                } else {
                    order_takeVisa_textview.setText(R.string.orderinfodetailsnew2activityold_dianzi_visa);
                }
                order_address_hint_textview.setText(R.string.orderinfodetailsnew2activityold_kuaidi_addr);
                order_address_textview.setText(R.string.orderinfodetailsnew2activityold_no);//没有
            }

            // An empty or "0" invoice type hides the invoice block; types other than "1" and "2"
            // show the title but keep the previous type text.
            if (TextUtils.isEmpty(invoiceType) || "0".equals(invoiceType)) {
                order_invoice_relativelayout.setVisibility(View.GONE);
            } else {
                order_invoice_relativelayout.setVisibility(View.VISIBLE);
                order_invoice_title_value_textview.setText(mOrderMainInfoNewData.getInvoice_title());
                if ("1".equals(invoiceType)) {
                    order_invoice_type_value_textview.setText(R.string.orderinfodetailsnew2activityold_person);
                } else if ("2".equals(invoiceType)) {
                    order_invoice_type_value_textview.setText(R.string.orderinfodetailsnew2activityold_company);
                }
            }

            // Evaluate mode needs status "6" and a comment_status of exactly "0"; it swaps the pay
            // button for the comment button.
            if (orderStatusCode.equals("6") && !TextUtils.isEmpty(comment_status) && comment_status.equals("0")) {
                Log_U.Log_i("tag", "isToEvaluate=true");
                isToEvaluate = true;
                evalution_textview.setText(R.string.orderinfodetailsnew2activityold_lijipingjia);
                evalution_textview.setVisibility(View.VISIBLE);
                visadetail_display_next_button.setVisibility(View.GONE);
            }
            // The process link text depends on whether the country code is "TW".
            if(String_U.equal(countryCode, "TW")){
                process_textview.setText(R.string.orderinfodetailsnew2activityold_in_service);
            }else{
                process_textview.setText(R.string.orderinfodetailsnew2activityold_in_visa);
            }
        }
    }

    /**
     * Parses the three timestamps on a Thread_U worker; a string that fails to parse is logged and
     * counts as 0, so "abc" for the available date gives 0.
     */
    private void getTravelTime(final String availableDataStr, final String JiajikeyongStr, final String endDateStr) {
        Thread_U thread_u = new Thread_U();
        thread_u.setOnThreadTask(new ThreadTask() {
            @Override
            public void onThreadStart() {
                long availableDataLong = 0;
                long jiajikeyongLong = 0;
                long endDateLong = 0;// 截止日期
                try {
                    availableDataLong = Long.parseLong(availableDataStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    jiajikeyongLong = Long.parseLong(JiajikeyongStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    endDateLong = Long.parseLong(endDateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                long[] strategyData = {availableDataLong, jiajikeyongLong, endDateLong};
                if (strategyData != null) {
                    handleDateData(strategyData);
                }
            }
        });
        thread_u.start();
    }

    /**
     * Expects the order available, urgent, end. It writes the picker fields from the worker thread
     * that calls it.
     */
    private void handleDateData(final long[] strDatas) {

        mNoHandleDays = Date_U.getTodayDays(strDatas[0]);
        endDateStr = Date_U.getEndDate(strDatas[2]);

        long urgent_time = strDatas[1];

        mUrgentHanleDays = Date_U.getDays(urgent_time);
        // A negative day count is clamped, so -2 becomes 0.
        if (mUrgentHanleDays < 0) {
            mUrgentHanleDays = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is sent only after a change; otherwise the caller gets the default result.
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Replies are routed by class: the detail reply fills the screen, and anything else is treated
     * as the cancel reply.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof OrderMainInfoNew2ResponseVo) {
            OrderMainInfoNew2ResponseVo mainInfoNew2ResponseVo = (OrderMainInfoNew2ResponseVo) responseVo;
            // Only code 100000 counts as success; any other code shows the base class error toast.
            if (mainInfoNew2ResponseVo.getCode() == 100000) {
                // The refund label is set before getData, so the partial-payment branch there can
                // hide it again.
                if(Constants.isRefund){
                    OrderMainInfoNewData2 data = mainInfoNew2ResponseVo.getData();
                    setRefundStatus(data);
                }
                getData(mainInfoNew2ResponseVo);
            } else {
                toastError();
            }
        } else {
            // ---------------- 去取消订单
            if (responseVo.getCode() == 100000) {
                Toast_U.showToast(this, getString(R.string.orderinfodetailsnew2activityold_order_cancle));
                initData();
                isStatusChange = true;
            } else {
                if (!TextUtils.isEmpty(responseVo.getMessage())) {
                    Toast_U.showToast(this, responseVo.getMessage());
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerMyReceiver in onCreate.
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Both the detail and cancel requests end here on a network failure, with the same generic
        // message.
        dismissDialog();
        Toast_U.showToast(OrderInfoDetailsNew2ActivityOld.this, R.string.get_data_failed_str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch requires the request code and the returned code to match.
        if (requestCode == 102 && resultCode == 102 && data != null) {
            initData();
        } else if (requestCode == 103 && resultCode == 103 && data != null) {
            initData();
        } else if (requestCode == RESULT_CODE_COMMENT && resultCode == RESULT_OK) {
            initData();
            isStatusChange = true;
        } else if (requestCode == 1234) {
            isStatusChange = true;
            onBackPressed();
        }
    }

    /**
     * Fired by Payment_U after a server payment; it reloads the detail and marks the change.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            initData();
            isStatusChange = true;
        }
    };

    /**
     * An inner class, so it can call the activity's setRefundStatus directly. It updates only the
     * refund label from the broadcast extras, without reloading the detail; for example,
     * refundStatus "3" shows the finished text.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (String_U.equal(intent.getAction(), "refreshOrderData")) {
                String refundStatus = intent.getStringExtra("refundStatus");
                String shouldPay = intent.getStringExtra("shouldPay");
                String order_sn = intent.getStringExtra("sub_order_sn");

                setRefundStatus(refundStatus, order_sn, shouldPay);
            }
        }
    }

}
