/*
 * Asks the server which room variant applies to a trade or order and reports the answer to a
 * listener. load builds the request from the category. Category "1" sends the trade and product
 * ids, category "0" sends only the order id, and any other category sends empty request data. The
 * answer string is passed on when the response code is 100000. Otherwise the listener gets an
 * empty string, and it gets "3" on a network error. Every identifier given to the constructor is
 * handed back unchanged, so the listener can route without keeping its own state.
 */
package com.taldator.jiesongjiroomv2;

import android.content.Context;

import com.android.volley.VolleyError;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.tickethall.GetTemplateInfoRequestData;
import com.taldator.net.request.tickethall.GetTemplateInfoRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

public class TransferRoomTypeLoader implements ResponseListener
{
    private final String mTradeid;
    private final String mOrderid;
    private final String mPid;
    private final String mType;
    private final OnTransferRoomTypeLoadFinishListener mListener;

    private final Context mContext;
    private final String mCategory;

    public interface OnTransferRoomTypeLoadFinishListener
    {
        public void onTransferRoomLoadFinsh(Context context, String isNewRoom, String type, String pid, String orderid,String category,String tradeid);
    }

    public TransferRoomTypeLoader(Context context, String tradeid, String orderid, String pid, String type, OnTransferRoomTypeLoadFinishListener l,String category)
    {
        mTradeid=tradeid;
        mOrderid = orderid;
        mPid = pid;
        mType = type;
        mListener = l;

        mContext = context;
        mCategory=category;
    }

    /**
     * Only builds and sends the request; the result arrives later through onResponse or
     * onErrorResponse on this same object.
     */
    public void load()
    {
        GetTemplateInfoRequestVo vo = new GetTemplateInfoRequestVo();

        GetTemplateInfoRequestData data = new GetTemplateInfoRequestData();
        if("1".equals(mCategory)){
            data.setTrade_id(mTradeid);
            data.setProduct_id(mPid);
        }else if("0".equals(mCategory)){
            data.setOrder_id(mOrderid);
        }
        vo.setData(data);
        UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, TransferRoomTypeResponseVo.class);
        String url = URL_U.assemURLPlusStringAppKey(mContext, vo, Constants.GET_TRANSFER_ROOM_TYPE);
        impl.startNet(url);
    }

    /**
     * A response of any other type is ignored, so the listener is not called.
     */
    @Override
    public void onResponse(ResponseVo responseVo)
    {
        if (responseVo instanceof TransferRoomTypeResponseVo)
        {
            // For example, code 100000 with data "2" reports "2", and any other code reports "".
            // In TransferWelcomeActivity both "" and "3" fall through to the main tab.
            String result = "";
            int code = responseVo.getCode();
            if (100000 == code)
            {
                result = ((TransferRoomTypeResponseVo) responseVo).getData();
            }

            mListener.onTransferRoomLoadFinsh(mContext, result, mType, mPid, mOrderid,mCategory,mTradeid);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {
        mListener.onTransferRoomLoadFinsh(mContext, "3", mType, mPid, mOrderid,mCategory,mTradeid);
    }
}
