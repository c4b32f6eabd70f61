/*
 * Shows, collects and submits the travellers and luggage count for one car pickup or drop-off
 * order. onCreate reads the order and an optional traveller-config object from the launching
 * intent, fetches the config if it is absent, and always requests the order details again.
 * updateView turns the order into person and luggage limits, fills personList through initPerson
 * and decides whether rows may be edited. personList is shared with the adapter; row taps open
 * picker or editor screens whose results replace entries in onActivityResult. The bottom button
 * checks the list against the chosen passenger count, posts one item per traveller, and a
 * successful reply leads to the flight step, the hotel step or a countdown back.
 */
package com.taldator.jiesongjiroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.xiaoneng.activity.ChatActivity;

import com.android.volley.VolleyError;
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
import com.taldator.net.response.GetTradeInfoForDestinationResponseData;
import com.taldator.net.response.GetTradeInfoForDestinationResponseVo;
import com.taldator.net.response.HotelInfomationModel;
import com.taldator.net.response.JieSongJiResponseData;
import com.taldator.net.response.JieSongJiResponseVo;
import com.taldator.net.response.Other_Traveller;
import com.taldator.net.response.PassengerInfData;
import com.taldator.net.response.PassengerInfDataCards;
import com.taldator.net.response.TravellerModel;
import com.taldator.net.response.TravellerRadioResponseVo;
import com.taldator.net.response.TravellerRadioResponseVoData;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 确定最后出行人数量
 */
public class JieSongJiRoomPersonActivity extends BaseActivity implements View.OnClickListener, ResponseListener{

	private CompanyListView								jiesongji_passenger_list_listview;
	/**
	 * Upper bound on adults plus children plus babies, checked in the passenger dialog; updateView
	 * replaces the default with the per-car maximum times the quantity bought.
	 */
	protected int person_max=8;
	/**
	 * Ceiling for the luggage plus button; updateView recomputes it the same way as person_max.
	 */
	private int											luggage_max=1;
	private JieSongJiPassagengerAdapter 				mShippingAddressAdapter;
	private Button 										bottom_button;
	/**
	 * Rows shown by the adapter, which holds this same list, so every change here needs
	 * notifyDataSetChanged to appear.
	 */
	private ArrayList<PassengerInfData> 				personList=new ArrayList<PassengerInfData>();
	private GetTradeInfoForDestinationResponseData getTradeInfoForDestinationResponseData;
	private TextView lessImage;
	private TextView addimage;
	private TextView number_edit_text;
	private TextView tv_passengerSelect;
	private RelativeLayout select_passenger_relativelayout;
	private RelativeLayout luggage_relativelayout;
	private TextView tv_luggagecountnote;
	private TextView tv_passenger_note;
	/**
	 * The three selected counts feed the summary label, the list size check in CheckPost and the
	 * adult, child and baby fields of each submitted traveller.
	 */
	protected int select_adlutnum;
	protected int select_childnum;
	protected int select_bayenum;
	private int luggage_num;
	protected int select_personNum;
	private String car_type_id;
	/**
	 * Text form of select_personNum, shown as the fixed count when car type is "1".
	 */
	private String personnum = "0";
	private String personStr;
	private int                                         isAddTraveller;                                 //接送机 用于控制预定完成后乘机人信息是否可以编辑 0:不能  1:能

