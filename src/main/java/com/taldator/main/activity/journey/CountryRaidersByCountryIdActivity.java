/*
 * Shows the travel guide for one country. createIntent puts the Country into the intent, and
 * onCreate stops with a failure toast when that extra is missing. inflateData, an override of the
 * parent, asks the server for that country's guides. onHttpSuccess passes the first guide to
 * onLoadDataFinish, while an empty list or a network error ends in toastTravelFailed.
 */
package com.taldator.main.activity.journey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.guide.TravelGuide;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.TravelGuidesOfCountryRequestVo;
import com.up.freetrip.domain.param.response.TravelGuidesOfCountryResponseVo;

import java.util.List;

/**
 *
 * 通过国家ID获取到攻略详情
 *
 */

public class CountryRaidersByCountryIdActivity extends AbsCountryRaidersActivity implements OnHttpFinishListener {

    private static String KEY_country="keyCountry";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mCountry is assigned before super.onCreate runs, so it is already set for any later step
        // that reaches inflateData, which dereferences it without a null check.
        mCountry= (Country) getIntent().getSerializableExtra(KEY_country);
        if(mCountry==null) {
            toastTravelFailed();
        }else {
            super.onCreate(savedInstanceState);
        }
    }



    /**
     * Builds the only intent shape onCreate accepts, with the country stored under KEY_country as
     * a serializable extra.
     */
    public static Intent createIntent(Context context,Country country) {
        Intent intent= new Intent(context,CountryRaidersByCountryIdActivity.class);
        intent.putExtra(KEY_country,country);
        return intent;
    }


    /**
     * 网络获取攻略详情
     */
    @Override
    public void inflateData() {
        TravelGuidesOfCountryRequestVo requestVo = new TravelGuidesOfCountryRequestVo();
        TravelGuidesOfCountryRequestVo.TravelGuidesOfCountryRequestData data = new TravelGuidesOfCountryRequestVo.TravelGuidesOfCountryRequestData();
        // count 1 and start 0 ask for a single guide from the beginning of the list, which matches
        // onHttpSuccess reading only element 0.
        data.count=1;
        data.start=0L;
        data.countryId=mCountry.getCountryId();

        requestVo.data=(data);
        // This activity is both the context and the OnHttpFinishListener, and the body is parsed
        // as TravelGuidesOfCountryResponseVo, the type onHttpSuccess checks for.
        FreeTripResponseImpl freeTripResponseImpl = new FreeTripResponseImpl(this, this, TravelGuidesOfCountryResponseVo.class);
        freeTripResponseImpl.startNet(requestVo);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo) {
        // A response of any other type is ignored without a toast or a callback.
        if (responseVo instanceof TravelGuidesOfCountryResponseVo) {
            TravelGuidesOfCountryResponseVo responseVo1=(TravelGuidesOfCountryResponseVo)responseVo;
            if(responseVo1!=null) {
                List<TravelGuide> lstTrvGuide= responseVo1.getData();
                if(lstTrvGuide!=null&&lstTrvGuide.size()>0) {
                    onLoadDataFinish(lstTrvGuide.get(0));
                }else{
                    toastTravelFailed();
                }
            }else{
                toastTravelFailed();
            }
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo) {
        toastTravelFailed();

    }
}
