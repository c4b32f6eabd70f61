/*
 * Walks two booking flows of the older holiday order screens against answer files. The first
 * registers the device, opens the order form with a bean built as the detail page builds it, and
 * picks a traveller on the traveller list. It then feeds back a contact, submits, and checks the
 * order request and the pay screen's first payment way, which ends at a toast. The second adds a
 * traveller while the stored device id is one the service no longer knows, and counts the save
 * request going out twice. Each test answers INIT first, because registration goes out before the
 * calls that need the device id.
 */
package com.taldator.dujia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.javascript.JsonBean.DuJiaZiYouSubBean;
import com.taldator.main.R;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job G6: the older holiday booking: a traveller from the frequent travellers, the contact and
 * the agreement, the order created and the pay choice it opens, left unpaid by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayOlderBookingTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Set before any screen is built, so every screen starts with a logged-in user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTravellerAndContactMakeTheOrderThatOpensThePayChoice() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/GET_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"P1\",\"name\":\"李雷\",\"mobile\":\"13900000000\"}]}}");
        // The order's answer gives tradeNo DJ1 and a price of 5000, which the pay screen shows and
        // the payment request carries.
        backend.put("api/CREATEFREEORDERV2_URL", "{\"code\":100000,\"data\":{\"tradeNo\":\"DJ1\",\"tradeName\":\"巴厘岛自由行\","
                + "\"tradePrice\":\"5000\",\"orderPrice\":\"5000\",\"optproductsList\":[]}}");
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"params\":\"partner=1\",\"sign\":\"s\",\"sign_type\":\"RSA\"}}");
        // Recording starts before registration, so every request of the flow is kept, the order
        // and payment calls among them.
        SentRequests sent = SentRequests.record();
        // The device registration the app makes at its start, which the traveller list's call needs.
        RegServer_U.getInstance(RuntimeEnvironment.getApplication()).regToServer();
        // Waits for a non-empty device id, the sign that registration was answered.
        TestBackend.await(() -> !RegServer_U.getInstance(RuntimeEnvironment.getApplication()).getDid().isEmpty());

        // As the older free-tour detail page sends it (DuJiaZiYouDetailWebActivity.nextItemClick).
        DuJiaZiYouSubBean bean = Json_U.parseJsonToObj("{\"productId\":\"D1\",\"shouldPay\":\"5000\",\"goDate\":\"2027-02-01\","
                + "\"backDate\":\"2027-02-05\",\"isNeedConfirm\":\"0\",\"personType\":[{\"personCount\":\"1\",\"personKey\":\"adult\","
                + "\"personName\":\"成人\"}]}", DuJiaZiYouSubBean.class);
        // fromType "1" and productId D1 are passed as the detail page passes them; the bean's
        // single adult gives the form the traveller row clicked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubDuJiaOrderActivity.class)
                .putExtra("duJiaZiYouSubBean", bean).putExtra("fromType", "1").putExtra("productId", "D1");
        SubDuJiaOrderActivity form = Robolectric.buildActivity(SubDuJiaOrderActivity.class, intent).setup().get();

        // The traveller row opens the frequent travellers; one picked fills the row.
        ListView travellers = (ListView) form.findViewById(R.id.lv_dujia_pedes_list);
        // Clicking the form's first traveller row starts the traveller list.
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        Intent choose = shadowOf(form).getNextStartedActivity();
        // Robolectric only records a started intent, so the intent is built here into a real list
        // activity.
        TraverInformationListActivity list = Robolectric.buildActivity(TraverInformationListActivity.class, choose).setup().get();
        ListView people = (ListView) list.findViewById(R.id.insurance_travers_list_listview);
        // The list fills once GET_PASSENGER_INFORMATION is answered with its one traveller.
        TestBackend.await(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        // getView builds the row off-screen from the adapter, so its checkbox can be ticked
        // without a layout pass.
        View row = people.getAdapter().getView(0, null, people);
        assertEquals("李雷", ((TextView) row.findViewById(R.id.name_textview)).getText().toString());
        assertEquals("添加出行人", ((TextView) list.findViewById(R.id.tv_addtravers)).getText().toString());
        ((CheckBox) row.findViewById(R.id.select_checkBox)).setChecked(true);
        // Ticking a traveller ends the list at once, with no confirm step.
        assertTrue(list.isFinishing());
        // The list's result code and intent are passed back by hand, because Robolectric does not
        // deliver results between activities.
        shadowOf(form).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        form.findViewById(R.id.ll_dujia_contact).performClick();
        // The contact picker is never built; its result is faked with the contact_select extra
        // that the form reads.
        Intent pick = shadowOf(form).getNextStartedActivity();
        OrderContactInfo contact = Json_U.parseJsonToObj("{\"id\":\"C1\",\"name\":\"王芳\",\"mobile\":\"13800000000\"}", OrderContactInfo.class);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        ((CheckBox) form.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        // Runs the tasks the results posted, so the traveller row shows the chosen name before it
        // is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("李雷", ((TextView) travellers.getChildAt(0).findViewById(R.id.item_tv_insured_name)).getText().toString());
        // The contact row and the submit bar can be tapped; the submit bar says what it does.
        assertTrue(form.findViewById(R.id.ll_dujia_contact).getHeight() > 40 && form.findViewById(R.id.ll_submit_order).getHeight() > 40);
        assertEquals("提交订单", ((TextView) form.findViewById(R.id.nextTextView)).getText().toString());
        form.findViewById(R.id.nextTextView).performClick();

        // Submitting queues the order request, and the pay screen starts only when its answer
        // arrives, so this waits for that start.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        String order = sent.data("CREATEFREEORDERV2_URL");
        // The order JSON is the assertion message, so a failure shows what was sent.
        assertTrue(order, order.contains("\"name\":\"李雷\"") && order.contains("\"contactName\":\"王芳\"") && order.contains("\"productId\":\"D1\""));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(DuJiaPaySelectActivity.class.getName(), pay.getComponent().getClassName());

        DuJiaPaySelectActivity payScreen = Robolectric.buildActivity(DuJiaPaySelectActivity.class, pay).setup().get();
        assertEquals("DJ1", ((TextView) payScreen.findViewById(R.id.payment_order_orderid)).getText().toString());
        ListView ways = (ListView) payScreen.findViewById(R.id.order_payment_listView);
        // The first payment way is clicked as a tap on its row view.
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        // The toast asks the user to install the payment app first, and the flow stops there; the
        // payment request is checked right after.
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        String payment = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(payment, payment.contains("\"out_order_id\":\"DJ1\"") && payment.contains("\"amount\":\"5000\""));
        // No further screen opens after the toast.
        assertNull(shadowOf(payScreen).getNextStartedActivity());
    }

    /** 添加出行人 on the traveller list: a new traveller is saved again, to the same call, after the device registers anew. */
    @Test
    public void aNewTravellerIsSavedAfterTheDeviceRegistersAgain() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/GET_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/GET_ADD_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"id\":\"P2\"}}");
        // Registers first, as in the other test; this time the traveller list is answered empty.
        RegServer_U.getInstance(RuntimeEnvironment.getApplication()).regToServer();
        TestBackend.await(() -> !RegServer_U.getInstance(RuntimeEnvironment.getApplication()).getDid().isEmpty());
        TraverInformationListActivity list = Robolectric.buildActivity(TraverInformationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TraverInformationListActivity.class)).setup().get();
        list.findViewById(R.id.tv_addtravers).performClick();
        // The add screen is built from the intent that the list started for its result.
        AddTraverInformationActivity add = Robolectric.buildActivity(AddTraverInformationActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_travers_name)).setText("韩梅梅");
        ((EditText) add.findViewById(R.id.edt_travers_mobile)).setText("13900000001");
        ((EditText) add.findViewById(R.id.edt_travers_email)).setText("hanmeimei@example.com");
        // Recording starts only now, so the counts below cover the save and what follows it, not
        // the list's own load.
        SentRequests sent = SentRequests.record();
        // The service no longer knows this device: its answer cannot be read, and the app registers again.
        Sharedpreference_U.getInstance(RuntimeEnvironment.getApplication(), "reg_server", 0).putString("did", "stale");
        add.findViewById(R.id.save_button).performClick();
        // The add screen finishes once the save is answered.
        TestBackend.await(add::isFinishing);
        // Two saves from one answer file: the first with the stale id, the second after the device
        // registers again; the list call is not sent in between.
        assertEquals(2, sent.count("GET_ADD_PASSENGER_INFORMATION"));
        assertEquals(0, sent.count("GET_PASSENGER_INFORMATION"));
    }
}
