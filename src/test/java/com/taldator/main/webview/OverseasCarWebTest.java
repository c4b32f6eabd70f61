/*
 * Opens the overseas car-rental page in FlightHomeWebViewActivity with the same extras the
 * outbound home passes and checks its title and loaded address. It then calls the page's
 * ActivitiesManagementPage bridge directly, as the page's script would. Product clicks take a
 * Base64-encoded JSON string, and the "type" field picks the screen that opens, which is read from
 * the next started intent. Because no user is logged in, login is expected to show a dialog
 * instead of starting a screen, and Share must show the ShareDialog.
 */
package com.taldator.main.webview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.javascript.jsondata.JS_ActivityX5_OutBound;
import com.taldator.main.R;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.utils.Constants;
import com.taldator.views.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job E5: the overseas car-rental page, opened as the outbound home's 境外用车 opens it: the page
 * loads with its title; its bridge (ActivitiesManagementPage) opens a product, asks a guest to log
 * in and offers the share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OverseasCarWebTest {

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
    public void thePageLoadsAndItsBridgeOpensProductsLogsInAndShares() throws Exception {
        // the home names the car service's own site; here the page comes from the stand-in
        String page = Constants.WEBVIEW_URL + "car/zh";
        // isHideTitle false keeps the title bar, and "from" is the text the title bar shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightHomeWebViewActivity.class).putExtra("web_url", page)
                .putExtra("isOnClick", false).putExtra("isHideTitle", false).putExtra("from", "境外用车");
        FlightHomeWebViewActivity car = Robolectric.buildActivity(FlightHomeWebViewActivity.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, including the page load that the
        // shadow records.
        shadowOf(getMainLooper()).idle();
        assertEquals("境外用车", ((TextView) car.findViewById(R.id.top_title_center_textView)).getText().toString());
        // The X5 WebView found under flight_webview holds the platform WebView as its first child,
        // and that child is the one the shadow inspects.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) car.findViewById(R.id.flight_webview)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        JS_ActivityX5_OutBound bridge = (JS_ActivityX5_OutBound) shadowOf(web).getJavascriptInterface("ActivitiesManagementPage");
        // Type "21" opens the insurance detail, which carries a GetInsuranceListData whose id is
        // the productID "11".
        bridge.productItemClick(base64("{\"type\":\"21\",\"productID\":\"11\"}"));
        Intent product = shadowOf(car).getNextStartedActivity();
        assertEquals(NewInsuranceDetailWebActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("11", ((GetInsuranceListData) product.getSerializableExtra("key_obj")).getId());
        // Type "27" opens the single commodity screen, with productID as item_id and partitionID
        // as the IS_PHONE_CARD extra.
        bridge.productItemClick(base64("{\"type\":\"27\",\"productID\":\"31\",\"partitionID\":\"3\"}"));
        product = shadowOf(car).getNextStartedActivity();
        assertEquals(SingleCommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("31", product.getStringExtra("item_id"));
        assertEquals("3", product.getStringExtra("IS_PHONE_CARD"));

        // No user was set in this test, so login is expected to show a dialog and start no
        // activity.
        bridge.login();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(car).getNextStartedActivity());

        // Share is checked through the latest dialog, which must be a ShareDialog and already
        // showing.
        bridge.Share();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Encodes the UTF-8 bytes of the JSON with Base64.DEFAULT, the form the bridge's
     * productItemClick reads here.
     */
    private static String base64(String json) throws Exception {
        return Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
