/*
 * Describes a recommended entry with cityCode, cityName, city_id, countryName, country_id,
 * lowPrice, multiple and type, all as strings. Compared with VisaNewestDestination, it adds
 * cityCode, lowPrice, multiple and type and has no URL fields. lowPrice is text, so ordering by
 * price needs parsing.
 */
package com.taldator.net.response;

public class VisaNewestRecommend {

    private String cityCode;
    private String cityName;
    private String city_id;
    private String countryName;
    private String country_id;
    private String lowPrice;
    private String multiple;
    private String type;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getType() {
        return type;
    }
}
