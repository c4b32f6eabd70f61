/*
 * Drives the store screen (NewStoreActivity) under Robolectric against a backend started in setUp
 * and stopped in tearDown, whose routes are filled with canned JSON before the activity is built.
 * Each test builds the activity from an Intent carrying a TypeItems as "typeItems" and, in most
 * tests, a "country_code". It then waits with TestBackend.await until the ViewPager's current page
 * has a list, and checks texts, visibility, started intents or the requests sent. The helper list
 * finds the current page's ListView through the pager adapter. The helper pullDown fakes a
 * downward drag on that list's parent.
 */
package com.taldator.main.shopstore.ui;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.net.response.TypeItems;
import com.taldator.testutil.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Job H8: the store (商城) for a trade type, opened as an order's ticket recommendation opens it
 * (tickets, for the order's country): one tab per recommended country, the caller's country
 * chosen, its products, and a ticket opening the ticket detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Started in setUp and stopped in tearDown, so each test puts its routes on its own started
     * instance before building the activity.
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
    public void theStoreOpensOnTheCallersCountryAndListsItsTickets() throws Exception {
        // The types, the two recommended countries JP then KR, and a product list with the single
        // ticket T300.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        backend.put("api/GET_CONTINENT_COUNTRIES_URL", "{\"code\":100000,\"data\":{"
                + "\"recommend_country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"},{\"country_code\":\"KR\",\"country_name\":\"韩国\"}],"
                + "\"delta_country_list\":[{\"delta_code\":\"AS\",\"delta_name\":\"亚洲\",\"country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"}]}]}}");
        backend.put("api/GET_CONTINENT_COMMODITY_LIST", "{\"code\":100000,\"data\":{\"items\":["
                + "{\"item_id\":\"T300\",\"title\":\"乐天世界门票\",\"trade_type\":\"29\",\"trade_name\":\"门票\",\"price\":\"200\",\"market_price\":\"260\"}]}}");
        // The type handed to the store; its trade name is the text the title must show.
        TypeItems tickets = new TypeItems();
        tickets.setTrade_name("门票");
        tickets.setTrade_type("29");
        // The caller's country is KR, the second of the recommended JP, KR, so the current tab
        // must be the one titled 韩国.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStoreActivity.class)
                .putExtra("country_code", "KR").putExtra("typeItems", tickets);
        // setup() runs the activity through create, start and resume, but the backend answers come
        // later, hence the await below.
        NewStoreActivity store = Robolectric.buildActivity(NewStoreActivity.class, intent).setup().get();
        ViewPager pager = store.findViewById(R.id.store_commodity_viewpager);
        // list(pager) is null until the current page's fragment has a view; the && stops before
        // getCount is called on null.
        TestBackend.await(() -> pager.getAdapter() != null && list(pager) != null && list(pager).getCount() > 0);

        assertEquals("门票", ((TextView) store.findViewById(R.id.top_title_center_textView)).getText().toString());
        // One tab per entry of recommend_country_list: two here.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("韩国", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        ListView list = list(pager);
        // Makes the ListView build its rows from the adapter, so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        assertEquals("乐天世界门票", ((TextView) list.getChildAt(0).findViewById(R.id.commodity_title_textview)).getText().toString());
        // A click on the first row must start TicketWebDetailActivity with that row's item_id,
        // T300, as KEY_PRODUCT_ID.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(TicketWebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T300", next.getStringExtra(TicketWebDetailActivity.KEY_PRODUCT_ID));

        // The pager fills the screen; the country picker, the category panel and the search start hidden; 更多 and the title open their panels.
        shadowOf(getMainLooper()).idle();
        // Needs the layout pass run by the idle above; taller than half the decor view is the
        // test's measure of filling the screen.
        assertTrue(pager.getHeight() > store.getWindow().getDecorView().getHeight() / 2);
        // isShown is also false when an ancestor is hidden, so each id is checked as the user
        // would see it.
        for (int id : new int[] {R.id.store_continent_listView, R.id.store_sort_listView, R.id.top_search_editText}) {
            assertFalse(store.findViewById(id).isShown());
        }
        // 更多 opens the continent list.
        store.findViewById(R.id.btn_more_linearlayout).performClick();
        assertTrue(store.findViewById(R.id.store_continent_listView).isShown());
        store.findViewById(R.id.top_title_center_textView).performClick();
        // Gives posted work 300 ms of main looper time before the panels' visibility is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(store.findViewById(R.id.store_continent_listView).isShown());
        assertTrue(store.findViewById(R.id.store_sort_listView).isShown());
    }

    @Test
    public void aCountryWithoutATabIsPickedFromTheCountryPicker() throws Exception {
        // The picker's only continent holds TH, which is not among the recommended tabs JP and KR;
        // the product list is empty, so nothing waits on products.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        backend.put("api/GET_CONTINENT_COUNTRIES_URL", "{\"code\":100000,\"data\":{"
                + "\"recommend_country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"},{\"country_code\":\"KR\",\"country_name\":\"韩国\"}],"
                + "\"delta_country_list\":[{\"delta_code\":\"AS\",\"delta_name\":\"亚洲\",\"country_list\":[{\"country_code\":\"TH\",\"country_name\":\"泰国\"}]}]}}");
        backend.put("api/GET_CONTINENT_COMMODITY_LIST", "{\"code\":100000,\"data\":{\"items\":[]}}");
        TypeItems tickets = new TypeItems();
        tickets.setTrade_name("门票");
        tickets.setTrade_type("29");
        // No country_code extra, unlike the other tests.
        NewStoreActivity store = Robolectric.buildActivity(NewStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewStoreActivity.class).putExtra("typeItems", tickets)).setup().get();
        ViewPager pager = store.findViewById(R.id.store_commodity_viewpager);
        ListView continents = store.findViewById(R.id.store_continent_listView);
        // Waits on the adapters only, since an empty product list would never give a row count
        // above zero.
        TestBackend.await(() -> pager.getAdapter() != null && continents.getAdapter() != null);

        // Open the picker, pick the first continent, then the first country listed under it.
        store.findViewById(R.id.btn_more_linearlayout).performClick();
        shadowOf(continents).populateItems();
        shadowOf(continents).performItemClick(0);
        ListView countries = store.findViewById(R.id.store_country_listView);
        shadowOf(countries).populateItems();
        shadowOf(countries).performItemClick(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // The picker panel must be closed once a country is picked.
        assertFalse(store.findViewById(R.id.store_select_linearLayout).isShown());
        // The pager must end on its last page, whatever its count.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
    }

    @Test
    public void aPullToRefreshWithoutANetworkSaysSoAndCanBePulledAgain() throws Exception {
        // A single recommended country, so there is one page.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        backend.put("api/GET_CONTINENT_COUNTRIES_URL", "{\"code\":100000,\"data\":{"
                + "\"recommend_country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"}],\"delta_country_list\":[]}}");
        backend.put("api/GET_CONTINENT_COMMODITY_LIST", "{\"code\":100000,\"data\":{\"items\":["
                + "{\"item_id\":\"T300\",\"title\":\"乐天世界门票\",\"trade_type\":\"29\",\"trade_name\":\"门票\",\"price\":\"200\",\"market_price\":\"260\"}]}}");
        TypeItems tickets = new TypeItems();
        tickets.setTrade_name("门票");
        tickets.setTrade_type("29");
        Context app = RuntimeEnvironment.getApplication();
        NewStoreActivity store = Robolectric.buildActivity(NewStoreActivity.class, new Intent(app, NewStoreActivity.class)
                .putExtra("country_code", "JP").putExtra("typeItems", tickets)).setup().get();
        ViewPager pager = store.findViewById(R.id.store_commodity_viewpager);
        TestBackend.await(() -> pager.getAdapter() != null && list(pager) != null && list(pager).getCount() > 0);
        shadowOf(getMainLooper()).idle();
        // Lets the first load finish before the network is cut.
        TestBackend.awaitAnswers();

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored for the second pull.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(network).setActiveNetworkInfo(null);
        pullDown(list(pager));
        // The expected offline toast text comes from the app's own resources.
        String offline = app.getString(R.string.net_work_error_str);
        TestBackend.await(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(offline, ShadowToast.getTextOfLatestToast());

        // Back online, a second pull refreshes the list.
        shadowOf(network).setActiveNetworkInfo(online);
        // A second product, T301, that the second pull must bring in.
        backend.put("api/GET_CONTINENT_COMMODITY_LIST", "{\"code\":100000,\"data\":{\"items\":[{\"item_id\":\"T300\",\"title\":\"乐天世界门票\",\"trade_type\":\"29\"},"
                + "{\"item_id\":\"T301\",\"title\":\"爱宝乐园门票\",\"trade_type\":\"29\"}]}}");
        pullDown(list(pager));
        // Rows are rebuilt on each poll, since the list's children are not refreshed without
        // populateItems.
        TestBackend.await(() -> {
            shadowOf(list(pager)).populateItems();
            return Screens.text(list(pager)).contains("爱宝乐园门票");
        });
        assertTrue(Screens.text(list(pager)).contains("爱宝乐园门票"));
    }

    /** The first load of the list fails; a pull to refresh that then gets products shows them. */
    @Test
    public void aPullToRefreshAfterAFailedFirstLoadShowsTheProducts() throws Exception {
        // No GET_CONTINENT_COMMODITY_LIST route is put yet, so the first product load fails.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        backend.put("api/GET_CONTINENT_COUNTRIES_URL", "{\"code\":100000,\"data\":{"
                + "\"recommend_country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"}],\"delta_country_list\":[]}}");
        TypeItems tickets = new TypeItems();
        tickets.setTrade_name("门票");
        tickets.setTrade_type("29");
        NewStoreActivity store = Robolectric.buildActivity(NewStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewStoreActivity.class).putExtra("country_code", "JP").putExtra("typeItems", tickets)).setup().get();
        ViewPager pager = store.findViewById(R.id.store_commodity_viewpager);
        // Waits for any toast, not a given text, as the sign that the failed first load has been
        // handled.
        TestBackend.await(() -> pager.getAdapter() != null && list(pager) != null && ShadowToast.getTextOfLatestToast() != null);
        shadowOf(getMainLooper()).idle();

        // The products route is put only now, so the pull below is the first load that can return
        // products.
        backend.put("api/GET_CONTINENT_COMMODITY_LIST", "{\"code\":100000,\"data\":{\"items\":["
                + "{\"item_id\":\"T300\",\"title\":\"乐天世界门票\",\"trade_type\":\"29\",\"trade_name\":\"门票\",\"price\":\"200\"}]}}");
        pullDown(list(pager));
        // Any row at all shows the refresh replaced the failed state.
        TestBackend.await(() -> list(pager).getCount() > 0);
        shadowOf(list(pager)).populateItems();
        assertEquals("乐天世界门票", ((TextView) list(pager).getChildAt(0).findViewById(R.id.commodity_title_textview)).getText().toString());
    }

    /** The phone-card store (its list comes from WIFI_GET_LIST): the end of a full page asks for the next page. */
    @Test
    public void phoneCardsLoadTheNextPageAtTheEndOfAFullPage() throws Exception {
        // Type and country routes as in the other tests; the products come from WIFI_GET_LIST
        // instead.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_name\":\"门票\",\"trade_type\":\"29\"}]}}");
        backend.put("api/GET_CONTINENT_COUNTRIES_URL", "{\"code\":100000,\"data\":{"
                + "\"recommend_country_list\":[{\"country_code\":\"JP\",\"country_name\":\"日本\"}],\"delta_country_list\":[]}}");
        // Ten products P0 to P9, named 电话卡0 to 电话卡9; the first gets no leading comma, so i=0
        // yields {"ProductID":"P0",...} and i=1 yields ,{"ProductID":"P1",...}.
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            cards.append(i == 0 ? "" : ",").append("{\"ProductID\":\"P").append(i).append("\",\"ProductName\":\"电话卡").append(i).append("\"}");
        }
        backend.put("api/WIFI_GET_LIST", "{\"code\":100000,\"data\":{\"ProductList\":[" + cards + "]}}");
        // Recording starts before the activity is built, so the first WIFI_GET_LIST is counted
        // too.
        SentRequests sent = SentRequests.record();
        TypeItems phoneCards = new TypeItems();
        phoneCards.setTrade_name("电话卡");
        // The type 2701 is what sends this store's list to WIFI_GET_LIST.
        phoneCards.setTrade_type("2701");
        NewStoreActivity store = Robolectric.buildActivity(NewStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewStoreActivity.class).putExtra("country_code", "JP").putExtra("typeItems", phoneCards)).setup().get();
        ViewPager pager = store.findViewById(R.id.store_commodity_viewpager);
        TestBackend.await(() -> pager.getAdapter() != null && list(pager) != null && list(pager).getCount() > 0);
        TestBackend.awaitAnswers();
        ListView list = list(pager);

        // With ten rows, this selects position 8, near the end of the full page.
        list.setSelection(list.getCount() - 2);
        // The second WIFI_GET_LIST is the request for the next page.
        TestBackend.await(() -> sent.count("WIFI_GET_LIST") == 2);
        // The body's "data" must ask from index 10 (after P0 to P9) for 10 more.
        JSONObject more = new JSONObject(sent.data("WIFI_GET_LIST")).getJSONObject("data");
        assertEquals("10", more.optString("index"));
        assertEquals("10", more.optString("length"));
    }

    /**
     * Touches go to the list's parent, the view that handles the pull; all at x 100, y moves 10 to
     * 300 to 900 in 16 ms steps, an 890 px drag down, then release.
     */
    private static void pullDown(ListView list) {
        View pull = (View) list.getParent();
        long down = System.currentTimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_MOVE, 100, 900, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    /**
     * Asks the adapter for the fragment at the current position, so it follows whichever tab is
     * selected.
     */
    private static ListView list(ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Null until the fragment's view exists; callers use this in await conditions.
        return page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.destination_commodity_listView);
    }
}
