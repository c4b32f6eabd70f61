/*
 * Describes one node of a Team: a sequence number, a city, hotel spots and traffic trips. Unlike
 * Item, this class returns its Integer seq as-is with no default.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;
import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.List;

public class TeamNode extends FreeTrip {

    private Integer seq;

    private City city;

    private List<Spot> hotels;

    private List<TrafficTrip> traffics;

    /**
     * May return null; callers that unbox it to int must check for null first.
     */
    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    /**
     * Both lists are stored and returned by reference.
     */
    public List<Spot> getHotels() {
        return hotels;
    }

    public void setHotels(List<Spot> hotels) {
        this.hotels = hotels;
    }

    public List<TrafficTrip> getTraffics() {
        return traffics;
    }

    public void setTraffics(List<TrafficTrip> traffics) {
        this.traffics = traffics;
    }

}
