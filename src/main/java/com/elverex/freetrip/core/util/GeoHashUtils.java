/*
 * Maps a search radius to a geohash length, so a prefix length can be chosen to match the size of
 * the area. The level constants name the possible lengths from 1 to 11.
 */
package com.elverex.freetrip.core.util;

/**
 * 经纬度geo hash运算工具类
 */
public class GeoHashUtils {

    public static final int GEO_HASH_LEVEL_1=1;
    public static final int GEO_HASH_LEVEL_2=2;
    public static final int GEO_HASH_LEVEL_3=3;
    public static final int GEO_HASH_LEVEL_4=4;
    public static final int GEO_HASH_LEVEL_5=5;
    public static final int GEO_HASH_LEVEL_6=6;
    public static final int GEO_HASH_LEVEL_7=7;
    public static final int GEO_HASH_LEVEL_8=8;
    public static final int GEO_HASH_LEVEL_9=9;
    public static final int GEO_HASH_LEVEL_10=10;
    public static final int GEO_HASH_LEVEL_11=11;
    public static final int MAX_GEO_HASH_LENGTH=23;

    /**
     * 将指定的半径转化为geohash长度
     * @param raidus 半径
     * @return geohash长度
     */
    public static int radiusToGeoHashLength(float raidus) {
        // The first threshold the radius falls under decides the level, so a smaller radius gives
        // a longer hash. For example, 5.0 fails the 4.78 test but passes 19.1 and yields 8.
        // Anything from 630000 up, or NaN, yields 1.
        return raidus < 0.15F ? GEO_HASH_LEVEL_11
                : raidus < 0.6F ? GEO_HASH_LEVEL_10
                : raidus < 4.78F ? GEO_HASH_LEVEL_9
                : raidus < 19.1F ? GEO_HASH_LEVEL_8
                : raidus < 76.0F ? GEO_HASH_LEVEL_7
                : raidus < 610.0F ? GEO_HASH_LEVEL_6
                : raidus < 2400.0F ? GEO_HASH_LEVEL_5
                : raidus < 20000.0F ? GEO_HASH_LEVEL_4
                : raidus < 78000.0F ? GEO_HASH_LEVEL_3
                : raidus < 630000.0F ? GEO_HASH_LEVEL_2
                : GEO_HASH_LEVEL_1;
    }

}
