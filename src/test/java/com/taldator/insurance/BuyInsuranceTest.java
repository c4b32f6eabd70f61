/*
 * Drives the insurance purchase screens under Robolectric against a local TestBackend that answers
 * each api path with canned JSON. Each test opens a screen with a hand-built intent and plays the
 * user's taps. Robolectric starts no activity by itself, so the test builds each started activity
 * itself and hands results back with receiveResult. Shared setup logs a user in, registers the
 * device and stores the insured's cover dates before any form opens. SentRequests captures what a
 * screen sends so the order body can be checked field by field; the last test covers the plan
 * picker that leads into the form.
 */
package com.taldator.insurance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.OrderData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;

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
 * Job D3: the insurance order form, as the product page opens it: the insured and the
 * policyholder are picked from the user's travellers (GET_PASSENGER_INFORMATION), the agreement
 * is accepted, the order goes to the backend and its answer opens the payment screen; the form's
 * refusals come first.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInsuranceTest {

    /**
     * One traveller with one certificate. Its id p1 also names the preferences file written in
     * setUp, and its name, certificate number and Latin names are what the order body is checked
     * for.
     */
    private static final String PASSENGERS = "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"p1\",\"name\":\"张三\",\"e_xing\":\"ZHANG\",\"e_name\":\"SAN\","
            + "\"sex\":\"1\",\"birthday\":\"1985-06-01\",\"mobile\":\"13800000000\",\"email\":\"zhangsan@example.com\","
            + "\"certificates\":[{\"id\":\"c1\",\"id_type\":\"2\",\"id_num\":\"E12345678\"}]}]}}";

    /**
     * Started fresh for each test and stopped in tearDown, so routes put in one test do not carry
     * into the next.
     */
    private TestBackend backend;
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/GET_PASSENGER_INFORMATION", PASSENGERS);
        app = RuntimeEnvironment.getApplication();
        // The user id is set before registration and before any screen asks for travellers.
        LoginServer_U.getInstance(app).setUserId("1001");
        // the device registers at the splash; the travellers are asked for with its key
        RegServer_U.getInstance(app).regToServer();
        // Registration runs asynchronously; waiting until the device id is non-empty keeps the
        // first traveller request from going out without it.
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        // the insured's cover dates, as the insured's information screen keeps them
        app.getSharedPreferences("p1", 0).edit().putString("startDate", "2027-01-10").putString("endDate", "2027-01-17 23:59:59").commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the order form as the product page would: plan 5 at price 48 for 7 days, one
     * traveller, and start and end dates matching those stored in setUp. setup() takes it through
     * create, start and resume, so its views exist and its first requests are sent.
     */
    private NewPingAnInsuranceSubmitOrderActivity openOrderForm() {
        InsuranceDetail plan = new InsuranceDetail();
        plan.setInsurance_id("5");
        plan.setPlanid("P5");
        plan.setPrice("48");
        plan.setDay("7");
        plan.setInsuranceType("2");
        Intent intent = new Intent(app, NewPingAnInsuranceSubmitOrderActivity.class)
                .putExtra("Chaneiterm", "thelist").putExtra("insurance_totalprice", "48").putExtra("insurance_detail", plan)
                .putExtra("traveler_count", 1).putExtra("sub_order_sn", "").putExtra("travel_data", "")
                .putExtra("country_code", "JP").putExtra("country", "日本").putExtra("starTime", "2027-01-10")
                .putExtra("endTime", "2027-01-17");
        return Robolectric.buildActivity(NewPingAnInsuranceSubmitOrderActivity.class, intent).setup().get();
    }

    /** Runs the traveller list the form opened, ticks its first row and hands its answer back to the form. */
    private static void pickFirst(Activity form, int tag) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each pick consumes the list
        // that the preceding tap opened.
        Intent opened = shadowOf(form).getNextStartedActivity();
        // The tag tells the shared list screen which slot it fills: 1 for the insured, 2 for the
        // policyholder.
        assertEquals(tag, opened.getIntExtra("aninsurance_proctector_tag", 0));
        NewPingAnInsuranceProtectorActivity list = Robolectric.buildActivity(NewPingAnInsuranceProtectorActivity.class, opened).setup().get();
        ListView rows = list.findViewById(R.id.insurance_protector_list_listview);
        // The list is filled only after its GET_PASSENGER_INFORMATION answer arrives; until then
        // the adapter is null.
        TestBackend.await(() -> rows.getAdapter() != null);
        // getView with no recycled view builds row 0 detached from the screen; its views still
        // carry the adapter's click handlers, which the taps below rely on.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("张三", ((TextView) row.findViewById(R.id.name_textview)).getText().toString());
        if (tag == 1) { // the row itself opens the insured's editor, filled with the traveller
            row.performClick();
            // The editor must show the picked traveller's name, which proves that the row passed
            // its traveller along.
            Activity editor = Robolectric.buildActivity(NewPingAnInsuranceInsuredInformationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
            assertEquals("张三", ((TextView) editor.findViewById(R.id.et_insured_name)).getText().toString());
        }
        row.findViewById(R.id.select_checkBox).performClick();
        // Ticking the box sets the list's result and finishes it. The result is then read from the
        // shadow and delivered to the form by hand.
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /**
     * Tapping row 0 of the form's insured list opens the traveller list with tag 1.
     */
    private static void pickInsured(Activity form) throws Exception {
        ListView insured = form.findViewById(R.id.lv_insurance_insured_list);
        insured.performItemClick(insured.getAdapter().getView(0, null, insured), 0, 0);
        pickFirst(form, 1);
    }

    private static String submitRefusal(NewPingAnInsuranceSubmitOrderActivity form) {
        // Idling first runs any main-thread work still queued, so the form is settled before the
        // submit tap.
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.ll_submit_order).performClick();
        // A refusal starts nothing. Its text is read from the latest two-button dialog, which is
        // then dismissed so it is not left open for the next step.
        assertNull(shadowOf(form).getNextStartedActivity());
        Dialog tip = ShadowDialog.getLatestDialog();
        String text = ((TextView) tip.findViewById(R.id.mydialog_twobutton_layout_content_textView)).getText().toString();
        tip.dismiss();
        return text;
    }

    @Test
    public void theUserPicksTheInsuredAndThePolicyholderAndTheOrderGoesToPayment() throws Exception {
        // A success answer with order id I900 and total 48; both reappear as the trade id and the
        // amount on the payment intent.
        backend.put("api/INSURANCE_CREATEANINSURANCEORDER_URL", "{\"code\":100000,\"data\":{\"insurance\":{\"count\":\"1\","
                + "\"name\":\"境外旅行险\",\"order_id\":\"I900\",\"totalprice\":\"48\"}}}");
        NewPingAnInsuranceSubmitOrderActivity form = openOrderForm();
        pickInsured(form);
        ListView insured = form.findViewById(R.id.lv_insurance_insured_list);
        assertEquals("张三", ((TextView) insured.getAdapter().getView(0, null, insured).findViewById(R.id.item_tv_insured_name)).getText().toString());
        form.findViewById(R.id.ll_insurance_policyholder).performClick();
        pickFirst(form, 2);
        assertEquals("张三", ((TextView) form.findViewById(R.id.tv_insurance_policyholder_name)).getText().toString());

        ((CheckBox) form.findViewById(R.id.checkBox_accept_agreeMent)).setChecked(true);
        // Recording starts only here, so only requests caused by the submit tap are checked.
        SentRequests sent = SentRequests.record();
        form.findViewById(R.id.ll_submit_order).performClick();
        // Submission is asynchronous. peek leaves the payment intent queued for the checks below.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);

        String order = sent.data("INSURANCE_CREATEANINSURANCEORDER_URL");
        assertTrue(order, order.contains("\"contact_name\":\"张三\""));
        assertTrue(order, order.contains("\"contact_id_number\":\"E12345678\""));
        assertTrue(order, order.contains("\"insurance_id\":\"5\""));
        assertTrue(order, order.contains("\"effective_startdate\":\"2027-01-10\""));
        // The English name is e_xing followed by e_name with no space: ZHANG + SAN gives ZHANGSAN.
        assertTrue(order, order.contains("\"name_en\":\"ZHANGSAN\""));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData data = (OrderData) pay.getSerializableExtra("order_data");
        assertEquals("I900", data.getTrade_id());
        assertEquals("48", data.getAmount());
        assertEquals("21", data.getTrade_type());
    }

    @Test
    public void theFormRefusesAMissingPolicyholderOrAgreementAndStaysOnAFailedAnswer() throws Exception {
        // A non-success code with its own message field. The toast checked later is a fixed text,
        // not this message.
        backend.put("api/INSURANCE_CREATEANINSURANCEORDER_URL", "{\"code\":200001,\"message\":\"库存不足\"}");
        NewPingAnInsuranceSubmitOrderActivity form = openOrderForm();
        pickInsured(form);
        // With only the insured chosen, the first refusal is the missing-policyholder text.
        assertEquals("投保人不能为空", submitRefusal(form));

        form.findViewById(R.id.ll_insurance_policyholder).performClick();
        pickFirst(form, 2);
        ((CheckBox) form.findViewById(R.id.checkBox_accept_agreeMent)).setChecked(false);
        // With both parties chosen but the box cleared, the refusal moves on to the agreement. The
        // checks therefore come in order: policyholder first, then agreement.
        assertEquals("请同意百程订单条约", submitRefusal(form));

        ((CheckBox) form.findViewById(R.id.checkBox_accept_agreeMent)).setChecked(true);
        SentRequests sent = SentRequests.record();
        form.findViewById(R.id.ll_submit_order).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        // The failed order is sent once, and the form stays where it is with no payment screen
        // started.
        assertEquals(1, sent.count("INSURANCE_CREATEANINSURANCEORDER_URL"));
        assertEquals("数据加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void theSecondFormLetsGoOfItsProgressWhenSubmittedOffline() throws Exception {
        // The second form is opened with only the plan id, the total and the count. The picks and
        // the agreement then follow the same path as in the first form.
        InsuranceDetail plan = new InsuranceDetail();
        plan.setInsurance_id("5");
        Intent intent = new Intent(app, NewPingAnInsuranceSubmitOrderActivityV2.class).putExtra("insurance_detail", plan)
                .putExtra("insurance_totalprice", "48").putExtra("traveler_count", 1);
        Activity form = Robolectric.buildActivity(NewPingAnInsuranceSubmitOrderActivityV2.class, intent).setup().get();
        pickInsured(form);
        form.findViewById(R.id.ll_insurance_policyholder).performClick();
        pickFirst(form, 2);
        ((CheckBox) form.findViewById(R.id.checkBox_accept_agreeMent)).setChecked(true);

        // With no active network, the submit takes the no-network path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.ll_submit_order).performClick();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The progress dialog shown for the submit must be dismissed again, not left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePlanPickerPricesOneToEightTravellersAndRefusesNone() throws Exception {
        // One plan at 48.5 per traveller; each total below is this price times the count, shown
        // with two decimals.
        backend.put("api/INSURANCE_ANINSURANCE_LIST", "{\"code\":100000,\"data\":{\"insurances\":[{\"insurance_id\":\"5\","
                + "\"name\":\"平安境外险\",\"prod_name\":\"亚洲计划\",\"price\":\"48.5\",\"day\":\"7\"}]}}");
        Intent intent = new Intent(app, PingAnInsuranceActivity.class).putExtra("Chaneiterm", "thelist").putExtra("insurance_groupid", "21");
        PingAnInsuranceActivity picker = Robolectric.buildActivity(PingAnInsuranceActivity.class, intent).setup().get();
        TextView total = picker.findViewById(R.id.item_pinganinsurance_bootm_now_price);
        TestBackend.await(() -> total.getText().length() > 0);
        // The count starts at 0, so the total reads 0.00.
        assertEquals("0.00", total.getText().toString());

        // With zero travellers, the next step refuses with a toast and starts nothing.
        picker.findViewById(R.id.pinganinsurance_detail_next).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(picker.getString(R.string.pinganinsuranceactivity_cant_buy_null), ShadowToast.getTextOfLatestToast());

        // Nine taps, but the count stops at 8: 8 × 48.5 = 388.00. One tap down then gives 7 × 48.5
        // = 339.50.
        for (int i = 0; i < 9; i++) {
            picker.findViewById(R.id.addImage).performClick();
        }
        assertEquals("8", ((TextView) picker.findViewById(R.id.number_edit_text)).getText().toString());
        assertEquals("388.00", total.getText().toString());
        picker.findViewById(R.id.lessImage).performClick();
        assertEquals("339.50", total.getText().toString());

        picker.findViewById(R.id.pinganinsurance_detail_next).performClick();
        // The form's intent carries the count and the total as shown, along with the picked plan.
        Intent form = shadowOf(picker).getNextStartedActivity();
        assertEquals(NewPingAnInsuranceSubmitOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(7, form.getIntExtra("traveler_count", 0));
        assertEquals("339.50", form.getStringExtra("insurance_totalprice"));
        assertEquals("5", ((InsuranceDetail) form.getSerializableExtra("insurance_detail")).getInsurance_id());

        // Tapping the plan row opens the explanation screen.
        picker.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        assertEquals(com.taldator.utils.ui.ExplainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
