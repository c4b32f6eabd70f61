/*
 * Holds the poiIds string for a product lookup and implements Serializable; its setter returns the
 * object for chaining.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class JourneyDetailGetProductByPoiRequestData implements Serializable {
    private String poiIds;

    public String getPoiIds() {
        return poiIds;
    }

    /**
     * Returning this lets a caller build and fill the object in one expression.
     */
    public JourneyDetailGetProductByPoiRequestData setPoiIds(String poiIds) {
        this.poiIds = poiIds;
        return this;
    }
}
