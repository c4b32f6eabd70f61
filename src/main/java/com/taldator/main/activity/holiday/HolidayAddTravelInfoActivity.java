/*
 * Shows and edits one traveller's details for a holiday booking and hands them back as a
 * Travellers object. onCreate reads the Travellers, an edit flag and a show-update flag from the
 * intent, initView wires every field to its picker, and initData then fills the fields from the
 * object. Country fields are chosen in other activities whose results return through
 * onActivityResult; sex, traveller type, card type and visa type use popup lists, and dates use a
 * wheel popup. The bottom button runs SubmitDialog, which validates the fields in a fixed order,
 * writes them into mTravellers and finishes with RESULT_OK.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.flight.FlightCountrySelectActivity;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.MainApp;
import com.taldator.main.object.CalendarData;
import com.taldator.main.util.CalendarUtils;
import com.taldator.main.util.StringUtils;
import com.taldator.main.util.TimesUtils;
import com.taldator.net.request.holiday.Travellers;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.PopWindowDailog_U.DialogOnItemClickListener;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as click listener only for the top-left back image and bottom_button; every other view gets
 * its own anonymous listener in initView.
 */
public class HolidayAddTravelInfoActivity extends BaseFragmentActivity implements OnClickListener {
	
	private EditText edt_protector_name_x_spell,edt_protector_name_spell,edt_traveller_passport;
	private TextView tv_traveller_sex,tv_traveller_type,
	                 tv_traveller_cardtype,tv_traveller_passport_country,tv_traveller_passport_effective,
	                 tv_traveller_nationality,tv_traveller_birthday;
	
	private TextView		mTv_chushengdi, mTv_chusheng_province, mTv_qianfa_province;
	private View			mLayout_chusheng_province, mLayout_qianfa_province;

	/**
	 * Traveller being edited; it is null when the intent carried none, and SubmitDialog then
	 * creates a new one.
	 */
	private Travellers mTravellers;
	
	private Button     bottom_button;
	/**
	 * Choice lists for the popup pickers, built from the application instance's strings when the
	 * activity is constructed. A picker copies the chosen entry's text into its field, and
	 * SubmitDialog maps that text back to a code by comparing it with the same string resources,
	 * so the displayed text is the only record of the choice.
	 */
	private String[] SexArray = new String[]{FreeTripApp.getInstance().getString(R.string.holiday_act_man),FreeTripApp.getInstance().getString(R.string.holiday_act_woman)};
	private String[] TypeArray= new String[]{MainApp.getInstance().getString(R.string.holiday_act_child),MainApp.getInstance().getString(R.string.holiday_act_adult)};
	/**
	 * Only three card types can be picked here, although initData can display six; a loaded card
	 * type outside this list keeps its text until the user picks another.
	 */
	private String[] IDCardArray = new String[]{MainApp.getInstance().getString(R.string.holiday_act_huzhao),MainApp.getInstance().getString(R.string.holiday_act_gangao_txz),MainApp.getInstance().getString(R.string.holiday_act_taibaozheng)};
	private boolean				mIsCanEdit;

	/**
	 * Today as yyyy-MM-dd, set in initData; the two validity pickers pass it with 180 to
	 * Date_U.getAfterNumberDate to get their default when the field is empty.
	 */
	private String				fromdate;
	private TextView mTv_qianfadate_effective;
	private String[] qianzhu=new String[]{MainApp.getInstance().getString(R.string.holiday_act_l_qianzhu),MainApp.getInstance().getString(R.string.holiday_act_g_geren)};
	private TextView mTv_qianzhu;
	protected View mTravellerLayout_qianzhu;
	private EditText mEdt_name_cn;
	private boolean			isShowUpdate;
	private static final String is_can_edit = "keyCanEdit";
	public static final String keyTravel = "keyTravel";
	/**
	 * Request codes for the country picker, which onActivityResult uses to tell birthplace results
	 * from issuing-country results; nationality uses the literal 110 instead.
	 */
	static final int req_chushengdi = 1216;
	static final int req_qianfaguojia = 1217;

