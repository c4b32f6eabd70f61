/*
 * Shows and submits the flight details for an order's travellers, using one of two form layouts
 * chosen by Constants.isNewJieSongJiRoomFlight: an older single-flight form, or a newer form with
 * separate outbound and return legs. onCreate binds the chosen layout and reads the order and the
 * row configuration from the intent. It then requests the row configuration if the intent lacks
 * it, and always requests fresh order data. onResponse stores each reply, and getViewContent shows
 * only the configured rows, fills them, and locks the form once any shown row holds a value. The
 * bottom button validates the shown rows, asks for confirmation and posts one traveller record per
 * passenger; on success GotoActivity opens the hotel step or counts down and goes back.
 */
package com.taldator.jiesongjiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.JieSongJiCreateTravellerRequestVo;
import com.taldator.net.request.JieSongJiTravelData;
import com.taldator.net.request.JieSongjiRequestData;
import com.taldator.net.request.JisongjiProcessRequestVo;
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.FlightInfomationModel;
import com.taldator.net.response.Flight_Information;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.GetTradeInfoForDestinationResponseVo;
import com.taldator.net.response.JieSongJiResponseData;
import com.taldator.net.response.JieSongJiResponseVo;
import com.taldator.net.response.TravellerModel;
import com.taldator.net.response.TravellerRadioResponseVo;
import com.taldator.net.response.TravellerRadioResponseVoData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.ShowCountdownDialog;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.DateTimePickerDialog;
import com.taldator.views.MyDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Serves as the click listener for every view it binds and as the ResponseListener for all three
 * network requests, so onClick dispatches on view id and onResponse dispatches on the response
 * class.
 */
public class JieSongJiRoomFlightActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	/**
	 * Old-layout views, bound only when Constants.isNewJieSongJiRoomFlight is false; in the new
	 * layout they stay null and no branch touches them.
	 */
	private EditText edt_fight_num;// 航班号码
	private EditText edt_flightDestination_airport;// 机场/码头(去程)
	private TextView tv_flightArrival_time;// 抵达时间

	private EditText edt_flightDeparture_airport;// 机场/码头(回程)
	private TextView edt_flightDeparture_time;// 起飞时间

	private Button bottom_button;

	/**
	 * Old-layout row containers. onoffView sets their visibility from the configuration, and their
	 * isShown state decides which rows checkEditable and SubmitDialog look at.
	 */
	private LinearLayout jiesongji_flightnum_layout;// 去程航班号码layout
	private LinearLayout jiesongji_flightDestination_airport_layout;// 机场/码头(去程)layout
	private LinearLayout jiesongji_flightArrival_time_layout;// 抵达时间layout

	private LinearLayout jiesongji_flightDeparture_airport_layout;// 机场/码头(回程)layout
	private LinearLayout jiesongji_flightDeparture_timet_layout;// 起飞时间layout

	/**
	 * Row-visibility configuration and hotel info, taken from the intent extra or fetched in
	 * initData when the extra is absent. While it is null, getViewContent sets no row visibility
	 * and GotoActivity does nothing.
	 */
	private TravellerRadioResponseVoData TravellerRadioData;

	/**
	 * Order data from the intent extra, later replaced by the trade-info response. It must be
	 * present when the activity starts, because initData and getTradeInfoForDestination read its
	 * ids without a null check.
	 */
	private GetTradeInfoForDestinationResponseData getTradeInfoForDestinationResponseData;

	/**
	 * New-layout fields. Each must sit directly inside a LinearLayout, because onoffViewNew and
	 * getParentShown cast the parent and use its visibility as the row's visibility.
	 */
	private EditText goFlightNum;//去程航班号
	private EditText goFlightStartCity;//出发地
	private TextView goFlightStartTime;//出发时间
	private EditText goFlightEndCity;//到达地
	private TextView goFlightEndTime;//到达时间

	private EditText backFlightNum;//回程航班号
	private EditText backFlightStartCity;//出发地
	private TextView backFlightStartTime;//出发时间
	private EditText backFlightEndCity;//到达地
	private TextView backFlightEndTime;//到达时间
	private LinearLayout isVisaOnArrivalLayout;
	private TextView isVisaOnArrival;// 是否落地签

	/**
	 * Set only from the trade-info response, so it stays null until that reply arrives. onResponse
	 * uses it as the sign that order data has been applied, and the pickers and the visa row test
	 * it against "1".
	 */
	private String produtType;
	/**
	 * The order's use date, copied in getViewContent and used by StringConvertDate to seed the
	 * date pickers; SubmitDialog reads its own local copy instead.
	 */
	private String departure_time;

	/**
	 * Choices for the visa row. submitFlightData sends "1" when the row's text equals the first
	 * entry and "0" otherwise.
	 */
	private String[] visaOnArrivalArray = {"是","否"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because it reads the intent extras that initData tests and
		// binds the views that the responses fill.
		initView();
		initData();
	}

	private void initView() {
		// The same flag later picks view ids, validation rules, request fields and the endpoint,
		// so it must not change while this screen is open.
		if(Constants.isNewJieSongJiRoomFlight){
			setContentView(R.layout.activity_jiesongjiroom_airplane_layout_new);
		}else{
			setContentView(R.layout.activity_jiesongjiroom_airplane_layout);
		}
		TopContent_U.setTopCenterTitleTextView(this, "航班信息");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black ).setOnClickListener(this);
		// Both extras are read before the views are bound; the configuration may be null, but the
		// order object is dereferenced later without a check.
		getTradeInfoForDestinationResponseData = (GetTradeInfoForDestinationResponseData) getIntent().getSerializableExtra("jiesongji_order");
		TravellerRadioData = (TravellerRadioResponseVoData) getIntent().getSerializableExtra("jiesongji_travelradio");
		if(Constants.isNewJieSongJiRoomFlight){

			goFlightNum = (EditText) findViewById(R.id.go_fight_num);//去程航班号
			goFlightStartCity = (EditText) findViewById(R.id.go_fight_start_city);//出发地
			goFlightStartTime = (TextView) findViewById(R.id.go_fight_start_time);//出发时间
			goFlightEndCity = (EditText) findViewById(R.id.go_fight_end_city);//到达地
			goFlightEndTime = (TextView) findViewById(R.id.go_fight_end_time);//到达时间

			backFlightNum = (EditText) findViewById(R.id.back_fight_num);//回程航班号
			backFlightStartCity = (EditText) findViewById(R.id.back_fight_start_city);//出发地
			backFlightStartTime = (TextView) findViewById(R.id.back_fight_start_time);//出发时间
			backFlightEndCity = (EditText) findViewById(R.id.back_fight_end_city);//到达地
			backFlightEndTime = (TextView) findViewById(R.id.back_fight_end_time);//到达时间
			isVisaOnArrivalLayout = (LinearLayout) findViewById(R.id.is_visa_on_arrival_layout);
			isVisaOnArrival = (TextView) findViewById(R.id.is_visa_on_arrival);//是否落地签

			// Only the four time rows and the visa row open pickers; the city and flight-number
			// fields are edited directly.
			goFlightStartTime.setOnClickListener(this);
			goFlightEndTime.setOnClickListener(this);

			backFlightStartTime.setOnClickListener(this);
			backFlightEndTime.setOnClickListener(this);

			isVisaOnArrival.setOnClickListener(this);

		}else{
			edt_fight_num = (EditText) findViewById(R.id.edt_fight_num);
			edt_flightDestination_airport = (EditText) findViewById(R.id.edt_flightDestination_airport);
			tv_flightArrival_time = (TextView) findViewById(R.id.tv_flightArrival_time);
			edt_flightDeparture_airport = (EditText) findViewById(R.id.edt_flightDeparture_airport);
			edt_flightDeparture_time = (TextView) findViewById(R.id.edt_flightDeparture_time);

			jiesongji_flightnum_layout = (LinearLayout) findViewById(R.id.jiesongji_flightnum_layout);
			jiesongji_flightDestination_airport_layout = (LinearLayout) findViewById(R.id.jiesongji_flightDestination_airport_layout);
			jiesongji_flightDeparture_airport_layout = (LinearLayout) findViewById(R.id.jiesongji_flightDeparture_airport_layout);
			jiesongji_flightDeparture_timet_layout = (LinearLayout) findViewById(R.id.jiesongji_flightDeparture_timet_layout);
			jiesongji_flightArrival_time_layout = (LinearLayout) findViewById(R.id.jiesongji_flightArrival_time_layout);
			edt_flightDeparture_time.setOnClickListener(this);
			tv_flightArrival_time.setOnClickListener(this);
		}

		// The bottom button exists in both layouts; getViewContent sets its label and hides it
		// when the form is locked.
		bottom_button = (Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);
	}

	/**
	 * 获取订单目的地信息
	 */
	private void getTradeInfoForDestination() {
		// The progress dialog stays up until onResponse or onErrorResponse dismisses it.
		showDialog();
		JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
		JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
		// The request carries the current user, the order id and the product type from the order
		// data passed in by the intent.
		jiesongjiData.operator_id = LoginServer_U.getInstance(this).getUserId();
		jiesongjiData.order_id = getTradeInfoForDestinationResponseData.getOrder_id();
		jiesongjiData.trade_type = getTradeInfoForDestinationResponseData.getProduct_type();
		jisongjiProcessRequestVo.setData(jiesongjiData);
		String url = URL_U.assemURLPlusStringAppKey(this, jisongjiProcessRequestVo, Constants.GETTRADEINFOFORDESTINATION);
		// The reply is parsed as GetTradeInfoForDestinationResponseVo and reaches onResponse,
		// which replaces the order data and sets produtType.
		UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetTradeInfoForDestinationResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}

	private void initData() {
		// With configuration from the intent, the screen is laid out at once from the intent data.
		// Otherwise the configuration is fetched by product id, and onResponse applies it only
		// after order data has arrived.
		if (TravellerRadioData != null) {
			getViewContent();
		} else {
		    showDialog();
			JisongjiProcessRequestVo jisongjiProcessRequestVo = new JisongjiProcessRequestVo();
			JieSongjiRequestData jiesongjiData = new JieSongjiRequestData();
			jiesongjiData.product_id = getTradeInfoForDestinationResponseData.getProduct_id();
			jisongjiProcessRequestVo.setData(jiesongjiData);
			String url = URL_U.assemURLPlusStringAppKey(this, jisongjiProcessRequestVo, Constants.GETTRAVELLERRADIO);
			UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, TravellerRadioResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}

		// Runs in both branches, so the trade-info request is always sent and the server copy of
		// the order ends up replacing the intent copy.
		showDialog();
		getTradeInfoForDestination();
	}

	//获取显示界面内容
	private void getViewContent() {
		// Reached from initData, from the trade-info response and from the configuration response,
		// so either data object may still be null here; each block runs only for the data that is
		// present.
		if (TravellerRadioData != null) {
			if (TravellerRadioData.getFlight_information() != null) {
				Flight_Information fligtradio = TravellerRadioData.getFlight_information();
				if(Constants.isNewJieSongJiRoomFlight){
					// Each configuration flag decides whether the row holding that field is shown.
					// "0" or null hides it, and any other value shows it.
					onoffViewNew(goFlightNum,fligtradio.getDeparture_flight_num());
					onoffViewNew(goFlightStartCity,fligtradio.getDeparture_go_city());
					onoffViewNew(goFlightStartTime,fligtradio.getDeparture_go_time());
					onoffViewNew(goFlightEndCity,fligtradio.getDeparture_back_city());
					onoffViewNew(goFlightEndTime,fligtradio.getDeparture_back_time());
					onoffViewNew(backFlightNum,fligtradio.getArrival_flight_num());
					onoffViewNew(backFlightStartCity,fligtradio.getArrival_go_city());
					onoffViewNew(backFlightStartTime,fligtradio.getArrival_go_time());
					onoffViewNew(backFlightEndCity,fligtradio.getArrival_back_city());
					onoffViewNew(backFlightEndTime,fligtradio.getArrival_back_time());
					// The visa row appears only when the configuration includes a visa flag and
					// the product type is "1". Before the trade-info reply, produtType is null, so
					// the row stays hidden.
					if(fligtradio.getIs_visa_on_arrival() != null){
						isVisaOnArrivalLayout.setVisibility("1".equals(produtType) ? View.VISIBLE : View.GONE);
					}else{
						isVisaOnArrivalLayout.setVisibility(View.GONE);
					}

				}else{
					onoffView(jiesongji_flightnum_layout, fligtradio.getFlight_num());
					onoffView(jiesongji_flightDestination_airport_layout, fligtradio.getDestination_airport());
					onoffView(jiesongji_flightArrival_time_layout, fligtradio.getArrival_time());

					onoffView(jiesongji_flightDeparture_airport_layout, fligtradio.getDeparture_airport());

					onoffView(jiesongji_flightDeparture_timet_layout, fligtradio.getDeparture_time());
				}
			}
			// With hotel info the button leads on to the hotel step, otherwise it submits.
			// GotoActivity branches on the same test after a successful submit.
			if (TravellerRadioData.getHotel_info() != null) {
				bottom_button.setText("下一步");
			} else {
				bottom_button.setText("提交");
			}
		}
		if (getTradeInfoForDestinationResponseData != null) {
			// Refreshed on every call, so the date pickers always start from the latest order
			// data.
			departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();
			FlightInfomationModel flight = getTradeInfoForDestinationResponseData.getFlight_information();
			if (flight != null) {
				if(Constants.isNewJieSongJiRoomFlight){
					// Values are copied from the order's flight record into the fields of the
					// active layout; this happens whether or not their rows are shown.
					goFlightNum.setText(flight.getDeparture_flight_num());
					goFlightStartCity.setText(flight.getDeparture_go_city());
					goFlightStartTime.setText(flight.getDeparture_go_time());
					goFlightEndCity.setText(flight.getDeparture_back_city());
					goFlightEndTime.setText(flight.getDeparture_back_time());

					backFlightNum.setText(flight.getArrival_flight_num());
					backFlightStartCity.setText(flight.getArrival_go_city());
					backFlightStartTime.setText(flight.getArrival_go_time());
					backFlightEndCity.setText(flight.getArrival_back_city());
					backFlightEndTime.setText(flight.getArrival_back_time());
					}else{
					edt_fight_num.setText(flight.getFlight_num());
					edt_flightDestination_airport.setText(flight.getDestination_airport());
					edt_flightDeparture_airport.setText(flight.getDeparture_airport());
					edt_flightDeparture_time.setText(flight.getDeparture_time());
					tv_flightArrival_time.setText(flight.getArrival_time());
				}
				// Once any shown row already has a value, the flight info counts as submitted. All
				// inputs are disabled and the button is hidden, so nothing can be sent again.
				if (!checkEditable()) {
					if(Constants.isNewJieSongJiRoomFlight) {
						goFlightNum.setEnabled(false);
						goFlightStartCity.setEnabled(false);
						goFlightStartTime.setEnabled(false);
						goFlightEndCity.setEnabled(false);
						goFlightEndTime.setEnabled(false);

						backFlightNum.setEnabled(false);
						backFlightStartCity.setEnabled(false);
						backFlightStartTime.setEnabled(false);
						backFlightEndCity.setEnabled(false);
						backFlightEndTime.setEnabled(false);
						isVisaOnArrival.setEnabled(false);
					}else{
						edt_fight_num.setEnabled(false);
						edt_flightDestination_airport.setEnabled(false);
						edt_flightDeparture_airport.setEnabled(false);
						tv_flightArrival_time.setClickable(false);
						edt_flightDeparture_time.setClickable(false);
					}
					bottom_button.setVisibility(View.GONE);
				} else {
					bottom_button.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 检查项
	 */
	private boolean checkEditable() {
		// Starts true and turns false as soon as one shown row has text, so true means every shown
		// row is empty. Example: the flight-number row is shown and filled while the rest are
		// empty, so the result is false and the form locks. Hidden rows and the visa row never
		// lock it.
		boolean b = true;
		if(Constants.isNewJieSongJiRoomFlight){
			if (getParentShown(goFlightNum) && !TextUtils.isEmpty(goFlightNum.getText().toString()))
				b = false;
			if (getParentShown(goFlightStartCity) && !TextUtils.isEmpty(goFlightStartCity.getText().toString()))
				b = false;
			if (getParentShown(goFlightStartTime) && !TextUtils.isEmpty(goFlightStartTime.getText().toString()))
				b = false;
			if (getParentShown(goFlightEndCity) && !TextUtils.isEmpty(goFlightEndCity.getText().toString()))
				b = false;
			if (getParentShown(goFlightEndTime) && !TextUtils.isEmpty(goFlightEndTime.getText().toString()))
				b = false;

			if (getParentShown(backFlightNum) && !TextUtils.isEmpty(backFlightNum.getText().toString()))
				b = false;
			if (getParentShown(backFlightStartCity) && !TextUtils.isEmpty(backFlightStartCity.getText().toString()))
				b = false;
			if (getParentShown(backFlightStartTime) && !TextUtils.isEmpty(backFlightStartTime.getText().toString()))
				b = false;
			if (getParentShown(backFlightEndCity) && !TextUtils.isEmpty(backFlightEndCity.getText().toString()))
				b = false;
			if (getParentShown(backFlightEndTime) && !TextUtils.isEmpty(backFlightEndTime.getText().toString()))
				b = false;
		}else {
			if (jiesongji_flightnum_layout.isShown() && !TextUtils.isEmpty(edt_fight_num.getText().toString()))
				b = false;
			if (jiesongji_flightDestination_airport_layout.isShown() && !TextUtils.isEmpty(edt_flightDestination_airport.getText().toString()))
				b = false;
			if (jiesongji_flightArrival_time_layout.isShown() && !TextUtils.isEmpty(tv_flightArrival_time.getText().toString()))
				b = false;
			if (jiesongji_flightDeparture_airport_layout.isShown() && !TextUtils.isEmpty(edt_flightDeparture_airport.getText().toString()))
				b = false;
			if (jiesongji_flightDeparture_timet_layout.isShown() && !TextUtils.isEmpty(edt_flightDeparture_time.getText().toString()))
				b = false;
		}
		return b;
	}

	/**
	 * 访问显示，不是必填的不显示
	 */
	private void onoffView(LinearLayout layout_id, String flag) {
		// A null flag hides the row just as "0" does; every other value shows it.
		if (flag != null) {
			if (flag.equals("0")) {
				layout_id.setVisibility(View.GONE);
			} else {
				layout_id.setVisibility(View.VISIBLE);
			}
		} else {
			layout_id.setVisibility(View.GONE);
		}
	}

	/**
	 * 访问显示，不是必填的不显示
	 */
	private void onoffViewNew(View view, String flag) {
		// Hides or shows the field's direct parent rather than the field, so label and input
		// disappear together. A parent that is not a LinearLayout makes the cast throw.
		LinearLayout parentLayout = (LinearLayout) view.getParent();
		if (flag != null) {
			if (flag.equals("0")) {
				parentLayout.setVisibility(View.GONE);
			} else {
				parentLayout.setVisibility(View.VISIBLE);
			}
		} else {
			parentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取父控件是否显示
	 */
	private boolean getParentShown(View view){
		// isShown is true only when the parent and all of its ancestors are visible, so a row
		// inside a hidden section also counts as hidden.
		LinearLayout parentLayout = (LinearLayout) view.getParent();
		return parentLayout.isShown();

	}


	/**
	 * 字符串转换日期
	 */
	private Date StringConvertDate() {
		// Without a use date, or when the date cannot be parsed, the current time is returned, so
		// the picker opens on today instead of failing.
		String strdate = departure_time;
		Date date = new Date();
		if (strdate != null && !TextUtils.isEmpty(strdate)) {
			// Slashes are turned into dashes so that both "yyyy/MM/dd" and "yyyy-MM-dd" forms fit
			// the single pattern below.
			strdate = strdate.replace("/", "-");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				date = sdf.parse(strdate);
			} catch (ParseException e) {

			}
		}
		return date;
	}

	/**
	 * 显示时间Dialog
	 */
	public void showTimeDialog(final int flag) {
		// flag is copied into a final local so the anonymous listeners can read it after this
		// method returns.
		final int tag = flag;
		Date date = StringConvertDate();
		// produtType is assigned only from the trade-info response and is null before it
		// arrives, when the plain picker is used. Product type "1" uses the picker overload
		// with the extra argument.
		if ("1".equals(produtType)) {
			// Both the initial time and the date come from the order's use date, so the picker
			// opens on that day.
			final DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, date.getTime(), date,"2");
			dialog.show();
			dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnConfrimClickListener(DateTimePickerDialog dialog, long time) {
					// Flag 1 writes the departure field and any other value writes the arrival
					// field; onClick passes 1 for departure and 2 for arrival. The text is stored
					// as "yyyy-MM-dd HH:mm:ss", which getDateStr and getTimeStr split apart at
					// submit.
					if (tag == 1) {
						edt_flightDeparture_time.setText(getStringDate(Long.valueOf(time)));
					} else {
						tv_flightArrival_time.setText(getStringDate(Long.valueOf(time)));
					}
					dialog.dismiss();
				}

				@Override
				public void setOnCancelClickListener(DateTimePickerDialog dialog) {
					dialog.dismiss();
				}
			});
		} else {
			final DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, date.getTime(), date);
			dialog.show();
			dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnConfrimClickListener(DateTimePickerDialog dialog, long time) {
					if (tag == 1) {
						edt_flightDeparture_time.setText(getStringDate(Long.valueOf(time)));
					} else {
						tv_flightArrival_time.setText(getStringDate(Long.valueOf(time)));
					}
					dialog.dismiss();
				}

				@Override
				public void setOnCancelClickListener(DateTimePickerDialog dialog) {
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * The same picker logic as showTimeDialog, but the result goes to the TextView the caller
	 * passes in, so one method serves all four time rows of the new layout.
	 */
	public void showTimeDialogNew(final int flag, final TextView textView) {
		final int tag = flag;
		Date date = StringConvertDate();
		if ("1".equals(produtType)) {
			final DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, date.getTime(), date,"2");
			dialog.show();
			dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnConfrimClickListener(DateTimePickerDialog dialog, long time) {
					// Both branches write the same view, so flag does not change where the picked
					// time goes.
					if (tag == 1) {
						textView.setText(getStringDate(Long.valueOf(time)));
					} else {
						textView.setText(getStringDate(Long.valueOf(time)));
					}
					dialog.dismiss();
				}

				@Override
				public void setOnCancelClickListener(DateTimePickerDialog dialog) {
					dialog.dismiss();
				}
			});
		} else {
			final DateTimePickerDialog dialog = Dialog_U.showDateTimePickerDialog(this, date.getTime(), date);
			dialog.show();
			dialog.setOnDialogButtonClickListener(new DateTimePickerDialog.OnDialogButtonClickListener() {

				@Override
				public void setOnConfrimClickListener(DateTimePickerDialog dialog, long time) {
					if (tag == 1) {
						textView.setText(getStringDate(Long.valueOf(time)));
					} else {
						textView.setText(getStringDate(Long.valueOf(time)));
					}
					dialog.dismiss();
				}

				@Override
				public void setOnCancelClickListener(DateTimePickerDialog dialog) {
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * 时间格式转换
	 */
	public static String getStringDate(Long date) {
		// Formats epoch milliseconds in the device's default time zone; a new formatter is built
		// on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(date);
		return dateString;
	}

	/**
	 * 自定义时间格式转换
	 *
	 * @param str
	 * @return yyyy-MM-dd
	 */
	public String getDateStr(String str) {
		// Returns "" for null or empty text; otherwise it passes the text to Date_U.getStringData
		// with a full date-time source pattern and a date-only target pattern.
		if (str != null && !TextUtils.isEmpty(str)) {
			return Date_U.getStringData(str, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
		} else {
			return "";
		}
	}

	/**
	 * 时间格式转换
	 */
	private String getTimeStr(String str) {
		if (str != null && !TextUtils.isEmpty(str)) {
			// Characters 11 to 18 of a "yyyy-MM-dd HH:mm:ss" string are the "HH:mm:ss" part, so a
			// picked "… 08:05:00" becomes "08:05:00". The result must be at least 19 characters
			// long or substring throws.
			return Date_U.getStringData(str, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss").substring(11, 19);
		} else {
			return "";
		}
	}

	/**
	 * 输出：0 相同 ; 1 前者大于后者 -1 前者小于后者
	 */
	public int compare_date(String date1, String date2) {
		// The comparison is by calendar day only: parse(String) reads the leading "yyyy-MM-dd" and
		// ignores any trailing time. So a picked "… 23:59:00" and a bare date on the same day
		// compare as 0.
		int i = 0;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// date1 is normalised only when both arguments are non-empty, while date2 is always
		// normalised.
		if (date1 != null && date2 != null && !TextUtils.isEmpty(date2) && !TextUtils.isEmpty(date1)) {
			date1 = date1.replace("/", "-");
		}
		String s = date2.replace("/", "-");
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(s);
			if (dt1.getTime() > dt2.getTime()) {
				i = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				i = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return i;
	}

	private void DialogTip(String tag) {
		// An empty message falls back to the generic "cannot be empty" text; both buttons only
		// close the dialog.
		final MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", TextUtils.isEmpty(tag) ? "此项内容不能为空" : tag, "确定", "");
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

	private void SubmitDialog(){
		// A local copy of the use date that shadows the field; the departure check below changes
		// only this copy.
		String departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();
		if(Constants.isNewJieSongJiRoomFlight){

			// In the new layout, each shown row only has to be non-empty. The checks stop at the
			// first empty row with a single tip, and no dates are cross-checked.
			if (getParentShown(goFlightNum) && TextUtils.isEmpty(goFlightNum.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}

			if (getParentShown(goFlightStartCity) && TextUtils.isEmpty(goFlightStartCity.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(goFlightStartTime) && TextUtils.isEmpty(goFlightStartTime.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(goFlightEndCity) && TextUtils.isEmpty(goFlightEndCity.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(goFlightEndTime) && TextUtils.isEmpty(goFlightEndTime.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(backFlightNum) && TextUtils.isEmpty(backFlightNum.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(backFlightStartCity) && TextUtils.isEmpty(backFlightStartCity.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(backFlightStartTime) && TextUtils.isEmpty(backFlightStartTime.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
			if (getParentShown(backFlightEndCity) && TextUtils.isEmpty(backFlightEndCity.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}

			if (getParentShown(backFlightEndTime) && TextUtils.isEmpty(backFlightEndTime.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			}
		}else {

		// In the old layout, the shown rows are checked in screen order, and the two time rows
		// must also match the order's use date.
		if (jiesongji_flightnum_layout.isShown() && TextUtils.isEmpty(edt_fight_num.getText().toString())) {
			DialogTip("信息不能为空");
			return;
		}

		if (jiesongji_flightDestination_airport_layout.isShown() && TextUtils.isEmpty(edt_flightDestination_airport.getText().toString())) {
			DialogTip("信息不能为空");
			return;
		}

		if (jiesongji_flightArrival_time_layout.isShown()) {
			if (TextUtils.isEmpty(tv_flightArrival_time.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			} else {
				// The arrival date must fall on the same day as the use date. Example: a use date
				// written with slashes is normalised inside compare_date; an arrival on that day
				// gives 0 and passes, and one a day later gives -1 and is rejected.
				int flag = compare_date(departure_time, tv_flightArrival_time.getText().toString());
				if (flag != 0) {
					DialogTip("航班抵达日期与使用日期不符");
					return;
				}
			}
		}

		if (jiesongji_flightDeparture_airport_layout.isShown() && TextUtils.isEmpty(edt_flightDeparture_airport.getText().toString())) {
			DialogTip("信息不能为空");
			return;
		}

		if (jiesongji_flightDeparture_timet_layout.isShown()) {
			if (TextUtils.isEmpty(edt_flightDeparture_time.getText().toString())) {
				DialogTip("信息不能为空");
				return;
			} else {
				// The departure time is accepted on the use date or on the date
				// Date_U.getAfterNumberDate returns for an offset of 1. It is rejected only when
				// it matches neither, meaning both comparisons are non-zero.
				departure_time = departure_time.replace("/", "-");
				String big = Date_U.getAfterNumberDate(departure_time, 1);
				int flag = compare_date(edt_flightDeparture_time.getText().toString(), departure_time);
				int flag1 = compare_date(edt_flightDeparture_time.getText().toString(), big);
				if (flag1 != 0 && flag != 0) {
					DialogTip("航班起飞日期与使用日期不符");
					return;
				}
			}
		}
	}
		// The confirmation dialog is reached only after every shown row has passed; it warns that
		// the flight info cannot be changed after submitting.
		final MyDialog dialog = Dialog_U.showHintDialog(this,"小百提示","“提交后“航班信息”将不能修改，是否确认提交？","确定","取消");
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();

			}

			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				// Only the left-button callback submits; the right one just closes the dialog.
				submitFlightData();
				dialog.dismiss();
			}
		});
	}

	/**
	 * 提交航班信息
	 */
	protected void submitFlightData() {
		// Without a network, the progress dialog is dismissed at once and nothing is sent.
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)){
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
			return;
		}

		JieSongJiCreateTravellerRequestVo mRequestVo = new JieSongJiCreateTravellerRequestVo();

		// The trade id and the order's use date identify the booking; each traveller record below
		// repeats the use date as departdate.
		mRequestVo.setTrade_id(getTradeInfoForDestinationResponseData.getTrade_id());
		mRequestVo.setUse_date(getTradeInfoForDestinationResponseData.getDeparture_time());

		ArrayList<JieSongJiTravelData> travellers = new ArrayList<JieSongJiTravelData>();
			// 循环提交旅客信息
			ArrayList<TravellerModel> personList = getTradeInfoForDestinationResponseData.getTraveller_list();
			// Every traveller gets an identical flight section, and only the personal fields
			// differ. An empty traveller list sends a request with no travellers.
			for (int i = 0; i < personList.size(); i++) {
				TravellerModel passenger = personList.get(i);

				JieSongJiTravelData travel = new JieSongJiTravelData();
				travel.setBirthday(passenger.getTraveller_birthday());
				travel.setCarUsedType(getTradeInfoForDestinationResponseData.getCar_type_id());

				// client_code is the traveller's one-based position in the list, so the first
				// passenger is "1".
				travel.setClient_code(i + 1 + "");
				travel.setClientid(passenger.getTraveller_id());
				travel.setDepartdate(getTradeInfoForDestinationResponseData.getDeparture_time());

				if(Constants.isNewJieSongJiRoomFlight){
					// Values entered in the new layout go into both the newer fields (go/back time
					// and city) and the older departure/goback fields, taking dates and times
					// apart from the picker text.
					travel.setFlight_num(goFlightNum.getText().toString());

					travel.setGo_time(goFlightStartTime.getText().toString());
					travel.setBack_time(goFlightEndTime.getText().toString());
					travel.setArrival_back_time(backFlightEndTime.getText().toString());

					travel.setDeparture_go_city(goFlightStartCity.getText().toString());
					travel.setDeparture_back_city(goFlightEndCity.getText().toString());
					travel.setArrival_go_city(backFlightStartCity.getText().toString());
					travel.setArrival_back_city(backFlightEndCity.getText().toString());
					// The visa value is sent only when its row is visible; "是" maps to "1", and
					// anything else, including an unset row, maps to "0".
					if (isVisaOnArrivalLayout.isShown()) {
						travel.setIs_visa_on_arrival(isVisaOnArrival.getText().toString().equals("是") ? "1" : "0");
					}

					travel.setDeparture_num(goFlightNum.getText().toString());
					travel.setDeparture_date(getDateStr(goFlightStartTime.getText().toString()));
					travel.setDeparture_time(getTimeStr(goFlightStartTime.getText().toString()));
					travel.setDeparture_airport(goFlightEndCity.getText().toString());
					travel.setDeparture_arrive_date(getDateStr(goFlightEndTime.getText().toString()));
					travel.setDeparture_arrive_time(getTimeStr(goFlightEndTime.getText().toString()));
					travel.setDeparture_arrive_address(goFlightEndCity.getText().toString());

					travel.setGoback_num(backFlightNum.getText().toString());
					travel.setGoback_date(getDateStr(backFlightStartTime.getText().toString()));
					travel.setGoback_time(getTimeStr(backFlightStartTime.getText().toString()));
					travel.setGoback_airport(backFlightStartCity.getText().toString());
					travel.setGoback_caraddress(backFlightEndCity.getText().toString());

				}else{
					// The old layout has a single flight number, which is sent as both the
					// departure and the return number. The departure time also fills the goback
					// date and time and jsj_cartime.
					travel.setDeparture_date(getDateStr(edt_flightDeparture_time.getText().toString()));
					travel.setDeparture_time(getTimeStr(edt_flightDeparture_time.getText().toString()));
					travel.setDeparture_airport(edt_flightDestination_airport.getText().toString());
					travel.setDeparture_arrive_date(getDateStr(tv_flightArrival_time.getText().toString()));
					travel.setDeparture_arrive_time(getTimeStr(tv_flightArrival_time.getText().toString()));
					travel.setGoback_date(getDateStr(edt_flightDeparture_time.getText().toString()));
					travel.setGoback_time(getTimeStr(edt_flightDeparture_time.getText().toString()));
					travel.setGoback_airport(edt_flightDeparture_airport.getText().toString());
					travel.setGoback_num(edt_fight_num.getText().toString());
					travel.setDeparture_arrive_date(getDateStr(tv_flightArrival_time.getText().toString()));
					travel.setDeparture_arrive_time(getTimeStr(tv_flightArrival_time.getText().toString()));
					travel.setGoback_date(getDateStr(edt_flightDeparture_time.getText().toString()));
					travel.setGoback_time(getTimeStr(edt_flightDeparture_time.getText().toString()));
					travel.setGoback_airport(edt_flightDeparture_airport.getText().toString());
					travel.setGoback_num(edt_fight_num.getText().toString());

					// The old layout has no separate arrival address, so an empty string is sent.
					travel.setDeparture_arrive_address("");
					travel.setDeparture_num(edt_fight_num.getText().toString());
					travel.setJsj_cartime(edt_flightDeparture_time.getText().toString());
				}

				// Luggage count and party size are order-wide. Each traveller record carries the
				// full list size, so with three passengers every record says "3".
				travel.setGo_luggage_num(getTradeInfoForDestinationResponseData.getLuggage_count());
				travel.setGo_person_num(personList.size() + "");

				travel.setHotel_address("");
				travel.setHotel_name("");
				travel.setHotel_tel("");
				travel.setBack_hotel_address("");
				travel.setBack_hotel_name("");
				travel.setBack_hotel_tel("");
				// Cleared only in the old layout, because the new layout already filled
				// goback_caraddress from the return end city.
				if (!Constants.isNewJieSongJiRoomFlight) {
					travel.setGoback_caraddress("");
				}
				travel.setBack_luggage_num(getTradeInfoForDestinationResponseData.getLuggage_count());
				travel.setBack_person_num(personList.size() + "");
				travel.setHotel_nameen("");
				travel.setBack_hotel_nameen("");
				travel.setHopestarttime("");

				travel.setEmail(passenger.getTraveller_email());
				travel.setFocusaddress("");
				travel.setId_type("2");

				// When the car type is "1", the car count goes in the adult field with zero babies
				// and children. For any other type the counts come from bus_information, which
				// must then be present.
				if (getTradeInfoForDestinationResponseData.getCar_type().equals("1")) {
					travel.setJsj_adult(getTradeInfoForDestinationResponseData.getCar_number());
					travel.setJsj_baby("0");
					travel.setJsj_child("0");
				} else {
					BusInfo bus = getTradeInfoForDestinationResponseData.getBus_information();
					travel.setJsj_adult(bus.getAdult_count());
					travel.setJsj_baby(bus.getBabies_count());
					travel.setJsj_child(bus.getChild_count());
				}
				travel.setStep_name("航班信息");
				travel.setOrderbaseid(getTradeInfoForDestinationResponseData.getOrder_id());

				travel.setOverseastel(passenger.getTraveller_foreign_tel());
				travel.setPassport_num(passenger.getTraveller_passport_num());
				travel.setId_card(passenger.getTraveller_passport_num());
				travel.setProductid(getTradeInfoForDestinationResponseData.getProduct_id());

				// Sex defaults to "1"; only the exact text "女" gives "2", and an empty value keeps
				// the default.
				String strsex = "1";
				if (TextUtils.isEmpty(passenger.getTraveller_sex())) {
				} else {
					if (passenger.getTraveller_sex().equals("女"))
						strsex = "2";
				}

				travel.setSex(strsex);
				travel.setSku_pickuptype(getTradeInfoForDestinationResponseData.getProduct_type());
				travel.setTel(passenger.getTraveller_domestic_tel());
				travel.setTickets_hotel_address("");
				travel.setTickets_hotel_name("");
				travel.setTickets_hotel_tel("");
				travel.setTraveller_name(passenger.getTraveller_name_cn());
				travel.setPyname(passenger.getTraveller_name_en());
				travel.setType("1");

				travellers.add(travel);
			}

		mRequestVo.setTravellers(travellers);

		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(JieSongJiRoomFlightActivity.this, this, JieSongJiResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(JieSongJiRoomFlightActivity.this, mRequestVo);
		// Posts to a different endpoint for each layout. The reply is parsed as
		// JieSongJiResponseVo, so onResponse takes the submit branch.
		mUpdateResponseImpl.startNetPost(Constants.isNewJieSongJiRoomFlight ? Constants.CREATESINGLEJSJTRAVELLER : Constants.HOST_JIESONGJI_CREATETRAVEL_URL,postMap);
	}

	protected void GotoActivity() {
		// Does nothing while the configuration is still null. With hotel info it moves to the
		// hotel step; otherwise it shows a countdown and then leaves through onBackPressed.
		if(TravellerRadioData != null){
			if (TravellerRadioData.getHotel_info() != null) {
				Intent i = new Intent(JieSongJiRoomFlightActivity.this, JieSongJiRoomHotelActivity.class);
				// Forwards the extras this activity was started with, not the data refreshed from
				// the server; finish() removes this screen from the back stack.
				i.putExtra("jiesongji_order", getIntent().getSerializableExtra("jiesongji_order"));
				i.putExtra("jiesongji_travelradio", getIntent().getSerializableExtra("jiesongji_travelradio"));
				startActivity(i);
				finish();
			} else {
				// When the countdown ends, onBackPressed runs, which also sends the refresh
				// broadcast.
				final ShowCountdownDialog dialog = Dialog_U.showCountdownDialog(this, "", 6);
				dialog.show();
				dialog.setOnDialogButtonClickListener(new ShowCountdownDialog.OnDialogButtonClickListener() {

					@Override
					public void setOnFinishListener(ShowCountdownDialog dialog) {
						onBackPressed();
					}
				});
			}
		}
	}


	private void selectVisaOnArrivalArray(final TextView textView){
		// The picked index points into visaOnArrivalArray, so the row shows one of its two entries
		// and submitFlightData maps it back to "1" or "0".
		PopWindowDailog_U.showPersonSelectPrice(this, "请选择是否是落地签", visaOnArrivalArray, new PopWindowDailog_U.DialogOnItemClickListener() {
			@Override
			public void onItem(int index) {
				textView.setText(visaOnArrivalArray[index]);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The broadcast goes out before the activity closes, so the screen that receives
		// "refreshJieSongJiRoomData" can reload the order.
		sendBroadcast(new Intent("refreshJieSongJiRoomData"));
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The view ids of both layouts share one switch; cases for the layout that is not in use
		// are never hit, because its views get no listener.
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.top_title_right_imageButton:
			// The chat entry always calls XNTalker_U first, then opens chat through Utils or
			// directly through ChatActivity, depending on Constants.ChatIsOpenLogin.
			XNTalker_U.noProductParams(JieSongJiRoomFlightActivity.this, "shouhou", "");
			if (Constants.ChatIsOpenLogin) {
				Utils.startChatActivity(this);
			} else {
				intent = new Intent(JieSongJiRoomFlightActivity.this, ChatActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.tv_flightArrival_time:// 抵达时间
			// Arrival passes 2 and departure passes 1, which is how showTimeDialog chooses the
			// field to fill.
			showTimeDialog(2);
			break;
		case R.id.edt_flightDeparture_time:// 起飞时间
			showTimeDialog(1);
			break;
			case R.id.bottom_button:
				// The button always validates first; the request is sent only from the
				// confirmation dialog.
				SubmitDialog();
				break;

			case R.id.go_fight_start_time:
				showTimeDialogNew(1,goFlightStartTime);
				break;
			case R.id.go_fight_end_time:
				showTimeDialogNew(2,goFlightEndTime);
				break;
			case R.id.back_fight_start_time:
				showTimeDialogNew(1,backFlightStartTime);
				break;
			case R.id.back_fight_end_time:
				showTimeDialogNew(2,backFlightEndTime);
				break;
			case R.id.is_visa_on_arrival:
				selectVisaOnArrivalArray(isVisaOnArrival);
				break;
			default:
			break;
		}
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// The dialog is dismissed once per reply, whichever request it answers.
		dismissDialog();
		if (responseVo instanceof JieSongJiResponseVo) {
			JieSongJiResponseVo mResponseVo = (JieSongJiResponseVo) responseVo;
			JieSongJiResponseData data = mResponseVo.getData();
			if (data != null) {
				// The submit succeeds only when the code is 100000 and the result is "1"; anything
				// else shows a failure toast and stays on the screen.
				if (mResponseVo.getCode() == 100000) {
					if (data.getResult().equals("1")) {
						Toast_U.showLong(JieSongJiRoomFlightActivity.this, "更新成功！");
						GotoActivity();
					} else {
						Toast_U.showLong(JieSongJiRoomFlightActivity.this, "更新失败！");
						}
				} else {
					Toast_U.showLong(JieSongJiRoomFlightActivity.this, "更新失败！");
				}

			} else {
				// A submit reply with no data falls back to the generic error toast from the base
				// activity.
				toastError();
		}
		} else if (responseVo instanceof TravellerRadioResponseVo) {
			// The fetched config is stored here. If the trade-info response has already arrived it
			// is applied at once; otherwise getViewContent applies it on that response.
			if(100000 == responseVo.getCode()){
				TravellerRadioResponseVo travellerRadioResponseVo = (TravellerRadioResponseVo) responseVo;
				TravellerRadioData = travellerRadioResponseVo.getData();
				if (produtType != null) {
					getViewContent();
				}
			}
		}else if(responseVo instanceof GetTradeInfoForDestinationResponseVo){
			// A non-success code is ignored, and the order data passed in by the intent stays in
			// place.
			if(100000 == responseVo.getCode()) {
				GetTradeInfoForDestinationResponseVo getTradeInfoForDestinationResponseVo = (GetTradeInfoForDestinationResponseVo) responseVo;
				// Replaces the intent's order data, so validation, the pickers and
				// submitFlightData all use the server's values from now on.
				getTradeInfoForDestinationResponseData = getTradeInfoForDestinationResponseVo.getData();

				if (getTradeInfoForDestinationResponseData != null) {
					// Setting produtType before getViewContent lets the visa row and the pickers
					// see the product type, and lets a later configuration reply redraw the
					// screen.
					produtType = getTradeInfoForDestinationResponseData.getProduct_type();
					getViewContent();
				}
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
		// Network failures from any request end the same way: the dialog closes and a generic
		// failure toast is shown, with no retry.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}

}
