/*
 * Lets the user create a new passport record, or edit one passed in as the "passport_data" extra,
 * and saves it to the server. In edit mode initData fills the form from that record. In add mode
 * the form starts empty, and the two province fields may be seeded from the device location. Dates
 * come from wheel pickers, provinces from HallProvinceActivity, sex from a popup list, and the
 * photo from the camera or a gallery picker; a picked photo is compressed, Base64-encoded and
 * uploaded at once, and the returned URL is kept in headimg. ConfirmData checks the visible field
 * texts in a fixed order and posts to the create or edit URL, and the two onResponse overloads
 * tell the save reply and the upload reply apart by response type.
 */
package com.taldator.travelmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.request.TravelManagerPassportRequest;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.TravelManagerPassportData;
import com.taldator.net.response.TravelManagerPassportResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroom.RiYouRoomFile_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.utils.ui.PhotoSelectActivity_U;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.RoundImageView;
import com.taldator.visaroom.HallProvinceActivity;
import com.taldator.visaroom.UploadFile_U;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 编辑证件信息
 */
public class EditPassportActivity extends BaseActivity implements OnClickListener,ResponseListener ,OnResponseListener{

	private EditText edt_editpassport_name, edt_editpassport_name_x_spell, edt_editpassport_name_spell, 
			edt_editpassport_passportnum;
	/**
	 * These views are filled by pickers rather than typed, and ConfirmData reads the values back
	 * from their text, not from the date fields below.
	 */
	private TextView tv_editpassport_sex, tv_editpassport_birth, tv_editpassport_signdate, 
			tv_editpassport_deaddate, tv_editpassport_birthprovince, tv_editpassport_passportprovince;

	/**
	 * Start values for the date pickers: birthDate, signdate and deaddate are only assigned in
	 * initData and never by a pick, while DefaultSigndate is also updated by selectSignDate and
	 * drives the default expiry date.
	 */
	private String signdate,deaddate,birthDate, DefaultSigndate;
	private RoundImageView img_editpassport_headimg;
	private Button cancle_button, confirm_button;
	/**
	 * Index 0 is the male label and index 1 the female label; ConfirmData sends "0" only when the
	 * sex text equals the male label, and any other text gives "1".
	 */
	private String[] SexArray = {MainApp.getInstance().getString(R.string.edit_passport_act_nan), MainApp.getInstance().getString(R.string.edit_passport_act_nv)};

	/**
	 * Each array holds [code, name] for the birth or issuing province; it is passed to
	 * HallProvinceActivity as the current choice and overwritten from that screen's result.
	 */
	private String[] province = new String[2];
	private String[] passportprovince = new String[2];

	/**
	 * Null means add mode: it picks the add title, makes initData do nothing, and makes
	 * ConfirmData post to the create URL without a passport id.
	 */
	private TravelManagerPassportData travelManagerPassportData;
	private DataTransfer mDataTransfer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDataTransfer = DataTransfer.getDataTransferInstance(this);
		String[] myprovince = Tools_U.getLocationAddress(this);

		// Both province arrays are seeded only when the lookup returns exactly two non-empty
		// parts; otherwise they stay [null, null]. In edit mode initData later overwrites them
		// with the saved places.
		if (myprovince != null && myprovince.length ==2 && !TextUtils.isEmpty(myprovince[0]) && !TextUtils.isEmpty(myprovince[1])) {
			province[0] = myprovince[0];
			province[1] = myprovince[1];
			passportprovince[0] = myprovince[0];
			passportprovince[1] = myprovince[1];
		}

		mImageThreadPool = getThreadPool();

