/*
 * Walks a free-tour booking from the order form to the pay screen. openForm fills the static
 * fields of HolidayFreeTourTransferDataUtil, the hand-over that the detail page uses, and only
 * then builds HolidayFreeTourSubmitOrderActivity, which asks for a price quote and room types
 * while it is being set up. chooseContact feeds a picked contact back as an activity result.
 * controlsShown checks the main controls of whatever activity it is given. SentRequests records
 * what the app sends, so the order and payment bodies can be inspected after each call.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.backend.TestViews;
import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.util.holiday.order.HolidayFreeTourTransferDataUtil;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.holiday.free.FreeProductInfo;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job G5: booking a free tour: the price quote, the contact and agreement the order needs, the
 * order created, and the pay screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayBookingTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // A user id is set for every test; the picked contact carries the same uid.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the free-tour form with what the product detail hands it (see HolidayGoodsDetailsActivity.nextItemClick). */
    private static HolidayFreeTourSubmitOrderActivity openForm() {
        // These fields are static: they must be set before the activity is built, and they keep
        // their values from one test to the next until they are overwritten.
        HolidayFreeTourTransferDataUtil.KEY_PRODUCT_ID = "G7";
        HolidayFreeTourTransferDataUtil.KEY_ADULT_NUM = "2";
        HolidayFreeTourTransferDataUtil.KEY_CHILD_NUM = "0";
        HolidayFreeTourTransferDataUtil.KEY_HOTEL_ID = "H1";
        HolidayFreeTourTransferDataUtil.KEY_ROOM_ID = "R1";
        HolidayFreeTourTransferDataUtil.KEY_FREE_PRODUCT_INFO = Json_U.parseJsonToObj(
                "{\"productName\":\"东京5日自由行\",\"departureCity\":\"上海\",\"journeyDay\":\"5\",\"freeType\":\"1\"}", FreeProductInfo.class);
        // The hand-over for two adults, no children and one room with no extra products, parsed
        // into its bean.
        HolidayFreeTourTransferDataUtil.KEY_NEXT_ITEM_INFO = Json_U.parseJsonToObj(
                "{\"adultCount\":\"2\",\"childrenCount\":\"0\",\"useDate\":\"2027-01-10\",\"roomCount\":\"1\",\"extProductsListForSubmit\":[]}",
                HolidayNextItemClickBean.class);
        return Robolectric.buildActivity(HolidayFreeTourSubmitOrderActivity.class,
                HolidayFreeTourSubmitOrderActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void chooseContact(HolidayFreeTourSubmitOrderActivity form) {
        form.findViewById(R.id.holidayCommitOrderLinkmanLinear).performClick();
        // Tapping the contact row starts a picker; its intent is kept so the result can be matched
        // to that request.
        Intent pick = shadowOf(form).getNextStartedActivity();
        OrderContactInfo contact = Json_U.parseJsonToObj("{\"id\":\"C1\",\"name\":\"王芳\",\"mobile\":\"13800000000\",\"uid\":\"1001\"}",
                OrderContactInfo.class);
        // Answers the picker with RESULT_OK and the contact under contact_select, as the picker
        // would on a choice.
        shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
    }

    /** Submit, contact, invoice and booking notice: each shown with its word, tall enough to tap; the rows hold the texts that the form fills. */
    private static void controlsShown(Activity form) {
        // Lets layout run, so the heights and the visible rectangle below are measured rather than
        // zero.
        shadowOf(getMainLooper()).idle();
        int[][] controls = {{R.id.submit, R.string.holiday_act_submit_order}, {R.id.holidayCommitOrderLinkmanLinear, R.string.holiday_act_lianxiren_info},
                {R.id.holidayCommitOrderBillLinear, R.string.holiday_act_invoice_info}, {R.id.booking_notice, R.string.holiday_act_make_know}};
        for (int[] control : controls) {
            View view = form.findViewById(control[0]);
            assertNotNull(TestViews.find(view, form.getString(control[1])));
            // 40 dp in pixels: at density 1.0 a control needs 40 px, and at 2.0 it needs 80.
            assertTrue(view.getHeight() >= 40 * form.getResources().getDisplayMetrics().density);
        }
        assertTrue(form.findViewById(R.id.submit).getGlobalVisibleRect(new Rect()));
        // The name text and the invoice text must be direct children of their tappable rows.
        assertEquals(form.findViewById(R.id.holidayCommitOrderLinkmanLinear), form.findViewById(R.id.holidayCommitOrderLinkmanTxtv).getParent());
        assertEquals(form.findViewById(R.id.holidayCommitOrderBillLinear), form.findViewById(R.id.holidayCommitOrderInvoiceTxtv).getParent());
    }

    @Test
    public void aFreeTourIsQuotedOrderedAndOpensThePayScreen() throws Exception {
        // The quote, order and room answers are registered before the form opens, and recording
        // starts before it too, so no request is missed.
        backend.put("api/HOLIDAY_GET_VACATION_PRICE_INFO", "{\"code\":100000,\"data\":{\"totalMoney\":\"7998\",\"adultMoney\":\"7998\"}}");
        backend.put("api/HOLIDAY_CREATE_PACKAGE_TRADE", "{\"code\":100000,\"data\":{\"tradeID\":\"T900\"}}");
        backend.put("api/HOLIDAY_GET_HOTEL_ROOMTYPE_LIST", "{\"code\":100000,\"data\":[{\"roomType\":\"海景房\",\"price\":\"300\",\"count\":\"2\"}]}");
        SentRequests sent = SentRequests.record();
        HolidayFreeTourSubmitOrderActivity form = openForm();
        TextView total = (TextView) form.findViewById(R.id.totalmoney);
        TestBackend.await(() -> total.getText().length() > 0);
        // The quoted 7998 is shown with two decimals.
        assertEquals("7998.00", total.getText().toString());
        // The room upgrade row shows its room with its minus and plus.
        View rooms = form.findViewById(R.id.room_update);
        TestBackend.await(() -> "海景房".equals(((TextView) rooms.findViewById(R.id.room_type)).getText().toString()));
        assertEquals("－|＋", ((TextView) rooms.findViewById(R.id.minus_room)).getText() + "|" + ((TextView) rooms.findViewById(R.id.addroom)).getText());
        controlsShown(form);
        // The package-tour form, built without an intent, must pass the same control checks.
        controlsShown(Robolectric.buildActivity(HolidayPackageTourSubmitOrderActivity.class).setup().get());
        // the cost detail, hidden until the total is tapped, names each cost
        View detail = form.findViewById(R.id.popup_layout);
        // isShown is false here because the detail, or one of its parents, is not visible until
        // the tap.
        assertFalse(detail.isShown());
        form.findViewById(R.id.expensedetail).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(detail.isShown());
        assertNotNull(TestViews.find(detail, form.getString(R.string.holiday_act_tuankuan)));
        View adults = (View) TestViews.find(detail, form.getString(R.string.holiday_act_adult)).getParent();
        assertEquals("2", ((TextView) adults.findViewById(R.id.travel_adult_count)).getText().toString());

        // Submitting needs a contact first, then the agreement.
        form.findViewById(R.id.submit).performClick();
        // The contact check comes first: with neither a contact nor the agreement, the toast names
        // the contact.
        assertEquals(form.getString(R.string.holiday_act_contacts_not_null), ShadowToast.getTextOfLatestToast());
        chooseContact(form);
        assertEquals("王芳", ((TextView) form.findViewById(R.id.holidayCommitOrderLinkmanTxtv)).getText().toString());
        form.findViewById(R.id.submit).performClick();
        // With a contact but the agreement not ticked, the form stops at the agreement.
        assertEquals("请阅读并同意预订条款", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.agreement_button).performClick();
        form.findViewById(R.id.submit).performClick();

        // Waits until exactly one create call has been sent and the form has started its next
        // screen, so the body read below belongs to this order.
        TestBackend.await(() -> sent.count("HOLIDAY_CREATE_PACKAGE_TRADE") == 1 && shadowOf(form).peekNextStartedActivity() != null);
        String order = sent.data("HOLIDAY_CREATE_PACKAGE_TRADE");
        assertTrue(order, order.contains("\"productID\":\"G7\"") && order.contains("\"contactName\":\"王芳\"")
                && order.contains("\"shouldPay\":\"7998.0\""));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(HolidayPayActivity.class.getName(), pay.getComponent().getClassName());

        // The pay screen shows the order and asks for Alipay's parameters; the stand-in leaves it unpaid.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"params\":\"partner=1\",\"sign\":\"s\",\"sign_type\":\"RSA\"}}");
        // The pay screen is built from the very intent the form started, so it gets the trade id
        // T900 that the create call returned.
        HolidayPayActivity payScreen = Robolectric.buildActivity(HolidayPayActivity.class, pay).setup().get();
        assertEquals("T900", ((TextView) payScreen.findViewById(R.id.actHolidayGroupPayTextOrderNum)).getText().toString());
        // Its title is on top and the two pay rows below it can be tapped.
        shadowOf(getMainLooper()).idle();
        View title = payScreen.findViewById(R.id.actHolidayGroupTitleView), aliPay = payScreen.findViewById(R.id.actHolidayGroupPayLayoutAliPay);
        int[] titleAt = new int[2], aliPayAt = new int[2];
        title.getLocationOnScreen(titleAt);
        aliPay.getLocationOnScreen(aliPayAt);
        // On screen, the title's bottom edge (its top plus its height) must not pass the top of
        // the first pay row, and both pay rows must be over 40 px tall.
        assertTrue(title.getHeight() > 0 && titleAt[1] + title.getHeight() <= aliPayAt[1] && aliPay.getHeight() > 40
                && payScreen.findViewById(R.id.actHolidayGroupPayLayoutWeChatPay).getHeight() > 40);
        payScreen.findViewById(R.id.actHolidayGroupPayLayoutAliPay).performClick();
        // The toast saying the pay app is missing is awaited; after that, the recorded payment
        // body must hold the order id and the amount.
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        String payment = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(payment, payment.contains("\"out_order_id\":\"T900\"") && payment.contains("\"amount\":\"7998.0\""));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // With no pay app, no activity is started from the pay screen.
        assertNull(shadowOf(payScreen).getNextStartedActivity());
    }

    @Test
    public void noOrderGoesWithoutAQuoteAndAFailedOrderSaysSo() throws Exception {
        // The quote fails (no answer): the form says so and refuses to submit.
        HolidayFreeTourSubmitOrderActivity form = openForm();
        // No quote answer is registered, so the quote call fails and a toast reports it.
        TestBackend.await(() -> "获取价格失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        chooseContact(form);
        form.findViewById(R.id.agreement_button).performClick();
        form.findViewById(R.id.submit).performClick();
        // The contact and the agreement are both in place, so this toast shows that the form
        // refused only because the quote is missing.
        assertEquals("验价失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        // With a quote the order goes, and its failure is told.
        backend.put("api/HOLIDAY_GET_VACATION_PRICE_INFO", "{\"code\":100000,\"data\":{\"totalMoney\":\"7998\",\"adultMoney\":\"7998\"}}");
        // A new form is opened so that it asks for a quote again, now that an answer exists; the
        // create call still has no answer.
        HolidayFreeTourSubmitOrderActivity second = openForm();
        TextView total = (TextView) second.findViewById(R.id.totalmoney);
        TestBackend.await(() -> total.getText().length() > 0);
        chooseContact(second);
        second.findViewById(R.id.agreement_button).performClick();
        second.findViewById(R.id.submit).performClick();
        TestBackend.await(() -> "订单提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A failed order opens no pay screen.
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
