/*
 * Checks GomePermissionUtil's two text builders against the app's resources.
 * getPermissionDeniedMsg takes permission names as varargs, while getDeniedPermissionNames takes a
 * list plus a flag that chooses between two prompt texts. Unknown permissions are skipped, and an
 * input with no known permission gives an empty string.
 */
package com.cyroza.ecmall.gpermission.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The permission prompts put the names of the refused permissions into the app's prompt texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GomePermissionUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void deniedPromptNamesEveryKnownPermission() {
        // UNKNOWN sits between the two known permissions, so the expected 相机或者短信 shows it is
        // dropped without leaving an extra separator.
        String msg = GomePermissionUtil.getPermissionDeniedMsg(context,
                "android.permission.CAMERA", "android.permission.UNKNOWN", "android.permission.SEND_SMS");
        assertTrue(msg, msg.contains("相机或者短信"));
        // No % may remain, so every format placeholder in the prompt has been filled.
        assertTrue(msg, !msg.contains("%"));
        assertEquals("", GomePermissionUtil.getPermissionDeniedMsg(context));
    }

    @Test
    public void askAndSettingsPromptsCarryTheNamesOnceEach() {
        java.util.List<String> denied = Arrays.asList("android.permission.CAMERA",
                "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS");
        String ask = GomePermissionUtil.getDeniedPermissionNames(context, false, denied);
        String settings = GomePermissionUtil.getDeniedPermissionNames(context, true, denied);
        // READ_CONTACTS and GET_ACCOUNTS share one display name, which must appear only once.
        assertTrue(ask, ask.contains("相机,联系人") && !ask.contains("联系人,联系人"));
        assertTrue(settings, settings.contains("相机,联系人"));
        // The flag picks a different text, so the ask and settings prompts differ even for the
        // same names.
        assertNotEquals(ask, settings);
        assertEquals("", GomePermissionUtil.getDeniedPermissionNames(context, false,
                Arrays.asList("android.permission.UNKNOWN")));
    }
}
