/*
 * Starts a one-off fade-in on an image view; the animation is loaded anew on each call and not
 * kept.
 */
package com.taldator.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Image view helpers.
 */
public class Image_U {

    /**
     * Private constructor: the class holds only static helpers.
     */
    private Image_U() {
    }

    /**
     * Fades the image view in (the platform's fade_in), for a picture that has just been set on it.
     */
    public static void setFadeInImage(ImageView imageView, Context context) {
        Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        imageView.startAnimation(fadeIn);
    }
}
