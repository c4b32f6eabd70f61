/*
 * Wraps a ShoppingCarIsShowButtonRequestData as the RequestVo payload; data stays null until
 * setData runs.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class ShoppingCarIsShowButtonRequestVo extends RequestVo {
    private ShoppingCarIsShowButtonRequestData data;

    public ShoppingCarIsShowButtonRequestData getData() {
        return data;
    }

    public void setData(ShoppingCarIsShowButtonRequestData data) {
        this.data = data;
    }
}
