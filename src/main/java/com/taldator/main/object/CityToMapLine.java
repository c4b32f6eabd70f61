/*
 * Plain FreeTrip data holder that pairs a City with a dayToDay string through getters and setters.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

public class CityToMapLine extends FreeTrip {

    private City city;
    private String dayToDay;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getDayToDay() {
        return dayToDay;
    }

    public void setDayToDay(String dayToDay) {
        this.dayToDay = dayToDay;
    }
}
