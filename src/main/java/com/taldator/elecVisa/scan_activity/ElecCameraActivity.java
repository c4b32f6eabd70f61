/*
 * Extends the base passport camera screen so that accepting the captured preview opens the upload
 * screen with the image and the visa order data, and closes itself when a type-1 event arrives on
 * the bus. The ScanVisaObj is read from the intent extra "obj" in onCreate and passed on
 * unchanged.
 */
package com.taldator.elecVisa.scan_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.elecVisa.obj.ScanVisaObj;
import com.taldator.main.R;
import com.taldator.otto.event.CommonEvent;
import com.taldator.passportscan.PassportCameraActivity;
import com.squareup.otto.Subscribe;

// 打开相机扫描护照
public class ElecCameraActivity extends PassportCameraActivity {

	protected ScanVisaObj mScanVisaObj;

	public static Intent createIntent(Context mActivity, ScanVisaObj mScanVisaObj) {
		Intent mIntent = new Intent(mActivity, ElecCameraActivity.class);
		mIntent.putExtra("obj", mScanVisaObj);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mScanVisaObj = (ScanVisaObj) getIntent().getSerializableExtra("obj");
	}

	@Override
	@Subscribe
	public void closeSelf(CommonEvent commonEvent){
		// ElecUploadPassportActivity posts a type-1 event once both recognition and upload
		// succeed, so the camera screen leaves the back stack; other types are ignored.
		if(commonEvent.getType()==1){
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() ==R.id.passportPreviewBtnUse){

			// An empty path means no image was captured, so the Use button does nothing.
			if (!TextUtils.isEmpty(mCurrentImgPath)) {
				Intent intent = ElecUploadPassportActivity.createIntent(mActivity, mCurrentBitmap, mCurrentImgPath, mScanVisaObj);
				startActivity(intent);
			}

		}else {
			super.onClick(v);
		}
	}
}
