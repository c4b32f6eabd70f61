/*
 * Adds a HotelFilterConditionResponseData payload to the ResponseVo envelope. That payload holds
 * the price, level, facility and sort lists.
 */
package com.taldator.net.response.hotel;

import com.taldator.net.parent.response.ResponseVo;

public class HotelFilterConditionResponseVo extends ResponseVo{
    private HotelFilterConditionResponseData data;

    public HotelFilterConditionResponseData getData() {
        return data;
    }

    public void setData(HotelFilterConditionResponseData data) {
        this.data = data;
    }
}
