/*
 * Banner carousel that loads its own content. The constructor starts a request for the insurance
 * banner ad, and the response callback turns the content list of the first returned entry into
 * ViewPager pages. A cover image stays visible until content arrives. Once pages exist, a Handler
 * moves to the next page every 3000 ms, touching the pager pauses it, and attaching to or
 * detaching from a window restarts or stops it. An indicator image slides over a row of dots to
 * mark the current page.
 */
package com.taldator.main.view.newinsurance;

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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.adapter.InsuranceBannerViewAdapter;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.InsuranceBannerResponseData;
import com.taldator.net.response.InsuranceBannerResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图片View
 */
public class InsuranceBannerView extends RelativeLayout implements OnResponseListener,View.OnClickListener,ResponseListener {
    private Context mContext;

    private ViewPager mCarouseViewPager;
    private TextView mTvCountryName;
    private TextView mTvCountryNameEn;
    private LinearLayout mDefaltpoints;
    private ImageView mGuideRedpoint;
    private Handler mHandler;
    private ImageView mCoverImage;

    private LayoutInflater mInflater;
    private DataTransfer mDataTransfer;

    public InsuranceBannerView(Context context) {
        this(context,null);
    }

    public InsuranceBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * getDataFromServer runs during construction, so every instance sends its own request as soon
     * as it is created, before any caller can configure it.
     */
    public InsuranceBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        mInflater=LayoutInflater.from(context);
        mDataTransfer=DataTransfer.getDataTransferInstance(mContext);
        initView();
        getDataFromServer();
    }

    private void initView(){
        View rootView = mInflater.inflate(R.layout.view_banner_insurance_detail,this,true);
        mCarouseViewPager=(ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);
        mDefaltpoints = (LinearLayout) rootView.findViewById(R.id.defaltpoints);
        mGuideRedpoint = (ImageView) rootView.findViewById(R.id.iv_guide_redpoint);
        mCoverImage=(ImageView) rootView.findViewById(R.id.countryBannerCoverImage);
        // Shown from the start so the area is not blank while the request is in flight or if it
        // fails.
        mCoverImage.setVisibility(View.VISIBLE);
        mTvCountryName = (TextView) rootView.findViewById(R.id.countryDetailBannerCountryName);
        mTvCountryNameEn = (TextView) rootView.findViewById(R.id.countryDetailBannerCountryNameEn);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void getDataFromServer() {

        AdInfoRequestVo requestVo=new AdInfoRequestVo();
        AdInfoRequestData requestData=new AdInfoRequestData().setChannel("mobile").setTag("mobile_insurance_banner").setDevice("Android");
        requestVo.setData(requestData);

        // This view is passed as the listener, so the result comes back through one of its
        // onResponse or onErrorResponse methods.
        UpdateResponseImpl rep=new UpdateResponseImpl(mContext,this, InsuranceBannerResponseVo.class);
        String url= URL_U.assemURLPlusStringAppKey(mContext,requestVo, Constants.ad_banner_url);
        rep.startNet(url);

    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Only the first banner entry is used. With no entry or an empty content list, the view is
        // just made visible and the cover image stays up.
        if(responseVo instanceof InsuranceBannerResponseVo){
            InsuranceBannerResponseData responseData = null;
            List<InsuranceBannerResponseData> insuranceBannerList=((InsuranceBannerResponseVo) responseVo).getData();
            if(insuranceBannerList!=null&&insuranceBannerList.size()>0){
                 responseData=insuranceBannerList.get(0);
            }
            if(responseData!=null){
                List<InsuranceBannerResponseData.InsuranceContent> list=responseData.getContent();
                if(list!=null&&list.size()>0){
                    initData(list);
                }else {
                    setVisibility(View.VISIBLE);
                }
            }else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Leaves the cover image in place of the carousel when the request fails.
        mCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one page image and one indicator dot per content item, then installs the adapter and
     * starts autoplay. Dots are 19 by 3 dp with a 10 dp gap before every dot but the first, so
     * each dot starts 29 dp after the previous one, which onPageSelected relies on.
     */
    private void initData(final List<InsuranceBannerResponseData.InsuranceContent> listData){

        if(listData!=null&&listData.size()>0){
            mCoverImage.setVisibility(View.GONE);
        }
        List<ImageView> mImageViewList=new ArrayList<>();
        for (int i=0;i<listData.size();i++) {
            ImageView imageView = new ImageView(mContext);
            String imageUrl=listData.get(i).getImage();
            if (TextUtils.isEmpty(imageUrl))
                imageUrl = "http://a";           //当cityImage为空时，URl为http://a用于正确显示默认图片
            mDataTransfer.requestImage(imageView, imageUrl, R.color.white,ImageView.ScaleType.CENTER_CROP);
            mImageViewList.add(imageView);

            ImageView pointView = new ImageView(mContext);
            pointView.setImageResource(R.drawable.home_indicator_nomal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(mContext, 3));
            if (i>0){
                layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
            }
            pointView.setLayoutParams(layoutParams);
            mDefaltpoints.addView(pointView);
        }

        // The dot row is hidden for a single item, since there is nothing to switch between.
        if (listData!=null && listData.size()>1){
            mDefaltpoints.setVisibility(View.VISIBLE);
        }else {
            mDefaltpoints.setVisibility(View.GONE);
        }

        InsuranceBannerViewAdapter mPagerAdapter = new InsuranceBannerViewAdapter(mContext);
        mPagerAdapter.setData(mImageViewList,listData);
        mCarouseViewPager.setAdapter(mPagerAdapter);
        mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The Handler is only created once, so its code keeps the listData from the first call and
        // wraps by that list's size. For example, with 3 items the pages go 0, 1, 2 and then back
        // to 0.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int currentItem = mCarouseViewPager.getCurrentItem();
                    if (currentItem < listData.size() - 1)
                        currentItem += 1;
                    else
                        currentItem = 0;
                    mCarouseViewPager.setCurrentItem(currentItem);
                    // Each tick schedules the next one, so autoplay runs until the pending
                    // messages are removed.
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            };
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
        mCarouseViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing removes pending ticks so the page does not change under the
                        // finger. Up and cancel restart the full 3000 ms delay.
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                        break;
                }
                // Returning false lets the ViewPager still handle the touch and do its own
                // swiping.
                return false;
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Autoplay resumes only if data has already been loaded. Removing pending ticks first
        // keeps a detach and reattach from starting a second chain of ticks.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the view is off the window, so no page changes are posted to a
        // detached view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept any touch in this view, so drags inside the banner are
        // not taken over by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);

    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtils.dip2px(mContext, 19),
                    DensityUtils.dip2px(mContext, 3));
            // For example, page 2 puts the indicator at 58 dp, over the third dot.
            int guideRedPointToLeftMargin = DensityUtils.dip2px(mContext, 29) * position;//当前点(page)乘以29dp(点宽加间距)
            params.leftMargin = guideRedPointToLeftMargin;
            mGuideRedpoint.setLayoutParams(params);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Same handling as the two-argument onResponse; the response helper decides which of the two
     * runs.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if(responseVo instanceof InsuranceBannerResponseVo){
            InsuranceBannerResponseData responseData = null;
            List<InsuranceBannerResponseData> insuranceBannerList=((InsuranceBannerResponseVo) responseVo).getData();
            if(insuranceBannerList!=null&&insuranceBannerList.size()>0){
                responseData=insuranceBannerList.get(0);
            }
            if(responseData!=null){
                List<InsuranceBannerResponseData.InsuranceContent> list=responseData.getContent();
                if(list!=null&&list.size()>0){
                    initData(list);
                }else {
                    setVisibility(View.VISIBLE);
                }
            }else {
                setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the three-argument version, this error callback does nothing, so whatever the cover
     * image's state was stays as it is.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }
}
