/*
 * Collects an insured person's details and a coverage start and end date, checks them, saves the
 * person through a network request, and hands the chosen dates back to the calling screen.
 * onCreate binds the views and click handlers, then getData fills defaults from the launching
 * Intent: coverage dates worked out from the InsuranceDetail extra, an optional caller-supplied
 * date pair, and, in edit mode, the existing passenger's fields plus dates remembered in
 * SharedPreferences under the passenger id. The two date rows open a picker for result with
 * request codes 110 (start) and 111 (end), and onActivityResult recomputes the end date when the
 * start changes. Saving runs getDataFromView, then check_insured_info, then saveInsuredInfo, and
 * onResponse finishes through saveInfo, which stores the dates and sets the activity result.
 */
package com.taldator.insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.VisaSelcetNewActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.AnInsuredData;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements ResponseListener so the GeneralResponseImpl created in saveInsuredInfo reports back
 * through onResponse and onErrorResponse.
 */
public class NewPingAnInsuranceInsuredInformationActivity extends BaseActivity implements View.OnClickListener,ResponseListener {
	private CheckBox cb_policy_holder;
	private EditText et_insured_name;//本次用中文投保
	private TextView tv_insured_sex;
	private TextView tv_insured_certificate_type;
	private EditText et_insured_certificate_number;
	private EditText et_insured_phone_number;
	private EditText et_insured_email;
	private Button btn_ensure_and_save;
	private EditText et_insured_surname_spell_text;
	private EditText et_insured_last_name_spell_text;


	/**
	 * Passenger being edited; null when adding, until a successful save creates one that holds
	 * only the new id so saveInfo can run.
	 */
	private PassengerInfData mOrderContactInfo;
	private AddPassengerResponseData data;
	private AnInsuredData insuredData;

	private String insured_last_name_spell;
	private String insured_surname_spell;
	private String insured_name;
	private String insured_sex;
	private String insured_certificate_type;
	private String insured_certificate_number;
	private String insured_phone_number;
	private String insured_email;
	
	private LinearLayout rl_insurance_date_parent;

	private LinearLayout rl_start_date;//开始时间
	private TextView tv_start_date;

	private LinearLayout rl_end_date;	//结束时间
	private TextView tv_end_date;
	private TextView tv_insurance_end_v;
	
	/**
	 * Optional start/end pair from the caller; when both entries are non-empty it replaces the
	 * displayed dates in getData, but current_start_date and current_end_date keep their computed
	 * values.
	 */
	private String[] insuranceDataArray;

	private String insurance_effect_start_date;// 保险生效开始日期，例如：2017-04-12
	private String insurance_effect_end_date;	//保险生效结束日期，例如：2017-04-16
	private String insured_birthday;//出生日期

	final String[] SexArray = { "男", "女" };

	/**
	 * Certificate type choices offered by the picker; getData replaces it with a passport-only
	 * array for products whose getSchengen value is "1".
	 */
	private String[] CardArray = { "身份证*办理申根签证，请用护照信息投保","护照", "军官证", "台胞证", "港澳通行证", "其他证件" };

	private TextView tv_insured_birthday;
	private String birthDate = null;

	/**
	 * Start date as yyyy-MM-dd with no time, used as the base for end-date arithmetic and as the
	 * picker's preselected value.
	 */
	private String current_start_date ; //当前日期
	/**
	 * Start date returned to the caller by saveInfo; it carries " 00:00:00" unless the product's
	 * own start time was used.
	 */
	private String current_start_date_return ; //当前开始日期
	/**
	 * End date as yyyy-MM-dd with no time; saveInfo appends " 23:59:59" before returning it.
	 */
	private String current_end_date ; //当前结束日期

	private String isShenGen = "";

	/**
	 * Set in getData when the product's max and min day counts differ by 365 or more; makes the
	 * end date follow from the start instead of being picked.
	 */
	private boolean isYear;//是否为年险
	public CharacterParser characterParser = CharacterParser.getInstance();

	private String tag = NewPingAnInsuranceInsuredInformationActivity.class.getSimpleName();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private InsuranceDetail insurance_select;

