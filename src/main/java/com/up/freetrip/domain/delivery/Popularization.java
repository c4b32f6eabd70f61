/*
 * Describes one promotion: text and a URL, an address split into country, state, city, district
 * and zip, and a point with its coordinate system, radius and longitude/latitude spans. It also
 * holds a weekly schedule with date and time bounds, create and modify times, and an app ID. Most
 * numeric values are boxed, and each getter replaces null with a fixed default. That default is 0
 * in most cases, but 2000 for the coordinate system, 5 for weekdays and 1000 for the app ID. The
 * ID is a primitive that starts at -1.
 */
package com.up.freetrip.domain.delivery;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.res.Week;

public class Popularization extends FreeTrip{
    /**
     * Starts at -1 rather than 0, so an instance whose ID was never set reads -1.
     */
    private long popularizationId = -1;
    private String title; // 标题
    private String description; // 描述
    private String popularizationURL; // 推广URL

    private String country; // 国家
    private String state; // 州、省
    private String city; // 城市
    private String district; // 行政区
    private String zip; // 邮编
    private Integer coordinateSystem; // 坐标系类型

    private Double longitude; // 经度
    private Double latitude; // 纬度
    private String address; // 推广地址
    private Float radius; // 推广半径
    private Double deltaLongitude; // 经度跨度
    private Double deltaLatitude; // 纬度跨度

    /**
     * The week and weekdays values are stored separately, and nothing in this class keeps them in
     * step.
     */
    private Week week; // 星期日-星期六
    private Integer weekdays;
    private Long startDate; // 开始日期
    private Long endDate; // 结束日期
    private Long startTime; // 开始时间
    private Long endTime; // 结束时间

    private Long createTime;
    private Long lastModifyTime;
    private Long appId; // 应用ID

    public long getPopularizationId() {
        return popularizationId;
    }

    public void setPopularizationId(long popularizationId) {
        this.popularizationId = popularizationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPopularizationURL() {
        return popularizationURL;
    }

    public void setPopularizationURL(String popularizationURL) {
        this.popularizationURL = popularizationURL;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Returns 2000 while unset, so an instance that never set a coordinate system reads 2000, not
     * 0.
     */
    public int getCoordinateSystem() {
        return coordinateSystem==null?2000:coordinateSystem;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    /**
     * Longitude and latitude both read 0 when unset, so an unset point looks the same as a real
     * point at 0,0.
     */
    public double getLongitude() {
        return longitude==null?0:longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude==null?0:latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * An unset radius reads 0, and so do the two span getters below.
     */
    public float getRadius() {
        return radius==null?0:radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public double getDeltaLongitude() {
        return deltaLongitude==null?0:deltaLongitude;
    }

    public void setDeltaLongitude(double deltaLongitude) {
        this.deltaLongitude = deltaLongitude;
    }

    public double getDeltaLatitude() {
        return deltaLatitude==null?0:deltaLatitude;
    }

    public void setDeltaLatitude(double deltaLatitude) {
        this.deltaLatitude = deltaLatitude;
    }

    public Week getWeek() {
        return week;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    /**
     * Returns 5 while unset, unlike the date and time getters below, which fall back to 0.
     */
    public int getWeekdays() {
        return weekdays==null?5:weekdays;
    }

    public void setWeekdays(int weekdays) {
        this.weekdays = weekdays;
    }

    /**
     * The start and end dates and times all read 0 when unset. Each one is set on its own.
     */
    public long getStartDate() {
        return startDate==null?0:startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate==null?0:endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getStartTime() {
        return startTime==null?0:startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime==null?0:endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Create and last-modify times read 0 when unset. Nothing in this class fills them in.
     */
    public long getCreateTime() {
        return createTime==null?0:createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime==null?0:lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Returns 1000 while unset, so an instance with no app ID set still reads one.
     */
    public long getAppId() {
        return appId==null?1000:appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }
}
