/*
 * Describes one route option as the user sees it: endpoints, times, distance and fee for the whole
 * route, with its ordered legs held as TrafficTrip objects in trips. It mirrors Traffic's fields
 * and null rules, and adds acrossDays. It reuses Traffic.MOCK as the exist default and
 * Traffic.TYPE_COMMON for the deprecated type. Its getters replace a null boxed value with a fixed
 * default instead of returning null.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * description: 用户看到的每一个交通方案
 */
public class TrafficRoute extends FreeTrip {

    /**
     * Primitive, so an unset id reads as 0 rather than the -1 sentinel the other getters use.
     */
    private long trafficId;
    private Long originSpotId;
    private Long destSpotId;
    private Long departureTime;
    private Long arriveTime;
    private Long duration;
    private Float distance;
    private Float fee;
    private Integer acrossDays;

    /**
     * Defaults to Traffic.MOCK so that a route not yet checked reads as unknown; getExist returns
     * the same value for null.
     */
    private Integer exist = Traffic.MOCK;

    /**
     * Deprecated single-mode fields, still readable: getTransportation returns -1 and getType
     * returns 0 when they are unset.
     */
    @Deprecated
    private Integer transportation;
    @Deprecated
    private Integer type = Traffic.TYPE_COMMON;
    @Deprecated
    private String code;
    @Deprecated
    private String directionRoute;

    /**
     * Has no default, so getTrips returns null until setTrips is called. The list reference is
     * stored exactly as passed, so later changes the caller makes to that list show through here.
     */
    private List<TrafficTrip> trips;

    public long getArriveTime() {
        return arriveTime == null ? -1 : arriveTime;
    }

    @Deprecated
    public String getCode() {
        return code;
    }

    public long getDepartureTime() {
        return departureTime == null ? -1 : departureTime;
    }

    public long getDestSpotId() {
        return destSpotId == null ? -1 : destSpotId;
    }

    @Deprecated
    public String getDirectionRoute() {
        return directionRoute;
    }

    public float getDistance() {
        return distance == null ? -1 : distance;
    }

    public long getDuration() {
        return duration == null ? -1 : duration;
    }

    public int getAcrossDays() {
        // Unset reads as 0, not -1, so an unset count looks the same as a stored zero.
        return acrossDays == null ? 0 : acrossDays;
    }

    public void setAcrossDays(int acrossDays) {
        this.acrossDays = acrossDays;
    }

    public int getExist() {
        return exist == null ? Traffic.MOCK : exist;
    }

    public float getFee() {
        return fee == null ? -1 : fee;
    }

    public long getOriginSpotId() {
        return originSpotId == null ? -1 : originSpotId;
    }

    public long getTrafficId() {
        return trafficId;
    }

    @Deprecated
    public int getTransportation() {
        return transportation == null ? -1 : transportation;
    }

    @Deprecated
    public int getType() {
        return type == null ? 0 : type;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    @Deprecated
    public void setCode(String code) {
        this.code = code;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public void setDestSpotId(long destSpotId) {
        this.destSpotId = destSpotId;
    }

    @Deprecated
    public void setDirectionRoute(String directionRoute) {
        this.directionRoute = directionRoute;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }


    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setOriginSpotId(long originSpotId) {
        this.originSpotId = originSpotId;
    }

    public void setTrafficId(long trafficId) {
        this.trafficId = trafficId;
    }

    @Deprecated
    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    @Deprecated
    public void setType(int type) {
        this.type = type;
    }

    public List<TrafficTrip> getTrips() {
        return trips;
    }

    public void setTrips(List<TrafficTrip> trips) {
        this.trips = trips;
    }

}
