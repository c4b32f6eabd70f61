/*
 * Computes distances in metres between points given in degrees, on a sphere of radius
 * EARTH_RADIUS. getDistance uses the haversine formula; getCoarseDistance flattens the pair around
 * their mean latitude. The Location overloads only unpack latitude and longitude and delegate.
 */
package com.elverex.freetrip.core.map;

/**
 * 球面距离（单位：米），经纬度单位为度
 */
public class SphericalDistanceUtil {

    /** 地球平均半径(单位m) */
    public static final double EARTH_RADIUS = 6371000;

    /**
     * 大圆距离（haversine公式）
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double sinLat = Math.sin((radLat2 - radLat1) / 2);
        double sinLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = sinLat * sinLat + Math.cos(radLat1) * Math.cos(radLat2) * sinLng * sinLng;
        // Clamping sqrt(h) to 1 keeps asin defined when rounding pushes h just above 1 for nearly
        // opposite points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public static double getDistance(Location loc1, Location loc2) {
        return getDistance(loc1.getLatitude(), loc1.getLongitude(), loc2.getLatitude(), loc2.getLongitude());
    }

    /**
     * 近似距离：在两点平均纬度处把经纬度差展开成平面后求距离，短距离时与大圆距离很接近，计算更快
     */
    public static double getCoarseDistance(double lat1, double lng1, double lat2, double lng2) {
        // The longitude difference shrinks by the cosine of the mean latitude; e.g. at 60 degrees
        // one degree of longitude counts as half a degree.
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        // Plane distance in radians times the radius gives metres.
        return EARTH_RADIUS * Math.sqrt(x * x + y * y);
    }

    public static double getCoarseDistance(Location loc1, Location loc2) {
        return getCoarseDistance(loc1.getLatitude(), loc1.getLongitude(), loc2.getLatitude(), loc2.getLongitude());
    }
}
