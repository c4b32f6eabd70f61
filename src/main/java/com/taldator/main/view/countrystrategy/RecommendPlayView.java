/*
 * Shows a country's recommended travel routes as a horizontal list ending in a "more routes" cell,
 * plus the country's route count and a button for designing a custom trip. The host must call
 * setCountry before getRecommendPlay or getRecommendJourneyAmount, because both read mCountry and
 * do nothing without it. Each of those methods first hides its part of the UI, then sends a
 * request through FreeTripResponseImpl. Both replies come back through onHttpSuccess, which fills
 * JourneyAdapter only for a recommended-journey reply but refreshes the count label on every
 * reply. Taps start the route, route-list or country-choice activities and send analytics events.
 */
package com.taldator.main.view.countrystrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.RecommendTravelActivity;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.FileUtils;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.RecommendJourneyRequestVo;
import com.up.freetrip.domain.param.request.RecommendedJourneyAmountOfCountryRequestVo;
import com.up.freetrip.domain.param.response.RecommendJourneyResponseVo;
import com.up.freetrip.domain.param.response.RecommendedJourneyAmountOfCountryResponseVo;

import java.util.List;

/**
 * 推荐玩法线路
 */
public class RecommendPlayView extends LinearLayout implements OnHttpFinishListener, View.OnClickListener {
    /**
     * Container of the whole recommendation section, hidden until a recommended-journey reply
     * brings at least one route.
     */
    protected View layoutRecommend;
    protected JourneyAdapter mJourneyAdapter;
    /**
     * Label showing the country's route count, taken from mCountry rather than from a server
     * reply.
     */
    protected TextView mRecoJourneyCount;
    /**
     * Country set by setCountry and used for requests, the count label and the intents for the
     * more and design buttons.
     */
    protected Country mCountry;
    private Context mContext;

    public RecommendPlayView(Context context) {
        this(context, null);
    }

