/*
 * Registers itself as the superclass's scroll listener so it can keep the first visible position,
 * and forwards each callback to the one listener given through setOnScrollListener. getChildHeight
 * and getmFirstVisibleItem let code outside the list turn a y coordinate into a row.
 */
package com.taldator.main.view.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The day list beside the place list of the journey editor: a ListView that tells where its rows
 * stand (row height, first row in view), so that a place dragged over it can be matched to a day.
 */
public class ListViewEx extends ListView implements AbsListView.OnScrollListener {

    private int mFirstVisibleItem;
    private OnScrollListener mOnScrollListener;

    public ListViewEx(Context context) {
        super(context);
        // Goes through super, since the override only stores the outside listener.
        super.setOnScrollListener(this);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    /** The height of a row (all rows are as tall as the first one in view); 1 while none is laid out. */
    public int getChildHeight() {
        if (getChildCount() == 0 || getChildAt(0).getHeight() == 0) {
            // Never 0, so dividing by it is defined even before layout.
            return 1;
        }
        return getChildAt(0).getHeight();
    }

    /** The adapter position of the first row in view. */
    public int getmFirstVisibleItem() {
        return mFirstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before forwarding, so the forwarded listener already sees the new value.
        mFirstVisibleItem = firstVisibleItem;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
