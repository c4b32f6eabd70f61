/*
 * Response wrapper that adds a list payload to ResponseVo. The element type is
 * ArrivalDepartureCityResponseData, not ArrivalDepartureCity.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class ArrivalDepartureCityResponseVo extends ResponseVo {

    /**
     * Null until setData is called, which stores the given list reference without copying it.
     */
    private List<ArrivalDepartureCityResponseData> data;

    public List<ArrivalDepartureCityResponseData> getData() {
        return data;
    }

    public void setData(List<ArrivalDepartureCityResponseData> data) {
        this.data = data;
    }
}
