/*
 * Wraps a JourneyDetailGetProductByPoiResponseData payload in a ResponseVo subclass; the data
 * setter returns the response itself for chaining.
 */
package com.taldator.net.request;

import com.taldator.net.parent.response.ResponseVo;

public class JourneyDetailGetProductByPoiResponseVo extends ResponseVo {
    private JourneyDetailGetProductByPoiResponseData data;

    public JourneyDetailGetProductByPoiResponseData getData() {
        return data;
    }

    public JourneyDetailGetProductByPoiResponseVo setData(JourneyDetailGetProductByPoiResponseData data) {
        this.data = data;
        return this;
    }
}
