/*
 * Shows a paged list of holiday products for one destination and product type, and lets the user
 * narrow it by departure city, trip length and departure time, or switch destination. Intent
 * extras seed the search state in getIntents, and findViews builds the list and the filter views.
 * getHolidayPros then sends a request built from the shared fields mType, mSearchType, mCode and
 * the three filter ids. The filter and destination views are shown in a PopupWindow and report
 * back through onFilter and onHolidayDestination, which update those fields, clear the adapter and
 * request again. Pulling up on the list fetches the next page, and onResponse feeds the results to
 * the adapter.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.main.R;
import com.taldator.main.adapter.holiday.HolidayListAdapter;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.listener.OnHolidayFilterListener;
import com.taldator.main.view.holiday.HolidayDestinationSelectView;
import com.taldator.main.view.holiday.filter.FilterDepCityView;
import com.taldator.main.view.holiday.filter.FilterDepDayView;
import com.taldator.main.view.holiday.filter.FilterTimeView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayProsRequestVo;
import com.taldator.net.response.holiday.HolidayProsResponseData;
import com.taldator.net.response.holiday.HolidayProsResponseProduct;
import com.taldator.net.response.holiday.HolidayProsResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 度假、跟团游列表
 *
 */
public class HolidayListActivity extends BaseFragmentActivity implements View.OnClickListener, OnResponseListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnHolidayFilterListener, HolidayDestinationSelectView.OnHolidayDestinationListener, AdapterView.OnItemClickListener {
	
	/**
	 * Each filter CheckBox is checked while its popup is open, or once its text differs from the
	 * default label. Its right-hand drawable is switched to match in onClick and in the popup's
	 * dismiss listener.
	 */
	protected CheckBox mTitleTxtv, mDepAddress, mDayCount, mDepTime;
	protected PullToRefreshListView mListView;
	
	protected HolidayListAdapter mHolidayListAdapter;

	/**
	 * Replaced by a new PopupWindow each time createDestinationPopup runs, so onFilter and
	 * onHolidayDestination dismiss whichever popup was opened last.
	 */
	protected PopupWindow 		mPopupWindow;
	/**
	 * Anchor below which the three filter popups drop down; the destination popup uses
	 * mPopupAsDorpDest instead.
	 */
	protected View				mPopupAsDorp;
	protected View				mPopupAsDorpDest;

	/**
	 * Made visible while any popup is open and hidden again by the popup's dismiss listener.
	 */
	protected View				mPopupBg;
	
	protected HolidayDestinationSelectView 	mHolidayDestinationSelectView;
	
	/**
	 * mType is sent to the server and picks the analytics name ("200" or "300"; any other value
	 * sends no analytics). The three filter ids start at "-1", which findViews treats as no
	 * departure city chosen. mName fills the title.
	 */
	protected String mSearchType, mCode, mType = "200", mDepCityName, mFilterDepDay = "-1", mFilterTime = "-1", mFilterCityId = "-1", mName = "";//默认展示200
	
	protected FilterDepDayView mFilterDepDayView;
	
	protected FilterTimeView 		mFilterTimeView;
	
	protected FilterDepCityView		mFilterDepCityView;

	/**
	 * Puts each argument under the key that getIntents reads back. An isDefurt of 1 makes the list
	 * start filtered by the departure city currently held by HolidayHomeActivity.
	 */
	public static Intent createIntent(Context context, String name, String searchType, String code, String type, int isDefurt) {
		Intent in = new Intent(context, HolidayListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("searchType", searchType);
		bundle.putString("name", name);
		bundle.putString("code", code);
		bundle.putString("type", type);
		bundle.putInt("isDefurt", isDefurt);
		in.putExtras(bundle);
		return in;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_list);

		// getIntents must run before findViews, which reads mName, mFilterCityId and mDepCityName.
		// findViews must run before the two requests, which use the adapter and mFilterDepCityView
		// that it creates.
		getIntents();
		findViews();
		
		showDialog();
		
		getHolidayPros();
		getDepCity();
	}

	@Override
	protected void onStart() {
		// The screen name depends on mType, which onCreate has already set from the intent by the
		// time onStart runs.
		EditText_U.hiddenSoftKeyBoard(this);
		super.onStart();
		if(TextUtils.equals("200",mType)){
			GoogleGTM_U.sendV3Screen("DIY_tour_product_list");
		}else if(TextUtils.equals("300",mType)){
			GoogleGTM_U.sendV3Screen("package_tour_product_list");
		}
	}

