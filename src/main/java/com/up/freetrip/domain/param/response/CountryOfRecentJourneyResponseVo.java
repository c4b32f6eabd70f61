/*
 * Response type extending ResponseVo whose data field holds one Country, read and written through
 * a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Description 最近旅程对应的国家的响应
 */
public class CountryOfRecentJourneyResponseVo extends ResponseVo{
    private Country data;

    public Country getData() {
        return data;
    }

    public void setData(Country data) {
        this.data = data;
    }
}
