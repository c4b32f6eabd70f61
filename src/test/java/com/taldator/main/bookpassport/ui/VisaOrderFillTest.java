/*
 * Drives a visa order end to end against stubbed responses: choosing a package and traveller
 * counts, the travel date, the add-on screen, the contact and delivery form, order creation and
 * the hand-over to payment. Each screen is built from the intent the previous one started, so the
 * test checks exactly what passes between them. setUp turns on the new-visa flag and stubs the
 * product, date range, destination cities and e-visa detail. fill() opens the order screen and
 * waits until both packages and the first package's traveller rows are shown. Further stubs are
 * registered just before the screen that uses them is built.
 */
package com.taldator.main.bookpassport.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.taldator.backend.TestViews.find;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.FrequentContactsListActivity;
import com.taldator.main.passport.process.ui.NewContactInfoActivity;
import com.taldator.main.passport.process.ui.NewContactInfoActivityV3;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.response.DeliveryInfo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.VisaInfoPackageResponseData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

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

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job B4: fill in and submit a visa order — package and traveller counts, travel date, the add-on
 * step, the contact and delivery form, the order's creation and the hand-over to payment.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaOrderFillTest {

    /**
     * Two packages. K1 offers an adult at 650, split into 480 and 170 in pricedetails, and a child
     * at 400. K2 offers only an adult at 900. The totals asserted below are sums of these prices.
     */
    private static final String INFO = "{\"code\":100000,\"data\":{\"prodid\":\"V100\",\"countryid\":\"33\",\"countrynamecn\":\"法国\","
            + "\"countrycode\":\"FR\",\"interviewtypename\":\"需采集指纹\",\"validity\":\"90天\",\"maxstaydays\":\"30天\",\"entrytimes\":\"单次\","
            + "\"rangeofpassenger\":\"全国\",\"notice\":\"\",\"freePost\":\"1\",\"isEmbassyExpress\":\"0\",\"packages\":["
            + "{\"packageid\":\"K1\",\"packagename\":\"标准套餐\",\"islimitcount\":\"0\",\"skuinfo\":["
            + "{\"type\":\"1\",\"name\":\"成人\",\"saleprice\":\"650\",\"islimitnum\":\"0\",\"pricedetails\":[{\"title\":\"使馆费\",\"price\":\"480\"},{\"title\":\"服务费\",\"price\":\"170\"}]},"
            + "{\"type\":\"2\",\"name\":\"儿童\",\"saleprice\":\"400\",\"islimitnum\":\"0\"}]},"
            + "{\"packageid\":\"K2\",\"packagename\":\"加急套餐\",\"islimitcount\":\"0\",\"skuinfo\":["
            + "{\"type\":\"1\",\"name\":\"成人\",\"saleprice\":\"900\",\"islimitnum\":\"0\"}]}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // A static flag, so it stays set for the rest of the process unless other code changes it;
        // it is set before any screen is built.
        Constants.isNewVisa = true;
        backend.put("api/GETVISAINFO", INFO);
        // The calendar's end date checked in the first test is this maxDate rewritten with dashes
        // instead of slashes.
        backend.put("api/HALL_GETORDERUSEDATE", "{\"code\":100000,\"data\":{\"minDate\":\"2026/12/20\",\"maxDate\":\"2027/03/20\"}}");
        backend.put("api/GETVISADESTINATIONCITIES", "{\"code\":100000,\"data\":[]}");
        backend.put("api/elec_visa_get_detail", "{\"code\":100000,\"data\":{\"ProdID\":\"V100\",\"IsPostPay\":\"0\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the order screen with the product's ids, country and paper_visa "1", and returns only
     * after the asynchronous load has shown the packages.
     */
    private NewFillVisaOrderActivity fill() throws Exception {
        ProductInfo product = new ProductInfo();
        product.setProduct_name("法国旅游签证");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFillVisaOrderActivity.class)
                .putExtra("pack_id", "V100").putExtra("visa_products_id", "V100").putExtra("country_code", "FR")
                .putExtra("country", "法国").putExtra("countryid", "33").putExtra("produt_info", product).putExtra("paper_visa", "1");
        NewFillVisaOrderActivity fill = Robolectric.buildActivity(NewFillVisaOrderActivity.class, intent).setup().get();
        LinearLayout packages = fill.findViewById(R.id.content_linearlayout);
        // Two package rows for K1 and K2, and two traveller rows because the first package, K1,
        // has an adult and a child type.
        TestBackend.await(() -> packages.getChildCount() == 2 && ((ListView) fill.findViewById(R.id.fill_visa_listview)).getChildCount() == 2);
        // Advances the main looper's clock by 200 ms so that delayed tasks posted after the load
        // have run before the test reads prices.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return fill;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt takes an index among the ListView's child views, not an adapter position, so row
     * 0 is the first row currently present.
     */
    private static View count(Activity fill, int row, int button) {
        return ((ListView) fill.findViewById(R.id.fill_visa_listview)).getChildAt(row).findViewById(button);
    }

    @Test
    public void anOrderIsFilledInSubmittedAndHandedToPayment() throws Exception {
        NewFillVisaOrderActivity fill = fill();
        // The interview line is the stubbed interviewtypename with a fixed label prefix.
        assertEquals("面试：需采集指纹", text(fill, R.id.visainfo_txt_top_left));
        assertEquals(View.VISIBLE, fill.findViewById(R.id.content_linearlayout).getVisibility());
        assertEquals("标准套餐", ((TextView) ((ViewGroup) fill.findViewById(R.id.content_linearlayout)).getChildAt(0)
                .findViewById(R.id.package_name_txt)).getText().toString());
        assertEquals("总价：¥", text(fill, R.id.bottom_next_money_textView_title));
        // The starting total 650 is one adult of package K1, with no child counted.
        assertEquals("650", text(fill, R.id.bottom_next_money_textView));
        count(fill, 1, R.id.addImage).performClick();
        // Adding one child to K1 gives 650 + 400 = 1050.
        assertEquals("1050", text(fill, R.id.bottom_next_money_textView));

        fill.findViewById(R.id.bottom_next_linearLayout).performClick();
        // Tapping next without a travel date shows this message; nothing further is asserted at
        // this point.
        assertEquals("请选择出行日期", ShadowToast.getTextOfLatestToast());
        fill.findViewById(R.id.selectDateLinearlayout).performClick();
        // getNextStartedActivityForResult removes the calendar request from the queue, so later
        // reads of started activities do not see it.
        ShadowActivity.IntentForResult calendar = shadowOf(fill).getNextStartedActivityForResult();
        assertEquals("2027-03-20", calendar.intent.getStringExtra("endDateStr"));
        // Request code 102 is the one this screen handles as the calendar's result; the chosen
        // date is then written into fill_time_txt.
        shadowOf(fill).receiveResult(calendar.intent, 102, new Intent().putExtra("current_select_date", "2026-12-28"));
        assertEquals("2026-12-28", text(fill, R.id.fill_time_txt));

        // Sets a user id before the next tap so that it proceeds to the add-on screen.
        LoginServer_U.getInstance(fill).setUserId("2001");
        // Clears any other started intents so that the next read returns the one started by this
        // tap.
        shadowOf(fill).clearNextStartedActivities();
        fill.findViewById(R.id.bottom_next_linearLayout).performClick();
        Intent addOns = shadowOf(fill).getNextStartedActivity();
        assertEquals(VisaInsuranceActivity.class.getName(), addOns.getComponent().getClassName());
        // The total is passed as a decimal string, "1050.0". The contact screen later receives it
        // as "1050".
        assertEquals("1050.0", addOns.getStringExtra("totalPrice"));
        // Two travellers, the adult and the added child.
        assertEquals("2", addOns.getStringExtra("traveler_count"));
        assertEquals("K1", ((VisaInfoPackageResponseData) addOns.getSerializableExtra("packageInfo")).getPackageid());

        // No insurance, photo or card is on offer: the add-on step moves on by itself.
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"insurances\":[]}}");
        backend.put("api/GETINSURANCEBYCOUNTRYEXPEND", "{\"code\":100000,\"data\":{\"required\":\"0\",\"insurances\":[]}}");
        backend.put("api/GET_HALL_PHOTO", "{\"code\":100000,\"data\":{\"productlist\":[]}}");
        backend.put("api/GET_HALL_NORVENIA_CARD", "{\"code\":100000,\"data\":{}}");
        VisaInsuranceActivity insurance = Robolectric.buildActivity(VisaInsuranceActivity.class, addOns).setup().get();
        // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity can
        // still return it after the wait.
        TestBackend.await(() -> shadowOf(insurance).peekNextStartedActivity() != null);
        Intent contactIntent = shadowOf(insurance).getNextStartedActivity();
        assertEquals(NewContactInfoActivityV3.class.getName(), contactIntent.getComponent().getClassName());
        assertEquals("1050", contactIntent.getStringExtra("totalPrice"));

        // Branch, express, coupon, format-check and order-creation responses for the contact form
        // and for the submit that follows.
        backend.put("api/GET_BRANCHIDBYBASEID", "{\"code\":100000,\"data\":{\"branchId\":\"332\"}}");
        backend.put("api/get_diff_express", "{\"code\":100000,\"data\":[{\"ID\":\"E1\",\"Name\":\"顺丰速运\",\"DefaultPrice\":\"20\",\"LogisticsTypeID\":\"1\"}]}");
        backend.put("api/MEMBER_GETALLCOUPON", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/CHECK_DATA_FORMATE", "{\"code\":100000}");
        backend.put("api/CREATE_ORDER_WITHVISA", "{\"code\":100000,\"data\":{\"tradeid\":\"T900\",\"tradetype\":\"1\","
                + "\"shouldmoney\":\"1050\",\"createtime\":\"2026-12-15 10:00:00\",\"orders\":[]}}");
        NewContactInfoActivityV3 contact = Robolectric.buildActivity(NewContactInfoActivityV3.class, contactIntent).setup().get();
        // The form fills asynchronously; the wait ends when the delivery option text has appeared.
        TestBackend.await(() -> find(contact.findViewById(R.id.contact_info_linearLayout), "远行包邮(¥0)") != null);
        // Tapping the traveller row opens the frequent-contacts list for a result.
        contact.findViewById(R.id.item_user_type_main_linearLayout).performClick();
        ShadowActivity.IntentForResult contacts = shadowOf(contact).getNextStartedActivityForResult();
        assertEquals(FrequentContactsListActivity.class.getName(), contacts.intent.getComponent().getClassName());
        OrderContactInfo who = new OrderContactInfo();
        who.setId("C1");
        who.setName("张三");
        who.setMobile("13800138000");
        who.setProvince("广东");
        who.setCity("广州市");
        who.setCounty("天河区");
        who.setAddr_info("体育西路1号");
        // Simulates picking contact C1 in the list: RESULT_OK with the chosen OrderContactInfo
        // under contact_select.
        shadowOf(contact).receiveResult(contacts.intent, Activity.RESULT_OK, new Intent().putExtra("contact_select", who));
        View form = contact.findViewById(R.id.contact_info_linearLayout);
        assertNotNull(find(form, "张三"));
        // The address line joins the parts: province 广东 gains the 省 suffix, while the city and
        // county already carry theirs, giving 广东省广州市天河区.
        assertNotNull(find(form, "广东省广州市天河区"));
        assertNotNull(find(form, "远行包邮(¥0)"));
        // The coupon block: its header (which folds it) and its code check carry their words.
        assertEquals(contact.findViewById(R.id.mycouponTitlelinearlayout), find(form, "我的优惠券").getParent());
        assertNotNull(find(form, "验证"));
        // The delivery row's tap target holds its choice.
        assertEquals(R.id.item_user_type_main_linearLayout, ((View) find(form, "远行包邮(¥0)").getParent()).getId());

        // Drops the contact-list request so that the next read returns the payment intent.
        shadowOf(contact).clearNextStartedActivities();
        contact.findViewById(R.id.bottom_next_button_textView).performClick();
        // The first submit, made before the terms box is checked, shows this message instead of
        // creating the order.
        assertEquals("请同意远行签证服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) contact.findViewById(R.id.cb_agrremen_visa)).setChecked(true);
        contact.findViewById(R.id.bottom_next_button_textView).performClick();
        // Creating the order is asynchronous, so the test waits for the started intent before
        // reading it.
        TestBackend.await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        Intent pay = shadowOf(contact).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData order = (OrderData) pay.getSerializableExtra("order_data");
        // The order number is the stubbed tradeid, and the amount is the stubbed shouldmoney.
        assertEquals("T900", order.getOrder_sn());
        assertEquals("1050", order.getAmount());
        assertEquals("2", pay.getStringExtra("traveler_count"));
    }

    @Test
    public void theOnlyInsuranceOnOfferIsAddedToTheTotal() throws Exception {
        // Keeps fill()'s default of one adult of K1 at 650, so the expected total is 650 plus the
        // insurance price.
        NewFillVisaOrderActivity fill = fill();
        fill.findViewById(R.id.selectDateLinearlayout).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, 102,
                new Intent().putExtra("current_select_date", "2026-12-28"));
        LoginServer_U.getInstance(fill).setUserId("2001");
        // The calendar request was already removed by getNextStartedActivityForResult, so the next
        // started activity read below is the add-on intent from this tap.
        fill.findViewById(R.id.bottom_next_linearLayout).performClick();
        // Registered after the tap but before the add-on screen is built; the tap only records the
        // intent, and the screen's requests start when it is built.
        backend.put("api/GET_STARR_INSURANCES", "{\"code\":100000,\"data\":{\"insurances\":[]}}");
        // One required insurance priced at 50.
        backend.put("api/GETINSURANCEBYCOUNTRYEXPEND", "{\"code\":100000,\"data\":{\"required\":\"1\",\"insurances\":["
                + "{\"insurance_id\":\"I1\",\"prod_name\":\"申根保险\",\"price\":\"50\"}]}}");
        backend.put("api/GET_HALL_PHOTO", "{\"code\":100000,\"data\":{\"productlist\":[]}}");
        backend.put("api/GET_HALL_NORVENIA_CARD", "{\"code\":100000,\"data\":{}}");
        VisaInsuranceActivity insurance = Robolectric.buildActivity(VisaInsuranceActivity.class,
                shadowOf(fill).getNextStartedActivity()).setup().get();
        // The total updates after the insurance loads: 650 + 50 = 700.
        TestBackend.await(() -> "700".equals(text(insurance, R.id.bottom_next_money_textView)));
        assertEquals("700", text(insurance, R.id.bottom_next_money_textView));
    }

    @Test
    public void packagesPriceTheirTravellersAndNoTravellerIsNoOrder() throws Exception {
        NewFillVisaOrderActivity fill = fill();
        // Opens the price breakdown of the first traveller row, the adult of K1.
        count(fill, 0, R.id.personTxtPriceDetail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // Each pricedetails entry is written as its title, ¥ and its price, and the entries are
        // joined with "+": 使馆费¥480 and 服务费¥170.
        assertNotNull(find(detail.getWindow().getDecorView(), "使馆费¥480+服务费¥170"));
        detail.dismiss();

        // Another package brings its own travellers, counted from one adult again.
        count(fill, 1, R.id.addImage).performClick();
        ((ViewGroup) fill.findViewById(R.id.content_linearlayout)).getChildAt(1).performClick();
        // Lets the package switch settle before the rows and total are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // K2 has only an adult type, so one row remains.
        assertEquals(1, ((ListView) fill.findViewById(R.id.fill_visa_listview)).getChildCount());
        // The child added to K1 is not carried over: K2 starts from one adult at 900.
        assertEquals("900", text(fill, R.id.bottom_next_money_textView));

        count(fill, 0, R.id.lessImage).performClick();
        // Removing the one adult leaves zero travellers and a total of 0.
        assertEquals("0", text(fill, R.id.bottom_next_money_textView));
        // At zero the minus button is disabled, so the count cannot go below zero.
        assertEquals(false, count(fill, 0, R.id.lessImage).isEnabled());
        fill.findViewById(R.id.selectDateLinearlayout).performClick();
        shadowOf(fill).receiveResult(shadowOf(fill).getNextStartedActivityForResult().intent, 102,
                new Intent().putExtra("current_select_date", "2026-12-28"));
        shadowOf(fill).clearNextStartedActivities();
        LoginServer_U.getInstance(fill).setUserId("2001");
        fill.findViewById(R.id.bottom_next_linearLayout).performClick();
        // A date and a user id are both in place, so the refusal here comes from having no
        // travellers.
        assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no activity was started, which confirms that
        // nothing was opened.
        assertNull(shadowOf(fill).getNextStartedActivity());
    }

    @Test
    public void theContactFormLeavesAVisaOfAnUnknownKindWithAMessage() throws Exception {
        DeliveryInfo post = new DeliveryInfo();
        // One delivery option, given so that the form's delivery input is present.
        post.setStrategy_key("2");
        post.setStrategy_des("快递");
        ArrayList<DeliveryInfo> delivery = new ArrayList<>();
        delivery.add(post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewContactInfoActivity.class)
                .putExtra("paper_visa", "3").putExtra("delivery_channel", delivery).putExtra("totalPrice", "650");
        NewContactInfoActivity contact = Robolectric.buildActivity(NewContactInfoActivity.class, intent).setup().get();
        // The screen finishes during setup, before the test touches it, and leaves the data-error
        // message as the latest toast.
        assertTrue(contact.isFinishing());
        assertEquals(contact.getString(R.string.newcontactinfoactivity_visa_data_error), ShadowToast.getTextOfLatestToast());
    }
}
