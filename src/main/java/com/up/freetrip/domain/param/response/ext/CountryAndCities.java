/*
 * Pairs one Country with a list of cities. The cities are not checked against the country, and
 * either part can be null until set.
 */
package com.up.freetrip.domain.param.response.ext;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * 国家及其城市
 */
public class CountryAndCities extends FreeTrip {

    private Country country;

    private List<City> cities;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
