/*
 * Follows a phone-card purchase from the product's card list to the order form and then to the
 * payment page or the cart, with canned backend answers and recorded requests. list parses the
 * product JSON and opens the card list. formForTheEightDayCard picks the second card and builds
 * the order form from the intent that the next button started. Contact and region pickers are
 * never run, except once for the region picker. Their results are fed back with receiveResult on
 * the intents the form started. The tests check the address check and order-creation bodies, the
 * extras handed to PaymentMethodSelectActivity, the order of validation prompts, and the cart
 * path, which needs a use date first.
 */
package com.taldator.phonecard;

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
import com.taldator.baselib.utils.Json_U;
import com.taldator.main.R;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.ui.PCDActivity;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.SingleCommodityDetailSku;
import com.taldator.net.response.wifi.GetWifiDetailResponseData;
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

import java.util.List;

/**
 * Job J2: buying an international phone card: a card chosen from the product's list, then on the
 * order form the express delivery, its region and address, a contact and two cards; the order is
 * created and handed to the payment page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCardPurchaseTest {

    /**
     * The product has two skus: S5 at "45" comes first and S8 at "60" second. Row order in the
     * list follows this array, and S5 is the one used when no row is clicked.
     */
    static final String CARD = "{\"item_id\":\"P1\",\"title\":\"日本电话卡\",\"subtitle\":\"8天4G\",\"trade_type\":\"27\",\"countryid\":\"JP\",\"price\":45.0,"
            + "\"maxcount\":3,\"takeup_type\":\"2\",\"subscribe_end_day\":2,"
            + "\"sku\":[{\"sku_id\":\"S5\",\"sku_desc\":\"5天卡\",\"sku_price\":\"45\"},{\"sku_id\":\"S8\",\"sku_desc\":\"8天卡\",\"sku_price\":\"60\"}]}";

    private TestBackend backend;
    private SentRequests sent;

    /**
     * The coupon list is answered empty for every test, so the order form's coupon lookup finds
     * nothing to apply.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        // SentRequests records request bodies by endpoint name; data returns a body and count
        // tells how many were sent.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static PhoneCardProductListActivity list(boolean toCart) {
        // The product travels to the list as a parsed object, so CARD has to match the fields of
        // GetWifiDetailResponseData.
        GetWifiDetailResponseData product = Json_U.parseJsonToObj(CARD, GetWifiDetailResponseData.class);
        Intent intent = PhoneCardProductListActivity.createIntent(RuntimeEnvironment.getApplication(), product, "P1");
        // The flag switches the list's next button from the order form to the cart path, which
        // asks for a use date first.
        if (toCart) {
            intent.putExtra("isShoppingCarOrder", true);
        }
        return Robolectric.buildActivity(PhoneCardProductListActivity.class, intent).setup().get();
    }

    /** The order form for the second card of the list. */
    private static PhoneCardOrderSubmitActivity formForTheEightDayCard() {
        PhoneCardProductListActivity list = list(false);
        ListView cards = list.findViewById(R.id.pingan_insurance_listview);
        // Row 1 must be the second sku, S8, before it is clicked; a change in the sku order would
        // fail here instead of later in the order body.
        assertEquals("8天卡", ((TextView) cards.getChildAt(1).findViewById(R.id.item_insurance_name_textview)).getText().toString());
        cards.getChildAt(1).performClick();
        list.findViewById(R.id.pinganinsurance_detail_next).performClick();
        // The next button starts the order form directly, so the form is built from that intent
        // without any backend call.
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneCardOrderSubmitActivity.class, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void chooseExpress(PhoneCardOrderSubmitActivity form, int index) {
        // The express-type row opens a selection dialog. Clicking item index picks that type, and
        // index 1 is ordinary express, sent as expressType "2".
        form.findViewById(R.id.wifiOrderExpressTypeLayout).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        types.performItemClick(types.getAdapter().getView(index, null, types), index, index);
    }

    @Test
    public void twoCardsAreSentByExpressOrderedAndHandedToPayment() throws Exception {
        PhoneCardOrderSubmitActivity form = formForTheEightDayCard();
        assertEquals("8天卡", text(form, R.id.wifiOrderBottomTextLeft));
        // Plus raises the count from 1 to 2, and the total shown becomes "90.00".
        form.findViewById(R.id.wifiOrderBookingPlus).performClick();
        assertEquals("90.00", text(form, R.id.item_single_commodity_bootm_now_price));

        chooseExpress(form, 1);
        assertEquals("普通快递", text(form, R.id.wifiOrderExpressTypeText));
        OrderContactInfo contact = new OrderContactInfo();
        contact.setName("李明");
        contact.setMobile("13800000000");
        contact.setProvince("北京");
        contact.setCity("北京市");
        contact.setCounty("东城区");
        contact.setAddr_info("东长安街1号");
        form.findViewById(R.id.wifiOrderContactLayout).performClick();
        // Stands in for the contact picker: the intent the form started is answered with RESULT_OK
        // and an OrderContactInfo under contact_select.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        // the region picked anew keeps the address line
        form.findViewById(R.id.wifiOrderExpressAddressChoiceLayout).performClick();
        Intent regions = shadowOf(form).getNextStartedActivity();
        assertEquals(PCDActivity.class.getName(), regions.getComponent().getClassName());
        // The region result carries names only, under province_name, city_name and districts_name.
        shadowOf(form).receiveResult(regions, Activity.RESULT_OK,
                new Intent().putExtra("province_name", "北京").putExtra("city_name", "北京市").putExtra("districts_name", "朝阳区"));
        ((EditText) form.findViewById(R.id.addressDetailText)).setText("建国路1号");

        // Order creation runs only after the address check answers, and both answers are
        // registered before the click.
        backend.put("api/CHECK_DATA_FORMATE", "{\"code\":100000}");
        backend.put("api/WIFI_CREATE_ORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"P900\",\"amount\":\"90.00\"}}");
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        // check_address is the province, city, district and detail line joined with no separators,
        // taken from the region picked last and the edited detail line, not from the contact's own
        // address.
        assertTrue(sent.data("CHECK_DATA_FORMATE").contains("{\"check_address\":\"北京北京市朝阳区建国路1号\"}"));
        String order = sent.data("WIFI_CREATE_ORDER");
        // The body holds expressType "2" from index 1, partition_id "3", the total, and the S8 sku
        // with sku_count "2". The sku's keys are compared in alphabetical order, so this check
        // depends on how the sku is serialized.
        assertTrue(order, order.contains("\"expressType\":\"2\"") && order.contains("\"expressAddress\":\"北京北京市朝阳区建国路1号\"")
                && order.contains("\"partition_id\":\"3\"") && order.contains("\"total_fee\":\"90.00\"")
                && order.contains("\"sku\":[{\"sku_count\":\"2\",\"sku_desc\":\"8天卡\",\"sku_id\":\"S8\",\"sku_price\":\"60\"}]"));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        // The payment page gets the order_sn from the creation answer, not a locally built id.
        assertEquals("2701", pay.getStringExtra("IS_PHONE_CARD"));
        assertEquals("P900", ((OrderData) pay.getSerializableExtra("order_data")).getOrder_sn());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePaymentPageGetsTheCardChosenFromTheList() throws Exception {
        PhoneCardOrderSubmitActivity form = formForTheEightDayCard();
        chooseExpress(form, 1);
        OrderContactInfo contact = new OrderContactInfo();
        contact.setName("李明");
        contact.setMobile("13800000000");
        form.findViewById(R.id.wifiOrderContactLayout).performClick();
        // This contact has only a name and a mobile; the region below is still chosen separately.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
        form.findViewById(R.id.wifiOrderExpressAddressChoiceLayout).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("province_name", "北京").putExtra("city_name", "北京市").putExtra("districts_name", "朝阳区"));
        ((EditText) form.findViewById(R.id.addressDetailText)).setText("建国路1号");

        backend.put("api/CHECK_DATA_FORMATE", "{\"code\":100000}");
        // The answer's amount is "60.00" because the count stays at 1 in this test.
        backend.put("api/WIFI_CREATE_ORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"P901\",\"amount\":\"60.00\"}}");
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        // sku_list holds only the card chosen on the list, with count "1", since plus is never
        // pressed.
        List<SingleCommodityDetailSku> skus = (List<SingleCommodityDetailSku>) pay.getSerializableExtra("sku_list");
        assertEquals(1, skus.size());
        assertEquals("S8", skus.get(0).getSku_id());
        assertEquals("8天卡", skus.get(0).getSku_desc());
        assertEquals("1", skus.get(0).getSku_count());
    }

    @Test
    public void theExpressFormAsksForWhatIsMissingAndTheListsCartNeedsAUseDay() throws Exception {
        PhoneCardOrderSubmitActivity form = formForTheEightDayCard();
        // The prompts are expected in this order, so each press of next fails on the first missing
        // item: express type, region, detail line, contact, and finally a count of at least one.
        int[] prompts = {R.string.phone_card_select_express_type, R.string.phone_card_select_express_address, R.string.phone_card_fill_in_address,
                R.string.phone_card_select_contacts, R.string.phone_card_select_pay_count};
        for (int step = 0; step < prompts.length; step++) {
            // Each pass presses next first and checks the toast, then supplies the missing item,
            // so the next pass fails on the following check.
            form.findViewById(R.id.single_commodity_detail_next).performClick();
            assertEquals(form.getString(prompts[step]), ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                chooseExpress(form, 0);
            } else if (step == 1) {
                // the region picker's own lists (its assets): the first province, city and district
                form.findViewById(R.id.wifiOrderExpressAddressChoiceLayout).performClick();
                Intent regions = shadowOf(form).getNextStartedActivity();
                // The real region picker is built from the form's intent, so its lists come from
                // its own data, not from the backend.
                PCDActivity picker = Robolectric.buildActivity(PCDActivity.class, regions).setup().get();
                ListView rows = picker.findViewById(R.id.pcd_listView);
                TestBackend.await(() -> rows.getCount() > 0);
                // The first level lists 31 rows, and the await above covers loading them
                // asynchronously.
                assertEquals(31, rows.getCount());
                // Clicking row 0 three times goes from province to city to district; the picker
                // then finishes with its result set.
                for (int level = 0; level < 3; level++) {
                    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
                }
                assertTrue(picker.isFinishing());
                assertEquals("110000", shadowOf(picker).getResultIntent().getStringExtra("province_code"));
                // The picker's own result code and intent are fed back, so the form sees exactly
                // what the picker returned.
                shadowOf(form).receiveResult(regions, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                // The chosen names are shown joined with no separators.
                assertEquals("北京市市辖区东城区", text(form, R.id.wifiOrderAddressChoiceText));
            } else if (step == 2) {
                ((EditText) form.findViewById(R.id.addressDetailText)).setText("南京东路1号");
            } else if (step == 3) {
                OrderContactInfo contact = new OrderContactInfo();
                contact.setName("李明");
                contact.setMobile("13800000000");
                form.findViewById(R.id.wifiOrderContactLayout).performClick();
                shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", contact));
                ((EditText) form.findViewById(R.id.addressDetailText)).setText("南京东路1号");
                // Reduce takes the count from 1 down, so the fifth press of next stops at the
                // count prompt.
                form.findViewById(R.id.wifiOrderBookingReduce).performClick();
            }
        }
        // No press passed validation, so the address check was never requested.
        assertEquals(0, sent.count("CHECK_DATA_FORMATE"));

        // from the list to the cart: a use day first, then the chosen card goes in
        PhoneCardProductListActivity cart = list(true);
        // Without a use date the cart path stops with a toast before any request.
        cart.findViewById(R.id.pinganinsurance_detail_next).performClick();
        assertEquals("请选择使用日期！", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.wifiOrderGetDateLayout).performClick();
        // Stands in for the date picker, returning the chosen date under dateIn.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("dateIn", "2027-01-10"));
        backend.put("api/SHOPPINGCAR_ADD", "{\"code\":100000,\"data\":{\"shopingcartid\":\"SC2\"}}");
        cart.findViewById(R.id.pinganinsurance_detail_next).performClick();
        TestBackend.await(() -> shadowOf(cart).peekNextStartedActivity() != null);
        String added = sent.data("SHOPPINGCAR_ADD");
        // No row was clicked, so the first sku, S5, goes to the cart along with the chosen date
        // and the product's takeup_type "2".
        assertTrue(added, added.contains("\"skuid\":\"S5\"") && added.contains("\"usedate\":\"2027-01-10\"") && added.contains("\"takeup_type\":\"2\""));
        // After the cart answer, the list opens the main tab activity instead of the order form.
        assertEquals(NewMainTabFragmentActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
