/*
 * Shows a self-scrolling banner carousel: on construction it inflates the layout, starts the
 * broadcast list view and requests the banner list from the server. When a non-empty response
 * arrives, each banner's image and link are copied into its image URL and jump URL. After a 300 ms
 * delay, initData builds one image page and one indicator dot per banner. A single Handler
 * advances the pager every 3 seconds and wraps back to the first page. Touches on the pager, and
 * attaching to or detaching from the window, stop or restart that timer, and a separate red point
 * view is moved under the selected page's dot.
 */
package com.taldator.main.view.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.adapter.VisaHeadViewAdapter;
import com.taldator.main.util.DensityUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.VisaActiveBannerListRequestData;
import com.taldator.net.request.VisaActiveBannerListRequestVo;
import com.taldator.net.response.VisaActiveBannerList;
import com.taldator.net.response.VisaActiveBannerListResponseData;
import com.taldator.net.response.VisaActiveBannerListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.broadcast.HomeBroadcastListView;

import java.util.ArrayList;
import java.util.List;

public class HomeMainVisaBannerView extends RelativeLayout implements OnResponseListener,View.OnClickListener {

    private LayoutInflater mInflater;
    private Button mEnterVisaServiceButton;
    private ImageView mGuideRedpoint;
    private LinearLayout mDefaltpoints;
    private Context mContext;

    private   ViewPager    mCarouseViewPager;
    private Handler mHandler;
    private DataTransfer mDataTransfer;
    private HomeBroadcastListView homeBroadcastList;

    public HomeMainVisaBannerView(Context context) {
        this(context,null);
    }

