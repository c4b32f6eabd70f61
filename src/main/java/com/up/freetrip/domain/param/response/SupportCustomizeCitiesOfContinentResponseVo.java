/*
 * Response type extending ResponseVo whose data is a list of CountryAndCities entries. Its shape
 * matches HotCitiesOfContinentResponseVo.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.CountryAndCities;

import java.util.List;

public class SupportCustomizeCitiesOfContinentResponseVo extends ResponseVo{
    private List<CountryAndCities> data;

    public List<CountryAndCities> getData() {
        return data;
    }

    public void setData(List<CountryAndCities> data) {
        this.data = data;
    }
}
