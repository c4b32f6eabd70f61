/*
 * Turns vertical drags into pull-to-refresh and pull-to-load gestures while also reporting a
 * scroll offset to observers. onTouchEvent feeds finger movement into the header's layout height
 * at the top of the list or the footer's bottom margin at its end. On release it may call the
 * IXListViewListener and then animates the header or footer closed. The refresh and load flags
 * stay set until the caller invokes stopRefresh or stopLoadMore. Separately, onScroll records row
 * heights by adapter position and turns them into an estimated scrollY that is handed to every
 * registered ObservableScrollViewCallbacks.
 */
package com.taldator.main.view.observableview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldator.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView with a pull-down header that asks for a refresh and a pull-up (or tapped) footer that
 * asks for the next page, and which tells its {@link ObservableScrollViewCallbacks} how far its
 * content has scrolled. Both pulls are on until switched off. A refresh or a load runs until the
 * caller answers with {@link #stopRefresh()} or {@link #stopLoadMore()}; while one runs, the same
 * pull does not ask again.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, Scrollable {

    /** Header and footer follow the finger at this fraction of its travel. */
    private static final float OFFSET_RADIO = 1.8f;
    /** How far (dp) the footer must be pulled up before a release loads more. */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;
    /**
     * Length in milliseconds of the animations that close the header and the footer.
     */
    private static final int SCROLL_DURATION = 300;

    /**
     * The header uses NORMAL, READY and REFRESHING, and the footer uses NORMAL, READY and LOADING.
     * Each setter compares only against its own names, so REFRESHING and LOADING can share one
     * value.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_LOADING = 2;

    private View mHeaderView;
    private View mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    /**
     * 60dp in pixels. A header released while taller than this starts a refresh, and during a
     * refresh the header is held at this height.
     */
    private int mHeaderContentHeight;
    /**
     * Kept only so setHeaderState can skip a state it already shows.
     */
    private int mHeaderState = STATE_NORMAL;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    /**
     * The footer's bottom margin must exceed this many pixels when let go to load more; at density
     * 3 it is 150.
     */
    private int mPullLoadMoreDelta;
    private boolean mFooterAdded;

    private boolean mEnablePullRefresh = true;
    /**
     * Set when a refresh is asked for and cleared only by stopRefresh; while it is set, a release
     * does not call onRefresh again.
     */
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = true;
    /**
     * Set by startLoadMore and cleared only by stopLoadMore or setPullLoadEnable(true).
     */
    private boolean mPullLoading = false;

    /**
     * Raw screen Y of the last touch, or -1 between gestures. Raw coordinates are used so the list
     * moving as the header grows does not feed back into the delta.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private ValueAnimator mHeaderAnimator;
    private ValueAnimator mFooterAnimator;

    /**
     * Iterated through copies so a callback may add or remove callbacks while it is being told.
     */
    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<ObservableScrollViewCallbacks>();
    /** Heights of the rows seen so far, by adapter position, to tell the scroll offset. */
    private final SparseIntArray mChildrenHeights = new SparseIntArray();
    /**
     * The last estimated offset of the content. mScrollYAtDown keeps its value at ACTION_DOWN so
     * the release can tell which way the content went.
     */
    private int mScrollY;
    private int mScrollYAtDown;
    private boolean mDragging;
    /**
     * True from ACTION_DOWN until the first scroll change is reported, so observers can tell the
     * first move of a gesture.
     */
    private boolean mFirstScroll;
    /**
     * When set, a pull on the header or footer tells this group not to intercept the rest of the
     * gesture.
     */
    private ViewGroup mTouchInterceptionViewGroup;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The overridden setOnScrollListener only stores the caller's listener, so the list must
        // register itself through super to keep getting scroll events.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: at density 2.75 the height is 165.5 + 0.5,
        // truncated to 166.
        mHeaderContentHeight = (int) (60 * density + 0.5f);
        mPullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA_DP * density + 0.5f);

        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        // The header starts closed: only a pull gives it height.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The header is adapter position 0, so getFirstVisiblePosition() == 0 means the header row
        // is at the top. Passing false keeps it from being selectable.
        addHeaderView(mHeaderView, null, false);

        mFooterView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // A tap on the footer asks for the next page just as a pull past mPullLoadMoreDelta does.
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after the caller's own footers, so it stays last.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        // The cached heights are indexed by position in the old adapter, so they would give a
        // wrong offset for the new one.
        mChildrenHeights.clear();
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps listening to itself and hands each event on.
        mScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hiding the content stops the hint from showing, and the mEnablePullRefresh check in
        // onTouchEvent stops the header from growing.
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Clearing the flag drops any load still marked as running, so the footer can ask
            // again at once.
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
        } else {
            mFooterContent.setVisibility(View.GONE);
            // Collapses any margin left by a pull in progress.
            setFooterBottomMargin(0);
        }
    }

    public boolean isRefreshing() {
        return mPullRefreshing;
    }

    public boolean isLoadingMore() {
        return mPullLoading;
    }

    /** The refresh asked for is over: the header closes. */
    public void stopRefresh() {
        // A second call, or a call when no refresh was asked for, changes nothing.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            // With mPullRefreshing now false, resetHeaderHeight animates the header to 0.
            resetHeaderHeight();
        }
    }

    /** The page asked for has come (or failed): the footer may ask again. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    /** Shown under the header's hint, e.g. when the list was last refreshed. */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    private void startLoadMore() {
        // Keeps a tap or pull during a running load from calling onLoadMore a second time.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        // The pulled amount is the header row's layout height, not a scroll position.
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Clamped at 0 so pushing up past closed leaves the header closed instead of giving it a
        // negative height.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, so an 18px finger move divided by 1.8 adds 10px, while a move under
        // 1.8px adds nothing.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // The hint switches to release-to-refresh only while no refresh is running; during a
            // refresh the header keeps its REFRESHING text.
            setHeaderState(getHeaderVisibleHeight() > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the growing header in view.
        setSelection(0);
    }

    /** Closes the header, or leaves its content in view while a refresh runs. */
    private void resetHeaderHeight() {
        // Example: a header released at 200px animates to 0, or to mHeaderContentHeight if a
        // refresh is running. A running refresh with the header at or below that height is left
        // where it is.
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        if (mPullRefreshing && height <= mHeaderContentHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderContentHeight : 0;
        // Cancelling first keeps two animators from writing the height on alternate frames.
        if (mHeaderAnimator != null) {
            mHeaderAnimator.cancel();
        }
        mHeaderAnimator = ValueAnimator.ofInt(height, finalHeight).setDuration(SCROLL_DURATION);
        mHeaderAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
                // Each frame is reported to an OnXScrollListener, since a change in layout height
                // does not trigger onScroll.
                invokeOnScrolling();
            }
        });
        mHeaderAnimator.start();
    }

    private void setHeaderState(int state) {
        // Returning early skips resetting the same text and visibility on every move event.
        if (state == mHeaderState) {
            return;
        }
        mHeaderState = state;
        mHeaderProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mHeaderHint.setText(R.string.release_refresh_str);
        } else if (state == STATE_REFRESHING) {
            mHeaderHint.setText(R.string.refreshing_str);
        } else {
            mHeaderHint.setText(R.string.pull_refresh_str);
        }
    }

    private int getFooterBottomMargin() {
        // The footer's pulled amount is the bottom margin of its content, which assumes the
        // content's layout params are MarginLayoutParams; the cast fails otherwise.
        return ((ViewGroup.MarginLayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateFooterHeight(float delta) {
        // A positive delta, meaning the finger moved up, grows the margin; clamping happens in
        // setFooterBottomMargin.
        setFooterBottomMargin(getFooterBottomMargin() + (int) delta);
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(getFooterBottomMargin() > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
    }

    private void resetFooterHeight() {
        // Unlike the header, the footer always closes to 0 even while loading; the running load is
        // shown only by the footer's state.
        int margin = getFooterBottomMargin();
        if (margin == 0) {
            return;
        }
        if (mFooterAnimator != null) {
            mFooterAnimator.cancel();
        }
        mFooterAnimator = ValueAnimator.ofInt(margin, 0).setDuration(SCROLL_DURATION);
        mFooterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFooterBottomMargin((Integer) animation.getAnimatedValue());
                invokeOnScrolling();
            }
        });
        mFooterAnimator.start();
    }

    /**
     * No state is cached, so every call resets the progress bar and the hint text.
     */
    private void setFooterState(int state) {
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mFooterHint.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            mFooterHint.setText("正在加载…");
        } else {
            mFooterHint.setText("查看更多");
        }
    }

    private void invokeOnScrolling() {
        // Plain OnScrollListeners never get this call; only an OnXScrollListener does.
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    private boolean isFooterInView() {
        // The footer is added as the last item, so it is in view when the last visible position is
        // count − 1. This is always false before setAdapter has added it.
        return mFooterAdded && getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If a gesture reaches this method without an ACTION_DOWN, the first event sets the
        // baseline so its delta is zero.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDragging = true;
                mFirstScroll = true;
                mScrollYAtDown = mScrollY;
                for (ObservableScrollViewCallbacks c : new ArrayList<ObservableScrollViewCallbacks>(mCallbacks)) {
                    c.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the move when it is already open or the finger moves down. An
                // upward move shrinks an open header before the rows can scroll.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // At the top: the pull goes to the header instead of the rows.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                    disallowParentIntercept();
                    // Returning without calling super keeps the rows from scrolling under the
                    // pull.
                    return true;
                }
                // A negative deltaY means the finger moved up, so -deltaY grows the footer margin.
                if (mEnablePullLoad && isFooterInView() && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // At the end: the pull goes to the footer.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                    disallowParentIntercept();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                mDragging = false;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only if the header row is in view and was let go taller
                    // than mHeaderContentHeight; resetHeaderHeight then holds it at that height or
                    // closes it.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (isFooterInView()) {
                    // A load starts when the footer is let go with more margin than
                    // mPullLoadMoreDelta; the margin then animates back to 0.
                    if (mEnablePullLoad && getFooterBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                // UP means the content offset grew during the gesture: for example, a down at 300
                // and an up at 450 give UP, and equal values give STOP.
                ScrollState state = ScrollState.STOP;
                if (mScrollY > mScrollYAtDown) {
                    state = ScrollState.UP;
                } else if (mScrollY < mScrollYAtDown) {
                    state = ScrollState.DOWN;
                }
                for (ObservableScrollViewCallbacks c : new ArrayList<ObservableScrollViewCallbacks>(mCallbacks)) {
                    c.onUpOrCancelMotionEvent(state);
                }
                break;
            default:
                break;
        }
        // Events the pulls did not take still go to ListView, so normal scrolling, flinging and
        // row clicks keep working.
        return super.onTouchEvent(ev);
    }

    private void disallowParentIntercept() {
        if (mTouchInterceptionViewGroup != null) {
            mTouchInterceptionViewGroup.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // With no children there is no row to measure an offset from.
        if (getChildCount() == 0) {
            return;
        }
        // Records the height of every row in view under its adapter position, counting the header
        // as position 0.
        for (int i = 0; i < getChildCount(); i++) {
            mChildrenHeights.put(firstVisibleItem + i, getChildAt(i).getHeight());
        }
        // Rows above the first visible one that were never seen count as high as that one.
        int estimate = getChildAt(0).getHeight();
        int scrollY = -getChildAt(0).getTop();
        for (int p = 0; p < firstVisibleItem; p++) {
            scrollY += mChildrenHeights.get(p, estimate);
        }
        // Observers are told only on a change, and mFirstScroll is cleared after the first report
        // of a gesture.
        if (scrollY != mScrollY) {
            mScrollY = scrollY;
            for (ObservableScrollViewCallbacks c : new ArrayList<ObservableScrollViewCallbacks>(mCallbacks)) {
                c.onScrollChanged(scrollY, mFirstScroll, mDragging);
            }
            if (mFirstScroll) {
                mFirstScroll = false;
            }
        }
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        // Adding the same callbacks object twice has no effect, so it is never told twice.
        if (!mCallbacks.contains(callbacks)) {
            mCallbacks.add(callbacks);
        }
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks.remove(callbacks);
    }

    @Override
    public void clearScrollViewCallbacks() {
        mCallbacks.clear();
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Replaces every registered callback; null leaves the list empty.
        mCallbacks.clear();
        if (listener != null) {
            mCallbacks.add(listener);
        }
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }

    @Override
    public void scrollVerticallyTo(int scrollY) {
        // The walk below estimates heights from the first child, so without children nothing is
        // done.
        if (getChildCount() == 0) {
            return;
        }
        int estimate = getChildAt(0).getHeight();
        int position = 0;
        int top = 0;
        // Sums cached heights, or the first child's height where none is cached, until reaching
        // the row that contains scrollY. The last position is the farthest the walk goes.
        while (position < getCount() - 1) {
            int h = mChildrenHeights.get(position, estimate);
            // Rows of height 0, such as a closed header, are stepped over. For example, with
            // heights 0, 100, 100 and scrollY 150, the walk stops at position 2 with top 100 and
            // selects it at -50.
            if (h > 0 && top + h > scrollY) {
                break;
            }
            top += h;
            position++;
        }
        setSelectionFromTop(position, top - scrollY);
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }

    /** Told when the header is pulled far enough and let go, and when the footer asks for more. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** A scroll listener that is also told while the header or footer is being pulled. */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }
}
