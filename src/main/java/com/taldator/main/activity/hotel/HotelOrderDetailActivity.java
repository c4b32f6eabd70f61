/*
 * Shows one hotel order and lets the user pay for it, cancel it, resend its confirmation message,
 * or open related pages. onCreate reads the trade id from the launching intent, binds the views
 * and requests the order. Every network reply comes back through onResponse, which dispatches on
 * the reply's runtime type, so the order load, the hotel-details lookup, cancellation and
 * pre-payment price validation all share one entry point. A successful order load stores the data
 * in mResponseOrderData, starts the hotel-details request, and repaints each section, the
 * pay-or-back button, the cancel and confirmation buttons and the payment countdown from it.
 * Cancellation, a returned guest edit and the end of the countdown each reload the order, and
 * isStatusChange makes onBackPressed report RESULT_OK to the caller.
 */
package com.taldator.main.activity.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.view.dialog.HotelDialog;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.HotelDetailsRequestVo;
import com.taldator.net.request.hotel.HotelOrderDataItemCustomList;
import com.taldator.net.request.hotel.order.HotelOrderCancleRequestData;
import com.taldator.net.request.hotel.order.HotelOrderCancleRequestVo;
import com.taldator.net.request.hotel.order.HotelOrderRequestData;
import com.taldator.net.request.hotel.order.HotelOrderRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.order.ContractInfo;
import com.taldator.net.response.hotel.order.HotelInviceResponseVo;
import com.taldator.net.response.hotel.order.HotelOrderCancelResponseVo;
import com.taldator.net.response.hotel.order.HotelOrderResponseData;
import com.taldator.net.response.hotel.order.HotelOrderResponseVo;
import com.taldator.net.response.hotel.order.PriceList;
import com.taldator.net.response.hotel.order.Trades;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.HotelUtils;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.views.SelectNumDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 酒店订单详情
 */
