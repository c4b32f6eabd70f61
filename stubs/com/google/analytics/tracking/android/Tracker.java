package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics v3's Tracker (analytics service). It keeps the values set on it;
 * hits are taken and sent nowhere.
 */
public class Tracker {

    private final Map<String, String> values = new HashMap<String, String>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    /**
     * Drops the hit, where the library queues it for dispatch.
     */
    public void send(Map<String, String> hit) {
    }
}
