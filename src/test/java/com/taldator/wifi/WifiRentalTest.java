/*
 * Drives the WiFi order form built from a parsed product JSON. Dates come back from the calendar
 * screen through receiveResult, places are chosen in the list dialog the form shows, and the
 * contact comes from an injected result. Each test stubs the backend and records sent requests, so
 * the assertions check both what the form shows (price, count, toasts) and the JSON it posts for
 * an order or a cart item. Days are computed from today, so the tests hold on any run date.
 */
package com.taldator.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.wifi.GetWifiDetailResponseData;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Job J1: renting a WiFi device on the order form that the product page opens: pick-up and return
 * days from the calendar, two devices, pick-up and return places, a contact, then the order created
 * and handed to the payment page.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiRentalTest {

    /**
     * The product costs 30 per day, allows at most 2 devices and needs at least 3 days. It has two
     * pick-up places and one return place, and its single sku K1 is echoed in the order and cart
     * bodies.
     */
    static final String WIFI = "{\"item_id\":\"W1\",\"title\":\"日本WiFi\",\"subtitle\":\"4G不限流量\",\"trade_type\":\"27\",\"countryid\":\"JP\","
            + "\"price\":30.0,\"maxcount\":2,\"minjourneydate\":3,\"takeupaddress\":[\"首都机场T3\",\"浦东机场T2\"],\"sendbackaddress\":[\"首都机场T3\"],"
            + "\"sku\":[{\"sku_id\":\"K1\"}]}";

    private TestBackend backend;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // The coupon call gets an answer with an empty list in every test.
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Formats today plus the offset as yyyy-MM-dd, the form used both for calendar cell tags and
     * in posted orders. From day(10) to day(12) the rental counts as three days, with both ends
     * included.
     */
    static String day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Parses WIFI into the product object and opens the form through its own createIntent; toCart
     * adds the flag for the cart form, which has no contact row.
     */
    private static WifiOrderSubmitActivity form(boolean toCart) {
        GetWifiDetailResponseData product = Json_U.parseJsonToObj(WIFI, GetWifiDetailResponseData.class);
        Intent intent = WifiOrderSubmitActivity.createIntent(RuntimeEnvironment.getApplication(), product, "W1");
        if (toCart) {
            intent.putExtra("isShoppingCarOrder", true);
        }
        return Robolectric.buildActivity(WifiOrderSubmitActivity.class, intent).setup().get();
    }

    /** Opens the calendar from the given row, taps the days, and hands its result back. */
    private static WifiSelectDateActivity pick(WifiOrderSubmitActivity form, int row, String... days) throws Exception {
        // Clicking the row starts the calendar, and the started intent is taken to build the
        // calendar screen itself.
        form.findViewById(row).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        WifiSelectDateActivity calendar = Robolectric.buildActivity(WifiSelectDateActivity.class, opened).setup().get();
        LinearLayout months = calendar.findViewById(R.id.ll);
        // Waits until the month views are built before looking for day cells.
        TestBackend.await(() -> months.getChildCount() > 0);
        for (String day : days) {
            tap(months, day);
        }
        // The calendar finishes only when it accepts the choice, and only then is its result
        // delivered to the form, so a refused day leaves the form unchanged.
        if (calendar.isFinishing()) {
            shadowOf(form).receiveResult(opened, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        }
        return calendar;
    }

    private static void tap(LinearLayout months, String day) {
        for (int m = 0; m < months.getChildCount(); m++) {
            // Finds cells by a tag equal to the formatted date, searching each month in turn.
            View cell = months.getChildAt(m).findViewWithTag(day);
            if (cell != null) {
                cell.performClick();
                return;
            }
        }
        // Fails when the day lies outside the months the calendar shows.
        throw new AssertionError("no day " + day);
    }

    private static void place(WifiOrderSubmitActivity form, int row, int index) {
        form.findViewById(row).performClick();
        // The place list belongs to the latest dialog, so this lookup must follow directly after
        // the click that opens it.
        ListView places = ShadowDialog.getLatestDialog().findViewById(R.id.wifiList);
        // Builds the row view for the index so that the item click receives a real view, position
        // and id.
        places.performItemClick(places.getAdapter().getView(index, null, places), index, index);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void twoDevicesForThreeDaysAreOrderedAndHandedToPayment() throws Exception {
        WifiOrderSubmitActivity form = form(false);
        pick(form, R.id.wifiOrderGetDateLayout, day(10));
        // the return day must leave at least the product's three days
        WifiSelectDateActivity back = pick(form, R.id.wifiOrderBackDateLayout, day(11));
        // Day 11 gives only two days. The earliest accepted return day is pick-up plus minimum
        // minus one (10 + 3 - 1 = 12), so the toast names day 12.
        assertEquals("还件日期不能早于" + day(12), ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());
        pick(form, R.id.wifiOrderBackDateLayout, day(12));
        assertEquals(day(10), text(form, R.id.wifiOrderGetDateText));
        assertEquals(day(12), text(form, R.id.wifiOrderBackDateText));
        // 30 per day times 3 days times 1 device.
        assertEquals("90.00", text(form, R.id.item_single_commodity_bootm_now_price));
        form.findViewById(R.id.wifiOrderBookingPlus).performClick();
        // Two taps take the count from 1 to 2, which doubles the price to 180.00.
        form.findViewById(R.id.wifiOrderBookingPlus).performClick();
        assertEquals("2", text(form, R.id.wifiOrderBookingText));
        assertEquals("180.00", text(form, R.id.item_single_commodity_bootm_now_price));
        assertEquals("¥30.00/天  x 3 x 2", text(form, R.id.wifiOrderBottomTextRight));

        // Index 1 is the second pick-up place and index 0 the only return place; both appear in
        // the order body.
        place(form, R.id.wifiOrderGetPlaceLayout, 1);
        place(form, R.id.wifiOrderBackPlaceLayout, 0);
        form.findViewById(R.id.wifiOrderContactLayout).performClick();
        Intent contacts = shadowOf(form).getNextStartedActivity();
        OrderContactInfo contact = new OrderContactInfo();
        contact.setName("李明");
        contact.setMobile("13800000000");
        // The contact picker's answer is injected directly under contact_select.
        shadowOf(form).receiveResult(contacts, Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));

        // The format check is answered as well as the create call, so the submit can go through to
        // order creation.
        backend.put("api/CHECK_DATA_FORMATE", "{\"code\":100000}");
        backend.put("api/WIFI_CREATE_ORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"W900\",\"amount\":\"180.00\"}}");
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        // Waits for the payment screen to start, which happens only after the create answer.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        String order = sent.data("WIFI_CREATE_ORDER");
        // useday counts the days inclusively, the sku count equals the device count, and total_fee
        // equals the shown price.
        assertTrue(order, order.contains("\"usedate\":\"" + day(10) + "\"") && order.contains("\"useday\":\"3\"") && order.contains("\"total_fee\":\"180.00\"")
                && order.contains("\"takeup_address\":\"浦东机场T2\"") && order.contains("\"sendback_address\":\"首都机场T3\"")
                && order.contains("\"sku\":[{\"sku_count\":\"2\",\"sku_id\":\"K1\"}]") && order.contains("\"contact_name\":\"李明\""));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData toPay = (OrderData) pay.getSerializableExtra("order_data");
        assertEquals("W900", toPay.getOrder_sn());
        assertEquals("180.00", toPay.getAmount());
        // trade_type comes from the product JSON, because the create answer carries none.
        assertEquals("27", toPay.getTrade_type());
    }

    @Test
    public void aPhoneSetToGermanSendsTheOrderAmountWithADecimalPoint() throws Exception {
        // The default locale is process-wide, so it is saved here and restored in finally.
        Locale before = Locale.getDefault();
        // Under the German locale a locale-aware number format writes a decimal comma, yet the
        // order must still send 120.00.
        Locale.setDefault(Locale.GERMANY);
        try {
            WifiOrderSubmitActivity form = form(false);
            pick(form, R.id.wifiOrderGetDateLayout, day(10));
            // Day 10 to 13 is four days at 30 each for one device, which gives 120.00.
            pick(form, R.id.wifiOrderBackDateLayout, day(13));
            place(form, R.id.wifiOrderGetPlaceLayout, 0);
            place(form, R.id.wifiOrderBackPlaceLayout, 0);
            form.findViewById(R.id.wifiOrderContactLayout).performClick();
            OrderContactInfo contact = new OrderContactInfo();
            contact.setName("李明");
            contact.setMobile("13800000000");
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));

            backend.put("api/CHECK_DATA_FORMATE", "{\"code\":100000}");
            backend.put("api/WIFI_CREATE_ORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"W901\",\"amount\":\"120.00\"}}");
            form.findViewById(R.id.single_commodity_detail_next).performClick();
            TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
            String order = sent.data("WIFI_CREATE_ORDER");
            assertTrue(order, order.contains("\"total_fee\":\"120.00\""));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theFormAsksForWhatIsMissingAndTheCartTakesNoContactButTheMinimumDays() throws Exception {
        WifiOrderSubmitActivity form = form(false);
        // With nothing chosen, the first missing field the form asks for is the pick-up date.
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        assertEquals(form.getString(R.string.wifi_act_select_date), ShadowToast.getTextOfLatestToast());
        // The return row does not open before a pick-up date is set; it shows a toast instead.
        form.findViewById(R.id.wifiOrderBackDateLayout).performClick();
        assertEquals(form.getString(R.string.wifi_act_select_qujian_date), ShadowToast.getTextOfLatestToast());
        // Three taps stop at the product's maxcount of 2.
        for (int i = 0; i < 3; i++) {
            form.findViewById(R.id.wifiOrderBookingPlus).performClick();
        }
        assertEquals("2", text(form, R.id.wifiOrderBookingText));

        // the cart form: a return day given back too early is refused, then it goes to the cart
        WifiOrderSubmitActivity cart = form(true);
        assertEquals(View.GONE, cart.findViewById(R.id.wifiOrderContactLayout).getVisibility());
        cart.findViewById(R.id.wifiOrderGetDateLayout).performClick();
        // An empty dateOut sets only the pick-up day.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dateIn", day(10)).putExtra("dateOut", ""));
        cart.findViewById(R.id.wifiOrderBackDateLayout).performClick();
        // Day 10 to 11 is handed straight to the form without going through the calendar, so the
        // form's own minimum-days check is what catches it.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dateIn", day(10)).putExtra("dateOut", day(11)));
        cart.findViewById(R.id.single_commodity_detail_next).performClick();
        // Places are asked for before the day count is checked.
        assertEquals(cart.getString(R.string.wifi_act_select_address), ShadowToast.getTextOfLatestToast());
        place(cart, R.id.wifiOrderGetPlaceLayout, 0);
        place(cart, R.id.wifiOrderBackPlaceLayout, 0);
        cart.findViewById(R.id.single_commodity_detail_next).performClick();
        // The toast appends the minimum of 3 days to the string resource.
        assertEquals(cart.getString(R.string.wifi_act_min_count) + 3, ShadowToast.getTextOfLatestToast());

        cart.findViewById(R.id.wifiOrderBackDateLayout).performClick();
        // Day 10 to 13 is four days, above the minimum, so the cart add goes ahead.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dateIn", day(10)).putExtra("dateOut", day(13)));
        backend.put("api/SHOPPINGCAR_ADD", "{\"code\":100000,\"data\":{\"shopingcartid\":\"SC1\"}}");
        cart.findViewById(R.id.single_commodity_detail_next).performClick();
        TestBackend.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        String added = sent.data("SHOPPINGCAR_ADD");
        assertTrue(added, added.contains("\"useday\":\"4\"") && added.contains("\"skuid\":\"K1\"") && added.contains("\"prod_id\":\"W1\""));
        // The cart path creates no order.
        assertEquals(0, sent.count("WIFI_CREATE_ORDER"));
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());
        Intent tabs = shadowOf(cart).getNextStartedActivity();
        assertEquals(NewMainTabFragmentActivity.class.getName(), tabs.getComponent().getClassName());
        // A successful cart add opens the main tabs at index 3, and the default of 0 makes a
        // missing extra fail.
        assertEquals(3, tabs.getIntExtra("keyTabIndex", 0));
    }
}
