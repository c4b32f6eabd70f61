/*
 * Shows a searchable, letter-indexed list of countries loaded from the server, and sends the
 * chosen country to a screen that depends on the launching intent. On create, the layout is set up
 * and a country request with is_hot "2" is sent; onResponse passes the data to readCountryListMap,
 * which fills mCountryList and the name-to-code map and then calls initSearchViews.
 * initSearchViews builds the sorted sourceDateList, the adapter, the side bar and the search
 * listeners, so sortAdapter, sideBar and sourceDateList stay null until a response with data
 * arrives. Typing filters sourceDateList through filterData, and a tap or the search key goes
 * through onItemClickGo.
 */
package com.taldator.main.bookpassport.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HotCountry;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.library.countrylistview.PinnedHeaderListView;
import com.taldator.library.countrylistview.PinyinComparator;
import com.taldator.library.countrylistview.SideBar;
import com.taldator.library.countrylistview.SortAdapter;
import com.taldator.library.countrylistview.SortModel;
import com.taldator.library.countrylistview.SortOnClickListener;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.shopstore.ui.NearByShopGoodsActivity;
import com.taldator.main.ui.PNewActivity;
import com.taldator.main.view.HotSearchCountryView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HotCountryRequestData;
import com.taldator.net.request.HotCountryRequestVo;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetCountriesResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own click listener, the search box's TextWatcher and the network callback for the
 * country request.
 */
public class CountryListNewActivity extends BaseActivity implements View.OnClickListener, TextWatcher, OnResponseListener {

	// hot area
	private HotSearchCountryView mHotSearchCountryView;
	/**
	 *  顶部栏
	 */

	private ImageButton mImageButton;

	/**
	 * Search box that widens to full width in search mode and narrows back to wrap-content outside
	 * it.
	 */
	private EditText mSearchEditText;

	/**
	 * Cancel button that is visible only in search mode; onClick and onBackPressed read its
	 * visibility to tell which mode is active.
	 */
	private Button tv_cancle;
	private RelativeLayout topRelativeLayout;

	/**
	 * Overlay shown in search mode while the search text is empty; its touch listener swallows
	 * touches so the list beneath cannot be tapped.
	 */
	private TextView tv_cover_layer;


	//搜索框
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/**
	 * Full sorted country list that every filter starts from; null before the first response and
	 * again after onDestroy.
	 */
	private List<SortModel> sourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private TextView promptMsg;

	private SortAdapter sortAdapter;
	private TextView dialog;
	private SideBar sideBar;

    private PinnedHeaderListView sortListView;


	/**
	 * Keyed by the displayed country name, so a second country with the same name replaces the
	 * earlier code.
	 */
	private Map<String, String> countryName2countryCodeMap = new HashMap<>();

    /**
     * True when launched to pick a country for the nearby-shop flow; it changes both the header
     * layout and where a selection goes.
     */
    private boolean singleCommodity = false;

    /**
     * Appended to on each country response and never cleared, so the list is built from everything
     * received so far.
     */
    private List<CountryInfo> mCountryList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Read before initView and initData because initData branches on this flag.
        singleCommodity = getIntent().getBooleanExtra("SINGLECOMMODITYCOUNTRY", false);

