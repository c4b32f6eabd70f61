/*
 * Hosts the app's bottom-tab shell: a TabHost whose tabs carry empty content views, with the real
 * screens being fragments that are added once and then hidden or shown in R.id.realtabcontent as
 * the tab changes. The destination tab is the most involved part. Its fragment is built from the
 * head entry of a destination history cached in shared preferences, or from a server-supplied
 * default country. A second, located-city or latest-order lookup can then offer a dialog to switch
 * to another destination. Login changes, push intents, activity results and a startup notice
 * request all feed into the same tab and fragment fields, so the order of callbacks matters.
 */
package com.taldator.main.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.coupon.ActiveView;
import com.taldator.main.R;
import com.taldator.main.activity.MyBragainOrdetlistActivity;
import com.taldator.main.activity.countriesstrategy.CityDetailFragment;
import com.taldator.main.activity.countriesstrategy.CountryDetailFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.fragment.HomeFragment3;
import com.taldator.main.fragment.MyInfoFragment2;
import com.taldator.main.fragment.ShoppingCarFragment;
import com.taldator.main.fragment.XNFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.mybaicheng.ui.MyCouponListActivity;
import com.taldator.main.object.DestinationCache;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.util.FouceUpdateUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.cache.CityAndCountryCache;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.util.journey.JourneyUtils;
import com.taldator.main.util.journey.UserJourneyCentreUtils;
import com.taldator.main.util.loader.GetCityByPositionLoaderWithTag;
import com.taldator.main.util.loader.GetDESCityByIdLoader;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AllTipsInfoRequestVo;
import com.taldator.net.request.AllTipsRequestData;
import com.taldator.net.request.GetNewsOrderCountryRequestData;
import com.taldator.net.request.GetNewsOrderCountryRequestVo;
import com.taldator.net.response.GetNewsOrderCountryResponseData;
import com.taldator.net.response.GetNewsOrderCountryResponseVo;
import com.taldator.net.response.GetRecommendByMonthResponseData;
import com.taldator.net.response.JumpToH5;
import com.taldator.net.response.LoginResponseVo;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.UrgentResponseData;
import com.taldator.net.response.UrgentResponseVo;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.travelcircle.frag.SubPinDanFragment;
import com.taldator.travelcircle.frag.SubPlayFragment;
import com.taldator.travelcircle.frag.SubSurroundingFragment;
import com.taldator.travelcircle.frag.SubVisaFragment;
import com.taldator.travelcircle.loader.GetLastOrderCountryInfoLoader;
import com.taldator.travelcircle.loader.TravelCircleCountryLoader;
import com.taldator.travelcircle.resopnse.GetLastOrderCountryResponseVo;
import com.taldator.travelcircle.utils.TravelCircleCountryPopu;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Handler_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Update_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.DataHolder;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.miscellaneous.AppUpgradeInfo;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.CountryByCountryIdRequestVo;
import com.up.freetrip.domain.param.request.DefaultRecommendCountryRequestVo;
import com.up.freetrip.domain.param.response.CountryByCountryIdResponseVo;
import com.up.freetrip.domain.param.response.DefaultRecommendCountryResponseVo;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives callbacks from several network loaders and listeners. Each loader is built with this
 * activity as its listener, so results come back through onResponse, onHttpSuccess,
 * onCityLoadFinish, onTravelCountryLoad and onLastOrderLoadFinish rather than through return
 * values.
 */
public class NewMainTabFragmentActivity extends BaseFragmentActivity implements ResponseListener, FouceUpdateUtils.OnFouceUpdateListener, View.OnClickListener, TravelCircleCountryLoader.OnTravelCountryLoadListener, GetLastOrderCountryInfoLoader.OnLastOrderInfoLoadListener, GetCityByPositionLoaderWithTag.OnLoadCityFinish, GetDESCityByIdLoader.OnLoadCityFinish, OnHttpFinishListener {

    /**
     * Set in onCreate to the most recently created activity, so other code can reach the running
     * tab host statically.
     */
    public static NewMainTabFragmentActivity instance;

    /**
     * Shared transaction slot reused by several methods. Each one begins a new transaction into it
     * right before use, so a value left from an earlier call is never committed again.
     */
    private FragmentTransaction mft;

    /**
     * Intent extra holding the tab position to open. It is read in initView and onNewIntent, and 0
     * (home) is used when it is absent.
     */
    public static String KEY_TAB_INDEX = "keyTabIndex";

    private TabHost mTabHost;

    /**
     * Each tag string serves both as the TabHost tab id and as the fragment-manager tag of that
     * tab's fragment, which is how findFragmentByTag(TAB_TAG_DESTINATION) locates the current
     * destination fragment.
     */
    private static final String TAB_TAG_HOME = "home";
    private static final String TAB_TAG_CIRCLE = "circle";
    private static final String TAB_TAG_DESTINATION = "destination";
    private static final String TAB_TAG_ORDER = "order";
    private static final String TAB_TAG_XN = "kefu";
    private static final String TAB_TAG_MYINFO = "my";
    public static final int TAB_TAG_HOME_INDEX = 0;


    /**
     * These positions index the tags array below, where the order is home, destination, kefu,
     * order, my. So index 1 selects the destination tab, 3 the order (shopping car) tab and 4 the
     * my-info tab.
     */
    public static final int TAB_TAG_VISA_INDEX = 1;
    public static final int TAB_TAG_DESTINATION_INDEX = 2;
    public static final int TAB_TAG_JOURNEY_INDEX = 3;
    public static final int TAB_TAG_MYINFO_INDEX = 4;

    public static final int sub_index_surrounding = 0;
    public static final int sub_index_play = 1;
    public static final int sub_index_visa = 2;
    public static final int sub_index_pindan = 3;

    /**
     * At most one destination-switch dialog is created while this is non-null; every dialog path
     * checks for null first. loginSuccess resets it to null so that a new login can offer a switch
     * again.
     */
    MyDialog dialog = null;

    /**
     * 标识数组
     */
    private String[] tags = {TAB_TAG_HOME, TAB_TAG_DESTINATION, TAB_TAG_XN, TAB_TAG_ORDER, TAB_TAG_MYINFO};
    /**
     * 文本数组
     */
    private String[] text = {MainApp.getInstance().getString(R.string.newmaintabfragmentactivity_home), MainApp.getInstance().getString(R.string.newmaintabfragmentactivity_destination), "客服", "购物车", MainApp.getInstance().getString(R.string.newmaintabfragmentactivity_myinfo)};
    /**
     * 图标数组
     */
    private int[] icons = {R.drawable.indicator_tab_icon_home_selector, R.drawable.indicator_tab_icon_destination_selector, R.drawable.indicator_tab_icon_tq_selector, R.drawable.indicator_tab_icon_shoppingcar_selector, R.drawable.indicator_tab_icon_my_selector};


    private HomeFragment3 mHomeFragment;

    /**
     * Holds whatever fragment currently sits under TAB_TAG_DESTINATION: a CityDetailFragment, a
     * CountryDetailFragment, or a bare placeholder Fragment from onNewIntent. A null value tells
     * attachTabDestination that the destination content still has to be loaded.
     */
    public Fragment cityDetailFragment;

    private ShoppingCarFragment shoppingCarFragment;
    private XNFragment xnFragment;

    private MyInfoFragment2 myInfoFragment2;

    /**
     * Obtained in a field initializer, so it is available before onCreate runs any of the attach
     * methods.
     */
    private FragmentManager mFm = getSupportFragmentManager();

    private MainBroadCastReceiver mMainBroadCastReceiver;

