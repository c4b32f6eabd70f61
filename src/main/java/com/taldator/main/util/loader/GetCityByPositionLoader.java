/*
 * Resolves the City for a longitude/latitude Position with a GET to /city/city/position and
 * reports it through the nested single-argument OnLoadCityFinish. getCityByPosition starts the
 * task, and the HTTP layer calls back one of the two handlers below. The optional tag changes only
 * one case: on success with no city, the listener is called with null only when a tag was given.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Position;

public class GetCityByPositionLoader implements OnTaskFinishListener{
	
	/**
	 * Flag 101 is given to the task and checked again in onHttpRequestSuccess to accept only this
	 * request's result.
	 */
	private static final Integer FLAG_POSITION = 101;
	private final OnLoadCityFinish mListener;

	public GetCityByPositionLoader(OnLoadCityFinish l){
		mListener = l;
	}

	/**
	 * Any non-empty tag here makes a success without a city still notify the listener with null.
	 */
	public GetCityByPositionLoader(OnLoadCityFinish l,String tag){
		mListener = l;
		mTag = tag;
	}

	public interface OnLoadCityFinish{
		public void onCityLoadFinish(City city);
	}
	
	public void getCityByPosition(Context context, Position position){
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/city/position", context, FLAG_POSITION);
		task.setOnTaskFinishListener(this);
		// position must be non-null; both coordinates are read from it directly.
		task.addParam("longitude", position.getLongitude());
		task.addParam("latitude", position.getLatitude());
		task.execute();
	}

	private String mTag;
	@Override
	public void onHttpRequestSuccess(int what, int code, Object message,
			Object flag) {
		if(FLAG_POSITION == (Integer) flag){
			String msg = (String) message;
			City locationCity = null;
			// An empty or null body skips parsing and leaves locationCity null.
			if(!TextUtils.isEmpty(msg)){
				locationCity = (City) JsonUtils.json2bean(msg, City.class);
				if(null != locationCity){
					if(null != mListener){
						mListener.onCityLoadFinish(locationCity);
					}
				}
			}

			// This fires only when no city was delivered above, so the listener is called at most
			// once. For example, with tag "a" and an empty body it receives null; with no tag it
			// receives nothing at all.
			if (!TextUtils.isEmpty(mTag) && null == locationCity && null != mListener) {
				mListener.onCityLoadFinish(locationCity);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
									Object flag) {
		// Failure reports null whether or not a tag was set.
		if(null != mListener){
			mListener.onCityLoadFinish(null);
		}
	}
}
