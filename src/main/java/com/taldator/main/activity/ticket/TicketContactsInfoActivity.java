/*
 * Shows and edits one traveller's ticket form and can attach photos to its image fields. The
 * caller passes a TicketContactsHolder and an edit flag through createIntent, and onCreate hands
 * the holder's group list to a TicketCustomView. When the view reports an image click, the chosen
 * ImageView and InfoList are kept and a camera or gallery pick starts. onActivityResult then
 * resolves the file path and uploads the file, and onResponse writes the returned URL into that
 * InfoList and shows the image. The confirm button checks required fields and returns the updated
 * holder with result code 300.
 */
package com.taldator.main.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.XNActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.object.TicketContactsHolder;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.ticket.GroupList;
import com.taldator.net.response.ticket.InfoList;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;
import com.taldator.views.ticket.TicketCustomView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TicketContactsInfoActivity extends BaseActivity implements View.OnClickListener, TicketCustomView.UploadOnClick, OnResponseListener {

    protected TicketCustomView mTicketCustomView;

    protected LinearLayout mContactsLinear;

    /**
     * Form data received from the caller; findViews and validateInfo dereference it, so it must be
     * present in the launching Intent.
     */
    private TicketContactsHolder mTemplateGroupList;

    /**
     * Read from KEY_CAN_EDIT; it is passed to the custom view and decides whether the confirm
     * button is shown.
     */
    protected boolean mCanEdit = false;

    /**
     * Together with mInfoList, holds the image field that was clicked last; the upload reply
     * writes into both, so they must stay set until that reply arrives.
     */
    private ImageView mSelectImage;

    private InfoList mInfoList;

    public static final String KEY_GROUP_LIST = "keyGroupList";
    public static final String KEY_CAN_EDIT = "keyCanUpdate";

    /**
     * Packs the holder and the flag under the two keys that getIntents reads back.
     */
    public static Intent createIntent(Context context, TicketContactsHolder ticketContactsHolder, boolean canUpdate) {
        Intent intent = new Intent(context, TicketContactsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GROUP_LIST, ticketContactsHolder);
        bundle.putBoolean(KEY_CAN_EDIT, canUpdate);
        intent.putExtras(bundle);
        return intent;
    }

    private void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The containsKey checks keep the defaults when an extra is absent: a null holder
                // and mCanEdit set to false.
                if (bundle.containsKey(KEY_GROUP_LIST)) {
                    mTemplateGroupList = (TicketContactsHolder) bundle.getSerializable(KEY_GROUP_LIST);
                }

                if (bundle.containsKey(KEY_CAN_EDIT)) {
                    mCanEdit = bundle.getBoolean(KEY_CAN_EDIT, false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_contacts_info);
        getIntents();
        findViews();
    }

    private void findViews() {
        CustomerTitleView mTitleView = (CustomerTitleView) findViewById(R.id.contactsPopupTitle);
        mTitleView.setMiddleText(getString(R.string.ticket_chuxingrenxinxi));
        mTitleView.setRightImage(R.drawable.btn_customer_service_gray);
        mTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {
            @Override
            public void onClickRight() {
                startActivity(new Intent(mActivity, XNActivity.class));
            }

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }
        });
        mContactsLinear = (LinearLayout) findViewById(R.id.contactsPopupLinear);
        mTicketCustomView = new TicketCustomView(mActivity);
        // The custom view renders the holder's group list and reports image clicks back through
        // setUploadOnClick.
        mTicketCustomView.setData(mTemplateGroupList.getGroupList(), mCanEdit);
        mTicketCustomView.setUploadOnClick(this);
        mContactsLinear.addView(mTicketCustomView);

        View sureBtn = findViewById(R.id.contactsPopupSure);
        sureBtn.setOnClickListener(this);
        // The confirm button is visible only when mCanEdit is false; otherwise it is INVISIBLE and
        // still takes up its layout space.
        if (!mCanEdit) {
            sureBtn.setVisibility(View.VISIBLE);
        } else {
            sureBtn.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.contactsPopupSure:
                if (validateInfo()) {
                    Intent intent = new Intent(mActivity, TicketInfoWriteActivity.class);
                    // Copies the view's current data into the holder before returning it. The
                    // extra key equals KEY_GROUP_LIST, and 300 is the result code the caller
                    // receives.
                    mTemplateGroupList.setGroupList(mTicketCustomView.getData());
                    intent.putExtra("keyGroupList", mTemplateGroupList);
                    setResult(300, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 验证有木有完成填写
     * */
    private boolean validateInfo() {
        // Walks the list in order and stops at the first item whose isRequired is "1" and whose
        // return value is empty, showing a toast that names that field. A null group list passes.
        GroupList groupList = mTemplateGroupList.getGroupList();
        if (groupList != null) {
            List<InfoList> list = groupList.getList();
            for (int k = 0; k < list.size(); k++) {
                InfoList infoList = list.get(k);
                if (infoList.getIsRequired().equals("1") && TextUtils.isEmpty(infoList.getReturnValue())) {
                    Toast_U.showToast(mActivity, getString(R.string.ticket_fill) + infoList.getNameCn());
                    return false;
                }

            }
        }
        return true;
    }

    @Override
    public void onClick(ImageView imageView, InfoList ticketViewHolder, int type) {
        // Stores the clicked field so the later upload reply knows where to write. Type 100 takes
        // a photo and type 200 opens the gallery; both use the type as the request code that
        // onActivityResult checks.
        mSelectImage = imageView;
        mInfoList = ticketViewHolder;

        if (100 == type) { // 拍照
            showTakePhoto(type);
        } else if (200 == type) { // 相册
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, type);
        }
    }

    /** 暂时未使用 */
    @Override
    public void onClickTransferService(String value) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled pick is ignored, and an empty path skips the
        // upload.
        if ((requestCode == 100 || requestCode == 200) && resultCode == RESULT_OK) {
            String filePath = getImagePath(data);
            if (!TextUtils.isEmpty(filePath)) {


            /* 生成图片名字 */
                DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                // The upload name is "ticket" plus the current time as yyyyMMddHHmmss plus
                // ".jpeg", so two picks within the same second get the same name.
                Calendar calendar = Calendar.getInstance();
                String imageName = df.format(calendar.getTime());
                String fileName = "ticket" + imageName + ".jpeg";
                /* 若按钮本身就是要被填充图片的控件，则不必再setImageBitmap,在此处直接上传图片 */
                uploadFile(fileName, filePath);
            }
        }
    }

    private String getImagePath(Intent data) {
        String path = "";
        // A null Intent is treated as a camera result, because the camera writes to the
        // EXTRA_OUTPUT file; that path is returned only when Environment_U reports the SD card as
        // usable.
        if (data == null) { // 拍照
            if (Environment_U.isSdCardEnable()) {
                path = CAMER_PHOTO_PATH;
            }
        } else { // 相册
            // For a gallery pick, the content Uri is queried for its MediaStore DATA column. The
            // empty string is returned if the cursor is null, has no row or lacks the column.
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Path of the file the camera is asked to write; showTakePhoto sets it and getImagePath reads
     * it back.
     */
    private String CAMER_PHOTO_PATH;
    private final String PHOTO_EXTENSION = "jpg";

    private void showTakePhoto(int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp names the photo file, which is placed in the external storage
        // root with the jpg extension.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + "." + PHOTO_EXTENSION;
       Uri photoUri = null;
       //适配7.0
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            photoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));

        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));

        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, type);
    }

    private void uploadFile(String fileName, String filePath) {
        // Nothing is uploaded and no dialog is shown if the image cannot be decoded.
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);
        if (bitmapOrg != null) {
            showDialog();
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
            try {
                // Compresses the bitmap to JPEG at quality 10 to keep the payload small. An
                // OutOfMemoryError is caught and leaves whatever bytes were written, and a
                // ByteArrayOutputStream stays readable after it is closed.
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            } finally {
                IO_U.closeIO(bOutStream);
            }
            // The JPEG bytes are sent as a Base64 string, with file classify "5", through URL_U's
            // encoded POST map; this activity receives the reply as the OnResponseListener.
            String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);

            NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
            mUploadFileRequestVo.setFileName(fileName);
            mUploadFileRequestVo.setFileStream(fileStream);
            mUploadFileRequestVo.setFileClassify("5");

            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        // The progress dialog opened in uploadFile is dismissed on every reply.
        dismissDialog();
        if (responseVo instanceof GetUploadFileResponseVo) {
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {
                // Success means getIsError does not parse as true. Boolean.parseBoolean returns
                // false for null and for any text other than "true" (ignoring case), so those
                // replies count as success.
                boolean isSuccess = !Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError()) ? true : false;
                if (isSuccess) {
                    String traveller_entry_img = mGetUploadFileResponseVo.getFilePath();
                    // The returned file path is appended to a fixed base URL and stored as the
                    // field's return value, which lets validateInfo treat a required image field
                    // as filled.
                    String img_url = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;
                    if (!TextUtils.isEmpty(img_url)) {
                        mInfoList.setReturnValue(img_url);
                        DataTransfer.getDataTransferInstance(this).requestImage(mSelectImage, img_url, R.drawable.ic_loading);
                    } else {
                        Toast_U.showToast(this, getString(R.string.ticket_pic_upload_error));
                    }
                } else {
                    Toast_U.showToast(this, getString(R.string.ticket_pic_upload_error));
                }
            } else {
                Toast_U.showToast(this, getString(R.string.ticket_pic_upload_error));
            }
        } else {
            Toast_U.showToast(this, getString(R.string.ticket_pic_upload_error));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // Network errors end the same way as a failed upload: the dialog closes and the error
        // toast is shown.
        dismissDialog();
        Toast_U.showToast(this, getString(R.string.ticket_pic_upload_error));
    }

}
