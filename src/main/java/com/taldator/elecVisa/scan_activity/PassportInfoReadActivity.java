/*
 * Shows the captured passport image and the recognised fields in an editable view, and lets the
 * user either save them or retake the photo. On opening it requests the province list and looks
 * for provinces whose names exactly match the birth and issue places, storing their codes on the
 * data object. The Sure button posts the edited data to the save-visa endpoint. The Cancel button
 * reopens the camera with the same order data. Both network replies come through the single
 * onResponse, which tells them apart by response type. A successful save posts the image path on
 * the bus and closes the screen.
 */
package com.taldator.elecVisa.scan_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.elecVisa.obj.ScanVisaObj;
import com.taldator.elecVisa.request.SaveVisaInfoRequestVo;
import com.taldator.elecVisa.response.AnalyzePassportInfoRespData;
import com.taldator.elecVisa.response.SaveVisaInfoResponseVo;
import com.taldator.elecVisa.view.BanQianPersonInfoView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.Hall_GetProvinceRequestData;
import com.taldator.net.request.Hall_GetProvinceRequestVo;
import com.taldator.net.response.HallProvince;
import com.taldator.net.response.Hall_GetProvinceResonseData;
import com.taldator.net.response.Hall_GetProvinceResonseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusProvider;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// 护照信息确认页面
public class PassportInfoReadActivity extends BaseFragmentActivity implements View.OnClickListener, OnResponseListener{


	protected BanQianPersonInfoView mReadPassportInfoView;

	protected Bitmap mBitmap;
	protected AnalyzePassportInfoRespData mInfoData;

	protected ScanVisaObj mScanVisaObj;

	protected String bitmapPath;
	/**
	 * @param mInfoData 扫描识别出的护照信息
	 * @param bitmapPath 护照图片的本地路径
	 * @param mScanVisaObj 订单与客户信息
	 */
	public static Intent createIntent(Context mActivity, AnalyzePassportInfoRespData mInfoData, String bitmapPath, ScanVisaObj mScanVisaObj) {
		Intent mIntent = new Intent(mActivity, PassportInfoReadActivity.class);
		mIntent.putExtra("data", mInfoData);
		mIntent.putExtra("ScanVisaObj", mScanVisaObj);
		mIntent.putExtra("bitmapPath", bitmapPath);
		return mIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passport_info_read);

		mInfoData = (AnalyzePassportInfoRespData) getIntent().getSerializableExtra("data");
		bitmapPath = getIntent().getStringExtra("bitmapPath");
		// decodeFile returns null for a missing or undecodable file; in that case the image view
		// is left empty and nothing is recycled later.
		mBitmap = BitmapFactory.decodeFile(bitmapPath);