	protected void getIntents() {
		Intent it = getIntent();
		if (null != it) {
			Bundle bundle = it.getExtras();
			if (null != bundle) {
				if (bundle.containsKey("searchType"))
					mSearchType = bundle.getString("searchType");
				
				if (bundle.containsKey("code"))
					mCode = bundle.getString("code");
				
				if (bundle.containsKey("type"))
					mType = bundle.getString("type");
				
				if (bundle.containsKey("name"))
					mName = bundle.getString("name");
				
				// Any value other than 1 leaves mFilterCityId at "-1" and mDepCityName null, so no
				// departure city is preselected.
				if (bundle.containsKey("isDefurt")) {
					int isDefurt = bundle.getInt("isDefurt");
					if (1 == isDefurt) {
						mFilterCityId = HolidayHomeActivity.getDepCityId();
						mDepCityName = HolidayHomeActivity.getDepCityName();
					}
				}
			}
		}
	}

	protected void findViews() {
		findViewById(R.id.hl_back).setOnClickListener(this);
		
		mTitleTxtv = (CheckBox)findViewById(R.id.hl_title);
		mTitleTxtv.setOnClickListener(this);
		mTitleTxtv.setText(mName);
		
		mPopupAsDorp = findViewById(R.id.hl_filter);
		mPopupAsDorpDest = findViewById(R.id.destination);
		
		mPopupBg = findViewById(R.id.lv_list_view);
		mPopupBg.setVisibility(View.GONE);
		
		findViewById(R.id.hl_dep_addr_layout).setOnClickListener(this);
		mDepAddress = (CheckBox) findViewById(R.id.hl_dep_addr_cb);
		
		findViewById(R.id.hl_day_count_linear).setOnClickListener(this);
		mDayCount = (CheckBox) findViewById(R.id.hl_day_count_cb);
		
		findViewById(R.id.hl_dep_time_linear).setOnClickListener(this);
		mDepTime = (CheckBox) findViewById(R.id.hl_dep_time_cb);
		
		mListView = (PullToRefreshListView) findViewById(R.id.hl_list_view);
		mListView.setOnRefreshListener(this);
		
		// Must exist before getHolidayPros runs, since the request's start index is read from it.
		mHolidayListAdapter = new HolidayListAdapter(mActivity);
		
		mListView.setAdapter(mHolidayListAdapter);
		mListView.setOnItemClickListener(this);
		
		// getCountryList is called once here, when the picker is built, rather than each time its
		// popup opens.
		mHolidayDestinationSelectView = new HolidayDestinationSelectView(this);
		mHolidayDestinationSelectView.setActivity(this);
		mHolidayDestinationSelectView.setOnHolidayDestinationListener(this);
		mHolidayDestinationSelectView.setViewHeight();
		mHolidayDestinationSelectView.getCountryList();
		
		mFilterDepDayView = new FilterDepDayView(mActivity);
		mFilterDepDayView.setOnHolidayFilterListener(this);
		
		mFilterTimeView = new FilterTimeView(mActivity);
		mFilterTimeView.setOnHolidayFilterListener(this);

		mFilterDepCityView = new FilterDepCityView(mActivity);
		mFilterDepCityView.setOnHolidayFilterListener(this);

		// setCompoundDrawables draws with the drawable's own bounds, so every drawable put on a
		// CheckBox first gets its bounds set to its minimum size.
		Drawable buttomDrawable = getResources().getDrawable(R.drawable.icon_up_buttom);
		buttomDrawable.setBounds(0, 0, buttomDrawable.getMinimumWidth(), buttomDrawable.getMinimumHeight());
		
		// The departure-city box starts checked, labeled with the city and showing the collapsed
		// drawable only when both a city id and a name came from the intent.
		if (!"-1".equals(mFilterCityId) && !TextUtils.isEmpty(mDepCityName)) {
			mDepAddress.setChecked(true);
			mDepAddress.setText(mDepCityName);
			mDepAddress.setCompoundDrawables(null, null, buttomDrawable, null);
		}
	}
	
