/*
 * Extends ResponseVo with one ShoppingCarIsShowButtonResponseData payload.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

public class ShoppingCarIsShowButtonResponseVo extends ResponseVo {

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * directly as well as through the accessors.
     */
    ShoppingCarIsShowButtonResponseData data;

    public ShoppingCarIsShowButtonResponseData getData() {
        return data;
    }

    public void setData(ShoppingCarIsShowButtonResponseData data) {
        this.data = data;
    }
}
