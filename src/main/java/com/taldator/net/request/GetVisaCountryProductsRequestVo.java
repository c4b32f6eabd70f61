/*
 * RequestVo wrapping a GetVisaCountryProductsRequestData payload; getData gives back the same
 * object handed to setData, or null before that.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaCountryProductsRequestVo extends RequestVo {
    private GetVisaCountryProductsRequestData data;

    public GetVisaCountryProductsRequestData getData() {
        return data;
    }

    public void setData(GetVisaCountryProductsRequestData data) {
        this.data = data;
    }
}
