package com.taldator.flight;

import java.util.Locale;

/**
 * The clock text of a count-down, such as the time left to pay a flight order.
 */
public final class CustomDigitalClock {

    private CustomDigitalClock() {
    }

    /**
     * Seconds left as "HH:mm:ss", for example 1799 as "00:29:59"; nothing left (zero or less) is
     * "00:00:00".
     */
    public static String dealTime(long seconds) {
        long left = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }
}