public class HotelOrderDetailActivity extends BaseFragmentActivity implements ResponseListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Row that opens the extra-bed dialog; its text comes from extraBedsName and extraBedsStr,
     * which are filled by the hotel-details response.
     */
    private LinearLayout extrabed_ll;
    private RelativeLayout hotelDetail_rl;  // 酒店详情

    private TextView mOrderType;

    private CustomerTitleView titleView;
    private TextView mTvHotelCancelOrder;//在线取消订单
    private TextView mTvHotelHotelSureOrder;
    private TextView mMTvHotelName;
    private TextView mTvOrderState;
    private TextView mTvOrderCreateTime;
    private TextView mTvOrderTotalFee;
    private TextView time_date_in;
    private TextView time_week_in;
    private TextView time_date_out;
    private TextView time_week_out;
    private TextView between_days_hotel;
    private TextView roomNameText;
    //房型，床型,酒店设施，几间房
    private TextView room_data_txt;
    private TextView breask_data_txt;
    //早餐：含餐数，入住人,需要修改入住人名单
    private TextView guests_data_txt;
    private TextView modify_guessts_txt;
    private TextView mTvOrderHotelAddress;
    private CheckBox mCbFeeDetailSwitch; //费用明细
    /**
     * Shows the remaining payment time while a countdown runs; leftTime hides it when there is no
     * countdown.
     */
    private TextView mTvLeftPayTime;

    //喇叭形状文字描述
    private TextView talkbyecity_txt;

    //预订信息  特别要求
    private TextView mTvBookingInfoSpecial;
    //发票信息
    private View mLayoutInvoiceInfo;
    private TextView mTvInvoiceType;
    private TextView mTvInvoiceTitle;
    private TextView mTvInvoiceDeliveryType;
    private TextView mTvInvoiceDeliveryAddress;
    private TextView mTvInvoiceperson;
    private TextView mTvInvoiceContactPhone;
    //联系人信息
    private View mLayoutContactInfo;
    private TextView mTvContactName;
    private TextView mTvContactPhone;
    private TextView mTvContactEmail;
    //底部支付按钮
    private TextView mTvBtnBackOrPay;

    /**
     * The three fee-detail views below are looked up by initViewDetailWindowView only when the fee
     * switch changes, so they stay null until then.
     */
    private TextView mTvFeeDetailWindowTotal;
    private ListViewNoScroll mListFeeDetailWindow;
    private View mFeeDetaiRootView;
    //重新发短信
    private TextView agin_sendSMS;

    /**
     * Check-in and check-out policy texts taken from the hotel-details response, not from the
     * order.
     */
    private TextView time_in_id;
    private TextView time_out_id;

    /**
     * Plain user id from the login service; the confirmation-document URL puts it in its query
     * string as is.
     */
    private String userId;
    /**
     * Trade id from the launching intent; every request this screen sends (order, validation, SMS,
     * cancellation) identifies the order with it.
     */
    private String trade_id;
    /**
     * Latest order payload, null until the first successful load; the update helpers, the fee
     * switch and the click handlers all read from it.
     */
    private HotelOrderResponseData mResponseOrderData;

    /**
     * Countdown created by leftTime and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Amount due parsed from the trades' shouldPay; it feeds the cancellation-policy text in the
     * cancel dialog and stays 0 until a parse succeeds.
     */
    protected float mTotalPrice_BC = 0;
    /**
     * Booking id of the loaded trade; a non-empty value is one of the conditions for showing the
     * confirmation-document and resend-SMS buttons.
     */
    private String mBookingID;

    /**
     * Set after a successful cancellation or a payment notification; onBackPressed turns it into
     * RESULT_OK so the caller can refresh.
     */
    private boolean isStatusChange;
    private String trade_type;
    private String sub_order_id;

    private String productId;
    private String status;
    /**
     * Payment method row picked in the payment dialog, held here because payment only starts after
     * the asynchronous price validation returns.
     */
    private int selectPosition;

    /**
     * Hotel ids copied from the order; hotelId drives the hotel-details request and both hotel
     * pages, and hotelOuterId is sent as the product id when paying.
     */
    private String hotelId;
    private String hotelOuterId;

    /**
     * Encrypted, newline-free and URL-encoded form of userId, built once in resolveIntent.
     */
    private String userIdStr;
    /**
     * Extra-bed description and name from the hotel details; before that response arrives both are
     * still null.
     */
    private String extraBedsStr;
    private String extraBedsName;
    /**
     * Builds the extra-bed dialog shown when extrabed_ll is tapped.
     */
    private HotelRoomDetailDialogUtils hotelOrderDetailUtils = new HotelRoomDetailDialogUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // resolveIntent must run before initView, because initView ends with getOrderInfo, which
        // sends trade_id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        resolveIntent();
        initView();
    }

    private void resolveIntent() {
        // The extras are read under the keys "sub_order_sn", "tradeId", "trade_type", "productId"
        // and "status"; a missing extra leaves its field null.
        sub_order_id = getIntent().getStringExtra("sub_order_sn");
        trade_id = getIntent().getStringExtra("tradeId");
        trade_type = getIntent().getStringExtra("trade_type");

        productId = getIntent().getStringExtra("productId");
        status = getIntent().getStringExtra("status");

        // Uses the id of the user currently logged in, not one passed by the caller.
        userId = LoginServer_U.getInstance(this).getUserId();
        // The key is the 16 characters at indexes 8 through 23 of this literal.
        String uid="AES_KEY_PLACEHOLDER_0123456789abcdef";
        String key = uid.substring(8, 24);
        String userIdTemp = Aes_U.encrypt(userId, key);
        // If encryption returns null, userIdStr stays null.
        if(userIdTemp!=null) {
            try {
                // Line breaks in the cipher text are removed first, so the URL-encoded value has
                // none.
                userIdStr = URLEncoder.encode(userIdTemp.replaceAll("\n", ""), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every view and click handler, then starts the first order request, so the views exist
     * before any response tries to fill them.
     */
    private void initView() {
        initTitleVIEW();
        mTvHotelCancelOrder = (TextView) findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder);
        mTvHotelHotelSureOrder = (TextView) findViewById(R.id.actHotelOrderDetailBookingInfoHotelSureOrder);
        mTvHotelHotelSureOrder.setOnClickListener(this);
        mTvHotelCancelOrder.setOnClickListener(this);
        agin_sendSMS = (TextView) findViewById(R.id.agin_sendSMS);
        agin_sendSMS.setOnClickListener(this);
        mTvLeftPayTime = (TextView) findViewById(R.id.actHotelOrderDetailTextFinalTime);
        mOrderType = (TextView) findViewById(R.id.actHotelOrderDetailTextOrderCreateType);
        mMTvHotelName = (TextView) findViewById(R.id.actHotelOrderDetailTextHotelName);
        mMTvHotelName.setOnClickListener(this);
        mTvBookingInfoSpecial = (TextView) findViewById(R.id.mTvBookingInfoSpecial);
        mTvOrderState = (TextView) findViewById(R.id.actHotelOrderDetailTextOrderState);
        mTvOrderCreateTime = (TextView) findViewById(R.id.actHotelOrderDetailTextOrderCreateTime);
        mTvOrderTotalFee = (TextView) findViewById(R.id.actHotelOrderDetailTextTotalFee);
        time_date_in = (TextView) findViewById(R.id.time_date_in);
        time_week_in = (TextView) findViewById(R.id.time_week_in);
        time_date_out = (TextView) findViewById(R.id.time_date_out);
        time_week_out = (TextView) findViewById(R.id.time_week_out);
        between_days_hotel = (TextView) findViewById(R.id.between_days_hotel);
        roomNameText = (TextView) findViewById(R.id.roomNameText);
        room_data_txt = (TextView) findViewById(R.id.room_data_txt);
        breask_data_txt = (TextView) findViewById(R.id.breask_data_txt);
        guests_data_txt = (TextView) findViewById(R.id.guests_data_txt);
        mTvOrderHotelAddress = (TextView) findViewById(R.id.actHotelOrderDetailTextHotelAddress);
        mCbFeeDetailSwitch = (CheckBox) findViewById(R.id.actHotelOrderDetailCbFeeDetailSwitch);
        mCbFeeDetailSwitch.setOnCheckedChangeListener(this);
        talkbyecity_txt = (TextView) findViewById(R.id.talkbyecity_txt);
        mLayoutContactInfo = findViewById(R.id.actHotelOrderDetailLayoutContactInfo);
        mTvContactName = (TextView) findViewById(R.id.actHotelOrderDetailTextContactName);
        mTvContactPhone = (TextView) findViewById(R.id.actHotelOrderDetailTextContactPhone);
        mTvContactEmail = (TextView) findViewById(R.id.actHotelOrderDetailTextContactEmail);
        mLayoutInvoiceInfo = findViewById(R.id.actHotelOrderDetailLayoutInvoiceInfo);
        mTvInvoiceType = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoiceType);
        mTvInvoiceTitle = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoiceTitle);
        mTvInvoiceperson = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoicePerson);
        mTvInvoiceContactPhone = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoicePhone);
        mTvInvoiceDeliveryType = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoiceDeliveryType);
        mTvInvoiceDeliveryAddress = (TextView) findViewById(R.id.actHotelOrderDetailTextInvoiceDeliveryAddress);
        modify_guessts_txt = (TextView) findViewById(R.id.modify_guessts_txt);
        modify_guessts_txt.setOnClickListener(this);
        mTvBtnBackOrPay = (TextView) findViewById(R.id.actHotelOrderDetailTextBackOrPay);
        // Starts as a back button; controlBtnState switches it to a pay button once an unpaid
        // order has loaded.
        mTvBtnBackOrPay.setOnClickListener(backListener);
        extrabed_ll = (LinearLayout) findViewById(R.id.extrabed_ll);
        extrabed_ll.setOnClickListener(this);

        hotelDetail_rl= (RelativeLayout) findViewById(R.id.hotelDetail_rl);
        hotelDetail_rl.setOnClickListener(this);
        findViewById(R.id.roomtype_ll).setOnClickListener(this);

        time_in_id= (TextView) findViewById(R.id.time_in_id);
        time_out_id= (TextView) findViewById(R.id.time_out_id);

        // Sent last so that onResponse never runs before the views it writes to are bound.
        getOrderInfo();
    }

    /**
     * Requests the order for trade_id and the current user; the reply is parsed as
     * HotelOrderResponseVo and handled in onResponse.
     */
    private void getOrderInfo() {
        // When offline only a toast is shown: no dialog opens and the screen keeps whatever it
        // showed before.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            // The progress dialog is closed by onResponse or onErrorResponse.
            showDialog();
            HotelOrderRequestVo requestVo = new HotelOrderRequestVo();
            HotelOrderRequestData hotelOrderRequestData = new HotelOrderRequestData();
            hotelOrderRequestData.setTradeId(trade_id);
            hotelOrderRequestData.setUid(LoginServer_U.getInstance(HotelOrderDetailActivity.this).getUserId());
            requestVo.setData(hotelOrderRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_HOTEL_TRADEINFO_HAOQIAO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HotelOrderResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * The middle text set here is replaced with the order number once updateOrderInfo sees a
     * non-empty orderSn.
     */
    private void initTitleVIEW() {
        titleView = (CustomerTitleView) findViewById(R.id.hotelOrderDetailTitleView);
        titleView.setMiddleText(getString(R.string.hotelorderdetailactivity_order_detail));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                // Goes through onBackPressed so the RESULT_OK flag is still applied.
                onBackPressed();
            }

            @Override
            public void onClickRight() {
            }
        });
    }

    /**
     * Handler for the bottom button while the order counts as paid; it behaves like the system
     * back key.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when opening ModifyGuestActivity; a successful edit reloads
        // the order so the new guest names appear.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getOrderInfo();
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof HotelOrderResponseVo) {
            HotelOrderResponseVo rv = (HotelOrderResponseVo) responseVo;
            if (rv.getCode() == 100000) {
                HotelOrderResponseData data = rv.getData();
                if (data != null) {
                    // Only a non-null payload reaches checkoutResult, which then repaints the
                    // page.
                    checkoutResult(data);
                } else {
                   Toast_U.showToast(this, R.string.store_nodata);
                }
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }
        } else if (responseVo instanceof HotelOrderCancelResponseVo) {
            dismissDialog();
            // A failed cancellation shows nothing; only success gives a toast, sets the status
            // flag and reloads so the new status and button states appear.
            HotelOrderCancelResponseVo vo = (HotelOrderCancelResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                Toast_U.showToast(this, getString(R.string.hotelorderdetailactivity_order_cancle_success));
                isStatusChange = true;
                getOrderInfo();
            }
        } else if (responseVo instanceof HotelDetailsResponseVo) {
            // Hotel-details reply fills the hotel name, address and policy texts; a non-success
            // code is ignored silently.
            HotelDetailsResponseVo rv = (HotelDetailsResponseVo) responseVo;
            if (rv.getCode() == 100000) {
                HotelDetailsResponseVo.DataBean data = rv.getData();
                if (data != null) {
                   updateHotelInfo(data);
                } else {
                   Toast_U.showToast(this, R.string.store_nodata);
                }
            }
        } else if (responseVo instanceof HotelInviceResponseVo) {
            HotelInviceResponseVo hotelInviceResponseVo= (HotelInviceResponseVo) responseVo;
            // Price validation passed, so payment proceeds with the method stored in
            // selectPosition; otherwise the server's message is shown and nothing is paid.
            if (hotelInviceResponseVo.getCode()==100000){
                payItemClick(selectPosition);
            }else{
                Toast_U.showToast(this,responseVo.getMessage());
            }
        }
    }

    private void checkoutResult(HotelOrderResponseData data) {
        if (data == null) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        } else {
            // hotelId must be set before getHotelDetails, which returns without a request when the
            // id is empty.
            hotelOuterId=data.getHotelOuterId();
            hotelId=data.getHotelId();
            getHotelDetails();
            // update runs right after the details request is sent, so the order sections fill
            // without waiting for the hotel details.
            update(data);
        }
    }

    /**
     * Assigns mResponseOrderData first, because every helper called below reads that field instead
     * of taking the data as a parameter.
     */
    private void update(HotelOrderResponseData data) {
        mResponseOrderData = data;
        hotelId= mResponseOrderData.getHotelId();
        Trades trades = mResponseOrderData.getTrades();
        updateOrderInfo(trades);

        checkIn_out();

        String rooms =mResponseOrderData.getRooms();
        HotelTypeListResponseVo.DataBean.RateInfoBean mRateInfoBean= mResponseOrderData.getRateInfo();
        UpdateBreakFast( rooms , mRateInfoBean);

        updateContactInfo();
        updateBookingInfo();
        updateInvoiceInfo();

        try {
            // A missing or unparseable shouldPay leaves the previous value in place, 0 on the
            // first load.
            mTotalPrice_BC = Float.parseFloat(trades.getShouldPay());
        } catch (Exception e) {

        }
        // Both steps run on each reload, so a status change from unpaid to paid swaps the button
        // to back and hides the countdown.
        controlBtnState(trades);
        leftTime(trades);

        if (trades != null) {
            String orderStatus = trades.getOrderStatus();
            // Cancel button and the cancellation note appear together, by the rules in
            // isHotelCanCancel.
            if (isHotelCanCancel(orderStatus)) {
                mTvHotelCancelOrder.setVisibility(View.VISIBLE);
                talkbyecity_txt.setVisibility(View.VISIBLE);
            } else {
                mTvHotelCancelOrder.setVisibility(View.GONE);
                talkbyecity_txt.setVisibility(View.GONE);
            }
            mBookingID = trades.getBookingID();
            // Confirmation and resend-SMS buttons need a booking id, a status that isCancleStatus
            // does not match, and a status isPay counts as paid.
            if (!TextUtils.isEmpty(mBookingID) && !isCancleStatus(orderStatus) && isPay(orderStatus)) {
                mTvHotelHotelSureOrder.setVisibility(View.VISIBLE);
                agin_sendSMS.setVisibility(View.VISIBLE);
            } else {
                mTvHotelHotelSureOrder.setVisibility(View.GONE);
                agin_sendSMS.setVisibility(View.GONE);
            }
            // Order source label comes from Tools_U.orderSourceHotel applied to the order's origin
            // field.
            mOrderType.setText(Tools_U.orderSourceHotel(mResponseOrderData.getOrderFrom()));
        }
    }


    /**
     * 获取酒店信息 主要用于获取 额外价格说明
     */
    private void getHotelDetails() {
        // Without a hotel id no request is sent, so the hotel header, address and policy texts
        // stay as laid out.
        if (TextUtils.isEmpty(hotelId)) {
            return;
        }
        HotelDetailsRequestVo hotelDetailsRequestVo = new HotelDetailsRequestVo();
        HotelDetailsRequestVo.HotelRequestData data = new HotelDetailsRequestVo.HotelRequestData();
        data.setHotelId(hotelId);

        hotelDetailsRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, hotelDetailsRequestVo, Constants.HAOQIAO_HOTEL_DETAIL);
        // Response arrives in onResponse as HotelDetailsResponseVo.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, HotelDetailsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * True only for status codes "7" and "13"; null or any other code gives false.
     */
    private boolean isCancleStatus(String ordersStatus) {
        if ("7".equals(ordersStatus)) {
            return true;
        }
        if ("13".equals(ordersStatus)) {
            return true;
        }
        return false;
    }


    /**
     * Checked in this order: "16" may cancel, "8" may not, codes matched by isCancleStatus may
     * not, unpaid codes (1 to 4) may, and any other code may only if the cancel policy allows it.
     * For example "2" gives true without consulting the policy, while "5" is decided by
     * isCanCancelByPolicy.
     */
    private boolean isHotelCanCancel(String orderStatus) {
        boolean can = true;
        if ("16".equals(orderStatus)) {
            can = true;
        } else if ("8".equals(orderStatus)) {
            can = false;
        } else if (isCancleStatus(orderStatus)) {
            can = false;
        } else if (!isPay(orderStatus)) {
            can = true;
        } else {
            if (!isCanCancelByPolicy()) {
                can = false;
            }
        }
        return can;
    }

    /**
     * Reads only the order-level cancel policy; with none it returns false, otherwise
     * HotelUtils.cancelOrder decides from the policy's two date strings.
     */
    boolean isCanCancelByPolicy() {
        boolean isCanCancel = false;
        HotelTypeListResponseVo.DataBean.CancelPolicyBean cancelPolicy = mResponseOrderData.getCancelPolicy();
        if (cancelPolicy != null) {
            String data1 = cancelPolicy.getDate1();
            String data2 = cancelPolicy.getDate2();
              isCanCancel = HotelUtils.cancelOrder(data1, data2);
        }

        return isCanCancel;
    }

    /**
     * True when price is at least the order's total; an unparseable total gives false. For total
     * "300", 300.0 returns true and 299.9 returns false.
     */
    private boolean isBigThanTotalPrice(double price) {
        boolean z = false;
        String totalPrice = mResponseOrderData.getTotalPrice();
        try {
            double i = Double.parseDouble(totalPrice);
            if (price >= i) {
                z = true;
            }
        } catch (Exception ex) {

        }
        return z;
    }


    /**
     * Null trades leaves the button as initView set it, a back button.
     */
    private void controlBtnState(Trades trades) {
        if (trades != null) {
            String orderStatus = trades.getOrderStatus();
            if (!isPay(orderStatus)) {
                mTvBtnBackOrPay.setText(R.string.hotelorderdetailactivity_pay_now);
                mTvBtnBackOrPay.setOnClickListener(payListener);
            } else {
                mTvBtnBackOrPay.setText(R.string.hotelorderdetailactivity_return_list);
                mTvBtnBackOrPay.setOnClickListener(backListener);
            }
        }
    }

    /**
     * Only codes "1" to "4" count as unpaid; null and every other code count as paid, so an order
     * without a status shows the back button and no countdown.
     */
    private boolean isPay(String orderStatus) {
        if ("2".equals(orderStatus)) {
            return false;
        } else if ("1".equals(orderStatus)) {
            return false;
        } else if ("3".equals(orderStatus)) {
            return false;
        } else if ("4".equals(orderStatus)) {
            return false;
        }
        return true;
    }


    /**
     * expirePayTime is taken as seconds left to pay; a missing or unparseable value gives 0, and
     * no countdown runs.
     */
    private void leftTime(Trades trades) {
        long leftTIme = 0;
        if (trades != null) {
            String expirePayTime = trades.getExpirePayTime();
            if (!TextUtils.isEmpty(expirePayTime)) {
                try {
                    leftTIme = Long.parseLong(expirePayTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        boolean isPay = false;
        if (trades != null) {
            String orderStatus = trades.getOrderStatus();
            isPay = isPay(orderStatus);
        }
        // Countdown only for unpaid orders with time left; otherwise the label is hidden.
        if ((leftTIme > 0) && !isPay) {
            // Formats the remaining milliseconds as a Date and shows only its minute and second
            // fields.
            final SimpleDateFormat format = new SimpleDateFormat("mm分ss秒");
            // Seconds are converted to milliseconds and the label updates once a second; for 125
            // seconds the first tick shows 02分05秒.
            mCountDownTimer = new CountDownTimer(leftTIme * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String format1 = format.format(new Date(millisUntilFinished));
                    mTvLeftPayTime.setText(getString(R.string.hotelorderdetailactivity_pay_time_remain) + format1);
                }

                @Override
                public void onFinish() {
                    // 刷新界面
                    mTvLeftPayTime.setText(R.string.hotelorderdetailactivity_pay_time_null);
                    // When time runs out the order is reloaded, so the status and button state
                    // reflect what the server now reports.
                    getOrderInfo();
                }
            };
            mCountDownTimer.start();
        } else {
            mTvLeftPayTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    private View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performPayClick();
        }
    };

    /**
     * Opens the payment method dialog; choosing a row does not pay directly but first runs the
     * server's price validation.
     */
    private void performPayClick() {

        PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in a field because payItemClick runs later, from the validation reply in
                // onResponse.
                selectPosition =position;

                validattionPrice();
            }
        });
    }

    /**
     * Sends the same trade id and user id as getOrderInfo to the price-validation endpoint; the
     * reply is parsed as HotelInviceResponseVo and, on success, leads to payItemClick.
     */
    private void validattionPrice() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            HotelOrderRequestVo requestVo = new HotelOrderRequestVo();
            HotelOrderRequestData hotelOrderRequestData = new HotelOrderRequestData();
            hotelOrderRequestData.setTradeId(trade_id);
            hotelOrderRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
            requestVo.setData(hotelOrderRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.HAOQIAO_VALIDATION_PRICE);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HotelInviceResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Method rows 0, 1 and 2 send payment channel codes "1", "6" and "15"; any other position
     * starts no payment.
     */
    private void payItemClick(int i) {
        // Stops with a toast unless the order, its trades and its rate info are all present, since
        // buildOrderData reads the trades.
        if (isBreak()) {
            ToastUtils.toastDetails(this, getString(R.string.hotelorderdetailactivity_get_order_error));
            return;
        }

        // Source tag and callback URL sent with every payment request from this screen.
        String source = "HotelWeb";
        String async_url = Constants.PAY_HOTEL_URL;

        OrderData mOrderData = buildOrderData();

        Payment_U mPayment_U = new Payment_U(this, mOrderData);
        if (i == 0) {
            mPayment_U.getNewServerPayParams("1", source, async_url, mOrderData.getAccount_id());
        } else if (i == 1) {
            mPayment_U.getNewServerPayParams("6", source, async_url, mOrderData.getAccount_id());
        } else if (i == 2) {
            mPayment_U.getNewServerPayParams("15", source, async_url, mOrderData.getAccount_id());
        }
        // Lets Payment_U mark the order as changed, so that going back returns RESULT_OK.
        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
    }


    @Override
    public void onBackPressed() {
        if (isStatusChange) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }


    /**
     * Only records the change; the page is not reloaded here.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
            isStatusChange = true;
        }
    };

    /**
     * Returns false only when mResponseOrderData, its trades and its rate info are all non-null.
     */
    private boolean isBreak() {
        if (mResponseOrderData != null) {
            Trades trades = mResponseOrderData.getTrades();
            if (trades != null) {
                HotelTypeListResponseVo.DataBean.RateInfoBean reateInfoBean = mResponseOrderData.getRateInfo();
                if (reateInfoBean != null) {
                    return false;
                }
            }
        }
        return true;
    }

    @NonNull
    private OrderData buildOrderData() {
        Trades trades = mResponseOrderData.getTrades();
        String trade_name = mResponseOrderData.getHotelNameCn();

        OrderData mOrderData = new OrderData();
        mOrderData.setTrade_id(trades.getOrderSn());
        mOrderData.setAmount(trades.getShouldPay());
        mOrderData.setTrade_detail(trade_name);
        mOrderData.setTrade_type("91");
        mOrderData.setTrade_name(trade_name);
        mOrderData.setOrder_sn(trades.getOrderSn());
        mOrderData.setSub_order_sn(trades.getSubOrderSn());
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        // The hotel's outer id is sent as the product id.
        mOrderData.setProductId(hotelOuterId);
        return mOrderData;
    }

    /**
     * Hidden when the invoice title is empty. Otherwise shown, unless the invoice type is "0";
     * item "1" is labelled 个人 and "2" 公司, and other item values leave the type line as it was.
     */
    private void updateInvoiceInfo() {
        String invoiceName = mResponseOrderData.getInvoicetitle();
        mLayoutInvoiceInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(invoiceName)) {
            mLayoutInvoiceInfo.setVisibility(View.GONE);
        } else {
            mLayoutInvoiceInfo.setVisibility(View.VISIBLE);
            String type = mResponseOrderData.getInvoicetype();
            if("0".equals(type)){
                // 不显示
                mLayoutInvoiceInfo.setVisibility(View.GONE);
            }

            String invoiceItem=  mResponseOrderData.getInvoiceitem();
            if(!TextUtils.isEmpty(invoiceItem)) {
                String val="";
                if("1".equals(invoiceItem)){
                    val="个人";
                }else if("2".equals(invoiceItem)){
                    val="公司";
                }
                if (!TextUtils.isEmpty(val)) {
                    mTvInvoiceType.setText("发票类型 : " + val);
                }
            }
            String invoicetitle=  mResponseOrderData.getInvoicetitle();
            if(!TextUtils.isEmpty(invoicetitle)) {
                mTvInvoiceTitle.setText("发票抬头 : " + invoicetitle);
            }
        }
    }

    /**
     * Maps invoice item codes "1" to "7" and "10" to string resources; any other code, including
     * null, gives an empty string.
     */
    private String getValFromItem(String invoiceItem) {
        String val = "";
        if ("1".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_tuanfei);
        } else if ("2".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_zhusufei);
        } else if ("3".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_huiyifei);
        } else if ("4".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_kaochafei);
        }
        else if ("5".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_room_cost);
        } else if ("6".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_qianzheng_cost);
        } else if ("7".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_lvyoujipiao_cost);
        } else if ("10".equals(invoiceItem)) {
            val = getString(R.string.hotelorderdetailactivity_hotel_cost);
        }
        return val;
    }

    /**
     * Writes special requirements and the guest names; empty values leave the earlier text in
     * place.
     */
    private void updateBookingInfo() {
        List<HotelOrderDataItemCustomList> customList = mResponseOrderData.getCustomList();

        String specialRequirements = mResponseOrderData.getSpecialRequirements();
        if (!TextUtils.isEmpty(specialRequirements)) {
            mTvBookingInfoSpecial.setText(specialRequirements);
        }

        if (customList != null && customList.size() != 0) {
            String finalNames = "";
            for ( int i=0;i< customList.size();i++) {
                HotelOrderDataItemCustomList list=customList.get(i);
                String firstName = list.getFirstName();
                String lastName = list.getLastName();
                // Each guest reads as first/last, with seven spaces between guests, for example
                // "A/B       C/D" for two guests.
                String name = firstName + "/" + lastName ;
                finalNames = finalNames + name;
                if (i != customList.size() - 1) {
                    finalNames = finalNames + "       ";
                }
            }
            if(!TextUtils.isEmpty(finalNames)) {
                guests_data_txt.setText(finalNames);
            }
        }
    }

    /**
     * Ages of 0 or below become "<1"; a value that is not a number is returned unchanged, so "0"
     * gives "<1" and "5" gives "5".
     */
    private String transAge(String age) {
        try {
            int i = Integer.parseInt(age);
            if (i <= 0) {
                age = "<1";
            }
        } catch (Exception ex) {

        }
        return age;
    }



    /**
     * Hides the whole contact block when there is no contact info; otherwise each line shows only
     * when its value is non-empty.
     */
    private void updateContactInfo() {
        ContractInfo contractInfo = mResponseOrderData.getContractInfo();
        if (contractInfo == null) {
            mLayoutContactInfo.setVisibility(View.GONE);
        } else {
            mLayoutContactInfo.setVisibility(View.VISIBLE);
            String username = contractInfo.getUsername();
            if (!TextUtils.isEmpty(username)) {
                mTvContactName.setText(getString(R.string.hotelorderdetailactivity_contacter) + username);
                mTvContactName.setVisibility(View.VISIBLE);
            } else {
                mTvContactName.setVisibility(View.GONE);
            }

            String mobile = contractInfo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                mTvContactPhone.setText(getString(R.string.hotelorderdetailactivity_phone) + mobile);
                mTvContactPhone.setVisibility(View.VISIBLE);
            } else {
                mTvContactPhone.setVisibility(View.GONE);
            }

            String email = contractInfo.getEmail();
            if (TextUtils.isEmpty(email)) {
                mTvContactEmail.setVisibility(View.GONE);
            } else {
                mTvContactEmail.setVisibility(View.VISIBLE);
                mTvContactEmail.setText(getString(R.string.hotelorderdetailactivity_email) + email);
            }
        }
    }

    /**
     * With no rate info nothing is written, so the room, facilities and breakfast lines keep their
     * layout text.
     */
    private void UpdateBreakFast(String rooms, HotelTypeListResponseVo.DataBean.RateInfoBean mRateInfoBean) {
        if(mRateInfoBean!=null){
            //房型，床型,酒店设施，几间房
            roomNameText.setText(rooms+"间"+"   "+(TextUtils.isEmpty(mRateInfoBean.getRateNameChn())?"":mRateInfoBean.getRateNameChn()));
            StringBuffer sb=new StringBuffer();
            List<HotelTypeListResponseVo.DataBean.RedBean> redListBean = mRateInfoBean.getBedList();
            if(redListBean!=null&&redListBean.size()>0){
                // Only the first bed entry is shown.
                HotelTypeListResponseVo.DataBean.RedBean redBean = redListBean.get(0);
                if(redBean!=null){
                    if(!TextUtils.isEmpty(redBean.getName())){
                        sb.append(redBean.getName());
                        sb.append("  |  ");
                    }
                }
            }

            List<Map<String,String>> faclist = mRateInfoBean.getFacilities();
            if(faclist!=null&&faclist.size()>0){
                // Every value of every facility map is appended, each followed by "  |  ", so the
                // line ends with a separator too.
                for (Map<String,String> facmap:faclist){
                    for (String key:facmap.keySet()){
                        String value = facmap.get(key);
                        sb.append(value);
                        sb.append("  |  ");
                    }
                }
            }

            room_data_txt.setText(sb.toString());
            //早餐：含餐数
            HotelTypeListResponseVo.DataBean.BreakfastBean breakfastBean=mRateInfoBean.getBreakfast();
            if(breakfastBean!=null){
                breask_data_txt.setText(breakfastBean.getBreakfastDesc());
            }
        }
    }

    /**
     * Fills check-in and check-out dates, weekdays, night count and cancellation note from the
     * order's date strings.
     */
    private void checkIn_out() {
        String checkIn =  mResponseOrderData.getCheckIn();
        String checkOut =  mResponseOrderData.getCheckOut();
        Date cIn = null;
        Date cOut = null;
        try {
            // Both dates must match yyyy/MM/dd; a parse failure is swallowed and leaves all of
            // these views unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            cIn = format.parse(checkIn);
            cOut = format.parse(checkOut);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(cIn);
            // Calendar months start at 0, hence the +1.
            int monthIn = calendar.get(Calendar.MONTH) + 1;
            int dayIn = calendar.get(Calendar.DATE);
            calendar.setTime(cOut);
            int monthOut = calendar.get(Calendar.MONTH) + 1;
            int dayOut = calendar.get(Calendar.DATE);
            String mWeekIn = Tools_U.getWeekByDateStr(format.format(cIn));
            String mWeekOut = Tools_U.getWeekByDateStr(format.format(cOut));
            checkIn = monthIn + getString(R.string.hotelorderdetailactivity_month) + dayIn + getString(R.string.hotelorderdetailactivity_day);
            checkOut = monthOut + getString(R.string.hotelorderdetailactivity_month) + dayOut + getString(R.string.hotelorderdetailactivity_day);
            time_date_in.setText(checkIn);
            time_date_out.setText(checkOut);
            int nightCount =daysOfTwo(cIn, cOut);
            between_days_hotel.setText(String.valueOf(nightCount));
            // The cancellation note names the check-in date in the month/day form built above.
            talkbyecity_txt.setText("*根据预订规则，如需取消订单，请在"+checkIn+" "+"00:00前取消");
            time_week_in.setText(mWeekIn);
            time_week_out.setText(mWeekOut);
        } catch (Exception ex) {
        }
    }


    /**
     * For a three-day gap the difference is 259,200,000 ms, giving 3; a gap one hour short across
     * a clock change, 255,600,000 ms, still rounds to 3. If fDate is after oDate the result is
     * negative.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        // 按毫秒差计算天数，跨年时也正确；四舍五入以抵消夏令时偏差
        long diff = oDate.getTime() - fDate.getTime();
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }


    /**
     * Shows status text, order number in the title, creation time and the total less any discount.
     */
    private void updateOrderInfo(Trades trades) {
        if (trades != null) {
            String orderStatus = trades.getOrderStatus();
            String shownText = Tools_U.setUpOrderStatus(orderStatus);
            mTvOrderState.setText(shownText);

            String orderSn = trades.getOrderSn();
            if (!TextUtils.isEmpty(orderSn)) {
                titleView.setMiddleText("订单号 " + orderSn);
            }

            String createTime = trades.getCreateTime();
            if (!TextUtils.isEmpty(createTime)) {
                mTvOrderCreateTime.setText(createTime);
            }

            // A discount counts only when it parses above 0; total "500" and discount "50" give
            // 450.0 on screen.
            String shouldPay = mResponseOrderData.getTotalPrice();
            if (!TextUtils.isEmpty(shouldPay)) {
                // total price -优惠价格
                double shouldPayDouble = covert(shouldPay);
                String favorMoney = mResponseOrderData.getFavormoney();
                if (!TextUtils.isEmpty(favorMoney)) {
                    if (covert(favorMoney) > 0) {
                        shouldPayDouble = shouldPayDouble - covert(favorMoney);
                    }}
                mTvOrderTotalFee.setText("" + shouldPayDouble);
            }
        }
    }

    /**
     * The address joins street, city and country with single spaces, skipping empty parts, for
     * example "Street City Country".
     */
    private void updateHotelInfo(HotelDetailsResponseVo.DataBean dataBean) {

        if(dataBean!=null){
            mMTvHotelName.setText( Tools_U.getHotelName(dataBean.getHotelNameCn(),dataBean.getHotelNameEn()));
            String address="";

            String address1 = dataBean.getAddress();
            if(!TextUtils.isEmpty(address1)){
                address=address+address1;
            }

            String cityName = dataBean.getCityName();
            if(!TextUtils.isEmpty(cityName)){
                address=address+" "+cityName;
            }

            String countryName = dataBean.getCountryName();
            if(!TextUtils.isEmpty(countryName)){
                address=address+" "+countryName;
            }

            mTvOrderHotelAddress.setText(address);

            String telephone = dataBean.getTelephone();

            // Kept for the extra-bed dialog opened from extrabed_ll.
            HotelDetailsResponseVo.DataBean.FacilitiesBean extraBeds = dataBean.getExtraBeds();
            if(extraBeds!=null){
                 extraBedsName = extraBeds.getNameChn();
                 extraBedsStr = extraBeds.getFacDesc();
            }

            HotelDetailsResponseVo.DataBean.FacilitiesBean checkIn = dataBean.getCheckIn();
            if(checkIn!=null){
                time_in_id.setText(checkIn.getFacDesc());
            }

            HotelDetailsResponseVo.DataBean.FacilitiesBean checkOut = dataBean.getCheckOut();
            if(checkOut!=null){
                time_out_id.setText(checkOut.getFacDesc());
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mCbFeeDetailSwitch && mResponseOrderData != null) {
            feeDetailWindow();
            mFeeDetaiRootView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the fee block each time: the total line, one row per nightly rate, and the discount
     * line.
     */
    private void feeDetailWindow() {
        initViewDetailWindowView();
        mFeeDetaiRootView.setVisibility(View.VISIBLE);
        String shouldPay = mResponseOrderData.getTotalPrice();
        // Shows the order's total price string as received, without taking the discount off as
        // updateOrderInfo does.
        mTvFeeDetailWindowTotal.setText("¥ " + shouldPay);
          mListFeeDetailWindow.setVisibility(View.GONE);

        HotelTypeListResponseVo.DataBean.RateInfoBean rateInfoBean=mResponseOrderData.getRateInfo();
        if(rateInfoBean!=null) {
            List<HotelTypeListResponseVo.DataBean.NightlyRatesBean> nightlyRatesBeans = rateInfoBean.getNightlyRates();
            if(nightlyRatesBeans!=null&&nightlyRatesBeans.size()>0) {
                int rooms=0;
                try {
                    // An unparseable room count leaves 0, so the adapter shows each night's full
                    // price without a per-room split.
                    rooms=Integer.parseInt(mResponseOrderData.getRooms());
                }catch (Exception e) {

                }

                List<PriceList> priceList=new ArrayList<PriceList>();
                for (HotelTypeListResponseVo.DataBean.NightlyRatesBean nightlyRatesBean:nightlyRatesBeans){
                    PriceList priceBean=new PriceList();
                    priceBean.setPrice(nightlyRatesBean.getRate());
                    priceBean.setPrice_BC(nightlyRatesBean.getRate_BC());
                    priceBean.setStayDate(nightlyRatesBean.getDate());

                    priceList.add(priceBean);
                }
                mListFeeDetailWindow.setVisibility(View.VISIBLE);
                mListFeeDetailWindow.setAdapter(new FeeDetaiAdapter(priceList,rooms));
            }
        }

        // Discount line appears only when favormoney parses above 0; "20" shows -¥20.
        View layoutDiscount = findViewById(R.id.activityHotelOrderDetailDiscountPriceNumberLayout);
        TextView discountPriceNumber = (TextView) findViewById(R.id.activityHotelOrderDetailDiscountPriceNumber);
        String favormoney =mResponseOrderData.getFavormoney();
        if(!TextUtils.isEmpty(favormoney)) {
            if (covert(favormoney) > 0) {
                layoutDiscount.setVisibility(View.VISIBLE);
                discountPriceNumber.setText("-¥" + favormoney);
            } else {
                layoutDiscount.setVisibility(View.GONE);
            }
        } else {
            layoutDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 0 for null or unparseable text, so callers treat bad amounts as no amount.
     */
    private double covert(String money) {
        double value=0;
        try {
            value=Double.parseDouble(money);
        }catch (Exception e) {

        }
        return value;
    }

    /**
     * Looked up again on every call, which is why onCheckedChanged calls feeDetailWindow before
     * touching mFeeDetaiRootView.
     */
    private void initViewDetailWindowView() {
        mTvFeeDetailWindowTotal = (TextView) findViewById(R.id.activityHotelOrderDetailFeePopuViewRoomFee);
        mListFeeDetailWindow = (ListViewNoScroll) findViewById(R.id.activityHotelOrderDetailFeePopuViewList);
        mFeeDetaiRootView = findViewById(R.id.activityHotelOrderDetailFeePopuView);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvHotelCancelOrder) {
            HotelTypeListResponseVo.DataBean.CancelPolicyBean cancellationPolic=mResponseOrderData.getCancelPolicy();

            // Falls back to the rate's cancel policy when the order has none.
            if(cancellationPolic==null&&mResponseOrderData.getRateInfo()!=null) {
                cancellationPolic = mResponseOrderData.getRateInfo().getCancelPolicy();
            }

            Trades trades = mResponseOrderData.getTrades();
               String orderStatus = "";
               if (trades != null) {
                    orderStatus = trades.getOrderStatus();
               }
            final HotelDialog dialog=new HotelDialog(this);
            // Policy text comes from HotelUtils with the status, the policy and the amount due;
            // only the positive button sends the cancellation, the navigation button just closes
            // the dialog.
            dialog.setTitleText(getString(R.string.hotelorderdetailactivity_wenxin_notice)).setNavigation(getString(R.string.hotelorderdetailactivity_sure)).setPositive(getString(R.string.hotelorderdetailactivity_zanbu))
                    .setContent(HotelUtils.getCancelPolicyHotelOrder(orderStatus,cancellationPolic, mTotalPrice_BC))
            .setOnDialogClickListener(new HotelDialog.OnDialogClickListener() {
                @Override
                public void onPositiveButtonClickListener(View view) {
                    dialog.dismiss();
                    cancleNewHotelOrder(trade_id);
                }

                @Override
                public void onNavigationButtonClickListener(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        } else if (v == mTvHotelHotelSureOrder) {
            // Document URL built from the web base, the trade id and the plain user id;
            // hideTitle=1 is passed in the query.
            String url = Constants.WEBVIEW_URL+"hotel/v2/document/"+trade_id+"?custcode="+userId+"&hideTitle=1";
            Intent intent = HotelDescribActivity.createIntent(this, url, getString(R.string.hotelorderdetailactivity_hotel_sure_dan));
            startActivity(intent);
        }else if(v==extrabed_ll){//加床dialog
            // Shows the extra-bed name and description, which are still null if the hotel details
            // have not arrived.
            SelectNumDialog roomDetailDialog = hotelOrderDetailUtils.showSelectOrderDetailDialog(mActivity,extraBedsName,extraBedsStr);
            roomDetailDialog.show();
        }else if(v==agin_sendSMS){//重新发送短信
            sendHotelConfirmSMS();//重新发短信接口
        }else if(v==modify_guessts_txt){//修改入住人
            if (mResponseOrderData == null) {
                return;
            }
            // Launched for result with code 101, so onActivityResult reloads the order after a
            // successful edit.
            Intent intent = ModifyGuestActivity.createIntent(mActivity,trade_id,mResponseOrderData.getRateInfo()==null?"":mResponseOrderData.getRateInfo().getRateNameChn(),mResponseOrderData.getRooms(),mResponseOrderData.getCustomList());
            startActivityForResult(intent, 101);
        }else if(v==hotelDetail_rl||v==mMTvHotelName){
            HotelDetailsBean hotelDetailsBean= new HotelDetailsBean();
            //添加入住时间
            hotelDetailsBean.setCheckInDate(HotelMainActivity.getDefaultInRoomDate());
            hotelDetailsBean.setCheckInWeek(HotelMainActivity.getDefaultInRoomWeek());

            hotelDetailsBean.setCheckOutDate(HotelMainActivity.getDefaultOutRoomDate());
            hotelDetailsBean.setCheckOutWeek(HotelMainActivity.getDefaultOutRoomWeek());
            hotelDetailsBean.setDay(HotelMainActivity.getDefaultBetwedenDays());

            hotelDetailsBean.setRoomCount(HotelMainActivity.getDefaultRoomCount());
            hotelDetailsBean.setAdultCount(HotelMainActivity.getDefaultAdultCount());
            hotelDetailsBean.setChildCount(HotelMainActivity.getDefaultChildrenCount());
            hotelDetailsBean.setChildAge("");
            startActivity(HotelDetailsActivity.createIntent(this,hotelId,hotelOuterId, hotelDetailsBean));
        }else if(v.getId()==R.id.roomtype_ll){//房间详情

            // Opens the hotel's facilities web page, titled with the hotel name currently shown.
            String url  = Constants.WEBVIEW_URL +"hotel/v2/info/"+hotelId+"/facilities"+"?hideTitle=1";
            mActivity.startActivity(HotelDescribActivity.createIntent(mActivity, url, mMTvHotelName.getText().toString()));


        }
    }



    //在线取消酒店
    private void cancleNewHotelOrder(String tradeId) {
        // No network check is made here; failures come back through onErrorResponse.
        showDialog();
        HotelOrderCancleRequestVo requestVo = new HotelOrderCancleRequestVo();

        HotelOrderCancleRequestData data = new HotelOrderCancleRequestData();
        // The trade id is sent as the order number; the uid comes from the application context.
        data.setOrderSn(tradeId);
        data.setUid(LoginServer_U.getInstance(FreeTripApp.getInstance()).getUserId());
        requestVo.setData(data);

        String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.HAOQIAO_HOTEL_ORDE_CANCEL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, HotelOrderCancelResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    //重新发送短信
    private void sendHotelConfirmSMS() {
        // Resends the confirmation message for trade_id; the reply is parsed as plain ResponseVo,
        // which matches none of the typed branches in onResponse, so it only closes the progress
        // dialog.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            HotelOrderRequestVo requestVo = new HotelOrderRequestVo();
            HotelOrderRequestData hotelOrderRequestData = new HotelOrderRequestData();
            hotelOrderRequestData.setTradeId(trade_id);
            hotelOrderRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
            requestVo.setData(hotelOrderRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.SENDCONFIRMMESSAGE);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, ResponseVo.class);
            mUpdateResponseImpl.startNet(url);

        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 费用明细
     */
    public class FeeDetaiAdapter extends BaseAdapter {
        /**
         * Nightly prices and the room count used to split them per room.
         */
        private final List<PriceList> priceListData;
        private final int mRooms;

        public FeeDetaiAdapter(List<PriceList> priceList,int rooms) {
            priceListData = priceList;
            mRooms=rooms;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return priceListData == null ? 0 : priceListData.size();
        }

        @Override
        public Object getItem(int position) {
            return priceListData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and fills date and fee from the PriceList at this
            // position.
            View view = getLayoutInflater().inflate(R.layout.item_hotel_fee_detail_item, null);
            TextView tvDate = (TextView) view.findViewById(R.id.date);
            TextView tvFee = (TextView) view.findViewById(R.id.fee);
            PriceList priceData = priceListData.get(position);
            String stayDate = priceData.getStayDate();
            if (!TextUtils.isEmpty(stayDate)) {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(stayDate);
            } else {
                tvDate.setVisibility(View.GONE);
            }

            // With a price_BC of 600 and 2 rooms the fee reads "¥ 300.0x2" plus the room unit; a
            // price of 0 or below hides the fee.
            double price_bc = Double.parseDouble(priceData.getPrice_BC());
            if (price_bc > 0) {
                tvFee.setVisibility(View.VISIBLE);
                String val;
                // A room count of 0 or less shows the night's price without splitting.
                if (mRooms <= 0) {
                    val = "¥ " + price_bc;
                } else {
                    val = "¥ " + (price_bc / mRooms) + "x" + mRooms+getString(R.string.hotelorderdetailactivity_jian);
                }

                tvFee.setText(val);
            } else {
                tvFee.setVisibility(View.GONE);
            }

            return view;
        }

    }
}
