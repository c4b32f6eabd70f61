/*
 * Edits one leg of a trip: passenger and luggage counts, flight number, hotel name, phone and
 * address, and a flight date when the service type is not "2". The intent extras pick the title
 * texts ("go_back_add"), the service type ("card_service_type") and an optional
 * OrderServiceDetailTradesWard to pre-fill ("data"). Every input carries a TextChangeListen, which
 * re-runs getChangeText on each edit and enables the save button only when all required fields are
 * filled. Saving builds a new OrderServiceDetailTradesWard and returns it under "data" with
 * RESULT_OK. Dates are kept with dashes in the data object but shown with the year, month and day
 * resource strings, converted by dateReverseFormateSt and dateFormateSt.
 */
package com.taldator.main.mybaicheng.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.OrderServiceDetailTradesWard;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.PopupWindowsView;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class GoOrBackInformationActivity extends  BaseActivity implements View.OnClickListener{

	private TextView hotel_address_title_textView;
	private TextView date_of_flight_title;
	private TextView num_of_flight_title;
	private TextView hotel_name_title;
	private EditText hotel_name_content;
	private EditText num_of_flight_content;
	private TextView hotel_phone_title;
	private EditText hotel_phone_content;
	
	private EditText input_address_editText;
	private EditText baggage_num;
	private EditText passenger_num;
	
	private TextView date_of_flight_content;
	
	private LinearLayout data_of_flight_layout;
	private View data_of_flight_layout_line;
	private TextView titleLeftTextView;
	private Button save_inf_btn;
	private Intent intent;
	private String goOrback;
	private String tag = "GoOrBackInformationActivity";
	/**
	 * The default stays in force when the extra is missing or empty. It also decides in
	 * getChangeText whether the date is required.
	 */
	private String car_service_type = "2";  //服务类型，为2时不显示航班日期项
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goorback_information_layout);
		intent = getIntent();
		// A non-null value other than "go" or "back" leaves the titles as the layout sets them.
		goOrback  = intent.getStringExtra("go_back_add");

		if(!TextUtils.isEmpty(intent.getStringExtra("card_service_type"))){
			car_service_type = intent.getStringExtra("card_service_type");
		}
		
		// Order matters: car_service_type must be read before initView, which uses it to show or
		// hide the date row. initView must run before initdata, which writes into the views that
		// initView looks up.
		initView();
		initdata();
	}

	private void initView() {
		
		EditText_U editText_U = EditText_U.getInstance();
		
		// Cancel goes through onBackPressed without calling setResult, so the caller gets no
		// "data" extra.
		titleLeftTextView = TopContent_U.setTopLeftTitleTextView(this, getString(R.string.goorbackinformationactivity_cancle));
		titleLeftTextView.setOnClickListener(this);
	
		save_inf_btn = (Button) findViewById(R.id.bottom_button);
		save_inf_btn.setText(R.string.goorbackinformationactivity_save);
		save_inf_btn.setTextColor(getResources().getColor(R.color.TextColorWhite));
		save_inf_btn.setBackgroundResource(R.drawable.new_login_nomember_item_round_purple_no_stroke_selector);
		save_inf_btn.setOnClickListener(this);
		
		date_of_flight_title = (TextView) findViewById(R.id.item_passenger_date_of_flight_title);
		num_of_flight_title = (TextView) findViewById(R.id.item_passenger_num_of_flight_title);
		hotel_name_title = (TextView) findViewById(R.id.item_passenger_hotel_name_title);
		hotel_phone_title = (TextView) findViewById(R.id.item_passenger_hotel_phone_title);
		
		hotel_address_title_textView = (TextView) findViewById(R.id.input_title_textView);
		
		passenger_num  = (EditText) findViewById(R.id.item_passenger_num);
		// Each field is paired with its clear button in the shared EditText_U instance.
		// initClearEditText runs once, after all pairs are added.
		editText_U.addEditText(passenger_num,(ImageButton)findViewById(R.id.passenger_num_img_bt_clear_text));
		passenger_num.addTextChangedListener(new TextChangeListen());
		
		baggage_num = (EditText) findViewById(R.id.item_passenger_baggage_num);
		baggage_num.addTextChangedListener(new TextChangeListen());
		editText_U.addEditText(baggage_num,(ImageButton)findViewById(R.id.passenger_baggage_img_bt_clear_text));
		
		num_of_flight_content = (EditText) findViewById(R.id.item_passenger_num_of_flight_content);
		num_of_flight_content.addTextChangedListener(new TextChangeListen());
		editText_U.addEditText(num_of_flight_content,(ImageButton)findViewById(R.id.passenger_num_flight_img_bt_clear_text));
		
		hotel_name_content = (EditText) findViewById(R.id.item_passenger_hotel_name_content);
		hotel_name_content.addTextChangedListener(new TextChangeListen());
		editText_U.addEditText(hotel_name_content,(ImageButton)findViewById(R.id.passenger_hotel_namet_img_bt_clear_text));
		
		hotel_phone_content = (EditText) findViewById(R.id.item_passenger_hotel_phone_content);
		hotel_phone_content.addTextChangedListener(new TextChangeListen());
		editText_U.addEditText(hotel_phone_content,(ImageButton)findViewById(R.id.passenger_hotel_phone_img_bt_clear_text));
		
		// The address field gets a watcher but no clear button.
		input_address_editText = (EditText) findViewById(R.id.input_detail_editText);
		input_address_editText.addTextChangedListener(new TextChangeListen());
		
		date_of_flight_content = (TextView) findViewById(R.id.item_passenger_Date_of_flight_content);
		
		data_of_flight_layout = (LinearLayout) findViewById(R.id.item_passenger_inf_data_of_flight_layout);
		data_of_flight_layout.setOnClickListener(this);
		data_of_flight_layout_line =  findViewById(R.id.item_passenger_inf_data_of_flight_line);

		// The date view gets a watcher only when its row is shown. With type "2", changing the
		// date text never re-evaluates the save button, which matches getChangeText ignoring it.
		if(car_service_type.equals("2")){
			data_of_flight_layout.setVisibility(View.GONE);
			data_of_flight_layout_line.setVisibility(View.GONE);
		}else{
			data_of_flight_layout.setVisibility(View.VISIBLE);
			data_of_flight_layout_line.setVisibility(View.VISIBLE);
			date_of_flight_content.addTextChangedListener(new TextChangeListen());
		}

		input_address_editText.setHint(getResources().getString(R.string.passenger_hotel_address_hint));

		editText_U.initClearEditText();;
		
		if(goOrback.equals("go")){
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.goorbackinformationactivity_edit_qucheng));
			date_of_flight_title.setText(R.string.passenger_go_date_of_flight);
			num_of_flight_title.setText(R.string.passenger_go_num_of_flight);
			hotel_name_title.setText(R.string.passenger_go_hotel_name);
			hotel_phone_title.setText(R.string.passenger_go_hotel_phone);
			hotel_address_title_textView.setText(R.string.passenger_go_hotel_address);
		}else if(goOrback.equals("back")){
			TopContent_U.setTopCenterTitleTextView(this, getString(R.string.goorbackinformationactivity_edit_huicheng));
			date_of_flight_title.setText(R.string.passenger_back_Date_of_flight);
			num_of_flight_title.setText(R.string.passenger_back_num_of_flight);
			hotel_name_title.setText(R.string.passenger_back_hotel_name);
			hotel_phone_title.setText(R.string.passenger_back_hotel_phone);
			hotel_address_title_textView.setText(R.string.passenger_back_hotel_address);
		}
	}

	private void initdata() {
		// The "data" extra is optional. Without it the fields stay empty and the save button stays
		// disabled.
		OrderServiceDetailTradesWard detailTradesOutward = (OrderServiceDetailTradesWard) getIntent().getSerializableExtra("data");
		if (null != detailTradesOutward) {
			setData(detailTradesOutward);
		}
		
		// Setting the field to its own text fires its watcher, so the save button state is
		// computed once after any pre-fill.
		passenger_num.setText(passenger_num.getText().toString());
	}

	private void setData(OrderServiceDetailTradesWard detailTradesOutward) {
		passenger_num.setText(detailTradesOutward.getPassager_count());
		baggage_num.setText(detailTradesOutward.getLuggage_count());
		num_of_flight_content.setText(detailTradesOutward.getFlight_number());
		hotel_name_content.setText(detailTradesOutward.getHotel());
		hotel_phone_content.setText(detailTradesOutward.getHotel_phone());
		input_address_editText.setText(detailTradesOutward.getHotel_address());
		// Stored dashes become display form, e.g. "Y-M-D" becomes "Y<year>M<month>D<day>".
		date_of_flight_content.setText(dateReverseFormateSt(detailTradesOutward.getDate()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_title_left_textView:
			onBackPressed() ;
			break;

		// Opens the date picker, seeded with the shown date, or with today when the date is empty.
		case R.id.item_passenger_inf_data_of_flight_layout:
		{

			String select = "";
			if (TextUtils.isEmpty(date_of_flight_content.getText().toString())) {
				select = getCurryDateStr();
			} else {
				select = date_of_flight_content.getText().toString();
			}

			if (TextUtils.isEmpty(select)) {
				select = "1980-01-01";
			} else {
				// Strips the display suffixes back to dash form for the picker, e.g.
				// "Y<year>M<month>D<day>" becomes "Y-M-D".
				select = select.replace(getString(R.string.goorbackinformationactivity_year), "-");
				select = select.replace(getString(R.string.goorbackinformationactivity_month), "-");
				select = select.replace(getString(R.string.goorbackinformationactivity_day), "");
			}

			selectBirthDate(select,date_of_flight_content);
		}
			break;
		case R.id.bottom_button:
			modifmessage();
			break;
		default:
			break;
		}
	}
	/**
	 * Today's date as yyyy-MM-dd in the device's default time zone.
	 */
	private String getCurryDateStr(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	// 出生日期选择器
	@SuppressLint("SimpleDateFormat")
	private String selectBirthDate(String defaultDateStr, final TextView textView) {
		// 获取时间对象
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String date = sdf.format(new Date());
		// The year wheel spans 1900 to the current year plus 10; for current year Y, that is 1900
		// to Y+10. The popup is 40% of the screen height.
		final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(this,defaultDateStr,1900,Integer.parseInt(date) + 10,(int) (PhoneInfo_U.getScreenHeight(this) * 0.4F));// 日期图层
		final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
		final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
		final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);

		TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				datePopWindow.dismiss();

			}
		});

		TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String year = year_wheelview.getCurrentItemString();
				String month  = month_wheelview.getCurrentItemString();
				String date = date_wheelview.getCurrentItemString();

				// The three wheel strings are joined with no separator. Setting the text fires the
				// date watcher when one was attached.
				String dateStr = year+month+date;

				textView.setText(dateStr);
				datePopWindow.dismiss();
			}
		});

		datePopWindow.show();
		return date;
	}
	// 判断是否修改完成
	private boolean getChangeText() {
		// Flight number, passengers, luggage, hotel name, phone and address are required for every
		// type. The flight date is added only when the type is not "2".
		if (car_service_type.equals("2")) {
			return ((!TextUtils.isEmpty(passenger_num.getText().toString())) && (!TextUtils.isEmpty(baggage_num.getText().toString())) && (!TextUtils.isEmpty(num_of_flight_content.getText().toString())) )//航班号
					&& (!TextUtils.isEmpty(hotel_phone_content.getText().toString())) && (!TextUtils.isEmpty(input_address_editText.getText().toString()))
					&& (!TextUtils.isEmpty(hotel_name_content.getText().toString()));
		}else{
			return ((!TextUtils.isEmpty(passenger_num.getText().toString())) && (!TextUtils.isEmpty(baggage_num.getText().toString())) && (!TextUtils.isEmpty(num_of_flight_content.getText().toString())) )//航班号
					&& (!TextUtils.isEmpty(hotel_phone_content.getText().toString())) && (!TextUtils.isEmpty(input_address_editText.getText().toString())) &&(!TextUtils.isEmpty(date_of_flight_content.getText().toString()))
					&& (!TextUtils.isEmpty(hotel_name_content.getText().toString()));
		}
	}

	/**
	 * onTextChanged runs after the new text is already in the buffer, so getChangeText sees the
	 * current values. The button is enabled only when the edited field itself is non-empty and
	 * every required field is filled.
	 */
	public class TextChangeListen implements TextWatcher {

		
		@Override
		public void afterTextChanged(Editable s) {
		
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			boolean text = getChangeText();
			Log_U.Log_i(tag, "getChangeText():" + text);
			if (!TextUtils.isEmpty(s)) {
				if (text) {
					save_inf_btn.setEnabled(true);
				} else {
					save_inf_btn.setEnabled(false);
				}
			}else {
				save_inf_btn.setEnabled(false);
			}

		}

	}
	
	/**
	 * Only the seven fields on this screen are set on a fresh object, so nothing else the incoming
	 * "data" object held is returned. A hidden or empty date is returned as "".
	 */
	private void modifmessage(){
		OrderServiceDetailTradesWard detailTradesOutward = new OrderServiceDetailTradesWard();
		detailTradesOutward.setDate(dateFormateSt(date_of_flight_content.getText().toString()));
		detailTradesOutward.setFlight_number(num_of_flight_content.getText().toString());
		detailTradesOutward.setHotel(hotel_name_content.getText().toString());
		detailTradesOutward.setHotel_phone(hotel_phone_content.getText().toString());
		detailTradesOutward.setPassager_count(passenger_num.getText().toString());
		detailTradesOutward.setLuggage_count(baggage_num.getText().toString());
		detailTradesOutward.setHotel_address(input_address_editText.getText().toString());
		
		Intent intent = new Intent();
		intent.putExtra("data", detailTradesOutward);
		setResult(RESULT_OK, intent);
		finish();;
	}
	
	//时间去掉中文
	private String dateFormateSt(String datestr){
		if (!TextUtils.isEmpty(datestr)) {
			datestr = datestr.replace(getString(R.string.goorbackinformationactivity_year), "-");
			datestr = datestr.replace(getString(R.string.goorbackinformationactivity_month),"-");
			datestr = datestr.replace(getString(R.string.goorbackinformationactivity_day),"");
			return datestr;
		}else{
			return "";
		}
	}
	//时间加上中文
	private String dateReverseFormateSt(String datestr){
		if (!TextUtils.isEmpty(datestr)) {
			datestr = datestr.replaceFirst("-" , getString(R.string.goorbackinformationactivity_year));
			datestr = datestr.replace("-",getString(R.string.goorbackinformationactivity_month));
			datestr = datestr + getString(R.string.goorbackinformationactivity_day);
			return datestr;
		}else{
			return "";
		}
	}
}
