/*
 * Builds the order screen for a group holiday tour. It reads a product, traveller counts and a
 * start date from static fields of HolidayPackageTourTransferDataUtil, fills the header, and asks
 * the server for a price breakdown. The room-upgrade, departure-city transport, insurance and
 * (when Constants.isDujia210 is set) extra-services views report selection changes through
 * OnCostChangedListener; their callbacks write each choice into a shared expense request and the
 * order request and resend the price request. onResponse fills the slide-in cost panel and
 * re-enables submission, and onCouponChange applies coupon discounts to the payable amount.
 * Submitting needs a chosen contact and the agreement box, and a reply with a trade ID opens
 * HolidayPayActivity with the collected OrderInfo.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HolidayAdditionalServicesBean;
import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.library.nineoldandroids.animation.Animator;
import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityInCostInfoAdapter;
import com.taldator.main.adapter.holiday.HolidayRoomUpdateData;
import com.taldator.main.adapter.holiday.LVisaSendExpenseAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.holiday.order.HolidayPackageTourTransferDataUtil;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.holiday.ArrivalDepartureCityView;
import com.taldator.main.view.holiday.HolidayFreeTourHeadView;
import com.taldator.main.view.holiday.HolidayInsuranceView;
import com.taldator.main.view.holiday.HolidayLVisaSendOffServiceView;
import com.taldator.main.view.holiday.HolidayRoomUpdateView;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.BaoXianData;
import com.taldator.net.request.holiday.ExpenseDetailRequestData;
import com.taldator.net.request.holiday.ExpenseDetailRequestVo;
import com.taldator.net.request.holiday.HolidayPackageTourSubmitOrderRequestData;
import com.taldator.net.request.holiday.HolidayPackageTourSubmitOrderRequestVo;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.request.holiday.TransportData;
import com.taldator.net.request.hotel.HotelOrderDataItemContact;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.holiday.BaoxianMoney;
import com.taldator.net.response.holiday.Contact;
import com.taldator.net.response.holiday.Coupon;
import com.taldator.net.response.holiday.ExpenseDetailResponseData;
import com.taldator.net.response.holiday.ExpenseDetailResponseVo;
import com.taldator.net.response.holiday.HolidayInsuranceData;
import com.taldator.net.response.holiday.HolidaySubmitOrderResponseData;
import com.taldator.net.response.holiday.HolidaySubmitOrderResponseVo;
import com.taldator.net.response.holiday.Insinfo;
import com.taldator.net.response.holiday.Invoice;
import com.taldator.net.response.holiday.PreferInfo;
import com.taldator.net.response.holiday.TransportMoney;
import com.taldator.net.response.holiday.Transports;
import com.taldator.net.response.holiday.TravelCount;
import com.taldator.net.response.holiday.TravellerInfo;
import com.taldator.net.response.holiday.UpgradeRoom;
import com.taldator.net.response.holiday.free.FreeProductInfo;
import com.taldator.net.response.holiday.free.OrderInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 度假旅游提单界面
 */
public class HolidayPackageTourSubmitOrderActivity extends NTActivity implements OnCostChangedListener, View.OnClickListener, CouponView.OnCouponChangeListener, OnResponseListener
{

    /**
     * Request code for the contact picker; onActivityResult matches it to read the
     * "contact_select" extra into the order request's contact, which submitOrder requires before
     * sending.
     */
    private static final int    REQUEST_CODE_SELECT_CONTACT              = 16120;

    /**
     * Request code for the invoice screen; its "invoiceBackResult" extra becomes both
     * mInvoiceParam, handed back on the next visit, and the order request's invoice.
     */
    private static final int    REQUEST_CODE_INVOICE                     = 16121;


    private HolidayFreeTourHeadView                 mFreeTourHeadView;

    private ArrivalDepartureCityView                mArrivalDepartureCityView;

    private HolidayInsuranceView                    mInsuranceView;

    private LinearLayout                            mExpenseDetailButton;

    private TextView                                mTotalMoneyText;

    private TextView                                mLinkmanTxtv;

    private ImageView                               mAgreementButton;

    private TextView                                mInvoiceTxtv; // 发票

    private CouponView                              mCouponLinear;

    private HolidayLVisaSendOffServiceView          mViewHolidayLVisaSendOffService;

    private TextView                                mUnitTravelPriceAdult;

    private TextView                                mUnitTravelPriceChild;

    private TextView                                mTravelAdultCount;

    private TextView                                mTravelChildCount;

    private RelativeLayout mTravelAdultPriceLayout;
    private RelativeLayout mTravelChildPriceLayout;

    private HolidayRoomUpdateView mRoomUpdate;

    private TextView                                mRoomUpdateProductName;

    private TextView                                mRoomUpdateProductAllCost;

    private TextView                                mRoomUpdateProductUnitPrice;

    private TextView                                mRoomUpdateProductCount;

    private RelativeLayout mArriveFromCityTicketLayout;

    private TextView                                mArriveFromCityTicketCost;

    private ListView                                mArriveDepatureCityDataList;

    private LinearLayout                            mSafeCostLayout;

    private TextView                                mSafeCost;

    private TextView                                mSafeName;

    private TextView                                mSafeUnitPrice;

    private TextView                                mSafeCount;

    private EditText                                mSpecialRequirement;

    private RelativeLayout mCheapCostLayout;

    private TextView                                mCheapCost;

    private LinearLayout mSingleRoomPriceLayout;

    private TextView                                mSingleRoomPrice;

    private LinearLayout                            mPopupLayout;

    /**
     * Invoice choice kept between visits to the invoice screen; null until the first result
     * arrives, and passed to InvoiceCategoryChoiceActivity so the earlier choice goes back with
     * it.
     */
    protected InvoiceParam                          mInvoiceParam;

    /**
     * Row adapter for the per-city ticket lines in the cost panel; initExpenseUnitCostDetail feeds
     * it the kept cities stored in mOrderInfo after each price reply.
     */
    private ArrivalDepartureCityInCostInfoAdapter   mArrivalDepartureCityInCostInfoAdapter;
    /**
     * Created in initView only when Constants.isDujia210 is set, so it stays null otherwise and
     * every use sits behind the same flag.
     */
    private LVisaSendExpenseAdapter                 mLVisaSendExpenseAdapter;

    private FreeProductInfo                         mFreeProductInfo;

    /**
     * Collects the display values for the payment screen: product, dates, counts, unit and total
     * costs. Callbacks and price replies write into it, initExpenseUnitCostDetail reads it back to
     * fill the cost panel, and the submit reply hands it to HolidayPayActivity.
     */
    private OrderInfo                               mOrderInfo;

    /**
     * Read only when opening the invoice screen, to prefill a mobile number; while it is null an
     * empty string is passed instead.
     */
    private HotelOrderDataItemContact               hotelOrderContact;

    /**
     * The one expense request body for this screen. mExpenseDetailRequestVo.data points at it, so
     * any callback that changes its fields changes what every later price request sends.
     */
    private ExpenseDetailRequestData                mExpenseDetailRequestData;

    private ExpenseDetailRequestVo                  mExpenseDetailRequestVo;

    /**
     * Order body built up over the screen's life: contact and uid from the contact picker,
     * invoice, transport, insurance, upgrade room, services, prices and coupon. submitOrder wraps
     * it in mPackageTourSubmitOrderRequestVo at send time.
     */
    private HolidayPackageTourSubmitOrderRequestData mPackageTourSubmitOrderRequestData;

    private HolidayPackageTourSubmitOrderRequestVo   mPackageTourSubmitOrderRequestVo;

    /**
     * Start date after TimesUtils.formatDate; initExpenseDetailRequest sets it and
     * initFreeTourHeadViewData needs it for the return date, so those two must run in that order.
     */
    private String                                   mStartDate;

