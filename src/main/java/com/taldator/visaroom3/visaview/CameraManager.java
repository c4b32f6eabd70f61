/*
 * Drives one android.hardware.Camera that previews into a SurfaceHolder, handling opening,
 * parameter setup, display orientation, focus, capture and switching between back and front
 * cameras. Opening, focusing and capture are queued on a single-thread executor, so those tasks
 * run one at a time, in the order they were submitted, off the caller's thread. Each open releases
 * the old camera, opens the new one, applies parameters, sets orientation and starts the preview,
 * in that order. The first preview frame then queues a focus and marks the preview as running. The
 * two volatile flags gate focus, capture and switching, and the JPEG bytes or a failure go to the
 * stored TakePictureListener.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.app.BaseActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraManager {
    /**
     * Held weakly so the manager does not keep the context alive; each use calls get() and skips
     * its work when the context has been collected.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Set after Camera.open returns and cleared by releaseCamera; it is read and written from the
     * executor thread and other threads, hence volatile.
     */
    volatile private boolean IsCameraOpen;
    /**
     * Becomes true only when a non-empty preview frame arrives; stopPreview and a finished capture
     * clear it.
     */
    volatile private boolean IsCameraStartPreview;

    private Camera camera;
    /**
     * Facing used by the next open; it also decides the zoom reset, the picture size rule and the
     * orientation formula.
     */
    private int CameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceHolder mHolder;
    private ExecutorService mExecutor;
    private TakePictureListener takePictureListener;

    /**
     * Raw sensor orientation from CameraInfo, not the rotation applied to the preview display.
     */
    private int degree;

    CameraManager(Context context) {
        contextWeakReference = new WeakReference<>(context);
        // A single worker thread serializes camera tasks, so a focus or capture queued after an
        // open runs after that open has finished.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Stores the holder for startPreview and queues an open; a missing holder or surface only
     * shows a toast.
     */
    void openCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null || surfaceHolder.getSurface() == null) {
            toast("相机还未准备好");
        } else {
            mHolder = surfaceHolder;
            openCamera();
        }
    }

    /**
     * Posts the toast to the UI thread so it can be called from the executor; the cast requires
     * the context to be a BaseActivity.
     */
    private void toast(final String text) {
        if (contextWeakReference != null) {
            final Context context = contextWeakReference.get();
            if (context == null) return;
            ((BaseActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    void FocusCamera() {
        // Runs on the executor, so it cannot overlap a pending open; a one-shot autofocus with no
        // callback is requested only while the camera is open and previewing.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (IsCameraOpen && IsCameraStartPreview) {
                    Log_U.Log_d("cameraLog", "FocusCamera2");
                    camera.autoFocus(null);
                }
            }
        });
    }

    private void openCamera() {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Releases any held camera first, so reopening after a facing switch never
                    // holds two cameras at once.
                    releaseCamera();
                    camera = Camera.open(CameraFacing);
                    IsCameraOpen = camera != null;
                    if (IsCameraOpen) {
                        initCameraParameters();
                    } else {
                        toast("相机初始化失败");
                    }
                } catch (RuntimeException e) {
                    releaseCamera();
                    toast("请先开放照相机权限");
                }
            }
        });
    }

    /**
     * 初始化相机参数
     */
    private void initCameraParameters() {
        // Runs on the executor thread inside openCamera's try block, so an exception here lands in
        // its catch.
        if (IsCameraOpen) {
            Camera.Parameters mCameraParameters = camera.getParameters();
            String flash = mCameraParameters.getFlashMode();
            // A null mode means the camera does not support flash, or white balance, so these are
            // changed only when a value is reported.
            if (!TextUtils.isEmpty(flash)) {
                mCameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            String balance = mCameraParameters.getWhiteBalance();
            if (!TextUtils.isEmpty(balance)) {
                mCameraParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            }
            // Camera.Parameters.set takes any string key; the pair is passed to the driver as is.
            mCameraParameters.set("orientation", "portrait");
            // Zoom is reset to 0 only for a camera that is not the back one and reports zoom
            // support.
            if (CameraFacing != Camera.CameraInfo.CAMERA_FACING_BACK && mCameraParameters.isZoomSupported()) {
                mCameraParameters.setZoom(0);
            }

            List<Camera.Size> previewSizes = mCameraParameters.getSupportedPreviewSizes();
            Context context = contextWeakReference.get();
            // With no context, sizes, focus, orientation and preview are all skipped, and the
            // camera stays open without a preview.
            if (context != null) {
				WindowManager wm = (WindowManager)
						context.getSystemService(Context.WINDOW_SERVICE);
				// Screen height over width is the target for preview width over height; e.g. a
				// 1080x1920 screen gives 1.7777…, rounded half-up to 1.778, which matches a
				// 1920x1080 preview exactly.
				double height = (double)wm.getDefaultDisplay().getHeight();
				double width = (double) wm.getDefaultDisplay().getWidth();
				double dv = height / width;
				double dv2 = new BigDecimal(dv)
						.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				Camera.Size size = CameraSizeUtil.
						getSuitablePreviewSize(previewSizes, dv2);

				mCameraParameters.setPreviewSize(size.width, size.height);
				List<Camera.Size> sizes = mCameraParameters.getSupportedPictureSizes();

				// getSuitableSize sorts the supported picture-size list in place before choosing.
				Camera.Size newSize = getSuitableSize(sizes);
				mCameraParameters.setPictureSize(newSize.width, newSize.height);

				setAutoFocusInternal(mCameraParameters);
				// Parameters are applied before orientation and preview start, so the preview
				// begins with the chosen sizes and focus mode.
				camera.setParameters(mCameraParameters);
				setOrientation(camera);
				startPreview();
			}
        }
    }

    private void setAutoFocusInternal(Camera.Parameters mCameraParameters) {
        if (IsCameraOpen) {
            // Falls back to the first supported mode when auto focus is not listed.
            List<String> focuses = mCameraParameters.getSupportedFocusModes();
            if (focuses.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            } else {
                mCameraParameters.setFocusMode(focuses.get(0));
            }
        }
    }

    private void startPreview() {
        if (IsCameraOpen && mHolder != null) {
            try {
                camera.setPreviewDisplay(mHolder);
                // The first delivered frame queues a focus and then sets the preview flag, so
                // focus and capture stay disabled until a real frame arrives.
                camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        FocusCamera();
                        IsCameraStartPreview = data != null && data.length > 0;
                    }
                });
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            toast("相机还未准备好");
        }
    }

    private void stopPreview() {
        // Stops only a preview that actually started, so stopping twice or before any frame does
        // nothing.
        if (IsCameraOpen && IsCameraStartPreview) {
            camera.stopPreview();
            IsCameraStartPreview = false;
        }
    }

    private boolean getAutoFocus() {
        Camera.Parameters parameters = camera.getParameters();
        String focus = parameters.getFocusMode();
        // Substring match, so any focus mode whose name contains the auto value counts.
        return focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    void takePicture(final TakePictureListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null listener keeps the previously stored one.
                if (listener != null) {
                    takePictureListener = listener;
                }
                // When not open and previewing, the stored listener, if any, gets
                // takePictureFailed on the executor thread.
                if (IsCameraOpen && IsCameraStartPreview) {
                    takePictureInternal();
                } else if (takePictureListener != null) {
                	takePictureListener.takePictureFailed();
                }
            }
        });
    }

    private void takePictureInternal() {
        try {
            // Only the JPEG callback is given; shutter and raw callbacks are null.
            camera.takePicture(null, null, null, pictureCallback);
        } catch (RuntimeException e) {
            e.printStackTrace();
            // After a failed capture the camera is released, so a new open is needed before
            // capturing again.
            releaseCamera();
            if (takePictureListener != null) {
                takePictureListener.takePictureFailed();
            }
        }
    }

    void switchCamera(SurfaceHolder surfaceHolder) {
        final int count = Camera.getNumberOfCameras();
        // Switching needs at least two cameras.
        if (count <= 1) {
            toast("未发现前置摄像头");
        } else if (surfaceHolder != null && IsCameraOpen && IsCameraStartPreview) {
            CameraFacing = CameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ?
                    Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            openCamera(surfaceHolder);
        }
    }

    public boolean IsCameraOpne() {
        return IsCameraOpen;
    }

    public boolean IsCameraStartPreview() {
        return IsCameraStartPreview;
    }

    int getCameraDegree() {
        return degree;
    }

    /**
     * Does nothing when no camera is held; otherwise it stops the preview, clears callbacks,
     * releases the camera and resets the fields that gate later calls.
     */
    void releaseCamera() {
        if (camera != null) {
            stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            IsCameraOpen = false;
        }
    }

    private void setOrientation(Camera mCamera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(CameraFacing, info);
        Context context = contextWeakReference.get();
        if (context != null) {
			int rotation = ScreenUtil.getDisplayRotation(context);
			int degrees = 0;
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// Front camera: the sum is negated to compensate for mirroring; e.g. orientation
				// 270, rotation 0 gives 270, then (360 - 270) % 360 = 90.
				degrees = (info.orientation + rotation) % 360;
				degrees = (360 - degrees) % 360;
			} else {
				// Back camera: e.g. orientation 90, rotation 0 gives (90 - 0 + 360) % 360 = 90;
				// adding 360 keeps the value non-negative.
				degrees = (info.orientation - rotation + 360) % 360;
			}
			degree = info.orientation;
			mCamera.setDisplayOrientation(degrees);
		}
    }

    /**
     * Orders sizes by width + height, largest first; equal sums compare as 0.
     */
    private Comparator<Camera.Size> comparator = new Comparator<Camera.Size>() {
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            return o1.width + o1.height > o2.width + o2.height ? -1 :
                    (o1.width + o1.height < o2.width + o2.height ? 1 : 0);
        }
    };

    /**
     * Picks a picture size: for a non-front camera 1920x1080 if supported, otherwise the middle size.
     */
    private Camera.Size getSuitableSize(List<Camera.Size> sizes) {
        Camera.Size size = null;
        // Sorts the caller's list in place.
        Collections.sort(sizes, comparator);
        if (CameraFacing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // E.g. 7 sizes give middle = 3, the fourth largest; a 1920x1080 entry still wins even
            // after index 3, because only that match stops the loop.
            int middle = sizes.size() / 2;
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i).width == 1920 && sizes.get(i).height == 1080) {
                    size = sizes.get(i);
                    break;
                } else if (i == middle) {
                    size = sizes.get(i);
                }
            }
        } else {
            // Front camera: the fourth largest size when there are more than four, otherwise the
            // second largest.
            size = sizes.size() > 4 ? sizes.get(3) : sizes.get(1);
        }
        return size;
    }

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops its preview after a capture, so focus and capture stay disabled
            // until the preview flag is set again.
            IsCameraStartPreview = false;
            if (takePictureListener != null) {
                // Empty or null data is reported as a failure.
                if (data != null && data.length > 0) {
                    takePictureListener.takePictureSuccess(data, camera);
                } else {
                    takePictureListener.takePictureFailed();
                }
            }
        }
    };
}
