/*
 * Pairs a City with an int seq that gives its place in an order; seq defaults to 0 and nothing
 * here checks for duplicates.
 */
package com.up.freetrip.domain.param.poi;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

/**
 * 按顺序排列的城市参数
 */
public class SpotCityParam extends FreeTrip {

    private int seq;

    private City city;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
