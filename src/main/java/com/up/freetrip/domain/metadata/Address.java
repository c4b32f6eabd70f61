/*
 * Holds the city and country names from reverse geocoding as plain strings, each left null until
 * set.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 逆地理编码得到的地址（国家、城市）
 */
public class Address extends FreeTrip {

    private String city;

    private String country;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
