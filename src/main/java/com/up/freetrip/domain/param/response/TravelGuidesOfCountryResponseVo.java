/*
 * Response type extending ResponseVo whose data is a list of TravelGuide objects. It is the list
 * counterpart of SingleCountryTravelGuideResponseVo.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.guide.TravelGuide;
import com.up.freetrip.domain.param.ResponseVo;

import java.util.List;

/**
 * @Description 国家的旅行指南的响应
 */
public class TravelGuidesOfCountryResponseVo extends ResponseVo
{
   private List<TravelGuide> data;

    public List<TravelGuide> getData() {
        return data;
    }

    public void setData(List<TravelGuide> data) {
        this.data = data;
    }
}
