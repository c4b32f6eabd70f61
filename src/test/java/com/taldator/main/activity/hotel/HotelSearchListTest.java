/*
 * Drives the hotel results screen against a local test backend that has two canned answers, a
 * two-hotel list and a filter condition, for each test. Each test builds the results activity from
 * a search bean and waits until the list holds both hotels. It then acts on the filter bar and
 * reads the recorded body of the hotel-list request to check which search fields were sent. The
 * first test goes on to open a hotel's detail and then the map screen. The second feeds date and
 * guest results back through the screens the bar starts, and checks that they reach the next
 * request and the detail intent.
 */
package com.taldator.main.activity.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.activity.map.MapAnnotation;
import com.taldator.net.response.hotel.HotelListData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job F2: the hotel results of a search: the list, a sort and a star level from the filter bar
 * (each asks again), a hotel's detail, and the map with a card per hotel whose markers follow the
 * cards.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchListTest {

    /**
     * Canned list answer with two hotels in a fixed order: ids 101 and 102, levels 5 and 3. The
     * tests find them by their Chinese names, and find the second one by id 102 in the detail
     * extras. Every reload gets this same answer, so each wait for exactly two rows also holds
     * after a re-sort or a filter.
     */
    static final String HOTELS = "{\"code\":100000,\"data\":{\"list\":["
            + "{\"hotelID\":\"101\",\"hotelOuterID\":\"O1\",\"hotelNameCn\":\"东京希尔顿\",\"hotelNameEn\":\"Hilton Tokyo\",\"price\":\"1200\",\"level\":\"5\","
            + "\"score\":\"4.6\",\"city\":\"东京\",\"latitude\":\"35.69\",\"longitude\":\"139.69\"},"
            + "{\"hotelID\":\"102\",\"hotelOuterID\":\"O2\",\"hotelNameCn\":\"新宿华盛顿\",\"hotelNameEn\":\"Washington\",\"price\":\"600\",\"level\":\"3\","
            + "\"score\":\"4.1\",\"city\":\"东京\",\"latitude\":\"35.68\",\"longitude\":\"139.70\"}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, so the answers put below last for one
        // test only.
        backend = TestBackend.start();
        // Keeps the image loader from downloading anything while list rows and map cards are
        // bound.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        backend.put("api/HOTEL_HOTEL_LIST", HOTELS);
        // Filter answer with two sort entries (ids 1 and 2) and one level entry (id 5), plus one
        // price entry and one facility entry. The tests pick sort index 1 and level index 0, so
        // these positions produce the orderBy 2 and level 5 asserted later.
        backend.put("api/GET_FILTER_CONDITION", "{\"code\":100000,\"data\":{\"sort\":[{\"id\":\"1\",\"desc\":\"好评优先\"},{\"id\":\"2\",\"desc\":\"价格最低\"}],"
                + "\"level\":[{\"id\":\"5\",\"desc\":\"五星/豪华\"}],\"price\":[{\"id\":\"p1\",\"desc\":\"500以下\"}],\"facilities\":[{\"id\":\"f1\",\"desc\":\"免费WiFi\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The search the results screen opens with: city id 7, three days, one room, two adults and no
     * children. The first request's cityId, checkIn and adults assertions come from these values.
     */
    static HotelDetailsBean search() {
        HotelDetailsBean bean = new HotelDetailsBean();
        bean.setDestinationCityName("东京");
        bean.setCityId("7");
        bean.setCheckInDate("2027-01-10");
        bean.setCheckOutDate("2027-01-13");
        bean.setDay(3);
        bean.setRoomCount(1);
        bean.setAdultCount(2);
        bean.setChildCount(0);
        return bean;
    }

    @Test
    public void theResultsAreSortedAndFilteredAndOpenAHotelOrTheMap() throws Exception {
        // Recording starts before the activity is built, so the first list request, sent during
        // setup, is counted too.
        SentRequests sent = SentRequests.record();
        Intent intent = HotelListActivity.createIntent(RuntimeEnvironment.getApplication(), search());
        HotelListActivity results = Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.hotelListListView)).getRefreshableView();
        // The adapter's count includes header and footer views, so these are subtracted to get the
        // hotel rows. Reaching 2 means the canned answer has been bound.
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        String asked = sent.data("HOTEL_HOTEL_LIST");
        assertTrue(asked, asked.contains("\"cityId\":\"7\"") && asked.contains("\"checkIn\":\"2027-01-10\"") && asked.contains("\"adults\":\"2\""));
        // Adapter index of the first hotel row, past any headers. It is used for getView and
        // performItemClick alike.
        int first = list.getHeaderViewsCount();
        assertEquals("东京希尔顿", ((TextView) list.getAdapter().getView(first, null, list).findViewById(R.id.itemHotelName)).getText().toString());

        // the sort, from the bar's first panel
        results.findViewById(R.id.eval_rl).performClick();
        ListView sorts = results.findViewById(R.id.hotelrat_listview);
        // Picks the second sort entry (index 1), whose id is 2. The bar's label must then show
        // that entry's desc, and a new request must carry orderBy 2.
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        // Waits on the request count rather than the row count, because the list already held two
        // rows before this reload.
        TestBackend.await(() -> sent.count("HOTEL_HOTEL_LIST") == 2);
        assertEquals("价格最低", ((TextView) results.findViewById(R.id.eval_txt)).getText().toString());
        assertTrue(sent.data("HOTEL_HOTEL_LIST").contains("\"orderBy\":\"2\""));

        // a star level, from the second panel
        results.findViewById(R.id.hotel_xinji_rl).performClick();
        AbsListView stars = results.findViewById(R.id.star_grid);
        // Marks the first level entry (id 5). Only the confirm click below sends a request, which
        // is why the next wait is for a count of 3.
        stars.performItemClick(stars.getAdapter().getView(0, null, stars), 0, 0);
        results.findViewById(R.id.confirmseletxt).performClick();
        TestBackend.await(() -> sent.count("HOTEL_HOTEL_LIST") == 3);
        asked = sent.data("HOTEL_HOTEL_LIST");
        // The new request keeps the sort chosen earlier and asks for page 1 again.
        assertTrue(asked, asked.contains("\"level\":\"5\"") && asked.contains("\"orderBy\":\"2\"") && asked.contains("\"page\":\"1\""));
        // Waits for the reload to be bound before clicking, so the click lands on the refreshed
        // rows.
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        // Clicks the second hotel row, so the detail extras are expected to contain hotel id 102.
        list.performItemClick(list.getAdapter().getView(first + 1, null, list), first + 1, first + 1);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Searches the Bundle's string form, so this check does not depend on the key the id is
        // stored under.
        assertTrue(detail.getExtras().toString().contains("102"));

        results.findViewById(R.id.hotelListMap).performClick();
        Intent mapIntent = shadowOf(results).getNextStartedActivity();
        // The map activity is built from the intent the list started. The card shown first is the
        // first hotel.
        HotelMapActivity map = Robolectric.buildActivity(HotelMapActivity.class, mapIntent).setup().get();
        assertEquals("东京希尔顿", ((TextView) map.findViewById(R.id.itemMapHotelName)).getText().toString());
        RecyclerView cards = map.findViewById(R.id.hotelMapRecyclerView);
        assertEquals(2, cards.getAdapter().getItemCount());
        // The object registered on the page under spt is called the way a marker tap would call
        // it. After onMarkerClick(0, 1), the shown card must be the second hotel.
        android.webkit.WebView page = map.findViewById(R.id.hotelMapWebView);
        ((MapAnnotation) shadowOf(page).getJavascriptInterface("spt")).onMarkerClick(0, 1);
        assertEquals("新宿华盛顿", ((TextView) map.findViewById(R.id.itemMapHotelName)).getText().toString());
        // Calls the activity's card click handler directly with position 1. A hotel detail screen
        // must start.
        map.onItemClick(null, 1);
        detail = shadowOf(map).getNextStartedActivity();
        assertEquals(HotelDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void datesAndGuestsPickedOnTheResultsAreSearchedAndGoToAHotel() throws Exception {
        SentRequests sent = SentRequests.record();
        Intent intent = HotelListActivity.createIntent(RuntimeEnvironment.getApplication(), search());
        HotelListActivity results = Robolectric.buildActivity(HotelListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) results.findViewById(R.id.hotelListListView)).getRefreshableView();
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // The date row starts a picker. Its result, with new dateIn and dateOut extras, is handed
        // straight back through receiveResult without running the picker.
        results.findViewById(R.id.stayinout_rl).performClick();
        shadowOf(results).receiveResult(shadowOf(results).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("dateIn", "2027-02-01").putExtra("dateOut", "2027-02-03"));
        results.findViewById(R.id.room_rl).performClick();
        // The guest picker's result comes back as a RoomsAndCountBean under searchResult: two
        // rooms and three adults.
        RoomsAndCountBean guests = new RoomsAndCountBean();
        guests.setRoomCount(2);
        guests.setAdultCount(3);
        shadowOf(results).receiveResult(shadowOf(results).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("searchResult", guests));

        // Choosing a sort sends a fresh request, which shows whether the picked dates and guests
        // were kept.
        results.findViewById(R.id.eval_rl).performClick();
        ListView sorts = results.findViewById(R.id.hotelrat_listview);
        sorts.performItemClick(sorts.getAdapter().getView(1, null, sorts), 1, 1);
        // The two requests are the one sent at start and the one sent by the sort.
        TestBackend.await(() -> sent.count("HOTEL_HOTEL_LIST") == 2);
        String asked = sent.data("HOTEL_HOTEL_LIST");
        assertTrue(asked, asked.contains("\"checkIn\":\"2027-02-01\"") && asked.contains("\"checkOut\":\"2027-02-03\"")
                && asked.contains("\"rooms\":\"2\"") && asked.contains("\"adults\":\"3\""));
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        // The detail intent carries the search as a HotelDetailsBean under type_data. Its check-in
        // and its day count of 2 must come from the picked dates, not from the original three-day
        // search.
        HotelDetailsBean stay = (HotelDetailsBean) shadowOf(results).getNextStartedActivity().getSerializableExtra("type_data");
        assertEquals("2027-02-01", stay.getCheckInDate());
        assertEquals(2, stay.getDay());
    }
}
