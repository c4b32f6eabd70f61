/*
 * Opens OrderInfoDetailsNew2Activity in Robolectric with the extras an order row passes and a
 * canned GETTRADEDETAILBYTRADEIDFOR152EXTEND answer built from DETAIL, then taps what that order
 * status offers. The open helper waits until the order number shows, so each test acts on a filled
 * screen. The tests cover an unpaid order paid through UnionPay, a paid order's refund, a done
 * order's rating, and the call permission that guards the service line.
 */
package com.taldator.main.order.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.ecmall.gpermission.GomePermissionActivity;
import com.cyroza.ecmall.gpermission.GomePermissionManager;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.user.ui.MyCommentActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.refund.RefundActivity;
import com.taldator.unionpay.apk.LoadingUnionPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job L2: a visa order's detail, opened from my orders with the extras the order row gives it:
 * what it shows, paying it (UnionPay's loading screen takes the backend's trade number), the
 * recommended products under it, and what a paid or done order offers instead of paying.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaOrderDetailTest {

    /**
     * The two %s slots fill trade_status and refundStatus. Everything else is fixed: two
     * travelers, 399.00 due and one product.
     */
    private static final String DETAIL = "{\"code\":100000,\"data\":{\"trade_name\":\"日本单次旅游签证\",\"trade_id\":\"T100\","
            + "\"trade_status\":\"%s\",\"refundStatus\":\"%s\",\"amount\":\"399.00\",\"paidMoney\":\"0\",\"shouldPay\":\"399.00\","
            + "\"traveler\":[\"张三\",\"李四\"],\"travelercounts\":\"2\",\"travel_date\":\"2027-01-10\",\"country_code\":\"JP\","
            + "\"country\":\"日本\",\"visa_type\":\"1\",\"create_time\":\"2026-12-01 10:00:00\",\"delivery_type\":\"1\","
            + "\"contact_editable\":\"1\",\"isThirdOrder\":\"0\",\"isNorveniaCard\":\"0\","
            + "\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"email\":\"a@b.c\"},"
            + "\"productlist\":[{\"visa_type\":\"1\",\"price\":\"399.00\"}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Puts the detail answer for the given status, builds a new screen, and waits until T100 shows
     * in the order number field as the sign that the answer was applied. A second call replaces
     * the answer and builds another screen.
     */
    private OrderInfoDetailsNew2Activity open(String status, String refundStatus) throws Exception {
        backend.put("api/GETTRADEDETAILBYTRADEIDFOR152EXTEND", String.format(DETAIL, status, refundStatus));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDetailsNew2Activity.class)
                .putExtra("order_sn", "T100").putExtra("trade_type", "1").putExtra("tradeId", "T100")
                .putExtra("sub_order_sn", "S1").putExtra("comment_status", "0").putExtra("productId", "P1");
        OrderInfoDetailsNew2Activity detail = Robolectric.buildActivity(OrderInfoDetailsNew2Activity.class, intent).setup().get();
        TestBackend.await(() -> text(detail, R.id.order_info_number_value_textview).equals("T100"));
        return detail;
    }

    private static String text(OrderInfoDetailsNew2Activity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidVisaOrderShowsItsDetailAndIsPaidThroughUnionPay() throws Exception {
        backend.put("api/HOST_URL_ORDER_recommend", "{\"code\":100000,\"data\":{\"ticket\":[{\"countryId\":\"1\","
                + "\"item_id\":\"I9\",\"title\":\"东京塔门票\",\"subtitle\":\"s\",\"price\":\"50\",\"market_price\":\"80\"}]}}");
        // Status 1 with refund 0 is the unpaid case. The status reads as unpaid, travelercounts 2
        // shows as 2人, and each traveler gets its own child row.
        OrderInfoDetailsNew2Activity detail = open("1", "0");
        assertEquals("日本单次旅游签证", text(detail, R.id.order_info_title_textview));
        assertEquals("未支付", text(detail, R.id.order_info_status_value_textview));
        assertEquals("2人", text(detail, R.id.order_info_personnumber_value_textview));
        assertEquals(2, ((android.view.ViewGroup) detail.findViewById(R.id.visaperson_linearlayout)).getChildCount());
        assertEquals("399.00", text(detail, R.id.allprice));

        // The recommended ticket opens the ticket's page.
        TestBackend.await(() -> detail.findViewById(R.id.itemCityPlayNameLeft) != null);
        assertEquals("东京塔门票", text(detail, R.id.itemCityPlayNameLeft));
        detail.findViewById(R.id.itemCityPlayLinearLeft).performClick();
        assertEquals("I9", shadowOf(detail).getNextStartedActivity().getStringExtra("item_id"));

        // Pay with UnionPay: the backend's trade number goes to UnionPay's loading screen.
        detail.findViewById(R.id.visadetail_display_next_button).performClick();
        // The pay button opens a dialog of four payment methods, which shows after idling.
        // Position 0 is the one that leads to UnionPay.
        shadowOf(getMainLooper()).idle();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        assertEquals(4, methods.getCount());
        // The pay-number answer is put just before the choice, and its tn TN1 must reach
        // LoadingUnionPayActivity as order_number_tn.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"tn\":\"TN1\"}}");
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        // The pay number is answered off the main thread, so the started activity is polled before
        // it is taken.
        TestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent unionPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoadingUnionPayActivity.class.getName(), unionPay.getComponent().getClassName());
        assertEquals("TN1", unionPay.getStringExtra("order_number_tn"));
    }

    @Test
    public void aPaidOrderOffersItsRefundAndADoneOneItsRatingInsteadOfPaying() throws Exception {
        // Status 3 with refund status 1 hides the pay button and offers a refund. The refund
        // screen gets sub_order_sn S1 from the opening extras and shouldPay from the answer.
        OrderInfoDetailsNew2Activity paid = open("3", "1");
        assertEquals(View.GONE, paid.findViewById(R.id.visadetail_display_next_button).getVisibility());
        assertEquals("申请退款", text(paid, R.id.tv_refund));
        paid.findViewById(R.id.tv_refund).performClick();
        Intent refund = shadowOf(paid).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("S1", refund.getStringExtra("sub_order_sn"));
        assertEquals("399.00", refund.getStringExtra("shouldPay"));

        // Status 6 hides the pay button and offers a rating, and the rating screen receives
        // tradeId T100.
        OrderInfoDetailsNew2Activity done = open("6", "0");
        assertEquals(View.GONE, done.findViewById(R.id.visadetail_display_next_button).getVisibility());
        assertEquals("立即评价", text(done, R.id.evalution_textview));
        done.findViewById(R.id.evalution_textview).performClick();
        Intent rate = shadowOf(done).getNextStartedActivity();
        assertEquals(MyCommentActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("T100", rate.getStringExtra("tradeId"));
    }

    /** The service line under the order: a tap asks for the call permission first, and calls once it is granted. */
    @Test
    public void theServiceLineIsCalledOnlyAfterTheCallPermissionIsGranted() throws Exception {
        OrderInfoDetailsNew2Activity detail = open("1", "0");
        // The tap first starts the permission helper, which is an intent with a component, not the
        // call itself.
        detail.findViewById(R.id.descTextView).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertNotNull("no call before the permission", asked.getComponent());
        // The helper is built from that intent, and the grant is set on the shadow application and
        // delivered with the helper's request code. Only then does the detail screen start its
        // call.
        GomePermissionActivity helper = Robolectric.buildActivity(GomePermissionActivity.class, asked).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        helper.onRequestPermissionsResult(GomePermissionManager.RXREQUESTCODE,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The call is a direct ACTION_CALL with a tel: URI, which needs CALL_PHONE, so the
        // permission has to be granted before it.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }
}
