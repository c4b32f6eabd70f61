/*
 * Holds the routing data returned for a trip date update. It implements Serializable so it can go
 * through Java serialization, which also requires the referenced RoutingData to be serializable.
 */
package com.taldator.net.request;

import com.taldator.net.response.RoutingData;

import java.io.Serializable;

public class UpdateTripDateResponseData implements Serializable {
    private RoutingData routing;

    public RoutingData getRouting() {
        return routing;
    }

    public void setRouting(RoutingData routing) {
        this.routing = routing;
    }
}
