/*
 * Tests DistanceRangeSliderView, which holds a RangeSliderView (slidingView) and five check boxes,
 * one per slot. Slot index i checks boxes 1 through i + 1. Touches on the slider pick the nearest
 * slot and notify the OnSlideListener. setSelected and box taps move the slider silently.
 * assertChecked checks boxes 1..count are checked and the rest are not. touch sends a down and an
 * up at one x and then idles the looper.
 */
package com.taldator.main.view.priceDistanceView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.taldator.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The distance filter of the POI lists: a five-slot slider with a box per slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistanceRangeSliderViewTest {

    @Test
    public void slidingChoosesTheNearestSlotAndChecksTheBoxesUpToIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DistanceRangeSliderView view = new DistanceRangeSliderView(activity);
        FrameLayout root = new FrameLayout(activity);
        // A fixed width of 500 gives the slots known x positions.
        root.addView(view, new FrameLayout.LayoutParams(500, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        final List<Integer> heard = new ArrayList<Integer>();
        view.setOnSlideListener(new RangeSliderView.OnSlideListener() {
            @Override
            public void onSlide(int index) {
                heard.add(index);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        RangeSliderView slider = (RangeSliderView) view.findViewById(R.id.slidingView);

        // Restoring a filter moves the slider and the boxes but tells no one.
        view.setSelected(4);
        // Index 4 is the last slot, so all five boxes are checked.
        assertChecked(view, 5);
        assertEquals(0, heard.size());

        // A finger between the 2nd and 3rd slot, nearer the 3rd.
        float third = slider.getWidth() / 2f;
        touch(slider, third - 10);
        assertEquals(2, slider.getCurrentIndex());
        assertEquals(1, heard.size());
        assertEquals(Integer.valueOf(2), heard.get(0));
        // Index 2 checks boxes 1 to 3.
        assertChecked(view, 3);

        // Past the end is the last slot.
        touch(slider, slider.getWidth() + 50);
        // An x beyond the width clamps to the last index, 4.
        assertEquals(4, slider.getCurrentIndex());
        assertChecked(view, 5);

        // Tapping the second box chooses it without telling the listener.
        view.findViewById(R.id.slidingCBIndex2).performClick();
        assertEquals(1, slider.getCurrentIndex());
        assertChecked(view, 2);
        // Still two entries, both from touches; the tap on the box added none.
        assertEquals(2, heard.size());
    }

    private static void assertChecked(DistanceRangeSliderView view, int count) {
        int[] ids = {R.id.slidingCBIndex1, R.id.slidingCBIndex2, R.id.slidingCBIndex3, R.id.slidingCBIndex4, R.id.slidingCBIndex5};
        for (int i = 0; i < ids.length; i++) {
            // The message names the box by its 1-based number, so a failure shows which box was
            // wrong.
            assertEquals("box " + (i + 1), i < count, ((CheckBox) view.findViewById(ids[i])).isChecked());
        }
    }

    private static void touch(RangeSliderView slider, float x) {
        long t = SystemClock.uptimeMillis();
        // y is fixed at 10, inside the slider's height; only x chooses the slot.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
