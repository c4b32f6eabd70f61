/*
 * Extends RequestVo with one PayTestRequestData as data. setData keeps the given object itself,
 * not a copy.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PayTestRequestVo extends RequestVo {
    private PayTestRequestData data;

    public PayTestRequestData getData() {
        return data;
    }

    public void setData(PayTestRequestData data) {
        this.data = data;
    }
}
