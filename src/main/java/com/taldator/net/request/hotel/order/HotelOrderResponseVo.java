/*
 * Adds a hotel order payload to ResponseVo as its data field; setData returns this response for
 * chaining, and data stays null until set.
 */
package com.taldator.net.request.hotel.order;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 酒店预定接口返回数据
 */
public class HotelOrderResponseVo extends ResponseVo
{
    private com.taldator.net.request.hotel.order.HotelOrderResponseData data;

    public com.taldator.net.request.hotel.order.HotelOrderResponseData getData()
    {
        return data;
    }

    public HotelOrderResponseVo setData(HotelOrderResponseData data) {
        this.data = data;
        return this;
    }

}
