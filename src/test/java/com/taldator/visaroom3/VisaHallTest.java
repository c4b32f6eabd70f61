/*
 * Checks that both entry screens of the visa hall redirect at once: each is only created, and a
 * shared helper reads the intent it started and confirms it is finishing.
 */
package com.taldator.visaroom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taldator.backend.TestBackend;
import com.taldator.main.bookpassport.ui.VisaWelcomeActvity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.main.webview.HomeMainWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job B7: the visa hall. Both of its doors (the welcome screen and the hall itself) hand the user
 * to the hall's web page, shown without a title bar, and close behind them. The page's address is
 * the code's own; the test only reads it from the intent and loads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaHallTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Sets a logged-in user before either door is created.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the next started activity and checks the web screen class, the hall page path at the
     * end of web_url and the title-hiding flag. The flag defaults to false when absent, so a
     * missing extra fails.
     */
    private static void opensTheHallPage(Activity door) {
        Intent page = shadowOf(door).getNextStartedActivity();
        assertEquals(HomeMainWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("/dangdang/godangdang.html"));
        assertTrue(page.getBooleanExtra("isHideTitle", false));
        assertTrue(door.isFinishing());
    }

    @Test
    public void anOrdersHallOpensAsItsWebPage() {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), VisaRoom3Activity.class)
                .putExtra("tradeId", "T800").putExtra("sub_order_sn", "S2").putExtra("country_code", "FR");
        // Only create() runs, which is enough for the redirect, and the welcome door is given no
        // country_code.
        opensTheHallPage(Robolectric.buildActivity(VisaRoom3Activity.class, order).create().get());

        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), VisaWelcomeActvity.class)
                .putExtra("tradeId", "T800").putExtra("sub_order_sn", "S2");
        opensTheHallPage(Robolectric.buildActivity(VisaWelcomeActvity.class, welcome).create().get());
    }
}
