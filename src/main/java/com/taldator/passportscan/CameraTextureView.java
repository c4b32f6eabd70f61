/*
 * Shows a portrait preview from the last back-facing camera, resizes itself to the preview's
 * aspect ratio, and captures photos. The camera opens once the view has a measured size, either
 * from a runnable posted in the constructor or from surfaceCreated, and is released in
 * surfaceDestroyed. While it is open, a handler loop requests auto focus and an accelerometer
 * listener keeps mRotation current. takePicture delivers the JPEG to onPictureTaken, which
 * downsamples, rotates, crops and scales it with cropImage. The bitmap then goes to the listener,
 * and the image is saved to the public pictures folder, with the path reported back.
 */
package com.taldator.passportscan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.taldator.ar.camera.CamParaUtil;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.cache.DiskCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraTextureView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.PictureCallback, Camera.ShutterCallback {
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * Set and cleared by the surface callbacks; openCamera only logs when it is false.
     */
    private boolean isSurfaceCreated = false;
    private boolean hasAutoMode = false;
    /**
     * True from an autoFocus request until its callback runs, so the 5 s loop never stacks
     * requests.
     */
    private boolean isFocusing = false;
    protected Camera.Size mPicSize;
    /**
     * Preview size chosen in openCamera and reapplied in surfaceChanged; null when no optimal size
     * was found.
     */
    private Camera.Size mPreviewSize;
    /**
     * Tracks whether startPreview is in effect, so pausePreview and resumePreview stay paired;
     * takePicture clears it because the camera stops its preview when capturing.
     */
    private boolean mPreviewRunning;
    private Context mContext;
    /**
     * The search loop keeps the last back camera it sees, and nothing resets this to -1
     * afterwards.
     */
    private int mCurrentCameraId = -1; //当前摄像头id,-1代表没有可用的后置摄像头

    /**
     * Read once, by the constructor's posted runnable; later layout changes, including the resize
     * done in openCamera, do not update them.
     */
    protected int mViewWidth;
    protected int mViewHeight;
    /**
     * Only ever 0, 90 or -90; cropImage rotates by 90 minus this, giving 90, 0 or 180 degrees.
     */
    protected int mRotation = 0; //根据传感器计算的照片旋转角度
    protected String mFlashMode;
    protected SensorListener sensorListener;
    protected float mSensorX;
    private SensorManager sensorManager;
    private Sensor sensor;
    private Handler mHandler = new Handler();
    /**
     * Removing itself first drops any queued copy, so only one focus cycle runs at a time;
     * closeCamera removes it to end the loop.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            autoFocus();
            mHandler.postDelayed(CameraTextureView.this.runnable, 5000);
        }
    };

    public CameraTextureView(Context context) {
        this(context, null);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        sensorListener = new SensorListener();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        mFlashMode = Parameters.FLASH_MODE_OFF;


        // The sizes are read in a posted runnable rather than here, where they are still 0;
        // openCamera returns early while they are 0.
        post(new Runnable() {
            @Override
            public void run() {
                mViewWidth = getWidth();
                mViewHeight = getHeight();
                openCamera();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceCreated = true;
        // Rotation readings arrive only while the surface exists.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Before openCamera succeeds there is nothing to restart; openCamera starts the preview
        // itself.
        if (mHolder.getSurface() == null || mCamera == null) {
            return;
        }

        try {
            // The preview is stopped before its size is changed and the display is re-attached.
            mCamera.stopPreview();
            if (mPreviewSize != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                mCamera.setParameters(parameters);
            }

            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();

        } catch (Exception e) {
            LogUtils.Info("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreated = false;
        sensorManager.unregisterListener(sensorListener);
        // Releasing the camera lets it be opened again when the surface is re-created.
        closeCamera();
    }

    public void openCamera() {
        // Logs only; the view-size and mCamera checks below are what return early.
        if (!isSurfaceCreated) {
            //surface还没有创建
            LogUtils.Debug("surface is still not created!");
        }
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            //View还未完成布局
            return;
        }

        // Keeps the two callers, the posted runnable and surfaceCreated, from opening the camera
        // twice.
        if (mCamera != null) {
            return;
        }
        try {
            //获取摄像头数量,默认获取后置为当前摄像头
            int numberOfCameras = Camera.getNumberOfCameras();
            CameraInfo cameraInfo = new CameraInfo();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                    mCurrentCameraId = i;
                }
            }
            // Shows a toast saying there is no camera and leaves mCamera null.
            if (mCurrentCameraId == -1) {
                ToastUtils.toastDetails(mContext, "没有摄像头");
                return;
            }

            mCamera = Camera.open(mCurrentCameraId);
            Parameters params = mCamera.getParameters();
            //设置拍摄出来的照片格式
            params.setPictureFormat(ImageFormat.JPEG);
            //设置预览格式
            params.setPreviewFormat(ImageFormat.NV21);
            //设置闪光灯模式
            params.setFlashMode(mFlashMode);

            //设置进行预览的宽度和高度的接近的最大的尺寸
            int mWidth = mViewWidth;
            int mHeight = mViewHeight;

            //设置拍摄照片的尺寸
            List<Size> pictureSizes = params.getSupportedPictureSizes();
            // CamParaUtil picks from the supported sizes using the view size; a null result keeps
            // the camera's default picture size.
            mPicSize = CamParaUtil.getInstance().getOptimalPicSize(pictureSizes, mWidth, mHeight);
            if (mPicSize != null) {
                params.setPictureSize(mPicSize.width, mPicSize.height);
            }

            //设置预览的宽度和高度
            List<Size> sizes = params.getSupportedPreviewSizes();
            Camera.Size optSize = CamParaUtil.getInstance().getOptimalSize(sizes, mWidth, mHeight);
            if (optSize != null) {
                params.setPreviewSize(optSize.width,optSize.height);

                // Supported preview sizes are landscape, while the display is rotated 90 degrees
                // below, so width and height swap to give the on-screen size.
                int opWidth = optSize.height;//预览尺寸旋转过，需要将真实的尺寸旋转回去
                int opHeight = optSize.width;
                mPreviewSize = optSize;

                // Scales the view so one side equals the view and the other is at least as large,
                // keeping the preview ratio. Example: view 1080x1800 (0.6) and preview 1280x720
                // give 720x1280 (0.5625); because 0.6 > 0.5625, the height becomes 1280*1080/720 =
                // 1920 and the width stays 1080.
                double layoutRatio = 1f * mWidth / mHeight;
                double opRatio = 1f * opWidth / opHeight;
                if (layoutRatio > opRatio) {
                    opHeight = (int) (1f * opHeight * mWidth / opWidth);
                    opWidth = mWidth;
                } else {
                    opWidth = (int) (1f * opWidth * mHeight / opHeight);
                    opHeight = mHeight;
                }

                //根据显示的比例调整
                ViewGroup.LayoutParams lp = this.getLayoutParams();
                lp.width = opWidth;
                lp.height = opHeight;
                setLayoutParams(lp);
            }

            //获取是否支持某个对焦模式
            List<String> modes = params.getSupportedFocusModes();
            // Reset first so a reopened camera is judged only by its own focus modes.
            hasAutoMode = false;
            for (String mode : modes) {
                if (mode.equalsIgnoreCase(Parameters.FOCUS_MODE_AUTO)) {
                    hasAutoMode = true;
                }
            }

            mCamera.setParameters(params);
            //竖屏镜头旋转 调整预览方向
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();


            // Each preview frame goes to onPreviewFrame, which does nothing with it.
            mCamera.setPreviewCallback(this);
            mPreviewRunning = true;
            // Clears a flag that a focus request on a previously released camera may have left
            // set, since that callback never fires.
            isFocusing = false;
            //3s后开始自动对焦,之后每5s对焦一次
            if (hasAutoMode) {
                params.setFocusMode(Parameters.FOCUS_MODE_AUTO);
                // First focus after 3000 ms; the runnable then repeats every 5000 ms until
                // closeCamera.
                mHandler.postDelayed(runnable, 3000);
            }

        } catch (Exception ioe) {
            // Releasing here leaves mCamera null, so a later openCamera call can try again.
            closeCamera();
            ioe.printStackTrace();
        }
    }

    public void closeCamera() {
        if (mCamera != null) {
            // The preview callback is cleared and the focus loop stopped before release, so
            // neither touches a released camera.
            mCamera.setPreviewCallback(null);
            pausePreview();
            mHandler.removeCallbacks(runnable);
            mCamera.release();
            mCamera = null;
        }
    }

    public void pausePreview() {
        if (mPreviewRunning && mCamera != null) {
            mCamera.stopPreview();
            mPreviewRunning = false;
        }
    }

    public void resumePreview() {
        if (mCamera != null && !mPreviewRunning) {
            mCamera.startPreview();
            mPreviewRunning = true;
        }
    }

    public void openFlashMode() {
    }

    /**
     * Reports off when no camera is open, otherwise the camera's current flash mode.
     */
    public String getFlashMode() {
        String flashMode = Parameters.FLASH_MODE_OFF;
        if (mCamera != null) {
            Parameters params = mCamera.getParameters();
            flashMode = params.getFlashMode();
        }
        return flashMode;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    /**
     * Skips the request while one is pending or the preview is stopped, but still returns true; it
     * returns false only when the camera call throws.
     */
    public boolean autoFocus() {
        boolean can = false;
        try {
            if (mCamera != null && mPreviewRunning && !isFocusing) {
                mCamera.autoFocus(new AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        isFocusing = false;
                    }
                });
                // Set after the request is issued; the callback clears it when focusing finishes.
                isFocusing = true;
            }
            can = true;
        } catch (Exception e) {
        }

        return can;
    }

    public void takePicture() {
        if (mCamera != null) {
            // Shutter and JPEG callbacks both go to this view and the raw callback is null; the
            // camera stops its preview for the capture.
            mCamera.takePicture(this, null, this);
            mPreviewRunning = false;
        }
    }

    @Override
    public void onShutter() {
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) { //返回照片数据
        // The first decode targets the chosen picture size. cropImage returns null only after
        // running out of memory, and the retry with a 1024x1024 target downsamples more.
        Bitmap bm = cropImage(mPicSize.width, mPicSize.height, data);

        if (bm == null) {
            bm = cropImage(1024, 1024, data);
        }
        // On success the preview stays stopped; only a failed decode restarts it.
        if (bm != null) {
            if (bitmapListener != null) {
                bitmapListener.onBitmap(bm);
            }
            // A millisecond timestamp names the file, so captures in different milliseconds never
            // overwrite each other.
            String fileName = "BC_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            DiskCache.getInstance();
            File file = DiskCache.getSDCardPublicDir(Environment.DIRECTORY_PICTURES, "BCPassport");
            // JPEG at quality 90; the path is reported only after a successful write.
            boolean saved = savePicture(bm, file, fileName, CompressFormat.JPEG, 90);
            if (saved && bitmapListener != null) {
                bitmapListener.onBitmapPath(new File(file, fileName).getPath());
            }
        } else {
            resumePreview();
        }
    }

    public boolean savePicture(Bitmap bmp, File file, String name, CompressFormat format, int quality) {
        boolean isFlag = false;
        try {

            // A null directory shows an SDCard Error toast and returns false without writing.
            if (file == null) {
                Toast.makeText(mContext, "SDCard Error", Toast.LENGTH_SHORT).show();
                return isFlag;
            }
            // When external storage is not mounted, nothing is written and false is returned.
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (!file.exists()) {// 判断文件目录是否存在
                    // The mkdirs result is only logged; if the folder is still missing, opening
                    // the stream throws FileNotFoundException, which is logged and yields false.
                    boolean flag = file.mkdirs();
                    LogUtils.Debug(""+flag);
                }

                FileOutputStream bos = new FileOutputStream(new File(file, name));
                bmp.compress(format, quality, bos);// 把数据写入文件
                bos.flush();
                bos.close();
                isFlag = true;
            }

        } catch (FileNotFoundException e) {

            LogUtils.Error(e.getMessage(), e);

        } catch (IOException e) {

            LogUtils.Error(e.getMessage(), e);

        }

        return isFlag;
    }

    public interface OnClickBitmapListener {
        void onBitmap(Bitmap bitmap);
        void onBitmapPath(String pathUrl);
    }

    /**
     * Single listener: setting a new one replaces the old, and null stops the callbacks.
     */
    private OnClickBitmapListener bitmapListener;

    public void setOnClickBitmapListener(OnClickBitmapListener listener) {
        bitmapListener = listener;
    }

    class SensorListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {

            Sensor sensor = event.sensor;

            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {//加速传感器
                mSensorX = event.values[0];     //x轴方向的重力加速度，向右为正
                float y = event.values[1];      //y轴方向的重力加速度，向前为正
                float z = event.values[2];      //z轴方向的重力加速度，向上为正
                // An x above 4.5 gives 90, below -4.5 gives -90, and anything between gives 0; for
                // example, x = 6 yields 90 and x = 2 yields 0. y and z are read but not used.
                if (mSensorX > 4.5) {
                    mRotation = 90;
                } else if (mSensorX < -4.5) {
                    mRotation = -90;
                } else {
                    mRotation = 0;
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }


/**
 * Decodes the JPEG in two passes, first bounds only and then with a sample size, so large images
 * are downsampled while decoding.
 */
private Bitmap cropImage(final int requestedWidth, final int requestedHeight, final byte[] image) {
    try {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, options);
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Decode bitmap with inSampleSize set
        if (height > requestedHeight && width > requestedWidth) {
            // Calculate ratios of height and width to the
            // requested height and width
            final float heightRatio = (float) height / (float) requestedHeight;
            // Math.round(r - 0.5) rounds the smaller ratio down. Example: a 4000x3000 image with a
            // 1920x1080 request gives ratios 2.78 and 2.08; 2.08 - 0.5 = 1.58 rounds to 2, so the
            // decoder halves the image to 2000x1500.
            final float widthRatio = (float) width / (float) requestedWidth;
            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = Math.round(Math.min(heightRatio, widthRatio) - 0.5f);
        }
        // Keeps the sample size at least 1, which means no downsampling.
        if (inSampleSize <= 1) {
            inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bm = BitmapFactory.decodeByteArray(image, 0, image.length, options);
        bm = Bitmap.createBitmap(bm);
        // Rotate according to the sensor orientation, then crop to the requested ratio
        final Matrix m = new Matrix();
        final int rheight = bm.getHeight();
        final int rwidth = bm.getWidth();

        // These factors map the decoded size to the request and are used only in the crop branch
        // below.
        final float scaleWidth = ((float) requestedWidth) / rwidth;
        final float scaleHeight = ((float) requestedHeight) / rheight;
        // Rotation is about the center: mRotation 0, 90 or -90 turns the image by 90, 0 or 180
        // degrees.
        m.setRotate(90 - mRotation, rwidth / 2f, rheight / 2f);
        int wSize = rwidth;
        int wHeight = rheight;
        int xOffset = 0;
        int yoffset = 0;
        // Crops only when both decoded sides reach the request; otherwise the whole bitmap is only
        // rotated. The crop keeps the request's ratio on the unrotated bitmap. Continuing the
        // example, 2000x1500 against 1920x1080 gives ratios 1.39 and 1.04, which select the first
        // branch: wHeight = 1080*1.04 = 1125, yoffset = 187, and scale 0.96 yields 1920x1080
        // before rotation.
        if (rwidth >= requestedWidth && rheight >= requestedHeight) {
            float heightRatio = rheight / (float) requestedHeight;
            float widthRatio = rwidth / (float) requestedWidth;
            if (heightRatio > widthRatio) {
                final float factor = scaleWidth;
                wHeight = (int) (requestedHeight * widthRatio);
                yoffset = (rheight - wHeight) / 2;
                m.postScale(factor, factor);
            } else {
                final float factor = scaleHeight;
                wSize = (int) (requestedWidth * heightRatio);
                xOffset = (rwidth - wSize) / 2;
                m.postScale(factor, factor);
            }
        }
        Bitmap b2 = Bitmap.createBitmap(bm, xOffset, yoffset,wSize, wHeight, m, true);
        // createBitmap can return the source itself, so the old bitmap is recycled only when a new
        // one was made.
        if (bm != b2) {
            bm.recycle();
            bm = b2;
        }
        return bm;
    } catch (OutOfMemoryError e) {

        // Running out of memory returns null, which onPictureTaken handles by retrying smaller or
        // resuming the preview.
        e.printStackTrace();
        return null;
    }
}


}
