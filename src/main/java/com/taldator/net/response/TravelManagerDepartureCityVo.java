/*
 * Extends ResponseVo with a TravelManagerDepartureCityData payload, the same type
 * TravelManagerCityByCountryVo carries, held by reference.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerDepartureCityVo extends ResponseVo {
    private TravelManagerDepartureCityData data;

    public TravelManagerDepartureCityData getData() {
        return data;
    }

    public void setData(TravelManagerDepartureCityData data) {
        this.data = data;
    }
}
