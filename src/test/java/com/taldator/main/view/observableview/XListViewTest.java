/*
 * Tests XListView's pull-to-refresh header and load-more footer with synthetic touches on a
 * 400×800 list of five rows. setUp installs a listener that only counts onRefresh and onLoadMore
 * calls. dragHolding sends a down and two moves, release sends the up, and drag does both and then
 * idles the looper. Downward pulls start at y 100 to reach the header; upward pulls start at y 400
 * to reach the footer. Once a refresh or load has started, its flag blocks repeat callbacks until
 * stopRefresh or stopLoadMore, and settle gives the header or footer time to animate back before
 * the next pull.
 */
package com.taldator.main.view.observableview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldator.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pull-to-refresh and load-more list of the city play screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private XListView list;
    /**
     * One-element arrays act as counters that the anonymous listener increments.
     */
    private final int[] refreshes = {0};
    private final int[] loads = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 800));
        activity.setContentView(root);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 5; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // Idling lets the list lay out its rows before the first touch.
        idle();
    }

    @Test
    public void pullingTheHeaderFarEnoughRefreshesOnceUntilStopped() {
        // A 30 px pull is too short to trigger a refresh.
        drag(100, 130);
        assertEquals("a short pull asks for nothing", 0, refreshes[0]);

        // Holding without releasing lets the header's hint be read while the finger is still down;
        // 300 px is far enough to switch it to release-to-refresh.
        dragHolding(100, 400);
        TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
        assertEquals(list.getContext().getString(R.string.release_refresh_str), hint.getText().toString());
        release(400);
        assertEquals(1, refreshes[0]);
        assertTrue(list.isRefreshing());

        drag(100, 400);
        assertEquals("no second refresh while one runs", 1, refreshes[0]);

        // stopRefresh clears the flag, and settle lets the header retract before the next pull,
        // which then refreshes again.
        list.stopRefresh();
        settle();
        assertFalse(list.isRefreshing());
        drag(100, 400);
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void pullingUpAtTheEndLoadsMoreOnceUntilStopped() {
        // Switching refresh off keeps the header out of these footer pulls.
        list.setPullRefreshEnable(false);
        // 30 px up is too short; 300 px up in the next pull loads.
        drag(400, 370);
        assertEquals("a short pull asks for nothing", 0, loads[0]);

        drag(400, 100);
        assertEquals(1, loads[0]);
        assertTrue(list.isLoadingMore());
        drag(400, 100);
        assertEquals("no second page while one loads", 1, loads[0]);

        list.stopLoadMore();
        settle();
        drag(400, 100);
        assertEquals(2, loads[0]);

        list.stopLoadMore();
        // With load-more switched off, the same 300 px pull no longer calls onLoadMore.
        list.setPullLoadEnable(false);
        settle();
        drag(400, 100);
        assertEquals("load-more switched off", 2, loads[0]);
    }

    @Test
    public void pullsThatAreSwitchedOffAskForNothing() {
        list.setPullRefreshEnable(false);
        drag(100, 400);
        assertEquals(0, refreshes[0]);
    }

    /**
     * The final idle runs any callbacks posted by the release before the counters are read.
     */
    private void drag(float fromY, float toY) {
        dragHolding(fromY, toY);
        release(toY);
        idle();
    }

    private void dragHolding(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        // The move through the midpoint comes before the final one, so the list sees gradual
        // movement; x 200 is the middle of the 400-wide list.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, (fromY + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, toY, 0));
    }

    private void release(float y) {
        long t = SystemClock.uptimeMillis();
        // The up is stamped 30 ms after a fresh time base, keeping it later than the down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, y, 0));
    }

    /** Lets the header and footer animate back. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
