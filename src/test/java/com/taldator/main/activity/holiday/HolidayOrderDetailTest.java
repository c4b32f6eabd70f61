/*
 * Covers the holiday order detail activity opened for trade T900 with a backend answer that holds
 * the order, its contact and two time-axis points. Each point becomes a group of the expandable
 * list. The first point's child row opens the contact page, and the second opens the agreement web
 * page, whose button posts tourism_agreement and finishes. The pay button opens a dialog of
 * payment methods, and picking the first sends a payment request for this trade and amount,
 * checked through SentRequests. A second test calls the booking page's bridge from a thread of its
 * own and expects the page to finish without an exception.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_HolidayBookingInfoX5;
import com.taldator.main.R;
import com.taldator.net.response.holiday.order.HolidayGroupOrderDetailResponseVo;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Job G9: the holiday order detail: the order and its time axis, the contact and the travel
 * agreement it opens, and paying an unpaid order (left unpaid by the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayOrderDetailTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Every test here runs as user 1001, set before each activity is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theOrderShowsItsStepsOpensItsDocumentsAndAsksForPayment() throws Exception {
        // The creation time is always 30 minutes before now (30 * 60 * 1000 = 1,800,000 ms), in
        // the slash format the answer uses elsewhere, so the order's age is the same on every run.
        String created = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 60 * 1000));
        backend.put("api/getPackageTradeDetails", "{\"code\":100000,\"data\":{\"productName\":\"东京5日自由行\",\"productID\":\"G7\","
                + "\"departureCityName\":\"上海\",\"useDate\":\"2027/01/10 00:00:00\",\"status\":\"1\",\"shouldPay\":\"7998\","
                + "\"createDateTime\":\"" + created + "\",\"travellerInfo\":{\"count\":{\"adultCount\":\"2\"}},"
                + "\"contact\":{\"contactName\":\"王芳\",\"mobile\":\"13800000000\",\"email\":\"w@example.com\"},"
                + "\"points\":[{\"point_id\":\"1\",\"point_name\":\"待支付\",\"point_status\":\"1\"},"
                + "{\"point_id\":\"4\",\"point_name\":\"签旅游协议\",\"point_status\":\"1\",\"point_substatus\":\"2\",\"download_url\":\"a.pdf\"}]}}");
        // Recording starts before the activity is built, so the requests it sends on creation are
        // counted too.
        SentRequests sent = SentRequests.record();

        // As the order list opens a free-tour order.
        Intent intent = HolidayOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "T900", "300", "S1", "JP");
        HolidayOrderDetailActivity detail = Robolectric.buildActivity(HolidayOrderDetailActivity.class, intent).setup().get();
        ExpandableListView axis = (ExpandableListView) detail.findViewById(R.id.actHolidayGroupOrderDetail);
        ExpandableListAdapter steps = axis.getExpandableListAdapter();
        // The adapter is filled from the answer asynchronously, with one group for each entry in
        // points.
        TestBackend.await(() -> steps.getGroupCount() == 2);
        assertEquals("东京5日自由行", ((TextView) detail.findViewById(R.id.actHolidayGroupPayTextHotelName)).getText().toString());
        // The useDate is shown with its time part cut off.
        assertEquals("2027/01/10", ((TextView) detail.findViewById(R.id.actHolidayGroupPayTextDepDate)).getText().toString());

        // The unpaid step offers the contact; the agreement step opens the agreement page.
        View unpaid = steps.getChildView(0, 0, true, null, axis);
        unpaid.findViewById(R.id.holidayChildItemLayoutContact).performClick();
        Intent contact = shadowOf(detail).getNextStartedActivity();
        // The started intent is fed to a real contact activity, to prove that the contact data
        // travels in the intent.
        HolidayContactShowActivity shown = Robolectric.buildActivity(HolidayContactShowActivity.class, contact).setup().get();
        assertEquals("王芳", ((TextView) shown.findViewById(R.id.holidayContactShowPerson)).getText().toString());
        assertEquals("13800000000", ((TextView) shown.findViewById(R.id.holidayContactShowPhone)).getText().toString());
        View agreement = steps.getChildView(1, 0, true, null, axis);
        agreement.findViewById(R.id.holidayChildItemLayoutContact).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        HolidayOrderDetailWebActivity terms = Robolectric.buildActivity(HolidayOrderDetailWebActivity.class, page).setup().get();
        // findViewById returns the SDK WebView wrapper. Its first child is the platform WebView
        // whose shadow records the loaded URL.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) terms.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        // The URL is WEBVIEW_URL followed by "dujia/document/", the trade id T900, the point id 4,
        // "free" and the point's download_url a.pdf, then "&flag=1".
        assertEquals(Constants.WEBVIEW_URL + "dujia/document/T900/4/free/a.pdf&flag=1", shadowOf(web).getLastLoadedUrl());
        // Not yet signed: the page's button signs it.
        TextView sign = (TextView) terms.findViewById(R.id.bottomButton);
        assertEquals("确认签署协议", sign.getText().toString());
        // The answer is put only now, just before the click that sends the agreement request.
        backend.put("api/tourism_agreement", "{\"code\":100000}");
        sign.performClick();
        // The post and the finish both happen after the answer arrives, so the test waits for both
        // together.
        TestBackend.await(() -> sent.count("tourism_agreement") == 1 && terms.isFinishing());
        assertTrue(sent.data("tourism_agreement").contains("\"tradeID\":\"T900\""));
        assertTrue(terms.isFinishing());

        // Paying: the methods offered, Alipay first, and the payment asked for this order.
        assertEquals("立即支付", ((TextView) detail.findViewById(R.id.activityHolidayOrderDetailPay)).getText().toString());
        detail.findViewById(R.id.activityHolidayOrderDetailPay).performClick();
        // The payment methods come as a list inside the newest dialog, not as a new activity.
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        View first = methods.getAdapter().getView(0, null, methods);
        assertEquals(detail.getString(R.string.util_pay_alipay), ((TextView) first.findViewById(R.id.item_textview)).getText().toString());
        // Picking position 0 sends channel_id "1", and the amount is the order's shouldPay of
        // 7998.
        methods.performItemClick(first, 0, 0);
        TestBackend.await(() -> sent.count("GET_NEW_PAY_NO_PROXY_URL") == 1);
        String pay = sent.data("GET_NEW_PAY_NO_PROXY_URL");
        assertTrue(pay, pay.contains("\"channel_id\":\"1\"") && pay.contains("\"out_order_id\":\"T900\"") && pay.contains("\"amount\":\"7998\""));
    }

    @Test
    public void theBookingPagesBackButtonClosesThePageFromTheBridgeThread() throws Exception {
        // An empty order data object is enough here, because only the back bridge is exercised.
        Intent intent = HolidayOrderDetailBookingInfoWebActivity.createIntent(RuntimeEnvironment.getApplication(), false, "T900",
                new HolidayGroupOrderDetailResponseVo.HolidayGroupOrderDetailResponseData(), "300");
        HolidayOrderDetailBookingInfoWebActivity booking = Robolectric.buildActivity(HolidayOrderDetailBookingInfoWebActivity.class, intent).setup().get();
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) booking.findViewById(R.id.visa_detail_webview)).getChildAt(0);
        JS_HolidayBookingInfoX5 bridge = (JS_HolidayBookingInfoX5) shadowOf(web).getJavascriptInterface("freeTripAndGroup");

        // The WebView calls its bridges on a thread of its own.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                bridge.backItemClick("");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        // join makes sure the bridge call has returned before the main looper runs what it posted.
        page.join();
        shadowOf(getMainLooper()).idle();
        // Anything the bridge threw on its own thread is caught and asserted here, since an
        // exception on that thread would not fail the test by itself.
        assertNull(thrown[0]);
        assertTrue(booking.isFinishing());
    }
}
