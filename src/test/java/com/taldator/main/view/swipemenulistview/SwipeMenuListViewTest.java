/*
 * Drives a SwipeMenuListView through a full swipe-menu round trip, with the whole gesture
 * dispatched through the root so the list's own touch handling decides which row moves. The menu
 * creator gives every row one 120 px button; that width is the scrollX an open row reaches. The
 * open state is read from each row's scrollX after the looper has idled long enough for the settle
 * animation. Clicking the button must both report the position and button index to the listener
 * and close the row, and smoothOpenMenu is checked for opening a row from code.
 */
package com.taldator.main.view.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The swipe-to-delete menu of the message list and the journey editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeMenuListViewTest {

    @Test
    public void aSwipeUncoversTheRowsMenuWhoseButtonReportsTheRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeMenuListView list = new SwipeMenuListView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(480, 800));
        activity.setContentView(root);
        // The creator is applied to every row, and the single item's 120 px width sets both the
        // open scroll distance and the halfway point of 60 px that a swipe must pass.
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(null);
                item.setBackground(new ColorDrawable(0xFFFF5A5F));
                item.setWidth(120);
                item.setTitle("删除");
                item.setTitleSize(17);
                menu.addMenuItem(item);
            }
        });
        // Keeps the position and button index from the click listener; -1 means the listener was
        // never called.
        final int[] clicked = {-1, -1};
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
                return false;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"消息一", "消息二", "消息三"}));
        // Measures and lays out explicitly so the adapter's rows exist as children before
        // getChildAt is used.
        layout(root);

        // Child 1 is the second row. y is its vertical middle, so every event stays inside that
        // row.
        ViewGroup row1 = (ViewGroup) list.getChildAt(1);
        int y = row1.getTop() + row1.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        // Ten moves 15 px apart, 50 ms apart, take the finger from 400 to 250, a pull of 150 px to
        // the left.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 400 - i * 15, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 250, y, 0));
        // Idling for a second lets the row's settle scroll run to its end before scrollX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("pulled 150 px past half the menu: the row opens", 120, row1.getScrollX());
        assertEquals("the other rows stay shut", 0, list.getChildAt(0).getScrollX());

        // The menu is the row's second child; its button reports row 1, button 0, and shuts it.
        ViewGroup menu = (ViewGroup) row1.getChildAt(1);
        // Clicking the button view directly triggers the same path as a tap, after which the row
        // is expected shut.
        menu.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicked[0]);
        assertEquals(0, clicked[1]);
        assertEquals(0, row1.getScrollX());

        // smoothOpenMenu opens a row from the screen's own button.
        list.smoothOpenMenu(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(120, list.getChildAt(2).getScrollX());
    }

    /**
     * Uses the same 480 by 800 size as the list's LayoutParams, so rows are measured at their real
     * width.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
