/*
 * Shows the live camera feed on a surface and ties the camera's lifetime to that surface. Surface
 * creation opens the camera, a size or format change rebinds and restarts the preview, and
 * destruction releases the camera. The camera and previewing fields are shared by openCamera,
 * closeCamera, startPreview and stopPreview. The previewing flag stops a start or stop from being
 * sent twice, and closeCamera always stops the preview before it releases the camera.
 */
package com.taldator.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览视图
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Context context; // 上下文
    private Camera camera; // 相机对象
    /**
     * Only startPreview and stopPreview change this flag; surfaceChanged restarts the camera
     * directly and leaves it as it is.
     */
    private boolean previewing = false; // 预览标志
    private SurfaceHolder holder; // 预览句柄

    /**
     * 构造函数
     * @param context 上下文
     */
    public CameraPreview(Context context) {
        // Passes null attributes so that code construction and layout inflation both register the
        // holder callback.
        this(context, null);
    }

    /**
     * The AR screen's layout inflates the preview.
     */
    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化预览
        holder = this.getHolder();
        // Without this registration the three surface callbacks below are never called, so the
        // camera would never open or close.
        holder.addCallback(this);
        // Older platform versions need the push-buffer type for a camera preview surface; newer
        // ones set it on their own.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // 打开相机
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // 关闭相机
        closeCamera();
    }

    /**
     * Stops, rebinds and restarts the preview for the new surface. A failed stop, for example when
     * no preview is running, is swallowed so the restart still runs, and a failed restart is only
     * logged. If the camera is still null because opening failed, both steps throw and are caught.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // surface改变
        if (holder.getSurface() != null) {
            try {
                camera.stopPreview();
            } catch (Exception e) {
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                LogUtils.Info("CameraPreview", "Error starting camera preview: " + e.getMessage());
            }
        }
    }

    /**
     * 硬件是否存在相机
     * @param context 上下文
     * @return true/false
     */
    private boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 打开相机预览
     */
    public void openCamera() {
        try {
            // The null check makes repeated calls do nothing while a camera is held. Camera.open()
            // with no argument opens the first back-facing camera, which is the camera that
            // FEATURE_CAMERA reports. Any exception is logged at debug level and is not rethrown.
            if (hasCameraFeature(context) && camera == null) {
                camera = Camera.open();
                // Rotates the preview image 90 degrees clockwise before it is drawn.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                startPreview();
            }
        } catch (Exception e) {
            LogUtils.Debug("CameraPreview", "开启相机异常 :" + e.getMessage());
        }
    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        if (camera != null) {
            // Clears any frame callback before the release, so no frame is delivered to it after
            // that point.
            camera.setPreviewCallback(null);
            stopPreview();
            camera.release();
            // Resetting to null lets a later openCamera call open the camera again.
            camera = null;
        }
    }

    /**
     * 开始相机预览
     */
    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * 停止相机预览
     */
    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }
}
