/*
 * Request wrapper holding a GetDefaultInsuranceByProdIDRequestData payload; the getter returns
 * whatever the setter last stored, or null before any call.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDefaultInsuranceByProdIDRequestVo extends RequestVo {

    private GetDefaultInsuranceByProdIDRequestData data;

    public GetDefaultInsuranceByProdIDRequestData getData() {
        return data;
    }

    public void setData(GetDefaultInsuranceByProdIDRequestData data) {
        this.data = data;
    }
}
