/*
 * Exercises the visa photo check under Robolectric with a stub backend and a recorder of sent
 * requests. A fake media-store provider and a registered gallery let the camera screen pick an
 * album photo. That photo reaches the result screen through the DataHolder singleton, and the
 * result helper registers the check, watermark, decode and clean-file answers before building the
 * screen. Assertions read both the request bodies recorded by SentRequests and the rows and
 * buttons the screen shows, and one failing answer is reused at different attempt counts to show
 * how the offered buttons change.
 */
package com.taldator.visaroom3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.main.order.ui.UploadPhotoActivity;
import com.taldator.testutil.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job T2: a visa photo checked: the camera screen (Robolectric has no camera preview, so the
 * shutter fails and the environment check cannot run), a photo picked from the album instead,
 * sent for the check under the order's spec, its item results and preview shown, and the clean
 * photo handed on for upload; a failed photo retaken, or uploaded anyway after three tries.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaPhotoCheckTest {
    private TestBackend backend;
    private Application app;
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Grants the camera and storage permissions up front, so no permission request stands
        // between the taps and the screens' actions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Recording starts in setUp, so every request the screens send during the test is counted.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The device's media store as the camera screen asks it: one photo, whatever the query. */
    public static class MediaStoreWithOnePhoto extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; albumHolding sets the
         * path before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The result screen as its callers open it: the photo handed over in DataHolder, and the attempts so far. */
    private PhotoResultActivity result(Intent intent, String check) throws Exception {
        // All four answers are registered before the screen is built, because building it starts
        // the check and the later calls follow on from the check answer.
        backend.put("api/PHOTO_CHECK_MAKE_URL", check);
        backend.put("api/PHOTO_GET_WATER_URL", "{\"code\":100000,\"data\":{\"fileUrl\":\"ENC-WM\"}}");
        backend.put("api/RESOURSE_FILE_DECODE_URL", "{\"IsError\":\"false\",\"filestream\":\"AAAA\"}");
        backend.put("api/PHOTO_GET_NOWATER_URL", "{\"code\":100000,\"data\":{\"fileUrl\":\"ENC-CLEAN\"}}");
        // Counts earlier check requests so that the wait below needs a new request from this
        // screen, not one left by a screen built earlier in the same test.
        int asked = sent.count("PHOTO_CHECK_MAKE_URL");
        PhotoResultActivity screen = Robolectric.buildActivity(PhotoResultActivity.class, intent).setup().get();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.ll_checkresult);
        // Returns once the check was sent and either result rows appeared or a toast was shown,
        // which covers both an accepted and a refused check.
        TestBackend.await(() -> sent.count("PHOTO_CHECK_MAKE_URL") > asked && (rows.getChildCount() > 0 || ShadowToast.shownToastCount() > 0));
        return screen;
    }

    private static String shown(View view) {
        // Turns a hidden view into the word hidden, so one assertEquals checks both visibility and
        // text.
        return view.getVisibility() == View.VISIBLE ? Screens.text(view) : "hidden";
    }

    /** The album lists one photo at the given path, and a gallery answers the app's pick. */
    private void albumHolding(String path) {
        MediaStoreWithOnePhoto.path = path;
        // Registers the provider under the media store authority, so content-resolver queries for
        // the picked image URI reach it.
        Robolectric.buildContentProvider(MediaStoreWithOnePhoto.class).create(MediaStore.AUTHORITY);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Makes an ACTION_PICK for images resolvable, so the package manager reports a gallery for
        // the album button's intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
    }

    @Test
    public void aPhotoFromTheAlbumIsCheckedShownWithItsResultsAndHandedOnForUpload() throws Exception {
        // Writes a real 60x80 JPEG so that reading the picked file succeeds and the data handed on
        // begins with the prefix of a base64-encoded JPEG.
        File photo = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        albumHolding(photo.getPath());

        // Nothing in the app opens the camera screen yet; it is opened as it stands.
        PhotoTakeAndCheckActivity camera = Robolectric.buildActivity(PhotoTakeAndCheckActivity.class).setup().get();
        // Robolectric has no camera preview, so the shutter fails and comes back.
        View shutter = camera.findViewById(R.id.camera_take_photo);
        shutter.performClick();
        TestBackend.await(() -> "拍照失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
        // After the failure the shutter is enabled again, so the user can try once more.
        assertTrue(shutter.isEnabled());

        camera.findViewById(R.id.camera_choose_album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds back the gallery's answer as if image 7 were picked; the provider maps any id to
        // the written file.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        Intent toCheck = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoResultActivity.class.getName(), toCheck.getComponent().getClassName());
        // The first visit to the result screen starts at zero attempts.
        assertEquals(0, toCheck.getIntExtra("takenums", -1));
        // The photo travels to the result screen as base64 in DataHolder, not in the intent.
        assertTrue(DataHolder.getInstance().getData().startsWith("/9j/"));

        // The spec is the one that the photo order's upload screen holds.
        DataHolder.getInstance().setSpace_id("S35");
        // With check "1" and both items "1" the photo passes. file_name and file_name_wm name the
        // clean and watermarked files fetched afterwards.
        PhotoResultActivity check = result(toCheck, "{\"code\":100000,\"data\":{\"check\":\"1\",\"file_name\":[\"f1.jpg\"],"
                + "\"file_name_wm\":[\"f1_wm.jpg\"],\"check_result\":{\"background_color\":\"1\",\"face_blur\":\"1\"}}}");
        String request = sent.data("PHOTO_CHECK_MAKE_URL");
        // The check body carries the base64 photo, the spec id taken from DataHolder and is_fair
        // "0".
        assertTrue(request.contains("\"file\":\"/9j/") && request.contains("\"spec_id\":\"S35\"") && request.contains("\"is_fair\":\"0\""));
        // The decode call is the last step after the watermark URL, so rows and buttons are read
        // only once it has been sent.
        TestBackend.await(() -> sent.count("RESOURSE_FILE_DECODE_URL") == 1);
        assertTrue(sent.data("PHOTO_GET_WATER_URL").contains("\"file_name\":\"f1_wm.jpg\""));
        // The decode request carries the fileUrl value from the watermark answer, so the two calls
        // are chained.
        assertTrue(sent.last("RESOURSE_FILE_DECODE_URL").containsValue("ENC-WM"));
        String rows = Screens.text(check.findViewById(R.id.ll_checkresult));
        // Each check_result key gives one row of label and value joined by a bar, and no row may
        // read as failed.
        assertTrue(rows, rows.contains("背景色:|通过") && rows.contains("模糊:|通过") && !rows.contains("不通过"));
        assertEquals("上传照片", shown(check.findViewById(R.id.ll_upload_photo)));
        // A passing photo offers only upload; the retake button stays hidden.
        assertEquals("hidden", shown(check.findViewById(R.id.ll_take_photo_again)));

        check.findViewById(R.id.ll_upload_photo).performClick();
        TestBackend.await(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent upload = shadowOf(check).getNextStartedActivity();
        assertEquals(UploadPhotoActivity.class.getName(), upload.getComponent().getClassName());
        // Joins filurl, count and checkresult into one string: the clean file's URL, zero attempts
        // and the passing check value.
        assertEquals("ENC-CLEAN|0|1", upload.getStringExtra("filurl") + "|" + upload.getIntExtra("count", -1) + "|" + upload.getStringExtra("checkresult"));
        // The clean-file request names the file_name from the check answer, not the watermarked
        // one.
        assertTrue(sent.data("PHOTO_GET_NOWATER_URL").contains("\"file_name\":\"f1.jpg\""));
    }

    @Test
    public void anAlbumPhotoThatCannotBeReadIsRefusedWithANote() throws Exception {
        // The album still lists a photo whose file is gone.
        albumHolding(new File(app.getCacheDir(), "gone.jpg").getPath());

        PhotoTakeAndCheckActivity camera = Robolectric.buildActivity(PhotoTakeAndCheckActivity.class).setup().get();
        camera.findViewById(R.id.camera_choose_album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8")));
        // Asserted without waiting, because the refusal toast is already shown when receiveResult
        // returns.
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        // Nothing is started, so the result screen never receives an unreadable photo.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void aFailedPhotoMayBeRetakenAndAfterThreeTriesUploadedAnyway() throws Exception {
        // Set directly, since this test opens the result screen without going through the camera.
        DataHolder.getInstance().setData("/9j/AAAA");
        String failed = "{\"code\":100000,\"data\":{\"check\":\"0\",\"file_name\":[\"f2.jpg\"],\"file_name_wm\":[\"f2_wm.jpg\"],"
                + "\"check_result\":{\"background_color\":\"0\",\"face_blur\":\"1\"}}}";
        PhotoResultActivity first = result(new Intent(app, PhotoResultActivity.class).putExtra("takenums", 1), failed);
        String rows = Screens.text(first.findViewById(R.id.ll_checkresult));
        assertTrue(rows, rows.contains("背景色:|不通过") && rows.contains("模糊:|通过"));
        // Below three tries a failed photo offers only a retake.
        assertEquals("重新拍摄", shown(first.findViewById(R.id.ll_take_photo_again)));
        assertEquals("hidden", shown(first.findViewById(R.id.ll_upload_photo)));
        assertEquals("hidden", shown(first.findViewById(R.id.ll_upload_take_again)));
        first.findViewById(R.id.ll_take_photo_again).performClick();
        assertTrue(first.isFinishing());
        // Retake finishes the screen with result code 1015 and passes back count 1, the takenums
        // it was opened with.
        assertEquals(1015, shadowOf(first).getResultCode());
        assertEquals(1, shadowOf(first).getResultIntent().getIntExtra("count", -1));

        // At takenums 3 the same failing answer replaces the lone retake with the pair of retake
        // and upload anyway.
        PhotoResultActivity third = result(new Intent(app, PhotoResultActivity.class).putExtra("takenums", 3), failed);
        assertEquals("重新拍摄|仍然上传", shown(third.findViewById(R.id.ll_upload_take_again)));
        assertEquals("hidden", shown(third.findViewById(R.id.ll_take_photo_again)));
        // The user uploads once the watermarked preview is shown.
        TestBackend.await(() -> sent.count("RESOURSE_FILE_DECODE_URL") == 2);
        third.findViewById(R.id.text_take_photo_upload).performClick();
        TestBackend.await(() -> shadowOf(third).peekNextStartedActivity() != null);
        Intent upload = shadowOf(third).getNextStartedActivity();
        assertEquals(UploadPhotoActivity.class.getName(), upload.getComponent().getClassName());
        // count carries the three attempts and checkresult "0" marks the failed check.
        assertEquals("ENC-CLEAN|3|0", upload.getStringExtra("filurl") + "|" + upload.getIntExtra("count", -1) + "|" + upload.getStringExtra("checkresult"));

        // A check the service refuses shows its message and offers nothing.
        PhotoResultActivity refused = result(new Intent(app, PhotoResultActivity.class).putExtra("takenums", 1),
                "{\"code\":200001,\"message\":\"未检测到人脸\"}");
        TestBackend.await(() -> "未检测到人脸".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未检测到人脸", ShadowToast.getTextOfLatestToast());
        // The rows container stays empty, so nothing is offered for a refused check.
        assertEquals("", Screens.text(refused.findViewById(R.id.ll_checkresult)));
    }
}
