/*
 * Exercises the day-by-day journey screen, opened with journeyInType 1 for a journey served as
 * JSON by a local test backend. One test goes through viewing, editing and saving, and checks the
 * started intents and the newest journey in the user's local database. The other tests change the
 * canned journey: a second spot's category type, an added second day, or six spots with image
 * answers that change partway. They then scroll the expandable list and read only its visible
 * rows. Each step waits on screen content, because the journey arrives asynchronously.
 */
package com.taldator.main.activity.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.journey.Journey;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Job M9: a recommended journey (from the city page) shown day by day, opened for editing, and
 * saved as the user's own after its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyViewTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Journey 31: one route in city 11 with two spots of category type 2000. Other tests make
     * their variants by replacing text in this string, so the replaced fragments must match its
     * exact spelling.
     */
    static final String JOURNEY = "{\"journeyId\":31,\"journeyName\":\"曼谷三日经典\",\"departureTime\":1797465600000,"
            + "\"routes\":[{\"routeId\":1,\"dateTime\":1797465600000,\"city\":{\"cityId\":11,\"cityName\":\"曼谷\"},\"scheduledSpots\":["
            + "{\"scheduledSpotId\":1,\"startTime\":1797494400000,\"endTime\":1797501600000,\"spot\":{\"poiId\":501,\"title\":\"大皇宫\",\"category\":{\"type\":2000},"
            + "\"position\":{\"latitude\":13.75,\"longitude\":100.49}}},"
            + "{\"scheduledSpotId\":2,\"startTime\":1797505200000,\"endTime\":1797512400000,\"spot\":{\"poiId\":502,\"title\":\"卧佛寺\",\"category\":{\"type\":2000},"
            + "\"position\":{\"latitude\":13.74,\"longitude\":100.49}}}]}]}";

    @Test
    public void theJourneyShowsItsDaysOpensForEditingAndIsSavedAsTheUsersOwn() throws Exception {
        backend.put("freetrip/journey/journey/minor", JOURNEY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        // Every test launches with journey id 31 as a long and journeyInType 1.
        intent.putExtra("journey_id", 31L);
        intent.putExtra("journeyInType", 1);
        JourneyAllActivity activity = Robolectric.buildActivity(JourneyAllActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        TestBackend.await(() -> Screens.text(page).contains("大皇宫"));
        String shown = Screens.text(page);
        // The first day's heading and the city name appear next to each other in the screen text.
        assertTrue(shown, shown.contains("第1天|曼谷"));
        assertTrue(shown, shown.contains("大皇宫"));
        assertTrue(shown, shown.contains("曼谷三日经典"));

        activity.findViewById(R.id.journeyAllEditJourney).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(JourneyEditExActivity.class.getName(), edit.getComponent().getClassName());
        // The editor's journey is read from a static field on the editor class, not from the
        // intent's extras.
        assertTrue(JourneyEditExActivity.journeyStr.contains("卧佛寺"));

        // A user id is set only now, after the edit check and before saving.
        LoginServer_U.getInstance(activity).setUserId("10001");
        activity.findViewById(R.id.btnJourneySaveLinear).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(JourneyAllSettingActivity.class.getName(), settings.getComponent().getClassName());
        JourneyAllSettingActivity setting = Robolectric.buildActivity(JourneyAllSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.journeyAllSettingSureLayout).performClick();
        // The next screen starts asynchronously after confirming, so the test polls for a started
        // intent instead of reading it at once.
        TestBackend.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent saved = shadowOf(setting).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), saved.getComponent().getClassName());
        // The save returns to the journey screen with journeyInType 3 instead of 1.
        assertEquals(3, saved.getIntExtra("journeyInType", 0));
        // the newest of the user's journeys is this one
        List<Journey> mine = DBUserJourneyUtils.getInstance().getJourneySummary(0, 1);
        assertEquals("曼谷三日经典", mine.get(0).getJourneyName());
    }

    @Test
    public void aSpotOfAnUnlistedCategoryGetsAnEmptyRowAndTheDayScrollsOn() throws Exception {
        // Only the second spot's category type changes, from 2000 to 2008. If the target text were
        // not matched exactly, the journey would be unchanged.
        backend.put("freetrip/journey/journey/minor", JOURNEY.replace("\"title\":\"卧佛寺\",\"category\":{\"type\":2000}", "\"title\":\"卧佛寺\",\"category\":{\"type\":2008}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        intent.putExtra("journey_id", 31L);
        intent.putExtra("journeyInType", 1);
        JourneyAllActivity activity = Robolectric.buildActivity(JourneyAllActivity.class, intent).setup().get();
        // The expandable list is awaited as a view first, because it is looked up only after
        // loading.
        TestBackend.await(() -> activity.findViewById(R.id.imageTextExpandable) != null);
        ExpandableListView list = activity.findViewById(R.id.imageTextExpandable);
        TestBackend.await(() -> Screens.text(list).contains("大皇宫"));
        // Selecting the last position scrolls to the end of the day. The recommended-hotel text
        // must be shown there, and the second spot's title must not appear in any visible row.
        list.setSelection(list.getCount() - 1);
        TestBackend.await(() -> Screens.text(list).contains("推荐住宿"));
        String shown = Screens.text(list);
        assertTrue(shown, shown.contains("推荐住宿"));
        assertFalse(shown, shown.contains("卧佛寺"));
    }

    @Test
    public void aDayBeforeADayThatBeginsWithAFlightGetsNoRecommendedHotel() throws Exception {
        // The pattern matches the final closing brackets, so the replacement appends a second
        // route in the same city. Its single spot has category type 2002.
        backend.put("freetrip/journey/journey/minor", JOURNEY.replaceFirst("\\]\\}$", ",{\"routeId\":2,\"dateTime\":1797552000000,"
                + "\"city\":{\"cityId\":11,\"cityName\":\"曼谷\"},\"scheduledSpots\":[{\"scheduledSpotId\":3,\"startTime\":1797555600000,"
                + "\"endTime\":1797562800000,\"spot\":{\"poiId\":503,\"title\":\"素万那普机场\",\"category\":{\"type\":2002},"
                + "\"position\":{\"latitude\":13.69,\"longitude\":100.75}}}]}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        intent.putExtra("journey_id", 31L);
        intent.putExtra("journeyInType", 1);
        JourneyAllActivity activity = Robolectric.buildActivity(JourneyAllActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.findViewById(R.id.imageTextExpandable) != null);
        ExpandableListView list = activity.findViewById(R.id.imageTextExpandable);
        TestBackend.await(() -> Screens.text(list).contains("大皇宫"));
        list.setSelection(list.getCount() - 1);
        // Waits until the second day's spot is visible. Only then does it check that no visible
        // row shows the recommended-hotel text.
        TestBackend.await(() -> Screens.text(list).contains("素万那普机场"));
        String shown = Screens.text(list);
        assertFalse(shown, shown.contains("推荐住宿"));
    }

    @Test
    public void aRowReusedForAPlaceWithoutImagesDropsTheLastPlacesImages() throws Exception {
        StringBuilder spots = new StringBuilder();
        // Builds six spots with poi ids 601 to 606 and titles 景点1 to 景点6. Each start is a fixed
        // step after the previous one; for spot 1, startTime is 1797494400000 + 7200000 =
        // 1797501600000.
        for (int i = 1; i <= 6; i++) {
            spots.append(i > 1 ? "," : "").append("{\"scheduledSpotId\":").append(i).append(",\"startTime\":").append(1797494400000L + i * 7200000L)
                    .append(",\"endTime\":").append(1797498000000L + i * 7200000L).append(",\"spot\":{\"poiId\":").append(600 + i)
                    .append(",\"title\":\"景点").append(i).append("\",\"category\":{\"type\":2000},\"position\":{\"latitude\":13.75,\"longitude\":100.49}}}");
        }
        // The greedy pattern runs from the scheduledSpots array to the end of the string, so the
        // two original spots are replaced by the six.
        backend.put("freetrip/journey/journey/minor", JOURNEY.replaceFirst("\"scheduledSpots\":\\[.*\\]\\}\\]\\}$", "\"scheduledSpots\":[" + spots + "]}]}"));
        // At first every spot resource request returns one image, so the first place's pager holds
        // one page.
        backend.put("freetrip/spot/spot/resource", "[{\"type\":1001,\"url\":\"files/spot.jpg\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JourneyAllActivity.class);
        intent.putExtra("journey_id", 31L);
        intent.putExtra("journeyInType", 1);
        JourneyAllActivity activity = Robolectric.buildActivity(JourneyAllActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.findViewById(R.id.imageTextExpandable) != null);
        ExpandableListView list = activity.findViewById(R.id.imageTextExpandable);
        TestBackend.await(() -> images(list, "景点1") == 1);

        // The later places have no images. Going down a row at a time, the fourth place gets the
        // first place's row, which the list has let go of.
        backend.put("freetrip/spot/spot/resource", "[]");
        // Moves down one position at a time, idling briefly after each, so rows leave the screen
        // and are reused. It stops as soon as a row for the fourth place is shown.
        for (int position = 0; position < list.getCount() && images(list, "景点4") < 0; position++) {
            list.setSelection(position);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Zero pages, not one: the reused row must have dropped the image it showed for the first
        // place.
        TestBackend.await(() -> images(list, "景点4") == 0);
        assertEquals(0, images(list, "景点4"));
    }

    /** How many images the pager of the shown row of that place holds (-1: no row of it shown). */
    private static int images(ExpandableListView list, String place) {
        // Only the list's current child views are searched, so a place that is scrolled away gives
        // -1. Rows without a name view are skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.imageTextSpotName);
            if (name != null && place.contentEquals(name.getText())) {
                // The pager adapter's count is the number of image pages in that row.
                return ((ViewPager) row.findViewById(R.id.imageTextSpotViewPager)).getAdapter().getCount();
            }
        }
        return -1;
    }
}
