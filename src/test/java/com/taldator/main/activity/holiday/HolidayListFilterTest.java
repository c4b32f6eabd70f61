/*
 * Tests the holiday product list against canned backend answers: first the rows, then the
 * departure-city filter, then the destination picker behind the title, and finally opening a
 * product. SentRequests records the outgoing requests so the test can check which filter values
 * each reload sends. The test reads the list's package-visible fields directly: the adapter, the
 * pull-to-refresh wrapper and the two filter views. The steps must run in order, because each
 * reload waits on the adapter refilling before the next filter is changed.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job G2: the holiday product list of a destination, filtered by departure city, opening a
 * product's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayListFilterTest {
    /**
     * Recreated for every test, with its answers put before the list activity is built.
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
    public void listShowsProductsFiltersByDepartureCityAndOpensADetail() throws Exception {
        backend.put("api/HOLIDAY_PROS", "{\"code\":100000,\"data\":{\"products\":[{\"productId\":\"G7\",\"productTitle\":\"普吉岛6日跟团\","
                + "\"subTitle\":\"五星酒店\",\"departureCity\":\"上海\",\"price\":\"4599\",\"type\":\"300\",\"tags\":[\"亲子\"]}]}}");
        backend.put("api/GET_HOLIDAY_FILTER_INFO", "{\"code\":100000,\"data\":[{\"cityCode\":\"SHA\",\"cityId\":\"321\",\"cityName\":\"上海\"},"
                + "{\"cityCode\":\"PEK\",\"cityId\":\"1\",\"cityName\":\"北京\"}]}");
        backend.put("api/GET_DESTINATION_INDEXPAGELEF_URL153", "{\"code\":100000,\"data\":{\"message\":[{\"name\":\"日本\","
                + "\"country_code\":\"JP\",\"searchType\":\"1\"}]}}");
        backend.put("api/GET_CITYS_BY_COUNTRY", "{\"code\":100000,\"data\":{\"countryList\":[{\"cityNameCn\":\"东京\","
                + "\"cityCode\":\"TYO\",\"cityid\":\"88\"}]}}");

        // Recording starts before the activity is built so the first product request is captured
        // as well. After each reload, data("HOLIDAY_PROS") is expected to reflect that reload's
        // filter.
        SentRequests sent = SentRequests.record();
        // The arguments are the destination name, searchType "1", country code "TH", type "300"
        // and a trailing 0.
        Intent intent = HolidayListActivity.createIntent(RuntimeEnvironment.getApplication(), "泰国", "1", "TH", "300", 0);
        HolidayListActivity list = Robolectric.buildActivity(HolidayListActivity.class, intent).setup().get();
        // mListView wraps the real ListView for pull-to-refresh. Row views and header positions
        // come from the inner view returned here.
        ListView rows = list.mListView.getRefreshableView();
        TestBackend.await(() -> list.mHolidayListAdapter.getCount() == 1);
        View row = list.mHolidayListAdapter.getView(0, null, rows);
        assertEquals("普吉岛6日跟团", ((TextView) row.findViewById(R.id.hl_ada_title)).getText().toString());
        // The price is in the price block that rows without a price hide.
        assertEquals("4599", ((TextView) row.findViewById(R.id.hl_ada_price_linear).findViewById(R.id.hl_ada_price)).getText().toString());

        // The back button and the filters are rows that can be seen and tapped, each filter with its word.
        shadowOf(getMainLooper()).idle();
        float dp = list.getResources().getDisplayMetrics().density;
        // The 40 dp minimum is converted to pixels through the density. For example, with a
        // density of 1.5 each view must be at least 60 px tall.
        assertTrue(list.findViewById(R.id.hl_back).getHeight() >= 40 * dp && list.findViewById(R.id.hl_dep_addr_layout).getHeight() >= 40 * dp);
        assertEquals(list.findViewById(R.id.hl_dep_addr_layout), list.findViewById(R.id.hl_dep_addr_cb).getParent());
        assertEquals("行程天数", ((CheckBox) list.findViewById(R.id.hl_day_count_cb)).getText().toString());

        // The departure filter offers the destination's cities; picking one reloads the list.
        list.findViewById(R.id.hl_dep_addr_layout).performClick();
        AdapterView<?> grid = (AdapterView<?>) list.mFilterDepCityView.findViewById(R.id.hl_city_grid);
        // Both cities of the filter answer must be in the grid before one is picked.
        TestBackend.await(() -> grid.getAdapter().getCount() == 2);
        // Position 1 is the second city in the answer. The request is expected to carry that
        // city's cityCode, "PEK", under the key "cityid", not its numeric cityId.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("北京", ((CheckBox) list.findViewById(R.id.hl_dep_addr_cb)).getText().toString());
        TestBackend.await(() -> list.mHolidayListAdapter.getCount() == 1);
        assertTrue(sent.data("HOLIDAY_PROS"), sent.data("HOLIDAY_PROS").contains("\"cityid\":\"PEK\""));

        // The title opens the destinations: a region's cities follow an "all" row; a city reloads.
        list.findViewById(R.id.hl_title).performClick();
        AdapterView<?> cities = (AdapterView<?>) list.mHolidayDestinationSelectView.findViewById(R.id.destination_city_listView);
        // Two entries appear for one city because an "all" row comes first, so the city is at
        // position 1.
        TestBackend.await(() -> cities.getAdapter().getCount() == 2);
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        assertEquals("东京", ((CheckBox) list.findViewById(R.id.hl_title)).getText().toString());
        TestBackend.await(() -> list.mHolidayListAdapter.getCount() == 1);
        // The chosen city's "cityid" from the answer, "88", is expected to be sent under the key
        // "code".
        assertTrue(sent.data("HOLIDAY_PROS"), sent.data("HOLIDAY_PROS").contains("\"code\":\"88\""));

        // ListView positions count header views, so passing getHeaderViewsCount() as the position
        // addresses the first product row.
        rows.performItemClick(row, rows.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(HolidayGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the product id under "type_key", along with a "type_free_line" flag
        // that is expected to be true here.
        assertEquals("G7", detail.getStringExtra("type_key"));
        assertTrue(detail.getBooleanExtra("type_free_line", false));
    }
}
