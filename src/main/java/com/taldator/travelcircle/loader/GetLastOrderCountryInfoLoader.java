/*
 * Looks up the signed-in user's most recent order country data and delivers it to a listener.
 * load() reads the user id from LoginServer_U; with no id it answers at once with null and sends
 * nothing. Otherwise it wraps the id in a request, builds the URL with URL_U from the request and
 * the endpoint constant, and starts UpdateResponseImpl with this object as the OnResponseListener.
 * onResponse and onErrorResponse then each forward at most one result, null on any failure.
 */
package com.taldator.travelcircle.loader;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.travelcircle.request.GetLastOrderCountryRequestVo;
import com.taldator.travelcircle.resopnse.GetLastOrderCountryResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

/**
 *     带用户Id去后台请求其最近订单信息数据
 */
public class GetLastOrderCountryInfoLoader implements OnResponseListener
{
    private Context mContext;
    private OnLastOrderInfoLoadListener mListener;

    public GetLastOrderCountryInfoLoader(Context context, OnLastOrderInfoLoadListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    public void load()
    {
        String userId = LoginServer_U.getInstance(mContext).getUserId();

        // TextUtils.isEmpty treats both null and "" as missing, and this branch calls the listener
        // synchronously inside load().
        if(TextUtils.isEmpty(userId))
        {
            mListener.onLastOrderLoadFinish(null);
        }
        else
        {
            GetLastOrderCountryRequestVo requestVo = new GetLastOrderCountryRequestVo();
            GetLastOrderCountryRequestVo.GetLastOrderCountryRequestData requestData = new GetLastOrderCountryRequestVo.GetLastOrderCountryRequestData();
            requestData.setuId(userId);
            requestVo.setData(requestData);

            UpdateResponseImpl request = new UpdateResponseImpl(mContext, this, requestVo, GetLastOrderCountryResponseVo.class, 2);
            // The same request object goes both to the response handler above and into the URL
            // assembly here.
            String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.TRAVEL_last_order_country, 2);
            request.startNet(url);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        if(responseVo instanceof GetLastOrderCountryResponseVo)
        {
            GetLastOrderCountryResponseVo.GetLastOrderCountryResponseData data = null;

            // Only code 100000 fills in data; any other code passes null to the listener.
            if(responseVo.getCode() == 100000)
            {
                GetLastOrderCountryResponseVo resultVo = (GetLastOrderCountryResponseVo) responseVo;
                data = resultVo.getData();
            }

            mListener.onLastOrderLoadFinish(data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
    {
        // An error whose response is of another type, or null, produces no callback, so the
        // listener may never hear back for that request.
        if(responseVo instanceof GetLastOrderCountryResponseVo)
            mListener.onLastOrderLoadFinish(null);
    }

    public interface OnLastOrderInfoLoadListener
    {
        void onLastOrderLoadFinish(GetLastOrderCountryResponseVo.GetLastOrderCountryResponseData data);
    }
}
