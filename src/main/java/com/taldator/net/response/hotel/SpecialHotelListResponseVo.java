/*
 * Adds a SpecialHotelListResponseData payload to the ResponseVo envelope. Data is a public field,
 * so it is also reachable without its accessors.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Description : 特价酒店
 */
public class SpecialHotelListResponseVo extends ResponseVo{
    public SpecialHotelListResponseData data;

    public SpecialHotelListResponseData getData() {
        return data;
    }

    public void setData(SpecialHotelListResponseData data) {
        this.data = data;
    }
}
