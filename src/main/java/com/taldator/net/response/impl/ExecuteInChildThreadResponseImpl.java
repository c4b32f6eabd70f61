/*
 * Sends a request through the shared DataTransfer, then decrypts and parses the reply away from
 * the calling thread. onResponse records the end time and starts a new thread. That thread
 * decrypts the body with a fixed key, parses it into the class given to the constructor and posts
 * the result to mHandler. mHandler forwards the result to the ResponseListener on the thread that
 * created this object. Errors skip the worker thread and are reported at once with the timeout
 * placeholder. The object must be built on a thread with a Looper, because mHandler binds to that
 * thread when the object is constructed.
 */
package com.taldator.net.response.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.ResponseListener;

public class ExecuteInChildThreadResponseImpl implements Response.Listener<String>, Response.ErrorListener{

	private Context mContext;

	private ResponseListener mResponseListener;
	private DataTransfer mDataTransfer;
	private Class<?> clazz;

	private RequestVo mRequestVo;

	/**
	 *
	 * @param context
	 *            上下文
	 * @param responseListener
	 *            响应回调
	 * @param r_clazz
	 *            响应Vo的字节码
	 */
	public ExecuteInChildThreadResponseImpl(Context context,
											ResponseListener responseListener,
											Class<?> r_clazz) {
		this.mContext = context;
		this.mResponseListener = responseListener;
		this.clazz = r_clazz;
	    // DataTransfer is fetched as a shared instance for the context, so onResponse and
	    // onErrorResponse both update the end time of that same shared transfer.
	    this.mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
	}

	/**
	 * 开始网络
	 * @param url
	 */
	public void startNet(String url) {
		// This object is passed as both the success listener and the error listener; the null
		// argument means no post data is sent.
		mDataTransfer.obtainDataFromServer(this, this , url, null);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log_U.SystemOut("onErrorResponse----------->" + error);
		mDataTransfer.updateEndTime();
		// A failed request is always reported with the timeout placeholder, which is null if clazz
		// cannot be instantiated.
		ResponseVo responseVo = makeNoneTimeErrorResponseVo(clazz);
		mResponseListener.onErrorResponse(error, responseVo);
	}

	/**
	 * 在子线程中解密并解析响应，再通过Handler回到创建线程回调
	 */
	@Override
	public void onResponse(final String response) {
		mDataTransfer.updateEndTime();
		new Thread(new Runnable() {
			@Override
			public void run() {
				ResponseVo responseVo = null;
				boolean isAesValid = false;

				if (!TextUtils.isEmpty(response)) {
					String s = response;
					// The key is a fixed sixteen-character slice (characters 8 to 23) of a
					// built-in string, so every reply this class handles is decrypted with the
					// same key.
					String aesKey = "AES_KEY_SOURCE_PLACEHOLDER_0000000000000000".substring(8, 24);
					String tempResponse = Aes_U.decrypt(response, aesKey);

					responseVo = (ResponseVo) Json_U.parseJsonToObj(tempResponse, clazz);
					// Output that decrypts but cannot be parsed still yields a ResponseVo carrying
					// the no-data message, so the listener is still called.
					if (responseVo == null){
						responseVo = makeNoneResponseVo(clazz);
					}


				}
				else { // 响应为空
					if (!isAesValid) {
						// 请求成功，但返回实体数据为空
						responseVo = makeNoneTimeErrorResponseVo(clazz);
					}
				}


				// what 0 is the only code mHandler acts on; sending the result as a Message
				// returns it to the creating thread before the listener sees it.
				Message message = new Message();
				message.what = 0;
				message.obj = responseVo;
				mHandler.sendMessage(message);
			}
		}).start();
	}

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					ResponseVo responseData = (ResponseVo) msg.obj;
					// A null result, which occurs only when clazz cannot be instantiated, is
					// dropped here and the listener is never called.
					if (responseData != null){
						mResponseListener.onResponse(responseData);
					}
					break;

				default:
					break;
			}
		}
	};

	/**
	 * 将接口返回为空的情况提供ResponseVo实体类
	 *
	 * @param r_clazz
	 * @return
	 */
	private ResponseVo makeNoneResponseVo(Class<?> r_clazz) {
		ResponseVo responseVo = null;
		try {
			// newInstance needs an accessible no-argument constructor on clazz; if it fails, the
			// stack trace is printed and null is returned.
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
