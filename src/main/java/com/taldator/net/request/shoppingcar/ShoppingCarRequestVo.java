/*
 * Wraps a ShoppingCarRequestData as the RequestVo payload; data is null until setData is called.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingCarRequestVo extends RequestVo {

    private ShoppingCarRequestData data;

    public ShoppingCarRequestData getData() {
        return data;
    }

    public void setData(ShoppingCarRequestData data) {
        this.data = data;
    }

}
