/*
 * Fluent request helper: url and param set the address, RequestVo and response class, then get or
 * post builds the request through URL_U and sends it via DataTransfer, with this object as both
 * listeners. Replies are AES-decrypted with a key cut from a fixed string, parsed into the
 * response class with parse type 2, and passed to the OnResponseListener together with the
 * RequestVo. Empty replies and network errors produce an instance with a timeout message, and null
 * parse results one with the no-data message. Both reply handlers call the OnResponseListener,
 * since there is no ResponseListener path.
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
import com.taldator.utils.URL_U;

import java.util.HashMap;

public class NetManager implements Response.Listener<String>, Response.ErrorListener {

    private RequestVo mRequestVo;

    private Context mContext;

    private Class<?> respClazz;

    private String mUrl;

    private DataTransfer mDataTransfer;

    /**
     * Leaves mRequestVo, respClazz and mUrl unset, so url and param must be called before get or
     * post.
     */
    public NetManager(Context context, OnResponseListener onResponseListener) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }
    public NetManager(Context context, OnResponseListener onResponseListener, RequestVo requestVo, Class<?> r_clazz) {
        this.mContext = context;
        this.mOnResponseListener = onResponseListener;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        this.mRequestVo = requestVo;
        this.respClazz = r_clazz;
    }

    /**
     * Returns this so calls chain, e.g. new NetManager(ctx, listener).url(u).param(vo,
     * Cls.class).get().
     */
    public NetManager param(RequestVo requestVo, Class<?> r_clazz){
        this.mRequestVo = requestVo;
        this.respClazz = r_clazz;
        return this;
    }

    public NetManager url(String url){
        this.mUrl = url;
        return this;
    }

    /**
     * Receives every parsed reply and error; set only by the constructors.
     */
    private OnResponseListener mOnResponseListener;
    public NetManager get(){
        // For GET the request data travels in the URL, which URL_U builds from mRequestVo and mUrl
        // with mode 2.
        String requestURL = URL_U.assemURLPlusStringAppKey(mContext, mRequestVo, mUrl, 2);
        mDataTransfer.obtainDataFromServer(this, this, requestURL, null);
        return this;
    }

    public NetManager post(){
        // For POST mUrl is sent unchanged and the RequestVo goes as a map that URL_U builds with
        // mode 2.
        HashMap<String,String> postData = URL_U.assemURLPlusStringAppKeyPostData(mContext, mRequestVo, 2);
        mDataTransfer.obtainDataFromServer(this, this, mUrl, postData);
        return this;
    }

    @Override
    public void onResponse(String response) {
        mDataTransfer.updateEndTime();
        ResponseVo responseVo = null;
        // 开始时responseVo应该是空的，如果解析的对象是空的、则使用暂无数据的提示
        boolean isEmpty = true;
        if (!TextUtils.isEmpty(response)) {
            String key = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE";
            // The AES key is the 16 characters at indices 8 to 23 of the key string; a string
            // shorter than 24 characters would make substring throw.
            String secKey = key.substring(8, 24);
            // The body is treated as ciphertext; the decrypted text, not the raw reply, is logged
            // and parsed.
            String aesDecrypt = Aes_U.decrypt(response, secKey);
            Log_U.SystemOut("onResponse-----aesDecrypt------>" + aesDecrypt);
            // Parse type is fixed at 2 here; a null result falls back to the no-data message.
            responseVo = (ResponseVo) Json_U.parseJsonToObj(aesDecrypt, respClazz, 2);
            if (responseVo == null) {
                responseVo = makeNoneResponseVo(respClazz);
            }
        } else {
            if (isEmpty) {
                responseVo = makeNoneTimeErrorResponseVo(respClazz);
            }
        }

        mOnResponseListener.onResponse(mRequestVo, responseVo);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log_U.SystemOut("onErrorResponse----------->" + volleyError);
        mDataTransfer.updateEndTime();
        // Errors reuse the timeout-message instance, so listeners see the same message for an
        // empty reply and a failed request.
        ResponseVo responseVo = makeNoneTimeErrorResponseVo(respClazz);

        mOnResponseListener.onErrorResponse(volleyError, mRequestVo, responseVo);
    }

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
