/*
 * Walks the hotel home page against a stub backend: the banner, hot destinations and special
 * offers load, then each part of the search form is filled through the page it opens. The city
 * picker, the calendar and the rooms-and-guests page are built from the intents the home page
 * starts, and their results are handed back with receiveResult before the next step reads the home
 * page. The search then starts the hotel list with a HotelDetailsBean that holds every choice. A
 * second test checks the limits on rooms and children and a check-out date set before check-in.
 * day gives a date counted from today, and tap finds and clicks that day's cell in any month of
 * the calendar.
 */
package com.taldator.main.activity.hotel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.TestBackend;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Job F1: the hotel home (banner, hot destinations, special offers) and its search form: the city
 * from the city picker, the stay from the hotel calendar, rooms and guests from their page, then
 * the search.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ImageLoader.getInstance().denyNetworkDownloads(true);
        // Two banner pictures, so the pager has two pages.
        backend.put("api/GET_CAROUSELFIGURE_LIST_URL", "{\"code\":100000,\"data\":{\"list\":[{\"picture\":\"p1\"},{\"picture\":\"p2\"}]}}");
        // One hot destination and one special offer, which the wait in the first test counts.
        backend.put("api/GET_OPERATIVE_DESTINATION_LIST_URL", "{\"code\":100000,\"data\":{\"list\":[{\"cityId\":\"7\",\"cityCode\":\"TYO\","
                + "\"destination\":\"东京\",\"description\":\"樱花季\",\"picture\":\"d1\"}]}}");
        backend.put("api/GET_SPECIAL_HOTEL_LIST_URL_V2", "{\"code\":100000,\"data\":{\"list\":[{\"hotelId\":\"H1\",\"hotelNameCn\":\"曼谷文华东方\","
                + "\"hotelNameEn\":\"Mandarin Oriental\",\"price\":\"1888\",\"level\":\"5\",\"appraise\":\"4.8\",\"hotelOuterID\":\"1\",\"picture\":\"h1\"}]}}");
        // No hot cities, so the picker's search works only from the full city list below.
        backend.put("api/HOTEL_GETHOTCITYOFHOTEL", "{\"code\":100000,\"data\":{\"list\":[]}}");
        // Tokyo and Bangkok; only one of them matches the search that follows.
        backend.put("api/HOTEL_GETALLHOTELCITY", "{\"code\":100000,\"data\":{\"list\":[{\"cityId\":\"7\",\"city_code\":\"TYO\",\"city_name_cn\":\"东京\","
                + "\"city_name_en\":\"Tokyo\"},{\"cityId\":\"1\",\"city_code\":\"BKK\",\"city_name_cn\":\"曼谷\",\"city_name_en\":\"Bangkok\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Today plus fromToday days, in the yyyy-MM-dd form that the calendar uses as cell tags, so
     * the test follows the current date rather than a fixed one.
     */
    private static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void theUserPicksCityStayAndGuestsAndSearches() throws Exception {
        // The home page is built without an intent, as the app's own entry to it.
        HotelMainActivity home = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
        GridView destinations = home.findViewById(R.id.hotdestination_gridview);
        ListView offers = home.findViewById(R.id.specialhotel_listview);
        ViewPager banner = home.findViewById(R.id.carouselimage_viewpager);
        // The banner, the destinations and the offers come from three separate replies, so all
        // three must arrive before any is checked.
        TestBackend.await(() -> destinations.getAdapter().getCount() == 1 && offers.getAdapter().getCount() == 1 && banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("东京", ((TextView) destinations.getAdapter().getView(0, null, destinations).findViewById(R.id.destination)).getText().toString());
        assertEquals("曼谷文华东方", ((TextView) offers.getAdapter().getView(0, null, offers).findViewById(R.id.hotel_cn_name)).getText().toString());

        // the city
        home.findViewById(R.id.towhereText).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        HotelSelectCityActivity cities = Robolectric.buildActivity(HotelSelectCityActivity.class, opened).setup().get();
        ListView found = cities.findViewById(R.id.hotel_city_search_listView);
        // The search filters the loaded city list, so the list must be loaded before typing.
        TestBackend.await(() -> HotelAllCityCacheUtilHolder.loaded(cities));
        ((EditText) cities.findViewById(R.id.hotel_city_search_editText)).setText("tokyo");
        // Setting the text runs the search at once; the lower-case "tokyo" matches Tokyo's English
        // name.
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        shadowOf(home).receiveResult(opened, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("东京", ((TextView) home.findViewById(R.id.towhereText)).getText().toString());

        // the stay: check in in ten days, out three nights later
        home.findViewById(R.id.hotel_select_date_layout).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        HotelSelectDateActivity calendar = Robolectric.buildActivity(HotelSelectDateActivity.class, opened).setup().get();
        LinearLayout months = calendar.findViewById(R.id.ll);
        TestBackend.await(() -> months.getChildCount() > 0);
        // The first tap picks check-in and the second picks check-out, which also closes the
        // calendar.
        tap(months, day(10));
        tap(months, day(13));
        assertTrue(calendar.isFinishing());
        shadowOf(home).receiveResult(opened, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // Check-in 10 days from today and check-out 13 days from today give 3 nights.
        assertEquals("3", ((TextView) home.findViewById(R.id.between_days_hotel)).getText().toString());
        // check-in and check-out side by side, not drawn over each other
        shadowOf(getMainLooper()).idle();
        View in = home.findViewById(R.id.time_date_in), out = home.findViewById(R.id.time_date_out);
        int[] inAt = new int[2], outAt = new int[2];
        in.getLocationOnScreen(inAt);
        out.getLocationOnScreen(outAt);
        // After the looper idles, the views are laid out, and check-in must end at or before the
        // left edge of check-out.
        assertTrue(in.getWidth() > 0 && inAt[0] + in.getWidth() <= outAt[0]);

        // rooms and guests: two rooms, one child of 5
        home.findViewById(R.id.hotel_select_room).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        HotelSelectRoomAndCountActivity rooms = Robolectric.buildActivity(HotelSelectRoomAndCountActivity.class, opened).setup().get();
        // Rooms go from the default 1 to 2, and children from 0 to 1, which shows the first
        // child's age picker.
        rooms.findViewById(R.id.rooms_arrow).performClick();
        rooms.findViewById(R.id.children_arrow).performClick();
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.hotel_select_first_children_age).getVisibility());
        rooms.findViewById(R.id.select_button).performClick();
        shadowOf(home).receiveResult(opened, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals("2", ((TextView) home.findViewById(R.id.room_count)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.child_count)).getText().toString());

        home.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), search.getComponent().getClassName());
        HotelDetailsBean asked = (HotelDetailsBean) search.getSerializableExtra(HotelListActivity.KEY_HOTEL);
        assertEquals("7", asked.getCityId());
        assertEquals("东京", asked.getDestinationCityName());
        assertEquals(day(10), asked.getCheckInDate());
        assertEquals(day(13), asked.getCheckOutDate());
        assertEquals(3, asked.getDay());
        assertEquals(2, asked.getRoomCount());
        // Adults stay at the default of 2, since no adult control was touched.
        assertEquals(2, asked.getAdultCount());
        assertEquals(1, asked.getChildCount());
    }

    @Test
    public void roomsStopAtEightChildrenAtThreeWithAnAgeEachAndCheckOutMayNotPrecedeCheckIn() throws Exception {
        HotelMainActivity home = Robolectric.buildActivity(HotelMainActivity.class).setup().get();
        home.findViewById(R.id.hotel_select_room).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        HotelSelectRoomAndCountActivity rooms = Robolectric.buildActivity(HotelSelectRoomAndCountActivity.class, opened).setup().get();
        // Nine clicks each would take rooms from 1 to 10 and children from 0 to 9, but they stop
        // at 8 and 3.
        for (int i = 0; i < 9; i++) {
            rooms.findViewById(R.id.rooms_arrow).performClick();
            rooms.findViewById(R.id.children_arrow).performClick();
        }
        assertEquals("8", ((TextView) rooms.findViewById(R.id.hotel_rooms)).getText().toString());
        assertEquals("3", ((TextView) rooms.findViewById(R.id.hotel_children)).getText().toString());
        // Three children show the third age picker.
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.hotel_select_third_children_age).getVisibility());
        // Four minus clicks starting from 3: the fourth, at 0, does nothing, so the count never
        // goes below zero.
        for (int i = 0; i < 4; i++) {
            rooms.findViewById(R.id.children_substr).performClick();
        }
        assertEquals("0", ((TextView) rooms.findViewById(R.id.hotel_children)).getText().toString());
        // With no children, the whole age section hides.
        assertEquals(View.GONE, rooms.findViewById(R.id.rootlayout_childage).getVisibility());
        rooms.findViewById(R.id.select_button).performClick();
        shadowOf(home).receiveResult(opened, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals("8", ((TextView) home.findViewById(R.id.room_count)).getText().toString());

        home.findViewById(R.id.hotel_select_date_layout).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        HotelSelectDateActivity calendar = Robolectric.buildActivity(HotelSelectDateActivity.class, opened).setup().get();
        LinearLayout months = calendar.findViewById(R.id.ll);
        TestBackend.await(() -> months.getChildCount() > 0);
        tap(months, day(10));
        // A check-out before check-in is refused with a toast, and the calendar stays open.
        tap(months, day(8));
        assertEquals(calendar.getString(R.string.hotelselectdateactivity_return_day_cant_later_than_in_date), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!calendar.isFinishing());
        // The earlier check-in survives the refused tap, so the next later day completes a
        // one-night stay.
        tap(months, day(11));
        assertTrue(calendar.isFinishing());
        assertEquals(day(10), shadowOf(calendar).getResultIntent().getStringExtra("dateIn"));
        assertEquals(day(11), shadowOf(calendar).getResultIntent().getStringExtra("dateOut"));
    }

    /**
     * Each child of months holds one month, and a day counted from today may fall in any of them
     * when it crosses a month end; an AssertionError is thrown if no month holds the tag.
     */
    private static void tap(LinearLayout months, String day) {
        for (int m = 0; m < months.getChildCount(); m++) {
            View cell = months.getChildAt(m).findViewWithTag(day);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Whether the city picker has all cities (from the backend or its saved copy). */
    static final class HotelAllCityCacheUtilHolder {
        static boolean loaded(HotelSelectCityActivity cities) {
            return com.taldator.main.util.hotel.HotelAllCityCacheUtil.hasCache(cities);
        }
    }
}
