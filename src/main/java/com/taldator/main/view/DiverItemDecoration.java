/*
 * getItemOffsets reserves mSize pixels after an item, and onDraw paints a rectangle of the same
 * thickness into that gap for each attached child. Both skip the same positions, so every gap has
 * a line and every line has a gap.
 */
package com.taldator.main.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain line between the items of a RecyclerView: under each item of a vertical list
 * (orientation 1, LinearLayoutManager.VERTICAL) or right of each item of a horizontal one
 * (orientation 0); no line after the last item. Colour and thickness are set by the screen.
 */
public class DiverItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the value 1 counts as vertical; every other value lays the line out horizontally.
     */
    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read by both getItemOffsets and onDraw, so one value sizes both the gap and the line.
     */
    private int mSize = 1;

    public DiverItemDecoration(int orientation) {
        mOrientation = orientation;
        // Default light grey, until setColor replaces it.
        mPaint.setColor(0xFFE5E5E5);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /** Thickness in pixels. */
    public void setSize(int size) {
        mSize = size;
    }

    private boolean isVertical() {
        return mOrientation == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // NO_POSITION covers a child with no adapter position. count - 1 is the last index, and
        // with count 0 every position is at least -1, so an empty list gets no gaps.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                // The line starts below the child's bottom margin and follows its vertical
                // translation, so it moves with item animations. Its width runs between the
                // parent's left and right padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                // The line starts right of the child's right margin and follows its horizontal
                // translation. Its height runs between the parent's top and bottom padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