	/**
	 * Order matters: the date extra is read and the views bound before getData, which writes into
	 * those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_insured_information);
		insuranceDataArray = getIntent().getStringArrayExtra("insuranceDataArray"); // 注意第一个位置是开始时间，第二个位置是截止时间
		initView();
		setOnclick();
		getData();
	}


	/**
	 * Fills every field from the Intent. The coverage start comes from the product's fixed start
	 * time when it has both start and end times; otherwise it defaults to tomorrow at midnight.
	 * The end is the start plus the product's max days minus one. The product then sets the
	 * certificate list, a caller date pair may override the shown dates, and the title extra picks
	 * edit mode or add mode.
	 */
	@SuppressLint("SimpleDateFormat")
	private void getData() {
		Intent intent_insured = getIntent();
		// May be null; each later use of insurance_select is guarded.
		insurance_select = (InsuranceDetail)intent_insured.getSerializableExtra("insurance_detail");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance(); // 当前日期
		String mStartDate;


		// When parsing fails the calendar stays at the current moment, so the shown start becomes
		// the current date and time.
		if(insurance_select != null && !TextUtils.isEmpty(insurance_select.getStarrStartTime()) && !TextUtils.isEmpty(insurance_select.getStarrEndTime())){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date;
			try {
				date = sdf.parse(insurance_select.getStarrStartTime());
				calendar.setTime(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Here mStartDate carries a time part; isLeapYear reads only its first seven
			// characters, so the leap check below still works.
			mStartDate = sdf.format(calendar.getTime());
			tv_start_date.setText(mStartDate);
			current_start_date = dateFormat.format(calendar.getTime());
			current_start_date_return = current_start_date;

		}else {
			// Insurance type "2" shows the date row; any other type, or no product, hides it.
			if(insurance_select != null && insurance_select.getInsuranceType() != null && insurance_select.getInsuranceType().equals("2")){
				//如果是年保险，显示验证生效时间;
				rl_insurance_date_parent.setVisibility(View.VISIBLE);
			}else{
				rl_insurance_date_parent.setVisibility(View.GONE);
			}
			// Moves the start to tomorrow; the end-date addition below builds on this moved
			// calendar.
			calendar.add(Calendar.DATE, 1);

			mStartDate = dateFormat.format(calendar.getTime());  // 生效日期


			tv_start_date.setText(mStartDate + " 00:00:00");
			current_start_date = dateFormat.format(calendar.getTime()); //当前开始日期
			current_start_date_return = current_start_date + " 00:00:00";
		}


		if (insurance_select != null) {
			if(String_U.String2Int(insurance_select.getInsurance_minday()) && String_U.String2Int(insurance_select.getInsurance_maxday())){
				int minDayInt = Integer.parseInt(insurance_select.getInsurance_minday());
				int maxDayInt = Integer.parseInt(insurance_select.getInsurance_maxday());
				// With the end row disabled, taps on it no longer reach onClick, and removing the
				// compound drawable drops its visual cue.
				if(maxDayInt - minDayInt >= 365){	// 年险处理
					isYear = true;
					rl_end_date.setEnabled(false);
					tv_insurance_end_v.setCompoundDrawables(null, null, null, null);
				}else{
					isYear = false;
					rl_end_date.setEnabled(true);
				}
			}
			
			// 保险结束日期
			String maxDay = insurance_select.getInsurance_maxday();
			
			// Falls back to the product's day count when no max day is given.
			if(TextUtils.isEmpty(maxDay)){
				maxDay = insurance_select.getDay();
			}
			
			if(String_U.String2Int(maxDay) && !TextUtils.isEmpty(maxDay)){
				int mMaxDay = Integer.parseInt(maxDay);
				// The start day counts as the first covered day, so a 7-day maximum starting on
				// day D ends on day D+6, shown with 23:59:59.
				calendar.add(Calendar.DATE,  mMaxDay - 1);
				
				// For an annual product whose start falls after February in a leap year, one more
				// day is removed; a 365-day maximum then ends 363 days after the start.
				if(isLeapYear(mStartDate) && isYear ){
					calendar.add(Calendar.DATE,  -1);
					
					current_end_date = dateFormat.format(calendar.getTime());
					
					tv_end_date.setText(dateFormat.format(calendar.getTime()) + " 23:59:59");
				}else{
					tv_end_date.setText(dateFormat.format(calendar.getTime()) + " 23:59:59");
					
					current_end_date = dateFormat.format(calendar.getTime());
				}
			}
			
			isShenGen = insurance_select.getSchengen();

			if ("1".equals(isShenGen)) {
				CardArray = new String[] { "护照" };
			}
		}


		// Only the displayed text changes here; the stored yyyy-MM-dd values used for later
		// arithmetic are left as computed above.
		if (insuranceDataArray != null && insuranceDataArray.length == 2) {
			String tempStartDate = insuranceDataArray[0];
			String tempEndDate = insuranceDataArray[1];

			if (!TextUtils.isEmpty(tempStartDate) && !TextUtils.isEmpty(tempEndDate)) {
				tv_start_date.setText(tempStartDate);
				tv_end_date.setText(tempEndDate);
			}
		}

		String insured_title = intent_insured.getStringExtra("contact_title");
		TextView topTitleTextView = (TextView) findViewById(R.id.top_title_center_textView);
		topTitleTextView.setText(insured_title);

		// A title meaning "edit insured person's details" selects edit mode; any other title is
		// add mode, which instead gets the automatic spelling listener below.
		if(insured_title.equals("修改被保人资料")){
			mOrderContactInfo = (PassengerInfData) intent_insured.getSerializableExtra("pingan_insurance_insured");


			// 修改被保人信息
			if (mOrderContactInfo == null) {
				// No passenger was passed, so the fields start at passport and male.
				tv_insured_certificate_type.setText("护照");
				tv_insured_sex.setText("男");

			} else {


				// One preferences file per passenger id, written by saveInfo after a successful
				// save; dates stored there override the computed and caller-supplied ones.
				SharedPreferences sp = getSharedPreferences(mOrderContactInfo.getId(), Context.MODE_PRIVATE);

				String lastStartDate = sp.getString("startDate", "");
				String lastEndDate = sp.getString("endDate", "");

				if(!TextUtils.isEmpty(lastEndDate) && !TextUtils.isEmpty(lastStartDate)){
					tv_start_date.setText(lastStartDate);
					tv_end_date.setText(lastEndDate);
				}

				
				et_insured_last_name_spell_text.setText(mOrderContactInfo.getE_name());
				et_insured_surname_spell_text.setText(mOrderContactInfo.getE_xing());
				
				et_insured_name.setText(mOrderContactInfo.getName());
				

				// Passenger sex "1" shows male and any other value shows female, matching the 1/2
				// codes sent on save.
				if (mOrderContactInfo.getSex().equals("1")) {
					tv_insured_sex.setText("男");
				} else {
					tv_insured_sex.setText("女");
				}


				et_insured_phone_number.setText(mOrderContactInfo
						.getMobile());
				
				et_insured_email.setText(mOrderContactInfo.getEmail());

				String birthday = mOrderContactInfo.getBirthday();

				if (!TextUtils.isEmpty(birthday)) {
					tv_insured_birthday.setText(birthday);
				}

				// 证件信息处理
				ArrayList<PassengerInfDataCards> list_IdCards = mOrderContactInfo.getCertificates();

				// 如果证件为空，不再继续处理
				if (list_IdCards == null || list_IdCards.size() <= 0) {
					// Returning here leaves the certificate type and number fields as the layout
					// set them.
					return;
				}

				// 判断是否为申根签证
				if ("1".equals(isShenGen)) {
					for (PassengerInfDataCards data : list_IdCards) {
						// Compares the passenger's raw type code with "2"; the first matching card
						// fills the fields and the loop stops.
						if ("2".equals(data.getId_type())) { // 由于申根签证只能单独是护照投保
							tv_insured_certificate_type.setText(Tools_U.getCardType(data.getId_type()));
							et_insured_certificate_number.setText(data.getId_num());
							break;
						}
					}
					// 如果不是申根签证，那么则按照原本做法
				} else {
					String mId_num = "";
					String mId_type = "";

					// Keys are product-side type codes produced by getMap, so the priority checks
					// below use that code set.
					HashMap<String, String> hashMap = getMap(list_IdCards); // 转换成可以合并处理的数据Map

					// 如果有护照，这选择护照的证件号
					if (hashMap.containsKey("2")) {
						mId_num = hashMap.get("2");
						mId_type = "2";
					} else if (hashMap.containsKey("1")) {//否则 选择身份证证件
						mId_num = hashMap.get("1");
						mId_type = "1";
					} else if (hashMap.containsKey("3")) {// 否则 选择军人证
						mId_num = hashMap.get("3");
						mId_type = "3";
					} else if (hashMap.containsKey("5")) {// 否则 选择台胞证
						mId_num = hashMap.get("5");
						mId_type = "5";
					} else if (hashMap.containsKey("6")) {// 否则 选择港澳证
						mId_num = hashMap.get("6");
						mId_type = "6";
					} else if (hashMap.containsKey("9")) {
						mId_num = hashMap.get("9");
						mId_type = "9";
					}

					tv_insured_certificate_type.setText(Tools_U.getCardType(mId_type));
					et_insured_certificate_number.setText(mId_num);
				}

			}
		} else {
			// In add mode, leaving the name field splits the trimmed name into its first character
			// as surname and the rest as given name, and overwrites both spelling fields with
			// their Utils.toPinyin output.
			et_insured_name.setOnFocusChangeListener(
					new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View view, boolean focus) {
							if (!focus) {
								String name = et_insured_name.getText().toString().trim();

								if (!TextUtils.isEmpty(name)) {
									String xing = name.substring(0, 1);
									String ming = name.substring(1);

									String xing_spell = Utils.toPinyin(xing);
									String ming_spell = Utils.toPinyin(ming);

									// 设置姓氏
									et_insured_surname_spell_text.setText(xing_spell);
									// 设置名字
									et_insured_last_name_spell_text.setText(ming_spell);

								}
							}
						}
					});
		}
	}

