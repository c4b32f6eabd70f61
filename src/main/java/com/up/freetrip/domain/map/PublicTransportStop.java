/*
 * Describes one stop on a public transport line: a String id and name, the line it belongs to, a
 * position with its coordinate system, and a travel time. Boxed fields read as 0 when unset.
 * Strings and the position are returned as stored and may be null until set.
 */
package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

public class PublicTransportStop extends FreeTrip {
    private String stopId;
    private Integer coordinateSystem;
    private Coordinate position;
    private String line;
    private String stopName;
    private Long travelTime;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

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

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    /**
     * An unset travel time reads as 0, the same as a stored 0, so callers cannot tell the two
     * apart.
     */
    public long getTravelTime() {
        return travelTime == null ? 0 : travelTime;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
    }
}
