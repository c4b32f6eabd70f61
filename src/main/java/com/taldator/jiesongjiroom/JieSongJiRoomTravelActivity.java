/*
 * Shows the travel details of an order passed in the launching Intent, lets the user edit
 * passenger counts, luggage and travellers, and posts the edited order back to the server.
 * onCreate binds the views and listeners. initData then either uses the traveller-field settings
 * passed in the Intent or fetches them over the network, after which updateView fills in the
 * limits, counts, passenger rows and the reservation, flight and hotel panels. Passenger rows live
 * in personList, which the inner adapter, the person-count dialog, the delete icons and
 * onActivityResult all share. Editing is allowed only when departure is more than three calendar
 * days away. Submission runs through CheckPost, submitOrderData and onResponse, which on success
 * counts down and leaves the screen with a refresh broadcast.
 */
package com.taldator.jiesongjiroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Date_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.JieSongjiRequestData;
import com.taldator.net.request.JisongjiProcessRequestVo;
import com.taldator.net.request.UpdateTradeInfoForDestinationRequestData;
import com.taldator.net.request.UpdateTradeInfoForDestinationRequestVo;
import com.taldator.net.response.BusInfo;
import com.taldator.net.response.FlightInfomationModel;
import com.taldator.net.response.Flight_Information;
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.HotelInfomationModel;
import com.taldator.net.response.Hotel_Information;
import com.taldator.net.response.Other_Traveller;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.TravellerModel;
import com.taldator.net.response.TravellerRadioResponseVo;
import com.taldator.net.response.TravellerRadioResponseVoData;
import com.taldator.net.response.UpdateTradeInfoForDestinationResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.ShowCountdownDialog;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.views.AddAndSubView;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;
import com.taldator.views.SelectPersonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own click listener and network ResponseListener, so every view click lands in
 * onClick, and both requests (traveller settings and order update) come back through onResponse or
 * onErrorResponse.
 */
public class JieSongJiRoomTravelActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
	private ImageView imageView_reservation;
	private ImageView imageView_flight;
	private ImageView imageView_hotel;
	private LinearLayout ll_main_reservation;
	private LinearLayout ll_main_hotel;
	private LinearLayout ll_main_flight;
	private LinearLayout ll_reservation;
	private LinearLayout ll_hotel;
	private LinearLayout ll_flight;
	private LinearLayout ll_reservation_content;
	private LinearLayout ll_flight_content;
	private LinearLayout ll_hotel_content;
	private TextView tv_note;
	private ImageView imageView_less;
	private ImageView imageView_add;
	private TextView tv_number;
	private LinearLayout ll_luggage_amount;// 行李数量
	private LinearLayout ll_luggage;
	private CompanyListView listView_passenger;
	private TextView tv_change_person_number;// 修改人数
	private TextView tv_change_luggage_number;// 修改行李件数

	private GetTradeInfoForDestinationResponseData getTradeInfoForDestinationResponseData;
	private ImageButton top_title_right_imageButton;
	private TextView tv_luggage_notice;// 可携带行李件数提示
	private TextView tv_person_type_and_account;// 出行人数与类型
	/**
	 * The default of 8 is replaced in updateView by the per-car limit times the number bought, and
	 * the person dialog rejects any total above it.
	 */
	protected int person_max = 8;// 成人、儿童、婴儿的总人数限制
	private Button btn_submit;

	/**
	 * The select_* counts hold the current choice, and select_personNum is their sum, which is the
	 * row count CheckPost expects in personList.
	 */
	protected int select_adlutnum;// 选择的成人数量
	protected int select_bayenum;// 选择婴儿的数量
	protected int select_childnum;// 选择儿童的数量
	protected int select_personNum;// 选择的乘车人数

	private TravellerRadioResponseVo mTravellerRadioResponseVo;
	private TravellerRadioResponseVoData mTravellerRadioData;

	private String personnum;// 出行人数

	private String personStr;// 成人、儿童、婴儿

	private String car_type_id;
	private String departure_time;
	/**
	 * Set in updateView from daysBetween. It is true only when departure is more than three
	 * calendar days after today, and it decides whether the submit button shows and which
	 * passenger screen a row opens.
	 */
	private boolean isModify;// 是否可修改提交
	/**
	 * Replaced in updateView by the per-car luggage limit times product_buy_num, and used as the
	 * upper bound for the luggage counter.
	 */
	private int luggage_max = 1;
	/**
	 * One entry per traveller row. Index 0 is labelled as the contact, and getPersonList and
	 * delPerson only set or clear delete flags on later rows. The adapter holds this same list, so
	 * every change is followed by notifyDataSetChanged.
	 */
	private ArrayList<PassengerInfData> personList = new ArrayList<PassengerInfData>();

	private JieSongJiPassagengerAdapter passagengerAdapter;

	/**
	 * Both flags are derived in updateView. single is set when a foreign-traveller block exists
	 * and the other-traveller block is absent, has no is_check or has is_check "0". both is set
	 * when the foreign block exists and the other block is checked. With no foreign block, both
	 * flags stay false.
	 */
	boolean single = false;
	private boolean both = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiesongjiroom_travel_information_layout);
		// The order is required later, because initData's network branch reads its product id and
		// updateView reads almost every field.
		getTradeInfoForDestinationResponseData = (GetTradeInfoForDestinationResponseData) getIntent().getSerializableExtra("jiesongji_order");
		mTravellerRadioData = (TravellerRadioResponseVoData) getIntent().getSerializableExtra("jiesongji_travelradio");
		// initView must run before initData, since updateView writes into the views found there.
		initView();
		setOnclick();
		initData();

		// Catches a luggage text of "0" after initData, so the minus button starts disabled.
		String str = tv_number.getText().toString();// 行李数量为0时
		if (!str.isEmpty() && String_U.equal(str, "0")) {
			imageView_less.setEnabled(false);
		}

	}

	/**
	 * When the settings came with the Intent, the screen is filled at once. Otherwise a loading
	 * dialog is shown, the settings are requested for the order's product, and updateView runs
	 * later from onResponse.
	 */
	private void initData() {
		if (mTravellerRadioData != null) {
			updateView();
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
	}

	private void updateView() {
		if (getTradeInfoForDestinationResponseData != null) {

			departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();
			// string2Int yields 0 for null or non-numeric text, so a missing limit makes the
			// matching maximum 0.
			person_max = string2Int(getTradeInfoForDestinationResponseData.getCat_max_persons());
			luggage_max = string2Int(getTradeInfoForDestinationResponseData.getCat_max_luggagis());

			String num = getTradeInfoForDestinationResponseData.getProduct_buy_num();
			if (num == null || TextUtils.isEmpty(num))
				num = "0";
			// Example: a per-car luggage limit of "2" and product_buy_num of "3" give luggage_max
			// 6. A buy count that is missing or "0" turns both limits into 0.
			luggage_max *= string2Int(num);// 计算购买商品数量*件数
			person_max *= string2Int(num);

			// The layout text carries a {luggagecount} placeholder, which is replaced with the
			// computed limit.
			String str = tv_luggage_notice.getText().toString();
			str = str.replace("{luggagecount}", luggage_max + "");
			tv_luggage_notice.setText(str);

			// 出行人信息
			BusInfo bus = getTradeInfoForDestinationResponseData.getBus_information();
			if (bus != null) {
				select_adlutnum = string2Int(bus.getAdult_count());
				select_childnum = string2Int(bus.getChild_count());
				select_bayenum = string2Int(bus.getBabies_count());
			} else {
				select_adlutnum = 0;
				select_childnum = 0;
				select_bayenum = 0;
			}
			select_personNum = select_adlutnum + select_childnum + select_bayenum;

			// Today is formatted with a time part, but daysBetween parses only the date part, so
			// the comparison counts calendar days.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String current_date = df.format(new Date());
			int between_days = 0;
			try {
				between_days = daysBetween(current_date, departure_time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Example: a departure four calendar days away gives 4 and allows editing. Three days
			// or fewer, or a parse failure that leaves 0, locks the screen.
			if (between_days > 3) {
				isModify = true;
			} else {
				isModify = false;
			}
			car_type_id = getTradeInfoForDestinationResponseData.getCar_type_id();
			tv_number.setText(getTradeInfoForDestinationResponseData.getLuggage_count());
			if (String_U.equal(tv_number.getText().toString(), "0")) {
				imageView_less.setEnabled(false);
			}

			if (mTravellerRadioData != null) {
				boolean other = false;
				Other_Traveller mOther_traveller = mTravellerRadioData.getOther_traveller();
				if (mOther_traveller == null) {
					other = false;
				} else {
					if (mOther_traveller.getIs_check() != null) {
						if (mOther_traveller.getIs_check().equals("0")) {
							other = false;
						} else {
							other = true;
						}
					} else {
						other = false;
					}
				}
				if (mTravellerRadioData.getForeign_traveller() != null && !other) {
					single = true;

				} else if (mTravellerRadioData.getForeign_traveller() != null) {
					both = true;
				}
			}

			// 用车类型为1时人数不可修改，不显示行李
			if (car_type_id.equals("1")) {
				ll_luggage.setVisibility(View.GONE);

				tv_person_type_and_account.setText(select_personNum + "人");

				tv_change_person_number.setCompoundDrawables(null, null, null, null);
				tv_change_person_number.setClickable(false);
				initPerson(single, both, getTradeInfoForDestinationResponseData);
			} else {
				tv_change_person_number.setClickable(true);
				tv_change_person_number.setOnClickListener(this);
				ll_luggage.setVisibility(View.VISIBLE);
				personStr = "成人：" + select_adlutnum + "人" + "  儿童：" + select_childnum + "人" + "  婴儿：" + select_bayenum + "人";
				tv_person_type_and_account.setText(personStr);

				initPerson(single, both, getTradeInfoForDestinationResponseData);

			}
			// The adapter wraps personList itself, so later edits to the list show after
			// notifyDataSetChanged.
			passagengerAdapter = new JieSongJiPassagengerAdapter(this, personList);
			listView_passenger.setAdapter(passagengerAdapter);

			// Each panel clears its container first, so these calls rebuild the rows rather than
			// append to them.
			setReservationInfo();
			setFlightInfo();
			setHotelInfo();

			// When locked, the luggage and person controls become plain text and the submit button
			// is hidden, so CheckPost cannot be reached.
			if (!isModify) {
				tv_change_luggage_number.setClickable(false);
				tv_note.setVisibility(View.GONE);
				tv_change_luggage_number.setText(getTradeInfoForDestinationResponseData.getLuggage_count() + "件");
				tv_change_person_number.setText("");
				tv_change_person_number.setClickable(false);
				btn_submit.setVisibility(View.GONE);
			} else {
				btn_submit.setVisibility(View.VISIBLE);
			}
		} else {
			// Without order data the placeholder is still replaced, here with 0.
			String str = tv_luggage_notice.getText().toString();// 行李数量为0时
			str = str.replace("{luggagecount}", "0");
			tv_luggage_notice.setText(str);
		}
	}

	private void initView() {
		TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
		TopContent_U.setTopCenterTitleTextView(this, "出行信息");
		top_title_right_imageButton = (ImageButton) findViewById(R.id.top_title_right_imageButton);
		top_title_right_imageButton.setImageResource(R.drawable.tq_icon_black);
		top_title_right_imageButton.setVisibility(View.VISIBLE);
		tv_note = (TextView) findViewById(R.id.tv_note);

		ll_main_reservation = (LinearLayout) findViewById(R.id.ll_main_reservation);
		ll_main_hotel = (LinearLayout) findViewById(R.id.ll_main_hotel);
		ll_main_flight = (LinearLayout) findViewById(R.id.ll_main_flight);
		ll_reservation = (LinearLayout) findViewById(R.id.ll_reservation);
		ll_hotel = (LinearLayout) findViewById(R.id.ll_hotel);
		ll_flight = (LinearLayout) findViewById(R.id.ll_flight);
		ll_reservation_content = (LinearLayout) findViewById(R.id.ll_reservation_content);
		ll_flight_content = (LinearLayout) findViewById(R.id.ll_flight_content);
		ll_hotel_content = (LinearLayout) findViewById(R.id.ll_hotel_content);
		imageView_reservation = (ImageView) findViewById(R.id.imageView_reservation);
		imageView_flight = (ImageView) findViewById(R.id.imageView_flight);
		imageView_hotel = (ImageView) findViewById(R.id.imageView_hotel);
		imageView_less = (ImageView) findViewById(R.id.imageView_less);
		imageView_add = (ImageView) findViewById(R.id.imageView_add);
		tv_number = (TextView) findViewById(R.id.tv_number);
		ll_luggage_amount = (LinearLayout) findViewById(R.id.ll_luggage_amount);
		ll_luggage = (LinearLayout) findViewById(R.id.ll_luggage);
		listView_passenger = (CompanyListView) findViewById(R.id.listView_passenger);
		tv_change_person_number = (TextView) findViewById(R.id.tv_change_person_number);
		tv_change_luggage_number = (TextView) findViewById(R.id.tv_change_luggage_number);
		tv_luggage_notice = (TextView) findViewById(R.id.tv_luggage_notice);
		tv_person_type_and_account = (TextView) findViewById(R.id.tv_person_type_and_account);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		// Detail panels start collapsed, and tapping their headers toggles them through
		// setExpandAnimation.
		ll_reservation_content.setVisibility(View.GONE);
		ll_flight_content.setVisibility(View.GONE);
		ll_hotel_content.setVisibility(View.GONE);

	}

	private void setOnclick() {
		ll_reservation.setOnClickListener(this);
		ll_flight.setOnClickListener(this);
		ll_hotel.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		imageView_less.setOnClickListener(this);
		imageView_add.setOnClickListener(this);
		tv_change_person_number.setOnClickListener(this);
		tv_change_luggage_number.setOnClickListener(this);
		top_title_right_imageButton.setOnClickListener(this);
	}

	/**
	 * Splits before every capital letter except at index 0, so "AbCd" gives ["Ab", "Cd"] and "abc"
	 * stays one piece. Returns null for null or empty input.
	 */
	private String[] getSplitNameEn(String name) {
		String[] nameSplitArr = null;
		if (name != null && !TextUtils.isEmpty(name)) {
			nameSplitArr = name.split("(?<!^)(?=[A-Z])");
		}
		return nameSplitArr;
	}

	/**
	 * Maps an order traveller into a list row. From the split English name, two or more pieces
	 * give piece 0 as the surname and piece 1 as the given name, and later pieces are dropped. One
	 * piece becomes the given name with an empty surname, and null leaves both empty. The passport
	 * number is stored as one certificate tagged id type "2", the same tag submitOrderData
	 * searches for.
	 */
	private PassengerInfData createpersonData(TravellerModel item, boolean deliconflag, boolean foregin) {
		PassengerInfData data = new PassengerInfData();
		String namexing = "";
		String nameen = "";

		String[] name = getSplitNameEn(item.getTraveller_name_en());
		if (name != null) {
			if (name.length == 0) {
				nameen = item.getTraveller_name_en();
			} else if (name.length == 1) {
				nameen = name[0];
			} else {
				namexing = name[0];
				nameen = name[1];
			}
		}

		data.setE_xing(namexing);
		data.setE_name(nameen);
		data.setName(item.getTraveller_name_cn());
		data.setBirthday(item.getTraveller_birthday());
		data.setSex(item.getTraveller_sex());
		data.setEmail(item.getTraveller_email());
		data.setMobile(item.getTraveller_domestic_tel());
		data.setPhone(item.getTraveller_foreign_tel());
		data.setTravel_id(item.getTraveller_id());
		data.setId("");
		ArrayList<PassengerInfDataCards> idcardlist = new ArrayList<PassengerInfDataCards>();
		PassengerInfDataCards item_card = new PassengerInfDataCards();
		item_card.setId_type("2");
		item_card.setId_num(item.getTraveller_passport_num());
		idcardlist.add(item_card);
		data.setCertificates(idcardlist);
		data.setDeliconflag(deliconflag);
		data.setForeign(foregin);
		return data;
	}

	/**
	 * Adds nothing when the order has no travellers. With single, only the first traveller is
	 * added and it is marked foreign. Otherwise every traveller is added, with the first marked
	 * foreign only when both is set. Every row starts without a delete flag.
	 */
	private void initPerson(boolean single, boolean Both, GetTradeInfoForDestinationResponseData getTradeInfoForDestinationResponseData) {
		ArrayList<TravellerModel> list = getTradeInfoForDestinationResponseData.getTraveller_list();
		if (list == null || list.size() <= 0)
			return;
		if (single) {
			TravellerModel info = list.get(0);
			personList.add(createpersonData(info, false, true));
		} else {
			for (int i = 0; i < list.size(); i++) {
				TravellerModel info = list.get(i);
				if (i > 0) {
					personList.add(createpersonData(info, false, false));
				} else {

					if (both) {
						personList.add(createpersonData(info, false, true));
					} else {
						personList.add(createpersonData(info, false, false));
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
		// Sets the chat parameters, then opens chat through Utils when Constants.ChatIsOpenLogin
		// is set, or goes straight to ChatActivity otherwise.
		case R.id.top_title_right_imageButton:
			XNTalker_U.noProductParams(this, "shouhou", "");
			if (Constants.ChatIsOpenLogin) {
				Utils.startChatActivity(this);
			} else {
				startActivity(new Intent(this, ChatActivity.class));
			}
			break;
		case R.id.ll_reservation:
			setExpandAnimation(ll_reservation_content, imageView_reservation, 300);
			break;
		case R.id.ll_flight:
			setExpandAnimation(ll_flight_content, imageView_flight, 300);
			break;
		case R.id.ll_hotel:
			setExpandAnimation(ll_hotel_content, imageView_hotel, 300);
			break;
		// Acts only when String_U.String2Int accepts the text. Reaching 0 disables minus and
		// re-enables plus, which keeps the count from going below zero.
		case R.id.imageView_less:
			String number_less = tv_number.getText().toString();
			if (String_U.String2Int(number_less)) {
				int currentNumber = Integer.parseInt(number_less);
				currentNumber--;
				tv_number.setText("" + currentNumber);
				if (currentNumber == 0) {
					imageView_less.setEnabled(false);
					imageView_add.setEnabled(true);
				} else {
					imageView_less.setEnabled(true);
				}
			}
			break;
		// Increments are clamped at luggage_max. With a maximum of 6, pressing plus at 5 shows 6
		// and disables plus, while below the maximum both buttons stay enabled.
		case R.id.imageView_add:
			String number_add = tv_number.getText().toString();
			if (String_U.String2Int(number_add)) {
				int currentNumber = Integer.parseInt(number_add);
				currentNumber++;
				if (currentNumber >= luggage_max) {
					tv_number.setText("" + luggage_max);
					imageView_add.setEnabled(false);
					imageView_less.setEnabled(true);
				} else {
					tv_number.setText("" + currentNumber);
					imageView_add.setEnabled(true);
					imageView_less.setEnabled(true);
				}
			}

			break;
		// Swaps the "change" label for the counter and its limit notice, and the label stays
		// hidden after that.
		case R.id.tv_change_luggage_number:
			tv_luggage_notice.setVisibility(View.VISIBLE);
			ll_luggage_amount.setVisibility(View.VISIBLE);
			tv_change_luggage_number.setVisibility(View.GONE);

			break;
		case R.id.tv_change_person_number:
			showPassengerSelectDialog(this, select_adlutnum, select_childnum, select_bayenum);
			break;
		case R.id.btn_submit:
			CheckPost();

			break;
		default:
			break;
		}
	}

	/**
	 * Opens the picker preset to the current counts. Confirm rejects a total above person_max with
	 * a toast and leaves the dialog open. Otherwise it stores the counts, updates the label,
	 * closes the dialog and resizes the passenger list.
	 */
	public void showPassengerSelectDialog(Context context, int adultnum, int childnum, int babynum) {
		final SelectPersonDialog selectPersonDialog = Dialog_U.showSelectPersonDialog(context);
		selectPersonDialog.show();

		final AddAndSubView AddAndSubView_adult = (AddAndSubView) selectPersonDialog.findViewById(R.id.adult_num);
		final AddAndSubView AddAndSubView_child = (AddAndSubView) selectPersonDialog.findViewById(R.id.child_num);
		final AddAndSubView AddAndSubView_baby = (AddAndSubView) selectPersonDialog.findViewById(R.id.baby_num);

		AddAndSubView_adult.setNum(adultnum);
		AddAndSubView_child.setNum(childnum);
		AddAndSubView_baby.setNum(babynum);

		selectPersonDialog.setOnDialogButtonClickListener(new SelectPersonDialog.OnDialogButtonClickListener() {
			@Override
			public void confirmPersonNum(SelectPersonDialog dialog) {
				int adult_num = AddAndSubView_adult.getNum();
				int child_num = AddAndSubView_child.getNum();
				int baby_num = AddAndSubView_baby.getNum();

				if ((adult_num + child_num + baby_num) > person_max) {
					Toast_U.showToast(JieSongJiRoomTravelActivity.this, "成人、儿童、婴儿的总人数不能超过最大限制");
				} else {
					String str = "成人：" + adult_num + "人" + "  儿童：" + child_num + "人" + "  婴儿：" + baby_num + "人";

					tv_person_type_and_account.setText(str);
					select_personNum = adult_num + child_num + baby_num;
					// 出行成人的数量
					select_adlutnum = adult_num;

					// 出行儿童的数量
					select_childnum = child_num;

					// 出行婴儿的数量
					select_bayenum = baby_num;

					selectPersonDialog.dismiss();
					// In single mode the list keeps its one foreign row whatever count is chosen.
					if (!single)
						getPersonList(select_personNum);
				}
			}
		});
	}

	/**
	 * Reconciles personList with the chosen count. An empty list gets seletednum blank rows, the
	 * first marked foreign when both is set, and an adapter if none exists yet. Growing clears the
	 * delete flags and appends blank non-foreign rows. Shrinking removes nothing here: it tells
	 * the user how many rows to delete and flags every row after the first with a delete icon.
	 */
	protected void getPersonList(int seletednum) {
		if (personList == null || personList.size() == 0) {
			for (int i = 0; i < seletednum; i++) {

				if (i > 0) {
					PassengerInfData data = new PassengerInfData();
					data.setName("");
					data.setDeliconflag(false);
					data.setForeign(false);
					personList.add(data);
				} else {

					if (both) {
						PassengerInfData data = new PassengerInfData();
						data.setName("");
						data.setDeliconflag(false);
						data.setForeign(true);
						personList.add(data);
					} else {
						PassengerInfData data = new PassengerInfData();
						data.setName("");
						data.setDeliconflag(false);
						data.setForeign(false);
						personList.add(data);
					}

				}
			}
			if (passagengerAdapter == null) {
				passagengerAdapter = new JieSongJiPassagengerAdapter(this, personList);
				listView_passenger.setAdapter(passagengerAdapter);
			} else {
				passagengerAdapter.notifyDataSetChanged();
			}

		} else {
			// Example: with 2 rows and a new count of 4, newitemscount is 2 and two blank rows are
			// appended.
			if (seletednum >= personList.size()) {
				for (int i = 0; i < personList.size(); i++) {
					if (i > 0) {
						PassengerInfData data = (PassengerInfData) personList.get(i);
						data.setDeliconflag(false);
					}
				}
				int newitemscount = seletednum - personList.size();
				for (int i = 0; i < newitemscount; i++) {
					PassengerInfData data = new PassengerInfData();
					data.setName("");
					data.setDeliconflag(false);
					data.setForeign(false);
					personList.add(data);
				}
				passagengerAdapter.notifyDataSetChanged();
			} else if (seletednum < personList.size()) {
				// Example: with 5 rows and a new count of 3, the toast asks for 2 deletions.
				int delcount = personList.size() - seletednum;
				Toast_U.showToast(this, "请删除" + delcount + "个出行人");
				for (int i = 0; i < personList.size(); i++) {

					if (i > 0) {
						PassengerInfData data = (PassengerInfData) personList.get(i);
						data.setDeliconflag(true);
					}
				}
				passagengerAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 展开/收缩动画
	 * 
	 * @param view
	 *            执行动画view
	 */
	private void setExpandAnimation(final View view, ImageView imageView, int durationTime) {
		// isShown picks the direction. A hidden panel slides in and its arrow points up. A shown
		// panel plays up_out and is hidden 200 ms later so the animation is seen before it
		// collapses, and the animation is then cleared.
		if (!view.isShown()) {
			view.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.down_in);
			view.startAnimation(animation);
			imageView.setImageResource(R.drawable.visa_room_up_gray_arrow);
		} else {
			imageView.setImageResource(R.drawable.visa_room_down_gray_arrow);
			final Animation animation = AnimationUtils.loadAnimation(this, R.anim.up_out);
			view.startAnimation(animation);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					view.setVisibility(View.GONE);
					view.clearAnimation();
				}
			}, 200);
		}
	}

	/**
	 * Every row here is always shown, because the flag passed is "1". Car type "2" shows the
	 * number of cars bought. Other types show the passenger total from the bus info, which also
	 * rewrites select_personNum with that total.
	 */
	private void setReservationInfo() {
		ll_reservation_content.removeAllViews();

		String product_name = getTradeInfoForDestinationResponseData.getProduct_name();
		String departure_time = getTradeInfoForDestinationResponseData.getDeparture_time();
		getTradeInfoForDestinationResponseData.getCar_number();
		String car_type_id = getTradeInfoForDestinationResponseData.getCar_type_id();
		String car_type = getTradeInfoForDestinationResponseData.getCar_type();

		setInfoContent(ll_reservation_content, "预定商品：", product_name, "1");
		setInfoContent(ll_reservation_content, "使用日期：", departure_time, "1");
		setInfoContent(ll_reservation_content, "用车类型：", car_type, "1");

		if (String_U.equal(car_type_id, "2")) {
			String num = getTradeInfoForDestinationResponseData.getProduct_buy_num();
			if (TextUtils.isEmpty(num))
				num = "0";
			setInfoContent(ll_reservation_content, "用车数量：", num + "辆", "1");
		} else {
			BusInfo bus = getTradeInfoForDestinationResponseData.getBus_information();
			// 出行人信息
			if (bus != null) {
				select_personNum = string2Int(bus.getAdult_count()) + string2Int(bus.getChild_count()) + string2Int(bus.getBabies_count());
			} else {
				select_personNum = 0;
			}
			setInfoContent(ll_reservation_content, "乘车人数：", select_personNum + "人", "1");
		}

	}

	/**
	 * The flight panel appears whenever the order has flight info, but rows are added only when
	 * the settings include a flight block, and each row only when its matching settings field is
	 * "1".
	 */
	private void setFlightInfo() {
		ll_flight_content.removeAllViews();
		FlightInfomationModel flightInfo = getTradeInfoForDestinationResponseData.getFlight_information();
		if (flightInfo != null) {
			ll_main_flight.setVisibility(View.VISIBLE);
			String flight_number = flightInfo.getFlight_num();
			String airport = flightInfo.getDestination_airport();
			String arrival_time = flightInfo.getArrival_time();
			String des_port = flightInfo.getDeparture_airport();
			String des_time = flightInfo.getDeparture_time();

			if (mTravellerRadioData != null && mTravellerRadioData.getFlight_information() != null) {
				Flight_Information fligtradio = mTravellerRadioData.getFlight_information();
				setInfoContent(ll_flight_content, "航班号：", flight_number, fligtradio.getFlight_num());
				setInfoContent(ll_flight_content, "抵达机场：", airport, fligtradio.getDestination_airport());
				setInfoContent(ll_flight_content, "抵达时间：", arrival_time, fligtradio.getArrival_time());
				setInfoContent(ll_flight_content, "起飞机场：", des_port, fligtradio.getDeparture_airport());
				setInfoContent(ll_flight_content, "出发时间：", des_time, fligtradio.getDeparture_time());
			}
		} else {
			ll_main_flight.setVisibility(View.GONE);
		}
	}

	/**
	 * Follows the same rules as the flight panel, except that the expected time comes from the
	 * order rather than the hotel model.
	 */
	private void setHotelInfo() {
		ll_hotel_content.removeAllViews();
		HotelInfomationModel hotelInfo = getTradeInfoForDestinationResponseData.getHotel_info();
		if (hotelInfo != null) {
			ll_main_hotel.setVisibility(View.VISIBLE);
			String hotel_english = hotelInfo.getHotel_name_en();
			String hotel_chinese = hotelInfo.getHotel_name_cn();
			String hotel_address = hotelInfo.getHotel_address();
			String hotel_phone = hotelInfo.getHotel_tel();
			String hotel_time = getTradeInfoForDestinationResponseData.getExpect_departure_time();

			if (mTravellerRadioData != null && mTravellerRadioData.getHotel_info() != null) {
				Hotel_Information hotelradio = mTravellerRadioData.getHotel_info();
				setInfoContent(ll_hotel_content, "酒店名称(中文)：", hotel_chinese, hotelradio.getHotel_name_cn());
				setInfoContent(ll_hotel_content, "酒店名称(英文)：", hotel_english, hotelradio.getHotel_name_en());
				setInfoContent(ll_hotel_content, "酒店地址：", hotel_address, hotelradio.getHotel_address());
				setInfoContent(ll_hotel_content, "酒店电话：", hotel_phone, hotelradio.getHotel_tel());
				setInfoContent(ll_hotel_content, "期望送机时间：", hotel_time, hotelradio.getExpect_departure_time());
			}

		} else {
			ll_main_hotel.setVisibility(View.GONE);
		}

	}

	/**
	 * Adds a row only when isVisiable is exactly "1", and a null content shows the title alone.
	 * Rows get height 0 and weight 1, so they share the panel height equally.
	 */
	private void setInfoContent(LinearLayout ll_content, String title, String content, String isVisiable) {
		if (isVisiable != null && isVisiable.equals("1")) {
			LinearLayout ll_cell = (LinearLayout) View.inflate(this, R.layout.item_jiesongji_info_layout, null);
			TextView tv_cell = (TextView) ll_cell.findViewById(R.id.tv_content);
			if (content != null) {
				tv_cell.setText(title + content);
			} else {
				tv_cell.setText(title);
			}
			ll_content.addView(ll_cell, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1103:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					int tag_position = data.getIntExtra("position_travel", -1);
					PassengerInfData TravelData = (PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
					if (TravelData != null) {

						personList.set(tag_position, TravelData);
						passagengerAdapter.notifyDataSetChanged();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Runs after a delete icon has removed a row. Once the list is down to select_personNum,
	 * delete flags are cleared on every row after the first; the list is refreshed either way.
	 */
	private void delPerson() {
		if (personList.size() == select_personNum) {
			for (int i = 0; i < personList.size(); i++) {
				if (i > 0) {
					personList.get(i).setDeliconflag(false);
				}
			}
			passagengerAdapter.notifyDataSetChanged();
		} else {
			passagengerAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Returns 0 for any input Integer.parseInt rejects, null included.
	 */
	private int string2Int(String str) {
		int num = 0;
		try {
			num = Integer.parseInt(str);
		} catch (Exception e) {

		}

		return num;
	}

	/**
	 * 计算两个时间相差天数
	 * 
	 * @param smdate
	 * @param bdate
	 * @return
	 * @throws ParseException
	 */
	public int daysBetween(String smdate, String bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(Date_U.getStringData(bdate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd")));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	/**
	 * single skips the count match. Otherwise the row count must equal select_personNum, and any
	 * row with a blank name stops the submission with a tip before any network call.
	 */
	private void CheckPost() {
		if (single || personList.size() == select_personNum) {
			for (int i = 0; i < personList.size(); i++) {
				PassengerInfData data = (PassengerInfData) personList.get(i);
				if (TextUtils.isEmpty(data.getName())) {
					DialogTip("出行人不能为空");
					return;
				}
			}
			submitOrderData();
		} else {
			DialogTip("乘车人数与出行人数量不一致，请检查！");
		}
	}

	/**
	 * Builds a one-button hint dialog in which either callback dismisses it, and an empty message
	 * falls back to a default text.
	 */
	private void DialogTip(String str) {
		MyDialog dialog = Dialog_U.showHintDialog(this, "小百提示", TextUtils.isEmpty(str) ? "此项内容不能为空" : str, "确定", "");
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
	 * 首字母大写
	 * 
	 * @param str
	 * @return
	 */
	public String setUpperCaseString(String str) {
		char newChar;
		String temp = "";
		if (str != null && !TextUtils.isEmpty(str)) {
			char oldChar = str.charAt(0);
			newChar = (oldChar + "").toUpperCase().charAt(0);
			temp = str.replace(oldChar, newChar);
		}
		return temp;
	}

	/**
	 * Builds the full update request from the order plus the edits made on this screen, and posts
	 * it. The network check comes first: when offline, the loading dialog is closed and a toast is
	 * shown. The result arrives in onResponse.
	 */
	protected void submitOrderData() {
		showDialog();
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			UpdateTradeInfoForDestinationRequestVo mRequestVo = new UpdateTradeInfoForDestinationRequestVo();
			UpdateTradeInfoForDestinationRequestData mRequestData = new UpdateTradeInfoForDestinationRequestData();
			mRequestData.setOperator_from("1");
			mRequestData.setOperator_id(LoginServer_U.getInstance(this).getUserId());
			mRequestData.setOrder_id(getTradeInfoForDestinationResponseData.getOrder_id());
			mRequestData.setTrade_type(getTradeInfoForDestinationResponseData.getProduct_type());
			BusInfo bus = new BusInfo();
			// single and every car type other than "1" send the chosen counts. Car type "1" sends
			// the row count as adults with zero children and infants, so three rows send 3/0/0.
			if (single) {
				bus.setAdult_count(select_adlutnum + "");
				bus.setBabies_count(select_bayenum + "");
				bus.setChild_count(select_childnum + "");
			} else {
				if (car_type_id.equals("1")) {
					bus.setAdult_count(personList.size() + "");
					bus.setBabies_count("0");
					bus.setChild_count("0");
				} else {
					bus.setAdult_count(select_adlutnum + "");
					bus.setBabies_count(select_bayenum + "");
					bus.setChild_count(select_childnum + "");
				}

			}
			mRequestData.setBus_information(bus);
			// An empty counter is sent as "0".
			if (TextUtils.isEmpty(tv_number.getText().toString())) {
				mRequestData.setLuggage_count("0");
			} else {
				mRequestData.setLuggage_count(tv_number.getText().toString());
			}
			// The expected departure time is preferred, and the departure time is used when it is
			// missing or empty.
			if (getTradeInfoForDestinationResponseData.getExpect_departure_time() != null && !TextUtils.isEmpty(getTradeInfoForDestinationResponseData.getExpect_departure_time())) {
				mRequestData.setExpect_departure_time(getTradeInfoForDestinationResponseData.getExpect_departure_time());
			} else {
				mRequestData.setExpect_departure_time(getTradeInfoForDestinationResponseData.getDeparture_time());
			}

			// Hotel and flight are copied into fresh models with every null replaced by "", so a
			// missing block is sent as all-empty strings.
			HotelInfomationModel hotel = getTradeInfoForDestinationResponseData.getHotel_info();
			if (hotel == null)
				hotel = new HotelInfomationModel();
			HotelInfomationModel new_hotel = new HotelInfomationModel();
			new_hotel.setHotel_address(getStr(hotel.getHotel_address()));
			new_hotel.setHotel_name_cn(getStr(hotel.getHotel_name_cn()));
			new_hotel.setHotel_name_en(getStr(hotel.getHotel_name_en()));
			new_hotel.setHotel_tel(getStr(hotel.getHotel_tel()));
			mRequestData.setHotel_info(new_hotel);

			FlightInfomationModel flight = getTradeInfoForDestinationResponseData.getFlight_information();
			if (flight == null) {
				flight = new FlightInfomationModel();
			}
			FlightInfomationModel new_flight = new FlightInfomationModel();
			new_flight.setArrival_time(getStr(flight.getArrival_time()));
			new_flight.setDeparture_airport(getStr(flight.getDeparture_airport()));
			new_flight.setDeparture_time(getStr(flight.getDeparture_time()));
			new_flight.setDestination_airport(getStr(flight.getDestination_airport()));
			new_flight.setFlight_num(getStr(flight.getFlight_num()));
			mRequestData.setFlight_information(new_flight);
			ArrayList<TravellerModel> traveller_list = new ArrayList<TravellerModel>();
			for (int i = 0; i < personList.size(); i++) {
				TravellerModel travel = new TravellerModel();
				PassengerInfData data = (PassengerInfData) personList.get(i);
				travel.setId_type("2");
				travel.setTraveller_name_cn(data.getName());
				// Rebuilt as surname followed by given name, with no separator, each passed
				// through setUpperCaseString.
				travel.setTraveller_name_en(setUpperCaseString(data.getE_xing()) + setUpperCaseString(data.getE_name()));
				// A blank birthday is sent as a fixed default value.
				if (data.getBirthday() == null || TextUtils.isEmpty(data.getBirthday())) {
					travel.setTraveller_birthday("1999-01-01");
				} else {
					travel.setTraveller_birthday(data.getBirthday());
				}
				travel.setTraveller_domestic_tel(data.getMobile());
				travel.setTraveller_email(data.getEmail());
				travel.setTraveller_foreign_tel(data.getPhone());
				travel.setTraveller_id(data.getTravel_id());
				travel.setTraveller_sex(data.getSex());
				// The passport number comes from the first certificate tagged id type "2", and
				// stays empty when there is none.
				ArrayList<PassengerInfDataCards> idcardlist = data.getCertificates();
				String traveller_passport_num = "";
				if (idcardlist != null && idcardlist.size() > 0) {

					for (PassengerInfDataCards passengerInfDataCards : idcardlist) {
						if (passengerInfDataCards.getId_type().equals("2")) {
							traveller_passport_num = passengerInfDataCards.getId_num();
							break;
						}

					}

				}
				travel.setTraveller_passport_num(traveller_passport_num);
				traveller_list.add(travel);
			}
			mRequestData.setTraveller_list(traveller_list);
			mRequestVo.setData(mRequestData);
			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, UpdateTradeInfoForDestinationResponseVo.class);
			HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mRequestVo);
			mUpdateResponseImpl.startNetPost(Constants.UPDATETRADEINFOFORDESTINATION, postMap);
		}
	}

	private String getStr(String string) {
		return string == null ? "" : string;
	}

	/**
	 * 提交修改成功 倒计时取消页面
	 */
	protected void GotoActivity() {

		final ShowCountdownDialog dialog = Dialog_U.showCountdownDialog(this, "", 6);
		dialog.show();

		dialog.setOnDialogButtonClickListener(new ShowCountdownDialog.OnDialogButtonClickListener() {

			@Override
			public void setOnFinishListener(ShowCountdownDialog dialog) {
				onBackPressed();
			}

		});
	}

	@Override
	public void onBackPressed() {
		sendBroadcast(new Intent("refreshJieSongJiRoomData"));
		super.onBackPressed();
	}

	/**
	 * Caches a row's views on the row through setTag, so recycled rows skip findViewById.
	 */
	private class JieSongJiRoomPassengerViewHolder {
		public TextView tv_name;
		public TextView tv_info;
		public ImageView del_icon;
		public TextView tv_note;

	}

	/**
	 * Lists personList rows, labels position 0 as the contact, and routes row taps to the
	 * passenger screens.
	 */
	private class JieSongJiPassagengerAdapter extends BaseAdapter {
		private ArrayList<PassengerInfData> mData;
		private LayoutInflater mLayoutInflater;
		private Context mContext;

		public JieSongJiPassagengerAdapter(Context context, ArrayList<PassengerInfData> data) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mData = data;
		}

		/**
		 * Replaces the backing list and redraws.
		 */
		public void updateAdapter(ArrayList<PassengerInfData> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public PassengerInfData getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			JieSongJiRoomPassengerViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new JieSongJiRoomPassengerViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
				viewHolder.del_icon = (ImageView) convertView.findViewById(R.id.del_icon);
				viewHolder.tv_note = (TextView) convertView.findViewById(R.id.tv_note);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (JieSongJiRoomPassengerViewHolder) convertView.getTag();
			}

			if (position == 0) {
				viewHolder.del_icon.setVisibility(View.GONE);
				viewHolder.tv_note.setVisibility(View.VISIBLE);
				viewHolder.tv_note.setText("默认为联系人");
			} else {
				viewHolder.tv_note.setVisibility(View.GONE);
			}

			// The label is 1-based, so position 0 reads as traveller 1.
			viewHolder.tv_info.setText("第" + (position + 1) + "位出行人：");

			final PassengerInfData mInfo = getItem(position);
			if (mInfo != null) {
				viewHolder.tv_name.setText(mInfo.getName());
				if (mInfo.isDeliconflag()) {
					viewHolder.del_icon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.del_icon.setVisibility(View.GONE);
				}
			}

			// Deletes by the position captured when the row was bound, then lets delPerson clear
			// the flags once the count matches.
			viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					personList.remove(position);
					delPerson();
				}
			});

			// When editable, opens the list screen for result 1103, and its result replaces this
			// row. When locked, opens a read-only detail screen and expects no result.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isModify) {
						Intent intent = new Intent(JieSongJiRoomTravelActivity.this, JieSongJiRoomPassengerListActivity.class);
						intent.putExtra("position_travel", position);
						intent.putExtra("isforeign_traveller", mInfo.isForeign());
						intent.putExtra("gettravleradio", mTravellerRadioData);
						intent.putExtra("travel_id", mInfo.getTravel_id());
						intent.putExtra("key_is_old", 0);
						startActivityForResult(intent, 1103);
					} else {
						Intent intent = new Intent(JieSongJiRoomTravelActivity.this, JieSongJiRoomPassengerActivity.class);
						intent.putExtra("position_travel", position);
						intent.putExtra("isforeign_traveller", mInfo.isForeign());
						intent.putExtra("gettravleradio", mTravellerRadioData);
						intent.putExtra("jiesongji_passgenger", mInfo);
						intent.putExtra("contact_title", "出行人信息");
						intent.putExtra("ismodify", isModify);
						intent.putExtra("travel_id", mInfo.getTravel_id());
						startActivity(intent);
					}

				}
			});

			return convertView;
		}

	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if (responseVo instanceof UpdateTradeInfoForDestinationResponseVo) {
			UpdateTradeInfoForDestinationResponseVo mResponseVo = (UpdateTradeInfoForDestinationResponseVo) responseVo;
			if (mResponseVo.getCode() == 100000) {
				Toast_U.showLong(JieSongJiRoomTravelActivity.this, "更新成功！");
				GotoActivity();
			} else {
				Toast_U.showLong(JieSongJiRoomTravelActivity.this, "更新失败！原因：" + mResponseVo.getMessage());
			}
		} else if (responseVo instanceof TravellerRadioResponseVo) {
			if (100000 == responseVo.getCode()) {
				TravellerRadioResponseVo mTravellerRadioResponseVo = (TravellerRadioResponseVo) responseVo;
				mTravellerRadioData = mTravellerRadioResponseVo.getData();
				if (mTravellerRadioData != null) {
					updateView();
				}
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(JieSongJiRoomTravelActivity.this, R.string.get_data_failed_str);
	}
}
