/*
 * Holds the array a wheel reads its texts from, together with the text size and colour the wheel
 * draws them with.
 */
package com.taldator.main.view.wheel.adapter;

import android.content.Context;

/**
 * The texts of a wheel from an array, with their size (sp) and colour.
 */
public class ArrayWheelAdapter<T> {

    private final T[] mItems;
    /**
     * Read in sp and converted to pixels by the wheel on every draw.
     */
    private int mTextSize = 18;
    private int mTextColor = 0xFF333333;

    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        // A null array counts as empty, so the wheel draws nothing.
        return mItems == null ? 0 : mItems.length;
    }

    /** The text of the item at the index, or null outside the array. */
    public CharSequence getItemText(int index) {
        if (mItems == null || index < 0 || index >= mItems.length || mItems[index] == null) {
            return null;
        }
        T item = mItems[index];
        // Items that are not already text are shown through toString; null items draw no row.
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }

    public int getTextSize() {
        return mTextSize;
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }
}
