/*
 * Shows one order's details loaded from the server and lets the user change the pickup station,
 * the outward and return trip data, the travelers and the contact, or pay when the order allows
 * it. onCreate binds the views, then initData reads the intent extras and sends the detail
 * request. onResponse dispatches each reply by its response class, and updateViewData fills the
 * page and shows or hides sections by trade_status and trade_type. Each edit opens a picker with a
 * request code from 101 to 105; onActivityResult sends a modify request, and the success branch
 * refreshes only the changed section from the echoed request or from fields such as selectStation,
 * selectPosition, travelerMap and mOrderContactInfo. Payment first queries the device's secure
 * element pay info through UPPayAssistEx, then opens the method dialog in startPay, and Payment_U
 * calls back into onNotifyUpdateListener to reload; isStatusChange makes the back action return
 * RESULT_OK.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.jiesongjiroom.JieSongJiRoomActivity;
import com.taldator.jiesongjiroomv2.TransferRoomActivity;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ModifOrderGoBackRequestData;
import com.taldator.net.request.ModifOrderGoBackRequestVo;
import com.taldator.net.request.ModifyTravelers;
import com.taldator.net.request.ModifyTravelersRequestVo;
import com.taldator.net.request.OrderDetailContactRequestData;
import com.taldator.net.request.OrderDetailContactRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.response.ModifyOrderGoBackResponseVo;
import com.taldator.net.response.ModifyTravelersResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.OrderDetailContactResponseVo;
import com.taldator.net.response.OrderServiceDetailData;
import com.taldator.net.response.OrderServiceDetailResponseVo;
import com.taldator.net.response.OrderServiceDetailTradesContact;
import com.taldator.net.response.OrderServiceDetailTradesSku;
import com.taldator.net.response.OrderServiceDetailTradesTraveler;
import com.taldator.net.response.OrderServiceDetailTradesWard;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.riyouroomv2.DayTourHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.NewPayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 后关服务详情
 */
