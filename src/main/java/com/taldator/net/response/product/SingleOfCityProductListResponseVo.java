/*
 * Adds the city product-list payload to ResponseVo; reach entries through getData().getProducts(),
 * checking each step for null.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class SingleOfCityProductListResponseVo extends ResponseVo {
    private SingleOfCityProductListResponseData data;

    public SingleOfCityProductListResponseData getData() {
        return data;
    }

    public void setData(SingleOfCityProductListResponseData data) {
        this.data = data;
    }
}
