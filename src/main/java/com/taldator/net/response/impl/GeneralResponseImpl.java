/*
 * Sends a request through DataTransfer, decrypts the reply with the key held by RegServer_U and
 * parses it in two stages. The text is first parsed into a ResponseData envelope, and then the
 * envelope's data is parsed into the class given to the constructor. When decryption leaves the
 * text unchanged, the object registers again with RegServer_U, which calls back success or error.
 * success rebuilds the URL and post data through the update listeners and resends the request;
 * mUrl and mData keep the last request so it can be repeated. Results go to ResponseListener when
 * no RequestVo was given, and otherwise to OnResponseListener together with the RequestVo.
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
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseData;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.OnUpdateUrlPostListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.RegServer_U;

import java.util.HashMap;

/**
 * 解密失败时重新注册秘钥并重新请求，最多重试3次
 */
public class GeneralResponseImpl implements Response.Listener<String>, Response.ErrorListener, RegServer_U.RegServerListener{

	private Context mContext;
	private OnResponseListener mOnResponseListener;
	private ResponseListener mResponseListener;
	private DataTransfer mDataTransfer;
	private Class<?> clazz;
	private OnUpdateUrlListener	mOnUpdateUrlListener;
	private OnUpdateUrlPostListener mOnUpdateUrlPostListener;
	private RequestVo mRequestVo;
	private String mUrl;
	private HashMap<String, String> mData;
	/**
	 * Counts re-registrations over the whole life of this object and is never reset, so the
	 * three-retry limit covers every request the object sends.
	 */
	private int initTimes;//重试次数
	/**
	 * Passed to Json_U when parsing the envelope's data; only the second constructor changes it
	 * from 1.
	 */
	private int mParseType = 1;
	
	/**
	 * 
	 * @param context
	 *            上下文
	 * @param onResponseListener
	 *            响应回调
	 * @param r_clazz
	 *            响应Vo的字节码
	 */
	public GeneralResponseImpl(Context context,
							   OnResponseListener onResponseListener , RequestVo requestVo,
							   OnUpdateUrlListener onUpdateUrlListener ,
							   Class<?> r_clazz ) {
		this.mContext = context ;
		this.mOnResponseListener = onResponseListener;
		this.mRequestVo = requestVo;
		this.mOnUpdateUrlListener = onUpdateUrlListener;
		this.clazz = r_clazz;
	    this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}


	/**
	 *
	 * @param context
	 *            上下文
	 * @param onResponseListener
	 *            响应回调
	 * @param r_clazz
	 *            响应Vo的字节码
	 */
	public GeneralResponseImpl(Context context,
							   OnResponseListener onResponseListener , RequestVo requestVo,
							   OnUpdateUrlListener onUpdateUrlListener ,
							   Class<?> r_clazz,int flag ) {
		this.mContext = context ;
		this.mOnResponseListener = onResponseListener;
		this.mRequestVo = requestVo;
		this.mOnUpdateUrlListener = onUpdateUrlListener;
		this.clazz = r_clazz;
		this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		this.mParseType = flag;
	}

