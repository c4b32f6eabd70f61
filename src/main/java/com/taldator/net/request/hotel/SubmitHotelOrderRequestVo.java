/*
 * Wraps the hotel order payload; setData returns this, so new
 * SubmitHotelOrderRequestVo().setData(data) yields the request in one expression.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class SubmitHotelOrderRequestVo extends RequestVo {

    private SubmitHotelOrderRequestData data;

    public SubmitHotelOrderRequestData getData() {
        return data;
    }

    public SubmitHotelOrderRequestVo setData(SubmitHotelOrderRequestData data) {
        this.data = data;
        return this;
    }
}
