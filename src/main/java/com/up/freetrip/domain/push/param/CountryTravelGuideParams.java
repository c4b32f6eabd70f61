/*
 * Push parameters holding a country id and a Chinese name. countryId is a primitive long and reads
 * 0 until it is set.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：国家攻略
 */
public class CountryTravelGuideParams extends FreeTrip {

    private long countryId;

    private String nameCn;

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
