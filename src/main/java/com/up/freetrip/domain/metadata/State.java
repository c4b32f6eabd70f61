/*
 * Links a state or province to its Country; the link stays null until setCountry is called.
 */
package com.up.freetrip.domain.metadata;

import com.up.freetrip.domain.FreeTrip;

/**
 * 州/省
 */
public class State extends FreeTrip {

    private Country country;

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