    /**
     * One-shot guard that limits the located-city ("position") lookup to a single request per
     * activity instance.
     */
    private boolean checkPosition = false;

    private TextView mTopName;

    private View mTopRootView;
    private RadioButton mBtnSurrounding;
    private RadioButton mBtnPlay;
    private RadioButton mBtnVisa;
    private RadioButton mBtnPinDan;

    private int mSubIndex = 0;

    private SubSurroundingFragment mSubSurroundingFragment;
    private SubPlayFragment mSubPlayFragment;
    private SubVisaFragment mSubVisaFragment;
    private SubPinDanFragment mSubPinDanFragment;

    private List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> mCountries;
    private PopupWindow mPopupWindow;

    /**
     * Selected circle country. It is matched first from the located city's country code, then from
     * the latest order's country, and otherwise falls back to the first supported country.
     */
    public GetSupportedCountriesOfCircleResponseVo.CountryAndCity mSubFragmentCountry;

    private CountryDetailFragment mDestinationFragment;
    /**
     * isFirst makes the first visit to the destination tab schedule the delayed position lookup.
     * isNewLogin makes the next visit after a login fetch the latest order country instead.
     */
    private boolean isFirst = true;
    private boolean isNewLogin = false;

    private LoginBroadCastReceiver mLoginBroadCastReceiver;
    private LoginServer_U.LoginServerListener mLoginServerListener;

    /**
     * Destination history read from the cache. Only the head entry (index 0) is consulted, as the
     * current destination, and its getMultiple() value "city_id" or "country_id" decides whether
     * the city or the country fields are used.
     */
    private LinkedList<GetRecommendByMonthResponseData> history;

