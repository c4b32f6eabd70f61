/*
 * Wraps a HotelOrderResponseData payload on top of ResponseVo, the same payload type that
 * HotelOrderResponseVo carries.
 */
package com.taldator.net.response.hotel.order;

import com.taldator.net.parent.response.ResponseVo;

public class HotelInviceResponseVo extends ResponseVo {

    private HotelOrderResponseData data;

    public HotelOrderResponseData getData() {
        return data;
    }

    public void setData(HotelOrderResponseData data) {
        this.data = data;
    }

}
