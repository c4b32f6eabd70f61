/*
 * Push parameters holding two places: a Chinese name, city id and country code, plus a second city
 * in depCityId and depNameCn. Both ids are primitive longs that read 0 until set, and nothing ties
 * an id to its name, so callers must set each pair together.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：自由行线路
 */
public class FreeTripLineParams extends FreeTrip {

    private String nameCn;

    private long cityId;

    private String countryCode;

    private long depCityId;

    private String depNameCn;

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

    public long getDepCityId() {
        return depCityId;
    }

    public void setDepCityId(long depCityId) {
        this.depCityId = depCityId;
    }

    public String getDepNameCn() {
        return depNameCn;
    }

    public void setDepNameCn(String depNameCn) {
        this.depNameCn = depNameCn;
    }
}
