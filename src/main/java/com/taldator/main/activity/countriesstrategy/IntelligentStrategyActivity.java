/*
 * Shows a travel-strategy screen: a list of country guides under a header that holds a grid of
 * popular countries. On creation it starts two lookups side by side. One is an
 * IntelligentStrategyUtils order lookup, which reports the user's upcoming destination countries
 * through onListenerIntelligentStrategy. The other asks for up to seven high-visit countries. When
 * the order lookup reports, the list is filled with bare country rows and then a recommendations
 * request for those countries is sent. Both server replies reach onHttpSuccess, which tells them
 * apart by response class and feeds the matching adapter.
 */
package com.taldator.main.activity.countriesstrategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.main.R;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.adapter.countriesstrategy.HotVisitRateCounmtryListAdapter;
import com.taldator.main.adapter.countriesstrategy.IntelligentStrategyAdapter;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.view.BannerView;
import com.taldator.main.view.GridViewWithScroll;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.HighVisitRateCountriesRequestVo;
import com.up.freetrip.domain.param.request.RecommendedJourneysAndHotCitiesOfCountryRequestVo;
import com.up.freetrip.domain.param.response.HighVisitRateCountriesResponseVo;
import com.up.freetrip.domain.param.response.RecommendedJourneysAndHotCitiesOfCountryResponseVo;
import com.up.freetrip.domain.param.response.ext.RecommendedJourneysAndHotCities;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能攻略
 */

