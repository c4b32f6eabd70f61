/*
 * Wraps a GetCouponNumberRespData as a ResponseVo payload. Read the count as getData().getTotal(),
 * and check getData() for null first.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

public class GetCouponNumberRespVo extends ResponseVo {
    private GetCouponNumberRespData data;

    public GetCouponNumberRespData getData() {
        return data;
    }

    public GetCouponNumberRespVo setData(GetCouponNumberRespData data) {
        this.data = data;
        return this;
    }
}
