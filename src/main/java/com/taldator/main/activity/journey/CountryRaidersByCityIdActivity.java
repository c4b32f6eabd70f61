/*
 * Country guide screen that loads its guide by city id. createIntent packs the city id and a
 * Country that holds only the name. onCreate copies both into the base-class fields before calling
 * super.onCreate, so the title can show the name. inflateData then issues a GET, and the first
 * guide returned goes to onLoadDataFinish, while a failed request or an empty result ends in
 * toastTravelFailed.
 */
package com.taldator.main.activity.journey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.guide.TravelGuide;
import com.up.freetrip.domain.metadata.Country;

public class CountryRaidersByCityIdActivity extends AbsCountryRaidersActivity implements OnTaskFinishListener{

    private static final int FLAG_GET_TRAVEL = 1;

    public static final String KEY_CITY_ID = "_key_city_id";
    public static final String KEY_COUNTRY = "_key_country";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, because the base initViews reads mCountry and calls
        // inflateData, which sends cityId; a missing extra gives the string "-1".
        cityId = ""+getIntent().getLongExtra(KEY_CITY_ID,-1);
        mCountry = (Country) getIntent().getSerializableExtra(KEY_COUNTRY);
        super.onCreate(savedInstanceState);
    }

    public static Intent createIntent(Context context, long cityId, String name) {
        Intent intent = new Intent(context, CountryRaidersByCityIdActivity.class);
        intent.putExtra(KEY_CITY_ID, cityId);
        Country country = new Country();
        country.setCountryName(name);
        intent.putExtra(KEY_COUNTRY,country);
        return intent;
    }

    @Override
    public void inflateData() {
        getRaiders();
    }

    public void getRaiders() {

        // FLAG_GET_TRAVEL comes back as the flag argument, and onHttpRequestSuccess switches on it
        // to tell this response apart.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/guide/guides/travel/city", mContext, FLAG_GET_TRAVEL);
        task.setOnTaskFinishListener(this);
        task.addParam("cityId",cityId);
        task.addParam("start",0);
        task.addParam("count",-1);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
        // A null or empty message does nothing, so the loading view stays shown.
        if (message != null) {
            String msg = String.valueOf(message);
            if (!TextUtils.isEmpty(msg)) {
                int id = (Integer) flag;
                switch (id) {
                    case FLAG_GET_TRAVEL:
                        TravelGuide[] travelGuides = (TravelGuide[]) JsonUtils.json2bean(msg, TravelGuide[].class);
                        if(null != travelGuides && travelGuides.length > 0) {
                            // Only the first guide in the returned array is used.
                            onLoadDataFinish(travelGuides[0]);
                        } else {
                            toastTravelFailed();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
        toastTravelFailed();
    }

}
