/*
 * Generic base for list adapters that holds the data list and the row-recycling steps. Subclasses
 * supply only three steps: name a layout, build a holder for a new row, and bind an item. getView
 * calls all three in that order for a new row, and only onBindData for a recycled one.
 */
package com.taldator.main.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.main.adapter.base.holder.BaseViewHolder;

import java.util.List;

/**
 * List adapter over mData: a new row is inflated from onGetLayoutId and gets its holder from
 * onCreateViewHolder (kept as the row's tag); a recycled row keeps its holder. Each row is then
 * filled by onBindData. Without data the list is empty.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends android.widget.BaseAdapter {

    protected final Context mContext;
    /**
     * Held as given, not copied; changes to the list show only after notifyDataSetChanged.
     */
    protected List<T> mData;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public BaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No rows until a list is given, whichever constructor was used.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // The layout is chosen only when a row is created, so a recycled row keeps the layout
            // it was first inflated with, whatever onGetLayoutId would now return.
            convertView = LayoutInflater.from(mContext).inflate(onGetLayoutId(position), parent, false);
            holder = onCreateViewHolder(position, convertView);
            convertView.setTag(holder);
        } else {
            // The unchecked cast holds because every row here was inflated in the branch above,
            // where its tag was set to its holder.
            holder = (H) convertView.getTag();
        }
        onBindData(position, convertView, holder, getItem(position));
        return convertView;
    }

    /** The layout of a new row at position. */
    protected abstract int onGetLayoutId(int position);

    /** The holder of a row view just inflated for position. */
    protected abstract H onCreateViewHolder(int position, View baseView);

    /** Shows item, the data at position, in the row convertView through its holder. */
    protected abstract void onBindData(int position, View convertView, H holder, T item);
}
