/*
 * Shows travel products for one destination, a country or a city, as a row of tabs with one
 * fragment per product type, plus a dropdown for picking another country or city and a search
 * panel. onCreate reads the launch extras and builds animations and views, then initData requests
 * the product type tags and the country list. onResponse routes each reply by its response class:
 * tags rebuild the pager, countries fill the left list and auto-select one, which in turn requests
 * that country's cities. Choosing a city or a search result updates the shared searchType and code
 * fields and asks for the tags again. Search history and hot search data are kept as JSON in the
 * "cache_search" preferences file.
 */
package com.taldator.main.destination.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.Destination;
import com.taldator.fragment.destination.DestinationCommodityFragment;
import com.taldator.fragment.destination.ZiYouDestinationFragment;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.adapter.DestinationProductSortAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ProductSortUtil;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CommodityTypeTagRequestData;
import com.taldator.net.request.DestinationCityFromCountryRequestData;
import com.taldator.net.request.DestinationLeftDataRequestData;
import com.taldator.net.request.DestinationSearchData;
import com.taldator.net.request.DestinationSearchRequestVo;
import com.taldator.net.request.GetCommodityTypeTagRequestVo;
import com.taldator.net.request.GetDestinationCityFromCountryRequestVo;
import com.taldator.net.request.GetDestinationLeftDataRequestVo;
import com.taldator.net.request.GetSearchHotCountryRequestVo;
import com.taldator.net.request.SearchHotCountryRequestData;
import com.taldator.net.response.CommodityTypeTagItem;
import com.taldator.net.response.CommodityTypeTagResponseData;
import com.taldator.net.response.DestinationCityData;
import com.taldator.net.response.DestinationCityFromCountryResponseData;
import com.taldator.net.response.DestinationIndexLeftData;
import com.taldator.net.response.DestinationIndexLeftReaponseVo;
import com.taldator.net.response.DestinationSearchCity;
import com.taldator.net.response.DestinationSearchCountry;
import com.taldator.net.response.DestinationSearchMessage;
import com.taldator.net.response.DestinationSearchResponseData;
import com.taldator.net.response.DestinationSearchResponseVo;
import com.taldator.net.response.GetCommodityTypeTagResponseVo;
import com.taldator.net.response.GetDestinationCityFromCountryResponseVo;
import com.taldator.net.response.GetSearchHotCountryResponseVo;
import com.taldator.net.response.SearchHotCountryResponseData;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.CompanyListView;
import com.taldator.views.DepthPageTransformer;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PagerSlidingTabStrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.HotCityRequestVo;
import com.up.freetrip.domain.param.response.HotCityResponseVo;

import java.util.ArrayList;

/**
 * The activity itself is the listener for clicks, list item clicks, text changes, network replies
 * from both response helpers and sort-grid clicks, so every callback shares the same fields.
 * onClick tells its sources apart by view id.
 */
public class DestinationCommodityFragmentActivity extends BaseFragmentActivity implements OnClickListener, ResponseListener, TextWatcher, OnItemClickListener, OnHttpFinishListener, DestinationProductSortAdapter.ProductSortItemClickListener {
    /**
     * Built once in initAnimation. Several of these have end listeners that hide or update views,
     * so the panels they drive change only when the animation finishes, not when it starts.
     */
    private Animation pushRightInAnimation;
    private Animation pushRightOutAmination;
    private Animation listRightOutAnimation;
    private Animation listLeftInAnimation;
    private Animation downOutAnimation;
    private Animation downInAnimation;
    private Animation titleDownInAnimation;
    private Animation titleDownOutAnimation;

    /**
     * The search panel views are assigned only in initSearchView, not in initView, so they hold
     * null until that method has run.
     */
    private LinearLayout search_result_linearLayout;
    private RelativeLayout destination_select_relativeLayout;
    private LinearLayout destination_select_linearLayout;
    private TextView titleTextView;
    private TextView top_title_center1_textView;
    private ImageView titleArrowImg;
    private View search_layout_include;
    private View destion_search_framentlayout;
    private View searchCoverView;
    private NoFadingListView destinationsearch_list;
    private View loadfooter;
    private TextView noemptytext;
    private View tab_line_view;
    private PagerSlidingTabStrip indicator;
    private ViewPager destination_commodity_viewpager;
    private NoFadingListView destination_country_listView;
    private NoFadingListView destination_city_listView;
    /**
     * Overlay list stacked with the city list. When a later city list arrives it shows the new
     * data while the city list animates, and it is hidden again when its animation ends.
     */
    private NoFadingListView destination_myCity_left_listView;
    private RelativeLayout history_relativeLayout;
    private CompanyListView history_listView;
    private CompanyGridView hot_search_country_gridview;
    private NoFadingScrollView search_select_scrollView;

    /**
     * The adapters are created on the first data that arrives and are then reused through their
     * update methods, so the list views keep the same adapter instance.
     */
    private DestinationSearchAdapter destinationSearchAdapter;
    private HotSearchAdapter mHotSearchAdapter;
    private HotSearchAdapter mSearchHistoryAdapter;

    /**
     * The sorted tag list that built the current tabs. Both page-change listeners look up a
     * selected position in it. It is assigned in updateCommodityTypeTag.
     */
    private ArrayList<CommodityTypeTagItem> temp_listTypes;
    private EditText mSearchEditText;
    private Button tv_cancle;
    private LinearLayout mLlMoreLinearlayout;

    /**
     * Feeds the "more" grid with the same list and order as the pager tabs, so a grid position can
     * be used directly as a pager position in onSortItemClick.
     */
    private DestinationProductSortAdapter mDestinationProductSortAdapter;

    private LinearLayout store_sort_linearlayout;
    private CompanyGridView mStoreSortListView;
    private View mViewShadow;

    /**
     * Request code passed when intentToDestinationCommodity starts a new instance of this
     * activity.
     */
    private static final int REQUEST_CODE = 123;

    /**
     * Read in onCreate before any tag response can arrive. When true, updateCommodityTypeTag drops
     * the first tag whose trade type is "1".
     */
    private boolean isFromVisaMore;
    /**
     * Trade type whose tab is selected first after the tabs are built. It is also copied into each
     * fragment's arguments.
     */
    private String journeyType;
    /**
     * Forwarded to every fragment as "tag_id". cityItemClickListener clears it when the user picks
     * a destination whose name differs from the current titles.
     */
    private String mTag;
    /**
     * onActivityResult handles this request code and reads "country_code", "city_code" and
     * "destination_name" from the result.
     */
    private final int SEARCH_REQUEST_CODE = 111;

    private static final boolean isNew = true;

    /**
     * Entry view for the city guide. Its click listener is attached in onHttpSuccess once a city
     * with a non-empty name comes back.
     */
    private RelativeLayout mToCityPlayStrategy;
    private TextView mCityPlayTitle;

