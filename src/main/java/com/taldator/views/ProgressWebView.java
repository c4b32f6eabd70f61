/*
 * Adds a horizontal ProgressBar as a child of the WebView and installs a WebChromeClient that
 * shows, advances and hides it from the page's load progress. Both are set up in the two-argument
 * constructor, which the one-argument constructor also reaches. A caller that sets its own
 * WebChromeClient replaces this one, and the bar then stops moving.
 */
package com.taldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A platform WebView with a thin progress bar along its top edge while a page loads.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params place the bar at (0, 0), full width and 6 pixels tall.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(mProgressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden, and any lower value shows
                // it again, so a new load after a finished one brings it back.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public ProgressBar getProgressbar() {
        return mProgressBar;
    }
}
