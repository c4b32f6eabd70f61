/*
 * Location and product summary: city id and Chinese name, country code, id and Chinese name, and a
 * product name. All six are strings with getters only, so ids such as countryId need parsing
 * before numeric use.
 */
package com.taldator.net.response;

public class GetNewsOrderCountryResponseData {

    private String cityId;
    private String cityNameCn;
    private String countryCode;
    private String countryId;
    private String countryNameCn;
    private String productName;

    public String getCityId() {
        return cityId;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public String getProductName() {
        return productName;
    }
}