		initView();
		initData();
	}

    @Override
    protected void onStart() {
        super.onStart();

        GoogleGTM_U.sendV3Screen("visa_home_country_search");
    }



    @Override
    protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// The list is released before the superclass teardown runs.
		realeaseDatas();

		super.onDestroy();
	}

	/**
	 * 释放相关资源
	 */
	private void realeaseDatas() {
		// The list exists only once a country response has been processed, so it may still be null
		// here.
		if (sourceDateList != null) {
			sourceDateList.clear();
			sourceDateList = null;
		}
	}

	// 初始化所有view和variable
	private void initView() {
		setContentView(R.layout.activity_country_new_list);

		// 各种变量
		mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
		mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// When results exist but the filter matched nothing, returning false lets the
				// keyboard handle the key and nothing is picked; with no adapter yet, the call
				// falls through and onItemClickGo ignores it.
				if (sortAdapter != null && sortAdapter.getCount() <= 0) {
					return false;
				}
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
					// Index 0 is the first row of the adapter's current list, so the search key
					// picks the top filtered match.
					onItemClickGo(0);
					return true;
				}
				return false;
			}
		});
		tv_cancle = (Button) findViewById(R.id.top_search_cancel_button);

		// Created here but attached as the list header only in initSearchViews.
		mHotSearchCountryView = new HotSearchCountryView(this);

	}



	// 为所有view设置Listener, adapter和variable初始化
	@SuppressLint("NewApi") private void initData() {

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // The nearby-service mode shows the location line and hides the search bar entirely.
        if (singleCommodity) {
            TopContent_U.setTopCenterTitleTextView(this,getString(R.string.countrylistnewactivity_nearby_service));

            findViewById(R.id.nearshop_addressLinearLayout).setVisibility(View.VISIBLE);

            String city = Tools_U.getCity(this);

            TextView nearshop_addressText = (TextView) findViewById(R.id.localshop_addressText);

            if(!TextUtils.isEmpty(city)) {
                // The location line is written only when a city is known; otherwise the layout's
                // own text is kept.
                nearshop_addressText.setText(getString(R.string.countrylistnewactivity_location_now) + city + getString(R.string.countrylistnewactivity_select_country));
            }

            LinearLayout search_layout_include = (LinearLayout) findViewById(R.id.search_layout_include);
            search_layout_include.setVisibility(View.GONE);

        } else {
            TopContent_U.setTopCenterTitleTextView(this, R.string.visa_option);

            findViewById(R.id.nearshop_addressLinearLayout).setVisibility(View.GONE);
        }

		topRelativeLayout = TopContent_U.getTopView(this);
		mImageButton = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
		mImageButton.setOnClickListener(this);

		// "2" is the is_hot value that onResponse checks before it builds the list.
		getCountryData("2");


		LinearLayout linear_home_top_clear_button = (LinearLayout) findViewById(R.id.countrylist_main_linearLayout);
		// Layout change animations are applied only when SdkVersion_U reports Honeycomb or later.
		if (SdkVersion_U.hasHoneycomb()) {
			linear_home_top_clear_button.setLayoutTransition(Animation_U.getSearchAnimation());
		}

		tv_cover_layer = (TextView) findViewById(R.id.tv_cover_layer);
		tv_cover_layer.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true while the overlay is shown consumes the touch so it does not
				// reach the views underneath.
				if (tv_cover_layer.isShown()) {
					return true;
				}
				return false;
			}
		});

		boolean isSearch = getIntent().getBooleanExtra("is_search", false);
		// With the is_search extra the screen opens straight in search mode, and the keyboard is
		// requested 500 ms later through a main-thread Handler.
		if (isSearch) {
			setLeftSearchEditParams();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					EditText_U.showSoftKeyBoardOnEditText(mSearchEditText);
				}
			}, 500);
		}

	}

	/**
	 * 获取国家数据
	 */
	private void getCountryData(String hotType) {
		// The progress dialog is dismissed in both onResponse and onErrorResponse.
		showDialog();

		Sharedpreference_U.getInstance(this, "country_md5_value", 0).getString("hotcountry", "");
		HotCountryRequestVo mHotCountryRequestVo = new HotCountryRequestVo();
		HotCountryRequestData mHotCountryRequestData = new HotCountryRequestData();
		mHotCountryRequestData.setPlatform("app");
		mHotCountryRequestData.setIs_hot(hotType);
		mHotCountryRequestVo.setData(mHotCountryRequestData);
		
		// The request is sent to the GET_COUNTRIES endpoint, and its result is parsed as
		// GetCountriesResponseVo and delivered to this activity's onResponse or onErrorResponse.
		String url  = URL_U.assemURLPlusStringAppKey(this, mHotCountryRequestVo, Constants.GET_COUNTRIES);

		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, mHotCountryRequestVo, GetCountriesResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	/**
	 * 根据返回的国家数据初始化国家列表map
	 *
	 */
	private void readCountryListMap(GetCountriesResponseVo infoResponseVo) {
		// A null response or null data leaves the list unbuilt and the search views uninitialised.
		if (infoResponseVo != null) {
			ArrayList<CountryInfo> l_National_flagInfos = infoResponseVo.getData();
			if (l_National_flagInfos != null) {
				int size = l_National_flagInfos.size();
				// Each country is added to mCountryList and its code is recorded under its display
				// name, which onItemClickGo later uses to turn a tapped name back into a code.
				for (int j = 0; j < size; j++) {
					mCountryList.add(l_National_flagInfos.get(j));
					HotCountry i_hotCountry = new HotCountry();
					i_hotCountry.setCountry(l_National_flagInfos.get(j).getCountry());
					i_hotCountry.setBanner_img_url(l_National_flagInfos.get(j).getPc_collect_img());
					String countryCode = l_National_flagInfos.get(j).getCountry_code();
					countryName2countryCodeMap.put(i_hotCountry.getCountry(), countryCode);
				}
				// Runs once for each response that carries data, even if the data list is empty.
				initSearchViews();

			}
		}
	}

	// 按键click
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		// Tapping the search box enters search mode only when the cancel button is not already
		// showing.
		case R.id.top_search_editText:
			if (tv_cancle != null && !tv_cancle.isShown()) {
				setLeftSearchEditParams();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 设置搜索状态的参数
	 */
	private void setLeftSearchEditParams() {
		// The cast assumes the search box sits inside a FrameLayout.
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
		mLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		mSearchEditText.setLayoutParams(mLayoutParams);
		mSearchEditText.setCursorVisible(true);
		tv_cancle.setVisibility(View.VISIBLE);
		// Search mode hides the top bar and shows the touch-blocking overlay.
		topRelativeLayout.setVisibility(View.GONE);
		tv_cover_layer.setVisibility(View.VISIBLE);
	}

	/**
	 * 恢复到居中状态参数
	 */
	private void setCenterSearchEditParams() {
		FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mSearchEditText.getLayoutParams();
		mLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		// Clearing the text fires the TextWatcher, so filterData("") restores the full list and
		// afterTextChanged shows the overlay; the later line then hides it again, which is why it
		// comes after this call.
		mSearchEditText.setText("");
		mSearchEditText.setLayoutParams(mLayoutParams);
		mSearchEditText.setCursorVisible(false);
		topRelativeLayout.setVisibility(View.VISIBLE);
		tv_cancle.setVisibility(View.GONE);
		tv_cover_layer.setVisibility(View.GONE);
	}

	// 国家搜索相关逻辑
	private void initSearchViews() {
		// 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sortListView = (PinnedHeaderListView) findViewById(R.id.country_lvcountry);

		// The header is added before setAdapter, as older ListView versions require headers to be
		// in place before an adapter is set.
		sortListView.addHeaderView(mHotSearchCountryView);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        pinyinComparator = new PinyinComparator();
        setListener();

        // Footer message shown by filterData when a search matches nothing.
        promptMsg = (TextView) View.inflate(this, R.layout.widget_text_view, null);
        promptMsg.setText(getResources().getString(R.string.prompt_msg));
        promptMsg.setTextColor(getResources().getColor(R.color.gray_color));
        promptMsg.setPadding(0, 30, 0, 0);
        promptMsg.setVisibility(View.GONE);
        sortListView.addFooterView(promptMsg);
        sourceDateList = filledData(mCountryList);

        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);
		if (sourceDateList != null) {
			SortModel sortModellast = null;
			int len = sourceDateList.size();
			// After sorting, each row's line is hidden when the next row starts with a different
			// letter, so only the last row of each letter group hides it; for letters A, A, B the
			// first A keeps its line and the second A and the B hide it.
			for (int i = 0 ; i < len ; i++){
				SortModel sortModel = sourceDateList.get(i);
				if (sortModel != null && sortModellast != null){
					char lastSortChar = sortModellast.getSortLetters().toUpperCase(Locale.US).charAt(0);
					char sortChar = sortModel.getSortLetters().toUpperCase(Locale.US).charAt(0);
					if (lastSortChar != sortChar){
						sortModellast.setHiddenLine(true);
					} else {
						sortModellast.setHiddenLine(false);
					}
				}
				sortModellast = sortModel;
			}
			if (sortModellast != null){
				// The final row ends the last group, so its line is always hidden.
				sortModellast.setHiddenLine(true);
			}
		}

		// The adapter starts with the full list; filterData later replaces its contents through
		// updateListView.
		sortAdapter = new SortAdapter(this, sourceDateList);
        sortAdapter.setHiddenImgTitle(false);
        sortAdapter.setSoftOnClickListener(new SortOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                onItemClickGo(position);


                // 添加GTM 统计数据，选择国家，已经输入国家名，进入搜索列表统计

                GoogleGTM_U.sendV3event("visa_home_country_search", "visa_home_country_search_list", "list", 0L);
            }
        });
        sortListView.setAdapter(sortAdapter);
        // The adapter also listens to scrolling, which the pinned-header list uses to update its
        // header.
        sortListView.setOnScrollListener(sortAdapter);

		// Links the search box to its clear button.
		EditText_U editText_U =EditText_U.getInstance();
		editText_U.addEditText(mSearchEditText,(ImageButton)findViewById(R.id.top_search_clear_imageButton));
		editText_U.initClearEditText();

        mSearchEditText.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(this);

		// A tap on the search bar area is forwarded as a click on the box, which enters search
		// mode through onClick, and the keyboard is then opened.
		findViewById(R.id.search_layout_include).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchEditText.performClick();
				EditText_U.showSoftKeyBoardOnEditText(mSearchEditText);

				// 添加GTM 统计数据，选择国家,输入框选择国家统计

				GoogleGTM_U.sendV3event("visa_home_country_search", "visa_home_country_search_import", "import", 0L);
			}
		});

	}

	/**
	 * position indexes the adapter's current, possibly filtered, list. The nearby-shop mode opens
	 * the shop screen and finishes; createTravelManager checks for duplicates and returns result
	 * 101; addVisaCountry returns 101 without a check; any other launch opens a visa screen and
	 * leaves this one open.
	 */
	private void onItemClickGo(int position) {
		if (sortAdapter != null) {
			EditText_U.hiddenSoftKeyBoard(mSearchEditText);
			String selectText = ((SortModel) sortAdapter.getItem(position)).getName();

            if (singleCommodity) {
                Intent intent = new Intent(this, NearByShopGoodsActivity.class);
                intent.putExtra("trade_type" , this.getIntent().getStringExtra("trade_type"));
                // A name missing from the map yields a null code extra.
                intent.putExtra("countryCode", countryName2countryCodeMap.get(selectText));
                intent.putExtra("countryName", selectText);
                startActivity(intent);
                finish();
            } else
            if (String_U.equal("createTravelManager", this.getIntent().getAction())){
				String countryCode = countryName2countryCodeMap.get(selectText);
				// The caller passes the codes already chosen; if the selection matches one, a
				// toast is shown and the screen stays open.
				String[] leftcountryArray = this.getIntent().getStringArrayExtra("leftcountryArray");
				if (leftcountryArray != null) {
					int lenght = leftcountryArray.length;
					for (int i = 0; i < lenght; i++) {
						if (String_U.equal(leftcountryArray[i], countryCode)){
							Toast_U.showToast(this, getString(R.string.countrylistnewactivity_already_exist_country));
							return;
						}
					}
				}
				Intent intent = new Intent();
				intent.putExtra("trade_type" , this.getIntent().getStringExtra("trade_type"));
				intent.putExtra("countryCode", countryCode);
				intent.putExtra("countryName", selectText);
				// Both picker actions return result code 101 with the trade type, code and name.
				this.setResult(101, intent);
				this.finish();
			} else if (String_U.equal("addVisaCountry", this.getIntent().getAction())){
        				Intent intent = new Intent();
						intent.putExtra("trade_type" , this.getIntent().getStringExtra("trade_type"));
        				intent.putExtra("countryCode", countryName2countryCodeMap.get(selectText));
        				intent.putExtra("countryName", selectText);
        				this.setResult(101, intent);
        				this.finish();
    		}else{
				String[] locationProvince = Tools_U.getLocationAddress(this);
				// A stored location counts only when it has exactly two non-empty parts; otherwise
				// PNewActivity is opened with empty province and address so they can be supplied
				// there.
				if (locationProvince != null && locationProvince.length == 2 && !TextUtils.isEmpty(locationProvince[0]) && !TextUtils.isEmpty(locationProvince[1])){
					Intent intent = new Intent();
					// Constants.isNewVisa decides between the web-based and the fragment-based
					// visa screen.
					if(Constants.isNewVisa) {
						intent.setClass(this, VisaSelectWebActivity.class);
					} else {
						intent.setClass(this, VisaSelectFragmentActivity.class);
					}
					intent.putExtra("country_code", countryName2countryCodeMap.get(selectText));
					intent.putExtra("country", selectText);
					startActivity(intent);
				} else {
					Intent i = new Intent(this, PNewActivity.class);
					i.putExtra("country_code", countryName2countryCodeMap.get(selectText));
					i.putExtra("country", selectText);
					i.putExtra("selectProvince", "");
					i.putExtra("visaAddressValue", "");
					startActivity(i);
				}
			}

		}

	}

	private void setListener() {

		// Cancel leaves search mode and hides the keyboard; it is wired here because
		// initSearchViews calls this method.
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCenterSearchEditParams();
				EditText_U.hiddenSoftKeyBoard(mSearchEditText);
			}
		});
	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(List<CountryInfo> countryList) {
		// Returns an empty list for a null input, so the later sort and loop still work.
		List<SortModel> mSortList = new ArrayList<SortModel>();

        if (countryList != null) {
            int len = countryList.size();
            for (int i = 0; i< len ; i++) {
                CountryInfo countryInfo = countryList.get(i);
                SortModel sortModel = new SortModel();
                sortModel.setName(countryInfo.getCountry());
                sortModel.setImageUrl(countryInfo.getPc_collect_img());
                sortModel.setEnglish_name(countryInfo.getCountry_name_en());
                sortModel.setContinent_display(countryInfo.getContinent_display());
                // 汉字转换成拼音
                String pinyin = characterParser.getSelling(countryInfo.getCountry());
                String sortString = pinyin.substring(0, 1).toUpperCase(Locale.US);

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase(Locale.US));
                } else {
                    sortModel.setSortLetters("#");
                }

                mSortList.add(sortModel);
            }
        }

		return mSortList;

	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter shows the full grouped list with the side bar and pinned header; any
		// text hides them, because the matches are shown without the side bar's letter index.
		if (TextUtils.isEmpty(filterStr)) {
			// This aliases sourceDateList, so the sort below re-sorts the source list in place.
			filterDateList = sourceDateList;
			sortAdapter.setHiddenImgTitle(false);
            sideBar.setVisibility(View.VISIBLE);
			sortListView.setPinnedHeaderHidden(false);
		} else {
            sortAdapter.setHiddenImgTitle(true);
            sideBar.setVisibility(View.GONE);
			sortListView.setPinnedHeaderHidden(true);
			filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // A country matches if its name contains the typed text or its converted form
                // starts with it; onTextChanged has already lower-cased the text.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);

		// The footer prompt appears only when nothing matches.
		if (filterDateList.size() == 0) {
			promptMsg.setVisibility(View.VISIBLE);
		} else {
			promptMsg.setVisibility(View.GONE);
		}

        // The adapter now shows the filtered list; the stored full list is what the next filter
        // starts from.
        sortAdapter.updateListView(filterDateList);
    }

	@Override
	public void onBackPressed() {

		// Back first leaves search mode, and closes the screen only when search mode is not
		// active.
		if ((tv_cover_layer != null && tv_cover_layer.isShown()) || (tv_cancle != null && tv_cancle.isShown())) {
			setCenterSearchEditParams();
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void afterTextChanged(Editable editable) {
		// The overlay blocks the list only while nothing has been typed, so matches become
		// tappable once text is entered.
		if (TextUtils.isEmpty(editable.toString())) {
			tv_cover_layer.setVisibility(View.VISIBLE);
		} else {
			tv_cover_layer.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
		filterData(s.toString().toLowerCase(Locale.US));
	}

	@Override protected void onStop() {
		super.onStop();

		// Resets search mode when the screen stops, so coming back shows the plain list.
		setCenterSearchEditParams();
		EditText_U.hiddenSoftKeyBoard(mSearchEditText);
	}

	@Override public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		// Only country responses are handled; any other response type just closes the dialog.
		if (responseVo instanceof GetCountriesResponseVo) {
            if (responseVo != null) {
                GetCountriesResponseVo infoResponseVo = (GetCountriesResponseVo) responseVo;
                if (infoResponseVo != null && requestVo != null) {

                    // The cast assumes the request was a HotCountryRequestVo.
                    HotCountryRequestData hotCountryRequestData = ((HotCountryRequestVo) requestVo).getData();

                    if (hotCountryRequestData == null) {
                        return;
                    }

                    String isHot = hotCountryRequestData.getIs_hot();

                    if (!TextUtils.isEmpty(isHot)) {
                        // Only a response to the is_hot "2" request builds the list.
                        if (TextUtils.equals("2", isHot)) {
                            readCountryListMap(infoResponseVo);
                        }
                    }

                } else {
                    // Reached when the request object is missing.
                    toastError();
                }
            }
		}

	}

	@Override public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		// A failed request only closes the dialog, leaving no list on screen.
		dismissDialog();
	}

}
