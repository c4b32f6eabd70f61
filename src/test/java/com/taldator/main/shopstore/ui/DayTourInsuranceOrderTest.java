/*
 * Opens DayTourInstranceOrderDetailActivity in Robolectric with the extras the order list passes
 * and a canned INSURANCE_GETINSURANCEDETAILS_URL answer, then exercises the policy and start-date
 * actions. The policy comes from INSURANCE_GETINSURANCEFILE_URL as a Base64 stream, which the
 * screen writes under the sub order number and hands to a PDF viewer through ACTION_VIEW. Each
 * test polls until the details are applied, shown by a visible policy button or by the start date
 * in the period text, before it taps anything. The last test goes through the date picker
 * activity, feeds the picker's result back by hand and confirms the change.
 */
package com.taldator.main.shopstore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.library.dateview.CalendarPickerView;
import com.taldator.library.dateview.CalendarTaps;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/**
 * Job H10, the day tour's insurance order as the order list opens it: the paid order with its
 * contact, and its policy, sent as a file stream, written out and opened as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class DayTourInsuranceOrderTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPaidOrdersPolicyOpensAsAPdf() throws Exception {
        // Trade status 3 with insurance status 1 is the paid order whose policy can be viewed; the
        // policy button stays hidden until this answer is applied.
        backend.put("api/INSURANCE_GETINSURANCEDETAILS_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"TR6\",\"trade_status\":\"3\","
                + "\"insurance_status\":\"1\",\"isThirdOrder\":\"0\",\"trade_type\":\"21\",\"sub_name\":\"一日游取消险\",\"amount\":\"30\","
                + "\"create_time\":\"2026-12-01\",\"effective_startdate\":\"2027-01-10 00:00:00\",\"effective_enddate\":\"2027-01-10 00:00:00\","
                + "\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000000\"}}}");
        // The stream is short PDF-like text encoded with Base64.NO_WRAP, so there are no line
        // breaks inside the JSON string; type 2 accompanies it.
        String pdf = Base64.encodeToString("%PDF-1.4 policy".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        backend.put("api/INSURANCE_GETINSURANCEFILE_URL", "{\"code\":100000,\"data\":{\"type\":\"2\",\"filestream\":\"" + pdf + "\"}}");
        // sub_order_sn SO6 is what the written policy file and the viewer URI end with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTourInstranceOrderDetailActivity.class)
                .putExtra("productId", "I15").putExtra("tradeId", "M6").putExtra("sub_order_sn", "SO6").putExtra("country_code", "JP");
        DayTourInstranceOrderDetailActivity order = Robolectric.buildActivity(DayTourInstranceOrderDetailActivity.class, intent).setup().get();
        TextView policy = order.findViewById(R.id.insurance_display_poliy_button);
        TestBackend.await(() -> policy.getVisibility() == View.VISIBLE);
        assertEquals("一日游取消险", ((TextView) order.findViewById(R.id.insuranceorder_info_title_textview)).getText().toString());
        assertEquals("张三", ((TextView) order.findViewById(R.id.insuranceorder_username_textview)).getText().toString());
        assertEquals("查看保单", policy.getText().toString());
        // The contact block, which opens the contact editor, and the policyholder row can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After a layout pass both rows must be taller than 40 px, which makes them big enough to
        // tap.
        assertTrue(order.findViewById(R.id.insurance_modifycontactRelativelayout).getHeight() > 40 && order.findViewById(R.id.toubaorenlayout).getHeight() > 40);
        // The refund's "refreshOrderData" is taken from this app only: the receiver is not open to other apps.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Each receiver registered for refreshOrderData must carry RECEIVER_NOT_EXPORTED; if
            // no such receiver is registered, the loop asserts nothing.
            if (registered.getIntentFilter().hasAction("refreshOrderData")) {
                assertTrue((registered.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
            }
        }

        // The tap fetches the stream, writes it and starts ACTION_VIEW with type application/pdf;
        // the fetch is answered off the main thread, so the start is polled.
        policy.performClick();
        TestBackend.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent view = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString(), view.getData().toString().endsWith("SO6.pdf"));
    }

    @Test
    public void aPolicyStreamIsKeptInTheAppsOwnStorageAndLentToTheViewer() throws Exception {
        backend.put("api/INSURANCE_GETINSURANCEDETAILS_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"TR7\",\"trade_status\":\"3\","
                + "\"insurance_status\":\"1\",\"isThirdOrder\":\"0\",\"trade_type\":\"21\",\"sub_name\":\"一日游取消险\",\"amount\":\"30\","
                + "\"create_time\":\"2026-12-02\",\"effective_startdate\":\"2027-01-11 00:00:00\",\"effective_enddate\":\"2027-01-11 00:00:00\","
                + "\"contact\":{\"name\":\"李四\",\"mobile\":\"13900000000\"}}}");
        String pdf = Base64.encodeToString("%PDF-1.4 policy".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        backend.put("api/INSURANCE_GETINSURANCEFILE_URL", "{\"code\":100000,\"data\":{\"type\":\"2\",\"filestream\":\"" + pdf + "\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTourInstranceOrderDetailActivity.class)
                .putExtra("productId", "I15").putExtra("tradeId", "M7").putExtra("sub_order_sn", "SO7").putExtra("country_code", "JP");
        DayTourInstranceOrderDetailActivity order = Robolectric.buildActivity(DayTourInstranceOrderDetailActivity.class, intent).setup().get();
        TextView policy = order.findViewById(R.id.insurance_display_poliy_button);
        TestBackend.await(() -> policy.getVisibility() == View.VISIBLE);

        policy.performClick();
        TestBackend.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent view = shadowOf(order).getNextStartedActivity();
        // The policy, a personal document, lies in this app's own storage, not in the shared one
        // where any app may read it, and the viewer is let read it.
        assertTrue(new File(order.getCacheDir(), "保单SO7.pdf").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "保单SO7.pdf").exists());
        assertTrue(view.getFlags() + "", (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anEditableStartDateIsPickedConfirmedAndShown() throws Exception {
        // insurance_start_editable 1 makes the start date row open the picker, and the change
        // request is answered with isok 1.
        backend.put("api/INSURANCE_GETINSURANCEDETAILS_URL", "{\"code\":100000,\"data\":{\"trade_id\":\"TR8\",\"trade_status\":\"3\","
                + "\"insurance_status\":\"1\",\"isThirdOrder\":\"0\",\"trade_type\":\"21\",\"sub_name\":\"一日游取消险\",\"amount\":\"30\","
                + "\"create_time\":\"2026-12-03\",\"effective_startdate\":\"2027-02-01\",\"effective_enddate\":\"2027-02-01\",\"insurance_start_editable\":\"1\","
                + "\"insurance\":{\"count\":\"1\",\"day\":\"1\",\"start_date\":\"2027-02-01\"},\"contact\":{\"name\":\"王五\",\"mobile\":\"13700000000\"}}}");
        backend.put("api/INSURANCE_CHANGEINSUEFFECTTIME_URL", "{\"code\":100000,\"data\":{\"isok\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayTourInstranceOrderDetailActivity.class)
                .putExtra("productId", "I15").putExtra("tradeId", "M8").putExtra("sub_order_sn", "SO8").putExtra("country_code", "JP");
        DayTourInstranceOrderDetailActivity order = Robolectric.buildActivity(DayTourInstranceOrderDetailActivity.class, intent).setup().get();
        TextView period = order.findViewById(R.id.insuranceorder_insurance_effdate_value_textview);
        TestBackend.await(() -> period.getText().toString().startsWith("2027-02-01"));

        // The picker is built from the started intent, so it receives the same extras the order
        // screen sent.
        order.findViewById(R.id.insuranceorder_insurance_effdate_relativelayout).performClick();
        Intent opened = shadowOf(order).getNextStartedActivity();
        assertEquals(VisaSelcetNewActivity.class.getName(), opened.getComponent().getClassName());
        VisaSelcetNewActivity picker = Robolectric.buildActivity(VisaSelcetNewActivity.class, opened).setup().get();
        // 300 ms of looper time lets the calendar lay out before a date cell can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The picked date is 20 days from today; CalendarTaps.tap returns true once it has found
        // and tapped that cell.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 20);
        assertTrue(CalendarTaps.tap((CalendarPickerView) picker.findViewById(R.id.calendar_view), start.getTime()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric does not pass the picker's result back on its own, so it is delivered to the
        // order screen using the picker's result code and intent.
        shadowOf(order).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The result opens a two-button confirm dialog, and its right button sends the date
        // change.
        confirm.findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        String from = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
        TestBackend.await(() -> period.getText().toString().startsWith(from));
        // The same date appears as both start and end, which matches the one-day insurance in the
        // answer.
        assertEquals(from + " 至 " + from, period.getText().toString());
    }
}
