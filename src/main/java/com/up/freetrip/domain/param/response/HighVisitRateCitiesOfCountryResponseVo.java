/*
 * Carries the frequently visited cities of a country as a City list in data, next to the inherited
 * code and message fields.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * 国家内访问率高的城市的响应
 */
public class HighVisitRateCitiesOfCountryResponseVo extends ResponseVo {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
