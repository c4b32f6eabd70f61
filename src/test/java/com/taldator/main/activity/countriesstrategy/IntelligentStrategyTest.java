/*
 * Checks the intelligent strategy screen, which merges three sources: hot countries from the
 * visit_rate call, countries saved in the local database with a hot flag, and the logged-in user's
 * channel orders. setUp saves three countries and logs in a user. open registers an order list and
 * builds the activity, whose list is then read as '|'-joined text. A guide row appears for a hot
 * country that has an upcoming order; it is filled from the strategy countries call, and its
 * journey image starts JourneyAllActivity.
 */
package com.taldator.main.activity.countriesstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.journey.JourneyAllActivity;
import com.taldator.main.db.model.DBBcCountry;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;
import com.up.freetrip.domain.metadata.Country;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/**
 * Job M12: the intelligent strategy — the hot countries, and a guide row (journeys, cities) for each
 * hot country that the logged-in user's upcoming orders go to.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentStrategyTest {

    /**
     * Computed once at class load as an ISO date string thirty days after today, so it lies in the
     * future while the tests run.
     */
    private static final String SOON = LocalDate.now().plusDays(30).toString();

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Japan and Korea are saved with hot set to 1 and Vietnam with 0, which is what keeps
        // Vietnam's orders from giving a row later.
        saveCountry(1004, "日本", "JP", 1);
        saveCountry(1005, "韩国", "KR", 1);
        saveCountry(1006, "越南", "VN", 0);
        // Orders are looked up for a logged-in user, so the user id is set before any screen
        // opens.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        backend.put("freetrip/country/list/visit_rate", "{\"code\":100000,\"data\":[{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void saveCountry(long id, String name, String code, int hot) {
        Country country = new Country();
        country.setCountryId(id);
        country.setCountryName(name);
        country.setCountryCode(code);
        country.setHot(hot);
        country.setQuestionSort(0);
        country.setStatus(1);
        new DBBcCountry(country).save();
    }

    /**
     * Builds one order JSON with the given status and a single item that carries the trip date and
     * the country code.
     */
    private static String order(String status, String useDate, String countryCode) {
        return "{\"orderStatus\":\"" + status + "\",\"createTime\":\"2026-12-01\",\"list\":[{\"useDate\":\"" + useDate
                + "\",\"countryCode\":\"" + countryCode + "\"}]}";
    }

    /**
     * The order answer has to be registered before the activity is built, because the screen asks
     * for orders while it is being set up.
     */
    private ListView open(String... orders) throws Exception {
        backend.put("api/GET_CHANNEL_ORDER", "{\"code\":100000,\"data\":{\"list\":[" + String.join(",", orders) + "]}}");
        IntelligentStrategyActivity screen = Robolectric.buildActivity(IntelligentStrategyActivity.class,
                IntelligentStrategyActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        return screen.findViewById(R.id.isListView);
    }

    @Test
    public void anUpcomingTripsCountryGetsItsGuideRowWhoseJourneyOpens() throws Exception {
        backend.put("freetrip/strategy/list/countries", "{\"code\":100000,\"data\":[{\"country\":{\"countryId\":1004,\"countryName\":\"日本\",\"countryCode\":\"JP\"},"
                + "\"journeys\":[{\"journeyId\":31,\"journeyName\":\"东京五日\"}],\"cities\":[{\"cityId\":41,\"cityName\":\"东京\"}]}]}");
        // This trip date carries a time part (the date followed by T00:00:00), so a timestamped
        // use date must be accepted as well.
        ListView list = open(order("1", SOON + "T00:00:00", "JP"));
        TestBackend.await(() -> Screens.text(list).contains("东京五日"));

        assertEquals("泰国|更多|日本攻略|查看全部|旅行锦囊|定制行程|推荐行程|私人定制|东京五日|东京", Screens.text(list));
        // The guide row is the list's last child, below the visit-rate country and the fixed rows.
        View row = list.getChildAt(list.getChildCount() - 1);
        // The city cell's tap target holds the city.
        View city = ((android.view.ViewGroup) row.findViewById(R.id.isCityList)).getChildAt(0);
        assertEquals("东京", ((android.widget.TextView) city.findViewById(R.id.itemCityLinear).findViewById(R.id.itemCityName)).getText().toString());
        row.findViewById(R.id.isImageOne).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JourneyAllActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(31L, open.getLongExtra("journey_id", -1));
    }

    /**
     * Orders of status 2 or 6, past trips and countries that are not hot give no row, two trips to one
     * country give one; when the guide call fails the rows from the orders stay.
     */
    @Test
    public void onlyUpcomingTripsToHotCountriesGiveRowsOncePerCountry() throws Exception {
        // Traced: the status-2 and status-6 Korea orders and the Korea trip three days ago are
        // dropped, Vietnam is not hot, and the two Japan trips, 30 and 60 days ahead, collapse
        // into one row. No strategy answer is registered, so that call fails.
        ListView list = open(order("2", SOON, "KR"), order("6", SOON, "KR"), order("1", LocalDate.now().minusDays(3).toString(), "KR"),
                order("1", SOON, "VN"), order("1", SOON, "JP"), order("1", LocalDate.now().plusDays(60).toString(), "JP"));
        TestBackend.await(() -> Screens.text(list).contains("攻略"));

        String shown = Screens.text(list);
        assertTrue(shown, shown.contains("日本攻略"));
        assertFalse(shown, shown.contains("韩国") || shown.contains("越南"));
        // The first and last index of 日本攻略 match only if the text occurs exactly once.
        assertEquals(shown, shown.indexOf("日本攻略"), shown.lastIndexOf("日本攻略"));
    }
}
