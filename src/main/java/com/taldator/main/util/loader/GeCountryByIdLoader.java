/*
 * Fetches one City by id with a GET to /city/city and hands it to the nested OnLoadCityFinish
 * callback, always tagged "id". load builds and starts the task, and the HTTP layer later calls
 * onHttpRequestSuccess or onHttpRequestFailed on this object. A failed request and a parsed null
 * both reach the listener as a null city, so callers must check for null.
 */
package com.taldator.main.util.loader;

import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.City;

public class GeCountryByIdLoader implements OnTaskFinishListener {

    private static final int FLAG_CITY_PHUKET = 0x01;
    private final OnLoadCityFinish mListener;

    public GeCountryByIdLoader(OnLoadCityFinish l) {
        mListener = l;
    }

    public void load(String cityid) {
        // This object is passed to the constructor and again through setOnTaskFinishListener;
        // FLAG_CITY_PHUKET (1) is the flag that onHttpRequestSuccess switches on.
        HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/city/city", FreeTripApp.getInstance(), FLAG_CITY_PHUKET);
        task.setOnTaskFinishListener(this);
        task.addParam("cityId", cityid);
        task.execute();
    }

    @Override
    public void onHttpRequestSuccess(int httpCode, int code, Object message,
                                     Object flag) {
        // Unboxing the flag picks the branch; any flag other than 1 falls through and the listener
        // is not called.
        switch ((Integer) flag) {
            case FLAG_CITY_PHUKET:
                City city = null;
                // Because "" + message turns a null message into the text "null", a null message
                // is not treated as empty and is handed to json2bean.
                if (!TextUtils.isEmpty("" + message)) {
                    city = (City) JsonUtils.json2bean("" + message, City.class);
                }
                if (null != mListener) {
                    mListener.onCityLoadFinish(city, "id");//  Tag
                }
                break;
        }

    }

    @Override
    public void onHttpRequestFailed(int httpCode, int code, Object message,
                                    Object flag) {
        // The tag stays "id" on failure as well, so a listener can't tell a failure from an empty
        // result by the tag.
        if (null != mListener) {
            mListener.onCityLoadFinish(null,"id");
        }
    }

    public interface OnLoadCityFinish {
        public void onCityLoadFinish(City city, String tag);
    }

}
