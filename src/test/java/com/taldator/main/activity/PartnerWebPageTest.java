/*
 * Drives the partner web page activity under Robolectric against a local TestBackend, with the
 * login state kept by LoginServer_U. For a user, the first URL loaded must carry his id, a fixed
 * login redirect name and an MD5 sign, which the test rebuilds from the URL's own key and
 * timestamp. The same test then acts as the page's JavaScript bridge: it asks for a login, waits
 * for the dialog, logs in as another user through the backend and waits for a reload that names
 * both the new user and the page to return to. Another test checks the scheme of that first load.
 * A guest gets no load, only a login dialog; dismissing it finishes the page and starts the main
 * tab activity.
 */
package com.taldator.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taldator.backend.TestBackend;
import com.taldator.javascript.jsondata.JS_MigreeX5;
import com.taldator.main.R;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Job Q2: the partner's H5 shop, opened as the splash advert opens it: for a user it loads the
 * partner's page signed for that user; its bridge asks for a login and, once the user is in,
 * reloads with the page to return to; a guest who closes the login leaves the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerWebPageTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, so answers put by one test are not seen by the next.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // The stored user id is cleared before the backend stops, so a login made by one test does
        // not carry into the next.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("");
        backend.stop();
    }

    /**
     * Depth-first search that returns the first WebView in the subtree, the view itself included,
     * or null if there is none. The id may resolve to a wrapper, and only the inner
     * android.webkit.WebView has a shadow that records loaded URLs and bridges.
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
     * Signum 1 keeps the BigInteger positive whatever the digest's top bit is. %032x zero-pads to
     * 32 hex characters, so a digest that starts with a zero byte still matches a full-length
     * sign.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void aUsersPageIsSignedForHimAndItsLoginReturnsToThePageItNames() throws Exception {
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        MigreeWebViewActivity page = Robolectric.buildActivity(MigreeWebViewActivity.class).setup().get();
        WebView web = platformWebView(page.findViewById(R.id.insuranceWebView));
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl().replace("#", ""));
        assertEquals("1001", loaded.getQueryParameter("appUid"));
        assertEquals("bianxianmaoAppLogin", loaded.getQueryParameter("redirectLoginUrl"));
        // The expected sign is built from the appKey and timestamp that the URL itself carries, so
        // the check does not depend on the clock. The sign is lowercased before comparing, which
        // lets uppercase hex pass as well.
        String signed = loaded.getQueryParameter("appKey") + "YOUR_APP_SECRET" + "app" + "1001" + loaded.getQueryParameter("timestamp");
        assertEquals(md5(signed), loaded.getQueryParameter("sign").toLowerCase());

        // The page's bridge asks for a login; the user logs in and the page returns where it asked.
        ((JS_MigreeX5) shadowOf(web).getJavascriptInterface("bianxianmao")).onLoginClick("http://127.0.0.1:1/tab/me");
        // Runs the main-thread work that the bridge call posted, so the dialog exists before it is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        backend.put("api/INIT", "{\"code\":100000}");
        // The login answers with uid 1002, which differs from the 1001 set at the start. The later
        // appUid check therefore proves that the reload uses the account that has just logged in.
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1002\",\"username\":\"13800000000\"}}");
        LoginServer_U.getInstance(page).loginToServer("1", "13800000000", "secret", "");
        // Login finishes asynchronously, so this polls until a URL carrying redirect= has been
        // loaded.
        TestBackend.await(() -> shadowOf(web).getLastLoadedUrl().contains("redirect="));
        Uri back = Uri.parse(shadowOf(web).getLastLoadedUrl().replace("#", ""));
        assertEquals("1002", back.getQueryParameter("appUid"));
        assertEquals("http://127.0.0.1:1/tab/me", back.getQueryParameter("redirect"));
    }

    @Test
    public void aUsersPageComesOverAnEncryptedLink() {
        // The page gets the user's id and the app's bridges, so nobody on the network may read or
        // rewrite it.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        MigreeWebViewActivity page = Robolectric.buildActivity(MigreeWebViewActivity.class).setup().get();
        WebView web = platformWebView(page.findViewById(R.id.insuranceWebView));
        assertEquals("https", Uri.parse(shadowOf(web).getLastLoadedUrl()).getScheme());
    }

    @Test
    public void aGuestWhoClosesTheLoginLeavesThePage() {
        // No user id is set here, and tearDown cleared any earlier one, so the activity starts
        // without a login.
        MigreeWebViewActivity page = Robolectric.buildActivity(MigreeWebViewActivity.class).setup().get();
        WebView web = platformWebView(page.findViewById(R.id.insuranceWebView));
        // Without a login the page loads nothing at all, not even an unsigned URL.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());

        login.dismiss();
        // The work that the dismissal posts, finishing the page and starting the next screen, runs
        // only when the looper idles.
        shadowOf(getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(NewMainTabFragmentActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
