/*
 * Wraps a ListAdapter so that a list shows it as rows of mNumColumns items. The list asks for
 * rows, and getCount, getItem and getView map row r and column c to item r * mNumColumns + c of
 * the wrapped adapter. The private observer passes every change of the wrapped adapter on to this
 * adapter's own observers, so the list refreshes. setAdapter moves that registration whenever the
 * adapter changes.
 */
package com.taldator.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;
import android.widget.WrapperListAdapter;

/**
 * Shows the items of an adapter as a grid inside a list: each list row holds numColumns items
 * side by side, equally wide (the last row is filled up with blank space). Once an
 * OnGridItemClickListener is set, a tap on an item goes to it with the row, the item's own position
 * and its view; without one, an item keeps the click listener that its own adapter gave it.
 */
public class GridAdapter<T extends ListAdapter> extends BaseAdapter implements WrapperListAdapter {

    public interface OnGridItemClickListener {
        void onItemClick(int pos, int realPos, View view);
    }

    private final Context mContext;
    private T mAdapter;
    private int mNumColumns = 1;
    private OnGridItemClickListener mOnItemClickListener;
    /**
     * Registered only on the adapter currently in mAdapter; once setAdapter swaps adapters, the
     * old one no longer refreshes this one.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public GridAdapter(Context context, T adapter) {
        mContext = context;
        setAdapter(adapter);
    }

    private void setAdapter(T adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
    }

    /** Puts another item adapter in and shows it. */
    public void updateAdapter(T adapter) {
        setAdapter(adapter);
        notifyDataSetChanged();
    }

    public void setNumColumns(int numColumns) {
        // Values below 1 become 1, which also keeps getCount from dividing by zero.
        mNumColumns = Math.max(1, numColumns);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public T getWrappedAdapter() {
        return mAdapter;
    }

    /** The number of rows. */
    @Override
    public int getCount() {
        int items = mAdapter == null ? 0 : mAdapter.getCount();
        // Ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, the last holding one
        // item; 0 items give 0 rows.
        return (items + mNumColumns - 1) / mNumColumns;
    }

    /** The items of a row. */
    @Override
    public Object getItem(int position) {
        Object[] row = new Object[mNumColumns];
        for (int c = 0; c < mNumColumns; c++) {
            int realPos = position * mNumColumns + c;
            // Columns past the last item are null: row 2 of 7 items in 3 columns is [item 6, null,
            // null].
            row[c] = realPos < mAdapter.getCount() ? mAdapter.getItem(realPos) : null;
        }
        return row;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled row is reused only when it has as many cells as there are columns now; after
        // setNumColumns a new row is built.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == mNumColumns) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
        }
        // The old cells are kept before removeAllViews so each column can hand its cell back to
        // the wrapped adapter as convertView.
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = row.getChildAt(i);
        }
        row.removeAllViews();
        for (int c = 0; c < mNumColumns; c++) {
            final int realPos = position * mNumColumns + c;
            View cell;
            if (realPos < mAdapter.getCount()) {
                // A Space is a filler made here, not a view of the wrapped adapter, so it is never
                // handed back for reuse.
                View cached = c < old.length && !(old[c] instanceof Space) ? old[c] : null;
                cell = mAdapter.getView(realPos, cached, row);
                final View item = cell;
                if (mOnItemClickListener != null) cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked again at tap time, since the listener may have been set to null
                        // after this row was built.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, realPos, item);
                        }
                    }
                });
            } else {
                cell = new Space(mContext);
            }
            // Width 0 with weight 1 splits the row equally, fillers included, so the items of the
            // last row line up with the rows above.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
