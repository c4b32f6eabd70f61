/*
 * Walks a cart from the main tab screen to payment; ShoppingCartTest supplies the cart answer and
 * the helper that opens the cart tab. The balance screen takes a contact through an activity
 * result. Its settle tap then validates the cart and creates one combined order, whose answer
 * gives the order numbers passed to the payment screen. That screen loads the combined order from
 * GET_SHOPPINGCAR_UNION_INFO and, once a method is confirmed, requests payment parameters. The
 * second test opens the other payment screen straight from a parsed order.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.fragment.ShoppingCartTest;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.shoppingcar.ShoppingCarUnionPayResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job K9: checking out the cart: 去结算 opens the balance with the cart's total, a contact is
 * picked, the cart is validated and ordered as one combined order, and the combined payment screen
 * shows the server's amount and offers the payment methods, the first of which asks for its
 * payment parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // The cart and its empty coupon and relationship lists are answered for every test, so the
        // cart tab can load.
        backend.put("api/GET_SHOPPINGCAR_LIST", ShoppingCartTest.CART);
        backend.put("api/GET_SHOPPINGCAR_COUPON_LIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/GET_SHOPPINGCAR_RELATIONSHIP_LIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theCartIsOrderedAsOneOrderAndOfferedForPayment() throws Exception {
        // SC1 is marked as valid, which lets the order be created from it.
        backend.put("api/SHOPPINGCAR_VALISATE", "{\"code\":100000,\"data\":{\"skuinfo\":[{\"shoppingcart_id\":\"SC1\",\"isok\":\"1\"}]}}");
        // The combined order number UN1 and the trade order TO1 come back on the payment intent.
        backend.put("api/SHOPPINGCAR_CREATE_ORDER", "{\"code\":100000,\"data\":{\"union_order_no\":\"UN1\",\"tradeorders\":[{\"tradeorderid\":\"TO1\"}]}}");
        backend.put("api/GET_SHOPPINGCAR_UNION_INFO", "{\"code\":100000,\"data\":{\"order_money\":\"900\",\"order_favormoney\":\"0\","
                + "\"union_order_id\":\"UN1\",\"order_info\":[{\"prod_name\":\"富士山一日游\",\"prod_type\":\"51\",\"prod_classid\":\"50\","
                + "\"prod_partitionid\":\"0\",\"tradeorderid\":\"TO1\",\"skuinfo\":[]}]}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        View cart = ShoppingCartTest.openCart(tabs).getView();
        cart.findViewById(R.id.tv_settle).performClick();
        Intent balanceIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ShoppingCarBalanceActivity.class.getName(), balanceIntent.getComponent().getClassName());

        ShoppingCarBalanceActivity balance = Robolectric.buildActivity(ShoppingCarBalanceActivity.class, balanceIntent).setup().get();
        // The balance shows the cart's total in the form 900.0.
        assertEquals("900.0", ((TextView) balance.findViewById(R.id.tv_shouldPay_price)).getText().toString());
        balance.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        // The contact picker was started for a result and is answered by hand with a contact under
        // contact_select.
        ShadowActivity.IntentForResult pick = shadowOf(balance).getNextStartedActivityForResult();
        OrderContactInfo contact = new OrderContactInfo();
        contact.setId("C1");
        contact.setName("张三");
        contact.setMobile("13800000000");
        contact.setProvince("北京");
        contact.setCity("北京");
        contact.setAddr_info("东城区1号");
        shadowOf(balance).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        assertEquals("张三", ((TextView) balance.findViewById(R.id.item_data_num_textView)).getText().toString());
        // Clearing drops the picker's queued intent, so the wait below ends only on what the
        // settle tap starts.
        shadowOf(balance).clearNextStartedActivities();
        SentRequests sent = SentRequests.record();
        balance.findViewById(R.id.tv_settle).performClick();
        TestBackend.await(() -> shadowOf(balance).peekNextStartedActivity() != null);
        assertTrue(sent.data("SHOPPINGCAR_CREATE_ORDER").contains("SC1"));
        Intent payIntent = shadowOf(balance).getNextStartedActivity();
        assertEquals(ShoppingCarUnionPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // order_sn carries the trade order, and is_shoppingcar carries the combined order number.
        assertEquals("TO1", payIntent.getStringExtra("order_sn"));
        assertEquals("UN1", payIntent.getStringExtra("is_shoppingcar"));
        // The balance finishes once payment opens, so back does not return to it.
        assertTrue(balance.isFinishing());

        ShoppingCarUnionPayActivity pay = Robolectric.buildActivity(ShoppingCarUnionPayActivity.class, payIntent).setup().get();
        TextView shouldPay = pay.findViewById(R.id.tv_shouldPay_price);
        // The amount comes from order_money 900 in the union-info answer and reads 900.0 once
        // loaded.
        TestBackend.await(() -> "900.0".equals(shouldPay.getText().toString()));
        pay.findViewById(R.id.tv_settle).performClick();
        Dialog methods = ShadowDialog.getLatestDialog();
        assertEquals("支付方式选择", ((TextView) methods.findViewById(R.id.title)).getText().toString());
        // Confirming the method dialog with its preselected choice sends one request for payment
        // parameters.
        methods.findViewById(R.id.sure_text).performClick();
        TestBackend.await(() -> sent.count("GET_NEW_SHOPPINGCAR_PAY_NO_PROXY_URL") == 1);
        assertEquals(1, sent.count("GET_NEW_SHOPPINGCAR_PAY_NO_PROXY_URL"));
    }

    @Test
    public void theOrderPaymentScreenListsTheOrdersBeingPaid() throws Exception {
        ShoppingCarUnionPayResponseVo.DataBean order = Json_U.parseJsonToObj("{\"order_money\":\"900\",\"union_order_id\":\"UN1\","
                + "\"order_info\":[{\"prod_name\":\"富士山一日游\",\"prod_type\":\"51\",\"prod_classid\":\"50\",\"prod_partitionid\":\"0\","
                + "\"tradeorderid\":\"TO1\",\"skuinfo\":[]}]}", ShoppingCarUnionPayResponseVo.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCarPayActivity.class).putExtra("order_data", order);
        ShoppingCarPayActivity pay = Robolectric.buildActivity(ShoppingCarPayActivity.class, intent).setup().get();
        // Idling lets the list bind its rows before their text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Screens.text gathers the list's text, so the product name and the order number line can
        // be checked together.
        String rows = Screens.text(pay.findViewById(R.id.rc_goods));
        assertTrue(rows, rows.contains("富士山一日游") && rows.contains("订单号：TO1"));
    }
}
