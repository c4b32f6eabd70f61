/*
 * Builds text-showing wheel items for AbstractWheel. Subclasses supply the count and getItemText,
 * and getItem puts that text into either an inflated item layout or a plain centred TextView. A
 * cached view that the wheel passes back is reused as it is, so an item layout set after views
 * were built only affects new ones. Registered observers are only kept in a list.
 */
package com.taldator.view.wheelhorizontal;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are texts: each item is the item layout (setItemResource) with the
 * text in its TextView (setItemTextResource), or a plain centred TextView where no layout is set.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private final LayoutInflater mInflater;
    private final List<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();
    private int mItemResourceId;
    /**
     * For both resource ids, 0 means not set.
     */
    private int mItemTextResourceId;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /** The text of the item at the index. */
    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        mItemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        mItemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // An index outside the item range gives null instead of a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : newItemView(parent);
        TextView textView = textViewOf(view);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as empty.
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // An empty item is the same kind of view as a real one with its text cleared, so a cached
        // view can switch between the two roles.
        View view = cachedView != null ? cachedView : newItemView(parent);
        TextView textView = textViewOf(view);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    private View newItemView(ViewGroup parent) {
        if (mItemResourceId != 0) {
            // The layout is inflated without being attached. The wheel passes a null parent.
            return mInflater.inflate(mItemResourceId, parent, false);
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // This is 16 sp, the default unit of setTextSize.
        textView.setTextSize(16);
        return textView;
    }

    private TextView textViewOf(View view) {
        if (mItemTextResourceId != 0) {
            // With a text id set, the TextView is looked up inside the item. If it is missing or
            // is not a TextView, the item shows no text.
            View text = view.findViewById(mItemTextResourceId);
            return text instanceof TextView ? (TextView) text : null;
        }
        // Without a text id, the item itself has to be the TextView for any text to show.
        return view instanceof TextView ? (TextView) view : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
