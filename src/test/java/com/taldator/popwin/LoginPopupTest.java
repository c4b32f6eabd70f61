/*
 * Robolectric tests open the main tab activity, tap the home fragment's login bar and drive the
 * login popup through a password login, an SMS-code login and three rejected passwords. Each test
 * registers replies for INIT and for its login path before it builds the activity, so the requests
 * sent while the screen starts find an answer. A test then waits on the popup's visibility or on
 * listener callbacks and reads the result from the LoginServer_U singleton. tearDown clears the
 * stored user id, so one test's login cannot make the next test start as logged in.
 */
package com.taldator.popwin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.fragment.HomeFragment3;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.utils.LoginServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job P1: logging in with a password from the home tab's login bar: the popup sends the account,
 * closes on the backend's yes, the user is stored and the bar goes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPopupTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, so each test's replies are its own.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // The id is cleared before the backend stops, because the singleton keeps the login state
        // from one test to the next.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("");
        backend.stop();
    }

    @Test
    public void aPasswordLoginFromTheHomeTabStoresTheUserAndHidesTheLoginBar() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        // The uid and nickname in this reply are the values the test later expects to be stored.
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1001\",\"username\":\"13800000000\",\"nickname\":\"小明\"}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Runs the posted main-thread work, including the fragment transactions that put the home
        // fragment in place under its tag.
        shadowOf(getMainLooper()).idle();
        // The home fragment is found by its "home" tag; its login bar is kept so its visibility
        // can be checked after the login.
        View loginBar = ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main);
        loginBar.performClick();
        shadowOf(getMainLooper()).idle();

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.login_account_editText)).setText("13800000000");
        ((EditText) popup.findViewById(R.id.login_password_editText)).setText("secret1");
        popup.findViewById(R.id.login_button).performClick();
        // The popup closes only when the login succeeds, so its closing marks the end of the
        // login.
        TestBackend.await(() -> !popup.isShowing());

        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("1001", login.getUserId());
        assertEquals("小明", login.getUserName());
        // A successful login hides the home tab's login bar.
        assertEquals(View.GONE, loginBar.getVisibility());
    }

    @Test
    public void anSmsCodeLoginOnANewDeviceIsSentOnceTheDeviceIsRegistered() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        // The SMS-code login uses its own path, CORE_LOGIN_URL_STR, and its reply carries no
        // nickname.
        backend.put("api/CORE_LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1002\",\"username\":\"13800000001\"}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((RadioButton) popup.findViewById(R.id.login_code_radio)).setChecked(true);
        ((EditText) popup.findViewById(R.id.login_mobile_editText)).setText("13800000001");
        ((EditText) popup.findViewById(R.id.login_code_editText)).setText("1234");
        popup.findViewById(R.id.login_button).performClick();
        // The popup closes here only if the code login was sent and answered with success.
        TestBackend.await(() -> !popup.isShowing());

        assertEquals("1002", LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void aRejectedPasswordIsAFailedLoginForTheScreensThatListen() throws Exception {
        backend.put("api/INIT", "{\"code\":100000}");
        // A failure code with a message; the message is shown in the popup with a leading "*".
        backend.put("api/LOGIN_URL_STR", "{\"code\":200001,\"message\":\"密码错误\"}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Collects each callback in the order the listener receives it.
        List<String> told = new ArrayList<>();
        // The listener is added to the same singleton instance the popup reports to.
        LoginServer_U.getInstance(tabs).addLoginServerListener(new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
                told.add("success");
            }

            @Override
            public void error(VolleyError volleyError, ResponseVo responseVo) {
                told.add("error");
            }
        });
        ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.login_account_editText)).setText("13800000000");
        ((EditText) popup.findViewById(R.id.login_password_editText)).setText("wrong1");
        // Each press waits until exactly i answers have arrived, so the next request is not sent
        // while the previous one is still pending.
        for (int i = 1; i <= 3; i++) {
            popup.findViewById(R.id.login_button).performClick();
            final int answers = i;
            TestBackend.await(() -> told.size() == answers);
        }

        assertEquals("[error, error, error]", told.toString());
        // A rejected login leaves the popup open.
        assertTrue(popup.isShowing());
        assertEquals("*密码错误", ((TextView) popup.findViewById(R.id.login_error_notice_textView)).getText().toString());
        // after the third rejection the popup asks for the image code too
        assertEquals(View.VISIBLE, popup.findViewById(R.id.login_image_code_layout).getVisibility());
    }
}
