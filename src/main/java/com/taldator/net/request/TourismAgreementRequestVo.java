/*
 * Wraps a TourismAgreementRequestData payload; setData returns this, so building and filling the
 * request fits in one expression.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TourismAgreementRequestVo extends RequestVo {

    private TourismAgreementRequestData data;

    public TourismAgreementRequestData getData() {
        return data;
    }

    public TourismAgreementRequestVo setData(TourismAgreementRequestData data) {
        this.data = data;
        return this;
    }
}
