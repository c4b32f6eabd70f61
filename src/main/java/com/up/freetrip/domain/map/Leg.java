/*
 * Describes one section of a route between a start and an end Waypoint, with its maneuvers, its
 * own polyline, a String-keyed map of public transport lines, a distance and three time figures.
 * It has the same shape as DirectionRoute at a smaller scale. Boxed scalars come back as 0 from
 * their getters when unset. References, lists and the map are returned exactly as stored, null
 * included.
 */
package com.up.freetrip.domain.map;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;
import java.util.Map;

public class Leg extends FreeTrip {
    private Integer coordinateSystem;
    /**
     * Nothing here ties start and end to a route's waypoint list; each end of the leg is set
     * separately and may stay null.
     */
    private Waypoint start;
    private Waypoint end;
    private List<Maneuver> maneuvers;
    private List<Coordinate> polyline;
    private Map<String, PublicTransportLine> publicTransportLines;
    private Float distance;
    private Long travelTime;
    private Long trafficTime;
    private Long baseTime;

    public int getCoordinateSystem() {
        return coordinateSystem == null ? 0 : coordinateSystem;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public Waypoint getStart() {
        return start;
    }

    public void setStart(Waypoint start) {
        this.start = start;
    }

    public Waypoint getEnd() {
        return end;
    }

    public void setEnd(Waypoint end) {
        this.end = end;
    }

    public List<Maneuver> getManeuvers() {
        return maneuvers;
    }

    public void setManeuvers(List<Maneuver> maneuvers) {
        this.maneuvers = maneuvers;
    }

    public List<Coordinate> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<Coordinate> polyline) {
        this.polyline = polyline;
    }

    public Map<String, PublicTransportLine> getPublicTransportLines() {
        return publicTransportLines;
    }

    public void setPublicTransportLines(Map<String, PublicTransportLine> publicTransportLines) {
        this.publicTransportLines = publicTransportLines;
    }

    public float getDistance() {
        return distance == null ? 0 : distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 when unset; the setters take primitives, so once any value is set the null
     * fallback no longer applies and a stored 0 looks the same as unset.
     */
    public long getTravelTime() {
        return travelTime == null ? 0 : travelTime;
    }

    public void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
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
}