	/**
	 * Reads the year from characters 0 to 4 and the month from 5 to 7, so it expects a yyyy-MM
	 * prefix. It returns true only for a leap year with a month after February; a year divisible
	 * by 100 counts only when it is also divisible by 400. Empty, short or non-numeric input is
	 * caught and gives false.
	 */
	private boolean isLeapYear(String dateStr) {
		boolean isLeap = false;
		
		String year;
		String month;
		
		if(!TextUtils.isEmpty(dateStr)){
			try {
				year = dateStr.substring(0, 4);
				month = dateStr.substring(5, 7);
				
				int yearInt = Integer.parseInt(year);
				int monthInt = Integer.parseInt(month);
		        
		        // 四年一闰，百年不闰，四百年再闰
				if((yearInt%4==0&&yearInt%100!=0)||yearInt%400==0){
					if(monthInt > 2){
						isLeap = true;
					}
				}
				
			} catch (Exception e) {
				
			}
		}
		
		return isLeap;
	}

	/**
	 * Copies every input into the fields as trimmed text; check_insured_info and saveInsuredInfo
	 * read only these copies, so this must run first. The dates are taken from the displayed text,
	 * time suffix included.
	 */
	private void getDataFromView() {
		insured_name = et_insured_name.getText().toString().trim();
		insured_sex = tv_insured_sex.getText().toString().trim();
		insured_birthday = tv_insured_birthday.getText().toString().trim();
		insured_certificate_type = tv_insured_certificate_type.getText().toString().trim();
		insured_certificate_number = et_insured_certificate_number.getText().toString().trim();
		insured_phone_number = et_insured_phone_number.getText().toString().trim();
		insured_email = et_insured_email.getText().toString().trim();

		insurance_effect_start_date = tv_start_date.getText().toString().trim();
		insurance_effect_end_date = tv_end_date.getText().toString().trim();
		
		insured_surname_spell = et_insured_surname_spell_text.getText().toString().trim();
		
		insured_last_name_spell = et_insured_last_name_spell_text.getText().toString().trim(); 
	}

