/*
 * Holds lists for a line: departure cities, departure values as longs, day-night strings, hotels
 * and destination cities. The accessors only store and return these lists, with no checks or
 * copies.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.poi.Spot;

import java.util.List;

public class StaticsLine extends FreeTrip {
    /**
     * The fields have package access, so other classes in this package can read or replace them
     * without the accessors; all start null until set.
     */
    List<City> mDepCities;
    List<Long> mDepData;
    List<String> mDayNight;
    List<Spot> mHotels;
    List<City> mDestCities;

    public List<City> getmDepCities() {
        return mDepCities;
    }

    public void setmDepCities(List<City> mDepCities) {
        this.mDepCities = mDepCities;
    }

    public List<Long> getmDepData() {
        return mDepData;
    }

    public void setmDepData(List<Long> mDepData) {
        this.mDepData = mDepData;
    }

    public List<String> getmDayNight() {
        return mDayNight;
    }

    public void setmDayNight(List<String> mDayNight) {
        this.mDayNight = mDayNight;
    }

    public List<Spot> getmHotels() {
        return mHotels;
    }

    public void setmHotels(List<Spot> mHotels) {
        this.mHotels = mHotels;
    }

    public List<City> getmDestCities() {
        return mDestCities;
    }

    public void setmDestCities(List<City> mDestCities) {
        this.mDestCities = mDestCities;
    }
}
