/*
 * Envelope for the coupon list call, where data holds a ShoppingCouponResponseData whose result
 * field carries the coupons.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *
 * 首页优惠券返回vo
 */
public class ShoppingCouponResponseVo extends ResponseVo {
    private ShoppingCouponResponseData data;

    public ShoppingCouponResponseData getData() {
        return data;
    }

    public void setData(ShoppingCouponResponseData data) {
        this.data = data;
    }
}
