/*
 * Sends GET or POST requests through the shared DataTransfer instance and turns each plain-text
 * reply into a ResponseVo of the class given at construction, parsed by Json_U. The same object is
 * registered as both success and error listener, so every outcome comes back to onResponse or
 * onErrorResponse here. The callback is chosen by mRequestVo: the constructors taking a RequestVo
 * pair it with an OnResponseListener, while the three-argument one leaves it null and uses a
 * ResponseListener. Empty bodies, null parse results and network errors are each replaced by a
 * freshly built instance carrying a message.
 */
package com.taldator.net.response.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;

import java.util.HashMap;

public class MosResponseImpl implements Response.Listener<String>, Response.ErrorListener {

    private RequestVo mRequestVo;

    private Context mContext;

    private OnResponseListener mOnResponseListener;

    private ResponseListener mResponseListener;
    private Class<?> clazz;
    private DataTransfer mDataTransfer;

    /**
     * Passed as the third argument to Json_U.parseJsonToObj; stays 1 unless the five-argument
     * constructor supplies another value.
     */
    private int mParseType = 1;

    /**
     * requestVo should be non-null here, because the reply handlers pick onResponseListener only
     * when mRequestVo is set.
     */
    public MosResponseImpl(Context context, OnResponseListener onResponseListener, RequestVo requestVo, Class<?> r_clazz) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;
        this.mRequestVo = requestVo;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * 使用指定的解析方式 parseType 解析返回数据
     */
    public MosResponseImpl(Context context, OnResponseListener onResponseListener, RequestVo requestVo, Class<?> r_clazz, int parseType) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;
        this.mRequestVo = requestVo;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mParseType = parseType;
    }

    /**
     * Leaves mRequestVo null, which makes both reply handlers call responseListener; mParseType
     * keeps its default of 1.
     */
    public MosResponseImpl(Context context, ResponseListener responseListener, Class<?> r_clazz) {
        this.mContext = context;
        this.mResponseListener = responseListener;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    public void startNet(String requestURL) {
        // Passing this twice makes the object both success and error listener; no post map is
        // given, unlike startNetPost.
        mDataTransfer.obtainDataFromServer(this, this, requestURL, null);
    }

    public void startNetPost(String requestURL, HashMap<String,String> postMap) {
        mDataTransfer.obtainDataFromServer(this, this, requestURL, postMap);
    }

    @Override
    public void onResponse(String response) {
        // The end time is updated first on both the success and error paths, before any parsing or
        // callback.
        mDataTransfer.updateEndTime();
        Log_U.SystemOut("onResponse----------->" + response);
        ResponseVo responseVo = null;
        // 开始时responseVo应该是空的，如果解析的对象是空的、则使用暂无数据的提示
        boolean isEmpty = true;
        if (!TextUtils.isEmpty(response)) {
            // A null result from Json_U is replaced by an instance carrying the server_no_data_str
            // message, while an empty or null body gets the timeout message instead.
            responseVo = (ResponseVo) Json_U.parseJsonToObj(response, clazz, mParseType);
            if (responseVo == null) {
                responseVo = makeNoneResponseVo(clazz);
            }
        } else {
            if (isEmpty) {
                responseVo = makeNoneTimeErrorResponseVo(clazz);
            }
        }

        // mRequestVo alone decides the callback: null means the ResponseListener constructor was
        // used.
        if (null == mRequestVo) {
            mResponseListener.onResponse(responseVo);
        } else {
            mOnResponseListener.onResponse(mRequestVo, responseVo);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log_U.SystemOut("onErrorResponse----------->" + volleyError);
        mDataTransfer.updateEndTime();
        // A network error is reported with the same timeout-message instance used for an empty
        // body, alongside the original VolleyError.
        ResponseVo responseVo = makeNoneTimeErrorResponseVo(clazz);

        if (null == mRequestVo) {
            mResponseListener.onErrorResponse(volleyError, responseVo);
        } else {
            mOnResponseListener.onErrorResponse(volleyError, mRequestVo, responseVo);
        }
    }

    /**
     * Creates r_clazz through its no-argument constructor and sets the server_no_data_str message;
     * if either reflective exception is thrown, the trace is printed and null is returned. r_clazz
     * must be a ResponseVo subtype, or the cast throws.
     */
    private ResponseVo makeNoneResponseVo(Class<?> r_clazz) {
        ResponseVo responseVo = null;
        try {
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
     * Same reflective construction as makeNoneResponseVo, but with a fixed Chinese request-timeout
     * message instead of a resource string.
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
