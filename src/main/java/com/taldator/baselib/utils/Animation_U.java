/*
 * Builds ready-made view animations and activity transitions: rotations and slides created in
 * code, and loaders for XML animations in R.anim. Every factory returns a new instance, so callers
 * can change duration or listeners without affecting other users, and nothing is cached. The
 * activity methods must be called right after startActivity or finish, because
 * overridePendingTransition applies to the transition that is pending.
 */
package com.taldator.baselib.utils;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

import com.taldator.baselib.R;

/**
 * 动画操作类
 */

@SuppressLint("NewApi")
public class Animation_U {
    private Animation_U() {
    }

    /**
     * 创建无限旋转动画
     *
     * @return
     */
    public static Animation createForeverRotationAnimation() {
        // 1080 degrees is three full turns about the view's centre (0.5 of its own width and
        // height). No duration is set here, so callers set one before starting.
        Animation mRotateAnimation = new RotateAnimation(0f, 1080f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // -1 equals Animation.INFINITE. With RESTART the rotation jumps back to its start angle
        // and repeats until cancelled.
        mRotateAnimation.setRepeatCount(-1);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        // -1 is Animation.START_ON_FIRST_FRAME, so the clock starts when the first frame is drawn.
        mRotateAnimation.setStartTime(-1l);

        return mRotateAnimation;
    }

    /**
     * 创建无限旋转动画
     *
     * @return
     */
    public static Animation createForeverReverseRotationAnimation() {
        // Runs from 720 back to 0, turning counter-clockwise twice per cycle, the opposite
        // direction to createForeverRotationAnimation.
        Animation mRotateAnimation = new RotateAnimation(720f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(-1);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mRotateAnimation.setStartTime(-1l);

        return mRotateAnimation;
    }

    /**
     * 创建向下显示的动画效果
     *
     * @return
     */
    public static Animation createShowTranslateAnimation() {
        // Y moves from -1 times the view's own height to 0, so the view slides down into place
        // from just above it. No duration or interpolator is set, unlike showTranslateAnimation.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        return animation;
    }

    /**
     * 创建向上隐藏的动画效果
     *
     * @return
     */
    public static Animation createHiddenTranslateAnimation() {
        // The mirror of the slide above: Y moves from 0 to -1 own heights, sliding the view up out
        // of its spot. There is no fill-after, so the view snaps back when the animation ends.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        return animation;
    }

    /**
     * activity间push动画
     * @param mActivity
     */
    public static void pushFromRight(Activity mActivity) {
        // The incoming activity enters with push_left_in while the current one leaves with
        // activity_hidden.
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.activity_hidden);
    }

    /**
     * activity间pop动画
     */
    public static void popFromLeft(Activity mActivity) {
        // The reverse pairing for going back: the returning activity uses activity_show and the
        // leaving one uses push_right_in.
        mActivity.overridePendingTransition(R.anim.activity_show, R.anim.push_right_in);
    }

    @SuppressLint("NewApi")
    public static LayoutTransition getSearchAnimation() {
        // Starts from a default LayoutTransition and replaces only the appearing and disappearing
        // animators. Change animators keep their defaults.
        LayoutTransition mTransitioner = new LayoutTransition();

        // Alpha runs from 1 to 1, so added children appear at full opacity with no fade, yet the
        // animator still lasts the default APPEARING duration. The null target is filled in per
        // child by LayoutTransition.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(null, "alpha", 1.0f, 1.0f).setDuration(
                mTransitioner.getDuration(LayoutTransition.APPEARING));
        mTransitioner.setAnimator(LayoutTransition.APPEARING, animIn);

        // The same applies to removal: there is no fade, and removed children stay opaque for the
        // DISAPPEARING duration before leaving.
        ObjectAnimator animOut = ObjectAnimator.ofFloat(null, "alpha", 1.0f, 1.0f).setDuration(
                mTransitioner.getDuration(LayoutTransition.DISAPPEARING));
        mTransitioner.setAnimator(LayoutTransition.DISAPPEARING, animOut);

        return mTransitioner;
    }

    /**
     * 创建旋转动画 从0 - 180的时候绕中心点旋转
     *
     * @return
     */
    public static Animation create180ReverseRotationAnimation() {
        // Half turn clockwise about the centre in 300 ms. setFillAfter holds the view at 180
        // degrees afterwards, and create360ReverseRotationAnimation turns it back from there.
        Animation mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(300);
        mRotateAnimation.setFillAfter(true);
        return mRotateAnimation;
    }

