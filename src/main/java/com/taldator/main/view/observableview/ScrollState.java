package com.taldator.main.view.observableview;

/**
 * Scroll state that can receive from {@link ObservableScrollViewCallbacks}.
 */
public enum ScrollState {
    /**
     * Direction of the last scroll; STOP when no direction applies.
     */
    STOP, UP, DOWN
}
