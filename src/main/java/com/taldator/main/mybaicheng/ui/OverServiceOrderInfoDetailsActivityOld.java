/*
 * Shows one service order's details and lets the user pay for it, cancel it, or change its meeting
 * station, outbound and return trips, travelers and contact. On create it reads the order keys
 * from the launching intent and requests the detail, and updateViewData fills each panel and shows
 * or hides it by the order's status and trade type. Each edit opens another screen for a result,
 * and onActivityResult sends one request. onResponse then picks a branch by the reply's class and
 * redraws only that panel. A cancel or payment update reloads the whole detail and sets the flag
 * that makes the back press return RESULT_OK.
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
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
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
import com.taldator.riyouroom.RiYouRoomActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Acts as the click listener for every registered view and as the response listener for every
 * request it starts, so onClick and onResponse are the single entry points for taps on those views
 * and for server replies.
 */
public class OverServiceOrderInfoDetailsActivityOld extends BaseActivity implements View.OnClickListener, OnResponseListener {

    private ImageView os_item_img;
    private TextView os_order_info_title_textview;
    private TextView os_order_info_status_value_textview;
    private TextView os_order_info_price_value_textview;
    private TextView os_order_info_number_value_textview;
    private TextView os_order_info_time_value_textview;
    private RelativeLayout os_basedata_relativelayout;
    private RelativeLayout os_goaway_relativelayout;
    private LinearLayout os_goaway_linearlayout;
    private RelativeLayout os_returntrip_relativelayout;
    private LinearLayout os_returntrip_linearlayout;
    private RelativeLayout os_people_travel_relativelayout;
    private LinearLayout os_people_travel_linearlayout;
    private TextView os_order_username_textview;
    private TextView os_order_phone_textview;
    private TextView os_order_email_textview;
    private TextView os_order_address_textview;
    private RelativeLayout os_modifygoawayRelativelayout;
    private RelativeLayout os_modifyreturntripRelativelayout;
    private RelativeLayout os_modifycontactRelativelayout;

    private RelativeLayout addBasedataRelativelayout;
    private TextView addTxt;

    private RelativeLayout os_order_status_relativelayout;

    private LinearLayout item_single_commodity_bootm;
    private TextView item_single_commodity_bootm_now_price;

    private TextView process_textview;

    /**
     * Wraps the detail content; it stays hidden from initView until a non-null detail reply has
     * been drawn.
     */
    private View order_info_detail_frameLayout;

    /**
     * Used by updateViewData to load the order image into os_item_img.
     */
    private DataTransfer dataTransfer;
    private String productId;

    private LayoutInflater mLayoutInflater;

    /**
     * Status code of the last loaded detail. updateViewData compares it with "1" and with "5" to
     * "9" to choose which panels and buttons show, and it keeps its old value if a later reply
     * carries no data.
     */
    private String trade_status;
    /**
     * Copied from the last detail into the OrderData built for payment; travel_date is filled from
     * the detail's create time.
     */
    private String amount;
    private String travel_date;
    /**
     * Read from the intent in initData. "10" and "9" select different layouts in updateViewData,
     * and "10" also picks the screen name in onStart and the room screen the process button opens.
     */
    private String trade_type;
    private String tradeId;
    private String order_id;
    /**
     * Taken from the detail. The value "1" picks one label for the process button, and the value
     * is passed on to both trip editors and, for trade type "10", as the room screen's trade_type
     * extra.
     */
    private String car_service_type;
    /**
     * Optional name from the intent; when non-empty it replaces the on-screen title as the
     * payment's trade name and detail.
     */
    private String subName;
    /**
     * Number of traveler rows to draw, parsed from the detail. It keeps its previous value, 0 at
     * first, when the text does not parse or when the status is "1".
     */
    private int travelerscount = 0;
    /**
     * Id of the current contact, passed to the contact list screen; updated from the detail and
     * after a successful contact change.
     */
    private String contactId;
    /**
     * Travelers keyed by row index from 0. setOsPerson fills it with copies, a picker result edits
     * one entry, and once it holds as many keys as travelerscount the whole set is sent to the
     * server. The map itself is also handed to the picker screen.
     */
    private HashMap<Integer, OrderServiceDetailTradesTraveler> travelerMap = new HashMap<>();
    /**
     * Outbound and return trip details drawn by setOutWord and setInWord; replaced by each detail
     * reply and, after a successful edit, by the values that were sent.
     */
    private OrderServiceDetailTradesWard outward;
    private OrderServiceDetailTradesWard inward;
    /**
     * Set after a successful cancel, a payment update or a request 1234 result; only then does
     * onBackPressed report RESULT_OK.
     */
    private boolean isStatusChange = false;

    private LinearLayout os_basedata_baseticket_linearlayout;
    private TextView os_basedata_date_value_textview;
    private RelativeLayout os_basedata_address_relativelayout;
    private TextView os_basedata_address_value_textview;

    private View os_basedata_baseticket_line_view;
    private View os_basedata_address_line_view;
    /**
     * Stations offered by the detail; null or empty hides the add/edit base data button, otherwise
     * the array is handed to the station picker.
     */
    private String[] station;
    /**
     * Chosen station, from the detail or from the picker result; the address row shows it once the
     * server accepts the change.
     */
    private String selectStation;
    /**
     * Row index of the traveler row last tapped, read when the picker returns under request 102
     * and when a traveler update fails.
     */
    private int selectPosition;

