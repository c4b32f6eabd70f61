/*
 * Checks the visa progress query screen against a local TestBackend. setUp serves the continent
 * list, and query() serves the given trades as the user's orders before building the activity.
 * Because the answers arrive asynchronously, each test waits with TestBackend.await before reading
 * the rendered rows. Every click is then checked through the Robolectric shadow's queue of started
 * intents, which hands back one intent per call, in the order the clicks happened. SentRequests
 * captures the request bodies, so the test can check the user id and the payment fields the screen
 * sent.
 */
package com.taldator.visaroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.visaroom3.PrePareWebActivity;
import com.taldator.visaroom3.VisaRoom3Activity;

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
 * Job B6: the visa progress query — the user's visa orders with each one's next step, and paying
 * an unpaid order from its row (the payment stand-ins leave it unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class VisaProgressQueryTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so every test begins with only the continent
     * answer; answers are keyed by API path and can be replaced mid-test with put.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The single hot-continent product (JP) gives the guest's hot-country grid exactly one
        // cell, which the second test waits for and then clicks.
        backend.put("api/ALL_VISA_CONTINENT", "{\"code\":100000,\"data\":[{\"name\":\"热门\",\"supporCountryNumber\":\"3\","
                + "\"productList\":[{\"countryCode\":\"JP\",\"countryName\":\"日本\",\"lowPrice\":\"299\"}]}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one trade holding a single sub-order that shares the trade's status, so status drives
     * both the row's pay state and its sub-order. For example, trade("T800", "3", "650", "S2",
     * "2") yields a row whose sub-order id S2 is what its clicks pass on. The node argument fills
     * timeline_type_id.
     */
    private static String trade(String id, String status, String money, String sub, String node) {
        return "{\"trade_id\":\"" + id + "\",\"order_created\":\"2026/12/15 10:00\",\"total_money\":\"" + money + "\",\"order_status\":\"" + status
                + "\",\"sub_order_info\":[{\"product_type\":\"1\",\"product_id\":\"V100\",\"product_name\":\"法国旅游签证\",\"order_id\":\"" + sub
                + "\",\"order_status\":\"" + status + "\",\"use_date\":\"2026/12/28 00:00\",\"count\":\"2\",\"timeline_type\":\"上传资料\","
                + "\"timeline_type_id\":\"" + node + "\",\"timeline_finish_time\":\"2026-12-20前\",\"country_code\":\"FR\",\"country_id\":\"33\","
                + "\"IsPostPayOrder\":\"0\",\"expressStatus\":\"3\"}]}";
    }

    /**
     * The order answer must be put before the activity is built, because setup() runs the
     * lifecycle that sends the request. With no trades, String.join returns an empty string and
     * trade_info becomes an empty array; a null intent builds the activity with a default intent.
     */
    private VisaProgressQueryActivity query(Intent intent, String... trades) throws Exception {
        backend.put("api/GETALLVISAORDERINFOBYUSERID", "{\"code\":100000,\"data\":{\"trade_info\":[" + String.join(",", trades) + "]}}");
        return Robolectric.buildActivity(VisaProgressQueryActivity.class, intent).setup().get();
    }

    /**
     * The cast fails with ClassCastException if the id is not a TextView in that view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowTheirNextStepAndAnUnpaidOneIsPaidFromItsRow() throws Exception {
        // Logging in before the build makes the list request carry user_id 2001, which is checked
        // once the rows appear.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // Recording starts before the activity exists, so the first order request is captured.
        SentRequests sent = SentRequests.record();
        VisaProgressQueryActivity query = query(null, trade("T900", "1", "1050", "S1", "1"), trade("T800", "3", "650", "S2", "2"));
        ListView list = query.findViewById(R.id.listview_order_service);
        // Rows appear only after the asynchronous answer; both trades must be rendered before
        // getChildAt can be used.
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals("2001", JSONObject.parseObject(sent.data("GETALLVISAORDERINFOBYUSERID")).getJSONObject("data").getString("user_id"));

        assertEquals("全部订单", text(query.getWindow().getDecorView(), R.id.text_order_top_right));
        // Rows keep the answer's order: T900 (status 1, unpaid) first and T800 (status 3) second.
        View unpaid = list.getChildAt(0);
        assertEquals("T900", text(unpaid, R.id.text_order_num));
        assertEquals("未支付", text(unpaid, R.id.text_pay_state));
        // An unpaid row hides its visa data block, while a paid row hides its payment block
        // instead.
        assertEquals(View.GONE, unpaid.findViewById(R.id.ll_visa_data).getVisibility());
        View paid = list.getChildAt(1);
        assertEquals(View.GONE, paid.findViewById(R.id.ll_payment_state).getVisibility());
        assertEquals("去上传资料", text(paid, R.id.text_upload_state));

        // The next-step text on a paid row is clickable and opens the visa room with both the
        // trade id and the sub-order id.
        paid.findViewById(R.id.text_upload_state).performClick();
        Intent room = shadowOf(query).getNextStartedActivity();
        assertEquals(VisaRoom3Activity.class.getName(), room.getComponent().getClassName());
        assertEquals("T800", room.getStringExtra("tradeId"));
        assertEquals("S2", room.getStringExtra("sub_order_sn"));
        GridView actions = paid.findViewById(R.id.gridview_order_service_second);
        // Grid positions 0 and 2 are two different actions: the first opens the materials page for
        // the sub-order's country, and the third opens the web process page built from product_id
        // V100.
        actions.performItemClick(actions.getChildAt(0), 0, 0);
        Intent materials = shadowOf(query).getNextStartedActivity();
        assertEquals(PrePareWebActivity.class.getName(), materials.getComponent().getClassName());
        assertEquals("FR", materials.getStringExtra("country_code"));
        actions.performItemClick(actions.getChildAt(2), 2, 2);
        assertEquals(Constants.WEBVIEW_URL + "orderService/visa-process/V100?flag=1",
                shadowOf(query).getNextStartedActivity().getStringExtra("web_url"));
        ListView subOrders = paid.findViewById(R.id.listview_order_service_second);
        subOrders.performItemClick(subOrders.getChildAt(0), 0, 0);
        Intent detail = shadowOf(query).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S2", detail.getStringExtra("sub_order_sn"));

        // Paying the unpaid order: no device wallet, so the four plain methods; Alipay is not installed.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"partner\":\"p\",\"out_trade_no\":\"T900\",\"sign\":\"s\"}}");
        unpaid.findViewById(R.id.text_pay_now).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // Four methods are expected because no device wallet is available.
        assertEquals(4, methods.getAdapter().getCount());
        assertEquals("支付宝支付", text(methods.getChildAt(1), R.id.item_textview));
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        // The toast appears only after the pay answer returns, so the test waits for it instead of
        // reading it at once.
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // The pay request is keyed to the unpaid trade. Its order_sn is T900, the amount 1050 is
        // T900's total_money, and channel_id 1 comes from choosing row 1.
        JSONObject pay = JSONObject.parseObject(sent.data("GET_NEW_PAY_NO_PROXY_URL")).getJSONObject("data");
        assertEquals("T900", pay.getString("order_sn"));
        assertEquals("1", pay.getString("channel_id"));
        assertEquals("1050", pay.getJSONArray("merge_info").getJSONObject(0).getString("amount"));
        assertEquals(Constants.ORDER_PAY_VALUE_ASYNC_URL_VISA, pay.getJSONArray("merge_info").getJSONObject(0).getString("async_url"));
    }

    @Test
    public void withoutLoginHotVisasShow_fromHomeASingleOrderOpensItself_noOrderIsSaid() throws Exception {
        // Built with no trades and no user set here, so the screen shows the login prompt and the
        // hot countries.
        VisaProgressQueryActivity out = query(null);
        GridView hot = out.findViewById(R.id.grid_hot_country);
        // The hot grid fills from the continent answer set up in setUp.
        TestBackend.await(() -> hot.getChildCount() == 1);
        assertEquals(View.VISIBLE, out.findViewById(R.id.ll_login_now).getVisibility());
        assertEquals("登录", text(out.getWindow().getDecorView(), R.id.tv_login));
        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent country = shadowOf(out).getNextStartedActivity();
        assertEquals(VisaSelectWebActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("JP", country.getStringExtra("country_code"));

        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // Opened from home, a user with exactly one order skips the list: the screen opens that
        // order's details and finishes itself, which is why the test waits on isFinishing.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), VisaProgressQueryActivity.class).putExtra("from", "home");
        VisaProgressQueryActivity single = query(fromHome, trade("T900", "1", "1050", "S1", "1"));
        TestBackend.await(single::isFinishing);
        Intent order = shadowOf(single).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("T900", order.getStringExtra("tradeId"));

        // A logged-in user with an empty trade list sees the no-order text, the login prompt
        // hides, the order list stays hidden, and no activity is started.
        VisaProgressQueryActivity none = query(null);
        View noOrder = none.findViewById(R.id.text_no_order);
        TestBackend.await(() -> noOrder.getVisibility() == View.VISIBLE && none.findViewById(R.id.ll_login_now).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noOrder.getVisibility());
        assertNull(shadowOf(none).getNextStartedActivity());
        assertTrue(none.findViewById(R.id.ll_order_list_layout).getVisibility() != View.VISIBLE);
    }
}
