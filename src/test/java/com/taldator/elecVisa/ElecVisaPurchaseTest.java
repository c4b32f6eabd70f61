/*
 * Robolectric tests that drive the e-visa purchase screens against a TestBackend. setUp starts the
 * backend and sets a user id, and tearDown stops it. A test writes each answer file with
 * backend.put before the screen action that requests it; a call that has no file fails. Screens
 * are opened through their static launch methods from a bare Activity, and then the started Intent
 * is built into the real activity. TestBackend.await runs the main looper until a condition holds,
 * because the answers arrive asynchronously.
 */
package com.taldator.elecVisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.activity.PDFViewActivity;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Job B16: buying the e-visa from the hall's buy node: the add-on travel insurance, the contact,
 * the order handed to payment; then the handling progress and the result page with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class ElecVisaPurchaseTest {

    /**
     * A new backend is built for each test, with its own answer folder.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the add-ons as the hall's buy node does for 2 adults of package PK1 (208 each). */
    private Activity openInsurance() throws Exception {
        // There are two insurance offers, priced 30 and 50 per copy. The file must exist before
        // launch, because the page requests the list while it starts.
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"insurances\":["
                + "{\"insurance_id\":\"I7\",\"name\":\"7天境外险\",\"prod_name\":\"史带\",\"price\":\"30\",\"day\":\"7\"},"
                + "{\"insurance_id\":\"I15\",\"name\":\"15天境外险\",\"prod_name\":\"史带\",\"price\":\"50\",\"day\":\"15\"}]}}");
        Activity insurance = launchInsurance();
        ListView list = insurance.findViewById(R.id.insurance_listview);
        // The list reaches 4 children once loaded. Child 0 is not an insurance row (starrRow skips
        // it), and children 1 and 2 are the offers. Child 3 is the row that the opt-out test
        // clicks.
        TestBackend.await(() -> list.getChildCount() == 4);
        return insurance;
    }

    /**
     * This writes no insurance-list answer, so on its own (as at 604) the list request fails.
     * openInsurance adds that answer first.
     */
    private Activity launchInsurance() throws Exception {
        backend.put("api/GETDEFAULTINSURANCEBYPRODID", "{\"code\":100000,\"data\":{}}");
        ElecHallRespData.VisaOrderInfoObJ order = new ElecHallRespData.VisaOrderInfoObJ();
        order.setUseDate("2027-01-20 00:00:00");
        order.setAdultQty("2");
        order.setProductName("印度尼西亚电子签证");
        // The one package, PK1, has an adult SKU at 208, so the two adults cost 2 × 208 = 416.
        VisaInfoResponseData product = Json_U.parseJsonToObj("{\"prodid\":\"3097\",\"packages\":[{\"packageid\":\"PK1\","
                + "\"skuinfo\":[{\"type\":\"1\",\"name\":\"成人\",\"saleprice\":\"208\",\"showprice\":\"208\"}]}]}", VisaInfoResponseData.class);
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ElecVisaInsuranceActivity.launchActivity(hall, "3097", "ID", "1798000000000", order, "印度尼西亚", "25840", "T1", "PK1",
                false, "82", product, "0");
        // The page is built from the Intent that launchActivity started on the bare hall activity.
        return Robolectric.buildActivity(ElecVisaInsuranceActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * index + 1 skips child 0, so index 0 is the first offer.
     */
    private static View starrRow(Activity insurance, int index) {
        return ((ListView) insurance.findViewById(R.id.insurance_listview)).getChildAt(index + 1);
    }

    @Test
    public void theVisaWithItsInsuranceAndContactIsOrderedAndHandedToPayment() throws Exception {
        Activity insurance = openInsurance();
        assertEquals("办理人数: 2人(成人) ; ", text(insurance.getWindow().getDecorView(), R.id.tv_handler_count));
        // The visa cost is 2 adults × 208 = 416.
        assertEquals("¥416.0", text(insurance.getWindow().getDecorView(), R.id.tv_visa_cost));
        assertEquals("7天境外险", text(starrRow(insurance, 0), R.id.item_starr_name));
        // The first offer comes preselected, and its copy count equals the 2 travellers.
        assertEquals("2", text(starrRow(insurance, 0), R.id.number_edit_text));
        // The total is 416 plus 2 copies of the 30 offer, giving 476.
        assertEquals("476", text(insurance.getWindow().getDecorView(), R.id.bottom_next_money_textView));

        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        Intent contactIntent = shadowOf(insurance).getNextStartedActivity();
        assertEquals(ElecVisaContactInfoActivity.class.getName(), contactIntent.getComponent().getClassName());
        assertEquals("2", contactIntent.getStringExtra("traveler_count"));

        // These are the two calls the contact page makes while it starts, so their answers are
        // written before it is built.
        backend.put("api/GET_BRANCHIDBYBASEID", "{\"code\":100000,\"data\":{}}");
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        Activity contact = Robolectric.buildActivity(ElecVisaContactInfoActivity.class, contactIntent).setup().get();
        assertEquals("476", text(contact.getWindow().getDecorView(), R.id.bottom_next_money_textView));
        contact.findViewById(R.id.bottom_next_linearLayout).performClick();
        // Submitting before a contact is chosen only shows a toast.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        contact.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        Intent pick = shadowOf(contact).getNextStartedActivity();
        assertEquals(FrequentContactsListActivity.class.getName(), pick.getComponent().getClassName());
        OrderContactInfo chosen = new OrderContactInfo();
        chosen.setId("K1");
        chosen.setName("王五");
        // This plays the contacts picker returning contact K1 with RESULT_OK.
        shadowOf(contact).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contact_select", chosen));
        assertEquals("王五", text(contact.findViewById(R.id.item_user_type_main_linearLayout), R.id.item_data_num_textView));

        backend.put("api/ChangeOrder", "{\"code\":100000,\"data\":{\"TradeID\":\"T1\",\"Trade_Order_Info\":{\"ShouldPay\":\"476.00\","
                + "\"PaidMoney\":\"0\",\"CreateTime\":\"2026-12-15 10:00:00\"}}}");
        contact.findViewById(R.id.bottom_next_linearLayout).performClick();
        // The ChangeOrder answer is asynchronous, so the looper runs until the payment page has
        // been started.
        TestBackend.await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        Intent pay = shadowOf(contact).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData order = (OrderData) pay.getSerializableExtra("order_data");
        // The order carries TradeID as its order number, ShouldPay as its amount and the country
        // that was passed at launch.
        assertEquals("T1", order.getOrder_sn());
        assertEquals("476.00", order.getAmount());
        assertEquals("印度尼西亚", order.getCountry());
    }

    @Test
    public void anOrderThatFailsToReachTheServerCanBeSubmittedAgain() throws Exception {
        Activity insurance = openInsurance();
        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        backend.put("api/GET_BRANCHIDBYBASEID", "{\"code\":100000,\"data\":{}}");
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        Activity contact = Robolectric.buildActivity(ElecVisaContactInfoActivity.class, shadowOf(insurance).getNextStartedActivity()).setup().get();
        contact.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        OrderContactInfo chosen = new OrderContactInfo();
        chosen.setId("K1");
        shadowOf(contact).receiveResult(shadowOf(contact).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("contact_select", chosen));

        // No answer for ChangeOrder: the request fails, and the user tries again once it answers.
        contact.findViewById(R.id.bottom_next_linearLayout).performClick();
        // With no ChangeOrder file the request fails, and the test waits for the failure toast.
        TestBackend.await(() -> "获取数据失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        backend.put("api/ChangeOrder", "{\"code\":100000,\"data\":{\"TradeID\":\"T1\",\"Trade_Order_Info\":{\"ShouldPay\":\"476.00\"}}}");
        // The second tap must send the order again; it reaches payment now that the answer exists.
        contact.findViewById(R.id.bottom_next_linearLayout).performClick();
        TestBackend.await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        assertEquals(PaymentMethodSelectActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    /** A paper visa whose only return method is self pickup opens on it, with the pickup address in place of the address form. */
    @Test
    public void aSelfPickupOnlyReturnOpensOnThePickupAndItsAddress() throws Exception {
        Activity insurance = openInsurance();
        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        DeliveryInfo pickup = new DeliveryInfo();
        pickup.setStrategy_key("1");
        pickup.setStrategy_des("自取");
        pickup.setStrategy_value("0");
        // Extras are added to the Intent that the insurance page started, marking a paper visa
        // whose only delivery channel is the pickup.
        Intent contactIntent = shadowOf(insurance).getNextStartedActivity().putExtra("paper_visa", "1")
                .putExtra("norvenia_address", "北京市朝阳区建国路1号").putExtra("delivery_channel", new ArrayList<>(Collections.singletonList(pickup)));

        backend.put("api/GET_BRANCHIDBYBASEID", "{\"code\":100000,\"data\":{}}");
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        Activity contact = Robolectric.buildActivity(ElecVisaContactInfoActivity.class, contactIntent).setup().get();
        // The total stays 476, so the pickup adds nothing to it.
        assertEquals("476", text(contact.getWindow().getDecorView(), R.id.bottom_next_money_textView));
        assertEquals("北京市朝阳区建国路1号", text(contact.getWindow().getDecorView(), R.id.getvisa_type_self_address_textview));
        // Screens.text searches the whole view tree, because the pickup label has no fixed id
        // here.
        assertTrue(Screens.text(contact.getWindow().getDecorView()).contains("自取"));
    }

    /** The insurance list never came (its request failed): tapping "more" above the empty list leaves the page as it is. */
    @Test
    public void moreWithNoInsuranceListLoadedLeavesThePage() throws Exception {
        Activity insurance = launchInsurance();
        // This waits until every queued request has finished, the failed list request included,
        // before tapping.
        TestBackend.awaitAnswers();
        insurance.findViewById(R.id.more_insurance).performClick();
        // The list never gets an adapter, so "more" had nothing to show.
        assertNull(((ListView) insurance.findViewById(R.id.insurance_listview)).getAdapter());
    }

    @Test
    public void noInsuranceChosenOrNoCopiesStopTheOrderAndOptingOutGoesOnWithoutIt() throws Exception {
        Activity insurance = openInsurance();
        // Tapping the preselected first offer unchecks it, which leaves no insurance chosen.
        starrRow(insurance, 0).findViewById(R.id.starr_check).performClick();
        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        assertEquals("请选择保险类型", ShadowToast.getTextOfLatestToast());

        // The second offer is checked with no copies, and the next tap stops on the copies toast.
        starrRow(insurance, 1).findViewById(R.id.starr_check).performClick();
        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        assertEquals("请选择购买份数", ShadowToast.getTextOfLatestToast());
        // Neither blocked tap started an activity.
        assertNull(shadowOf(insurance).getNextStartedActivity());

        // The opt-out row drops the insurance, so the total falls back to the visa's 416.
        starrRow(insurance, 2).findViewById(R.id.starr_check).performClick();
        assertEquals("416", text(insurance.getWindow().getDecorView(), R.id.bottom_next_money_textView));
        insurance.findViewById(R.id.bottom_next_button_textView).performClick();
        Intent contact = shadowOf(insurance).getNextStartedActivity();
        // The contact page gets the total without insurance and no starr_info extra.
        assertEquals("416", contact.getStringExtra("totalPrice"));
        assertFalse(contact.hasExtra("starr_info"));
    }

    @Test
    public void theProgressListsTheStepsWithTheCurrentOneFirst() throws Exception {
        // Two steps come back, and the one with status 5 is listed first in the answer.
        backend.put("api/elec_visa_progress_", "{\"code\":100000,\"data\":[{\"Status\":\"5\",\"Content\":\"等待领馆预约\","
                + "\"Finished\":\"2026-12-14 10:00\"},{\"Status\":\"1\",\"Content\":\"资料审核\",\"Finished\":\"2026-12-10 09:00\"}]}");
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ElecVisaHandleProgressActivity.launch(hall, "O1", true);
        Activity progress = Robolectric.buildActivity(ElecVisaHandleProgressActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        ListView steps = progress.findViewById(R.id.elecVisaProgressHandleList);
        TestBackend.await(() -> steps.getChildCount() == 2);
        assertEquals("进度查询", text(progress.getWindow().getDecorView(), R.id.customerTitleMiddleText));
        // Row 0 shows the current step's content.
        assertEquals("等待领馆预约", text(steps.getChildAt(0), R.id.itemProgressContent));
        assertEquals("2026-12-10 09:00", text(steps.getChildAt(1), R.id.itemProgressTime));
    }

    @Test
    public void theResultPageOpensTheVisaItOffersForDownload() throws Exception {
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        ElecVisaResultWebActivity.launch(hall, "O1", "BC1001", "印度尼西亚");
        Activity result = Robolectric.buildActivity(ElecVisaResultWebActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
        WebView page = webView(result.findViewById(R.id.visaResultWebWebView));
        // The page URL carries the order id and code passed at launch, followed by a uid.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/h5/elecVisaResult?flag=1&OrderID=O1&OrderCode=BC1001&uid="));

        // This is the object the page registered under that JavaScript name; its class is not
        // referenced here, so its method is reached by reflection.
        Object bridge = shadowOf(page).getJavascriptInterface("elecVisaHallPage");
        // The bridge expects Base64-encoded JSON holding a downurl.
        String visa = Base64.encodeToString("{\"downurl\":\"http://127.0.0.1/files/visa.pdf\"}".getBytes("UTF-8"), Base64.DEFAULT);
        bridge.getClass().getMethod("downForElecVisaHall", String.class).invoke(bridge, visa);
        // The bridge's work is posted to the main looper, so it is idled before the started
        // activity is checked.
        shadowOf(getMainLooper()).idle();
        Intent pdf = shadowOf(result).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
    }

    /**
     * A depth-first search that returns the first WebView at or under view, or null if there is
     * none. The id may name the WebView itself or a container around it.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
