/*
 * Wraps a GetHolidayDepCitiesRequestData payload in a private field; the getter returns null until
 * the void setter stores one.
 */
package com.taldator.net.request.hotel;

import com.taldator.net.parent.request.RequestVo;

public class GetHolidayDepCitiesRequestVo extends RequestVo {

    private GetHolidayDepCitiesRequestData data;

    public GetHolidayDepCitiesRequestData getData() {
        return data;
    }

    public void setData(GetHolidayDepCitiesRequestData data) {
        this.data = data;
    }
}
