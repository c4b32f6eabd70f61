/*
 * Contract for a detector that takes motion events, reports whether it is scaling or dragging, and
 * notifies one listener.
 */
package com.taldator.main.view.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);

}
