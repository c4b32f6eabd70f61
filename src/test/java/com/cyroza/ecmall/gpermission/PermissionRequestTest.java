/*
 * Each test drives the permission helper screen under Robolectric against a TestBackend that is
 * started before the test and stopped after it. A caller starts the helper, and helperOf builds
 * that started screen so it makes its request. answer then replays the system's reply from the
 * permissions currently granted to the application. The helper's reaction is read from the latest
 * dialog, its buttons, the activities it starts, the listeners it calls and whether it is
 * finishing.
 */
package com.cyroza.ecmall.gpermission;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;

import com.taldator.backend.TestBackend;
import com.taldator.main.ui.GuidePageNewActivity;
import com.taldator.main.ui.StartActivity;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job V8: the runtime permission helper — a permission that the user refuses is explained in the
 * helper's dialog and asked for again, or, once refused for good, left to the app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Grants made through shadowOf(app) are what answer() reads back through checkSelfPermission.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the helper's screen that the caller started, as the system would. */
    private static GomePermissionActivity helperOf(Activity caller) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        // Fails unless the caller's next started activity is the helper. setup() then takes the
        // helper through create, start and resume, which is where it makes its request.
        assertEquals(GomePermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GomePermissionActivity.class, started).setup().get();
    }

    /** The system's answer to the helper's last request, with the permissions as they now stand. */
    private void answer(GomePermissionActivity helper) {
        String[] asked = shadowOf(helper).getLastRequestedPermission().requestedPermissions;
        // Results mirror the grants: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1. For
        // example, PHONE granted and CAMERA not gives [0, -1], as the second test expects.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = app.checkSelfPermission(asked[i]);
        }
        helper.onRequestPermissionsResult(GomePermissionManager.RXREQUESTCODE, asked, results);
        // Idling the main looper runs the work the helper posted, so its dialog or finish is in
        // place before the assertions.
        shadowOf(getMainLooper()).idle();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing. Otherwise the
        // dialog is compared as the text Screens.text builds from its views.
        return dialog != null && dialog.isShowing() ? Screens.text(dialog.getWindow().getDecorView()) : null;
    }

    @Test
    public void aCameraRefusedOnTheSplashIsAskedForAgainAndTheSplashGoesOn() {
        // Every permission listed is granted except the camera, so the camera is the only one the
        // splash screen's request can see refused.
        shadowOf(app).grantPermissions(PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        GomePermissionActivity helper = helperOf(splash);
        ShadowActivity.PermissionsRequest first = shadowOf(helper).getLastRequestedPermission();
        assertEquals(GomePermissionManager.RXREQUESTCODE, first.requestCode);
        assertTrue(Arrays.asList(first.requestedPermissions).contains(CAMERA));

        // With a rationale to show, the refusal is one that may be asked about again. The helper
        // explains it in its dialog, and its ok button makes a new request, checked by
        // assertNotSame.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answer(helper);
        assertEquals("权限申请|应用需要使用相机权限，请允许后继续使用|取消|允许", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertNotSame(first, shadowOf(helper).getLastRequestedPermission());

        shadowOf(app).grantPermissions(CAMERA);
        answer(helper);
        assertTrue(helper.isFinishing());
        // Three seconds of main-looper time let the splash screen's delayed step run, after which
        // it starts GuidePageNewActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuidePageNewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Refused with "never ask again": the dialog leads to the app's settings page and tells the
     * setting listener; cancelled: the caller hears the refusal. The helper closes either way.
     */
    @Test
    public void aPermissionRefusedForGoodLeadsToTheSettingsAndACancelReportsTheRefusal() {
        // No rationale is set for the camera, so its refusal counts as refused for good and the ok
        // button reads as a lead to settings.
        shadowOf(app).grantPermissions(PHONE);
        final List<String> heard = new ArrayList<>();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GomePermissionManager manager = new GomePermissionManager.Builder(new PermissionItem[] {new PermissionItem(PHONE), new PermissionItem(CAMERA)})
                .setGomePermissionListener((permissions, results) -> heard.add(Arrays.toString(results)))
                .setGomePermissionSettingListener(() -> heard.add("settings"))
                .builder();

        manager.applyPermission(caller);
        GomePermissionActivity helper = helperOf(caller);
        answer(helper);
        assertEquals("去允许", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.okButton)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Intent settings = shadowOf(helper).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Only the setting listener is heard here; the permission listener is not called on the
        // settings route.
        assertEquals("[settings]", heard.toString());
        assertTrue(helper.isFinishing());

        heard.clear();
        // The rationale makes the camera refusal one that may be asked about again. Cancelling
        // then reports the results to the permission listener in item order: PHONE granted, CAMERA
        // refused.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        manager.applyPermission(caller);
        helper = helperOf(caller);
        answer(helper);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertArrayEquals(new String[] {"[0, -1]"}, heard.toArray());
        assertTrue(helper.isFinishing());
    }

    /** A caller that listens for nothing: once the user grants the camera, the helper closes. */
    @Test
    public void aPermissionGrantedWithNoListenerClosesTheHelper() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // No listener is set on the builder, so the test checks only that the helper finishes once
        // the grant comes back.
        new GomePermissionManager.Builder(new PermissionItem[] {new PermissionItem(CAMERA)}).builder().applyPermission(caller);
        GomePermissionActivity helper = helperOf(caller);

        shadowOf(app).grantPermissions(CAMERA);
        answer(helper);
        assertTrue(helper.isFinishing());
    }
}
