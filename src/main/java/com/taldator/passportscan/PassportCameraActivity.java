/*
 * Camera screen for photographing a passport or picking one from the gallery, then confirming it
 * before upload. The camera is opened in onResume and closed in onPause. The shutter or a gallery
 * pick fills mCurrentBitmap and shows the preview panel, whose buttons either go back to the live
 * camera or hand the bitmap to PassportUploadActivity. The screen also listens on the bus: type-1
 * CommonEvents close it and type-2 events return it to the live camera. The istack flag ignores
 * further shutter taps until the preview is dismissed.
 */
package com.taldator.passportscan;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.squareup.otto.Subscribe;

/**
 * 护照拍照界面
 */
public class PassportCameraActivity extends BaseFragmentActivity implements View.OnClickListener, CameraTextureView.OnClickBitmapListener {

    /**
     * Request code for the gallery pick; onActivityResult only handles results carrying this code.
     */
    private static final int REQUEST_CODE_MAP = 2;

    protected CameraTextureView mPassportTexture;

    /**
     * Set either from the gallery pick's resolved file path or from the camera's onBitmapPath
     * callback.
     */
    protected String mCurrentImgPath;
    /**
     * The single image under preview. This activity recycles the previous one before each
     * replacement and again in onDestroy.
     */
    protected Bitmap mCurrentBitmap = null;

    //相册
    protected ImageView mPhotoImage;

    protected ImageView mFlashModeImg;

    protected View mPassportPreviewLinear;
    protected ImageView mPassportPreviewImg;
    //防止多次点击
    protected boolean istack = true;

    public PassportCameraActivity() {
    }

