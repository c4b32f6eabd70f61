/*
 * Covers two coupon lists under Robolectric with a stubbed backend. NewMyCouponListActivity judges
 * rows valid or used from the dates and status in GET_USER_SHOPPING_LIST and opens
 * CouponDetailActivity. MyCouponListActivity fills rows from GET_GETUSERCOUPONLIST_URL and opens
 * MyCouponDetailInfoActivity. Each test puts canned JSON on TestBackend, builds the activity,
 * waits with TestBackend.await until the adapter holds the expected number of data rows, and then
 * populates the list so row views exist for clicks. Started activities are read from the shadow's
 * queue of started intents.
 */
package com.taldator.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.mybaicheng.ui.MyCouponDetailInfoActivity;
import com.taldator.main.mybaicheng.ui.MyCouponListActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Job K5: my coupons. The shopping coupons of 我的 › 优惠券: a coupon within its dates opens its
 * detail in show mode, a used one is marked used and opens nothing (UnionPay). The discount
 * coupons that a coupon push opens: the list, and a coupon's detail with its code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("U1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aValidShoppingCouponOpensItsDetailAndAUsedOneDoesNot() throws Exception {
        // Dates are built relative to now, ten days back and ten days ahead, so the first coupon
        // lies inside its range whenever the test runs.
        long day = 24L * 3600 * 1000;
        // The same pattern is used for every timestamp string the stub sends.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String from = format.format(new Date(System.currentTimeMillis() - 10 * day));
        String to = format.format(new Date(System.currentTimeMillis() + 10 * day));
        // CP1 carries start_time, end_time and an orderSid. Y1 instead carries getChannel,
        // useStatus and code_Stime/code_Etime, and with useStatus "1" the test expects its
        // couponBeOverdue mark to be shown.
        backend.put("api/GET_USER_SHOPPING_LIST", "{\"code\":100000,\"data\":{\"list\":["
                + "{\"shopping_id\":\"CP1\",\"shopping_title\":\"满100减10\",\"shopping_type\":\"3\",\"spotId\":\"777\",\"orderSid\":\"OS1\","
                + "\"start_time\":\"" + from + "\",\"end_time\":\"" + to + "\"},"
                + "{\"shopping_id\":\"Y1\",\"shopping_title\":\"银联卡满1万减1千\",\"shopping_type\":\"3\",\"getChannel\":\"1\",\"useStatus\":\"1\","
                + "\"code_Stime\":\"" + from + "\",\"code_Etime\":\"" + to + "\"}]}}");
        NewMyCouponListActivity mine = Robolectric.buildActivity(NewMyCouponListActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.user_mycoupon_list_listview);
        // Header and footer rows are subtracted so only data rows count; 2 means both coupons were
        // bound.
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Robolectric creates no row views without a layout pass, so populateItems builds them
        // before getChildAt is used.
        shadowOf(list).populateItems();
        // Data rows start after the header rows and follow the order of the response list, so CP1
        // comes first and Y1 second.
        View valid = list.getChildAt(list.getHeaderViewsCount());
        View used = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertEquals("满100减10", ((TextView) valid.findViewById(R.id.couponTitle)).getText().toString());
        assertEquals(View.GONE, valid.findViewById(R.id.couponBeOverdue).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.couponBeOverdue).getVisibility());

        // The used row is tapped first while the queue is empty, so the null really means its tap
        // started nothing.
        used.findViewById(R.id.rl_top).performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
        valid.findViewById(R.id.rl_top).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CP1", detail.getStringExtra("key_cid"));
        // Opened from this list, the detail gets show mode and the row's orderSid, OS1.
        assertTrue(detail.getBooleanExtra("key_show_mode", false));
        assertEquals("OS1", detail.getStringExtra("key_ordersid"));
    }

    @Test
    public void aUnionPayCouponOnItsLastDayIsShownValidAndOpensItsDetail() throws Exception {
        String from = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 10 * 24L * 3600 * 1000));
        // The end is today's date at 23:59:59, so the coupon expires later today. With useStatus
        // "0" the test expects it to be shown valid and to open its detail.
        String to = new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + " 23:59:59";
        backend.put("api/GET_USER_SHOPPING_LIST", "{\"code\":100000,\"data\":{\"list\":["
                + "{\"shopping_id\":\"Y2\",\"shopping_title\":\"银联卡满500减50\",\"shopping_type\":\"3\",\"getChannel\":\"1\",\"useStatus\":\"0\","
                + "\"code_Stime\":\"" + from + "\",\"code_Etime\":\"" + to + "\"}]}}");
        NewMyCouponListActivity mine = Robolectric.buildActivity(NewMyCouponListActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.user_mycoupon_list_listview);
        TestBackend.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        shadowOf(list).populateItems();
        View lastDay = list.getChildAt(list.getHeaderViewsCount());
        assertEquals(View.GONE, lastDay.findViewById(R.id.couponBeOverdue).getVisibility());

        lastDay.findViewById(R.id.rl_top).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertTrue(detail != null && CouponDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        assertEquals("Y2", detail.getStringExtra("key_cid"));
    }

    @Test
    public void aTapOnTheBlankRowAboveTheDiscountCouponsOpensNothing() throws Exception {
        backend.put("api/GET_GETUSERCOUPONLIST_URL", "{\"code\":100000,\"data\":{\"pageAll\":\"1\",\"result\":[{\"userCouponId\":\"UC9\","
                + "\"couponTitle\":\"免税店95折券\",\"worth\":\"5%\",\"couponTypeId\":\"1\",\"isPay\":\"1\"}]}}");
        MyCouponListActivity coupons = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        ListView list = coupons.findViewById(R.id.user_mycoupon_list_listview);
        TestBackend.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // Position 0 is the blank row above the coupons, not UC9, because data rows start at
        // getHeaderViewsCount() as the next test uses. A click there must start nothing.
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void aPushedDiscountCouponShowsItsCode() throws Exception {
        String image = System.getProperty("taldator.backend") + "/files/coupon.jpg";
        // One coupon object feeds both the list response and the couponInfo of the detail
        // response, so the row and the detail agree on id, title and norveniaCode.
        String coupon = "{\"userCouponId\":\"UC9\",\"couponId\":\"DC1\",\"couponTitle\":\"免税店95折券\",\"countryName\":\"日本\","
                + "\"worth\":\"5%\",\"couponTypeId\":\"1\",\"isPay\":\"1\",\"norveniaCode\":\"BC8888\",\"couponImg\":\"" + image + "\"}";
        backend.put("api/GET_GETUSERCOUPONLIST_URL", "{\"code\":100000,\"data\":{\"pageAll\":\"1\",\"result\":[" + coupon + "]}}");
        backend.put("api/GET_GETUSERCOUPONINFO_URL", "{\"code\":100000,\"data\":{\"couponInfo\":" + coupon
                + ",\"shopInfo\":{\"shopName\":\"银座店\",\"shopTel\":\"03-1234\"},\"useFlow\":{}}}");
        MyCouponListActivity coupons = Robolectric.buildActivity(MyCouponListActivity.class).setup().get();
        ListView list = coupons.findViewById(R.id.user_mycoupon_list_listview);
        TestBackend.await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        shadowOf(list).populateItems();
        assertEquals("免税店95折券", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.coupon_title)).getText().toString());
        // Unlike the blank-row test, this click lands on the first data row, just after the
        // headers.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MyCouponDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is keyed by userCouponId UC9, not by couponId DC1.
        assertEquals("UC9", detail.getStringExtra("coupon_id"));

        MyCouponDetailInfoActivity info = Robolectric.buildActivity(MyCouponDetailInfoActivity.class, detail).setup().get();
        TextView code = info.findViewById(R.id.coupon_norveniaCode);
        // norveniaCode is bound only after GET_GETUSERCOUPONINFO_URL returns, so the test waits on
        // it before reading the title and shop name.
        TestBackend.await(() -> "BC8888".equals(code.getText().toString()));
        assertEquals("免税店95折券", ((TextView) info.findViewById(R.id.couponinfo_title)).getText().toString());
        assertEquals("银座店", ((TextView) info.findViewById(R.id.coupon_shopName)).getText().toString());
    }
}