    /**
     * Contact picked under request 105. It is kept because the contact reply is only checked for
     * its code; onResponse shows this object once the change succeeds.
     */
    private OrderContactInfo mOrderContactInfo;

    /**
     * initView must run first, since it sets the content view and binds every view that the reply
     * to initData's request later fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Reports screen names on every start. trade_type is already set because onCreate runs
     * initData first; "10" picks the transfer name, any other value the tour name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("my_order_goodsdetail");
        if (String_U.equal(trade_type, "10")) {
            GoogleGTM_U.sendV3Screen("transfer/order-detail/total");
        } else {
            GoogleGTM_U.sendV3Screen("tour/order-detail/total");
        }
    }

    /**
     * Reads productId and subName from the intent, sets the layout and binds views and click
     * listeners. The pay bar, the process button and the whole detail frame start hidden, and
     * updateViewData reveals them once data and status allow.
     */
    private void initView() {
        productId = getIntent().getStringExtra("productId");
        subName = getIntent().getStringExtra("orderDetailTradeName");
        dataTransfer = DataTransfer.getDataTransferInstance(this);

        mLayoutInflater = (LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // setContentView has to come before every findViewById below, or they would all return
        // null.
        setContentView(R.layout.activity_overservice_order_info_detail);

        TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        os_item_img = (ImageView) findViewById(R.id.os_item_img);

        os_order_info_title_textview = (TextView) findViewById(R.id.os_order_info_title_textview);
        os_order_info_status_value_textview = (TextView) findViewById(R.id.os_order_info_status_value_textview);
        os_order_info_number_value_textview = (TextView) findViewById(R.id.os_order_info_number_value_textview);
        os_order_info_time_value_textview = (TextView) findViewById(R.id.os_order_info_time_value_textview);
        os_order_info_price_value_textview = (TextView) findViewById(R.id.os_order_info_price_value_textview);

        os_order_status_relativelayout = (RelativeLayout) findViewById(R.id.os_order_status_relativelayout);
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

        // Bottom bar with the total and the pay button; it is restyled here and shown only when
        // updateViewData sees status "1".
        item_single_commodity_bootm = (LinearLayout) findViewById(R.id.item_single_commodity_bootm);
        item_single_commodity_bootm.setVisibility(View.GONE);
        item_single_commodity_bootm.setBackgroundColor(getResources().getColor(R.color.dark_black_text_color));

        TextView item_single_commodity_bootm_market_price = (TextView) findViewById(R.id.item_single_commodity_bootm_market_price);
        item_single_commodity_bootm_market_price.setText("总计");
        item_single_commodity_bootm_market_price.setTextColor(getResources().getColor(android.R.color.white));
        TextView item_single_commodity_bootm_Money_symbol = (TextView) findViewById(R.id.item_single_commodity_bootm_Money_symbol);
        item_single_commodity_bootm_Money_symbol.setTextColor(getResources().getColor(android.R.color.white));
        TextView item_single_commodity_bootm_yuan_symbol = (TextView) findViewById(R.id.item_single_commodity_bootm_yuan_symbol);
        item_single_commodity_bootm_yuan_symbol.setTextColor(getResources().getColor(android.R.color.white));

        item_single_commodity_bootm_now_price = (TextView) findViewById(R.id.item_single_commodity_bootm_now_price);
        item_single_commodity_bootm_now_price.setTextColor(getResources().getColor(android.R.color.white));

        // The pay button is this layout's next button with its icon removed and its text replaced.
        LinearLayout single_commodity_detail_next = (LinearLayout) findViewById(R.id.single_commodity_detail_next);

        TextView nextTextView = (TextView) findViewById(R.id.nextTextView);
        nextTextView.setCompoundDrawables(null, null, null, null);
        nextTextView.setText("立即付款");

        single_commodity_detail_next.setOnClickListener(this);

        order_info_detail_frameLayout = (View) findViewById(R.id.order_info_detail_frameLayout);
        order_info_detail_frameLayout.setVisibility(View.GONE);

        // Opens the order's room screen; its text comes from car_service_type or from trade type
        // "9", and it shows only for statuses "5" to "9".
        process_textview = (TextView) findViewById(R.id.process_textview);

        process_textview.setOnClickListener(this);
        process_textview.setVisibility(View.GONE);
    }

    /**
     * Reads the order keys and requests the detail. It is called again after a successful cancel
     * and after a payment update, so it re-reads the same intent and reloads in place. Without
     * network it only shows a toast, and the detail frame stays hidden until a later reload.
     */
    private void initData() {
        tradeId = getIntent().getStringExtra("tradeId");
        trade_type = getIntent().getStringExtra("trade_type");
        order_id = getIntent().getStringExtra("sub_order_sn");
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            getDataFromServer();
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Sends the detail request for account, trade, trade type and sub-order. Passing
     * OrderServiceDetailResponseVo.class makes the reply reach onResponse as that type, which
     * routes it to updateViewData; the dialog shown here is closed in onResponse or
     * onErrorResponse.
     */
    private void getDataFromServer() {
        showDialog();
        // 执行任务，获取数据
        OrderDetailListRequestVo getOrderDetailListRequestVo = new OrderDetailListRequestVo();
        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();
        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.trade_id = tradeId;
        orderDetailListRequestData.trade_type = trade_type;
        orderDetailListRequestData.order_id = order_id;
        getOrderDetailListRequestVo.data = orderDetailListRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, getOrderDetailListRequestVo, Constants.GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, getOrderDetailListRequestVo, OrderServiceDetailResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Confirm dialog for cancelling: the left button only closes it, the right one closes it and
     * calls cancelOrder. Only the os_cancel_textview case in onClick opens it.
     */
    private void showCancelOrderDialog() {
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        // The content layout is set after show(), and the button lookups below rely on it.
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
                myDialog.dismiss();
                cancelOrder();
            }
        });
    }

