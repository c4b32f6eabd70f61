/*
 * A ListView whose rows come from an AsymmetricGridViewAdapter; it holds the column count and
 * spacing that the adapter reads when it packs items into rows and sizes them. Changing either
 * setting, or the view's width, makes the adapter recompute its rows and refresh. Item taps bypass
 * ListView's own click handling: the adapter attaches a handler to each item view, and that
 * handler calls onItemViewClick, which forwards to the stored listener.
 */
package com.taldator.library.AsymmetricGridView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A grid of items that may span several columns, built as a list of rows by an
 * AsymmetricGridViewAdapter. A tap on an item goes to the OnItemClickListener with the item's own
 * view and position (not the row's).
 */
public class AsymmetricGridView extends ListView {

    /**
     * Defaults to 2, and setRequestedColumnCount never lets it drop below 1, so getColumnWidth
     * never divides by zero.
     */
    private int mRequestedColumnCount = 2;
    private int mRequestedHorizontalSpacing;
    private boolean mDebugging;
    private OnItemClickListener mOnItemClickListener;

    public AsymmetricGridView(Context context) {
        super(context);
    }

    public AsymmetricGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsymmetricGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRequestedColumnCount(int count) {
        mRequestedColumnCount = Math.max(1, count);
        recalculate();
    }

    public int getColumnCount() {
        return mRequestedColumnCount;
    }

    /** Space in pixels between two items of a row (and between rows). */
    public void setRequestedHorizontalSpacing(int spacing) {
        mRequestedHorizontalSpacing = spacing;
        // Reusing the spacing as the divider height makes the vertical gap between rows equal to
        // the horizontal gap between items.
        setDividerHeight(spacing);
        recalculate();
    }

    public int getRequestedHorizontalSpacing() {
        return mRequestedHorizontalSpacing;
    }

    /** When on, each row logs which items it holds. */
    public void setDebugging(boolean debugging) {
        mDebugging = debugging;
    }

    public boolean isDebugging() {
        return mDebugging;
    }

    /** The width in pixels of a one-column item. */
    public int getColumnWidth() {
        // Before the first layout the width is 0, so the screen width is used instead; the posted
        // recalculation in onSizeChanged corrects widths once the real width is known.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Example: width 1080, no padding, spacing 10, 3 columns gives 1080 - 20 = 1060, and 1060
        // / 3 = 353 with the remainder dropped.
        int available = width - getPaddingLeft() - getPaddingRight() - mRequestedHorizontalSpacing * (mRequestedColumnCount - 1);
        // Clamped to 0 when padding and spacing together exceed the width.
        return Math.max(0, available / mRequestedColumnCount);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // super is not called, so ListView's own row clicks report nothing; only taps on item
        // views reach this listener, through onItemViewClick.
        mOnItemClickListener = listener;
    }

    /** Reports a tap on one item. */
    void onItemViewClick(View itemView, int itemPosition, long id) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, itemView, itemPosition, id);
        }
    }

    private void recalculate() {
        // With any other adapter, setting changes are only stored and have no effect on layout.
        if (getAdapter() instanceof AsymmetricGridViewAdapter) {
            ((AsymmetricGridViewAdapter<?>) getAdapter()).recalculateItemsPerRow();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change affects column widths, so height-only changes skip the
        // recalculation.
        if (w != oldw) {
            // Item widths follow the grid's width.
            post(new Runnable() {
                @Override
                public void run() {
                    recalculate();
                }
            });
        }
    }

}
