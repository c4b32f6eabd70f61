/*
 * Push parameters holding a Chinese name with a city id and a country id. The ids are primitive
 * longs, so an id that was left unset reads 0 rather than null.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：门票
 */
public class TicketParams extends FreeTrip {

    private String nameCn;

    private long cityId;

    private long countryId;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
