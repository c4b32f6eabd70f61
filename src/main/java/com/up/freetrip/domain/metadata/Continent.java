/*
 * A continent's long id paired with its Chinese name, which default to 0 and null until their
 * setters run.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 洲
 */
public class Continent extends FreeTrip {

    private long continentId;

    private String nameCn;

    public long getContinentId() {
        return continentId;
    }

    public void setContinentId(long continentId) {
        this.continentId = continentId;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }
}
