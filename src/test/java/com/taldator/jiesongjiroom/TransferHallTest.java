/*
 * Drives the first-version transfer hall with Robolectric against a stubbed backend, and checks
 * each screen's state and what the app sends. The first test follows a pick-up order from its row
 * in the order list into the hall, then to the traveller form and on to the flight form. The
 * second test builds the flight form directly from an order extra and checks the time its picker
 * sets. Every API answer a screen reads is put before that screen is built. SentRequests.record()
 * is called before the actions whose request bodies are read back with sent.data.
 */
package com.taldator.jiesongjiroom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.PassengerInfData;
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

/**
 * Job I1: the airport transfer hall (first version) at its booking stage: what is submitted and
 * what is still needed, and the traveller step, whose travellers are sent and which then leads to
 * the flight step.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferHallTest {
    /**
     * A new backend is started before every test and stopped after it, so each test puts its own
     * answers.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set before any activity is built, so every screen created in the test finds this user id
        // already in place.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        // Runs after every test, also when an assertion has failed, because JUnit always calls
        // @After methods.
        backend.stop();
    }

    @Test
    public void theBookingStageTakesTheTravellersAndGoesOnToTheFlight() throws Exception {
        // The hall log has a single entry, for the booking point. The trade info below has an
        // empty traveller_list, which matches the required state the travellers step shows further
        // down.
        backend.put("api/GETHALLLOGLIST", "{\"code\":100000,\"data\":{\"getLogList\":[{\"point_id\":\"2\",\"point_name\":\"填写预订信息\","
                + "\"log_content\":\"订单已支付\",\"time\":\"2026-12-10 10:00\"}]}}");
        backend.put("api/GETTRADEINFOFORDESTINATION", "{\"code\":100000,\"data\":{\"trade_id\":\"T1\",\"order_id\":\"S1\",\"product_name\":\"成田机场接机\","
                + "\"departure_time\":\"2027/01/10\",\"product_id\":\"P1\",\"product_type\":\"1\",\"country_code\":\"JP\",\"product_num\":\"1\","
                + "\"product_buy_num\":\"1\",\"cat_max_persons\":\"4\",\"cat_max_luggagis\":\"2\",\"car_type\":\"2\",\"car_type_id\":\"2\","
                + "\"luggage_count\":\"1\",\"channel\":\"APP\",\"source\":\"APP\",\"traveller_list\":[]}}");
        // These two answers serve the later steps: the traveller-radio query, and the
        // create-travel request that the traveller form's submit sends.
        backend.put("api/GETTRAVELLERRADIO", "{\"code\":100000,\"data\":{\"flight_information\":{\"flight_num\":\"1\"}}}");
        backend.put("api/HOST_JIESONGJI_CREATETRAVEL_URL", "{\"code\":100000,\"data\":{\"result\":\"1\"}}");
        // Recording begins before the traveller submit, so that sent.data can later return the
        // create-travel body.
        SentRequests sent = SentRequests.record();

        // A pick-up order's hall button in my orders names the pick-up hall and opens it.
        backend.put("api/GET_CHANNEL_ORDER", "{\"code\":100000,\"data\":{\"list\":[{\"orderSn\":\"T1\",\"orderStatus\":\"3\",\"orderType\":\"10\","
                + "\"list\":[{\"subOrderId\":\"S1\",\"type\":\"10\",\"status\":\"3\",\"productId\":\"P1\",\"img\":\"\",\"fillFinish\":\"1\",\"jiesongjiExtra\":{\"jsjType\":\"1\"}}]}]}}");
        // setup() runs the activity through create, start and resume, so its fragments exist
        // before one is looked up by its tag.
        ChannelOrderListFragmentActivity orders = Robolectric.buildActivity(ChannelOrderListFragmentActivity.class).setup().get();
        ListView all = orders.getSupportFragmentManager().findFragmentByTag("全部").getView().findViewById(R.id.channel_order_listView);
        // The test waits for both the child at index 1 and its sub-order button. Reading the row
        // before the answer has been bound would find no button.
        TestBackend.await(() -> all.getChildAt(1) != null && all.getChildAt(1).findViewById(R.id.sub_order_status_button) != null);
        TextView hallButton = all.getChildAt(1).findViewById(R.id.sub_order_status_button);
        assertEquals("进入接机大厅", hallButton.getText().toString());
        // In Robolectric the click only records the intent. The hall is then built by hand from
        // getNextStartedActivity.
        hallButton.performClick();
        JieSongJiRoomActivity hall = Robolectric.buildActivity(JieSongJiRoomActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        // The hall is set up just before this line, so getLatestDialog still returns the welcome
        // dialog it showed on creation.
        ShadowDialog.getLatestDialog().findViewById(R.id.enter_jiesongjiroom).performClick(); // the first visit's welcome
        TextView travellersState = (TextView) hall.findViewById(R.id.travel_state_textview);
        // Both state labels are filled from the answers. Waiting for the travellers text to be
        // non-empty lets the two assertions compare final values.
        TestBackend.await(() -> travellersState.getText().length() > 0);
        assertEquals("已提交", ((TextView) hall.findViewById(R.id.bookinfo_state_textview)).getText().toString());
        assertEquals("必填", travellersState.getText().toString());
        // The travellers' step is a row with its word and its state, tall enough to tap.
        shadowOf(getMainLooper()).idle();
        // The main looper is idled just before this line so that pending layout runs; without
        // that, the height check would read 0.
        assertEquals("出行人信息", ((TextView) hall.findViewById(R.id.travel_textview)).getText().toString());
        assertTrue(hall.findViewById(R.id.travel_linearlayout).getHeight() > 40);

        // Tapping the travellers row must start the traveller form; its intent is checked and then
        // built.
        hall.findViewById(R.id.travel_linearlayout).performClick();
        Intent travellers = shadowOf(hall).getNextStartedActivity();
        assertEquals(JieSongJiRoomPersonActivity.class.getName(), travellers.getComponent().getClassName());
        JieSongJiRoomPersonActivity form = Robolectric.buildActivity(JieSongJiRoomPersonActivity.class, travellers).setup().get();
        ListView rows = (ListView) form.findViewById(R.id.jiesongji_passenger_list_listview);
        // Waits for the adapter to exist and hold exactly one row, which is the row tapped below.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The luggage note is the layout's text with the count the code puts in.
        assertTrue(((TextView) form.findViewById(R.id.tv_luggagecountnote)).getText().toString().matches("最多可携带\\d+件行李"));

        // The traveller comes from the frequent travellers.
        rows.getAdapter().getView(0, null, rows).performClick();
        // The row asks for the passenger list by starting an activity. The test plays that
        // activity's part by sending a result back.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(JieSongJiRoomPassengerListActivity.class.getName(), pick.getComponent().getClassName());
        // The passenger is parsed from JSON with the app's own parser. Its certificate number is
        // what must arrive as passport_num in the request.
        PassengerInfData li = Json_U.parseJsonToObj("{\"name\":\"李雷\",\"mobile\":\"13900000000\",\"sex\":\"1\","
                + "\"certificates\":[{\"id_type\":\"2\",\"id_num\":\"E12345678\"}]}", PassengerInfData.class);
        // receiveResult delivers the result to the form's onActivityResult for the pick intent.
        // position_travel 0 points at the form's only row.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("position_travel", 0).putExtra("jiesongjiroom_person_select", li));

        form.findViewById(R.id.bottom_button).performClick();
        // Once a next activity has been started, the submit has finished, so the toast and the
        // recorded body are ready to be read.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("更新成功！", ShadowToast.getTextOfLatestToast());
        String sentTravellers = sent.data("HOST_JIESONGJI_CREATETRAVEL_URL");
        // The body must carry the trade id from the trade-info answer and the picked passenger's
        // name and certificate number. The body is also the assertion message, so a failure prints
        // it.
        assertTrue(sentTravellers, sentTravellers.contains("\"trade_id\":\"T1\"") && sentTravellers.contains("\"traveller_name\":\"李雷\"")
                && sentTravellers.contains("\"passport_num\":\"E12345678\""));
        Intent flights = shadowOf(form).getNextStartedActivity();
        assertEquals(JieSongJiRoomFlightActivity.class.getName(), flights.getComponent().getClassName());
        // Each flight field is a row of its own after its word: the code hides a field by hiding its row.
        JieSongJiRoomFlightActivity flight = Robolectric.buildActivity(JieSongJiRoomFlightActivity.class, flights).setup().get();
        // The parent of the go-flight field is taken as that field's row.
        android.view.ViewGroup goRow = (android.view.ViewGroup) flight.findViewById(R.id.go_fight_num).getParent();
        // Different parents for the go and back fields show that each field sits in its own row,
        // which can be hidden alone.
        assertTrue(goRow != flight.findViewById(R.id.back_fight_num).getParent());
        // Child 0 of the row is the label placed before the field.
        assertEquals("去程航班号", ((TextView) goRow.getChildAt(0)).getText().toString());
    }

    @Test
    public void theFlightStepSendsTheTimeChosenInItsPicker() throws Exception {
        // The same JSON is used for the intent extra and for the trade-info answer, so what the
        // screen opens with agrees with what it fetches.
        String order = "{\"trade_id\":\"T1\",\"order_id\":\"S1\",\"departure_time\":\"2027/01/10\",\"product_id\":\"P1\",\"product_type\":\"1\","
                + "\"car_type\":\"1\",\"car_type_id\":\"1\",\"car_number\":\"1\",\"luggage_count\":\"1\","
                + "\"traveller_list\":[{\"traveller_id\":\"C1\",\"traveller_name_cn\":\"李雷\"}]}";
        backend.put("api/GETTRADEINFOFORDESTINATION", "{\"code\":100000,\"data\":" + order + "}");
        // This answer names only departure flight fields, and only the go-flight fields are filled
        // below.
        backend.put("api/GETTRAVELLERRADIO", "{\"code\":100000,\"data\":{\"flight_information\":{\"departure_flight_num\":\"1\",\"departure_go_time\":\"1\"}}}");
        backend.put("api/CREATESINGLEJSJTRAVELLER", "{\"code\":100000,\"data\":{\"result\":\"1\"}}");
        SentRequests sent = SentRequests.record();
        // Json_U turns the order into the response type that the screen reads from the
        // jiesongji_order extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieSongJiRoomFlightActivity.class)
                .putExtra("jiesongji_order", Json_U.parseJsonToObj(order, GetTradeInfoForDestinationResponseData.class));
        JieSongJiRoomFlightActivity flight = Robolectric.buildActivity(JieSongJiRoomFlightActivity.class, intent).setup().get();
        // Waits until each query has been sent exactly once. awaitAnswers then lets the answers
        // reach the screen before the fields are set.
        TestBackend.await(() -> sent.count("GETTRADEINFOFORDESTINATION") == 1 && sent.count("GETTRAVELLERRADIO") == 1);
        TestBackend.awaitAnswers();

        ((TextView) flight.findViewById(R.id.go_fight_num)).setText("NH920");
        // The picker opens on the day of use; its confirm puts that day at 00:00:00 in the field.
        flight.findViewById(R.id.go_fight_start_time).performClick();
        // Confirming without turning the wheels keeps the picker's starting day.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialogconfirm).performClick();
        // The field shows the day, a space, and then 00:00:00.
        assertEquals("2027-01-10 00:00:00", ((TextView) flight.findViewById(R.id.go_fight_start_time)).getText().toString());
        flight.findViewById(R.id.bottom_button).performClick();
        // The submit asks for confirmation; the dialog's left button goes ahead and sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_left_button).performClick();
        TestBackend.await(() -> sent.count("CREATESINGLEJSJTRAVELLER") == 1);
        String asked = sent.data("CREATESINGLEJSJTRAVELLER");
        // The field's value is sent split at the space: the day part as departure_date and
        // 00:00:00 as departure_time.
        assertTrue(asked, asked.contains("\"departure_date\":\"2027-01-10\"") && asked.contains("\"departure_time\":\"00:00:00\""));
    }
}
