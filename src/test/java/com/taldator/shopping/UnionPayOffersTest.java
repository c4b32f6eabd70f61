/*
 * Exercises the UnionPay offers screen with one stubbed GET_YINLIAN_COUPON_URL response holding
 * merchants and coupons grouped by country. The test checks the country grid and taps a merchant
 * to reach ShoppingBusinessListActivity with its brand name. It then reaches into a country row's
 * nested RecyclerView to tap its coupon. Without a user id that tap shows a dialog and starts
 * nothing; once one is set on LoginServer_U, the same tap starts CouponDetailActivity.
 */
package com.taldator.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job K3: UnionPay card offers (银联优惠) from the shopping home: the merchants and the coupons by
 * country, a merchant opening its merchant list, and a coupon opening its detail once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionPayOffersTest {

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
    public void aCountrysCouponOpensItsDetailOnceLoggedIn() throws Exception {
        backend.put("api/GET_YINLIAN_COUPON_URL", "{\"code\":100000,\"data\":{\"banner\":[],"
                + "\"merchant\":[{\"name_cn\":\"三越\",\"image\":\"\"}],"
                + "\"coupon\":[{\"title\":\"日本\",\"list\":[{\"brand\":\"三越\",\"title\":\"银联卡满1万减1千\",\"couponId\":\"Y1\",\"type\":\"满减券\",\"spotId\":\"777\"}]},"
                + "{\"title\":\"韩国\",\"list\":[]}]}}");
        YinLiancouponActviity offers = Robolectric.buildActivity(YinLiancouponActviity.class).setup().get();
        ListView countries = offers.findViewById(R.id.lv_coupon);
        // The country list's adapter appears only after the response is parsed, so its presence is
        // the load signal for the grid and merchant views read next.
        TestBackend.await(() -> countries.getAdapter() != null);
        // Both countries count, including 韩国 with an empty coupon list.
        assertEquals(2, ((GridView) offers.findViewById(R.id.gv_country)).getAdapter().getCount());

        GridView merchants = offers.findViewById(R.id.gv_recomman_seller);
        shadowOf(merchants).populateItems();
        merchants.getChildAt(0).performClick();
        Intent merchantList = shadowOf(offers).getNextStartedActivity();
        assertEquals(ShoppingBusinessListActivity.class.getName(), merchantList.getComponent().getClassName());
        assertEquals("三越", merchantList.getStringExtra("keyBrandName"));

        shadowOf(countries).populateItems();
        View japan = countries.getChildAt(0);
        assertEquals("日本", ((TextView) japan.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView japanCoupons = japan.findViewById(R.id.lv_yinlian_coupon);
        // A RecyclerView inside a list row has no children until it is measured and laid out. A
        // fixed width of 480 and an unbounded height let it lay out its coupon rows, so
        // getChildAt(0) exists.
        japanCoupons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        japanCoupons.layout(0, 0, 480, japanCoupons.getMeasuredHeight());
        View coupon = japanCoupons.getChildAt(0);
        assertEquals("银联卡满1万减1千", ((TextView) coupon.findViewById(R.id.tv_description)).getText().toString());

        coupon.performClick();
        // No user id is set in this class's setUp, so the first tap must start nothing and leave a
        // dialog instead.
        assertNull(shadowOf(offers).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        // The second tap goes through on the same activity once the user id is set, without
        // rebuilding the screen.
        LoginServer_U.getInstance(offers).setUserId("U1");
        coupon.performClick();
        Intent detail = shadowOf(offers).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Y1", detail.getStringExtra("key_cid"));
    }
}
