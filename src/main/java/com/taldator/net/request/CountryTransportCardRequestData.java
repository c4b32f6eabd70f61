/*
 * Holds a countryCode and a dataCount, both strings; dataCount is not parsed, so a value such as
 * "5" is sent as text and unset values stay null.
 */
package com.taldator.net.request;

public class CountryTransportCardRequestData {
    private String countryCode;
    private String dataCount;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDataCount() {
        return dataCount;
    }

    public void setDataCount(String dataCount) {
        this.dataCount = dataCount;
    }
}
