/*
 * Lets a user view, enter or correct one traveler's passport details inside a visa order and save
 * them to the server; for country code TW, a travel permit number is used in place of the passport
 * number. Fields come from three sources: the server record fetched by visa person id, passport
 * scan results delivered over the Otto event bus, and pickers for sex, dates and provinces. On
 * save the form is validated, synced to the user's passenger list except for TW, and then sent as
 * the visa person's data. Every network reply arrives through the single onResponse callback and
 * is routed by its response class. Intent extras read in onCreate decide whether the form is
 * locked read-only and which number field is used.
 */
package com.taldator.visaroom;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.main.util.LogUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.main.util.loader.GetLvKeLoader;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.HallGetClientInfoByIdRequestData;
import com.taldator.net.request.HallGetClientInfoByIdRequestVo;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.request.VisaPassengerDataRequestData;
import com.taldator.net.request.VisaPassengerDataRequestVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.HallGetClientInfoByIdResponseData;
import com.taldator.net.response.HallGetClientInfoByIdResponseVo;
import com.taldator.net.response.MaterialInfoResponseData;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerResponseInfData;
import com.taldator.net.response.VisaPassengerDataResponseData;
import com.taldator.net.response.VisaPassengerDataResponseVo;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.otto.BusEx;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.otto.stick.SubscribeStick;
import com.taldator.passportscan.PassportCameraActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.squareup.otto.Subscribe;
import com.up.freetrip.domain.passport.PassportInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for every form widget and as the response listener for all three
 * request types, so onClick tells its sources apart by view id and onResponse by response class.
 */
public class PassportInfomationActivity extends BaseActivity implements OnClickListener,ResponseListener, GetLvKeLoader.OnPassengerLoadFinish {
	EditText edit_chinese_name, edit_english_name, edit_passport_num;
	TextView text_sex, text_born_date, text_sign_date, text_validity_time,text_born_province,text_passport_province;
	TextView text_agin_scan;
	TextView txt_confirm_save_bottom;
	RelativeLayout relat_submit_bottom;
	private Dialog dialog;
	private PopupWindowsView popWindow;
	
	/**
	 * Set from the loaded record in ScanningOrInitData, together with webClientId.
	 */
	private String passportId;
	private String visa_person_id;
	private String sub_order_id;
	private String webClientId;
	/**
	 * Taken from the intent and sent both as the passenger position in the sync request and as the
	 * strategy value on submit.
	 */
	private String position;
	
	/**
	 * Compared with "1" in CheckPostData to decide whether the extra Chinese name checks run.
	 */
	private String is_audit_real;
	
	String visa_person_status;
	String visa_status;
	
	private String visa_country_code;
	
	/**
	 * Holds the chosen province as a code at index 0 and a display name at index 1. Both province
	 * pickers write here, and so does a server load, which stores code "0".
	 */
	private String[] province    = new String[2];
	
	private ArrayList<MaterialInfoResponseData> electronicMaterialList;
	
	/**
	 * Index 0 is the male label and index 1 the female label. choiceSex writes the element at the
	 * picked index, and SubmitPersonData maps these same labels back to "1" and "2".
	 */
	private String[] SexArray = {MainApp.getInstance().getString(R.string.newpersondataactivity_male),MainApp.getInstance().getString(R.string.newpersondataactivity_female)};
	TextView text_passport_name;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered first so the scan subscriber gets plain bus posts; sticky delivery is enabled
		// separately, once the form holds whatever server data it will get.
		BusProvider.getInstance().register(this);
		visa_country_code   = getIntent().getStringExtra("visa_country_code");
		sub_order_id = getIntent().getStringExtra("orderId");
		position     = getIntent().getStringExtra("position");
		is_audit_real= getIntent().getStringExtra("is_audit_real");

		visa_person_id = getIntent().getStringExtra("visa_person_id");
		passengerInfData = (PassengerInfData) getIntent().getSerializableExtra("passengerInfo");

		visa_person_status = getIntent().getStringExtra("visa_person_status");
		visa_status        = getIntent().getStringExtra("upload_status");


		// initView must run before the fetch or the sticky registration, because both paths write
		// into the views it looks up.
		initView();
		// With a visa person id, the server record is loaded first and sticky scans are replayed
		// only after its reply (see onResponse), so a pending scan overrides the loaded values.
		// Without an id, a pending scan is replayed at once into the empty form.
		if(visa_person_id != null){
			GetGuestDataInfo();
		}else{
			((BusEx) BusProvider.getInstance()).registerStick(this);
		}
		
