/*
 * Pairs a searchType string with a code string; both stay null until set and are stored without
 * any check.
 */
package com.taldator.net.request;

public class DestinationCityFromCountryRequestData {
    private String searchType;
    private String code;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
