/*
 * Wraps the same SubmitCouponResponseData that SubmitCouponResponseVo uses, so both submit
 * responses are read through one data type. setData returns this.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class SubmitYinLianCouponResponseVo extends ResponseVo {
    private SubmitCouponResponseData data;

    public SubmitCouponResponseData getData() {
        return data;
    }

    public SubmitYinLianCouponResponseVo setData(SubmitCouponResponseData data) {
        this.data = data;
        return this;
    }
}
