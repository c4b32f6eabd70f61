/*
 * Holds five independent lists named for way countries, way cities, trip days, departure cities
 * and departure times, each read or replaced whole through its accessors. Nothing in the class
 * ties one list to another, and every list is null until its setter runs.
 */
package com.taldator.net.response;

import java.util.ArrayList;
import java.util.List;

public class ConditionInfoResponseData {
    private ArrayList<GetDuJiaZiYouCountryResponseData> wayCountrys;

    private ArrayList<GetDuJiaZiYouCityResponseData> wayCitys;

    /**
     * tripsDays and departureTime are typed as List, so their setters accept any List
     * implementation, while the other three fields require an ArrayList.
     */
    private List<String> tripsDays;

    private ArrayList<CityZiYouResponse> departureCitys;

    private List<String> departureTime;

    public List<String> getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(List<String> departureTime) {
        this.departureTime = departureTime;
    }

    public ArrayList<CityZiYouResponse> getDepartureCitys() {
        return departureCitys;
    }

    public void setDepartureCitys(ArrayList<CityZiYouResponse> departureCitys) {
        this.departureCitys = departureCitys;
    }

    public List<String> getTripsDays() {
        return tripsDays;
    }

    public void setTripsDays(List<String> tripsDays) {
        this.tripsDays = tripsDays;
    }

    public ArrayList<GetDuJiaZiYouCityResponseData> getWayCitys() {
        return wayCitys;
    }

    public void setWayCitys(ArrayList<GetDuJiaZiYouCityResponseData> wayCitys) {
        this.wayCitys = wayCitys;
    }

    public ArrayList<GetDuJiaZiYouCountryResponseData> getWayCountrys() {
        return wayCountrys;
    }

    public void setWayCountrys(ArrayList<GetDuJiaZiYouCountryResponseData> wayCountrys) {
        this.wayCountrys = wayCountrys;
    }
}
