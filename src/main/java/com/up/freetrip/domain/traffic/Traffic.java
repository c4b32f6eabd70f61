/*
 * Holds one leg of a visitor's travel between two spots as a mutable bean. It also holds the code
 * tables that the other traffic classes read: transport modes, exist flag values and distance
 * thresholds. Numeric fields are boxed so that a getter can detect an unset value. Each primitive
 * getter then turns that null into a sentinel, usually -1, so callers cannot tell an unset value
 * from a stored -1. Setters take primitives, so once a field is set it cannot be put back to null
 * through them.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;

/**
 * description: 游客交通
 */
public class Traffic extends FreeTrip {
    /**
     * Transport mode codes: 1000 to 1002 are local modes and 1010 to 1013 are intercity ones. Ship
     * and bus are declared out of numeric order, so don't assume the listed order matches the
     * codes.
     */
    public static final int TRANS_DRIVING = 1000;
    /** 步行 */
    public static final int TRANS_WALKING = 1001;
    /** 市内公交 */
    public static final int TRANS_TRANSIT = 1002;
    /** 飞机 */
    public static final int TRANS_PLANE = 1010;
    /** 火车 */
    public static final int TRANS_TRAIN = 1011;
    /** 汽车（长途大巴） */
    public static final int TRANS_BUS = 1013;
    /** 轮船 */
    public static final int TRANS_SHIP = 1012;

    /** 交通存在 */
    public static final int EXIST = 0;
    /** 交通未知 */
    public static final int MOCK = -2;
    public static final float TIME_DRIVING_TO_WALK = 0.125f;
    /** 步行距离阈值 1.5km */
    public static final float THRESHOLD_WALKING = 1500;
    /** 距离阈值 30km */
    public static final float THRESHOLD_BUS = 30000;

    /**
     * Category values for the deprecated type field; new objects start at TYPE_COMMON.
     */
    public static final int TYPE_COMMON  = 0;
    public static final int TYPE_SPECIAL = 1;

    private long trafficId;
    private Long originSpotId;
    private Long destSpotId;
    private Float distance;
    private Float fee;
    private Integer transportation;
    private Long duration;
    private Long departureTime;
    private Long arriveTime;
    /**
     * Starts at MOCK (-2), so a freshly built object reads as unknown until setExist(EXIST) marks
     * the traffic as present.
     */
    private Integer exist = MOCK;

    private String code;
    @Deprecated
    private Integer type = TYPE_COMMON;

    /**驾车路线规划具体路线*/
    private String directionRoute;

    public long getTrafficId() {
        return trafficId;
    }

    public void setTrafficId(long trafficId) {
        this.trafficId = trafficId;
    }

    public long getOriginSpotId() {
        // Returns -1 when no origin has been set; the boxed field lets the getter detect that
        // case.
        return originSpotId == null ? -1 : originSpotId;
    }

    public void setOriginSpotId(long originSpotId) {
        this.originSpotId = originSpotId;
    }

    public long getDestSpotId() {
        return destSpotId == null ? -1 : destSpotId;
    }

    public void setDestSpotId(long destSpotId) {
        this.destSpotId = destSpotId;
    }

    /** 获取距离 */
    public float getDistance() {
        return distance == null ? -1 : distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /** 获取费用 */
    public float getFee() {
        return fee == null ? -1 : fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public int getTransportation() {
        return transportation == null ? -1 : transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    /** 获取耗时 */
    public long getDuration() {
        return duration == null ? -1 : duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getExist() {
        // Falls back to MOCK rather than -1, matching the field's default.
        return exist == null ? MOCK : exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getDepartureTime() {
        return departureTime == null ? -1 : departureTime;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public long getArriveTime() {
        return arriveTime == null ? -1 : arriveTime;
    }

    public void setArriveTime(long arriveTime) {
        this.arriveTime = arriveTime;
    }

    @Deprecated
    public int getType() {
        // Null maps to 0, which equals TYPE_COMMON.
        return type == null ? 0 : type;
    }

    @Deprecated
    public void setType(int type) {
        this.type = type;
    }

    public String getDirectionRoute() {
        return directionRoute;
    }

    public void setDirectionRoute(String directionRoute) {
        this.directionRoute = directionRoute;
    }
}
