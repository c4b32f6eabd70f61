/*
 * Extends ResponseVo with one GetHallVisaProvinceResponseData payload, kept in data and left null
 * until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetHallVisaProvinceResponseVo extends ResponseVo {

    private GetHallVisaProvinceResponseData data;

    public GetHallVisaProvinceResponseData getData() {
        return data;
    }

    public void setData(GetHallVisaProvinceResponseData data) {
        this.data = data;
    }
}
