/*
 * A ResponseVo whose payload is a single MyCouponData object in data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class MyCouponExchangeResponseVo extends ResponseVo {

    private MyCouponData data;

    public MyCouponData getData() {
        return data;
    }
}
