/*
 * Resolves the City for a Position with a GET to /city/city/position and passes it, together with
 * the stored tag, to the nested two-argument OnLoadCityFinish. The tag is handed back on every
 * callback, so one listener can share several loaders and tell their results apart. With a
 * non-empty tag, a success that yields no city still reaches the listener as null. Without one,
 * that case produces no callback.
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

public class GetCityByPositionLoaderWithTag implements OnTaskFinishListener{
	
	private static final Integer FLAG_POSITION = 101;
	private final OnLoadCityFinish mListener;

	/**
	 * mTag stays null here, so every callback gets a null tag, and a success with no city is not
	 * reported.
	 */
	public GetCityByPositionLoaderWithTag(OnLoadCityFinish l){
		mListener = l;
	}

	public GetCityByPositionLoaderWithTag(OnLoadCityFinish l, String tag){
		mListener = l;
		mTag = tag;
	}

	public interface OnLoadCityFinish{
		public void onCityLoadFinish(City city, String tag);
	}
	
	public void getCityByPosition(Context context, Position position){
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/city/city/position", context, FLAG_POSITION);
		task.setOnTaskFinishListener(this);
		task.addParam("longitude", position.getLongitude());
		task.addParam("latitude", position.getLatitude());
		task.execute();
	}

	private String mTag;
	@Override
	public void onHttpRequestSuccess(int what, int code, Object message,
			Object flag) {
		// Flag 101 marks this request; results carrying any other flag are ignored.
		if(FLAG_POSITION == (Integer) flag){
			String msg = (String) message;
			City locationCity = null;
			if(!TextUtils.isEmpty(msg)){
				locationCity = (City) JsonUtils.json2bean(msg, City.class);
				if(null != locationCity){
					if(null != mListener){
						mListener.onCityLoadFinish(locationCity, mTag);
					}
				}
			}

			// Runs only when no city was sent above, so the listener is called at most once per
			// response. For example, a tag "home" with an empty body gives onCityLoadFinish(null,
			// "home").
			if (null == locationCity && !TextUtils.isEmpty(mTag) && null != mListener) {
				mListener.onCityLoadFinish(locationCity, mTag);
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
									Object flag) {
		// Failure reports null with the stored tag, tag or no tag.
		if(null != mListener){
			mListener.onCityLoadFinish(null, mTag);
		}
	}
}
