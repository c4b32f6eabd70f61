/*
 * onMeasure asks the recycler for a view at every adapter position and measures it. Along the
 * orientation the view gets an unbounded spec; across it, the parent's spec. Margins and
 * decoration insets are added, sizes are summed along the orientation with the largest taken
 * across it, and each view goes back to the recycler. The total, plus padding, becomes the
 * RecyclerView's size.
 */
package com.taldator.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A LinearLayoutManager that makes its RecyclerView as long as all its items together (the
 * RecyclerView sits in a scrolling page and shows every item), and does not scroll by itself in
 * that direction.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Measured here, item by item, instead of by a layout pass bounded by the parent.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // The adapter's full item count, not the attached children, so every item is measured.
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View view;
            try {
                view = recycler.getViewForPosition(i);
            } catch (IndexOutOfBoundsException e) {
                break;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The unbounded spec along the scroll axis gives each item its natural length. Across
            // it, the parent's spec less padding is resolved against the item's own layout width
            // or height.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    getOrientation() == HORIZONTAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    getOrientation() == VERTICAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            Rect decor = new Rect();
            // Decoration insets, such as DiverItemDecoration's gaps, are added. For example, a
            // vertical list of three 100-pixel items with a 1-pixel gap under the first two
            // measures 302 before padding.
            calculateItemDecorationsForChild(view, decor);
            int w = view.getMeasuredWidth() + p.leftMargin + p.rightMargin + decor.left + decor.right;
            int h = view.getMeasuredHeight() + p.topMargin + p.bottomMargin + decor.top + decor.bottom;
            if (getOrientation() == HORIZONTAL) {
                width += w;
                height = Math.max(height, h);
            } else {
                height += h;
                width = Math.max(width, w);
            }
            // Returns the measured view so the layout pass can reuse it.
            recycler.recycleView(view);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // An exact width is used as given, and an AT_MOST width caps the sum.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // Only an exact height replaces the sum. An AT_MOST height is not applied as a cap, so the
        // view can be taller than that limit and show every item in a scrolling parent.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
}