		// Loads the user's saved passengers; the result lands in onPassengerLoadDone.
		new GetLvKeLoader().getPassengerInf(this, this);
	}

	@Override
	protected void onStart() {
		// Reports the screen view to analytics on every start, not only on the first.
		GoogleGTM_U.sendV3Screen("visahall_passport information");
		super.onStart();
	}

	private void initView(){
		
		setContentView(R.layout.activity_passport_infomation);
		TopContent_U.setTopCenterTitleTextView(this, "护照信息");
		
		TopContent_U.setTopLeftImageView(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The top-left arrow goes through onBackPressed so it behaves like the system back
				// key.
				onBackPressed();
			}
		});
		text_agin_scan           = (TextView)findViewById(R.id.text_agin_scan);
		text_agin_scan.setOnClickListener(this);
		text_sex                 = (TextView) findViewById(R.id.text_sex);
		text_sex.setOnClickListener(this);
		text_born_date           = (TextView) findViewById(R.id.text_born_date);
		text_born_date.setOnClickListener(this);
		text_sign_date           = (TextView) findViewById(R.id.text_sign_date);
		text_sign_date.setOnClickListener(this);
		text_validity_time       = (TextView) findViewById(R.id.text_validity_time);
		text_validity_time.setOnClickListener(this);
		edit_chinese_name        = (EditText) findViewById(R.id.edit_chinese_name);
		edit_english_name        = (EditText) findViewById(R.id.edit_english_name);
		edit_passport_num        = (EditText) findViewById(R.id.edit_passport_num);
		text_born_province       = (TextView) findViewById(R.id.text_born_province);
		text_born_province.setOnClickListener(this);
		text_passport_province   = (TextView) findViewById(R.id.text_passport_province);
		text_passport_province.setOnClickListener(this);
		relat_submit_bottom  = (RelativeLayout)findViewById(R.id.relat_submit_bottom);
		txt_confirm_save_bottom    = (TextView)findViewById(R.id.txt_confirm_save_bottom);
		txt_confirm_save_bottom.setOnClickListener(this);
		
		text_passport_name   = (TextView)findViewById(R.id.text_passport_name);
		
		
		// Locks the form when the person status is "2", "3", "4" or "6", or, when an upload status
		// was passed, also when that status equals "2". Locking hides the save bar and the rescan
		// link and disables every input. With no person status the form stays editable.
		if(visa_person_status != null){

			if(visa_status != null){
				if (visa_person_status.equals("4") || visa_person_status.equals("3") || visa_person_status.equals("2") || visa_person_status.equals("6")  || visa_status.equals("2") )
				{
					relat_submit_bottom.setVisibility(View.GONE);
					text_agin_scan.setVisibility(View.GONE);
					edit_chinese_name.setEnabled(false);
					edit_english_name.setEnabled(false);
					text_sex.setEnabled(false);
					text_born_date.setEnabled(false);
					edit_passport_num.setEnabled(false);
					text_sign_date.setEnabled(false);
					text_validity_time.setEnabled(false);
					text_born_province.setEnabled(false);
					text_passport_province.setEnabled(false);
				}
			}else{
				if (visa_person_status.equals("4") || visa_person_status.equals("3") || visa_person_status.equals("2") || visa_person_status.equals("6") )
				{
					relat_submit_bottom.setVisibility(View.GONE);
					text_agin_scan.setVisibility(View.GONE);
					edit_chinese_name.setEnabled(false);
					edit_english_name.setEnabled(false);
					text_sex.setEnabled(false);
					text_born_date.setEnabled(false);
					edit_passport_num.setEnabled(false);
					text_sign_date.setEnabled(false);
					text_validity_time.setEnabled(false);
					text_born_province.setEnabled(false);
					text_passport_province.setEnabled(false);
				}
			}
		}
		
	   // For TW the number field is relabeled and hinted as a permit number, the title changes and
	   // rescanning is hidden. CheckPostData and SubmitPersonData read the same code to route the
	   // number into the permit field.
	   if(String_U.equal(visa_country_code, "TW")){
			text_passport_name.setText("通行证号");
			TopContent_U.setTopCenterTitleTextView(this, "台湾通行证");
			text_agin_scan.setVisibility(View.GONE);
			
			if(text_passport_name.getText().toString().equals("通行证号")){
				edit_passport_num.setHint("请输入通行证号");
			}
			
	   }
	}
	
	/**
	 * 获取成员 详细信息
	 */
	private void GetGuestDataInfo(){
		// Without a network only a toast shows and the form stays empty. With one, the loading
		// dialog shown here is dismissed in onResponse or onErrorResponse.
		if(NetWorkInfo_U.isNetworkAvailable(this))
		{
			showDialog();
			//获取旅客信息
			HallGetClientInfoByIdRequestVo mHallGetClientInfoByIdRequestVo = new HallGetClientInfoByIdRequestVo();
			HallGetClientInfoByIdRequestData mHallGetClientInfoByIdRequestData = new HallGetClientInfoByIdRequestData();
			mHallGetClientInfoByIdRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mHallGetClientInfoByIdRequestData.setSub_order_id(sub_order_id);
			mHallGetClientInfoByIdRequestData.setVisa_person_id(visa_person_id);
			mHallGetClientInfoByIdRequestVo.setData(mHallGetClientInfoByIdRequestData);
			// Keyed by user id, sub order and visa person. The reply returns as
			// HallGetClientInfoByIdResponseVo and onResponse fills the form from it through
			// ScanningOrInitData.
			String url = URL_U.assemURLPlusStringAppKey(this, mHallGetClientInfoByIdRequestVo, Constants.HALL_GETCLIENTINFOBYID_URL);
			
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, HallGetClientInfoByIdResponseVo.class);
			mUpdateResponseImpl.startNet(url);
			
		}else{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_agin_scan:
			GoogleGTM_U.sendV3event("visahall_passport information", "re scanning", "click", 0L);
			// Started with startActivity, not startActivityForResult, so nothing from it arrives
			// in onActivityResult.
			startActivity(new Intent(this,PassportCameraActivity.class));
			break;
		case R.id.text_sex:
			choiceSex(text_sex);
			break;
		case R.id.text_born_date:
			// Each date field passes its current text to the picker as the start position; an
			// empty field starts at a fixed default for that field.
			String birthDateStr = text_born_date.getText().toString();
			if(TextUtils.isEmpty(birthDateStr)){
				birthDateStr = "1980-01-01";
			}else{
				// Turns a suffixed date back into yyyy-MM-dd for the picker: the year and month
				// suffixes become hyphens and the day suffix is dropped. Text already in
				// yyyy-MM-dd passes through unchanged.
				birthDateStr = birthDateStr.replace(getString(R.string.newpersondataactivity_year),"-");
				birthDateStr = birthDateStr.replace(getString(R.string.newpersondataactivity_month),"-");
				birthDateStr = birthDateStr.replace(getString(R.string.newpersondataactivity_day),"");
			}

			choiceBornDate(birthDateStr, text_born_date);
			break;
		case R.id.text_sign_date:
			String signdata = text_sign_date.getText().toString();
			if(TextUtils.isEmpty(signdata)){
				signdata = "2010-01-01";
			}else{
				signdata = signdata.replace(getString(R.string.newpersondataactivity_year),"-");
				signdata = signdata.replace(getString(R.string.newpersondataactivity_month),"-");
				signdata = signdata.replace(getString(R.string.newpersondataactivity_day),"");
			}

			choiceBornDate(signdata, text_sign_date);
			break;
		case R.id.text_validity_time:
			String validitydate = text_validity_time.getText().toString();
			if(TextUtils.isEmpty(validitydate)){
				validitydate = "2020-01-01";
			}else{
				validitydate = validitydate.replace(getString(R.string.newpersondataactivity_year),"-");
				validitydate = validitydate.replace(getString(R.string.newpersondataactivity_month),"-");
				validitydate = validitydate.replace(getString(R.string.newpersondataactivity_day),"");
			}

			choiceBornDate(validitydate, text_validity_time);
			break;
		case R.id.text_born_province:
			bornProvince();
			break;
		case R.id.text_passport_province:
			singProvince();
			break;
		
			
		case R.id.txt_confirm_save_bottom:
			GoogleGTM_U.sendV3event("visahall_passport information", "confirm the preservation", "click", 0L);
			// confirmSave validates first, and nothing is sent when any check fails.
			confirmSave();
			break;

		default:
			
			
			break;
		}
	}
	
	/**
	 * Builds the passenger-list sync request straight from the current field text and does no
	 * checks of its own, so it relies on confirmSave having passed CheckPostData.
	 */
	private void addPassenger() {
		showDialog();
		final SavePassengerInformationRequtVo requtVo = new SavePassengerInformationRequtVo();
		PassengerData data = new PassengerData();
		data.setUid(LoginServer_U.getInstance(this).getUserId());
		String name = "" + edit_chinese_name.getText();
		String englishName = "" + edit_english_name.getText();
		String[] pinyin = englishName.split(" ");
		String englishNameCopy = "" + edit_english_name.getText();
		String englishNameCopy2 = "" + edit_english_name.getText();
		String sex = "" + text_sex.getText();
		String birthday = "" + text_born_date.getText();
		String no = "" + edit_passport_num.getText();
		String visaDate = "" + text_sign_date.getText();
		String expireDate = "" + text_validity_time.getText();
		String birthPlace = "" + text_born_province.getText();
		String visaPlace = text_passport_province.getText().toString();
		String positionValue = position;
		data.setName(name);
		// Only the literal labels 男 and 女 are mapped, to "1" and "2"; any other text leaves sex
		// unset in the request.
		if ("男".equals(sex)) {
			data.setSex("1");
		} else if ("女".equals(sex)) {
			data.setSex("2");
		}
		data.setPosition(position);
		data.setBirthday(birthday);
		data.setPassport_no(no);
		data.setSign_date(visaDate);
		data.setExpire_date(expireDate);
		data.setBirth_place(birthPlace);
		data.setSign_place(visaPlace);
		// Surname and given name are set only when the English name splits on single spaces into
		// exactly two parts. "ZHANG SAN" gives surname "ZHANG" and given name "SAN", while a
		// one-word or three-word name leaves both unset.
		if ((pinyin.length == 2)) {
			data.setE_name(pinyin[1]);
			data.setE_xing(pinyin[0]);
		}
		data.setEmail("");
		data.setCountry("");
		data.setPhone("");
		data.setMobile("");
		requtVo.setData(data);
		String url = URL_U.assemURL(this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);
		// The URL-update listener rebuilds the URL from the same request object, which is why
		// requtVo is final. The reply arrives in onResponse as GetAddPassengerResponseVo.
		GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {
			@Override
			public String onUpdateUrl() {
				return URL_U.assemURL(PassportInfomationActivity.this, requtVo, Constants.GET_COMPANION_SYNCPASSENGER);
			}
		}, GetAddPassengerResponseVo.class);
		mMemberResponseImpl.startNet(url);
	}
	
	/**
	 * 多证件扫描回调
	 * @param info   多证件实体
	 */
	@Subscribe
	@SubscribeStick
	public void setUpScanResult(PassportInfo info){
		Toast_U.showToast(this, "扫描完成，请核对资料信息项");
		if(!TextUtils.isEmpty(info.getNameCn())){
			if(!String_U.isChineseName(info.getNameCn())){
				Toast_U.showToast(this, "姓名格式错误！");
			}else{
				edit_chinese_name.setText(info.getNameCn());
			}
		}
		
		if(!TextUtils.isEmpty(info.getNamePY())){
			if(!String_U.isEnglishName(info.getNamePY())){
				Toast_U.showToast(this, "拼音姓名错误！");
				edit_english_name.setText("");
			}else {
				edit_english_name.setText(info.getNamePY());
			}
		}
		if(!TextUtils.isEmpty(info.getNum())){
			if(!String_U.isPasspordValue(info.getNum())){
				Toast_U.showToast(this, "护照号码错误！");
			}else {
				edit_passport_num.setText(info.getNum());
			}
		}
		if(!TextUtils.isEmpty(info.getBirthDay())){
			if(!isRightDate(info.getBirthDay())){
				Toast_U.showToast(this, "日期格式错误！");
				text_born_date.setText("");
			}else {
				text_born_date.setText(TimesUtils.formatDate(info.getBirthDay()));
			}
		}
		if(!TextUtils.isEmpty(info.getIssuingDate())){
			if(!isRightDate(info.getIssuingDate())){
				Toast_U.showToast(this, "日期格式错误！");
				text_sign_date.setText("");
			}else {
				text_sign_date.setText(TimesUtils.formatDate(info.getIssuingDate()));
			}
		}
		if(!TextUtils.isEmpty(info.getValidPeriod())){
			if(!isRightDate(info.getValidPeriod())){
				Toast_U.showToast(this, "日期格式错误！");
				text_validity_time.setText("");
			}else {
				text_validity_time.setText(TimesUtils.formatDate(info.getValidPeriod()));
			}
		}


		// The birth and issuing places are copied with no emptiness check, so a scan that lacks
		// them blanks both province fields.
		text_born_province.setText(info.getBirthPlace());
		text_passport_province.setText(info.getIssuingPlace());
		
	}

	/**
	 * Parses with the default lenient SimpleDateFormat, which need not consume the whole string.
	 * It therefore rejects only text whose start cannot be read as yyyyMMdd, and out-of-range
	 * parts such as month 13 roll over instead of failing.
	 */
	private boolean isRightDate(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Boolean isTrue;
		try {
			sdf.parse(dateStr);
			isTrue = true;
			LogUtils.Debug("dateparse","true");
		}catch (ParseException e){
			isTrue = false;
			LogUtils.Debug("dateparse","false");
			e.printStackTrace();
		}

		return isTrue;
	}

	/**
	 * 设置相机扫描
	 */
	private void selectCameraScan(){
		// The popup is built once and reused on later calls. Its items come from camera_scan_array
		// and are handled by onPopListViewItemClick, whose positions 0 and 1 must follow that
		// array's order.
		if(popWindow == null){
			View view = View.inflate(this, R.layout.popwindow_select_layout, null);
			NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
			popListViewLayout.setOnItemClickListener(onPopListViewItemClick);
			
			String[] assocArr = getResources().getStringArray(R.array.camera_scan_array);
			
			ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this,R.layout.widget_text_view, assocArr);
			popListViewLayout.setAdapter(assocSelectAdapter);

			popWindow = new PopupWindowsView(this, view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
			TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));

			TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(popWindow != null && popWindow.isShowing()){
						popWindow.dismiss();
					}
				}
			});
			TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
		}
		
		popWindow.show();
	}
	
	// 设置性别
	private void choiceSex(final TextView textView) {
		PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.newpersondataactivity_select_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {

			@Override
			public void onItem(int position) {
				textView.setText(SexArray[position]);

			}
		});
	}
	
	/**
	 * Serves the birth, sign and validity fields alike: it opens a year/month/day wheel picker at
	 * defaultDateStr and writes the confirmed choice into textView. In year Y the years run from
	 * 1900 to Y+10, and the picker takes 40% of the screen height. The return value is the current
	 * year string.
	 */
	private String choiceBornDate (String defaultDateStr, final TextView textView){
		//设置出生年月
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy"); 
		String date = sdf.format(new java.util.Date());
		PopupWindowsView datePopWindow = null;
		datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, Integer.parseInt(date)+10,(int)(PhoneInfo_U.getScreenHeight(this)*0.4f));
		final WheelView year_wheelview  = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview  = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
		
		
		//popwindow左取消按钮点击
		final PopupWindowsView finaldatePopWindow = datePopWindow;
		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finaldatePopWindow.dismiss(); 
			}
		});
			
		
		//popwindow右选择按钮点击
		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String year  = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date  = date_wheelview.getCurrentItemString();
				
				// The three wheel strings are joined and parsed against the yyyy年MM月dd日 pattern in
				// dateFormateSt, so parsing succeeds only when the wheel items carry those
				// characters. The field then shows the date as yyyy-MM-dd.
				String dateStr = year + month + date;
				String dateTime = dateFormateSt(dateStr);

				textView.setText(dateTime);
				finaldatePopWindow.dismiss(); 
			}
		});
		datePopWindow.show();
		
		return date;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 101 comes from bornProvince and 102 from singProvince, and both expect
		// result code 101. The provinceCode and provinceName extras go into province, and the name
		// is shown in the matching field.
		if(requestCode == 101 && resultCode==101){
			if(province != null){
				province[0] = data.getStringExtra("provinceCode");
				province[1] = data.getStringExtra("provinceName");

				text_born_province.setText(province[1]);
			}
		}else if(requestCode == 102 && resultCode==101){
			if(province != null){
				province[0] = data.getStringExtra("provinceCode");
				province[1] = data.getStringExtra("provinceName");
				text_passport_province.setText(province[1]);
			}
		}
	}

	/**
	 * Date strings derived from the loaded record in ScanningOrInitData, with computed fallbacks
	 * when the server sends none.
	 */
	private    String   birthDate;
	private    String   signdate;
	private    String   DefaultSigndate;
	private    String   deaddate;
	
	private void bornProvince(){
		Intent intent = new Intent();
		intent.setClass(this, HallProvinceActivity.class);
		startActivityForResult(intent,101);
	}
	
	private void singProvince(){
		Intent intent = new Intent();
		intent.setClass(this, HallProvinceActivity.class);
		startActivityForResult(intent,102);
	}
	
	/**
	 * Issuing province as code at index 0 and name at index 1, set from loaded server data with
	 * code "0".
	 */
	private String[] passportprovince = new String[2]; 
	
	
	/**
	 * For TW only the visa person data is submitted. Otherwise the passenger-list sync and the
	 * visa person submit start back to back, and each shows the loading dialog.
	 */
	private void confirmSave(){
		boolean valide = CheckPostData();

		if(valide) {
			if(String_U.equal(visa_country_code, "TW")){
				SubmitPersonData();
			}else {
				addPassenger();
				SubmitPersonData();
			}
		}
		
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		if(responseVo instanceof VisaPassengerDataResponseVo){
			dismissDialog();
			VisaPassengerDataResponseVo mdata = (VisaPassengerDataResponseVo) responseVo;
			if( mdata.getCode() == 100000){
				
				final VisaPassengerDataResponseData data = mdata.getData();
				// Only isok "1" counts as saved. The returned client id becomes visa_person_id,
				// other screens are told to refresh by the refreshNewVisaRoomData broadcast and
				// two bus posts, and the activity closes.
				if(data.getIsok().equals("1")){

					visa_person_id = data.getClientid();

					Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_success));
					sendBroadcast(new Intent("refreshNewVisaRoomData"));
					
					visa_person_id = data.getClientid();



					// CommonEvent type 10 and the response data itself are posted for subscribers
					// elsewhere, and runOnUiThread keeps the posts on the main thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							BusProvider.getInstance().post(new CommonEvent<>().setType(10));
							BusProvider.getInstance().post(data);
						}
					});
					
					
					finish();
				}else{
					Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
				}
			}else{
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_submit_error));
			}
		}else if(responseVo instanceof HallGetClientInfoByIdResponseVo){
			dismissDialog();
			HallGetClientInfoByIdResponseVo mHallGetClientInfoByIdResponseVo = (HallGetClientInfoByIdResponseVo) responseVo;
			// On success the record fills the form in edit mode. In either case sticky scans are
			// enabled afterwards.
			if( mHallGetClientInfoByIdResponseVo.getCode() == 100000){
				HallGetClientInfoByIdResponseData data = mHallGetClientInfoByIdResponseVo.getData();
				ScanningOrInitData(data, true);
			}else{
				Toast_U.showToast(this, getString(R.string.newpersondataactivity_get_person_info_faild));
			}
				
			// A scan that the upload left for this new form, over the data just shown.
			((BusEx) BusProvider.getInstance()).registerStick(this);
		}else if (responseVo instanceof GetAddPassengerResponseVo) {
			dismissDialog();
			GetAddPassengerResponseVo vo = (GetAddPassengerResponseVo) responseVo;
			// A successful sync with a body reloads the saved passenger list, so mPassengerList
			// includes the new entry. A failed one shows the server's message.
			if (vo.getCode() == 100000) {
				AddPassengerResponseData data = vo.getData();
				if (data != null) {
					new GetLvKeLoader().getPassengerInf(this, this);
				}
			} else {
				Toast_U.showToast(mActivity, responseVo.getMessage());
			}
		}
	}
	
	/**
	 * Copies a loaded record into the form and derives the fallback date fields. Sex "1" and "2"
	 * become the male and female labels, and any other value is shown as sent. With isEdit true
	 * the number field is written again, with the permit number for TW, replacing the passport
	 * number set earlier.
	 */
	private void ScanningOrInitData(HallGetClientInfoByIdResponseData data,
			boolean isEdit) {
		if (data != null) {
			passportId = data.getPassport_number();
			
			webClientId = data.getClientid();
			// 性别
			String sex = "";
			if (data.getSex().equals("1")) {
				sex = getString(R.string.newpersondataactivity_male);
			} else if (data.getSex().equals("2")) {
				sex = getString(R.string.newpersondataactivity_female);
			} else {
				sex = data.getSex();
			}
			text_sex.setText(sex);
			// 中文名
			edit_chinese_name.setText(data.getName());
			// 出生年月
			text_born_date.setText(Tools_U.ConvertToTimeFromat(data.getBirthday()));
			// 护照号码
			edit_passport_num.setText(data.getPassport_number());
			// 签发日期
			text_sign_date.setText(Tools_U.ConvertToTimeFromat(data.getIssue_date()));

			DefaultSigndate    = Tools_U.ConvertToTimeFromat(data.getIssue_date());
			// 失效日期
			text_validity_time.setText(Tools_U.ConvertToTimeFromat(data.getValidity_period_date()));
			
			if(TextUtils.isEmpty(data.getBirthday())){
				birthDate     = "";
			}else{
				birthDate     = Tools_U.ConvertToTimeFromat(data.getBirthday());
			}
			
			
			// With no issue date on the record, the fallback is January 1 of the year five years
			// before the current one (GetDefaultSignDate).
			if(TextUtils.isEmpty(data.getIssue_date())){
				signdate      = GetDefaultSignDate();
			}else{
				signdate      = Tools_U.ConvertToTimeFromat(data.getIssue_date());
			}
			
			// Expiry fallback: with neither an expiry nor an issue date, January 1 five years
			// ahead. With an issue date only, ten years after it minus one day, so an issue on the
			// 1st of a month in year Y gives the last day of the previous month in year Y+10.
			if(TextUtils.isEmpty(data.getValidity_period_date())){
				if(TextUtils.isEmpty(data.getIssue_date())){
					deaddate      = AddYearDate("");
				}else{
					deaddate      = AddYearDate(signdate);
				}
			}else{
				deaddate      = Tools_U.ConvertToTimeFromat(data.getValidity_period_date());
			}
			
			//设置出生省份
			text_born_province.setText(data.getBirth_address());
			
			//设置签发地点
			text_passport_province.setText(data.getIssue_address());
			
			//签证类型
			if (isEdit) {
				Tools_U.getVisastrategyType_Name(data.getStrategy_value());
				if(String_U.equal(visa_country_code, "TW")){
					edit_passport_num.setText(data.getTaiwanEntryPermitNumber());
				}else{
					edit_passport_num.setText(data.getPassport_number());
				}
			}
			
			// The English name is filled only when present. The exact texts "NULL NULL" and "null
			// null" clear the field instead.
			if (data.getNameen() != null && !data.getNameen().equals("")) {

				if (data.getNameen().equals("NULL NULL") || data.getNameen().equals("") || data.getNameen().equals("null null")) {
					edit_english_name.setText("");
				} else {
					edit_english_name.setText(data.getNameen());
				}
			}
			
			// Server values carry no province code, so "0" is stored next to the name in both
			// arrays.
			province[0]     = "0";
		    province[1]     = data.getBirth_address();
		    
		    passportprovince[0]=  "0";
		    passportprovince[1]= data.getIssue_address();
		}
	}
	
	  /**
	   * Steps back five years from today, pins month and day to January 1, and formats the result
	   * as yyyy-MM-dd.
	   */
	  private String GetDefaultSignDate(){
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar         c      = Calendar.getInstance();
			   c.add(Calendar.YEAR, -5);
			   c.set(Calendar.MONTH, 0);
			   c.set(Calendar.DAY_OF_MONTH, 1);
			   Date nowDay = c.getTime();
			   
			   String nowDayStr = format.format(nowDay.getTime());
			   return nowDayStr;
	    }
	  
	  /**
	   * Empty input gives January 1 five years after today. Otherwise the date is parsed as
	   * yyyy-MM-dd, ten years are added and one day is taken off. If the parse fails the calendar
	   * keeps today, so the result is today plus ten years minus one day.
	   */
	  private String AddYearDate(String startdate){
		  String nowDayStr;
		  if(TextUtils.isEmpty(startdate)){
			    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				Calendar         c      = Calendar.getInstance();
				   c.add(Calendar.YEAR, 5);
				   c.set(Calendar.MONTH, 0);
				   c.set(Calendar.DAY_OF_MONTH, 1);
				   Date nowDay = c.getTime();
				   nowDayStr = format.format(nowDay.getTime());
		  }else{
			  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			    Calendar         c      = Calendar.getInstance();
			    try {
			    	c.setTime(format.parse(startdate));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			    c.add(Calendar.YEAR, 10);
			    c.add(Calendar.DAY_OF_MONTH, -1);
				   Date nowDay = c.getTime();
				   nowDayStr = format.format(nowDay.getTime());
		  }
		 
		   return nowDayStr;
	  }
	  

	@Override
	public void onErrorResponse(VolleyError error,ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		if(responseVo instanceof GetAddPassengerResponseVo){
			System.out.print("error");
		}
	}
	
	/**
	 * 上传旅客信息
	 */
	private void SubmitPersonData(){
		// Sends the current field text as the visa person record under the sub order, with
		// visa_person_id as the client id. That id is null for a new person until a successful
		// save returns one.
		if(NetWorkInfo_U.isNetworkAvailable(this))
		{
			showDialog();
			VisaPassengerDataRequestVo mVisaPassengerDataRequestVo = new VisaPassengerDataRequestVo();
			VisaPassengerDataRequestData mVisaPassengerDataRequestData = new VisaPassengerDataRequestData();
			mVisaPassengerDataRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
			mVisaPassengerDataRequestData.setSub_order_id(sub_order_id);
			mVisaPassengerDataRequestData.setClientid(visa_person_id);
			mVisaPassengerDataRequestData.setName(edit_chinese_name.getText().toString());

			// Sex defaults to "0" when the field matches neither label.
			String sex = "0";
			if (text_sex.getText().toString().equals(getString(R.string.newpersondataactivity_male)))
				sex = "1";
			else if (text_sex.getText().toString().equals(getString(R.string.newpersondataactivity_female)))
				sex = "2";
			mVisaPassengerDataRequestData.setSex(sex);
			
			mVisaPassengerDataRequestData.setBirthday(text_born_date.getText().toString());
			mVisaPassengerDataRequestData.setId_number("");
			// For TW the number goes only into the permit field and the passport field is sent
			// empty; otherwise it is the other way round.
			if(String_U.equal(visa_country_code, "TW")){
				mVisaPassengerDataRequestData.setPassport_number("");
				mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber(edit_passport_num.getText().toString());
			}else{
				mVisaPassengerDataRequestData.setPassport_number(edit_passport_num.getText().toString());
				mVisaPassengerDataRequestData.setTaiwanEntryPermitNumber("");
			}
			mVisaPassengerDataRequestData.setIssue_date(text_sign_date.getText().toString());
			
			mVisaPassengerDataRequestData.setValidity_period_date(text_validity_time.getText().toString());

			mVisaPassengerDataRequestData.setBirth_address(text_born_province.getText().toString());

			mVisaPassengerDataRequestData.setIssue_address(text_passport_province.getText().toString());
			
			Tools_U.getVisastrategyType(position);
			
			
			mVisaPassengerDataRequestData.setStrategy_value(position);
			
			mVisaPassengerDataRequestData.setNameen(edit_english_name.getText().toString());
			
			mVisaPassengerDataRequestVo.setData(mVisaPassengerDataRequestData);
			// The reply arrives as VisaPassengerDataResponseVo, and success closes the screen.
			String url = URL_U.assemURLPlusStringAppKey(this, mVisaPassengerDataRequestVo, Constants.HALL_EDITCLIENTINFO_URL);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaPassengerDataResponseVo.class);
			mUpdateResponseImpl.startNet(url);
		}
		else
		{
			Toast_U.showToast(this, R.string.net_work_error_str);
		}
	}
	
	/***
	 * 检查成员录入数据
	 */
	private  boolean CheckPostData(){
		String CONSTANT_STR = getString(R.string.newpersondataactivity_cant_null);
		
		// When is_audit_real is "1", an invalid Chinese name shows the name_style_wrong hint here.
		// Otherwise the later check shows name_format_wrong.
		if (is_audit_real.equals("1"))
		{
			if (TextUtils.isEmpty(edit_chinese_name.getText().toString().trim())) {
				edit_chinese_name.setText("");
				edit_chinese_name.setHint(CONSTANT_STR);
				edit_chinese_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return false;
			}
			else if (!String_U.isChineseName(edit_chinese_name.getText().toString().trim())) {
				edit_chinese_name.setText("");
				edit_chinese_name.setHint(R.string.newpersondataactivity_name_style_wrong);
				edit_chinese_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return false;
			}
		}
		if (TextUtils.isEmpty(edit_chinese_name.getText().toString().trim())) {
			edit_chinese_name.setText("");
			edit_chinese_name.setHint(CONSTANT_STR);
			edit_chinese_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));

			return false;
		} else if (!String_U.isChineseName(edit_chinese_name.getText().toString().trim())) {
			edit_chinese_name.setText("");
			edit_chinese_name.setHint(R.string.newpersondataactivity_name_format_wrong);
			edit_chinese_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		} else if (TextUtils.isEmpty(edit_english_name.getText().toString().trim())) {
			
			edit_english_name.setText("");
			edit_english_name.setHint(CONSTANT_STR);
			edit_english_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}
		

		TextView view1 = (TextView)findViewById(R.id.tv_enname_note);

		if(!String_U.isEnglishName(edit_english_name.getText().toString().trim())){
			return false;
		}
		else{
			// A valid English name is rewritten in upper case, so "zhang san" is saved as "ZHANG
			// SAN".
			edit_english_name.setText(edit_english_name.getText().toString().toUpperCase());
		}
		
		if(TextUtils.isEmpty(edit_english_name.getText().toString().trim())) {
			edit_english_name.setText("");
			edit_english_name.setHint(CONSTANT_STR);
			edit_english_name.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}


		TextView view2 = (TextView)findViewById(R.id.tv_exing_note);

		if(!String_U.isEnglishName(edit_english_name.getText().toString().trim())){
			return false;
		}
		else{
			edit_english_name.setText(edit_english_name.getText().toString().toUpperCase());
		}
		
		
		
        // The picker-backed fields are checked only for empty text, so whatever a picker, scan or
        // load wrote into them passes.
        if (TextUtils.isEmpty(text_sex.getText().toString())) {

			text_sex.setHint(CONSTANT_STR);
			text_sex.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}
        else if (TextUtils.isEmpty(text_born_date.getText().toString())) {

			text_born_date.setHint(CONSTANT_STR);
			text_born_date.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}
	    else if (TextUtils.isEmpty(edit_passport_num.getText().toString().trim())) {

			edit_passport_num.setHint(CONSTANT_STR);
			edit_passport_num.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}
	    else if(!String_U.isPasspordValue(edit_passport_num.getText().toString().trim())){
	    	return false;
	    }else if (TextUtils.isEmpty(text_sign_date.getText().toString())) {

			text_sign_date.setHint(CONSTANT_STR);
			text_sign_date.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
		}
	    else if(TextUtils.isEmpty(text_validity_time.getText().toString())){

			text_validity_time.setHint(CONSTANT_STR);
			text_validity_time.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
			return false;
	    }
	    
	    if(String_U.equal(visa_country_code, "TW")){
	    	
		}else{
		    if(TextUtils.isEmpty(text_born_province.getText().toString())){
		    	
				text_born_province.setHint(CONSTANT_STR);
				text_born_province.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return false;
		    }else if(TextUtils.isEmpty(text_passport_province.getText().toString())){
		    	
				text_passport_province.setHint(CONSTANT_STR);
				text_passport_province.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return false;
		    }
		    
		    else if (TextUtils.isEmpty(text_sign_date.getText().toString())) {

				text_sign_date.setHint(CONSTANT_STR);
				text_sign_date.setHintTextColor(getResources().getColor(R.color.welcome_visahome_red));
				return false;
			}
		    // Both dates are parsed as yyyy-MM-dd. Text in another format fails the parse and
		    // blocks the save with no message, and a sign date after the expiry shows the validity
		    // toast.
		    if(!TextUtils.isEmpty(text_validity_time.getText().toString()) && !TextUtils.isEmpty(text_validity_time.getText().toString())){
		    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		        try {
		            Date d1_signdate     = sdf.parse(text_sign_date.getText().toString());
		            Date d2_deaddate     = sdf.parse(text_validity_time.getText().toString());

		            if(d1_signdate != null && d1_signdate.after(d2_deaddate)){
		            	Toast_U.showToast(this, getString(R.string.newpersondataactivity_youxiaoqi));
		    			return false;
		            }
		        }catch (Exception e){
		        	return false;
		        }
		    }
		    
		    // The expiry must fall at least six months after today. On the tenth of a month, any
		    // expiry before the tenth of the month six months later fails, and a non-cancelable
		    // dialog blocks the save.
		    if(!TextUtils.isEmpty(text_sign_date.getText().toString()) && !TextUtils.isEmpty(text_validity_time.getText().toString())){
		    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		        try {
		            Date d1_signdate     = new Date();
		            Date d2_deaddate     = sdf.parse(text_validity_time.getText().toString());
		            
		            Calendar calendar = Calendar.getInstance();
		              calendar.setTime(d1_signdate);
		              calendar.add(Calendar.MONTH, 6);
		            
		            // 护照有效期不足六个月时弹窗提示
		            if(d2_deaddate != null && d2_deaddate.before(calendar.getTime())){
		             
		            	dialog = new Dialog(this, R.style.Theme_Transparent);
		       			final View dialogview = this.getLayoutInflater().inflate(R.layout.passport_reach_deadline_layout, null);
		       			
		       			Button btn_sure       = (Button)dialogview.findViewById(R.id.btn_sure);
		       			btn_sure.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Restores the full opacity of the activity window, which was
									// dimmed when the dialog opened.
									WindowManager.LayoutParams lp = PassportInfomationActivity.this.getWindow().getAttributes();
			       	    		      lp.alpha=1f;
			       	    		    getWindow().setAttributes(lp);
			       	    		    
									dialog.dismiss();
								}
							});
		       			
		       			
		       			
		       			dialog.setCancelable(false);
		       			dialog.show();
		       			// The content is set after show(). The dialog window is then sized to 80%
		       			// of the screen width and 35% of its height, while the activity behind is
		       			// dimmed to 70% opacity.
		       			dialog.setContentView(dialogview);
		       			
		       			DisplayMetrics d = this.getResources().getDisplayMetrics();  
		       			Window dialogWindow = dialog.getWindow();
		       			
		       			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
	       	    		lp.alpha=0.7f;
	       	    		this.getWindow().setAttributes(lp);
	       	    		
		       			WindowManager.LayoutParams p = dialogWindow.getAttributes();

		       			p.width = (int) (d.widthPixels * 0.8);

		       			p.height = (int) (d.heightPixels * 0.35);

		       			dialogWindow.setAttributes(p);
		       			
		       			return false;
		            }
		            
		        }catch (Exception e){
		        	return false;
		        }
		    }
		}
		
		return true;
	}
	
	/**
	 * Parses yyyy年MM月dd日 text and returns it as yyyy-MM-dd. If parsing fails, the initial new
	 * Date() remains, so today's date is returned.
	 */
	private String dateFormateSt(String datestr){

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = simpleDateFormat.parse(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return sdf.format(date);
	}
	
	/**
	 * Closes the popup first. Position 0 opens CameraActivity with nMainId 11 for TW and 13
	 * otherwise, plus a devcode extra, and position 1 only dismisses.
	 */
	private OnItemClickListener onPopListViewItemClick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			if(popWindow != null){
				popWindow.dismiss();
			}
			
			switch (position) {
			
                //点击相机事件
			case 0:
				
				Intent intent = new Intent();
				intent.setClass(PassportInfomationActivity.this, CameraActivity.class);
				if(String_U.equal(visa_country_code, "TW")){
					intent.putExtra("nMainId", 11);
				}else{
					intent.putExtra("nMainId", 13);
				}
				
				intent.putExtra("devcode", "YOUR_DEVCODE");
				startActivity(intent);
				break;
            //点击取消事件
			case 1:
				
				popWindow.dismiss();
				break;

			default:
				break;
			}
		}
	};
	
	private PassengerResponseInfData mPassengerList;
	private PassengerInfData passengerInfData;





	@Override
	public void onPassengerLoadDone(PassengerResponseInfData data) {
		// Replaces the cached list on every load, including the reload after a successful sync.
		mPassengerList = data;
	}
	
    @SuppressWarnings("unused")
	private boolean isInPassengerList(String name, String number) {
		boolean found = false;
		if (mPassengerList != null) {
			ArrayList<PassengerInfData> list = mPassengerList.getList();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i ++) {
                    PassengerInfData data = list.get(i);
                    String name1 = data.getName();
                    String passport_no = data.getPassport_no();
                    if (TextUtils.equals(name1, name) || TextUtils.equals(number, passport_no)) {
                        return true;
                    }
				}
			}
		}
		return found;
	}
	
}
