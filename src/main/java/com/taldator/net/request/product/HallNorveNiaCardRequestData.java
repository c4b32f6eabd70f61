/*
 * Carries one countryCode string, which stays null until setCountryCode runs.
 */
package com.taldator.net.request.product;

public class HallNorveNiaCardRequestData {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