	/**
	 * All of these views route to onClick, which dispatches on the view id.
	 */
	private void setOnclick() {
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		btn_ensure_and_save.setOnClickListener(this);
		tv_insured_birthday.setOnClickListener(this);
		tv_insured_certificate_type.setOnClickListener(this);
		tv_insured_sex.setOnClickListener(this);

		rl_start_date.setOnClickListener(this);
		rl_end_date.setOnClickListener(this);
	}

	/**
	 * The title set here is a default; getData overwrites it with the Intent's title.
	 */
	private void initView() {
		cb_policy_holder = (CheckBox) findViewById(R.id.cb_default_policy_holder);
		rl_insurance_date_parent = (LinearLayout) findViewById(R.id.rl_insurance_date_parent);
		et_insured_surname_spell_text = (EditText) findViewById(R.id.et_insured_surname_spell_text);
		et_insured_last_name_spell_text = (EditText) findViewById(R.id.et_insured_last_name_spell_text);
		tv_insured_certificate_type = (TextView) findViewById(R.id.tv_insured_certificate_type);

		tv_start_date = (TextView) findViewById(R.id.tv_insurance_start_time);
		tv_end_date = (TextView) findViewById(R.id.tv_insurance_end_time);

		tv_insurance_end_v = (TextView) findViewById(R.id.tv_insurance_end_v);

		rl_start_date = (LinearLayout) findViewById(R.id.rl_start_date);
		rl_end_date = (LinearLayout) findViewById(R.id.rl_end_date);

		et_insured_name = (EditText) findViewById(R.id.et_insured_name);
		tv_insured_sex = (TextView) findViewById(R.id.tv_insured_sex);
		tv_insured_birthday = (TextView) findViewById(R.id.tv_insured_birthday);
		tv_insured_certificate_type = (TextView) findViewById(R.id.tv_insured_certificate_type);
		et_insured_certificate_number = (EditText) findViewById(R.id.et_insured_certificate_number);
		et_insured_phone_number = (EditText) findViewById(R.id.et_insured_phone_number);
		et_insured_email = (EditText) findViewById(R.id.et_insured_mailbox);
		btn_ensure_and_save = (Button) findViewById(R.id.btn_save_insured_information);

		TextView topTitleTextView = (TextView) findViewById(R.id.top_title_center_textView);
		topTitleTextView.setText("填写被保人资料");
		TopContent_U.setTopLeftImageView(this);
	}

