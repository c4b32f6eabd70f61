/*
 * Drives the flight search screens under Robolectric against a stub backend. Each test builds the
 * screens by hand: the home activity, then the city picker, the calendar, the result list and the
 * detail, in the order the user would reach them. Each click that starts a screen is paired with
 * getNextStartedActivity, which takes that start off the queue, and with receiveResult, which
 * carries the picker's answer back to the form. The list tests skip the form and build the search
 * intent directly. The stub answers are registered before the screen that asks for them is set up.
 */
package com.taldator.flight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.response.RoutingData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Job E1: the flight search home (one-way and round-trip tabs): departure and arrival from the
 * city picker, the date from the flight calendar, the search, and the result list, which opens a
 * flight's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    /**
     * Canned city list with three entries. pickCity waits for all three rows and then expects each
     * typed filter to leave exactly one of them, so adding a city that also matches a filter
     * breaks those tests.
     */
    private static final String CITIES = "{\"code\":100000,\"data\":{\"list\":[{\"city_code\":\"SHA\",\"city_name_cn\":\"上海\",\"city_name_en\":\"Shanghai\"},"
            + "{\"city_code\":\"TYO\",\"city_name_cn\":\"东京\",\"city_name_en\":\"Tokyo\"},{\"city_code\":\"BJS\",\"city_name_cn\":\"北京\",\"city_name_en\":\"Beijing\"}]}}";

    /**
     * Started in setUp and stopped in tearDown for every test, so canned answers and recorded
     * requests do not carry over from one test to the next.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Registered before any picker is built, because the picker asks for the list as soon as
        // it is set up.
        backend.put("api/FLIGHT_GETALLFLIGHTCITY", CITIES);
        // the rows' airline logos come from a host the code names
        ImageLoader.getInstance().denyNetworkDownloads(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Idles the main looper first so pending fragment transactions commit; without that the tag
     * lookup can come back empty. The tests use tag "1" for the one-way tab and "0" for the round
     * trip, and the visibility check proves the tab switch took effect.
     */
    private static FlightFragment shownTrip(FlightHomeActivity home, String type) {
        shadowOf(getMainLooper()).idle();
        Fragment trip = home.getSupportFragmentManager().findFragmentByTag(type);
        assertTrue(trip.isVisible());
        return (FlightFragment) trip;
    }

    /** Runs the city picker the search opened, types the name, taps the one city left and hands it back. */
    private static void pickCity(Activity home, String typed) throws Exception {
        // Takes the start queued by the click just made, so each pickCity call must follow exactly
        // one click that opens the picker.
        Intent opened = shadowOf(home).getNextStartedActivity();
        FlightSelectCityActivity picker = Robolectric.buildActivity(FlightSelectCityActivity.class, opened).setup().get();
        ListView cities = picker.findViewById(R.id.flight_city_listView);
        // Waits for the full three-row list before typing; filtering an empty list would fail the
        // count check below for the wrong reason.
        TestBackend.await(() -> cities.getAdapter().getCount() == 3);
        ((EditText) picker.findViewById(R.id.flight_city_search_editText)).setText(typed);
        assertEquals(1, cities.getAdapter().getCount());
        // Taps row 0 with a freshly built row view, which is the only row left after filtering.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        // Hands the picker's result code and intent to the home activity as an activity result,
        // which is the only way the chosen city reaches the form here.
        shadowOf(home).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs the flight calendar the search opened and taps the day, days from today. */
    private static String pickDay(Activity home, int days) throws Exception {
        Intent opened = shadowOf(home).getNextStartedActivity();
        FlightSelectDateActivity picker = Robolectric.buildActivity(FlightSelectDateActivity.class, opened).setup().get();
        LinearLayout months = picker.findViewById(R.id.ll);
        // The calendar shows twelve month views inside R.id.ll; tapDay searches them, so the wait
        // keeps it from searching a half-built calendar.
        TestBackend.await(() -> months.getChildCount() == 12);
        String wanted = tapDay(months, days);
        // In one-way mode a single tap finishes the calendar; the round-trip test shows that mode
        // needs two ordered taps.
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return wanted;
    }

    @Test
    public void theUserSearchesAOneWayFlightAndOpensOneOfTheResults() throws Exception {
        FlightHomeActivity home = Robolectric.buildActivity(FlightHomeActivity.class).setup().get();
        View trip = shownTrip(home, "1").getView();
        trip.findViewById(R.id.depcity_layout).performClick();
        // The city is picked by its English text here and by its Chinese name below, yet both
        // labels show the Chinese name.
        pickCity(home, "shang");
        trip.findViewById(R.id.arrCity_layout).performClick();
        pickCity(home, "东京");
        assertEquals("上海", ((TextView) trip.findViewById(R.id.tv_dep_city)).getText().toString());
        assertEquals("东京", ((TextView) trip.findViewById(R.id.tv_arr_city)).getText().toString());
        trip.findViewById(R.id.select_date_layout).performClick();
        // 20 days ahead stays well inside the twelve months the calendar shows.
        String date = pickDay(home, 20);

        trip.findViewById(R.id.bottom_button).performClick();
        // The search button starts the list screen and passes the whole condition as a
        // serializable extra under "searchCondition_data".
        Intent searched = shadowOf(home).getNextStartedActivity();
        assertEquals(FlightSearchListActivity.class.getName(), searched.getComponent().getClassName());
        GetFlightSearchRequestData condition = (GetFlightSearchRequestData) searched.getSerializableExtra("searchCondition_data");
        assertEquals("SHA", condition.getFromCity());
        assertEquals("TYO", condition.getToCity());
        assertEquals(date, condition.getFromDate());
        // A one-way search sends an empty return date, not null.
        assertEquals("", condition.getRetDate());
        // The class was never chosen in the form, so "Economy" is its default.
        assertEquals("Economy", condition.getFlightclass());

        // Two routings: MU5 costs 2200 plus 300 tax, 2500 in total; NH9 costs 1800 plus 250, 2050
        // in total. The list puts the cheaper one first, so NH9 must be row 0.
        backend.put("api/FLIGHT_SERCH", "{\"code\":100000,\"data\":{\"toCountryName\":\"日本\",\"routings\":["
                + routing("MU5", "MU", "东方航空", "2200", "300") + "," + routing("NH9", "NH", "全日空", "1800", "250") + "]}}");
        // Recording starts before the list is built, because the list sends its search request
        // during setup.
        SentRequests sent = SentRequests.record();
        FlightSearchListActivity list = Robolectric.buildActivity(FlightSearchListActivity.class, searched).setup().get();
        ListView flights = list.findViewById(R.id.flight_list_listview);
        TestBackend.await(() -> flights.getAdapter() != null);
        // The date travels as yyyy-MM-dd in the intent but without dashes in the request, as
        // yyyyMMdd.
        assertTrue(sent.data("FLIGHT_SERCH").contains("\"fromDate\":\"" + date.replace("-", "") + "\""));
        assertEquals("2", ((TextView) list.findViewById(R.id.tv_list_count)).getText().toString());
        // the cheaper flight comes first
        View first = flights.getAdapter().getView(0, null, flights);
        assertEquals("全日空/", ((TextView) first.findViewById(R.id.tv_flight_airplane)).getText().toString());
        // 2050 is the adultPriceTax field that routing computes as 1800 + 250. The note below
        // marks it as a price that includes tax.
        assertEquals("2050", ((TextView) first.findViewById(R.id.tv_flight_price)).getText().toString());
        assertEquals("含税价", ((TextView) first.findViewById(R.id.tv_price_note)).getText().toString());
        // The time is cut from the depTime stamp in yyyyMMddHHmm form that routing writes, so
        // 10:00 comes from its last four digits.
        assertEquals("10:00", ((TextView) first.findViewById(R.id.tv_flight_depTime)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the whole routing; checking NH9 proves the tapped row is the cheaper
        // flight.
        assertEquals("NH9", ((RoutingData) detail.getSerializableExtra("selected_flight")).getFromSegments().get(0).getFlightNumber());
        // The country name comes from the search answer's data, not from the condition, and is
        // passed on to the detail.
        assertEquals("日本", detail.getStringExtra("toCountryName"));
    }

    @Test
    public void theFormRefusesAMissingCityOrTooManyChildrenAndARoundTripTakesTwoOrderedDates() throws Exception {
        FlightHomeActivity home = Robolectric.buildActivity(FlightHomeActivity.class).setup().get();
        View oneWay = shownTrip(home, "1").getView();
        // With no cities picked the search starts nothing, and a two-button dialog names the
        // missing destination instead.
        oneWay.findViewById(R.id.bottom_button).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("目的地不能为空", tip());

        oneWay.findViewById(R.id.round_flight_person).performClick();
        Dialog people = ShadowDialog.getLatestDialog();
        ((WheelView) people.findViewById(R.id.child_picker_country_layout_wheelView)).setCurrentValueIndex(3);
        people.findViewById(R.id.tv_dialogconfirm).performClick();
        assertEquals("每位成人最多携带2名儿童乘机", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the dialog open, so the adult wheel can be fixed in the same dialog.
        // Index 1 gives 2 adults, and 3 children is then within 2 × 2 = 4.
        assertTrue(people.isShowing());
        ((WheelView) people.findViewById(R.id.adult_picker_country_layout_wheelView)).setCurrentValueIndex(1);
        people.findViewById(R.id.tv_dialogconfirm).performClick();
        assertEquals("2", ((TextView) oneWay.findViewById(R.id.tv_adult_num)).getText().toString());
        assertEquals("3", ((TextView) oneWay.findViewById(R.id.tv_child_num)).getText().toString());

        home.findViewById(R.id.flight_home_roundtrip_tab).performClick();
        View roundTrip = shownTrip(home, "0").getView();
        roundTrip.findViewById(R.id.select_date_layout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The round-trip tab asks the calendar for two dates with the flag "double".
        assertEquals("double", opened.getStringExtra("flag"));
        FlightSelectDateActivity picker = Robolectric.buildActivity(FlightSelectDateActivity.class, opened).setup().get();
        LinearLayout months = picker.findViewById(R.id.ll);
        TestBackend.await(() -> months.getChildCount() == 12);
        tapDay(months, 20);
        tapDay(months, 10);
        // A return tapped before the departure (10 days after today against 20) is refused with a
        // toast.
        assertEquals("返程日期不能小于去程日期", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the calendar open, and the next tap at 25 days is taken as the return.
        assertTrue(!picker.isFinishing());
        String back = tapDay(months, 25);
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Builds the expected label from the yyyy-MM-dd string: the month digits and then the day
        // digits, each with its leading zero kept, joined with 月 and 日.
        String backShown = back.substring(5, 7) + "月" + back.substring(8) + "日";
        assertEquals(backShown, ((TextView) roundTrip.findViewById(R.id.tv_arr_date)).getText().toString());
    }

    @Test
    public void theListKeepsDirectFlightsShowsPricesWithoutTaxAndSaysWhenNothingFlies() throws Exception {
        // The condition is built by hand, so this test opens the list without the form or the
        // pickers.
        GetFlightSearchRequestData condition = new GetFlightSearchRequestData();
        condition.setFromCity("SHA");
        condition.setToCity("TYO");
        condition.setFromCityName("上海");
        condition.setToCityName("东京");
        condition.setFromDate("2027-01-10");
        condition.setRetDate("");
        condition.setAdultNumber("2");
        condition.setChildNumber("0");
        condition.setFlightclass("Economy");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightSearchListActivity.class)
                .putExtra("searchCondition_data", condition).putExtra("flight_type", "1");
        // Puts a tripType key in front of each routing's first field: "1" for MU5 and "-1" for
        // NH9.
        backend.put("api/FLIGHT_SERCH", "{\"code\":100000,\"data\":{\"routings\":["
                + routing("MU5", "MU", "东方航空", "2200", "300").replace("{\"adult", "{\"tripType\":\"1\",\"adult") + ","
                + routing("NH9", "NH", "全日空", "1800", "250").replace("{\"adult", "{\"tripType\":\"-1\",\"adult") + "]}}");
        FlightSearchListActivity list = Robolectric.buildActivity(FlightSearchListActivity.class, intent).setup().get();
        ListView flights = list.findViewById(R.id.flight_list_listview);
        TestBackend.await(() -> flights.getAdapter() != null);
        assertEquals(2, flights.getAdapter().getCount());

        // This filter leaves only the routing with tripType "1", as the row checked below is MU5.
        list.findViewById(R.id.linelinearlayout).performClick();
        assertEquals(1, flights.getAdapter().getCount());
        // This switch shows prices without tax: 2200 instead of 2500, with the 300 tax moved into
        // the note.
        list.findViewById(R.id.pricelinearlayout).performClick();
        View only = flights.getAdapter().getView(0, null, flights);
        assertEquals("东方航空/", ((TextView) only.findViewById(R.id.tv_flight_airplane)).getText().toString());
        assertEquals("2200", ((TextView) only.findViewById(R.id.tv_flight_price)).getText().toString());
        assertEquals("税费￥300", ((TextView) only.findViewById(R.id.tv_price_note)).getText().toString());

        // An empty routing list makes a fresh list screen fill the status layout and hide the
        // content.
        backend.put("api/FLIGHT_SERCH", "{\"code\":100000,\"data\":{\"routings\":[]}}");
        FlightSearchListActivity none = Robolectric.buildActivity(FlightSearchListActivity.class, intent).setup().get();
        ViewGroup status = none.findViewById(R.id.status_layout);
        // The status layout is empty until the answer arrives, so one child means the no-result
        // view was added.
        TestBackend.await(() -> status.getChildCount() == 1);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.content_layout).getVisibility());
    }

    @Test
    public void aNightFlightOverNewYearShowsItLandsOneDayLater() throws Exception {
        GetFlightSearchRequestData condition = new GetFlightSearchRequestData();
        condition.setFromCity("SHA");
        condition.setToCity("TYO");
        condition.setFromDate("2027-12-31");
        condition.setRetDate("");
        condition.setAdultNumber("1");
        condition.setChildNumber("0");
        condition.setFlightclass("Economy");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FlightSearchListActivity.class)
                .putExtra("searchCondition_data", condition).putExtra("flight_type", "1");
        // Moves departure to 23:00 on the last day of a year and arrival to 03:00 on the next day.
        // Arrival then falls on a later calendar day, across the year change, which the row marks
        // with +1天.
        backend.put("api/FLIGHT_SERCH", "{\"code\":100000,\"data\":{\"routings\":["
                + routing("NH9", "NH", "全日空", "1800", "250").replace("202701101000", "202712312300").replace("202701101400", "202801010300") + "]}}");
        FlightSearchListActivity list = Robolectric.buildActivity(FlightSearchListActivity.class, intent).setup().get();
        ListView flights = list.findViewById(R.id.flight_list_listview);
        TestBackend.await(() -> flights.getAdapter() != null);
        View night = flights.getAdapter().getView(0, null, flights);
        assertEquals("+1天", ((TextView) night.findViewById(R.id.tv_flight_secondday)).getText().toString());
    }

    /**
     * Works out the date that lies the given number of days after the device's current date,
     * formats it as yyyy-MM-dd to match the day cells' tags, and clicks the first month view
     * holding that tag. A date outside the twelve shown months finds no cell and fails with the
     * date in the message.
     */
    private static String tapDay(LinearLayout months, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        String wanted = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        for (int m = 0; m < months.getChildCount(); m++) {
            View cell = months.getChildAt(m).findViewWithTag(wanted);
            if (cell != null) {
                cell.performClick();
                return wanted;
            }
        }
        throw new AssertionError("no day " + wanted);
    }

    /**
     * Reads the text of the latest two-button dialog and dismisses it, so it does not stay over
     * the form for later steps.
     */
    private static String tip() {
        Dialog tip = ShadowDialog.getLatestDialog();
        String text = ((TextView) tip.findViewById(R.id.mydialog_twobutton_layout_content_textView)).getText().toString();
        tip.dismiss();
        return text;
    }

    /**
     * Builds one routing's JSON with a single segment, a fixed 180-minute duration and fixed times
     * from 10:00 to 14:00 on one day, which tests change with string replace. adultPriceTax is the
     * integer sum of price and tax, so both must parse as integers or parseInt throws.
     */
    static String routing(String number, String carrier, String carrierName, String price, String tax) {
        return "{\"adultPriceNoTax\":\"" + price + "\",\"adultTax\":\"" + tax + "\",\"adultPriceTax\":\"" + (Integer.parseInt(price) + Integer.parseInt(tax))
                + "\",\"fromDurationTotal\":\"180\",\"fromSegments\":[{\"flightNumber\":\"" + number + "\",\"carrier\":\"" + carrier + "\",\"carrierName\":\""
                + carrierName + "\",\"depAirportName\":\"浦东机场\",\"arrAirportName\":\"成田机场\",\"depTime\":\"202701101000\",\"arrTime\":\"202701101400\","
                + "\"depCityName\":\"上海\",\"arrCityName\":\"东京\"}]}";
    }
}
