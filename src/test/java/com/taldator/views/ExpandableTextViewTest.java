/*
 * Checks that ExpandableTextView caps a long text at three lines, lifts the cap when its toggle is
 * clicked and restores it on a second click. It also checks that a one-line text hides the toggle.
 * The view's first child is the text and its second child is the toggle. Every setText or click is
 * followed by a manual measure and layout, because the line count and the toggle's visibility are
 * read only after the view has been laid out.
 */
package com.taldator.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The coupon screen's expandable use-explanation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandableTextViewTest {

    @Test
    public void aLongTextShowsThreeLinesAndOpensAndShutsWithItsToggle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity, null);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        TextView text = (TextView) view.getChildAt(0);
        TextView toggle = (TextView) view.getChildAt(1);

        // Forty newline-ended entries make far more than three lines at 200 pixels wide, so the
        // toggle has to appear.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            longText.append("使用说明第").append(i).append("条。\n");
        }
        view.setText(longText);
        layout(root);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(3, text.getMaxLines());

        toggle.performClick();
        layout(root);
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        toggle.performClick();
        layout(root);
        assertEquals(3, text.getMaxLines());

        view.setText("一行。");
        layout(root);
        assertEquals(View.GONE, toggle.getVisibility());
    }

    /**
     * Measures at exactly the 200 pixels given to the view, allows up to 2000 pixels of height so
     * the expanded text can grow, and then lays out at the measured height.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 200, root.getMeasuredHeight());
    }
}
