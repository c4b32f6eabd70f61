/*
 * The static fields carry the snapshot from the leaving activity to the opening one. That is why
 * the public calls must run in the order startActivityForResult, prepareAnimation, animate, and
 * why only one transition can be in flight: a second start before animate replaces the halves.
 * animate clears the statics at once, so afterwards the bitmaps are held only by the overlay views
 * until its end listener removes them.
 */
package com.taldator.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * "Opening doors" between two screens: the screen being left is cut in two at a line, and in the
 * screen that opens the two halves lie over it and slide apart, the upper one up and the lower one
 * down, uncovering it.
 *
 * The leaving screen calls startActivityForResult; the new screen calls prepareAnimation and then
 * animate in its onCreate, after setContentView.
 */
public class ActivitySplitAnimationUtil {

    private static Bitmap sTopHalf;
    private static Bitmap sBottomHalf;
    private static int sSplitY;

    private static ImageView sTopView;
    private static ImageView sBottomView;

    private ActivitySplitAnimationUtil() {
    }

    /**
     * Cuts what activity shows at splitYCoord (window pixels) and starts intent without the usual
     * transition, for a result with requestCode.
     */
    public static void startActivityForResult(Activity activity, Intent intent, int splitYCoord, int requestCode) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth();
        int height = root.getHeight();
        clear();
        // A window that has not been laid out has width or height 0, and createBitmap throws on a
        // zero size. In that case no halves are made, and the new screen opens with no doors.
        if (width > 0 && height > 0) {
            Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            // The split is clamped so that the crops stay inside the shot. With height 1920, a
            // split of 2500 becomes 1920 and gives only an upper half, and a split of -10 becomes
            // 0 and gives only a lower half.
            sSplitY = Math.max(0, Math.min(splitYCoord, height));
            // A crop with zero rows would throw, so a half is made only when it has at least one
            // row. A split at 600 of 1920 rows gives an upper half of 600 rows and a lower half of
            // 1320.
            if (sSplitY > 0) {
                sTopHalf = Bitmap.createBitmap(shot, 0, 0, width, sSplitY);
            }
            if (sSplitY < height) {
                sBottomHalf = Bitmap.createBitmap(shot, 0, sSplitY, width, height - sSplitY);
            }
        }
        activity.startActivityForResult(intent, requestCode);
        // Called right after the start call so that it applies to that start. With 0 and 0 the
        // system plays no transition of its own, and the doors are the only movement.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Lays the two halves of the screen left by startActivityForResult over activity. Nothing when
     * there are none.
     */
    public static void prepareAnimation(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        sTopView = addHalf(activity, decor, sTopHalf, 0);
        sBottomView = addHalf(activity, decor, sBottomHalf, sSplitY);
    }

    /**
     * Slides the halves laid by prepareAnimation apart over duration milliseconds, then takes them
     * away.
     */
    public static void animate(Activity activity, int duration) {
        // The views are copied into locals first because clear() nulls the statics on the next
        // line, and the end listener still needs both views.
        final ImageView topView = sTopView;
        final ImageView bottomView = sBottomView;
        clear();
        if (topView == null && bottomView == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        // set.play returns a Builder. Adding the lower animation through builder.with makes both
        // halves move together, while a lower half on its own is played alone.
        if (topView != null) {
            // The layout height equals the bitmap's height, as set in addHalf, so the upper half
            // ends exactly above its start. A half 600 rows tall moves from 0 to -600 and uncovers
            // its whole area; the lower half likewise moves down by its own height.
            builder = set.play(ObjectAnimator.ofFloat(topView, "translationY", 0f, -topView.getLayoutParams().height));
        }
        if (bottomView != null) {
            ObjectAnimator down = ObjectAnimator.ofFloat(bottomView, "translationY", 0f, bottomView.getLayoutParams().height);
            if (builder == null) {
                set.play(down);
            } else {
                builder.with(down);
            }
        }
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeHalf(topView);
                removeHalf(bottomView);
            }
        });
        set.start();
    }

    /**
     * Returns the overlay for one half, or null when that half was not made. The view is exactly
     * the bitmap's size with FIT_XY, so the picture shows 1:1, and top is the window row where it
     * starts.
     */
    private static ImageView addHalf(Activity activity, ViewGroup decor, Bitmap half, int top) {
        if (half == null) {
            return null;
        }
        ImageView view = new ImageView(activity);
        view.setImageBitmap(half);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(half.getWidth(), half.getHeight(), Gravity.TOP | Gravity.LEFT);
        params.topMargin = top;
        decor.addView(view, params);
        return view;
    }

    private static void removeHalf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static void clear() {
        sTopHalf = null;
        sBottomHalf = null;
        sSplitY = 0;
        sTopView = null;
        sBottomView = null;
    }
}
