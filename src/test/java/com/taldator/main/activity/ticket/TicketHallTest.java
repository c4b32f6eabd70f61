/*
 * Tests the ticket hall screen against stubbed order-log, order-detail and template responses.
 * Each test starts its own backend in setUp and sets a user id, and tearDown stops the backend.
 * openHall registers the three hall responses before it builds the activity, then waits until the
 * list holds more than one child. The first two tests tap the traveller-info group row and check
 * which form the started intent names and what it carries. They differ only in the stage and
 * receiving status passed to openHall.
 */
package com.taldator.main.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.view.ticket.TicketOrderInfoAboutTempletView;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job H4: the ticket hall of a bought ticket, as the order list opens it: the ticket in the
 * header, the progress groups, and the traveller form that the first template group opens while
 * the order is at its fill-in stage, for the ticket's travellers.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketHallTest {

    /**
     * Started anew for each test and stopped in tearDown, so stubs registered in one test do not
     * carry into the next.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set before any hall is built, so every screen opened in these tests runs
        // as a logged-in user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theHallShowsTheTicketAndOpensTheTravellerForm() throws Exception {
        // The fill-in stage with receiving status "0"; openHall has already waited for the list to
        // fill.
        TicketHallActivity hall = openHall(false, "0");
        ViewGroup content = hall.findViewById(R.id.actTicketHallListView);

        // The header title comes from the stubbed product_name, and the description below it from
        // the first sku_name.
        assertEquals("东京塔门票", ((TextView) hall.findViewById(R.id.mHeaderTicketTitle)).getText().toString());
        assertEquals("成人票", ((TextView) hall.findViewById(R.id.mHeaderTicketDesc)).getText().toString());
        // Written as 1 + 6 * 2, that is 13 direct children of the hall's list container.
        assertEquals(1 + 6 * 2, content.getChildCount());
        // The title bar heads the screen, above the ticket and its groups.
        int[] title = new int[2];
        int[] list = new int[2];
        hall.findViewById(R.id.actTicketHallTitleView).getLocationInWindow(title);
        content.getLocationInWindow(list);
        // Element 1 of getLocationInWindow is the y coordinate, so a smaller value means higher on
        // the screen.
        assertTrue(title[1] < list[1]);

        ArrayList<View> rows = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, findViewsWithText appends every view whose text contains the
        // group name, so exactly one match means the group is listed once.
        content.findViewsWithText(rows, "出行人信息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        // The match is a text view inside the row, and the click is handled by the enclosing
        // TicketOrderInfoAboutTempletView, so the loop climbs parents until it reaches that row.
        while (!(row instanceof TicketOrderInfoAboutTempletView)) {
            row = (View) row.getParent();
        }
        // performClick returns true only when a click listener ran.
        assertTrue(row.performClick());
        Intent form = shadowOf(hall).getNextStartedActivity();
        assertEquals(TicketInfoWriteActivity.class.getName(), form.getComponent().getClassName());
        // The count 2 matches sku_num in the stubbed order detail; the default 0 makes a missing
        // extra fail the check.
        assertEquals(2, form.getIntExtra("keyContactsCount", 0));

        // The form is built from the very intent the hall started, so it receives the hall's
        // extras unchanged.
        TicketInfoWriteActivity write = Robolectric.buildActivity(TicketInfoWriteActivity.class, form).setup().get();
        ArrayList<View> titles = new ArrayList<>();
        write.findViewById(R.id.ticketTemplateTitle).findViewsWithText(titles, "出行人信息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        // The step bar: the back step has its word and the bar can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("上一步", ((TextView) write.findViewById(R.id.btnTicketLastStep)).getText().toString());
        // The height is in pixels; a value above 40 shows the bar was laid out at a usable size
        // and not collapsed.
        assertTrue(write.findViewById(R.id.btnTicketNextStep).getHeight() > 40);
    }

    @Test
    public void aReceivedOrderOpensItsTravellerFormReadOnly() throws Exception {
        // Booking stage with receiving status "2": openHall then writes fill status "2" and
        // booking status "1".
        TicketHallActivity hall = openHall(true, "2");
        ViewGroup content = hall.findViewById(R.id.actTicketHallListView);

        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, "出行人信息", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!(row instanceof TicketOrderInfoAboutTempletView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        Intent form = shadowOf(hall).getNextStartedActivity();
        assertEquals(TicketInfoOneWriteActivity.class.getName(), form.getComponent().getClassName());
        // The default false makes a missing keyCanUpdate extra fail the check.
        assertTrue(form.getBooleanExtra("keyCanUpdate", false));
    }

    @Test
    public void anInsuranceGroupWithoutPicturesIsListed() throws Exception {
        // Registered before openHall, so these stubs are in place when the hall makes its requests
        // while it starts.
        backend.put("api/GET_HALL_PHOTO", "{\"code\":100000,\"data\":{\"productlist\":[]}}");
        // The one insurance group has an empty insurance_group_bigimg, which is the case this test
        // covers.
        backend.put("api/INSURANCE_GETANINSURANCES_URL", "{\"code\":100000,\"data\":{\"insurance_group_list\":[{\"insurance_group_id\":\"G1\","
                + "\"insurance_group_name\":\"境外旅行保险\",\"insurance_group_price\":\"30\",\"insurance_group_bigimg\":\"\"}]}}");
        TicketHallActivity hall = openHall(false, "0");
        ViewGroup content = hall.findViewById(R.id.actTicketHallListView);

        ArrayList<View> rows = new ArrayList<>();
        // The insurance group may be added after openHall returns, so the search is polled. rows
        // is cleared on each poll because findViewsWithText appends and would otherwise count
        // earlier matches again.
        TestBackend.await(() -> {
            rows.clear();
            content.findViewsWithText(rows, "境外旅行保险", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        assertEquals(1, rows.size());
    }

    /** A booking under way that has no log entries yet shows the waiting message. */
    @Test
    public void aBookingUnderWayWithoutEntriesShowsTheWaitingMessage() throws Exception {
        // The statuses carry no list of log entries, and the booking status is "1".
        backend.put("api/GET_LOG_LIST_INFO_TICKET_HALL", "{\"code\":100000,\"data\":{\"fill\":{\"status\":\"2\"},\"booking\":{\"status\":\"1\"},"
                + "\"ticket\":{\"status\":\"0\"},\"end\":{\"status\":\"0\"}}}");
        backend.put("api/GET_ORDER_DETAIL_TICKET_HALL", "{\"code\":100000,\"data\":{\"product_id\":\"T100\",\"product_name\":\"东京塔门票\",\"ticket_type\":\"2\",\"use_date\":\"2027-01-10\"}}");
        // An empty groupList, so the hall has no template groups to add.
        backend.put("api/GET_TEMPLATE_TICKET_HALL", "{\"code\":100000,\"data\":{\"groupList\":[]}}");

        TicketHallActivity hall = Robolectric.buildActivity(TicketHallActivity.class,
                TicketHallActivity.createIntent(RuntimeEnvironment.getApplication(), "SO7")).setup().get();
        ViewGroup content = hall.findViewById(R.id.actTicketHallListView);
        // Waits until the list holds more than its first child before searching for the message.
        TestBackend.await(() -> content.getChildCount() > 1);
        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, "正在为您安排出票，预计2个工作日为您安排完成，请您耐心等待", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
    }

    /** Opens the hall of a bought ticket at its fill-in or booking stage, with the given receiving status. */
    private TicketHallActivity openHall(boolean booking, String receivingStatus) throws Exception {
        // One status and one log entry with a single content text; String.format fills the status
        // first and the content second.
        String log = "{\"status\":\"%s\",\"list\":[{\"log_content\":\"%s\",\"time\":\"2026-12-14\"}]}";
        // Example: booking=false gives fill status "1" with the fill-in entry and booking status
        // "0"; booking=true gives "2" and "1". The ticket and end stages are "0" in both cases.
        backend.put("api/GET_LOG_LIST_INFO_TICKET_HALL", "{\"code\":100000,\"data\":{\"fill\":" + String.format(log, booking ? "2" : "1", "请填写出行信息")
                + ",\"booking\":" + String.format(log, booking ? "1" : "0", "") + ",\"ticket\":" + String.format(log, "0", "")
                + ",\"end\":" + String.format(log, "0", "") + "}}");
        // receivingStatus is spliced in as a JSON string. sku_num "2" is the traveller count the
        // first test expects in the form intent.
        backend.put("api/GET_ORDER_DETAIL_TICKET_HALL", "{\"code\":100000,\"data\":{\"product_id\":\"T100\",\"product_name\":\"东京塔门票\","
                + "\"ticket_type\":\"2\",\"use_date\":\"2027-01-10\",\"country_code\":\"JP\",\"is_update\":\"0\",\"receiving_status\":\"" + receivingStatus + "\","
                + "\"sku_info\":[{\"sku_name\":\"成人票\",\"sku_num\":\"2\"}]}}");
        // A single template group, with nameEn "contact" and an empty field list, supplies the row
        // that the first two tests tap.
        backend.put("api/GET_TEMPLATE_TICKET_HALL", "{\"code\":100000,\"data\":{\"groupList\":[{\"nameEn\":\"contact\",\"nameCn\":\"出行人信息\",\"list\":[]}]}}");

        // The stubs above are registered before setup() runs the activity's start-up, so the
        // requests made then find them.
        TicketHallActivity hall = Robolectric.buildActivity(TicketHallActivity.class,
                TicketHallActivity.createIntent(RuntimeEnvironment.getApplication(), "SO7")).setup().get();
        ViewGroup content = hall.findViewById(R.id.actTicketHallListView);
        // await polls until the condition holds, so the hall is returned only after its list has
        // been populated.
        TestBackend.await(() -> content.getChildCount() > 1);
        return hall;
    }
}
