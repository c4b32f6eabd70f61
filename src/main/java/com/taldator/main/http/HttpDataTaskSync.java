/*
 * Blocking counterpart of HttpDataTask: execute sends the request on the calling thread, notifies
 * the optional listener and then returns the UPResponse. The base URL only receives the
 * Constants.BASE_URL prefix, without DataTransfer. An empty account id is passed, so
 * HttpConnection fills the account_id header from the stored user id. The flag is an int handed
 * back to the listener unchanged.
 */
package com.taldator.main.http;

import android.content.Context;

import com.taldator.main.util.LogUtils;
import com.taldator.utils.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpDataTaskSync {

	private final static String tag = HttpDataTaskSync.class.getName();

	private String mBaseUrl;
	private Map<String, String> mParams;
	private int mFlag;
	private Context mContext;
	private OnTaskFinishListener mTaskFinishListener = null;
	private HttpConnection.HttpMethod mHttpMethod;
	private boolean mRequestGZipEnable = true;
	private boolean mResponseGZipEnable = true;

	public HttpDataTaskSync(HttpConnection.HttpMethod method, String url, Context context, boolean isElverexService, int flag) {
		this.mHttpMethod = method;
		this.mFlag = flag;
		this.mContext = context;

		if(isElverexService){
		    mBaseUrl = Constants.BASE_URL + url;
		}else{
			mBaseUrl = url;
		}

		mParams = new HashMap<String, String>();
	}
	
	public HttpDataTaskSync(HttpConnection.HttpMethod method, String url, Context context, int flag) {
		this(method, url, context, true, flag);
	}

	public void setOnTaskFinishListener(OnTaskFinishListener l){
		mTaskFinishListener = l;
	}

	public void setRequestGZipEnable(boolean bool){
		mRequestGZipEnable = bool;
	}

	public void setResponseGZipEnable(boolean bool){
		mResponseGZipEnable = bool;
	}

	public void addParam(String name, String value) {
		if(null == name)
			return;

		mParams.put(name, value);
	}

	public void addParam(Map<String, String> params){
		if(null == params)
			return;

		Set<String> keys = params.keySet();
		for(String name : keys){
			mParams.put(name, params.get(name));
		}
	}

	public void addParam(String name, int value) {
		addParam(name, String.valueOf(value));
	}

	public void addParam(String name, long value) {
		addParam(name, String.valueOf(value));
	}

	public void addParam(String name, double value) {
		addParam(name, String.valueOf(value));
	}



	/**
	 * Blocks the caller for the whole request, up to the connection's timeouts. Every parameter
	 * name and value is logged at debug level before sending.
	 */
	public UPResponse execute() {

		try {

			LogUtils.Debug(tag,"Base URL: " + mBaseUrl);

			Set<String> keys = mParams.keySet();
			for(String key : keys){
				String value = mParams.get(key);
				LogUtils.Debug(tag,"Param name: " + key + ", Param value: " + value);
			}

			String joinUrl = HttpConnection.jointUrl(mBaseUrl, mParams);
			LogUtils.Debug("joinUrl", joinUrl);

			HttpConnection httpCon = new HttpConnection(mBaseUrl, mParams, mHttpMethod, mContext, "");
			httpCon.setRequestGZipEnable(mRequestGZipEnable);
			httpCon.setResponseGZipEnable(mResponseGZipEnable);
			 UPResponse upResponse = httpCon.sendRequest();

			 // Listener exceptions are caught here so that the response is still returned to the
			 // caller.
			 try {

				 	if (mTaskFinishListener != null) {

						String message = null;
						int httpCode = 1;
						int customerCode = 0;
						if(upResponse != null){
							httpCode = upResponse.getHttpCode();
							message = upResponse.getMessage();
							customerCode = upResponse.getCode();
						}

						LogUtils.Debug(tag,"status code: " + httpCode);

						// Same rule as in HttpDataTask: any code other than 1 that is at most 299
						// counts as success.
						if (httpCode != 1 && httpCode <= 299) {
							mTaskFinishListener.onHttpRequestSuccess(httpCode, customerCode, message, mFlag);
						} else {
							mTaskFinishListener.onHttpRequestFailed(httpCode, customerCode, message, mFlag);
						}
					}
				} catch (Exception e) {
					LogUtils.Error(tag, e.getMessage(), e);
				}
			return upResponse;
		} catch (Exception e) {
				LogUtils.Error(tag, e.getMessage(), e);
		}

		// Reached only when something outside the listener block throws.
		return null;
	}
}
