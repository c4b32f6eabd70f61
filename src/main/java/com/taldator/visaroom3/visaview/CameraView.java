/*
 * Owns one CameraManager and forwards calls to it. The camera opens when the surface is created
 * and is released when the surface is destroyed. Callers reopen or release it around their own
 * lifecycle through refreshCamera and releaseCamera. Capture, camera switching, focus and the
 * orientation degree are all delegated.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera preview of the visa photo screen: a SurfaceView that opens the camera through
 * {@link CameraManager} once its surface exists, focuses on a tap, and passes on capture, switch
 * and release.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	private CameraManager cameraManager;

	public CameraView(Context context) {
		this(context, null);
	}

	public CameraView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		cameraManager = new CameraManager(context);
		// Registering as the holder's callback is what triggers the first open, once the surface
		// exists.
		getHolder().addCallback(this);
	}

	/**
	 * Opens the camera again on this view's surface and restarts its preview, e.g. after a
	 * capture or when the screen comes back.
	 */
	public void refreshCamera() {
		// Before the surface exists nothing is opened here; surfaceCreated opens the camera when
		// the surface appears.
		if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
			cameraManager.openCamera(getHolder());
		}
	}

	public void switchCamera() {
		cameraManager.switchCamera(getHolder());
	}

	public void takePicture(TakePictureListener listener) {
		cameraManager.takePicture(listener);
	}

	/**
	 * The sensor orientation of the open camera, by which a captured picture is turned upright.
	 */
	public int getDegree() {
		return cameraManager.getCameraDegree();
	}

	public void releaseCamera() {
		cameraManager.releaseCamera();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Focuses once per tap, when the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			cameraManager.FocusCamera();
		}
		// Every event, including ACTION_DOWN, is consumed, because the later ACTION_UP only
		// reaches a view that took the down event.
		return true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		cameraManager.openCamera(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		cameraManager.releaseCamera();
	}
}
