/*
 * Wraps a DeleteShoppingCarRequestData as the data payload of a RequestVo; data stays null until
 * setData runs.
 */
package com.taldator.net.request.shoppingcar;

import com.taldator.net.parent.request.RequestVo;

public class DeleteShoppingCarRequestVo extends RequestVo {
    private DeleteShoppingCarRequestData data;

    public DeleteShoppingCarRequestData getData() {
        return data;
    }

    public void setData(DeleteShoppingCarRequestData data) {
        this.data = data;
    }
}
