/*
 * Sends requests to the free-trip server with gzip enabled and an account header, then decrypts
 * and parses the replies for an OnHttpFinishListener. The startNet overloads choose the URL, the
 * post data and the parse type. Some of them set isEncrypt, which tells onResponse whether to
 * decrypt with the key held by RegServer_U or with a fixed built-in key. Each reply is parsed into
 * the class given to the constructor using mParseType. The listener then gets onHttpSuccess or
 * onHttpError together with the RequestVo passed at construction. The static decode methods do the
 * same fixed-key decryption and parsing without a request object.
 */
package com.taldator.net.response.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.HashMap;
import java.util.Map;

public class FreeTripResponseImpl implements Response.Listener<String>, Response.ErrorListener{

	private Context mContext;
	private OnHttpFinishListener mResponseListener;
	private DataTransfer mDataTransfer;
	private Class<?> clazz;

	private RequestVo mRequestVo;

	public static ResponseVo decode(String response, Class clz) {
		// Uses parse type 1, the same default that mParseType starts with.
		return decode(response, clz, 1);
	}


	public static ResponseVo decode(String response, Class clz, int flag) {
		ResponseVo responseVo = null;
		// Returns null when the reply or its decryption is empty, whereas onResponse substitutes a
		// placeholder, so callers must handle null.
		if (!TextUtils.isEmpty(response)) {
			String aesKey = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000".substring(8, 24);
			String tempResponse = Aes_U.decrypt(response, aesKey);
			if (!TextUtils.isEmpty(tempResponse)) {
				responseVo = (ResponseVo) Json_U.parseJsonToObj(tempResponse, clz, flag);
			}

		}
		return responseVo;
	}

