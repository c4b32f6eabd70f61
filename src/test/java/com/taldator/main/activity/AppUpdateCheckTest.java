/*
 * Tests the update check against a local TestBackend. Each test first stores canned JSON for the
 * update endpoint, then opens a screen whose start or click sends the check. It then waits with
 * TestBackend.await for the toast, dialog or started activity that the answer leads to.
 * Update_U.isUpdataing is static and outlives a single check, so setUp clears it, and the second
 * test clears it again before the holiday page checks. updateOffer finds the offer dialog by its
 * start button among every dialog shown so far.
 */
package com.taldator.main.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.dujia.DuJiaGenTuanDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.Update_U;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job A6: the update check under My › 设置 › 检查更新: a newer version offered, downloaded and
 * handed to the package installer; a forced one cannot be closed; a holiday page that needs a newer
 * app offers it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test, stopped in tearDown, so canned answers never leak from
        // one test into the next.
        backend = TestBackend.start();
        // The flag is static, so a value left by an earlier test or check would otherwise carry
        // into this one.
        Update_U.isUpdataing = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The answer must be stored before the click, because the click is what sends the request. The
     * activity is built through its whole lifecycle, and it is returned so that callers can read
     * the intents it starts.
     */
    private SettingCenterActivity check(String answer) throws Exception {
        backend.put("api/GET_CHECK_UPDATE_URL", answer);
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();
        settings.findViewById(R.id.ll_Check_version).performClick();
        return settings;
    }

    /** The update offer on screen (other dialogs may open above it). */
    private static Dialog updateOffer() {
        // getShownDialogs also keeps dismissed dialogs and returns them in the order shown.
        // Requiring isShowing and the start button skips closed dialogs and dialogs of other
        // kinds, and the first match wins. When nothing matches it returns null, which the await
        // conditions poll on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.start_update_text) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // The backend base comes from the taldator.backend property. The offered download_url is
        // the served path with ".json" appended, and the install intent's data is later checked to
        // end with that same name.
        backend.put("files/app.apk", "APK");
        String url = System.getProperty("taldator.backend") + "/files/app.apk.json";
        // force_update "0" gives a closable offer, and the fix text becomes the dialog body.
        SettingCenterActivity settings = check("{\"code\":100000,\"data\":{\"version\":\"9.9.0\",\"force_update\":\"0\","
                + "\"fix\":\"修复若干问题\",\"download_url\":\"" + url + "\"}}");
        TestBackend.await(() -> updateOffer() != null);
        Dialog offer = updateOffer();
        assertEquals("修复若干问题", ((TextView) offer.findViewById(R.id.dialog_update_text_textView)).getText().toString());
        // A non-forced offer keeps its close icon; compare the forced case, where it is GONE.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.close_image).getVisibility());

        // The storage state is set before the start click, which is the point where the download
        // begins.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        offer.findViewById(R.id.start_update_text).performClick();
        // The offer closes at once on the click, before the download has finished.
        assertFalse(offer.isShowing());
        // The download completes asynchronously, so the test waits until an activity start is
        // queued and only then takes it.
        TestBackend.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is pointed at a file whose URI ends with the download URL's last segment.
        assertTrue(install.getData().toString().endsWith("app.apk.json"));
    }

    @Test
    public void anUpToDateAppIsToldSoTheTabsForceAnUpgradeAndAHolidayPageOffersOne() throws Exception {
        // The same version with an empty download_url is answered with the up-to-date toast.
        check("{\"code\":100000,\"data\":{\"version\":\"9.9.0\",\"download_url\":\"\"}}");
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // The toast is cleared so that the next await sees only the toast from the second check.
        ShadowToast.reset();
        // A code other than 100000 gives the same up-to-date message.
        check("{\"code\":100001}");
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Stored before the tabs are built, because the tabs check on startup with no click.
        // force_update "1" marks the offer as forced.
        backend.put("api/GET_CHECK_UPDATE_URL", "{\"code\":100000,\"data\":{\"version\":\"9.9.0\",\"force_update\":\"1\","
                + "\"fix\":\"必须更新\",\"download_url\":\"http://127.0.0.1:1/files/app.apk\"}}");
        Robolectric.buildActivity(NewMainTabFragmentActivity.class).setup();
        TestBackend.await(() -> updateOffer() != null);
        Dialog forced = updateOffer();
        assertEquals("必须更新", ((TextView) forced.findViewById(R.id.dialog_update_text_textView)).getText().toString());
        // A forced offer hides its close icon and cannot be cancelled, so the user cannot dismiss
        // it.
        assertEquals(View.GONE, forced.findViewById(R.id.close_image).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());

        // A holiday page that needs a newer app shows the update screen, whose button checks.
        backend.put("freetrip/miscell/flag/app/upgrade", "1");
        // The fix text differs from the forced answer's, so the later offer can be told apart from
        // the forced dialog that is still open.
        backend.put("api/GET_CHECK_UPDATE_URL", "{\"code\":100000,\"data\":{\"version\":\"9.9.0\",\"force_update\":\"0\","
                + "\"fix\":\"支持新线路\",\"download_url\":\"http://127.0.0.1:1/files/app.apk\"}}");
        // Cleared again because the tabs' check ran after setUp and the flag is static.
        Update_U.isUpdataing = false;
        DuJiaGenTuanDetailWebActivity holiday = Robolectric.buildActivity(DuJiaGenTuanDetailWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DuJiaGenTuanDetailWebActivity.class).putExtra("productId", "G1"))
                .setup().get();
        // The update button appears only once the page has read the upgrade flag "1" from the
        // backend.
        TestBackend.await(() -> holiday.findViewById(R.id.dujia_ziyouxing_update) != null);
        assertEquals("立即更新", ((TextView) holiday.findViewById(R.id.dujia_ziyouxing_update)).getText().toString());
        holiday.findViewById(R.id.dujia_ziyouxing_update).performClick();
        // updateOffer returns the first showing match in shown order. The forced dialog was shown
        // earlier, so it must be closed before the new offer can be found.
        forced.dismiss();
        TestBackend.await(() -> updateOffer() != null);
        assertEquals("支持新线路", ((TextView) updateOffer().findViewById(R.id.dialog_update_text_textView)).getText().toString());
    }
}
