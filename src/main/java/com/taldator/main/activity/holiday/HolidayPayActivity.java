/*
 * Shows the payment screen for a holiday order and starts payment for it. Callers build the launch
 * Intent with createIntent, and onCreate reads it back with resolveIntent before initView fills
 * the order header, the fee-detail breakdown and a two-hour countdown from mOrderInfo. A payment
 * row click goes through orderPay, which wraps the order in an OrderData from buildOrderData and
 * hands it to Payment_U. When DataHolder reports DouLi, the two standard payment rows are hidden
 * and a DouLi row pays through Payment_U instead. An order-trace request is also posted once on
 * creation, and its responses are left unhandled.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.chatcore.GlobalParam;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityInCostInfoAdapter;
import com.taldator.main.adapter.holiday.ExtProductCostInfoAdapter;
import com.taldator.main.adapter.holiday.LVisaSendExpenseAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateXiaoNengOrderRequestData;
import com.taldator.net.request.CreateXiaoNengOrderRequestVo;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.response.CreateXiaoNengOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.free.OrderInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Payment_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom3.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟团游支付页面
 */
public class HolidayPayActivity extends BaseFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener {
    /**
     * Extra keys written by createIntent and read by resolveIntent. Changing one side without the
     * other leaves the order fields null.
     */
    static final String keyOrderId = "orderId";
    static final String keyOrderType = "orderType";
    static final String keyOrderInfo = "orderInfo";
    // top 布局
    private TextView mTvTopLeftTime;
    private TextView mTvTopHotelName;
    private TextView mTvTopOrderNumber;
    private TextView mTvTopDepCity;
    private TextView mTvTopDepDate;
    private TextView mTvTopPersonNumber;
    private TextView mTvTopTotalFee;

    // 费用明细 布局
    private View mLayoutFeeDetail;
    private CheckBox mCheckBox;

    // other
    private String mOrderId;
    private String mOrderType;
    /**
     * initView, Update and buildOrderData dereference this without a null check, so the
     * keyOrderInfo extra must be present.
     */
    private OrderInfo mOrderInfo;

    /**
     * Parsed in initView. A count stays 0 when its text is empty or not an integer, and that group
     * then drops out of the person summary, the type "1" total and the insurance head count.
     */
    private int mAdultCount = 0;
    private int mChildrenCount = 0;

    /**
     * Kept so that onDestroy can cancel the countdown started in updateLeftTime.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Fields rather than locals because onCreate hides both rows in the DouLi branch after
     * initView assigns them.
     */
    private RelativeLayout actHolidayGroupPayLayoutAliPay, actHolidayGroupPayLayoutWeChatPay;