		mScanVisaObj = (ScanVisaObj) getIntent().getSerializableExtra("ScanVisaObj");
		// The province request starts before the views are found; its reply refreshes the info
		// view once the place codes are resolved.
		initProvinceData();
		findViews();
	}

	protected void findViews() {
		// 标题数据
		CustomerTitleView customerTitleView = (CustomerTitleView) findViewById(R.id.readPassportTitle);
		customerTitleView.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

			@Override
			public void onClickRight() {

			}

			@Override
			public void onClickHeadLeft() {
				onBackPressed();
			}
		});

		// 刚才扫描的图片
		ImageView mReadPassportImg = (ImageView) findViewById(R.id.readPassportImg);

		// 信息置换的view
		mReadPassportInfoView = (BanQianPersonInfoView) findViewById(R.id.readPassportInfoView);

		// 重拍,提交
		findViewById(R.id.readPassportSure).setOnClickListener(this);
		findViewById(R.id.readPassportCancel).setOnClickListener(this);

		// 显示图片
		if (mBitmap != null) {
			mReadPassportImg.setImageBitmap(mBitmap);
		}

		// The data is first shown as recognised; it is shown again after the province lookup.
		mReadPassportInfoView.setGuestData(mInfoData, 1001);
	}

	private void initProvinceData() {
		// Without a network connection, no dialog is shown and no province codes are looked up, so
		// the place names stay as recognised.
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();
			Hall_GetProvinceRequestVo hotResquest = new Hall_GetProvinceRequestVo();
			Hall_GetProvinceRequestData hotDataResquest = new Hall_GetProvinceRequestData();
			hotResquest.setData(hotDataResquest);
			String url = URL_U.assemURLPlusStringAppKey(this, hotResquest, Constants.HALL_GETPROVINCE_URL);
			UpdateResponseImpl updateResponse = new UpdateResponseImpl(this, this, hotResquest, Hall_GetProvinceResonseVo.class);
			updateResponse.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.readPassportSure:

			// The edited data comes from the view, not from mInfoData; when the view returns null,
			// nothing is sent.
			AnalyzePassportInfoRespData mInfoData = mReadPassportInfoView.getAnalyzePassportInfoRespData();
			if (mInfoData != null) {
				showDialog();
				// The logged-in user's id is attached before the request is built.
				mInfoData.setMemberId(LoginServer_U.getInstance(mActivity).getUserId());

				SaveVisaInfoRequestVo mSaveVisaInfoRequestVo = new SaveVisaInfoRequestVo();
				mSaveVisaInfoRequestVo.setData(mInfoData);
				HashMap<String, String> map = URL_U.assemURLPlusStringAppKeyPostData(mActivity, mSaveVisaInfoRequestVo, 2);
				URL_U.assemURLPlusStringAppKey(mActivity, mSaveVisaInfoRequestVo, Constants.elec_SaveVisaInfo, 2);
				UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, mSaveVisaInfoRequestVo, SaveVisaInfoResponseVo.class);
				// The same map built from the request object is sent as the POST body.
				updateResponse.startNetPost(Constants.elec_SaveVisaInfo, map);
			}
			break;
			case R.id.readPassportCancel:

				// Retaking starts a new camera screen with the same order data and closes this
				// one.
				Intent mIntent = ElecCameraActivity.createIntent(mActivity,mScanVisaObj);
				startActivity(mIntent);
				finish();
				break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The info view's bus registration is removed here so it stops receiving events after the
		// screen is gone.
		if (mReadPassportInfoView != null) {
			mReadPassportInfoView.unRegisterBusProvider();
		}

		if (mBitmap != null) {
			// Recycling frees the bitmap's pixel memory; the field is cleared so nothing uses the
			// recycled bitmap.
			mBitmap.recycle();
			mBitmap = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		// Both requests share one dialog, so any reply hides it.
		dismissDialog();

		if (responseVo instanceof Hall_GetProvinceResonseVo) {
			// Any other code leaves the recognised place names and the view unchanged.
			if (responseVo.getCode() == 100000) {
				Hall_GetProvinceResonseData resonseData = ((Hall_GetProvinceResonseVo) responseVo).getData();
				if (resonseData != null) {
					ArrayList<HallProvince> address_list = resonseData.getAddress_list();
					if (address_list != null && address_list.size() > 0) {
						// Scans the provinces in order and keeps the code of the first one whose
						// name equals the birth place exactly, for example a birth place equal to
						// a province's name sets HouseholdID to that province's code.
						String birth_location = mInfoData.getBirthLocation();
						if (!TextUtils.isEmpty(birth_location)) {
							for (HallProvince mHallProvince : address_list) {
								if (mHallProvince != null) {
									if (birth_location.equals(mHallProvince.getName())) {
										mInfoData.setHouseholdID(mHallProvince.getCode());
										break;
									}
								}
							}
						}

						String issue_location = mInfoData.getIssueLocation();
						if (!TextUtils.isEmpty(issue_location)) {
							for (HallProvince mHallProvince : address_list) {
								if (mHallProvince != null) {
									if (issue_location.equals(mHallProvince.getName())) {
										mInfoData.setPassportAddressID(mHallProvince.getCode());
										break;
									}
								}
							}
						}

						// A place with no matching province is cleared, so the view does not show
						// a name that has no code.
						if (TextUtils.isEmpty(mInfoData.getHouseholdID()))
							mInfoData.setBirthLocation("");
						if (TextUtils.isEmpty(mInfoData.getPassportAddressID()))
							mInfoData.setIssueLocation("");

						mReadPassportInfoView.setGuestData(mInfoData, 1001);
					}
				}

			}
		}else if(responseVo instanceof SaveVisaInfoResponseVo){
			// Any code other than 100000 shows the save-failed toast and keeps the screen open.
			if(responseVo.getCode()==100000){
				// The image path is posted as a plain String event, so the bus delivers it to any
				// subscriber of String.
				BusProvider.getInstance().post(bitmapPath);
				finish();
			}else{
				Toast_U.showToast(mActivity,"保存失败");
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}
}
