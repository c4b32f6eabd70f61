/*
 * Envelope for the hot destination call, wrapping a ShoppingHotCountryResponseData that holds two
 * country lists.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 *
 * 热门目的地接口
 */
public class ShoppingHotCountryResonseVo extends ResponseVo{
    private ShoppingHotCountryResponseData data;

    public ShoppingHotCountryResponseData getData() {
        return data;
    }

    public void setData(ShoppingHotCountryResponseData data) {
        this.data = data;
    }
}
