/*
 * A header for the play-strategy screen with two horizontal lists: recommended journeys for a
 * country and must-visit places for a city. setCountry and setCity each clear their list and start
 * a request, and the replies refill the lists through two callback interfaces. Journeys go through
 * FreeTripResponseImpl and arrive in onHttpSuccess; places go through HttpDataTask and arrive in
 * onHttpRequestSuccess. Failed or empty replies leave the matching list empty. The "more" button
 * only hands control to an optional listener after sending an analytics event.
 */
package com.taldator.travelcircle.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.main.R;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.JsonUtils;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.travelcircle.adapter.PlayNecessaryLocationAdapter;
import com.taldator.travelcircle.adapter.PlayRecommendJourneyAdapter;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.metadata.Theme;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.RecommendJourneyRequestVo;
import com.up.freetrip.domain.param.response.RecommendJourneyResponseVo;

import java.util.List;

public class PlayStrategyHeaderView extends LinearLayout implements View.OnClickListener, OnTaskFinishListener, OnHttpFinishListener {
    protected Context mContext;
    protected City mCity;
    protected Country mCountry;
    protected PlayRecommendJourneyAdapter playRecommendJourneyAdapter;
    protected TextView playStrategyCityName;
    protected PlayNecessaryLocationAdapter playNecessaryLocationAdapter;
    /**
     * Tag passed to the places request; the success callback does not check it.
     */
    protected static final Integer FLAG_NecessaryLocation = 0x1481;
    /**
     * Optional listener told when the "more" button is tapped.
     */
    private OnPlayChangeCityListener mListener;

    public interface OnPlayChangeCityListener{
        void onPlayChangeCity();
    }

    public PlayStrategyHeaderView(Context context) {
        this(context, null);
    }

    public PlayStrategyHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStrategyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    protected void initView(){
        // The layout is attached to this view, so the lookups below search inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_play_strategy_header, this, true);
        RecyclerView playStrategyRecommend = (RecyclerView) view.findViewById(R.id.playStrategyRecommend);
        // Both lists scroll horizontally, each with its own layout manager and adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        playStrategyRecommend.setLayoutManager(linearLayoutManager);
        playRecommendJourneyAdapter = new PlayRecommendJourneyAdapter(mContext);
        playStrategyRecommend.setAdapter(playRecommendJourneyAdapter);

        playStrategyCityName = (TextView) view.findViewById(R.id.playStrategyCityName);
        view.findViewById(R.id.playStrategyCityMore).setOnClickListener(this);


        RecyclerView necessaryLocation = (RecyclerView) view.findViewById(R.id.playStrategyCityNecessaryLocation);
        LinearLayoutManager necessaryLayoutManager = new LinearLayoutManager(mContext);
        necessaryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        necessaryLocation.setLayoutManager(necessaryLayoutManager);
        playNecessaryLocationAdapter = new PlayNecessaryLocationAdapter(mContext);
        necessaryLocation.setAdapter(playNecessaryLocationAdapter);
    }
    public void setCountry(Country country){
        mCountry = country;
        // The adapter gets the country before the fetch starts, so it already has it when journeys
        // arrive.
        playRecommendJourneyAdapter.setCountry(mCountry);
        getRecommendPlay();
    }
    public void setCity(City city){
        mCity = city;
        // city must not be null: its name is read here, before the null check in getSpencelThemes.
        playStrategyCityName.setText(mCity.getCityName()+"必去地点");
        getSpencelThemes();
    }


    private void getRecommendPlay(){
        // Clearing first keeps the previous country's journeys from showing while the new request
        // is pending or after it fails.
        playRecommendJourneyAdapter.setJourneys(null);
        if(mCountry != null) {
            RecommendJourneyRequestVo requestVo = new RecommendJourneyRequestVo();
            RecommendJourneyRequestVo.RecommendJourneyRequestData data = new RecommendJourneyRequestVo.RecommendJourneyRequestData();
            data.country_code = mCountry.getCountryCode();
            data.country_id = mCountry.getCountryId();
            // Asks for the first page of 5 journeys, matched by both country code and country id.
            data.count = 5;
            data.start = 0;
            requestVo.data = data;

            // This view is the result listener, so the reply is delivered to onHttpSuccess or
            // onHttpError.
            FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, RecommendJourneyResponseVo.class);
            impl.startNet(requestVo);
        }
    }



    private void getSpencelThemes(){
        // The places list is emptied first, so a failed or empty reply leaves nothing from the
        // previous city.
        playNecessaryLocationAdapter.setDatas(null, null);
        if(mCity != null) {
            HttpDataTask mDataTask = new HttpDataTask(HttpConnection.HttpMethod.GET, "/theme/themes/city", mContext, FLAG_NecessaryLocation);
            mDataTask.addParam("cityId", mCity.getCityId());
            // Asks for themes of type 1001 in this city, first 10 starting at offset 0.
            mDataTask.addParam("type", 1001);
            mDataTask.addParam("start", 0);
            mDataTask.addParam("count", 10);

            mDataTask.setOnTaskFinishListener(this);
            mDataTask.execute();
        }
    }



    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // Every body that reaches this callback is parsed as a Theme array; the places request is
        // the only task this view gives this listener.
        String msg = (String) message;
        if (!TextUtils.isEmpty(msg)) {
            Theme[] themes = JsonUtils.json2bean(msg, Theme[].class);
            // An empty or unparsable array leaves the places list as cleared; setDatas receives
            // whatever mCity holds when the reply arrives.
            if(themes != null && themes.length>0){
                playNecessaryLocationAdapter.setDatas(JsonUtils.arr2List(themes), mCity);
            }

        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The analytics event is sent first, then the listener is told if one is set.
            case R.id.playStrategyCityMore:
                GoogleGTM_U.sendV3event("travel_circles","travel_circles_content","more_city",0);
                if(mListener != null) {
                    mListener.onPlayChangeCity();
                }
                break;
        }
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // Only journey replies are handled here; other response types are ignored.
        if(responseVo instanceof RecommendJourneyResponseVo){
            RecommendJourneyResponseVo vo = (RecommendJourneyResponseVo)responseVo;
            if(vo != null){
                List<Journey> data = vo.getData();
                // A null or empty list leaves the journeys cleared by getRecommendPlay.
                if(data != null  && data.size() > 0){
                    playRecommendJourneyAdapter.setJourneys(data);
                }
            }
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {

    }
    public void setOnPlayChangeCityListener(OnPlayChangeCityListener l){
        mListener = l;
    }
}
