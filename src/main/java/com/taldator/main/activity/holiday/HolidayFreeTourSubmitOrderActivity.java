/*
 * Drives the order-submission screen for a free-tour holiday package. It reads the selections left
 * in static fields of HolidayFreeTourTransferDataUtil, fills the header, hotel, transport,
 * insurance and service views, and keeps two request bodies in step: ExpenseDetailRequestData for
 * the price quote and HolidayFreeTourSubmitOrderRequestData for the order. Child views report
 * changes through OnCostChangedListener; the handlers rewrite parts of both bodies and request a
 * fresh quote, and the quote reply in onResponse fills the cost breakdown and sets canSubmitOrder.
 * An OrderInfo object mirrors what is shown and is handed to HolidayPayActivity once the order
 * call returns a trade ID, while contact and invoice arrive through onActivityResult.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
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
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HolidayAdditionalServicesBean;
import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.library.nineoldandroids.animation.Animator;
import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityBean;
import com.taldator.main.adapter.holiday.ArrivalDepartureCityInCostInfoAdapter;
import com.taldator.main.adapter.holiday.ExtProductCostInfoAdapter;
import com.taldator.main.adapter.holiday.HolidayRoomUpdateData;
import com.taldator.main.adapter.holiday.LVisaSendExpenseAdapter;
import com.taldator.main.app.MainApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.invoice.InvoiceCategoryChoiceActivity;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.object.InvoiceParam;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.holiday.order.HolidayFreeTourTransferDataUtil;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.holiday.ArrivalDepartureCityView;
import com.taldator.main.view.holiday.HolidayAirTicketView;
import com.taldator.main.view.holiday.HolidayFreeTourHeadView;
import com.taldator.main.view.holiday.HolidayHotelView;
import com.taldator.main.view.holiday.HolidayInsuranceView;
import com.taldator.main.view.holiday.HolidayLVisaSendOffServiceView;
import com.taldator.main.view.holiday.HolidayRequiredGoodsView;
import com.taldator.main.view.holiday.HolidayRoomUpdateView;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.main.view.hotel.CouponView;
import com.taldator.main.view.listview.ListViewWithScroll;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.BaoXianData;
import com.taldator.net.request.holiday.ExpenseDetailRequestData;
import com.taldator.net.request.holiday.ExpenseDetailRequestVo;
import com.taldator.net.request.holiday.HolidayFreeTourSubmitOrderRequestData;
import com.taldator.net.request.holiday.HolidayFreeTourSubmitOrderRequestVo;
import com.taldator.net.request.holiday.HolidayPackageTourSubmitOrderRequestVo;
import com.taldator.net.request.holiday.OtherService;
import com.taldator.net.request.holiday.TransportData;
import com.taldator.net.request.hotel.HotelOrderDataItemContact;
import com.taldator.net.response.MyCouponData;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.holiday.Contact;
import com.taldator.net.response.holiday.Couponinfo;
import com.taldator.net.response.holiday.ExpenseDetailResponseData;
import com.taldator.net.response.holiday.ExpenseDetailResponseVo;
import com.taldator.net.response.holiday.HolidayInsuranceData;
import com.taldator.net.response.holiday.HolidaySubmitOrderResponseData;
import com.taldator.net.response.holiday.HolidaySubmitOrderResponseVo;
import com.taldator.net.response.holiday.Insinfo;
import com.taldator.net.response.holiday.Invoice;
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
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.holiday.HolidayAdditionalServicesView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity implements all four callback interfaces itself, so this one object receives cost
 * changes from child views, clicks, coupon changes and network replies.
 */
public class HolidayFreeTourSubmitOrderActivity extends NTActivity implements OnCostChangedListener, View.OnClickListener,CouponView.OnCouponChangeListener, OnResponseListener {
    /**
     * The two request codes tell apart the contact-picker and invoice results that come back to
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT        = 16120;
    private static final int REQUEST_CODE_INVOICE               = 16121;

    private LinearLayout mPopupLayout;
    private LinearLayout                          mAdultAndChildUnitCost,mSingleRoomPriceLayout;
    private TextView mAccessorialService,mRoomUpdateProductName,mRoomUpdateProductAllCost,mRoomUpdateProductUnitPrice,mRoomUpdateProductCount,
            mTravelAdultCount,mTravelChildCount,mUnitTravelPriceAdult,mUnitTravelPriceChild,mTravelCost,mCheapCost,mArriveFromCityTicketCost,
            mSafeCost,mSafeName,mSafeUnitPrice,mSafeCount,mTotalMoneyText,mSingleRoomPrice,mLinkmanTxtv,mInvoiceTxtv;
    private LinearLayout mExpenseDetailButton,mRoomUpdateLayout;
    private RelativeLayout mTravelAdultPriceLayout,mTravelChildPriceLayout,mArriveFromCityTicketLayout,mCheapCostLayout;
    private ListView mArriveDepatureCityDataList;
    private ImageView                             mAgreementButton;
    private EditText                              mSpecialRequirement;

    private CouponView mCouponLinear;

    private LinearLayout mSafeCostLayout,mAccessorialServiceLayout;
    private ListViewWithScroll mAccessorialServiceContent;

    /**
     * Read only for its mobile number when the invoice screen is opened; while it is null an empty
     * mobile is passed instead.
     */
    private HotelOrderDataItemContact                     hotelOrderContact;
    protected InvoiceParam mInvoiceParam;

    private String mHotelID,mVoyageGroupID,mStartDate;
    /**
     * Traveller counts parsed from the transfer data; their sum sizes the insurance, room upgrade,
     * city transport and send-off requests, e.g. 2 adults and 1 child give 3.
     */
    private int mAdultNum = 0,mChildNum = 0;
    /**
     * Discount from the coupon callback, totalPrice minus applyPayPrice; mAllCost holds the amount
     * to pay as a float.
     */
    private double mPriceDifference = 0;
    private float mAllCost = 0;

    private ArrivalDepartureCityInCostInfoAdapter mArrivalDepartureCityInCostInfoAdapter;
    private ExtProductCostInfoAdapter mExtProductCostInfoAdapter;

    /**
     * The insurance entry this screen inserted into both extProductsList copies, kept so the same
     * object can be removed by reference when the insurance choice changes.
     */
    private HolidayNextItemClickBean.RExtBean mRExtBean;
    /**
     * Shared list objects: the quote body holds these very lists, so the handlers clear and refill
     * them in place, and the quote sees the new contents.
     */
    private List<TransportData>      mTransportDatas = new ArrayList<>();
    private List<BaoXianData>        mBaoXianDatas   = new ArrayList<>();
    private List<HolidayNextItemClickBean.RExtBean> mAdditionalServiceData;

    /**
     * Mirror of everything shown on the screen; it is passed whole to the payment screen, and the
     * unit-cost section rereads it after each quote reply.
     */
    private OrderInfo mOrderInfo;

    /**
     * Tracks whether the slide-up cost breakdown panel is open, so the next tap on the total
     * reverses it.
     */
    private boolean isShowPop= false;
    /**
     * True only after a quote reply that carried data; price-changing handlers reset it so an
     * order cannot go out while a new price is still pending.
     */
    private boolean canSubmitOrder= false;
    private boolean isAgree = false;
    /**
     * These two flags gate GetCostFromServer: every call posts while the first quote is
     * outstanding, and both flip together once a quote reply or error arrives.
     */
    private boolean isfirstExpenseDetailRequest = true;
    private boolean canExpenseDetailRequest = false;

    private ExpenseDetailRequestData mExpenseDetailRequestData;
    private ExpenseDetailResponseData mExpenseResponseData;
    private ExpenseDetailRequestVo mExpenseDetailRequestVo;
    private HolidayNextItemClickBean mHolidayNextItemBean;
    private FreeProductInfo mFreeProductInfo;

    private String mFreeType;

    private HolidayFreeTourHeadView mFreeTourHeadView;
    /**
     * The return-method row root is made visible in getDataFromIntentAndGetExpenseDetail when a
     * product with the visa type name is present.
     */
    private LinearLayout mLlDataReturnMethod,mLlDataReturnMethodRootLayout;
    private TextView mTvDataReturnMethod,mTvGetvisaTypeSelfTitle,mTvGetvisaTypeSelfAddress;
    private HolidayAdditionalServicesView2 mAdditionalServiceView;
    private HolidayRequiredGoodsView mHolidayRequiredGoodsView;
    private HolidayFreeTourSubmitOrderRequestVo mHolidayFreeTourSubmitOrderRequest;
    private HolidayFreeTourSubmitOrderRequestData mHolidayFreeTourSubmitOrderRequestData;
    private  HolidayInsuranceView mInsuranceView;
    private  ArrivalDepartureCityView mArrivalDepartureCityView;
    private HolidayRoomUpdateView mRoomUpdate;

    private HolidayAirTicketView mHolidayAirTicketView;
    private HolidayHotelView mHolidayHotelView;

    private HolidayLVisaSendOffServiceView mViewHolidayLVisaSendOffService;
    private LinearLayout mLVisaLayout;
    private TextView mLVisaProductAllCost;
    private ListViewWithScroll mLVisaSendExpenseDataList;
    private LVisaSendExpenseAdapter mLVisaSendExpenseAdapter;