    private String cityId, countryId;
    private City city;
    /**
     * Country returned by the default-recommendation request. Dialogs use its name for the "stay"
     * button label when no history exists.
     */
    private Country country, defaultCountry;
    private String currentTabId, tabid;
    /**
     * Becomes 1 when an intent carries the "breakOrder" extra, and is passed as "selectIndex" to
     * order screens opened by gotoOrder.
     */
    private int orderIndex = 0;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * The bus registration and the static instance come first. Then the notice request is sent,
     * push is started and the views are built; building the views already attaches the home tab.
     * History and listeners are set up in initData only afterwards, and the login receiver is
     * registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        instance = this;
        getUrgent();
        PushMessageManager.getInstance().startPush();
        initView();
        initData();
        initLoginReceiver();
    }


    /**
     * On Lollipop and newer, lays content under the status bar, paints the bar with statuscolor
     * and picks dark or light status text by flag. Older releases only get a translucent status
     * bar. Callers pass white with flag true for home, order and kefu, and 0 with flag false for
     * destination and my-info.
     */
    protected void setImmerseLayout(int statuscolor,boolean flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window=getWindow();
            View decor = window.getDecorView();
            // The setSystemUiVisibility call in either branch below replaces this value. With flag
            // true the resulting flags are LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, without
            // LAYOUT_STABLE.
            decor.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statuscolor);
            if(flag){
                //设置字体颜色深色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Additionally applies the same dark-text choice through the reflective window-flag
            // path; its boolean result is ignored here.
            setMiuiStatusBarDarkMode(this,flag);
        }else {
            // Below Lollipop there is no status bar colour API, so only FLAG_TRANSLUCENT_STATUS is
            // OR-ed into the existing window flags.
            Window window=getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
            window.setAttributes(attributes);
        }
    }

    /**
     * Reaches a vendor window flag by reflection. It looks up a layout-params class by name, reads
     * its static dark-mode flag value and calls setExtraFlags on the window's runtime class.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = true;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so getInt ignores the object argument and simply returns the
            // flag constant.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class,int.class);
            // setExtraFlags takes (value, mask). Passing the flag as the mask with either the flag
            // or 0 as the value sets or clears only that bit.
            extraFlagField.invoke(activity.getWindow(), darkmode? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Sends the startup notice request. The UrgentResponseVo result arrives in onResponse, which
     * may set Constants.isNewVisa and show a version-ranged notice dialog.
     */
    private void getUrgent() {
        AllTipsInfoRequestVo mRequestVo = new AllTipsInfoRequestVo();
        AllTipsRequestData mRequestData = new AllTipsRequestData();
        mRequestVo.setData(mRequestData);
        String requestURL = URL_U.assemURLPlusStringAppKey(this, mRequestVo, Constants.DONTNO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, UrgentResponseVo.class);
        mUpdateResponseImpl.startNet(requestURL);
    }


    /**
     * Builds the layout, the top bar and the tabs, then selects the tab named by KEY_TAB_INDEX.
     * That selection runs attachTab, which creates or shows the fragment for that tab.
     */
    private void initView() {
        setContentView(R.layout.activity_main_tab_layout);
        initTopView();
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before tabs are added, because the TabHost is not hosted by a
        // TabActivity.
        mTabHost.setup();
        TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                GoogleGTM_U.sendV3event("chief_home", "home_tab_focused", tabId, 0);
                attachTab(tabId);
                switch (mTabHost.getCurrentTab()) {
                    default:
                        break;
                }
            }
        };

        // The listener is installed before addTab, so adding the first tab (which TabHost makes
        // current automatically) already fires attachTab for home. Home is therefore always
        // attached, even when another tab is requested next.
        mTabHost.setOnTabChangedListener(tabChangeListener);

        addTab();

        // If the intent asks for tab 1 here, attachTab runs before initData has created history.
        // The null history then makes attachTabDestination fetch the default country.
        int currentTab = getIntent().getIntExtra(KEY_TAB_INDEX, 0);

        mTabHost.setCurrentTab(currentTab);

        this.setEnableGesture(false);

    }

    private void initTopView() {
        mTopRootView = (View) findViewById(R.id.mainTopRootLayout);
        mTopName = (TextView) findViewById(R.id.mainTopName);
        mTopName.setOnClickListener(this);

        mBtnSurrounding = (RadioButton) findViewById(R.id.subSurrounding);
        mBtnPlay = (RadioButton) findViewById(R.id.subPlay);
        mBtnVisa = (RadioButton) findViewById(R.id.subVisa);
        mBtnPinDan = (RadioButton) findViewById(R.id.subPindan);

        mBtnSurrounding.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
        mBtnVisa.setOnClickListener(this);
        mBtnPinDan.setOnClickListener(this);
    }

    /**
     * super is not called, so neither view nor fragment state is saved. After recreation no old
     * fragments come back, which matches the fragment fields starting as null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    /**
     * Starts the circle-country load, whose result chains into a located-city lookup tagged
     * "travel". It also registers the refresh receiver, loads cached history and hooks the login
     * listener.
     */
    private void initData() {
        TravelCircleCountryLoader mTravelCircleCountryLoader = new TravelCircleCountryLoader(this, this);
        mTravelCircleCountryLoader.load();
        initReceiver();
        // history is first created here, after initView. Code reached earlier must tolerate null,
        // which attachTab and onCityLoadFinish do with their null checks.
        history = new LinkedList<>();
        getRecommendCacheData();
        new ActiveView(this).init();
        loginStatusChange();
    }

    /**
     * Only onNewIntent calls this, so these extras are read from later intents only. Each of the
     * four checks below is independent: an intent carrying both a City and a countryId starts two
     * loads, and whichever finishes last owns the destination slot.
     */
    private void fetchIntent(Intent intent) {
        city = (City) intent.getSerializableExtra("keyCity");
        country = (Country) intent.getSerializableExtra("keyCountry");
        cityId = intent.getStringExtra("cityId");
        countryId = intent.getStringExtra("countryId");
        // Any intent carrying "breakOrder" switches later order screens to index 1, and nothing
        // here sets it back to 0.
        if (intent.getStringExtra("breakOrder") != null && intent.getStringExtra("breakOrder").equals("breakOrder")) {
            orderIndex = 1;
        }
        if (city != null) {
            currentTabId = "destination";
            loadCity(city);
        }
        if (country != null) {
            currentTabId = "destination";
            loadCountry(country.getCountryId());
        }
        if (cityId != null) {
            currentTabId = "destination";
            loadCity(cityId);
        }
        if (countryId != null) {
            currentTabId = "destination";
            // countryId must be numeric; Long.parseLong throws NumberFormatException otherwise,
            // and nothing catches it here.
            loadCountry(Long.parseLong(countryId));
        }
    }

    /**
     * Registers a listener with the shared LoginServer_U. onDestroy removes the same instance,
     * which is why it is kept in a field.
     */
    private void loginStatusChange() {
        final LoginServer_U mLoginServer_U = LoginServer_U.getInstance(this);
        mLoginServerListener = new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo response) {
                if (response instanceof LoginResponseVo) {
                    // Only a LoginResponseVo whose code equals 100000 counts as a successful
                    // login; any other code, and any other response type, is ignored.
                    if (response.getCode() != 100000) {
                        return;
                    }
                    loginSuccess();
                }
            }

            @Override
            public void error(VolleyError error, ResponseVo response) {
            }
        };
        mLoginServer_U.addLoginServerListener(mLoginServerListener);
    }


    /**
     * After login, reloads the circle country list if it is empty, otherwise fetches the
     * last-order country. It then marks isNewLogin, so the next destination-tab visit calls
     * getDataFromServer, and clears dialog so a new switch dialog may appear.
     */
    private void loginSuccess() {
        showDialog();
        if (mCountries == null || mCountries.size() == 0) {
            TravelCircleCountryLoader mTravelCircleCountryLoader = new TravelCircleCountryLoader(this, this);
            mTravelCircleCountryLoader.load();
        } else {
            GetLastOrderCountryInfoLoader mGetLastOrderCountryInfoLoader = new GetLastOrderCountryInfoLoader(this, this);
            mGetLastOrderCountryInfoLoader.load();
        }
        isNewLogin = true;
        dialog = null;
    }


    /**
     * Fetches one country by id. The result arrives in onHttpSuccess, which rebuilds the
     * destination fragment and moves to tab 1. Without a network it only shows a toast and starts
     * nothing.
     */
    private void getCountryById(long id) {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            boolean encrptFlag;
            RequestVo requestVo = new CountryByCountryIdRequestVo();
            CountryByCountryIdRequestVo idRequestVo = (CountryByCountryIdRequestVo) requestVo;
            Country idRequestData = new Country();
            idRequestData.setCountryId(id);
            idRequestVo.setData(idRequestData);
            String url;
            // A non-empty mth on the request selects the encrypted URL builder. The same boolean
            // is passed to startNet, so both sides agree on whether the body is encrypted.
            if (idRequestVo.mth != null && !idRequestVo.mth.equals("")) {
                encrptFlag = true;
                url = URL_U.assemURLFreeTripWithEncrypt(mActivity, requestVo, requestVo.uri);
            } else {
                encrptFlag = false;
                url = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            }
            FreeTripResponseImpl responseImpl = new FreeTripResponseImpl(mActivity, this, CountryByCountryIdResponseVo.class, requestVo);
            responseImpl.startNet(url, encrptFlag);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * Fetches the default recommended country for users without history. onHttpSuccess stores it
     * in defaultCountry and installs its fragment without switching tabs.
     */
    private void getDefaultCountry() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();
            RequestVo requestVo = new DefaultRecommendCountryRequestVo();
            String url = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            FreeTripResponseImpl responseImpl = new FreeTripResponseImpl(mActivity, this, DefaultRecommendCountryResponseVo.class, requestVo);
            responseImpl.startNet(url, "utf-8");
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * Handles both requests sent through FreeTripResponseImpl. Each successful branch removes the
     * fragment found under TAB_TAG_DESTINATION and adds a new CountryDetailFragment whose
     * arguments are isCountry=true and the returned country.
     */
    @Override
    public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo response, RequestVo requestVo) {
        dismissDialog();
        if (response.getCode() == 100000) {
            if (response instanceof CountryByCountryIdResponseVo) {
                CountryByCountryIdResponseVo idResponseVo = (CountryByCountryIdResponseVo) response;
                Country data = null;
                if (idResponseVo != null) {
                    data = idResponseVo.getData();
                }
                if (data != null) {
                    CityAndCountryCache.gotoCountry(data, this);
                    // The old destination fragment has to be removed by tag before a new one is
                    // added under the same tag. Otherwise two fragments would share the container
                    // and the tag.
                    mft = mFm.beginTransaction();
                    if (cityDetailFragment != null) {
                        Fragment cf = mFm.findFragmentByTag(TAB_TAG_DESTINATION);
                        mft.remove(cf);
                        cityDetailFragment = null;
                    }
                    if (cityDetailFragment == null) {
                        cityDetailFragment = new CountryDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCountry", true);
                        bundle.putSerializable("country", data);
                        cityDetailFragment.setArguments(bundle);
                        mft.add(R.id.realtabcontent, cityDetailFragment, TAB_TAG_DESTINATION);
                        Log_U.Log_d("cityFragment", "countrydatacreate");

                    } else {
                        mft.show(cityDetailFragment);
                    }
                    mft.commitAllowingStateLoss();
                    // Country-by-id results always bring the user to the destination tab. If that
                    // tab is already current, TabHost fires no change event, so the transaction
                    // above is what updates the screen.
                    mTabHost.setCurrentTab(1);
                } else {
                    Toast_U.showToast(this, "加载国家信息失败！");
                }
            } else if (response instanceof DefaultRecommendCountryResponseVo) {
                DefaultRecommendCountryResponseVo defaultRecommendCountryResponseVo = (DefaultRecommendCountryResponseVo) response;
                Country data = defaultRecommendCountryResponseVo.getData();
                if (data != null) {
                    // Remembered so that the switch dialogs can label their "stay" button when
                    // there is no history.
                    defaultCountry = data;
                    CityAndCountryCache.gotoCountry(data, this);
                    mft = mFm.beginTransaction();
                    if (cityDetailFragment != null) {
                        Fragment cf = mFm.findFragmentByTag(TAB_TAG_DESTINATION);
                        mft.remove(cf);
                        cityDetailFragment = null;
                    }
                    if (cityDetailFragment == null) {
                        cityDetailFragment = new CountryDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isCountry", true);
                        bundle.putSerializable("country", data);
                        cityDetailFragment.setArguments(bundle);
                        mft.add(R.id.realtabcontent, cityDetailFragment, TAB_TAG_DESTINATION);
                        Log_U.Log_d("cityFragment", "countrydatacreate");

                    } else {
                        mft.show(cityDetailFragment);
                    }
                    // Unlike the country-by-id branch, no tab switch happens here: this request is
                    // only made while the destination tab is already being attached.
                    mft.commitAllowingStateLoss();
                }
            }
        } else {
            dismissDialog();
            ToastUtils.toastError();
        }
    }

    /**
     * Any transport failure hides the progress dialog and shows the shared error toast; no
     * fragment changes.
     */
    @Override
    public void onHttpError(com.up.freetrip.domain.param.ResponseVo response, VolleyError error, RequestVo requestVo) {
        dismissDialog();
        ToastUtils.toastError();
    }

    /**
     * The update check runs on every resume, not just once at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Update_U mUpdateU = new Update_U(this, mMainBroadCastReceiver);
        mUpdateU.checkUpdate();
    }


    /**
     * The receiver registered here is also handed to Update_U and to the back-press Handler_U
     * message, and it is unregistered in onDestroy.
     */
    private void initReceiver() {
        mMainBroadCastReceiver = new MainBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
        registerReceiver(mMainBroadCastReceiver, intentFilter);
    }

    /**
     * Builds one indicator per entry. text, icons and tags are indexed in parallel, so all three
     * arrays must keep the same length and order.
     */
    private void addTab() {
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout mTabIndicator;
        TabHost.TabSpec tSpecVisa;
        TextView tvTab1;
        ImageView tab_icon_imageView;
        for (int i = 0; i < text.length; i++) {
            mTabIndicator = (LinearLayout) inflater.inflate(R.layout.tab_indicator_main, tabWidget, false);

            tvTab1 = (TextView) mTabIndicator.findViewById(R.id.tab_text_textview);
            tvTab1.setText(text[i]);
            tab_icon_imageView = (ImageView) mTabIndicator.findViewById(R.id.tab_icon_imageView);
            tab_icon_imageView.setImageResource(icons[i]);

            tSpecVisa = mTabHost.newTabSpec(tags[i]);
            tSpecVisa.setIndicator(mTabIndicator);
            // Tab content is an empty view; the visible screen is whichever fragment attachTab
            // shows in R.id.realtabcontent.
            tSpecVisa.setContent(new DummyTabContent(getBaseContext()));
            mTabHost.addTab(tSpecVisa);
        }
    }

    /**
     * Runs on every tab change. It hides every fragment created so far and then adds or shows the
     * one for tabId. Fragments are created lazily, so an unvisited tab has a null field and
     * nothing to hide.
     */
    public void attachTab(String tabId) {
        FragmentTransaction mFt = mFm.beginTransaction();

        if (mHomeFragment != null) {
            mFt.hide(mHomeFragment);
            // The home and shopping-car fragments are also told about being hidden, in addition to
            // the transaction hide.
            mHomeFragment.isHind();
        }
        if (shoppingCarFragment != null) {
            mFt.hide(shoppingCarFragment);
            shoppingCarFragment.onCheck(true);
        }
        if (xnFragment != null) {
            mFt.hide(xnFragment);
        }
        if (cityDetailFragment != null) {
            mFt.hide(cityDetailFragment);
        }
        if (myInfoFragment2 != null) {
            mFt.hide(myInfoFragment2);
        }

        if (tabId.equalsIgnoreCase(TAB_TAG_HOME)) {
            mTopRootView.setVisibility(View.GONE);
            attachTabHome(mFt, TAB_TAG_HOME);
            setImmerseLayout(Color.parseColor("#ffffff"),true);
            mFt.commitAllowingStateLoss();
        } else if (tabId.equalsIgnoreCase(TAB_TAG_ORDER)) {
            setImmerseLayout(Color.parseColor("#ffffff"),true);
            mTopRootView.setVisibility(View.GONE);
            attachTabOrder(mFt, TAB_TAG_ORDER);
            mFt.commitAllowingStateLoss();
        } else if (tabId.equalsIgnoreCase(TAB_TAG_DESTINATION)) {
            if (isFirst) {
                isFirst = false;
                handler.sendEmptyMessageDelayed(0, 1000);
            } else if (isNewLogin) {
                isNewLogin = false;
                getDataFromServer();
            }
            currentTabId = null;
            tabid = TAB_TAG_DESTINATION;
            mft = mFm.beginTransaction();
            // attachTabDestination commits mFt on both of its paths, so this branch has no commit
            // of its own.
            attachTabDestination(mFt, TAB_TAG_DESTINATION);
            setImmerseLayout(0,false);
            mTopRootView.setVisibility(View.GONE);

        } else if (tabId.equalsIgnoreCase(TAB_TAG_MYINFO)) {
            setImmerseLayout(0,false);
            mTopRootView.setVisibility(View.GONE);
            attachTabMyInfo2(mFt, TAB_TAG_MYINFO);
            mFt.commitAllowingStateLoss();
        } else if (tabId.equalsIgnoreCase(TAB_TAG_XN)) {
            mTopRootView.setVisibility(View.GONE);
            setImmerseLayout(Color.parseColor("#ffffff"),true);
            attachTabXN(mFt, TAB_TAG_XN);

            GoogleGTM_U.sendV3Screen("travel_circles");

            mFt.commitAllowingStateLoss();
        }
    }

    //根据ID加载城市
    public void loadCity(String id) {
        // Starts an asynchronous city lookup by id. The result returns to onCityLoadFinish, where
        // the city replaces the destination fragment and tab 1 is selected.
        showDialog();
        GetDESCityByIdLoader mLoader = new GetDESCityByIdLoader(this);
        mLoader.load(id);

    }

    /**
     * Installs a CityDetailFragment for an already loaded city without a network call. The
     * fragment also receives the fixed default country from DBCountry.
     */
    public void loadCity(City city) {
        if (city != null) {
            CityAndCountryCache.gotoCity(city, this);
            mft = mFm.beginTransaction();
            if (cityDetailFragment != null) {
                Fragment cf = mFm.findFragmentByTag(TAB_TAG_DESTINATION);
                mft.remove(cf);
                cityDetailFragment = null;
            }
            if (cityDetailFragment == null) {
                cityDetailFragment = new CityDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCountry", false);
                Country data = DBCountry.getCountry("TH");//默认加载泰国
                bundle.putSerializable("country", data);
                bundle.putSerializable("city", city);
                cityDetailFragment.setArguments(bundle);
                mft.add(R.id.realtabcontent, cityDetailFragment, TAB_TAG_DESTINATION);
                Log_U.Log_d("cityFragment", "citydatacreate");

            } else {
                mft.show(cityDetailFragment);
            }
            mft.commitAllowingStateLoss();
        }
        // Tab 1 is selected even when city is null, in which case the existing destination
        // content, or its first load, is shown.
        mTabHost.setCurrentTab(1);

    }

    //根据国家ID加载国家
    public void loadCountry(long id) {
        // Only delegates to getCountryById, so the network and progress-dialog behaviour is the
        // same.
        getCountryById(id);
    }

    /**
     * On first use, creates the home fragment and gives it a callback through which it can change
     * tabs; setProductType always jumps to the destination tab. Later visits just show it.
     */
    private void attachTabHome(FragmentTransaction mFt, String tabId) {
        if (mHomeFragment == null) {

            mHomeFragment = new HomeFragment3();

            mFt.add(R.id.realtabcontent, mHomeFragment, TAB_TAG_HOME);
            mHomeFragment.setOnTabChange(new OnBottomTabChangeListener() {

                @Override
                public void setOnTabChange(int iTab) {

                    mTabHost.setCurrentTab(iTab);
                }

                @Override
                public void setProductType(TypeItems typeItems) {

                    mTabHost.setCurrentTab(TAB_TAG_DESTINATION_INDEX);

                }

            });
        } else {
            mFt.show(mHomeFragment);
            // On a repeat visit the home popup is re-enabled when both DataHolder flags allow it:
            // getDouLi true and getHindPop false.
            if (DataHolder.getInstance().getDouLi() && !DataHolder.getInstance().getHindPop()) {
                mHomeFragment.setPopupWindow(true);
            }
        }

    }

    /**
     * Same lazy pattern as home. The fragment is tagged with the passed tabId, and its callbacks
     * can switch tabs.
     */
    private void attachTabOrder(FragmentTransaction mFt, String tabId) {
        if (shoppingCarFragment == null) {
            shoppingCarFragment = new ShoppingCarFragment();
            mFt.add(R.id.realtabcontent, shoppingCarFragment, tabId);
            shoppingCarFragment.setOnTabChange(new OnBottomTabChangeListener() {

                @Override
                public void setOnTabChange(int iTab) {

                    mTabHost.setCurrentTab(iTab);
                }

                @Override
                public void setProductType(TypeItems typeItems) {

                    mTabHost.setCurrentTab(TAB_TAG_DESTINATION_INDEX);

                }

            });
        } else {
            mFt.show(shoppingCarFragment);
        }
    }

    /**
     * Without a destination fragment, the content is fetched rather than added here: the history
     * head decides between city and country, and an empty history uses the default country. The
     * fragment is added later by onCityLoadFinish or onHttpSuccess.
     */
    private void attachTabDestination(FragmentTransaction mFt, String tabId) {
        if (cityDetailFragment == null) {
            // The hide transaction is committed before the fetch starts, so the previous tab
            // disappears at once while the progress dialog shows.
            mFt.commitAllowingStateLoss();
            showDialog();
            if (history != null && history.size() > 0) {
                if (history.get(0).getMultiple().equals("city_id")) {
                    GetDESCityByIdLoader mLoader = new GetDESCityByIdLoader(this);
                    mLoader.load(history.get(0).getCity_id());

                } else {
                    // A "country_id" history entry must carry a numeric country id, or parseLong
                    // throws.
                    getCountryById(Long.parseLong(history.get(0).getCountry_id()));
                }
            } else {
                getDefaultCountry();
            }
        } else {
            mFt.show(cityDetailFragment);
            mFt.commitAllowingStateLoss();
        }
    }

    private void attachTabSub(FragmentTransaction mFt, String tabId) {
        boolean isNeedAdd = false;
        if (mSubIndex == sub_index_surrounding) {
            if (mSubSurroundingFragment == null) {
                mSubSurroundingFragment = new SubSurroundingFragment();
                isNeedAdd = true;
            }
            realAttach(mFt, tabId, mSubSurroundingFragment, isNeedAdd);
            mBtnSurrounding.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "surround", "surround", 0);
        } else if (mSubIndex == sub_index_play) {
            if (mSubPlayFragment == null) {
                mSubPlayFragment = new SubPlayFragment();
                isNeedAdd = true;
            }
            realAttach(mFt, tabId, mSubPlayFragment, isNeedAdd);
            mBtnPlay.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "content", "content", 0);
        } else if (mSubIndex == sub_index_visa) {
            if (mSubVisaFragment == null) {
                mSubVisaFragment = new SubVisaFragment();
                isNeedAdd = true;
            }
            realAttach(mFt, tabId, mSubVisaFragment, isNeedAdd);
            mBtnVisa.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "visa", "visa", 0);
        } else if (mSubIndex == sub_index_pindan) {
            if (mSubPinDanFragment == null) {
                mSubPinDanFragment = new SubPinDanFragment();
                isNeedAdd = true;
            }
            realAttach(mFt, tabId, mSubPinDanFragment, isNeedAdd);
            mBtnPinDan.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "companion", "companion", 0);
        }
    }

    private void realAttach(FragmentTransaction mFt, String tabId, Fragment fm, boolean isNeedAdd) {
        if (isNeedAdd) {
            mFt.add(R.id.realtabcontent, fm, tabId);
        } else {
            mFt.show(fm);
        }
    }

    /**
     * Lazily created on the first visit and only shown afterwards.
     */
    private void attachTabMyInfo2(FragmentTransaction mFt, String tabId) {
        if (myInfoFragment2 == null) {
            myInfoFragment2 = new MyInfoFragment2();
            mFt.add(R.id.realtabcontent, myInfoFragment2, tabId);
        } else {
            mFt.show(myInfoFragment2);
        }
    }

    /**
     * The kefu fragment gets "from"="home" as an argument when it is first created.
     */
    private void attachTabXN(FragmentTransaction mFt, String tabId) {
        if (xnFragment == null) {
            xnFragment = new XNFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from", "home");
            xnFragment.setArguments(bundle);
            mFt.add(R.id.realtabcontent, xnFragment, tabId);
        } else {
            mFt.show(xnFragment);
        }
    }

    /**
     * Registered for REFRESH_USERDATA_ACTION, but its handler takes no action on that broadcast.
     */
    private class MainBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
            }
        }
    }

    /**
     * Opens an order-related screen only for a user with a non-empty user id, passing orderIndex
     * as "selectIndex". Without one, a login popup is shown and nothing is started.
     */
    private void gotoOrder(Class intentClass) {
        LoginServer_U mLoginServer_U = LoginServer_U.getInstance(this);
        if (!TextUtils.isEmpty(mLoginServer_U.getUserId())) {
            Intent iOrderHistoryActivity = new Intent(this, intentClass);
            iOrderHistoryActivity.putExtra("selectIndex", orderIndex);
            startActivity(iOrderHistoryActivity);
        } else {
            NewLoginPopupWindow mNewLoginPopupWindow = new NewLoginPopupWindow(this, true);
            mNewLoginPopupWindow.showLoginPopwindow();
        }
    }


    /**
     * Listens for the same action as MainBroadCastReceiver. On each broadcast it refreshes the
     * account ids stored with journeys, starts a journey summary fetch and rescans the user's
     * journeys.
     */
    private class LoginBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.taldator.main.ui.REFRESH_USERDATA_ACTION".equals(action)) {
                DBUserJourneyUtils.getInstance().updateAccountIds();
                UserJourneyCentreUtils.getInstance().startGetJourneySummary();
                JourneyUtils.scanningUserJourney();
            }
        }
    }

    /**
     * Extras are processed before the action, so a city or country load may already be running
     * while the action picks a tab or opens another screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fetchIntent(intent);
        String action = intent.getAction();
        int currentTab = intent.getIntExtra(KEY_TAB_INDEX, 0);
        // Push message intents are only stored with setIntent, so later getIntent calls see them.
        if (String_U.equal(action, "bccsclient.action.RESPONSE") || String_U.equal(action, "com.baiud.pushdemo.action.MESSAGE")) {
            setIntent(intent);
        } else if (String_U.equal(action, "com.taldator.main.bargin")) {//砍价
            gotoOrder(MyBragainOrdetlistActivity.class);
        } else if (String_U.equal(action, "com.taldator.main.ORDER")) {//订单
            gotoOrder(ChannelOrderListFragmentActivity.class);
        } else if (String_U.equal(action, "com.taldator.main.ORDER_NEW")) {//购物车
            // The shopping-car tab is selected only if its fragment already exists, that is, if
            // the tab was visited before.
            if (shoppingCarFragment != null) {
                mTabHost.setCurrentTab(TAB_TAG_JOURNEY_INDEX);
            }
        } else if (String_U.equal(action, "com.taldator.main.COUPON")) {//优惠券
            gotoOrder(MyCouponListActivity.class);
        } else if (String_U.equal(action, "isfromwebview")) {
            if (mTabHost != null) {
                mTabHost.setCurrentTab(0);
            }
        } else {
            // For plain intents, only a tab index above 0 changes anything, so index 0 or a
            // missing extra leaves the current tab in place.
            if (currentTab > 0) {
                if (mTabHost != null) {
                    if (currentTab != 1) {
                        mTabHost.setCurrentTab(currentTab);
                    } else {
                        // With no destination fragment yet, an empty placeholder Fragment is added
                        // under the destination tag. attachTabDestination then only shows it
                        // instead of loading from history, leaving the content to whatever load
                        // fetchIntent started, which replaces the placeholder by tag.
                        if (cityDetailFragment != null) {
                            mTabHost.setCurrentTab(currentTab);
                        } else {
                            mft = mFm.beginTransaction();
                            cityDetailFragment = new Fragment();
                            mft.add(R.id.realtabcontent, cityDetailFragment, TAB_TAG_DESTINATION);
                            mft.commitAllowingStateLoss();
                            mTabHost.setCurrentTab(currentTab);
                        }
                    }
                }
            }
        }
    }


    /**
     * Each receiver is unregistered only if it was created, and the login listener is removed from
     * the shared LoginServer_U before super runs.
     */
    @Override
    protected void onDestroy() {
        if (mMainBroadCastReceiver != null)
            this.unregisterReceiver(mMainBroadCastReceiver);
        if (mLoginBroadCastReceiver != null)
            this.unregisterReceiver(mLoginBroadCastReceiver);
        LoginServer_U.getInstance(this).removeLoginServerListener(mLoginServerListener);
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 ensures the first press always
     * shows the hint.
     */
    private long exitTime = 0;

    /**
     * Back first closes an open country popup through a bus event, which closePopu handles.
     * Otherwise it needs two presses within 2000 ms: the first shows the hint and records the
     * time, and the second posts message 1, carrying the main receiver, to Handler_U.
     */
    @Override
    public void onBackPressed() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            TravelCircleCountryPopu.sendCloseEvent();
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast_U.showToast(getApplicationContext(), getString(R.string.newmaintabfragmentactivity_double_exit));
                exitTime = System.currentTimeMillis();
            } else {
                Handler_U mHandler_U = new Handler_U(this);
                Message mes = new Message();
                mes.what = 1;
                mes.obj = mMainBroadCastReceiver;
                // The message is delivered 150 ms later rather than handled at once.
                mHandler_U.sendMessageDelayed(mes, 150);
            }
        }
    }


    /**
     * Update callback: when the server's getIsUpgrade() value is 1, the check is forced;
     * otherwise, and also for null data, a normal check runs.
     */
    @Override
    public void onUpdate(AppUpgradeInfo data) {
        Update_U mUpdateU = new Update_U(this, mMainBroadCastReceiver);
        if (data != null) {
            int isForce = data.getIsUpgrade();
            if (isForce == 1) {
                mUpdateU.setForceUpdate(true);
            }
        }
        mUpdateU.checkUpdate();
    }

    /**
     * Bus subscriber that dismisses the country popup for type_close_country_popu events; other
     * event types are ignored.
     */
    @Subscribe
    public void closePopu(CommonEvent event) {
        if (event.getType() == CommonEvent.type_close_country_popu) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setTopName(GetSupportedCountriesOfCircleResponseVo.CountryAndCity mCountry) {
        if (mCountry != null) {
            mSubFragmentCountry = mCountry;
            mTopName.setText(mSubFragmentCountry.country.getCountryName() + "旅行圈");
            if ("tw".equalsIgnoreCase(mCountry.country.getCountryCode())) {
                mBtnVisa.setText("入  台  证");
            } else {
                mBtnVisa.setText("签证知识");
            }
            BusProvider.getInstance().post(new EventSubFragment<>().setType(EventSubFragment.type_country).setObjects(mCountry));
        }
    }

    /**
     * Stores the supported circle countries. When the list is non-empty, it looks up the city at
     * the last known location with tag "travel". onCityLoadFinish and onLastOrderLoadFinish later
     * iterate mCountries and take its first element, relying on this non-empty list.
     */
    @Override
    public void onTravelCountryLoad(List<GetSupportedCountriesOfCircleResponseVo.CountryAndCity> mCountries) {
        LogUtils.Debug("JoinUrl", "获取到所有国家");
        this.mCountries = mCountries;
        dismissDialog();
        if (mCountries != null && mCountries.size() > 0) {
            Position position = new Position();
            BDLocation location = ((MainApp) MainApp.getInstance()).getmLocClient().getLastKnownLocation();
            // Without a last known location the position carries only this coordinate-system value
            // and no latitude or longitude.
            position.setCoordinateSystem(2000);
            if (location != null) {
                position.setLatitude(location.getLatitude());
                position.setLongitude(location.getLongitude());
            }
            GetCityByPositionLoaderWithTag mLoaderWithTag = new GetCityByPositionLoaderWithTag(this, "travel");
            mLoaderWithTag.getCityByPosition(this, position);
        }
    }

    /**
     * Created on the main thread during construction, so it runs there. Any message starts the
     * position check; attachTab sends what=0 one second after the first destination visit.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getPosition();
        }
    };

    /**
     * Runs at most once per activity because checkPosition is never reset. The result comes back
     * to onCityLoadFinish with tag "position".
     */
    private void getPosition() {
        if (!checkPosition) {
            checkPosition = true;
            Position position = new Position();
            BDLocation location = ((MainApp) MainApp.getInstance()).getmLocClient().getLastKnownLocation();
            position.setCoordinateSystem(2000);
            if (location != null) {
                position.setLatitude(location.getLatitude());
                position.setLongitude(location.getLongitude());
            }
            GetCityByPositionLoaderWithTag mLoaderWithTag = new GetCityByPositionLoaderWithTag(this, "position");
            mLoaderWithTag.getCityByPosition(this, position);
        }
    }

    /**
     * Picks the circle country whose code matches the last order's country. With no data or no
     * match, it falls back to the first supported country. The request is only made while
     * mCountries is non-empty.
     */
    @Override
    public void onLastOrderLoadFinish(GetLastOrderCountryResponseVo.GetLastOrderCountryResponseData mData) {
        LogUtils.Debug("JoinUrl", "获取到最新订单国家");
        dismissDialog();
        if (mData != null) {
            String countryCode = mData.getCountryCode();
            for (GetSupportedCountriesOfCircleResponseVo.CountryAndCity countryAndCity : mCountries) {
                if (TextUtils.equals(countryCode, countryAndCity.country.getCountryCode())) {
                    mSubFragmentCountry = countryAndCity;
                    break;
                }
            }
        }
        if (mSubFragmentCountry == null) {
            mSubFragmentCountry = mCountries.get(0);
        }
    }

    /**
     * The tag says which request produced the city: "travel" and "position" are the tags given to
     * GetCityByPositionLoaderWithTag in this class. Each branch handles a null city on its own
     * terms.
     */
    @Override
    public void onCityLoadFinish(City city, String tag) {
        dismissDialog();
        Log_U.Log_d("cityFragment", "tag==" + tag);
        // Same replace-by-tag steps as loadCity(City), followed by a switch to tab 1.
        if (tag.equals("id")) {
            if (city != null) {
                CityAndCountryCache.gotoCity(city, this);
                mft = mFm.beginTransaction();
                if (cityDetailFragment != null) {
                    Fragment cf = mFm.findFragmentByTag(TAB_TAG_DESTINATION);
                    mft.remove(cf);
                    cityDetailFragment = null;
                }
                if (cityDetailFragment == null) {
                    cityDetailFragment = new CityDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isCountry", false);
                    Country data = DBCountry.getCountry("TH");//默认加载泰国
                    bundle.putSerializable("country", data);
                    bundle.putSerializable("city", city);
                    cityDetailFragment.setArguments(bundle);
                    mft.add(R.id.realtabcontent, cityDetailFragment, TAB_TAG_DESTINATION);
                } else {
                    mft.show(cityDetailFragment);
                }
                mft.commitAllowingStateLoss();
                mTabHost.setCurrentTab(1);
            } else {
                // A failed city lookup still leaves the user with destination content by falling
                // back to the default country.
                getDefaultCountry();
                Toast_U.showToast(this, "获取城市信息失败");
            }
        } else if (tag.equals("travel")) {
            if (city != null) {
                Country country = city.getCountry();
                if (country != null) {
                    String countryCode = country.getCountryCode();
                    for (GetSupportedCountriesOfCircleResponseVo.CountryAndCity countryAndCity : mCountries) {
                        if (TextUtils.equals(countryCode, countryAndCity.country.getCountryCode())) {
                            mSubFragmentCountry = countryAndCity;
                            break;
                        }
                    }
                }
            }
            if (mSubFragmentCountry == null) {
                showDialog();
                GetLastOrderCountryInfoLoader mGetLastOrderCountryInfoLoader = new GetLastOrderCountryInfoLoader(this, this);
                mGetLastOrderCountryInfoLoader.load();
            }
        } else if (tag.equals("position")) {
            //判断当前定位城市和目的地城市是否一致
            if (city != null) {
                // The switch dialog is only considered when the located city has a country whose
                // code is not "CN". A null city skips to the server check further down.
                if (city.getCountry() != null && !city.getCountry().getCountryCode().equals("CN")) {
                    if (history != null && history.size() > 0) {
                        if (history.get(0).getMultiple().equals("country_id")) {
                            if (history != null && history.size() > 0 && history.get(0).getCountry() != null) {
                                // For a country history head, the dialog needs a city with
                                // getHot() equal to 1 whose country id differs from the stored
                                // one. For example, hot city in country 5 with history country "5"
                                // gives no dialog; with history country "7" the dialog offers the
                                // city.
                                if (city.getHot() == 1 && !history.get(0).getCountry_id().equals(String.valueOf(city.getCountry().getCountryId()))) {//热门城市
                                    if (dialog == null) {
                                        dialog = getTravelDateDialog2(this, city, history.get(0).getCountry().getName_cn());
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        } else if (history.get(0).getMultiple().equals("city_id")) {
                            if (history != null && history.size() > 0 && history.get(0).getCity_id() != null) {
                                if (city.getHot() == 1 && !history.get(0).getCity_id().equals(String.valueOf(city.getCityId()))) {//热门城市
                                    if (dialog == null) {
                                        dialog = getTravelDateDialog2(this, city, history.get(0).getCity().getName_cn());
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without history, the dialog compares nothing and is shown as soon as the
                        // default country has loaded; there is no hot check on this path.
                        if (dialog == null && defaultCountry != null) {
                            dialog = getTravelDateDialog2(this, city, defaultCountry.getCountryName());
                            dialog.show();
                        }
                    }
                }
                // When the located city produced no dialog, a logged-in user gets the latest-order
                // check instead. So at most one kind of switch offer starts from this path.
                if (dialog == null) {
                    if(LoginServer_U.getInstance(this).isLogin()){
                        getDataFromServer();
                    }
                }
            }else{
                if(LoginServer_U.getInstance(this).isLogin()){
                    getDataFromServer();
                }
            }
        }
        // Dismissed once more at the end, covering branches that started no new request.
        dismissDialog();
    }

    /**
     * Builds a full-screen switch dialog for the latest order. Its target is the order's city if a
     * Chinese city name is present, otherwise its country. The cancel button is labelled with the
     * destination the user would stay on.
     */
    public MyDialog getTravelDateDialog2(final Context context, final GetNewsOrderCountryResponseData data, String string) {
        MyDialog mDateDialog;
        mDateDialog = new MyDialog(context, R.style.MyDialog);
        mDateDialog.setContentView(R.layout.destinaion_check_dialog_layout);
        // MATCH_PARENT for both width and height makes the dialog window fill the screen.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mDateDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDateDialog.getWindow().setAttributes(layoutParams);

        TextView tv_title = (TextView) mDateDialog.findViewById(R.id.tv_title_text);
        TextView tv_content = (TextView) mDateDialog.findViewById(R.id.content_text);
        TextView tv_tips = (TextView) mDateDialog.findViewById(R.id.tv_tip_text);
        tv_content.setText("您正在购买" + data.getProductName());
        String text = "";
        boolean isCity = false;
        if (data.getCityNameCn() != null && !data.getCityNameCn().equals("")) {
            text = data.getCityNameCn();
            isCity = true;
        } else {
            text = data.getCountryNameCn();
        }
        tv_tips.setText("是否切换目的地为" + text + "?");
        tv_title.setText("您最新的订单为");
        TextView selectDateTextView = (TextView) mDateDialog.findViewById(R.id.selectDateTextView);
        TextView cancel = (TextView) mDateDialog.findViewById(R.id.cancle);
        cancel.setText("留在" + string);
        selectDateTextView.setText("切换至" + text);
        boolean finalIsCity = isCity;
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDateDialog.dismiss();
            }
        });
        selectDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city path loads by city id. The country path loads by country id, or by city
                // id when the country id is empty; with neither present it only shows a failure
                // toast. The dialog closes in every case.
                if (finalIsCity) {
                    //跳转到城市介绍
                    loadCity(data.getCityId());
                } else {//跳转到国家
                    if (TextUtils.isEmpty(data.getCountryId())) {
                        if (!TextUtils.isEmpty(data.getCityId())) {
                            loadCity(data.getCityId());
                        } else {
                            Toast_U.showToast(mActivity, "获取信息失败，请重试！");
                        }
                    } else {
                        // The country id string must be numeric; parseLong throws otherwise.
                        loadCountry(Long.parseLong(data.getCountryId() + ""));
                    }
                }
                mDateDialog.dismiss();
            }
        });
        return mDateDialog;
    }

    /**
     * Same layout as the order dialog, but built from a located City object, so confirming needs
     * no network request.
     */
    public MyDialog getTravelDateDialog2(final Context context, final City city, String string) {
        final MyDialog mDateDialog = new MyDialog(NewMainTabFragmentActivity.this, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.destinaion_check_dialog_layout, null);
        mDateDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mDateDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mDateDialog.getWindow().setAttributes(layoutParams);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_text);
        TextView tv_content = (TextView) view.findViewById(R.id.content_text);
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_tip_text);
        // The content shows "country·city" when the city has a country, otherwise just the city
        // name.
        tv_content.setText(city.getCountry() == null ? city.getCityName() : city.getCountry().getCountryName() + "·" + city.getCityName());
        tv_tips.setText("是否切换目的地为" + city.getCityName() + "?");
        TextView selectDateTextView = (TextView) mDateDialog.findViewById(R.id.selectDateTextView);
        TextView cancel = (TextView) mDateDialog.findViewById(R.id.cancle);
        cancel.setText("留在" + string);
        selectDateTextView.setText("切换至" + city.getCityName());
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDateDialog.dismiss();
            }
        });
        selectDateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadCity(City) installs the fragment directly and selects tab 1.
                loadCity(city);
                mDateDialog.dismiss();
            }
        });
        return mDateDialog;
    }

    /**
     * Asks for the country of the logged-in user's latest order. The reply is handled in the
     * GetNewsOrderCountryResponseVo branch of onResponse.
     */
    private void getDataFromServer() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            GetNewsOrderCountryRequestVo requestVo = new GetNewsOrderCountryRequestVo();
            GetNewsOrderCountryRequestData requestData = new GetNewsOrderCountryRequestData();
            String userID = LoginServer_U.getInstance(this).getUserId();
            requestData.setuId(userID);
            requestVo.setData(requestData);

            UpdateResponseImpl responseImpl = new UpdateResponseImpl(this, this, GetNewsOrderCountryResponseVo.class);

            String url = URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.GET_CURRENT_CITY_BY_ORDER, 2);
            responseImpl.startNet(url);
        } else {
            Toast_U.showToast(mActivity, R.string.net_work_error_str);
        }
    }

    /**
     * The null check keeps the receiver from being registered twice.
     */
    private void initLoginReceiver() {
        if (mLoginBroadCastReceiver == null) {
            mLoginBroadCastReceiver = new LoginBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.taldator.main.ui.REFRESH_USERDATA_ACTION");
            this.registerReceiver(mLoginBroadCastReceiver, intentFilter);
        }
    }

    /**
     * Handles responses from UpdateResponseImpl: the startup notice and the latest-order country.
     * Other response types are ignored.
     */
    @Override//接口返回结果处理
    public void onResponse(ResponseVo response) {
        if (response instanceof UrgentResponseVo) {
            UrgentResponseVo mResponseVo = (UrgentResponseVo) response;
            UrgentResponseData data = mResponseVo.getData();
            if (data != null) {
                String isFlag = data.getIsFlag();
                // Either "0" or "1" sets Constants.isNewVisa to true; any other value leaves it
                // unchanged.
                if (String_U.equal("0", isFlag)) {
                    Constants.isNewVisa = true;
                } else if (String_U.equal("1", isFlag)) {
                    Constants.isNewVisa = true;
                }
                final JumpToH5 needJumpToH5 = data.getNeedJumpToH5();
                if (needJumpToH5 != null) {
                    // The notice applies only when getAppType() is "2" or "0".
                    if (String_U.equal("2", needJumpToH5.getAppType()) || String_U.equal("0", needJumpToH5.getAppType())) {
                        int mFromVersion = 0;
                        int mToVersion = 0;
                        // If either bound fails to parse, that bound stays 0. A missing upper
                        // bound then limits the notice to version codes of 0 or less.
                        try {
                            mFromVersion = Integer.parseInt(needJumpToH5.getFromVersion());
                            mToVersion = Integer.parseInt(needJumpToH5.getToVersion());
                        } catch (Exception e) {
                        }
                        int version = PhoneInfo_U.getVersonCode(this);
                        // The range is inclusive on both ends. For example, from "10" and to "20"
                        // show the notice for version codes 10 through 20, and not for 21.
                        if (version >= mFromVersion && version <= mToVersion) {
                            MyDialog mMyDialog = Dialog_U.showHintDialog(this, getString(R.string.newmaintabfragmentactivity_notice), needJumpToH5.getMessage(), getString(R.string.newmaintabfragmentactivity_sure), "");
                            mMyDialog.show();
                            mMyDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

                                @Override
                                public void setOnRightClickListener(MyDialog dialog) {

                                }

                                @Override
                                public void setOnLeftClickListener(MyDialog dialog) {
                                    // The left button opens the notice's URL with ACTION_VIEW; a
                                    // null or malformed URL is not checked here.
                                    Uri uri = Uri.parse(needJumpToH5.getH5OfUrl());
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(it);
                                }
                            });
                            mMyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                        }
                    }
                }
            }
        } else if (response instanceof GetNewsOrderCountryResponseVo) {
            // Only a response code of 100000 is handled; anything else is dropped silently.
            if (response.getCode() != 100000) {
                return;
            }
            GetNewsOrderCountryResponseVo response2 = (GetNewsOrderCountryResponseVo) response;
            // Orders whose country code is null or "CN" never trigger a switch dialog.
            if (response2.getData() != null && response2.getData().getCountryCode() != null && !response2.getData().getCountryCode().equals("CN")) {
                if (history != null && history.size() > 0) {
                    if (history.get(0).getMultiple().equals("country_id")) {
                        if (history != null && history.size() > 0 && history.get(0).getCountry() != null) {
                            // With a country in history and a city on the order, the dialog is
                            // shown without comparing ids. Without a city on the order, it is
                            // shown only if the country ids differ.
                            if (response2.getData().getCityId() != null && !response2.getData().getCityId().equals("")) {
                                if (dialog == null) {
                                    dialog = getTravelDateDialog2(this, response2.getData(), history.get(0).getCountry().getName_cn());
                                    dialog.show();
                                }
                            } else {
                                if (!history.get(0).getCountry_id().equals(response2.getData().getCountryId())) {
                                    if (dialog == null) {
                                        dialog = getTravelDateDialog2(this, response2.getData(), history.get(0).getCountry().getName_cn());
                                        dialog.show();
                                    }
                                }
                            }
                        }
                    } else if (history.get(0).getMultiple().equals("city_id")) {
                        if (history != null && history.size() > 0 && history.get(0).getCity() != null) {
                            if (response2.getData().getCityId() != null && !response2.getData().getCityId().equals("")) {
                                if (!history.get(0).getCity_id().equals(response2.getData().getCityId())) {
                                    if (dialog == null) {
                                        dialog = getTravelDateDialog2(this, response2.getData(), history.get(0).getCity().getName_cn());
                                        dialog.show();
                                    }
                                }
                            } else {
                                if (dialog == null) {
                                    dialog = getTravelDateDialog2(this, response2.getData(), history.get(0).getCity().getName_cn());
                                    dialog.show();
                                }
                            }
                        }
                    }
                } else {
                    // Without history, the order is offered only after the default country has
                    // loaded, because its name labels the stay button.
                    if (dialog == null && defaultCountry != null) {
                        dialog = getTravelDateDialog2(this, response2.getData(), defaultCountry.getCountryName());
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * Any failed UpdateResponseImpl request, the notice or the latest order, shows the same
     * data-failure toast.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result 1001 is handled. Then the "id" extra picks the destination,
        // read as a country unless "iscountry" is false, and a country id must be numeric.
        if (requestCode == 101 && resultCode == 1001) {
            boolean isCountry = data.getBooleanExtra("iscountry", true);
            String id = data.getStringExtra("id");
            if (isCountry) {
                getCountryById(Long.parseLong(id));
                showDialog();
            } else {
                showDialog();
                GetDESCityByIdLoader mLoader = new GetDESCityByIdLoader(this);
                mLoader.load(id);
            }
        }
    }

    //读取目的地历史缓存
    private void getRecommendCacheData() {
        // Reads the destination history from the private "destination_data" preferences under
        // "destination_history". When the JSON yields no cache object, history keeps its current
        // entries.
        DestinationCache cache = null;
        String json = Sharedpreference_U.getInstance(this, "destination_data", MODE_PRIVATE).getString("destination_history", "");
        cache = Json_U.parseJsonToObj(json, DestinationCache.class);
        if (cache != null) {
            history.clear();
            history.addAll(cache.getData());
        }
    }

    /**
     * Callback through which the home and shopping-car fragments ask the activity to change the
     * selected tab.
     */
    public interface OnBottomTabChangeListener {

        void setOnTabChange(int iTab);

        void setProductType(TypeItems typeItems);
    }


    /**
     * Supplies empty placeholder views for the TabHost, since the visible screens are fragments in
     * R.id.realtabcontent.
     */
    public class DummyTabContent implements TabHost.TabContentFactory {

        private Context mContext;

        public DummyTabContent(Context context) {

            mContext = context;

        }

        @Override
        public View createTabContent(String tag) {
            // A fresh, empty View per tab; the tag is unused.
            View v = new View(mContext);
            return v;
        }

    }


}
