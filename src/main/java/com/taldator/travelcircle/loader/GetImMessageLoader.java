/*
 * Fetches the message sections of one chat group and passes them to a listener, in the same shape
 * as the group loader. load() builds the request and FreeTripResponseImpl drives it with this
 * object as the callback. The success or error handler then turns the reply into one
 * onMessageListLoad call. Here the request object and a value of 2 are also given to the
 * FreeTripResponseImpl constructor, before startNet receives the same request again.
 */
package com.taldator.travelcircle.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.up.freetrip.domain.im.message.IMSection;
import com.up.freetrip.domain.param.RequestVo;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.GetIMMessagesOfGroupRequestVo;
import com.up.freetrip.domain.param.response.GetIMMessagesOfGroupResponseVo;

import java.util.List;

public class GetImMessageLoader implements OnHttpFinishListener
{
    private Context mContext;
    private OnImMessageListLoaderListener mListener;

    public GetImMessageLoader(Context context, OnImMessageListLoaderListener listener)
    {
        mContext = context;
        mListener = listener;
    }

    public void load(long groupid)
    {
        GetIMMessagesOfGroupRequestVo param = new GetIMMessagesOfGroupRequestVo();
        GetIMMessagesOfGroupRequestVo.GetIMMessagesOfGroupRequestData data = new GetIMMessagesOfGroupRequestVo.GetIMMessagesOfGroupRequestData();
        data.groupId = groupid;
        // Both time bounds are fixed at -1 for every call; only the group id varies.
        data.startTime = -1;
        data.endTime = -1;
        param.data = data;
        FreeTripResponseImpl request = new FreeTripResponseImpl(mContext, this, GetIMMessagesOfGroupResponseVo.class, param, 2);
        request.startNet(param);
    }

    @Override
    public void onHttpSuccess(ResponseVo responseVo, RequestVo requestVo)
    {
        if(responseVo instanceof GetIMMessagesOfGroupResponseVo)
        {
            List<IMSection> list = null;

            // Any code other than 100000, or a missing data block, yields a null list rather than
            // an empty one.
            if(responseVo.getCode() == 100000)
            {
                GetIMMessagesOfGroupResponseVo resultVo = (GetIMMessagesOfGroupResponseVo) responseVo;

                if(resultVo.data != null)
                {
                    list = resultVo.data.sections;
                }
            }

            // Responses of other types fall through without any callback.
            mListener.onMessageListLoad(list);
        }
    }

    @Override
    public void onHttpError(ResponseVo responseVo, VolleyError error, RequestVo requestVo)
    {
        // Errors always report null, whatever the response type.
        mListener.onMessageListLoad(null);
    }

    public interface OnImMessageListLoaderListener
    {
        void onMessageListLoad(List<IMSection> data);
    }
}
