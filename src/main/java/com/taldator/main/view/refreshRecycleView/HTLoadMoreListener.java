/*
 * Declares the callback HTRefreshRecyclerView uses to ask for the next page.
 */
package com.taldator.main.view.refreshRecycleView;

/**
 * Told when the list has been scrolled to its last item and the next page should be loaded.
 */
public interface HTLoadMoreListener {
    void onLoadMore();
}
