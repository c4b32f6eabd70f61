/*
 * Pairs a city of the journey with the index of its day and a check flag; because it extends
 * FreeTrip, it can be passed wherever that type is expected.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

/**
 * A city of the journey and the day (route index) it falls on, with whether the user keeps it
 * checked (e.g. to add a hotel to it).
 */
public class CityWrapper extends FreeTrip {

    private City city;
    /**
     * Index of the day within the route, as the caller sets it; 0 until set.
     */
    private int cityInDay;
    private boolean isChecked;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getCityInDay() {
        return cityInDay;
    }

    public void setCityInDay(int cityInDay) {
        this.cityInDay = cityInDay;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the same field that setIsChecked writes and isChecked reads.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The same flag as setChecked.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