	/**
	 * Null until it comes from the intent or from the GETTRAVELLERRADIO reply; its flight and
	 * hotel parts decide the button text and which screen follows a successful submit.
	 */
	private TravellerRadioResponseVoData mTravellerRadioData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because initData may call updateView at once, and updateView
		// uses the views and the order object bound there.
		initView();
		initData();
	}
	private void initView() {
		setContentView(R.layout.activity_jiesongjiroom_person_layout);
		// The caller must supply "jiesongji_order": initData and updateView read it without a null
		// check before any reply arrives.
		getTradeInfoForDestinationResponseData=(GetTradeInfoForDestinationResponseData) getIntent().getSerializableExtra("jiesongji_order");
		mTravellerRadioData=(TravellerRadioResponseVoData) getIntent().getSerializableExtra("jiesongji_travelradio");
		TopContent_U.setTopCenterTitleTextView(this, "出行人信息");
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		TopContent_U.setTopRightImageViewByRes(this, R.drawable.tq_icon_black).setOnClickListener(this);
		lessImage = (TextView) findViewById(R.id.lessImage);
		lessImage.setOnClickListener(this);
		addimage = (TextView) findViewById(R.id.addImage);
		addimage.setOnClickListener(this);
		number_edit_text = (TextView) findViewById(R.id.number_edit_text);
		tv_passengerSelect = (TextView) findViewById(R.id.tv_passengerSelect);
		select_passenger_relativelayout = (RelativeLayout) findViewById(R.id.select_passenger_relativelayout);
		select_passenger_relativelayout.setOnClickListener(this);

		tv_luggagecountnote = (TextView) findViewById(R.id.tv_luggagecountnote);
		tv_passenger_note = (TextView) findViewById(R.id.tv_passenger_note);
		jiesongji_passenger_list_listview = (CompanyListView) findViewById(R.id.jiesongji_passenger_list_listview);
		bottom_button=(Button) findViewById(R.id.bottom_button);
		bottom_button.setOnClickListener(this);
		
		luggage_relativelayout=(RelativeLayout) findViewById(R.id.luggage_relativelayout);

	}

	private void initData() {

		// With config already present the screen is drawn at once; otherwise updateView waits for
		// the TravellerRadioResponseVo reply in onResponse.
		if(mTravellerRadioData != null){
			updateView();
		}else{
			showDialog();
			JisongjiProcessRequestVo jisongjiProcessRequestVo=new JisongjiProcessRequestVo();
			JieSongjiRequestData jiesongjiData=new JieSongjiRequestData();
			jiesongjiData.product_id=getTradeInfoForDestinationResponseData.getProduct_id();
			jisongjiProcessRequestVo.setData(jiesongjiData);
			String url= URL_U.assemURLPlusStringAppKey(this,jisongjiProcessRequestVo,Constants.GETTRAVELLERRADIO);
			UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(this, this,TravellerRadioResponseVo.class);
			mGeneralResponseImpl.startNet(url);
		}
		getTradeInfoForDestination();
	}
	/**
	 * Requests the order details by user, order id and product type; the reply in onResponse only
	 * replaces getTradeInfoForDestinationResponseData and does not redraw the screen.
	 */
	private void getTradeInfoForDestination(){
		showDialog();
		JisongjiProcessRequestVo jisongjiProcessRequestVo=new JisongjiProcessRequestVo();
		JieSongjiRequestData jiesongjiData=new JieSongjiRequestData();
		jiesongjiData.operator_id= LoginServer_U.getInstance(this).getUserId();
		jiesongjiData.order_id=getTradeInfoForDestinationResponseData.getOrder_id();
		jiesongjiData.trade_type=getTradeInfoForDestinationResponseData.getProduct_type();
		jisongjiProcessRequestVo.setData(jiesongjiData);
		String url=URL_U.assemURLPlusStringAppKey(this, jisongjiProcessRequestVo,Constants.GETTRADEINFOFORDESTINATION);
		UpdateResponseImpl mGeneralResponseImpl=new UpdateResponseImpl(this, this, GetTradeInfoForDestinationResponseVo.class);
		mGeneralResponseImpl.startNet(url);
	}
	
	private void updateView() {
		if(getTradeInfoForDestinationResponseData!=null){
			// Example: max persons "4", max luggage "3" and buy quantity "2" give person_max 8 and
			// luggage_max 6; an empty quantity becomes "0", which sets both limits to 0.
			person_max=string2Int(getTradeInfoForDestinationResponseData.getCat_max_persons());
			luggage_max=string2Int(getTradeInfoForDestinationResponseData.getCat_max_luggagis());
			String num = getTradeInfoForDestinationResponseData.getProduct_buy_num();
			if(TextUtils.isEmpty(num)){
				num = "0";
			}
			luggage_max = luggage_max * string2Int(num);
			person_max = person_max * string2Int(num);
			String note_luggage=tv_luggagecountnote.getText().toString();
			
			// The layout text carries a {luggagecount} token that is swapped for the computed
			// maximum.
			note_luggage=note_luggage.replace("{luggagecount}", ""+luggage_max);
			tv_luggagecountnote.setText(note_luggage);
			BusInfo bus=getTradeInfoForDestinationResponseData.getBus_information();
			// A missing bus section counts as zero adults, children and babies, so
			// select_personNum is 0.
			if(bus!=null){
				select_adlutnum=string2Int(bus.getAdult_count());
				select_childnum=string2Int(bus.getChild_count());
				select_bayenum=string2Int(bus.getBabies_count());
			}else{
				select_adlutnum=0;
				select_childnum=0;
				select_bayenum=0;
			}
			select_personNum=select_adlutnum+select_childnum+select_bayenum;
			personnum=select_personNum+"";
			car_type_id = getTradeInfoForDestinationResponseData.getCar_type_id();
			luggage_num=string2Int(getTradeInfoForDestinationResponseData.getLuggage_count());
			number_edit_text.setText(""+luggage_num);
			if(mTravellerRadioData != null){
				// With neither a flight nor a hotel step to follow, this screen is the last one
				// and its button submits.
				if(mTravellerRadioData.getFlight_information()==null && mTravellerRadioData.getHotel_info()==null){
					bottom_button.setText("提交");
				}else{
					bottom_button.setText("下一步");
				}
				Other_Traveller mOther_traveller = mTravellerRadioData.getOther_traveller();
				boolean other;
				// other is true only when an Other_Traveller exists and its is_check is present
				// and not "0".
				if (mOther_traveller == null) {
					other = false;
				} else if (mOther_traveller.getIs_check() != null) {
					if (mOther_traveller.getIs_check().equals("0")) {
						other = false;
					} else {
						other = true;
					}
				} else {
					other = false;
				}
				// 只有境外出行人时只填一位，同时有其他出行人时第一位为境外出行人
				if (mTravellerRadioData.getForeign_traveller() != null && !other) {
					single = true;
				} else if (mTravellerRadioData.getForeign_traveller() != null) {
					both = true;
				}
			}
			// Car type "1" fixes the passenger count: the selector is disabled and shows the
			// total, and luggage is hidden; any other type lets the user pick the adult, child and
			// baby breakdown.
			if(car_type_id.equals("1")){
				luggage_relativelayout.setVisibility(View.GONE);
				tv_passengerSelect.setText(personnum+"人");
				tv_passengerSelect.setCompoundDrawables(null, null, null, null);
				select_passenger_relativelayout.setClickable(false);
				initPerson();
			}else{
				select_passenger_relativelayout.setClickable(true);
				select_passenger_relativelayout.setOnClickListener(this);
				luggage_relativelayout.setVisibility(View.VISIBLE);
				personStr="成人："+select_adlutnum+"人  "+"儿童："+select_childnum+"人  "+"婴儿："+select_bayenum+"人";
				tv_passenger_note.setText(personStr);
				initPerson();
			}
		 // A new adapter is bound to personList each time this runs, so it always sees the rows
		 // initPerson just added.
		 mShippingAddressAdapter=new JieSongJiPassagengerAdapter(this, personList);
		 jiesongji_passenger_list_listview.setAdapter(mShippingAddressAdapter);

			// An order counts as CRM when its source string contains "CC"; this affects editing
			// here and the client id sent for the first traveller.
			if (getTradeInfoForDestinationResponseData.getSource().indexOf("CC") != -1)
				is_crm = true;
			ArrayList<TravellerModel> list = getTradeInfoForDestinationResponseData.getTraveller_list();
			// Travellers already on the order lock the screen, hiding submit and disabling the
			// counters, unless it is a CRM order whose first traveller has neither an English name
			// nor a passport number; an order with no travellers is always editable.
			if (list != null && list.size() > 0) {
				if (is_crm && TextUtils.isEmpty(list.get(0).getTraveller_name_en())
						&& TextUtils.isEmpty(list.get(0).getTraveller_passport_num())) {
					isAddTraveller = 1;
					isModify = true;
				}else{
					isAddTraveller = 0;
					isModify = false;
					select_passenger_relativelayout.setClickable(false);
					lessImage.setClickable(false);
					addimage.setClickable(false);
					bottom_button.setVisibility(View.GONE);
				}
			} else{
				isAddTraveller = 1;
				isModify = true;
			}
		}else{
			String note_luggage=tv_luggagecountnote.getText().toString().replace("{luggagecount}", "0");
			tv_luggagecountnote.setText(note_luggage);
		}
	}
	/**
	 * single means only one foreign-traveller row is kept; both means the first row is the foreign
	 * traveller and the others are normal.
	 */
	boolean single = false;
	private boolean both = false;
	private boolean is_crm = false;
	private boolean isModify = true;
	/**
	 * Appends to personList without clearing it. Example: three stored travellers with both true
	 * give a foreign first row and two normal rows, while single keeps only the first stored
	 * traveller. With none stored, car type "2" resets the counts to one adult, car type "1" adds
	 * select_personNum blank rows, and other types add one blank row.
	 */
	private void initPerson() {
		ArrayList<TravellerModel> list = getTradeInfoForDestinationResponseData.getTraveller_list();
		if (list != null && list.size() > 0) {
			if (single) {
				personList.add(createpersonData(list.get(0),false ,true));
			} else {
				for (int i = 0; i < list.size(); i++) {
					if (i > 0) {
						personList.add(createpersonData(list.get(i), false,false));
					}else{
						if (both) {
							personList.add(createpersonData(list.get(0),false, true));
						}else{
							personList.add(createpersonData(list.get(0), false,false));
						}
					}
				}
			}
		}else{
			if (car_type_id.equals("2")){
				personStr="成人： "+1+"人  "+"儿童："+0+"人  "+"婴儿："+0+"人";
				select_adlutnum = 1;
				select_bayenum = 0;
				select_childnum = 0;
				select_personNum = 1;
				tv_passenger_note.setText(personStr);
			}
			if (single) {
				personList.add(createpersonData(null, false,true));
			}else{
				if (car_type_id.equals("1")) {
					for(int i=0;i<select_personNum;i++){
						if(i>0){
						personList.add(createpersonData(null, false,false));
						}else{
							if (both) {
								personList.add(createpersonData(null, false,true));
							}else{
								personList.add(createpersonData(null, false,false));
							}
						}
					}
				}else{
					if(both){
						personList.add(createpersonData(null, false,true));
					}else{
						personList.add(createpersonData(null, false,false));
					}
				}
			}
		}
	}

	/**
	 * Splits before every capital letter except the first character, so "WangXiaoMing" gives
	 * ["Wang", "Xiao", "Ming"] and "wang" gives ["wang"]; null or empty input gives null.
	 */
	private String[] getSplitNameEn(String en) {
		if (en == null || TextUtils.isEmpty(en)) {
			return null;
		} else {
			// 按大写字母拆分姓和名
			return en.split("(?<!^)(?=[A-Z])");
		}
	}

	/**
	 * Converts a stored traveller into a row; a null item yields a blank row whose empty name
	 * makes CheckPost refuse submission until the user fills it in. deliconflag shows the row's
	 * delete icon and foregin marks the foreign-traveller row.
	 */
	private PassengerInfData createpersonData(TravellerModel item, boolean deliconflag,boolean foregin){
		PassengerInfData data=new PassengerInfData();
		if(item!=null){
			data.setName(item.getTraveller_name_cn());
			String[] name = getSplitNameEn(item.getTraveller_name_en());
			String namexing = "";
			String nameen = "";
			if (name != null) {
				switch (name.length) {
					case 0:
						nameen = item.getTraveller_name_en();
						break;
					case 1:
						// A name with no inner capital becomes the given name alone, with an empty
						// surname.
						nameen = name[0];
						break;
					// The remaining parts form the given name: "WangXiaoMing" gives surname "Wang"
					// and given name "XiaoMing".
					default:
						namexing = name[0];
						nameen = TextUtils.join("", Arrays.copyOfRange(name, 1, name.length));
						break;
				}

			}
			data.setE_xing(namexing);
			data.setE_name(nameen);
			data.setBirthday(item.getTraveller_birthday());
			data.setSex(item.getTraveller_sex());
			data.setEmail(item.getTraveller_email());
			data.setMobile(item.getTraveller_domestic_tel());
			data.setPhone(item.getTraveller_foreign_tel());
			ArrayList<PassengerInfDataCards> idcardlist=new ArrayList<PassengerInfDataCards>();
			PassengerInfDataCards item_card=new PassengerInfDataCards();
			// The passport is stored as a certificate of type "2"; submitData later looks up
			// exactly this type to send the passport number.
			item_card.setId_type("2");
			item_card.setId_num(item.getTraveller_passport_num());
			idcardlist.add(item_card);
			data.setTravel_id(item.getTraveller_id());
			// An empty id here is what submitData sends as the client id for the first traveller
			// of a CRM order.
			data.setId("");
			data.setCertificates(idcardlist);
			data.setDeliconflag(deliconflag);
			data.setForeign(foregin);
		}else{
			data.setName("");
			data.setDeliconflag(deliconflag);
			data.setForeign(foregin);
			data.setUid("");
		}
		
		return data;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.bottom_button:
			CheckPost();
			break;
			case R.id.top_title_back_left_imageButton:
				this.onBackPressed();
				break;
		case R.id.top_title_right_imageButton://客服
			if (Constants.ChatIsOpenLogin) {
				XNTalker_U.noProductParams(this,"shouhou", "");
				Utils.startChatActivity(this);
			}else {
				XNTalker_U.noProductParams(this,"shouhou", "");
				startActivity(new Intent(this, ChatActivity.class));
			}
			break;
		case R.id.lessImage:
			// Decrements with a floor of 0: reaching 0 disables minus and redisplays 0; above 0
			// minus stays enabled. Plus is re-enabled whenever the count is below luggage_max.
			luggage_num--;
			if(luggage_num<=0){
				luggage_num=0;
				number_edit_text.setText(""+luggage_num);
				lessImage.setEnabled(false);
				if(luggage_num<luggage_max){
					addimage.setEnabled(true);
				}
				break;
			}else if(luggage_num<luggage_max){
				addimage.setEnabled(true);
			}
			number_edit_text.setText(""+luggage_num);
			lessImage.setEnabled(true);
			break;
		case R.id.addImage:
			// Increments with a cap of luggage_max. Example: max 6 and count 5 become 6 with plus
			// disabled; with max 0 the count stays 0, plus is disabled and minus is not
			// re-enabled.
			luggage_num ++;
			if(luggage_num>=luggage_max){
				luggage_num=luggage_max;
				number_edit_text.setText(""+luggage_max);
				addimage.setEnabled(false);
				if(luggage_num>0){
					lessImage.setEnabled(true);
				}
				break;
			}else{
				number_edit_text.setText(""+luggage_num);
				lessImage.setEnabled(true);
				addimage.setEnabled(true);
			}
			break;
		case R.id.select_passenger_relativelayout:
			showPassengerSelectDialog(this,select_adlutnum,select_childnum,select_bayenum);
			break;
		}
	}
	/**
	 * Kept as fields so the confirm listener can read the counters of the dialog that opened it.
	 */
	AddAndSubView AddAndSubView_adult,AddAndSubView_child,AddAndSubView_baby;
	/**
	 * Seeds the dialog with the current counts. A confirmed total above person_max shows a toast
	 * and leaves the dialog open; for example, with a limit of 8, the split 5, 2, 2 is refused. An
	 * accepted total updates the label and counts and, unless single, resizes personList through
	 * getPersonList.
	 */
	public void showPassengerSelectDialog(Context context, int adultnum, int childnum, int babynum) {
		final SelectPersonDialog selectPersonDialog = Dialog_U.showSelectPersonDialog(context);
		selectPersonDialog.show();
		 AddAndSubView_adult = (AddAndSubView) selectPersonDialog.findViewById(R.id.adult_num);
		 AddAndSubView_child=(AddAndSubView) selectPersonDialog.findViewById(R.id.child_num);
		 AddAndSubView_baby=(AddAndSubView) selectPersonDialog.findViewById(R.id.baby_num);

		AddAndSubView_adult.setNum(adultnum);
		AddAndSubView_child.setNum(childnum);
		AddAndSubView_baby.setNum(babynum);
		selectPersonDialog.setOnDialogButtonClickListener(new SelectPersonDialog.OnDialogButtonClickListener() {

			@Override
			public void confirmPersonNum(SelectPersonDialog dialog) {
				int adult_num=AddAndSubView_adult.getNum();
				int child_num=AddAndSubView_child.getNum();
				int baby_num=AddAndSubView_baby.getNum();
				if (adult_num+child_num+baby_num>person_max) {
					Toast_U.showToast(JieSongJiRoomPersonActivity.this, "成人、儿童、婴儿的总人数不能超过最大限制");
				}else {
					String str="成人："+adult_num+"人  "+"儿童："+child_num+"人  "+"婴儿："+baby_num+"人";
					tv_passenger_note.setText(str);
					tv_passengerSelect.setText("修改");
					select_personNum=adult_num+child_num+baby_num;
					select_adlutnum=adult_num;
					select_childnum= child_num;
					select_bayenum=baby_num;
					selectPersonDialog.dismiss();
					if(!single){
						getPersonList(select_personNum);
					}
				}

			}
		});
	
	}
	/**
	 * On an empty list it creates seletednum blank rows, the first one foreign when both is set.
	 * Example, growing: 2 rows and 4 chosen add 2 blank rows and clear delete icons. Example,
	 * shrinking: 5 rows and 3 chosen ask the user to delete 2 and show delete icons on every row
	 * but the first. Row 0 never gets a delete flag here.
	 */
	protected void getPersonList(int seletednum) {
		if(personList==null||personList.size()==0){
			for(int i=0;i<seletednum;i++){
				if(i>0){
					PassengerInfData data=new PassengerInfData();
					data.setName("");
					data.setDeliconflag(false);
					data.setForeign(false);
					personList.add(data);
				}else{
					if(both){
						PassengerInfData data=new PassengerInfData();
						data.setName("");
						data.setDeliconflag(false);	
						data.setForeign(true);
						personList.add(data);
					}else{
						PassengerInfData data=new PassengerInfData();
						data.setName("");
						data.setDeliconflag(false);
						data.setForeign(false);
						personList.add(data);
					}
				}
			}
			mShippingAddressAdapter.notifyDataSetChanged();
		}else{
			if(seletednum>=personList.size()){
				for(int i=0;i<personList.size();i++){
					PassengerInfData data;
						if(i>0){
							data=personList.get(i);
							data.setDeliconflag(false);
						}
						
				}
				int newitemscount=seletednum-personList.size();
				for(int i=0;i<newitemscount;i++){
					
						
						PassengerInfData data=new PassengerInfData();
						data.setName("");
						data.setDeliconflag(false);
						data.setForeign(false);
						personList.add(data);
					
				}
				mShippingAddressAdapter.notifyDataSetChanged();
			}else if(seletednum<personList.size()){
				int delcount=personList.size()-seletednum;
				Toast_U.showToast(this, "请删除"+delcount+"个出行人");
				for(int i=0;i<personList.size();i++){
					PassengerInfData data;
					if(i>0){
						data=personList.get(i);
						data.setDeliconflag(true);
					}
					
				}
				mShippingAddressAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Runs after a row is removed: once the list matches select_personNum the delete icons are
	 * hidden again; until then they stay so the user can keep deleting.
	 */
	private void delPerson() {
		if(personList.size()==select_personNum){
			for(int i=0;i<personList.size();i++){
				PassengerInfData data;
				if(i>0){
					data=personList.get(i);
					data.setDeliconflag(false);
				}
				
			}
			mShippingAddressAdapter.notifyDataSetChanged();
		}else{
			mShippingAddressAdapter.notifyDataSetChanged();
		}
		
	}
	/**
	 * In single mode only names are checked. Otherwise the row count must equal select_personNum
	 * and every row needs a name; the first failing check shows its message and stops the submit.
	 */
	private void CheckPost(){
		if(single){
			for(int i=0;i<personList.size();i++){
				PassengerInfData data=personList.get(i);
				if(TextUtils.isEmpty(data.getName())){
					DialogTip("出行人不能为空");
					return;
				}
			}
			submitData();
			return;
		}
		if(personList.size()==select_personNum){
			for(int i=0;i<personList.size();i++){
				PassengerInfData data=personList.get(i);
				if(TextUtils.isEmpty(data.getName())){
					DialogTip("出行人不能为空");
					return;
				}
			}	
			submitData();
		}else{
			DialogTip("乘车人数与出行人数量不一致，请检查！");
		}
	}
	private void submitData() {
		showDialog();
		// The progress dialog is shown first and closed again here when offline; otherwise
		// onResponse or onErrorResponse closes it.
		if (!NetWorkInfo_U.isNetworkAvailable(this)) {
			dismissDialog();
			Toast_U.showToast(this, R.string.net_work_error_str);
		} else {
			JieSongJiCreateTravellerRequestVo mRequestVo=new JieSongJiCreateTravellerRequestVo();
			mRequestVo.setTrade_id(getTradeInfoForDestinationResponseData.getTrade_id());
			mRequestVo.setUse_date(getTradeInfoForDestinationResponseData.getDeparture_time());
			ArrayList<JieSongJiTravelData> travellers=new ArrayList<JieSongJiTravelData>();
			FlightInfomationModel flight=getTradeInfoForDestinationResponseData.getFlight_information();
			HotelInfomationModel hotel=getTradeInfoForDestinationResponseData.getHotel_info();
			String hotelname="";
			String hotelnameen="";
			String hoteladdress="";
			String hoteltel="";
			String deperaturetime="";
			String depairport="";
			String portnum="";
			if(hotel!=null){
				hoteladdress=hotel.getHotel_address();
				hotelname=hotel.getHotel_name_cn();
				hotelnameen=hotel.getHotel_name_en();
				hoteltel=hotel.getHotel_tel();
			}
			// From the flight, only departure time, airport and flight number are copied into the
			// request.
			if(flight!=null){
				flight.getArrival_time();
				deperaturetime=flight.getDeparture_time();
				depairport=flight.getDeparture_airport();
				flight.getDestination_airport();
				portnum=flight.getFlight_num();
			}
			for(int i=0;i<personList.size();i++){
				PassengerInfData passenger=personList.get(i);
				JieSongJiTravelData travel=new JieSongJiTravelData();
				
				// Product type "1" fills the outbound fields and blanks the return fields; any
				// other type does the reverse. Luggage is read from the displayed counter and the
				// person count is the number of rows.
				if(getTradeInfoForDestinationResponseData.getProduct_type().equals("1")){
					travel.setDeparture_airport(depairport);
					travel.setDeparture_arrive_address("");
					travel.setDeparture_arrive_date("");
					travel.setDeparture_date("");
					travel.setDeparture_time(deperaturetime);
					travel.setDeparture_num(portnum);
					travel.setGo_luggage_num(number_edit_text.getText().toString());
					travel.setGo_person_num(personList.size()+"");
					travel.setHotel_address(hoteladdress);
					travel.setHotel_name(hotelname);
					travel.setHotel_tel(hoteltel);
					travel.setHotel_nameen(hotelnameen);
					travel.setBack_hotel_address("");
					travel.setBack_hotel_name("");
					travel.setBack_hotel_tel("");
					travel.setBack_hotel_nameen("");
					travel.setGoback_airport("");
					travel.setGoback_caraddress("");
					travel.setGoback_date("");
					travel.setGoback_num("");
					travel.setGoback_time("");
					travel.setBack_luggage_num("");
					travel.setBack_person_num("");
					
				}else{
					travel.setGoback_airport(depairport);
					travel.setGoback_caraddress("");
					travel.setGoback_date("");
					travel.setGoback_num(portnum);
					travel.setGoback_time(deperaturetime);
					travel.setBack_luggage_num(number_edit_text.getText().toString());
					travel.setBack_person_num(personList.size()+"");
					travel.setBack_hotel_address(hoteladdress);
					travel.setBack_hotel_name(hotelname);
					travel.setBack_hotel_tel(hoteltel);
					travel.setBack_hotel_nameen(hotelnameen);
					travel.setHotel_address("");
					travel.setHotel_name("");
					travel.setHotel_tel("");
					travel.setHotel_nameen("");
					travel.setDeparture_airport("");
					travel.setDeparture_arrive_address("");
					travel.setDeparture_arrive_date("");
					travel.setDeparture_date("");
					travel.setDeparture_time("");
					travel.setDeparture_num("");
					travel.setGo_luggage_num("");
					travel.setGo_person_num("");
					travel.setJsj_cartime("");
				}
				travel.setHopestarttime("");
				
				travel.setBirthday(passenger.getBirthday());
				travel.setCarUsedType(getTradeInfoForDestinationResponseData.getCar_type_id());
				// One-based position of the traveller, so three rows send "1", "2" and "3".
				travel.setClient_code((i+1)+"");
				// Only the first row of a CRM order carries its id; every other row sends an empty
				// client id.
				if (i == 0 && is_crm) {
					travel.setClientid(passenger.getId());
				}
				else
					travel.setClientid("");
				travel.setEmail(passenger.getEmail());
				travel.setFocusaddress("");
				travel.setId_type("2");
				// This check reads getCar_type, not car_type_id: for "1" the adult count is the
				// order's car number with zero children and babies, otherwise the counts chosen in
				// the dialog are sent.
				if(getTradeInfoForDestinationResponseData.getCar_type().equals("1")){
					travel.setJsj_adult(getTradeInfoForDestinationResponseData.getCar_number());
					travel.setJsj_baby("0");
					travel.setJsj_child("0");
				}else{
					travel.setJsj_adult(select_adlutnum+"");
					travel.setJsj_baby(select_bayenum+"");
					travel.setJsj_child(select_childnum+"");

				}
				travel.setOrderbaseid(getTradeInfoForDestinationResponseData.getOrder_id());
				travel.setOverseastel(passenger.getPhone());
				ArrayList<PassengerInfDataCards> idcardlist=passenger.getCertificates();
				String traveller_passport_num="";
				// Takes the first certificate of type "2", or "" if none; the same value is sent
				// as both passport and id card number.
				if(idcardlist!=null&&idcardlist.size()>0){
					for(PassengerInfDataCards idcard:idcardlist){
						if(idcard.getId_type().equals("2")){
							traveller_passport_num=idcard.getId_num();
							break;
						}
					}
				}
				travel.setStep_name("出行人信息");
				travel.setPassport_num(traveller_passport_num);
				travel.setId_card(traveller_passport_num);
				travel.setProductid(getTradeInfoForDestinationResponseData.getProduct_id());
				travel.setSex(passenger.getSex());
				travel.setSku_pickuptype(getTradeInfoForDestinationResponseData.getProduct_type());
				travel.setTel(passenger.getMobile());
				travel.setTickets_hotel_address("");
				travel.setTickets_hotel_name("");
				travel.setTickets_hotel_tel("");
				travel.setTraveller_name(passenger.getName());
				// The pinyin name is the surname and given name joined with no space, the reverse
				// of the split in createpersonData.
				travel.setPyname(passenger.getE_xing() + passenger.getE_name());
				travel.setType("1");
				travellers.add(travel);
			}
			mRequestVo.setTravellers(travellers);
			UpdateResponseImpl mUpdateResponseImpl=new UpdateResponseImpl(this, this, JieSongJiResponseVo.class);
			HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, mRequestVo);
			// Posted to a fixed host rather than a URL built from a Constants key; the
			// JieSongJiResponseVo reply is handled in onResponse.
			mUpdateResponseImpl.startNetPost(Constants.HOST_JIESONGJI_CREATETRAVEL_URL, postMap);
		}
	}
	
	
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		dismissDialog();
		if(responseVo instanceof JieSongJiResponseVo){
			JieSongJiResponseVo  mResponseVo=(JieSongJiResponseVo) responseVo;
			JieSongJiResponseData data=mResponseVo.getData();
			if(data!=null){
				if(mResponseVo.getCode()==100000){
				if(data.getResult().equals("1")){
					Toast_U.showLong(this, "更新成功！");
					GoToActivity();
				}else{
					Toast_U.showLong(this, "更新失败！");
				}
				}else{
					Toast_U.showLong(this, "更新失败！");
				}
			}else{
				Toast_U.showLong(this, "更新失败！");
			}
			
		}else if(responseVo instanceof TravellerRadioResponseVo){
			if (100000 == responseVo.getCode()){
				TravellerRadioResponseVo travellerRadioResponseVo = (TravellerRadioResponseVo) responseVo;
				mTravellerRadioData = travellerRadioResponseVo.getData();
				if(mTravellerRadioData != null){
					updateView();
				}
			}
		}else if(responseVo instanceof  GetTradeInfoForDestinationResponseVo){
			if (100000 == responseVo.getCode()) {
				GetTradeInfoForDestinationResponseVo getTradeInfoForDestinationResponseVo = (GetTradeInfoForDestinationResponseVo) responseVo;
				getTradeInfoForDestinationResponseData = getTradeInfoForDestinationResponseVo.getData();
			}
		}
	}
	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
	}
	
	
	/**
	 * A flight step takes priority over a hotel step; with neither, a six-step countdown dialog
	 * ends with onBackPressed. The next screen gets both extras exactly as this activity received
	 * them, and nothing happens when mTravellerRadioData is null.
	 */
	private void GoToActivity(){
		if(mTravellerRadioData!=null){
			if(mTravellerRadioData.getFlight_information()!=null){
				Intent i=new Intent(this,JieSongJiRoomFlightActivity.class);
				i.putExtra("jiesongji_order", getIntent().getSerializableExtra("jiesongji_order"));
				i.putExtra("jiesongji_travelradio", getIntent().getSerializableExtra("jiesongji_travelradio"));
				startActivity(i);
				finish();
			}else if(mTravellerRadioData.getHotel_info()!=null){
				Intent i=new Intent(this,JieSongJiRoomHotelActivity.class);
				i.putExtra("jiesongji_order", getIntent().getSerializableExtra("jiesongji_order"));
				i.putExtra("jiesongji_travelradio", getIntent().getSerializableExtra("jiesongji_travelradio"));
				startActivity(i);
				finish();
			}else{
				final ShowCountdownDialog dialog = Dialog_U.showCountdownDialog(this, "", 6);
				dialog.show();
				dialog.setOnDialogButtonClickListener(new ShowCountdownDialog.OnDialogButtonClickListener() {
					@Override
					public void setOnFinishListener(ShowCountdownDialog dialog) {
						JieSongJiRoomPersonActivity.this.onBackPressed();
					}
				});
			}
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The refresh broadcast goes out before the activity finishes, so the countdown path and
		// the back button both trigger it.
		sendBroadcast(new Intent("refreshJieSongJiRoomData"));
		super.onBackPressed();
	}
	private static class  JieSongJiRoomPassengerViewHolder{
		TextView tv_name;
		TextView tv_info;
		ImageView del_icon;
		TextView tv_note;
	}
	/**
	 * Renders personList; mData refers to the same list, so the activity's additions and removals
	 * show up after notifyDataSetChanged.
	 */
	private class JieSongJiPassagengerAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private ArrayList<PassengerInfData> mData;
		public JieSongJiPassagengerAdapter(Context mContext, ArrayList<PassengerInfData> mData) {
			super();
			this.mContext = mContext;
			this.mLayoutInflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.mData = mData;
		}
		public void updateAdapter(ArrayList<PassengerInfData> mData){
			this.mData = mData;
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
			if (convertView==null) {
				viewHolder=new JieSongJiRoomPassengerViewHolder();
				convertView=mLayoutInflater.inflate(R.layout.item_jiesongji_seleted_person, parent, false);
				viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_info=(TextView) convertView.findViewById(R.id.tv_info);
				viewHolder.del_icon=(ImageView) convertView.findViewById(R.id.del_icon);
				viewHolder.tv_note=(TextView) convertView.findViewById(R.id.tv_note);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(JieSongJiRoomPassengerViewHolder) convertView.getTag();
			}
			if(position==0){
				viewHolder.del_icon.setVisibility(View.GONE);
				viewHolder.tv_note.setVisibility(View.VISIBLE);
				viewHolder.tv_note.setText("默认为联系人");
			}else{
				viewHolder.tv_note.setVisibility(View.GONE);
			}
			viewHolder.tv_info.setText("第"+(position+1)+"位出行人：");
			final PassengerInfData mInfo=getItem(position);
			if(mInfo != null){
				viewHolder.tv_name.setText(mInfo.getName());
				if(mInfo.isDeliconflag()){
					viewHolder.del_icon.setVisibility(View.VISIBLE);
				}else{
					viewHolder.del_icon.setVisibility(View.GONE);
				}
			}
			// Removes the row at the position bound when the view was drawn, then delPerson
			// refreshes the list and the delete icons.
			viewHolder.del_icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					personList.remove(position);
					delPerson();
				}
			});
			// When editable, the CRM first row with isAddTraveller 1 opens the editor and any
			// other row opens the picker; both use request 1103 with the row position. When
			// locked, the editor opens for viewing with no result expected.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (isModify) {
						if (position == 0 && is_crm && isAddTraveller == 1) {
							Intent intent = new Intent(JieSongJiRoomPersonActivity.this, JieSongJiRoomPassengerActivity.class);
							intent.putExtra("position_travel", position);
							intent.putExtra("isforeign_traveller", mInfo.isForeign());
							intent.putExtra("gettravleradio", mTravellerRadioData);
							intent.putExtra("jiesongji_passgenger", mInfo);
							intent.putExtra("contact_title", "出行人信息");
							intent.putExtra("travel_id", mInfo.getTravel_id());
							startActivityForResult(intent, 1103);
						}else{
							Intent intent = new Intent(JieSongJiRoomPersonActivity.this, JieSongJiRoomPassengerListActivity.class);
							intent.putExtra("position_travel", position);
							intent.putExtra("isforeign_traveller", mInfo.isForeign());
							intent.putExtra("gettravleradio", mTravellerRadioData);
							intent.putExtra("travel_id", mInfo.getTravel_id());
							intent.putExtra("key_is_old", 0);
							startActivityForResult(intent, 1103);
						}
					}else{
						Intent intent = new Intent(JieSongJiRoomPersonActivity.this, JieSongJiRoomPassengerActivity.class);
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

	/**
	 * An empty message falls back to a default text; both dialog buttons just dismiss it.
	 */
	private void DialogTip(String s) {
		MyDialog dialog = Dialog_U.showHintDialog(JieSongJiRoomPersonActivity.this,
				"小百提示", TextUtils.isEmpty(s) ? "此项内容不能为空" : s,
				"确定", "");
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1103://添加出行人
			// Only RESULT_OK (-1) with data is handled; the returned position_travel must name an
			// existing row, because set replaces that row with the chosen traveller.
			if (data!=null&&resultCode==-1) {
				int tag_position=data.getIntExtra("position_travel", -1);
				PassengerInfData TravelData=(PassengerInfData) data.getSerializableExtra("jiesongjiroom_person_select");
				if(TravelData!=null){
					personList.set(tag_position, TravelData);
					mShippingAddressAdapter.notifyDataSetChanged();
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Null, empty or unparsable text gives 0; for example "3" gives 3 and "abc" gives 0, which can
	 * make the limits in updateView zero.
	 */
	private int string2Int(String str) {
		if (str == null || TextUtils.isEmpty(str)) {
			return 0;
		}

		int num = 0;
		try {
			num = Integer.parseInt(str);
		} catch (Exception e) {
		}

		return num;
	}

}
