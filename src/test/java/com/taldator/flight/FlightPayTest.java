/*
 * Opens the flight payment screen with an order built from JSON and checks the customer-service
 * request sent on opening, the order id, name and total shown, and what picking the first payment
 * method sends. The order carries two numbers: externalOrderNo is the one shown and sent as
 * out_order_id, while orderNo is sent as sub_out_order_id. With no payment app installed in the
 * test environment, the screen shows a toast and starts nothing.
 */
package com.taldator.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.net.response.FlightSubOrderResponseData;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job E3: paying for a new flight order: the order's trip and total, the customer-service trace,
 * and Alipay, which (no Alipay app here) asks for the app and leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightPayTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        ImageLoader.getInstance().denyNetworkDownloads(true);
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theOrderShowsItsTripAndTotalAndAlipayLeavesItUnpaid() throws Exception {
        // Both answers are stored before the screen is built, because the customer-service request
        // is sent while it opens.
        backend.put("api/CREATE_XIAONNENG_ORDER", "{\"code\":100000}");
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"partner\":\"2088\",\"out_trade_no\":\"EX700\",\"sign\":\"s\"}}");
        FlightSubOrderResponseData order = Json_U.parseJsonToObj("{\"orderNo\":\"F700\",\"externalOrderNo\":\"EX700\",\"routing\":"
                + FlightSearchTest.routing("NH9", "NH", "全日空", "1800", "250") + "}", FlightSubOrderResponseData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightPaySelectActivity.class).putExtra("order_data", order)
                .putExtra("flight_routing", FlightOrderTest.routing()).putExtra("searchCondition_data", FlightOrderTest.condition())
                .putExtra("orderprice", "2050").putExtra("productId", "0");
        // Recording starts before setup so that the request sent on opening is counted.
        SentRequests sent = SentRequests.record();
        FlightPaySelectActivity pay = Robolectric.buildActivity(FlightPaySelectActivity.class, intent).setup().get();
        TestBackend.await(() -> sent.count("CREATE_XIAONNENG_ORDER") == 1);
        assertTrue(sent.data("CREATE_XIAONNENG_ORDER").contains("\"order_id\":\"EX700\""));
        assertEquals("EX700", text(pay, R.id.payment_order_orderid));
        assertEquals("单程 上海-东京", text(pay, R.id.payment_detail_ordername));
        // The total shown is the orderprice extra, 2050.
        assertEquals("2050", text(pay, R.id.payment_amount_money_text_textview));

        ListView methods = pay.findViewById(R.id.order_payment_listView);
        // Exactly two payment methods are offered.
        assertEquals(2, methods.getAdapter().getCount());
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        // The toast comes only after the payment number request has been answered, so once it
        // appears the request body can be read.
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        String asked = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(asked, asked.contains("\"out_order_id\":\"EX700\""));
        assertTrue(asked, asked.contains("\"source\":\"FlightWeb\""));
        assertTrue(asked, asked.contains("\"sub_out_order_id\":\"F700\""));
        assertTrue(asked, asked.contains("\"amount\":\"2050\""));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // Nothing has been started, so the order stays unpaid.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    private static String text(FlightPaySelectActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }
}
