/*
 * Opens an H5 promo page in HomeMainWebViewActivity with the extras a home banner passes. It then
 * checks the page through the shadow of the platform WebView: the title, the loaded address and
 * the two registered bridges. The ActivitiesManagementPage bridge is given a Base64-encoded
 * product, and the screen it starts is read from the next started intent. The page's WebViewClient
 * is called directly to show that a link with a non-web scheme leaves for another app through
 * ACTION_VIEW, while an http link starts nothing.
 */
package com.taldator.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_ActivityX5;
import com.taldator.main.R;
import com.taldator.main.shopstore.ui.SingleCommodityDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Job Q1: an H5 promo page, opened as a home banner opens it (its address and title): the page
 * loads with the app's bridges, a product the page reports through its bridge opens that product,
 * and links that are not web addresses go to the app that handles them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageWithBridgeTest {

    /**
     * Started fresh for each test and stopped after it.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when the view tree holds
     * none.
     */
    private static WebView platformWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = platformWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * web_url is the page to load, and "from" becomes the title; both tests open the same address.
     */
    private HomeMainWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeMainWebViewActivity.class)
                .putExtra("web_url", url).putExtra("from", "冬季特惠");
        return Robolectric.buildActivity(HomeMainWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aBannerPageLoadsWithItsBridgeWhichOpensTheProductsThePageReports() {
        // The page is not fetched here; the address is only checked as recorded by the WebView
        // shadow.
        HomeMainWebViewActivity page = open("http://127.0.0.1:1/h5/winter");
        assertEquals("冬季特惠", ((TextView) page.findViewById(R.id.top_title_center_textView)).getText().toString());
        ShadowWebView web = shadowOf(platformWebView(page.findViewById(R.id.home_banner_webview)));
        assertEquals("http://127.0.0.1:1/h5/winter", web.getLastLoadedUrl());
        // The "Android" bridge must be registered alongside ActivitiesManagementPage.
        assertNotNull(web.getJavascriptInterface("Android"));

        JS_ActivityX5 bridge = (JS_ActivityX5) web.getJavascriptInterface("ActivitiesManagementPage");
        // Type "29" opens the commodity screen, and the type is passed on as traveler_status with
        // the productID as item_id.
        String ticket = "{\"type\":\"29\",\"productID\":\"I29\"}";
        // getBytes uses the default charset, which gives the same bytes as UTF-8 for this
        // ASCII-only JSON.
        bridge.productItemClick(Base64.encodeToString(ticket.getBytes(), Base64.DEFAULT));
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(SingleCommodityDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("29", product.getStringExtra("traveler_status"));
        assertEquals("I29", product.getStringExtra("item_id"));
    }

    @Test
    public void aLinkToAnotherAppLeavesThePageAndAWebLinkStaysInIt() {
        HomeMainWebViewActivity page = open("http://127.0.0.1:1/h5/winter");
        WebView web = platformWebView(page.findViewById(R.id.home_banner_webview));
        // The client is taken from the shadow so that its URL decision can be called without a
        // real page load.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();

        // A weixin link is claimed by the client, which returns true, and is handed on as an
        // ACTION_VIEW intent with the same data string.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent out = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/business", out.getDataString());

        // The return value of this call is not checked; what matters is that a web link starts no
        // activity.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/h5/next");
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
