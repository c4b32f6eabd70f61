/*
 * Collects one flight passenger's details on a form, checks them, saves them to the passenger
 * service and hands them to the order screen. onCreate first builds and wires the widgets in
 * initView, then initData pre-fills them from an optional passenger in the intent and copies any
 * saved certificates into cardList. Pickers for sex, card type and dates, plus two country screens
 * answered through onActivityResult, write into the TextViews and into the code/name fields that
 * later feed the request. The bottom button runs SubmitDialog; only when every nested check passes
 * does it call saveInformation and start SubOrderActivityV2. When the save reply succeeds,
 * onResponse returns the same passenger object as this activity's result and finishes.
 */
package com.taldator.flight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.app.MainApp;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.GetFlightSearchRequestData;
import com.taldator.net.request.PassengerCard;
import com.taldator.net.request.PassengerData;
import com.taldator.net.request.SavePassengerInformationRequtVo;
import com.taldator.net.response.AddPassengerResponseData;
import com.taldator.net.response.CountryInfo;
import com.taldator.net.response.GetAddPassengerResponseVo;
import com.taldator.net.response.PassengerInfData;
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
import com.taldator.utils.WheelView_U;
import com.taldator.views.MyDialog;
import com.taldator.views.PopupWindowsView;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加航线旅客
 */
public class AddFlightPersonActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener {

	/**
	 * Text inputs: the two spelled-name parts, the card number, the native-script name, email and
	 * mobile; all are read back by SubmitDialog and saveInformation.
	 */
	private EditText edt_protector_name_x_spell, edt_protector_name_spell,
      edt_traveller_passport, tv_traveler_name_cn, tv_traveller_email,
      tv_traveller_mobile;
	private Button bottom_button;
	/**
	 * Display-only fields filled by pickers or other screens; their shown text, not a separate
	 * model, is what validation and the request read.
	 */
	private TextView tv_traveller_type, tv_traveller_sex, tv_traveller_cardtype,
      tv_traveller_passport_country, tv_traveller_passport_effective,
      tv_traveller_nationality, tv_traveller_birthday;
	/**
	 * Issuing-country name and code, set either from the passenger passed in or from the country
	 * screen answered with request code 111.
	 */
	private String coutry_name;
	private String country_code;
	/**
	 * Nationality code and name, set from the passenger passed in or from the country screen
	 * answered with request code 110.
	 */
	private String nationality_country_code;
	private String nationality_coutry_name;

	/**
	 * Departure date taken from the search condition; it is null when no search condition was
	 * passed, and it seeds the default card expiry.
	 */
	private String fromdate;

	/**
	 * Order matters: selectSex shows SexArray[position], and later code compares the chosen label
	 * with the man resource to pick the gender code.
	 */
	private String[] SexArray = {
			MainApp.getInstance().getString(R.string.addflightpersonactivity_man),MainApp.getInstance().getString(R.string.addflightpersonactivity_woman)

	};
	/**
	 * Shown by selectType; the labels are compared with the child resource in SubmitDialog, so
	 * they must stay equal to those resources.
	 */
	private String[] TypeArray = {
			MainApp.getInstance().getString(R.string.addflightpersonactivity_child),MainApp.getInstance().getString(R.string.addflightpersonactivity_adult)
	};
	/**
	 * Starts with the passport label only; initData swaps in a three-entry array for certain
	 * destinations, so selectCardType must index the current array.
	 */
	private String[] IDCardArray = {
			MainApp.getInstance().getString(R.string.addflightpersonactivity_passport)
	};
	/**
	 * Certificates already saved for this passenger, copied in initData; saveInformation may edit
	 * entries in place when card_id matches one.
	 */
	ArrayList<PassengerCard> cardList = new ArrayList<PassengerCard>();
	/**
	 * Id of the saved certificate being edited; it comes from the intent and is reset or replaced
	 * by selectCardType.
	 */
	String card_id;
	/**
	 * Passenger passed in under "flight_passenger" to pre-fill the form; null when a new passenger
	 * is being added.
	 */
	private FlightPassenagerData mData;
	/**
	 * Saved passenger record from the intent; its id and extra fields are copied into the save
	 * request so the server can update that record.
	 */
	private PassengerInfData passengerInfData;
	/**
	 * Flight search condition from the intent, giving the departure date and the destination that
	 * decides which card types are offered.
	 */
	private GetFlightSearchRequestData search_condtion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, since initData writes into the views and reads
		// search_condtion, both set up in initView.
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

  /**
   * Declared but not assigned in the shown code.
   */
  private ArrayList<CountryInfo> countryList;