    /**
     * The sum of adults and children is the head count passed to the child views and used as the
     * insurance count; a zero count hides the matching unit-price row instead of dividing by it.
     */
    private int                                      mAdultNum       = 0;                                                       // 成人数

    private int                                      mChildNum       = 0;                                                       // 儿童数

    /**
     * Coupon discount, totalPrice minus applyPayPrice as reported by onCouponChange; exactly zero
     * hides the discount row.
     */
    private double                                   mPriceDifference = 0;                                                       // 优惠金额

    /**
     * Amount to pay: the server total after each price reply, replaced by the discounted amount
     * when the coupon view reports one.
     */
    private double                                   mAllCost = 0;                                                              // 总钱数

    /**
     * Reused list: the transport callback clears and refills it in place, and the same instance is
     * assigned to the expense request's transport field.
     */
    private List<TransportData>                      mTransportDatas = new ArrayList<TransportData>();                         // 交通信息

    /**
     * Attached as the expense request's baoxian list; the insurance callback clears it and sends
     * its choice through extProductsList instead.
     */
    private List<BaoXianData>                        mBaoXianDatas   = new ArrayList<BaoXianData>();                           // 保险信息

    /**
     * Tracks whether the cost panel is slid in; only the expense-detail button toggles it,
     * alongside showPop and hidePop.
     */
    private boolean                                  isShowPop       = false;

    /**
     * Set true only when a price reply carries data, and set false by the room, transport and
     * insurance callbacks and by a failed price request. The submit button and the submit reply
     * both check it, so no order goes out while a recalculation they started is pending.
     */
    private boolean                                  canSubmitOrder  = false;                                                       // 能否提交订单

    private boolean                                  isAgree         = false;                                                       // 是否同意协议

    /**
     * Together with canExpenseDetailRequest this gates GetCostFromServer. It stays true until the
     * first price reply or error arrives, and both handlers clear it and set the other flag in the
     * same step.
     */
    private boolean                                  isfirstExpenseDetailRequest = true;                                              // 首次获取费用明细

    private boolean												   canExpenseDetailRequest     = false;							    // 可以循环的获取费用明细


    /**
     * Builds a bare intent with no extras; the product and traveller data come from static fields
     * of HolidayPackageTourTransferDataUtil, which must be filled before this screen starts.
     */
    public static Intent creatIntent(Context context)
    {
        Intent mIntent = new Intent(context, HolidayPackageTourSubmitOrderActivity.class);
        return mIntent;
    }

    @Override
    public String getStatPageName()
    {
        return "度假——跟团游提单界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_package_tour_submit_order);
        // Order matters: initView binds the child views and registers this activity as their
        // listener before getDataFromIntentAndGetExpenseDetail pushes data into them and sends the
        // first price request.
        initTitleLayout();
        initView();

        getDataFromIntentAndGetExpenseDetail();
    }

