/*
 * Payload of four private string parameters (departure city id, country code, city id and product
 * count), each with a getter and setter. productCount is a String although it names a count, so a
 * count of 5 is set as "5". The accessors are ordered differently from the fields, with the city
 * id pair last.
 */
package com.taldator.net.request;

public class RecommendFreeTripRequestData {
    private String departureCityId;
    private String countryCode;
    private String cityId;
    private String productCount;

    public String getDepartureCityId() {
        return departureCityId;
    }

    public void setDepartureCityId(String departureCityId) {
        this.departureCityId = departureCityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
