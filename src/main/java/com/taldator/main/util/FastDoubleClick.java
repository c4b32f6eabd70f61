/*
 * Shared click throttle: a call within 1000 ms of the last accepted click returns true and leaves
 * the timer unchanged.
 */
package com.taldator.main.util;

public class FastDoubleClick {

    private static long lastClickTime;

    /**
     * 在1秒内连续点
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
