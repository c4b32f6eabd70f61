/*
 * Response type extending ResponseVo whose data holds one City, set and read through accessor
 * methods.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Description 某城市的响应
 */
public class HotCityResponseVo extends ResponseVo {
    private City data;

    public City getData() {
        return data;
    }

    public void setData(City data) {
        this.data = data;
    }
}
