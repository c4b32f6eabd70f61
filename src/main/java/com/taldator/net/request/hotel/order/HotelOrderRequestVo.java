/*
 * Request envelope that pairs the shared RequestVo fields with a HotelOrderRequestData payload;
 * setData returns this for chaining.
 */
package com.taldator.net.request.hotel.order;

import com.taldator.net.parent.request.RequestVo;

public class HotelOrderRequestVo extends RequestVo {

    private HotelOrderRequestData data;

    public HotelOrderRequestData getData() {
        return data;
    }

    public HotelOrderRequestVo setData(HotelOrderRequestData data) {
        this.data = data;
        return this;
    }
}