    /**
     * initView must run before initData, because initData writes the destination name into
     * titleTextView, which initView creates. isFromVisaMore is read first so it is set before any
     * tag response is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromVisaMore = getIntent().getBooleanExtra("intent_from_visa_more", false);
        initAnimation();
        initView();
        initData();
    }

    /**
     * Sends the screen event each time the activity becomes visible, including after returning
     * from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("termini_goods_list");
    }

    /**
     * Builds every reusable animation once. The end listeners here are what actually hide the
     * search bar, the search frame, the secondary title and the overlay city list, and what copy
     * the title text and the city data.
     */
    private void initAnimation() {
        pushRightInAnimation = Animation_U.fromRightInAmination(this);
        pushRightInAnimation.setDuration(400);
        pushRightOutAmination = Animation_U.fromRightOutAmination(this);
        // Hides the search bar only at the end of the slide-out, so the bar stays visible while it
        // moves off screen.
        pushRightOutAmination.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (search_layout_include != null) {
                    search_layout_include.setVisibility(View.GONE);
                }
            }
        });
        pushRightOutAmination.setDuration(400);

        // Kept local and final because it is only started from downInAnimation's end listener,
        // 100ms after that animation ends.
        final Animation downInAnimationTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top_o);
        downInAnimationTop.setDuration(200);

        // setFillAfter keeps the end position of the slide once it finishes. Its end listener then
        // chains the top slide-in of the search frame after a 100ms delay.
        downInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom_o);
        downInAnimation.setFillAfter(true);
        downInAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        destion_search_framentlayout.startAnimation(downInAnimationTop);
                    }
                }, 100L);
            }
        });
        downInAnimation.setDuration(400);

        // Sets the search frame to GONE when the slide-out ends. Both close paths (back press and
        // the cancel button) pair it with pushRightOutAmination.
        downOutAnimation = Animation_U.fromDownOutAmination(this);
        downOutAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (destion_search_framentlayout != null) {
                    destion_search_framentlayout.setVisibility(View.GONE);
                }
            }
        });
        downOutAnimation.setDuration(400);

        // Paired with titleDownOutAnimation in cityItemClickListener, both 300ms long. The new
        // name slides in on the secondary text view, which is hidden again when the slide ends.
        titleDownInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        titleDownInAnimation.setDuration(300);
        titleDownInAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                top_title_center1_textView.setVisibility(View.GONE);
            }
        });
        // When the old title has slid out, its text is replaced with the name the secondary view
        // holds, so the main title ends up showing the newly picked destination.
        titleDownOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
        titleDownOutAnimation.setDuration(300);
        titleDownOutAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleTextView.setText(top_title_center1_textView.getText());
            }
        });

        // Loads the push_right_out resource despite its field name. At the end it hides the
        // overlay list that updateCityListView made visible.
        listLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
        listLeftInAnimation.setDuration(400);
        listLeftInAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                destination_myCity_left_listView.setVisibility(View.GONE);

            }
        });

        // Loads the push_right_in resource. When it ends, the city list receives the overlay's
        // data, so the new cities move into the real list only after the transition.
        listRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
        listRightOutAnimation.setDuration(400);
        listRightOutAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The overlay adapter is only created in the branch of updateCityListView where
                // the city list already has an adapter, so cityListAdapter is non-null whenever
                // this check passes.
                DestinationCityAdpter mDestinationCommodityLeftAdpter =
                        (DestinationCityAdpter) destination_myCity_left_listView.getAdapter();
                if (null != mDestinationCommodityLeftAdpter) {
                    DestinationCityAdpter cityListAdapter;
                    cityListAdapter = (DestinationCityAdpter) destination_city_listView.getAdapter();
                    cityListAdapter.updateAdapter(mDestinationCommodityLeftAdpter.getDataList());
                }
            }
        });
    }

    /**
     * Inflates the layout and wires the title bar, the destination dropdown, the sort panel and
     * the tab pager. The search views are wired separately in initSearchView.
     */
    private void initView() {
        setContentView(R.layout.activity_destination_commodity);
        journeyType = getIntent().getStringExtra("JourneyType");
        titleTextView = TopContent_U.setTopCenterTitleTextView(this, "city");

        // Shown by updateCommodityTypeTag only when there are more than five tabs. Clicking it
        // toggles the sort grid.
        mLlMoreLinearlayout = (LinearLayout) findViewById(R.id.ll_more_linearlayout);
        mLlMoreLinearlayout.setOnClickListener(this);

        mToCityPlayStrategy = (RelativeLayout) findViewById(R.id.city_play_strategy);
        mCityPlayTitle = (TextView) findViewById(R.id.city_play_title);

        top_title_center1_textView = (TextView) findViewById(R.id.top_title_center1_textView);
        titleArrowImg = (ImageView) findViewById(R.id.titleArrowImg);
        findViewById(R.id.top_title_center_linearlayout).setOnClickListener(this);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray);
        titleArrowImg.setImageResource(R.drawable.icon_down_arrow01);
        TopContent_U.setTopSecondRightImageViewByRes(this, R.drawable.btn_customer_service_gray)
                .setOnClickListener(this);

        titleTextView.setOnClickListener(this);
        search_layout_include = findViewById(R.id.search_layout_include);
        destion_search_framentlayout = findViewById(R.id.destion_search_framentlayout);
        searchCoverView = findViewById(R.id.searchCoverView);

        store_sort_linearlayout = (LinearLayout) findViewById(R.id.store_sort_linearlayout);

        // The sort adapter reports grid clicks back to this activity through onSortItemClick.
        mDestinationProductSortAdapter = new DestinationProductSortAdapter(mActivity);
        mDestinationProductSortAdapter.setOnProductSortItemClickListener(this);
        mStoreSortListView = (CompanyGridView) findViewById(R.id.store_sort_listView);
        mStoreSortListView.setAdapter(mDestinationProductSortAdapter);

        mViewShadow = findViewById(R.id.view_shadow);
        mViewShadow.setOnClickListener(this);

        tab_line_view = findViewById(R.id.tab_line_view);
        indicator = (PagerSlidingTabStrip) findViewById(R.id.destination_commodity_indicator);
        destination_commodity_viewpager = (ViewPager) findViewById(R.id.destination_commodity_viewpager);
        // Passing true draws the pages in reverse order while the transformer animates them.
        destination_commodity_viewpager.setPageTransformer(true, new DepthPageTransformer());
        destination_select_linearLayout = (LinearLayout) findViewById(R.id.destination_select_linearLayout);
        destination_select_relativeLayout = (RelativeLayout) findViewById(R.id.destination_select_relativeLayout);
        // The empty area below the dropdown closes it when tapped, through the onClick case for
        // this id.
        findViewById(R.id.destination_select_null_frameLayout).setOnClickListener(this);
        destination_country_listView = (NoFadingListView) findViewById(R.id.destination_country_listView);
        destination_city_listView = (NoFadingListView) findViewById(R.id.destination_city_listView);
        destination_myCity_left_listView = (NoFadingListView) findViewById(R.id.destination_myCity_left_listView);
        destination_country_listView.setOnItemClickListener(countryItemClickListener);
        destination_city_listView.setOnItemClickListener(cityItemClickListener);
        // 头部滑动tab点击时，统计每个tab
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Analytics only: maps the selected tab's trade type to an event label. Types not
            // listed, positions beyond the list and null items or types send nothing.
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // temp_listTypes is assigned before the pager gets its adapter in
                // updateCommodityTypeTag, so a selection event refers to the list that built the
                // current tabs.
                if (!temp_listTypes.isEmpty() && temp_listTypes != null) {
                    if (position < temp_listTypes.size()) {
                        CommodityTypeTagItem model = temp_listTypes.get(position);
                        if (model != null) {
                            String type = model.getTrade_type();
                            if (type != null) {
                                if (String_U.equal(type, "1")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "visa", 0);
                                } else if (String_U.equal(type, "50")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "daytrip", 0);
                                } else if (String_U.equal(type, "29")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "ticket", 0);
                                } else if (String_U.equal(type, "56")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "airtrans", 0);
                                } else if (String_U.equal(type, "27")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "wifi", 0);
                                } else if (String_U.equal(type, "4")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "DIY_tour", 0);
                                } else if (String_U.equal(type, "5")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "package_tour", 0);
                                }
                            }
                        }
                    }

                }
            }
        });
        // Keeps up to ten pages on each side of the current one attached, so switching between
        // tabs does not recreate their fragments.
        destination_commodity_viewpager.setOffscreenPageLimit(10);
        // Sends the same change_type events as the indicator listener above, using the same trade
        // type mapping.
        destination_commodity_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!temp_listTypes.isEmpty() && temp_listTypes != null) {
                    if (position < temp_listTypes.size()) {
                        CommodityTypeTagItem model = temp_listTypes.get(position);
                        if (model != null) {
                            String type = model.getTrade_type();
                            if (type != null) {
                                if (String_U.equal(type, "1")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "visa", 0);
                                } else if (String_U.equal(type, "50")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "daytrip", 0);
                                } else if (String_U.equal(type, "29")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "ticket", 0);
                                } else if (String_U.equal(type, "56")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "airtrans", 0);
                                } else if (String_U.equal(type, "27")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "wifi", 0);
                                } else if (String_U.equal(type, "4")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "DIY_tour", 0);
                                } else if (String_U.equal(type, "5")) {
                                    GoogleGTM_U.sendV3event("termini_goods_list", "change_type", "package_tour", 0);
                                }
                            }
                        }
                    }

                }
            }
        });
        // Tab styling is applied once here. Later tag responses only change the pager adapter and
        // the tab titles.
        setTabsValue();
    }

    /**
     * Copies the launch extras into the shared fields. Tags are requested only when a search type
     * was passed, while the country list is always requested. For example, searchType "2" with
     * code "1024" requests the tags for subtype "2" and also triggers getHotNtCity.
     */
    private void initData() {
        searchType = getIntent().getStringExtra("deatination_search_type");
        code = getIntent().getStringExtra("deatination_code");
        mTag = getIntent().getStringExtra("tag_id");
        String name = getIntent().getStringExtra("destination_name");
        titleTextView.setText(name);
        Log_U.Log_v("", "initData -->> searchType=" + searchType + ", code=" + code + ", name=" + name);
        if (!TextUtils.isEmpty(searchType)) {
            getCommodityTypeTag(searchType, code);
        }
        getCountryList();
    }

    /**
     * Fires the network request for hot destinations and meanwhile shows any cached hot list and
     * the saved history, so the panel has content before the reply arrives.
     */
    private void initSearchData() {
        getSearchHotCountry();
        SearchHotCountryResponseData mSearchHotCountryResponseData = getCacheSearchHotData();
        if (null != mSearchHotCountryResponseData) {
            updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
        }
        updateHistory();
    }


    /**
     * Does anything only after onHttpSuccess has set mIsCityPlayStrategyShow, and then sets the
     * guide entry to GONE.
     */
    public void showCityPlayStrategyShow() {
        if (mIsCityPlayStrategyShow) {
            mToCityPlayStrategy.setVisibility(View.GONE);
        }
    }


    /**
     * Same condition as showCityPlayStrategyShow, using the flag set in onHttpSuccess. It sets the
     * entry to GONE.
     */
    public void hideCityPlayStrategyShow() {
        if (mIsCityPlayStrategyShow) {
            mToCityPlayStrategy.setVisibility(View.GONE);
        }
    }

    /**
     * Besides requesting the hot list, this hides the city guide entry and requests the tags again
     * with the current searchType and code. Without a network it only shows the error toast.
     */
    private void getSearchHotCountry() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetSearchHotCountryRequestVo mGetSearchHotCountryRequestVo = new GetSearchHotCountryRequestVo();
            SearchHotCountryRequestData mSearchHotCountryRequestData = new SearchHotCountryRequestData();
            mGetSearchHotCountryRequestVo.setData(mSearchHotCountryRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this, mGetSearchHotCountryRequestVo,
                    Constants.GET_HOT_SEARCH_COUNTRY);
            UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSearchHotCountryResponseVo.class);
            mGeneralResponseImpl.startNet(url);


            mToCityPlayStrategy.setVisibility(View.GONE);
            getCommodityTypeTag(searchType, code);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Reads the "search_hot_data" JSON from the "cache_search" preferences and returns whatever
     * Json_U.parseJsonToObj produces. Callers check the result for null.
     */
    private SearchHotCountryResponseData getCacheSearchHotData() {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this,
                "cache_search", Context.MODE_PRIVATE);
        SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(mSharedpreference_U.getString(
                        "search_hot_data", ""),
                SearchHotCountryResponseData.class);
        return mSearchHotCountryResponseData;
    }

    /**
     * Overwrites the stored history with an empty string and hides the history header and list,
     * then shows the success toast.
     */
    private void clearHistoryCache() {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this,
                "cache_search", Context.MODE_PRIVATE);
        if (null != mSharedpreference_U) {
            mSharedpreference_U.putString("search_history_data", "");
            Toast_U.showToast(this, this.getString(R.string.destination_cf_act_clear_success));
            history_relativeLayout.setVisibility(View.GONE);
            history_listView.setVisibility(View.GONE);
        }
    }


    /**
     * With a non-null list it switches the panel back to suggestions: the scroll view is shown and
     * the result list hidden. The click listener is set even for a null list, and guards against a
     * missing adapter.
     */
    private void updateHotSearch(ArrayList<Destination> searchKeyList) {
        if (null != searchKeyList) {
            search_select_scrollView.setVisibility(View.VISIBLE);
            search_result_linearLayout.setVisibility(View.GONE);

            if (mHotSearchAdapter == null) {
                mHotSearchAdapter = new HotSearchAdapter(this, searchKeyList, R.layout.hot_search_text_view);
            } else {
                mHotSearchAdapter.updateAdapter(searchKeyList);
            }

            hot_search_country_gridview.setAdapter(mHotSearchAdapter);
        }
        // A clicked hot item is sent to analytics by name, using an empty label for a null item,
        // and then opened. intentToDestinationCommodity shows an error toast for null.
        hot_search_country_gridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mHotSearchAdapter) {
                    Destination destination = mHotSearchAdapter.getItem(position);
                    GoogleGTM_U.sendV3event("termini", "termini_search_hot_name",
                            null != destination ? destination.getName() : "", 0);
                    intentToDestinationCommodity(destination);
                }
            }
        });
    }


    /**
     * The history section is visible only when stored history parses into an object. Otherwise
     * both its header and its list are hidden.
     */
    private void updateHistory() {
        SearchHotCountryResponseData mSearchHistoryCountryResponseData = getCacheHistoryHotData();
        if (null != mSearchHistoryCountryResponseData) {
            history_relativeLayout.setVisibility(View.VISIBLE);
            history_listView.setVisibility(View.VISIBLE);
            updateHistorySearch(mSearchHistoryCountryResponseData.getSearchKeyList());
        } else {
            history_relativeLayout.setVisibility(View.GONE);
            history_listView.setVisibility(View.GONE);
        }
    }

    /**
     * Same preferences file as the hot data, under the "search_history_data" key that
     * addHistoryCache writes and clearHistoryCache empties.
     */
    private SearchHotCountryResponseData getCacheHistoryHotData() {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this,
                "cache_search", Context.MODE_PRIVATE);
        SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(mSharedpreference_U.getString(
                        "search_history_data", ""),
                SearchHotCountryResponseData.class);
        return mSearchHotCountryResponseData;
    }

    /**
     * Reuses HotSearchAdapter with the item_history layout. History clicks open the destination
     * without adding to the history again.
     */
    private void updateHistorySearch(ArrayList<Destination> searchKeyList) {
        if (null != searchKeyList) {
            if (mSearchHistoryAdapter == null) {
                mSearchHistoryAdapter = new HotSearchAdapter(this, searchKeyList, R.layout.item_history);
            } else {
                mSearchHistoryAdapter.updateAdapter(searchKeyList);
            }
            history_listView.setAdapter(mSearchHistoryAdapter);
        }
        history_listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mSearchHistoryAdapter) {
                    Destination destination = mSearchHistoryAdapter.getItem(position);
                    intentToDestinationCommodity(destination);
                }
            }
        });
    }

    /**
     * Converts dp and sp values with the screen's DisplayMetrics. For example, the 2dp indicator
     * height becomes 6 pixels at density 3.0, and the 0dp values stay 0.
     */
    @SuppressLint("ResourceAsColor")
    private void setTabsValue() {
        // 获取屏幕的宽和高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕的
        indicator.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        indicator.setDividerColor(getResources().getColor(android.R.color.transparent));
        // 设置Tab底部线的高度
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置Tab标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab标题文字的颜色和Indicator的颜色
        indicator.setTextColor(R.color.text_color4_purple_selector_new);
        indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));
        // 设置Tab标题文字的左右间距
        indicator.setLinePaddingLeft((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        indicator.setLinePaddingRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm));
    }

    /**
     * setTitleBucketStatus plays roate0Animation when the dropdown opens and roate180Animation
     * when it closes, so the arrow follows the dropdown state.
     */
    private Animation roate0Animation = Animation_U.create0ReverseRotationAnimation();
    private Animation roate180Animation = Animation_U.createFu0ReverseRotationAnimation();

    private void setTitleBucketStatus(boolean isUp) {
        if (isUp) {
            titleArrowImg.startAnimation(roate0Animation);
        } else {
            titleArrowImg.startAnimation(roate180Animation);
        }
    }

    /**
     * Called at the start of every tag request, so old tabs disappear while new ones load. They
     * stay hidden if the request fails or returns an empty list.
     */
    private void resetData() {
        indicator.setVisibility(View.GONE);
        tab_line_view.setVisibility(View.GONE);
        destination_commodity_viewpager.removeAllViewsInLayout();
    }

    /**
     * Position of the selected country in the left list. It is -1 until a country is chosen, and
     * countryItemClickListener uses it to clear the previous selection.
     */
    private int selectIndex = -1;
    /**
     * Name and product count of the selected country. updateCityListView shows the count on the
     * synthetic "all" row, and choosing that row uses the name as the title.
     */
    private String countryName = "";
    private String countryProductCount = "0";

    /**
     * Clears the tabs, shows the progress dialog and asks for the product types of the given
     * destination. onResponse dismisses the dialog and passes the items to updateCommodityTypeTag.
     * Subtype "2" also triggers the city guide lookup in getHotNtCity.
     */
    private void getCommodityTypeTag(String subType, String code) {
        resetData();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetCommodityTypeTagRequestVo mGetCommodityTypeTagRequestVo = new GetCommodityTypeTagRequestVo();
            CommodityTypeTagRequestData mCommodityTypeTagRequestData = new CommodityTypeTagRequestData();
            mCommodityTypeTagRequestData.setCode(code);
            mCommodityTypeTagRequestData.setSubType(subType);
            mGetCommodityTypeTagRequestVo.setData(mCommodityTypeTagRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this, mGetCommodityTypeTagRequestVo,
                    Constants.GET_COMMODIFY_EXTEND_TYPE_TAG);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetCommodityTypeTagResponseVo.class);
            mUpdateResponseImpl.startNet(url);

            if (TextUtils.equals(subType, "2")) {
                getHotNtCity();
            }
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * No progress dialog is shown for this request, and none is dismissed when its
     * DestinationIndexLeftReaponseVo reply reaches onResponse.
     */
    private void getCountryList() {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetDestinationLeftDataRequestVo mGetDestinationLeftDataRequestVo = new GetDestinationLeftDataRequestVo();
            DestinationLeftDataRequestData mDestinationLeftDataRequestData = new DestinationLeftDataRequestData();
            mGetDestinationLeftDataRequestVo.setData(mDestinationLeftDataRequestData);
            String url = URL_U.assemURLPlusStringAppKey(this, mGetDestinationLeftDataRequestVo,
                    Constants.GET_DESTINATION_INDEXPAGELEF_URL153);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, DestinationIndexLeftReaponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Reads the countryCode field rather than a parameter, so selectCountry must set countryCode
     * before calling this. The reply is routed to updateCityListView.
     */
    private void getCityList(String type) {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            GetDestinationCityFromCountryRequestVo mGetDestinationCityFromCountryRequestVo = new GetDestinationCityFromCountryRequestVo();
            DestinationCityFromCountryRequestData mDestinationCityFromCountryRequestData = new DestinationCityFromCountryRequestData();
            mDestinationCityFromCountryRequestData.setSearchType(type);
            mDestinationCityFromCountryRequestData.setCode(countryCode);
            mGetDestinationCityFromCountryRequestVo.setData(mDestinationCityFromCountryRequestData);

            String url = URL_U.assemURLPlusStringAppKey(this, mGetDestinationCityFromCountryRequestVo,
                    Constants.GET_CITYS_BY_COUNTRY);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetDestinationCityFromCountryResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Rebuilds the pager from the tag list. A null list shows a failure toast and an empty list
     * shows a no-goods toast, and both leave the tabs hidden by resetData. Otherwise the list is
     * filtered, sorted, remapped and turned into one fragment per tab.
     */
    private void updateCommodityTypeTag(ArrayList<CommodityTypeTagItem> arrayList) {
        Log_U.Log_v("", "searchType=" + searchType + ", code=" + code);
        if (null == arrayList) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
            return;
        }

        if (arrayList.size() == 0) {
            Toast_U.showToast(DestinationCommodityFragmentActivity.this, DestinationCommodityFragmentActivity.this
                    .getString(R.string.destination_cf_act_no_goods));
            return;
        }
        // 从签证更多进入时，去掉签证分类
        if(isFromVisaMore){
            // Stops right after the first removal, which also stops the for-each iterator before
            // it could move on over the changed list.
            for(CommodityTypeTagItem commodityTypeTagItem : arrayList){
                if(commodityTypeTagItem.getTrade_type().equals("1")){
                    arrayList.remove(commodityTypeTagItem);
                    break;
                }
            }
        }
        // The sorted list becomes temp_listTypes. iSize is taken after the visa filter, so the
        // removed tag is not counted.
        arrayList = ProductSortUtil.sortProductWithTurn(arrayList);
        temp_listTypes = arrayList;
        int iSize = arrayList.size();
        // For example, seven tags show the "more" button and five hide it.
        if (iSize > 0) {
            indicator.setVisibility(View.VISIBLE);
            tab_line_view.setVisibility(View.VISIBLE);
            if (iSize > 5) {
                mLlMoreLinearlayout.setVisibility(View.VISIBLE);
            } else {
                mLlMoreLinearlayout.setVisibility(View.GONE);
            }
        }

        // Setting the same params back on the indicator makes it request a new layout now that it
        // is visible.
        LinearLayout.LayoutParams params = (LayoutParams) indicator.getLayoutParams();

        indicator.setLayoutParams(params);

        String[] text = new String[iSize];
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // 商品类型300改为4，200改为5
        ArrayList<CommodityTypeTagItem> arrayListNew = new ArrayList<>();
        // The items are changed in place, so temp_listTypes holds the same objects. The
        // page-change analytics therefore see "4" or "5" for items that arrived as "300" or "200".
        for(int i = 0;i<arrayList.size();i++){
            CommodityTypeTagItem tagItem = arrayList.get(i);
            if ("300".equals(tagItem.getTrade_type())) {
                tagItem.setTrade_type("4");
            }
            if ("200".equals(tagItem.getTrade_type())) {
                tagItem.setTrade_type("5");
            }
            arrayListNew.add(tagItem);}
        arrayList = arrayListNew;

        // Types "4" and "5" get ZiYouDestinationFragment with that type set, and every other type
        // gets DestinationCommodityFragment. Each bundle takes the current values of searchType,
        // code, mTag and journeyType, so changing those fields later does not reach tabs that
        // already exist.
        for (int i = 0; i < iSize; i++) {
            Fragment fragment = null;
            CommodityTypeTagItem mCommodityTypeTagItem = arrayList.get(i);

            if (String_U.equal("4", mCommodityTypeTagItem.getTrade_type())) {
                fragment =  new ZiYouDestinationFragment();
                ((ZiYouDestinationFragment) fragment).setZiyouOrGentuanType("4");
            } else if (String_U.equal("5", mCommodityTypeTagItem.getTrade_type())) {
                fragment = new ZiYouDestinationFragment();
                ((ZiYouDestinationFragment) fragment).setZiyouOrGentuanType("5");
            } else {
                fragment = new DestinationCommodityFragment();
            }
            Bundle args = new Bundle();
            args.putSerializable("commodity_type_tag", mCommodityTypeTagItem);
            args.putString("deatination_search_type", searchType);
            args.putString("deatination_code", code);
            args.putString("tag_id", mTag);
            args.putString("JourneyType", journeyType);
            fragment.setArguments(args);
            fragments.add(fragment);

            text[i] = mCommodityTypeTagItem.getTrade_name();
        }
        // The sort grid gets the remapped list in the same order as the fragments, keeping grid
        // positions equal to pager positions.
        mDestinationProductSortAdapter.setData(arrayList);
        TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 1);
        destination_commodity_viewpager.setAdapter(madapter);
        indicator.setViewPager(destination_commodity_viewpager);

        // 根据传入的JourneyType选中对应的tab
        int position = 0;
        // Picks the first tab whose trade type equals journeyType, or tab 0 when there is none.
        // For example, JourneyType "5" selects a tag that arrived as "200", because the remap
        // above changed it to "5".
        if (!TextUtils.isEmpty(journeyType)) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (String_U.equal(journeyType, arrayList.get(i).getTrade_type())) {
                    position = i;
                    break;
                }
            }
        }
        destination_commodity_viewpager.setCurrentItem(position);
        indicator.setCurrentItem(position);
    }

    /**
     * Marks the country whose code equals the current code as selected and requests its cities.
     * selectIndex is not reset here, so with several matches the last one wins, and a value left
     * in range from an earlier selection is reused when nothing matches. With no usable index, the
     * first country is selected.
     */
    private void updateCountryListView(ArrayList<DestinationIndexLeftData> countryData) {
        if (null == countryData) {
            Toast_U.showToast(this, R.string.get_data_failed_str);

        } else {
            for (int i = 0; i < countryData.size(); i++) {
                DestinationIndexLeftData destinationIndexLeftData = countryData.get(i);
                if (destinationIndexLeftData != null) {
                    if (code != null
                            && code.equals(destinationIndexLeftData.getCountry_code())) {
                        selectIndex = i;
                        destinationIndexLeftData.setSeleted(true);
                    } else {
                        destinationIndexLeftData.setSeleted(false);
                    }
                }
            }
            if (selectIndex >= 0 && selectIndex <= countryData.size() - 1) {
                selectCountry(selectIndex, countryData.get(selectIndex));
            } else {
                DestinationIndexLeftData mDestinationIndexLeftData = countryData.get(0);
                mDestinationIndexLeftData.setSeleted(true);
                selectCountry(0, mDestinationIndexLeftData);
            }
            // The first reply creates the adapter and later replies swap its list, so the country
            // list view keeps one adapter.
            DestinationCountryAdpter mDestinationCommodityAdpter =
                    (DestinationCountryAdpter) destination_country_listView.getAdapter();
            if (null == mDestinationCommodityAdpter) {
                destination_country_listView.setAdapter(new DestinationCountryAdpter(DestinationCommodityFragmentActivity.this, countryData));
            } else {
                mDestinationCommodityAdpter.updateAdapter(countryData);
            }
        }
    }

    /**
     * Clears the flag on the previously selected item, flags the tapped one and redraws the list,
     * then selectCountry loads the cities of the new country.
     */
    private OnItemClickListener countryItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DestinationCountryAdpter mDestinationCountryAdpter = (DestinationCountryAdpter) parent.getAdapter();
            if (selectIndex != -1) {
                DestinationIndexLeftData destinationIndexLeftData = mDestinationCountryAdpter.getItem(selectIndex);
                destinationIndexLeftData.setSeleted(false);
            }

            DestinationIndexLeftData mDestinationIndexLeftData = mDestinationCountryAdpter.getItem(position);
            mDestinationIndexLeftData.setSeleted(true);
            mDestinationCountryAdpter.notifyDataSetChanged();
            selectCountry(position, mDestinationIndexLeftData);
            GoogleGTM_U.sendV3event("termini_goods_list", "change_termini", "select_country", 0);
        }
    };

    /**
     * countryCode is the code of the selected country. searchType is "1" for a country and "2" for
     * a city in every branch that sets it. code is the current destination code. allcount collects
     * the product counts of all countries and is not reset between replies.
     */
    private String countryCode = "";
    private String searchType = "";
    private String code = "";
    private int allcount = 0;

    /**
     * Puts a synthetic "all" row at index 0, showing the country's product count. The first reply
     * sets the city adapter directly. Later replies load the overlay list and animate both lists,
     * and the city list takes the overlay data when listRightOutAnimation ends.
     */
    private void updateCityListView(ArrayList<DestinationCityData> cityList) {
        if (null == cityList) {
            Toast_U.showToast(this, R.string.get_data_failed_str);

        } else {
            DestinationCityData mCityAll = new DestinationCityData();
            mCityAll.setCityNameCn(this.getString(R.string.destination_cf_act_all));
            mCityAll.setProductCount(String.valueOf(countryProductCount));
            cityList.add(0, mCityAll);
            DestinationCityAdpter mDestinationCommodityAdpter =
                    (DestinationCityAdpter) destination_city_listView.getAdapter();
            if (null == mDestinationCommodityAdpter) {
                destination_city_listView.setAdapter(new DestinationCityAdpter(DestinationCommodityFragmentActivity.this, cityList));
            } else {
                DestinationCityAdpter mDestinationCommodityLeftAdpter =
                        (DestinationCityAdpter) destination_myCity_left_listView.getAdapter();
                if (null == mDestinationCommodityLeftAdpter) {
                    destination_myCity_left_listView.setAdapter(new DestinationCityAdpter( DestinationCommodityFragmentActivity.this
                            , cityList));
                } else {
                    mDestinationCommodityLeftAdpter.updateAdapter(cityList);
                }

                destination_myCity_left_listView.setVisibility(View.VISIBLE);
                destination_myCity_left_listView.startAnimation(listLeftInAnimation);
                destination_city_listView.startAnimation(listRightOutAnimation);
            }
        }
    }

    /**
     * countryCode is written before getCityList runs because that method reads the field. The
     * count and the name are used later by the "all" row and by cityItemClickListener.
     */
    private void selectCountry(int position, DestinationIndexLeftData mDestinationIndexLeftData) {
        selectIndex = position;
        countryCode = mDestinationIndexLeftData.getCountry_code();
        countryName = mDestinationIndexLeftData.getName();
        countryProductCount = mDestinationIndexLeftData.getProductCount();
        getCityList(mDestinationIndexLeftData.getSearchType());
    }

    /**
     * Row 0 is the synthetic "all" row and selects the whole country (type "1", countryCode).
     * Other rows select that city (type "2", its city id). mTag is kept only when the picked name
     * equals one of the two titles, so re-picking the shown destination keeps it. The tags are
     * requested 300ms later, which matches the length of the title animations.
     */
    private OnItemClickListener cityItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cancleSelect();
            GoogleGTM_U.sendV3event("termini_goods_list", "change_termini", "select_city", 0);
            String name = "";
            if (position == 0) {
                searchType = "1";
                code = countryCode;
                name = countryName;

                mToCityPlayStrategy.setVisibility(View.GONE);
            } else {
                DestinationCityAdpter mDestinationCityAdpter = (DestinationCityAdpter) parent.getAdapter();
                DestinationCityData mDestinationCityData = mDestinationCityAdpter.getItem(position);
                searchType = "2";
                code = mDestinationCityData.getCityid();
                name = mDestinationCityData.getCityNameCn();
                mToCityPlayStrategy.setVisibility(View.GONE);
                mLlMoreLinearlayout.setVisibility(View.GONE);
            }

            if (!TextUtils.equals(top_title_center1_textView.getText().toString().trim(), name)
                    && !TextUtils.equals(titleTextView.getText().toString().trim(), name)) {
                mTag = "";
            }

            top_title_center1_textView.setText(name);
            top_title_center1_textView.setVisibility(View.VISIBLE);

            titleTextView.startAnimation(titleDownOutAnimation);
            top_title_center1_textView.startAnimation(titleDownInAnimation);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getCommodityTypeTag(searchType, code);
                }
            }, 300L);
        }
    };


    /**
     * The panel and the shadow are hidden only after 200ms, so the up_out animation plays on a
     * visible view first. The animation is then cleared from the view.
     */
    private void dismissStoreSortLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
        store_sort_linearlayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mViewShadow.setVisibility(View.GONE);
                store_sort_linearlayout.setVisibility(View.GONE);
                store_sort_linearlayout.clearAnimation();
            }
        }, 200);
    }

    /**
     * Closes the destination dropdown with the same 200ms delayed hide, and turns the title arrow
     * back at once.
     */
    private void cancleSelect() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
        destination_select_relativeLayout.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                destination_select_linearLayout.setVisibility(View.GONE);
                destination_select_relativeLayout.clearAnimation();
            }
        }, 200);
        setTitleBucketStatus(false);
    }

    /**
     * Back closes the search panel first, then the destination dropdown, then the sort panel, and
     * leaves the activity only when none of them is shown.
     */
    @Override
    public void onBackPressed() {
        if (search_layout_include.isShown()) {
            searchCoverView.setVisibility(View.GONE);
            search_layout_include.startAnimation(pushRightOutAmination);
            destion_search_framentlayout.startAnimation(downOutAnimation);
        } else if (destination_select_linearLayout.isShown()) {
            cancleSelect();
        } else if (store_sort_linearlayout.isShown()) {
            dismissStoreSortLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts only on RESULT_OK with non-null data and the search request code. An empty city_code
     * means the whole country (type "1" with the country code). Otherwise the city code and type
     * "2" are used and the city guide is looked up. The title is updated before the new tag
     * request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case SEARCH_REQUEST_CODE:
                    countryCode = data.getStringExtra("country_code");
                    String cityCode = data.getStringExtra("city_code");
                    String name = data.getStringExtra("destination_name");
                    Log_U.Log_v("", "onActivityResult -->> countryCode="+countryCode+", cityCode="+cityCode+", name="+name);
                    if (TextUtils.isEmpty(cityCode)) {
                        code = countryCode;
                        searchType = "1";
                    } else {
                        code = cityCode;
                        searchType = "2";
                        if(TextUtils.equals(searchType, "2")){
                            getHotNtCity();
                        }
                    }
                    titleTextView.setText(name);
                    getCommodityTypeTag(searchType, code);
                    break;
            }
        }
    }

    // 展示关联关系
    private void getHotNtCity() {

        // code is a string that may not be numeric. A parse failure leaves 0, and then no request
        // is made. For example, "1024" sends city_id 1024, while "abc" or "0" sends nothing. The
        // reply goes to onHttpSuccess or onHttpError.
        long mNtCityId = 0;
        try {
            mNtCityId = Long.valueOf(code);
        } catch (Exception e) {
            LogUtils.Debug(e.getMessage());
        }

        if (mNtCityId > 0) {
            HotCityRequestVo mHotCtiyRequestVo = new HotCityRequestVo();
            HotCityRequestVo.HotCityRequestData mHotCtiyRequestData = new HotCityRequestVo.HotCityRequestData();
            mHotCtiyRequestData.city_id = mNtCityId;
            mHotCtiyRequestVo.data = mHotCtiyRequestData;

            FreeTripResponseImpl freeTripResponse = new FreeTripResponseImpl(this, this, HotCityResponseVo.class, mHotCtiyRequestVo);
            freeTripResponse.startNet(mHotCtiyRequestVo);
        }
    }
    /**
     * Title clicks toggle the destination dropdown, and the "more" button toggles the sort grid.
     * Each closes the other panel first, so at most one is open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_center_textView:
            case R.id.top_title_center_linearlayout:
                if (store_sort_linearlayout.isShown()) {
                    dismissStoreSortLayout();
                }
                if (destination_select_linearLayout.isShown()) {
                    cancleSelect();
                } else {

                    // City rows work out their selected state by comparing names with the current
                    // title, so the adapter is redrawn before the dropdown opens to reflect the
                    // latest title.
                    DestinationCityAdpter cityListAdapter;
                    cityListAdapter = (DestinationCityAdpter) destination_city_listView.getAdapter();
                    if (null != cityListAdapter) {
                        cityListAdapter.notifyDataSetChanged();
                    }

                    destination_select_linearLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
                    destination_select_relativeLayout.startAnimation(animation);

                    setTitleBucketStatus(true);
                }

                break;
            case R.id.search_layout_include:
            case R.id.top_search_editText:
                // The visibility of the cancel button tells whether the search box is already
                // widened, so the layout is changed only once until it is hidden again.
                if (tv_cancle != null && !tv_cancle.isShown()) {
                    setLeftSearchEditParams();
                }
                break;
            case R.id.ll_more_linearlayout:
                if (destination_select_linearLayout.isShown()) {
                    cancleSelect();
                } else if(store_sort_linearlayout.isShown()) {
                    dismissStoreSortLayout();
                }else {
                    store_sort_linearlayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
                    store_sort_linearlayout.startAnimation(animation);
                    mViewShadow.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_shadow:
                if (store_sort_linearlayout.isShown()) {
                    dismissStoreSortLayout();
                }
                break;
            case R.id.destination_select_null_frameLayout:
                cancleSelect();
                break;
            case R.id.history_delete_imageView:
                clearHistoryCache();
                break;
            case R.id.top_search_cancel_button:
                searchCoverView.setVisibility(View.GONE);
                search_layout_include.startAnimation(pushRightOutAmination);
                destion_search_framentlayout.startAnimation(downOutAnimation);
                break;
            case R.id.custom_service:
                GoogleGTM_U.sendV3event("IM", "termini_goods_list_entrance",
                        "termini_goods_list_entrance", 0);
                startActivity(new Intent(this, XNActivity.class));
                break;
        }
    }

    /**
     * Wires the search box, its clear button, the result list, the empty text and the hot and
     * history views. Typing goes through onTextChanged, and list taps and the IME search key go
     * through onItemClickGo.
     */
    private void initSearchView() {
        loadfooter = findViewById(R.id.loadfooter);
        mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
        EditText_U editText_U = EditText_U.getInstance();
        editText_U.addEditText(mSearchEditText, (ImageButton) findViewById(R.id.top_search_clear_imageButton));
        editText_U.initClearEditText();
        mSearchEditText.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(this);
        mSearchEditText.setFocusable(true);

        // The IME search key opens the first result. When an adapter exists but is empty it
        // returns false so the key is not consumed, and with no adapter at all onItemClickGo does
        // nothing.
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (destinationSearchAdapter != null && destinationSearchAdapter.getCount() <= 0) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    onItemClickGo(0);
                    return true;
                } else {
                    return false;
                }
            }
        });


        search_layout_include.setOnClickListener(this);

        tv_cancle = (Button) findViewById(R.id.top_search_cancel_button);
        tv_cancle.setOnClickListener(this);

        destinationsearch_list = (NoFadingListView) findViewById(R.id.destinationsearch_list);
        destinationsearch_list.setOnItemClickListener(this);
        noemptytext = (TextView) findViewById(R.id.noemptytext);
        setLeftSearchEditParams();

        search_result_linearLayout = (LinearLayout) findViewById(R.id.search_result_linearLayout);
        search_select_scrollView = (NoFadingScrollView) findViewById(R.id.search_select_scrollView);
        hot_search_country_gridview = (CompanyGridView) findViewById(R.id.hot_country_gridview);
        history_relativeLayout = (RelativeLayout) findViewById(R.id.history_relativeLayout);
        history_listView = (CompanyListView) findViewById(R.id.history_listView);
        findViewById(R.id.history_delete_imageView).setOnClickListener(this);
    }

    /**
     * Saves the picked result to the history before opening it, so the history is updated even
     * when intentToDestinationCommodity starts a new activity.
     */
    private void onItemClickGo(int position) {
        if (destinationSearchAdapter != null) {
            Destination destination = destinationSearchAdapter.getItem(position);
            if(destination != null){
                addHistoryCache(destination);
                intentToDestinationCommodity(destination);
                GoogleGTM_U.sendV3event("termini", "termini_search_name", destination.getName(), 0);
            }
        }
    }

    /**
     * Moves the destination to the front of the history, removing an earlier entry with the same
     * country_code, which for city results holds the city id. The list is capped at ten: an
     * eleventh distinct entry drops the oldest, while a repeat keeps the size unchanged.
     */
    private void addHistoryCache(Destination mDestination) {
        Sharedpreference_U mSharedpreference_U = Sharedpreference_U.getInstance(this,
                "cache_search", Context.MODE_PRIVATE);

        if (null != mSharedpreference_U) {
            SearchHotCountryResponseData mSearchHotCountryResponseData =
                    Json_U.parseJsonToObj(mSharedpreference_U.getString("search_history_data", ""),
                            SearchHotCountryResponseData.class);
            ArrayList<Destination> historyList;
            if (null != mSearchHotCountryResponseData) {
                historyList = mSearchHotCountryResponseData.getSearchKeyList();
                int iSize = historyList.size();
                for (int i = 0; i < iSize; i++) {
                    Destination itemHistory = historyList.get(i);
                    if (String_U.equal(itemHistory.getCountry_code(), mDestination.getCountry_code())) {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, mDestination);
                int iAfterAddSize = historyList.size();
                if (iAfterAddSize > 10) {
                    historyList.remove(iAfterAddSize - 1);
                }

            } else {
                historyList = new ArrayList<Destination>();
                historyList.add(mDestination);

                mSearchHotCountryResponseData = new SearchHotCountryResponseData();
                mSearchHotCountryResponseData.setSearchKeyList(historyList);
            }
            mSharedpreference_U.putString("search_history_data",
                    Json_U.objToJsonStr(mSearchHotCountryResponseData));
        }
    }

    /**
     * A null destination shows an error toast. When this screen was launched with the
     * "DestinationMainFragment" action, a new instance of this activity is started for the pick.
     * Otherwise the search panel closes and the tags are requested again 320ms later.
     */
    private void intentToDestinationCommodity(Destination destination) {
        mToCityPlayStrategy.setVisibility(View.GONE);
        String name;
        if (null == destination) {
            Toast_U.showToast(DestinationCommodityFragmentActivity.this, DestinationCommodityFragmentActivity.this
                    .getString(R.string.destination_cf_act_error));
            return;
        } else {
            String action = getIntent().getAction();
            name = destination.getName();
            if ("DestinationMainFragment".equals(action)) {
                String strCountryCode = destination.getCountry_code();
                String strSearchType = destination.getSearchType();
                GoogleGTM_U.sendV3event("termini", "termini_search_history_name",
                        destination.getName(), 0);

                Intent intent = new Intent();
                intent.setClass(DestinationCommodityFragmentActivity.this, DestinationCommodityFragmentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("deatination_search_type", strSearchType);
                intent.putExtra("deatination_code", strCountryCode);
                intent.putExtra("destination_name", name);
                startActivityForResult(intent, REQUEST_CODE);
                return;
            }

            searchCoverView.setVisibility(View.GONE);
            search_layout_include.startAnimation(pushRightOutAmination);
            destion_search_framentlayout.startAnimation(downOutAnimation);

            countryCode = destination.getCountry_code();
            String cityCode = "";
            Log_U.Log_v("", "onActivityResult -->> countryCode="+countryCode+", cityCode="+cityCode+", name="+name);
            // Both branches use the destination's country_code as code, because search results and
            // history entries for cities store the city id in that field. Only type "2" looks up
            // the city guide.
            if (TextUtils.isEmpty(destination.getSearchType())
                    || !TextUtils.equals("2", destination.getSearchType())) {
                code = countryCode;
                searchType = "1";
            } else {
                code = countryCode;
                searchType = "2";
                getHotNtCity();
            }

            titleTextView.setText(name);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getCommodityTypeTag(searchType, code);
                }
            }, 320L);
        }
    }

    /**
     * Widens the search box to fill its parent, shows the cursor and shows the cancel button,
     * which onClick then uses as the "already expanded" flag.
     */
    private void setLeftSearchEditParams() {
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
        mLayoutParams.width = LayoutParams.MATCH_PARENT;
        mSearchEditText.setLayoutParams(mLayoutParams);
        mSearchEditText.setCursorVisible(true);
        tv_cancle.setVisibility(View.VISIBLE);
    }

    /**
     * Routes each reply by its class. Only replies whose code equals 100000 change the views,
     * except that a search reply with any other code shows the empty state. The dialog is
     * dismissed for tag and city replies, the two requests that showed it.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetCommodityTypeTagResponseVo) {
            dismissDialog();
            GetCommodityTypeTagResponseVo mGetCommodityTypeTagResponseVo = (GetCommodityTypeTagResponseVo) responseVo;
            if (mGetCommodityTypeTagResponseVo.getCode() == 100000) {
                CommodityTypeTagResponseData mCommodityTypeTagResponseData = mGetCommodityTypeTagResponseVo.getData();
                if (mCommodityTypeTagResponseData != null) {
                    updateCommodityTypeTag(mCommodityTypeTagResponseData.getType_items());
                }
            }
        } else if (responseVo instanceof DestinationIndexLeftReaponseVo) {
            DestinationIndexLeftReaponseVo mDestinationIndexLeftReaponseVo = (DestinationIndexLeftReaponseVo) responseVo;
            if (mDestinationIndexLeftReaponseVo.getCode() == 100000) {
                ArrayList<DestinationIndexLeftData> mDestinationIndexLeftData =
                        mDestinationIndexLeftReaponseVo.getData().getMessage();
                if (mDestinationIndexLeftData != null) {
                    for (DestinationIndexLeftData destination : mDestinationIndexLeftData) {
                        if (destination != null) {
                            // Product counts that do not parse as integers are skipped by the
                            // empty catch. For example, "12", "x" and "3" add 15 to allcount.
                            try {
                                int productount = Integer.parseInt(destination.getProductCount());
                                allcount += productount;
                            } catch (Exception e) {
                            }
                        }
                    }

                    updateCountryListView(mDestinationIndexLeftData);
                }
            }
        } else if (responseVo instanceof GetDestinationCityFromCountryResponseVo) {
            dismissDialog();
            GetDestinationCityFromCountryResponseVo mGetDestinationCityFromCountryResponseVo = (GetDestinationCityFromCountryResponseVo) responseVo;
            if (mGetDestinationCityFromCountryResponseVo.getCode() == 100000) {
                DestinationCityFromCountryResponseData mDestinationCityFromCountryResponseData =
                        mGetDestinationCityFromCountryResponseVo.getData();
                if (mDestinationCityFromCountryResponseData != null) {
                    updateCityListView(mDestinationCityFromCountryResponseData.getCountryList());
                }
            }
        } else if (responseVo instanceof DestinationSearchResponseVo) {
            if (responseVo.getCode() == 100000) {
                DestinationSearchResponseVo destinationSearchResponseVo = (DestinationSearchResponseVo) responseVo;
                DestinationSearchResponseData destinationSearchResponseData = destinationSearchResponseVo.getData();
                if (null != destinationSearchResponseData) {
                    DestinationSearchMessage destinationSearchReponseMessage =
                            destinationSearchResponseData.getMessage();
                    ArrayList<Destination> destinationList = new ArrayList<Destination>();
                    if (destinationSearchReponseMessage != null) {
                        // Countries become entries of type "1" with their country code, and cities
                        // become entries of type "2" with their city id stored as country_code.
                        // Countries come first in the combined list.
                        ArrayList<DestinationSearchCountry> destinationSearchCountryList =// 国家集合
                                destinationSearchReponseMessage.getCountrylist();
                        ArrayList<DestinationSearchCity> destinationSearchCityList = // 城市集合
                                destinationSearchReponseMessage.getCitylist();
                        if (destinationSearchCountryList != null) {
                            for (DestinationSearchCountry destinationSearchCountry : destinationSearchCountryList) {
                                Destination destination = new Destination();
                                destination.setNameEn(destinationSearchCountry.getCountryNameEn());
                                destination.setBelongTo(destinationSearchCountry.getBelongTo());
                                destination.setSignType(destinationSearchCountry.getSignType());
                                destination.setSearchType("1");
                                destination.setName(destinationSearchCountry.getCountryNameCn());
                                destination.setCountry_code(destinationSearchCountry.getCountryCode());
                                destinationList.add(destination);
                            }
                        }
                        if (destinationSearchCityList != null) {
                            for (DestinationSearchCity destinationSearchCity : destinationSearchCityList) {
                                Destination destination = new Destination();
                                destination.setNameEn(destinationSearchCity.getCityNameEn());
                                destination.setBelongTo(destinationSearchCity.getBelongTo());
                                destination.setSignType(destinationSearchCity.getSignType());
                                destination.setSearchType("2");
                                destination.setName(destinationSearchCity.getCityNameCn());
                                destination.setCountry_code(destinationSearchCity.getCityId());
                                destinationList.add(destination);
                            }
                        }
                        updateView(destinationList);
                    }
                }
            } else {
                loadfooter.setVisibility(View.GONE);
                destinationsearch_list.setVisibility(View.GONE);
                noemptytext.setVisibility(View.VISIBLE);
                return;
            }
        } else if (responseVo instanceof GetSearchHotCountryResponseVo) {
            if (responseVo.getCode() == 100000) {
                GetSearchHotCountryResponseVo mGetSearchHotCountryResponseVo = (GetSearchHotCountryResponseVo) responseVo;
                SearchHotCountryResponseData mSearchHotCountryResponseData = mGetSearchHotCountryResponseVo.getData();
                if (null != mSearchHotCountryResponseData) {
                    // The reply object updates itself through its own update method before its
                    // list is shown in the hot grid.
                    mGetSearchHotCountryResponseVo.update(DestinationCommodityFragmentActivity.this);
                    updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
                }
            }
        }

    }

    /**
     * Shows the list or the empty text depending on the size of the result. The adapter is created
     * once and after that only has its data replaced.
     */
    private void updateView(ArrayList<Destination> destinationList) {
        loadfooter.setVisibility(View.GONE);
        if (destinationList.size() == 0) {
            destinationsearch_list.setVisibility(View.GONE);
            noemptytext.setVisibility(View.VISIBLE);
        } else {
            destinationsearch_list.setVisibility(View.VISIBLE);
            noemptytext.setVisibility(View.GONE);
        }
        if (destinationSearchAdapter == null) {
            destinationSearchAdapter = new DestinationSearchAdapter(DestinationCommodityFragmentActivity.this, destinationList);
            destinationsearch_list.setAdapter(destinationSearchAdapter);
        } else {
            destinationSearchAdapter.uploadDestination(destinationList);
        }
    }


    /**
     * Any failed request from UpdateResponseImpl ends here and closes the dialog even if none was
     * shown. It shows a failure toast without changing the views.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClickGo(position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every text change starts a new network search. Clearing the text empties the results and
     * shows the hot and history section again.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (TextUtils.isEmpty(text)) {
            if (destinationSearchAdapter != null) {
                destinationSearchAdapter.uploadDestination(new ArrayList<Destination>());
            }
            search_result_linearLayout.setVisibility(View.GONE);
            search_select_scrollView.setVisibility(View.VISIBLE);
        } else {
            searchQstr(text.toString());
            search_result_linearLayout.setVisibility(View.VISIBLE);
            search_select_scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * The loading footer appears only when no results are listed yet, so results already shown
     * stay visible while the next query loads.
     */
    private void searchQstr(String keyword) {
        noemptytext.setVisibility(View.GONE);
        if (destinationSearchAdapter == null || destinationSearchAdapter.getCount() == 0) {
            loadfooter.setVisibility(View.VISIBLE);
        }
        DestinationSearchRequestVo destinationSearchRequestVo = new DestinationSearchRequestVo();
        DestinationSearchData destinationSearchData = new DestinationSearchData();
        destinationSearchData.setSearchword(keyword);
        destinationSearchRequestVo.setData(destinationSearchData);
        String url = URL_U.assemURLPlusStringAppKey(this, destinationSearchRequestVo,
                Constants.GETKEYWORDSBYSEARCHFORAPP153);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, DestinationSearchResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * A city with a name sets the guide title, sets mIsCityPlayStrategyShow and attaches a click
     * listener that opens the guide. A missing name or a code other than 100000 keeps the entry
     * hidden.
     */
    @Override
    public void onHttpSuccess(com.up.freetrip.domain.param.ResponseVo responseVo, RequestVo requestVo) {
        if(responseVo instanceof HotCityResponseVo){
            final HotCityResponseVo mHotCtiyResponseVo = (HotCityResponseVo)responseVo;
            if(mHotCtiyResponseVo.getCode() == 100000) {
                final City mData = mHotCtiyResponseVo.getData();
                if (mData != null && !TextUtils.isEmpty(mData.getCityName())) {
                    mCityPlayTitle.setText(mData.getCityName());
                    mToCityPlayStrategy.setVisibility(View.GONE);
                    mIsCityPlayStrategyShow = true;

                    mToCityPlayStrategy.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent2CityPlayActivity(mData);
                            GoogleGTM_U.sendV3event("termini_goods_list", "termini_content","termini_content", 0);
                        }
                    });
                } else {
                    mToCityPlayStrategy.setVisibility(View.GONE);
                }
            }else{
                mToCityPlayStrategy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by showCityPlayStrategyShow and hideCityPlayStrategyShow, and set to true only in
     * onHttpSuccess.
     */
    private boolean mIsCityPlayStrategyShow = false;

    /**
     * Opens the detail screen on tab index 1, passing the city id as a string.
     */
    private void intent2CityPlayActivity(City mData) {
        Intent intent = new Intent(this, CountryDetailActivity.class);
        intent.putExtra("keyTabIndex", 1);
        intent.putExtra("cityId", mData.getCityId() + "");
        startActivity(intent);
    }

    /**
     * Any failed guide lookup keeps the entry hidden.
     */
    @Override
    public void onHttpError(com.up.freetrip.domain.param.ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        mToCityPlayStrategy.setVisibility(View.GONE);
    }

    /**
     * The grid position is used as the pager position, which holds because both were built from
     * the same list in updateCommodityTypeTag.
     */
    @Override
    public void onSortItemClick(int position) {
        destination_commodity_viewpager.setCurrentItem(position);
        dismissStoreSortLayout();
    }

    /**
     * The selected state lives on each data item through setSeleted, so the row styling follows
     * the flags that updateCountryListView and the click listener set.
     */
    private class DestinationCountryAdpter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<DestinationIndexLeftData> dataList;

        public DestinationCountryAdpter(Context context, ArrayList<DestinationIndexLeftData> dataList) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.dataList = dataList;
        }

        public void updateAdapter(ArrayList<DestinationIndexLeftData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public int getCount() {
            return dataList.size();
        }

        public DestinationIndexLeftData getItem(int position) {
            return dataList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row reuses its holder, so both branches of the selection styling must set the
         * background, the size and the color, or a reused row would keep the previous row's look.
         */
        public View getView(int position, View view, ViewGroup parent) {
            CountryViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new CountryViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_destination_country_new, parent, false);
                viewHolder.country_name_textview = (TextView) view.findViewById(R.id.country_name_textview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CountryViewHolder) view.getTag();
            }

            DestinationIndexLeftData countryData = getItem(position);

            viewHolder.country_name_textview.setText(countryData.getName());
            // Selected rows get a white background, 16sp text and the 7744cc color. The rest get a
            // light gray background and 14sp gray text.
            if (countryData.isSeleted()) {
                viewHolder.country_name_textview
                        .setBackgroundColor(DestinationCommodityFragmentActivity.this.getResources().getColor(R.color.white));
                viewHolder.country_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                viewHolder.country_name_textview
                        .setTextColor(DestinationCommodityFragmentActivity.this.getResources().getColor(R.color.color_7744cc));
            } else {
                viewHolder.country_name_textview
                        .setBackgroundColor(DestinationCommodityFragmentActivity.this.getResources().getColor(R.color.color_f9f9f9));
                viewHolder.country_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewHolder.country_name_textview
                        .setTextColor(DestinationCommodityFragmentActivity.this.getResources().getColor(R.color.black_979797));
            }
            return view;
        }
    }

    /**
     * No selection flag is stored: a row shows as selected when its name equals the current title
     * text, so a title change needs notifyDataSetChanged to be reflected.
     */
    private class DestinationCityAdpter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private ArrayList<DestinationCityData> dataList;

        public DestinationCityAdpter(Context context, ArrayList<DestinationCityData> dataList) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.dataList = dataList;
        }

        public void updateAdapter(ArrayList<DestinationCityData> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public int getCount() {
            return dataList.size();
        }

        public DestinationCityData getItem(int position) {
            return dataList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            CityViewHolder viewHolder = null;
            if (view == null) {
                viewHolder = new CityViewHolder();
                view = mLayoutInflater.inflate(R.layout.item_destination_city_new, parent, false);
                viewHolder.city_name_textview = (TextView) view.findViewById(R.id.city_name_textview);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CityViewHolder) view.getTag();
            }

            DestinationCityData mDestinationCityData = getItem(position);

            viewHolder.city_name_textview.setText(mDestinationCityData.getCityNameCn());
            String titleCityName = titleTextView.getText().toString();
            // The synthetic "all" row shows as selected only when the title text equals its label.
            if (String_U.equal(mDestinationCityData.getCityNameCn(), titleCityName)) {
                viewHolder.city_name_textview.setSelected(true);
            } else {
                viewHolder.city_name_textview.setSelected(false);
            }
            return view;
        }

        /**
         * listRightOutAnimation reads this list from the overlay adapter to hand it to the city
         * list.
         */
        public ArrayList<DestinationCityData> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<DestinationCityData> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * Used both for the hot grid and for the history list, with the row layout passed in. Each
     * layout must contain item_hot_search_textview.
     */
    private class HotSearchAdapter extends BaseAdapter {
        private int iLayout;
        private Context mContext;
        private ArrayList<Destination> hotSearchlist;

        public HotSearchAdapter(Context context, ArrayList<Destination> searchKeyList, int layout) {
            mContext = context;
            hotSearchlist = searchKeyList;
            iLayout = layout;
        }

        public void updateAdapter(ArrayList<Destination> searchKeyList) {
            hotSearchlist = searchKeyList;
            notifyDataSetChanged();
        }

        public int getCount() {
            return hotSearchlist.size();
        }

        public Destination getItem(int position) {
            return hotSearchlist.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // 每次都重新创建视图，不复用convertView
            if (true) {
                // Because a new view is inflated on every call, the tag and the text are always
                // set on a fresh row.
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(iLayout, null);
                viewHolder.country_name_textview = (TextView) convertView.findViewById(R.id.item_hot_search_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Destination mCountryInfo = getItem(position);
            viewHolder.country_name_textview.setText(mCountryInfo.getName());
            // The Destination is also stored as the text view's tag, next to the text showing its
            // name.
            viewHolder.country_name_textview.setTag(mCountryInfo);
            return convertView;
        }
    }

    /**
     * Holders cache the single text view of a row so that recycled rows avoid findViewById.
     */
    private static class ViewHolder {
        private TextView country_name_textview;
    }

    private static class CountryViewHolder {
        private TextView country_name_textview;
    }

    private static class CityViewHolder {
        private TextView city_name_textview;
    }
}
