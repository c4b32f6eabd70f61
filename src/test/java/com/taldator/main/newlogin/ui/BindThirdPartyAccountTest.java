/*
 * Drives the third-party sign-in binding in Robolectric against TestBackend, which answers each
 * api/<METHOD> key with the JSON put for it before the action that sends it. setUp registers the
 * device so that an id and an AES key exist. It then records outgoing requests, which the tests
 * count or, through sentData, decrypt and search for fields. Backend answers arrive off the main
 * thread, so every step that depends on one polls with TestBackend.await before asserting. The
 * tests cover the WeChat path from the home tab's login popup, bind forms opened directly with a
 * LoginData extra, and a failed sign-in.
 */
package com.taldator.main.newlogin.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.baselib.utils.Aes_U;
import com.taldator.main.R;
import com.taldator.main.fragment.HomeFragment3;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.main.wxapi.WXEntryActivity;
import com.taldator.net.response.LoginData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job P5: a WeChat sign-in from the login popup whose account has no mobile number is sent on to
 * bind one: a new account is registered for it with an SMS code, the login is kept and the popup
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindThirdPartyAccountTest {

    private TestBackend backend;
    private Application app;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Answering INIT with success lets regToServer complete, which gives the device the id
        // awaited next and the AES key that sentData decrypts with.
        backend.put("api/INIT", "{\"code\":100000}");
        RegServer_U.getInstance(app).regToServer();
        // Registration is answered asynchronously, so the test polls until getDid is no longer
        // empty instead of reading it at once.
        TestBackend.await(() -> !RegServer_U.getInstance(app).getDid().isEmpty());
        // Recording starts only after registration is done; every count and last request checked
        // below comes from this recorder.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        // Clears the login that a test set (3002) or produced (3001) through the LoginServer_U
        // instance, so the next test does not start logged in.
        LoginServer_U.getInstance(app).setUserId("");
        backend.stop();
    }

    /** The request JSON of the last call to the method, sent under the registered device's key. */
    private String sentData(String method) {
        // Requests carry their parameters AES-encrypted in the data field. This takes the last
        // recorded call of the method, so after several submits only the final one is read, and
        // decrypts it to JSON text for contains checks.
        return Aes_U.decrypt(sent.last(method).get("data"), RegServer_U.getInstance(app).getAesKey());
    }

    @Test
    public void aWeChatAccountWithoutMobileIsBoundToANewAccount() throws Exception {
        // The sign-in answer has a uid and a username but no mobile number, which is the case the
        // test expects to end in BindAccountActivity instead of a finished login.
        backend.put("api/LOGIN_URL_OTHER_STR", "{\"code\":100000,\"data\":{\"uid\":\"3001\",\"username\":\"wx_3001\",\"nickname\":\"微信用户\"}}");
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Idling lets the tab activity attach its home fragment, found by the tag home; clicking
        // that fragment's login row opens the popup, which shows after the next idle.
        shadowOf(getMainLooper()).idle();
        ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        // WeChat answers the sign-in through the app's WXEntryActivity.
        SendAuth.Resp signIn = new SendAuth.Resp();
        // A WeChat auth response with ERR_OK and a code is passed straight to
        // WXEntryActivity.onResp, the way the WeChat SDK delivers a sign-in result.
        signIn.errCode = BaseResp.ErrCode.ERR_OK;
        signIn.code = "wx-code";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(signIn);
        // The login request runs off the main thread; peekNextStartedActivity leaves the intent
        // queued, so getNextStartedActivity can still take it afterwards.
        TestBackend.await(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        Intent bind = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), bind.getComponent().getClassName());
        // The extras give the bind screen the sign-in type and the LoginData whose uid 3001 later
        // goes into both the order lookup and the binding request.
        assertEquals("weixin", bind.getStringExtra("userType"));
        assertEquals("3001", ((LoginData) bind.getSerializableExtra("data")).getUid());
        assertTrue(popup.isShowing());

        // An order_count of 0 leaves the skip button visible; the later test answers 2 and expects
        // the button to be gone.
        backend.put("api/GETORDERINFOBYUID", "{\"code\":100000,\"data\":{\"order_count\":\"0\"}}");
        ActivityController<BindAccountActivity> controller = Robolectric.buildActivity(BindAccountActivity.class, bind).setup();
        BindAccountActivity screen = controller.get();
        TestBackend.await(() -> sent.count("GETORDERINFOBYUID") == 1);
        assertTrue(sent.data("GETORDERINFOBYUID").contains("\"uid\":\"3001\""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_skip).getVisibility());

        backend.put("api/GET_SMS_CODE_URL_STR", "{\"code\":100000}");
        ((EditText) screen.findViewById(R.id.et_input_phone)).setText("13812345678");
        screen.findViewById(R.id.tv_send_code).performClick();
        String codeSent = screen.getString(R.string.bindaccountactivity_yanzhengma_send);
        TestBackend.await(() -> ShadowToast.showedToast(codeSent));
        assertTrue(ShadowToast.showedToast(codeSent));
        ((EditText) screen.findViewById(R.id.et_input_password)).setText("secret12");
        ((EditText) screen.findViewById(R.id.et_input_code)).setText("1234");
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_agreement)).isChecked());
        // On the new-account tab a value of 3 lets the binding go on, while 1 gives user_exist and
        // 2 gives user_bind. On the existing-account tab, 3 gives user_not_exist and 1 goes on.
        backend.put("api/JUDGE_BIND_USERNAME", "{\"code\":100000,\"data\":{\"value\":\"3\"}}");
        backend.put("api/BIND_NEW_USER", "{\"code\":100000,\"data\":{\"value\":true,\"text\":\"绑定成功\"}}");
        screen.findViewById(R.id.btn_login).performClick();
        // A submit sends two requests in turn, so the test waits for the screen to finish rather
        // than for one answer.
        TestBackend.await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        String judge = sentData("JUDGE_BIND_USERNAME");
        assertTrue(judge, judge.contains("\"username\":\"13812345678\"") && judge.contains("\"login_username\":\"wx_3001\""));
        // The binding request carries the typed mobile, password and code, together with the
        // sign-in's uid 3001 and type 3.
        String account = sentData("BIND_NEW_USER");
        assertTrue(account, account.contains("\"mobile\":\"13812345678\"") && account.contains("\"password\":\"secret12\"")
                && account.contains("\"sms_code\":\"1234\"") && account.contains("\"uid\":\"3001\"") && account.contains("\"type\":\"3\""));
        // The bound login is kept, also once the screen is gone, and the popup closes on it.
        controller.pause().stop().destroy();
        // Idling after pause, stop and destroy runs the queued main-thread work, so the kept login
        // and the closed popup are checked only once the bind screen is gone.
        shadowOf(getMainLooper()).idle();
        assertEquals("3001", LoginServer_U.getInstance(app).getUserId());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aSignInWithoutAnIdAsksNoOrdersAndLeavesNoSpinner() throws Exception {
        // Gson builds a LoginData that has a username but no uid, which is the case where no order
        // lookup may be sent.
        LoginData qq = new Gson().fromJson("{\"username\":\"qq_3003\"}", LoginData.class);
        Intent bind = new Intent(app, BindAccountActivity.class).putExtra("userType", "qq").putExtra("data", qq);
        Robolectric.buildActivity(BindAccountActivity.class, bind).setup();
        TestBackend.awaitAnswers();

        assertEquals(0, sent.count("GETORDERINFOBYUID"));
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner == null || !spinner.isShowing());
    }

    @Test
    public void aWeChatSignInThatFailsOnTheNetworkLetsGoOfTheSpinner() throws Exception {
        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((HomeFragment3) tabs.getSupportFragmentManager().findFragmentByTag("home")).getView().findViewById(R.id.rl_login_main).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();

        // No answer for LOGIN_URL_OTHER_STR: the sign-in request fails.
        SendAuth.Resp signIn = new SendAuth.Resp();
        signIn.errCode = BaseResp.ErrCode.ERR_OK;
        signIn.code = "wx-code";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(signIn);
        // The test waits first until the sign-in request is actually sent, then until the answers
        // settle, so the dialog checks run after the failure has been handled.
        TestBackend.await(() -> sent.count("LOGIN_URL_OTHER_STR") == 1);
        TestBackend.awaitAnswers();

        assertTrue(popup.isShowing());
        // Every dialog shown during the test is checked. A loading spinner is recognised by its
        // progress_layout_imageView, and none may still be showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.progress_layout_imageView) != null);
        }
    }

    /**
     * Types the account and password, and types the code only when one is given; the
     * existing-account tab hides the code row, so callers pass null there. Each call ends with one
     * submit on btn_login.
     */
    private static void fill(BindAccountActivity screen, String account, String password, String code) {
        ((EditText) screen.findViewById(R.id.et_input_phone)).setText(account);
        ((EditText) screen.findViewById(R.id.et_input_password)).setText(password);
        if (code != null) {
            ((EditText) screen.findViewById(R.id.et_input_code)).setText(code);
        }
        screen.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Field errors appear in this inline text with a leading *, while the agreement error and the
     * server results appear as toasts.
     */
    private static String notice(BindAccountActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_error_notice)).getText().toString();
    }

    @Test
    public void theBindFormChecksItsFieldsAndTheAccountsStateAndBackLogsOut() throws Exception {
        // A logged-in id is set so the logout on back can be seen clearing it at the end;
        // order_count 2 hides the skip button.
        LoginServer_U.getInstance(app).setUserId("3002");
        backend.put("api/GETORDERINFOBYUID", "{\"code\":100000,\"data\":{\"order_count\":\"2\"}}");
        LoginData qq = new Gson().fromJson("{\"uid\":\"3002\"}", LoginData.class);
        Intent bind = new Intent(app, BindAccountActivity.class).putExtra("userType", "qq").putExtra("data", qq);
        BindAccountActivity screen = Robolectric.buildActivity(BindAccountActivity.class, bind).setup().get();
        // A user with orders may not skip the binding.
        TestBackend.await(() -> screen.findViewById(R.id.btn_skip).getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_skip).getVisibility());

        // The local checks stop the submit in this order: a seven-digit account gives right_email,
        // a three-letter password gives password_rule, an unchecked agreement gives the
        // read_tiaokuan toast, and a two-digit code gives right_yanzhengma.
        fill(screen, "1381234", "secret12", "1234");
        assertEquals("*" + screen.getString(R.string.bindaccountactivity_right_email), notice(screen));
        fill(screen, "13812345678", "abc", "1234");
        assertEquals("*" + screen.getString(R.string.bindaccountactivity_password_rule), notice(screen));
        CheckBox agreement = (CheckBox) screen.findViewById(R.id.cb_agreement);
        agreement.setChecked(false);
        fill(screen, "13812345678", "secret12", "1234");
        assertEquals(screen.getString(R.string.bindaccountactivity_read_tiaokuan), ShadowToast.getTextOfLatestToast());
        agreement.setChecked(true);
        fill(screen, "13812345678", "secret12", "12");
        assertEquals("*" + screen.getString(R.string.bindaccountactivity_right_yanzhengma), notice(screen));
        // None of those four submits reached the backend.
        assertEquals(0, sent.count("JUDGE_BIND_USERNAME"));

        // A new account for a number that has one already, or one bound to another sign-in, is refused.
        backend.put("api/JUDGE_BIND_USERNAME", "{\"code\":100000,\"data\":{\"value\":\"1\"}}");
        fill(screen, "13812345678", "secret12", "1234");
        String exists = screen.getString(R.string.bindaccountactivity_user_exist);
        TestBackend.await(() -> ShadowToast.showedToast(exists));
        assertTrue(ShadowToast.showedToast(exists));
        backend.put("api/JUDGE_BIND_USERNAME", "{\"code\":100000,\"data\":{\"value\":\"2\"}}");
        fill(screen, "13812345678", "secret12", "1234");
        String taken = screen.getString(R.string.bindaccountactivity_user_bind);
        TestBackend.await(() -> ShadowToast.showedToast(taken));
        assertTrue(ShadowToast.showedToast(taken));
        assertEquals(0, sent.count("BIND_NEW_USER"));

        // The existing-account tab asks no code, refuses an unknown account and binds a known one.
        screen.findViewById(R.id.select_two_radio).performClick();
        // Switching tabs with select_two_radio hides the code row, which is why fill gets null for
        // the code from here on.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main_code).getVisibility());
        backend.put("api/JUDGE_BIND_USERNAME", "{\"code\":100000,\"data\":{\"value\":\"3\"}}");
        fill(screen, "li@mail.example", "secret12", null);
        String unknown = screen.getString(R.string.bindaccountactivity_user_not_exist);
        TestBackend.await(() -> ShadowToast.showedToast(unknown));
        assertTrue(ShadowToast.showedToast(unknown));
        backend.put("api/JUDGE_BIND_USERNAME", "{\"code\":100000,\"data\":{\"value\":\"1\"}}");
        // With value 1 the account is bound through BIND_EXSIT_USER. A false value shows its text
        // as a toast and keeps the screen open.
        backend.put("api/BIND_EXSIT_USER", "{\"code\":100000,\"data\":{\"value\":false,\"text\":\"密码错误\"}}");
        fill(screen, "li@mail.example", "secret12", null);
        TestBackend.await(() -> ShadowToast.showedToast("密码错误"));
        String existing = sentData("BIND_EXSIT_USER");
        // The typed account goes out in the mobile field whatever its form, together with the
        // signed-in uid 3002.
        assertTrue(existing, existing.contains("\"mobile\":\"li@mail.example\"") && existing.contains("\"uid\":\"3002\""));
        assertFalse(screen.isFinishing());

        // Leaving without a binding logs the sign-in out.
        backend.put("api/LOGOUT_URL", "{\"code\":100000}");
        // Leaving through the title back button finishes the screen and logs the sign-in out,
        // leaving the user id null or empty, and shows a toast that asks for a binding.
        screen.findViewById(R.id.top_title_back_left_imageButton).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(LoginServer_U.getInstance(app).getUserId() == null || LoginServer_U.getInstance(app).getUserId().isEmpty());
        assertEquals("请绑定账号", ShadowToast.getTextOfLatestToast());
    }
}
