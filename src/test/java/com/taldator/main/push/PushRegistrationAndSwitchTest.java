/*
 * Checks two things under Robolectric: that a login triggers a device registration request, and
 * that the settings push switch turns push off and on. Each test starts its own TestBackend.
 * tearDown turns push back on and clears the user id, so state reached through
 * PushManager.getInstance and LoginServer_U.getInstance does not carry into later tests. The login
 * test redirects System.out into a buffer and waits until the registration path shows up there.
 * The switch test leaves push off and then opens the main tabs to reach the settings dialog.
 */
package com.taldator.main.push;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.VolleyError;
import com.igexin.sdk.PushManager;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.activity.SettingCenterActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.parent.response.ResponseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * Job R3: the device's push registration and the push switch: a login registers the device for
 * the user with the freetrip service (what the backend stand-in was asked is read from its log);
 * the settings switch turns push off and on; with push off the home tab offers the system
 * settings after ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationAndSwitchTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // The switch test ends with push off, so push is restored here whatever the test's
        // outcome.
        PushManager.getInstance().turnOnPush(RuntimeEnvironment.getApplication());
        // The login test stores the uid 1007. Clearing it keeps later tests that read the user id
        // through getInstance independent of that login.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("");
        backend.stop();
    }

    @Test
    public void aLoginRegistersTheDeviceForTheUser() throws Exception {
        // Answers are registered by path before the login starts: an init answer, a login answer
        // carrying uid 1007, and an empty object for the registration path.
        backend.put("api/INIT", "{\"code\":100000}");
        backend.put("api/LOGIN_URL_STR", "{\"code\":100000,\"data\":{\"uid\":\"1007\",\"username\":\"13800000000\"}}");
        backend.put("freetrip/account/reg/dev", "{}");
        // The original stream is kept so it can be restored in the finally block; otherwise a
        // failed wait would leave all later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream asked = new ByteArrayOutputStream();
        // With autoFlush set to true, each printed line reaches the buffer without an explicit
        // flush, so the await condition can see it.
        System.setOut(new PrintStream(asked, true));
        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        // as the login popup does: its listener is what resumes the login after the device's first registration
        login.setLoginServerListener(new LoginServer_U.LoginServerListener() {
            @Override
            public void success(ResponseVo responseVo) {
            }

            @Override
            public void error(VolleyError volleyError, ResponseVo responseVo) {
            }
        });
        try {
            login.loginToServer("1", "13800000000", "secret", "");
            // Blocks until the captured output mentions the registration path. Only then are both
            // the request and the stored uid expected to exist.
            TestBackend.await(() -> asked.toString().contains("/freetrip/account/reg/dev"));
        } finally {
            System.setOut(out);
        }
        // Reads the HTTP method from the captured line, which must contain PUT directly before the
        // path.
        assertTrue(asked.toString().contains("PUT /freetrip/account/reg/dev"));
        // The stored user id must equal the uid from the login answer, not the phone number that
        // was passed in.
        assertEquals("1007", LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    }

    private static void tap(View view) {
        // Sends a down and an up event at the same instant at point (1,1) through
        // dispatchTouchEvent. This runs the view's own touch handling instead of calling
        // performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theSwitchTurnsPushOffAndOnAndTheHomeTabOffersTheSettingsWhileItIsOff() {
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        View push = settings.findViewById(R.id.slipswitch);
        // The first tap turns push off and shows the closed-notification toast. The second turns
        // it back on. The third leaves it off for the home tab.
        tap(push);
        assertFalse(PushMessageManager.getInstance().isPushOn());
        assertEquals("消息通知已关闭", ShadowToast.getTextOfLatestToast());
        tap(push);
        assertTrue(PushMessageManager.getInstance().isPushOn());
        tap(push);

        NewMainTabFragmentActivity tabs = Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup().get();
        // Advances the paused main looper by ten seconds, the delay after which the home tab shows
        // its settings dialog while push is off.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        ShadowDialog.getLatestDialog().findViewById(R.id.settingDialogBtn).performClick();
        Intent systemSettings = shadowOf(tabs).getNextStartedActivity();
        // The dialog's button must start the system settings screen, identified by
        // Settings.ACTION_SETTINGS.
        assertEquals(Settings.ACTION_SETTINGS, systemSettings.getAction());
    }
}
