/*
 * Builds a DragSortListView by hand in a plain Activity and drives it with synthetic MotionEvents.
 * A DragSortController is both the list's float view manager and its touch listener, so it sees
 * the down event on a row's handle and supplies the floating copy while the row is dragged. The
 * root is measured and laid out at 480×800 by hand, so rows get real tops and heights before any y
 * is computed. A DropListener writes from and to into a two-slot array, where −1 means no drop was
 * heard. Drop positions count data rows only, not the header.
 */
package com.taldator.main.view.dslv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The city order list of the day-choice screen: drag a city by its handle to a new place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DragSortListViewTest {

    @Test
    public void aRowDraggedByItsHandleIsDroppedAtTheRowUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = new DragSortListView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        TextView header = new TextView(activity);
        header.setText("行程天数");
        // The header becomes child 0, shifting every row's child index by one while its data
        // position stays the same.
        list.addHeaderView(header);

        DragSortController controller = new DragSortController(list);
        // simple_list_item_1's row is itself the TextView text1, so the whole row acts as the drag
        // handle.
        controller.setDragHandleId(android.R.id.text1);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        list.setFloatViewManager(controller);
        // Without the controller as touch listener, the down event would never reach it and no
        // drag would start.
        list.setOnTouchListener(controller);
        list.setDragEnabled(true);
        // Starts at −1 so that a drop which never fires can be told apart from a drop at position
        // 0.
        final int[] dropped = {-1, -1};
        list.setDropListener(new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                dropped[0] = from;
                dropped[1] = to;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"东京", "大阪", "京都", "奈良"}));
        // No frame is drawn in this test, so measure and layout are called directly to give the
        // children positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // Child 0 is the header; child 1 is 东京 (data position 0), child 3 is 京都 (2).
        View tokyo = list.getChildAt(1);
        View kyoto = list.getChildAt(3);
        // Touches aim at the vertical middle of a row, which keeps each y clear of row borders.
        float fromY = tokyo.getTop() + tokyo.getHeight() / 2f;
        float toY = kyoto.getTop() + kyoto.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Five moves of one fifth each step the finger down; at i = 5 it sits exactly on toY, and
        // the list tracks it row by row.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, toY, 0));
        // 东京 at data position 0 dropped on 京都 at data position 2, even though their child indexes
        // are 1 and 3.
        assertEquals(0, dropped[0]);
        assertEquals(2, dropped[1]);
        // The row is hidden while its floating copy is dragged and must be visible again after the
        // drop.
        assertEquals("the dragged row shows again", View.VISIBLE, tokyo.getVisibility());

        // A drag cannot start on the header.
        dropped[0] = dropped[1] = -1;
        float headerY = header.getTop() + header.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_DOWN, 100, headerY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_MOVE, 100, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, toY, 0));
        // Still −1 shows drop was never called for a down on the header.
        assertEquals(-1, dropped[0]);
    }

    /** A row moved a little and let go over its own slot stays where it was. */
    @Test
    public void aRowLetGoOverItsOwnSlotStaysWhereItWas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = new DragSortListView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        DragSortController controller = new DragSortController(list);
        controller.setDragHandleId(android.R.id.text1);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);
        final int[] dropped = {-1, -1};
        list.setDropListener((from, to) -> { dropped[0] = from; dropped[1] = to; });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"东京", "大阪", "京都", "奈良"}));
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // With no header here, child 0 is 东京.
        View tokyo = list.getChildAt(0);
        float y = tokyo.getTop() + tokyo.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // A 5 px move stays inside the row's own slot.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + 5, 0));
        // Even a drop onto its own slot is reported, as drop(0, 0).
        assertEquals(0, dropped[0]);
        assertEquals(0, dropped[1]);
    }
}