public class IntelligentStrategyActivity extends BaseActivity implements
        IntelligentStrategyUtils.IntelligentStrategyListener, View.OnClickListener, OnHttpFinishListener {
    protected Context mContext;
    protected IntelligentStrategyAdapter mIntelligentStrategyAdapter;
    protected HotVisitRateCounmtryListAdapter hotVisitRateCounmtryListAdapter;

    /**
     * Countries reported by IntelligentStrategyUtils, or null when its lookup was skipped or
     * failed. Both convertIntelligentStrategyData and getCountryRaiders read it, so it is assigned
     * before either runs.
     */
    protected List<Country> mOrderCountries;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, IntelligentStrategyActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_strategy);
        mContext = this;

        // init starts requests whose replies are written into the adapters created in findViews,
        // so the views must exist first.
        findViews();

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("smart_strategy_home");

    }

    protected void findViews() {

        CustomerTitleView titleView = (CustomerTitleView) findViewById(R.id.isTitle);
        titleView.setMiddleText(getString(R.string.intelligentstrategyactivity_travel_gonglve));
        titleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
        });

        // ListView on older Android versions accepts header views only before setAdapter, so the
        // header is added first.
        ListView listView = (ListView) findViewById(R.id.isListView);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_is_header, null);
        listView.addHeaderView(view);

        mIntelligentStrategyAdapter = new IntelligentStrategyAdapter(mContext);
        listView.setAdapter(mIntelligentStrategyAdapter);

        // 顶部标题图
        View isTitleImage = view.findViewById(R.id.isTitleImage);
        isTitleImage.setOnClickListener(this);
        // 热门国家
        GridViewWithScroll gridViewWithScroll = (GridViewWithScroll) view.findViewById(R.id.isHotCountry);
        hotVisitRateCounmtryListAdapter = new HotVisitRateCounmtryListAdapter(mContext);
        gridViewWithScroll.setAdapter(hotVisitRateCounmtryListAdapter);
        // 中间的图
        BannerView view1 = (BannerView) view.findViewById(R.id.bannerView);

        // 隐藏顶部标题图
        isTitleImage.setVisibility(View.GONE);
    }

    /**
     * The listener is registered before init because getOrderList calls it synchronously when
     * offline or logged out. In that case onListenerIntelligentStrategy runs before the
     * hot-country request is even built.
     */
    protected void init() {
        showDialog();
        IntelligentStrategyUtils intelligentStrategyUtils = new IntelligentStrategyUtils();
        intelligentStrategyUtils.setIntelligentStrategyListener(this);
        intelligentStrategyUtils.setContext(mContext).init();
        getHotVisitRateCounmtryList();

    }

    /**
     * Requests the first seven high-visit countries (start 0, count 7) for the header grid. When
     * offline nothing is sent, so the dialog is dismissed here; no callback would arrive to do it.
     */
    protected void getHotVisitRateCounmtryList() {
        if (NetWorkInfo_U.isNetworkAvailable(mActivity)) {
            showDialog();

            HighVisitRateCountriesRequestVo requestVo = new HighVisitRateCountriesRequestVo();
            requestVo.data = new HighVisitRateCountriesRequestVo.HighVisitRateCountriesRequestData();
            requestVo.data.start = 0;
            requestVo.data.count = 7;

            // A request with a non-empty mth goes through the encrypting URL builder. Otherwise
            // the plain builder assembles the URL from the same request and its uri.
            String param = "";
            if (requestVo.mth != null && !requestVo.mth.equals("")) {
                param = URL_U.assemURLFreeTripWithEncrypt(mActivity, requestVo, requestVo.uri);
            } else {
                param = URL_U.assemURLFreeTrip(mActivity, requestVo, requestVo.uri);
            }
            FreeTripResponseImpl impl = new FreeTripResponseImpl(mActivity, this, HighVisitRateCountriesResponseVo.class, requestVo);
            impl.startNet(param);
        } else {
            dismissDialog();
        }
    }

    /**
     * Receives a country list or null. With null or an empty list the adapter is left as is, but
     * the recommendations request is still sent.
     */
    @Override
    public void onListenerIntelligentStrategy(List<Country> datas) {
        mOrderCountries = datas;
        convertIntelligentStrategyData();
        getCountryRaiders();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isTitleImage:

                String url = "http://promo.example/Spring_tour20170320/mobile/index.html";
                Intent intent = HotelDescribActivity.createIntent(mContext, url, "");
                startActivity(intent);
                break;

        }
    }

    /**
     * Wraps each ordered country in a RecommendedJourneysAndHotCities that holds only that
     * country. For example, three countries give three rows. The later recommendations reply
     * replaces this list rather than merging into it.
     */
    protected void convertIntelligentStrategyData() {
        if (mOrderCountries != null && mOrderCountries.size() > 0) {
            List<RecommendedJourneysAndHotCities> mIntelligentStrategyDatas = new ArrayList<>();
            RecommendedJourneysAndHotCities intelligentStrategyData;
            for (Country country : mOrderCountries) {
                intelligentStrategyData = new RecommendedJourneysAndHotCities();
                intelligentStrategyData.setCountry(country);
                mIntelligentStrategyDatas.add(intelligentStrategyData);
            }
            mIntelligentStrategyAdapter.setIntelligentStrategyData(mIntelligentStrategyDatas);
        }
    }


    /**
     * Asks for four hot cities and two journeys per country. countryIds[i] and countryCodes[i]
     * come from the same list position and so describe the same country. With no countries, both
     * arrays stay unset and the request goes out without them.
     */
    protected void getCountryRaiders() {
        if (NetWorkInfo_U.isNetworkAvailable(mContext)) {
            RecommendedJourneysAndHotCitiesOfCountryRequestVo requestVo = new RecommendedJourneysAndHotCitiesOfCountryRequestVo();
            RecommendedJourneysAndHotCitiesOfCountryRequestVo.RecommendedJourneysAndHotCitiesOfCountryRequestData data = new RecommendedJourneysAndHotCitiesOfCountryRequestVo.RecommendedJourneysAndHotCitiesOfCountryRequestData();
            if (mOrderCountries != null && mOrderCountries.size() > 0) {
                long[] countryIds = new long[mOrderCountries.size()];
                String[] countryCodes = new String[mOrderCountries.size()];
                Country country;
                for (int i = 0; i < mOrderCountries.size(); i++) {
                    country = mOrderCountries.get(i);
                    countryIds[i] = country.getCountryId();
                    countryCodes[i] = country.getCountryCode();
                }

                data.countryIds = countryIds;
                data.countryCodes = countryCodes;
            }
            data.cityAmount = 4;
            data.journeyAmount = 2;
            requestVo.data = data;

            FreeTripResponseImpl impl = new FreeTripResponseImpl(mContext, this, RecommendedJourneysAndHotCitiesOfCountryResponseVo.class, requestVo);
            // Here the request object itself goes to startNet, not an assembled URL. Nothing is
            // sent when offline.
            impl.startNet(requestVo);
        }
    }

    /**
     * The response class decides which adapter is updated. Only replies with code 100000 and
     * non-null data change the screen.
     */
    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // The dialog closes on whichever reply comes first, even while the other request is still
        // running.
        dismissDialog();
        if (responseVo instanceof RecommendedJourneysAndHotCitiesOfCountryResponseVo) {
            if (responseVo.getCode() == 100000) {
                RecommendedJourneysAndHotCitiesOfCountryResponseVo recommendedJourneysAndHotCitiesOfCountryResponseVo = (RecommendedJourneysAndHotCitiesOfCountryResponseVo) responseVo;
                List<RecommendedJourneysAndHotCities> raidersList = recommendedJourneysAndHotCitiesOfCountryResponseVo.getData();
                if (raidersList != null) {
                    mIntelligentStrategyAdapter.setIntelligentStrategyData(raidersList);
                }
            }
        } else if (responseVo instanceof HighVisitRateCountriesResponseVo) {
            if (responseVo.getCode() == 100000) {
                HighVisitRateCountriesResponseVo highVisitRateCountriesResponseVo = (HighVisitRateCountriesResponseVo) responseVo;
                if (highVisitRateCountriesResponseVo != null) {
                    List<Country> models = highVisitRateCountriesResponseVo.getData();
                    if (models != null) {
                        hotVisitRateCounmtryListAdapter.setData(models);
                    }
                }
            }
        }
    }

    /**
     * An error from either request only closes the dialog; the list and grid keep what they show.
     */
    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        dismissDialog();
    }
}