    private   void          initTitleLayout()
    {
        // The left header action runs onBackPressed; the right action does nothing.
        CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.TitleLayout);
        mUserJourneyTitleLayout.setMiddleText(getString(R.string.holiday_act_group_submit_order));
        mUserJourneyTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener()
        {
            @Override
            public void onClickHeadLeft()
            {
                onBackPressed();
            }

            @Override
            public void onClickRight()
            {
            }
        });
    }

    private void initView()
    {
        // Binds every view the callbacks and response handlers write to later, so this must finish
        // before any data or price reply arrives.
        mFreeTourHeadView = (HolidayFreeTourHeadView) findViewById(R.id.free_tour_head_view);

        // 出发城市及获取费用明细（回传值）
        mArrivalDepartureCityView = (ArrivalDepartureCityView) findViewById(R.id.arrival_departure_city_view);
        // This activity receives cost changes from the city, insurance, room and services views,
        // all through OnCostChangedListener.
        mArrivalDepartureCityView.setOnCostChangedListener(this);

        // 旅游保险
        mInsuranceView = (HolidayInsuranceView) findViewById(R.id.insurance_view);
        mInsuranceView.setOnCostChangedListener(this);
        // 费用明细
        mExpenseDetailButton = (LinearLayout) findViewById(R.id.expensedetail);
        mExpenseDetailButton.setOnClickListener(this);
        mTotalMoneyText = (TextView) mExpenseDetailButton.findViewById(R.id.totalmoney);
        // 提交订单按钮
        findViewById(R.id.submit).setOnClickListener(this);
        // 费用明细展开布局
        mPopupLayout = (LinearLayout) findViewById(R.id.popup_layout);
        // 联系人
        findViewById(R.id.holidayCommitOrderLinkmanLinear).setOnClickListener(this);
        mLinkmanTxtv = (TextView) findViewById(R.id.holidayCommitOrderLinkmanTxtv);
        // 发票
        findViewById(R.id.holidayCommitOrderBillLinear).setOnClickListener(this);
        mInvoiceTxtv = (TextView) findViewById(R.id.holidayCommitOrderInvoiceTxtv);
        // 协议
        mAgreementButton = (ImageView) findViewById(R.id.agreement_button);
        mAgreementButton.setOnClickListener(this);
        findViewById(R.id.booking_notice).setOnClickListener(this);
        findViewById(R.id.agreement_text).setOnClickListener(this);
        // 优惠券
        mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
        mCouponLinear.setOnCouponChangeListener(this);
        // The coupon view gets this activity as its base activity; onDestroy unregisters the
        // coupon view's receiver.
        mCouponLinear.setBaseActivity(this);
        // 费用信息
        mCheapCostLayout = (RelativeLayout) findViewById(R.id.cheap_cost_layout);
        mCheapCost = (TextView) findViewById(R.id.cheap_cost);

        // 费用详细信息中的跟团游费用
        mTravelCost = (TextView) findViewById(R.id.travel_cost);
        // 房间升级 控件
        mRoomUpdate = (HolidayRoomUpdateView) findViewById(R.id.room_update);
        mRoomUpdate.setOnCostChangedListener(this);

        mTravelAdultPriceLayout = (RelativeLayout) findViewById(R.id.travel_adult_price_layout);
        mUnitTravelPriceAdult = (TextView) findViewById(R.id.unit_travel_price_adult);
        mTravelAdultCount = (TextView) findViewById(R.id.travel_adult_count);

        mTravelChildPriceLayout = (RelativeLayout) findViewById(R.id.travel_child_price_layout);
        mUnitTravelPriceChild = (TextView) findViewById(R.id.unit_travel_price_child);
        mTravelChildCount = (TextView) findViewById(R.id.travel_child_count);
        // 单房差
        mSingleRoomPriceLayout = (LinearLayout) findViewById(R.id.single_room_price_layout);
        mSingleRoomPrice = (TextView) findViewById(R.id.single_room_price);
        // 房间升级
        mRoomUpdateLayout = (LinearLayout) findViewById(R.id.room_update_layout);
        mRoomUpdateProductName = (TextView) findViewById(R.id.room_update_product_name);
        mRoomUpdateProductAllCost = (TextView) findViewById(R.id.room_update_product_all_cost);
        mRoomUpdateProductUnitPrice = (TextView) findViewById(R.id.room_update_product_unit_price);
        mRoomUpdateProductCount = (TextView) findViewById(R.id.room_update_product_count);
        // 出发城市来回机票
        mArriveFromCityTicketCost = (TextView) findViewById(R.id.arrive_from_city_ticket_cost);
        mArriveFromCityTicketLayout = (RelativeLayout) findViewById(R.id.arrive_from_city_ticket_layout);
        mArriveDepatureCityDataList = (ListView) findViewById(R.id.arrive_depature_city_data_list);

        mArrivalDepartureCityInCostInfoAdapter = new ArrivalDepartureCityInCostInfoAdapter(mContext);
        mArriveDepatureCityDataList.setAdapter(mArrivalDepartureCityInCostInfoAdapter);

        mSafeCostLayout = (LinearLayout) findViewById(R.id.safe_cost_layout);
        mSafeCost = (TextView) findViewById(R.id.safe_cost);
        mSafeName = (TextView) findViewById(R.id.safe_name);
        mSafeUnitPrice = (TextView) findViewById(R.id.safe_unit_price);
        mSafeCount = (TextView) findViewById(R.id.safe_count);
        mSpecialRequirement = (EditText) findViewById(R.id.special_requirement);

        //210 新增lv+
        if (Constants.isDujia210)
        {
            // The services view and its cost-panel rows are looked up only under
            // Constants.isDujia210; every later use of these fields sits behind the same flag,
            // since they stay null otherwise.
            mViewHolidayLVisaSendOffService = (HolidayLVisaSendOffServiceView) findViewById(R.id.view_holiday_l_visa_send_off_service);
            mViewHolidayLVisaSendOffService.setVisibility(View.VISIBLE);
            mViewHolidayLVisaSendOffService.setOnCostChangedListener(this);

            mLVisaLayout = (LinearLayout) findViewById(R.id.l_visa_layout);
            mLVisaProductAllCost = (TextView) findViewById(R.id.l_visa_product_all_cost);
            mLVisaSendExpenseDataList = (ListViewWithScroll) findViewById(R.id.l_visa_send_expense_data_list);
            mLVisaSendExpenseAdapter = new LVisaSendExpenseAdapter(this);
            mLVisaSendExpenseDataList.setAdapter(mLVisaSendExpenseAdapter);
        }

    }

    /**
     * Cost-panel rows for the package price, room upgrade and services blocks, bound in initView
     * and filled after each price reply.
     */
    private   TextView   mTravelCost;

    private   LinearLayout mRoomUpdateLayout;

    private LinearLayout                             mLVisaLayout;
    private TextView                                 mLVisaProductAllCost;

    private ListViewWithScroll mLVisaSendExpenseDataList;

    /**
     * 获取传入的数据并请求费用明细接口
     */
    private void getDataFromIntentAndGetExpenseDetail()
    {
        // The bundle is read, but the product, counts and date come from static fields of
        // HolidayPackageTourTransferDataUtil. Without product info the request objects stay null
        // and no price request goes out, which is why several callbacks test them for null.
        Bundle mBundle = getIntent().getExtras();
        mOrderInfo = new OrderInfo();
        FreeProductInfo keyFreeProductInfo = HolidayPackageTourTransferDataUtil.KEY_FREE_PRODUCT_INFO;
        if (keyFreeProductInfo != null)
        {
            mFreeProductInfo = keyFreeProductInfo;

            mExpenseDetailRequestVo = new ExpenseDetailRequestVo();
            mExpenseDetailRequestData = new ExpenseDetailRequestData();
            mPackageTourSubmitOrderRequestVo = new HolidayPackageTourSubmitOrderRequestVo();
            mPackageTourSubmitOrderRequestData = new HolidayPackageTourSubmitOrderRequestData();

            // Runs before initFreeTourHeadViewData because it sets mStartDate, which the header
            // and the return-date calculation both use.
            initExpenseDetailRequest(mBundle);

            initFreeTourHeadViewData(mFreeProductInfo);
        }
    }

    /**
     * 设置头部信息（产品名称，出发城市，返程日期）
     *
     * @param freeProductInfo 传入的产品信息
     */
    private void initFreeTourHeadViewData(FreeProductInfo freeProductInfo)
    {
        String mEndCity;
        String productName, subProductName;

        // The product name is wrapped in angle brackets and placed before the sub-name: "Coastal"
        // and "5 days" give the title "<Coastal>5 days", and an empty name drops the brackets.
        if (TextUtils.isEmpty(freeProductInfo.getProductName()))
        {
            productName = "";
        }
        else
        {
            productName = "<" + freeProductInfo.getProductName() + ">";
        }

        if (TextUtils.isEmpty(freeProductInfo.getSubProductName()))
        {
            subProductName = "";
        }
        else
        {
            subProductName = freeProductInfo.getSubProductName();
        }

        mFreeTourHeadView.setTitleWord(productName + subProductName);
        mOrderInfo.setProductInfo(productName + subProductName);

        // The departure city feeds the header, the order info and the city view; null or empty
        // becomes an empty string in the first two, while the raw value still goes to setInfo.
        mEndCity = freeProductInfo.getDepartureCity();

        if (!TextUtils.isEmpty(mEndCity))
        {
            mFreeTourHeadView.setStartCity(mEndCity);
            mOrderInfo.setFromCity(mEndCity);
        }
        else
        {
            mFreeTourHeadView.setStartCity("");
            mOrderInfo.setFromCity("");
        }

        String mJourneyDay              = freeProductInfo.getJourneyDay();

        // Passes the journey days minus one with the start date to calculateDate, so a 5-day trip
        // passes 4; parseInt throws if the value is not a whole number.
        if (!TextUtils.isEmpty(mJourneyDay))
        {
            mPackageTourSubmitOrderRequestData.backDate = TimesUtils.calculateDate(Integer.parseInt(mJourneyDay) - 1, mStartDate);
        }

        mArrivalDepartureCityView.setInfo(mEndCity, mStartDate, mJourneyDay);
    }

    /**
     * 初始化消费明细
     *
     * @param mBundle bundle
     */
    private void initExpenseDetailRequest(Bundle mBundle)
    {
        // Each value is copied into the request bodies, the order info and the header only when
        // non-empty; an empty count leaves its field at 0, and Integer.valueOf throws on
        // non-numeric text.
        String adultNum                 = HolidayPackageTourTransferDataUtil.KEY_ADULT_NUM;
        if (!TextUtils.isEmpty(adultNum))
        {
            mAdultNum = Integer.valueOf(adultNum);
            mExpenseDetailRequestData.adultNum = adultNum;
            mOrderInfo.setTravelAdultCount(adultNum);
            mFreeTourHeadView.setAdultCount(adultNum);
        }

        String childNum                 = HolidayPackageTourTransferDataUtil.KEY_CHILD_NUM;
        if (!TextUtils.isEmpty(childNum))
        {
            mChildNum = Integer.valueOf(childNum);
            mExpenseDetailRequestData.childNum = childNum;
            mOrderInfo.setTravelChildCount(childNum);
            mFreeTourHeadView.setChildrenCount(childNum);
        }

        String productID                = HolidayPackageTourTransferDataUtil.KEY_PRODUCT_ID;
        if (!TextUtils.isEmpty(productID))
        {
            mExpenseDetailRequestData.productId = productID;
            mPackageTourSubmitOrderRequestData.productID = productID;
            mOrderInfo.setProductId(productID);
        }

        String useDate                  = HolidayPackageTourTransferDataUtil.KEY_PRODUCT_USE_DATE;
        if (!TextUtils.isEmpty(useDate))
        {
            // The formatted date is what the header, order info and both requests receive; without
            // a use date all four get an empty string.
            mStartDate = TimesUtils.formatDate(useDate);
            mExpenseDetailRequestData.useDate = mStartDate;
            mFreeTourHeadView.setStartDate(mStartDate);
            mOrderInfo.setFromDate(mStartDate);
            mPackageTourSubmitOrderRequestData.useDate = mStartDate;
        }
        else
        {
            mFreeTourHeadView.setStartDate("");
            mOrderInfo.setFromDate("");
            mPackageTourSubmitOrderRequestData.useDate = "";
            mExpenseDetailRequestData.useDate = "";
        }

        // Fixed product-type and channel-type codes sent with every price request built from this
        // body.
        mExpenseDetailRequestData.productType = "200";
        mExpenseDetailRequestData.channelType = "833";

        // 默认数据
        setDefaultIdInfo();

        // Upgrade id and count start at "0" until the room view reports a choice through
        // onHolidayRoomUpdatePriceChanged.
        mExpenseDetailRequestData.upgradeRoomId = "0";
        mExpenseDetailRequestData.upgradeRoomCount = "0";

        // Lists are attached by reference; the transport and baoxian lists are later cleared and
        // refilled in place, while danxiang starts empty.
        mExpenseDetailRequestData.transport = mTransportDatas;
        mExpenseDetailRequestData.baoxian = mBaoXianDatas;
        mExpenseDetailRequestData.danxiang = new ArrayList<>();

        // Each child view gets the product id and the total head count, e.g. 2 adults and 1 child
        // give 3; their answers come back later through the OnCostChangedListener callbacks.
        mRoomUpdate.setDataAndGetDataFromServer(productID, "", mAdultNum + mChildNum);

        mArrivalDepartureCityView.setData(productID, "1", (mAdultNum + mChildNum));
        mInsuranceView.setData(productID, (mAdultNum + mChildNum));

        // Only head counts go into the order's traveller info; no traveller names are collected on
        // this screen.
        TravellerInfo travellerInfo = new TravellerInfo();
        TravelCount count = new TravelCount();
        count.adultCount = String.valueOf(mAdultNum);
        count.childCount = String.valueOf(mChildNum);
        travellerInfo.count = count;
        mPackageTourSubmitOrderRequestData.travellerInfo = travellerInfo;

        // Attached once; later changes to mExpenseDetailRequestData go out with every request
        // built from this Vo.
        mExpenseDetailRequestVo.data = mExpenseDetailRequestData;

        //210  新增lv+数据初始化
        if (Constants.isDujia210)
        {
            mViewHolidayLVisaSendOffService.getDataFromServer(productID, (mAdultNum + mChildNum));
        }

        // First price request; isfirstExpenseDetailRequest is still true here, so it is posted
        // unconditionally.
        GetCostFromServer();
    }

    /**
     * 获取费用明细服务器请求
     */
    private void GetCostFromServer()
    {
        // While the first flag is true every call posts, including calls made before the first
        // reply lands. After a reply or error both handlers set canExpenseDetailRequest, so later
        // calls post too; the toast branch runs only when the first flag is false and the second
        // is unset. Each post shows a dialog that onResponse or onErrorResponse dismisses.
        if (isfirstExpenseDetailRequest)
        {
            HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mExpenseDetailRequestVo);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mExpenseDetailRequestVo, ExpenseDetailResponseVo.class);
            updateResponse.startNetPost(Constants.HOLIDAY_GET_VACATION_PRICE_INFO, dataHashMap);
            showDialog();
        }
        else
        {
            if (canExpenseDetailRequest)
            {
                HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mExpenseDetailRequestVo);
                UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mExpenseDetailRequestVo, ExpenseDetailResponseVo.class);
                updateResponse.startNetPost(Constants.HOLIDAY_GET_VACATION_PRICE_INFO, dataHashMap);
                showDialog();
            }
            else
            {
                Toast_U.showToast(mContext, getString(R.string.holiday_act_vacation_price));
            }
        }
    }

    /**
     * 提交订单给服务器
     */
    private void submitOrder()
    {
        // Checks in order: a contact from the picker, then the agreement box. The contact object
        // exists only after onActivityResult handles REQUEST_CODE_SELECT_CONTACT.
        if (mPackageTourSubmitOrderRequestData.contact == null)
        {
            Toast_U.showToast(mContext, getString(R.string.holiday_act_contacts_not_null));
            return;
        }

        if (!isAgree)
        {
            Toast_U.showToast(mContext, getString(R.string.holiday_act_tip1));
            return;
        }

        // The special-requirements text is trimmed and written into the contact; an empty box
        // keeps the empty specDesc set when the contact was chosen.
        String specDesc = mSpecialRequirement.getText().toString().trim();

        if (!TextUtils.isEmpty(specDesc))
        {
            mPackageTourSubmitOrderRequestData.contact.specDesc = specDesc;
        }

        // The whole order body is attached at send time, so every selection and price written to
        // it earlier is included.
        mPackageTourSubmitOrderRequestVo.data = mPackageTourSubmitOrderRequestData;

        HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mPackageTourSubmitOrderRequestVo);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mPackageTourSubmitOrderRequestVo, HolidaySubmitOrderResponseVo.class);
        // The reply comes back to onResponse as HolidaySubmitOrderResponseVo, or to
        // onErrorResponse with this Vo as the request.
        updateResponse.startNetPost(Constants.HOLIDAY_CREATE_GROUP_TRADE, dataHashMap);
        showDialog();
    }

    /**
     * 设置默认ID信息
     */
    private void setDefaultIdInfo()
    {
        // Resets the hotel, upgrade room and voyage group ids to "0" in the expense request;
        // called once while building the first request.
        mExpenseDetailRequestData.hotelId = "0";
        mExpenseDetailRequestData.upgradeRoomId = "0";
        mExpenseDetailRequestData.voyageGroupId = "0";
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.holidayCommitOrderLinkmanLinear://通讯录
                // Passes contact_tag 2 to the contact list; the chosen contact returns under
                // "contact_select" to onActivityResult.
                Intent contactsintent = new Intent(this, FrequentContactsListActivity.class);
                contactsintent.putExtra("contact_tag", 2);
                startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                break;
            case R.id.holidayCommitOrderBillLinear:
                // 发票
                String mobile = "";

                // The mobile number prefills the invoice screen only if hotelOrderContact is set;
                // otherwise an empty string is passed.
                if (hotelOrderContact != null)
                {
                    mobile = hotelOrderContact.getMobile();
                }
                startActivityForResult(InvoiceCategoryChoiceActivity.createIntent(mContext, false,true, mInvoiceParam, mobile), REQUEST_CODE_INVOICE);
                break;
            case R.id.agreement_button:
                // 同意协议（点击事件）
                controlAgreeMent();
                break;
            case R.id.booking_notice:
                startActivity(new Intent(HolidayPackageTourSubmitOrderActivity.this, HolidayBookingNoticeActivity.class));
                break;
            case R.id.agreement_text:
                startActivity(new Intent(HolidayPackageTourSubmitOrderActivity.this, HolidayAgreementActivity.class));
                break;
            case R.id.expensedetail:
                // 费用明细
                if (isShowPop)
                {
                    hidePop(mPopupLayout);
                    isShowPop = false;
                }
                else
                {
                    showPop(mPopupLayout);
                    isShowPop = true;
                }
                break;
            case R.id.submit:
                //数据处理并提交订单
                if (canSubmitOrder)
                {
                    submitOrder();
                }
                else
                {
                    Toast_U.showToast(mContext, getString(R.string.holiday_act_yanjia_filed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 同意协议
     */
    private void controlAgreeMent()
    {
        // Toggles isAgree and swaps the check-box image to match; submitOrder reads only the flag,
        // not the image.
        if (isAgree)
        {
            mAgreementButton.setImageResource(R.drawable.ic_holiday_check_selected_normal);
            isAgree = false;
        }
        else
        {
            mAgreementButton.setImageResource(R.drawable.ic_holiday_check_selected);
            isAgree = true;
        }
    }

    /**
     * 展开费用明细布局，自下而上滑入
     *
     * @param disposeView  View
     */
    public static void showPop(final View disposeView)
    {
        // Slides the view up from its measured height below its place to its resting position over
        // 300 ms. The view is made visible at the start and title_view stays invisible until the
        // end; a view never measured reports height 0 and simply appears.
        int transY = disposeView.getMeasuredHeight();
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(disposeView, "translationY",
                new float[] { transY, 0 });
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                disposeView.setVisibility(View.VISIBLE);
                disposeView.findViewById(R.id.title_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                disposeView.findViewById(R.id.title_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }
        });
        objectAnimator.start();
    }

    /**
     * 收起费用明细布局，向下滑出
     *
     * @param disposeView  View
     */
    public static void hidePop(final View disposeView)
    {
        // Mirror of showPop: slides from the resting position down by the measured height, then
        // restores title_view and sets the view GONE at the end, so the next showPop starts from a
        // hidden view.
        int transY = disposeView.getMeasuredHeight();
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(disposeView, "translationY",
                new float[] { 0, transY });
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                disposeView.findViewById(R.id.title_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                disposeView.findViewById(R.id.title_view).setVisibility(View.VISIBLE);
                disposeView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }
        });
        objectAnimator.start();
    }

    /**
     * 回调方法
     *
     * @param holidayRoomUpdateData HolidayRoomUpdateData
     */
    @Override
    public void onHolidayRoomUpdatePriceChanged(HolidayRoomUpdateData holidayRoomUpdateData)
    {
        // A null update leaves an empty UpgradeRoom on the order and blanks the upgrade lines in
        // mOrderInfo, but sends no price request and keeps the old upgrade id in the expense
        // request.
        UpgradeRoom upgradeRoom = new UpgradeRoom();
        if (holidayRoomUpdateData != null)
        {
            // A real choice clears canSubmitOrder and asks for a new price with the new upgrade id
            // and count.
            canSubmitOrder = false;
            if (mExpenseDetailRequestData != null)
            {
                mExpenseDetailRequestData.upgradeRoomId = holidayRoomUpdateData.upgradeRoomId;
                mExpenseDetailRequestData.upgradeRoomCount = holidayRoomUpdateData.upgradeRoomCount;
                GetCostFromServer();
            }
            mOrderInfo.setRoomUpdateName(holidayRoomUpdateData.upgradeRoomName);
            mOrderInfo.setRoomUpdateUnitCost(holidayRoomUpdateData.upgradeRoomPrice);
            mOrderInfo.setRoomUpdateCount(holidayRoomUpdateData.upgradeRoomCount);

            upgradeRoom.roomName            = holidayRoomUpdateData.upgradeRoomName;
            upgradeRoom.personCount         = holidayRoomUpdateData.upgradeRoomCount;
            upgradeRoom.singlePrice         = holidayRoomUpdateData.upgradeRoomPrice;
            upgradeRoom.roomTypeID          = holidayRoomUpdateData.upgradeRoomId;
        }
        else
        {
            mOrderInfo.setRoomUpdateName("");
            mOrderInfo.setRoomUpdateUnitCost("");
            mOrderInfo.setRoomUpdateCount("");
        }

        // Always replaced, so initExpenseAllCostDetail can write the server's upgrade cost into
        // this object once the price reply arrives.
        mPackageTourSubmitOrderRequestData.upgradeRoom = upgradeRoom;
    }

    @Override
    public void onArrivalDepartureCityPriceChanged(ArrayList<ArrivalDepartureCityBean> mCityBeens)
    {

        // Rebuilds both transport lists from scratch on each call: mTransportDatas for the price
        // request and transportses for the order.
        ArrayList<Transports> transportses = new ArrayList<Transports>();
        mTransportDatas.clear();
        if (mCityBeens != null)
        {
            List<ArrivalDepartureCityBean> mSelectedTransportDatas = new ArrayList<ArrivalDepartureCityBean>();
            canSubmitOrder = false;
            for (int i = 0; i < mCityBeens.size(); i++)
            {
                if (mCityBeens.get(i) != null)
                {
                    ArrivalDepartureCityBean arrivalDepartureCityBean = mCityBeens.get(i);
                    // Only cities with a positive head count are kept and null entries are
                    // skipped; getPeopleCount must be a numeric string, since Integer.valueOf
                    // throws otherwise.
                    if (Integer.valueOf(arrivalDepartureCityBean.getPeopleCount()) > 0)
                    {
                        Transports transports = new Transports();
                        TransportData transportData = new TransportData();

                        transportData.transportID = arrivalDepartureCityBean.getCTId();
                        transportData.transportToDate = arrivalDepartureCityBean.getDateUp();
                        transportData.transportGoDate = arrivalDepartureCityBean.getDateDown();
                        transportData.transportDepartureCityCode = arrivalDepartureCityBean.getCityCode();
                        transportData.transportCount = arrivalDepartureCityBean.getPeopleCount();

                        transports.singlePrice                  = arrivalDepartureCityBean.getTicketPrice();
                        transports.transportCount               = arrivalDepartureCityBean.getPeopleCount();
                        transports.transportDepartureCityCode   = arrivalDepartureCityBean.getCityCode();
                        transports.transportDepartureCityName   = arrivalDepartureCityBean.getDepartureCityUp();
                        transports.transportID                  = arrivalDepartureCityBean.getCTId();

                        // The line price is head count times ticket price, e.g. 2 people at
                        // "350.5" give "701.0"; an empty ticket price leaves transportPrice unset.
                        if (!TextUtils.isEmpty(arrivalDepartureCityBean.getPeopleCount()) && TextUtils.isEmpty(arrivalDepartureCityBean.getTicketPrice()) == false)
                        {
                            transports.transportPrice = String.valueOf((Integer.valueOf(arrivalDepartureCityBean.getPeopleCount()) * Double.valueOf(arrivalDepartureCityBean.getTicketPrice())));
                        }
                        transports.transportToDate = arrivalDepartureCityBean.getDateUp();
                        transports.transportGoDate = arrivalDepartureCityBean.getDateDown();

                        transportses.add(transports);
                        mTransportDatas.add(transportData);
                        mSelectedTransportDatas.add(arrivalDepartureCityBean);
                    }
                }
            }

            if (mExpenseDetailRequestData != null)
            {
                mExpenseDetailRequestData.transport = mTransportDatas;
                GetCostFromServer();
            }

            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.transport = transportses;
            }

            // Stores only the kept cities; initExpenseUnitCostDetail later hands them to the
            // cost-panel adapter.
            mOrderInfo.setArriveDepatureTicketCostInfo(((ArrayList<ArrivalDepartureCityBean>) mSelectedTransportDatas));
        }
        else
        {
            // A null list clears the selections: the emptied list is sent to the server and an
            // empty list goes on the order, while canSubmitOrder is left as it was.
            mOrderInfo.setArriveDepatureTicketCostInfo(new ArrayList<ArrivalDepartureCityBean>());
            if (mExpenseDetailRequestData != null)
            {
                mExpenseDetailRequestData.transport = mTransportDatas;
                GetCostFromServer();
            }

            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.transport = transportses;
            }
        }
    }

    @Override
    public void onHolidayInsurancePriceChanged(ArrayList<HolidayInsuranceData> selectedInsuranceData)
    {
        // insuranceType is set to "4" on every call, whatever the selection.
        mPackageTourSubmitOrderRequestData.insuranceType = "4";

        ArrayList<Insinfo>  mInsinfos       = new ArrayList<Insinfo>();
        mBaoXianDatas.clear();

        List<HolidayNextItemClickBean.RExtBean>   danXiangipoList = new ArrayList<HolidayNextItemClickBean.RExtBean>();
        List<HolidayNextItemClickBean.RExtBean>   baoXianipoList = new ArrayList<HolidayNextItemClickBean.RExtBean>();

        // Only the first selected insurance is used. It becomes one ext product with isChoose and
        // diyType "1" and one booking entry priced per person, counted as adults plus children,
        // e.g. 2 adults and 1 child give count "3".
        if (selectedInsuranceData != null && selectedInsuranceData.size() > 0)
        {
            canSubmitOrder = false;
            Insinfo insinfo = new Insinfo();
            HolidayInsuranceData holidayInsuranceData = selectedInsuranceData.get(0);

            HolidayNextItemClickBean.RExtBean extProductsList = new HolidayNextItemClickBean.RExtBean();
            extProductsList.setExtProductID(holidayInsuranceData.getProductID());
            extProductsList.setExtProductType(holidayInsuranceData.getProductTypeId());
            extProductsList.setExtProductClassId(holidayInsuranceData.productClassId);
            extProductsList.setIsChoose("1");
            extProductsList.setDiyType("1");

            List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean>    bookingInfoList = new ArrayList<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean>();
            HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean bookingInfo         = new HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean();
            bookingInfo.setSkuID("");
            bookingInfo.setExtSinglePrice("" + holidayInsuranceData.price);
            bookingInfo.setExtProductCount(String.valueOf((mAdultNum + mChildNum)));
            bookingInfo.setExtProductPrice("");
            bookingInfo.setExtProductUseDate("");
            bookingInfoList.add(bookingInfo);

            extProductsList.setExtBookingInfo(bookingInfoList);

            // The same object goes into both lists, so the price request and the order carry the
            // same ext product.
            danXiangipoList.add(extProductsList);
            baoXianipoList.add(extProductsList);

            mOrderInfo.setSafeName(selectedInsuranceData.get(0).getProductName());
            mOrderInfo.setSafeUnitCost(selectedInsuranceData.get(0).getPrice());
            mOrderInfo.setSafeUnitCount(String.valueOf((mAdultNum + mChildNum)));
        }
        else
        {
            // No selection sends empty ext product lists and a safe count of "0", and leaves
            // canSubmitOrder as it was.
            mOrderInfo.setSafeName("");
            mOrderInfo.setSafeUnitCost("");
            mOrderInfo.setSafeUnitCount("0");
        }

        // Uses mExpenseDetailRequestData and mPackageTourSubmitOrderRequestData without a null
        // check, so this callback needs the product info present when the screen started.
        mExpenseDetailRequestData.extProductsList = danXiangipoList;
        GetCostFromServer();
        mPackageTourSubmitOrderRequestData.extProductsList = baoXianipoList;
    }

    @Override
    public void onHolidayRoomUpdatePriceChanged(ArrayList<HolidayAdditionalServicesBean> selectedHolidayAdditionalService)
    {

    }

    @Override
    public void onHolidayLVisaSendOffServicePriceChanged(List<OtherService> otherService)
    {
        // Keeps only services with a count above zero; getCount must be numeric. The filtered list
        // goes to the price request, the order and mOrderInfo, and this callback leaves
        // canSubmitOrder as it is.
        List<OtherService> otherServiceData = new ArrayList<>();
        if (otherService != null && otherService.size() > 0)
        {
            for (OtherService service : otherService)
            {
                int count = Integer.valueOf(service.getCount());
                if (count > 0)
                {
                    otherServiceData.add(service);
                }
            }

        }
        mExpenseDetailRequestData.otherService = otherServiceData;
        GetCostFromServer();
        mPackageTourSubmitOrderRequestData.otherService = otherServiceData;
        mOrderInfo.setOtherService(otherServiceData);
    }




    private void useCoupon(float allCost)
    {
        // Hands the coupon view the new total so it can recompute the payable amount and report
        // back through onCouponChange.
        mCouponLinear.setMyTotalPrice(allCost);
    }

    /**
     * 优惠金额变化接口的回调
     *
     * @param applyPayPrice   applyPayPrice
     * @param totalPrice      totalPrice
     * @param couponData      couponData
     */
    @Override
    public void onCouponChange(double applyPayPrice, double totalPrice, MyCouponData couponData)
    {
        // Derives the discount and payable amount: total 1200 and applyPayPrice 1100 give
        // mPriceDifference 100, shouldPay "1100.0" and favMoney "100.0"; the displayed total is
        // formatted by String_U.endWithTwoZero.
        mPriceDifference =  totalPrice - applyPayPrice;
        mAllCost =  applyPayPrice;
        mTotalMoneyText.setText(String_U.endWithTwoZero(String.valueOf(mAllCost)));
        mOrderInfo.setAllCost(String.valueOf(mAllCost));

        if (mPackageTourSubmitOrderRequestData != null)
        {
            mPackageTourSubmitOrderRequestData.shouldPay = String.valueOf(mAllCost);
            mPackageTourSubmitOrderRequestData.favMoney  = String.valueOf(mPriceDifference);
        }

        // A null coupon keeps whatever preferInfo the order already has; a coupon replaces it with
        // a one-entry list holding its code, id and favour amount.
        if (couponData != null)
        {
            PreferInfo preferInfo = new PreferInfo();
            List<Coupon> couponinfo = new ArrayList<Coupon>();
            Coupon coupon = new Coupon();

            coupon.couponCode = couponData.getCouponCode();
            coupon.couponID = couponData.getCouponID();
            coupon.couponPrice = couponData.getFavorMoney();

            couponinfo.add(coupon);

            preferInfo.coupon = couponinfo;

            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.preferInfo = preferInfo;
            }
        }


        // An exact zero hides the discount row; otherwise the row shows the amount and mOrderInfo
        // stores it with a leading minus, e.g. "-100.0".
        if (mPriceDifference == 0)
        {
            mCheapCostLayout.setVisibility(View.GONE);
            mCheapCost.setText("0");
            mOrderInfo.setFavourableCost("0");
        }
        else
        {
            mCheapCostLayout.setVisibility(View.VISIBLE);
            mCheapCost.setText(String.valueOf(mPriceDifference));
            mOrderInfo.setFavourableCost("-" + mPriceDifference);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        // Price reply: clears the first-request flag and enables later requests whether or not
        // data came back; only a reply with data makes the order submittable.
        if(responseVo instanceof ExpenseDetailResponseVo)
        {
            isfirstExpenseDetailRequest       = false;
            canExpenseDetailRequest           = true;
            dismissDialog();
            ExpenseDetailResponseData expenseDetailResponseData = ((ExpenseDetailResponseVo) responseVo).getData();

            if (expenseDetailResponseData != null)
            {
                // Stored before the fill-in methods run: initExpenseAllCostDetail sets the totals,
                // then initExpenseUnitCostDetail copies the unit lines from mOrderInfo.
                mExpenseResponseData = expenseDetailResponseData;
                initExpenseAllCostDetail(mExpenseResponseData);
                initExpenseUnitCostDetail();
                canSubmitOrder           =  true;
            }
            else
            {
                canSubmitOrder           = false;
            }
        }
        else if(responseVo instanceof HolidaySubmitOrderResponseVo)
        {
            dismissDialog();
            if (((HolidaySubmitOrderResponseVo) responseVo).getData() != null)
            {
                HolidaySubmitOrderResponseData holidaySubmitOrderResponseData = ((HolidaySubmitOrderResponseVo) responseVo).getData();

                // Payment opens only with a non-empty trade id while canSubmitOrder is still true,
                // so a room, transport or insurance change made while the order was in flight
                // stops the jump to payment.
                if (!TextUtils.isEmpty(holidaySubmitOrderResponseData.getTradeID()) && canSubmitOrder)
                {
                    XNTalker_U.tracker(holidaySubmitOrderResponseData.getTradeID(), mOrderInfo.getAllCost());
                    mOrderInfo.setProductNum(holidaySubmitOrderResponseData.getTradeID());
                    // mOrderInfo, now carrying the trade id as its product number, goes to
                    // HolidayPayActivity together with the trade id and "1".
                    mContext.startActivity(HolidayPayActivity.createIntent(mContext, mOrderInfo, "1", holidaySubmitOrderResponseData.getTradeID()));

                }
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
    {
        // An error on a price request blocks submitting but leaves the screen able to request
        // prices again; an error on the order only shows a toast and leaves canSubmitOrder as it
        // was.
        dismissDialog();
        if (requestVo instanceof ExpenseDetailRequestVo)
        {
            Toast_U.showToast(mContext, getString(R.string.holiday_act_tip8));

            isfirstExpenseDetailRequest = false;
            canExpenseDetailRequest = true;
            canSubmitOrder           =  false;

        }
        else if(requestVo instanceof HolidayPackageTourSubmitOrderRequestVo)
        {
            dismissDialog();
            Toast_U.showToast(mContext, getString(R.string.holiday_act_tips9));

        }
    }


    /**
     * Last price reply that carried data; set in onResponse just before the fill-in methods read
     * it.
     */
    private   ExpenseDetailResponseData      mExpenseResponseData;

    private   void              initExpenseAllCostDetail(ExpenseDetailResponseData expenseDetailResponseData)
    {
        // The total must parse as a float above zero, or the total text, order info and both price
        // fields are blanked; Float.valueOf throws on non-numeric text. On success the coupon view
        // gets the new total first, then the undiscounted total is written as both totalPrice and
        // shouldPay.
        if (!TextUtils.isEmpty(expenseDetailResponseData.getTotalMoney()) && Float.valueOf(expenseDetailResponseData.getTotalMoney()) > 0)
        {
            float AllMoney = Float.valueOf(expenseDetailResponseData.getTotalMoney());
            useCoupon(AllMoney);
            mAllCost = AllMoney;
            mTotalMoneyText.setText(String_U.endWithTwoZero(String.valueOf(mAllCost)));
            mOrderInfo.setAllCost(String.valueOf(mAllCost));

            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.totalPrice = String.valueOf(mAllCost);
                mPackageTourSubmitOrderRequestData.shouldPay = String.valueOf(mAllCost);
            }
        }
        else
        {
            mTotalMoneyText.setText("");
            mOrderInfo.setAllCost("");
            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.totalPrice = "";
                mPackageTourSubmitOrderRequestData.shouldPay = "";
            }
        }

        // The package rows appear if adult or child money is positive: with both, the travel cost
        // is their sum; with one, only that side shows. Unit prices cut the amount to two decimals
        // before dividing, e.g. adult money 1000.456 and 2 adults give (int)100045.6 = 100045,
        // then 1000.45 / 2 = 500.225; a zero head count hides that row instead.
        if ((!TextUtils.isEmpty(expenseDetailResponseData.getAdultMoney()) && !(Float.valueOf(expenseDetailResponseData.getAdultMoney()) <= 0)) || (!TextUtils.isEmpty(expenseDetailResponseData.getChildMoney()) && !(Float.valueOf(expenseDetailResponseData.getChildMoney()) <= 0)))
        {
            if (!TextUtils.isEmpty(expenseDetailResponseData.getAdultMoney()) && Float.valueOf(expenseDetailResponseData.getAdultMoney()) > 0)
            {
                mTravelAdultCount.setText(String.valueOf(mAdultNum));
                mTravelChildCount.setText(String.valueOf(mChildNum));

                float adultMoney            = Float.valueOf(expenseDetailResponseData.getAdultMoney());
                if (!TextUtils.isEmpty(expenseDetailResponseData.getChildMoney()) && Float.valueOf(expenseDetailResponseData.getChildMoney()) > 0)
                {
                    float childMoney            = Float.valueOf(expenseDetailResponseData.getChildMoney());
                    mTravelCost.setText(String.valueOf(adultMoney + childMoney));
                    mOrderInfo.setTravelPackageAllCost(String.valueOf(adultMoney + childMoney));
                    if (mAdultNum != 0)
                    {
                        mUnitTravelPriceAdult.setText(String.valueOf((int) (adultMoney * 100) / 100f / mAdultNum));
                        mOrderInfo.setAdultUnitCost(String.valueOf((int) (adultMoney * 100) / 100f / mAdultNum));
                    }
                    else
                    {
                        mTravelAdultPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setAdultUnitCost("");
                    }

                    if (mChildNum != 0)
                    {
                        mUnitTravelPriceChild.setText(String.valueOf((int) (childMoney * 100) / 100f / mChildNum));
                        mOrderInfo.setChildUnitCost(String.valueOf((int) (childMoney* 100) / 100f / mChildNum));
                    }
                    else
                    {
                        mTravelChildPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setChildUnitCost("");
                    }
                }
                else
                {
                    // Only adult money is positive: the child row is hidden and the travel cost
                    // shows the adult money alone, or blank with no adults.
                    mTravelChildPriceLayout.setVisibility(View.GONE);
                    if (mAdultNum != 0)
                    {
                        mUnitTravelPriceAdult.setText(String.valueOf((int) (adultMoney * 100) / 100f / mAdultNum));
                        mOrderInfo.setAdultUnitCost(String.valueOf((int) (adultMoney * 100) / 100f / mAdultNum));
                        mTravelCost.setText(String.valueOf(adultMoney));
                    }
                    else
                    {
                        mTravelCost.setText("");
                        mTravelAdultPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setAdultUnitCost("");
                    }
                }
            }
            else
            {
                // Only child money is positive: the adult row is hidden and the travel cost shows
                // the child money alone, or blank with no children.
                mTravelAdultPriceLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(expenseDetailResponseData.getChildMoney()) && Float.valueOf(expenseDetailResponseData.getChildMoney()) > 0)
                {
                    float childMoney            = Float.valueOf(expenseDetailResponseData.getChildMoney());
                    if (mChildNum != 0)
                    {
                        mTravelCost.setText(String.valueOf(childMoney));
                        mUnitTravelPriceChild.setText(String.valueOf((int) (childMoney * 100) / 100f / mChildNum));
                        mOrderInfo.setChildUnitCost(String.valueOf((int) (childMoney * 100) / 100f / mChildNum));
                    }
                    else
                    {
                        mTravelCost.setText("");
                        mTravelChildPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setChildUnitCost("");
                    }
                }
                else
                {
                    mTravelCost.setText("");
                    mTravelChildPriceLayout.setVisibility(View.GONE);
                    mOrderInfo.setChildUnitCost("");
                }
            }
        }
        else
        {
            // Neither amount is positive: both unit rows are hidden and the package cost is
            // blanked on screen and in the order info.
            mTravelCost.setText("");
            mOrderInfo.setTravelPackageAllCost("");
            mTravelAdultPriceLayout.setVisibility(View.GONE);
            mTravelChildPriceLayout.setVisibility(View.GONE);
        }


        // A positive upgrade cost shows the upgrade row and copies the server string into the
        // order's upgradeRoom.price, which needs upgradeRoom set by
        // onHolidayRoomUpdatePriceChanged.
        if (!TextUtils.isEmpty(expenseDetailResponseData.getUpgradeRoomMoney()) && Float.valueOf(expenseDetailResponseData.getUpgradeRoomMoney()) > 0)
        {
            mRoomUpdateLayout.setVisibility(View.VISIBLE);
            mRoomUpdateProductAllCost.setText(expenseDetailResponseData.getUpgradeRoomMoney());
            mOrderInfo.setRoomUpdateAllCost(expenseDetailResponseData.getUpgradeRoomMoney());

            if (mPackageTourSubmitOrderRequestData != null)
            {
                mPackageTourSubmitOrderRequestData.upgradeRoom.price = expenseDetailResponseData.getUpgradeRoomMoney();
            }
        }
        else
        {
            mRoomUpdateLayout.setVisibility(View.GONE);
            mOrderInfo.setRoomUpdateAllCost("");
        }

        // The single-room difference shows only when positive, and the server string is displayed
        // as it came.
        if (!TextUtils.isEmpty(expenseDetailResponseData.getDiffRoomPrice()) && Float.valueOf(expenseDetailResponseData.getDiffRoomPrice()) > 0)
        {
            mSingleRoomPriceLayout.setVisibility(View.VISIBLE);
            mSingleRoomPrice.setText(expenseDetailResponseData.getDiffRoomPrice());
            mOrderInfo.setSingleRoomDifferenceAllCost(expenseDetailResponseData.getDiffRoomPrice());
        }
        else
        {
            mSingleRoomPriceLayout.setVisibility(View.GONE);
            mOrderInfo.setSingleRoomDifferenceAllCost("");
        }



        // Sums every transport entry, e.g. "300" and "450.5" give 750.5, and each entry must parse
        // as a float; an absent or empty list hides the ticket row.
        if (expenseDetailResponseData.getTransportMoney() == null || expenseDetailResponseData.getTransportMoney().size() <= 0)
        {
            mArriveFromCityTicketLayout.setVisibility(View.GONE);
            mOrderInfo.setArriveDepatureTicketAllCost("");
        }
        else
        {
            mArriveFromCityTicketLayout.setVisibility(View.VISIBLE);
            List<TransportMoney> transportMoney         = expenseDetailResponseData.getTransportMoney();
            float ArriveFromCityTicketAllCost           = 0;
            for (int i = 0; i < transportMoney.size(); i++)
            {
                ArriveFromCityTicketAllCost += Float.valueOf(transportMoney.get(i).getTransportMoney());
            }
            mArriveFromCityTicketCost.setText(String.valueOf(ArriveFromCityTicketAllCost));
            mOrderInfo.setArriveDepatureTicketAllCost(String.valueOf(ArriveFromCityTicketAllCost));
        }

        if (expenseDetailResponseData.getBaoxianMoney() == null || expenseDetailResponseData.getBaoxianMoney().size() <= 0)
        {
            mSafeCostLayout.setVisibility(View.GONE);
            mOrderInfo.setSafeAllCost("");
        }
        else
        {
            mSafeCostLayout.setVisibility(View.VISIBLE);
            // Only the first baoxian entry is shown, matching the single insurance the insurance
            // callback sends.
            mSafeCost.setText(((BaoxianMoney) expenseDetailResponseData.getBaoxianMoney().get(0)).getBaoxianMoney());
            mOrderInfo.setSafeAllCost(((BaoxianMoney) expenseDetailResponseData.getBaoxianMoney().get(0)).getBaoxianMoney());
        }
    }


    private  void       initExpenseUnitCostDetail()
    {
        // Copies the unit lines the callbacks stored in mOrderInfo, so the panel shows the
        // selections as they stand when this reply is handled.
        mRoomUpdateProductName.setText(mOrderInfo.getRoomUpdateName());
        mRoomUpdateProductUnitPrice.setText(mOrderInfo.getRoomUpdateUnitCost());
        mRoomUpdateProductCount.setText(mOrderInfo.getRoomUpdateCount());
        mArrivalDepartureCityInCostInfoAdapter.setData(mOrderInfo.getArriveDepatureTicketCostInfo());

        mSafeName.setText(mOrderInfo.getSafeName());
        mSafeUnitPrice.setText(mOrderInfo.getSafeUnitCost());
        mSafeCount.setText(mOrderInfo.getSafeUnitCount());


        if (Constants.isDujia210)//新增lv+
        {
            // The services cost is the sum of positive prices, e.g. "80", "0" and "120" give
            // 200.0; each price must parse as a float and null entries are skipped. A null or
            // empty list hides the services block.
            List<OtherService> services = mOrderInfo.getOtherService();
            if (services != null && services.size() > 0)
            {
                float lVisaAllCost = 0;
                for (OtherService service : services)
                {
                    if (service != null)
                    {
                        String price = service.getPrice();
                        float tempPrice = Float.valueOf(price);
                        if (tempPrice > 0)
                        {
                            lVisaAllCost += tempPrice;
                        }
                    }
                }

                mLVisaProductAllCost.setText("" + lVisaAllCost);
                mLVisaLayout.setVisibility(View.VISIBLE);
                mLVisaSendExpenseAdapter.setData(services);
            }
            else
            {
                mLVisaLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need a non-null data intent, so a picker closed without returning an
        // intent changes nothing.
        if (requestCode == REQUEST_CODE_INVOICE && data != null)
        {
            if (data.getSerializableExtra("invoiceBackResult") != null)
            {
                // The invoice param is kept for the next visit and copied field by field into the
                // order's Invoice; the type and item values are turned into strings with
                // String.valueOf.
                mInvoiceParam = (InvoiceParam) data.getSerializableExtra("invoiceBackResult");
                mInvoiceTxtv.setText(mInvoiceParam.getShownText());

                Invoice invoice = new Invoice();
                invoice.type = String.valueOf(mInvoiceParam.getType());
                invoice.telnum = mInvoiceParam.getTelnum();
                invoice.email = mInvoiceParam.getEmail();
                invoice.nsnum = mInvoiceParam.getNsnum();
                invoice.companyAddress = mInvoiceParam.getCompanyAddress();
                invoice.companyTel = mInvoiceParam.getCompanyTel();
                invoice.bankName = mInvoiceParam.getBankName();
                invoice.bankNum = mInvoiceParam.getBankNum();
                invoice.invoiceType = mInvoiceParam.getInvoicetype();
                invoice.invoiceTitle = mInvoiceParam.getInvoicetitle();
                invoice.invoiceItem = String.valueOf(mInvoiceParam.getInvoieitem());
                invoice.invoiceMoney = mInvoiceParam.getInvoiceMoney();

                if (mPackageTourSubmitOrderRequestData != null)
                {
                    mPackageTourSubmitOrderRequestData.invoice = invoice;
                }
            }
        }
        else if (requestCode == REQUEST_CODE_SELECT_CONTACT && data != null)
        {
            // 选择常用联系人
            OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");

            // The order's contact is replaced only when a contact came back; specDesc starts empty
            // and submitOrder fills it from the special-requirements box.
            Contact contact = new Contact();

            if (mOrderContactInfo != null)
            {
                mLinkmanTxtv.setText(mOrderContactInfo.getName());

                contact.contactID = mOrderContactInfo.getId();
                contact.contactName = mOrderContactInfo.getName();
                contact.address = mOrderContactInfo.getAddr_info();
                contact.mobile = mOrderContactInfo.getMobile();
                contact.specDesc = "";
                contact.email = mOrderContactInfo.getEmail();

                if (mPackageTourSubmitOrderRequestData != null)
                {
                    mPackageTourSubmitOrderRequestData.contact = contact;
                    // The uid sent with the order comes from the chosen contact, not from any
                    // other source on this screen.
                    mPackageTourSubmitOrderRequestData.uid = mOrderContactInfo.getUid();
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters the coupon view's receiver and clears the static transfer data, so the next
        // start of this screen needs fresh data in HolidayPackageTourTransferDataUtil.
        super.onDestroy();
        if (mCouponLinear != null)
        {
            mCouponLinear.unregisterReceiver();
        }
        HolidayPackageTourTransferDataUtil.clear();
    }

}
