/*
 * Data holder extending FreeTrip that pairs a Spot with two URL strings, one for booking and one
 * for the active page, through plain getters and setters.
 */
package com.taldator.main.object;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.poi.Spot;

public class BookingActive extends FreeTrip {

    private Spot spot;
    private String urlBooking;

    private String urlActive;

    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }

    public String getUrlBooking() {
        return urlBooking;
    }

    public void setUrlBooking(String urlBooking) {
        this.urlBooking = urlBooking;
    }

    public String getUrlActive() {
        return urlActive;
    }

    public void setUrlActive(String urlActive) {
        this.urlActive = urlActive;
    }
}
