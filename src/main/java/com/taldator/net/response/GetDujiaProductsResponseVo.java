/*
 * Wraps one GetDuJiaProductsResponseData payload, so the product list is reached through
 * getData().getProducts() after a null check on data.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 求度假游产品的
 *
 */
public class GetDujiaProductsResponseVo extends ResponseVo {

    private GetDuJiaProductsResponseData data;

    public GetDuJiaProductsResponseData getData() {
        return data;
    }

    public void setData(GetDuJiaProductsResponseData data) {
        this.data = data;
    }
}
