/*
 * Runs an auto-scrolling image banner. The constructor inflates the header layout and at once
 * requests the carousel list from the server, with this view as the response listener. When a
 * response arrives, initData builds one image page and one indicator dot for each entry, installs
 * the pager adapter, and starts a Handler loop that moves to the next page every 2000 ms and wraps
 * to the first page after the last one. Touches, window attach and window detach pause or restart
 * that loop, and each page selection moves the red point under the dot of the current page.
 */
package com.taldator.main.view.hotel;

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

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.adapter.hotel.HotelHeadViewAdapter;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.CarouselFigureListRequestData;
import com.taldator.net.request.hotel.CarouselFigureListRequestVo;
import com.taldator.net.response.hotel.CarouselFigureListData;
import com.taldator.net.response.hotel.CarouselFigureListResponseData;
import com.taldator.net.response.hotel.CarouselFigureListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

public class HotelHeadView extends RelativeLayout implements OnResponseListener {
	private Context mContext;
	private LayoutInflater mInflater;
	private ViewPager mCarouseViewPager;
	private LinearLayout mDefaltpoints;
	private ImageView mGuideRedpoint;

	private DataTransfer mDataTransfer;

	/**
	 * Stays null until the first successful response, so the attach and detach callbacks check it
	 * before use; the touch listener that uses it is installed only after it exists.
	 */
	private Handler mHandler;

	public HotelHeadView(Context context) {
		this(context, null);
	}

	public HotelHeadView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotelHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		initView();
		// Every instance sends its own request as soon as it is built, before it is attached to a
		// window.
		getDataFromServer();
	}

	private void initView() {
		View view = mInflater.inflate(R.layout.view_hotelheader, this, true);
		mCarouseViewPager = (ViewPager) view.findViewById(R.id.carouselimage_viewpager);
		mDefaltpoints = (LinearLayout) view.findViewById(R.id.defaltpoints);
		mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
	}

	private void getDataFromServer(){
		CarouselFigureListRequestVo mCarouselFigureListRequestVo = new CarouselFigureListRequestVo();
		CarouselFigureListRequestData mCarouselFigureListRequestData = new CarouselFigureListRequestData();
		mCarouselFigureListRequestData.type = "Android";
		mCarouselFigureListRequestData.channel = "hotel";
		mCarouselFigureListRequestVo.data = mCarouselFigureListRequestData;
		String url = URL_U.assemURLPlusStringAppKey(mContext,mCarouselFigureListRequestVo,
				Constants.GET_CAROUSELFIGURE_LIST_URL);
		// Passing this routes the result to onResponse or onErrorResponse, and the response is
		// parsed as CarouselFigureListResponseVo.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this,mCarouselFigureListRequestVo, CarouselFigureListResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}


	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		// Responses of any other type, or with null data, are ignored, and the banner stays empty.
		if(responseVo instanceof  CarouselFigureListResponseVo){
			CarouselFigureListResponseData carouselFigureListResponseData = ((CarouselFigureListResponseVo)responseVo).getData();
			if(null != carouselFigureListResponseData){
				List<CarouselFigureListData> mCarouselFigureListResponseDataList = carouselFigureListResponseData.getList();
				initData(mCarouselFigureListResponseDataList);

			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError errorVo, RequestVo requestVo, ResponseVo responseVo) {

	}

	private void initData(final List<CarouselFigureListData> listData) {
		final List<ImageView> mImageViewList = new ArrayList<ImageView>();

		ImageView imageView;
		for (int i = 0; i < listData.size(); i++) {
			imageView = new ImageView(mContext);
			String imageUrl = listData.get(i).getPicture();
			if(TextUtils.isEmpty(imageUrl)){
				// An empty picture URL is swapped for a fixed non-empty URL before the image
				// request is made.
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(imageView, imageUrl, R.color.white,ImageView.ScaleType.CENTER_CROP);
			mImageViewList.add(imageView);

			ImageView pointView = new ImageView(mContext);
			pointView.setImageResource(R.drawable.ic_hotel_banner_normal);
			// Each dot is 10dp square, and every dot after the first gets a 10dp left margin, so
			// dot i starts at i × 20dp (0, 20, 40…). That spacing matches the red-point offset in
			// onPageSelected.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtils.dip2px(mContext, 10), DensityUtils.dip2px(mContext, 10));
			if (i > 0) {
				layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
			}
			pointView.setLayoutParams(layoutParams);
			mDefaltpoints.addView(pointView);
		}

		HotelHeadViewAdapter mPagerAdapter = new HotelHeadViewAdapter(mContext);
		mPagerAdapter.setData(mImageViewList,listData);
		mCarouseViewPager.setAdapter(mPagerAdapter);
		mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Only the first call creates the handler and starts the loop. The handler's wrap check
		// keeps the list passed to that first call.
		if(null == mHandler){
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					int item = mCarouseViewPager.getCurrentItem();
					// With 3 pages, current item 0 becomes 1, 1 becomes 2, and 2 wraps to 0.
					if(item<listData.size()-1){
						item=item+1;
					}else{
						item = 0;
					}
					mCarouseViewPager.setCurrentItem(item);
					// The message re-posts itself, so the loop keeps going until the pending
					// messages are removed.
					mHandler.sendEmptyMessageDelayed(0, 2000);
				}
			};
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}

		mCarouseViewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Auto-advance stops while a finger is down, so the timer does not fight a
						// manual swipe.
						mHandler.removeCallbacksAndMessages(null);
						break;
					case MotionEvent.ACTION_CANCEL:
						mHandler.removeCallbacksAndMessages(null);
						// The removal comes before the new post, so at most one delayed message is
						// pending and the loop does not speed up after repeated touches.
						mHandler.sendEmptyMessageDelayed(0, 2000);
						break;
					case MotionEvent.ACTION_UP:
						mHandler.removeCallbacksAndMessages(null);
						mHandler.sendEmptyMessageDelayed(0, 2000);
						break;
				}
				// Returning false leaves the event unconsumed, so the ViewPager still handles the
				// swipe itself.
				return false;
			}

		});
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//解决滑动冲突
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts the loop after a reattach; the removal first keeps a second message from being
		// queued.
		if (null != mHandler) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (null != mHandler) {
			// Stops the loop while the view is off the window, so the handler does not keep
			// changing pages of a detached pager.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}



	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					DensityUtils.dip2px(mContext, 10),
					DensityUtils.dip2px(mContext, 10));
			// The offset is 20dp × page index, so page 2 puts the red point at 40dp, over the
			// third dot.
			params.leftMargin = DensityUtils.dip2px(mContext, 20) * arg0;
			mGuideRedpoint.setLayoutParams(params);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}
}
