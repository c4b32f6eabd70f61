/*
 * Checks the two price range bars by driving them the way the filters do and reading back what
 * each listener last reported. The hotel bar is moved only through setThumbIndex. The plain
 * RangeBar is first laid out at 500 by 120 px with five labels and then driven two ways: by
 * setThumbIndices with in-range, out-of-range and reversed pairs, and by synthetic touch drags
 * whose x positions are chosen against the tick spacing. Both tests read results through the
 * shared heard array, so every check depends on the listener having fired after the call just
 * before it.
 */
package com.taldator.main.view.rangeSeekBar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The price range bars of the hotel and POI filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RangeBarTest {

    /**
     * Holds the left and right indices from the most recent listener call; -1 means no call yet,
     * so a silent listener fails the next assertIndices.
     */
    private final int[] heard = {-1, -1};

    @Test
    public void hotelPriceBarHasATickPerPriceLabelAndResetsToTheFullRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelPriceRangeBar bar = new HotelPriceRangeBar(activity);
        bar.setOnRangeBarChangeListener(new HotelPriceRangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeBarChange(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                heard[0] = leftThumbIndex;
                heard[1] = rightThumbIndex;
            }
        });
        // The hotel list's labels: 0, 400, 800, 1200, 1600, 不限.
        assertEquals(6, bar.getTickCount());
        // Each setThumbIndex call must reach the listener, since the checks read heard rather than
        // the bar.
        bar.setThumbIndex(2, 3);
        assertIndices(2, 3);
        // The last index is tickCount - 1, so with six labels the full range is reported as 0 and
        // 5.
        bar.setThumbIndex(0, bar.getTickCount() - 1);
        assertIndices(0, 5);
    }

    @Test
    public void thumbsStayOnTheBarAndInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RangeBar bar = new RangeBar(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(bar, new FrameLayout.LayoutParams(500, 120));
        activity.setContentView(root);
        bar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                heard[0] = leftThumbIndex;
                heard[1] = rightThumbIndex;
            }
        });
        bar.setTextInfos(new String[]{"0", "300", "500", "700", "不限"});
        // Idling the main looper runs the pending layout, so the tick positions exist before any
        // index is set or any touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();

        // Indices from code are kept on the bar and in order.
        bar.setThumbIndices(1, 2);
        assertIndices(1, 2);
        // Out-of-range indices are clamped to the ends: -2 becomes 0 and 9 becomes 4, the last of
        // five ticks.
        bar.setThumbIndices(-2, 9);
        assertIndices(0, 4);
        // With a reversed pair of 3 and 1, both thumbs are reported on 1, so the left index never
        // passes the right.
        bar.setThumbIndices(3, 1);
        assertIndices(1, 1);
        // Goes back to the full range so that the drags below start from the thumbs at x = 10 and
        // x = 490.
        bar.setThumbIndices(0, 4);

        // Five ticks over 480 px from x = 10: 10, 130, 250, 370, 490; the bar runs at y = 55.
        drag(bar, 10, 400);
        assertIndices(3, 4);
        // The right thumb dragged far left stops at the left one.
        drag(bar, 490, 0);
        assertIndices(3, 3);
        assertEquals(3, bar.getLeftIndex());
        assertEquals(3, bar.getRightIndex());
        // Both on one tick away from the end: a touch right of them moves the right thumb.
        drag(bar, 375, 500);
        assertIndices(3, 4);
    }

    /**
     * Compares against the listener's last report, so a change the bar makes without notifying its
     * listener fails here.
     */
    private void assertIndices(int left, int right) {
        assertEquals(left, heard[0]);
        assertEquals(right, heard[1]);
    }

    /**
     * Sends down, a move to the midpoint, a move to the target and up, all sharing down time t, so
     * the bar sees one gesture with real movement; y = 55 is the bar line the comment above gives
     * for the 120 px view.
     */
    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 55, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 55, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 55, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 55, 0));
    }
}
