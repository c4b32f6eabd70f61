/*
 * Serializable pair of country code and country name, both strings, readable through getters only
 * and never set here.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetDuJiaZiYouCountryResponseData implements Serializable {

    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
