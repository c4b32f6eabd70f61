/*
 * Drives a password login through the real screens under Robolectric, with a local test backend
 * that answers the init and login paths. The main tab activity is built and its home fragment's
 * login bar is clicked. The popup that appears is filled and submitted, and the test waits for the
 * popup to close before it checks the stored user and the bar. The login helper is reached through
 * getInstance and keeps the user id between tests, so tearDown clears it.
 */
package com.taldator.popwin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.fragment.HomeFragment3;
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

/**
 * Job P1: logging in with a password from the home tab's login bar: the popup sends the account,
 * closes on the backend's yes, the user is stored and the bar goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPopupTest {

    /**
     * A fresh backend for each test; a path's canned answer must be registered with put before the
     * screen asks for it.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Clears the stored user id so the next test does not start logged in.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("");
        backend.stop();
    }

    @Test
    public void aPasswordLoginFromTheHomeTabStoresTheUserAndHidesTheLoginBar() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1001\",\"username\":\"13800000000\",\"nickname\":\"小明\"}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Runs the work posted during setup so the home fragment, found by its "home" tag, has its
        // view when the next line reads it.
        shadowOf(getMainLooper()).idle();
        View loginBar = ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main);
        loginBar.performClick();
        shadowOf(getMainLooper()).idle();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.login_account_editText)).setText("13800000000");
        ((EditText) popup.findViewById(R.id.login_password_editText)).setText("secret1");
        popup.findViewById(R.id.login_button).performClick();
        // The popup closes only after the login answer is handled, so the test waits on that
        // rather than on a single idle.
        TestBackend.await(() -> !popup.isShowing());

        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("1001", login.getUserId());
        assertEquals("小明", login.getUserName());
        // The bar must be gone, not just invisible.
        assertEquals(View.GONE, loginBar.getVisibility());
    }
}
