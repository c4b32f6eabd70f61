/*
 * ResponseVo wrapper around one HolidayProsResponseData. Reach the products through
 * getData().getProducts() after checking that getData() is not null.
 */
package com.taldator.net.response.holiday;

import com.taldator.net.parent.response.ResponseVo;

public class HolidayProsResponseVo extends ResponseVo {

    private HolidayProsResponseData data;

    public HolidayProsResponseData getData() {
        return data;
    }

    public void setData(HolidayProsResponseData data) {
        this.data = data;
    }

}
