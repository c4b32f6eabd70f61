/*
 * Read-only search hit for a country, shaped like DestinationSearchCity but with a country code
 * and country names in place of the city id and city names.
 */
package com.taldator.net.response;

public class DestinationSearchCountry {

    private String belongTo;
    private String countryCode;
    private String countryNameCn;
    private String countryNameEn;
    private String signType;

    public String getBelongTo() {
        return belongTo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getSignType() {
        return signType;
    }
}
