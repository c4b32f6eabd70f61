/*
 * Pairs the ResponseVo fields with the empty cancel payload.
 */
package com.taldator.net.response.hotel.order;

import com.taldator.net.parent.response.ResponseVo;

public class HotelOrderCancelResponseVo extends ResponseVo {

    private HotelOrderCancelResponseData data;

    public HotelOrderCancelResponseData getData() {
        return data;
    }

    /**
     * Returns this so a caller can chain further calls after setting the payload.
     */
    public HotelOrderCancelResponseVo setData(HotelOrderCancelResponseData data) {
        this.data = data;
        return this;
    }
}
