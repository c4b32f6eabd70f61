/*
 * Lets the drag list ask the screen's adapter whether a dragged row may move onto another row; an
 * adapter that is not a DragSortAdapter accepts every row.
 */
package com.taldator.main.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * The adapter of a list whose rows the user drags into a new order (SwipeAndDragAnyWhereListView):
 * the screen moves its data on the list's swap callbacks and then notifies the list. The list asks
 * {@link #getValidate} before a dragged row takes the place of another, and passes rows that are
 * no drop target.
 */
public abstract class DragSortAdapter extends BaseAdapter {

    /**
     * getValidate should answer with one of these; any value other than position_validate blocks
     * the move.
     */
    public static final int position_validate = 1;
    public static final int position_invalidate = 0;

    /**
     * Whether the row dragged from dragPosition may take the place of the row at curPosition:
     * {@link #position_validate} or {@link #position_invalidate}.
     */
    public abstract int getValidate(int dragPosition, int curPosition);
}
