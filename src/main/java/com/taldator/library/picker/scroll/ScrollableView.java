/*
 * Turns touch gestures into a pixel scroll position and settles it onto whole items. Drags in
 * onTouchEvent move the position directly through setPosition, which clamps it for non-cyclic
 * views, reports raw-index changes to onCurrentIndexChanged and redraws. On release the tracked
 * velocity extends the position, and animateTo slides it to the nearest item. It calls
 * onScrollFinished only when that slide ends without being cancelled. Subclasses supply the item
 * count, item size and axis, and draw from getScrollPosition; mAnimator is the single settle
 * animation, and a new touch or jump cancels it.
 */
package com.taldator.library.picker.scroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A view that scrolls through a row of equal items along one axis (vertical unless a subclass
 * says otherwise): the finger drags it, a fling carries it on, and it always comes to rest with
 * one item in the middle. The items are counted by the subclass; a cyclic view wraps round, any
 * other stops at its first and last item. When it comes to rest the ScrollListener is told.
 */
public class ScrollableView extends View {

    public interface ScrollListener {
        /** The view came to rest; v is the view itself. */
        void onScrollEnd(View v);
    }

    /**
     * Length in milliseconds of every settle slide, whether it comes from a fling, a plain release
     * or scrollToIndex with animate.
     */
    private static final int SETTLE_MS = 250;
    /** How far a fling carries on: the distance its speed would cover in this many seconds. */
    private static final float FLING_SECONDS = 0.25f;

    private ScrollListener mScrollListener;
    /**
     * Set only through setCyclicScroll; when false, setPosition, scrollToIndex and animateTo all
     * clamp to the first and last item.
     */
    private boolean mCyclic;
    /** Scroll position in pixels: item i is in the middle at position i * item size. */
    private float mPosition;
    /**
     * Raw index last reported; setPosition compares against it so onCurrentIndexChanged fires once
     * per change of item, not once per pixel.
     */
    private int mLastIndex;
    /**
     * Axis coordinate of the previous touch event, so each move applies only the change since
     * then.
     */
    private float mLastTouch;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * The running settle animation or null; its end listener compares against this field to ignore
     * animators that were replaced.
     */
    private ValueAnimator mAnimator;

    public ScrollableView(Context context) {
        super(context);
    }

    public ScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /** How many items there are; the subclass knows. */
    protected int getItemCount() {
        // With no items, touches are ignored and every position collapses to 0.
        return 0;
    }

    /** The size in pixels of one item along the scroll axis. */
    protected int getItemSize() {
        // 1 keeps the divisions by item size defined; callers also guard with Math.max(1, ...).
        return 1;
    }

    /** Whether the view scrolls sideways. */
    protected boolean isHorizontal() {
        return false;
    }

    protected boolean isCyclic() {
        return mCyclic;
    }

    protected void setCyclicScroll(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** The scroll position in pixels (item i is in the middle at i * item size). */
    protected float getScrollPosition() {
        return mPosition;
    }

    /** The item in (or nearest to) the middle, counted without wrapping. */
    protected int getRawIndex() {
        // Rounds to the nearest item: with item size 80, position 119 gives 1 and 120 gives 2,
        // since Math.round rounds halves up. Negative or past-the-end values occur only in cyclic
        // views.
        return Math.round(mPosition / Math.max(1, getItemSize()));
    }

    /** The item in the middle, 0 to count - 1. */
    public int getCurrentIndex() {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        // Wraps negative raw values too: raw -1 with 5 items gives ((-1 % 5) + 5) % 5 = 4. The
        // long cast keeps the sum from overflowing int.
        return (int) (((getRawIndex() % (long) count) + count) % count);
    }

    /** Puts the given item in the middle, at once or with a short slide. */
    protected void scrollToIndex(int index, boolean animate) {
        // No items means index 0; a non-cyclic view clamps, so 9 with 5 items becomes 4, while a
        // cyclic view keeps 9 and getCurrentIndex wraps it to 4.
        int count = getItemCount();
        if (count <= 0) {
            index = 0;
        } else if (!mCyclic) {
            index = Math.max(0, Math.min(index, count - 1));
        }
        float target = index * (float) Math.max(1, getItemSize());
        if (animate) {
            animateTo(target);
        } else {
            // Cancels any settle first so it cannot later overwrite the jump.
            stopAnimation();
            setPosition(target);
            mLastIndex = getRawIndex();
        }
    }

    private void setPosition(float position) {
        // A non-cyclic view stays between item 0 and the last item: with 5 items of 80 px the
        // range is 0 to 320, and with no items it is pinned to 0.
        int count = getItemCount();
        if (!mCyclic) {
            float max = Math.max(0, count - 1) * (float) Math.max(1, getItemSize());
            position = Math.max(0, Math.min(position, max));
        }
        mPosition = position;
        int index = getRawIndex();
        if (index != mLastIndex) {
            int old = mLastIndex;
            mLastIndex = index;
            onCurrentIndexChanged(old, index);
        }
        // Subclasses draw from mPosition, so every change needs a redraw.
        invalidate();
    }

    /** Called when another item comes to the middle while scrolling (raw indices). */
    protected void onCurrentIndexChanged(int oldRawIndex, int newRawIndex) {
    }

    /** Called when the view comes to rest on an item; tells the ScrollListener. */
    protected void onScrollFinished() {
        if (mScrollListener != null) {
            mScrollListener.onScrollEnd(this);
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            // Clears the field before cancelling, so the end listener's identity check fails and
            // onScrollFinished is not called for an interrupted slide.
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void animateTo(float target) {
        stopAnimation();
        int size = Math.max(1, getItemSize());
        // Rest on an item, within the ends of a view that does not wrap.
        int index = Math.round(target / size);
        if (!mCyclic) {
            index = Math.max(0, Math.min(index, Math.max(0, getItemCount() - 1)));
        }
        // Example: target 500 with item size 80 rounds to index 6 and ends at 480; a non-cyclic
        // view with 4 items would end at 240 instead.
        final float end = index * (float) size;
        final ValueAnimator animator = ValueAnimator.ofFloat(mPosition, end);
        animator.setDuration(SETTLE_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setPosition, so index-change callbacks and redraws
                // happen during the slide as well.
                setPosition((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per-animator flag: cancel() is followed by an end callback, and that end must not
            // report the scroll as finished.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets the exact end value so the last frame leaves no offset, then reports that
                // the view is at rest.
                if (!mCancelled && mAnimator == animator) {
                    mAnimator = null;
                    setPosition(end);
                    onScrollFinished();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means this view gets no further events of that
        // gesture.
        if (!isEnabled() || getItemCount() <= 0) {
            return false;
        }
        float coordinate = isHorizontal() ? event.getX() : event.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any settle, so the finger takes over at the current position.
                stopAnimation();
                mLastTouch = coordinate;
                // Keeps scrolling parents from taking the gesture away mid-drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up (or left) brings the next items to the middle.
                setPosition(mPosition - (coordinate - mLastTouch));
                mLastTouch = coordinate;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Applies the last movement, then turns the velocity into extra distance.
                setPosition(mPosition - (coordinate - mLastTouch));
                // Velocity in pixels per second along the scroll axis.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = isHorizontal() ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Example: at position 200, a finger moving up at 1200 px/s (velocity -1200) aims
                // at 200 + 300 = 500, and animateTo settles on the nearest item. With no fling the
                // target is the current position, so the view simply snaps.
                animateTo(mPosition - velocity * FLING_SECONDS);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
