/*
 * Drives the flight order detail screen under Robolectric against a local stub backend that
 * answers by endpoint path. Each test stores an order answer built by order(), opens the detail
 * and clicks through a refund, a date change, a payment or the acceptance of a refund plan. It
 * then checks what the screens show and the bodies the app sent. Screens fill in only after the
 * backend answers, so every check that follows a request waits on a condition with
 * TestBackend.await instead of asserting at once.
 */
package com.taldator.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.library.picker.wheel.WheelView;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Job E4: a flight order opened from the order list: an issued ticket offers a refund and a date
 * change (both applied for on their own screens), an unpaid order is paid, and the refund plan
 * the airline answered with is accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderDetailTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no stored answer carries over from one
     * test to the next; within a test a later put for the same path replaces the earlier answer.
     */
    private TestBackend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Universal Image Loader is told never to fetch from the network, so image views on these
        // screens cannot start real downloads.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        // The user id is set on the login singleton before any screen is built, so every screen
        // built later in the test finds it already set.
        LoginServer_U.getInstance(app).setUserId("1001");
        // The country list holds one entry, CN, which matches the nationality in ISSUED.
        backend.put("api/Flight_COUNTRY", "{\"code\":100000,\"data\":{\"list\":[{\"country_code\":\"CN\",\"country_name_cn\":\"中国\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** An order whose flight leaves in ten days, with the airline's change and refund rules open. */
    private static String order(String orderStatus, String shouldPay, String paidMoney, String passenger) {
        // The departure is ten days after the moment the test runs, so the order is always in the
        // future and the date wheel later has later days to move to.
        Calendar leaves = Calendar.getInstance();
        leaves.add(Calendar.DATE, 10);
        // fromDate uses yyyy-MM-dd, while depTime and arrTime drop the dashes and append HHmm. A
        // day written yyyy-MM-dd therefore gives depTime yyyyMMdd1000, which is a 10:00 departure
        // and a 14:00 arrival.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(leaves.getTime());
        // The passenger argument is spliced raw into the passengers array, so it must be one
        // complete JSON object. The change and refund rule lists each carry one entry with status
        // H, and the first test expects both the refund and the change buttons to be visible with
        // these.
        return "{\"code\":100000,\"data\":{\"trades\":{\"orderSn\":\"T800\",\"subOrderSn\":\"S800\",\"orderStatus\":\"" + orderStatus
                + "\",\"shouldPay\":\"" + shouldPay + "\",\"paidMoney\":\"" + paidMoney + "\",\"createTime\":\"2026-12-01 10:00:00\",\"expirePayTime\":\"0\"},"
                + "\"routing\":{\"fromDate\":\"" + day + "\",\"flightclass\":\"Economy\",\"fromSegments\":[{\"flightNumber\":\"NH9\",\"carrier\":\"NH\","
                + "\"carrierName\":\"全日空\",\"depTime\":\"" + day.replace("-", "") + "1000\",\"arrTime\":\"" + day.replace("-", "") + "1400\","
                + "\"depCityName\":\"上海\",\"arrCityName\":\"东京\"}],\"rule\":{\"changesInfoList\":[{\"changesType\":\"0\",\"changesStatus\":\"H\"}],"
                + "\"refundInfoList\":[{\"refundType\":\"0\",\"refundStatus\":\"H\"}]}},"
                + "\"passengers\":[" + passenger + "],\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"email\":\"zs@example.com\"}}}";
    }

    /**
     * The tests derive other passenger states with String.replace on these exact substrings. If
     * the spacing or the field text changes, replace silently does nothing and a test runs with an
     * issued ticket instead of the state it meant.
     */
    private static final String ISSUED = "{\"passenger_id\":\"P1\",\"name\":\"ZHANG/SAN\",\"ageType\":\"0\",\"cardNum\":\"E12345678\",\"ticketStatus\":\"2\","
            + "\"status\":\"4\",\"nationality\":\"CN\"}";

    /**
     * tradeId and sub_order_sn match orderSn and subOrderSn in order(); the refund request later
     * has to carry S800.
     */
    private FlightOrderDetailsActivity open() throws Exception {
        Intent intent = new Intent(app, FlightOrderDetailsActivity.class).putExtra("order_sn", "M800").putExtra("orderType", "99")
                .putExtra("productname", "单程 上海-东京").putExtra("tradeId", "T800").putExtra("sub_order_sn", "S800");
        // setup() takes the screen through create, start and resume, and the order request is sent
        // from there.
        FlightOrderDetailsActivity detail = Robolectric.buildActivity(FlightOrderDetailsActivity.class, intent).setup().get();
        // A non-empty order number shows that the detail answer has been applied. open() therefore
        // returns only after the first FLIGHT_ORDER_DETAIL request, which is why the tests start
        // recording requests after calling it.
        TestBackend.await(() -> text(detail, R.id.order_info_number_value_textview).length() > 0);
        return detail;
    }

    @Test
    public void anIssuedTicketIsRefundedOrMovedToAnotherDay() throws Exception {
        // Status 6 with paidMoney equal to shouldPay is the paid, issued case.
        backend.put("api/FLIGHT_ORDER_DETAIL", order("6", "2050", "2050", ISSUED));
        FlightOrderDetailsActivity detail = open();
        assertEquals("已付款", text(detail, R.id.order_info_status_value_textview));
        assertEquals("T800", text(detail, R.id.order_info_number_value_textview));
        assertEquals("张三", text(detail, R.id.order_username_textview));
        assertEquals(View.GONE, detail.findViewById(R.id.visadetail_display_next_button).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_tui).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_gai).getVisibility());
        // Recording starts only now, so the opening load is not in the counts below and the later
        // count of 1 for FLIGHT_ORDER_DETAIL is the reload alone.
        SentRequests sent = SentRequests.record();

        detail.findViewById(R.id.btn_tui).performClick();
        // Robolectric records the started screen but does not launch it, so the test builds the
        // refund screen itself from the captured intent.
        Intent refundIntent = shadowOf(detail).getNextStartedActivity();
        ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class, refundIntent).setup().get();
        ListView refundRows = refund.findViewById(R.id.passenger_list_listview);
        // The first and only passenger is selected by clicking a row view that the adapter builds,
        // not through the ListView's item click.
        refundRows.getAdapter().getView(0, null, refundRows).performClick();
        // The refund answer is stored just before confirming, because the request is sent only
        // after the dialog below is confirmed.
        backend.put("api/REFUNDFLIGTORDER_URL", "{\"code\":100000}");
        refund.findViewById(R.id.confirm_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The wait ends only when the request has gone out and the latest dialog shows the
        // returning-ticket string. Until a dialog exists, text(Dialog) returns an empty string, so
        // the condition stays false instead of throwing.
        TestBackend.await(() -> sent.count("REFUNDFLIGTORDER_URL") == 1 && text(ShadowDialog.getLatestDialog(), R.id.mydialog_twobutton_layout_content_textView)
                .equals(refund.getString(R.string.applyrefundactivity_ticket_returning)));
        String asked = sent.data("REFUNDFLIGTORDER_URL");
        // The request body is matched by substring: the passenger id goes under the lower-case key
        // passengerid, and subOrderSn comes from the order.
        assertTrue(asked, asked.contains("\"passengerid\":\"P1\"") && asked.contains("\"subOrderSn\":\"S800\""));
        // Confirming this second dialog finishes the refund screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        assertTrue(refund.isFinishing());
        // the detail hears the refresh and asks for the order again
        TestBackend.await(() -> sent.count("FLIGHT_ORDER_DETAIL") == 1);

        // The same detail instance, already reloaded, opens the date change.
        detail.findViewById(R.id.btn_gai).performClick();
        Intent changeIntent = shadowOf(detail).getNextStartedActivity();
        ApplyChangeDateActivity change = Robolectric.buildActivity(ApplyChangeDateActivity.class, changeIntent).setup().get();
        ListView changeRows = change.findViewById(R.id.passenger_list_listview);
        changeRows.getAdapter().getView(0, null, changeRows).performClick();
        change.findViewById(R.id.dep_date_layout).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        WheelView dayWheel = days.findViewById(R.id.date_district_wheelview);
        // The day wheel moves one step forward and wraps at 28, so the index stays inside the
        // shortest month; index 27 becomes 0.
        dayWheel.setCurrentValueIndex((dayWheel.getCurrentItemIndex() + 1) % 28);
        // Only the digits of the wheel's label are kept, leaving the day number.
        String picked = dayWheel.getCurrentItemString().replaceAll("[^0-9]", "");
        days.findViewById(R.id.popwindow_top_right_imageButton).performClick();
        String newDay = text(change, R.id.tv_dep_date);
        // The shown date has to end in the picked day, padded to two digits; a picked 5 must show
        // as 05.
        assertTrue(newDay, newDay.endsWith(String.format("%02d", Integer.parseInt(picked))));
        backend.put("api/UPDATEFLIGHTTRIPDATE_URL", "{\"code\":100000}");
        change.findViewById(R.id.confirm_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        TestBackend.await(() -> sent.count("UPDATEFLIGHTTRIPDATE_URL") == 1);
        asked = sent.data("UPDATEFLIGHTTRIPDATE_URL");
        // The new date goes out joined with the 10:00 taken from depTime, and the passenger id is
        // sent as flight_customer_id.
        assertTrue(asked, asked.contains("\"fromDate\":\"" + newDay + " 10:00\"") && asked.contains("\"flight_customer_id\":\"P1\""));
    }

    @Test
    public void anUnpaidOrderIsPaidAndAnAnsweredRefundPlanIsAccepted() throws Exception {
        // Status 1 with nothing paid is the unpaid order; ticketStatus 1 replaces the issued 2.
        backend.put("api/FLIGHT_ORDER_DETAIL", order("1", "2050", "0", ISSUED.replace("\"ticketStatus\":\"2\"", "\"ticketStatus\":\"1\"")));
        FlightOrderDetailsActivity unpaid = open();
        assertEquals("待付款", text(unpaid, R.id.order_info_status_value_textview));
        // An unpaid order shows no refund button.
        assertEquals(View.GONE, unpaid.findViewById(R.id.btn_tui).getVisibility());
        // Recording starts after the unpaid screen has opened, so its load is not counted.
        SentRequests sent = SentRequests.record();
        unpaid.findViewById(R.id.visadetail_display_next_button).performClick();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // Picking the method at index 1 has to send channel_id 6.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);
        TestBackend.await(() -> sent.count("GET_NEW_PAY_NO_PROXY_URL") == 1);
        String pay = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(pay, pay.contains("\"out_order_id\":\"T800\"") && pay.contains("\"amount\":\"2050\"") && pay.contains("\"channel_id\":\"6\""));

        // ISSUED contains exactly one closing brace. Replacing "}" therefore appends refundInfo as
        // the last field and closes the object again, giving a passenger with ticketStatus 5 and a
        // refund plan of 1500.
        String refunding = ISSUED.replace("\"ticketStatus\":\"2\"", "\"ticketStatus\":\"5\"").replace("}", ",\"refundInfo\":{\"driver\":\"user\","
                + "\"applyId\":\"A9\",\"refundMoney\":\"1500\",\"createRefundTime\":\"2026-12-10 10:00:00\"}}");
        backend.put("api/FLIGHT_ORDER_DETAIL", order("6", "2050", "2050", refunding));
        backend.put("api/REFUNDFLIGHTORDERAGREEMENT_URL", "{\"code\":100000}");
        // This is a second detail screen built from the new answer; open() waits again for its
        // order number.
        FlightOrderDetailsActivity answered = open();
        ListView plans = answered.findViewById(R.id.tuipassenger_list_listview);
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tui_linearlayout).getVisibility());
        View plan = plans.getAdapter().getView(0, null, plans);
        // The refund amount is shown with the currency sign before it.
        assertEquals("￥1500", text(plan, R.id.tv_tui_money));
        plan.findViewById(R.id.btn_apply).performClick();
        assertEquals("请您再次确认是否退票？", text(ShadowDialog.getLatestDialog(), R.id.mydialog_twobutton_layout_content_textView));
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The count of 2 covers the load of this second screen plus the reload that follows the
        // accepted plan, because recording began before the second screen was opened.
        TestBackend.await(() -> sent.count("REFUNDFLIGHTORDERAGREEMENT_URL") == 1 && sent.count("FLIGHT_ORDER_DETAIL") == 2);
        String agreed = sent.data("REFUNDFLIGHTORDERAGREEMENT_URL");
        // agree 1 together with the plan's applyId and the order number is what the acceptance
        // sends.
        assertTrue(agreed, agreed.contains("\"agree\":\"1\"") && agreed.contains("\"applyId\":\"A9\"") && agreed.contains("\"tradeOrderSn\":\"T800\""));
    }

    @Test
    public void anUnpaidOrderWhosePassengerHasNoDateChangeIsPaid() throws Exception {
        // Passenger status 1 with an empty updateTripDate list; payment must still send the full
        // 2050.
        backend.put("api/FLIGHT_ORDER_DETAIL", order("1", "2050", "0", ISSUED.replace("\"ticketStatus\":\"2\"", "\"ticketStatus\":\"1\"")
                .replace("\"status\":\"4\"", "\"status\":\"1\",\"updateTripDate\":[]")));
        FlightOrderDetailsActivity unpaid = open();
        SentRequests sent = SentRequests.record();
        unpaid.findViewById(R.id.visadetail_display_next_button).performClick();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1);
        TestBackend.await(() -> sent.count("GET_NEW_PAY_NO_PROXY_URL") == 1);
        assertTrue(sent.data("GET_NEW_PAY_NO_PROXY_URL").contains("\"amount\":\"2050\""));
    }

    /**
     * Casts to TextView, so an id that is missing or does not belong to a TextView fails the test
     * with an exception.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string when there is no dialog or no such view, so await conditions can be
     * checked before the dialog appears.
     */
    private static String text(Dialog dialog, int id) {
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }
}
