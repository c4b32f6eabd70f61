/*
 * Drives the my-orders screen in Robolectric against a local TestBackend that answers each
 * endpoint key with canned JSON. A test puts the order-list answer, starts
 * ChannelOrderListFragmentActivity on a chosen tab, and waits until every tab's list request has
 * been answered. It then finds rows through the tab's fragment, looked up by its title as the tag,
 * and clicks their buttons. setUp starts the backend and sets a user id before any screen is
 * built, and tearDown stops it, so each test sees only the answers it put itself.
 */
package com.taldator.main.order.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Job L1: my orders, opened on a tab as the My tab's order buttons open it; a row's pay (unpaid:
 * the billing stand-in has no Alipay app), cancel and detail; and which orders a tab keeps and
 * which actions a row offers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * The three %s are, in order, the main order's status, the sub-order's status and its
     * commentcount. For example, format(VISA_ORDER, "4", "4", "2") is a status-4 order with two
     * comments. Tests give each row its own number by replacing "T100", which occurs only once in
     * the string.
     */
    private static final String VISA_ORDER = "{\"orderSn\":\"T100\",\"orderStatus\":\"%s\",\"orderType\":\"1\","
            + "\"createTime\":\"2026-12-01 10:00:00\",\"shouldPay\":\"399.00\",\"paidMoney\":\"0\",\"source\":\"1\","
            + "\"list\":[{\"subOrderId\":\"S1\",\"type\":\"1\",\"status\":\"%s\",\"productName\":\"日本单次旅游签证\","
            + "\"productId\":\"P1\",\"img\":\"http://127.0.0.1:1/p.jpg\",\"countryCode\":\"JP\",\"commentcount\":\"%s\"}]}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set on the login singleton before any screen is built, so every screen built in the test
        // finds this user id.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every tab is answered from the same list endpoint with the same rows, so which orders a tab
     * keeps is decided by the screen, not by the backend. The rows are joined with commas into the
     * JSON array, and with no rows the array is empty.
     */
    private ChannelOrderListFragmentActivity open(int tab, String... rows) throws Exception {
        backend.put("api/GET_CHANNEL_ORDER", "{\"code\":100000,\"data\":{\"list\":[" + String.join(",", rows) + "]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelOrderListFragmentActivity.class)
                .putExtra(ChannelOrderListFragmentActivity.KEY_SELECT_INDEX, tab);
        ChannelOrderListFragmentActivity orders = Robolectric.buildActivity(ChannelOrderListFragmentActivity.class, intent)
                .setup().get();
        TestBackend.awaitAnswers(); // each tab asks for its own list
        return orders;
    }

    /** A tab's order row at the position (row 0 is the blank header), once the list shows it. */
    private static View row(ChannelOrderListFragmentActivity orders, String tab, int position) throws InterruptedException {
        // Waits for both conditions because a child at the position may exist without being an
        // order row. getChildAt counts only the list's attached children, so the position has to
        // be on screen.
        TestBackend.await(() -> list(orders, tab).getChildAt(position) != null
                && list(orders, tab).getChildAt(position).findViewById(R.id.main_order_number_textview) != null);
        return list(orders, tab).getChildAt(position);
    }

    private static ListView list(ChannelOrderListFragmentActivity orders, String tab) {
        // Returns the list inside the fragment whose tag equals the tab title. An unknown tag, or
        // a fragment with no view yet, throws a NullPointerException here.
        return orders.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.channel_order_listView);
    }

    /** Whether the view and every parent up to the row are visible. */
    private static boolean shownIn(View row, View view) {
        // The row itself is not checked, only the view and the parents below it. The view must lie
        // inside the row, or the climb reaches a parent that is not a View and the cast fails.
        for (View v = view; v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void anUnpaidOrderIsPaidCancelledAndOpened() throws Exception {
        // Passing "1", "1", "0" makes the main order and the sub-order both status 1, with no
        // comments.
        ChannelOrderListFragmentActivity orders = open(1, String.format(VISA_ORDER, "1", "1", "0"));
        View row = row(orders, "待付款", 1);
        assertEquals("订单号：T100", ((TextView) row.findViewById(R.id.main_order_number_textview)).getText().toString());
        assertEquals("日本单次旅游签证", ((TextView) row.findViewById(R.id.sub_order_title)).getText().toString());
        assertEquals("399.00", ((TextView) row.findViewById(R.id.main_order_amount_textview)).getText().toString());

        // Pay: the methods pop up; Alipay gets its parameters from the backend, then finds no Alipay app.
        row.findViewById(R.id.main_order_pay_button).performClick();
        // The click posts the pay-method dialog, and idling the main looper shows it before
        // getLatestDialog reads it.
        shadowOf(getMainLooper()).idle();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        assertEquals(4, methods.getCount());
        // Put only now, after the dialog has opened, because the click on item 1 is what requests
        // it.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL",
                "{\"code\":100000,\"data\":{\"params\":\"partner=1\",\"sign\":\"s\",\"sign_type\":\"RSA\"}}");
        // Position 1 is Alipay. The arguments are the clicked child view, the adapter position and
        // the row id.
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        // The toast comes only after the backend has answered, so the test polls for it instead of
        // just idling the looper.
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());

        // Cancel, confirmed in the dialog: the backend's answer is shown and the lists reload.
        backend.put("api/CANCEL_ORDER_URL_FOR135", "{\"code\":100000}");
        row.findViewById(R.id.main_order_cancel_button).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand button is the one that confirms the cancel and sends the cancel request.
        confirm.findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        TestBackend.await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Waits for the list reloads that the cancel starts. The row is then fetched again below,
        // because the reload can rebuild the list's children.
        TestBackend.awaitAnswers();

        // A visa sub-order opens the visa order's detail.
        row(orders, "待付款", 1).findViewById(R.id.sub_order_relativeLayout).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T100", detail.getStringExtra("tradeId"));
        assertEquals("S1", detail.getStringExtra("sub_order_sn"));
        // The detail receives the order number, the sub-order id and a comment status, here "0",
        // the same value as the row's commentcount.
        assertEquals("0", detail.getStringExtra("comment_status"));
    }

    @Test
    public void onlyUnpaidOrdersOfferPayAndOnlyUncommentedDoneOrdersWaitForARating() throws Exception {
        // Three orders: T1 has status 4 and no comments, T2 has status 4 and two comments, and T3
        // has status 3.
        ChannelOrderListFragmentActivity orders = open(3,
                String.format(VISA_ORDER, "4", "4", "0").replace("T100", "T1"),
                String.format(VISA_ORDER, "4", "4", "2").replace("T100", "T2"),
                String.format(VISA_ORDER, "3", "3", "0").replace("T100", "T3"));

        ListView toRate = list(orders, "待评价");
        // T2 is left out because it has comments, and T3 because it is not status 4, so the count
        // is 3.
        assertEquals(1 + 1 + 1, toRate.getCount()); // the blank header, T1, the load-more footer
        assertEquals("订单号：T1", ((TextView) row(orders, "待评价", 1).findViewById(R.id.main_order_number_textview)).getText().toString());

        ListView all = list(orders, "全部");
        // In the all-orders tab the header is at 0 and T1, T2 and T3 follow, so T3 is at 3.
        // Calling getView with a null convertView inflates a fresh row, even one that is off
        // screen.
        View paid = all.getAdapter().getView(3, null, all);
        assertEquals("订单号：T3", ((TextView) paid.findViewById(R.id.main_order_number_textview)).getText().toString());
        assertTrue(shownIn(paid, paid.findViewById(R.id.main_order_number_textview)));
        assertFalse(shownIn(paid, paid.findViewById(R.id.main_order_pay_button)));
        assertFalse(shownIn(paid, paid.findViewById(R.id.main_order_cancel_button)));
    }
}