    public RecommendPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        findViews();
    }

    /**
     * 初始化
     */
    private void findViews() {
        // Attaches the inflated layout to this view, so the child lookups below can be made on the
        // returned root.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommend_play, this, true);
        layoutRecommend = rootView.findViewById(R.id.layoutRecommend);
        RecyclerView playRecyclerView = (RecyclerView) rootView.findViewById(R.id.play_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        playRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with no list, so it shows no cells, not even the more cell, until
        // setJourneys is called.
        mJourneyAdapter = new JourneyAdapter();
        playRecyclerView.setAdapter(mJourneyAdapter);
        mRecoJourneyCount = (TextView) rootView.findViewById(R.id.recomend_travel_all);

        // The design button is handled by this view's own onClick, which switches on the view id.
        design_play = (ImageView) rootView.findViewById(R.id.design_play);
        design_play.setOnClickListener(this);
    }

    /**
     * Button for designing a custom trip, shown or hidden by setCountry.
     */
    protected ImageView design_play;

    public void setCountry(Country country){
        // Only the value 1 means custom trips are supported; any other value hides the design
        // button.
        if(country.getIsSupportCustomizeJny() == 1){
            design_play.setVisibility(View.VISIBLE);
        }else{
            design_play.setVisibility(View.GONE);
        }
        this.mCountry = country;
    }

    public void getRecommendPlay() {
        // The section is hidden first, so an early return or a reply with no routes leaves it
        // hidden.
        layoutRecommend.setVisibility(View.GONE);
        // No request is sent without a country, or when the country reports no routes.
        if (mCountry == null || mCountry.getJourneyCount() <= 0) {
            return;
        }
        RecommendJourneyRequestVo requestVo = new RecommendJourneyRequestVo();
        RecommendJourneyRequestVo.RecommendJourneyRequestData data = new RecommendJourneyRequestVo.RecommendJourneyRequestData();
        data.country_code = mCountry.getCountryCode();
        data.country_id = mCountry.getCountryId();
        // Asks for the first five recommended routes, starting at offset 0.
        data.count = 5;
        data.start = 0L;
        requestVo.data = data;
        FreeTripResponseImpl responseImpl = new FreeTripResponseImpl(mContext, this, RecommendJourneyResponseVo.class);
        responseImpl.startNet(requestVo);
    }

    /**
     * 推荐玩法线路的总条数
     * <p>
     * 已经替换为国家包含的路线数量
     */
    public void getRecommendJourneyAmount() {
        // The label is hidden first and stays hidden if either guard below returns.
        mRecoJourneyCount.setVisibility(GONE);
        if (mCountry == null) {
            return;
        }
        if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
            return;
        }
        RecommendedJourneyAmountOfCountryRequestVo requestVo = new RecommendedJourneyAmountOfCountryRequestVo();
        RecommendedJourneyAmountOfCountryRequestVo.RecommendedJourneyAmountOfCountryRequestData data = new RecommendedJourneyAmountOfCountryRequestVo.RecommendedJourneyAmountOfCountryRequestData();
        data.countryId = mCountry.getCountryId();
        requestVo.data = data;

        String url;
        // A request whose mth field is set gets an encrypted URL; otherwise the plain free-trip
        // URL is built from the same request and its uri.
        if (requestVo.mth != null && !requestVo.mth.equals("")) {
            url = URL_U.assemURLFreeTripWithEncrypt(mContext, requestVo, requestVo.uri);
        } else {
            url = URL_U.assemURLFreeTrip(mContext, requestVo, requestVo.uri);
        }
        FreeTripResponseImpl responseImpl = new FreeTripResponseImpl(mContext, this, RecommendedJourneyAmountOfCountryResponseVo.class, requestVo);
        responseImpl.startNet(url);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Both requests report here; only a recommended-journey reply with a non-empty list shows
        // the section and replaces the adapter's data.
        if (responseVo instanceof RecommendJourneyResponseVo) {
            RecommendJourneyResponseVo recommendJourneyResponseVo = (RecommendJourneyResponseVo) responseVo;
            Log_U.Log_d("countrydata", "success");
            if (null != recommendJourneyResponseVo) {
                Log_U.Log_d("countrydata", "voget");
                List<Journey> journeyArrayList = recommendJourneyResponseVo.getData();
                if (null != journeyArrayList && journeyArrayList.size() > 0) {
                    Log_U.Log_d("countrydata", "journrycounu" + String.valueOf(journeyArrayList.size()));
                    layoutRecommend.setVisibility(VISIBLE);
                    mJourneyAdapter.setJourneys(journeyArrayList);
                }
            }
        }
        // Runs for every successful reply of either kind, showing the country's route count when
        // it is positive and hiding the label otherwise.
        if (mCountry.getJourneyCount() > 0) {
            mRecoJourneyCount.setVisibility(VISIBLE);
            mRecoJourneyCount.setText(String.valueOf(mCountry.getJourneyCount()));
        } else {
            mRecoJourneyCount.setVisibility(GONE);
        }

    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        // Errors are only logged, so the section and the label stay in the hidden state set before
        // the request.
        Log_U.Log_d("countrydata", "error");
    }

    class JourneyAdapter extends RecyclerView.Adapter<JourneyAdapter.ViewHolder> {

        private List<Journey> journeys;

        /**
         * Replaces the whole list and redraws every cell; the list is kept as passed, not copied.
         */
        public void setJourneys(List<Journey> journeys) {
            this.journeys = journeys;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_play, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The extra last position, counted by getItemCount, is always the "more routes" cell,
            // which opens the full route list for mCountry. With five routes, positions 0 to 4 are
            // routes and position 5 is the more cell.
            if (position == getItemCount() - 1) {
                holder.recoPlayLinear.setVisibility(View.GONE);
                holder.recoPlayBtnMore.setVisibility(View.VISIBLE);
                holder.moreSingleProdectTvtv.setText("更多线路玩法");
                holder.recoPlayBtnMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(RecommendTravelActivity.createIntent(mContext, mCountry));
                        GoogleGTM_U.sendV3event("country_content", "country_content_journey_recommend", "more", 0L);
                    }
                });
            } else {
                final Journey journey = journeys.get(position);
                // Cells are recycled between route and more positions, so each bind sets both
                // parts' visibility explicitly.
                holder.recoPlayBtnMore.setVisibility(View.GONE);
                holder.recoPlayLinear.setVisibility(View.VISIBLE);
                if (null != journey) {
                    String journeyName = journey.getJourneyName();
                    // An empty name is set to "" explicitly, so a recycled cell does not keep a
                    // previous route's name.
                    if (!TextUtils.isEmpty(journeyName)) {

                        holder.journeyName.setText(journeyName);
                    } else {
                        holder.journeyName.setText("");
                    }
                    //图片为cover_url
                    DataTransfer.getDataTransferInstance(mContext).requestImage(holder.journeyImg, FileUtils.getFullUrl(journey.getCoverUrl()), R.drawable.ic_loading);
                    holder.recoPlayLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the route screen with entry type 1 plus the route's uuid and
                            // numeric id.
                            Intent intent = new Intent();
                            intent.setClass(mContext, JourneyAllActivity.class);
                            Bundle bun = new Bundle();
                            bun.putInt("journeyInType", 1);
                            bun.putString("journey_Uuid", journey.getUuId());
                            bun.putLong("journey_id", journey.getJourneyId());
                            intent.putExtras(bun);
                            mContext.startActivity(intent);
                            GoogleGTM_U.sendV3event("country_content", "country_content_journey_recommend", "journey_detail", 0L);
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the number of routes to make room for the trailing more cell; a null
            // list gives zero cells.
            return null == journeys ? 0 : journeys.size() + 1;
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            public LinearLayout recoPlayParent;
            public View recoPlayLinear;
            public TextView journeyName;
            public ImageView journeyImg;
            public View recoPlayBtnMore;
            public TextView moreSingleProdectTvtv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Each cell holds both a route layout and a more-button layout, and
                // onBindViewHolder shows one of the two.
                recoPlayParent = (LinearLayout) itemView.findViewById(R.id.recoPlayParent);
                recoPlayLinear = itemView.findViewById(R.id.recoPlayLinear);
                journeyName = (TextView) itemView.findViewById(R.id.play_name);
                journeyImg = (ImageView) itemView.findViewById(R.id.play_img);
                recoPlayBtnMore = itemView.findViewById(R.id.recoPlayBtnMore);
                moreSingleProdectTvtv = (TextView) itemView.findViewById(R.id.moreSingleProdectTvtv);

            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the design button is handled; it opens country choice for mCountry and records the
        // customization event.
        switch (v.getId()){
            case R.id.design_play:
                mContext.startActivity(CountryChoiceActivity.createIntent(mContext,mCountry));
                GoogleGTM_U.sendV3event("country_content", "country_content_customization", "customization", 0L);
                break;
        }
    }
}
