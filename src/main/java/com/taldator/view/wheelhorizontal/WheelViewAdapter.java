package com.taldator.view.wheelhorizontal;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
    public int getItemsCount();

	/**
	 * Gets a view item
	 * @param index the item index
	 * @param cachedView the old view for reusing if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the item view
	 */
    public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * Gets a empty item view, or uses the cached since it is not needed for showing empty items.
	 * @param cachedView the old view for reusing if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
    public View getEmptyItem(View cachedView, ViewGroup parent);
	
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be registered.
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
