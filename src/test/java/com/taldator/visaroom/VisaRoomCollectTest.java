/*
 * Tests the visa-country hall (VisaRoomCollectFragmentActivity) against a local TestBackend that
 * serves the country list and the user's visa orders. The two answers arrive separately, so the
 * tests wait until the grid cells carry both names and counts. With a user set, the cells are
 * ordered by order count; a guest sees them ordered by each country's sort value instead. Clicks
 * are verified through the shadow's started-intent queue, and dialogs through ShadowDialog after
 * idling the main looper. A REFRESH_USERDATA_ACTION broadcast reloads the hall; after a refresh
 * the counts must stay the same, and after a login it brings the orders in.
 */
package com.taldator.visaroom;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.ui.XNActivity;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.visaroom3.PreSaleRoom3Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.xiaoneng.activity.ChatActivity;

/**
 * Job B21, my visa countries (VisaRoomCollectFragmentActivity, opened from the visa hub): the first
 * visit's cover page, then the visa countries with the user's orders counted on them, most orders
 * first; one order opens that order, several a list to pick from, none the country's pre-sale room;
 * the service icon opens customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaRoomCollectTest {

    /**
     * Started fresh per test and stopped in tearDown; both answers are set in setUp and shared by
     * all three tests.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The sort values are US 1, JP 2 and FR 3, which give a guest the order US, JP, FR.
        backend.put("api/GET_COUNTRIES", "{\"code\":100000,\"data\":[{\"country\":\"日本\",\"country_code\":\"JP\",\"sort\":\"2\"},"
                + "{\"country\":\"法国\",\"country_code\":\"FR\",\"sort\":\"3\"},{\"country\":\"美国\",\"country_code\":\"US\",\"sort\":\"1\"}]}");
        // FR has two trades (T2 and T3) and JP has one, so a logged-in user sees FR, JP, US. FR's
        // T2 carries should_pay 680.00, which is shown in the order picker.
        backend.put("api/GET_USER_VISA_ORDERINFO_EXTEND", "{\"code\":100000,\"data\":{\"trades\":["
                + "{\"country\":\"JP\",\"country_code\":\"JP\",\"trade_id\":\"T1\",\"order_id\":\"O1\",\"trade_status\":\"4\",\"trade_name\":\"日本单次\"},"
                + "{\"country\":\"FR\",\"country_code\":\"FR\",\"trade_id\":\"T2\",\"order_id\":\"O2\",\"trade_status\":\"1\",\"trade_name\":\"法国申根\",\"should_pay\":\"680.00\"},"
                + "{\"country\":\"FR\",\"country_code\":\"FR\",\"trade_id\":\"T3\",\"order_id\":\"O3\",\"trade_status\":\"3\",\"trade_name\":\"法国多次\"}]}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Consumes one started intent. It throws a NullPointerException if nothing was started, so it
     * also asserts that something was.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theUsersVisaCountriesLeadToTheirOrdersOrToTheRoom() throws Exception {
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("42");
        Activity hall = Robolectric.buildActivity(VisaRoomCollectFragmentActivity.class).setup().get();
        ViewPager pages = hall.findViewById(R.id.visaroom_directionalviewPager);
        // The first visit opens on the cover page (item 0), and the enter button moves the pager
        // to the country grid (item 1).
        assertEquals(0, pages.getCurrentItem());
        hall.findViewById(R.id.visaroom_top_enter_textView).performClick();
        assertEquals(1, pages.getCurrentItem());

        GridView grid = hall.findViewById(R.id.visaroom_country_gridview);
        // The orders come in their own answer, which may land after the countries are shown: the
        // cells count them once it is in.
        TestBackend.await(() -> grid.getChildCount() == 3
                && !text(grid.getChildAt(0), R.id.visaroom_collect_ordernum).isEmpty());
        // Cells are ordered by order count: France (2), Japan (1), then the USA (0).
        View france = grid.getChildAt(0);
        View japan = grid.getChildAt(1);
        View usa = grid.getChildAt(2);
        assertEquals("法国 2 查看信息", text(france, R.id.visaroom_collect_countryname) + " "
                + text(france, R.id.visaroom_collect_ordernum) + " " + text(france, R.id.visaroom_collect_note));
        assertEquals("日本 1 立即支付", text(japan, R.id.visaroom_collect_countryname) + " "
                + text(japan, R.id.visaroom_collect_ordernum) + " " + text(japan, R.id.visaroom_collect_note));
        assertEquals("美国", text(usa, R.id.visaroom_collect_countryname));
        // With no orders, the USA cell's order button is INVISIBLE rather than GONE, so the cell
        // keeps its layout.
        assertEquals(View.INVISIBLE, usa.findViewById(R.id.visaroom_collect_btnorder).getVisibility());

        // A country with one order goes straight to that order's details, carrying its trade id
        // T1.
        japan.findViewById(R.id.image_framelyout).performClick();
        Intent unpaid = shadowOf(hall).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals("T1", unpaid.getStringExtra("tradeId"));

        france.findViewById(R.id.image_framelyout).performClick();
        // France has two orders, so a picker dialog is posted; idling the main looper lets it show
        // before it is read.
        shadowOf(getMainLooper()).idle();
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.common_listView);
        assertEquals(2, orders.getCount());
        // The row is built straight from the adapter with a null convertView, so its text can be
        // read without depending on the dialog's layout pass.
        View first = orders.getAdapter().getView(0, null, orders);
        // T2's status 1 is shown as 办理中, and should_pay 680.00 is shown as ￥680 alongside the
        // trade id.
        assertEquals("办理中 法国申根 总价：￥680，订单号：T2", text(first, R.id.visa_order_status_textView) + " "
                + text(first, R.id.visa_order_name_textView) + " " + text(first, R.id.visa_order_price_textView));
        // Picking T2 opens the welcome screen with T2's order_id O2 and the country code FR.
        orders.performItemClick(first, 0, 0);
        Intent inProgress = shadowOf(hall).getNextStartedActivity();
        assertEquals(VisaWelcomeActvity.class.getName(), inProgress.getComponent().getClassName());
        assertEquals("O2", inProgress.getStringExtra("sub_order_sn"));
        assertEquals("FR", inProgress.getStringExtra("country_code"));

        // The order button on a country cell passes that cell's country code.
        france.findViewById(R.id.visaroom_collect_btnorder).performClick();
        assertEquals("FR", shadowOf(hall).getNextStartedActivity().getStringExtra("country_code"));
        // The country image of a country with no orders opens its pre-sale room with a serialized
        // CountryInfo for US.
        usa.findViewById(R.id.visaroom_collect_countryimg).performClick();
        Intent room = shadowOf(hall).getNextStartedActivity();
        assertEquals(PreSaleRoom3Activity.class.getName(), room.getComponent().getClassName());
        assertEquals("US", ((CountryInfo) room.getSerializableExtra("visa_order_data")).getCountry_code());
        // The title's right-hand icon opens the customer-service screen, whose intent is then used
        // to build it.
        hall.findViewById(R.id.top_title_right_imageButton).performClick();
        Intent service = shadowOf(hall).getNextStartedActivity();
        assertEquals(XNActivity.class.getName(), service.getComponent().getClassName());

        // Customer service hides the human/robot switch that nothing sets up; a topic tile opens one chat.
        Activity xn = Robolectric.buildActivity(XNActivity.class, service).setup().get();
        // Idling lets the customer-service screen's posted setup run before its views are checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, xn.findViewById(R.id.select_radioGroup).getVisibility());
        ListView topics = xn.findViewById(R.id.xn_visa_listview);
        ((ViewGroup) topics.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(ChatActivity.class.getName(), next(xn));
        // The queue is empty after the chat intent, so the tile started exactly one activity.
        assertNull(shadowOf(xn).getNextStartedActivity());
    }

    @Test
    public void aRefreshCountsEachOrderOnce() throws Exception {
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("42");
        Activity hall = Robolectric.buildActivity(VisaRoomCollectFragmentActivity.class).setup().get();
        GridView grid = hall.findViewById(R.id.visaroom_country_gridview);
        TestBackend.await(() -> grid.getChildCount() == 3
                && "2".equals(text(grid.getChildAt(0), R.id.visaroom_collect_ordernum)));

        // The broadcast goes through the hall's receiver; idling delivers it, and awaitAnswers
        // waits for the reload's answers before the counts are read.
        hall.sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
        shadowOf(getMainLooper()).idle();
        TestBackend.awaitAnswers();
        assertEquals("法国 2", text(grid.getChildAt(0), R.id.visaroom_collect_countryname) + " "
                + text(grid.getChildAt(0), R.id.visaroom_collect_ordernum));
        assertEquals("日本 1", text(grid.getChildAt(1), R.id.visaroom_collect_countryname) + " "
                + text(grid.getChildAt(1), R.id.visaroom_collect_ordernum));
    }

    @Test
    public void aGuestSeesTheCountriesBySortAndALoginBringsTheOrdersIn() throws Exception {
        // With no user set, no orders are counted, so the cells follow the sort values: US first
        // and FR third.
        Activity hall = Robolectric.buildActivity(VisaRoomCollectFragmentActivity.class).setup().get();
        GridView grid = hall.findViewById(R.id.visaroom_country_gridview);
        TestBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("美国", text(grid.getChildAt(0), R.id.visaroom_collect_countryname));
        assertEquals("法国", text(grid.getChildAt(2), R.id.visaroom_collect_countryname));
        // A guest's cell hides its order frame entirely.
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.image_framelyout).getVisibility());

        // Setting the user and then broadcasting the refresh reorders the cells by order count, so
        // France moves from last to first.
        LoginServer_U.getInstance(hall).setUserId("42");
        hall.sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
        TestBackend.await(() -> "法国".equals(text(grid.getChildAt(0), R.id.visaroom_collect_countryname)));
        assertEquals("2", text(grid.getChildAt(0), R.id.visaroom_collect_ordernum));
        assertEquals("日本", text(grid.getChildAt(1), R.id.visaroom_collect_countryname));
        assertEquals("美国", text(grid.getChildAt(2), R.id.visaroom_collect_countryname));
    }
}