	/**
	 * Inflates the layout, reads the search condition and attaches every field's click handler.
	 */
	private void initView() {
		setContentView(R.layout.activity_flightperson_layout);

		TopContent_U.setTopCenterTitleTextView(this, getString(R.string.addflightpersonactivity_add_passenger));

		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

		// Read here rather than in initData so fromdate is ready before any date picker can be
		// opened.
		search_condtion = (GetFlightSearchRequestData) getIntent()
				.getSerializableExtra("searchCondition_data");

		if(search_condtion != null)
		{
			fromdate = search_condtion.getFromDate();
		}

		tv_traveller_type = (TextView) findViewById(R.id.tv_traveller_type);

		tv_traveller_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		edt_protector_name_x_spell = (EditText) findViewById(R.id.edt_protector_name_x_spell);
		edt_protector_name_spell = (EditText) findViewById(R.id.edt_protector_name_spell);

		tv_traveller_sex = (TextView) findViewById(R.id.tv_traveller_sex);
		tv_traveller_cardtype = (TextView) findViewById(R.id.tv_traveller_cardtype);
		edt_traveller_passport = (EditText) findViewById(R.id.edt_traveller_passport);
		tv_traveller_passport_country = (TextView) findViewById(R.id.tv_traveller_passport_country);
		tv_traveller_passport_effective = (TextView) findViewById(R.id.tv_traveller_passport_effective);
		tv_traveller_nationality = (TextView) findViewById(R.id.tv_traveller_nationality);// 国籍
		tv_traveller_birthday = (TextView) findViewById(R.id.tv_traveller_birthday);// 生日

		tv_traveler_name_cn = (EditText) findViewById(R.id.tv_traveler_name_cn);
		tv_traveller_email = (EditText) findViewById(R.id.tv_traveller_email);
		tv_traveller_mobile = (EditText) findViewById(R.id.tv_traveller_mobile);


		bottom_button = (Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);

		tv_traveller_cardtype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectCardType(tv_traveller_cardtype);
			}
		});

		tv_traveller_passport_country
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AddFlightPersonActivity.this,FlightCountrySelectActivity.class);
						// Request code 111 marks the issuing-country choice; onActivityResult
						// routes by this code.
						startActivityForResult(intent, 111);
					}
				});

		tv_traveller_nationality
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AddFlightPersonActivity.this,FlightCountrySelectActivity.class);
						// Request code 110 marks the nationality choice, kept apart from 111 so
						// the two results fill different fields.
						startActivityForResult(intent, 110);
					}
				});
		
		tv_traveller_passport_effective
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String birthDateStr = tv_traveller_passport_effective.getText().toString();
				// Computed on every click even when the field already holds a value; with a null
				// fromdate the outcome depends on Date_U.
				String useDateStr = Date_U.getAfterNumberDate(fromdate, 180);
				if (TextUtils.isEmpty(birthDateStr)) {//如果为空默认出发日期后180天
					birthDateStr =useDateStr;
				} else {
					// Turns the displayed year, month and day unit words back into dashes so the
					// picker gets a dash-separated default.
					birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_year), "-");
					birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_month), "-");
					birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_day), "");
				}

				selectBirthDate(birthDateStr, tv_traveller_passport_effective);
			}
		});


		tv_traveller_birthday
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String birthDateStr = tv_traveller_birthday.getText().toString();
						if (TextUtils.isEmpty(birthDateStr)) {
							// Fallback start position for the birthday wheel when nothing has been
							// chosen yet.
							birthDateStr = "1980-01-01";
						} else {
							birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_year), "-");
							birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_month), "-");
							birthDateStr = birthDateStr.replace(getString(R.string.addflightpersonactivity_day), "");
						}
						selectBirthDate(birthDateStr, tv_traveller_birthday);
					}
				});

		tv_traveller_sex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectSex(tv_traveller_sex);
			}
		});

	}

	/**
	 * Formats the current day as yyyy-MM-dd; no caller appears in this class.
	 */
	private String getCurrentDateStr() {
		Date now = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//可以方便地修改日期格式
		String currentDateStr = dateFormat.format(now);
		return currentDateStr;
	}

	/**
	 * Returns 1 if date1 is later, -1 if earlier and 0 if equal, after changing slashes to dashes;
	 * a parse failure is printed and also yields 0, so 0 does not prove equality.
	 */
	public int compare_date(String date1, String date2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		if(date1 != null && date2 != null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)){

			date1 = date1.replace("/", "-");
		}
		date2 = date2.replace("/", "-");
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);
			if (dt1.getTime() > dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;

			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 101 with a non-null intent is treated as a completed country choice; any
		// other result leaves the fields unchanged.
		if(requestCode == 110 && resultCode ==101 && data != null){
			nationality_country_code = data.getStringExtra("countryCode");
			nationality_coutry_name = data.getStringExtra("countryName");
			tv_traveller_nationality.setText(nationality_coutry_name);
		}else if(requestCode == 111 && resultCode == 101 && data != null){
            country_code = data.getStringExtra("countryCode");
            coutry_name = data.getStringExtra("countryName");
			tv_traveller_passport_country.setText(coutry_name);
		}
	}

	/**
	 * Passenger built from the validated form in SubmitDialog and reused by onResponse as this
	 * activity's result.
	 */
	private FlightPassenagerData mFlightPassengerData;
	/**
	 * Copies the intent extras into fields and pre-fills the form, then decides which card types
	 * the picker offers.
	 */
	private void initData() {
		mData = (FlightPassenagerData) getIntent().getSerializableExtra(
				"flight_passenger");

		passengerInfData = (PassengerInfData)getIntent().getSerializableExtra("passengerInfo");
		card_id = getIntent().getStringExtra("card_id");
		if(passengerInfData != null && passengerInfData.getCertificates() != null && passengerInfData.getCertificates().size() >0){
			// Each saved certificate becomes a PassengerCard keeping its server id, number, type
			// and expiry, so edits later target the same certificate.
			for (int i = 0; i < passengerInfData.getCertificates().size(); i++) {
				PassengerCard passengerCard = new PassengerCard();
				passengerCard.setCard_id(passengerInfData.getCertificates().get(i).getId());
				passengerCard.setId_num(passengerInfData.getCertificates().get(i).getId_num());
				passengerCard.setId_type(passengerInfData.getCertificates().get(i).getId_type());
				passengerCard.setExpiredate(passengerInfData.getCertificates().get(i).getExpiredate());
				cardList.add(passengerCard);
			}
		}

		if(search_condtion != null)
		{
			String cityCode = search_condtion.getToCity();
			if(cityCode != null && !TextUtils.isEmpty(cityCode))
			{
				// Only when the destination equals one of three codes held in string resources are
				// the two extra pass types offered next to the passport.
				if(cityCode.equals(getString(R.string.addflightpersonactivity_tpe)) || cityCode.equals(getString(R.string.addflightpersonactivity_mfm)) || cityCode.equals(getString(R.string.addflightpersonactivity_hkg)))
				{
					IDCardArray = new String[] { getString(R.string.addflightpersonactivity_passport),
							getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer),
							getString(R.string.addflightpersonactivity_taiwan_passer) };
				}
			}
		}



		if (mData != null) {
			if(mData.getName() != null && !TextUtils.isEmpty(mData.getName()))
			{
				// The stored name has the form SURNAME/GIVEN; for "ZHANG/SAN" the split gives
				// ZHANG and SAN, and names without a slash leave both boxes empty.
				String[] arr = mData.getName().split("\\/");
				if(arr.length >=2){
					edt_protector_name_x_spell
							.setText(arr[0]);//姓
					edt_protector_name_spell
							.setText(arr[1]);//名
				}
			}

			if(mData.getCardExpired() != null && !TextUtils.isEmpty(mData.getCardExpired()))
			{
				tv_traveller_passport_effective.setText(mData.getCardExpired());
			}

			if(mData.getBirthday() != null && !TextUtils.isEmpty(mData.getBirthday())){
				tv_traveller_birthday.setText(mData.getBirthday());
			}
			tv_traveler_name_cn.setText(mData.getName_cn());
			tv_traveller_email.setText(mData.getEmail());
			tv_traveller_mobile.setText(mData.getPassengerMobile());
			tv_traveller_passport_country.setText(mData.getCarplace_name());
			tv_traveller_nationality.setText(mData.getNationality_name());

			// Codes are kept in fields as well as shown, because the request sends the codes while
			// the views only show the names.
			coutry_name = mData.getCarplace_name();
			country_code = mData.getCardIssuePlace();

			nationality_country_code = mData.getNationality();
			nationality_coutry_name = mData.getNationality_name();

			edt_traveller_passport.setText(mData.getCardNum());
			// Any gender other than the "m" resource shows as woman, and any age type other than
			// the "zero" resource shows as child.
			if(mData.getGender().equals(getString(R.string.addflightpersonactivity_m))){
				tv_traveller_sex.setText(R.string.addflightpersonactivity_man);
			}else{
				tv_traveller_sex.setText(R.string.addflightpersonactivity_woman);
			}
			if(mData.getAgeType().equals(getString(R.string.addflightpersonactivity_zero))){
				tv_traveller_type.setText(R.string.addflightpersonactivity_adult);
			}else{
				tv_traveller_type.setText(R.string.addflightpersonactivity_child);
			}


			// Card types matching none of the three resources leave the card-type label empty.
			if(mData.getCardType().equals(getString(R.string.addflightpersonactivity_pp))){
				tv_traveller_cardtype.setText(getString(R.string.addflightpersonactivity_passport));
			}else if(mData.getCardType().equals(getString(R.string.addflightpersonactivity_ga))){
				tv_traveller_cardtype.setText(getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer));
			}else if(mData.getCardType().equals(getString(R.string.addflightpersonactivity_tw))){
				tv_traveller_cardtype.setText(getString(R.string.addflightpersonactivity_taiwan_passer));
			}

		}

	}

	/**
	 * Opens a list popup of SexArray and writes the tapped label into the given view.
	 */
	private void selectSex(final TextView textView) {

		PopWindowDailog_U.showPersonSelectPrice(AddFlightPersonActivity.this, getString(R.string.addflightpersonactivity_please_select_sex), SexArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			@Override
			public void onItem(int position) {
				textView.setText(SexArray[position]);
			}
		});
	}

	/**
	 * Same popup pattern for TypeArray; nothing in the shown code calls it.
	 */
	private void selectType(final TextView textView) {

		PopWindowDailog_U.showPersonSelectPrice(AddFlightPersonActivity.this, getString(R.string.addflightpersonactivity_type), TypeArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			@Override
			public void onItem(int position) {
				textView.setText(TypeArray[position]);
			}
		});
	}

	/**
	 * Besides showing the chosen label, re-points card_id at the saved certificate of matching
	 * type so saveInformation edits it instead of adding one.
	 */
	private void selectCardType(final TextView textView) {

		PopWindowDailog_U.showPersonSelectPrice(AddFlightPersonActivity.this, getString(R.string.addflightpersonactivity_card_type), IDCardArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			@Override
			public void onItem(int position) {
				textView.setText(IDCardArray[position]);

				if(IDCardArray[position].equals(getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer))){
					// Type "3" goes with the second pass label; when several saved cards match,
					// the last one wins, and when none match card_id keeps its old value.
					for (int i = 0; i <cardList.size(); i++) {
						if(cardList.get(i).getId_type().equals("3")){
							card_id = cardList.get(i).getCard_id();
						}
					}
				}else if(IDCardArray[position].equals(getString(R.string.addflightpersonactivity_taiwan_passer))){
					for (int i = 0; i <cardList.size(); i++) {
						if(cardList.get(i).getId_type().equals("4")){
                            card_id = cardList.get(i).getCard_id();
                        }
					}
				}else{
                    // Choosing the passport clears card_id, because the passport is sent through
                    // passport fields, not as a certificate entry.
                    card_id = null;
				}

			}
		});
	}

	/**
	 * Shows a year/month/day wheel from 1900 to ten years after the current year, 40% of screen
	 * height tall, starting at defaultDateStr; it returns the current year as four digits, which
	 * callers ignore.
	 */
	private String selectBirthDate(String defaultDateStr, final TextView textView) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new java.util.Date());
		
        final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(AddFlightPersonActivity.this, defaultDateStr, 1900 , Integer.parseInt(date) + 10, (int)(PhoneInfo_U.getScreenHeight(AddFlightPersonActivity.this) * 0.4f));
        final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
        final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
        final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
        TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				datePopWindow.dismiss();

			}
      });
      TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The three wheel texts are joined and normalised by dateFormat, so whatever unit
				// words the wheels carry end up as yyyy-MM-dd in the view.
				String year = year_wheelview.getCurrentItemString();
				String month = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();
				String dateStr = year + month + date;
				textView.setText(dateFormat(dateStr));
				datePopWindow.dismiss();
				
			}
      });
        datePopWindow.show();
		return date;
	}

	/**
	 * Checks fields top to bottom and stops at the first problem with a dialog or toast; only a
	 * fully valid form reaches the save and the order screen.
	 */
	private void SubmitDialog() {// 判断输入框是否有不合法数据
		String traveller_type = tv_traveller_type.getText().toString();
		if (TextUtils.isEmpty(traveller_type)) {
			DialogTip(getString(R.string.addflightpersonactivity_traveler_type_can_not_be_null));
		} else {
		// The native-script name is mandatory: an empty one falls through to the final else and
		// shows the fill-in-name toast.
		if(!TextUtils.isEmpty(tv_traveler_name_cn.getText().toString())){
            char[] name = tv_traveler_name_cn.getText().toString().toCharArray();
            for (int i = 0; i < name.length; i++) {
                // Every character must pass isChinese; for example "张三" passes, but "Zhang" stops
                // at 'Z'.
                if (!isChinese(name[i])) {
                    Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_format_error));
                    return;
                }
            }

			String protector_name_x_spell = edt_protector_name_x_spell.getText().toString();
			if (TextUtils.isEmpty(protector_name_x_spell)) {
				DialogTip(getString(R.string.addflightpersonactivity_englist_name_can_not_be_null));
			} else if (protector_name_x_spell.length() < 2) {
				DialogTip(getString(R.string.addflightpersonactivity_name_must_be_at_least_two));
			} else {
				if (!isLetter1(protector_name_x_spell)) {
					DialogTip(getString(R.string.addflightpersonactivity_format_error));
					return;
				}

				String spell = edt_protector_name_spell.getText().toString();
				if (TextUtils.isEmpty(spell)) {
					DialogTip(getString(R.string.addflightpersonactivity_englist_name_can_not_be_null));
				} else if (spell.length() < 2) {
					DialogTip(getString(R.string.addflightpersonactivity_name_must_be_at_least_two));
				} else {

					if (!isLetter1(spell)) {
						DialogTip(getString(R.string.addflightpersonactivity_format_error));
						return;
					}
					
					String traveller_sex = tv_traveller_sex.getText().toString();
					if (TextUtils.isEmpty(traveller_sex)) {
						DialogTip(getString(R.string.addflightpersonactivity_sex_can_not_be_null));
					} else {

						String traveller_nationality = tv_traveller_nationality.getText().toString();
						if (TextUtils.isEmpty(traveller_nationality)) {
							DialogTip(getString(R.string.addflightpersonactivity_national_can_not_be_null));
						} else {

							String traveller_passport = edt_traveller_passport.getText().toString();
							if (TextUtils.isEmpty(traveller_passport)) {
								DialogTip(getString(R.string.addflightpersonactivity_card_ca_not_be_null));
							} else {

								String traveller_passport_effective = tv_traveller_passport_effective.getText().toString();
								if (TextUtils.isEmpty(traveller_passport_effective)) {
									DialogTip(getString(R.string.addflightpersonactivity_card_date_can_not_be_null));
								} else {
									
									String traveller_birthday = tv_traveller_birthday.getText().toString();
									if (TextUtils.isEmpty(traveller_birthday)) {
										DialogTip(getString(R.string.addflightpersonactivity_birthday_can_not_be_bull));
									} else {
                                        // If Tools_U.getAge throws, age stays 0, which fails both
                                        // the child and the adult rule, so a birthday it cannot
                                        // read blocks submission.
                                        int age = 0;
                                        try{
                                            age=Tools_U.getAge(traveller_birthday);
                                        }catch (Exception e){

                                        }
										if(traveller_type.equals(getString(R.string.addflightpersonactivity_child))){  //如果是儿童, 生日要在2-12岁
											// Child means an age from 2 to 12 inclusive; an age of
											// 12 passes here, yet the same age fails the adult
											// branch, which needs at least 13.
											if(age < 2 || age > 12){
												DialogTip(getString(R.string.addflightpersonactivity_birthday_error_be_child));
												return;
											}

										}else{ //如果是成人,  生日必须大于12岁
                                            if(age > 12 ){
											}else{
                                                DialogTip(getString(R.string.addflightpersonactivity_birthday_error_with_adult));
                                                return;
											}


										}
                                        if (TextUtils.isEmpty(tv_traveller_email.getText().toString())) {
                                            Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_fillin_email));
                                            return;
                                        }

                                        if(!String_U.isEmail(tv_traveller_email.getText().toString())){
                                            Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_email_rele));
                                            return;
                                        }
                                        if(TextUtils.isEmpty(tv_traveller_mobile.getText().toString())){
                                            Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_fillin_phone));
                                            return;
                                        }
                                        if(!String_U.isMobileNum(tv_traveller_mobile.getText().toString())){
                                            Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_phone_rule));
                                            return;
                                        }

										// Called before the local object is built; the request is
										// asynchronous, and if the network is down it returns
										// without sending while this method still opens the order
										// screen.
										saveInformation(); //保存旅客信息

										mFlightPassengerData = new FlightPassenagerData();
										if(traveller_type.equals(getString(R.string.addflightpersonactivity_child))){
											mFlightPassengerData.setAgeType(getString(R.string.addflightpersonactivity_one));
										}else{
                                            mFlightPassengerData.setAgeType(getString(R.string.addflightpersonactivity_zero));
										}

										// Both name parts are upper-cased and joined with a slash,
										// so "zhang" and "san" become "ZHANG/SAN", the form
										// initData splits again.
										String name1 = protector_name_x_spell.toUpperCase() + "/" + spell.toUpperCase();
                                        mFlightPassengerData.setName(name1);
                                        // dateFormateStr returns its argument unchanged, so the
                                        // dates are passed on as they are shown.
                                        mFlightPassengerData.setBirthday(dateFormateStr(traveller_birthday));
                                        mFlightPassengerData.setCardExpired(dateFormateStr(traveller_passport_effective));
                                        mFlightPassengerData.setCardIssuePlace(country_code);
                                        mFlightPassengerData.setCarplace_name(coutry_name);
                                        mFlightPassengerData.setCardNum(traveller_passport);
                                        mFlightPassengerData.setEmail(tv_traveller_email.getText().toString());
                                        mFlightPassengerData.setPassengerMobile(tv_traveller_mobile.getText().toString());

                  // The displayed label picks the card-type code: the second pass label maps to
                  // "ga", the third to "tw", and any other label to "pp".
                  if(tv_traveller_cardtype.getText().toString().equals(getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer))){
									mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_ga));
								}else if(tv_traveller_cardtype.getText().toString().equals(getString(R.string.addflightpersonactivity_taiwan_passer))) {
                                    mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_tw));
                                }else{
									mFlightPassengerData.setCardType(getString(R.string.addflightpersonactivity_pp));
								}


                 if(traveller_sex.equals(getString(R.string.addflightpersonactivity_man))){
                     mFlightPassengerData.setGender(getString(R.string.addflightpersonactivity_m));
                 }else{
                     mFlightPassengerData.setGender(getString(R.string.addflightpersonactivity_f));
                 }
                                        mFlightPassengerData.setNationality(nationality_country_code);
                                        mFlightPassengerData.setNationality_name(nationality_coutry_name);
                                        Intent intent = new Intent(this, SubOrderActivityV2.class);
										// Forwards the caller's "position_travel" value, -1 when
										// absent, so the order screen knows which passenger slot
										// this fills.
										intent.putExtra("position_travel",getIntent().getIntExtra("position_travel",-1));
                                        intent.putExtra("flight_passenger", mFlightPassengerData);
										startActivity(intent);
									}
								}

							}
						}

					}
				}
			}
		}else{
            Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.editpassengerinformationactivity_fillin_name));
		}
		}
	}

	/** 判断是否为字母 */
	private boolean isLetter1(String str) {
		// Needs one or more ASCII letters only: "Smith" passes, while "O'Neil", "Anne Marie" or
		// accented letters fail.
		String regex = "[a-zA-Z]+";

		return str.matches(regex);
	}

	/**
	 * Shows the progress dialog and posts the given passenger to the add-passenger endpoint; the
	 * reply comes to onResponse or onErrorResponse.
	 */
	private void addPerson(PassengerData passengerData) {

		showDialog();

		final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
		savePassengerInformationRequtVo.setData(passengerData);
		String url = URL_U.assemURL(AddFlightPersonActivity.this,
        savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
		GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(
				AddFlightPersonActivity.this, AddFlightPersonActivity.this, new OnUpdateUrlListener() {

			@Override
			public String onUpdateUrl() {
				// Supplies a freshly assembled URL from the same request object whenever the
				// response helper asks for one.
				return URL_U.assemURL(
            AddFlightPersonActivity.this,
						savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
			}
		}, GetAddPassengerResponseVo.class);

		mMemberResponseImpl.startNet(url);
	}

	/**
	 * Replaces the year and month unit words with dashes and removes the day word; a null or empty
	 * input leaves str empty.
	 */
	private String dateFormateSt(String datestr){
		String str = "";

		if(datestr != null && !TextUtils.isEmpty(datestr)){
			str = datestr.replace(getString(R.string.addflightpersonactivity_year),"-");
			str = str.replace(getString(R.string.addflightpersonactivity_month),"-");
			str = str.replace(getString(R.string.addflightpersonactivity_day),"");
        }

        return str;
    }

	private String dateFormateStr(String datestr){
		return datestr;
	}


	/**
	  * 将短时间格式字符串转换为时间 yyyy-MM-dd
	  */
	private String dateFormat(String dateStr) {

		// Unit words become dashes, then the text is parsed as yyyy-MM-dd and formatted again, so
		// "yyyyYMMMddD" becomes "yyyy-MM-dd"; any failure is swallowed and s stays empty.
		String s = "";
		try {

			if (dateStr != null && !TextUtils.isEmpty(dateStr)) {
				dateStr = dateStr.replace(getString(R.string.addflightpersonactivity_year), "-");
				dateStr = dateStr.replace(getString(R.string.addflightpersonactivity_month), "-");
				dateStr = dateStr.replace(getString(R.string.addflightpersonactivity_day), "");

				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				ParsePosition pos = new ParsePosition(0);
				// The ParsePosition variant returns null rather than throwing on bad text, and
				// formatting that null throws inside the try, leaving s empty.
				Date strtodate = formatter.parse(dateStr, pos);

				SimpleDateFormat formatter_1 = new SimpleDateFormat(
						"yyyy-MM-dd");
				s = formatter_1.format(strtodate);

			}

		} catch (Exception e) {

		}

		return s;
	}

	/**
	 * Shows a one-button hint dialog with the given text, substituting a default message when the
	 * text is empty; either button only dismisses it.
	 */
	private void DialogTip(String tip) {
		if (TextUtils.isEmpty(tip)) {
			tip = getString(R.string.addflightpersonactivity_can_not_be_null);
		}
		MyDialog dialog = Dialog_U.showHintDialog(this,
				getString(R.string.addflightpersonactivity_xiaobai_notice), tip,
				getString(R.string.addflightpersonactivity_sure), "");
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
	public void onClick(View arg0) {

		// Dispatches the two views registered with this activity as listener: the bottom button
		// submits and the title back image acts as back.
		switch (arg0.getId()) {

		case R.id.bottom_button:
			SubmitDialog();

			break;

		case R.id.top_title_back_left_imageButton:
			onBackPressed();

			break;

		default:
			break;
		}

	}

	@Override
	public void onResponse(ResponseVo result) {
		// Dismissed on every reply before the result is examined.
		dismissDialog();
		if (result instanceof GetAddPassengerResponseVo) {
			GetAddPassengerResponseVo getAddPassengerResponseVo = (GetAddPassengerResponseVo) result;
			// 100000 is the success code; with non-null data the passenger built in SubmitDialog
			// is returned to the caller under "flight_passenger" and the screen closes.
			if (getAddPassengerResponseVo.getCode() == 100000) {
				AddPassengerResponseData data = getAddPassengerResponseVo
						.getData();
				if (data != null) {

					setResult(RESULT_OK, new Intent().putExtra("flight_passenger", mFlightPassengerData));

					finish();

				}
        } else if(getAddPassengerResponseVo.getMessage().equals(getString(R.string.addflightpersonactivity_system_error))){
                Toast_U.showToast(AddFlightPersonActivity.this, getString(R.string.addflightpersonactivity_can_not_be_two_same_card));
        }else{
                toastError();
            }

		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo result) {
		// Network or parse failures show the generic load-failed toast and leave the form as it
		// is.
		dismissDialog();
		Toast_U.showToast(AddFlightPersonActivity.this,
				R.string.get_data_failed_str);
	}

	/*判断字符是否为中文*/
	private boolean isChinese(char c){
		// Accepts CJK ideographs, compatibility ideographs, Extension A, general and CJK
		// punctuation, and half/full-width forms, so full-width letters also pass.
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS){
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * Builds the save request from the form; it reuses the saved passenger's id and passport
	 * fields when present, so the server updates rather than adds.
	 */
	private void saveInformation(){
    if(!NetWorkInfo_U.isNetworkAvailable(AddFlightPersonActivity.this)){
      return;
    }

    final SavePassengerInformationRequtVo savePassengerInformationRequtVo = new SavePassengerInformationRequtVo();
    PassengerData passengerData2 = new PassengerData();

    if(passengerInfData != null){
      String id = passengerInfData.getId();
      if(!TextUtils.isEmpty(id)){//更新
        passengerData2.setPassengerId(id);
      }
      passengerData2.setPosition(passengerInfData.getPosition());
      passengerData2.setBirth_place(passengerInfData.getBirth_place());
      passengerData2.setSign_place(passengerInfData.getSign_place());
      passengerData2.setSign_date(passengerInfData.getSign_date());
      passengerData2.setPassport_no(passengerInfData.getPassport_no());
      passengerData2.setExpire_date(passengerInfData.getExpire_date());
    }

    passengerData2.setName(tv_traveler_name_cn.getText().toString());
    passengerData2.setE_xing(edt_protector_name_x_spell.getText().toString());
    passengerData2.setE_name(edt_protector_name_spell.getText().toString());
    passengerData2.setEmail(tv_traveller_email.getText().toString());
    passengerData2.setMobile(tv_traveller_mobile.getText().toString());
    passengerData2.setBirthday(tv_traveller_birthday.getText().toString());
    String sex = "-1";
    // Sex is sent as "1" for 男, "2" for 女, and "-1" when the label matches neither.
    if(tv_traveller_sex.getText().equals("男")){
      sex = "1";
    }else if(tv_traveller_sex.getText().equals("女")){
      sex = "2";
    }
    passengerData2.setSex(sex);

    passengerData2.setSign_country(country_code);
    passengerData2.setSign_country_name(coutry_name);
    if(tv_traveller_cardtype.getText().toString().equals(getString(R.string.addflightpersonactivity_hongkong_macau_taiwan_passer))){
      passengerData2.setCardType(getString(R.string.addflightpersonactivity_ga));

      // With a selected certificate id, the matching entry in the shared cardList is overwritten
      // in place as type "3" and the whole list is sent.
      if(card_id != null && !card_id.equals("")){
        for (int i = 0; i < cardList.size(); i++) {
          if(card_id.equals(cardList.get(i).getCard_id())){
            cardList.get(i).setExpiredate(tv_traveller_passport_effective.getText().toString());
            cardList.get(i).setId_type("3");
            cardList.get(i).setId_num(edt_traveller_passport.getText().toString());
          }
        }

        passengerData2.setCard(cardList);
      }else{
        // Without a selected id, a new type "3" certificate is added to a copy of cardList, so
        // cardList itself stays unchanged.
        PassengerCard passengerCard = new PassengerCard();
        passengerCard.setId_type("3");
        passengerCard.setId_num(edt_traveller_passport.getText().toString());
        passengerCard.setExpiredate(tv_traveller_passport_effective.getText().toString());
        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>(cardList);
        cards.add(passengerCard);
        passengerData2.setCard(cards);
      }

    }else if(tv_traveller_cardtype.getText().toString().equals(getString(R.string.addflightpersonactivity_taiwan_passer))){
      passengerData2.setCardType(getString(R.string.addflightpersonactivity_tw));
      passengerData2.setCardType("TW");

      // Same update-or-add logic as the other pass, using certificate type "4".
      if(card_id != null && !card_id.equals("")){

        for (int i = 0; i < cardList.size(); i++) {
          if(card_id.equals(cardList.get(i).getCard_id())){
            cardList.get(i).setExpiredate(tv_traveller_passport_effective.getText().toString());
            cardList.get(i).setId_type("4");
            cardList.get(i).setId_num(edt_traveller_passport.getText().toString());
          }
        }

        passengerData2.setCard(cardList);
      }else{
        PassengerCard passengerCard = new PassengerCard();
        passengerCard.setId_type("4");
        passengerCard.setId_num(edt_traveller_passport.getText().toString());
        passengerCard.setExpiredate(tv_traveller_passport_effective.getText().toString());
        ArrayList<PassengerCard> cards = new ArrayList<PassengerCard>(cardList);
        cards.add(passengerCard);
        passengerData2.setCard(cards);
      }

    }else{
      // Passport data travels in passport_no and expire_date, overriding any values copied from
      // passengerInfData above, and the saved certificates are sent as they are.
      passengerData2.setCardType("PP");
      //护照
      passengerData2.setCardType(getString(R.string.addflightpersonactivity_pp));

      passengerData2.setPassport_no(edt_traveller_passport.getText().toString());
      passengerData2.setExpire_date(tv_traveller_passport_effective.getText().toString());
      passengerData2.setCard(cardList);

    }
    passengerData2.setNationality(nationality_country_code);
    passengerData2.setNationality_name(nationality_coutry_name);

    // Tags the record with the logged-in user's id from LoginServer_U.
    passengerData2.setUid(LoginServer_U.getInstance(this).getUserId());
    savePassengerInformationRequtVo.setData(passengerData2);
    String url = URL_U.assemURL(AddFlightPersonActivity.this,
        savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
    // Passes the activity as both context and listener, so the reply arrives at onResponse or
    // onErrorResponse.
    GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(
        AddFlightPersonActivity.this, AddFlightPersonActivity.this, new OnUpdateUrlListener() {

      @Override
      public String onUpdateUrl() {
        return URL_U.assemURL(
            AddFlightPersonActivity.this,
            savePassengerInformationRequtVo, Constants.GET_ADD_PASSENGER_INFORMATION);
      }
    }, GetAddPassengerResponseVo.class);
    Log_U.Log_d("AddFlightPersonActivity", getString(R.string.editpassengerinformationactivity_edit_add_lvke) + url);
    mMemberResponseImpl.startNet(url);
  }
	
}
