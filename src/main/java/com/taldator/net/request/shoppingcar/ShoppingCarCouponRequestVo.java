/*
 * Wraps a ShoppingCarCouponRequestData as the RequestVo payload; data is null until setData is
 * called.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingCarCouponRequestVo extends RequestVo {

    private ShoppingCarCouponRequestData data;


    public ShoppingCarCouponRequestData getData() {
        return data;
    }

    public void setData(ShoppingCarCouponRequestData data) {
        this.data = data;
    }

}
