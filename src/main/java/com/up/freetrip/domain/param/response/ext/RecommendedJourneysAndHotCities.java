/*
 * Bundles a Country with two lists, its recommended Journey objects and its hot City objects, so
 * one object carries what RecommendJourneyResponseVo and HotCitiesOfCountryResponseVo carry
 * separately. The lists are kept as given, with no copying and no check against the country.
 */
package com.up.freetrip.domain.param.response.ext;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.metadata.Country;

import java.util.List;

/**
 * 国家的推荐行程与热门城市
 */
public class RecommendedJourneysAndHotCities extends FreeTrip {

    private Country country;

    private List<Journey> journeys;

    private List<City> cities;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public List<Journey> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<Journey> journeys) {
        this.journeys = journeys;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
