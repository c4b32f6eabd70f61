/*
 * Covers two goods flows. ScenicSpotDiscountActivity takes a spot's poi id and the ticket in-type,
 * lists the spot's tickets in a pull-to-refresh list, and opens a booking page for a clicked
 * ticket. GoodsLookListActivity reads its journey from the static mJourneyStr, asks the backend
 * for ticket and WiFi products, and shows them as rows that open detail pages. Rows are read only
 * after populateItems, so list children exist for getChildAt.
 */
package com.taldator.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.ticket.TicketWebDetailActivity;
import com.taldator.main.object.GoodsLookWrapper;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Job H11: goods around a spot and along a journey. The ticket discounts of a spot, as a theme's
 * spot list opens them (the spot's tickets from the freetrip service, a ticket opening its booking
 * page); the goods of a journey, as the journey's detail opens them (a spot's ticket on its day, a
 * country's WiFi offer, each opening its detail).
 */
@RunWith(RobolectricTestRunner.class)
public class SpotAndJourneyGoodsTest {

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
    public void aSpotsTicketsListAndOpenTheirBooking() throws Exception {
        // Two tickets are served; the second has no originalPrice. Each link is expected back as
        // the booking intent's key_url.
        backend.put("freetrip/ticket/tickets/spot", "[{\"itemId\":11,\"title\":\"卢浮宫门票\",\"price\":17.0,\"originalPrice\":20.0,"
                + "\"link\":\"http://127.0.0.1/ticket/11\"},{\"itemId\":12,\"title\":\"卢浮宫讲解\",\"price\":30.0,\"link\":\"http://127.0.0.1/ticket/12\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScenicSpotDiscountActivity.class)
                .putExtra(ScenicSpotDiscountActivity.KEY_SPOT_POIID, 4242L)
                .putExtra(ScenicSpotDiscountActivity.KEY_IN_TYPE, ScenicSpotDiscountActivity.KEY_IN_TYPE_TICKET);
        ScenicSpotDiscountActivity activity = Robolectric.buildActivity(ScenicSpotDiscountActivity.class, intent).setup().get();
        // The pull-to-refresh widget wraps a ListView, and items are read from getRefreshableView.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.scenicSpotsDiscountListView)).getRefreshableView();
        // The adapter count includes header and footer views, so they are subtracted to count only
        // the 2 tickets.
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);

        // Robolectric does not lay the list out by itself; populateItems creates the child views.
        // Child index matches adapter position here because the list starts at position 0.
        shadowOf(list).populateItems();
        int first = list.getHeaderViewsCount();
        assertEquals("卢浮宫门票", ((TextView) list.getChildAt(first).findViewById(R.id.scenicDiscountItemTitle)).getText().toString());
        shadowOf(list).performItemClick(first);
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingTicketActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ticket/11", booking.getStringExtra("key_url"));
    }

    @Test
    public void aJourneysSpotTicketAndCountryWifiOpenTheirDetails() throws Exception {
        // A ticket product for poiId 4242, the same id as the journey's spot, which the ticket row
        // shows.
        backend.put("api/GET_TICKET_PICK_PU_LIST", "{\"code\":100000,\"data\":{\"productList\":[{\"poiId\":\"4242\","
                + "\"productId\":\"T500\",\"productType\":\"29\",\"title\":\"卢浮宫快速通道票\",\"salePrice\":\"150\"}]}}");
        backend.put("api/GET_VISA_WIFI_LIST", "{\"code\":100000,\"data\":{\"productId\":\"W7\",\"productType\":\"27\","
                + "\"title\":\"法国WiFi\",\"salePrice\":\"20\"}}");
        // The journey is given through a static field, set before the activity is built; being
        // static, it stays set after this test. The journey has one route holding spot 4242 with
        // category type 2000, in city 31 of country FR.
        GoodsLookListActivity.mJourneyStr = "{\"journeyName\":\"巴黎五日\",\"city\":{\"cityId\":31,\"cityName\":\"巴黎\","
                + "\"country\":{\"countryCode\":\"FR\",\"countryName\":\"法国\"}},\"routes\":[{\"scheduledSpots\":["
                + "{\"spot\":{\"poiId\":4242,\"title\":\"卢浮宫\",\"category\":{\"type\":2000}}}]}]}";
        GoodsLookListActivity activity = Robolectric.buildActivity(GoodsLookListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.goodsLookListView);
        ArrayList<View> wifi = new ArrayList<>();
        // Two things arrive separately: the WiFi row's text, and the product data attached to the
        // first item after the headers. The test waits until both are present.
        TestBackend.await(() -> {
            wifi.clear();
            list.findViewsWithText(wifi, "法国WiFi", View.FIND_VIEWS_WITH_TEXT);
            return !wifi.isEmpty() && list.getAdapter().getCount() > list.getHeaderViewsCount()
                    && ((GoodsLookWrapper) list.getAdapter().getItem(list.getHeaderViewsCount())).getProductResponseData() != null;
        });

        shadowOf(list).populateItems();
        View ticket = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("卢浮宫", ((TextView) ticket.findViewById(R.id.tickerPickUpPoiTitle)).getText().toString());
        assertEquals("卢浮宫快速通道票", ((TextView) ticket.findViewById(R.id.tickerPickUpTitle)).getText().toString());
        // The ticket row is labelled with its route's day: first route, "D1".
        assertEquals("D1", ((TextView) ticket.findViewById(R.id.ticketPickUpDay)).getText().toString());
        ticket.findViewById(R.id.ticketPickUpDetailsLayout).performClick();
        Intent ticketDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketWebDetailActivity.class.getName(), ticketDetail.getComponent().getClassName());
        // The ticket detail receives the product id T500 under
        // TicketWebDetailActivity.KEY_PRODUCT_ID.
        assertEquals("T500", ticketDetail.getStringExtra(TicketWebDetailActivity.KEY_PRODUCT_ID));

        View wifiRow = wifi.get(0);
        // The test climbs from the matched text view up to the ancestor with id
        // itemBeforeGoodsLinear, the row that handles the click.
        while (wifiRow.getId() != R.id.itemBeforeGoodsLinear) {
            wifiRow = (View) wifiRow.getParent();
        }
        wifiRow.performClick();
        Intent wifiDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleCommodityDetailsActivity.class.getName(), wifiDetail.getComponent().getClassName());
        assertEquals("W7", wifiDetail.getStringExtra("item_id"));
        // The product's productType "27" is passed on as "traveler_status", alongside the item id.
        assertEquals("27", wifiDetail.getStringExtra("traveler_status"));
    }
}
