/*
 * Drives the custom-journey flow end to end through three screens: the country's city picker, the
 * day picker and the theme picker, ending at the journey screen. A TestBackend, started before and
 * stopped after each test, serves canned JSON by request path. Each screen is built from the
 * Intent the previous screen started, so the chosen cities and day counts travel forward in those
 * Intents, for example as MakeJourneyParams. Server data arrives asynchronously, so the test waits
 * with TestBackend.await before it reads or clicks views that depend on it.
 */
package com.taldator.main.activity.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.object.MakeJourneyParams;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job M8: making a custom journey: the country's cities, the days, the themes, the journey. */
@RunWith(RobolectricTestRunner.class)
public class MakeJourneyTest {

    /**
     * Holds one backend per test run, so every test registers its own responses.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void chosenCitiesGetTheirDaysThemesAndAJourney() throws Exception {
        // The canned cities set the day total checked later: Bangkok has proposalDay 3 and
        // dayTourCount 2, and Chiang Mai has 2 and 1.
        backend.put("freetrip/city/cities/supportCustomize", "[{\"cityId\":11,\"cityName\":\"曼谷\",\"englishName\":\"Bangkok\",\"proposalDay\":3,\"dayTourCount\":2,"
                + "\"position\":{\"latitude\":13.75,\"longitude\":100.5}},"
                + "{\"cityId\":12,\"cityName\":\"清迈\",\"englishName\":\"Chiang Mai\",\"proposalDay\":2,\"dayTourCount\":1,\"position\":{\"latitude\":18.79,\"longitude\":98.98}}]");
        // The theme step's journey build reads this response, and its name is asserted on the
        // journey screen.
        backend.put("freetrip/journey/journeys/minor/customize", "[{\"journeyId\":0,\"journeyName\":\"曼谷清迈六日\"}]");
        backend.put("freetrip/theme/themes/type/cities", "[{\"themeId\":7,\"themeName\":\"泰式按摩\",\"type\":1000}]");
        // Both the flat and the grouped theme responses are served because the pager is expected
        // to show a name from each of them.
        backend.put("freetrip/theme/themes/type/cities/group", "[[{\"themeId\":5,\"themeName\":\"寺庙巡礼\",\"type\":1001}],[]]");
        Country thailand = new Country();
        thailand.setCountryId(1001);
        thailand.setCountryName("泰国");
        thailand.setCountryCode("TH");
        // setup() takes the activity through create, start and resume, so its first city load is
        // already under way when it returns.
        CountryChoiceActivity countries = Robolectric.buildActivity(CountryChoiceActivity.class,
                CountryChoiceActivity.createIntent(RuntimeEnvironment.getApplication(), thailand)).setup().get();
        RecyclerView cities = (RecyclerView) countries.findViewById(R.id.recyclerViewCityList);
        // Waits for the second city's name, so both rows exist before they are clicked.
        TestBackend.await(() -> Screens.text(cities).contains("清迈"));
        // Clicks the image of every row that has one, which chooses both cities; rows without that
        // view are skipped.
        for (int i = 0; i < cities.getChildCount(); i++) {
            View image = cities.getChildAt(i).findViewById(R.id.choiceCityItemImage);
            if (image != null) {
                image.performClick();
            }
        }
        assertTrue(Screens.text(countries.getWindow().getDecorView()).contains("已选择2个城市"));
        countries.findViewById(R.id.nextStep).performClick();
        // getNextStartedActivity removes the Intent from the queue, and that Intent then builds
        // the next screen.
        Intent days = shadowOf(countries).getNextStartedActivity();
        assertEquals(DayChoiceActivity.class.getName(), days.getComponent().getClassName());

        // two cities: a day each plus the smaller of each one's proposal and day-tour counts
        DayChoiceActivity dayChoice = Robolectric.buildActivity(DayChoiceActivity.class, days).setup().get();
        TextView total = (TextView) dayChoice.findViewById(R.id.dayChoiceHeaderDayCountIndicator);
        // Traced with the canned cities, Bangkok gives 1 + min(3, 2) = 3 and Chiang Mai gives 1 +
        // min(2, 1) = 2, so the total is 5.
        assertEquals("5", total.getText().toString());
        // The step's title is above the days list, not under it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] title = new int[2], list = new int[2];
        dayChoice.findViewById(R.id.dayChoiceTitleLayout).getLocationOnScreen(title);
        dayChoice.findViewById(R.id.dragSortListView).getLocationOnScreen(list);
        // The bottom edge of the title (its top plus its height) must not pass the top of the
        // list.
        assertTrue(title[1] + dayChoice.findViewById(R.id.dayChoiceTitleLayout).getHeight() <= list[1]);
        dayChoice.findViewById(R.id.dayChoiceHeaderBtnAdd).performClick();
        // A single tap on add raises the total from 5 to 6.
        assertEquals("6", total.getText().toString());
        dayChoice.findViewById(R.id.dayNextStep).performClick();
        Intent themes = shadowOf(dayChoice).getNextStartedActivity();
        assertEquals(ThemeChoiceActivity.class.getName(), themes.getComponent().getClassName());
        MakeJourneyParams params = (MakeJourneyParams) themes.getSerializableExtra("keyParams");
        assertEquals(2, params.getCitys().size());
        // The per-city counts carried forward must add up to the 6 shown in the header.
        assertEquals(6, params.getCityCounts().get(0) + params.getCityCounts().get(1));

        ThemeChoiceActivity themeChoice = Robolectric.buildActivity(ThemeChoiceActivity.class, themes).setup().get();
        View pager = themeChoice.findViewById(R.id.themeChoicePager);
        TestBackend.await(() -> Screens.text(pager).contains("泰式按摩"));
        assertTrue(Screens.text(pager).contains("寺庙巡礼"));
        View loading = themeChoice.findViewById(R.id.themesMakeJourneyLoading);
        // The loading view stays hidden until next step is tapped; after the tap it must be shown
        // while the journey is built.
        assertEquals(View.GONE, loading.getVisibility());
        tick(pager, "泰式按摩");
        themeChoice.findViewById(R.id.themeChoiceNextStep).performClick();
        assertTrue(loading.isShown());
        TestBackend.await(() -> shadowOf(themeChoice).peekNextStartedActivity() != null);
        Intent journey = shadowOf(themeChoice).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), journey.getComponent().getClassName());
        // The default 0 makes a missing journeyInType extra fail this check.
        assertEquals(2, journey.getIntExtra("journeyInType", 0));
        // The journey is read from the static mJourney field of JourneyAllActivity, so it has to
        // be set before that screen starts.
        assertEquals("曼谷清迈六日", JourneyAllActivity.mJourney.getJourneyName());
        assertEquals(params.getDepData(), (long) JourneyAllActivity.mJourney.getDepartureTime());
    }

    /** Ticks the box of the wish grid cell that shows the name. */
    private static boolean tick(View view, String name) {
        // Searches depth first for a check image whose parent also holds a name view with the
        // given text, clicks it and returns true to stop the search. It returns false when nothing
        // matches, and the caller ignores that result.
        if (view.getId() == R.id.itemCheckedImage
                && name.contentEquals(((TextView) ((View) view.getParent()).findViewById(R.id.itemWishName)).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tick(((ViewGroup) view).getChildAt(i), name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
