/*
 * Holds two int settings for flight choice, a direct flag and a preference value, on top of what
 * Preference supplies, through plain get and set access.
 */
package com.up.freetrip.domain.journey.preferences;

public class FlightPreference extends Preference {
    private int isDirect;
    private int preference;

    public int getIsDirect() {
        return isDirect;
    }

    public void setIsDirect(int isDirect) {
        this.isDirect = isDirect;
    }

    public int getPreference() {
        return preference;
    }

    public void setPreference(int preference) {
        this.preference = preference;
    }
}
