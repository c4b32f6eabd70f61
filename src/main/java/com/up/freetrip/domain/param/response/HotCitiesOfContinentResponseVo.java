/*
 * Response type extending ResponseVo whose data is a list of CountryAndCities entries.
 * SupportCustomizeCitiesOfContinentResponseVo uses the same element type.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.util.List;

/**
 * @Description 按洲分开的城市的响应
 */
public class HotCitiesOfContinentResponseVo extends ResponseVo{
    private List<CountryAndCities> data;

    public List<CountryAndCities> getData() {
        return data;
    }

    public void setData(List<CountryAndCities> data) {
        this.data = data;
    }
}
