/*
 * Visa info request: the RequestVo base plus a VisaInfoRequestData payload, left null until
 * setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaInfoRequestVo extends RequestVo {
    private VisaInfoRequestData data;

    public VisaInfoRequestData getData() {
        return data;
    }

    public void setData(VisaInfoRequestData data) {
        this.data = data;
    }
}
