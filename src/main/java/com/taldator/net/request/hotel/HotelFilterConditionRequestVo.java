/*
 * Carries one HotelFilterConditionRequestData payload; the setter returns nothing, unlike the
 * chaining setData of SubmitHotelOrderRequestVo.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HotelFilterConditionRequestVo extends RequestVo {
    private HotelFilterConditionRequestData data;

    public HotelFilterConditionRequestData getData() {
        return data;
    }

    public void setData(HotelFilterConditionRequestData data) {
        this.data = data;
    }
}
