/*
 * Shows the details of one point of interest passed in through the launching intent, and fills its
 * sections from several independent server requests. onCreate reads the intent extras, which also
 * starts the resource request, then binds the views. initData then fills the header and base info
 * from the passed Spot and starts the ticket, transfer, coupon, nearby, hotel comment, booking and
 * traffic requests. Replies come back on two paths: onHttpRequestSuccess routes HttpDataTask
 * replies by their request flag, and onResponse handles the ticket and transfer lists, which share
 * one accumulating list. Clicks, scrolling and a login broadcast then lead to the map, traffic,
 * share, booking, product and nearby screens, and location updates may replace the position used
 * as the map's start point.
 */
package com.taldator.main.activity.poidetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.BookingTicketActivity;
import com.taldator.main.activity.HotelCommentActivity;
import com.taldator.main.activity.map.MapAnnotation;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.activity.map.PoiDetailMapActivity;
import com.taldator.main.activity.map.WebViewJourneyDetailActivity;
import com.taldator.main.activity.pois.POIDetailNearByPoisActivity;
import com.taldator.main.activity.share.SharePOIActivity;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.adapter.FootImageAdapter;
import com.taldator.main.adapter.POIDetailsNearbySeeAdapter;
import com.taldator.main.adapter.PoiDetailPageAdapter;
import com.taldator.main.adapter.PoiDetailsMoreGridViewAdapter;
import com.taldator.main.adapter.poiDetail.DayTourTicketTransferAdapter;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.main.util.BitmapUtils;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.RateUtils;
import com.taldator.main.util.SpotUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.TrafficUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.ViewUtils;
import com.taldator.main.util.route.RouteUtils;
import com.taldator.main.view.AnimatTextView;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.headeritem.HeadItemFloatingTop;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.main.view.loadingview.AnimationLoadingView;
import com.taldator.main.view.pager.HeadImage;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.poiDetail.DayTourTicketTransferReqData;
import com.taldator.net.request.poiDetail.DayTourTicketTransferReqVo;
import com.taldator.net.request.product.RecmdProductListByPoiRequestData;
import com.taldator.net.request.product.RecmdProductListByPoiRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.poiDetail.DayTourTicketTransferRespData;
import com.taldator.net.response.poiDetail.DayTourTicketTransferRespDataItem;
import com.taldator.net.response.poiDetail.DayTourTicketTransferRespVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.shopping.view.ShoppingPoiCouponListView;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.journey.ScheduledSpot;
import com.up.freetrip.domain.metadata.Category;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.res.Resource;
import com.up.freetrip.domain.sns.Comment;
import com.up.freetrip.domain.traffic.Traffic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * POI详情
 *
 */
