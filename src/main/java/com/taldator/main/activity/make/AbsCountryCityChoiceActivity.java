/*
 * Base screen for picking countries and cities. Subclasses supply the layout, intent parsing, view
 * lookup and three setters that receive loaded data. onCreate calls the layout, intent and view
 * hooks in that order. fetchCountry and getCityByCountryId start GET requests whose results arrive
 * in onHttpRequestSuccess or onHttpRequestFailed, told apart by the flag sent with each request.
 * Replies through onHttpSuccess and onHttpError feed European country-and-city data to
 * setEuropeCountryAndCity, and every handler first dismisses the progress dialog the request
 * methods show.
 */
package com.taldator.main.activity.make;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.main.app.NTActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.util.JsonUtils;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.HotCitiesOfContinentResponseVo;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.util.Iterator;
import java.util.List;

public abstract class AbsCountryCityChoiceActivity extends NTActivity implements OnTaskFinishListener, OnHttpFinishListener {
	
	/**
	 * Flag attached to the country request; the callbacks treat any other flag as a city reply.
	 */
	private static final Integer FLAG_UPDATE_COUNTRY = 18051;


	@Override
	public String getStatPageName() {
		return "";
	}


    protected abstract int getLayout();
	
	protected abstract void getIntents();
	
	protected abstract void findViews();
	
	protected abstract void setCountryData(List<Country> countryList);
	
	protected abstract void setCityData(List<City> cityList);
	
	protected abstract void setEuropeCountryAndCity(List<CountryAndCities> countryAndCities);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, so that the views it looks up exist.
        setContentView(getLayout());
        getIntents();
        findViews();
    }
	
	protected void fetchCountry() {
		showDialog();
		HttpDataTask updateCountryTask = new HttpDataTask(HttpConnection.HttpMethod.GET, this,
				"/country/list/hot", mContext, FLAG_UPDATE_COUNTRY);
		updateCountryTask.execute();
	}
	
	private void getCityByCountryId(long countryId) {
		showDialog();
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET,
				"/city/cities/dayTour", mContext, countryId);
		task.setOnTaskFinishListener(this);
		task.addParam("start", 0);
		task.addParam("count", -1);
		task.addParam("countryId", countryId);
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message, Object flag) {
		dismissDialog();
		// If the body is empty or parses to no countries, setCountryData is not called at all. On
		// failure, by contrast, it receives null.
		if (flag == FLAG_UPDATE_COUNTRY) {
			String jsonMsg = (String) message;
			if (!TextUtils.isEmpty(jsonMsg)) {
				Country[] countryArray = (Country[]) JsonUtils.json2bean(jsonMsg, Country[].class);
				if (countryArray != null && countryArray.length > 0) {
					List<Country> listCountry = ArrayUtil.getArrayList(countryArray);
					if (listCountry != null && listCountry.size() > 0) {
						// keep only hot, non-European countries
						CountryIterator:for (Iterator<Country> iterator = listCountry.iterator(); iterator.hasNext();) {
							Country country = iterator.next();
							// Null entries are skipped but stay in the list. European countries
							// (per DBBcCountry) and those with hot equal to 0 are removed through
							// the iterator, so the loop can continue safely.
							if (country == null) continue;
							boolean countryIsEurope = DBBcCountry.countryIsEurope(country.getCountryId());
							if (countryIsEurope || country.getHot() == 0) {
								iterator.remove();
								continue CountryIterator;
							}
						}
						setCountryData(listCountry);
					}
				}
			}
		} else {
			String msg = (String) message;
			// City replies are not filtered. An empty body or an empty array leads to no
			// setCityData call.
			if (msg != null && msg.length() > 0) {
				City[] cityArray = (City[]) JsonUtils.json2bean(msg, City[].class);
				if (cityArray != null && cityArray.length > 0) {
					List<City> arrayList = ArrayUtil.getArrayList(cityArray);
					setCityData(arrayList);
				}
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message, Object flag) {
		dismissDialog();
		// A failure hands null to the matching setter, so subclasses must accept null.
		if (flag == FLAG_UPDATE_COUNTRY) {
			setCountryData(null);
		} else {
			setCityData(null);
		}
	}

	@Override
	public void onHttpSuccess(ResponseVo response , RequestVo requestVo) {
        dismissDialog();
		// Only HotCitiesOfContinentResponseVo replies are handled; other response types just close
		// the dialog.
		if (response instanceof HotCitiesOfContinentResponseVo) {
			HotCitiesOfContinentResponseVo hotCitiesOfContinentResponseVo = (HotCitiesOfContinentResponseVo) response;
			List<CountryAndCities> countryAndCitieses = hotCitiesOfContinentResponseVo.getData();
			setEuropeCountryAndCity(countryAndCitieses);
		}
	}

	@Override
	public void onHttpError(ResponseVo error, VolleyError volleyError , RequestVo requestVo) {
		dismissDialog();
		setEuropeCountryAndCity(null);
	}
}
