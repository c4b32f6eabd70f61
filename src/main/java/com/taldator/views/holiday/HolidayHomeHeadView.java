/*
 * Shows a banner carousel at the top of the holiday home screen. getDataFromServer requests ad
 * content, and onResponse hands the content list of the first returned entry to applyData.
 * applyData builds one image page and one indicator bar per item, HeadViewAdapter serves those
 * images to the ViewPager and opens a screen when one is tapped, and MyOnPageChangeListener slides
 * the highlight bar. A single Handler advances the pager every 5 seconds, and touches on the pager
 * plus attach and detach of the view stop or restart that timer. mType, set by getDataFromServer,
 * later picks the analytics event sent on a tap.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.MigreeWebViewActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.webview.HomeMainActivityWebViewActivity;
import com.taldator.main.webview.HomeMainWebViewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AdInfoRequestData;
import com.taldator.net.request.AdInfoRequestVo;
import com.taldator.net.response.HolidayAdInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HolidayHomeHeadView extends RelativeLayout implements ResponseListener{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Image loader obtained through getDataTransferInstance; applyData uses it to load each banner
     * image into its page.
     */
    private DataTransfer mDataTransfer;
    private ViewPager mCarouseViewPager;
    private LinearLayout mDefaltpoints;
    /**
     * Highlight bar laid over the indicator row; onPageSelected moves it by changing its left
     * margin.
     */
    private ImageView mGuideRedpoint;

    /**
     * Drives auto-rotation; it is created on the first applyData call and reused afterwards, so
     * later calls never start a second loop.
     */
    private Handler mHandler;
    /**
     * Banner type from the last getDataFromServer call, read when a banner is tapped to choose the
     * analytics event.
     */
    private String mType;

    public HolidayHomeHeadView(Context context) {
        this(context, null);
    }


    public HolidayHomeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HolidayHomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_shopping_home_header, this, true);

        mCarouseViewPager = (ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);
        mDefaltpoints = (LinearLayout) rootView.findViewById(R.id.defaltpoints);
        mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
    }

    public void getDataFromServer(String type, String inCityId) {
        // Drops the pages currently shown before a new set is requested.
        mCarouseViewPager.removeAllViews();
        this.mType = type;
        // Type "300" asks for the group banner tag; every other type, null included, uses the free
        // banner tag.
        String tag = "mobile_free_banner";
        if("300".equals(type)) {
            tag = "mobile_group_banner";
        }

        AdInfoRequestVo requestVo = new AdInfoRequestVo();
        AdInfoRequestData data = new AdInfoRequestData()
                .setChannel("mobile")
                .setTag(tag)
                .setDevice("Android")
                .setInCityId(inCityId);
        requestVo.setData(data);

        // The parsed HolidayAdInfoResponseVo comes back through this view's onResponse or
        // onErrorResponse.
        UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, HolidayAdInfoResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo,Constants.ad_banner_url);
        impl.startNet(url);
    }




    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only the content of the first data entry is shown; a missing, empty or differently typed
        // response leaves the current banner untouched.
        if(responseVo instanceof HolidayAdInfoResponseVo) {
            List<HolidayAdInfoResponseVo.DataBean> data = ((HolidayAdInfoResponseVo)responseVo).getData();
            if(data != null && data.size() > 0) {
                HolidayAdInfoResponseVo.DataBean dataBean = data.get(0);
                if(dataBean != null) {
                    List<HolidayAdInfoResponseVo.DataBean.ContentBean> content = dataBean.getContent();
                    if(content != null && content.size() > 0) {
                        applyData(content);
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so whatever banner was already shown stays on screen.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo baseResponseVo) { }

    /**
     * Builds pages and indicators in the same order, so index i of the image list, the indicator
     * row and listData all refer to the same banner. Example: 3 items give 3 bars of 19x3dp, the
     * second and third each 10dp after the one before.
     */
    public void applyData(List<HolidayAdInfoResponseVo.DataBean.ContentBean> listData) {
        List<ImageView> mImageViewList = new ArrayList<>();
        mDefaltpoints.removeAllViews();
        for (int i = 0; i < listData.size(); i++) {
            ImageView imageView = new ImageView(mContext);

            String url = listData.get(i).getImage();

            // An empty image link is replaced with a fixed non-empty URL before the image request
            // is made.
            if (TextUtils.isEmpty(url)){
                url = "http://a";
            }
            mDataTransfer.requestImage(imageView, url, R.color.white, ImageView.ScaleType.CENTER_CROP);

            mImageViewList.add(imageView);

            ImageView image = new ImageView(mContext);
            image.setImageResource(R.drawable.home_indicator_nomal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(mContext, 3));
            // Only bars after the first get a left gap, so each bar starts 29dp after the previous
            // one (19dp width plus 10dp), the step onPageSelected relies on.
            if (i > 0) {
                params.leftMargin = DensityUtils.dip2px(mContext, 10);
            }
            image.setLayoutParams(params);

            mDefaltpoints.addView(image);
        }

        // A single banner needs no indicator, so the row is hidden unless there are at least two
        // items.
        if (listData != null && listData.size() > 1) {
            mDefaltpoints.setVisibility(VISIBLE);
        } else {
            mDefaltpoints.setVisibility(GONE);
        }

        // A new adapter is made on every call, so the pager rebuilds its pages from the fresh
        // image list.
        HeadViewAdapter mPagerAdapter = new HeadViewAdapter(mContext);
        mPagerAdapter.setData(mImageViewList, listData);
        mCarouseViewPager.setAdapter(mPagerAdapter);
        mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // 设置定时轮播
        if (mHandler == null) {
            // Each message moves one page forward, wraps from the last page to the first, then
            // posts the next message; with 3 banners the pages go 0, 1, 2, 0 every 5000 ms.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int currentItem = mCarouseViewPager.getCurrentItem();
                    if (currentItem < (listData.size() - 1)) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    mCarouseViewPager.setCurrentItem(currentItem);

                    mHandler.sendEmptyMessageDelayed(0, 5000);// 继续发送延时5秒的消息,形成内循环
                }
            };
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }

        // Pauses rotation while a finger is down and restarts a full 5-second delay on release or
        // cancel. Returning false lets the ViewPager still handle the swipe itself.
        mCarouseViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 5000);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 5000);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

    }

    /**
     * The pages are the prepared ImageViews themselves, and each page's key object is that same
     * view, which is why isViewFromObject compares by identity.
     */
    public class HeadViewAdapter extends PagerAdapter {
        private Context mContext;
        private List<ImageView> mImageViewList;
        private List<HolidayAdInfoResponseVo.DataBean.ContentBean> mListData;
        public HeadViewAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<ImageView> imageViewList, List<HolidayAdInfoResponseVo.DataBean.ContentBean> listData) {
            if (imageViewList == null || listData == null) {
                imageViewList.clear();
                mListData.clear();
            } else {
                mImageViewList = imageViewList;
                mListData = listData;
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImageViewList == null ? 0 : mImageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prepared ImageView for this position is added to the container as is;
            // destroyItem removes it again.
            ImageView imageView = mImageViewList.get(position);
            container.addView(imageView);

            final HolidayAdInfoResponseVo.DataBean.ContentBean content = mListData.get(position);
            // Banners without a link get no click listener, so tapping them does nothing.
            if (content != null && content.getLink() != null) {
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Links matching is1Migree go through MigreeWebViewActivity.createIntent;
                        // all other links log an event and open a web view screen.
                        if(Utils.is1Migree(content.getLink())){
                            MigreeWebViewActivity.createIntent(mContext);
                        }else {
                            // Types "200" and "300" log under different event categories with the
                            // page index as label; other types log nothing.
                            if(TextUtils.equals("200", mType)) {
                                GoogleGTM_U.sendV3event("DIY_tour_home", "focus", "" + position, 0L);
                            }else if(TextUtils.equals("300", mType)){
                                GoogleGTM_U.sendV3event("package_tour_home", "focus", "" + position, 0L);
                            }

                            Intent intent = new Intent();
                            // Activity pages open in HomeMainActivityWebViewActivity with every
                            // "h5" in the link replaced by "app", e.g. a path
                            // /h5/html/page-activity becomes /app/html/page-activity.
                            if (content.getLink().contains("html/page-activity")) {
                                intent.setClass(mContext, HomeMainActivityWebViewActivity.class);
                                intent.putExtra("web_url", content.getLink().replace("h5", "app"));
                            }else{
                                intent.setClass(mContext, HomeMainWebViewActivity.class);
                                intent.putExtra("web_url", content.getLink());
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The highlight bar is 19x3dp like the indicators and moves 29dp per page, the bar
            // width plus the 10dp gap; page 2 gets a 58dp left margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(mContext, 3));
            params.leftMargin = DensityUtils.dip2px(mContext, 29) * position;
            mGuideRedpoint.setLayoutParams(params);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the ancestors not to intercept this gesture, so a scrolling parent does not take
        // horizontal swipes away from the carousel.
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts rotation with a fresh 5-second delay when the view returns to a window; before
        // applyData has created the handler nothing is scheduled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending rotation messages are dropped so no page changes run while the view is detached.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
