/*
 * Describes one visa product by country: its code, logo, name and lowest price.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class NewVisaData implements Serializable {

    private String countryCode;
    private String countryLogo;
    private String countryName;
    /**
     * A String, so parse it before comparing prices; as text "90" sorts after "150".
     */
    private String lowPrice;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLogo() {
        return countryLogo;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLowPrice() {
        return lowPrice;
    }
}
