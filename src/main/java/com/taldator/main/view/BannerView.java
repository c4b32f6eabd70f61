/*
 * A home page ad banner that requests its content from the server as soon as it is built. The
 * reply's first data item supplies the list that initData turns into pager pages and indicator
 * dots. A Handler then advances the pager every 3000 ms, wrapping to the first page. That loop
 * pauses while the pager is touched and while the view is detached, and resumes on release or
 * reattach. A page change listener slides a red marker over the dot of the selected page.
 */
package com.taldator.main.view;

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
import com.taldator.main.adapter.BannerViewAdapter;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.AdInfoResponseData;
import com.taldator.net.response.AdInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 自定义Banner view
 *
 */

public class BannerView extends RelativeLayout implements OnResponseListener, View.OnClickListener, ResponseListener {

	private Context mContext;

	private LayoutInflater mInflater;

	private DataTransfer mDataTransfer;
	private ViewPager mCarouseViewPager;
	private LinearLayout mDefaltpoints;
	private ImageView mGuideRedpoint;
	private Handler mHandler;


	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;


		mInflater = LayoutInflater.from(context);

		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);

		initView();

		// The request is sent from the constructor, so each instance starts its own network call.
		// The reply arrives through one of the two onResponse methods.
		getDataFromServer();
	}

	private void initView() {

		View root = mInflater.inflate(R.layout.view_banner, this, true);

		mCarouseViewPager = (ViewPager) root.findViewById(R.id.carouselimage_viewpager);
		mDefaltpoints = (LinearLayout) root.findViewById(R.id.defaltpoints);
		//引导红点
		mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
	}


	@Override
	public void onClick(View v) {

		v.getId();
	}



	/**
	 * 从服务器获取数据
	 */
	private void getDataFromServer() {


		AdInfoRequestVo requestVo = new AdInfoRequestVo();
		AdInfoRequestData data =    new AdInfoRequestData().setChannel("mobile")
																.setTag("smart_strategy_banner")
																.setDevice("Android");

		requestVo.setData(data);

		UpdateResponseImpl impl = new UpdateResponseImpl(mContext,
		this,
		AdInfoResponseVo.class);

		// The full URL is assembled from the request object and the banner endpoint constant.
		String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.ad_banner_url);

		impl.startNet(url);

	}


	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

		if(responseVo instanceof AdInfoResponseVo){
			List<AdInfoResponseData> listData = ((AdInfoResponseVo) responseVo).getData();
			if(listData!=null&&listData.size()>0){
				AdInfoResponseData adInfoResponseData = listData.get(0);
				if(adInfoResponseData!=null){
					List<AdInfoResponseData.Content> content = adInfoResponseData.getContent();
					if(content!=null&&content.size()>0){
						initData(content);
					}
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
	}


	/**
	 * Each content item gets a new ImageView loaded through DataTransfer with the white colour
	 * resource and centre-crop scaling. It also gets an indicator dot in the dots row. The lists
	 * are captured by the Handler, which uses their size for wrapping.
	 */
	private void initData(final List<AdInfoResponseData.Content> listData) {
		List<ImageView> mImageViewList = new ArrayList<>();
		for(int i=0;i<listData.size();i++){
			ImageView imageView = new ImageView(mContext);
			String imageUrl = listData.get(i).getImage();
			// An empty image URL is replaced with a fixed string, so requestImage is never passed
			// an empty one.
			if(TextUtils.isEmpty(imageUrl)){
				imageUrl = "http://a";
			}
			mDataTransfer.requestImage(imageView,imageUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);

			mImageViewList.add(imageView);

			//设置默认point
			ImageView pointImage = new ImageView(mContext);
			pointImage.setImageResource(R.drawable.home_indicator_nomal);
			// Dots are 19 dp wide, and every dot after the first has a 10 dp gap, so they sit 29
			// dp apart. onPageSelected relies on this spacing.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,19),DensityUtils.dip2px(mContext,3));
			if(i>0)
			params.leftMargin  = DensityUtils.dip2px(mContext,10);
			pointImage.setLayoutParams(params);
			mDefaltpoints.addView(pointImage);
		}
		// The dot row appears only when there are at least two pages.
		if(listData!=null&&listData.size()>1){
			mDefaltpoints.setVisibility(View.VISIBLE);
		}else{
			mDefaltpoints.setVisibility(View.GONE);
		}

		BannerViewAdapter mPagerAdapter = new BannerViewAdapter(mContext);
		mPagerAdapter.setData(mImageViewList,listData);
		mCarouseViewPager.setAdapter(mPagerAdapter);
		mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());


		// The Handler is created only once, on the first data load. It re-posts itself each time
		// it runs. With three items, pages go 0, 1, 2, 0.
		if (mHandler == null) {
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					int currentItem = mCarouseViewPager.getCurrentItem();
					if (currentItem < listData.size() - 1) {
						currentItem++;
					} else {
						currentItem = 0;
					}
					mCarouseViewPager.setCurrentItem(currentItem);
					mHandler.sendEmptyMessageDelayed(0, 3000);
				}
			};
			mHandler.sendEmptyMessageDelayed(0, 3000);
		}
		// A press cancels the pending advance, and a release or cancel restarts the 3000 ms timer.
		// Returning false leaves the touch for the pager to handle the swipe.
		mCarouseViewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mHandler.removeCallbacksAndMessages(null);
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP:
						mHandler.removeCallbacksAndMessages(null);
						mHandler.sendEmptyMessageDelayed(0, 3000);
						break;
					default:
						break;
				}
				return false;
			}
		});

	}



	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch event asks the parent chain not to intercept, so ancestors do not take
		// gestures away from the pager.
		getParent().requestDisallowInterceptTouchEvent(true);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The timer restarts only once data has created the Handler. Pending messages are cleared
		// first so the loop is never posted twice.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing the queue stops the self-reposting loop while the view is off screen.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onResponse(ResponseVo responseVo) {

		if(responseVo instanceof AdInfoResponseVo){
			List<AdInfoResponseData> listData = ((AdInfoResponseVo) responseVo).getData();
			if(listData!=null&&listData.size()>0){
				AdInfoResponseData adInfoResponseData = listData.get(0);
				if(adInfoResponseData!=null){
					List<AdInfoResponseData.Content> content = adInfoResponseData.getContent();
					if(content!=null&&content.size()>0){
						initData(content);
					}
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

	}

	/**
	 * Only page selection does anything here. Scroll offsets and state changes are ignored.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

			//页面切换的时候回调的方法
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext,19),DensityUtils.dip2px(mContext,3));
			// The marker's left margin is 29 dp times the page index, so page 2 gets 58 dp and
			// lands on the third dot.
			params.leftMargin  = DensityUtils.dip2px(mContext,29)*position;
			mGuideRedpoint.setLayoutParams(params);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
