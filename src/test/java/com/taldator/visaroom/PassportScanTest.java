/*
 * Runs the passport-scan flow across four activities against a TestBackend that answers by request
 * path. The scan screen opens either the hand-filled form or the camera screen. The camera screen
 * takes a gallery picture, previews it and starts the upload screen, which posts the picture to
 * the scanner path. On success, the recognised data fills a form that is already open and also a
 * new form started by the upload screen. On failure, a two-button dialog offers an upload again or
 * a retake. Each activity is built from the intent the previous one started, so extras such as
 * orderId and visa_person_id must survive every hop.
 */
package com.taldator.visaroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.passportscan.PassportCameraActivity;
import com.taldator.passportscan.PassportUploadActivity;
import com.taldator.views.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job B10: scan a passport — from the scan screen to the camera screen, a picture taken from the
 * gallery (Robolectric has no camera), its upload to the scanner and the recognised data in the
 * open passport form; a picture the scanner cannot read.
 */
@RunWith(RobolectricTestRunner.class)
public class PassportScanTest {

    /** The device's media store, here holding no picture (the camera screen shows the latest one). */
    public static class NoPictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets an empty cursor with only the DATA column, so the camera screen finds
         * no latest picture to show.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Started fresh before each test and stopped after it, so replies put in one test never reach
     * the next.
     */
    private TestBackend backend;
    /**
     * The scan screen's starting intent. The failure test also copies its extras onto the camera
     * screen's intent.
     */
    private Intent applicant;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Registers NoPictures under the media store authority, so the camera screen's media
        // queries reach it.
        Robolectric.setupContentProvider(NoPictures.class, MediaStore.AUTHORITY);
        // The user id is set before any activity is built, for the screens that read the logged-in
        // user.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // The passenger's position matches the position extra sent alongside it.
        PassengerInfData who = new PassengerInfData();
        who.setName("李四");
        who.setPosition("4");
        // The extras the applicant's data page gives the scan screen.
        applicant = new Intent(RuntimeEnvironment.getApplication(), ScanPassportActivity.class).putExtra("visa_country_code", "FR")
                .putExtra("orderId", "S2").putExtra("position", "4").putExtra("is_audit_real", "0")
                .putExtra("visa_person_id", "CL9").putExtra("passengerInfo", who);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the camera screen: a gallery picture, previewed and used. */
    private Intent pictureFrom(PassportCameraActivity camera) throws Exception {
        // The gallery button must start an ACTION_PICK for a result. The test answers that request
        // itself.
        camera.findViewById(R.id.dicmImage).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A 60 by 40 white PNG in a temporary file becomes the picked picture. Its content does
        // not matter, because the backend reply decides the scan result.
        File png = File.createTempFile("passport", ".png");
        Bitmap page = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A RESULT_OK with the file URI as data is handled as a picked picture, and the preview
        // panel is shown.
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.passportPreviewLinear).getVisibility());
        // The use button starts the upload screen with a plain start, not for a result, so it is
        // read with getNextStartedActivity.
        camera.findViewById(R.id.passportPreviewBtnUse).performClick();
        Intent upload = shadowOf(camera).getNextStartedActivity();
        assertEquals(PassportUploadActivity.class.getName(), upload.getComponent().getClassName());
        return upload;
    }

    @Test
    public void aScannedPassportFillsTheOpenPassportForm() throws Exception {
        // Built from applicant, so the scan screen sees the extras set in setUp.
        ScanPassportActivity scan = Robolectric.buildActivity(ScanPassportActivity.class, applicant).setup().get();
        // The hand-fill button must pass visa_person_id on. Its intent is kept so the form can be
        // built from it later.
        scan.findViewById(R.id.text_scan_write).performClick();
        Intent byHand = shadowOf(scan).getNextStartedActivity();
        assertEquals(PassportInfomationActivity.class.getName(), byHand.getComponent().getClassName());
        assertEquals("CL9", byHand.getStringExtra("visa_person_id"));
        scan.findViewById(R.id.passport_scan_linear).performClick();
        Intent cameraIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(PassportCameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        assertEquals("S2", cameraIntent.getStringExtra("orderId"));

        // The camera screen is built from the intent the scan screen started, which carries
        // orderId S2 on to the upload.
        PassportCameraActivity camera = Robolectric.buildActivity(PassportCameraActivity.class, cameraIntent).setup().get();
        Intent uploadIntent = pictureFrom(camera);
        assertEquals("CL9", uploadIntent.getStringExtra("visa_person_id"));

        // The scanner reply must be in place before the upload screen is built, because nothing
        // else is done to it before the wait.
        backend.put("freetrip/scanner/passport", "{\"code\":100000,\"data\":{\"nameCn\":\"李四\",\"namePY\":\"LI SI\",\"num\":\"E7654321\","
                + "\"gender\":1,\"birthDay\":\"2008-05-06\",\"issuingDate\":\"2020-03-01\",\"validPeriod\":\"2030-02-28\","
                + "\"birthPlace\":\"北京\",\"issuingPlace\":\"北京\"}}");
        // The form is opened before the upload, so it is alive when the scanned data arrives and
        // can be filled by it.
        PassportInfomationActivity form = Robolectric.buildActivity(PassportInfomationActivity.class, byHand).setup().get();
        PassportUploadActivity upload = Robolectric.buildActivity(PassportUploadActivity.class, uploadIntent).setup().get();
        // The upload screen finishes itself once the reply is handled. The form fields, the toast,
        // the camera screen's finish and the next intent are all checked after that.
        TestBackend.await(upload::isFinishing);
        assertEquals("E7654321", ((EditText) form.findViewById(R.id.edit_passport_num)).getText().toString());
        assertEquals("李四", ((EditText) form.findViewById(R.id.edit_chinese_name)).getText().toString());
        assertEquals("扫描完成，请核对资料信息项", ShadowToast.getTextOfLatestToast());
        // A successful upload also closes the camera screen behind it.
        assertTrue(camera.isFinishing());
        Intent next = shadowOf(upload).getNextStartedActivity();
        assertEquals(PassportInfomationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CL9", next.getStringExtra("visa_person_id"));

        // The form that the upload opens: the applicant as the hall knows them (no passport yet), then the scan.
        backend.put("api/HALL_GETCLIENTINFOBYID_URL", "{\"code\":100000,\"data\":{\"clientid\":\"CL9\",\"name\":\"李四\",\"sex\":\"1\",\"strategy_value\":\"4\"}}");
        PassportInfomationActivity opened = Robolectric.buildActivity(PassportInfomationActivity.class, next).setup().get();
        EditText number = opened.findViewById(R.id.edit_passport_num);
        // The field fills after background replies, so the test polls for it rather than asserting
        // at once.
        TestBackend.await(() -> "E7654321".equals(number.getText().toString()));
        assertEquals("LI SI", ((EditText) opened.findViewById(R.id.edit_english_name)).getText().toString());
    }

    @Test
    public void anUnreadablePictureIsUploadedAgainOrRetaken() throws Exception {
        // The camera screen is started directly with the applicant's extras, skipping the scan
        // screen.
        Intent cameraIntent = new Intent(RuntimeEnvironment.getApplication(), PassportCameraActivity.class).putExtras(applicant);
        PassportCameraActivity camera = Robolectric.buildActivity(PassportCameraActivity.class, cameraIntent).setup().get();
        Intent uploadIntent = pictureFrom(camera);

        // A reply with a message and no data, which the upload screen treats as a failed scan.
        backend.put("freetrip/scanner/passport", "{\"code\":100001,\"message\":\"unreadable\"}");
        PassportUploadActivity upload = Robolectric.buildActivity(PassportUploadActivity.class, uploadIntent).setup().get();
        // The dialog appears only after the background reply, so the test waits for a MyDialog
        // that is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        MyDialog failed = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("扫描失败，请重新扫描或手动填写", ((android.widget.TextView) failed.findViewById(R.id.mydialog_twobutton_layout_content_textView)).getText().toString());

        // Again: the same picture goes up once more and fails once more.
        failed.findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        // The first dialog cannot satisfy this wait. A second failure must show a new dialog
        // object.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog().isShowing());
        // Retake: back to the camera's live view.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_left_button).performClick();
        // Retaking finishes the upload screen and hides the camera's preview panel, while the
        // camera screen stays open.
        assertTrue(upload.isFinishing());
        assertEquals(View.GONE, camera.findViewById(R.id.passportPreviewLinear).getVisibility());
        assertTrue(!camera.isFinishing());
    }
}
