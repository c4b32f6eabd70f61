/*
 * Adds a list of departure City objects as data to the inherited code and message; data is null
 * until setData is called.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * 出发城市的响应
 */
public class DepartureCityResponVo extends ResponseVo {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
