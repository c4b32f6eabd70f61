/*
 * Loads one City by id with a GET to /city/city and reports it through
 * GetCityByPositionLoader.OnLoadCityFinish, which takes only the city. Success parses the body.
 * Failure or an empty body gives the listener a null city.
 */
package com.taldator.main.util.loader;

import android.text.TextUtils;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.City;

public class GetCityByIdLoader implements OnTaskFinishListener {

	private static final int FLAG_CITY_PHUKET = 0x01;
	private final GetCityByPositionLoader.OnLoadCityFinish mListener;

	public GetCityByIdLoader(GetCityByPositionLoader.OnLoadCityFinish l) {
		mListener = l;
	}

	public void load(String cityid) {
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/city/city", FreeTripApp.getInstance(), FLAG_CITY_PHUKET);
		task.setOnTaskFinishListener(this);
		task.addParam("cityId", cityid);
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message,
									 Object flag) {
		// Only flag 1 is handled; any other flag produces no callback.
		switch ((Integer) flag) {
			case FLAG_CITY_PHUKET:
				City city = null;
				// Concatenating with "" means a null message becomes "null", which is not empty,
				// so it is still handed to json2bean.
				if (!TextUtils.isEmpty("" + message)) {
					city = (City) JsonUtils.json2bean("" + message, City.class);
				}
				if (null != mListener) {
					mListener.onCityLoadFinish(city);
				}
				break;
		}

	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
									Object flag) {
		// Failure always reports a null city when a listener is set, so listeners must treat null
		// as no result.
		if (null != mListener) {
			mListener.onCityLoadFinish(null);
		}
	}

}
