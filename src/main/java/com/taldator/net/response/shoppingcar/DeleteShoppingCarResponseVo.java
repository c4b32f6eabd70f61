/*
 * Extends ResponseVo with one DeleteShoppingCarResponseData payload. getData returns null until
 * setData supplies it, so reading isok needs a null check first.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

public class DeleteShoppingCarResponseVo extends ResponseVo {

    private DeleteShoppingCarResponseData data;

    public DeleteShoppingCarResponseData getData() {
        return data;
    }

    public void setData(DeleteShoppingCarResponseData data) {
        this.data = data;
    }
}
