/*
 * Pairs a Journey with an operation code from the OPERAT_TYPE_ constants, a serial number and a
 * cancelled flag. Wrappers are ordered by serial number, so a sorted list runs from lowest to
 * highest.
 */
package com.taldator.main.object;

import android.support.annotation.Nullable;

import com.up.freetrip.domain.FreeTrip;
import com.up.freetrip.domain.journey.Journey;

public class JourneyWrapper extends FreeTrip implements Comparable<JourneyWrapper> {

    public static final int OPERAT_TYPE_ADD = 1;
    public static final int OPERAT_TYPE_UPDATE_DELTA = 2;
    public static final int OPERAT_TYPE_DELETE = 3;


    private static final long serialVersionUID = 1L;

    //操作方式
    private int      operatType;
    /**
     * This is the only sort key compareTo uses; the constructor does not set it, so it is 0 until
     * setSerialNumber is called.
     */
    private int     SerialNumber;
    private Journey journey;
    private boolean mCanceled = false;

    public JourneyWrapper(int operatTyp, Journey journey) {
        this.operatType = operatTyp;
        this.journey = journey;
    }

    public int getOperatType() {
        return operatType;
    }

    public void setOperatType(int operatType) {
        this.operatType = operatType;
    }

    public boolean ismCanceled() {
        return mCanceled;
    }

    public void setmCanceled(boolean mCanceled) {
        this.mCanceled = mCanceled;
    }

    public int getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public Journey getJourney() {
        return journey;
    }

    public void setJourney(Journey journey) {
        this.journey = journey;
    }

    @Override
    public int compareTo(@Nullable JourneyWrapper another) {
        // Subtraction gives ascending order: serial 3 against 5 gives -2, so 3 sorts first, and
        // equal serials compare as 0.
        return SerialNumber - another.SerialNumber;
    }
}
