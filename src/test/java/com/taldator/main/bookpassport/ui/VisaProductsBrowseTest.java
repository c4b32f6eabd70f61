/*
 * Drives the screens that list a country's visa products, with TestBackend answering API paths and
 * the province taken from a location saved in setUp. products() builds one list response that both
 * the tab screen and the plain list read, with configurlist entries for the tab pages and the
 * given packs. Routes are overwritten mid-test before the action that refetches, so the next load
 * sees the new answer. Rows are found by their title text among laid-out children, and each detail
 * intent is checked for the extras the detail screens read.
 */
package com.taldator.main.bookpassport.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_SingleDetailX5;
import com.taldator.main.R;
import com.taldator.main.ui.PNewActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Job B2: browse the visa products of a country — the tab screen (products, explanation, embassy
 * notice, FAQ) with its province switch, the plain product list that the province choice opens,
 * and the H5 product page with its bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaProductsBrowseTest {

    /**
     * Started per test and stopped in tearDown, so routes never carry across tests.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The saved location 440000 is the default province: it shows in the top bar, is sent as
        // selectProvince, and appears as province_id in the web page URL.
        Tools_U.saveLocationAddress(RuntimeEnvironment.getApplication(), "440000", "广东省");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String products(String... packs) {
        // Each configurlist value ends in "c=", so the test can see what the screen appends: the
        // explanation gets the country code and the embassy notice gets the country name.
        return "{\"code\":100000,\"data\":{\"country\":\"法国\",\"success_count\":\"1200\",\"success_rate\":\"99\",\"configurlist\":["
                + "{\"key\":\"VISA_EXPLAIN\",\"value\":\"" + Constants.WEBVIEW_URL + "explain?c=\"},"
                + "{\"key\":\"VISA_EMBASSY_NOTICE\",\"value\":\"" + Constants.WEBVIEW_URL + "notice?c=\"},"
                + "{\"key\":\"VISA_COMMON_PROBLEM\",\"value\":\"" + Constants.WEBVIEW_URL + "faq?c=\"}],"
                + "\"packs\":[" + String.join(",", packs) + "]}}";
    }

    /**
     * TOURIST has express 1 and visalevel 1, so its row is expected to show both the express and
     * the VIP badges.
     */
    private static final String TOURIST = "{\"pack_id\":\"P1\",\"pack_name\":\"法国旅游签证\",\"cycle\":\"10个工作日\",\"price\":\"650\",\"express\":\"1\",\"interview\":\"0\",\"visa_type\":\"1\",\"visalevel\":\"1\"}";
    /**
     * BUSINESS has express 0 and no visalevel, so its express badge is expected to be hidden.
     */
    private static final String BUSINESS = "{\"pack_id\":\"P2\",\"pack_name\":\"法国商务签证\",\"cycle\":\"12个工作日\",\"price\":\"800\",\"express\":\"0\",\"interview\":\"1\",\"visa_type\":\"2\"}";

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Only scans children currently laid out, so a row that is not yet bound or is off screen
     * gives null; callers poll with it until the row exists or disappears.
     */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.country_visa_name_text);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The named row must be laid out, since its view's adapter position is needed for the item
     * click.
     */
    private static void tapRow(ListView list, String name) {
        View row = row(list, name);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static WebView page(View tab) {
        return (WebView) tab.findViewById(R.id.visa_content_webview);
    }

    @Test
    public void theTabsShowTheProductsOfTheProvinceAndTheCountrysPages() throws Exception {
        // The tab screen is exercised with the flag off; it is static, so each test sets its own
        // value.
        Constants.isNewVisa = false;
        backend.put("api/GET_COUNTRY_INFO", "{\"code\":100000,\"data\":{\"country\":\"法国\",\"success_count\":\"1200\",\"success_rate\":\"99\"}}");
        backend.put("api/GET_VISA_PACKAGE_lIST", products(TOURIST, BUSINESS));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisaSelectFragmentActivity.class)
                .putExtra("country_code", "FR").putExtra("country", "法国");
        VisaSelectFragmentActivity select = Robolectric.buildActivity(VisaSelectFragmentActivity.class, intent).setup().get();
        ListView list = select.findViewById(R.id.country_visa_listView);
        // Waits for both the list and the country info, which arrive in separate responses;
        // success_rate 99 is shown as 99%.
        TestBackend.await(() -> row(list, "法国商务签证") != null && text(select.getWindow().getDecorView(), R.id.visa_check_rate).equals("99%"));

        // success_count 1200 is shown with a count suffix, as "1200份".
        assertEquals("1200份", text(select.getWindow().getDecorView(), R.id.visa_sold_num));
        assertEquals("广东省", text(select.getWindow().getDecorView(), R.id.visa_select_top_city_name));
        View tourist = row(list, "法国旅游签证");
        assertEquals("650", text(tourist, R.id.item_detail_money_textView));
        assertEquals(View.VISIBLE, tourist.findViewById(R.id.exprotextview).getVisibility());
        assertEquals(View.VISIBLE, tourist.findViewById(R.id.vip_textview).getVisibility());
        assertEquals(View.GONE, row(list, "法国商务签证").findViewById(R.id.exprotextview).getVisibility());

        // Tapping the business row opens the native detail with that row's pack_id P2 and the
        // country passed through.
        tapRow(list, "法国商务签证");
        Intent detail = shadowOf(select).getNextStartedActivity();
        assertEquals(NewestVisaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P2", detail.getStringExtra("pack_id"));
        assertEquals("FR", detail.getStringExtra("country_code"));
        assertEquals("法国", detail.getStringExtra("country"));

        // The explanation tab loads its page for the country code, the embassy notice for its name.
        ViewPager pager = select.findViewById(R.id.visa_pager);
        // A tab's page loads only after it is selected, so each URL is awaited after switching.
        pager.setCurrentItem(1);
        TestBackend.await(() -> shadowOf(page(pager.getChildAt(1))).getLastLoadedUrl() != null);
        assertEquals(Constants.WEBVIEW_URL + "explain?c=FR", shadowOf(page(pager.getChildAt(1))).getLastLoadedUrl());
        pager.setCurrentItem(2);
        TestBackend.await(() -> shadowOf(page(pager.getChildAt(2))).getLastLoadedUrl() != null);
        // The notice URL ends with the country name from the intent rather than the code.
        assertEquals(Constants.WEBVIEW_URL + "notice?c=法国", shadowOf(page(pager.getChildAt(2))).getLastLoadedUrl());

        // Another province reloads the products that its consulate handles.
        pager.setCurrentItem(0);
        // Tapping the province bar starts the picker for a result and passes the current code and
        // name.
        select.findViewById(R.id.visa_select_top_city_relativeLayout).performClick();
        Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(PNewActivity.class.getName(), pick.getComponent().getClassName());
        assertArrayEquals(new String[]{"440000", "广东省"}, pick.getStringArrayExtra("selectProvince"));
        // The list route is replaced before the result is delivered, because receiving the result
        // triggers the reload.
        backend.put("api/GET_VISA_PACKAGE_lIST", products(BUSINESS));
        // The picked code and name come back in the result extras; the reload then shows only
        // BUSINESS, so the tourist row vanishing marks its end.
        shadowOf(select).receiveResult(pick, 101, new Intent().putExtra("provinceCode", "110000").putExtra("provinceName", "北京市"));
        TestBackend.await(() -> row(list, "法国旅游签证") == null);
        assertEquals("北京市", text(select.getWindow().getDecorView(), R.id.visa_select_top_city_name));
        assertEquals("800", text(row(list, "法国商务签证"), R.id.item_detail_money_textView));
    }

    @Test
    public void theListRetriesARefusedAnswer_theWebPageOpensWhatItsRowsAsk() throws Exception {
        // With the flag on, list rows are expected to open the web detail.
        Constants.isNewVisa = true;
        backend.put("api/GET_VISAHANDLETYPE_URL", "{\"code\":100000,\"data\":{\"strategies\":{\"strategy_des\":\"广州领区\"}}}");
        // A non-success code makes the list show its retry layout instead of rows.
        backend.put("api/COUNTRYVISALIST_URL", "{\"code\":100001,\"msg\":\"busy\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountryVisaListActivity.class)
                .putExtra("country_code", "FR").putExtra("country", "法国");
        CountryVisaListActivity visas = Robolectric.buildActivity(CountryVisaListActivity.class, intent).setup().get();
        View retry = visas.findViewById(R.id.no_net_linearLayout);
        TestBackend.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());

        backend.put("api/COUNTRYVISALIST_URL", products(TOURIST));
        // Refresh requests the list again, now gets TOURIST, and hides the retry layout.
        visas.findViewById(R.id.refreshTextView).performClick();
        ListView list = visas.findViewById(R.id.country_visa_listView);
        TestBackend.await(() -> row(list, "法国旅游签证") != null);
        assertEquals(View.GONE, retry.getVisibility());
        // The consulate line comes from strategy_des of the handle-type response, and the header
        // from success_count 1200 and the country name.
        assertEquals("广州领区", text(visas.getWindow().getDecorView(), R.id.country_visa_addressText));
        assertEquals("已有1200人成功办理法国签证", text(visas.getWindow().getDecorView(), R.id.country_visa_header_text));
        tapRow(list, "法国旅游签证");
        Intent detail = shadowOf(visas).getNextStartedActivity();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1", detail.getStringExtra("pack_id"));

        // The web list is built from the same intent; its URL combines country code FR with the
        // saved province 440000.
        VisaSelectWebActivity web = Robolectric.buildActivity(VisaSelectWebActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "visa/country_FR.html?from=VisaList&province_id=440000&flag=app",
                shadowOf(page).getLastLoadedUrl());
        JS_SingleDetailX5 bridge = (JS_SingleDetailX5) shadowOf(page).getJavascriptInterface("visaChannelPage");
        // The bridge receives the row as Base64 JSON, so the payload is encoded the way the page
        // would send it.
        bridge.visaListItemClick(Base64.encodeToString("{\"pack_id\":\"P9\",\"title\":\"法国探亲签证\"}".getBytes("UTF-8"), Base64.DEFAULT));
        // Lets work queued on the main looper run before the started intent is read.
        shadowOf(getMainLooper()).idle();
        detail = shadowOf(web).getNextStartedActivity();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P9", detail.getStringExtra("pack_id"));
        // The web detail gets the saved province as province_id and the row's title as pageTitle.
        assertEquals("440000", detail.getStringExtra("province_id"));
        assertEquals("法国探亲签证", detail.getStringExtra("pageTitle"));
        // A row without a product opens nothing.
        bridge.visaListItemClick(Base64.encodeToString("{\"title\":\"x\"}".getBytes("UTF-8"), Base64.DEFAULT));
        // The payload without a pack_id started nothing, so no intent is queued.
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
