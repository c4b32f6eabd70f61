/*
 * An Android activity for a travel-circle screen: one hidden TabHost tab whose content area shows
 * one of four sub-fragments picked by radio buttons, under a title naming the current country.
 * onCreate registers with the Otto bus, builds the views, attaches the sub-fragment for mSubIndex
 * and requests the supported-country list. Once that list arrives, the last known device position
 * is resolved to a city, and its country is matched against the list. If nothing matches, the
 * country carried in the launch intent is kept, then the last ordered country is tried, then the
 * first list entry. setTopName records the chosen country, updates the title and visa button, and
 * posts the country on the bus; tapping the title opens a country popup that a bus event closes.
 */
package com.taldator.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.loader.GetCityByPositionLoaderWithTag;
import com.taldator.main.util.loader.GetCityByPositionLoaderWithTag.OnLoadCityFinish;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.otto.event.EventSubFragment;
import com.taldator.travelcircle.frag.SubPinDanFragment;
import com.taldator.travelcircle.frag.SubPlayFragment;
import com.taldator.travelcircle.frag.SubSurroundingFragment;
import com.taldator.travelcircle.frag.SubVisaFragment;
import com.taldator.travelcircle.loader.GetLastOrderCountryInfoLoader;
import com.taldator.travelcircle.loader.GetLastOrderCountryInfoLoader.OnLastOrderInfoLoadListener;
import com.taldator.travelcircle.loader.TravelCircleCountryLoader;
import com.taldator.travelcircle.loader.TravelCircleCountryLoader.OnTravelCountryLoadListener;
import com.taldator.travelcircle.resopnse.GetLastOrderCountryResponseVo.GetLastOrderCountryResponseData;
import com.taldator.travelcircle.utils.TravelCircleCountryPopu;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.views.MyDialog;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Position;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo.CountryAndCity;

import java.util.List;

