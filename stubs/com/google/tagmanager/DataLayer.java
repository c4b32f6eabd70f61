package com.google.tagmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Tag Manager's DataLayer (analytics service): it keeps the last value pushed
 * under each key; no tag fires.
 */
public class DataLayer {

    private final Map<String, Object> values = new HashMap<String, Object>();

    DataLayer() {
    }

    /** A map of the given keys and values, taken in pairs. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Fires no tag when an event key is pushed, unlike Tag Manager, which evaluates its tags on
     * each event.
     */
    public synchronized void push(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void push(Map<String, Object> update) {
        values.putAll(update);
    }
}
