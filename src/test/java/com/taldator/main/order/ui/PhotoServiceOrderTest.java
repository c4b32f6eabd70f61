/*
 * Runs the visa-photo service order through PhotoDetailsActivity and UploadPhotoActivity against
 * canned backend answers. The hall-detail answer describes a paid order with two photo slots and
 * its photo list; the detail screen starts the upload screen, and the upload screen builds its
 * slot grid from that answer. A chosen photo comes back the way the watermark screen returns it,
 * as a new intent together with data in the DataHolder singleton, and the screen then calls the
 * upload and decode endpoints. The submit checks show their two-button dialog straight away on the
 * click, since the second test reads the dialog text without waiting.
 */
package com.taldator.main.order.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.backend.TestBackend;
import com.taldator.main.R;
import com.taldator.net.response.PhotoExtra;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.visaroom3.DataHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job L3: a visa-photo service order from my orders: its detail, the upload screen with a slot per
 * photo, a photo chosen from the album and uploaded (as the watermark screen hands it back), its
 * holder's name, and the submit; and the checks the submit makes first.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoServiceOrderTest {

    /**
     * The three %s are the order status, the paid money and the contents of the photo_list array,
     * which holds zero or more PHOTO objects. photo_number "2" gives two slots. The two imagedescs
     * become the requirements text, each desc followed by a newline.
     */
    private static final String HALL = "{\"code\":100000,\"data\":{\"trade_id\":\"T200\",\"trade_order_status\":\"%s\","
            + "\"create_time\":\"2026-12-01 10:00:00\",\"total_should_pay\":\"30.00\",\"paid_money\":\"%s\","
            + "\"refund_status\":\"0\",\"isThirdOrder\":\"0\",\"photo_number\":\"2\",\"spec_id\":\"7\",\"photo_list\":[%s],"
            + "\"imagesdesc\":[{\"image_url\":\"http://127.0.0.1:1/s.jpg\",\"imagedescs\":[{\"desc\":\"白底\"},{\"desc\":\"两寸\"}]}],"
            + "\"subOrders\":[{\"subOrderSn\":\"S2\",\"type\":\"90\",\"countryCode\":\"JP\",\"shouldPay\":\"30.00\"}],"
            + "\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000000\",\"email\":\"a@b.c\"}}}";
    /**
     * The only %s is the photo's holder name: an empty name or a Latin one trips a submit check.
     */
    private static final String PHOTO = "{\"photo_id\":\"F1\",\"photo_name\":\"%s\",\"photo_url\":\"u1\","
            + "\"photo_handleurl\":\"http://127.0.0.1:1/h1.jpg\",\"photo_status\":1,\"audit_status\":\"1\"}";

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        LoginServer_U.getInstance(RuntimeEnvironment.getApplication()).setUserId("u1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * These are the extras that my orders passes on. The same intent opens either screen, so the
     * second test can start the upload screen directly.
     */
    private static Intent fromMyOrders(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order_sn", "T200")
                .putExtra("trade_type", "90").putExtra("tradeId", "T200").putExtra("sub_order_sn", "S2")
                .putExtra("comment_status", "0").putExtra("from", "签证照片").putExtra("isComplete", false)
                .putExtra("productId", "P2").putExtra("countryCode", "JP");
    }

    private ActivityController<UploadPhotoActivity> upload(Intent intent) throws Exception {
        ActivityController<UploadPhotoActivity> controller = Robolectric.buildActivity(UploadPhotoActivity.class, intent).setup();
        // The grid has two children both when photo_list is empty and when it holds one photo, so
        // the count follows photo_number rather than the list.
        TestBackend.await(() -> ((GridView) controller.get().findViewById(R.id.upload_photo_gridview)).getChildCount() == 2);
        return controller;
    }

    /**
     * Reads the content text of the latest dialog. If no two-button dialog has been shown, this
     * throws.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_content_textView))
                .getText().toString();
    }

    @Test
    public void aPaidPhotoOrderTakesItsPhotosAndSubmitsThem() throws Exception {
        // Status "3" with "30.00" paid and one named photo make a paid order whose detail offers
        // an upload.
        backend.put("api/GET_HALL_DETAIL", String.format(HALL, "3", "30.00", String.format(PHOTO, "张三")));
        PhotoDetailsActivity detail = Robolectric.buildActivity(PhotoDetailsActivity.class, fromMyOrders(PhotoDetailsActivity.class))
                .setup().get();
        // The order number is filled in only after the detail answer has been parsed, so the test
        // polls for it.
        TestBackend.await(() -> "T200".equals(((TextView) detail.findViewById(R.id.order_num)).getText().toString()));
        assertEquals("签证照片", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        TextView next = detail.findViewById(R.id.detail_display_next_button);
        assertEquals("上传照片", next.getText().toString());
        next.performClick();
        Intent toUpload = shadowOf(detail).getNextStartedActivity();
        assertEquals(UploadPhotoActivity.class.getName(), toUpload.getComponent().getClassName());

        ActivityController<UploadPhotoActivity> controller = upload(toUpload);
        UploadPhotoActivity photos = controller.get();
        // Each requirement desc is followed by a newline, including the last one.
        assertEquals("白底\n两寸\n", ((TextView) photos.findViewById(R.id.photo_requirements)).getText().toString());
        GridView slots = photos.findViewById(R.id.upload_photo_gridview);

        // The empty slot picks a photo from the album.
        slots.getChildAt(1).findViewById(R.id.img_photo).performClick();
        // Idling the main looper shows the photo-source dialog that the slot click posted.
        shadowOf(getMainLooper()).idle();
        ListView from = ShadowDialog.getLatestDialog().findViewById(R.id.pop_select_layout);
        // Item 1 opens the album: the started intent's data is the shared images content URI.
        from.performItemClick(from.getChildAt(1), 1, 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(photos).getNextStartedActivity().getData());

        // The watermark screen hands the photo back; it is uploaded and fills the slot.
        backend.put("api/RESOURSE_FILE_UPLOAD_URL", "{\"IsError\":\"false\",\"FilePath\":\"p/new.jpg\"}");
        backend.put("api/RESOURSE_FILE_DECODE_URL", "{\"IsError\":\"false\",\"filestream\":\"AAAA\"}");
        // Filled before newIntent, because the screen reads the handed-back data when the intent
        // arrives. The value is the same one that the decode answer returns.
        DataHolder.getInstance().setData("AAAA");
        // newIntent delivers the intent to the running upload screen with the extras the watermark
        // screen sets, rather than starting a new one.
        controller.newIntent(new Intent(photos, UploadPhotoActivity.class).putExtra("filurl", "ENC1").putExtra("count", 1));
        // The slot's handle URL is filled only once the upload has finished, so the test polls for
        // it.
        TestBackend.await(() -> !TextUtils.isEmpty(((PhotoExtra.PhotoBean) slots.getAdapter().getItem(1)).getPhoto_handleurl()));
        ((EditText) slots.getChildAt(1).findViewById(R.id.name_edit_text)).setText("李四");

        backend.put("api/SUBMIT_PHOTOS", "{\"code\":100000}");
        photos.findViewById(R.id.detail_display_next_button).performClick();
        // The submit request runs in the background, so the test waits until a two-button dialog
        // exists before reading its text.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_twobutton_layout_content_textView) != null);
        assertEquals("提交成功", dialogText());
    }

    @Test
    public void theSubmitWantsAChineseNameForEveryPhotoAndAtLeastOnePhoto() throws Exception {
        // An empty photo list gives the no-photo check.
        backend.put("api/GET_HALL_DETAIL", String.format(HALL, "3", "30.00", ""));
        UploadPhotoActivity photos = upload(fromMyOrders(UploadPhotoActivity.class)).get();
        photos.findViewById(R.id.detail_display_next_button).performClick();
        assertEquals("请先上传照片", dialogText());

        // Each case replaces the detail answer and builds a fresh upload screen, so only one check
        // fails each time.
        backend.put("api/GET_HALL_DETAIL", String.format(HALL, "3", "30.00", String.format(PHOTO, "")));
        photos = upload(fromMyOrders(UploadPhotoActivity.class)).get();
        photos.findViewById(R.id.detail_display_next_button).performClick();
        assertEquals("请填写姓名", dialogText());

        // A Latin-letter name passes the blank check but fails the Chinese-name check.
        backend.put("api/GET_HALL_DETAIL", String.format(HALL, "3", "30.00", String.format(PHOTO, "Li Si")));
        photos = upload(fromMyOrders(UploadPhotoActivity.class)).get();
        photos.findViewById(R.id.detail_display_next_button).performClick();
        assertEquals("请填写中文姓名", dialogText());
    }
}
