/*
 * Exercises the hotel order form for two rooms, built from a hotel and a room rate parsed out of
 * JSON plus the stay from HotelDetailTest. The helper form() opens the form and waits for its
 * coupon request. fill() sets the contact and one name pair for each guest row. Submits are
 * checked against SentRequests: refused input sends no create request, while an accepted one sends
 * HAOQIAO_CREATEHOTELTRADE with the hotel's outer id, the room count, the guests, the contact, the
 * special request and the nightly prices, and then starts the pay page. The pay page validates the
 * price and asks for payment; with no payment app installed it shows a toast and starts nothing.
 * Create answers with codes -2 and -3 show the sold-out and price-change dialogs.
 */
package com.taldator.main.activity.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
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
 * Job F4: booking a hotel room for two rooms on the order form as the detail page opens it
 * (contact, a guest per room, a special request), the order created, and the pay page, where
 * Alipay, not installed here, leaves the order unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    private TestBackend backend;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        // The form asks for coupons as soon as it opens, so an empty list is answered before any
        // test builds it.
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        // Recording in setUp means each count below covers everything the test has sent since the
        // start.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The order form for two rooms of the hotel's king room, with a nightly rate. */
    private HotelCommitOrderActivity form() throws Exception {
        // The hotel's outer id O1, not its id 101, is the value the order later sends as hotelId.
        HotelDetailsResponseVo.DataBean hotel = Json_U.parseJsonToObj("{\"hotelID\":\"101\",\"hotelOuterID\":\"O1\",\"CountryID\":\"JP\","
                + "\"hotelNameCn\":\"东京希尔顿\",\"hotelNameEn\":\"Hilton Tokyo\"}", HotelDetailsResponseVo.DataBean.class);
        // The single rate has a total of 1200 in the BC field and one nightly rate of 50 / 400.
        // These values appear later in the order and on the pay page.
        HotelTypeListResponseVo.DataBean room = Json_U.parseJsonToObj("{\"roomId\":\"R1\",\"ratePlanId\":\"RC1\",\"roomNameChn\":\"豪华大床房\","
                + "\"rateInfoList\":[{\"rateCode\":\"RC1\",\"rateNameChn\":\"豪华大床房含早\",\"totalAmount_BC\":\"1200\",\"totalAmount\":\"150\","
                + "\"bedList\":[{\"name\":\"大床\"}],\"breakfast\":{\"breakfastType\":\"1\",\"breakfastDesc\":\"含早\"},"
                + "\"nightlyRates\":[{\"date\":\"2027-01-10\",\"rate\":\"50\",\"rate_BC\":\"400\"}]}]}", HotelTypeListResponseVo.DataBean.class);
        HotelDetailsBean stay = HotelDetailTest.stay();
        // Two rooms make the form show two guest rows, one per room.
        stay.setRoomCount(2);
        Intent intent = HotelCommitOrderActivity.createIntent(RuntimeEnvironment.getApplication(), hotel, room, room.getRateInfoList().get(0), stay);
        HotelCommitOrderActivity form = Robolectric.buildActivity(HotelCommitOrderActivity.class, intent).setup().get();
        // Waiting for the coupon request lets the form finish its start-up before any click, so a
        // later toast cannot come from loading.
        TestBackend.await(() -> sent.count("MEMBER_GETALLCOUPON") == 1);
        return form;
    }

    /**
     * Names are taken in pairs, surname then given name for each guest row: row i gets names[2 *
     * i] and names[2 * i + 1]. With two rows, four names are needed, or the array index goes out
     * of bounds. Each call overwrites every field, so a later call corrects an earlier one.
     */
    private static void fill(HotelCommitOrderActivity form, String... names) {
        ((EditText) form.findViewById(R.id.concat_name)).setText("李明");
        ((EditText) form.findViewById(R.id.concat_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.concat_email)).setText("li@example.com");
        ViewGroup guests = form.findViewById(R.id.guests_ll);
        for (int i = 0; i < guests.getChildCount(); i++) {
            ((EditText) guests.getChildAt(i).findViewById(R.id.surname_edit)).setText(names[2 * i]);
            ((EditText) guests.getChildAt(i).findViewById(R.id.givenname_edit)).setText(names[2 * i + 1]);
        }
    }

    @Test
    public void aTwoRoomBookingIsOrderedAndGoesToPaymentWhichStaysUnpaid() throws Exception {
        HotelCommitOrderActivity form = form();
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.guests_ll)).getChildCount());
        // The bed name and the breakfast description are joined by "  |  ".
        assertEquals("大床  |  含早", ((TextView) form.findViewById(R.id.roomtypetxt)).getText().toString());
        fill(form, "LI", "MING", "LI", "HUA");

        form.findViewById(R.id.hotelCommitOrderSpecialLinear).performClick();
        Intent opened = shadowOf(form).getNextStartedActivity();
        HotelSpecialRequirementActivity special = Robolectric.buildActivity(HotelSpecialRequirementActivity.class, opened).setup().get();
        special.findViewById(R.id.hotelSpecialNoSmoking).performClick();
        special.findViewById(R.id.hotelSpecialSure).performClick();
        // The special request page's result is handed to the form by hand, because Robolectric
        // does not deliver results between the two activities.
        shadowOf(form).receiveResult(opened, shadowOf(special).getResultCode(), shadowOf(special).getResultIntent());
        assertEquals("无烟房", ((TextView) form.findViewById(R.id.hotelCommitOrderSpecialTxtv)).getText().toString());

        backend.put("api/HAOQIAO_CREATEHOTELTRADE", "{\"code\":100000,\"data\":{\"tradeId\":\"T9001\"}}");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        // Only an accepted create starts the next activity, so this waits for the answer to be
        // handled.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        String order = sent.data("HAOQIAO_CREATEHOTELTRADE");
        // Each guest's surname goes to firstName and the given name to lastName. Each nightly rate
        // becomes a priceList entry with isIncludeFee 1.
        assertTrue(order, order.contains("\"hotelId\":\"O1\"") && order.contains("\"rooms\":\"2\"") && order.contains("\"specialRequirements\":\"无烟房\"")
                && order.contains("\"customList\":[{\"firstName\":\"LI\",\"lastName\":\"MING\"},{\"firstName\":\"LI\",\"lastName\":\"HUA\"}]")
                && order.contains("\"contact\":{\"email\":\"li@example.com\",\"ming\":\"李明\",\"mobile\":\"13800000000\"}")
                && order.contains("\"priceList\":[{\"isIncludeFee\":1,\"price\":\"50\",\"price_BC\":\"400\",\"stayDate\":\"2027-01-10\"}]"));

        // This takes the intent that peekNextStartedActivity only looked at.
        Intent payIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelOrderPayActivity.class.getName(), payIntent.getComponent().getClassName());
        backend.put("api/GET_HOTEL_ORDER_INFO", "{\"code\":100000,\"data\":{\"trades\":{\"createTime\":\"2026-12-15 10:00\"}}}");
        HotelOrderPayActivity pay = Robolectric.buildActivity(HotelOrderPayActivity.class, payIntent).setup().get();
        TextView created = pay.findViewById(R.id.order_date);
        TestBackend.await(() -> created.getText().length() > 0);
        assertEquals("订单号：T9001", ((TextView) pay.findViewById(R.id.actHotelOrderPayTextOrderNum)).getText().toString());
        // The total shown is the rate's 1200 printed as a decimal number.
        assertEquals("1200.0", ((TextView) pay.findViewById(R.id.actHotelOrderPayTextTotalFee)).getText().toString());

        // the price is checked again, the payment asked for, and Alipay is not on this device
        backend.put("api/HAOQIAO_VALIDATION_PRICE", "{\"code\":100000}");
        backend.put("api/GET_NEW_PAY_NO_PROXY_URL", "{\"code\":100000,\"data\":{\"params\":\"a=1\",\"sign\":\"s\",\"sign_type\":\"RSA\"}}");
        pay.findViewById(R.id.actHotelOrderPayLayoutAliPay).performClick();
        TestBackend.await(() -> "请先安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先安装支付宝", ShadowToast.getTextOfLatestToast());
        // The payment request is sent exactly once, before the check for the missing app stops the
        // flow.
        assertEquals(1, sent.count("GET_NEW_PAY_NO_PROXY_URL"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void theFormRefusesMissingOrRepeatedGuestsAndTheServiceMayReportSoldOutOrANewPrice() throws Exception {
        HotelCommitOrderActivity form = form();
        // With nothing filled in, the contact check fails first.
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        assertEquals("请填写联系人信息", ShadowToast.getTextOfLatestToast());
        fill(form, "李", "明", "LI", "HUA");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        // Chinese characters in a guest name are refused before any duplicate check.
        assertEquals("入住人姓名只能使用英文", ShadowToast.getTextOfLatestToast());
        // "li ming" is refused as a repeat of "LI MING", so the comparison ignores case.
        fill(form, "LI", "MING", "li", "ming");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        assertEquals(form.getString(R.string.hotelcommitorderactivity_ruzhuren_cant_repeat), ShadowToast.getTextOfLatestToast());
        fill(form, "LI", "MING", "LI", "HUA");
        // The agreement row toggles. It starts agreed, so one click makes the submit refused, and
        // the second click further down restores it.
        form.findViewById(R.id.hotelOrderCommitAgreementLinear).performClick();
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        assertEquals(form.getString(R.string.hotel_schedule_agree_policy), ShadowToast.getTextOfLatestToast());
        // None of the refused submits above reached the backend.
        assertEquals(0, sent.count("HAOQIAO_CREATEHOTELTRADE"));
        form.findViewById(R.id.hotelOrderCommitAgreementLinear).performClick();

        backend.put("api/HAOQIAO_CREATEHOTELTRADE", "{\"code\":-2}");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        // The dialog is built after the answer arrives, so this waits until it exists and holds
        // the content view.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hotelDialogContent) != null);
        assertEquals("该房型已售完，请选择其他房型", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // a new price is shown per room (1201.8 for two rooms: 600)
        backend.put("api/HAOQIAO_CREATEHOTELTRADE", "{\"code\":-3,\"data\":{\"AVGPrice_BC\":\"1201.8\"}}");
        // Clears the dialog list, so the wait below cannot match the sold-out dialog that is still
        // on record.
        ShadowDialog.reset();
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hotelDialogContent) != null);
        assertEquals("房价有变动，均价¥600，是否继续预订？", dialogText());
        // Neither failure code starts the pay page.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aContactCorrectedAfterARefusedSubmitIsTheOneOrdered() throws Exception {
        HotelCommitOrderActivity form = form();
        fill(form, "李", "明", "LI", "HUA");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        assertEquals("入住人姓名只能使用英文", ShadowToast.getTextOfLatestToast());
        fill(form, "LI", "MING", "LI", "HUA");
        ((EditText) form.findViewById(R.id.concat_phone)).setText("13900000000");
        backend.put("api/HAOQIAO_CREATEHOTELTRADE", "{\"code\":100000,\"data\":{\"tradeId\":\"T9001\"}}");
        form.findViewById(R.id.hotelOrderCommitBtn).performClick();
        TestBackend.await(() -> sent.count("HAOQIAO_CREATEHOTELTRADE") == 1);
        String order = sent.data("HAOQIAO_CREATEHOTELTRADE");
        assertTrue(order, order.contains("\"mobile\":\"13900000000\""));
    }

    /**
     * Reads the message of the most recent dialog. It assumes the dialog has the
     * hotelDialogContent view, which the callers have already waited for.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.hotelDialogContent)).getText().toString();
    }
}
