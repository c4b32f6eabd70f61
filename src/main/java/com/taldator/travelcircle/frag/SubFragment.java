/*
 * Shared base for the travel-circle sub-pages. It loads an IM group for the current country and
 * city, then that group's messages. It also turns vertical drags on a chosen touch view into a
 * slide of a target view, and short taps into a click hook. onResume copies the host activity's
 * country/city selection once and calls the subclass's initData, which is expected to call
 * getWXGroup. The loader answers through onImGroupLoad, from which subclasses call getImMessage,
 * whose answer comes back to onMessageListLoad. Subclasses shape the gesture through
 * setTouchScroll, onClickEvent and targetAnimatorEnd.
 */
package com.taldator.travelcircle.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.taldator.library.nineoldandroids.animation.Animator;
import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.library.nineoldandroids.animation.ValueAnimator;
import com.taldator.main.activity.TravelCircleFragmentActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.util.LogUtils;
import com.taldator.otto.BusProvider;
import com.taldator.travelcircle.loader.GetImGroupInfoLoader;
import com.taldator.travelcircle.loader.GetImMessageLoader;
import com.up.freetrip.domain.im.group.IMGroup;
import com.up.freetrip.domain.param.response.GetSupportedCountriesOfCircleResponseVo;

public abstract  class SubFragment extends BaseFragment implements GetImGroupInfoLoader.OnImGroupLoadListener, GetImMessageLoader.OnImMessageListLoaderListener, View.OnTouchListener {

    /**
     * Fades the view over mDuration: isUp true animates alpha from 0 to 1, false from 1 to 0. The
     * start value is fixed rather than read from the view, so a partly faded view jumps to the
     * start value when this runs.
     */
    protected synchronized void alphaAnim(final View view, boolean isUp) {
        float start = 0f;
        float end = 1f;
        if (!isUp) {
            start = 1f;
            end = 0f;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setAlpha(val);
            }
        });
        animator.start();
    }

    /**
     * Requests the group list for the current country and city with the given classify value;
     * results arrive in onImGroupLoad. When no country/city is known yet, nothing is loaded and no
     * callback follows.
     */
    protected void getWXGroup(int classify) {
        GetImGroupInfoLoader loader = new GetImGroupInfoLoader(mActivity, this);
        if (mCountryAndCity != null) {
            loader.load(mCountryAndCity.country.getCountryId(), mCountryAndCity.city.getCityId(), classify);
        }
    }

    /**
     * Loads messages for the group's id; the sections come back through onMessageListLoad. A null
     * group is ignored.
     */
    protected void getImMessage(IMGroup imGroup) {
        if (imGroup != null) {
            new GetImMessageLoader(mActivity, this).load(imGroup.getGroupId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        ViewConfiguration configuration = ViewConfiguration.get(getActivity());
        mScaledTouchSlop = configuration.getScaledTouchSlop();
    }


    /**
     * The isResumed flag makes this block run only on the first resume, so returning to the
     * fragment does not reload data. The host must be a TravelCircleFragmentActivity or the cast
     * throws. Its current country/city seeds mCountryAndCity before initData runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isResumed) {
            mActivity = (TravelCircleFragmentActivity) getActivity();
            mCountryAndCity = mActivity.mSubFragmentCountry;
            initData();
            isResumed = true;
        }
    }

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    private TravelCircleFragmentActivity mActivity;
    protected boolean isResumed;
    protected abstract void initData();
    /**
     * Country and city the page shows; null until onResume copies it from the host, and replaced
     * when a subclass handles a country-change event.
     */
    protected GetSupportedCountriesOfCircleResponseVo.CountryAndCity mCountryAndCity;
    /**
     * Length in milliseconds shared by the fade and the slide animations.
     */
    private static final int mDuration = 1000;

    /**
     * touchView receives every touch event through onTouch. targetView is what a drag slides and
     * may be null; drags are then still detected, which suppresses the tap, but nothing moves.
     */
    protected void setTouchScroll(View touchView,View targetView) {
        touchView.setOnTouchListener(this);
        mTargetView = targetView;
        mTouchView = touchView;
    }

    protected void targetAnimatorEnd(View targetView, boolean isUp) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // distance is the signed vertical offset from the last ACTION_DOWN, negative for an upward
        // drag; raw screen coordinates keep it independent of where the touched view sits or
        // moves.
        float nowY = event.getRawY();
        float distance = nowY - mCoverDownY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCoverDownY = event.getRawY();
                actionDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag counts once it passes 100 px either way. Example: down at y=500 and a
                // move to y=380 gives distance -120, so the target slides up by its full measured
                // height; a move to y=620 gives +120 and slides it back to 0. Each further move
                // event past the threshold starts another slide.
                if (Math.abs(distance) > 100) {
                    AnimationInvoked = true;
                    if (mTargetView != null) {
                        int height = mTargetView.getMeasuredHeight();
                        if (distance < 0) {
                            moveTarget(height, true);
                        } else {
                            moveTarget(height, false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                long actionUpTime = System.currentTimeMillis();
                long actionTime = Math.abs(actionUpTime - actionDownTime);
                LogUtils.Debug("JoinUrl", "mScaledTouchSlop = " + mScaledTouchSlop);
                // A release counts as a tap only if this gesture triggered no slide and the signed
                // distance is below the touch slop; the flag is then cleared for the next gesture.
                if (!AnimationInvoked && distance < mScaledTouchSlop) {
                    onClickEvent(mTouchView);
                }
                AnimationInvoked = false;
                break;
        }
        // Returning true consumes every event, so the touch view's own onTouchEvent and any click
        // listener on it are bypassed; taps reach subclasses only through onClickEvent.
        return true;
    }

    protected void onClickEvent(View view) {

    }

    /**
     * Slides the target to a fixed position rather than by an offset: up moves translationY to
     * -height, fully above its laid-out spot, and down returns it to 0. Because only the end value
     * is given, the animator starts from the target's current translation.
     */
    private void moveTarget(int height, final boolean isUp) {
        float move;
        if (isUp) {
            move = -height;
        } else {
            move = 0;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTargetView, "TranslationY", move).setDuration(mDuration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Despite the hook's name, it is called when the slide starts, so subclasses react
                // at the moment the movement begins.
                targetAnimatorEnd(mTargetView, isUp);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Raw Y of the last ACTION_DOWN, the origin for distance in every later event of the gesture.
     */
    private float mCoverDownY;
    private View mTargetView;
    private boolean AnimationInvoked;
    private int mScaledTouchSlop;
    private long actionDownTime = 0l;
    private View mTouchView;

}
