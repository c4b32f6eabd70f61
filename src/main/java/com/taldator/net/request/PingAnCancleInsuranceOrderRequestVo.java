/*
 * RequestVo subclass wrapping a PingAnCancleInsuranceOrderRequestData payload, set and read
 * through the getter and setter below.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PingAnCancleInsuranceOrderRequestVo extends RequestVo{
    private PingAnCancleInsuranceOrderRequestData data;

    public PingAnCancleInsuranceOrderRequestData getData() {
        return data;
    }

    public void setData(PingAnCancleInsuranceOrderRequestData data) {
        this.data = data;
    }
}
