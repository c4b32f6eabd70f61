package com.taldator.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.main.R;
import com.taldator.main.activity.SelectBcCityActivity;
import com.taldator.main.activity.SelectDateWheelActivity;
import com.taldator.main.activity.TravelCustomServiceActivity;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.countriesstrategy.CountriesListActivity;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.journey.CountryRaidersByCityIdActivity;
import com.taldator.main.activity.journey.CountryRaidersByCountryIdActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.make.DestinationCityChoiceActivity;
import com.taldator.main.adapter.JourneyFragmentCountryGridAdapter;
import com.taldator.main.adapter.JourneyFragmentExpandableListAdapter;
import com.taldator.main.adapter.JourneysAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.bookpassport.ui.VisaHomeActivityV2;
import com.taldator.main.bookpassport.ui.VisaSelectFragmentActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.db.model.DBCityTransfer;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.CityUtils;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.LocalCityUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.cache.CachedImageLoader;
import com.taldator.main.util.db.CountryTransfer;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneyFragmentUtils;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.util.loader.RecommendJourneyLoader;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.RecommendFreeTourView;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.ThemeView;
import com.taldator.main.view.dialog.CountryEuropeSelectView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.journeysettingview.JourneySettingView;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ChannelOrderListRequestData;
import com.taldator.net.request.GetChannelOrderListRequestVo;
import com.taldator.net.response.ChannelMainOrder;
import com.taldator.net.response.ChannelOrderListResponseData;
import com.taldator.net.response.ChannelSubOrder;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.GetChannelOrderListResponseVo;
import com.taldator.net.response.GetVisaCountAndHotBannersResponseVo;
import com.taldator.net.response.HomeVisaRoomProcessResponseData;
import com.taldator.net.response.HomeVisaRoomProcessResponseItem;
import com.taldator.net.response.HomeVisaRoomProcessResponseVo;
import com.taldator.net.response.VisaCountAndHotBannersData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollViewListener;
import com.elverex.freetrip.core.util.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.State;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.HighVisitRateCitiesOfCountryRequestVo;
import com.up.freetrip.domain.param.request.HighVisitRateCountriesRequestVo;
import com.up.freetrip.domain.param.response.HighVisitRateCitiesOfCountryResponseVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every loader and request in this screen reports back to this one object through the implemented
 * callbacks; responses are told apart by their runtime type in onResponse, onErrorResponse,
 * onHttpSuccess and onHttpError, so a new request type needs a new instanceof branch there.
 */
public class JourneyFragment extends BaseFragment implements ScrollViewScrollListener.ScrollViewListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, GetCityByPositionLoader.OnLoadCityFinish, RecommendJourneyLoader.OnRecommendJourneyListener, ResponseListener, ThemeView.OnThemeViewListener,View.OnClickListener, OnHttpFinishListener {

	private View mRootView;
	private CustomerTitleView mTitleView;
	private View mLayoutCountryRoot;

	private JourneysAdapter mAdapter;
	private GridViewWithScroll mAsymmetricGridView;
	private JourneyFragmentCountryGridAdapter mCountryAdapter;
	private List<ChannelSubOrder>    mBlockMainOrders;
	/**
	 * Request codes passed to startActivityForResult by the setting-view click listener and
	 * matched again in onActivityResult to decide which extras to read.
	 */
	private static final int REQUEST_CODE_INIT_TIME = 1;
	private static final int REQUEST_CODE_INIT_DEP_CITY = 2;
	private static final int REQUEST_CODE_INIT_DEST_CITY = 3;
	private Context mContext;

	protected ProgressBar mJourneyFragmentLoading;
	
	private PopupWindow mGuidePopWindow;
	private ViewPager mGuidePicViewPager;
	private Button mStartButton;
	private MyPagerAdapter mGuidePagerAdapter;
	private ArrayList<ImageView> mMGuideImageList;
	private ImageView mMIndicatorImageView;
	private MyOnPageChangeListener mMOnPageChangeListener;
	
	protected TextView mMakeJourneyTxtv;
	

	/**
	 * mLayoutShowState stays -1 until showInitLayout or showContentLayout first runs; every check
	 * compares it with INIT_LAYOUT, so -1 is handled like the content layout by onTimeClick,
	 * onDestinationClick, onActivityResult and onCityLoadFinish.
	 */
	private static final int INIT_LAYOUT = 0;
	private static final int CONTENT_LAYOUT = 1;
	private int mLayoutShowState = -1;

	/**
	 * Header and footer of the expandable list are inflated once in setUpContentView and then
	 * reused, so repeated rebuilds of the content layout do not stack extra header or footer rows.
	 */
	private View expandableListFootView = null;
	private View expandableListHeaderView = null;
	/**
	 * Results of the two visa requests; handleVisaState reads them only after both
	 * isProcessVisaFinish and isBannerVisaFinish are true, and destroyState sets them back to
	 * null.
	 */
	private HomeVisaRoomProcessResponseData mHomeVisaRoomProcessResponseData;
	private VisaCountAndHotBannersData mVisaCountAndHotBannersData;
	private JourneySettingView mContentSettingView;
	private PullToRefreshScrollViewListener mScrollViewScrollListener;
	private RecommendFreeTourView mFreeTourView;
	private ExpandableListView mExpandableListView;
	private PullToRefreshExpandableListView mRefreshExpandableListView;
	private JourneyFragmentExpandableListAdapter mMExpandableListAdapter;

	private View mVisaLayoutNotComplete;
	private View mVisaLayoutComplete;
	private ImageView mVisaImage;
	private TextView mVisaTextIndicator;
	private TextView mVisaCompleteIndicator;
	private TextView mVisaPersionNumber;
	private TextView mVisaPersionCountDownNumber;
	/**
	 * Set by handleSubOrders when the first chosen sub-order is of type "1"; getLasestVisaInList
	 * matches progress items against its sub-order id and noCountDown's click reads its ids.
	 */
	private ChannelSubOrder mVisaOrder;
	private JourneySettingView mInitSettingView;
	private TextView mVisaCountDownTextIndicator;
	/**
	 * Output of getLastSubOrder: element 0 is the chosen upcoming sub-order and the rest are its
	 * companions; it may be an empty list, which InitStateByOrder treats like null.
	 */
	private List<ChannelSubOrder> mLastSubOrders;
	private TextView mTvCountryName;
	private TextView mTvDayNumber;
	private TextView mTvRaidisName;
	/**
	 * Departure city shown in whichever setting view is active; it is set by location lookup, by
	 * the city picker, or lazily from the default local city in initHeaderView, and is sent to the
	 * city picker as its preselection.
	 */
	private DestinationCityData mInitSettingCity;

	/**
	 * Cities derived from orders, the local journey or the hot-city response; unlike mCheckCities,
	 * which the destination picker replaces wholesale, this list is only cleared and refilled here
	 * and is passed to the picker as KEY_DESTINITIONCITY_ORDER.
	 */
	private ArrayList<DestinationCityData> mInitCheckCities = new ArrayList<DestinationCityData>();
	/**
	 * Completion flags for the visa-progress and visa-banner requests; each is set on success or
	 * error so that handleVisaState runs once the second of the two arrives, whichever order they
	 * come back in.
	 */
	private boolean isProcessVisaFinish = false;
	private boolean isBannerVisaFinish = false;
	/**
	 * True only when handleSubOrders found a visa order with a known country; onActivityResult
	 * uses it to apply the order date limits.
	 */
	private boolean isVisaState = false;
	private Journey mContentLayoutJourney;
	/**
	 * Current country of the screen; header texts, click targets and visa texts all depend on it,
	 * and several branches compare its name against string resources.
	 */
	private DestinationIndexLeftData mCountry;
	/**
	 * Destination cities shown in the setting views and the expandable list; null until first
	 * filled, and replaced by the list returned from DestinationCityChoiceActivity.
	 */
	private ArrayList<DestinationCityData> mCheckCities;
	private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;
	private LoginServer_U.LoginServerListener mLoginServerListener;
	private LoginServer_U.LogoutServerListener mLogoutServerListener;

	/**
	 * Listeners are registered before any view exists; initState and destroyState both do nothing
	 * while mRootView is null. mContext is already set here because onAttach runs before onCreate.
	 * The guide popup appears while the stored isfirstin flag is missing or true.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginStatusChange();
		orderStatusChange();
		boolean isfirstin = Sharedpreference_U.getInstance(mContext, "journeyfragment_guide", Context.MODE_PRIVATE).getBoolean("isfirstin", true);
		if(isfirstin)
			showGuide();
	}

	/**
	 * Any component calling the shared JourneyFragmentUtils refresh hook makes this fragment drop
	 * all derived state and rebuild through destroyState.
	 */
	private void orderStatusChange(){
		JourneyFragmentUtils jfutils = JourneyFragmentUtils.getInstance();
		jfutils.addOnRefreshJourneyFragmentListener(new JourneyFragmentUtils.OnRefreshJourneyFragmentListener() {
			@Override
			public void onRefreshJourneyFragment() {
				destroyState();
			}
		});
	}

	/**
	 * The listener objects are kept in fields so that onDestroy can remove exactly these
	 * instances. Login success only reruns initState, which keeps country and order data; logout
	 * does the full destroyState reset. Error callbacks are ignored.
	 */
	private void loginStatusChange() {
		LoginServer_U loginServer = LoginServer_U.getInstance(getActivity());
		mLoginServerListener = new LoginServer_U.LoginServerListener() {
			@Override
			public void success(ResponseVo responseVo) {
				initState(); // 登录成功需要把订单中心orders获得
			}
			@Override
			public void error(VolleyError error, ResponseVo responseVo) {

			}
		};
		loginServer.addLoginServerListener(mLoginServerListener);
		mLogoutServerListener = new LoginServer_U.LogoutServerListener() {
			@Override
			public void success(ResponseVo responseVo) {
				destroyState();
			}
			@Override
			public void error(VolleyError error, ResponseVo responseVo) {

			}
		};
		loginServer.addLogoutServerListener(mLogoutServerListener);

	}

	/**
	 * Removes the two login-server listeners registered in loginStatusChange before the base class
	 * tears down.
	 */
	@Override
	public void onDestroy() {
		LoginServer_U loginServer = LoginServer_U.getInstance(getActivity());
		loginServer.removeLoginServerListener(mLoginServerListener);
		loginServer.removeLogoutServerListener(mLogoutServerListener);
		super.onDestroy();
	}

	/**
	 * Light reset after login: only the two city lists are cleared before initView fetches orders
	 * again; mCountry, mLastSubOrders and visa data stay until the new responses overwrite them.
	 */
	private void initState() {
		if(mRootView != null){
			if(mCheckCities != null)
				mCheckCities.clear();
			if(mInitCheckCities != null)
				mInitCheckCities.clear();
			initView();
		}
	}

	/**
	 * Full reset: every value derived from orders, journeys and visa responses is cleared, and
	 * both visa flags go back to false so handleVisaState waits for two fresh responses before
	 * drawing the visa block.
	 */
	private void destroyState() {
		if(mRootView != null){
			if(mCheckCities != null)
				mCheckCities.clear();
			if(mInitCheckCities != null)
				mInitCheckCities.clear();
			if(mLastSubOrders != null)
				mLastSubOrders.clear();
			mHomeVisaRoomProcessResponseData = null;
			mVisaCountAndHotBannersData = null;
			isProcessVisaFinish = false;
			isBannerVisaFinish = false;
			isVisaState = false;
			mVisaOrder = null;
			mContentLayoutJourney = null;
			mCountry = null;
			initView();
		}
	}

