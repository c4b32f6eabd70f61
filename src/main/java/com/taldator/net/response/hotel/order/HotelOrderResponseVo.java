/*
 * Carries one HotelOrderResponseData as the data payload alongside the ResponseVo fields; it stays
 * null until set.
 */
package com.taldator.net.response.hotel.order;

import com.taldator.net.parent.response.ResponseVo;

public class HotelOrderResponseVo extends ResponseVo {

    private HotelOrderResponseData data;

    public HotelOrderResponseData getData() {
        return data;
    }

    public void setData(HotelOrderResponseData data) {
        this.data = data;
    }

}
