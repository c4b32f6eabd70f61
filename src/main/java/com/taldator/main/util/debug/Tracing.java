/*
 * Gives one shared instance that starts and stops Android method tracing, doing nothing unless
 * IS_TRACING_ENABLE is set; each start needs a later stop to end the trace.
 */
package com.taldator.main.util.debug;

import android.os.Debug;
import android.text.TextUtils;

import com.taldator.utils.Constants;

public class Tracing {
    private Tracing() {
    }

    public static Tracing getInstance() {
        return TracingInner.tracing;
    }

    /**
     * The holder class creates the instance the first time getInstance reads it.
     */
    private static class TracingInner {
        public static Tracing tracing = new Tracing();
    }

    public void methodTracingStart(final String name) {
        // A null or empty name throws even when tracing is off, so a bad name fails the same way
        // in every build.
        if (TextUtils.isEmpty(name)) {
            throw new  NullPointerException("name cannot be null");
        }

        if (Constants.IS_TRACING_ENABLE) {
            Debug.startMethodTracing(name);
        }
    }

    public void methodTracingStart() {
        methodTracingStart("tracing");
    }

    public void methodTracingStop() {
        if (Constants.IS_TRACING_ENABLE) {
            Debug.stopMethodTracing();
        }
    }
}
