/*
 * Drives the travel manager screen under Robolectric against a local TestBackend that answers each
 * api path with canned JSON, and checks both what the screen asks for and what it shows. setUp
 * starts the backend, logs in user 1001 and stubs the trip detail, visa-status and exchange-rate
 * answers that every test shares. Each test stubs the remaining endpoints before calling open, so
 * all stubs are in place before the activity is built. SentRequests records the outgoing calls,
 * and open polls it until every expected request has gone out. The cell and orders helpers read
 * the two grid lists, and the shadows' started intents show where each button leads and which
 * extras it passes.
 */
package com.taldator.travelmanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.insurance.InsuranceOrderInfoDetailActivity;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.main.fragment.MyInfoFragment2;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job O2: the travel manager of a plan chosen from the My tab: the trip's header, its orders by
 * product (a visa whose hall opens, a day tour still to buy), and the tools: passport, voice
 * translator, expense book, exchange rates, weather, entry cards and embassy numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelManagerDashboardTest {
    /**
     * Trip detail answer shared by all tests. Its two destination cities make the header join
     * their names with a comma, and its country code TH reappears in the order query, the
     * exchange-rate query and every intent that carries a country code.
     */
    private static final String DETAIL = "{\"code\":100000,\"data\":{\"id\":\"TM5\",\"begin_date\":\"2027-01-10\",\"end_date\":\"2027-01-15\","
            + "\"travel_days\":\"6\",\"departure_city\":\"上海\",\"country\":{\"country\":\"泰国\",\"country_code\":\"TH\"},"
            + "\"destination_city\":[{\"city_id\":\"21\",\"city_name_cn\":\"曼谷市\"},{\"city_id\":\"23\",\"city_name_cn\":\"普吉岛\"}]}}";

    /**
     * Started fresh for each test in setUp and stopped in tearDown.
     */
    private TestBackend backend;
    /**
     * Recorder of what the app sends; open and the assertions count and search it by api name.
     */
    private SentRequests sent;

    /**
     * The user id is set before any activity is built, because the order query asserted later must
     * carry uid 1001.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        backend.put("api/GETTRAVELMANAGERDETAIL", DETAIL);
        backend.put("api/UPDATEVISASTATUS", "{\"code\":100000}");
        // Both exchange-rate requests get this same answer, which is why the rate cell shows 0.14
        // on two rows.
        backend.put("api/GET_EXCHANGE_RATE", "{\"code\":100000,\"data\":{\"rate\":\"0.14\",\"tcur_name\":\"美元\",\"update\":\"2026-12-15\"}}");
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the next test starts a new backend.
        backend.stop();
    }

    /**
     * Opens the dashboard and lays it out at once, as a device draws it before the answers come:
     * the tool cells take their answers only once they exist.
     */
    private TravelManagerActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible before the window
        // is measured.
        TravelManagerActivity manager = Robolectric.buildActivity(TravelManagerActivity.class, intent).setup().get();
        View root = manager.getWindow().getDecorView();
        // An exact 720 by 4000 size lets every row of both grid ListViews be laid out. A ListView
        // only creates children for rows that fit, so with less height cell could not reach the
        // lower cells by index.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        // Waits for the exact counts: exchange rate twice and each other tool once. One extra
        // request keeps the condition false.
        TestBackend.await(() -> sent.count("GETORDERLISTBYTYPE") == 1 && sent.count("GETEMBASSYINFO") == 1 && sent.count("GET_ENTRY_CARD") == 1
                && sent.count("GETWEATHER") == 1 && sent.count("GET_EXCHANGE_RATE") == 2);
        // The passport, voice and entry-card cells are drawn a second after they are made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        return manager;
    }

    /** Cell i of a two-column grid list, as laid out. */
    private static View cell(TravelManagerActivity manager, int list, int i) {
        // Each ListView row holds two cells, so cell i sits in row i / 2 at column i % 2. For
        // example, cell 5 is the second child of row 2. Only laid-out rows exist as children,
        // which is why open lays the window out first.
        return ((ViewGroup) ((ListView) manager.findViewById(list)).getChildAt(i / 2)).getChildAt(i % 2);
    }

    /** A product cell: its title, subtitle and button, then its orders as its list's adapter gives them. */
    private static String orders(View cell) {
        // The header texts are joined with '|'; the separator is skipped only before the first
        // piece.
        StringBuilder text = new StringBuilder();
        for (int id : new int[] {R.id.travel_title_textview, R.id.travel_content_textview, R.id.travel_btn}) {
            text.append(text.length() == 0 ? "" : "|").append(((TextView) cell.findViewById(id)).getText());
        }
        // Order rows come from the adapter rather than from laid-out children, so every order is
        // read even if the inner list has no room. getView with a null convertView builds a fresh
        // row on each call.
        ListView rows = (ListView) cell.findViewById(R.id.travel_item_content_listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            text.append('|').append(Screens.text(rows.getAdapter().getView(i, null, rows)));
        }
        return text.toString();
    }

    /**
     * Follows the full path from the My tab. The plan list comes from GETTRAVELMANAGERSBYUID and
     * is shown in a dialog; the chosen row starts the manager with its id; then the header, the
     * order and tool cells, and their buttons are checked.
     */
    @Test
    public void aPlanFromTheMyTabShowsItsTripOrdersAndTools() throws Exception {
        backend.put("api/GETTRAVELMANAGERSBYUID", "{\"code\":100000,\"data\":{\"list\":[{\"id\":\"TM5\",\"begin_date\":\"2027-01-10\","
                + "\"end_date\":\"2027-01-15\",\"travel_days\":\"6\",\"country\":{\"country\":\"泰国\",\"country_code\":\"TH\"}}]}}");
        backend.put("api/GETWEATHER", "{\"code\":100000,\"data\":[{\"now_cond_name\":\"晴\",\"now_tmp\":\"31\"}]}");
        backend.put("api/GETEMBASSYINFO", "{\"code\":100000,\"data\":{\"list\":[{\"name\":\"大使馆电话\",\"value\":\"+66 2 245 7044\"},{\"name\":\"报警电话\",\"value\":\"191\"}]}}");
        backend.put("api/GET_ENTRY_CARD", "{\"code\":100000,\"data\":{\"list\":[{\"picture_name\":\"入境卡\",\"picture_url\":\"files/card.jpg\"}]}}");
        // The two notes sum to 12.5 + 100 = 112.50. The total field shows that with a currency
        // sign and two decimals, and each note line is also formatted to two decimals.
        backend.put("api/GET_MANAGER_NOTE", "{\"code\":100000,\"data\":[{\"note_id\":\"1\",\"type\":\"餐饮\",\"date\":\"2027-01-10\",\"money\":\"12.5\"},"
                + "{\"note_id\":\"2\",\"type\":\"购物\",\"date\":\"2027-01-11\",\"money\":\"100\"}]}");
        backend.put("api/TRAVERMANAGER_GETPASSPORTLIST", "{\"code\":100000,\"data\":{\"list\":[{\"passport_id\":\"P7\",\"realname_cn\":\"李雷\",\"passport_no\":\"E12345678\"}]}}");
        // One main order holding a visa sub-order (type 1) with status 3. The visa cell shows it
        // with the enter-room button, which opens the visa hall.
        backend.put("api/GETORDERLISTBYTYPE", "{\"code\":100000,\"data\":{\"list\":[{\"orderSn\":\"M1\",\"createTime\":\"2026-12-01\",\"orderStatus\":\"1\",\"list\":["
                + "{\"subOrderId\":\"S1\",\"type\":\"1\",\"status\":\"3\",\"productName\":\"泰国旅游签证\",\"productId\":\"P1\"}]}]}}");

        // Switching the tab host to the tag my creates MyInfoFragment2, and idling lets the
        // fragment transaction finish before the fragment is looked up by that tag.
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTabByTag("my");
        shadowOf(getMainLooper()).idle();
        MyInfoFragment2 my = (MyInfoFragment2) tabs.getSupportFragmentManager().findFragmentByTag("my");
        my.getView().findViewById(R.id.ll_travle_manager).performClick();
        // The wait checks the dialog, then its list, then the adapter, so no step reads a null
        // before the plan list is bound.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.common_listView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_listView)).getAdapter() != null);
        ListView plans = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.common_listView);
        // Clicking the first row picks plan TM5, which must travel as the travel_manager_id extra.
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TravelManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("TM5", intent.getStringExtra("travel_manager_id"));

        // The captured intent is replayed to build the manager, so the screen gets exactly the
        // extras the My tab sent.
        TravelManagerActivity manager = open(intent);
        // The order query carries the trip's dates and country code from DETAIL, type 0 and the
        // logged-in uid, in key order.
        assertTrue(sent.data("GETORDERLISTBYTYPE").contains("{\"begin_date\":\"2027-01-10\",\"country_code\":\"TH\",\"end_date\":\"2027-01-15\",\"type\":\"0\",\"uid\":\"1001\"}"));
        // Weather is requested for the first destination city with its trailing 市 dropped: 曼谷市 is
        // sent as 曼谷.
        assertTrue(sent.data("GETWEATHER").contains("{\"city_name\":\"曼谷\"}"));
        // The exchange query pairs scur CN with tcur TH, the trip's country code.
        assertTrue(sent.data("GET_EXCHANGE_RATE").contains("\"scur\":\"CN\",\"tcur\":\"TH\""));
        // The text of the screen starts with the title, then a trip title built from the country
        // and travel_days 6, the departure city, both destinations joined by a comma, and the date
        // range.
        assertTrue(Screens.text(manager.getWindow().getDecorView()).startsWith(
                "旅行管家|我的泰国6天旅行|出发城市：上海|目的地城市：曼谷市,普吉岛|行程时间：2027-01-10 至 2027-01-15|"));
        assertEquals("￥112.50", ((TextView) manager.findViewById(R.id.totalPriceTextView)).getText().toString());

        // Product cell 0 is the visa hall. Its one order row repeats the product name and purchase
        // date, and for status 3 both the header button and the row button enter the room.
        View visa = cell(manager, R.id.travel1_listview, 0);
        assertEquals("签证大厅|泰国旅游签证|进入房间|泰国旅游签证|2026-12-01购买|进入房间", orders(visa));
        // Opens VisaWelcomeActvity with main order M1, sub-order S1 and the trip's country code.
        visa.findViewById(R.id.travel_btn).performClick();
        Intent hall = shadowOf(manager).getNextStartedActivity();
        assertEquals(VisaWelcomeActvity.class.getName(), hall.getComponent().getClassName());
        assertEquals("M1|S1|TH", hall.getStringExtra("tradeId") + "|" + hall.getStringExtra("sub_order_sn") + "|" + hall.getStringExtra("country_code"));
        // With no day-tour order, cell 1 shows only its buy button, which opens NewStoreActivity
        // for country TH.
        View dayTours = cell(manager, R.id.travel1_listview, 1);
        assertEquals("日游大厅|旅行精彩|购买", orders(dayTours));
        dayTours.findViewById(R.id.travel_btn).performClick();
        Intent store = shadowOf(manager).getNextStartedActivity();
        assertEquals(NewStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("TH", store.getStringExtra("country_code"));

        // Tool cells in grid order: 0 passport, 1 voice, 2 expense book, 3 rate, 4 weather, 5
        // entry cards, 6 embassy. Each is checked by its laid-out text.
        assertEquals("护照夹|李雷|E12345678|更多", Screens.text(cell(manager, R.id.travel2_listview, 0)));
        assertEquals("旅行账本|2027-01-10|餐饮：￥12.50|2027-01-11|购物：￥100.00|更多", Screens.text(cell(manager, R.id.travel2_listview, 2)));
        // One yuan is shown against 0.14 of the currency named in the answer, followed by the
        // update time.
        assertEquals("汇率|人民币|1|美元|0.14|美元|0.14|更新时间：2026-12-15", Screens.text(cell(manager, R.id.travel2_listview, 3)));
        assertEquals("天气|31℃|曼谷市\n晴|7日天气|切换城市", Screens.text(cell(manager, R.id.travel2_listview, 4)));
        assertEquals("出入境|出入境卡", Screens.text(cell(manager, R.id.travel2_listview, 5)));
        assertEquals("使馆救援|大使馆电话：+66 2 245 7044|报警电话：191", Screens.text(cell(manager, R.id.travel2_listview, 6)));

        // The voice cell shows the full city name but hands the translator the name without 市, as
        // in the weather request. The weather page, by contrast, gets the full name.
        View voice = cell(manager, R.id.travel2_listview, 1);
        assertEquals("语音翻译|曼谷市|更多", Screens.text(voice));
        voice.findViewById(R.id.icon_img).performClick();
        Intent translator = shadowOf(manager).getNextStartedActivity();
        assertEquals(YuYinWebActivity.class.getName(), translator.getComponent().getClassName());
        assertEquals("曼谷", translator.getStringExtra("city_name"));
        cell(manager, R.id.travel2_listview, 4).findViewById(R.id.travelmanagerDetailText).performClick();
        Intent weather = shadowOf(manager).getNextStartedActivity();
        assertEquals(WearchWebActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("曼谷市", weather.getStringExtra("city_name"));
        // The entry-card row opens EntryCardActivity for the trip's country. When the card list is
        // empty, the next test finds no listener on this row.
        cell(manager, R.id.travel2_listview, 5).findViewById(R.id.churujinglinearlayout).performClick();
        Intent cards = shadowOf(manager).getNextStartedActivity();
        assertEquals(EntryCardActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("TH", cards.getStringExtra("country_code"));
    }

    /**
     * Orders are sorted into product cells by sub-order type: 1 is visa, 9 is day tour and 21 is
     * insurance. The type 99 order and the type 8 order under M2 appear in no cell, and each row's
     * button text follows its status.
     */
    @Test
    public void ordersGoToTheirProductCellsByTypeAndEmptyAnswersShowNoData() throws Exception {
        backend.put("api/GETORDERLISTBYTYPE", "{\"code\":100000,\"data\":{\"list\":["
                + "{\"orderSn\":\"M1\",\"createTime\":\"2026-12-01\",\"orderStatus\":\"1\",\"list\":["
                + "{\"subOrderId\":\"S1\",\"type\":\"1\",\"status\":\"1\",\"productName\":\"泰国旅游签证\",\"productId\":\"P1\",\"commentcount\":\"0\"},"
                + "{\"subOrderId\":\"S2\",\"type\":\"9\",\"status\":\"4\",\"productName\":\"大皇宫一日游\"},"
                + "{\"subOrderId\":\"S3\",\"type\":\"9\",\"status\":\"5\",\"productName\":\"芭提雅一日游\"},"
                + "{\"subOrderId\":\"S4\",\"type\":\"21\",\"status\":\"3\",\"productName\":\"境外旅游险\"},"
                + "{\"subOrderId\":\"S5\",\"type\":\"99\",\"status\":\"1\",\"productName\":\"其他\"}]},"
                + "{\"orderSn\":\"M2\",\"createTime\":\"2026-12-02\",\"orderStatus\":\"2\",\"list\":["
                + "{\"subOrderId\":\"S6\",\"type\":\"8\",\"status\":\"1\",\"productName\":\"大皇宫门票\"}]}]}}");
        // Every tool gets an empty answer, so each cell shows its empty state.
        backend.put("api/GET_MANAGER_NOTE", "{\"code\":100000,\"data\":[]}");
        backend.put("api/GETWEATHER", "{\"code\":100000,\"data\":[]}");
        backend.put("api/GETEMBASSYINFO", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/GET_ENTRY_CARD", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/TRAVERMANAGER_GETPASSPORTLIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
        // Opened directly with the plan id, without going through the My tab.
        TravelManagerActivity manager = open(new Intent(RuntimeEnvironment.getApplication(), TravelManagerActivity.class).putExtra("travel_manager_id", "TM5"));

        // Expected cells in grid order. Visa status 1 gives a pay header button and a buy row. Two
        // day-tour orders give a list button, where status 4 enters the room and status 5 opens
        // the detail. The last three cells list no orders, and the flight cell is not open yet.
        String[] cells = {"签证大厅|泰国旅游签证|去支付|泰国旅游签证|2026-12-01购买|购买", "日游大厅|旅行精彩|查看列表|大皇宫一日游|2026-12-01购买|进入房间|芭提雅一日游|2026-12-01购买|进入详情",
                "接送机大厅|专车|购买", "保险|境外旅游险|查看详情|境外旅游险|2026-12-01购买|进入详情", "门票|景区景点|购买", "自由行|机+酒|购买", "机票|低价直订|暂未开放"};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], orders(cell(manager, R.id.travel1_listview, i)));
        }
        // With status 1, the visa button opens the order detail instead of the hall, passing M1,
        // S1 and a comment_status taken from commentcount 0.
        cell(manager, R.id.travel1_listview, 0).findViewById(R.id.travel_btn).performClick();
        Intent order = shadowOf(manager).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), order.getComponent().getClassName());
        assertEquals("M1|S1|0", order.getStringExtra("tradeId") + "|" + order.getStringExtra("sub_order_sn") + "|" + order.getStringExtra("comment_status"));

        // An empty note list gives a total of 0.00 and shows the add area, with its add-entry
        // button.
        assertEquals("￥0.00", ((TextView) manager.findViewById(R.id.totalPriceTextView)).getText().toString());
        assertEquals(View.VISIBLE, cell(manager, R.id.travel2_listview, 2).findViewById(R.id.parentImageAddLinearLayout).getVisibility());
        assertEquals("旅行账本|更多|记一笔", Screens.text(cell(manager, R.id.travel2_listview, 2)));
        // Without a passport the cell prompts to add one. Empty weather, card and embassy lists
        // show the no-data text.
        assertEquals("护照夹|添加护照|更多", Screens.text(cell(manager, R.id.travel2_listview, 0)));
        assertEquals("天气|暂无数据|切换城市", Screens.text(cell(manager, R.id.travel2_listview, 4)));
        View cards = cell(manager, R.id.travel2_listview, 5);
        assertEquals("出入境|暂无数据", Screens.text(cards));
        // With no cards, the entry row gets no click listener, so tapping it starts nothing.
        assertFalse(cards.findViewById(R.id.churujinglinearlayout).hasOnClickListeners());
        assertEquals("使馆救援|暂无数据", Screens.text(cell(manager, R.id.travel2_listview, 6)));
    }

    /**
     * An insurance order of type 21 with status 3 opens InsuranceOrderInfoDetailActivity. It
     * passes the sub-order, the productId, and the country code under the key countryCode.
     */
    @Test
    public void anInsuranceOrderWithoutPolicyDataOpensItsDetail() throws Exception {
        backend.put("api/GETORDERLISTBYTYPE", "{\"code\":100000,\"data\":{\"list\":[{\"orderSn\":\"M1\",\"createTime\":\"2026-12-01\",\"orderStatus\":\"1\",\"list\":["
                + "{\"subOrderId\":\"S4\",\"type\":\"21\",\"status\":\"3\",\"productName\":\"境外旅游险\",\"productId\":\"P4\"}]}]}}");
        backend.put("api/GET_MANAGER_NOTE", "{\"code\":100000,\"data\":[]}");
        backend.put("api/GETWEATHER", "{\"code\":100000,\"data\":[]}");
        backend.put("api/GETEMBASSYINFO", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/GET_ENTRY_CARD", "{\"code\":100000,\"data\":{\"list\":[]}}");
        backend.put("api/TRAVERMANAGER_GETPASSPORTLIST", "{\"code\":100000,\"data\":{\"list\":[]}}");
        TravelManagerActivity manager = open(new Intent(RuntimeEnvironment.getApplication(), TravelManagerActivity.class).putExtra("travel_manager_id", "TM5"));

        // Insurance is product cell 3, laid out in the second row of the first grid.
        View insurance = cell(manager, R.id.travel1_listview, 3);
        assertEquals("保险|境外旅游险|查看详情|境外旅游险|2026-12-01购买|进入详情", orders(insurance));
        insurance.findViewById(R.id.travel_btn).performClick();
        Intent detail = shadowOf(manager).getNextStartedActivity();
        assertEquals(InsuranceOrderInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S4|P4|TH", detail.getStringExtra("sub_order_sn") + "|" + detail.getStringExtra("productId") + "|" + detail.getStringExtra("countryCode"));
    }
}
