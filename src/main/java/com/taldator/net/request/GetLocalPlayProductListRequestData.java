/*
 * Pairs a countryCode with a cityId; the two are set separately, and nothing here checks that they
 * match.
 */
package com.taldator.net.request;

public class GetLocalPlayProductListRequestData {
    private String countryCode;
    private String cityId;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