	/**
	 *
	 * @param context
	 *            上下文
	 * @param responseListener
	 *            响应回调
	 * @param r_clazz
	 *            响应Vo的字节码
	 */
	public FreeTripResponseImpl(Context context,
								  OnHttpFinishListener responseListener,
								  Class<?> r_clazz) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.clazz = r_clazz;
	    // This constructor leaves mRequestVo null, so the listener receives null as the request on
	    // both success and error.
	    this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	public FreeTripResponseImpl(Context context,
								OnHttpFinishListener responseListener,
								Class<?> r_clazz,
								RequestVo requestVo) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.clazz = r_clazz;
		this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		this.mRequestVo = requestVo;
	}

	public FreeTripResponseImpl(Context context,
								OnHttpFinishListener responseListener,
								Class<?> r_clazz,
								RequestVo requestVo, int flag ) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.clazz = r_clazz;
		this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		this.mRequestVo = requestVo;
		// flag becomes the parse type passed to Json_U for every reply this object handles.
		this.mParseType = flag;
	}

	private boolean isEncrypt = false;
	public void startNet(String url , boolean isEncrypt) {

		// isEncrypt is stored before the request is sent, so onResponse picks the matching key.
		// The overloads that take a URL with a post map, or a URL with a parse type, leave
		// isEncrypt at its previous value.
		this.isEncrypt = isEncrypt;
		Log_U.Log_d("joinUrl",url);
		mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, null, getDefaultAccountHeader());
	}

	public void startNet(String url) {
		startNet(url , false );
	}

	/**
	 * 开始网络
	 * @param url
	 * @param postMap
	 */
	public void startNet(String url, HashMap<String, String> postMap) {
		mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, postMap, getDefaultAccountHeader());
	}


	public void startNet(String url, String parsetype) {
		// parsetype is passed to DataTransfer here, not to Json_U; the reply is still parsed with
		// mParseType.
		mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, null, getDefaultAccountHeader() , parsetype);
	}


	public void startNet(String url, String parsetype , boolean isEncrypt) {
		mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, null, getDefaultAccountHeader() , parsetype);
		this.isEncrypt = isEncrypt;
	}
	public void startNet(RequestVo requestVo ){
		// Only GET and POST are handled; any other method string sends nothing and no callback
		// follows. A non-empty mth selects the encrypted URL or post data and makes onResponse
		// decrypt with the registered key. For example, a POST with mth "x" goes to
		// BASE_URL_FREETRIP plus "x" with encrypted params, while an empty mth goes to BASE_URL
		// plus uri.
		if( "GET".equals(requestVo.method) ){
			String url = "";
			if( requestVo.mth != null && !requestVo.mth.equals("")){
				isEncrypt = true;
				url = URL_U.assemURLFreeTripWithEncrypt(mContext,requestVo,requestVo.uri);
			}else{
				isEncrypt = false;
				url = URL_U.assemURLFreeTrip(mContext,requestVo,requestVo.uri);
			}

			mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, null, getDefaultAccountHeader());
		}else if( "POST".equals(requestVo.method) ){
			String url = "";
			Map<String , String> params = null;
			if( requestVo.mth != null && !requestVo.mth.equals("")){
				isEncrypt = true;
				url = Constants.BASE_URL_FREETRIP+requestVo.mth;
				params = URL_U.encodeFreeTripPostDataWithEncrypt(mContext , requestVo);
			}else{
				isEncrypt = false;
				url = Constants.BASE_URL+requestVo.uri;
				params = URL_U.encodeFreeTripPostData(mContext , requestVo);
			}
			mDataTransfer.obtainDataFromFreeTripServerEnableGzip(this, this , url, params, getDefaultAccountHeader());
		}
	}

	/**
	 * The header map is built fresh for each request, so the current user id from LoginServer_U is
	 * sent; isEnc is always "0", whichever key will decrypt the reply.
	 */
	private Map<String, String> getDefaultAccountHeader() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("account_id", LoginServer_U.getInstance(mContext).getUserId());
		headers.put("isEnc" , "0");

		return headers;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log_U.SystemOut("onErrorResponse----------->" + error);
		mDataTransfer.updateEndTime();
		// Errors are reported with the no-data placeholder, not the timeout placeholder that empty
		// replies get.
		ResponseVo responseVo = makeNoneResponseVo(clazz);
		mResponseListener.onHttpError(responseVo,error, mRequestVo);
	}

	private  int mParseType = 1;
	/**
	 * 加密请求使用注册得到的秘钥解密，否则使用默认秘钥解密
	 */
	@Override
	public void onResponse(String response) {
		mDataTransfer.updateEndTime();
		Log_U.SystemOut("onResponse----------->" + response);
		ResponseVo responseVo = null;

		boolean isAesValid = false;

		if (!TextUtils.isEmpty(response)) {
		String aesKey ;
		// The registered key is read when the reply arrives, so RegServer_U must already hold it
		// by the time an encrypted reply comes back.
		if( isEncrypt ){
			RegServer_U mRegServer_U = RegServer_U.getInstance(mContext);
			aesKey = mRegServer_U.getAesKey();
		}else{
			aesKey = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000".substring(8, 24);
		}
			String tempResponse = Aes_U.decrypt(response, aesKey);

			Log_U.SystemOut("onResponse-----aesDecrypt------>" + tempResponse);
			responseVo = (ResponseVo) Json_U.parseJsonToObj(tempResponse, clazz ,mParseType);
			// Output that decrypts but cannot be parsed still yields a ResponseVo with the no-data
			// message.
			if( responseVo == null ){
				responseVo = makeNoneResponseVo(clazz);
			}

		}
		else { // 响应为空
			if (!isAesValid) {
				// 请求成功，但返回实体数据为空
				responseVo = makeNoneTimeErrorResponseVo(clazz);
			}
		}

		// responseVo reaching the listener is null only when clazz cannot be instantiated.
		mResponseListener.onHttpSuccess(responseVo, mRequestVo);
	}

	/**
	 * 将接口返回为空的情况提供ResponseVo实体类
	 *
	 * @param r_clazz
	 * @return
	 */
	private ResponseVo makeNoneResponseVo(Class<?> r_clazz) {
		ResponseVo responseVo = null;
		try {
			// newInstance needs an accessible no-argument constructor; if it fails, the trace is
			// printed and null is returned, and that null then reaches the listener.
			responseVo = (ResponseVo) r_clazz.newInstance();
			responseVo.setMessage(mContext.getString(R.string.server_no_data_str));
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return responseVo;
	}

	/**
	 * 将网络请求超时的情况提供ResponseVo实体
	 *
	 * @param r_clazz
	 * @return
	 */
	private ResponseVo makeNoneTimeErrorResponseVo(Class<?> r_clazz) {
		ResponseVo responseVo = null;
		try {
			responseVo = (ResponseVo) r_clazz.newInstance();
			responseVo.setMessage("数据请求超时");
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return responseVo;
	}
}
