/*
 * Orders a single commodity across several screens, each built from the intent the previous one
 * started. The first test begins at the date picker with an intent shaped like the detail screen's
 * next step. It picks FIRST_DAY, raises the quantity to 2 on the order form, confirms the default
 * contact with the agreement, and expects the payment screen with the server's order. The second
 * test starts at the order form with trade type 50 and checks the cover offer's totals with and
 * without a cover. cellOf finds a calendar day by the MonthCellDescriptor stored in its tag.
 */
package com.taldator.main.shopstore.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.library.dateview.MonthCellDescriptor;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.GetSingleCommodityDetailResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Job H7: ordering a single commodity (a transfer) from its detail's 下一步: one of its days on the
 * date picker (which opens on the item's months), a quantity on the order form (stock checked),
 * then the contact screen with the default contact and the agreement, whose order opens the
 * payment screen with the server's amount. A day tour goes through its Starr cover offer instead:
 * the cheapest cancellation cover is chosen, and dropping it skips the insured persons' form.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCommodityOrderTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aDayAQuantityAndTheContactMakeAnOrderToPay() throws Exception {
        // One sku at unit price 300 with unit_max 5, so a count of 2 stays within the limit.
        backend.put("api/SKULISTFORAPP150", "{\"code\":100000,\"data\":{\"sku\":[{\"sku_value\":\"K1\",\"sku_desc\":\"单程\","
                + "\"sku_price\":\"300\",\"unit_max\":\"5\"}]}}");
        backend.put("api/GET_STOCKFORAPP", "{\"code\":100000,\"data\":{\"isStock\":\"0\",\"message\":\"有库存\"}}");
        backend.put("api/GET_DEFAULT_CONTACT", "{\"code\":100000,\"data\":{\"contact\":{\"id\":\"C1\",\"name\":\"张三\",\"mobile\":\"13800000000\"}}}");
        // The order answer's SN77 and 600.00 are what the payment intent must carry.
        backend.put("api/GET_CREATE_SINGLE_ORDER", "{\"code\":100000,\"data\":{\"order_sn\":\"SN77\",\"amount\":\"600.00\"}}");

        // Swaps countryid for a delivery channel by exact text replacement. If the text in
        // SingleCommodityDetailTest.detail() changed, replace would silently do nothing.
        String detailJson = SingleCommodityDetailTest.detail().replace("\"countryid\":\"105\",",
                "\"delivery_channel\":[{\"strategy_key\":\"2\",\"strategy_des\":\"电子凭证\",\"strategy_value\":\"0\"}],");
        GetSingleCommodityDetailResponseVo detail = Json_U.parseJsonToObj(detailJson, GetSingleCommodityDetailResponseVo.class);
        // The days are given as yyyy-MM-dd strings, the same form that the detail test expects the
        // next-step intent to carry.
        ArrayList<DatesArray> dates = new ArrayList<>();
        for (String day : new String[] {SingleCommodityDetailTest.FIRST_DAY, SingleCommodityDetailTest.SECOND_DAY}) {
            DatesArray date = new DatesArray();
            date.setStart_date(day);
            dates.add(date);
        }
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), VisaSelcetNewActivity.class)
                .setAction("SingleCommodityDetailsActivity").putExtra("data_key", detail.getData())
                .putExtra("traveler_status", "56").putExtra("dates_array", dates);
        VisaSelcetNewActivity picker = Robolectric.buildActivity(VisaSelcetNewActivity.class, pick).setup().get();
        // Advances the main looper by 400 ms so that posted and delayed work in the picker runs
        // before the calendar is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView calendar = picker.findViewById(R.id.calendar_view);
        shadowOf(calendar).populateItems();
        // FIRST_DAY is about two months ahead, so its cell is laid out only if the picker opens on
        // the item's months. Otherwise cellOf returns null and the check fails.
        View day = cellOf(calendar, SingleCommodityDetailTest.FIRST_DAY);
        assertNotNull(day);
        day.performClick();
        Intent fill = shadowOf(picker).getNextStartedActivity();
        assertEquals(FillOrderActivity.class.getName(), fill.getComponent().getClassName());
        // The order form receives the chosen day in yyyy-MM-dd form as current_select_date.
        assertEquals(SingleCommodityDetailTest.FIRST_DAY, fill.getStringExtra("current_select_date"));

        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, fill).setup().get();
        ViewGroup rows = form.findViewById(R.id.parentfillorderLinearLayout);
        // One row appears, for the one sku in the sku answer.
        TestBackend.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.addImage).performClick();
        rows.getChildAt(0).findViewById(R.id.addImage).performClick();
        // The two taps bring the count to 2, and 2 × 300 gives 600.00.
        assertEquals("600.00", ((TextView) form.findViewById(R.id.item_single_commodity_bootm_now_price)).getText().toString());
        // The count buttons show their icons; the next button its word, at a tappable height.
        shadowOf(getMainLooper()).idle();
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.addImage)).getDrawable());
        assertEquals("下一步", ((TextView) form.findViewById(R.id.nextTextView)).getText().toString());
        // The height is in pixels and is measured after the idle above has let layout run.
        assertTrue(form.findViewById(R.id.single_commodity_detail_next).getHeight() > 40);
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        // The stock check is answered asynchronously, so the contact screen starts only after that
        // answer arrives.
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertEquals(ConfirmSingleCommodityContactActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(600f, confirm.getFloatExtra("totalPrice", 0), 0.001);

        ConfirmSingleCommodityContactActivity contact = Robolectric.buildActivity(ConfirmSingleCommodityContactActivity.class, confirm).setup().get();
        ArrayList<View> named = new ArrayList<>();
        TestBackend.await(() -> {
            // findViewsWithText appends to the list, so it is cleared on every poll to keep the
            // count of matching views exact.
            named.clear();
            contact.findViewById(R.id.contact_info_linearlayout).findViewsWithText(named, "张三", View.FIND_VIEWS_WITH_TEXT);
            return !named.isEmpty();
        });
        // The default contact's name must appear exactly once in the contact block.
        assertEquals(1, named.size());
        ((CheckBox) contact.findViewById(R.id.contact_agreement_checkBox)).setChecked(true);
        // Idling lets work posted by the checkbox change run before the agreement text and the
        // button height are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("预订条款", ((TextView) contact.findViewById(R.id.contact_agreement_textView)).getText().toString());
        assertTrue(contact.findViewById(R.id.single_commodity_detail_next).getHeight() > 40);
        contact.findViewById(R.id.single_commodity_detail_next).performClick();
        TestBackend.await(() -> shadowOf(contact).peekNextStartedActivity() != null);
        Intent pay = shadowOf(contact).getNextStartedActivity();
        assertEquals(PaymentMethodSelectActivity.class.getName(), pay.getComponent().getClassName());
        OrderData order = (OrderData) pay.getSerializableExtra("order_data");
        assertEquals("SN77", order.getOrder_sn());
        assertEquals("600.00", order.getAmount());
        // The trade type in the order data matches the traveler_status 56 that the picker intent
        // carried.
        assertEquals("56", order.getTrade_type());
    }

    @Test
    public void aDayTourOffersItsCheapestCoverWhichTheUserMayDrop() throws Exception {
        // One adult sku at 450 with no unit_max.
        backend.put("api/SKULISTFORAPP150", "{\"code\":100000,\"data\":{\"sku\":[{\"sku_value\":\"K1\",\"sku_desc\":\"成人\","
                + "\"sku_price\":\"450\"}]}}");
        backend.put("api/GET_STOCKFORAPP", "{\"code\":100000,\"data\":{\"isStock\":\"0\",\"message\":\"有库存\"}}");
        // Two cancellation covers priced 20 and 15. The cheaper one, at 15, is the one expected to
        // be chosen by default.
        backend.put("api/getStarrCancelInsurances", "{\"code\":100000,\"data\":{\"tour_days\":\"1\",\"high_insurance_list\":[],"
                + "\"cancel_insurance_list\":[{\"insurance_id\":\"I20\",\"name\":\"取消险A\",\"price\":\"20\"},"
                + "{\"insurance_id\":\"I15\",\"name\":\"取消险B\",\"price\":\"15\"}]}}");
        // Reuses the transfer's detail with trade type 50, which sends the next step to the cover
        // offer instead of the contact screen.
        GetSingleCommodityDetailResponseVo detail = Json_U.parseJsonToObj(
                SingleCommodityDetailTest.detail().replace("\"trade_type\":\"56\"", "\"trade_type\":\"50\""), GetSingleCommodityDetailResponseVo.class);
        Intent fill = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class).putExtra("data_key", detail.getData())
                .putExtra("current_select_date", SingleCommodityDetailTest.FIRST_DAY).putExtra("traveler_status", "50");
        FillOrderActivity form = Robolectric.buildActivity(FillOrderActivity.class, fill).setup().get();
        ViewGroup rows = form.findViewById(R.id.parentfillorderLinearLayout);
        TestBackend.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.addImage).performClick();
        // The count becomes 2, so the goods alone come to 2 × 450 = 900.
        rows.getChildAt(0).findViewById(R.id.addImage).performClick();
        form.findViewById(R.id.single_commodity_detail_next).performClick();
        TestBackend.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent cover = shadowOf(form).getNextStartedActivity();
        assertEquals(DayTourStarrActivity.class.getName(), cover.getComponent().getClassName());

        DayTourStarrActivity starr = Robolectric.buildActivity(DayTourStarrActivity.class, cover).setup().get();
        TextView total = starr.findViewById(R.id.item_single_commodity_bootm_now_price);
        // 930.0 is 900 for the goods plus 15 for each of the two persons, which is the cheaper
        // cover.
        TestBackend.await(() -> "930.0".equals(total.getText().toString()));
        assertEquals("930.0", total.getText().toString());
        assertEquals("保险说明", ((TextView) starr.findViewById(R.id.daytourInsuranceSM)).getText().toString());
        assertEquals("下一步", ((TextView) starr.findViewById(R.id.single_commodity_detail_next)).getText().toString());
        starr.findViewById(R.id.single_commodity_detail_next).performClick();
        // With a cover chosen, the next step opens the insured persons' form and carries the 930
        // total.
        Intent insured = shadowOf(starr).getNextStartedActivity();
        assertEquals(DayTourInsuranceInfoActivity.class.getName(), insured.getComponent().getClassName());
        assertEquals(930f, insured.getFloatExtra("totalPrice", 0), 0.001);

        ListView covers = starr.findViewById(R.id.dayTourCancelListView);
        shadowOf(covers).populateItems();
        // Clicking the row at position 1 drops the cover, so the total falls back to 900.0.
        shadowOf(covers).performItemClick(1);
        assertEquals("900.0", total.getText().toString());
        starr.findViewById(R.id.single_commodity_detail_next).performClick();
        // Without a cover, the next step skips the insured persons' form and goes straight to the
        // contact screen with 900.
        Intent contact = shadowOf(starr).getNextStartedActivity();
        assertEquals(DayTourSingleCommodityContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(900f, contact.getFloatExtra("totalPrice", 0), 0.001);
    }

    /** The calendar cell of a day (yyyy-MM-dd), from the months that the picker has laid out. */
    static View cellOf(View view, String day) {
        // Formats the descriptor's date with the same yyyy-MM-dd pattern used for the days, so the
        // comparison is by calendar day in the default time zone.
        if (view.getTag() instanceof MonthCellDescriptor
                && day.equals(new SimpleDateFormat("yyyy-MM-dd").format(((MonthCellDescriptor) view.getTag()).getDate()))) {
            return view;
        }
        // Searches children depth first in child order and returns the first match. Views that are
        // not a ViewGroup end that branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cellOf(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returned when neither the view nor any of its descendants holds the day's cell.
        return null;
    }
}