public class POIDetailActivity extends NTActivity implements OnTaskFinishListener, Observer, View.OnClickListener, HeadItemFloatingTop.OnHeadItemFloatTopClickListener,
		AdapterView.OnItemClickListener, MapAnnotation.MapAnnotationListener, ScrollViewScrollListener.ScrollViewListener, HeadImage.OnChangeListener, OnResponseListener,
		DayTourTicketTransferAdapter.OnItemDetailClickListener {

	private static final String STAT_NAME = "poi详情";
	/**
	 * Request flags are handed to HttpDataTask and checked again in onHttpRequestSuccess to tell
	 * which reply arrived; each request kind needs its own value, or two branches would claim the
	 * same reply.
	 */
	private static final Integer HOTLE_BOOKING = 824;
	private static final Integer SPOT_RSOURCE = 8240;
	private static final Integer TYPE_NEARBYSEE = 916;
	/**
	 * Category type of the shown spot, taken from its Category, or 2000 when it has none; it picks
	 * the base-info title, which requests are sent, the placeholder header image and the ask-road
	 * background.
	 */
	protected int categoryType;
	/**
	 * Filled in onCreate from string resources; handleBaseInfo uses index 0 for types 2000, 2006
	 * and 2007, 1 for 2001, 2 for 2003 and 3 for 2002, and sets no title for any other type.
	 */
	public String[] LABEL_BASIC_INFO = null;// 基本信息标题
	private static final Integer HOTEL_COMMENT = 917;
	/**
	 * Intent extra keys read by getIntentSpot. A caller must put the Spot under P_POI_0BJ, because
	 * the other extras fall back to defaults while the Spot is dereferenced without a check.
	 */
	public static final String P_POI_0BJ = "poiObj";// poi
	public static final String P_POsition = "position";// Position
	public static final String P_POI_OBJ_PRE = "_preSchedulePoiObj";// preScheduled
	public static final String P_POI_OBJ_Sspot = "_SchedulePoiObj";// Scheduledspot
	public static final String P_POI_key_index = "_poiKeyIndex_";// poi在group的index
	/**
	 * Values for the P_VISIBLE_NEARBY_MORE extra: FLAG_GONE_NEARBY_MORE hides the nearby-category
	 * grid and blocks its click path; any other value, including an absent extra, keeps the grid
	 * shown.
	 */
	public static final int FLAG_VISIBLE_NEARBY_MORE = 1;
	public static final int FLAG_GONE_NEARBY_MORE = 2;
	public static final String P_VISIBLE_NEARBY_MORE = "comeFromPois";
	/**
	 * KEY_DATA_TIME carries the millisecond time used as the hotel check-in. KEY_IS_BOOKING_TAG is
	 * an int, and a nonzero value makes the page scroll to the ticket list once it loads.
	 */
	public static final String KEY_DATA_TIME = "dataTime";
	public static final String KEY_IS_BOOKING_TAG = "bookingTag";
    protected static final int FLAG_GET_TRAFFIC_BY_SPOT = 31112;// 缓存的拼接地点的交通信息
	protected TextView mBtnAdoptPoiToJourney;
	/**
	 * Made visible only when the booking request returns a non-empty URL, and the click handler
	 * set at that point opens that URL.
	 */
	private View mBtnHotelBooking;

	protected ShoppingPoiCouponListView mShoppingCouponView;

	protected HeadItemFloatingTop mHeadItemTop;
	protected ScrollViewScrollListener mScrollView;
	protected HeadImage mHeadImage;
	protected TextView mLocaltitle;// 当地标题
	protected TextView mBaseinfoTitle;// 基本信息标题
	protected LinearLayout mLayoutTicketDiscount;// 组合模块 优惠票和一日游
	protected AnimatTextView mAnimatTextView;
	protected TextView mOpentime;
	protected TextView mConsumption;
	protected TextView mAddress;
	protected TextView mFoodPoint;
	protected TextView mPhone;
	protected TextView mWebsite;
	protected TextView mTips;
	protected GridView mGridSpecialImages;

	protected POIDetailsNearbySeeAdapter mGridViewNearbyImagesAdapter;
	protected FootImageAdapter mAdapter;
	protected LinearLayout mLayoutSpecialImage;
	protected LinearLayout mLayoutNearbyImage;
	protected LinearLayout mLayoutOverview;
	protected LinearLayout mLayoutGrade;
	protected AnimationLoadingView mLoadingView;
	protected View layoutHotelStar;
	protected LinearLayout mClientEvaluate;
	/**
	 * Read from KEY_IS_CAN_BOOKING with a default of true; when false, no booking request is sent,
	 * so the booking button is never made visible.
	 */
	protected boolean mIsCanBooking;
	/**
	 * True when the intent supplied a Position; update() then keeps that position and ignores
	 * location updates.
	 */
	private boolean mIsAuto;
	/**
	 * Registered by initReceiver and dropped in onPause. A null value means it is not registered,
	 * and that is what stops initReceiver from registering a second receiver.
	 */
	private LoginBroadCastReceiver mLoginBroadCastReceiver;
	private TextView mTvUserBy;
    /**
     * Decides whether splitTicketList shows every item or only the first three; the more row and
     * the checkbox both flip it.
     */
    protected boolean mIsTicketsOpen;

	protected LinearLayout mLayoutTipOrServer;

	/**
	 * Views for the first and second hotel comment rows. findViewHotel looks them up only after a
	 * non-empty comment reply, so they are null before that.
	 */
	protected TextView mHotelGradeOne,mHotelNameOne,mHotelGoodOne,mHotelBadOne ,mHotelGradeTwo,mHotelNameTwo ,mHotelGoodTwo ,mHotelBadTwo;
	protected LinearLayout layout_poi_goodOne,layout_poi_badOne ;
	protected LinearLayout layout_poi_goodTwo ,layout_poi_badTwo;
	protected View mHotelGoodAndBadViewOne,mHotelGoodAndBadViewTwo;
	protected LinearLayout layout_poi_hotelGradeOne,layout_poi_hotelGradeTwo;

	protected TextView mHotelSumGrade;// 总分
	protected ImageView mPoiHeadNoLoading;
	protected View baseInfoLayout;
    protected RatingBar mHotelStar;// 酒店星级

	protected TextView mShareText;
	protected ImageView mShareImage;

	/**
	 * True while the ask-road overlay is shown; onKeyDown reads it so that back closes the overlay
	 * instead of leaving the screen.
	 */
	protected boolean isAskRoadOpen;
	protected View mHorizontalLayout;

	protected RelativeLayout poiDetailsTop;
	protected View poiDetailHeadShade;
	protected View mlayoutMoreTicket;
    protected TextView mTxtTrafficInfo;
	protected ListViewNoScroll mTicketPickupListView;
    /**
     * Copied from the intent's Spot in getIntentSpot; the coordinates, coordinate system and
     * radius below are the centre and range of the nearby request.
     */
    protected long mPoiId;
    protected Spot mSpot;//详情的POI
	protected int mCoordinate;
	protected double mLongitude;
	protected double mLatitude;
	protected float mRadius;
	/**
	 * Spot inside mPreScheduleSpot; it is the start, and mSpot the end, of both the traffic
	 * request and the traffic screen.
	 */
	protected Spot mPreSpot;
    protected ScheduledSpot mPreScheduleSpot;//前一个spot
	/**
	 * Read from the intent and only passed on to the share screen.
	 */
	private ScheduledSpot mScheduledSpot;//当前点
    /**
     * Spots from the last non-empty nearby reply, in grid order; onItemClick reads it by grid
     * position.
     */
    protected List<Spot> spotsNearbyList;
	/**
	 * First entry of the traffic reply; it stays null until that reply arrives, and intent2Traffic
	 * does nothing while it is null.
	 */
	protected Traffic mTraffic;
	protected View mDetailHeadBottomView;
	/**
	 * Themes that feed the theme pager; the previous button wraps to this list's size.
	 */
	protected List<Theme> mSpotThemes;
    protected View poiDetailsViewBottom;
	protected View imgPagerPre, imgPagerNext;
    protected CheckBox mDiscountCb;
	protected ViewPager mPager;
	/**
	 * Read with a default of -1 and only passed on to the share screen.
	 */
	private int mGroupIndex;
	/**
	 * Defaults to the current time when the extra is absent; it is used as the hotel check-in,
	 * with check-out one day later.
	 */
	protected long mDepData;//行程表中当前POI的开始时间
    protected DayTourTicketTransferAdapter mTicketAdapter;
    /**
     * Collects the items of both the ticket/day-tour reply and the transfer reply, in arrival
     * order, so which group comes first depends on which reply arrives first; splitTicketList
     * draws from it.
     */
    private List<DayTourTicketTransferRespDataItem> mDayTourTicketTransfers = new ArrayList<>();
	protected int isVisibleNearbyMore = FLAG_VISIBLE_NEARBY_MORE;//周边热门玩法推荐


	@Override
	protected void onStart() {
		super.onStart();
		// Sends a tracking event every time the activity starts, including when the user returns
		// from another screen.
		GoogleGTM_U.sendV3event("shop_detail", "shop_detail", "send_phone", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_detail);
		// 标题
		LABEL_BASIC_INFO = new String[] {
				getString(R.string.poidetail_baseinfo_),
				getString(R.string.poidetail_hotel_info),
				getString(R.string.poidetail_restaunt_info_),
				getString(R.string.poidetail_airportinfo) };
		// initReceiver also runs in onResume; its null check keeps this to one registration until
		// onPause removes it.
		initReceiver();
        // A position from the intent wins and sets mIsAuto. Otherwise the location utility's
        // current position is used, and later location updates may replace it.
        mPosition = (Position) getIntent().getSerializableExtra(P_POsition);
        if (mPosition == null) {
            mPosition = UPLocationUtils.getInstance().getPositionImmediate();
        } else {
            mIsAuto = true;
        }
        // The order matters: getIntentSpot sets mSpot and the flags before findViews draws the map
        // from mSpot and reads isVisibleNearbyMore, and initData needs the views that findViews
        // binds.
        getIntentSpot(getIntent());
        findViews();
        initData();
    }

	protected Position mPosition;
    /**
     * The intent must carry extras holding a Spot with a position, since the bundle, the Spot and
     * its position are all used without null checks; a null intent skips everything, including the
     * resource request.
     */
    protected void getIntentSpot(Intent intent) {
		if (intent != null) {
			isVisibleNearbyMore = intent.getIntExtra(P_VISIBLE_NEARBY_MORE, FLAG_VISIBLE_NEARBY_MORE);
			mDepData = intent.getLongExtra(KEY_DATA_TIME, System.currentTimeMillis());
			mIsCanBooking = intent.getBooleanExtra(KEY_IS_CAN_BOOKING, true);
			mBookingTag = intent.getIntExtra(KEY_IS_BOOKING_TAG, 0);
			Bundle bdl = intent.getExtras();
            mSpot = (Spot) bdl.getSerializable(P_POI_0BJ);
            mPreScheduleSpot = (ScheduledSpot) bdl.getSerializable(P_POI_OBJ_PRE);
            mScheduledSpot = (ScheduledSpot) bdl.getSerializable(P_POI_OBJ_Sspot);
			mGroupIndex = bdl.getInt(P_POI_key_index, -1);

            mPoiId = mSpot.getPoiId();
			Position position = mSpot.getPosition();
            mLongitude = position.getLongitude();
            mLatitude = position.getLatitude();
            mCoordinate = position.getCoordinateSystem();
            mRadius = mSpot.getRadius();
			// The resource reply, handled in onHttpRequestSuccess, replaces the Spot's resources
			// and redraws the header images.
			sendRequest();
		}
	}

    protected int mBookingTag;
    /**
     * The nearby and ticket adapters are created empty here and filled later by the nearby reply
     * and by splitTicketList.
     */
    private void findViews() {
        mBtnHotelBooking = findViewById(R.id.hotelBookingBtn);
        mTvUserBy = (TextView) findViewById(R.id.poiDetailUserBy);
		
		//头部
		mHeadImage = (HeadImage) findViewById(R.id.poiHeadImage);
		mHeadImage.setOnChangeListener(this);
		mHeadItemTop = (HeadItemFloatingTop) findViewById(R.id.poiDetailHead);
		mDetailHeadBottomView = findViewById(R.id.poiDetailHeadBottomView);
        // Starts hidden; onScrollChanged shows it once the page has scrolled past 110 dip.
        mDetailHeadBottomView.setVisibility(View.GONE);
		// 其他正常显示数据
        mLoadingView = (AnimationLoadingView) findViewById(R.id.poiDetailLoading);// loading
        mBtnAdoptPoiToJourney = (TextView) findViewById(R.id.poiDetailBtnAdopt);
        mBtnAdoptPoiToJourney.setVisibility(View.GONE);
        findViewById(R.id.onShareLinear).setOnClickListener(this);
        mShareText = (TextView) findViewById(R.id.onShareClick);// 分享的文字
        mShareImage = (ImageView) findViewById(R.id.onShareImage);// 分享的按钮
		// 问路
        findViewById(R.id.onClickRoad).setOnClickListener(this);
        findViewById(R.id.onClickRoadViewExit).setOnClickListener(this);
        findViewById(R.id.askRoadLayout).setOnClickListener(this);
        mShoppingCouponView = (ShoppingPoiCouponListView) findViewById(R.id.poiDetailsShoppingList);

        findViewById(R.id.poiDetailsMapLinear).setOnClickListener(this);
        mAddress = (TextView) findViewById(R.id.txt_poi_address);
		//地图view
        MapWebView mPoiDetailsMap = (MapWebView) findViewById(R.id.poiDetailsMapView);

        // The map draws mSpot, so getIntentSpot must have set it; marker taps come back through
        // onMarkerClick.
        mPoiDetailsMap.setMapAnnotationListener(this);
		mPoiDetailsMap.initMap();
        mPoiDetailsMap.drawMap(mSpot);

		// 基本基本
        baseInfoLayout = findViewById(R.id.layout_poi_baseinfo);
        mBaseinfoTitle = (TextView) findViewById(R.id.txt_poi_baseinfoTitle);
        mLocaltitle = (TextView) findViewById(R.id.txt_poi_localtitle);
		// 酒店星级
        layoutHotelStar = findViewById(R.id.layout_HotelStar);
        mHotelStar = (RatingBar) findViewById(R.id.poiDetailHotelStarRating);
		// 营业时间
        mOpentime = (TextView) findViewById(R.id.txt_poi_opentime);
		// 消费
        mConsumption = (TextView) findViewById(R.id.txt_poi_consumption);
		// 餐厅评分
        mFoodPoint = (TextView) findViewById(R.id.txt_poi_foodPoint);
		// 电话
        mPhone = (TextView) findViewById(R.id.txt_poi_phone);
		// 网址
        mWebsite = (TextView) findViewById(R.id.txt_poi_website);
        mWebsite.setOnClickListener(this);

        poiDetailsViewBottom = findViewById(R.id.poiDetailsViewBottom);
        poiDetailsTop = (RelativeLayout) findViewById(R.id.poiDetailsTop);
        poiDetailHeadShade = findViewById(R.id.poiDetailHeadShade);
        mScrollView = (ScrollViewScrollListener) findViewById(R.id.poi_detail_ScrollView);
        mScrollView.setScrollViewListener(this);
        mPager = (ViewPager) findViewById(R.id.poi_detail_pager);
        mPoiHeadNoLoading = (ImageView) findViewById(R.id.poiHeadNoLoading);

        imgPagerPre = findViewById(R.id.poi_detail_pager_pre);
        imgPagerPre.setOnClickListener(this);
        imgPagerNext = findViewById(R.id.poi_detail_pager_next);
        imgPagerNext.setOnClickListener(this);
		// 概览
        mLayoutOverview = (LinearLayout) findViewById(R.id.layout_poi_overview);
        mAnimatTextView = (AnimatTextView) findViewById(R.id.txt_poi_overview);
		// 贴士或服务
        mLayoutTipOrServer = (LinearLayout) findViewById(R.id.layout_poi_tipOrServer);
        mTips = (TextView) findViewById(R.id.txt_poi_tips);
        mLayoutSpecialImage = (LinearLayout) findViewById(R.id.layout_poi_specialImage);
        mGridSpecialImages = (GridView) findViewById(R.id.specialImages);
        mLayoutNearbyImage = (LinearLayout) findViewById(R.id.layout_poi_nearbyImage);
        // Stays hidden until the nearby reply brings at least one spot.
        mLayoutNearbyImage.setVisibility(View.GONE);
		//周边的景点
        GridView mGridViewNearbyImages = (GridView) findViewById(R.id.nearbyImages);// 周边的
        mGridViewNearbyImages.setFocusable(false);
        mGridViewNearbyImages.setOnItemClickListener(this);
        mGridViewNearbyImagesAdapter = new POIDetailsNearbySeeAdapter(this);
        mGridViewNearbyImages.setAdapter(mGridViewNearbyImagesAdapter);

		//周边热门玩法 - 周围用户还推荐
        visibleNearbySeeMore();
        // 客户评价
        mClientEvaluate = (LinearLayout) findViewById(R.id.layout_poi_ClientEvaluate);
        // Shown only when the hotel comment reply holds at least one comment.
        mClientEvaluate.setVisibility(View.GONE);
        // 优惠票 & 接送机票
        mLayoutTicketDiscount = (LinearLayout) findViewById(R.id.layout_poi_ticketDiscount);
        // Shown by splitTicketList once at least one ticket or transfer item has arrived.
        mLayoutTicketDiscount.setVisibility(View.GONE);


		//优惠票和一日游
        mlayoutMoreTicket = findViewById(R.id.poiDetailLayoutTicketMore);
        mlayoutMoreTicket.setOnClickListener(this);
        mDiscountCb = (CheckBox) findViewById(R.id.poiDetailDiscountCb);
        mDiscountCb.setOnClickListener(this);
        mTicketPickupListView = (ListViewNoScroll) findViewById(R.id.poiDetailPickupTicket);
        mTicketPickupListView.setOnItemClickListener(this);
        // The adapter reports detail taps through onClick(int, DayTourTicketTransferRespDataItem).
        mTicketAdapter = new DayTourTicketTransferAdapter(mContext, this);
        mTicketPickupListView.setAdapter(mTicketAdapter);
    }

	/**
	 * Unless the intent asked to hide it, fills the nearby-category grid through the adapter's
	 * setListDate, which takes no data from this class; its taps go through onItemClick to
	 * intent2POIDetailNearByActivity.
	 */
	private void visibleNearbySeeMore() {
		GridView mNearbySeeMore = (GridView) findViewById(R.id.nearbyMoreGridView);
		mNearbySeeMore.setFocusable(false);
        if (isVisibleNearbyMore == FLAG_GONE_NEARBY_MORE) {
			mNearbySeeMore.setVisibility(View.GONE);
		} else {
			mNearbySeeMore.setVisibility(View.VISIBLE);
			PoiDetailsMoreGridViewAdapter poiDetailsMoreGridViewAdapter = new PoiDetailsMoreGridViewAdapter(mContext);
			mNearbySeeMore.setAdapter(poiDetailsMoreGridViewAdapter);
			poiDetailsMoreGridViewAdapter.setListDate();
			mNearbySeeMore.setOnItemClickListener(this);
		}
	}

	/**
	 * Called only from the comment branch of onHttpRequestSuccess, when a non-empty reply arrives;
	 * it also wires the all-comments link.
	 */
	private void findViewHotel(){
		mHotelSumGrade = (TextView) findViewById(R.id.text_poi_hotel_SumGrade);
        mLayoutGrade = (LinearLayout) findViewById(R.id.layout_hotel_sumGrade);


		mHotelGradeOne = (TextView) findViewById(R.id.txt_poi_hotel_gradeOne);
		mHotelNameOne = (TextView) findViewById(R.id.txt_poi_hotel_nameOne);
		mHotelGoodOne = (TextView) findViewById(R.id.txt_poi_hotel_goodOne);
		mHotelBadOne = (TextView) findViewById(R.id.txt_poi_hotel_badOne);
        mHotelGoodAndBadViewOne = findViewById(R.id.txt_poi_hotel_ViewOne);

		mHotelGradeTwo = (TextView) findViewById(R.id.txt_poi_hotel_gradeTwo);
		mHotelNameTwo = (TextView) findViewById(R.id.txt_poi_hotel_nameTwo);
		mHotelGoodTwo = (TextView) findViewById(R.id.txt_poi_hotel_goodTwo);
		mHotelBadTwo = (TextView) findViewById(R.id.txt_poi_hotel_badTwo);
        mHotelGoodAndBadViewTwo = findViewById(R.id.txt_poi_hotel_ViewTwo);

		layout_poi_badOne = (LinearLayout) findViewById(R.id.layout_poi_badOne);
		layout_poi_badTwo = (LinearLayout) findViewById(R.id.layout_poi_badTwo);
		layout_poi_goodOne = (LinearLayout) findViewById(R.id.layout_poi_goodOne);
		layout_poi_goodTwo = (LinearLayout) findViewById(R.id.layout_poi_goodTwo);

		layout_poi_hotelGradeOne = (LinearLayout) findViewById(R.id.layout_poi_hotelGradeOne);
		layout_poi_hotelGradeTwo = (LinearLayout) findViewById(R.id.layout_poi_hotelGradeTwo);
        findViewById(R.id.text_poi_hotel_allComment).setOnClickListener(this);
    }

    /**
     * Does nothing if no Spot was passed; otherwise fills the page from the Spot and starts the
     * data requests.
     */
    private void initData() {
        if (mSpot != null) {
			// 头部标题
            if (mSpot.getEnglishTitle() != null
                    && !TextUtils.isEmpty(mSpot.getEnglishTitle())) {
				// 判断标题的类型显示不同的标题
                mHeadItemTop.setMiddleTextAndBack(SpotUtils.getSpotTitle(mSpot),
                        String.valueOf(mSpot.getEnglishTitle()));
            } else {
                mHeadItemTop.setMiddleAndBack(SpotUtils.getSpotTitle(mSpot));
            }
			// handleTrafficEvent sets mPreSpot from mPreScheduleSpot and starts the traffic
			// request, so it runs before anything reads mPreSpot.
			mHeadItemTop.setOnHeadItemClickListener(this);
			handleTrafficEvent();

			// 景点类型
            Category category = mSpot.getCategory();
			// A spot without a category is treated as type 2000 for every later choice.
			if (category != null) {
                categoryType = category.getType();
			} else {
                categoryType = 2000;
			}
            // Ticket, day-tour and transfer lists are requested only for a positive POI id, and
            // both replies land in onResponse.
            if (mPoiId > 0) {
                getTicketAndDayTour(mPoiId);
                getTransferByPoi(mPoiId);
            }
            // Coupons are requested even for a non-positive id. The nearby request comes after
            // categoryType is set, because it maps that type to the category it searches.
            mShoppingCouponView.getCouponByBid(mPoiId);
			// 请求数据
            sendNearbySeeSeeRequest();
			// 酒店评论和预订
            if (categoryType == 2001) {
                // Comments and booking are fetched only for type 2001, and booking also needs
                // mIsCanBooking.
                sendHotelCommentRequest();
				// 请求酒店预订
                if (mIsCanBooking) {
                    sendHotelBookingRequest();
                }
			}
			// 头
            mSpotThemes = POIDetailsUtils.getPoiThemes(mSpot.getThemes());
			// With no themes, the whole theme pager block is hidden; with exactly one, the
			// previous and next arrows are hidden.
			if (mSpotThemes == null || mSpotThemes.size() < 1) {
				// 如果没有数据或空数据
                findViewById(R.id.poi_detail_ll_pager).setVisibility(View.GONE);
			} else {
				if (mSpotThemes.size() == 1) {
					imgPagerNext.setVisibility(View.GONE);
					imgPagerPre.setVisibility(View.GONE);
				}
				PoiDetailPageAdapter pageAdapter = new PoiDetailPageAdapter(
                        mSpotThemes, this);
				mPager.setAdapter(pageAdapter);
				if (mSpotThemes.size() > 1) {
					// With more than one theme, the pager starts at item 1073741823 (half of
					// Integer.MAX_VALUE, rounded down), so the next and previous buttons can move
					// many steps either way, as long as the adapter reports that many pages.
					mPager.setCurrentItem(1073741823);
				}
			}
            // Placeholder image chosen by category. It gives way to the header gallery when the
            // Spot's resources yield background images, either here or later when the resource
            // reply arrives.
            mPoiHeadNoLoading.setImageResource(BitmapUtils.getBitmapRes(categoryType));
            String[] arr = POIDetailsUtils.getBackgroundRes(mSpot
                    .getResources());
			if (arr != null && arr.length > 0) {
                mHeadImage.setVisibility(View.VISIBLE);
                mPoiHeadNoLoading.setVisibility(View.GONE);
                mHeadImage.init(this, arr, categoryType);
			} else {
                mHeadImage.setVisibility(View.GONE);
                mPoiHeadNoLoading.setVisibility(View.VISIBLE);
			}
			// 知名小吃
			// 获取数据
            if (categoryType == 2003) {
				// The special-items adapter is created only for type 2003; the resource reply
				// checks mAdapter for null to decide whether to refresh that grid.
				mAdapter = new FootImageAdapter(this);
				mGridSpecialImages.setAdapter(mAdapter);
                List<com.up.freetrip.domain.res.Resource> ress = POIDetailsUtils
                        .getItemRes(mSpot.getResources());
				if (ress != null && ress.size() > 0) {
					mAdapter.setResource(ress);
                    mLayoutSpecialImage.setVisibility(View.VISIBLE);
				} else {
                    mLayoutSpecialImage.setVisibility(View.GONE);
				}
			} else {
                mLayoutSpecialImage.setVisibility(View.GONE);
            }
            handleBaseInfo();
            Position mPostionObj = mSpot.getPosition();
            if (mAddress != null) {
                ViewUtils.str2XmlView(mPostionObj.getAddress(), mAddress, "");
			}
            String tips = mSpot.getTips();
			// Empty tips hide the whole tips block rather than leave a blank text, and the
			// overview below follows the same rule.
			if (!TextUtils.isEmpty(tips)) {
				// 全角转半角
				tips = StringUtils.toDBC(tips);
                mTips.setText(tips);
			} else {
                mLayoutTipOrServer.setVisibility(View.GONE);
			}
            String overview = mSpot.getOverview();
			if (!TextUtils.isEmpty(overview)) {
				// 全角转半角
				overview = StringUtils.toDBC(overview);
                mAnimatTextView.setText(overview);
			} else {
                mLayoutOverview.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Asks for a booking link for one night: check-in is mDepData and check-out is 86400000 ms (24
     * hours) later, so a check-in of 1,000,000,000 gives a check-out of 1,086,400,000. A non-empty
     * reply becomes the booking button's URL.
     */
    private void sendHotelBookingRequest() {
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/order/link/hotel/booking/book", mContext, HOTLE_BOOKING);
		task.setOnTaskFinishListener(this);
        task.addParam("spotId", mPoiId);
        task.addParam("checkinDate", mDepData);
        task.addParam("checkoutDate", mDepData + 86400000L);
		task.execute();
	}

	/**
	 * Asks for 6 products from start index 1 for this POI, with product type 56 and plane class 0;
	 * with no network it only shows a toast. The reply is parsed as DayTourTicketTransferRespVo
	 * and handled in onResponse.
	 */
	private void getTransferByPoi(long poiId) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			DayTourTicketTransferReqVo reqVo = new DayTourTicketTransferReqVo();
			DayTourTicketTransferReqData data = new DayTourTicketTransferReqData();
			data.setPoiIds(String.valueOf(poiId));
			data.setProductType("56");
			data.setPlaneClassic("0");
			data.setProductCount(String.valueOf(6));
			data.setStartIndex(String.valueOf(1));
			reqVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, reqVo, Constants.GET_TICKET_PICK_PU_LIST);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, reqVo, DayTourTicketTransferRespVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * Same request shape as getTransferByPoi, without the product-type and plane-class fields and
	 * with its own endpoint. Both replies use one response class, so onResponse merges them into
	 * one list.
	 */
	private void getTicketAndDayTour(long poiId) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			RecmdProductListByPoiRequestVo reqVo = new RecmdProductListByPoiRequestVo();
			RecmdProductListByPoiRequestData data = new RecmdProductListByPoiRequestData();
			data.setPoiId(String.valueOf(poiId));
			data.setProductCount(String.valueOf(6));
			data.setStartIndex(String.valueOf(1));
			reqVo.setData(data);
			String url = URL_U.assemURLPlusStringAppKey(this, reqVo, Constants.GET_TICKET_DAYTOUR_LIST);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, reqVo, DayTourTicketTransferRespVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}

	}

	/**
	 * 处理基本信息模块的显示
	 */
	private void handleBaseInfo() {
		// Each section that finds data sets this flag. If none does, the whole base-info block is
		// hidden, so a spot without details shows no title over blank rows.
		boolean isBaseInfoLayoutShow = false; // 如果基本信息应当显示、将该变量置为true;
		Category category = mSpot.getCategory();
        // Types other than these cases get no title from here, so the title keeps the layout's
        // text.
        switch (categoryType) {
            case 2000:
            case 2006:
            case 2007:
                ViewUtils.str2XmlView(LABEL_BASIC_INFO[0], mBaseinfoTitle);
                break;
            case 2001:
                ViewUtils.str2XmlView(LABEL_BASIC_INFO[1], mBaseinfoTitle);
                break;
            case 2003:
                ViewUtils.str2XmlView(LABEL_BASIC_INFO[2], mBaseinfoTitle);
                break;
            case 2002:
                ViewUtils.str2XmlView(LABEL_BASIC_INFO[3], mBaseinfoTitle);
                break;
        }
		// 当地名称
        if (!TextUtils.isEmpty(mSpot.getLocalTitle())) {
			isBaseInfoLayoutShow = true;
            findViewById(R.id.layout_localtitle).setVisibility(View.VISIBLE);
            mLocaltitle.setText("当地名称:" + mSpot.getLocalTitle());
		} else {
            findViewById(R.id.layout_localtitle).setVisibility(View.GONE);
		}
		// 开放时间
        if (categoryType != 2001 && mSpot.getBusinessHours() != null && mSpot.getBusinessHours().getOpenTime() > 0 && mSpot.getBusinessHours().getCloseTime() > 0) {
            // Hours are shown only for types other than 2001, and only when both the open and
            // close times are positive; zero on either side hides the row.
            findViewById(R.id.layout_opentime).setVisibility(View.VISIBLE);
            String open = TimesUtils.getTime(mSpot.getBusinessHours().getOpenTime());
            String close = TimesUtils.getTime(mSpot.getBusinessHours().getCloseTime());
            mOpentime.setText(getResources().getString(R.string.poi_time) + open + " - " + close);
            mOpentime.setVisibility(View.VISIBLE);
			isBaseInfoLayoutShow = true;
		} else {
            findViewById(R.id.layout_opentime).setVisibility(View.GONE);
		}
		// 建议游玩时间
		long proposalTime = SpotUtils.getProposalTime(mSpot);
		String strTime = TimesUtils.getStringOfTime(proposalTime);
		// The suggested visit time is shown only for categories that RouteUtils treats as play
		// types and only when the time string is non-empty. There is no else branch, so otherwise
		// the row keeps the visibility the layout gives it.
		if (!TextUtils.isEmpty(strTime) && RouteUtils.categoryIsPlayType(category)) {
            findViewById(R.id.layout_detiltime).setVisibility(View.VISIBLE);
			TextView tvProposalTime = (TextView) findViewById(R.id.txt_poi_dealTime);
			tvProposalTime.setText("建议游玩时间: " + strTime);
			isBaseInfoLayoutShow = true;
		}
		// 消费
        String prefixConsumption = getResources().getString(
                R.string.poi_consumption);
        // The price label depends on the category: 2003 and 2001 each get their own label, and
        // every other type gets the generic one.
        if (category != null && category.getType() == 2003) {
            prefixConsumption = getResources().getString(R.string.poi_average_consumption);
		}
        if (category != null && category.getType() == 2001) {
            prefixConsumption = getResources().getString(R.string.poi_low_price);
		}
        int consumption = SpotUtils.getConsumption(mSpot);
        // Amounts are shown only when positive and for types other than 2001.
        // StringUtils.getStringCommaSeparator formats the amount, and the city's currency name
        // from RateUtils follows it, or nothing follows when the spot has no city.
        if (consumption > 0 && categoryType != 2001) {
            findViewById(R.id.layout_consumption).setVisibility(View.VISIBLE);
            City city = mSpot.getCity();
			String rateName = "";
			if (city != null) {
				rateName = RateUtils.getRateNameByCityId(city.getCityId()); //获取城市币种
			}
            String consumptionStr;
            if (consumption > 0) {
				String strConsumption = StringUtils.getStringCommaSeparator(
                        consumption);
				consumptionStr = strConsumption + rateName;
			} else {
				consumptionStr = getString(R.string.poidetail_free);
			}
			ViewUtils.str2XmlView(prefixConsumption + consumptionStr,
                    mConsumption);
			isBaseInfoLayoutShow = true;
		} else {
            findViewById(R.id.layout_consumption).setVisibility(View.GONE);
		}
		// 电话
		if (!TextUtils.isEmpty(mSpot.getPhone())) {
			isBaseInfoLayoutShow = true;
            ViewUtils.str2XmlView(mSpot.getPhone(), mPhone,
                    getResources()
                            .getString(
                                    R.string.poi_phone));
            findViewById(R.id.layout_telephone).setVisibility(View.VISIBLE);
		} else {
            findViewById(R.id.layout_telephone).setVisibility(View.GONE);
		}
		// 餐厅评分
        if (categoryType == 2003) {
            // For type 2003 only, and only when the formatted point is non-empty; this code shows
            // the rating row but never hides it.
            float point = mSpot.getPoint();
			String hotelPoint = StringUtils.getHotelPoint(point);
			if (!TextUtils.isEmpty(hotelPoint)) {
                mFoodPoint.setText(getString(R.string.poidetail_rating) + hotelPoint);
				isBaseInfoLayoutShow = true;
                findViewById(R.id.layout_foodPoint).setVisibility(View.VISIBLE);
			}
		}

		// 酒店星级
        float star = mSpot.getStar();
        // Stars are shown only for type 2001 with a positive value. The value is cast to int
        // before setProgress, so 4.5 becomes 4 against a maximum of 5.
        if (star > 0 && categoryType == 2001) {
            layoutHotelStar.setVisibility(View.VISIBLE);
			isBaseInfoLayoutShow = true;
			mHotelStar.setMax(5);
			mHotelStar.setProgress((int) star);
		} else {
            layoutHotelStar.setVisibility(View.GONE);
		}
		// 网址
        String webSite = mSpot.getWebSite();
        if (!TextUtils.isEmpty(webSite) && categoryType != 2001) {
			isBaseInfoLayoutShow = true;
            // Addresses longer than 70 characters are cut to 70 and given "...", so a
            // 100-character URL shows as 73 characters; the click handler still opens the full
            // address from mSpot.
            if (webSite != null && webSite.length() > 70) {
				webSite = webSite.substring(0, 70);
				webSite = webSite + "...";
			}
            mWebsite.setText(webSite);
            findViewById(R.id.layout_website).setVisibility(View.VISIBLE);
		} else {
            findViewById(R.id.layout_website).setVisibility(View.GONE);
		}
		if (isBaseInfoLayoutShow) {
            baseInfoLayout.setVisibility(View.VISIBLE);
		} else {
            baseInfoLayout.setVisibility(View.GONE);
		}
	}
    /**
     * Shows the previous-stop row only when the intent passed a preceding ScheduledSpot, and then
     * requests the route from that stop. The row and the traffic text both open the traffic screen
     * through onClick.
     */
    private void handleTrafficEvent() {
		View layoutTraffic = findViewById(R.id.poiDetailLayoutPrePoi);
		layoutTraffic.setOnClickListener(this);
        TextView txtPoiName = (TextView) findViewById(R.id.poiDetailPrePoi);
        mTxtTrafficInfo = (TextView) findViewById(R.id.poiDetailTrafficDetail);
        mTxtTrafficInfo.setOnClickListener(this);
        if (mPreScheduleSpot == null) {
			layoutTraffic.setVisibility(View.GONE);
		} else {
			layoutTraffic.setVisibility(View.VISIBLE);

            mPreSpot = mPreScheduleSpot.getSpot();
            txtPoiName.setText(SpotUtils.getSpotTitle(mPreSpot));
            getTrafficInfo();
		}
	}

	private void getTrafficInfo() {
        // The previous stop comes first and the current spot second; the pair is posted as JSON
        // under jsonSpots, and handleTrafficInfoShow shows the first Traffic of the reply.
        Spot[] arraySpot = new Spot[]{mPreSpot, mSpot};
		if (arraySpot != null && arraySpot.length > 0) {
			String arrayJson = JsonUtils.bean2json(arraySpot);
			if (arrayJson.length() > 0) {
				HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST,
                        "/traffic/traffics/here/route/spots/cached",
                        mContext, FLAG_GET_TRAFFIC_BY_SPOT);
				task.setOnTaskFinishListener(this);
                task.addParam("jsonSpots", arrayJson);
				task.execute();
			}
		}
	}

	// 酒店客户评价
	private void sendHotelCommentRequest() {
        // Fetches the first two comments (start 0, count 2) for this spot, which matches the two
        // rows setHotelCommentData can fill; the all-comments link opens the full list.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET,
                "/comment/comments/spotId", mContext, HOTEL_COMMENT);
		// 按照spotId查询评论
        task.addParam("spotId", mPoiId);
		task.addParam("start", 0);
        task.addParam("count", 2);
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/**
	 * 周边
	 */
    private void sendNearbySeeSeeRequest() {
		// Asks for 6 spots around the current spot's coordinates, leaving the current POI out
		// through excludeSpotIds. This task gets the activity as listener through its constructor
		// rather than through setOnTaskFinishListener.
		String url = "/spot/spots/thin/location/category";
		boolean falgFrom = false;
        if (mSpot != null) {
			falgFrom = true;
		}
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, url,
                mContext, TYPE_NEARBYSEE);
        // Types 2000, 2001, 2003, 2006 and 2007 all search type 2000, and 2002 searches type 2006,
        // so a 2001 spot gets type-2000 spots around it; any other type sends no categoryType at
        // all.
        switch (categoryType) {
        case 2006:
        case 2001:
        case 2003:
        case 2007:
        case 2000:
            task.addParam("categoryType", 2000);
            break;
        case 2002:
            task.addParam("categoryType", 2006);
            break;
        }
        List<Long> poiIds = new ArrayList<>(1);
        poiIds.add(mPoiId);
        task.addParam("start", 0);
        task.addParam("count", 6);
        task.addParam("excludeSpotIds", JsonUtils.bean2json(poiIds));
        task.addParam("longitude", mLongitude);
        task.addParam("latitude", mLatitude);
        task.addParam("coordinateSystem", mCoordinate);
        task.addParam("sortType", 0);
        // The radius goes with the request only when a Spot is present.
        if (falgFrom) {
            task.addParam("radius", mRadius);
        }
		task.execute();
	}

    /**
     * Fetches the spot's resources by id. It is called from getIntentSpot, before findViews binds
     * the views.
     */
    private void sendRequest() {
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET,
                "/spot/spot/resource", mContext, SPOT_RSOURCE);
		// 按照poiId获取POI数据
        task.setOnTaskFinishListener(this);
        task.addParam("spotId", mPoiId);
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int what, int code, Object message,
			Object flag) {
        // Each reply is cast to a String of JSON and routed by the flag that was given to its
        // HttpDataTask; flags not matched below are ignored.
        String msg = (String) message;
        if (SPOT_RSOURCE == (Integer) flag) {
			if (!TextUtils.isEmpty(msg)) {
				Resource[] resArray = (Resource[]) JsonUtils.json2bean(
						msg,
						Resource[].class);

                // Only a non-empty resource array replaces the Spot's resources. The header
                // gallery and, for type 2003, the special-items grid are rebuilt from the new
                // list, while an empty reply leaves what initData drew.
                if (resArray != null && resArray.length != 0) {
					List<Resource> resources = new ArrayList<Resource>();
					for (Resource resource : resArray) {
						resources.add(resource);
					}
                    mSpot.setResources(resources);
                    String[] arrayRes = POIDetailsUtils.getBackgroundRes(mSpot.getResources());

                    if (arrayRes != null && arrayRes.length > 0) {
                        mHeadImage.setVisibility(View.VISIBLE);
                        mPoiHeadNoLoading.setVisibility(View.GONE);
                        mHeadImage.init(this, arrayRes,
                                categoryType);

					} else {
                        mHeadImage.setVisibility(View.GONE);
                        mPoiHeadNoLoading.setVisibility(View.VISIBLE);
					}

					// mAdapter exists only for type 2003, so for every other type the
					// special-items block stays hidden.
					if (mAdapter != null) {
                        List<com.up.freetrip.domain.res.Resource> ress = POIDetailsUtils
                                .getItemRes(mSpot.getResources());
						if (ress != null && ress.size() > 0) {
							mAdapter.setResource(ress);
                            mLayoutSpecialImage.setVisibility(View.VISIBLE);
						} else {
                            mLayoutSpecialImage.setVisibility(View.GONE);
						}
					} else {
                        mLayoutSpecialImage.setVisibility(View.GONE);
                    }
				}
			}
		} else if (TYPE_NEARBYSEE == (Integer) flag) {
			// A non-empty reply replaces spotsNearbyList, which onItemClick reads by position; an
			// empty array hides the block, and an empty string changes nothing.
			if (msg != null && !TextUtils.isEmpty(msg)) {
				Spot[] arrSpot = (Spot[]) JsonUtils
						.json2bean(msg, Spot[].class);
				if (arrSpot != null && arrSpot.length > 0) {
                    spotsNearbyList = ArrayUtil.getArrayList(arrSpot);
                    mLayoutNearbyImage.setVisibility(View.VISIBLE);
					// 封装和加载数据
                    mGridViewNearbyImagesAdapter.setPOIDetailsNearbyData(spotsNearbyList, mSpot);
				} else {
                    mLayoutNearbyImage.setVisibility(View.GONE);
                }
			}
        } else if (HOTEL_COMMENT == (Integer) flag) {
			// An empty reply hides the comment block. Otherwise the hotel views are bound first,
			// because findViews does not look them up.
			if (msg == null || TextUtils.isEmpty(msg)) {// 为空判断
                mClientEvaluate.setVisibility(View.GONE);
			}else{
				findViewHotel();
				Comment[] comment = (Comment[]) JsonUtils.json2bean(msg, Comment[].class);
				if(comment != null && comment.length > 0){
                    mClientEvaluate.setVisibility(View.VISIBLE);
                    // The overall grade row appears only when the spot has a positive point.
                    if (mSpot.getPoint() > 0) {
                        mLayoutGrade.setVisibility(View.VISIBLE);
                        float point = mSpot.getPoint();
                        mHotelSumGrade.setText(StringUtils.getHotelPoint(point));
                    } else {
                        mLayoutGrade.setVisibility(View.GONE);
                    }

					
					setHotelCommentData(comment);
				}else{
                    mClientEvaluate.setVisibility(View.GONE);
				}
				
			}
        } else if (FLAG_GET_TRAFFIC_BY_SPOT == ((Integer) flag).intValue()) {
			// The parsed array goes straight to handleTrafficInfoShow, which ignores a null or
			// empty array.
			Traffic[] traffics = (Traffic[]) JsonUtils.json2bean(msg, Traffic[].class);
			handleTrafficInfoShow(traffics);

        } else if (HOTLE_BOOKING == (Integer) flag) {
			// Any non-empty reply is taken as the booking URL; an empty one leaves the button as
			// the layout has it.
			if (!TextUtils.isEmpty(msg)) {
                mBtnHotelBooking.setVisibility(View.VISIBLE);
                final String url = msg;
                mBtnHotelBooking.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						booking(url);
					}
				});
			}
        }
	}

	/**
	 * Opens the URL in BookingTicketActivity under key_url; the website click uses the same screen
	 * and key.
	 */
	private void booking(String url) {
		Intent intent = new Intent(this, BookingTicketActivity.class);
		intent.putExtra("key_url", url);
		startActivity(intent);
	}

    /**
     * Keeps only the first route. Fee and duration are cut to int, and the city id is -1 when the
     * spot has no city; TrafficUtils builds the text from distance, mode, fee, time and city.
     */
    private void handleTrafficInfoShow(Traffic[] traffics){
        if (traffics != null && traffics.length > 0) {
            mTraffic = traffics[0];
            int fee = (int) mTraffic.getFee();
            int time = (int) mTraffic.getDuration();
            int mode = mTraffic.getTransportation();
            float distance = mTraffic.getDistance();
            City city = mSpot.getCity();
            long cityid = -1;
            if (city != null) {
                cityid = city.getCityId();
            }
                String trafficInfo = TrafficUtils.getTrafficString(distance, mode, fee, time, cityid, mContext);
                mTxtTrafficInfo.setText(trafficInfo);
        }
    }

	/**
	 * Failed HttpDataTask requests are only logged, so each section stays as initData left it.
	 */
	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
			Object flag) {
		LogUtils.Error("request failed");
	}

	/**
	 * One comment fills only the first row and hides the second; two or more fill both rows from
	 * the first two entries. An empty array never gets here, because the caller checks the length.
	 */
	private void setHotelCommentData(Comment[] comment){
		if(comment.length == 1){
            layout_poi_hotelGradeTwo.setVisibility(View.GONE);
			layout_poi_hotelGradeOne.setVisibility(View.VISIBLE);
			getCommentNumberData(comment[0],mHotelGradeOne,mHotelNameOne ,mHotelGoodOne ,mHotelBadOne,
					layout_poi_goodOne,layout_poi_badOne,mHotelGoodAndBadViewOne);
		}else if(comment.length >1){
			layout_poi_hotelGradeTwo.setVisibility(View.VISIBLE);
			layout_poi_hotelGradeOne.setVisibility(View.VISIBLE);
			getCommentNumberData(comment[0],mHotelGradeOne,mHotelNameOne ,mHotelGoodOne ,mHotelBadOne,
					layout_poi_goodOne,layout_poi_badOne,mHotelGoodAndBadViewOne);
			getCommentNumberData(comment[1],mHotelGradeTwo,mHotelNameTwo ,mHotelGoodTwo ,mHotelBadTwo,
					layout_poi_goodTwo,layout_poi_badTwo,mHotelGoodAndBadViewTwo);
		}
	}
	
	/**
	 * Fills one comment row. A non-positive score or an empty alias makes its view INVISIBLE,
	 * which keeps its space so the row does not shift.
	 */
	private void getCommentNumberData(Comment comment,TextView mHotelGrade,TextView mHotelName,TextView mHotelGood
			,TextView mHotelBad, LinearLayout layout_poi_good    
			,LinearLayout layout_poi_bad,View mHotelGoodAndBadView){
		//客户评分
        if (comment.getScore() > 0) {
            mHotelGrade.setVisibility(View.VISIBLE);
            mHotelGrade.setText(comment.getScore() + "");
        } else {
            mHotelGrade.setVisibility(View.INVISIBLE);
		}
		//客户名字
        if (comment.getAccountAlias() != null && comment.getAccountAlias().length() > 0) {
            mHotelName.setVisibility(View.VISIBLE);
            mHotelName.setText(comment.getAccountAlias());
        } else {
            mHotelName.setVisibility(View.INVISIBLE);
		}
		//好评和差评
        String positive = comment.getPositive();
        // With both texts, both sides and the separator are shown; with one, only that side,
        // without the separator. When both are empty, no visibility is touched, so the layout
        // defaults stay.
        String negative = comment.getNegative();

		// positive/negative都有数据
        if (positive != null && !TextUtils.isEmpty(positive)
                && negative != null && !TextUtils.isEmpty(negative)) {
			layout_poi_good.setVisibility(View.VISIBLE);
			layout_poi_bad.setVisibility(View.VISIBLE);
			mHotelGoodAndBadView.setVisibility(View.VISIBLE);
			mHotelGood.setText("" + positive);
			mHotelBad.setText("" + negative);
        } else if (positive != null && !TextUtils.isEmpty(positive)) {
            layout_poi_good.setVisibility(View.VISIBLE);
			layout_poi_bad.setVisibility(View.GONE);
			mHotelGoodAndBadView.setVisibility(View.GONE);
            mHotelGood.setText("" + positive);
        } else if (negative != null && !TextUtils.isEmpty(negative)) {
			layout_poi_good.setVisibility(View.GONE);
			layout_poi_bad.setVisibility(View.VISIBLE);
			mHotelGoodAndBadView.setVisibility(View.GONE);
            mHotelBad.setText("" + negative);
        }
	}
	

	/**
	 * Starts listening to location updates through update(), and registers the login receiver
	 * again after onPause removed it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().resume();
		initReceiver();
	}

	@Override
	public void onPause() {
		// Stops location updates and unregisters the receiver before calling the superclass;
		// clearing the field lets the next initReceiver register again.
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().pause();
        if (mLoginBroadCastReceiver != null) {
            mContext.unregisterReceiver(mLoginBroadCastReceiver);
            mLoginBroadCastReceiver = null;
        }
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data) {
		// Location updates arrive as a HashMap with the position under P_POsition. They replace
		// mPosition only when the intent supplied none, and mPosition is the start point for the
		// map screen.
		if (observable instanceof UPLocationUtils && data instanceof HashMap) {
			if (data != null) {
				HashMap<String, Object> hashmap = (HashMap<String, Object>) data;
				if (hashmap != null && hashmap.get(P_POsition) != null) {
					if (!mIsAuto) {
						mPosition = (Position) hashmap.get(P_POsition);
					}

				}
			}
		}
	}

	@Override
	public String getStatPageName() {
		return "journey_POI_detail";
	}

	/**
	 * Sharing needs a user id. Without one, a login popup opens instead; a REFRESH_USERDATA_ACTION
	 * broadcast that arrives later, while the receiver is registered, makes LoginBroadCastReceiver
	 * open the share screen.
	 */
	private void sharePoiClick() {
		LoginServer_U loginServer_U = LoginServer_U.getInstance(mContext);
		String userId = loginServer_U.getUserId();
		if (TextUtils.isEmpty(userId)) {
			NewLoginPopupWindow showLoginPopwindow = new NewLoginPopupWindow(this, true);
			showLoginPopwindow.showLoginPopwindow();
		} else {
			onShareClick();
		}
	}

	/**
	 * 初始化相关广播
	 */
	private void initReceiver() {
		// Registers on mContext for two actions; onReceive acts only on the refresh action.
		if (mLoginBroadCastReceiver == null) {
			mLoginBroadCastReceiver = new LoginBroadCastReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
			intentFilter.addAction("com.taldator.main.updateavatar");
			mContext.registerReceiver(mLoginBroadCastReceiver, intentFilter);
		}
	}

	/**
	 * Any REFRESH_USERDATA_ACTION received while registered opens the share screen, whether or not
	 * a share was started.
	 */
	private class LoginBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
				onShareClick();
			}

		}
	}

	/**
	 * When the header page changes, the "By:" credit is updated from the resource at the same
	 * position in mSpot.getResources(); an empty account name clears it.
	 */
	@Override
	public void onPageSelected(int position) {
        if (mSpot != null) {
			List<Resource> resources = mSpot.getResources();
			if (resources != null && resources.size() > 0) {
				Resource resource = resources.get(position);
				if (resource != null) {
					String accountName = resource.getAccountName();
					if (TextUtils.isEmpty(accountName)) {
                        mTvUserBy.setText("");
					} else {
                        mTvUserBy.setText("By:" + accountName);
					}
				}
			}
		}
	}


	/**
	 * Both product requests end here. On code 100000 the items are appended and the list is
	 * redrawn; other codes leave the list as it was.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo instanceof DayTourTicketTransferRespVo) {
			
			DayTourTicketTransferRespVo mResPonseVo = (DayTourTicketTransferRespVo) responseVo;
			DayTourTicketTransferRespData data = mResPonseVo.getData();
			if (mResPonseVo.getCode() == 100000) {
                mDayTourTicketTransfers.addAll(data.getProductList());
                splitTicketList();
				// 优惠票 和 接送机 如果已经在优惠票和一日游中点击接送机,进来时自动滚动到接送机
                if (mLayoutTicketDiscount.getVisibility() == View.VISIBLE
                        && mBookingTag != 0) {
                    // The scroll is posted so it runs after layout, once the list's screen
                    // position is known. It scrolls to 200 px above the list's top, so a list at y
                    // 1400 scrolls to 1200.
                    mLayoutTicketDiscount.post(new Runnable() {
						@Override
						public void run() {
							int[] location = new int[2];
                            mTicketPickupListView.getLocationOnScreen(location);
                            mScrollView.smoothScrollTo(0, location[1] - 200);
						}
					});
				}
			}

		}
	}

	/**
	 * Only shows a toast; items already shown stay.
	 */
	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		ToastUtils.toastDetails(this, "req error");

	}

    /**
     * 点击项的侦听事件
     */
	@Override
	public void onClick(int position, DayTourTicketTransferRespDataItem item) {
		// Product type "29" opens the web ticket page with an empty first argument and the product
		// id; every other type opens the commodity detail screen with the type and id as extras.
		GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_goods", "detail", 0);
		if ("29".equals(item.getProductType())) {
				Intent intent = TicketWebDetailActivity.createIntent(this, "", item.getProductId());
				mActivity.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, SingleCommodityDetailsActivity.class);
				intent.putExtra("traveler_status", item.getProductType());
				intent.putExtra("item_id", item.getProductId());
				startActivity(intent);
			}
	}

	/**
	 * Passes the Spot, its ScheduledSpot (null when the intent gave none) and the group index (-1
	 * by default) to the share screen.
	 */
	private void onShareClick() {
		Intent intentShare = new Intent();
        intentShare.putExtra("share_key_poi", mSpot);
        intentShare.putExtra("share_key_scheduledSpot", mScheduledSpot);
		intentShare.putExtra("poiIndex", mGroupIndex);
		intentShare.setClass(mContext, SharePOIActivity.class);
		startActivity(intentShare);
	}

	/**
	 * Fills the ask-road overlay from mSpot and hides each of the local title, address, English
	 * title and title that has no value, over a background chosen by category. Nothing here makes
	 * a hidden part visible again on later openings.
	 */
	private void onClickRoad() {
		mHorizontalLayout = findViewById(R.id.poiDetailRoadHorizontalLayout);
		TextView localTitle = (TextView) findViewById(R.id.poiDetailRoadLocalTitle);
		TextView address = (TextView) findViewById(R.id.poiDetailRoadAddress);
		TextView engtlishTitle = (TextView) findViewById(R.id.poiDetailRoadEnglishTitle);
		View addressLayout = findViewById(R.id.poiDetailRoadLayoutAddress);
		TextView title = (TextView) findViewById(R.id.poiDetailRoadTitle);

        mHorizontalLayout.setBackgroundResource(POIDetailsUtils.getBackgroundResId(categoryType));

        if (mSpot != null) {
			String localT = mSpot.getLocalTitle();
			if (!TextUtils.isEmpty(localT)) {
				localTitle.setText(localT);
			} else {
				localTitle.setVisibility(View.GONE);
			}



            Position mPostionObj = mSpot.getPosition();
			if(mPostionObj!=null && mPostionObj.getAddress()!=null){
				address.setText(mPostionObj.getAddress());
			}else{
				addressLayout.setVisibility(View.GONE);
			}
			String engtlishT = mSpot.getEnglishTitle();
			if (!TextUtils.isEmpty(engtlishT)) {
				engtlishTitle.setText(engtlishT);
			} else {
				engtlishTitle.setVisibility(View.GONE);
			}
			
			String tT = mSpot.getTitle();
			if (!TextUtils.isEmpty(tT)) {
				title.setText(tT);
			} else {
				title.setVisibility(View.GONE);
			}
		}
		mHorizontalLayout.setVisibility(View.VISIBLE);

		isAskRoadOpen = true;
	}

	/**
	 * Also works when the overlay was never opened, since only onClickRoad looks up
	 * mHorizontalLayout.
	 */
	private void closeAskRoad() {
		isAskRoadOpen = false;
		if (mHorizontalLayout != null) {
			mHorizontalLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back first closes an open ask-road overlay; only when it is closed does the key reach
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && isAskRoadOpen) {
			closeAskRoad();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onClick(View v) {
		// Handles view clicks by id; most branches send a tracking event before they act.
		switch (v.getId()) {
		case R.id.onShareLinear:
			GoogleGTM_U.sendV3event("shop_detail", "shop_detail", "share", 0);
			sharePoiClick();
			break;
		case R.id.txt_poi_website:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_Website", "Website", 0);
            // Opens the full address from the Spot, not the truncated text shown on screen.
            String webSite = mSpot.getWebSite();
			Intent intentWeb = new Intent(this, BookingTicketActivity.class);
			intentWeb.putExtra("key_url", webSite);
			startActivity(intentWeb);
			break;
		case R.id.poi_detail_pager_next:
			// Next moves one page forward with animation. Previous moves back and, below zero,
			// wraps to mSpotThemes.size(), so item 0 with three themes goes to item 3.
			mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
			break;
		case R.id.poi_detail_pager_pre:
			int position = mPager.getCurrentItem();
			if (--position < 0) {
				position = mSpotThemes.size();
			}
			mPager.setCurrentItem(position, true);
			break;
		case R.id.text_poi_hotel_allComment:
			Intent intentComment = new Intent();
            intentComment.putExtra("spotId_Comment", mSpot);
			intentComment.setClass(this, HotelCommentActivity.class);
			startActivity(intentComment);
			break;
		case R.id.poiDetailsMapLinear:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_map", "directions", 0);
			intent2PoiDetailsMapActivity();
			break;
		case R.id.onClickRoad:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_map", "asking", 0);
			onClickRoad();
			break;
		case R.id.poiDetailLayoutTicketMore:
		case R.id.poiDetailDiscountCb:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_goods", "more", 0);
            // The more row and the checkbox both flip the expanded state, and the checkbox is set
            // to match it so the two stay in step.
            mIsTicketsOpen = mIsTicketsOpen ? false : true;
            mDiscountCb.setChecked(mIsTicketsOpen);
            splitTicketList();
			break;
		case R.id.poiDetailLayoutPrePoi:
		case R.id.poiDetailTrafficDetail:
			intent2Traffic();
			break;
		case R.id.onClickRoadViewExit:
			closeAskRoad();
			break;
		default:
			break;
		}
	}
	private void intent2Traffic(){
        // Does nothing until the traffic reply has set mTraffic; the traffic screen gets the
        // previous stop, this spot and the route.
        if (mTraffic != null) {
			Intent inteTraffic = new Intent();
			Bundle bdTraffic = new Bundle();
            bdTraffic.putSerializable("selfSpot", mPreSpot);
            bdTraffic.putSerializable("otherSpot", mSpot);
            bdTraffic.putSerializable("otherTraffic", mTraffic);
			inteTraffic.putExtras(bdTraffic);
			inteTraffic.setClass(mContext, WebViewJourneyDetailActivity.class);
			 startActivity(inteTraffic);
		}
		
	}

    /**
     * Opens the map with a made-up start Spot (poiId -1, title "我的位置") at mPosition and the
     * current spot as the destination; nothing happens while no position is known.
     */
    private void intent2PoiDetailsMapActivity() {
        if (mPosition != null) {
            Intent intentGoMap = new Intent();
            Bundle bd = new Bundle();
            Spot spot = new Spot();
            spot.setPoiId(-1);
            spot.setPosition(mPosition);
            spot.setTitle("我的位置");
            bd.putSerializable("selfSpot", spot);
            bd.putSerializable("otherSpot", mSpot);
            intentGoMap.putExtras(bd);
            intentGoMap.setClass(this, PoiDetailMapActivity.class);
            startActivity(intentGoMap);
		}
	}

	@Override
	public void onClickFloatTopLeft() {
		onBackPressed();
	}

	/**
	 * 滚动侦听
	 */
	@Override
	public void onScrollChanged(ScrollViewScrollListener scrollView, int x, int y, int oldx, int oldy) {
		
        // The top bar fades from transparent to opaque white between 110 and 180 dip of scroll.
        // Alpha is (dip - 110) * 255 / 70 as two hex digits: 110 gives 0, padded to "00"; 145
        // gives 127, "7f", so #7fffffff; 180 gives 255, "ff".
        int px2dip = DensityUtils.px2dip(mContext, y);
		if(px2dip <110){
            poiDetailsTop.setBackgroundColor(Color.parseColor("#00ffffff"));
		}
        if (px2dip >= 110 && px2dip <= 180) {
			String alpha = Integer.toHexString((px2dip - 110) * 255 / 70);
			if (alpha.length() == 1) {
				alpha = "0" + alpha;
			}
			if (alpha.length() > 2) {
				alpha = "ff";
			}
            poiDetailsTop.setBackgroundColor(Color.parseColor("#" + alpha + "ffffff"));
		}
		if (px2dip > 180) {
            poiDetailsTop.setBackgroundColor(Color.parseColor("#ffffffff"));
		}
		// Below 110 dip the header uses white text and icons over a shade; above 110 it uses gray
		// ones and shows the bottom divider. At exactly 110 neither branch runs, so the previous
		// look stays.
		if (px2dip < 110) {
            mDetailHeadBottomView.setVisibility(View.GONE);
            poiDetailHeadShade.setVisibility(View.VISIBLE);
			mHeadItemTop
					.setTextMiddleColor(R.color.white, R.color.white);
			mHeadItemTop.setBackImage(R.drawable.btn_left_white);
			mShareImage.setImageResource(R.drawable.btn_share_white);
			mShareText.setTextColor(getResources().getColor(R.color.white));
		} else if (px2dip > 110) {
            mDetailHeadBottomView.setVisibility(View.VISIBLE);
            poiDetailHeadShade.setVisibility(View.GONE);
            mHeadItemTop.setTextMiddleColor(R.color.black_5e5e5e, R.color.black_5e5e5e);
			mHeadItemTop.setBackImage(R.drawable.btn_left_gray);
			mShareImage.setImageResource(R.drawable.btn_share);
			mShareText.setTextColor(getResources().getColor(R.color.black_5e5e5e));
		}
	}

	@Override
	public void fling(int velocityY) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int parentId = parent.getId();
		// Taps from the three item views are told apart by their parent's id.
		if (parentId == R.id.nearbyImages) {
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "POI", 0);
            // Opens a new instance of this screen with only the Spot, so the new screen uses the
            // defaults: the current time as the date, booking allowed and the nearby grid shown.
            Spot spot = spotsNearbyList.get(position);
			Intent intentMore = new Intent();
			Bundle bdMore = new Bundle();
			bdMore.putSerializable(P_POI_0BJ, spot);
			intentMore.putExtras(bdMore);
			intentMore.setClass(this, POIDetailActivity.class);
			startActivity(intentMore);
        } else if (parentId == R.id.poiDetailPickupTicket) {
            if (mTicketAdapter.getCount() > 0) {
                final DayTourTicketTransferRespDataItem item = (DayTourTicketTransferRespDataItem) mTicketAdapter.getItem(position);
            }
        } else if (parentId == R.id.nearbyMoreGridView) {
			intent2POIDetailNearByActivity(position);
		}
	}
	
	private void intent2POIDetailNearByActivity(int position){

        // Acts only while the nearby grid is meant to be shown. POIDetailsUtils.getCategoryType
        // maps the tapped position to a category, which is sent along with the current spot.
        if (isVisibleNearbyMore == FLAG_VISIBLE_NEARBY_MORE) {
            googleSendEvent(position);
			Intent intentMore = new Intent();
			Bundle bdMore = new Bundle();
            bdMore.putSerializable("PoiObj", mSpot);
			bdMore.putInt("categoryType", POIDetailsUtils.getCategoryType(position));
			intentMore.putExtras(bdMore);
			intentMore.setClass(this, POIDetailNearByPoisActivity.class);
			startActivity(intentMore);
		} 
	}
	
	/**
	 * The event label follows the same position-to-category mapping: 2000 scenic, 2001 hotel, 2003
	 * food, 2006 shopping, 2007 entertainment; any other type sends no event.
	 */
	private void googleSendEvent(int position){
		switch (POIDetailsUtils.getCategoryType(position)) {
        case 2000:
            GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "scenic", 0);
			break;
		case 2001:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "hotel", 0);
			break;
		case 2003:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "food", 0);
			break;
		case 2006:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "shopping", 0);
			break;
		case 2007:
			GoogleGTM_U.sendV3event("journey_POI_detail", "journey_POI_detail_around", "entertainment", 0);
			break;
		default:
			break;
		}
	}

    /**
     * With more than three items, the more row is shown and, while collapsed, only the first three
     * appear; three or fewer are all shown without the row. Five items show three until expanded,
     * then five. An empty list hides both the section and the more row.
     */
    private void splitTicketList() {
        if (mDayTourTicketTransfers != null && mDayTourTicketTransfers.size() > 0) {
            mLayoutTicketDiscount.setVisibility(View.VISIBLE);
            List<DayTourTicketTransferRespDataItem> temp = new ArrayList<>();
            if (mDayTourTicketTransfers.size() > 3) {
                mlayoutMoreTicket.setVisibility(View.VISIBLE);
                if (!mIsTicketsOpen) {
                    for (int i = 0; i < 3; i++) {
                        temp.add(mDayTourTicketTransfers.get(i));
                    }
                } else {
                    temp.addAll(mDayTourTicketTransfers);
                }
            } else {
                mlayoutMoreTicket.setVisibility(View.GONE);
                temp.addAll(mDayTourTicketTransfers);
            }
            mTicketAdapter.setData(temp);
        } else {
            mLayoutTicketDiscount.setVisibility(View.GONE);
            mlayoutMoreTicket.setVisibility(View.GONE);
        }
    }

	@Override
	public void onInfoBoxClick(long id) {

	}

	/**
	 * Any marker tap opens the map screen from the current position, whatever spot id or index it
	 * carries.
	 */
	@Override
    public void onMarkerClick(long spotid, int index) {
		intent2PoiDetailsMapActivity();
	}

	@Override
	public void onMapMove(double lat, double lng, double radius) {

	}
	/**
	 * Extra read into mIsCanBooking; an absent value counts as true.
	 */
	public static final String KEY_IS_CAN_BOOKING = "isCanBooking";//判定酒店是否能被预订的key标志

}
