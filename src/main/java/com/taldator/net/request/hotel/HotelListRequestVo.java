/*
 * Wraps a HotelListRequestData payload under the RequestVo base with a plain getter and a void
 * setter.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HotelListRequestVo extends RequestVo {

    private HotelListRequestData data;

    public HotelListRequestData getData() {
        return data;
    }

    public void setData(HotelListRequestData data) {
        this.data = data;
    }
}
