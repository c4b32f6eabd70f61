/*
 * Follows one path through the shopping screens against a stubbed backend. The home lists areas
 * from GET_SHOPPING_INDEX_URL, and an area tap starts ShoppingBusinessListActivity. A merchant row
 * starts POIDetailActivity with a Spot built from the freetrip spots response, and that page lists
 * coupons from GET_COUPON_BY_BID whose button starts CouponDetailActivity. Each step builds the
 * next activity from the intent the previous one started and waits with TestBackend.await for its
 * data first. All four responses are put before the home is built.
 */
package com.taldator.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.poidetails.POIDetailActivity;
import com.up.freetrip.domain.poi.Spot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Job K1: overseas shopping from the home tab's 购物: the shopping home's areas, an area's merchant
 * list, a merchant's POI page (its spot from the freetrip service) with the merchant's coupons, and
 * a coupon opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMerchantsTest {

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
    public void anAreasMerchantOpensItsPoiWithItsCoupons() throws Exception {
        backend.put("api/GET_SHOPPING_INDEX_URL", "{\"code\":100000,\"data\":{\"area\":[{\"nameCn\":\"东京\"},{\"nameCn\":\"首尔\"}]}}");
        backend.put("api/GET_BUSINESS_LIST", "{\"code\":100000,\"data\":[{\"spotId\":\"777\",\"title\":\"银座三越\",\"brand\":\"三越\","
                + "\"location\":[\"东京\"]}]}");
        backend.put("freetrip/spot/spots/thin/ids", "[{\"poiId\":777,\"title\":\"银座三越\",\"position\":{\"latitude\":35.67,\"longitude\":139.76},"
                + "\"category\":{\"type\":2004}}]");
        backend.put("api/GET_COUPON_BY_BID", "{\"code\":100000,\"data\":[{\"CId\":\"CP1\",\"type\":\"折扣\",\"title\":\"满100减10\"}]}");

        ShoppingHomeActivity home = Robolectric.buildActivity(ShoppingHomeActivity.class).setup().get();
        ArrayList<View> areas = new ArrayList<>();
        // The list is cleared on each poll because findViewsWithText appends, and would otherwise
        // pile up views from earlier passes.
        TestBackend.await(() -> {
            areas.clear();
            home.findViewById(R.id.view_shopping_home_area).findViewsWithText(areas, "东京", View.FIND_VIEWS_WITH_TEXT);
            return !areas.isEmpty();
        });
        // The match is the text view itself, so the loop climbs parents until it reaches the view
        // that has the click listener.
        View area = areas.get(0);
        while (!area.hasOnClickListeners()) {
            area = (View) area.getParent();
        }
        area.performClick();
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingBusinessListActivity.class.getName(), listIntent.getComponent().getClassName());

        ShoppingBusinessListActivity merchants = Robolectric.buildActivity(ShoppingBusinessListActivity.class, listIntent).setup().get();
        ListView list = ((PullToRefreshListView) merchants.findViewById(R.id.businessListView)).getRefreshableView();
        // One row beyond headers and footers means the merchant list has been bound.
        TestBackend.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertEquals("银座三越", ((TextView) row.findViewById(R.id.businessName)).getText().toString());
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        // The POI page starts asynchronously after the tap. peekNextStartedActivity polls without
        // taking the intent, leaving it for getNextStartedActivity.
        TestBackend.await(() -> shadowOf(merchants).peekNextStartedActivity() != null);
        Intent poiIntent = shadowOf(merchants).getNextStartedActivity();
        assertEquals(POIDetailActivity.class.getName(), poiIntent.getComponent().getClassName());
        // 777 is the poiId in the freetrip stub, the same as the merchant's spotId "777".
        assertEquals(777L, ((Spot) poiIntent.getSerializableExtra("poiObj")).getPoiId());

        POIDetailActivity poi = Robolectric.buildActivity(POIDetailActivity.class, poiIntent).setup().get();
        ListView coupons = poi.findViewById(R.id.shoppingCouponListView);
        // The coupon list is shown only once coupons are in, so the test waits for it to be
        // visible with one item.
        TestBackend.await(() -> coupons.getVisibility() == View.VISIBLE && coupons.getAdapter().getCount() == 1);
        shadowOf(coupons).populateItems();
        View coupon = coupons.getChildAt(0);
        assertEquals("满100减10", ((TextView) coupon.findViewById(R.id.couponName)).getText().toString());
        coupon.findViewById(R.id.couponBtn).performClick();
        Intent detail = shadowOf(poi).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CP1", detail.getStringExtra("key_cid"));
        // The spot id travels from the POI page into the coupon detail alongside the coupon id.
        assertEquals("777", detail.getStringExtra("key_spot_id"));
    }
}
