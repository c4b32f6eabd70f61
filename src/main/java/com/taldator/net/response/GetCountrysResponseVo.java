/*
 * Wraps a response whose payload is one CountrysResponseData, exposed through getData and setData
 * over ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 解析Countrys返回的jsonVo类
 *
 */
public class GetCountrysResponseVo extends ResponseVo {

    private CountrysResponseData  data;


    public CountrysResponseData getData() {
        return data;
    }

    public void setData(CountrysResponseData data) {
        this.data = data;
    }
}
