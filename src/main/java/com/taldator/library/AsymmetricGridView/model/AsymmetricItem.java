/*
 * Parcelable grid item that reports its column and row span.
 */
package com.taldator.library.AsymmetricGridView.model;

import android.os.Parcelable;

public interface AsymmetricItem extends Parcelable {
    int getColumnSpan();

    int getRowSpan();
}
