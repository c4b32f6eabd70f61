/*
 * Keeps one integer preference value; this class gives its numbers no meaning, and the default is
 * 0.
 */
package com.up.freetrip.domain.journey.preferences;

import com.up.freetrip.domain.FreeTrip;

/**
 * 酒店偏好
 */
public class HotelPreference extends FreeTrip {

    private int preference;

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }
}
