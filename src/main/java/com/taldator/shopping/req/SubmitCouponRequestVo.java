/*
 * RequestVo wrapping a SubmitCouponRequestData payload; setData returns this, so the request and
 * its data can be built in one chain.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

public class SubmitCouponRequestVo extends RequestVo {

    private SubmitCouponRequestData data;

    public SubmitCouponRequestData getData() {
        return data;
    }

    public SubmitCouponRequestVo setData(SubmitCouponRequestData data) {
        this.data = data;
        return this;
    }
}