	/**
	 * Builds the launch intent; the caller should start it for a result, since SubmitDialog
	 * returns the edited Travellers under keyTravel. Both flags default to true in resolveIntent
	 * when absent.
	 */
	public static   Intent createIntent(Context context, Travellers mTravellers, boolean isCanEdit, boolean isshowupdate){
		Intent in = new Intent(context, HolidayAddTravelInfoActivity.class);
		in.putExtra (keyTravel, mTravellers);
		in.putExtra (is_can_edit, isCanEdit);
		in.putExtra ("isshowupdate", isshowupdate);
		return in;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_holiday_add_travel_info);
		// Order matters: initView needs the flags read by resolveIntent, and initData fills views
		// that initView looks up.
		resolveIntent();
		initView();
		initData();
	}
	
	 void resolveIntent() {
		 mTravellers = (Travellers) this.getIntent().getSerializableExtra(keyTravel);
		 mIsCanEdit =  this.getIntent().getBooleanExtra(is_can_edit,true);
		 isShowUpdate = this.getIntent().getBooleanExtra("isshowupdate", true);
	 }
		private void initView() {
			bottom_button = (Button) findViewById(R.id.bottom_button);
			bottom_button.setOnClickListener(this);
			
			// With editing off, the cover view is shown over the form and given an empty click
			// listener, so it consumes taps instead of letting them reach the fields beneath.
			final View cover = findViewById(R.id.actHolidayAddTravelCovelEditable);
			if(mIsCanEdit){
				cover.setVisibility(View.GONE);
				bottom_button.setVisibility(View.VISIBLE);
			}else{
				cover.setVisibility(View.VISIBLE);
				bottom_button.setVisibility(View.GONE);
				cover.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			// Runs after the editable branch, so isShowUpdate alone decides whether bottom_button
			// shows; a read-only form still shows it when isShowUpdate is true.
			if (isShowUpdate){
				bottom_button.setVisibility(View.VISIBLE);
			}else {
				bottom_button.setVisibility(View.GONE);
			}
			
			
			TopContent_U.setTopCenterTitleTextView(HolidayAddTravelInfoActivity.this, getString(R.string.holiday_act_fill_chuxingren));
			TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		
			tv_traveller_type=(TextView) findViewById(R.id.tv_traveller_type);
			tv_traveller_type.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectType(tv_traveller_type);
				}
			});
			
			mTv_chushengdi = (TextView) findViewById(R.id.tv_traveller_birthPlace);
			mTv_chushengdi.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(HolidayAddTravelInfoActivity.this,HolidayAddTravelChoiceCountryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(HolidayAddTravelChoiceCountryActivity.key_Title_name, getString(R.string.holiday_act_chushengdi));
					intent.putExtras(bundle);
					startActivityForResult(intent, req_chushengdi);
				}
			});
			mLayout_chusheng_province = findViewById(R.id.traveller_birthPlaceProvincelayout);
			mTv_chusheng_province = (TextView) findViewById(R.id.tv_traveller_birthPlaceProvince);
			// Both the birthplace text and its province text open the same country picker with the
			// same request code, so either one replaces the whole birthplace choice.
			mTv_chusheng_province.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(HolidayAddTravelInfoActivity.this,HolidayAddTravelChoiceCountryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(HolidayAddTravelChoiceCountryActivity.key_Title_name, getString(R.string.holiday_act_chushengdi));
					intent.putExtras(bundle);
					startActivityForResult(intent, req_chushengdi);
				}
			});
			
			mLayout_qianfa_province = findViewById(R.id.traveller_passport_country_layout_province);
			mTv_qianfa_province = (TextView) findViewById(R.id.tv_traveller_passport_country_province);
			// The issuing-country province text reopens the untitled country picker, exactly like
			// the country field itself.
			mTv_qianfa_province.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					intentToCountry(req_qianfaguojia);
				}
			});
			
			// 姓拼写
			edt_protector_name_x_spell = (EditText) findViewById(R.id.edt_protector_name_x_spell);
			// 名拼写
			edt_protector_name_spell = (EditText) findViewById(R.id.edt_protector_name_spell);
			// 性别
			tv_traveller_sex = (TextView) findViewById(R.id.tv_traveller_sex);
			// 证件类型
			tv_traveller_cardtype = (TextView) findViewById(R.id.tv_traveller_cardtype);
			// 护照号码
			edt_traveller_passport = (EditText) findViewById(R.id.edt_traveller_passport);
			// 签发国家
			tv_traveller_passport_country =(TextView) findViewById(R.id.tv_traveller_passport_country);
			// 有效期限
			tv_traveller_passport_effective = (TextView) findViewById(R.id.tv_traveller_passport_effective);
			// 国籍
			tv_traveller_nationality = (TextView) findViewById(R.id.tv_traveller_nationality);
			// 生日
			tv_traveller_birthday = (TextView)  findViewById(R.id.tv_traveller_birthday);
			//中文名称
			mEdt_name_cn = (EditText) findViewById(R.id.edt_traveller_name_cn);

			//签证类型
			mTv_qianzhu = (TextView) findViewById(R.id.tv_traveller_qianzhu);
			//签发日期/有效期
			mTv_qianfadate_effective = (TextView) findViewById(R.id.tv_qianfadate_effective);

			mTravellerLayout_qianzhu = findViewById(R.id.traveller_layout_qianzhu);

			mTv_qianzhu.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectQianZhu(mTv_qianzhu);
				}
			});
			mTv_qianfadate_effective.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				    // Converts the displayed date back to dash form by swapping the year and month
				    // strings for '-' and dropping the day string; an empty field defaults to
				    // fromdate plus 180. Flag 2 makes the picker reject any date on or after
				    // tomorrow.
				    String time = mTv_qianfadate_effective.getText().toString();
				    String dateStr = com.taldator.baselib.utils.Date_U.getAfterNumberDate(fromdate, 180);
					String defaultTime = "";
				    if(TextUtils.isEmpty(time)){
				    	defaultTime = dateStr;
				    }else{
						defaultTime = time.replace(getString(R.string.holiday_act_year), "-");
						defaultTime = defaultTime.replace(getString(R.string.holiday_act_month), "-");
						defaultTime = defaultTime.replace(getString(R.string.holiday_act_day),"");
				    }
					selectBirthDate(defaultTime,mTv_qianfadate_effective,2);
				}
			});
			
			tv_traveller_cardtype.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectCardType(tv_traveller_cardtype);
				}
			});
			
			tv_traveller_passport_country.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					intentToCountry(req_qianfaguojia);
				}
			});
			
			tv_traveller_nationality.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Nationality comes from FlightCountrySelectActivity, whose result is matched
					// with result code 101 rather than RESULT_OK.
					Intent intent = new Intent(HolidayAddTravelInfoActivity.this,FlightCountrySelectActivity.class);
					startActivityForResult(intent, 110);
				}
			});
			
			tv_traveller_passport_effective.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
				    // Same conversion as the issue-date field, but flag 1 makes the picker accept
				    // only tomorrow or later.
				    String time = tv_traveller_passport_effective.getText().toString();
				    String dateStr = com.taldator.baselib.utils.Date_U.getAfterNumberDate(fromdate, 180);
					String timeStr = "";
				    if(TextUtils.isEmpty(time)){
				    	timeStr = dateStr;
				    }else{
						timeStr = time.replace(getString(R.string.holiday_act_year), "-");
						timeStr = timeStr.replace(getString(R.string.holiday_act_month), "-");
						timeStr = timeStr.replace(getString(R.string.holiday_act_day), "");
				    }
					selectBirthDate(timeStr,tv_traveller_passport_effective,1);
				}
			});
			
			tv_traveller_birthday.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
				    // The birthday uses a fixed default when empty and flag 0, so any date in the
				    // wheel range is accepted.
				    String time = tv_traveller_birthday.getText().toString();
				    String timeStr = "";
				    if(TextUtils.isEmpty(time)){
				    	timeStr = "1980-01-01";
				    }else{
						timeStr = time.replace(getString(R.string.holiday_act_year), "-");
						timeStr = timeStr.replace(getString(R.string.holiday_act_month), "-");
						timeStr = timeStr.replace(getString(R.string.holiday_act_day), "");
				    }
					selectBirthDate(timeStr,tv_traveller_birthday,0);
				}
			});
			
			tv_traveller_sex.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectSex(tv_traveller_sex);
				}
			});
		}
		
		private void intentToCountry(int flag){
			Intent intent = new Intent(HolidayAddTravelInfoActivity.this,HolidayAddTravelChoiceCountryActivity.class);
			startActivityForResult(intent, flag);
		}
		
		/**
		    * 获取当前日期的字符串,格式:yyyy-MM-dd
		    */
				private String getCurrentDateStr() {  
			           Date date=new Date();  
			           SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");   
			           String time=format.format(date);   
			           return time; 
		    }
		/**
		 * Compares two yyyy-MM-dd dates after turning '/' into '-', returning 1, -1 or 0. A parse
		 * failure is caught and also yields 0, so it cannot be told apart from equal dates.
		 */
		public int compare_date(String date1, String date2) {  
			    int value = 0;
			    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");  
			    if(date1 != null && date2 != null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)){
			    	date1 = date1.replace("/", "-");
			    }
			    date2= date2.replace("/", "-");
			       try {  
			           Date dt1 = df.parse(date1);  
			           Date dt2 = df.parse(date2);  
			           if (dt1.getTime() > dt2.getTime()) {  
			            	value = 1;
			           } else if (dt1.getTime() < dt2.getTime()) {  
			        	   value = -1;
			           } else {  
			        	   value = 0;
			           }  
			       } catch (Exception exception) {  
			           exception.printStackTrace(); 
			       }  
			       return value;
		   } 
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// The nationality result is checked outside the RESULT_OK block because its picker
			// answers with result code 101.
			if(requestCode == 110 && resultCode == 101){
				if(data != null){
					tv_traveller_nationality.setText(data.getStringExtra("countryName"));
				}
			}
			
			if (null != data && resultCode == RESULT_OK) {
				if( requestCode == req_chushengdi ){
				String mCountry =data.getStringExtra(HolidayAddTravelChoiceCountryActivity.key_Country_name);
					String Provinc =data.getStringExtra(HolidayAddTravelChoiceCountryActivity.key_Province_name);
					// Only a country equal to the holiday_act_china string has a province row, and
					// the province extra goes into that row. For any other country the row is
					// hidden and cleared, and the province-name extra, not the country-name extra,
					// becomes the birthplace text. Clearing matters because SubmitDialog stores
					// the province text as it stands.
					if(getString(R.string.holiday_act_china).equals(mCountry) ){
					mLayout_chusheng_province.setVisibility(View.VISIBLE);
						mTv_chusheng_province.setText(Provinc);
						mTv_chushengdi.setText(mCountry);
					}else{
						mLayout_chusheng_province.setVisibility(View.GONE);
						mTv_chusheng_province.setText("");
						mTv_chushengdi.setText(Provinc);
					}


				}else if( requestCode == req_qianfaguojia ){
				String mCountry=data.getStringExtra(HolidayAddTravelChoiceCountryActivity.key_Country_name);
					String Provinc = data.getStringExtra(HolidayAddTravelChoiceCountryActivity.key_Province_name);
					// Same rule for the issuing country: the china string shows the province row,
					// while any other result hides and clears it and puts the province-name extra
					// into the country field.
					if(getString(R.string.holiday_act_china).equals(mCountry) ){
						tv_traveller_passport_country.setText(mCountry);
					mLayout_qianfa_province.setVisibility(View.VISIBLE);
						mTv_qianfa_province.setText(Provinc);
					}else{
						mLayout_qianfa_province.setVisibility(View.GONE);
						mTv_qianfa_province.setText("");
						tv_traveller_passport_country.setText(Provinc);
					}
				}

			}
		}
		
		private void initData() {
			fromdate = TimesUtils.getTimeFormat(System.currentTimeMillis(), "yyyy-MM-dd");
			if (mTravellers != null) {
				// The surname field holds first_name_pinyin and the given-name field holds
				// last_name_pinyin; SubmitDialog writes them back the same way, so loading and
				// saving stay paired.
				edt_protector_name_x_spell.setText(mTravellers.getFirst_name_pinyin());
				edt_protector_name_spell.setText(mTravellers.getLast_name_pinyin());
				tv_traveller_passport_effective.setText(StringUtils.covert(mTravellers.getValidity_date()));
				tv_traveller_birthday.setText(StringUtils.covert(mTravellers.getBirthday()));

				String place =  mTravellers.getPlace_of_issue();
				tv_traveller_passport_country.setText(place);
				// Province rows follow the same rule as in onActivityResult: visible only when the
				// country equals the holiday_act_china string.
				if(getString(R.string.holiday_act_china).equals(place)){
					mLayout_qianfa_province.setVisibility(View.VISIBLE);
					mTv_qianfa_province.setText(mTravellers.getPlace_of_issue_province());
				}else{
					mLayout_qianfa_province.setVisibility(View.GONE);
				}

				tv_traveller_nationality.setText(mTravellers.getNationality());

				String cnty = mTravellers.getHome_town_country();
				mTv_chushengdi.setText(cnty);
				if(getString(R.string.holiday_act_china).equals(cnty)){
					mLayout_chusheng_province.setVisibility(View.VISIBLE);
					mTv_chusheng_province.setText(mTravellers.getHome_town_city());
				}else{
					mLayout_chusheng_province.setVisibility(View.GONE);
				}
				mTv_qianfadate_effective.setText(StringUtils.covert(mTravellers.getIssue_date()));
				edt_traveller_passport.setText(mTravellers.getId_number());

				// Codes map to labels: sex "1" is holiday_act_man and anything else, null
				// included, is holiday_act_woman; travel type "1" is adult and anything else is
				// child.
				if("1".equals(mTravellers.getSex())){
					tv_traveller_sex.setText(R.string.holiday_act_man);
				}else{
					tv_traveller_sex.setText(R.string.holiday_act_woman);
				}


				if("1".equals(mTravellers.getTravel_type())){
					tv_traveller_type.setText(R.string.holiday_act_adult);
				}else{
					tv_traveller_type.setText(R.string.holiday_act_child);
				}
				// The visa row is shown first and hidden only for card type "2"; a card type that
				// matches no branch leaves the card-type text as the layout supplied it.
				mTravellerLayout_qianzhu.setVisibility(View.VISIBLE);
				String cardType = mTravellers.getCard_type();
				if("2".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_huzhao);
					mTravellerLayout_qianzhu.setVisibility(View.GONE);
				}else if("6".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_gangao_txz);
				}else if("5".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_taibaozheng);
				}else if("1".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_idcard);
				}else if("3".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_junguan_card);
				}else if("9".equals(cardType)){
					tv_traveller_cardtype.setText(R.string.holiday_act_other_card);
				}

				mEdt_name_cn.setText(mTravellers.getName_cn());

				String qianzhutype = mTravellers.getVisa_type();
				// Visa type "1" shows holiday_act_l_qianzhu; any other value, null included, shows
				// holiday_act_g_geren.
				if ("1".equals(qianzhutype)){
					mTv_qianzhu.setText(R.string.holiday_act_l_qianzhu);
				}else {
					mTv_qianzhu.setText(R.string.holiday_act_g_geren);
				}
			}
		}
		
		private void selectQianZhu(final TextView textView) {
			PopWindowDailog_U.showPersonSelectPrice(this, this.getString(R.string.holiday_act_select_sex), qianzhu, new DialogOnItemClickListener() {
				@Override
				public void onItem(int which) {
					// which is the index of the tapped row, so the entry order in qianzhu must
					// match the rows the popup shows.
					textView.setText(qianzhu[which]);
				}
			});
			
		}
		
		private void selectSex(final TextView textView){
			PopWindowDailog_U.showPersonSelectPrice(this, this.getString(R.string.holiday_act_select_sex), SexArray, new DialogOnItemClickListener() {
				
				@Override
				public void onItem(int which) {
					textView.setText(SexArray[which]);
				}
			});
		}
		
		private void selectType(final TextView textView){
			PopWindowDailog_U.showPersonSelectPrice(this, this.getString(R.string.holiday_act_select_type), TypeArray, new DialogOnItemClickListener() {
				
				@Override
				public void onItem(int which) {
					textView.setText(TypeArray[which]);
				}
			});
		}

		private void selectCardType(final TextView textView){
			PopWindowDailog_U.showPersonSelectPrice(this, this.getString(R.string.holiday_act_select_card_type), IDCardArray, new DialogOnItemClickListener() {
				
				@Override
				public void onItem(int which) {
					textView.setText(IDCardArray[which]);
					// Choosing holiday_act_huzhao hides the visa row. This matches initData for
					// card type "2" and SubmitDialog, which skips the visa-type check for that
					// card.
					if(getString(R.string.holiday_act_huzhao).equals(IDCardArray[which])){
						mTravellerLayout_qianzhu.setVisibility(View.GONE);
					}else{
						mTravellerLayout_qianzhu.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		
		/**
		 * 
		 * @param firstDate
		 *            开始时间
		 * @param textView
		 *            需要设置时间显示的控件(无格式)
		 * @param flag
		 *            1: the picked date must not be before tomorrow; 2: it must be before tomorrow
		 */
		private String selectBirthDate(String firstDate, final TextView textView, final int flag) {
			// The year wheel runs from 1900 to ten years past the current year, and the popup is
			// 40% of the screen height; on a 2000-pixel screen that is 800 pixels.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy");
			String s=sdf.format(new Date());
			final PopupWindowsView datePopWindow=
					 WheelView_U.dateConditionPicker(this, firstDate, 1900, Integer.parseInt(s)+10, (int) (PhoneInfo_U.getScreenHeight(this) * 0.4f));
			final WheelView year_wheelview = (WheelView) datePopWindow
					.findViewById(R.id.year_district_wheelview);
			final WheelView month_wheelview = (WheelView) datePopWindow
					.findViewById(R.id.month_district_wheelview);
			final WheelView date_wheelview = (WheelView) datePopWindow
					.findViewById(R.id.date_district_wheelview);
			TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {
	           
				@Override
				public void onClick(View v) {
					datePopWindow.dismiss();
				}
			});
					
			// Reads the three wheels and checks them against tomorrow as flag demands. On success
			// it joins them and lets dateFormat turn the result into yyyy-MM-dd for display; a
			// failed check shows a tip and leaves the popup open.
			TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String year = year_wheelview.getCurrentItemString();
					String month = month_wheelview.getCurrentItemString();
					String date = date_wheelview.getCurrentItemString();
					if (flag == 1) {
						if (!comparpeToDate(year, month, date)) {
							DialogTip(getString(R.string.holiday_act_youxiaoqi_date));
							return;
						}
					} else if (flag == 2) {
						if (comparpeToDate(year, month, date)) {
							DialogTip(getString(R.string.holiday_act_qianfariqi));
							return;
						}
					}
					String str = year + month + date;
					textView.setText(dateFormat(str));
					datePopWindow.dismiss();
				}
			});
			datePopWindow.show();
			// The picked date reaches the caller only through textView; the return value is the
			// current year string computed above.
			return s;
		}
		/**
		 * 比较选点的日期与当天
		 * @param year
		 * @param month
		 * @param day
		 * @return 选取的日期不早于明天返回true
		 */
		public boolean comparpeToDate(String year,String month,String day){
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy\u5e74MM\u6708dd");
			Date nowDate;
			Date selectDate;
			boolean bool = false;
			// Tomorrow comes from adding 24*60*60*1000 = 86,400,000 ms, one day, to now before
			// CalendarUtils splits it into fields.
			CalendarData todayDate = CalendarUtils.getTodayFormat(System.currentTimeMillis()+24*60*60*1000);
			try {
				// Single-digit month and day are zero-padded, so month "5" becomes "05".
				if(!TextUtils.isEmpty(month) && month.length()==1){
					month = "0"+month;
				}
				
				if(!TextUtils.isEmpty(day) && day.length()==1){
					day = "0"+day;
				}
				nowDate = formatter.parse(todayDate.getYear()+"-"+todayDate.getMonth()+"-"+todayDate.getDay());
				// The three wheel strings are concatenated and parsed with formatter1; if either
				// parse throws, bool keeps its initial false.
				selectDate = formatter1.parse(year+month+day);
				int value = nowDate.compareTo(selectDate);
				// compareTo returns 1 only when tomorrow falls after the pick, so true means the
				// pick is tomorrow or later.
				if(value == 1){
					bool = false;
				}else{
					bool = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			return bool;
		}
		
		/**
		 * Checks run in this order, and the first failure shows its tip through DialogTip and
		 * returns: Chinese name, traveller type, surname and given-name spellings (non-empty and
		 * letters only), sex, nationality, card number, validity, birthday, issuing country,
		 * issuing province for China, issue date, birthplace, and birth province for China. Card
		 * type itself is never checked.
		 */
		private void SubmitDialog(){
			if(mTravellers == null){
				mTravellers = new Travellers();
			}

			String traveller_name_cn = mEdt_name_cn.getText().toString();
			if(TextUtils.isEmpty(traveller_name_cn)){
				DialogTip(getString(R.string.holiday_act_name_cn_null));
				return;
			}
			
			String cardType,traveller_type,visaCountry, qianfa_city,
					chusehngdi,chushengcity;

			cardType = tv_traveller_cardtype.getText().toString();

			traveller_type = tv_traveller_type.getText().toString();
			if(TextUtils.isEmpty(traveller_type)){
				DialogTip(getString(R.string.holiday_act_lvke_type_null));
				return;
			}
			
			String surnameSpell = edt_protector_name_x_spell.getText().toString();
			if(TextUtils.isEmpty(surnameSpell)){
				DialogTip(getString(R.string.holiday_act_englishname_null));
				return;
			}
			if(!isLetter1(surnameSpell)){
				DialogTip(getString(R.string.holiday_act_error_zimu));
				return;
			}
			
			String nameSpell = edt_protector_name_spell.getText().toString();
			if(TextUtils.isEmpty(nameSpell)){
				DialogTip(getString(R.string.holiday_act_englishname_null));
				return;
			}
			if(!isLetter1(nameSpell)){
				DialogTip(getString(R.string.holiday_act_error_zimu));
				return;
			}
			
			String sex = tv_traveller_sex.getText().toString();
			if(TextUtils.isEmpty(sex)){
				DialogTip(getString(R.string.holiday_act_sex_null));
				return;
			}
			
			String nation = tv_traveller_nationality.getText().toString();
			if(TextUtils.isEmpty(nation)){
				DialogTip(getString(R.string.holiday_act_nation_null));
				return;
			}

			String cardNum = edt_traveller_passport.getText().toString();
			if(TextUtils.isEmpty(cardNum)){
				DialogTip(getString(R.string.holiday_act_card_num_null));
				return;
			}
			
			String cardTime = tv_traveller_passport_effective.getText().toString();
			if(TextUtils.isEmpty(cardTime)){
				DialogTip(getString(R.string.holiday_act_card_time_null));
				return;
			}
			
			String birthday = tv_traveller_birthday.getText().toString();
			if(TextUtils.isEmpty(birthday)){
				DialogTip(getString(R.string.holiday_act_bitrth_null));
				return;
			}

			visaCountry = tv_traveller_passport_country.getText().toString();
			if (TextUtils.isEmpty(visaCountry)){
				DialogTip(getString(R.string.holiday_act_qianfa_country_null));
				return;
			}
			qianfa_city = mTv_qianfa_province.getText().toString();
			// The issuing province is required only when the country text equals the
			// holiday_act_china string.
			if(getString(R.string.holiday_act_china).equals(visaCountry)&&TextUtils.isEmpty(qianfa_city)){
				DialogTip(getString(R.string.holiday_act_qianfa_city_null));
				return;
			}

			String qianfariqi = mTv_qianfadate_effective.getText().toString();
			if (TextUtils.isEmpty(qianfariqi)){
				DialogTip(getString(R.string.holiday_act_qianfa_date_null));
				return;
			}else{
				// The issue date must be strictly before today. Today is formatted and reparsed to
				// drop the time of day, so a date equal to today fails. Text that does not parse
				// as yyyy-MM-dd skips this check.
				SimpleDateFormat   formatter_dd_mm_yyyy   =  new SimpleDateFormat  ( "yyyy-MM-dd" );
				try {
					Date  issueDate = formatter_dd_mm_yyyy.parse ( qianfariqi );
					Date  today = formatter_dd_mm_yyyy.parse ( formatter_dd_mm_yyyy.format(new Date(System.currentTimeMillis())) );
					if (!issueDate.before(today)){
						DialogTip(getString(R.string.holiday_act_qianfa_time_null));
						return;
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}

			}

			chusehngdi = mTv_chushengdi.getText().toString();
			if (TextUtils.isEmpty(chusehngdi)){
				DialogTip(getString(R.string.holiday_act_chushengdi_null));
				return;
			}
			chushengcity = mTv_chusheng_province.getText().toString();
			if(getString(R.string.holiday_act_china).equals(chusehngdi)&&TextUtils.isEmpty(chushengcity)){
				DialogTip(getString(R.string.holiday_act_chusheng_city_null));
				return;
			}

			// Writing to mTravellers starts only after every check above has passed.
			mTravellers.setHome_town_country(chusehngdi);
			mTravellers.setHome_town_city(chushengcity);

			mTravellers.setName_cn(traveller_name_cn);
			mTravellers.setPlace_of_issue(visaCountry);
			mTravellers.setPlace_of_issue_province(qianfa_city);
			// Labels map back to codes: adult is "1" and anything else "2"; below, holiday_act_man
			// is "1" and anything else "2".
			if(traveller_type.equals(getString(R.string.holiday_act_adult))){
				mTravellers.setTravel_type("1");
			}else{
				mTravellers.setTravel_type("2");
			}
			mTravellers.setFirst_name_pinyin(surnameSpell);
			mTravellers.setLast_name_pinyin(nameSpell);
			mTravellers.setBirthday(dateFormateStr(birthday));
			mTravellers.setValidity_date(dateFormateStr(cardTime));
			mTravellers.setNationality(nation);
			mTravellers.setId_number(cardNum);

			// Card text maps back to the same codes initData reads; text that matches none leaves
			// the stored card_type unchanged.
			if(cardType.equals(getString(R.string.holiday_act_gangao_txz))){
				mTravellers.setCard_type("6");
			}else if(cardType.equals(getString(R.string.holiday_act_taibaozheng))){
				mTravellers.setCard_type("5");
			}else if(cardType.equals(getString(R.string.holiday_act_idcard))){
				mTravellers.setCard_type("1");
			}else if(cardType.equals(getString(R.string.holiday_act_huzhao))){
				mTravellers.setCard_type("2");
			}else if(cardType.equals(getString(R.string.holiday_act_junguan_card))){
				mTravellers.setCard_type("3");
			}
			else if(cardType.equals(getString(R.string.holiday_act_other_card))){
				mTravellers.setCard_type("9");
			}
			
			if(sex.equals(getString(R.string.holiday_act_man))){
				mTravellers.setSex("1");
			}else{
				mTravellers.setSex("2");
			}

			String qianzhuType = mTv_qianzhu.getText().toString();
			// This check runs after the fields above are already written to mTravellers, so on
			// failure no result is set but the object keeps those writes. It is skipped for
			// holiday_act_huzhao, whose visa row is hidden.
			if (TextUtils.isEmpty(qianzhuType)&&!cardType.equals(getString(R.string.holiday_act_huzhao))){
				DialogTip(getString(R.string.holiday_qianzhu_type_null));
				return;
			}
			// Any visa text other than holiday_act_l_qianzhu, including an empty one for huzhao,
			// is stored as "2".
			if(getString(R.string.holiday_act_l_qianzhu).equals(qianzhuType)){
				mTravellers.setVisa_type("1");
			}else {
				mTravellers.setVisa_type("2");
			}
			// The issue date is stored exactly as its text, and info_type is always "1".
			mTravellers.setIssue_date(qianfariqi);
			mTravellers.setInfo_type("1");
			
			// Returns the edited object to the caller under keyTravel and closes the activity.
			Intent intent = new Intent();
			intent.putExtra(keyTravel, mTravellers);
			setResult(RESULT_OK,intent);
			finish();
		}
		private boolean isLetter1(String chineseStr) {  
	        // Accepts only ASCII letters, at least one, so spaces, hyphens and non-Latin letters
	        // are rejected.
	        return chineseStr.matches("[a-zA-Z]+");
	    }
	    

		
		private String dateFormateSt(String datestr){
			if(datestr == null || TextUtils.isEmpty(datestr)){
				return "";
			}
			return datestr.replace("年","-").replace("月","-").replace("日","");
		}
		
		private String dateFormateStr(String datestr){
			// Returns the text unchanged, so birthday and validity are stored exactly as
			// displayed.
			return datestr;
		}

		/**
		 * 格式化合拼时间
		 * 
		 * @param dateStr
		 *            需要转化的时间字符串 格式：yyyy年MM月dd日"
		 * @return 格式化为yyyy-MM-dd
		 */
		private String dateFormat(String dateStr) {
			// Null or empty input gives "". Parsing with a ParsePosition returns null instead of
			// throwing on bad input, and formatting that null throws, which the catch turns into
			// "". Reformatting pads the fields, so a month parsed from "5" comes out as "05".
			if(dateStr == null || TextUtils.isEmpty(dateStr))
				return "";
			try {
				String s = dateStr.replace("年","-").replace("月","-").replace("日", "");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				ParsePosition pos = new ParsePosition(0);
				java.util.Date strtodate = formatter.parse(s, pos);
				SimpleDateFormat formatter_1 = new SimpleDateFormat("yyyy-MM-dd");
				return formatter_1.format(strtodate);
			} catch (Exception e) {
				return "";
			}
		}

		private void DialogTip(String msg) {
			// An empty message falls back to holiday_act_not_null, so the dialog never shows blank
			// text.
			if(TextUtils.isEmpty(msg)){
				msg = getString(R.string.holiday_act_not_null);
			}
			final MyDialog dialog = Dialog_U.showHintDialog(this,getString(R.string.holiday_act_xiaobaitishi), msg,
					getString(R.string.holiday_act_sure), "");
			dialog.show();
			// Either button only dismisses; the dialog carries no further action.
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
			// Dispatches the two views that registered this activity as listener: the top-left
			// back image, which acts as back, and bottom_button, which submits.
			switch (v.getId()) {
			case R.id.top_title_back_left_imageButton:
				onBackPressed();
				break;
			case R.id.bottom_button:
				SubmitDialog();
				break;
			default:
				break;
			}
			
		}
	
}
