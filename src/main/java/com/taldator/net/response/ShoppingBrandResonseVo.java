/*
 * Wraps the brand entry list payload in the ResponseVo envelope, and data is null until setData
 * assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 品牌入口接口对象
 */
public class ShoppingBrandResonseVo extends ResponseVo{
    private ShoppingBrandResponseData data;

    public ShoppingBrandResponseData getData() {
        return data;
    }

    public void setData(ShoppingBrandResponseData data) {
        this.data = data;
    }

}
