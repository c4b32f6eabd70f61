/*
 * RequestVo that carries a GetVisaCountryRequestData payload, whose only value is countryID,
 * through getData and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaCountryRequestVo extends RequestVo {

    private GetVisaCountryRequestData data;

    public GetVisaCountryRequestData getData() {
        return data;
    }

    public void setData(GetVisaCountryRequestData data) {
        this.data = data;
    }
}
