/*
 * Pairs a cityCode with a cityName as plain strings, each null until set; the class does not check
 * that the name matches the code.
 */
package com.taldator.net.request;

public class GetDujiaProductsFiltersDepartureCity {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
