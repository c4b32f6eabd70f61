/*
 * Converts positions between the WGS-84, GCJ-02 and BD-09 coordinate systems, and turns metre
 * distances into degree offsets for bounding-box searches. Each Position carries a
 * coordinate-system code; the pairwise converters set 2000 on WGS-84 results, 2001 on GCJ-02 and
 * 2002 on BD-09. The convertTo* methods switch on that code and delegate to the pairwise
 * converters, routing BD-09 through GCJ-02 in both directions. autoConvert uses RegionUtil to
 * choose GCJ-02 inside mainland China and WGS-84 elsewhere. Pairwise converters build new Position
 * objects that carry over only the address besides the new coordinates and code.
 */
package com.elverex.freetrip.core.util;

import com.elverex.freetrip.core.map.RegionUtil;
import com.up.freetrip.domain.metadata.Position;

import java.util.List;

/**
 * 经纬度工具类
 */
public class MapUtil {
    /**
     * Used by radianToDegree to turn metres into radians of arc.
     */
    public static final int EARTH_RADIUS = 6371000;//地球平均半径(单位m)
    /**
     * These ellipsoid parameters are used only to scale the WGS-84/GCJ-02 offsets into degrees.
     */
    private static final double EARTH_SEMI_MAJOR_AXIS = 6378245.0;//长半轴
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;//偏心率平方

    /**
     * Angular factor applied inside the BD-09 sine and cosine distortion terms.
     */
    private static final double X_PI = 52.35987755982988;
    private static final double PI = 3.1415926535897932384626;

    /**
     * 判断地理坐标是否满足要求：
     *  1.不为空;
     *  2.经纬度字段的有效性
     * @param position 地理坐标
     * @return true: 满足要求
     */
    public static boolean isAvailablePosition(Position position) {
        // Null fails. The bounds are inclusive, so latitude ±90 and longitude ±180 pass, while NaN
        // fails because every comparison with NaN is false.
        return position != null && Math.abs(position.getLatitude()) <= 90D && Math.abs(position.getLongitude()) <= 180D;
    }

    /**
     * 智能坐标转换
     * @param position 地理坐标
     * @return 中国大陆内返回GCJ-02坐标系坐标，其他地区返回WGS-84坐标系坐标；position为空时返回null
     */
    public static Position autoConvert(Position position) {
        Position position2 = null;
        if (position != null) {
            // The WGS-84 form is computed only to test the region. Inside mainland China the
            // original position is converted again, this time to GCJ-02; outside, the WGS-84 form
            // is returned.
            position2 = convertToWGS84(position);
            if(RegionUtil.isInMainlandChinaByWGS84(position2.getLatitude(),position2.getLongitude())) {
                position2 = convertToGCJ02(position);
            }
        }
        return position2;
    }

    /**
     * 将地理坐标转化为GCJ-02地图坐标系坐标
     * @param position 地理坐标
     * @return GCJ-02地图坐标系坐标
     */
    public static Position convertToGCJ02(Position position) {
        Position convertedPos = null;

        if(position == null) {
            convertedPos = null;
        } else {
            // A code other than the three handled ones falls to default and yields null. The code
            // that already matches returns the same object, not a copy.
            switch (position.getCoordinateSystem()) {
                case 2000:
                    convertedPos = convertWGS84ToGCJ02(position);
                    break;
                case 2001:
                    convertedPos = position;
                    break;
                case 2002:
                    convertedPos = convertBD09ToGCJ02(position);
                    break;
                default:
                    break;
            }
        }

        return  convertedPos;
    }

    /**
     * 将地理坐标转化为WGS-84坐标系坐标（全球坐标系）
     * @param position 地理坐标
     * @return WGS-84坐标系坐标
     */
    public static Position convertToWGS84(Position position) {
        Position convertedPos = null;

        if(position == null) {
            convertedPos = null;
        } else {
            // As in convertToGCJ02, unknown codes give null and code 2000 returns the input object
            // itself.
            switch (position.getCoordinateSystem()) {
                case 2000:
                    convertedPos = position;
                    break;
                case 2001:
                    convertedPos = convertGCJ02ToWGS84(position);
                    break;
                case 2002:
                    convertedPos = convertBD09ToWGS84(position);
                    break;
                default:
                    break;
            }
        }

        return  convertedPos;
    }

