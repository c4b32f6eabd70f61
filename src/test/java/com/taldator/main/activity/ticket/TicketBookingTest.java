/*
 * Books a ticket from a parsed ticket detail and a SKU, against canned stock, stock check and
 * order responses. The submit screen first loads stock behind a dialog. A contact comes back as an
 * activity result, and the agreement box must be checked. Only then does the submit button send
 * the stock check and, if the status allows, the order, which starts the payment screen. The
 * second test counts sent requests with SentRequests to prove that each refusal stops the chain
 * before the next call. The add-more screen is also built from the same ticket to check its
 * labels.
 */
package com.taldator.main.activity.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.GetSingleTicketResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job H3: booking a ticket from the detail's SKU: the price of the first date, the contact picked
 * from the contacts list, the agreement, then stock, stock check and order, which opens the payment
 * screen with the server's amount. No order goes without a contact or the agreement, or when the
 * stock check refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketBookingTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // A logged-in user id is set before any screen is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aTicketOrderGoesToPaymentWithTheServersAmount() throws Exception {
        // The stock entry's sku_id S1 matches the SKU the screen is opened with.
        backend.put("api/GETTICKETSTOCKBYSKUID", "{\"code\":100000,\"data\":{\"stock_info\":[{\"sku_id\":\"S1\",\"unit_max\":\"10\",\"stock\":\"50\"}]}}");
        // A stock check status of "1" lets the order go ahead; "0" in the second test stops it.
        backend.put("api/CHECKTICKETSTOCK", "{\"code\":100000,\"data\":{\"status\":\"1\"}}");
        backend.put("api/CREATESINGLETICKETORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"SN42\",\"amount\":\"120\"}}");
        GetSingleTicketResponseVo ticket = Json_U.parseJsonToObj(TicketDetailTest.TICKET, GetSingleTicketResponseVo.class, 2);
        // The arguments are the ticket data, the ticket id T100 and the SKU S1 looked up in the
        // stock response.
        Intent intent = TicketSubmitOrderActivity.createIntent(RuntimeEnvironment.getApplication(), ticket.getData(), "T100", "S1");
        TicketSubmitOrderActivity activity = Robolectric.buildActivity(TicketSubmitOrderActivity.class, intent).setup().get();
        // The loading dialog closes when the stock load ends, so the price is read after that.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("120.00", ((TextView) activity.findViewById(R.id.bottom_next_money)).getText().toString());
        // The contact row and the submit button can be tapped; the button says what it does.
        shadowOf(getMainLooper()).idle();
        assertEquals("提交订单", ((TextView) activity.findViewById(R.id.bottom_next_textView)).getText().toString());
        assertTrue(activity.findViewById(R.id.re_contact_choose).getHeight() > 40 && activity.findViewById(R.id.bottom_next_textView).getHeight() > 40);

        activity.findViewById(R.id.re_contact_choose).performClick();
        // The contact pick is captured as a request for a result, and receiveResult sends the
        // chosen contact back through the same Intent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        OrderContactInfo contact = new OrderContactInfo();
        contact.setId("C1");
        contact.setName("张三");
        contact.setMobile("13800000000");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.txt_contact_choose)).getText().toString());

        // Earlier started Intents are cleared, so the next one taken is the payment screen.
        shadowOf(activity).clearNextStartedActivities();
        ((CheckBox) activity.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        activity.findViewById(R.id.bottom_next_textView).performClick();
        // The stock check and the order are sent one after the other in the background, so the
        // payment start is awaited.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData order = (OrderData) pay.getSerializableExtra("order_data");
        assertEquals("SN42", order.getOrder_sn());
        // The server's amount "120" is carried as "120.00", and the trade type is "29".
        assertEquals("120.00", order.getAmount());
        assertEquals("29", order.getTrade_type());

        // The add-more screen: a category's rules link and a ticket's notes link carry their words,
        // and the ticket's order button holds its label.
        TicketAddMoreTicketActivity more = Robolectric.buildActivity(TicketAddMoreTicketActivity.class, TicketAddMoreTicketActivity.createIntent(
                RuntimeEnvironment.getApplication(), ticket.getData(), "T100", new java.util.ArrayList<>())).setup().get();
        android.widget.ListView categories = (android.widget.ListView) more.findViewById(R.id.lv_category);
        // Row 0 of the category list holds a nested list of SKUs whose first row is checked next.
        View category = categories.getAdapter().getView(0, null, categories);
        assertEquals("退改规则", ((TextView) category.findViewById(R.id.tv_refund_rull)).getText().toString());
        android.widget.ListView skus = (android.widget.ListView) category.findViewById(R.id.lv_sku);
        View sku = skus.getAdapter().getView(0, null, skus);
        assertEquals("购买须知", ((TextView) sku.findViewById(R.id.tv_buy_need_konw)).getText().toString());
        assertTrue(sku.findViewById(R.id.ll_order_online).findViewById(R.id.tv_order) != null);
    }

    @Test
    public void noOrderWithoutContactOrAgreementOrWhenTheStockCheckRefuses() throws Exception {
        backend.put("api/GETTICKETSTOCKBYSKUID", "{\"code\":100000,\"data\":{\"stock_info\":[{\"sku_id\":\"S1\",\"unit_max\":\"10\",\"stock\":\"50\"}]}}");
        backend.put("api/CHECKTICKETSTOCK", "{\"code\":100000,\"data\":{\"status\":\"0\"}}");
        GetSingleTicketResponseVo ticket = Json_U.parseJsonToObj(TicketDetailTest.TICKET, GetSingleTicketResponseVo.class, 2);
        TicketSubmitOrderActivity activity = Robolectric.buildActivity(TicketSubmitOrderActivity.class,
                TicketSubmitOrderActivity.createIntent(RuntimeEnvironment.getApplication(), ticket.getData(), "T100", "S1")).setup().get();
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Recording starts after the initial stock load, so only requests caused by the taps below
        // are counted.
        SentRequests sent = SentRequests.record();
        View book = activity.findViewById(R.id.bottom_next_textView);

        book.performClick();
        // With no contact chosen, tapping submit only shows this toast.
        assertEquals(activity.getString(R.string.please_choose_contactor), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.re_contact_choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        OrderContactInfo contact = new OrderContactInfo();
        contact.setId("C1");
        contact.setName("张三");
        // The contact has a name but no mobile, and the next tap is still stopped at the agreement
        // check.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        book.performClick();
        assertEquals(activity.getString(R.string.store_aggrement_item), ShadowToast.getTextOfLatestToast());
        // Neither refusal sends a stock request.
        assertEquals(0, sent.count("GETTICKETSTOCKBYSKUID"));

        ((CheckBox) activity.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        book.performClick();
        // The stock check is awaited along with the dialog closing, so the toast read next comes
        // from its refusal.
        TestBackend.await(() -> sent.count("CHECKTICKETSTOCK") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.phone_card_new_null), ShadowToast.getTextOfLatestToast());
        // A status of "0" stops the chain before any order is created.
        assertEquals(0, sent.count("CREATESINGLETICKETORDER"));
    }
}
