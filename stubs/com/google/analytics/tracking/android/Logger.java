package com.google.analytics.tracking.android;

/** Stands in for Google Analytics v3's Logger: keeps the level it is set to; nothing is logged. */
public class Logger {

    public enum LogLevel {
        VERBOSE
    }

    private LogLevel logLevel;

    Logger() {
    }

    /**
     * Only stored; nothing is logged.
     */
    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
