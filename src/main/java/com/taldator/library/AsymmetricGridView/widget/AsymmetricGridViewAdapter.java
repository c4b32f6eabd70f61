/*
 * Packs a list of items into rows for an AsymmetricGridView and builds each row as a horizontal
 * layout of item views. calculateRows fills mRows with index ranges, packing items greedily in
 * order. getView reads one range, asks the subclass for each item's view, sizes it from the grid's
 * column width and spacing, and wires its tap to the grid. Every change to the items or to the
 * grid's columns must go through recalculateItemsPerRow so that the rows and the list refresh
 * together. saveState and restoreState carry the items in a Bundle as Parcelables.
 */
package com.taldator.library.AsymmetricGridView.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.taldator.library.AsymmetricGridView.AsymmetricGridViewAdapterContract;
import com.taldator.library.AsymmetricGridView.model.AsymmetricItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out in rows for an AsymmetricGridView: in their order, as many to a row as their
 * column spans fit into the grid's columns (an item wider than the grid takes a row of its own).
 * The list sees the rows (getCount, getView); the subclass draws one item (getActualView), and
 * getItem takes an item's position.
 */
public abstract class AsymmetricGridViewAdapter<T extends AsymmetricItem> extends BaseAdapter
        implements AsymmetricGridViewAdapterContract {

    private static final String TAG = "AsymmetricGridView";
    private static final String STATE_ITEMS = "items";

    protected final Context context;
    private final AsymmetricGridView mListView;
    /**
     * The caller's list is kept as given, not copied, so changing it outside appendItems leaves
     * mRows stale until recalculateItemsPerRow runs.
     */
    private final List<T> mItems;
    /** Each row: the positions of its first and last item. */
    private final List<int[]> mRows = new ArrayList<int[]>();
    /**
     * Supplies a fresh row layout in getView whenever the recycled view isn't an IcsLinearLayout.
     */
    private final LinearLayoutPoolObjectFactory mRowFactory;

    public AsymmetricGridViewAdapter(Context context, AsymmetricGridView listView, List<T> items) {
        this.context = context;
        mListView = listView;
        mItems = items == null ? new ArrayList<T>() : items;
        mRowFactory = new LinearLayoutPoolObjectFactory(context);
        // Rows are computed here so that getCount is already correct before the first layout; this
        // uses the grid's column count at construction time.
        calculateRows();
    }

    /** The view of one item. */
    public abstract View getActualView(int position, View convertView, ViewGroup parent);

    public void appendItems(List<T> newItems) {
        mItems.addAll(newItems);
        recalculateItemsPerRow();
    }

    /** The item at an item position. */
    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when items are inserted before an item.
        return position;
    }

    /** The number of rows. */
    @Override
    public int getCount() {
        return mRows.size();
    }

    private void calculateRows() {
        mRows.clear();
        int columns = mListView.getColumnCount();
        int start = 0;
        int used = 0;
        for (int i = 0; i < mItems.size(); i++) {
            // Spans are clamped to 1..columns: in a 3-column grid a span of 5 counts as 3 and a
            // span of 0 counts as 1.
            int span = Math.max(1, Math.min(mItems.get(i).getColumnSpan(), columns));
            // The i > start check guarantees every row gets at least one item. Trace with 3
            // columns and spans 2, 2, 1: item 0 brings used to 2; item 1 would make 4 > 3, so row
            // [0,0] closes; item 2 brings used to 3, which still fits; the loop ends with [1,2]
            // open.
            if (used + span > columns && i > start) {
                mRows.add(new int[]{start, i - 1});
                start = i;
                used = 0;
            }
            used += span;
        }
        // Closes the row still open after the loop; an empty item list yields no rows.
        if (start < mItems.size()) {
            mRows.add(new int[]{start, mItems.size() - 1});
        }
    }

    @Override
    public void recalculateItemsPerRow() {
        calculateRows();
        // Makes the list ask again for getCount and for each row's view.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is an IcsLinearLayout; its old item views are
        // removed either way.
        LinearLayout row = convertView instanceof IcsLinearLayout ? (LinearLayout) convertView : mRowFactory.createObject();
        row.removeAllViews();
        int[] range = mRows.get(position);
        int columnWidth = mListView.getColumnWidth();
        int spacing = mListView.getRequestedHorizontalSpacing();
        for (int i = range[0]; i <= range[1]; i++) {
            final int itemPosition = i;
            T item = mItems.get(i);
            int span = Math.max(1, Math.min(item.getColumnSpan(), mListView.getColumnCount()));
            // A null convertView is always passed, so item views are never recycled and each call
            // builds new ones.
            final View itemView = getActualView(i, null, row);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    columnWidth * span + spacing * (span - 1), LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only items after the first get a left margin, so each row starts flush with the
            // grid's padding.
            if (i > range[0]) {
                lp.leftMargin = spacing;
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item's own position, not the row's, together with the id from
                    // getItemId.
                    mListView.onItemViewClick(itemView, itemPosition, getItemId(itemPosition));
                }
            });
            row.addView(itemView, lp);
        }
        if (mListView.isDebugging()) {
            Log.d(TAG, "row " + position + ": items " + range[0] + " to " + range[1]);
        }
        return row;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = new Bundle();
        // Items are stored as Parcelables, so restoring needs their classes to be loadable.
        state.putParcelableArrayList(STATE_ITEMS, new ArrayList<Parcelable>(mItems));
        return state;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void restoreState(Parcelable state) {
        // Any state that isn't a Bundle is ignored and the current items are kept.
        if (!(state instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) state;
        // Without the app's class loader, the Bundle may fail to unparcel the item classes.
        bundle.setClassLoader(context.getClassLoader());
        ArrayList<Parcelable> items = bundle.getParcelableArrayList(STATE_ITEMS);
        // When the key is missing, the current items stay untouched.
        if (items != null) {
            mItems.clear();
            for (Parcelable p : items) {
                mItems.add((T) p);
            }
            recalculateItemsPerRow();
        }
    }
}