    /**
     * 将地理坐标转化为百度地图坐标系坐标
     * @param position 地理坐标
     * @return BD-09坐标系坐标
     */
    public static Position convertToBD09(Position position) {
        Position convertedPos = null;

        if(position == null) {
            convertedPos = null;
        } else {
            // Unknown codes give null, and code 2002 returns the input object itself.
            switch (position.getCoordinateSystem()) {
                case 2000:
                    convertedPos = convertWGS84ToBd09(position);
                    break;
                case 2001:
                    convertedPos = convertGCJ02ToBD09(position);
                    break;
                case 2002:
                    convertedPos = position;
                    break;
                default:
                    break;
            }
        }

        return  convertedPos;
    }

    /**
     * 将BD-09地图坐标系坐标转化为WGS-84坐标系坐标
     * @param bd09Pos BD-09坐标系坐标
     * @return WGS-84坐标系坐标
     */
    public static Position convertBD09ToWGS84(Position bd09Pos) {
        // There is no direct BD-09/WGS-84 formula here, so the conversion goes through GCJ-02;
        // convertWGS84ToBd09 does the same in reverse.
        Position gcjPos = convertBD09ToGCJ02(bd09Pos);
        return convertGCJ02ToWGS84(gcjPos);
    }

    /**
     * 将WGS-84坐标系坐标转化为BD-09地图坐标系坐标
     * @param wgs84Pos WGS-84坐标系坐标
     * @return BD-09坐标系坐标
     */
    public static Position convertWGS84ToBd09(Position wgs84Pos) {
        Position gcjPos = convertWGS84ToGCJ02(wgs84Pos);
        return convertGCJ02ToBD09(gcjPos);
    }

    /**
     * 将GCJ-02地图坐标系坐标转化为BD-09地图坐标系坐标
     * @param gcjPos GCJ-02坐标系坐标
     * @return BD-09坐标系坐标
     */
    public static Position convertGCJ02ToBD09(Position gcjPos) {
        double x = gcjPos.getLongitude();
        double y = gcjPos.getLatitude();
        // Works in polar form: the radius and angle of (lng, lat) are nudged by small sine and
        // cosine terms, then shifted by fixed offsets. convertBD09ToGCJ02 removes the shift first
        // and subtracts terms computed from the shifted values, so a round trip comes close but is
        // not exact.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        Position bdPos = new Position();
        bdPos.setLongitude(z * Math.cos(theta) + 0.0065);
        bdPos.setLatitude(z * Math.sin(theta)  + 0.006);
        bdPos.setCoordinateSystem(2002);
        bdPos.setAddress(gcjPos.getAddress());
        return bdPos;
    }

    /**
     * 将BD-09地图坐标系坐标转化为GCJ-02地图坐标系坐标
     * @param bdPos BD-09坐标系坐标
     * @return GCJ-02坐标系坐标
     */
    public static Position convertBD09ToGCJ02(Position bdPos) {
        double x = bdPos.getLongitude() - 0.0065;
        double y = bdPos.getLatitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        Position gcjPos = new Position();
        gcjPos.setLongitude(z * Math.cos(theta));
        gcjPos.setLatitude(z * Math.sin(theta));
        gcjPos.setCoordinateSystem(2001);
        gcjPos.setAddress(bdPos.getAddress());
        return gcjPos;
    }

