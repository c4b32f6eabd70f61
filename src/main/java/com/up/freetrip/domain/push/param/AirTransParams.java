/*
 * Carries a Chinese name, a city id and a country code as push parameters. cityId is a primitive
 * long, so an unset value reads as 0 and can't be told from a real 0.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：接送机
 */
public class AirTransParams extends FreeTrip {

    private String nameCn;

    private long cityId;

    private String countryCode;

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

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
