/*
 * Fetches the order-page recommendations for one sub-order and delivers the payload to a single
 * listener. load builds a GetOrderProductReqVo, turns it into a URL against the recommend
 * endpoint, and starts the request through UpdateResponseImpl with this object as the callback.
 * The listener receives the data on a success code and null on any other code or on a Volley
 * error. A response of a different class produces no call at all.
 */
package com.taldator.orderProduct.net;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

public class GetRequestLoader implements OnResponseListener {

    private Context mContext;

    private OnOrderProductLoadListener mListener;

    public interface OnOrderProductLoadListener {

        void onOrderProLoadFinish(GetOrderProductResponseVo.GetOrderProductResponseData data);
    }

    public GetRequestLoader(Context mContext, OnOrderProductLoadListener mListener ) {

        this.mContext = mContext;
        this.mListener = mListener;
    }

    /**
     * countryCode and subOderId go into the payload unchanged; the apply value is fixed.
     */
    public void load(String countryCode,String subOderId) {
        GetOrderProductReqVo getOrderProductReqVo = new GetOrderProductReqVo();
        GetOrderProductReqVo.GetOrderProductReqData getOrderProductReqData = new GetOrderProductReqVo.GetOrderProductReqData();
        getOrderProductReqData.setCountrycode(countryCode);
        getOrderProductReqData.setApply("2");
        getOrderProductReqData.setSub_order_id(subOderId);
        getOrderProductReqVo.setData(getOrderProductReqData);
        String url = URL_U.assemURLPlusStringAppKey(mContext,getOrderProductReqVo, Constants.HOST_URL_ORDER_recommend);

        // Passing GetOrderProductResponseVo.class as the response type is what lets onResponse
        // narrow the result with instanceof.
        UpdateResponseImpl responseImpl = new UpdateResponseImpl(mContext, this, getOrderProductReqVo, GetOrderProductResponseVo.class, 2);
        responseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo response) {
        if (response instanceof GetOrderProductResponseVo){
            GetOrderProductResponseVo.GetOrderProductResponseData data = null;
            // Only this code yields data. Any other code still notifies the listener, but with
            // null.
            if(response.getCode() == 100000){
                data = ((GetOrderProductResponseVo) response).getData();
            }
            mListener.onOrderProLoadFinish(data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

        // A network failure also ends with null, so callers handle a single null case for both
        // kinds of failure.
        mListener.onOrderProLoadFinish(null);
    }

}
