/*
 * Models one stop or sub-leg within a TrafficTrip. It carries nearly the same station, time,
 * timezone, price and provider fields as the trip itself, plus a vehicle model, an interval time,
 * an availability status, a weekday schedule and a last update time. Boxed numbers read back as
 * -1, acrossDays as 0, exist as Traffic.MOCK, and status as STATUS_DISABLED. updateTime is the
 * only boxed numeric field whose setter takes a Long, so it is the only one that can be put back
 * to null.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;
import com.up.freetrip.domain.res.Week;

/**
 * 交通中的一段trip node
 */
public class TrafficTripNode extends FreeTrip {

    /**
     * Availability values for status; a node whose status was never set reads as STATUS_DISABLED,
     * not as available.
     */
    public static final int STATUS_DISABLED = 0;
    public static final int STATUS_AVAILABLE = 1;

    /**
     * Primitive id and order index, which default to 0 rather than -1.
     */
    private long nodeId;
    private int seq;
    private String code;
    private String tips;

    private Long depStationId;
    private Long arrStationId;
    private Integer transportation;
    private String depStation;
    private String arrStation;
    private Long duration;
    private String provider;
    private String providerWebsite;
    private String productUrl;
    private String carrier;
    private String operatorCode;
    private Long openTime;
    private Long closeTime;
    /**
     * Reads back as -1 when unset, like the other times.
     */
    private Long intervalTime;
    /**
     * Reads 0 when unset, so an unset value looks the same as a stored zero.
     */
    private Integer acrossDays;

    /**
     * Timezone offsets that read -1 when unset, which cannot be told apart from a stored -1.
     */
    private Long arrTimezone;
    private Long depTimezone;

    private City arrCity;
    private City depCity;

    private Long stopTime;//停站时间

    private String arrCode;
    private String depCode;

    /**
     * Prices, times and distance all read back as -1 when unset; tripDist uses the float literal
     * -1f.
     */
    private Float price;
    private Float lovePrice;
    private Long depTime;
    private Long arrTime;
    private Float tripDist;
    private String grade;

    private String model;

    /**
     * Boxed so that a missing value can fall back to STATUS_DISABLED in getStatus.
     */
    private Integer status;

    /**
     * Starts as Traffic.MOCK, so a new node reports its existence as unknown until setExist is
     * called.
     */
    private Integer exist = Traffic.MOCK;

    /**
     * Two separate weekday fields: weekDays is an int that reads back as -1 when unset, and week
     * is a Week object returned as stored. Nothing here keeps the two in agreement.
     */
    private Integer weekDays;
    private Week week;

    /**
     * The only numeric field whose getter and setter both use Long.
     */
    private Long updateTime;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getArrCode() {
        return arrCode;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public float getPrice() {
        return price == null ? -1 : price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getLovePrice() {
        return lovePrice == null ? -1 : lovePrice;
    }

    public void setLovePrice(float lovePrice) {
        this.lovePrice = lovePrice;
    }

    public long getOpenTime() {
        return openTime == null ? -1 : openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getCloseTime() {
        return closeTime == null ? -1 : closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getDepStationId() {
        return depStationId == null ? -1 : depStationId;
    }

    public void setDepStationId(long depStationId) {
        this.depStationId = depStationId;
    }

    public long getArrStationId() {
        return arrStationId == null ? -1 : arrStationId;
    }

    public void setArrStationId(long arrStationId) {
        this.arrStationId = arrStationId;
    }

    public String getDepStation() {
        return depStation;
    }

    public void setDepStation(String depStation) {
        this.depStation = depStation;
    }

    public String getArrStation() {
        return arrStation;
    }

    public void setArrStation(String arrStation) {
        this.arrStation = arrStation;
    }

    public long getArrTime() {
        return arrTime == null ? -1 : arrTime;
    }

    public void setArrTime(long arrTime) {
        this.arrTime = arrTime;
    }

    public long getDepTime() {
        return depTime == null ? -1 : depTime;
    }

    public void setDepTime(long depTime) {
        this.depTime = depTime;
    }

    public long getDuration() {
        return duration == null ? -1 : duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getProviderWebsite() {
        return providerWebsite;
    }

    public void setProviderWebsite(String providerWebsite) {
        this.providerWebsite = providerWebsite;
    }

    public City getArrCity() {
        return arrCity;
    }

    public City getDepCity() {
        return depCity;
    }

    public void setArrCity(City arrCity) {
        this.arrCity = arrCity;
    }

    public void setDepCity(City depCity) {
        this.depCity = depCity;
    }

    public long getArrTimezone() {
        return arrTimezone == null ? -1 : arrTimezone;
    }

    public int getTransportation() {
        return transportation == null ? -1 : transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public long getDepTimezone() {
        return depTimezone == null ? -1 : depTimezone;
    }

    public void setArrTimezone(long arrTimezone) {
        this.arrTimezone = arrTimezone;
    }

    public void setDepTimezone(long depTimezone) {
        this.depTimezone = depTimezone;
    }

    /** 获取距离 */
    public float getTripDist() {
        return tripDist == null ? -1f : tripDist;
    }

    public void setTripDist(float tripDist) {
        this.tripDist = tripDist;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public long getStopTime() {
        return stopTime == null ? -1 : stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public long getIntervalTime() {
        return intervalTime == null ? -1 : intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getAcrossDays() {
        return acrossDays == null ? 0 : acrossDays;
    }

    public void setAcrossDays(int acrossDays) {
        this.acrossDays = acrossDays;
    }

    public int getStatus() {
        // Null falls back to STATUS_DISABLED (0), so only an explicit setStatus(STATUS_AVAILABLE)
        // marks the node available.
        return status == null ? STATUS_DISABLED : status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExist() {
        return exist == null ? Traffic.MOCK : exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public int getWeekDays() {
        return weekDays == null ? -1 : weekDays;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    public Long getUpdateTime() {
        // The ternary mixes the int -1 with a Long, so its type is long and the result is boxed
        // again. The getter therefore never returns null: an unset time returns -1, and a set
        // value is unboxed and reboxed along the way.
        return updateTime == null ? -1 : updateTime;
    }

    /**
     * Accepts null, which clears the time so that the getter falls back to -1 again.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
