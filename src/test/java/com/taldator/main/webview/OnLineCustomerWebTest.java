package com.taldator.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.backend.TestWebViews;
import com.taldator.javascript.jsondata.JS_GetUserInfoX5;
import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job S4: H5 customer service (OnLineCustomerWebViewActivity), opened from the native visa
 * product detail's service icon: the chat page loads with the app's "Android" bridge, which tells
 * the page who is logged in; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnLineCustomerWebTest {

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
    public void theVisaDetailsServiceIconOpensTheChatPageThatKnowsTheUser() throws Exception {
        backend.put("api/GET_VISA_PRODECTS_DETAIL", "{\"code\":100000,\"data\":{\"products_id\":\"V100\",\"countrycode\":\"FR\","
                + "\"pack_name\":\"法国旅游签证\",\"price\":\"650\",\"paper_visa\":\"1\",\"social_status\":[],\"promise\":[]}}");
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Intent product = new Intent(RuntimeEnvironment.getApplication(), NewestVisaDetailActivity.class).putExtra("pack_id", "P1")
                .putExtra("country_code", "FR").putExtra("country", "法国").putExtra("province_id", "440000");
        NewestVisaDetailActivity detail = Robolectric.buildActivity(NewestVisaDetailActivity.class, product).setup().get();
        TestBackend.await(() -> detail.findViewById(R.id.baseinfo_main_linearLayout) != null);
        detail.findViewById(R.id.top_title_right_imageButton).performClick();

        OnLineCustomerWebViewActivity service = Robolectric.buildActivity(OnLineCustomerWebViewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("在线咨询", ((TextView) service.findViewById(R.id.top_title_center_textView)).getText().toString());
        WebView page = TestWebViews.platformWebView(service.findViewById(R.id.home_banner_webview));
        String address = shadowOf(page).getLastLoadedUrl();
        assertTrue(address, address.endsWith("/pageinfo.jsp?version=vip&admiuin=YOUR_ADMIN_UIN&ltype=0&iscallback=0&page_templete_id=40324"
                + "&is_message_sms=0&is_send_mail=0&action=acd&acd=1&type_code=1&localurl=1&localurl=Mobile_phone_APP"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals("MTAwMQ==", ((JS_GetUserInfoX5) shadowOf(page).getJavascriptInterface("Android")).getUserInfo());

        service.findViewById(R.id.top_title_back_left_imageButton).performClick();
        assertTrue(service.isFinishing());
    }

    @Test
    public void theChatPageComesOverAnEncryptedLink() {
        // As the product screens' service icon starts it. The page gets the "Android" bridge that
        // tells who is logged in, so nobody on the network may read or rewrite it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineCustomerWebViewActivity.class);
        OnLineCustomerWebViewActivity service = Robolectric.buildActivity(OnLineCustomerWebViewActivity.class, intent).setup().get();
        WebView page = TestWebViews.platformWebView(service.findViewById(R.id.home_banner_webview));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void theBridgeNoLongerKnowsTheUserOnceThePageLeavesForAnotherHost() {
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnLineCustomerWebViewActivity.class);
        OnLineCustomerWebViewActivity service = Robolectric.buildActivity(OnLineCustomerWebViewActivity.class, intent).setup().get();
        WebView page = TestWebViews.platformWebView(service.findViewById(R.id.home_banner_webview));
        JS_GetUserInfoX5 bridge = (JS_GetUserInfoX5) shadowOf(page).getJavascriptInterface("Android");
        // The chat page comes in and asks who is logged in.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        assertEquals("MTAwMQ==", bridge.getUserInfo());

        // A link on it takes the view to a page on another host, which asks the same bridge.
        shadowOf(page).pushEntryToHistory("https://elsewhere.example/page.html");
        assertEquals("", bridge.getUserInfo());
    }
}
