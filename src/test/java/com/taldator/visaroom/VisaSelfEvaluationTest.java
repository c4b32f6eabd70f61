/*
 * Tests the visa self-evaluation flow without a backend. openPromo sets the user in LoginServer_U
 * and builds the promo screen, whose greeting is read straight away. Its entry opens
 * SignOutEvaluatorActivity, whose WebView loads the evaluation page. The test then plays the
 * page's part by calling the SignOutEvaluator JavaScript bridge through reflection with
 * Base64-encoded JSON. Each bridge call must start exactly one activity, which is read from the
 * shadow's queue.
 */
package com.taldator.visaroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.bookpassport.ui.NewestVisaDetailWebActivity;
import com.taldator.main.bookpassport.ui.VisaSelectWebActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job B17: the visa self-evaluation, from the visa home's 出签测评 entry: the greeting of the user,
 * the evaluation page, and from its results a country's visas or a recommended product.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaSelfEvaluationTest {

    /**
     * The user id and name are set before the build, because the greeting is filled in when the
     * screen is created.
     */
    private static Activity openPromo(String userName) {
        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        login.setUserId("9001");
        login.setUserName(userName);
        return Robolectric.buildActivity(VisaDatermineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VisaDatermineActivity.class)).setup().get();
    }

    private static String greeting(Activity promo) {
        return ((TextView) promo.findViewById(R.id.text_login_username)).getText().toString();
    }

    /**
     * Looks up the bridge's public method that takes one String and invokes it with the UTF-8 JSON
     * Base64-encoded. Base64.DEFAULT wraps long output and ends it with a newline.
     */
    private static void pageCalls(WebView page, String method, String json) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("SignOutEvaluator");
        bridge.getClass().getMethod(method, String.class).invoke(bridge, Base64.encodeToString(json.getBytes("UTF-8"), Base64.DEFAULT));
    }

    @Test
    public void theEvaluationOpensFromTheGreetingAndLeadsToACountryOrAProduct() throws Exception {
        Activity promo = openPromo("张三");
        assertEquals("张三，您好", greeting(promo));
        promo.findViewById(R.id.text_want_datermine).performClick();
        Intent next = shadowOf(promo).getNextStartedActivity();
        assertEquals(SignOutEvaluatorActivity.class.getName(), next.getComponent().getClassName());

        Activity evaluation = Robolectric.buildActivity(SignOutEvaluatorActivity.class, next).setup().get();
        WebView page = webView(evaluation.getWindow().getDecorView());
        // The loaded page is matched only by its path and flag suffix, so the URL's host does not
        // affect the check.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/visa-checkout?flag=1"));

        // The key countycode is spelled as the bridge reads it; the country code and name are
        // passed on to the country screen.
        pageCalls(page, "LookCurrentVisaOnClick", "{\"countycode\":\"JP\",\"countryName\":\"日本\"}");
        Intent country = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(VisaSelectWebActivity.class.getName(), country.getComponent().getClassName());
        assertEquals("JP", country.getStringExtra("country_code"));
        assertEquals("日本", country.getStringExtra("country"));

        // The product result opens the detail page, with productID passed as pack_id.
        pageCalls(page, "productOnClick", "{\"productID\":\"3097\",\"type\":\"1\"}");
        Intent product = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(NewestVisaDetailWebActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("3097", product.getStringExtra("pack_id"));
    }

    @Test
    public void aPhoneOrMailNameIsGreetedMasked() {
        // An 11-digit phone keeps its first 3 and last 4 digits: 13812345678 becomes 138****5678.
        // A mail name keeps the first and last characters of its local part around ***, so
        // zhangsan becomes z***n, and even a two-letter name like ab becomes a***b.
        assertEquals("138****5678，您好", greeting(openPromo("13812345678")));
        assertEquals("z***n，您好", greeting(openPromo("zhangsan@mail.com")));
        assertEquals("a***b，您好", greeting(openPromo("ab@mail.com")));
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null if the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
