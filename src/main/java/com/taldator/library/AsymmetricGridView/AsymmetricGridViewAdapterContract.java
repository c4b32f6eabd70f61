package com.taldator.library.AsymmetricGridView;

import android.os.Parcelable;

/**
 * Lets a grid save and restore the adapter's precomputed row layout, and request a new per-row
 * count.
 */
public interface AsymmetricGridViewAdapterContract {
    /**
     * Save the internal state for further re-use, basically, save the precalculated data.
     */
    Parcelable saveState();

    /**
     * Restore the __STATE__ of the adapter
     */
    void restoreState(Parcelable state);
    
    /**
     * Recalculate the amount of items per row, just call this method when you believe that the amount of items per row may have changed,
     * like on orientation change
     */
    void recalculateItemsPerRow();
}
