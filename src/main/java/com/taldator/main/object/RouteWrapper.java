/*
 * Groups a day's ordered list of ScheduledSpotWrapper rows with its cities and its current city;
 * it only holds references, so the lists are shared with whoever set them.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * One day of a journey as the journey editor shows it: its spots in order (each with the city
 * rows between them), the cities it visits and the city it is in.
 */
public class RouteWrapper {

    private List<ScheduledSpotWrapper> seqenceSpotHolder;
    private List<City> cities;
    /**
     * A single city kept apart from the cities list; nothing in this class ties it to an entry of
     * that list.
     */
    private City city;

    public List<ScheduledSpotWrapper> getSeqenceSpotHolder() {
        return seqenceSpotHolder;
    }

    public void setSeqenceSpotHolder(List<ScheduledSpotWrapper> seqenceSpotHolder) {
        this.seqenceSpotHolder = seqenceSpotHolder;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
