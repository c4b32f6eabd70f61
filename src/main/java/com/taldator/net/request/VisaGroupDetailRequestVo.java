/*
 * Group detail envelope: one VisaGroupDetailData payload alongside the RequestVo base fields.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class VisaGroupDetailRequestVo extends RequestVo {
    private VisaGroupDetailData data;

    public VisaGroupDetailData getData() {
        return data;
    }

    public void setData(VisaGroupDetailData data) {
        this.data = data;
    }
}
