/*
 * Pages through suggested journeys for one country, eight at a time. sendRequest passes the
 * Country object as the request tag, and the success callback gets that tag back to tell the
 * listener which country the page belongs to. Every reply, success or failure, reaches the
 * listener through notifyLoadFinish.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection.HttpMethod;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

public class HotJourneyLoader implements OnTaskFinishListener {
    private final Context context;
    private final OnJourneyLoadListener listener;

    public HotJourneyLoader(Context context, OnJourneyLoadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void sendRequest(Country country, int start) {
        // The country is both the request tag and the source of countryId, so it must not be null.
        HttpDataTask task = new HttpDataTask(HttpMethod.GET, "/journey/journeys/proposal/v14", context,
                country);
        task.setOnTaskFinishListener(this);
        task.addParam("countryId", country.getCountryId());
        task.addParam("start", start);
        // The page size is fixed at 8; callers move start forward themselves to get later pages.
        task.addParam("count", 8);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int path, int responseCode, Object obj, Object requestTag) {
        Journey[] array = null;
        Country country = null;
        String json;
        // A null or empty body yields (null, null), the same values a failed request gives, so the
        // listener cannot tell the two apart.
        if (obj != null && !TextUtils.isEmpty(json = obj.toString())) {
            country = (Country) requestTag;
            array = JsonUtils.json2bean(json, Journey[].class);
        }

        notifyLoadFinish(country, array);
    }

    @Override
    public void onHttpRequestFailed(int path, int responseCode, Object obj, Object requestTag) {
        notifyLoadFinish(null, null);
    }

    void notifyLoadFinish(Country country, Journey[] array) {
        if(listener != null) {
            listener.onLoadFinish(country, array);
        }
    }

    public interface OnJourneyLoadListener {
        void onLoadFinish(Country country, Journey[] result);
    }
}
