/*
 * Robolectric tests for the visa-material upload screens. The material-info response fills a grid
 * of picture slots. Tapping an empty slot opens a chooser dialog whose second entry starts a
 * gallery pick for a result. The test feeds that result back, and the screen then sends the file
 * to the encoder, sends the encoded file to the hall upload call and fetches the material info
 * again. SentRequests records every outgoing call, so the tests check request bodies and how often
 * each call was made. One test covers refused uploads and approved materials, one the threading of
 * album picks, and one a reused companion file that is not a picture.
 */
package com.taldator.visaroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taldator.backend.SentRequests;
import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.ui.ImagePreviewFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Job B11: upload an applicant's visa materials — a picture from the gallery into its slot,
 * through the file encoder to the hall, then shown from the hall and opened in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class VisaMaterialUploadTest {

    /**
     * Fresh for each test; every canned answer the screen needs is registered on it before the
     * action that triggers the request.
     */
    private TestBackend backend;
    /**
     * Records the requests the screens send, read back by call name for counts and bodies.
     */
    private SentRequests sent;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The upload screens send requests for the logged-in user, so the id is set before any
        // activity is built.
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("2001");
        // Recording starts after the backend is up, so counts cover only this test's requests.
        sent = SentRequests.record();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a material-info answer with the given upload entries spliced into uploadmaterials; an
     * empty string gives a material with no uploads yet. It carries ispass "6" and limitcount "2".
     */
    private static String material(String uploads) {
        return "{\"code\":100000,\"data\":{\"classid\":\"10\",\"classname\":\"护照首页\",\"ispass\":\"6\",\"limitcount\":\"2\",\"filetype\":\"1\","
                + "\"upload_standard\":[{\"sort\":\"1\",\"desc\":\"护照首页\"}],\"contents\":[{\"sort\":\"1\",\"desc\":\"清晰无反光\"}],"
                + "\"images\":[],\"uploadmaterials\":[" + uploads + "]}}";
    }

    /** What the applicant's data page sends for a material of theirs. */
    private static Intent passportPage() {
        // The material name, order, class, person and audit-status extras the screen reads to
        // title itself and to fill the upload request.
        return new Intent(RuntimeEnvironment.getApplication(), VisaUploadPicturesActivity.class).putExtra("countryCode", "FR")
                .putExtra("material_name", "护照首页").putExtra("sub_order_id", "S2").putExtra("pack_id", "V100").putExtra("classid", "10")
                .putExtra("visa_person_id", "CL9").putExtra("visa_aduitstatus", "6").putExtra("tradeId", "T800").putExtra("client_name", "李四")
                .putExtra("upload_status", "6").putExtra("from", "newpersondata").putExtra("visa_person_status", "0");
    }

    @Test
    public void aPictureIsUploadedIntoItsSlotAndPreviewed() throws Exception {
        // No uploads yet, so every slot starts empty.
        backend.put("api/GET_MATERIAL_INFO_URL", material(""));
        // An empty companion list, so no reusable files are offered.
        backend.put("api/GET_COMPANION_REUSE_INFO_URL", "{\"code\":100000,\"data\":{\"client_list\":[]}}");
        VisaUploadPicturesActivity upload = Robolectric.buildActivity(VisaUploadPicturesActivity.class, passportPage()).setup().get();
        GridView slots = upload.findViewById(R.id.upload_photo_gridview);
        // With limitcount "2" and nothing uploaded, the grid shows two cells once the material
        // answer has been applied.
        TestBackend.await(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
        // The title comes from the material_name extra.
        assertEquals("护照首页", ((TextView) upload.findViewById(R.id.top_title_center_textView)).getText().toString());

        // Tapping the empty first slot opens the chooser dialog rather than a preview.
        slots.performItemClick(null, 0, 0);
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // The second chooser entry starts a gallery pick for a result, checked by its ACTION_PICK
        // action.
        ways.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // A real JPEG file is written, so the screen can read the picked file as an image.
        File jpg = File.createTempFile("passport", ".jpg");
        Bitmap page = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The encoder's answer with no error and the encoded file and thumbnail values the upload
        // call needs.
        backend.put("api/RESOURSE_FILE_ENCODE_URL", "{\"code\":100000,\"IsError\":\"false\",\"EncryptStr\":\"F1\",\"ThumbEncryptStr\":\"T1\"}");
        // The hall accepts the upload with isok "1" and returns the new material id.
        backend.put("api/HALL_UPLOADFILE_URL", "{\"code\":100000,\"data\":{\"isok\":\"1\",\"material_id\":\"M1\"}}");
        // After a successful upload the screen asks for material info again, so this answer now
        // lists the new upload pointing at the written file.
        backend.put("api/GET_MATERIAL_INFO_URL", material("{\"uploadmaterialid\":\"M1\",\"sort\":\"1\",\"extension\":\"jpg\","
                + "\"imagesourceurl\":\"" + jpg.toURI() + "\",\"materialurl\":\"" + jpg.toURI() + "\"}"));
        // Delivers the picked file back as the gallery result, which starts the encode and upload
        // chain.
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // A second material-info request shows the reload after the upload happened. The grid
        // still has two cells, now with the first filled.
        TestBackend.await(() -> sent.count("GET_MATERIAL_INFO_URL") == 2 && slots.getAdapter().getCount() == 2);
        // The upload request's JSON body keeps its fields under data.
        JSONObject file = JSONObject.parseObject(sent.data("HALL_UPLOADFILE_URL")).getJSONObject("data");
        assertEquals("10", file.getString("classid"));
        assertEquals("CL9", file.getString("visa_person_id"));
        assertEquals("S2", file.getString("sub_order_id"));
        assertEquals("1", file.getString("sort"));
        // The first slot was tapped, and it is sent as item 0 with sort 1.
        assertEquals("0", file.getString("item"));
        assertEquals("jpg", file.getString("extension"));
        // Only the presence of the file and thumbnail values is checked, not their content.
        assertTrue(!file.getString("fileurl").isEmpty() && !file.getString("thumbnail").isEmpty());

        // Tapping the now-filled slot opens the preview instead of the chooser.
        slots.performItemClick(null, 0, 0);
        Intent preview = shadowOf(upload).getNextStartedActivity();
        assertEquals(ImagePreviewFragmentActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the one uploaded image.
        assertEquals(1, ((ArrayList<?>) preview.getSerializableExtra("image_preview")).size());
    }

    @Test
    public void aRefusedUploadIsSaid_anApprovedMaterialIsOnlyShown() throws Exception {
        backend.put("api/GET_MATERIAL_INFO_URL", material(""));
        backend.put("api/GET_COMPANION_REUSE_INFO_URL", "{\"code\":100000,\"data\":{\"client_list\":[]}}");
        VisaUploadPicturesActivity upload = Robolectric.buildActivity(VisaUploadPicturesActivity.class, passportPage()).setup().get();
        GridView slots = upload.findViewById(R.id.upload_photo_gridview);
        TestBackend.await(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
        // The second slot is tapped this time, then the gallery entry in the chooser.
        slots.performItemClick(null, 1, 1);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout)).performItemClick(null, 1, 1);
        File jpg = File.createTempFile("visa", ".jpg");
        Bitmap page = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            page.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        backend.put("api/RESOURSE_FILE_ENCODE_URL", "{\"code\":100000,\"IsError\":\"false\",\"EncryptStr\":\"F1\",\"ThumbEncryptStr\":\"T1\"}");
        // The hall refuses with isok "0" and a message.
        backend.put("api/HALL_UPLOADFILE_URL", "{\"code\":100000,\"message\":\"文件过大\",\"data\":{\"isok\":\"0\"}}");
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpg)));
        // The refusal message from the response is shown as a toast; the toast appears
        // asynchronously, so the test waits for it.
        TestBackend.await(() -> "文件过大".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("文件过大", ShadowToast.getTextOfLatestToast());
        // Only the initial material-info request was sent, so a refused upload causes no reload.
        assertEquals(1, sent.count("GET_MATERIAL_INFO_URL"));

        // Approved (ispass 2): only what is up there is shown, and a tap previews it.
        backend.put("api/GET_MATERIAL_INFO_URL", material("{\"uploadmaterialid\":\"M1\",\"sort\":\"1\",\"extension\":\"jpg\","
                + "\"imagesourceurl\":\"" + jpg.toURI() + "\"}").replace("\"ispass\":\"6\"", "\"ispass\":\"2\""));
        VisaUploadPicturesActivity approved = Robolectric.buildActivity(VisaUploadPicturesActivity.class, passportPage()).setup().get();
        GridView shown = approved.findViewById(R.id.upload_photo_gridview);
        TestBackend.await(() -> shown.getAdapter() != null);
        // An approved material shows only its uploaded file, with no empty cell to add more: one
        // cell instead of two.
        assertEquals(1, shown.getAdapter().getCount());
        shown.performItemClick(null, 0, 0);
        // Tapping the shown file still opens the preview.
        assertEquals(ImagePreviewFragmentActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void picturesFromTheAlbumReachTheGridOnlyOnTheMainThread() throws Exception {
        // The older upload screen needs only the material answer and a few order extras.
        backend.put("api/GET_MATERIAL_INFO_URL", material(""));
        Intent page = new Intent(RuntimeEnvironment.getApplication(), UploadPicturesActivity.class).putExtra("sub_order_id", "S2")
                .putExtra("classid", "10").putExtra("visa_person_id", "CL9").putExtra("visa_person_status", "0");
        UploadPicturesActivity upload = Robolectric.buildActivity(UploadPicturesActivity.class, page).setup().get();
        GridView slots = upload.findViewById(R.id.upload_photo_gridview);
        TestBackend.await(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 2);
        slots.performItemClick(null, 1, 1); // the add cell, then the album
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout)).performItemClick(null, 1, 1);
        ArrayList<String> picked = new ArrayList<>();
        picked.add("/sdcard/DCIM/a.jpg");
        // The album answers with a list of picked paths under select_photo rather than with a data
        // URI.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_photo", picked));

        // The pick is read on a worker thread; the grid's cells change only once the main thread
        // takes it, so a layout meanwhile never reads a list that is being changed.
        long end = System.currentTimeMillis() + 1000;
        // Polls for up to a second while sleeping on the test thread, which runs no main-looper
        // tasks meanwhile, so any change seen here could only come from the worker thread.
        while (slots.getAdapter().getCount() == 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The grid still has two cells: the worker's result has not been applied yet.
        assertEquals(2, slots.getAdapter().getCount());
        // Once the main thread gets to run queued work, the picked file adds a third cell.
        TestBackend.await(() -> slots.getAdapter().getCount() == 3);
        assertEquals(3, slots.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedFileThatIsNoPictureIsSaidAndNotUploaded() throws Exception {
        backend.put("api/GET_MATERIAL_INFO_URL", material(""));
        // One companion with one reusable upload whose source is the encoded value the decode call
        // is asked about.
        backend.put("api/GET_COMPANION_REUSE_INFO_URL", "{\"code\":100000,\"data\":{\"client_list\":[{\"client_name\":\"王五\",\"uploadmaterials\":["
                + "{\"sort\":\"1\",\"extension\":\"jpg\",\"meterialtype\":\"1\",\"imagesourceurl\":\"ENC-R1\"}]}]}}");
        // The decode call reports no error but returns a file stream that the test expects not to
        // be a picture.
        backend.put("api/RESOURSE_FILE_DECODE_URL", "{\"IsError\":\"false\",\"filestream\":\"AAAA\"}");
        VisaUploadPicturesActivity upload = Robolectric.buildActivity(VisaUploadPicturesActivity.class, passportPage()).setup().get();
        GridView companions = upload.findViewById(R.id.rc_recommend_people);
        // The companion grid fills from client_list, one cell per companion.
        TestBackend.await(() -> companions.getAdapter().getCount() == 1);

        // Tapping the companion asks the decoder for the reused file.
        companions.performItemClick(null, 0, 0);
        // The toast appears after the decode answer is handled, so the test waits for its text.
        TestBackend.await(() -> "文件解密失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("文件解密失败", ShadowToast.getTextOfLatestToast());
        // No encode request was ever sent, so nothing reached the upload chain.
        assertEquals(0, sent.count("RESOURSE_FILE_ENCODE_URL"));
    }
}
