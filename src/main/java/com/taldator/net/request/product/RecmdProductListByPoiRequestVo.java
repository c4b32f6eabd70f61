/*
 * Request envelope that adds a RecmdProductListByPoiRequestData payload to the shared RequestVo
 * fields, set through a void setter.
 */
package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class RecmdProductListByPoiRequestVo extends RequestVo {
    private RecmdProductListByPoiRequestData data;

    public RecmdProductListByPoiRequestData getData() {
        return data;
    }

    public void setData(RecmdProductListByPoiRequestData data) {
        this.data = data;
    }
}
