/*
 * ResponseVo wrapper for GetInsuranceListResponseData. The private data field is declared after
 * its accessors and is null until setData runs.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class GetInsuranceListResponseVo extends ResponseVo {
    public GetInsuranceListResponseData getData() {
        return data;
    }

    public void setData(GetInsuranceListResponseData data) {
        this.data = data;
    }

    private GetInsuranceListResponseData data;
}
