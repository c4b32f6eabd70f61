/*
 * Shows a destination-city page whose list header holds the cover image, names, weather, service
 * and product views, theme carousels and a map, with a paged list of recommended journeys below
 * it. onCreate reads a City from the intent, or fetches a default city by id when none was passed.
 * Each load path sets mCity, then mPosition from it, then calls setHeaderDetails and then
 * sendRequest. Most replies return through onHttpRequestSuccess and are routed by flag objects;
 * journey pages return through onHttpSuccess. Location updates, observed between onResume and
 * onPause, centre the map, and picking another city in the country picker repeats the whole load
 * sequence.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.ar.ARActivity;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.map.LineHelpMapsActivity;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.CityPlayThemeAdapter;
import com.taldator.main.adapter.journeydetails.CityPlayStrategyAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.main.util.loader.GetCityByPositionLoader;
import com.taldator.main.util.loader.LineHelpMapLoader;
import com.taldator.main.view.CheapProductView;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.view.LikelyProductView;
import com.taldator.main.view.ToPoiNearByView;
import com.taldator.main.view.countrystrategy.CountryAndCityServiceView;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.main.view.observableview.ObservableScrollViewCallbacks;
import com.taldator.main.view.observableview.ScrollState;
import com.taldator.main.view.observableview.XListView;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CityPlayDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.RecommendedJourneysOfSingleCityRequestVo;
import com.up.freetrip.domain.param.response.RecommendedJourneysOfSingleCityResponseVo;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.weather.Forecast;
import com.up.freetrip.domain.weather.ForecastVerbose;
import com.up.freetrip.domain.weather.Weather;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 * 说明:玩转城市
 */
