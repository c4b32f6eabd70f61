/*
 * Holds country_id and city_id as two independent strings. Each getter returns what its setter
 * last stored, or null.
 */
package com.taldator.net.request;

public class LocalplayGoodsResData {
    private String country_id;
    private String city_id;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
