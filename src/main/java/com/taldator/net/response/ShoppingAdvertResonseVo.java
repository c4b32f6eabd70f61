/*
 * Puts the advert list payload inside the common ResponseVo envelope, and getData returns null
 * until setData has been called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 广告接口对象
 */
public class ShoppingAdvertResonseVo extends  ResponseVo{
    private ShoppingAdvertResponseData data;

    public ShoppingAdvertResponseData getData() {
        return data;
    }

    public void setData(ShoppingAdvertResponseData data) {
        this.data = data;
    }



}
