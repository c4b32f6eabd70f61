/*
 * Lays out a horizontal RecyclerViewPager of six 300 px cards in a 480x300 window under
 * Robolectric, then flings it and runs the main looper until the snapping finishes. After each
 * fling, assertPage checks that the expected card is the first visible one and that its left edge
 * sits exactly at the left padding. The flings build on each other: two forward flings land on
 * cards 1 and 2, then a short manual scroll back and a backward fling land on card 1.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Flings page the horizontal pager one card at a time, each card settling at the start padding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewPagerTest {

    /**
     * Must match the left padding passed to setPadding, because assertPage compares card edges
     * with it.
     */
    private static final int PADDING_LEFT = 20;

    @Test
    public void aFlingMovesOnePageAndSettlesItsCardAtTheStartPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewPager pager = new RecyclerViewPager(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // Left padding 20, a 300 px card and right padding 160 add up to exactly the 480 px pager
        // width.
        pager.setPadding(PADDING_LEFT, 0, 160, 0);
        pager.setAdapter(new Cards(6));
        activity.setContentView(pager, new ViewGroup.LayoutParams(480, 300));
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 300);
        shadowOf(getMainLooper()).idle();

        // A strong forward fling must still move only one page, from card 0 to card 1.
        fling(pager, 3000);
        assertPage(layoutManager, 1);

        fling(pager, 3000);
        assertPage(layoutManager, 2);

        // Scrolls 100 px back first, so the backward fling starts away from a snapped position and
        // must still land on card 1, not card 0.
        pager.scrollBy(-100, 0);
        fling(pager, -3000);
        assertPage(layoutManager, 1);
    }

    private static void fling(RecyclerView pager, int velocityX) {
        pager.fling(velocityX, 0);
        // Two seconds of looper time let the fling and the snap finish before assertPage reads
        // positions.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertPage(LinearLayoutManager layoutManager, int page) {
        assertEquals(page, layoutManager.findFirstVisibleItemPosition());
        // The card's left edge must sit exactly at the padding, which shows the snap finished
        // aligned.
        assertEquals(PADDING_LEFT, layoutManager.findViewByPosition(page).getLeft());
    }

    private static final class Cards extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Cards(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView card = new TextView(parent.getContext());
            // Cards are a fixed 300 px wide and fill the pager's height.
            card.setLayoutParams(new RecyclerView.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(card) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("card " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
