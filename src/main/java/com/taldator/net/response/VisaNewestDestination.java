/*
 * Describes a destination with cityName, city_id, cityUrl, countryName, countryNameEn, country_id
 * and countryUrl, all read-only strings. The city and country fields are independent, so one side
 * can be null while the other is set.
 */
package com.taldator.net.response;

public class VisaNewestDestination {

    private String cityName;
    private String cityUrl;
    private String city_id;
    private String countryName;
    private String countryNameEn;
    private String countryUrl;
    private String country_id;

    public String getCityName() {
        return cityName;
    }

    public String getCityUrl() {
        return cityUrl;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public String getCountryUrl() {
        return countryUrl;
    }

    public String getCountry_id() {
        return country_id;
    }
}
