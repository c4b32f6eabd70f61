/*
 * Edits the signed-in user's basic profile: nickname, real name, sex, birthday, blood type and
 * marital status. After onCreate builds the views, initData requests the stored profile using the
 * user id from LoginServer_U, and onResponse fills the form from it. The birthday, blood type and
 * marriage pickers write the chosen option as display text into the value TextViews. saveData
 * validates the form, turns that text back into server codes and sends it. Both requests report to
 * onResponse, which tells them apart by response type.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserBaseDataRequest;
import com.taldator.net.request.UserBaseDataRequestVo;
import com.taldator.net.response.UserBaseDataResponse;
import com.taldator.net.response.UserBaseDataResponseVo;
import com.taldator.net.response.UserBaseResponse;
import com.taldator.net.response.UserProfileResponse;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.PopupWindowsView;

/**
 * 编辑基本资料页面.
 */
public class BaseDataActivity extends BaseActivity implements View.OnClickListener,ResponseListener{

	private LinearLayout bitrhdaylinearlayout = null;
	private LinearLayout bloodTypelinearlayout = null;
	private LinearLayout marriagelinearlayout = null;
	private TextView save_textview = null;

	private RadioButton sex_man_radiobtn, sex_woman_radiobtn = null;
	private TextView bitrhdayValueTxt, bloodTypeValueTxt, marriageValueTxt;
	private EditText nick_edit_text,name_edit_text = null;
	private ImageButton nick_img_bt_clear_text = null;
	
	/**
	 * Read-only nickname view, shown instead of nick_edit_text for accounts whose user type is
	 * "taobao"; tapping it only shows a toast.
	 */
	private  TextView tv_nick_name = null;
	
