/*
 * Requests products for a set of POI ids and reports the result through one callback. load
 * validates its input, builds a request carrying the ids, assembles the URL and starts the network
 * call with this object as the response listener. onResponse or onErrorResponse then call the
 * stored listener. A null passed to the listener means no data, whether from empty input, a
 * non-success code or a network error.
 */
package com.taldator.main.util.journey;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.JourneyDetailGetProductByPoiRequestData;
import com.taldator.net.request.JourneyDetailGetProductByPoiRequestVo;
import com.taldator.net.request.JourneyDetailGetProductByPoiResponseData;
import com.taldator.net.request.JourneyDetailGetProductByPoiResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

public class JourneyDetailGetPoiProductLoader implements ResponseListener {


    private onProductsLoadFinishListener mListener;

    /**
     * poiIds travels as one string. If it is empty or the context is null, the listener is
     * answered immediately with null and no request is sent.
     */
    public void load(String poiIds, Context context, onProductsLoadFinishListener onProductsLoadFinishListener) {
        //设置回调
        mListener = onProductsLoadFinishListener;
        // Checked after assignment, so a null listener still replaces the stored one before the
        // exception is thrown.
        if(mListener == null){
            throw new IllegalArgumentException("onProductsLoadFinishListener can not be null");
        }

        if (TextUtils.isEmpty(poiIds) || context == null) {
            mListener.onProductsLoadFinish(null);
            return;
        }

        //构造参数
        JourneyDetailGetProductByPoiRequestVo requestVo = new JourneyDetailGetProductByPoiRequestVo();
        JourneyDetailGetProductByPoiRequestData data = new JourneyDetailGetProductByPoiRequestData();
        data.setPoiIds(poiIds);
        requestVo.setData(data);

        //创建请求
        UpdateResponseImpl impl = new UpdateResponseImpl(
                context,
                this,
                JourneyDetailGetProductByPoiResponseVo.class);

        //拼接URL
        String url = URL_U.assemURLPlusStringAppKey(context, requestVo, Constants.GET_PRODUCTS_BY_POI_IDS);
        impl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof JourneyDetailGetProductByPoiResponseVo) {
            JourneyDetailGetProductByPoiResponseData data = null;
            // Only code 100000 yields data; any other code reports null. Responses of any other
            // type produce no callback at all.
            if (responseVo.getCode() == 100000) {
                JourneyDetailGetProductByPoiResponseVo productResponseVo = (JourneyDetailGetProductByPoiResponseVo) responseVo;
                if (productResponseVo != null)
                    data = productResponseVo.getData();
            }
            mListener.onProductsLoadFinish(data);
        }
    }

    /**
     * Every network failure reports null, the same as a non-success code, so callers cannot tell
     * the two apart.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        //网络请求失败
        mListener.onProductsLoadFinish(null);
    }




    public interface onProductsLoadFinishListener {
        void onProductsLoadFinish(JourneyDetailGetProductByPoiResponseData data);
    }
}
