/*
 * Gathers a type, several location codes and a GetDujiaProductsFilters object; every field starts
 * null and each setter only stores its argument.
 */
package com.taldator.net.request;

public class GetDujiaProductsRequestData {
    private String type;
    private String destinationCityCode;
    /**
     * countryCode here and country_code further down are separate fields with separate accessors;
     * setting one leaves the other untouched.
     */
    private String countryCode;
    /**
     * The filters object is stored by reference, so later changes made through the caller's
     * reference show up here too.
     */
    private GetDujiaProductsFilters filters;
    private String departureCode;
    private String cityCode;
    private String country_code;
    /**
     * destinationCountryCode is distinct from countryCode and country_code; each of the three is
     * read back only through its own getter.
     */
    private String destinationCountryCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public GetDujiaProductsFilters getFilters() {
        return filters;
    }

    public void setFilters(GetDujiaProductsFilters filters) {
        this.filters = filters;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getDestinationCountryCode() {
        return destinationCountryCode;
    }

    public void setDestinationCountryCode(String destinationCountryCode) {
        this.destinationCountryCode = destinationCountryCode;
    }
}