	/**
	 * This constructor and the next leave mRequestVo null, so their results and errors go to
	 * mResponseListener.
	 */
	public GeneralResponseImpl(Context context,
							   ResponseListener responseListener ,
							   OnUpdateUrlListener onUpdateUrlListener ,
							   Class<?> r_clazz) {
		this.mContext = context ;
		this.mResponseListener = responseListener;
		this.mOnUpdateUrlListener = onUpdateUrlListener;
		this.clazz = r_clazz;
	    this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	public GeneralResponseImpl(Context context,
							   ResponseListener responseListener,
							   OnUpdateUrlPostListener onUpdateUrlPostListener,
							   Class<?> r_clazz) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.mOnUpdateUrlPostListener = onUpdateUrlPostListener;
		this.clazz = r_clazz;
		this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	/**
	 * 开始网络
	 * @param url
	 */
	public void startNet(String url) {
		this.mUrl = url ;
		// Passing null clears any post data kept from an earlier call, so a later retry resends
		// this request without post data.
		startNet( url , null);
	}

	/**
	 * 开始网络
	 * @param url
	 * @param data
	 */
	public void startNet(String url, HashMap<String, String> data) {
		this.mUrl = url;
		this.mData = data;
		// The URL and data are saved before sending so that success can resend the same request
		// after registering again.
		mDataTransfer.obtainDataFromServer(this, this , url, data);
	}

	/**
	 * 解密并解析响应，解密失败时重新注册秘钥后重试
	 */
	@Override
	public void onResponse(String response) {
		mDataTransfer.updateEndTime();
		Log_U.SystemOut("onResponse----------->" + response);
		ResponseVo responseVo = null;
		RegServer_U mRegServer_U = RegServer_U.getInstance(mContext);
		// The key is read on every reply, so a key set by a re-registration is used when the
		// resent request's reply arrives.
		String aesKey = mRegServer_U.getAesKey();
		boolean isAesValid = false;

		if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(aesKey)) {
			String tempResponse = Aes_U.decrypt(response, aesKey);
			// A decrypt result equal to its input is treated as a failed decryption. When
			// initTimes is 0, 1 or 2, the object registers again and returns without calling any
			// listener. On the fourth failure initTimes is 3, so the undecrypted text falls
			// through to parsing.
			if (response.equals(tempResponse) && initTimes < 3) {//解密失败，重新注册秘钥后重试
				// This object is set as the listener before registration starts, so success or
				// error comes back to it.
				mRegServer_U.setRegServerListener(this);
				mRegServer_U.regToServer();
				initTimes++;
				Log_U.SystemOut("initTimes-----retry------->" + initTimes);
				return;
			}

			Log_U.SystemOut("onResponse-----aesDecrypt------>" + tempResponse);
			ResponseData mResponseData = Json_U.parseJsonToObj(tempResponse, ResponseData.class);
			// An envelope without data skips the second parse and leads to the no-data placeholder
			// below.
			if (mResponseData != null && mResponseData.getData() != null) {
				if(mResponseData.getMessage()!=null){
					Log_U.Log_v("GeneralResponseImpl", "onResponse-->> Message="+mResponseData.getMessage());
				}

				/**  解析类型 */
				responseVo = (ResponseVo) Json_U.parseJsonToObj(mResponseData.getData(), clazz , mParseType);
			}

			if (responseVo == null) {
				responseVo = makeNoneResponseVo(clazz);
			}
		}
		else { // 响应或秘钥为空
			if (!isAesValid) {
				// 请求成功，但返回实体数据为空
				responseVo = makeNoneTimeErrorResponseVo(clazz);
			}
		}

		// mRequestVo selects the listener: null means one of the ResponseListener constructors was
		// used.
		if( mRequestVo == null ){
			mResponseListener.onResponse(responseVo);
		}else{
			mOnResponseListener.onResponse( mRequestVo , responseVo );
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log_U.SystemOut("onErrorResponse----------->" + error);
		mDataTransfer.updateEndTime();
		// Network errors get the timeout placeholder, while a failed re-registration, handled in
		// error, gets the no-data placeholder.
		ResponseVo responseVo = makeNoneTimeErrorResponseVo(clazz);
		if( mRequestVo == null ){
			mResponseListener.onErrorResponse(error, responseVo);
		}else{
			mOnResponseListener.onErrorResponse(error, mRequestVo, responseVo);
		}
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
			// newInstance needs an accessible no-argument constructor; if it fails, null is
			// returned and passed on to the listener.
			responseVo = (ResponseVo) r_clazz.newInstance();
			responseVo.setMessage(mContext
					.getString(R.string.server_no_data_str));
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


	@Override
	public void success(ResponseVo responseVo) {
		Log_U.SystemOut("setCountry-----retry----response success--->" + initTimes);
		//注册成功后，再次进行请求
		if (mOnUpdateUrlListener != null) {
			// Each update listener, when set, supplies a fresh URL or fresh post data; otherwise
			// the saved mUrl and mData are resent unchanged.
			mUrl = mOnUpdateUrlListener.onUpdateUrl();
		}
		if (mOnUpdateUrlPostListener != null) {
			mData = mOnUpdateUrlPostListener.onUpdateUrlPost();
		}
		// Resending goes through startNet, so the reply returns to onResponse, where initTimes
		// still limits further retries.
		startNet(mUrl, mData);
	}

	@Override
	public void error(VolleyError error, ResponseVo responseVo) {
		Log_U.SystemOut("setCountry-----retry----response error--->" + initTimes);
		//注册失败，返回错误
		if( mRequestVo == null ){
			mResponseListener.onErrorResponse(error, makeNoneResponseVo(clazz));
		}else{
			mOnResponseListener.onErrorResponse(error, mRequestVo, makeNoneResponseVo(clazz));
		}
	}
}
