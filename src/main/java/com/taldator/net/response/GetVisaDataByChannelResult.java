/*
 * Serializable, read-only pair of a country_code and its country_name_cn; both strings are null
 * until filled.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetVisaDataByChannelResult implements Serializable {

    private String country_code;
    private String country_name_cn;

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name_cn() {
        return country_name_cn;
    }
}