    /**
     * Current return method, held as display text and compared by text in submitOrder and in the
     * picker handler; it starts as the first picker entry.
     */
    private String mReturnDataMethod = MainApp.getInstance().getString(R.string.holiday_free_tour_submit_order_ziqu);//配送方式
    /**
     * Full address of the chosen contact, shown as the delivery address when the express entry is
     * picked; empty until a contact is chosen.
     */
    private String mCompanyAddress="";//公司地址
    private PopupWindowsView getvisa_typePopWindowView;
    /**
     * Picker entries in wheel order, the ziqu entry at index 0 and the kuaidi entry at index 1;
     * the wheel's selected index is used directly into this array.
     */
    private String[] mStrArrStrategyDes=new String[]{MainApp.getInstance().getString(R.string.holiday_free_tour_submit_order_ziqu),MainApp.getInstance().getString(R.string.holiday_free_tour_submit_order_kuaidi)};
    private WheelView getvisa_typeWheelView;

    /**
     * Returns the page name string the base class asks for, taken from a string resource.
     */
    @Override
    public String getStatPageName() {
        return MainApp.getInstance().getString(R.string.holiday_free_tour_submit_title);
    }

    /**
     * The intent carries no extras; the screen's inputs arrive through the static fields of
     * HolidayFreeTourTransferDataUtil, which need to be filled before this intent is started.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HolidayFreeTourSubmitOrderActivity.class);
        return intent;
    }

    /**
     * Order matters: initView must find and wire every view before
     * getDataFromIntentAndGetExpenseDetail writes into them and fires the first quote.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_free_tour_submit_order);
        initTitleLayout();
        initView();
        getDataFromIntentAndGetExpenseDetail();
    }


    private void initTitleLayout() {
        CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.TitleLayout);
        mUserJourneyTitleLayout.setMiddleText(getString(R.string.holiday_act_submit_order));
        // Fully transparent title background (alpha 0); the right button does nothing and the left
        // button goes back.
        mUserJourneyTitleLayout.setBackgroundColor(0x00000000);
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
        });
    }

    /**
     * Binds every view and registers this activity as the cost listener of the city, insurance and
     * room-upgrade views, plus the send-off view when enabled, so their selections flow into the
     * handler methods below.
     */
    private void initView() {
        mFreeTourHeadView = (HolidayFreeTourHeadView) findViewById(R.id.free_tour_head_view);
        mArrivalDepartureCityView = (ArrivalDepartureCityView) findViewById(R.id.arrival_departure_city_view);
        mArrivalDepartureCityView.setOnCostChangedListener(this);
        mAdditionalServiceView = (HolidayAdditionalServicesView2) findViewById(R.id.additional_service_view);
        mInsuranceView = (HolidayInsuranceView) findViewById(R.id.insurance_view);
        mInsuranceView.setOnCostChangedListener(this);
        mHolidayAirTicketView = (HolidayAirTicketView) findViewById(R.id.holiday_air_ticket_view);
        mHolidayHotelView = (HolidayHotelView)findViewById(R.id.holiday_hotel_view);
        mHolidayRequiredGoodsView = (HolidayRequiredGoodsView) findViewById(R.id.holiday_required_goods_view);
        mExpenseDetailButton = (LinearLayout) findViewById(R.id.expensedetail);
        mExpenseDetailButton.setOnClickListener(this);
        mTotalMoneyText = (TextView) mExpenseDetailButton.findViewById(R.id.totalmoney);
        findViewById(R.id.submit).setOnClickListener(this);
        mPopupLayout = (LinearLayout) findViewById(R.id.popup_layout);
        findViewById(R.id.holidayCommitOrderLinkmanLinear).setOnClickListener(this);
        mLinkmanTxtv = (TextView) findViewById(R.id.holidayCommitOrderLinkmanTxtv);
        findViewById(R.id.holidayCommitOrderBillLinear).setOnClickListener(this);
        mInvoiceTxtv = (TextView) findViewById(R.id.holidayCommitOrderInvoiceTxtv);
        mAgreementButton =(ImageView) findViewById(R.id.agreement_button);
        mAgreementButton.setOnClickListener(this);
        findViewById(R.id.booking_notice).setOnClickListener(this);
        findViewById(R.id.agreement_text).setOnClickListener(this);
        // The coupon view gets this activity both as its change listener and as its base activity;
        // onDestroy unregisters its receiver.
        mCouponLinear = (CouponView) findViewById(R.id.holidayCommitOrderCouponLinear);
        mCouponLinear.setOnCouponChangeListener(this);
        mCouponLinear.setBaseActivity(this);
        mCheapCostLayout = (RelativeLayout) findViewById(R.id.cheap_cost_layout);
        mCheapCost = (TextView) findViewById(R.id.cheap_cost);
        mTravelCost = (TextView) findViewById(R.id.travel_cost);

        mAdultAndChildUnitCost = (LinearLayout) findViewById(R.id.adult_and_child_unit_cost);
        mRoomUpdate = (HolidayRoomUpdateView) findViewById(R.id.room_update);
        mRoomUpdate.setOnCostChangedListener(this);
        mSingleRoomPriceLayout = (LinearLayout) findViewById(R.id.single_room_price_layout);
        mSingleRoomPrice = (TextView) findViewById(R.id.single_room_price) ;
        mAccessorialServiceLayout = (LinearLayout) findViewById(R.id.accessorial_service_layout);
        mAccessorialServiceContent = (ListViewWithScroll) findViewById(R.id.accessorial_service_content);
        // Both adapters are created once here and only receive new data later, in
        // initExpenseUnitCostDetail.
        mExtProductCostInfoAdapter = new ExtProductCostInfoAdapter(mContext);
        mAccessorialServiceContent.setAdapter(mExtProductCostInfoAdapter);
        mAccessorialService = (TextView) findViewById(R.id.accessorial_service);
        mRoomUpdateLayout = (LinearLayout) findViewById(R.id.room_update_layout);
        mRoomUpdateProductName = (TextView) findViewById(R.id.room_update_product_name);
        mRoomUpdateProductAllCost = (TextView) findViewById(R.id.room_update_product_all_cost);
        mRoomUpdateProductUnitPrice = (TextView) findViewById(R.id.room_update_product_unit_price);
        mRoomUpdateProductCount = (TextView) findViewById(R.id.room_update_product_count);
        mTravelAdultPriceLayout = (RelativeLayout) findViewById(R.id.travel_adult_price_layout);
        mUnitTravelPriceAdult = (TextView)findViewById(R.id.unit_travel_price_adult) ;
        mTravelAdultCount = (TextView) findViewById(R.id.travel_adult_count);
        mTravelChildPriceLayout = (RelativeLayout) findViewById(R.id.travel_child_price_layout);
        mUnitTravelPriceChild = (TextView) findViewById(R.id.unit_travel_price_child) ;
        mTravelChildCount = (TextView) findViewById(R.id.travel_child_count);
        mArriveFromCityTicketCost = (TextView) findViewById(R.id.arrive_from_city_ticket_cost);
        mArriveFromCityTicketLayout = (RelativeLayout) findViewById(R.id.arrive_from_city_ticket_layout);
        mArriveDepatureCityDataList = (ListView) findViewById(R.id.arrive_depature_city_data_list);
        mArrivalDepartureCityInCostInfoAdapter = new ArrivalDepartureCityInCostInfoAdapter(mContext);
        mArriveDepatureCityDataList.setAdapter(mArrivalDepartureCityInCostInfoAdapter);
        mSafeCostLayout = (LinearLayout) findViewById(R.id.safe_cost_layout);
        mSafeCost = (TextView) findViewById(R.id.safe_cost);
        mSafeName = (TextView) findViewById(R.id.safe_name);
        mSafeUnitPrice = (TextView) findViewById(R.id.safe_unit_price);
        mSafeCount = (TextView)findViewById(R.id.safe_count);

        mSpecialRequirement = (EditText) findViewById(R.id.special_requirement);
        mLlDataReturnMethod = (LinearLayout) findViewById(R.id.ll_data_return_method);
        // Tapping the return-method row opens the two-entry wheel picker; the choice is applied in
        // onClick when the popup's right button is pressed.
        mLlDataReturnMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetTypePopView();
            }
        });
        mLlDataReturnMethodRootLayout = (LinearLayout) findViewById(R.id.ll_data_return_method_root_layout);
        mTvDataReturnMethod = (TextView) findViewById(R.id.tv_data_return_method);
        mTvGetvisaTypeSelfTitle = (TextView) findViewById(R.id.tv_getvisa_type_self_title);
        mTvGetvisaTypeSelfAddress = (TextView) findViewById(R.id.tv_getvisa_type_self_address);

        // The visa send-off section exists only when Constants.isDujia210 is true; otherwise these
        // fields stay null, and the other uses of them in this class sit behind the same flag.
        if (Constants.isDujia210){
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
     * 获取数据并且取费用详情
     */
    private void getDataFromIntentAndGetExpenseDetail() {

        // Fresh request and display objects are created before anything else, since every later
        // step writes into them.
        mOrderInfo                       = new OrderInfo();
        mExpenseDetailRequestVo          = new ExpenseDetailRequestVo();
        mExpenseDetailRequestData        = new ExpenseDetailRequestData();
        mHolidayFreeTourSubmitOrderRequest = new HolidayFreeTourSubmitOrderRequestVo();
        mHolidayFreeTourSubmitOrderRequestData = new HolidayFreeTourSubmitOrderRequestData();

		// Selections come from a static field rather than the intent; when it is null the whole
		// next-item block, including the start date, is skipped.
		HolidayNextItemClickBean keyNextItemInfo = HolidayFreeTourTransferDataUtil.KEY_NEXT_ITEM_INFO;
        if (keyNextItemInfo != null){
            mHolidayNextItemBean = keyNextItemInfo;
            List<HolidayNextItemClickBean.RExtBean> extProductsList = mHolidayNextItemBean.getExtProductsList();
            mAdditionalServiceData = new ArrayList<>();
            List<HolidayNextItemClickBean.RExtBean> holidayRequiredGoodsData = new ArrayList<>();
            if (extProductsList!=null && extProductsList.size()>0){
                // Sorts extra products: diyType "1" goes to the additional-service list only if
                // its first booking entry has a count that is neither empty nor "0" (a count of
                // "2" is kept, "0" dropped), diyType "2" goes to required goods, and any other
                // type lands in neither list.
                for (HolidayNextItemClickBean.RExtBean rExtBean : extProductsList){

                    if (rExtBean!=null){

                        //控制提供签证方式显示
                        if (TextUtils.equals(getString(R.string.holiday_act_visa),rExtBean.getProductTypeName())){
                            // Any product whose type name equals the visa string reveals the
                            // return-method row; nothing here hides it again.
                            mLlDataReturnMethodRootLayout.setVisibility(View.VISIBLE);
                        }

                        String diyType = rExtBean.getDiyType();
                        if(TextUtils.equals("1",diyType)){
                            List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> bookingInfos = rExtBean.getExtBookingInfo();
                            if (bookingInfos!=null && bookingInfos.size()>0){
                                HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean = bookingInfos.get(0);
                                if (!TextUtils.isEmpty(infoBean.getExtProductCount()) && !TextUtils.equals("0",infoBean.getExtProductCount())){
                                    mAdditionalServiceData.add(rExtBean);
                                }
                            }
                        }else if (TextUtils.equals("2",diyType)){
                            holidayRequiredGoodsData.add(rExtBean);
                        }
                    }
                }
            }

            // An empty service list hides the additional-service view; otherwise the view shows
            // the filtered entries.
            if (mAdditionalServiceData!=null&&mAdditionalServiceData.size()>0){
                mAdditionalServiceView.setVisibility(View.VISIBLE);
                mAdditionalServiceView.setData(mAdditionalServiceData);
            }else {
                mAdditionalServiceView.setVisibility(View.GONE);
            }
            initHolidayRequiredGoodsData(holidayRequiredGoodsData);

            // initAboutExtInfoData reads the two child views' data, so it runs after both setData
            // calls above; initFromDateInfoData sets mStartDate, which the header step below
            // reads.
            initAboutExtInfoData();
            initFromDateInfoData(mHolidayNextItemBean);
        }

        // This block leans on the one above: initExpenseDetailRequest uses mHolidayNextItemBean,
        // and initFreeTourHeadViewData uses mStartDate.
        FreeProductInfo keyFreeProductInfo = HolidayFreeTourTransferDataUtil.KEY_FREE_PRODUCT_INFO;
        if (keyFreeProductInfo != null){
            mFreeProductInfo = keyFreeProductInfo;
            initExpenseDetailRequest();
            initFreeTourHeadViewData(mFreeProductInfo);
        }
    }

    /**
     * Writes the same formatted start date into the header, the display mirror and both request
     * bodies; an empty source date writes empty strings everywhere so no earlier value remains.
     */
    private void initFromDateInfoData(HolidayNextItemClickBean holidayNextItemBean) {
        //set start date
        if (!TextUtils.isEmpty(holidayNextItemBean.getUseDate())){
            String useDate = holidayNextItemBean.getUseDate();
            mStartDate = TimesUtils.formatDate(useDate);
            mFreeTourHeadView.setStartDate(mStartDate);
            mOrderInfo.setFromDate(mStartDate);
            mHolidayFreeTourSubmitOrderRequestData.useDate = mStartDate;
            mExpenseDetailRequestData.useDate = mStartDate;
        }else{
            mFreeTourHeadView.setStartDate("");
            mOrderInfo.setFromDate("");
            mHolidayFreeTourSubmitOrderRequestData.useDate = "";
            mExpenseDetailRequestData.useDate = "";
        }
    }

    /**
     * Shows the required-goods view only for a non-empty list; that view's isHasInsuranceProduct
     * answer later decides whether the separate insurance picker appears.
     */
    private void initHolidayRequiredGoodsData(List<HolidayNextItemClickBean.RExtBean> rExt) {
        if (rExt!=null&&rExt.size()>0){
            mHolidayRequiredGoodsView.setVisibility(View.VISIBLE);
            mHolidayRequiredGoodsView.setData(rExt);
        }else {
            mHolidayRequiredGoodsView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求单个产品的增项数据到详情价格和提交订单
     */
    private void initAboutExtInfoData(){

        //请求价格详情
        List<HolidayNextItemClickBean.RExtBean> danxiang = new ArrayList<>(mHolidayNextItemBean.getExtProductsListForSubmit());
        // Two separate copies of the same source list: the insurance handler adds and removes its
        // entry on each copy, while the elements themselves are shared between them.
        List<HolidayNextItemClickBean.RExtBean> mDanXiangDatas = new ArrayList<>(mHolidayNextItemBean.getExtProductsListForSubmit());
        mExpenseDetailRequestData.extProductsList = danxiang;

        //提交订单
        mHolidayFreeTourSubmitOrderRequestData.extProductsList = mDanXiangDatas;

        //打印界面
        mOrderInfo.setExtProductInfos(mAdditionalServiceView.getData());
        // The display mirror takes the child views' filtered data rather than the raw product
        // list.
        mOrderInfo.setRequireProductInfos(mHolidayRequiredGoodsView.getData());
    }

    /**
     * 做头部的信息展示
     * @param freeProductInfo
     */
    private void initFreeTourHeadViewData(FreeProductInfo freeProductInfo) {
        // Builds the title as the product name in angle brackets followed by the sub-product name,
        // e.g. "Bali" and "5 days" give "<Bali>5 days"; either part is dropped when empty.
        String stringBuilder, productName, subProductName;
        if (TextUtils.isEmpty(freeProductInfo.getProductName())){
            productName = "";
        }else{
            productName = "<"+freeProductInfo.getProductName()+">";
        }
        if (TextUtils.isEmpty(freeProductInfo.getSubProductName())){
            subProductName = "";
        }else{
            subProductName = freeProductInfo.getSubProductName();
        }
        stringBuilder = productName + subProductName;
        mFreeTourHeadView.setTitleWord(stringBuilder);
        mOrderInfo.setProductInfo(stringBuilder);//客人的套餐信息

        // The departure city is passed to setInfo below even when empty, while the header and
        // mirror get an empty string in that case.
        String departureCity = freeProductInfo.getDepartureCity();
        if (!TextUtils.isEmpty(departureCity)){
            mFreeTourHeadView.setStartCity(departureCity);
            mOrderInfo.setFromCity(departureCity);
        }else{
            mFreeTourHeadView.setStartCity("");
            mOrderInfo.setFromCity("");
        }

        // The back-date offset is journeyDay minus one counted from mStartDate, so a 5-day trip
        // passes 4; a non-numeric journeyDay throws from Integer.parseInt, and an empty one leaves
        // backDate unset.
        String journeyDay = freeProductInfo.getJourneyDay();
        if (!TextUtils.isEmpty(journeyDay)){
            mHolidayFreeTourSubmitOrderRequestData.backDate =  TimesUtils.calculateDate(Integer.parseInt(journeyDay)-1, mStartDate);
        }

        mArrivalDepartureCityView.setInfo(departureCity, mStartDate, journeyDay);
    }

    /**
     * 自由行取费用详情初始化
     */
    private void initExpenseDetailRequest() {

        // Each transfer value is copied only when non-empty, so a missing adult count leaves
        // mAdultNum at 0; Integer.valueOf throws on non-numeric text.
        String adultNum = HolidayFreeTourTransferDataUtil.KEY_ADULT_NUM;
        if (!TextUtils.isEmpty(adultNum)){
            mAdultNum = Integer.valueOf(adultNum);
            mExpenseDetailRequestData.adultNum = adultNum;
            mOrderInfo.setTravelAdultCount(adultNum);
            mFreeTourHeadView.setAdultCount(adultNum);
        }

        String childNum = HolidayFreeTourTransferDataUtil.KEY_CHILD_NUM;
        if (!TextUtils.isEmpty(childNum)){
            mChildNum  = Integer.valueOf(childNum);
            mExpenseDetailRequestData.childNum = childNum;
            mOrderInfo.setTravelChildCount(childNum);
            mFreeTourHeadView.setChildrenCount(childNum);
        }

        String productID = HolidayFreeTourTransferDataUtil.KEY_PRODUCT_ID;
        if (!TextUtils.isEmpty(productID)){
            mExpenseDetailRequestData.productId  = productID;
            mHolidayFreeTourSubmitOrderRequestData.productID = productID;
            mOrderInfo.setProductId(productID);
        }
        // Fixed quote parameters; the upgrade-room fields start at "0" and are replaced by the
        // room-upgrade callback once a choice is reported.
        mExpenseDetailRequestData.productType = "300"; //产品Type,300自由行
        mExpenseDetailRequestData.channelType = "833"; //渠道Type
        mFreeType = mFreeProductInfo.getFreeType();
        mExpenseDetailRequestData.upgradeRoomId = "0";
        mExpenseDetailRequestData.upgradeRoomCount = "0";

        // Assigns the shared lists, so the later clear-and-refill in the handlers changes what the
        // quote sends without any reassignment.
        mExpenseDetailRequestData.transport = mTransportDatas;
        mExpenseDetailRequestData.baoxian = mBaoXianDatas;

        mVoyageGroupID = HolidayFreeTourTransferDataUtil.KEY_VOYAGE_GROUP_ID;
        // A missing ID is sent as an empty string in the order body but as "0" in the quote body;
        // the hotel and room IDs below follow the same rule.
        if (!TextUtils.isEmpty(mVoyageGroupID)){
            mHolidayFreeTourSubmitOrderRequestData.voyageGroupID = mVoyageGroupID;
            mExpenseDetailRequestData.voyageGroupId = mVoyageGroupID;
        }else{
            mHolidayFreeTourSubmitOrderRequestData.voyageGroupID = "";
            mExpenseDetailRequestData.voyageGroupId = "0";
        }

        mHotelID = HolidayFreeTourTransferDataUtil.KEY_HOTEL_ID;
        if (!TextUtils.isEmpty(mHotelID)){
            mHolidayFreeTourSubmitOrderRequestData.hotelID = mHotelID;
            mExpenseDetailRequestData.hotelId = mHotelID;
        }else{
            mHolidayFreeTourSubmitOrderRequestData.hotelID = "";
            mExpenseDetailRequestData.hotelId = "0";
        }

        String roomID = HolidayFreeTourTransferDataUtil.KEY_ROOM_ID;
        if (!TextUtils.isEmpty(roomID)){
            mHolidayFreeTourSubmitOrderRequestData.roomID = roomID;
            mExpenseDetailRequestData.roomId = roomID;
        }else {
            mHolidayFreeTourSubmitOrderRequestData.roomID = "";
            mExpenseDetailRequestData.roomId = "0";
        }

        // The child views below get the combined traveller count, e.g. 2 adults and 1 child give
        // 3; prices they report come back through the listener methods registered in initView.
        mHolidayAirTicketView.setData(mHolidayNextItemBean.getTransSchemeInfo(), mFreeType, mVoyageGroupID, mFreeProductInfo.getTransOptional());

        mRoomUpdate.setDataAndGetDataFromServer(productID, mHotelID, mAdultNum+mChildNum);

        mArrivalDepartureCityView.setData(productID, "0" ,mAdultNum+mChildNum);

        // The separate insurance picker is shown only when the required goods do not already
        // include an insurance product.
        if(!mHolidayRequiredGoodsView.isHasInsuranceProduct()){
            mInsuranceView.setVisibility(View.VISIBLE);
            mInsuranceView.setData(productID, mAdultNum+mChildNum);
        }else{
            mInsuranceView.setVisibility(View.GONE);
        }

        // The room count goes into the hotel view and into both request bodies.
        if(mHolidayNextItemBean!=null){
            mHolidayHotelView.setData(mHolidayNextItemBean.getHotelInfo(),mFreeType,mHotelID,mHolidayNextItemBean.getRoomCount(), mFreeProductInfo.getHotelOptional());
            mHolidayFreeTourSubmitOrderRequestData.rooms = mHolidayNextItemBean.getRoomCount();
            mExpenseDetailRequestData.rooms = mHolidayNextItemBean.getRoomCount();
        }else{
            mHolidayHotelView.setData(mHolidayNextItemBean.getHotelInfo(),mFreeType,mHotelID,"", mFreeProductInfo.getHotelOptional());
        }

        // Traveller counts go into the order body as decimal strings of the parsed numbers.
        TravellerInfo travellerInfo = new TravellerInfo();
        TravelCount travelCount = new TravelCount();
        travelCount.adultCount = String.valueOf(mAdultNum);
        travelCount.childCount = String.valueOf(mChildNum);
        travellerInfo.count = travelCount;
        mHolidayFreeTourSubmitOrderRequestData.travellerInfo = travellerInfo;

        //设置参数并且初始从服务器获取
        mExpenseDetailRequestVo.data = mExpenseDetailRequestData;

        if (Constants.isDujia210){
            mViewHolidayLVisaSendOffService.getDataFromServer(productID,mAdultNum+mChildNum);
        }

        //记录费用初始请求，进行价格详情计价
        GetCostFromServer();
    }

    /**
     * 向服务器查询价格详情
     */
    private void GetCostFromServer(){
        // Both branches post the same request and differ only in which flag allows it. Before the
        // first reply every call posts, so early listener callbacks may send several quotes, and
        // each reply that arrives overwrites the breakdown.
        if (isfirstExpenseDetailRequest){
            // The post data are assembled from mExpenseDetailRequestVo at this moment, so edits
            // the handlers made just before the call are included.
            HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mExpenseDetailRequestVo);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mExpenseDetailRequestVo, ExpenseDetailResponseVo.class);
            updateResponse.startNetPost(Constants.HOLIDAY_GET_VACATION_PRICE_INFO, dataHashMap);
            showDialog();
        }else if(canExpenseDetailRequest){
            HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mExpenseDetailRequestVo);
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mExpenseDetailRequestVo, ExpenseDetailResponseVo.class);
            updateResponse.startNetPost(Constants.HOLIDAY_GET_VACATION_PRICE_INFO, dataHashMap);
            showDialog();
        }else{
            Toast_U.showToast(mContext, getString(R.string.holiday_act_vacation_price));
        }
    }

    private void showGetTypePopView() {

        // Popup height is 35% of the screen height, e.g. 1920 pixels give 672; the wheel is looked
        // up inside it so onClick can read the chosen index.
        getvisa_typePopWindowView=WheelView_U.singleConditionPicker(this,null, mStrArrStrategyDes,(int)(PhoneInfo_U.getScreenHeight(this)*0.35f));
        getvisa_typeWheelView=(WheelView)getvisa_typePopWindowView.findViewById(R.id.element_picker_country_layout_wheelView);

        // Both top buttons route to this activity's onClick: the left one only dismisses, the
        // right one dismisses and applies the choice.
        TopContent_U.setPopWindowTopLeftImageView(getvisa_typePopWindowView).setOnClickListener(this);
        TopContent_U.setPopWindowTopRightImageView(getvisa_typePopWindowView).setOnClickListener(this);

        getvisa_typePopWindowView.show();
    }

    /**
     * 提交订单
     */
    private void submitOrder(){

        // The contact is set only by the contact-picker result, so no order goes out before one is
        // chosen; the agreement box must also be ticked.
        if(mHolidayFreeTourSubmitOrderRequestData.contact == null){
            Toast_U.showToast(mContext,getString(R.string.holiday_act_contacts_not_null));
            return;
        }
        if(!isAgree){
            Toast_U.showToast(mContext,getString(R.string.holiday_act_tip1));
            return;
        }

        // Special requests overwrite the empty specDesc placed by the contact result; blank text
        // leaves it as it was.
        String specialRequirementText = mSpecialRequirement.getText().toString().trim();
        if (!TextUtils.isEmpty(specialRequirementText)){
            mHolidayFreeTourSubmitOrderRequestData.contact.specDesc = specialRequirementText;
        }

        // Maps the chosen method by display text to "1" or "2"; text matching neither leaves
        // dataReturnType unchanged. The comparisons use holiday_act_ strings while the picker
        // entries come from holiday_free_tour_submit_order_ strings, so the paired resources need
        // the same text.
        if (TextUtils.equals(getString(R.string.holiday_act_ziqu),mReturnDataMethod)){
            mHolidayFreeTourSubmitOrderRequestData.dataReturnType = "1";
        }else if (TextUtils.equals(getString(R.string.holiday_act_express),mReturnDataMethod)) {
            mHolidayFreeTourSubmitOrderRequestData.dataReturnType = "2";
        }

        mHolidayFreeTourSubmitOrderRequest.data = mHolidayFreeTourSubmitOrderRequestData;
        // The same request object is reused, so a second tap posts the current body again.
        HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, mHolidayFreeTourSubmitOrderRequest);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, mHolidayFreeTourSubmitOrderRequest, HolidaySubmitOrderResponseVo.class);
        updateResponse.startNetPost(Constants.HOLIDAY_CREATE_PACKAGE_TRADE, dataHashMap);
        showDialog();
    }

    /*
     * 设置必传的id信息为默认
     * */
    private void setDefaultIdInfo() {
        mExpenseDetailRequestData.hotelId = "0";
        mExpenseDetailRequestData.upgradeRoomId = "0";
        mExpenseDetailRequestData.voyageGroupId = "0";
    }

    /**
     * One click handler for the screen rows and the picker's top buttons; the submit case checks
     * canSubmitOrder before submitOrder applies its own contact and agreement checks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.holidayCommitOrderLinkmanLinear:
                Intent contactsintent = new Intent(HolidayFreeTourSubmitOrderActivity.this,FrequentContactsListActivity.class);
                contactsintent.putExtra("contact_tag", 2);
                startActivityForResult(contactsintent, REQUEST_CODE_SELECT_CONTACT);
                break;
            case R.id.holidayCommitOrderBillLinear:
                String mobile = "";
                if (hotelOrderContact!=null){
                    mobile = hotelOrderContact.getMobile();
                }
                // Passes the previous invoice choice back in so the invoice screen can start from
                // it, together with the mobile from hotelOrderContact when it is set.
                startActivityForResult(InvoiceCategoryChoiceActivity.createIntent(mContext, false, true,mInvoiceParam,mobile), REQUEST_CODE_INVOICE);
                break;
            case R.id.agreement_button:
                controlAgreeMent();
                break;
            case R.id.booking_notice:
                startActivity(new Intent(this,HolidayBookingNoticeActivity.class));
                break;
            case R.id.agreement_text:
                startActivity(new Intent(this,HolidayAgreementActivity.class));
                break;
            case R.id.popwindow_top_left_imageButton:

                if(null != getvisa_typePopWindowView && getvisa_typePopWindowView.isShowing()) {
                    getvisa_typePopWindowView.dismiss();
                }

                break;
            case R.id.popwindow_top_right_imageButton:

                if(null != getvisa_typePopWindowView && getvisa_typePopWindowView.isShowing()) {
                    getvisa_typePopWindowView.dismiss();
                    // The wheel index picks the entry from mStrArrStrategyDes; the first entry
                    // shows a fixed title and hint, the express entry shows the contact address or
                    // a prompt.
                    mReturnDataMethod = mStrArrStrategyDes[getvisa_typeWheelView.getCurrentItemIndex()];
                    mTvDataReturnMethod.setText("" + mReturnDataMethod);
                    if(TextUtils.equals(getString(R.string.holiday_act_ziqu),mReturnDataMethod)){
                        mTvGetvisaTypeSelfTitle.setText(R.string.holiday_act_ziqu_address);
                        mTvGetvisaTypeSelfAddress.setText(R.string.holiday_act_tip2);
                    }else if (TextUtils.equals(getString(R.string.holiday_act_express),mReturnDataMethod)) {
                        selectedExpressWay();
					}
                }
                break;
            case R.id.expensedetail:
                if (isShowPop){
                    hidePop(mPopupLayout);
                    isShowPop = false;
                } else{
                    showPop(mPopupLayout);
                    isShowPop = true;
                }
                break;
            case R.id.submit:
                // Submit stays blocked while a re-quote is pending or after a failed quote.
                if (canSubmitOrder){
                    submitOrder();
                }else{
                    Toast_U.showToast(mContext, getString(R.string.holiday_act_yanjia_filed));
                }
                break;
            default:
                break;

        }

    }

    /**
     * Shows the contact's joined address, or a prompt to pick a contact while none has been
     * chosen.
     */
    private void selectedExpressWay() {
        if(TextUtils.isEmpty(mCompanyAddress)){
            mTvGetvisaTypeSelfAddress.setText(R.string.holiday_act_select_contaes);
        }else {
            mTvGetvisaTypeSelfAddress.setText(mCompanyAddress);
        }

        mTvGetvisaTypeSelfTitle.setText(R.string.holiday_act_kuaidi_address);
    }

    /**
     * Flips isAgree and swaps the checkbox image to match the new state.
     */
    private void controlAgreeMent() {
        if(isAgree){
            mAgreementButton.setImageResource(R.drawable.ic_holiday_check_selected_normal);
            isAgree = false;
        }else{
            mAgreementButton.setImageResource(R.drawable.ic_holiday_check_selected);
            isAgree = true;
        }
    }

    /**
     * Slides the panel up from its measured height to its resting place over 300 ms, keeping
     * title_view invisible until the slide ends; if the panel was never measured the height is 0
     * and it simply appears.
     */
    public static void showPop(final View disposeView) {
        int transY = disposeView.getMeasuredHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(disposeView, "translationY", transY, 0);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                disposeView.setVisibility(View.VISIBLE);
                disposeView.findViewById(R.id.title_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                disposeView.findViewById(R.id.title_view).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    /**
     * Reverse of showPop: slides down by the measured height, then sets the panel GONE; title_view
     * is hidden during the slide and restored for the next show.
     */
    public static void hidePop(final View disposeView) {
        int transY = disposeView.getMeasuredHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(disposeView, "translationY", 0, transY);
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                disposeView.findViewById(R.id.title_view).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                disposeView.findViewById(R.id.title_view).setVisibility(View.VISIBLE);
                disposeView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }


    /**
     * A non-null upgrade blocks submit, stores the upgrade id and count in the quote body,
     * re-quotes and records name, price and count for display; null only blanks the display
     * fields, with no new quote. Either way the order body gets a new UpgradeRoom, left empty for
     * null, whose price is filled from the quote reply.
     */
    @Override
    public void onHolidayRoomUpdatePriceChanged(HolidayRoomUpdateData holidayRoomUpdateData) {
        UpgradeRoom upgradeRoom = new UpgradeRoom();
        if(holidayRoomUpdateData != null){
            canSubmitOrder = false;
            if (mExpenseDetailRequestData != null){
                mExpenseDetailRequestData.upgradeRoomId = holidayRoomUpdateData.upgradeRoomId;
                mExpenseDetailRequestData.upgradeRoomCount = holidayRoomUpdateData.upgradeRoomCount;
                GetCostFromServer();
            }
            mOrderInfo.setRoomUpdateName(holidayRoomUpdateData.upgradeRoomName);
            mOrderInfo.setRoomUpdateUnitCost(holidayRoomUpdateData.upgradeRoomPrice);
            mOrderInfo.setRoomUpdateCount(holidayRoomUpdateData.upgradeRoomCount);

            upgradeRoom.roomName = holidayRoomUpdateData.upgradeRoomName;
            upgradeRoom.personCount = holidayRoomUpdateData.upgradeRoomCount;
            upgradeRoom.singlePrice = holidayRoomUpdateData.upgradeRoomPrice;
            upgradeRoom.roomTypeID = holidayRoomUpdateData.upgradeRoomId;
        }else {
            mOrderInfo.setRoomUpdateName("");
            mOrderInfo.setRoomUpdateUnitCost("");
            mOrderInfo.setRoomUpdateCount("");
        }
        mHolidayFreeTourSubmitOrderRequestData.upgradeRoom = upgradeRoom;
    }

    @Override
    public void onHolidayRoomUpdatePriceChanged(
            ArrayList<HolidayAdditionalServicesBean> selectedHolidayAdditionalService) {

    }

    /**
     * 机场服务改价
     */
    @Override
    public void onHolidayLVisaSendOffServicePriceChanged(List<OtherService> otherService) {
        // Keeps only services whose count is above zero, e.g. counts "0", "1" and "2" keep the
        // last two; Integer.valueOf throws on a null or non-numeric count. The filtered list
        // replaces otherService in both bodies and in the mirror.
        List<OtherService> otherServiceData = new ArrayList<>();
        if (otherService!=null && otherService.size()>0){
            for (OtherService service : otherService){
                int count = Integer.valueOf(service.getCount());
                if (count >0){

                    otherServiceData.add(service);
                }
            }
        }
        mExpenseDetailRequestData.otherService = otherServiceData;
        GetCostFromServer();
        mHolidayFreeTourSubmitOrderRequestData.otherService = otherServiceData;
        mOrderInfo.setOtherService(otherServiceData);
    }

    @Override
    public void onArrivalDepartureCityPriceChanged(
            ArrayList<ArrivalDepartureCityBean> mCityBeens) {
        // Rebuilds both transport lists from scratch: TransportData for the quote, and Transports,
        // which also carry prices and the city name, for the order. Only cities with a people
        // count above zero are kept; Integer.valueOf throws on a non-numeric count.
        ArrayList<Transports> transportses = new ArrayList<Transports>();
        mTransportDatas.clear();
        if(mCityBeens != null){
            List<ArrivalDepartureCityBean> mSelectedTransportDatas = new ArrayList<>();
            canSubmitOrder = false;
            for(int i =0;i<mCityBeens.size();i++){
                if (mCityBeens.get(i)!=null){
                    ArrivalDepartureCityBean arrivalDepartureCityBean = mCityBeens.get(i);
                    if (Integer.valueOf(arrivalDepartureCityBean.getPeopleCount())>0){ //筛选出出发城市有效的数据
                        Transports transports = new Transports();
                        TransportData transportData = new TransportData();
                        // Dates map dateUp to transportToDate and dateDown to transportGoDate in
                        // both objects.
                        transportData.transportID = arrivalDepartureCityBean.getCTId();
                        transportData.transportToDate =  arrivalDepartureCityBean.getDateUp();
                        transportData.transportGoDate =  arrivalDepartureCityBean.getDateDown();
                        transportData.transportDepartureCityCode = arrivalDepartureCityBean.getCityCode();
                        transportData.transportCount = arrivalDepartureCityBean.getPeopleCount();

                        transports.singlePrice = arrivalDepartureCityBean.getTicketPrice();
                        transports.transportCount = arrivalDepartureCityBean.getPeopleCount();
                        transports.transportDepartureCityCode = arrivalDepartureCityBean.getCityCode();
                        transports.transportDepartureCityName = arrivalDepartureCityBean.getDepartureCityUp();
                        transports.transportID = arrivalDepartureCityBean.getCTId();
                        if (!TextUtils.isEmpty(arrivalDepartureCityBean.getPeopleCount()) &&
                                !TextUtils.isEmpty(arrivalDepartureCityBean.getTicketPrice())){
                            // The line price is count times unit price, e.g. "2" and "350.5" give
                            // "701.0"; it stays unset if either value is empty.
                            transports.transportPrice = String.valueOf(Integer.valueOf(arrivalDepartureCityBean.getPeopleCount())*Double.valueOf(arrivalDepartureCityBean.getTicketPrice()));
                        }

                        transports.transportToDate = arrivalDepartureCityBean.getDateUp();
                        transports.transportGoDate = arrivalDepartureCityBean.getDateDown();
                        transportses.add(transports);

                        mTransportDatas.add(transportData);
                        mSelectedTransportDatas.add(arrivalDepartureCityBean);
                    }
                }
            }
            if (mExpenseDetailRequestData!=null){
                mExpenseDetailRequestData.transport = mTransportDatas;
                GetCostFromServer();
            }
            if (mHolidayFreeTourSubmitOrderRequestData!=null){
                mHolidayFreeTourSubmitOrderRequestData.transport = transportses;
            }
            // The display mirror receives the kept city beans themselves through a raw-type cast.
            mOrderInfo.setArriveDepatureTicketCostInfo((ArrayList) mSelectedTransportDatas);
        }else{
            // A null list clears the display list, hands both bodies empty transport lists and
            // still requests a new quote.
            mOrderInfo.setArriveDepatureTicketCostInfo(new ArrayList<ArrivalDepartureCityBean>());
            if (mExpenseDetailRequestData!=null){
                mExpenseDetailRequestData.transport = mTransportDatas;
                GetCostFromServer();
            }
            if (mHolidayFreeTourSubmitOrderRequestData!=null){
                mHolidayFreeTourSubmitOrderRequestData.transport = transportses;
            }

        }
    }

    /**
     * 保险选择，改价回调处理方法
     */
    @Override
    public void onHolidayInsurancePriceChanged(ArrayList<HolidayInsuranceData> selectedInsuranceData) {
        // insuranceType is set to "4" on every call, whether or not an insurance remains selected.
        mHolidayFreeTourSubmitOrderRequestData.insuranceType = "4";
        ArrayList<Insinfo> selectedInsurance = new ArrayList<Insinfo>();

        mBaoXianDatas.clear();

        // Works on the two extProductsList copies made in initAboutExtInfoData through local
        // references; the assignments at the end write the same lists back.
        List<HolidayNextItemClickBean.RExtBean> expenseDetail = mExpenseDetailRequestData.extProductsList;
        List<HolidayNextItemClickBean.RExtBean> submitOrder = mHolidayFreeTourSubmitOrderRequestData.extProductsList;
        if (selectedInsuranceData!=null && selectedInsuranceData.size()>0){
            canSubmitOrder = false;
            Insinfo insinfo = new Insinfo();
            // Only the first selected insurance is used. The earlier inserted entry is removed by
            // reference from both lists, then a new entry is built with one booking line whose
            // count is the traveller total, e.g. 3 for 2 adults and 1 child, and added to both.
            HolidayInsuranceData holidayInsuranceData = selectedInsuranceData.get(0);
            if (mRExtBean!=null){
                expenseDetail.remove(mRExtBean);
                submitOrder.remove(mRExtBean);
            }
            mRExtBean = new HolidayNextItemClickBean.RExtBean();
            mRExtBean.setExtProductID(holidayInsuranceData.getProductID());

            mRExtBean.setExtProductType(holidayInsuranceData.getProductTypeId());
            mRExtBean.setExtProductClassId(holidayInsuranceData.productClassId);
            mRExtBean.setIsChoose("1");
            mRExtBean.setDiyType("1");
            List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> infoBeans = new ArrayList<>();
            HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean = new HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean();
            infoBean.setSkuID("");
            // The booking line carries the insurance unit price; its total price is left empty,
            // and the quote reply supplies the insured total.
            infoBean.setExtSinglePrice(""+holidayInsuranceData.price);
            infoBean.setExtProductCount(String.valueOf(mAdultNum+mChildNum));
            infoBean.setExtProductPrice("");
            infoBean.setExtProductUseDate("");
            infoBeans.add(infoBean);
            mRExtBean.setExtBookingInfo(infoBeans);
            expenseDetail.add(mRExtBean);
            submitOrder.add(mRExtBean);

            mOrderInfo.setSafeName(holidayInsuranceData.getProductName());
            mOrderInfo.setSafeUnitCost(holidayInsuranceData.getPrice());
            mOrderInfo.setSafeUnitCount(String.valueOf(mAdultNum+mChildNum));

        }else{

            // Clearing insurance blanks the display and sets the count to "0", then removes the
            // inserted entry from both lists; mRExtBean keeps its old reference, and
            // ArrayList.remove on an absent element just returns false.
            mOrderInfo.setSafeName("");
            mOrderInfo.setSafeUnitCost("");
            mOrderInfo.setSafeUnitCount("0");

            if (mRExtBean!=null){
                expenseDetail.remove(mRExtBean);
                submitOrder.remove(mRExtBean);
            }
        }
        mExpenseDetailRequestData.extProductsList = expenseDetail;

        GetCostFromServer();
        mHolidayFreeTourSubmitOrderRequestData.extProductsList = submitOrder;
    }


    /**
     * Hands the undiscounted total to the coupon view; the discount comes back through
     * onCouponChange, registered as its listener in initView.
     */
    private void useCoupon(float allCost) {
        mCouponLinear.setMyTotalPrice(allCost);
    }

    /**
     * 优惠减免回调
     */
    @Override
    public void onCouponChange(double applyPayPrice,double totalPrice,MyCouponData couponData) {
        // Derives the discount and amount due, e.g. totalPrice 1200 and applyPayPrice 1100 give a
        // difference of 100, shouldPay "1100.0", favMoney "100.0" and a favourable cost of
        // "-100.0".
        mPriceDifference = totalPrice-applyPayPrice;
        mAllCost = (float)applyPayPrice;
        mTotalMoneyText.setText(String_U.endWithTwoZero(String.valueOf(mAllCost)));
        mOrderInfo.setAllCost(String.valueOf(mAllCost));
        mHolidayFreeTourSubmitOrderRequestData.shouldPay = String.valueOf(mAllCost);
        mHolidayFreeTourSubmitOrderRequestData.favMoney = String.valueOf(mPriceDifference);

        // With a null coupon, couponinfo in the order body is left as it was.
        if (couponData!=null){
            List<Couponinfo> couponinfo = new ArrayList<>();
            Couponinfo coupon = new Couponinfo();
            coupon.couponcode = couponData.getCouponCode();
            coupon.couponid = couponData.getCouponID();
            coupon.favormoney = couponData.getFavorMoney();
            couponinfo.add(coupon);
            mHolidayFreeTourSubmitOrderRequestData.couponinfo = couponinfo;
        }

        // Only an exact zero difference hides the discount row; any other value shows it.
        if(mPriceDifference == 0){
            mCheapCostLayout.setVisibility(View.GONE);
            mCheapCost.setText("0");
            mOrderInfo.setFavourableCost("0");
        }else{
            mCheapCostLayout.setVisibility(View.VISIBLE);
            mCheapCost.setText(String.valueOf(mPriceDifference));
            mOrderInfo.setFavourableCost("-"+mPriceDifference);
        }

    }

    /**
     * Dispatches by response type. A quote reply lets later re-quotes through, fills both cost
     * sections, and allows submit only when it carries data; an order reply opens payment only
     * with a non-empty trade ID while canSubmitOrder is still true, so a price change made after
     * tapping submit shows a tip instead.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        //向服务器获取费用详情成功回调
        if (responseVo instanceof ExpenseDetailResponseVo){
            isfirstExpenseDetailRequest = false;
            canExpenseDetailRequest = true;
            ExpenseDetailResponseData expenseDetailResponseData = ((ExpenseDetailResponseVo) responseVo).getData();
            dismissDialog();
            if (expenseDetailResponseData!=null){
                mExpenseResponseData = expenseDetailResponseData;
                initExpenseAllCostDetail(mExpenseResponseData);
                initExpenseUnitCostDetail();
                canSubmitOrder = true;
            }else{
                canSubmitOrder = false;
            }
        }else if (responseVo instanceof  HolidaySubmitOrderResponseVo){
            dismissDialog();
            if (((HolidaySubmitOrderResponseVo) responseVo).getData() !=null){
                HolidaySubmitOrderResponseData holidaySubmitOrderResponseData = ((HolidaySubmitOrderResponseVo) responseVo).getData();
                if (!TextUtils.isEmpty(holidaySubmitOrderResponseData.getTradeID())){
                    if (canSubmitOrder){
                        mOrderInfo.setProductNum(holidaySubmitOrderResponseData.getTradeID());
                        // Sends the trade ID and the total stored in the mirror to the tracker
                        // before the payment screen opens.
                        XNTalker_U.tracker(holidaySubmitOrderResponseData.getTradeID(), mOrderInfo.getAllCost());
                        // The payment screen receives the display mirror, now holding the trade ID
                        // as its product number.
                        mContext.startActivity(HolidayPayActivity.createIntent(mContext, mOrderInfo,"0",holidaySubmitOrderResponseData.getTradeID()));
                    }else{
                        Toast_U.showToast(mContext, getString(R.string.holiday_act_tips3));
                    }
                }
            }
        }
    }

    /**
     * A quote failure also opens both flags, so later selection changes can still request a quote,
     * but keeps submit blocked; an order failure only shows a tip.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo,
                                ResponseVo responseVo) {
        dismissDialog();
        if (requestVo instanceof ExpenseDetailRequestVo){
            Toast_U.showToast(mContext, getString(R.string.holiday_act_tips4));
            isfirstExpenseDetailRequest = false;
            canExpenseDetailRequest = true;
            canSubmitOrder = false;
        }else if (requestVo instanceof HolidayFreeTourSubmitOrderRequestVo){
            dismissDialog();
            Toast_U.showToast(mContext, getString(R.string.holiday_act_tips5));
        }

    }

    /**
     * ExpenseDetailResponseVo 提交时返回总价，不是每项的单价
     */
    private void initExpenseAllCostDetail(ExpenseDetailResponseData expenseDetailResponseData) {
        // Fills the totals from the quote reply; money fields are parsed with Float.valueOf, which
        // throws on non-numeric text, and a missing or non-positive value hides its row and blanks
        // its mirror field.
        float AllMoney,ArriveFromCityTicketAllCost;
        if (!TextUtils.isEmpty(expenseDetailResponseData.getTotalMoney()) && Float.valueOf(expenseDetailResponseData.getTotalMoney()) >0){
            AllMoney = Float.valueOf(expenseDetailResponseData.getTotalMoney());
            // useCoupon runs first; the lines after it then set the shown total, the mirror total,
            // totalPrice and shouldPay to the undiscounted amount.
            useCoupon(AllMoney);
            mAllCost = AllMoney;
            mTotalMoneyText.setText(String_U.endWithTwoZero(String.valueOf(AllMoney)));
            mOrderInfo.setAllCost(String.valueOf(AllMoney));
            if (mHolidayFreeTourSubmitOrderRequestData!=null){
                mHolidayFreeTourSubmitOrderRequestData.totalPrice = String.valueOf(AllMoney);
                mHolidayFreeTourSubmitOrderRequestData.shouldPay = String.valueOf(AllMoney);
            }
        }else{
            // A missing or non-positive total blanks the shown total and both price fields of the
            // order body.
            mTotalMoneyText.setText("");
            mOrderInfo.setAllCost("");
            if (mHolidayFreeTourSubmitOrderRequestData!=null){
                mHolidayFreeTourSubmitOrderRequestData.totalPrice = "";
                mHolidayFreeTourSubmitOrderRequestData.shouldPay = "";
            }
        }

        // When mFreeType is "2" only the group money is shown and the adult and child rows are
        // hidden; any other value builds the adult and child breakdown below.
        if(TextUtils.equals("2", mFreeType)){
            mAdultAndChildUnitCost.setVisibility(View.GONE);
            mTravelCost.setText(""+expenseDetailResponseData.getGroupMoney());
            mOrderInfo.setTravelPackageAllCost(expenseDetailResponseData.getGroupMoney());
        }else{
            mAdultAndChildUnitCost.setVisibility(View.VISIBLE);
            String expenseDetailResponseDataAdultMoney = expenseDetailResponseData.getAdultMoney();
            String expenseDetailResponseDataChildMoney = expenseDetailResponseData.getChildMoney();

            // Enters the breakdown when at least one of adult or child money is positive;
            // otherwise both rows are hidden and the travel cost is blanked.
            if ((!TextUtils.isEmpty(expenseDetailResponseDataAdultMoney) && !(Float.valueOf(expenseDetailResponseDataAdultMoney) <=0) )||
                    (!TextUtils.isEmpty(expenseDetailResponseDataChildMoney) && !(Float.valueOf(expenseDetailResponseDataChildMoney) <= 0))){
                if (!TextUtils.isEmpty(expenseDetailResponseDataAdultMoney) && Float.valueOf(expenseDetailResponseDataAdultMoney) >0){
                    mTravelAdultCount.setText(String.valueOf(mAdultNum));
                    mTravelChildCount.setText(String.valueOf(mChildNum));
                    // Money is parsed as float and then widened to double, so the float's rounding
                    // carries into the sums shown.
                    double adultMoney = Float.valueOf(expenseDetailResponseDataAdultMoney);
                    if (!TextUtils.isEmpty(expenseDetailResponseDataChildMoney) && Float.valueOf(expenseDetailResponseDataChildMoney) >0){
                        double childMoney = Float.valueOf(expenseDetailResponseDataChildMoney);
                        mTravelCost.setText(String.valueOf(adultMoney + childMoney));
                        mOrderInfo.setTravelPackageAllCost(String.valueOf(adultMoney+childMoney));
                        if (mAdultNum != 0){
                            // The unit price truncates the total to two decimals, then divides by
                            // the count: 1000.567 for 3 adults becomes 100056/100f = 1000.56, then
                            // about 333.52. A zero count hides the row instead of dividing.
                            mUnitTravelPriceAdult.setText(String.valueOf((int)(adultMoney*100)/100f/mAdultNum));
                            mOrderInfo.setAdultUnitCost(String.valueOf((int)(adultMoney*100)/100f/mAdultNum));
                        }else{
                            mTravelAdultPriceLayout.setVisibility(View.GONE);
                            mOrderInfo.setAdultUnitCost("");
                        }
                        if(mChildNum != 0){
                            mUnitTravelPriceChild.setText(String.valueOf((int)(childMoney*100)/100f/mChildNum));
                            mOrderInfo.setChildUnitCost(String.valueOf((int)(childMoney*100)/100f/mChildNum));
                        }else{
                            mTravelChildPriceLayout.setVisibility(View.GONE);
                            mOrderInfo.setChildUnitCost("");
                        }
                    }else{
                        // Adult money only: the child row is hidden and the package total equals
                        // the adult money.
                        mTravelChildPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setTravelPackageAllCost(String.valueOf(adultMoney));
                        if (mAdultNum != 0){
                            mUnitTravelPriceAdult.setText(String.valueOf((int)(adultMoney*100)/100f/mAdultNum));
                            mOrderInfo.setAdultUnitCost(String.valueOf((int)(adultMoney*100)/100f/mAdultNum));
                            mTravelCost.setText(String.valueOf(adultMoney));
                        }else{
                            mTravelCost.setText("");
                            mTravelAdultPriceLayout.setVisibility(View.GONE);
                            mOrderInfo.setAdultUnitCost("");
                        }
                    }

                }else{
                    // Child money only: the adult row is hidden and the child unit price is worked
                    // out the same way as the adult one.
                    mTravelAdultPriceLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(expenseDetailResponseDataChildMoney) && Float.valueOf(expenseDetailResponseDataChildMoney) >0){
                        double childMoney = Float.valueOf(expenseDetailResponseDataChildMoney);
                        mOrderInfo.setTravelPackageAllCost(String.valueOf(childMoney));
                        if(mChildNum != 0){
                            mTravelCost.setText(String.valueOf(childMoney));
                            mUnitTravelPriceChild.setText(String.valueOf((int)(childMoney*100)/100f/mChildNum));
                            mOrderInfo.setChildUnitCost(String.valueOf((int)(childMoney*100)/100f/mChildNum));
                        }else{
                            mTravelCost.setText("");
                            mTravelChildPriceLayout.setVisibility(View.GONE);
                            mOrderInfo.setChildUnitCost("");
                        }
                    }else{
                        mOrderInfo.setTravelPackageAllCost("");
                        mTravelCost.setText("");
                        mTravelChildPriceLayout.setVisibility(View.GONE);
                        mOrderInfo.setChildUnitCost("");
                    }
                }
            }else{
                mTravelCost.setText("");
                mOrderInfo.setTravelPackageAllCost("");

                mTravelAdultPriceLayout.setVisibility(View.GONE);
                mTravelChildPriceLayout.setVisibility(View.GONE);
            }
        }


        // A positive room-upgrade total is shown, mirrored, and written into the order body's
        // UpgradeRoom price when that object exists.
        if(!TextUtils.isEmpty(expenseDetailResponseData.getUpgradeRoomMoney()) && Float.valueOf(expenseDetailResponseData.getUpgradeRoomMoney()) >0){

            mRoomUpdateLayout.setVisibility(View.VISIBLE);
            mRoomUpdateProductAllCost.setText(expenseDetailResponseData.getUpgradeRoomMoney());
            mOrderInfo.setRoomUpdateAllCost(expenseDetailResponseData.getUpgradeRoomMoney());
            if (mHolidayFreeTourSubmitOrderRequestData.upgradeRoom!=null){
                mHolidayFreeTourSubmitOrderRequestData.upgradeRoom.price = expenseDetailResponseData.getUpgradeRoomMoney();
            }

        }else{
            mRoomUpdateLayout.setVisibility(View.GONE);
            mOrderInfo.setRoomUpdateAllCost("");
        }

        // The single-room difference row appears only for a positive value from the reply.
        if(!TextUtils.isEmpty(expenseDetailResponseData.getDiffRoomPrice()) && Float.valueOf(expenseDetailResponseData.getDiffRoomPrice()) >0){

            mSingleRoomPriceLayout.setVisibility(View.VISIBLE);
            mSingleRoomPrice.setText(expenseDetailResponseData.getDiffRoomPrice());
            mOrderInfo.setSingleRoomDifferenceAllCost(expenseDetailResponseData.getDiffRoomPrice());

        }else{
            mSingleRoomPriceLayout.setVisibility(View.GONE);
            mOrderInfo.setSingleRoomDifferenceAllCost("");
        }

        /**
         * 机票费用
         */
        if (expenseDetailResponseData.getTransportMoney()!=null && expenseDetailResponseData.getTransportMoney().size()>0){

            // Sums the reply's per-city transport money, e.g. "300.0" and "450.5" give 750.5; the
            // entries are parsed with no empty check.
            mArriveFromCityTicketLayout.setVisibility(View.VISIBLE);
            List<TransportMoney> transportMoney = expenseDetailResponseData.getTransportMoney();
            ArriveFromCityTicketAllCost=0;
            for(int i=0;i<transportMoney.size();i++){
                ArriveFromCityTicketAllCost +=Float.valueOf(transportMoney.get(i).getTransportMoney());
            }
            mArriveFromCityTicketCost.setText(String.valueOf(ArriveFromCityTicketAllCost));
            mOrderInfo.setArriveDepatureTicketAllCost(String.valueOf(ArriveFromCityTicketAllCost));
        }else{
            mArriveFromCityTicketLayout.setVisibility(View.GONE);
            mOrderInfo.setArriveDepatureTicketAllCost("");
        }

        /**
         * 保险费用
         */
        if (expenseDetailResponseData.getBaoxianMoney()!=null && expenseDetailResponseData.getBaoxianMoney().size()>0){
            // Only the first insurance money entry is shown, taken as text without parsing.
            mSafeCostLayout.setVisibility(View.VISIBLE);
            mSafeCost.setText(expenseDetailResponseData.getBaoxianMoney().get(0).getBaoxianMoney());
            mOrderInfo.setSafeAllCost(expenseDetailResponseData.getBaoxianMoney().get(0).getBaoxianMoney());
        }else{
            mSafeCostLayout.setVisibility(View.GONE);
            mOrderInfo.setSafeAllCost("");
        }

        // The service total is summed from the locally held booking data, not from the quote
        // response. Double.valueOf throws on a non-numeric price.
        double additionServiceAllCost = 0;

        // Sums every booking line's price across the kept additional services; the row is shown
        // for any non-empty list, even when the sum is 0.
        if(mAdditionalServiceData!=null &&mAdditionalServiceData.size()>0){
            for (HolidayNextItemClickBean.RExtBean rExtBean:mAdditionalServiceData){
                if (rExtBean!=null){
                    List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> extBookingInfo = rExtBean.getExtBookingInfo();
                    if (extBookingInfo!=null && extBookingInfo.size()>0){
                        for (HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean : extBookingInfo){
                            if (infoBean!=null){
                                String extProductPrice = infoBean.getExtProductPrice();
                                if (!TextUtils.isEmpty(extProductPrice)){
                                    additionServiceAllCost += Double.valueOf(extProductPrice);
                                }
                            }
                        }
                    }
                }
            }

            /**
             * 服务费用
             */
            mAccessorialServiceLayout.setVisibility(View.VISIBLE);
            mAccessorialService.setText(String.valueOf(additionServiceAllCost));
            mOrderInfo.setAdditionalAllCost(String.valueOf(additionServiceAllCost));
        }else{
            mAccessorialServiceLayout.setVisibility(View.GONE);
            mOrderInfo.setAdditionalAllCost("");
        }
    }

    /**
     * Refills the unit-cost section from the display mirror, which the listener handlers keep
     * current; it runs after each quote reply that carries data.
     */
    private void initExpenseUnitCostDetail() {
        /**
         *  房间更新
         */
        mRoomUpdateProductName.setText(mOrderInfo.getRoomUpdateName());
        mRoomUpdateProductUnitPrice.setText(mOrderInfo.getRoomUpdateUnitCost());
        mRoomUpdateProductCount.setText(mOrderInfo.getRoomUpdateCount());
        /**
         * base：抵离城市
         */
        mArrivalDepartureCityInCostInfoAdapter.setData(mOrderInfo.getArriveDepatureTicketCostInfo());
        /**
         * 保险
         */
        mSafeName.setText(mOrderInfo.getSafeName());
        mSafeUnitPrice.setText(mOrderInfo.getSafeUnitCost());
        mSafeCount.setText(mOrderInfo.getSafeUnitCount());
        /**
         * 其他信息
         */
        mExtProductCostInfoAdapter.setData(mOrderInfo.getExtProductInfos());
        // Sums positive send-off prices, e.g. "100", "0" and "50" give 150.0; Float.valueOf throws
        // on a null or non-numeric price, and a null or empty list hides the section.
        if (Constants.isDujia210){
            List<OtherService> services = mOrderInfo.getOtherService();
            if (services!=null && services.size()>0){
                float lVisaAllCost = 0;
                for (OtherService service : services){
                    if (service != null){
                        String price = service.getPrice();
                        float tempPrice = Float.valueOf(price);
                        if (tempPrice>0){
                            lVisaAllCost+=tempPrice;
                        }
                    }
                }
                mLVisaProductAllCost.setText(""+lVisaAllCost);
                mLVisaLayout.setVisibility(View.VISIBLE);
                mLVisaSendExpenseAdapter.setData(services);
            }else{
                mLVisaLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the two picker results; a null data intent leaves everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVOICE && data != null) {
            if (data.getSerializableExtra("invoiceBackResult")!=null){
                // Every invoice field is copied into a new Invoice placed in the order body, with
                // type and item converted to strings.
                mInvoiceParam = (InvoiceParam)data.getSerializableExtra("invoiceBackResult");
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
                if (mHolidayFreeTourSubmitOrderRequestData!=null){
                    mHolidayFreeTourSubmitOrderRequestData.invoice = invoice;
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_CONTACT && data != null) {
            // A fresh Contact is built on each pick, so a new choice replaces the old one
            // entirely; specDesc starts empty and is filled at submit.
            OrderContactInfo mOrderContactInfo = (OrderContactInfo) data.getSerializableExtra("contact_select");
            Contact contact = new Contact();
            if (mOrderContactInfo != null) {
                mLinkmanTxtv.setText(mOrderContactInfo.getName());
                contact.contactID = mOrderContactInfo.getId();
                contact.contactName = mOrderContactInfo.getName();
                contact.address = mOrderContactInfo.getAddr_info();
                // Joins province, city, county and street with no separator, e.g. "P", "C", "D"
                // and "Street 1" give "PCDStreet 1"; if express is already chosen the shown
                // address updates at once.
                mCompanyAddress =mOrderContactInfo.getProvince()+mOrderContactInfo.getCity()+mOrderContactInfo.getCounty()+mOrderContactInfo.getAddr_info();
                if (TextUtils.equals(getString(R.string.holiday_act_express),mReturnDataMethod)){
                    selectedExpressWay();
				}
                contact.mobile = mOrderContactInfo.getMobile();
                contact.specDesc = "";
                contact.email = mOrderContactInfo.getEmail();
				if (mHolidayFreeTourSubmitOrderRequestData!=null){
                    mHolidayFreeTourSubmitOrderRequestData.contact = contact;
                    // The order body's uid also comes from the chosen contact.
                    mHolidayFreeTourSubmitOrderRequestData.uid = mOrderContactInfo.getUid();
                }
            }
        }
    }

    /**
     * Unregisters the coupon view's receiver and clears the static transfer data, so the values
     * read in getDataFromIntentAndGetExpenseDetail are gone once this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCouponLinear!=null){
            mCouponLinear.unregisterReceiver();
        }
        HolidayFreeTourTransferDataUtil.clear();
    }
}
