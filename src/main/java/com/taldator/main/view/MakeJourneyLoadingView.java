/*
 * Builds its content in code: a ProgressBar centred in the layout, and a white line of text placed
 * below it by the bar's id. startLoading shows the view and spins the bar, stopLoading only stops
 * the spin, and goneLoading only hides the view. Closing the wait fully takes both stopLoading and
 * goneLoading.
 */
package com.taldator.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screen-wide wait shown while a journey is being made: a turning mark and a line of text
 * over a dimmed background that takes all touches.
 */
public class MakeJourneyLoadingView extends RelativeLayout {

    private final ProgressBar mProgress;

    public MakeJourneyLoadingView(Context context) {
        this(context, null);
    }

    public MakeJourneyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MakeJourneyLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Translucent black. setClickable makes the view take the touches, so the screen beneath
        // gets none while it shows.
        setBackgroundColor(0x99000000);
        setClickable(true);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        // The generated id is what the text's BELOW rule refers to.
        mProgress.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mProgress, lp);
        TextView text = new TextView(context);
        text.setText("正在为您生成行程…");
        text.setTextColor(0xFFFFFFFF);
        LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tlp.addRule(BELOW, mProgress.getId());
        tlp.addRule(CENTER_HORIZONTAL);
        addView(text, tlp);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // One turn per second around the bar's own centre, repeating without end at constant
        // speed. A new animation is built on each call and replaces any running one.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mProgress.startAnimation(rotate);
    }

    public void stopLoading() {
        // The view stays visible; only the rotation is cleared.
        mProgress.clearAnimation();
    }

    public void goneLoading() {
        setVisibility(GONE);
    }

    /** Whether the wait is on screen. */
    public boolean getMakeLoadingVisible() {
        // Only VISIBLE counts; INVISIBLE reads as not shown, the same as GONE.
        return getVisibility() == VISIBLE;
    }
}
