/*
 * Pays an order the way a product's order form hands it over: an OrderData extra opens
 * PaymentMethodSelectActivity. setUp puts the discount, order-creation and pay-number answers
 * shared by both tests. payWithUnionPay checks the pay page, confirms, and returns the intent for
 * UnionPay's loading screen. Each test then builds that screen, once with UPPayAssistEx reporting
 * no plugin and once with it reporting the plugin installed. tearDown resets that class-level flag
 * so it does not carry over into later tests.
 */
package com.taldator.main.passport.process.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.OrderData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.unionpay.apk.LoadingUnionPayActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job L4: paying an order as a product's order form hands it over (a day tour, type 50): the pay
 * page with its methods and the backend's discount tag, UnionPay's loading screen, which finds no
 * UnionPay plugin (unpaid); and, with the plugin that only a test may put in place, a payment
 * that succeeds and the success page with its recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAnOrderTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // The "立减5元" alert shows on the first row, UnionPay, as payWithUnionPay checks.
        backend.put("api/GET_PAYMENT_DISCOUNT_TYPE", "{\"code\":100000,\"data\":[{\"pmethod\":\"01\",\"alert\":\"立减5元\"}]}");
        backend.put("api/CREATE_XIAONNENG_ORDER", "{\"code\":100000}");
        // The tn returned here is what the loading screen receives and later hands to the plugin.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"tn\":\"TN1\"}}");
    }

    @After
    public void tearDown() {
        UPPayAssistEx.setPluginInstalled(false);
        backend.stop();
    }

    /** The pay page as the order form starts it, its methods listed; then "confirm" with the first (UnionPay). */
    private Intent payWithUnionPay(PaymentMethodSelectActivity[] page) throws Exception {
        OrderData order = new OrderData();
        order.setOrder_sn("T300");
        order.setAmount("120.00");
        order.setTrade_name("东京一日游");
        order.setTrade_detail("含午餐");
        order.setAccount_id("u1");
        order.setProductId("I5");
        order.setPrice("60.00");
        // Trade type 50 is the day tour. The success page later leaves category 50 out of its
        // recommendations.
        order.setTrade_type("50");
        order.setCountry_code("JP");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodSelectActivity.class).putExtra("order_data", order);
        PaymentMethodSelectActivity pay = Robolectric.buildActivity(PaymentMethodSelectActivity.class, intent).setup().get();
        page[0] = pay;
        ListView methods = pay.findViewById(R.id.order_payment_listView);
        // The method list fills in asynchronously, so the test waits for its four rows before
        // reading them.
        TestBackend.await(() -> methods.getChildCount() == 4);
        assertEquals("T300", ((TextView) pay.findViewById(R.id.payment_order_num_text_textview)).getText().toString());
        // The amount is shown with a leading ¥ sign.
        assertEquals("¥120.00", ((TextView) pay.findViewById(R.id.tv_showld_pay)).getText().toString());
        assertEquals("银联支付", ((TextView) methods.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立减5元", ((TextView) methods.getChildAt(0).findViewById(R.id.item_textview_tips)).getText().toString());
        assertEquals("支付宝支付", ((TextView) methods.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // The bottom bar confirms with the first method, UnionPay, which asks the backend for a
        // pay number.
        pay.findViewById(R.id.ll_bottom).performClick();
        // The loading screen starts only after the pay-number answer, so the test polls with peek,
        // which does not consume the intent.
        TestBackend.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent loading = shadowOf(pay).getNextStartedActivity();
        assertEquals(LoadingUnionPayActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("TN1", loading.getStringExtra("order_number_tn"));
        return loading;
    }

    @Test
    public void withoutUnionPaysPluginTheOrderStaysUnpaid() throws Exception {
        PaymentMethodSelectActivity[] pay = new PaymentMethodSelectActivity[1];
        // With the plugin flag false, building the loading screen shows the install dialog
        // straight away.
        Robolectric.buildActivity(LoadingUnionPayActivity.class, payWithUnionPay(pay)).setup();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(install).getMessage().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("取消安装银联插件", ShadowToast.getTextOfLatestToast());
        // A null result means the pay page started nothing, so no success page was opened.
        assertNull(shadowOf(pay[0]).getNextStartedActivity());
    }

    @Test
    public void aPaymentThePluginReportsDoneOpensTheSuccessPageWithOtherKindsOfProduct() throws Exception {
        // Set before the loading screen is built, because the screen checks for the plugin when it
        // starts.
        UPPayAssistEx.setPluginInstalled(true);
        PaymentMethodSelectActivity[] pay = new PaymentMethodSelectActivity[1];
        LoadingUnionPayActivity loading = Robolectric.buildActivity(LoadingUnionPayActivity.class, payWithUnionPay(pay))
                .setup().get();
        // The loading screen starts the plugin and passes it the tn.
        Intent plugin = shadowOf(loading).getNextStartedActivity();
        assertEquals("TN1", plugin.getStringExtra("tn"));
        // Put before the plugin's result is delivered, because that result triggers the status
        // request.
        backend.put("api/GET_TRADEDSTATUS_PAYING_NEW", "{\"code\":100000}");
        // receiveResult hands the loading screen the plugin's result with pay_result "success".
        // The success page is then started from the pay page, not from the loading screen.
        shadowOf(loading).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        TestBackend.await(() -> shadowOf(pay[0]).peekNextStartedActivity() != null);
        Intent success = shadowOf(pay[0]).getNextStartedActivity();
        assertEquals(NewPaymentSuccessfulActivity.class.getName(), success.getComponent().getClassName());

        // The success page recommends other kinds of product than the one paid for (a day tour, 50).
        backend.put("api/PAYMENT_SUCCESS_COUPON", "{\"code\":100000,\"data\":{\"content\":[]}}");
        // Two categories come back, 29 with one ticket and 50 with no items. Leaving out 50, the
        // type that was paid for, leaves one tab.
        backend.put("api/HALL_GETRECOMMENDBYCOUNTRY", "{\"code\":100000,\"data\":{\"recommand_list\":["
                + "{\"category_id\":\"29\",\"category_name\":\"门票\",\"items\":[{\"category_id\":\"29\",\"item_id\":\"I7\","
                + "\"title\":\"晴空塔\",\"subtitle\":\"s\",\"price\":\"100\",\"market_price\":\"120\"}]},"
                + "{\"category_id\":\"50\",\"category_name\":\"一日游\",\"items\":[]}]}}");
        NewPaymentSuccessfulActivity done = Robolectric.buildActivity(NewPaymentSuccessfulActivity.class, success).setup().get();
        // The title is built from the order's trade name.
        assertEquals("恭喜您成功购买东京一日游，支付成功",
                ((TextView) done.findViewById(R.id.new_payment_successful_order_title_textview)).getText().toString());
        assertEquals("订单号：T300", ((TextView) done.findViewById(R.id.new_payment_successful_order_num_text_textview)).getText().toString());
        TestBackend.await(() -> done.findViewById(R.id.first_title_textview) != null);
        assertEquals(1, ((ViewGroup) done.findViewById(R.id.mRadioGroup_content)).getChildCount());
        assertEquals("晴空塔", ((TextView) done.findViewById(R.id.first_title_textview)).getText().toString());
        done.findViewById(R.id.firstRelativelayout).performClick();
        Intent product = shadowOf(done).getNextStartedActivity();
        assertEquals(SingleCommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("I7", product.getStringExtra("item_id"));
    }
}
