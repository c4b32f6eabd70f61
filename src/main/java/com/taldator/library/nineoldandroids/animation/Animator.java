/*
 * Holds the listeners of an animation. ValueAnimator passes the platform's start, end, cancel and
 * repeat callbacks on to everything in mListeners.
 */
package com.taldator.library.nineoldandroids.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's animation base: an animation that starts, may repeat, and ends or is cancelled,
 * telling its listeners. The work is done by the platform's animators (android.animation).
 */
public abstract class Animator {

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    /**
     * A list, so a listener added twice is called twice; no way to remove one is offered.
     */
    protected final List<AnimatorListener> mListeners = new ArrayList<AnimatorListener>();

    public void addListener(AnimatorListener listener) {
        mListeners.add(listener);
    }

    public abstract void start();
}
