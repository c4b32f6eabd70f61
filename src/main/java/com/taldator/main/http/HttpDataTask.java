/*
 * Runs one HttpConnection request on a background thread and hands the result to an
 * OnTaskFinishListener on the main thread. Callers construct the task, add parameters, and may set
 * gzip flags, a listener or an account header before calling execute. doInBackground builds the
 * HttpConnection from these fields, and onPostExecute routes the outcome to either the success or
 * the failure callback. The flag object is passed back untouched so that one listener can tell
 * requests apart.
 */
package com.taldator.main.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.util.LogUtils;
import com.taldator.utils.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HttpDataTask extends AsyncTask<String, Integer, UPResponse> {

	private final static String tag = HttpDataTask.class.getName();

	private String mBaseUrl;
	private Map<String, String> mParams;
	private Object mFlag;
	private Context mContext;
	private OnTaskFinishListener mTaskFinishListener = null;
	private HttpConnection.HttpMethod mHttpMethod;
	private boolean mRequestGZipEnable = true;
	private boolean mResponseGZipEnable = true;
	private boolean isCancled;

	private String mHeaderAccountId;

	/**
	 * When isElverexService is true, url is appended to Constants.BASE_URL and the result is
	 * passed through DataTransfer's getNewHttpsUrl; otherwise url is used as given. Every shorter
	 * constructor passes true.
	 */
	public HttpDataTask(HttpConnection.HttpMethod method, OnTaskFinishListener taskListener, String url, Context context, Object flag, boolean isElverexService) {
		this.mHttpMethod = method;
		this.mTaskFinishListener = taskListener;
		this.mFlag = flag;
		this.mContext = context;
		
		if(isElverexService){
			mBaseUrl = Constants.BASE_URL + url;
			mBaseUrl = DataTransfer.getDataTransferInstance(context).getNewHttpsUrl(mBaseUrl);
		}else{
			mBaseUrl = url;
		}
		
		mParams = new HashMap<String, String>();
	}
	
	public HttpDataTask(HttpConnection.HttpMethod method, String url, Context context) {
		this(method, null, url, context, null, true);
	}
	
	public HttpDataTask(HttpConnection.HttpMethod method, String url, Context context, Object flag) {
		this(method, null, url, context, flag, true);
	}

	public HttpDataTask(HttpConnection.HttpMethod method, OnTaskFinishListener taskListener, String url, Context context) {
		this(method, taskListener, url, context, null, true);
	}
	
	public HttpDataTask(HttpConnection.HttpMethod method, OnTaskFinishListener taskListener, String url, Context context, Object flag) {
		this(method, taskListener, url, context, flag, true);
	}

	
	/**
	 * Null names are ignored, and a repeated name replaces the earlier value.
	 */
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
	
	/**
	 * Doubles are sent in Java's text form, so 1e7 goes out as 1.0E7.
	 */
	public void addParam(String name, double value) {
		addParam(name, String.valueOf(value));
	}
	
	public void setOnTaskFinishListener(OnTaskFinishListener l){
		mTaskFinishListener = l;
	}

	public boolean isCancled() {
		return isCancled;
	}

	/**
	 * doInBackground and onPostExecute both read this flag, and the same boolean is passed to
	 * AsyncTask.cancel as its interrupt-if-running argument.
	 */
	public void setCancled(boolean isCancled) {
		this.isCancled = isCancled;
		super.cancel(isCancled);
	}
	
	public void setRequestGZipEnable(boolean bool){
		mRequestGZipEnable = bool;
	}
	
	public void setResponseGZipEnable(boolean bool){
		mResponseGZipEnable = bool;
	}

	/**
	 * Resets the cancel flag, so a setCancled(true) made before execute has no effect. On
	 * Honeycomb and later, the thread pool executor lets several tasks run at once instead of
	 * queueing them on the default serial executor.
	 */
	@SuppressLint("NewApi")
	public void execute() {
		
		isCancled = false;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			super.execute();
		}
	}

	public void setAccountHead(String countId){
		mHeaderAccountId = countId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected UPResponse doInBackground(String... params) {
		// Returning null here makes onPostExecute report failure with httpCode 1.
		if(isCancled){
			return null;
		}
		UPResponse upResponse = null;
		try {
			// The logged URL comes from the static jointUrl, which leaves mBaseUrl and mParams
			// unchanged.
			if(Constants.ISDEBUGF_URL_LOG){
				String joinUrl = HttpConnection.jointUrl(mBaseUrl, mParams);
				LogUtils.DebugAnyWay("joinUrl", joinUrl);
			}
			
			HttpConnection httpCon = new HttpConnection(mBaseUrl, mParams, mHttpMethod, mContext, mHeaderAccountId);
			httpCon.setRequestGZipEnable(mRequestGZipEnable);
			httpCon.setResponseGZipEnable(mResponseGZipEnable);
			upResponse = httpCon.sendRequest();
		} catch (Exception e) {
			LogUtils.Error(tag, e.getMessage(), e);
		}
		return upResponse;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(UPResponse result) {
		super.onPostExecute(result);
		if(isCancled){
			return;
		}
		
		// Exceptions thrown by the listener are logged and swallowed.
		try {

			if (mTaskFinishListener != null) {
	
				String message = null;
				int httpCode = 1;
				int customerCode = 0;
				if(result != null){
					httpCode = result.getHttpCode();
					message = result.getMessage();
					customerCode = result.getCode();
				}
				
				LogUtils.Debug(tag,"status code: " + httpCode);
	
				// Success means any code other than the marker 1 that is at most 299, such as 200
				// or 204. Codes of 300 and above, and the 1 produced by no network, an exception
				// or a null result, go to onHttpRequestFailed.
				if (httpCode != 1 && httpCode <= 299) {
					mTaskFinishListener.onHttpRequestSuccess(httpCode, customerCode, message, mFlag);
				} else {
					mTaskFinishListener.onHttpRequestFailed(httpCode, customerCode, message, mFlag);
				}
			}
		} catch (Exception e) {
			LogUtils.Error(tag, e.getMessage(), e);
		}
	}	
}
