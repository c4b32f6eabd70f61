/*
 * Shows the camera preview and, when the shutter is tapped, captures one picture. It turns the
 * picture upright by the camera's degree, saves it to a file, starts IdcardRunner with the file's
 * path, and closes. The camera is reopened on each resume and released on pause and on destroy, so
 * it is held only while the screen is in front. After a tap the shutter stays disabled unless the
 * capture fails; on success the screen finishes instead.
 */
package com.taldator.visaroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.visaroom3.visaview.CameraView;
import com.taldator.visaroom3.visaview.FileTool;
import com.taldator.visaroom3.visaview.TakePictureListener;

/**
 * The camera for scanning a passport or a Taiwan pass: a preview with a shutter. The picture is
 * saved and handed to {@link IdcardRunner} with the recognition mode ("nMainId": 13 passport,
 * 11 Taiwan pass), which has it read and broadcasts the result ("com.visaroom.transferdata") to
 * the screen that opened this one.
 */
public class CameraActivity extends BaseActivity implements View.OnClickListener {

	private CameraView cameraView;
	private View shutter;
	private int nMainId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 13 is used when the caller passes no mode.
		nMainId = getIntent().getIntExtra("nMainId", 13);
		setContentView(R.layout.activity_visaroom_camera);
		cameraView = (CameraView) findViewById(R.id.camera_preview_view);
		shutter = findViewById(R.id.camera_shutter_imageView);
		shutter.setOnClickListener(this);
		findViewById(R.id.camera_back_imageView).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		cameraView.refreshCamera();
	}

	@Override
	protected void onPause() {
		cameraView.releaseCamera();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.camera_back_imageView) {
			finish();
		} else if (v.getId() == R.id.camera_shutter_imageView) {
			// Disabled at once, so a second tap cannot start another capture while this one is
			// pending.
			shutter.setEnabled(false);
			cameraView.takePicture(new TakePictureListener() {
				@Override
				public void takePictureSuccess(final byte[] data, Camera camera) {
					// Moves to the main thread whatever thread the listener is called on, since
					// recognise and the failure branch both touch views.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							recognise(data);
						}
					});
				}

				@Override
				public void takePictureFailed() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							shutter.setEnabled(true);
							Toast_U.showToast(CameraActivity.this, "拍照失败");
						}
					});
				}
			});
		}
	}

	/** Turns the picture upright, saves it and passes it to the recogniser. */
	private void recognise(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		String path = null;
		if (bitmap != null) {
			// A degree of 90 turns a 4000 by 3000 picture into 3000 by 4000. The last argument
			// filters while transforming.
			if (cameraView.getDegree() != 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(cameraView.getDegree());
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			path = FileTool.saveFileWithSuffix(this, bitmap);
		}
		// Reached when the bytes do not decode or the file is not saved. The shutter is enabled
		// again for another try.
		if (path == null) {
			shutter.setEnabled(true);
			Toast_U.showToast(this, "拍照失败");
			return;
		}
		Intent intent = new Intent(this, IdcardRunner.class);
		intent.putExtra("path", path);
		intent.putExtra("cut", true);
		intent.putExtra("nMainID", nMainId);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		cameraView.releaseCamera();
		super.onDestroy();
	}
}
