/*
 * Turns scroll callbacks into page requests. The list registers itself as its own scroll listener
 * and passes every callback on to the caller's listener. In onScroll it then decides whether the
 * last data row has just come into view. A request sets mIsLoadingMore and shows the footer
 * content, and no further request is made until onLoadMoreComplete clears the flag. Footer views
 * written inside the list in a layout are moved into the footer's content group by addView.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taldator.main.R;

/**
 * A ListView that asks its listener for the next page when the user scrolls to its last row.
 * The footer (ids load_more_pb and load_more_tv) shows while a page loads; a new request is made
 * only after the caller has answered the last one with onLoadMoreComplete() or hideFooterView().
 * A layout may put the screen's own footer views inside the list: they take the place of the
 * default ones, under the ids that the screen looks up.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Inflated once in init and added as a footer row that cannot be selected, so it always counts
     * in getFooterViewsCount; only its content group is ever shown or hidden.
     */
    private View mFooterView;
    private ViewGroup mFooterContent;
    /**
     * Set by the first child that addView receives, so the default footer content is removed once
     * and later children are appended after the first.
     */
    private boolean mFooterFromLayout;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    private boolean mIsLoadingMore;
    /** Whether the last row was in view at the last scroll, and how many rows there were then. */
    private boolean mWasAtEnd;
    /**
     * -1 never equals a real row count, so the first time the end is seen it counts as new.
     */
    private int mLastTotal = -1;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mFooterView = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        mFooterContent = (ViewGroup) mFooterView.findViewById(R.id.load_more_footer_content);
        mFooterContent.setVisibility(View.GONE);
        // The footer row stays in the list at all times and only mFooterContent's visibility
        // changes, which keeps the row counts used in onScroll steady.
        addFooterView(mFooterView, null, false);
        // Calls the superclass directly, because the overridden setOnScrollListener only stores
        // the caller's listener and would leave the list without its own scroll callbacks.
        super.setOnScrollListener(this);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Only the layout inflater adds views to a list: those are the footer's content.
        if (!mFooterFromLayout) {
            mFooterContent.removeAllViews();
            mFooterFromLayout = true;
        }
        // Only width and height carry over into the new LinearLayout params; margins or gravity on
        // the child's original params are dropped.
        mFooterContent.addView(child, new LinearLayout.LayoutParams(params.width, params.height));
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // The list keeps listening to itself; the caller's listener is called after it.
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only rows beyond the footer count: an empty list or one that is not scrolled to its
        // last row asks for nothing.
        int dataRows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // Example: 10 data rows and the footer give totalItemCount 11; with firstVisibleItem 5 and
        // visibleItemCount 6, 5 + 6 >= 11, so the end is in view.
        boolean atEnd = dataRows > 0 && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // The end counts once each time it comes into view, or when rows were added while it
        // stayed in view.
        boolean newlyAtEnd = atEnd && (!mWasAtEnd || mLastTotal != totalItemCount);
        // Both fields are updated on every scroll, whether or not a request follows, so the next
        // call compares against the latest state.
        mWasAtEnd = atEnd;
        mLastTotal = totalItemCount;
        // A request goes out only if the previous one was answered before this scroll. A scroll
        // seen while loading still updates mWasAtEnd and mLastTotal, so it is not replayed after
        // onLoadMoreComplete.
        if (mOnLoadMoreListener != null && !mIsLoadingMore && newlyAtEnd) {
            mIsLoadingMore = true;
            mFooterContent.setVisibility(View.VISIBLE);
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The page asked for has arrived (or failed): the footer goes and the next scroll to the end
     * asks again.
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        // Hiding only the content keeps the footer row itself in the list.
        mFooterContent.setVisibility(View.GONE);
    }

    /**
     * There is nothing more to load for now: the footer goes until the next scroll to the end.
     */
    public void hideFooterView() {
        onLoadMoreComplete();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
