/*
 * Shows a tabbed order list: four ChannelOrderListFragment pages, each given an "order_status"
 * argument, sit in a ViewPager bound to a PagerSlidingTabStrip. onCreate reads the starting tab
 * from the launch intent, builds the header and tab strip, and then builds the pages through
 * initData and updateView. It also registers a receiver for the "refreshOrderData" action that
 * rebuilds the pages, and onDestroy unregisters it. Page selections and taps on the header's right
 * button send analytics events.
 */
package com.taldator.main.order.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.String_U;
import com.taldator.coupon.CouponPackageView;
import com.taldator.fragment.ChannelOrderListFragment;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.journey.JourneyFragmentUtils;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ChannelOrderListFragmentActivity extends BaseFragmentActivity implements
      View.OnClickListener{
    /**
     * These indexes line up with the tab order built in updateView: 0 all, 1 waiting for payment,
     * 2 paid, 3 waiting for evaluation.
     */
    public static final int TYPE_ALL_INDEX = 0;
    public static final int TYPE_PAYMENT_INDEX = 1;
	public static final int TYPE_TRAVEL_INDEX = 2;
	public static final int TYPE_EVALUATE_INDEX = 3;
	/**
	 * Intent extra that picks the first tab shown; when it is absent, onCreate falls back to 0,
	 * the "all" tab.
	 */
	public static final String KEY_SELECT_INDEX = "selectIndex";
	
	private ViewPager channel_order_viewpager;
	
	private PagerSlidingTabStrip indicator;
	private int selectIndex = 0;
	/**
	 * Reassigned on each pass of the loop in updateView, so afterwards it holds only the last page
	 * created.
	 */
	private Fragment fragment;
	private MyBroadcastReceiver myBroadcastReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Used as is by updateView for both the pager and the strip; no range check is made here.
		selectIndex = getIntent().getIntExtra(KEY_SELECT_INDEX,0);
		initView();
		initData();
		// Registered after the first build, so a refresh broadcast always rebuilds pages that
		// already exist.
		registerBroadcastReceiver();
		JourneyFragmentUtils.getInstance().onJourneyFragmentListener();

		new CouponPackageView(mActivity).getCouponPackage("11");
	}
	
	private void registerBroadcastReceiver() {
		myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "refreshOrderData");
        registerReceiver(myBroadcastReceiver,
                intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("my_order_list");
    }

    private void initView() {
		setContentView(R.layout.activity_channel_orderlist);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.channelorderlistfragmentactivity_my_order));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.btn_customer_service_gray).setOnClickListener(this);
		indicator=(PagerSlidingTabStrip) findViewById(R.id.channel_order_indicator);
		channel_order_viewpager=(ViewPager) findViewById(R.id.channel_order_viewpager);
		
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				
			}
		
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			}
		
			@Override
			public void onPageScrollStateChanged(int arg0) {
		
			}
		});
		// With only four pages, every page stays within this limit of the current one, so pages
		// are kept once created rather than destroyed on tab switches.
		channel_order_viewpager.setOffscreenPageLimit(4);
		channel_order_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
                // Position maps to an analytics label; any position past 2 reports "waitcomment",
                // which with four tabs can only be position 3.
                if (arg0 == 0) {
                    GoogleGTM_U.sendV3event("my_order","order_list","all",0L);
                } else if (arg0 == 1) {
                    GoogleGTM_U.sendV3event("my_order","order_list","waitpay",0L);
                } else if (arg0 == 2) {
                    GoogleGTM_U.sendV3event("my_order","order_list","paid",0L);
                } else {
                    GoogleGTM_U.sendV3event("my_order","order_list","waitcomment",0L);
                }
			}
		
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			}
		
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		setTabsValue();
	}
	
	private void initData() {
		updateView();

	}
    
    @SuppressLint("ResourceAsColor")
	private void setTabsValue() {
    	DisplayMetrics dm = getResources().getDisplayMetrics();
    	// 设置Tab是自动填充满屏幕的
    	indicator.setShouldExpand(true);
    	indicator.setDividerColor(getResources().getColor(R.color.divide_line_color));
    	// Converts dp to pixels for the current screen; for example, at density 2.0, 10dp becomes
    	// 20px. The underline height of 0dp hides the strip's underline.
    	indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
    	indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
    	// 设置Tab Indicator的高度
    	indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
    	// 设置Tab标题文字的大小
    	indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
    	indicator.setTextColor(R.color.indicator_tab_main_text_color);
    	indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));
    	indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));
    }

	private void updateView() {
         FragmentManager mFragmentManager=getSupportFragmentManager();
         FragmentTransaction mFragmentTransaction= mFragmentManager.beginTransaction();
    	String[] text= { getString(R.string.channelorderlistfragmentactivity_all), getString(R.string.channelorderlistfragmentactivity_wait_pay),
    			getString(R.string.channelorderlistfragmentactivity_finish_pay),
    			getString(R.string.channelorderlistfragmentactivity_daipignjia)};
    	// Paired by index with the titles above, so tab 2 (paid) gets status "3" and tab 3 gets
    	// "4"; both arrays must keep the same length and order.
    	String[] status={"0","1","3","4"};
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (int i=0; i<text.length; i++) {
			fragment = new ChannelOrderListFragment();
			mFragmentTransaction.add(fragment, text[i]);
			Bundle args = new Bundle();
			args.putString("order_status", status[i]);
			fragment.setArguments(args);
			fragments.add(fragment);
		}
		// 生成适配器
		TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text,null,1);
		channel_order_viewpager.setAdapter( madapter);
		indicator.setViewPager( channel_order_viewpager);
		// Both the pager and the strip are moved to the same index, so the highlighted tab matches
		// the visible page.
		channel_order_viewpager.setCurrentItem(selectIndex);
		indicator.setCurrentItem(selectIndex);
		dismissDialog();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			this.onBackPressed();
			break;
		// Opens XNActivity from the header's right button and logs the entrance event.
		case R.id.top_title_right_imageButton:
			startActivity(new Intent(this, XNActivity.class));
			GoogleGTM_U.sendV3event("IM","my_order_entrance","my_order_entrance",0L);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		updateData();

	}
	
	private void updateData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; the receiver field is set there before this can
		// run.
		unregisterReceiver(myBroadcastReceiver);
	}

	class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (String_U.equal(intent.getAction(), "refreshOrderData")) {
                // Rebuilds all pages with new fragments and a new adapter, and returns to the tab
                // chosen at launch rather than the tab currently shown.
                initData();
            }
        }

    }
}
