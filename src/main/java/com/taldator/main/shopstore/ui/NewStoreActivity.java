/*
 * Runs a product store screen. The user picks a product category from a drop-down under the title
 * and a country from a tab strip, and each country tab is a fragment page in a ViewPager. onCreate
 * takes the starting category from the launching intent, then asks the server for the category
 * list and the continent and country list. Each answer comes back through onResponse, which fills
 * the category grid, the continent and country pickers and the tabs. Picking another category
 * reloads the countries, and picking a country that has no tab goes through updateItem. A
 * destination search panel keeps its hot list and history as JSON in shared preferences and uses
 * the same response callback. Overlays open and close with animations whose end listeners do the
 * final visibility changes.
 */
package com.taldator.main.shopstore.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.Destination;
import com.taldator.dujia.DuJiaGenTuanWebActivity;
import com.taldator.dujia.DuJiaZiYouWebActivity;
import com.taldator.fragment.destination.StoreCommodityFragment;
import com.taldator.insurance.restruct.InsuranceHomeActivity;
import com.taldator.insurance.restruct.InsuranceListsActivity;
import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.destination.ui.DestinationCommodityFragmentActivity;
import com.taldator.main.destination.ui.DestinationSearchAdapter;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.util.ProductSortUtil;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ClassifyRequestData;
import com.taldator.net.request.CountrysRequestData;
import com.taldator.net.request.DestinationSearchData;
import com.taldator.net.request.DestinationSearchRequestVo;
import com.taldator.net.request.GetClassifyRequestVo;
import com.taldator.net.request.GetCountrysRequestVo;
import com.taldator.net.request.GetSearchHotCountryRequestVo;
import com.taldator.net.request.SearchHotCountryRequestData;
import com.taldator.net.response.ClassifyResponseData;
import com.taldator.net.response.ContinentCountry;
import com.taldator.net.response.CountrysResponseData;
import com.taldator.net.response.DestinationSearchCity;
import com.taldator.net.response.DestinationSearchCountry;
import com.taldator.net.response.DestinationSearchMessage;
import com.taldator.net.response.DestinationSearchResponseData;
import com.taldator.net.response.DestinationSearchResponseVo;
import com.taldator.net.response.GetClassifyResponseVo;
import com.taldator.net.response.GetCountrysResponseVo;
import com.taldator.net.response.GetSearchHotCountryResponseVo;
import com.taldator.net.response.SearchHotCountryResponseData;
import com.taldator.net.response.StoreCountry;
import com.taldator.net.response.TypeItems;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.CompanyGridView;
import com.taldator.views.CompanyListView;
import com.taldator.views.DepthPageTransformer;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PagerSlidingTabStrip;
import com.taldator.wifi.WifiStoreFragment;

import java.util.ArrayList;

/**
 * The activity is its own click listener, network response listener, search-field text watcher and
 * search-result item listener, so each of these callbacks below has to work out from its argument
 * what triggered it.
 */
@SuppressLint("ResourceAsColor")
public class NewStoreActivity extends BaseFragmentActivity implements OnClickListener, ResponseListener,TextWatcher,OnItemClickListener {
	private TextView titleTextView, top_title_center1_textView;
	private PagerSlidingTabStrip indicator;
	private LinearLayout store_select_linearLayout, btn_more_linearlayout;
	private RelativeLayout store_select_relativeLayout;
	private NoFadingListView store_country_listView;
	private NoFadingListView store_country_left_listView;
	private NoFadingListView store_continent_listView;
	private CompanyGridView store_sort_listView;
	/**
	 * Index of the continent row whose selected flag is set, or -1 before any continent is chosen;
	 * both continent paths clear the flag at this index before setting a new one.
	 */
	private int selectIndex = -1;
	private ImageView titleArrowImg;
	private FrameLayout store_classify_null_frameLayout;
	private LinearLayout store_sort_linearlayout;
	private ViewPager store_commodity_viewpager;
	private TabFragmentPagerAdapter indicatorAdapter;
	/**
	 * Recommended countries from the last country response, in tab order; the tab-strip page
	 * listener reads names from it for analytics.
	 */
	private ArrayList<StoreCountry> tabCountry;
	/**
	 * Pages of the country ViewPager; updateTab builds it, updateItem grows or refreshes it, and
	 * country lookups match the "country_code" argument of each page.
	 */
	private ArrayList<Fragment> fragments;
	/**
	 * Tab titles given to the pager adapter, built in updateTab alongside the fragments list.
	 */
	private String[] text;
	private RelativeLayout indicator_top_relativeLayout;
	private Animation downOutAnimation, downInAnimation;
	/**
	 * Trade type of the category most recently set or clicked; the category grid listener
	 * overwrites it even for items that open another screen, while the title tag keeps the
	 * category actually shown.
	 */
	protected String trade_type;
	/**
	 * Counter that updateTab sets to the recommended-country count plus one; updateItem compares
	 * it with the title count to choose between refreshing the last page and appending a new one.
	 */
	private int iRecommendCountrySize;
	private RelativeLayout history_relativeLayout;
	/**
	 * Title arrow rotations; setTitleBucketStatus starts one or the other depending on whether the
	 * category grid is opening or closing.
	 */
	private Animation roate180Animation = Animation_U.createFu0ReverseRotationAnimation(), roate0Animation = Animation_U.create0ReverseRotationAnimation();
	private Animation titleDownInAnimation, titleDownOutAnimation;
	private Animation listLeftInAnimation, listRightOutAnimation;
	private View mTitleCutOffLine;
	private EditText mSearchEditText;
	