    public HomeMainVisaBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HomeMainVisaBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        initView();
        // Loading starts as soon as the view is built, so banners appear without any call from the
        // host. initView must run first because initData later fills the pager and dot container
        // it looks up.
        getDataFromServer();
    }

    private void initView(){
        // Inflated with this view as the attached parent, so lookups through this view itself also
        // work, as the red point lookup below shows.
        View rootView = mInflater.inflate(R.layout.banner_home_main_visa_layout,this,true);
        mCarouseViewPager = (ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);
        mDefaltpoints = (LinearLayout) rootView.findViewById(R.id.defaltpoints);
        mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
        mEnterVisaServiceButton = (Button) rootView.findViewById(R.id.enter_visa_service_button);

        homeBroadcastList = (HomeBroadcastListView) rootView.findViewById(R.id.homeBroadcastList);
        homeBroadcastList.initBroadcastList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.enter_visa_service_button:

                break;
        }
    }
    /**
     * Device and channel are fixed request fields. The URL is assembled from the request object,
     * the app key and the visa banner endpoint constant. This view is passed as the listener
     * together with the response class the reply should be parsed into.
     */
    private void getDataFromServer() {
        VisaActiveBannerListRequestVo visaActiveBannerListRequestVo = new VisaActiveBannerListRequestVo();
        VisaActiveBannerListRequestData visaActiveBannerListRequestData = new VisaActiveBannerListRequestData();

        visaActiveBannerListRequestData.setDevice("Android");
        visaActiveBannerListRequestData.setChannel("mobile");
        visaActiveBannerListRequestVo.setData(visaActiveBannerListRequestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, visaActiveBannerListRequestVo, Constants.GET_HOME_MAIN_VISA_BANNER);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, visaActiveBannerListRequestVo, VisaActiveBannerListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // Any other response type, a missing data block or an empty list is ignored, so initData
        // only ever receives at least one banner.
        if (responseVo instanceof VisaActiveBannerListResponseVo) {
            VisaActiveBannerListResponseData visaActiveBannerListResponseVo = ((VisaActiveBannerListResponseVo) responseVo).getData();
            if (visaActiveBannerListResponseVo != null) {
                ArrayList<VisaActiveBannerList> visaActiveBannerLists = visaActiveBannerListResponseVo.getContent();
                if (visaActiveBannerLists != null && visaActiveBannerLists.size() > 0) {
                    for (int i = 0; i < visaActiveBannerLists.size(); i++) {
                        // initData reads getImageUrl, so each banner's image is copied there
                        // first, and its link is copied into the jump URL in the same way.
                        visaActiveBannerLists.get(i).setImageUrl(visaActiveBannerLists.get(i).getImage());
                        visaActiveBannerLists.get(i).setJumpUrl(visaActiveBannerLists.get(i).getLink());
                    }
                    // The pages are built 300 ms after the response, through a Handler created
                    // here, rather than straight away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData(visaActiveBannerLists);
                        }
                    }, 300);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

    }

    /**
     * For each banner, an ImageView is created and its image requested through DataTransfer, with
     * the default banner drawable and center-crop scaling. A 19 by 3 dp dot is also added to the
     * dot container. Pages and banners are passed to the adapter in the same order, so index i of
     * one matches index i of the other.
     */
    private void initData(final List<VisaActiveBannerList> listData) {
        List<ImageView> mImageViewList = new ArrayList<ImageView>();
        for (int i=0;i<listData.size();i++) {
            ImageView imageView = new ImageView(mContext);
            String imageUrl = listData.get(i).getImageUrl();
            if(TextUtils.isEmpty(imageUrl)){
                // An empty image URL is replaced by a fixed non-empty string before the request.
                imageUrl = "http://a";
            }
            mDataTransfer.requestImage(imageView, imageUrl,  R.drawable.default_banner_new,
                    ImageView.ScaleType.CENTER_CROP);

            mImageViewList.add(imageView);

            ImageView pointView = new ImageView(mContext);
            pointView.setImageResource(R.drawable.home_indicator_nomal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext,19), DensityUtils.dip2px(mContext,3));
            // Only the dots after the first get the 10 dp gap, so consecutive dots start 29 dp
            // apart (19 dp width plus 10 dp gap). With 3 banners, the dots start at 0, 29 and 58
            // dp.
            if(i>0){
                layoutParams.leftMargin = DensityUtils.dip2px(mContext,10);
            }
            pointView.setLayoutParams(layoutParams);
            mDefaltpoints.addView(pointView);
        }


        VisaHeadViewAdapter mPagerAdapter = new VisaHeadViewAdapter(mContext);
       mPagerAdapter.setData(mImageViewList,listData,"home");
        mCarouseViewPager.setAdapter(mPagerAdapter);
        mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());


        // The timer is created and started only once per view; a later initData call finds
        // mHandler set and starts no second loop.
        if(mHandler==null){
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int currentItem = mCarouseViewPager.getCurrentItem();// 获取当前页面的索引
                    // Advances one page and wraps after the last: with 3 banners, page 2 goes to 0
                    // and page 0 goes to 1. Each run schedules the next one, so the loop keeps
                    // going every 3000 ms until its messages are removed.
                    if (currentItem < listData.size() - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    mCarouseViewPager.setCurrentItem(currentItem);// 更新页面
                    mHandler.sendEmptyMessageDelayed(0, 3000); // 这句话执行之后, 会更新主线程的 消息队列
                }
            };
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }

        mCarouseViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing stops auto-scroll while the finger is on the pager. Releasing,
                        // or a cancelled gesture, removes any pending message and schedules a
                        // fresh one 3 seconds later, leaving a single pending tick.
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

                    default:
                        break;
                }
                // Returning false leaves the event to the ViewPager's own handling, so manual
                // swiping still works.
                return false;
            }
        });
    }

    /**
     * Only page selection is acted on: it moves the red point over the dot of the selected page.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageSelected(int position) {
            RelativeLayout.LayoutParams params = new LayoutParams(DensityUtils.dip2px(mContext,19), DensityUtils.dip2px(mContext,3));
            // 29 dp per page equals the dot spacing from initData, so position 2 puts the point 58
            // dp from the left, over the third dot.
            params.leftMargin = DensityUtils.dip2px(mContext,29) * position;
            mGuideRedpoint.setLayoutParams(params);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mHandler is null until initData has run, so attaching before the banners load starts
        // nothing. Otherwise the pending tick is cleared and rescheduled, so auto-scroll resumes
        // with one tick 3 seconds out.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing all messages stops the loop while the view is off the window, since
        // handleMessage only reschedules from a delivered message.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Every touch event reaching this view first asks the parent not to intercept, so a scrolling
     * parent does not take over horizontal swipes in the pager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /***
         * 在此处调用父组件的 事件拦截机制。
         */
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.dispatchTouchEvent(ev);
    }
}
