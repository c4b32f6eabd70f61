/*
 * Response type extending ResponseVo whose data holds a single CitiesAndSpots object rather than a
 * list, accessed through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.CitiesAndSpots;

public class POIOfStreetViewResponseVo extends ResponseVo{
    private CitiesAndSpots data;

    public CitiesAndSpots getData() {
        return data;
    }

    public void setData(CitiesAndSpots data) {
        this.data = data;
    }
}
