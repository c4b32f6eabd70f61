/*
 * Groups two independent lists, nearby spots and nearby cities. Nothing ties a Spot in one list to
 * a City in the other, though each Spot also carries its own city field.
 */
package com.up.freetrip.domain.param.response.ext;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

/**
 * 附近的城市与兴趣点
 */
public class CitiesAndSpots extends FreeTrip {

    private List<Spot> spots;

    private List<City> cities;

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
