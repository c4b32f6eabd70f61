/*
 * Decides whether a WGS84 point lies in China or its mainland. The first test casts a ray against
 * a fixed border polygon; the mainland test then removes two rectangles. Everything is static and
 * works on latitude and longitude in degrees, with no projection.
 */
package com.elverex.freetrip.core.map;

/**
 * 区域判断（WGS84经纬度，单位为度）。
 *
 * 中国境内用一条沿国界和近海的粗略多边形判断（含海南、香港、澳门，不含台湾），
 * 大陆再除去香港、澳门两个矩形。边界附近几十公里内的点可能判断不准。
 */
public class RegionUtil {

    /** 国界多边形顶点：{纬度, 经度}，从漠河起顺时针 */
    private static final double[][] CHINA_BORDER = {
            {53.6, 122.3}, {53.3, 125.5}, {49.5, 127.6}, {48.4, 134.8}, {47.7, 134.7},
            {45.0, 133.1}, {44.4, 131.3}, {42.9, 131.2}, {42.4, 130.6}, {42.9, 129.8},
            {41.5, 126.6}, {39.9, 124.3}, {38.5, 123.0}, {37.5, 122.8}, {35.0, 120.6},
            {31.5, 122.2}, {30.0, 123.0}, {27.5, 121.3}, {26.0, 120.2}, {25.0, 119.3},
            {24.0, 118.1}, {23.3, 117.0}, {22.5, 115.0}, {22.1, 114.3}, {22.0, 113.5},
            {21.4, 111.5}, {20.2, 111.2}, {18.0, 110.5}, {18.0, 108.5}, {21.5, 108.0},
            {22.5, 106.7}, {23.3, 105.3}, {22.6, 103.5}, {21.1, 101.7}, {21.6, 100.0},
            {22.1, 99.2}, {23.5, 98.7}, {24.0, 97.6}, {25.4, 98.2}, {28.3, 97.4},
            {27.8, 92.0}, {28.0, 89.0}, {28.2, 86.0}, {29.0, 84.0}, {30.3, 81.2},
            {31.0, 79.0}, {33.0, 78.7}, {35.5, 77.8}, {37.1, 74.9}, {39.3, 73.6},
            {40.5, 75.0}, {42.0, 80.2}, {44.9, 80.1}, {45.3, 82.5}, {47.0, 83.0},
            {49.2, 87.3}, {45.0, 90.9}, {42.7, 96.0}, {42.5, 101.0}, {41.5, 105.0},
            {42.4, 109.0}, {43.7, 111.9}, {45.1, 116.5}, {46.6, 119.9}, {47.2, 119.7},
            {49.6, 117.4}, {50.3, 119.3}, {52.8, 120.8}
    };

    /** 香港：{最小纬度, 最小经度, 最大纬度, 最大经度} */
    private static final double[] HONG_KONG = {22.15, 113.82, 22.56, 114.45};

    /** 澳门 */
    private static final double[] MACAU = {22.10, 113.52, 22.22, 113.61};

    /**
     * 是否在中国境内（含港澳，不含台湾）
     */
    public static boolean isInsideChinaByWGS84(double latitude, double longitude) {
        // Passes the raw coordinates straight to the polygon test; no range check is made first.
        return isInsidePolygon(latitude, longitude, CHINA_BORDER);
    }

    /**
     * 是否在中国大陆（境内除去港澳）；GCJ-02坐标只用于大陆
     */
    public static boolean isInMainlandChinaByWGS84(double latitude, double longitude) {
        // Short-circuits, so points outside the polygon skip the rectangle tests; a point inside
        // either rectangle is excluded even where the polygon also covers it.
        return isInsideChinaByWGS84(latitude, longitude)
                && !isInsideRect(latitude, longitude, HONG_KONG)
                && !isInsideRect(latitude, longitude, MACAU);
    }

    private static boolean isInsideRect(double lat, double lng, double[] rect) {
        // Edges are inclusive, so a point exactly on a rectangle's boundary counts as inside.
        return lat >= rect[0] && lng >= rect[1] && lat <= rect[2] && lng <= rect[3];
    }

    /**
     * 射线法：从点向东引射线，与边相交奇数次即在多边形内
     */
    private static boolean isInsidePolygon(double lat, double lng, double[][] polygon) {
        boolean inside = false;
        int count = polygon.length;
        // j trails i by one and starts at the last vertex, so each pass checks the edge from
        // vertex j to vertex i, and the closing edge from last to first is included.
        for (int i = 0, j = count - 1; i < count; j = i++) {
            double lat1 = polygon[i][0];
            double lng1 = polygon[i][1];
            double lat2 = polygon[j][0];
            double lng2 = polygon[j][1];
            // Only edges that straddle the point's latitude count. This test also keeps lat2 -
            // lat1 nonzero below, so a horizontal edge never divides by zero, and a vertex at
            // exactly this latitude is counted for only one of its two edges.
            if ((lat1 > lat) != (lat2 > lat)) {
                // Longitude where the edge crosses this latitude, by linear interpolation; e.g. an
                // edge from (20, 100) to (30, 110) at latitude 25 gives 100 + 5 * 10 / 10 = 105.
                double crossLng = lng1 + (lat - lat1) * (lng2 - lng1) / (lat2 - lat1);
                // Only crossings east of the point count, so the ray runs toward increasing
                // longitude.
                if (lng < crossLng) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
