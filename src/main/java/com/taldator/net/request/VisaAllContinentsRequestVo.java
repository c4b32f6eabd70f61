/*
 * Continents request: the RequestVo base plus one VisaAllContinentsRequestData payload, whose only
 * field is the platForm string.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaAllContinentsRequestVo extends RequestVo{
    private VisaAllContinentsRequestData data;

    public VisaAllContinentsRequestData getData() {
        return data;
    }

    public void setData(VisaAllContinentsRequestData data) {
        this.data = data;
    }
}
