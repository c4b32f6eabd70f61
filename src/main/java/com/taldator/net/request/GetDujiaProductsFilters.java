/*
 * Bundles six filter criteria for a product list query; each getter returns exactly what its
 * setter last stored, with no checks or defaults, so any criterion left unset reads as null.
 */
package com.taldator.net.request;

public class GetDujiaProductsFilters {
    private GetDujiaProductsFiltersDepartureCity departureCity;
    /**
     * The departure time is kept as a raw string, so its format is whatever the caller supplies;
     * nothing here parses or checks it.
     */
    private String departureTime;
    private GetDujiaProductsFiltersWayCountry wayCountry;
    private GetDujiaProductsFiltersWayCity wayCity;
    /**
     * The trip length in days is likewise a string rather than a number, so no numeric or range
     * check is applied.
     */
    private String tripsDay;
    private GetDujiaProductsFiltersComSort comSort;

    public GetDujiaProductsFiltersDepartureCity getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(GetDujiaProductsFiltersDepartureCity departureCity) {
        this.departureCity = departureCity;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public GetDujiaProductsFiltersWayCountry getWayCountry() {
        return wayCountry;
    }

    public void setWayCountry(GetDujiaProductsFiltersWayCountry wayCountry) {
        this.wayCountry = wayCountry;
    }

    public GetDujiaProductsFiltersWayCity getWayCity() {
        return wayCity;
    }

    public void setWayCity(GetDujiaProductsFiltersWayCity wayCity) {
        this.wayCity = wayCity;
    }

    public String getTripsDay() {
        return tripsDay;
    }

    public void setTripsDay(String tripsDay) {
        this.tripsDay = tripsDay;
    }

    public GetDujiaProductsFiltersComSort getComSort() {
        return comSort;
    }

    public void setComSort(GetDujiaProductsFiltersComSort comSort) {
        this.comSort = comSort;
    }
}
