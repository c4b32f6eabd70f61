/*
 * Takes a portrait photo with an in-screen camera view, or picks one from the gallery, and hands
 * it on as Base64 to a result screen. A shutter press shows the progress dialog and takes a
 * picture. The capture is rotated, capped at 2500 pixels per side and saved. The saved file is
 * read back into image and photoStr and posted for an environment check. The check reply either
 * shows a confirm panel with the processed bitmap, or reopens the camera with a toast for the
 * first failed check. A gallery pick skips the server check: it is recompressed and sent straight
 * to the result screen. The fields image, photoStr, bitmap and takeCount carry state between these
 * steps, and takeCount round-trips through the result screen.
 */
package com.taldator.visaroom3;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.DensityUtils;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUploadFileEncodeRequestVo;
import com.taldator.net.request.GetUploadFileEncodeResponseVo;
import com.taldator.net.request.photo.PhotoEnviromentCheckRequestData;
import com.taldator.net.request.photo.PhotoEnviromentCheckRequestVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.photo.PhotoEnviromentCheckRreponseVo;
import com.taldator.net.response.photo.PhotoEnviromentCheckRsponseData;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom3.visaview.CameraView;
import com.taldator.visaroom3.visaview.FileTool;
import com.taldator.visaroom3.visaview.TakePictureListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import mtopsdk.common.util.StringUtils;

/**
 * app传给后台照片
 */
public class PhotoTakeAndCheckActivity extends BaseActivity implements View.OnClickListener, ResponseListener, OnResponseListener
{
    private CameraView surfaceView;
    private ImageView iv_back;
    private TextView tips;
    private TextView tv_teach;
    private TextView tv_top_tips;
    /**
     * Shot counter passed to the result screen as "takenums"; tv_use adds one, and result code
     * 1015 replaces it with the returned "count" plus one.
     */
    private int takeCount=0;


    private RelativeLayout rl_take_normal;
    private RelativeLayout rl_use;
    private ImageView iv_image;
    private TextView tv_retake;
    private TextView tv_use;
    /**
     * Progress dialog shown from the shutter press until the check reply, an error, a failed
     * capture or a missing network closes it.
     */
    private ProgressDialog dialog;
    private ImageView camera_choose_album;