public class TravelCircleFragmentActivity extends BaseFragmentActivity implements
        OnClickListener, OnTravelCountryLoadListener, OnLoadCityFinish,
        OnLastOrderInfoLoadListener {

    private static final String TAB_TAG_HOME = "home";
    private static final String TAB_TAG_ORDER = "order";
    private static final String TAB_TAG_MYINFO = "my";
    private static final String TAB_TAG_DESTINATION = "destination";
    public static final int TAB_TAG_HOME_INDEX = 0;
    public static final int TAB_TAG_DESTINATION_INDEX = 2;
    public static final int TAB_TAG_VISA_INDEX = 1;
    public static final int TAB_TAG_JOURNEY_INDEX = 3;
    public static final int TAB_TAG_MYINFO_INDEX = 4;

    private TabHost mTabHost;
    MyDialog dialog = null;
    /**
     * Three parallel five-entry arrays of tab tags, labels and icon selectors; the same index in
     * each refers to one tab position.
     */
    private String[] tags = {TAB_TAG_HOME, TAB_TAG_DESTINATION,
            TAB_TAG_CIRCLE, TAB_TAG_ORDER, TAB_TAG_MYINFO};
    private String[] text = {
            MainApp.getInstance().getString(
                    R.string.newmaintabfragmentactivity_home),
            MainApp.getInstance().getString(
                    R.string.newmaintabfragmentactivity_destination), "旅行圈",
            "订单",
            MainApp.getInstance().getString(
                    R.string.newmaintabfragmentactivity_myinfo)};
    private int[] icons = {R.drawable.indicator_tab_icon_home_selector,
            R.drawable.indicator_tab_icon_destination_selector,
            R.drawable.indicator_tab_icon_tq_selector,
            R.drawable.indicator_tab_icon_shoppingcar_selector,
            R.drawable.indicator_tab_icon_my_selector};

    /**
     * Set in onCreate, so it refers to the most recently created instance of this activity.
     */
    public static TravelCircleFragmentActivity instance;
    private View mTopRootView;
    private TextView mTopName;

    private RadioButton mBtnSurrounding;
    private RadioButton mBtnPlay;
    private RadioButton mBtnVisa;
    private RadioButton mBtnPinDan;

    /**
     * Obtained when the activity object is constructed and shared by initView and onClick to begin
     * fragment transactions.
     */
    private FragmentManager mFm = getSupportFragmentManager();
    private FragmentTransaction mft;

    private SubSurroundingFragment mSubSurroundingFragment;
    private SubPlayFragment mSubPlayFragment;
    private SubVisaFragment mSubVisaFragment;
    private SubPinDanFragment mSubPinDanFragment;
    private TabWidget tabs;

    private static final String TAB_TAG_CIRCLE = "circle";
    /**
     * Chooses which sub-fragment attachTabSub shows; it starts at sub_index_surrounding, so the
     * surrounding fragment is the first one shown.
     */
    private int mSubIndex = 0;
    public static final int sub_index_surrounding = 0;
    public static final int sub_index_play = 1;
    public static final int sub_index_visa = 2;
    public static final int sub_index_pindan = 3;
    private List<CountryAndCity> mCountries;
    /**
     * Seeded from the intent extra in initData, then replaced by a location match, the last-order
     * lookup or the first list entry, and finally by popup selections through setTopName.
     */
    public CountryAndCity mSubFragmentCountry;
    private Country defaultCountry;
    private PopupWindow mPopupWindow;

    private ImageView iv_back;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the fragment manager from restoring old
        // sub-fragments. After recreation the four fragment fields are null, so attachTabSub would
        // add fresh copies alongside any restored ones.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Registration lets closePopu receive CommonEvent posts.
        BusProvider.getInstance().register(this);
        instance = this;
        initView();
        initData();
    }

    /**
     * The extra key must match the one initData reads back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, CountryAndCity country) {
        Intent i = new Intent(context, TravelCircleFragmentActivity.class);
        i.putExtra("countryandcity", country);
        return i;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        setContentView(R.layout.activity_main_tab_layout);

        // This transaction is committed inside attachTabSub, not here.
        FragmentTransaction mFt = mFm.beginTransaction();
        // initTopView has to run before attachTabSub, because attachTabSub calls setChecked on the
        // radio buttons it looks up.
        initTopView();
        // 显示TabWidget
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.setCurrentTab(0);
        attachTabSub(mFt, TAB_TAG_CIRCLE);
        addTab();
    }

    private void initTopView() {
        mTopRootView = findViewById(R.id.mainTopRootLayout);
        mTopName = (TextView) findViewById(R.id.mainTopName);
        mTopName.setOnClickListener(this);

        mBtnSurrounding = (RadioButton) findViewById(R.id.subSurrounding);
        mBtnPlay = (RadioButton) findViewById(R.id.subPlay);
        mBtnVisa = (RadioButton) findViewById(R.id.subVisa);
        mBtnPinDan = (RadioButton) findViewById(R.id.subPindan);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        mBtnSurrounding.setOnClickListener(this);
        mBtnPlay.setOnClickListener(this);
        mBtnVisa.setOnClickListener(this);
        mBtnPinDan.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Adds a single tab tagged TAB_TAG_CIRCLE whose indicator text and icon are hidden (8 is
     * View.GONE), then hides the whole tab strip. The visible content lives in the realtabcontent
     * container managed by attachTabSub.
     */
    private void addTab() {

        tabs = (TabWidget) findViewById(android.R.id.tabs);

        LinearLayout mTabIndicator = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.tab_indicator_main, tabs, false);

        TextView tvTab1 = (TextView) mTabIndicator
                .findViewById(R.id.tab_text_textview);
        tvTab1.setVisibility(8);

        ImageView tab_icon_imageView = (ImageView) mTabIndicator
                .findViewById(R.id.tab_icon_imageView);
        tab_icon_imageView.setVisibility(8);
        TabSpec tSpecVisa = mTabHost.newTabSpec(TAB_TAG_CIRCLE)
                .setIndicator(mTabIndicator);
        // The TabHost gets an empty placeholder view as the tab's content; the fragments supply
        // what the user sees.
        tSpecVisa.setContent(new DummyTabContent(getBaseContext()));
        mTabHost.addTab(tSpecVisa);
        tabs.setVisibility(8);

    }

    /**
     * Only results tagged "travel", the tag passed in onTravelCountryLoad, are matched; the first
     * list entry with the same country code wins. For example, a city whose country code equals
     * one entry's code selects that entry and sets the title directly.
     */
    @Override
    public void onCityLoadFinish(City city, String tag) {
        if (tag.equals("travel") && city != null) {
            Country country = city.getCountry();
            if (country != null) {
                String countryCode = country.getCountryCode();
                for (CountryAndCity c : mCountries) {
                    if (TextUtils.equals(countryCode, c.country.getCountryCode())) {
                        mSubFragmentCountry = c;
                        break;
                    }
                }

            }

        }
        // Without a match, the country from the intent extra is kept if present; otherwise a
        // progress dialog covers the last-order lookup.
        if (mSubFragmentCountry == null) {
            showDialog();
            new GetLastOrderCountryInfoLoader(TravelCircleFragmentActivity.this, this).load();

        } else {
            setTopName(mSubFragmentCountry);
        }

    }

    @Override
    public void onLastOrderLoadFinish(
            GetLastOrderCountryResponseData responseObject) {
        // The dialog opened in onCityLoadFinish is closed before any branch, so it also closes
        // when the response is null.
        dismissDialog();

        if (responseObject != null) {
            String countryCode = responseObject.getCountryCode();
            for (CountryAndCity c : mCountries) {
                if (TextUtils.equals(countryCode, c.country.getCountryCode())) {
                    mSubFragmentCountry = c;
                    break;
                }
            }
        }
        // mCountries cannot be empty here, because onTravelCountryLoad returns before starting the
        // location lookup when the list is null or empty.
        if (mSubFragmentCountry == null) {
            // 第一个
            mSubFragmentCountry = mCountries.get(0);

        }
        setTopName(mSubFragmentCountry);

    }

    /**
     * getHotCity starts the loader before the extra is read, so the extra is already stored when
     * the city callback later checks mSubFragmentCountry.
     */
    private void initData() {
        getHotCity();
        mSubFragmentCountry = (CountryAndCity) getIntent()
                .getSerializableExtra("countryandcity");
    }

    public void getHotCity() {
        new TravelCircleCountryLoader(mActivity, this).load();

    }

    @Override
    public void onTravelCountryLoad(List<CountryAndCity> countryAndCity) {
        mCountries = countryAndCity;
        // A null or empty list shows a toast and leaves the screen, so no position lookup or
        // country selection follows.
        if (mCountries == null || mCountries.size() == 0) {
            Toast_U.showToast(mActivity, "数据加载失败，请重试！");
            onBackPressed();
            return;
        }
        Position currerntPosition = new Position();
        BDLocation location = ((MainApp) MainApp.getInstance())
                .getmLocClient().getLastKnownLocation();
        // The coordinate system value is set regardless of whether a location is available.
        currerntPosition.setCoordinateSystem(2000);
        // With no last known location, latitude and longitude keep whatever Position defaults to,
        // and the lookup is still sent.
        if (location != null) {
            currerntPosition.setLatitude(location.getLatitude());
            currerntPosition.setLongitude(location.getLongitude());

        }

        new GetCityByPositionLoaderWithTag(this, "travel").getCityByPosition(this, currerntPosition);
    }

    /**
     * Hides every sub-fragment that already exists, then adds or shows the one selected by
     * mSubIndex, checks its radio button and sends an analytics event. Each fragment is created
     * only on first selection and reused afterwards. For example, the first call with index 0
     * creates and adds the surrounding fragment; tapping Play hides it and adds a new play
     * fragment; tapping Surrounding again hides play and shows the existing surrounding fragment
     * without adding it again.
     */
    private void attachTabSub(FragmentTransaction mFt, String tabId) {
        boolean add;
        // 隐藏的tab
        if (mSubSurroundingFragment != null)
            mFt.hide(mSubSurroundingFragment);
        if (mSubPlayFragment != null)
            mFt.hide(mSubPlayFragment);
        if (mSubVisaFragment != null)
            mFt.hide(mSubVisaFragment);
        if (mSubPinDanFragment != null)
            mFt.hide(mSubPinDanFragment);

        if (mSubIndex == sub_index_surrounding) {
            add = (mSubSurroundingFragment == null);
            if (add) {
                mSubSurroundingFragment = new SubSurroundingFragment();
            }
            realAttach(mFt, tabId, mSubSurroundingFragment, add);
            mBtnSurrounding.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "surround", "surround", 0l);
        } else if (mSubIndex == sub_index_play) {
            add = (mSubPlayFragment == null);
            if (add) {
                mSubPlayFragment = new SubPlayFragment();
            }
            realAttach(mFt, tabId, mSubPlayFragment, add);
            mBtnPlay.setChecked(true);
            GoogleGTM_U.sendV3event("travel_circles_tab", "content", "content", 0l);
        } else if (mSubIndex == sub_index_visa) {
            add = (mSubVisaFragment == null);
            if (add) {
                mSubVisaFragment = new SubVisaFragment();
            }
            realAttach(mFt, tabId, mSubVisaFragment, add);
            mBtnVisa.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "visa", "visa", 0l);
        } else if (mSubIndex == sub_index_pindan) {
            add = (mSubPinDanFragment == null);
            if (add) {
                mSubPinDanFragment = new SubPinDanFragment();
            }
            realAttach(mFt, tabId, mSubPinDanFragment, add);
            mBtnPinDan.setChecked(true);

            GoogleGTM_U.sendV3event("travel_circles_tab", "companion", "companion", 0l);
        }

        // commitAllowingStateLoss lets a tab switch commit even after the activity state has been
        // saved, at the cost of that change possibly being lost on restore.
        mFt.commitAllowingStateLoss();
    }

    /**
     * A new fragment is added to realtabcontent under tabId; one that is already added is only
     * shown. Every caller passes TAB_TAG_CIRCLE, so all four fragments share the same tag.
     */
    private void realAttach(FragmentTransaction mFt, String tabId,
                            Fragment fragment, boolean add) {
        if (add) {
            mFt.add(R.id.realtabcontent, fragment, tabId);
        } else {
            mFt.show(fragment);
        }
    }

    public class DummyTabContent implements TabContentFactory {
        private Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            return v;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A transaction is begun for every click, but only the four sub-button branches hand it to
     * attachTabSub, which commits it.
     */
    @Override
    public void onClick(View v) {


        int id = v.getId();

        FragmentTransaction mFt = mFm.beginTransaction();

        if(v.getId() == R.id.iv_back){

            onBackPressed();

        } else if (id == R.id.mainTopName) {

            GoogleGTM_U.sendV3event("travel_circles_tab", "change_country", "change_country", 0l);
            // Title taps do nothing until the country list has loaded.
            if (mCountries == null) {
                return;
            }
            // A second tap while the popup is open closes it through the bus event handled by
            // closePopu instead of opening another popup.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                TravelCircleCountryPopu.sendCloseEvent();
                return;
            }

            // The chosen country goes through setTopName, which updates the title and broadcasts
            // the change.
            mPopupWindow = TravelCircleCountryPopu.showCountryWindow(this,
                    mTopName,
                    mSubFragmentCountry,
                    mCountries,
                    new TravelCircleCountryPopu.OnCountryItemSelectListener() {
                        @Override
                        public void onCountrySelect(CountryAndCity country) {
                            setTopName(country);
                        }
                    });
        } else if (id == R.id.subSurrounding) {
            mSubIndex = sub_index_surrounding;
            attachTabSub(mFt, TAB_TAG_CIRCLE);
        } else if (id == R.id.subPlay) {
            mSubIndex = sub_index_play;
            attachTabSub(mFt, TAB_TAG_CIRCLE);
        } else if (id == R.id.subVisa) {
            mSubIndex = sub_index_visa;
            attachTabSub(mFt, TAB_TAG_CIRCLE);
        } else if (id == R.id.subPindan) {
            mSubIndex = sub_index_pindan;
            attachTabSub(mFt, TAB_TAG_CIRCLE);
        }

    }

    /**
     * Receives every CommonEvent posted on the bus but acts only on the close-popup type, and only
     * when a popup is currently showing.
     */
    @Subscribe
    public void closePopu(CommonEvent event) {
        if (event.getType() == CommonEvent.type_close_country_popu) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * A null country is ignored and leaves the previous selection in place. The visa button text
     * depends on a case-insensitive match of the country code against "tw", and each valid call
     * posts an EventSubFragment of type_country carrying the country on the bus.
     */
    private void setTopName(CountryAndCity country) {
        if (country != null) {
            mSubFragmentCountry = country;
            mTopName.setText(mSubFragmentCountry.country.getCountryName() + "旅行圈");
            if ("tw".equalsIgnoreCase(country.country.getCountryCode())) {
                mBtnVisa.setText("入  台  证");
            } else {
                mBtnVisa.setText("签证知识");
            }
            Log_U.Log_d("circlefragment", "send");

            BusProvider.getInstance().post(new EventSubFragment<CountryAndCity>().setType(EventSubFragment.type_country).setObjects(country));
        }
    }
}