    /**
     * Adds no extras. The caller's visa, order and passenger extras are read back from getIntent()
     * when the image is used.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, PassportCameraActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport_camera);
        // Registering lets closeSelf and reTakePhoto receive the CommonEvents that
        // PassportUploadActivity posts.
        BusProvider.getInstance().register(this);

        findViews();

        istack = true;
        // Runs only on create, so the gallery thumbnail shows the newest image at that moment.
        getDCIMImage();
    }

    protected void findViews() {

        mPassportTexture = (CameraTextureView) findViewById(R.id.passportTexture);
        mPassportTexture.setOnClickBitmapListener(this);

        findViewById(R.id.takePictureBtn).setOnClickListener(this);
        findViewById(R.id.passportBack).setOnClickListener(this);

        mPhotoImage = (ImageView) findViewById(R.id.dicmImage);
        mPhotoImage.setOnClickListener(this);
        mFlashModeImg = (ImageView) findViewById(R.id.passportFlashMode);
        mFlashModeImg.setOnClickListener(this);

        mPassportPreviewLinear = findViewById(R.id.passportPreviewLinear);
        mPassportPreviewImg = (ImageView) findViewById(R.id.passportPreviewImg);
        findViewById(R.id.passportPreviewBtnCamera).setOnClickListener(this);
        findViewById(R.id.passportPreviewBtnUse).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is held only while the screen is in the foreground, matching closeCamera in
        // onPause.
        mPassportTexture.openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPassportTexture.closeCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passportBack:
                onBackPressed();
                break;
            case R.id.passportFlashMode:
                String flashMode = mPassportTexture.getFlashMode();
                // The icon is chosen from the mode read before openFlashMode is called, so a
                // current "off" shows the flash-open icon.
                if ("off".equals(flashMode)) {
                    mFlashModeImg.setImageResource(R.drawable.icon_flashopen_xhdpi);
                } else {
                    mFlashModeImg.setImageResource(R.drawable.icon_flash_xhdpi);
                }
                mPassportTexture.openFlashMode();
                break;
            case R.id.dicmImage:{
                Intent intentMapDepot = new Intent();
                intentMapDepot.setAction(Intent.ACTION_PICK);
                intentMapDepot.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentMapDepot, REQUEST_CODE_MAP);
            }
            break;
            case R.id.takePictureBtn:
                // Clears the flag before capturing so a second tap is ignored. reTakePhoto and
                // onBackPressed set it back to true.
                if (istack) {
                    istack = false;
                    mPassportTexture.takePicture();
                }
                break;
            case R.id.passportPreviewBtnCamera:
                //回收mCurrentBitmap
                if (mCurrentBitmap != null) {
                    // The discarded photo is recycled before the preview is hidden.
                    mCurrentBitmap.recycle();
                    mCurrentBitmap = null;
                }
                reTakePhoto();
                break;
            case R.id.passportPreviewBtnUse:
                // The bitmap may already have been recycled, so it is checked before being handed
                // on.
                if (mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
                    // createIntent passes the bitmap through the application object, not as an
                    // intent extra.
                    Intent intent = PassportUploadActivity.createIntent(mActivity, mCurrentBitmap);

                    // Forwards the caller's extras unchanged so that PassportUploadActivity can
                    // pass them on again.
                    intent.putExtra("visa_country_code", getIntent().getStringExtra("visa_country_code"));
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    intent.putExtra("position", getIntent().getStringExtra("position"));
                    intent.putExtra("is_audit_real", getIntent().getStringExtra("is_audit_real"));
                    intent.putExtra("visa_person_id", getIntent().getStringExtra("visa_person_id"));

                    intent.putExtra("passengerInfo", getIntent().getSerializableExtra("passengerInfo"));

                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe
    public void closeSelf(CommonEvent activity) {
        // Type 1 is posted by PassportUploadActivity once a passport was recognised, so this
        // screen closes along with it.
        if (activity.getType() == 1) finish();
    }

    //不用拍照图片,重新来
    @Subscribe
    public void reTakePhoto(CommonEvent event) {
        if (event.getType() == 2) {
            // Type 2 is posted when the user leaves the upload error dialog, so the camera
            // restarts here.
            reTakePhoto();
        }
    }

    /**
     * Re-enables the shutter, restarts the live preview and hides the preview panel.
     */
    private void reTakePhoto() {
        istack = true;
        mPassportTexture.resumePreview();
        mPassportPreviewLinear.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Uri selectedImage = data.getData(); //获取系统返回的照片的Uri
                    // Resolves the picked content Uri to a file path so that it can be decoded
                    // with BitmapFactory.decodeFile.
                    mCurrentImgPath = String_U.getRealFilePath(mActivity, selectedImage);

                    //回收mCurrentBitmap
                    if (mCurrentBitmap != null) {
                        mCurrentBitmap.recycle();
                        mCurrentBitmap = null;
                    }

                    // decodeFile returns null if the file cannot be decoded. showPreviewImage then
                    // falls back to the live camera.
                    mCurrentBitmap = BitmapFactory.decodeFile(mCurrentImgPath);
                    showPreviewImage();
                } catch (Exception e) {
                    // Failures are only logged, and the preview panel stays unchanged.
                    LogUtils.Debug(e.getMessage());
                }
            }
        }
    }

    private void showPreviewImage() {
        mPassportPreviewLinear.setVisibility(View.VISIBLE);
        // Clears the old image first, so a null bitmap never leaves a stale picture behind the
        // panel.
        mPassportPreviewImg.setImageResource(R.drawable.transparent_image);
        if (mCurrentBitmap != null) {
            mPassportPreviewImg.setImageBitmap(mCurrentBitmap);
        } else {
            reTakePhoto();
        }
    }

    protected void getDCIMImage() {
        // This local variable shadows the field, so the field mCurrentImgPath is not changed here.
        String mCurrentImgPath = null;

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = getContentResolver();
        // Asks for JPEG, PNG and BMP images, newest first by DATE_ADDED.
        Cursor mCursor = contentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/bmp"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");

        // Takes the first row whose DATA path is not empty. If none has one, the path stays null
        // and no thumbnail is set.
        while (mCursor.moveToNext()) {
            mCurrentImgPath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            if (!TextUtils.isEmpty(mCurrentImgPath)) {
                break;
            }
        }
        mCursor.close();
        // The thumbnail is made square, with both sides set to 68 dp in pixels.
        int dip2px = DensityUtils.dip2px(this, 68);
        if (!TextUtils.isEmpty(mCurrentImgPath)) {
            Bitmap bitmap = Bitmap_U.getImageThumbnail(mCurrentImgPath, dip2px, dip2px);
            if (bitmap != null) {
                mPhotoImage.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        //回收mCurrentBitmap
        if (mCurrentBitmap != null) {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
        // Takes over the camera's bitmap, which this activity now recycles when replacing it.
        mCurrentBitmap = bitmap;
        showPreviewImage();
    }

    @Override
    public void onBitmapPath(String path) {
        mCurrentImgPath = path;
    }

    @Override
    public void onBackPressed() {
        // When the preview is open, back works like retake and stays on this screen. Only
        // otherwise does the activity close.
        if (mPassportPreviewLinear.getVisibility() == View.VISIBLE) {
            istack = true;
            mPassportPreviewLinear.setVisibility(View.GONE);
            mPassportTexture.resumePreview();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last preview image when the screen goes away.
        if (mCurrentBitmap != null) {
            mCurrentBitmap.recycle();
            mCurrentBitmap = null;
        }
    }
}
