/*
 * Runs two independent asynchronous tasks on the captured passport photo and opens the
 * confirmation page only when both have succeeded. Recognition is started by the base class and
 * reported through onFinish. The image upload goes through UploadFile_U and is reported through
 * its listener. Each callback sets its own flag and calls intentInfoRead, which acts only when
 * both flags are true, so the order of the results does not matter. The bitmap reaches this screen
 * through the app singleton, while the file path and the ScanVisaObj travel as intent extras.
 */
package com.taldator.elecVisa.scan_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.elecVisa.obj.ScanVisaObj;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.util.LogUtils;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.passportscan.PassportUploadActivity;
import com.taldator.visaroom.UploadFile_U;
import com.up.freetrip.domain.param.ResponseVo;
import com.up.freetrip.domain.param.response.ScanPassportResponseVo;
import com.up.freetrip.domain.passport.PassportInfo;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

// 护照扫描结果
public class ElecUploadPassportActivity extends PassportUploadActivity {

	protected ScanVisaObj mScanVisaObj;
	protected UploadFile_U mUploadFile_U;

	protected String clientId;
	protected String orderId;
	protected String classId;
	protected String imageUrl;

	protected PassportInfo data;

	protected boolean scanImage = false;
	protected boolean uploadImg = false;

	protected String bitmapPath;

	public static Intent createIntent(Context mActivity, Bitmap mCurrentBitmap, String mCurrentImgPath,
			ScanVisaObj mScanVisaObj) {
		FreeTripApp.getInstance2().setBitmap(mCurrentBitmap);
		Intent mIntent = new Intent(mActivity, ElecUploadPassportActivity.class);
		mIntent.putExtra("obj", mScanVisaObj);
		mIntent.putExtra("bitmapPath", mCurrentImgPath);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras and the upload helper are set up before super.onCreate so they are already in
		// place while the base class's onCreate runs.
		bitmapPath = getIntent().getStringExtra("bitmapPath");
		mScanVisaObj = (ScanVisaObj) getIntent().getSerializableExtra("obj");
		// Without an order object, the three ids stay null and are passed as null to UploadFile_U
		// and later to the result page.
		if (mScanVisaObj != null) {
			clientId = mScanVisaObj.getClientId();
			orderId = mScanVisaObj.getOrderId();
			classId = mScanVisaObj.getClassId();
		}

		mUploadFile_U = new UploadFile_U(this, classId, orderId, clientId);
		mUploadFile_U.setUploadToServer(false);
		mUploadFile_U.setOnUploadCompleteListener(new UploadFile_U.UploadCompleteListener() {
			@Override
			public void onUploadListener(int postion, String material_id, boolean success, String errorStr) {
				// A failed upload leaves uploadImg false and is reported through scanError, so the
				// result page is not opened.
				if (success) {
					uploadImg = true;
					imageUrl = material_id;
					intentInfoRead();
				} else if (!isDestroyed()) {
					scanError();
				}
			}
		});

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void beginUpload() {

		super.beginUpload();
		getUploadFile(mUploadFile_U, 0, "1");
	}

	/**
	 * Reloads the image from bitmapPath rather than using the singleton bitmap, encodes it as JPEG
	 * at quality 50, and sends it as a Base64 string with its height and width.
	 */
	private void getUploadFile(UploadFile_U mUploadFile_U, int item, String sort) {
		String expandedName = "jpg";
		String subpackage = "1";
		Bitmap bitmap_org = Bitmap_U.getImage(bitmapPath);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// If compression runs out of memory, the stream holds whatever was written before the
			// error, possibly nothing, and that is still uploaded.
			bitmap_org.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		}finally {
			// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
			// written bytes.
			IO_U.closeIO(baos);
		}

		byte[] array = baos.toByteArray();
		String mIntegerH = String.valueOf(bitmap_org.getHeight());
		String mIntegerW = String.valueOf(bitmap_org.getWidth());
		// Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
		String mCodeStream = Base64.encodeToString(array, 0);
		mUploadFile_U.uploadFile(item, expandedName, subpackage, sort, "", mCodeStream, mIntegerH, mIntegerW);
	}

	@Override
	public void onFinish(int postion, String errorStr, ResponseVo mResponseVo) {
		// Results that arrive after the screen is gone are dropped.
		if (isDestroyed()) {
			return;
		}

		if (mResponseVo != null) {
			// The cast relies on the base class delivering recognition results as
			// ScanPassportResponseVo.
			ScanPassportResponseVo responseVo = (ScanPassportResponseVo) mResponseVo;
			data = responseVo.getData();

			scanImage = true;
			intentInfoRead();
		} else {
			scanError();
		}
	}

	private void intentInfoRead() {
		LogUtils.Debug("scanImage = " + scanImage + ", uploadImg = " + uploadImg);
		// For example, if the upload finishes first, uploadImg is true but scanImage is still
		// false, so nothing happens; the later onFinish call finds both flags true and proceeds.
		if (scanImage && uploadImg) {
			if (data == null || TextUtils.isEmpty(imageUrl)) {
				scanError();
			} else {
				// Tells ElecCameraActivity to finish, so going back from the result page skips the
				// camera.
				BusProvider.getInstance().post(new CommonEvent<Object>().setType(1));

				AnalyzePassportInfoRespData mInfoData = new AnalyzePassportInfoRespData();
				mInfoData.setClientId(clientId);
				mInfoData.setOrderId(orderId);
				mInfoData.setImageUrl(imageUrl);
				mInfoData.setNameCN(data.getNameCn());
				mInfoData.setNameEN(data.getNamePY());
				mInfoData.setBirthDate(formatDate(data.getBirthDay()));
				mInfoData.setBirthLocation(data.getBirthPlace());
				mInfoData.setIssueLocation(data.getIssuingPlace());
				mInfoData.setIssueDate(formatDate(data.getIssuingDate()));
				mInfoData.setExpiryDateTo(formatDate(data.getValidPeriod()));
				// Gender 1 maps to "1" and any other value, including an unrecognised one, maps to
				// "2".
				mInfoData.setSex(data.getGender() == 1 ? "1" : "2");// 1:男,2:女
				mInfoData.setNationalityCode(data.getNationality());
				mInfoData.setPassport(data.getNum());

				Intent mIntent = PassportInfoReadActivity.createIntent(mActivity, mInfoData, bitmapPath, mScanVisaObj);
				startActivity(mIntent);
				// This screen finishes, so it is not reached again by going back from the result
				// page.
				finish();
			}
		}
	}

	/**
	 * Converts yyyyMMdd to yyyy-MM-dd, for example "19900215" to "1990-02-15". Null or empty
	 * input, or text that fails to parse, is returned unchanged.
	 */
	protected String formatDate(String dateTime) {

		String result = dateTime;
		if(!TextUtils.isEmpty(dateTime)) {
			SimpleDateFormat oldSimple = new SimpleDateFormat("yyyyMMdd");
			SimpleDateFormat formatSimple = new SimpleDateFormat("yyyy-MM-dd");

			String formatStr = null;
			try {
				formatStr = formatSimple.format(oldSimple.parse(dateTime));
				result = formatStr;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
		}
}
