/*
 * Holds countrycode and country_code as separate fields. Setting one leaves the other null, so
 * callers must set whichever one the request needs.
 */
package com.taldator.net.request;

public class GetVisaProvinceRequestData {
    private String countrycode;
    private String country_code;

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
