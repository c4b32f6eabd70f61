/*
 * Requests one page of the question-and-answer list for a country code and hands the parsed data
 * block to a listener. load() packs the three string arguments into the request unchanged. It
 * assembles the URL with URL_U from the request and the list endpoint constant, then starts
 * UpdateResponseImpl with this object as the callback. onResponse forwards the data block, or null
 * when the code differs from 100000, and onErrorResponse always forwards null.
 */
package com.taldator.travelcircle.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.travelcircle.request.GetWenDaRequestVo;
import com.taldator.travelcircle.resopnse.GetWenDaResponseVo;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

/**
 *     带国家代码，分页信息去请求问答列表数据
 */
public class GetWenDaList implements OnResponseListener
{
    private Context mContext;
    private OnWenDaListListener mListener;

    public GetWenDaList(Context context, OnWenDaListListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    /**
     * Page index and size are strings passed through as given, with no parsing or range check
     * here; "1" and "20", for example, reach the request exactly as written.
     */
    public void load(String countryCode, String pageindex, String pagesize)
    {
        GetWenDaRequestVo requestVo = new GetWenDaRequestVo();
        GetWenDaRequestVo.GetWenDaRequestData requestData = new GetWenDaRequestVo.GetWenDaRequestData();
        requestData.setCountrycode(countryCode);
        requestData.setPageindex(pageindex);
        requestData.setPagesize(pagesize);
        requestVo.setData(requestData);

        String url = URL_U.assemURLPlusStringAppKey(mContext, requestVo, Constants.TRAVEL_CIRCLE_WENDA, 2);
        UpdateResponseImpl request = new UpdateResponseImpl(mContext, this, requestVo, GetWenDaResponseVo.class, 2);
        request.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        if(responseVo instanceof GetWenDaResponseVo)
        {
            GetWenDaResponseVo.GetWenDaResponseData data = null;

            if(responseVo.getCode() == 100000)
            {
                GetWenDaResponseVo resultVo = (GetWenDaResponseVo) responseVo;
                data = resultVo.getData();
            }

            // A matching response always triggers one callback; other response types are ignored.
            mListener.onWenDaList(data);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
    {
        // No type check here, so every error reaches the listener as null.
        mListener.onWenDaList(null);
    }

    public interface OnWenDaListListener
    {
        void onWenDaList(GetWenDaResponseVo.GetWenDaResponseData data);
    }
}