public class OverServiceOrderInfoDetailsActivity extends BaseActivity implements View.OnClickListener,
        OnResponseListener {
    /**
     * 布局填充器
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 后关服务详情数据
     */
    private OrderServiceDetailData orderServiceDetailData;
    /**
     * Used only to load the header image in updateViewData, with a default drawable while loading
     * or on failure.
     */
    private DataTransfer dataTransfer;

    /**
     * 商品ID
     */
    private String productId;

    /**
     * Read once in initView from the "orderDetailTradeName" extra; when non-empty, startPay sends
     * it as trade name and detail instead of the title text.
     */
    private String subName;


    //后关服务详情获取的trade_type
    private String trade_type;
    //人游
    private static final String TRADE_TYPE_TOUR = "9";
    //单品
    private static final String TRADE_TYPE_COMMODITY = "10";

    //后关服务详情获取的trade_status
    private String trade_status;
    /**
     * Read from the "tradeId" extra in initData; every request sent from this screen carries it,
     * and it is also the order number in the payment data.
     */
    private String tradeId;
    /**
     * Read from the "sub_order_sn" extra; sent as order_id in the detail, contact, trip and
     * traveler requests and passed to the child screens.
     */
    private String order_id;

    //订单表头图片
    private ImageView os_item_img;
    //表头title
    private TextView os_order_info_title_textview;
    //订单状态
    private TextView os_order_info_status_value_textview;
    //订单编号
    private TextView os_order_info_number_value_textview;
    //订单生成时间
    private TextView os_order_info_time_value_textview;
    //订单金额
    private TextView os_order_info_price_value_textview;
    //基础资料商品价格
    private TextView mMProdPrice;
    //基础资料套餐个数
    private TextView mMProdCount;

    //产品几日游  文本提示
    private TextView mTvOrderInfoCountDescribe;
    //产品几日游  包车是 两辆车|包团是 X人
    private TextView mOsOrderInfoPersonnumberValueTextview;
    // 出发／送还 xx天/xx天  xxx游览开始时间 ～ xxx游览结束时间
    private TextView mOsOrderTraveltimeValueTextview;

    //订单状态
    private RelativeLayout os_order_status_relativelayout;

    //接送机baseData头或baseData底的分割线
    private View os_basedata_baseticket_line_view;
    //接送基础信息布局
    private RelativeLayout os_basedata_relativelayout;
    //接送基础资料Date
    private TextView os_basedata_date_value_textview;
    //接送基础资料单次接送Layout
    private LinearLayout os_basedata_baseticket_linearlayout;

    //接送baseData中的地址与线
    private RelativeLayout os_basedata_address_relativelayout;
    /**
     * Shown together with the address value after a station is known, either from the detail reply
     * or after a successful station change.
     */
    private View os_basedata_address_line_view;
    /**
     * Holds the selected station text, taken from selectStation in both places that fill it.
     */
    private TextView os_basedata_address_value_textview;

    /**
     * Opens the station picker with request 101. updateViewData shows it only when the server's
     * station array is non-empty and trade_status is "5", and the tour trade type hides it in
     * every case.
     */
    private RelativeLayout addBasedataRelativelayout;
    /**
     * Its text and left icon switch between the add and the edit form, depending on whether
     * selectStation is empty.
     */
    private TextView addTxt;

    //去程存根信息
    private RelativeLayout os_goaway_relativelayout;
    /**
     * Receives the seven rows built by setOutWord, and is cleared before each rebuild.
     */
    private LinearLayout os_goaway_linearlayout;
    /**
     * Opens GoOrBackInformationActivity for the outward trip with request 103.
     */
    private RelativeLayout os_modifygoawayRelativelayout;

    //返回存根信息
    private RelativeLayout os_returntrip_relativelayout;
    /**
     * Receives the seven rows built by setInWord, and is cleared before each rebuild.
     */
    private LinearLayout os_returntrip_linearlayout;
    /**
     * Opens GoOrBackInformationActivity for the return trip with request 104.
     */
    private RelativeLayout os_modifyreturntripRelativelayout;

    //我的出游人
    private RelativeLayout os_people_travel_relativelayout;
    /**
     * Holds one row per traveler slot, rebuilt by setOsPerson from travelerscount.
     */
    private LinearLayout os_people_travel_linearlayout;

    //我的联系人
    private RelativeLayout os_modifycontactRelativelayout;
    //订单联系人姓名，电话，邮箱，地址
    private TextView os_order_username_textview, os_order_phone_textview,
            os_order_email_textview, os_order_address_textview;

    //重要信息框架（存根信息，出游人，联系人）
    private View order_info_detail_frameLayout;

    //单品底部底部框架
    private LinearLayout item_single_commodity_bootm;

    //单品价格与购买
    private TextView item_single_price, mSingle_commodity_detail_next;

    //购买时的日期
    private String travel_date;

    //应付金额
    private String amount;

    //人游订单底部按钮
    private TextView process_textview;

    //旅程站点
    private String[] station;


    //从基础资料返回，获取的旅程站点
    private String selectStation;

    //出游人Map集合
    private HashMap<Integer, OrderServiceDetailTradesTraveler> travelerMap = new HashMap<Integer, OrderServiceDetailTradesTraveler>();

    //我的联系人
    private OrderContactInfo mOrderContactInfo;
    /**
     * The current contact's id, passed to the contact picker so it can mark the current choice. It
     * is set from the detail reply and again after a contact change succeeds.
     */
    private String contactId;
    /**
     * Index of the traveler row whose picker is open. A row's click listener sets it, and both the
     * result handler for 102 and the rejection branch of onResponse use it as the travelerMap key.
     */
    private int selectPosition;
    //去程内容对象类
    private OrderServiceDetailTradesWard outward;
    // 返程内容对象类
    private OrderServiceDetailTradesWard inward;

    /**
     * This holds the traveler slot count parsed from the server. It sets how many rows are drawn
     * and when a full traveler update is sent (see the request 102 branch of onActivityResult).
     */
    private int travelerscount = 0;

    /**
     * Set after a payment notification, after a successful cancel, or on a 1234 result.
     * onBackPressed then reports RESULT_OK so the caller can refresh its list.
     */
    private boolean isStatusChange = false;

    /**
     * Taken from the detail reply. It picks the process button's label ("1" against any other
     * value), and it is forwarded to the trip editor and to JieSongJiRoomActivity.
     */
    private String car_service_type;

    /**
     * Recommendation block below the order. initData passes it a type of 6 for commodity orders
     * and 10 for all others, plus the product id and the "countryCode" extra.
     */
    private OrderProductRecommendView mOrderProductRecommendView;

    /**
     * Labels shown in the payment dialog, in position order. startPay reads the tapped label back
     * by index, so this array and the dialog must match. Both SE callbacks replace it: onResult
     * appends the channel name as a fourth entry, and onError keeps three.
     */
    String[] paymethod = new String[]{
            MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
            MainApp.getInstance().getString(R.string.util_pay_alipay),
            MainApp.getInstance().getString(R.string.util_pay_wechatpay),
    };

    /**
     * 手机控件支付
     */
    private boolean isUnionPay = false;
    /**
     * True after the SE query fails. Picking the SE channel label then shows errorCode instead of
     * paying.
     */
    private boolean isPayError = false;
    /**
     * Shown when the SE channel is picked after a failed query. onError overwrites it only for
     * status codes 01, 02 and 04.
     */
    private String errorCode = "手机不支持控件支付，请选中其他支付方式！";
    /**
     * Label of the SE channel from the last query. The default branch of startPay compares the
     * tapped label against it to recognise that channel.
     */
    private String payChannelName;

    /**
     * The "data_size" extra, shown as the package count only when the detail reply has a non-empty
     * SKU list.
     */
    private String mDataSize;
    /**
     * 完成填齐资料标志
     */
    protected String fillFinish;

    /**
     * Payment_U calls this after a payment attempt reports back. It reloads the whole page through
     * initData and marks the status as changed, so leaving returns RESULT_OK.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
            initData();
            isStatusChange = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData uses the recommendation view, and
        // the detail reply writes into views that initView binds.
        super.onCreate(savedInstanceState);

        //初始化界面
        initView();

        //初始化数据
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The first screen name is sent on every start. The second depends on trade_type, which
        // initData has already read in onCreate before the first onStart.
        GoogleGTM_U.sendV3Screen("my_order_goodsdetail");
        if (String_U.equal(trade_type, TRADE_TYPE_COMMODITY)) {
            GoogleGTM_U.sendV3Screen("tour/order-detail/total/new");
        } else {
            GoogleGTM_U.sendV3Screen("transfer/order-detail/total/new");
        }
    }


    private void initView() {
        // These two extras are read only here, while the order extras are read again on every
        // initData call.
        productId = getIntent().getStringExtra("productId");
        subName = getIntent().getStringExtra("orderDetailTradeName");
        dataTransfer = DataTransfer.getDataTransferInstance(this);
        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.activity_overservice_order_info_detail_new26);
        TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
        // The back icon's click is routed into onClick's first case, which behaves like the system
        // back key.
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        os_item_img = (ImageView) findViewById(R.id.os_item_img);
        os_order_info_title_textview = (TextView) findViewById(R.id.os_order_info_title_textview);
        os_order_info_status_value_textview = (TextView) findViewById(R.id.os_order_info_status_value_textview);
        os_order_info_number_value_textview = (TextView) findViewById(R.id.os_order_info_number_value_textview);
        os_order_info_time_value_textview = (TextView) findViewById(R.id.os_order_info_time_value_textview);
        os_order_info_price_value_textview = (TextView) findViewById(R.id.os_order_info_price_value_textview);

        mMProdPrice = (TextView) findViewById(R.id.prodprice);
        mMProdCount = (TextView) findViewById(R.id.prodcount);

        // 人游几天  人数
        mTvOrderInfoCountDescribe = (TextView) findViewById(R.id.tv_order_info_count_describe);
        mOsOrderInfoPersonnumberValueTextview = (TextView) findViewById(R.id.os_order_info_personnumber_value_textview);
        mOsOrderTraveltimeValueTextview = (TextView) findViewById(R.id.os_order_traveltime_value_textview);

        os_order_status_relativelayout = (RelativeLayout) findViewById(R.id.os_order_status_relativelayout);
        // Opens the order processing screen. updateViewData hides it for commodity and tour
        // orders.
        os_order_status_relativelayout.setOnClickListener(this);

        os_basedata_relativelayout = (RelativeLayout) findViewById(R.id.os_basedata_relativelayout);
        os_basedata_baseticket_line_view = findViewById(R.id.os_basedata_baseticket_line_view);
        os_basedata_date_value_textview = (TextView) findViewById(R.id.os_basedata_date_value_textview);
        os_basedata_baseticket_linearlayout = (LinearLayout) findViewById(R.id.os_basedata_baseticket_linearlayout);

        os_basedata_address_relativelayout = (RelativeLayout) findViewById(R.id.os_basedata_address_relativelayout);
        os_basedata_address_line_view = findViewById(R.id.os_basedata_address_line_view);
        os_basedata_address_value_textview = (TextView) findViewById(R.id.os_basedata_address_value_textview);

        addBasedataRelativelayout = (RelativeLayout) findViewById(R.id.addBasedataRelativelayout);
        addBasedataRelativelayout.setOnClickListener(this);
        addTxt = (TextView) findViewById(R.id.addTxt);

        os_goaway_relativelayout = (RelativeLayout) findViewById(R.id.os_goaway_relativelayout);
        os_goaway_linearlayout = (LinearLayout) findViewById(R.id.os_goaway_linearlayout);
        os_modifygoawayRelativelayout = (RelativeLayout) findViewById(R.id.os_modifygoawayRelativelayout);
        os_modifygoawayRelativelayout.setOnClickListener(this);

        os_returntrip_relativelayout = (RelativeLayout) findViewById(R.id.os_returntrip_relativelayout);
        os_returntrip_linearlayout = (LinearLayout) findViewById(R.id.os_returntrip_linearlayout);
        os_modifyreturntripRelativelayout = (RelativeLayout) findViewById(R.id.os_modifyreturntripRelativelayout);
        os_modifyreturntripRelativelayout.setOnClickListener(this);

        os_people_travel_relativelayout = (RelativeLayout) findViewById(R.id.os_people_travel_relativelayout);
        os_people_travel_linearlayout = (LinearLayout) findViewById(R.id.os_people_travel_linearlayout);

        os_order_username_textview = (TextView) findViewById(R.id.os_order_username_textview);
        os_order_phone_textview = (TextView) findViewById(R.id.os_order_phone_textview);
        os_order_email_textview = (TextView) findViewById(R.id.os_order_email_textview);
        os_order_address_textview = (TextView) findViewById(R.id.os_order_address_textview);
        os_modifycontactRelativelayout = (RelativeLayout) findViewById(R.id.os_modifycontactRelativelayout);
        os_modifycontactRelativelayout.setOnClickListener(this);

        item_single_commodity_bootm = (LinearLayout) findViewById(R.id.item_single_commodity_bootm);
        // Hidden until updateViewData finds trade_status "1", which is the only status that shows
        // the purchase bar.
        item_single_commodity_bootm.setVisibility(View.GONE);
        item_single_commodity_bootm.setBackgroundColor(getResources().getColor(R.color.dark_black_text_color));
        item_single_price = (TextView) findViewById(R.id.item_single_price);
        mSingle_commodity_detail_next = (TextView) findViewById(R.id.single_commodity_detail);
        // Starts the payment flow in onClick's single_commodity_detail case.
        mSingle_commodity_detail_next.setOnClickListener(this);

        order_info_detail_frameLayout = findViewById(R.id.order_info_detail_frameLayout);
        // The detail block stays hidden until a non-null detail response arrives (see
        // updateViewData).
        order_info_detail_frameLayout.setVisibility(View.GONE);
        process_textview = (TextView) findViewById(R.id.process_textview);
        process_textview.setOnClickListener(this);
        // Hidden at start. Only updateViewData's last branch, for trade types other than commodity
        // and tour, can leave it visible.
        process_textview.setVisibility(View.GONE);

        // Bound here because initData uses it right after this method returns.
        mOrderProductRecommendView = (OrderProductRecommendView) findViewById(R.id.test_jiesongji);

    }

    private void initData() {
        // These extras are read again each time initData runs, including after a payment or a
        // cancel. The intent does not change, so the same order is fetched again.
        tradeId = getIntent().getStringExtra("tradeId");
        trade_type = getIntent().getStringExtra("trade_type");
        order_id = getIntent().getStringExtra("sub_order_sn");
        fillFinish = getIntent().getStringExtra("fillFinish");

        mDataSize = getIntent().getStringExtra("data_size");


        // Example: trade_type "10" gives 6, while "9" or a missing type keeps 10.
        int type = 10;
        if (String_U.equal(trade_type, TRADE_TYPE_COMMODITY)) {
            type = 6;
        }
        mOrderProductRecommendView.initData(type, productId, getIntent().getStringExtra("countryCode"));

        // Without a network only a toast appears; the detail frame stays hidden and no request is
        // sent.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            getDataFromServer();
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 获取后关服务详情
     */
    private void getDataFromServer() {
        // The progress dialog shown here is dismissed at the start of onResponse or
        // onErrorResponse, whichever the request ends in.
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = tradeId;
        orderDetailListRequestData.trade_type = trade_type;
        orderDetailListRequestData.order_id = order_id;
        getOrderDetailListRequestVo.data = orderDetailListRequestData;
        // The URL is built from the request object and the endpoint constant. The reply is parsed
        // as OrderServiceDetailResponseVo, which sends it to the first branch of onResponse.
        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, getOrderDetailListRequestVo, OrderServiceDetailResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 取消订单对话框
     */
    private void showCancelOrderDialog() {
        // The dialog is shown before its content view is set, so the button lookups below must
        // come after setContentView.
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);

        TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        contentTextView.setText(getResources().getString(R.string.cancel_order_confirm));

        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the cancel request starts, so the progress dialog
                // from cancelOrder is not covered by it.
                myDialog.dismiss();
                cancelOrder();
            }
        });
    }

    /**
     * 用户取消订单
     */
    private void cancelOrder() {
        // Only the account and trade id are sent. The reply is parsed as plain ResponseVo, matches
        // none of the typed branches, and lands in the last branch of onResponse, which toasts
        // success, reloads and sets isStatusChange.
        showDialog();
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = tradeId;
        getOrderDetailListRequestVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.CANCEL_ORDER_URL_FOR135);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, getOrderDetailListRequestVo, ResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 修改订单联系人
     *
     * @param contact_id
     */
    private void modifyContactInfo(String contact_id) {
        // The reply only confirms the change. The shown contact comes from mOrderContactInfo,
        // which the 105 result branch stored before calling this.
        showDialog();
        OrderDetailContactRequestVo orderDetailContactRequestVo = new OrderDetailContactRequestVo();
        OrderDetailContactRequestData orderDetailContactRequestData = new OrderDetailContactRequestData();
        orderDetailContactRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailContactRequestData.trade_id = tradeId;
        orderDetailContactRequestData.contact_id = contact_id;
        orderDetailContactRequestData.order_id = order_id;
        orderDetailContactRequestVo.data = orderDetailContactRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailContactRequestVo, Constants.DETAIL_MODIFY_CONTACT);
        // Parsed as OrderDetailContactResponseVo, so the contact branch of onResponse handles it.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, orderDetailContactRequestVo, OrderDetailContactResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    // 修改后关订单去程交通信息、返程交通信息、基础资料信息
    private void modifySelectionStation(String station, OrderServiceDetailTradesWard outward, OrderServiceDetailTradesWard inward) {
        // Callers pass exactly one non-null change: station for request 101, outward for 103,
        // inward for 104.
        showDialog();
        ModifOrderGoBackRequestVo modifOrderGoBackRequestVo = new ModifOrderGoBackRequestVo();
        ModifOrderGoBackRequestData data = new ModifOrderGoBackRequestData();
        data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        data.setTrade_id(tradeId);
        data.setTrade_type(trade_type);
        data.setOrder_id(order_id);
        // Only one change is sent per request, in the priority station, then outward, then inward.
        // The response handler in onResponse checks the echoed request in the same order to decide
        // which section to refresh.
        if (station != null) {
            data.setSelected_station(station);
        } else if (outward != null) {
            data.setOutward(outward);
        } else if (inward != null) {
            data.setInward(inward);
        }
        modifOrderGoBackRequestVo.data = data;
        String url = URL_U.assemURLPlusStringAppKey(this, modifOrderGoBackRequestVo, Constants.UPDATE_ORDER_TRAVEL_INFEXTEND);
        // The request object is handed to UpdateResponseImpl so that onResponse receives it back
        // and can tell which of the three fields was sent.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, modifOrderGoBackRequestVo, ModifyOrderGoBackResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 修改后关服务 出游人
     */
    private void modifySelectionStation() {
        // Sends every value in travelerMap as the full traveler list. The 102 result branch calls
        // this only once the map holds an entry for every slot.
        showDialog();
        ModifyTravelersRequestVo modifyTravelersRequestVo = new ModifyTravelersRequestVo();
        ModifyTravelers modifyTravelers = new ModifyTravelers();
        modifyTravelers.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        modifyTravelers.setTrade_id(tradeId);
        modifyTravelers.setOrder_id(order_id);
        // The list comes from the map's iteration, so it can contain nulls, and the success branch
        // of onResponse draws rows from it by list position.
        modifyTravelers.setTravelers(getTravelListByMap());
        modifyTravelersRequestVo.setData(modifyTravelers);
        String url = URL_U.assemURLPlusStringAppKey(this, modifyTravelersRequestVo, Constants.GET_SELECT_TRAVELSRS_INFEXTEND);
        // Parsed as ModifyTravelersResponseVo, so the traveler branch of onResponse redraws from
        // the echoed list or clears the slot on rejection.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, modifyTravelersRequestVo, ModifyTravelersResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 从集合中遍历取出元素
     *
     * @return
     */
    private ArrayList<OrderServiceDetailTradesTraveler> getTravelListByMap() {
        // The list follows the HashMap's iteration order, which HashMap does not tie to the
        // Integer slot index. Values may be null after a rejected update (see the
        // ModifyTravelersResponseVo branch of onResponse).
        Iterator<Integer> iterator = travelerMap.keySet().iterator();
        ArrayList<OrderServiceDetailTradesTraveler> travelers = new ArrayList<OrderServiceDetailTradesTraveler>();
        // Each key yields one entry, so the list size equals the map size, null values included.
        while (iterator.hasNext()) {
            OrderServiceDetailTradesTraveler traveler = travelerMap.get(iterator.next());
            travelers.add(traveler);
        }
        return travelers;
    }

    /**
     * One entry per row index, null where the row has no traveler yet.
     */
    private ArrayList<OrderServiceDetailTradesTraveler> getTravelListByRow() {
        // Example: travelerscount 3 and map entries only at 0 and 2 give [t0, null, t2], so
        // setOsPerson draws row 1 empty.
        ArrayList<OrderServiceDetailTradesTraveler> travelers = new ArrayList<OrderServiceDetailTradesTraveler>();
        for (int i = 0; i < travelerscount; i++) {
            travelers.add(travelerMap.get(i));
        }
        return travelers;
    }

    @Override
    public void onBackPressed() {
        // Without a status change no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (isStatusChange)
            setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.process_textview://人游订单未选择确认项，则跳转欢迎页，已经选择，则直接跳转攻略页

                // Commodity orders go to a transfer screen, and all other trade types go to a
                // day-tour screen. In each case fillFinish, compared against a string resource,
                // chooses between two entry screens.
                if (String_U.equal(trade_type, TRADE_TYPE_COMMODITY)) {
                    if (!TextUtils.equals(getString(R.string.channelorderlistfragment_one), fillFinish)) {
                        // The newer transfer screen takes the order id and a fixed mode argument;
                        // otherwise the older screen is opened as the "welcome" entry with product
                        // and service type.
                        startActivity(TransferRoomActivity.createIntent(this, order_id, "3"));
                    } else {
                        Intent i = new Intent(this, JieSongJiRoomActivity.class);
                        i.putExtra("sub_order_sn", order_id);
                        i.putExtra("product_id", productId);//传商品ID
                        i.putExtra("trade_type", car_service_type);//传接送类型
                        i.putExtra("from", "welcome");//入口
                        startActivity(i);
                    }
                } else {
                    // Constants.riyouroomv2 gates the newer day-tour screen. When it is off, the
                    // older RiYouRoomActivity opens whatever fillFinish holds.
                    if (Constants.riyouroomv2 && !TextUtils.equals(getString(R.string.channelorderlistfragment_one), fillFinish)) {
                        DayTourHomeActivity.launch(this, tradeId, order_id, productId);
                    } else {
                        Intent i = new Intent(this, RiYouRoomActivity.class);
                        i.putExtra("tradeId", tradeId);
                        i.putExtra("sub_order_sn", order_id);
                        i.putExtra("product_id", productId);//传商品ID
                        i.putExtra("from", "welcome");//入口
                        startActivity(i);
                    }
                }
                break;

            case R.id.os_order_status_relativelayout://跳转到后关订单处理状态
                // Passes the same trade and sub-order ids that the detail request used.
                Intent orderProcessIntent = new Intent(this, OrderProcessActivity.class);
                orderProcessIntent.putExtra("tradeId", tradeId);
                orderProcessIntent.putExtra("sub_order_sn", order_id);
                startActivity(orderProcessIntent);
                break;

            case R.id.addBasedataRelativelayout:
                // 编辑基础信息
                Intent gatherAddressIntent = new Intent(this, SelectGatherAddressActivity.class);
                // Sends the server's full station array together with the current choice, so the
                // picker can show the options and mark one. The choice returns under
                // "addressSelected" for request 101.
                gatherAddressIntent.putExtra("address", station);
                gatherAddressIntent.putExtra("addressSelected", selectStation);
                gatherAddressIntent.putExtra("tradeId", tradeId);
                gatherAddressIntent.putExtra("sub_order_sn", order_id);

                startActivityForResult(gatherAddressIntent, 101);
                break;

            case R.id.os_modifygoawayRelativelayout:        //修改去程
                Intent gointent = new Intent(this, GoOrBackInformationActivity.class);
                gointent.putExtra("go_back_add", "go");
                // outward may be null when the order has no outward data yet. The editor returns
                // its result as a serialized "data" extra for request 103.
                gointent.putExtra("data", outward);
                gointent.putExtra("card_service_type", car_service_type);
                startActivityForResult(gointent, 103);
                break;
            case R.id.os_modifyreturntripRelativelayout:    //修改回程
                Intent backintent = new Intent(this, GoOrBackInformationActivity.class);
                backintent.putExtra("go_back_add", "back");
                // Same as the outward case, but with inward, the "back" mode and request 104.
                backintent.putExtra("data", inward);
                backintent.putExtra("card_service_type", car_service_type);
                startActivityForResult(backintent, 104);
                break;
            case R.id.os_modifycontactRelativelayout:
                // 选择联系人，contact_tag 2 表示联系人
                Intent freintent = new Intent(this, FrequentContactsListActivity.class);
                freintent.putExtra("contact_tag", 2);
                freintent.putExtra("contactId", contactId);
                // The picked contact returns as "contact_select" under request 105.
                startActivityForResult(freintent, 105);
                break;
            case R.id.single_commodity_detail://购买，跳转到支付

                // The title is empty until a detail reply sets it, so this check stops payment
                // before the order data exists.
                String trade_name = os_order_info_title_textview.getText().toString();

                if (TextUtils.isEmpty(trade_name)) {
                    Toast_U.showToast(this, getString(R.string.Overserviceorderinfodetailsactivity_get_pro_error));
                    return;
                }

                // 处理公务卡支版本的
                if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {
                    Intent payintent = new Intent(this, ShoppingCarUnionPayActivity.class);
                    payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
                    payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
                    payintent.putExtra("photofileTitle", "批次支付");
                    payintent.putExtra("from", "Order");
                    startActivityForResult(payintent, 1001);
                    return;
                }
                // DouLi支付
                if (DataHolder.getInstance().getDouLi()) {
                    Dialog_U dialog_u = new Dialog_U();
                    dialog_u.setPopupWindow(this, String_U.youhui(amount));
                    dialog_u.setDouli(new Dialog_U.Douli() {
                        @Override
                        public void Douli() {
                            Payment_U mPayment_U = new Payment_U(OverServiceOrderInfoDetailsActivity.this);
                            mPayment_U.getNewDouLiPayParams(amount, orderServiceDetailData.getTrade_name(), "", orderServiceDetailData.getTrade_id());
                        }
                    });

                    return;
                }
                // The SE query is asynchronous; both callbacks dismiss this progress dialog before
                // opening the method dialog.
                showDialog();

                // Asks the UnionPay library which secure element payment the phone supports.
                // Success adds that channel as a fourth option, and an error leaves three options
                // and stores the message shown if the channel is picked.
                UPPayAssistEx.getSEPayInfo(this, new UPQuerySEPayInfoCallback() {
                    @Override
                    public void onResult(String seType, String userId, int status, Bundle bundle) {
                        if (TextUtils.isEmpty(seType)) {
                            // A fallback label keeps payChannelName non-empty, so the default
                            // branch of startPay can match the fourth dialog entry.
                            seType = "手机支付";
                        }
                        dismissDialog();
                        payChannelName = seType;
                        isPayError = false;
                        // Rebuilt on every purchase tap, so the fourth entry always reflects the
                        // latest query.
                        paymethod = new String[]{
                                MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
                                MainApp.getInstance().getString(R.string.util_pay_alipay),
                                MainApp.getInstance().getString(R.string.util_pay_wechatpay),
                                seType
                        };

                        // Here startPay gets the callback's userId as its second argument, while
                        // the error path in onError passes null. That argument is forwarded to
                        // the selection dialog and to Payment_U.isUnionPay.
                        startPay(trade_name, userId);

                    }

                    @Override
                    public void onError(String seType, String userId, String statusCode, String failMsg) {

                        if (TextUtils.isEmpty(seType)) {
                            seType = "手机支付";
                        }
                        dismissDialog();
                        // Marks the SE channel as unusable; startPay's default branch then shows
                        // errorCode for it.
                        isPayError = true;
                        payChannelName = seType;
                        // Only status codes 01, 02 and 04 replace the message. Any other code
                        // keeps the previous errorCode, which starts as the default text in its
                        // declaration.
                        if (statusCode.equals("01")) {   //未检测到seType环境
                            errorCode = "未检测到" + seType + "环境，请检查支付环境控件是否是正确！";
                        } else if (statusCode.equals("02")) {   //未开通seType服务或可用卡片数为0
                            errorCode = "未开通" + seType + "或可用卡片数为0";
                        } else if (statusCode.equals("04")) {  //未安装TSM控件
                            errorCode = "未安装TSM控件";
                        }
                        // Only the three fixed channels are offered after an error, so the SE
                        // label cannot appear in the dialog this time.
                        paymethod = new String[]{
                                MainApp.getInstance().getString(R.string.util_pay_yinlianpay),
                                MainApp.getInstance().getString(R.string.util_pay_alipay),
                                MainApp.getInstance().getString(R.string.util_pay_wechatpay),
                        };
                        startPay(trade_name, null);
                    }
                });

                break;

        }
    }


    /**
     * Registers a click handler on the shared method dialog. The tapped position is turned back
     * into a label through paymethod, and the label is mapped to a payment type code sent with the
     * pay request. seType is passed through both to the dialog and to Payment_U.isUnionPay.
     */
    private void startPay(final String trade_name, final String seType) {

        NewPayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, paymethod, seType, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Reset on every tap so that a previous SE choice does not carry over to another
                // channel.
                isUnionPay = false;
                String paymentType = "";
                // Matching is by label text, so these literals must stay equal to the string
                // resources that fill paymethod.
                switch (paymethod[position]) {
                    case "支付宝支付":
                        paymentType = "1";
                        break;
                    case "微信支付":
                        paymentType = "6";
                        break;
                    case "银联支付":
                        paymentType = "4";
                        break;
                    case "工行e支付":
                        paymentType = "15";
                    default:
                        // Reached for the appended SE label. Example: onResult gives four entries,
                        // the user taps index 3, the label equals payChannelName, and with no
                        // earlier error paymentType becomes "4" with isUnionPay true.
                        if (payChannelName.equals(paymethod[position])) {
                            if (isPayError) {
                                Toast_U.showToast(mActivity, errorCode);
                                return;
                            }
                            paymentType = "4";
                            isUnionPay = true;
                        }
                        break;

                }



                // The amount is the should-pay value from the detail reply, and travel_date holds
                // the reply's create time, as updateViewData stores them.
                OrderData orderData = new OrderData();
                orderData.bMyOrderRoute = true;
                orderData.setOrder_sn(tradeId);
                orderData.setAmount(amount);
                orderData.setTravel_date(travel_date);

                String source;
                String async_url;
                //subName为空时使用trade_name
                source = "OrderProduct";
                async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                // Example: subName "A" sends "A" as name and detail; an empty subName sends the
                // title text shown on the page.
                if (TextUtils.isEmpty(subName)) {
                    orderData.setTrade_name(trade_name);
                    orderData.setTrade_detail(trade_name);
                } else {
                    orderData.setTrade_name(subName);
                    orderData.setTrade_detail(subName);
                }
                orderData.setProductId(productId);
                orderData.setTrade_type(trade_type);

                Payment_U mPayment_U = new Payment_U(OverServiceOrderInfoDetailsActivity.this, orderData);
                // 是否为手机控件支付
                mPayment_U.isUnionPay(isUnionPay, seType);
                // The pay request uses the chosen type code, the fixed source and async URL, and
                // the logged-in user id.
                mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(OverServiceOrderInfoDetailsActivity.this).getUserId());
                // The listener is attached after the request starts; when Payment_U reports back,
                // the page reloads through initData.
                mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);

            }
        });


    }


    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Runs first for every reply, matching the showDialog call before each request.
        dismissDialog();
        // Replies are told apart by response class. Any class not named below, including the
        // cancel reply, falls to the last branch.
        if (responseVo instanceof OrderServiceDetailResponseVo) {
            OrderServiceDetailResponseVo orderServiceDetailResponseVo = (OrderServiceDetailResponseVo) responseVo;
            // In every branch here, 100000 is the only code treated as success; other codes show
            // the error toast.
            if (orderServiceDetailResponseVo.getCode() == 100000) {
                orderServiceDetailData = orderServiceDetailResponseVo.getData();
                // A null data object still reaches updateViewData, which then runs only its
                // trade-type visibility block.
                updateViewData(orderServiceDetailData);
            } else {
                toastError();
            }
        } else if (responseVo instanceof OrderDetailContactResponseVo) {
            if (responseVo.getCode() == 100000) {
                // The new contact comes from the selection stored in the request 105 branch of
                // onActivityResult. The response only confirms success, so a later pick made
                // before this reply arrives would be the one shown.
                if (mOrderContactInfo != null) {
                    contactId = mOrderContactInfo.getId();
                    os_order_username_textview.setText(mOrderContactInfo.getName());
                    os_order_phone_textview.setText(mOrderContactInfo.getMobile());
                    os_order_email_textview.setText(mOrderContactInfo.getEmail());
                    os_order_address_textview.setText(mOrderContactInfo.getAddr_info());
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof ModifyOrderGoBackResponseVo) {
            ModifyOrderGoBackResponseVo modifyOrderGoBackResponseVo = (ModifyOrderGoBackResponseVo) responseVo;
            if (modifyOrderGoBackResponseVo.getCode() == 100000) {
                // The echoed request shows which change succeeded, checked in the same order that
                // modifySelectionStation filled it: station, then outward, then inward.
                if (requestVo != null && requestVo instanceof ModifOrderGoBackRequestVo) {
                    ModifOrderGoBackRequestVo modifyOrderRequestVo = (ModifOrderGoBackRequestVo) requestVo;
                    ModifOrderGoBackRequestData modifyOrderData = modifyOrderRequestVo.data;
                    if (modifyOrderData != null) {
                        if (!TextUtils.isEmpty(modifyOrderData.getSelected_station())) {
                            os_basedata_address_relativelayout.setVisibility(View.VISIBLE);
                            os_basedata_address_line_view.setVisibility(View.VISIBLE);
                            // This shows the field selectStation, which was set in the request
                            // 101 branch of onActivityResult before the request went out, not the
                            // value returned by the server.
                            os_basedata_address_value_textview.setText(selectStation);
                            os_basedata_baseticket_line_view.setVisibility(View.VISIBLE);
                        } else {
                            if (modifyOrderData.getOutward() != null) {
                                //更新去程
                                outward = modifyOrderData.getOutward();
                                setOutWord();
                            } else if (modifyOrderData.getInward() != null) {
                                //更新回程
                                inward = modifyOrderData.getInward();
                                setInWord();
                            }
                        }
                    }
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof ModifyTravelersResponseVo) {
            if (responseVo.getCode() == 100000) {
                // The echoed list has the map's iteration order, and setOsPerson draws list
                // element i into row i.
                if (requestVo instanceof ModifyTravelersRequestVo) {
                    ModifyTravelersRequestVo modifuTravelerRequestVo = (ModifyTravelersRequestVo) requestVo;
                    if (requestVo instanceof ModifyTravelersRequestVo) {
                        // setOsPerson stores a copy of each non-null entry back into travelerMap,
                        // replacing the objects that were sent.
                        ArrayList<OrderServiceDetailTradesTraveler> orderServiceDetail = modifuTravelerRequestVo.getData().getTravelers();
                        setOsPerson(orderServiceDetail);
                    }
                }
            } else {
                // When the server rejects the traveler update, the slot's key stays in the map
                // with a null value. The map size does not shrink, and the next pick for this slot
                // in onActivityResult creates a fresh traveler there.
                travelerMap.put(selectPosition, null);
                toastError();
            }
        } else {
            // Success of the cancel request: the page reloads, and isStatusChange lets the caller
            // refresh when the user goes back.
            if (responseVo.getCode() == 100000) {
                Toast_U.showToast(this, getString(R.string.Overserviceorderinfodetailsactivity_cancle_success));
                initData();
                isStatusChange = true;
            } else {
                // A failure with a message uses the shared error toast, while an empty message
                // falls back to a generic load-failure text.
                if (!TextUtils.isEmpty(responseVo.getMessage())) {
                    toastError();
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Covers every request type the same way: it closes the progress dialog and shows the
        // error toast, and no section is redrawn.
        dismissDialog();
        toastError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            // The pick is stored before the request goes out, because the success branch of
            // onResponse shows this field rather than a server value.
            selectStation = data.getStringExtra("addressSelected");
            modifySelectionStation(selectStation, null, null);
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("traveler_name");
            String id = data.getStringExtra("traveler_id");
            // Creates the slot's traveler when the row had none, or after a rejected update left
            // null there, so the map entry is always non-null after this block.
            OrderServiceDetailTradesTraveler travelers = travelerMap.get(selectPosition);
            if (travelers == null) {
                travelers = new OrderServiceDetailTradesTraveler();
                travelerMap.put(selectPosition, travelers);
            }
            travelers.setId(id);
            travelers.setName(name);
            // Sends the list to the server only when every slot has an entry. Example:
            // travelerscount 2 with an empty map; picking row 0 gives size 1 and a local redraw of
            // [t0, null], and then picking row 1 gives size 2 and sends the request.
            if (travelerscount == travelerMap.size()) {
                modifySelectionStation();
            } else {
                setOsPerson(getTravelListByRow());
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK && data != null) {//修改去程
            // The editor's result replaces the whole outward object in the request; the page shows
            // it only after the server accepts it.
            OrderServiceDetailTradesWard tradesWard = (OrderServiceDetailTradesWard) data.getSerializableExtra("data");
            modifySelectionStation(null, tradesWard, null);
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {    //修改回程
            OrderServiceDetailTradesWard tradesWard = (OrderServiceDetailTradesWard) data.getSerializableExtra("data");
            modifySelectionStation(null, null, tradesWard);
        } else if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            // Kept in a field because the contact branch of onResponse fills the contact views
            // from it once the change succeeds.
            mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
            if (mOrderContactInfo != null) {
                modifyContactInfo(mOrderContactInfo.getId());
            }
        } else if (requestCode == 1234) {
            // A 1234 result always ends this screen with RESULT_OK, whatever resultCode it
            // carries.
            isStatusChange = true;
            onBackPressed();
        }
    }

    /**
     * 更新页面
     *
     * @param orderServiceDetailData
     */
    private void updateViewData(OrderServiceDetailData orderServiceDetailData) {
        // When data is null, every field and view keeps its previous state; only the trade-type
        // block after this if still runs.
        if (orderServiceDetailData != null) {
            trade_status = orderServiceDetailData.getTrade_status();
            // The should-pay value feeds both price labels and the payment amount in startPay.
            amount = orderServiceDetailData.getShouldPay();
            // Kept as travel_date and sent as the travel date when paying.
            travel_date = orderServiceDetailData.getCreate_time();
            orderServiceDetailData.getCreate_time();
            // This visibility is provisional. setOutWord and setInWord below show or hide each
            // section based only on whether the data is null, and the trade type block at the end
            // of this method can hide them again.
            if ("1".equals(trade_status)) {
                os_returntrip_relativelayout.setVisibility(View.VISIBLE);
                os_goaway_relativelayout.setVisibility(View.VISIBLE);

            } else {
                os_returntrip_relativelayout.setVisibility(View.GONE);
                os_goaway_relativelayout.setVisibility(View.GONE);
            }

            //表头图片
            dataTransfer.requestImage(os_item_img, orderServiceDetailData.getImage(), R.drawable.os_project_default);
            // Both price labels show the should-pay value behind a yuan sign, while the bottom bar
            // below uses the reply's amount field.
            mMProdPrice.setText("￥" + amount);

            // The package count comes from the intent extra, not from the SKU list; the list only
            // decides whether the count is shown.
            if (orderServiceDetailData.getSku() != null && orderServiceDetailData.getSku().size() > 0) {
                mMProdCount.setText(mDataSize);
            } else {
                mMProdCount.setText("");
            }

            String carType = orderServiceDetailData.getCarType();
            // This local String hides the int field of the same name until this.travelerscount is
            // assigned further down.
            String travelerscount = orderServiceDetailData.getTravelerscount();
            // Car type "2" labels the value as a vehicle count with its unit, "1" switches the
            // label and shows a person count, and any other value keeps the layout's label with a
            // person count.
            if (TextUtils.equals("2", carType)) {
                mTvOrderInfoCountDescribe.setText(R.string.Overserviceorderinfodetailsactivity_bus_count);
                if (!TextUtils.isEmpty(travelerscount)) {
                    mOsOrderInfoPersonnumberValueTextview.setText(travelerscount + getString(R.string.Overserviceorderinfodetailsactivity_liang));
                } else {
                    mOsOrderInfoPersonnumberValueTextview.setText("");
                }
            } else if (TextUtils.equals("1", carType)) {
                mTvOrderInfoCountDescribe.setText(R.string.Overserviceorderinfodetailsactivity_yongcherenshu);
                applyTravelersCount(travelerscount);
            } else {
                applyTravelersCount(travelerscount);
            }

            String date = orderServiceDetailData.getDate();

            if (!TextUtils.isEmpty(date)) {
                // String_U.cutEndAllTimeZero formats the date for the travel time row; an empty
                // date clears it.
                mOsOrderTraveltimeValueTextview.setText(String_U.cutEndAllTimeZero(date));
            } else {
                mOsOrderTraveltimeValueTextview.setText("");
            }

            os_order_info_title_textview.setText(orderServiceDetailData.getTrade_name());
            // Tools_U turns trade_status into its display text, without color.
            os_order_info_status_value_textview.setText(Tools_U.getOrderStatusStringNoColor(this, trade_status));
            os_order_info_number_value_textview.setText(orderServiceDetailData.getTrade_id());
            os_order_info_time_value_textview.setText(orderServiceDetailData.getCreate_time());
            os_order_info_price_value_textview.setText("￥" + amount);
            item_single_price.setText(orderServiceDetailData.getAmount());
            //基础资料单次接送Date
            os_basedata_date_value_textview.setText(Date_U.getStringData(orderServiceDetailData.getDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));
            //单次接送信息
            ArrayList<OrderServiceDetailTradesSku> skulist = orderServiceDetailData.getSku();
            // Cleared before inflating, so a reload after payment or cancel does not add a second
            // set of SKU rows.
            os_basedata_baseticket_linearlayout.removeAllViews();
            if (skulist != null && skulist.size() != 0) {
                int size = skulist.size();
                for (int i = 0; i < size; i++) {
                    // Inflated with attachToRoot false so the row gets the container's layout
                    // params, and then added explicitly.
                    View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_basedata_baseticket_linearlayout, false);
                    TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                    TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                    OrderServiceDetailTradesSku sku = skulist.get(i);
                    os_people_travel_textview.setText(sku.getSku_desc());
                    // One row per SKU, with the description as label and the count as value.
                    os_people_travel_value_textview.setText(sku.getSku_count());
                    os_basedata_baseticket_linearlayout.addView(view);
                }
            }
            //接送基础资料单次接送下面的站点地址
            station = orderServiceDetailData.getStation();
            if (station != null) {
                if (station == null || station.length != 0) {
                    // Example: a non-empty station array with trade_status "5" shows the add
                    // button; the same array with status "1" hides it.
                    if ("5".equals(trade_status)) {
                        addBasedataRelativelayout.setVisibility(View.VISIBLE);
                        os_basedata_address_line_view.setVisibility(View.VISIBLE);
                    } else {
                        addBasedataRelativelayout.setVisibility(View.GONE);
                        os_basedata_address_line_view.setVisibility(View.GONE);
                    }
                } else {
                    addBasedataRelativelayout.setVisibility(View.GONE);
                    os_basedata_address_line_view.setVisibility(View.GONE);
                }

            } else {
                addBasedataRelativelayout.setVisibility(View.GONE);
                os_basedata_address_line_view.setVisibility(View.GONE);
            }


            //旅程站点
            selectStation = orderServiceDetailData.getSelected_station();
            //旅程站点为空，则需要填写，不是空，则可以修改
            if (TextUtils.isEmpty(selectStation)) {
                os_basedata_baseticket_line_view.setVisibility(View.GONE);
                os_basedata_address_relativelayout.setVisibility(View.GONE);
                addTxt.setText(R.string.Overserviceorderinfodetailsactivity_add_base_info);
                Drawable modifyDrawable = getResources().getDrawable(R.drawable.confirm_addperson_selector);
                // setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size is
                // applied first.
                modifyDrawable.setBounds(0, 0, modifyDrawable.getIntrinsicWidth(), modifyDrawable.getIntrinsicHeight());
                addTxt.setCompoundDrawables(modifyDrawable, null, null, null);
            } else {
                os_basedata_baseticket_line_view.setVisibility(View.VISIBLE);
                os_basedata_address_relativelayout.setVisibility(View.VISIBLE);
                os_basedata_address_value_textview.setText(selectStation);
                addTxt.setText(R.string.Overserviceorderinfodetailsactivity_edit_base_info);
                Drawable modifyDrawable = getResources().getDrawable(R.drawable.icon_editlist);
                modifyDrawable.setBounds(0, 0, modifyDrawable.getIntrinsicWidth(), modifyDrawable.getIntrinsicHeight());
                addTxt.setCompoundDrawables(modifyDrawable, null, null, null);
            }
            car_service_type = orderServiceDetailData.getCar_service_type();
            // A null or empty type keeps the button's previous text; for tour orders the last
            // block of this method replaces it anyway.
            if (car_service_type != null && !TextUtils.isEmpty(car_service_type)) {
                if (car_service_type.equals("1")) {
                    process_textview.setText(R.string.Overserviceorderinfodetailsactivity_in_jieji);
                } else {
                    process_textview.setText(R.string.Overserviceorderinfodetailsactivity_in_songji);
                }
            }
            //获取去程对象
            outward = orderServiceDetailData.getOutward();
            // setOutWord and setInWord decide the final visibility of the trip sections,
            // overriding the status check at the top of this method.
            setOutWord();
            //获取回程对象
            inward = orderServiceDetailData.getInward();
            setInWord();
            //trade_status为1时不显示出游人信息
            if ("1".equals(trade_status)) {
                os_people_travel_relativelayout.setVisibility(View.GONE);
            } else {
                // 获取出游人
                ArrayList<OrderServiceDetailTradesTraveler> travelersList = orderServiceDetailData.getTravelers();
                String travelerscountStr = orderServiceDetailData.getTravelerscount();
                // Example: "3" gives three traveler rows. An unparsable or null string keeps the
                // previous count, which is 0 before the first successful parse and hides the
                // section.
                try {
                    this.travelerscount = Integer.parseInt(travelerscountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Redraws the rows and copies each server traveler into travelerMap by its row
                // index.
                setOsPerson(travelersList);


            }


            // 获取联系人
            OrderServiceDetailTradesContact osTradeContact = orderServiceDetailData.getContact();//地址可能为null
            if (osTradeContact != null) {
                // The contact id is kept for the contact picker, and the address line joins
                // province, city, county and street text without separators.
                contactId = osTradeContact.getId();
                os_order_username_textview.setText(osTradeContact.getName());
                os_order_phone_textview.setText(osTradeContact.getMobile());
                os_order_email_textview.setText(osTradeContact.getEmail());
                os_order_address_textview.setText(osTradeContact.getProvince() + osTradeContact.getCity() + osTradeContact.getCounty() + osTradeContact.getAddr_info());
            }

            // Shown only after a non-null reply has filled the detail block.
            order_info_detail_frameLayout.setVisibility(View.VISIBLE);


        }

        // This block also runs for a null reply and then uses trade_status from the previous load,
        // or null on the first load.
        if (String_U.equal(trade_type, TRADE_TYPE_COMMODITY)) {
            // Commodity orders show neither trip data, travelers, base data nor the status row;
            // the purchase bar appears only when trade_status is "1".
            os_goaway_relativelayout.setVisibility(View.GONE);
            os_people_travel_relativelayout.setVisibility(View.GONE);
            os_returntrip_relativelayout.setVisibility(View.GONE);
            os_basedata_relativelayout.setVisibility(View.GONE);
            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
                process_textview.setVisibility(View.GONE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
                if ("5".equals(trade_status)
                        || "7".equals(trade_status)
                        || "8".equals(trade_status)
                        || "9".equals(trade_status)
                        || "6".equals(trade_status)) {
                    process_textview.setVisibility(View.VISIBLE);
                } else {
                    process_textview.setVisibility(View.GONE);
                }

            }
//			去掉单品订单状态
            os_order_status_relativelayout.setVisibility(View.GONE);
            // For commodity orders the process button ends hidden, whatever the status checks
            // above set.
            process_textview.setVisibility(View.GONE);

        } else if (String_U.equal(trade_type, TRADE_TYPE_TOUR)) {//人游
            // Tour orders hide base-data editing, travelers, the status row, the process button
            // and the contact edit button; the purchase bar appears only for status "1".
            process_textview.setText(R.string.Overserviceorderinfodetailsactivity_in_riyou);
            addBasedataRelativelayout.setVisibility(View.GONE);
            os_people_travel_relativelayout.setVisibility(View.GONE);
            os_order_status_relativelayout.setVisibility(View.GONE);
            process_textview.setVisibility(View.GONE);
            os_modifycontactRelativelayout.setVisibility(View.GONE);
            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
            }


        } else {
            // For all other trade types the purchase bar shows for "1", and the process button
            // shows for statuses "5" to "9".
            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
                process_textview.setVisibility(View.GONE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
                if ("5".equals(trade_status)
                        || "7".equals(trade_status)
                        || "8".equals(trade_status)
                        || "9".equals(trade_status)
                        || "6".equals(trade_status)) {
                    process_textview.setVisibility(View.VISIBLE);
                } else {
                    process_textview.setVisibility(View.GONE);
                }

            }
        }
    }

    private void applyTravelersCount(String travelerscount) {
        // Example: "3" shows "3人"; an empty or null count clears the text.
        if (!TextUtils.isEmpty(travelerscount)) {
            mOsOrderInfoPersonnumberValueTextview.setText(travelerscount + "人");
        } else {
            mOsOrderInfoPersonnumberValueTextview.setText("");
        }
    }

    /**
     * 出游人
     *
     * @param travelersList
     */
    private void setOsPerson(ArrayList<OrderServiceDetailTradesTraveler> travelersList) {
        if (travelersList != null) {
            // A null list leaves the section as it is, and a slot count of 0 hides it. Otherwise
            // exactly travelerscount rows are drawn, whatever the list size.
            if (travelerscount == 0)
                os_people_travel_relativelayout.setVisibility(View.GONE);
            else {
                this.os_people_travel_relativelayout.setVisibility(View.VISIBLE);
                // Cleared first, because this runs again after each pick and after each successful
                // traveler update.
                os_people_travel_linearlayout.removeAllViews();
                int size = travelersList.size();

                for (int i = 0; i < travelerscount; i++) {

                    View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_info_detail_item, os_people_travel_linearlayout, false);
                    // This local hides the field of the same name; it is the row's own layout
                    // inside the inflated item and is the click target.
                    RelativeLayout os_people_travel_relativelayout = (RelativeLayout) view.findViewById(R.id.os_people_travel_relativelayout);
                    TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                    TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                    // A single slot gets a label without a number. With several slots the label
                    // gets the 1-based row number, so index 0 reads as 1.
                    if (travelerscount == 1) {
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_lvke);
                    } else {
                        os_people_travel_textview.setText(getString(R.string.Overserviceorderinfodetailsactivity_lnke) + (i + 1));
                    }

                    // Rows past the list end, or with a null entry, pass an empty id to the picker.
                    String tarvelerId = "";
                    // Example: travelerscount 3 and a list of one element fill row 0 only; rows 1
                    // and 2 show no name and pass an empty id.
                    if (i < size && travelersList.get(i) != null) {
                        OrderServiceDetailTradesTraveler detailTradesTraveler = travelersList.get(i);
                        OrderServiceDetailTradesTraveler tarveler = new OrderServiceDetailTradesTraveler();
                        tarveler.setId(detailTradesTraveler.getId());
                        tarveler.setName(detailTradesTraveler.getName());
                        // A copy goes into the map, so changes made from the picker result do not
                        // touch the list objects that were passed in.
                        travelerMap.put(i, tarveler);
                        os_people_travel_value_textview.setText(detailTradesTraveler.getName());
                        tarvelerId = tarveler.getId();
                    }

                    // Row index and id are copied into finals, because the listener runs later and
                    // needs this row's values.
                    final int indexPosition = i;
                    final String finaltarvelerId = tarvelerId;
                    os_people_travel_relativelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // selectPosition must be set before the picker starts, because the
                            // result for 102 in onActivityResult writes into whatever slot it
                            // names.
                            selectPosition = indexPosition;
                            Intent intent = new Intent(OverServiceOrderInfoDetailsActivity.this, PassengerInformationActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("traveler_id", finaltarvelerId);
                            // The whole map goes to the picker under "hashMap", along with the
                            // row's current traveler id.
                            intent.putExtra("hashMap", travelerMap);
                            // The picked traveler returns as "traveler_name" and "traveler_id"
                            // under request 102.
                            startActivityForResult(intent, 102);
                        }
                    });
                    // Rows are added in index order, so row i on screen matches key i in
                    // travelerMap.
                    os_people_travel_linearlayout.addView(view);
                }
            }
        }
    }

    /**
     * 去程
     */
    private void setOutWord() {
        // Shows the section only for non-null data and hides it otherwise; updateViewData relies
        // on this to settle the section's final visibility.
        if (outward != null) {
            // Cleared before rebuilding so that repeated calls, after a reload or a successful
            // edit, do not stack rows.
            os_goaway_linearlayout.removeAllViews();
            os_goaway_relativelayout.setVisibility(View.VISIBLE);
            os_goaway_linearlayout.setVisibility(View.VISIBLE);
            // Seven passes, one for each case below: passenger count, luggage count, date, flight
            // number, hotel, hotel phone and hotel address, in that order.
            for (int i = 0; i < 7; i++) {
                View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_goaway_linearlayout, false);
                TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                switch (i) {
                    case 0:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_chengkerenshu);
                        os_people_travel_value_textview.setText(outward.getPassager_count());
                        break;
                    case 1:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_xinglishuliang);
                        os_people_travel_value_textview.setText(outward.getLuggage_count());
                        break;
                    case 2:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_quchengriqi);
                        os_people_travel_value_textview.setText(outward.getDate());
                        break;
                    case 3:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_qucheng_hangbanid);
                        os_people_travel_value_textview.setText(outward.getFlight_number());
                        break;
                    case 4:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_qucheng_jiudian);
                        os_people_travel_value_textview.setText(outward.getHotel());
                        break;
                    case 5:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_qucheng_hotel_phone);
                        os_people_travel_value_textview.setText(outward.getHotel_phone());
                        break;
                    case 6:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_qucheng_hotel_addr);
                        os_people_travel_value_textview.setText(outward.getHotel_address());
                        break;
                }
                // Each row is added after its label and value are set, so the rows appear in case
                // order.
                os_goaway_linearlayout.addView(view);
            }
        } else {
            os_goaway_relativelayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返程
     */
    private void setInWord() {
        // Mirrors setOutWord for the return trip, with the return labels and the inward fields in
        // the same seven-row order.
        if (inward != null) {
            // Cleared before rebuilding so that a redraw after a successful return-trip edit
            // replaces the old rows.
            os_returntrip_linearlayout.removeAllViews();
            os_returntrip_relativelayout.setVisibility(View.VISIBLE);
            os_returntrip_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 7; i++) {
                View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_returntrip_linearlayout, false);
                TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                switch (i) {
                    case 0:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_chengke_renshu);
                        os_people_travel_value_textview.setText(inward.getPassager_count());
                        break;
                    case 1:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_xingli_shuliang);
                        os_people_travel_value_textview.setText(inward.getLuggage_count());
                        break;
                    case 2:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_huichengriqi);
                        os_people_travel_value_textview.setText(inward.getDate());
                        break;
                    case 3:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_huicheng_hangbanhao);
                        os_people_travel_value_textview.setText(inward.getFlight_number());
                        break;
                    case 4:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_huicheng_jiudianming);
                        os_people_travel_value_textview.setText(inward.getHotel());
                        break;
                    case 5:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_huicheng_hotelphone);
                        os_people_travel_value_textview.setText(inward.getHotel_phone());
                        break;
                    case 6:
                        os_people_travel_textview.setText(R.string.Overserviceorderinfodetailsactivity_huihcneg_hoteladdr);
                        os_people_travel_value_textview.setText(inward.getHotel_address());
                        break;
                }
                // Rows are appended in case order, the same as in the outward section.
                os_returntrip_linearlayout.addView(view);
            }
        } else {
            // No return data hides the whole return section, overriding the status-based
            // visibility set earlier in updateViewData.
            os_returntrip_relativelayout.setVisibility(View.GONE);
        }
    }
}
