/*
 * Sends a request through DataTransfer and decrypts each reply with the key held by RegServer_U.
 * The decrypted text is parsed directly into the class given to the constructor, and the result
 * goes to a ResponseListener. A failed decryption is not retried: the text is parsed as it stands,
 * and a result that cannot be parsed becomes the no-data placeholder. An empty reply or a missing
 * key gives the timeout placeholder, and network errors give the no-data placeholder.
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
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.RegServer_U;

public class InitResponseImpl implements Response.Listener<String>, Response.ErrorListener{

	private Context mContext;

	private ResponseListener mResponseListener;
	private DataTransfer mDataTransfer;
	private Class<?> clazz;

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param responseListener
	 *            响应回调
	 * @param r_clazz
	 *            响应Vo的字节码
	 */
	public InitResponseImpl(Context context,
			ResponseListener responseListener,
			Class<?> r_clazz) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.clazz = r_clazz;
	    this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	/**
	 * 开始网络
	 * @param url
	 */
	public void startNet(String url) {
		// No post data is sent, and this object acts as both the success listener and the error
		// listener.
		mDataTransfer.obtainDataFromServer(this, this , url, null);
	}

	/**
	 * 使用注册得到的秘钥解密并解析响应
	 */
	@Override
	public void onResponse(String response) {
		mDataTransfer.updateEndTime();
		Log_U.SystemOut("onResponse----------->" + response);
		ResponseVo responseVo = null;
		RegServer_U mRegServer_U = RegServer_U.getInstance(mContext);
		// The registered key is read when the reply arrives, so registration must already have
		// finished; an empty key takes the timeout branch even when the reply has content.
		String aesKey = mRegServer_U.getAesKey();
		boolean isAesValid = false;

		if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(aesKey)) {
			String tempResponse = Aes_U.decrypt(response, aesKey);
			
			Log_U.SystemOut("onResponse-----aesDecrypt------>" + tempResponse);
			responseVo = (ResponseVo) Json_U.parseJsonToObj(tempResponse, clazz);
			// A null parse result becomes a no-data placeholder, so the listener still gets an
			// object unless clazz cannot be instantiated.
			if( responseVo == null ){
				responseVo = makeNoneResponseVo(clazz);
			}
			
		}
		else { // 响应或秘钥为空
			if (!isAesValid) {
				// 请求成功，但返回实体数据为空
				responseVo = makeNoneTimeErrorResponseVo(clazz);
			}
		}
			
		mResponseListener.onResponse(responseVo);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log_U.SystemOut("onErrorResponse----------->" + error);
		mDataTransfer.updateEndTime();
		// Network errors here are reported with the no-data message rather than the timeout
		// message.
		ResponseVo responseVo = makeNoneResponseVo(clazz);
		mResponseListener.onErrorResponse(error, responseVo);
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
			// printed and null is returned to the caller.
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
}
