/*
 * Read-only bean pairing a city's code, name and ctId with a list of ArrivalDepartureCity entries,
 * which getStock returns as the stored list itself.
 */
package com.taldator.net.response.holiday;

import java.util.List;

public class ArrivalDepartureCityResponseData {

    private String cityCode;
    private String cityName;
    private String ctId;
    private List<ArrivalDepartureCity> stock;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCtId() {
        return ctId;
    }

    public List<ArrivalDepartureCity> getStock() {
        return stock;
    }
}