	/**
	 * Blood type display names in server order: a server code equals the array index plus one, so
	 * code 1 maps to element 0 and code 4 to element 3. The names are built from string resources
	 * through MainApp when the field is initialized.
	 */
	private final String [] booltypeArray = {MainApp.getInstance().getString(R.string.basedataactivity_a_mode),MainApp.getInstance().getString(R.string.basedataactivity_b_mode),MainApp.getInstance().getString(R.string.basedataactivity_ab_mode),MainApp.getInstance().getString(R.string.basedataactivity_o_mode)};
	/**
	 * Marital status names, using the same index-plus-one scheme as booltypeArray for codes 1 to
	 * 3.
	 */
	private final String [] maryArray ={MainApp.getInstance().getString(R.string.basedataactivity_single),MainApp.getInstance().getString(R.string.basedataactivity_married),MainApp.getInstance().getString(R.string.basedataactivity_in_love)};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initView looks up views, and setOnclick relies on
		// tv_nick_name having been found by initView.
		setContentView(R.layout.base_data_layout);
		initView();
		setOnclick();
		initData();
	}

	private void setOnclick() {
		tv_nick_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast_U.showToast(BaseDataActivity.this, getString(R.string.basedataactivity_no_edit_nick_name));
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		GoogleGTM_U.sendV3Screen("my_file_info");
	}
	

	private void initView() {
		tv_nick_name = (TextView)findViewById(R.id.tv_nick_name);
		nick_img_bt_clear_text = (ImageButton)findViewById(R.id.nick_img_bt_clear_text);
		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.basedataactivity_base_info));
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
		// Pairs each edit text with its clear button, and only then calls initClearEditText, once
		// both pairs are registered.
		EditText_U mEditText_U = EditText_U.getInstance();
		nick_edit_text = (EditText) findViewById(R.id.nick_edit_text);
		mEditText_U.addEditText(nick_edit_text, (ImageButton)findViewById(R.id.nick_img_bt_clear_text));
		name_edit_text = (EditText) findViewById(R.id.name_edit_text);
		mEditText_U.addEditText(name_edit_text, (ImageButton)findViewById(R.id.name_img_bt_clear_text));
		mEditText_U.initClearEditText();
		
		bitrhdaylinearlayout = (LinearLayout) findViewById(R.id.bitrhdaylinearlayout);
		bitrhdaylinearlayout.setOnClickListener(this);
		bloodTypelinearlayout = (LinearLayout) findViewById(R.id.bloodTypelinearlayout);
		bloodTypelinearlayout.setOnClickListener(this);
		marriagelinearlayout = (LinearLayout) findViewById(R.id.marriagelinearlayout);
		marriagelinearlayout.setOnClickListener(this);
		
		bitrhdayValueTxt = (TextView) findViewById(R.id.bitrhdayValueTxt);
		bloodTypeValueTxt = (TextView) findViewById(R.id.bloodTypeValueTxt);
		marriageValueTxt = (TextView) findViewById(R.id.marriageValueTxt);
		
		save_textview = (TextView) findViewById(R.id.save_textview);
		save_textview.setOnClickListener(this);
		
		sex_man_radiobtn = (RadioButton) findViewById(R.id.sex_man_radiobtn);
		sex_woman_radiobtn = (RadioButton) findViewById(R.id.sex_woman_radiobtn);
	}

	private void initData() {
		// The loading dialog stays up until onResponse or onErrorResponse dismisses it.
		showDialog();
		
		UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
		UserBaseDataRequest userBaseData = new UserBaseDataRequest();
		userBaseData.setUid(LoginServer_U.getInstance(this).getUserId());
		
		userBaseDataRequestVo.setData(userBaseData);
		
		String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.GET_USER_INFO);
		
		// This activity is both the Context and the ResponseListener. The OnUpdateUrlListener
		// rebuilds the GET_USER_INFO URL from the same request object whenever GeneralResponseImpl
		// asks for it, and the reply is parsed as UserBaseDataResponseVo.
		GeneralResponseImpl mMemberResponseImpl  = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				
				return URL_U.assemURL(BaseDataActivity.this, userBaseDataRequestVo, Constants.GET_USER_INFO);
			}
		},UserBaseDataResponseVo.class);
		mMemberResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			 onBackPressed();
			 break;
		case R.id.bitrhdaylinearlayout :
			String birthDateStr = bitrhdayValueTxt.getText().toString();
			// An empty birthday opens the picker at 1980-01-01. Otherwise the displayed text is
			// turned back into a hyphenated date: the year and month strings become "-" and the
			// day string is removed.
			if (TextUtils.isEmpty(birthDateStr)){
				birthDateStr = "1980-01-01";
			}else {
				birthDateStr = birthDateStr.replace(getString(R.string.basedataactivity_year),"-");
				birthDateStr = birthDateStr.replace(getString(R.string.basedataactivity_month),"-");
				birthDateStr = birthDateStr.replace(getString(R.string.basedataactivity_day),"");
			}
			selectBirthDate(birthDateStr);
			break;
		case R.id.bloodTypelinearlayout :
			selectBloodType();
			break;
		case R.id.marriagelinearlayout :
			selectMarriage();
			break;
		case R.id.save_textview :
			saveData();
			break;
		}
	}
	
	/***
	 * 选择生日
	 */
	private void selectBirthDate(String defaultDateStr){
		 // Wheel picker covering years 1900 to 2014, opened at defaultDateStr, with a height of
		 // 40% of the screen; for example, a 1920-pixel-tall screen gives 768 after the int cast.
		 final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this, defaultDateStr, 1900, 2014, (int)(PhoneInfo_U.getScreenHeight(this) *0.4F));
		 final WheelView year_wheelview = (WheelView)datePopWindow.findViewById(R.id.year_district_wheelview);
		 final WheelView month_wheelview = (WheelView)datePopWindow.findViewById(R.id.month_district_wheelview);
		 final WheelView date_wheelview = (WheelView)datePopWindow.findViewById(R.id.date_district_wheelview);
		 
		 (TopContent_U.setPopWindowTopLeftImageView(datePopWindow)).setOnClickListener(new View.OnClickListener() {
			  
			  @Override
			  public void onClick(View v) {
				   datePopWindow.dismiss();
			  }
		 });
		 
		 (TopContent_U.setPopWindowTopRightImageView(datePopWindow)).setOnClickListener(new View.OnClickListener() {
			  
			  @Override
			  public void onClick(View v) {
					// Joins the three wheel labels and applies the same year/month/day
					// replacements as onClick, so the birthday text is shown in hyphenated form.
					String year = year_wheelview.getCurrentItemString();
					String month = month_wheelview.getCurrentItemString();
					String date = date_wheelview.getCurrentItemString();
					
					String dateStr = year + month + date;
					dateStr = dateStr.replace(getString(R.string.basedataactivity_year),"-");
					dateStr = dateStr.replace(getString(R.string.basedataactivity_month),"-");
					dateStr = dateStr.replace(getString(R.string.basedataactivity_day),"");
					bitrhdayValueTxt.setText(dateStr);
					datePopWindow.dismiss();
			  }
		 });
		 
		 datePopWindow.show();
		 
	}
	/***
	 * 选择血型
	 */
	private void selectBloodType(){
		
		PopWindowDailog_U.showPersonSelectPrice(this ,getString(R.string.basedataactivity_select_blood_type), booltypeArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			
			@Override
			public void onItem(int position) {
				// position indexes the same array that was shown, so the chosen name is written as
				// is; saveData later turns it back into a code with getIndex.
				bloodTypeValueTxt.setText(booltypeArray[position]);
			}
		});
	}
	
	/***
	 * 选择婚恋状态
	 */
	private void selectMarriage(){
		
		PopWindowDailog_U.showPersonSelectPrice(this, getString(R.string.basedataactivity_select_marriage), maryArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			
			@Override
			public void onItem(int position) {
				marriageValueTxt.setText(maryArray[position]);
			}
		});
	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Dismissed first, so the dialog closes whatever the outcome, including a null response.
		dismissDialog();
		if( responseVo != null){
			// 100000 is the success code. For any other code the server message is shown if
			// present, and otherwise nothing happens.
			if(100000 == responseVo.getCode()){
				
				// Only the profile load is parsed into UserBaseDataResponseVo; the save request is
				// parsed into plain ResponseVo and so falls into the else branch below.
				if( responseVo instanceof UserBaseDataResponseVo){
					UserBaseDataResponseVo userBaseDataResponseVo = (UserBaseDataResponseVo) responseVo;
					
					UserBaseDataResponse userBaseData = userBaseDataResponseVo.getData();
					
					if( userBaseData != null){
						UserBaseResponse userBase = userBaseData.getBase();
						
						if( userBase != null){

							String userType = userBase.getUser_type();
							String nickName = userBase.getNickname();
							String realName = userBase.getRealname();
							// For taobao accounts the nickname is shown read-only, and its edit
							// field and clear button are hidden; other accounts get the editable
							// field.
							if(!TextUtils.isEmpty(userType) && String_U.equal(userType,"taobao")) {
								tv_nick_name.setVisibility(View.VISIBLE);
								tv_nick_name.setText(nickName);
								nick_edit_text.setVisibility(View.GONE);
								nick_img_bt_clear_text.setVisibility(View.GONE);
							}else {
								nick_edit_text.setVisibility(View.VISIBLE);
								nick_edit_text.setText(nickName);
								tv_nick_name.setVisibility(View.GONE);
							}
							name_edit_text.setText(realName);
						}
						UserProfileResponse profile = userBaseData.getProfile();
						
						if( profile != null){
							bitrhdayValueTxt.setText(profile.getBirthday());
							
							String sexStr = profile.getSex();

							// Sex code 1 checks the man button and 2 the woman button; any other
							// number leaves both as they are. A non-numeric or null value throws
							// NumberFormatException, which the empty catch absorbs.
							int sexKey = -1;
							try {
								sexKey = Integer.parseInt(sexStr);
								if( sexKey == 1){
									sex_man_radiobtn.setChecked(true);
								}else if( sexKey == 2){
									sex_woman_radiobtn.setChecked(true);
								}
							} catch (Exception e) {
								
							}

							String blood_typeStr = profile.getBlood_type();
							
							try {
								int bloodKey = -1;
								bloodKey = Integer.parseInt(blood_typeStr);
								
								// Codes 1 to 4 map to booltypeArray[code - 1], so 3 gives element
								// 2. A code of 0, a negative code or a code of 5 or more gives an
								// empty label, and unparseable text leaves the label unchanged.
								bloodTypeValueTxt.setText(bloodKey > 0 && bloodKey < booltypeArray.length + 1 ? booltypeArray[bloodKey -1 ]: "");
							} catch (Exception e) {
								
							}
							
							String maritalStr = profile.getMarital_status();
							
							try {
								int maritalKey = -1;
								maritalKey = Integer.parseInt(maritalStr);
								
								// Same mapping for marital status over codes 1 to 3: 2 gives
								// maryArray[1], and 4 gives an empty label.
								marriageValueTxt.setText(maritalKey > 0 && maritalKey <  maryArray.length + 1?maryArray[maritalKey - 1]: "");
							} catch (Exception e) {
								
							}
							
						}
					}
					
				}else{
					
					// the saved nickname comes from whichever nickname view is shown
					String savedNickName = nick_edit_text.getVisibility() == View.VISIBLE
							? nick_edit_text.getText().toString() : tv_nick_name.getText().toString();
					// On a successful save the nickname is stored locally and
					// REFRESH_USERDATA_ACTION is broadcast before the screen closes.
					LoginServer_U.getInstance(this).setUserName(savedNickName);
					sendBroadcast(new Intent("com.taldator.main.ui.REFRESH_USERDATA_ACTION"));
					Toast_U.showToast(this, getString(R.string.basedataactivity_sve_success));
					finish();
				}
				
			}else{
				if( !TextUtils.isEmpty(responseVo.getMessage())){
					Toast_U.showToast(this, responseVo.getMessage());
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// A toast appears only when a ResponseVo is supplied; with a null one the dialog simply
		// closes.
		dismissDialog();
		if( responseVo != null){
			if( TextUtils.isEmpty(responseVo.getMessage())){
				Toast_U.showToast(this, R.string.get_data_failed_str);
			}else{
				Toast_U.showToast(this, responseVo.getMessage());
			}
		}
	}
	
	/**
	 * Linear search returning the first index whose element equals str, or -1 when nothing matches
	 * or the array is null. str must not be null because equals is called on it; for example, an
	 * unset blood type label "" returns -1.
	 */
	private int getIndex(String str,String [] strArray){
		if( strArray != null){
			for( int index= 0;index < strArray.length;index++){
				if( str.equals(strArray[index])){
					return index;
				}
			}
		}
		
		return -1;
	}
	private void saveData(){
		String nickName = nick_edit_text.getText().toString();
		// The nickname comes from whichever view is visible, the edit field or, for taobao
		// accounts, the read-only text, and it must be non-empty either way.
		if(nick_edit_text.getVisibility() == View.VISIBLE) {
			if( TextUtils.isEmpty(nickName)){
				Toast_U.showToast(this, getString(R.string.basedataactivity_fillin_nick));
				return;
			}
		} else {
			nickName = tv_nick_name.getText().toString();
			if( TextUtils.isEmpty(nickName)){
				Toast_U.showToast(this, getString(R.string.basedataactivity_fillin_nick));
				return;
			}
		}
		
		// The nickname must then pass String_U.isNickName. The real name is optional, but when
		// given it must pass String_U.isName.
		if( !String_U.isNickName(nickName)){
			Toast_U.showToast(this, getString(R.string.basedataactivity_nick_rule));
			return;
		}
		
		String realname = name_edit_text.getText().toString();
		
		if( !TextUtils.isEmpty(realname) && !String_U.isName(realname)){
			Toast_U.showToast(this, getString(R.string.basedataactivity_name_rule));
			return;
		}
		
		// Sex is required: 1 for man and 2 for woman, matching the codes onResponse reads.
		int sexIndex = -1;
		
		if( sex_man_radiobtn.isChecked()){
			sexIndex = 1;
		}else if( sex_woman_radiobtn.isChecked()){
			sexIndex = 2;
		}
		
		if( sexIndex == -1){
			Toast_U.showToast(this, getString(R.string.basedataactivity_select_sex));
			return;
		}
		
		String birthday = bitrhdayValueTxt.getText().toString();
		if( TextUtils.isEmpty(birthday)){
			Toast_U.showToast(this, getString(R.string.basedataactivity_select_birthday));
			return;
		}
		// The birthday is put through the same replacements as in the picker, so both picker
		// output and server text end up hyphenated.
		birthday = birthday.replace(getString(R.string.basedataactivity_year),"-");
		birthday = birthday.replace(getString(R.string.basedataactivity_month),"-");
		birthday = birthday.replace(getString(R.string.basedataactivity_day),"");
		
		String boolType = bloodTypeValueTxt.getText().toString();
		// A label not found in its array gives -1, and that field is then left unset in the
		// request. A label that is found is sent as its index plus one, so element 1 becomes "2".
		int boolTypeIndex = getIndex(boolType, booltypeArray);
		
		String marriageType = marriageValueTxt.getText().toString();
		int marriageTypeIndex = getIndex(marriageType, maryArray);
		
		// The loading dialog stays up until onResponse or onErrorResponse dismisses it.
		showDialog();
		UserBaseDataRequestVo userBaseDataRequestVo = new UserBaseDataRequestVo();
		UserBaseDataRequest userBaseData = new UserBaseDataRequest();
		userBaseData.setUid(LoginServer_U.getInstance(this).getUserId());
		userBaseData.setNickname(nickName);
		userBaseData.setRealname(realname);
		userBaseData.setBirthday(birthday);
		userBaseData.setSex("" + sexIndex);
		if(boolTypeIndex != -1){
			userBaseData.setBlood_type("" + (boolTypeIndex + 1));
		}
		
		if(marriageTypeIndex != -1){
			userBaseData.setMarital_status("" + (marriageTypeIndex + 1));
		}
		
		userBaseDataRequestVo.setData(userBaseData);
		
		String url = URL_U.assemURL(this, userBaseDataRequestVo, Constants.SAVE_USER_INFO);
		
		// Parsed as plain ResponseVo, so a successful reply takes the save branch of onResponse;
		// the URL listener rebuilds the SAVE_USER_INFO URL from the same request object.
		GeneralResponseImpl mMemberResponseImpl  = new GeneralResponseImpl(this, this, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				
				return URL_U.assemURL(BaseDataActivity.this, userBaseDataRequestVo, Constants.SAVE_USER_INFO);
			}
		},ResponseVo.class);
		
		mMemberResponseImpl.startNet(url);
	}


}
