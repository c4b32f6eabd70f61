/*
 * Declares the callback through which HTRefreshRecyclerView reports its state; repeats of the same
 * state are never reported.
 */
package com.taldator.main.view.refreshRecycleView;

/**
 * Told each change of the pull-to-refresh state: HTRefreshRecyclerView.STATE_PULL_TO_REFRESH,
 * STATE_RELEASE_TO_REFRESH, STATE_REFRESHING or STATE_REFRESH_DONE.
 */
public interface HTRefreshStateListener {
    void onStateChanged(int state);
}
