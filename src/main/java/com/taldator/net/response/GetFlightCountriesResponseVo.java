/*
 * Wraps one GetCountriesResponseData payload, so the CountryInfo entries are read through
 * getData().getList() once both levels are non-null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取机票国家列表的ResponseVo类
 *
 */
public class GetFlightCountriesResponseVo extends ResponseVo{

    private GetCountriesResponseData data;


    public GetCountriesResponseData getData() {
        return data;
    }

    public void setData(GetCountriesResponseData data) {
        this.data = data;
    }
}
