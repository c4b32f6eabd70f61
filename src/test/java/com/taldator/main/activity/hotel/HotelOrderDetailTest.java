/*
 * Drives the hotel order detail screen from a stubbed backend and checks what it shows, what it
 * sends, and which screens it opens. Each test registers canned JSON answers on TestBackend,
 * builds the activity with the same extras the order list passes, and waits for the asynchronous
 * load before asserting. The order answer comes from order(), which varies only the status and an
 * optional cancel policy. SentRequests captures the outgoing request bodies, so tests can check
 * both the payload and how many times an endpoint was hit, for example the reload after a guest
 * change or a cancellation.
 */
package com.taldator.main.activity.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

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
 * Job F5: a hotel order opened from the order list: the unpaid order shown, paid with Alipay (not
 * installed here, so it stays unpaid), a guest changed, and the order cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailTest {

    private TestBackend backend;
    /**
     * Records only what is sent after setUp registers its answers, so counts such as the single
     * trade-info fetch per opening start from zero.
     */
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id "u1" is the value later found as custcode in the confirmation document link,
        // so the second test depends on this line.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // Every test opens the same hotel, so its detail answer is registered once; the address
        // assertion in the first test joins address, CityName and CountryName from this answer
        // with spaces.
        backend.put("api/HAOQIAO_HOTEL_DETAIL", "{\"code\":100000,\"data\":{\"hotelID\":\"101\",\"hotelNameCn\":\"东京希尔顿\",\"hotelNameEn\":\"Hilton Tokyo\","
                + "\"address\":\"新宿区6-6-2\",\"CityName\":\"东京\",\"CountryName\":\"日本\",\"checkIn\":{\"FacDesc\":\"15:00以后\"}}}");
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a trade-info answer whose trades.orderStatus is the given status; cancelPolicy is
     * spliced in verbatim before rateInfo, so it must be either "" or a complete JSON member that
     * ends with a comma, as the second test passes it.
     */
    static String order(String status, String cancelPolicy) {
        return "{\"code\":100000,\"data\":{\"hotelId\":\"101\",\"hotelOuterId\":\"O1\",\"hotelNameCn\":\"东京希尔顿\",\"rooms\":\"2\",\"totalPrice\":\"1200\","
                + "\"favormoney\":\"50\",\"checkIn\":\"2027/01/10\",\"checkOut\":\"2027/01/13\",\"contractInfo\":{\"username\":\"李明\",\"mobile\":\"13800000000\"},"
                + "\"customList\":[{\"firstName\":\"LI\",\"lastName\":\"MING\",\"custId\":\"c1\"},{\"firstName\":\"LI\",\"lastName\":\"HUA\",\"custId\":\"c2\"}],"
                + cancelPolicy + "\"rateInfo\":{\"rateNameChn\":\"豪华大床房含早\",\"bedList\":[{\"name\":\"大床\"}],\"breakfast\":{\"breakfastDesc\":\"含早\"}},"
                + "\"trades\":{\"orderSn\":\"T9001\",\"subOrderSn\":\"S1\",\"orderStatus\":\"" + status + "\",\"shouldPay\":\"1150\","
                + "\"createTime\":\"2026-12-15 10:00\",\"expirePayTime\":\"600\",\"bookingID\":\"B77\"}}}";
    }

    /** The order as the order list opens it. */
    private HotelOrderDetailActivity open(String answer) throws Exception {
        // Registering before the activity is built matters because the activity fetches the order
        // during setup(); a later put would only affect reloads.
        backend.put("api/GET_HOTEL_TRADEINFO_HAOQIAO", answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity.class).putExtra("trade_type", "91")
                .putExtra("order_sn", "T9001").putExtra("tradeId", "T9001").putExtra("sub_order_sn", "S1").putExtra("status", "1").putExtra("productId", "101");
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup().get();
        // The hotel name and the order state are both filled in asynchronously, so the helper
        // waits until both are non-empty before any test asserts on them.
        TestBackend.await(() -> text(detail, R.id.actHotelOrderDetailTextHotelName).length() > 0 && text(detail, R.id.actHotelOrderDetailTextOrderState).length() > 0);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderIsShownLeftUnpaidGetsANewGuestAndIsCancelled() throws Exception {
        HotelOrderDetailActivity detail = open(order("1", ""));
        assertEquals("等待付款", text(detail, R.id.actHotelOrderDetailTextOrderState));
        // The answer's shouldPay of 1150 also equals totalPrice 1200 minus favormoney 50, so this
        // check passes whichever of the two the screen uses; it is shown formatted as a double.
        assertEquals("1150.0", text(detail, R.id.actHotelOrderDetailTextTotalFee));
        assertEquals("新宿区6-6-2 东京 日本", text(detail, R.id.actHotelOrderDetailTextHotelAddress));
        assertEquals("2间   豪华大床房含早", text(detail, R.id.roomNameText));
        // Each guest appears as firstName/lastName, and the two customList entries are joined by a
        // run of spaces.
        assertEquals("LI/MING       LI/HUA", text(detail, R.id.guests_data_txt));
        assertEquals("立即支付", text(detail, R.id.actHotelOrderDetailTextBackOrPay));
        // The extra-bed entry, which opens its dialog, can be seen and tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A height above 20 pixels shows that the extra-bed row is laid out with real size rather
        // than collapsed.
        assertTrue(detail.findViewById(R.id.extrabed_ll).getHeight() > 20);

        // pay: the price is checked, the payment asked for, and Alipay is not on this device
        backend.put("api/HAOQIAO_VALIDATION_PRICE", "{\"code\":100000}");
        // Both the price check and the pay-URL request must succeed before the screen reaches the
        // point of handing the payment to Alipay.
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"params\":\"a=1\",\"sign\":\"s\",\"sign_type\":\"RSA\"}}");
        detail.findViewById(R.id.actHotelOrderDetailTextBackOrPay).performClick();
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // The payment dialog offers three methods; position 0 is the one that leads to the Alipay
        // toast asserted next.
        assertEquals(3, methods.getAdapter().getCount());
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one pay-URL request shows the flow got past the price check, and the empty
        // started-activity queue shows nothing was launched once Alipay was found missing.
        assertEquals(1, sent.count("GET_NEW_PAY_NO_PROXY_URL"));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the second guest is changed to a traveller picked from the list, and the order reloads
        detail.findViewById(R.id.modify_guessts_txt).performClick();
        // The guest screen is only requested here, so it is built by hand from the captured
        // intent; that same intent is later used to route its result back.
        Intent opened = shadowOf(detail).getNextStartedActivity();
        ModifyGuestActivity guests = Robolectric.buildActivity(ModifyGuestActivity.class, opened).setup().get();
        ViewGroup rows = guests.findViewById(R.id.guests_ll);
        // Row 1 is the second guest, whose given name comes from the order's lastName HUA, so the
        // guest screen maps lastName to given name and firstName to surname.
        assertEquals("HUA", ((EditText) rows.getChildAt(1).findViewById(R.id.givenname_edit)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.selectPasImage).performClick();
        Intent picker = shadowOf(guests).getNextStartedActivity();
        // The picker is opened with the current traveller's custId, c2, for the row being
        // replaced.
        assertEquals("c2", picker.getStringExtra("traveler_id"));
        // Returning WANG/FANG with id c9 swaps the second row's traveller; the first row is left
        // alone and must still be sent unchanged.
        shadowOf(guests).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("xing", "WANG").putExtra("ming", "FANG").putExtra("traveler_id", "c9"));
        backend.put("api/UPDATEHOTELORDERCUSTINFO", "{\"code\":100000,\"message\":\"修改成功\"}");
        guests.findViewById(R.id.saveGuestTxt).performClick();
        TestBackend.await(guests::isFinishing);
        String changed = sent.data("UPDATEHOTELORDERCUSTINFO");
        // The payload must carry both guests: c1 as loaded and c9 as picked, with names in the
        // same given/surname mapping, plus the order's tradeId.
        assertTrue(changed, changed.contains("{\"custId\":\"c1\",\"givenName\":\"MING\",\"surName\":\"LI\"}")
                && changed.contains("{\"custId\":\"c9\",\"givenName\":\"FANG\",\"surName\":\"WANG\"}") && changed.contains("\"tradeId\":\"T9001\""));
        // Robolectric does not deliver results between separately built activities, so the guest
        // screen's result code and data are passed to the detail screen by hand, which should
        // trigger a reload.
        shadowOf(detail).receiveResult(opened, shadowOf(guests).getResultCode(), shadowOf(guests).getResultIntent());
        // A second trade-info request is the sign that the detail screen reloaded the order after
        // the guest change.
        TestBackend.await(() -> sent.count("GET_HOTEL_TRADEINFO_HAOQIAO") == 2);

        // cancel, confirmed in the dialog; the order reloads as cancelled
        detail.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认需要取消此订单吗?", ((TextView) confirm.findViewById(R.id.hotelDialogContent)).getText().toString());
        backend.put("api/HAOQIAO_HOTEL_ORDE_CANCEL", "{\"code\":100000}");
        // The trade-info answer is swapped to status "7" before confirming, so the reload after
        // the cancel returns a cancelled order and the screen hides its cancel button.
        backend.put("api/GET_HOTEL_TRADEINFO_HAOQIAO", order("7", ""));
        confirm.findViewById(R.id.hotelDialogSure).performClick();
        // Waiting for the hidden cancel button covers the whole chain: the cancel request, its
        // success, the reload and the redraw.
        TestBackend.await(() -> detail.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).getVisibility() == View.GONE);
        assertTrue(sent.data("HAOQIAO_HOTEL_ORDE_CANCEL").contains("\"orderSn\":\"T9001\""));
        assertEquals(detail.getString(R.string.hotelorderdetailactivity_order_cancle_success), ShadowToast.getTextOfLatestToast());
        // After cancelling, the pay button is relabelled to return to the list.
        assertEquals(detail.getString(R.string.hotelorderdetailactivity_return_list), text(detail, R.id.actHotelOrderDetailTextBackOrPay));
    }

    @Test
    public void theOrderStateDecidesPayCancelAndTheConfirmationWhichCanBeResent() throws Exception {
        // confirmed and paid, no cancel policy: no cancel; the confirmation can be opened and resent
        HotelOrderDetailActivity paid = open(order("5", ""));
        assertEquals(View.GONE, paid.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.actHotelOrderDetailTextFinalTime).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.agin_sendSMS).getVisibility());
        backend.put("api/SENDCONFIRMMESSAGE", "{\"code\":100000}");
        paid.findViewById(R.id.agin_sendSMS).performClick();
        TestBackend.await(() -> sent.count("SENDCONFIRMMESSAGE") == 1);
        assertTrue(sent.data("SENDCONFIRMMESSAGE").contains("\"tradeId\":\"T9001\""));
        paid.findViewById(R.id.actHotelOrderDetailBookingInfoHotelSureOrder).performClick();
        // The confirmation opens a document page whose link, found among the extras, is built from
        // the tradeId and the user id set in setUp.
        assertTrue(shadowOf(paid).getNextStartedActivity().getExtras().toString().contains("hotel/v2/document/T9001?custcode=u1"));

        // paid, with a free cancellation until a day still to come: may be cancelled
        String until = String.valueOf(System.currentTimeMillis() + 86_400_000L);
        HotelOrderDetailActivity cancellable = open(order("5", "\"cancelPolicy\":{\"date1\":\"0\",\"date2\":\"" + until + "\"},"));
        assertEquals(View.VISIBLE, cancellable.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).getVisibility());

        // cancelled: neither cancel nor confirmation
        HotelOrderDetailActivity cancelled = open(order("7", ""));
        assertEquals(View.GONE, cancelled.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.agin_sendSMS).getVisibility());

        // unpaid: the countdown to the payment deadline runs
        HotelOrderDetailActivity unpaid = open(order("2", ""));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.actHotelOrderDetailBookingInfoCancelOrder).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.agin_sendSMS).getVisibility());
        String left = text(unpaid, R.id.actHotelOrderDetailTextFinalTime);
        // expirePayTime "600" is 600 seconds, so the countdown reads 10分00 at once, or 09分5x if up
        // to ten seconds have passed before it is read.
        assertTrue(left, left.matches("剩余支付时间：(10分00|09分5\\d)秒"));
    }

    /** An order that does not load: the fee details and the guest change then wait for it. */
    @Test
    public void anOrderThatDoesNotLoadLeavesItsFeeDetailsAndGuestChangeWaiting() throws Exception {
        // A code of -1 makes the order load fail; open() is not used because it waits for texts
        // that never fill in.
        backend.put("api/GET_HOTEL_TRADEINFO_HAOQIAO", "{\"code\":-1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity.class).putExtra("trade_type", "91")
                .putExtra("order_sn", "T9001").putExtra("tradeId", "T9001").putExtra("sub_order_sn", "S1").putExtra("status", "1").putExtra("productId", "101");
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup().get();
        // The failure toast is the only sign that loading has finished, so the clicks below run
        // only after the screen has given up.
        TestBackend.await(() -> detail.getString(R.string.get_data_failed_str).equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.actHotelOrderDetailCbFeeDetailSwitch).performClick();
        detail.findViewById(R.id.modify_guessts_txt).performClick();
        // With no order loaded, the fee-detail switch and the guest change must do nothing: no
        // screen is started and the detail screen stays open.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(!detail.isFinishing());
    }
}
