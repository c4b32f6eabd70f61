/*
 * Extends ResponseVo with one data field holding a TravelManagerShiGuanData, which stays null
 * until setData stores it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerShiGuanResponseVo extends ResponseVo {
    private TravelManagerShiGuanData data;

    public TravelManagerShiGuanData getData() {
        return data;
    }

    public void setData(TravelManagerShiGuanData data) {
        this.data = data;
    }
}
