/*
 * Shows one holiday order's details: a header with product, order number, departure city, date and
 * traveller counts, a vertical timeline of order progress points, and a footer pay button. The
 * order type and ids arrive in the launching intent, the detail request goes to one of two
 * endpoints chosen by type, and the response fills mOrderDetailData and mTimeAxisPoints. The inner
 * adapter reads those fields and the countdown text mWraitPayTimeLeft directly, so a new response
 * or each timer tick only needs a refresh. Paying goes through a method-selection dialog or a
 * separate flag-gated dialog, and a handler callback can flag the screen for a full rebuild on the
 * next resume.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.holiday.order.TimeAxisHandlerFactory;
import com.taldator.main.util.holiday.order.handler.TimeAxisHandler;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.order.HolidayOrderDetailGroupRequestVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CustomExpandableListView;
import com.taldator.visaroom3.DataHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HolidayOrderDetailActivity extends BaseFragmentActivity implements ResponseListener, View.OnClickListener, TimeAxisHandler.HandlerCallBack {

    /**
     * Order type codes compared against the "key_order_type" extra; only order_type_free is ever
     * tested, so any other value, including null, takes the non-free path everywhere.
     */
    public static final String order_type_group = "200";
    public static final String order_type_free = "300";
    private CustomExpandableListView mExpandableListView;
    private View mHeader;
    private TextView mTvOrderProductName;
    private TextView mTvOrderNumber;
    private TextView mTvOrderDepCity;
    private TextView mTvOrderDepDate;
    private TextView mTvOrderPersonNumber;
    private View mFooterView;
    private LayoutInflater mInflater;
    private HolidayOrderExpandableAdapter mExpandableAdapter;
    private View mPayBtn;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown text written by the timer and read by the adapter when it draws the timeline point
     * whose id is "1"; it starts and ends as an empty string.
     */
    private String mWraitPayTimeLeft = "";
    private HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData mOrderDetailData;
    /**
     * Timeline points from the latest response; each becomes one always-expanded group with
     * exactly one child row, and null means the list shows no groups.
     */
    private List<HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean> mTimeAxisPoints;

    private String mOrderType;//订单类型
    private String mMainOrderId;
    private String mSubOrderId;
    /**
     * Set by onHandlerNotify and consumed once in onResume to rebuild the whole screen.
     */
    private boolean mRefresh;
    private String mCountryCode;

    /**
     * Payment window of 2 * 60 * 60 * 1000 = 7,200,000 ms; the product fits in an int before
     * widening to long.
     */
    final static long time_two_hour = 2 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_group_order_detail);
        // The extras must be read before building the views, because initView uses the order type
        // and sub order id and the detail request needs the main order id.
        resolveIntent();
        oncreate();
    }

    /**
     * 初始化oncreate里面的内容
     */
    private void oncreate() {
        this.mInflater = LayoutInflater.from(this);
        initView();
    }

    private void resolveIntent() {
        Intent intent = getIntent();
        mOrderType = intent.getStringExtra("key_order_type");
        mMainOrderId = intent.getStringExtra("key_main_order_id");
        mSubOrderId = intent.getStringExtra("key_sub_order_id");
        mCountryCode = intent.getStringExtra("key_country_code");
    }

    /**
     * Builds the launch intent using the same extra keys that resolveIntent reads, so the two must
     * stay in step.
     */
    public static Intent createIntent(Context context, String mainOrderId, String orderType, String subOrderId, String countryCode) {
        Intent intent = new Intent(context, HolidayOrderDetailActivity.class);
        intent.putExtra("key_main_order_id", mainOrderId);
        intent.putExtra("key_sub_order_id", subOrderId);
        intent.putExtra("key_order_type", orderType);
        intent.putExtra("key_country_code", countryCode);
        return intent;
    }

    /**
     * 初始化Listview
     */
    private void initView() {
        this.initTitleView();

        // The recommend view gets 4 for the free order type and 5 for every other type.
        int type = 5;
        if (HolidayOrderDetailActivity.order_type_free.equals(mOrderType))
            type = 4;

        OrderProductRecommendView mView = (OrderProductRecommendView) findViewById(R.id.productView);
        mView.initData(type, mSubOrderId, mCountryCode);

        // On a rebuild the old header and footer are removed first; on the first run both fields
        // are null, so these checks do nothing.
        if (mExpandableListView != null && mHeader != null && mExpandableListView.getHeaderViewsCount() > 0)
            mExpandableListView.removeHeaderView(mHeader);

        if (mExpandableListView != null && mFooterView != null && mExpandableListView.getFooterViewsCount() > 0)
            mExpandableListView.removeFooterView(mFooterView);

        // Order matters: the header and footer must be inflated before initTimeAxis adds them to
        // the list, and the adapter must exist before the response arrives and calls
        // updateAdapter.
        this.initHeaderVIEW();
        this.initFooterView();
        this.initTimeAxis();

        this.getOrderDetail();

    }

    /**
     * 初始化直接支付view
     */
    private void initFooterView() {
        // Inflated without a parent because the view is added to the list as a footer later, in
        // initTimeAxis.
        mFooterView = mInflater.inflate(R.layout.layout_holiday_order_detail_footer, null);
        mPayBtn = mFooterView.findViewById(R.id.activityHolidayOrderDetailPay);
        mPayBtn.setOnClickListener(this);
    }

    /**
     * 初始化时间轴
     */
    private void initTimeAxis() {
        this.mExpandableListView = (CustomExpandableListView) findViewById(R.id.actHolidayGroupOrderDetail);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes every group click, so groups cannot be collapsed and the
            // timeline stays fully expanded.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Header and footer are added before setAdapter, then a new adapter replaces any earlier
        // one on a rebuild.
        mExpandableListView.addHeaderView(mHeader);
        mExpandableListView.addFooterView(mFooterView);
        mExpandableAdapter = new HolidayOrderExpandableAdapter(this);
        mExpandableListView.setAdapter(mExpandableAdapter);
    }

    /**
     * 初始化listview headerview
     */
    private void initHeaderVIEW() {
        mHeader = mInflater.inflate(R.layout.layout_holiday_order_detail_header, null);
        mTvOrderProductName = (TextView) mHeader.findViewById(R.id.actHolidayGroupPayTextHotelName);
        mTvOrderNumber = (TextView) mHeader.findViewById(R.id.actHolidayGroupPayTextOrderNum);
        mTvOrderDepCity = (TextView) mHeader.findViewById(R.id.actHolidayGroupPayTextDepCity);
        mTvOrderDepDate = (TextView) mHeader.findViewById(R.id.actHolidayGroupPayTextDepDate);
        mTvOrderPersonNumber = (TextView) mHeader.findViewById(R.id.actHolidayGroupPayTextPersonNumber);
    }

    /**
     * 更新listview头部
     */
    void updateHeaderView() {
        String productName = mOrderDetailData.getProductName();
        mTvOrderProductName.setText(productName);
        mTvOrderNumber.setText(mMainOrderId);
        mTvOrderDepCity.setText(mOrderDetailData.getDepartureCityName());
        String userDate = mOrderDetailData.getUseDate();
        // Keeps the text before the first space, so "D T" shows "D". If useDate is null, split
        // throws, the exception is swallowed and the null value is shown unchanged.
        try {
            String[] split = userDate.split(" ");
            if (split != null && split.length > 0) {
                userDate = split[0];
            }
        } catch (Exception e) {
        }
        mTvOrderDepDate.setText(userDate);
        HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.TravellerInfoBean travellerInfo = mOrderDetailData.getTravellerInfo();
        if (travellerInfo != null) {
            HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.TravellerInfoBean.CountBean count = travellerInfo
                    .getCount();
            if (count != null) {
                String adultCount = count.getAdultCount();
                String childCount = count.getChildCount();
                // Only the non-empty counts are joined: adult "2" and child "1" give "2<adult> ,
                // 1<child>"; with an empty adult count the text begins with " , ".
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(adultCount)) {
                    builder.append(adultCount + getString(R.string.holiday_act_adult));
                }
                if (!TextUtils.isEmpty(childCount)) {
                    builder.append(" , " + childCount + getString(R.string.holiday_act_child));
                }
                mTvOrderPersonNumber.setText(builder.toString());
            }
        }

        // The same four status values also decide in getGroupView whether the countdown text
        // appears, so both checks must change together.
        String status = mOrderDetailData.getStatus();
        if (("1".equals(status)) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
            mPayBtn.setVisibility(View.VISIBLE);
            // The countdown starts only when the pay button is shown; for other statuses any
            // earlier timer keeps its last text.
            calTime();
        } else {
            mPayBtn.setVisibility(View.GONE);
        }

    }

    /**
     * 计算待支付剩余时间并启动倒计时
     */
    private long calTime() {

        try {
            String createDateTime = mOrderDetailData.getCreateDateTime();
            // The creation time must match this pattern exactly; any other format throws
            // ParseException, which is caught below, and then no timer starts.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date parse = format.parse(createDateTime);

            long payLimitTime = parse.getTime() + time_two_hour;
            long now = System.currentTimeMillis();
            // Once the deadline has passed no timer is created and the countdown text stays as it
            // was.
            if (payLimitTime > now) {
                long length = payLimitTime - now;
                // If the creation time lies ahead of the device clock, the gap would exceed two
                // hours, so it is capped at the full window.
                if (length > time_two_hour) {
                    length = time_two_hour;
                }
                // Cancelling first keeps a rebuild or a second response from leaving two timers
                // writing the same text.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mCountDownTimer = new CountDownTimer(length, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into hours, minutes and seconds: 3,725,000 ms
                        // is 3725 s, giving 1 h, 125 s left, then 2 min and 5 s. Zero hours or
                        // minutes are left out, but seconds are always shown, so 3605 s reads as 1
                        // hour and 5 seconds.
                        long totalSecond = millisUntilFinished / 1000;
                        int value = (int) (totalSecond / 60 / 60);
                        long temp = totalSecond - value * 60 * 60;
                        int minute = (int) (temp / 60);
                        int second = (int) (temp - minute * 60);
                        String timeLeft = "";
                        if (value > 0) {
                            timeLeft += "" + value + getString(R.string.holiday_act_hour);
                        }
                        if (minute > 0) {
                            timeLeft += "" + minute + getString(R.string.holiday_act_fen);
                        }
                        timeLeft += second + getString(R.string.holiday_act_miao);
                        mWraitPayTimeLeft = timeLeft;
                        // Each tick redraws the list so the payment point's row shows the new
                        // text.
                        mExpandableAdapter.updateAdapter();
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the text does not redraw the list; the row shows the empty text
                        // at its next redraw.
                        mWraitPayTimeLeft = "";
                    }
                };
                mCountDownTimer.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 1;
    }

    private void initTitleView() {
        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.actHolidayOrderDetailTitleView);
        titleView.setMiddleText(getString(R.string.holiday_act_order_details));

        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                // The left header button behaves like the system back button.
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends two screen-view names to Google Tag Manager, chosen by whether the order type is
        // the free type.
        if (HolidayOrderDetailActivity.order_type_free.equals(mOrderType)) {
            GoogleGTM_U.sendV3Screen("group tour/order-detail/total");
            GoogleGTM_U.sendV3Screen("group tour/order-detail/total/new");
        } else {
            GoogleGTM_U.sendV3Screen("DIY tour/order-detail/total");
            GoogleGTM_U.sendV3Screen(" DIY tour/order-detail/total/new");
        }
    }

    /**
     * Picks the endpoint by order type, then sends the user id and main order id. The response
     * comes back on this activity through onResponse or onErrorResponse.
     */
    private void getOrderDetail() {
        String finalUrl = Constants.HOST_NEW_URL + "getGroupTradeDetails";
        if (HolidayOrderDetailActivity.order_type_free.equals(mOrderType))
            finalUrl = Constants.HOST_NEW_URL + "getPackageTradeDetails";
        // With no network the request is skipped and only a toast appears, so the order data stays
        // unset and the list stays empty.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {

            HolidayOrderDetailGroupRequestVo requestVo = new HolidayOrderDetailGroupRequestVo();

            // The progress dialog opened here is closed in both onResponse and onErrorResponse.
            showDialog();

            HolidayOrderDetailGroupRequestVo.HolidayOrderDetailGroupRequestData data = new HolidayOrderDetailGroupRequestVo.HolidayOrderDetailGroupRequestData();
            data.setUid(LoginServer_U.getInstance(this).getUserId());
            data.setTradeID(mMainOrderId);
            requestVo.setData(data);
            // The URL is assembled from the request object together with the app key, and
            // UpdateResponseImpl parses the reply into HolidayGroupOrderDetailResponseVo.
            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, finalUrl);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this,
                    HolidayGroupOrderDetailResponseVo.class);
            mGeneralResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }

    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof HolidayGroupOrderDetailResponseVo) {
            HolidayGroupOrderDetailResponseVo tradeVo = (HolidayGroupOrderDetailResponseVo) responseVo;
            // 100000 is the only code treated as success; any other code shows a failure toast and
            // leaves the earlier data in place.
            if (tradeVo.getCode() == 100000) {
                HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData data = tradeVo.getData();
                // A success response with no data body changes nothing on screen.
                if (data != null) {
                    mOrderDetailData = data;
                    // sortPoints is called on the response before the points list is read, so the
                    // adapter sees the list after that call.
                    tradeVo.sortPoints();
                    mTimeAxisPoints = mOrderDetailData.getPoints();
                    updateLayoutDetail();
                }
            } else {
                ToastUtils.toastDetails(this, getString(R.string.get_data_failed_str));
            }
        }
    }

    private void updateLayoutDetail() {
        // The header runs first because it may start the countdown, and the adapter refresh then
        // expands every point and redraws the list.
        updateHeaderView();
        mExpandableAdapter.updateAdapter();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        ToastUtils.toastDetails(this, getString(R.string.holiday_act_get_order_filed));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activityHolidayOrderDetailPay) {
            // A flag in the shared DataHolder picks the payment path: a dialog showing a price
            // derived from the adult price, or the pay-method selection dialog.
            if (DataHolder.getInstance().getDouLi()) {
                Dialog_U dialog_u = new Dialog_U();
                dialog_u.setPopupWindow(this, String_U.youhui(mOrderDetailData.getAdultPrice()));
                dialog_u.setDouli(new Dialog_U.Douli() {

                    @Override
                    public void Douli() {
                        Payment_U mPayment_U = new Payment_U(HolidayOrderDetailActivity.this);
                        // Passes the adult price as the amount and an empty string as the third
                        // argument.
                        mPayment_U.getNewDouLiPayParams(mOrderDetailData.getAdultPrice(),
                                mOrderDetailData.getProductName(), "", mMainOrderId);
                    }
                });
            } else {

                performPayClickEvent();
            }
        }
    }

    /**
     * 执行支付点击事件
     */
    private void performPayClickEvent() {
        // The dialog reports the chosen row through payItemClickListener, and the row position
        // decides the payment channel in orderPay.
        PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, false, payItemClickListener);
    }

    private AdapterView.OnItemClickListener payItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            orderPay(position);
        }
    };


    /**
     * 订单支付
     */
    private void orderPay(int position) {
        String source = "OrderProduct";
        String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_SINGLE_COMMODITY;
        OrderData mOrderData = buildOrderData();
        Payment_U mPayment_U = new Payment_U(this, mOrderData);
        mPayment_U.setCustomCallBackClass(HolidayPaySuccessActivity.class);
        // Rows 0, 1 and 2 send channel codes "1", "6" and "15". Any other position requests
        // nothing, but the notify listener is still set.
        if (position == 0) {
            mPayment_U.getNewServerPayParams("1", source, async_url, mOrderData.getAccount_id());
        } else if (position == 1) {
            mPayment_U.getNewServerPayParams("6", source, async_url, mOrderData.getAccount_id());
        } else if (position == 2) {
            mPayment_U.getNewServerPayParams("15", source, async_url, mOrderData.getAccount_id());
        }
        mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);
    }

    /**
     * 构建支付用的订单数据
     */
    @NonNull
    private OrderData buildOrderData() {
        String trade_name = mOrderDetailData.getProductName();
        OrderData mOrderData = new OrderData();
        mOrderData.setTrade_id(mMainOrderId);
        mOrderData.setAmount(mOrderDetailData.getShouldPay());
        mOrderData.setTrade_detail(trade_name);
        mOrderData.setTrade_type(mOrderType);
        mOrderData.setTrade_name(trade_name);
        mOrderData.setOrder_sn(mMainOrderId);
        mOrderData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
        mOrderData.setProductId(mOrderDetailData.getProductID());
        return mOrderData;
    }

    @Override
    public void onHandlerNotify(int value) {
        // Only value 1 asks for a refresh; the rebuild is put off to onResume instead of running
        // inside the handler's callback.
        if (value == 1) {
            mRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the rebuild, so one notification causes exactly one reload of
        // views and data.
        if (mRefresh) {
            mRefresh = false;
            oncreate();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that no tick writes the text or refreshes the adapter after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it reads the activity's points, order data, countdown text, inflater and
     * list view directly instead of holding copies.
     */
    public class HolidayOrderExpandableAdapter extends BaseExpandableListAdapter {

        /**
         * Passed to each timeline handler created in getChildView; here it is the activity, so
         * handlers reach onHandlerNotify.
         */
        private final TimeAxisHandler.HandlerCallBack mCallBack;

        public HolidayOrderExpandableAdapter(TimeAxisHandler.HandlerCallBack callBack) {
            mCallBack = callBack;
        }

        /**
         * Expands every group before notifying, because newly added groups start collapsed and
         * their child rows would stay hidden.
         */
        public void updateAdapter() {
            expandGroupList();
            notifyDataSetChanged();
        }

        private void expandGroupList() {
            if (mTimeAxisPoints != null) {
                for (int i = 0; i < mTimeAxisPoints.size(); i++) {
                    // Group positions match list indices, so expanding 0 to size-1 opens every
                    // timeline point.
                    mExpandableListView.expandGroup(i);
                }
            }
        }

        @Override
        public int getGroupCount() {
            return mTimeAxisPoints == null ? 0 : mTimeAxisPoints.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each timeline point has exactly one detail row, which the handler from
            // TimeAxisHandlerFactory fills.
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mTimeAxisPoints.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // The child object is a fixed 1; getChildView reads its point from mTimeAxisPoints by
            // group position instead.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which stays consistent because each refresh replaces the
            // whole list.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            HolidayGroupViewHolder groupViewHolder;
            // Standard view recycling: a new row gets a holder stored as its tag, and a recycled
            // row reuses that holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_holiday_detail_group_item, null);
                groupViewHolder = new HolidayGroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (HolidayGroupViewHolder) convertView.getTag();
            }
            int groupCount = getGroupCount();
            // The first point hides its upper connector line and the last hides its lower one.
            // With one point the first branch wins, so its lower line stays visible.
            if (groupPosition == 0) {
                groupViewHolder.mIndicatorTop.setVisibility(View.INVISIBLE);
                groupViewHolder.mIndicatorBottom.setVisibility(View.VISIBLE);
            } else if (groupPosition == groupCount - 1) {
                groupViewHolder.mIndicatorTop.setVisibility(View.VISIBLE);
                groupViewHolder.mIndicatorBottom.setVisibility(View.INVISIBLE);
            } else {
                groupViewHolder.mIndicatorTop.setVisibility(View.VISIBLE);
                groupViewHolder.mIndicatorBottom.setVisibility(View.VISIBLE);
            }
            HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean pointsBean = mTimeAxisPoints.get(groupPosition);
            String point_name = pointsBean.getPoint_name();
            // Name and time rows are hidden when empty, so the row shrinks instead of showing
            // blank space.
            if (TextUtils.isEmpty(point_name)) {
                groupViewHolder.mTvPointName.setVisibility(View.GONE);
            } else {
                groupViewHolder.mTvPointName.setVisibility(View.VISIBLE);
                groupViewHolder.mTvPointName.setText(point_name);
            }
            String point_time = pointsBean.getPoint_time();
            if (TextUtils.isEmpty(point_time)) {
                groupViewHolder.mTvPointTime.setVisibility(View.GONE);
            } else {
                groupViewHolder.mTvPointTime.setVisibility(View.VISIBLE);
                groupViewHolder.mTvPointTime.setText(point_time);
            }

            String point_status = pointsBean.getPoint_status();
            // Only status "0" draws an unchecked marker in grey; any other value, including null,
            // counts as reached and draws it checked in the accent color.
            if ("0".equals(point_status)) {
                groupViewHolder.mIndicator.setChecked(false);
                groupViewHolder.mTvPointName.setTextColor(HolidayOrderDetailActivity.this.getResources().getColor(R.color.black_999999));
            } else {
                groupViewHolder.mIndicator.setChecked(true);
                groupViewHolder.mTvPointName.setTextColor(HolidayOrderDetailActivity.this.getResources().getColor(R.color.color_7744cc));
            }

            String point_id = pointsBean.getPoint_id();
            // Only the point with id "1" can show the countdown text, and only under the same four
            // order statuses that show the pay button.
            if ("1".equals(point_id)) {
                String status = mOrderDetailData.getStatus();
                if (("1".equals(status)) || "2".equals(status) || "3".equals(status) || "4".equals(status)) {
                    groupViewHolder.mTvRightText.setVisibility(View.VISIBLE);
                    groupViewHolder.mTvRightText.setText(mWraitPayTimeLeft);
                } else {
                    groupViewHolder.mTvRightText.setVisibility(View.GONE);
                }
            } else {
                groupViewHolder.mTvRightText.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The child row uses the same recycling as group rows, but its fields are filled by a
            // handler built for this point.
            HolidayChildViewHolder childHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_holiday_detail_child_item, null);
                childHolder = new HolidayChildViewHolder(convertView);
                convertView.setTag(childHolder);
            } else {
                childHolder = (HolidayChildViewHolder) convertView.getTag();
            }
            HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData.PointsBean pointsBean = mTimeAxisPoints.get(groupPosition);

            childHolder.mLeftIndicator.setVisibility(View.VISIBLE);
            // The factory builds a handler from the order data, the row, its holder and the point.
            // When it returns null, no handler fills the row.
            TimeAxisHandler handler = TimeAxisHandlerFactory.create(mOrderDetailData, convertView, childHolder, pointsBean, HolidayOrderDetailActivity.this, mCallBack, mMainOrderId, mMainOrderId, mOrderType);
            if (handler != null)
                handler.performHandler();
            return convertView;
        }

        public class HolidayGroupViewHolder {

            /**
             * Looked up once per inflated row so that redraws on every timer tick skip repeated
             * findViewById calls.
             */
            private final TextView mTvRightText;
            private final TextView mTvPointName;
            private final TextView mTvPointTime;
            private final View mIndicatorTop;
            private final View mIndicatorBottom;
            private final CheckBox mIndicator;
            private final View mDivider;

            public HolidayGroupViewHolder(View groupView) {
                mTvRightText = (TextView) groupView.findViewById(R.id.holidayGroupItemPointRightText);
                mTvPointName = (TextView) groupView.findViewById(R.id.holidayGroupItemPointName);
                mTvPointTime = (TextView) groupView.findViewById(R.id.holidayGroupItemPointTime);

                mIndicatorTop = groupView.findViewById(R.id.holidayGroupItemIndicatorTopLine);
                mIndicatorBottom = groupView.findViewById(R.id.holidayGroupItemIndicatorBottomLine);
                mIndicator = (CheckBox) groupView.findViewById(R.id.holidayGroupItemIndicatorCheckBox);

                mDivider = groupView.findViewById(R.id.holidayGroupItemPointDivider);
            }

        }

        /**
         * Its fields are public because the timeline handlers receive this holder and fill the
         * booking, contact, invoice, delivery and requirement sections themselves.
         */
        public class HolidayChildViewHolder {
            public final View mLeftIndicator;
            public final TextView mTvInstroction;
            public final View layoutBookingInfo;
            public final TextView mTvBookingTextLeft;
            public final TextView mTvBookingTextRight;
            public final View layoutContactInfo;
            public final TextView mTvContactTextLeft;
            public final TextView mTvContactTextRight;
            public final View layoutInvoiceInfo;
            public final TextView mTvInvoiceTextLeft;
            public final TextView mTvInvoiceTextRight;
            public final View mExpressType;
            public final TextView mTvExpressTypeLeft;
            public final TextView mTvExpressTypeRight;
            public final View mRequire;
            public final TextView mTvRequireLeft;
            public final TextView mTvRequireRight;

            public HolidayChildViewHolder(View childView) {
                this.mLeftIndicator = childView.findViewById(R.id.holidayChildItemLeftIndicator);

                this.mTvInstroction = (TextView) childView.findViewById(R.id.holidayChildItemInstruction);

                this.layoutBookingInfo = childView.findViewById(R.id.holidayChildItemLayoutBooking);
                this.mTvBookingTextLeft = (TextView) childView.findViewById(R.id.holidayChildItemLayoutBookingTextLeft);
                this.mTvBookingTextRight = (TextView) childView.findViewById(R.id.holidayChildItemLayoutBookingTextRight);
                this.layoutContactInfo = childView.findViewById(R.id.holidayChildItemLayoutContact);
                this.mTvContactTextLeft = (TextView) childView.findViewById(R.id.holidayChildItemLayoutContactTextLeft);
                this.mTvContactTextRight = (TextView) childView.findViewById(R.id.holidayChildItemLayoutContactTextRight);
                this.layoutInvoiceInfo = childView.findViewById(R.id.holidayChildItemLayoutInvoice);
                this.mTvInvoiceTextLeft = (TextView) childView.findViewById(R.id.holidayChildItemLayoutInvoiceTextLeft);
                this.mTvInvoiceTextRight = (TextView) childView.findViewById(R.id.holidayChildItemLayoutInvoiceTextRight);

                this.mExpressType = childView.findViewById(R.id.holidayChildItemLayoutExpressType);
                this.mTvExpressTypeLeft = (TextView) childView.findViewById(R.id.holidayChildItemLayoutExpressTypeTextLeft);
                this.mTvExpressTypeRight = (TextView) childView.findViewById(R.id.holidayChildItemLayoutExpressTypeTextRight);

                this.mRequire = childView.findViewById(R.id.holidayChildItemLayoutSpencel);
                this.mTvRequireLeft = (TextView) childView.findViewById(R.id.holidayChildItemLayoutSpencelTextLeft);
                this.mTvRequireRight = (TextView) childView.findViewById(R.id.holidayChildItemLayoutSpencelTextRight);
            }
        }

    }


    /**
     * 支付结果通知回调
     */
    private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener() {

        @Override
        public void onUpdate() {
            Log_U.Log_v("OnNotifyUpdateListener", "onUpdate ...");
        }
    };

}
