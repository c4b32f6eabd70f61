/*
 * Extends ResponseVo with one data field holding a TravelManagerVisaListResponseData, which
 * getData returns as null until setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class TravelManagerVisaListResponseVo extends ResponseVo {
    private TravelManagerVisaListResponseData data;

    public TravelManagerVisaListResponseData getData() {
        return data;
    }

    public void setData(TravelManagerVisaListResponseData data) {
        this.data = data;
    }
}
