/*
 * Opens the order detail screen for a transfer counted for two travellers but answered with only
 * one. The test then picks the second traveller through PassengerInformationActivity and checks
 * both the row shown and the request sent. The user id and both backend answers are set before the
 * activity is built, because building it starts the detail load.
 */
package com.taldator.main.mybaicheng.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

/**
 * Job H10: a paid single-commodity order (a transfer for two) opened from the order list: the
 * order, its contact and travellers, and the missing second traveller picked from the travellers
 * list, which sends both and then shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCommodityOrderDetailTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Sets a logged-in user id before the screen starts its requests.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theSecondTravellerIsPickedAndSent() throws Exception {
        // travelerscount is 2 while the travelers list holds one entry, which leaves a second,
        // empty row to be filled.
        backend.put("api/GET_OVERSERVICE_ORDER_DETAIL_EXTEND_NEW_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"TR5\","
                + "\"trade_name\":\"机场接送\",\"trade_status\":\"5\",\"amount\":\"600\",\"shouldPay\":\"600\",\"create_time\":\"2026-12-01\","
                + "\"travelerscount\":\"2\",\"travelers\":[{\"id\":\"P1\",\"name\":\"张三\"}],"
                + "\"contact\":{\"id\":\"C1\",\"name\":\"张三\",\"mobile\":\"13800000000\",\"province\":\"\",\"city\":\"\",\"county\":\"\",\"addr_info\":\"\"}}}");
        backend.put("api/GET_SELECT_TRAVELSRS_INFEXTEND", "{\"code\":100000}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverServiceOrderInfoDetailsActivity.class)
                .putExtra("order_sn", "M5").putExtra("trade_type", "8").putExtra("tradeId", "TR5")
                .putExtra("sub_order_sn", "SO5").putExtra("data_size", "1").putExtra("productId", "D200")
                .putExtra("countryCode", "JP").putExtra("orderDetailTradeName", "机场接送");
        OverServiceOrderInfoDetailsActivity activity = Robolectric.buildActivity(OverServiceOrderInfoDetailsActivity.class, intent).setup().get();
        View detail = activity.findViewById(R.id.order_info_detail_frameLayout);
        // The detail frame turns visible only once the answer is shown, so waiting on it keeps the
        // assertions after the load.
        TestBackend.await(() -> detail.getVisibility() == View.VISIBLE);

        assertEquals("机场接送", text(activity, R.id.os_order_info_title_textview));
        assertEquals("TR5", text(activity, R.id.os_order_info_number_value_textview));
        assertEquals("张三", text(activity, R.id.os_order_username_textview));
        ViewGroup travellers = activity.findViewById(R.id.os_people_travel_linearlayout);
        // One row per counted traveller: the first filled from the answer, the second still empty.
        assertEquals(2, travellers.getChildCount());
        assertEquals("张三", ((TextView) travellers.getChildAt(0).findViewById(R.id.os_people_travel_value_textview)).getText().toString());

        // Clicking the empty row starts the traveller picker for a result.
        travellers.getChildAt(1).findViewById(R.id.os_people_travel_relativelayout).performClick();
        // Recording starts after the detail has loaded and the row was clicked.
        SentRequests sent = SentRequests.record();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PassengerInformationActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The name and id extras stand for what the picker hands back when a traveller is chosen.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("traveler_name", "李四").putExtra("traveler_id", "P2"));
        // The row count stays at two; the wait ends when the second row shows the picked name.
        TestBackend.await(() -> travellers.getChildCount() == 2
                && "李四".equals(((TextView) travellers.getChildAt(1).findViewById(R.id.os_people_travel_value_textview)).getText().toString()));
        String travellersSent = sent.data("GET_SELECT_TRAVELSRS_INFEXTEND");
        // The update sends both travellers, the one from the answer and the picked one with its
        // name. The sent data is also the failure message, for easier reading.
        assertTrue(travellersSent, travellersSent.contains("P1") && travellersSent.contains("P2") && travellersSent.contains("李四"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
