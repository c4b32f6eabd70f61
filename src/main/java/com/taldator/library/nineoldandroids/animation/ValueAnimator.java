/*
 * Wraps a platform ValueAnimator and passes its settings and its start and cancel calls through.
 * The constructor hooks one update listener and one lifecycle listener onto the platform animator.
 * These two forward each callback to this class's own listener lists, with this wrapper rather
 * than the platform object as the argument. Listeners can therefore be added before or after
 * start, and each is reached from the next callback on.
 */
package com.taldator.library.nineoldandroids.animation;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a value from its first to its last given value over the duration, telling the update
 * listeners each new value (getAnimatedValue). Backed by the platform's ValueAnimator.
 */
public class ValueAnimator extends Animator {

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }

    /**
     * Set once in the constructor; all the animation work is handed to it.
     */
    protected final android.animation.ValueAnimator mAnimator;
    private final List<AnimatorUpdateListener> mUpdateListeners = new ArrayList<AnimatorUpdateListener>();

    protected ValueAnimator(android.animation.ValueAnimator animator) {
        mAnimator = animator;
        mAnimator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Iterates over a copy, so a listener may add listeners during its callback
                // without a ConcurrentModificationException.
                for (AnimatorUpdateListener l : new ArrayList<AnimatorUpdateListener>(mUpdateListeners)) {
                    // Passes the wrapper, so calling getAnimatedValue on it reads the platform's
                    // current value.
                    l.onAnimationUpdate(ValueAnimator.this);
                }
            }
        });
        mAnimator.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // The same copy-then-call pattern is used for each lifecycle callback, with the
                // list of the Animator base class.
                for (AnimatorListener l : new ArrayList<AnimatorListener>(mListeners)) {
                    l.onAnimationStart(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener l : new ArrayList<AnimatorListener>(mListeners)) {
                    l.onAnimationEnd(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                for (AnimatorListener l : new ArrayList<AnimatorListener>(mListeners)) {
                    l.onAnimationCancel(ValueAnimator.this);
                }
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                for (AnimatorListener l : new ArrayList<AnimatorListener>(mListeners)) {
                    l.onAnimationRepeat(ValueAnimator.this);
                }
            }
        });
    }

    /**
     * The values pass straight through: ofInt(0, 100) runs from 0 to 100 with the platform's
     * default duration and interpolator unless these are set.
     */
    public static ValueAnimator ofInt(int... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    public static ValueAnimator ofFloat(float... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    public ValueAnimator setDuration(long duration) {
        mAnimator.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    /** How many times it runs again after the first run (-1: without end). */
    public void setRepeatCount(int count) {
        mAnimator.setRepeatCount(count);
    }

    /**
     * Takes the platform's ValueAnimator.RESTART or REVERSE constants; it has an effect only when
     * the repeat count is not 0.
     */
    public void setRepeatMode(int mode) {
        mAnimator.setRepeatMode(mode);
    }

    /**
     * Duplicates are allowed, and each copy is called.
     */
    public void addUpdateListener(AnimatorUpdateListener listener) {
        mUpdateListeners.add(listener);
    }

    /** The current value: an Integer or a Float, as the values given. */
    public Object getAnimatedValue() {
        return mAnimator.getAnimatedValue();
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    /**
     * When a running animation is cancelled, the platform calls onAnimationCancel and then
     * onAnimationEnd, so registered listeners receive both.
     */
    public void cancel() {
        mAnimator.cancel();
    }
}
