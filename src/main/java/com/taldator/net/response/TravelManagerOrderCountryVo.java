/*
 * Extends ResponseVo with a TravelManagerOrderCountryData payload that is stored and returned by
 * reference and is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerOrderCountryVo extends ResponseVo {
    private TravelManagerOrderCountryData data;

    public TravelManagerOrderCountryData getData() {
        return data;
    }

    public void setData(TravelManagerOrderCountryData data) {
        this.data = data;
    }
}
