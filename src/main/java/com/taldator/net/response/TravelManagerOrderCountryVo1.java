/*
 * Extends ResponseVo with the same TravelManagerOrderCountryData payload and accessors as
 * TravelManagerOrderCountryVo, but as a separate type.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerOrderCountryVo1 extends ResponseVo {
    private TravelManagerOrderCountryData data;

    public TravelManagerOrderCountryData getData() {
        return data;
    }

    public void setData(TravelManagerOrderCountryData data) {
        this.data = data;
    }
}
