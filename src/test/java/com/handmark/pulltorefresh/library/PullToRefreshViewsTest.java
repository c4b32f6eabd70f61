/*
 * Tests pull-to-refresh wrappers under Robolectric by building them in code, laying them out at a
 * fixed 480x800 and replaying synthetic touch drags. A shared listener adds "down" or "up" to
 * refreshes each time a refresh fires, and each test checks that list after its pulls. show must
 * run before pull, because the view is only measured and laid out there. Both helpers idle the
 * main looper so that posted work runs before the assertions.
 */
package com.handmark.pulltorefresh.library;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.main.view.ScrollViewScrollListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A finger's pull on the pull-to-refresh views reaches their refresh listener only at the list's edges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshViewsTest {

    private Activity activity;
    /**
     * Filled by the listener in call order; each test gets a fresh instance, so the list starts
     * empty.
     */
    private final List<String> refreshes = new ArrayList<String>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void recyclerViewRefreshesOnAPullDownAtTheTopButNotOnAPullUpAwayFromTheEnd() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity, null);
        // BOTH allows pulls from either end, so only the scroll position decides which refresh, if
        // any, fires.
        view.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView list = view.getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(activity));
        // 50 rows of 100 px make a 5000 px list, far taller than the 800 px view.
        list.setAdapter(new Rows(50));
        view.setOnRefreshListener(this.<RecyclerView>listener());
        show(view);

        // The finger moves up from 600 to 200, a pull-up, while the list's end is far below, so no
        // refresh may fire.
        pull(view, 600, 200);
        assertTrue(refreshes.isEmpty());

        // Goes back to the top and lets the scroll settle before the downward pull.
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // A 500 px downward drag at the top must fire exactly one pull-down refresh and leave the
        // view refreshing.
        pull(view, 100, 600);
        assertEquals("[down]", refreshes.toString());
        assertTrue(view.isRefreshing());
    }

    @Test
    public void scrollViewRefreshesOnAPullUpAtTheBottom() {
        PullToRefreshScrollViewListener view = new PullToRefreshScrollViewListener(activity, null);
        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        TextView tall = new TextView(activity);
        // 300 px of content inside an 800 px view cannot scroll, so the scroll view already sits
        // at its bottom edge.
        tall.setHeight(300);
        view.getmScrollView().addView(tall);
        view.setOnRefreshListener(this.<ScrollViewScrollListener>listener());
        show(view);

        // A 500 px upward drag must fire the pull-up callback once, the only direction this mode
        // allows.
        pull(view, 600, 100);
        assertEquals("[up]", refreshes.toString());
    }

    /**
     * Generic, so the same listener serves both the RecyclerView wrapper and the scroll view
     * wrapper.
     */
    private <T extends View> PullToRefreshBase.OnRefreshListener2<T> listener() {
        return new PullToRefreshBase.OnRefreshListener2<T>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
                refreshes.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
                refreshes.add("up");
            }
        };
    }

    private void show(View view) {
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measured and laid out directly, so the bounds are set before any touch arrives.
        view.layout(0, 0, 480, 800);
        shadowOf(getMainLooper()).idle();
    }

    /** Presses at {@code fromY}, drags to {@code toY} in steps and lets go, then lets the view settle. */
    private static void pull(View view, int fromY, int toY) {
        // Every event in the gesture shares this down time.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps; from 600 to 200, step 3 is at 600 + (-400) * 3 / 10 = 480.
            int y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 200, toY, 0));
        // One second of main looper time lets delayed work posted after the release run before the
        // caller asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A minimal adapter of fixed-height text rows; count sets the list length.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
