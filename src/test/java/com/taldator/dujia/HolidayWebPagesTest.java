/*
 * Robolectric tests drive the free-tour home screen and follow the intents it starts. A
 * TestBackend is started before each test and stopped after it, and each canned JSON response is
 * registered under an API path with put. Responses must be registered before the activity that
 * requests them is built, because setup() runs its start-up requests. Choosing a menu item opens
 * the store with that trade type. A banner click sent through the page's JavaScript bridge opens a
 * country's product list, which the test then builds from the captured intent to check its URL and
 * title.
 */
package com.taldator.dujia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.utils.JS_MakeHolidayPageX5;
import com.taldator.main.R;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.net.response.TypeItems;
import com.taldator.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * Job G3: the older holiday web pages: the free-tour home (its page, its classify menu and the
 * page's banner clicks) and the product list it opens for a country.
 */
@RunWith(RobolectricTestRunner.class)
public class HolidayWebPagesTest {
    /**
     * A new backend is made for every test, so responses put in one test do not carry into the
     * next.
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
     * Takes the view with this id as the com.tencent.smtt.sdk WebView wrapper and returns its
     * child at index 0 as the android.webkit.WebView, so Robolectric's shadow can report loaded
     * URLs and registered JavaScript interfaces. A layout where that child is not first fails here
     * with a ClassCastException.
     */
    private static WebView page(android.app.Activity activity, int id) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(id)).getChildAt(0);
    }

    /**
     * Encodes the UTF-8 bytes with Base64.DEFAULT, which ends the text with a line break; the
     * bridge call below receives its JSON in this encoded form.
     */
    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    @Test
    public void freeTourHomeOpensTheStoreAndACountrysProductList() throws Exception {
        // The trade type 27 named WiFi becomes the second menu entry. Its code 100000 is what
        // these responses use for a successful answer.
        backend.put("api/GET_NEWCLASSITY_URL", "{\"code\":100000,\"data\":{\"type_items\":[{\"trade_type\":\"27\",\"trade_name\":\"WiFi\"}]}}");

        DuJiaZiYouWebActivity home = Robolectric.buildActivity(DuJiaZiYouWebActivity.class).setup().get();
        WebView web = page(home, R.id.dujia_detail_webview);
        // The home page is WEBVIEW_URL followed by newpackage?flag=1.
        assertEquals(Constants.WEBVIEW_URL + "newpackage?flag=1", shadowOf(web).getLastLoadedUrl());

        // The menu lists the group tour first, then the store's trade types.
        ListView menu = (ListView) home.findViewById(R.id.store_sort_listView);
        // The menu adapter is filled only after the classify request answers, so the test polls
        // until it is set.
        TestBackend.await(() -> menu.getAdapter() != null);
        home.findViewById(R.id.title_linearlayout).performClick();
        // Position 1 is taken because position 0 is the group-tour entry, so the first trade type
        // from the backend sits at 1.
        android.view.View wifi = menu.getAdapter().getView(1, null, menu);
        assertEquals("WiFi", ((TextView) wifi.findViewById(R.id.item_search_condition_textview)).getText().toString());
        menu.performItemClick(wifi, 1, 1);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(NewStoreActivity.class.getName(), store.getComponent().getClassName());
        // The started store intent carries the whole TypeItems as a serializable extra, and its
        // trade_type is the "27" from the response.
        assertEquals("27", ((TypeItems) store.getSerializableExtra("typeItems")).getTrade_type());

        // A banner of a country opens that country's product list.
        JS_MakeHolidayPageX5 bridge = (JS_MakeHolidayPageX5) shadowOf(web).getJavascriptInterface("makeHolidayPage");
        // The click value is read from the app's own banner string resource, so the bridge
        // recognises a banner click in any locale. countryCode JP and the name are carried into
        // the list screen.
        bridge.operationPositionItemClick(base64("{\"click\":\"" + home.getString(R.string.banner) + "\",\"countryCode\":\"JP\",\"name\":\"日本\"}"));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(DuJiaZiYouAllListWebActivity.class.getName(), list.getComponent().getClassName());

        // The list activity is built from the captured intent so that the country code and name
        // reach it as extras.
        DuJiaZiYouAllListWebActivity products = Robolectric.buildActivity(DuJiaZiYouAllListWebActivity.class, list).setup().get();
        // Idling the main looper runs the page load the activity posts before the loaded URL is
        // read.
        shadowOf(getMainLooper()).idle();
        // The country code from the banner JSON ends the query string, so JP gives the URL shown.
        assertEquals(Constants.WEBVIEW_URL + "package/product-list?flag=1&detination_country_code=JP",
                shadowOf(page(products, R.id.visa_detail_webview)).getLastLoadedUrl());
        // The title shows the name field from the banner JSON, not the country code.
        assertEquals("日本", ((TextView) products.findViewById(R.id.top_title_center_textView)).getText().toString());
    }
}