    //L签证的机票加签数据list
    private ListViewWithScroll mLVisaSendExpenseDataList;
    private TextView mLVisaProductAllCost;
    private LVisaSendExpenseAdapter mLVisaSendExpenseAdapter;
    private LinearLayout mLVisaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_pay);
        // Must run before initView, which reads mOrderInfo and mOrderType straight away.
        resolveIntent();
        initView();
        uploadXiaoNengTrace();

        // This branch runs after initView because it hides rows that initView looked up. Clicking
        // douli_money builds a Payment_U from the activity alone and requests DouLi parameters
        // with the formatted total, the product info, an empty string and the order id.
        if (DataHolder.getInstance().getDouLi()) {
            actHolidayGroupPayLayoutAliPay.setVisibility(View.GONE);
            actHolidayGroupPayLayoutWeChatPay.setVisibility(View.GONE);
            RelativeLayout douli_money = (RelativeLayout) findViewById(R.id.douli_money);
            douli_money.setVisibility(View.VISIBLE);
            final RelativeLayout douli_pay = (RelativeLayout) findViewById(R.id.douli_pay);
            douli_pay.setVisibility(View.VISIBLE);
            TextView douli_sum = (TextView) findViewById(R.id.douli_sum);
            // Shows the total after splitStr formatting, wrapped by String_U.youhui.
            douli_sum.setText(String_U.youhui(splitStr(mOrderInfo.getAllCost())));
            douli_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Payment_U mPayment_U = new Payment_U(HolidayPayActivity.this);
                    mPayment_U.getNewDouLiPayParams(splitStr(mOrderInfo.getAllCost()), mOrderInfo.getProductInfo(), "", mOrderId);
                }
            });

        }
    }


    private void resolveIntent() {
        mOrderId = getIntent().getStringExtra(keyOrderId);
        mOrderType = getIntent().getStringExtra(keyOrderType);
        mOrderInfo = (OrderInfo) getIntent().getSerializableExtra(keyOrderInfo);
    }

    /**
     * Puts the extras under the same keys that resolveIntent reads. The OrderInfo is read back
     * with getSerializableExtra, so it travels as a Serializable.
     */
    public static Intent createIntent(Context context, OrderInfo info, String orderType, String orderId) {
        Intent intent = new Intent(context, HolidayPayActivity.class);
        intent.putExtra(keyOrderType, orderType);
        intent.putExtra(keyOrderId, orderId);
        intent.putExtra(keyOrderInfo, info);
        return intent;
    }

    /**************************
     * 初始化
     ******************************/

    void initView() {
        initTitleView();

        actHolidayGroupPayLayoutAliPay = (RelativeLayout) findViewById(R.id.actHolidayGroupPayLayoutAliPay);
        actHolidayGroupPayLayoutWeChatPay = (RelativeLayout) findViewById(R.id.actHolidayGroupPayLayoutWeChatPay);
        actHolidayGroupPayLayoutAliPay.setOnClickListener(this);
        actHolidayGroupPayLayoutWeChatPay.setOnClickListener(this);

        //top 布局
        mTvTopLeftTime = (TextView) findViewById(R.id.actHolidayGroupPayTextFinalTime);
        mTvTopHotelName = (TextView) findViewById(R.id.actHolidayGroupPayTextHotelName);
        mTvTopOrderNumber = (TextView) findViewById(R.id.actHolidayGroupPayTextOrderNum);
        mTvTopDepCity = (TextView) findViewById(R.id.actHolidayGroupPayTextDepCity);
        mTvTopDepDate = (TextView) findViewById(R.id.actHolidayGroupPayTextDepDate);
        mTvTopPersonNumber = (TextView) findViewById(R.id.actHolidayGroupPayTextPersonNumber);
        mTvTopTotalFee = (TextView) findViewById(R.id.actHotelOrderPayTextTotalFee);

        mLayoutFeeDetail = findViewById(R.id.actHolidayGroupPayLayoutFeeDetail);
        mCheckBox = (CheckBox) findViewById(R.id.actHotelOrderPayCbFeeDetailSwitch);
        mCheckBox.setOnCheckedChangeListener(this);

        ListView mArriveDepatureCityDataList;
        // The L-visa block runs only when Constants.isDujia210 is set. Otherwise mLVisaLayout,
        // mLVisaProductAllCost and the adapter fields stay null.
        if (Constants.isDujia210) {
            mLVisaLayout = (LinearLayout) findViewById(R.id.l_visa_layout);
            mLVisaProductAllCost = (TextView) findViewById(R.id.l_visa_product_all_cost);

            mLVisaSendExpenseDataList = (ListViewWithScroll) findViewById(R.id.l_visa_send_expense_data_list);
            mLVisaSendExpenseAdapter = new LVisaSendExpenseAdapter(this);
            mLVisaSendExpenseDataList.setAdapter(mLVisaSendExpenseAdapter);

            List<OtherService> services = mOrderInfo.getOtherService();

            // Sums only positive prices and skips null entries. Example: prices "120", "0", "-5"
            // and "80" give 200.0.
            if (services != null && services.size() > 0) {
                float lVisaAllCost = 0;
                for (OtherService service : services) {
                    if (service != null) {
                        float tempPrice = Float.valueOf(service.getPrice());
                        if (tempPrice > 0) {
                            lVisaAllCost = lVisaAllCost + tempPrice;
                        }
                    }
                }
                // Float concatenation prints the sum as "200.0". This value is not passed through
                // splitStr, unlike the other fees.
                mLVisaProductAllCost.setText(lVisaAllCost + "");
                mLVisaLayout.setVisibility(View.VISIBLE);
                mLVisaSendExpenseAdapter.setData(services);
            } else {
                mLVisaLayout.setVisibility(View.GONE);
            }
        }


        // Counts start at 0. A parse failure is swallowed, so the count keeps 0.
        String adultCount = mOrderInfo.getTravelAdultCount(), childCount = mOrderInfo.getTravelChildCount();
        if (!TextUtils.isEmpty(adultCount)) {
            try {
                mAdultCount = Integer.parseInt(adultCount);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(childCount)) {
            try {
                mChildrenCount = Integer.parseInt(childCount);
            } catch (Exception e) {
            }
        }

        TextView view = (TextView) findViewById(R.id.packageName);

        String adultUnitCost = mOrderInfo.getAdultUnitCost(), childUnitCost = mOrderInfo.getChildUnitCost();

        String allCost;
        // For type "1" the group fee is computed on the device. Example: 2 adults at "1000.5" plus
        // 1 child at "500" gives 2501.0, shown as splitStr("2501.0"). If the adult price fails to
        // parse, the catch skips the child part too and the total stays 0. If only the child price
        // fails, the adult amount is kept.
        if ("1".equals(mOrderType)) {
            double tempCost = 0;
            try {
                if (!TextUtils.isEmpty(adultUnitCost) && mAdultCount > 0) {
                    double v = Double.parseDouble(adultUnitCost);
                    tempCost += (mAdultCount * v);
                }
                if (!TextUtils.isEmpty(childUnitCost) && mChildrenCount > 0) {
                    double v = Double.parseDouble(childUnitCost);
                    tempCost += (mChildrenCount * v);
                }
            } catch (Exception e) {
            }
            allCost = "¥ " + splitStr(tempCost + "");
        } else {
            // Any other order type shows the package total sent with the order.
            allCost = "¥ " + splitStr(mOrderInfo.getTravelPackageAllCost());
        }

        TextView tvGroupFee = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailGroupFee);
        TextView tvGroupFeeAdult = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailGroupFeeAdult);
        TextView tvGroupFeeChildren = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailGroupFeeChildren);

        tvGroupFee.setText(allCost);
        // The adult line shows the raw count text, so it matches the order data even when parsing
        // failed.
        tvGroupFeeAdult.setText("¥ " + splitStr(adultUnitCost) + " × " + adultCount + " 人");
        tvGroupFeeChildren.setText("¥ " + splitStr(childUnitCost) + " × " + mOrderInfo.getTravelChildCount() + " 人");

        View layoutChild = findViewById(R.id.actHolidayGroupPayTextFeeDetailGroupFeeChildrenLayout),
                layoutAdult = findViewById(R.id.actHolidayGroupPayTextFeeDetailGroupFeeAdultLayout);
        // A row is hidden only when its unit cost is empty. A zero count with a price still shows
        // the row.
        if (TextUtils.isEmpty(adultUnitCost)) {
            layoutAdult.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(childUnitCost)) {
            layoutChild.setVisibility(View.GONE);
        }

        // 附加产品
        View layoutExtra = findViewById(R.id.layoutExtraLayout);
        TextView tvExtraFee = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailExtraFee);
        ListViewWithScroll listViewWithScroll = (ListViewWithScroll) findViewById(R.id.accessorial_service_content);
        ExtProductCostInfoAdapter adapter = new ExtProductCostInfoAdapter(this);
        listViewWithScroll.setAdapter(adapter);
        // The extra-product list is filled in every case, but the section's visibility depends
        // only on additionalAllCost being non-empty.
        adapter.setData(mOrderInfo.getExtProductInfos());
        String additionalAllCost = mOrderInfo.getAdditionalAllCost();

        if (TextUtils.isEmpty(additionalAllCost)) {
            layoutExtra.setVisibility(View.GONE);
        } else {
            layoutExtra.setVisibility(View.VISIBLE);
            tvExtraFee.setText("¥ " + splitStr(additionalAllCost));
        }

        View layoutDeltaRoom = findViewById(R.id.layoutRoomDeltaLayout);
        TextView tvDeltaFee = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailDanFangChaFee);
        TextView view1 = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailDanFangChaName);
        TextView tvDeltaFeeDetail = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailDanFangChaFeeDetail);
        String deltaFee = mOrderInfo.getSingleRoomDifferenceAllCost();
        // The same single-room difference total fills both the summary and the detail text.
        if (TextUtils.isEmpty(deltaFee)) {
            layoutDeltaRoom.setVisibility(View.GONE);
        } else {
            layoutDeltaRoom.setVisibility(View.VISIBLE);
            tvDeltaFee.setText("¥ " + splitStr(deltaFee));
            tvDeltaFeeDetail.setText("¥ " + splitStr(deltaFee));
        }

        View layoutLevelUp = findViewById(R.id.layoutRoomLevelUpLayout);
        TextView tvLevelUpFee = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailFangXingShengJi);
        TextView tvLevelUpName = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailFangXingShengJiName);
        TextView tvLevelUpFeeDetail = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailFangXingShengJiDetail);
        String levelUpFee = mOrderInfo.getRoomUpdateAllCost();
        if (!TextUtils.isEmpty(levelUpFee)) {
            layoutLevelUp.setVisibility(View.VISIBLE);
            tvLevelUpFee.setText("¥ " + splitStr(levelUpFee));
            tvLevelUpName.setText(mOrderInfo.getRoomUpdateName());
            // Per-person upgrade line. Here the unit cost is shown raw, while the count is passed
            // through splitStr.
            tvLevelUpFeeDetail.setText("¥ " + mOrderInfo.getRoomUpdateUnitCost() + " × " + splitStr(mOrderInfo.getRoomUpdateCount()) + " 人");
        } else {
            layoutLevelUp.setVisibility(View.GONE);
        }

        View layoutDeparture = findViewById(R.id.layoutDepartureLayout);
        ArrayList<ArrivalDepartureCityBean> ticketCostInfo = mOrderInfo.getArriveDepatureTicketCostInfo();
        // The round-trip ticket section and its adapter are set up only when at least one ticket
        // entry exists.
        if (ticketCostInfo != null && ticketCostInfo.size() > 0) {
            layoutDeparture.setVisibility(View.VISIBLE);

            mArriveDepatureCityDataList =  (ListView) findViewById(R.id.arrive_depature_city_data_list);
            ArrivalDepartureCityInCostInfoAdapter mArrivalDepartureCityInCostInfoAdapter = new ArrivalDepartureCityInCostInfoAdapter(this);
            mArriveDepatureCityDataList.setAdapter(mArrivalDepartureCityInCostInfoAdapter);
            mArrivalDepartureCityInCostInfoAdapter.setData(ticketCostInfo);
            TextView tvTotalCost = (TextView) findViewById(R.id.actHolidayGroupPayTextAirTicketFee);
            tvTotalCost.setText("¥ " + splitStr(mOrderInfo.getArriveDepatureTicketAllCost()));
        } else {
            layoutDeparture.setVisibility(View.GONE);
        }

        View layoutInsurance = findViewById(R.id.layoutInsuranceLayout);
        TextView tvInsuranceFee = (TextView) findViewById(R.id.actHolidayGroupPayInsuranceFee);
        TextView tvInsuranceName = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailInsuranceName);
        TextView tvInsuranceFeeDetail = (TextView) findViewById(R.id.actHolidayGroupPayTextFeeDetailInsuranceFeeDetail);
        String safeAllCost = mOrderInfo.getSafeAllCost();

        if (TextUtils.isEmpty(safeAllCost)) {
            layoutInsurance.setVisibility(View.GONE);
        } else {
            layoutInsurance.setVisibility(View.VISIBLE);
            tvInsuranceFee.setText("¥ " + splitStr(safeAllCost));
            tvInsuranceName.setText(mOrderInfo.getSafeName());
            // The head count is the sum of the parsed counts. For example, 2 adults and 1 child
            // show "× 3 人".
            tvInsuranceFeeDetail.setText("¥ " + splitStr(mOrderInfo.getSafeUnitCost()) + " × " + (mAdultCount + mChildrenCount) + " 人");
        }

        View layoutDiscount = findViewById(R.id.layoutDiscountLayout);
        TextView tvDiscount = (TextView) findViewById(R.id.actHolidayGroupPayDiscountFee);
        String favourableCost = mOrderInfo.getFavourableCost();
        if (TextUtils.isEmpty(favourableCost)) {
            layoutDiscount.setVisibility(View.GONE);
        } else {
            layoutDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("¥ " + splitStr(favourableCost));
        }

        // Called last because Update writes to the top TextViews assigned earlier in this method.
        Update();
    }

    /**
     * Starts the countdown, then fills the header from mOrderInfo and the parsed counts.
     */
    private void Update() {
        updateLeftTime();
        mTvTopHotelName.setText(mOrderInfo.getProductInfo());
        mTvTopOrderNumber.setText(mOrderId);
        mTvTopDepCity.setText(mOrderInfo.getFromCity());
        mTvTopDepDate.setText(mOrderInfo.getFromDate());
        // The header total is the order's all-cost, passed through splitStr and then String_U.sum.
        mTvTopTotalFee.setText(String_U.sum(splitStr(mOrderInfo.getAllCost())));
        updatePersonNUmber();
    }

    /**
     * Posts one order-trace request carrying the order id, a fixed pay URL and the machine and
     * trail-session ids from GlobalParam. Replies come back to this activity's onResponse and
     * onErrorResponse.
     */
    private void uploadXiaoNengTrace() {
        CreateXiaoNengOrderRequestVo mGetUpdateCouponOrderStatusRequestVo = new CreateXiaoNengOrderRequestVo();
        CreateXiaoNengOrderRequestData data = new CreateXiaoNengOrderRequestData();

        // The order id is set only when non-null. The other fields are always filled.
        if (mOrderId != null)
            data.setOrder_id(mOrderId);
        data.setPayurl("https://www.travel-shop.example/");
        data.setCid(GlobalParam.getInstance()._machineid);
        data.setTid(GlobalParam.getInstance().getTrailSessionid());
        mGetUpdateCouponOrderStatusRequestVo.setData(data);
        String url = URL_U.assemURLPlusStringAppKey(this, mGetUpdateCouponOrderStatusRequestVo, Constants.CREATE_XIAONNENG_ORDER);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, CreateXiaoNengOrderResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Builds text such as "2" plus the adult label, then " , 1" plus the child label. Each part is
     * added only when its count is above 0.
     */
    private void updatePersonNUmber() {
        StringBuilder builder = new StringBuilder();
        if (mAdultCount > 0) {
            builder.append(mAdultCount + getString(R.string.holiday_act_adult));
        }

        if (mChildrenCount > 0) {
            builder.append(" , " + mChildrenCount + getString(R.string.holiday_act_child));
        }
        mTvTopPersonNumber.setText(builder.toString());
    }

    private void updateLeftTime() {
        // The deadline is a fixed 7,200,000 ms counted from screen creation, not from any order
        // time, with a tick every second.
        mCountDownTimer = new CountDownTimer(2 * 60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms left gives time 3725, hour 1, timeHour 125, minute 2 and s
                // 5, shown as 1 hour 2 minutes 5 seconds.
                long time = millisUntilFinished / 1000;
                int hour = (int) (time / 60 / 60);
                long timeHour = time - hour * 60 * 60;
                int minute = (int) (timeHour / 60);
                int s = (int) (timeHour - minute * 60);
                mTvTopLeftTime.setText(hour + getString(R.string.holiday_act_hour) + minute + getString(R.string.holiday_act_fen) + s + getString(R.string.holiday_act_miao));
            }

            @Override
            public void onFinish() {
                // Writes zeros explicitly, because the last onTick may have run with some time
                // still left.
                mTvTopLeftTime.setText("0" + getString(R.string.holiday_act_hour) + "0" + getString(R.string.holiday_act_fen) + "0" + getString(R.string.holiday_act_miao));
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to this screen's views after it is destroyed.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroy();
    }

    void initTitleView() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.actHolidayGroupTitleView);
        titleView.setMiddleText(getString(R.string.holiday_act_pay));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /******************************* 控件点击事件 **************************/

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two payment rows map to channel indexes 0 and 1 for orderPay.
        if (id == R.id.actHolidayGroupPayLayoutAliPay) { //支付宝支付
            orderPay(0);
        } else if (id == R.id.actHolidayGroupPayLayoutWeChatPay) { //微信支付
            orderPay(1);
        }
    }

    /**
     * Index 0 requests parameters with code "1" and index 1 with code "6", both with source
     * "dujia" and the single-commodity async URL. Any other index requests nothing but still sets
     * the listener.
     */
    private void orderPay(int i) {

        String source = "dujia";
        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;

        OrderData mOrderData = buildOrderData();
        Payment_U mPayment_U = new Payment_U(this, mOrderData);
        // Tells Payment_U which activity to use as its custom callback class for this payment.
        mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);

        if (i == 0) {
            mPayment_U.getNewServerPayParams("1", source, async_url, mOrderData.getAccount_id());
        } else if (i == 1) {
            mPayment_U.getNewServerPayParams("6", source, async_url, mOrderData.getAccount_id());
        }
        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
    }

    /**
     * Only logs, so an update notice from Payment_U has no other effect here.
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {
        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
        }
    };

    @NonNull
    private OrderData buildOrderData() {
        String trade_name = mOrderInfo.getProductNum();
        OrderData mOrderData = new OrderData();
        mOrderData.setTrade_id(mOrderId);
        mOrderData.setAmount(mOrderInfo.getAllCost() + "");
        mOrderData.setTrade_detail(trade_name);
        mOrderData.setTrade_type(mOrderType);
        mOrderData.setTrade_name(trade_name);
        mOrderData.setOrder_sn(mOrderId);
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(mOrderInfo.getProductId());

        return mOrderData;
    }

    @Override
    public void onBackPressed() {
        // Brings NewMainTabFragmentActivity forward with the ORDER action. CLEAR_TOP and
        // SINGLE_TOP reuse an existing instance instead of stacking a new one, and super then
        // finishes this screen.
        Intent iBackMain = new Intent(HolidayPayActivity.this, NewMainTabFragmentActivity.class);
        iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        iBackMain.setAction("com.taldator.main.ORDER");
        startActivity(iBackMain);
        super.onBackPressed();
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The fee-detail switch only shows or hides the breakdown built in initView, with no
        // recalculation.
        if (isChecked) {
            mLayoutFeeDetail.setVisibility(View.VISIBLE);
        } else {
            mLayoutFeeDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Every money string on this screen passes through here to String_U.trunc, and the result is
     * returned unchanged.
     */
    public static String splitStr(String value) {

        String money =  String_U.trunc(value);

        return money;
    }

}
