/*
 * Shows a block of up to a given number of recommended journeys, either for one country or for the
 * general hot list, and keeps the block hidden until a loader reply arrives. The constructor
 * inflates the layout and sets up the list. A caller then picks initNotHotCountry or
 * initHotCountry; each hides the root first and then starts a RecommendJourneyLoader request with
 * a listener. On success the listener builds a new adapter, trims the journeys to the requested
 * count, sets the title, shows the root and rewires the customise button to open
 * CountryChoiceActivity. Null replies or failures hide the root again. mCountryCode is shared
 * between starting a country request and its callback, so replies for any other country are
 * dropped.
 */
package com.taldator.main.view.destination;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.make.CountryChoiceActivity;
import com.taldator.main.adapter.destination.RecommendHotPlayHotCountryAdapter;
import com.taldator.main.adapter.destination.RecommendHotPlayNotHotCountryAdapter;
import com.taldator.main.db.model.DBCountry;
import com.taldator.main.util.loader.RecommendJourneyLoader;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.utils.GoogleGTM_U;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.request.RecommendJourneyRequestVo;

import java.util.ArrayList;
import java.util.List;

public class RecommendHotPlayView extends LinearLayout{

    private LayoutInflater mInflater;

    private TextView mRecomendTitle;
    private TextView mDesignByMyself;
    private RecyclerView mRecomendJourneyRecyclerview;
    private LinearLayout mRecomendRootLinearLayout;

    private RecommendHotPlayHotCountryAdapter mRecommendHotPlayHotCountryAdapter;
    private RecommendHotPlayNotHotCountryAdapter mRecommendHotPlayNotHotCountryAdapter;
    private Context mContext;

    /**
     * Country code of the request now wanted. initNotHotCountry sets it only when it starts a
     * request and nulls it otherwise, and initHotCountry leaves it unchanged. The country callback
     * compares it with each reply's request, so an older reply cannot overwrite the view.
     */
    private String mCountryCode;
    /**
     * Name put before the hot-play title when it is non-empty; it is stored even when no request
     * is made.
     */
    private String mCountryName;

    public RecommendHotPlayView(Context context) {
        this(context, null);
    }