	/**
	 * The picker returns result code 102 with "current_select_date" as yyyy-MM-dd. A new start
	 * clears the end, then rebuilds it as start plus max days minus one, or minus two for an
	 * annual product starting after February in a leap year. If the product is missing or its max
	 * day is not numeric, the exception is caught and the end stays blank for manual picking.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 110:
				if (data != null && resultCode == 102) {
					String current_select_data = data.getStringExtra("current_select_date");

					current_start_date = current_select_data;
					current_start_date_return = current_start_date + " 00:00:00";
					current_end_date = "";
					tv_end_date.setText("");
					tv_start_date.setText(current_select_data + " 00:00:00");
					try {
						if (insurance_select != null) {
							int maxDay = Integer.parseInt(insurance_select.getInsurance_maxday());
							String endEndStr = Date_U.getAfterNumberDate(current_start_date, maxDay - 1);
							if (isYear) {
								if (isLeapYear(current_start_date)) {
									endEndStr = Date_U.getAfterNumberDate(current_start_date, maxDay - 2);
								}
								current_end_date = endEndStr;
								tv_end_date.setText(endEndStr + " 23:59:59");
								rl_end_date.setEnabled(false);
							} else {
								current_end_date = endEndStr;
								tv_end_date.setText(endEndStr + " 23:59:59");
								rl_end_date.setEnabled(false);
								rl_end_date.setEnabled(true);
							}
						}
					} catch (Exception e) {
					}

				}
				break;
			// The end picker's date is used as is, with 23:59:59 added for display.
			case 111:
				if (data != null && resultCode == 102) {
					String current_select_data = data.getStringExtra("current_select_date");

					current_end_date = current_select_data;
					tv_end_date.setText(current_select_data + " 23:59:59");
				}
				break;
		}


	}

	/**
	 * Dispatches every click handler registered in setOnclick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;

			case R.id.rl_start_date:
				Date nowDate = new Date();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String nowDateStr = format.format(nowDate.getTime());
				// The start picker is bounded by today's Date_U.getTodayDays count and by an upper
				// limit of today plus 179 days.
				int mNoHandleDays = Date_U.getTodayDays(new Date().getTime());
				String endDateStr = Date_U.getAfterNumberDate(nowDateStr, 179);
				Intent intent_insured_data = new Intent(this, VisaSelcetNewActivity.class);

				//设置最大延长日期
				intent_insured_data.putExtra("no_handle_days", mNoHandleDays);
				intent_insured_data.putExtra("urgent_handle_days", 0);
				intent_insured_data.putExtra("current_select_date", current_start_date);
				intent_insured_data.putExtra("endDateStr", endDateStr);
				startActivityForResult(intent_insured_data, 110);
				break;

			case R.id.rl_end_date:
				// The end picker needs a start date because its bounds are offsets from it.
				if (TextUtils.isEmpty(current_start_date)) {
					Toast_U.showToast(this, "请先选择生效日期");
					return;
				}
				// Without a numeric product min and max both stay 0, so the window shrinks to the
				// start date itself.
				int minDay = 0;
				int maxDay = 0;
				try {
					if (insurance_select != null) {
						minDay = Integer.parseInt(insurance_select.getInsurance_minday());
						maxDay = Integer.parseInt(insurance_select.getInsurance_maxday());
						maxDay = maxDay - 1;
					}
				} catch (Exception e) {
				}
				Log_U.SystemOut("=====min===max=====" + minDay + "====" + maxDay + "=====" + current_start_date);

				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
				String endStartStr = Date_U.getAfterNumberDate(current_start_date, minDay);
				// The window runs from start plus min days to start plus max days minus one; for
				// min 1 and max 30 that is start+1 to start+29, in line with the default end
				// computed in getData.
				String endEndStr = Date_U.getAfterNumberDate(current_start_date, maxDay);
				Log_U.SystemOut("=====min===max=====" + endStartStr + "====" + endEndStr);
				Date dateStart = null;
				try {
					dateStart = format1.parse(endStartStr);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (dateStart != null) {
					int mEndNoHandleDays = Date_U.getTodayDays(dateStart.getTime());
					Intent intent_insured_end_data = new Intent(this, VisaSelcetNewActivity.class);
					intent_insured_end_data.putExtra("no_handle_days", mEndNoHandleDays);
					intent_insured_end_data.putExtra("urgent_handle_days", 0);
					intent_insured_end_data.putExtra("current_select_date", current_end_date);
					intent_insured_end_data.putExtra("endDateStr", endEndStr);
					intent_insured_end_data.putExtra("startStr", endStartStr);
					startActivityForResult(intent_insured_end_data, 111);
				} else {
					Toast_U.showToast(this, "请先选择生效日期");

				}
				break;
			case R.id.tv_insured_sex:
				PopWindowDailog_U.showPersonSelectPrice(this, "请选择性别", SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						tv_insured_sex
								.setText(SexArray[position]);
					}
				});
				break;
			case R.id.tv_insured_birthday:
				// Picker's initial date: the stored birth date with 年/月/日 turned into dashes, or
				// 1980-01-01 when none is stored.
				String birthDay = birthDate;
				if (TextUtils.isEmpty(birthDay)) {
					birthDay = "1980-01-01";
				} else {
					birthDay = birthDay.replace("年", "-");
					birthDay = birthDay.replace("月", "-");
					birthDay = birthDay.replace("日", "");
				}

				selectBirthDate(birthDay, tv_insured_birthday, "出生日期");
				break;
			case R.id.tv_insured_certificate_type: // 证件类型
				PopWindowDailog_U.showPersonSelectPrice(this, "证件类型", CardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
					@Override
					public void onItem(int position) {
						// The label is turned into a product type code, then into a passenger
						// code, so it can be matched against the passenger's stored certificates.
						String strType = CardArray[position];

						String intType = Tools_U.getIntype(strType);

						String passengerStrType = Tools_U.pingAnType2Passenger(intType);

						tv_insured_certificate_type.setText(strType);

						if (mOrderContactInfo != null) {
							ArrayList<PassengerInfDataCards> list_IdCards = mOrderContactInfo.getCertificates();

							// 如果为空，则不再继续往下填充
							if(list_IdCards == null || list_IdCards.size() <= 0){
								return ;
							}

							String mId_num = "";

							// Fills the number from the first stored certificate of the chosen
							// type, or clears it when there is none.
							for (PassengerInfDataCards index : list_IdCards) {
								String passpiPeiTpye = index.getId_type();
								if (String_U.equal(passpiPeiTpye, passengerStrType)) {
									mId_num = index.getId_num();
									break;
								}

							}
							et_insured_certificate_number
									.setText(mId_num);
						}
					}
				});
				break;
			case R.id.btn_save_insured_information:
				getDataFromView();
				if (check_insured_info()) {
					int sex_number;

					// Male, the first SexArray entry, is sent as 1 and any other value as 2, the
					// same codes getData reads back.
					if (SexArray[0].equals(insured_sex)) {
						sex_number = 1;	// 男生 为 1
					} else {
						sex_number = 2;	// 女生 为 2
					}
					saveInsuredInfo(insuredData, sex_number);
				}
				break;
		}
	}


	/**
	 * Does nothing when no network is available, without telling the user. Builds a passenger with
	 * exactly one certificate from the form. In edit mode it also sets the passenger id and, when
	 * a stored certificate has the same passenger type, that certificate's id, so the request
	 * refers to the existing records.
	 */
	private void saveInsuredInfo(AnInsuredData insuredData, int sex_number) {
		if (NetWorkInfo_U.isNetworkAvailable(this)) {
			showDialog();

			SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
			PassengerData passengerData = new PassengerData();
			passengerData.setBirthday(insured_birthday);
			ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>();
			PassengerCard passengerCard = new PassengerCard();
			passengerCard.setId_num(insured_certificate_number);
			String idType = Tools_U.getIntype(insured_certificate_type);
			String passidType = Tools_U.pingAnType2Passenger(idType);
			passengerCard.setId_type(passidType);

			if (mOrderContactInfo != null) {
				passengerData.setPassengerId(mOrderContactInfo.getId());

				ArrayList<PassengerInfDataCards> Certificates = mOrderContactInfo.getCertificates();

				if(Certificates != null && Certificates.size() > 0){
					int size  = Certificates.size();

					for(int i =0 ;i<size;i++){
						PassengerInfDataCards dataCard = (PassengerInfDataCards) Certificates.get(i);

						if(null != dataCard){
							String id_type_item = dataCard.getId_type();

							if(String_U.equal(id_type_item, passidType)){
								passengerCard.setCard_id(dataCard.getId());
								break ;
							}
						}
					}
				}
			}

			cards.add(passengerCard);
			passengerData.setCard(cards);
			passengerData.setMobile(insured_phone_number);
			
			passengerData.setE_name(insured_last_name_spell);
			passengerData.setE_xing(insured_surname_spell);
			passengerData.setEmail(insured_email);
			passengerData.setName(insured_name);
			passengerData.setPhone(insured_phone_number);
			// The phone number is set both as mobile and as phone.
			passengerData.setSex(sex_number + "");
			passengerData.setUid(LoginServer_U.getInstance(this).getUserId());
			savePassengerInformationRequtVo.setData(passengerData);
			String url = URL_U.assemURL(this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);

			GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this,
					this, new OnUpdateUrlListener() {
				// Rebuilds the URL from the same request object whenever the response helper asks
				// for a fresh one.
				@Override
				public String onUpdateUrl() {
					return URL_U.assemURL(NewPingAnInsuranceInsuredInformationActivity.this, savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
				}
			}, GetAddPassengerResponseVo.class);
			Log_U.Log_d(tag, "编辑旅客信息添加旅客:" + url);
			mMemberResponseImpl.startNet(url);
		}
	}

