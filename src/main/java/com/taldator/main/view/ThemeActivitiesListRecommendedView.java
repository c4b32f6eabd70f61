/*
 * Builds a vertical stack of theme-activity sections from one server request, which starts as soon
 * as the view is constructed. Each non-null theme in the response becomes a
 * ThemeActivitiesRecommendedView, which is given its banner and product list and then appended to
 * the container. When there is no network or the request fails, the container stays empty and no
 * message is shown.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ThemeActiveRecommendationInfoRequestData;
import com.taldator.net.request.ThemeActiveRecommendationInfoRequestVo;
import com.taldator.net.response.ThemeActiveRecommendationInfoListResponseData;
import com.taldator.net.response.ThemeActiveRecommendationInfoResponseData;
import com.taldator.net.response.ThemeActiveRecommendationInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

/**
 * 主题活动推荐列表
 */
public class ThemeActivitiesListRecommendedView extends LinearLayout implements ResponseListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Parent for the per-theme section views; this class only ever adds children to it.
     */
    private LinearLayout mThemeActivitiesContainer;

    public ThemeActivitiesListRecommendedView(Context context) {
        this(context, null);
    }

    public ThemeActivitiesListRecommendedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated before the request starts, because onResponse writes into
     * mThemeActivitiesContainer.
     */
    public ThemeActivitiesListRecommendedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        initView();
        // Because the request starts in the constructor, every new instance, including one
        // inflated from XML, sends its own request.
        getDataFromServer();
    }
    
    private void initView() {
        View rootView = mInflater.inflate(R.layout.view_theme_activities_recommend_list, this, true);

        mThemeActivitiesContainer = (LinearLayout) rootView.findViewById(R.id.theme_activities_container);
    }
    
    /**
     * 获取主题活动推荐中的数据源
     */
    private void getDataFromServer() {
        // Without a connection the method returns silently and nothing retries it here.
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            ThemeActiveRecommendationInfoRequestVo themeActiveRecommendationInfoRequestVo = new ThemeActiveRecommendationInfoRequestVo();
            ThemeActiveRecommendationInfoRequestData themeActiveRecommendationInfoRequestData = new ThemeActiveRecommendationInfoRequestData();
            // Fixed request parameters: a count of ten and a platform value of "2".
            themeActiveRecommendationInfoRequestData.setCount("10");
            themeActiveRecommendationInfoRequestData.setPlatform("2");
            themeActiveRecommendationInfoRequestVo.setData(themeActiveRecommendationInfoRequestData);
            String url = URL_U.assemURLPlusStringAppKey(mContext, themeActiveRecommendationInfoRequestVo, Constants.GET_THEME_ACTIVE_RECOMMENDATION_INFO);
            // This view receives the result through onResponse and onErrorResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, ThemeActiveRecommendationInfoResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    /**
     * Ignores responses of any other type, missing data and empty theme lists, and leaves the
     * container unchanged. Null entries are skipped, and the remaining themes are added in the
     * order the server sent them.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof ThemeActiveRecommendationInfoResponseVo) {
            ThemeActiveRecommendationInfoListResponseData themeActiveRecommendationInfoListResponseData = ((ThemeActiveRecommendationInfoResponseVo) responseVo).getData();
            if (null != themeActiveRecommendationInfoListResponseData) {
                ArrayList<ThemeActiveRecommendationInfoResponseData> themeList = (ArrayList<ThemeActiveRecommendationInfoResponseData>) themeActiveRecommendationInfoListResponseData.getThemeList();
                if (null != themeList && themeList.size() > 0) {
                    for (ThemeActiveRecommendationInfoResponseData recommendationInfoResponseData : themeList) {
                        if (null != recommendationInfoResponseData) {
                            ThemeActivitiesRecommendedView themeActivitiesRecommendedView = new ThemeActivitiesRecommendedView(mContext);
                            // The banner is set up first and then the product list; both receive
                            // the theme title.
                            themeActivitiesRecommendedView.initBanner(recommendationInfoResponseData.getTitle(), recommendationInfoResponseData.getActiveUrl(), recommendationInfoResponseData.getJumpUrl());
                            themeActivitiesRecommendedView.initProductList(recommendationInfoResponseData.getTitle(), recommendationInfoResponseData.getProductList(), recommendationInfoResponseData.getProductCount(), recommendationInfoResponseData.getThemeid());
                            mThemeActivitiesContainer.addView(themeActivitiesRecommendedView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so the container simply stays empty.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

}
