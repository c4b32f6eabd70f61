/*
 * Hands out random trace ids through one lazily created, synchronized singleton. The instance
 * holds no state, so every id comes straight from a fresh random UUID.
 */
package com.taldator.utils;

import java.util.UUID;

/**
 * Trace ids for backend requests: each request that carries a trace_id gets a new one, so a call
 * can be followed through the backend's logs.
 */
public class TraceID_U {

    private static TraceID_U instance;

    private TraceID_U() {
    }

    public static synchronized TraceID_U getInstance() {
        if (instance == null) {
            instance = new TraceID_U();
        }
        return instance;
    }

    /**
     * A new id on every call: 32 lower-case hex digits.
     */
    public String getTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
