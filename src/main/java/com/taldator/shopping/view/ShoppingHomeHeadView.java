/*
 * Shows a self-advancing image carousel with a row of indicator dots and a highlight bar that
 * slides over the dot for the current page. setData builds one image and one dot per entry, hands
 * the images and entries to the pager adapter, and on its first call creates a Handler that moves
 * to the next page every three seconds and wraps back to the first. Touching the pager pauses that
 * timer until the finger lifts or the gesture is cancelled. Attaching to the window restarts the
 * timer and detaching clears it, so the Handler's message queue is the state that all of these
 * paths edit.
 */
package com.taldator.shopping.view;

import android.content.Context;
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
import com.taldator.shopping.adapter.ShoppingHomeHeadViewAdapter;
import com.taldator.shopping.resp.GetShoppingIndexResponseVo;

import java.util.ArrayList;
import java.util.List;

public class ShoppingHomeHeadView extends RelativeLayout {

	private LinearLayout mDefaltpoints;
	private ImageView mGuideRedpoint;

	private ViewPager mCarouseViewPager;

	private Context mContext;
	private LayoutInflater mInflater;
	private DataTransfer mDataTransfer;
	/**
	 * Stays null until the first setData call, which is why the window callbacks check it before
	 * use.
	 */
	private Handler mHandler;//广告自动切换


	public ShoppingHomeHeadView(Context context) {
		this(context, null);
	}

	public ShoppingHomeHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShoppingHomeHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

		initView();
	}

	private void initView() {

		// With attachToRoot true, the layout's children are added to this view and the returned
		// view is this view itself, so the plain findViewById further down finds the same child.
		View view = mInflater.inflate(R.layout.view_shopping_home_header, this, true);

		mCarouseViewPager = (ViewPager) view.findViewById(R.id.carouselimage_viewpager);
		mDefaltpoints = (LinearLayout) view.findViewById(R.id.defaltpoints);
		mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);

	}

	/**
	 * Expects a non-null list; an empty one leaves the pager without images or dots. Each call
	 * rebuilds the dots and sets a fresh adapter, but the Handler is made only on the first call,
	 * so its wrap-around test keeps using the list given then.
	 */
	public void setData(final List<GetShoppingIndexResponseVo.DataBean.CarouselFigureBean> listData) {
		List<ImageView> mImageViewList = new ArrayList<ImageView>();
		ImageView imageview;
		// Drops dots from any earlier call so the row matches the new list's size.
		mDefaltpoints.removeAllViews();
		for (int i = 0; i < listData.size(); i++) {
			imageview = new ImageView(mContext);
			String imgUrl = listData.get(i).getImage();
			// Empty addresses are replaced so requestImage is never handed an empty string.
			if (TextUtils.isEmpty(imgUrl)) {
				imgUrl = "http://a";
			}
			mDataTransfer.requestImage(imageview, imgUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);
			mImageViewList.add(imageview);

			ImageView imagepoint = new ImageView(mContext);
			imagepoint.setImageResource(R.drawable.carousel01);
			LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(
					mContext, 3));
			// Only dots after the first get a 10dp gap, so each dot starts 19 + 10 = 29dp after
			// the previous one, the step onPageSelected relies on.
			if (i > 0) {
				mParams.leftMargin = DensityUtils.dip2px(mContext, 10);
			}
			imagepoint.setLayoutParams(mParams); 
			imagepoint.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mDefaltpoints.addView(imagepoint);
		}

		ShoppingHomeHeadViewAdapter mPagerAdapter = new ShoppingHomeHeadViewAdapter(mContext);
		mPagerAdapter.setData(mImageViewList, listData);
		mCarouseViewPager.setAdapter(mPagerAdapter);
		mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		if (mHandler == null) {
			mHandler = new Handler(){

				@Override
				public void handleMessage(Message msg) {

					int currentItem = mCarouseViewPager.getCurrentItem();

					// With four entries, pages 0 to 2 advance by one and page 3 goes back to 0; an
					// empty list also lands on 0.
					if(currentItem < (listData.size()-1)) {
						currentItem++;
					} else {
						currentItem = 0;
					}
					mCarouseViewPager.setCurrentItem(currentItem);

					// Re-posting from inside the handler keeps the loop running until something
					// removes its messages.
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
				// Returning false leaves the event to the ViewPager, so swiping still works while
				// the timer is paused.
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
			// Page 2, for example, moves the bar 2 × 29 = 58dp from the left, over the third dot.
			mParams.leftMargin = DensityUtils.dip2px(mContext, 29) * position;//每个点距离上个点的位移
            mGuideRedpoint.setLayoutParams(mParams);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clearing before posting leaves a single pending advance message even after repeated
		// attaches.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mHandler != null) {
			// Dropping all queued messages stops the carousel from advancing while the view is off
			// the window.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asks the parents above not to intercept this gesture, so an enclosing scrolling
		// container does not take horizontal swipes away from the pager.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}
}