    public RecommendHotPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendHotPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        findView();
    }


    private void findView(){

        // With attachToRoot true the layout's children are added to this LinearLayout, so the
        // returned view is this view and the lookups search its new children.
        View mView = mInflater.inflate(R.layout.view_recommendhotplay,this,true);
        mRecomendTitle = (TextView) mView.findViewById(R.id.recomend_title);
        mDesignByMyself = (TextView) mView.findViewById(R.id.design_by_myself);
        mRecomendRootLinearLayout = (LinearLayout)mView.findViewById(R.id.recomend_root);
        mRecomendJourneyRecyclerview = (RecyclerView)mView.findViewById(R.id.recomend_journey_recyclerview);

        FullyLinearLayoutManager linearLayoutManagerCheap = new FullyLinearLayoutManager(mContext);
        linearLayoutManagerCheap.setOrientation(LinearLayoutManager.VERTICAL);
        mRecomendJourneyRecyclerview.setLayoutManager(linearLayoutManagerCheap);
        // setHasFixedSize(true) tells RecyclerView that changes to the items do not alter its own
        // size.
        mRecomendJourneyRecyclerview.setHasFixedSize(true);
    }


    public void initNotHotCountry( String countryCode, final String countryName){

        mCountryName = countryName;
        // Cleared before the check, so a code from an earlier call cannot match a reply while no
        // new request is running.
        mCountryCode = null;

        // The block stays hidden when the code is empty or DBCountry.isHotCountry returns false,
        // because no request is made then.
        mRecomendRootLinearLayout.setVisibility(GONE);


        if (!TextUtils.isEmpty(countryCode) && DBCountry.isHotCountry(countryCode)) {
            mCountryCode = countryCode;
            getRecommendJourneys(countryCode, 3);
        }
    }

    public void initHotCountry(){

        mRecomendRootLinearLayout.setVisibility(GONE);

        // Always asks for three journeys; the overload below passes an empty country code to the
        // loader.
        getRecommendJourneys(3);
    }


    /**
     * Requests count journeys for countryCode and fills the country adapter. Only the two-argument
     * success callback acts, because it carries the request; the one-argument callback is left
     * empty.
     */
    private void getRecommendJourneys( final String countryCode,final  int count){


        RecommendJourneyLoader recommendJourneyLoader = new RecommendJourneyLoader(mContext);
        recommendJourneyLoader.setOnRecommendJourneyListener(new RecommendJourneyLoader.OnRecommendJourneyListener(){

            @Override
            public void onRecommendJourneyStart() {

            }

            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys) {

            }

            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys, RequestVo requestVo) {

                // The request object is needed to read which country the reply belongs to. A null
                // list, a null request or another request type hides the block.
                if(mJourneys != null && requestVo!= null && requestVo instanceof RecommendJourneyRequestVo){

                    // ignore responses for a country other than the one currently shown
                    if (TextUtils.equals(mCountryCode, ((RecommendJourneyRequestVo) requestVo).data.country_code)) {

                        if(!TextUtils.isEmpty(mCountryName))
                        mRecomendTitle.setText(mCountryName+mContext.getResources().getString(R.string.hot_play));
                        else mRecomendTitle.setText(mContext.getResources().getString(R.string.hot_play));

                        // A new adapter on each reply replaces whatever the list showed before,
                        // including the hot-country adapter.
                        mRecommendHotPlayNotHotCountryAdapter = new RecommendHotPlayNotHotCountryAdapter(mContext);
                        mRecomendJourneyRecyclerview.setAdapter(mRecommendHotPlayNotHotCountryAdapter);

                        ArrayList<Journey> temp = new ArrayList<>(3);

                        // Copies at most count items in order. With count 3 and five journeys,
                        // indices 0, 1 and 2 are taken; with two journeys both are taken. The
                        // capacity of 3 is only a sizing hint.
                        for (int i = 0; i < mJourneys.size() && i <= count - 1; i++) {
                            temp.add(mJourneys.get(i));
                        }

                        mRecommendHotPlayNotHotCountryAdapter.setData(temp, countryCode);

                        mRecomendRootLinearLayout.setVisibility(VISIBLE);

                        // Setting the listener replaces the previous one. countryCode here is the
                        // parameter captured by this request, so the button follows the latest
                        // accepted reply.
                        mDesignByMyself.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The country is looked up through DBCountry and handed to
                                // CountryChoiceActivity as the preselected country.
                                Country country = DBCountry.getCountry(countryCode);
                                Intent intent = CountryChoiceActivity.createIntent(getContext(), country);
                                mContext.startActivity(intent);
                                GoogleGTM_U.sendV3event("termini_home", "termini_home_customize_home", "journey_recommend", 0L);

                            }
                        });
                    } else {
                        // A reply whose request country differs from mCountryCode hides the block.
                        // This includes a reply that arrives after a later call set mCountryCode
                        // to null.
                        mRecomendRootLinearLayout.setVisibility(GONE);
                    }
                }else{

                    mRecomendRootLinearLayout.setVisibility(GONE);

                }

            }

            @Override
            public void onRecommendJourneyFailed() {

                mRecomendRootLinearLayout.setVisibility(GONE);

            }
        });

        recommendJourneyLoader.getRecommendJourneys(countryCode, count);

    }

    /**
     * Loads the general hot list. Here only the one-argument success callback acts and the
     * two-argument one is empty, the opposite of the overload above.
     */
    private void getRecommendJourneys(final  int count){


        RecommendJourneyLoader recommendJourneyLoader = new RecommendJourneyLoader(mContext);
        recommendJourneyLoader.setOnRecommendJourneyListener(new RecommendJourneyLoader.OnRecommendJourneyListener(){

            @Override
            public void onRecommendJourneyStart() {

            }

            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys) {


                if(mJourneys != null ){

                        mRecomendTitle.setText(mContext.getResources().getString(R.string.hot_play));

                        mRecommendHotPlayHotCountryAdapter = new RecommendHotPlayHotCountryAdapter(mContext);
                        mRecomendJourneyRecyclerview.setAdapter(mRecommendHotPlayHotCountryAdapter);

                        ArrayList<Journey> temp = new ArrayList<>(3);

                        for (int i = 0; i < mJourneys.size() && i <= count-1 ; i++) {
                            temp.add(mJourneys.get(i));
                        }

                    // The hot-country adapter takes only the list, without a country code.
                    mRecommendHotPlayHotCountryAdapter.setData(temp);

                        mRecomendRootLinearLayout.setVisibility(VISIBLE);


                        mDesignByMyself.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Passing null as the country opens the choice screen with no
                                // country preselected.
                                Intent intent = CountryChoiceActivity.createIntent(mContext, null);
                                mContext.startActivity(intent);
                                GoogleGTM_U.sendV3event("termini_home", "termini_home_customize_home", "journey_recommend", 0L);


                            }
                        });

                } else {

                    mRecomendRootLinearLayout.setVisibility(GONE);

                }



            }

            @Override
            public void onRecommendJourneySuccess(List<Journey> mJourneys, RequestVo requestVo) {

            }

            @Override
            public void onRecommendJourneyFailed() {

                mRecomendRootLinearLayout.setVisibility(GONE);

            }
        });

        recommendJourneyLoader.getRecommendJourneys("",count);

    }

}
