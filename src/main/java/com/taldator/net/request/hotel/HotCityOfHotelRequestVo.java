/*
 * Holds a HotCityOfHotelRequestData payload in a public field that is also exposed through a
 * getter and a void setter.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class HotCityOfHotelRequestVo extends RequestVo {
    public HotCityOfHotelRequestData data;

    public HotCityOfHotelRequestData getData() {
        return data;
    }

    public void setData(HotCityOfHotelRequestData data) {
        this.data = data;
    }
}
