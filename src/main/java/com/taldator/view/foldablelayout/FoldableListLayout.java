/*
 * Holds the shown item's view and, while a fold runs, the one leaving. showPosition is the single
 * path for every change: an adapter swap, a data change, a fling or scrollToPosition. It clamps
 * the position, asks the adapter for a fresh view, and then either swaps at once or runs a
 * two-stage rotation. In that rotation the old view turns 90 degrees away, and its end action
 * removes it and turns the new view in from the opposite side. mPosition and mCurrentView are the
 * state that both stages and the data observer read.
 */
package com.taldator.view.foldablelayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time and turns to another by folding (like the cards of a
 * flip clock): the shown item folds away about its horizontal middle and the next one unfolds in
 * its place. The user can fold up or down with a swipe unless gestures are switched off; the
 * screen turns it with scrollToPosition.
 */
public class FoldableListLayout extends FrameLayout {

    /**
     * Each half of a fold takes this long, so a whole turn lasts 300 ms.
     */
    private static final int HALF_FOLD_MS = 150;

    private BaseAdapter mAdapter;
    /**
     * -1 means nothing is shown. It also makes the first showPosition count as a forward move,
     * since 0 > -1.
     */
    private int mPosition = -1;
    private View mCurrentView;
    private boolean mGesturesEnabled = true;
    private final GestureDetector mGestureDetector;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // On a data change the current item is rebuilt without animation. Math.max turns -1
            // into 0, so an adapter that gains its first items shows item 0.
            showPosition(Math.max(0, mPosition), false);
        }
    };

    public FoldableListLayout(Context context) {
        this(context, null);
    }

    public FoldableListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldableListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    // An upward fling (negative velocityY) goes to the next item and a downward
                    // one to the previous. showPosition clamps the result, so flinging past either
                    // end leaves the end item in place.
                    scrollToPosition(mPosition + (velocityY < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter is unregistered first, so its later changes no longer rebuild this
            // layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Resetting to -1 makes showPosition(0) treat item 0 as new and forward, even if the old
        // adapter was also at 0.
        mPosition = -1;
        showPosition(0, false);
    }

    public void setGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    /** Folds to the item at the position (kept within the items). */
    public void scrollToPosition(int position) {
        showPosition(position, true);
    }

    private void showPosition(int position, boolean animate) {
        // An empty or missing adapter clears the layout and resets the position, so the next data
        // change starts again at item 0.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            removeAllViews();
            mCurrentView = null;
            mPosition = -1;
            return;
        }
        position = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        // Only an animated request for the item already shown is ignored. An unanimated one, from
        // setAdapter or a data change, always rebuilds the view.
        if (position == mPosition && mCurrentView != null && animate) {
            return;
        }
        final boolean forward = position > mPosition;
        final View oldView = mCurrentView;
        // No convertView is passed, so the adapter inflates or builds a new view every time.
        final View newView = mAdapter.getView(position, null, this);
        mPosition = position;
        mCurrentView = newView;
        // The new view is added on top, but it stays invisible until the old view has folded away.
        addView(newView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (oldView == null || !animate) {
            if (oldView != null) {
                removeView(oldView);
            }
            return;
        }
        // Hidden until the old view reaches 90 degrees, so only one card face is seen at any
        // moment.
        newView.setVisibility(INVISIBLE);
        // Stops any rotation still running on the view that now has to fold, so the two animations
        // do not fight over its rotationX.
        oldView.animate().cancel();
        oldView.setPivotY(oldView.getHeight() / 2f);
        // Forward: the old view turns to 90 degrees about its middle line, then the new one starts
        // at -90 and turns back to 0. Going back uses the opposite signs.
        oldView.animate().rotationX(forward ? 90 : -90).setDuration(HALF_FOLD_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(oldView);
                // A later showPosition may have replaced newView during the first half. Then only
                // the old view is removed here, and the stale new view is left for the later fold
                // to turn away and remove.
                if (mCurrentView != newView) {
                    return;
                }
                newView.setVisibility(VISIBLE);
                newView.setPivotY(newView.getHeight() / 2f);
                newView.setRotationX(forward ? -90 : 90);
                newView.animate().rotationX(0).setDuration(HALF_FOLD_MS).start();
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With gestures off, the children get every touch. With them on, the ViewGroup default
        // decides, so a child that consumes the touch keeps the swipe.
        return mGesturesEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because the detector's onDown returns true, this view claims the gesture, so the later
        // moves and the fling reach it.
        return mGesturesEnabled && mGestureDetector.onTouchEvent(event);
    }
}