    /**
     * 将WGS-84坐标系坐标转化为GCJ-02地图坐标系坐标
     * @param wgs84Pos WGS-84坐标系坐标
     * @return GCJ-02坐标系坐标
     */
    public static Position convertWGS84ToGCJ02(Position wgs84Pos){
        double wgsLng = wgs84Pos.getLongitude();
        double wgsLat = wgs84Pos.getLatitude();
        // Both offset functions take coordinates relative to (105, 35) degrees. Their results are
        // then divided by ellipsoid radius terms for this latitude to become degree offsets, and
        // the longitude offset grows as cos(latitude) shrinks.
        double dLat = deltaLatitudeFromWGS84ToGCJ02(wgsLng - 105.0, wgsLat - 35.0);
        double dLng = deltaLongitudeFromWGS84ToGCJ02(wgsLng - 105.0, wgsLat - 35.0);
        double radLat = wgsLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / (6.335552717000426E06/(magic * sqrMagic) * PI);
        dLng = (dLng * 180.0) / (EARTH_SEMI_MAJOR_AXIS / sqrMagic * Math.cos(radLat) * PI);
        Position gcjPos = new Position();
        gcjPos.setLongitude(wgsLng + dLng);
        gcjPos.setLatitude(wgsLat + dLat);
        gcjPos.setCoordinateSystem(2001);
        gcjPos.setAddress(wgs84Pos.getAddress());
        return gcjPos;
    }

    /**
     * 将GCJ-02地图坐标系坐标转化为WGS-84坐标系坐标
     * @param gcjPos GCJ-02坐标系坐标
     * @return WGS-84坐标系坐标
     */
    public static Position convertGCJ02ToWGS84(Position gcjPos) {
        double gcjLng = gcjPos.getLongitude();
        double gcjLat = gcjPos.getLatitude();
        // Inverts the shift in one step. It evaluates the same offsets at the GCJ-02 point, since
        // the WGS-84 point is what is being sought, and subtracts them. The result is therefore
        // approximate, off by however much the offset changes between the two points.
        double dLat = deltaLatitudeFromWGS84ToGCJ02(gcjLng - 105.0, gcjLat - 35.0);
        double dLng = deltaLongitudeFromWGS84ToGCJ02(gcjLng - 105.0, gcjLat - 35.0);
        double radLat = gcjLat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double sqrMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / (6.335552717000426E06/(magic * sqrMagic) * PI);
        dLng = (dLng * 180.0) / (EARTH_SEMI_MAJOR_AXIS / sqrMagic * Math.cos(radLat) * PI);
        Position wgs84Pos = new Position();
        wgs84Pos.setLongitude(gcjLng - dLng);
        wgs84Pos.setLatitude(gcjLat - dLat);
        wgs84Pos.setCoordinateSystem(2000);
        wgs84Pos.setAddress(gcjPos.getAddress());
        return wgs84Pos;
    }

