/*
 * Exercises the recommended-journeys screen for one country. setUp writes two continents straight
 * into the local database table, registers the hot countries and a first page of journeys, and
 * opens RecommendTravelActivity for Japan. It then waits until both the journeys and the
 * drop-down's countries are answered. The journeys helper re-registers the proposal answer, so
 * each later call gets whatever names were put last. The tests pick another country from the
 * title's drop-down, open a journey, and pull up for more pages, including one after the backend
 * is stopped.
 */
package com.taldator.main.activity.countriesstrategy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.allezo.QuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.db.Cache;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.journey.Journey;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Job M15: the recommended journeys of a country (the strategy row's 行程推荐), another country
 * chosen from the title's drop-down of continents, and a journey opened.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedJourneysTest {

    private TestBackend backend;
    /**
     * The screen and its decor view are shared by the helpers and the tests; both are set in
     * setUp.
     */
    private RecommendTravelActivity screen;
    private View shown;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Each pair is a continent id and a name; the rows are inserted with status 1 before the
        // activity is built, so they already exist when the screen is set up.
        for (String[] continent : new String[][] {{"1", "亚洲"}, {"2", "欧洲"}}) {
            ContentValues row = new ContentValues();
            row.put("continent_id", Integer.valueOf(continent[0]));
            row.put("continent_name", continent[1]);
            row.put("status", 1);
            Cache.openDatabase().insert("bc_meta_continent", null, row);
        }
        backend.put("freetrip/country/list/hot/continent", "{\"code\":100000,\"data\":[{\"countryId\":1004,\"countryName\":\"日本\",\"countryCode\":\"JP\"},"
                + "{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\"}]}");
        journeys("东京五日", "大阪三日");
        Country japan = new Country();
        japan.setCountryId(1004);
        japan.setCountryName("日本");
        screen = Robolectric.buildActivity(RecommendTravelActivity.class,
                RecommendTravelActivity.createIntent(RuntimeEnvironment.getApplication(), japan)).setup().get();
        shown = screen.getWindow().getDecorView();
        // Waits for the last journey name, so the whole first page is shown.
        TestBackend.await(() -> Screens.text(shown).contains("大阪三日"));
        TestBackend.awaitAnswers(); // the drop-down's hot countries, asked for beside the journeys
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void journeys(String... names) throws Exception {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            // Ids are numbered from 40 by position: the first name gets journeyId 40 and uuId
            // j-40, and the second gets 41 and j-41.
            json.append(i > 0 ? "," : "").append("{\"journeyId\":").append(40 + i).append(",\"uuId\":\"j-").append(40 + i)
                    .append("\",\"journeyName\":\"").append(names[i]).append("\"}");
        }
        backend.put("freetrip/journey/journeys/proposal/v14", json.append("]").toString());
    }

    @Test
    public void anotherCountryFromTheDropDownShowsItsJourneysWhichOpen() throws Exception {
        assertEquals("日本|东京五日|大阪三日", Screens.text(shown));
        // Tapping the title opens the drop-down, which lists the continents from the database and
        // then the hot countries.
        screen.findViewById(R.id.top_title_center_linearlayout).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("日本|东京五日|大阪三日|亚洲|欧洲|日本|泰国", Screens.text(shown));

        journeys("曼谷四日");
        // Position 1 of the destination list is 泰国, the second hot country in the answer. The new
        // journey answer must be in place before this click sends its request.
        shadowOf((ListView) screen.findViewById(R.id.destination_city_listView)).performItemClick(1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        TestBackend.await(() -> Screens.text(shown).contains("曼谷四日"));
        // A second idle after the new page arrives lets the screen settle, so the drop-down texts
        // are gone from the snapshot.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("泰国|曼谷四日", Screens.text(shown));

        RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.recycler_view)).getRefreshableView();
        list.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), open.getComponent().getClassName());
        // 曼谷四日 was the only name in its answer, so it got id 40 and uuId j-40.
        assertEquals("j-40", open.getStringExtra("journey_Uuid"));
        assertEquals(40L, open.getLongExtra("journey_id", -1));
        assertEquals(1, open.getIntExtra("journeyInType", -1));
    }

    /** A pull-up adds the next page below the shown ones; a page that fails keeps them, with a toast. */
    @Test
    public void pullingUpAddsPagesAndAFailedPageKeepsWhatIsShown() throws Exception {
        PullToRefreshRecyclerView pull = screen.findViewById(R.id.recycler_view);
        journeys("京都两日");
        pullUp(pull);
        TestBackend.await(() -> listed(pull).contains("京都两日"));
        assertEquals("[东京五日, 大阪三日, 京都两日]", listed(pull));

        // Stopping the backend makes the next page request fail.
        backend.stop();
        // Clears earlier toasts, so the wait below sees only the toast from the failed page.
        ShadowToast.reset();
        pullUp(pull);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("[东京五日, 大阪三日, 京都两日]", listed(pull));
    }

    /** The journeys in the list, shown or scrolled away. */
    @SuppressWarnings("unchecked")
    private static String listed(PullToRefreshRecyclerView pull) {
        // Reads the adapter's items rather than its child views, since a RecyclerView keeps only
        // the on-screen rows as children.
        QuickAdapter<Journey> rows = (QuickAdapter<Journey>) pull.getRefreshableView().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            names.add(rows.getItem(i).getJourneyName());
        }
        return names.toString();
    }

    /** The user scrolls to the list's end, then pulls from its foot upwards and lets go. */
    private static void pullUp(PullToRefreshRecyclerView pull) {
        // A scroll far past any list length puts the list at its end, which the pull-up needs
        // before it starts.
        pull.getRefreshableView().scrollBy(0, 100_000);
        shadowOf(getMainLooper()).idle();
        // Worked numbers: the touch starts 10 px above the bottom and moves 60 px up in each of
        // ten steps, 16 ms apart. It lifts 600 px above its start at 200 ms.
        int fromY = pull.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, MotionEvent.ACTION_MOVE, 100, fromY - 60 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, fromY - 600, 0));
        // A second of idle time lets the release, and the page request that follows it, run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
