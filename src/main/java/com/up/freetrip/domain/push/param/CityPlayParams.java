/*
 * Push parameters for a city: a coorSys code, a latitude and longitude, Chinese and English names,
 * and a city id. The numeric fields are primitives, so any of them reads 0 or 0.0 when it was
 * never set.
 */
package com.up.freetrip.domain.push.param;

import com.up.freetrip.domain.FreeTrip;

/**
 * 推送参数：城市玩法
 */
public class CityPlayParams extends FreeTrip {

    /**
     * The int code that goes with lat and lng. The shown code gives its values no meaning and
     * checks none of them.
     */
    private int coorSys;

    private double lat;

    private double lng;

    private String nameCn;

    private String nameEn;

    private long cityId;

    public int getCoorSys() {
        return coorSys;
    }

    public void setCoorSys(int coorSys) {
        this.coorSys = coorSys;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
}
