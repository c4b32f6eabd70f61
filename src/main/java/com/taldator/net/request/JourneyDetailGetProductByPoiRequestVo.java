/*
 * Wraps a JourneyDetailGetProductByPoiRequestData payload in a RequestVo subclass; the data setter
 * returns the request itself so construction can be chained.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class JourneyDetailGetProductByPoiRequestVo extends RequestVo {
    private JourneyDetailGetProductByPoiRequestData data;

    public JourneyDetailGetProductByPoiRequestData getData() {
        return data;
    }

    /**
     * Returns this, so new JourneyDetailGetProductByPoiRequestVo().setData(data) yields the filled
     * request.
     */
    public JourneyDetailGetProductByPoiRequestVo setData(JourneyDetailGetProductByPoiRequestData data) {
        this.data = data;
        return this;
    }
}
