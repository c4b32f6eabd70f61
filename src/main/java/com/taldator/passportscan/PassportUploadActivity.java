/*
 * Screen that shows the chosen passport image under a looping scan-line animation while the image
 * is uploaded on a background thread to the passport scan endpoint. The bitmap comes from the
 * application object, where createIntent stored it, and the screen finishes at once if none is
 * there. A response with PassportInfo posts a type-1 event to close the camera screen and posts
 * the info on the bus. It then opens PassportInfomationActivity with the caller's extras and
 * finishes. Any failure shows a dialog: the left button posts a type-2 event, which returns the
 * camera to live preview, and closes this screen; the right button uploads again.
 */
package com.taldator.passportscan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.taldator.library.nineoldandroids.animation.ObjectAnimator;
import com.taldator.main.R;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.http.ImageUploadTask;
import com.taldator.main.object.FileUploadBean;
import com.taldator.main.util.ImageUtils;
import com.taldator.otto.BusEx;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.views.MyDialog;
import com.taldator.visaroom.PassportInfomationActivity;
import com.elverex.freetrip.core.algorithm.filter.GaussianFilter;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.request.ScanPassportRequestVo;
import com.up.freetrip.domain.param.response.ScanPassportResponseVo;
import com.up.freetrip.domain.passport.PassportInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 护照上传界面
 */
public class PassportUploadActivity extends AutoBindViewActivity implements ImageUploadTask.OnUploadListener {

    /**
     * Shared with PassportCameraActivity, which may recycle it, so the code checks isRecycled
     * before use.
     */
    protected Bitmap mBitmap;
    protected ImageView mPassportImage;
    protected ImageView mPassportAnimImage;
    /**
     * Bound to the main looper so that scanError can show its dialog from the upload thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept so the animation can be cancelled on the next layout pass and in onDestroy.
     */
    private ObjectAnimator mScanAnimator;

    public static Intent createIntent(Context context, Bitmap bitmap) {
        //通过Application传递Bitmap
        FreeTripApp.getInstance2().setBitmap(bitmap);

        Intent intent = new Intent(context, PassportUploadActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passport_upload);

        resolve();
        // Without a bitmap there is nothing to upload, so the screen closes before any views are
        // bound.
        if (mBitmap == null) {
            finish();
            return;
        }
        mPassportImage = (ImageView) findViewById(R.id.passportUploadImage);
        mPassportAnimImage = (ImageView) findViewById(R.id.passportUploadAnimImage);

        initData();
    }

    protected void resolve() {

        mBitmap = FreeTripApp.getInstance2().getBitmap();

    }

