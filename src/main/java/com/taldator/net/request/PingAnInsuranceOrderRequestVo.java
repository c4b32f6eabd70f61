/*
 * RequestVo subclass wrapping a PingAnInsuranceOrderRequestData payload behind a private field
 * with getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PingAnInsuranceOrderRequestVo extends RequestVo{
    private PingAnInsuranceOrderRequestData data;

    public PingAnInsuranceOrderRequestData getData() {
        return data;
    }

    public void setData(PingAnInsuranceOrderRequestData data) {
        this.data = data;
    }
}