	/**
	 * Stored for notBuyVisa, whose click switches the bottom tab to index 1 when the country name
	 * matches the journey_fragment_ouzhou string.
	 */
	public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onTabChange) {
		this.mOnBottomTabChangeListener = onTabChange;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}
	
	/**
	 * mRootView is stored before initView because initView looks up every view through it.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_journey, container, false);
		mRootView = view;
		initView();
		CouponPackageView c = new CouponPackageView(getActivity());
		c.getCouponPackage("12");
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("journey_home");
	}

	/**
	 * Rewires the static click listeners, creates a new JourneysAdapter and country adapter, then
	 * chooses the layout. For a logged-in user the choice is deferred to the order-list response;
	 * otherwise a stored local journey gives the content layout and no journey gives the init
	 * layout. It runs again on every reset, so adapters and listeners are replaced each time.
	 */
	private void initView() {

		mRootView.findViewById(R.id.journeyFragmentLayoutInitMoreJourney).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_home_beginning", "journey_home_beginning_journey_recommend", "more", 0);
				// The recommendation screen gets the current country when one is known, otherwise
				// null.
				Country c = null;
				if (mCountry != null)
					c = DBBcCountry.convert2Country(mCountry);
				Intent intent = RecommendTravelActivity.createIntent(mContext, c);
				startActivity(intent);
			}
		});
		mRootView.findViewById(R.id.journeyFragmentLayoutInitMoreCountry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_home_beginning", "journey_home_beginning_country_content", "more", 0);
				Intent intent = CountriesListActivity.createIntent(mContext);
				startActivity(intent);
			}
		});

		mAdapter = new JourneysAdapter(getContext(), JourneysAdapter.KEY_HOT_LINE_JOURNEY);
		mLayoutCountryRoot = mRootView.findViewById(R.id.journeyFragmentLayoutCountryRoot);
		mAsymmetricGridView = (GridViewWithScroll) mRootView.findViewById(R.id.journeyFragmentCountryGridView);
		mAsymmetricGridView.setFocusable(false);
		mCountryAdapter = new JourneyFragmentCountryGridAdapter(mContext);
		mAsymmetricGridView.setAdapter(mCountryAdapter);
		mAsymmetricGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				GoogleGTM_U.sendV3event("journey_home_beginning", "journey_home_beginning_country_content", "country_content", 0);
				// Grid items are Country objects; the tapped one is handed to the main tab
				// activity under "keyCountry".
				Country c = (Country) mCountryAdapter.getItem(i);
				Intent intent = new Intent(mContext, NewMainTabFragmentActivity.class);
				intent.putExtra("keyCountry",c);
				mContext.startActivity(intent);
			}
		});


		mScrollViewScrollListener  = (PullToRefreshScrollViewListener) mRootView.findViewById(R.id.initJourneyRefreshView);
		mScrollViewScrollListener.getmScrollView().setScrollViewListener(this);
		mScrollViewScrollListener.setOnRefreshListener(mInitRefreshListener);
		mTitleView = (CustomerTitleView) mRootView.findViewById(R.id.journeyFragmentTitleView);
		mTitleView.setLeftBackImage(-1);
		
		// The title shows the user name followed by the journey suffix when a name is stored, else
		// the generic title string.
		String userName = LoginServer_U.getInstance(getContext()).getUserName();
		if(!TextUtils.isEmpty(userName)){
			mTitleView.setMiddleText(userName +getString(R.string.journey_fragment_journey) );
		}else {
			mTitleView.setMiddleText(getString(R.string.journey_fragment_my_journey) );
		}
		
		mRootView.findViewById(R.id.xn_customer_service).setOnClickListener(this);
		
		
		mRefreshExpandableListView = (PullToRefreshExpandableListView) mRootView.findViewById(R.id.journeyFragmentExpandableListView);
		mExpandableListView = mRefreshExpandableListView.getRefreshableView();
		mRefreshExpandableListView.setOnRefreshListener(mContentRefreshListener);
		mExpandableListView.setGroupIndicator(null);
		// Returning true consumes group clicks, so tapping a group header never collapses or
		// expands it.
		mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		mMExpandableListAdapter = new JourneyFragmentExpandableListAdapter(this, getContext(), mExpandableListView);
		boolean isLogin = LoginServer_U.getInstance(getContext()).isLogin();
		if (isLogin) {
			getOrderList();
		} else {
			Journey localJourney = DBUserJourneyUtils.getInstance().getLastJourney();
			if (localJourney == null)
				showInitLayout();
			else
				showContentLayout(null, localJourney);

		}
	}

	/**
	 * Listener for the init layout's scroll view. Pulling down rebuilds everything through
	 * destroyState; pulling up loads the next page of recommendations, and the refresh indicator
	 * is stopped later in onRecommendJourneySuccess or onRecommendJourneyFailed.
	 */
	PullToRefreshBase.OnRefreshListener2<ScrollViewScrollListener> mInitRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollViewScrollListener>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollViewScrollListener> refreshView) {
			destroyState();
			mRefreshExpandableListView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollViewScrollListener> refreshView) {
			if (mRecommendJourneyLoader == null)
				mRecommendJourneyLoader = new RecommendJourneyLoader(getContext(), JourneyFragment.this);
			// The offset is the number of journeys already in the adapter and the page size is 8;
			// with 8 journeys shown, the next request starts at 8.
			mRecommendJourneyLoader.getRecommendJourneys(-1, "", mAdapter.getCount(), 8);
		}

	};
	/**
	 * Pull-down on the content list is a full reset; pull-up is accepted but does nothing.
	 */
	PullToRefreshBase.OnRefreshListener2<ExpandableListView> mContentRefreshListener = new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
			destroyState();
			mRefreshExpandableListView.onRefreshComplete();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

		}
	};

	/**
	 * Asks for the city at the location client's last known fix; without a fix the Position is
	 * sent with only its coordinate system set. The answer arrives in onCityLoadFinish.
	 */
	private void getCity() {
		MainApp mainApp = (MainApp) MainApp.getInstance();
		BDLocation position = mainApp.getmLocClient().getLastKnownLocation();
		GetCityByPositionLoader getCityByPositionLoader = new GetCityByPositionLoader(this);
		Position p = new Position();
		p.setCoordinateSystem(2000);
		if (position != null) {
			p.setLatitude(position.getLatitude());
			p.setLongitude(position.getLongitude());
		}
		getCityByPositionLoader.getCityByPosition(getContext(), p);
	}

	/**
	 * Builds a full-screen, focusable popup holding a two-page ViewPager; the start button
	 * dismisses it and stores isfirstin=false so onCreate does not show it again.
	 */
	private void showGuide(){

		View inflate = LayoutInflater.from(mContext).inflate(R.layout.popu_journey_guide, null);
		mGuidePopWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mGuidePopWindow.setContentView(inflate);
		mGuidePicViewPager = (ViewPager) inflate.findViewById(R.id.guide_pic);
		mStartButton = (Button) inflate.findViewById(R.id.start);
		mMIndicatorImageView = (ImageView) inflate.findViewById(R.id.indicator);

		mMIndicatorImageView.setImageResource(R.drawable.ic_trip_first);
		initGuidePicData();

		mGuidePicViewPager.setAdapter(mGuidePagerAdapter);
		mGuidePicViewPager.setOnPageChangeListener(mMOnPageChangeListener);
		
		mStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGuidePopWindow.dismiss();
				Sharedpreference_U.getInstance(mContext, "journeyfragment_guide", Context.MODE_PRIVATE).putBoolean("isfirstin", false);
			}
		});
		
		
		// Shown on the activity's window once it is attached: onCreate calls this before any view
		// of this screen has a window to show the popup on.
		final View rootview = getActivity().getWindow().getDecorView();
		rootview.post(new Runnable() {
			@Override
			public void run() {
				mGuidePopWindow.showAtLocation(rootview, Gravity.CENTER, 0,0);
			}
		});
	}
	
	public PopupWindow getGuidePopWindow(){
		return mGuidePopWindow;
	}

	/**
	 * Must run before showGuide sets the adapter and page listener, since it creates both; each
	 * page is an ImageView sized 305×340 dp converted to pixels.
	 */
	private void initGuidePicData() {
		int[] mPictures = new int[]{R.drawable.bg_trip_first, R.drawable.bg_trip_second};
		mMGuideImageList = new ArrayList<ImageView>();
		for (int i=0; i<mPictures.length; i++){
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,305), DensityUtils.dip2px(mContext,340));
			imageView.setLayoutParams(parms);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(mPictures[i]);
			mMGuideImageList.add(imageView);
		}

		mGuidePagerAdapter = new MyPagerAdapter();
		mMOnPageChangeListener = new MyOnPageChangeListener();

	}

	/**
	 * Shared handler for the title's right image and the two custom-service entries;
	 * custome_make_in and xn_customer_service both open TravelCustomServiceActivity with inType 1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.customerTitleRightImage:
				GoogleGTM_U.sendV3event("IM", "journey_home_entrance", "journey_home_entrance", 0);
				getActivity().startActivity(new Intent(getActivity(), XNActivity.class));
				break;
			case R.id.custome_make_in:
			case R.id.xn_customer_service:
				GoogleGTM_U.sendV3event("journey_home_beginning", "journey_home_beginning_private", "private", 0);
				Intent intentTravel = new Intent();
				intentTravel.setClass(mContext, TravelCustomServiceActivity.class);
				intentTravel.putExtra("inType", 1);
				mContext.startActivity(intentTravel);
				break;
		}
	}

	/**
	 * Answers to the FreeTripResponseImpl requests: the country list fills the init layout's grid,
	 * and the city list completes the content layout started by InitStateByOrder for a visa order.
	 */
	@Override
	public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo responseVo, RequestVo requestVo) {
		if(responseVo instanceof HighVisitRateCountriesResponseVo){
			HighVisitRateCountriesResponseVo countriesResponse = (HighVisitRateCountriesResponseVo)responseVo;
			if(countriesResponse!= null){
				List<Country> data = countriesResponse.getData();
				updateCountryList(data);
			}
		}else if(responseVo instanceof HighVisitRateCitiesOfCountryResponseVo){
			processorHostVisitCityResult(responseVo);
		}
	}

	/**
	 * Only the city request is handled on error, so the content layout is still shown with the
	 * cities already known; a failed country request leaves the country grid hidden.
	 */
	@Override
	public void onHttpError(com.up.freetrip.domain.param.ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
		if(responseVo instanceof HighVisitRateCitiesOfCountryResponseVo){
			processorHostVisitCityResult(responseVo);
		}
	}

	/**
	 * Converts each returned City into a DestinationCityData tagged with mCountry's code and adds
	 * it to both city lists unless mCheckCities already contains it. Whether data arrived or not,
	 * it ends by showing the content layout with the orders parked in mBlockMainOrders.
	 */
	void processorHostVisitCityResult(com.up.freetrip.domain.param.ResponseVo responseVo){
		if(responseVo!= null){
			HighVisitRateCitiesOfCountryResponseVo visitCityResponse =(HighVisitRateCitiesOfCountryResponseVo) responseVo;
			List<City> data = visitCityResponse.getData();
			if(data != null && data.size() > 0){
				for(City city : data){
					String cityNameCn = city.getCityName();
					String cityNameEn = city.getEnglishName();
					DestinationCityData cityData = new DestinationCityData();
					String cityid = ""+city.getCityId();
					cityData.setCityid(cityid);
					cityData.setCityNameCn(cityNameCn);
					cityData.setCityNameEn(cityNameEn);
					if(this.mCountry != null)
						cityData.setCode(this.mCountry.getCountry_code());
					cityData.setCityImg(city.getCoverUrl());
					cityData.setWmCityId(cityid);
					if(this.mCheckCities == null)
						this.mCheckCities = new ArrayList<>();
					if(!this.mCheckCities.contains(cityData)){
						this.mCheckCities.add(cityData);
						this.mInitCheckCities.add(cityData);
					}
				}
			}
		}
		showContentLayout(mBlockMainOrders,null);
	}

	/**
	 * Requests page 1 of the user's orders with up to 300 per page; the version field is added
	 * only when the app's version code is 20 or more. The answer goes to onResponse. Without a
	 * network only a toast appears and the layout is left as it was.
	 */
	private void getOrderList() {
		if (NetWorkInfo_U.isNetworkAvailable(getActivity())) {
			((BaseFragmentActivity) getActivity()).showDialog();
			GetChannelOrderListRequestVo mGetChannelOrderListRequestVo = new GetChannelOrderListRequestVo();
			ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();
			mChannelOrderListRequestData.setUserType("");
			mChannelOrderListRequestData.setUsername("");
			mChannelOrderListRequestData.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
			mChannelOrderListRequestData.setPage(String.valueOf(1));
			mChannelOrderListRequestData.setStatus("0");
			mChannelOrderListRequestData.setSource("0");
			mChannelOrderListRequestData.setType("0");
			mChannelOrderListRequestData.setSearchValue("");
			mChannelOrderListRequestData.setNumPerPage(String.valueOf(300));
			if (PhoneInfo_U.getVersonCode(getActivity()) >= 20) {
				mChannelOrderListRequestData.setVersion("2.0.0");
			}
			mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);
			String url = URL_U.assemURLPlusStringAppKey(getActivity(),mGetChannelOrderListRequestVo,  Constants.GET_CHANNEL_ORDER);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,GetChannelOrderListResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(getActivity(), R.string.net_work_error_str);
		}
	}

	private RecommendJourneyLoader mRecommendJourneyLoader;

	/**
	 * Wires the recommendation list and fills the init setting view with the default local city,
	 * the date from CalendarUtils.getTodayFormatAfter30Day and the current destination cities;
	 * getCity may then replace the default city with the located one.
	 */
	private void setUpInitView(View v) {
		ListViewNoScroll viewById = (ListViewNoScroll) v.findViewById(R.id.flavorJourneyFragmentListView);
		viewById.setAdapter(mAdapter);
		viewById.setOnScrollListener(this);
		viewById.setOnItemClickListener(this);
		viewById.setFocusable(false);
		mInitSettingView = (JourneySettingView) v.findViewById(R.id.journeyFragmentLayoutInitSettingView);
		mInitSettingView.setOnClickEventListener(initSettingViewClick);
		mInitSettingView.setFromCity(convert(LocalCityUtils.getDefaultCity(mContext)));
		mInitSettingView.setFromTime(CalendarUtils.getTodayFormatAfter30Day("yyyy-MM-dd"));
		mInitSettingView.setDestinationCity(mCheckCities);
		getCity();

	}

	/**
	 * The title is hidden at the very top (y ≤ 0) and made visible when scrolling down beyond 300
	 * px; scrolling up while above 300 px leaves it as it is. Example: y=350, oldy=340 shows it;
	 * y=200, oldy=250 changes nothing.
	 */
	@Override
	public void onScrollChanged(ScrollViewScrollListener scrollView, int x, int y, int oldx, int oldy) {
		System.out.println("onScrollChanged .. x = " + x + " , y = " + y + " , oldx = " + oldx + " , oldy = " + oldy);
		if (y <= 0) {
			// 最顶部
			//隐藏title
			mTitleView.setVisibility(View.INVISIBLE);
		} else {
			int yy = Math.abs(y);
			if (y > oldy && yy > 300){
				mTitleView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void fling(int velocityY) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Opens the tapped recommended journey by id with journeyInType 1; a null item is ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GoogleGTM_U.sendV3event("journey_home_beginning", "journey_home_beginning_journey_recommend", "journey_recommend", 0);
		Journey j = (Journey) mAdapter.getItem(position);
		if (j != null) {
			Intent intent = new Intent();
			intent.setClass(getContext(), JourneyAllActivity.class);
			intent.putExtra("journey_id", j.getJourneyId());
			intent.putExtra("journeyInType", 1);
			startActivity(intent);
		}
	}

	/**
	 * Accumulates every page of recommended journeys; the adapter always receives the whole list,
	 * so each pull-up appends to what is shown.
	 */
	List<Journey> mNetJourneys = new ArrayList<Journey>();
	/**
	 * Builds the content layout. When a journey is given, its cities are merged into mCheckCities
	 * and mCountry is derived from the journey's main city. Then footer and header are filled, the
	 * list adapter gets country, cities and orders, and the two visa requests plus a location
	 * lookup are started.
	 */
	public void setUpContentView(View contentView, List<ChannelSubOrder> order, Journey mJourney) {
		mContentLayoutJourney = mJourney;
		if (expandableListHeaderView == null) {
			expandableListHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.journey_fragment_expandable_view_header, null);
			mExpandableListView.addHeaderView(expandableListHeaderView);
		}

		if (expandableListFootView == null) {
			expandableListFootView = LayoutInflater.from(getContext()).inflate(R.layout.journey_fragment_expandable_view_footer, null);
			mExpandableListView.addFooterView(expandableListFootView);
		}
		// The adapter is set after the header and footer are added, as ListView requires on older
		// platform versions.
		mExpandableListView.setAdapter(mMExpandableListAdapter);
		if (mJourney != null) {
			if (mCheckCities == null)
				mCheckCities = new ArrayList<DestinationCityData>();
			List<City> cities = mJourney.getCities();
			if (cities != null && cities.size() > 0) {
				for (City c : cities) {
					if (c != null) {
						DestinationCityData data = new DestinationCityData();
						data.setWmCityId(String.valueOf(c.getCityId()));
						data.setCityNameCn(c.getCityName());
						data.setCityImg(c.getCoverUrl());
						data.setCityCode(c.getCityCode());
						data.setCityid("" + c.getCityId());
						data.setPosition(c.getPosition());
						data.setCountry(c.getCountry());
						// A city without a country gets country id -1.
						data.setCountryId(c.getCountry() != null ? c.getCountry().getCountryId() : -1);

						if (!mCheckCities.contains(data))
							mCheckCities.add(data);
					}
				}
				// mCountry is reassigned only when the journey has cities and a main city;
				// otherwise the previous country stays.
				City c = mJourney.getCity();
				if (c != null) {
					boolean isEurope = false;
					Country co = c.getCountry();
					if (co != null) {
						isEurope = DBBcCountry.countryIsEurope(co.getCountryId());
					}
					// Any country that DBBcCountry reports as European collapses into a single
					// placeholder entry carrying only a name, which the click handlers later
					// detect by comparing against the journey_fragment_ouzhou string.
					if (isEurope) {
						mCountry = new DestinationIndexLeftData();
						mCountry.setName("欧洲");
					} else {
						mCountry = DBBcCountry.convertCountry(c.getCountry());
					}
				}
			}
		}
		initFooterView(mJourney, expandableListFootView);
		initHeaderView(order, mJourney, expandableListHeaderView);
		mMExpandableListAdapter.setCountry(mCountry);
		mMExpandableListAdapter.setData(mCheckCities);
		mMExpandableListAdapter.setOrders(mLastSubOrders);
		// The two visa requests run in parallel; handleVisaState draws nothing until both have
		// answered.
		getVisaState();
		getVisaCountAndHotBanners();
		getCity();
	}

	/**
	 * Fills the content header. The departure date comes from the first chosen order's use date
	 * when orders are given, otherwise from the journey, and falls back to now plus 30 days; the
	 * days-until label is derived from that date.
	 */
	private void initHeaderView(List<ChannelSubOrder> order, Journey mJourney, View contentView) {
		journeyMakeClickEvent(contentView);
		radisClickEvent(order, mJourney, contentView);

		mMakeJourneyTxtv = (TextView) contentView.findViewById(R.id.journeyFragmentMakeJourneyTxtv);
		mMakeJourneyTxtv.setText(R.string.journey_fragment_hot_play);
		mContentSettingView = (JourneySettingView) contentView.findViewById(R.id.journeyFragmentContentHeaderSettingView);
		mContentSettingView.setOnClickEventListener(initSettingViewClick);
		mContentSettingView.setDestinationCity(mCheckCities);
 
		// Keeps a city already chosen or located, so rebuilding the header does not reset it to
		// the default local city.
		if (mInitSettingCity == null) {
			mInitSettingCity = convert(LocalCityUtils.getDefaultCity(mContext));
		}
		mContentSettingView.setFromCity(mInitSettingCity);
		mContentSettingView.setFromTime(CalendarUtils.getTodayFormatAfter30Day("yyyy-MM-dd"));

		mTvDayNumber = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderDayNumber);
		mTvCountryName = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderCountryName);
		mTvRaidisName = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderCountryRaidisText);

		// visa
		mVisaImage = (ImageView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutImage);
		mVisaLayoutComplete = contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutComplete);
		mVisaPersionNumber = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutCompletePerson);
		mVisaCompleteIndicator = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutCompleteIndicator);
		mVisaTextIndicator = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutTextIndicator);
		mVisaLayoutNotComplete = contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutCountDown);
		mVisaPersionCountDownNumber = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutCountDownNumber);
		mVisaCountDownTextIndicator = (TextView) contentView.findViewById(R.id.journeyFragmentContentHeaderVisaLayoutCountDownIndicator);



		updateVisaAndRadisText();


		long departureDateTime = 0;
		if (order != null) {
			// order.get(0) is the sub-order getLastSubOrder picked as the next upcoming one.
			departureDateTime = TimeUtil.parseDate(order.get(0).getUseDate(), "yyyy-MM-dd HH:mm:ss");
		} else {
			if (mJourney != null) {
				departureDateTime = mJourney.getDepartureDateTime();
				if (departureDateTime <= 0)
					departureDateTime = System.currentTimeMillis() + 2592000000l;
				// A journey's own departure city overrides the setting view, but mInitSettingCity
				// is left unchanged.
				if (mJourney.getDepartureCity() != null) {
					mContentSettingView.setFromCity(convert(mJourney.getDepartureCity()));
				}
			} else {
				departureDateTime = System.currentTimeMillis() + 2592000000l;
			}
		}
		String data = TimeUtil.formatDate(departureDateTime, "yyyy-MM-dd");
		mContentSettingView.setFromTime(data);
		// A non-negative day count shows as the number followed by the day-after string; a
		// negative one clears the label to a blank.
		int depTimeOnBadDay = TimesUtils.getDepTimeOnBadDay(departureDateTime);
		if (depTimeOnBadDay >= 0)
			mTvDayNumber.setText(depTimeOnBadDay + getString(R.string.journey_fragment_day_after));
		else mTvDayNumber.setText(" ");


		mFreeTourView = (RecommendFreeTourView) contentView.findViewById(R.id.journeyFragmentContentHeaderFreeTourView);
		mFreeTourView.init(mCheckCities, mContentSettingView.getFromCity(), mCountry);
	}

	/**
	 * Fills the country-related header texts from mCountry, with special visa wording when
	 * isTaiWan or isMoHongKong matches, and clears them when there is no country. handleVisaState
	 * and the visa helpers overwrite these texts later.
	 */
	private void updateVisaAndRadisText() {
		if (mCountry != null) {
			String name = mCountry.getName();
			mTvCountryName.setText(name+ getString(R.string.journey_fragment_zhilv));
			mVisaTextIndicator.setText(getString(R.string.journey_fragment_banli) + name
                    + getString(R.string.journey_fragment_visa));
			if (!TextUtils.isEmpty(name)) {
				mMakeJourneyTxtv.setText(name + getString(R.string.journey_fragment_hot_play));
				mTvRaidisName.setText(name+getString(R.string.journey_fragment_travel_jinnang));
				
				if(isTaiWan()){
					mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv));
					mVisaTextIndicator.setText(R.string.journey_fragment_rutaizheng);
				}else if(isMoHongKong()){
					mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv));
					mVisaTextIndicator.setText(R.string.journey_fragment_banli_visa);
				}
			}
		} else {
			mMakeJourneyTxtv.setText(getString(R.string.journey_fragment_hot_play));
			mTvRaidisName.setText("");
			mTvCountryName.setText("");
			mVisaTextIndicator.setText("");
		}
		mVisaCompleteIndicator.setText(R.string.journey_fragment_success);
	}

	/**
	 * Tapping the make-journey entry does nothing without a country; for the
	 * journey_fragment_ouzhou placeholder it opens a picker of the distinct countries among the
	 * chosen cities (or a toast when there are none); for any other country it opens the main tab
	 * activity with that country.
	 */
	private void journeyMakeClickEvent(View contentView) {
		contentView.findViewById(R.id.journeyFragmentContentLayoutJourneyMake).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GoogleGTM_U.sendV3event("journey_home", "journey_customization", "customize_home", 0);
				if (mCountry != null) {
					if (getString(R.string.journey_fragment_ouzhou).equals(mCountry.getName())) {
						List<Country> list = getEuropeCountryList();
						if (list != null && list.size() > 0) {
							CountryEuropeSelectView v = new CountryEuropeSelectView(mContext);
							v.setCountries(list, CountryEuropeSelectView.FLAY_TYPE_PLAY);
							v.show();
						} else
							ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
					} else {

						Intent intent = new Intent(mContext, NewMainTabFragmentActivity.class);
						intent.putExtra("keyCountry", DBBcCountry.convert2Country(mCountry));
						mContext.startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * Chooses the travel-guide target by priority: the current country first, then the journey's
	 * cities, then the orders, then the first chosen city. Countries that are not hot, or not
	 * found locally, only produce a toast.
	 */
	private void radisClickEvent(final List<ChannelSubOrder> order, final Journey mJourney, View contentView) {
		contentView.findViewById(R.id.journeyFragmentContentHeaderCountryRaidis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GoogleGTM_U.sendV3event("journey_home", "journey_guide", "click", 0);
				if (mCountry != null) {
					if ("港澳台".equals(mCountry.getName())) {
						startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, CountryTransfer.transfer(mCountry)));
					} else if (getString(R.string.journey_fragment_ouzhou).equals(mCountry.getName())) {
						List<Country> list = getEuropeCountryList();
						if (list != null && list.size() > 0) {
							CountryEuropeSelectView vv = new CountryEuropeSelectView(mContext);
							vv.setCountries(list, CountryEuropeSelectView.FLAY_TYPE_JINNANG);
							vv.show();
						} else
							ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
					} else {
						boolean isHotCountry = DBCountry.isHotCountry(mCountry.getCountry_code());
						if (isHotCountry) {

							Country country = DBCountry.getCountry(mCountry.getCountry_code());

							if (country != null)
								startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, country));
							else
								ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
						} else {
							ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
						}
					}
				} else if (mJourney != null) {
					// The journey branch passes a city id from CityUtils and the country of the
					// main city's state; a country that is not hot stops with a toast, and a
					// missing city or state leaves the country extra null.
					long cityId = CityUtils.getCitiesCityId(mJourney.getCities());
					Intent intentCountryRaiders = new Intent(getContext(), CountryRaidersByCityIdActivity.class);
					intentCountryRaiders.putExtra("_key_city_id", cityId);
					Country country = null;
					City city = mJourney.getCity();
					if (city != null) {
						State state = city.getState();
						if (state != null) {
							country = state.getCountry();
							if (!DBCountry.isHotCountry(country.getCountryId())) {
								ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
								return;
							}
						}
					}
					intentCountryRaiders.putExtra("_key_country", country);
					startActivity(intentCountryRaiders);
				} else if (order != null) {
					if (isVisaState && mCountry != null) {
						Country country = DBCountry.getCountry(mCountry.getCountry_code());
						if (country == null) {
							ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
						} else {
							Country co = DBBcCountry.convert2Country(mCountry);
							if (co != null && DBCountry.isHotCountry(co.getCountryCode())) {
								startActivity(CountryRaidersByCountryIdActivity.createIntent(mContext, co));
							} else
								ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
						}
					} else {
						if (mCheckCities != null && mCheckCities.size() > 0) {
							DestinationCityData dd = mCheckCities.get(0);
							long cityId = Long.parseLong(dd.getCityid());
							Country country = null;
							if (country != null && DBCountry.isHotCountry(country.getCountryCode())) {
								Intent intentCountryRaiders = new Intent(getContext(), CountryRaidersByCityIdActivity.class);
								intentCountryRaiders.putExtra("_key_city_id", cityId);
								intentCountryRaiders.putExtra("_key_country", country);
								startActivity(intentCountryRaiders);
							} else {
								ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
							}
						}
					}
				} else {
					if (mCheckCities != null && mCheckCities.size() > 0) {
						DestinationCityData dd = mCheckCities.get(0);
						long cityId = Long.parseLong(dd.getCityid());
						Country country = null;
						if (country != null && DBCountry.isHotCountry(country.getCountryCode())) {
							Intent intentCountryRaiders = new Intent(getContext(), CountryRaidersByCityIdActivity.class);
							intentCountryRaiders.putExtra("_key_city_id", cityId);
							intentCountryRaiders.putExtra("_key_country", country);
							startActivity(intentCountryRaiders);
						} else {
							ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_jingqingqidai));
						}
					}
				}

			}
		});
	}

	/**
	 * Collects distinct countries, by id, from the chosen cities in first-seen order, skipping
	 * cities without a country. Example: cities with country ids 10, 10, 20 give [10, 20].
	 */
	private List<Country> getEuropeCountryList() {
		List<Country> data = new ArrayList<Country>();
		for (DestinationCityData dd : mCheckCities) {
			Country c = dd.getCountry();
			if (c != null) {
				boolean b = checkedCountry(data, c);
				if (!b) {
					data.add(c);
				}
			}
		}
		return data;
	}

	/**
	 * Linear scan comparing country ids; returns true at the first match.
	 */
	private boolean checkedCountry(List<Country> countries, Country go) {
		boolean b = false;
		if (countries != null && countries.size() >= 0) {
			for (Country c : countries) {
				if (c.getCountryId() == go.getCountryId()) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	/**
	 * Shows one of two footer blocks. Without a journey it shows a make-journey entry, hidden when
	 * the country name matches journey_fragment_gangaotai or the country is not hot, plus the
	 * country background image. With a journey it shows its name, dates and cover, and a tap opens
	 * the journey details.
	 */
	private void initFooterView(final Journey mJourney, View footer) {
		View hasJourney = footer.findViewById(R.id.JourneyfragmentExpandableFootLayoutJourneyDetail);
		View noJourney = footer.findViewById(R.id.JourneyfragmentExpandableFootLayoutMakeJourney);
		if (mJourney == null) {
			hasJourney.setVisibility(View.GONE);
			noJourney.setVisibility(View.VISIBLE);
			noJourney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = CountryChoiceActivity.createIntent(mContext, null);
					startActivity(intent);
				}
			});
			// The converted country is checked for null before use, so a missing mCountry only
			// skips the hiding rules.
			Country c = DBBcCountry.convert2Country(mCountry);
			if (c != null) {
				if (getString(R.string.journey_fragment_gangaotai).equals(c.getCountryName())) {
					noJourney.setVisibility(View.GONE);
				}
				if (!DBBcCountry.isHotCountry(c.getCountryId())) {
					noJourney.setVisibility(View.GONE);
				}
			}
			ImageView image = (ImageView) footer.findViewById(R.id.hotLineTitleCountryBg);
			CachedImageLoader.DisplayOption mDisplayOption = new CachedImageLoader.DisplayOption();
			mDisplayOption.failedLoadResId = R.drawable.ic_loading;
			mDisplayOption.onLoadResId = R.drawable.ic_loading;
			if (mCountry != null)
				CachedImageLoader.getInstance().displayImage("country", FileUtils.getFullUrl(mCountry.getBg_image()), image, mDisplayOption);
		} else {
			noJourney.setVisibility(View.GONE);
			hasJourney.setVisibility(View.VISIBLE);
			hasJourney.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mJourney != null) {
						Intent intent = new Intent();
						intent.setClass(getContext(), JourneyAllActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("journeyInType", 0);
						bundle.putString("journey_Uuid", mJourney.getUuId());
						bundle.putLong("journey_id", mJourney.getJourneyId());
						intent.putExtras(bundle);
						getContext().startActivity(intent);
					}
				}
			});
			TextView journeyName = (TextView) footer.findViewById(R.id.JourneyFragmentExpandableFooterJourneyName);
			TextView timeAndDayCount = (TextView) footer.findViewById(R.id.JourneyFragmentExpandableFooterJourneyTimeAndDayCount);
			journeyName.setText(mJourney.getJourneyName());
			String data = "";
			data += TimeUtil.formatDate(mJourney.getDepartureDateTime(), "yyyy.MM.dd");
			// The summary reads as the departure date in yyyy.MM.dd, two spaces, then day count,
			// day string, night count, night string; for 5 days and 4 nights that is the date
			// followed by 5, the day string, 4 and the night string.
			data += "  " + mJourney.getDayCount()+getString(R.string.journey_fragment_day) + mJourney.getNightCount() + getString(R.string.journey_fragment_night);
			timeAndDayCount.setText(data);
			ImageView image = (ImageView) footer.findViewById(R.id.JourneyfragmentExpandableFootImage);
			ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mJourney.getCoverUrl()), image);// 图片
		}
	}

	/**
	 * One listener instance serves both the init and the content setting views; mLayoutShowState
	 * decides which view's values are read.
	 */
	JourneySettingView.OnClickEventListener initSettingViewClick = new JourneySettingView.OnClickEventListener() {
		@Override
		public void onTimeClick() {
			Intent intent = new Intent(getActivity(), SelectDateWheelActivity.class);
			String fromTime;
			int year = 0;
			int month = 0;
			int day = 0;
			if (mLayoutShowState == INIT_LAYOUT) {
				fromTime = mInitSettingView.getFromTime();
			} else {
				fromTime = mContentSettingView.getFromTime();
			}
			// A date split on '-' into exactly three integers preselects the wheel; if any part
			// fails to parse, the rest stay 0 and no preselection extras are sent. Example: a
			// month that fails after the year parsed leaves month=0, so nothing is passed.
			if (!TextUtils.isEmpty(fromTime)) {
				String[] ss = fromTime.split("-");
				if (ss != null && ss.length == 3) {
					try {
						year = Integer.parseInt(ss[0]);
						month = Integer.parseInt(ss[1]);
						day = Integer.parseInt(ss[2]);
					} catch (Exception e) {
					}
				}
				if (year > 0 && month > 0 && day > 0) {
					intent.putExtra("key_val_year", year);
					intent.putExtra("key_val_month", month);
					intent.putExtra("key_val_day", day);
				}
			}
			intent.putExtra("KEY_booleanLimit", true);
			startActivityForResult(intent, REQUEST_CODE_INIT_TIME);
		}

		@Override
		public void onCityClick() {
			// The current departure city is sent so the picker can preselect it.
			Intent intent = new Intent(getActivity(), SelectBcCityActivity.class);
			intent.putExtra("keyCity", mInitSettingCity);
			startActivityForResult(intent, REQUEST_CODE_INIT_DEP_CITY);
		}

		@Override
		public void onDestinationClick() {
			// Opens the destination picker with the current country, the chosen cities and the
			// order-derived cities. Multiple choice is allowed in the init layout, and also in the
			// content layout when neither a journey nor orders back it; otherwise one city only.
			GoogleGTM_U.sendV3event("journey_home", "journey_city", "add_city", 0);
			Intent intent = new Intent(getActivity(), DestinationCityChoiceActivity.class);
			DestinationIndexLeftData mCheckCountry = mCountry;// 默认设置值
			if (mCheckCountry == null) {
				if (mCheckCities != null && mCheckCities.size() > 0) {
					DestinationCityData item = mCheckCities.get(0);
					String code = item.getCityid();
				}
			}
			// mCheckCountry is the same object as mCountry, so this search type is written into
			// the shared country itself.
			if (mCheckCountry != null) {
				mCheckCountry.setSearchType("2");
			}
			intent.putExtra(DestinationCityChoiceActivity.KEY_CHECKED_COUNTRY, mCheckCountry);
			intent.putExtra(DestinationCityChoiceActivity.KEY_CHECKED_CITY_LIST, mCheckCities);
			intent.putExtra(DestinationCityChoiceActivity.KEY_DESTINITIONCITY_ORDER, mInitCheckCities);
			if (mLayoutShowState == INIT_LAYOUT) {
				intent.putExtra(DestinationCityChoiceActivity.KEY_SINGLE_CHOICE, false);
			} else {
				intent.putExtra(DestinationCityChoiceActivity.KEY_SINGLE_CHOICE, true);
			}
			if (mContentLayoutJourney == null && mLastSubOrders == null) {
				intent.putExtra(DestinationCityChoiceActivity.KEY_SINGLE_CHOICE, false);
			}
			startActivityForResult(intent, REQUEST_CODE_INIT_DEST_CITY);
		}
	};

	/**
	 * Requests visa progress for the current user behind the activity's dialog; the answer sets
	 * isProcessVisaFinish in onResponse or onErrorResponse.
	 */
	private void getVisaState() {
		((BaseFragmentActivity) getActivity()).showDialog();
		GetChannelOrderListRequestVo mGetChannelOrderListRequestVo = new GetChannelOrderListRequestVo();
		ChannelOrderListRequestData mChannelOrderListRequestData = new ChannelOrderListRequestData();
		mChannelOrderListRequestData.setUid(LoginServer_U.getInstance(getActivity()).getUserId());
		mGetChannelOrderListRequestVo.setData(mChannelOrderListRequestData);
		String url = URL_U.assemURLPlusStringAppKey(getActivity(), mGetChannelOrderListRequestVo, Constants.VISADETALWITHPROGRESS);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(getActivity(), this,HomeVisaRoomProcessResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Requests visa count and hot banners with no user data; the answer sets isBannerVisaFinish.
	 */
	private void getVisaCountAndHotBanners() {
		com.taldator.net.parent.request.RequestVo mRequestVo = new com.taldator.net.parent.request.RequestVo();
		String url = URL_U.assemURLPlusStringAppKey(getContext(), mRequestVo, Constants.GET_VISACOUNT_BANNER);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(getContext(), this, GetVisaCountAndHotBannersResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * Acts only when result data is present; the result code is not checked. Every failure inside,
	 * such as a missing or non-numeric extra, is caught and printed, so processing stops at that
	 * step and what was already applied stays.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			try {
				if (requestCode == REQUEST_CODE_INIT_TIME) {
					int indexTimeYear = Integer.parseInt(data.getStringExtra("key_val_year"));
					int indexTimeMonth = Integer.parseInt(data.getStringExtra("key_val_month"));
					int indexTimeDay = Integer.parseInt(data.getStringExtra("key_val_day"));
					// In the init layout a date before now is rejected with a toast; otherwise it
					// is stored unpadded, e.g. year Y, month 7, day 5 becomes "Y-7-5", which
					// onTimeClick can split and parse again.
					if (indexTimeDay > 0 && indexTimeMonth > 0 && indexTimeYear > 0) {
						if (mLayoutShowState == INIT_LAYOUT) {
							long l = CalendarUtils.getMillis(indexTimeYear, indexTimeMonth, indexTimeDay);
							if (l < System.currentTimeMillis()) {
								ToastUtils.toastDetails(getContext(),
										getString(R.string.journey_fragment_select_user) + TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + "以后的日期");
								return;
							} else {
								mInitSettingView.setFromTime(String.format("%d-%d-%d", indexTimeYear, indexTimeMonth, indexTimeDay));
							}
						} else {
							long l = CalendarUtils.getMillis(indexTimeYear, indexTimeMonth, indexTimeDay);
							// With an order backing the screen, the date must lie between now and
							// the first order's use date.
							if (mLastSubOrders != null || isVisaState) {

								ChannelSubOrder channelSubOrder = mLastSubOrders.get(0);
								long time = TimeUtil.parseDate(channelSubOrder.getUseDate(), "yyyy-MM-dd");
								if (time < l) {
									ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_select_user) + TimeUtil.formatDate(time, "yyyy-MM-dd") + "之前的日期");
									return;
								}
								if (l < System.currentTimeMillis()) {
									ToastUtils.toastDetails(getContext(),
											getString(R.string.journey_fragment_select_user) + TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + "以后的日期");
									return;
								}
							}
							// With a journey, the date is checked against now and against its
							// departure date, which falls back to now plus 30 days when not set.
							if (mContentLayoutJourney != null) {
								long l2 = CalendarUtils.getMillis(indexTimeYear, indexTimeMonth, indexTimeDay);
								long departureDateTime = mContentLayoutJourney.getDepartureDateTime();
								if (departureDateTime <= 0)
									departureDateTime = System.currentTimeMillis() + 2592000000l;
								if (l2 < System.currentTimeMillis()) {
									ToastUtils.toastDetails(getContext(),
											getString(R.string.journey_fragment_select_user) + TimeUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + "以后的日期");
									return;
								} else if (l2 > departureDateTime) {
									ToastUtils.toastDetails(getContext(), getString(R.string.journey_fragment_select_user) + TimeUtil.formatDate(departureDateTime, "yyyy-MM-dd") + "以前的日期");
								}
							}
							// The accepted date is shown and the days-until label is recomputed
							// from it.
							mContentSettingView.setFromTime(String.format("%d-%d-%d", indexTimeYear, indexTimeMonth, indexTimeDay));
							// 并且修改天数
							int i = TimesUtils.getDepTimeOnBadDay(l);
							mTvDayNumber.setText(i + getString(R.string.journey_fragment_day_after));
						}
					}
				} else if (requestCode == REQUEST_CODE_INIT_DEP_CITY) {
					// The picked city's id is a destination id; it is converted to the matching
					// departure id before being stored and shown.
					DestinationCityData city = (DestinationCityData) data.getSerializableExtra("key_val_city");// 城市
					// 转换为bc的出发城市
					long departureCityId = DBCityTransfer.convertBcDestination2BcDeparture(Long.parseLong(city.getCityid()));
					city.setCityid(departureCityId + "");// 出发城市id转换
					mInitSettingCity = city;
					if (mInitSettingCity != null) {
						if (mLayoutShowState == INIT_LAYOUT) {
							mInitSettingView.setFromCity(mInitSettingCity);
						} else {
							mContentSettingView.setFromCity(mInitSettingCity);
						}
					}
					mFreeTourView.init(mCheckCities, city, mCountry);
				} else if (requestCode == REQUEST_CODE_INIT_DEST_CITY) {
					// The picker result replaces mCountry, with its background image filled from
					// the local country table when found, and replaces mCheckCities wholesale.
					mCountry = (DestinationIndexLeftData) data.getSerializableExtra(DestinationCityChoiceActivity.KEY_CHECKED_COUNTRY);// 国家
					if (mCountry != null) {
						Country country = DBCountry.getCountry(mCountry.getCountry_code());
						if (country != null) {
							mCountry.setBg_image(country.getCoverUrl());// 设置国家图片
						}
					}
					this.mCheckCities = (ArrayList<DestinationCityData>) data.getSerializableExtra(DestinationCityChoiceActivity.KEY_CHECKED_CITY_LIST);// 城市数据
					// In the init layout any non-empty choice switches to the content layout,
					// backed by neither orders nor a journey.
					if (mLayoutShowState == INIT_LAYOUT) {
						this.mInitSettingView.setDestinationCity(mCheckCities);
						if (mCheckCities != null && mCheckCities.size() > 0) {
							showContentLayout(null, null);
						}
					} else {
						// In the content layout an empty choice rebuilds the screen from the last
						// orders through InitStateByOrder; a non-empty one refreshes texts, the
						// setting view, the list and the free-tour view in place.
						if (mCheckCities != null && mCheckCities.size() < 1) {
							if (mInitSettingView != null)
								mInitSettingView.setDestinationCity(mCheckCities);
							InitStateByOrder(mLastSubOrders);
						} else {
							updateVisaAndRadisText();
							mContentSettingView.setDestinationCity(mCheckCities);
							mMExpandableListAdapter.setData(mCheckCities);
							mFreeTourView.init(mCheckCities, mContentSettingView.getFromCity(), mCountry);
							if (mCountry != null && getString(R.string.journey_fragment_gangaotai).equals(mCountry.getName())) {
								String name = mCountry.getName();
								mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv));
								mVisaTextIndicator.setText(getString(R.string.journey_fragment_rutaizheng));
							}else if(isMoHongKong()){
								String name = mCountry.getName();
								mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv));
								mVisaTextIndicator.setText(getString(R.string.journey_fragment_banli_visa));
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A failed lookup falls back to the default local city; the result is converted to a departure
	 * city and stored, replacing any city picked earlier, then shown in the active layout's
	 * setting view.
	 */
	@Override
	public void onCityLoadFinish(City city) {
		if (city == null)
			city = LocalCityUtils.getDefaultCity(mContext);

		if (city != null) {
			mInitSettingCity = convert(city);
			if (mLayoutShowState == INIT_LAYOUT)
				mInitSettingView.setFromCity(mInitSettingCity);
			else mContentSettingView.setFromCity(mInitSettingCity);
		}
	}

	@Override
	public void onRecommendJourneyStart() {

	}

	/**
	 * Appends the new page to mNetJourneys, hands the whole list to the adapter and stops the
	 * pull-up indicator.
	 */
	@Override
	public void onRecommendJourneySuccess(List<Journey> netJourneys) {
		mNetJourneys.addAll(netJourneys);
		mAdapter.setJourneys(mNetJourneys);

		if (mScrollViewScrollListener.isRefreshing()) {
			mScrollViewScrollListener.onRefreshComplete();
		}
	}

	/**
	 * This overload only stops the refresh indicator; the journeys it receives are not shown.
	 */
	@Override
	public void onRecommendJourneySuccess(List<Journey> mJourneys, RequestVo requestVo) {
		
		if(mScrollViewScrollListener.isRefreshing()){
			mScrollViewScrollListener.onRefreshComplete();
		}
	}
	
	/**
	 * Dismisses the dialog and stops the refresh indicator so the scroll view can be pulled again.
	 */
	@Override
	public void onRecommendJourneyFailed() {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		if (mScrollViewScrollListener.isRefreshing()) {
			mScrollViewScrollListener.onRefreshComplete();
		}
	}

	/**
	 * Only code 100000 counts as success. A successful order list goes through getLastSubOrder and
	 * InitStateByOrder; an empty list or missing data falls back to InitStateByOrder(null); any
	 * other code only toasts. The visa responses set their flag whatever the code, store data only
	 * on success, and then call handleVisaState.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		if (responseVo instanceof GetChannelOrderListResponseVo) {
			if (mJourneyFragmentLoading != null)
				mJourneyFragmentLoading.setVisibility(View.GONE);
			GetChannelOrderListResponseVo mGetChannelOrderListResponseVo = (GetChannelOrderListResponseVo) responseVo;
			if (mGetChannelOrderListResponseVo.getCode() == 100000) {
				ChannelOrderListResponseData mChannelOrderListResponseData = mGetChannelOrderListResponseVo.getData();
				if (mChannelOrderListResponseData != null) {
					ArrayList<ChannelMainOrder> listOrder = mChannelOrderListResponseData.getList();
					if (listOrder != null && listOrder.size() > 0) {
						mLastSubOrders = getLastSubOrder(listOrder);
						InitStateByOrder(mLastSubOrders);
					} else {
						InitStateByOrder(null);
					}
				} else {
					InitStateByOrder(null);
				}
			} else {
				toastError();
			}

		} else if (responseVo instanceof HomeVisaRoomProcessResponseVo) {
			isProcessVisaFinish = true;
			HomeVisaRoomProcessResponseVo homeVisaRoomProcessResponseVo = (HomeVisaRoomProcessResponseVo) responseVo;
			if (homeVisaRoomProcessResponseVo.getCode() == 100000) {
				mHomeVisaRoomProcessResponseData = homeVisaRoomProcessResponseVo.getData();
			}
			handleVisaState(mHomeVisaRoomProcessResponseData, mVisaCountAndHotBannersData);
			
			((BaseFragmentActivity) getActivity()).dismissDialog();
		} else if (responseVo instanceof GetVisaCountAndHotBannersResponseVo) {
			isBannerVisaFinish = true;
			GetVisaCountAndHotBannersResponseVo mGetVisaCountAndHotBannersResponseVo = (GetVisaCountAndHotBannersResponseVo) responseVo;
			if (mGetVisaCountAndHotBannersResponseVo.getCode() == 100000) {
				mVisaCountAndHotBannersData = mGetVisaCountAndHotBannersResponseVo.getData();
				mGetVisaCountAndHotBannersResponseVo.update(getContext());

			}
			handleVisaState(mHomeVisaRoomProcessResponseData, mVisaCountAndHotBannersData);
		}
	}

	/**
	 * The country grid becomes visible only once non-null data arrives.
	 */
	private void updateCountryList(List<Country> data) {
		if (data != null) {
			mLayoutCountryRoot.setVisibility(View.VISIBLE);
			mCountryAdapter.setData(data);
		}
	}

	/**
	 * Returns the first progress item whose sub-order id equals mVisaOrder's, or null when
	 * mVisaOrder is unset, the list is empty or nothing matches.
	 */
	private HomeVisaRoomProcessResponseItem getLasestVisaInList(ArrayList<HomeVisaRoomProcessResponseItem> data) {
		if (mVisaOrder != null && data != null && data.size() > 0) {
			String lastSubOrderId = mVisaOrder.getSubOrderId();
			for (HomeVisaRoomProcessResponseItem item : data) {
				if (item != null) {
					String subOrderId = item.getSubOrderId();
					if (TextUtils.equals(subOrderId, lastSubOrderId)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Draws the visa block for a visa order that is not unpaid. Without progress data, status "4"
	 * shows the done state from the order itself and any other status shows the no-countdown
	 * state. With a matching progress item, leftDay "0" means done, a positive value shows a
	 * countdown (e.g. "12" shows 12), and a negative value falls back to the status check.
	 */
	private void otherStatus(final ChannelSubOrder order, String status) {
		if (mHomeVisaRoomProcessResponseData != null) {

			ArrayList<HomeVisaRoomProcessResponseItem> data = mHomeVisaRoomProcessResponseData.getProgressList();
			final HomeVisaRoomProcessResponseItem homeVisaRoomProcessItem = getLasestVisaInList(data);
			if (homeVisaRoomProcessItem == null) {
				if (status.equals("4")) {
					visaDone(homeVisaRoomProcessItem);
				} else {
					noCountDown();
				}
			} else {
				String leftDay = homeVisaRoomProcessItem.getLeftDay();
				int parseInt = Integer.parseInt(leftDay);
				if ("0".equals(leftDay)) {
					visaDone(homeVisaRoomProcessItem);
				} else if (parseInt > 0) {
					mVisaLayoutComplete.setVisibility(View.GONE);
					mVisaLayoutNotComplete.setVisibility(View.VISIBLE);
					int leftDayInt;
					leftDayInt = Integer.parseInt(leftDay);
					if (leftDayInt > 0) {
						mVisaPersionCountDownNumber.setText(leftDayInt + "");
						mVisaTextIndicator.setText(R.string.journey_fragment_visa_loiaging);
						mVisaCountDownTextIndicator.setText(getString(R.string.home_fragment_visa1));
					}
					// TAIWAN
					if(isTaiWan()){
						String name = mCountry.getName();
						mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv));
						mVisaTextIndicator.setText(R.string.journey_fragment_jinduchaxun);
						mVisaCountDownTextIndicator.setText(R.string.home_fragment_banlidaojishi);
					}
						
					mVisaImage.setImageResource(R.drawable.countdown3);
					mVisaLayoutNotComplete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(getActivity(), VisaWelcomeActvity.class);
							i.putExtra("tradeId", homeVisaRoomProcessItem.getTradeOrderId());
							i.putExtra("sub_order_sn", homeVisaRoomProcessItem.getSubOrderId());
							i.putExtra("country_code", homeVisaRoomProcessItem.getVisaCountryCode());
							getActivity().startActivity(i);
						}
					});
				} else {
					if (status.equals("4")) {
						visaDone(homeVisaRoomProcessItem);
					} else {
						noCountDown();
					}
				}
			}
		} else {
			if (status.equals("4")) {
				visaDoneNoProcess(order);
			} else {
				noCountDown();
			}
		}
	}

	/**
	 * Done state when no progress data exists: the person count is hidden and the click uses the
	 * ids stored on the order itself.
	 */
	private void visaDoneNoProcess(final ChannelSubOrder order) {
		mVisaLayoutComplete.setVisibility(View.VISIBLE);
		mVisaLayoutNotComplete.setVisibility(View.GONE);
		mVisaPersionNumber.setVisibility(View.GONE);
		mVisaImage.setImageResource(R.drawable.btn_trip_visa_none);
		mVisaCompleteIndicator.setText(R.string.journey_fragment_finish_);
		mVisaTextIndicator.setText(R.string.journey_fragment_visa_jinduchaxun);
		
		if(isTaiWan()){
			String name = mCountry.getName();
			mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv) );
			mVisaTextIndicator.setText(R.string.journey_fragment_jinduchaxun);
		}		
		mVisaLayoutComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_home", "journey_visa", "click", 0);
				Intent i = new Intent(getActivity(), VisaWelcomeActvity.class);
				i.putExtra("tradeId", order.getMainOrderId());
				i.putExtra("sub_order_sn", order.getSubOrderId());
				i.putExtra("country_code", order.getCountryCode());
				getActivity().startActivity(i);
			}
		});
	}

	/**
	 * Done state built from a progress item, whose trade order id, sub-order id and visa country
	 * code go to the visa screen on click.
	 */
	private void visaDone(final HomeVisaRoomProcessResponseItem homeVisaRoomProcessItem) {
		mVisaLayoutComplete.setVisibility(View.VISIBLE);
		mVisaLayoutNotComplete.setVisibility(View.GONE);
		mVisaImage.setImageResource(R.drawable.btn_trip_visa_none);
		mVisaCompleteIndicator.setText(R.string.journey_fragment_finish_);
		mVisaTextIndicator.setText(R.string.journey_fragment_visa_jinduchaxun);
		
		if(isTaiWan()){
			String name = mCountry.getName();
			mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv) );
			mVisaTextIndicator.setText(R.string.journey_fragment_jinduchaxun);
		}		
		mVisaLayoutComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoogleGTM_U.sendV3event("journey_home", "journey_visa", "click", 0);
				Intent i = new Intent(getActivity(), VisaWelcomeActvity.class);
				i.putExtra("tradeId", homeVisaRoomProcessItem.getTradeOrderId());
				i.putExtra("sub_order_sn", homeVisaRoomProcessItem.getSubOrderId());
				i.putExtra("country_code", homeVisaRoomProcessItem.getVisaCountryCode());
				getActivity().startActivity(i);
			}
		});
	}
	
	/**
	 * True when mCountry's name equals any of three string resources; false when mCountry is null.
	 */
	private boolean isTaiWan(){
		boolean equals = false;
		if(mCountry != null ){
			equals = getString(R.string.journey_fragment_gangaotai).equals(mCountry.getName()) || getString(R.string.joruney_fragment_taiwan).equals(mCountry.getName()) 
					|| getString(R.string.journey_fragment_china_taiwan).equals(mCountry.getName());
		}
		return equals ? true :false;
	}
	
	/**
	 * True when mCountry's name equals any of four string resources; false when mCountry is null.
	 */
	boolean isMoHongKong(){
		boolean mo = false;
		if(mCountry != null ){
			mo = getString(R.string.journey_fragment_china_hongkong).equals(mCountry.getName()) || getString(R.string.journey_fragment_hongkong).equals(mCountry.getName()) 
					|| getString(R.string.journey_fragment_aomen).equals(mCountry.getName()) 
					|| getString(R.string.journey_fragment_china_aomen).equals(mCountry.getName());
		}
		return mo ?true:false;
	}

	/**
	 * Sets the room-entry wording on both indicators. Its click opens the visa home screen when
	 * there is no country or isMoHongKong matches; otherwise it opens the visa screen with
	 * mVisaOrder's ids, so that path expects mVisaOrder to be set.
	 */
	private void noCountDown() {
		mVisaCompleteIndicator.setText(R.string.journey_fragment_input_room);
		mVisaCountDownTextIndicator.setText(R.string.journey_fragment_input_room);
		mVisaTextIndicator.setText(R.string.journey_fragment_visa_jinduchaxun);
		if(isTaiWan()){
			String name = mCountry.getName();
			mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv) );
			mVisaTextIndicator.setText(R.string.journey_fragment_jinduchaxun);
		}		
		mVisaImage.setImageResource(R.drawable.btn_trip_visa_none);
		mVisaImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCountry == null) {
					getActivity().startActivity(new Intent(getActivity(), VisaHomeActivityV2.class));
				} else {
					if(isMoHongKong()){ 
						getActivity().startActivity(new Intent(getActivity(), VisaHomeActivityV2.class));
					}else{
						Intent i = new Intent(getActivity(), VisaWelcomeActvity.class);
						i.putExtra("tradeId", mVisaOrder.getMainOrderId());
						i.putExtra("sub_order_sn", mVisaOrder.getSubOrderId());
						i.putExtra("country_code", mVisaOrder.getCountryCode());
						getActivity().startActivity(i);
					}
				}
			}
		});
	}

	/**
	 * Runs only once both visa flags are set, so of the two calls per load only the second draws.
	 * It uses the first sub-order of type "1" in mLastSubOrders: status "1" goes to wraitForPay,
	 * any other status to otherStatus, and no visa order at all to notBuyVisa.
	 */
	private void handleVisaState(HomeVisaRoomProcessResponseData mHomeVisaRoomProcessResponseData2, VisaCountAndHotBannersData mvisaCountAndHotBannersData) {
		if (isProcessVisaFinish && isBannerVisaFinish) {
			ChannelSubOrder lastVisaOrder = null;
			if (mLastSubOrders != null && mLastSubOrders.size() > 0) {
				for (int i = 0, leni = mLastSubOrders.size(); i < leni; i++) {
					ChannelSubOrder order = mLastSubOrders.get(i);
					if (order != null && order.getType().equals("1")) {
						lastVisaOrder = order;
						break;
					}
				}
			}
			if (lastVisaOrder != null) {
				String status = lastVisaOrder.getStatus();
				if ("1".equals(status)) { // 未付款
					wraitForPay(lastVisaOrder);
				} else {
					otherStatus(lastVisaOrder, status);
				}
			} else {
				notBuyVisa();
			}
		}
	}

	/**
	 * Texts are set only when banner data arrived. The click opens the order details and sends
	 * comment status "1" when the comment count parses above 0, e.g. "3" gives "1", and "0" when
	 * it is empty or zero.
	 */
	private void wraitForPay(final ChannelSubOrder lastVisaOrder) {
		if (mVisaCountAndHotBannersData != null) {
			mVisaPersionNumber.setText("");
			mVisaCompleteIndicator.setText(R.string.journey_fragment_kuaisu);
			String s = getString(R.string.journey_fragment_banli);
			if (mCountry != null) {
				String name = mCountry.getName();
				if (!TextUtils.isEmpty(name)) {
					s += name;
				}
			}
			s += getString(R.string.journey_fragment_visa);
			if(isMoHongKong()){
				s = getString(R.string.journey_fragment_banli_visa);
			}
			mVisaTextIndicator.setText(s);
			
			if(isTaiWan()){
			     String name = mCountry.getName();
			     mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv) );
			     mVisaTextIndicator.setText(getString(R.string.journey_fragment_rutaizheng));
			     mVisaCompleteIndicator.setText(R.string.journey_fragment_kuaisu);
			}
		}
		mVisaImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strCommentcount = lastVisaOrder.getCommentcount();

				Log_U.Log_v("", "strCommentcount=" + strCommentcount);

				String commentStatus = "0";
				if (!TextUtils.isEmpty(strCommentcount) && Integer.parseInt(strCommentcount) > 0) {
					commentStatus = "1";
				}
				Intent intent = new Intent(getContext(), OrderInfoDetailsNew2Activity.class);
				intent.putExtra("trade_type", lastVisaOrder.getType());
				intent.putExtra("tradeId", lastVisaOrder.getMainOrderId());
				intent.putExtra("sub_order_sn", lastVisaOrder.getSubOrderId());
				intent.putExtra("comment_status", commentStatus);
				intent.putExtra("productId", lastVisaOrder.getProductId());
				((NewMainTabFragmentActivity) getActivity()).startActivity(intent);
			}
		});
	}

	/**
	 * Texts are set only when banner data arrived. The click goes to the visa home screen without
	 * a country or when isMoHongKong matches, switches the bottom tab for the
	 * journey_fragment_ouzhou placeholder, and otherwise opens a visa selection screen chosen by
	 * Constants.isNewVisa.
	 */
	private void notBuyVisa() {
		if (mVisaCountAndHotBannersData != null) {
			mVisaPersionNumber.setText("");
			String s = getString(R.string.journey_fragment_banli);
			if (mCountry != null) {
				String name = mCountry.getName();
				s += name;
			}
			s += getString(R.string.journey_fragment_visa);
			if(isMoHongKong()){
				s = getString(R.string.journey_fragment_banli_visa);
			}
			mVisaTextIndicator.setText(s);
			mVisaCompleteIndicator.setText(R.string.journey_fragment_kuaisu);
			
			if(isTaiWan()){
				String name = mCountry.getName();
				mTvCountryName.setText(name + getString(R.string.journey_fragment_zhilv) );
				mVisaTextIndicator.setText(getString(R.string.journey_fragment_rutaizheng));
				mVisaCompleteIndicator.setText(R.string.journey_fragment_kuaisu);
			}

		}
		mVisaImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(mCountry == null){
					getActivity().startActivity(new Intent(getActivity(), VisaHomeActivityV2.class));
				}else {
					if (isMoHongKong()) {
						getActivity().startActivity(new Intent(getActivity(), VisaHomeActivityV2.class));
					} else {
						if(getString(R.string.journey_fragment_ouzhou).equals(mCountry.getName())){
							if(mOnBottomTabChangeListener != null){
								mOnBottomTabChangeListener.setOnTabChange(1);
							}
						}else{
							Intent intent = new Intent();
							if (Constants.isNewVisa) {
								intent.setClass(getActivity(), VisaSelectWebActivity.class);
							} else {
								intent.setClass(getActivity(), VisaSelectFragmentActivity.class);
							}
							intent.putExtra("country_code", mCountry.getCountry_code());
							intent.putExtra("country", mCountry.getName());
							getActivity().startActivity(intent);
						}
					}
				}
			}
		});
	}

	/**
	 * A failed order list is treated like an empty one, so the local journey or the init layout is
	 * shown. A failed visa request still marks its side finished so that handleVisaState can draw
	 * with whatever the other request returned.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		((BaseFragmentActivity) getActivity()).dismissDialog();
		if (responseVo instanceof GetChannelOrderListResponseVo) {
			InitStateByOrder(null);
		} else if (responseVo instanceof GetVisaCountAndHotBannersResponseVo) {
			isBannerVisaFinish = true;
			handleVisaState(mHomeVisaRoomProcessResponseData, mVisaCountAndHotBannersData);
		} else if (responseVo instanceof HomeVisaRoomProcessResponseVo) {
			isProcessVisaFinish = true;
			handleVisaState(mHomeVisaRoomProcessResponseData, mVisaCountAndHotBannersData);

		}
	}

	/**
	 * Starts from empty city lists and no journey. Without orders, a stored local journey with
	 * cities gives the content layout and anything else gives the init layout. With orders,
	 * handleSubOrders either allows the content layout at once (-1) or returns a country id whose
	 * hot cities must be fetched first; the orders wait in mBlockMainOrders until
	 * processorHostVisitCityResult shows them.
	 */
	void InitStateByOrder(List<ChannelSubOrder> orders) {
		if(mCheckCities != null)
			mCheckCities.clear();
		if(mInitCheckCities != null)
			mInitCheckCities.clear();
		mContentLayoutJourney = null;
		if (orders == null || orders.size() == 0) {
			Journey lastLocalJourney = DBUserJourneyUtils.getInstance().getLastJourney();
			if (lastLocalJourney == null)
				showInitLayout();
			else if(lastLocalJourney != null && lastLocalJourney.getCities() != null && lastLocalJourney.getCities().size() > 0){
				initCitysByJourney(lastLocalJourney, lastLocalJourney.getCities());
				showContentLayout(null, lastLocalJourney);
			}else {
				showInitLayout();
			}
		} else {
			long countryid = handleSubOrders(orders);
			if(countryid == -1)
				showContentLayout(orders,null);
			else {
				mBlockMainOrders = orders;
				getHotVisitCity(countryid);
			}
		}
	}

	/**
	 * Converts the journey's cities and, if no country is known, takes it from the journey's main
	 * city. Cities are added only when a country is known, each tagged with its code; with
	 * mCountry null and a main city without a country, nothing is added.
	 */
	private void initCitysByJourney(Journey localLastJourney, List<City> cities) {
		if(cities != null && cities.size() != 0){
			if(mCheckCities == null)
				mCheckCities = new ArrayList<DestinationCityData>();
			List<DestinationCityData> tempcheckCities = new ArrayList<DestinationCityData>();
			for(City c : cities){
				DestinationCityData cityData = new DestinationCityData();
				long cityId = c.getCityId();
				String cityName = c.getCityName();
				String englishName = c.getEnglishName();
				cityData.setWmCityId(String.valueOf(cityId));
				cityData.setWmCityCode(c.getCityCode());
				cityData.setCityImg(c.getCoverUrl());
				cityData.setCityNameCn(cityName);
				cityData.setCityNameEn(englishName);
				cityData.setCityid(String.valueOf(cityId));
				cityData.setCountry(c.getCountry());
				tempcheckCities.add(cityData);
			}

			if(mCountry == null && tempcheckCities != null && tempcheckCities.size() > 0){
				City city = localLastJourney.getCity();
				if(city != null)
				    mCountry = DBBcCountry.convertCountry(city.getCountry());
			}

			if(mCountry != null && tempcheckCities.size() > 0){
				for (DestinationCityData data : tempcheckCities){
					data.setCode(mCountry.getCountry_code());
					mCheckCities.add(data) ;
					mInitCheckCities.add(data) ;
				}
			}
		}
	}


	/**
	 * Decides from the first sub-order's type only. A visa order whose country code is found
	 * locally sets mCountry, isVisaState and mVisaOrder and returns that country's id. Types "8",
	 * "9" and "10" collect the cities of all sub-orders that have a city id and take mCountry from
	 * the first city's code. Every other case, including a visa with an unknown code, returns -1.
	 */
	private long handleSubOrders(List<ChannelSubOrder> orders) {

		ChannelSubOrder subOrder = orders.get(0);
		String orderType = subOrder.getType();
		if ("1".equals(orderType)) { // 签证
			String country_code = subOrder.getCountryCode();
			DestinationIndexLeftData byCode = DBBcCountry.getByCode(country_code);
			if (byCode != null) {
				mCountry = byCode;
				isVisaState = true;
				mVisaOrder = subOrder;
				return byCode.getCountryid();
			}
		} else if ("8".equals(orderType) || "9".equals(orderType) || "10".equals(orderType)) {
			if(mCheckCities == null)
				mCheckCities 	= new ArrayList<DestinationCityData>();
			isVisaState = false;
		 for(ChannelSubOrder od : orders){
			    String cityId = od.getCityId();
			    if(!TextUtils.isEmpty(cityId)){
				      String cityNameCn = od.getCityNameCn();
					  String cityNameEn = od.getCityNameEn();
					  DestinationCityData cityData = new DestinationCityData();
					  cityData.setCityid(cityId);
					  cityData.setCityNameCn(cityNameCn);
					  cityData.setCityNameEn(cityNameEn);
				      cityData.setCode(od.getCountryCode());
					  cityData.setCityImg(od.getCityImg());
					  cityData.setWmCityId(cityId);
					  if(!mCheckCities.contains(cityData)){
					      mCheckCities.add(cityData);
						  mInitCheckCities.add(cityData);
					  }
			    }
		 }
		 if(mCheckCities != null && mCheckCities.size() > 0){
		 	    DestinationCityData cityData = mCheckCities.get(0);
			    mCountry = DBBcCountry.getByCode(cityData.getCode());
		 }
		}
		return -1;
	}

	/**
	 * Asks for a single high-visit city of the given country, starting at offset 0; the answer is
	 * handled in onHttpSuccess or onHttpError.
	 */
	private void getHotVisitCity(long countryid) {
		HighVisitRateCitiesOfCountryRequestVo requestVo = new HighVisitRateCitiesOfCountryRequestVo();
		HighVisitRateCitiesOfCountryRequestVo.HighVisitRateCitiesOfCountryRequestData data = new HighVisitRateCitiesOfCountryRequestVo.HighVisitRateCitiesOfCountryRequestData();
		data.count = 1;
		data.countryId = countryid;
		data.start = 0;
		requestVo.data = data;
		FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, HighVisitRateCitiesOfCountryResponseVo.class);
		impl.startNet(requestVo);
	}


	/**
	 * Switches to the content layout: the title shows the customer-service icon, the scroll view
	 * is hidden and the list shown, then setUpContentView rebuilds the content and starts fresh
	 * visa and location requests.
	 */
	void showContentLayout(List<ChannelSubOrder> order, Journey journey) {
		showImEntranceInTitle(false);
		mLayoutShowState = CONTENT_LAYOUT;
		if (mScrollViewScrollListener != null)
			mScrollViewScrollListener.setVisibility(View.GONE);
		if (mRefreshExpandableListView != null) {
			mRefreshExpandableListView.setVisibility(View.VISIBLE);
			mExpandableListView.setVisibility(View.VISIBLE);
		}
		mTitleView.setVisibility(View.VISIBLE);
		setUpContentView(mRootView, order, journey);
	}

	/**
	 * true shows the custome_make_in entry in place of the title's right image; false does the
	 * reverse. Both entries route their clicks to onClick.
	 */
	private void showImEntranceInTitle(boolean visiable) {
		if (visiable) {
			mRootView.findViewById(R.id.customerTitleRightImage).setVisibility(View.GONE);
			LinearLayout customerMakeIn = (LinearLayout) mRootView.findViewById(R.id.custome_make_in);
			customerMakeIn.setVisibility(View.VISIBLE);
			customerMakeIn.setOnClickListener(this);
		}else{
			ImageView customerImageView = (ImageView) mRootView.findViewById(R.id.customerTitleRightImage);
			customerImageView.setVisibility(View.VISIBLE);
			customerImageView.setImageResource(R.drawable.btn_customer_service_gray);
			customerImageView.setOnClickListener(this);

			mRootView.findViewById(R.id.custome_make_in).setVisibility(View.GONE);
		}
	}

	/**
	 * setUpInitView runs first so the setting view is filled before the layout becomes visible.
	 * The first recommendation page is requested at offset mAdapter.getCount(), which is 0 after
	 * initView has created a new adapter, and the hot-country grid is loaded after it.
	 */
	void showInitLayout() {
		showImEntranceInTitle(true);
		mLayoutShowState = INIT_LAYOUT;
		setUpInitView(mRootView);// 初始化自选view;
		mScrollViewScrollListener.setVisibility(View.VISIBLE);
		mTitleView.setVisibility(View.GONE);
		if (mRefreshExpandableListView != null) {
			mRefreshExpandableListView.setVisibility(View.GONE);
			mExpandableListView.setVisibility(View.GONE);
		}
		if (mRecommendJourneyLoader == null) {
			mRecommendJourneyLoader = new RecommendJourneyLoader(getContext(), JourneyFragment.this);
		}
		mRecommendJourneyLoader.getRecommendJourneys(-1, "", mAdapter.getCount(), 8);
		getHotVisaCountry();

	}

	/**
	 * Requests the first 8 frequently visited countries for the init layout's grid.
	 */
	private void getHotVisaCountry(){
		HighVisitRateCountriesRequestVo requestVo = new HighVisitRateCountriesRequestVo();
        HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData data = new HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData();
        data.start = 0;
        data.count = 8;
        requestVo.data =data;
        FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, HighVisitRateCountriesResponseVo.class);
        impl.startNet(requestVo);
    }

	@Override
	public void setCurrentFragmentLogicDesInfo() {

	}
	
	
	@Override
	public void onThemeStartListener() {
		((BaseFragmentActivity) getActivity()).showDialog();
	}

	@Override
	public void onThemeFinishListener() {
		((BaseFragmentActivity) getActivity()).dismissDialog();
	}

	/**
	 * Pages are the prebuilt guide ImageViews; instantiateItem returns the view itself as its key,
	 * so the identity check in isViewFromObject matches and destroyItem can remove it directly.
	 */
	class MyPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return mMGuideImageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			ImageView imageView = mMGuideImageList.get(position);
			container.addView(imageView);
			return imageView;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		
	}
	
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Only two guide pages exist, so positions 0 and 1 are the only ones that update the
			// indicator image.
			if(position == 0 )
				mMIndicatorImageView.setImageResource(R.drawable.ic_trip_first);
			else if(position == 1)
				mMIndicatorImageView.setImageResource(R.drawable.ic_trip_second);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}


	/**
	 * Builds a departure-city entry: the city id is mapped from its destination form to the
	 * departure form. A null city yields an empty DestinationCityData rather than null, so callers
	 * always receive an object.
	 */
	public static DestinationCityData convert(City city) {
		DestinationCityData data = new DestinationCityData();
		if (city != null) {
			data.setCityid(DBCityTransfer.convertBcDestination2BcDeparture(city.getCityId()) +"");
			data.setCityCode(city.getCityCode());
			data.setCityNameCn(city.getCityName());
			data.setCityNameEn(city.getEnglishName());
			Country country = city.getCountry();
			if (country != null)
				data.setCode(country.getCountryCode());
			data.setCityImg(city.getCoverUrl());
		}
		return data;
	}




	/**
	 * Picks the next upcoming trip from the order list. Main orders must have an effective status
	 * and a type of "1", "8", "9" or "10". Non-visa sub-orders need a positive numeric city id,
	 * and only sub-orders with a future use date count. The one with the earliest use date wins;
	 * on equal dates the one whose main order was created later wins. It returns null for null or
	 * empty input and otherwise a list, empty when nothing qualifies.
	 */
	public List<ChannelSubOrder> getLastSubOrder(List<ChannelMainOrder> orderlist) {
		List<ChannelSubOrder> tempFinalSubOrder;
		if (orderlist == null || orderlist.size() == 0)
			tempFinalSubOrder = null;
		else {
			String outTime = "";
			ChannelSubOrder outSubOrder = null;
			 List<ChannelSubOrder> finalSubOrder = new ArrayList<ChannelSubOrder>();
			for (ChannelMainOrder mainOrder : orderlist) {
				boolean b = Tools_U.orderStatusIsEffective(mainOrder.getOrderStatus());
				if (!b)
					continue;
				String orderType = mainOrder.getOrderType();
				boolean validataOrderType = validataOrderType(orderType);
				if (validataOrderType) {
					ArrayList<ChannelSubOrder> subOrders = mainOrder.getList();
					if (subOrders == null || subOrders.size() <= 0) {
						continue;
					}
					for (ChannelSubOrder subOrder : subOrders) {
						if (!subOrder.getType().equals("1")) {// 不是签证
							String cityId = subOrder.getCityId();
							if (TextUtils.isEmpty(cityId))
								continue;
							else {
								try {
									int intCityId = Integer.parseInt(cityId);
									if (intCityId <= 0)
										continue;
								} catch (Exception e) {
									continue;
								}
							}
						}
						// The main order's number and creation time are copied onto the sub-order,
						// because the tie-break below and isSubOrderTimeValidate read them from
						// the sub-order.
						subOrder.setMainOrderId(mainOrder.getOrderSn());// mainOrder
						subOrder.setMainOrderCreateTime(mainOrder.getCreateTime());
						String subOrderType = subOrder.getType();
						boolean typeValidate = validataOrderType(subOrderType);// 子订单类型有效性判断

						if(typeValidate){
							String useDate = subOrder.getUseDate();
							if (TextUtils.isEmpty(useDate)) {
								String createTime = mainOrder.getCreateTime();
								// A missing use date is set to the main order's creation time plus
								// 30 days (2592000000 ms), so such a sub-order counts as upcoming
								// for 30 days after the order was placed.
								long l = TimeUtil.parseDate(createTime, "yyyy-MM-dd HH:mm:ss") + 2592000000l;
								subOrder.setUseDate(TimeUtil.formatDate(l, "yyyy-MM-dd HH:mm:ss"));
							}
							long thisUseData = TimeUtil.parseDate(subOrder.getUseDate(), "yyyy-MM-dd HH:mm:ss");
							if (thisUseData >= System.currentTimeMillis()) {
								finalSubOrder.add(subOrder);
								if (TextUtils.isEmpty(outTime)) {
									outTime = subOrder.getUseDate();
									outSubOrder = subOrder;
								} else {
									String outUseDate = outSubOrder.getUseDate();
									long outUseData = TimeUtil.parseDate(outUseDate, "yyyy-MM-dd HH:mm:ss");
									finalSubOrder.add(subOrder);
									// Example: sub-orders due in 10, 5 and 5 days; one of the
									// 5-day ones wins, namely the one whose main order was created
									// later.
									if (thisUseData == outUseData) { // 有相同 选创建较晚的
										String mainOrderCreateTime = subOrder.getMainOrderCreateTime();// mainOrder
										String mainOrderCreateTime1 = outSubOrder.getMainOrderCreateTime();
										long thisCreateTime = TimeUtil.parseDate(mainOrderCreateTime, "yyyy-MM-dd HH:mm:ss");
										long outCreateTime = TimeUtil.parseDate(mainOrderCreateTime1, "yyyy-MM-dd HH:mm:ss");
										if (thisCreateTime > outCreateTime) {
											outSubOrder = subOrder;
											outTime = subOrder.getUseDate();
										}
									} else { // 不相等 选时间最近的
										if (thisUseData < outUseData) {
											outSubOrder = subOrder;
											outTime = subOrder.getUseDate();
										}
									}
								}
							}
						}
					}
				}
			}

			// The result starts with the winner, followed by other sub-orders in its time window
			// and with the same country code that are not already listed and have a positive city
			// id and a Chinese city name. Example: winner due in 5 days, another due in 10 days
			// with the same code, which fits the window ending 35 days from now, so it is added.
			tempFinalSubOrder = new ArrayList<>();
			if(outSubOrder != null){
				String countryCode = outSubOrder.getCountryCode();
				tempFinalSubOrder.add(outSubOrder);
				for(ChannelSubOrder subOrder : finalSubOrder){
					if(subOrder != null){
						boolean isValidate = isSubOrderTimeValidate(outSubOrder, subOrder);
						if(isValidate){
							String subCode = subOrder.getCountryCode();
							if(TextUtils.equals(countryCode, subCode)){
								if(!isHave(subOrder,tempFinalSubOrder)){
									String cityId = subOrder.getCityId();
									String cityNameCn = subOrder.getCityNameCn();
									if(!TextUtils.isEmpty(cityId) && Long.parseLong(cityId) > 0 && !TextUtils.isEmpty(cityNameCn))
										tempFinalSubOrder.add(subOrder);
								}
							}
						}
					}
				}
			}
		}
		return tempFinalSubOrder;
	}
	/**
	 * The window runs from now to 30 days after the latest sub-order's use date, or after its main
	 * order's creation time when the use date is empty. Example: latest due in 5 days means orders
	 * due within 35 days qualify, and one due in 40 days does not.
	 */
	private boolean isSubOrderTimeValidate(ChannelSubOrder latest, ChannelSubOrder order){
		String strUseDate = latest.getUseDate();
		if (TextUtils.isEmpty(strUseDate)) {
			strUseDate = latest.getMainOrderCreateTime();
		}
		long time30days = TimeUtil.parseDate(strUseDate, "yyyy-MM-dd HH:mm:ss") + 2592000000l;
		long thisUseData = TimeUtil.parseDate(order.getUseDate(), "yyyy-MM-dd HH:mm:ss");
		return thisUseData >= System.currentTimeMillis() &&  thisUseData <= time30days;
	}
	/**
	 * Accepts only the type strings "1", "8", "9" and "10"; null or empty gives false.
	 */
	private boolean validataOrderType(String orderType) {
		boolean result = false;
		if(!TextUtils.isEmpty(orderType) && (orderType.equals("1") || orderType.equals("10") || orderType.equals("9") || orderType.equals("8")))
			result = true;
		return result ;
	}

	/**
	 * Scans the list for an element whose getSubOrderId() is the same object (==) as the given
	 * order's; a null or empty list gives false.
	 */
	private boolean isHave(ChannelSubOrder order, List<ChannelSubOrder> tempFinalSubOrder) {
		boolean result = false;
		if(tempFinalSubOrder != null && tempFinalSubOrder.size() != 0){
			for (ChannelSubOrder o : tempFinalSubOrder){
				if(o.getSubOrderId() == order.getSubOrderId()){
					result = true;
					break;
				}
			}
		}

		return result;
	}

}
