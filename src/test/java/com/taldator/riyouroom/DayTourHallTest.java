/*
 * Walks the first-version day-tour hall the way the order list opens it: a welcome dialog, then
 * the fill-in stage built from the booking, the hall log and the traveller-field answer. enterHall
 * splices the given booking and field JSON into fixed answers, enters through the dialog and waits
 * for all requests to settle, so row states are final. The tests then check the row words and
 * states, and whether the rows can be clicked. They also open the traveller form, fill a traveller
 * from the frequent-traveller picker, and read the body of the request that sends it.
 */
package com.taldator.riyouroom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Job I3: the day-tour hall (first version), entered from the order list through its welcome
 * dialog: the fill-in stage with its booking, traffic and traveller rows, and the traveller step,
 * whose travellers are sent to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTourHallTest {
    /** A use day a month off by the app's clock (two days or fewer before it, the hall turns to the contact). */
    private static final String USE_DAY = LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Every test needs the hall log, so its answer is registered here with a single entry.
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        backend.put("api/GETHALLTOURLOGLIST", "{\"code\":100000,\"data\":{\"first\":[{\"log_content\":\"订单已支付\",\"time\":\"2026-12-10 10:00\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the hall as the order list does and enters it through the welcome dialog. */
    private RiYouRoomActivity enterHall(String tradeInfo, String radio) throws Exception {
        // tradeInfo must be valid JSON members with no leading comma; it is appended after the
        // fixed trade, product and country fields.
        backend.put("api/RIYOUROOM_GETTRADEINFOFORTOUR_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"T1\",\"product_id\":\"P1\","
                + "\"product_name\":\"清迈一日游\",\"country_code\":\"TH\"," + tradeInfo + "}}");
        // The "radio" members name the traveller fields the hall asks for; the "1" values are what
        // makes a row's state read as required in these tests.
        backend.put("api/GETTRAVELLERTOURRADIO", "{\"code\":100000,\"data\":{" + radio + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiYouRoomActivity.class)
                .putExtra("sub_order_sn", "S1").putExtra("tradeId", "T1").putExtra("product_id", "P1").putExtra("from", "welcome");
        RiYouRoomActivity hall = Robolectric.buildActivity(RiYouRoomActivity.class, intent).setup().get();
        // Idles the looper so the welcome dialog is showing before its button is found.
        shadowOf(getMainLooper()).idle();
        // The recorder starts just before entering, so the count below sees only requests made
        // after the click.
        SentRequests asked = SentRequests.record();
        ShadowDialog.getLatestDialog().findViewById(R.id.enter_jiesongjiroom).performClick();
        // The booking and its log come first; the log's answer starts a timer that asks for the
        // traveller fields (which set the rows' states) once the booking is in, and asks for the
        // booking again.
        TestBackend.await(() -> asked.count("GETTRAVELLERTOURRADIO") == 1);
        // Waits for the remaining answers, including the second booking request, so the row states
        // read afterwards are final.
        TestBackend.awaitAnswers();
        return hall;
    }

    @Test
    public void theHallTakesTheTravellersOnceTheBookingInfoIsIn() throws Exception {
        // Started before enterHall so that it also sees the traveller request sent at the end of
        // the test.
        SentRequests sent = SentRequests.record();
        // The booking has both a use date and a back date, so the booking row reads as view-only
        // while the travellers are still required.
        RiYouRoomActivity hall = enterHall("\"confirm_info\":{\"use_date\":\"" + USE_DAY + " 08:00:00\",\"back_date\":\"" + USE_DAY + "\"},\"traveller_info\":[]",
                "\"confirm_info\":{\"back_date\":\"1\"},\"foreign_traveller\":{\"traveller_name_cn\":\"1\"}");
        String shown = Screens.text(hall.getWindow().getDecorView());
        assertTrue(shown, shown.contains("清迈一日游|订单已支付"));
        assertEquals("查看", ((TextView) hall.findViewById(R.id.bookinfo_state_textview)).getText().toString());
        assertEquals("必填", ((TextView) hall.findViewById(R.id.trip_state_textview)).getText().toString());
        // The travellers' step is a row with its word and its state, tall enough to tap.
        shadowOf(getMainLooper()).idle();
        assertEquals("出行人信息", ((TextView) hall.findViewById(R.id.trip_textview)).getText().toString());
        // The row must be taller than 40 pixels.
        assertTrue(hall.findViewById(R.id.trip_linearlayout).getHeight() > 40);

        hall.findViewById(R.id.trip_linearlayout).performClick();
        Intent travellers = shadowOf(hall).getNextStartedActivity();
        assertEquals(RiYouRoomPersonActivity.class.getName(), travellers.getComponent().getClassName());
        // Registered before the form is built, because the form's submit uses it.
        backend.put("api/CREATESINGLETOURTRAVELLER", "{\"code\":100000,\"data\":\"1\"}");
        RiYouRoomPersonActivity form = Robolectric.buildActivity(RiYouRoomPersonActivity.class, travellers).setup().get();
        ListView rows = (ListView) form.findViewById(R.id.riyouroom_passenger_list_listview);
        // The form shows a single row even though the booking lists no travellers.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

        // The traveller comes from the frequent travellers.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(RiYouRoomPassengerListActivity.class.getName(), pick.getComponent().getClassName());
        PassengerInfData li = Json_U.parseJsonToObj("{\"name\":\"李雷\",\"mobile\":\"13900000000\",\"sex\":\"1\",\"certificates\":"
                + "[{\"id_type\":\"2\",\"id_num\":\"E12345678\",\"expiredate\":\"2030-01-01\"}]}", PassengerInfData.class);
        // Simulates the picker returning the traveller for row 0; "position_travel" selects the
        // row to fill.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("position_travel", 0).putExtra("jiesongjiroom_person_select", li));

        form.findViewById(R.id.bottom_button).performClick();
        // The left button of the two-button confirmation dialog sends the travellers.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_left_button).performClick();
        TestBackend.await(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String sentTravellers = sent.data("CREATESINGLETOURTRAVELLER");
        // The certificate's id_num must arrive as "traveller_passport", and the name as
        // "traveller_name_cn", together with the trade id.
        assertTrue(sentTravellers, sentTravellers.contains("\"trade_id\":\"T1\"") && sentTravellers.contains("\"traveller_name_cn\":\"李雷\"")
                && sentTravellers.contains("\"traveller_passport\":\"E12345678\""));
    }

    @Test
    public void aBookingWithoutConfirmInfoYetStillShowsTheHall() throws Exception {
        // With no confirm_info at all, the hall must still render and must not finish itself.
        RiYouRoomActivity hall = enterHall("\"traveller_info\":[]", "\"foreign_traveller\":{\"traveller_name_cn\":\"1\"}");
        String shown = Screens.text(hall.getWindow().getDecorView());
        assertTrue(shown, shown.contains("清迈一日游|订单已支付"));
        assertFalse(hall.isFinishing());
    }

    @Test
    public void unfilledBookingInfoLocksTheLaterRowsAndAnUnnamedTravellerIsNotSent() throws Exception {
        SentRequests sent = SentRequests.record();
        // The field answer asks for a back date but the booking has none, so the booking row stays
        // required and the later rows are locked.
        RiYouRoomActivity hall = enterHall("\"confirm_info\":{\"use_date\":\"" + USE_DAY + " 08:00:00\"}",
                "\"confirm_info\":{\"back_date\":\"1\"},\"traffic_info\":{\"ship_num\":\"1\"},\"foreign_traveller\":{\"traveller_name_cn\":\"1\"}");
        assertEquals("必填", ((TextView) hall.findViewById(R.id.bookinfo_state_textview)).getText().toString());
        assertFalse(hall.findViewById(R.id.travel_linearlayout).isClickable());
        assertFalse(hall.findViewById(R.id.trip_linearlayout).isClickable());

        // performClick still runs a set click listener on a view that cannot be clicked, so the
        // form is reached anyway.
        hall.findViewById(R.id.trip_linearlayout).performClick();
        RiYouRoomPersonActivity form = Robolectric.buildActivity(RiYouRoomPersonActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) form.findViewById(R.id.riyouroom_passenger_list_listview);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Submitting with the row's traveller unnamed shows the tip dialog, and nothing is sent.
        form.findViewById(R.id.bottom_button).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(tip.getWindow().getDecorView()).contains(form.getString(R.string.chuxintgren_null)));
        assertEquals(0, sent.count("CREATESINGLETOURTRAVELLER"));
    }
}
