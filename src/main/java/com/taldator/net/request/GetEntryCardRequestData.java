/*
 * Carries one country_code string, null until setCountry_code stores it; no format is checked.
 */
package com.taldator.net.request;

public class GetEntryCardRequestData {
    private String country_code;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
