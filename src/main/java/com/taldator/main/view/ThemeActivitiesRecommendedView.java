/*
 * Renders one theme-activity section: an optional clickable banner image above a horizontally
 * scrolling product list. The constructor sets up the layout and the adapter, and the owner then
 * calls initBanner and initProductList. The two calls touch separate views, so their order does
 * not matter.
 */
package com.taldator.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.adapter.ThemeActivitiesRecommendAdapter;
import com.taldator.net.response.ThemeActiveRecommendationList;
import com.taldator.utils.GoogleGTM_U;

import java.util.List;

/**
 * 主题活动推荐 -- 单条数据适配
 */
public class ThemeActivitiesRecommendedView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private RecyclerView mProRecommendList;
    /**
     * Hidden when initBanner receives an empty URL.
     */
    private ImageView mActivitiesBanner;

    private ThemeActivitiesRecommendAdapter mThemeActivitiesRecommendAdapter;

    public ThemeActivitiesRecommendedView(Context context) {
        this(context, null);
    }

    public ThemeActivitiesRecommendedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeActivitiesRecommendedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        initView();
    }

    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_theme_activities_recommend, this, true);
        mActivitiesBanner = (ImageView) rootView.findViewById(R.id.activities_banner);

        mProRecommendList = (RecyclerView) rootView.findViewById(R.id.pro_recommend_list);
        FullyLinearLayoutManager linearLayoutManagerNassery = new FullyLinearLayoutManager(mContext);
        // Horizontal orientation lets the products scroll sideways within the section.
        linearLayoutManagerNassery.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProRecommendList.setLayoutManager(linearLayoutManagerNassery);
        mProRecommendList.setHasFixedSize(true);
        mThemeActivitiesRecommendAdapter = new ThemeActivitiesRecommendAdapter(mContext);
        mProRecommendList.setAdapter(mThemeActivitiesRecommendAdapter);
    }

    /**
     * An empty bannerUrl hides the banner. Otherwise the image is requested with
     * R.drawable.default_order_list and center-crop scaling. A click listener is attached only
     * when jumpUrl is nonempty; it logs an analytics event and opens HotelDescribActivity with the
     * URL and the title, using an empty string when the title is empty.
     */
    public void initBanner(final String title, String bannerUrl, final String jumpUrl){
        if (TextUtils.isEmpty(bannerUrl)) {
            mActivitiesBanner.setVisibility(View.GONE);
        } else {
            mActivitiesBanner.setVisibility(View.VISIBLE);
            DataTransfer.getDataTransferInstance(mContext).requestImage(mActivitiesBanner, bannerUrl, R.drawable.default_order_list, ImageView.ScaleType.CENTER_CROP);

            if (!TextUtils.isEmpty(jumpUrl)) {
                mActivitiesBanner.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoogleGTM_U.sendV3event("home_chief", "home_chief_theme_activities","banner",0L);
                        mContext.startActivity(HotelDescribActivity.createIntent(mContext, jumpUrl, TextUtils.isEmpty(title) ? "" : title));
                    }
                });
            }
        }
    }

    /**
     * The adapter does all the rendering: it receives the product count first, then the list
     * together with the theme id and title.
     */
    public void initProductList(String title, List<ThemeActiveRecommendationList> productList, String productCount, String themeid) {
        mThemeActivitiesRecommendAdapter.setProductCount(productCount);
        mThemeActivitiesRecommendAdapter.setData(productList, themeid, title);
    }
}
