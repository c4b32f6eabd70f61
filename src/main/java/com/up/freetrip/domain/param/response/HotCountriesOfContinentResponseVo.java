/*
 * Holds a continent's hot countries as a List of Country in data, which stays null until setData
 * assigns it.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * 洲的热门国家的响应
 */
public class HotCountriesOfContinentResponseVo extends ResponseVo {

    private List<Country> data;

    public List<Country> getData() {
        return data;
    }

    public void setData(List<Country> data) {
        this.data = data;
    }
}
