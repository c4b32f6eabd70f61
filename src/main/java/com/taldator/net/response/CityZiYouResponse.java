/*
 * Mutable Serializable holder for a city's code, id and name, all strings. The getters and setters
 * store and return values as given, with no checks, so null or empty values pass through
 * unchanged.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CityZiYouResponse implements Serializable {

    private String cityCode;
    private String cityId;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
