/*
 * RequestVo carrying a GetVisaProvinceRequestData payload, stored and returned by reference
 * through setData and getData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaProvinceRequestVo extends RequestVo{
    private GetVisaProvinceRequestData data;

    public GetVisaProvinceRequestData getData() {
        return data;
    }

    public void setData(GetVisaProvinceRequestData data) {
        this.data = data;
    }
}
