/*
 * Adapts a private copy of a list to RecyclerView. For each position the framework asks for the
 * view type, creates a holder from that type's layout and binds it, and binding passes the row and
 * its item to the subclass. A MultiItemTypeSupport, when set, supplies the types and layouts;
 * otherwise every row has type 0 and uses layoutResId.
 */
package com.allezo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each row from one layout (or, with a
 * MultiItemTypeSupport, from the layout of the item's type); the subclass binds an item to its
 * row through a BaseAdapterHelper. A subclass that counts cells beyond its items (a trailing "more"
 * cell) gets null as the item of those cells.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        // The list is copied, so later changes to the caller's list and to the adapter's data do
        // not affect each other.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    public QuickAdapter(Context context, MultiItemTypeSupport<T> multiItemTypeSupport, List<T> data) {
        // layoutResId is 0 here, but onCreateViewHolder never reads it while a non-null
        // multiItemTypeSupport is set.
        this(context, 0, data);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    /** Binds the item to its row. */
    protected abstract void onBindViewHolder(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getItemViewType(int position) {
        if (mMultiItemTypeSupport != null) {
            return mMultiItemTypeSupport.getItemViewType(position, itemAt(position));
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = mMultiItemTypeSupport != null ? mMultiItemTypeSupport.getLayoutId(viewType) : layoutResId;
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        onBindViewHolder(holder, itemAt(position), position);
    }

    private T itemAt(int position) {
        // Positions past the data bind null: with 3 items and a subclass count of 4, position 3
        // gets item null.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        // start is taken before the append, so with 5 items and 3 added this notifies positions 5
        // to 7.
        notifyItemRangeInserted(start, items.size());
    }

    /** The list shows these items instead. */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // A full refresh, since the old and new sizes may differ; a null list leaves the adapter
        // empty.
        notifyDataSetChanged();
    }
}
