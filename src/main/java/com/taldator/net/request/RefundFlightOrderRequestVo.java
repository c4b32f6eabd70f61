/*
 * RequestVo subclass carrying a RefundFlightOrderRequestData payload in a private field with a
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class RefundFlightOrderRequestVo extends RequestVo {
    private RefundFlightOrderRequestData data;

    public RefundFlightOrderRequestData getData() {
        return data;
    }

    public void setData(RefundFlightOrderRequestData data) {
        this.data = data;
    }
}
