/*
 * Opens the change-destination activity with a current country and a continent, and checks its
 * pager: the continent pages from the backend plus a recommendation page. Each page is a fragment
 * found by its tag, and its content is checked once the backend's answers for continents, hot
 * countries, hot cities and recommendations have been shown. Picking a country from a continent
 * page ends the activity with result code 1001 and the country id. Picking a recommendation stores
 * it in the recent destinations kept in shared preferences.
 */
package com.taldator.main.activity.countriesstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job M3: changing the destination from the country page's title: continents, their countries, the month's
 * recommendations, the chosen country handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDestinationTest {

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
    public void theContinentOfTheCountryOpensWithItsCountriesAndTheChosenCountryGoesBack() throws Exception {
        // Two continents are answered, and this test waits for three pager pages, so one page
        // comes from somewhere other than the continent list.
        backend.put("freetrip/continent/continents", "{\"code\":100000,\"data\":[{\"continentId\":1,\"nameCn\":\"亚洲\"},{\"continentId\":2,\"nameCn\":\"欧洲\"}]}");
        backend.put("freetrip/country/list/hot/continent", "{\"code\":100000,\"data\":[{\"countryId\":1001,\"countryName\":\"泰国\",\"countryCode\":\"TH\"},"
                + "{\"countryId\":1004,\"countryName\":\"日本\",\"englishName\":\"Japan\",\"countryCode\":\"JP\"}]}");
        backend.put("freetrip/city/cities/hot", "{\"code\":100000,\"data\":[{\"cityId\":41,\"cityName\":\"东京\",\"country\":{\"countryId\":1004,\"countryCode\":\"JP\"}}]}");
        backend.put("api/GET_RECOMMEND_DESTINATION", "{\"code\":100000,\"data\":[{\"multiple\":\"country_id\",\"country_id\":\"1002\",\"country\":{\"name_cn\":\"新加坡\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDestinationFragmentActivity.class);
        // The current country and its continent are passed as string extras, the way the country
        // page opens this screen.
        intent.putExtra("countryId", "1004");
        intent.putExtra("continent", "1");
        ChangeDestinationFragmentActivity activity = Robolectric.buildActivity(ChangeDestinationFragmentActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.channel_order_viewpager);
        // The adapter exists only after the continent answer arrives, so the test polls for it
        // before counting pages.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The pager opens on index 1 rather than 0, the page for the continent given in the extra.
        assertEquals(1, pager.getCurrentItem());
        Fragment asia = activity.getSupportFragmentManager().findFragmentByTag("亚洲");
        // The continent fragment fills its lists from separate requests, so the test waits until
        // the city from the hot-cities answer appears.
        TestBackend.await(() -> asia.getView() != null && Screens.text(asia.getView()).contains("东京"));
        Fragment recommended = activity.getSupportFragmentManager().findFragmentByTag("推荐");
        TestBackend.await(() -> Screens.text(recommended.getView()).contains("新加坡"));
        assertTrue(Screens.text(recommended.getView()).contains("新加坡"));
        String shown = Screens.text(asia.getView());
        // The expected strings separate the view texts with "|". The search hint comes first, then
        // the countries in the order answered, then the current country's row with its English
        // name.
        assertTrue(shown, shown.startsWith("搜索目的地|泰国|日本"));
        assertTrue(shown, shown.contains("日本|Japan|进入国家页"));

        asia.getView().findViewById(R.id.destinationGoCountryHome).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A country picked here comes back with result code 1001, and its id is the country passed
        // in, "1004".
        assertEquals(1001, shadow.getResultCode());
        assertEquals("1004", shadow.getResultIntent().getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecommendedPickGoesIntoTheRecentDestinations() throws Exception {
        backend.put("freetrip/continent/continents", "{\"code\":100000,\"data\":[{\"continentId\":1,\"nameCn\":\"亚洲\"}]}");
        backend.put("api/GET_RECOMMEND_DESTINATION", "{\"code\":100000,\"data\":[{\"multiple\":\"country_id\",\"country_id\":\"1002\",\"country\":{\"name_cn\":\"新加坡\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeDestinationFragmentActivity.class);
        // No countryId extra is given this time, so only the continent is known.
        intent.putExtra("continent", "1");
        ChangeDestinationFragmentActivity activity = Robolectric.buildActivity(ChangeDestinationFragmentActivity.class, intent).setup().get();
        // The recommendation fragment may not exist yet when setup returns, so the test waits for
        // its tag before looking it up.
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("推荐") != null);
        Fragment recommended = activity.getSupportFragmentManager().findFragmentByTag("推荐");
        TestBackend.await(() -> Screens.text(recommended.getView()).contains("新加坡"));

        GridView grid = (GridView) recommended.getView().findViewById(R.id.gv_recommend);
        // The item view is built straight from the adapter for position 0, so the click does not
        // depend on the grid having been laid out.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("1002", shadowOf(activity).getResultIntent().getStringExtra("id"));
        // Recent destinations are stored as JSON text under "destination_history", so the picked
        // id is matched as a JSON member.
        String recent = activity.getSharedPreferences("destination_data", Context.MODE_PRIVATE).getString("destination_history", "");
        assertTrue(recent, recent.contains("\"country_id\":\"1002\""));
    }
}
