/*
 * RequestVo subclass wrapping RefundFlightOrderAgreementRequestData, the payload with trade order,
 * passenger, apply id and agree values.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class RefundFlightOrderAgreementRequestVo extends RequestVo {
    private RefundFlightOrderAgreementRequestData data;

    public RefundFlightOrderAgreementRequestData getData() {
        return data;
    }

    public void setData(RefundFlightOrderAgreementRequestData data) {
        this.data = data;
    }
}
