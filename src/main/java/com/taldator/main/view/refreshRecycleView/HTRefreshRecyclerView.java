/*
 * Turns the list's top padding into the visible pull distance and drives a four-value state
 * through setState, which notifies the state listener only on a real change. onTouchEvent moves
 * the padding and the state while the list sits at its top; an OnScrollListener checks for
 * load-more after each scroll; setRefreshCompleted is the one call that resets both the pull and
 * the load-more lock.
 */
package com.taldator.main.view.refreshRecycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulled down from its top, it follows the
 * finger (by half the distance) and reports "pull" and, past the threshold, "release"; let go
 * there, it stays open, reports "refreshing" and asks for a refresh; the screen closes it with
 * setRefreshCompleted. Scrolled to its last item, it asks for the next page once, until the screen
 * answers with setRefreshCompleted. The state labels are drawn by the adapter's first row.
 */
public class HTRefreshRecyclerView extends RecyclerView {

    public static final int STATE_PULL_TO_REFRESH = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_REFRESH_DONE = 3;

    private HTRefreshListener mRefreshListener;
    private HTLoadMoreListener mLoadMoreListener;
    private HTRefreshStateListener mStateListener;
    private int mState = STATE_REFRESH_DONE;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    /**
     * -1 means no start position is known; the next move then takes its own y as the start.
     */
    private float mDownY = -1;
    /**
     * Current pull in pixels, never negative, and always equal to the top padding.
     */
    private int mPull;
    private final int mThreshold;

    public HTRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public HTRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HTRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60dp in pixels; at density 3 this is 180px, so the finger must travel 360px because the
        // pull follows it by half.
        mThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        // Lets rows be drawn in the top padding instead of being clipped at its edge while the
        // pull grows.
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore(dy);
            }
        });
    }

    public void setOnRefreshListener(HTRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(HTLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshStateChangerListener(HTRefreshStateListener listener) {
        mStateListener = listener;
    }

    /**
     * The refresh or page asked for is done: the pulled-open top closes and the next scroll to the
     * end may ask again. hasMore false stops further pages.
     */
    public void setRefreshCompleted(boolean hasMore) {
        mHasMore = hasMore;
        mLoadingMore = false;
        // Removing the padding closes the pulled-open top.
        setPull(0);
        setState(STATE_REFRESH_DONE);
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            if (mStateListener != null) {
                mStateListener.onStateChanged(state);
            }
        }
    }

    private void setPull(int pull) {
        // Negative pulls (finger above its start) clamp to 0, which closes the top.
        mPull = Math.max(0, pull);
        setPadding(getPaddingLeft(), mPull, getPaddingRight(), getPaddingBottom());
    }

    private void checkLoadMore(int dy) {
        // Asks only on downward scrolls (dy > 0), never during a refresh, and never twice before
        // setRefreshCompleted clears mLoadingMore.
        if (mLoadMoreListener == null || mLoadingMore || !mHasMore || dy <= 0 || mState == STATE_REFRESHING) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // The last visible position reaching count - 1 means the final item is on screen: with 20
        // items, position 19 asks. Layout managers other than LinearLayoutManager never ask.
        if (lm instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With no refresh listener, or while refreshing, touches go straight to RecyclerView, so
        // the held-open top cannot be pulled further.
        if (mRefreshListener == null || mState == STATE_REFRESHING) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = e.getY();
                }
                float dy = e.getY() - mDownY;
                // Pulls only when the list cannot scroll up; mPull > 0 keeps a started pull
                // following the finger back up, so it can shrink to 0.
                if (!canScrollVertically(-1) && (dy > 0 || mPull > 0)) {
                    // Half the finger travel: 100px of movement opens 50px.
                    setPull((int) (dy / 2));
                    setState(mPull >= mThreshold ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
                    // Consumed so RecyclerView does not scroll the rows as well.
                    return true;
                }
                // Otherwise the start follows the finger, so a pull begun after the list reaches
                // its top is measured from there, not from the touch-down.
                mDownY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mPull > 0) {
                    if (mState == STATE_RELEASE_TO_REFRESH) {
                        // Held open at exactly the threshold while the refresh runs.
                        setPull(mThreshold);
                        setState(STATE_REFRESHING);
                        mRefreshListener.onRefresh();
                    } else {
                        setPull(0);
                        setState(STATE_REFRESH_DONE);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
