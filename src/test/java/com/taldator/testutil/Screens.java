/*
 * Walks a view tree depth-first in child order and gathers the non-empty text of every TextView. A
 * view that is not VISIBLE is skipped together with its whole subtree.
 */
package com.taldator.testutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of the shown text views under a view, in layout order. */
public final class Screens {

    private Screens() {
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The texts joined by '|', for contains-checks. */
    public static String text(View root) {
        return String.join("|", texts(root));
    }

    private static void collect(View view, List<String> texts) {
        // A view that is GONE or INVISIBLE hides its children too, so nothing under it is
        // collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped, so the joined string never has empty segments such as "||".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
