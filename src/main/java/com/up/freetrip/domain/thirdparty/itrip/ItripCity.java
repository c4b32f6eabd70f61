/*
 * Holds one destination city record as plain fields with getters and setters and no logic of its
 * own. Each value goes in through a setter and comes back unchanged from its getter. ItripProduct
 * keeps a list of these in cityList.
 */
package com.up.freetrip.domain.thirdparty.itrip;

import com.up.freetrip.domain.FreeTrip;

/**
 * 目的地城市
 */
public class ItripCity extends FreeTrip {
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int cityId;

    /**
     * Links the city to a country only by id; nothing here checks that such a country exists.
     */
    private int countryId;

    private String cityCNName;

    private String cityENName;

    private String cityCode;

    private String cityPYName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCityCNName() {
        return cityCNName;
    }

    public void setCityCNName(String cityCNName) {
        this.cityCNName = cityCNName;
    }

    public String getCityENName() {
        return cityENName;
    }

    public void setCityENName(String cityENName) {
        this.cityENName = cityENName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityPYName() {
        return cityPYName;
    }

    public void setCityPYName(String cityPYName) {
        this.cityPYName = cityPYName;
    }
}
