/*
 * Carries one search-history entry as five text values, with getters and setters that can be
 * chained, on top of whatever FreeTrip holds; it does no database work of its own.
 */
package com.taldator.main.db.elverex.model;

import com.up.freetrip.domain.FreeTrip;

/**
 * One row of the holiday search-history tables (free tour and package tour, destination and
 * departure; see NTSqliteHelper). All values are kept as the text read from the row. The setters
 * return this so that calls can be chained.
 */
public class HolidayDestinationSearchHistory extends FreeTrip {
    private String searchType;
    private String freeType;
    private String code;
    private String name;
    /** Only the departure tables carry a city id. */
    private String cityID;

    public String getSearchType() {
        return searchType;
    }

    public HolidayDestinationSearchHistory setSearchType(String searchType) {
        this.searchType = searchType;
        return this;
    }

    public String getFreeType() {
        return freeType;
    }

    public HolidayDestinationSearchHistory setFreeType(String freeType) {
        this.freeType = freeType;
        return this;
    }

    public String getCode() {
        return code;
    }

    public HolidayDestinationSearchHistory setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public HolidayDestinationSearchHistory setName(String name) {
        this.name = name;
        return this;
    }

    public String getCityID() {
        return cityID;
    }

    public HolidayDestinationSearchHistory setCityID(String cityID) {
        this.cityID = cityID;
        return this;
    }
}
