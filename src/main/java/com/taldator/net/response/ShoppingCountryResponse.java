/*
 * Serializable country code and name pair with getters and setters, so code can build or change an
 * entry in place before passing it on.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingCountryResponse implements Serializable {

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
