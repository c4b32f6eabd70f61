/*
 * Describes one station that a scheme trip passes through: the Spot, its position seq, a type, a
 * transport code and free-text tips, with a null type or transport code read back as -1.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.poi.Spot;

/**
 * 途经站点
 */
public class TrafficSchemeTripNode extends FreeTrip {
    private long nodeId;
    private Spot station;
    private int seq;
    /**
     * Boxed so that getType can return -1 when unset; unlike Traffic's type field, it has no
     * TYPE_COMMON default.
     */
    private Integer type;
    private Integer transportation;
    private String tips;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public Spot getStation() {
        return station;
    }

    public void setStation(Spot station) {
        this.station = station;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getType() {
        return type == null ? -1 : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTransportation() {
        return transportation == null ? -1 : transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
