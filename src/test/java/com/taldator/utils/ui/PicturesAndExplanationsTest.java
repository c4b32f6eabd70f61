/*
 * Robolectric tests open the shared picture screens as the upload screens do. Gallery acts as the
 * media store, with three photos in two albums, and PhotoSelectActivity_U lists them. collect
 * gathers the grid's check boxes so the tests can tick photos directly and read back the paths
 * handed back. The preview tests build ImagePreviewFragmentActivity from DrawableData lists and
 * check its page title, deletion and recreation. The last test checks the explanation page's texts
 * and the full-screen video's start position and completion result.
 */
package com.taldator.utils.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taldator.backend.TestViews.find;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.taldator.backend.TestBackend;
import com.taldator.bean.DrawableData;
import com.taldator.main.R;
import com.taldator.main.view.countrystrategy.FullScreenVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Job Q4: the shared picture screens as the upload screens open them: picking photos from the
 * phone's albums (up to the number the caller allows), the full-screen preview of pictures handed
 * back to the caller, the explanation page and the full-screen video that reports how far it got.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndExplanationsTest {

    /** The phone's media store: three photos in two albums, without thumbnails. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, and each row has eight values in a fixed
            // order. MatrixCursor.addRow throws IllegalArgumentException when the value count
            // differs from the column count, so the picker's projection must have eight columns in
            // this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI, such as the thumbnail table, gets an empty cursor, so no photo has a
            // thumbnail.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // The rows come with the highest id first, so c.jpg is the first photo; bucket b1
                // ("Camera") holds c and a, and bucket b2 ("Pictures") holds b.
                cursor.addRow(new Object[] {"3", "b1", null, "/sdcard/DCIM/c.jpg", "c.jpg", "c", 10, "Camera"});
                cursor.addRow(new Object[] {"2", "b2", null, "/sdcard/Pictures/b.jpg", "b.jpg", "b", 10, "Pictures"});
                cursor.addRow(new Object[] {"1", "b1", null, "/sdcard/DCIM/a.jpg", "a.jpg", "a", 10, "Camera"});
            }
            return cursor;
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

    private TestBackend backend;

    /**
     * Walks the view tree depth first and adds check boxes in child order; it does not look inside
     * a check box.
     */
    private static void collect(android.view.View view, ArrayList<CheckBox> boxes) {
        if (view instanceof CheckBox) {
            boxes.add((CheckBox) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), boxes);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void photosArePickedUpToTheLimitAndPreviewedFullScreen() throws Exception {
        // The provider is registered under the media store's authority, so the picker's queries
        // reach Gallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        // The caller allows at most two photos.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity_U.class)
                .putExtra("photo_select_count", 2);
        PhotoSelectActivity_U picker = Robolectric.buildActivity(PhotoSelectActivity_U.class, pick).setup().get();
        ListView grid = picker.findViewById(R.id.multiphoto_gridview);
        ArrayList<CheckBox> boxes = new ArrayList<>();
        // Waits for the adapter and for laid-out children, since collect only sees rows that exist
        // as views.
        TestBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        collect(grid, boxes);
        assertEquals(3, boxes.size()); // one row of three photos
        ListView albums = picker.findViewById(R.id.album_select_listview);
        // One entry for all photos and one for each of the two albums.
        assertEquals(3, albums.getAdapter().getCount()); // all photos, then the two albums

        picker.findViewById(R.id.top_title_right_textView).performClick();
        // Confirming with nothing ticked only shows a toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        boxes.get(0).setChecked(true);
        boxes.get(2).setChecked(true);
        CheckBox third = boxes.get(1);
        third.setChecked(true);
        // With the limit of 2 reached, a third tick is refused with a toast and undone.
        assertEquals("最多只能选取2张照片！", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isChecked());
        picker.findViewById(R.id.top_title_right_textView).performClick();
        assertTrue(picker.isFinishing());
        // The paths are handed back in grid order: box 0 is c.jpg and box 2 is a.jpg.
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_photo");
        assertEquals(2, picked.size());
        assertEquals("/sdcard/DCIM/c.jpg", picked.get(0));
        assertEquals("/sdcard/DCIM/a.jpg", picked.get(1));

        // The caller previews what it holds, from the picture tapped; back hands the pictures back.
        ArrayList<DrawableData> pictures = new ArrayList<>();
        for (String path : picked) {
            DrawableData picture = new DrawableData();
            picture.image_path = "file://" + path;
            pictures.add(picture);
        }
        // Index 1 opens on the second picture, so the title reads "2/2".
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewFragmentActivity.class)
                .putExtra("image_preview", pictures).putExtra("image_preview_index", 1);
        ActivityController<ImagePreviewFragmentActivity> opened = Robolectric.buildActivity(ImagePreviewFragmentActivity.class, preview);
        // Opened for its result, as the upload screens open it to edit what they hold: the shown
        // picture can be deleted, after a confirmation.
        shadowOf(opened.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), "com.taldator.visaroom.VisaUploadPicturesActivity"));
        ImagePreviewFragmentActivity viewer = opened.setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.top_title_center_textView)).getText().toString());
        View delete = viewer.findViewById(R.id.top_title_right_imageButton);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The right button of the two-button dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_right_button).performClick();
        shadowOf(getMainLooper()).idle();
        // After the delete, one picture is left and the title reads "1/1".
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.top_title_center_textView)).getText().toString());
        viewer.findViewById(R.id.top_title_back_left_imageButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        // Back returns RESULT_OK with the one remaining picture under "select_photo".
        assertEquals(1, ((ArrayList<?>) shadowOf(viewer).getResultIntent().getSerializableExtra("select_photo")).size());
    }

    @Test
    public void aPreviewedPictureStillShowsAfterThePreviewIsRecreated() throws Exception {
        ArrayList<DrawableData> pictures = new ArrayList<>();
        // Two pictures with the same file but different descriptions, so a page can be told apart
        // by its text.
        for (String desc : new String[] {"护照首页", "签证页"}) {
            DrawableData picture = new DrawableData();
            picture.image_path = "file:///sdcard/DCIM/a.jpg";
            picture.desc = desc;
            pictures.add(picture);
        }
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewFragmentActivity.class)
                .putExtra("image_preview", pictures);
        // With no index extra, the preview opens on the first picture: "1/2".
        ActivityController<ImagePreviewFragmentActivity> opened = Robolectric.buildActivity(ImagePreviewFragmentActivity.class, preview).setup();
        shadowOf(getMainLooper()).idle();

        // A rotation rebuilds the screen and the pages that its pager had kept.
        opened.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals("1/2", ((TextView) opened.get().findViewById(R.id.top_title_center_textView)).getText().toString());
        // find looks through the pager's views for the first picture's description, so the rebuilt
        // page must show it.
        assertNotNull(find(opened.get().findViewById(R.id.detail_item_viewpager), "护照首页"));
    }

    @Test
    public void aPhotoTickedBeforeChangingAlbumIsTheOneHandedBack() throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        // No count extra, so the picker's own limit applies.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity_U.class);
        PhotoSelectActivity_U picker = Robolectric.buildActivity(PhotoSelectActivity_U.class, pick).setup().get();
        ListView grid = picker.findViewById(R.id.multiphoto_gridview);
        ArrayList<CheckBox> boxes = new ArrayList<>();
        TestBackend.await(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        collect(grid, boxes);
        boxes.get(0).setChecked(true); // c.jpg, of the Camera album

        // The Pictures album, holding b.jpg alone, is opened from the album list.
        picker.findViewById(R.id.top_title_center_textView).performClick();
        ListView albums = picker.findViewById(R.id.album_select_listview);
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            View row = albums.getAdapter().getView(i, null, albums);
            // The row whose text starts with the album name "Pictures" is clicked, with its
            // position as id.
            if (((TextView) row.findViewById(R.id.item_bucket_photo_textView)).getText().toString().startsWith("Pictures")) {
                albums.performItemClick(row, i, i);
            }
        }
        // Advances the main-thread clock 300 ms so work posted with a delay, after the album
        // change, runs before the confirm.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        picker.findViewById(R.id.top_title_right_textView).performClick();
        ArrayList<String> picked = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_photo");
        assertEquals(1, picked.size());
        // The photo ticked in the Camera album is still handed back after the Pictures album is
        // opened.
        assertEquals("/sdcard/DCIM/c.jpg", picked.get(0));
    }

    @Test
    public void anExplanationShowsItsTextAndAFinishedVideoReportsItself() {
        Intent explain = new Intent(RuntimeEnvironment.getApplication(), ExplainActivity.class)
                .putExtra("from", "领区列表").putExtra("insurance_content", "台湾通行证由户籍所在地受理");
        ExplainActivity page = Robolectric.buildActivity(ExplainActivity.class, explain).setup().get();
        // The "from" extra becomes the page title.
        assertEquals("领区列表", ((TextView) page.findViewById(R.id.top_title_center_textView)).getText().toString());
        assertEquals("台湾通行证由户籍所在地受理",
                ((TextView) page.findViewById(R.id.insurance_explain_text_textView)).getText().toString());

        // The video intent carries a start position of 4000 ms, an empty second argument and the
        // video URL.
        FullScreenVideoActivity video = Robolectric.buildActivity(FullScreenVideoActivity.class,
                FullScreenVideoActivity.createIntent(RuntimeEnvironment.getApplication(), 4000, "", "http://127.0.0.1:1/files/embassy.mp4"))
                .setup().get();
        VideoView player = video.findViewById(R.id.embassvideoview);
        assertEquals("http://127.0.0.1:1/files/embassy.mp4", shadowOf(player).getVideoURIString());
        // The player is already at the 4000 ms passed in the intent.
        assertEquals(4000, player.getCurrentPosition());
        // The leave-full-screen button shows its icon.
        assertTrue(((android.widget.ImageView) video.findViewById(R.id.iv_full_screen)).getDrawable() != null);
        // Completion is triggered by hand with a null player, as Robolectric plays no media.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        // A finished video closes its screen with result code 103 and isFinish set to true.
        assertEquals(103, shadowOf(video).getResultCode());
        assertTrue(shadowOf(video).getResultIntent().getBooleanExtra("isFinish", false));
    }
}