	/**
	 * Search overlay roots: the include that slides in from the right and the frame that slides in
	 * from the bottom, both hidden by the end listeners of their slide-out animations.
	 */
	private View search_layout_include,destion_search_framentlayout;
	private CompanyListView history_listView;
	private View loadfooter;
	private CompanyGridView hot_search_country_gridview;
	private NoFadingScrollView search_select_scrollView;
	private LinearLayout search_result_linearLayout;
	private DestinationSearchAdapter destinationSearchAdapter;
	private HotSearchAdapter mHotSearchAdapter;
	private HotSearchAdapter mSearchHistoryAdapter;
	private NoFadingListView destinationsearch_list;
	private Button tv_cancle;
	private TextView noemptytext;
	private View searchCoverView;
    private View tab_line_view;
    private String mCountryCode;
    /**
     * Request code used when a search result opens the destination commodity screen for a result.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * Set from the launching intent; when true, back navigation always opens the main tab activity
     * instead of closing overlays.
     */
    private boolean isOnClick;
    /**
     * Localized phone-card label; it names the category added with type "2701" and is compared
     * with the title text to choose WifiStoreFragment pages.
     */
    private String mPhoneTypeName = "";
	private Animation pushRightOutAmination,pushRightInAnimation;
	/**
	 * Constant switch that adds the phone-card and insurance category items and lets updateTab use
	 * WifiStoreFragment for the phone-card category.
	 */
	private static final boolean isNew = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initView binds every view and the title, and initData then writes the
		// title text and tag that getCountrys reads to build its request.
		super.onCreate(savedInstanceState);
		mPhoneTypeName = getString(R.string.dianhuaka);
		// Optional country to preselect; updateTab selects the tab whose country code matches it.
		mCountryCode = getIntent().getStringExtra("country_code");
		isOnClick = getIntent().getBooleanExtra("isOnClick",false);
		initView();
		initAnimation();
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Sends the screen-view analytics hit on every start, including returns from other
		// screens.
		GoogleGTM_U.sendV3Screen("home_chief_goods_list");
	}
	
	private void initView() {
		// The layout has to be set first, because every findViewById below and the TopContent_U
		// helpers look up views in it.
		setContentView(R.layout.activity_new_store2);
		titleTextView = TopContent_U.setTopCenterTitleTextView(this, getString(R.string.store_shangcheng));
		top_title_center1_textView = (TextView) findViewById(R.id.top_title_center1_textView);
		titleArrowImg = (ImageView) findViewById(R.id.titleArrowImg);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray);
		titleTextView.setOnClickListener(this);
		findViewById(R.id.top_title_center_linearlayout).setOnClickListener(this);

		search_layout_include = findViewById(R.id.search_layout_include);
		destion_search_framentlayout = findViewById(R.id.destion_search_framentlayout);
		searchCoverView = findViewById(R.id.searchCoverView);
		
		indicator_top_relativeLayout = (RelativeLayout) findViewById(R.id.indicator_top_relativeLayout);
		indicator = (PagerSlidingTabStrip) findViewById(R.id.store_commodity_indicator);
		store_commodity_viewpager = (ViewPager) findViewById(R.id.store_commodity_viewpager);
		// The depth transformer is applied with reverse drawing order, so the page being swiped
		// away is drawn above the incoming one.
		store_commodity_viewpager.setPageTransformer(true, new DepthPageTransformer());
		tab_line_view = findViewById(R.id.tab_line_view);
	
		store_select_linearLayout = (LinearLayout) findViewById(R.id.store_select_linearLayout);
		store_select_relativeLayout = (RelativeLayout) findViewById(R.id.store_select_relativeLayout);
		findViewById(R.id.store_select_null_frameLayout).setOnClickListener(this);

		store_classify_null_frameLayout = (FrameLayout) findViewById(R.id.store_classify_null_frameLayout);
		store_classify_null_frameLayout.setOnClickListener(this);

		btn_more_linearlayout = (LinearLayout) findViewById(R.id.btn_more_linearlayout);
		btn_more_linearlayout.setOnClickListener(this);

		store_continent_listView = (NoFadingListView) findViewById(R.id.store_continent_listView);
		store_country_listView = (NoFadingListView) findViewById(R.id.store_country_listView);
		store_country_left_listView = (NoFadingListView) findViewById(R.id.store_country_left_listView);
		store_sort_linearlayout = (LinearLayout) findViewById(R.id.store_sort_linearlayout);
		store_sort_listView = (CompanyGridView) findViewById(R.id.store_sort_listView);
		mTitleCutOffLine = findViewById(R.id.top_title_bottom_line);
		store_sort_listView.setOnItemClickListener(commoditySortItemClickListener);
		store_continent_listView.setOnItemClickListener(continentItemClickListener);
		store_country_listView.setOnItemClickListener(countryItemClickListener);
		// Changing tabs also closes the country picker if it is open, so the picker never stays
		// over a newly selected page.
		indicator.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {
				// Only positions above 0 that fall inside tabCountry report a country name; a null
				// entry is reported as an empty string.
				if(tabCountry!=null && position < tabCountry.size() &&position > 0){
					StoreCountry storeCountry = tabCountry.get(position);
					GoogleGTM_U.sendV3event("mall","mall_country", storeCountry != null ? storeCountry.getCountry_name():"", 0);
				}
				if (store_select_linearLayout.isShown()) {
					dismissSelectCountry();
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		// Keeps up to 55 pages on each side of the current one alive, so country pages keep their
		// fragment views instead of being destroyed and rebuilt when the user swipes away.
		store_commodity_viewpager.setOffscreenPageLimit(55);
		store_commodity_viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			
			public void onPageSelected(int position) {
				
			}
			
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// Styles the tab strip; it relies on the indicator bound a few steps above.
		setTabsValue();
	}
	/**
	 * Builds every reusable animation once; most carry end listeners that make the actual
	 * visibility or data change, so views stay visible until their slide-out finishes.
	 */
	private void initAnimation() {
		pushRightInAnimation=Animation_U.fromRightInAmination(this);
		pushRightInAnimation.setDuration(400);
		pushRightOutAmination=Animation_U.fromRightOutAmination(this);
		// When the search include has finished sliding out to the right it is set to GONE, which
		// is why callers only start this animation and never hide the view themselves.
		pushRightOutAmination.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				if(search_layout_include!=null){
					search_layout_include.setVisibility(View.GONE);
				}
			}
		});
		
		pushRightOutAmination.setDuration(400);
		
		// Declared final so that the delayed runnable in the listener below can start it.
		final Animation titleDownInAnimationTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top_o);
		titleDownInAnimationTop.setDuration(200);
		
		downInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom_o);
		// fillAfter keeps the bottom search frame at its end position after the slide-in instead
		// of snapping back.
		downInAnimation.setFillAfter(true);
		downInAnimation.setAnimationListener(new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				
				// 100 ms after the bottom slide-in ends, the search frame also plays the short top
				// slide-in, chaining the two entry motions.
				new Handler().postDelayed(new Runnable() {
					
					public void run() {
						destion_search_framentlayout.startAnimation(titleDownInAnimationTop);
					}
				}, 100);
			}
		});
		downInAnimation.setDuration(400);
		
		downOutAnimation=Animation_U.fromDownOutAmination(this);
		// The bottom search frame is hidden only at the end of its 400 ms slide-out.
		downOutAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}
			
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			public void onAnimationEnd(Animation animation) {
				if(destion_search_framentlayout!=null){
					destion_search_framentlayout.setVisibility(View.GONE);
				}
			}
		});
		downOutAnimation.setDuration(400);
		
		titleDownInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
		titleDownInAnimation.setDuration(300);
		// The secondary title view slides in only for the change animation, and this listener
		// hides it again when the slide ends.
		titleDownInAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				top_title_center1_textView.setVisibility(View.GONE);
			}
		});

		titleDownOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
		titleDownOutAnimation.setDuration(300);
		// When the main title has slid out, it takes over the text and tag of the secondary title
		// and refreshes the customer-service button for that name, so the main view ends up
		// showing the new category.
		titleDownOutAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				titleTextView.setText(top_title_center1_textView.getText());
				titleTextView.setTag(top_title_center1_textView.getTag());
				controlShowXN(top_title_center1_textView.getText().toString());

			}
		});
		// Despite its name this loads push_right_out; when it ends, the overlay country list that
		// showed the new countries is hidden again.
		listLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		listLeftInAnimation.setDuration(400);
		listLeftInAnimation.setAnimationListener(new AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				store_country_left_listView.setVisibility(View.GONE);
			}
		});
		// When the main country list's animation ends, it takes the data list of the overlay list,
		// so both adapters then share the same list.
		listRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		listRightOutAnimation.setDuration(400);
		listRightOutAnimation.setAnimationListener(new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				StoreCountryAdpter mDestinationCommodityLeftAdpter = (StoreCountryAdpter) store_country_left_listView.getAdapter();
				if(mDestinationCommodityLeftAdpter!=null){
					StoreCountryAdpter store_country_listAdapter = (StoreCountryAdpter) store_country_listView.getAdapter();
					if(store_country_listAdapter!=null){
						store_country_listAdapter.updateAdapter(mDestinationCommodityLeftAdpter.getDataList());
					}
				}
			}
		});
	}

	/**
	 * Wires the search field, its clear button, the cancel button, the result list and the hot and
	 * history sections.
	 */
	private void initSearchView(){
		loadfooter = findViewById(R.id.loadfooter);
		mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
		EditText_U editText_U = EditText_U.getInstance();
		editText_U.addEditText(mSearchEditText,(ImageButton)findViewById(R.id.top_search_clear_imageButton));
		editText_U.initClearEditText();
		mSearchEditText.setOnClickListener(this);
		mSearchEditText.addTextChangedListener(this);
		mSearchEditText.setFocusable(true);
		mSearchEditText.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				boolean value = false;
				// The IME search action is handled only when no result adapter exists yet or the
				// adapter has at least one row; it then opens the first row, and otherwise the
				// event is not consumed.
				if(destinationSearchAdapter == null || destinationSearchAdapter.getCount() > 0){
					if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
						onItemClickGo(0);
						value = true;
					}
				}

				return value;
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
	 * Opens a search result and also records it in the history cache and analytics; the IME search
	 * action always passes row 0.
	 */
	private void onItemClickGo(int position){
		if(destinationSearchAdapter!=null){
			Destination destination = destinationSearchAdapter.getItem(position);
			if(destination!=null){
				addHistoryCache(destination);
				intentToDestinationCommodity(destination);
				GoogleGTM_U.sendV3event("termini", "termini_search_name", destination.getName(), 0);
			}

		}
	}

	/**
	 * Keeps the search history as a JSON list under "search_history_data" in the "cache_search"
	 * preferences, newest first and capped at 10 entries.
	 */
	private void addHistoryCache(Destination mDestination) {
		Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
		if(sharedpreference_U!=null){
			String searchHistoryDatas = sharedpreference_U.getString("search_history_data", "");
			SearchHotCountryResponseData mSearchHotCountryResponseData = Json_U.parseJsonToObj(searchHistoryDatas, SearchHotCountryResponseData.class);
			if(mSearchHotCountryResponseData!=null){
				ArrayList<Destination> historyList = mSearchHotCountryResponseData.getSearchKeyList();
				int iSize = historyList.size();
				// Removes only the first stored entry whose country code equals the new one, then
				// the new entry goes to the front. For example, with a matching entry at index 4
				// in a full list of 10, removing it leaves 9 and the insert brings it back to 10.
				for(int i = 0;i<iSize;i++){
					Destination itemHistory = historyList.get(i);
					if(String_U.equal(itemHistory.getCountry_code(), mDestination.getCountry_code())){
						historyList.remove(i);
						break;
					}
				}
				historyList.add(0,mDestination);
				int iAfterAddSize = historyList.size();
				// With no match in a full list, the insert makes 11 entries, so the oldest one at
				// the end is dropped, keeping 10.
				if(iAfterAddSize>10){
					historyList.remove(iAfterAddSize-1);
				}
			}else{
				// When the stored text does not parse to an object, a fresh one-entry history is
				// created.
				ArrayList<Destination>historyList = new ArrayList<>();
				historyList.add(mDestination);
				mSearchHotCountryResponseData = new SearchHotCountryResponseData();
				mSearchHotCountryResponseData.setSearchKeyList(historyList);
			}
			// The whole history object is written back on every call, replacing the previous
			// value.
			sharedpreference_U.putString("search_history_data", Json_U.objToJsonStr(mSearchHotCountryResponseData));

		}
	}
	
	/**
	 * What happens depends on the launching intent's action. Outside the "DestinationMainFragment"
	 * action, the search overlay is closed and the destination is shown as a tab here; with that
	 * action, the destination commodity screen is opened for a result instead.
	 */
	private void intentToDestinationCommodity(Destination destination) {
		if (destination == null) {
			// A null destination only shows a toast.
			Toast_U.showToast(this,"错误");
		} else {
			String action = getIntent().getAction();
			if (!"DestinationMainFragment".equals(action)) {
				searchCoverView.setVisibility(View.GONE);
				search_layout_include.startAnimation(pushRightOutAmination);
				destion_search_framentlayout.startAnimation(downOutAnimation);
				StoreCommodityFragment mStoreCommodityFragment;
				String countryCode = destination.getCountry_code();
				boolean isExist = false;
				int iTab = 0;
                // Looks for an existing page whose "country_code" argument equals the destination
                // code; the first match wins and its index becomes the tab to select.
                for(int i = 0;i<fragments.size();i++){
                	mStoreCommodityFragment = (StoreCommodityFragment) fragments.get(i);
                	String code = mStoreCommodityFragment.getArguments().getString("country_code");
                	if (String_U.equal(countryCode, code)) {
                		iTab = i;
                		isExist = true;
                		break;
                	}
                }
                
				if (isExist) {
					indicator.setCurrentItem(iTab);
				} else {
					// When no tab has that country, a toast is shown and updateItem adds or reuses
					// a page titled with the destination name.
					Toast_U.showToast(this, getString(R.string.store_no_result));
					updateItem(destination.getName(), countryCode);
				}

			} else {
				GoogleGTM_U.sendV3event("termini", "termini_search_history_name", destination.getName(), 0);
				Intent intent = new Intent();
				intent.setClass(this, DestinationCommodityFragmentActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Search type "1" marks a country and "2" a city, as set in onResponse; the extra
				// key names are used as they stand.
				intent.putExtra("deatination_search_type", destination.getSearchType());
				intent.putExtra("deatination_code", destination.getCountry_code());
				intent.putExtra("destination_name", destination.getName());
				startActivityForResult(intent, REQUEST_CODE);
			}

		}

	}

	/**
	 * Widens the search field to the full width, shows its cursor and shows the cancel button;
	 * clicks call it only while the cancel button is hidden.
	 */
	private void setLeftSearchEditParams(){
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
		mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		mSearchEditText.setLayoutParams(mLayoutParams);
		mSearchEditText.setCursorVisible(true);
		tv_cancle.setVisibility(View.VISIBLE);

	}
	
	
	/**
	 * The hot list request is started first, the cached hot list is shown in the meantime, and the
	 * network result later replaces it through onResponse.
	 */
	private void initSearchData(){
		getSearchHotCountry();
		SearchHotCountryResponseData mSearchHotCountryResponseData = getCacheSearchHotData();
		if(mSearchHotCountryResponseData!=null){
			updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
		}
		updateHistory();
	}
	
	/**
	 * Without a network connection only a toast appears, and the cached hot list stays as it is.
	 */
	private void getSearchHotCountry(){
		if (NetWorkInfo_U.isNetworkAvailable(this)){
			GetSearchHotCountryRequestVo  mGetSearchHotCountryRequestVo  = new GetSearchHotCountryRequestVo();
			SearchHotCountryRequestData mSearchHotCountryRequestData = new SearchHotCountryRequestData();
			mGetSearchHotCountryRequestVo.setData(mSearchHotCountryRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this,mGetSearchHotCountryRequestVo, Constants.GET_HOT_SEARCH_COUNTRY);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetSearchHotCountryResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	

	
	/**
	 * Reads the hot list from the same "cache_search" preferences as the history, under its own
	 * key.
	 */
	private SearchHotCountryResponseData getCacheSearchHotData() {
		Sharedpreference_U shard = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
		String searchHotDatas = shard.getString("search_hot_data", "");
		return Json_U.parseJsonToObj(searchHotDatas,SearchHotCountryResponseData.class);
	}
	
	/**
	 * Writes an empty string over the stored history and hides the history section right away, so
	 * the user sees the history cleared before anything reloads it.
	 */
	private void clearHistoryCache() {
		Sharedpreference_U sharedpreference_U = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
		if(sharedpreference_U!=null){
			sharedpreference_U.putString("search_history_data","");
			Toast_U.showToast(this, getString(R.string.store_cleanUp));
			history_relativeLayout.setVisibility(View.GONE);
			history_listView.setVisibility(View.GONE);
		}
	    
	}
	
	/**
	 * Switches the panel to the suggestion view and hides the result list, then reuses the
	 * existing adapter when there is one.
	 */
	private void updateHotSearch(ArrayList<Destination> searchKeyList) {
		if(searchKeyList!=null){
			search_select_scrollView.setVisibility(View.VISIBLE);
			search_result_linearLayout.setVisibility(View.GONE);
			if (mHotSearchAdapter == null) {
				mHotSearchAdapter = new HotSearchAdapter(this,searchKeyList,R.layout.hot_search_text_view);
			} else {
				mHotSearchAdapter.updateAdapter(searchKeyList);
			}
			hot_search_country_gridview.setAdapter(mHotSearchAdapter);
		}
		// The click listener is set even when the list is null; clicks read the row from the
		// current adapter, so they always use the newest data.
		hot_search_country_gridview.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,int postion, long arg3) {
				if (mHotSearchAdapter != null) {
					Destination destination = mHotSearchAdapter.getItem(postion);
					GoogleGTM_U.sendV3event("termini", "termini_search_hot_name", destination!=null?destination.getName():"", 0);
					intentToDestinationCommodity(destination);
				}
			}
		});

	}
	
	/**
	 * The history section is shown only when the stored history parses to an object; otherwise
	 * both of its views are hidden.
	 */
	private void  updateHistory(){
		SearchHotCountryResponseData mSearchHistoryCountryResponseData = getCacheHistoryHotData();
		if(mSearchHistoryCountryResponseData!=null){
			history_relativeLayout.setVisibility(View.VISIBLE);
			history_listView.setVisibility(View.VISIBLE);
			updateHistorySearch(mSearchHistoryCountryResponseData.getSearchKeyList());
		}else{
			history_relativeLayout.setVisibility(View.GONE);
			history_listView.setVisibility(View.GONE);
		}
	}
	
	private SearchHotCountryResponseData getCacheHistoryHotData() {
		Sharedpreference_U shard = Sharedpreference_U.getInstance(this, "cache_search", MODE_PRIVATE);
		String searchHotDatas = shard.getString("search_history_data", "");
		return Json_U.parseJsonToObj(searchHotDatas,SearchHotCountryResponseData.class);
	}
	
	/**
	 * Works like updateHotSearch, but with the history row layout and the adapter kept in its own
	 * field.
	 */
	private void updateHistorySearch(ArrayList<Destination> searchKeyList) {
		if(searchKeyList!=null){
			if (mSearchHistoryAdapter == null) {
				mSearchHistoryAdapter = new HotSearchAdapter(this,searchKeyList,R.layout.item_history);
			} else {
				mSearchHistoryAdapter.updateAdapter(searchKeyList);
			}
			history_listView.setAdapter(mSearchHistoryAdapter);
		}
		history_listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,int postion, long arg3) {
				if (mSearchHistoryAdapter != null) {
					Destination destination = mSearchHistoryAdapter.getItem(postion);
					intentToDestinationCommodity(destination);
				}
			}
		});


	}
	/**
	 * The launching intent must carry a TypeItems under "typeItems", because its name and type are
	 * read without a null check; the category and country requests then run separately, and each
	 * answers through onResponse.
	 */
	private void initData() {
        TypeItems mTypeItems = (TypeItems) getIntent().getSerializableExtra("typeItems");
		setContentCommodityType(mTypeItems,true);
		getClassify();
		// 获取国家
		getCountrys();
	}

	/**
	 * true plays roate0Animation when the category grid opens, and false plays roate180Animation
	 * when it closes.
	 */
	private void setTitleBucketStatus(boolean isUp) {
		if (isUp)
			titleArrowImg.startAnimation(roate0Animation);
		else
			titleArrowImg.startAnimation(roate180Animation);
	}

	/**
	 * The tab sizes are converted from dp and sp with the display metrics; on a density of 3.0,
	 * for example, the 2 dp indicator height becomes 6 px and the 10 dp tab padding becomes 30 px.
	 */
	private void setTabsValue() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 设置Tab是自动填充满屏幕的
		indicator.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		indicator.setDividerColor(getResources().getColor(android.R.color.transparent));
		// 设置Tab底部线的高度
		indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab 指示器Indicator的高度
		indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
		indicator.setTextColor(R.color.text_color4_purple_selector_new);
		// 设置Tab Indicator的颜色
		indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));

		indicator.setLinePaddingLeft((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		indicator.setLinePaddingRight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		indicator.setTabPaddingLeftRight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));

	}

	/**
	 * The title view's tag holds the current trade type and is shared state that getCountrys,
	 * updateTab, updateItem and the category listener read back. On the first call the title is
	 * set directly. On later calls both title views are set and the old title slides out while the
	 * new one slides in.
	 */
	private void setContentCommodityType(TypeItems typeItems,boolean isInit) {
		String trade_name = typeItems.getTrade_name();
		String trade_type = typeItems.getTrade_type();
		if (isInit) {
			titleTextView.setText(trade_name);
			titleTextView.setTag(trade_type);
			this.trade_type = trade_type;
			controlShowXN(trade_name);

		} else {
			this.trade_type = trade_type;
			titleTextView.setText(trade_name);
			titleTextView.setTag(trade_type);
			top_title_center1_textView.setText(trade_name);
			top_title_center1_textView.setTag(trade_type);
			top_title_center1_textView.setVisibility(View.VISIBLE);
			titleTextView.startAnimation(titleDownOutAnimation);
			top_title_center1_textView.startAnimation(titleDownInAnimation);
		}
	}


	/**
	 * The customer-service button is shown only when the title matches one of three category
	 * string resources. On click, the name captured here is compared with three other string
	 * resources to choose the analytics event and chat parameter, and chat then opens whether or
	 * not any of them matched.
	 */
	private void controlShowXN(final String tradeName) {
		if (TextUtils.equals(getString(R.string.store_menpiao2_), tradeName) || TextUtils.equals(getString(R.string.store_riyou2), tradeName)
				||TextUtils.equals(getString(R.string.store_jiesongji), tradeName)) {
			TopContent_U.setTopSecondRightImageViewByRes(NewStoreActivity.this, R.drawable.btn_customer_service_gray).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(TextUtils.equals(getString(R.string.store_menpiao3), tradeName)) {
						GoogleGTM_U.sendV3event("IM", "ticket_inquire", "ticket_inquire", 0);
						XNTalker_U.noProductParams(NewStoreActivity.this, "29", "");
					}else if (TextUtils.equals(getString(R.string.store_riyou4), tradeName)) {
						GoogleGTM_U.sendV3event("IM", "daytrip_inquire", "daytrip_inquire", 0);
						XNTalker_U.noProductParams(NewStoreActivity.this, "50", "");
					}else if (TextUtils.equals(getString(R.string.store_jiesongji4_), tradeName)) {
						GoogleGTM_U.sendV3event("IM", "airtrans_inquire", "airtrans_inquire", 0);
						XNTalker_U.noProductParams(NewStoreActivity.this, "56", "");
					}
					// Constants.ChatIsOpenLogin decides whether chat opens through
					// Utils.startChatActivity or by starting ChatActivity directly.
					if (Constants.ChatIsOpenLogin){
						Utils.startChatActivity(NewStoreActivity.this);
					}else{
						startActivity(new Intent(NewStoreActivity.this, ChatActivity.class));}
				}
			});

		} else {
			TopContent_U.hideSecondRightImageViewByRes(NewStoreActivity.this);
		}
	}

	/**
	 * Runs before each country request. The title stays unclickable until onResponse or
	 * onErrorResponse turns it back on, which keeps the user from changing the category while
	 * countries are loading; the tab strip stays hidden until updateTab decides whether to show
	 * it.
	 */
	private void resetData() {
		titleTextView.setClickable(false);
		indicator_top_relativeLayout.setVisibility(View.GONE);
		mTitleCutOffLine.setVisibility(View.VISIBLE);
		tab_line_view.setVisibility(View.GONE);
		// Removes the pager's child views so the pages of the previous category are not shown
		// while the new list loads.
		store_commodity_viewpager.removeAllViewsInLayout();
	}

	/**
	 * 实时更新fragmentAdapter
	 */
	private void updateItem(String countryName, String countryCode) {
		// New pages inherit the trade type held in the title tag, not the trade_type field.
		String type = (String) titleTextView.getTag();
		StoreCommodityFragment mStoreCommodityFragment;
		// When the counter is greater than the number of stored titles, the last page is refreshed
		// in place with the new type and country code; otherwise a new page is appended and the
		// counter goes up by one.
		if(iRecommendCountrySize > text.length){
			mStoreCommodityFragment = (StoreCommodityFragment) fragments.get(fragments.size() - 1);
			/*最后一项始终为update后刷新项*/
			mStoreCommodityFragment.updateContent(type, countryCode);
		}else{
			mStoreCommodityFragment = new StoreCommodityFragment();
			Bundle args = new Bundle();
			args.putString("trade_type", type);
			args.putString("country_code", countryCode);
			mStoreCommodityFragment.setArguments(args);
			fragments.add(mStoreCommodityFragment);
			
			iRecommendCountrySize ++;
		}
		// Builds a title array as long as the counter, copies the stored titles into its front and
		// puts the new country name in its last slot.
		String[] textAdd = new String[iRecommendCountrySize];
		for (int i=0; i<text.length; i++) {
			textAdd[i] = text[i];
		}
		textAdd[iRecommendCountrySize - 1] = countryName;

		// After the adapter gets the new pages and titles, the tab strip is bound again so it
		// redraws its tabs, and the last page is selected.
		if (indicatorAdapter != null) {
			indicatorAdapter.updateAdapter(fragments, textAdd, null);
			indicator.setViewPager(store_commodity_viewpager);
			indicator.setCurrentItem(fragments.size() - 1);
		}
	}

	/**
	 * The up_out animation is given 200 ms before the picker is hidden; clearing the animation
	 * afterwards means the next down_in animation starts from a clean state.
	 */
	private void dismissSelectCountry() {
		Animation animation = AnimationUtils.loadAnimation(NewStoreActivity.this, R.anim.up_out);
		store_select_relativeLayout.startAnimation(animation);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				store_select_linearLayout.setVisibility(View.GONE);
				store_select_relativeLayout.clearAnimation();
			}
		}, 200);
	}

	/**
	 * The overlay background and the grid are hidden together after the animation, while the title
	 * arrow turns back right away.
	 */
	private void dismissSelectClassify() {
		Animation animation = AnimationUtils.loadAnimation(NewStoreActivity.this, R.anim.up_out);
		store_sort_linearlayout.startAnimation(animation);

		new Handler().postDelayed(new Runnable() {

			public void run() {
				store_classify_null_frameLayout.setVisibility(View.GONE);
				store_sort_linearlayout.setVisibility(View.GONE);
				store_sort_linearlayout.clearAnimation();
			}
		}, 200);

		setTitleBucketStatus(false);
	}
	
	/**
	 * 商品列表接口
	 */
	private void getClassify() {
		// Unlike getCountrys, this request has no connectivity check and opens no dialog; failures
		// reach onErrorResponse.
		GetClassifyRequestVo mGetClassifyRequestVo = new GetClassifyRequestVo();
		mGetClassifyRequestVo.setData(new ClassifyRequestData());
		String url = URL_U.assemURLPlusStringAppKey(this, mGetClassifyRequestVo,Constants.GET_NEWCLASSITY_URL);

		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetClassifyResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * 目的地接口
	 */
	private void getCountrys() {
		// resetData runs before the connectivity check, so the old tabs are hidden even when no
		// request can be sent.
		resetData();
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			String partition_id = "";
			String type =  (String) titleTextView.getTag();
			// The partition depends on the title tag. Type "27" is sent with partition "9", type
			// "2701" is sent as type "27" with partition "3", and any other type is sent unchanged
			// with an empty partition.
			if ("27".equals(type)){
				partition_id = "9";
			}
			// the phone card entry is requested as trade type 27
			if ("2701".equals(type)){
				type = "27";
				partition_id = "3";
			}
			GetCountrysRequestVo mGetCountrysRequestVo = new GetCountrysRequestVo();
			CountrysRequestData mCountrysRequestData = new CountrysRequestData();
			mCountrysRequestData.setTrade_type(type);
			mCountrysRequestData.setSort("1");
			mCountrysRequestData.setPartition_id(partition_id);
			mGetCountrysRequestVo.setData(mCountrysRequestData);
			String url = URL_U.assemURLPlusStringAppKey(this, mGetCountrysRequestVo,Constants.GET_CONTINENT_COUNTRIES_URL);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetCountrysResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	/**
	 * The first call just gives the main country list an adapter. Later calls fill the overlay
	 * list with the new countries and animate both lists; the main list only gets the new data
	 * when its animation ends.
	 */
	private void selectContinent(int position, ContinentCountry mContinentCountry) {
		selectIndex = position;
		ArrayList<StoreCountry> countryArray = mContinentCountry.getCountry_list();
		// The main list's adapter is read before any change, so its presence tells whether this is
		// the first fill.
		StoreCountryAdpter mDestinationCommodityAdpter = (StoreCountryAdpter) store_country_listView.getAdapter();
		if (mDestinationCommodityAdpter == null) {
			store_country_listView.setAdapter(new StoreCountryAdpter(this,countryArray));
		} else {
			StoreCountryAdpter mDestinationCommodityLeftAdpter = (StoreCountryAdpter) store_country_left_listView.getAdapter();
			if (mDestinationCommodityLeftAdpter == null) {
				store_country_left_listView.setAdapter(new StoreCountryAdpter(this, countryArray));
			} else {
				mDestinationCommodityLeftAdpter.updateAdapter(countryArray);
			}
			
			store_country_left_listView.setVisibility(View.VISIBLE);
			store_country_left_listView.startAnimation(listLeftInAnimation);
			store_country_listView.startAnimation(listRightOutAnimation);
		}
	}

	/**
	 * Adds the two fixed categories with types "4" and "5" to the server list before sorting. The
	 * phone-card item ("2701") and, when Constants.insuranceList is set, the insurance item ("-1")
	 * are added after sorting, so they always come last in the grid.
	 */
	private void updateCommodifySort(ClassifyResponseData mClassifyResponseData) {
		ArrayList<TypeItems> typeItemsArray = mClassifyResponseData.getType_items();
		if (typeItemsArray != null) {
			//add 自游行。跟团游
			
			TypeItems items_ziyou = new TypeItems();
			items_ziyou.setTrade_name(getString(R.string.store_ziyouxing));
			items_ziyou.setTrade_type("4");
			
			TypeItems items_gentuan = new TypeItems();
			items_gentuan.setTrade_name(getString(R.string.store_gentuanyou));
			items_gentuan.setTrade_type("5");
			
			// These adds change the list held in the response data itself.
			typeItemsArray.add(items_ziyou);
			typeItemsArray.add(items_gentuan);
			
			ArrayList<TypeItems>	typeItems = ProductSortUtil.sortProductWithTurnReturnStringList(typeItemsArray);

			
			if(isNew){
				TypeItems items_ziyou1 = new TypeItems();
				items_ziyou1.setTrade_name(mPhoneTypeName);
				items_ziyou1.setTrade_type("2701");
				typeItems.add(items_ziyou1);
				if(Constants.insuranceList){
					TypeItems insuranceItem = new TypeItems();
					insuranceItem.setTrade_name("保险");
					insuranceItem.setTrade_type("-1");
					typeItems.add(insuranceItem);
				}
				
			}
			
			
			// add end
			store_sort_listView.setAdapter(new SelectClassityAdpter(this, typeItems));
		} else {
			Toast_U.showToast(this, R.string.get_data_failed_str);
		}
	}

	/**
	 * The tabs are rebuilt first. Then the continent that was selected before loses its flag in
	 * the new list, and the first continent is flagged and its countries shown, so after a reload
	 * the selection always returns to the first continent.
	 */
	private void updateContinentCountry(CountrysResponseData mCountrysResponseData) {
		tabCountry = mCountrysResponseData.getRecommend_country_list();
		updateTab(tabCountry);
		ArrayList<ContinentCountry> mContinentCountryArray = mCountrysResponseData.getDelta_country_list();
		if (mContinentCountryArray != null) {
			int iSize = mContinentCountryArray.size();
			if (iSize > 0) {
				ContinentCountry mContinentCountry = mContinentCountryArray.get(0);
				// For example, with selectIndex 2 and five continents in the new list, item 2 is
				// unflagged, item 0 is flagged, and selectContinent sets selectIndex to 0.
				if (selectIndex != -1) {
					if (selectIndex < mContinentCountryArray.size()) {
						ContinentCountry mDestinationIndex = mContinentCountryArray.get(selectIndex);
						mDestinationIndex.setSeleted(false);
					}
				}
				mContinentCountry.setSeleted(true);
				selectContinent(0, mContinentCountry);
			}
			// The continent adapter is created once and given the new list on later responses.
			StoreContinentAdpter mStoreContinentAdpter = (StoreContinentAdpter) store_continent_listView.getAdapter();
			if (mStoreContinentAdpter == null) {
				store_continent_listView.setAdapter(new StoreContinentAdpter(this, mContinentCountryArray));
			} else {
				mStoreContinentAdpter.updateAdapter(mContinentCountryArray);
			}
		}
	}

	/**
	 * With a null list nothing changes; with an empty list only a toast is shown and no pages are
	 * built.
	 */
	private void updateTab(ArrayList<StoreCountry> tabCountry) {
		if (tabCountry != null) {
			iRecommendCountrySize = tabCountry.size();
			if (iRecommendCountrySize == 0) {
				Toast_U.showToast(this, getString(R.string.store_nop_data));
			} else {
				// 只有一项时隐藏indicator
				if(iRecommendCountrySize > 1){
					indicator_top_relativeLayout.setVisibility(View.VISIBLE);
					tab_line_view.setVisibility(View.VISIBLE);
					mTitleCutOffLine.setVisibility(View.GONE);
				}
				// For example, three countries make the counter 4 and build four titles, with the
				// recommended title at index 0 and the countries at 1 to 3.
				iRecommendCountrySize++;
				text = new String[(iRecommendCountrySize)];
				fragments = new ArrayList<>();

				// 推荐commodityFragment
				StoreCommodityFragment fragment_0 = new StoreCommodityFragment();
				Bundle args_0 = new Bundle();
				args_0.putString("trade_type", (String) titleTextView.getTag());
				fragment_0.setArguments(args_0);
				fragments.add(fragment_0);
				text[0] = getString(R.string.store_recomment);
				
				StoreCountry mStoreCountry;
				Fragment mStoreCommodityFragment;
				int selectedIndexInit = -1;
				for (int i = 0; i < iRecommendCountrySize - 1; i++) {
					mStoreCountry = tabCountry.get(i);
					mStoreCommodityFragment = new StoreCommodityFragment();
					// When the title text equals the phone-card label, each country page is a
					// WifiStoreFragment instead of a StoreCommodityFragment, with the same
					// arguments.
					if(isNew){
						if(mPhoneTypeName.equals(titleTextView.getText().toString())){
							mStoreCommodityFragment = new WifiStoreFragment();
						}
					}
					Bundle args = new Bundle();
					args.putString("trade_type", (String) titleTextView.getTag());
					args.putString("country_code", mStoreCountry.getCountry_code());
					// Records the index of the country whose code matches the one from the intent;
					// this index within tabCountry is also its tab index once the first page is
					// removed below.
					if(String_U.equal(mCountryCode,mStoreCountry.getCountry_code())){
						selectedIndexInit = i;
					}
					mStoreCommodityFragment.setArguments(args);
					fragments.add(mStoreCommodityFragment);
					text[i + 1] = mStoreCountry.getCountry_name();
				}
				
				// the recommend tab is dropped again, only the country tabs are shown
				
				String[] temp = new String[text.length -1];
				// Shifts titles 1 to n down by one. In the three-country example, temp gets the
				// three country names, and after the first fragment is removed there are three
				// pages and three titles, while the counter stays 4.
				for (int i=0; i<text.length; i++) {
					if(i!=0){
						temp[i-1] = text[i];
					}
				}
				
				fragments.remove(0);
				text = temp;

				indicatorAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, temp, null, 1);

				store_commodity_viewpager.setAdapter(indicatorAdapter);
				indicator.setViewPager(store_commodity_viewpager);
				// Without a country code from the intent the first tab is selected; otherwise the
				// matched index is used, which is still -1 when no country matched.
				if(TextUtils.isEmpty(mCountryCode)){
					indicator.setCurrentItem(0);
				}else{
					indicator.setCurrentItem(selectedIndexInit);
				}
			}
		}
	}

	/**
	 * Tells the responses apart by their type. Only a code of 100000 counts as success; a
	 * non-success category response only closes the dialog.
	 */
	public void onResponse(ResponseVo response) {
		if (response instanceof GetClassifyResponseVo) {
			GetClassifyResponseVo mGetClassifyResponseVo = (GetClassifyResponseVo) response;
			if (mGetClassifyResponseVo.getCode() == 100000) {
				ClassifyResponseData mClassifyResponseData = (ClassifyResponseData) mGetClassifyResponseVo.getData();
				if (mClassifyResponseData != null) {
					updateCommodifySort(mClassifyResponseData);
				}
			}else{
				dismissDialog();
			}
		} else if (response instanceof GetCountrysResponseVo) {
			GetCountrysResponseVo mGetCountrysResponseVo = (GetCountrysResponseVo) response;
			if (mGetCountrysResponseVo.getCode() == 100000) {
				CountrysResponseData mCountrysResponseData = (CountrysResponseData) mGetCountrysResponseVo.getData();
				if (mCountrysResponseData != null) {
					updateContinentCountry(mCountrysResponseData);
				}
			} else {
				toastError();
			}
			// The title becomes clickable again after every country response, whether it succeeded
			// or not, which ends the lock set by resetData.
			titleTextView.setClickable(true);

		}else if(response instanceof DestinationSearchResponseVo){
			if(response.getCode() == 100000 ){
				DestinationSearchResponseVo destinationSearchResponseVo = (DestinationSearchResponseVo)response;
				DestinationSearchResponseData destinationSearchResponseData = destinationSearchResponseVo.getData();
				if(destinationSearchResponseData!=null){
					DestinationSearchMessage destinationSearchReponseMessage = destinationSearchResponseData.getMessage();
					ArrayList<Destination> destinationList = new ArrayList<>();

					if(destinationSearchReponseMessage != null){
						ArrayList<DestinationSearchCountry> destinationSearchCountryList = destinationSearchReponseMessage.getCountrylist();
						ArrayList<DestinationSearchCity> destinationSearchCityList = destinationSearchReponseMessage.getCitylist();

						if(destinationSearchCountryList != null){
							// Countries are added before cities, so countries come first in the
							// result list; countries get search type "1" and cities "2".
							for(DestinationSearchCountry destinationSearchCountry:destinationSearchCountryList){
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
						if(destinationSearchCityList !=  null){
							for(DestinationSearchCity destinationSearchCity:destinationSearchCityList){
								Destination destination = new Destination();
								destination.setNameEn(destinationSearchCity.getCityNameEn());
								destination.setBelongTo(destinationSearchCity.getBelongTo());
								destination.setSignType(destinationSearchCity.getSignType());
								destination.setSearchType("2");
								destination.setName(destinationSearchCity.getCityNameCn());
								// The city id goes into the country_code field, so history
								// de-duplication and tab lookups compare city ids in that same
								// field.
								destination.setCountry_code(destinationSearchCity.getCityId());
								destinationList.add(destination);
							}
						}
						updateView(destinationList);
					}
				}



			}
			else{
				// A failed search hides the loading footer and the list and shows the empty-result
				// text.
				loadfooter.setVisibility(View.GONE);
				destinationsearch_list.setVisibility(View.GONE);
				noemptytext.setVisibility(View.VISIBLE);
			}
		}else if(response instanceof GetSearchHotCountryResponseVo){
			if(response.getCode() == 100000){
				GetSearchHotCountryResponseVo  mGetSearchHotCountryResponseVo = (GetSearchHotCountryResponseVo) response;
				SearchHotCountryResponseData mSearchHotCountryResponseData = mGetSearchHotCountryResponseVo.getData();
				if(mSearchHotCountryResponseData!=null){
					// The response object is given the activity through update before the hot list
					// is drawn from its data.
					mGetSearchHotCountryResponseVo.update(this);
					updateHotSearch(mSearchHotCountryResponseData.getSearchKeyList());
				}

			}
		}
	}
	/**
	 * Hides the loading footer, then shows either the list or the empty-result text depending on
	 * whether any destinations came back; the adapter is created once and given new lists later.
	 */
	private void updateView(ArrayList<Destination> destinationList) {
		loadfooter.setVisibility(View.GONE);
		if(destinationList.size() == 0 ){
			destinationsearch_list.setVisibility(View.GONE);
			noemptytext.setVisibility(View.VISIBLE);
		}else{
			destinationsearch_list.setVisibility(View.VISIBLE);
			noemptytext.setVisibility(View.GONE);
		}
		if (destinationSearchAdapter == null) {
			destinationSearchAdapter = new DestinationSearchAdapter(this,destinationList);
			destinationsearch_list.setAdapter(destinationSearchAdapter);

		}else{
			destinationSearchAdapter.uploadDestination(destinationList);
		}
	}

	/**
	 * Every failure closes the dialog and shows a toast; for the country request it also makes the
	 * title clickable again, as the success path does.
	 */
	public void onErrorResponse(VolleyError error, ResponseVo response) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		if (response instanceof GetCountrysResponseVo) {
			titleTextView.setClickable(true);
		}
	}

	/**
	 * When isOnClick is set, back always opens the main tab activity and finishes this one.
	 * Otherwise each press closes one layer, in this order: search panel, category grid, country
	 * picker. The activity's default back handling runs only when none of them is showing.
	 */
	public void onBackPressed() {
		if(isOnClick){
			Intent intent = new Intent(NewStoreActivity.this, NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick",true);
			startActivity(intent);
			finish();
		}else{
			if (search_layout_include.isShown()) {
				searchCoverView.setVisibility(View.GONE);
				search_layout_include.startAnimation(pushRightOutAmination);
				destion_search_framentlayout.startAnimation(downOutAnimation);
			} else if (store_sort_linearlayout.isShown()) {
				dismissSelectClassify();
			} else if (store_select_linearLayout.isShown()) {
				dismissSelectCountry();
			} else {
				super.onBackPressed();
			}	
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			// The back arrow goes through onBackPressed, so it closes overlays in the same order
			// as the system back key.
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			// The title toggles the category grid; the country picker is closed first so the two
			// never show at once.
			case R.id.top_title_center_textView:
			case R.id.top_title_center_linearlayout:
				if (store_sort_linearlayout.isShown()) {
					dismissSelectClassify();
				} else {
					if (store_select_linearLayout.isShown()) {
						dismissSelectCountry();
					}
					store_sort_linearlayout.setVisibility(View.VISIBLE);
					store_classify_null_frameLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(NewStoreActivity.this, R.anim.down_in);
					store_sort_linearlayout.startAnimation(animation);
					setTitleBucketStatus(true);
				}
				break;

			case R.id.search_layout_include:
			// Tapping the search area expands the field only while the cancel button is hidden.
			case R.id.top_search_editText:
				if(tv_cancle!=null&&!tv_cancle.isShown()){
					setLeftSearchEditParams();
				}
				break;
			case R.id.history_delete_imageView:
				clearHistoryCache();
				break;
			case R.id.top_search_cancel_button:
				// Cancel closes the search overlay the same way as back does; the slide-out end
				// listeners hide the views.
				searchCoverView.setVisibility(View.GONE);
				search_layout_include.startAnimation(pushRightOutAmination);
				destion_search_framentlayout.startAnimation(downOutAnimation);
				break;
			// Toggles the country picker and closes the category grid first, mirroring the title's
			// behavior.
			case R.id.btn_more_linearlayout:
				if (store_select_linearLayout.isShown()) {
					dismissSelectCountry();
				} else {
					if (store_sort_linearlayout.isShown()) {
						dismissSelectClassify();
					}
					store_select_linearLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(NewStoreActivity.this, R.anim.down_in);
					store_select_relativeLayout.startAnimation(animation);
				}
				break;
			case R.id.store_select_null_frameLayout:
				dismissSelectCountry();
				break;
			case R.id.store_classify_null_frameLayout:
				dismissSelectClassify();
				break;
		}
	}


	/**
	 * Reads the clicked TypeItems from the tag set by SelectClassityAdpter.getView. Types "4" and
	 * "5" open a separate holiday screen and keep the current category, and "-1" opens an
	 * insurance screen and finishes this activity. Every other type reloads the store for the new
	 * category, but only when it differs from the title tag.
	 */
	private OnItemClickListener commoditySortItemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView item_search_condition_textview = (TextView) view.findViewById(R.id.item_search_condition_textview);
			final TypeItems typeItems = (TypeItems) item_search_condition_textview.getTag();
			trade_type = typeItems.getTrade_type();

			if(String_U.equal(trade_type,"4")){
				GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "DIY_tour", 0);
				dismissSelectClassify();
				// Constants.isDuJiaIn330 decides whether the holiday screen opens through
				// HolidayHomeActivity or the web activity; the "5" branch below makes the same
				// choice.
				if(!Constants.isDuJiaIn330){
					Intent ziyouintent=new Intent(NewStoreActivity.this, DuJiaZiYouWebActivity.class);
					startActivity(ziyouintent);
				}else {
					HolidayHomeActivity.launchFree(NewStoreActivity.this);
				}

			}else if(String_U.equal(trade_type,"5")){
				GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "DIY_tour", 0);
				dismissSelectClassify();
				Intent gentuanintent=new Intent(NewStoreActivity.this, DuJiaGenTuanWebActivity.class);
				if(Constants.isDuJiaIn330) {
					gentuanintent = HolidayHomeActivity.createIntentGroup(NewStoreActivity.this);
				}
				startActivity(gentuanintent);
			}else
			{
				if(trade_type.equals("29")){
					GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "ticket", 0);
				}else if(trade_type.equals("1")){
					GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "visa", 0);
				}else if(trade_type.equals("50")){
					GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "daytrip", 0);
				}else if(trade_type.equals("56")){
					GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "airtrans", 0);
				}else{
					if(TextUtils.equals("-1",trade_type)){
						// Constants.insuranceList decides which insurance screen is started; the
						// return skips the category reload below, since this activity finishes.
						if(Constants.insuranceList){
							InsuranceHomeActivity.launchActivity(NewStoreActivity.this);
						}else{
							Intent insuranceintent=new Intent(NewStoreActivity.this, InsuranceListsActivity.class);
							insuranceintent.putExtra("Chaneiterm","thelist");
							startActivity(insuranceintent);
						}
						finish();
						return;
					}
					GoogleGTM_U.sendV3event("home_chief_goods_list", "change_type", "wifi", 0);
				}
				final String contentType = (String) titleTextView.getTag();
				dismissSelectClassify();
				// setContentCommodityType updates the title tag at once, so getCountrys reads the
				// new type. The 300 ms delay matches the duration of the title animations set in
				// initAnimation.
				if (!String_U.equal(contentType,typeItems.getTrade_type())) {
					setContentCommodityType(typeItems,false);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							getCountrys();
						}
					}, 300);
				}
			}
		}
	};

	/**
	 * Clears the flag of the previously selected continent, flags the tapped one and redraws it;
	 * selectContinent then stores the new index and swaps the country list.
	 */
	private OnItemClickListener continentItemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
			StoreContinentAdpter mStoreContinentAdpter = (StoreContinentAdpter) parent.getAdapter();

			if (selectIndex != -1) {
				if (selectIndex < mStoreContinentAdpter.getCount()) {
					ContinentCountry mDestinationIndex = mStoreContinentAdpter.getItem(selectIndex);
					mDestinationIndex.setSeleted(false);
				}
			}
			// Positions outside the adapter are ignored, but the analytics event is still sent.
			if (postion < mStoreContinentAdpter.getCount()) {
				ContinentCountry mContinentCountry = mStoreContinentAdpter.getItem(postion);
				mContinentCountry.setSeleted(true);
				mStoreContinentAdpter.notifyDataSetChanged();
				selectContinent(postion, mContinentCountry);
			}
			GoogleGTM_U.sendV3event("home_chief_goods_list", "change_termini", "select_continent", 0);
		}
	};

	/**
	 * The country code comes from the tag that StoreCountryAdpter.getView puts on the name view.
	 * An existing tab with that code is selected; otherwise updateItem adds or reuses a page. The
	 * picker closes in both cases.
	 */
	private OnItemClickListener countryItemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView city_name_textview = (TextView) view.findViewById(R.id.city_name_textview);
			GoogleGTM_U.sendV3event("home_chief_goods_list", "change_termini", "select_country", 0);
			String countryCode = (String) city_name_textview.getTag();
			int iTab = 0;
			boolean isExist = false;
			for(int i = 0;i<fragments.size();i++){
				BaseFragment mStoreCommodityFragment = (BaseFragment) fragments.get(i);
				String code = mStoreCommodityFragment.getArguments().getString("country_code");
				if (String_U.equal(countryCode, code)) {
					iTab = i;
					isExist = true;
					break;
				}
			}
					
			if(isExist){
				indicator.setCurrentItem(iTab);
			}else{
				updateItem(city_name_textview.getText().toString(), countryCode);
			}
			dismissSelectCountry();
		}
	};

	private static class ViewHolder {
		private TextView country_name_textview;
	}

	private static class StoreCountryHolder {
		private TextView city_name_textview;
		private TextView city_commodity_num_textview;
	}

	/**
	 * Used both for the hot-search grid and the history list, each with its own row layout; both
	 * layouts must contain item_hot_search_textview. Each row's text view is tagged with its
	 * Destination.
	 */
	private class HotSearchAdapter extends BaseAdapter {
		private ArrayList<Destination> hotSearchlist;
		private Context mContext;
		private int iLayout;

		public HotSearchAdapter(Context context, ArrayList<Destination> searchKeyList, int layout) {
			mContext = context;
			hotSearchlist = searchKeyList;
			iLayout = layout;
		}

		/**
		 * Replaces the list reference instead of copying it, so later changes to the caller's list
		 * show up at the next redraw.
		 */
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
			ViewHolder viewHolder;
			// always inflates a fresh view, recycled views are not reused
			if (true) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(iLayout, null);
				viewHolder.country_name_textview = (TextView) convertView.findViewById(R.id.item_hot_search_textview);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Destination mCountryInfo = getItem(position);
			viewHolder.country_name_textview.setText(mCountryInfo.getName());
			viewHolder.country_name_textview.setTag(mCountryInfo);
			return convertView;
		}
	}

	/**
	 * Lists the countries of one continent. The count text is hidden on every row, and the name
	 * view is tagged with the country code that the country click listener reads.
	 */
	private class StoreCountryAdpter extends BaseAdapter {

		private ArrayList<StoreCountry> dataList;
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public StoreCountryAdpter(Context context, ArrayList<StoreCountry> data) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dataList = data;
		}

		/**
		 * Keeps the given list by reference; the main list's animation end listener uses this to
		 * make the main adapter share the overlay adapter's list.
		 */
		public void updateAdapter(ArrayList<StoreCountry> data) {
			dataList = data;
			notifyDataSetChanged();
		}

		public int getCount() {
			return dataList.size();
		}

		public StoreCountry getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			StoreCountryHolder viewHolder;
			if (view == null) {
				viewHolder = new StoreCountryHolder();
				view = mLayoutInflater.inflate(R.layout.item_destination_city, parent, false);
				viewHolder.city_name_textview = (TextView) view.findViewById(R.id.city_name_textview);
				viewHolder.city_commodity_num_textview = (TextView) view.findViewById(R.id.city_commodity_num_textview);
				view.setTag(viewHolder);
			} else {
				viewHolder = (StoreCountryHolder) view.getTag();
			}
			// Set on every bind, so a recycled row never shows the count text.
			viewHolder.city_commodity_num_textview.setVisibility(View.GONE);
			StoreCountry mStoreCountry = getItem(position);
			viewHolder.city_name_textview.setText(mStoreCountry.getCountry_name());
			viewHolder.city_name_textview.setTag(mStoreCountry.getCountry_code());

			return view;
		}

		public ArrayList<StoreCountry> getDataList() {
			return dataList;
		}

		public void setDataList(ArrayList<StoreCountry> dataList) {
			this.dataList = dataList;
		}
	}

	private static class ContinentViewHolder {
		private TextView continent_name_textview;
	}

	/**
	 * Lists the continents and styles each row by its selected flag, which the continent click
	 * listener and updateContinentCountry keep up to date.
	 */
	private class StoreContinentAdpter extends BaseAdapter {

		private ArrayList<ContinentCountry> dataList;
		private Context mContext;
		private LayoutInflater mLayoutInflater;

		public StoreContinentAdpter(Context context, ArrayList<ContinentCountry> data) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dataList = data;
		}

		public void updateAdapter(ArrayList<ContinentCountry> data) {
			dataList = data;
			notifyDataSetChanged();
		}

		public int getCount() {
			return dataList.size();
		}

		public ContinentCountry getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			ContinentViewHolder viewHolder;
			if (view == null) {
				viewHolder = new ContinentViewHolder();
				view = mLayoutInflater.inflate(R.layout.item_destination_country, parent, false);
				viewHolder.continent_name_textview = (TextView) view.findViewById(R.id.country_name_textview);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ContinentViewHolder) view.getTag();
			}
			ContinentCountry mContinentCountry = getItem(position);
			viewHolder.continent_name_textview.setText(mContinentCountry.getDelta_name());
			// Each branch sets the background, size and color, so a recycled row never keeps the
			// style of a row it showed before.
			if (mContinentCountry.isSeleted()) {
				viewHolder.continent_name_textview.setBackgroundColor(getResources().getColor(R.color.white));
				viewHolder.continent_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				viewHolder.continent_name_textview.setTextColor(getResources().getColor(R.color.color_7744cc));
			} else {
				viewHolder.continent_name_textview.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
				viewHolder.continent_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				viewHolder.continent_name_textview.setTextColor(getResources().getColor(R.color.black_979797));
			}
			return view;
		}

	}

	private static class SearchConditionViewHolder {
		public TextView item_search_condition_textview;
		public ImageView item_search_condition_image;
	}

	/**
	 * Fills the category grid. Each row's text view is tagged with its TypeItems, which the
	 * category click listener reads back to decide what to open.
	 */
	private class SelectClassityAdpter extends BaseAdapter {
		private ArrayList<TypeItems> typeItemList;

		private LayoutInflater mLayoutInflater;

		public SelectClassityAdpter(Context context, ArrayList<TypeItems> typeItems) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			typeItemList = typeItems;
		}

		public void updateAdapter(ArrayList<TypeItems> data) {
			typeItemList = data;
			notifyDataSetChanged();
		}

		public int getCount() {
			return typeItemList.size();
		}

		public TypeItems getItem(int position) {
			return typeItemList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			SearchConditionViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new SearchConditionViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_search_condition_new, parent, false);
				viewHolder.item_search_condition_textview = (TextView) convertView.findViewById(R.id.item_search_condition_textview);
				viewHolder.item_search_condition_image = (ImageView) convertView.findViewById(R.id.item_search_condition_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (SearchConditionViewHolder) convertView.getTag();
			}
			TypeItems mTypeItems = getItem(position);
			String tradeName = mTypeItems.getTrade_name();
			// An empty or null name shows as empty text, so a recycled row never keeps an old
			// name.
			if (TextUtils.isEmpty(tradeName)) {
				viewHolder.item_search_condition_textview.setText("");
			} else {
				viewHolder.item_search_condition_textview.setText(tradeName);
			}
			String trade_type = mTypeItems.getTrade_type();
			if(!TextUtils.isEmpty(trade_type)){
				// Picks an icon for each known trade type; "300" shares the icon of "4", and "200"
				// shares the icon of "5".
				switch (trade_type){
					case "300": case "4":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_independent_travel);
						break;
					case "200": case "5":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_group_tour01);
						break;
					case "1":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_visa01);
						break;
					case "29":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_ticket01);
						break;
					case "50":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_tour01);
						break;
					case "27":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_wifid);
						break;
					case "56":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_transfer01);
						break;
					case "2701":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_phone_card);
						break;
					case "-1":
						viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_insurance);
						break;
				}
			}
			viewHolder.item_search_condition_textview.setTag(mTypeItems);
			return convertView;
		}

	}
	

	/**
	 * A tapped search result opens directly, without the history write and analytics event that
	 * onItemClickGo adds.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(destinationSearchAdapter != null){
			Destination destination = destinationSearchAdapter.getItem(position);
			intentToDestinationCommodity(destination);
		}	
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	@Override
	public void onTextChanged(CharSequence str, int start, int before, int count) {
		if(TextUtils.isEmpty(str)){
			if(destinationSearchAdapter != null){
				destinationSearchAdapter.uploadDestination(new ArrayList<Destination>());
			}
			search_result_linearLayout.setVisibility(View.GONE);
			search_select_scrollView.setVisibility(View.VISIBLE);
		}else{
			searchQstr(str.toString());
			search_result_linearLayout.setVisibility(View.VISIBLE);
			search_select_scrollView.setVisibility(View.GONE);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	/**
	 * The loading footer appears only when no results are showing yet, so earlier results stay
	 * visible while a new query runs; the answer arrives in onResponse as a
	 * DestinationSearchResponseVo.
	 */
	private void searchQstr(String str)
	{
		noemptytext.setVisibility(View.GONE);

		if(destinationSearchAdapter==null || destinationSearchAdapter.getCount()==0){
			loadfooter.setVisibility(View.VISIBLE);
		}
		DestinationSearchRequestVo  destinationSearchRequestVo  = new DestinationSearchRequestVo();
		DestinationSearchData destinationSearchData = new DestinationSearchData();
		destinationSearchData.setSearchword(str);

		destinationSearchRequestVo.setData(destinationSearchData);
		String url = URL_U.assemURLPlusStringAppKey(this,destinationSearchRequestVo, Constants.GETKEYWORDSBYSEARCHFORAPP153);
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, DestinationSearchResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}


}
