/*
 * Models one leg of a route, with its stations, times, timezones, prices, provider details and the
 * nodes it passes through. Constants at the top give filter values for direct versus unrestricted
 * trips, for international limits, and strings for one-way versus round trips. The leg may point
 * back to a Traffic object, and it holds its stops as an ordered TrafficTripNode list. Boxed
 * numeric fields read back as -1 when unset, except acrossDays, which reads 0, and exist, which
 * reads Traffic.MOCK.
 */
package com.up.freetrip.domain.traffic;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.metadata.City;

import java.util.List;

/**
 * 交通中的一段trip
 */
public class TrafficTrip extends FreeTrip {

    /** 不限 */
    public static final int NO_LIMIT = 0;

    /** 直达 */
    public static final int DIRECT = 1;

    /** 国际交通限制方式：国际 */
    public static final int INTERNATIONAL = 0;
    /** 国际交通限制方式：非国际 */
    public static final int NO_INTERNATIONAL = 1;

    /**
     * Trip direction keys, held as strings rather than as int codes like the other constants.
     */
    public static final String TRIP_ONE_WAY    = "oneWay";
    public static final String TRIP_ROUND_WAY  = "roundWay";

    /**
     * Primitive id, so an unset value reads as 0, not -1.
     */
    private long tripId;
    private Long depStationId;
    private Long arrStationId;
    private Integer transportation;
    private String depStation;
    private String arrStation;
    private String code;
    private Long duration;
    private String carrier;
    /**
     * Both prices read back as -1 when unset, so check for -1 before summing or comparing prices.
     */
    private Float price;
    private Float lovePrice;
    private Long depTime;
    private Long arrTime;
    private Float tripDist;
    private String grade;
    private Long openTime;
    private Long closeTime;

    /**
     * Offsets are stored as long; an unset offset reads as -1, which cannot be told apart from a
     * stored -1.
     */
    private Long arrTimezone;

    private Long depTimezone;

    private City arrCity;
    private City depCity;

    /**
     * Optional link to a Traffic object; nothing here keeps it in step with this leg's own times
     * or prices.
     */
    private Traffic traffic;

    private Long stopTime;//停站时间

    private String arrCode;

    private String depCode;

    private String provider;
    private String providerWebsite;
    private String productUrl;

    private String operatorCode;

    private Integer acrossDays;
    /**
     * Primitive count that is set on its own and not derived from nodes, so set both together or
     * they can disagree.
     */
    private int nodeCount;

    /**
     * Ordered stops of this leg, stored and returned as the same reference, and null until set.
     */
    private List<TrafficTripNode> nodes;

    /**
     * Starts as Traffic.MOCK, so getExist reports the leg as unknown until setExist is called.
     */
    private Integer exist = Traffic.MOCK;

    /**
     * Order of this leg within its route; primitive, and 0 by default.
     */
    private int seq;

    private String tips;

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    public String getCode() {
        return code;
    }

    public int getTransportation() {
        // Compare the result against the Traffic.TRANS_ codes; -1 means no mode has been set.
        return transportation == null ? -1 : transportation;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public long getDuration() {
        return duration == null ? -1 : duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public long getArrTime() {
        return arrTime == null ? -1 : arrTime;
    }

    public long getDepTime() {
        return depTime == null ? -1 : depTime;
    }

    public void setArrTime(long arrTime) {
        this.arrTime = arrTime;
    }

    public void setDepTime(long depTime) {
        this.depTime = depTime;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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

    /** 获取距离 */
    public float getTripDist() {
        // Uses the float literal -1f, which gives the same value the other getters get by widening
        // -1.
        return tripDist == null ? -1f : tripDist;
    }

    public void setTripDist(float tripDist) {
        this.tripDist = tripDist;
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

    public int getNodeCount() {
        return nodeCount;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    public List<TrafficTripNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<TrafficTripNode> nodes) {
        this.nodes = nodes;
    }

    public long getArrTimezone() {
        return arrTimezone == null ? -1 : arrTimezone;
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

    public long getStopTime() {
        return stopTime == null ? -1 : stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public String getProviderWebsite() {
        return providerWebsite;
    }

    public void setProviderWebsite(String providerWebsite) {
        this.providerWebsite = providerWebsite;
    }

    public Traffic getTraffic() {
        return traffic;
    }

    public void setTraffic(Traffic traffic) {
        this.traffic = traffic;
    }

    public int getExist() {
        return exist == null ? Traffic.MOCK : exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public int getAcrossDays() {
        // Unset reads as 0 here, unlike the -1 used for the other counts and times.
        return acrossDays == null ? 0 : acrossDays;
    }

    public void setAcrossDays(int acrossDays) {
        this.acrossDays = acrossDays;
    }
}