	/**
	 * Returns false after showing a dialog for the first failed rule. Both dates and the name are
	 * required, the name must be Chinese, and both spellings must be English words. Utils.toPinyin
	 * of the name must equal surname plus given-name spelling in lower case. Sex and birthday are
	 * required, along with an age from 6 months up to age 79. The certificate number must be
	 * present, with format checks for types 1, 2 and 6 only; phone and email are checked only when
	 * filled.
	 */
	@SuppressLint("DefaultLocale")
	private boolean check_insured_info() {

		if (TextUtils.isEmpty(insurance_effect_start_date)) {
			DialogTip("请选择生效日期");
			return false;
		}
		
		if (TextUtils.isEmpty(insurance_effect_end_date)) {
			DialogTip("请选择结束日期");
			return false;
		}

		if (TextUtils.isEmpty(insured_name)) {
			DialogTip("中文姓名不能为空");
			return false;
		}

		if(!String_U.isChinese(insured_name)){
			DialogTip("请输入正确的中文姓名");
			return false;
		}

		if (TextUtils.isEmpty(insured_surname_spell)||TextUtils.isEmpty(insured_last_name_spell)) {
			DialogTip("姓氏拼音或名字拼音不能为空");
			return false;
		}

		if(!Tools_U.isEnglishWord(insured_surname_spell)){
			DialogTip("请输入正确的姓氏拼音");
			return false;
		}

		if(!Tools_U.isEnglishWord(insured_last_name_spell)){
			DialogTip("请输入正确的名字拼音");
			return false;
		}

		// Both spelling fields are joined with no separator and lower-cased before the comparison,
		// so their combined letters must match the converted name exactly.
		String nameSpell = Utils.toPinyin(insured_name);
		String nameSpell2 = (insured_surname_spell	+	insured_last_name_spell).toLowerCase();
		if(!String_U.equal(nameSpell,	nameSpell2)){
			DialogTip("请输入正确的姓氏或名字拼音");
			return false;
		}

		if (TextUtils.isEmpty(insured_sex)) {
			DialogTip("性别不能为空");
			return false;
		}

		if (TextUtils.isEmpty(insured_birthday)) {
			DialogTip("出生日期不能为空");
			return false;
		}

		try {
			if (Tools_U.getMonthAge(insured_birthday) < 6
					|| Tools_U.getAge(dateFormateSt(insured_birthday)) > 79) {
				DialogTip("被保人年龄必须在6个月到80周岁");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(insured_certificate_number)) {
			DialogTip("证件信息不能为空");
			return false;
		}

		String certificate_type = Tools_U
				.getIntype(insured_certificate_type);

		// An ID card must be valid and must also carry the same birthday as the birthday field.
		if (certificate_type.equals("1")) // 身份证
		{
			if (!Tools_U.isIDNumValid(insured_certificate_number)) {
				DialogTip("请输入正确的证件信息");
				return false;
			}

			if (!String_U.checkBirthdayEqualCardId(insured_birthday, insured_certificate_number)) {
				DialogTip("您的证件信息的生日日期跟你的出生日期不一致，请核对");
				return false;
			}


		}else if(certificate_type.equals("2")){
			if(!String_U.isPassport(insured_certificate_number,	true)){
				DialogTip("请输入正确的证件信息");
				return false;
			}
		}else if(certificate_type.equals("6")){
			if(!String_U.checkHkongMacao(insured_certificate_number)){
				DialogTip("请输入正确的证件信息");
				return false;
			}
		}

		// 验证手机号码和邮件
		if (!TextUtils.isEmpty(insured_phone_number)) {
			if (!String_U.isMobileNum(insured_phone_number)) {
				DialogTip("请输入正确的手机号码");
				return false;
			}
		}

		if (!TextUtils.isEmpty(insured_email)) {
			if (!String_U.isEmail(insured_email)) {
				DialogTip("请输入正确的邮箱");
				return false;
			}
		}

		if (TextUtils.isEmpty(insured_last_name_spell)) {
			DialogTip("名字拼音不能为空");
			return false;
		}

		if (TextUtils.isEmpty(insured_surname_spell)) {
			DialogTip("姓氏拼音不能为空");
			return false;
		}
		return true;
	}

	/**
	 * Opens a year/month/day wheel popup at 40% of the screen height, with years from 1900 to ten
	 * years after the current year. The left button only closes it. The right button joins the
	 * three wheel texts, normalises them with dateFormateSt and writes the result into the given
	 * TextView.
	 */
	private void selectBirthDate(String defaultDateStr,
								 final TextView tv_insured_birthday, String title) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(
				this, defaultDateStr, 1900, Integer.parseInt(date) + 10,
				(int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));

		final WheelView year_wheelview = (WheelView) datePopWindow
				.findViewById(R.id.year_district_wheelview);

		final WheelView month_wheelview = (WheelView) datePopWindow
				.findViewById(R.id.month_district_wheelview);

		final WheelView date_wheelview = (WheelView) datePopWindow
				.findViewById(R.id.date_district_wheelview);

		TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow,
				title);

