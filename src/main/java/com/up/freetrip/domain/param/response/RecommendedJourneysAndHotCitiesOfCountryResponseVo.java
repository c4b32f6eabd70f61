/*
 * Response type extending ResponseVo whose data is a list of RecommendedJourneysAndHotCities
 * entries, so one response can carry several such groupings. The list is accessed through a getter
 * and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.RecommendedJourneysAndHotCities;

import java.util.List;

public class RecommendedJourneysAndHotCitiesOfCountryResponseVo extends ResponseVo{
    private List<RecommendedJourneysAndHotCities> data;

    public List<RecommendedJourneysAndHotCities> getData() {
        return data;
    }

    public void setData(List<RecommendedJourneysAndHotCities> data) {
        this.data = data;
    }
}
