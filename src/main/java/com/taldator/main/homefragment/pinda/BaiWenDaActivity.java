/*
 * Shows a screen that fetches a country list over the network and builds three linked views from
 * that one list: a horizontal strip of text tabs, a four-column dropdown grid, and a ViewPager
 * with one WenDaFragment per country. onCreate starts the request. onResponse then runs
 * initTabColumn, updateCountry, initFragment and change2CountryIndex in that order. Tab clicks,
 * grid clicks and page swipes each end up moving the pager and marking the matching tab as
 * selected, with columnSelectIndex holding the current position. The arrow button opens and closes
 * the dropdown, and its image flips to show which state it is in.
 */
package com.taldator.main.homefragment.pinda;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.GridAdapter;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.fragment.shopping.ShoppingFragmentPagerAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ShoppingMainRequestVo;
import com.taldator.net.response.ShoppingCountryResponse;
import com.taldator.net.response.ShoppingHotCountryResonseVo;
import com.taldator.net.response.ShoppingHotCountryResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.ColumnHorizontalScrollView;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 * Receives its own click events and both network callbacks; each callback closes the progress
 * dialog opened in getHotCountryData.
 */
public class BaiWenDaActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {
	/*** 横向滚动控件 ***/
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	/**
	 * Dropdown panel that wraps country_listView; whether it is showing decides if the arrow
	 * button opens or closes it.
	 */
	private LinearLayout select_linearLayout;
	private NoFadingListView country_listView;
	/*** 用户栏目的容器 ***/
	private LinearLayout mRadioGroup_content;
	/*** 左阴影部分 ***/
	private ImageView shade_left;
	/*** 右阴影部分 ***/
	private ImageView shade_right;
	/*** 整个展示页面的布局 ***/
	private RelativeLayout rl_column;
	/*** 更多栏目的箭头图片 ***/
	private ImageView button_more_columns;
	/*** 标题联动试图 ***/
	private ViewPager mViewPager;

