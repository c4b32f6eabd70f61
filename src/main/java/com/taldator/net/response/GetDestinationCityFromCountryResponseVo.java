/*
 * Wraps a response holding one DestinationCityFromCountryResponseData payload; getData returns
 * null until setData assigns it, so callers must check before use.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取目的地详情的返回Vo
 *
 */
public class GetDestinationCityFromCountryResponseVo extends ResponseVo {

    private DestinationCityFromCountryResponseData  data;


    public DestinationCityFromCountryResponseData getData() {
        return data;
    }

    public void setData(DestinationCityFromCountryResponseData data) {
        this.data = data;
    }
}
