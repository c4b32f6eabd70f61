/*
 * Envelope for the coupon detail call, which puts the combined coupon, shop, flow, brand and
 * activity objects in data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *
 * 优惠券信息返回vo
 */
public class ShoppingCouponInfoResponseVo extends ResponseVo {
    private ShoppingCouponInfoResponseData data;

    public ShoppingCouponInfoResponseData getData() {
        return data;
    }

    public void setData(ShoppingCouponInfoResponseData data) {
        this.data = data;
    }
}
