/*
 * Wraps a GetYinLianCouponDetailResponseData as a ResponseVo payload. setData returns this, so
 * building a response can chain.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class GetYinLianCouponDetailResponseVo extends ResponseVo {
    private GetYinLianCouponDetailResponseData data;

    public GetYinLianCouponDetailResponseData getData() {
        return data;
    }

    public GetYinLianCouponDetailResponseVo setData(GetYinLianCouponDetailResponseData data) {
        this.data = data;
        return this;
    }
}
