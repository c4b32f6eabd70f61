/*
 * Builds a header with an auto-rotating image carousel filled from a server banner list, plus
 * three tappable entries that each open a consult dialog. The constructor inflates the layout,
 * wires the entry clicks and then starts a network request. A non-empty banner list in onResponse
 * goes to initData, which builds one page image and one indicator bar per banner, installs the
 * pager adapter and starts a Handler loop that advances the page every 3000 ms and wraps from the
 * last page to the first. Touches, window attach and window detach cancel or restart that loop,
 * and each page selection moves a red marker over the bars.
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
import com.taldator.views.visa.VisaConsultDialog;

import java.util.ArrayList;
import java.util.List;

public class VisaHeadBannerView extends RelativeLayout implements OnResponseListener,View.OnClickListener {


    private Context mContext;
    private ViewPager mCarouseViewPager;
    private LinearLayout mDefaltpoints;
    /**
     * Stays null until the first non-empty banner response reaches initData, so every lifecycle
     * method checks it before use.
     */
    private Handler mHandler;
    private LayoutInflater mInflater;

    private Button mEnterVisaServiceButton;
    /**
     * Moving highlight placed over the bars in mDefaltpoints by onPageSelected.
     */
    private ImageView mGuideRedpoint;

    private DataTransfer mDataTransfer;

    public VisaHeadBannerView(Context context) {
        this(context, null);
    }

    public VisaHeadBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisaHeadBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        // Views are looked up before the request goes out, so the fields are set by the time
        // onResponse calls initData.
        initView();
        getDataFromServer();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_visa_header_banner, this, true);
        mCarouseViewPager = (ViewPager) rootView.findViewById(R.id.carouselimage_viewpager);
        mDefaltpoints = (LinearLayout) rootView.findViewById(R.id.defaltpoints);
        // Inflating with attachToRoot true returns this view, so searching this finds the same
        // tree as searching rootView.
        mGuideRedpoint = (ImageView) findViewById(R.id.iv_guide_redpoint);
        mEnterVisaServiceButton = (Button) rootView.findViewById(R.id.enter_visa_service_button);

        rootView.findViewById(R.id.preliminary_information_layout).setOnClickListener(this);
        rootView.findViewById(R.id.alone_customer_layout).setOnClickListener(this);
        rootView.findViewById(R.id.track_progress_layout).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each of the three entries opens a new VisaConsultDialog with its own background, text,
        // title and button label; any other id does nothing.
        switch (v.getId()) {
            case R.id.preliminary_information_layout:
                //初步资料处理
                new VisaConsultDialog(mContext)
                        .setDialogBg(R.drawable.img_data_audit)
                        .setDialogDetails("资料上传\n在线审核\n办证不必东奔西跑")
                        .setDialogTitle(mContext.getString(R.string._preliminary_info))
                        .setDialogBtnText("去办理")
                        .show();
                break;
            case R.id.alone_customer_layout:
                //一对一咨询
                new VisaConsultDialog(mContext)
                        .setDialogBg(R.drawable.img_onetoone_service)
                        .setDialogDetails("一对一客服\n答疑解惑\n签证资料一目了然")
                        .setDialogTitle("一对一客服")
                        .setDialogBtnText("去咨询")
                        .show();
                break;
            case R.id.track_progress_layout:
                //办证进度跟踪
                new VisaConsultDialog(mContext)
                        .setDialogBg(R.drawable.img_process_tracking)
                        .setDialogDetails("预约送签时间\n实时查询办签进度\n跟踪服务")
                        .setDialogTitle(mContext.getString(R.string._progress_tail_after))
                        .setDialogBtnText("去咨询")
                        .show();
                break;
        }
    }

    /**
     * Sends platform "2" in the request body, builds the URL with the app key, and
     * UpdateResponseImpl reports back to this view's onResponse or onErrorResponse.
     */
    private void getDataFromServer() {
        VisaActiveBannerListRequestVo visaActiveBannerListRequestVo = new VisaActiveBannerListRequestVo();
        VisaActiveBannerListRequestData visaActiveBannerListRequestData = new VisaActiveBannerListRequestData();
        visaActiveBannerListRequestData.setPlatform("2");
        visaActiveBannerListRequestVo.setData(visaActiveBannerListRequestData);
        String url = URL_U.assemURLPlusStringAppKey(mContext, visaActiveBannerListRequestVo, Constants.GET_VISA_ACTIVE_BANNER_LIST_URL);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, visaActiveBannerListRequestVo, VisaActiveBannerListResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo request, ResponseVo json) {
        // Another response type, null data or an empty list leaves the carousel empty and creates
        // no timer.
        if(json instanceof VisaActiveBannerListResponseVo) {
            VisaActiveBannerListResponseData visaActiveBannerListResponseVo = ((VisaActiveBannerListResponseVo) json).getData();
            if (visaActiveBannerListResponseVo != null) {
                ArrayList<VisaActiveBannerList> visaActiveBannerLists = visaActiveBannerListResponseVo.getBannerList();
                if (visaActiveBannerLists != null && visaActiveBannerLists.size() > 0) {
                    initData(visaActiveBannerLists);
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, RequestVo request, ResponseVo json) {

    }

    private void initData(final List<VisaActiveBannerList> listData) {
        List<ImageView> mImageViewList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            String imageUrl = listData.get(i).getImageUrl();
            // An empty image URL is swapped for a fixed non-empty string so requestImage always
            // gets a URL; R.color.white is passed as its placeholder.
            imageUrl = ((TextUtils.isEmpty(imageUrl)) ? "http://a" : imageUrl);
            mDataTransfer.requestImage(imageView, imageUrl, R.color.white, ImageView.ScaleType.CENTER_CROP);
            mImageViewList.add(imageView);

            ImageView pointView = new ImageView(mContext);

            pointView.setImageResource(R.drawable.home_indicator_nomal);
            // Each bar is 19x3 dp, and every bar after the first gets a 10 dp left margin, so bar
            // i starts at 29*i dp; for i = 2 that is 2*(19+10) = 58 dp, the same offset
            // onPageSelected uses.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(mContext, 3));
            if (i > 0) {
                layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10);
            }
            pointView.setLayoutParams(layoutParams);
            mDefaltpoints.addView(pointView);
        }

        VisaHeadViewAdapter mPagerAdapter = new VisaHeadViewAdapter(mContext);
        mPagerAdapter.setData(mImageViewList, listData, "visa");
        mCarouseViewPager.setAdapter(mPagerAdapter);
        mCarouseViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // The handler is built only once, and it captures the listData of that first call as its
        // wrap bound.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    int item = mCarouseViewPager.getCurrentItem();
                    // With 3 banners the pages go 0, 1, 2 and then back to 0.
                    if (item < listData.size() - 1) {
                        item++;
                    } else {
                        item = 0;
                    }
                    mCarouseViewPager.setCurrentItem(item);
                    // The handler reposts itself, so rotation keeps running until
                    // removeCallbacksAndMessages clears the queue.
                    mHandler.sendEmptyMessageDelayed(0, 3000);
                }
            };
            // The loop starts here only if the view is already attached; otherwise
            // onAttachedToWindow starts it.
            if (getWindowToken() != null) {
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }

        mCarouseViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        // This listener is set after the handler exists, so mHandler is not null
                        // here; CANCEL and UP clear any pending tick and restart the full 3000 ms
                        // delay.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Rotation pauses while a finger is down.
                        mHandler.removeCallbacksAndMessages(null);
                        break;

                    case MotionEvent.ACTION_UP:
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(0, 3000);
                        break;

                    default:
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe itself.
                return false;
            }

        });
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mContext, 19), DensityUtils.dip2px(mContext, 3));
            // The marker sits over bar position, since every bar plus its gap takes 29 dp; for
            // position 2 the margin is 58 dp.
            params.leftMargin = DensityUtils.dip2px(mContext, 29) * position;
            mGuideRedpoint.setLayoutParams(params);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler != null) {
            // Pending ticks are cleared before posting, so reattaching never leaves two rotation
            // loops queued.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            // Removing the queued messages stops the rotation while the view is off-screen.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }


}
