/*
 * Runs the registration and forgotten-password screens against canned answers, after registering
 * the device as the splash does. The first test fills the register form, requests an SMS code and
 * registers. The register and login answers together make the screen finish, storing the login
 * answer's user id and broadcasting a refresh. The second test passes the phone and code check,
 * follows the captured intent to SettingPasswordActivity and tries an empty and a short password.
 * Robolectric does not deliver activity results, so the test hands the OK result back to the first
 * screen itself.
 */
package com.taldator.main.newlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job P3: a new account registered from the login popup (SMS code, passwords, agreement) and
 * logged in at once; a forgotten password reset after the SMS check, with the password rule.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordTest {

    private TestBackend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Every call here goes under the registered device's key: register as the splash does.
        backend.put("api/INIT", "{\"code\":100000}");
        // No user id is set here; the id comes from the login answer after registering.
        RegServer_U.getInstance(app).regToServer();
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the action of the app's most recent broadcast. List.get throws if nothing was sent.
     */
    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }

    @Test
    public void aNewUserRegistersAndIsLoggedIn() throws Exception {
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class,
                new Intent(app, RegisterUserActivity.class).putExtra("isFromMyInfo", true)).setup().get();
        type(register, R.id.et_input_phone, "13812345678");
        backend.put("api/GET_SMS_CODE_URL_STR", "{\"code\":100000}");
        register.findViewById(R.id.tv_send_code).performClick();
        // The countdown label is set at once on click, before the answer. The toast comes only
        // with the answer, hence the wait below.
        assertEquals("60秒后重新发送", ((TextView) register.findViewById(R.id.tv_send_code)).getText().toString());
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_input_password, "trip2026");
        type(register, R.id.et_input_password_again, "trip2026");
        type(register, R.id.et_input_code, "4821");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        // Both answers must be in place before the click, because a successful registration logs
        // in at once.
        backend.put("api/REGISTERUSER", "{\"code\":100000,\"data\":{\"value\":true,\"text\":\"注册成功\"}}");
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"2001\",\"username\":\"13812345678\"}}");
        register.findViewById(R.id.btn_register).performClick();
        TestBackend.await(register::isFinishing);
        assertTrue(register.isFinishing());
        // The stored user id comes from the login answer, not from anything typed.
        assertEquals("2001", LoginServer_U.getInstance(app).getUserId());
        assertEquals("com.taldator.main.ui.REFRESH_USERDATA_ACTION", lastBroadcast());
    }

    @Test
    public void aForgottenPasswordIsResetOnlyWithAPasswordThatKeepsTheRule() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(app, ForgetPasswordActivity.class).putExtra("register", false)).setup().get();
        type(forget, R.id.et_input_phone, "13812345678");
        type(forget, R.id.et_input_code, "4821");
        backend.put("api/RESET_CHECK_PIN_URL_STR", "{\"code\":100000}");
        forget.findViewById(R.id.btn_next).performClick();
        // peek leaves the intent in place, so the following get still returns it.
        TestBackend.await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        // The phone and the checked code travel to the next screen, which needs both to reset the
        // password.
        assertEquals("13812345678", next.getStringExtra("phone"));
        assertEquals("4821", next.getStringExtra("pin"));

        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, next).setup().get();
        TextView notice = password.findViewById(R.id.tv_error_notice);
        password.findViewById(R.id.btn_ensure).performClick();
        // The notice is set on click, with no server call, so no wait is needed.
        assertEquals("*请输入密码", notice.getText().toString());
        type(password, R.id.et_password, "abc");
        password.findViewById(R.id.btn_ensure).performClick();
        // "abc" has three characters, fewer than the required 6 to 16, so the screen stays open.
        assertEquals("*密码为6至16位字母或数字", notice.getText().toString());
        assertFalse(password.isFinishing());

        backend.put("api/RESET_PASS_URL_STR", "{\"code\":100000}");
        type(password, R.id.et_password, "trip2026");
        password.findViewById(R.id.btn_ensure).performClick();
        TestBackend.await(password::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The reset screen returns RESULT_OK. Feeding that result to the first screen makes it
        // finish as well.
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        shadowOf(forget).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());
    }
}
