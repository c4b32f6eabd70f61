/*
 * Checks the bargain order list, what its pay button starts for each bargain status, and the
 * bargain web page's JavaScript bridge. orders registers the list answer, builds the list activity
 * and waits until the RecyclerView has one child per row. row builds one order JSON with fixed
 * money fields and the given status, pre-order id and trade id. The trade detail route fills the
 * OrderData handed to PaymentMethodSelectActivity. A bargain without a trade first calls the pay
 * action route, which returns a visa trade and an insurance trade, and then shows a choice dialog.
 * The last test shows that one payment on the list does not change how the next is typed.
 */
package com.taldator.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_VisaBarginChannelX5;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaBarginWebViewActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.response.OrderData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job B5: visa bargains — the user's bargain orders with their states, going on bargaining in the
 * bargain page, and paying a bargained order.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaBargainTest {

    /**
     * Trade detail answer: shouldPay 585.50 is amount 650 less 64.50, the favourMoney every row
     * carries.
     */
    private static final String TRADE = "{\"code\":100000,\"data\":{\"trade_name\":\"法国旅游签证\",\"trade_id\":\"T77\",\"shouldPay\":\"585.50\","
            + "\"amount\":\"650\",\"travelercounts\":\"1\",\"country\":\"法国\",\"country_code\":\"FR\",\"create_time\":\"2026-12-10 09:00:00\","
            + "\"productlist\":[{\"id\":\"V100\",\"name\":\"法国旅游签证\",\"visa_type\":\"1\",\"custCount\":\"1\"}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String row(String status, String preOrder, String trade, String extra) {
        // orderId is "O" plus the pre-order id, so B1 gives "OB1". extra is appended as raw JSON,
        // and every caller passes an empty string.
        return "{\"bargainPreOrderID\":\"" + preOrder + "\",\"tradeID\":\"" + trade + "\",\"orderId\":\"O" + preOrder + "\","
                + "\"productName\":\"法国旅游签证\",\"productID\":\"V100\",\"countryCode\":\"FR\",\"productType\":\"1\","
                + "\"maxBargainFavour\":\"100\",\"remainBargainFavour\":\"35.5\",\"favourMoney\":\"64.5\","
                + "\"endTime\":\"2027-01-01 00:00:00\",\"bargainStatus\":\"" + status + "\"" + extra + "}";
    }

    private MyBragainOrdetlistActivity orders(String... rows) throws Exception {
        backend.put("api/GET_BARGAIN_ORDER_LIST", "{\"code\":100000,\"data\":[" + String.join(",", rows) + "]}");
        MyBragainOrdetlistActivity list = Robolectric.buildActivity(MyBragainOrdetlistActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.bragain_recycle);
        // RecyclerView counts only laid-out children, so this wait holds only while every row fits
        // on screen.
        TestBackend.await(() -> recycler.getChildCount() == rows.length);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(MyBragainOrdetlistActivity list, int i) {
        return ((RecyclerView) list.findViewById(R.id.bragain_recycle)).getChildAt(i);
    }

    @Test
    public void bargainOrdersGoOnBargainingOrArePaid() throws Exception {
        // Status 1 is still bargaining with no trade, and status 6 is bargained with trade T77.
        MyBragainOrdetlistActivity list = orders(row("1", "B1", "", ""), row("6", "B2", "T77", ""));
        View bargaining = row(list, 0);
        assertEquals("砍价中", text(bargaining, R.id.state_text));
        assertEquals("还可以砍35.5元", text(bargaining, R.id.bragain_text));
        assertEquals("继续砍价", text(bargaining, R.id.pay_text));
        View bargained = row(list, 1);
        assertEquals("砍价成功", text(bargained, R.id.state_text));
        // favourMoney 64.5 is shown with two decimals as 64.50, while remainBargainFavour 35.5
        // above is shown as sent.
        assertEquals("已砍64.50元", text(bargained, R.id.bragain_text));
        assertEquals(View.GONE, bargained.findViewById(R.id.time).getVisibility());

        bargaining.findViewById(R.id.pay_text).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(VisaBarginWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the pre-order id B1 as "orderid", not the orderId field.
        assertEquals("B1", page.getStringExtra("orderid"));

        backend.put("api/GETTRADEDETAILBYTRADEIDFOR152EXTEND", TRADE);
        bargained.findViewById(R.id.pay_text).performClick();
        // The trade detail request is asynchronous. peek waits without removing the intent, and
        // the get that follows then consumes it.
        TestBackend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("isBargin", false));
        // bargainPrice is the row's favourMoney as sent, and the amount comes from TRADE's
        // shouldPay.
        assertEquals("64.5", pay.getStringExtra("bargainPrice"));
        OrderData order = (OrderData) pay.getSerializableExtra("order_data");
        assertEquals("T77", order.getOrder_sn());
        assertEquals("585.50", order.getAmount());
        assertEquals("1", order.getTrade_type());

        // The bargain page: its order's page, and the page's own buttons.
        VisaBarginWebViewActivity bargain = Robolectric.buildActivity(VisaBarginWebViewActivity.class, page).setup().get();
        // The web view is the first child of the container, not the container itself.
        WebView web = (WebView) ((ViewGroup) bargain.findViewById(R.id.visa_bargin_webview)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "visa-bargain/order-detail/B1?from=bargain_product&flag=1", shadowOf(web).getLastLoadedUrl());
        // The bridge object registered under that name is called directly with the payloads the
        // page would send.
        JS_VisaBarginChannelX5 bridge = (JS_VisaBarginChannelX5) shadowOf(web).getJavascriptInterface("barginChannelpage");
        bridge.payNow(base64("{\"favorMoney\":\"64.5\",\"order_sn\":\"T77\",\"order_id\":\"O1\",\"insurance_order_sn\":\"\",\"insurance_order_id\":\"\"}"));
        TestBackend.await(() -> shadowOf(bargain).peekNextStartedActivity() != null);
        pay = shadowOf(bargain).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("V100", ((OrderData) pay.getSerializableExtra("order_data")).getProductId());

        // reBuy starts the detail page at once, so no wait is needed before reading the intent.
        bridge.reBuy(base64("{\"pack_id\":\"V100\"}"));
        Intent detail = shadowOf(bargain).getNextStartedActivity();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("V100", detail.getStringExtra("pack_id"));
    }

    private static String base64(String json) {
        // Bridge payloads are Base64-encoded JSON, and these payloads are ASCII, so the default
        // charset of getBytes does not change the bytes.
        return Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
    }

    @Test
    public void aBargainWithoutOrderGetsOneAndItsInsuranceIsPaidApart_expiredOnesAreBoughtAgain() throws Exception {
        // Status 4 shows as expired with a buy-again button, and status 7 as invalid with no
        // button. Status 2 is the won bargain without an order.
        MyBragainOrdetlistActivity list = orders(row("2", "B3", "", ""), row("4", "B4", "", ""), row("7", "B5", "", ""));
        assertEquals("已过期", text(row(list, 1), R.id.state_text));
        assertEquals("再次购买", text(row(list, 1), R.id.pay_text));
        assertEquals("已失效", text(row(list, 2), R.id.state_text));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.pay_text).getVisibility());

        row(list, 1).findViewById(R.id.pay_text).performClick();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A bargain won without an order: the order is made first; its insurance is a trade of its own.
        backend.put("api/VISA_BARGIN_ACTION_PAY", "{\"code\":100000,\"data\":{\"tradeId\":\"T78\",\"orderId\":\"O78\","
                + "\"insurance\":{\"tradeId\":\"T79\",\"orderId\":\"O79\",\"productName\":\"平安境外旅行险\"}}}");
        // Only trade_name is renamed, because the replaced text ends with trade_id and so does not
        // match the productlist name.
        backend.put("api/GETTRADEDETAILBYTRADEIDFOR152EXTEND", TRADE.replace("法国旅游签证\",\"trade_id\"", "平安境外旅行险\",\"trade_id\""));
        row(list, 0).findViewById(R.id.pay_text).performClick();
        // The choice dialog appears only after the pay action answer arrives.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("【保险】平安境外旅行险", ((TextView) choice.findViewById(R.id.item_insurance_name_textview)).getText().toString());
        choice.findViewById(R.id.sure).performClick();
        TestBackend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        OrderData insurance = (OrderData) shadowOf(list).getNextStartedActivity().getSerializableExtra("order_data");
        // The insurance trade is typed 21 and carries the pingancaixian marker, where the visa
        // trade above is typed 1.
        assertEquals("21", insurance.getTrade_type());
        assertEquals("pingancaixian", insurance.getPingAnCai());
    }

    @Test
    public void aBargainPaidAfterAnotherOnesInsuranceIsPaidAsAVisa() throws Exception {
        MyBragainOrdetlistActivity list = orders(row("2", "B3", "", ""), row("6", "B2", "T77", ""));
        backend.put("api/VISA_BARGIN_ACTION_PAY", "{\"code\":100000,\"data\":{\"tradeId\":\"T78\",\"orderId\":\"O78\","
                + "\"insurance\":{\"tradeId\":\"T79\",\"orderId\":\"O79\",\"productName\":\"平安境外旅行险\"}}}");
        backend.put("api/GETTRADEDETAILBYTRADEIDFOR152EXTEND", TRADE);
        row(list, 0).findViewById(R.id.pay_text).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        TestBackend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        // Consumes the insurance payment's intent, so the next check reads only the second row's
        // payment.
        shadowOf(list).getNextStartedActivity();

        row(list, 1).findViewById(R.id.pay_text).performClick();
        TestBackend.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The trade paid after an insurance trade is still typed 1: the insurance choice does not
        // carry over to it.
        assertEquals("1", ((OrderData) shadowOf(list).getNextStartedActivity().getSerializableExtra("order_data")).getTrade_type());
    }
}
