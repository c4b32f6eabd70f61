/*
 * Serves as the RecyclerView holder of one row and caches each child view by id, so findViewById
 * runs once per id for the life of the holder. The setters look their view up through that cache
 * and return the holder, so binding code can chain calls such as setText(...).setVisible(...).
 */
package com.allezo;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view holder of a QuickAdapter row: finds the row's views by id (once each) and sets them.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache shared by all lookups; an id that matched nothing is stored as null and so
     * is searched again on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /** The view with the id in this row. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** Shows the view (true) or takes it out of the layout (false). */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
