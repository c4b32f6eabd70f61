/*
 * Ties the spin to the dialog's lifecycle. onStart starts a new endless rotation on the image at
 * one turn per second, and onStop clears it. Each show restarts the spin from zero, and a hidden
 * dialog runs no animation. The window background is made transparent, so only the
 * 48-pixel-density icon shows.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A loading mark that turns while the dialog shows.
 */
public class NTAnimationDialog extends Dialog {

    private final ImageView mImageView;

    public NTAnimationDialog(Context context) {
        super(context);
        // 48 density-independent pixels converted to pixels, used for both sides of the icon.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        mImageView = new ImageView(context);
        mImageView.setImageResource(android.R.drawable.ic_popup_sync);
        root.addView(mImageView, new FrameLayout.LayoutParams(size, size));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        // The window is checked for null before its background is set.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Whether a touch outside (or back) closes the dialog. */
    public void setCanceledOnTouch(boolean cancel) {
        // Sets the back key and outside touches together, so both close the dialog or neither
        // does.
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mImageView.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        // Cleared before the superclass stops, so the rotation ends with the dialog.
        mImageView.clearAnimation();
        super.onStop();
    }
}
