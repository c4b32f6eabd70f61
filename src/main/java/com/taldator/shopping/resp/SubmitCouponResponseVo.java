/*
 * Wraps a SubmitCouponResponseData as a ResponseVo payload. setData returns this, so it can end a
 * chained build.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class SubmitCouponResponseVo extends ResponseVo {
    private SubmitCouponResponseData data;

    public SubmitCouponResponseData getData() {
        return data;
    }

    public SubmitCouponResponseVo setData(SubmitCouponResponseData data) {
        this.data = data;
        return this;
    }
}
