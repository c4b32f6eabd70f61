/*
 * Envelope for the coupon share call, where data is a ShoppingShareResonseData carrying the two
 * share link strings.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 优惠券分享对象
 */
public class ShoppingShareResonseVo extends ResponseVo {
    private ShoppingShareResonseData data;

    public ShoppingShareResonseData getData() {
        return data;
    }

    public void setData(ShoppingShareResonseData data) {
        this.data = data;
    }


}
