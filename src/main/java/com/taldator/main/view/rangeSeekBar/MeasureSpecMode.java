/*
 * Wraps the three View.MeasureSpec modes as constants and finds the constant matching a spec's
 * mode bits.
 */
package com.taldator.main.view.rangeSeekBar;

import android.view.View;

public enum MeasureSpecMode {
    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    MeasureSpecMode (int modeValue) {
        mModeValue = modeValue;
    }

    public int getModeValue () {
        return mModeValue;
    }

    public static MeasureSpecMode getMode (int measureSpec) {

        // Only the mode bits are kept, so the size part of the spec does not affect the match.
        final int modeValue = View.MeasureSpec.getMode(measureSpec);

        MeasureSpecMode measureSpecMode = null;
        // Linear scan that stops at the first constant whose value equals the mode; if none
        // matches, null is returned.
        for (MeasureSpecMode currentMeasureSpecMode : values()) {
            if (currentMeasureSpecMode.getModeValue() == modeValue) {
                measureSpecMode = currentMeasureSpecMode;
                break;
            }
        }
        return measureSpecMode;
    }
}
