/*
 * Declares the callback HTRefreshRecyclerView uses to ask for reloaded data.
 */
package com.taldator.main.view.refreshRecycleView;

/**
 * Told when the list was pulled down far enough and let go: the data should be loaded again.
 */
public interface HTRefreshListener {
    void onRefresh();
}
