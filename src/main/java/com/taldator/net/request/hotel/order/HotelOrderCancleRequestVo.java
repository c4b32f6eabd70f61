/*
 * Request envelope that adds a hotel order cancel payload to the shared RequestVo fields; setData
 * returns this, so it can be chained.
 */
package com.taldator.net.request.hotel.order;

import com.taldator.net.parent.request.RequestVo;

public class HotelOrderCancleRequestVo extends RequestVo {

    private HotelOrderCancleRequestData data;

    public HotelOrderCancleRequestData getData() {
        return data;
    }

    public HotelOrderCancleRequestVo setData(HotelOrderCancleRequestData data) {
        this.data = data;
        return this;
    }
}
