/*
 * A LinearLayout fixed to horizontal orientation that serves as one grid row; the adapter reuses a
 * recycled row only if it is of this type.
 */
package com.taldator.library.AsymmetricGridView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of the asymmetric grid: its item views side by side.
 */
public class IcsLinearLayout extends LinearLayout {

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
