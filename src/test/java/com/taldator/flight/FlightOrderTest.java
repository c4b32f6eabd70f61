/*
 * Follows a flight booking from the detail screen to payment under Robolectric against a
 * TestBackend, with SentRequests recording request bodies so tests can assert what the screens
 * sent. setUp answers INIT, blocks image downloads, sets a user id and waits until device
 * registration has stored an id, then stubs successful rule and verify answers. condition and
 * routing build the search condition and chosen routing that the result list would hand on, and
 * openDetail launches FlightDetailActivity with them. Each screen a step opens is built by the
 * test from the next started intent, and its answer is delivered by hand through receiveResult or
 * newIntent.
 */
package com.taldator.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.response.FlightSubOrderResponseData;
import com.taldator.net.response.RoutingData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Job E2: a flight from the result list: its detail with the change and refund rules, the check
 * that it can still be sold, the order form (a passenger from the user's travellers through the
 * passenger form, a contact), the order, and on to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderTest {

    private TestBackend backend;
    /**
     * Application context shared by the intents and singletons in each test.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        backend.put("api/INIT", "{\"code\":100000}");
        app = RuntimeEnvironment.getApplication();
        // Keeps image loading from fetching over the network while rows are built.
        ImageLoader.getInstance().denyNetworkDownloads(true);
        LoginServer_U.getInstance(app).setUserId("1001");
        // Registration answers asynchronously; waiting for a non-empty device id keeps the tests
        // from starting before it is stored.
        RegServer_U.getInstance(app).regToServer();
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        // Success answers by default; the other tests replace them with failing ones before
        // opening the detail.
        backend.put("api/FLIGHT_GET_RULE", "{\"code\":100000,\"data\":{\"refundRules\":\"起飞前退票收取20%\",\"endorseRules\":\"不可改期\"}}");
        backend.put("api/FLIGHT_VERIFY_FLIGHT", "{\"code\":100000,\"data\":{\"sessionId\":\"SESS1\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * One adult, one-way: the empty return date and trip type 0 are why the rule request is
     * expected to carry hasReturn 0.
     */
    static GetFlightSearchRequestData condition() {
        GetFlightSearchRequestData condition = new GetFlightSearchRequestData();
        condition.setFromCity("SHA");
        condition.setToCity("TYO");
        condition.setFromCityName("上海");
        condition.setToCityName("东京");
        condition.setFromDate("2027-01-10");
        condition.setRetDate("");
        condition.setAdultNumber("1");
        condition.setChildNumber("0");
        condition.setTripType("0");
        condition.setFlightclass("Economy");
        return condition;
    }

    /** The routing as the search list hands it on (parsed from the search answer). */
    static RoutingData routing() {
        // Splices tripType, totalMoney, data and a rule holding ticketRuleRQ in front of the first
        // {"adult of the search test's routing JSON. totalMoney 2050 is the price the screens
        // show; if that key were absent, replace would change nothing and these fields would be
        // missing.
        String json = FlightSearchTest.routing("NH9", "NH", "全日空", "1800", "250")
                .replace("{\"adult", "{\"tripType\":\"1\",\"totalMoney\":\"2050\",\"data\":\"R1\",\"rule\":{\"ticketRuleRQ\":\"rq%3D1\"},\"adult");
        // Parsed into RoutingData as the list's parsing of the search answer would give.
        return com.taldator.baselib.utils.Json_U.parseJsonToObj(json, RoutingData.class);
    }

    private FlightDetailActivity openDetail() throws Exception {
        // The extras use the keys the detail screen reads; isTax is set as the list passes it.
        Intent intent = new Intent(app, FlightDetailActivity.class).putExtra("selected_flight", routing())
                .putExtra("searchCondition_data", condition()).putExtra("toCountryName", "日本").putExtra("isTax", true);
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, intent).setup().get();
        return detail;
    }

    @Test
    public void theUserBooksTheFlightForATravellerAndGoesToPayment() throws Exception {
        // Recording starts before the detail opens, because the rule request is sent as it starts.
        SentRequests sent = SentRequests.record();
        FlightDetailActivity detail = openDetail();
        // Waits for the rule request and for the detail's loading dialog to close.
        TestBackend.await(() -> sent.count("FLIGHT_GET_RULE") == 1 && !detail.getmMyDialog().isShowing());
        assertEquals("2050", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        String rule = sent.data("FLIGHT_GET_RULE");
        // The rule request carries the carrier from the routing, the country from the extra and
        // hasReturn from the one-way condition; the body is the failure message.
        assertTrue(rule, rule.contains("\"carrier\":\"NH\"") && rule.contains("\"toCountryName\":\"日本\"") && rule.contains("\"hasReturn\":\"0\""));

        // Next verifies the flight first (stubbed session SESS1), so the form is started
        // asynchronously and peeked for before it is taken.
        detail.findViewById(R.id.nextTextView).performClick();
        TestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubOrderActivityV2.class.getName(), form.getComponent().getClassName());

        ActivityController<SubOrderActivityV2> formController = Robolectric.buildActivity(SubOrderActivityV2.class, form).setup();
        SubOrderActivityV2 order = formController.get();
        // One adult pays the routing's totalMoney, 2050.
        assertEquals("2050", ((TextView) order.findViewById(R.id.tv_insurance_price)).getText().toString());

        // the passenger: picked from the user's travellers, checked on the passenger form
        backend.put("api/GET_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"p1\",\"name\":\"张三\",\"e_xing\":\"Zhang\","
                + "\"e_name\":\"San\",\"sex\":\"1\",\"birthday\":\"1985-06-01\",\"mobile\":\"13800000000\",\"email\":\"zs@example.com\",\"cardType\":\"PP\","
                + "\"passport_no\":\"E12345678\",\"expire_date\":\"2030-01-01\",\"nationality\":\"CN\",\"nationality_name\":\"中国\",\"sign_country\":\"CN\","
                + "\"sign_country_name\":\"中国\",\"certificates\":[]}]}}");
        // Answers for the traveller list and for the save the passenger form makes on confirm.
        backend.put("api/GET_ADD_PASSENGER_INFORMATION", "{\"code\":100000,\"data\":{}}");
        ListView passengers = order.findViewById(R.id.lv_flight_pedes_list);
        // Rows come from the adapter rather than getChildAt, so the click does not depend on the
        // list having been laid out.
        passengers.performItemClick(passengers.getAdapter().getView(0, null, passengers), 0, 0);
        Intent opened = shadowOf(order).getNextStartedActivity();
        FlightPassengerInformationActivity travellers = Robolectric.buildActivity(FlightPassengerInformationActivity.class, opened).setup().get();
        ListView rows = travellers.findViewById(R.id.user_data_list_listview);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // A traveller row opens the passenger form filled from that traveller; its bottom button
        // sends the user back to the order form.
        rows.getAdapter().getView(0, null, rows).performClick();
        Intent edit = shadowOf(travellers).getNextStartedActivity();
        AddFlightPersonActivity person = Robolectric.buildActivity(AddFlightPersonActivity.class, edit).setup().get();
        person.findViewById(R.id.bottom_button).performClick();
        Intent back = shadowOf(person).getNextStartedActivity();
        assertEquals(SubOrderActivityV2.class.getName(), back.getComponent().getClassName());
        // Delivers the return as onNewIntent would; the row then shows e_xing and e_name
        // upper-cased as ZHANG/SAN.
        formController.newIntent(back);
        assertEquals("ZHANG/SAN", ((TextView) passengers.getAdapter().getView(0, null, passengers).findViewById(R.id.item_tv_insured_name)).getText().toString());

        // the contact, from the user's frequent contacts
        backend.put("api/GET_SHIPPING_ADDRESS", "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"c9\",\"name\":\"张三\",\"mobile\":\"13800000000\",\"email\":\"zs@example.com\"}]}}");
        // The contact row opens the frequent contacts list, which requests GET_SHIPPING_ADDRESS.
        order.findViewById(R.id.ll_flight_contact).performClick();
        opened = shadowOf(order).getNextStartedActivity();
        assertEquals(FrequentContactsListActivity.class.getName(), opened.getComponent().getClassName());
        FrequentContactsListActivity contacts = Robolectric.buildActivity(FrequentContactsListActivity.class, opened).setup().get();
        ListView contactRows = contacts.findViewById(R.id.user_data_list_listview);
        TestBackend.await(() -> contactRows.getAdapter() != null && contactRows.getAdapter().getCount() > 0);
        // Choosing a contact sets the list's result, which the next line forwards to the form as
        // onActivityResult.
        contactRows.getAdapter().getView(0, null, contactRows).findViewById(R.id.select_frameLayout).performClick();
        shadowOf(order).receiveResult(opened, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_tv_flight_contact_name)).getText().toString());

        // Stubbed before submitting; the order number and status come back in its data.
        backend.put("api/FLIGHT_SUBMITORDER", "{\"code\":100000,\"data\":{\"orderNo\":\"F700\",\"status\":\"1\"}}");
        ((CheckBox) order.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        // Submitting needs the agreement ticked, a contact and at least one passenger.
        order.findViewById(R.id.ll_submit_order).performClick();
        TestBackend.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        String submitted = sent.data("FLIGHT_SUBMITORDER");
        // The submitted body carries the passenger name, the passport number as cardNum, the
        // birthday as eight digits without dashes, and the mobile.
        assertTrue(submitted, submitted.contains("\"name\":\"ZHANG/SAN\""));
        assertTrue(submitted, submitted.contains("\"cardNum\":\"E12345678\""));
        assertTrue(submitted, submitted.contains("\"birthday\":\"19850601\""));
        assertTrue(submitted, submitted.contains("\"mobile\":\"13800000000\""));
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(FlightPaySelectActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order as a serializable extra holding the answer's order
        // number, plus the price as a string.
        assertEquals("F700", ((FlightSubOrderResponseData) pay.getSerializableExtra("order_data")).getOrderNo());
        assertEquals("2050", pay.getStringExtra("orderprice"));
    }

    @Test
    public void theDetailAndTheFormStopAtAMissingRuleSessionContactAgreementOrPassengerAndASoldOutAnswer() throws Exception {
        // A non-success rule code and an empty sessionId make the detail ask for a retry and then
        // treat the flight as changed.
        backend.put("api/FLIGHT_GET_RULE", "{\"code\":200000}");
        backend.put("api/FLIGHT_VERIFY_FLIGHT", "{\"code\":100000,\"data\":{\"sessionId\":\"\"}}");
        SentRequests sent = SentRequests.record();
        FlightDetailActivity detail = openDetail();
        TestBackend.await(() -> sent.count("FLIGHT_GET_RULE") == 1 && content(ShadowDialog.getLatestDialog()) != null);
        assertEquals("由于未查询到退改信息，会对下单造成影响，点击重新查询", content(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.nextTextView).performClick();
        // An empty session counts as a changed flight; the left button goes back to the search
        // list with CLEAR_TOP, reusing the list already open.
        TestBackend.await(() -> sent.count("FLIGHT_VERIFY_FLIGHT") == 1 && "航班可能有变化，为您重新查询！".equals(content(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_left_button).performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightSearchListActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The form is opened directly with two adults, so its total is 2 × 2050 = 4100.
        GetFlightSearchRequestData two = condition();
        two.setAdultNumber("2");
        Intent form = new Intent(app, SubOrderActivityV2.class).putExtra("selected_flight", routing()).putExtra("flight_routing", routing())
                .putExtra("searchCondition_data", two).putExtra("toCountryName", "日本");
        SubOrderActivityV2 order = Robolectric.buildActivity(SubOrderActivityV2.class, form).setup().get();
        assertEquals("4100", ((TextView) order.findViewById(R.id.tv_insurance_price)).getText().toString());
        // The form checks in order: contact, then agreement, then passengers; each step fixes one
        // before clicking again.
        order.findViewById(R.id.ll_submit_order).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        order.findViewById(R.id.ll_flight_contact).performClick();
        com.taldator.net.response.OrderContactInfo contact = new com.taldator.net.response.OrderContactInfo();
        contact.setId("c9");
        contact.setName("张三");
        // The contact list's result is delivered directly, with the selected contact under
        // contact_select.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        ((CheckBox) order.findViewById(R.id.contact_agreement_checkBox)).setChecked(false);
        order.findViewById(R.id.ll_submit_order).performClick();
        assertTrue(content(ShadowDialog.getLatestDialog()).startsWith("提交订单前请确认已阅读并同意"));
        ((CheckBox) order.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        order.findViewById(R.id.ll_submit_order).performClick();
        assertEquals("出行人不能为空", content(ShadowDialog.getLatestDialog()));

        // two passengers may not share a mobile
        ListView passengers = order.findViewById(R.id.lv_flight_pedes_list);
        // The second passenger reuses the first one's mobile, so it is rejected, the message names
        // passenger 1 and row 1 stays empty; a different mobile is then accepted.
        giveBack(order, passengers, 0, "ZHANG/SAN", "13800000000");
        giveBack(order, passengers, 1, "LI/SI", "13800000000");
        assertEquals("当前手机号与第1个乘机人重复，请重新填写", content(ShadowDialog.getLatestDialog()));
        assertEquals("", ((TextView) passengers.getAdapter().getView(1, null, passengers).findViewById(R.id.item_tv_insured_name)).getText().toString());
        giveBack(order, passengers, 1, "LI/SI", "13900000000");

        // A valid session lets the submit go out, and code -3 in its answer is shown as sold out,
        // with no payment screen started.
        backend.put("api/FLIGHT_VERIFY_FLIGHT", "{\"code\":100000,\"data\":{\"sessionId\":\"SESS1\"}}");
        backend.put("api/FLIGHT_SUBMITORDER", "{\"code\":-3}");
        order.findViewById(R.id.ll_submit_order).performClick();
        TestBackend.await(() -> sent.count("FLIGHT_SUBMITORDER") == 1 && "很抱歉，舱位已售完请重新选择航班！".equals(content(ShadowDialog.getLatestDialog())));
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void aRuleAnswerThatIsNotASuccessClosesTheLoadingDialogUnderTheRetryPrompt() throws Exception {
        // A non-success rule answer shows the retry prompt.
        backend.put("api/FLIGHT_GET_RULE", "{\"code\":200000}");
        SentRequests sent = SentRequests.record();
        FlightDetailActivity detail = openDetail();
        TestBackend.await(() -> sent.count("FLIGHT_GET_RULE") == 1 && content(ShadowDialog.getLatestDialog()) != null);
        assertEquals("由于未查询到退改信息，会对下单造成影响，点击重新查询", content(ShadowDialog.getLatestDialog()));
        // The loading dialog must be closed under that prompt, not left showing behind it.
        assertFalse(detail.getmMyDialog().isShowing());
    }

    /** The passenger screen's answer for a row, as the passenger form fills it in. */
    private static void giveBack(SubOrderActivityV2 order, ListView passengers, int row, String name, String mobile) {
        // The click opens the passenger screen; its intent is taken and answered with RESULT_OK,
        // carrying a FlightPassenagerData and the row index as position_travel.
        passengers.performItemClick(passengers.getAdapter().getView(row, null, passengers), row, row);
        com.taldator.net.request.FlightPassenagerData person = new com.taldator.net.request.FlightPassenagerData();
        person.setName(name);
        person.setAgeType("0");
        person.setPassengerMobile(mobile);
        person.setBirthday("1985-06-01");
        person.setCardExpired("2030-01-01");
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("flight_passenger", person).putExtra("position_travel", row));
    }

    /**
     * Returns the message of the app's two-button dialog, or null when no dialog has been shown or
     * it lacks that text view, so awaits can poll until the prompt appears.
     */
    private static String content(Dialog dialog) {
        View text = dialog == null ? null : dialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