		// initView must run first, because it sets the layout, binds the views and reads the
		// passport extra that initData depends on.
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_travermanger_editpassport);
		// Read before the title is set, because its presence decides between the edit and add
		// titles.
		travelManagerPassportData = (TravelManagerPassportData) getIntent().getSerializableExtra("passport_data");

		if (travelManagerPassportData != null) {
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.edit_passport_act_edit_passport));
		} else {
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.edit_passport_act_add_passport));
		}

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		img_editpassport_headimg = (RoundImageView) findViewById(R.id.img_editpassport_headimg);
		edt_editpassport_name = (EditText) findViewById(R.id.edt_editpassport_name);
		edt_editpassport_name_x_spell = (EditText) findViewById(R.id.edt_editpassport_name_x_spell);
		edt_editpassport_name_spell = (EditText) findViewById(R.id.edt_editpassport_name_spell);
		tv_editpassport_sex = (TextView) findViewById(R.id.tv_editpassport_sex);
		tv_editpassport_birth = (TextView) findViewById(R.id.tv_editpassport_birth);
		edt_editpassport_passportnum = (EditText) findViewById(R.id.edt_editpassport_passportnum);
		tv_editpassport_signdate = (TextView) findViewById(R.id.tv_editpassport_signdate);
		tv_editpassport_deaddate = (TextView) findViewById(R.id.tv_editpassport_deaddate);
		tv_editpassport_birthprovince = (TextView) findViewById(R.id.tv_editpassport_birthprovince);
		tv_editpassport_passportprovince = (TextView) findViewById(R.id.tv_editpassport_passportprovince);
		cancle_button = (Button) findViewById(R.id.cancle_button);
		confirm_button = (Button) findViewById(R.id.confirm_button);

		bindEvent();		

		tv_editpassport_passportprovince.setOnClickListener(this);
		tv_editpassport_birthprovince.setOnClickListener(this);
		confirm_button.setOnClickListener(this);
		cancle_button.setOnClickListener(this);
	}

	private void bindEvent() {
		// Tapping the round head image opens the camera or gallery chooser popup.
		img_editpassport_headimg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImageFromLocal();
			}
		});

		tv_editpassport_birth.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View arg0) {			
				// The picker takes a dash-separated date, so a stored value gets its localized
				// year and month markers turned into dashes and its day marker dropped. Because
				// birthDate is only set in edit mode, add mode always opens the wheel on
				// 1980-01-01.
				String birthDateStr=birthDate;
				if(TextUtils.isEmpty(birthDateStr)){
					birthDateStr="1980-01-01";
				}else{
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_year),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_month),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_day),"");

				}				
				selectBirthDate(birthDateStr,tv_editpassport_birth,getString(R.string.edit_passport_act_birth));
			}
		});

		tv_editpassport_signdate.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
		
				String birthDateStr=signdate;
				if(TextUtils.isEmpty(birthDateStr)){
					// With no stored sign date the wheel opens on 1 January five years back;
					// selectSignDate also records the pick in DefaultSigndate.
					birthDateStr =GetDefaultSignDate();
				}else{
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_year),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_month),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_day),"");
				}
				selectSignDate(birthDateStr,tv_editpassport_signdate,getString(R.string.edit_passport_act_sign_date));
			}
		});


		tv_editpassport_deaddate.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {			
				String birthDateStr=deaddate;
				if(TextUtils.isEmpty(birthDateStr)){
					// With no stored expiry, the default comes from DefaultSigndate, which follows
					// the latest sign-date pick: 1 January of year Y gives 31 December of year
					// Y+9, and with no sign date at all it is 1 January five years ahead.
					birthDateStr=AddYearDate(DefaultSigndate);
				}else{
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_year),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_month),"-");
					birthDateStr=birthDateStr.replace(getString(R.string.editpassportactivity_day),"");					
				}
				// The generic picker is used here, so an expiry pick does not overwrite
				// DefaultSigndate.
				selectBirthDate(birthDateStr,tv_editpassport_deaddate,getString(R.string.edit_passport_act_term));
			}
		});



		tv_editpassport_sex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectSex(tv_editpassport_sex);
			}
		});
	}

	private void initData() {
		// Only edit mode fills the form; in add mode the views keep their layout defaults and the
		// picker start fields stay null.
		if (travelManagerPassportData != null) {
			String imageUrl = travelManagerPassportData.getSign_picture();
			
			// Loads the saved picture URL into the round image, with the default header drawable
			// shown in its place until it loads.
			mDataTransfer.requestImage(img_editpassport_headimg,imageUrl,R.drawable.mybyecity_headerimg,ImageView.ScaleType.CENTER_CROP);
			
			edt_editpassport_name.setText(travelManagerPassportData.getRealname_cn());
			edt_editpassport_name_x_spell.setText(travelManagerPassportData.getRealname_pinyin());

			// Sex is stored as "0" for male; any other stored value shows the female label.
			if (travelManagerPassportData.getSex().equals("0")) {
				tv_editpassport_sex.setText(getString(R.string.edit_passport_act_nan));
			} else {
				tv_editpassport_sex.setText(getString(R.string.edit_passport_act_nv));
			}


			edt_editpassport_passportnum.setText(travelManagerPassportData.getPassport_no());

			tv_editpassport_birth.setText(travelManagerPassportData.getBirthday());
			tv_editpassport_signdate.setText(travelManagerPassportData.getSign_date());
			tv_editpassport_deaddate.setText(travelManagerPassportData.getExpiry_date());
			tv_editpassport_birthprovince.setText(travelManagerPassportData.getBirth_place());
			tv_editpassport_passportprovince.setText(travelManagerPassportData.getSign_place());

			// Seeds the expiry default from the saved sign date, which may be empty.
			DefaultSigndate=travelManagerPassportData.getSign_date();

			// When a saved field is empty, each picker start value falls back to a derived
			// default: today for the birthday, 1 January five years back for the sign date.
			if (TextUtils.isEmpty(travelManagerPassportData.getBirthday())) {
				birthDate=getCurryDateStr();
			} else {
				birthDate = travelManagerPassportData.getBirthday();
			}

			if (TextUtils.isEmpty(travelManagerPassportData.getSign_date())) {
				signdate =GetDefaultSignDate();
			} else {
				signdate = travelManagerPassportData.getSign_date();
			}

			// The saved sign date is tested here rather than signdate, because signdate was
			// already given a default above; with no saved sign date the expiry start is 1 January
			// five years ahead, otherwise sign date plus ten years minus one day.
			if(TextUtils.isEmpty(travelManagerPassportData.getExpiry_date())){
				if(TextUtils.isEmpty(travelManagerPassportData.getSign_date())){//no set Sign date
					deaddate=AddYearDate("");
				}else {
					deaddate=AddYearDate(signdate);
				}
			}else{
				deaddate=travelManagerPassportData.getExpiry_date();
			}
			// Saved records carry only place names, so the code slot is set to "0" and the name is
			// what HallProvinceActivity receives as the current choice.
			province[0] = "0";
			province[1] = travelManagerPassportData.getBirth_place();
			passportprovince[0] = "0";
			passportprovince[1] = travelManagerPassportData.getSign_place();
		}
	}

	/**
	 * Splits before every uppercase letter except at the start, so "AbCd" gives ["Ab", "Cd"]; null
	 * or empty input returns null.
	 */
	private String[] getSplitNameEn(String en) {
		// 按大写字母拆分拼音
		if (en != null && !TextUtils.isEmpty(en)) {
			return en.split("(?<!^)(?=[A-Z])");
		}
		return null;
	}

	/**
	 * Returns "" for null or empty input. String.replace swaps every occurrence of the first
	 * character, not only the first one, so "abca" becomes "AbcA".
	 */
	public String setUpperCaseString(String str) {
		String temp = "";
		if (!(str == null || TextUtils.isEmpty(str))) {
			char oldChar = str.charAt(0);

			char newChar = (oldChar+"").toUpperCase().charAt(0);

			temp = str.replace(oldChar, newChar);
		}

		return temp;
	}

	private void ConfirmData() throws ParseException {
		// All values are taken from the visible views, so the text each picker last wrote is what
		// gets checked and sent.
		String realname_cn = edt_editpassport_name.getText().toString();
		String realname_pinyin = edt_editpassport_name_x_spell.getText().toString();
		String sex = tv_editpassport_sex.getText().toString();
		String birthday = tv_editpassport_birth.getText().toString();
		String passport_no = edt_editpassport_passportnum.getText().toString();
		String sign_date = tv_editpassport_signdate.getText().toString();
		String expiry_date = tv_editpassport_deaddate.getText().toString();
		String birth_place = tv_editpassport_birthprovince.getText().toString();
		String sign_place = tv_editpassport_passportprovince.getText().toString();
		// Photo URL priority: a photo uploaded in this session, then the saved record's picture,
		// otherwise an empty string.
		String img_editpassport_headimg = "";
		if (headimg != null && !TextUtils.isEmpty(headimg)) {
			img_editpassport_headimg = headimg;
		} else if (travelManagerPassportData != null) {
			img_editpassport_headimg = travelManagerPassportData.getSign_picture();
		}

		// The checks run in this order and stop at the first empty field, each with its own tip:
		// name, pinyin, sex, birthday, passport number, sign date, expiry, birth place, issuing
		// place.
		if (realname_cn != null && !TextUtils.isEmpty(realname_cn)) {
			if (realname_pinyin != null && !TextUtils.isEmpty(realname_pinyin)) {
				if (sex != null && !TextUtils.isEmpty(sex)) {
					if (birthday != null && !TextUtils.isEmpty(birthday)) {
						if (passport_no != null && !TextUtils.isEmpty(passport_no)) {
							if (sign_date != null && !TextUtils.isEmpty(sign_date)) {
								if (expiry_date != null && !TextUtils.isEmpty(expiry_date)) {
									if (birth_place != null && !TextUtils.isEmpty(birth_place)) {
										if (sign_place != null && !TextUtils.isEmpty(sign_place)) {
											
											// The format check runs only once every field is
											// present, and a failure stops before any date
											// parsing.
											if(!String_U.isPassport(passport_no, false)){//通行证验证	
												DialogTip(getString(R.string.edit_passport_act_format_error));
												return;
											}

											// Dates must start with yyyy-MM-dd;
											// SimpleDateFormat.parse reads only a leading match,
											// so text after the day is ignored, and with the
											// default lenient mode out-of-range values roll over.
											SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
											try{


												//birthDate
												Date birthdayDate = sDateFormat.parse(birthday);

												// A birthday that fails to parse falls into the
												// empty catch, so only a readable birthday in the
												// future blocks saving.
												if(birthdayDate.after(new Date())){
													DialogTip(getString(R.string.edit_passport_act_birth_after));
													return;
												}

											}catch (Exception e){

											}

											// If either date fails to parse, the null check below
											// shows the validity tip and nothing is sent.
											Date startDate = null;
											Date endDate = null;
											try {
												startDate = sDateFormat.parse(sign_date);
												endDate = sDateFormat.parse(expiry_date);

											} catch (ParseException e) {
												e.printStackTrace();
											}

											if(startDate !=null && endDate!=null){
												// The issue date must not be later than now and must
												// be strictly earlier than the expiry; equal dates
												// are rejected as well.
												if(startDate.after(new Date())){//签发日期大于当前
													DialogTip(getString(R.string.edit_passport_act_qianfa_before));
												}else if(startDate.after(endDate) || startDate.equals(endDate)){

													DialogTip(getString(R.string.edit_passport_act_qianfa_before_youxiao));

												}else {
													// The progress dialog opened here is closed by
													// onResponse or onErrorResponse.
													showDialog();
													TravelManagerPassportRequest requestvo = new TravelManagerPassportRequest();
													TravelManagerPassportData requestData = new TravelManagerPassportData();

													// Edit mode switches to the edit URL and carries the
													// existing passport id; add mode sends no id.
													String post_url = Constants.TRAVERMANAGER_CREATEPASSPORT;
													if (travelManagerPassportData != null) {
														requestData.setPassport_id(travelManagerPassportData.getPassport_id());
														post_url = Constants.TRAVERMANAGER_EDITPASSPORT;
													}
													requestData.setUid(LoginServer_U.getInstance(this).getUserId());
													requestData.setRealname_cn(realname_cn);
													requestData.setRealname_pinyin(realname_pinyin);
													if (String_U.equal(sex, getString(R.string.edit_passport_act_nan))) {
														requestData.setSex("0");
													} else {
														requestData.setSex("1");
													}
													requestData.setBirthday(birthday);
													requestData.setBirth_place(birth_place);
													requestData.setPassport_no(passport_no);
													requestData.setSign_date(sign_date);
													requestData.setSign_place(sign_place);
													requestData.setExpiry_date(expiry_date);
													requestData.setSign_picture(img_editpassport_headimg);

													requestvo.setData(requestData);
													// The request object is encoded into the URL
													// together with the app key and sent by startNet;
													// the reply is parsed as a
													// TravelManagerPassportResponseVo.
													String url = URL_U.assemURLPlusStringAppKey(this, requestvo, post_url);
													UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, TravelManagerPassportResponseVo.class);
													mUpdateResponseImpl.startNet(url);
												}
											}else {
												DialogTip(getString(R.string.edit_passport_act_qianfa_youxiao));
											}

										} else {
											DialogTip(getString(R.string.edit_passport_act_qianfadi_null));
										}
									}else {
										DialogTip(getString(R.string.edit_passport_act_birth_address_null));
									}
								} else {
									DialogTip(getString(R.string.edit_passport_act_youxiaoqi));
								}
							} else {
								DialogTip(getString(R.string.edit_passport_act_qianfa_null));
							}
						} else {  
							DialogTip(getString(R.string.edit_passport_act_passport_null));
						}
					} else {
						DialogTip(getString(R.string.edit_passport_act_birth_null));
					}
				} else {
					DialogTip(getString(R.string.edit_passport_act_sex_null));
				}
			} else { 
				DialogTip(getString(R.string.edit_passport_act_name_pinyin_null));
			} 
		} else { 
			DialogTip(getString(R.string.edit_passport_act_name_null));
		} 
	}

	/**
	 * An empty tip falls back to a generic message. The dialog has one labelled button, and either
	 * button callback only dismisses it.
	 */
	private void DialogTip(String tip) {
		if (TextUtils.isEmpty(tip)) {
			tip = getString(R.string.edit_passport_act_not_null);
		}
		MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.edit_passport_act_xiaobaitishi), tip, getString(R.string.edit_passport_act_sure), "");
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
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:

			try {
				ConfirmData();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		// The birth and issuing province pickers use request codes 101 and 102 and receive the
		// current [code, name] pair as the preselection.
		case R.id.tv_editpassport_birthprovince:

			Intent i = new Intent();
			i.setClass(EditPassportActivity.this, HallProvinceActivity.class);

			i.putExtra("selectProvince", province);
			startActivityForResult(i, 101);

			break;
		case R.id.tv_editpassport_passportprovince:

			Intent m = new Intent();
			m.setClass(EditPassportActivity.this, HallProvinceActivity.class);

			m.putExtra("selectProvince", passportprovince);
			startActivityForResult(m, 102);
			break;
		case R.id.cancle_button:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the save reply; only code 100000 counts as success.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof TravelManagerPassportResponseVo) {
			TravelManagerPassportResponseVo travelManagerPassportResponseVo = (TravelManagerPassportResponseVo) responseVo;
			if (travelManagerPassportResponseVo.getCode() == 100000) {
				travelManagerPassportResponseVo.getData();
				// A caller that starts this screen with action "fromTravelManager" gets RESULT_OK.
				// Any other caller is told through a "refreshData" broadcast. Any other response
				// code shows the generic error toast.
				if (String_U.equal(getIntent().getAction(), "fromTravelManager")) {
					setResult(RESULT_OK, new Intent());
					super.onBackPressed();
				} else {
					sendBroadcast(new Intent("refreshData"));
					onBackPressed();
				}
			} else {
				toastError();
			}
		}
	}

	/**
	 * A network failure of the save request closes the progress dialog and shows a generic failure
	 * toast.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

	//-------------------------------- 上传图片function --------------------------------------------------------------------------------------------


	private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
		// The popup is dismissed first. Position 0 then opens the camera, and position 1 opens the
		// photo picker with select type 1.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (popWindow != null) {
				popWindow.dismiss();
			}

			switch (position) {
			case 0:
				showTakePhoto();
				break;
			case 1:
				Intent intent = new Intent(EditPassportActivity.this, PhotoSelectActivity_U.class);

				intent.putExtra("photo_select_type", 1);

				startActivityForResult(intent, MULTI_PHOTO_SELECT);
				break;
			default:
				break;
			}
		}
	};


	private PopupWindowsView popWindow;
	private UploadFile_U mUploadFile_U;


	/**
	 * Full path of the file the camera is asked to write; it is kept here because onActivityResult
	 * needs it to find the captured image.
	 */
	private String CAMER_PHOTO_PATH;

	private static final int FILE_SELECT_CODE = 110;

	private final int MAX_PHOTO_NUM=20;
	/**
	 * MULTI_PHOTO_SELECT (101) and IMAGES_MEDIA (102) share their values with the province request
	 * codes; onActivityResult tells them apart by result code, 101 from the province screen versus
	 * RESULT_OK for photos.
	 */
	private final int MULTI_PHOTO_SELECT = 101;

	private final int HANDLE_SHOW_TOAST=1001;
	private final int HANDLE_UPDATE_GRID=1002;

	private final String PHOTO_EXTENSION="jpg";

	private final int IMAGES_MEDIA = 102;    //  101:选择照片   102 :拍照  104:图片预览

	private final int IMAGE_PREVIEW=104;

	/**
	 * URL of the last successful upload; ConfirmData prefers it over the saved picture.
	 */
	private String headimg;
	private String filetype;
	/**
	 * Replaced by a fresh instance for every picked image, so it only ever describes the latest
	 * pick.
	 */
	private DrawableData mDrawableData = new DrawableData();

	/**
	 * Created on the main thread while the activity is constructed, so messages run on the UI
	 * thread: HANDLE_SHOW_TOAST shows msg.obj as a toast, and HANDLE_UPDATE_GRID closes the
	 * progress dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case HANDLE_SHOW_TOAST:
				Toast_U.showToast(EditPassportActivity.this, String.valueOf(msg.obj));
				break;
			case HANDLE_UPDATE_GRID:
				dismissDialog();
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Builds the chooser popup on first use and reuses it afterwards; its entries come from a
	 * string array, and only the left close icon is active.
	 */
	private void selectImageFromLocal() {
		if (popWindow == null) {
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);

			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

			String[] assocArr = getResources().getStringArray(R.array.riyou_take_pic_array);
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);

			popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (popWindow != null && popWindow.isShowing()) {
						popWindow.dismiss();
					}
				}
			});
			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}

		popWindow.show();
	}


	/**
	 * Names the capture file after the current time to the millisecond (yyyyMMddHHmmssSSS.jpg in
	 * the external storage root) and remembers its path for onActivityResult.
	 */
	private void showTakePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS"); 
		Date date = new Date(System.currentTimeMillis()); 
		String str = format.format(date); 
		CAMER_PHOTO_PATH= Environment.getExternalStorageDirectory()+"/"+ str+"."+PHOTO_EXTENSION;

		Uri photoUri;
		if (Build.VERSION.SDK_INT >= 24) {
			photoUri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
		} else {
			photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str+"."+PHOTO_EXTENSION));
		}
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(cameraIntent, IMAGES_MEDIA);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Province results are accepted only with result code 101 and non-null data; the name is
		// shown, and the code is kept for the next picker launch.
		if (requestCode == 101 && resultCode == 101 && data != null && province != null) {
			province[0] = data.getStringExtra("provinceCode");
			province[1] = data.getStringExtra("provinceName");
			tv_editpassport_birthprovince.setText(province[1]);
		}
		if (requestCode == 102 && resultCode == 101 && data != null && passportprovince != null) {
			passportprovince[0] = data.getStringExtra("provinceCode");
			passportprovince[1] = data.getStringExtra("provinceName");
			tv_editpassport_passportprovince.setText(passportprovince[1]);
		}
		// Photo results require RESULT_OK, which keeps them apart from the province results that
		// share request codes 101 and 102.
		if (resultCode == RESULT_OK) {//RESULT_OK=-1
			switch (requestCode) {
			case MULTI_PHOTO_SELECT:
				// The photo picker returns the chosen file path in the "select_photo" extra.
				String imagePath=data.getStringExtra("select_photo");

				addDrawableData(imagePath);

				break;
			case IMAGES_MEDIA:

				// When EXTRA_OUTPUT is set the camera may return no data, so the helper gets the
				// stored target path; an empty result posts a failure toast through the handler.
				String strName = RiYouRoomFile_U.getImagePath(this,CAMER_PHOTO_PATH,requestCode,resultCode,data);

				if (TextUtils.isEmpty(strName)) {
					Message msg = new Message();
					msg.what=HANDLE_SHOW_TOAST;
					msg.obj=getString(R.string.edit_passport_act_file_filed);
					mHandler.sendMessage(msg);

				} else {
					addDrawableData(strName);

				}
				break;

			case FILE_SELECT_CODE:

				// A chosen file must pass isSelectEnable before it is uploaded.
				String filePath = RiYouRoomFile_U.getFilePath(this, data);

				if (TextUtils.isEmpty(filePath)) {
					Message msg = new Message();
					msg.what=HANDLE_SHOW_TOAST;
					msg.obj=getString(R.string.edit_passport_act_file_filed);
					mHandler.sendMessage(msg);
				} else {
					if (isSelectEnable(filePath)) {
						addDrawableData(filePath);
					}
				}

				break;
			default:
				break;
			}
		}
	}
	

	private ExecutorService mImageThreadPool = null;

	/**
	 * Returns true only for a readable file with an allowed extension and a size of at most 8 MiB
	 * (8 × 1024 × 1024 = 8,388,608 bytes). Every rejection except an I/O error posts a toast.
	 */
	private boolean isSelectEnable(String filePath) {
		boolean isEnable = false;

		if (TextUtils.isEmpty(filePath)) {
			Message msg = new Message();
			msg.what = HANDLE_SHOW_TOAST;
			msg.obj = getString(R.string.edit_passport_act_file_filed);
			mHandler.sendMessage(msg);
		} else {
			String fileExtension = RiYouRoomFile_U.getExtension(filePath);

			// Allowed extensions, ignoring case: doc, docx, xls, xlsx, pdf, png and jpg. Any other
			// extension gets the same size-limit message as an oversized file.
			if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")
					|| fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")
					|| fileExtension.equalsIgnoreCase("pdf") || fileExtension.equalsIgnoreCase("png")
					|| fileExtension.equalsIgnoreCase("jpg")) {
				try {
					FileInputStream in = new FileInputStream(filePath);
					// The value of available() on a freshly opened stream is used as the file
					// size.
					int fileSize = in.available();
					Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);

					if (fileSize > 1024 * 1024 * 8) {
						Message msg = new Message();
						msg.what = HANDLE_SHOW_TOAST;
						msg.obj = getString(R.string.edit_passport_act_submit_8);
						mHandler.sendMessage(msg);
					} else {
						isEnable = true;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				Message msg = new Message();
				msg.what = HANDLE_SHOW_TOAST;
				msg.obj = getString(R.string.edit_passport_act_submit_8);
				mHandler.sendMessage(msg);
			}
		}

		return isEnable;
	}

	/**
	 * Ignores empty paths. The upload name has second precision,
	 * passport_head_img_yyyyMMddHHmmss.jpeg, whatever the source extension; that extension is only
	 * recorded in mDrawableData.
	 */
	private void addDrawableData(String strName) {
		if(!TextUtils.isEmpty(strName)){
			String extension = RiYouRoomFile_U.getExtension(strName);

			mDrawableData = new DrawableData();
			mDrawableData.is_uploaded = false;
			mDrawableData.is_server_image = false;
			mDrawableData.image_path = strName;
			mDrawableData.extension = extension;


			mDrawableData.adultresult="";

			DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			Calendar calendar = Calendar.getInstance();
			String imageName = df.format(calendar.getTime());
			String fileName = "passport_head_img_" + imageName + ".jpeg";

			// The upload starts as soon as an image is picked, before the form is saved.
			uploadFile(fileName,mDrawableData.image_path);
		}
	}

	/**
	 * Decodes the file to a bitmap, compresses it to JPEG at quality 10 in memory, Base64-encodes
	 * the bytes and posts them as file class "5".
	 */
	private void uploadFile(String fileName,String filePath) {
		Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		try {
			// If compression runs out of memory, the error is caught, and the bytes written so
			// far, possibly none, are still encoded and sent.
			bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
		} catch (OutOfMemoryError oom) {
			oom.printStackTrace();
		} finally {
			// Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
			// the written data.
			IO_U.closeIO(bOutStream);
		}

		// Base64.DEFAULT breaks the output into lines of at most 76 characters.
		String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);

		Log_U.Log_v("", "fileStream.length="+fileStream.length());

		NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
		mUploadFileRequestVo.setFileName(fileName);
		mUploadFileRequestVo.setFileStream(fileStream);
		mUploadFileRequestVo.setFileClassify("5");

		// The upload reply is picked out in onResponse(RequestVo, ResponseVo) by its
		// GetUploadFileResponseVo type.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
		mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL,postMap);
	}

	/**
	 * Always loads into the head image field; the imageView and context parameters are not used.
	 */
	private void showImage(String serverImage,RoundImageView upload_imageView,Context context){

		mDataTransfer.requestImage(img_editpassport_headimg,serverImage,R.drawable.mybyecity_headerimg,ImageView.ScaleType.CENTER_CROP);
	} 

	/**
	 * Lazily creates a two-thread pool with double-checked locking on ExecutorService.class;
	 * onCreate calls it once and stores the result in the same field.
	 */
	public ExecutorService getThreadPool() {
		if (mImageThreadPool == null) {
			synchronized (ExecutorService.class) {
				if (mImageThreadPool == null) {
					mImageThreadPool = Executors.newFixedThreadPool(2);
				}
			}
		}
		return mImageThreadPool;
	}  

	/**
	 * Handles the upload reply and casts the request back to NewUploadFileRequestVo.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof GetUploadFileResponseVo) {
			NewUploadFileRequestVo vo = (NewUploadFileRequestVo) requestVo;
			GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;

			if (mGetUploadFileResponseVo != null) {
				boolean isSuccess = false;
				// Boolean.parseBoolean is true only for "true" in any letter case, so a null or
				// any other isError value counts as success.
				if (!Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError())) {
					isSuccess = true;
				}

				if (isSuccess) {
					// On success the full URL (the upload base URL plus the returned relative
					// path) is stored in headimg for ConfirmData and shown; on failure the
					// server's error type is shown in a long toast.
					headimg=  Constants.RIYOU_UPLOAD_FILE_URL+mGetUploadFileResponseVo.getFilePath();
					showImage(headimg,img_editpassport_headimg,this);
				}else {

					Toast_U.showLong(this,mGetUploadFileResponseVo.getErrorType());
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		
	}

	/**
	 * 返回今天的日期，格式为：yyyy-MM-dd
	 *
	 * @return String 时间
	 */
	private String getCurryDateStr() {

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		String str = sdf1.format(new Date());

		return str;
	}

	/**
	 * Opens a date wheel that runs from 1900 to ten years past the current year, is 40% of the
	 * screen height tall and starts at defaultDateStr. Confirm joins the three wheel item strings,
	 * converts them with dateFormateSt, and writes the result both to the view and to
	 * DefaultSigndate. Returns the current year text, not the picked date.
	 */
	private String selectSignDate(String defaultDateStr,final TextView textView,String info) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());

		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this,defaultDateStr, 1900, Integer.parseInt(date)+10, (int)(0.4f * PhoneInfo_U.getScreenHeight(this)));

		final WheelView year_wheelview = (WheelView)datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView)datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView)datePopWindow.findViewById(R.id.date_district_wheelview);

		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}
		});

		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();
				String dateStr = year+month+date;
				textView.setText(dateFormateSt(dateStr));
				DefaultSigndate=dateFormateSt(dateStr);
				datePopWindow.dismiss();
			}
		});

		datePopWindow.show();
		
		return date;
	}

	/**
	 * Same wheel as selectSignDate, but confirm writes only to the given view, so birthday and
	 * expiry picks leave DefaultSigndate unchanged.
	 */
	private String selectBirthDate(String defaultDateStr,final TextView textView,String info) {
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());

		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this,defaultDateStr, 1900, Integer.parseInt(date)+10, (int)(0.4f * PhoneInfo_U.getScreenHeight(this)));

		final WheelView year_wheelview = (WheelView)datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView)datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView)datePopWindow.findViewById(R.id.date_district_wheelview);

		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, info);
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();
			}
		});

		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();
				String dateStr = year+month+date;
				textView.setText(dateFormateSt(dateStr));
				datePopWindow.dismiss();
			}
		});

		datePopWindow.show();

		return date;
	}

	/**
	 * The chosen position indexes SexArray directly, and that label becomes the view text.
	 */
	private void selectSex(final TextView textView) {

		PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.edit_passport_act_select_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {

			@Override
			public void onItem(int position) {
				textView.setText(SexArray[position]);
			}
		}); 
	}

	/**
	 * Turns the localized year and month markers into dashes and drops the day marker, giving the
	 * dash-separated form that ConfirmData parses.
	 */
	private String dateFormateSt(String datestr) {
		datestr = datestr.replace(getString(R.string.edit_passport_act_year), "-");
		datestr = datestr.replace(getString(R.string.edit_passport_act_month), "-");
		datestr = datestr.replace(getString(R.string.edit_passport_act_day), "");
		return datestr;
	}

	/**
	 * Returns 1 January of the year five years before the current one, formatted yyyy-MM-dd: a
	 * current year Y gives 1 January of Y-5.
	 */
	private String GetDefaultSignDate() {
		//当前时间往前推5年
	     String nowDayStr="";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		 Calendar c = Calendar.getInstance();
         c.add(Calendar.YEAR, -5);
         c.set(Calendar.MONTH, 0);
         c.set(Calendar.DATE, 1);
		 Date nowDay = c.getTime();
		 nowDayStr = format.format(nowDay.getTime());

		 return nowDayStr;
	}

	/**
	 * Worked cases: 1 January of year Y gives 31 December of year Y+9, while 29 February is first
	 * clamped by Calendar to 28 February ten years on and then becomes 27 February.
	 */
	private String AddYearDate(String startdate) {
		String nowDayStr="";
		if(TextUtils.isEmpty(startdate)){//当前日期+5年，月份重置

			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.add(Calendar.YEAR, +5);
			c.set(Calendar.MONTH, 0);
			c.set(Calendar.DATE, 1);
			Date nowDay = c.getTime();
			nowDayStr = format.format(nowDay.getTime());

		}else {//签发日期+10年-1天
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			try {
				c.setTime(format.parse(startdate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			c.add(Calendar.YEAR, +10);
			c.add(Calendar.DATE, -1);

			Date nowDay = c.getTime();
			nowDayStr = format.format(nowDay.getTime());
		}



		return nowDayStr;
	}
}
