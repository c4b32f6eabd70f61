/*
 * Extends ResponseVo with one data field holding a TravellerRourRadioResponseVoData, which stays
 * null until setData stores it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravellerRourRadioResponseVo extends ResponseVo {
    private TravellerRourRadioResponseVoData data;

    public TravellerRourRadioResponseVoData getData() {
        return data;
    }

    public void setData(TravellerRourRadioResponseVoData data) {
        this.data = data;
    }
}
