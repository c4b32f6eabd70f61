/*
 * Scrolls LoadMoreListView over a thirty-row adapter and counts the onLoadMore calls. The list
 * asks once when its last row comes into view. It then stays quiet, even if the end is reached
 * again, until onLoadMoreComplete is called. After that, reaching the new end asks again. Every
 * selection change is followed by idling the main looper, so that layout and scroll work posted to
 * it runs before the count is read.
 */
package com.taldator.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The load-more list of the commodity screens reaching its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreListViewTest {

    @Test
    public void reachingTheEndAsksOnceUntilThePageHasArrived() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LoadMoreListView list = new LoadMoreListView(activity);
        FrameLayout root = new FrameLayout(activity);
        // A list 300 pixels high shows only the first few of the thirty rows, so at first the end
        // is out of view.
        root.addView(list, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);
        final List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        final int[] asked = {0};
        list.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                asked[0]++;
            }
        });
        idle();
        assertEquals("the first rows are in view: nothing to load", 0, asked[0]);

        // Jumping to the last row brings the end into view, which triggers the request and shows
        // the footer content.
        list.setSelection(rows.size() - 1);
        idle();
        assertEquals(1, asked[0]);
        assertEquals(View.VISIBLE, list.findViewById(com.taldator.main.R.id.load_more_footer_content).getVisibility());
        // Scrolling back to the top and down again before completion must not count as a new
        // request.
        list.setSelection(0);
        idle();
        list.setSelection(rows.size() - 1);
        idle();
        assertEquals("no second request while the page loads", 1, asked[0]);

        // The page arrives: ten rows more; the end is asked for again when it is reached.
        for (int i = 30; i < 40; i++) {
            rows.add("row " + i);
        }
        // The adapter is refreshed before onLoadMoreComplete, so the list already holds forty rows
        // when it is ready to ask again. Row 39 is the new end.
        adapter.notifyDataSetChanged();
        list.onLoadMoreComplete();
        idle();
        list.setSelection(rows.size() - 1);
        idle();
        assertEquals(2, asked[0]);
    }

    /**
     * Runs every task queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
