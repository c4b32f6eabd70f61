/*
 * Insurance order upload request that reuses CreateAnInsuranceOrderRequestData as its payload, so
 * both requests carry the same field set.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UploadPingAnInsuranceOrderRequestVo extends RequestVo {
    private CreateAnInsuranceOrderRequestData data;

    public CreateAnInsuranceOrderRequestData getData() {
        return data;
    }

    public void setData(CreateAnInsuranceOrderRequestData data) {
        this.data = data;
    }
}