    /**
     * 创建旋转动画 从0 - -180的时候绕中心点旋转
     *
     * @return
     */
    public static Animation create0ReverseRotationAnimation() {
        // Half turn counter-clockwise to -180, held by fill-after.
        // createFu0ReverseRotationAnimation runs from -180 back to 0 to undo it.
        Animation mRotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(300);
        mRotateAnimation.setFillAfter(true);

        return mRotateAnimation;
    }

    /**
     * 创建旋转动画 从-180 - 0的时候绕中心点旋转
     *
     * @return
     */
    public static Animation createFu0ReverseRotationAnimation() {
        Animation mRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(300);
        mRotateAnimation.setFillAfter(true);

        return mRotateAnimation;
    }

    /**
     * 创建旋转动画 从180 - 0的时候绕中心点旋转
     *
     * @return
     */
    public static Animation create360ReverseRotationAnimation() {
        // Starts at 180, the angle create180ReverseRotationAnimation leaves the view at, and turns
        // back to 0.
        Animation mRotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(300);
        mRotateAnimation.setFillAfter(true);

        return mRotateAnimation;
    }

    /**
     * 创建旋转动画
     *
     * @return
     */
    public static Animation createReverseRotationAnimation(int fromRote, int toRote) {
        // The pivot is (0, 1) relative to the view, its bottom-left corner, not the centre used
        // elsewhere. The angles come from the caller; for example, 0 to 90 swings the view
        // clockwise about that corner.
        Animation mRotateAnimation = new RotateAnimation(fromRote, toRote, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        // 设置动画执行过程中的动画效果 这里是一个速度
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        // Runs for 500 ms and stays at the end angle through fill-after.
        mRotateAnimation.setDuration(500);
        mRotateAnimation.setFillAfter(true);

        return mRotateAnimation;
    }

    /**
     * 创建向下的位移动画
     *
     * @return
     */
    public static Animation showTranslateAnimation() {
        // Follows the same path as createShowTranslateAnimation, but with a fixed 350 ms linear
        // run and fill-after.
        Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        // 设置动画执行过程中的动画效果 这里是一个速度
        mShowAction.setInterpolator(new LinearInterpolator());
        mShowAction.setDuration(350);
        mShowAction.setFillAfter(true);

        return mShowAction;
    }

    /**
     * 创建向上的位移动画
     *
     * @return
     */
    public static Animation hiddenTranslateAnimation() {
        // Follows the same path as createHiddenTranslateAnimation, with 250 ms and fill-after. The
        // view stays drawn above its own spot after the animation, while its layout bounds do not
        // move.
        Animation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);
        // 设置动画执行过程中的动画效果 这里是一个速度
        mHiddenAction.setInterpolator(new LinearInterpolator());
        mHiddenAction.setDuration(250);
        mHiddenAction.setFillAfter(true);

        return mHiddenAction;
    }

    /******************************************************
     * push
     ***************************************************************/
    /**
     * 从左边推进入
     *
     * @param context
     * @return
     */
    public static Animation fromLeftInAmination(Context context) {
        // Each loader inflates a new Animation from R.anim on every call. This one uses
        // push_right_out.
        return AnimationUtils.loadAnimation(context, R.anim.push_right_out);
    }

    /**
     * 从左边推出出
     *
     * @param context
     * @return
     */
    public static Animation fromLeftOutAmination(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.push_left_out);
    }

    /**
     * 从右边推进入
     *
     * @param context
     * @return
     */
    public static Animation fromRightInAmination(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.push_left_in);
    }

    /**
     * 从右边推出出
     *
     * @param context
     * @return
     */
    public static Animation fromRightOutAmination(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.push_right_in);
    }

    /**
     * 从下边进入
     *
     * @param context
     * @return
     */
    public static Animation fromDownInAmination(Context context) {
        // menu_bottombar_in and menu_bottombar_out form the pair for a bottom bar appearing and
        // leaving.
        return AnimationUtils.loadAnimation(context, R.anim.menu_bottombar_in);
    }

    /**
     * 从下边退出
     *
     * @param context
     * @return
     */
    public static Animation fromDownOutAmination(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.menu_bottombar_out);
    }
    /******************************************************
     * push_end
     ***************************************************************/

}
