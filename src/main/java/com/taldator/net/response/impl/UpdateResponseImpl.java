/*
 * Sends GET or POST requests through DataTransfer, registering itself as both listeners, and turns
 * AES-encrypted replies into ResponseVo objects of the class given at construction. onResponse
 * decrypts the body with a key cut from a fixed string, parses the plain text with Json_U using
 * mParseType, and substitutes a message-only instance when parsing gives null or the body is
 * empty. Four constructors cover both callback styles, with and without a parse type; a set
 * RequestVo selects OnResponseListener, and a null one selects ResponseListener. Network errors
 * are reported with the timeout-message instance.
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
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;

import java.util.HashMap;

public class UpdateResponseImpl implements Response.Listener<String>, Response.ErrorListener {

    private RequestVo mRequestVo;

    private Context mContext;

    private OnResponseListener mOnResponseListener;

    private ResponseListener mResponseListener;
    private Class<?> clazz;
    private DataTransfer mDataTransfer;

    /**
     * Default parse type; only the constructors that take parseType override it.
     */
    private int mParseType = 1;

    /**
     * requestVo should be non-null, because the handlers pick onResponseListener only when
     * mRequestVo is set.
     */
    public UpdateResponseImpl(Context context, OnResponseListener onResponseListener, RequestVo requestVo, Class<?> r_clazz) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;
        this.mRequestVo = requestVo;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * 使用指定的解析方式 parseType 解析返回数据
     */
    public UpdateResponseImpl(Context context, OnResponseListener onResponseListener, RequestVo requestVo, Class<?> r_clazz, int parseType) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;
        this.mRequestVo = requestVo;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mParseType = parseType;
    }

    public UpdateResponseImpl(Context context, ResponseListener responseListener, Class<?> r_clazz) {
        this.mContext = context;
        this.mResponseListener = responseListener;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }

    /**
     * Callback style without a RequestVo, but with an explicit parse type for the decrypted JSON.
     */
    public UpdateResponseImpl(Context context, ResponseListener responseListener, Class<?> r_clazz, int parseType) {
        this.mContext = context;
        this.mResponseListener = responseListener;
        this.clazz = r_clazz;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mParseType = parseType;
    }

    public void startNet(String requestURL) {
        // No post map is passed, unlike startNetPost; this object receives both outcomes.
        mDataTransfer.obtainDataFromServer(this, this, requestURL, null);
    }

    public void startNetPost(String requestURL, HashMap<String,String> postMap) {
        mDataTransfer.obtainDataFromServer(this, this, requestURL, postMap);
    }

    @Override
    public void onResponse(String response) {
        mDataTransfer.updateEndTime();
        ResponseVo responseVo = null;
        // 开始时responseVo应该是空的，如果解析的对象是空的、则使用暂无数据的提示
        boolean isEmpty = true;
        if (!TextUtils.isEmpty(response)) {
            String key = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE";
            // The key is the 16 characters at indices 8 through 23; a key string shorter than 24
            // characters makes substring throw StringIndexOutOfBoundsException.
            String secKey = key.substring(8, 24);
            String aesDecrypt = Aes_U.decrypt(response, secKey);
            Log_U.SystemOut("onResponse-----aesDecrypt------>" + aesDecrypt);
            // Parsing works on the decrypted text; a null result is replaced by an instance
            // carrying server_no_data_str.
            responseVo = (ResponseVo) Json_U.parseJsonToObj(aesDecrypt, clazz, mParseType);
            if (responseVo == null) {
                responseVo = makeNoneResponseVo(clazz);
            }
        } else {
            if (isEmpty) {
                responseVo = makeNoneTimeErrorResponseVo(clazz);
            }
        }

        // Routing depends on mRequestVo alone: the three- and four-argument constructors leave it
        // null.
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
        // The error path builds the same timeout-message instance used for an empty body.
        ResponseVo responseVo = makeNoneTimeErrorResponseVo(clazz);

        if (null == mRequestVo) {
            mResponseListener.onErrorResponse(volleyError, responseVo);
        } else {
            mOnResponseListener.onErrorResponse(volleyError, mRequestVo, responseVo);
        }
    }

    /**
     * Builds r_clazz by its no-argument constructor and sets the no-data message; on
     * InstantiationException or IllegalAccessException it prints the trace and returns null.
     * r_clazz must be a ResponseVo subtype, or the cast throws.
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
     * Same construction, but with a fixed Chinese timeout message.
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
