/*
 * Wraps a response with one CountryProductsResponseData payload, and apart from the class name it
 * matches GetCountryInfoResponseVo field for field.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取目的地详情的返回Vo
 *
 */
public class GetCountryProductsResponseVo extends ResponseVo {

    private CountryProductsResponseData  data;


    public CountryProductsResponseData getData() {
        return data;
    }

    public void setData(CountryProductsResponseData data) {
        this.data = data;
    }
}
