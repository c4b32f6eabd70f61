package com.taldator.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PassengerCard;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.InsuranceDetail;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds a Ping An policyholder, or edits the passenger passed under "pingan_insurance_protector",
 * under the "contact_title" title. The person is saved to the user's passengers
 * (GET_ADD_PASSENGER_INFORMATION); on success the screen returns RESULT_OK with the saved person
 * under "aninsurance_proctector_select" and its card type under "typeID".
 */
public class NewPingAnInsuranceProtectorAddActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

	/** Index 0 (男) is saved as sex 1 and anything else as 2, as the insured-person form does. */
	final String[] SexArray = { "男", "女" };

	/** Labels that Tools_U.getIntype turns into Ping An type codes. Schengen products take a passport only. */
	private String[] CardArray = { "身份证", "护照", "军官证", "台胞证", "港澳通行证", "其他证件" };

	private EditText et_name;
	private EditText et_surname_spell;
	private EditText et_last_name_spell;
	private TextView tv_sex;
	private TextView tv_birthday;
	private TextView tv_certificate_type;
	private EditText et_certificate_number;
	private EditText et_phone;
	private EditText et_email;

	/** The passenger being edited, or null while adding; after a save it holds the saved person. */
	private PassengerInfData mProtector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingan_insurance_protector_add);
		initView();
		initData();
	}

	private void initView() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_insured_name);
		et_surname_spell = (EditText) findViewById(R.id.et_insured_surname_spell_text);
		et_last_name_spell = (EditText) findViewById(R.id.et_insured_last_name_spell_text);
		tv_sex = (TextView) findViewById(R.id.tv_insured_sex);
		tv_birthday = (TextView) findViewById(R.id.tv_insured_birthday);
		tv_certificate_type = (TextView) findViewById(R.id.tv_insured_certificate_type);
		et_certificate_number = (EditText) findViewById(R.id.et_insured_certificate_number);
		et_phone = (EditText) findViewById(R.id.et_insured_phone_number);
		et_email = (EditText) findViewById(R.id.et_insured_mailbox);

		tv_sex.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		tv_certificate_type.setOnClickListener(this);
		findViewById(R.id.btn_save_insured_information).setOnClickListener(this);
	}

	private void initData() {
		Intent intent = getIntent();
		TopContent_U.setTopCenterTitleTextView(this, intent.getStringExtra("contact_title"));

		InsuranceDetail insurance = (InsuranceDetail) intent.getSerializableExtra("insurance_detail");
		if (insurance != null && "1".equals(insurance.getSchengen())) {
			CardArray = new String[] { "护照" };
		}

		mProtector = (PassengerInfData) intent.getSerializableExtra("pingan_insurance_protector");
		if (mProtector == null) {
			tv_sex.setText(SexArray[0]);
			tv_certificate_type.setText(CardArray.length == 1 ? CardArray[0] : "护照");
			// A new person's name is spelt out for the pinyin fields when the name field is left.
			et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean focus) {
					String name = et_name.getText().toString().trim();
					if (!focus && !TextUtils.isEmpty(name)) {
						et_surname_spell.setText(Utils.toPinyin(name.substring(0, 1)));
						et_last_name_spell.setText(Utils.toPinyin(name.substring(1)));
					}
				}
			});
			return;
		}

		et_name.setText(mProtector.getName());
		et_surname_spell.setText(mProtector.getE_xing());
		et_last_name_spell.setText(mProtector.getE_name());
		tv_sex.setText("1".equals(mProtector.getSex()) ? SexArray[0] : SexArray[1]);
		if (!TextUtils.isEmpty(mProtector.getBirthday())) {
			tv_birthday.setText(mProtector.getBirthday());
		}
		et_phone.setText(mProtector.getMobile());
		et_email.setText(mProtector.getEmail());

		// The first stored card whose type is offered here is shown.
		ArrayList<PassengerInfDataCards> cards = mProtector.getCertificates();
		if (cards != null) {
			for (PassengerInfDataCards card : cards) {
				String pingAnType = Tools_U.passengerType2PingAn(card.getId_type());
				for (String offered : CardArray) {
					if (String_U.equal(Tools_U.getIntype(offered), pingAnType)) {
						tv_certificate_type.setText(offered);
						et_certificate_number.setText(card.getId_num());
						return;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.tv_insured_sex:
				PopWindowDailog_U.showPersonSelectPrice(this, "请选择性别", SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						tv_sex.setText(SexArray[position]);
					}
				});
				break;
			case R.id.tv_insured_birthday:
				String birthday = tv_birthday.getText().toString().trim();
				selectBirthDate(TextUtils.isEmpty(birthday) ? "1980-01-01" : birthday);
				break;
			case R.id.tv_insured_certificate_type:
				PopWindowDailog_U.showPersonSelectPrice(this, "证件类型", CardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						tv_certificate_type.setText(CardArray[position]);
					}
				});
				break;
			case R.id.btn_save_insured_information:
				if (checkProtectorInfo()) {
					saveProtector();
				}
				break;
		}
	}

	private void selectBirthDate(String defaultDateStr) {
		String year = new SimpleDateFormat("yyyy").format(new Date());
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900,
				Integer.parseInt(year), (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, "出生日期");
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				datePopWindow.dismiss();
			}
		});
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 1980年01月01日 -> 1980-01-01
				String dateStr = year_wheelview.getCurrentItemString() + month_wheelview.getCurrentItemString()
						+ date_wheelview.getCurrentItemString();
				tv_birthday.setText(dateStr.replace("年", "-").replace("月", "-").replace("日", ""));
				datePopWindow.dismiss();
			}
		});
		datePopWindow.show();
	}

	/** The insured-person form's checks, with a policyholder's: of age, and a phone to reach. */
	private boolean checkProtectorInfo() {
		String name = et_name.getText().toString().trim();
		String surname = et_surname_spell.getText().toString().trim();
		String lastName = et_last_name_spell.getText().toString().trim();
		String birthday = tv_birthday.getText().toString().trim();
		String number = et_certificate_number.getText().toString().trim();
		String phone = et_phone.getText().toString().trim();
		String email = et_email.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			return tip("中文姓名不能为空");
		}
		if (!String_U.isChinese(name)) {
			return tip("请输入正确的中文姓名");
		}
		if (TextUtils.isEmpty(surname) || TextUtils.isEmpty(lastName)) {
			return tip("姓氏拼音或名字拼音不能为空");
		}
		if (!Tools_U.isEnglishWord(surname) || !Tools_U.isEnglishWord(lastName)) {
			return tip("请输入正确的姓氏或名字拼音");
		}
		if (TextUtils.isEmpty(tv_sex.getText().toString().trim())) {
			return tip("性别不能为空");
		}
		if (TextUtils.isEmpty(birthday)) {
			return tip("出生日期不能为空");
		}
		try {
			if (Tools_U.getAge(birthday) < 18) {
				return tip(getString(R.string.starrinsuranceprotectorinfoactivity_age_18));
			}
		} catch (Exception e) {
			// A birthday in the future cannot be a policyholder's.
			return tip("请选择正确的出生日期");
		}
		if (TextUtils.isEmpty(number)) {
			return tip("证件信息不能为空");
		}
		String type = Tools_U.getIntype(tv_certificate_type.getText().toString().trim());
		if ("1".equals(type)) {
			if (!Tools_U.isIDNumValid(number)) {
				return tip("请输入正确的证件信息");
			}
			if (!String_U.checkBirthdayEqualCardId(birthday, number)) {
				return tip("您的证件信息的生日日期跟你的出生日期不一致，请核对");
			}
		} else if ("2".equals(type) && !String_U.isPassport(number, true)) {
			return tip("请输入正确的证件信息");
		} else if ("6".equals(type) && !String_U.checkHkongMacao(number)) {
			return tip("请输入正确的证件信息");
		}
		if (TextUtils.isEmpty(phone)) {
			return tip("手机号码不能为空");
		}
		if (!String_U.isMobileNum(phone)) {
			return tip("请输入正确的手机号码");
		}
		if (!TextUtils.isEmpty(email) && !String_U.isEmail(email)) {
			return tip("请输入正确的邮箱");
		}
		return true;
	}

	/** Shows the hint dialog and answers false, so a failed check reads {@code return tip(...)}. */
	private boolean tip(String text) {
		MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", text, "确定", "");
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
		return false;
	}

	private void saveProtector() {
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			Toast_U.showToast(this, R.string.netconnecterror);
			return;
		}
		showDialog();

		String passengerType = Tools_U.pingAnType2Passenger(Tools_U.getIntype(tv_certificate_type.getText().toString().trim()));
		PassengerCard card = new PassengerCard();
		card.setId_type(passengerType);
		card.setId_num(et_certificate_number.getText().toString().trim());

		final PassengerData passengerData = new PassengerData();
		// Editing keeps the passenger's id, and the card of the same type keeps its id.
		if (mProtector != null) {
			passengerData.setPassengerId(mProtector.getId());
			if (mProtector.getCertificates() != null) {
				for (PassengerInfDataCards stored : mProtector.getCertificates()) {
					if (stored != null && String_U.equal(stored.getId_type(), passengerType)) {
						card.setCard_id(stored.getId());
						break;
					}
				}
			}
		}
		ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
		cards.add(card);
		passengerData.setCard(cards);
		passengerData.setName(et_name.getText().toString().trim());
		passengerData.setE_xing(et_surname_spell.getText().toString().trim());
		passengerData.setE_name(et_last_name_spell.getText().toString().trim());
		passengerData.setSex(SexArray[0].equals(tv_sex.getText().toString().trim()) ? "1" : "2");
		passengerData.setBirthday(tv_birthday.getText().toString().trim());
		passengerData.setMobile(et_phone.getText().toString().trim());
		passengerData.setPhone(et_phone.getText().toString().trim());
		passengerData.setEmail(et_email.getText().toString().trim());
		passengerData.setUid(LoginServer_U.getInstance(this).getUserId());

		final SavePassengerInformationRequtVo requestVo = new SavePassengerInformationRequtVo();
		requestVo.setData(passengerData);
		String url = URL_U.assemURL(this, requestVo, Constants.GET_ADD_PASSENGER_INFORMATION);
		GeneralResponseImpl response = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(NewPingAnInsuranceProtectorAddActivity.this, requestVo, Constants.GET_ADD_PASSENGER_INFORMATION);
			}
		}, GetAddPassengerResponseVo.class);
		response.startNet(url);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (!(responseVo instanceof GetAddPassengerResponseVo)) {
			return;
		}
		GetAddPassengerResponseVo addResponse = (GetAddPassengerResponseVo) responseVo;
		AddPassengerResponseData data = addResponse.getData();
		if (addResponse.getCode() != 100000 || data == null) {
			toastError();
			return;
		}

		String passengerType = Tools_U.pingAnType2Passenger(Tools_U.getIntype(tv_certificate_type.getText().toString().trim()));
		PassengerInfData saved = mProtector == null ? new PassengerInfData() : mProtector;
		saved.setId(data.getId());
		saved.setName(et_name.getText().toString().trim());
		saved.setE_xing(et_surname_spell.getText().toString().trim());
		saved.setE_name(et_last_name_spell.getText().toString().trim());
		saved.setSex(SexArray[0].equals(tv_sex.getText().toString().trim()) ? "1" : "2");
		saved.setBirthday(tv_birthday.getText().toString().trim());
		saved.setMobile(et_phone.getText().toString().trim());
		saved.setPhone(et_phone.getText().toString().trim());
		saved.setEmail(et_email.getText().toString().trim());
		mProtector = saved;

		Intent intent = new Intent();
		intent.putExtra("aninsurance_proctector_select", saved);
		intent.putExtra("typeID", passengerType);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}
}
