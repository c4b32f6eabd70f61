/*
 * Moves the first child by hand during a drag. dispatchTouchEvent sees every touch before the
 * scroll view handles it. When the content is at an edge and the finger pulls beyond it, the child
 * is laid out shifted and the move is swallowed. onLayout records the child's resting bounds in
 * mOriginalRect, from which every shift and the spring back are measured. On release, a
 * TranslateAnimation plays the return while the child is put back at once.
 */
package com.taldator.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * A NoFadingScrollView whose content follows the finger past its top or bottom edge (by half the
 * distance pulled) and springs back when let go.
 */
public class NoFadingReboundScrollView extends NoFadingScrollView {

    private static final float PULL_RATIO = 0.5f;
    private static final int REBOUND_DURATION = 300;

    /**
     * The first child, taken after inflation or, for views built in code, at the first layout;
     * while it is null, touches pass straight through.
     */
    private View mContentView;
    private final Rect mOriginalRect = new Rect();
    private float mStartY;
    private boolean mPulling;

    public NoFadingReboundScrollView(Context context) {
        super(context);
    }

    public NoFadingReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFadingReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContentView == null && getChildCount() > 0) {
            mContentView = getChildAt(0);
        }
        // Not refreshed while pulling, so a layout pass during a drag cannot record the shifted
        // position as the resting one.
        if (mContentView != null && !mPulling) {
            mOriginalRect.set(mContentView.getLeft(), mContentView.getTop(), mContentView.getRight(), mContentView.getBottom());
        }
    }

    private boolean canPullDown() {
        return getScrollY() == 0;
    }

    private boolean canPullUp() {
        // Content shorter than the view makes both pulls possible at once.
        return mContentView != null && getScrollY() + getHeight() >= mContentView.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // mStartY stays where the pull began, so the offset is half the whole pull: a
                // finger 120 px below its start at the top edge moves the content 60 px down.
                int offset = (int) ((ev.getY() - mStartY) * PULL_RATIO);
                if ((offset > 0 && canPullDown()) || (offset < 0 && canPullUp())) {
                    mPulling = true;
                    mContentView.layout(mOriginalRect.left, mOriginalRect.top + offset,
                            mOriginalRect.right, mOriginalRect.bottom + offset);
                    // Returning true keeps the move from the scroll view, so it does not also
                    // scroll while the content is pulled.
                    return true;
                }
                if (mPulling) {
                    // The finger came back across the edge: the content is back in place.
                    mContentView.layout(mOriginalRect.left, mOriginalRect.top, mOriginalRect.right, mOriginalRect.bottom);
                    mPulling = false;
                }
                // Outside a pull the start point follows the finger, so a pull is measured only
                // from where the edge was reached.
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    // The animation runs from the current shift to 0. The child is laid back right
                    // after, so it is drawn displaced only by the animation, which slides it home
                    // in 300 ms.
                    TranslateAnimation back = new TranslateAnimation(0, 0, mContentView.getTop() - mOriginalRect.top, 0);
                    back.setDuration(REBOUND_DURATION);
                    mContentView.startAnimation(back);
                    mContentView.layout(mOriginalRect.left, mOriginalRect.top, mOriginalRect.right, mOriginalRect.bottom);
                    mPulling = false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
