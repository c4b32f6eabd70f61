/*
 * Tests whether a float or double lies strictly inside an epsilon band around zero, using 1e-6 by
 * default or a caller-given tolerance; the degree and radian constants are standalone conversion
 * factors.
 */
package com.elverex.freetrip.core.util;

public class MathUtil {

    public static final double RADIAN_TO_DEGREE = 180 / Math.PI;

    public static final double DEGREE_TO_RADIAN = Math.PI / 180;

    private static final float EPSILON = 1e-6f;

    private static final double DEF_EPSILON = EPSILON;


    /**
     * 判断浮点数值是否为0
     */
    public static boolean isZero(float f) {
        return isZero(f, EPSILON);
    }

    public static boolean isZero(double f) {
        return isZero(f, DEF_EPSILON);
    }

    public static boolean isZero(float f, float eps) {
        return f > -eps && f < eps;
    }

    public static boolean isZero(double f, double eps) {
        return f > -eps && f < eps;
    }

}
