/*
 * Loads the express list for one branch and product type and reports it through
 * OnDiffExpressLoadFinishListener. load builds the request, assembles the URL and starts the
 * network call with this object as the response listener. onResponse or onErrorResponse later
 * calls the outbound listener with the list or null, plus the remembered branchID. Replies not
 * typed as GetDiffExpressListResponseVo are dropped without a callback.
 */
package com.taldator.diffExpress;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

public class GetDiffExpressListLoader implements  OnResponseListener{

    /**
     * This is a single slot shared by every load call on this instance, so if load runs again
     * before a reply arrives, the callback reports the newer branchID.
     */
    private String branchID;

    private final OnDiffExpressLoadFinishListener mListener;

    public GetDiffExpressListLoader(OnDiffExpressLoadFinishListener outboundListener) {
        mListener = outboundListener;
    }

    public void load(Activity context, String productType, String branchID) {
        this.branchID = branchID;

        GetDiffExpressListRequestVo vo = new GetDiffExpressListRequestVo();
        GetDiffExpressListRequestData data = new GetDiffExpressListRequestData().setBranchID(branchID)
                                                                                .setVer("1")
                                                                                .setProdType(productType);
        vo.setData(data);

        String url = URL_U.assemURLPlusStringAppKey(context, vo, Constants.get_diff_express, 2);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(context, this, vo, GetDiffExpressListResponseVo.class, 2);
        mUpdateResponseImpl.startNet(url);

        vo.setData(data);
    }

    @Override
    public void onResponse(RequestVo mRequestVo, ResponseVo responseObject) {

        if (responseObject instanceof GetDiffExpressListResponseVo) {
            List<GetDiffExpressListResponseData> data = null;
            // Only code 100000 passes the list on; any other code still calls the listener, but
            // with null.
            if (responseObject.getCode() == 100000) {
                data = ((GetDiffExpressListResponseVo)responseObject).getData();
            }
            mListener.onDiffExpressLoadFinish(data, branchID);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo mRequestVo, ResponseVo responseObject) {
        // A failure whose responseObject is null or of another type never reaches the listener, so
        // the caller gets no callback at all.
        if (responseObject instanceof GetDiffExpressListResponseVo) {
            mListener.onDiffExpressLoadFinish(null, branchID);
        }
    }

    public interface OnDiffExpressLoadFinishListener {
        void onDiffExpressLoadFinish(List<GetDiffExpressListResponseData> list, String branchID);
    }
}