    // 取消订单
    private void cancelOrder() {
        // Sends only the account id and trade id. It asks for the base ResponseVo class, so the
        // reply matches none of the typed branches in onResponse and lands in its final else
        // branch.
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
     * Sends the new contact id for this trade and sub-order. The reply is only checked for its
     * code; the shown contact comes from mOrderContactInfo, which onActivityResult sets before
     * calling here.
     */
    private void modifyContactInfo(String contact_id) {
        showDialog();
        OrderDetailContactRequestVo orderDetailContactRequestVo = new OrderDetailContactRequestVo();
        OrderDetailContactRequestData orderDetailContactRequestData = new OrderDetailContactRequestData();
        orderDetailContactRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailContactRequestData.trade_id = tradeId;
        orderDetailContactRequestData.contact_id = contact_id;
        orderDetailContactRequestData.order_id = order_id;
        orderDetailContactRequestVo.data = orderDetailContactRequestData;
        String url = URL_U.assemURLPlusStringAppKey(this, orderDetailContactRequestVo, Constants.DETAIL_MODIFY_CONTACT);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, orderDetailContactRequestVo, OrderDetailContactResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sends one change to the order's travel info: the station if given, else the outbound trip,
     * else the return trip; the first non-null argument wins and the rest are dropped. For example
     * the outbound editor's result calls it as (null, ward, null), so only setOutward runs.
     * onResponse reads the same precedence back from the request to redraw the matching panel.
     */
    private void modifySelectionStation(String station, OrderServiceDetailTradesWard outward, OrderServiceDetailTradesWard inward) {
        showDialog();
        ModifOrderGoBackRequestVo modifOrderGoBackRequestVo = new ModifOrderGoBackRequestVo();
        ModifOrderGoBackRequestData data = new ModifOrderGoBackRequestData();
        data.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        data.setTrade_id(tradeId);
        data.setTrade_type(trade_type);
        data.setOrder_id(order_id);
        if (station != null) {
            data.setSelected_station(station);
        } else if (outward != null) {
            data.setOutward(outward);
        } else if (inward != null) {
            data.setInward(inward);
        }
        modifOrderGoBackRequestVo.data = data;
        String url = URL_U.assemURLPlusStringAppKey(this, modifOrderGoBackRequestVo, Constants.UPDATE_ORDER_TRAVEL_INFEXTEND);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, modifOrderGoBackRequestVo, ModifyOrderGoBackResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Sends the full traveler list built from travelerMap to the traveler update endpoint.
     * onActivityResult calls it only when the map holds as many keys as travelerscount, that is
     * when every row has an entry.
     */
    private void modifySelectionStation() {
        showDialog();
        ModifyTravelersRequestVo modifyTravelersRequestVo = new ModifyTravelersRequestVo();
        ModifyTravelers modifyTravelers = new ModifyTravelers();
        modifyTravelers.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        modifyTravelers.setTrade_id(tradeId);
        modifyTravelers.setOrder_id(order_id);
        modifyTravelers.setTravelers(getTravelListByMap());

        modifyTravelersRequestVo.setData(modifyTravelers);
        String url = URL_U.assemURLPlusStringAppKey(this, modifyTravelersRequestVo, Constants.GET_SELECT_TRAVELSRS_INFEXTEND);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, modifyTravelersRequestVo, ModifyTravelersResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }


    /**
     * 获取最新的旅客信息
     */
    private ArrayList<OrderServiceDetailTradesTraveler> getTravelListByMap() {
        // Returns one value per key in the map's key-set iteration order, null values included, so
        // the list length equals travelerMap.size().
        Iterator<Integer> iterator = travelerMap.keySet().iterator();

        ArrayList<OrderServiceDetailTradesTraveler> travelers = new ArrayList<>();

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
        // Used for a local redraw after a single pick while not every row has an entry; for
        // travelerscount 3 with entries at rows 0 and 2 it returns [t0, null, t2].
        ArrayList<OrderServiceDetailTradesTraveler> travelers = new ArrayList<>();
        for (int i = 0; i < travelerscount; i++) {
            travelers.add(travelerMap.get(i));
        }
        return travelers;
    }

    /**
     * Sets RESULT_OK only after a status change so the caller can tell something changed;
     * otherwise no result is set here.
     */
    @Override
    public void onBackPressed() {
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Dispatches on view id. Taps on traveler rows do not come here, because setOsPerson gives
     * each row its own listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;

            case R.id.process_textview:
                // Type "10" opens the transfer room with car_service_type as its trade_type extra;
                // any other type opens the day-trip room with the trade id. Both pass the
                // sub-order and product ids and from=welcome.
                if (String_U.equal(trade_type, "10")) { //接送机
                    Intent i = new Intent(OverServiceOrderInfoDetailsActivityOld.this, JieSongJiRoomActivity.class);
                    i.putExtra("sub_order_sn", order_id);
                    i.putExtra("product_id", productId);
                    i.putExtra("trade_type", car_service_type);
                    i.putExtra("from", "welcome");
                    startActivity(i);
                } else {//一日游
                    Intent i = new Intent(OverServiceOrderInfoDetailsActivityOld.this, RiYouRoomActivity.class);
                    i.putExtra("tradeId", tradeId);
                    i.putExtra("sub_order_sn", order_id);
                    i.putExtra("product_id", productId);
                    i.putExtra("from", "welcome");
                    startActivity(i);
                }

                break;

            case R.id.os_order_status_relativelayout:
                // 点击查看订单流程
                Intent orderProcessIntent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, OrderProcessActivity.class);
                orderProcessIntent.putExtra("tradeId", tradeId);
                orderProcessIntent.putExtra("sub_order_sn", order_id);
                startActivity(orderProcessIntent);
                break;

            case R.id.addBasedataRelativelayout:
                // 点击修改基础资料
                Intent gatherAddressIntent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, SelectGatherAddressActivity.class);
                // Passes the offered stations and the current choice; the picked station returns
                // under request 101.
                gatherAddressIntent.putExtra("address", station);
                gatherAddressIntent.putExtra("addressSelected", selectStation);
                gatherAddressIntent.putExtra("tradeId", tradeId);
                gatherAddressIntent.putExtra("sub_order_sn", order_id);
                startActivityForResult(gatherAddressIntent, 101);
                break;

            case R.id.os_modifygoawayRelativelayout:
                //修改去程航班
                Intent gointent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, GoOrBackInformationActivity.class);
                // Opens the trip editor with the current outbound details, which may be null; the
                // edited details return under request 103.
                gointent.putExtra("go_back_add", "go");
                gointent.putExtra("data", outward);
                gointent.putExtra("card_service_type", car_service_type);
                startActivityForResult(gointent, 103);

                break;

            case R.id.os_modifyreturntripRelativelayout:
                //修改返程航班
                Intent backintent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, GoOrBackInformationActivity.class);
                // Same editor for the return trip; the result returns under request 104.
                backintent.putExtra("go_back_add", "back");
                backintent.putExtra("data", inward);
                backintent.putExtra("card_service_type", car_service_type);
                startActivityForResult(backintent, 104);
                break;

