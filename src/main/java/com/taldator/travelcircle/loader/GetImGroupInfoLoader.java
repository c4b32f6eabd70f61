/*
 * Requests the chat groups for a country and city and hands the resulting list to a single
 * listener. load() builds the request and starts it through FreeTripResponseImpl, with this object
 * as the callback. The network layer then calls onHttpSuccess or onHttpError. Every error, and
 * every success whose response type matches, ends in one onImGroupLoad call. The context and
 * listener are fixed at construction, so one instance can run several loads, but results carry
 * nothing that ties them to the request that produced them.
 */
package com.taldator.travelcircle.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.GetIMGroupsRequestVo;
import com.up.freetrip.domain.param.response.GetIMGroupsResponseVo;

import java.util.List;

/**
 *     根据国家Id和城市Id请求其聊天群组
 */
public class GetImGroupInfoLoader implements OnHttpFinishListener
{
    private Context mContext;
    private OnImGroupLoadListener mListener;

    public GetImGroupInfoLoader(Context context, OnImGroupLoadListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    public void load(long countryId, long cityId,int classify)
    {
        GetIMGroupsRequestVo param = new GetIMGroupsRequestVo();
        GetIMGroupsRequestVo.GetIMGroupsRequestData data = new GetIMGroupsRequestVo.GetIMGroupsRequestData();
        data.countryId = countryId;
        data.cityId = cityId;
        data.classify = classify;
        // start and count are always sent as -1; callers of load() have no way to set them.
        data.start = -1;
        data.count = -1;
        param.data = data;
        FreeTripResponseImpl request = new FreeTripResponseImpl(mContext, this, GetIMGroupsResponseVo.class);
        request.startNet(param);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo)
    {
        if(responseVo instanceof GetIMGroupsResponseVo)
        {
            List<IMGroup> list = null;

            // The list is taken only when the code is 100000; any other code, or a null data
            // block, leaves it null.
            if(responseVo.getCode() == 100000)
            {
                GetIMGroupsResponseVo resultVo = (GetIMGroupsResponseVo) responseVo;

                if(resultVo.data != null)
                {
                    list = resultVo.data.groups;
                }
            }

            // The listener gets null both here and on a network error, so a caller cannot tell a
            // failed call from an absent data block; it must be non-null or this line throws.
            mListener.onImGroupLoad(list);
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo)
    {
        // Unlike the success path, no response-type check is made before reporting.
        mListener.onImGroupLoad(null);
    }

    public interface OnImGroupLoadListener
    {
        void onImGroupLoad(List<IMGroup> list);
    }
}
