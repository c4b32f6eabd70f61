/*
 * Drives the ticket detail screen against canned backend replies. The activity is built for
 * product T100, and the test waits for its ticket fetch. It then calls the page's JavaScript
 * bridge object directly, as the web page would. The SKU call is made twice: first with no user
 * id, so a dialog appears and nothing starts; then with a user id set, so the order form opens
 * carrying the SKU, product id and fetched ticket data. The address call then opens the map
 * screen, which is built from that intent to check its layout and one button.
 */
package com.taldator.main.activity.ticket;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_TicketsDetailPageX5;
import com.taldator.main.R;
import com.taldator.main.activity.map.TicketPoiDetailMapActivity;
import com.taldator.net.response.GetSingleTicketResponseData;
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
 * Job H2: the ticket detail page (H5) as the product list opens it: the page it loads, the ticket
 * data it fetches, and the page's bridge calls for a SKU (book) and for the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailTest {

    /**
     * One category holding one SKU, S1, with calendar prices 120 and 130 on two days; product_name
     * here is what the order intent's serialized data must carry back.
     */
    static final String TICKET = "{\"code\":100000,\"data\":{\"product_name\":\"东京塔门票\",\"poiName\":\"东京塔\","
            + "\"prod_channel\":\"1\",\"category_list\":[{\"category_name\":\"成人票\",\"sku_list\":["
            + "{\"id\":\"S1\",\"type\":\"1\",\"sku_name\":\"成人票\",\"price\":\"120\",\"market_price\":\"150\","
            + "\"unit_min\":\"1\",\"bevirtual\":\"1\",\"advance_book_day\":\"0\",\"advance_book_time\":\"0:0\","
            + "\"calendar\":[{\"date\":\"2027/01/10 00:00:00\",\"price\":\"120\"},{\"date\":\"2027/01/11 00:00:00\",\"price\":\"130\"}]}]}]}}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Registered before any activity is built, because the detail activity starts its fetch
        // during setup.
        backend.put("api/GETSINGLETICKETINFO", TICKET);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aSkuOfTheLoadedTicketOpensTheOrderFormOnceLoggedIn() throws Exception {
        // The product id T100 given here reappears both at the end of the loaded page URL and as
        // the order form's productid extra.
        TicketWebDetailActivity activity = Robolectric.buildActivity(TicketWebDetailActivity.class,
                TicketWebDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "", "T100")).setup().get();
        WebView web = activity.findViewById(R.id.visa_detail_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("tickets/T100.html?flag=1"));
        // The fetch completes off the test thread; a bridge call made before mData is set would
        // find no ticket to look the SKU up in.
        TestBackend.await(() -> activity.mData != null);
        JS_TicketsDetailPageX5 page = (JS_TicketsDetailPageX5) shadowOf(web).getJavascriptInterface("ticketsDetailPage");

        // No user id is set yet, so this call must start nothing; idling the main looper lets any
        // work the bridge posted run before the checks.
        page.skuOnClick("{\"skuID\":\"S1\",\"cat_listKey\":\"0\",\"sku_list_key\":\"0\"}");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());

        // Setting the user id on the LoginServer_U instance is all that changes between the two
        // identical bridge calls.
        LoginServer_U.getInstance(activity).setUserId("U1");
        page.skuOnClick("{\"skuID\":\"S1\",\"cat_listKey\":\"0\",\"sku_list_key\":\"0\"}");
        // getNextStartedActivity removes the intent it returns, so the later map check sees only
        // the intent started by the address call.
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("S1", order.getStringExtra("skuId"));
        assertEquals("T100", order.getStringExtra("productid"));
        assertEquals("东京塔门票", ((GetSingleTicketResponseData) order.getSerializableExtra("data")).getProduct_name());

        page.addressOnClick("{\"latitude\":\"35.6586\",\"longitude\":\"139.7454\",\"address\":\"东京\"}");
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketPoiDetailMapActivity.class.getName(), map.getComponent().getClassName());
        // The map's header is above the map and its bottom bar offers the route guide by its word.
        TicketPoiDetailMapActivity mapScreen = Robolectric.buildActivity(TicketPoiDetailMapActivity.class, map).setup().get();
        android.view.View head = mapScreen.findViewById(R.id.poiDetailMapHeadItem);
        android.view.ViewGroup screen = (android.view.ViewGroup) head.getParent();
        assertTrue(screen.indexOfChild(head) < screen.indexOfChild(mapScreen.findViewById(R.id.poiDetailMapView)));
        assertEquals("路线导航", ((android.widget.TextView) mapScreen.findViewById(R.id.tv_navigation)).getText().toString());
        // With no location fix, "my position" has nothing to show and leaves the map as it is.
        mapScreen.findViewById(R.id.tv_myposition).performClick();
        // The click with no location fix must neither finish nor crash the map screen.
        assertTrue(!mapScreen.isFinishing());
    }
}
