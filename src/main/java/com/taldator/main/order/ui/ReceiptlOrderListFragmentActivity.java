/*
 * Hosts the invoice order list as three swipeable tabs, each a ReceiptOrderListFragment told which
 * order_status to load. onCreate reads the starting tab from the intent and builds the views.
 * onStart and the "refreshOrderData" broadcast both rebuild the tab pages through initData, and
 * onDestroy unregisters the receiver that onCreate registered. selectIndex is shared by the launch
 * extra, the tab strip listener and updateView, which opens the pager on that tab.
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
import com.taldator.fragment.ReceiptOrderListFragment;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.views.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 发票订单列表
 *
 *
 */
public class ReceiptlOrderListFragmentActivity extends BaseFragmentActivity implements View.OnClickListener{
    private ViewPager channel_order_viewpager;
    private PagerSlidingTabStrip indicator;
    private MyBroadcastReceiver myBroadcastReceiver;

	/**
	 * Index of the current tab. It starts from the launch extra and is updated by the tab strip
	 * listener, so a rebuild in updateView reopens the last selected tab.
	 */
	private int selectIndex = 0;
    /**
     * Intent extra key for the starting tab; it is read with a default of 0, the "all" tab.
     */
    public static final String KEY_SELECT_INDEX = "selectIndex";
    public static final int TYPE_ALL_INDEX = 0;
    public static final int TYPE_PAYMENT_INDEX = 1;
    public static final int TYPE_TRAVEL_INDEX = 2;
    public static final int TYPE_EVALUATE_INDEX = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		selectIndex = getIntent().getIntExtra(KEY_SELECT_INDEX, 0);
		initView();

		// The receiver is registered here and unregistered in onDestroy, so it lives exactly as
		// long as the activity.
		registerBroadcastReceiver();
	}

	private void registerBroadcastReceiver(){
	    myBroadcastReceiver = new MyBroadcastReceiver();
	    IntentFilter intentFilter = new IntentFilter("refreshOrderData");
	    registerReceiver(myBroadcastReceiver, intentFilter);
	}

	@Override
	protected void onStart() {
		super.onStart();

        // This runs on every start, so returning to the screen builds a fresh set of tab
        // fragments.
        initData();
        /** 我的发票 google app index */
        GoogleGTM_U.sendV3Screen("my_invoice");
	}

	private void initView(){
		setContentView(R.layout.activity_receipt_orderlist);

        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.receipt_title_myReceipt));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray);
        TopContent_U.setTopRightImageViewByRes(this, R.drawable.btn_customer_service_gray).setOnClickListener(this);

        indicator = (PagerSlidingTabStrip) findViewById(R.id.channel_order_indicator);
        channel_order_viewpager = (ViewPager) findViewById(R.id.channel_order_viewpager);


		// This listener sends an event only when the page differs from the last remembered one,
		// then records the new page. For example, moving from tab 0 to tab 1 sends
		// my_invoice_unopened and sets selectIndex to 1, while reselecting tab 1 sends nothing.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            	if(selectIndex != arg0) {
                	if(arg0 == 0) {
                		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_all", "link", 0L);
                	}
                	else if(arg0 == 1) {
                		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_unopened", "link", 0L);
                	}
                	else if(arg0 == 2) {
                		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_open", "link", 0L);
                	}
            	}
	    			selectIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // A limit of 4 is more than the three pages, so all tab fragments stay alive while
        // swiping.
        channel_order_viewpager.setOffscreenPageLimit(4);
        // Unlike the tab strip listener, this one sends an event on every selection without
        // comparing against selectIndex.
        channel_order_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	        @Override
	        public void onPageSelected(int arg0) {
	        	if(arg0 == 0) {
            		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_all", "link", 0L);
            	}
            	else if(arg0 == 1) {
            		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_unopened", "link", 0L);
            	}
            	else if(arg0 == 2) {
            		GoogleGTM_U.sendV3event("my_invoice", "my_invoice_open", "link", 0L);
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

	private void initData(){
    	updateView();
	}

    /*设置属性值*/
    @SuppressLint("ResourceAsColor")
	private void setTabsValue(){

    	DisplayMetrics dm = getResources().getDisplayMetrics();

    	indicator.setShouldExpand(true);
    	indicator.setDividerColor(getResources().getColor(R.color.divide_line_color));
    	// applyDimension scales by screen density, and the int cast drops the fraction; at density
    	// 1.5, 10 dp gives 15 px and the 11 dp below gives 16 px.
    	indicator.setDividerPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
    	// Zero dp gives a zero-height underline at any density.
    	indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
    	indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
    	// SP units use the scaled density, so the tab text follows the user's font size setting.
    	indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
    	indicator.setTextColor(R.color.indicator_tab_receipt_text_color);
    	indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));
    	indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));
    }

	private void updateView(){
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager
				.beginTransaction();

		// Titles and statuses are paired by index: tab i gets text[i] as its title and status[i]
		// as its order_status. For example, the second tab, receipt_notalready, loads status "1".
		String[] text = {
				getString(R.string.channelorderlistfragmentactivity_all),
				getString(R.string.receipt_notalready),
				getString(R.string.receipt_already)
		};
		String[] status = {"0","1","2"};
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		for (int i = 0; i < text.length; i++) {
				ReceiptOrderListFragment fragment = new ReceiptOrderListFragment();
				mFragmentTransaction.add(fragment,
						text[i]);
			    Bundle args = new Bundle();
	            args.putString("order_status", status[i]);
	            fragment.setArguments(args);
				fragments.add(fragment);
		}

		// The pager adapter receives the same fragments and titles, in the order the loop built
		// them.
		TabFragmentPagerAdapter madapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this,
				fragments, text, null, 1);
		channel_order_viewpager.setAdapter(madapter);
		indicator.setViewPager(channel_order_viewpager);
		// Both the pager and the tab strip are moved to selectIndex so the highlighted tab matches
		// the page shown.
		channel_order_viewpager.setCurrentItem(selectIndex);
		indicator.setCurrentItem(selectIndex);

    	dismissDialog();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
            case R.id.top_title_right_imageButton:
				/** 发票订单列表 app 客服 google gtm 统计 */
				GoogleGTM_U.sendV3event("my_invoice_details", "my_invoice_service", "link", 0L);
                // The right top button opens XNActivity after sending its event.
                startActivity(new Intent(ReceiptlOrderListFragmentActivity.this, XNActivity.class));
                break;
		}
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateData();
    }

    private void updateData(){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate.
        unregisterReceiver(myBroadcastReceiver);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter only registers
            // "refreshOrderData"; a match rebuilds the tabs the same way onStart does.
            if(String_U.equal(intent.getAction(), "refreshOrderData")){
                initData();
            }
        }
    }
}
