/*
 * Extends ResponseVo with one data field holding a TravellerRadioResponseVoData, which stays null
 * until setData stores it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravellerRadioResponseVo extends ResponseVo {
    private TravellerRadioResponseVoData data;

    public TravellerRadioResponseVoData getData() {
        return data;
    }

    public void setData(TravellerRadioResponseVoData data) {
        this.data = data;
    }
}
