/*
 * Extends ResponseVo with a TravelManagerDepartureCityData payload, the same payload type
 * TravelManagerDepartureCityVo uses, stored by reference.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerCityByCountryVo extends ResponseVo {
    private TravelManagerDepartureCityData data;

    public TravelManagerDepartureCityData getData() {
        return data;
    }

    public void setData(TravelManagerDepartureCityData data) {
        this.data = data;
    }
}
