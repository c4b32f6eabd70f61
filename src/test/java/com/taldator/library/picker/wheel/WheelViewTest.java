/*
 * Builds a WheelView in a laid-out 300 × 500 frame. It checks that an out-of-range index and a
 * drag both leave the chosen item within the adapter's texts, and that a drag reports its end to
 * the listener. The drag helper sends timed touch events and then idles the main looper, so the
 * wheel settles before anything is asserted.
 */
package com.taldator.library.picker.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.taldator.library.picker.scroll.ScrollableView;
import com.taldator.library.picker.wheel.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The picker wheel as WheelView_U uses it: its chosen index always lies within its texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    /**
     * Each call builds a new activity, so every wheel starts fresh.
     */
    private WheelView wheel(String... items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(wheel, new FrameLayout.LayoutParams(300, 500));
        activity.setContentView(root);
        wheel.setAdapter(new ArrayWheelAdapter(items));
        // Measuring and laying out by hand gives the wheel its 500 px height before any index is
        // set or any touch is sent.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 500);
        return wheel;
    }

    @Test
    public void anIndexPastEitherEndChoosesTheTextAtThatEnd() {
        WheelView wheel = wheel("2024年", "2025年", "2026年");
        // 7 is past the last index, 2, so the last text is chosen.
        wheel.setCurrentValueIndex(7);
        assertEquals(2, wheel.getCurrentItemIndex());
        assertEquals("2026年", wheel.getCurrentItemString());
        // -3 is clamped to index 0.
        wheel.setCurrentValueIndex(-3);
        assertEquals("2024年", wheel.getCurrentItemString());
    }

    @Test
    public void aDragComesToRestOnAnItemWithinTheTextsAndTellsTheListener() {
        WheelView wheel = wheel("1月", "2月", "3月", "4月", "5月");
        // A one-element array lets the anonymous listener count scroll ends.
        final int[] ends = {0};
        wheel.setScrollListener(new ScrollableView.ScrollListener() {
            @Override
            public void onScrollEnd(View v) {
                ends[0]++;
            }
        });
        // Items are 100 px high (500 / 5 in view): dragging up 210 px moves two items on.
        drag(wheel, 400, 190);
        // From index 0, two items on is index 2, the third text.
        assertEquals("3月", wheel.getCurrentItemString());
        // One drag ends in exactly one scroll-end call.
        assertEquals(1, ends[0]);
        // A long drag up stops at the last month, not past it.
        drag(wheel, 480, 0);
        // The first long drag already reaches the end. The second shows that a further 480 px,
        // about 4.8 items, still stops at index 4.
        drag(wheel, 480, 0);
        assertEquals("5月", wheel.getCurrentItemString());
    }

    private void drag(WheelView wheel, float fromY, float toY) {
        // All event times are offsets from one base time, so the move speeds are fixed.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        // Ten moves come 100 ms apart, each a tenth of the distance: from 400 to 190 that is a
        // step of 21 px.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 150, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger rests before it lifts, so the wheel does not fling on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_MOVE, 150, toY, 0));
        // The lift comes 100 ms after the last move and at the same place.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 150, toY, 0));
        // Idling for one second lets the settling scroll finish and fire onScrollEnd before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
