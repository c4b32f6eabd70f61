/*
 * Builds a shopping home screen with an advert banner carousel, a horizontal strip of country
 * tabs, a ViewPager with one fragment per tab, and a drop-down grid of countries. onCreate fires
 * two network requests, and both results come back through onResponse, which tells them apart by
 * their response type. The country list is prefixed with a made-up "recommend" entry, so tab
 * index, page index and fragment index always match. Grid positions are one lower than those
 * indexes. Tab clicks, page swipes and grid picks each end by moving the pager and marking the
 * matching tab.
 */
package com.taldator.main.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.shopping.ShoppingFragment;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.fragment.shopping.ShoppingRecommendFragment;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.ShoppingAdvertResonseVo;
import com.taldator.net.response.ShoppingAdvertResponse;
import com.taldator.net.response.ShoppingAdvertResponseData;
import com.taldator.net.response.ShoppingCountryResponse;
import com.taldator.net.response.ShoppingHotCountryResonseVo;
import com.taldator.net.response.ShoppingHotCountryResponseData;
import com.taldator.net.response.impl.MosResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.view.viewflow.CircleFlowIndicator;
import com.taldator.view.viewflow.ViewFlow;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

public class  ShoppingMainActivity extends BaseFragmentActivity implements View.OnClickListener,ResponseListener {
	private ViewFlow viewflow;
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	private LinearLayout mRadioGroup_content,ll_more_columns;
	private ImageView button_more_columns;;
	private ViewPager mViewPager;
	private ImageView shade_left, shade_right;
	/**
	 * Index of the selected tab; it starts at 0, so the first strip built marks the recommend tab
	 * as selected, and selectTab updates it.
	 */
	private int columnSelectIndex;
	/**
	 * Read once in onCreate; selectTab uses it to centre the chosen tab, and it is also handed to
	 * the scroll view.
	 */
	private int mScreenWidth;
	private ImageButton back_imgbtn;
	/**
	 * Kept in the same order as the tab strip: index 0 is the recommend page, then one page per
	 * country; initFragment clears and refills it, and pageListener checks positions against its
	 * size.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private RelativeLayout rl_column;
	private CircleFlowIndicator viewflowindic;
	private CompanyListView shopping_country_listView;
	/**
	 * Taken from the launching intent; when true, back opens the main tab activity instead of just
	 * closing this screen.
	 */
	private  boolean isOnClick;
	private LinearLayout shopping_select_linearLayout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isOnClick = getIntent().getBooleanExtra("isOnClick", false);
		mScreenWidth = PhoneInfo_U.getScreenWidth(this);
		setContentView(R.layout.activity_shopping_main);
		initView();
		// Only the country request shows the progress dialog, but onResponse and onErrorResponse
		// dismiss it for either request, whichever answer comes first.
		getHotCountryData();
		initAdvertListData();
		initTitleLayout();
	}
	public void initTitleLayout()
	{
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Sends the screen name each time the activity becomes visible, not only on creation.
		GoogleGTM_U.sendV3Screen("shop_home");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Starts the main tab activity with the same flag set, then finishes this one so it is not
		// left underneath.
		if (isOnClick) {
			Intent intent = new Intent(ShoppingMainActivity.this,NewMainTabFragmentActivity.class);
			intent.putExtra("isOnClick", true);
			startActivity(intent);
			finish();
		} else{
			super.onBackPressed();
		}
	}

	private void initView() {
		back_imgbtn = (ImageButton) findViewById(R.id.top_title_back_left_imageButton);
		back_imgbtn.setOnClickListener(this);
		viewflow = (ViewFlow) findViewById(R.id.viewflow);
		viewflowindic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
		rl_column = (RelativeLayout) findViewById(R.id.rl_column);
		button_more_columns = (ImageView) findViewById(R.id.button_more_columns);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		button_more_columns.setOnClickListener(this);
		shade_left = (ImageView) findViewById(R.id.shade_left);
		shade_right = (ImageView) findViewById(R.id.shade_right);
		shopping_select_linearLayout = (LinearLayout)findViewById(R.id.shopping_select_linearLayout);
		shopping_country_listView = (CompanyListView)findViewById(R.id.shopping_country_listView);
		// Tapping the empty area around the drop-down closes it through onClick.
		findViewById(R.id.shopping_select_null_frameLayout).setOnClickListener(this);
	}

	private void initAdvertListData() {
		// With no network a toast is shown and no request is made, so the banner stays empty.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLMOSStringAppKey(this, shoppingMainRequestVo, Constants.SHOPPING_GETADVERTLIST);

			// The activity is passed both as context and as the listener; the response class given
			// here is what onResponse later checks with instanceof.
			MosResponseImpl mUpdateResponseImpl = new MosResponseImpl(this, this,ShoppingAdvertResonseVo.class);
			mUpdateResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void getHotCountryData()
	{
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLMOSStringAppKey(this, shoppingMainRequestVo, Constants.GETHOTCOUNTRYLIST);

			MosResponseImpl mGeneralResponseImpl = new MosResponseImpl(this, this,ShoppingHotCountryResonseVo.class);
			mGeneralResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	private void updateBanner(ArrayList<ShoppingAdvertResponse> shoppingAdvertList)
	{
		// A null list leaves the banner untouched.
		if (shoppingAdvertList != null) {
			ImageAdapter mAdapter = new ImageAdapter(ShoppingMainActivity.this, shoppingAdvertList);
			viewflow.setAdapter(mAdapter);
			viewflow.setmSideBuffer(shoppingAdvertList.size()); // 实际图片张数
			// Only with two or more adverts is the indicator attached and auto flow started; with
			// one advert the indicator is hidden.
			if (shoppingAdvertList.size() > 1) {
				viewflow.setFlowIndicator(viewflowindic);
				viewflowindic.requestLayout();
				viewflow.setTimeSpan(3000);
				viewflow.setSelection(3000); // 设置初始位置
				viewflow.startAutoFlowTimer();
			} else {
				viewflowindic.setVisibility(View.GONE);
			}

		}
	}

	@SuppressLint("ResourceAsColor") private void initTabColumn(ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
		// Clearing first keeps a repeated response from adding a second set of tabs.
		mRadioGroup_content.removeAllViews();
		int count = shoppingHotCountryList.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right,ll_more_columns, rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(ShoppingMainActivity.this);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id equals the list position.
			columnTextView.setId(i);

			ShoppingCountryResponse shoppingCountry = shoppingHotCountryList.get(i);
			// A null entry still gets an empty tab, so tab positions stay in step with fragments.
			if(shoppingCountry != null){
				columnTextView.setText(shoppingCountry.getCountryName());
			}

			columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 );
			columnTextView.setTextColor(getResources().getColorStateList(R.color.indicator_tab_main_text_color));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			// Deselects every other tab, selects the clicked one and moves the pager to its index;
			// the pager's onPageSelected then calls selectTab, which scrolls the strip.
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						View localView = mRadioGroup_content.getChildAt(i);
						if (localView != v)
							localView.setSelected(false);
						else {
							localView.setSelected(true);
							mViewPager.setCurrentItem(i);
						}
					}
				}
			});
			// Inserting at index i makes the child index equal the list position and the page
			// index.
			mRadioGroup_content.addView(columnTextView, i, params);
		}
	}

	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			// Every pass reads the same child at tab_postion, so each pass scrolls to the same
			// spot.
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			if(checkView != null){
				int width = checkView.getMeasuredWidth();
				int left = checkView.getLeft();
				// Puts the tab's centre at the screen centre: left 400, width 100 on a 720 px
				// screen gives 400 + 50 - 360 = 90; tabs near the start give a negative value.
				int scrollX = left + width / 2 - mScreenWidth / 2;
				mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
			}

		}
		// Marks only the child at tab_postion as selected and clears all others.
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			View checkView = mRadioGroup_content.getChildAt(j);
			if(checkView != null){
				boolean ischeck;
				if (j == tab_postion) {
					ischeck = true;
				} else {
					ischeck = false;
				}
				checkView.setSelected(ischeck);
			}
		}
	}


	private void initFragment(ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
		fragments.clear();// 清空
		int count = shoppingHotCountryList.size();
		for (int i = 0; i < count; i++) {
			// Entry 0 is the made-up recommend item, so it gets the recommend fragment with no
			// arguments; every other entry is passed to its fragment under the "shoppingCountry"
			// key.
			if(i == 0){
				ShoppingRecommendFragment shoppingRecommendFragment = new ShoppingRecommendFragment();

				fragments.add(shoppingRecommendFragment);
			}else{
				Bundle args = new Bundle();
				ShoppingCountryResponse shoppingCountryResponse = shoppingHotCountryList.get(i);
				args.putSerializable("shoppingCountry", shoppingCountryResponse);
				ShoppingFragment shoppingFragment = new ShoppingFragment();
				shoppingFragment.setArguments(args);

				fragments.add(shoppingFragment);
			}

		}

		// A new adapter is built each time over the refilled list, and the page listener is
		// attached after it.
		ShoppingFragmentPagerAdapter mAdapetr = new ShoppingFragmentPagerAdapter(getSupportFragmentManager(),fragments);
		mViewPager.setAdapter(mAdapetr);
		mViewPager.setOnPageChangeListener(pageListener);
	}

	/**
	 * ViewPager切换监听方法
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		// position :当前页面，及你点击滑动的页面
		// positionOffset:当前页面偏移的百分比
		// positionOffsetPixels:当前页面偏移的像素位置
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Ignores positions past the fragment list, then syncs the tab strip to the page.
			if (position < fragments.size()) {
				mViewPager.setCurrentItem(position);
				selectTab(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};





	/**
	 * Shows the up arrow while the drop-down is open and the down arrow when it is closed.
	 */
	private void setTitleBucketStatus(boolean isUp){

		int iDrawable = R.drawable.visa_room_down_gray_arrow;

		if(isUp){
			iDrawable = R.drawable.visa_room_up_gray_arrow;
		}

		button_more_columns.setImageResource(iDrawable);

	}

	private void cancleSelect()
	{
		// Plays the closing animation and waits 200 ms before hiding the panel, so the animation
		// is not cut off; the arrow flips at once.
		Animation animation = AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.up_out);
		shopping_country_listView.startAnimation(animation);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				shopping_select_linearLayout.setVisibility(View.GONE);
				shopping_country_listView.clearAnimation();

			}
		}, 200);
		setTitleBucketStatus(false);
	}

	private void updateShoppingCountry(ArrayList<ShoppingCountryResponse> shoppingHotCountryList)
	{
		// The grid gets the server list without the recommend entry, shown in 4 columns.
		GridAdapter<ShoppingCountryGridAdpter> mAdapter = new GridAdapter<>(this,
				new ShoppingCountryGridAdpter(this,shoppingHotCountryList));
		mAdapter.setNumColumns(4);
		shopping_country_listView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {// 设置 GridView 点击监听

			@Override
			public void onItemClick(int position, int realPos, View view) {// 重写 onItemClick 方法
				// Closes the drop-down before switching pages.
				cancleSelect();

				// Grid position + 1 gives the page index, because page 0 is the recommend page;
				// the third country (realPos 2) opens page 3.
				mViewPager.setCurrentItem(realPos + 1);
				selectTab(realPos + 1);
			}
		});
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.button_more_columns:
				// Works as a toggle: an open panel is closed, and a closed one is shown with the
				// slide-down animation and the up arrow.
				if(shopping_select_linearLayout.isShown()){
					cancleSelect();
				}else{
					shopping_select_linearLayout.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(ShoppingMainActivity.this, R.anim.down_in);
					shopping_country_listView.startAnimation(animation);
					setTitleBucketStatus(true);
				}
				break;

			case R.id.shopping_select_null_frameLayout:
				cancleSelect();
				break;


			default:
				break;
		}
	}


	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if(responseVo!=null)
		{
			if(responseVo instanceof ShoppingAdvertResonseVo)
			{
				// Only a response whose code equals 100000 is used; any other code is ignored
				// without a message.
				if(responseVo.getCode() == 100000)
				{
					ShoppingAdvertResonseVo shoppingAdvertResponseVo=(ShoppingAdvertResonseVo)responseVo;

					ShoppingAdvertResponseData shoppingAdvertResponseData = shoppingAdvertResponseVo.getData();
					ArrayList<ShoppingAdvertResponse> shoppingAdvertList = shoppingAdvertResponseData.getList();
					updateBanner(shoppingAdvertList);

				}

			}else if(responseVo instanceof  ShoppingHotCountryResonseVo)
			{
				if(responseVo.getCode() == 100000)
				{
					ShoppingHotCountryResonseVo shoppingHotCountryResponseVo=(ShoppingHotCountryResonseVo)responseVo;

					ShoppingHotCountryResponseData shoppingHotCountryResponseData = shoppingHotCountryResponseVo.getData();
					ArrayList<ShoppingCountryResponse> shoppingHotCountryList = shoppingHotCountryResponseData.getList();
					if(shoppingHotCountryList != null)
					{
						// Builds the list for tabs and pages: a recommend entry with country code
						// "-1" and a name from resources, then the server list. For server
						// countries [A, B] the tabs become [recommend, A, B], the pages
						// [recommend, A, B] and the grid [A, B].
						ArrayList<ShoppingCountryResponse> hotCountryList = new ArrayList<>();
						ShoppingCountryResponse shoppingCountryResponse = new ShoppingCountryResponse();
						shoppingCountryResponse.setCountryCode("-1");
						shoppingCountryResponse.setCountryName(getString(R.string.shopping_recommend));

						hotCountryList.add(shoppingCountryResponse);
						hotCountryList.addAll(shoppingHotCountryList);

						// Tabs are built first, then the grid, then the pages and their adapter;
						// the page listener calls selectTab, which expects the tabs to exist.
						initTabColumn(hotCountryList);
						updateShoppingCountry(shoppingHotCountryList);

						initFragment(hotCountryList);
					}

				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Dismisses the dialog for any failed request, but shows the error toast only when a
		// response object came with the error.
		dismissDialog();
		if(responseVo!=null)
		{
			toastError();
		}
	}
}