    /**
     * 1.显示图片并开始扫描动画
     * 2.发送http上传图片
     * 3.拿到passportInfo后通过Bus发送事件
     * 4.finish();自己
     * 5.开启PassportInfomationActivity
     */
    protected void initData() {
        if (mBitmap != null) {
            mPassportImage.setImageBitmap(mBitmap);
        }

        // The image height is known only after layout. The listener fires on every layout pass and
        // is never removed, so each pass replaces the previous animator.
        mPassportImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mPassportImage.getMeasuredHeight();

                if (mScanAnimator != null) {
                    mScanAnimator.cancel();
                }
                // Slides the scan image from the top of the passport image down by its full
                // measured height.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mPassportAnimImage, "translationY", 0, height);
                mScanAnimator = animator;

                animator.setRepeatMode(-1);
                // A repeat count of -1 makes the sweep repeat without end, one 2-second pass at a
                // time, until it is cancelled.
                animator.setRepeatCount(-1);
                animator.setDuration(2000);
                animator.start();
            }
        });


        // The upload starts right away, without waiting for the first layout pass.
        beginUpload();
    }

    protected void beginUpload() {
        // The network and image work run on a new thread; the result comes back through onFinish.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The camera screen may have recycled the shared bitmap, and that case is reported
                // as a scan error.
                if (mBitmap.isRecycled()) {
                    scanError();
                    return;
                }
                // Downsampled copy of the image, decoded so that each side stays near the
                // 400-pixel target.
                Bitmap b = getSmallBitmap(mBitmap);
                GaussianFilter mGaussian = new GaussianFilter(1, 1.0f);
                int[] param = ImageUtils.GetIntArrayFromBitmap(b);
                int[] output = new int[param.length];
                mGaussian.filter(param, b.getWidth(), b.getHeight(), output);
                ImageUtils.CreateBitmapFromIntArray(output, b.getWidth(), b.getHeight(), ImageUtils.eColorFormat.eRGB);
                // A timestamp in the name gives each upload its own file name.
                String fileName = "BC_upload" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                List<FileUploadBean> filePaths = new ArrayList<FileUploadBean>(1);
                FileUploadBean fub = new FileUploadBean();
                // The uploaded bytes are the full-size mBitmap encoded as PNG.
                fub.setBuffer(bitmap2Bytes(mBitmap));
                fub.setFileName(fileName);
                filePaths.add(fub);
                // This activity is the listener, so the response arrives in onFinish parsed as
                // ScanPassportResponseVo.
                new ImageUploadTask(PassportUploadActivity.this, ScanPassportResponseVo.class).postBytes(Constants.BASE_URL + new ScanPassportRequestVo().uri, null, filePaths);
            }
        }.start();
    }

    /**
     * Encodes the bitmap as PNG. If it is already recycled, nothing is written and an empty array
     * is returned.
     */
    protected static byte[] bitmap2Bytes(Bitmap mBitmap) {
        //防止recycled
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (!mBitmap.isRecycled()) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
        }
        return baos.toByteArray();

    }

    @Override
    public void onClick(View v) {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onFinish(int id, String json, ResponseVo vo) {
        // isDestroyed needs API 17, as the RequiresApi annotation states. A result arriving after
        // destruction is ignored.
        if (!isDestroyed()) {
            if (vo != null) {
                ScanPassportResponseVo response = (ScanPassportResponseVo) vo;
                PassportInfo passportInfo = response.getData();
                if (passportInfo != null) {
                    // Closes the camera screen through its closeSelf subscriber.
                    BusProvider.getInstance().post(new CommonEvent<PassportCameraActivity>().setType(1));
                    BusProvider.getInstance().post(passportInfo);
                    ((BusEx) BusProvider.getInstance()).postStick(passportInfo);
                    Intent intent = new Intent(PassportUploadActivity.this, PassportInfomationActivity.class);

                    intent.putExtra("visa_country_code", getIntent().getStringExtra("visa_country_code"));
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    intent.putExtra("position", getIntent().getStringExtra("position"));
                    intent.putExtra("is_audit_real", getIntent().getStringExtra("is_audit_real"));
                    intent.putExtra("visa_person_id", getIntent().getStringExtra("visa_person_id"));
                    intent.putExtra("passengerInfo", getIntent().getSerializableExtra("passengerInfo"));

                    startActivity(intent);
                    // Finishing here means that back from the information screen does not return
                    // to this screen.
                    finish();
                } else {
                    scanError();
                }
            } else {
                scanError();
            }
        }
    }

    protected void scanError() {

        // The dialog must be shown on the main thread. Calls from the upload thread are reposted
        // through mHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //在主线程中
            showErrorDialog();
        } else {
            //不在主线程中
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });
        }
    }

    protected void showErrorDialog() {
        MyDialog dialog = Dialog_U.showHintDialog(this,
                getString(R.string.xs_scan_tishi),
                getString(R.string.xs_scan_tip),
                getString(R.string.xs_scan_retry), getString(R.string.xs_scan_retry2));
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
                // Type 2 makes the camera screen hide its preview and restart the camera.
                BusProvider.getInstance().post(new CommonEvent<PassportCameraActivity>().setType(2));
                finish();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
                // Retries with the same mBitmap, and returns to the isRecycled check first.
                beginUpload();
            }
        });
        dialog.show();
    }

    /**
     * 计算适当的缩放比例
     *
     * @return 缩放比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片原始大小
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images within the target on both sides keep a factor of 1. Example: 3000x2000 against
        // 400x400 gives round(5.0)=5 and round(7.5)=8, and the smaller value, 5, is returned.
        if (height > reqHeight || width > reqWidth) {
            // 计算实际的缩放比
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 两次解析图片
     *
     * @return 图片
     */
    public static Bitmap getSmallBitmap(Bitmap bitmap) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Both decodes need encoded bytes, so the bitmap is first round-tripped through PNG. The
        // first decode only fills outWidth and outHeight.
        byte[] buffer = bitmap2Bytes(bitmap);
        BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 400, 400);

        //使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The second decode produces the downsampled bitmap, a new object separate from the one
        // passed in.
        bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The animation repeats forever, so it is cancelled when the screen is destroyed.
        if (mScanAnimator != null) {
            mScanAnimator.cancel();
        }
        super.onDestroy();
    }
}
