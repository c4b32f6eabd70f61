/*
 * Holds one geographic point: latitude, longitude, a coordinate-system code from the constants
 * below, and an optional address text. The getters and setters do no range or code checks, so any
 * value passes through as given.
 */
package com.elverex.freetrip.core.map;

/**
 * 地理位置（经纬度及其坐标系）
 */
public class Location {

    /** 以GPS为代表的WGS84经纬度坐标 */
    public static final int CS_WGS_84 = 2000;
    /** 以google为代表的GCJ-02经纬度坐标 */
    public static final int CS_GCJ_02 = 2001;
    /** 以百度为代表的BD-09经纬度坐标 */
    public static final int CS_BD_09 = 2002;

    /**
     * Degrees; setCoordinateSystem only replaces the code and never converts these values.
     */
    private double latitude;
    private double longitude;
    /** 默认WGS84坐标系 */
    private int coordinateSystem = CS_WGS_84;
    private String address;

    /**
     * Leaves latitude and longitude at 0, the code at WGS84 and the address null.
     */
    public Location() {
    }

    public Location(double latitude, double longitude, int coordinateSystem) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordinateSystem = coordinateSystem;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(int coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
