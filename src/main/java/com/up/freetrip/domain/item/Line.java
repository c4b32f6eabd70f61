/*
 * Extends Item with travel-line data: a source code and source id, a degree code for how much
 * hotel and flight the line includes, a booking lead time in days, its Team list and its traffic
 * trips. It also holds category codes for line layouts. equals and hashCode depend only on itemId.
 * Two Line objects with the same id therefore count as one key in hash-based collections, even
 * when their other fields differ.
 */
package com.up.freetrip.domain.item;

import com.up.freetrip.domain.traffic.TrafficTrip;

import java.util.List;

public class Line extends Item {

    /**
     * A source never set reads as SOURCE_WANMEI (-1), which is also the value the other getters
     * use for "unset".
     */
    public static final int SOURCE_WANMEI = -1;
    public static final int SOURCE_TC = 1000;
    private Integer source;

    private Long sourceId;

    /* 产品深度*/
    public static final int DEG_NULL_HOTEL_FULL_FLIGHT= 1000;
    public static final int DEG_SOME_HOTEL_FULL_FLIGHT= 1001;
    public static final int DEG_FULL_HOTEL_FULL_FLIGHT= 1002;
    public static final int DEG_NULL_HOTEL_SOME_FLIGHT= 1003;
    public static final int DEG_SOME_HOTEL_SOME_FLIGHT= 1004;
    public static final int DEG_FULL_HOTEL_SOME_FLIGHT= 1005;
    public static final int DEG_NULL_HOTEL_NULL_FLIGHT= 1006;
    public static final int DEG_SOME_HOTEL_NULL_FLIGHT= 1007;
    public static final int DEG_FULL_HOTEL_NULL_FLIGHT= 1008;
    /**
     * The degree codes 1000 to 1008 come in groups of three by flight coverage (full, some, null),
     * and within each group by hotel coverage (null, some, full). An unset degree reads as
     * DEG_SOME_HOTEL_SOME_FLIGHT (1004), not -1.
     */
    private Integer degree;

    //提前预定天数
    private Integer advanceDays;

    /**
     * Stored and returned by reference, like the traffic trip list below.
     */
    private List<Team> teams;

    private List<TrafficTrip> trafficTrips;

    public static final int CATE_LINE_SINGLE_POINT = 3000;//一程
    public static final int CATE_LINE_MULTI_POINT = 3001;//多程
    public static final int CATE_LINE_FLIGHT_ONE_WAY = 3002;//单程机票-酒店
    public static final int CATE_LINE_FLIGHT_ROUND_WAY = 3003;//往返机票-酒店
    public static final int CATE_LINE_FLIGHT_FIRST_HOTEL = 3004;//机票-酒店-机票
    public static final int CATE_LINE_FLIGHT_LAST_HOTEL = 3005;//机票-机票-酒店
    public static final int CATE_LINE_FLIGHT_HOTELS = 3006;//机票-酒店
    public static final int CATE_LINE_FLIGHT_HOTELS_CROSS_CITIES = 3007;//机票-酒店,多城市
    public static final int CATE_LINE_FLIGHT_VISA = 3008;//机票-签证
    public static final int CATE_LINE_FLIGHT_HOTELS_VISA = 3009;//机票-酒店-签证
    public static final int CATE_LINE_FLIGHT_HOTELS_TRANSFER= 3010;//机票-酒店-中转
    public static final int CATE_LINE_FLIGHT_HOTELS_TRANSFER_FIRST_TRIP= 3011;//机票-酒店-转-往返
    public static final int CATE_LINE_FLIGHT_HOTELS_TRANSFER_SECOND_TRIP =3012;//中转-机票-酒店-往返
    public static final int CATE_LINE_FLIGHT_HOTELS_WIFI =3013;//机票-酒店-wifi
    public static final int CATE_LINE_FLIGHT_HOTELS_TICKET =3014;//机票-酒店-门票
    public int getSource() {
        return this.source == null ? SOURCE_WANMEI:source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Returns -1 while sourceId is unset.
     */
    public long getSourceId() {
        return sourceId == null? -1:sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public int getDegree() {
        return degree == null ? DEG_SOME_HOTEL_SOME_FLIGHT:degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    /**
     * Returns -1 when advanceDays was never set.
     */
    public int getAdvanceDays() {
        return advanceDays == null ? -1 : advanceDays;
    }

    public void setAdvanceDays(int advanceDays) {
        this.advanceDays = advanceDays;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<TrafficTrip> getTrafficTrips() {
        return trafficTrips;
    }

    public void setTrafficTrips(List<TrafficTrip> trafficTrips) {
        this.trafficTrips = trafficTrips;
    }

    /**
     * null gives false and the same reference gives true. Any other Line, including a subclass
     * instance, is equal when its itemId matches this one's.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            if (this == o) {
                ret = true;
            } else {
                if (o instanceof Line) {
                    Line line = (Line) o;
                    if (line.getItemId() == this.getItemId()) {
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Casts the long id to int, keeping its low 32 bits. Id 4294967297 (2^32 + 1) hashes to 1, the
     * same as id 1. That stays consistent with equals, because equal ids always give equal hashes.
     */
    @Override
    public int hashCode() {
        return (int)this.getItemId();
    }
}
