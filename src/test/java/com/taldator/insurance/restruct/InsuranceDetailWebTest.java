/*
 * Loads the insurance product web page for product 11 and drives its insuranceDetailPage bridge
 * with a Base64-encoded JSON choice, first as a guest and then as a logged-in user. A guest gets a
 * dialog and no new screen. With a user id set, the same call opens the order form, whose extras
 * are checked against the decoded choice. Last, the page's WebViewClient is asked to load a terms
 * PDF under the upload-file URL; it must take over the load and open the PDF screen.
 */
package com.taldator.insurance.restruct;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.insurance.NewPingAnInsuranceSubmitOrderActivity;
import com.taldator.javascript.jsondata.JS_InsuranceX5;
import com.taldator.main.R;
import com.taldator.main.activity.PDFViewActivity;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.holiday.GetInsuranceListData;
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

/**
 * Job D2: the insurance product's web page; its "next" button (the page's insuranceDetailPage
 * bridge) asks a guest to log in and opens the order form for a user with the plan the page
 * chose; a terms PDF link opens the PDF screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceDetailWebTest {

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
    public void thePageLoadsTheProductAndItsNextButtonOpensTheOrderForm() throws Exception {
        GetInsuranceListData product = new GetInsuranceListData().setId("11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewInsuranceDetailWebActivity.class).putExtra("key_obj", product);
        NewInsuranceDetailWebActivity page = Robolectric.buildActivity(NewInsuranceDetailWebActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // The platform WebView inside the tencent one is the view whose shadow records URLs and
        // bridges.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.insuranceWebView)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "insurance/content?flag=1&insuranceId=11", shadowOf(web).getLastLoadedUrl());

        JS_InsuranceX5 bridge = (JS_InsuranceX5) shadowOf(web).getJavascriptInterface("insuranceDetailPage");
        String chosen = "{\"insuranceType\":\"1\",\"travelDays\":\"7\",\"insuranceCount\":\"2\",\"totalPrice\":\"96\","
                + "\"insurancePrice\":\"48\",\"insuranceMinday\":\"2027-01-10 00:00:00\",\"insuranceMaxday\":\"2027-01-17\","
                + "\"isShenGenCountry\":\"1\",\"countryCode\":\"FR\",\"country\":\"法国\",\"insuranceId\":\"5\",\"insurancePlanId\":\"P5\"}";
        // nextItemClick takes the choice Base64-encoded; the JSON is turned into UTF-8 bytes first
        // so the Chinese country name survives.
        String sent = Base64.encodeToString(chosen.getBytes("UTF-8"), Base64.DEFAULT);

        bridge.nextItemClick(sent);
        // Idles the main looper so work the bridge posts runs before the results are read.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Setting a user id is what turns the same call from the login dialog into the order form.
        LoginServer_U.getInstance(page).setUserId("1001");
        bridge.nextItemClick(sent);
        shadowOf(getMainLooper()).idle();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(NewPingAnInsuranceSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("traveler_count", 0));
        // starTime keeps only the date part of insuranceMinday, so 2027-01-10 00:00:00 becomes
        // 2027-01-10, while insuranceMaxday reaches the plan unchanged as its Starr end time.
        assertEquals("2027-01-10", order.getStringExtra("starTime"));
        assertTrue(order.getBooleanExtra("isStarr", false));
        assertTrue(order.getBooleanExtra("isShengen", false));
        assertEquals("法国", order.getStringExtra("country"));
        InsuranceDetail plan = (InsuranceDetail) order.getSerializableExtra("insurance_detail");
        assertEquals("P5", plan.getPlanid());
        assertEquals("2027-01-17", plan.getStarrEndTime());

        String terms = Constants.RIYOU_UPLOAD_FILE_URL + "terms.pdf";
        // Returning true means the WebViewClient handled the link itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, terms));
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(terms, pdf.getStringExtra("TYPE_KEY"));
    }
}
