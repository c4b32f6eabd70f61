/*
 * Fetches data through DataTransfer and hands the AES-decrypted reply text straight to a
 * ResponseStrListener, without parsing it into objects. An empty or null reply is passed on as
 * null, and network errors are forwarded as the bare VolleyError.
 */
package com.taldator.net.response.impl;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.net.response.inter.ResponseStrListener;

import java.util.HashMap;

public class UpdateStringResponseImpl implements Response.Listener<String>, Response.ErrorListener {

    private Context mContext;

    private ResponseStrListener mResponseListener;
    private DataTransfer mDataTransfer;

    public UpdateStringResponseImpl(Context context, ResponseStrListener responseListener) {
        this.mContext = context;
        this.mResponseListener = responseListener;

        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
    }
    public void startNet(String requestURL) {
        mDataTransfer.obtainDataFromServer(this, this, requestURL, null);
    }

    public void startNetPost(String requestURL, HashMap<String,String> postMap) {
        mDataTransfer.obtainDataFromServer(this, this, requestURL, postMap);
    }

    @Override
    public void onResponse(String response) {
        mDataTransfer.updateEndTime();
        Log_U.SystemOut("onResponse----------->" + response);
        // Stays null for an empty body, so listeners must handle a null string.
        String responseVo = null;
        if (!TextUtils.isEmpty(response)) {
            String key = "YOUR_AES_KEY_PLACEHOLDER_VALUE_HERE";
            // The decryption key is characters 8 through 23 of the key string, 16 in all.
            String secKey = key.substring(8, 24);
            String aesDecrypt = Aes_U.decrypt(response, secKey);
            Log_U.SystemOut("onResponse-----aesDecrypt------>" + aesDecrypt);
            responseVo = aesDecrypt;
        }

        mResponseListener.onResponse(responseVo);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log_U.SystemOut("onErrorResponse----------->" + volleyError);
        mDataTransfer.updateEndTime();
        // No fallback object is built here; only the VolleyError reaches the listener, after the
        // end time is updated.
        mResponseListener.onErrorResponse(volleyError);
    }
}
