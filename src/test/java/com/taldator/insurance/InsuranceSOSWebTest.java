/*
 * Opens the travel emergency web page under Robolectric against a fresh TestBackend and checks the
 * URL the embedded WebView loaded. It then drives the page's insuranceSOS JavaScript bridge
 * directly. Each hot-line call must start a dial intent for its partner's number, which
 * assertDials reads back in call order, and the back call must finish the activity.
 */
package com.taldator.insurance;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_InsuranceSOSX5;
import com.taldator.main.R;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job D6: the travel emergency page; its hot-line buttons (the page's insuranceSOS bridge) open the
 * dialer on each partner's number, and its back button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceSOSWebTest {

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
    public void theHotLineButtonsDialEachPartnerAndBackClosesThePage() {
        InsuranceSOSWebActivity sos = Robolectric.buildActivity(InsuranceSOSWebActivity.class).setup().get();
        // Runs the main looper's pending tasks so the page load posted during setup has happened
        // before the URL is read.
        shadowOf(getMainLooper()).idle();
        // The tencent WebView holds a platform WebView as its first child; that child's shadow
        // records the loaded URL and the registered bridges.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) sos.findViewById(R.id.home_banner_webview)).getChildAt(0);
        assertEquals(Constants.WEBVIEW_URL + "insurance/onekeyhelp?flag=1", shadowOf(web).getLastLoadedUrl());

        JS_InsuranceSOSX5 bridge = (JS_InsuranceSOSX5) shadowOf(web).getJavascriptInterface("insuranceSOS");
        bridge.phoneOnClick();
        assertDials(sos, "tel:+8610 57390660");
        bridge.starrOnClick();
        assertDials(sos, "tel:+86 21-38295959");
        bridge.pinganOnClick();
        assertDials(sos, "tel:+86 10-59104999");
        bridge.meiyaOnClick();
        assertDials(sos, "tel:+8621-52989068");
        bridge.yuanmengOnClick();
        assertDials(sos, "tel:+86 10-57390660");

        bridge.backOnClick();
        assertTrue(sos.isFinishing());
    }

    private static void assertDials(InsuranceSOSWebActivity sos, String number) {
        // getNextStartedActivity takes the oldest unread started intent, so each check must follow
        // the one bridge call it belongs to.
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(number, dial.getDataString());
    }
}
