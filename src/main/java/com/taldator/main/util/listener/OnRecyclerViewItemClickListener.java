/*
 * Callbacks for a short or long press on a list item, each given the pressed view and its
 * position.
 */
package com.taldator.main.util.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
	void onItemClick(View view, int position);
	void onItemLongClick(View view, int position);
}
