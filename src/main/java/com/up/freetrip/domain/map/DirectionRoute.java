/*
 * Describes one computed route: its waypoints, the full polyline, the legs between stops, a
 * String-keyed map of public transport lines, and totals for distance and three time figures.
 * Scalar fields are boxed so they can be absent, and each of their getters turns an absent value
 * into 0. The list and map getters return the stored reference exactly as set, null included, with
 * no copy and no empty fallback.
 */
package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;
import java.util.Map;

public class DirectionRoute extends FreeTrip {
    private Integer coordinateSystem;
    /**
     * Nothing here keeps this waypoint list in step with the start and end waypoints held by each
     * Leg; each is set on its own.
     */
    private List<Waypoint> waypoints;
    private List<Coordinate> polyline;
    private List<Leg> legs;
    private Map<String, PublicTransportLine> publicTransportLines;
    private Float distance;
    private Long trafficTime;
    private Long baseTime;
    private Long travelTime;

    public int getCoordinateSystem() {
        return coordinateSystem == null ? 0 : coordinateSystem;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public List<Coordinate> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<Coordinate> polyline) {
        this.polyline = polyline;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    public Map<String, PublicTransportLine> getPublicTransportLines() {
        return publicTransportLines;
    }

    public void setPublicTransportLines(Map<String, PublicTransportLine> publicTransportLines) {
        this.publicTransportLines = publicTransportLines;
    }

    /**
     * Returns 0 when no distance was set, so a missing distance and a zero-length route read the
     * same to callers.
     */
    public float getDistance() {
        return distance == null ? 0 : distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getTrafficTime() {
        return trafficTime == null ? 0 : trafficTime;
    }

    public void setTrafficTime(long trafficTime) {
        this.trafficTime = trafficTime;
    }

    public long getBaseTime() {
        return baseTime == null ? 0 : baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public long getTravelTime() {
        return travelTime == null ? 0 : travelTime;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }
}
