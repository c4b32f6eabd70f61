/*
 * Response type extending ResponseVo whose data is a list of POIAmountOfEachType entries from the
 * response ext package, accessed through a getter and setter.
 */
package com.up.freetrip.domain.param.response;

import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ext.POIAmountOfEachType;

import java.util.List;

public class POIAmountOfEachTypeResponseVo extends ResponseVo{
    private List<POIAmountOfEachType> data;

    public List<POIAmountOfEachType> getData() {
        return data;
    }

    public void setData(List<POIAmountOfEachType> data) {
        this.data = data;
    }
}
