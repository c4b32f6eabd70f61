/*
 * Pairs a countryCode with a countryName; both are free strings set independently, so an instance
 * may hold either, both or neither.
 */
package com.taldator.net.request;

public class GetDujiaProductsFiltersWayCountry {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
