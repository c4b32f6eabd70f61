/*
 * Holds the texts of a wheel; a null array acts as an empty one, and any index outside the array
 * reads as an empty string.
 */
package com.taldator.library.picker.wheel.adapter;

/**
 * The texts of a picker wheel, from an array.
 */
public class ArrayWheelAdapter {

    private final String[] mItems;

    public ArrayWheelAdapter(String[] items) {
        mItems = items == null ? new String[0] : items;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    /** The text at the index, or "" outside the array. */
    public String getItem(int index) {
        return index >= 0 && index < mItems.length ? mItems[index] : "";
    }
}
