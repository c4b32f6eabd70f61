/*
 * Wraps the cancellation-insurance payload in the shared ResponseVo envelope, adding only a data
 * field that stays null until set.
 */
package com.taldator.net.response.product;

import com.taldator.net.parent.response.ResponseVo;

public class DTStarrCancelInsurancesResponseVo extends ResponseVo {

    private DTStarrCancelInsurancesResponseData data;

    public DTStarrCancelInsurancesResponseData getData() {
        return data;
    }

    public void setData(DTStarrCancelInsurancesResponseData data) {
        this.data = data;
    }
}
