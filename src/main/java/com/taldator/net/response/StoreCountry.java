/*
 * Pairs a country_code with a country_name; both are read-only strings that read null until filled
 * from outside the class.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class StoreCountry implements Serializable {

    private String country_code;
    private String country_name;

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }
}
