/*
 * Keeps a HaoQiaoCreateTraceRequestData payload in a private field, with a getter and a void
 * setter that store the given reference.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HaoQiaoCreateTraceRequestVo extends RequestVo {

    private HaoQiaoCreateTraceRequestData data;

    public HaoQiaoCreateTraceRequestData getData() {
        return data;
    }

    public void setData(HaoQiaoCreateTraceRequestData data) {
        this.data = data;
    }
}
