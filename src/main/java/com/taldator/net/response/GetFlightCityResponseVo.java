/*
 * Wraps one GetFlightCityResponseVoData payload, whose list field holds the FlightCity entries
 * read through getData().getList().
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetFlightCityResponseVo extends ResponseVo {

    private GetFlightCityResponseVoData data;

    public GetFlightCityResponseVoData getData() {
        return data;
    }

    public void setData(GetFlightCityResponseVoData data) {
        this.data = data;
    }
}
