/*
 * Robolectric tests that open DestinationCommodityFragmentActivity against a local TestBackend,
 * whose canned JSON answers are keyed by request path and must be put before the activity is
 * built, since setup() starts the loads. Each test gets a fresh backend in setUp and stops it in
 * tearDown. Because pages and products load asynchronously, every check first polls with
 * TestBackend.await. currentList gives the ListView of the pager's current page, or null while
 * that page isn't ready, so the polls can keep retrying. One test covers tabs, the chosen tab, a
 * product row and its click; the other covers paging while the network is down and after it
 * returns.
 */
package com.taldator.main.destination.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.fragment.destination.DestinationCommodityFragment;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job H1: the product list for a destination and trade type, opened as the home tab's 景点 button
 * opens it (country search, trade type 29): the trade-type tabs, the chosen tab, its products, and a
 * ticket row opening the ticket detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationProductListTest {

    /**
     * Created anew for each test, so canned answers never carry over between tests.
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
    public void ticketsOfACountryListAndOpenTheTicketDetail() throws Exception {
        // Three trade types give three pager pages, in this order; trade type 29 is second, so the
        // tab asserted below as 门票 is the one picked by the JourneyType extra.
        backend.put("api/GET_COMMODIFY_EXTEND_TYPE_TAG", "{\"code\":100000,\"data\":{\"type_items\":["
                + "{\"trade_name\":\"WiFi\",\"trade_type\":\"27\"},{\"trade_name\":\"门票\",\"trade_type\":\"29\"},{\"trade_name\":\"自由行\",\"trade_type\":\"4\"}]}}");
        // A single ticket item whose item_id T100 is the value expected later in the ticket detail
        // intent.
        backend.put("api/getSingleDestinationProductList", "{\"code\":100000,\"data\":{\"items\":["
                + "{\"item_id\":\"T100\",\"title\":\"东京塔门票\",\"trade_type\":\"29\",\"trade_name\":\"门票\","
                + "\"price\":\"120\",\"market_price\":\"150\",\"country_code\":\"JP\"}]}}");
        backend.put("api/GET_DESTINATION_INDEXPAGELEF_URL153", "{\"code\":100000,\"data\":{\"message\":["
                + "{\"country_code\":\"JP\",\"name\":\"日本\",\"productCount\":\"8\",\"searchType\":\"1\"}]}}");
        // An empty data object, so the city request returns nothing.
        backend.put("api/GET_CITYS_BY_COUNTRY", "{\"code\":100000,\"data\":{}}");

        // The extra keys are spelled as the activity reads them; JourneyType "29" decides which
        // tab is current once the pages load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationCommodityFragmentActivity.class)
                .putExtra("deatination_search_type", "1").putExtra("deatination_code", "JP")
                .putExtra("destination_name", "日本").putExtra("JourneyType", "29");
        DestinationCommodityFragmentActivity activity =
                Robolectric.buildActivity(DestinationCommodityFragmentActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.destination_commodity_viewpager);
        // Waits for three things in turn: the adapter, a ready page and at least one product row.
        // Asserting any earlier would read an empty list.
        TestBackend.await(() -> pager.getAdapter() != null && currentList(activity, pager) != null
                && currentList(activity, pager).getCount() > 0);

        assertEquals("日本", ((TextView) activity.findViewById(R.id.top_title_center_textView)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("门票", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        ListView list = currentList(activity, pager);
        // A ListView has no child views without a layout pass; populateItems creates them so
        // getChildAt(0) returns the first row.
        shadowOf(list).populateItems();
        TextView title = list.getChildAt(0).findViewById(R.id.commodity_title_textview);
        assertEquals("东京塔门票", title.getText().toString());

        // Clicking row 0 should start the ticket detail with the clicked item's id.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketWebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T100", next.getStringExtra(TicketWebDetailActivity.KEY_PRODUCT_ID));

        // The free-tour tab: its filter switches carry their words, and the filter sheet waits for them.
        pager.setCurrentItem(2);
        // Idling the main looper lets the page switch and the new fragment's view creation finish
        // before its views are read.
        shadowOf(getMainLooper()).idle();
        // Position 2 is the third tab, trade type 4 (自由行), asked from the adapter so its
        // fragment's view can be inspected.
        android.view.View tours = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        assertEquals("筛选", ((TextView) ((android.view.ViewGroup) tours.findViewById(R.id.saixuanlinearlayout)).getChildAt(0)).getText().toString());
        assertEquals(android.view.View.GONE, tours.findViewById(R.id.destination_filter_layout).getVisibility());

        // The pager fills the screen; the picker, the category panel and the search start hidden; the title opens the picker.
        assertTrue(pager.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        // Each of these three views must start hidden; isShown is false if the view or any
        // ancestor isn't visible.
        for (int id : new int[] {R.id.destination_country_listView, R.id.store_sort_listView, R.id.top_search_editText}) {
            assertFalse(activity.findViewById(id).isShown());
        }
        // A tap on the title is what reveals the country picker list.
        activity.findViewById(R.id.top_title_center_textView).performClick();
        assertTrue(activity.findViewById(R.id.destination_country_listView).isShown());
    }

    /** A load-more without a network says so; back online, the end of the list loads the next page. */
    @Test
    public void aLoadMoreWithoutANetworkCanBeTriedAgain() throws Exception {
        // With one trade type there is a single page, so the current page is always the ticket
        // list.
        backend.put("api/GET_COMMODIFY_EXTEND_TYPE_TAG", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        StringBuilder items = new StringBuilder();
        // Builds ten comma-separated items T0..T9; the comma is left out only before the first.
        for (int i = 0; i < 10; i++) {
            items.append(i == 0 ? "" : ",").append("{\"item_id\":\"T").append(i).append("\",\"title\":\"门票").append(i)
                    .append("\",\"trade_type\":\"29\",\"price\":\"120\"}");
        }
        // Every page request gets these same ten items, so each successful load-more adds exactly
        // ten rows, which the last assertion relies on.
        backend.put("api/getSingleDestinationProductList", "{\"code\":100000,\"data\":{\"items\":[" + items + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationCommodityFragmentActivity.class)
                .putExtra("deatination_search_type", "1").putExtra("deatination_code", "JP").putExtra("JourneyType", "29");
        DestinationCommodityFragmentActivity activity =
                Robolectric.buildActivity(DestinationCommodityFragmentActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.destination_commodity_viewpager);
        // After the first rows show, awaitAnswers and the looper idle let any request still in
        // flight settle, so rows is a stable count before the network is cut.
        TestBackend.await(() -> pager.getAdapter() != null && currentList(activity, pager) != null
                && currentList(activity, pager).getCount() > 10);
        TestBackend.awaitAnswers();
        shadowOf(getMainLooper()).idle();
        ListView list = currentList(activity, pager);
        int rows = list.getCount();

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored later; a null active network makes the app see no
        // connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Selecting the second-to-last row scrolls to the end of the list, which is what asks for
        // the next page.
        list.setSelection(rows - 2);
        shadowOf(getMainLooper()).idle();
        // Without a network the load-more gives up with the net_work_error_str toast instead of
        // requesting.
        assertEquals(activity.getString(R.string.net_work_error_str), ShadowToast.getTextOfLatestToast());

        shadowOf(network).setActiveNetworkInfo(online);
        // Going back to the top first makes the next selection a fresh scroll to the end, so it
        // can trigger another load-more.
        list.setSelection(0);
        shadowOf(getMainLooper()).idle();
        list.setSelection(rows - 2);
        TestBackend.await(() -> list.getCount() > rows);
        // One page of ten more: for example 12 rows before gives 22 after.
        assertEquals(rows + 10, list.getCount());
    }

    /**
     * Returns the product list of the page currently shown, or null until that page is a
     * DestinationCommodityFragment whose view exists.
     */
    private static ListView currentList(DestinationCommodityFragmentActivity activity, ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Null instead of an exception lets await predicates call this repeatedly while the page
        // is still being built.
        if (!(page instanceof DestinationCommodityFragment) || page.getView() == null) {
            return null;
        }
        return page.getView().findViewById(R.id.destination_commodity_listView);
    }
}
