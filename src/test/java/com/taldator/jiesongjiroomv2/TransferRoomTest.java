/*
 * Covers the second airport transfer hall. TransferWelcomeActivity asks GET_TRANSFER_ROOM_TYPE
 * which screen to open; on answer 2 it starts TransferRoomActivity and finishes itself. The hall
 * builds its rows from three answers: the log list, the order detail and the template, whose
 * groups become tappable rows. The tests follow a row to the booking information screen, which
 * sends CREATE_JSJ_TRAVELLER after a confirming dialog, and on to the traveller form. Each test
 * builds every started activity from its queued intent, since Robolectric launches none of them.
 */
package com.taldator.jiesongjiroomv2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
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

import java.util.ArrayList;

/**
 * Job I2: the airport transfer hall (second version).
 */
@RunWith(RobolectricTestRunner.class)
public class TransferRoomTest {
    /**
     * Started in setUp and stopped in tearDown for each test, so each test puts only the routes
     * its screens need.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // These screens ask with the logged-in user's id, so it is set before any of them is
        // built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void room() throws Exception {
        // Answer 2 is the one that makes the welcome screen open TransferRoomActivity, as the
        // checks below show.
        backend.put("api/GET_TRANSFER_ROOM_TYPE", "{\"code\":100000,\"data\":\"2\"}");
        // Template for one log stage: a status and a single entry. The fill stage gets status 1
        // and an entry text; voucher, arrive and end get status 0 and empty text.
        String log = "{\"status\":\"%s\",\"list\":[{\"log_content\":\"%s\",\"time\":\"2026-12-14\"}]}";
        backend.put("api/GET_LOG_LIST_INFO_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"fill\":" + String.format(log, "1", "订单已支付")
                + ",\"voucher\":" + String.format(log, "0", "") + ",\"arrive\":" + String.format(log, "0", "")
                + ",\"end\":" + String.format(log, "0", "") + "}}");
        // The order's use_date 2027-01-10 is what the booking screen later shows and sends back.
        backend.put("api/GET_ORDER_DETAIL_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"product_id\":\"P1\",\"product_name\":\"成田机场接机\","
                + "\"product_type\":\"1\",\"order_id\":\"S1\",\"departure_time\":\"2027/01/10 09:00:00\",\"car_type_id\":\"2\",\"car_number\":\"1\",\"use_date\":\"2027-01-10\",\"country_code\":\"JP\",\"voucher\":\"1\",\"receiving_status\":\"0\"}}");
        // A single contact group, which becomes the travellers row.
        backend.put("api/GET_TEMPLATE_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"groupList\":[{\"nameEn\":\"contact\",\"nameCn\":\"出行人信息\",\"list\":[]}]}}");

        TransferWelcomeActivity welcome = Robolectric.buildActivity(TransferWelcomeActivity.class,
                TransferWelcomeActivity.createIntent(RuntimeEnvironment.getApplication(), "T1", "S1", "P1", "1", TransferWelcomeActivity.category_jiesongji)).setup().get();
        // The welcome screen starts the hall only after its type answer arrives.
        TestBackend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent room = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TransferRoomActivity.class.getName(), room.getComponent().getClassName());
        TransferRoomActivity hall = Robolectric.buildActivity(TransferRoomActivity.class, room).setup().get();
        ViewGroup content = hall.findViewById(R.id.actTransferRoomListView);
        // The hall's rows appear only after its answers arrive; more than one child shows that it
        // has been filled.
        TestBackend.await(() -> content.getChildCount() > 1);
        ArrayList<View> rows = new ArrayList<>();
        // findViewsWithText appends to the list. After these two calls it holds the booking label
        // first and the contact group label second, so the size goes from 1 to 2.
        content.findViewsWithText(rows, hall.getString(R.string.traffic_yudingxinxi), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
        content.findViewsWithText(rows, "出行人信息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, rows.size());

        // The booking information (the row around the label takes the tap): the arrival date, sent
        // as the order's use date, then the travellers.
        ((View) rows.get(0).getParent().getParent()).performClick();
        Intent booking = shadowOf(hall).getNextStartedActivity();
        TransferRoomBookingInfoActivity info = Robolectric.buildActivity(TransferRoomBookingInfoActivity.class, booking).setup().get();
        // The date shown is the order's use_date, under the arrival label used for pickups.
        assertEquals("2027-01-10", ((TextView) info.findViewById(R.id.tv_book_usedate)).getText().toString());
        assertEquals("抵达日期", ((TextView) info.findViewById(R.id.BookingInfoDateArrive)).getText().toString());
        // Put only at this point, since the hall itself does not need this route.
        backend.put("api/CREATE_JSJ_TRAVELLER", "{\"code\":100000,\"data\":\"1\"}");
        SentRequests sent = SentRequests.record();
        info.findViewById(R.id.bottom_button).performClick();
        // Submitting first asks for confirmation, and its left button is the one that goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_left_button).performClick();
        TestBackend.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        // The traveller request carries the use_date taken from GET_ORDER_DETAIL_TRANSFER_ROOM.
        assertTrue(sent.data("CREATE_JSJ_TRAVELLER"), sent.data("CREATE_JSJ_TRAVELLER").contains("\"use_date\":\"2027-01-10\""));
        Intent travellers = shadowOf(info).getNextStartedActivity();
        assertEquals(TransferTravellerInfoActivity.class.getName(), travellers.getComponent().getClassName());
        // The traveller form's step bar: the back step has its word and the bar can be tapped.
        TransferTravellerInfoActivity form = Robolectric.buildActivity(TransferTravellerInfoActivity.class, travellers).setup().get();
        // Idling lets the layout pass run, so the step buttons have measured sizes.
        shadowOf(getMainLooper()).idle();
        assertEquals("上一步", ((TextView) form.findViewById(R.id.btnTransferLastStep)).getText().toString());
        // The next-step button must be laid out taller than 40 pixels.
        assertTrue(form.findViewById(R.id.btnTransferNextStep).getHeight() > 40);
    }

    /** Once the room is opened, the interim screen is gone, so back from the room does not come to it. */
    @Test
    public void theWelcomeScreenIsFinishedOnceTheRoomIsOpened() throws Exception {
        backend.put("api/GET_TRANSFER_ROOM_TYPE", "{\"code\":100000,\"data\":\"2\"}");
        TransferWelcomeActivity welcome = Robolectric.buildActivity(TransferWelcomeActivity.class,
                TransferWelcomeActivity.createIntent(RuntimeEnvironment.getApplication(), "T1", "S1", "P1", "1", TransferWelcomeActivity.category_jiesongji)).setup().get();
        TestBackend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // isFinishing is true once the welcome screen has called finish after starting the hall.
        assertTrue(welcome.isFinishing());
    }

