/*
 * Tests the visa hub (NewVisaActivity) against a local TestBackend serving the continents and the
 * lowest insurance price. A guest sees the countries of the selected continent, the service rows,
 * the search and a login label that opens a popup. openWithOrders logs a user in and serves their
 * orders and newest order, then waits for the loading dialog to close and the order services to
 * render. The progress-query service then routes by the number and status of those orders.
 */
package com.taldator.visaroom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.bookpassport.ui.CountryListNewActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.main.order.ui.OrderInfoDetailsNew2Activity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom.VisaProgressQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job B20, the visa hub a banner opens (NewVisaActivity): the countries by continent, the services
 * (whose progress query goes where the user's orders lead), the search and the login.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVisaHubTest {

    /**
     * Started fresh per test and stopped in tearDown; openWithOrders adds the order answers on top
     * of setUp's.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The first continent (热门) is selected at start, so its single JP product and its count of
        // 120 (shown as 已支持120个地区) appear first. The second continent (欧洲) holds FR.
        backend.put("api/ALL_VISA_CONTINENT", "{\"code\":100000,\"data\":[{\"name\":\"热门\",\"supporCountryNumber\":\"120\",\"productList\":"
                + "[{\"countryCode\":\"JP\",\"countryName\":\"日本\",\"lowPrice\":\"299.00\"}]},{\"name\":\"欧洲\",\"supporCountryNumber\":\"40\","
                + "\"productList\":[{\"countryCode\":\"FR\",\"countryName\":\"法国\",\"lowPrice\":\"599.00\"}]}]}");
        // The path is keyed exactly as the hub requests it; a lowPrice of 15 is shown as ¥15.
        backend.put("api/ALL_INSURANCE_LOW_PRICEe", "{\"code\":100000,\"data\":{\"lowPrice\":\"15\"}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Only the rendered children of the row's RecyclerView are searched by their country_name
     * label. The match returns the clickable root_view, and a label that is missing fails with an
     * AssertionError.
     */
    private static View service(Activity hub, int serviceRow, String name) {
        RecyclerView row = hub.findViewById(serviceRow).findViewById(R.id.rc_service);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (name.equals(text(row.getChildAt(i), R.id.country_name))) {
                return row.getChildAt(i).findViewById(R.id.root_view);
            }
        }
        throw new AssertionError("no service " + name);
    }

    @Test
    public void theHubShowsTheCountriesByContinentAndItsServices() throws Exception {
        // Clearing the user data makes a guest, so the login label reads 登录 and the order services
        // are not shown.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).clearUserData();
        Activity hub = Robolectric.buildActivity(NewVisaActivity.class).setup().get();
        RecyclerView countries = hub.findViewById(R.id.rc_country);
        TextView insurance = hub.findViewById(R.id.tv_recommend_insurancce_price);
        TestBackend.await(() -> countries.getChildCount() == 1 && insurance.length() > 0);
        assertEquals("日本", text(countries.getChildAt(0), R.id.country_name));
        assertEquals("已支持120个地区", text(hub.getWindow().getDecorView(), R.id.tv_country_num));
        assertEquals("¥15", insurance.getText().toString());

        GridView continents = hub.findViewById(R.id.gv_continent);
        // Picking the second continent reloads the country list from its products (FR) and
        // relabels the more link with that continent's name.
        continents.performItemClick(continents.getChildAt(1), 1, 1);
        TestBackend.await(() -> "法国".equals(text(countries.getChildAt(0), R.id.country_name)));
        assertEquals("查看所有欧洲签证", text(hub.getWindow().getDecorView(), R.id.tv_more));
        countries.getChildAt(0).findViewById(R.id.root_view).performClick();
        Intent country = shadowOf(hub).getNextStartedActivity();
        assertEquals(VisaSelectWebActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("FR", country.getStringExtra("country_code"));

        // For a guest, the progress query in the bottom service row opens the query screen itself.
        service(hub, R.id.visa_service_bottom, "办签进度查询").performClick();
        assertEquals(VisaProgressQueryActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.search).performClick();
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertEquals(CountryListNewActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("is_search", false));
        assertEquals("登录", text(hub.getWindow().getDecorView(), R.id.tv_login));
        hub.findViewById(R.id.tv_login).performClick();
        // The login label opens a PopupWindowsView dialog instead of starting an activity.
        assertEquals(PopupWindowsView.class, ShadowDialog.getLatestDialog().getClass());
    }

    /** A logged-in user with these orders (and a newest order, so the order services show). */
    private Activity openWithOrders(String orders) throws Exception {
        // The user is set before the build so that the order requests go out for 9001.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("9001");
        backend.put("api/GETALLVISAORDERINFOBYUSERID", "{\"code\":100000,\"data\":{\"trade_info\":[" + orders + "]}}");
        backend.put("api/GET_NEWEST_ORDER_COUNTRY", "{\"code\":100000,\"data\":{\"order_id\":\"SO1\",\"country_code\":\"JP\"}}");
        Activity hub = Robolectric.buildActivity(NewVisaActivity.class).setup().get();
        RecyclerView services = hub.findViewById(R.id.visa_service_top).findViewById(R.id.rc_service);
        // The orders' answer closes the loading dialog; the newest order's shows the order services.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing()
                && hub.findViewById(R.id.visa_service_top).getVisibility() == View.VISIBLE && services.getChildCount() > 0);
        return hub;
    }

    /**
     * Builds a trade with one sub-order whose id is SO- followed by the trade id, so each routing
     * result can be traced back to its trade.
     */
    private static String order(String tradeId, String status) {
        return "{\"trade_id\":\"" + tradeId + "\",\"order_status\":\"" + status + "\",\"sub_order_info\":[{\"product_type\":\"1\","
                + "\"order_id\":\"SO-" + tradeId + "\",\"product_id\":\"3097\",\"country_code\":\"JP\"}]}";
    }

    @Test
    public void theProgressQueryOpensTheOnlyOrderOrTheListOfThem() throws Exception {
        // One order with status 1 (unpaid) opens its details by the sub-order id SO-T1.
        Activity hub = openWithOrders(order("T1", "1"));
        // When logged in, the label that reads 登录 for a guest reads 客服.
        assertEquals("客服", text(hub.getWindow().getDecorView(), R.id.tv_login));
        service(hub, R.id.visa_service_top, "办签进度查询").performClick();
        Intent unpaid = shadowOf(hub).getNextStartedActivity();
        assertEquals(OrderInfoDetailsNew2Activity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals("SO-T1", unpaid.getStringExtra("sub_order_sn"));

        // One order with status 5 opens the visa room by the trade id T2.
        hub = openWithOrders(order("T2", "5"));
        service(hub, R.id.visa_service_top, "办签进度查询").performClick();
        Intent paid = shadowOf(hub).getNextStartedActivity();
        assertEquals(VisaRoom3Activity.class.getName(), paid.getComponent().getClassName());
        assertEquals("T2", paid.getStringExtra("tradeId"));

        // Two orders send the user to the progress query list instead of either order.
        hub = openWithOrders(order("T3", "1") + "," + order("T4", "5"));
        service(hub, R.id.visa_service_top, "办签进度查询").performClick();
        assertEquals(VisaProgressQueryActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // 客服 opens the online service screen, which shows the customer-service topics under its title.
        hub.findViewById(R.id.tv_login).performClick();
        // The customer-service screen is built from the intent the 客服 click started, so it gets
        // the same extras the hub passed.
        Activity online = Robolectric.buildActivity(XNActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(online.findViewById(R.id.xn_visa_listview).isShown());
    }
}
