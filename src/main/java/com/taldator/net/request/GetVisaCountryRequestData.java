/*
 * Single-field payload holding the countryID string for GetVisaCountryRequestVo.
 */
package com.taldator.net.request;

public class GetVisaCountryRequestData {
    private String countryID;

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }
}