public class CityPlayStrategyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, OnTaskFinishListener,
		ObservableScrollViewCallbacks, OnHttpFinishListener, XListView.IXListViewListener,Observer,CityPlayDialog.OnClickIntentCity {
	/**
	 * createIntent stores the City under this key and getIntents reads it back, so both sides
	 * depend on the same string.
	 */
	public static final String KEY_CITY_PLAY_STRATEGY = "keyCity";
	/**
	 * These flags are handed to each HttpDataTask, and onHttpRequestSuccess compares FlagObj
	 * against them to decide which branch handles a reply.
	 */
	private final static Integer WEATHER = 802;
	private final static Integer TODAY_WEATHER = 803;
	/**
	 * 获取泰国--普吉岛城市
	 */
	private final static Integer FLAG_CITY_PHUKET = 804;

	private final static Integer FLAG_GET_COMMEN_THEMES = 5241; // 通过目的地城市获取主题列表

	private final static Integer FLAG_GET_SPEMCEl_THEMES = 5242;
	private final static Object FLAG_GET_SPOT_BY_THEME = 5251;
	/**
	 * This is set to this in onCreate. The anonymous listeners below are built during construction
	 * but read it only when an item is tapped, which happens after onCreate.
	 */
	private Context mContext;
	/**
	 * This stays null until getIntents or the default-city reply fills it. sendRequest, the theme
	 * requests and both carousel listeners dereference it, so they must run only after it is set.
	 */
	protected City mCity; // 传递过来的目的地城市
	private View mHeaderView; // ListView...HeaderView

	/************* TITLE VIEW *******************************************/
	protected CustomerTitleView mTitleView;// TITLE VIEW
	protected ProgressBar mCityPlayLoading;
	protected ImageView mTitleBg; // 目的地大图
	protected TextView mCityPlayCityName;// 目的地的中文名称
	protected TextView mCityPlayCityEnglishName;// 目的地的英文名称
	protected TextView mTemperature,otwTempC; // 摄氏度
	protected ImageView weatherTodayIcon;
	protected ImageView weatherTromorryIcon;
	protected TextView weatherTodayTxtv;
	protected TextView weatherTrommorryTxtv;
	/*************** XListView，底部ListView **********************************************/
	protected XListView mCityPlayListView;// 底部ListView
	protected CityPlayStrategyAdapter mCityPlayStrategyAdapter;// 底部ListView
														// Bottom
														// Adapter
	/*********************** 玩转城市ToPoiNearByView *********************************/
	protected ToPoiNearByView mPoiNearByView;
	/*************** 代订服务项目CountryAndCityServiceView **********************************************/
	protected CountryAndCityServiceView mCountryAndCityServiceView;// 代订服务项目CountryAndCityServiceView
	/*************** LikelyProductView 您可能喜欢 **********************************************/
	protected LikelyProductView mLikelyProductView;
	/*************** SearchCheapProductView 酒店促销和当前搜索到的特惠 **********************************************/
	protected CheapProductView mCheapProductView;
	/***************** mapModel *******************************************/
	protected MapWebView mMapWebView; // 地图
	/************* 当地热门推荐 CityPlaySpencelExpreseLinear CityPlaySpencelExprese *******************************************/
	protected View mSpencelExpreseLinear; // 当地热门推荐
	/**
	 * Tapping a popular-theme card sends a request for that theme's first spot. The reply branch
	 * for FLAG_GET_SPOT_BY_THEME then opens the spot's detail page.
	 */
	private OnRecyclerViewItemClickListener spencelExpenceListener = new OnRecyclerViewItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			Theme theme = mSpencelThemeAdapter.getItem(position);
			getSpotByTheme(theme);
			GoogleGTM_U.sendV3event("termini_content", "termini_content_TOP wish", "POI_detail", 0L);
		}

		@Override
		public void onItemLongClick(View view, int position) {

		}

	};
	protected RecyclerView mSpencelExpreseRecyclerView;// 当地热门推荐
	protected CityPlayThemeAdapter mSpencelThemeAdapter; // 当地热门推荐 Adapter
	/****************** 这些事情要着...重点要看 CityPlayNasseaeryPlaceLinear CityPlayNasseryPlace *************************************/
	protected View mNasseaeryPlaceLinear; // 这些事情要着...重点要看
	/**
	 * Opens the theme's spot list and passes the current city id and position. Items only exist
	 * after setDatas ran with a loaded mCity, so mCity is non-null here.
	 */
	private OnRecyclerViewItemClickListener nasseryPlaceListener = new OnRecyclerViewItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			GoogleGTM_U.sendV3event("termini_content", "termini_content_special wish", "POI_guide", 0L);
			Theme theme = mNasseaeryThemeAdapter.getItem(position);

			Intent intent = new Intent(mContext, ThemesSpotActivity.class);
			intent.putExtra("keyThemeObj", theme);
			intent.putExtra("_keyCityId", mCity.getCityId());
			intent.putExtra("_keyPosition", mCity.getPosition());
			startActivity(intent);
		}

		@Override
		public void onItemLongClick(View view, int position) {

		}
	};

	protected RecyclerView mNasseaeryPlaceRecyclerView; // 这些事情要着...重点要看
	protected CityPlayThemeAdapter mNasseaeryThemeAdapter;// 这些事情要着...重点要看..Adapter
	/**
	 * This starts as the city's own coordinates. update() replaces it with the device position
	 * only when that position resolves to the displayed city. The weather requests, the map button
	 * and the map drawing all read it.
	 */
	protected Position mPosition;// 定位类
	/************* 切换城市请求码 **************************************/
	private int CHANGE_CITY = 0x24B;

	/**
	 * Wraps the city in a Bundle under KEY_CITY_PLAY_STRATEGY, the same extras getIntents reads.
	 * Passing a null city makes onCreate fall back to fetching the default city.
	 */
	public static Intent createIntent(Context mContext, City city) {
		Intent mIntent = new Intent(mContext, CityPlayStrategyActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable(KEY_CITY_PLAY_STRATEGY, city);
		mIntent.putExtras(mBundle);
		return mIntent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_city_play_strategy);

		// The order matters. findViews must run before initHeaderView, which adds the header to
		// mCityPlayListView. Both must run before setHeaderDetails and sendRequest, which fill the
		// views they look up.
		getIntents();
		findViews();
		initHeaderView();
		

		if (mCity == null) {
			// The reply is handled in the FLAG_CITY_PHUKET branch, which continues with the same
			// position, header and request sequence as the else branch.
			getCityPhuket();// 获取泰国--普吉岛城市
		} else {
			mPosition = mCity.getPosition();
			setHeaderDetails();
			sendRequest();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("termini_content");
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration here is paired with removal in onPause, so location updates reach this page
		// only while it is in the foreground.
		UPLocationUtils.getInstance().addObserver(this);
		UPLocationUtils.getInstance().setRequestLocationInfo(true);
		UPLocationUtils.getInstance().resume();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		// Unregisters the observer and stops location requests, so a paused page receives no map
		// updates.
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().setRequestLocationInfo(false);
		UPLocationUtils.getInstance().pause();
	}

	/**
	 * 
	 * 获取页面传递过来的数据
	 */
	private void getIntents() {
		// mCity stays null when there are no extras or the key is absent, and onCreate then takes
		// the default-city path.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				mCity = (City) bundle.getSerializable(KEY_CITY_PLAY_STRATEGY);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// When launched with getui_tag "1", the main tab activity is started first with
		// SINGLE_TOP, and super.onBackPressed then closes this page.
		if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1")) {
			Intent iBackMain = new Intent(this, NewMainTabFragmentActivity.class);
			iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(iBackMain);
		}
		super.onBackPressed();
	}

	/**
	 * 
	 * 获取控件Id
	 */
	private void findViews() {
		mTitleView = (CustomerTitleView) findViewById(R.id.cityPlayStrategyTitle);
		mCityPlayLoading = (ProgressBar) findViewById(R.id.cityPlayStrategyLoading);
		// The spinner stays hidden except during the theme-spot and default-city requests, and
		// their replies hide it again.
		mCityPlayLoading.setVisibility(View.GONE);
		mCityPlayListView = (XListView) findViewById(R.id.cityPlayListView);
		mCityPlayListView.setScrollViewCallbacks(this);
		// onRefresh is empty, so pull-to-refresh is disabled, while load-more stays active and
		// calls onLoadMore.
		mCityPlayListView.setPullRefreshEnable(false);
		mCityPlayListView.setXListViewListener(this);

	}

	/**
	 * 初始化页面控件
	 */
	private void initHeaderView() {
		// The header is inflated without a parent and added as a list header, so every header
		// widget scrolls together with the journey list.
		mHeaderView = LayoutInflater.from(mContext).inflate(
				R.layout.city_play_strategy_header, null);
		mCityPlayListView.addHeaderView(mHeaderView);
		// 返回
		mHeaderView.findViewById(R.id.cityPlayTitleBack).setOnClickListener(
				this);
		// 顶部 大图背景、城市名称和英文名称和返回按钮
		mTitleBg = (ImageView) mHeaderView.findViewById(R.id.cityPlayTitleBg);

		mCityPlayCityName = (TextView) mHeaderView
				.findViewById(R.id.cityPlayCityName);
		mCityPlayCityEnglishName = (TextView) mHeaderView
				.findViewById(R.id.cityPlayCityEnglishName);
		// 修改城市按钮
		mHeaderView.findViewById(R.id.change_destination_city)
				.setOnClickListener(this);
		// AR现实
		mHeaderView.findViewById(R.id.arBtn).setOnClickListener(this);
		// 温度信息
		mTemperature = (TextView) mHeaderView
				.findViewById(R.id.cityPlayTemperature);
		
		otwTempC = (TextView) mHeaderView.findViewById(R.id.cityPlayTempC);
		
		weatherTodayIcon = (ImageView) mHeaderView.findViewById(R.id.cityPlayWeatherTodayIcon);
		weatherTromorryIcon = (ImageView) mHeaderView.findViewById(R.id.cityPlayWeatherTomorrowIcon);
        weatherTodayTxtv = (TextView) mHeaderView
                .findViewById(R.id.cityPlayWeatherToday_txtv);
        weatherTrommorryTxtv = (TextView) mHeaderView
                .findViewById(R.id.cityPlayWeatherTomorrow_txtv);

		/****************** 玩转城市ToPoiNearByView **********************************/
		mPoiNearByView = (ToPoiNearByView) mHeaderView
				.findViewById(R.id.cityPlayNearByView);
		/****************** 代订服务项目CountryAndCityServiceView **********************************/
		mCountryAndCityServiceView = (CountryAndCityServiceView) mHeaderView
				.findViewById(R.id.countryAndCityServiceView);
		mLikelyProductView = (LikelyProductView) mHeaderView
				.findViewById(R.id.likelyProductView);
		mLikelyProductView.setInType(2);
		/****************** 酒店促销和当前搜索到的特惠 **********************************/
		mCheapProductView = (CheapProductView) mHeaderView
				.findViewById(R.id.cheapProductView);
		mCheapProductView.setInType(2);

		/**************** 点击地图、地图 **********************************************/
		mHeaderView.findViewById(R.id.cityPlayMapModel).setOnClickListener(
				this);

		mMapWebView = (MapWebView) mHeaderView
				.findViewById(R.id.cityPlayMapView);
		/************** CityPlaySpencelExpreseLinear CityPlaySpencelExprese 当地热门推荐 **********************************/
		mSpencelExpreseLinear = mHeaderView
				.findViewById(R.id.cityPlaySpencelExpreseLinear);
		// Both carousels start GONE and become visible only when their theme request returns at
		// least one theme.
		mSpencelExpreseLinear.setVisibility(View.GONE);
		mSpencelExpreseRecyclerView = (RecyclerView) mHeaderView
				.findViewById(R.id.cityPlaySpencelExprese);
		// Each RecyclerView gets its own layout manager instance, because RecyclerView rejects a
		// LayoutManager that is already attached to another one.
		FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(
				mContext);
		mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mSpencelExpreseRecyclerView.setLayoutManager(mLayoutManager);
		mSpencelThemeAdapter = new CityPlayThemeAdapter(mContext, spencelExpenceListener, 1);
		mSpencelExpreseRecyclerView.setAdapter(mSpencelThemeAdapter);

		/************** 这些事情要着...重点要看 CityPlayNasseaeryPlaceLinear CityPlayNasseryPlace **********************************/
		mNasseaeryPlaceLinear = mHeaderView
				.findViewById(R.id.cityPlayNasseaeryPlaceLinear);
		mNasseaeryPlaceLinear.setVisibility(View.GONE);
		mNasseaeryPlaceRecyclerView = (RecyclerView) mHeaderView
				.findViewById(R.id.cityPlayNasseryPlace);
		FullyLinearLayoutManager mLayoutManager1 = new FullyLinearLayoutManager(
				mContext);
		mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
		mNasseaeryPlaceRecyclerView.setLayoutManager(mLayoutManager1);
		mNasseaeryThemeAdapter = new CityPlayThemeAdapter(mContext, nasseryPlaceListener, 2);
		mNasseaeryPlaceRecyclerView.setAdapter(mNasseaeryThemeAdapter);

		/*************** 底部ListView **********************************************/
		mCityPlayStrategyAdapter = new CityPlayStrategyAdapter(mContext);
		mCityPlayListView.setAdapter(mCityPlayStrategyAdapter);
		// The header stays hidden until setHeaderDetails shows it, so no empty header appears
		// while the default city is loading.
		mHeaderView.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 设置Header Data
	 */
	private void setHeaderDetails() {
		mHeaderView.setVisibility(View.VISIBLE);
		// This requires mCity to be non-null. Names are reset to "" when missing, so switching
		// city leaves no stale text. The cover image is loaded only when a URL is present.
		mTitleView.setMiddleText(mCity.getCityName());
		// 加载目的地大图
		if (!TextUtils.isEmpty(mCity.getCoverUrl())) {
			ImageLoader.getInstance().displayImage(
					FileUtils.getFullUrl(mCity.getCoverUrl()), mTitleBg);
		}
		if (!TextUtils.isEmpty(mCity.getCityName())) {
			mCityPlayCityName.setText(mCity.getCityName());
		} else {
			mCityPlayCityName.setText("");
		}
		if (!TextUtils.isEmpty(mCity.getEnglishName())) {
			mCityPlayCityEnglishName.setText(mCity.getEnglishName());
		} else {
			mCityPlayCityEnglishName.setText("");
		}
	}

	/**
	 * 
	 * 根据主题获取景点
	 * @param theme
	 */
	private void getSpotByTheme(Theme theme) {
		// start 0 with count 1 asks for the theme's first spot only. The reply branch hides the
		// spinner again, whatever the outcome.
		mCityPlayLoading.setVisibility(View.VISIBLE);
		HttpDataTask task = new HttpDataTask(
				HttpConnection.HttpMethod.GET,
                "/spot/spots/minor/theme", 
				mContext, FLAG_GET_SPOT_BY_THEME);
		task.addParam("themeId", theme.getThemeId());
		task.addParam("start", 0);
		task.addParam("count", 1);
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/**
	 * 提交目的地城市服务请求信息
	 */
	private void sendRequest() {
		// The city is first handed to the embedded views, and then the requests are sent.
		// clearData runs before the page at offset 0 is requested, so a city change starts the
		// journey list empty. The weather calls send nothing when mPosition is null.
		mPoiNearByView.initCity(mCity);
		mCountryAndCityServiceView.setCityID(mCity);
		mLikelyProductView.init(mCity);
		mCheapProductView.init(mCity);
		getCityTodayWeather(mPosition);
		getCityWeatherDetails(mPosition);
		mCityPlayStrategyAdapter.clearData();
		getCityRecommendJourneys(0);
		getSpencelThemes();
		getCommenThemes();
	}

	/**
	 * 
	 * 获取这些事情要着...重点要看
	 */
	private void getCommenThemes() {
		// The section is hidden before the request, so the new city's reply alone decides whether
		// it shows. At most 6 themes are requested.
		mNasseaeryPlaceLinear.setVisibility(View.GONE);
		HttpDataTask task = new HttpDataTask(
				HttpConnection.HttpMethod.GET,
                "/theme/themes/city",
				mContext, FLAG_GET_COMMEN_THEMES);
		task.addParam("cityId", mCity.getCityId());
		task.addParam("type", 1000);
		task.addParam("start", 0);
		task.addParam("count", 6);
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/**
	 * 
	 * 获取当地热门推荐
	 */
	private void getSpencelThemes() {
		// Same pattern as getCommenThemes, with a different type value, and its reply fills the
		// popular-recommendation carousel.
		mSpencelExpreseLinear.setVisibility(View.GONE);
		HttpDataTask task = new HttpDataTask(
				HttpConnection.HttpMethod.GET,
                "/theme/themes/city",
				mContext, FLAG_GET_SPEMCEl_THEMES);
		task.addParam("cityId", mCity.getCityId());
		task.addParam("type", 1001);
		task.addParam("start", 0);
		task.addParam("count", 6);
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/**
	 * 根据参数范围：lat/lng/range; 获取以一个坐标为中心，range为半径的城市下的多个景点
	 */
	private void getMapSpots(Position position) {
		// A null position sends nothing. Every callback recentres on the field mPosition rather
		// than the argument. On success the spots are drawn before the map is recentred.
		if (position != null) {
			LineHelpMapLoader mLineHelpMapLoader = new LineHelpMapLoader(
					mContext, new LineHelpMapLoader.OnLineHelpMapDataListener() {

						@Override
						public void onRequestSpotStart() {
							mMapWebView.loadCenterMap(mPosition);
						}

						@Override
						public void onRequestSpotSuccess(List<Spot> spots) {
							mMapWebView.drawRoute(spots, mPosition);
							mMapWebView.loadCenterMap(mPosition);
						}

						@Override
						public void onRequestSpotFailed() {
							mMapWebView.loadCenterMap(mPosition);
						}
					});
			mLineHelpMapLoader.requestSpots(position, 200.0, 50);
		}
	}

	private void getCityWeatherDetails(Position position) {
	    
		// Both day slots are hidden, so the previous city's icons disappear until the new forecast
		// arrives. With a null position no request is sent and the slots stay hidden. dayCount 2
		// supplies the today and tomorrow entries.
		weatherTodayIcon.setVisibility(View.INVISIBLE);
		weatherTodayTxtv.setVisibility(View.INVISIBLE);

		weatherTromorryIcon.setVisibility(View.INVISIBLE);
		weatherTrommorryTxtv.setVisibility(View.INVISIBLE);

		if (position != null) {
			HttpDataTask task = new HttpDataTask(
					HttpConnection.HttpMethod.GET, this,
                    "/weather/weathers/forecast", mContext, WEATHER);
			task.setOnTaskFinishListener(this);
			task.addParam("latitude", position.getLatitude());
			task.addParam("longitude", position.getLongitude());
			task.addParam("dayCount", 2);
			task.execute();
		}
	}

	/**
	 * 获取头部当天温度
	 * 
	 * @param position
	 */
	private void getCityTodayWeather(Position position) {
		// The temperature and its unit label stay hidden until a parsed reading arrives, and they
		// stay hidden with a null position.
		mTemperature.setVisibility(View.INVISIBLE);
		otwTempC.setVisibility(View.INVISIBLE);

		if (position != null) {
			HttpDataTask task = new HttpDataTask(
					HttpConnection.HttpMethod.GET, this,
                    "/weather/weather", mContext, TODAY_WEATHER);
			task.setOnTaskFinishListener(this);
			task.addParam("latitude", position.getLatitude());
			task.addParam("longitude", position.getLongitude());
			task.execute();
		}
	}

	/**************************************************************************************************
	 * FLAG_CITY_PHUKET FLAG_GET_COMMEN_THEMES FLAG_GET_SPEMCEl_THEMES
	 * FLAG_GET_SPOT_BY_THEME Recommended Journeys Of Single City
	 * *************************************************************************************************/

	/**
	 * 获取泰国--普吉岛城市
	 */
	private void getCityPhuket() {
		// The spinner is shown here, and both the success and failure callbacks for this flag hide
		// it.
		mCityPlayLoading.setVisibility(View.VISIBLE);
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/city/city", mContext,
				FLAG_CITY_PHUKET);
		task.setOnTaskFinishListener(this);
		task.addParam("cityId", 253);
		task.execute();
	}

	/**
	 * 获取一个城市推荐行程列表
	 */
	private void getCityRecommendJourneys(int start) {
		// Nothing is sent when offline. Pages hold 6 journeys, and onLoadMore passes the adapter's
		// size as start: after two pages, start is 12.
		if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
			RecommendedJourneysOfSingleCityRequestVo recommendedJourneysOfSingleCityRequestVo = new RecommendedJourneysOfSingleCityRequestVo();
			RecommendedJourneysOfSingleCityRequestVo.RecommendedJourneysOfSingleCityRequestData data = new RecommendedJourneysOfSingleCityRequestVo.RecommendedJourneysOfSingleCityRequestData();
			data.city_id = mCity.getCityId();
			data.start = start;
			data.count = 6;

			recommendedJourneysOfSingleCityRequestVo.data = data;

			FreeTripResponseImpl mFreeTripResponseImpl = new FreeTripResponseImpl(
					mContext, this,
					RecommendedJourneysOfSingleCityResponseVo.class);
			mFreeTripResponseImpl
					.startNet(recommendedJourneysOfSingleCityRequestVo);
		}
	}

	/************************************************** 其他控件Listener ********************************************************/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped row index chooses the product category passed to the destination commodity
		// page.
		intentToNearByActivity(position);
	}

	/**
	 * 
	 * 跳转到周边
	 * 
	 * @param position
	 */
	private void intentToNearByActivity(int position) {
		if (mCity != null) {
			String JourneyType = "";
			// Indexes outside 0 to 4 leave JourneyType as "" and send no analytics event, but the
			// commodity page is still opened.
			switch (position) {
			case 0:
				JourneyType = "29"; // 玩乐
				GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "ticket", 0L);
				break;
			case 1:
				JourneyType = "50"; // 当地一日游
				GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "daytrip", 0L);
				break;
			case 2:
				JourneyType = "56"; // 接机送机
				GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "airtrans", 0L);
				break;
			case 3:
				JourneyType = "4"; // 自由设计
				GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "DIY_tour", 0L);
				break;
			case 4:
				JourneyType = "5"; // 跟团游
				GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "package_tour", 0L);
				break;
			}

			String destination_name = mCity.getCityName(); // 设置城市名称
			long _cityID = mCity.getCityId(); // 获取城市ID
			Intent _intent = new Intent();
			_intent.setClass(mContext,
					DestinationCommodityFragmentActivity.class);
			_intent.putExtra("deatination_search_type", "2");
			// The id is turned into text by concatenation, e.g. 253 becomes "253".
			_intent.putExtra("deatination_code", _cityID + "");
			_intent.putExtra("destination_name", destination_name + "");
			_intent.putExtra("JourneyType", JourneyType);
			mContext.startActivity(_intent);
		}

	}

	@Override
	public void onClick(View v) {
		// Routes clicks from the header's back, change-city, AR and map buttons. The title-bar
		// back button finishes the page directly and skips onBackPressed.
		switch (v.getId()) {
		case R.id.cityPlayTitleBack:
			finish();
			break;
		case R.id.change_destination_city:
			intent2ChoiceCountry();
			GoogleGTM_U.sendV3event("termini_content", "termini_content_change_city", "change_city", 0L);
			break;
		case R.id.arBtn:
			Intent intent = new Intent(mContext, ARActivity.class);
			startActivity(intent);
			GoogleGTM_U.sendV3event("termini_content", "termini_content_street_view", "street_view", 0L);
			break;
		case R.id.cityPlayMapModel:
			btnMapModelClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到国家选择页面
	 */
	private void intent2ChoiceCountry() {
		Intent intentChoiceCity = CountryChoiceActivity.createIntent(mContext, null, 1);
		// The picker's reply arrives in onActivityResult under CHANGE_CITY.
		startActivityForResult(intentChoiceCity, CHANGE_CITY);
	}
	
	/**
	 * 
	 * 地图按钮的点击事件
	 */
	private void btnMapModelClick() {
		// The map button does nothing until a position is known.
		if (mPosition != null) {
			GoogleGTM_U.sendV3event("termini_content", "termini_content_map", "map", 0L);
			Intent intentMap = new Intent(mContext, LineHelpMapsActivity.class);
			intentMap.putExtra("_keyCity", mCity); // 城市
			intentMap.putExtra("_keyPosition", mPosition); // 城市经纬度
			startActivity(intentMap);
		}
	}

	@Override
	public void onHttpRequestSuccess(int HttpRequestID,int requestNum, Object msg, Object FlagObj) {
		// The body is cast to String, and FlagObj, the flag given to the task, selects which
		// section is updated.
		String Msg = (String) msg;

		if (WEATHER == (Integer) FlagObj) {
			if (!TextUtils.isEmpty(Msg)) {

				Forecast openWeather = (Forecast) JsonUtils.json2bean(
						Msg, Forecast.class);
				// Entry 0 fills the today slot and entry 1 the tomorrow slot. A list with one
				// entry shows only today, and an empty or unparsed list leaves both slots hidden.
				List<ForecastVerbose> verboseslist = openWeather != null ? openWeather.getVerboses() : null;
				if (verboseslist != null && verboseslist.size() > 0) {
					ImageLoader.getInstance().displayImage(
							FileUtils.getFullUrl(verboseslist.get(0).getIcon()), weatherTodayIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
					weatherTodayTxtv.setText(R.string.today);
					weatherTodayTxtv.setVisibility(View.VISIBLE);
					weatherTodayIcon.setVisibility(View.VISIBLE);
					if (verboseslist.size() > 1) {
						weatherTrommorryTxtv.setText(R.string.tomorrow);
						ImageLoader.getInstance().displayImage(
								FileUtils.getFullUrl(verboseslist.get(1).getIcon()), weatherTromorryIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
						weatherTromorryIcon.setVisibility(View.VISIBLE);
						weatherTrommorryTxtv.setVisibility(View.VISIBLE);
					}
				}
				
			}
		} else if (TODAY_WEATHER == (Integer) FlagObj) {
			// Bodies of two characters or fewer, such as "{}", are skipped. The int cast drops any
			// fraction of the reading, e.g. 29.7 shows as 29.
			if (!TextUtils.isEmpty(Msg) && Msg.length() > 2) {
				Weather todayWeather = (Weather) JsonUtils.json2bean(Msg,
						Weather.class);
				if (todayWeather != null) {
					mTemperature.setText(String
							.valueOf((int) todayWeather.getTmp()));
					mTemperature.setVisibility(View.VISIBLE);
					otwTempC.setVisibility(View.VISIBLE);
				}
				
			}
		} else if ((Integer) FlagObj == FLAG_GET_COMMEN_THEMES) {
			if (!TextUtils.isEmpty(Msg)) {
				Theme[] themes = (Theme[]) JsonUtils.json2bean(Msg,
						Theme[].class);
				// A non-empty array shows the section and binds the themes together with mCity. An
				// empty, unparsable or blank reply keeps it hidden.
				if (themes != null && themes.length > 0) {
					mNasseaeryPlaceLinear.setVisibility(View.VISIBLE);
					mNasseaeryThemeAdapter.setDatas(
							JsonUtils.arr2List(themes), mCity);
				} else {
					mNasseaeryPlaceLinear.setVisibility(View.GONE);
				}
			} else {
				mNasseaeryPlaceLinear.setVisibility(View.GONE);
			}
		} else if ((Integer) FlagObj == FLAG_GET_SPEMCEl_THEMES) {
			if (!TextUtils.isEmpty(Msg)) {
				Theme[] themes = (Theme[]) JsonUtils.json2bean(Msg,
						Theme[].class);
				// Same rule as the branch above, applied to the popular-recommendation carousel.
				if (themes != null && themes.length > 0) {
					mSpencelExpreseLinear.setVisibility(View.VISIBLE);
					mSpencelThemeAdapter.setDatas(
							JsonUtils.arr2List(themes), mCity);
				} else {
					mSpencelExpreseLinear.setVisibility(View.GONE);
				}
			} else {
				mSpencelExpreseLinear.setVisibility(View.GONE);
			}
		} else if ((Integer) FlagObj == FLAG_GET_SPOT_BY_THEME) {
			// Only the first spot is used; it is passed as poiObj with booking enabled. A blank
			// body or an empty array shows the error toast instead.
			mCityPlayLoading.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(Msg)) {
				Spot[] spots = (Spot[]) JsonUtils.json2bean(Msg,
						Spot[].class);
				if (spots != null && spots.length > 0) {
					Spot spot = spots[0];

					Intent intent = new Intent();
					Bundle bd = new Bundle();
					bd.putSerializable("poiObj", spot);
					intent.putExtras(bd);
					intent.putExtra("comeFromPois", 1);
					intent.putExtra("isCanBooking", true);
					intent.setClass(mContext, POIDetailActivity.class);
					startActivity(intent);
				} else {
					ToastUtils.toastDetails(mContext, getString(R.string.roor_2));
				}

			} else {
				ToastUtils.toastDetails(mContext, getString(R.string.roor_2));
			}
		} else if (FlagObj == FLAG_CITY_PHUKET) {
			mCityPlayLoading.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(Msg)) {
				// A blank body or a parse that yields null leaves mCity null, and the user is then
				// sent to the country picker.
				mCity = (City) JsonUtils.json2bean(Msg, City.class);
			}
			if (mCity != null) {
				mPosition = mCity.getPosition();
				setHeaderDetails();
				sendRequest();
			} else {
				intent2ChoiceCountry();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int HttpRequestID,int requestNum, Object msg, Object FlagObj) {
		// Any failure hides the spinner. Only a failed default-city request opens the picker;
		// other failures leave their sections hidden.
		mCityPlayLoading.setVisibility(View.GONE);
		if (FlagObj == FLAG_CITY_PHUKET) {
			intent2ChoiceCountry();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Uses the current list size as the next offset, so each load continues where the last
		// page ended.
		getCityRecommendJourneys(mCityPlayStrategyAdapter.getListSize());
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll,
			boolean dragging) {
		// The title bar appears once the header has scrolled past 116 dp. For example, at density
		// 3.0, a scroll of 360 px is about 120 dp, so the bar shows.
		if (DensityUtils.px2dip(mContext, scrollY) > 116) {
			mTitleView.setVisibility(View.VISIBLE);
		} else {
			mTitleView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}

	@Override
	public void onHttpSuccess(ResponseVo mResponseVo, RequestVo mRequestVo) {
		// The load-more footer stops for journey replies. An empty or null page leaves the adapter
		// unchanged.
		if (mResponseVo instanceof RecommendedJourneysOfSingleCityResponseVo) {
			mCityPlayListView.stopLoadMore();
			RecommendedJourneysOfSingleCityResponseVo mRvo = (RecommendedJourneysOfSingleCityResponseVo) mResponseVo;
			List<Journey> mList = mRvo.getData();
			if (mList != null && mList.size() > 0) {
				mCityPlayStrategyAdapter.setJourneys(mList);
			}
		}
	}

	@Override
	public void onHttpError(ResponseVo mResponseVo, VolleyError error,
			RequestVo mRequestVo) {
		// Errors only stop the footer; the list keeps whatever it already holds.
		mCityPlayListView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returned city replaces mCity and is read under "keyCity", the same string as
		// KEY_CITY_PLAY_STRATEGY. The map is recentred before the header and requests reload. Any
		// reply without a city closes the page only when no city is displayed yet.
		mCityPlayLoading.setVisibility(View.GONE);
		if (requestCode == CHANGE_CITY) {
			if (data != null) {
				City city = (City) data.getSerializableExtra("keyCity");
				if (city != null) {
					mCity = city;
					mPosition = mCity.getPosition();
					mMapWebView.loadCenterMap(mPosition);
					setHeaderDetails();
					sendRequest();
				} else {
					if (mCity == null) {
						finish();
					}
				}
			} else {
				if (mCity == null) {
					finish();
				}
			}
		} else {
			if (mCity == null) {
				finish();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void update(Observable observable, Object data) {
		// The observer removes itself on the first update, so location stays off until the next
		// onResume registers it again.
		UPLocationUtils.getInstance().deleteObserver(this);
		UPLocationUtils.getInstance().setRequestLocationInfo(false);
		if (observable instanceof UPLocationUtils){
			if(data != null) {
				Map<String, Object> mMap = (Map<String, Object>) data;
				if (mMap != null) {
					// The location payload is expected as a Map carrying a "position" entry, which
					// the loader resolves to a city.
					final Position position = (Position) mMap.get("position");

                    GetCityByPositionLoader getCityByPositionLoader = new GetCityByPositionLoader(new GetCityByPositionLoader.OnLoadCityFinish() {
                        @Override
                        public void onCityLoadFinish(City city) {
                            // 当前定位城市即为展示城市时，使用定位坐标
                            if (city != null && mCity != null && city.getCityId() == mCity.getCityId()) {
                                // For example, when the device is inside the displayed city, its
                                // own coordinates replace the city centre for map drawing.
                                mPosition = position;
                            }

                            if (mPosition != null) {
                                mMapWebView.initMap(mPosition);
                                mMapWebView.loadCenterMap(mPosition);
                                getMapSpots(mPosition);
                            }
                        }
                    });
                    getCityByPositionLoader.getCityByPosition(mContext, position);
				} else {
					// With no location map, the map falls back to the city's own coordinates held
					// in mPosition.
					if (mPosition != null) {
						mMapWebView.initMap(mPosition);
						mMapWebView.loadCenterMap(mPosition);
						getMapSpots(mPosition);
					}
				}
			}else {
				// Same fallback when the update carries no data.
				if (mPosition != null) {
					mMapWebView.initMap(mPosition);
					mMapWebView.loadCenterMap(mPosition);
					getMapSpots(mPosition);
				}
			}
		}
	}

	@Override
	public void onClickIntent() {
		// The dialog's change-city choice opens the same picker as the header button.
		intent2ChoiceCountry();
	}

	@Override
	public void onClickFinishActivity() {
		// Closing through the dialog goes through onBackPressed, so the getui_tag return to the
		// main tabs still applies.
		onBackPressed();
	}

}
