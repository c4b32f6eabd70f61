/*
 * RequestVo wrapping a GetCouponNumberReqData payload; setData returns this, so the request can be
 * built in one chain.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class GetCouponNumberReqVo extends RequestVo {
    private GetCouponNumberReqData data;

    public GetCouponNumberReqData getData() {
        return data;
    }

    public GetCouponNumberReqVo setData(GetCouponNumberReqData data) {
        this.data = data;
        return this;
    }
}
