/*
 * Wraps a CouponDetailGetResponseData as the data payload of a ResponseVo. setData returns this,
 * so it can end a chained build.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class CouponDetailGetResponseVo extends ResponseVo {
        private CouponDetailGetResponseData data;

    public CouponDetailGetResponseData getData() {
        return data;
    }

    public CouponDetailGetResponseVo setData(CouponDetailGetResponseData data) {
        this.data = data;
        return this;
    }
}
