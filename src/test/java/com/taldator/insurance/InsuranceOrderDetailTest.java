/*
 * Opens insurance orders under Robolectric against a stub backend and checks what each detail
 * screen shows and starts. One test goes from the order list to the newer detail and checks its
 * policyholder, one row per insured, the pay dialog's request, and the policy file written to disk
 * from a Base64 answer. The other builds the older detail for a paid order and goes through the
 * policy lookup, a new start date chosen in the calendar and confirmed, and the contact and refund
 * screens. Requests are checked through SentRequests, recorded just before the action that sends
 * them.
 */
package com.taldator.insurance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.library.dateview.CalendarPickerView;
import com.taldator.library.dateview.CalendarTaps;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.order.ui.ChannelOrderListFragmentActivity;
import com.taldator.main.order.ui.OrderInfoDetailsModifyContactActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.refund.RefundActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/**
 * Job D5: an insurance order opened from the order list: the Ping An detail (policyholder, one row
 * per insured, pay an unpaid order, download an issued policy), and the older detail of a paid
 * order (its policy, a new effective date, the contact, the refund).
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceOrderDetailTest {

    /**
     * Base64 of a short PDF-like text, without line breaks. The download must decode it back into
     * the exact bytes checked at the end of the first test.
     */
    private static final String POLICY = Base64.encodeToString("%PDF-1.4 policy".getBytes(), Base64.NO_WRAP);

    private TestBackend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Sets the user id before the order list or detail screens are built.
        LoginServer_U.getInstance(app).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void thePingAnOrderShowsItsPeopleIsPaidAndGivesTheIssuedPolicy() throws Exception {
        // Two sub-orders: S1 has insurance_status 1 and cover dates, S2 has status 0. Only the
        // status-1 row gets a download link. The amount of 96 is the total of the two shouldpay
        // values of 48.
        backend.put("api/GETANINSURANCEORDERDETAIL", "{\"code\":100000,\"data\":{\"order_id\":\"T500\",\"sub_name\":\"平安境外险\","
                + "\"insurance_amount\":\"96\",\"trade_status\":\"1\",\"contact_persons\":{\"name_cn\":\"张三\",\"name_en\":\"ZHANGSAN\",\"sex\":\"1\","
                + "\"birthday\":\"1985-06-01\",\"id_type\":\"2\",\"passport_number\":\"E12345678\",\"phone\":\"13800000000\",\"email\":\"zs@example.com\"},"
                + "\"suborders\":[{\"suborder_id\":\"S1\",\"name_cn\":\"张三\",\"shouldpay\":\"48\",\"insurance_status\":\"1\",\"sex\":\"1\",\"id_type\":\"2\","
                + "\"passport_number\":\"E12345678\",\"effective_startdate\":\"2027-01-10\",\"effective_enddate\":\"2027-01-17\"},"
                + "{\"suborder_id\":\"S2\",\"name_cn\":\"李四\",\"shouldpay\":\"48\",\"insurance_status\":\"0\",\"sex\":\"2\"}]}}");
        // Type 2 carries the policy in filestream.
        backend.put("api/GETPINGANINSURANCEFILE_URL", "{\"code\":100000,\"data\":{\"type\":\"2\",\"filestream\":\"" + POLICY + "\"}}");
        // opened from my orders
        backend.put("api/GET_CHANNEL_ORDER", "{\"code\":100000,\"data\":{\"list\":[{\"orderSn\":\"T500\",\"orderStatus\":\"1\",\"orderType\":\"21\","
                + "\"list\":[{\"subOrderId\":\"S1\",\"type\":\"21\",\"status\":\"1\",\"productId\":\"5\",\"img\":\"\",\"insuranceExtra\":{\"insuranceChn\":\"3\"}}]}]}}");
        // The order list opens from its "全部" tab fragment.
        ChannelOrderListFragmentActivity orders = Robolectric.buildActivity(ChannelOrderListFragmentActivity.class).setup().get();
        ListView all = orders.getSupportFragmentManager().findFragmentByTag("全部").getView().findViewById(R.id.channel_order_listView);
        // Waits until the list has a row at child index 1 with a sub-order area, which the test
        // taps.
        TestBackend.await(() -> all.getChildAt(1) != null && all.getChildAt(1).findViewById(R.id.sub_order_relativeLayout) != null);
        all.getChildAt(1).findViewById(R.id.sub_order_relativeLayout).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(NewPingAnInsuranceOrderInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewPingAnInsuranceOrderInfoDetailActivity detail = Robolectric.buildActivity(NewPingAnInsuranceOrderInfoDetailActivity.class, intent).setup().get();
        LinearLayout insured = detail.findViewById(R.id.pingan_insured_linearlayout);
        // One view per insured is added once the detail answer arrives.
        TestBackend.await(() -> insured.getChildCount() == 2);

        assertEquals("平安境外险", text(detail, R.id.pingan_name_textview));
        assertEquals("张三", text(detail, R.id.pingan_policyholder_znname_value_textview));
        assertEquals("E12345678", text(detail, R.id.pingan_policyholder_cernumber_value_textview));
        // Sex "1" is shown as 男.
        assertEquals("男", text(detail, R.id.pingan_policyholder_sex_value_textview));
        View first = insured.getChildAt(0);
        View second = insured.getChildAt(1);
        assertEquals("李四", ((TextView) second.findViewById(R.id.pingan_insured_znname_value_textview)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.pingan_downloadpolicy_textview).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.pingan_downloadpolicy_textview).getVisibility());

        SentRequests sent = SentRequests.record();
        detail.findViewById(R.id.pinganinsurance_display_next_button).performClick();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // The pay dialog offers a single method.
        assertEquals(1, methods.getAdapter().getCount());
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        TestBackend.await(() -> sent.count("GET_NEW_PAY_NO_PROXY_URL") == 1);
        String pay = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(pay, pay.contains("\"out_order_id\":\"T500\""));
        assertTrue(pay, pay.contains("\"amount\":\"96\""));
        // The pay request carries the order id, the order's insurance_amount rather than one
        // sub-order's price, and channel 1.
        assertTrue(pay, pay.contains("\"channel_id\":\"1\""));

        first.findViewById(R.id.pingan_downloadpolicy_textview).performClick();
        // The download ends in a dialog that shows the saved file's path.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_text_textView) != null);
        String asked = sent.data("GETPINGANINSURANCEFILE_URL");
        assertTrue(asked, asked.contains("\"sub_order_id\":\"S1\""));
        assertTrue(asked, asked.contains("\"order_id\":\"T500\""));
        String path = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_text_textView)).getText().toString();
        // The file name is 保单 followed by the sub-order id and .pdf.
        assertTrue(path, path.endsWith("保单S1.pdf"));
        assertEquals("%PDF-1.4 policy", new String(Files.readAllBytes(new File(path).toPath())));
    }

    @Test
    public void aPaidOrderGivesItsPolicyMovesItsStartDateAndOpensContactAndRefund() throws Exception {
        // A paid order that allows a refund and a change of start date, with a 7-day cover.
        backend.put("api/INSURANCE_GETINSURANCEDETAILS_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"T600\",\"sub_name\":\"史带旅行险\","
                + "\"trade_status\":\"3\",\"insurance_status\":\"1\",\"trade_type\":\"1\",\"amount\":\"60\",\"paidmoney\":\"60\","
                + "\"InsuranceType\":\"2\",\"isThirdOrder\":\"0\",\"refundStatus\":\"1\",\"insurance_start_editable\":\"1\","
                + "\"effective_startdate\":\"2027-02-01\",\"effective_enddate\":\"2027-02-07\","
                + "\"insurance\":{\"count\":\"1\",\"day\":\"7\",\"start_date\":\"2027-02-01\"},"
                + "\"visa_persons\":[{\"name_cn\":\"张三\",\"name_en\":\"ZHANG SAN\",\"sex\":\"1\",\"birthday\":\"1985-06-01\",\"passport_number\":\"E12345678\"}],"
                + "\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"email\":\"zs@example.com\"},"
                + "\"suborders\":[{\"suborder_id\":\"S6\",\"type\":\"21\",\"shouldpay\":\"60\"}]}}");
        // Type 3 comes with no file, so the screen can only show a toast.
        backend.put("api/INSURANCE_GETINSURANCEFILE_URL", "{\"code\":100000,\"data\":{\"type\":\"3\"}}");
        backend.put("api/INSURANCE_CHANGEINSUEFFECTTIME_URL", "{\"code\":100000,\"data\":{\"isok\":\"1\"}}");
        Intent intent = new Intent(app, InsuranceOrderInfoDetailActivity.class).putExtra("order_sn", "M600").putExtra("tradeId", "T600")
                .putExtra("sub_order_sn", "S6").putExtra("productId", "5");
        InsuranceOrderInfoDetailActivity detail = Robolectric.buildActivity(InsuranceOrderInfoDetailActivity.class, intent).setup().get();
        TestBackend.await(() -> text(detail, R.id.insuranceorder_info_title_textview).length() > 0);
        // Before any change the two dates are joined by 至 with no spaces.
        assertEquals("2027-02-01至2027-02-07", text(detail, R.id.insuranceorder_insurance_effdate_value_textview));
        // A paid order hides the pay button.
        assertEquals(View.GONE, detail.findViewById(R.id.insurance_display_next_button).getVisibility());
        LinearLayout people = detail.findViewById(R.id.insuranceperson_linearlayout);
        // Each person line joins the Chinese name, the English name, the sex, the birthday and the
        // passport number with single spaces.
        assertEquals("张三 ZHANG SAN 男 1985-06-01 E12345678", ((TextView) people.getChildAt(0).findViewById(R.id.tv_insuranceorder_persondata)).getText().toString());

        SentRequests sent = SentRequests.record();
        detail.findViewById(R.id.insurance_display_poliy_button).performClick();
        TestBackend.await(() -> sent.count("INSURANCE_GETINSURANCEFILE_URL") == 1 && ShadowToast.getLatestToast() != null);
        assertEquals("未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要", ShadowToast.getTextOfLatestToast());

        // a new start date from the calendar, confirmed, moves the 7-day cover with it
        detail.findViewById(R.id.insuranceorder_insurance_effdate_relativelayout).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(VisaSelcetNewActivity.class.getName(), opened.getComponent().getClassName());
        VisaSelcetNewActivity picker = Robolectric.buildActivity(VisaSelcetNewActivity.class, opened).setup().get();
        // Lets the calendar finish its delayed layout before a cell is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 20);
        // tap returns true only when it found and clicked the cell for that date.
        assertTrue(CalendarTaps.tap((CalendarPickerView) picker.findViewById(R.id.calendar_view), start.getTime()));
        shadowOf(getMainLooper()).idle();
        shadowOf(detail).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The new date takes effect only after the right button of the confirm dialog is pressed.
        confirm.findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The wait ends when the request has gone out and the label shows the spaced 至 form, which
        // marks the updated text.
        TestBackend.await(() -> sent.count("INSURANCE_CHANGEINSUEFFECTTIME_URL") == 1 && text(detail, R.id.insuranceorder_insurance_effdate_value_textview).contains(" 至 "));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String from = day.format(start.getTime());
        // The end date is start + 6 days because the 7-day cover counts the start day, so a start
        // 20 days after today gives an end 26 days after today.
        start.add(Calendar.DATE, 6);
        String to = day.format(start.getTime());
        assertTrue(sent.data("INSURANCE_CHANGEINSUEFFECTTIME_URL").contains("\"effective_enddate\":\"" + to + "\""));
        assertEquals(from + " 至 " + to, text(detail, R.id.insuranceorder_insurance_effdate_value_textview));

        detail.findViewById(R.id.insurance_modifycontactRelativelayout).performClick();
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderInfoDetailsModifyContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen is opened with the order's trade id.
        assertEquals("T600", contact.getStringExtra("tradeId"));

        assertEquals("申请退款", text(detail, R.id.tv_refund));
        detail.findViewById(R.id.tv_refund).performClick();
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("S6", refund.getStringExtra("sub_order_sn"));
        // The refund screen gets the sub-order id and its shouldpay, not the order amount.
        assertEquals("60", refund.getStringExtra("shouldPay"));
    }

    /**
     * Reads a TextView's text by id; it throws if the id is not a TextView on that screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
