/*
 * Covers the insurance home and the older two-tab lists with stubbed backend answers. openHome
 * stubs the channel list (two types, two companies, one plan) and waits for the pager. Each tab
 * page is a fragment whose RecyclerView laidOut forces into a 480×800 layout so that rows exist to
 * inspect. The filter test records outgoing requests with SentRequests and checks that each
 * company or sort pick refetches the list carrying both the current company and sort. The lists
 * test checks that a guest tapping a Starr plan gets a login dialog while a user reaches the Starr
 * submit screen, and that a Ping An row opens its product.
 */
package com.taldator.insurance.restruct;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.insurance.InsuranceSOSWebActivity;
import com.taldator.insurance.PingAnInsuranceActivity;
import com.taldator.main.R;
import com.taldator.net.response.StarrInsuranceListResponseData;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job D1: the insurance home (one page per insurance type, the full list first, a company filter
 * and a price sort) and the older two-tab lists (Starr and Ping An), each opening a product.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceListTest {

    /**
     * One plan of type 2 with one tag, whose head icon code "1" the row shows as the 爆款 flag.
     */
    private static final String PLAN = "{\"id\":\"11\",\"type\":\"2\",\"list_title\":\"境外旅行险\",\"list_head_img_icon\":\"1\","
            + "\"list_sub_title\":\"保障全面\",\"AdultSalePrice\":\"35.00\",\"tags_list\":[{\"tag_name\":\"申根\"}]}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private InsuranceHomeActivity openHome() throws Exception {
        // Type id -1 is the 全部 page, which the home lists first; the filter test expects that id
        // in every refetch from it.
        backend.put("api/INSURANCE_LIST_WITH_CHANNEL", "{\"code\":100000,\"data\":{"
                + "\"insurance_type\":[{\"id\":\"-1\",\"title\":\"全部\"},{\"id\":\"3\",\"title\":\"旅游险\"}],"
                + "\"insurance_company\":[{\"id\":\"7\",\"title\":\"平安\"},{\"id\":\"8\",\"title\":\"史带\"}],"
                + "\"planList\":[" + PLAN + "]}}");
        InsuranceHomeActivity home = Robolectric.buildActivity(InsuranceHomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_insurance_list);
        // A pager adapter marks the channel answer as applied.
        TestBackend.await(() -> pager.getAdapter() != null);
        return home;
    }

    private static RecyclerView laidOut(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // A RecyclerView creates child views only on layout, so without this measure and layout
        // getChildCount would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theHomeShowsATabPerTypeAndOpensAProductOrTheSosPage() throws Exception {
        InsuranceHomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tl_indicator);
        assertEquals(2, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("旅游险", tabs.getTabAt(1).getText());
        // The category menu shows each category's icon.
        android.widget.GridView categories = home.findViewById(R.id.store_sort_list);
        // Builds cell 0 straight from the grid's adapter, without layout, and needs a visible
        // ImageView with a drawable set.
        android.widget.ImageView icon = categories.getAdapter().getView(0, null, categories).findViewById(R.id.item_search_condition_image);
        assertTrue(icon.getVisibility() == View.VISIBLE && icon.getDrawable() != null);

        // The first fragment is the 全部 page, holding the one plan from openHome.
        Fragment all = home.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = laidOut(all.getView());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("境外旅行险", ((TextView) row.findViewById(R.id.hl_ada_title)).getText().toString());
        assertEquals("爆款", ((TextView) row.findViewById(R.id.tv_head_flag)).getText().toString());
        assertEquals("保障全面", ((TextView) row.findViewById(R.id.hl_ada_subtitle)).getText().toString());

        // Tapping the row passes the plan itself, under key_obj, to the detail web page.
        row.findViewById(R.id.hl_ada_view).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(NewInsuranceDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", ((GetInsuranceListData) detail.getSerializableExtra("key_obj")).getId());

        // The title bar's right button opens the emergency page.
        home.findViewById(R.id.top_title_right_imageButton).performClick();
        assertEquals(InsuranceSOSWebActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCompanyOrASortRefetchesTheListWithBothAndAnEmptyAnswerEmptiesIt() throws Exception {
        InsuranceHomeActivity home = openHome();
        View page = home.getSupportFragmentManager().getFragments().get(0).getView();
        ListView menu = page.findViewById(R.id.lv_select);
        // Recording starts after the home has loaded, so the counts below see only the refetches
        // this test causes.
        SentRequests sent = SentRequests.record();

        page.findViewById(R.id.ll_company_select).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ListAdapter companies = menu.getAdapter();
        assertEquals(2, companies.getCount());
        // Row 1 is 史带, company id 8; clicking its name view picks it.
        companies.getView(1, null, menu).findViewById(R.id.tv_name).performClick();
        TestBackend.await(() -> sent.count("INSURANCE_LIST_WITH_CHANNEL") == 1);
        // Waits for the answer as well as the request so the company label has been updated.
        TestBackend.awaitAnswers();
        assertEquals("史带", ((TextView) page.findViewById(R.id.tv_company)).getText().toString());
        String asked = sent.data("INSURANCE_LIST_WITH_CHANNEL");
        // The refetch keeps the all page's type, -1, and, with no sort picked yet, sends no
        // order_by.
        assertTrue(asked, asked.contains("\"insurance_company\":\"8\""));
        assertTrue(asked, asked.contains("\"insurance_type\":\"-1\""));
        assertFalse(asked, asked.contains("order_by"));

        // The next answer has an empty planList, which must leave the page with no rows.
        backend.put("api/INSURANCE_LIST_WITH_CHANNEL", "{\"code\":100000,\"data\":{\"planList\":[]}}");
        page.findViewById(R.id.ll_condition_select).performClick();
        // Sort row 2, 价格从低到高, asks for ascending price while the company 8 pick stays in the
        // request.
        menu.getAdapter().getView(2, null, menu).findViewById(R.id.tv_name).performClick();
        TestBackend.await(() -> sent.count("INSURANCE_LIST_WITH_CHANNEL") == 2);
        // laidOut is called inside the wait so the list is laid out again on each check until the
        // empty answer shows.
        TestBackend.await(() -> laidOut(page).getChildCount() == 0);
        assertEquals("价格从低到高", ((TextView) page.findViewById(R.id.tv_condition)).getText().toString());
        asked = sent.data("INSURANCE_LIST_WITH_CHANNEL");
        assertTrue(asked, asked.contains("\"insurance_company\":\"8\""));
        assertTrue(asked, asked.contains("\"order_by\":\"asc\""));
        assertEquals(0, laidOut(page).getChildCount());
    }

    @Test
    public void theListsAskAGuestToLogInAndOpenTheProductForAUser() throws Exception {
        // Image URLs point under the upload-file base through backendFile.
        backend.put("api/starrInsurance", "{\"code\":100000,\"data\":{\"insurances\":[{\"insurance_id\":\"5\",\"parent_name\":\"史带旅行险\","
                + "\"sub_name\":\"欧洲计划\",\"price\":\"48\",\"img\":\"" + backendFile("starr.png") + "\",\"plan_id\":\"P5\"}]}}");
        backend.put("api/PINGANGETLIST", "{\"code\":100000,\"data\":{\"notice\":\"平安为您护航\",\"list\":[{\"id\":\"21\","
                + "\"img\":\"" + backendFile("pingan.png") + "\",\"price\":\"20\",\"subtitle\":\"短期\",\"title\":\"平安境外险\"}]}}");
        // Chaneiterm is passed on unchanged to the Ping An product screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceListsActivity.class).putExtra("Chaneiterm", "thelist");
        InsuranceListsActivity lists = Robolectric.buildActivity(InsuranceListsActivity.class, intent).setup().get();
        ListView starr = lists.findViewById(R.id.listView_starr_insurance_list);
        ListView pingan = lists.findViewById(R.id.listView_pingan_insurance_list);
        TestBackend.await(() -> starr.getAdapter() != null && pingan.getAdapter() != null);

        View starrRow = starr.getAdapter().getView(0, null, starr);
        assertEquals("史带旅行险", ((TextView) starrRow.findViewById(R.id.tv_insurance_type)).getText().toString());
        assertEquals("欧洲计划", ((TextView) starrRow.findViewById(R.id.tv_insurance_content)).getText().toString());
        assertEquals("平安为您护航", ((TextView) lists.findViewById(R.id.tv_notice)).getText().toString());

        // With no user id the Starr row only shows a login dialog and starts nothing.
        starr.performItemClick(starrRow, 0, 0);
        assertNull(shadowOf(lists).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        LoginServer_U.getInstance(lists).setUserId("1001");
        starr.performItemClick(starrRow, 0, 0);
        Intent submit = shadowOf(lists).getNextStartedActivity();
        assertEquals(StarrInsuranceSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // The Starr row's plan_id, P5, is sent as visa_products_id, and the whole item as
        // starr_info.
        assertEquals("P5", submit.getStringExtra("visa_products_id"));
        assertEquals("5", ((StarrInsuranceListResponseData.InsurancesItem) submit.getSerializableExtra("starr_info")).getInsurance_id());

        // The Ping An row sends its list id, 21, as insurance_groupid.
        pingan.performItemClick(pingan.getAdapter().getView(0, null, pingan), 0, 0);
        Intent buy = shadowOf(lists).getNextStartedActivity();
        assertEquals(PingAnInsuranceActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("21", buy.getStringExtra("insurance_groupid"));
        assertEquals("thelist", buy.getStringExtra("Chaneiterm"));
    }

    private static String backendFile(String name) {
        return com.taldator.utils.Constants.RIYOU_UPLOAD_FILE_URL + name;
    }
}
