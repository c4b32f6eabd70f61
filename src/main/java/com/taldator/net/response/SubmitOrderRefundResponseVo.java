/*
 * Extends ResponseVo with a SubmitOrderRefundResponseData payload; the getter returns exactly what
 * the setter stored, or null before any set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class SubmitOrderRefundResponseVo extends ResponseVo {
    private SubmitOrderRefundResponseData data;
    public SubmitOrderRefundResponseData getData() {
        return data;
    }

    public void setData(SubmitOrderRefundResponseData data) {
        this.data = data;
    }
}
