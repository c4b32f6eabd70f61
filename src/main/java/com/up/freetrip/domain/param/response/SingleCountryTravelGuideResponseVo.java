/*
 * Response type extending ResponseVo whose data holds exactly one TravelGuide, where
 * TravelGuidesOfCountryResponseVo holds a list of them.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.guide.TravelGuide;
import com.up.freetrip.domain.param.ResponseVo;

/**
 * @Description 某个国家旅行指南的响应
 */
public class SingleCountryTravelGuideResponseVo extends ResponseVo
{
    private TravelGuide data;

    public TravelGuide getData() {
        return data;
    }

    public void setData(TravelGuide data) {
        this.data = data;
    }
}
