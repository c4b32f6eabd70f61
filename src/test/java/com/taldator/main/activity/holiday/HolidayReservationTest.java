/*
 * Tests reserving a holiday product and then listing the reservations. The reservation page is
 * built with a canned page address, and its JavaScript bridge is called directly with what the
 * page would hand back. The test then checks the toast, the create request and the started booking
 * management screen. That screen's pager fragments are found through the support FragmentManager,
 * each filtered by its page argument. Page 0 is expected to show both reservations, and page 2
 * only the one with status "2".
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Json_U;
import com.taldator.bean.HolidayPreItemClick;
import com.taldator.javascript.jsondata.JS_HolidayGoodsDetailX5;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/**
 * Job G7: reserving a holiday product from its reservation page, and the booking management
 * that lists the reservations by status.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayReservationTest {
    /**
     * Recreated for every test, with the create and list answers put before any activity is built.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The user id is set before any activity is built. The create request is later expected to
        // carry this id as "uid".
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aReservationIsSentAndListedUnderItsStatus() throws Exception {
        // The create answer's data is a bare number. The list answer has two reservations with
        // different status values, so the tabs can be told apart by their counts.
        backend.put("api/HOLIDAY_CREATE_BESPOKE", "{\"code\":100000,\"data\":55}");
        backend.put("api/GET_BESPOKE_LIST", "{\"code\":100000,\"data\":[{\"bespokeID\":\"55\",\"productName\":\"东京5日自由行\","
                + "\"createTime\":\"2026/12/15 10:00:00\",\"platform\":\"4\",\"status\":\"1\"},{\"bespokeID\":\"41\",\"productName\":\"清迈6日跟团\","
                + "\"createTime\":\"2026/12/01 09:00:00\",\"platform\":\"1\",\"status\":\"2\"}]}");
        SentRequests sent = SentRequests.record();

        // As the product detail's "reserve" builds it (HolidayGoodsDetailsActivity.preOrderItemClick).
        HolidayPreItemClick chosen = Json_U.parseJsonToObj("{\"productID\":\"G7\",\"departureDate\":\"2027-01-10\",\"adultCount\":\"2\"}",
                HolidayPreItemClick.class);
        String page = Constants.WEBVIEW_URL + "dujia/bespoke?productID=G7&departureDate=2027-01-10&flag=1";
        HolidaySubscribeActivity reserve = Robolectric.buildActivity(HolidaySubscribeActivity.class,
                HolidaySubscribeActivity.createIntent(RuntimeEnvironment.getApplication(), page, chosen)).setup().get();
        // The first child of the found wrapper view is the platform WebView, whose shadow holds
        // the loaded URL and the registered bridges.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) reserve.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The bridge is fetched under the name it was registered with, and called as the page's
        // script would call it.
        JS_HolidayGoodsDetailX5 bridge = (JS_HolidayGoodsDetailX5) shadowOf(web).getJavascriptInterface("freeTripAndGroup");
        // The page hands back what was reserved and the contact its form took.
        bridge.submitItemClick(Base64.encodeToString(("{\"productID\":\"G7\",\"departureDate\":\"2027-01-10\",\"adultCount\":\"2\","
                + "\"contact\":{\"contactName\":\"王芳\",\"mobile\":\"13800000000\"}}").getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        // peekNextStartedActivity does not remove the intent, so getNextStartedActivity below
        // still finds it.
        TestBackend.await(() -> shadowOf(reserve).peekNextStartedActivity() != null);
        assertEquals(reserve.getString(R.string.holiday_act_yuyue_success), ShadowToast.getTextOfLatestToast());
        String sentData = sent.data("HOLIDAY_CREATE_BESPOKE");
        assertTrue(sentData, sentData.contains("\"uid\":\"1001\"") && sentData.contains("\"platform\":\"4\""));
        // Both the fields chosen on the detail and the contact from the page's form are expected
        // in one create request.
        assertTrue(sentData, sentData.contains("\"productID\":\"G7\"") && sentData.contains("\"departureDate\":\"2027-01-10\"")
                && sentData.contains("\"adultCount\":\"2\"") && sentData.contains("\"contactName\":\"王芳\"") && sentData.contains("\"mobile\":\"13800000000\""));
        Intent manage = shadowOf(reserve).getNextStartedActivity();
        assertEquals(BookingManagementActivity.class.getName(), manage.getComponent().getClassName());

        BookingManagementActivity bookings = Robolectric.buildActivity(BookingManagementActivity.class, manage).setup().get();
        ViewPager pager = (ViewPager) bookings.findViewById(R.id.channel_order_viewpager);
        // recycler returns null until the page-0 fragment has its view and its "type_key"
        // argument. Both it and its adapter are awaited before counting.
        TestBackend.await(() -> recycler(pager, 0) != null && recycler(pager, 0).getAdapter() != null);
        assertEquals(2, recycler(pager, 0).getAdapter().getItemCount());
        // Switching to page 2 and idling the looper lets the pager create and lay out that page's
        // fragment before it is read.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        RecyclerView confirmed = recycler(pager, 2);
        // Only the reservation with status "2" is listed here. Its state text must equal the
        // resource booking_manager_frag_sure.
        assertEquals(1, confirmed.getAdapter().getItemCount());
        // getChildAt(0) reads a laid-out child, so this relies on the idle above having run
        // layout.
        View row = confirmed.getChildAt(0);
        assertEquals("清迈6日跟团", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(bookings.getString(R.string.booking_manager_frag_sure), ((TextView) row.findViewById(R.id.state)).getText().toString());
    }

    /**
     * Finds the page's fragment among the FragmentActivity's support fragments. A match needs a
     * "type_type" argument equal to the page, an existing view and a non-null "type_key" argument;
     * the first match wins. Returns null while no fragment matches, so callers can keep polling.
     */
    private static RecyclerView recycler(ViewPager pager, int page) {
        BookingManagementFragment fragment = (BookingManagementFragment) ((android.support.v4.app.FragmentActivity) pager.getContext())
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookingManagementFragment && f.getArguments().getInt("type_type") == page && f.getView() != null
                        && f.getArguments().getSerializable("type_key") != null)
                .findFirst().orElse(null);
        return fragment == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
    }
}
