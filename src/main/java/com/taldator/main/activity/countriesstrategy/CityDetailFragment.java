/*
 * Shows the detail screen for one destination city: a header with banner video, names, weather,
 * nearby points, product strips, two theme carousels and a list of recommended journeys. The city
 * comes from the fragment arguments, and initCityView fetches one by id when none is given; after
 * that fetch, only the header details and the requests run. Network results come back on two
 * paths: onHttpSuccess for the journey request, and onHttpRequestSuccess or onHttpRequestFailed
 * for HttpDataTask requests, which branch on the integer flag each task was given. Taps on header
 * buttons, carousel items and list rows open other activities and send analytics events. Scroll
 * events move the title bar. Banner video is started from onResume, or when the fragment is shown,
 * only when the network is available over Wi-Fi, and it is stopped when the fragment is hidden.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.VolleyError;
import com.taldator.ar.ARActivity;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.ThemesSpotActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.activity.map.LineHelpMapsActivity;
import com.taldator.main.activity.map.MapWebView;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.taldator.main.adapter.CityPlayThemeAdapter;
import com.taldator.main.adapter.journeydetails.CityPlayStrategyAdapter;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.FileUtils;
import com.taldator.main.util.JsonUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.UPLocationUtils;
import com.taldator.main.util.listener.OnRecyclerViewItemClickListener;
import com.taldator.main.view.CheapProductView;
import com.taldator.main.view.CityToPoiNearByView;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.main.view.LikelyProductView;
import com.taldator.main.view.ObservableScrollView;
import com.taldator.main.view.ScrollViewScrollListener;
import com.taldator.main.view.countrystrategy.CountryAndCityServiceView;
import com.taldator.main.view.countrystrategy.CountryDetailBannerView;
import com.taldator.main.view.headeritem.ScrollTitleView;
import com.taldator.main.view.listview.ListViewNoScroll;
import com.taldator.main.view.observableview.ObservableScrollViewCallbacks;
import com.taldator.main.view.observableview.ScrollState;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.CityPlayDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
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
import java.util.Observable;
import java.util.Observer;

/**
 * The fragment is its own listener for the title bar, header clicks, list rows, both HTTP callback
 * styles, scroll callbacks, location updates and the city dialog, so every result writes straight
 * into this instance's view fields.
 */
