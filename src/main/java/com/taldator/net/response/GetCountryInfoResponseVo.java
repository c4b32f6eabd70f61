/*
 * Wraps a response whose payload is one CountryProductsResponseData, the same payload type that
 * GetCountryProductsResponseVo carries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取目的地详情的返回Vo
 *
 */
public class GetCountryInfoResponseVo extends ResponseVo {

    private CountryProductsResponseData  data;


    public CountryProductsResponseData getData() {
        return data;
    }

    public void setData(CountryProductsResponseData data) {
        this.data = data;
    }
}
