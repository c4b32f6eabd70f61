/*
 * Wraps the coupon count and uid payload in the ResponseVo envelope, and getData is null until
 * setData assigns a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *
 * 首页优惠券返回vo
 */
public class ShoppingCouponNumberResponseVo extends ResponseVo {
    private ShoppingCouponNumberResponseData data;

    public ShoppingCouponNumberResponseData getData() {
        return data;
    }

    public void setData(ShoppingCouponNumberResponseData data) {
        this.data = data;
    }
}
