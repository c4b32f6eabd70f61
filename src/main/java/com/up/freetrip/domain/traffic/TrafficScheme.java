/*
 * Groups a traffic plan between two cities. It holds the from and to City, the plan's position
 * seq, a proposed window of departure times and an ordered list of TrafficSchemeTrip legs.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * 两个城市之间的交通方案
 */
public class TrafficScheme extends FreeTrip {
    private long schemeId;
    private City fromCity;
    private City toCity;
    /**
     * Primitive order index; it defaults to 0 when never set.
     */
    private int seq;
    /**
     * Both window bounds are boxed and read back as -1 when unset, so check for -1 before
     * comparing a departure time against the window.
     */
    private Long proposalMinDepTime;
    private Long proposalMaxDepTime;

    /**
     * Returned as stored, and null until setTrips runs.
     */
    private List<TrafficSchemeTrip> trips;

    public long getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(long schemeId) {
        this.schemeId = schemeId;
    }

    public City getFromCity() {
        return fromCity;
    }

    public void setFromCity(City fromCity) {
        this.fromCity = fromCity;
    }

    public City getToCity() {
        return toCity;
    }

    public void setToCity(City toCity) {
        this.toCity = toCity;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public long getProposalMinDepTime() {
        return proposalMinDepTime == null ? -1 : proposalMinDepTime;
    }

    public void setProposalMinDepTime(long proposalMinDepTime) {
        this.proposalMinDepTime = proposalMinDepTime;
    }

    public long getProposalMaxDepTime() {
        return proposalMaxDepTime == null ? -1 : proposalMaxDepTime;
    }

    public void setProposalMaxDepTime(long proposalMaxDepTime) {
        this.proposalMaxDepTime = proposalMaxDepTime;
    }

    public List<TrafficSchemeTrip> getTrips() {
        return trips;
    }

    public void setTrips(List<TrafficSchemeTrip> trips) {
        this.trips = trips;
    }
}
