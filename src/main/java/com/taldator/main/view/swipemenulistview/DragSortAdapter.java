package com.taldator.main.view.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * The adapter of a list whose rows the user drags into a new order (SwipeAndDragAnyWhereListView):
 * the screen moves its data on the list's swap callbacks and then notifies the list.
 */
public abstract class DragSortAdapter extends BaseAdapter {
}
