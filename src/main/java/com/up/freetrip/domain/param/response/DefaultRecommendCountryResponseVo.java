/*
 * Response type extending ResponseVo whose data field holds a single Country, set and read through
 * plain accessors.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.metadata.Country;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Description 默认国家的推荐响应体
 */
public class DefaultRecommendCountryResponseVo extends ResponseVo{
    private Country data;

    public Country getData() {
        return data;
    }

    public void setData(Country data) {
        this.data = data;
    }
}
