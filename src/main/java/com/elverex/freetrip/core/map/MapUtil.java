/*
 * Adapts Location objects to the Position-based MapUtil in the util package. Each public method
 * copies the Location into a new Position, calls the same-named method there, and copies any
 * result back into a new Location, so callers always get fresh objects. Inputs are never changed,
 * except the two holders passed to getBounds. A null location becomes a null Position, so null
 * handling is whatever the delegate does with null.
 */
package com.elverex.freetrip.core.map;

import com.up.freetrip.domain.metadata.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Location版的经纬度工具类：与{@link com.elverex.freetrip.core.util.MapUtil}（Position版）做同样的事，
 * 换算交给它完成，这里只负责Location与Position之间的转换（经纬度、坐标系代码、地址原样复制）。
 */
public class MapUtil {

    /**
     * Same value as the Position-based class's constant.
     */
    public static final int EARTH_RADIUS = com.elverex.freetrip.core.util.MapUtil.EARTH_RADIUS;

    /**
     * 不为空且经纬度在有效范围内
     */
    public static boolean isAvailablePosition(Location location) {
        return com.elverex.freetrip.core.util.MapUtil.isAvailablePosition(toPosition(location));
    }

    /**
     * 中国大陆内返回GCJ-02坐标，其他地区返回WGS-84坐标；空或未知坐标系返回null
     */
    public static Location autoConvert(Location location) {
        return toLocation(com.elverex.freetrip.core.util.MapUtil.autoConvert(toPosition(location)));
    }

    public static Location convertToWGS84(Location location) {
        return toLocation(com.elverex.freetrip.core.util.MapUtil.convertToWGS84(toPosition(location)));
    }

    public static Location convertToGCJ02(Location location) {
        return toLocation(com.elverex.freetrip.core.util.MapUtil.convertToGCJ02(toPosition(location)));
    }

    public static Location convertToBD09(Location location) {
        return toLocation(com.elverex.freetrip.core.util.MapUtil.convertToBD09(toPosition(location)));
    }

    public static double degreeToRadian(double degree) {
        return com.elverex.freetrip.core.util.MapUtil.degreeToRadian(degree);
    }

    /**
     * 把列表的最小、最大纬度和经度写入给定的两个位置；列表至少要有一个元素
     */
    public static void getBounds(List<Location> locationList, Location bottomLeftLoc, Location topRightLoc) {
        // Each location is copied into its own Position, so the caller's list and its elements
        // stay untouched.
        List<Position> positionList = new ArrayList<Position>(locationList.size());
        for (Location loc : locationList) {
            positionList.add(toPosition(loc));
        }
        // Fresh holders receive the delegate's result; only latitude and longitude are copied
        // back, so the coordinate system and address of bottomLeftLoc and topRightLoc keep their
        // old values.
        Position bottomLeft = new Position();
        Position topRight = new Position();
        com.elverex.freetrip.core.util.MapUtil.getBounds(positionList, bottomLeft, topRight);
        bottomLeftLoc.setLatitude(bottomLeft.getLatitude());
        bottomLeftLoc.setLongitude(bottomLeft.getLongitude());
        topRightLoc.setLatitude(topRight.getLatitude());
        topRightLoc.setLongitude(topRight.getLongitude());
    }

    private static Position toPosition(Location location) {
        if (location == null) {
            return null;
        }
        Position position = new Position();
        position.setLatitude(location.getLatitude());
        position.setLongitude(location.getLongitude());
        // The int code is copied as is, with no mapping between the two classes' constants.
        position.setCoordinateSystem(location.getCoordinateSystem());
        position.setAddress(location.getAddress());
        return position;
    }

    private static Location toLocation(Position position) {
        if (position == null) {
            return null;
        }
        // The three-argument constructor sets the code directly, replacing Location's WGS84
        // default.
        Location location = new Location(position.getLatitude(), position.getLongitude(), position.getCoordinateSystem());
        location.setAddress(position.getAddress());
        return location;
    }
}
