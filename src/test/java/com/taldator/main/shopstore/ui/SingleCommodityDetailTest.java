/*
 * Supplies a transfer's detail answer and two travel days that SingleCommodityOrderTest reuses.
 * The days are counted from today so they stay in the future on every run. The test loads the
 * detail screen and checks the web page URL and that the server's isshow answer makes the cart
 * button visible. It also checks that the three bottom controls sit below the page at a tappable
 * height, and that the next step starts the date picker with the item, its days and its country
 * id.
 */
package com.taldator.main.shopstore.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.backend.TestViews;
import com.taldator.backend.TestWebViews;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.response.DatesArray;
import com.taldator.net.response.SingleCommodityDetailResponseData;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Job H6: a single commodity's detail (a transfer, trade type 56) as the product list opens it: the
 * web page of the item, the cart button that the server turns on, and 下一步 opening the date
 * picker with the item and its travel dates.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleCommodityDetailTest {

    /** The item's two travel days: two months from now, beyond the month that a date picker opens on. */
    static final String FIRST_DAY = day(60);
    /**
     * The day after FIRST_DAY. Both values are computed once, when the class loads, so they stay
     * fixed for the whole run.
     */
    static final String SECOND_DAY = day(61);

    /** The detail of a transfer (trade type 56); its dates as the server sends them, in milliseconds. */
    static String detail() throws Exception {
        // Parsing uses the default time zone, so each start_date is local midnight in
        // milliseconds. The next-step intent must turn these back into the same yyyy-MM-dd
        // strings, as the final assertions check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return "{\"code\":100000,\"data\":{\"item_id\":\"D200\",\"title\":\"机场接送\",\"price\":\"300\","
                + "\"trade_type\":\"56\",\"countryid\":\"105\",\"dates_array\":[{\"start_date\":\"" + format.parse(FIRST_DAY).getTime()
                + "\"},{\"start_date\":\"" + format.parse(SECOND_DAY).getTime() + "\"}],"
                + "\"sku\":[{\"sku_value\":\"K1\",\"sku_desc\":\"单程\",\"sku_price\":\"300\"}]}}";
    }

    private static String day(int fromToday) {
        // Calendar.add rolls over month and year boundaries, so 60 days from the last day of a
        // month still yields a valid date in yyyy-MM-dd form.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theNextStepOpensTheDatePickerWithTheItemsDates() throws Exception {
        backend.put("api/NEW_GET_SINGLE_PRODUCT_DETAILS_URL", detail());
        // isshow "1" is the server's signal to show the cart button, which the test then waits
        // for.
        backend.put("api/IS_SHOW_SHOPPINGCAR_BUTTON", "{\"code\":100000,\"data\":{\"isshow\":\"1\"}}");
        // The screens are opened with user id U1.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCommodityDetailsActivity.class)
                .putExtra("traveler_status", "56").putExtra("item_id", "D200");
        SingleCommodityDetailsActivity activity = Robolectric.buildActivity(SingleCommodityDetailsActivity.class, intent).setup().get();
        // A WebView is obtained from the page view through TestWebViews, so that its shadow can
        // report the last URL it loaded.
        WebView web = TestWebViews.platformWebView(activity.findViewById(R.id.single_details_webview));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("singleCommodityDetail/D200"));
        View cart = activity.findViewById(R.id.single_next_Add_ShoppingCar);
        TestBackend.await(() -> cart.getVisibility() == View.VISIBLE);
        // 立即预订 and 加入购物车 in a bar below the page, beside the customer-service entry
        shadowOf(getMainLooper()).idle();
        View page = activity.findViewById(R.id.single_details_webview);
        int[] at = new int[2];
        page.getLocationOnScreen(at);
        // The page's bottom edge in screen coordinates: its top y from getLocationOnScreen plus
        // its height.
        int pageBottom = at[1] + page.getHeight();
        for (int id : new int[] {R.id.single_nextTextView, R.id.single_next_Add_ShoppingCar, R.id.item_single_commodity_bootm_tq}) {
            View control = activity.findViewById(id);
            control.getLocationOnScreen(at);
            // Each control must be shown, at least 40 dp tall (40 times the density in pixels, for
            // example 80 px at density 2), and its top must be at or below the page's bottom edge.
            assertTrue(control.isShown() && control.getHeight() >= 40 * activity.getResources().getDisplayMetrics().density && at[1] >= pageBottom);
        }
        assertEquals(activity.getString(R.string.store_liji), ((TextView) activity.findViewById(R.id.single_nextTextView)).getText().toString());
        assertEquals(activity.getString(R.string.store_add_shoppingcar), ((TextView) cart).getText().toString());
        assertNotNull(TestViews.find(activity.findViewById(R.id.item_single_commodity_bootm_tq), activity.getString(R.string.xn_online)));

        // Retries the click, up to 100 rounds 10 ms apart, until a click starts an activity. If
        // none does, next stays null and the assertion after the loop fails with a
        // NullPointerException.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            activity.findViewById(R.id.single_nextTextView).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(VisaSelcetNewActivity.class.getName(), next.getComponent().getClassName());
        // The action names the screen the picker was opened from. The order test builds its picker
        // intent with the same action.
        assertEquals("SingleCommodityDetailsActivity", next.getAction());
        assertEquals("D200", ((SingleCommodityDetailResponseData) next.getSerializableExtra("data_key")).getItem_id());
        // The unchecked cast relies on the extra being an ArrayList of DatesArray, in the same
        // order as dates_array in the answer.
        ArrayList<DatesArray> dates = (ArrayList<DatesArray>) next.getSerializableExtra("dates_array");
        assertEquals(FIRST_DAY, dates.get(0).getStart_date());
        assertEquals(SECOND_DAY, dates.get(1).getStart_date());
        // The countryid comes from the detail answer's countryid, 105.
        assertEquals("105", next.getStringExtra("countryid"));
    }
}
