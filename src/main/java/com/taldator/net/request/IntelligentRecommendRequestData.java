/*
 * Holds one countryCode string for a request, null until setCountryCode stores a value.
 */
package com.taldator.net.request;

public class IntelligentRecommendRequestData {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
