/*
 * Holds a city, its Route and a from-day to to-day range, and derives a day count from that range.
 * dayCountNumber is stored beside the range and is not tied to it.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.journey.Route;
import com.up.freetrip.domain.metadata.City;

public class RouteHolder extends FreeTrip {
    private City city;
    private int dayCountNumber;
    private int startDay;
    private int endDay;
    private Route route;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getDayCount() {
        // Math.abs makes the order of the ends irrelevant: from 3 to 5 or from 5 to 3 both give 2,
        // and a range from 3 to 3 gives 0.
        return Math.abs(startDay - endDay);
    }

    public int getDayCountNumber() {
        return dayCountNumber;
    }

    public void setDayCountNumber(int dayCountNumber) {
        this.dayCountNumber = dayCountNumber;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public int getFromDay() {
        return startDay;
    }

    public void setFromDay(int fromDay) {
        startDay = fromDay;
    }

    public int getToDay() {
        return endDay;
    }

    public void setToDay(int toDay) {
        endDay = toDay;
    }
}
