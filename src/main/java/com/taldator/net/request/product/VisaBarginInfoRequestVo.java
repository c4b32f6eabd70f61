/*
 * Request envelope carrying a VisaBarginInfoRequetData payload alongside the shared RequestVo
 * fields through a plain getter and void setter.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class VisaBarginInfoRequestVo extends RequestVo {
    private VisaBarginInfoRequetData data;

    public VisaBarginInfoRequetData getData() {
        return data;
    }

    public void setData(VisaBarginInfoRequetData data) {
        this.data = data;
    }
}
