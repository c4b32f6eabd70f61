/*
 * Opens WiFi and phone-card order details from a canned order answer and checks which layout the
 * order's partition_id selects. partition "1" fills a WifiOrderInfoFragment and "3" shows the
 * phone-card section, while status "1" or "3" decides between unpaid and paid and whether the pay
 * bar shows. SentRequests records every request body, so the tests can check what was sent and
 * that later calls never happened. The unpaid WiFi case follows UnionPay from the method dialog
 * through LoadingUnionPayActivity to its plugin-install prompt.
 */
package com.taldator.phonecard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.unionpay.apk.LoadingUnionPayActivity;
import com.taldator.wifi.WifiOrderInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job J3: a WiFi order opened from the order list: its rental shown, and paying it with UnionPay,
 * whose plugin is not installed here, so it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCardAndWifiOrderInfoTest {

    /**
     * A new canned backend for each test. Registering an endpoint again replaces its answer for
     * the next screen that asks.
     */
    private TestBackend backend;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // Recording starts after login is set up, so only the screens' own requests are captured.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * One canned detail answer for trade W900 that both layouts share. The only part that varies
     * is partition_id, which picks the layout. It holds a total of "180.00", a discount of "20", a
     * stay of 3 days and one sku at "30" with count "2".
     */
    static String order(String partition) {
        return "{\"code\":100000,\"data\":{\"trade_id\":\"W900\",\"partition_id\":\"" + partition + "\",\"create_time\":\"2026-12-15 09:00\","
                + "\"totalMoney\":\"180.00\",\"favorMoney\":\"20\",\"product_id\":\"W1\",\"usedate\":\"2026-12-25 00:00:00\",\"useday\":\"3\","
                + "\"returndate\":\"2026-12-27 00:00:00\",\"takeup_type\":\"2\",\"takeup_address\":\"浦东机场T2\",\"sendback_address\":\"首都机场T3\","
                + "\"express_type\":\"2\",\"express_status\":\"1\",\"express_address\":\"北京朝阳区建国路1号\",\"express_num\":\"SF100\","
                + "\"contact_name\":\"李明\",\"contact_mobile\":\"13800000000\",\"sku\":[{\"sku_desc\":\"日本WiFi 4G\",\"sku_price\":\"30\",\"sku_count\":\"2\"}]}}";
    }

    /** The order as the order list opens it. */
    private static PhoneCardAndWifiOrderInfoActivity open(String status, String name) {
        // createIntent takes the trade id, status, product name, country and one more id. The
        // extras added afterwards are the ones the order list also puts in, with an empty
        // is_shoppingcar.
        Intent intent = PhoneCardAndWifiOrderInfoActivity.createIntent(RuntimeEnvironment.getApplication(), "W900", status, name, "JP", "S1");
        intent.putExtra("order_sn", "W900").putExtra("is_shoppingcar", "").putExtra("countryCode", "JP");
        return Robolectric.buildActivity(PhoneCardAndWifiOrderInfoActivity.class, intent).setup().get();
    }

    /**
     * Reads a TextView's text as a String; fails with a ClassCastException or a
     * NullPointerException if the id is not a TextView on the screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidWifiOrderIsShownAndUnionPayWithoutItsPluginLeavesItUnpaid() throws Exception {
        backend.put("api/GET_WIFI_ORDER_DETAIL_URL", order("1"));
        PhoneCardAndWifiOrderInfoActivity info = open("1", "日本WiFi");
        // The detail arrives asynchronously, so this waits until the fragment is attached and its
        // view, which holds tv_usedate, has been inflated.
        TestBackend.await(() -> info.getSupportFragmentManager().findFragmentById(R.id.fl_phone_card_layout) != null
                && info.findViewById(R.id.tv_usedate) != null);
        // The detail request must carry the trade id from the intent.
        assertTrue(sent.data("GET_WIFI_ORDER_DETAIL_URL").contains("\"trade_id\":\"W900\""));
        assertTrue(info.getSupportFragmentManager().findFragmentById(R.id.fl_phone_card_layout) instanceof WifiOrderInfoFragment);
        assertEquals("待付款", text(info, R.id.os_order_info_status_value_textview));
        assertEquals("日本WiFi 4G", text(info, R.id.os_order_info_title_textview));
        // The count comes from sku_count "2" with its unit added, and the days on the next line
        // come from useday "3".
        assertEquals("2台", text(info, R.id.os_order_info_personnumber_value_textview));
        assertEquals("3天", text(info, R.id.os_order_traveltime_value_textview));
        assertEquals("首都机场T3", text(info, R.id.tv_sendback_address));
        // In the WiFi layout, totalMoney is shown exactly as sent, with both decimals.
        assertEquals("180.00", text(info, R.id.item_single_price));

        // no device wallet here: the methods are UnionPay, Alipay, WeChat and ICBC
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"tn\":\"TN7\"}}");
        // Clicking the pay area opens a dialog whose pop_select_layout list holds the payment
        // methods; the test waits because that list may appear later.
        info.findViewById(R.id.single_commodity_detail).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout) != null);
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        assertEquals(4, methods.getAdapter().getCount());
        // Row 0 is UnionPay. Choosing it fetches a transaction number from
        // GET_NEW_PAY_NO_PROXY_URL and passes it on as order_number_tn.
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        TestBackend.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent loading = shadowOf(info).getNextStartedActivity();
        assertEquals(LoadingUnionPayActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("TN7", loading.getStringExtra("order_number_tn"));

        // Without the plugin, building the loading activity shows an install prompt as its latest
        // alert dialog.
        LoadingUnionPayActivity unionPay = Robolectric.buildActivity(LoadingUnionPayActivity.class, loading).setup().get();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(install).getMessage().toString());
        // Pressing the positive button ends with the toast checked below, with no activity started
        // and no paying-status request sent, so the order is never marked paid.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("取消安装银联插件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unionPay).getNextStartedActivity());
        assertEquals(0, sent.count("GET_TRADEDSTATUS_PAYING_NEW"));
    }

    @Test
    public void aPhoneCardOrderShowsItsDeliveryAndAPaidOrderNoPayBar() throws Exception {
        // partition "3" takes the phone-card path, so no fragment is put into fl_phone_card_layout
        // and fl_phone_card_order_info becomes visible.
        backend.put("api/GET_WIFI_ORDER_DETAIL_URL", order("3"));
        PhoneCardAndWifiOrderInfoActivity card = open("3", "日本电话卡");
        TestBackend.await(() -> card.findViewById(R.id.fl_phone_card_order_info).getVisibility() == View.VISIBLE);
        assertNull(card.getSupportFragmentManager().findFragmentById(R.id.fl_phone_card_layout));
        assertEquals("已付款", text(card, R.id.os_order_info_status_value_textview));
        // The product name comes from the intent's name argument, not from the sku description.
        assertEquals("日本电话卡", text(card, R.id.tv_product_name));
        // The price shown is the sku's sku_price with a ¥ prefix, not the order total.
        assertEquals("¥30", text(card, R.id.tv_product_price));
        // express_type "2" and express_status "1" map to string resources, so the checks compare
        // against getString rather than literal text.
        assertEquals(card.getString(R.string.phone_card_general_express), text(card, R.id.tv_express_type));
        assertEquals(card.getString(R.string.have_posted), text(card, R.id.tv_express_status));
        assertEquals("北京朝阳区建国路1号", text(card, R.id.tv_express_address));
        assertEquals("SF100", text(card, R.id.tv_express_num));
        // favorMoney "20" is shown as a negative amount.
        assertEquals("¥ -20", text(card, R.id.tv_coupon_text));
        // Status "3" is paid, so the pay bar is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.item_single_commodity_bootm).getVisibility());

        // a paid WiFi order has no pay bar either
        backend.put("api/GET_WIFI_ORDER_DETAIL_URL", order("1"));
        // Same paid status with partition "1", to show the WiFi layout also hides the pay bar when
        // paid.
        PhoneCardAndWifiOrderInfoActivity wifi = open("3", "日本WiFi");
        TestBackend.await(() -> wifi.getSupportFragmentManager().findFragmentById(R.id.fl_phone_card_layout) != null);
        assertEquals("日本WiFi 4G", text(wifi, R.id.os_order_info_title_textview));
        assertEquals("已付款", text(wifi, R.id.os_order_info_status_value_textview));
        assertEquals(View.GONE, wifi.findViewById(R.id.item_single_commodity_bootm).getVisibility());
    }

    @Test
    public void anUnpaidPhoneCardOrderWithoutDiscountShowsItsTotal() throws Exception {
        // The discount field is emptied so the order has no coupon amount.
        backend.put("api/GET_WIFI_ORDER_DETAIL_URL", order("3").replace("\"favorMoney\":\"20\"", "\"favorMoney\":\"\""));
        PhoneCardAndWifiOrderInfoActivity card = open("1", "日本电话卡");
        TestBackend.await(() -> card.findViewById(R.id.fl_phone_card_order_info).getVisibility() == View.VISIBLE);
        assertEquals("待付款", text(card, R.id.os_order_info_status_value_textview));
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_single_commodity_bootm).getVisibility());
        // In the phone-card layout the total "180.00" comes back as "180.0", while the WiFi layout
        // shows it as sent.
        assertEquals("180.0", text(card, R.id.item_single_price));
        // An empty favorMoney leaves the coupon text empty instead of showing a zero amount.
        assertEquals("", text(card, R.id.tv_coupon_text));
    }
}
