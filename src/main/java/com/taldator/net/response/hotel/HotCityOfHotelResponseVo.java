/*
 * Adds a HotCityOfHotelResponseData payload to the ResponseVo envelope. Data is a public field, so
 * code can read or replace it directly.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

/**
 * Description : 热门目的地
 */
public class HotCityOfHotelResponseVo extends ResponseVo{
    public HotCityOfHotelResponseData data;

    public HotCityOfHotelResponseData getData() {
        return data;
    }

    public void setData(HotCityOfHotelResponseData data) {
        this.data = data;
    }
}
