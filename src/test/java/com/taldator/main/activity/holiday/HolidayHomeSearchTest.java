/*
 * Drives the holiday home screen under Robolectric against a local test backend that returns
 * canned JSON registered per API path. Each answer is put before the activity that asks for it is
 * built. Every test gets its own backend, started in setUp and stopped in tearDown. The main test
 * follows one path from the home: a hot destination, the departure picker, then destination
 * search, checking the intent that each step starts. The other tests check that a banner item
 * without a link starts nothing, and that the service button depends on whether a user id is set.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job G1: the holiday home (free tour) shows its hot destinations and popular products, takes a
 * departure city from the picker and searches a destination, each leading to the product list.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayHomeSearchTest {
    /**
     * Recreated for every test, so answers put by one test are gone before the next test starts.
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

    /**
     * Builds a fresh row straight from the adapter, with no view to recycle, so it works even when
     * the AdapterView has laid out no children. performClick on the result fires only the row
     * view's own click listener, never the AdapterView's item listener.
     */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Every screen after the home is built by hand from the intent its predecessor started,
     * because Robolectric records started activities but does not launch them.
     */
    @Test
    public void homeShowsDestinationsTakesADepartureCityAndSearchesADestination() throws Exception {
        // One answer serves the banner, the hot destinations, the themed rows and the coupons,
        // which all ask ad_banner_url (each with its own tag).
        backend.put("api/ad_banner_url", "{\"code\":100000,\"data\":[{\"tittle\":\"领券\",\"content\":[{\"name_cn\":\"泰国\","
                + "\"multiple\":\"country_id\",\"country\":{\"country_code\":\"TH\",\"name_cn\":\"泰国\"},\"image\":\"a.png\","
                + "\"coupon_group\":{\"coupon_price\":\"50\",\"name\":\"度假券\",\"can_use\":\"1\"}}]}]}");
        // One popular product is enough for the popular block to become visible and for its first
        // row to be bound below.
        backend.put("api/holiday_most_popu_product", "{\"code\":100000,\"data\":{\"products\":[{\"productId\":\"P1\","
                + "\"productTitle\":\"曼谷5日自由行\",\"subTitle\":\"含机票\",\"type\":\"200\",\"price\":\"2999\"}]}}");
        backend.put("api/GETHOLIDAYDEPCITY", "{\"code\":100000,\"data\":{\"hotDepCity\":[{\"cityId\":\"321\",\"cityName\":\"上海\"}],"
                + "\"otherDepCity\":[{\"cityId\":\"400\",\"cityName\":\"杭州\"}]}}");
        backend.put("api/GET_SEARCH_INFO", "{\"code\":100000,\"data\":{\"searchList\":[{\"NameCn\":\"日本\",\"signType\":\"国家\",\"CountryCode\":\"JP\"}]}}");

        // The free-tour intent is used; the service test below shows the group intent gives the
        // same chat behaviour.
        Intent intent = HolidayHomeActivity.createIntentFree(RuntimeEnvironment.getApplication());
        HolidayHomeActivity home = Robolectric.buildActivity(HolidayHomeActivity.class, intent).setup().get();
        AdapterView<?> areas = (AdapterView<?>) home.findViewById(R.id.gv_shopping_home_area_list);
        // The wait is on exactly two grid entries. Row 0 is expected to be the country named in
        // the banner answer, as checked below.
        TestBackend.await(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2);
        View popular = home.findViewById(R.id.HolidayMostPopuView);
        TestBackend.await(() -> popular.getVisibility() == View.VISIBLE);
        // A popular product's tap target holds the product.
        android.support.v7.widget.RecyclerView products = (android.support.v7.widget.RecyclerView) popular.findViewById(R.id.HolidayMostPopuViewRv);
        // The holder is created and bound by hand for position 0 with view type 0, so the check
        // does not depend on the RecyclerView having run layout.
        android.support.v7.widget.RecyclerView.ViewHolder product = products.getAdapter().createViewHolder(products, 0);
        products.getAdapter().bindViewHolder(product, 0);
        // The title is looked up inside the left half of the item, so moving the TextView out of
        // that half fails this assert even if the text is right.
        assertEquals("曼谷5日自由行", ((TextView) product.itemView.findViewById(R.id.itemCityPlayLinearLeft).findViewById(R.id.itemCityPlayNameLeft)).getText().toString());
        assertEquals("泰国", ((TextView) row(areas, 0).findViewById(R.id.item_hot_search_textview)).getText().toString());

        // A hot destination opens the product list of that country.
        row(areas, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this click.
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(HolidayListActivity.class.getName(), list.getComponent().getClassName());
        // These extras are what the product list receives for a hot country: searchType "1", the
        // country code from the answer, and type "200".
        assertEquals("1", list.getStringExtra("searchType"));
        assertEquals("TH", list.getStringExtra("code"));
        assertEquals("200", list.getStringExtra("type"));

        // The departure picker hands a hot city back; the home then shows it.
        home.findViewById(R.id.tv_departure_place_text).performClick();
        // This same intent object is handed back in receiveResult below, so the result is matched
        // to the request that started the picker.
        Intent pick = shadowOf(home).getNextStartedActivity();
        HolidayDeparturePlaceSearchActivity picker = Robolectric.buildActivity(HolidayDeparturePlaceSearchActivity.class, pick).setup().get();
        assertEquals("搜索出发地", ((TextView) picker.findViewById(R.id.et_search_button)).getHint().toString());
        assertEquals("取消", ((TextView) picker.findViewById(R.id.tv_cancle_button)).getText().toString());
        ListView cities = (ListView) picker.findViewById(R.id.lv_all_data_list);
        // A header appears only once the departure-city answer has arrived. Because the ListView's
        // adapter counts headers, position 0 is that header, and the hot-city grid sits inside it.
        TestBackend.await(() -> cities.getHeaderViewsCount() > 0);
        AdapterView<?> hot = (AdapterView<?>) cities.getAdapter().getView(0, null, cities).findViewById(R.id.gv_cantent_list);
        row(hot, 0).performClick();
        // The pick finishes the picker. Its result code and intent then have to be passed to the
        // home by hand.
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The label adds a suffix to the picked city's name, and the picked city's id is then
        // readable through the class's static accessor.
        assertEquals("上海出发", ((TextView) home.findViewById(R.id.tv_departure_place_text)).getText().toString());
        assertEquals("321", HolidayHomeActivity.getDepCityId());

        // Destination search: typing asks GET_SEARCH_INFO, a country found opens its list.
        home.findViewById(R.id.tv_search_destination_place_text).performClick();
        HolidayDestinationPlaceSearchActivity start = Robolectric.buildActivity(HolidayDestinationPlaceSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("搜索目的地", ((TextView) start.findViewById(R.id.et_search_button)).getHint().toString());
        assertEquals("取消", ((TextView) start.findViewById(R.id.tv_cancle_button)).getText().toString());
        // Tapping the search box on the first screen opens a separate result screen instead of
        // taking text in place.
        start.findViewById(R.id.et_search_button).performClick();
        HolidaySearchResultActivity search = Robolectric.buildActivity(HolidaySearchResultActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("取消", ((TextView) search.findViewById(R.id.tv_cancle_button)).getText().toString());
        ((EditText) search.findViewById(R.id.et_search_button)).setText("日");
        // The main looper is paused under Robolectric. Advancing it by 700 ms lets a search posted
        // with a delay after the text change run. If the activity waited longer than that, the
        // list would stay empty.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        ListView results = (ListView) search.findViewById(R.id.lv_all_data_list);
        TestBackend.await(() -> results.getAdapter().getCount() == 1);
        // The result row's own click listener starts the list, carrying the found country's code
        // and its name.
        results.getAdapter().getView(0, null, results).performClick();
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(HolidayListActivity.class.getName(), found.getComponent().getClassName());
        assertEquals("JP", found.getStringExtra("code"));
        assertEquals("日本", found.getStringExtra("name"));
    }

    @Test
    public void aBannerWithoutALinkStaysOnTheHomeWhenTapped() throws Exception {
        // This banner item has only a name and an image, with no linking fields like the ones in
        // the first test's answer.
        backend.put("api/ad_banner_url", "{\"code\":100000,\"data\":[{\"tittle\":\"焦点\",\"content\":[{\"name_cn\":\"泰国\",\"image\":\"a.png\"}]}]}");
        HolidayHomeActivity home = Robolectric.buildActivity(HolidayHomeActivity.class,
                HolidayHomeActivity.createIntentFree(RuntimeEnvironment.getApplication())).setup().get();
        android.support.v4.view.ViewPager banner = home.findViewById(R.id.holidayBanner).findViewById(R.id.carouselimage_viewpager);
        // Pages exist only once the adapter is set and at least one child is attached, so both are
        // awaited before tapping page 0.
        TestBackend.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void serviceButtonOpensOneChatWhenSignedInAndTheSignInPopupForAGuest() {
        // The free and group entry points are both checked, since each builds its own home.
        Intent[] homes = {HolidayHomeActivity.createIntentFree(RuntimeEnvironment.getApplication()),
                HolidayHomeActivity.createIntentGroup(RuntimeEnvironment.getApplication())};
        // This guest part must run before setUserId below. It relies on no user id being set yet,
        // so a sign-in dialog with a login button is shown and no activity is started.
        HolidayHomeActivity guest = Robolectric.buildActivity(HolidayHomeActivity.class, homes[0]).setup().get();
        guest.findViewById(R.id.tv_service_entrance).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.login_button));
        assertNull(shadowOf(guest).getNextStartedActivity());

        // From here on, the user id is set on the shared LoginServer_U instance for the rest of
        // the test.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        for (Intent intent : homes) {
            HolidayHomeActivity home = Robolectric.buildActivity(HolidayHomeActivity.class, intent).setup().get();
            home.findViewById(R.id.tv_service_entrance).performClick();
            assertEquals(ChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // A second null read proves one tap starts exactly one chat, not two.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }
}