	protected void getHolidayPros() {
		HolidayProsRequestVo requestVo = new HolidayProsRequestVo();
		HolidayProsRequestVo.HolidayProsRequestData data = new HolidayProsRequestVo.HolidayProsRequestData();
		data.setType(mType);
		data.setSerchType(mSearchType);
		if (!TextUtils.isEmpty(mCode)) {
			data.setCode(mCode);
		}
		
		// The next page starts at the number of items already in the adapter and asks for 15.
		// After onFilter or onHolidayDestination clear the adapter, the request starts at 0; with
		// 15 items loaded, the next pull-up asks from 15.
		data.setStartIndex(mHolidayListAdapter.getCount());
		data.setCount(15);
		
		HolidayProsRequestVo.Filter filter = new HolidayProsRequestVo.Filter();
		
		filter.setCityid(mFilterCityId);
		filter.setFilterDayId(mFilterDepDay);
		filter.setFilterTimeId(mFilterTime);
		data.setFilter(filter);
		
		requestVo.setData(data);
		
		String url = URL_U.assemURLPlusStringAppKey(mActivity, requestVo, Constants.HOLIDAY_PROS);
		
		// Results come back to this activity through onResponse or onErrorResponse, parsed as
		// HolidayProsResponseVo.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mActivity, this, requestVo, HolidayProsResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(RequestVo requestVo,ResponseVo responseVo) {
		// The pull-up spinner and the loading dialog shown by onCreate, onFilter or
		// onHolidayDestination are closed on success and on error alike.
		mListView.onRefreshComplete();
		dismissDialog();
		// Products reach the adapter only for a HolidayProsResponseVo whose code equals 100000 and
		// whose data is non-null; any other response leaves the list as it was.
		if (responseVo instanceof HolidayProsResponseVo && responseVo.getCode() == 100000) {
			HolidayProsResponseVo vo = (HolidayProsResponseVo)responseVo;
			if (null != vo) {
				HolidayProsResponseData data = vo.getData();
				if (null != data) {
					List<HolidayProsResponseProduct> products = data.getProducts();
					mHolidayListAdapter.setData(products);
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error,RequestVo requestVo,ResponseVo responseVo) {
		mListView.onRefreshComplete();
		dismissDialog();
	}

	@Override
	public void onClick(View v) {
		// Each filter tap logs an event for mType "200" or "300", checks its box, swaps in the
		// expanded drawable and opens the matching filter view below the filter bar. A title tap
		// opens the destination picker below its own anchor.
		switch (v.getId()) {
		case R.id.hl_back:
			onBackPressed();
			break;
		case R.id.hl_title:
			if(TextUtils.equals("200",mType)){
				GoogleGTM_U.sendV3event("DIY_tour_product_list", "destination_condition", "click", 0);
			}else if(TextUtils.equals("300",mType)){
				GoogleGTM_U.sendV3event("package_tour_product_list", "destination_condition", "click", 0);
			}
			mTitleTxtv.setChecked(true);
			createDestinationPopup(mHolidayDestinationSelectView, mPopupAsDorpDest);
			break;
		case R.id.hl_dep_addr_layout:
			if(TextUtils.equals("200",mType)){
				GoogleGTM_U.sendV3event("DIY_tour_product_list", "condition_select", "departure_city", 0);
			}else if(TextUtils.equals("300",mType)){
				GoogleGTM_U.sendV3event("package_tour_product_list", "condition_select", "departure_city", 0);
			}
			mDepAddress.setChecked(true);
			Drawable depDrawable = getResources().getDrawable(R.drawable.icon_up);
			depDrawable.setBounds(0, 0, depDrawable.getMinimumWidth(), depDrawable.getMinimumHeight());
			mDepAddress.setCompoundDrawables(null, null, depDrawable, null);
			
			createDestinationPopup(mFilterDepCityView, mPopupAsDorp);
			break;
		case R.id.hl_day_count_linear:
			if(TextUtils.equals("200",mType)){
				GoogleGTM_U.sendV3event("DIY_tour_product_list", "condition_select", "travel_date", 0);
			}else if(TextUtils.equals("300",mType)){
				GoogleGTM_U.sendV3event("package_tour_product_list", "condition_select", "travel_date", 0);
			}
			mDayCount.setChecked(true);
			Drawable dayDrawable = getResources().getDrawable(R.drawable.icon_up);
			dayDrawable.setBounds(0, 0, dayDrawable.getMinimumWidth(), dayDrawable.getMinimumHeight());
			mDayCount.setCompoundDrawables(null, null, dayDrawable, null);
			
			createDestinationPopup(mFilterDepDayView, mPopupAsDorp);
			break;
		case R.id.hl_dep_time_linear:
			if(TextUtils.equals("200",mType)){
				GoogleGTM_U.sendV3event("DIY_tour_product_list", "condition_select", "departure_time", 0);
			}else if(TextUtils.equals("300",mType)){
				GoogleGTM_U.sendV3event("package_tour_product_list", "condition_select", "departure_time", 0);
			}
			mDepTime.setChecked(true);
			Drawable timeDrawable = getResources().getDrawable(R.drawable.icon_up);
			timeDrawable.setBounds(0, 0, timeDrawable.getMinimumWidth(), timeDrawable.getMinimumHeight());
			mDepTime.setCompoundDrawables(null, null, timeDrawable, null);
			
			createDestinationPopup(mFilterTimeView, mPopupAsDorp);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh full-width popup around the given view and shows it under dropView. However
	 * it closes, the dismiss listener then restores the filter bar.
	 */
	protected void createDestinationPopup(View view, View dropView) {
		mPopupBg.setVisibility(View.VISIBLE);
		// Passing true makes the popup focusable, so it receives key events such as back.
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		// Returning false lets every touch reach the popup's content as usual.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// After any popup closes, a filter box whose text is still its default label from
				// resources is unchecked and shows the upper drawable. A box whose label a filter
				// value has replaced stays checked and shows the collapsed drawable.
				Drawable upperDrawable = getResources().getDrawable(R.drawable.icon_upper);
				upperDrawable.setBounds(0, 0, upperDrawable.getMinimumWidth(), upperDrawable.getMinimumHeight());
				
				Drawable buttomDrawable = getResources().getDrawable(R.drawable.icon_up_buttom);
				buttomDrawable.setBounds(0, 0, buttomDrawable.getMinimumWidth(), buttomDrawable.getMinimumHeight());
				
				CharSequence addressText = mDepAddress.getText();
				if (getString(R.string.holiday_act_dep_address).equals(addressText)) {
					mDepAddress.setChecked(false);
					mDepAddress.setCompoundDrawables(null, null, upperDrawable, null);
				} else {
					mDepAddress.setChecked(true);
					mDepAddress.setCompoundDrawables(null, null, buttomDrawable, null);
				}
				
				CharSequence dayText = mDayCount.getText();
				if (getString(R.string.holiday_act_day_count).equals(dayText)) {
					mDayCount.setChecked(false);
					mDayCount.setCompoundDrawables(null, null, upperDrawable, null);
				} else {
					mDayCount.setChecked(true);
					mDayCount.setCompoundDrawables(null, null, buttomDrawable, null);
				}
				
				CharSequence timeText = mDepTime.getText();
				if (getString(R.string.holiday_act_dep_time).equals(timeText)) {
					mDepTime.setChecked(false);
					mDepTime.setCompoundDrawables(null, null, upperDrawable, null);
				} else {
					mDepTime.setChecked(true);
					mDepTime.setCompoundDrawables(null, null, buttomDrawable, null);
				}
				
				// The title keeps no selection state, so it is unchecked here every time, and the
				// background view is hidden.
				mTitleTxtv.setChecked(false);
				
				mPopupBg.setVisibility(View.GONE);
			}
		});

		// A non-null background is what lets the popup close on outside touches and back presses
		// on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

		mPopupWindow.showAsDropDown(dropView);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		getHolidayPros();
	}

	@Override
	public void onFilter(int type, String id, String title) {
		switch (type) {
		case 1: // 出发日期
			mFilterDepDay = id;
			mDayCount.setText(title);
			break;
		case 2: // 出发时间
			mFilterTime = id;
			// Only the text after the first "年" is shown. For a title without it, indexOf gives -1
			// and substring(0) keeps the whole title.
			int indexOf = title.indexOf("年");
			String s = title.substring(indexOf + 1, title.length());
			mDepTime.setText(s);
			break;
		case 3: // 出发地
			mFilterCityId = id;
			mDepAddress.setText(title);
			break;

		default:
			break;
		}
		// Relies on a popup being open, which holds when the calling filter view sits inside it.
		mPopupWindow.dismiss();
		mHolidayListAdapter.clearData();
		showDialog();
		getHolidayPros();
	}
	
	@Override
	public void onHolidayDestination(String title, String searchType, String code) {
		mPopupWindow.dismiss();
		// Choosing the destination already shown only closes the popup. A different code updates
		// the title and search fields, reloads the list from index 0 and refreshes the
		// departure-city options.
		if (!TextUtils.equals(mCode, code)) {
			mTitleTxtv.setText(title);
			mName = title;
			mCode = code;
			mSearchType = searchType;
			mHolidayListAdapter.clearData();
			showDialog();
			getHolidayPros();
			getDepCity();
		}
	}
	
	/**
	 * Fetches departure-city options for the current type, search type and code, so it is called
	 * again whenever those change.
	 */
	private void getDepCity() {
		mFilterDepCityView.getConditionInfo(mType, mSearchType, mCode);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(TextUtils.equals("200",mType)){
			GoogleGTM_U.sendV3event("DIY_tour_product_list", "product_list", "click", 0);
		}else if(TextUtils.equals("300",mType)){
			GoogleGTM_U.sendV3event("package_tour_product_list", "product_list", "click", 0);
		}
		// Positions include the header views of the pull-to-refresh list, so they are shifted
		// back. With one header, position 1 maps to adapter item 0, and a tap on the header gives
		// -1 and is ignored.
		int headerViewsCount = mListView.getRefreshableView().getHeaderViewsCount(); 
		int i = position - headerViewsCount;
		if (i >= 0) {
			HolidayProsResponseProduct item = mHolidayListAdapter.getItem(i);
			if (null != item) {
				// Any product type other than "200" opens the details screen with the flag set to
				// true.
				Intent intent = HolidayGoodsDetailsActivity.createIntent(mActivity, item.getProductId(), !"200".equals(item.getType()));
				startActivity(intent);
			}
		}
	}
}
