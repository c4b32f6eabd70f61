package com.taldator.main.view.observableview;

/**
 * Callbacks for Activity or Fragment to receive events from scrollable views that
 * implement {@link Scrollable} interface.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Receives the current vertical scroll position as it changes.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * Called when a touch ends or is cancelled, with the scroll direction.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
