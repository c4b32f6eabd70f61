/*
 * Shows the signed-in user's bookings in three tabs: all, not confirmed and confirmed. setupViews
 * builds the title bar and styles the tab strip. It then calls setData while mDataList is still
 * null, so three empty fragments are installed, and finally starts the request in getData. On a
 * successful, non-empty response, onResponse stores the list and calls setData again, which builds
 * a new adapter with three fresh fragments that receive the data. A failed request or a
 * non-success code shows an error toast instead.
 */
package com.taldator.main.activity.holiday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.ToastUtils;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.BindLogRequestData;
import com.taldator.net.request.BindLogRequestVo;
import com.taldator.net.response.holiday.BookingManagementResponData;
import com.taldator.net.response.holiday.BookingManagementResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class BookingManagementActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener{

	private ViewPager mViewPager;
	private PagerSlidingTabStrip indicator;
	/**
	 * Stays null until a response brings a non-empty list; every fragment made by setData gets
	 * this same reference.
	 */
	private List<BookingManagementResponData> mDataList;


	/**
	 * Carries no extras, because the activity fetches its own data.
	 */
	public static Intent createIntent(Activity activity){
		Intent i = new Intent(activity, BookingManagementActivity.class);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();

	}

	private void setupViews(){
		setContentView(R.layout.activity_channel_orderlist);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.booking_manager_act_manage));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_gray);

		indicator = (PagerSlidingTabStrip) findViewById(R.id.channel_order_indicator);
		mViewPager = (ViewPager) findViewById(R.id.channel_order_viewpager);
		// With three pages, a limit of 3 keeps all three tab fragments created while the user
		// switches tabs.
		mViewPager.setOffscreenPageLimit(3);
		// The strip is styled before setData binds it to the pager, and the empty tabs are shown
		// before getData starts the request.
		setTabsValue();
		setData();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title bar's left button is wired to this listener in setupViews, and it acts as
			// the back key.
			case R.id.top_title_back_left_imageButton :
				onBackPressed();
				break;
			default :
				break;
		}

	}

	/**
	 * 对PagerSlidingTabStrip的各项属性进行赋值。
	 */
	private void setTabsValue() {
		// 获取屏幕的分辩率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 设置Tab是自动填充满屏幕的
		indicator.setShouldExpand(true);
		// 设置Tab分割线的颜色
		indicator.setDividerColor(ContextCompat.getColor(mActivity, R.color.divide_line_color));
		// 设置Tab分割线的上下padding
		indicator.setDividerPadding((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, dm));
		// 设置Tab底部线的高度
		indicator.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab Indicator的高度
		indicator.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		indicator.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		indicator.setTextColor(R.color.indicator_tab_main_text_color);
		// 设置Tab Indicator的颜色
		indicator.setIndicatorColor(ContextCompat.getColor(mActivity, R.color.light_purple_color));

		// Each tab gets 11dp of horizontal padding; setShouldExpand above stretches the tabs
		// across the width.
		indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 11, dm));

	}

	/**
	 * Can run twice, first with null data and again after the response. Each run replaces the
	 * adapter and rebinds the strip to the pager.
	 */
	private void setData() {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		String[] text = {getString(R.string.booking_manager_act_all), getString(R.string.booking_manager_act_no_sure),
				getString(R.string.booking_manager_act_sure)};
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		// The second argument is the fragment's filter type: 0 keeps every booking, 1 keeps status
		// "1" and 2 keeps status "2".
		fragmentList.add(BookingManagementFragment.createFragment(mDataList,0));
		fragmentList.add(BookingManagementFragment.createFragment(mDataList,1));
		fragmentList.add(BookingManagementFragment.createFragment(mDataList,2));
		TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(
				mFragmentManager, mActivity, fragmentList, text,null,1);
		mViewPager.setAdapter(madapter);

		indicator.setViewPager(mViewPager);

	}

	/**
	 * Opens the progress dialog; onResponse or onErrorResponse closes it. The request body carries
	 * only the user id from LoginServer_U.
	 */
	private void getData() {
		showDialog();
		BindLogRequestVo bindLogRequestVo = new BindLogRequestVo();
		BindLogRequestData bindLogRequestData = new BindLogRequestData();
		bindLogRequestData.setUid(LoginServer_U.getInstance(mActivity).getUserId());
		bindLogRequestVo.setData(bindLogRequestData);
		String url = URL_U.assemURLPlusStringAppKey(this, bindLogRequestVo, Constants.GET_BESPOKE_LIST);
		// The reply is parsed as BookingManagementResponseVo and handed back to this activity's
		// onResponse or onErrorResponse.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mActivity, this, BookingManagementResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		// Only code 100000 is treated as success; any other code shows the error toast.
		if(responseVo.getCode() == 100000 ){
			if (responseVo instanceof BookingManagementResponseVo){
				BookingManagementResponseVo bookingManagementResponseVo = (BookingManagementResponseVo)responseVo;
				if (bookingManagementResponseVo != null){
					List<BookingManagementResponData> list = bookingManagementResponseVo.getData();
					// A null or empty list leaves the empty tabs in place and shows no toast.
					if (list != null && !list.isEmpty()){
						mDataList = list;
						setData();
					}
				}
			}
		}else {
			ToastUtils.toastError();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// A network failure closes the dialog as well, so it never stays on screen.
		dismissDialog();
		ToastUtils.toastError();
	}

}
