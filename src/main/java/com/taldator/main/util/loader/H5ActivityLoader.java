/*
 * Fetches the latest activity link with a GET to /activity/activity/link/latest and passes the
 * parsed Activity to one OnUrlLoadFinishListener. load stores the listener and starts the task
 * only when that listener is non-null. The listener hears only about a successful, parseable
 * result. Failures, empty bodies and a parsed null all produce no callback, so callers cannot
 * count on a reply.
 */
package com.taldator.main.util.loader;

import android.content.Context;
import android.text.TextUtils;

import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.JsonUtils;
import com.up.freetrip.domain.activity.Activity;

public class H5ActivityLoader implements OnTaskFinishListener{
	
	private OnUrlLoadFinishListener mListener;
	
	private static final Integer FLAG_GET_H5_URL = 0x01;

	@Override
	public void onHttpRequestSuccess(int what, int code, Object message,
			Object flag) {
		
		// Only flag 1, the value given when the task is created in load, is acted on.
		if(FLAG_GET_H5_URL == (Integer) flag){
			String msg = (String) message;
			if(!TextUtils.isEmpty(msg)){
				Activity h5Act = (Activity) JsonUtils.json2bean(msg, Activity.class);
				if(null != h5Act){
					mListener.onFinish(h5Act);
				}
			}
		}
		
	}

	/**
	 * Failure is ignored, so a listener waiting for onFinish is never told the request failed.
	 */
	@Override
	public void onHttpRequestFailed(int httpCode, int code, Object message,
			Object flag) {
		
	}
	
	public void load(Context context, OnUrlLoadFinishListener listener){
		mListener = listener;
		// With a null listener no request is sent, so the success handler only runs after a
		// listener was set.
		if(null != mListener){
			HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.GET, this, "/activity/activity/link/latest", context, FLAG_GET_H5_URL);
			task.execute();
		}
		
	}
	
	public interface OnUrlLoadFinishListener{
		public void onFinish(Activity acitvityH5);
	}

}
