/*
 * Wraps a ShoppingCarValidateRequestData as the RequestVo payload; data is null until setData
 * runs.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingCarValidateRequestVo extends RequestVo {
    private ShoppingCarValidateRequestData data;

    public ShoppingCarValidateRequestData getData() {
        return data;
    }

    public void setData(ShoppingCarValidateRequestData data) {
        this.data = data;
    }
}
