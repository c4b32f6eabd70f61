package com.taldator.main.view.observableview;

import android.view.ViewGroup;

/**
 * Scrollable view that can set several callbacks to receive scroll events to {@link ObservableScrollViewCallbacks}.
 */
public interface Scrollable {

    /**
     * This adds callbacks to a list of {@link ObservableScrollViewCallbacks}.
     *
     * @param callbacks {@link ObservableScrollViewCallbacks}.
     */
    void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * This removes a callback from a list of {@link ObservableScrollViewCallbacks}.
     *
     * @param callbacks {@link ObservableScrollViewCallbacks}
     */
    void removeScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * This clears all callbacks from a list of {@link ObservableScrollViewCallbacks}.
     */
    void clearScrollViewCallbacks();

    /**
     * This sets a callback of {@link ObservableScrollViewCallbacks}.
     *
     * @param listener {@link ObservableScrollViewCallbacks}
     */
    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * This returns the current scroll Y position of the view.
     *
     * @return scrollY
     */
    int getCurrentScrollY();

    /**
     * This sets the scroll Y position of the view.
     *
     * @param scrollY scrollY
     */
    void scrollVerticallyTo(int scrollY);

    /**
     * This sets the view on which touch events are to be intercepted.
     *
     * @param viewGroup a {@link ViewGroup}
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
