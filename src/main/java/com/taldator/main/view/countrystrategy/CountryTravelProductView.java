/*
 * Shows two horizontal product rows on a country page, one labelled free tour and one labelled
 * necessary. initView inflates the layout, hides both sections and gives each RecyclerView its own
 * RecommendProductListAdapter. getRecommProByCountry stores the country and sends a request keyed
 * by its code. onResponse reveals each section only when its list is non-empty, then passes that
 * adapter the stored country and the list with mode 1 or 2. Only initView sets the sections to
 * GONE, so a section that has been shown stays visible with its last data, even if a later
 * response returns an empty list for it.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.adapter.countriesstrategy.RecommendProductListAdapter;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetRecommProByCountryRequestData;
import com.taldator.net.request.GetRecommProByCountryRequestVo;
import com.taldator.net.response.GetRecommProByCountryData;
import com.taldator.net.response.GetRecommProByCountryResponseData;
import com.taldator.net.response.GetRecommProByCountryResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * desc：   国家策略主页 -- 目的地出行门票
 */

public class CountryTravelProductView extends LinearLayout implements ResponseListener{

    /**Context*/
    private Context mContext;

    /**Layout*/
    private LinearLayout mLlFreetourLayout;
    /**
     * Wraps the "necessary" row; hidden until a response brings items for it.
     */
    private LinearLayout mLlNecessaryLayout;

    /**Adapter*/
    private RecommendProductListAdapter mFreeTourDataAdapter;
    /**
     * Separate from mFreeTourDataAdapter so each row keeps its own list and mode.
     */
    private RecommendProductListAdapter mNecessaryDataAdapter;

    /**Data*/
    private Country  mCountry;

    public CountryTravelProductView(Context context) {
        this(context, null);
    }

    public CountryTravelProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryTravelProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * init view
     */
    private void initView(){

        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search this view's children.
        View rootMainView = LayoutInflater.from(mContext).inflate(R.layout.view_country_travel_product,this,true);
        mLlFreetourLayout = (LinearLayout) rootMainView.findViewById(R.id.ll_freetour_layout);
        mLlFreetourLayout.setVisibility(GONE);

        /**
         * Free Tour
         */
        final RecyclerView freeTourRecyclerView = (RecyclerView) rootMainView.findViewById(R.id.freeTourRecycler);
        // Both rows use their own FullyLinearLayoutManager turned horizontal; a layout manager can
        // serve only one RecyclerView.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setOrientation(HORIZONTAL);
        freeTourRecyclerView.setLayoutManager(layoutManager);
        mFreeTourDataAdapter = new RecommendProductListAdapter(mContext);

        freeTourRecyclerView.setAdapter(mFreeTourDataAdapter);

        /**
         * Necessary Travel
         */
        mLlNecessaryLayout = (LinearLayout) rootMainView.findViewById(R.id.ll_necessary_layout);
        mLlNecessaryLayout.setVisibility(GONE);

        final RecyclerView hotRecyclerView = (RecyclerView) rootMainView.findViewById(R.id.hotNecessaryRecyclerView);
        FullyLinearLayoutManager NecessaryLayoutManager = new FullyLinearLayoutManager(mContext);
        NecessaryLayoutManager.setOrientation(HORIZONTAL);
        hotRecyclerView.setLayoutManager(NecessaryLayoutManager);

        mNecessaryDataAdapter = new RecommendProductListAdapter(mContext);

        hotRecyclerView.setAdapter(mNecessaryDataAdapter);

    }

    /**
     * 获取推荐产品数据
     */
    public void getRecommProByCountry(Country country){

        // Stored before the null check, so passing null clears the country and sends no request.
        mCountry = country;

        if(mCountry!=null) {

            GetRecommProByCountryRequestVo getRecommProByCountryRequestVo = new GetRecommProByCountryRequestVo();
            GetRecommProByCountryRequestData getRecommProByCountryRequestData = new GetRecommProByCountryRequestData();
            getRecommProByCountryRequestData.setCode(mCountry.getCountryCode());
            getRecommProByCountryRequestVo.setData(getRecommProByCountryRequestData);
            // The request URL is built from the request object and the GET_RECOMMPROBYCOUNTRY
            // endpoint constant; the response is parsed into GetRecommProByCountryResponseVo.
            String url = URL_U.assemURLPlusStringAppKey(mContext, getRecommProByCountryRequestVo, Constants.GET_RECOMMPROBYCOUNTRY);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, GetRecommProByCountryResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

        if (responseVo != null && responseVo instanceof GetRecommProByCountryResponseVo) {

            GetRecommProByCountryResponseData data = ((GetRecommProByCountryResponseVo) responseVo).getData();
            if (data != null) {
                List<GetRecommProByCountryData> freetour = data.getFreetour();
                if (freetour != null && freetour.size() > 0) {

                    // The section is shown before data is set, and the adapter gets the country
                    // before the list.
                    mLlFreetourLayout.setVisibility(VISIBLE);
                    mFreeTourDataAdapter.setCountry(mCountry);
                    // Mode 1 marks the free-tour list; the necessary row below passes 2 to the
                    // same adapter type.
                    mFreeTourDataAdapter.setData(freetour, 1);
                }

                // Handled separately from the free-tour row, so either row can appear on its own.
                List<GetRecommProByCountryData> necessary = data.getNecessary();
                if (necessary != null && necessary.size() > 0) {
                    mLlNecessaryLayout.setVisibility(VISIBLE);
                    mNecessaryDataAdapter.setCountry(mCountry);
                    mNecessaryDataAdapter.setData(necessary, 2);
                }

            }
        }
    }

    /**
     * Errors are ignored; both sections keep whatever visibility and data they had.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {

    }

}
