/*
 * Counts a float or double as zero when its absolute value is strictly below eps.
 */
package com.taldator.main.util;

public class MathUtils {
    public static boolean isZero(float x, float eps) {
        return Math.abs(x) < eps;
    }

    public static boolean isZero(double x, double eps) {
        return Math.abs(x) < eps;
    }
}
