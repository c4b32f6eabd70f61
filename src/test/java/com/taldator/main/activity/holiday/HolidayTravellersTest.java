/*
 * Tests the traveller step that follows a paid holiday order. The pay-success screen lists one row
 * per traveller the order counts. Each row leads through a choice screen to the traveller form.
 * Results are passed back up that chain by hand with receiveResult, and the final submit sends
 * every traveller in one request. Two more tests fill the form directly: one checks the code saved
 * for the third card type, and one walks through the form's refusals one at a time.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.request.holiday.Travellers;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.response.OrderData;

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
 * Job G8: after paying, the holiday order asks for its travellers: one row per traveller the
 * order counts, each filled in on the traveller form, then all sent together.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayTravellersTest {
    /**
     * Recreated for every test. The third test builds the form directly and puts no answers.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set before any activity is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Sets text even on fields normally filled by pickers, so the form reads these values without
     * any picker being opened.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theTravellerIsFilledInAndSentWithTheOrder() throws Exception {
        // adultCount "1" and childCount "0" add up to one traveller row.
        backend.put("api/HOLIDAY_TRAVEL_INFO_GET", "{\"code\":100000,\"data\":{\"count\":{\"adultCount\":\"1\",\"childCount\":\"0\"}}}");
        backend.put("api/HOLIDAY_TRAVEL_INFO_SUBMIT", "{\"code\":100000,\"data\":{\"tradeID\":\"T900\"}}");
        SentRequests sent = SentRequests.record();

        // As the payment hands it over (Payment_U with HolidayPaySuccessActivity as its call-back screen).
        OrderData order = new OrderData();
        order.setTrade_id("T900");
        order.setOrder_sn("T900");
        order.setAmount("7998.0");
        HolidayPaySuccessActivity done = Robolectric.buildActivity(HolidayPaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HolidayPaySuccessActivity.class).putExtra("order_data", order)).setup().get();
        ListView persons = (ListView) done.findViewById(R.id.holidayPaySuccessPersons);
        // The row appears only after the traveller-count answer has arrived.
        TestBackend.await(() -> persons.getAdapter().getCount() == 1);

        assertEquals("确认提交", ((TextView) done.findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList)).getText().toString());
        done.findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList).performClick();
        // Submitting with the row still empty is refused with a toast naming how many travellers
        // are left, here 1.
        assertEquals("还有1位出行人信息未填写", ShadowToast.getTextOfLatestToast());

        persons.performItemClick(persons.getAdapter().getView(0, null, persons), 0, 0);
        Intent choice = shadowOf(done).getNextStartedActivity();
        HolidayChoiceTravelUploadTypeActivity how = Robolectric.buildActivity(HolidayChoiceTravelUploadTypeActivity.class, choice).setup().get();
        assertEquals("填写出行人", ((TextView) how.findViewById(R.id.travelTypeFillInfo)).getText().toString());
        assertEquals("上传照片", ((TextView) how.findViewById(R.id.travelTypeUpload)).getText().toString());
        how.findViewById(R.id.travelTypeFillInfo).performClick();
        Intent fill = shadowOf(how).getNextStartedActivity();
        HolidayAddTravelInfoActivity form = Robolectric.buildActivity(HolidayAddTravelInfoActivity.class, fill).setup().get();
        // Each field sits in a row after its word.
        assertEquals("中文姓名", ((TextView) ((android.view.ViewGroup) form.findViewById(R.id.edt_traveller_name_cn).getParent()).getChildAt(0)).getText().toString());
        assertEquals("证件类型", ((TextView) ((android.view.ViewGroup) form.findViewById(R.id.tv_traveller_cardtype).getParent()).getChildAt(0)).getText().toString());
        // The text fields are typed; the others show what their pickers chose.
        type(form, R.id.edt_traveller_name_cn, "李雷");
        // The type and sex fields get the exact resource strings the form expects, not free text.
        type(form, R.id.tv_traveller_type, form.getString(R.string.holiday_act_adult));
        type(form, R.id.edt_protector_name_x_spell, "LI");
        type(form, R.id.edt_protector_name_spell, "LEI");
        type(form, R.id.tv_traveller_sex, form.getString(R.string.holiday_act_man));
        type(form, R.id.tv_traveller_nationality, "中国");
        // Picking the passport resource for card type is expected to end up as card_type "2" in
        // the submit.
        type(form, R.id.tv_traveller_cardtype, form.getString(R.string.holiday_act_huzhao));
        type(form, R.id.edt_traveller_passport, "E12345678");
        type(form, R.id.tv_traveller_passport_effective, "2030-05-01");
        type(form, R.id.tv_traveller_birthday, "1990-02-03");
        type(form, R.id.tv_traveller_passport_country, "日本");
        type(form, R.id.tv_qianfadate_effective, "2020-05-01");
        type(form, R.id.tv_traveller_birthPlace, "日本");
        // A complete form finishes itself. Its result is then passed to the choice screen, and the
        // choice screen's result on back press goes to the pay-success screen, in that order.
        form.findViewById(R.id.bottom_button).performClick();
        assertTrue(form.isFinishing());
        shadowOf(how).receiveResult(fill, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        how.onBackPressed();
        shadowOf(done).receiveResult(choice, shadowOf(how).getResultCode(), shadowOf(how).getResultIntent());

        done.findViewById(R.id.activityHotelOrderPaySuccessBackToOrderList).performClick();
        // The submit starts the next screen only after the request is answered, so the test waits
        // with peek, which leaves the intent in place for the read below.
        TestBackend.await(() -> shadowOf(done).peekNextStartedActivity() != null);
        String travellers = sent.data("HOLIDAY_TRAVEL_INFO_SUBMIT");
        // Besides the trade id and name, the adult type is expected as travel_type "1".
        assertTrue(travellers, travellers.contains("\"trade_id\":\"T900\"") && travellers.contains("\"name_cn\":\"李雷\"")
                && travellers.contains("\"card_type\":\"2\"") && travellers.contains("\"travel_type\":\"1\""));
        // A successful submit returns to the main tabs with the order action.
        Intent back = shadowOf(done).getNextStartedActivity();
        assertEquals(NewMainTabFragmentActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("com.taldator.main.ORDER", back.getAction());
    }

    /** The third document that the card-type picker offers is saved under its code. */
    @Test
    public void theThirdDocumentOfTheCardTypePickerIsSavedWithItsCode() {
        // The form is built straight from its own createIntent with an empty Travellers object.
        HolidayAddTravelInfoActivity form = Robolectric.buildActivity(HolidayAddTravelInfoActivity.class,
                HolidayAddTravelInfoActivity.createIntent(RuntimeEnvironment.getApplication(), new Travellers(), true, true)).setup().get();
        type(form, R.id.edt_traveller_name_cn, "陈美");
        type(form, R.id.tv_traveller_type, form.getString(R.string.holiday_act_adult));
        type(form, R.id.edt_protector_name_x_spell, "CHEN");
        type(form, R.id.edt_protector_name_spell, "MEI");
        type(form, R.id.tv_traveller_sex, form.getString(R.string.holiday_act_woman));
        type(form, R.id.tv_traveller_nationality, "中国");
        // The card-type picker is a dialog list with exactly three entries. Position 2 is the
        // third entry.
        form.findViewById(R.id.tv_traveller_cardtype).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        assertEquals(3, types.getAdapter().getCount());
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        type(form, R.id.edt_traveller_passport, "T12345678");
        type(form, R.id.tv_traveller_passport_effective, "2030-05-01");
        type(form, R.id.tv_traveller_birthday, "1990-02-03");
        type(form, R.id.tv_traveller_passport_country, "日本");
        type(form, R.id.tv_qianfadate_effective, "2020-05-01");
        type(form, R.id.tv_traveller_birthPlace, "日本");
        // An endorsement is set so that this document is not refused for a missing one.
        type(form, R.id.tv_traveller_qianzhu, form.getString(R.string.holiday_act_g_geren));

        form.findViewById(R.id.bottom_button).performClick();
        assertTrue(form.isFinishing());
        // The form hands the filled Travellers back as a serializable extra under "keyTravel".
        Travellers traveller = (Travellers) shadowOf(form).getResultIntent().getSerializableExtra("keyTravel");
        assertEquals("5", traveller.getCard_type());
    }

    /**
     * Taps submit and expects a refusal, meaning the form stays open. It returns the text of the
     * latest dialog, which is the refusal just shown.
     */
    private static String refusal(HolidayAddTravelInfoActivity form) {
        form.findViewById(R.id.bottom_button).performClick();
        assertTrue(!form.isFinishing());
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        return ((TextView) tip.findViewById(R.id.mydialog_twobutton_layout_content_textView)).getText().toString();
    }

    @Test
    public void theTravellerFormRefusesWhatATravelDocumentCannotCarry() {
        // Every field is filled except the province, but the English name, the issue date and the
        // missing endorsement each break a rule. The form reports one refusal per submit, in a
        // fixed order. Fixing one uncovers the next, so reordering the form's checks changes which
        // message each assert sees.
        HolidayAddTravelInfoActivity form = Robolectric.buildActivity(HolidayAddTravelInfoActivity.class,
                HolidayAddTravelInfoActivity.createIntent(RuntimeEnvironment.getApplication(), new Travellers(), true, true)).setup().get();
        type(form, R.id.edt_traveller_name_cn, "李雷");
        type(form, R.id.tv_traveller_type, form.getString(R.string.holiday_act_adult));
        type(form, R.id.edt_protector_name_x_spell, "LI");
        // The space and digit in the English name make it the first refusal.
        type(form, R.id.edt_protector_name_spell, "LEI 2");
        type(form, R.id.tv_traveller_sex, form.getString(R.string.holiday_act_woman));
        type(form, R.id.tv_traveller_nationality, "中国");
        type(form, R.id.tv_traveller_cardtype, form.getString(R.string.holiday_act_gangao_txz));
        type(form, R.id.edt_traveller_passport, "C12345678");
        type(form, R.id.tv_traveller_passport_effective, "2030-05-01");
        type(form, R.id.tv_traveller_birthday, "1990-02-03");
        // Choosing the china resource as the issuing country makes the issuing province required.
        type(form, R.id.tv_traveller_passport_country, form.getString(R.string.holiday_act_china));
        // A far-future issue date is kept until the province is filled, so that the date check is
        // reached.
        type(form, R.id.tv_qianfadate_effective, "2099-01-01");
        type(form, R.id.tv_traveller_birthPlace, "日本");

        // The English name takes letters only.
        assertEquals("英文姓名只能填写字母", refusal(form));
        type(form, R.id.edt_protector_name_spell, "LEI");
        // A document issued in China names its province.
        assertEquals("签发城市不能为空", refusal(form));
        type(form, R.id.tv_traveller_passport_country_province, "北京");
        // It was issued before today.
        assertEquals("签发日期须早于今天", refusal(form));
        type(form, R.id.tv_qianfadate_effective, "2020-05-01");
        // A pass other than a passport names its endorsement.
        type(form, R.id.tv_traveller_qianzhu, "");
        assertEquals("请选择签注类型", refusal(form));
        type(form, R.id.tv_traveller_qianzhu, form.getString(R.string.holiday_act_g_geren));

        // With every rule met, the form finishes.
        form.findViewById(R.id.bottom_button).performClick();
        assertTrue(form.isFinishing());
        Travellers traveller = (Travellers) shadowOf(form).getResultIntent().getSerializableExtra("keyTravel");
        // The pass is saved as card_type "6", a woman as sex "2", the chosen endorsement as
        // visa_type "2", and the province as typed.
        assertEquals("6", traveller.getCard_type());
        assertEquals("2", traveller.getSex());
        assertEquals("2", traveller.getVisa_type());
        assertEquals("北京", traveller.getPlace_of_issue_province());
    }
}
