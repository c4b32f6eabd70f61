/*
 * Opens the holiday product detail for product G7 and checks the web page it loads and the product
 * it fetches. It then calls the page's JavaScript interface as the page would on "next". A guest
 * gets a dialog and no new screen. Once a user id is set, the same call fills the static fields of
 * HolidayFreeTourTransferDataUtil and starts the free-tour order form.
 */
package com.taldator.main.activity.holiday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_HolidayGoodsDetailX5;
import com.taldator.main.R;
import com.taldator.main.util.holiday.order.HolidayFreeTourTransferDataUtil;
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

import java.nio.charset.StandardCharsets;

/**
 * Job G4: the holiday product detail: its page, the product the backend gives, and the page's
 * "next" that asks a guest to log in and takes a user to the free-tour order form.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayGoodsDetailTest {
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
    public void detailLoadsTheProductAndNextOpensTheOrderFormForAUser() throws Exception {
        backend.put("api/HOLIDAY_FREE_DETAILS", "{\"code\":100000,\"data\":{\"productNum\":\"F100\",\"productName\":\"东京5日自由行\","
                + "\"salePrice\":\"3999\",\"marketPrice\":\"4999\",\"banners\":[{\"bannerImg\":\"b.png\"}]}}");

        Intent intent = HolidayGoodsDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), "G7", true);
        HolidayGoodsDetailsActivity detail = Robolectric.buildActivity(HolidayGoodsDetailsActivity.class, intent).setup().get();
        // The view under R.id.webView wraps a platform WebView as its first child, and that child
        // is the one Robolectric's shadow can inspect.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "dujia/product-detail/free/G7?flag=1&version=76", shadowOf(web).getLastLoadedUrl());
        // The interface registered under the name freeTripAndGroup is the object the page's script
        // calls.
        JS_HolidayGoodsDetailX5 page = (JS_HolidayGoodsDetailX5) shadowOf(web).getJavascriptInterface("freeTripAndGroup");
        // The test takes the loading dialog's closing as the sign that the detail call is done.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> !loading.isShowing());

        // The next data reaches the interface Base64-encoded, so the test encodes its UTF-8 JSON
        // the same way: two adults, one child, hotel H1 and room R1.
        String next = Base64.encodeToString(("{\"adultCount\":\"2\",\"childrenCount\":\"1\",\"baseVoyageID\":\"V1\","
                + "\"hotelID\":\"H1\",\"roomID\":\"R1\",\"useDate\":\"2027-01-10\"}").getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        page.nextItemClick(next);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        // As a guest, no screen starts; a dialog is shown instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        LoginServer_U.getInstance(detail).setUserId("1001");
        page.nextItemClick(next);
        shadowOf(getMainLooper()).idle();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(HolidayFreeTourSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // G7 comes from the intent, 2 and R1 come from the next data, and the product name comes
        // from the detail answer.
        assertEquals("G7", HolidayFreeTourTransferDataUtil.KEY_PRODUCT_ID);
        assertEquals("2", HolidayFreeTourTransferDataUtil.KEY_ADULT_NUM);
        assertEquals("R1", HolidayFreeTourTransferDataUtil.KEY_ROOM_ID);
        assertEquals("东京5日自由行", HolidayFreeTourTransferDataUtil.KEY_FREE_PRODUCT_INFO.getProductName());
    }
}
