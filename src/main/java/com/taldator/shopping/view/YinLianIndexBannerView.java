/*
 * Shows a self-advancing banner of images with indicator dots and a highlight bar that tracks the
 * current page. setData makes one image and one dot per entry and hands both the images and the
 * entries to the pager adapter. Its first call also starts a Handler that steps forward every
 * three seconds and wraps to the start. A touch on the pager pauses that timer until the finger
 * lifts or the gesture is cancelled, while attaching to and detaching from the window restart and
 * clear it.
 */
package com.taldator.shopping.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.util.DensityUtils;
import com.taldator.shopping.adapter.YinLianIndexViewAdapter;
import com.taldator.shopping.resp.BaseLinkAndImageBean;

import java.util.ArrayList;
import java.util.List;

public class YinLianIndexBannerView extends RelativeLayout {

	private LinearLayout mDefaltpoints;
	private ImageView mGuideRedpoint;

	private ViewPager mCarouseViewPager;

	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	/**
	 * Created by the first setData; the null checks in the window callbacks cover a view that is
	 * attached before any data arrives.
	 */
	private Handler mHandler;//广告自动切换


	public YinLianIndexBannerView(Context context) {
		this(context, null);
	}

	public YinLianIndexBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YinLianIndexBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

		initView();
	}

	private void initView() {

		// attachToRoot true makes the returned view this view itself, so the plain findViewById
		// below finds the same child.
		View view = mInflater.inflate(R.layout.view_yinlian_index, this, true);

		mCarouseViewPager = (ViewPager) view.findViewById(R.id.carouselimage_viewpager);
		mDefaltpoints = (LinearLayout) view.findViewById(R.id.defaltpoints);
		mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);

	}

	/**
	 * The list must not be null. Each call replaces the dots and the adapter, but the Handler made
	 * on the first call keeps reading the list given then when deciding where to wrap.
	 */
	public void setData(final ArrayList<BaseLinkAndImageBean> listData) {
		List<ImageView> mImageViewList = new ArrayList<ImageView>();
		ImageView imageview;
		mDefaltpoints.removeAllViews();
		for (int i = 0; i < listData.size(); i++) {
			imageview = new ImageView(mContext);
			String imgUrl = listData.get(i).getImage();
			// Empty addresses are replaced with a fixed non-empty one so every page still gets an
			// image request.
			if (TextUtils.isEmpty(imgUrl)) {
				imgUrl = "http://a";
			}
			mDataTransfer.requestImage(imageview, imgUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);
			// A transparent background lets the layout behind show through any area the image does
			// not cover.
			imageview.setBackgroundColor(Color.TRANSPARENT);
			mImageViewList.add(imageview);

			ImageView imagepoint = new ImageView(mContext);
			imagepoint.setImageResource(R.drawable.carousel01);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(
					mContext, 3));
			// The first dot has no left gap and every later one has 10dp, so dots sit 29dp apart
			// start to start, matching the bar's step in onPageSelected.
			if (i > 0) {
				mParams.leftMargin = DensityUtils.dip2px(mContext, 10);
			}
			imagepoint.setLayoutParams(mParams);
			imagepoint.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mDefaltpoints.addView(imagepoint);
		}

		YinLianIndexViewAdapter mPagerAdapter = new YinLianIndexViewAdapter(mContext);
		mPagerAdapter.setData(mImageViewList, listData);
		mCarouseViewPager.setAdapter(mPagerAdapter);
		mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		if (mHandler == null) {
			mHandler = new Handler(){

				@Override
				public void handleMessage(Message msg) {

					int currentItem = mCarouseViewPager.getCurrentItem();

					// With three banners, page 0 goes to 1, page 1 to 2, and page 2 back to 0.
					if(currentItem < (listData.size()-1)) {
						currentItem++;
					} else {
						currentItem = 0;
					}
					mCarouseViewPager.setCurrentItem(currentItem);

					mHandler.sendEmptyMessageDelayed(0, 3000);//3秒切换一次
				}
			};

			mHandler.sendEmptyMessageDelayed(0, 3000);//3秒切换一次
		}

		/*判断触摸及点击事件的分发*/
		//触摸Viewpager停止轮播消息
		mCarouseViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mHandler.removeCallbacksAndMessages(null);//清除消息，停止轮播
						break;
					case MotionEvent.ACTION_UP:
						mHandler.removeCallbacksAndMessages(null);//清除消息，继续发送延时消息再次启动滚动
						mHandler.sendEmptyMessageDelayed(0, 3000);//3秒切换一次
						break;
					case MotionEvent.ACTION_CANCEL:
						mHandler.removeCallbacksAndMessages(null);//清除消息，继续发送延时消息再次启动滚动
						mHandler.sendEmptyMessageDelayed(0, 3000);//3秒切换一次
						break;
				}
				// false lets the ViewPager still handle the same events, so dragging works while
				// the timer is stopped.
				return false;
			}
		});
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils
					.dip2px(mContext, 3));
			// For page 1 the bar sits 29dp from the left edge, over the second dot; page 0 leaves
			// it at 0.
			mParams.leftMargin = DensityUtils.dip2px(mContext, 29) * position;//每个点距离上个点的位移
            mGuideRedpoint.setLayoutParams(mParams);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mHandler != null) {
			// Removing before posting means repeated attaches leave one pending advance rather
			// than a growing stack.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mHandler != null) {
			// Without this the looping messages would keep moving the pager after the view has
			// left the window.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Stops the parents above from intercepting, so an enclosing scrolling container cannot
		// take over a sideways drag on the banner.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
