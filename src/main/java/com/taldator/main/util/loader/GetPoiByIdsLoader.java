/*
 * Looks up Spot records by id with a GET to /spot/spots/thin/ids and returns them as a list to one
 * OnSpotLoaderFinishListener. loader wraps a single id in a list, sends it as JSON and starts the
 * task. The success handler parses the body into a Spot array, and the failure handler reports
 * null. The listener is never null-checked, so the constructor must receive a non-null one.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.poi.Spot;

import java.util.ArrayList;
import java.util.List;

public class GetPoiByIdsLoader implements OnTaskFinishListener{

	private final OnSpotLoaderFinishListener mListener;
	/**
	 * Passed as the task flag and compared in onHttpRequestSuccess to accept only this loader's
	 * result.
	 */
	protected static final Integer SPOT_FLAG = 0x1001;
	
	public GetPoiByIdsLoader(OnSpotLoaderFinishListener listener){
		mListener = listener;
	}
	
	public void loader(Context context, String spotId){
		// Long.parseLong throws NumberFormatException for a null or non-numeric spotId, before any
		// request is made.
		Long longSpotId = Long.parseLong(spotId);
		List<Long> spotIds = new ArrayList<Long>();
		spotIds.add(longSpotId);
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, "/spot/spots/thin/ids", context, SPOT_FLAG);
		task.setOnTaskFinishListener(this);
		// Although the endpoint takes a list, only the one given id is ever sent.
		task.addParam("spotIds", JsonUtils.bean2json(spotIds));
		task.execute();
	}

	@Override
	public void onHttpRequestSuccess(int httpCode, int code, Object message,
			Object flag) {
		String msg = (String) message;
		if(flag == SPOT_FLAG){
			Spot[] spotArr = null;
			// An empty body leaves spotArr null, and that null array is then handed to arr2List.
			if(!TextUtils.isEmpty(msg)){
				spotArr = (Spot[]) JsonUtils.json2bean(msg, Spot[].class);
			}
			mListener.onSpotLoadFinish(JsonUtils.arr2List(spotArr));
		}
	}

	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
			Object flag) {
		// Any failure gives the listener a null list rather than an empty one.
		mListener.onSpotLoadFinish(null);
	}
	
	public interface OnSpotLoaderFinishListener {
		public void onSpotLoadFinish(List<Spot> spotList);
	}

}
