/*
 * Searches a view tree depth first for the first TextView whose whole text equals the given
 * string.
 */
package com.taldator.backend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding what a screen shows, as a user reads it. */
public final class TestViews {

    private TestViews() {
    }

    /** The first text view under view (itself included) that shows the text, else null. */
    public static TextView find(View view, String text) {
        // The match is on the full text, so a view showing "Save order" is not found by "Save".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are visited in index order, each subtree fully before the next, so the earliest
        // match in that pre-order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
