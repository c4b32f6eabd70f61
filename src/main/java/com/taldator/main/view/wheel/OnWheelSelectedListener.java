/*
 * Callback a wheel uses to report the index it rests on.
 */
package com.taldator.main.view.wheel;

/**
 * Told which item a wheel came to rest on.
 */
public interface OnWheelSelectedListener {
    void onItemSelected(AbstractWheelView wheel, int itemIndex);
}
