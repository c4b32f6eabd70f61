/*
 * Hands the string array and the cell layout resource to ArrayAdapter, which builds one view per
 * string; nothing is added.
 */
package com.taldator.library.picker.wheel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The texts of a tap-to-pick grid, one cell (a TextView layout) each.
 */
public class GridArrayAdapter extends ArrayAdapter<String> {

    public GridArrayAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
    }
}
