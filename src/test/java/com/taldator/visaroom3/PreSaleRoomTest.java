/*
 * Drives the pre-sale visa room activity for France against a stubbed backend, then checks what it
 * renders and which screens it opens. setUp stubs every endpoint the room calls on start: notices,
 * the province-to-consulate table, the country's products, the materials timeline and the handling
 * timeline. A test that needs another answer replaces one stub before building the room. room()
 * builds the activity from a CountryInfo extra. Answers arrive after creation, so each test waits
 * on view state before it asserts.
 */
package com.taldator.visaroom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job B8: the pre-sale visa room of a country — its pinned notice, the materials and handling
 * steps, the visa products of a consulate district (three at a time, by province), and the user's
 * orders of that country.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSaleRoomTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Two notices are pinned (is_top 1). The test expects the title of the one with the later
        // updated_at, and its content with the HTML tags dropped. So it checks that the room
        // chooses between pinned notices rather than showing the first row.
        backend.put("api/GETNOTICEDETAIL", "{\"code\":100000,\"data\":{\"recordlist\":["
                + "{\"title\":\"旧通知\",\"content\":\"x\",\"is_top\":1,\"updated_at\":\"2026-11-01 08:00:00\"},"
                + "{\"title\":\"使馆春节休馆\",\"content\":\"<b>2月</b>休馆\",\"is_top\":1,\"updated_at\":\"2026-12-01 08:00:00\"},"
                + "{\"title\":\"普通\",\"content\":\"y\",\"is_top\":0,\"updated_at\":\"2026-12-10 08:00:00\"}]}}");
        // Maps province 440000 to consulate 5. This pairing is what makes a pick of 广东 narrow the
        // products to G1 in the first test.
        backend.put("api/GET_VISA_PRONVINCEANDCONSULAR_URL", "{\"code\":100000,\"data\":{\"provinces\":["
                + "{\"id\":\"440000\",\"consularid\":\"5\",\"consularname\":\"广州领区\"}]}}");
        // Five products, P1 to P5, belong to consulate 2, and G1 belongs to consulate 5. The
        // whole-country list is expected to show 3 rows at first and 5, not 6, after "more".
        // Picking 广东 (440000, consulate 5) leaves only G1.
        StringBuilder products = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            products.append(i > 1 ? "," : "").append(product("P" + i, "法国签证" + i, "2", String.valueOf(500 + i)));
        }
        products.append(",").append(product("G1", "法国签证广州", "5", "680"));
        // The two provinces offered by the picker. 广东 comes first, so it is row 0, the row the
        // first test taps.
        backend.put("api/GET_VISA_COUNTRYPRODUCT_URL", "{\"code\":100000,\"data\":{\"handletype\":\"约10个工作日\",\"provinces\":["
                + "{\"id\":\"440000\",\"name\":\"广东\"},{\"id\":\"110000\",\"name\":\"北京\"}],\"visaproducts\":[" + products + "]}}");
        backend.put("api/HALL_ZILIAOSHOUJI", "{\"code\":100000,\"data\":{\"countdown\":\"出行前30天\",\"timeLine\":["
                + "{\"title\":\"准备资料\",\"subject\":\"护照、照片\",\"contents\":\"按清单准备\"}]}}");
        backend.put("api/HALL_TIMELINE", "{\"code\":100000,\"data\":{\"timeLine\":[{\"title\":\"送签\",\"subject\":\"使馆受理\",\"contents\":\"约10个工作日\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds one visaproducts entry. Only the id, name, consulate and reference price vary; every
     * other field is the same for all products.
     */
    private static String product(String id, String name, String consular, String price) {
        return "{\"prodid\":\"" + id + "\",\"prodname\":\"" + name + "\",\"consular\":\"" + consular + "\",\"refprice\":\"" + price
                + "\",\"type\":\"1\",\"transactiondays_bc\":\"3\",\"transactiondays_sg\":\"7\",\"interviewtype\":\"1\"}";
    }

    /**
     * Every test opens the room the same way: a France CountryInfo under visa_order_data, run
     * through setup() so the activity is resumed and visible before any view is read.
     */
    private static PreSaleRoom3Activity room() {
        CountryInfo france = new CountryInfo();
        france.setCountry("法国");
        france.setCountry_code("FR");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreSaleRoom3Activity.class).putExtra("visa_order_data", france);
        return Robolectric.buildActivity(PreSaleRoom3Activity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than child views, so the figure is the number of products the
     * list holds, not the number laid out.
     */
    private static int rows(PreSaleRoom3Activity room) {
        return ((ListView) room.findViewById(R.id.products_listview)).getAdapter().getCount();
    }

    @Test
    public void theRoomShowsItsNoticeStepsAndTheProductsOfAProvince() throws Exception {
        // Set before room() so the flag is already on when the activity is created.
        Constants.isNewVisa = true;
        PreSaleRoom3Activity room = room();
        View screen = room.getWindow().getDecorView();
        ListView products = room.findViewById(R.id.products_listview);
        // Waits until all four answers have been shown: products, one handling step, one material
        // step and the visible notice bar. Asserting earlier would race the replies.
        TestBackend.await(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0
                && ((ListView) room.findViewById(R.id.visaprocess_listview)).getChildCount() == 1
                && ((ListView) room.findViewById(R.id.datecollect_listview)).getChildCount() == 1
                && room.findViewById(R.id.top_layout).getVisibility() == View.VISIBLE);
        assertEquals("法国签证大厅", text(screen, R.id.top_title_center_textView));
        assertEquals("使馆春节休馆", text(screen, R.id.top_title));
        assertEquals("2月休馆", text(screen, R.id.top_content));
        // The handletype of the product answer and the countdown of the materials answer appear in
        // these two labels unchanged.
        assertEquals("约10个工作日", text(screen, R.id.selectTypeTextView));
        assertEquals("出行前30天", text(screen, R.id.subCollectTextView));
        assertEquals("准备资料", text(((ListView) room.findViewById(R.id.datecollect_listview)).getChildAt(0), R.id.item_textview1));
        assertEquals("送签", text(((ListView) room.findViewById(R.id.visaprocess_listview)).getChildAt(0), R.id.item_textview1));

        // The whole-country products, three at a time.
        assertEquals(3, rows(room));
        assertEquals("10", text(products.getChildAt(0), R.id.country_visa_procycle_text));
        // "More" lifts the three-row limit, then hides itself because nothing is left to show.
        room.findViewById(R.id.more_visa_textview).performClick();
        assertEquals(5, rows(room));
        assertEquals(View.GONE, room.findViewById(R.id.more_visa_textview).getVisibility());

        // A province brings the products of its consulate.
        room.findViewById(R.id.select_province_linearLayout).performClick();
        // The province picker is a dialog. Its row 0 is 广东, the first province in the product
        // answer.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView provinces = picker.findViewById(R.id.common_listView);
        provinces.performItemClick(provinces.getChildAt(0), 0, 0);
        assertEquals("广东", text(screen, R.id.province_textView));
        // Only G1 is left: 440000 maps to consulate 5, and G1 is the one product of consulate 5.
        assertEquals(1, rows(room));
        products.performItemClick(products.getChildAt(0), 0, 0);
        // The detail page receives the tapped product's id, plus the country code and name taken
        // from the CountryInfo extra.
        Intent detail = shadowOf(room).getNextStartedActivity();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G1", detail.getStringExtra("pack_id"));
        assertEquals("FR", detail.getStringExtra("country_code"));
        assertEquals("法国", detail.getStringExtra("country"));
    }

    @Test
    public void aRoomWhoseHandlingStepsAreNotOutYetStillShowsItsMaterials() throws Exception {
        // A null timeLine for the handling steps must leave that list empty without stopping the
        // materials list from filling.
        backend.put("api/HALL_TIMELINE", "{\"code\":100000,\"data\":{\"timeLine\":null}}");
        PreSaleRoom3Activity room = room();
        // Waits for all answers rather than for a view state, because the state being checked, an
        // empty list, already holds before any reply.
        TestBackend.awaitAnswers();
        assertEquals(0, ((ListView) room.findViewById(R.id.visaprocess_listview)).getChildCount());
        assertEquals("准备资料", text(((ListView) room.findViewById(R.id.datecollect_listview)).getChildAt(0), R.id.item_textview1));
    }

    @Test
    public void theUsersOrdersOfTheCountryArePaidOrTakenToTheirHall() throws Exception {
        // A user id is set before the room is built, so the order request has a user to ask for.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // T900 is a French trade with trade_status 4; T800 is a Japanese one with trade_status 5.
        // The room's own list should keep only T900, while the overlay keeps both.
        backend.put("api/GET_USER_VISA_ORDERINFO_EXTEND", "{\"code\":100000,\"data\":{\"trades\":["
                + "{\"trade_id\":\"T900\",\"order_id\":\"S1\",\"trade_name\":\"法国旅游签证\",\"should_pay\":\"1050.00\",\"trade_status\":\"4\",\"country\":\"FR\",\"country_code\":\"FR\",\"create_time\":\"2026-12-15\"},"
                + "{\"trade_id\":\"T800\",\"order_id\":\"S2\",\"trade_name\":\"日本单次签证\",\"should_pay\":\"299\",\"trade_status\":\"5\",\"country\":\"JP\",\"country_code\":\"JP\",\"create_time\":\"2026-12-01\"}]}}");
        PreSaleRoom3Activity room = room();
        View overlay = room.findViewById(R.id.popwindowlinearlayout);
        ListView mine = room.findViewById(R.id.myorder_listview);
        // The overlay appears without any tap once the orders arrive, so the wait covers both the
        // overlay and the filtered list.
        TestBackend.await(() -> overlay.getVisibility() == View.VISIBLE && mine.getChildCount() == 1);
        // Only this country's order waiting for payment is listed in the room; all orders are in the overlay.
        assertEquals("订单号：T900", text(mine.getChildAt(0), R.id.visa_order_number_textView));
        // should_pay "1050.00" is expected with its trailing zeros dropped.
        assertEquals("￥1050", text(mine.getChildAt(0), R.id.visa_order_price_textView));
        ListView all = room.findViewById(R.id.presalroom_pop_listview);
        assertEquals(2, all.getAdapter().getCount());

        // The pay button of the listed order opens the order details, carrying that order's trade
        // id.
        mine.getChildAt(0).findViewById(R.id.main_order_pay_button).performClick();
        Intent pay = shadowOf(room).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("T900", pay.getStringExtra("tradeId"));
        // Row 1 of the overlay is T800. Its button reads 进入大厅 and opens the hall, passing the
        // trade's order_id as sub_order_sn.
        View paid = all.getChildAt(1);
        assertEquals("进入大厅", text(paid, R.id.main_order_pay_button));
        paid.findViewById(R.id.main_order_pay_button).performClick();
        Intent hall = shadowOf(room).getNextStartedActivity();
        assertEquals(VisaWelcomeActvity.class.getName(), hall.getComponent().getClassName());
        assertEquals("S2", hall.getStringExtra("sub_order_sn"));

        // Back first closes the overlay, then leaves.
        room.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(shadowOf(room).getNextStartedActivity());
    }
}