    /**
     * 计算基于GPS坐标系的纬度差值
     * @param lng 基准经度
     * @param lat 基准纬度
     * @return 偏移值
     */
    private static double deltaLatitudeFromWGS84ToGCJ02(double lng,double lat){
        // Sum of a polynomial in the shifted longitude and latitude plus several sine terms.
        // deltaLongitudeFromWGS84ToGCJ02 has the same form with its own coefficients.
        double ret = -100.0 + 2.0 *lng + 3.0 * lat + 0.2 * lat * lat
                + 0.1 * lng * lat
                + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * PI) + 20.0 * Math.sin(2.0 * lng * PI)) * 2.0/3.0;
        ret += (20.0 * Math.sin(lat * PI) + 40.0 * Math.sin(lat / 3.0 * PI)) * 2.0/3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * PI) + 320.0 * Math.sin((PI * lat / 30.0))) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 计算基于GPS坐标系的经度差值
     * @param lng 基准经度
     * @param lat 基准纬度
     * @return 偏移值
     */
    private static double deltaLongitudeFromWGS84ToGCJ02(double lng,double lat){
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng
                + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * PI) + 20.0 * Math.sin(2.0 * lng * PI)) * 2.0/3.0;
        ret += (20.0 * Math.sin(lng * PI) + 40.0 * Math.sin(lng / 3.0 * PI)) * 2.0/3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * PI) + 300.0 * Math.sin((lng / 30.0 * PI))) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 将以米为单位的距离换算成角度（经纬度）
     * @param distance 距离(单位：m)
     * @return 角度
     */
    public static double radianToDegree(Object distance) {
        // The distance is parsed from its toString, so a Number or a numeric string works and a
        // non-numeric string throws NumberFormatException. Metres over the mean radius give
        // radians, then 180/PI gives degrees, e.g. 1000 m → about 0.000157 rad → about 0.00899°.
        double radian = Double.valueOf(distance.toString()) / EARTH_RADIUS;
        double degree = 180.0 / PI * radian;
        return degree;
    }

    /**
     * 将角度换算成弧度
     * @param lat 角度
     * @return 弧度
     */
    public static double degreeToRadian(double lat) {
        double radian = PI / 180.0 * lat;

        return radian;
    }

    /**
     * 返回指定半径的近似矩形经纬度差值
     * @param radius 半径(单位：m)
     * @return
     */
    public static double[] getDelta(float radius) {
        // Returns {latitude delta, longitude delta}, both equal to the radius as degrees of arc.
        // The overload that takes a latitude widens the longitude part.
        double loopsL = radianToDegree(radius);
        double[] delta = new double[2];
        delta[0] = loopsL;
        delta[1] = loopsL;
        return delta;
    }

    /**
     * 返回指定半径的近似矩形经纬度差值
     * @param radius 半径(单位：m)
     * @param centerLat 圆心坐标纬度
     * @return
     */
    public static double[] getDelta(float radius,double centerLat) {
        double loopsL = radianToDegree(radius);
        double[] delta = new double[2];
        delta[0] = loopsL;
        // At a pole cos(latitude) is zero, so the full 360° of longitude is used instead of
        // dividing. Elsewhere the delta is divided by cos(latitude): at 60°, 1000 m gives 0.00899°
        // of latitude and about 0.01799° of longitude.
        if(90.0 == Math.abs(centerLat)) {
            delta[1] = 360.0;
        }  else {
            //经度差值：半径除以在指定纬度上的经线长度
            delta[1] = loopsL / Math.cos(PI * centerLat / 180.0);
        }
        return delta;
    }

    /**
     * Writes the south-west and north-east corners of the bounding box into the two objects the
     * caller supplies. The list must be non-empty, because both corners are seeded from its first
     * element. That seeding is also why the else-if branches suffice: a value below the minimum
     * cannot also exceed the maximum.
     */
    public static void getBounds(List<Position> positionList,Position bottomLeftPos,Position topRightPos) {
        Position pos0 = positionList.get(0);
        double lat = pos0.getLatitude();
        double lng = pos0.getLongitude();
        bottomLeftPos.setLatitude(lat);
        bottomLeftPos.setLongitude(lng);
        topRightPos.setLatitude(lat);
        topRightPos.setLongitude(lng);
        for(Position pos:positionList) {
            lat = pos.getLatitude();
            lng = pos.getLongitude();
            if(lat < bottomLeftPos.getLatitude()) {
                bottomLeftPos.setLatitude(lat);
            } else if(lat > topRightPos.getLatitude()) {
                topRightPos.setLatitude(lat);
            }

            if(lng < bottomLeftPos.getLongitude()) {
                bottomLeftPos.setLongitude(lng);
            } else if(lng > topRightPos.getLongitude()) {
                topRightPos.setLongitude(lng);
            }
        }
    }

    /**
     * Sample run. A GCJ-02 point passes through convertToGCJ02 unchanged (the same object), is
     * converted to WGS-84, and is then given to autoConvert, which picks the output system by
     * region; each step is printed.
     */
    public static void main(String args[]) {
        Position pos = new Position();
        pos.setLongitude(113.545909);
        pos.setLatitude(22.194620);
        pos.setCoordinateSystem(2001);
        System.out.println("origion pos: (" + pos.getLatitude() + ", " + pos.getLongitude() + ")");
        pos = convertToGCJ02(pos);
        System.out.println("GCJ pos: (" + pos.getLatitude() + ", " + pos.getLongitude() + ")");
        pos = convertToWGS84(pos);
        System.out.println("WGS pos: (" + pos.getLatitude() + ", " + pos.getLongitude() + ")");
        pos = autoConvert(pos);
        System.out.println("Map pos: (" + pos.getLatitude() + ", " + pos.getLongitude() + ")");
    }
}
