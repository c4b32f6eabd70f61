/*
 * Pairs a City with an int count of play days; both are plain stored values, and the count is 0
 * until set.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

public class OrderedCityDay extends FreeTrip {
    private City city;
    private int playDayCount;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getPlayDayCount() {
        return playDayCount;
    }

    public void setPlayDayCount(int playDayCount) {
        this.playDayCount = playDayCount;
    }
}