    /** A booking that is under way and has no log entries yet shows the waiting message. */
    @Test
    public void aBookingUnderWayWithoutEntriesShowsTheWaitingMessage() throws Exception {
        // The fill stage at status 2 plus a booking stage at status 1 with no entries; with this
        // order detail, the hall shows the waiting message.
        backend.put("api/GET_LOG_LIST_INFO_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"fill\":{\"status\":\"2\",\"list\":[{\"log_content\":\"订单已支付\",\"time\":\"2026-12-14\"}]},"
                + "\"booking\":{\"status\":\"1\"}}}");
        backend.put("api/GET_ORDER_DETAIL_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"product_id\":\"P1\",\"product_type\":\"1\",\"order_id\":\"S1\",\"voucher\":\"2\",\"use_date\":\"2027-01-10\",\"receiving_status\":\"0\"}}");
        // An empty template keeps traveller rows out of the hall.
        backend.put("api/GET_TEMPLATE_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"groupList\":[]}}");

        // Opens the hall directly through its createIntent rather than through the welcome screen,
        // so no room-type answer is needed.
        TransferRoomActivity hall = Robolectric.buildActivity(TransferRoomActivity.class,
                TransferRoomActivity.createIntent(RuntimeEnvironment.getApplication(), "S1", "1")).setup().get();
        ViewGroup content = hall.findViewById(R.id.actTransferRoomListView);
        TestBackend.await(() -> content.getChildCount() > 1);
        ArrayList<View> rows = new ArrayList<>();
        // The waiting text must appear exactly once.
        content.findViewsWithText(rows, "正在为您预约接机服务，预计需2个工作日，请您耐心等待。", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
    }

    /** A template that starts with the other-travellers group (which gets no row) still lets the first shown row open its form. */
    @Test
    public void theFirstShownRowOpensItsFormAfterTheOtherTravellersGroup() throws Exception {
        backend.put("api/GET_TRANSFER_ROOM_TYPE", "{\"code\":100000,\"data\":\"2\"}");
        backend.put("api/GET_LOG_LIST_INFO_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"fill\":{\"status\":\"1\",\"list\":[{\"log_content\":\"订单已支付\",\"time\":\"2026-12-14\"}]}}}");
        backend.put("api/GET_ORDER_DETAIL_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"product_id\":\"P1\",\"order_id\":\"S1\",\"use_date\":\"2027-01-10\",\"receiving_status\":\"0\"}}");
        // other_traveller comes first and gets no row, so the contact group is the first row
        // shown. Tapping it must still open the contact form, not be shifted by the skipped group.
        backend.put("api/GET_TEMPLATE_TRANSFER_ROOM", "{\"code\":100000,\"data\":{\"groupList\":[{\"nameEn\":\"other_traveller\",\"nameCn\":\"其他出行人\",\"list\":[]},"
                + "{\"nameEn\":\"contact\",\"nameCn\":\"出行人信息\",\"list\":[]}]}}");

        TransferWelcomeActivity welcome = Robolectric.buildActivity(TransferWelcomeActivity.class,
                TransferWelcomeActivity.createIntent(RuntimeEnvironment.getApplication(), "T1", "S1", "P1", "1", TransferWelcomeActivity.category_jiesongji)).setup().get();
        TestBackend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        TransferRoomActivity hall = Robolectric.buildActivity(TransferRoomActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ViewGroup content = hall.findViewById(R.id.actTransferRoomListView);
        TestBackend.await(() -> content.getChildCount() > 1);
        ArrayList<View> rows = new ArrayList<>();
        content.findViewsWithText(rows, "出行人信息", View.FIND_VIEWS_WITH_TEXT);
        // Only the contact label is found; the other-travellers group added no labelled row.
        assertEquals(1, rows.size());
        ((View) rows.get(0).getParent().getParent()).performClick();
        Intent form = shadowOf(hall).getNextStartedActivity();
        assertEquals(TransferTravellerInfoActivity.class.getName(), form.getComponent().getClassName());
    }
}
