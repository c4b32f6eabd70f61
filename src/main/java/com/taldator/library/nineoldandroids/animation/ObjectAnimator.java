/*
 * Wraps a platform ObjectAnimator built by ofFloat, which is the only way to create one because
 * the constructor is private.
 */
package com.taldator.library.nineoldandroids.animation;

/**
 * Runs a property of an object (a view's "translationY", "alpha", ...) through the given
 * values. Backed by the platform's ObjectAnimator.
 */
public class ObjectAnimator extends ValueAnimator {

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        super(animator);
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    @Override
    public ObjectAnimator setDuration(long duration) {
        // Overridden only to return ObjectAnimator, so a chain such as
        // ofFloat(...).setDuration(300).start() keeps the subtype.
        super.setDuration(duration);
        return this;
    }
}
