/*
 * Describes a hot destination with city and country ids, a country code, a cover URL and a
 * name_cn. Only city_id and country_id have setters, so code can reassign the ids while the other
 * fields stay as loaded. Unset fields read as null.
 */
package com.taldator.net.response;

public class HotCountryOrCity {

    private String city_id;
    private String country_code;
    private String country_id;
    private String coverurl;
    private String name_cn;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getName_cn() {
        return name_cn;
    }
}
