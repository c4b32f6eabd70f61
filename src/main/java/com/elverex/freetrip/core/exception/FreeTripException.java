/*
 * A checked exception for this library's errors; every constructor passes its arguments straight
 * to Exception.
 */
package com.elverex.freetrip.core.exception;

/**
 * FreeTrip相关的异常
 */
public class FreeTripException extends Exception {

    public FreeTripException() {
        super();
    }

    public FreeTripException(String detailMessage) {
        super(detailMessage);
    }

    public FreeTripException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public FreeTripException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Lets subclasses turn off suppressed exceptions or stack trace capture; passing false for
     * writableStackTrace skips filling in the trace.
     */
    protected FreeTripException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }
}