		TopContent_U.setPopWindowTopLeftImageView(datePopWindow)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						datePopWindow.dismiss();
					}
				});

		TopContent_U.setPopWindowTopRightImageView(datePopWindow)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						String year = year_wheelview.getCurrentItemString();
						String month = month_wheelview
								.getCurrentItemString();
						String date = date_wheelview.getCurrentItemString();
						String dateStr = year + month + date;

						tv_insured_birthday.setText(dateFormateSt(dateStr));
						datePopWindow.dismiss();
					}
				});

		datePopWindow.show();
	}

	// 1900年01月01日 -> 1900-01-01
	private String dateFormateSt(String datestr) {
		// Null gives an empty string; otherwise 年 and 月 become dashes and 日 is dropped.
		if (datestr != null) {
			String datestr1 = datestr.replace("年", "-").replace("月", "-")
					.replace("日", "");
			return datestr1;
		}
		return "";
	}

	/**
	 * An empty tip falls back to a generic "this cannot be empty" message; either dialog button
	 * just closes it.
	 */
	private void DialogTip(String tip) {
		MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示",
				TextUtils.isEmpty(tip) ? "此项内容不能为空" : tip, "确定", "");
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

	/**
	 * Code 100000 means success. A new passenger gets a PassengerInfData holding only the returned
	 * id, so saveInfo has an id for the preferences file and the result extra. saveInfo runs
	 * before onBackPressed so the result is set before the screen closes. A failure whose message
	 * means "system error" is shown as a duplicate-certificate toast.
	 */
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();

		if (responseVo instanceof GetAddPassengerResponseVo) {
			GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) responseVo;

			if (getAddPassengerResponseVo.getCode() == 100000) {
				data = getAddPassengerResponseVo.getData();
				if (data != null) {
					if (mOrderContactInfo == null) {
						mOrderContactInfo = new PassengerInfData();
						mOrderContactInfo.setId(data.getId());
					}

					saveInfo();
					onBackPressed();
				}
			} else {
				if (getAddPassengerResponseVo.getMessage().equals("系统异常")) {
					Toast_U.showToast(this, "不能有两个相同的证件");
				} else {
					toastError();
				}
			}
		}
	}

	/**
	 * Network or transport failure: closes the progress dialog and shows the generic error.
	 */
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		toastError();
	}

	/**
	 * Maps each certificate's product-side type code to its number; when two certificates share a
	 * type, the later one wins. A null list gives an empty map.
	 */
	private HashMap<String, String> getMap(
			ArrayList<PassengerInfDataCards> certificates) {
		HashMap<String, String> map = new HashMap<String, String>();

		if (certificates != null) {
			for (int i = 0, size = certificates.size(); i < size; i++) {
				PassengerInfDataCards cardData = certificates.get(i);
				String type = Tools_U.passengerType2PingAn(cardData
						.getId_type());
				map.put(type, cardData.getId_num());
			}
		}

		return map;
	}

	/**
	 * Runs only with a known passenger id. Returns the start date and the end date plus "
	 * 23:59:59", and adds "defalutId" only when the default-holder box is checked. It also stores
	 * the certificate type as a passenger code and the displayed dates under this passenger's id,
	 * which getData reads back the next time this person is edited.
	 */
	private void saveInfo() {
		if (mOrderContactInfo != null) {
			Intent intent = new Intent();

			if (cb_policy_holder.isChecked()) {
				intent.putExtra("defalutId",
						mOrderContactInfo.getId());
			}

			intent.putExtra("insuranceDataArray", new String[] {current_start_date_return, current_end_date + " 23:59:59"});

			SharedPreferences sp = getSharedPreferences(mOrderContactInfo.getId(), Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = sp.edit();

			String passengerTypeStr = tv_insured_certificate_type.getText().toString().trim();

			String pinanTypeID = Tools_U.getIntype(passengerTypeStr);
			String passengerTypeID = Tools_U.pingAnType2Passenger(pinanTypeID);
			editor.putString("passengerTypeID", passengerTypeID);
			editor.putString("startDate", tv_start_date.getText().toString().trim());
			editor.putString("endDate", tv_end_date.getText().toString().trim());
			editor.commit();

			setResult(RESULT_OK, intent);
		}
	}

}