    /**
     * Bytes of the last photo: first the raw camera capture, then the saved file's bytes from
     * dealBitmap, or the recompressed gallery JPEG.
     */
    private byte[] image;
    private static final int GALLERY_CODE = 1030;
    /**
     * Base64 form of image; it is the payload of the check request and the data put into
     * DataHolder for the result screen.
     */
    private String photoStr;
    private String brsEncodeStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_take_and_check_layout);
        // initView must run before getDCIMImage, which writes the latest-photo thumbnail into
        // camera_choose_album; initDialog must run before any shutter click shows dialog.
        initView();
        initDialog();
        getDCIMImage();//显示最新图片
    }

    private void initView() {
        surfaceView = (CameraView) findViewById(R.id.camera_surface_view);
        ImageView camera_eye_line = (ImageView) findViewById(R.id.camera_eye_line);
        ImageView camera_eye_line_without_circle = (ImageView) findViewById(R.id.camera_eye_line_without_circle);

        // Preview height for a 4:3 portrait frame as wide as the screen; for a 1080 px wide
        // display h = 1440, and both eye guide images get a top margin of 0.43 * 1440 = 619 px.
        int h = (int) (getWindowManager().getDefaultDisplay().getWidth() * (4.0 / 3));
        getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.MarginLayoutParams vpg2 = (ViewGroup.MarginLayoutParams) camera_eye_line.getLayoutParams();
        vpg2.setMargins(0, (int) (h * 0.43), 0, 0);
        camera_eye_line.setLayoutParams(vpg2);
        ViewGroup.MarginLayoutParams vpg3 = (ViewGroup.MarginLayoutParams) camera_eye_line_without_circle.getLayoutParams();
        vpg3.setMargins(0, (int) (h * 0.43), 0, 0);
        camera_eye_line_without_circle.setLayoutParams(vpg3);


        findViewById(R.id.camera_turn_camera).setOnClickListener(this);
        findViewById(R.id.camera_take_photo).setOnClickListener(this);
        tips = (TextView) findViewById(R.id.tips);
        tv_top_tips = (TextView) findViewById(R.id.tv_top_tips);
        rl_take_normal = (RelativeLayout) findViewById(R.id.rl_take_normal);
        camera_choose_album = (ImageView) findViewById(R.id.camera_choose_album);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_teach = (TextView) findViewById(R.id.tv_teach);
        camera_choose_album.setOnClickListener(this);
        tv_teach.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_use = (RelativeLayout) findViewById(R.id.rl_use);
        tv_retake = (TextView) findViewById(R.id.tv_retake);
        tv_use = (TextView) findViewById(R.id.tv_use);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_use.setOnClickListener(this);
        tv_retake.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Pairs with releaseCamera in onPause, so the preview is reopened each time the screen
        // comes back to the front.
        if (surfaceView != null) {
            surfaceView.refreshCamera();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        surfaceView.releaseCamera();
        super.onPause();
    }

    /*
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // 旋转图片 动作
        Bitmap bitmapcheck = null;
        // Rotation by angle degrees; createBitmap fits the rotated bounds, so at 90 degrees a
        // 4000x3000 bitmap comes back as 3000x4000.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        try {
            // If there is not enough memory for the rotated copy, the input bitmap is returned
            // unrotated instead of failing.
            bitmapcheck = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {//捕获异常则使用系统原始bitmap
            bitmapcheck = null;
        }
        if (bitmapcheck == null) {
            bitmapcheck = bitmap;
        }
        // The input is recycled only when a new bitmap was made, so callers must use the returned
        // bitmap and drop their reference to the argument.
        if (bitmap != bitmapcheck) {//检查到变化后，回收内存
            bitmap.recycle();
        }
        return bitmapcheck;
    }

    /**
     * Processed photo shown in the confirm panel; it is recycled on retake and on result code
     * 1015, and replaced by the next dealBitmap call.
     */
    Bitmap bitmap = null;
    /**
     * Kept as a field so the hint dialog's own left-button listener can dismiss it.
     */
    private MyDialog myDialog;

    private void initDialog()
    {
        // Not cancelable, so a back press does not close it by itself; the key listener instead
        // calls dismissDialog on back key down, and returns false so normal key handling still
        // runs.
        dialog = new ProgressDialog(this);
        dialog.setTitle(getString(R.string.newmaintabfragmentactivity_notice));
        dialog.setMessage("正在通过本地环境检测...");
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    dismissDialog();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(final View v)
    {
        if (v.getId() == R.id.camera_choose_album) {
            // Opens a picker over external images; resolveActivity is checked first, since
            // startActivityForResult throws when no app can handle the intent. The pick returns to
            // onActivityResult with GALLERY_CODE.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, GALLERY_CODE);
            } else {
                Toast_U.showToast(this, "打开相册失败！");
            }
        } else if (v.getId() == R.id.camera_turn_camera) {//摄像头翻转
            surfaceView.switchCamera();
        } else if(v.getId() == R.id.camera_take_photo){
            // The shutter is disabled until the capture callback arrives, so a second tap cannot
            // start another capture while one is pending.
            dialog.show();
            v.setClickable(false);
            v.setEnabled(false);
            surfaceView.takePicture(new TakePictureListener() {
                @Override
                public void takePictureSuccess(byte[] data, Camera camera) {
                    // type 0 tells dealBitmap to apply the camera view's rotation degree; the
                    // button is re-enabled only after the check request has been sent or refused.
                    image = data;
                    photoEnviromentCheck(data, 0);
                    v.setEnabled(true);
                    v.setClickable(true);
                }
                @Override
                public void takePictureFailed() {
                    // On capture failure the dialog is closed and the shutter is re-enabled so the
                    // user can try again.
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast_U.showToast(mActivity, "拍照失败");
                            v.setEnabled(true);
                            v.setClickable(true);
                        }
                    });
                }
            });
        
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_teach) {
            Intent intent = new Intent();
            intent.setClass(PhotoTakeAndCheckActivity.this, PhotoTeachActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_use) {
            // Confirm step after a passed check; photoStr goes to the result screen through
            // DataHolder, not as an intent extra. A result code of 1015 from that screen is
            // handled in onActivityResult as a retake.
            takeCount ++;
            Toast_U.showToast(this,"环境检测通过");
            Intent intent = new Intent();
            intent.setClass(PhotoTakeAndCheckActivity.this, PhotoResultActivity.class);
            DataHolder.getInstance().setData(photoStr);
            intent.putExtra("takenums",takeCount);
            startActivityForResult(intent, 3003);

        } else if (v.getId() == R.id.tv_retake) {
            // Retake drops the previewed bitmap, restarts the preview and switches back from the
            // confirm panel to the shooting controls.
            bitmap.recycle();
            surfaceView.refreshCamera();
            rl_use.setVisibility(View.GONE);
            rl_take_normal.setVisibility(View.VISIBLE);
        }
    }

    private String getExtension(String filePath) {
        int iDoc = filePath.lastIndexOf(".");
        String sExt = filePath.substring(iDoc + 1, filePath.length());
        Log_U.Log_v("uploadFile", "extension="+sExt);
        return sExt;
    }

    /**
     * Order matters: decode the capture, rotate and cap it, save it with FileTool, then read the
     * saved file back. After this, image and photoStr hold the saved file's bytes, not the raw
     * camera data.
     */
    private void dealBitmap(byte[] file, int type) {
        Bitmap mBitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
        bitmap = dealBitmap(mBitmap, 2500, type);
        String filePath = FileTool.saveFileWithSuffix(this, bitmap);
        image = getBytes(filePath);//纯粹的照片内容
        photoStr = Base64.encodeToString(image, Base64.DEFAULT);
    }

    private void photoEnviromentCheck(byte[] file, int type) {
        // Without a network, the photo is not processed at all and the dialog is closed, leaving
        // image as the raw capture.
        if(NetWorkInfo_U.isNetworkAvailable(this)) {
            dealBitmap(file, type);
            PhotoEnviromentCheckRequestVo requestVo = new PhotoEnviromentCheckRequestVo();
            PhotoEnviromentCheckRequestData requestData = new PhotoEnviromentCheckRequestData();
            requestData.setFile(photoStr);
            requestVo.setData(requestData);
            // The reply is handled by the two-argument onResponse, which recognises it by its
            // PhotoEnviromentCheckRreponseVo type.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this,this,requestVo,PhotoEnviromentCheckRreponseVo.class);
            HashMap<String,String> postMap = URL_U.assemURLUploadFilePostData(this,requestVo);
            mUpdateResponseImpl.startNetPost(Constants.PHOTO_ENVIROMENT_CHECK,postMap);
        } else {
            dialog.dismiss();
            Toast_U.showToast(this,R.string.net_work_error_str);
        }
    }

    private void fileEncode(int item, String key, String filetype, String sort, String extension, String fileStream,
                            String thumbnailHeight, String thumbnailWidth) {
        String s = sort;
        if (TextUtils.isEmpty(s)) {
            s = "0";
        }

        GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = new GetUploadFileEncodeRequestVo();
        mGetUploadFileEncodeRequestVo.setKey(key);
        mGetUploadFileEncodeRequestVo.setFileClassify("5");
        mGetUploadFileEncodeRequestVo.setFileName(filetype + "_" + s + "_" + item + "." + extension);
        LogUtils.Debug("joinUrl", "fileName = " + mGetUploadFileEncodeRequestVo.getFileName());
        mGetUploadFileEncodeRequestVo.setFileStream(fileStream);
        if (String_U.equal(filetype, "1")) {
            mGetUploadFileEncodeRequestVo.setThumbnailHeight(thumbnailHeight);
            mGetUploadFileEncodeRequestVo.setThumbnailWidth(thumbnailWidth);
        }
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mGetUploadFileEncodeRequestVo, GetUploadFileEncodeResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mGetUploadFileEncodeRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_ENCODE_URL, postMap);
    }
   //压缩选图尺寸，下载加载快速
    private Bitmap dealBitmap(Bitmap bitmap,int max,int type) {
        // Rotation (camera shots only) and scaling go into one matrix, so createBitmap makes a
        // single new bitmap; gallery type values skip the rotation.
        Matrix matrix = new Matrix();
        if(type == 0) matrix.postRotate(surfaceView.getDegree());

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //限制图片尺寸
        if (width > max || height > max) {
            int newHeight;
            int newWidth;
            // Multiplying before dividing keeps integer precision; 3000 * 2500 = 7,500,000 is well
            // inside int range for the 2500 cap.
            if (height > width) {
                newHeight = max;
                newWidth = width * newHeight / height;
            } else {
                newWidth = max;
                newHeight = height * newWidth / width;
            }
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 缩放图片动作。
            matrix.postScale(scaleWidth, scaleHeight);
        }
        // 旋转图片。
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    //本地拍照图片解码并旋转
    private void showPicture(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream input = new ByteArrayInputStream(data);

        SoftReference<Bitmap> softRef = new SoftReference<>(
                BitmapFactory.decodeStream(input, null, options));

        bitmap = rotaingImageView(90, softRef.get());
    }


    // 关闭activity时，获得数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Branches are checked in order: any result other than RESULT_OK or 1015 closes the
        // dialog, 1015 is a retake from the result screen, and only RESULT_OK with data reaches
        // the gallery branch.
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK or 1015 just closes the progress dialog.
        if (resultCode != RESULT_OK && resultCode != 1015) {
            dialog.dismiss();
        } else if (resultCode == 1015) {
            // Count returned by the result screen, default 0, plus one; for example a returned
            // count of 2 makes takeCount 3 for the next shot.
            takeCount = data.getIntExtra("count", 0);
            takeCount ++;
            if (bitmap != null) {
                bitmap.recycle();
            }
            surfaceView.refreshCamera();
            rl_use.setVisibility(View.GONE);
            rl_take_normal.setVisibility(View.VISIBLE);
        } else if (data == null) {
            dialog.dismiss();
        } else if (requestCode == GALLERY_CODE) {
            Uri uri = data.getData();
            // An empty path covers both an unreadable uri and a failed lookup; after a lookup
            // exception the hint dialog and this toast both appear.
            String stringPath = uriToStringPath(uri, this);

            if (TextUtils.isEmpty(stringPath)) {
                Toast.makeText(this, "找不到图片路径", Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(stringPath);
                // Files above 10 * 1024 * 1024 = 10,485,760 bytes are refused before decoding. A
                // missing file reports length 0, passes this test, and then fails in getImage with
                // a null bitmap.
                if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, "图片过大无法进行检测", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    Bitmap bitmapOrg = getImage(stringPath);
                    if (bitmapOrg == null) {
                        Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        return;
                    }
                    // Recompressed at JPEG quality 100; closing a ByteArrayOutputStream has no
                    // effect, so toByteArray after the finally block still returns whatever
                    // compress wrote.
                    ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
                    try {
                        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, bOutStream);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } finally {
                        IO_U.closeIO(bOutStream);
                    }
                    image = bOutStream.toByteArray();
                    photoStr = Base64.encodeToString(image, Base64.DEFAULT);

                    // Gallery photos go to the result screen directly, without the server
                    // environment check used for camera shots.
                    Intent intent = new Intent();
                    intent.setClass(PhotoTakeAndCheckActivity.this, PhotoResultActivity.class);
                    DataHolder.getInstance().setData(photoStr);
                    intent.putExtra("takenums",takeCount);
                    startActivityForResult(intent, 3003);
                }
            }
        } else {
            dialog.dismiss();
        }
    }

    // 对图片进行缩放处理
    public static Bitmap getImage(String imagepath) {
        // Returns null when the file cannot be opened or decoded, since bitmap is still null when
        // the exceptions are caught; on success the bitmap is turned by the file's stored
        // orientation from Bitmap_U.
        Bitmap bitmap = null;
        BitmapFactory.Options options;
        FileInputStream is = null;
        File file = new File(imagepath);
        int degree = Bitmap_U.readPictureDegree(file.getAbsolutePath());
        try {
            is = new FileInputStream(imagepath);
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight, which are just logged here.
            bitmap = BitmapFactory.decodeFile(imagepath, options);
            options.inInputShareable = true;
            options.inDither = false;
            options.inPurgeable = true;
            options.inTempStorage = new byte[12 * 1024];
            int realwidth = options.outWidth;
            int realheight = options.outHeight;
            Log_U.SystemOut("图片真实高度" + realheight + "宽度" + realwidth);
            // Fixed sample size 2 halves both sides whatever the real size, so a 4000x3000 file
            // decodes to 2000x1500.
            options.inSampleSize = 2;
            options.inJustDecodeBounds = false;

            if (is != null) {
                // Decodes through the already open stream's descriptor with the same options; the
                // stream is closed in finally on every path.
                bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(),
                        null, options);
            }
            bitmap = Bitmap_U.rotateBitmap(bitmap, degree);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    /**
     * 读取图片内容转换成byte[]类型
     * @param filePath
     * @return
     */
    public static byte[] getBytes(String filePath){
        // Reads the whole file in 1000-byte chunks into memory; returns null if the file is
        // missing or a read fails.
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 根据uri获取图片路径
     *
     * @param uri
     * @return
     */
    public String uriToStringPath(Uri uri, Context context) {
        // A null uri gives null. A uri with no scheme or the file scheme uses its path, and the
        // content scheme asks the media provider for the DATA column. Any other scheme, a missing
        // row or a missing column leaves the result null.
        String imgPath = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            try {
                if (scheme == null){
                    imgPath = uri.getPath();
                }else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    imgPath = uri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                     String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        Cursor cursor = context.getContentResolver().query(
                                uri, filePathColumn, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                                if (columnIndex > -1) {
                                    imgPath = cursor.getString(columnIndex);
                                }
                            }
                            cursor.close();
                        }
                }
            } catch (Exception exception){
                // Any exception during the lookup is reported as a storage and camera permission
                // hint, and the method still returns whatever path it had, usually null.
                showItofferDialog("选择照片失败，请在“设置-权限管理“中允许我们使用存储和相机权限");
            }
        }
        return imgPath;
    }

    private void showItofferDialog(String msg) {
        myDialog = Dialog_U.showHintDialog(this, -1, "提示", msg, "确认", "", 2);
        // Only the left button has an action, dismissing the dialog; the right button does
        // nothing.
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                myDialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {

            }
        });

        myDialog.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        surfaceView.releaseCamera();
    }
    //本地相册最新照片检测、显示
    protected void getDCIMImage() {
        // Finds the newest JPEG, PNG or BMP in external storage, ordered by DATE_ADDED descending.
        // The first row with a non-empty DATA path wins, and its thumbnail goes on the album
        // button.
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor mCursor = contentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png", "image/bmp"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        String mCurrentImgPath = null;
        while (mCursor.moveToNext()) {
            mCurrentImgPath = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            if (!TextUtils.isEmpty(mCurrentImgPath))
                break;
        }
        mCursor.close();
        int dip = 68;
        // The thumbnail bound is 68 dp in both directions, converted to pixels for this screen's
        // density.
        int mimit = DensityUtils.dip2px(this, (float) dip);
        if(!TextUtils.isEmpty(mCurrentImgPath)) {
            Bitmap bmp = Bitmap_U.getImageThumbnail(mCurrentImgPath, mimit, mimit);
            // If no image is found or the thumbnail cannot be made, the album button keeps the
            // image from its layout.
            if (bmp != null) {//作图片是否存在的校验
                camera_choose_album.setImageBitmap(bmp);
            }
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo)
    {


    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo)
    {
        // Both the base class dialog and the local progress dialog are closed before the reply is
        // read, whatever its outcome.
        dismissDialog();
        dialog.dismiss();
        if (responseVo instanceof PhotoEnviromentCheckRreponseVo) {
            PhotoEnviromentCheckRreponseVo mResponse = (PhotoEnviromentCheckRreponseVo) responseVo;
            // Code 100000 marks a handled request; any other code shows the server message and
            // restarts the preview.
            if (mResponse.getCode() == 100000) {
                PhotoEnviromentCheckRsponseData data = mResponse.getData();
                if (data != null) {
                    // A total result of "1" shows the processed bitmap from dealBitmap in the
                    // confirm panel and hides the tips. Any other value restarts the camera and
                    // shows the tips again.
                    if (data.getTotal_result().equals("1")) {
                        rl_use.setVisibility(View.VISIBLE);
                        rl_take_normal.setVisibility(View.GONE);
                        iv_image.setImageBitmap(bitmap);
                        tips.setVisibility(View.GONE);
                        tv_top_tips.setVisibility(View.GONE);
                    } else {
                        surfaceView.refreshCamera();


                        tips.setVisibility(View.VISIBLE);
                        tv_top_tips.setVisibility(View.VISIBLE);
                        // Checks are tried in a fixed order, and only the first field equal to "0"
                        // picks the toast; when none is "0", the server message is shown instead.
                        if (data.getResult().getBfsimilarity().equals("0")) {
                            Toast_U.showToast(this, "背景相似度高！");
                        } else if (data.getResult().getDarkillum().equals("0")) {
                            Toast_U.showToast(this, "光线过于黑暗！");
                        } else if (data.getResult().getEyegaze().equals("0")) {
                            Toast_U.showToast(this, "视线不正常！");
                        } else if (data.getResult().getEyeskew().equals("0")) {
                            Toast_U.showToast(this, "眼睛歪斜！");
                        } else if (data.getResult().getFacepose().equals("0")) {
                            Toast_U.showToast(this, "人脸未正对镜头！");
                        } else if (data.getResult().getShoulderskew().equals("0")) {
                            Toast_U.showToast(this, "背景相似度高！");
                        } else if (data.getResult().getUnbalanceillum().equals("0")) {
                            Toast_U.showToast(this, "阴阳脸！");
                        } else {
                            Toast_U.showToast(this, mResponse.getMessage());
                        }

                    }
                } else {
                    Toast_U.showToast(this, mResponse.getMessage());
                    tips.setVisibility(View.VISIBLE);
                    tv_top_tips.setVisibility(View.VISIBLE);
                    surfaceView.refreshCamera();
                }

            } else {
                Toast_U.showToast(this, mResponse.getMessage());
                surfaceView.refreshCamera();
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
    {
        // On a network or parse error the dialogs close, the shared error toast is shown and the
        // preview is restarted, so the user can shoot again.
        dialog.dismiss();
        dismissDialog();
        toastError();
        surfaceView.refreshCamera();
    }

    public static String unicode2String(String unicode) {

        // Blank input gives null rather than an empty string.
        if (StringUtils.isBlank(unicode)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (true) {
            int i = unicode.indexOf("\\u", pos);
            if (i == -1) {
                sb.append(unicode.substring(pos));
                return sb.toString();
            }
            sb.append(unicode.substring(pos, i));
            if (i + 5 < unicode.length()) {
                pos = i + 6;
                sb.append((char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16));
            } else {
                // 末尾不完整的转义原样保留
                sb.append(unicode.substring(i));
                return sb.toString();
            }
        }

    }

}
