/*
 * Measures the straight-line gap between two locations by treating latitude and longitude as plain
 * axes, so results are in degrees.
 */
package com.elverex.freetrip.core.map;

/**
 * 平面（欧氏）距离：把纬度、经度当作平面坐标，单位为度
 */
public class DistanceUtil {

    /**
     * Skips the square root, which suits comparing distances; e.g. a 3 degree latitude and 4
     * degree longitude difference gives 25.
     */
    public static double getSquareDistance(Location loc1, Location loc2) {
        double dLat = loc1.getLatitude() - loc2.getLatitude();
        double dLng = loc1.getLongitude() - loc2.getLongitude();
        return dLat * dLat + dLng * dLng;
    }

    public static double getDistance(Location loc1, Location loc2) {
        return Math.sqrt(getSquareDistance(loc1, loc2));
    }
}
