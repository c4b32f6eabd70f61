/*
 * Adds a List of Country as data to the inherited code and message; the list is returned as
 * stored, without copying.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * 访问率高的国家的响应
 */
public class HighVisitRateCountriesResponseVo extends ResponseVo {

    private List<Country> data;

    public List<Country> getData() {
        return data;
    }

    public void setData(List<Country> data) {
        this.data = data;
    }
}
