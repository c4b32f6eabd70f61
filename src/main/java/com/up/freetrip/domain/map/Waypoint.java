/*
 * Marks a point along a route: a position plus coordinate system, a road name, a side of street
 * and a label; Leg uses it for its start and end and DirectionRoute for its waypoint list. Only
 * the coordinate system has a fallback, 0 when unset. The other fields return null until set.
 */
package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

public class Waypoint extends FreeTrip {
    private Integer coordinateSystem;
    private Coordinate position;
    private String sideOfStreet;
    private String roadName;
    private String label;

    public int getCoordinateSystem() {
        return coordinateSystem == null ? 0 : coordinateSystem;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public Coordinate getPosition() {
        return position;
    }

    public void setPosition(Coordinate position) {
        this.position = position;
    }

    public String getSideOfStreet() {
        return sideOfStreet;
    }

    public void setSideOfStreet(String sideOfStreet) {
        this.sideOfStreet = sideOfStreet;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