public class CityDetailFragment extends BaseFragment implements ScrollTitleView.OnClickTitleListener, AdapterView.OnItemClickListener
        , View.OnClickListener, OnTaskFinishListener, ObservableScrollViewCallbacks, OnHttpFinishListener, Observer, CityPlayDialog.OnClickIntentCity {
    public static final String KEY_CITY_PLAY_STRATEGY = "keyCity";
    /**
     * Request flags are handed to each HttpDataTask and come back as the flag argument of the
     * finish callbacks, which branch on them; each request kind needs its own value.
     */
    private static final Integer WEATHER = 802;
    private static final Integer TODAY_WEATHER = 803;
    private static final Integer FLAG_CITY_PHUKET = 804;
    private static final Integer FLAG_GET_COMMEN_THEMES = 5241;
    private static final Integer FLAG_GET_SPEMCEl_THEMES = 5242;
    /**
     * This flag is typed as Object but holds an autoboxed Integer, and it is passed to its task
     * like the other flags.
     */
    private static final Object FLAG_GET_SPOT_BY_THEME = 5251;
    protected boolean isPlaying = false;

    /**
     * Set in initHeaderView; onResume, onHiddenChanged and onActivityResult drive its video.
     */
    CountryDetailBannerView bannerView;//banner view
    /**
     * Comes from the "city" argument or from the city fetch; the header setters and every request
     * read its id and names.
     */
    protected City mCity;
    protected boolean isCountry;
    protected Country mCountry;
    protected String from;
    /**
     * Copied from the city once it is known; the map button opens the map only while this is
     * non-null.
     */
    protected Position mPosition;
    /**
     * Stored in onAttach, which runs before onCreate, so views, tasks and network checks can use
     * it.
     */
    private Context mContext;

    protected LinearLayout countryView, cityView;// country city view

    protected VideoView vv_movies;

    protected ScrollViewScrollListener mScrollView;

    protected ListViewNoScroll mCityPlayListView;
    protected CityPlayStrategyAdapter mCityPlayStrategyAdapter;
    protected CheapProductView mCheapProductView;
    protected LikelyProductView mLikelyProductView;
    /**
     * Found in findViews; the scroll listeners set up later call setScrollTitleY on it.
     */
    protected ScrollTitleView mTitleView;
    protected ProgressBar mCityPlayLoading;
    protected ImageView mTitleBg;
    protected TextView mCityPlayCityName, mCityPlayCityEnglishName;
    protected FrameLayout fl_map;
    protected MapWebView mMapWebView;
    protected TextView mTemperature;
    protected TextView otwTempC;
    protected TextView weatherTodayTxtv, weatherTrommorryTxtv;
    protected ImageView weatherTodayIcon, weatherTromorryIcon;
    /**
     * The root scroll view; it is sent back to the top after list layout changes and after journey
     * responses or failed requests.
     */
    protected ObservableScrollView sc_root;
    private View mHeaderView;

    //spence
    protected RecyclerView mSpencelExpreseRecyclerView;
    /**
     * Fed by the FLAG_GET_SPEMCEl_THEMES response; tapping an item fetches a spot for that theme.
     */
    protected CityPlayThemeAdapter mSpencelThemeAdapter;
    protected View mSpencelExpreseLinear;

    //Nassery
    protected RecyclerView mNasseaeryPlaceRecyclerView;
    /**
     * Fed by the FLAG_GET_COMMEN_THEMES response; tapping an item opens ThemesSpotActivity for
     * that theme.
     */
    protected CityPlayThemeAdapter mNasseaeryThemeAdapter;
    protected View mNasseaeryPlaceLinear;
    protected CityToPoiNearByView mPoiNearByView;
    protected RelativeLayout rl_nearby_title;
    protected CountryAndCityServiceView mCountryAndCityServiceView;
    /**
     * Stored by setOnTabChange.
     */
    private NewMainTabFragmentActivity.OnBottomTabChangeListener mOnBottomTabChangeListener;


    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getIntents runs right after the base call so that mCity is set before onCreateView and
        // findViews read its name.
        super.onCreate(savedInstanceState);
        getIntents();
        Log_U.Log_d("cityFragment", "oncreate" + mCity.getCityName());
        // A missing city argument only shows an error toast here; initCityView falls back to
        // fetching a city.
        if (mCity == null) {
            toastError();
        }
    }

    @Override
    public void onStart() {
        // The screen view is reported before the base onStart runs.
        GoogleGTM_U.sendV3Screen("termini_content");
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay needs both an available network and a Wi-Fi connection; otherwise the banner is
        // left untouched. bannerView was set in onCreateView, which runs before onResume.
        if (NetWorkInfo_U.isNetworkAvailable(getActivity()) && NetWorkInfo_U.isWifiConnected(getActivity())) {
            bannerView.videoControl(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Saved before the base call; later used as the context for views, tasks and network
        // checks.
        mContext = context;
        super.onAttach(context);
        Log_U.Log_d("cityFragment", "onattach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with the activity's inflater and no parent, so it is not attached
        // here; the framework attaches the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.city_fragment_detail_header, null);
        // findViews must run first because initCityView uses mTitleView and mCityPlayListView,
        // which it binds.
        findViews(view);
        initCityView(view);
        return view;
    }

    protected void getIntents() {
        // getArguments must be non-null. "from" stays null when the key is absent, and
        // setHeaderDetails checks for that.
        Bundle mBundle = getArguments();
        isCountry = mBundle.getBoolean("isCountry");
        mCity = (City) mBundle.getSerializable("city");
        if (mBundle.containsKey("from")) from = mBundle.getString("from");
    }

    protected void initCityView(View view) {

        // With no city, only the fetch is started; the FLAG_CITY_PHUKET branch of
        // onHttpRequestSuccess then calls setHeaderDetails and sendRequest, but not
        // initHeaderView.
        if (mCity == null) {
            getCityPhuket();
        } else {
            Log_U.Log_d("cityFragment", "initcity" + mCity.getCityName());
            // Header views and adapters are bound before sendRequest, because that method and the
            // HTTP callbacks write into these fields.
            initHeaderView(view);
            mPosition = mCity.getPosition();
            setHeaderDetails();
            sendRequest();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // bannerView is null until onCreateView has run. Hiding always stops the video. Showing
        // restarts it only on an available Wi-Fi network and otherwise keeps it stopped.
        if (bannerView != null) {
            if (hidden) {
                bannerView.videoControl(false);
            } else {
                if (NetWorkInfo_U.isNetworkAvailable(mContext) && NetWorkInfo_U.isWifiConnected(mContext)) {
                    bannerView.videoControl(true);
                } else {
                    bannerView.videoControl(false);
                }
            }
        }
    }

    private void initHeaderView(View mHeaderView) {
        mHeaderView.findViewById(R.id.cityPlayTitleBack).setOnClickListener(this);
        sc_root = (ObservableScrollView) mHeaderView.findViewById(R.id.sc_root);
        sc_root.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The raw vertical offset and the value 120 go to the title view, so the title
                // follows the content as it scrolls.
                mTitleView.setScrollTitleY(y, 120);
            }
        });
        // The content starts at the top.
        sc_root.scrollTo(0, 0);
        bannerView = (CountryDetailBannerView) mHeaderView.findViewById(R.id.countryBannerView);
        // The banner gets the same city and "from" value that the header uses.
        bannerView.initCity(mCity, from);
        bannerView.requestFocus();

        mCountryAndCityServiceView = (CountryAndCityServiceView) mHeaderView.findViewById(R.id.countryAndCityServiceView);
        // The service view is given the city here, and sendRequest gives it the city again.
        mCountryAndCityServiceView.setCityID(mCity);
        mTitleBg = (ImageView) mHeaderView.findViewById(R.id.cityPlayTitleBg);

        mCityPlayCityName = (TextView) mHeaderView.findViewById(R.id.cityPlayCityName);
        mCityPlayCityEnglishName = (TextView) mHeaderView.findViewById(R.id.cityPlayCityEnglishName);

        (mHeaderView.findViewById(R.id.change_destination_city)).setOnClickListener(this);

        (mHeaderView.findViewById(R.id.ll_ar)).setOnClickListener(this);

        fl_map = (FrameLayout) mHeaderView.findViewById(R.id.fl_map);

        mTemperature = (TextView) mHeaderView.findViewById(R.id.cityPlayTemperature);
        otwTempC = (TextView) mHeaderView.findViewById(R.id.cityPlayTempC);
        weatherTodayIcon = (ImageView) mHeaderView.findViewById(R.id.cityPlayWeatherTodayIcon);
        weatherTromorryIcon = (ImageView) mHeaderView.findViewById(R.id.cityPlayWeatherTomorrowIcon);
        weatherTodayTxtv = (TextView) mHeaderView.findViewById(R.id.cityPlayWeatherToday_txtv);
        weatherTrommorryTxtv = (TextView) mHeaderView.findViewById(R.id.cityPlayWeatherTomorrow_txtv);


        mPoiNearByView = (CityToPoiNearByView) mHeaderView.findViewById(R.id.cityPlayNearByView);
        // PoicallBack lets the nearby view show or hide the map frame and the nearby title,
        // depending on whether it has points.
        mPoiNearByView.initCity(mCity, new PoicallBack());
        rl_nearby_title = (RelativeLayout) mHeaderView.findViewById(R.id.rl_nearby_title);

        mLikelyProductView = (LikelyProductView) mHeaderView.findViewById(R.id.likelyProductView);
        mLikelyProductView.setInType(2);
        mCheapProductView = (CheapProductView) mHeaderView.findViewById(R.id.cheapProductView);
        mCheapProductView.setInType(2);
        mHeaderView.findViewById(R.id.tv_enter_map).setOnClickListener(this);
        TextView tv_country_and_city = (TextView) mHeaderView.findViewById(R.id.tv_country_and_city);
        // The country name and city name are joined with a middle dot. A name of 10 characters is
        // shown whole, while one of 11 characters, such as "ABCDE·FGHIJ", is cut to its first 9
        // characters.
        String name = mCity.getCountry().getCountryName() + "·" + mCity.getCityName();
        if (name.length() > 10) {
            tv_country_and_city.setText(name.substring(0, 9));
        } else {
            tv_country_and_city.setText(name);
        }
        mSpencelExpreseLinear = mHeaderView.findViewById(R.id.cityPlaySpencelExpreseLinear);
        // The carousel stays hidden until a theme response holds at least one theme.
        mSpencelExpreseLinear.setVisibility(View.GONE);
        mSpencelExpreseRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.cityPlaySpencelExprese);
        FullyLinearLayoutManager spencelExpreseLayoutManager = new FullyLinearLayoutManager(mContext);
        // Horizontal scrolling for the carousel.
        spencelExpreseLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        mSpencelExpreseRecyclerView.setLayoutManager(spencelExpreseLayoutManager);
        // Each carousel gets its own click listener and its own third constructor value, 1 here
        // and 2 for the other carousel. The listener fields are set at declaration, before this
        // runs, so they are non-null here.
        mSpencelThemeAdapter = new CityPlayThemeAdapter(mContext, spencelExpenceListener, 1);
        mSpencelExpreseRecyclerView.setAdapter(mSpencelThemeAdapter);


        mNasseaeryPlaceLinear = mHeaderView.findViewById(R.id.cityPlayNasseaeryPlaceLinear);
        mNasseaeryPlaceLinear.setVisibility(View.GONE);
        mNasseaeryPlaceRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.cityPlayNasseryPlace);
        FullyLinearLayoutManager nasseryPlaceLayoutManager = new FullyLinearLayoutManager(mContext);
        nasseryPlaceLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        mNasseaeryPlaceRecyclerView.setLayoutManager(nasseryPlaceLayoutManager);
        mNasseaeryThemeAdapter = new CityPlayThemeAdapter(mContext, nasseryPlaceListener, 2);
        mNasseaeryPlaceRecyclerView.setAdapter(mNasseaeryThemeAdapter);

        mCityPlayStrategyAdapter = new CityPlayStrategyAdapter(mContext);
        mCityPlayListView.setAdapter(mCityPlayStrategyAdapter);

        // Any re-layout of the journey list, such as when journeys arrive, sends the root scroll
        // view back to the top, so a growing list does not leave the page scrolled partway down.
        mCityPlayListView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                sc_root.scrollTo(0, 0);
            }
        });
    }

    private void setHeaderDetails() {
        // Besides setting the title text, the title bar gets its click listener and a down arrow,
        // and it shows the back image only when "from" equals "second".
        mTitleView.setTitleText(mCity.getCityName());
        mTitleView.setOnClickTitleListener(this);
        mTitleView.setArrow_down();
        if (from != null && from.equals("second"))
            mTitleView.setBackImage(true);

        // The cover is loaded through the full URL from FileUtils, and only when the cover path is
        // non-empty; otherwise the background keeps whatever the layout set.
        if (!TextUtils.isEmpty(mCity.getCoverUrl())) {
            ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(mCity.getCoverUrl()), mTitleBg);
        }
        // Empty or missing names are shown as empty text rather than keeping earlier text.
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

    @Override
    public void onclickImage() {

        // The country and continent ids are added as strings only when both the city and its
        // country are known.
        Intent intent = new Intent(mContext, ChangeDestinationFragmentActivity.class);
        if(mCity != null && mCity.getCountry() != null){
            intent.putExtra("countryId",String.valueOf(mCity.getCountry().getCountryId()));
            intent.putExtra("continent",String.valueOf(mCity.getCountry().getContinentId()));
          }
        // Launched from the static main-tab activity instance with request code 101, which is the
        // same code onActivityResult checks.
        NewMainTabFragmentActivity.instance.startActivityForResult(intent, 101);

    }

    protected void findViews(View view) {
        // Sets the title text from mCity, so a city must already be present when this runs.
        mTitleView = (ScrollTitleView) view.findViewById(R.id.countryTitleLayout);
        mTitleView.setTitleText(mCity.getCityName());
        mTitleView.setOnClickTitleListener(this);
        mCityPlayLoading = (ProgressBar) view.findViewById(R.id.cityPlayStrategyLoading);
        // The loading bar starts hidden and is shown only by the spot and city fetches.
        mCityPlayLoading.setVisibility(View.GONE);
        mCityPlayListView = (ListViewNoScroll) view.findViewById(R.id.cityPlayListView);
    }

    private void getSpotByTheme(Theme theme) {
        // Shows loading and asks for the first spot only (start 0, count 1) of the theme. The
        // FLAG_GET_SPOT_BY_THEME branch hides loading and opens that spot's detail page.
        mCityPlayLoading.setVisibility(View.VISIBLE);
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/minor/theme", mContext, FLAG_GET_SPOT_BY_THEME);
        task.addParam("themeId", theme.getThemeId());
        task.addParam("start", 0);
        task.addParam("count", 1);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    /**
     * 发送战略网络请求
     */
    private void sendRequest() {
        // The service and product views are pointed at the city, and the journey adapter is
        // cleared so that a new city never shows the previous city's journeys.
        mCountryAndCityServiceView.setCityID(mCity);
        mLikelyProductView.init(mCity);
        mCheapProductView.init(mCity);
        mCityPlayStrategyAdapter.clearData();
        // Journeys start at index 0, and both theme requests follow; the three requests finish
        // independently and in any order.
        getCityRecommendJourneys(0);
        getSpencelThemes();
        getCommenThemes();
    }

    /**
     * 获取常规城市主题
     */
    private void getCommenThemes() {
        // The carousel is hidden before the request, so old themes do not stay visible while the
        // new ones load. The request asks for the first 6 themes of type 1000 for this city.
        mNasseaeryPlaceLinear.setVisibility(View.GONE);
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_COMMEN_THEMES);
        task.addParam("cityId", mCity.getCityId());
        task.addParam("type", 1000);
        task.addParam("start", 0);
        task.addParam("count", 6);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    /**
     * 获取城市特色
     */
    private void getSpencelThemes() {
        // Same request as getCommenThemes except for type 1001 and its own flag, which routes the
        // response to the other carousel.
        mSpencelExpreseLinear.setVisibility(View.GONE);
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_GET_SPEMCEl_THEMES);
        task.addParam("cityId", mCity.getCityId());
        task.addParam("type", 1001);
        task.addParam("start", 0);
        task.addParam("count", 6);
        task.setOnTaskFinishListener(this);
        task.execute();
    }

    private void getCityPhuket() {
        // Fallback fetch of the city with id 253, with the loading bar shown. Success fills mCity
        // in the FLAG_CITY_PHUKET branch; failure opens the country chooser.
        mCityPlayLoading.setVisibility(View.VISIBLE);
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/city/city", mContext, FLAG_CITY_PHUKET);
        task.setOnTaskFinishListener(this);
        task.addParam("cityId", 253);
        task.execute();
    }

    private void getCityRecommendJourneys(int index) {
        // Without a network no request is made and no callback arrives, so the cleared journey
        // list stays empty.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            RecommendedJourneysOfSingleCityRequestVo recommendedJourneysOfSingleCityRequestVo = new RecommendedJourneysOfSingleCityRequestVo();
            RecommendedJourneysOfSingleCityRequestVo.RecommendedJourneysOfSingleCityRequestData recommendedJourneysOfSingleCityRequestData = new RecommendedJourneysOfSingleCityRequestVo.RecommendedJourneysOfSingleCityRequestData();
            recommendedJourneysOfSingleCityRequestData.city_id = mCity.getCityId();
            // index is the start offset and pages hold 6 journeys; sendRequest always passes 0.
            recommendedJourneysOfSingleCityRequestData.start = index;
            recommendedJourneysOfSingleCityRequestData.count = 6;
            recommendedJourneysOfSingleCityRequestVo.data = recommendedJourneysOfSingleCityRequestData;
            // The response type is given so that onHttpSuccess can tell the journey response apart
            // by instanceof.
            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(mContext, this, RecommendedJourneysOfSingleCityResponseVo.class);
            freeTripResponse.startNet(recommendedJourneysOfSingleCityRequestVo);
        }
    }


    private void intentToNearByActivity(int position) {
        if (mCity == null) return;
        String tag = "";
        // Positions 0 to 4 each map to a JourneyType tag and an analytics label; for example,
        // position 2 gives tag "56" and "airtrans". Any other position keeps tag "" and sends no
        // event, but it still opens the commodity screen.
        switch (position) {
            case 0:
                tag = "29";
                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "ticket", 0L);
                break;
            case 1:
                tag = "50";
                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "daytrip", 0L);
                break;
            case 2:
                tag = "56";
                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "airtrans", 0L);
                break;
            case 3:
                tag = "4";
                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "DIY_tour", 0L);
                break;
            case 4:
                tag = "5";
                GoogleGTM_U.sendV3event("termini_content", "termini_content_goods", "package_tour", 0L);
                break;

        }
        String cityName = mCity.getCityName();
        long cityId = mCity.getCityId();
        Intent intent = new Intent();
        intent.setClass(mContext, DestinationCommodityFragmentActivity.class);
        intent.putExtra("deatination_search_type", "2");
        // The city id and name are turned into strings by concatenation with "", so a null name
        // becomes "null".
        intent.putExtra("deatination_code", "" + cityId);
        intent.putExtra("destination_name", "" + cityName);
        intent.putExtra("JourneyType", "" + tag);
        mContext.startActivity(intent);

    }

    @Override
    public void onClickHeadLeft() {
        // The title's back button goes through the activity's back handling, like
        // onClickFinishActivity.
        getActivity().onBackPressed();
    }

    @Override
    public void onClickRight() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result 103 is handled: the banner seeks to the "progress" extra
        // (default 0) and is marked complete when "isFinish" is true.
        if ((requestCode == 101 && resultCode == 103)) {
            bannerView.seekTOPro(data.getIntExtra("progress", 0));
            if (data.getBooleanExtra("isFinish", false)) {
                bannerView.dealComplete();
            }
        }
    }

    @Override
    public void onClickIntent() {
        // The CityPlayDialog callback opens the same country chooser as the change-city button.
        intent2ChoiceCountry();
    }

    @Override
    public void onClickFinishActivity() {
        getActivity().onBackPressed();
    }

    /**
     * *****************************************************************************************location**********************************************************************************************
     */

    @Override
    public void update(Observable observable, Object data) {
        // On the first location update the fragment stops observing and turns off location
        // requests, so at most one update is acted on; the update's data is ignored.
        UPLocationUtils.getInstance().deleteObserver(this);
        UPLocationUtils.getInstance().setRequestLocationInfo(false);
    }

    /**
     * *****************************************************************************************ObservableScrollViewCallbacks**********************************************************************************************
     */

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // Same title behaviour as the ObservableScrollView listener in initHeaderView, with the
        // same value 120.
        mTitleView.setScrollTitleY(scrollY, 120);

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * *****************************************************************************************btnclick**********************************************************************************************
     */

    private void btnMapModelClick() {

        // The map opens only once a position is known, and it receives both the city and that
        // position.
        if (mPosition != null) {
            GoogleGTM_U.sendV3event("termini_content", "termini_content_map", "map", 0L);
            Intent intentMap = new Intent(mContext, LineHelpMapsActivity.class);
            intentMap.putExtra("_keyCity", mCity);
            intentMap.putExtra("_keyPosition", mPosition);
            startActivity(intentMap);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityPlayTitleBack:
                // The header back button finishes the activity outright, while the title back
                // button calls onBackPressed.
                getActivity().finish();
                break;
            case R.id.change_destination_city:
                intent2ChoiceCountry();
                GoogleGTM_U.sendV3event("termini_content", "termini_content_change_city", "change_city", 0L);
                break;
            case R.id.tv_enter_map:
                btnMapModelClick();
                break;

            case R.id.ll_ar:
                  // The AR screen is opened without extras, then the street-view event is logged.
                  Intent intent = new Intent(mContext,ARActivity.class);
                  startActivity(intent);
                  GoogleGTM_U.sendV3event("termini_content", "termini_content_street_view", "street_view", 0L);
                  break;
            default:
                break;
        }
    }

    /**
     * Request code for the country chooser opened by intent2ChoiceCountry.
     */
    private int CHANGE_CITY = 587;

    private void intent2ChoiceCountry() {
        Intent intent = CountryChoiceActivity.createIntent(mContext, null, 1);
        // Started from the fragment itself, unlike onclickImage, which uses the main-tab activity.
        startActivityForResult(intent, CHANGE_CITY);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes straight to intentToNearByActivity, which maps it to a product
        // category.
        intentToNearByActivity(position);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Only the journey response is handled. A non-empty list goes to the adapter; a null or
        // empty list leaves the adapter as sendRequest cleared it.
        if (responseVo instanceof RecommendedJourneysOfSingleCityResponseVo) {

            RecommendedJourneysOfSingleCityResponseVo rjofscr = (RecommendedJourneysOfSingleCityResponseVo) responseVo;
            List<Journey> journeys = rjofscr.getData();
            if (journeys != null && journeys.size() > 0) {
                mCityPlayStrategyAdapter.setJourneys(journeys);
            }
            // The page is scrolled to the top after every journey response, whether or not it held
            // journeys.
            sc_root.scrollTo(0, 0);
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {

    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // Every HttpDataTask result arrives here as a String body and is parsed according to the
        // flag's branch.
        String msg = (String) message;
        // Weather forecast: the first entry fills the today icon and label, and a second entry, if
        // present, fills tomorrow. For example, a one-entry list shows only today.
        if (WEATHER == (Integer) flag) {
            if (!TextUtils.isEmpty(msg)) {
                Forecast openWeather = (Forecast) JsonUtils.json2bean(msg, Forecast.class);
                List<ForecastVerbose> verboseslist = openWeather.getVerboses();
                if (verboseslist != null && verboseslist.size() > 0) {
                    ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(verboseslist.get(0).getIcon()), weatherTodayIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
                    weatherTodayTxtv.setText(R.string.today);
                    weatherTodayTxtv.setVisibility(View.VISIBLE);
                    weatherTodayIcon.setVisibility(View.VISIBLE);

                    if (verboseslist.size() > 1) {
                        weatherTrommorryTxtv.setText(R.string.tomorrow);
                        ImageLoader.getInstance().displayImage(FileUtils.getFullUrl(verboseslist.get(1).getIcon()), weatherTromorryIcon, FreeTripApp.getInstance2().getWeatherDisplayer());
                        weatherTromorryIcon.setVisibility(View.VISIBLE);
                        weatherTrommorryTxtv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (TODAY_WEATHER == (Integer) flag) {

            // Bodies of 2 characters or fewer, such as "{}" or "[]", are skipped before parsing.
            if (!TextUtils.isEmpty(msg) && msg.length() > 2) {
                Weather todayWeather = (Weather) JsonUtils.json2bean(msg, Weather.class);
                if (todayWeather != null) {
                    // The temperature is cast to int, so 28.7 is shown as "28".
                    mTemperature.setText(String.valueOf((int) todayWeather.getTmp()));
                    mTemperature.setVisibility(View.VISIBLE);
                    otwTempC.setVisibility(View.VISIBLE);
                }
            }
        } else if ((Integer) flag == FLAG_GET_COMMEN_THEMES) {
            // A non-empty theme array shows this carousel and gives it the themes and the city; an
            // empty body or empty array hides it.
            if (!TextUtils.isEmpty(msg)) {
                Theme[] themes;
                themes = (Theme[]) JsonUtils.json2bean(msg, Theme[].class);
                if (themes != null && themes.length > 0) {
                    mNasseaeryPlaceLinear.setVisibility(View.VISIBLE);
                    mNasseaeryThemeAdapter.setDatas(JsonUtils.arr2List(themes), mCity);
                } else {
                    mNasseaeryPlaceLinear.setVisibility(View.GONE);
                }
            } else {
                mNasseaeryPlaceLinear.setVisibility(View.GONE);
            }

        } else if ((Integer) flag == FLAG_GET_SPEMCEl_THEMES) {
            // Same rule as the common themes, applied to the other carousel.
            if (!TextUtils.isEmpty(msg)) {
                Theme[] themes;
                themes = (Theme[]) JsonUtils.json2bean(msg, Theme[].class);
                if (themes != null && themes.length > 0) {
                    mSpencelExpreseLinear.setVisibility(View.VISIBLE);
                    mSpencelThemeAdapter.setDatas(JsonUtils.arr2List(themes), mCity);
                } else {
                    mSpencelExpreseLinear.setVisibility(View.GONE);
                }
            } else {
                mSpencelExpreseLinear.setVisibility(View.GONE);
            }
        } else if ((Integer) flag == FLAG_GET_SPOT_BY_THEME) {
            // Loading is hidden first for every outcome. The first spot opens POI detail with the
            // spot and the booking extras, and no spot shows an error toast.
            mCityPlayLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                Spot[] spots = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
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
        } else if (flag == FLAG_CITY_PHUKET) {
            mCityPlayLoading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                // The fetched city replaces mCity only when the body is non-empty.
                mCity = (City) JsonUtils.json2bean(msg, City.class);
            }
            if (mCity != null) {
                // After the fetch, the flow continues as initCityView does for a given city, but
                // without initHeaderView; a null city sends the user to the country chooser
                // instead.
                mPosition = mCity.getPosition();
                setHeaderDetails();
                sendRequest();
            } else {
                intent2ChoiceCountry();
            }
        }
    }


    /**
     * 设置切换主页的监听
     */
    public void setOnTabChange(NewMainTabFragmentActivity.OnBottomTabChangeListener onBottomTabChangeListener) {
        // The listener is only stored here.
        this.mOnBottomTabChangeListener = onBottomTabChangeListener;
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        // Loading is hidden for every failed task, and a failed city fetch sends the user to the
        // country chooser.
        mCityPlayLoading.setVisibility(View.GONE);
        if (flag == FLAG_CITY_PHUKET) {
            intent2ChoiceCountry();
        }
        // The page is scrolled to the top after any failure.
        sc_root.scrollTo(0, 0);
    }

    // 根据是否有景点控制地图显示
    public class PoicallBack {
        public void showpoi(boolean isShow) {

            if (isShow) {
                fl_map.setVisibility(View.VISIBLE);
                rl_nearby_title.setVisibility(View.VISIBLE);
            } else {
                fl_map.setVisibility(View.GONE);
                rl_nearby_title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set at field declaration, so it is ready before initHeaderView gives it to the adapter. A
     * tap fetches the first spot of the tapped theme, then logs the event.
     */
    private OnRecyclerViewItemClickListener spencelExpenceListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            Theme theme = mSpencelThemeAdapter.getItem(position);
            getSpotByTheme(theme);
            GoogleGTM_U.sendV3event("termini_content", "termini_content_TOP wish", "POI_detail", 0L);
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }
    };
    /**
     * A tap opens the theme's spot list with the theme, the city id and the city position, so
     * mCity must be set by then.
     */
    private OnRecyclerViewItemClickListener nasseryPlaceListener = new OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            GoogleGTM_U.sendV3event("termini_content", "termini_content_special wish", "POI_guide", 0L);
            Theme theme = mNasseaeryThemeAdapter.getItem(position);
            Intent intent = new Intent(mContext, ThemesSpotActivity.class);
            intent.putExtra("keyThemeObj", theme);
            intent.putExtra("_keyCityId", mCity.getCityId());
            intent.putExtra("_keyPosition", mCity.getPosition());
            startActivity(intent);
        }

        @Override
        public void onItemLongClick(View v, int position) {

        }
    };

}