            case R.id.os_modifycontactRelativelayout:
                // 修改订单联系人
                Intent freintent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, FrequentContactsListActivity.class);
                // contact_tag 2 and the current contact id go to the contact list; the chosen
                // contact returns under request 105.
                freintent.putExtra("contact_tag", 2);
                freintent.putExtra("contactId", contactId);
                startActivityForResult(freintent, 105);
                break;

            case R.id.os_cancel_textview:
                showCancelOrderDialog();
                break;
            case R.id.single_commodity_detail_next:// 立即付款
                // The title is filled only by a detail reply, so an empty title stops payment
                // before any dialog opens.
                final String trade_name = os_order_info_title_textview.getText().toString();
                if (TextUtils.isEmpty(trade_name)) {
                    Toast_U.showToast(OverServiceOrderInfoDetailsActivityOld.this, getString(R.string.overserviceorderinfodetailsactivityold_get_pro_faild));
                    return;
                }

                PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                        String paymentType = "";

                        // Rows 0, 1 and 2 map to the payment type strings "1", "6" and "15"; any
                        // other row leaves the type empty, and pay parameters are still requested
                        // with it.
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

                        // The order number for payment is the trade id, with amount and
                        // travel_date from the last detail reply.
                        OrderData orderData = new OrderData();
                        orderData.bMyOrderRoute=true;
                        orderData.setOrder_sn(tradeId);
                        orderData.setAmount(amount);
                        orderData.setTravel_date(travel_date);

                        String source = "OrderProduct";
                        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
                        // subName from the intent, if set, wins over the on-screen title; with no
                        // subName the title text becomes both trade name and trade detail.
                        if (TextUtils.isEmpty(subName)) {
                            orderData.setTrade_name(trade_name);
                            orderData.setTrade_detail(trade_name);
                        } else {
                            orderData.setTrade_name(subName);
                            orderData.setTrade_detail(subName);
                        }
                        orderData.setProductId(productId);
                        orderData.setTrade_type(trade_type);

                        Payment_U mPayment_U = new Payment_U(OverServiceOrderInfoDetailsActivityOld.this, orderData);

                        // Requests pay parameters with the payment type, source tag, async URL
                        // constant and user id; the listener set next reloads this screen when
                        // Payment_U reports an update.
                        mPayment_U.getNewServerPayParams(paymentType, source, async_url, LoginServer_U.getInstance(OverServiceOrderInfoDetailsActivityOld.this).getUserId());

                        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * Routes each reply by its class, which is fixed by the response class each request gave
     * UpdateResponseImpl. Code 100000 is the success code in every branch, and any other code
     * shows an error toast. The dialog is closed first for every reply.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof OrderServiceDetailResponseVo) {
            OrderServiceDetailResponseVo orderServiceDetailResponseVo = (OrderServiceDetailResponseVo) responseVo;
            if (orderServiceDetailResponseVo.getCode() == 100000) {
                OrderServiceDetailData orderServiceDetailData = orderServiceDetailResponseVo.getData();
                updateViewData(orderServiceDetailData);
            } else {
                toastError();
            }
        } else if (responseVo instanceof OrderDetailContactResponseVo) {
            if (responseVo.getCode() == 100000) {
                // Shows the contact picked in onActivityResult. Only the address info field is
                // shown here, while the detail reply shows province, city, county and address info
                // joined.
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
                // The reply is not read for data: the request's own data tells which field was
                // sent, checked in the same station, outbound, return order in which
                // modifySelectionStation set it.
                if (requestVo != null && requestVo instanceof ModifOrderGoBackRequestVo) {
                    ModifOrderGoBackRequestVo modifyOrderRequestVo = (ModifOrderGoBackRequestVo) requestVo;
                    ModifOrderGoBackRequestData modifyOrderData = modifyOrderRequestVo.data;
                    if (modifyOrderData != null) {
                        if (!TextUtils.isEmpty(modifyOrderData.getSelected_station())) {
                            os_basedata_address_relativelayout.setVisibility(View.VISIBLE);
                            os_basedata_address_line_view.setVisibility(View.VISIBLE);
                            // Shows the field selectStation, which onActivityResult set to the
                            // picked value before sending.
                            os_basedata_address_value_textview.setText(selectStation);
                            os_basedata_baseticket_line_view.setVisibility(View.VISIBLE);
                        } else if (modifyOrderData.getOutward() != null) {
                            // Stores the trip details that were sent and redraws that panel.
                            outward = modifyOrderData.getOutward();
                            setOutWord();
                        } else if (modifyOrderData.getInward() != null) {
                            inward = modifyOrderData.getInward();
                            setInWord();
                        }

                    }
                }
            } else {
                toastError();
            }
        } else if (responseVo instanceof ModifyTravelersResponseVo) {
            if (responseVo.getCode() == 100000) {
                if (requestVo instanceof ModifyTravelersRequestVo) {
                    ModifyTravelersRequestVo modifuTravelerRequestVo = (ModifyTravelersRequestVo) requestVo;
                    if (requestVo instanceof ModifyTravelersRequestVo) {
                        // On success the list that was sent is redrawn through setOsPerson, which
                        // also refreshes travelerMap with copies of it.
                        ArrayList<OrderServiceDetailTradesTraveler> orderServiceDetail = modifuTravelerRequestVo.getData().getTravelers();
                        setOsPerson(orderServiceDetail);
                    }
                }
            } else {
                // On failure the tapped row keeps its key but loses its value, so the map size
                // still counts that row while the name set in onActivityResult is gone from the
                // map.
                travelerMap.put(selectPosition, null);
                toastError();
            }
        }else{
            // Reached by the cancel reply, whose class is the base ResponseVo. On success the
            // detail reloads and the back press will report RESULT_OK; on failure toastError is
            // used when the reply has a message, a fixed failure string otherwise.
            if(responseVo.getCode() == 100000){
                // 取消订单成功
                Toast_U.showToast(OverServiceOrderInfoDetailsActivityOld.this, getString(R.string.overserviceorderinfodetailsactivityold_order_cancle_faild));
                initData();
                isStatusChange = true;
            }else if (!TextUtils.isEmpty(responseVo.getMessage())) {
                toastError();
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        }
    }

    /**
     * Any network failure, whichever request it belongs to, only closes the dialog and shows the
     * error toast; no state such as travelerMap is rolled back here.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        toastError();
    }

    /**
     * Each editor's result turns into one server request, except traveler picks, which may only
     * redraw locally. Requests 101 to 105 need RESULT_OK and data, while 1234 is handled for any
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {//点击修改基础资料
            // selectStation is set before the request so the success branch in onResponse can show
            // it.
            selectStation = data.getStringExtra("addressSelected");
            modifySelectionStation(selectStation, null, null);
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {//修改旅客信息
            String name = data.getStringExtra("traveler_name");
            String id = data.getStringExtra("traveler_id");
            // selectPosition was set by the tapped row. A row without an entry gets a new
            // traveler, so the map grows by one key.
            OrderServiceDetailTradesTraveler travelers = travelerMap.get(selectPosition);

            if (travelers == null) {
                travelers = new OrderServiceDetailTradesTraveler();
                travelerMap.put(selectPosition, travelers);
            }

            travelers.setId(id);
            travelers.setName(name);

            // Sends to the server only when every row has a key. With travelerscount 2 and only
            // row 0 filled, picking row 1 makes the size 2 and sends; picking row 0 again keeps
            // the size at 1 and only redraws.
            if (travelerscount == travelerMap.size()) {
                modifySelectionStation();
            } else {
                setOsPerson(getTravelListByRow());
            }

        } else if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            // The editor returns the trip as the Serializable extra "data".
            OrderServiceDetailTradesWard tradesWard = (OrderServiceDetailTradesWard) data.getSerializableExtra("data");
            modifySelectionStation(null, tradesWard, null);
        } else if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            OrderServiceDetailTradesWard tradesWard = (OrderServiceDetailTradesWard) data.getSerializableExtra("data");
            modifySelectionStation(null, null, tradesWard);
        } else if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            // Kept in the field because onResponse shows this contact after the server accepts it;
            // a null pick sends nothing.
            mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
            if (mOrderContactInfo != null) {
                modifyContactInfo(mOrderContactInfo.getId());
            }
        } else if (requestCode == 1234) {
            // Marks a change and leaves at once, returning RESULT_OK through onBackPressed.
            isStatusChange = true;
            onBackPressed();
        }
    }

    /**
     * Stores the order fields the other handlers need and fills every panel, then applies
     * visibility rules by trade type at the end. The trade-type block runs even when the data is
     * null, using trade_status from the previous load. Because it runs last it overrides earlier
     * choices, such as hiding the trip and traveler panels for type "10".
     */
    private void updateViewData(OrderServiceDetailData orderServiceDetailData) {
        if (orderServiceDetailData != null) {
            trade_status = orderServiceDetailData.getTrade_status();
            amount = orderServiceDetailData.getAmount();
            travel_date = orderServiceDetailData.getCreate_time();
            orderServiceDetailData.getCreate_time();
            // Status "1" shows both trip panels here, but setOutWord and setInWord below hide any
            // panel whose details are null.
            if ("1".equals(trade_status)) {
                os_returntrip_relativelayout.setVisibility(View.VISIBLE);
                os_goaway_relativelayout.setVisibility(View.VISIBLE);
            } else {
                os_returntrip_relativelayout.setVisibility(View.GONE);
                os_goaway_relativelayout.setVisibility(View.GONE);
            }

            dataTransfer.requestImage(os_item_img, orderServiceDetailData.getImage(), R.drawable.os_project_default);
            os_order_info_title_textview.setText(orderServiceDetailData.getTrade_name());
            os_order_info_status_value_textview.setText(Tools_U.getOrderStatusString(OverServiceOrderInfoDetailsActivityOld.this, trade_status));
            os_order_info_number_value_textview.setText(orderServiceDetailData.getTrade_id());
            os_order_info_time_value_textview.setText(orderServiceDetailData.getCreate_time());
            os_order_info_price_value_textview.setText("￥" + orderServiceDetailData.getAmount());

            item_single_commodity_bootm_now_price.setText(orderServiceDetailData.getAmount());
            // The date is reformatted from a date-time pattern to date only, so its hours, minutes
            // and seconds are dropped.
            os_basedata_date_value_textview.setText(Date_U.getStringData(orderServiceDetailData.getDate(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"));

            // 刷新时先清掉旧的门票行
            os_basedata_baseticket_linearlayout.removeAllViews();
            // One inflated row per SKU with its description and count; a null or empty list leaves
            // the ticket area empty.
            ArrayList<OrderServiceDetailTradesSku> skulist = orderServiceDetailData.getSku(); // 基础门票数量
            if (skulist != null && skulist.size() != 0) {
                int size = skulist.size();
                for (int i = 0; i < size; i++) {
                    View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_basedata_baseticket_linearlayout, false);
                    TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                    TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                    OrderServiceDetailTradesSku sku = skulist.get(i);
                    os_people_travel_textview.setText(sku.getSku_desc());
                    os_people_travel_value_textview.setText(sku.getSku_count());
                    os_basedata_baseticket_linearlayout.addView(view);
                }
            }

            station = orderServiceDetailData.getStation();
            // With no stations the add/edit button is hidden; with stations it shows only for
            // status "5".
            if (station == null || (station != null && station.length == 0)) {
                addBasedataRelativelayout.setVisibility(View.GONE);
                os_basedata_address_line_view.setVisibility(View.GONE);
            } else {
                if ("5".equals(trade_status)) {
                    addBasedataRelativelayout.setVisibility(View.VISIBLE);
                    os_basedata_address_line_view.setVisibility(View.VISIBLE);
                } else {
                    addBasedataRelativelayout.setVisibility(View.GONE);
                    os_basedata_address_line_view.setVisibility(View.GONE);
                }
            }

            selectStation = orderServiceDetailData.getSelected_station();
            // Without a chosen station the address row is hidden and the button reads as add, with
            // an add icon; with one, the row shows the station and the button reads as edit.
            // setBounds is needed because setCompoundDrawables draws each drawable at its own
            // bounds.
            if (TextUtils.isEmpty(selectStation)) {
                os_basedata_baseticket_line_view.setVisibility(View.GONE);
                os_basedata_address_relativelayout.setVisibility(View.GONE);
                addTxt.setText(R.string.overserviceorderinfodetailsactivityold_add_bse_info);
                Drawable modifyDrawable = getResources().getDrawable(R.drawable.confirm_addperson_selector);
                modifyDrawable.setBounds(0, 0, modifyDrawable.getIntrinsicWidth(), modifyDrawable.getIntrinsicHeight());
                addTxt.setCompoundDrawables(modifyDrawable, null, null, null);
            } else {
                os_basedata_baseticket_line_view.setVisibility(View.VISIBLE);
                os_basedata_address_relativelayout.setVisibility(View.VISIBLE);
                os_basedata_address_value_textview.setText(selectStation);
                addTxt.setText(R.string.overserviceorderinfodetailsactivityold_edit_base_info);
                Drawable modifyDrawable = getResources().getDrawable(R.drawable.icon_editlist);
                modifyDrawable.setBounds(0, 0, modifyDrawable.getIntrinsicWidth(), modifyDrawable.getIntrinsicHeight());
                addTxt.setCompoundDrawables(modifyDrawable, null, null, null);
            }

            car_service_type = orderServiceDetailData.getCar_service_type();
            // Only car_service_type "1" picks the first label; any other non-empty value picks the
            // second, and null or empty keeps the old text.
            if (car_service_type != null && !TextUtils.isEmpty(car_service_type)) {
                if (car_service_type.equals("1")) {
                    process_textview.setText(R.string.overserviceorderinfodetailsactivityold_in_jieji);
                } else {
                    process_textview.setText(R.string.overserviceorderinfodetailsactivityold_in_songji);
                }
            }

            // Each trip panel is redrawn, or hidden when its details are null.
            outward = orderServiceDetailData.getOutward();
            setOutWord();

            inward = orderServiceDetailData.getInward();
            setInWord();
            // Status "1" hides the travelers without parsing the count. Otherwise a count that
            // does not parse keeps the previous travelerscount, for example 0 on the first load,
            // which makes setOsPerson hide the panel.
            if ("1".equals(trade_status)) {
                os_people_travel_relativelayout.setVisibility(View.GONE);
            } else {
                ArrayList<OrderServiceDetailTradesTraveler> travelersList = orderServiceDetailData.getTravelers();
                String travelerscountStr = orderServiceDetailData.getTravelerscount();
                try {
                    travelerscount = Integer.parseInt(travelerscountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setOsPerson(travelersList);
            }

            // 联系人
            OrderServiceDetailTradesContact osTradeContact = orderServiceDetailData.getContact();
            // A null contact keeps the old texts; the address joins province, city, county and
            // address info with no separators.
            if (osTradeContact != null) {
                contactId = osTradeContact.getId();
                os_order_username_textview.setText(osTradeContact.getName());
                os_order_phone_textview.setText(osTradeContact.getMobile());
                os_order_email_textview.setText(osTradeContact.getEmail());
                os_order_address_textview.setText(osTradeContact.getProvince() + osTradeContact.getCity() + osTradeContact.getCounty() + osTradeContact.getAddr_info());
            }
            // The frame becomes visible only here, after a non-null detail has been drawn.
            order_info_detail_frameLayout.setVisibility(View.VISIBLE);
        }

        // Type "10" hides the trip, traveler and base data panels; type "9" sets the day-trip
        // label and hides the add button and travelers. Every type then shows the pay bar only for
        // status "1" and the process button only for statuses "5" to "9".
        if (String_U.equal(trade_type, "10")) {
            os_goaway_relativelayout.setVisibility(View.GONE);
            os_people_travel_relativelayout.setVisibility(View.GONE);
            os_returntrip_relativelayout.setVisibility(View.GONE);
            os_basedata_relativelayout.setVisibility(View.GONE);

            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
                process_textview.setVisibility(View.GONE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
                // Same status set in all three branches; any other status, null included, hides
                // the process button.
                if ("5".equals(trade_status) || "7".equals(trade_status) || "8".equals(trade_status) || "9".equals(trade_status) || "6".equals(trade_status)) {
                    process_textview.setVisibility(View.VISIBLE);
                } else {
                    process_textview.setVisibility(View.GONE);
                }
            }
        } else if (String_U.equal(trade_type, "9")) {
            // Replaces the label chosen from car_service_type above.
            process_textview.setText(R.string.overserviceorderinfodetailsactivityold_in_riyou);

            addBasedataRelativelayout.setVisibility(View.GONE);
            os_people_travel_relativelayout.setVisibility(View.GONE);
            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
                process_textview.setVisibility(View.GONE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
                if ("5".equals(trade_status) || "7".equals(trade_status) || "8".equals(trade_status) || "9".equals(trade_status) || "6".equals(trade_status)) {
                    process_textview.setVisibility(View.VISIBLE);
                } else {
                    process_textview.setVisibility(View.GONE);
                }
            }
        } else {
            if ("1".equals(trade_status)) {
                item_single_commodity_bootm.setVisibility(View.VISIBLE);
                process_textview.setVisibility(View.GONE);
            } else {
                item_single_commodity_bootm.setVisibility(View.GONE);
                if ("5".equals(trade_status) || "7".equals(trade_status) || "8".equals(trade_status) || "9".equals(trade_status) || "6".equals(trade_status)) {
                    process_textview.setVisibility(View.VISIBLE);
                } else {
                    process_textview.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Redraws the traveler rows and refreshes travelerMap with copies from the given list. A null
     * list changes nothing, and travelerscount 0 hides the panel. Map entries for rows that the
     * list does not cover are left as they were.
     */
    private void setOsPerson(ArrayList<OrderServiceDetailTradesTraveler> travelersList) {
        if (travelersList != null) {
            if (travelerscount == 0) {
                os_people_travel_relativelayout.setVisibility(View.GONE);
            } else {
                os_people_travel_relativelayout.setVisibility(View.VISIBLE);
                os_people_travel_linearlayout.removeAllViews();
                int size = travelersList.size();
                // Rows are drawn for travelerscount, not for the list size. Rows past the end of
                // the list, or with a null entry, show no name and open the picker with an empty
                // traveler id.
                for (int i = 0; i < travelerscount; i++) {
                    View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_info_detail_item, os_people_travel_linearlayout, false);
                    // This local shadows the field of the same name, so the click listener goes on
                    // the row's own layout, not on the panel.
                    RelativeLayout os_people_travel_relativelayout = (RelativeLayout) view.findViewById(R.id.os_people_travel_relativelayout);
                    TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                    TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);

                    // One traveler gets a single label; more get the numbered label, so the second
                    // row shows that label followed by 2.
                    if (travelerscount == 1) {
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_lvke);
                    } else {
                        os_people_travel_textview.setText(getString(R.string.overserviceorderinfodetailsactivityold_luke) + (i + 1));
                    }

                    String tarvelerId = "";

                    if (i < size && travelersList.get(i) != null) {
                        OrderServiceDetailTradesTraveler detailTradesTraveler = travelersList.get(i);
                        // A copy holding only id and name is stored, so later picks edit the copy
                        // and not the reply's object.
                        OrderServiceDetailTradesTraveler tarveler = new OrderServiceDetailTradesTraveler();
                        tarveler.setId(detailTradesTraveler.getId());
                        tarveler.setName(detailTradesTraveler.getName());
                        travelerMap.put(i, tarveler);
                        os_people_travel_value_textview.setText(detailTradesTraveler.getName());
                        tarvelerId = tarveler.getId();
                    }

                    // Index and id are fixed per row for the listener; the id is the one drawn
                    // now, empty for a row without a traveler.
                    final int indexPosition = i;
                    final String finaltarvelerId = tarvelerId;

                    os_people_travel_relativelayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectPosition = indexPosition;
                            Intent intent = new Intent(OverServiceOrderInfoDetailsActivityOld.this, PassengerInformationActivity.class);
                            intent.putExtra("isSelect", true);
                            intent.putExtra("traveler_id", finaltarvelerId);
                            // The whole map goes to the picker as a Serializable extra with the
                            // row's traveler id; the pick returns under request 102.
                            intent.putExtra("hashMap", travelerMap);
                            startActivityForResult(intent, 102);
                        }
                    });
                    os_people_travel_linearlayout.addView(view);
                }
            }
        }
    }

    // 去程
    private void setOutWord() {

        // Draws seven fixed label and value rows for the outbound trip: passager count, luggage
        // count, date, flight number, hotel, hotel phone and hotel address. Clearing first keeps a
        // redraw after an edit from duplicating rows; null details hide the panel.
        if (outward != null) {
            os_goaway_linearlayout.removeAllViews();
            os_goaway_relativelayout.setVisibility(View.VISIBLE);
            os_goaway_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 7; i++) {
                View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_goaway_linearlayout, false);
                TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);
                switch (i) {
                    case 0:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_chengkerenshu);
                        os_people_travel_value_textview.setText(outward.getPassager_count());
                        break;
                    case 1:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_xingli);
                        os_people_travel_value_textview.setText(outward.getLuggage_count());
                        break;
                    case 2:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_quchengriqi);
                        os_people_travel_value_textview.setText(outward.getDate());
                        break;
                    case 3:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_quhangbanhao);
                        os_people_travel_value_textview.setText(outward.getFlight_number());
                        break;
                    case 4:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_qu_hotel);
                        os_people_travel_value_textview.setText(outward.getHotel());
                        break;
                    case 5:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_qucheng_hotel_tel);
                        os_people_travel_value_textview.setText(outward.getHotel_phone());
                        break;
                    case 6:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_qu_hotel_addr);
                        os_people_travel_value_textview.setText(outward.getHotel_address());
                        break;

                    default:
                        break;
                }
                os_goaway_linearlayout.addView(view);
            }
        } else {
            os_goaway_relativelayout.setVisibility(View.GONE);
        }
    }

    // 回程
    private void setInWord() {
        // Same seven rows in the same order for the return trip, read from inward with their own
        // labels; null details hide the panel.
        if (inward != null) {
            os_returntrip_linearlayout.removeAllViews();
            os_returntrip_relativelayout.setVisibility(View.VISIBLE);
            os_returntrip_linearlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 7; i++) {
                View view = mLayoutInflater.inflate(R.layout.activity_overservice_order_basedata_detail_item, os_returntrip_linearlayout, false);
                TextView os_people_travel_textview = (TextView) view.findViewById(R.id.os_people_travel_textview);
                TextView os_people_travel_value_textview = (TextView) view.findViewById(R.id.os_people_travel_value_textview);

                switch (i) {
                    case 0:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_chengke);
                        os_people_travel_value_textview.setText(inward.getPassager_count());
                        break;
                    case 1:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_xinglishuliang);
                        os_people_travel_value_textview.setText(inward.getLuggage_count());
                        break;
                    case 2:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_hui_riqi);
                        os_people_travel_value_textview.setText(inward.getDate());
                        break;
                    case 3:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_hui_hangbanhao);
                        os_people_travel_value_textview.setText(inward.getFlight_number());
                        break;
                    case 4:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_hui_hotel_name);
                        os_people_travel_value_textview.setText(inward.getHotel());
                        break;
                    case 5:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_hui_hotel_tel);
                        os_people_travel_value_textview.setText(inward.getHotel_phone());
                        break;
                    case 6:
                        os_people_travel_textview.setText(R.string.overserviceorderinfodetailsactivityold_hui_hotel_addr);
                        os_people_travel_value_textview.setText(inward.getHotel_address());
                        break;
                    default:
                        break;
                }
                os_returntrip_linearlayout.addView(view);
            }
        } else {
            os_returntrip_relativelayout.setVisibility(View.GONE);
        }
    }

    /**
     * 当状态更新的时候，回调此接口，更新界面
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        // Payment_U calls this after a payment update; the detail reloads and the flag is set so
        // the back press returns RESULT_OK.
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");

            initData();
            isStatusChange=true;
        }
    };

}
