/*
 * Collects a traveller's name, mobile number and email, checks them on the device and posts them
 * as a passenger record, then leaves the screen once the server confirms. onCreate builds the
 * views first, then initData fills them from an optional PassengerInfData extra, so a screen
 * opened with an existing passenger starts pre-filled and keeps its id. A tap on save runs
 * saveInformation, and every check there must pass before Save sends the request through
 * GeneralResponseImpl. The result comes back to onResponse or onErrorResponse, and both close the
 * progress dialog that Save opened.
 */
package com.taldator.dujia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PassengerCard;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.io.Serializable;
import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;

public class AddTraverInformationActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	private EditText edt_travers_name;
	private EditText edt_travers_mobile;
	private EditText edt_travers_email;
	private Button save_button;
	/**
	 * Id of the passenger passed in; it stays null when the screen opens without a passenger
	 * extra, and Save sends it only when it is non-empty.
	 */
	private String passengerID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Must follow initView, because initData writes into the EditText fields that initView
		// looks up.
		initData();
	}

	private void initData() {
		Serializable serializable = getIntent().getSerializableExtra("shipping_address_info");
		// A missing extra yields null here, which leaves the form blank.
		PassengerInfData mPassengerInfData = (PassengerInfData) serializable;
		if (mPassengerInfData != null) {
			edt_travers_name.setText(mPassengerInfData.getName());
			edt_travers_mobile.setText(mPassengerInfData.getMobile());
			edt_travers_email.setText(mPassengerInfData.getEmail());
			passengerID = mPassengerInfData.getId();
		}
	}

	private void initView() {
		setContentView(R.layout.activity_travers_add_layout);
		// 标题
		String contact_title = getIntent().getStringExtra("contact_title");
		// 设置Top居中标题和左侧图片
		TopContent_U.setTopCenterTitleTextView(this, contact_title);
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		edt_travers_name = (EditText) findViewById(R.id.edt_travers_name);
		edt_travers_mobile = (EditText) findViewById(R.id.edt_travers_mobile);
		edt_travers_email = (EditText) findViewById(R.id.edt_travers_email);
		save_button = (Button) findViewById(R.id.save_button);
		save_button.setOnClickListener(this);
	}

	/**
	 * @Description 保存的判断
	 */
	private void saveInformation() {
		// Checks run in form order and stop at the first failure, each showing one toast. An empty
		// name falls to the else branch; otherwise every name character must pass isChinese, then
		// the mobile must be non-empty and accepted by String_U.isMobileNum, then the email must
		// be non-empty and accepted by String_U.isEmail. For example, a name of "Li" fails on 'L'
		// before the mobile field is looked at.
		if (!TextUtils.isEmpty(edt_travers_name.getText().toString())) {
			char[] name = edt_travers_name.getText().toString().toCharArray();
			for (int i = 0; i < name.length; i++) {
				if (isChinese(name[i]) == false) {
					Toast_U.showToast(this,  getString(R.string.chinese_name_only_allow_chinese_word));
					return;
				}
			}

			if (TextUtils.isEmpty(edt_travers_mobile.getText().toString())) {
				Toast_U.showToast(this,  getString(R.string.please_fill_in_tel_num));
				return;
			}
			if (!String_U.isMobileNum(edt_travers_mobile.getText().toString())) {
				Toast_U.showToast(this,  getString(R.string.please_fill_in_almost_eleven_tel_num));
				return;
			}
			if (TextUtils.isEmpty(edt_travers_email.getText().toString())) {
				Toast_U.showToast(this,  getString(R.string.please_fill_in_email));
				return;
			}
			if (!String_U.isEmail(edt_travers_email.getText().toString())) {
				Toast_U.showToast(this,  getString(R.string.email_only_support_letter_number_symbols));
				return;
			}
			Save();
		} else {
			Toast_U.showToast(this,  getString(R.string.please_fill_in_chinese_name));
			return;
		}
	}

	/**
	 * @Description 判断字符是否为中文字符或标点
	 */

	private boolean isChinese(char c) {
		UnicodeBlock ub = UnicodeBlock.of(c);
		// Accepts a character only if its Unicode block is one of the three CJK ideograph blocks
		// or one of the three punctuation and form blocks listed, so full-width and general
		// punctuation pass while Latin letters and ASCII digits fail.
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == UnicodeBlock.GENERAL_PUNCTUATION || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
			return true;
		}
		return false;
	}

	private void Save() {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			// The dialog stays up until onResponse or onErrorResponse dismisses it; with no
			// network the method only shows a toast and no dialog opens.
			showDialog();
			final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
			PassengerData passengerData = new PassengerData();
			// Only a screen opened with an existing passenger has an id to send.
			if (!TextUtils.isEmpty(passengerID))
				passengerData.setPassengerId(passengerID);
			passengerData.setName(edt_travers_name.getText().toString());
			// Fields the form does not collect are sent as empty strings, sex and country come
			// from fixed string resources, and the card list is sent empty.
			passengerData.setE_xing("");
			passengerData.setE_name("");
			passengerData.setEmail(edt_travers_email.getText().toString());
			passengerData.setMobile(edt_travers_mobile.getText().toString());
			passengerData.setBirthday("");
			String sex = getString(R.string.number_one);
			passengerData.setSex(sex);
			passengerData.setCountry(getString(R.string.china));
			// The owning user id comes from LoginServer_U for this context.
			passengerData.setUid(LoginServer_U.getInstance(this).getUserId());
			ArrayList<PassengerCard> cardinflist = new ArrayList<PassengerCard>();
			passengerData.setCard(cardinflist);
			savePassengerInformationRequtVo.setData(passengerData);
			String url = URL_U.assemURL(this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
			// The first request goes to GET_ADD_PASSENGER_INFORMATION. The listener rebuilds the
			// same request object against GET_ADD_PASSENGER_INFORMATION whenever GeneralResponseImpl
			// asks for an updated URL.
			GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, AddTraverInformationActivity.this, new OnUpdateUrlListener() {

				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(AddTraverInformationActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
				}
			}, GetAddPassengerResponseVo.class);
			mMemberResponseImpl.startNet(url);
		} else {
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	@Override
	public void onResponse(final ResponseVo responseVo) {
		dismissDialog();
		// Only a GetAddPassengerResponseVo is handled. Code 100000 with non-null data closes the
		// screen through onBackPressed, code 100000 with null data leaves the screen open with no
		// message, and any other code calls toastError.
		if (responseVo instanceof GetAddPassengerResponseVo) {
			GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) responseVo;
			if (getAddPassengerResponseVo.getCode() == 100000) {
				AddPassengerResponseData data = getAddPassengerResponseVo.getData();
				if (data != null) {
					onBackPressed();
				}
			} else {
				toastError();
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		// A request failure shows a generic toast and keeps the form as filled in, so the user can
		// retry.
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	@Override
	public void onClick(View v) {
		// The back image and the save button share this listener, which initView registers.
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.save_button:
			saveInformation();
			break;
		default:
			break;
		}

	}

}