	private LinearLayout ll_more_columns;
	/*** 屏幕的宽度 ***/
	private int mScreenWidth = 0;
	/*** 当前的下标 **/
	private int columnSelectIndex;
	/*** 各栏目对应的Fragment ***/
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen width is stored here so selectTab can centre the chosen tab in the visible strip.
		mScreenWidth = PhoneInfo_U.getScreenWidth(this);
		setContentView(R.layout.activity_baiwenda_main);
		initView();
		// Nothing is built until onResponse arrives, so the tabs, grid and pager stay empty until
		// then.
		getHotCountryData();
	}

	private void initView() {
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.baiwendaactivity_baiwenbaida));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		select_linearLayout = (LinearLayout) findViewById(R.id.select_linearLayout);
		country_listView = (NoFadingListView) findViewById(R.id.country_listView);
		mRadioGroup_content = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		ll_more_columns = (LinearLayout) findViewById(R.id.ll_more_columns);
		rl_column = (RelativeLayout) findViewById(R.id.rl_column);
		button_more_columns = (ImageView) findViewById(R.id.button_more_columns);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		button_more_columns.setOnClickListener(this);
		shade_left=(ImageView)findViewById(R.id.shade_left);
		shade_right=(ImageView)findViewById(R.id.shade_right);
		findViewById(R.id.select_null_frameLayout).setOnClickListener(this);
		findViewById(R.id.home_search_linearlayout).setOnClickListener(this);
	}
	
	private void getHotCountryData(){
		// Without a network only a toast is shown; the request is not retried, so the screen stays
		// empty.
		if(NetWorkInfo_U.isNetworkAvailable(this)){
			showDialog();
			ShoppingMainRequestVo shoppingMainRequestVo = new ShoppingMainRequestVo();
			String url = URL_U.assemURLPlusStringAppKey(this,shoppingMainRequestVo, Constants.GETASKEDCOUNTRYLIST);
			// The activity is passed as the listener, and the reply is parsed as
			// ShoppingHotCountryResonseVo, which onResponse checks with instanceof.
			UpdateResponseImpl mGeneralResponseImpl= new UpdateResponseImpl(this,this, ShoppingHotCountryResonseVo.class);
			mGeneralResponseImpl.startNet(url);
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_search_linearlayout:
			Intent intent = new Intent(this,BaiWenDaSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.button_more_columns:
			// A second press while the panel is visible closes it instead of opening it again.
			if (select_linearLayout.isShown()) {
				cancleSelect();
				break;
			}
			select_linearLayout.setVisibility(View.VISIBLE);
			// Only the list is animated; the panel becomes visible at once.
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
			country_listView.startAnimation(animation);
			setTitleBucketStatus(true);
			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.select_null_frameLayout:
			cancleSelect();
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	private void initTabColumn(ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
		// Old tabs are removed so a repeated response rebuilds the strip instead of adding to it.
		mRadioGroup_content.removeAllViews();
		int count = shoppingHotCountryList.size();
		mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns,rl_column);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 10;
			params.rightMargin = 10;
			TextView columnTextView = new TextView(this);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id is set to the list index.
			columnTextView.setId(i);
			ShoppingCountryResponse shoppingCountry = shoppingHotCountryList.get(i);
			// A null entry still gets a tab with no text, so tab positions stay equal to list
			// positions.
			if(shoppingCountry!=null){
				columnTextView.setText(shoppingCountry.getCountryName());
			}
			columnTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			columnTextView.setTextColor(this.getResources().getColorStateList(R.color.indicator_tab_main_text_color_purple_gray));
			if (columnSelectIndex == i) {
				columnTextView.setSelected(true);
			}
			columnTextView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Child index equals page index because each tab was added at position i; the
					// inner i shadows the outer loop variable.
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
			mRadioGroup_content.addView(columnTextView, i, params);
		}
		// Reapplies the stored index after a rebuild; on first load this is 0.
		mViewPager.setCurrentItem(columnSelectIndex);
		selectTab(columnSelectIndex);
	}

	/**
	 * 选择的Column里面的Tab
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			// The scroll offset centres the tab: for a tab with left 400 and width 100 on a
			// 720-wide screen, 400 + 50 - 360 = 90.
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			if(checkView!=null){
				int k = checkView.getMeasuredWidth();
				int l = checkView.getLeft();
				int i2 = l + k / 2 - mScreenWidth / 2;
				mColumnHorizontalScrollView.smoothScrollTo(i2, 0);
			}
		}
		//判断是否选中
		for (int j = 0; j <mRadioGroup_content.getChildCount(); j++) {
			View checkView = mRadioGroup_content.getChildAt(j);
			if(checkView!=null){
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

	/**
	 * 初始化Fragment
	 */
	private void initFragment(ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
		// Cleared so a repeated response does not add a second set of pages.
		fragments.clear();// 清空
		int count = shoppingHotCountryList.size();
		for (int i = 0; i < count; i++) {
			WenDaFragment wenDaFragment = new WenDaFragment();
			Bundle args = new Bundle();
			ShoppingCountryResponse shoppingCountryResponse = shoppingHotCountryList.get(i);
			// Each fragment gets its country's code and name under these two keys.
			args.putString("countryCode", shoppingCountryResponse.getCountryCode());
			args.putString("countryName", shoppingCountryResponse.getCountryName());
			wenDaFragment.setArguments(args);
			fragments.add(wenDaFragment);
		}

		ShoppingFragmentPagerAdapter mAdapetr = new ShoppingFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapetr);
		// The listener is attached only after the adapter, so it only sees pages from this list.
		mViewPager.setOnPageChangeListener(pageListener);
	}

	/**
	 * ViewPager切换监听方法
	 */
	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Positions past the fragment list are ignored, which also guards the direct call from
			// change2CountryIndex.
			if(position<fragments.size()){
				 // This is what actually moves the pager when the method is called directly
				 // instead of after a swipe.
				 mViewPager.setCurrentItem(position);
				 selectTab(position);
			}
		}
	};

	private void cancleSelect() {
		Animation animation = AnimationUtils.loadAnimation(BaiWenDaActivity.this, R.anim.up_out);
		country_listView.startAnimation(animation);
		// The 200 ms delay lets the up_out animation play before the panel is hidden;
		// clearAnimation then resets the list for the next down_in.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				select_linearLayout.setVisibility(View.GONE);
				country_listView.clearAnimation();
			}
		}, 200);
		// The arrow flips right away, without waiting for the delayed hide.
		setTitleBucketStatus(false);
	}

	/**
	 * isUp true means the panel is open, which shows the up arrow.
	 */
	private void setTitleBucketStatus(boolean isUp) {
		int iDrawable=R.drawable.visa_room_down_gray_arrow;
		if(isUp){
			iDrawable=R.drawable.visa_room_up_gray_arrow;
		}
		button_more_columns.setImageResource(iDrawable);

	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof ShoppingHotCountryResonseVo) {
			// Only code 100000 is handled; any other code just leaves the dialog closed and the
			// screen empty.
			if(responseVo.getCode()==100000){
				ShoppingHotCountryResonseVo shoppingHotCountryResponseVo = (ShoppingHotCountryResonseVo) responseVo;
				ShoppingHotCountryResponseData shoppingHotCountryResponseData = shoppingHotCountryResponseVo.getData();
				ArrayList<ShoppingCountryResponse> hotCountryList = shoppingHotCountryResponseData.getCountryList();
				if(hotCountryList!=null){
					// The tabs must exist before initFragment attaches the page listener, because
					// that listener calls selectTab on them.
					initTabColumn(hotCountryList);	
					updateCountry(hotCountryList);
					initFragment(hotCountryList);
					change2CountryIndex(hotCountryList);
				}
			}
		}
	}

	private void change2CountryIndex(ArrayList<ShoppingCountryResponse> hotCountryList) {
		// With no or an empty countryCode extra, the pager stays on whatever page the build left
		// it on.
		String countryCode=getIntent().getStringExtra("countryCode");
		if(!TextUtils.isEmpty(countryCode)&&hotCountryList.size()>0){
			// If no country matches, the index stays 0 and the first page is chosen.
			int index=0;
			for(int i=0;i<hotCountryList.size();i++){
				ShoppingCountryResponse sr=hotCountryList.get(i);
				if(TextUtils.equals(sr.getCountryCode(),countryCode)){
					index=i;
					break;
				}
			}
			LogUtils.Debug("JoinUrl", "index = "+index);
			final int finalIndex = index;
			// The 500 ms delay runs after the pager and tabs have been set up; the listener is
			// called directly to move the pager and the tab together.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pageListener.onPageSelected(finalIndex);
				}
			},500);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// On error only the dialog is closed; no message is shown and the screen stays empty.
		dismissDialog();
	}
	
	private void updateCountry(ArrayList<ShoppingCountryResponse> shoppingHotCountryList){
		GridAdapter<CountryGridAdpter> mAdapter;
		// GridAdapter lays the country adapter out in rows of four inside the list view.
		mAdapter = new GridAdapter<>(this,new CountryGridAdpter(this, shoppingHotCountryList));
		mAdapter.setNumColumns(4);
		country_listView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
			@Override
			public void onItemClick(int position, int realPos, View view) {
				// The dropdown closes first, then realPos is used as the pager and tab index,
				// since all three views share the same list order.
				cancleSelect();
				mViewPager.setCurrentItem(realPos);
				selectTab(realPos);
			}
		});
	}
	

	/**
	 * Keeps a reference to the same list given to the tabs and fragments, so grid positions match
	 * page positions.
	 */
	private class CountryGridAdpter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private ArrayList<ShoppingCountryResponse> mShoppingHotCountryList;

		public CountryGridAdpter(Context mContext,ArrayList<ShoppingCountryResponse> shoppingHotCountryList) {
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mShoppingHotCountryList=shoppingHotCountryList;
		}

		@Override
		public int getCount() {
			return mShoppingHotCountryList.size();
		}

		@Override
		public ShoppingCountryResponse getItem(int position) {
			return mShoppingHotCountryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup arg2) {
			ShoppingCountryHolder viewHolder;
			// A new row view and holder are made only when no recycled view is given; otherwise
			// the holder stored in the tag is reused.
			if (view == null) {
				viewHolder = new ShoppingCountryHolder();
				view = mLayoutInflater.inflate(R.layout.item_shopping_country, arg2, false);
				viewHolder.shopping_country_text_textview = (TextView) view.findViewById(R.id.shopping_country_text_textview);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ShoppingCountryHolder) view.getTag();
			}

			ShoppingCountryResponse tabItem = getItem(position);
			if(tabItem!=null){
				viewHolder.shopping_country_text_textview.setText(tabItem.getCountryName());
			}
			return view;
		}

		private class ShoppingCountryHolder {
			private TextView shopping_country_text_textview;
		}
	}
}
